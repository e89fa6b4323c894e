/*
 * Wraps one CIM instance describing a unitary computer system and exposes its properties as typed
 * Java getters and setters, plus two server-side method calls. The instance and the WBEM client
 * are held by CIMBase as mCimInstance and mWBEMClient. Every getter reads mCimInstance and casts
 * the value, and every setter rejects null before passing the name, CIM type and value to the
 * inherited setPropertyValue. For a WSMan client, the constructor first rebuilds the instance
 * through typeConversion, whose helpers parse string values into the types the getters cast to.
 * setPowerState and requestStateChange invoke server methods against the instance's object path
 * and cast the reply.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class UnitaryComputerSystem extends CIMBase implements CIM_UnitaryComputerSystem {

    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private final static String mClassVersion = "2.15.0";
    /**
     * Names of the two key properties, returned by getKeyPropertyNames. They are the same two
     * names typeConversion puts on the rebuilt object path, so a change here must be matched
     * there.
     */
    private final static String[] mKeys = { "CreationClassName", "Name" };

    // Property names for this class

    private static final String CPN_INITIALLOADINFO = "InitialLoadInfo"; // Array
    /**
     * Each CPN_ constant is the exact property name passed to the CIM instance. The same constant
     * is used by a getter, a setter and, for most non-string properties, typeConversion, so
     * changing the spelling changes all of these together.
     */
    private static final String CPN_LASTLOADINFO = "LastLoadInfo";
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERSTATE = "PowerState";
    private static final String CPN_WAKEUPTYPE = "WakeUpType";

    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_DEDICATED = "Dedicated"; // Array
    private static final String CPN_OTHERDEDICATEDDESCRIPTIONS = "OtherDedicatedDescriptions"; // Array
    private static final String CPN_RESETCAPABILITY = "ResetCapability";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";

    /**
     * The two key properties. typeConversion reads them as plain strings, and they are the only
     * properties it copies onto the object path.
     */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles"; // array
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo"; // array
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions"; // array

    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; // array
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; // array
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";

    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public UnitaryComputerSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass receives the raw instance first. One of the two branches below then sets
        // the instance the getters will actually read.
        super(pWBEMClient, pCIMInstance);

        // WSMan does not return properties with the types given in the MOFs,
        // so for a WSMan client the property types are converted and the
        // CIMInstance is reset afterwards with the correct property types
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends with its own setCIMInstance call, so both branches finish by
            // setting the instance through setCIMInstance. The WSMan branch sets a derived copy
            // and the other branch sets the instance as received.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    @Override
    public void setInitialLoadInfo(String[] pInitialLoadInfo) throws IllegalArgumentException {

        // Every setter in this class follows this pattern. A null argument is refused with an
        // IllegalArgumentException before anything is written, so no setter can clear a property
        // to null.
        if (pInitialLoadInfo == null) {
            throw new IllegalArgumentException();
        }
        // The declared CIM type is given explicitly, STRING_ARRAY_T here, so the stored property
        // carries the array type whatever type it had on arrival.
        setPropertyValue(CPN_INITIALLOADINFO, CIMDataType.STRING_ARRAY_T, pInitialLoadInfo);
    }

    @Override
    public String[] getInitialLoadInfo() {
        // Every getter casts whatever getPropertyValue returns. For a WSMan client, typeConversion
        // has already turned string values into the cast type. For other clients, the cast holds
        // only if the server sent the value with that Java type; otherwise it throws
        // ClassCastException.
        return (String[]) mCimInstance.getPropertyValue(CPN_INITIALLOADINFO);
    }

    @Override
    public void setLastLoadInfo(String pLastLoadInfo) throws IllegalArgumentException {

        if (pLastLoadInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LASTLOADINFO, CIMDataType.STRING_T, pLastLoadInfo);
    }

    @Override
    public String getLastLoadInfo() {
        return (String) mCimInstance.getPropertyValue(CPN_LASTLOADINFO);
    }

    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported)
            throws IllegalArgumentException {

        if (pPowerManagementSupported == null) {
            throw new IllegalArgumentException();
        }
        // The Boolean is stored under BOOLEAN_T, the same type typeConversion assigns when it
        // parses this property from a string.
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
                pPowerManagementSupported);
    }

    @Override
    public Boolean getPowerManagementSupported() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    @Override
    public UnsignedInteger16 getPowerState() {
        // PowerState has a getter but no property setter in this class. The setPowerState method
        // below calls the server's SetPowerState method instead of writing this property.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_POWERSTATE);
    }

    @Override
    public void setWakeUpType(UnsignedInteger16 pWakeUpType) throws IllegalArgumentException {

        if (pWakeUpType == null) {
            throw new IllegalArgumentException();
        }
        // Stored as UINT16_T. An UnsignedInteger16 argument is already limited to 0 through 65535
        // by its own type, so no range check is needed here.
        setPropertyValue(CPN_WAKEUPTYPE, CIMDataType.UINT16_T, pWakeUpType);
    }

    @Override
    public UnsignedInteger16 getWakeUpType() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_WAKEUPTYPE);
    }

    @Override
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException {

        if (pNameFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    @Override
    public String getNameFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    @Override
    public void setDedicated(UnsignedInteger16[] pDedicated) throws IllegalArgumentException {

        if (pDedicated == null) {
            throw new IllegalArgumentException();
        }
        // The array is passed as given. An empty array is accepted, because only null is refused.
        setPropertyValue(CPN_DEDICATED, CIMDataType.UINT16_ARRAY_T, pDedicated);
    }

    @Override
    public UnsignedInteger16[] getDedicated() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_DEDICATED);
    }

    @Override
    public void setOtherDedicatedDescriptions(String[] pOtherDedicatedDescriptions)
            throws IllegalArgumentException {

        if (pOtherDedicatedDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERDEDICATEDDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pOtherDedicatedDescriptions);
    }

    @Override
    public String[] getOtherDedicatedDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERDEDICATEDDESCRIPTIONS);
    }

    @Override
    public void setResetCapability(UnsignedInteger16 pResetCapability)
            throws IllegalArgumentException {

        if (pResetCapability == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RESETCAPABILITY, CIMDataType.UINT16_T, pResetCapability);
    }

    @Override
    public UnsignedInteger16 getResetCapability() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RESETCAPABILITY);
    }

    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
            throws IllegalArgumentException {

        if (pPowerManagementCapabilities == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,
                pPowerManagementCapabilities);
    }

    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {

        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // Writes only the CreationClassName property. The object path that server calls use is the
        // one built at construction or received from the server.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {

        if (pName == null) {
            throw new IllegalArgumentException();
        }
        // Name is the second key property. As with CreationClassName, only the property value is
        // written here.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {

        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    @Override
    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
            throws IllegalArgumentException {

        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    @Override
    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    @Override
    public void setRoles(String[] pRoles) throws IllegalArgumentException {

        if (pRoles == null) {
            throw new IllegalArgumentException();
        }
        // Roles, like the other String[] properties, is also re-typed to STRING_ARRAY_T by
        // typeConversion for WSMan clients.
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }

    @Override
    public String[] getRoles() {
        return (String[]) mCimInstance.getPropertyValue(CPN_ROLES);
    }

    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
            throws IllegalArgumentException {

        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
                pOtherIdentifyingInfo);
    }

    @Override
    public String[] getOtherIdentifyingInfo() {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
            throws IllegalArgumentException {

        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pIdentifyingDescriptions);
    }

    @Override
    public String[] getIdentifyingDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {

        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        // The value is stored as the EnabledState property. requestStateChange below is the path
        // that asks the server for a state change.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {

        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {

        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException {

        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {

        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime subtype is accepted here. typeConversion, by contrast, produces only
        // CIMDateTimeAbsolute values for the two datetime properties.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {

        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {

        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // Stored as UINT16_ARRAY_T. For WSMan clients this matches the type
        // getUnsignedInteger16ArrValue produces, so getOperationalStatus can cast it back.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException {

        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {

        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        // Status is a scalar string, so typeConversion leaves it with the value it arrived with,
        // and this setter writes it as STRING_T.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {

        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {

        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        // InstanceID is an ordinary string property here, stored as STRING_T. It is not one of the
        // key properties listed in mKeys.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {

        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {

        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {

        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        // The last of the property setters. Like the others, it rejects null and delegates the
        // write to setPropertyValue.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Replaces the instance with a copy whose non-string properties carry the types this class
	 * reads back. A property the server left out is still added, with a null value and the
	 * declared type. Only the properties listed here are re-typed; every scalar string property
	 * keeps the value it arrived with.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Typecasting the non-string properties of UnitaryComputerSystem
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16>(CPN_POWERSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_POWERSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_WAKEUPTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_WAKEUPTYPE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_DEDICATED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_DEDICATED)),
				new CIMProperty<UnsignedInteger16>(CPN_RESETCAPABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RESETCAPABILITY)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_INITIALLOADINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_INITIALLOADINFO)),
				new CIMProperty<String[]>(CPN_OTHERDEDICATEDDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERDEDICATEDDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// deriveInstance with a property array returns a new instance in which these 19 properties
		// carry the given types and values. The other properties keep the ones they came with, and
		// pInstance itself is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Setting the correct key property types on the object path
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		// The scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path. Only the key list is replaced, with the two key properties read from the
		// instance as strings.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
				keyProps, op.getXmlSchemaName());
		// The re-typed properties and the rebuilt object path are combined, and the result is set
		// as the instance that every getter and both method invocations use.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns a Boolean that is already present unchanged. Otherwise the value is read as a String
	 * and parsed with new Boolean, which gives true only for "true" ignoring case. For example,
	 * "TRUE" gives true, while "1" and "yes" give false.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// A null string is kept as null instead of being parsed. A value that is
					// neither Boolean nor String fails the cast and ends in the catch below, which
					// leaves the result null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Returns an UnsignedInteger16 that is already present unchanged. Otherwise the value is cast
	 * to String and parsed. "5" gives 5, while "70000", "-1" or "abc" make the constructor throw,
	 * and the result stays null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					// The exception is printed and not rethrown, so a bad value becomes a null
					// property and construction goes on.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Converts a WSMan array value to UnsignedInteger16[]. A String[] is converted element by
	 * element, and a single String becomes a one-element array, so "2" gives [2]. If an element
	 * fails to parse, the result is null. A value of any other type is caught and gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// A WSMan reply can carry a multi-valued property either as a String[] or as a
					// single String, so both shapes are handled. For example, ["2","3"] gives
					// [2,3].
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++) {
								// If any element fails to parse, control jumps to the catch. The
								// partly filled array is then replaced by null, so the result is
								// either fully converted or null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// Reached for any value that is not a String[]. If the value is not a
						// String either, this cast throws and the catch makes the result null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Used only for the two key properties. A value that is not a String fails the cast, is
	 * caught, and gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		
		
		return propertyValue;
	}
	
	/**
	 * Returns a CIMDateTimeAbsolute that is already present unchanged. Otherwise the value is cast
	 * to String and parsed in CIM absolute datetime form. A string not in that form makes the
	 * constructor throw, and the result stays null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A value already typed as a CIMDateTimeInterval does not pass this check. It then
			// fails the String cast, so it also becomes null.
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	@Override
	public UnsignedInteger32 setPowerState(
    		UnsignedInteger32 pPowerState,
            javax.cim.CIMDateTime pTime)
    throws WBEMException
    {
        try 
        {
            // The argument names must match the parameter names of the server's SetPowerState
            // method, since invokeMethod sends them by name.
            CIMArgument<?>[] inParams  = new CIMArgument<?>[] {
                    new CIMArgument<UnsignedInteger32>("PowerState", CIMDataType.UINT32_T, pPowerState),
                    new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime) };
            // Passed as null, so no output arguments are collected; only the method's return value
            // is used.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The call targets the object path of the current instance. For WSMan clients this is
            // the path rebuilt by typeConversion, with string-typed keys.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
            // The reply is cast to UnsignedInteger32. A reply of another type throws
            // ClassCastException, which the catch below turns into a WBEMException.
            return 
                (UnsignedInteger32)obj; 
        } 
        catch 
        (Throwable t)
        {
            // Every Throwable, whether from the server call or the cast, becomes a WBEMException
            // with CIM_ERR_FAILED. The caller sees only that code, not the original exception.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
	
	@Override
	public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState,
            javax.cim.CIMObjectPath pJob,
            javax.cim.CIMDateTime pTimeoutPeriod)
    throws WBEMException
    {
        try 
        {
            // Only RequestedState and TimeoutPeriod are sent, under the parameter names the
            // server's RequestStateChange method expects.
            CIMArgument<?>[] inParams  = new CIMArgument<?>[] {
                    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // As in setPowerState, the call uses the current instance's object path and asks for
            // no output arguments.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return 
                (UnsignedInteger32)obj; 
        } 
        catch 
        (Throwable t)
        {
            // Any failure, including a return value that is not an UnsignedInteger32, is reported
            // only as CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
