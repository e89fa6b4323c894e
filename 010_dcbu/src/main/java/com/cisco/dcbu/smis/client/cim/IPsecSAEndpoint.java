/*
 * Wraps a CIM instance describing an IPsec security-association endpoint and exposes each of its
 * properties through a typed getter and setter keyed by the CPN_ name constants. When the client's
 * string form contains "WSManClient", the constructor first runs typeConversion. That method
 * parses raw values into their declared CIM types through the private get...Value helpers and
 * rebuilds the object path from the four key properties. Getters cast values straight out of the
 * base class's mCimInstance, and setters reject null before passing a typed value to
 * setPropertyValue. requestStateChange invokes RequestStateChange on that instance's object path
 * through mWBEMClient.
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
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

@SuppressWarnings("all")
public class IPsecSAEndpoint extends CIMBase implements CIM_IPsecSAEndpoint {

    /**
     * Returned unchanged by getClassVersion; no method in this class compares it with the version
     * on the server side.
     */
    private static final String mClassVersion = "2.8.0";
	/**
	 * The order here matches the order in which typeConversion builds keyProps for the rebuilt
	 * object path: Name, SystemCreationClassName, SystemName, CreationClassName. Each entry equals
	 * the value of one CPN_ constant below, so renaming a constant without updating this array
	 * makes the key list disagree with the property actually set.
	 */
	private static final String[] mKeys = {"Name", "SystemCreationClassName", "SystemName", "CreationClassName"};
    /**
     * Each CPN_ constant is the exact CIM property name used in three places: by the matching
     * setter, by the matching getter, and by typeConversion when it looks up and rebuilds the
     * property. Changing a value changes the lookup in all three.
     */
    private static final String CPN_SPI = "SPI";
    private static final String CPN_INBOUNDDIRECTION = "InboundDirection";
    private static final String CPN_ENCAPSULATIONMODE = "EncapsulationMode";
    private static final String CPN_DFHANDLING = "DFHandling";
    private static final String CPN_PFSINUSE = "PFSInUse";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_LIFETIMESECONDS = "LifetimeSeconds";
    private static final String CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE = "RefreshThresholdSecondsPercentage";
    private static final String CPN_IDLEDURATIONSECONDS = "IdleDurationSeconds";
    private static final String CPN_LIFETIMEKILOBYTES = "LifetimeKilobytes";
    private static final String CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE = "RefreshThresholdKbytesPercentage";
    private static final String CPN_PACKETLOGGINGACTIVE = "PacketLoggingActive";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_NAME = "Name";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_PROTOCOLTYPE = "ProtocolType";
    private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
    private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * 
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public IPsecSAEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    	// The base class receives the raw instance first. One of the two branches below then
    	// installs the instance that the getters will actually read.
    	super(pWBEMClient, pCIMInstance);
    	// WS-Man instances may carry string values, so convert them to typed properties
    	if(pWBEMClient.toString().contains("WSManClient")){
    		// The instance installed here is the rebuilt one, with parsed property values and a
    		// new object path. The getters below can then cast values such as SPI to
    		// UnsignedInteger32 instead of finding a String.
    		typeConversion(pCIMInstance);
    	}else{
    		// Any other client's instance is stored as received. Each getter's cast then relies on
    		// the server already having sent every value in its declared CIM type; a value of
    		// another type makes the cast throw ClassCastException.
    		setCIMInstance(pCIMInstance);
    	}
    }

    @Override
    public String getClassVersion() {
        // Returns the constant "2.8.0" no matter which instance is wrapped.
        return mClassVersion;
    }
    @Override
    public String[] getKeyPropertyNames() {
        // Returns the static array itself, the same object for every IPsecSAEndpoint.
        return mKeys;
    }
    @Override
    public void setSPI(UnsignedInteger32 pSPI) throws IllegalArgumentException {
        // Every setter in this class starts with the same check, so none of them can set a
        // property to null. A null argument throws IllegalArgumentException before the instance is
        // touched.
        if(pSPI == null) {
            throw new IllegalArgumentException();
        }
        // The declared CIM type travels with the value. UINT32_T matches the UnsignedInteger32
        // that typeConversion produces for SPI and the cast in getSPI.
        setPropertyValue(CPN_SPI, CIMDataType.UINT32_T, pSPI);
    }
    
	@Override
	public UnsignedInteger32 getSPI() { 
        // getPropertyValue returns null when the instance has no SPI property, so callers get null
        // rather than an exception in that case. A value stored under another Java type makes this
        // cast throw ClassCastException.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SPI); 
    }
    @Override
    public void setInboundDirection(Boolean pInboundDirection) throws IllegalArgumentException {
        if(pInboundDirection == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INBOUNDDIRECTION, CIMDataType.BOOLEAN_T, pInboundDirection);
    }
    
	@Override
	public Boolean getInboundDirection() { 
        // Returns the boxed Boolean. Unboxing it directly would throw NullPointerException when
        // the property is absent or could not be parsed.
        return (Boolean)mCimInstance.getPropertyValue(CPN_INBOUNDDIRECTION); 
    }
    @Override
    public void setEncapsulationMode(UnsignedInteger16 pEncapsulationMode) throws IllegalArgumentException {
        if(pEncapsulationMode == null) {
            throw new IllegalArgumentException();
        }
        // The mode is carried as a raw UINT16 code. This class does not check it against any set
        // of allowed values, so any 0 to 65535 value is accepted.
        setPropertyValue(CPN_ENCAPSULATIONMODE, CIMDataType.UINT16_T, pEncapsulationMode);
    }
    
	@Override
	public UnsignedInteger16 getEncapsulationMode() { 
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENCAPSULATIONMODE); 
    }
    @Override
    public void setDFHandling(UnsignedInteger16 pDFHandling) throws IllegalArgumentException {
        if(pDFHandling == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DFHANDLING, CIMDataType.UINT16_T, pDFHandling);
    }
    
	@Override
	public UnsignedInteger16 getDFHandling() { 
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DFHANDLING); 
    }
    @Override
    public void setPFSInUse(Boolean pPFSInUse) throws IllegalArgumentException {
        if(pPFSInUse == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PFSINUSE, CIMDataType.BOOLEAN_T, pPFSInUse);
    }
    
	@Override
	public Boolean getPFSInUse() { 
        return (Boolean)mCimInstance.getPropertyValue(CPN_PFSINUSE); 
    }
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if(pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted here. typeConversion, by contrast, always produces the
        // CIMDateTimeAbsolute subtype for this property.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    
	@Override
	public CIMDateTime getInstallDate() { 
        // After typeConversion, the object returned is a CIMDateTimeAbsolute, or null if the text
        // could not be parsed.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE); 
    }
    @Override
    public void setLifetimeSeconds(UnsignedInteger64 pLifetimeSeconds) throws IllegalArgumentException {
        if(pLifetimeSeconds == null) {
            throw new IllegalArgumentException();
        }
        // UnsignedInteger64 lets the lifetime exceed the range of a Java long, unlike a primitive
        // field.
        setPropertyValue(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, pLifetimeSeconds);
    }
    
	@Override
	public UnsignedInteger64 getLifetimeSeconds() { 
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LIFETIMESECONDS); 
    }
    @Override
    public void setRefreshThresholdSecondsPercentage(UnsignedInteger8 pRefreshThresholdSecondsPercentage) throws IllegalArgumentException {
        if(pRefreshThresholdSecondsPercentage == null) {
            throw new IllegalArgumentException();
        }
        // UnsignedInteger8 holds 0 to 255. Nothing here narrows the value further before it is
        // stored.
        setPropertyValue(CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE, CIMDataType.UINT8_T, pRefreshThresholdSecondsPercentage);
    }
    
	@Override
	public UnsignedInteger8 getRefreshThresholdSecondsPercentage() { 
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE); 
    }
    @Override
    public void setIdleDurationSeconds(UnsignedInteger64 pIdleDurationSeconds) throws IllegalArgumentException {
        if(pIdleDurationSeconds == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, pIdleDurationSeconds);
    }
    
	@Override
	public UnsignedInteger64 getIdleDurationSeconds() { 
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_IDLEDURATIONSECONDS); 
    }
    @Override
    public void setLifetimeKilobytes(UnsignedInteger64 pLifetimeKilobytes) throws IllegalArgumentException {
        if(pLifetimeKilobytes == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, pLifetimeKilobytes);
    }
    
	@Override
	public UnsignedInteger64 getLifetimeKilobytes() { 
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LIFETIMEKILOBYTES); 
    }
    @Override
    public void setRefreshThresholdKbytesPercentage(UnsignedInteger8 pRefreshThresholdKbytesPercentage) throws IllegalArgumentException {
        if(pRefreshThresholdKbytesPercentage == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE, CIMDataType.UINT8_T, pRefreshThresholdKbytesPercentage);
    }
    
	@Override
	public UnsignedInteger8 getRefreshThresholdKbytesPercentage() { 
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE); 
    }
    @Override
    public void setPacketLoggingActive(Boolean pPacketLoggingActive) throws IllegalArgumentException {
        if(pPacketLoggingActive == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PACKETLOGGINGACTIVE, CIMDataType.BOOLEAN_T, pPacketLoggingActive);
    }
    
	@Override
	public Boolean getPacketLoggingActive() { 
        return (Boolean)mCimInstance.getPropertyValue(CPN_PACKETLOGGINGACTIVE); 
    }
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if(pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
	@Override
	public String getDescription() { 
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION); 
    }
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if(pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // The whole array replaces the previous value in one step; there is no per-element update.
        // An empty array is accepted, since only null is rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    
	@Override
	public UnsignedInteger16[] getOperationalStatus() { 
        // A typed array from the server is returned as-is. An array parsed in
        // getUnsignedInteger16ArrValue comes back in the order of the original strings.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS); 
    }
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if(pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    
	@Override
	public UnsignedInteger16 getEnabledState() { 
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE); 
    }
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if(pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    
	@Override
	public CIMDateTime getTimeOfLastStateChange() { 
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE); 
    }
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if(pName == null) {
            throw new IllegalArgumentException();
        }
        // Name is one of the four keys listed in mKeys. typeConversion also reads it when it
        // builds the object path, so it only affects that path if set before conversion.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
	@Override
	public String getName() { 
        return (String)mCimInstance.getPropertyValue(CPN_NAME); 
    }
    @Override
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException {
        if(pNameFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }
    
	@Override
	public String getNameFormat() { 
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT); 
    }
    @Override
    public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException {
        if(pProtocolType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
    }
    
	@Override
	public UnsignedInteger16 getProtocolType() { 
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE); 
    }
    @Override
    public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException {
        if(pProtocolIFType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
    }
    
	@Override
	public UnsignedInteger16 getProtocolIFType() { 
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE); 
    }
    @Override
    public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {
        if(pOtherTypeDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }
    
	@Override
	public String getOtherTypeDescription() { 
        return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION); 
    }
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if(pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // A key property, like Name. typeConversion copies its value into the rebuilt object path
        // as a STRING_T key.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    
	@Override
	public String getSystemCreationClassName() { 
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME); 
    }
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if(pSystemName == null) {
            throw new IllegalArgumentException();
        }
        // Third key property in mKeys order; handled the same way as SystemCreationClassName.
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    
	@Override
	public String getSystemName() { 
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME); 
    }
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if(pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // Last of the four key properties that typeConversion puts into keyProps.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
	@Override
	public String getCreationClassName() { 
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME); 
    }
    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if(pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    
	@Override
	public String getOtherEnabledState() { 
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE); 
    }
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if(pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    
	@Override
	public UnsignedInteger16 getRequestedState() { 
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE); 
    }
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if(pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    
	@Override
	public UnsignedInteger16 getEnabledDefault() { 
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT); 
    }
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if(pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        // Stored as STRING_ARRAY_T. typeConversion runs the existing value of this property
        // through getStringArrValue, which lives in the base class.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    
	@Override
	public String[] getStatusDescriptions() { 
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS); 
    }
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if(pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    
	@Override
	public String getStatus() { 
        return (String)mCimInstance.getPropertyValue(CPN_STATUS); 
    }
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if(pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    
	@Override
	public UnsignedInteger16 getHealthState() { 
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE); 
    }
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
	@Override
	public String getInstanceID() { 
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID); 
    }
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if(pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
	@Override
	public String getCaption() { 
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION); 
    }
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if(pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
	@Override
	public String getElementName() { 
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME); 
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

	/**
	 * Rebuilds the instance with typed property values and key properties.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only non-string and string-array properties are rebuilt here, each from its raw value
		// into its declared CIM type. Scalar string properties are not listed. A property that is
		// missing or cannot be parsed is rebuilt with a null value rather than skipped.
		CIMProperty<?>[] propList = {
            new CIMProperty(CPN_SPI, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SPI)),
            new CIMProperty(CPN_INBOUNDDIRECTION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_INBOUNDDIRECTION)),
            new CIMProperty(CPN_ENCAPSULATIONMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENCAPSULATIONMODE)),
            new CIMProperty(CPN_DFHANDLING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DFHANDLING)),
            new CIMProperty(CPN_PFSINUSE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PFSINUSE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LIFETIMESECONDS)),
            new CIMProperty(CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE)),
            new CIMProperty(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_IDLEDURATIONSECONDS)),
            new CIMProperty(CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LIFETIMEKILOBYTES)),
            new CIMProperty(CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE)),
            new CIMProperty(CPN_PACKETLOGGINGACTIVE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PACKETLOGGINGACTIVE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
            new CIMProperty(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};		
		// deriveInstance returns a new instance in which each property from propList replaces the
		// one of the same name. The argument pInstance itself is left unchanged, so the reads for
		// keyProps below still see the original raw values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values come from getStringValue on the original instance. A key whose raw value is
		// not a String, or is absent, ends up as a key with a null value instead of stopping the
		// rebuild.
		CIMProperty<?>[] keyProps = {
		    new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
		    new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		    new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
		    new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))};
		// Scheme, host, port, namespace, class name and XML schema name are all carried over from
		// the original path. Only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// Builds the new path with keyProps as its keys, in the same order as mKeys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Two steps are needed because the rebuilt properties and the rebuilt path come from
		// separate deriveInstance calls. The path is attached to the instance that already holds
		// the typed properties, and that result becomes the stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

    /**
     * Example: a raw string "4096" fails the instanceof test, is cast to String and parses to
     * 4096. A raw "-1", or a value above 4294967295, makes the constructor throw, so the result
     * stays null. An absent property also gives null, without any parsing.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger32 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // A value already of the target type, such as one sent by a client other than WS-Man,
            // is used without conversion.
            if(property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else {
                //Parse the value from its string form
                try {
                    // If the raw value is some other object, such as an Integer, this cast throws
                    // ClassCastException. The catch below then leaves the result null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    // Every failure is printed and swallowed. The caller only ever sees a null
                    // value, never an exception.
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
        
    }

	/**
	 * Returns the property as Boolean. Returns null only when the property is absent or its value
	 * is null or neither Boolean nor String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        
        Boolean propertyValue = null;
        
        // A missing property skips both the test and the parse, so the method returns null without
        // printing anything.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                //Parse the value from its string form
                try {
                    // A raw value of any other type throws ClassCastException here, which the
                    // catch turns into a null result.
                    String strValue = (String)property.getValue();
                    // Any string other than "true", ignoring case, becomes false, so a malformed
                    // value reads as false rather than null. A null string gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
        
    }

    /**
     * Same flow as getUnsignedInteger32Value, with the range 0 to 65535. For example, "3" gives 3,
     * while "70000" or "abc" is printed and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                //Parse the value from its string form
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

    /**
     * Converts DATETIME_T properties such as InstallDate and TimeOfLastStateChange. Only an
     * absolute timestamp is produced, never an interval.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        
        CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                //Parse the value from its string form
                try {
                    String strValue = (String)property.getValue();
                    // The text must be in the CIM datetime string form. Any text that this
                    // constructor rejects is printed by the catch and leaves the result null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
        
    }

    /**
     * Same flow as the 32-bit helper, but the range is 0 to 18446744073709551615, so large
     * lifetime or idle-duration values still parse.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger64 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                //Parse the value from its string form
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
        
    }

    /**
     * Used for the two refresh-threshold percentages.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger8 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger8) {
                propertyValue = (UnsignedInteger8)property.getValue();
            } else {
                //Parse the value from its string form
                try {
                    String strValue = (String)property.getValue();
                    // Parses into the range 0 to 255. For example, "80" gives 80, while "300" or
                    // "-5" makes the constructor throw and the result stays null.
                    propertyValue = new UnsignedInteger8(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
        
    }

    /**
     * Returns the property as UnsignedInteger16[], accepting a typed array, a String[] or a single
     * numeric string. Returns null when the property is absent or its value cannot be converted.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger16[] propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // A typed array from a client other than WS-Man passes straight through.
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    //Check if strings array is returned
                    if(property.getValue() instanceof String[]) {
                        // Each element is parsed in order. If one element fails, the result is
                        // null, e.g. {"2","x","3"} gives null.
                        String[] strValueArr = (String[])property.getValue();                    
                        if(strValueArr != null) {
                            // The result has the same length as the input, so an empty String[]
                            // gives an empty array, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        //Check if we have single number as a string
                        String strValue = (String)property.getValue();
                        // Covers a server that sends a single number as one string. For example,
                        // "2" becomes the one-element array {2}.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // This reset matters because the array branch assigns propertyValue before its
                    // loop. Without it, a parse failure partway through would return a partly
                    // filled array with null slots instead of null.
                    propertyValue = null;
                }
            }
        }
        
        return propertyValue;
        
    }

    /**
     * Used only for the four key properties. A non-String raw value makes the cast throw; the
     * catch prints it and returns null, and that null then goes into the rebuilt object path.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                // No parsing happens here; the raw value is either already a String or the cast
                // fails.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }                
        }
        
        return propertyValue;
        
    }

	/**
	 * Sends pRequestedState and pTimeoutPeriod as input arguments; pJob is not read in this
	 * method. The call targets the object path of the instance currently stored, which for WS-Man
	 * clients is the path rebuilt by typeConversion.
	 */
	@Override
	public javax.cim.UnsignedInteger32 requestStateChange(
			javax.cim.UnsignedInteger16 pRequestedState,
			javax.cim.CIMObjectPath pJob, javax.cim.CIMDateTime pTimeoutPeriod)
			throws javax.wbem.WBEMException {
	    try {
            
	        // The argument names must match the CIM method's parameter names exactly, because the
	        // server matches parameters by name, not by position.
	        CIMArgument<?>[] inParams = {
	        	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	        	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	        };
            // With a null array, invokeMethod has nowhere to place output arguments. Only the
            // method's return value is used.
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
	        // mCimInstance.getObjectPath() supplies the key properties that identify the target
	        // endpoint on the server.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	        // invokeMethod returns a plain Object. If the server returns something other than
	        // UnsignedInteger32, this cast throws and the catch below converts the error.
	        return (UnsignedInteger32)obj;
	        
	    } catch (Throwable t) {
	        
	        // Any failure, whether a WBEMException from the server, a ClassCastException or a
	        // null-related error, is replaced with a new WBEMException carrying CIM_ERR_FAILED.
	        // The original error code and cause are not carried over.
	        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        
	    }
	}

}
