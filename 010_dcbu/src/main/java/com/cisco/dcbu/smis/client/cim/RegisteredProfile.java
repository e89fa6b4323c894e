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

/**
 * Wraps a registered profile instance keyed by InstanceID alone. The wrapped instance is only
 * replaced through setCIMInstance, either in the constructor or in the setters.
 */
public class RegisteredProfile extends CIMBase implements CIM_RegisteredProfile {
    /**
     * The single key. typeConversion rebuilds the path with exactly this one key property.
     */
    private final static String[] mKeys = new String[] {"InstanceID"};

    private final static String mClassVersion = "2.19.0";

    /** The CIM property InstanceID */
    private final static String CPN_INSTANCEID = "InstanceID";
    /** The CIM property RegisteredOrganization */
    private final static String CPN_REGISTEREDORGANIZATION = "RegisteredOrganization";
    /** The CIM property OtherRegisteredOrganization */
    private final static String CPN_OTHERREGISTEREDORGANIZATION = "OtherRegisteredOrganization";
    /** The CIM property RegisteredName */
    private final static String CPN_REGISTEREDNAME = "RegisteredName";
    /** The CIM property RegisteredVersion */
    private final static String CPN_REGISTEREDVERSION = "RegisteredVersion";
    /** The CIM property AdvertiseTypes */
    private final static String CPN_ADVERTISETYPES = "AdvertiseTypes";
    /** The CIM property AdvertiseTypeDescriptions */
    private final static String CPN_ADVERTISETYPEDESCRIPTIONS = "AdvertiseTypeDescriptions";
    /** The CIM property Caption */
    private final static String CPN_CAPTION = "Caption";
    /** The CIM property Description */
    private final static String CPN_DESCRIPTION = "Description";
    /** The CIM property ElementName */
    private final static String CPN_ELEMENTNAME = "ElementName";

    public RegisteredProfile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // For a client whose toString contains "WSManClient", the two uint16 properties,
        // AdvertiseTypeDescriptions and the key are retyped. Any other client's instance is stored
        // as given.
        if(pWBEMClient.toString().contains("WSManClient"))
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * @param pInstanceID the string value to set
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Every setter rejects null with IllegalArgumentException before touching the instance.
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    } 

    /**
     * @return The string value of InstanceID
     */
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    } 

    /**
     * @param pRegisteredOrganization the UnsignedInteger16 value to set
     */
    public void setRegisteredOrganization(UnsignedInteger16 pRegisteredOrganization) throws IllegalArgumentException {
        if (pRegisteredOrganization == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REGISTEREDORGANIZATION, CIMDataType.UINT16_T, pRegisteredOrganization);
    } 

    /**
     * @return The UnsignedInteger16 value of RegisteredOrganization
     */
    public UnsignedInteger16 getRegisteredOrganization() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REGISTEREDORGANIZATION);
    } 

    /**
     * @param pOtherRegisteredOrganization the string value to set
     */
    public void setOtherRegisteredOrganization(String pOtherRegisteredOrganization) throws IllegalArgumentException {
        if (pOtherRegisteredOrganization == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERREGISTEREDORGANIZATION, CIMDataType.STRING_T, pOtherRegisteredOrganization);
    } 

    /**
     * @return The string value of OtherRegisteredOrganization
     */
    public String getOtherRegisteredOrganization() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERREGISTEREDORGANIZATION);
    } 

    /**
     * @param pRegisteredName the string value to set
     */
    public void setRegisteredName(String pRegisteredName) throws IllegalArgumentException {
        if (pRegisteredName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REGISTEREDNAME, CIMDataType.STRING_T, pRegisteredName);
    } 

    /**
     * @return The string value of RegisteredName
     */
    public String getRegisteredName() {
        return (String) mCimInstance.getPropertyValue(CPN_REGISTEREDNAME);
    } 

    /**
     * @param pRegisteredVersion the string value to set
     */
    public void setRegisteredVersion(String pRegisteredVersion) throws IllegalArgumentException {
        if (pRegisteredVersion == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REGISTEREDVERSION, CIMDataType.STRING_T, pRegisteredVersion);
    } 

    /**
     * @return The string value of RegisteredVersion
     */
    public String getRegisteredVersion() {
        return (String) mCimInstance.getPropertyValue(CPN_REGISTEREDVERSION);
    } 

    /**
     * @param pAdvertiseTypes the UnsignedInteger16[] value to set
     */
    public void setAdvertiseTypes(UnsignedInteger16[] pAdvertiseTypes) throws IllegalArgumentException {
        if (pAdvertiseTypes == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ADVERTISETYPES, CIMDataType.UINT16_ARRAY_T, pAdvertiseTypes);
    } 

    /**
     * @return The UnsignedInteger16[] value of AdvertiseTypes
     */
    public UnsignedInteger16[] getAdvertiseTypes() {
        // Casts the stored value, so an array left as String[] would raise ClassCastException
        // here.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADVERTISETYPES);
    } 

    /**
     * @param pAdvertiseTypeDescriptions the string[] value to set
     */
    public void setAdvertiseTypeDescriptions(String[] pAdvertiseTypeDescriptions) throws IllegalArgumentException {
        if (pAdvertiseTypeDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ADVERTISETYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pAdvertiseTypeDescriptions);
    } 

    /**
     * @return The string[] value of AdvertiseTypeDescriptions
     */
    public String[] getAdvertiseTypeDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_ADVERTISETYPEDESCRIPTIONS);
    } 

    /**
     * @param pCaption the string value to set
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    } 

    /**
     * @return The string value of Caption
     */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    } 

    /**
     * @param pDescription the string value to set
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    } 

    /**
     * @return The string value of Description
     */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    } 

    /**
     * @param pElementName the string value to set
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    } 

    /**
     * @return The string value of ElementName
     */
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    } 

    
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
        // Add any processing here that needs to occur when the object is initialized.
    }
    
	// Rebuilds the instance and its object path with typed property values
	private void typeConversion(CIMInstance pInstance) {
		// Only RegisteredOrganization, AdvertiseTypes and AdvertiseTypeDescriptions are passed to
		// deriveInstance. The scalar string properties need no conversion.
		CIMProperty<?>[] props = new CIMProperty<?>[3];

		props[0] = new CIMProperty<UnsignedInteger16>(
				CPN_REGISTEREDORGANIZATION, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_REGISTEREDORGANIZATION));
		props[1] = new CIMProperty<UnsignedInteger16[]>(CPN_ADVERTISETYPES,
				CIMDataType.UINT16_ARRAY_T,
				getUnsignedInteger16ArrValue(pInstance, CPN_ADVERTISETYPES));
		props[2] = new CIMProperty<String[]>(CPN_ADVERTISETYPEDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T,
				getStringArrValue(pInstance, CPN_ADVERTISETYPEDESCRIPTIONS));

		CIMInstance tempInst = pInstance.deriveInstance(props);

		// The path keeps only InstanceID as a key, matching mKeys.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[1];

		keyProps[0] = new CIMProperty<String>(CPN_INSTANCEID,
				CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
		
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Scheme, host, port, namespace, class name and schema come from the incoming path. Only
		// the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                   op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The typed path is applied to the already retyped instance, so both changes end up in the
		// stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null if the property is absent. A value that is not a String fails the cast, which
	 * is printed and yields null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
        		try {
        			propertyValue = (String) property.getValue();
        		} catch (Throwable th) {
                		th.printStackTrace();
        		}
		}
		return propertyValue;
	}

	/**
	 * Accepts a value that is already an UnsignedInteger16 or a decimal string, for example "11"
	 * gives 11. Any failed cast or parse is printed and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// The value is returned as is when it is already typed, so parsing happens only for
			// other types.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts an UnsignedInteger16[] as is, a String[] parsed element by element, or a single
	 * String. Exceptions are printed and not rethrown.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// A String[] is parsed one element at a time, for example {"2", "3"} gives [2,
					// 3]. An empty array gives an empty result.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx < propertyValue.length; ndx++)
        							propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						// A lone string becomes a one-element array, for example "5" gives [5].
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
}
