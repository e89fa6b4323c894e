/*
 * Wraps one CIM instance of a video-controller class so callers can read and write its properties
 * through typed getters and setters, and can call its extrinsic methods on the server. The
 * constructor picks one of two paths. For a client whose toString names a WS-Man client,
 * typeConversion rebuilds the instance, turning text values into the unsigned integer, Boolean and
 * datetime types the getters cast to, and then rebuilds the object path from the four key
 * properties. Any other client's instance is installed as given. Setters reject null and pass
 * name, CIM type and value to setPropertyValue, while getters cast the stored value straight back.
 * The method wrappers send arguments through the shared WBEMClient against the instance's object
 * path and turn every failure into one generic WBEMException.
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
 * Uses mWBEMClient and mCimInstance from CIMBase; the getters and method wrappers read those two
 * fields and keep no state of their own, so they all see whichever instance was installed last.
 */
public class PCVideoController
   extends CIMBase
   implements CIM_PCVideoController
{
   /**
    * Returned by getClassVersion; nothing else in this class reads it.
    */
   private static final String mClassVersion = "2.10.0";
   /**
    * Key property names, in the same order typeConversion uses when it builds the keys of the
    * rebuilt object path.
    */
   private static final String[] mKeys = { "SystemCreationClassName", "SystemName",
      "CreationClassName", "DeviceID" };
   // CIM_PCVideoController properties
   private static final String  CPN_VIDEOARCHITECTURE = "VideoArchitecture";
   /**
    * Each CPN_ constant is the exact CIM property name given to setPropertyValue, getPropertyValue
    * and the conversion helpers, so a misspelt name here makes the matching getter find no
    * property and return null.
    */
   private static final String  CPN_VIDEOMODE = "VideoMode";
   private static final String  CPN_NUMBEROFCOLORPLANES = "NumberOfColorPlanes";
   private static final String  CPN_DESCRIPTION = "Description";
   private static final String  CPN_VIDEOPROCESSOR = "VideoProcessor";
   private static final String  CPN_VIDEOMEMORYTYPE = "VideoMemoryType";
   private static final String  CPN_NUMBEROFVIDEOPAGES = "NumberOfVideoPages";
   private static final String  CPN_MAXMEMORYSUPPORTED = "MaxMemorySupported";
   private static final String  CPN_ACCELERATORCAPABILITIES = "AcceleratorCapabilities";
   private static final String  CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
   private static final String  CPN_CURRENTBITSPERPIXEL = "CurrentBitsPerPixel";
   private static final String  CPN_CURRENTHORIZONTALRESOLUTION = "CurrentHorizontalResolution";
   private static final String  CPN_CURRENTVERTICALRESOLUTION = "CurrentVerticalResolution";
   private static final String  CPN_MAXREFRESHRATE = "MaxRefreshRate";
   private static final String  CPN_MINREFRESHRATE = "MinRefreshRate";
   private static final String  CPN_CURRENTREFRESHRATE = "CurrentRefreshRate";
   private static final String  CPN_CURRENTSCANMODE = "CurrentScanMode";
   private static final String  CPN_CURRENTNUMBEROFROWS = "CurrentNumberOfRows";
   private static final String  CPN_CURRENTNUMBEROFCOLUMNS = "CurrentNumberOfColumns";
   private static final String  CPN_CURRENTNUMBEROFCOLORS = "CurrentNumberOfColors";
   private static final String  CPN_TIMEOFLASTRESET = "TimeOfLastReset";
   private static final String  CPN_PROTOCOLSUPPORTED = "ProtocolSupported";
   private static final String  CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";
   private static final String  CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";
   /**
    * These four names repeat the entries of mKeys; typeConversion reads them as plain strings to
    * build the object path instead of converting them with the other properties.
    */
   private static final String  CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private static final String  CPN_SYSTEMNAME = "SystemName";
   private static final String  CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String  CPN_DEVICEID = "DeviceID";
   private static final String  CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
   private static final String  CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
   private static final String  CPN_AVAILABILITY = "Availability";
   private static final String  CPN_STATUSINFO = "StatusInfo";
   private static final String  CPN_LASTERRORCODE = "LastErrorCode";
   private static final String  CPN_ERRORDESCRIPTION = "ErrorDescription";
   private static final String  CPN_ERRORCLEARED = "ErrorCleared";
   private static final String  CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
   private static final String  CPN_POWERONHOURS = "PowerOnHours";
   private static final String  CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
   private static final String  CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
   private static final String  CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
   private static final String  CPN_MAXQUIESCETIME = "MaxQuiesceTime";
   private static final String  CPN_ENABLEDSTATE = "EnabledState";
   private static final String  CPN_OTHERENABLEDSTATE = "OtherEnabledState";
   private static final String  CPN_REQUESTEDSTATE = "RequestedState";
   private static final String  CPN_ENABLEDDEFAULT = "EnabledDefault";
   private static final String  CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
   private static final String  CPN_INSTALLDATE = "InstallDate";
   private static final String  CPN_NAME = "Name";
   private static final String  CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String  CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String  CPN_STATUS = "Status";
   private static final String  CPN_HEALTHSTATE = "HealthState";
   private static final String  CPN_INSTANCEID = "InstanceID";
   private static final String  CPN_CAPTION = "Caption";
   private static final String  CPN_ELEMENTNAME = "ElementName";

   /**
    * The client must not be null, because its toString is read right after the super call to
    * choose the branch.
    */
   public PCVideoController(WBEMClient thatWBEMClient, CIMInstance thatCIMInstance)
   {
   	// Java requires the super call first; the branches below then pass either a converted copy or
   	// the instance as received to setCIMInstance.
   	super(thatWBEMClient, thatCIMInstance);
   	// WS-Man clients need their property values converted to the CIM types.
   	if(thatWBEMClient.toString().contains("WSManClient")){
		// The choice rests on a case-sensitive substring match on the client's toString. In this
		// branch, values that arrive as strings become typed values, so getters that cast to
		// UnsignedInteger16 and similar types do not fail with ClassCastException.
		typeConversion(thatCIMInstance);
	}else {
		// Values are installed unconverted, so each getter's cast depends on the server already
		// returning the matching Java type, for example UnsignedInteger16 for VideoMode.
		setCIMInstance(thatCIMInstance);
	}
   }

   /**
    * Returns the fixed constant; it does not query the server.
    */
   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * Returns the static array itself, so a caller that writes into it changes the key list that
    * every object of this class reports.
    */
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   /**
    * Null is refused with an IllegalArgumentException that has no message, so this setter cannot
    * clear the property. The value is stored with CIM type UINT16, whose Java type already limits
    * it to 0 through 65535.
    */
   public void setVideoArchitecture(UnsignedInteger16 thatVideoArchitecture)
      throws IllegalArgumentException
   {
      if(null == thatVideoArchitecture)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_VIDEOARCHITECTURE, CIMDataType.UINT16_T, thatVideoArchitecture);
   }


   /**
    * Casts whatever the instance holds. It returns null when the property is absent or has no
    * value, and throws ClassCastException if the value has another type, such as an unconverted
    * string.
    */
   public UnsignedInteger16 getVideoArchitecture()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_VIDEOARCHITECTURE);
   }


   public void setVideoMode(UnsignedInteger16 thatVideoMode)
      throws IllegalArgumentException
   {
      if(null == thatVideoMode)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_VIDEOMODE, CIMDataType.UINT16_T, thatVideoMode);
   }


   public UnsignedInteger16 getVideoMode()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_VIDEOMODE);
   }


   public void setNumberOfColorPlanes(UnsignedInteger16 thatNumberOfColorPlanes)
      throws IllegalArgumentException
   {
      if(null == thatNumberOfColorPlanes)
         throw new IllegalArgumentException();
      // NumberOfColorPlanes is a single UINT16 code; no relation to CurrentBitsPerPixel is checked
      // when either one is written.
      setPropertyValue(CPN_NUMBEROFCOLORPLANES, CIMDataType.UINT16_T, thatNumberOfColorPlanes);
   }


   public UnsignedInteger16 getNumberOfColorPlanes()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NUMBEROFCOLORPLANES);
   }


   /**
    * Description is a plain string and is not in the conversion list, so it is never parsed on
    * either construction path.
    */
   public void setDescription(String thatDescription)
      throws IllegalArgumentException
   {
      if(null == thatDescription)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, thatDescription);
   }


   /**
    * The value is cast as received on either path; a value that is not a String would raise
    * ClassCastException here.
    */
   public String getDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }


   public void setVideoProcessor(String thatVideoProcessor)
      throws IllegalArgumentException
   {
      if(null == thatVideoProcessor)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_VIDEOPROCESSOR, CIMDataType.STRING_T, thatVideoProcessor);
   }


   public String getVideoProcessor()
   {
      return (String) mCimInstance.getPropertyValue(CPN_VIDEOPROCESSOR);
   }


   public void setVideoMemoryType(UnsignedInteger16 thatVideoMemoryType)
      throws IllegalArgumentException
   {
      if(null == thatVideoMemoryType)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_VIDEOMEMORYTYPE, CIMDataType.UINT16_T, thatVideoMemoryType);
   }


   public UnsignedInteger16 getVideoMemoryType()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_VIDEOMEMORYTYPE);
   }


   /**
    * UINT32 values run from 0 through 4294967295; UnsignedInteger32 enforces that bound when it is
    * built, so this setter only ever receives in-range numbers.
    */
   public void setNumberOfVideoPages(UnsignedInteger32 thatNumberOfVideoPages)
      throws IllegalArgumentException
   {
      if(null == thatNumberOfVideoPages)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_NUMBEROFVIDEOPAGES, CIMDataType.UINT32_T, thatNumberOfVideoPages);
   }


   /**
    * After WS-Man conversion, source text such as "2" arrives here as UnsignedInteger32 2, while
    * unreadable text such as "two" arrives as null.
    */
   public UnsignedInteger32 getNumberOfVideoPages()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFVIDEOPAGES);
   }


   public void setMaxMemorySupported(UnsignedInteger32 thatMaxMemorySupported)
      throws IllegalArgumentException
   {
      if(null == thatMaxMemorySupported)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXMEMORYSUPPORTED, CIMDataType.UINT32_T, thatMaxMemorySupported);
   }


   public UnsignedInteger32 getMaxMemorySupported()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXMEMORYSUPPORTED);
   }


   /**
    * The whole array is stored as UINT16_ARRAY. Only a null array reference is refused, so an
    * empty array, or one that holds null elements, passes the check.
    */
   public void setAcceleratorCapabilities(UnsignedInteger16[] thatAcceleratorCapabilities)
      throws IllegalArgumentException
   {
      if(null == thatAcceleratorCapabilities)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ACCELERATORCAPABILITIES, CIMDataType.UINT16_ARRAY_T, thatAcceleratorCapabilities);
   }


   /**
    * Returns the array as the instance holds it; after WS-Man conversion, a single text value such
    * as "3" shows up here as the one-element array {3}.
    */
   public UnsignedInteger16[] getAcceleratorCapabilities()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ACCELERATORCAPABILITIES);
   }


   /**
    * String arrays are stored with type STRING_ARRAY; on the WS-Man path they are only cast, and
    * their elements are neither split nor parsed.
    */
   public void setCapabilityDescriptions(String[] thatCapabilityDescriptions)
      throws IllegalArgumentException
   {
      if(null == thatCapabilityDescriptions)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, thatCapabilityDescriptions);
   }


   public String[] getCapabilityDescriptions()
   {
      return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
   }


   public void setCurrentBitsPerPixel(UnsignedInteger32 thatCurrentBitsPerPixel)
      throws IllegalArgumentException
   {
      if(null == thatCurrentBitsPerPixel)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTBITSPERPIXEL, CIMDataType.UINT32_T, thatCurrentBitsPerPixel);
   }


   public UnsignedInteger32 getCurrentBitsPerPixel()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CURRENTBITSPERPIXEL);
   }


   /**
    * Horizontal and vertical resolution are written independently; nothing here checks them
    * against each other or against the refresh rates.
    */
   public void setCurrentHorizontalResolution(UnsignedInteger32 thatCurrentHorizontalResolution)
      throws IllegalArgumentException
   {
      if(null == thatCurrentHorizontalResolution)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTHORIZONTALRESOLUTION, CIMDataType.UINT32_T, thatCurrentHorizontalResolution);
   }


   public UnsignedInteger32 getCurrentHorizontalResolution()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CURRENTHORIZONTALRESOLUTION);
   }


   public void setCurrentVerticalResolution(UnsignedInteger32 thatCurrentVerticalResolution)
      throws IllegalArgumentException
   {
      if(null == thatCurrentVerticalResolution)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTVERTICALRESOLUTION, CIMDataType.UINT32_T, thatCurrentVerticalResolution);
   }


   public UnsignedInteger32 getCurrentVerticalResolution()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CURRENTVERTICALRESOLUTION);
   }


   /**
    * Nothing compares MinRefreshRate with MaxRefreshRate or CurrentRefreshRate; each setter writes
    * its own property without looking at the others.
    */
   public void setMaxRefreshRate(UnsignedInteger32 thatMaxRefreshRate)
      throws IllegalArgumentException
   {
      if(null == thatMaxRefreshRate)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXREFRESHRATE, CIMDataType.UINT32_T, thatMaxRefreshRate);
   }


   public UnsignedInteger32 getMaxRefreshRate()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXREFRESHRATE);
   }


   public void setMinRefreshRate(UnsignedInteger32 thatMinRefreshRate)
      throws IllegalArgumentException
   {
      if(null == thatMinRefreshRate)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MINREFRESHRATE, CIMDataType.UINT32_T, thatMinRefreshRate);
   }


   public UnsignedInteger32 getMinRefreshRate()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MINREFRESHRATE);
   }


   public void setCurrentRefreshRate(UnsignedInteger32 thatCurrentRefreshRate)
      throws IllegalArgumentException
   {
      if(null == thatCurrentRefreshRate)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTREFRESHRATE, CIMDataType.UINT32_T, thatCurrentRefreshRate);
   }


   public UnsignedInteger32 getCurrentRefreshRate()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CURRENTREFRESHRATE);
   }


   public void setCurrentScanMode(UnsignedInteger16 thatCurrentScanMode)
      throws IllegalArgumentException
   {
      if(null == thatCurrentScanMode)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTSCANMODE, CIMDataType.UINT16_T, thatCurrentScanMode);
   }


   public UnsignedInteger16 getCurrentScanMode()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CURRENTSCANMODE);
   }


   /**
    * Row and column counts are separate UINT32 properties; neither is derived from the resolution
    * values.
    */
   public void setCurrentNumberOfRows(UnsignedInteger32 thatCurrentNumberOfRows)
      throws IllegalArgumentException
   {
      if(null == thatCurrentNumberOfRows)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTNUMBEROFROWS, CIMDataType.UINT32_T, thatCurrentNumberOfRows);
   }


   public UnsignedInteger32 getCurrentNumberOfRows()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CURRENTNUMBEROFROWS);
   }


   public void setCurrentNumberOfColumns(UnsignedInteger32 thatCurrentNumberOfColumns)
      throws IllegalArgumentException
   {
      if(null == thatCurrentNumberOfColumns)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTNUMBEROFCOLUMNS, CIMDataType.UINT32_T, thatCurrentNumberOfColumns);
   }


   public UnsignedInteger32 getCurrentNumberOfColumns()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CURRENTNUMBEROFCOLUMNS);
   }


   /**
    * UINT64 values run from 0 through 18446744073709551615, which exceeds the largest Java long,
    * 9223372036854775807; that is why an UnsignedInteger64 is required here.
    */
   public void setCurrentNumberOfColors(UnsignedInteger64 thatCurrentNumberOfColors)
      throws IllegalArgumentException
   {
      if(null == thatCurrentNumberOfColors)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTNUMBEROFCOLORS, CIMDataType.UINT64_T, thatCurrentNumberOfColors);
   }


   public UnsignedInteger64 getCurrentNumberOfColors()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CURRENTNUMBEROFCOLORS);
   }


   /**
    * Any CIMDateTime is accepted, whether absolute or interval, and it is stored with type
    * DATETIME.
    */
   public void setTimeOfLastReset(CIMDateTime thatTimeOfLastReset)
      throws IllegalArgumentException
   {
      if(null == thatTimeOfLastReset)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, thatTimeOfLastReset);
   }


   /**
    * After WS-Man conversion, the stored value is a CIMDateTimeAbsolute, which is a subclass of
    * CIMDateTime, so this cast succeeds.
    */
   public CIMDateTime getTimeOfLastReset()
   {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
   }


   public void setProtocolSupported(UnsignedInteger16 thatProtocolSupported)
      throws IllegalArgumentException
   {
      if(null == thatProtocolSupported)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, thatProtocolSupported);
   }


   public UnsignedInteger16 getProtocolSupported()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
   }


   public void setMaxNumberControlled(UnsignedInteger32 thatMaxNumberControlled)
      throws IllegalArgumentException
   {
      if(null == thatMaxNumberControlled)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, thatMaxNumberControlled);
   }


   public UnsignedInteger32 getMaxNumberControlled()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
   }


   public void setProtocolDescription(String thatProtocolDescription)
      throws IllegalArgumentException
   {
      if(null == thatProtocolDescription)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, thatProtocolDescription);
   }


   public String getProtocolDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
   }


   /**
    * This is one of the four keys in mKeys; under WS-Man conversion, the key values of the rebuilt
    * object path are taken from these properties at construction time.
    */
   public void setSystemCreationClassName(String thatSystemCreationClassName)
      throws IllegalArgumentException
   {
      if(null == thatSystemCreationClassName)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, thatSystemCreationClassName);
   }


   public String getSystemCreationClassName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }


   public void setSystemName(String thatSystemName)
      throws IllegalArgumentException
   {
      if(null == thatSystemName)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, thatSystemName);
   }


   public String getSystemName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }


   public void setCreationClassName(String thatCreationClassName)
      throws IllegalArgumentException
   {
      if(null == thatCreationClassName)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, thatCreationClassName);
   }


   public String getCreationClassName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }


   public void setDeviceID(String thatDeviceID)
      throws IllegalArgumentException
   {
      if(null == thatDeviceID)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, thatDeviceID);
   }


   public String getDeviceID()
   {
      return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
   }


   /**
    * The parameter is the boxed Boolean so that null can be detected and refused; false is a valid
    * value and passes.
    */
   public void setPowerManagementSupported(Boolean thatPowerManagementSupported)
      throws IllegalArgumentException
   {
      if(null == thatPowerManagementSupported)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, thatPowerManagementSupported);
   }


   /**
    * Three results are possible: true, false or null. A caller that unboxes to boolean must check
    * for null first, or it gets a NullPointerException.
    */
   public Boolean getPowerManagementSupported()
   {
      return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
   }


   public void setPowerManagementCapabilities(UnsignedInteger16[] thatPowerManagementCapabilities)
      throws IllegalArgumentException
   {
      if(null == thatPowerManagementCapabilities)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, thatPowerManagementCapabilities);
   }


   public UnsignedInteger16[] getPowerManagementCapabilities()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
   }


   /**
    * Availability holds one UINT16 code, while AdditionalAvailability holds an array; they are set
    * separately and never cross-checked.
    */
   public void setAvailability(UnsignedInteger16 thatAvailability)
      throws IllegalArgumentException
   {
      if(null == thatAvailability)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, thatAvailability);
   }


   public UnsignedInteger16 getAvailability()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
   }


   public void setStatusInfo(UnsignedInteger16 thatStatusInfo)
      throws IllegalArgumentException
   {
      if(null == thatStatusInfo)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, thatStatusInfo);
   }


   public UnsignedInteger16 getStatusInfo()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
   }


   public void setLastErrorCode(UnsignedInteger32 thatLastErrorCode)
      throws IllegalArgumentException
   {
      if(null == thatLastErrorCode)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, thatLastErrorCode);
   }


   public UnsignedInteger32 getLastErrorCode()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
   }


   public void setErrorDescription(String thatErrorDescription)
      throws IllegalArgumentException
   {
      if(null == thatErrorDescription)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, thatErrorDescription);
   }


   public String getErrorDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
   }


   public void setErrorCleared(Boolean thatErrorCleared)
      throws IllegalArgumentException
   {
      if(null == thatErrorCleared)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, thatErrorCleared);
   }


   public Boolean getErrorCleared()
   {
      return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
   }


   public void setOtherIdentifyingInfo(String[] thatOtherIdentifyingInfo)
      throws IllegalArgumentException
   {
      if(null == thatOtherIdentifyingInfo)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, thatOtherIdentifyingInfo);
   }


   public String[] getOtherIdentifyingInfo()
   {
      return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
   }


   /**
    * PowerOnHours and TotalPowerOnHours are separate properties; neither setter derives or checks
    * one from the other.
    */
   public void setPowerOnHours(UnsignedInteger64 thatPowerOnHours)
      throws IllegalArgumentException
   {
      if(null == thatPowerOnHours)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, thatPowerOnHours);
   }


   public UnsignedInteger64 getPowerOnHours()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
   }


   public void setTotalPowerOnHours(UnsignedInteger64 thatTotalPowerOnHours)
      throws IllegalArgumentException
   {
      if(null == thatTotalPowerOnHours)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, thatTotalPowerOnHours);
   }


   public UnsignedInteger64 getTotalPowerOnHours()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
   }


   public void setIdentifyingDescriptions(String[] thatIdentifyingDescriptions)
      throws IllegalArgumentException
   {
      if(null == thatIdentifyingDescriptions)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, thatIdentifyingDescriptions);
   }


   public String[] getIdentifyingDescriptions()
   {
      return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
   }


   public void setAdditionalAvailability(UnsignedInteger16[] thatAdditionalAvailability)
      throws IllegalArgumentException
   {
      if(null == thatAdditionalAvailability)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, thatAdditionalAvailability);
   }


   public UnsignedInteger16[] getAdditionalAvailability()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
   }


   public void setMaxQuiesceTime(UnsignedInteger64 thatMaxQuiesceTime)
      throws IllegalArgumentException
   {
      if(null == thatMaxQuiesceTime)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, thatMaxQuiesceTime);
   }


   public UnsignedInteger64 getMaxQuiesceTime()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
   }


   /**
    * EnabledState, RequestedState and EnabledDefault are stored as plain UINT16 codes, with no
    * mapping and no range check beyond the type's 0 through 65535.
    */
   public void setEnabledState(UnsignedInteger16 thatEnabledState)
      throws IllegalArgumentException
   {
      if(null == thatEnabledState)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, thatEnabledState);
   }


   public UnsignedInteger16 getEnabledState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }


   public void setOtherEnabledState(String thatOtherEnabledState)
      throws IllegalArgumentException
   {
      if(null == thatOtherEnabledState)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, thatOtherEnabledState);
   }


   public String getOtherEnabledState()
   {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }


   /**
    * The requestStateChange wrapper, not this setter, is the call that invokes the server's
    * RequestStateChange method.
    */
   public void setRequestedState(UnsignedInteger16 thatRequestedState)
      throws IllegalArgumentException
   {
      if(null == thatRequestedState)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, thatRequestedState);
   }


   public UnsignedInteger16 getRequestedState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }


   public void setEnabledDefault(UnsignedInteger16 thatEnabledDefault)
      throws IllegalArgumentException
   {
      if(null == thatEnabledDefault)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, thatEnabledDefault);
   }


   public UnsignedInteger16 getEnabledDefault()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }


   public void setTimeOfLastStateChange(CIMDateTime thatTimeOfLastStateChange)
      throws IllegalArgumentException
   {
      if(null == thatTimeOfLastStateChange)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, thatTimeOfLastStateChange);
   }


   public CIMDateTime getTimeOfLastStateChange()
   {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }


   public void setInstallDate(CIMDateTime thatInstallDate)
      throws IllegalArgumentException
   {
      if(null == thatInstallDate)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, thatInstallDate);
   }


   public CIMDateTime getInstallDate()
   {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }


   public void setName(String thatName)
      throws IllegalArgumentException
   {
      if(null == thatName)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, thatName);
   }


   public String getName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }


   public void setOperationalStatus(UnsignedInteger16[] thatOperationalStatus)
      throws IllegalArgumentException
   {
      if(null == thatOperationalStatus)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, thatOperationalStatus);
   }


   public UnsignedInteger16[] getOperationalStatus()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }


   public void setStatusDescriptions(String[] thatStatusDescriptions)
      throws IllegalArgumentException
   {
      if(null == thatStatusDescriptions)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, thatStatusDescriptions);
   }


   public String[] getStatusDescriptions()
   {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }


   public void setStatus(String thatStatus)
      throws IllegalArgumentException
   {
      if(null == thatStatus)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, thatStatus);
   }


   public String getStatus()
   {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }


   public void setHealthState(UnsignedInteger16 thatHealthState)
      throws IllegalArgumentException
   {
      if(null == thatHealthState)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, thatHealthState);
   }


   public UnsignedInteger16 getHealthState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }


   public void setInstanceID(String thatInstanceID)
      throws IllegalArgumentException
   {
      if(null == thatInstanceID)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, thatInstanceID);
   }


   public String getInstanceID()
   {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }


   public void setCaption(String thatCaption)
      throws IllegalArgumentException
   {
      if(null == thatCaption)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, thatCaption);
   }


   public String getCaption()
   {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }


   public void setElementName(String thatElementName)
      throws IllegalArgumentException
   {
      if(null == thatElementName)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, thatElementName);
   }


   public String getElementName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * The body is empty, so calling it with any handle, null included, changes nothing and throws
    * nothing.
    */
   public void initialize(ProviderHandle providerHandle) throws WBEMException {
   }

	 /**
	  * Builds a converted copy in two stages. First it makes a property array whose values the
	  * helpers below have parsed into their CIM types. Then it makes a new object path whose keys
	  * are read again as strings, and the result replaces the instance through setCIMInstance.
	  * Every helper reads from thatCIMInstance, so the keys come from the source and not from the
	  * derived copy.
	  */
	 private void typeConversion(CIMInstance thatCIMInstance)
    {
    	// Only non-string and string-array non-key properties are listed. String properties such as
    	// Description or Name need no parsing and are not rebuilt here. An entry holds
    	// null when the source has no such property or its value cannot be read, so a bad value
    	// never aborts construction.
    	CIMProperty<?>[] propList = {
    													new CIMProperty<UnsignedInteger16>(CPN_VIDEOARCHITECTURE, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_VIDEOARCHITECTURE)),
															new CIMProperty<UnsignedInteger16>(CPN_VIDEOMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_VIDEOMODE)),
															new CIMProperty<UnsignedInteger16>(CPN_NUMBEROFCOLORPLANES, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_NUMBEROFCOLORPLANES)),
															new CIMProperty<UnsignedInteger16>(CPN_VIDEOMEMORYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_VIDEOMEMORYTYPE)),
															new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFVIDEOPAGES, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_NUMBEROFVIDEOPAGES)),
															new CIMProperty<UnsignedInteger32>(CPN_MAXMEMORYSUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_MAXMEMORYSUPPORTED)),
															new CIMProperty<UnsignedInteger16[]>(CPN_ACCELERATORCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(thatCIMInstance, CPN_ACCELERATORCAPABILITIES)),
															new CIMProperty<UnsignedInteger32>(CPN_CURRENTBITSPERPIXEL, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_CURRENTBITSPERPIXEL)),
															new CIMProperty<UnsignedInteger32>(CPN_CURRENTHORIZONTALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_CURRENTHORIZONTALRESOLUTION)),		
															new CIMProperty<UnsignedInteger32>(CPN_CURRENTVERTICALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_CURRENTVERTICALRESOLUTION)),		
															new CIMProperty<UnsignedInteger32>(CPN_MAXREFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_MAXREFRESHRATE)),		
															new CIMProperty<UnsignedInteger32>(CPN_MINREFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_MINREFRESHRATE)),		
															new CIMProperty<UnsignedInteger32>(CPN_CURRENTREFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_CURRENTREFRESHRATE)),		
															new CIMProperty<UnsignedInteger16>(CPN_CURRENTSCANMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_CURRENTSCANMODE)),
															new CIMProperty<UnsignedInteger32>(CPN_CURRENTNUMBEROFROWS, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_CURRENTNUMBEROFROWS)),		
															new CIMProperty<UnsignedInteger32>(CPN_CURRENTNUMBEROFCOLUMNS, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_CURRENTNUMBEROFCOLUMNS)),
															new CIMProperty<UnsignedInteger64>(CPN_CURRENTNUMBEROFCOLORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(thatCIMInstance, CPN_CURRENTNUMBEROFCOLORS)),
															new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(thatCIMInstance, CPN_TIMEOFLASTRESET)),
															new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_PROTOCOLSUPPORTED)),
															new CIMProperty<UnsignedInteger32>(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_MAXNUMBERCONTROLLED)),
															new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(thatCIMInstance,CPN_POWERMANAGEMENTSUPPORTED)),
											        new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(thatCIMInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
											        new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance,CPN_AVAILABILITY)),
											        new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance,CPN_STATUSINFO)),
															new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(thatCIMInstance, CPN_LASTERRORCODE)),
															new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(thatCIMInstance, CPN_ERRORCLEARED)),
															new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(thatCIMInstance, CPN_POWERONHOURS)),
															new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(thatCIMInstance, CPN_TOTALPOWERONHOURS)),
															new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(thatCIMInstance, CPN_ADDITIONALAVAILABILITY)),
															new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(thatCIMInstance, CPN_MAXQUIESCETIME)),
															new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_ENABLEDSTATE)),
															new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_REQUESTEDSTATE)),
															new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_ENABLEDDEFAULT)),
															new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(thatCIMInstance, CPN_TIMEOFLASTSTATECHANGE)),
															new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(thatCIMInstance,CPN_INSTALLDATE)),
															new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(thatCIMInstance, CPN_OPERATIONALSTATUS)),
															new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(thatCIMInstance, CPN_HEALTHSTATE)),
															new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(thatCIMInstance, CPN_CAPABILITYDESCRIPTIONS)),
															new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(thatCIMInstance, CPN_OTHERIDENTIFYINGINFO)),
															new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(thatCIMInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
															new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(thatCIMInstance, CPN_STATUSDESCRIPTIONS)),
                                                            };
    	// deriveInstance returns a new instance that carries the converted properties; the keys
    	// below are still read from thatCIMInstance.
    	CIMInstance tempInst = thatCIMInstance.deriveInstance(propList);
    	// process all key properties
    	CIMProperty<?>[] keyProps = {
    	new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(thatCIMInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(thatCIMInstance, CPN_SYSTEMNAME)),
        new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(thatCIMInstance, CPN_CREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(thatCIMInstance, CPN_DEVICEID))
    	};
    	// Scheme, host, port, namespace, class name and XML schema name are copied from the source
    	// path; only the key list is replaced.
    	CIMObjectPath op = thatCIMInstance.getObjectPath();
    	// keyProps holds a null value wherever a key is missing, so a source without DeviceID
    	// still produces a path, but its DeviceID key has no value.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps,op.getXmlSchemaName());
    	// The path is applied last, onto the copy that already holds the converted properties;
    	// deriving from thatCIMInstance here instead would drop every conversion made above.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
		/**
		 * Returns null for a missing property, returns the value unchanged when it is already an
		 * UnsignedInteger16, and otherwise parses it as text. For example, "640" gives 640, while
		 * "70000" or "abc" throws inside the try, prints a stack trace and leaves null.
		 */
		private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance thatCIMInstance, String propName){
			UnsignedInteger16 propertyValue = null;
			CIMProperty<?> property = thatCIMInstance.getProperty(propName);
		 	if(null != property){
		 		// instanceof is false for a null value, so a property that exists but has no value
		 		// falls through to the parse branch.
		 		if(((CIMProperty<?>) property).getValue() instanceof UnsignedInteger16) {
        	propertyValue = (UnsignedInteger16) ((CIMProperty<?>) property).getValue();
        } else {
        	try {
	        	// A value that is neither the target type nor a String fails this cast with
	        	// ClassCastException, which the catch below turns into a null result.
	        	final String strValue = (String) property.getValue();
	        	propertyValue = new UnsignedInteger16(strValue);
		      } catch (Throwable th) {				 
	      	 // The failure is only printed and not rethrown, so construction goes on and this
	      	 // property simply ends up with a null value.
	      	 th.printStackTrace();
	      	}
      	}
      }
		    return propertyValue;
		}

		/**
		 * Follows the same steps as the 16-bit helper, with the range 0 through 4294967295: "1920"
		 * gives 1920, while "-1" fails and leaves null.
		 */
		private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance thatCIMInstance, String propName) {
			UnsignedInteger32 propertyValue = null;
			CIMProperty<?> property = thatCIMInstance.getProperty(propName);
      if(null != property){
      	if(((CIMProperty<?>) property).getValue() instanceof UnsignedInteger32) {
      		propertyValue = (UnsignedInteger32) ((CIMProperty<?>) property).getValue();
      	} else {
      		try {
      			final String strValue = (String) property.getValue();
      			// The text is not trimmed first, so a value such as " 60" reaches the constructor
      			// exactly as received.
      			propertyValue = new UnsignedInteger32(strValue);
      		} catch (Throwable th) {				
      			th.printStackTrace();
      		}
      	}
      }
      return propertyValue;
		}

		/**
		 * Accepts three shapes: an existing UnsignedInteger16 array, a String array parsed element
		 * by element, or a single String wrapped into a one-element array, so "2" becomes {2}.
		 */
		private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance thatCIMInstance, String propName) {
			UnsignedInteger16[] propertyValue = null;
			CIMProperty<?> property = thatCIMInstance.getProperty(propName);
      if(null != property){
      	if(((CIMProperty<?>) property).getValue() instanceof UnsignedInteger16[]) {
      		propertyValue = (UnsignedInteger16[]) ((CIMProperty<?>) property).getValue();
      	} else {
      		try {
      			// A String array such as {"2", "3"} becomes {2, 3}, keeping the same length and
      			// order; an empty String array gives an empty result.
      			if(((CIMProperty<?>) property).getValue() instanceof String[]){
      				final String[] strValueArr = (String[]) property.getValue();
      				if(strValueArr != null){
      					// If an element fails to parse, the caught exception makes the result null.
      					// For example, {"1", "x", "3"} returns null.
      					propertyValue = new UnsignedInteger16[strValueArr.length];
      					for(int ndx = 0; ndx < propertyValue.length; ndx++){
      						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
      					}
      				}
      			} else {
      				// Any value that is neither array kind reaches this cast; a value that is not
      				// a String fails it and ends up in the catch.
      				final String strValue = (String) property.getValue();
      				propertyValue = new UnsignedInteger16[1];
      				propertyValue[0] = new UnsignedInteger16(strValue);
      			}
      		} catch (Throwable th) {
      			th.printStackTrace();
      			// The reset is needed because the array was assigned before the loop. Without it,
      			// a failure at the second element would return a partly filled array with nulls in
      			// its tail.
      			propertyValue = null;
      		}
      	}
      }
      return propertyValue;
		}
		 /**
		  * Covers UINT64 values from 0 through 18446744073709551615: text such as "5000" parses,
		  * while "-5" or a number past that bound leaves null.
		  */
		 private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance thatCIMInstance, String propName) {
			UnsignedInteger64 propertyValue = null;
			CIMProperty<?> property = thatCIMInstance.getProperty(propName);
      if(null != property){
      	if(((CIMProperty<?>) property).getValue() instanceof UnsignedInteger64) {
      		propertyValue = (UnsignedInteger64) ((CIMProperty<?>) property).getValue();
      	} else {
      		try {
      			final String strValue = (String) property.getValue();
      			propertyValue = new UnsignedInteger64(strValue);
      		} catch (Throwable th) {				
      			th.printStackTrace();
      		}
      	}
      }
      return propertyValue;
		}
		/**
		 * Expects the CIM datetime text form and keeps a value that is already an absolute
		 * datetime. Text that does not parse as an absolute timestamp, such as an interval, leaves
		 * null.
		 */
		private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance thatCIMInstance, String propName) {
			CIMDateTimeAbsolute propertyValue = null;
			CIMProperty<?> property = thatCIMInstance.getProperty(propName);
		 	if(null != property){
		 		// A stored CIMDateTimeInterval is neither a CIMDateTimeAbsolute nor a String, so
		 		// it fails the cast below and becomes null.
		 		if(((CIMProperty<?>) property).getValue() instanceof CIMDateTimeAbsolute) {
        	propertyValue = (CIMDateTimeAbsolute) ((CIMProperty<?>) property).getValue();
        } else {
        	try {
	        	final String strValue = (String) property.getValue();
	        	propertyValue = new CIMDateTimeAbsolute(strValue);
		      } catch (Throwable th) {				
	      	 th.printStackTrace();
	      	}
      	}
      }
	    return propertyValue;
		}
		/**
		 * Used only for the four key properties, with no parsing: a String passes through, a null
		 * value stays null, and any other type fails the cast and gives null.
		 */
		private String getStringValue(CIMInstance thatCIMInstance, String propName){
			String propertyValue = null;
			CIMProperty<?> property = thatCIMInstance.getProperty(propName);
			if(null != property){
				try {
          propertyValue = (String) ((CIMProperty<?>) property).getValue();
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
      return propertyValue;
		}
		/**
		 * new Boolean(String) is true only for "true" in any letter case. Every other string, such
		 * as "1", "yes" or "TRUE " with a space, gives false, not null. A null value yields null,
		 * and so does a value that is neither a Boolean nor a String, which fails the cast.
		 */
		private Boolean getBooleanValue(CIMInstance thatCIMInstance, String propName) {
			Boolean propertyValue = null;
			CIMProperty<?> property = thatCIMInstance.getProperty(propName);
		 	if(null != property){
		 		// A value that is already a Boolean is returned as it is; only String values go
		 		// through new Boolean.
		 		if(((CIMProperty<?>) property).getValue() instanceof Boolean) {
        	propertyValue = (Boolean) ((CIMProperty<?>) property).getValue();
        } else {
        	try {
	        	final String strValue = (String) property.getValue();
	        	// The explicit null check keeps a property with no value at null instead of false,
	        	// because new Boolean(null) would give false.
	        	propertyValue = (null == strValue) ? null : new Boolean(strValue);
		      } catch (Throwable th) {				
	      	 th.printStackTrace();
	      	}
      	}
      }
	    return propertyValue;
		}

   /**
    * Sends PowerState as UINT16 and Time as DATETIME to SetPowerState on the instance's object
    * path, and returns the method's return value cast to UnsignedInteger32.
    */
   public UnsignedInteger32 setPowerState(UnsignedInteger16 thatPowerState
                                          , CIMDateTime thatTime)
   throws WBEMException
   {
      try
      {
      	 CIMArgument<?>[] inParams = {
      	     new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, thatPowerState),
      	     new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, thatTime)
      	 };
         // outParams is never read afterwards, so only the return value reaches the caller.
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "SetPowerState", inParams, outParams);
         // A return value of any type other than UnsignedInteger32 fails this cast and is caught
         // below, while a null return passes through as null.
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         // Every Throwable, including a WBEMException that carries its own status from the server,
         // is replaced by a new CIM_ERR_FAILED exception. The caller cannot tell the causes apart,
         // and the original stack trace is lost.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * inParams is null, so no arguments are built for Reset; the server's numeric result is
    * returned as is.
    */
   public UnsignedInteger32 reset()
      throws WBEMException
   {
      try
      {
      	 CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "Reset", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Sends one Boolean argument named Enabled; thatEnabled is not checked here, so null is passed
    * on as the argument value.
    */
   public UnsignedInteger32 enableDevice(Boolean thatEnabled)
      throws WBEMException
   {
      try
      {
      	 CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, thatEnabled) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "EnableDevice", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Same call shape as enableDevice, with the argument named Online and the server method
    * OnlineDevice.
    */
   public UnsignedInteger32 onlineDevice(Boolean thatOnline)
      throws WBEMException
   {
      try
      {
      	 CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, thatOnline) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "OnlineDevice", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * The Quiesce flag is sent as a BOOLEAN argument, and the UnsignedInteger32 result is returned
    * uninterpreted, so callers must read the code themselves.
    */
   public UnsignedInteger32 quiesceDevice(Boolean thatQuiesce)
      throws WBEMException
   {
      try
      {
      	 CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, thatQuiesce) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "QuiesceDevice", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Calls SaveProperties with no arguments; this class keeps nothing between this call and
    * restoreProperties.
    */
   public UnsignedInteger32 saveProperties()
      throws WBEMException
   {
      try
      {
      	 CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "SaveProperties", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Does not reload the local instance afterwards, so the getters keep returning the values they
    * held before the call.
    */
   public UnsignedInteger32 restoreProperties()
      throws WBEMException
   {
      try
      {
      	 CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "RestoreProperties", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Sends RequestedState as UINT16 and TimeoutPeriod as DATETIME to RequestStateChange and
    * returns the server's code; the local RequestedState property is not changed by this call.
    */
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 thatRequestedState
                                               , CIMObjectPath thatJob
                                               , CIMDateTime thatTimeoutPeriod)
      throws WBEMException
   {
      try
      {
      	 CIMArgument<?>[] inParams = {
      	     new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, thatRequestedState),
      	     new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, thatTimeoutPeriod)
      	 };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                        "RequestStateChange", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

}
