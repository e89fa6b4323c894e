/*
 * Wraps one CIM instance of an Ethernet adapter, read from a WBEM server, behind typed getters and
 * setters and a set of remote method calls. The constructor hands the instance to the CIMBase
 * parent. When the client's string form names a WS-Management client, the constructor first
 * rebuilds the instance so that values delivered as strings carry their declared CIM types, using
 * one private converter per type and rebuilding the object path from the four key properties.
 * Getters then read from the inherited mCimInstance and cast the value. Setters reject null and
 * pass the name, CIM type and value to the inherited setPropertyValue. The method wrappers invoke
 * named CIM methods through mWBEMClient on the instance's object path. Each CPN_ constant names
 * the property its getter and setter use, so for each name the cast in the getter, the CIMDataType
 * passed on a write and the converter chosen in typeConversion must agree.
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
 * Implements CIM_EthernetAdapter with no fields of its own that hold property values: every
 * property is read from the inherited mCimInstance, and every server call goes through the
 * inherited mWBEMClient.
 */
public class EthernetAdapter extends CIMBase implements CIM_EthernetAdapter
{

   /**
    * Returned unchanged by getClassVersion. It is a fixed constant shared by every object of this
    * class and is never read from the server or from the wrapped instance.
    */
   private static final String mClassVersion = "2.10.0";

   /**
    * Names of the key properties, in the same order as the keyProps array that typeConversion
    * builds for the rebuilt object path. Keep the two lists in step when a key is added or
    * removed, or the reported key names and the path's keys will differ.
    */
   private static final String[] mKeys = {
         "SystemCreationClassName",
         "SystemName",
         "CreationClassName",
         "DeviceID" };

   /**
    * Each CPN_ constant is the CIM property name passed to getPropertyValue, setPropertyValue and
    * the converters. A misspelt value does not fail: its getter returns null, and typeConversion
    * adds an entry with a null value under the literal name.
    */
   private static final String CPN_NETWORKADDRESSES = "NetworkAddresses";
   private static final String CPN_MAXDATASIZE = "MaxDataSize";
   private static final String CPN_CAPABILITIES = "Capabilities";
   private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
   private static final String CPN_ENABLEDCAPABILITIES = "EnabledCapabilities";
   private static final String CPN_SYMBOLERRORS = "SymbolErrors";
   private static final String CPN_TOTALPACKETSTRANSMITTED = "TotalPacketsTransmitted";
   private static final String CPN_TOTALPACKETSRECEIVED = "TotalPacketsReceived";
   private static final String CPN_ALIGNMENTERRORS = "AlignmentErrors";
   private static final String CPN_FCSERRORS = "FCSErrors";
   private static final String CPN_SINGLECOLLISIONFRAMES = "SingleCollisionFrames";
   private static final String CPN_MULTIPLECOLLISIONFRAMES = "MultipleCollisionFrames";
   private static final String CPN_SQETESTERRORS = "SQETestErrors";
   private static final String CPN_DEFERREDTRANSMISSIONS = "DeferredTransmissions";
   private static final String CPN_LATECOLLISIONS = "LateCollisions";
   private static final String CPN_EXCESSIVECOLLISIONS = "ExcessiveCollisions";
   private static final String CPN_INTERNALMACTRANSMITERRORS = "InternalMACTransmitErrors";
   private static final String CPN_INTERNALMACRECEIVEERRORS = "InternalMACReceiveErrors";
   private static final String CPN_CARRIERSENSEERRORS = "CarrierSenseErrors";
   private static final String CPN_FRAMETOOLONGS = "FrameTooLongs";
   private static final String CPN_PERMANENTADDRESS = "PermanentAddress";
   private static final String CPN_SPEED = "Speed";
   private static final String CPN_MAXSPEED = "MaxSpeed";
   private static final String CPN_FULLDUPLEX = "FullDuplex";
   private static final String CPN_AUTOSENSE = "AutoSense";
   private static final String CPN_OCTETSTRANSMITTED = "OctetsTransmitted";
   private static final String CPN_OCTETSRECEIVED = "OctetsReceived";
   /**
    * The four key properties. Besides their plain getters and setters, they are also read by
    * getStringValue when typeConversion rebuilds the object path.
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
    * Wraps the given CIMInstance in order to perform CIM operations against a WBEM server. <br>
    * For WS-Management clients the property values are first converted to their CIM types.
    *
    * @param pWBEMClient - The connection to the WBEM server.
    * @param pCIMInstance - The instance to wrap.
    */
   public EthernetAdapter( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
   {
      // The parent constructor runs first and receives the raw instance as delivered, before any
      // type conversion happens in the branch below.
      super( pWBEMClient, pCIMInstance );

      // The client kind is told apart only by whether its toString text contains WSManClient. Any
      // other client, including one whose string form lacks that text, keeps the instance
      // unconverted. A null pWBEMClient fails here with NullPointerException, after super has
      // already run.
      if ( pWBEMClient.toString().contains( "WSManClient" ) )
      {
         // typeConversion ends by calling setCIMInstance with the rebuilt instance, so this branch
         // needs no call of its own.
         typeConversion( pCIMInstance );
      }
      else
      {
         // Here the instance is stored as received. The getters later cast whatever value types
         // the server sent, so a type mismatch shows up only when that getter is called.
         setCIMInstance( pCIMInstance );
      }
   }

   @Override
   public String getClassVersion()
   {
      // The same string for every object, whatever version the server's class reports.
      return mClassVersion;
   }

   @Override
   public String[] getKeyPropertyNames()
   {
      // Returns the shared static array itself, not a copy. A change made to it by any caller is
      // seen by every EthernetAdapter, and by typeConversion's readers of key names.
      return mKeys;
   }

   @Override
   public void setNetworkAddresses( String[] pNetworkAddresses ) throws IllegalArgumentException
   {
      // Null is refused, so no setter can clear a property. An empty array passes this check and
      // is handed on as is.
      if ( null == pNetworkAddresses )
      {
         throw new IllegalArgumentException();
      }

      // The CIM type is passed alongside the value. It must agree with the Java type of the
      // argument and with the cast in the matching getter, here STRING_ARRAY_T with String[].
      setPropertyValue( CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, pNetworkAddresses );
   }

   @Override
   public String[] getNetworkAddresses()
   {
      // This gives null when the property is absent or has no value. The cast throws
      // ClassCastException if the stored value has a different type.
      return (String[])mCimInstance.getPropertyValue( CPN_NETWORKADDRESSES ) ;
   }

   @Override
   public void setMaxDataSize( UnsignedInteger32 pMaxDataSize ) throws IllegalArgumentException
   {
      if ( null == pMaxDataSize )
      {
         throw new IllegalArgumentException();
      }

      // An UnsignedInteger32 can only hold 0 through 4294967295, so the value is already within
      // the CIM uint32 range before this call.
      setPropertyValue( CPN_MAXDATASIZE, CIMDataType.UINT32_T, pMaxDataSize );
   }

   @Override
   public UnsignedInteger32 getMaxDataSize()
   {
      // For a WS-Management client this value came from getUnsignedInteger32Value, so it is an
      // UnsignedInteger32 or null. A null cannot tell a missing property apart from one whose text
      // failed to parse.
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXDATASIZE ) ;
   }

   @Override
   public void setCapabilities( UnsignedInteger16[] pCapabilities ) throws IllegalArgumentException
   {
      if ( null == pCapabilities )
      {
         throw new IllegalArgumentException();
      }

      // Capabilities is an array of unsigned 16-bit codes, so the array type UINT16_ARRAY_T is
      // used here, not UINT16_T.
      setPropertyValue( CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities );
   }

   @Override
   public UnsignedInteger16[] getCapabilities()
   {
      // For a WS-Management client, this array was built fresh by getUnsignedInteger16ArrValue
      // with one element per delivered string, or one element when a single string arrived.
      return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_CAPABILITIES ) ;
   }

   @Override
   public void setCapabilityDescriptions( String[] pCapabilityDescriptions ) throws IllegalArgumentException
   {
      if ( null == pCapabilityDescriptions )
      {
         throw new IllegalArgumentException();
      }

      // Paired with getCapabilityDescriptions. Nothing here checks that its length matches the
      // Capabilities array.
      setPropertyValue( CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions );
   }

   @Override
   public String[] getCapabilityDescriptions()
   {
      return (String[])mCimInstance.getPropertyValue( CPN_CAPABILITYDESCRIPTIONS ) ;
   }

   @Override
   public void setEnabledCapabilities( UnsignedInteger16[] pEnabledCapabilities ) throws IllegalArgumentException
   {
      if ( null == pEnabledCapabilities )
      {
         throw new IllegalArgumentException();
      }

      // Same array type as setCapabilities. The two arrays are written independently, and neither
      // is checked against the other.
      setPropertyValue( CPN_ENABLEDCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pEnabledCapabilities );
   }

   @Override
   public UnsignedInteger16[] getEnabledCapabilities()
   {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_ENABLEDCAPABILITIES ) ;
   }

   @Override
   public void setSymbolErrors( UnsignedInteger32 pSymbolErrors ) throws IllegalArgumentException
   {
      if ( null == pSymbolErrors )
      {
         throw new IllegalArgumentException();
      }

      // All the 32-bit error counters below follow this pattern: null is refused, then the value
      // goes out as UINT32_T.
      setPropertyValue( CPN_SYMBOLERRORS, CIMDataType.UINT32_T, pSymbolErrors );
   }

   @Override
   public UnsignedInteger32 getSymbolErrors()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_SYMBOLERRORS ) ;
   }

   @Override
   public void setTotalPacketsTransmitted( UnsignedInteger64 pTotalPacketsTransmitted ) throws IllegalArgumentException
   {
      if ( null == pTotalPacketsTransmitted )
      {
         throw new IllegalArgumentException();
      }

      // UINT64_T allows values up to 18446744073709551615, which is past the range of a Java long.
      // The UnsignedInteger64 wrapper holds that full range.
      setPropertyValue( CPN_TOTALPACKETSTRANSMITTED, CIMDataType.UINT64_T, pTotalPacketsTransmitted );
   }

   @Override
   public UnsignedInteger64 getTotalPacketsTransmitted()
   {
      // After WS-Management conversion, a counter sent as the text "1500" comes back here as
      // UnsignedInteger64 1500. The text "abc" comes back as null.
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_TOTALPACKETSTRANSMITTED ) ;
   }

   @Override
   public void setTotalPacketsReceived( UnsignedInteger64 pTotalPacketsReceived ) throws IllegalArgumentException
   {
      if ( null == pTotalPacketsReceived )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_TOTALPACKETSRECEIVED, CIMDataType.UINT64_T, pTotalPacketsReceived );
   }

   @Override
   public UnsignedInteger64 getTotalPacketsReceived()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_TOTALPACKETSRECEIVED ) ;
   }

   @Override
   public void setAlignmentErrors( UnsignedInteger32 pAlignmentErrors ) throws IllegalArgumentException
   {
      if ( null == pAlignmentErrors )
      {
         throw new IllegalArgumentException();
      }

      // Same 32-bit pattern. The CIMDataType and the wrapper class must change together if the
      // property's width changes.
      setPropertyValue( CPN_ALIGNMENTERRORS, CIMDataType.UINT32_T, pAlignmentErrors );
   }

   @Override
   public UnsignedInteger32 getAlignmentErrors()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_ALIGNMENTERRORS ) ;
   }

   @Override
   public void setFCSErrors( UnsignedInteger32 pFCSErrors ) throws IllegalArgumentException
   {
      if ( null == pFCSErrors )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_FCSERRORS, CIMDataType.UINT32_T, pFCSErrors );
   }

   @Override
   public UnsignedInteger32 getFCSErrors()
   {
      // For a WS-Management client, a value that was already UnsignedInteger32 passes through the
      // converter unchanged. Only other values are parsed from text.
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_FCSERRORS ) ;
   }

   @Override
   public void setSingleCollisionFrames( UnsignedInteger32 pSingleCollisionFrames ) throws IllegalArgumentException
   {
      if ( null == pSingleCollisionFrames )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_SINGLECOLLISIONFRAMES, CIMDataType.UINT32_T, pSingleCollisionFrames );
   }

   @Override
   public UnsignedInteger32 getSingleCollisionFrames()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_SINGLECOLLISIONFRAMES ) ;
   }

   @Override
   public void setMultipleCollisionFrames( UnsignedInteger32 pMultipleCollisionFrames ) throws IllegalArgumentException
   {
      if ( null == pMultipleCollisionFrames )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_MULTIPLECOLLISIONFRAMES, CIMDataType.UINT32_T, pMultipleCollisionFrames );
   }

   @Override
   public UnsignedInteger32 getMultipleCollisionFrames()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MULTIPLECOLLISIONFRAMES ) ;
   }

   @Override
   public void setSQETestErrors( UnsignedInteger32 pSQETestErrors ) throws IllegalArgumentException
   {
      if ( null == pSQETestErrors )
      {
         throw new IllegalArgumentException();
      }

      // Each error counter has its own CPN_ constant and its own entry in typeConversion, so
      // adding a counter needs a getter, a setter and a conversion entry.
      setPropertyValue( CPN_SQETESTERRORS, CIMDataType.UINT32_T, pSQETestErrors );
   }

   @Override
   public UnsignedInteger32 getSQETestErrors()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_SQETESTERRORS ) ;
   }

   @Override
   public void setDeferredTransmissions( UnsignedInteger32 pDeferredTransmissions ) throws IllegalArgumentException
   {
      if ( null == pDeferredTransmissions )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_DEFERREDTRANSMISSIONS, CIMDataType.UINT32_T, pDeferredTransmissions );
   }

   @Override
   public UnsignedInteger32 getDeferredTransmissions()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_DEFERREDTRANSMISSIONS ) ;
   }

   @Override
   public void setLateCollisions( UnsignedInteger32 pLateCollisions ) throws IllegalArgumentException
   {
      if ( null == pLateCollisions )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_LATECOLLISIONS, CIMDataType.UINT32_T, pLateCollisions );
   }

   @Override
   public UnsignedInteger32 getLateCollisions()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LATECOLLISIONS ) ;
   }

   @Override
   public void setExcessiveCollisions( UnsignedInteger32 pExcessiveCollisions ) throws IllegalArgumentException
   {
      if ( null == pExcessiveCollisions )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_EXCESSIVECOLLISIONS, CIMDataType.UINT32_T, pExcessiveCollisions );
   }

   @Override
   public UnsignedInteger32 getExcessiveCollisions()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_EXCESSIVECOLLISIONS ) ;
   }

   @Override
   public void setInternalMACTransmitErrors( UnsignedInteger32 pInternalMACTransmitErrors ) throws IllegalArgumentException
   {
      if ( null == pInternalMACTransmitErrors )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_INTERNALMACTRANSMITERRORS, CIMDataType.UINT32_T, pInternalMACTransmitErrors );
   }

   @Override
   public UnsignedInteger32 getInternalMACTransmitErrors()
   {
      // Same cast pattern. A server that sends this counter as a 64-bit value makes the cast throw
      // for other clients, and makes the converter return null for WS-Management clients.
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_INTERNALMACTRANSMITERRORS ) ;
   }

   @Override
   public void setInternalMACReceiveErrors( UnsignedInteger32 pInternalMACReceiveErrors ) throws IllegalArgumentException
   {
      if ( null == pInternalMACReceiveErrors )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_INTERNALMACRECEIVEERRORS, CIMDataType.UINT32_T, pInternalMACReceiveErrors );
   }

   @Override
   public UnsignedInteger32 getInternalMACReceiveErrors()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_INTERNALMACRECEIVEERRORS ) ;
   }

   @Override
   public void setCarrierSenseErrors( UnsignedInteger32 pCarrierSenseErrors ) throws IllegalArgumentException
   {
      if ( null == pCarrierSenseErrors )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_CARRIERSENSEERRORS, CIMDataType.UINT32_T, pCarrierSenseErrors );
   }

   @Override
   public UnsignedInteger32 getCarrierSenseErrors()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CARRIERSENSEERRORS ) ;
   }

   @Override
   public void setFrameTooLongs( UnsignedInteger32 pFrameTooLongs ) throws IllegalArgumentException
   {
      if ( null == pFrameTooLongs )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_FRAMETOOLONGS, CIMDataType.UINT32_T, pFrameTooLongs );
   }

   @Override
   public UnsignedInteger32 getFrameTooLongs()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_FRAMETOOLONGS ) ;
   }

   @Override
   public void setPermanentAddress( String pPermanentAddress ) throws IllegalArgumentException
   {
      if ( null == pPermanentAddress )
      {
         throw new IllegalArgumentException();
      }

      // typeConversion lists no entry for PermanentAddress, so no string-to-type step is applied
      // to it.
      setPropertyValue( CPN_PERMANENTADDRESS, CIMDataType.STRING_T, pPermanentAddress );
   }

   @Override
   public String getPermanentAddress()
   {
      return (String)mCimInstance.getPropertyValue( CPN_PERMANENTADDRESS ) ;
   }

   @Override
   public void setSpeed( UnsignedInteger64 pSpeed ) throws IllegalArgumentException
   {
      if ( null == pSpeed )
      {
         throw new IllegalArgumentException();
      }

      // Speed and MaxSpeed are both unsigned 64-bit. Nothing here compares the two values.
      setPropertyValue( CPN_SPEED, CIMDataType.UINT64_T, pSpeed );
   }

   @Override
   public UnsignedInteger64 getSpeed()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_SPEED ) ;
   }

   @Override
   public void setMaxSpeed( UnsignedInteger64 pMaxSpeed ) throws IllegalArgumentException
   {
      if ( null == pMaxSpeed )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed );
   }

   @Override
   public UnsignedInteger64 getMaxSpeed()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_MAXSPEED ) ;
   }

   @Override
   public void setFullDuplex( Boolean pFullDuplex ) throws IllegalArgumentException
   {
      if ( null == pFullDuplex )
      {
         throw new IllegalArgumentException();
      }

      // BOOLEAN_T goes with the Boolean wrapper, so the three-way state true, false or absent is
      // kept in the getter.
      setPropertyValue( CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, pFullDuplex );
   }

   @Override
   public Boolean getFullDuplex()
   {
      // For a WS-Management client, "True" converts to TRUE, but "1" converts to FALSE. A FALSE
      // here therefore does not prove the server sent false.
      return (Boolean)mCimInstance.getPropertyValue( CPN_FULLDUPLEX ) ;
   }

   @Override
   public void setAutoSense( Boolean pAutoSense ) throws IllegalArgumentException
   {
      if ( null == pAutoSense )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, pAutoSense );
   }

   @Override
   public Boolean getAutoSense()
   {
      return (Boolean)mCimInstance.getPropertyValue( CPN_AUTOSENSE ) ;
   }

   @Override
   public void setOctetsTransmitted( UnsignedInteger64 pOctetsTransmitted ) throws IllegalArgumentException
   {
      if ( null == pOctetsTransmitted )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_OCTETSTRANSMITTED, CIMDataType.UINT64_T, pOctetsTransmitted );
   }

   @Override
   public UnsignedInteger64 getOctetsTransmitted()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_OCTETSTRANSMITTED ) ;
   }

   @Override
   public void setOctetsReceived( UnsignedInteger64 pOctetsReceived ) throws IllegalArgumentException
   {
      if ( null == pOctetsReceived )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_OCTETSRECEIVED, CIMDataType.UINT64_T, pOctetsReceived );
   }

   @Override
   public UnsignedInteger64 getOctetsReceived()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_OCTETSRECEIVED ) ;
   }

   @Override
   public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException
   {
      if ( null == pSystemCreationClassName )
      {
         throw new IllegalArgumentException();
      }

      // SystemCreationClassName is one of the four keys in mKeys. Like every setter, this one
      // refuses null, so a key cannot be cleared through it.
      setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
   }

   @Override
   public String getSystemCreationClassName()
   {
      // For a WS-Management client this value is read again by getStringValue when the object path
      // is rebuilt. A non-string value makes that read return null.
      return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME ) ;
   }

   @Override
   public void setSystemName( String pSystemName ) throws IllegalArgumentException
   {
      if ( null == pSystemName )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
   }

   @Override
   public String getSystemName()
   {
      return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME ) ;
   }

   @Override
   public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException
   {
      if ( null == pCreationClassName )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
   }

   @Override
   public String getCreationClassName()
   {
      return (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME ) ;
   }

   @Override
   public void setDeviceID( String pDeviceID ) throws IllegalArgumentException
   {
      if ( null == pDeviceID )
      {
         throw new IllegalArgumentException();
      }

      // DeviceID is the last of the four keys. It goes out as STRING_T, the same type
      // typeConversion uses for its key property.
      setPropertyValue( CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID );
   }

   @Override
   public String getDeviceID()
   {
      // After WS-Management conversion, DeviceID also appears as a key in the rebuilt object path
      // that the method wrappers below send to the server.
      return (String)mCimInstance.getPropertyValue( CPN_DEVICEID ) ;
   }

   @Override
   public void setPowerManagementSupported( Boolean pPowerManagementSupported ) throws IllegalArgumentException
   {
      if ( null == pPowerManagementSupported )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported );
   }

   @Override
   public Boolean getPowerManagementSupported()
   {
      return (Boolean)mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTSUPPORTED ) ;
   }

   @Override
   public void setPowerManagementCapabilities( UnsignedInteger16[] pPowerManagementCapabilities ) throws IllegalArgumentException
   {
      if ( null == pPowerManagementCapabilities )
      {
         throw new IllegalArgumentException();
      }

      // Uses the same 16-bit array type and converter as Capabilities.
      setPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities );
   }

   @Override
   public UnsignedInteger16[] getPowerManagementCapabilities()
   {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES ) ;
   }

   @Override
   public void setAvailability( UnsignedInteger16 pAvailability ) throws IllegalArgumentException
   {
      if ( null == pAvailability )
      {
         throw new IllegalArgumentException();
      }

      // A single unsigned 16-bit code. UnsignedInteger16 limits it to 0 through 65535.
      setPropertyValue( CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability );
   }

   @Override
   public UnsignedInteger16 getAvailability()
   {
      // After WS-Management conversion, the text "3" becomes UnsignedInteger16 3. Text above 65535
      // becomes null.
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_AVAILABILITY ) ;
   }

   @Override
   public void setStatusInfo( UnsignedInteger16 pStatusInfo ) throws IllegalArgumentException
   {
      if ( null == pStatusInfo )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo );
   }

   @Override
   public UnsignedInteger16 getStatusInfo()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_STATUSINFO ) ;
   }

   @Override
   public void setLastErrorCode( UnsignedInteger32 pLastErrorCode ) throws IllegalArgumentException
   {
      if ( null == pLastErrorCode )
      {
         throw new IllegalArgumentException();
      }

      // LastErrorCode is unsigned 32-bit, unlike the 16-bit codes around it. Its converter is
      // getUnsignedInteger32Value.
      setPropertyValue( CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode );
   }

   @Override
   public UnsignedInteger32 getLastErrorCode()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LASTERRORCODE ) ;
   }

   @Override
   public void setErrorDescription( String pErrorDescription ) throws IllegalArgumentException
   {
      if ( null == pErrorDescription )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription );
   }

   @Override
   public String getErrorDescription()
   {
      return (String)mCimInstance.getPropertyValue( CPN_ERRORDESCRIPTION ) ;
   }

   @Override
   public void setErrorCleared( Boolean pErrorCleared ) throws IllegalArgumentException
   {
      if ( null == pErrorCleared )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared );
   }

   @Override
   public Boolean getErrorCleared()
   {
      return (Boolean)mCimInstance.getPropertyValue( CPN_ERRORCLEARED ) ;
   }

   @Override
   public void setOtherIdentifyingInfo( String[] pOtherIdentifyingInfo ) throws IllegalArgumentException
   {
      if ( null == pOtherIdentifyingInfo )
      {
         throw new IllegalArgumentException();
      }

      // String arrays are not parsed by typeConversion. getStringArrValue is used for them, and it
      // is inherited rather than defined here.
      setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo );
   }

   @Override
   public String[] getOtherIdentifyingInfo()
   {
      return (String[])mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO ) ;
   }

   @Override
   public void setPowerOnHours( UnsignedInteger64 pPowerOnHours ) throws IllegalArgumentException
   {
      if ( null == pPowerOnHours )
      {
         throw new IllegalArgumentException();
      }

      // PowerOnHours and TotalPowerOnHours are separate 64-bit values. Nothing here relates one to
      // the other.
      setPropertyValue( CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours );
   }

   @Override
   public UnsignedInteger64 getPowerOnHours()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_POWERONHOURS ) ;
   }

   @Override
   public void setTotalPowerOnHours( UnsignedInteger64 pTotalPowerOnHours ) throws IllegalArgumentException
   {
      if ( null == pTotalPowerOnHours )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours );
   }

   @Override
   public UnsignedInteger64 getTotalPowerOnHours()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_TOTALPOWERONHOURS ) ;
   }

   @Override
   public void setIdentifyingDescriptions( String[] pIdentifyingDescriptions ) throws IllegalArgumentException
   {
      if ( null == pIdentifyingDescriptions )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions );
   }

   @Override
   public String[] getIdentifyingDescriptions()
   {
      return (String[])mCimInstance.getPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS ) ;
   }

   @Override
   public void setAdditionalAvailability( UnsignedInteger16[] pAdditionalAvailability ) throws IllegalArgumentException
   {
      if ( null == pAdditionalAvailability )
      {
         throw new IllegalArgumentException();
      }

      // AdditionalAvailability is an array of 16-bit codes, while Availability above is a single
      // code. Each one uses its own converter.
      setPropertyValue( CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability );
   }

   @Override
   public UnsignedInteger16[] getAdditionalAvailability()
   {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_ADDITIONALAVAILABILITY ) ;
   }

   @Override
   public void setMaxQuiesceTime( UnsignedInteger64 pMaxQuiesceTime ) throws IllegalArgumentException
   {
      if ( null == pMaxQuiesceTime )
      {
         throw new IllegalArgumentException();
      }

      // MaxQuiesceTime is carried as an unsigned 64-bit number, not as a CIMDateTime interval.
      setPropertyValue( CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime );
   }

   @Override
   public UnsignedInteger64 getMaxQuiesceTime()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_MAXQUIESCETIME ) ;
   }

   @Override
   public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException
   {
      if ( null == pEnabledState )
      {
         throw new IllegalArgumentException();
      }

      // EnabledState, RequestedState and EnabledDefault are all unsigned 16-bit codes. Writing
      // RequestedState through its setter invokes no method. requestStateChange below is the call
      // that asks the server for a change.
      setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
   }

   @Override
   public UnsignedInteger16 getEnabledState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE ) ;
   }

   @Override
   public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException
   {
      if ( null == pOtherEnabledState )
      {
         throw new IllegalArgumentException();
      }

      // A plain string. typeConversion has no entry for it.
      setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
   }

   @Override
   public String getOtherEnabledState()
   {
      return (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE ) ;
   }

   @Override
   public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException
   {
      if ( null == pRequestedState )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
   }

   @Override
   public UnsignedInteger16 getRequestedState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE ) ;
   }

   @Override
   public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException
   {
      if ( null == pEnabledDefault )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
   }

   @Override
   public UnsignedInteger16 getEnabledDefault()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT ) ;
   }

   @Override
   public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException
   {
      if ( null == pTimeOfLastStateChange )
      {
         throw new IllegalArgumentException();
      }

      // DATETIME_T covers both kinds of CIMDateTime, absolute and interval, and this setter
      // accepts either subclass.
      setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
   }

   @Override
   public CIMDateTime getTimeOfLastStateChange()
   {
      // After WS-Management conversion this holds a CIMDateTimeAbsolute, or null when the text
      // could not be parsed. The declared CIMDateTime return type covers both.
      return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE ) ;
   }

   @Override
   public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException
   {
      if ( null == pInstallDate )
      {
         throw new IllegalArgumentException();
      }

      // Same date-time pattern as TimeOfLastStateChange. An interval object is accepted here as
      // well.
      setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
   }

   @Override
   public CIMDateTime getInstallDate()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE ) ;
   }

   @Override
   public void setName( String pName ) throws IllegalArgumentException
   {
      if ( null == pName )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
   }

   @Override
   public String getName()
   {
      return (String)mCimInstance.getPropertyValue( CPN_NAME ) ;
   }

   @Override
   public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException
   {
      if ( null == pOperationalStatus )
      {
         throw new IllegalArgumentException();
      }

      // OperationalStatus uses the 16-bit array type. Its WS-Management conversion accepts either
      // a string array or one single string.
      setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
   }

   @Override
   public UnsignedInteger16[] getOperationalStatus()
   {
      // A server that sends one status code as a single string yields a one-element array after
      // conversion. For example, "2" gives [2].
      return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS ) ;
   }

   @Override
   public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException
   {
      if ( null == pStatusDescriptions )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
   }

   @Override
   public String[] getStatusDescriptions()
   {
      return (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS ) ;
   }

   @Override
   public void setStatus( String pStatus ) throws IllegalArgumentException
   {
      if ( null == pStatus )
      {
         throw new IllegalArgumentException();
      }

      // Status is a plain string, separate from the OperationalStatus codes. Nothing here keeps
      // the two consistent.
      setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
   }

   @Override
   public String getStatus()
   {
      return (String)mCimInstance.getPropertyValue( CPN_STATUS ) ;
   }

   @Override
   public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException
   {
      if ( null == pHealthState )
      {
         throw new IllegalArgumentException();
      }

      // HealthState is a single unsigned 16-bit code, converted like Availability.
      setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
   }

   @Override
   public UnsignedInteger16 getHealthState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE ) ;
   }

   @Override
   public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
   {
      if ( null == pInstanceID )
      {
         throw new IllegalArgumentException();
      }

      // InstanceID is not among the keys in mKeys and is not placed in the rebuilt object path.
      setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
   }

   @Override
   public String getInstanceID()
   {
      return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID ) ;
   }

   @Override
   public void setCaption( String pCaption ) throws IllegalArgumentException
   {
      if ( null == pCaption )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
   }

   @Override
   public String getCaption()
   {
      return (String)mCimInstance.getPropertyValue( CPN_CAPTION ) ;
   }

   @Override
   public void setDescription( String pDescription ) throws IllegalArgumentException
   {
      if ( null == pDescription )
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
   }

   @Override
   public String getDescription()
   {
      return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION ) ;
   }

   @Override
   public void setElementName( String pElementName ) throws IllegalArgumentException
   {
      if ( null == pElementName )
      {
         throw new IllegalArgumentException();
      }

      // ElementName, Caption and Description are plain strings with no conversion step.
      setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
   }

   @Override
   public String getElementName()
   {
      return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME ) ;
   }


   /**
    * Returns at once. The handle is neither stored nor read, and no WBEMException is raised.
    */
   public void initialize(ProviderHandle handle) throws WBEMException
   {
      return;
   }

   /*
    * Rebuilds the instance with property values converted to their CIM types,
    * for clients that deliver them as strings.
    */
   @SuppressWarnings("unchecked")
   private void typeConversion( CIMInstance pInstance )
   {
      // Only properties with a non-string CIM type and the string arrays are listed. String
      // properties such as Name or Caption are not converted. Each literal name here must match its
      // CPN_ constant, because the constant reads the value and the literal names the property
      // being written. A property the server did not send still gets an entry, with a null value,
      // because every helper returns null when the property is missing.
      CIMProperty<?>[] propList =
      {
            new CIMProperty<UnsignedInteger32>( "MaxDataSize", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_MAXDATASIZE )),
            new CIMProperty<UnsignedInteger16[]>( "Capabilities", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_CAPABILITIES )),
            new CIMProperty<UnsignedInteger16[]>( "EnabledCapabilities", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_ENABLEDCAPABILITIES )),
            new CIMProperty<UnsignedInteger32>( "SymbolErrors", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_SYMBOLERRORS )),
            new CIMProperty<UnsignedInteger64>( "TotalPacketsTransmitted", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_TOTALPACKETSTRANSMITTED )),
            new CIMProperty<UnsignedInteger64>( "TotalPacketsReceived", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_TOTALPACKETSRECEIVED )),
            new CIMProperty<UnsignedInteger32>( "AlignmentErrors", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_ALIGNMENTERRORS )),
            new CIMProperty<UnsignedInteger32>( "FCSErrors", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_FCSERRORS )),
            new CIMProperty<UnsignedInteger32>( "SingleCollisionFrames", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_SINGLECOLLISIONFRAMES )),
            new CIMProperty<UnsignedInteger32>( "MultipleCollisionFrames", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_MULTIPLECOLLISIONFRAMES )),
            new CIMProperty<UnsignedInteger32>( "SQETestErrors", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_SQETESTERRORS )),
            new CIMProperty<UnsignedInteger32>( "DeferredTransmissions", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_DEFERREDTRANSMISSIONS )),
            new CIMProperty<UnsignedInteger32>( "LateCollisions", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_LATECOLLISIONS )),
            new CIMProperty<UnsignedInteger32>( "ExcessiveCollisions", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_EXCESSIVECOLLISIONS )),
            new CIMProperty<UnsignedInteger32>( "InternalMACTransmitErrors", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_INTERNALMACTRANSMITERRORS )),
            new CIMProperty<UnsignedInteger32>( "InternalMACReceiveErrors", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_INTERNALMACRECEIVEERRORS )),
            new CIMProperty<UnsignedInteger32>( "CarrierSenseErrors", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_CARRIERSENSEERRORS )),
            new CIMProperty<UnsignedInteger32>( "FrameTooLongs", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_FRAMETOOLONGS )),
            new CIMProperty<UnsignedInteger64>( "Speed", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_SPEED )),
            new CIMProperty<UnsignedInteger64>( "MaxSpeed", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_MAXSPEED )),
            new CIMProperty<Boolean>( "FullDuplex", CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_FULLDUPLEX )),
            new CIMProperty<Boolean>( "AutoSense", CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_AUTOSENSE )),
            new CIMProperty<UnsignedInteger64>( "OctetsTransmitted", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_OCTETSTRANSMITTED )),
            new CIMProperty<UnsignedInteger64>( "OctetsReceived", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_OCTETSRECEIVED )),
            new CIMProperty<Boolean>( "PowerManagementSupported", CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_POWERMANAGEMENTSUPPORTED )),
            new CIMProperty<UnsignedInteger16[]>( "PowerManagementCapabilities", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_POWERMANAGEMENTCAPABILITIES )),
            new CIMProperty<UnsignedInteger16>( "Availability", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_AVAILABILITY )),
            new CIMProperty<UnsignedInteger16>( "StatusInfo", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_STATUSINFO )),
            new CIMProperty<UnsignedInteger32>( "LastErrorCode", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_LASTERRORCODE )),
            new CIMProperty<Boolean>( "ErrorCleared", CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_ERRORCLEARED )),
            new CIMProperty<UnsignedInteger64>( "PowerOnHours", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_POWERONHOURS )),
            new CIMProperty<UnsignedInteger64>( "TotalPowerOnHours", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_TOTALPOWERONHOURS )),
            new CIMProperty<UnsignedInteger16[]>( "AdditionalAvailability", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_ADDITIONALAVAILABILITY )),
            new CIMProperty<UnsignedInteger64>( "MaxQuiesceTime", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_MAXQUIESCETIME )),
            new CIMProperty<UnsignedInteger16>( "EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE )),
            new CIMProperty<UnsignedInteger16>( "RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE )),
            new CIMProperty<UnsignedInteger16>( "EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT )),
            new CIMProperty<CIMDateTime>( "TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE )),
            new CIMProperty<CIMDateTime>( "InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE )),
            new CIMProperty<UnsignedInteger16[]>( "OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS )),
            new CIMProperty<UnsignedInteger16>( "HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE )),
            new CIMProperty<String[]>( "NetworkAddresses", CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_NETWORKADDRESSES )),
            new CIMProperty<String[]>( "CapabilityDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_CAPABILITYDESCRIPTIONS )),
            new CIMProperty<String[]>( "OtherIdentifyingInfo", CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_OTHERIDENTIFYINGINFO )),
            new CIMProperty<String[]>( "IdentifyingDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_IDENTIFYINGDESCRIPTIONS )),
            new CIMProperty<String[]>( "StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_STATUSDESCRIPTIONS ))
      };

      // deriveInstance returns a new CIMInstance with the typed properties from propList, and
      // pInstance is left as it was. The key values below are read from pInstance, which still
      // holds them as delivered.
      CIMInstance tempInst = pInstance.deriveInstance( propList );
      
      // The keys are built as STRING_T properties from getStringValue. A key the server omitted
      // becomes a key with a null value rather than being dropped, so the path carries all four
      // names of mKeys in that order.
      CIMProperty<?>[] keyProps =
      {
          new CIMProperty<String>( "SystemCreationClassName", CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME )),
          new CIMProperty<String>( "SystemName", CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME )),
          new CIMProperty<String>( "CreationClassName", CIMDataType.STRING_T, getStringValue( pInstance, CPN_CREATIONCLASSNAME )),
          new CIMProperty<String>( "DeviceID", CIMDataType.STRING_T, getStringValue( pInstance, CPN_DEVICEID ))
      };
      
      // The path of pInstance supplies the scheme, host, port, namespace, class name and XML
      // schema name unchanged. Only its keys are replaced by keyProps.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), 
                                                   op.getHost(),
                                                   op.getPort(), 
                                                   op.getNamespace(), 
                                                   op.getObjectName(), 
                                                   keyProps, 
                                                   op.getXmlSchemaName());

      // The second deriveInstance puts the new object path on the instance that already holds the
      // typed properties from the first step.
      tempInst = tempInst.deriveInstance( derivedOP );
      
      // Hands the rebuilt instance to the inherited setCIMInstance, the same call the other
      // constructor branch makes with the unconverted instance.
      setCIMInstance( tempInst );
   }

   /**
    * Reads one property as UnsignedInteger32. A value already of that type is returned as is, and
    * any other value is read as a string and parsed. It returns null when the property is missing
    * or when the text does not fit 0 through 4294967295. For example, "4294967295" gives that
    * value, while "4294967296", "-1" or "abc" print a stack trace and give null.
    */
   private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName )
   {
      UnsignedInteger32 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty( pPropName );

      if ( null != property )
      {
         if ( property.getValue() instanceof UnsignedInteger32 )
         {
            propertyValue = (UnsignedInteger32) property.getValue();
         }
         else
         {
            try
            {
               // The generic cast is unchecked and cannot fail on its own. The String check
               // happens when getValue's result is assigned on the next line, so a value of
               // another type, such as an UnsignedInteger16, throws ClassCastException there and
               // is caught below.
               @SuppressWarnings("unchecked")
               CIMProperty<String> cimProp = (CIMProperty<String>) property;
               String strValue = cimProp.getValue();
               propertyValue = new UnsignedInteger32( strValue );
            }
            catch ( Throwable th )
            {
               // The failure is printed to standard error and swallowed. The caller receives null,
               // the same result as a missing property.
               th.printStackTrace();
            }
         }
      }

      return propertyValue;
   }

   /**
    * Reads one property as an UnsignedInteger16 array and accepts three inputs: an array already
    * typed, a string array parsed element by element, or a single string wrapped as a one-element
    * array. For example, {"2","10"} gives [2, 10] and "5" gives [5]. Any element that fails to
    * parse makes the whole result null.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
   {
      UnsignedInteger16 [] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty( pPropName );

      if ( null != property )
      {
         if ( property.getValue() instanceof UnsignedInteger16[] )
         {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         }
         else
         {
            try
            {
               // This branch tells a delivered list apart from a single value. A value that is
               // neither kind falls to the else branch, where the String assignment throws and the
               // catch returns null.
               if(property.getValue() instanceof String [])
               {
                    @SuppressWarnings("unchecked")
                    CIMProperty<String []> cimProp = (CIMProperty<String []>) property;
                    String [] strValueArr = cimProp.getValue();
                    if(strValueArr != null)
                    {
                        // The result has one slot per input string, so an empty string array gives
                        // an empty UnsignedInteger16 array, not null.
                        propertyValue = new UnsignedInteger16[strValueArr.length];
                        for(int ndx = 0; ndx < propertyValue.length; ndx++)
                        {
                            // Each element must fit 0 through 65535. For {"2","65536"}, the second
                            // element throws after the first slot is already filled.
                            propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
                        }
                    }
                    
               }
               else
               {
                   @SuppressWarnings("unchecked")
                   CIMProperty<String> cimProp = (CIMProperty<String>) property;
                   String strValue = cimProp.getValue();
                   // A single string is treated as a one-element list, so callers always get an
                   // array type back.
                   propertyValue = new UnsignedInteger16[1];
                   propertyValue[0] = new UnsignedInteger16( strValue );
               }
            }
            catch ( Throwable th )
            {
               th.printStackTrace();
               // The reset is needed because the loop may have filled only part of the array.
               // Without it, a half-built array with null slots would be returned.
               propertyValue = null;
            }
         }
      }

      return propertyValue;
   }

   /**
    * Same steps as getUnsignedInteger32Value, for the range 0 through 18446744073709551615. For
    * example, "18446744073709551615" parses, while "18446744073709551616" prints a stack trace and
    * gives null.
    */
   private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName )
   {
      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty( pPropName );

      if ( null != property )
      {
         if ( property.getValue() instanceof UnsignedInteger64 )
         {
            propertyValue = (UnsignedInteger64) property.getValue();
         }
         else
         {
            try
            {
               @SuppressWarnings("unchecked")
               CIMProperty<String> cimProp = (CIMProperty<String>) property;
               String strValue = cimProp.getValue();
               // UnsignedInteger64 holds its value in a BigInteger internally, so text longer than
               // a Java long can hold still parses when it is within the unsigned range.
               propertyValue = new UnsignedInteger64( strValue );
            }
            catch ( Throwable th )
            {
               th.printStackTrace();
            }
         }
      }

      return propertyValue;
   }

   /**
    * Reads one property as Boolean. A value already Boolean is returned as is, and a string is
    * converted as the comment below describes. A missing property gives null.
    */
   private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
   {
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty( pPropName );

      if ( null != property )
      {
         if ( property.getValue() instanceof Boolean )
         {
            propertyValue = (Boolean) property.getValue();
         }
         else
         {
            try
            {
               @SuppressWarnings("unchecked")
               CIMProperty<String> cimProp = (CIMProperty<String>) property;
               String strValue = cimProp.getValue();
               // new Boolean(String) never throws. It yields TRUE only for "true" in any letter
               // case, and FALSE for every other string. So "TRUE" gives TRUE, but "1" or "yes"
               // give FALSE rather than null, while a present property with a null value gives
               // null. The catch below is reached only when the value is some other non-string
               // type.
               propertyValue = (null == strValue) ? null : new Boolean( strValue );
            }
            catch ( Throwable th )
            {
               th.printStackTrace();
            }
         }
      }

      return propertyValue;
   }

   /**
    * Reads one property as a String, with no instanceof check. A value of any other type throws
    * ClassCastException on assignment, and the result is null. typeConversion uses it only for the
    * four key properties.
    */
   private String getStringValue( CIMInstance pInstance, String pPropName )
   {
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty( pPropName );

      if ( null != property )
      {
         try
         {
            @SuppressWarnings("unchecked")
            CIMProperty<String> cimProp = (CIMProperty<String>) property;
            propertyValue = cimProp.getValue();
         }
         catch ( Throwable th )
         {
            th.printStackTrace();
         }
      }

      return propertyValue;
   }

   /**
    * Same steps for 16-bit values in the range 0 through 65535. For example, "5" gives 5, while
    * "70000" or "-1" print a stack trace and give null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
   {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty( pPropName );

      if ( null != property )
      {
         if ( property.getValue() instanceof UnsignedInteger16 )
         {
            propertyValue = (UnsignedInteger16) property.getValue();
         }
         else
         {
            try
            {
               @SuppressWarnings("unchecked")
               CIMProperty<String> cimProp = (CIMProperty<String>) property;
               String strValue = cimProp.getValue();
               propertyValue = new UnsignedInteger16( strValue );
            }
            catch ( Throwable th )
            {
               th.printStackTrace();
            }
         }
      }

      return propertyValue;
   }

   /**
    * Reads one property as an absolute CIM date-time. A value that is already a
    * CIMDateTimeInterval fails the instanceof test, then fails the String assignment, so it ends
    * as null rather than being passed through. A string the constructor cannot parse also gives
    * null.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
   {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty( pPropName );

      if ( null != property )
      {
         if ( property.getValue() instanceof CIMDateTimeAbsolute )
         {
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
         }
         else
         {
            try
            {
               @SuppressWarnings("unchecked")
               CIMProperty<String> cimProp = (CIMProperty<String>) property;
               String strValue = cimProp.getValue();
               propertyValue = new CIMDateTimeAbsolute( strValue );
            }
            catch ( Throwable th )
            {
               th.printStackTrace();
            }
         }
      }

      return propertyValue;
   }

   /*******************************************************************
    * Method functions
    */
   /**
    * Invokes the SetPowerState method on this instance.
    *
    * @param pPowerState the requested power state.
    * @param pTime the time interval or date and time when power is to be turned on.
    * @return the value returned by the method.
    * @exception WBEMException on any failure.
    */
   @Override
   public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime ) throws WBEMException
   {
      try
      {
         // Unlike the setters, this method has no null check, so pPowerState and pTime go into the
         // arguments as given.
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
             new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
         };
         // outParams is null, so no output arguments are collected. Only the method's return value
         // comes back.
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         // The call targets the object path of the current mCimInstance. For a WS-Management
         // client, that is the path whose keys typeConversion rebuilt.
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams );

         // The cast requires the server's return value to be an unsigned 32-bit number or null.
         // Any other type throws ClassCastException, which the catch below handles like a
         // transport failure.
         return((UnsignedInteger32)obj );
      }
      catch( Throwable t )
      {
         // Every throwable, including that ClassCastException and any WBEMException raised by the
         // client, is replaced by a new WBEMException carrying only CIM_ERR_FAILED. The server's
         // own error code does not reach the caller.
         throw new WBEMException( WBEMException.CIM_ERR_FAILED );
      }
   }

   /**
    * Invokes the Reset method on this instance.
    *
    * @return the value returned by the method.
    * @exception WBEMException on any failure.
    */
   @Override
   public UnsignedInteger32 reset() throws WBEMException
   {
      try
      {
         // Reset takes no input, so null is passed for the argument array rather than an empty
         // array.
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams );

         // Same return handling as setPowerState. A null return gives null, and a wrong type gives
         // CIM_ERR_FAILED.
         return((UnsignedInteger32)obj );
      }
      catch( Throwable t )
      {
         throw new WBEMException( WBEMException.CIM_ERR_FAILED );
      }
   }


   /**
    * Invokes the EnableDevice method on this instance.
    *
    * @param pEnabled TRUE to enable the device, FALSE to disable it.
    * @return the value returned by the method.
    * @exception WBEMException on any failure.
    */
   @Override
   public UnsignedInteger32 enableDevice( Boolean pEnabled ) throws WBEMException
   {
      try
      {
         // pEnabled is passed as given, so a null Boolean goes to the server as the argument's
         // value.
         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         // Same call shape as the other wrappers: object path, method name, inputs, and no output
         // array.
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams );

         return((UnsignedInteger32)obj );
      }
      catch( Throwable t )
      {
         throw new WBEMException( WBEMException.CIM_ERR_FAILED );
      }
   }

   /**
    * Invokes the OnlineDevice method on this instance.
    *
    * @param pOnline TRUE: Online, FALSE: Offline.
    * @return the value returned by the method.
    * @exception WBEMException on any failure.
    */
   @Override
   public UnsignedInteger32 onlineDevice( Boolean pOnline ) throws WBEMException
   {
      try
      {
         // The one Boolean argument selects the direction, so onlining and offlining share this
         // single wrapper.
         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams );

         return((UnsignedInteger32)obj );
      }
      catch( Throwable t )
      {
         // As in the other wrappers, any failure becomes CIM_ERR_FAILED with no detail attached.
         throw new WBEMException( WBEMException.CIM_ERR_FAILED );
      }
   }

   /**
    * Invokes the QuiesceDevice method on this instance.
    *
    * @param pQuiesce TRUE for quiesce, FALSE for unquiesce.
    * @return the value returned by the method.
    * @exception WBEMException on any failure.
    */
   @Override
   public UnsignedInteger32 quiesceDevice( Boolean pQuiesce ) throws WBEMException
   {
      try
      {
         // Quiesce and unquiesce share this wrapper through the one Boolean argument, which is not
         // checked for null.
         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams );

         return((UnsignedInteger32)obj );
      }
      catch( Throwable t )
      {
         throw new WBEMException( WBEMException.CIM_ERR_FAILED );
      }
   }

   /**
    * Invokes the SaveProperties method on this instance.
    *
    * @return the value returned by the method.
    * @exception WBEMException on any failure.
    */
   @Override
   public UnsignedInteger32 saveProperties() throws WBEMException
   {
      try
      {
         // SaveProperties takes no input arguments. Nothing in this class records that a save was
         // made.
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams );

         return((UnsignedInteger32)obj );
      }
      catch( Throwable t )
      {
         throw new WBEMException( WBEMException.CIM_ERR_FAILED );
      }
   }

   /**
    * Invokes the RestoreProperties method on this instance.
    *
    * @return the value returned by the method.
    * @exception WBEMException on any failure.
    */
   @Override
   public UnsignedInteger32 restoreProperties() throws WBEMException
   {
      try
      {
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         // RestoreProperties is invoked on the server only. Values already read into mCimInstance
         // are not reloaded by this call.
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams );

         return((UnsignedInteger32)obj );
      }
      catch( Throwable t )
      {
         throw new WBEMException( WBEMException.CIM_ERR_FAILED );
      }
   }

   /**
    * Invokes the RequestStateChange method on this instance.
    * pJob, an output, is not passed to the server.
    *
    * @param pRequestedState The state to request.
    * @param pJob the job reference.
    * @param pTimeoutPeriod Amount of time for switching to the requested state.
    * @return the value returned by the method.
    * @exception WBEMException on any failure.
    */
   @Override
   public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod ) throws WBEMException
   {
      try
      {
         // Only RequestedState and TimeoutPeriod are sent. Because outParams is null and Java
         // passes the pJob reference by value, the caller's pJob is never filled in by this
         // method.
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );

         // The return value is the method's unsigned 32-bit result, cast like the other wrappers.
         return((UnsignedInteger32)obj );
      }
      catch( Throwable t )
      {
         throw new WBEMException( WBEMException.CIM_ERR_FAILED );
      }
   }
}
