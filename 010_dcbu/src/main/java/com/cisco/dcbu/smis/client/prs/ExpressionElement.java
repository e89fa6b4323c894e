/*
 * Wraps one CIM instance of PRS_ExpressionElement and gives typed access to its unique name,
 * DirtyFlag, InstanceID, Caption, Description and ElementName. If the client's toString text
 * contains "WSManClient", the constructor sends the instance through typeConversion before storing
 * it. That step retypes DirtyFlag as UINT8 and rebuilds the object path with PRSUniqueName as its
 * sole key. Other clients' instances are stored unchanged. Each setter rejects null and delegates
 * to the inherited setPropertyValue, and each getter casts the stored value to its declared type.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * PRS_ExpressionElement CIM class wrapper.
 */
public class ExpressionElement extends CIMBase implements PRS_ExpressionElement {

  /**
   * Returned by getClassVersion and the same for every instance.
   */
  private final static String mClassVersion = "2.6.0";

  /**
   * getKeyPropertyNames hands out this shared array, not a copy. It must stay in step with the key
   * that typeConversion writes into the path.
   */
  private final static String[] mKeys = {"PRSUniqueName"};

	/**
	 * Shared by each getter and setter pair so that both address the same property.
	 */
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

  /**
   * Creates the wrapper for the given instance.
   *
   * @param pWBEMClient The published interface to SMI-S through which operations can be performed
   * @param pCIMInstance The wrapped instance for CIM class  PRS_ExpressionElement
   */
  public ExpressionElement(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
  	// The base first receives the raw instance, and one of the branches below then overwrites it
  	// with setCIMInstance.
  	super(pWBEMClient, pCIMInstance);
    // Detection relies on the client's toString text. Instances from other clients are kept as
    // delivered, including whatever Java type their DirtyFlag value has.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getClassVersion() {
    return mClassVersion;
  }

  /**
   * {@inheritDoc}
   */
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

	/** {@inheritDoc} */
	public void setPRSUniqueName(final String pPRSUniqueName) throws IllegalArgumentException {
		// A null name is rejected before anything is written, as in every setter here.
		if (pPRSUniqueName == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
	}

	/** {@inheritDoc} */
	public String getPRSUniqueName() {
		return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
	}

	/** {@inheritDoc} */
	public void setDirtyFlag(final UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException {
		if (pDirtyFlag == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
	}

	/** {@inheritDoc} */
	public UnsignedInteger8 getDirtyFlag() {
		// The cast succeeds only if the stored value is an UnsignedInteger8, which typeConversion
		// ensures for WS-Management instances.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
	}

	/** {@inheritDoc} */
	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/** {@inheritDoc} */
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/** {@inheritDoc} */
	public void setCaption(final String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/** {@inheritDoc} */
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/** {@inheritDoc} */
	public void setDescription(final String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/** {@inheritDoc} */
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/** {@inheritDoc} */
	public void setElementName(final String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/** {@inheritDoc} */
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

  /**
   * The body is empty, so calling it has no effect.
   */
  public void initialize(final ProviderHandle pHandle) throws WBEMException {
  }

  /**
   * Manually do the type conversion of the cim instance needed for WS-Management clients.
   */
  private void typeConversion(final CIMInstance pInstance) {
    // Only DirtyFlag is numeric here, so it is the one property rebuilt. If it is missing or
    // cannot be parsed, the new property holds null.
    CIMProperty<?>[] propList = {new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG))};
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // The key list holds only PRSUniqueName, matching mKeys. Its value comes from the incoming
    // instance and may be null if that property is absent.
    CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_PRSUNIQUENAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_PRSUNIQUENAME))};
    CIMObjectPath op = pInstance.getObjectPath();
    // Everything but the keys is copied from the original path: scheme, host, port, namespace,
    // class name and XML schema name.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

    // Applying the path to the retyped instance yields one object that has both the converted
    // DirtyFlag and the rebuilt key.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Yields null for an absent property or a non-String value. The ClassCastException is printed
   * rather than thrown.
   */
  private String getStringValue(final CIMInstance pInstance, final String pPropName) {
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      try {
        propertyValue = (String) property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }

  /**
   * An existing UnsignedInteger8 is used directly; anything else is cast to String and parsed, so
   * "0" becomes 0. Any failure, such as a non-String value or text outside 0..255, is printed and
   * gives null.
   */
  private UnsignedInteger8 getUnsignedInteger8Value(final CIMInstance pInstance, final String pPropName) {
    UnsignedInteger8 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger8) {
        propertyValue = (UnsignedInteger8) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger8(strValue);
        } catch (Throwable th) {
         th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

}
