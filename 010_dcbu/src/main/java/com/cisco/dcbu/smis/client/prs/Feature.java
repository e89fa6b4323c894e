/*
 * Wraps a PRS_Feature instance and exposes typed access to its Prompt, ValidValues and DataType,
 * along with the unique name, DirtyFlag, InstanceID and text properties. When the client's
 * toString text contains "WSManClient", the constructor first passes the instance through
 * typeConversion. That step turns both DataType and DirtyFlag into UnsignedInteger8 values and
 * rebuilds the object path with PRSUniqueName as its only key. Instances from other clients are
 * stored unchanged. Every setter throws IllegalArgumentException on null and delegates to the
 * inherited setPropertyValue, while every getter casts the held value to the declared Java type.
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
 * PRS_Feature CIM class wrapper.
 */
public class Feature extends CIMBase implements PRS_Feature {

  /**
   * Returned by getClassVersion, the same for every instance.
   */
  private final static String mClassVersion = "2.6.0";

  /**
   * getKeyPropertyNames returns this shared array, not a copy. It must match the single key
   * written by typeConversion.
   */
  private final static String[] mKeys = {"PRSUniqueName"};

	/**
	 * Each getter and setter pair uses one of these names, so renaming one must keep both sides in
	 * step.
	 */
	private static final String CPN_PROMPT = "Prompt";
	private static final String CPN_VALIDVALUES = "ValidValues";
	private static final String CPN_DATATYPE = "DataType";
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
   * @param pCIMInstance The wrapped instance for CIM class  PRS_Feature
   */
  public Feature(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
  	// The base starts with the raw instance, and the branch below overwrites it through
  	// setCIMInstance.
  	super(pWBEMClient, pCIMInstance);
    // Only this substring test decides conversion. Without conversion, a String-typed DataType or
    // DirtyFlag would make their getters throw ClassCastException.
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
	public void setPrompt(final String pPrompt) throws IllegalArgumentException {
		// Nulls are rejected up front, as in each setter of this class.
		if (pPrompt == null) {
			throw new IllegalArgumentException();
		}	
		setPropertyValue(CPN_PROMPT, CIMDataType.STRING_T, pPrompt);
	}

	/** {@inheritDoc} */
	public String getPrompt() {
		return (String)mCimInstance.getPropertyValue(CPN_PROMPT);
	}

	/** {@inheritDoc} */
	public void setValidValues(final String pValidValues) throws IllegalArgumentException {
		if (pValidValues == null) {
			throw new IllegalArgumentException();
		}	
		// ValidValues is written as a single STRING_T value, not as an array type.
		setPropertyValue(CPN_VALIDVALUES, CIMDataType.STRING_T, pValidValues);
	}

	/** {@inheritDoc} */
	public String getValidValues() {
		return (String)mCimInstance.getPropertyValue(CPN_VALIDVALUES);
	}

	/** {@inheritDoc} */
	public void setDataType(final UnsignedInteger8 pDataType) throws IllegalArgumentException {
		if (pDataType == null) {
			throw new IllegalArgumentException();
		}	
		// DataType is stored as UINT8, the same type typeConversion gives it, so getDataType can
		// cast it.
		setPropertyValue(CPN_DATATYPE, CIMDataType.UINT8_T, pDataType);
	}

	/** {@inheritDoc} */
	public UnsignedInteger8 getDataType() {
		// Works only if the stored value is an UnsignedInteger8, which typeConversion guarantees
		// for WS-Management instances.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DATATYPE);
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
    // Both UINT8 properties are rebuilt in one pass, and deriveInstance replaces them while
    // keeping the rest. A property that is missing or fails to parse becomes one with a null
    // value.
    CIMProperty<?>[] propList = {new CIMProperty<UnsignedInteger8>(CPN_DATATYPE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DATATYPE)), new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG))};
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // PRSUniqueName is the sole key, matching mKeys, and it is null if the incoming instance lacks
    // that property.
    CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_PRSUNIQUENAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_PRSUNIQUENAME))};
    CIMObjectPath op = pInstance.getObjectPath();
    // Scheme, host, port, namespace, class name and XML schema name are carried over, so only the
    // key list is new.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

    // The rebuilt path is applied after the retyped properties, so the stored instance has both.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Uses an UnsignedInteger8 value as is, and otherwise parses its String form, so "2" gives 2. A
   * non-String value or text that does not fit 0..255 prints the failure and returns null.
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

  /**
   * Casts the value to String. It returns null when the property is absent or the cast fails, and
   * the failure is printed, not rethrown.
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

}
