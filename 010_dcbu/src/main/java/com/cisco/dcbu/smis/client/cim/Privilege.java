/*
 * Wraps one CIM instance of a privilege and gives typed getters and setters for its flag, array
 * and text properties. The stored instance depends on the client. For a client whose toString
 * contains "WSManClient", typeConversion rebuilds the instance so that the Boolean and array
 * properties are converted and the object path is keyed by InstanceID as a String. For any other
 * client the instance is stored as delivered. The helpers shown print any failure and yield null,
 * so a bad value becomes a null property rather than an exception. The getters then cast what the
 * stored instance holds, and each cast succeeds only when the value already has the declared type.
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

public class Privilege extends CIMBase implements CIM_Privilege {

	/**
	 * Fixed schema version string that getClassVersion returns for every instance.
	 */
	private static final String mClassVersion = "2.19.0";

	/**
	 * The only key name, and the single key that typeConversion puts into the rebuilt object path.
	 */
	private static final String mKeys[] = { "InstanceID" };

	/**
	 * These names serve both the accessors and the lookups in typeConversion, so each must equal
	 * the delivered property name exactly for either one to find it.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_PRIVILEGEGRANTED = "PrivilegeGranted";
	private static final String CPN_ACTIVITIES = "Activities";
	private static final String CPN_ACTIVITYQUALIFIERS = "ActivityQualifiers";
	private static final String CPN_QUALIFIERFORMATS = "QualifierFormats";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public Privilege(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		// Each setter here refuses null with IllegalArgumentException before anything is written,
		// so none of them can clear a property.
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setPrivilegeGranted(Boolean pPrivilegeGranted) throws IllegalArgumentException {
		if (pPrivilegeGranted == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIVILEGEGRANTED, CIMDataType.BOOLEAN_T, pPrivilegeGranted);
	}

	public Boolean getPrivilegeGranted() {
		// The cast throws ClassCastException when the stored value is not a Boolean, which can
		// happen on the non-converting path.
		return (Boolean) mCimInstance.getPropertyValue(CPN_PRIVILEGEGRANTED);
	}

	public void setActivities(UnsignedInteger16 pActivities[]) throws IllegalArgumentException {
		// Only the array reference is checked. An empty array, or one holding null elements,
		// passes and is handed on as is.
		if (pActivities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACTIVITIES, CIMDataType.UINT16_ARRAY_T, pActivities);
	}

	public UnsignedInteger16[] getActivities() {
		// The cast needs an UnsignedInteger16 array. A single UnsignedInteger16 or a String array
		// stored on the non-converting path throws ClassCastException.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ACTIVITIES);
	}

	public void setActivityQualifiers(String pActivityQualifiers[]) throws IllegalArgumentException {
		if (pActivityQualifiers == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACTIVITYQUALIFIERS, CIMDataType.STRING_ARRAY_T, pActivityQualifiers);
	}

	public String[] getActivityQualifiers() {
		// The cast needs a String array, so a lone String stored on the non-converting path throws
		// ClassCastException.
		return (String[]) mCimInstance.getPropertyValue(CPN_ACTIVITYQUALIFIERS);
	}

	public void setQualifierFormats(UnsignedInteger16 pQualifierFormats[]) throws IllegalArgumentException {
		if (pQualifierFormats == null) {
			throw new IllegalArgumentException();
		}
		// Like Activities, this is stored as a UINT16 array, and a set value of {} is kept as an
		// empty array rather than being rejected.
		setPropertyValue(CPN_QUALIFIERFORMATS, CIMDataType.UINT16_ARRAY_T, pQualifierFormats);
	}

	public UnsignedInteger16[] getQualifierFormats() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_QUALIFIERFORMATS);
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
     * Rebuilds the instance so that PrivilegeGranted, Activities, QualifierFormats and
     * ActivityQualifiers carry their declared CIM types. Caption, Description and ElementName keep
     * whatever type was delivered. A property that is absent or fails to convert is still written,
     * with a null value.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = 
        { 
                new CIMProperty<Boolean>(CPN_PRIVILEGEGRANTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIVILEGEGRANTED)), 
                new CIMProperty<UnsignedInteger16[]>(CPN_ACTIVITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ACTIVITIES)), 
                new CIMProperty<UnsignedInteger16[]>(CPN_QUALIFIERFORMATS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_QUALIFIERFORMATS)), 
                new CIMProperty<String[]>(CPN_ACTIVITYQUALIFIERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ACTIVITYQUALIFIERS))
        };
        // Gives a new instance in which the four converted properties take the helper results,
        // including any nulls.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // InstanceID is the only key. It is read as a String and is null if it is absent or not a
        // String.
        CIMProperty<?>[] keyProps = 
        {
                new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) 
        };
        CIMObjectPath op = pInstance.getObjectPath(); 
        // The scheme, host, port, namespace, class name and XML schema name come from the
        // delivered path. Only the keys change, so any other key on that path is dropped.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(), 
                op.getPort(), 
                op.getNamespace(), 
                op.getObjectName(), 
                keyProps,
                op.getXmlSchemaName() );
        // The new path is applied to the already converted instance, so the stored result has both
        // the converted properties and the rebuilt key.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * A String value is returned as is, and a null value or an absent property gives null. Any
     * other type fails the cast, prints its stack trace and gives null.
     */
    private String getStringValue(CIMInstance pInstance,  String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * A string gives true only for "true" in any letter case, so "no" or "0" give false. An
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
                    // The stack trace goes to standard error, and propertyValue keeps its starting
                    // null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * An UnsignedInteger16 array is returned as the same array object, and an absent property
     * gives null. A String array is parsed element by element, so {"1", "2"} gives {1, 2}, and an
     * empty String array gives an empty result rather than null. A single String is wrapped, so
     * "7" gives {7}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,  String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    if(property.getValue() instanceof String[]) {
                        String [] strValueArr = (String[])property.getValue();
                        if( strValueArr != null ) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // A parse failure ends the loop early and gives null, so {"1", "x",
                            // "3"} gives null.
                            for( int ndx = 0; ndx < propertyValue.length; ndx++ ) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A null value, unparsable text or a value of another type gives null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // This reset is needed because the result array is allocated before any
                    // parsing. Without it, a failure would return a partly filled array, or {null}
                    // when a single value fails.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

	
} // End Privilege
