/*
 * Wraps one CIM instance of the refrigeration device class behind typed getters and setters, and
 * sends that instance's CIM methods to the server through a WBEMClient. The constructor chooses
 * how the instance is stored. When the client's toString contains WSManClient, typeConversion
 * rebuilds it so numeric, boolean, datetime and string-array values carry the Java types their CIM
 * types need, and rebuilds the object path from the four key properties; any other client's
 * instance is stored as given. Getters read mCimInstance and cast, and setters refuse null and
 * pass each value with its CIM type to setPropertyValue. Each method wrapper calls invokeMethod on
 * the current object path and casts the reply to UnsignedInteger32, turning any failure into a
 * generic WBEMException.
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
 * Relies on members inherited through CIMBase (mCimInstance, mWBEMClient, setCIMInstance,
 * setPropertyValue), so every accessor and wrapper works on whatever instance setCIMInstance last
 * stored.
 */
public class Refrigeration extends CIMBase implements CIM_Refrigeration {

    /**
     * Constant returned by getClassVersion; no other code in this class reads it.
     */
    private static final String mClassVersion = "2.6.0";

    /**
     * The four key names, in the order getKeyPropertyNames returns them. typeConversion builds its
     * keyProps from the CPN_ constants rather than from this array, so a change to the keys must
     * be made in both places.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID",
   };

        /**
         * Property names shared by the typed accessors and typeConversion. Each must match the
         * name the server uses, because every lookup through getProperty and getPropertyValue is
         * by this string.
         */
        private static final String CPN_ACTIVECOOLING = "ActiveCooling";
        /**
         * These four key names also make up mKeys and the keyProps array that typeConversion
         * places in the rebuilt object path.
         */
        private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";private static final String CPN_SYSTEMNAME = "SystemName";private static final String CPN_CREATIONCLASSNAME = "CreationClassName";private static final String CPN_DEVICEID = "DeviceID";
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
        /**
         * InstanceID, Caption and Description are neither keys nor in typeConversion's property
         * list, so on the WSManClient path they keep whatever value the incoming instance held.
         */
        private static final String CPN_INSTANCEID = "InstanceID";private static final String CPN_CAPTION = "Caption";private static final String CPN_DESCRIPTION = "Description";
        private static final String CPN_ELEMENTNAME = "ElementName";


    /**
     * The branch below is chosen by text in the client's toString, so a client class whose
     * toString lacks WSManClient skips conversion entirely. A null client fails at the toString
     * call.
     */
    public Refrigeration(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        
        // typeConversion ends with its own setCIMInstance call, so both branches finish by storing
        // an instance through setCIMInstance before the constructor returns.
        if(pWBEMClient.toString().contains("WSManClient")) { typeConversion(pCIMInstance);}
        else {
                setCIMInstance(pCIMInstance);
        }

    }

    /**
     * Get the class version field in the class.
     */
    public String getClassVersion()
    {
      // The same literal is returned for every instance.
      return mClassVersion;
    }

    /**
     * Get an array of key property names for this class.
     */
    public String[] getKeyPropertyNames()
    {
      // Returns the static array itself, not a copy, so the one array is shared by all instances.
      return mKeys;
    }

        /**
         * Set the ActiveCooling property
         * @param: Boolean pActiveCooling
         */
        public void setActiveCooling(Boolean pActiveCooling) throws IllegalArgumentException
        {
          // Null is refused, so no property can be set to null through these setters. Every setter
          // in this class makes the same check before it calls setPropertyValue.
          if (pActiveCooling == null) {
             throw new IllegalArgumentException();
          }

          // The CIM type passed here must agree with the Java type of the value; BOOLEAN_T pairs
          // with a Boolean.
          setPropertyValue(CPN_ACTIVECOOLING
            ,CIMDataType.BOOLEAN_T, pActiveCooling);


        }

        /**
         * Get the ActiveCooling property
         * @return: Boolean
         */
        public Boolean getActiveCooling() {
            // The cast holds when the stored value is a Boolean. typeConversion ensures this on
            // the WSManClient path; from another client, a value held as a String would throw
            // ClassCastException here.
            return (Boolean)mCimInstance.getPropertyValue(CPN_ACTIVECOOLING);

        }

        /**
         * Set the SystemCreationClassName property
         * @param: String pSystemCreationClassName
         */
        public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
        {
          if (pSystemCreationClassName == null) {
             throw new IllegalArgumentException();
          }

          // Sets the instance property only; whether the object path's copy of this key follows
          // depends on setPropertyValue.
          setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME
            ,CIMDataType.STRING_T, pSystemCreationClassName);


        }

        /**
         * Get the SystemCreationClassName property
         * @return: String
         */
        public String getSystemCreationClassName() {
            // Reads the instance property, not the key in the object path. typeConversion rebuilds
            // only the path's copy of this key, so the property keeps the value the incoming
            // instance held.
            return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);

        }





        /**
         * Set the SystemName property
         * @param: String pSystemName
         */
        public void setSystemName(String pSystemName) throws IllegalArgumentException
        {
          if (pSystemName == null) {
             throw new IllegalArgumentException();
          }

          // Key property, stored as STRING_T like the other three keys.
          setPropertyValue(CPN_SYSTEMNAME
            ,CIMDataType.STRING_T, pSystemName);


        }

        /**
         * Get the SystemName property
         * @return: String
         */
        public String getSystemName() {
            // Like the other key getters, this returns the property value, which may differ from
            // the key value in the rebuilt object path when the incoming key was not a String.
            return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);

        }





        /**
         * Set the CreationClassName property
         * @param: String pCreationClassName
         */
        public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
        {
          if (pCreationClassName == null) {
             throw new IllegalArgumentException();
          }

          // Key property; an empty string passes the null check and is stored as given.
          setPropertyValue(CPN_CREATIONCLASSNAME
            ,CIMDataType.STRING_T, pCreationClassName);


        }

        /**
         * Get the CreationClassName property
         * @return: String
         */
        public String getCreationClassName() {
            // Returns null when the stored value is null; the cast does not reject it.
            return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);

        }





        /**
         * Set the DeviceID property
         * @param: String pDeviceID
         */
        public void setDeviceID(String pDeviceID) throws IllegalArgumentException
        {
          if (pDeviceID == null) {
             throw new IllegalArgumentException();
          }

          // Last of the four keys in mKeys order.
          setPropertyValue(CPN_DEVICEID
            ,CIMDataType.STRING_T, pDeviceID);


        }

        /**
         * Get the DeviceID property
         * @return: String
         */
        public String getDeviceID() {
            // The cast to String holds on either constructor path, because typeConversion leaves
            // this property as it arrived.
            return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);

        }





        /**
         * Set the PowerManagementSupported property
         * @param: Boolean pPowerManagementSupported
         */
        public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
        {
          if (pPowerManagementSupported == null) {
             throw new IllegalArgumentException();
          }

          // Stored as BOOLEAN_T, the same as ActiveCooling and ErrorCleared.
          setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED
            ,CIMDataType.BOOLEAN_T, pPowerManagementSupported);


        }

        /**
         * Get the PowerManagementSupported property
         * @return: Boolean
         */
        public Boolean getPowerManagementSupported() {
            // On the WSManClient path a string value was parsed by getBooleanValue, so text other
            // than true in any case reads back as FALSE.
            return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);

        }

        /**
         * Set the PowerManagementCapabilities property
         * @param: UnsignedInteger16[] pPowerManagementCapabilities
         */
        public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
        {
          if (pPowerManagementCapabilities == null) {
             throw new IllegalArgumentException();
          }

          // An empty array passes, since only null is refused, and it is stored as an empty
          // UINT16_ARRAY_T value.
          setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES
            ,CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);


        }

        /**
         * Get the PowerManagementCapabilities property
         * @return: UnsignedInteger16[]
         */
        public UnsignedInteger16[] getPowerManagementCapabilities() {
            // After typeConversion, the array is null if a string element failed to parse.
            return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);

        }

        /**
         * Set the Availability property
         * @param: UnsignedInteger16 pAvailability
         */
        public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
        {
          if (pAvailability == null) {
             throw new IllegalArgumentException();
          }

          // UnsignedInteger16 already confines the value to 0 through 65535, so this setter makes
          // no range check.
          setPropertyValue(CPN_AVAILABILITY
            ,CIMDataType.UINT16_T, pAvailability);


        }

        /**
         * Get the Availability property
         * @return: UnsignedInteger16
         */
        public UnsignedInteger16 getAvailability() {
            // On the WSManClient path this is null when the incoming string failed to parse; for
            // example "70000" is above the 16-bit maximum of 65535.
            return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);

        }

        /**
         * Set the StatusInfo property
         * @param: UnsignedInteger16 pStatusInfo
         */
        public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
        {
          if (pStatusInfo == null) {
             throw new IllegalArgumentException();
          }

          // Same UINT16_T handling as Availability.
          setPropertyValue(CPN_STATUSINFO
            ,CIMDataType.UINT16_T, pStatusInfo);


        }

        /**
         * Get the StatusInfo property
         * @return: UnsignedInteger16
         */
        public UnsignedInteger16 getStatusInfo() {
            // A value held as a plain String, from a client other than WSManClient, throws
            // ClassCastException at this cast.
            return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);

        }

        /**
         * Set the LastErrorCode property
         * @param: UnsignedInteger32 pLastErrorCode
         */
        public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
        {
          if (pLastErrorCode == null) {
             throw new IllegalArgumentException();
          }

          // Stored as UINT32_T, the one 32-bit property in this class.
          setPropertyValue(CPN_LASTERRORCODE
            ,CIMDataType.UINT32_T, pLastErrorCode);


        }

        /**
         * Get the LastErrorCode property
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 getLastErrorCode() {
            // On the WSManClient path, "4294967296", one past the 32-bit maximum, fails to parse
            // and reads back as null.
            return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);

        }

        /**
         * Set the ErrorDescription property
         * @param: String pErrorDescription
         */
        public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
        {
          if (pErrorDescription == null) {
             throw new IllegalArgumentException();
          }

          // ErrorDescription is not in typeConversion's list, so its incoming value is kept
          // unchanged.
          setPropertyValue(CPN_ERRORDESCRIPTION
            ,CIMDataType.STRING_T, pErrorDescription);


        }

        /**
         * Get the ErrorDescription property
         * @return: String
         */
        public String getErrorDescription() {
            // Returned exactly as the incoming instance or a later setter left it.
            return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);

        }

        /**
         * Set the ErrorCleared property
         * @param: Boolean pErrorCleared
         */
        public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
        {
          if (pErrorCleared == null) {
             throw new IllegalArgumentException();
          }

          // Stored as BOOLEAN_T.
          setPropertyValue(CPN_ERRORCLEARED
            ,CIMDataType.BOOLEAN_T, pErrorCleared);


        }

        /**
         * Get the ErrorCleared property
         * @return: Boolean
         */
        public Boolean getErrorCleared() {
            // Unlike the numeric conversions, a text value here never reads back as null after
            // conversion; only a null value or a value that is neither Boolean nor String does.
            return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);

        }

        /**
         * Set the OtherIdentifyingInfo property
         * @param: String[] pOtherIdentifyingInfo
         */
        public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
        {
          if (pOtherIdentifyingInfo == null) {
             throw new IllegalArgumentException();
          }

          // String arrays are stored as STRING_ARRAY_T; elements are not checked, so null elements
          // inside a non-null array pass.
          setPropertyValue(CPN_OTHERIDENTIFYINGINFO
            ,CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);


        }

        /**
         * Get the OtherIdentifyingInfo property
         * @return: String[]
         */
        public String[] getOtherIdentifyingInfo() {
            // On the WSManClient path this value came through getStringArrValue during conversion.
            return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);

        }

        /**
         * Set the PowerOnHours property
         * @param: UnsignedInteger64 pPowerOnHours
         */
        public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
        {
          if (pPowerOnHours == null) {
             throw new IllegalArgumentException();
          }

          // UINT64_T holds 0 through 18446744073709551615.
          setPropertyValue(CPN_POWERONHOURS
            ,CIMDataType.UINT64_T, pPowerOnHours);


        }

        /**
         * Get the PowerOnHours property
         * @return: UnsignedInteger64
         */
        public UnsignedInteger64 getPowerOnHours() {
            // Null on the WSManClient path when the incoming string was not a decimal number in
            // the unsigned 64-bit range.
            return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);

        }

        /**
         * Set the TotalPowerOnHours property
         * @param: UnsignedInteger64 pTotalPowerOnHours
         */
        public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
        {
          if (pTotalPowerOnHours == null) {
             throw new IllegalArgumentException();
          }

          // Same UINT64_T handling as PowerOnHours.
          setPropertyValue(CPN_TOTALPOWERONHOURS
            ,CIMDataType.UINT64_T, pTotalPowerOnHours);


        }

        /**
         * Get the TotalPowerOnHours property
         * @return: UnsignedInteger64
         */
        public UnsignedInteger64 getTotalPowerOnHours() {
            // Both hour counters are read the same way; one is not derived from the other.
            return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);

        }

        /**
         * Set the IdentifyingDescriptions property
         * @param: String[] pIdentifyingDescriptions
         */
        public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
        {
          if (pIdentifyingDescriptions == null) {
             throw new IllegalArgumentException();
          }

          // Stored as STRING_ARRAY_T, the same as OtherIdentifyingInfo.
          setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS
            ,CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);


        }

        /**
         * Get the IdentifyingDescriptions property
         * @return: String[]
         */
        public String[] getIdentifyingDescriptions() {
            // Converted through getStringArrValue on the WSManClient path.
            return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);

        }

        /**
         * Set the AdditionalAvailability property
         * @param: UnsignedInteger16[] pAdditionalAvailability
         */
        public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
        {
          if (pAdditionalAvailability == null) {
             throw new IllegalArgumentException();
          }

          // Stored as UINT16_ARRAY_T.
          setPropertyValue(CPN_ADDITIONALAVAILABILITY
            ,CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);


        }

        /**
         * Get the AdditionalAvailability property
         * @return: UnsignedInteger16[]
         */
        public UnsignedInteger16[] getAdditionalAvailability() {
            // On the WSManClient path a single string such as "3" has already become the
            // one-element array [3].
            return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);

        }

        /**
         * Set the MaxQuiesceTime property
         * @param: UnsignedInteger64 pMaxQuiesceTime
         */
        public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
        {
          if (pMaxQuiesceTime == null) {
             throw new IllegalArgumentException();
          }

          // Stored as UINT64_T.
          setPropertyValue(CPN_MAXQUIESCETIME
            ,CIMDataType.UINT64_T, pMaxQuiesceTime);


        }

        /**
         * Get the MaxQuiesceTime property
         * @return: UnsignedInteger64
         */
        public UnsignedInteger64 getMaxQuiesceTime() {
            // Null after conversion when the incoming text did not parse as an unsigned 64-bit
            // value.
            return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);

        }

        /**
         * Set the EnabledState property
         * @param: UnsignedInteger16 pEnabledState
         */
        public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
        {
          if (pEnabledState == null) {
             throw new IllegalArgumentException();
          }

          // Stored as UINT16_T; this sets only the local property value.
          setPropertyValue(CPN_ENABLEDSTATE
            ,CIMDataType.UINT16_T, pEnabledState);


        }

        /**
         * Get the EnabledState property
         * @return: UnsignedInteger16
         */
        public UnsignedInteger16 getEnabledState() {
            // Converted by getUnsignedInteger16Value on the WSManClient path.
            return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);

        }

        /**
         * Set the OtherEnabledState property
         * @param: String pOtherEnabledState
         */
        public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
        {
          if (pOtherEnabledState == null) {
             throw new IllegalArgumentException();
          }

          // Not in typeConversion's list; kept as received.
          setPropertyValue(CPN_OTHERENABLEDSTATE
            ,CIMDataType.STRING_T, pOtherEnabledState);


        }

        /**
         * Get the OtherEnabledState property
         * @return: String
         */
        public String getOtherEnabledState() {
            // The cast to String holds on both constructor paths, since this property is never
            // converted.
            return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);

        }

        /**
         * Set the RequestedState property
         * @param: UnsignedInteger16 pRequestedState
         */
        public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
        {
          if (pRequestedState == null) {
             throw new IllegalArgumentException();
          }

          // Changes only the property value and does not call requestStateChange, which is the
          // wrapper that invokes the server method.
          setPropertyValue(CPN_REQUESTEDSTATE
            ,CIMDataType.UINT16_T, pRequestedState);


        }

        /**
         * Get the RequestedState property
         * @return: UnsignedInteger16
         */
        public UnsignedInteger16 getRequestedState() {
            // Reads the stored property, which is separate from the RequestedState argument that
            // requestStateChange sends.
            return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);

        }

        /**
         * Set the EnabledDefault property
         * @param: UnsignedInteger16 pEnabledDefault
         */
        public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
        {
          if (pEnabledDefault == null) {
             throw new IllegalArgumentException();
          }

          // Stored as UINT16_T.
          setPropertyValue(CPN_ENABLEDDEFAULT
            ,CIMDataType.UINT16_T, pEnabledDefault);


        }

        /**
         * Get the EnabledDefault property
         * @return: UnsignedInteger16
         */
        public UnsignedInteger16 getEnabledDefault() {
            // Null after conversion when the incoming string was out of the 16-bit range or not
            // numeric.
            return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);

        }

        /**
         * Set the TimeOfLastStateChange property
         * @param: CIMDateTime pTimeOfLastStateChange
         */
        public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
        {
          if (pTimeOfLastStateChange == null) {
             throw new IllegalArgumentException();
          }

          // DATETIME_T accepts either CIMDateTime kind here, while typeConversion keeps only
          // absolute values.
          setPropertyValue(CPN_TIMEOFLASTSTATECHANGE
            ,CIMDataType.DATETIME_T, pTimeOfLastStateChange);


        }

        /**
         * Get the TimeOfLastStateChange property
         * @return: CIMDateTime
         */
        public CIMDateTime getTimeOfLastStateChange() {
            // After conversion this is a CIMDateTimeAbsolute or null; an interval value fails the
            // String cast in getCIMDateTimeAbsoluteValue and becomes null.
            return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);

        }

        /**
         * Set the InstallDate property
         * @param: CIMDateTime pInstallDate
         */
        public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
        {
          if (pInstallDate == null) {
             throw new IllegalArgumentException();
          }

          // Stored as DATETIME_T, like TimeOfLastStateChange.
          setPropertyValue(CPN_INSTALLDATE
            ,CIMDataType.DATETIME_T, pInstallDate);


        }

        /**
         * Get the InstallDate property
         * @return: CIMDateTime
         */
        public CIMDateTime getInstallDate() {
            // Converted by getCIMDateTimeAbsoluteValue on the WSManClient path.
            return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);

        }

        /**
         * Set the Name property
         * @param: String pName
         */
        public void setName(String pName) throws IllegalArgumentException
        {
          if (pName == null) {
             throw new IllegalArgumentException();
          }

          // Name is not a key here and is not converted.
          setPropertyValue(CPN_NAME
            ,CIMDataType.STRING_T, pName);


        }

        /**
         * Get the Name property
         * @return: String
         */
        public String getName() {
            // Returned as the incoming instance held it.
            return (String)mCimInstance.getPropertyValue(CPN_NAME);

        }

        /**
         * Set the OperationalStatus property
         * @param: UnsignedInteger16[] pOperationalStatus
         */
        public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
        {
          if (pOperationalStatus == null) {
             throw new IllegalArgumentException();
          }

          // Stored as UINT16_ARRAY_T.
          setPropertyValue(CPN_OPERATIONALSTATUS
            ,CIMDataType.UINT16_ARRAY_T, pOperationalStatus);


        }

        /**
         * Get the OperationalStatus property
         * @return: UnsignedInteger16[]
         */
        public UnsignedInteger16[] getOperationalStatus() {
            // Converted by getUnsignedInteger16ArrValue, so a single incoming string arrives as a
            // one-element array.
            return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);

        }

        /**
         * Set the StatusDescriptions property
         * @param: String[] pStatusDescriptions
         */
        public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
        {
          if (pStatusDescriptions == null) {
             throw new IllegalArgumentException();
          }

          // Stored as STRING_ARRAY_T.
          setPropertyValue(CPN_STATUSDESCRIPTIONS
            ,CIMDataType.STRING_ARRAY_T, pStatusDescriptions);


        }

        /**
         * Get the StatusDescriptions property
         * @return: String[]
         */
        public String[] getStatusDescriptions() {
            // Converted by getStringArrValue on the WSManClient path.
            return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);

        }

        /**
         * Set the Status property
         * @param: String pStatus
         */
        public void setStatus(String pStatus) throws IllegalArgumentException
        {
          if (pStatus == null) {
             throw new IllegalArgumentException();
          }

          // Plain string property; it is not converted.
          setPropertyValue(CPN_STATUS
            ,CIMDataType.STRING_T, pStatus);


        }

        /**
         * Get the Status property
         * @return: String
         */
        public String getStatus() {
            // Returned as received.
            return (String)mCimInstance.getPropertyValue(CPN_STATUS);

        }

        /**
         * Set the HealthState property
         * @param: UnsignedInteger16 pHealthState
         */
        public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
        {
          if (pHealthState == null) {
             throw new IllegalArgumentException();
          }

          // Stored as UINT16_T.
          setPropertyValue(CPN_HEALTHSTATE
            ,CIMDataType.UINT16_T, pHealthState);


        }

        /**
         * Get the HealthState property
         * @return: UnsignedInteger16
         */
        public UnsignedInteger16 getHealthState() {
            // Null after conversion when the incoming value could not be parsed as a 16-bit
            // unsigned number.
            return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);

        }

        /**
         * Set the InstanceID property
         * @param: String pInstanceID
         */
        public void setInstanceID(String pInstanceID) throws IllegalArgumentException
        {
          if (pInstanceID == null) {
             throw new IllegalArgumentException();
          }

          // InstanceID is not among the keys in mKeys, so setting it does not touch the key list.
          setPropertyValue(CPN_INSTANCEID
            ,CIMDataType.STRING_T, pInstanceID);


        }

        /**
         * Get the InstanceID property
         * @return: String
         */
        public String getInstanceID() {
            // Never converted, so it is returned as the incoming instance held it.
            return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);

        }





        /**
         * Set the Caption property
         * @param: String pCaption
         */
        public void setCaption(String pCaption) throws IllegalArgumentException
        {
          if (pCaption == null) {
             throw new IllegalArgumentException();
          }

          // Stored as STRING_T.
          setPropertyValue(CPN_CAPTION
            ,CIMDataType.STRING_T, pCaption);


        }

        /**
         * Get the Caption property
         * @return: String
         */
        public String getCaption() {
            // Not converted.
            return (String)mCimInstance.getPropertyValue(CPN_CAPTION);

        }





        /**
         * Set the Description property
         * @param: String pDescription
         */
        public void setDescription(String pDescription) throws IllegalArgumentException
        {
          if (pDescription == null) {
             throw new IllegalArgumentException();
          }

          // Stored as STRING_T.
          setPropertyValue(CPN_DESCRIPTION
            ,CIMDataType.STRING_T, pDescription);


        }

        /**
         * Get the Description property
         * @return: String
         */
        public String getDescription() {
            // Not converted.
            return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);

        }





        /**
         * Set the ElementName property
         * @param: String pElementName
         */
        public void setElementName(String pElementName) throws IllegalArgumentException
        {
          if (pElementName == null) {
             throw new IllegalArgumentException();
          }

          // Stored as STRING_T.
          setPropertyValue(CPN_ELEMENTNAME
            ,CIMDataType.STRING_T, pElementName);


        }

        /**
         * Get the ElementName property
         * @return: String
         */
        public String getElementName() {
            // Not converted.
            return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);

        }




    /**
     * Does no work; all state is set up by the constructor.
     */
    public void initialize(ProviderHandle pHandle) throws javax.wbem.WBEMException
    {
    }


    /**
     * Rebuilds the instance with each numeric, boolean and datetime property set to the Java type
     * its CIM type requires. Values that arrive as strings are parsed. A property that is absent
     * or cannot be parsed is given a null value of the right CIM type. Scalar string properties such
     * as Name and Caption are not in the list, so they keep whatever pInstance holds.
     */
    private void typeConversion(CIMInstance pInstance)
    {    

        // The helpers run in array order. Each helper defined below catches its own parse or cast
        // failure and returns null, so one bad property does not stop the others from being built.
        CIMProperty<?> [] propList = {
            new CIMProperty(CPN_ACTIVECOOLING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ACTIVECOOLING)), 
            new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)), 
            new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)), 
            new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)), 
            new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)), 
            new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)), 
            new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)), 
            new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)), 
            new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)), 
            new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)), 
            new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)), 
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)), 
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)), 
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)), 
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)), 
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), 
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), 
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)), 
            new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
        
        // Properties are applied first and the result is kept in tempInst. The keys below are
        // still read from pInstance, not from tempInst.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Keys are read as plain strings. A key whose value is not a String prints a stack trace
        // and enters the path as null.
        CIMProperty<?> [] keyProps = 
        {
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),         
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),         
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),         
            new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),         
        };        
        
        // Scheme, host, port, namespace, class name and XML schema name are carried over from the
        // incoming path; only the key list is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The second derivation swaps in the rebuilt path. setCIMInstance then stores the result,
        // which every getter, setter and method wrapper reads afterwards.
        setCIMInstance(tempInst.deriveInstance(derivedOP));        
    }
    
    /**
     * Returns the Boolean as is, parses a String, and otherwise returns null: when the property is
     * missing, when its value is null, or when its value is another type that fails the String
     * cast.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            // getValue is called again below instead of being kept in a local; both calls read the
            // same property.
            if(property.getValue() instanceof java.lang.Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                // When the value is not already a Boolean it is cast to String and parsed. Only
                // "true", in any case, gives TRUE; any other text, such as "yes" or "1", gives
                // FALSE. A property that is present but holds null gives null.
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new java.lang.Boolean(strValue);
                }
                catch(Throwable th)
                {
                    // The trace goes to standard error and the method falls through with
                    // propertyValue still null.
                    th.printStackTrace();
                }
            }
        }        
        
        return propertyValue;
    }
    
    /**
     * Used only for the four key properties; a value of any other type fails the cast and yields
     * null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th)
            {
                // Printed to standard error; propertyValue stays null.
                th.printStackTrace();
            }
        }        
        
        return propertyValue;
    }
    
    
    /**
     * Accepts three shapes: an UnsignedInteger16 array, kept as is; a String array, parsed element
     * by element; or one value treated as a single string.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            // The existing array object is returned, not a copy.
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null)
                        {
                            // If element 1 of ["2","x","4"] fails to parse, the loop stops and the
                            // catch below makes the result null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            
                            for(int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                // Each element must be decimal text in 0 through 65535. For
                                // example ["1","2"] becomes [1,2].
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }                            
                        }
                    }
                    else
                    {
                        // A single string such as "5" becomes [5]. A value of another type, such
                        // as Integer, fails the String cast and ends as null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    // Without this reset, a String array whose element failed would be returned
                    // partly filled, with null slots from that element onward.
                    propertyValue = null;
                }
            }
        }        
        
        return propertyValue;
    }
    
    /**
     * Same pattern as the other scalar helpers: a typed value is kept, a String is parsed, and a
     * failure leaves null. "65535" parses; "65536" or "-1" throws and the result stays null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                    // Printed to standard error; propertyValue stays null.
                    th.printStackTrace();
                }
            }
        }        
        
        return propertyValue;
    }
    
    /**
     * As getUnsignedInteger16Value, but for the range 0 through 4294967295.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // "4294967295" parses; "4294967296" is out of range, so the constructor throws
                    // and null is returned.
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }        
        
        return propertyValue;
    }
    
    /**
     * As the other numeric helpers, for 0 through 18446744073709551615; text with a sign or a
     * decimal point fails.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }        
        
        return propertyValue;
    }    
    
    /**
     * Keeps a CIMDateTimeAbsolute, parses a String, and returns null for anything else, including
     * a CIMDateTimeInterval, which fails the String cast.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The string must be in CIM absolute datetime form; other text makes the
                    // constructor throw, and the result stays null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }        
        
        return propertyValue;
    }    

        /**
         * Method setPowerState invoked for the instance
         * @param: UnsignedInteger16 pPowerState
         * @param: CIMDateTime pTime
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
        {
           // Any failure becomes WBEMException(CIM_ERR_FAILED), whether it comes from the remote call or from a
           // non-UnsignedInteger32 result that fails the cast, and the original Throwable is not
           // attached. A null result passes the cast and is returned as null.
           try {
           // Parameter names must match the CIM method's parameter names, because the server binds
           // arguments by name. Neither argument is checked for null.
           CIMArgument<?>[] inParams = {
               new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
               new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
           };
           // outParams stays null, so only the method's return value reaches the caller.
           CIMArgument<?>[] outParams = null;
           Object obj = null;

                   // The object path is read at call time, so on the WSManClient path it is the
                   // path rebuilt from the keys in typeConversion.
                   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
           
           return (UnsignedInteger32)obj;
         }
         catch(Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
        }

        /**
         * Method reset invoked for the instance
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 reset() throws WBEMException
        {
           // Same wrapper pattern, but with no arguments.
           try {
           // Reset takes no input, so null is sent rather than an empty array.
           CIMArgument<?>[] inParams = null;
           CIMArgument<?>[] outParams = null;
           Object obj = null;

                   // The result is cast below; a null reply is returned as null.
                   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
           
           // A reply that is not an UnsignedInteger32 throws ClassCastException, which the catch
           // converts to CIM_ERR_FAILED.
           return (UnsignedInteger32)obj;
         }
         catch(Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
        }

        /**
         * Method enableDevice invoked for the instance
         * @param: Boolean pEnabled
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
        {
           // The catch replaces any failure with a bare CIM_ERR_FAILED and does not attach the
           // cause.
           try {
           // Unlike the property setters, this wrapper does not refuse a null argument.
           CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
           CIMArgument<?>[] outParams = null;
           Object obj = null;

                   // Calls EnableDevice on the stored instance's path.
                   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
           
           return (UnsignedInteger32)obj;
         }
         catch(Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
        }

        /**
         * Method onlineDevice invoked for the instance
         * @param: Boolean pOnline
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
        {
           // The catch replaces any failure with a bare CIM_ERR_FAILED.
           try {
           // The single Boolean argument is named Online; a null value is not refused.
           CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
           CIMArgument<?>[] outParams = null;
           Object obj = null;

                   // Calls OnlineDevice on the stored instance's path.
                   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
           
           return (UnsignedInteger32)obj;
         }
         catch(Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
        }

        /**
         * Method quiesceDevice invoked for the instance
         * @param: Boolean pQuiesce
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
        {
           // The catch replaces any failure with a bare CIM_ERR_FAILED.
           try {
           // The single Boolean argument is named Quiesce and is not checked for null.
           CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
           CIMArgument<?>[] outParams = null;
           Object obj = null;

                   // Calls QuiesceDevice on the stored instance's path.
                   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
           
           return (UnsignedInteger32)obj;
         }
         catch(Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
        }

        /**
         * Method saveProperties invoked for the instance
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 saveProperties() throws WBEMException
        {
           // The catch replaces any failure with a bare CIM_ERR_FAILED, without the cause.
           try {
           // No input arguments, so null is sent.
           CIMArgument<?>[] inParams = null;
           CIMArgument<?>[] outParams = null;
           Object obj = null;

                   // Calls SaveProperties on the stored instance's path.
                   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
           
           return (UnsignedInteger32)obj;
         }
         catch(Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
        }

        /**
         * Method restoreProperties invoked for the instance
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 restoreProperties() throws WBEMException
        {
           // The catch replaces any failure with a bare CIM_ERR_FAILED, without the cause.
           try {
           // No input arguments, so null is sent.
           CIMArgument<?>[] inParams = null;
           CIMArgument<?>[] outParams = null;
           Object obj = null;

                   // Calls RestoreProperties on the stored instance's path.
                   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
           
           return (UnsignedInteger32)obj;
         }
         catch(Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
        }

        /**
         * Method requestStateChange invoked for the instance
         * @param: UnsignedInteger16 pRequestedState
         * @param: CIMObjectPath pJob
         * @param: CIMDateTime pTimeoutPeriod
         * @return: UnsignedInteger32
         */
        public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
        {
           // Failures are reported only through WBEMException(CIM_ERR_FAILED). A caller can't tell a remote
           // error from a local cast failure.
           try {
           // RequestedState is sent as UINT16_T and TimeoutPeriod as DATETIME_T; either
           // CIMDateTime kind fits that type.
           CIMArgument<?>[] inParams = {
               new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
               new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
           };
           CIMArgument<?>[] outParams = null;
           Object obj = null;

                   // Invokes RequestStateChange on the current path; this does not update the
                   // local RequestedState property.
                   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
           
           return (UnsignedInteger32)obj;
         }
         catch(Throwable t) {
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
        }


}
