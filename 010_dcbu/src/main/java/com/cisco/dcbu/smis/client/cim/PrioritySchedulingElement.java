/*
 * Wraps one CIM instance of a priority scheduling element and gives typed getters and setters for
 * its properties. The constructor picks how the instance is stored by testing the client. For a
 * client whose toString contains "WSManClient", typeConversion rebuilds the instance so that
 * WorkConserving is a Boolean, Priority is an UnsignedInteger16 and the object path is keyed by
 * InstanceID as a String. For any other client the instance is stored as delivered. The conversion
 * helpers print each failure and yield null, so a malformed value becomes a null property instead
 * of an exception. The getters only cast what the stored instance holds.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PrioritySchedulingElement extends CIMBase implements CIM_PrioritySchedulingElement {

	/**
	 * Fixed schema version string that getClassVersion returns unchanged for every instance.
	 */
	private static final String mClassVersion = "2.7.0";

	/**
	 * The only key name, and the single key that typeConversion puts into the rebuilt object path.
	 */
	private static final String mKeys[] = { "InstanceID" };

	/**
	 * These names serve both the accessors and the lookups in typeConversion, so each must equal
	 * the delivered property name exactly for either one to find it.
	 */
	private static final String CPN_WORKCONSERVING = "WorkConserving";
	private static final String CPN_PRIORITY = "Priority";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public PrioritySchedulingElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Management clients may deliver typed values as strings; convert them
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Gets an array of key property names
	 * 
	 * @return an array of key property names
	 */
	public String[] getKeyPropertyNames() {
		// Returns the static array itself rather than a copy, so a change a caller writes into it
		// is seen by every instance.
		return mKeys;
	}

	public void setWorkConserving(Boolean pWorkConserving) throws IllegalArgumentException {
		// Each setter here refuses null with IllegalArgumentException before anything is written,
		// so none of them can clear a property.
		if (pWorkConserving == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, pWorkConserving);
	}

	public Boolean getWorkConserving() {
		// The cast throws ClassCastException when the stored value is not a Boolean, which can
		// happen on the non-converting path.
		return (Boolean) mCimInstance.getPropertyValue(CPN_WORKCONSERVING);
	}

	public void setPriority(UnsignedInteger16 pPriority) throws IllegalArgumentException {
		if (pPriority == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);
	}

	public UnsignedInteger16 getPriority() {
		// The cast needs an UnsignedInteger16, whose values run from 0 to 65535; any other stored
		// type throws ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Empty: nothing is set up here, and no WBEMException is thrown.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

    /**
     * Replaces the stored instance with one in which WorkConserving and Priority hold converted
     * values and the object path's key is InstanceID read as a String. Caption, Description,
     * ElementName and the InstanceID property itself keep the types they were delivered in. An
     * absent or unconvertible value is still written, as a property with a null value.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = 
        { 
                new CIMProperty<Boolean>(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WORKCONSERVING)), 
                new CIMProperty<UnsignedInteger16>(CPN_PRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIORITY)) 
        };
        // Gives a new instance in which the two converted properties take the helper results,
        // including any nulls.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        CIMProperty<?>[] keyProps = 
        { 
                new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) 
        };
        // The scheme, host, port, namespace, class name and XML schema name are copied from the
        // delivered path. Only the key list is replaced, so any key other than InstanceID on that
        // path is dropped.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(), 
                op.getPort(), 
                op.getNamespace(), 
                op.getObjectName(), 
                keyProps,
                op.getXmlSchemaName() );
        // The new path goes onto the instance that already has the converted properties, so the
        // stored result carries both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * A string gives true only for "true" in any letter case, so "yes" or "1" give false. An
     * absent property, a property present with a null value, or a value of another type, gives
     * null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance,  String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    // The failure is only printed to standard error; propertyValue stays null and
                    // the conversion continues.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * An UnsignedInteger16 value is returned as is, and any other value is cast to String and
     * parsed. "42" gives 42. Text outside 0 to 65535, such as "70000" or "-1", non-numeric text, a
     * null value or a non-String value throws inside the try and gives null, as does an absent
     * property.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,  String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private String getStringValue(CIMInstance pInstance,  String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            try {
                // A non-String value fails this cast and gives null once its stack trace is
                // printed; a null value also gives null.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

	
} // End PrioritySchedulingElement
