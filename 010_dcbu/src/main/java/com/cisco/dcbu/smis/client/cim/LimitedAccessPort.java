/*
 * Wraps one CIM instance of a limited-access port and exposes its properties as typed getters and
 * setters, plus wrappers for the CIM methods it can invoke. The constructor checks the client's
 * toString. For a client whose text contains WSManClient, it runs typeConversion, which parses
 * string-valued properties into their CIM types and rebuilds the object path from the four key
 * properties before storing the result. For any other client, the instance is stored as given.
 * Getters cast values read from mCimInstance, and setters reject null and pass the name, CIM type
 * and value to the inherited setPropertyValue. The method wrappers call invokeMethod through
 * mWBEMClient on the stored object path, so every getter cast and every call depends on what the
 * constructor stored.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class defines methods for LimitedAccessPort.
 */
public class LimitedAccessPort extends CIMBase implements CIM_LimitedAccessPort {
	
	// ---------- Attributes
	private static final String mClassVersion = "2.6.0";
	/**
	 * Key property names, in the same order in which typeConversion rebuilds the object path keys.
	 * The strings must match CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME
	 * and CPN_DEVICEID exactly, because the two lists are written out separately.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

	// ---------- Property names
	private static final String CPN_LOCKED = "Locked";
	private static final String CPN_EXTENDED = "Extended";
	private static final String CPN_EXTENDTIMEOUT = "ExtendTimeout";
	private static final String CPN_LASTEXTENDED = "LastExtended";
	private static final String CPN_IMPORTCOUNT = "ImportCount";
	private static final String CPN_EXPORTCOUNT = "ExportCount";
	private static final String CPN_DIRECTION = "Direction";
	/**
	 * These four names are the keys listed in mKeys. They are the only properties that
	 * typeConversion reads as plain strings and places in the rebuilt object path, and they have
	 * no entry in its converted property list.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY = "Availability";
	private static final String CPN_STATUSINFO = "StatusInfo";
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	// ---------- Constructors
	/**
	 ** Create an instance of LimitedAccessPort 
	 * @param pWBEMClient The WBEMClient
	 * @param pCIMInstance A CIMInstance returned from an enumeration of
	 * {@link javax.wbem.client.WBEMClient} 
	 **/
	public LimitedAccessPort(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base constructor receives the raw instance first. The branch below then decides
		// which form of it is stored.
		super(pWBEMClient, pCIMInstance);
      // The client kind is detected only from its toString text. A client whose string contains
      // WSManClient takes the conversion path, and any other client stores the instance unchanged.
      // A null pWBEMClient makes this line throw NullPointerException.
      if(pWBEMClient.toString().contains("WSManClient"))
      {
         // The typed helpers used here accept String values and parse them into Boolean, unsigned
         // integer, datetime and array types, so the getters' casts succeed on the stored
         // instance.
         typeConversion(pCIMInstance);
      }
      else
      {
		   // Without conversion, each getter casts whatever type the client supplied, so a
		   // property holding a String where a number is expected fails in its getter, not here.
		   setCIMInstance(pCIMInstance);
      }
	}
	
	// ---------- CIMBase overrides
	/**
	 ** @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 **/
	@Override
	public String getClassVersion() {
		// Returns the fixed class version string held in mClassVersion. The value is the same for
		// every instance.
		return mClassVersion;
	}

	/**
	 ** @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 **/
	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, not a copy. A caller that writes into it changes
		// the key names seen by every LimitedAccessPort.
		return mKeys;
	}

	// ---------- CIM_LimitedAccessPort: Property getters and setters
	
	/**
	 ** @param pLocked to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setLocked(Boolean pLocked) throws IllegalArgumentException {
		 // Every setter refuses null with an IllegalArgumentException that carries no message,
		 // before the instance is touched. These setters give no way to clear a property to null.
		 if (pLocked == null) {
		   throw new IllegalArgumentException();
		 }
		 // The CIM type passed here must agree with the getter's cast. BOOLEAN_T pairs with the
		 // Boolean cast in getLocked, and every other setter keeps the same pairing.
		 setPropertyValue(CPN_LOCKED, CIMDataType.BOOLEAN_T, pLocked);
	}

	/**
	 ** @return Locked (Boolean)
	 **/
	@Override
	public Boolean getLocked() {
		// Reads the current value from the held instance and casts it. A null value passes the
		// cast and is returned as null, while a value of another type, such as an unconverted
		// String, throws ClassCastException.
		return (Boolean) mCimInstance.getPropertyValue(CPN_LOCKED);	
	}

	/**
	 ** @param pExtended to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setExtended(Boolean pExtended) throws IllegalArgumentException {
		 if (pExtended == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_EXTENDED, CIMDataType.BOOLEAN_T, pExtended);
	}

	/**
	 ** @return Extended (Boolean)
	 **/
	@Override
	public Boolean getExtended() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_EXTENDED);	
	}

	/**
	 ** @param pExtendTimeout to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setExtendTimeout(UnsignedInteger32 pExtendTimeout) throws IllegalArgumentException {
		 if (pExtendTimeout == null) {
		   throw new IllegalArgumentException();
		 }
		 // ExtendTimeout is stored as UINT32_T, matching the UnsignedInteger32 that typeConversion
		 // produces for it. A value set here and one converted from a string therefore read back
		 // through the same cast.
		 setPropertyValue(CPN_EXTENDTIMEOUT, CIMDataType.UINT32_T, pExtendTimeout);
	}

	/**
	 ** @return ExtendTimeout (UnsignedInteger32)
	 **/
	@Override
	public UnsignedInteger32 getExtendTimeout() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_EXTENDTIMEOUT);	
	}

	/**
	 ** @param pLastExtended to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setLastExtended(CIMDateTime pLastExtended) throws IllegalArgumentException {
		 if (pLastExtended == null) {
		   throw new IllegalArgumentException();
		 }
		 // Any CIMDateTime may be stored here, interval or absolute. The conversion path only ever
		 // produces a CIMDateTimeAbsolute for this property.
		 setPropertyValue(CPN_LASTEXTENDED, CIMDataType.DATETIME_T, pLastExtended);
	}

	/**
	 ** @return LastExtended (CIMDateTime)
	 **/
	@Override
	public CIMDateTime getLastExtended() {
		// The cast is to the CIMDateTime base type. It accepts the CIMDateTimeAbsolute value
		// stored by typeConversion as well as any other CIMDateTime subtype set directly.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTEXTENDED);	
	}

	/**
	 ** @param pImportCount to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setImportCount(UnsignedInteger64 pImportCount) throws IllegalArgumentException {
		 if (pImportCount == null) {
		   throw new IllegalArgumentException();
		 }
		 // ImportCount and ExportCount use UINT64_T. UnsignedInteger64 holds values from 0 up to
		 // 2^64 minus 1, a range beyond what a Java long can hold.
		 setPropertyValue(CPN_IMPORTCOUNT, CIMDataType.UINT64_T, pImportCount);
	}

	/**
	 ** @return ImportCount (UnsignedInteger64)
	 **/
	@Override
	public UnsignedInteger64 getImportCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_IMPORTCOUNT);	
	}

	/**
	 ** @param pExportCount to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setExportCount(UnsignedInteger64 pExportCount) throws IllegalArgumentException {
		 if (pExportCount == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_EXPORTCOUNT, CIMDataType.UINT64_T, pExportCount);
	}

	/**
	 ** @return ExportCount (UnsignedInteger64)
	 **/
	@Override
	public UnsignedInteger64 getExportCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_EXPORTCOUNT);	
	}

	/**
	 ** @param pDirection to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setDirection(UnsignedInteger16 pDirection) throws IllegalArgumentException {
		 if (pDirection == null) {
		   throw new IllegalArgumentException();
		 }
		 // Direction is stored as UINT16_T. On the conversion path it is parsed by
		 // getUnsignedInteger16Value, so a string "2" from the client comes back from getDirection
		 // as UnsignedInteger16 2.
		 setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);
	}

	/**
	 ** @return Direction (UnsignedInteger16)
	 **/
	@Override
	public UnsignedInteger16 getDirection() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTION);	
	}

	/**
	 ** @param pSystemCreationClassName to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		 if (pSystemCreationClassName == null) {
		   throw new IllegalArgumentException();
		 }
		 // SystemCreationClassName is one of the four keys in mKeys. typeConversion also copies
		 // these keys into the object path that every method wrapper targets.
		 setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 ** @return SystemCreationClassName (String)
	 **/
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);	
	}

	/**
	 ** @param pSystemName to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		 if (pSystemName == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 ** @return SystemName (String)
	 **/
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);	
	}

	/**
	 ** @param pCreationClassName to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		 if (pCreationClassName == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 ** @return CreationClassName (String)
	 **/
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);	
	}

	/**
	 ** @param pDeviceID to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		 if (pDeviceID == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 ** @return DeviceID (String)
	 **/
	@Override
	public String getDeviceID() {
		// DeviceID, like the other key strings, is cast straight to String. typeConversion does
		// not list it in propList, because a scalar string needs no parsing.
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);	
	}

	/**
	 ** @param pPowerManagementSupported to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		 if (pPowerManagementSupported == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	/**
	 ** @return PowerManagementSupported (Boolean)
	 **/
	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);	
	}

	/**
	 ** @param pPowerManagementCapabilities to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
		 if (pPowerManagementCapabilities == null) {
		   throw new IllegalArgumentException();
		 }
		 // Array setters check only the array reference for null. Null elements inside the array
		 // are not checked here.
		 setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 ** @return PowerManagementCapabilities (UnsignedInteger16[])
	 **/
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		// On the conversion path, a single string value has already been turned into a one-element
		// array, so this array cast still succeeds for it.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);	
	}

	/**
	 ** @param pAvailability to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		 if (pAvailability == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 ** @return Availability (UnsignedInteger16)
	 **/
	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);	
	}

	/**
	 ** @param pStatusInfo to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		 if (pStatusInfo == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 ** @return StatusInfo (UnsignedInteger16)
	 **/
	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);	
	}

	/**
	 ** @param pLastErrorCode to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		 if (pLastErrorCode == null) {
		   throw new IllegalArgumentException();
		 }
		 // LastErrorCode uses UINT32_T, the same width as ExtendTimeout, and is parsed by
		 // getUnsignedInteger32Value on the conversion path.
		 setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 ** @return LastErrorCode (UnsignedInteger32)
	 **/
	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);	
	}

	/**
	 ** @param pErrorDescription to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		 if (pErrorDescription == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	/**
	 ** @return ErrorDescription (String)
	 **/
	@Override
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);	
	}

	/**
	 ** @param pErrorCleared to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		 if (pErrorCleared == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 ** @return ErrorCleared (Boolean)
	 **/
	@Override
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);	
	}

	/**
	 ** @param pOtherIdentifyingInfo to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
		 if (pOtherIdentifyingInfo == null) {
		   throw new IllegalArgumentException();
		 }
		 // String arrays are stored as STRING_ARRAY_T. An empty array is accepted, since only a
		 // null reference is rejected.
		 setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	/**
	 ** @return OtherIdentifyingInfo (String[])
	 **/
	@Override
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);	
	}

	/**
	 ** @param pPowerOnHours to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		 if (pPowerOnHours == null) {
		   throw new IllegalArgumentException();
		 }
		 // PowerOnHours and TotalPowerOnHours are separate UINT64_T properties. Neither setter
		 // compares the new value with the other property.
		 setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 ** @return PowerOnHours (UnsignedInteger64)
	 **/
	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);	
	}

	/**
	 ** @param pTotalPowerOnHours to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		 if (pTotalPowerOnHours == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	/**
	 ** @return TotalPowerOnHours (UnsignedInteger64)
	 **/
	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);	
	}

	/**
	 ** @param pIdentifyingDescriptions to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
		 if (pIdentifyingDescriptions == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	/**
	 ** @return IdentifyingDescriptions (String[])
	 **/
	@Override
	public String[] getIdentifyingDescriptions() {
		// Returns whatever String[] the instance holds. typeConversion lists this property through
		// getStringArrValue even though its elements are strings, because it is an array rather
		// than a scalar.
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);	
	}

	/**
	 ** @param pAdditionalAvailability to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
		 if (pAdditionalAvailability == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	/**
	 ** @return AdditionalAvailability (UnsignedInteger16[])
	 **/
	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);	
	}

	/**
	 ** @param pMaxQuiesceTime to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		 if (pMaxQuiesceTime == null) {
		   throw new IllegalArgumentException();
		 }
		 // MaxQuiesceTime is a UINT64_T like the counters and hour totals, so it follows the same
		 // UnsignedInteger64 parsing when the instance is converted.
		 setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
	 ** @return MaxQuiesceTime (UnsignedInteger64)
	 **/
	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);	
	}

	/**
	 ** @param pEnabledState to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		 if (pEnabledState == null) {
		   throw new IllegalArgumentException();
		 }
		 // EnabledState, RequestedState and EnabledDefault are all UINT16_T. A value above 65535
		 // cannot be built as an UnsignedInteger16, so the range is enforced before this setter is
		 // reached.
		 setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 ** @return EnabledState (UnsignedInteger16)
	 **/
	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);	
	}

	/**
	 ** @param pOtherEnabledState to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		 if (pOtherEnabledState == null) {
		   throw new IllegalArgumentException();
		 }
		 // OtherEnabledState is a plain string, so unlike EnabledState it has no entry in
		 // typeConversion's propList.
		 setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 ** @return OtherEnabledState (String)
	 **/
	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);	
	}

	/**
	 ** @param pRequestedState to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		 if (pRequestedState == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 ** @return RequestedState (UnsignedInteger16)
	 **/
	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);	
	}

	/**
	 ** @param pEnabledDefault to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		 if (pEnabledDefault == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 ** @return EnabledDefault (UnsignedInteger16)
	 **/
	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);	
	}

	/**
	 ** @param pTimeOfLastStateChange to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		 if (pTimeOfLastStateChange == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 ** @return TimeOfLastStateChange (CIMDateTime)
	 **/
	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);	
	}

	/**
	 ** @param pInstallDate to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		 if (pInstallDate == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 ** @return InstallDate (CIMDateTime)
	 **/
	@Override
	public CIMDateTime getInstallDate() {
		// InstallDate, TimeOfLastStateChange and LastExtended share the CIMDateTime cast. Any of
		// them left null by a failed parse during conversion returns null here.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);	
	}

	/**
	 ** @param pName to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setName(String pName) throws IllegalArgumentException {
		 if (pName == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 ** @return Name (String)
	 **/
	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);	
	}

	/**
	 ** @param pOperationalStatus to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		 if (pOperationalStatus == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 ** @return OperationalStatus (UnsignedInteger16[])
	 **/
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// Returns null when the held value is null, which on the conversion path includes any case
		// where one element of a String[] failed to parse.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);	
	}

	/**
	 ** @param pStatusDescriptions to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		 if (pStatusDescriptions == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 ** @return StatusDescriptions (String[])
	 **/
	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);	
	}

	/**
	 ** @param pStatus to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		 if (pStatus == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 ** @return Status (String)
	 **/
	@Override
	public String getStatus() {
		// Status is a single string and StatusDescriptions is an array. Only the array form is
		// listed in typeConversion.
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);	
	}

	/**
	 ** @param pHealthState to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		 if (pHealthState == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 ** @return HealthState (UnsignedInteger16)
	 **/
	@Override
	public UnsignedInteger16 getHealthState() {
		// HealthState is a single UINT16_T. On the conversion path, an unparsable string leaves it
		// null instead of failing the constructor.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);	
	}

	/**
	 ** @param pInstanceID to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		 if (pInstanceID == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 ** @return InstanceID (String)
	 **/
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);	
	}

	/**
	 ** @param pCaption to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		 if (pCaption == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 ** @return Caption (String)
	 **/
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);	
	}

	/**
	 ** @param pDescription to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		 if (pDescription == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 ** @return Description (String)
	 **/
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);	
	}

	/**
	 ** @param pElementName to set
	 ** @throws IllegalArgumentException 
	 **/
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		 if (pElementName == null) {
		   throw new IllegalArgumentException();
		 }
		 setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 ** @return ElementName (String)
	 **/
	@Override
	public String getElementName() {
		// ElementName, like the other scalar strings, is read with a plain String cast and has no
		// entry in typeConversion.
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);	
	}
	
	/**
	 * Has an empty body, so calling it with any handle, null included, changes no state and never
	 * throws.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {}
	
	
	/**
	 * Builds the stored instance for the conversion path in two steps. First it creates a derived
	 * instance whose listed properties carry typed values from the get...Value helpers. Then it
	 * copies that instance with an object path whose keys are the four key strings. Each helper
	 * returns null when a property is absent or cannot be parsed, so a bad value becomes a null
	 * property instead of stopping construction.
	 */
	private void typeConversion(CIMInstance pInstance)
   {
      // This list must name every property whose CIM type is not string. A property left out keeps
      // its raw value, and if that value is a String, its getter's cast throws ClassCastException.
      // Scalar string properties need no conversion and are not listed.
      CIMProperty<?> [] propList = new CIMProperty[] { 
            new CIMProperty<Boolean>(CPN_LOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_LOCKED)),
            new CIMProperty<Boolean>(CPN_EXTENDED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_EXTENDED)),
            new CIMProperty<UnsignedInteger32>(CPN_EXTENDTIMEOUT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_EXTENDTIMEOUT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTEXTENDED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTEXTENDED)),
            new CIMProperty<UnsignedInteger64>(CPN_IMPORTCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_IMPORTCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_EXPORTCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_EXPORTCOUNT)),
            new CIMProperty<UnsignedInteger16>(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DIRECTION)),
            new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
            new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
            new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
            new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
            new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
            new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
            new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
            new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
            new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
            new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      };
      
      // deriveInstance returns a new instance built from pInstance and propList. The key values
      // below are still read from the original pInstance.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      
      //Now fix the object path too
      CIMProperty<?>[] keyProps = {
            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
      };
      
      // Scheme, host, port, namespace, class name and XML schema name are all copied from the
      // original path. Only the key set is replaced.
      CIMObjectPath op = pInstance.getObjectPath();
      // keyProps follow the order of mKeys. A key whose value is missing or is not a String
      // becomes a key with a null value, because getStringValue returns null in both cases.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      
      // The new path is attached to tempInst rather than pInstance, so the typed property values
      // from propList are kept in the stored instance.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

	/**
	 * Returns the property's Boolean value. A Boolean is returned as is, a String is parsed, and a
	 * missing property gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
   {
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof Boolean)
         {
            propertyValue = (Boolean)property.getValue();
         }
         else
         {
            try {
               // A value that is neither Boolean nor String fails this cast. The
               // ClassCastException is caught below, and the result stays null.
               String strValue = (String)property.getValue();
               // Boolean(String) yields true only for "true" in any letter case. Every other
               // string yields false, and a null value yields null. So "TRUE" gives true,
               // while "yes" or "1" gives false.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch (Throwable th) {
               // Failures are only printed to standard error and not rethrown, so the caller
               // receives a value or null and construction carries on.
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
	
	/**
	 * Returns the property as an UnsignedInteger32, parsing a String when needed. An absent
	 * property, a value of another type, or a string outside 0 to 4294967295 gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger32 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger32)
         {
            propertyValue = (UnsignedInteger32)property.getValue();
         }
         else
         {
            try {
               String strValue = (String)property.getValue();
               // For example, "4096" gives 4096. "-1" or "4294967296" is out of range, so the
               // constructor throws, the catch below prints it and null is returned.
               propertyValue = new UnsignedInteger32(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

	/**
	 * Returns the property as a CIMDateTimeAbsolute. A String is parsed by the CIMDateTimeAbsolute
	 * constructor, and one that constructor rejects is caught and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // A CIMDateTimeInterval value is not a CIMDateTimeAbsolute and not a String, so it fails
         // the cast below and ends as null.
         if (property.getValue() instanceof CIMDateTimeAbsolute)
         {
            propertyValue = (CIMDateTimeAbsolute)property.getValue();
         }
         else
         {
            try {
               String strValue = (String)property.getValue();
               propertyValue = new CIMDateTimeAbsolute(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   
	/**
	 * Follows the same pattern for 64-bit values. "18446744073709551615" parses to the largest
	 * value, while a negative number or a larger one is rejected and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger64)
         {
            propertyValue = (UnsignedInteger64)property.getValue();
         }
         else
         {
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
	 * Follows the same pattern for 16-bit values. "65535" is the largest string accepted, and
	 * "65536" yields null after the parse fails.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger16)
         {
            propertyValue = (UnsignedInteger16)property.getValue();
         }
         else
         {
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
	 * Returns the value only if it is a String. Any other type fails the cast, is printed and
	 * gives null. In this class it is used only for the four object path keys.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
   {
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         try {
            propertyValue = (String)property.getValue();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }

	/**
	 * Returns an UnsignedInteger16 array built from a typed array, a String array or a single
	 * String. The last case wraps the parsed value, so "7" gives a one-element array holding 7.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger16[])
         {
            propertyValue = (UnsignedInteger16[])property.getValue();
         }
         else
         {
            // A String[] value is parsed element by element. If parsing fails partway, the
            // result is null. For example, {"2", "x", "3"} gives null. An empty String[]
            // gives an empty array.
            try {
               if (property.getValue() instanceof String[])
               {
                  String[] strValueArr = (String[])property.getValue();
                  if (null != strValueArr)
                  {
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for (int ndx=0; ndx<propertyValue.length; ndx++)
                     {
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               }
               else
               {
                  // A value that is neither array type is taken as a single String. Any other
                  // type, such as an Integer, fails this cast, and the result is null.
                  String strValue = (String)property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            } catch (Throwable th) {
               th.printStackTrace();
               // Setting the result back to null here means an array already allocated in the
               // String[] branch is not returned half filled.
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }
   
	/**
	 * Calls SetPowerState on the stored object path with the power state and time as inputs. It
	 * returns the method's return value cast to UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		try {
		    CIMArgument<?>[] inParams = {
		    	new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
		    	new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
		    };
		    CIMArgument<?>[] outParams = null; // TODO Specify method output parameters
		    Object obj = null;
		    // No output arguments are collected, so only the return value reaches the caller.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
		    // A null return passes the cast and is returned as null. A return of another type
		    // throws ClassCastException, which the catch turns into a WBEMException.
		    return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure, including a WBEMException from the call itself, is replaced by a new
			// WBEMException with code CIM_ERR_FAILED and no cause. Callers therefore see one error
			// code whatever went wrong.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes Reset with no input arguments. The return value and error handling work as in
	 * setPowerState.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try {
		    CIMArgument<?>[] inParams = null; // TODO Specify method input parameters
		    CIMArgument<?>[] outParams = null; // TODO Specify method output parameters
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
		    return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes EnableDevice with the single Enabled flag. Unlike the property setters, no null
	 * check is made on pEnabled here.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
		    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
		    CIMArgument<?>[] outParams = null; // TODO Specify method output parameters
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
		    return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes OnlineDevice with the Online flag, following the same call, cast and error pattern
	 * as enableDevice.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
		    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
		    CIMArgument<?>[] outParams = null; // TODO Specify method output parameters
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
		    return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes QuiesceDevice with the Quiesce flag. The pattern matches enableDevice.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
		    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
		    CIMArgument<?>[] outParams = null; // TODO Specify method output parameters
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
		    return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes SaveProperties with no arguments on the current object path. Nothing from the call
	 * is written back into mCimInstance.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
		    CIMArgument<?>[] inParams = null; // TODO Specify method input parameters
		    CIMArgument<?>[] outParams = null; // TODO Specify method output parameters
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
		    return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes RestoreProperties with no arguments. The held instance is not read again afterwards,
	 * so the getters keep returning the values held before the call.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
		    CIMArgument<?>[] inParams = null; // TODO Specify method input parameters
		    CIMArgument<?>[] outParams = null; // TODO Specify method output parameters
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
		    return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes RequestStateChange with the requested state and the timeout period as its input
	 * arguments, and returns the method's return value cast to UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
		    CIMArgument<?>[] inParams = {
		    	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
		    	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		    };
		    CIMArgument<?>[] outParams = null; // TODO Specify method output parameters
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
		    return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
