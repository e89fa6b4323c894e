/*
 * Wraps one CIM instance of the PRS_Expression class so callers can read and write its Relation,
 * name, text and DirtyFlag properties through typed getters and setters. The constructor chooses
 * the instance to hold. If the client's toString text contains "WSManClient", typeConversion first
 * rebuilds the instance: it turns DirtyFlag into an UnsignedInteger8 and rebuilds the object path
 * keyed only by PRSUniqueName. Otherwise the instance is stored as given. Setters reject null and
 * pass name, CIM type and value to the inherited setPropertyValue, while getters cast whatever the
 * held instance returns.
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
 * PRS_Expression CIM class wrapper.
 */
public class Expression extends CIMBase implements PRS_Expression {

  /**
   * Reported by getClassVersion and shared by every instance of this wrapper.
   */
  private final static String mClassVersion = "2.6.0";

  /**
   * getKeyPropertyNames returns this array itself, so all callers share it. It must name the same
   * key that typeConversion puts into the rebuilt object path.
   */
  private final static String[] mKeys = {"PRSUniqueName"};
  /**
   * Property names used by the accessors. Each getter and setter pair must use the same constant
   * or reads will not see writes.
   */
  private static final String CPN_RELATION = "Relation";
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
   * @param pCIMInstance The wrapped instance for CIM class  PRS_Expression
   */
  public Expression(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
  	// The base is built with the raw instance, and the branch below replaces it through
  	// setCIMInstance. For WS-Management clients the held instance is therefore the converted one.
  	super(pWBEMClient, pCIMInstance);
    // The client kind is detected only by a substring of its toString text. A client whose text
    // lacks "WSManClient" skips conversion, so any String-typed DirtyFlag would make
    // getDirtyFlag's cast fail.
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
	public void setRelation(final String pRelation) throws IllegalArgumentException {
		// Null is refused here rather than stored, and every setter in this class follows the same
		// rule.
		if (pRelation == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_RELATION, CIMDataType.STRING_T, pRelation);
	}

	/** {@inheritDoc} */
	public String getRelation() {
		// Throws ClassCastException if the held Relation value is not a String.
		return (String)mCimInstance.getPropertyValue(CPN_RELATION);
	}

	/** {@inheritDoc} */
	public void setPRSUniqueName(final String pPRSUniqueName) throws IllegalArgumentException {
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
		// For WS-Management instances this returns the UnsignedInteger8 built by typeConversion.
		// If the stored value were still a String, the cast would throw.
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
   * The body is empty, so calling it has no effect on the wrapper.
   */
  public void initialize(final ProviderHandle pHandle) throws WBEMException {
  }

  /**
   * Manually do the type conversion of the cim instance needed for WS-Management clients.
   */
  private void typeConversion(final CIMInstance pInstance) {
    // DirtyFlag is the only property retyped in this class, and deriveInstance swaps in the new
    // property while keeping the others. A missing or unparsable DirtyFlag becomes a UINT8
    // property whose value is null.
    CIMProperty<?>[] propList = {new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG))};
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // The rebuilt path carries PRSUniqueName as its only key, matching mKeys. A missing name gives
    // a key with a null value.
    CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_PRSUNIQUENAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_PRSUNIQUENAME))};
    CIMObjectPath op = pInstance.getObjectPath();
    // Scheme, host, port, namespace, class name and XML schema name are copied from the incoming
    // path, so only the key list changes.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

    // The new path is applied to the already retyped instance, so the stored result has both the
    // converted property and the rebuilt key.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Returns the property value cast to String. It returns null when the property is absent or the
   * value is not a String, in which case the cast failure is printed and not rethrown.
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
   * A value that is already an UnsignedInteger8 is kept; otherwise its String form is parsed, so
   * "1" becomes UnsignedInteger8 1. A non-String value or text that does not parse into 0..255
   * prints the error and yields null.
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
