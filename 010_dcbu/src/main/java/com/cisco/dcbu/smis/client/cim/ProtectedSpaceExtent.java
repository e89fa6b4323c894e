/*
 * Wraps one CIM protected space extent instance held by a WBEM client. Each of its properties is
 * exposed as a typed getter and setter, and each of its extrinsic methods as a Java call. The
 * constructor decides how the instance is stored: instances from a WS-Management client first pass
 * through typeConversion, which parses string values into their CIM types with the private
 * get...Value helpers and rebuilds the object path's keys; other instances are stored as received.
 * Getters read mCimInstance by property name and cast. Setters refuse null and pass the value with
 * its CIM type to the inherited setPropertyValue. The method wrappers send named arguments to
 * invokeMethod on the instance's object path and return the reply as an unsigned 32-bit code.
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

/**
 * mCimInstance and mWBEMClient are shared with CIMBase. Every getter reads the instance stored
 * last, and every method wrapper targets that instance's object path through that client, so
 * replacing the stored instance changes what all of them see.
 */
public class ProtectedSpaceExtent extends CIMBase implements CIM_ProtectedSpaceExtent {
	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * The four key property names, in the same order in which typeConversion builds keyProps for
	 * the rebuilt object path. A key added here must also be added to keyProps, and the reverse,
	 * or the key list reported here and the keys in the path disagree.
	 */
	private static final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","DeviceID"};

				/**
				 * Property names used by the setters and by typeConversion. The getters spell the
				 * same names as string literals instead, so renaming a property means changing
				 * both the constant and the getter's literal.
				 */
				private static final String CPN_BLOCKSIZE = "BlockSize";
		private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
		private static final String CPN_USERDATASTRIPEDEPTH = "UserDataStripeDepth";
		private static final String CPN_DATAORGANIZATION = "DataOrganization";
		private static final String CPN_PURPOSE = "Purpose";
		private static final String CPN_ACCESS = "Access";
		private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
		private static final String CPN_CONSUMABLEBLOCKS = "ConsumableBlocks";
		private static final String CPN_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy";
		private static final String CPN_SEQUENTIALACCESS = "SequentialAccess";
		private static final String CPN_EXTENTSTATUS = "ExtentStatus";
		private static final String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
		private static final String CPN_DATAREDUNDANCY = "DataRedundancy";
		private static final String CPN_PACKAGEREDUNDANCY = "PackageRedundancy";
		private static final String CPN_DELTARESERVATION = "DeltaReservation";
		private static final String CPN_PRIMORDIAL = "Primordial";
		private static final String CPN_NAME = "Name";
		private static final String CPN_NAMEFORMAT = "NameFormat";
		private static final String CPN_NAMENAMESPACE = "NameNamespace";
		private static final String CPN_OTHERNAMENAMESPACE = "OtherNameNamespace";
		private static final String CPN_OTHERNAMEFORMAT = "OtherNameFormat";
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
		private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
		private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
		private static final String CPN_STATUS = "Status";
		private static final String CPN_HEALTHSTATE = "HealthState";
		private static final String CPN_INSTANCEID = "InstanceID";
		private static final String CPN_CAPTION = "Caption";
		private static final String CPN_DESCRIPTION = "Description";
		private static final String CPN_ELEMENTNAME = "ElementName";
		

	/**
	 * The client is recognised by text: only a client whose toString contains WSManClient takes
	 * the conversion path. Any other client is treated as one that already delivers values in
	 * their CIM Java types.
	 */
	public ProtectedSpaceExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// super receives the raw instance first; the branch below then calls setCIMInstance with
		// either the converted instance or the original one.
		super(pWBEMClient,pCIMInstance);
		// WS-Management clients may deliver untyped (string) values, so convert them first
		if(pWBEMClient.toString().contains("WSManClient")){
			// typeConversion ends with its own setCIMInstance call, so this branch needs no
			// further store after it returns.
			typeConversion(pCIMInstance);
		}else{
			// Values are stored here without parsing. Each getter's cast therefore succeeds only
			// if the client already delivered the expected Java type, for example
			// UnsignedInteger64 for BlockSize or Boolean for Primordial.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the four key names in the order SystemCreationClassName, SystemName,
	 * CreationClassName, DeviceID, which matches the keys that typeConversion places in the object
	 * path.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
				/**
				 * Every setter follows this shape. A null argument throws IllegalArgumentException
				 * before anything is changed; otherwise the constant name, its CIM data type and
				 * the value go to the inherited setPropertyValue. So no property can be cleared to
				 * null through these setters.
				 */
				public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException {
			if (pBlockSize == null)
				throw new IllegalArgumentException();

								// The CIM type passed here must match the Java type of the value.
								// UINT64_T pairs with UnsignedInteger64, and the same pairing
								// holds for every setter below.
								setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
			}

		/**
		 * Every getter follows this shape: the value is read from mCimInstance by its literal name
		 * and cast to the declared type. An absent property yields null, while a value of another
		 * Java type, such as an unconverted string, throws ClassCastException at the cast.
		 */
		public UnsignedInteger64 getBlockSize() {
					return  (UnsignedInteger64) mCimInstance.getPropertyValue("BlockSize");
		}
			
				/**
				 * UINT64 properties use UnsignedInteger64, which covers 0 to 18446744073709551615,
				 * a range a Java long can't hold.
				 */
				public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException {
			if (pNumberOfBlocks == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, pNumberOfBlocks);
			}

		/**
		 * On WS-Management instances this value was parsed by getUnsignedInteger64Value. Text that
		 * failed to parse, such as "-5", reads back here as null rather than throwing.
		 */
		public UnsignedInteger64 getNumberOfBlocks() {
					return  (UnsignedInteger64) mCimInstance.getPropertyValue("NumberOfBlocks");
		}
			
				public void setUserDataStripeDepth(UnsignedInteger64 pUserDataStripeDepth) throws IllegalArgumentException {
			if (pUserDataStripeDepth == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_USERDATASTRIPEDEPTH, CIMDataType.UINT64_T, pUserDataStripeDepth);
			}

		public UnsignedInteger64 getUserDataStripeDepth() {
					return  (UnsignedInteger64) mCimInstance.getPropertyValue("UserDataStripeDepth");
		}
			
				/**
				 * UINT16 setters take UnsignedInteger16, whose range of 0 to 65535 is enforced
				 * when the caller constructs it, not by this method.
				 */
				public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException {
			if (pDataOrganization == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization);
			}

		public UnsignedInteger16 getDataOrganization() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("DataOrganization");
		}
			
				/**
				 * Purpose is a scalar string, so typeConversion does not list it and gives it no
				 * parsing. getPurpose returns whatever string the client delivered.
				 */
				public void setPurpose(String pPurpose) throws IllegalArgumentException {
			if (pPurpose == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_PURPOSE, CIMDataType.STRING_T, pPurpose);
			}

		public String getPurpose() {
					return  (String) mCimInstance.getPropertyValue("Purpose");
		}
			
				public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException {
			if (pAccess == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_ACCESS, CIMDataType.UINT16_T, pAccess);
			}

		public UnsignedInteger16 getAccess() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("Access");
		}
			
				public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException {
			if (pErrorMethodology == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
			}

		public String getErrorMethodology() {
					return  (String) mCimInstance.getPropertyValue("ErrorMethodology");
		}
			
				/**
				 * ConsumableBlocks is stored independently of NumberOfBlocks; no code here checks
				 * one against the other.
				 */
				public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException {
			if (pConsumableBlocks == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_CONSUMABLEBLOCKS, CIMDataType.UINT64_T, pConsumableBlocks);
			}

		public UnsignedInteger64 getConsumableBlocks() {
					return  (UnsignedInteger64) mCimInstance.getPropertyValue("ConsumableBlocks");
		}
			
				public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException {
			if (pIsBasedOnUnderlyingRedundancy == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
			}

		/**
		 * On WS-Management instances this reads the result of getBooleanValue, so a delivered
		 * string "True" reads back as Boolean true.
		 */
		public Boolean getIsBasedOnUnderlyingRedundancy() {
					return  (Boolean) mCimInstance.getPropertyValue("IsBasedOnUnderlyingRedundancy");
		}
			
				public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException {
			if (pSequentialAccess == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_SEQUENTIALACCESS, CIMDataType.BOOLEAN_T, pSequentialAccess);
			}

		public Boolean getSequentialAccess() {
					return  (Boolean) mCimInstance.getPropertyValue("SequentialAccess");
		}
			
				/**
				 * Array setters reject only a null array. An empty array, or one holding null
				 * elements, is passed on without checks.
				 */
				public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException {
			if (pExtentStatus == null)
				throw new IllegalArgumentException();

				// Array properties use the array variant of the data type. Passing UINT16_T with
				// an array value, or the reverse, would mismatch the type and the value.
				setPropertyValue(CPN_EXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pExtentStatus);
									}

		/**
		 * For WS-Management instances getUnsignedInteger16ArrValue may have wrapped a single
		 * delivered value into a one-element array. Callers therefore get an array even when the
		 * client sent one number, or null when any element failed to parse.
		 */
		public UnsignedInteger16[] getExtentStatus() {
					return (UnsignedInteger16[]) mCimInstance.getPropertyValue("ExtentStatus");
							}
			
				public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException {
			if (pNoSinglePointOfFailure == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
			}

		public Boolean getNoSinglePointOfFailure() {
					return  (Boolean) mCimInstance.getPropertyValue("NoSinglePointOfFailure");
		}
			
				public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException {
			if (pDataRedundancy == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_DATAREDUNDANCY, CIMDataType.UINT16_T, pDataRedundancy);
			}

		public UnsignedInteger16 getDataRedundancy() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("DataRedundancy");
		}
			
				public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException {
			if (pPackageRedundancy == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_PACKAGEREDUNDANCY, CIMDataType.UINT16_T, pPackageRedundancy);
			}

		public UnsignedInteger16 getPackageRedundancy() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("PackageRedundancy");
		}
			
				/**
				 * DeltaReservation is the one UINT8 property here; UnsignedInteger8 holds 0 to
				 * 255.
				 */
				public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException {
			if (pDeltaReservation == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_DELTARESERVATION, CIMDataType.UINT8_T, pDeltaReservation);
			}

		public UnsignedInteger8 getDeltaReservation() {
					return  (UnsignedInteger8) mCimInstance.getPropertyValue("DeltaReservation");
		}
			
				public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException {
			if (pPrimordial == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
			}

		public Boolean getPrimordial() {
					return  (Boolean) mCimInstance.getPropertyValue("Primordial");
		}
			
				public void setName(String pName) throws IllegalArgumentException {
			if (pName == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
			}

		public String getName() {
					return  (String) mCimInstance.getPropertyValue("Name");
		}
			
				public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException {
			if (pNameFormat == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);
			}

		public UnsignedInteger16 getNameFormat() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("NameFormat");
		}
			
				public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException {
			if (pNameNamespace == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_NAMENAMESPACE, CIMDataType.UINT16_T, pNameNamespace);
			}

		public UnsignedInteger16 getNameNamespace() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("NameNamespace");
		}
			
				public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException {
			if (pOtherNameNamespace == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_OTHERNAMENAMESPACE, CIMDataType.STRING_T, pOtherNameNamespace);
			}

		public String getOtherNameNamespace() {
					return  (String) mCimInstance.getPropertyValue("OtherNameNamespace");
		}
			
				public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException {
			if (pOtherNameFormat == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);
			}

		public String getOtherNameFormat() {
					return  (String) mCimInstance.getPropertyValue("OtherNameFormat");
		}
			
				/**
				 * One of the four key properties in mKeys. On WS-Management instances
				 * typeConversion copies its value into the object path, which the method wrappers
				 * use as their target.
				 */
				public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
			if (pSystemCreationClassName == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
			}

		public String getSystemCreationClassName() {
					return  (String) mCimInstance.getPropertyValue("SystemCreationClassName");
		}
			
				public void setSystemName(String pSystemName) throws IllegalArgumentException {
			if (pSystemName == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
			}

		public String getSystemName() {
					return  (String) mCimInstance.getPropertyValue("SystemName");
		}
			
				public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
			if (pCreationClassName == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
			}

		public String getCreationClassName() {
					return  (String) mCimInstance.getPropertyValue("CreationClassName");
		}
			
				public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
			if (pDeviceID == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
			}

		/**
		 * Read from the instance's properties, not from its object path. For WS-Management
		 * instances both were filled from the same delivered value in typeConversion.
		 */
		public String getDeviceID() {
					return  (String) mCimInstance.getPropertyValue("DeviceID");
		}
			
				public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
			if (pPowerManagementSupported == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
			}

		public Boolean getPowerManagementSupported() {
					return  (Boolean) mCimInstance.getPropertyValue("PowerManagementSupported");
		}
			
				/**
				 * Another UINT16 array property; on WS-Management instances it follows the same
				 * element-by-element parsing as ExtentStatus.
				 */
				public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
			if (pPowerManagementCapabilities == null)
				throw new IllegalArgumentException();

				setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
									}

		public UnsignedInteger16[] getPowerManagementCapabilities() {
					return (UnsignedInteger16[]) mCimInstance.getPropertyValue("PowerManagementCapabilities");
							}
			
				public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
			if (pAvailability == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
			}

		public UnsignedInteger16 getAvailability() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("Availability");
		}
			
				public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
			if (pStatusInfo == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
			}

		public UnsignedInteger16 getStatusInfo() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("StatusInfo");
		}
			
				/**
				 * LastErrorCode is the one UINT32 property; its converter is
				 * getUnsignedInteger32Value.
				 */
				public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
			if (pLastErrorCode == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
			}

		public UnsignedInteger32 getLastErrorCode() {
					return  (UnsignedInteger32) mCimInstance.getPropertyValue("LastErrorCode");
		}
			
				public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
			if (pErrorDescription == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
			}

		public String getErrorDescription() {
					return  (String) mCimInstance.getPropertyValue("ErrorDescription");
		}
			
				public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
			if (pErrorCleared == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
			}

		public Boolean getErrorCleared() {
					return  (Boolean) mCimInstance.getPropertyValue("ErrorCleared");
		}
			
				public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
			if (pOtherIdentifyingInfo == null)
				throw new IllegalArgumentException();

				// String array properties are typed STRING_ARRAY_T. typeConversion converts them
				// with getStringArrValue rather than with one of the private helpers below.
				setPropertyValue(CPN_OTHERIDENTIFYINGINFO,  CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
									}

		public String[] getOtherIdentifyingInfo() {
					return (String[]) mCimInstance.getPropertyValue("OtherIdentifyingInfo");
							}
			
				public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
			if (pPowerOnHours == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
			}

		public UnsignedInteger64 getPowerOnHours() {
					return  (UnsignedInteger64) mCimInstance.getPropertyValue("PowerOnHours");
		}
			
				public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
			if (pTotalPowerOnHours == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
			}

		public UnsignedInteger64 getTotalPowerOnHours() {
					return  (UnsignedInteger64) mCimInstance.getPropertyValue("TotalPowerOnHours");
		}
			
				public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
			if (pIdentifyingDescriptions == null)
				throw new IllegalArgumentException();

				setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,  CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
									}

		public String[] getIdentifyingDescriptions() {
					return (String[]) mCimInstance.getPropertyValue("IdentifyingDescriptions");
							}
			
				public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
			if (pAdditionalAvailability == null)
				throw new IllegalArgumentException();

				setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
									}

		public UnsignedInteger16[] getAdditionalAvailability() {
					return (UnsignedInteger16[]) mCimInstance.getPropertyValue("AdditionalAvailability");
							}
			
				public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
			if (pMaxQuiesceTime == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
			}

		public UnsignedInteger64 getMaxQuiesceTime() {
					return  (UnsignedInteger64) mCimInstance.getPropertyValue("MaxQuiesceTime");
		}
			
				public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
			if (pEnabledState == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
			}

		public UnsignedInteger16 getEnabledState() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("EnabledState");
		}
			
				public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
			if (pOtherEnabledState == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
			}

		public String getOtherEnabledState() {
					return  (String) mCimInstance.getPropertyValue("OtherEnabledState");
		}
			
				public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
			if (pRequestedState == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
			}

		public UnsignedInteger16 getRequestedState() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("RequestedState");
		}
			
				public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
			if (pEnabledDefault == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
			}

		public UnsignedInteger16 getEnabledDefault() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("EnabledDefault");
		}
			
				/**
				 * Accepts any CIMDateTime, absolute or interval. typeConversion, by contrast,
				 * always parses WS-Management strings as CIMDateTimeAbsolute.
				 */
				public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
			if (pTimeOfLastStateChange == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
			}

		/**
		 * The cast to CIMDateTime also holds for the CIMDateTimeAbsolute produced by
		 * typeConversion, since that class is a subtype of CIMDateTime.
		 */
		public CIMDateTime getTimeOfLastStateChange() {
					return  (CIMDateTime) mCimInstance.getPropertyValue("TimeOfLastStateChange");
		}
			
				public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
			if (pInstallDate == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
			}

		public CIMDateTime getInstallDate() {
					return  (CIMDateTime) mCimInstance.getPropertyValue("InstallDate");
		}
			
				/**
				 * OperationalStatus is a UINT16 array like ExtentStatus; on WS-Management
				 * instances it goes through the same array converter.
				 */
				public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
			if (pOperationalStatus == null)
				throw new IllegalArgumentException();

				setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
									}

		public UnsignedInteger16[] getOperationalStatus() {
					return (UnsignedInteger16[]) mCimInstance.getPropertyValue("OperationalStatus");
							}
			
				public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
			if (pStatusDescriptions == null)
				throw new IllegalArgumentException();

				setPropertyValue(CPN_STATUSDESCRIPTIONS,  CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
									}

		public String[] getStatusDescriptions() {
					return (String[]) mCimInstance.getPropertyValue("StatusDescriptions");
							}
			
				public void setStatus(String pStatus) throws IllegalArgumentException {
			if (pStatus == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
			}

		public String getStatus() {
					return  (String) mCimInstance.getPropertyValue("Status");
		}
			
				/**
				 * HealthState is a scalar UINT16 and is parsed by getUnsignedInteger16Value on
				 * WS-Management instances.
				 */
				public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
			if (pHealthState == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
			}

		public UnsignedInteger16 getHealthState() {
					return  (UnsignedInteger16) mCimInstance.getPropertyValue("HealthState");
		}
			
				public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
			if (pInstanceID == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
			}

		public String getInstanceID() {
					return  (String) mCimInstance.getPropertyValue("InstanceID");
		}
			
				public void setCaption(String pCaption) throws IllegalArgumentException {
			if (pCaption == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
			}

		public String getCaption() {
					return  (String) mCimInstance.getPropertyValue("Caption");
		}
			
				public void setDescription(String pDescription) throws IllegalArgumentException {
			if (pDescription == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
			}

		public String getDescription() {
					return  (String) mCimInstance.getPropertyValue("Description");
		}
			
				public void setElementName(String pElementName) throws IllegalArgumentException {
			if (pElementName == null)
				throw new IllegalArgumentException();

								setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
			}

		public String getElementName() {
					return  (String) mCimInstance.getPropertyValue("ElementName");
							}
			
				public void initialize(ProviderHandle pHandle) throws WBEMException {

	}

  // Rebuilds the instance with typed property values and typed key properties in its object path
  private void typeConversion(CIMInstance pInstance){
  	// Lists only the properties whose CIM type is not a scalar string, each converted by the helper
  	// for its type. Scalar string non-key properties such as Purpose, Name or Caption are not listed
  	// because they need no conversion. A property added to the class with a numeric, boolean,
  	// array or datetime type must also be added here, or it stays untyped on WS-Management
  	// clients.
  	CIMProperty<?>[] propList =
  	    {
  	      new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),    
  	      new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),    
  	      new CIMProperty<UnsignedInteger64>(CPN_USERDATASTRIPEDEPTH,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTH)),    
  	      new CIMProperty<UnsignedInteger16>(CPN_DATAORGANIZATION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),    	      
  	      new CIMProperty<UnsignedInteger16>(CPN_ACCESS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ACCESS)),    
  	      new CIMProperty<UnsignedInteger64>(CPN_CONSUMABLEBLOCKS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_CONSUMABLEBLOCKS)),    
  	      new CIMProperty<Boolean>(CPN_ISBASEDONUNDERLYINGREDUNDANCY,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),    
  	      new CIMProperty<Boolean>(CPN_SEQUENTIALACCESS,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_SEQUENTIALACCESS)),    
  	      new CIMProperty<UnsignedInteger16[]>(CPN_EXTENTSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_EXTENTSTATUS)),  
  	      new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),    	       	       
  	      new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCY)),    
  	      new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCY)),    
  	      new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATION,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATION)),    
  	      new CIMProperty<Boolean>(CPN_PRIMORDIAL,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_PRIMORDIAL)),    
  	      new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)),    
  	      new CIMProperty<UnsignedInteger16>(CPN_NAMENAMESPACE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_NAMENAMESPACE)),    
  	      new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),    
  	      new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),  
  	      new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),    
  	      new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),    
  	      new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),    
  	      new CIMProperty<Boolean>(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_ERRORCLEARED)),    
  	      new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),    
  	      new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),    
  	      new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
  	      new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),    
  	      new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),    
  	      new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),    
  	      new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),    
  	      new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),    
  	      new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),    
  	      new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
  	      new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),    
  	      new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
  	      new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
  	      new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
  	      	    };
  	
  	// Derives a new instance that carries the typed properties in propList. An entry is built even
  	// when pInstance lacks that property, in which case its helper returned null. pInstance itself
  	// is left unchanged, which is why the key values below are still read from it.
  	CIMInstance tempInst = pInstance.deriveInstance(propList);
  	
  	// Keys are rebuilt as string properties from the instance's own property values, not from the
  	// delivered path's keys. A key property missing from the instance gives a key with a null
  	// value.
  	CIMProperty<?>[] keyProps = {
  			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
  			new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
  			new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
  			new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance,CPN_DEVICEID)),
  	};
  	
  	// The scheme, host, port, namespace, class name and XML schema name are copied from the
  	// delivered path, so only the key list differs in the rebuilt one.
  	CIMObjectPath op = pInstance.getObjectPath();

    CIMObjectPath derivedOP = 
        new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

    // The path is applied to tempInst, not to pInstance, so the stored instance carries both the
    // typed properties and the rebuilt keys. It is the one the getters and method wrappers use
    // from then on.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  
  /**
   * Returns null when the property is absent and returns the value unchanged when it is already
   * UnsignedInteger64. Otherwise the value is treated as decimal text and parsed. Any failure is
   * printed and gives null instead of an exception, so one bad property doesn't stop
   * typeConversion from converting the rest. Example: "4096" becomes 4096, while "-1" fails to
   * construct and gives null.
   */
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
    UnsignedInteger64 propertyValue = null;
    
    CIMProperty<?> property = 
        pInstance.getProperty(pPropName);
    
    if(null != property){
      // getValue is read twice, once for the type check and once for the cast. Both reads see the
      // same value because pInstance is not changed in between.
      if(property.getValue() instanceof UnsignedInteger64)
        propertyValue =  (UnsignedInteger64)property.getValue();
      else{
      try{
        // A value of any other type fails this cast with ClassCastException, which the catch below
        // treats like a parse error.
        String  strValue =  (String)property.getValue();
        propertyValue = new UnsignedInteger64(strValue);
      }catch(Throwable th){
        // The error is only printed; propertyValue stays null, and that null becomes the converted
        // property's value.
        th.printStackTrace();
      }
      }
      
    }
    return propertyValue;
  }
  
  /**
   * Same steps as the 64-bit helper, for UINT16 values. Example: a delivered "2" becomes
   * UnsignedInteger16 2, while "70000" lies outside 0 to 65535, fails to construct and gives null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
    UnsignedInteger16 propertyValue = null;
    
    CIMProperty<?> property = 
        pInstance.getProperty(pPropName);
    
    if(null != property){
      if(property.getValue() instanceof UnsignedInteger16)
        propertyValue =  (UnsignedInteger16)property.getValue();
      else{
      try{
        String  strValue =  (String)property.getValue();
        propertyValue = new UnsignedInteger16(strValue);
      }catch(Throwable th){
        th.printStackTrace();
      }
      }
      
    }
    return propertyValue;
  }
  
  /**
   * Returns an existing Boolean unchanged, parses a String otherwise, and gives null for an absent
   * property.
   */
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
    Boolean propertyValue = null;
    
    CIMProperty<?> property = 
        pInstance.getProperty(pPropName);
    
    if(null != property){
      if(property.getValue() instanceof Boolean)
        propertyValue =  (Boolean)property.getValue();
      else{
      try{
        String  strValue =  (String)property.getValue();
        // Boolean(String) never throws. It is true only for "true" in any letter case, so "TRUE"
        // gives true, while "yes" and "1" give false, and a null value gives null. The catch below
        // is reached only when the value is neither a Boolean nor a String.
        propertyValue = (null == strValue) ? null : new Boolean(strValue);
      }catch(Throwable th){
        th.printStackTrace();
      }
      }
      
    }
    return propertyValue;
  }
   
  /**
   * Handles three shapes of delivered value: an UnsignedInteger16[] is returned unchanged, a
   * String[] is parsed element by element, and anything else is taken as one string and wrapped.
   * Example: {"2","5"} becomes [2, 5], but {"2","x"} gives null for the whole array.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
    UnsignedInteger16[] propertyValue = null;
    
    CIMProperty<?> property = 
        pInstance.getProperty(pPropName);
    
    if(null != property){
      if(property.getValue() instanceof UnsignedInteger16[])
        propertyValue =  (UnsignedInteger16[])property.getValue();
      else{
        try{
        	if(property.getValue() instanceof String[]){
                    String[]  strValueArr =  (String[])property.getValue();
                    // An empty String[] gives an empty UnsignedInteger16 array, not null, so
                    // callers can tell an empty list from a failed one.
                    if(strValueArr != null){
                    propertyValue = new UnsignedInteger16[strValueArr.length];
                    for(int ndx=0;ndx<propertyValue.length;ndx++){
                      // Each element goes through the UnsignedInteger16 constructor, so one
                      // unparseable or out-of-range element throws and jumps to the catch, leaving
                      // later elements unvisited.
                      propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                    }
                    }
        	}else{
    	          // a single value is wrapped in a one-element array
    	          String  strValue =  (String)property.getValue();
    	          // Reached for any value that is not an array of either type. A non-String value
    	          // here fails the cast and ends in the catch.
    	          propertyValue = new UnsignedInteger16[1];
    	          propertyValue[0] = new UnsignedInteger16(strValue);
        	}
        }catch(Throwable th){
          th.printStackTrace();
          // The reset is needed because a failure midway through the loop would otherwise return a
          // partly filled array with null slots after the bad element.
          propertyValue = null;
        }
      }
      
    }
    return propertyValue;
    
  }
  
  /**
   * Same steps as the other numeric helpers, for the one UINT8 property, DeltaReservation. Text
   * outside 0 to 255, such as "300", fails to construct and gives null.
   */
  private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName){
    UnsignedInteger8 propertyValue = null;
    
    CIMProperty<?> property = 
        pInstance.getProperty(pPropName);
    
    if(null != property){
      if(property.getValue() instanceof UnsignedInteger8)
        propertyValue =  (UnsignedInteger8)property.getValue();
      else{
      try{
        String  strValue =  (String)property.getValue();
        propertyValue = new UnsignedInteger8(strValue);
      }catch(Throwable th){
        th.printStackTrace();
      }
      }
      
    }
    return propertyValue;
  }
  /**
   * Used only for the four key properties. There is no parsing: a String value is returned as is,
   * an absent property gives null, and a non-String value fails the cast and also gives null.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName){
    String propertyValue = null;
    
    CIMProperty<?> property = 
        pInstance.getProperty(pPropName);
    
    if(null != property){
      try{
        propertyValue =  (String)property.getValue();
      }catch(Throwable th){
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
  
  /**
   * Same steps as the other numeric helpers, for LastErrorCode, the one UINT32 property. Text from
   * "0" to "4294967295" parses; anything else gives null.
   */
  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
    UnsignedInteger32 propertyValue = null;
    
    CIMProperty<?> property = 
        pInstance.getProperty(pPropName);
    
    if(null != property){
      if(property.getValue() instanceof UnsignedInteger32)
        propertyValue =  (UnsignedInteger32)property.getValue();
      else{
      try{
        String  strValue =  (String)property.getValue();
        propertyValue = new UnsignedInteger32(strValue);
      }catch(Throwable th){
        th.printStackTrace();
      }
      }
      
    }
    return propertyValue;
  }
  
  
  /**
   * Parses a string with CIMDateTimeAbsolute, which expects the CIM datetime text form; malformed
   * text is printed and gives null. Because only CIMDateTimeAbsolute is passed through, an already
   * typed CIMDateTimeInterval falls to the String cast, fails it, and also gives null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
    CIMDateTimeAbsolute propertyValue = null;
    
    CIMProperty<?> property = 
        pInstance.getProperty(pPropName);
    
    if(null != property){
      if(property.getValue() instanceof CIMDateTimeAbsolute)
        propertyValue =  (CIMDateTimeAbsolute)property.getValue();
      else{
      try{
        String  strValue =  (String)property.getValue();
        propertyValue = new CIMDateTimeAbsolute(strValue);
      }catch(Throwable th){
        th.printStackTrace();
      }
      }
      
    }
    return propertyValue;
  }

			
				/**
				 * Every method wrapper has the same shape. It builds named CIMArgument inputs,
				 * calls invokeMethod on mWBEMClient with the current instance's object path and
				 * the CIM method name, and casts the returned object to UnsignedInteger32. Null is
				 * passed for the output-argument array, so only the return value reaches the
				 * caller.
				 */
				public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		// Any Throwable in this block, including a WBEMException from invokeMethod itself, is
		// replaced by a new WBEMException with code 1, CIM_ERR_FAILED. The caller therefore loses
		// the original error's code and message.
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};			    CIMArgument<?>[] outParams = null;			Object obj = null;			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// A reply that is not an UnsignedInteger32 makes this cast throw. The catch turns that
			// into the same WBEMException as a transport or server failure, and a null reply
			// passes through the cast as null.
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {			throw new WBEMException((short) (1));
		}
	}
			
				/**
				 * Takes no arguments, so inParams stays null rather than being an empty array.
				 */
				public UnsignedInteger32 reset() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;			    CIMArgument<?>[] outParams = null;			Object obj = null;			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {			throw new WBEMException((short) (1));
		}
	}
			
				/**
				 * pEnabled is sent as given, with no null check, unlike the property setters; the
				 * server receives the argument named Enabled.
				 */
				public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };			    CIMArgument<?>[] outParams = null;			Object obj = null;			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {			throw new WBEMException((short) (1));
		}
	}
			
				/**
				 * Sends one Boolean argument named Online. The server decides what the returned
				 * code means; this code does not inspect it.
				 */
				public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };			    CIMArgument<?>[] outParams = null;			Object obj = null;			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {			throw new WBEMException((short) (1));
		}
	}
			
				/**
				 * Sends one Boolean argument named Quiesce. A zero or non-zero return value is
				 * passed to the caller unchecked.
				 */
				public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };			    CIMArgument<?>[] outParams = null;			Object obj = null;			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {			throw new WBEMException((short) (1));
		}
	}
			
				/**
				 * No arguments; the return value takes the same cast and error mapping as reset.
				 */
				public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;			    CIMArgument<?>[] outParams = null;			Object obj = null;			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {			throw new WBEMException((short) (1));
		}
	}
			
				/**
				 * Mirrors saveProperties, invoking RestoreProperties on the same object path with
				 * no arguments.
				 */
				public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;			    CIMArgument<?>[] outParams = null;			Object obj = null;			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {			throw new WBEMException((short) (1));
		}
	}
			
				/**
				 * Sends RequestedState and TimeoutPeriod as named arguments. The returned code
				 * comes back through the same cast and error mapping as in the other wrappers.
				 */
				public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};			    CIMArgument<?>[] outParams = null;			Object obj = null;			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// The code is returned as the server sent it; a non-zero value is not turned into an
			// exception here.
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {			throw new WBEMException((short) (1));
		}
	}
}
