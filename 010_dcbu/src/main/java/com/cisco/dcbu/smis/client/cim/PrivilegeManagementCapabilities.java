/*
 * Wraps one CIM instance that describes supported privilege-management features, with typed
 * getters and setters for its flag, array and text properties. The constructor decides how the
 * instance is stored. A client whose toString contains "WSManClient" has its instance rebuilt by
 * typeConversion, which converts the Boolean and array properties through the private helpers and
 * keys the object path by InstanceID as a String. Any other client's instance is stored as
 * delivered. The helpers shown print each failure and return null, so a malformed value becomes a
 * null property instead of an exception. The getters only cast the stored values, so they rely on
 * each value already having the declared type.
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

public class PrivilegeManagementCapabilities extends CIMBase implements
		CIM_PrivilegeManagementCapabilities {

	/**
	 * Fixed schema version string that getClassVersion returns for every instance.
	 */
	private static final String mClassVersion = "2.18.0";

	/**
	 * The only key name, and the single key that typeConversion places in the rebuilt object path.
	 */
	private static final String mKeys[] = { "InstanceID" };

	/**
	 * These names serve both the accessors and the lookups in typeConversion, so each must equal
	 * the delivered property name exactly for either one to find it.
	 */
	private static final String CPN_SHAREDPRIVILEGESUPPORTED = "SharedPrivilegeSupported";
	private static final String CPN_ACTIVITIESSUPPORTED = "ActivitiesSupported";
	private static final String CPN_ACTIVITYQUALIFIERSSUPPORTED = "ActivityQualifiersSupported";
	private static final String CPN_QUALIFIERFORMATSSUPPORTED = "QualifierFormatsSupported";
	private static final String CPN_SUPPORTEDMETHODS = "SupportedMethods";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	public PrivilegeManagementCapabilities(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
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

	public void setSharedPrivilegeSupported(Boolean pSharedPrivilegeSupported)
			throws IllegalArgumentException {
		// Each setter here refuses null with IllegalArgumentException before anything is written,
		// so none of them can clear a property.
		if (pSharedPrivilegeSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SHAREDPRIVILEGESUPPORTED,
				CIMDataType.BOOLEAN_T, pSharedPrivilegeSupported);
	}

	public Boolean getSharedPrivilegeSupported() {
		// The cast throws ClassCastException when the stored value is not a Boolean, which can
		// happen on the non-converting path.
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_SHAREDPRIVILEGESUPPORTED);
	}

	public void setActivitiesSupported(UnsignedInteger16 pActivitiesSupported[])
			throws IllegalArgumentException {
		// Only the array reference is checked. An empty array, or one with null elements, passes
		// and is handed on as is.
		if (pActivitiesSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACTIVITIESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pActivitiesSupported);
	}

	public UnsignedInteger16[] getActivitiesSupported() {
		// The cast needs an UnsignedInteger16 array. A lone value or a String array left by the
		// non-converting path throws ClassCastException.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_ACTIVITIESSUPPORTED);
	}

	public void setActivityQualifiersSupported(String pActivityQualifiersSupported[])
			throws IllegalArgumentException {
		// As with the other array setters, only a null array is refused, so {} is accepted and
		// stored as an empty array.
		if (pActivityQualifiersSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACTIVITYQUALIFIERSSUPPORTED, CIMDataType.STRING_ARRAY_T,
				pActivityQualifiersSupported);
	}

	public String[] getActivityQualifiersSupported() {
		// The cast needs a String array, so a lone String stored on the non-converting path throws
		// ClassCastException.
		return (String[]) mCimInstance
				.getPropertyValue(CPN_ACTIVITYQUALIFIERSSUPPORTED);
	}

	public void setQualifierFormatsSupported(UnsignedInteger16 pQualifierFormatsSupported[])
			throws IllegalArgumentException {
		if (pQualifierFormatsSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_QUALIFIERFORMATSSUPPORTED, CIMDataType.UINT16_ARRAY_T,
				pQualifierFormatsSupported);
	}

	public UnsignedInteger16[] getQualifierFormatsSupported() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_QUALIFIERFORMATSSUPPORTED);
	}

	public void setSupportedMethods(UnsignedInteger16 pSupportedMethods[])
			throws IllegalArgumentException {
		if (pSupportedMethods == null) {
			throw new IllegalArgumentException();
		}
		// SupportedMethods is stored as a UINT16 array like the two other numeric arrays, and
		// typeConversion converts it the same way.
		setPropertyValue(CPN_SUPPORTEDMETHODS, CIMDataType.UINT16_ARRAY_T, pSupportedMethods);
	}

	public UnsignedInteger16[] getSupportedMethods() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_SUPPORTEDMETHODS);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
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

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Empty: nothing is set up here, and no WBEMException is thrown.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

    /**
     * Rebuilds the instance so that SharedPrivilegeSupported, ActivitiesSupported,
     * QualifierFormatsSupported, SupportedMethods and ActivityQualifiersSupported carry their
     * declared CIM types. InstanceID, ElementName, Caption and Description keep whatever type was
     * delivered. A property that is absent or fails to convert is still written, with a
     * null value.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = 
        { 
                new CIMProperty<Boolean>(CPN_SHAREDPRIVILEGESUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SHAREDPRIVILEGESUPPORTED)), 
                new CIMProperty<UnsignedInteger16[]>(CPN_ACTIVITIESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ACTIVITIESSUPPORTED)), 
                new CIMProperty<UnsignedInteger16[]>(CPN_QUALIFIERFORMATSSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_QUALIFIERFORMATSSUPPORTED)), 
                new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDMETHODS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDMETHODS)), 
                new CIMProperty<String[]>(CPN_ACTIVITYQUALIFIERSSUPPORTED, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ACTIVITYQUALIFIERSSUPPORTED))
        };
        // Gives a new instance in which the five converted properties take the helper results,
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
        // delivered path. Only the keys are swapped, so any other key on that path is dropped.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(), 
                op.getPort(), 
                op.getNamespace(), 
                op.getObjectName(), 
                keyProps,
                op.getXmlSchemaName() );
        // The new path is applied to the already converted instance, so the stored result carries
        // both the converted properties and the rebuilt key.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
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
     * empty String array gives an empty array rather than null. A single String is wrapped, so "9"
     * gives {9}. The three numeric array properties of this class all go through this method.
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
                            // A parse failure ends the loop early and gives null, so {"2", "70000",
                            // "4"} gives null, since 70000 exceeds 65535.
                            for( int ndx = 0; ndx < propertyValue.length; ndx++ ) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A null value, unparsable text or a value of another type gives null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        // "65535" gives {65535}, while "65536" or "-1" throws here and ends as
                        // null.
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

	
} // End PrivilegeManagementCapabilities
