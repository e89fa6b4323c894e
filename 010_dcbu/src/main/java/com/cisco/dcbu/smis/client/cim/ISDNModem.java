/*
 * Wraps one CIM instance of an ISDN modem device so callers can read and write its properties
 * through typed getters and setters and call its extrinsic methods over a WBEM client. The
 * constructor takes one of two paths. For a client whose toString contains WSManClient,
 * typeConversion parses the property values into CIM types and rebuilds the object path from the
 * four key properties. For any other client, the instance is stored as given. Getters read the
 * inherited mCimInstance, setters reject null before calling setPropertyValue, and the method
 * wrappers send named arguments to invokeMethod on the instance's object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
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
 * The class keeps no mutable state of its own beyond what CIMBase holds. Every getter and every
 * method wrapper works on the inherited mCimInstance and mWBEMClient, so whatever instance the
 * constructor stores is what all later calls read and address.
 */
public class ISDNModem extends CIMBase implements CIM_ISDNModem
{
        /**
         * Returned unchanged by getClassVersion; nothing else in this class reads it.
         */
        private static final String mClassVersion = "2.6.0";
        /**
         * Key property names in the order getKeyPropertyNames reports them. typeConversion builds
         * its object-path keys from the same four names in the same order, so keep the two lists
         * in step when either one changes.
         */
        private static final String[] mKeys = new String[] {
                "SystemCreationClassName",
                "SystemName",
                "CreationClassName",
                "DeviceID"
        };


        /**
         * Property-name constants used by the setters, the getters and typeConversion. A property
         * is parsed into its CIM type on the WSMan path only if its constant also appears in
         * typeConversion's list.
         */
        private static final String CPN_FALLBACKENABLED = "FallbackEnabled";
        private static final String CPN_COMPRESSIONSUPPORTED = "CompressionSupported";
        private static final String CPN_OTHERCOMPRESSIONDESCRIPTION = "OtherCompressionDescription";
        private static final String CPN_COMPRESSIONINFO = "CompressionInfo";
        private static final String CPN_OTHERCOMPRESSIONINFODESCRIPTION = "OtherCompressionInfoDescription";

        private static final String CPN_MODULATIONSUPPORTED = "ModulationSupported";
        private static final String CPN_OTHERMODULATIONDESCRIPTION = "OtherModulationDescription";
        private static final String CPN_MODULATIONSCHEME = "ModulationScheme";
        private static final String CPN_OTHERSCHEMEDESCRIPTION = "OtherSchemeDescription";
        private static final String CPN_ERRORCONTROLSUPPORTED = "ErrorControlSupported";
        private static final String CPN_OTHERERRORCONTROLDESCRIPTION = "OtherErrorControlDescription";
        private static final String CPN_ERRORCONTROLINFO = "ErrorControlInfo";
        private static final String CPN_OTHERERRORCONTROLINFODESCRIPTION = "OtherErrorControlInfoDescription";
        private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
        private static final String CPN_CALLSPEED = "CallSpeed";
        private static final String CPN_CALLSTATUS = "CallStatus";
        private static final String CPN_CHARSSENT = "CharsSent";
        private static final String CPN_CHARSRECEIVED = "CharsReceived";
        private static final String CPN_CHARSLOST = "CharsLost";
        private static final String CPN_BLOCKSSENT = "BlocksSent";
        private static final String CPN_BLOCKSRESENT = "BlocksResent";
        private static final String CPN_BLOCKSRECEIVED = "BlocksReceived";
        private static final String CPN_BLOCKERRORS = "BlockErrors";
        private static final String CPN_CALLLENGTH = "CallLength";
        private static final String CPN_NUMBERDIALED = "NumberDialed";
        /**
         * The four key names again, as constants. typeConversion reads them with getStringValue to
         * rebuild the object path, and their setters and getters treat them like any other string
         * property.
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

        /**
         * Runs the base constructor first, then chooses how to prepare the stored instance from
         * the client's string form. The client must therefore be non-null, or the toString call
         * fails.
         */
        public ISDNModem(WBEMClient pWBEMClient,CIMInstance pCIMInstance) {
            super(pWBEMClient,pCIMInstance);
            // For a WSMan client the instance is rewritten by typeConversion. Its helpers turn
            // string values into Boolean, unsigned integer and datetime objects, so the getters'
            // casts to those types can succeed.
            if(pWBEMClient.toString().contains("WSManClient")) {
                typeConversion(pCIMInstance);
            }
            else {
                // Any other client's instance is stored exactly as given, with no parsing and no
                // object-path rebuild.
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

        /**
         * Rejects null before anything else runs, so no setter in this class can clear a property.
         * A non-null value goes to the inherited setPropertyValue together with its CIM type,
         * BOOLEAN_T here. Every setter below follows the same check-then-set pattern, with only
         * the name constant and data type changing.
         */
        @Override
		public void setFallbackEnabled(Boolean pFallbackEnabled) throws IllegalArgumentException{
		    if(pFallbackEnabled == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_FALLBACKENABLED, CIMDataType.BOOLEAN_T, pFallbackEnabled);
		}
        /**
         * Reads the value straight from mCimInstance and casts it. The result is null when the
         * property is absent or has no value. A stored value of another Java type fails the cast
         * with ClassCastException instead of being converted.
         */
        @Override
		public Boolean getFallbackEnabled() {
	       return (Boolean)mCimInstance.getPropertyValue(CPN_FALLBACKENABLED);
        }
		/**
		 * Array setters pass the caller's array with UINT16_ARRAY_T. An empty array is accepted,
		 * since only a null reference is rejected.
		 */
		@Override
		public void setCompressionSupported(UnsignedInteger16[] pCompressionSupported) throws IllegalArgumentException{
		    if(pCompressionSupported == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_COMPRESSIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, pCompressionSupported);
		}
		/**
		 * On the WSMan path this property was built by getUnsignedInteger16ArrValue. A single
		 * string from the source therefore arrives here as a one-element array, and any element
		 * that failed to parse makes the whole value null.
		 */
		@Override
		public UnsignedInteger16[] getCompressionSupported() {
	       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_COMPRESSIONSUPPORTED);
        }
		/**
		 * OtherCompressionDescription is not one of the properties typeConversion parses or
		 * rebuilds. The WSMan path leaves its value as the source instance supplied it.
		 */
		@Override
		public void setOtherCompressionDescription(String pOtherCompressionDescription) throws IllegalArgumentException{
		    if(pOtherCompressionDescription == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OTHERCOMPRESSIONDESCRIPTION, CIMDataType.STRING_T, pOtherCompressionDescription);
		}
		/**
		 * String getters cast directly. An empty string comes back unchanged, and null means the
		 * property is absent or unset.
		 */
		@Override
		public String getOtherCompressionDescription() {
	       return (String)mCimInstance.getPropertyValue(CPN_OTHERCOMPRESSIONDESCRIPTION);
        }
		/**
		 * Scalar UINT16 setter. The 0 to 65535 range is enforced by UnsignedInteger16 when the
		 * caller builds the value, so no bounds check appears here.
		 */
		@Override
		public void setCompressionInfo(UnsignedInteger16 pCompressionInfo) throws IllegalArgumentException{
		    if(pCompressionInfo == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_COMPRESSIONINFO, CIMDataType.UINT16_T, pCompressionInfo);
		}
		/**
		 * For WSMan clients this value came from getUnsignedInteger16Value, so a source string
		 * that did not parse shows up here as null rather than as an error.
		 */
		@Override
		public UnsignedInteger16 getCompressionInfo() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COMPRESSIONINFO);
        }
		/**
		 * Accepts any non-null text, including an empty string, with no check against
		 * CompressionInfo.
		 */
		@Override
		public void setOtherCompressionInfoDescription(String pOtherCompressionInfoDescription) throws IllegalArgumentException{
		    if(pOtherCompressionInfoDescription == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OTHERCOMPRESSIONINFODESCRIPTION, CIMDataType.STRING_T, pOtherCompressionInfoDescription);
		}
		@Override
		public String getOtherCompressionInfoDescription() {
	       return (String)mCimInstance.getPropertyValue(CPN_OTHERCOMPRESSIONINFODESCRIPTION);
        }
		/**
		 * Same UINT16 array handling as CompressionSupported. The array reference is the only
		 * thing checked; its elements are passed on as they are.
		 */
		@Override
		public void setModulationSupported(UnsignedInteger16[] pModulationSupported) throws IllegalArgumentException{
		    if(pModulationSupported == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_MODULATIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, pModulationSupported);
		}
		@Override
		public UnsignedInteger16[] getModulationSupported() {
	       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_MODULATIONSUPPORTED);
        }
		@Override
		public void setOtherModulationDescription(String pOtherModulationDescription) throws IllegalArgumentException{
		    if(pOtherModulationDescription == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OTHERMODULATIONDESCRIPTION, CIMDataType.STRING_T, pOtherModulationDescription);
		}
		@Override
		public String getOtherModulationDescription() {
	       return (String)mCimInstance.getPropertyValue(CPN_OTHERMODULATIONDESCRIPTION);
        }
		/**
		 * ModulationScheme is a single UINT16. ModulationSupported above is the array form, and
		 * neither setter compares one value against the other.
		 */
		@Override
		public void setModulationScheme(UnsignedInteger16 pModulationScheme) throws IllegalArgumentException{
		    if(pModulationScheme == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_MODULATIONSCHEME, CIMDataType.UINT16_T, pModulationScheme);
		}
		@Override
		public UnsignedInteger16 getModulationScheme() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MODULATIONSCHEME);
        }
		/**
		 * Like the other free-text description properties, this is not in typeConversion's list
		 * and is written with STRING_T.
		 */
		@Override
		public void setOtherSchemeDescription(String pOtherSchemeDescription) throws IllegalArgumentException{
		    if(pOtherSchemeDescription == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OTHERSCHEMEDESCRIPTION, CIMDataType.STRING_T, pOtherSchemeDescription);
		}
		@Override
		public String getOtherSchemeDescription() {
	       return (String)mCimInstance.getPropertyValue(CPN_OTHERSCHEMEDESCRIPTION);
        }
		/**
		 * Error-control values follow the same split as compression and modulation: an array of
		 * supported values here, and a single UINT16 set by setErrorControlInfo.
		 */
		@Override
		public void setErrorControlSupported(UnsignedInteger16[] pErrorControlSupported) throws IllegalArgumentException{
		    if(pErrorControlSupported == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_ERRORCONTROLSUPPORTED, CIMDataType.UINT16_ARRAY_T, pErrorControlSupported);
		}
		@Override
		public UnsignedInteger16[] getErrorControlSupported() {
	       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ERRORCONTROLSUPPORTED);
        }
		@Override
		public void setOtherErrorControlDescription(String pOtherErrorControlDescription) throws IllegalArgumentException{
		    if(pOtherErrorControlDescription == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OTHERERRORCONTROLDESCRIPTION, CIMDataType.STRING_T, pOtherErrorControlDescription);
		}
		@Override
		public String getOtherErrorControlDescription() {
	       return (String)mCimInstance.getPropertyValue(CPN_OTHERERRORCONTROLDESCRIPTION);
        }
		/**
		 * Single UINT16 value. On the WSMan path it is parsed with getUnsignedInteger16Value, so
		 * the source string must be a decimal in 0 to 65535.
		 */
		@Override
		public void setErrorControlInfo(UnsignedInteger16 pErrorControlInfo) throws IllegalArgumentException{
		    if(pErrorControlInfo == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_ERRORCONTROLINFO, CIMDataType.UINT16_T, pErrorControlInfo);
		}
		@Override
		public UnsignedInteger16 getErrorControlInfo() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORCONTROLINFO);
        }
		@Override
		public void setOtherErrorControlInfoDescription(String pOtherErrorControlInfoDescription) throws IllegalArgumentException{
		    if(pOtherErrorControlInfoDescription == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OTHERERRORCONTROLINFODESCRIPTION, CIMDataType.STRING_T, pOtherErrorControlInfoDescription);
		}
		@Override
		public String getOtherErrorControlInfoDescription() {
	       return (String)mCimInstance.getPropertyValue(CPN_OTHERERRORCONTROLINFODESCRIPTION);
        }
		/**
		 * DATETIME_T covers both absolute timestamps and intervals, and nothing here checks which
		 * kind the caller passes. typeConversion, by contrast, builds TimeOfLastReset as a
		 * CIMDateTimeAbsolute.
		 */
		@Override
		public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException{
		    if(pTimeOfLastReset == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
		}
		@Override
		public CIMDateTime getTimeOfLastReset() {
	       return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
        }
		/**
		 * UINT32 setters take an UnsignedInteger32, whose own range is 0 to 4294967295; no further
		 * limit applies here.
		 */
		@Override
		public void setCallSpeed(UnsignedInteger32 pCallSpeed) throws IllegalArgumentException{
		    if(pCallSpeed == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_CALLSPEED, CIMDataType.UINT32_T, pCallSpeed);
		}
		@Override
		public UnsignedInteger32 getCallSpeed() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CALLSPEED);
        }
		/**
		 * CallStatus is a single UINT16, parsed on the WSMan path like the other scalar UINT16
		 * properties.
		 */
		@Override
		public void setCallStatus(UnsignedInteger16 pCallStatus) throws IllegalArgumentException{
		    if(pCallStatus == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_CALLSTATUS, CIMDataType.UINT16_T, pCallStatus);
		}
		@Override
		public UnsignedInteger16 getCallStatus() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CALLSTATUS);
        }
		/**
		 * The counter setters from here through setBlockErrors all use UINT32_T and the same null
		 * check. None of them compares or relates one count to another, for example sent against
		 * resent.
		 */
		@Override
		public void setCharsSent(UnsignedInteger32 pCharsSent) throws IllegalArgumentException{
		    if(pCharsSent == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_CHARSSENT, CIMDataType.UINT32_T, pCharsSent);
		}
		@Override
		public UnsignedInteger32 getCharsSent() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSSENT);
        }
		/**
		 * On the WSMan path each counter is parsed from a decimal string. For example, "1500"
		 * becomes UnsignedInteger32 1500, while "-3" fails to parse and leaves null.
		 */
		@Override
		public void setCharsReceived(UnsignedInteger32 pCharsReceived) throws IllegalArgumentException{
		    if(pCharsReceived == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_CHARSRECEIVED, CIMDataType.UINT32_T, pCharsReceived);
		}
		@Override
		public UnsignedInteger32 getCharsReceived() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSRECEIVED);
        }
		@Override
		public void setCharsLost(UnsignedInteger32 pCharsLost) throws IllegalArgumentException{
		    if(pCharsLost == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_CHARSLOST, CIMDataType.UINT32_T, pCharsLost);
		}
		@Override
		public UnsignedInteger32 getCharsLost() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSLOST);
        }
		@Override
		public void setBlocksSent(UnsignedInteger32 pBlocksSent) throws IllegalArgumentException{
		    if(pBlocksSent == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_BLOCKSSENT, CIMDataType.UINT32_T, pBlocksSent);
		}
		@Override
		public UnsignedInteger32 getBlocksSent() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSSENT);
        }
		/**
		 * BlocksResent is set independently of BlocksSent; a value larger than BlocksSent is
		 * accepted.
		 */
		@Override
		public void setBlocksResent(UnsignedInteger32 pBlocksResent) throws IllegalArgumentException{
		    if(pBlocksResent == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_BLOCKSRESENT, CIMDataType.UINT32_T, pBlocksResent);
		}
		@Override
		public UnsignedInteger32 getBlocksResent() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSRESENT);
        }
		@Override
		public void setBlocksReceived(UnsignedInteger32 pBlocksReceived) throws IllegalArgumentException{
		    if(pBlocksReceived == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_BLOCKSRECEIVED, CIMDataType.UINT32_T, pBlocksReceived);
		}
		@Override
		public UnsignedInteger32 getBlocksReceived() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSRECEIVED);
        }
		@Override
		public void setBlockErrors(UnsignedInteger32 pBlockErrors) throws IllegalArgumentException{
		    if(pBlockErrors == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_BLOCKERRORS, CIMDataType.UINT32_T, pBlockErrors);
		}
		@Override
		public UnsignedInteger32 getBlockErrors() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKERRORS);
        }
		/**
		 * CallLength shares DATETIME_T with the timestamps, but typeConversion parses it with
		 * getCIMDateTimeIntervalValue. On the WSMan path it therefore holds an interval such as
		 * 00000001020304.000000:000, which is one day, two hours, three minutes and four seconds.
		 */
		@Override
		public void setCallLength(CIMDateTime pCallLength) throws IllegalArgumentException{
		    if(pCallLength == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_CALLLENGTH, CIMDataType.DATETIME_T, pCallLength);
		}
		@Override
		public CIMDateTime getCallLength() {
	       return (CIMDateTime)mCimInstance.getPropertyValue(CPN_CALLLENGTH);
        }
		/**
		 * Stored as given; no format check is applied to the dialed number.
		 */
		@Override
		public void setNumberDialed(String pNumberDialed) throws IllegalArgumentException{
		    if(pNumberDialed == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_NUMBERDIALED, CIMDataType.STRING_T, pNumberDialed);
		}
		@Override
		public String getNumberDialed() {
	       return (String)mCimInstance.getPropertyValue(CPN_NUMBERDIALED);
        }
		/**
		 * SystemCreationClassName is one of the four keys in mKeys. On the WSMan path
		 * typeConversion reads this property to build the object path that every method wrapper
		 * addresses.
		 */
		@Override
		public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
		    if(pSystemCreationClassName == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		}
		@Override
		public String getSystemCreationClassName() {
	       return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
        }
		/**
		 * Key property, second in mKeys order. typeConversion reads it as a plain string and puts
		 * it into the rebuilt object path.
		 */
		@Override
		public void setSystemName(String pSystemName) throws IllegalArgumentException{
		    if(pSystemName == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		}
		@Override
		public String getSystemName() {
	       return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
        }
		/**
		 * Key property, third in mKeys order. It is set with STRING_T like the non-key strings.
		 */
		@Override
		public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
		    if(pCreationClassName == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		}
		@Override
		public String getCreationClassName() {
	       return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
        }
		/**
		 * Key property, last in mKeys order. Together with the other three keys it forms the
		 * object path that typeConversion rebuilds.
		 */
		@Override
		public void setDeviceID(String pDeviceID) throws IllegalArgumentException{
		    if(pDeviceID == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
		}
		@Override
		public String getDeviceID() {
	       return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
        }
		/**
		 * Boolean setter. On the WSMan path the stored value came from getBooleanValue, where only
		 * the text "true" in any letter case becomes true.
		 */
		@Override
		public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException{
		    if(pPowerManagementSupported == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
		}
		@Override
		public Boolean getPowerManagementSupported() {
	       return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
        }
		/**
		 * UINT16 array of capability codes. An empty array is accepted, and duplicate codes are
		 * not filtered.
		 */
		@Override
		public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException{
		    if(pPowerManagementCapabilities == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
		}
		@Override
		public UnsignedInteger16[] getPowerManagementCapabilities() {
	       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
        }
		/**
		 * Single UINT16. AdditionalAvailability below is the array form, and the two are not
		 * checked against each other.
		 */
		@Override
		public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException{
		    if(pAvailability == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
		}
		@Override
		public UnsignedInteger16 getAvailability() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
        }
		@Override
		public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException{
		    if(pStatusInfo == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
		}
		@Override
		public UnsignedInteger16 getStatusInfo() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
        }
		/**
		 * UINT32 error code. On the WSMan path an unparsable or negative source string leaves this
		 * property null.
		 */
		@Override
		public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException{
		    if(pLastErrorCode == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
		}
		@Override
		public UnsignedInteger32 getLastErrorCode() {
	       return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
        }
		@Override
		public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException{
		    if(pErrorDescription == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
		}
		@Override
		public String getErrorDescription() {
	       return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
        }
		/**
		 * On the WSMan path this Boolean is parsed from text, so "1" or "yes" from the source
		 * arrive as false.
		 */
		@Override
		public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException{
		    if(pErrorCleared == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
		}
		@Override
		public Boolean getErrorCleared() {
	       return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
        }
		/**
		 * String-array setters use STRING_ARRAY_T. Only the array reference is checked for null;
		 * null elements inside it pass through.
		 */
		@Override
		public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException{
		    if(pOtherIdentifyingInfo == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
		}
		@Override
		public String[] getOtherIdentifyingInfo() {
	       return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
        }
		/**
		 * UINT64 values use UnsignedInteger64, whose range is 0 to 2^64 - 1.
		 */
		@Override
		public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException{
		    if(pPowerOnHours == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
		}
		@Override
		public UnsignedInteger64 getPowerOnHours() {
	       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
        }
		/**
		 * Same UINT64 handling as PowerOnHours; no relation between the two hour counts is
		 * enforced.
		 */
		@Override
		public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException{
		    if(pTotalPowerOnHours == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
		}
		@Override
		public UnsignedInteger64 getTotalPowerOnHours() {
	       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
        }
		/**
		 * Text array written as given; its length is not compared with OtherIdentifyingInfo.
		 */
		@Override
		public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException{
		    if(pIdentifyingDescriptions == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
		}
		@Override
		public String[] getIdentifyingDescriptions() {
	       return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
        }
		/**
		 * UINT16 array, converted on the WSMan path element by element. One bad element makes the
		 * whole array null.
		 */
		@Override
		public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException{
		    if(pAdditionalAvailability == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
		}
		@Override
		public UnsignedInteger16[] getAdditionalAvailability() {
	       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
        }
		/**
		 * UINT64 setter. On the WSMan path getUnsignedInteger64Value parses this value from its
		 * decimal string.
		 */
		@Override
		public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException{
		    if(pMaxQuiesceTime == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
		}
		@Override
		public UnsignedInteger64 getMaxQuiesceTime() {
	       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
        }
		/**
		 * Single UINT16 state code, with no check against EnabledDefault or RequestedState.
		 */
		@Override
		public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
		    if(pEnabledState == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
		}
		@Override
		public UnsignedInteger16 getEnabledState() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
        }
		/**
		 * Free text, not parsed or rebuilt by typeConversion.
		 */
		@Override
		public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{
		    if(pOtherEnabledState == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
		}
		@Override
		public String getOtherEnabledState() {
	       return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
        }
		/**
		 * This sets the RequestedState property value only. The separate requestStateChange
		 * wrapper is the one that sends a RequestStateChange method call through the client.
		 */
		@Override
		public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
		    if(pRequestedState == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
		}
		@Override
		public UnsignedInteger16 getRequestedState() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
        }
		/**
		 * Single UINT16, parsed on the WSMan path with getUnsignedInteger16Value.
		 */
		@Override
		public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
		    if(pEnabledDefault == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
		}
		@Override
		public UnsignedInteger16 getEnabledDefault() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
        }
		/**
		 * On the WSMan path this is built with getCIMDateTimeAbsoluteValue, so an interval-form
		 * source string fails to parse and leaves null.
		 */
		@Override
		public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
		    if(pTimeOfLastStateChange == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
		}
		@Override
		public CIMDateTime getTimeOfLastStateChange() {
	       return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
        }
		/**
		 * Absolute datetime, handled like TimeOfLastStateChange on the WSMan path.
		 */
		@Override
		public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
		    if(pInstallDate == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		}
		@Override
		public CIMDateTime getInstallDate() {
	       return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
        }
		/**
		 * Name is not among the properties typeConversion parses, and it is not a key.
		 */
		@Override
		public void setName(String pName) throws IllegalArgumentException{
		    if(pName == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		}
		@Override
		public String getName() {
	       return (String)mCimInstance.getPropertyValue(CPN_NAME);
        }
		/**
		 * UINT16 array of status codes. It is rebuilt on the WSMan path, where a single source
		 * string becomes a one-element array.
		 */
		@Override
		public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{
		    if(pOperationalStatus == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		}
		@Override
		public UnsignedInteger16[] getOperationalStatus() {
	       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
        }
		/**
		 * String array written with STRING_ARRAY_T. It is one of the three string arrays
		 * typeConversion rebuilds.
		 */
		@Override
		public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException{
		    if(pStatusDescriptions == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		}
		@Override
		public String[] getStatusDescriptions() {
	       return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
        }
		/**
		 * Free-text Status, separate from the numeric OperationalStatus and HealthState.
		 */
		@Override
		public void setStatus(String pStatus) throws IllegalArgumentException{
		    if(pStatus == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		}
		@Override
		public String getStatus() {
	       return (String)mCimInstance.getPropertyValue(CPN_STATUS);
        }
		/**
		 * Single UINT16, parsed on the WSMan path.
		 */
		@Override
		public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
		    if(pHealthState == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		}
		@Override
		public UnsignedInteger16 getHealthState() {
	       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
        }
		/**
		 * InstanceID is set like any string property; it is not among the four keys used for the
		 * object path.
		 */
		@Override
		public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
		    if(pInstanceID == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		}

		@Override
		public String getInstanceID() {
	       return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
		}

		/**
		 * Caption, Description and ElementName below are plain strings that typeConversion leaves
		 * alone.
		 */
		@Override
		public void setCaption(String pCaption) throws IllegalArgumentException{
		    if(pCaption == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		}
		@Override
		public String getCaption() {
	       return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
        }
		@Override
		public void setDescription(String pDescription) throws IllegalArgumentException{
		    if(pDescription == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		}
		@Override
		public String getDescription() {
	       return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
        }
		@Override
		public void setElementName(String pElementName) throws IllegalArgumentException{
		    if(pElementName == null){
			    throw new IllegalArgumentException();
			    }
		    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		}
		@Override
		public String getElementName() {
	       return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
        }
		/**
		 * Has an empty body, so a call with any handle, including null, changes nothing and never
		 * throws.
		 */
		public void initialize(ProviderHandle pHandle) throws WBEMException {
      	}
		/**
		 * Rebuilds the stored instance for WSMan clients in two steps. First it replaces the typed
		 * properties with parsed copies, then it swaps in an object path whose keys come from the
		 * instance's own key properties. A helper that cannot read or parse a value returns null,
		 * so that property ends up with a null value instead of stopping the constructor.
		 */
		private void typeConversion(CIMInstance pInstance) {
		    // One entry for each Boolean, unsigned integer and datetime property, plus the three
		    // string arrays. Each entry carries the CIM type the matching setter uses, so the
		    // converted values agree with what the setters write.
		    CIMProperty<?>[] propList = {
		    		new CIMProperty<Boolean> (
		    				CPN_FALLBACKENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_FALLBACKENABLED)),
		            new CIMProperty<UnsignedInteger16[]> (    		
		            		CPN_COMPRESSIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_COMPRESSIONSUPPORTED)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_COMPRESSIONINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMPRESSIONINFO)),
		            new CIMProperty<UnsignedInteger16[]> (
		            		CPN_MODULATIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_MODULATIONSUPPORTED)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_MODULATIONSCHEME, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MODULATIONSCHEME)),
		            new CIMProperty<UnsignedInteger16[]> (
		            		CPN_ERRORCONTROLSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ERRORCONTROLSUPPORTED)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_ERRORCONTROLINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORCONTROLINFO)),
		            new CIMProperty<CIMDateTimeAbsolute> (
		            		CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_CALLSPEED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CALLSPEED)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_CALLSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CALLSTATUS)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_CHARSSENT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CHARSSENT)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_CHARSRECEIVED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CHARSRECEIVED)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_CHARSLOST, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CHARSLOST)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_BLOCKSSENT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BLOCKSSENT)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_BLOCKSRESENT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BLOCKSRESENT)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_BLOCKSRECEIVED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BLOCKSRECEIVED)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_BLOCKERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BLOCKERRORS)),
		            new CIMProperty<CIMDateTimeInterval> (
		            		CPN_CALLLENGTH, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_CALLLENGTH)),
		            new CIMProperty<Boolean> (
		            		CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
		            new CIMProperty<UnsignedInteger16[]> (
		            		CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
		            new CIMProperty<UnsignedInteger32> (
		            		CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
		            new CIMProperty<Boolean> (
		            		CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
		            new CIMProperty<UnsignedInteger64> (
		            		CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
		            new CIMProperty<UnsignedInteger64> (
		            		CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
		            new CIMProperty<UnsignedInteger16[]> (
		            		CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
		            new CIMProperty<UnsignedInteger64> (
		            		CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
		            new CIMProperty<CIMDateTimeAbsolute> (
		            		CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
		            new CIMProperty<CIMDateTimeAbsolute> (
		            		CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
		            new CIMProperty<UnsignedInteger16[]> (
		            		CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
		            new CIMProperty<UnsignedInteger16> (
		            		CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
		            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
		            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
		            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		     };
		    // Derives a new instance from the source with the listed properties, leaving pInstance
		    // itself unmodified.
		    CIMInstance tempInst = pInstance.deriveInstance(propList);
		    // Key entries in the same order as mKeys. Each value is read with getStringValue, so a
		    // missing key property yields a key with a null value.
		    CIMProperty<?>[] keyProps = {
		    		new CIMProperty<String> (
		    				CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		    		new CIMProperty<String> (
		    				CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
		    		new CIMProperty<String> (
		    				CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		    		new CIMProperty<String> (
		    				CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
		    	}; 
		    // The original path supplies the scheme, host, port, namespace, class name and XML
		    // schema name. Only the key list is replaced, so the rebuilt path still points to the
		    // same namespace and class.
		    CIMObjectPath op = pInstance.getObjectPath();
			CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme(),
	    			op.getHost(),op.getPort(),op.getNamespace(),
	    			op.getObjectName(), keyProps, op.getXmlSchemaName());
	    	// The final instance carries both the parsed properties and the rebuilt path, and it
	    	// becomes the one all later getters and method calls use.
	    	setCIMInstance(tempInst.deriveInstance(derivedOP));
		}
		/**
		 * Accepts a Boolean as is, or a string. Strings follow Boolean(String): only "true" in any
		 * letter case gives true, so "yes" or "1" give false, and a null value gives null. Any
		 * other type fails the String cast; the stack trace is printed and null is returned. An
		 * absent property returns null.
		 */
		private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
			Boolean propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property) {
				if (property.getValue() instanceof Boolean) {
					propertyValue = (Boolean) property.getValue();
				}
				else {
					try {
						String strValue = (String) property.getValue();
						propertyValue = (null == strValue) ? null : new Boolean(strValue);    				
					}
					catch(Throwable th) {
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		/**
		 * Returns a typed array from an UnsignedInteger16 array, from a string array, or from a
		 * single string. The result is null for an absent property, a null value, or any element
		 * that fails to parse.
		 */
		private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
			UnsignedInteger16[] propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property) {
				// A value already typed as UnsignedInteger16 array is used as is, without parsing.
				if (property.getValue() instanceof UnsignedInteger16[]) {
					propertyValue = (UnsignedInteger16[]) property.getValue();
				}
				else {
					try {
						// Each string element is parsed on its own. For example {"2","3"} becomes
						// [2, 3].
						if(property.getValue() instanceof String[]) {
							String[] strValueArr = (String[]) property.getValue();
				            if (strValueArr != null) {
				            	// The result array has the same length as the source, so an empty
				            	// string array gives an empty result rather than null.
				            	propertyValue = new UnsignedInteger16[strValueArr.length];
				            	for(int ndx=0;ndx<propertyValue.length;ndx++){
								    propertyValue[ndx] = new  UnsignedInteger16(strValueArr[ndx]);
							    }
				            }
						}
						else  {
							// A single string becomes a one-element array; "5" gives [5]. A value
							// of any other type fails the String cast and lands in the catch.
							String strValue = (String) property.getValue();
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
						}
				    }
					catch(Throwable th) {
						th.printStackTrace();
						// Resets to null so a partly filled array is never returned. For example
						// {"2","x"} gives null, not [2, null].
						propertyValue = null;
					}
				}
			}
			return propertyValue;
		}
		/**
		 * Returns the value as is when it is already an UnsignedInteger16. Otherwise it parses the
		 * value as a string, giving null for an absent property, a non-string value or text that
		 * does not parse.
		 */
		private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
			UnsignedInteger16 propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property) {
				if (property.getValue() instanceof UnsignedInteger16) {
					propertyValue = (UnsignedInteger16) property.getValue();
				}
				else {
					try {
						// "42" gives 42, while "70000" or "-1" lie outside 0 to 65535 and throw. A
						// null value also reaches the constructor and throws, so the caught
						// failure leaves null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16(strValue);    				
					}
					catch(Throwable th) {
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		/**
		 * Parses a CIM absolute datetime string. An existing CIMDateTimeAbsolute is kept as is,
		 * and an absent property gives null.
		 */
		private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
			CIMDateTimeAbsolute propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property) {
				if (property.getValue() instanceof CIMDateTimeAbsolute) {
					propertyValue = (CIMDateTimeAbsolute) property.getValue();
				}
				else {
					try {
						String strValue = (String) property.getValue();
						// A null or malformed string, including one written in interval form,
						// makes the constructor throw. The catch prints the trace and the result
						// stays null.
						propertyValue = new CIMDateTimeAbsolute(strValue);    				
					}
					catch(Throwable th) {
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

		/**
		 * Same flow as the absolute parser but for intervals. CallLength is the only property
		 * typeConversion routes here.
		 */
		private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
			CIMDateTimeInterval propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property) {
				if (property.getValue() instanceof CIMDateTimeInterval) {
					propertyValue = (CIMDateTimeInterval) property.getValue();
				}
				else {
					try {
						String strValue = (String) property.getValue();
						// The interval form ddddddddhhmmss.mmmmmm:000 is expected.
						// 00000000000130.000000:000 parses to 1 minute 30 seconds, and an
						// absolute-form string fails and gives null.
						propertyValue = new CIMDateTimeInterval(strValue);    				
					}
					catch(Throwable th) {
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		/**
		 * UnsignedInteger32 values are kept as is, and strings are parsed. The result is null when
		 * the property is absent or the text does not parse.
		 */
		private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
			UnsignedInteger32 propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property) {
				if (property.getValue() instanceof UnsignedInteger32) {
					propertyValue = (UnsignedInteger32) property.getValue();
				}
				else {
					try {
						String strValue = (String) property.getValue();
						// "4294967295" is the largest value that fits; "4294967296", a negative
						// number or a null value throws and leaves null.
						propertyValue = new UnsignedInteger32(strValue);    				
					}
					catch(Throwable th) {
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		/**
		 * Used only for the four key properties. It returns the value cast to String, or null when
		 * the property is absent or holds a non-string value.
		 */
		private String getStringValue(CIMInstance pInstance, String pPropName) {
			String propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property) {
				try {
					// There is no parsing here. A non-string value such as a number fails the
					// cast, is caught, and yields null.
					propertyValue = (String) property.getValue();    				
				}
				catch(Throwable th) {
					th.printStackTrace();
				}
			}
			return propertyValue;
		}
		
		/**
		 * UnsignedInteger64 values are kept as is, and decimal strings are parsed. The result is
		 * null when the property is absent or the text does not parse.
		 */
		private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
			UnsignedInteger64 propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property) {
				if (property.getValue() instanceof UnsignedInteger64) {
					propertyValue = (UnsignedInteger64) property.getValue();
				}
				else {
					try {
						String strValue = (String) property.getValue();
						// "18446744073709551615", which is 2^64 - 1, fits; anything larger,
						// negative or non-numeric throws and leaves null.
						propertyValue = new UnsignedInteger64(strValue);    				
					}
					catch(Throwable th) {
						th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		/**
		 * Sends PowerState and Time as named arguments to SetPowerState on the current instance's
		 * path and returns the method's return value.
		 */
		@Override
		public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,CIMDateTime pTime) throws WBEMException {
		  try {
		    // Argument names and CIM types must match what the server's method declares; null
		    // argument values are passed along without a check here.
		    CIMArgument<?>[] inParams = {
		    	new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
		    	new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
		    };
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    // Addresses mCimInstance's object path, which on the WSMan path is the one
		    // typeConversion rebuilt from the key properties.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
		    // The server's return value is cast to UnsignedInteger32; a null result passes the
		    // cast as null.
		    return (UnsignedInteger32)obj;
          }
		  catch (Throwable t) {
	            // Every Throwable, including a WBEMException from invokeMethod and a
	            // ClassCastException from the cast, is replaced by a new CIM_ERR_FAILED exception
	            // that carries none of the original detail.
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
		}
		/**
		 * Calls Reset with no arguments and returns its result, using the same failure mapping as
		 * setPowerState.
		 */
		@Override
		public UnsignedInteger32 reset() throws WBEMException {
		  try {
		    // A null argument array means the call sends no input parameters.
		    CIMArgument<?>[] inParams = null;
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
		    return (UnsignedInteger32)obj;
          }
		  catch (Throwable t) {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
		}
		/**
		 * Sends a single Boolean named Enabled to EnableDevice. Any failure becomes
		 * CIM_ERR_FAILED.
		 */
		@Override
		public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		  try {
		    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
		    return (UnsignedInteger32)obj;
          }
		  catch (Throwable t) {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
		}
		/**
		 * Sends a single Boolean named Online to OnlineDevice and returns the server's
		 * UnsignedInteger32 result.
		 */
		@Override
		public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		  try {
		    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
		    return (UnsignedInteger32)obj;
          }
		  catch (Throwable t) {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
		}
		/**
		 * Sends a single Boolean named Quiesce to QuiesceDevice, with the same cast and failure
		 * handling as the other wrappers.
		 */
		@Override
		public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		  try {
		    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
		    return (UnsignedInteger32)obj;
          }
		  catch (Throwable t) {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
		}
		/**
		 * Calls SaveProperties with no input arguments and returns its result as
		 * UnsignedInteger32.
		 */
		@Override
		public UnsignedInteger32 saveProperties() throws WBEMException {
		  try {
		    CIMArgument<?>[] inParams = null;
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
		    return (UnsignedInteger32)obj;
          }
		  catch (Throwable t) {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
		}
		/**
		 * Calls RestoreProperties with no input arguments. Any exception, including a failed cast,
		 * surfaces as CIM_ERR_FAILED.
		 */
		@Override
		public UnsignedInteger32 restoreProperties() throws WBEMException {
		  try {
		    CIMArgument<?>[] inParams = null;
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
		    return (UnsignedInteger32)obj;
          }
		  catch (Throwable t) {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
		}
		/**
		 * Invokes RequestStateChange on the current path and returns its UnsignedInteger32 result.
		 * Unlike setRequestedState, this goes through the client instead of setting a property
		 * value.
		 */
		@Override
		public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,CIMObjectPath pJob,CIMDateTime pTimeoutPeriod) throws WBEMException {
		  try {
		    // The input array holds two entries, RequestedState and TimeoutPeriod, each tagged
		    // with its CIM type.
		    CIMArgument<?>[] inParams = {
		    	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
		    	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		    };
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
		    return (UnsignedInteger32)obj;
          }
		  catch (Throwable t) {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		  }
		}
}
