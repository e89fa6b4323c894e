/*
 * Wraps one CIM instance of a magneto-optical drive behind typed getters and setters, and forwards
 * the extrinsic method calls for that instance to a WBEM server. The constructor chooses a path.
 * For a client whose string form contains WSManClient, typeConversion first rebuilds the instance
 * so that numeric, boolean, datetime and string-array properties hold typed values and the object
 * path carries the four key values, and only then stores it. An instance from any other client is
 * stored as received. Afterwards every getter reads mCimInstance and casts, every setter rejects
 * null and passes the value and its CIM data type to setPropertyValue, and each invoke method
 * addresses the server through the stored instance's object path.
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
 * Keeps no state of its own beyond static constants. The wrapped instance, the client and the
 * write path come from CIMBase through mCimInstance, mWBEMClient, setCIMInstance and
 * setPropertyValue, so what a getter returns depends entirely on what was last stored through
 * those members.
 */
public class MagnetoOpticalDrive extends CIMBase implements CIM_MagnetoOpticalDrive
{

   /**
    * getClassVersion returns this fixed string as is; it is not read from the wrapped instance or
    * from the server, so it does not change with what the provider reports.
    */
   private static final String mClassVersion = "2.6.0";

// @formatter:off
   private static final String mKeys[] =
   {
      "SystemCreationClassName",
      "SystemName",
      "CreationClassName",
      "DeviceID"
   };

// @formatter:on

   private static final String CPN_CAPABILITIES = "Capabilities";
   /**
    * Each CPN_ constant is the exact CIM property name that one getter and setter pair uses and,
    * for non-string types, that typeConversion looks up. Changing a value therefore changes the
    * property that is read, written and converted all at once, and a name that does not match the
    * server's property makes the getter find nothing.
    */
   private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
   private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
   private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
   private static final String CPN_NUMBEROFMEDIASUPPORTED = "NumberOfMediaSupported";
   private static final String CPN_MAXMEDIASIZE = "MaxMediaSize";
   private static final String CPN_DEFAULTBLOCKSIZE = "DefaultBlockSize";
   private static final String CPN_MAXBLOCKSIZE = "MaxBlockSize";
   private static final String CPN_MINBLOCKSIZE = "MinBlockSize";
   private static final String CPN_NEEDSCLEANING = "NeedsCleaning";
   private static final String CPN_MEDIAISLOCKED = "MediaIsLocked";
   private static final String CPN_SECURITY = "Security";
   private static final String CPN_LASTCLEANED = "LastCleaned";
   private static final String CPN_MAXACCESSTIME = "MaxAccessTime";
   private static final String CPN_UNCOMPRESSEDDATARATE = "UncompressedDataRate";
   private static final String CPN_LOADTIME = "LoadTime";
   private static final String CPN_UNLOADTIME = "UnloadTime";
   private static final String CPN_MOUNTCOUNT = "MountCount";
   private static final String CPN_TIMEOFLASTMOUNT = "TimeOfLastMount";
   private static final String CPN_TOTALMOUNTTIME = "TotalMountTime";
   private static final String CPN_UNITSDESCRIPTION = "UnitsDescription";
   private static final String CPN_MAXUNITSBEFORECLEANING = "MaxUnitsBeforeCleaning";
   private static final String CPN_UNITSUSED = "UnitsUsed";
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
    * pWBEMClient must not be null, because its toString is called in this body right after the
    * superclass constructor has received the same client and instance.
    */
   public MagnetoOpticalDrive(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      // The raw instance goes to the superclass first. Either branch below then ends in a
      // setCIMInstance call with the instance that the accessors should use, so the stored
      // instance is settled only when this constructor returns.
      super(pWBEMClient, pCIMInstance);

      /*
       * Only perform type conversion when the client is a WSMan client.
       * Otherwise just use the passed instance directly.
       */

      if (pWBEMClient.toString().contains("WSManClient"))
      {
         // typeConversion stores its own result through setCIMInstance, so this branch needs no
         // separate store; calling setCIMInstance here as well would overwrite the converted
         // instance with the raw one.
         typeConversion(pCIMInstance);
      }
      else
      {
         // On this path the values are used exactly as the client produced them, so each getter
         // relies on the client already supplying the Java type it casts to; a value of another
         // type makes that getter throw ClassCastException.
         setCIMInstance(pCIMInstance);
      }      
   }

   /**
    * Overrides the CIMBase accessor so callers can see which class revision the property set of
    * this wrapper follows.
    */
   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }

   // @formatter:off
   /**********************/
   /* Basic field access */
   /**********************/

   /**
    * Returns the names of the key properties of this class.
    */
   @Override
   public String[] getKeyPropertyNames()
   {
      // Returns the same static array on every call, so a caller that writes into it changes the
      // key list for every instance. Its four names must stay in step with the literal key names
      // that typeConversion uses to rebuild the object path.
      return mKeys;
   }

   // @formatter:on

   /******************/
   /* Data accessors */
   /******************/
   @Override
   public void setCapabilities(UnsignedInteger16[] pCapabilities)
      throws IllegalArgumentException
   {
      // Every setter here follows this shape. A null argument throws IllegalArgumentException
      // before anything is written, so no property can be cleared to null through these setters.
      // The CIM data type passed alongside must agree with the Java type, here UINT16_ARRAY_T for
      // UnsignedInteger16[].
      if (null == pCapabilities) throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
   }

   @Override
   public UnsignedInteger16[] getCapabilities()
   {
      // Every getter casts the raw value of the stored instance. After the WSMan conversion, an
      // array property that arrived as one string such as "2" reads back as a one-element array
      // holding 2, not as a string.
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
   }

   @Override
   public void setCapabilityDescriptions(String[] pCapabilityDescriptions)
      throws IllegalArgumentException
   {
      if (null == pCapabilityDescriptions) throw new IllegalArgumentException();
      // String arrays are passed as given; setCapabilityDescriptions does not check that its
      // entries line up in number or order with the Capabilities values.
      setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
   }

   @Override
   public String[] getCapabilityDescriptions()
   {
      // Over WSMan, CapabilityDescriptions is one of the string-array properties rebuilt in
      // typeConversion, so this cast sees the rebuilt value rather than the raw one.
      return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
   }

   @Override
   public void setErrorMethodology(String pErrorMethodology)
      throws IllegalArgumentException
   {
      if (null == pErrorMethodology) throw new IllegalArgumentException();
      setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
   }

   @Override
   public String getErrorMethodology()
   {
      // ErrorMethodology is a scalar string and is not in typeConversion's list, so it reaches
      // this cast exactly as it arrived; a non-String value would make the cast throw
      // ClassCastException.
      return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
   }

   @Override
   public void setCompressionMethod(String pCompressionMethod)
      throws IllegalArgumentException
   {
      if (null == pCompressionMethod) throw new IllegalArgumentException();
      setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
   }

   @Override
   public String getCompressionMethod()
   {
      return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
   }

   @Override
   public void setNumberOfMediaSupported(UnsignedInteger32 pNumberOfMediaSupported)
      throws IllegalArgumentException
   {
      if (null == pNumberOfMediaSupported) throw new IllegalArgumentException();
      // NumberOfMediaSupported is written as UINT32_T, so the value must be an UnsignedInteger32;
      // the null check above is the only validation this class does.
      setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);
   }

   @Override
   public UnsignedInteger32 getNumberOfMediaSupported()
   {
      // Over WSMan a value arriving as "4" has been parsed into UnsignedInteger32 4 before this
      // cast; a string the parser rejects, such as "-1", became null instead, so this getter
      // returns null rather than throwing.
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
   }

   @Override
   public void setMaxMediaSize(UnsignedInteger64 pMaxMediaSize)
      throws IllegalArgumentException
   {
      if (null == pMaxMediaSize) throw new IllegalArgumentException();
      // MaxMediaSize and the other UINT64 properties take UnsignedInteger64, which covers the full
      // unsigned 64-bit range that a Java long cannot hold.
      setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);
   }

   @Override
   public UnsignedInteger64 getMaxMediaSize()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
   }

   @Override
   public void setDefaultBlockSize(UnsignedInteger64 pDefaultBlockSize)
      throws IllegalArgumentException
   {
      if (null == pDefaultBlockSize) throw new IllegalArgumentException();
      // No relation between DefaultBlockSize, MaxBlockSize and MinBlockSize is checked here or in
      // the other two setters; each value is stored on its own, so a default outside the min to
      // max range is accepted.
      setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);
   }

   @Override
   public UnsignedInteger64 getDefaultBlockSize()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
   }

   @Override
   public void setMaxBlockSize(UnsignedInteger64 pMaxBlockSize)
      throws IllegalArgumentException
   {
      if (null == pMaxBlockSize) throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);
   }

   @Override
   public UnsignedInteger64 getMaxBlockSize()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
   }

   @Override
   public void setMinBlockSize(UnsignedInteger64 pMinBlockSize)
      throws IllegalArgumentException
   {
      if (null == pMinBlockSize) throw new IllegalArgumentException();
      setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);
   }

   @Override
   public UnsignedInteger64 getMinBlockSize()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
   }

   @Override
   public void setNeedsCleaning(Boolean pNeedsCleaning)
      throws IllegalArgumentException
   {
      if (null == pNeedsCleaning) throw new IllegalArgumentException();
      // Booleans are boxed, so null is possible and is rejected above; on the WSMan path the value
      // came from getBooleanValue, where only a case-insensitive "true" string becomes true.
      setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);
   }

   @Override
   public Boolean getNeedsCleaning()
   {
      // The return type is Boolean, not boolean, because the property can be absent or
      // unconvertible and then reads as null; unboxing that result straight into a boolean would
      // throw NullPointerException.
      return (Boolean) mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
   }

   @Override
   public void setMediaIsLocked(Boolean pMediaIsLocked)
      throws IllegalArgumentException
   {
      if (null == pMediaIsLocked) throw new IllegalArgumentException();
      setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);
   }

   @Override
   public Boolean getMediaIsLocked()
   {
      return (Boolean) mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
   }

   @Override
   public void setSecurity(UnsignedInteger16 pSecurity)
      throws IllegalArgumentException
   {
      if (null == pSecurity) throw new IllegalArgumentException();
      // Security is stored as a single UINT16 value; the number itself is not checked against any
      // list of allowed codes in this class.
      setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
   }

   @Override
   public UnsignedInteger16 getSecurity()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECURITY);
   }

   @Override
   public void setLastCleaned(CIMDateTime pLastCleaned)
      throws IllegalArgumentException
   {
      if (null == pLastCleaned) throw new IllegalArgumentException();
      // setLastCleaned accepts any CIMDateTime, absolute or interval, while typeConversion
      // produces only CIMDateTimeAbsolute for this property. The getter casts to the common
      // CIMDateTime type, so it accepts either.
      setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);
   }

   @Override
   public CIMDateTime getLastCleaned()
   {
      // A WSMan datetime string that the CIMDateTimeAbsolute constructor rejects became null
      // during conversion, so a null here can mean either absent or unparsable.
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTCLEANED);
   }

   @Override
   public void setMaxAccessTime(UnsignedInteger64 pMaxAccessTime)
      throws IllegalArgumentException
   {
      if (null == pMaxAccessTime) throw new IllegalArgumentException();
      // MaxAccessTime goes through the same UINT64_T path as the other counters; no unit is
      // attached or converted anywhere in this class.
      setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);
   }

   @Override
   public UnsignedInteger64 getMaxAccessTime()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
   }

   @Override
   public void setUncompressedDataRate(UnsignedInteger32 pUncompressedDataRate)
      throws IllegalArgumentException
   {
      if (null == pUncompressedDataRate) throw new IllegalArgumentException();
      setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);
   }

   @Override
   public UnsignedInteger32 getUncompressedDataRate()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
   }

   @Override
   public void setLoadTime(UnsignedInteger64 pLoadTime)
      throws IllegalArgumentException
   {
      if (null == pLoadTime) throw new IllegalArgumentException();
      // LoadTime and UnloadTime are stored independently; nothing ties them to each other or to
      // MaxAccessTime.
      setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);
   }

   @Override
   public UnsignedInteger64 getLoadTime()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOADTIME);
   }

   @Override
   public void setUnloadTime(UnsignedInteger64 pUnloadTime)
      throws IllegalArgumentException
   {
      if (null == pUnloadTime) throw new IllegalArgumentException();
      setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);
   }

   @Override
   public UnsignedInteger64 getUnloadTime()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNLOADTIME);
   }

   @Override
   public void setMountCount(UnsignedInteger64 pMountCount)
      throws IllegalArgumentException
   {
      if (null == pMountCount) throw new IllegalArgumentException();
      // MountCount is a plain stored value; this class never increments it or derives it from
      // TimeOfLastMount or TotalMountTime.
      setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);
   }

   @Override
   public UnsignedInteger64 getMountCount()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
   }

   @Override
   public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount)
      throws IllegalArgumentException
   {
      if (null == pTimeOfLastMount) throw new IllegalArgumentException();
      // TimeOfLastMount is typed DATETIME_T like the other datetime properties, so it goes through
      // the same absolute-only conversion on the WSMan path.
      setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);
   }

   @Override
   public CIMDateTime getTimeOfLastMount()
   {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
   }

   @Override
   public void setTotalMountTime(UnsignedInteger64 pTotalMountTime)
      throws IllegalArgumentException
   {
      if (null == pTotalMountTime) throw new IllegalArgumentException();
      setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);
   }

   @Override
   public UnsignedInteger64 getTotalMountTime()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
   }

   @Override
   public void setUnitsDescription(String pUnitsDescription)
      throws IllegalArgumentException
   {
      if (null == pUnitsDescription) throw new IllegalArgumentException();
      // UnitsDescription is a scalar string outside typeConversion's list and keeps whatever value
      // the server sent.
      setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);
   }

   @Override
   public String getUnitsDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
   }

   @Override
   public void setMaxUnitsBeforeCleaning(UnsignedInteger64 pMaxUnitsBeforeCleaning)
      throws IllegalArgumentException
   {
      if (null == pMaxUnitsBeforeCleaning) throw new IllegalArgumentException();
      // MaxUnitsBeforeCleaning and UnitsUsed are separate UINT64 properties; nothing here compares
      // them or sets NeedsCleaning from them.
      setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);
   }

   @Override
   public UnsignedInteger64 getMaxUnitsBeforeCleaning()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
   }

   @Override
   public void setUnitsUsed(UnsignedInteger64 pUnitsUsed)
      throws IllegalArgumentException
   {
      if (null == pUnitsUsed) throw new IllegalArgumentException();
      setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);
   }

   @Override
   public UnsignedInteger64 getUnitsUsed()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSUSED);
   }

   @Override
   public void setSystemCreationClassName(String pSystemCreationClassName)
      throws IllegalArgumentException
   {
      if (null == pSystemCreationClassName) throw new IllegalArgumentException();
      // SystemCreationClassName is one of the four keys in mKeys. This setter writes only the
      // instance property; the shown code builds the key bindings of the object path only in
      // typeConversion, from the values present at construction.
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   @Override
   public String getSystemCreationClassName()
   {
      // Read from the instance property, not from the object path; after construction the two only
      // differ if a setter has changed the property since.
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   @Override
   public void setSystemName(String pSystemName)
      throws IllegalArgumentException
   {
      if (null == pSystemName) throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   @Override
   public String getSystemName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   @Override
   public void setCreationClassName(String pCreationClassName)
      throws IllegalArgumentException
   {
      if (null == pCreationClassName) throw new IllegalArgumentException();
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   @Override
   public String getCreationClassName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   @Override
   public void setDeviceID(String pDeviceID)
      throws IllegalArgumentException
   {
      if (null == pDeviceID) throw new IllegalArgumentException();
      // DeviceID is the last of the four keys; the key invariant described for
      // SystemCreationClassName applies here too.
      setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
   }

   @Override
   public String getDeviceID()
   {
      return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
   }

   @Override
   public void setPowerManagementSupported(Boolean pPowerManagementSupported)
      throws IllegalArgumentException
   {
      if (null == pPowerManagementSupported) throw new IllegalArgumentException();
      // PowerManagementSupported and PowerManagementCapabilities are independent properties;
      // setting one does not touch the other.
      setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
   }

   @Override
   public Boolean getPowerManagementSupported()
   {
      return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
   }

   @Override
   public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
      throws IllegalArgumentException
   {
      if (null == pPowerManagementCapabilities) throw new IllegalArgumentException();
      setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
   }

   @Override
   public UnsignedInteger16[] getPowerManagementCapabilities()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
   }

   @Override
   public void setAvailability(UnsignedInteger16 pAvailability)
      throws IllegalArgumentException
   {
      if (null == pAvailability) throw new IllegalArgumentException();
      // UINT16 values run from 0 to 65535. Over WSMan a string such as "70000" is rejected by the
      // UnsignedInteger16 parser, so the stored value and this getter's result become null.
      setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
   }

   @Override
   public UnsignedInteger16 getAvailability()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
   }

   @Override
   public void setStatusInfo(UnsignedInteger16 pStatusInfo)
      throws IllegalArgumentException
   {
      if (null == pStatusInfo) throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
   }

   @Override
   public UnsignedInteger16 getStatusInfo()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
   }

   @Override
   public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
      throws IllegalArgumentException
   {
      if (null == pLastErrorCode) throw new IllegalArgumentException();
      // LastErrorCode is a 32-bit unsigned value and goes through getUnsignedInteger32Value on the
      // WSMan path.
      setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
   }

   @Override
   public UnsignedInteger32 getLastErrorCode()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
   }

   @Override
   public void setErrorDescription(String pErrorDescription)
      throws IllegalArgumentException
   {
      if (null == pErrorDescription) throw new IllegalArgumentException();
      setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
   }

   @Override
   public String getErrorDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
   }

   @Override
   public void setErrorCleared(Boolean pErrorCleared)
      throws IllegalArgumentException
   {
      if (null == pErrorCleared) throw new IllegalArgumentException();
      // ErrorCleared is stored as given; nothing here resets LastErrorCode or ErrorDescription
      // when it is set.
      setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
   }

   @Override
   public Boolean getErrorCleared()
   {
      return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
   }

   @Override
   public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
      throws IllegalArgumentException
   {
      if (null == pOtherIdentifyingInfo) throw new IllegalArgumentException();
      // OtherIdentifyingInfo and IdentifyingDescriptions are separate arrays; no code here keeps
      // their lengths equal.
      setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
   }

   @Override
   public String[] getOtherIdentifyingInfo()
   {
      return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
   }

   @Override
   public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
      throws IllegalArgumentException
   {
      if (null == pPowerOnHours) throw new IllegalArgumentException();
      // PowerOnHours and TotalPowerOnHours are stored separately, with no check that one is at
      // most the other.
      setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
   }

   @Override
   public UnsignedInteger64 getPowerOnHours()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
   }

   @Override
   public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
      throws IllegalArgumentException
   {
      if (null == pTotalPowerOnHours) throw new IllegalArgumentException();
      setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
   }

   @Override
   public UnsignedInteger64 getTotalPowerOnHours()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
   }

   @Override
   public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
      throws IllegalArgumentException
   {
      if (null == pIdentifyingDescriptions) throw new IllegalArgumentException();
      setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
   }

   @Override
   public String[] getIdentifyingDescriptions()
   {
      return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
   }

   @Override
   public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
      throws IllegalArgumentException
   {
      if (null == pAdditionalAvailability) throw new IllegalArgumentException();
      // AdditionalAvailability is a UINT16 array, so over WSMan a single string arrives as a
      // one-element array, the same as Capabilities.
      setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
   }

   @Override
   public UnsignedInteger16[] getAdditionalAvailability()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
   }

   @Override
   public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
      throws IllegalArgumentException
   {
      if (null == pMaxQuiesceTime) throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
   }

   @Override
   public UnsignedInteger64 getMaxQuiesceTime()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
   }

   @Override
   public void setEnabledState(UnsignedInteger16 pEnabledState)
      throws IllegalArgumentException
   {
      if (null == pEnabledState) throw new IllegalArgumentException();
      // EnabledState is a plain property write; it does not invoke RequestStateChange or
      // EnableDevice on the server.
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   @Override
   public UnsignedInteger16 getEnabledState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   @Override
   public void setOtherEnabledState(String pOtherEnabledState)
      throws IllegalArgumentException
   {
      if (null == pOtherEnabledState) throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   @Override
   public String getOtherEnabledState()
   {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   @Override
   public void setRequestedState(UnsignedInteger16 pRequestedState)
      throws IllegalArgumentException
   {
      if (null == pRequestedState) throw new IllegalArgumentException();
      // This setter and requestStateChange are independent. The setter goes through
      // setPropertyValue, while requestStateChange invokes RequestStateChange on the server with
      // its own argument.
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   @Override
   public UnsignedInteger16 getRequestedState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   @Override
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
      throws IllegalArgumentException
   {
      if (null == pEnabledDefault) throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   @Override
   public UnsignedInteger16 getEnabledDefault()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   @Override
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
      throws IllegalArgumentException
   {
      if (null == pTimeOfLastStateChange) throw new IllegalArgumentException();
      // TimeOfLastStateChange is never updated automatically by the setters or methods in this
      // class.
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   @Override
   public CIMDateTime getTimeOfLastStateChange()
   {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   @Override
   public void setInstallDate(CIMDateTime pInstallDate)
      throws IllegalArgumentException
   {
      if (null == pInstallDate) throw new IllegalArgumentException();
      // InstallDate uses the same DATETIME_T path as the other datetime properties.
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   @Override
   public CIMDateTime getInstallDate()
   {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   @Override
   public void setName(String pName)
      throws IllegalArgumentException
   {
      if (null == pName) throw new IllegalArgumentException();
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   @Override
   public String getName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   @Override
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
      throws IllegalArgumentException
   {
      if (null == pOperationalStatus) throw new IllegalArgumentException();
      // OperationalStatus and StatusDescriptions form another independent array pair with no
      // length check between them.
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   @Override
   public UnsignedInteger16[] getOperationalStatus()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   @Override
   public void setStatusDescriptions(String[] pStatusDescriptions)
      throws IllegalArgumentException
   {
      if (null == pStatusDescriptions) throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   @Override
   public String[] getStatusDescriptions()
   {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   @Override
   public void setStatus(String pStatus)
      throws IllegalArgumentException
   {
      if (null == pStatus) throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   @Override
   public String getStatus()
   {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }

   @Override
   public void setHealthState(UnsignedInteger16 pHealthState)
      throws IllegalArgumentException
   {
      if (null == pHealthState) throw new IllegalArgumentException();
      // HealthState is a single UINT16 code converted like the other 16-bit scalars.
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   @Override
   public UnsignedInteger16 getHealthState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   @Override
   public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException
   {
      if (null == pInstanceID) throw new IllegalArgumentException();
      // InstanceID is not one of the keys in mKeys, so changing it has no bearing on the object
      // path built in typeConversion.
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   @Override
   public String getInstanceID()
   {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   @Override
   public void setCaption(String pCaption)
      throws IllegalArgumentException
   {
      if (null == pCaption) throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   @Override
   public String getCaption()
   {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   @Override
   public void setDescription(String pDescription)
      throws IllegalArgumentException
   {
      if (null == pDescription) throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   @Override
   public String getDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   @Override
   public void setElementName(String pElementName)
      throws IllegalArgumentException
   {
      if (null == pElementName) throw new IllegalArgumentException();
      // ElementName is the last scalar string property; like the others it keeps its arrived form
      // on the WSMan path.
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   @Override
   public String getElementName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /*******************************************************************/
   /* Lifecycle and initialization aids for SMI-S compliant providers */
   /*******************************************************************/
   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   }
   
   /**
    * Runs only from the constructor on the WSMan path and must end in setCIMInstance, because
    * nothing else on that path stores the instance. Every value, including the keys, is read from
    * the untouched pInstance, so the order of entries in propList and keyProps has no effect on
    * the result.
    */
   private void typeConversion(CIMInstance pInstance)
   {      
      /*
       * Property values from the WSMan interface may arrive as strings.
       * Convert them here to the correct Java objects (if not already).
       */
      CIMProperty<?>[] propList =
      {
         new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
         new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFMEDIASUPPORTED)),
         new CIMProperty<UnsignedInteger64>(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXMEDIASIZE)),
         new CIMProperty<UnsignedInteger64>(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DEFAULTBLOCKSIZE)),
         new CIMProperty<UnsignedInteger64>(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXBLOCKSIZE)),
         new CIMProperty<UnsignedInteger64>(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINBLOCKSIZE)),
         new CIMProperty<Boolean>(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NEEDSCLEANING)),
         new CIMProperty<Boolean>(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MEDIAISLOCKED)),
         new CIMProperty<UnsignedInteger16>(CPN_SECURITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECURITY)),
         new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTCLEANED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTCLEANED)),
         new CIMProperty<UnsignedInteger64>(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXACCESSTIME)),
         new CIMProperty<UnsignedInteger32>(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_UNCOMPRESSEDDATARATE)),
         new CIMProperty<UnsignedInteger64>(CPN_LOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOADTIME)),
         new CIMProperty<UnsignedInteger64>(CPN_UNLOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNLOADTIME)),
         new CIMProperty<UnsignedInteger64>(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT)),
         new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT)),
         new CIMProperty<UnsignedInteger64>(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME)),
         new CIMProperty<UnsignedInteger64>(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXUNITSBEFORECLEANING)),
         new CIMProperty<UnsignedInteger64>(CPN_UNITSUSED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNITSUSED)),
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
         new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
         new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
         new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
         new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      };
     
      // Properties not in propList, which includes every scalar string property such as Name,
      // Caption and the keys, are kept exactly as they arrived. Only the listed properties get
      // their converted values.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
            
      /*
       * Rebuild the object path with the key property values
       * taken from the instance.
       */
      CIMProperty<?>[] keyProps =
      {
         new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
         new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
         new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
         new CIMProperty<String>("DeviceID", CIMDataType.STRING_T, getStringValue(pInstance, "DeviceID")),
      };
      
      // Only the key bindings are replaced; scheme, host, port, namespace, class name and XML
      // schema name are copied from the incoming path. Keys come from getStringValue, so a key
      // whose value is absent or not a String becomes a null-valued key rather than stopping
      // construction.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      
      // The second deriveInstance attaches the rebuilt path to tempInst, which already holds the
      // converted properties; deriving from pInstance instead would throw those conversions away.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * Converts one property to an UnsignedInteger16 array. An existing UnsignedInteger16[] is
    * passed through, a String[] is converted element by element, and any other value is treated as
    * a single string and wrapped in a one-element array. An absent property returns null without
    * logging.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if ((null != property))
      {
         // Already-typed values come first so that an instance from a client that did type its
         // values is kept unchanged.
         if (property.getValue() instanceof UnsignedInteger16[])
         {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         }
         else
         {
            try
            {
               // A String[] keeps its length; for example {"2","3"} becomes an array holding 2 and
               // 3.
               if(property.getValue() instanceof String[])
            {
               String[] strValueArr = (String[])property.getValue();
               if(strValueArr != null)
               {
                  // The array is allocated before any element is parsed, so a failure partway
                  // through leaves a partly filled array in propertyValue until the catch clears
                  // it.
                  propertyValue = new UnsignedInteger16[strValueArr.length];
                  for(int ndx=0; ndx<propertyValue.length; ndx++)
                  {
                     propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                  }
               }
            }
            else
            {
               // A single value such as "5" becomes a one-element array holding 5. A null value or
               // a non-String type fails inside the try; the cast of a non-String throws
               // ClassCastException.
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16[1];
               propertyValue[0] = new UnsignedInteger16(strValue);
            }
            }
            catch (Throwable th)
            {
               th.printStackTrace();
               // Needed because propertyValue may already point at a partly filled array; for
               // {"1","x","3"} element 0 is set, "x" throws, and this line makes the whole
               // property null rather than leaving a null hole at index 1.
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }

   /**
    * Converts one scalar to UnsignedInteger32: a typed value is passed through, a string is
    * parsed, and a missing property or a failed parse returns null.
    */
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger32 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if ((null != property))
      {
         if (property.getValue() instanceof UnsignedInteger32)
         {
            propertyValue = (UnsignedInteger32) property.getValue();
         }
         else
         {
            try
            {
               // The cast and the constructor are the only steps that can throw, and propertyValue
               // is assigned only if both succeed, so no reset to null is needed in the catch.
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger32(strValue);
            }
            catch (Throwable th)
            {
               // Any failure is printed and swallowed, so a bad value silently becomes null in the
               // converted instance instead of stopping construction.
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   
   /**
    * Same pattern as the 32-bit helper; the UnsignedInteger64 string constructor covers the full
    * unsigned 64-bit range that a long cannot.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if ((null != property))
      {
         if (property.getValue() instanceof UnsignedInteger64)
         {
            propertyValue = (UnsignedInteger64) property.getValue();
         }
         else
         {
            try
            {
               // A string such as "18446744073709551615", which is past Long.MAX_VALUE, still
               // parses here; a negative string is rejected and leaves null.
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger64(strValue);
            }
            catch (Throwable th)
            {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   
   /**
    * Returns the property as Boolean. It returns null when the property is absent, its value is
    * null, or it is neither Boolean nor String.
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
   {
     Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if ((null != property))
      {
         if (property.getValue() instanceof Boolean)
         {
            // A typed Boolean passes through unchanged, the same as the typed branch of the
            // numeric helpers.
            propertyValue = (Boolean) property.getValue();
         }
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // new Boolean never throws: it yields true only for "true" in any letter case, so
               // "TRUE" gives true while "1" and "yes" give false. A null value gives null. The catch
               // here only fires when the value is some other non-String type.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            }
            catch (Throwable th)
            {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Converts one scalar to UnsignedInteger16 by the same pass-through-or-parse pattern; for
    * example "2" becomes 2, while "70000" is out of range and gives null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if ((null != property))
      {
         if (property.getValue() instanceof UnsignedInteger16)
         {
            propertyValue = (UnsignedInteger16) property.getValue();
         }
         else
         {
            try
            {
               // propertyValue is assigned only after the parse succeeds, so a failure leaves the
               // initial null in place.
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            }
            catch (Throwable th)
            {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

/**
 * Converts one datetime property to CIMDateTimeAbsolute. A value that is already absolute passes
 * through; a string goes to the CIMDateTimeAbsolute parser.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
{
   CIMDateTimeAbsolute propertyValue = null;
   CIMProperty<?> property = pInstance.getProperty(pPropName);
   if ((null != property))
   {
      if (property.getValue() instanceof CIMDateTimeAbsolute)
      {
         propertyValue = (CIMDateTimeAbsolute) property.getValue();
      }
      else
      {
         try
         {
            // A CIMDateTimeInterval value is neither absolute nor a String, so this cast throws
            // ClassCastException and the property becomes null; the same happens to any string the
            // constructor rejects.
            String strValue = (String) property.getValue();
            propertyValue = new CIMDateTimeAbsolute(strValue);
         }
         catch (Throwable th)
         {
            th.printStackTrace();
         }
      }
   }
   return propertyValue;
}

/**
 * Used only for the four key values. It does not convert anything: a String passes through and any
 * other type is logged and gives null, so a non-string key yields a null key binding.
 */
private String getStringValue(CIMInstance pInstance, String pPropName)
{
   String propertyValue = null;
   CIMProperty<?> property = pInstance.getProperty(pPropName);
   if ((null != property))
   {
      try
      {
         propertyValue = (String) property.getValue();
      }
      catch (Throwable th)
      {
         th.printStackTrace();
      }
   }
   return propertyValue;
}

   /********************/
   /* Methods          */
   /********************/

   @Override
   public UnsignedInteger32 lockMedia(Boolean pLock)
      throws WBEMException
   {
      // Each method below follows this shape: build the named CIM input arguments, invoke the
      // extrinsic method on the stored instance's object path, and cast the return value to
      // UnsignedInteger32. Any Throwable is turned into a fresh WBEMException, so callers see only
      // CIM_ERR_FAILED and lose the original cause.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Lock", CIMDataType.BOOLEAN_T, pLock) };
         // outParams stays null, so output arguments never reach the caller; only the return value
         // is used.
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // Uses mCimInstance's object path, which on the WSMan path is the one rebuilt with the
         // four keys during construction.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "LockMedia", inParams, outParams);

         // A return value that is not an UnsignedInteger32 throws ClassCastException here, which
         // the catch below reports as CIM_ERR_FAILED like a server error.
         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         // A WBEMException thrown by invokeMethod is replaced too, so its own error code and
         // description do not propagate.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   @Override
   public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime)
      throws WBEMException
   {
      // Unlike the setters, no null check is made: a null PowerState or Time is sent as a null
      // argument value.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
             new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
         };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // Sends both arguments in a single SetPowerState call; the local PowerManagement
         // properties are neither read nor updated.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   @Override
   public UnsignedInteger32 reset()
      throws WBEMException
   {
      // Reset takes no input, so inParams is null rather than an empty array.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // The result is the server's return code; no property of the stored instance changes
         // here, so the getters still show the pre-reset values.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   @Override
   public UnsignedInteger32 enableDevice(Boolean pEnabled)
      throws WBEMException
   {
      // pEnabled is passed through as Boolean, so null is allowed and reaches the server
      // unchanged.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // EnabledState in the local instance is not refreshed after this call; the getters keep
         // showing what was stored before.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   @Override
   public UnsignedInteger32 onlineDevice(Boolean pOnline)
      throws WBEMException
   {
      // Same shape as enableDevice with the single Online argument.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // OnlineDevice result errors are handled the same as the other methods: any failure
         // becomes CIM_ERR_FAILED.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   @Override
   public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
      throws WBEMException
   {
      // Quiesce is the only argument; MaxQuiesceTime is not sent and not consulted.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // No local state changes here; only the server's return code comes back.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   @Override
   public UnsignedInteger32 saveProperties()
      throws WBEMException
   {
      // SaveProperties takes no input, so inParams is null as in reset.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // Acts on the server side only; the instance held in this object is not written back or
         // re-read.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   @Override
   public UnsignedInteger32 restoreProperties()
      throws WBEMException
   {
      // RestoreProperties likewise takes no input.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // The stored instance is not reloaded afterwards, so the getters can lag behind any
         // values the server restores until a new wrapper is built from a fresh instance.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   @Override
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
      throws WBEMException
   {
      // Only RequestedState and TimeoutPeriod are sent as arguments, and both may be null since
      // nothing checks them.
      try
      {
         // Execute Provider method
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // The stored RequestedState and EnabledState properties are left as they were; the call
         // returns only the server's code.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

         return ((UnsignedInteger32) obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
}
