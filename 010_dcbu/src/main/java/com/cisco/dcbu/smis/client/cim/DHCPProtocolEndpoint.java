/*
 * Wraps one CIM DHCP protocol endpoint instance for a WBEM client. It exposes the instance's
 * properties through typed getters and setters, and exposes RequestStateChange as a remote method
 * call. The constructor checks the client's toString to tell whether the instance came over
 * WS-Man. If it did, typeConversion parses the string-valued properties into CIM types through the
 * private get...Value helpers, rebuilds the object path from the four key properties, and only
 * then stores the result. Otherwise the instance is stored as delivered. Getters read the
 * inherited mCimInstance and cast to a fixed type, so for WS-Man data they depend on that
 * conversion having run first.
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

public class DHCPProtocolEndpoint extends CIMBase implements CIM_DHCPProtocolEndpoint {

	/**
	 * Returned unchanged by getClassVersion.
	 */
	private	static	final	String			mClassVersion								= "2.19.0";
	/**
	 * These are the four key names, in the same order that typeConversion uses to build the key
	 * properties of the object path. getKeyPropertyNames returns this array itself rather than a
	 * copy, so a caller that writes into it changes it for every instance.
	 */
	private	static	final	String[]		mKeys										= new String[] { "Name", "SystemCreationClassName", "SystemName", "CreationClassName" };

	// Property names
	private	static	final	String			CPN_CLIENTSTATE								= "ClientState";
	private	static	final	String			CPN_RENEWALTIME								= "RenewalTime";
	private	static	final	String			CPN_REBINDINGTIME							= "RebindingTime";
	private	static	final	String			CPN_LEASETIME								= "LeaseTime";
	private	static	final	String			CPN_LEASEOBTAINED							= "LeaseObtained";
	private	static	final	String			CPN_LEASEEXPIRES							= "LeaseExpires";
	private	static	final	String			CPN_OPTIONSRECEIVED							= "OptionsReceived";
	private	static	final	String			CPN_DESCRIPTION								= "Description";
	private	static	final	String			CPN_OPERATIONALSTATUS						= "OperationalStatus";
	private	static	final	String			CPN_ENABLEDSTATE							= "EnabledState";
	private	static	final	String			CPN_TIMEOFLASTSTATECHANGE					= "TimeOfLastStateChange";
	private	static	final	String			CPN_NAME									= "Name";
	private	static	final	String			CPN_NAMEFORMAT								= "NameFormat";
	private	static	final	String			CPN_PROTOCOLTYPE							= "ProtocolType";
	private	static	final	String			CPN_PROTOCOLIFTYPE							= "ProtocolIFType";
	private	static	final	String			CPN_OTHERTYPEDESCRIPTION					= "OtherTypeDescription";
	private	static	final	String			CPN_SYSTEMCREATIONCLASSNAME					= "SystemCreationClassName";
	private	static	final	String			CPN_SYSTEMNAME								= "SystemName";
	private	static	final	String			CPN_CREATIONCLASSNAME						= "CreationClassName";
	private	static	final	String			CPN_OTHERENABLEDSTATE						= "OtherEnabledState";
	private	static	final	String			CPN_REQUESTEDSTATE							= "RequestedState";
	private	static	final	String			CPN_ENABLEDDEFAULT							= "EnabledDefault";
	private	static	final	String			CPN_INSTALLDATE								= "InstallDate";
	private	static	final	String			CPN_STATUSDESCRIPTIONS						= "StatusDescriptions";
	private	static	final	String			CPN_STATUS									= "Status";
	private	static	final	String			CPN_HEALTHSTATE								= "HealthState";
	private	static	final	String			CPN_INSTANCEID								= "InstanceID";
	private	static	final	String			CPN_CAPTION									= "Caption";
	private	static	final	String			CPN_ELEMENTNAME								= "ElementName";

	//---------------------------------------------------------------------------------------------
	// WS-Man clients deliver property values as strings, so those instances get converted.
	public  DHCPProtocolEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The raw, unconverted instance is passed up first, as Java requires. The branch below
		// then decides which instance is stored through setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client type is detected only by a substring of its toString text. Any client whose
		// text contains it takes the conversion path, and all others skip it.
		if ( pWBEMClient.toString().contains("WSManClient") ) {
			// typeConversion stores the converted instance itself as its last step, so this branch
			// needs no separate setCIMInstance call.
			typeConversion(pCIMInstance);
		} else {
			// Non-WS-Man instances are stored without any parsing, so their property values keep
			// whatever types the client supplied.
			this.setCIMInstance(pCIMInstance);
		}
	}

	//---------------------------------------------------------------------------------------------
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	//---------------------------------------------------------------------------------------------
	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, not a fresh one per call.
		return mKeys;
	}

	//---------------------------------------------------------------------------------------------
	// Properties (Setters and getters)

	//---------------------------------------------------------------------------------------------
	// The (Dynamic) DHCP state machine state.
	@Override
	public void setClientState(UnsignedInteger16 pClientState)
			throws IllegalArgumentException {
		
		// Every setter in this class rejects null before touching the instance. None of them can
		// clear a property; they can only replace its value.
		if (pClientState == null)
			throw new IllegalArgumentException();
		
		// The CIM type is passed along with the value, so the property is written as UINT16 for
		// this endpoint.
		setPropertyValue(CPN_CLIENTSTATE, CIMDataType.UINT16_T, pClientState);
	}

	@Override
	public UnsignedInteger16 getClientState() {
		// getPropertyValue yields null when the instance has no such property. If the stored value
		// has another type, the cast throws ClassCastException.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CLIENTSTATE);
	}

	//---------------------------------------------------------------------------------------------
	// Time interval from address offer until the client transitions to
	// RENEWING state.
	@Override
	public void setRenewalTime(UnsignedInteger32 pRenewalTime)
			throws IllegalArgumentException {

		if (pRenewalTime == null)
			throw new IllegalArgumentException();
		
		// RenewalTime, RebindingTime and LeaseTime are 32-bit unsigned values, unlike the 16-bit
		// state fields.
		setPropertyValue(CPN_RENEWALTIME, CIMDataType.UINT32_T, pRenewalTime);
	}

	@Override
	public UnsignedInteger32 getRenewalTime() {
		// For WS-Man data this holds the UnsignedInteger32 parsed in typeConversion. It is null
		// when the string was absent or could not be parsed.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_RENEWALTIME);
	}

	//---------------------------------------------------------------------------------------------
	// Time interval from address offer until the client transitions to
	// REBINDING state.
	@Override
	public void setRebindingTime(UnsignedInteger32 pRebindingTime)
			throws IllegalArgumentException {

		if (pRebindingTime == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_REBINDINGTIME, CIMDataType.UINT32_T, pRebindingTime);
	}

	@Override
	public UnsignedInteger32 getRebindingTime() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_REBINDINGTIME);
	}

	//---------------------------------------------------------------------------------------------
	// Time interval from address offer until the client's address
	// lease expires.
	@Override
	public void setLeaseTime(UnsignedInteger32 pLeaseTime)
			throws IllegalArgumentException {

		if (pLeaseTime == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_LEASETIME, CIMDataType.UINT32_T, pLeaseTime);
	}

	@Override
	public UnsignedInteger32 getLeaseTime() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LEASETIME);
	}

	//---------------------------------------------------------------------------------------------
	// Time at which the lease was obtained.
	@Override
	public void setLeaseObtained(CIMDateTime pLeaseObtained)
			throws IllegalArgumentException {

		if (pLeaseObtained == null)
			throw new IllegalArgumentException();
		
		// Any CIMDateTime is accepted here. Values produced by WS-Man conversion, however, are
		// always the absolute datetime form.
		setPropertyValue(CPN_LEASEOBTAINED, CIMDataType.DATETIME_T, pLeaseObtained);
	}

	@Override
	public CIMDateTime getLeaseObtained() {
		// After WS-Man conversion this returns a CIMDateTimeAbsolute, or null if the source string
		// did not parse.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LEASEOBTAINED);
	}

	//---------------------------------------------------------------------------------------------
	// Time at which the lease expires.
	@Override
	public void setLeaseExpires(CIMDateTime pLeaseExpires)
			throws IllegalArgumentException {

		if (pLeaseExpires == null)
			throw new IllegalArgumentException();
		
		// Setting a new expiry does not touch LeaseObtained or LeaseTime. Callers keep those
		// values consistent themselves.
		setPropertyValue(CPN_LEASEEXPIRES, CIMDataType.DATETIME_T, pLeaseExpires);
	}

	@Override
	public CIMDateTime getLeaseExpires() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LEASEEXPIRES);
	}

	//---------------------------------------------------------------------------------------------
	// List of the DHCP options received.
	@Override
	public void setOptionsReceived(UnsignedInteger16[] pOptionsReceived)
			throws IllegalArgumentException {

		if (pOptionsReceived == null)
			throw new IllegalArgumentException();
		
		// The array goes in as a UINT16 array. An empty array passes the null check and is stored
		// as is.
		setPropertyValue(CPN_OPTIONSRECEIVED, CIMDataType.UINT16_ARRAY_T, pOptionsReceived);
	}

	@Override
	public UnsignedInteger16[] getOptionsReceived() {
		// Array getters hand back whatever array the instance holds. For converted WS-Man data
		// this is null when some entries failed to parse.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPTIONSRECEIVED);
	}

	//---------------------------------------------------------------------------------------------
	// Free-form textual description of the object.
	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {

		if (pDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	//---------------------------------------------------------------------------------------------
	// The operational status values of the endpoint.
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {

		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		
		// This uses the same array type as OptionsReceived. WS-Man conversion also turns a single
		// scalar string for this property into a one-element array.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	//---------------------------------------------------------------------------------------------
	// The enabled and disabled state of the element.
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {

		if (pEnabledState == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		// This holds the current state. RequestedState and EnabledDefault are kept in separate
		// properties with the same UINT16 type.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	//---------------------------------------------------------------------------------------------
	// Time of the last state change.
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {

		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		
		// Stored as a datetime, so a caller passing an interval rather than an absolute time is
		// not rejected here.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	//---------------------------------------------------------------------------------------------
	// The endpoint name
	@Override
	public void setName(String pName)
			throws IllegalArgumentException {

		if (pName == null)
			throw new IllegalArgumentException();
		
		// Name is one of the four key properties listed in mKeys. typeConversion copies its string
		// value into the object path when the instance is built.
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	//---------------------------------------------------------------------------------------------
	// Describes the format of the Name property.
	@Override
	public void setNameFormat(String pNameFormat)
			throws IllegalArgumentException {

		if (pNameFormat == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	}

	@Override
	public String getNameFormat() {
		return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	//---------------------------------------------------------------------------------------------
	// Type of the protocol.
	@Override
	public void setProtocolType(UnsignedInteger16 pProtocolType)
			throws IllegalArgumentException {

		if (pProtocolType == null)
			throw new IllegalArgumentException();
		
		// ProtocolType and ProtocolIFType are both unsigned 16-bit codes, and both are converted
		// from strings for WS-Man data.
		setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
	}

	@Override
	public UnsignedInteger16 getProtocolType() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
	}

	//---------------------------------------------------------------------------------------------
	// Interface type of the protocol endpoint.
	@Override
	public void setProtocolIFType(UnsignedInteger16 pProtocolIFType)
			throws IllegalArgumentException {

		if (pProtocolIFType == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
	}

	@Override
	public UnsignedInteger16 getProtocolIFType() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
	}

	//---------------------------------------------------------------------------------------------
	// OtherTypeDescription is a free-form string that can be entered to
	// define the type of Protocol endpoint.
	@Override
	public void setOtherTypeDescription(String pOtherTypeDescription)
			throws IllegalArgumentException {

		if (pOtherTypeDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
	}

	@Override
	public String getOtherTypeDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
	}

	//---------------------------------------------------------------------------------------------
	// The scoping System's CreationClassName.
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {

		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		
		// SystemCreationClassName is a key property like Name. During WS-Man conversion its string
		// value becomes part of the rebuilt object path.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	//---------------------------------------------------------------------------------------------
	// The scoping System's name.
	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {

		if (pSystemName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	//---------------------------------------------------------------------------------------------
	// CreationClassName.
	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {

		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	//---------------------------------------------------------------------------------------------
	// A string describing the enabled/disabled state of the element
	// when the EnabledState property is "Other".
	@Override
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {

		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	//---------------------------------------------------------------------------------------------
	// The last requested or desired state for the element.
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {

		if (pRequestedState == null)
			throw new IllegalArgumentException();
		
		// Only the stored property changes here. Asking the device for a state change goes through
		// requestStateChange instead.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	//---------------------------------------------------------------------------------------------
	// The default requested state of the element when it was started.
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {

		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	//---------------------------------------------------------------------------------------------
	// A datetime value indicating when the object was installed.
	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {

		if (pInstallDate == null)
			throw new IllegalArgumentException();
		
		// InstallDate is converted the same way as the lease times when the instance arrives over
		// WS-Man.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	//---------------------------------------------------------------------------------------------
	// Descriptions of the status of the ProtocolEndpoint.
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {

		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		
		// The array is stored as a string array. Empty arrays are allowed; only null is refused.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		// For WS-Man data this value comes from the inherited getStringArrValue during
		// typeConversion.
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	//---------------------------------------------------------------------------------------------
	// A string indicating the current status of the object.
	@Override
	public void setStatus(String pStatus)
			throws IllegalArgumentException {

		if (pStatus == null)
			throw new IllegalArgumentException();
		
		// Status is a plain string and is not touched by WS-Man conversion, so it keeps the value
		// the client delivered.
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	//---------------------------------------------------------------------------------------------
	// The health state of the ProtocolEndpoint.
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {

		if (pHealthState == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		// HealthState is among the properties re-typed to UINT16 when the instance came from
		// WS-Man.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	//---------------------------------------------------------------------------------------------
	// Instance ID
	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {

		if (pInstanceID == null)
			throw new IllegalArgumentException();
		
		// InstanceID is not part of mKeys, so it plays no part in the rebuilt object path.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	//---------------------------------------------------------------------------------------------
	// Caption is a short textual description (one- or two-word) of the
	// object.
	@Override
	public void setCaption(String pCaption)
			throws IllegalArgumentException {

		if (pCaption == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	//---------------------------------------------------------------------------------------------
	// A user-friendly name for the object.
	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {

		if (pElementName == null)
			throw new IllegalArgumentException();
		
		// ElementName, like the other scalar string properties, is stored by name with STRING_T.
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		// Not converted for WS-Man data. It is read back exactly as the client supplied it.
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	//---------------------------------------------------------------------------------------------
	// METHODS
	//---------------------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------------------
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	//---------------------------------------------------------------------------------------------
	// Convert string-valued properties to their CIM types and rebuild the object path keys
	//---------------------------------------------------------------------------------------------
	private void typeConversion(CIMInstance pInstance) {
		
		// Only non-string properties, plus StatusDescriptions, are re-typed here. Scalar strings
		// such as Description, Caption and Status stay as delivered. Each helper returns null for
		// a missing or unparsable value, so a property in this list may carry null.
		CIMProperty<?> [] propList = new CIMProperty<?> [] {
			new CIMProperty("ClientState",				CIMDataType.UINT16_T,		getUnsignedInteger16Value(pInstance, CPN_CLIENTSTATE)),
			new CIMProperty("RenewalTime",				CIMDataType.UINT32_T,		getUnsignedInteger32Value(pInstance, CPN_RENEWALTIME)),
			new CIMProperty("RebindingTime",			CIMDataType.UINT32_T,		getUnsignedInteger32Value(pInstance, CPN_REBINDINGTIME)),
			new CIMProperty("LeaseTime",				CIMDataType.UINT32_T,		getUnsignedInteger32Value(pInstance, CPN_LEASETIME)),
				
			new CIMProperty("LeaseObtained",			CIMDataType.DATETIME_T,		getCIMDateTimeAbsoluteValue(pInstance, CPN_LEASEOBTAINED)),
			new CIMProperty("LeaseExpires",				CIMDataType.DATETIME_T,		getCIMDateTimeAbsoluteValue(pInstance, CPN_LEASEEXPIRES)),
				
			new CIMProperty("OptionsReceived",			CIMDataType.UINT16_ARRAY_T,	getUnsignedInteger16ArrValue(pInstance, CPN_OPTIONSRECEIVED)),
				
			new CIMProperty("OperationalStatus",		CIMDataType.UINT16_ARRAY_T,	getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty("EnabledState",				CIMDataType.UINT16_T,		getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				
			new CIMProperty("TimeOfLastStateChange",	CIMDataType.DATETIME_T,		getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				
			new CIMProperty("ProtocolType",				CIMDataType.UINT16_T,	getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
			new CIMProperty("ProtocolIFType",			CIMDataType.UINT16_T,	getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),
				
			new CIMProperty("RequestedState",			CIMDataType.UINT16_T,		getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty("EnabledDefault",			CIMDataType.UINT16_T,		getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				
			new CIMProperty("InstallDate",				CIMDataType.DATETIME_T,		getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			
			new CIMProperty("HealthState",				CIMDataType.UINT16_T,		getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// This gives a new instance from the original that carries the typed values above. The
		// original pInstance is left as it was and is still read below for the keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Instantiate the keys in the object path
		CIMProperty<?> [] keyProps = new CIMProperty<?> [] {
				new CIMProperty("Name",						CIMDataType.STRING_T,		getStringValue(pInstance, CPN_NAME)),
				new CIMProperty("SystemCreationClassName",	CIMDataType.STRING_T,		getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty("SystemName",				CIMDataType.STRING_T,		getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty("CreationClassName",		CIMDataType.STRING_T,		getStringValue(pInstance, CPN_CREATIONCLASSNAME))
		};
		
		// Replace instantiated keys in the object path
		CIMObjectPath op = pInstance.getObjectPath();
		// The scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path. Only the key properties are replaced, built from the original string
		// values. A missing key therefore becomes a null key value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName()); 
		// The path is applied to tempInst, not pInstance, so the stored instance has both the
		// typed properties and the rebuilt keys. It is stored once, only after both steps have
		// finished.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	
	/**
	 * The value is taken as is if already typed, parsed if it is a string, and otherwise null.
	 * Failures never propagate to the constructor.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		
		// This stays null when the property is absent, so an absent property and a failed parse
		// look the same to the caller.
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property){
			
			// Instances that were already typed pass through untouched, so running the conversion
			// on them is harmless.
			if(property.getValue() instanceof UnsignedInteger16){
			
				propertyValue = (UnsignedInteger16)property.getValue();
				
			}else{		
				try{
					// A value that is not a String makes this cast throw ClassCastException. The
					// catch below handles that.
					String strValue = (String)property.getValue();
					// UnsignedInteger16 accepts 0 to 65535. For example, "3" gives 3, while
					// "70000" or "abc" throws, is caught, and leaves the result null.
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					// The stack trace goes to standard error and execution falls through to return
					// null. No exception reaches the caller.
					th.printStackTrace();
				}
			}
		}	
		return propertyValue;
	}
	
	
	/**
	 * This follows the same steps as the 16-bit helper, but for the 32-bit range 0 to 4294967295.
	 * For example, "4294967296" fails to parse and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		
		UnsignedInteger32 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property){
			
			if(property.getValue() instanceof UnsignedInteger32){
			
				propertyValue = (UnsignedInteger32)property.getValue();
				
			}else{		
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}	
		return propertyValue;
	}
	

	/**
	 * Converts a property to the absolute CIM datetime form. A string that is not a valid absolute
	 * datetime yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		
		CIMDateTimeAbsolute propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property){
			
			// A CIMDateTimeInterval value fails this test and then fails the String cast below, so
			// it also comes back as null.
			if(property.getValue() instanceof CIMDateTimeAbsolute){
			
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
				
			}else{		
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}	
		return propertyValue;
	}

	
	/**
	 * Handles three shapes of input: an already-typed array, a string array parsed element by
	 * element, or a single string wrapped into a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if ( null != property ){
			
			// Typed arrays are returned as the same object, with no copy made.
			if(property.getValue() instanceof UnsignedInteger16[]){
			
				propertyValue = (UnsignedInteger16[])property.getValue();
				
			}else{		
				try{
					
					// WS-Man can deliver an array property as a String array. Each element is
					// parsed separately.
					if (property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						
						if(strValueArr != null){
							// If an element fails to parse, the result is null. For example
							// {"2","x","5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								propertyValue[ndx]= new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// A lone string becomes a one-element array. For example, "2" gives {2}.
						String strValue = (String)property.getValue();
						propertyValue = new  UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th){
					th.printStackTrace();
					// This reset matters for string arrays. Without it, an array filled up to the
					// failing element, with nulls after it, would be returned instead of null.
					propertyValue = null;
				}
			}
		}	
		return propertyValue;
	}
		
	
	/**
	 * Reads a property as a String with no parsing. A missing property, or a value that is not a
	 * String, gives null, and the ClassCastException is caught and printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			try{
				propertyValue = (String)property.getValue();		
			}catch(Throwable th){
				th.printStackTrace();
			}
		}	
		return propertyValue;
	}	
	

	//-----------------------------------------------------------------------------------------------------------------
	// Invokes the RequestStateChange method on the endpoint.
	//-----------------------------------------------------------------------------------------------------------------
	@Override
	public UnsignedInteger32 requestStateChange
	(
			UnsignedInteger16 pRequestedState, 
			CIMObjectPath pJob, 
			CIMDateTime pTimeoutPeriod
	) throws WBEMException {

		try {
			// Only RequestedState and TimeoutPeriod are sent, as UINT16 and DATETIME arguments. A
			// null TimeoutPeriod is passed through as a null argument value.
			CIMArgument<?>[] inParams		= {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams		= null;
			Object 			 obj			= null;

			// The method is invoked on the stored instance's object path. For WS-Man data, that is
			// the path rebuilt from the key properties in typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams ); // invoke the method 
			// The method's return value is expected to be UINT32. Any other type makes this cast
			// throw, and the catch below handles it.
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t) {
			// Every failure, including a WBEMException from the client and a failed cast, is
			// replaced by a new WBEMException with CIM_ERR_FAILED. The original code and message
			// are not carried over.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
