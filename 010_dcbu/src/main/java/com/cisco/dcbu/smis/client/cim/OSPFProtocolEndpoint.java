/*
 * Wraps one CIM instance of an OSPF protocol endpoint so callers can read and set its properties
 * through typed getters and setters, and can call its RequestStateChange method. The constructor
 * decides how the wrapped instance is stored. If the client's string form contains "WSManClient",
 * it first runs typeConversion, which turns string-valued properties into their CIM types and
 * rebuilds the object path from the four key properties. Otherwise it stores the instance
 * unchanged. Getters read from the stored instance, setters write through the inherited
 * setPropertyValue, and the private get...Value helpers each read one property, keep values
 * already of the target type, and otherwise parse text, giving null on absence or failure.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The OSPFProtocolEndpoint class is a representation of CIM_OSPFProtocolEndpoint CIM class.
 * 
 */
public class OSPFProtocolEndpoint extends CIMBase implements CIM_OSPFProtocolEndpoint {
	// The version of the class
	private static final String mClassVersion = "2.7.0";

	// The key properties of the class
	private static final String[] mKeys = { "Name", "SystemCreationClassName",
			"SystemName", "CreationClassName" };

	/**
	 * Accessors and typeConversion both use these property names. Name, SystemCreationClassName,
	 * SystemName and CreationClassName also make up mKeys and are the key properties that
	 * typeConversion puts into the rebuilt object path.
	 */
	private static final String CPN_PRIORITY = "Priority";

	private static final String CPN_POLLINTERVAL = "PollInterval";

	private static final String CPN_COST = "Cost";

	private static final String CPN_IFDEMAND = "IfDemand";

	private static final String CPN_ENABLEDSTATE = "EnabledState";

	private static final String CPN_TRANSITDELAY = "TransitDelay";

	private static final String CPN_RETRANSMITINTERVAL = "RetransmitInterval";

	private static final String CPN_AUTHTYPE = "AuthType";

	private static final String CPN_OTHERAUTHTYPE = "OtherAuthType";

	private static final String CPN_AUTHKEY = "AuthKey";

	private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";

	private static final String CPN_DESCRIPTION = "Description";

	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

	private static final String CPN_NAME = "Name";

	private static final String CPN_NAMEFORMAT = "NameFormat";

	private static final String CPN_PROTOCOLTYPE = "ProtocolType";

	private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";

	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

	private static final String CPN_SYSTEMNAME = "SystemName";

	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

	private static final String CPN_REQUESTEDSTATE = "RequestedState";

	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

	private static final String CPN_INSTALLDATE = "InstallDate";

	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

	private static final String CPN_STATUS = "Status";

	private static final String CPN_HEALTHSTATE = "HealthState";

	private static final String CPN_INSTANCEID = "InstanceID";

	private static final String CPN_CAPTION = "Caption";

	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The OSPFProtocolEndpoint constructor.
	 * 
	 * @param pWBEMClient
	 *            - The handle to the <code>WBEMClient</code>.
	 * @param pCIMInstance
	 *            - The CIMInstance to wrap.
	 */
	public OSPFProtocolEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// The client type is recognised only by its toString text. On the WS-Man branch,
		// typeConversion stores the converted instance itself, so after the super call exactly one
		// branch sets the wrapped instance.
		if (pWBEMClient.toString().contains("WSManClient")) {
		    typeConversion(pCIMInstance);
		} else {
		    setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		// The value is a fixed constant of the class; it is not read from the wrapped instance.
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		// These four names are the key properties that typeConversion reads, in the same order, to
		// rebuild the object path.
		return mKeys;
	}

	public void setPriority(UnsignedInteger8 pPriority)
			throws IllegalArgumentException {
		if (pPriority == null)
			throw new IllegalArgumentException();
		// Each setter follows one pattern: null is rejected before anything is stored, so these
		// methods cannot clear a property. The CIM data type passed with the value must fit the
		// Java type the matching getter casts to, here UINT8_T for an UnsignedInteger8.
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT8_T, pPriority);
	}

	public UnsignedInteger8 getPriority() {
		// Each getter returns what the wrapped instance holds under the name, or null when the
		// property is absent. The cast succeeds only if the stored value already has the Java type
		// of the declared CIM type; on the WS-Man branch, typeConversion arranges this for the
		// properties it converts.
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	public void setPollInterval(UnsignedInteger16 pPollInterval)
			throws IllegalArgumentException {
		if (pPollInterval == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POLLINTERVAL, CIMDataType.UINT16_T,
				pPollInterval);
	}

	public UnsignedInteger16 getPollInterval() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_POLLINTERVAL);
	}

	public void setCost(UnsignedInteger16 pCost) throws IllegalArgumentException {
		if (pCost == null)
			throw new IllegalArgumentException();
		// Cost, PollInterval, TransitDelay and RetransmitInterval all use UINT16_T, so each
		// accepts only values from 0 to 65535 wrapped in an UnsignedInteger16.
		setPropertyValue(CPN_COST, CIMDataType.UINT16_T, pCost);
	}

	public UnsignedInteger16 getCost() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COST);
	}

	public void setIfDemand(Boolean pIfDemand) throws IllegalArgumentException {
		if (pIfDemand == null)
			throw new IllegalArgumentException();
		// BOOLEAN_T pairs with the Boolean cast in getIfDemand. On the WS-Man branch the stored
		// value comes from getBooleanValue, so text such as "yes" arrives as FALSE.
		setPropertyValue(CPN_IFDEMAND, CIMDataType.BOOLEAN_T, pIfDemand);
	}

	public Boolean getIfDemand() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_IFDEMAND);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
				pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setTransitDelay(UnsignedInteger16 pTransitDelay)
			throws IllegalArgumentException {
		if (pTransitDelay == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TRANSITDELAY, CIMDataType.UINT16_T,
				pTransitDelay);
	}

	public UnsignedInteger16 getTransitDelay() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITDELAY);
	}

	public void setRetransmitInterval(UnsignedInteger16 pRetransmitInterval)
			throws IllegalArgumentException {
		if (pRetransmitInterval == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RETRANSMITINTERVAL, CIMDataType.UINT16_T,
				pRetransmitInterval);
	}

	public UnsignedInteger16 getRetransmitInterval() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RETRANSMITINTERVAL);
	}

	public void setAuthType(UnsignedInteger16 pAuthType)
			throws IllegalArgumentException {
		if (pAuthType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AUTHTYPE, CIMDataType.UINT16_T, pAuthType);
	}

	public UnsignedInteger16 getAuthType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AUTHTYPE);
	}

	public void setOtherAuthType(String pOtherAuthType)
			throws IllegalArgumentException {
		if (pOtherAuthType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERAUTHTYPE, CIMDataType.STRING_T,
				pOtherAuthType);
	}

	public String getOtherAuthType() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERAUTHTYPE);
	}

	public void setAuthKey(String pAuthKey) throws IllegalArgumentException {
		if (pAuthKey == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AUTHKEY, CIMDataType.STRING_T, pAuthKey);
	}

	public String getAuthKey() {
		return (String) mCimInstance.getPropertyValue(CPN_AUTHKEY);
	}

	public void setProtocolIFType(UnsignedInteger16 pProtocolIFType)
			throws IllegalArgumentException {
		if (pProtocolIFType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T,
				pProtocolIFType);
	}

	public UnsignedInteger16 getProtocolIFType() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PROTOCOLIFTYPE);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// The whole array is passed as one value; an empty array is accepted, and only a null
		// reference is refused.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// On the WS-Man branch this array was built by getUnsignedInteger16ArrValue, so a single
		// text value appears here as a one-element array.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		// DATETIME_T covers both the absolute and the interval forms of CIMDateTime.
		// typeConversion builds only the absolute form for this property and for InstallDate.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setNameFormat(String pNameFormat)
			throws IllegalArgumentException {
		if (pNameFormat == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	}

	public String getNameFormat() {
		return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	public void setProtocolType(UnsignedInteger16 pProtocolType)
			throws IllegalArgumentException {
		if (pProtocolType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T,
				pProtocolType);
	}

	public UnsignedInteger16 getProtocolType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
	}

	public void setOtherTypeDescription(String pOtherTypeDescription)
			throws IllegalArgumentException {
		if (pOtherTypeDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T,
				pOtherTypeDescription);
	}

	public String getOtherTypeDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		// STRING_ARRAY_T pairs with the String[] cast in getStatusDescriptions.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
    // Converts string-typed property values (as delivered by WS-Man) into their CIM types
    private void typeConversion(final CIMInstance pInstance) {
        // Builds one replacement property for each non-key property that needs a non-string type.
        // Each helper returns the value already typed, a parsed value, or null, so a missing or
        // unparsable property is given a null value here and construction does not abort.
        @SuppressWarnings("rawtypes")
        final CIMProperty[] propList = new CIMProperty[] { new CIMProperty<UnsignedInteger8>(CPN_PRIORITY, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PRIORITY)), 
                new CIMProperty<UnsignedInteger16>(CPN_POLLINTERVAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_POLLINTERVAL)), 
                new CIMProperty<UnsignedInteger16>(CPN_COST, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COST)), 
                new CIMProperty<Boolean>(CPN_IFDEMAND, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_IFDEMAND)), 
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)), 
                new CIMProperty<UnsignedInteger16>(CPN_TRANSITDELAY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TRANSITDELAY)), 
                new CIMProperty<UnsignedInteger16>(CPN_RETRANSMITINTERVAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RETRANSMITINTERVAL)), 
                new CIMProperty<UnsignedInteger16>(CPN_AUTHTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AUTHTYPE)), 
                new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)), 
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), 
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)), 
                new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)), 
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)), 
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)), 
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // deriveInstance returns a new instance that carries these typed properties; pInstance
        // itself is left as it was and is still read below for the keys and path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The keys stay strings but are read through getStringValue, so a non-String key value
        // becomes null instead of throwing. Their order matches mKeys.
        @SuppressWarnings("rawtypes")
        final CIMProperty[] keyProps = new CIMProperty[] { new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
        };
        
        // The new path keeps the original scheme, host, port, namespace, class name and XML schema
        // name, and replaces only the key list, so it carries the same key values as the rebuilt
        // properties.
        final CIMObjectPath op = pInstance.getObjectPath();
        // Redefine object path
        final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // Attaching the rebuilt path is a second derivation on the already converted instance.
        // Only the result of both steps is stored, so the wrapper never holds a half-converted
        // instance.
        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }

    /**
     * Returns the value unchanged when it is already an UnsignedInteger8; otherwise it treats the
     * value as text and parses it. For example, "7" gives 7, while "300" (above 255), "abc" or a
     * non-String value throws inside the try, is printed, and leaves null. An absent property also
     * gives null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(final CIMInstance pInstance, final String pPropName) {
        UnsignedInteger8 propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger8) {
                propertyValue = (UnsignedInteger8) property.getValue();
            }
            else {
                try {
                    final String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                }
                catch (final Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Works like the 8-bit helper but over the range 0 to 65535: "65535" parses, while "65536" or
     * "-1" fails and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) {
        UnsignedInteger16 propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                try {
                    final String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (final Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Parsing follows java.lang.Boolean: only "true" in any letter case gives TRUE, and any other
     * text gives FALSE. An absent property, a present property whose value is null, or a
     * non-String, non-Boolean value yields null.
     */
    private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) {
        Boolean propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            }
            else {
                try {
                    final String strValue = (String) property.getValue();
                    // The explicit null check keeps a null text from turning into FALSE, which new
                    // Boolean(null) would give.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (final Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }


    /**
     * Accepts three shapes: a ready UnsignedInteger16 array, returned as is; a String array
     * converted element by element, so {"2","10"} becomes [2, 10]; or a single String wrapped into
     * a one-element array, so "2" becomes [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(final CIMInstance pInstance, final String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else {
                try {
                    if (property.getValue() instanceof String[]) {
                        final String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        final String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (final Throwable th) {
                    th.printStackTrace();
                    // Resetting to null discards a partly filled array, so one bad element, such
                    // as "x" in {"2","x"}, makes the whole result null rather than [2, null].
                    propertyValue = null;
                }
            }
        }
        
        return propertyValue;
    }

	/**
	 * Keeps a value already in absolute datetime form; otherwise it parses the value as text in
	 * the CIM datetime string format. A malformed string, an interval-form string, or a non-String
	 * value such as a CIMDateTimeInterval fails inside the try, is printed, and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(final CIMInstance pInstance, final String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                try {
                    final String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (final Throwable th) {
                   th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

	
	/**
	 * Nothing is parsed here; the value is only cast. A non-String value raises ClassCastException
	 * inside the try and yields null, as does an absent property.
	 */
	private String getStringValue(final CIMInstance pInstance, final String pPropName) {
        String propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            }
            catch (final Throwable th) {
               th.printStackTrace();
            }
        }
        
        return propertyValue;
    }

	
	
	
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, 
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// RequestedState and TimeoutPeriod are sent as the input arguments, each with its CIM
			// type. A null timeout is still passed as an argument with a null value.
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			}; 
			// No output array is supplied, so only the method's return value comes back to the
			// caller.
			CIMArgument[] outParams = null;

			Object obj = null;

			// The call targets the current object path of the wrapped instance, which on the
			// WS-Man branch is the path rebuilt from the keys in typeConversion.
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), 
					"RequestStateChange", inParams, outParams); 
			// The return value is cast to UnsignedInteger32; a value of any other type raises
			// ClassCastException, which the catch below converts like any other failure.
			return (UnsignedInteger32) obj; 
		} catch (Throwable t) { 
			// Every failure, including a WBEMException from invokeMethod itself, is rethrown as a
			// new WBEMException with CIM_ERR_FAILED, so callers see a single error code and no
			// cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}
}
