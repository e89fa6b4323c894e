/*
 * Wraps one CIM instance describing a block-based device, exposing its properties through typed
 * getters and setters and forwarding device operations to the server as extrinsic method calls
 * through mWBEMClient. The constructor picks the instance handed to setCIMInstance. When the
 * client's toString contains "WSManClient", typeConversion first re-reads the listed non-key
 * properties through the private converters, which turn text into the declared CIM Java types, and
 * rebuilds the object path from the four key values; other clients' instances pass unchanged.
 * Getters cast values from the shared mCimInstance, setters reject null before calling
 * setPropertyValue, and extrinsic calls target mCimInstance's object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Snapshot extends CIMBase implements CIM_Snapshot
{
   /**
    * Reported by getClassVersion; nothing in this class compares it with the class version the
    * server reports.
    */
   private static final String mClassVersion = "2.7.0";
   /**
    * The four key property names, in the same order typeConversion uses when it builds the object
    * path's key list. getKeyPropertyNames hands out this shared static array itself rather than a
    * copy, so a caller that writes into it changes it for every Snapshot.
    */
   private static final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","DeviceID"};
   
   /**
    * Each CPN_ constant is the exact CIM property name used in three places: the getters' reads of
    * mCimInstance, the setters' calls to setPropertyValue, and the lookups in the incoming
    * instance during typeConversion. A misspelt constant would make all three address a property
    * the server does not send.
    */
   private static final String CPN_ISSYNCED = "IsSynced";
   private static final String CPN_SYNCTIME = "SyncTime";
   private static final String CPN_DATAORGANIZATION = "DataOrganization";
   private static final String CPN_PURPOSE = "Purpose";
   private static final String CPN_ACCESS = "Access";
   private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
   private static final String CPN_BLOCKSIZE = "BlockSize";
   private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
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
    * pWBEMClient must not be null, because its toString is called to choose how the instance is
    * prepared.
    */
   public Snapshot(WBEMClient pWBEMClient, javax.cim.CIMInstance pCIMInstance)
   {
      // The base constructor receives the raw instance first; the branch that follows then passes
      // either the converted instance or the original one to setCIMInstance.
      super(pWBEMClient, pCIMInstance);

      // The client is recognised only by text in its toString. The converters turn values that
      // arrive as strings into the typed objects the getters cast to, and only this branch runs
      // them. A client whose toString lacks the marker skips conversion, so its values reach the
      // getters' casts exactly as sent.
      if(pWBEMClient.toString().contains("WSManClient"))
         typeConversion(pCIMInstance);
      else
         setCIMInstance(pCIMInstance);
   }
   
   /**
    * Returns the class version 
    */
   @Override
   public String getClassVersion() 
   {
      return mClassVersion;
   }
    
   /**
    * Returns an array of the key property names
    */
   @Override
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }
   
    /**
     * Sets the IsSynced property
     */
   @Override
   public void setIsSynced(Boolean pIsSynced) throws IllegalArgumentException
   {
      // Null is refused before anything is written, so IsSynced cannot be cleared through this
      // setter, and the previous value stays when the exception is thrown.
      if(pIsSynced == null)
         throw new IllegalArgumentException();

      // BOOLEAN_T is the same CIM type typeConversion assigns to IsSynced, so the property keeps
      // one type whichever path last set it.
      setPropertyValue(CPN_ISSYNCED, javax.cim.CIMDataType.BOOLEAN_T, pIsSynced);
   }

   /**
    * Returns the IsSynced property
    */
   @Override
   public Boolean getIsSynced() 
   {
      // Under a WSMan client, getBooleanValue normalised this value. Text such as "TRUE" reads
      // back as Boolean.TRUE, any text other than a case-insensitive "true" reads back as
      // Boolean.FALSE, and a missing or null value reads back as null.
      return (Boolean)mCimInstance.getPropertyValue(CPN_ISSYNCED);
   }
    
   /**
    * Sets the SyncTime property
    */
   @Override
   public void setSyncTime(CIMDateTime pSyncTime) throws IllegalArgumentException
   {
      // Only null is checked, so either kind of CIMDateTime, absolute or interval, is accepted
      // here.
      if(pSyncTime == null)
         throw new IllegalArgumentException();

      // DATETIME_T matches the type typeConversion gives SyncTime.
      setPropertyValue(CPN_SYNCTIME, javax.cim.CIMDataType.DATETIME_T, pSyncTime);
   }

   /**
    * Returns the SyncTime property
    */
   @Override
   public CIMDateTime getSyncTime() 
   {
      // Under a WSMan client, typeConversion stored a CIMDateTimeAbsolute here, or null when the
      // text did not parse.
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SYNCTIME);
   }
    
   /**
    * Sets the DataOrganization property
    */
   @Override
   public void setDataOrganization(UnsignedInteger16 pDataOrganization) throws IllegalArgumentException
   {
      // Null throws; any UnsignedInteger16 from 0 to 65535 is accepted, with no check against a
      // set of allowed codes.
      if(pDataOrganization == null)
         throw new IllegalArgumentException();

      // UINT16_T matches typeConversion's entry for DataOrganization.
      setPropertyValue(CPN_DATAORGANIZATION, javax.cim.CIMDataType.UINT16_T, pDataOrganization);
   }

   /**
    * Returns the DataOrganization property
    */
   @Override
   public UnsignedInteger16 getDataOrganization() 
   {
       // Under a WSMan client, text such as "3" was parsed into UnsignedInteger16 3, while
       // out-of-range text such as "70000" left null.
       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAORGANIZATION);
   }

    /**
     * Sets the Purpose property
     */
   @Override
   public void setPurpose(String pPurpose) throws IllegalArgumentException
   {
      // Purpose is a plain string, so the only check is for null; an empty string is stored like
      // any other.
      if(pPurpose == null)
         throw new IllegalArgumentException();
         
       // Purpose is not in typeConversion's list, so its value comes only from this setter or from
       // the incoming instance as sent.
       setPropertyValue(CPN_PURPOSE, javax.cim.CIMDataType.STRING_T, pPurpose);
   }

   /**
    * Returns the Purpose property
    */
   @Override
   public String getPurpose() 
   {
       // The cast assumes the server sent a String; no conversion step touches Purpose under
       // either client.
       return (String)mCimInstance.getPropertyValue(CPN_PURPOSE);
   }
    
   /**
    * Sets the Access property
    */
   @Override
   public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException
   {
      // Null throws; the code value is not range-checked beyond what UnsignedInteger16 itself
      // allows.
      if(pAccess == null)
         throw new IllegalArgumentException();
         
       // UINT16_T is also the type typeConversion gives Access.
       setPropertyValue(CPN_ACCESS, javax.cim.CIMDataType.UINT16_T, pAccess);
   }

   /**
    * Returns the Access property
    */
   @Override
   public UnsignedInteger16 getAccess() 
   {
      // Under a WSMan client, this is null when Access was missing or its text did not parse.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESS);
   }
    
   /**
    * Sets the ErrorMethodology property
    */
   @Override
   public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
   {
      // Null is refused; ErrorMethodology is free text with no further check.
      if(pErrorMethodology == null)
         throw new IllegalArgumentException();

      // Like Purpose, ErrorMethodology is left out of typeConversion.
      setPropertyValue(CPN_ERRORMETHODOLOGY, javax.cim.CIMDataType.STRING_T, pErrorMethodology);
   }

   /**
    * Returns the ErrorMethodology property
    */
   @Override
   public String getErrorMethodology() 
   {
       // Read back as whatever String the instance holds; no conversion applies.
       return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
   }
    
   /**
    * Sets the BlockSize property
    */
   @Override
   public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException
   {
      // BlockSize is unsigned 64-bit, so values up to 2^64-1 fit, which is beyond the range of a
      // Java long.
      if(pBlockSize == null)
         throw new IllegalArgumentException();
         
       // UINT64_T matches typeConversion's entry for BlockSize.
       setPropertyValue(CPN_BLOCKSIZE, javax.cim.CIMDataType.UINT64_T, pBlockSize);
   }

   /**
    * Returns the BlockSize property
    */
   @Override
   public UnsignedInteger64 getBlockSize() 
   {
       // With a WSMan client, text such as "512" was parsed by getUnsignedInteger64Value into
       // UnsignedInteger64 512.
       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
   }

   /**
    * Sets the NumberOfBlocks property
    */
   @Override
   public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks) throws IllegalArgumentException
   {
      // Null throws; no check ties NumberOfBlocks to BlockSize or ConsumableBlocks.
      if(pNumberOfBlocks == null)
         throw new IllegalArgumentException();
         
       setPropertyValue(CPN_NUMBEROFBLOCKS, javax.cim.CIMDataType.UINT64_T, pNumberOfBlocks);
   }

   /**
    * Returns the NumberOfBlocks property
    */
   @Override
   public UnsignedInteger64 getNumberOfBlocks() 
   {
       // Arithmetic combining this with getBlockSize should go through bigIntegerValue, since
       // values above 2^63-1 overflow a long.
       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
   }

   /**
    * Sets the ConsumableBlocks property
    */
   @Override
   public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks) throws IllegalArgumentException
   {
      // Null throws; a ConsumableBlocks larger than NumberOfBlocks is not rejected here.
      if(pConsumableBlocks == null)
         throw new IllegalArgumentException();
         
       setPropertyValue(CPN_CONSUMABLEBLOCKS, javax.cim.CIMDataType.UINT64_T, pConsumableBlocks);
   }

   /**
    * Returns the ConsumableBlocks property
    */
   @Override
   public UnsignedInteger64 getConsumableBlocks() 
   {
       // Under a WSMan client, this is null when the property was absent or its text was not an
       // unsigned 64-bit number.
       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONSUMABLEBLOCKS);
   }

   /**
    * Sets the IsBasedOnUnderlyingRedundancy property
    */
   @Override
   public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy) throws IllegalArgumentException
   {
      // Null throws, so only true or false can be written.
      if(pIsBasedOnUnderlyingRedundancy == null)
         throw new IllegalArgumentException();

      // Same BOOLEAN_T that typeConversion uses for this property.
      setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY, javax.cim.CIMDataType.BOOLEAN_T, pIsBasedOnUnderlyingRedundancy);
   }

   /**
    * Returns the IsBasedOnUnderlyingRedundancy property
    */
   @Override
   public Boolean getIsBasedOnUnderlyingRedundancy() 
   {
      // Under a WSMan client, text "false", or any text other than a case-insensitive "true",
      // yields Boolean.FALSE; only a missing property or a null value yields null.
      return (Boolean)mCimInstance.getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
   }
  
   /**
    * Sets the SequentialAccess property
    */
   @Override
   public void setSequentialAccess(Boolean pSequentialAccess) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pSequentialAccess == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_SEQUENTIALACCESS, javax.cim.CIMDataType.BOOLEAN_T, pSequentialAccess);
   }

   /**
    * Returns the SequentialAccess property
    */
   @Override
   public Boolean getSequentialAccess() 
   {
      // Normalised from text by getBooleanValue under a WSMan client, as for getIsSynced.
      return (Boolean)mCimInstance.getPropertyValue(CPN_SEQUENTIALACCESS);
   }
    
   /**
    * Sets the ExtentStatus property
    */
   @Override
   public void setExtentStatus(UnsignedInteger16[] pExtentStatus) throws IllegalArgumentException
   {
      // Only the array reference is checked; an empty array and null elements inside the array
      // both pass.
      if(pExtentStatus == null)
         throw new IllegalArgumentException();
         
       // UINT16_ARRAY_T matches the array type typeConversion builds for ExtentStatus.
       setPropertyValue(CPN_EXTENTSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T, pExtentStatus);
   }

   /**
    * Returns the ExtentStatus property
    */
   @Override
   public UnsignedInteger16[] getExtentStatus() 
   {
       // Under a WSMan client, a single text value such as "2" became the one-element array [2],
       // and a String[] was converted element by element.
       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_EXTENTSTATUS);
   }
    
   /**
    * Sets the NoSinglePointOfFailure property
    */
   @Override
   public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pNoSinglePointOfFailure == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, javax.cim.CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
   }

   /**
    * Returns the NoSinglePointOfFailure property
    */
   @Override
   public Boolean getNoSinglePointOfFailure() 
   {
      // Normalised from text by getBooleanValue under a WSMan client.
      return (Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
   }
        
   /**
    * Sets the DataRedundancy property
    */
   @Override
   public void setDataRedundancy(UnsignedInteger16 pDataRedundancy) throws IllegalArgumentException
   {
      // Null throws; the value is not checked against PackageRedundancy or NoSinglePointOfFailure.
      if(pDataRedundancy == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_DATAREDUNDANCY, javax.cim.CIMDataType.UINT16_T, pDataRedundancy);
   }

   /**
    * Returns the DataRedundancy property
    */
   @Override
   public UnsignedInteger16 getDataRedundancy() 
   {
       // Under a WSMan client, this is null when the text did not parse as a number from 0 to
       // 65535.
       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCY);
   }
    
   /**
    * Sets the PackageRedundancy property
    */
   @Override
   public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pPackageRedundancy == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_PACKAGEREDUNDANCY, javax.cim.CIMDataType.UINT16_T, pPackageRedundancy);
   }

   /**
    * Returns the PackageRedundancy property
    */
   @Override
   public UnsignedInteger16 getPackageRedundancy() 
   {
       // Parsed by getUnsignedInteger16Value under a WSMan client.
       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCY);
   }
    
   /**
    * Sets the DeltaReservation property
    */
   @Override
   public void setDeltaReservation(UnsignedInteger8 pDeltaReservation) throws IllegalArgumentException
   {
      // DeltaReservation is unsigned 8-bit, so the argument can hold only 0 to 255.
      if(pDeltaReservation == null)
         throw new IllegalArgumentException();

      // UINT8_T is used by no other property in this class, and it matches the
      // getUnsignedInteger8Value entry in typeConversion.
      setPropertyValue(CPN_DELTARESERVATION, javax.cim.CIMDataType.UINT8_T, pDeltaReservation);
   }

   /**
    * Returns the DeltaReservation property
    */
   @Override
   public UnsignedInteger8 getDeltaReservation() 
   {
       // Under a WSMan client, text such as "256" or "-1" does not fit UnsignedInteger8, so
       // conversion failed and this returns null.
       return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATION);
   }

   /**
    * Sets the Primordial property
    */
   @Override
   public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pPrimordial == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_PRIMORDIAL, javax.cim.CIMDataType.BOOLEAN_T, pPrimordial);
   }
   
   /**
    * Returns the Primordial property
    */
   @Override
   public Boolean getPrimordial() 
   {
      // The same Boolean normalisation as getIsSynced applies under a WSMan client.
      return (Boolean)mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
   }

   /**
    * Sets the Name property
    */
   @Override
   public void setName(String pName) throws IllegalArgumentException
   {
      // Null throws; unlike DeviceID, Name is not one of the keys in mKeys, and typeConversion
      // does not convert it.
      if(pName == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_NAME, javax.cim.CIMDataType.STRING_T, pName);
   }

   /**
    * Returns the Name property
    */
   @Override
   public String getName() 
   {
      // Returned as received, since typeConversion leaves Name out of its list.
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }
      
    /**
    * Sets the NameFormat property
    */
   @Override
   public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pNameFormat == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_NAMEFORMAT, javax.cim.CIMDataType.UINT16_T, pNameFormat);
   }

   /**
    * Returns the NameFormat property
    */
   @Override
   public UnsignedInteger16 getNameFormat() 
   {
      // Under a WSMan client, this was parsed from text by getUnsignedInteger16Value, or is null
      // if parsing failed.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
   }
    
    /**
    * Sets the NameNamespace property
    */
   @Override
   public void setNameNamespace(UnsignedInteger16 pNameNamespace) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pNameNamespace == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_NAMENAMESPACE, javax.cim.CIMDataType.UINT16_T, pNameNamespace);
   }

   /**
    * Returns the NameNamespace property
    */
   @Override
   public UnsignedInteger16 getNameNamespace() 
   {
      // The same WSMan parsing as NameFormat applies.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NAMENAMESPACE);
   }
    
    
    /**
    * Sets the OtherNameNamespace property
    */
   @Override
   public void setOtherNameNamespace(String pOtherNameNamespace) throws IllegalArgumentException
   {
      // Null throws; any other string, including an empty one, is accepted.
      if(pOtherNameNamespace == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_OTHERNAMENAMESPACE, javax.cim.CIMDataType.STRING_T, pOtherNameNamespace);
   }

   /**
    * Returns the OtherNameNamespace property
    */
   @Override
   public String getOtherNameNamespace() 
   {
      // Not converted by typeConversion; read as the String the server sent.
      return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMENAMESPACE);
   }
    
    /**
    * Sets the OtherNameFormat property
    */
   @Override
   public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException
   {
      // Null throws; any other string is accepted.
      if(pOtherNameFormat == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_OTHERNAMEFORMAT, javax.cim.CIMDataType.STRING_T, pOtherNameFormat);
   }

   /**
    * Returns the OtherNameFormat property
    */
   @Override
   public String getOtherNameFormat() 
   {
      // Not converted by typeConversion either.
      return (String)mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);
   }
      
    /**
    * Sets the SystemCreationClassName property
    */
   @Override
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
   {
      // SystemCreationClassName is the first key in mKeys; null is refused.
      if(pSystemCreationClassName == null)
         throw new IllegalArgumentException();
         
      // typeConversion separately copies this key into the object path when a WSMan instance is
      // first wrapped.
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, pSystemCreationClassName);
   }

   /**
    * Returns the SystemCreationClassName property
    */
   @Override
   public String getSystemCreationClassName() 
   {
      // typeConversion puts this key into the rebuilt object path but leaves it out of the
      // property list it converts, so the cast here sees the property value as the server sent it.
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }
   
   /**
    * Sets the SystemName property
    */
   @Override
   public void setSystemName(String pSystemName) throws IllegalArgumentException
   {
      // Second key in mKeys; null is refused.
      if(pSystemName == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_SYSTEMNAME, javax.cim.CIMDataType.STRING_T, pSystemName);
   }

   /**
    * Returns the SystemName property
    */
   @Override
   public String getSystemName() 
   {
      // Like the other keys, SystemName is left out of the property conversion and only copied
      // into the object path.
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }
      
   /**
    * Sets the CreationClassName property
    */
   @Override
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
   {
      // Third key in mKeys; null is refused.
      if(pCreationClassName == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_CREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, pCreationClassName);
   }

   /**
    * Returns the CreationClassName property
    */
   @Override
   public String getCreationClassName() 
   {
      // Returns the key value held among the instance's properties.
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }
   
    /**
    * Sets the DeviceID property
    */
   @Override
   public void setDeviceID(String pDeviceID) throws IllegalArgumentException
   {
      // DeviceID is the last of the four keys; null is refused.
      if(pDeviceID == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_DEVICEID, javax.cim.CIMDataType.STRING_T, pDeviceID);
   }

   /**
    * Returns the DeviceID property
    */
   @Override
   public String getDeviceID() 
   {
      // Read from the instance's properties, not from the object path that typeConversion rebuilt.
      return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
   }
    
   /**
    * Sets the PowerManagementSupported property
    */
   @Override
   public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pPowerManagementSupported == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, javax.cim.CIMDataType.BOOLEAN_T, pPowerManagementSupported);
   }

   /**
    * Returns the PowerManagementSupported property
    */
   @Override
   public Boolean getPowerManagementSupported() 
   {
      // Normalised from text by getBooleanValue under a WSMan client.
      return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
   }
   
   /**
    * Sets the PowerManagementCapabilities property
    */
   @Override
   public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
   {
      // Only the array reference is checked, so an empty array passes.
      if(pPowerManagementCapabilities == null)
         throw new IllegalArgumentException();
         
      // Same UINT16_ARRAY_T that typeConversion assigns to this property.
      setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, javax.cim.CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
   }

   /**
    * Returns the PowerManagementCapabilities property
    */
   @Override
   public UnsignedInteger16[] getPowerManagementCapabilities() 
   {
      // Under a WSMan client, a String[] such as ["1","2"] became [1, 2], and one unparseable
      // element made the whole array null.
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
   }

   /**
    * Sets the Availability property
    */
   @Override
   public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pAvailability == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_AVAILABILITY, javax.cim.CIMDataType.UINT16_T, pAvailability);
   }

   /**
    * Returns the Availability property
    */
   @Override
   public UnsignedInteger16 getAvailability() 
   {
      // Parsed from text under a WSMan client, or null if that failed.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
   }
   
   /**
    * Sets the StatusInfo property
    */
   @Override
   public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pStatusInfo == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_STATUSINFO, javax.cim.CIMDataType.UINT16_T, pStatusInfo);
   }

   /**
    * Returns the StatusInfo property
    */
   @Override
   public UnsignedInteger16 getStatusInfo() 
   {
      // Parsed from text under a WSMan client, or null if that failed.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
   }
      
    /**
    * Sets the LastErrorCode property
    */
   @Override
   public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
   {
      // LastErrorCode is unsigned 32-bit, covering 0 to 4294967295.
      if(pLastErrorCode == null)
         throw new IllegalArgumentException();
         
      // UINT32_T is used by no other property here, and it matches getUnsignedInteger32Value in
      // typeConversion.
      setPropertyValue(CPN_LASTERRORCODE, javax.cim.CIMDataType.UINT32_T, pLastErrorCode);
   }

   /**
    * Returns the LastErrorCode property
    */
   @Override
   public UnsignedInteger32 getLastErrorCode() 
   {
      // Under a WSMan client, text above 4294967295 fails to parse and leaves null.
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
   }
   
   /**
    * Sets the ErrorDescription property
    */
   @Override
   public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
   {
      // Null throws; free text is stored without other checks.
      if(pErrorDescription == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_ERRORDESCRIPTION, javax.cim.CIMDataType.STRING_T, pErrorDescription);
   }

   /**
    * Returns the ErrorDescription property
    */
   @Override
   public String getErrorDescription() 
   {
      // Not in typeConversion's list; read as sent.
      return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
   }
    
   /**
    * Sets the ErrorCleared property
    */
   @Override
   public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pErrorCleared == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_ERRORCLEARED, javax.cim.CIMDataType.BOOLEAN_T, pErrorCleared);
   }

   /**
    * Returns the ErrorCleared property
    */
   @Override
   public Boolean getErrorCleared() 
   {
      // Normalised from text by getBooleanValue under a WSMan client.
      return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
   }
   
   
   /**
    * Sets the OtherIdentifyingInfo property
    */
   @Override
   public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
   {
      // Only the array reference is checked; null elements inside the array are not.
      if(pOtherIdentifyingInfo == null)
         throw new IllegalArgumentException();
         
      // STRING_ARRAY_T is the type typeConversion also uses for this property.
      setPropertyValue(CPN_OTHERIDENTIFYINGINFO, javax.cim.CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
   }

   /**
    * Returns the OtherIdentifyingInfo property
    */
   @Override
   public String[] getOtherIdentifyingInfo() 
   {
      // Under a WSMan client, this came from getStringArrValue, the converter typeConversion uses
      // for the three string-array properties.
      return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
   }
    
   /**
    * Sets the PowerOnHours property
    */
   @Override
   public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pPowerOnHours == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_POWERONHOURS, javax.cim.CIMDataType.UINT64_T, pPowerOnHours);
   }

   /**
    * Returns the PowerOnHours property
    */
   @Override
   public UnsignedInteger64 getPowerOnHours() 
   {
       // Parsed as UnsignedInteger64 under a WSMan client.
       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
   }
   
   /**
    * Sets the TotalPowerOnHours property
    */
   @Override
   public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
   {
      // Null throws; there is no check that this is at least PowerOnHours.
      if(pTotalPowerOnHours == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_TOTALPOWERONHOURS, javax.cim.CIMDataType.UINT64_T, pTotalPowerOnHours);
   }

   /**
    * Returns the TotalPowerOnHours property
    */
   @Override
   public UnsignedInteger64 getTotalPowerOnHours() 
   {
       // Parsed as UnsignedInteger64 under a WSMan client.
       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
   }
    
   /**
    * Sets the IdentifyingDescriptions property
    */
   @Override
   public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
   {
      // Null is refused; elements are not checked.
      if(pIdentifyingDescriptions == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
   }

   /**
    * Returns the IdentifyingDescriptions property
    */
   @Override
   public String[] getIdentifyingDescriptions() 
   {
      // The same string-array conversion as OtherIdentifyingInfo applies under a WSMan client.
      return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
   }
      
   /**
    * Sets the AdditionalAvailability property
    */
   @Override
   public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
   {
      // Only the array reference is checked.
      if(pAdditionalAvailability == null)
         throw new IllegalArgumentException();
         
       setPropertyValue(CPN_ADDITIONALAVAILABILITY, javax.cim.CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
   }

   /**
    * Returns the AdditionalAvailability property
    */
   @Override
   public UnsignedInteger16[] getAdditionalAvailability() 
   {
       // Converted under a WSMan client as for ExtentStatus: a single text value becomes a
       // one-element array.
       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
   }
   
   /**
    * Sets the MaxQuiesceTime property
    */
   @Override
   public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pMaxQuiesceTime == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_MAXQUIESCETIME, javax.cim.CIMDataType.UINT64_T, pMaxQuiesceTime);
   }

   /**
    * Returns the MaxQuiesceTime property
    */
   @Override
   public UnsignedInteger64 getMaxQuiesceTime() 
   {
       // Parsed as UnsignedInteger64 under a WSMan client.
       return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
   }
    
   /**
    * Sets the EnabledState property
    */
   @Override
   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
   {
      // Null throws; requestStateChange is the method in this class that sends a state request to
      // the server as an extrinsic call.
      if(pEnabledState == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_ENABLEDSTATE, javax.cim.CIMDataType.UINT16_T, pEnabledState);
   }

   /**
    * Returns the EnabledState property
    */
   @Override
   public UnsignedInteger16 getEnabledState() 
   {
      // Parsed from text under a WSMan client, or null if that failed.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }
    
    
   /**
    * Sets the OtherEnabledState property
    */
   @Override
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
   {
      // Null is refused; any other string is accepted.
      if(pOtherEnabledState == null)
         throw new IllegalArgumentException();
         
       setPropertyValue(CPN_OTHERENABLEDSTATE, javax.cim.CIMDataType.STRING_T, pOtherEnabledState);
   }

   /**
    * Returns the OtherEnabledState property
    */
   @Override
   public String getOtherEnabledState() 
   {
       // Read as sent; typeConversion does not convert it.
       return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }
    
   /**
    * Sets the RequestedState property
    */
   @Override
   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pRequestedState == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_REQUESTEDSTATE, javax.cim.CIMDataType.UINT16_T, pRequestedState);
   }

   /**
    * Returns the RequestedState property
    */
   @Override
   public UnsignedInteger16 getRequestedState() 
   {
      // Parsed from text under a WSMan client, or null if that failed.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }
   
   /**
    * Sets the EnabledDefault property
    */
   @Override
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pEnabledDefault == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_ENABLEDDEFAULT, javax.cim.CIMDataType.UINT16_T, pEnabledDefault);
   }

   /**
    * Returns the EnabledDefault property
    */
   @Override
   public UnsignedInteger16 getEnabledDefault() 
   {
      // Parsed from text under a WSMan client, or null if that failed.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }
   
   /**
    * Sets the TimeOfLastStateChange property
    */
   @Override
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
   {
      // Null throws; either an absolute or an interval CIMDateTime is accepted.
      if(pTimeOfLastStateChange == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, javax.cim.CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   /**
    * Returns the TimeOfLastStateChange property
    */
   @Override
   public CIMDateTime getTimeOfLastStateChange() 
   {
      // Under a WSMan client, this is a CIMDateTimeAbsolute parsed from DMTF datetime text, or
      // null if parsing failed.
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }
   
    /**
    * Sets the InstallDate property
    */
   @Override
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
   {
      // Null throws; either kind of CIMDateTime is accepted.
      if(pInstallDate == null)
         throw new IllegalArgumentException();
         
       setPropertyValue(CPN_INSTALLDATE, javax.cim.CIMDataType.DATETIME_T, pInstallDate);
   }

   /**
    * Returns the InstallDate property
    */
   @Override
   public CIMDateTime getInstallDate() 
   {
       // The same date conversion as TimeOfLastStateChange applies under a WSMan client.
       return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }
   
   /**
    * Sets the OperationalStatus property
    */
   @Override
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
   {
      // Only the reference is checked, so an empty array passes.
      if(pOperationalStatus == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_OPERATIONALSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * Returns the OperationalStatus property
    */
   @Override
   public UnsignedInteger16[] getOperationalStatus() 
   {
      // Converted to UnsignedInteger16[] under a WSMan client; one bad element gives null.
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }
   
   /**
    * Sets the StatusDescriptions property
    */
   @Override
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
   {
      // Null is refused; elements are not checked.
      if(pStatusDescriptions == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_STATUSDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   /**
    * Returns the StatusDescriptions property
    */
   @Override
   public String[] getStatusDescriptions() 
   {
      // Converted by getStringArrValue under a WSMan client.
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }
   
   /**
    * Sets the Status property
    */
   @Override
   public void setStatus(String pStatus) throws IllegalArgumentException
   {
      // Null is refused; any other string is accepted.
      if(pStatus == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_STATUS, javax.cim.CIMDataType.STRING_T, pStatus);
   }

   /**
    * Returns the Status property
    */
   @Override
   public String getStatus() 
   {
      // Not converted by typeConversion; read as sent.
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }
    
   /**
    * Sets the HealthState property
    */
   @Override
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue runs.
      if(pHealthState == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_HEALTHSTATE, javax.cim.CIMDataType.UINT16_T, pHealthState);
   }

   /**
    * Returns the HealthState property
    */
   @Override
   public UnsignedInteger16 getHealthState() 
   {
      // Parsed from text under a WSMan client, or null if that failed.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }
   
   /**
    * Sets the InstanceID property
    */
   @Override
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
   {
      // Null throws; InstanceID is not among the keys this class lists in mKeys.
      if(pInstanceID == null)
         throw new IllegalArgumentException();
         
       setPropertyValue(CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Returns the InstanceID property
    */
   @Override
   public String getInstanceID() 
   {
      // Not converted by typeConversion; read as sent.
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }
    
   /**
    * Sets the Caption property
    */
   @Override
   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      // Null is refused; any other string is accepted.
      if(pCaption == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_CAPTION, javax.cim.CIMDataType.STRING_T, pCaption);
   }

   /**
    * Returns the Caption property
    */
   @Override
   public String getCaption() 
   {
      // Not converted by typeConversion; read as sent.
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }
    
   /**
    * Sets the Description property
    */
   @Override
   public void setDescription(String pDescription) throws IllegalArgumentException
   {
      // Null is refused; any other string is accepted.
      if(pDescription == null)
         throw new IllegalArgumentException();   
         
      setPropertyValue(CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T, pDescription);
   }

   /**
    * Returns the Description property
    */
   @Override
   public String getDescription() 
   {
      // Not converted by typeConversion; read as sent.
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * Sets the ElementName property
    */
   @Override
   public void setElementName(String pElementName) throws IllegalArgumentException
   {
      // Null is refused; any other string is accepted.
      if(pElementName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_ELEMENTNAME, javax.cim.CIMDataType.STRING_T, pElementName);
   }

   /**
    * Returns the ElementName property
    */
   @Override
   public String getElementName()
   {
      // Not converted by typeConversion; read as sent.
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
 
   
   /**
    * Optional initialization hook; currently does nothing.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }
   
   /****************************************************************************************
    * PRIVATE METHODS
    ****************************************************************************************/
   private void typeConversion(javax.cim.CIMInstance pInstance)
   { 
      // assemble the non-key properties
      CIMProperty[] props = new CIMProperty[] {new CIMProperty(CPN_ISSYNCED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ISSYNCED)),
                                               new CIMProperty(CPN_SYNCTIME,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_SYNCTIME)),
                                               new CIMProperty(CPN_DATAORGANIZATION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DATAORGANIZATION)),
                                               new CIMProperty(CPN_ACCESS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ACCESS)),
                                               new CIMProperty(CPN_BLOCKSIZE,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_BLOCKSIZE)),
                                               new CIMProperty(CPN_NUMBEROFBLOCKS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_NUMBEROFBLOCKS)),
                                               new CIMProperty(CPN_CONSUMABLEBLOCKS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_CONSUMABLEBLOCKS)),
                                               new CIMProperty(CPN_ISBASEDONUNDERLYINGREDUNDANCY,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
                                               new CIMProperty(CPN_SEQUENTIALACCESS,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_SEQUENTIALACCESS)),
                                               new CIMProperty(CPN_EXTENTSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_EXTENTSTATUS)),
                                               new CIMProperty(CPN_NOSINGLEPOINTOFFAILURE,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_NOSINGLEPOINTOFFAILURE)),
                                               new CIMProperty(CPN_DATAREDUNDANCY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DATAREDUNDANCY)),
                                               new CIMProperty(CPN_PACKAGEREDUNDANCY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PACKAGEREDUNDANCY)),
                                               new CIMProperty(CPN_DELTARESERVATION,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_DELTARESERVATION)),
                                               new CIMProperty(CPN_PRIMORDIAL,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_PRIMORDIAL)),
                                               new CIMProperty(CPN_NAMEFORMAT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_NAMEFORMAT)),
                                               new CIMProperty(CPN_NAMENAMESPACE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_NAMENAMESPACE)),
                                               new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
                                               new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
                                               new CIMProperty(CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
                                               new CIMProperty(CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
                                               new CIMProperty(CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
                                               new CIMProperty(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ERRORCLEARED)),
                                               new CIMProperty(CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
                                               new CIMProperty(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
                                               new CIMProperty(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
                                               new CIMProperty(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
                                               new CIMProperty(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
                                               new CIMProperty(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
                                               new CIMProperty(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
                                               new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
                                               new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
                                               new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
                                               new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
                                               new CIMProperty(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_ARRAY_T,getStringArrValue(pInstance,CPN_OTHERIDENTIFYINGINFO)),
                                               new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,getStringArrValue(pInstance,CPN_IDENTIFYINGDESCRIPTIONS)),
                                               new CIMProperty(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,getStringArrValue(pInstance,CPN_STATUSDESCRIPTIONS))};
      
      // Every property in the list above is given with its declared CIM type; a property missing
      // from pInstance or failing to convert is given here as a null value. Scalar string non-key
      // properties such as Purpose, Name and Caption are not in the list, so no conversion is
      // applied to them.
      javax.cim.CIMInstance tempInst =  pInstance.deriveInstance(props);
      
      // The keys are read straight from pInstance as strings and go only into the object path;
      // they are not part of props, so their property values are not rewritten. For example, a
      // DeviceID holding the String "x" gives the path key DeviceID="x", while a DeviceID holding
      // a non-String gives a null key, because getStringValue swallows the cast error.
      CIMProperty[] keyProps = new CIMProperty[] {new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
                                                  new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
                                                  new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
                                                  new CIMProperty(CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance,CPN_DEVICEID))};
      
      // Scheme, host, port, namespace, class name and schema name are carried over from this path;
      // only the key list is replaced.
      CIMObjectPath op = pInstance.getObjectPath();
      
      // re-assemble
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());  
   
      // The rebuilt path is applied to tempInst, not to pInstance, so the instance passed to
      // setCIMInstance carries both the converted property values and the rebuilt keys.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * Turns a property into a Boolean: a missing property gives null, a Boolean value is returned
    * as is, and anything else is treated as text.
    */
   private Boolean getBooleanValue(javax.cim.CIMInstance pInstance, String pPropName)
   {
      // Stays null unless one of the branches assigns it.
      Boolean propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if(null != property)
         if(property.getValue() instanceof Boolean)
            propertyValue = (Boolean)property.getValue();
         else
         {
            try
            {
               // A value that is neither Boolean nor String throws ClassCastException here; the
               // catch prints it and the result stays null.
               String strValue = (String)property.getValue();
               // new Boolean(String) is true only for a case-insensitive "true", so "TRUE" gives
               // true while "1" or "yes" give false; a null value gives null rather than false.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            }
            catch(Throwable th)
            {
               // Errors are printed to standard error and not rethrown, so one bad property does
               // not stop the rest of typeConversion.
               th.printStackTrace();
            }
         }   
      
      return propertyValue;
   }

   /**
    * Same shape as getBooleanValue for dates: an existing CIMDateTimeAbsolute is kept, and text is
    * parsed by the CIMDateTimeAbsolute constructor.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(javax.cim.CIMInstance pInstance, String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if(null != property)
         if(property.getValue() instanceof CIMDateTimeAbsolute)
            propertyValue = (CIMDateTimeAbsolute)property.getValue();
         else
         {
            try
            {
               // A CIMDateTimeInterval is neither a CIMDateTimeAbsolute nor a String, so this cast
               // fails and the result is null.
               String strValue = (String)property.getValue();
               // Text the constructor cannot parse throws into the catch, leaving the result null.
               propertyValue = new CIMDateTimeAbsolute(strValue);
            }
            catch(Throwable th)
            {
               // Printed and swallowed, as in the other converters.
               th.printStackTrace();
            }
         }   
      
      return propertyValue;
   }

   /**
    * Converts a property to UnsignedInteger16 in the same three steps: absent gives null, an
    * already typed value passes through, and text is parsed.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(javax.cim.CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if(null != property)
         if(property.getValue() instanceof UnsignedInteger16)
            propertyValue = (UnsignedInteger16)property.getValue();
         else
         {
            try
            {
               // A value such as a Long or UnsignedInteger32 fails this cast rather than being
               // narrowed, so it ends as null.
               String strValue = (String)property.getValue();
               // Text "65535" parses; "65536", "-1" or "abc" are rejected by the constructor and
               // reach the catch.
               propertyValue = new UnsignedInteger16(strValue);
            }
            catch(Throwable th)
            {
               // propertyValue was never assigned on failure, so null is returned.
               th.printStackTrace();
            }
         }
      
      return propertyValue;
   }

   /**
    * The UnsignedInteger64 version of the same converter, used for BlockSize, the two block
    * counts, the two hour counters and MaxQuiesceTime.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(javax.cim.CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger64 propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if(null != property)
         if(property.getValue() instanceof UnsignedInteger64)
            propertyValue = (UnsignedInteger64)property.getValue();
         else
         {
            try
            {
               String strValue = (String)property.getValue();
               // Accepts text up to "18446744073709551615"; larger, negative or non-numeric text
               // reaches the catch.
               propertyValue = new UnsignedInteger64(strValue);
            }
            catch(Throwable th)
            {
               // A failure leaves propertyValue null.
               th.printStackTrace();
            }
         }
      
      return propertyValue;
   }

   /**
    * Array converter: an UnsignedInteger16[] passes through, a String[] is converted element by
    * element, and any other value is read as one String and wrapped in a one-element array.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(javax.cim.CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if(null != property)
         if(property.getValue() instanceof UnsignedInteger16[])
            propertyValue = (UnsignedInteger16[])property.getValue();
         else
         {
            try
            {
               // This branch handles a multi-valued property that arrives as a list of texts.
               if(property.getValue() instanceof String[])
               {
                  String[] strValueArr = (String[])property.getValue();
                  if(strValueArr != null)
                  {
                     // The array is sized to the input, so an empty String[] yields an empty
                     // UnsignedInteger16[] rather than null.
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for(int ndx=0; ndx<propertyValue.length;ndx++)
                     {
                        // For example, ["2","3"] gives [2, 3], while ["2","x"] fills index 0 and
                        // then throws at index 1.
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               }
               else
               {
                  // A single value such as "2" becomes [2]; a value of any other type fails this
                  // cast.
                  String strValue = (String)property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            }
            catch(Throwable th)
            {
               th.printStackTrace();
               // The array may already be allocated and partly filled when an element fails.
               // Resetting it makes one bad element null the whole result instead of leaving gaps:
               // ["2","x"] returns null, not [2, null].
               propertyValue = null;
            }
         }
      
      return propertyValue;
   }

   /**
    * Converter for DeltaReservation, the only UINT8 property typeConversion handles.
    */
   private UnsignedInteger8 getUnsignedInteger8Value(javax.cim.CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger8 propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if(null != property)
         if(property.getValue() instanceof UnsignedInteger8)
            propertyValue = (UnsignedInteger8)property.getValue();
         else
         {
            try
            {
               String strValue = (String)property.getValue();
               // Only "0" through "255" parse; "256" reaches the catch.
               propertyValue = new UnsignedInteger8(strValue);
            }
            catch(Throwable th)
            {
               // A failure leaves propertyValue null.
               th.printStackTrace();
            }
         }   
      
      return propertyValue;
   }

   /**
    * Used for the four keys in typeConversion; there is no parsing, only a cast whose failure is
    * caught.
    */
   private String getStringValue(javax.cim.CIMInstance pInstance, String pPropName)
   {
      String propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if(null != property)
      {
         try
         {
            // A non-String value throws ClassCastException here, is printed, and leaves that key
            // null in the rebuilt path.
            propertyValue = (String)property.getValue();
         }
         catch(Throwable th)
         {
            th.printStackTrace();
         }
      }   
      
      return propertyValue;
   }
   
   /**
    * Converter for LastErrorCode, the only UINT32 property in typeConversion.
    */
   private UnsignedInteger32 getUnsignedInteger32Value(javax.cim.CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger32 propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if(null != property)
         if(property.getValue() instanceof UnsignedInteger32)
            propertyValue = (UnsignedInteger32)property.getValue();
         else
         {
            try
            {
               String strValue = (String)property.getValue();
               // Accepts "0" through "4294967295"; anything outside that range or non-numeric
               // reaches the catch.
               propertyValue = new UnsignedInteger32(strValue);
            }
            catch(Throwable th)
            {
               // A failure leaves propertyValue null.
               th.printStackTrace();
            }
         }
      
      return propertyValue;
   }

   /**
    * This method is used to invoke an extrinsic method
    */
   @Override
   public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
   {
      // Every failure inside is replaced by a new WBEMException carrying only CIM_ERR_FAILED,
      // whether it is a WBEMException from the server, a transport error or a failed cast of the
      // result. The original code and message do not reach the caller.
      try
      {
         // The server matches the method's parameters by these argument names, so renaming them
         // changes the call; both values are passed as given, including null.
         final CIMArgument[] inParams = new CIMArgument[] {new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                                                           new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)};
         // With no output array passed, output parameters are not collected and only the return
         // value is used.
         final CIMArgument[] outParams = null;
         java.lang.Object obj = null;
         // Targets mCimInstance's object path, which under a WSMan client is the path
         // typeConversion rebuilt from the key properties.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState",inParams,outParams);
      
         // The return value must be an UnsignedInteger32; any other type fails this cast and
         // surfaces as CIM_ERR_FAILED.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This method is used to invoke an extrinsic method
    */
   @Override
   public UnsignedInteger32 reset() throws WBEMException
   {
      // As in setPowerState, any error inside becomes CIM_ERR_FAILED.
      try
      {
         // Reset takes no input arguments, so null is passed in place of an argument array.
         final CIMArgument[] inParams = null;
         final CIMArgument[] outParams = null;
         java.lang.Object obj = null;
         // Invoked by name against the instance's object path; the result comes back as an untyped
         // Object.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset",inParams,outParams);
   
         // Any non-UnsignedInteger32 return value fails here and is reported as CIM_ERR_FAILED.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This method is used to invoke an extrinsic method
    */
   @Override
   public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
   {
      // Errors, including a failed result cast, become CIM_ERR_FAILED.
      try
      {
         // pEnabled is not null-checked locally, so a null value is sent as the argument's value.
         final CIMArgument[] inParams = new CIMArgument[] {new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)};
         final CIMArgument[] outParams = null;
         java.lang.Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice",inParams,outParams);
   
         // The UnsignedInteger32 return code is passed back without interpretation.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This method is used to invoke an extrinsic method
    */
   @Override
   public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
   {
      // Errors, including a failed result cast, become CIM_ERR_FAILED.
      try
      {
         // A single Boolean argument named Online; null is not checked locally.
         final CIMArgument[] inParams = new CIMArgument[] {new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)};
         final CIMArgument[] outParams = null;
         java.lang.Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice",inParams,outParams);
   
         // The server's return code is passed back unchanged.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This method is used to invoke an extrinsic method
    */
   @Override
   public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
   {
      // Errors, including a failed result cast, become CIM_ERR_FAILED.
      try
      {
         // A single Boolean argument named Quiesce; null is not checked locally.
         final CIMArgument[] inParams = new CIMArgument[] {new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)};
         final CIMArgument[] outParams = null;
         java.lang.Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice",inParams,outParams);
   
         // The server's return code is passed back unchanged.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This method is used to invoke an extrinsic method
    */
   @Override
   public UnsignedInteger32 saveProperties() throws WBEMException
   {
      // Errors, including a failed result cast, become CIM_ERR_FAILED.
      try
      {
         // SaveProperties takes no input arguments.
         final CIMArgument[] inParams = null;
         final CIMArgument[] outParams = null;
         java.lang.Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties",inParams,outParams);
   
         // The server's return code is passed back unchanged.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This method is used to invoke an extrinsic method
    */
   @Override
   public UnsignedInteger32 restoreProperties() throws WBEMException
   {
      // Errors, including a failed result cast, become CIM_ERR_FAILED.
      try
      {
         // RestoreProperties takes no input arguments.
         final CIMArgument[] inParams = null;
         final CIMArgument[] outParams = null;
         java.lang.Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties",inParams,outParams);
   
         // The server's return code is passed back unchanged.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }


   /**
    * This method is used to invoke an extrinsic method
    */
   @Override
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
   {
      // Errors, including a failed result cast, become CIM_ERR_FAILED.
      try
      {
         // RequestedState and TimeoutPeriod are sent as the input arguments, each passed as given,
         // including null.
         final CIMArgument[] inParams = new CIMArgument[] {new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                                                           new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)};
         // Output parameters are not collected; only the return code reaches the caller.
         final CIMArgument[] outParams = null;
         java.lang.Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
         
         // The return code is cast to UnsignedInteger32, and any other type fails into the catch.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

 
};
