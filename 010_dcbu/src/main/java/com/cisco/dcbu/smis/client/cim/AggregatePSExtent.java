/*
 * Wraps one CIM instance of an aggregate extent class behind typed getters, null-rejecting setters
 * and calls to its extrinsic methods. When the client's text form contains "WSManClient", the
 * constructor runs typeConversion. That step re-reads string-encoded values as unsigned integers,
 * booleans, absolute datetimes and arrays, and rebuilds the object path from the four key strings.
 * Other clients' instances are stored unchanged. Getters cast values out of the stored instance,
 * and setters pass name, CIM type and value to the inherited setPropertyValue. The method wrappers
 * invoke a server method on the stored object path and return its uint32 result.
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
 * Every getter, setter and method wrapper works through the inherited mCimInstance and mWBEMClient
 * rather than fields of its own. The CIM types used in the setters and in typeConversion agree
 * property by property, so a value written by a setter has the Java type that the matching getter
 * casts to.
 */
public class AggregatePSExtent extends CIMBase implements CIM_AggregatePSExtent{

         /** The class version. */
     private static final String mClassVersion = "2.7.0";
     
      /** The array of key property names. */
    private static final String []mKeys = {
                                                "SystemCreationClassName" , 
                                                "SystemName" , 
                                                "CreationClassName" , 
                                                "DeviceID"  
                                            };

     /** The property name of NumberOfBlocks. */
    private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";

     /** The property name of DataOrganization. */
    private static final String CPN_DATAORGANIZATION = "DataOrganization";

     /** The property name of Purpose. */
    private static final String CPN_PURPOSE = "Purpose";

     /** The property name of Access. */
    private static final String CPN_ACCESS = "Access";

     /** The property name of ErrorMethodology. */
    private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";

     /** The property name of BlockSize. */
    private static final String CPN_BLOCKSIZE = "BlockSize";

     /** The property name of ConsumableBlocks. */
    private static final String CPN_CONSUMABLEBLOCKS = "ConsumableBlocks";

     /** The property name of IsBasedOnUnderlyingRedundancy. */
    private static final String CPN_ISBASEDONUNDERLYINGREDUNDANCY = "IsBasedOnUnderlyingRedundancy";

     /** The property name of SequentialAccess. */
    private static final String CPN_SEQUENTIALACCESS = "SequentialAccess";

     /** The property name of ExtentStatus. */
    private static final String CPN_EXTENTSTATUS = "ExtentStatus";

     /** The property name of NoSinglePointOfFailure. */
    private static final String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";

     /** The property name of DataRedundancy. */
    private static final String CPN_DATAREDUNDANCY = "DataRedundancy";

     /** The property name of PackageRedundancy. */
    private static final String CPN_PACKAGEREDUNDANCY = "PackageRedundancy";

     /** The property name of DeltaReservation. */
    private static final String CPN_DELTARESERVATION = "DeltaReservation";

     /** The property name of Primordial. */
    private static final String CPN_PRIMORDIAL = "Primordial";

     /** The property name of Name. */
    private static final String CPN_NAME = "Name";

     /** The property name of NameFormat. */
    private static final String CPN_NAMEFORMAT = "NameFormat";

     /** The property name of NameNamespace. */
    private static final String CPN_NAMENAMESPACE = "NameNamespace";

     /** The property name of OtherNameNamespace. */
    private static final String CPN_OTHERNAMENAMESPACE = "OtherNameNamespace";

     /** The property name of OtherNameFormat. */
    private static final String CPN_OTHERNAMEFORMAT = "OtherNameFormat";

     /** The property name of SystemCreationClassName. */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

     /** The property name of SystemName. */
    private static final String CPN_SYSTEMNAME = "SystemName";

     /** The property name of CreationClassName. */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

     /** The property name of DeviceID. */
    private static final String CPN_DEVICEID = "DeviceID";

     /** The property name of PowerManagementSupported. */
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";

     /** The property name of PowerManagementCapabilities. */
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";

     /** The property name of Availability. */
    private static final String CPN_AVAILABILITY = "Availability";

     /** The property name of StatusInfo. */
    private static final String CPN_STATUSINFO = "StatusInfo";

     /** The property name of LastErrorCode. */
    private static final String CPN_LASTERRORCODE = "LastErrorCode";

     /** The property name of ErrorDescription. */
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";

     /** The property name of ErrorCleared. */
    private static final String CPN_ERRORCLEARED = "ErrorCleared";

     /** The property name of OtherIdentifyingInfo. */
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";

     /** The property name of PowerOnHours. */
    private static final String CPN_POWERONHOURS = "PowerOnHours";

     /** The property name of TotalPowerOnHours. */
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";

     /** The property name of IdentifyingDescriptions. */
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";

     /** The property name of AdditionalAvailability. */
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";

     /** The property name of MaxQuiesceTime. */
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";

     /** The property name of EnabledState. */
    private static final String CPN_ENABLEDSTATE = "EnabledState";

     /** The property name of OtherEnabledState. */
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

     /** The property name of RequestedState. */
    private static final String CPN_REQUESTEDSTATE = "RequestedState";

     /** The property name of EnabledDefault. */
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

     /** The property name of TimeOfLastStateChange. */
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

     /** The property name of InstallDate. */
    private static final String CPN_INSTALLDATE = "InstallDate";

     /** The property name of OperationalStatus. */
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

     /** The property name of StatusDescriptions. */
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

     /** The property name of Status. */
    private static final String CPN_STATUS = "Status";

     /** The property name of HealthState. */
    private static final String CPN_HEALTHSTATE = "HealthState";

     /** The property name of InstanceID. */
    private static final String CPN_INSTANCEID = "InstanceID";

     /** The property name of Caption. */
    private static final String CPN_CAPTION = "Caption";

     /** The property name of Description. */
    private static final String CPN_DESCRIPTION = "Description";

     /** The property name of ElementName. */
    private static final String CPN_ELEMENTNAME = "ElementName";

      /**
       * The client and instance go to the CIMBase constructor first, as Java requires; only
       * afterwards may the instance be replaced by its converted form through setCIMInstance. A
       * null pWBEMClient fails with a NullPointerException at the toString call if the superclass
       * constructor lets it through.
       */
      public AggregatePSExtent( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
               super( pWBEMClient, pCIMInstance );
               // The branch depends only on whether the client's toString text contains
               // "WSManClient". A client whose text form lacks that substring gets the raw
               // instance even if its values are strings, and the numeric getters would then throw
               // ClassCastException when they cast a String.
               if( pWBEMClient.toString().contains("WSManClient")) {
                       // Conversion ends by calling setCIMInstance itself, so this branch must not
                       // also store the raw pInstance, or the converted values would be
                       // overwritten.
                       typeConversion(pCIMInstance);
               }
               else {
                         // Values are kept exactly as the client delivered them; no type checks or
                         // parsing happen on this path.
                         setCIMInstance(pCIMInstance);
               }
            }   

     /**
      * Returns the fixed version string held in mClassVersion; it does not depend on the wrapped
      * instance.
      */
     public String getClassVersion() {
        return mClassVersion;
     }
     
     /**
      * Returns the shared static array itself, not a copy, so a caller that writes into it changes
      * the key list for every instance. The order SystemCreationClassName, SystemName,
      * CreationClassName, DeviceID is the same order typeConversion uses for the key properties of
      * the rebuilt object path.
      */
     public String[] getKeyPropertyNames() {
        return mKeys;
     }
    
     /**
      * Every setter follows this pattern: a null argument throws IllegalArgumentException with no
      * message before anything is stored, and a non-null value is passed with its CIM type to
      * setPropertyValue. UINT64_T here matches the type typeConversion gives NumberOfBlocks, so
      * getNumberOfBlocks can cast the stored value back.
      */
     public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks)
                    throws IllegalArgumentException {
                // Null is refused rather than passed on, so setPropertyValue is never reached with
                // a null value from these setters.
                if (pNumberOfBlocks == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_NUMBEROFBLOCKS,
                             CIMDataType.UINT64_T ,
                             pNumberOfBlocks);
            }  
            
    /**
     * Every getter casts the raw value from mCimInstance to the declared type. After WSMan
     * conversion the value is an UnsignedInteger64 or null; on the other path it is whatever the
     * client returned, and a value of any other class throws ClassCastException here. For example,
     * a NumberOfBlocks delivered as the string "2048" becomes UnsignedInteger64 2048.
     */
    public UnsignedInteger64 getNumberOfBlocks() {
                return (UnsignedInteger64)mCimInstance.
                        getPropertyValue(CPN_NUMBEROFBLOCKS);
            }
    
     /**
      * UINT16_T matches the typeConversion entry for DataOrganization; values run from 0 to 65535,
      * a range the UnsignedInteger16 object itself enforces when it is built.
      */
     public void setDataOrganization(UnsignedInteger16 pDataOrganization)
                    throws IllegalArgumentException {
                if (pDataOrganization == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_DATAORGANIZATION,
                             CIMDataType.UINT16_T ,
                             pDataOrganization);
            }  
            
    /**
     * A WSMan string such as "3" arrives here as UnsignedInteger16 3. A string the converter could
     * not parse, such as "abc", was turned into null during construction, so null here can mean
     * either absent or unparsable.
     */
    public UnsignedInteger16 getDataOrganization() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_DATAORGANIZATION);
            }
    
     /**
      * Purpose is a scalar string, so typeConversion builds no new value for it; STRING_T here is
      * what the getter's String cast relies on.
      */
     public void setPurpose(String pPurpose)
                    throws IllegalArgumentException {
                if (pPurpose == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_PURPOSE,
                             CIMDataType.STRING_T ,
                             pPurpose);
            }  
            
    /**
     * No parsing is applied: typeConversion has no entry for Purpose, so this cast sees the value
     * as it came from the instance.
     */
    public String getPurpose() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_PURPOSE);
            }
    
     /**
      * Same UINT16_T mapping as typeConversion's Access entry, which parses a WSMan string like
      * "2" into UnsignedInteger16 2.
      */
     public void setAccess(UnsignedInteger16 pAccess)
                    throws IllegalArgumentException {
                if (pAccess == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ACCESS,
                             CIMDataType.UINT16_T ,
                             pAccess);
            }  
            
    /**
     * After WSMan conversion this returns null when Access was absent from the original instance,
     * because typeConversion then builds the property with a null value.
     */
    public UnsignedInteger16 getAccess() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_ACCESS);
            }
    
     /**
      * ErrorMethodology is a plain string like Purpose and has no typeConversion entry.
      */
     public void setErrorMethodology(String pErrorMethodology)
                    throws IllegalArgumentException {
                if (pErrorMethodology == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ERRORMETHODOLOGY,
                             CIMDataType.STRING_T ,
                             pErrorMethodology);
            }  
            
    public String getErrorMethodology() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_ERRORMETHODOLOGY);
            }
    
     /**
      * BlockSize shares UINT64_T with NumberOfBlocks and ConsumableBlocks; all three are read
      * through getUnsignedInteger64Value during conversion.
      */
     public void setBlockSize(UnsignedInteger64 pBlockSize)
                    throws IllegalArgumentException {
                if (pBlockSize == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_BLOCKSIZE,
                             CIMDataType.UINT64_T ,
                             pBlockSize);
            }  
            
    /**
     * As a conversion example, a WSMan value "512" becomes UnsignedInteger64 512. The string
     * "-512" is outside the unsigned range, so the constructor throws, the stack trace is printed
     * and this getter then returns null.
     */
    public UnsignedInteger64 getBlockSize() {
                return (UnsignedInteger64)mCimInstance.
                        getPropertyValue(CPN_BLOCKSIZE);
            }
    
     /**
      * Only null is checked; the value is not compared with NumberOfBlocks, BlockSize or any other
      * property.
      */
     public void setConsumableBlocks(UnsignedInteger64 pConsumableBlocks)
                    throws IllegalArgumentException {
                if (pConsumableBlocks == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_CONSUMABLEBLOCKS,
                             CIMDataType.UINT64_T ,
                             pConsumableBlocks);
            }  
            
    /**
     * Converted the same way as NumberOfBlocks. A value of some other numeric class, such as
     * UnsignedInteger32, is neither UnsignedInteger64 nor String, so it fails the cast in the
     * converter and becomes null.
     */
    public UnsignedInteger64 getConsumableBlocks() {
                return (UnsignedInteger64)mCimInstance.
                        getPropertyValue(CPN_CONSUMABLEBLOCKS);
            }
    
     /**
      * BOOLEAN_T matches typeConversion, which reads this property through getBooleanValue.
      */
     public void setIsBasedOnUnderlyingRedundancy(Boolean pIsBasedOnUnderlyingRedundancy)
                    throws IllegalArgumentException {
                if (pIsBasedOnUnderlyingRedundancy == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY,
                             CIMDataType.BOOLEAN_T ,
                             pIsBasedOnUnderlyingRedundancy);
            }  
            
    /**
     * Returns a Boolean object, not a primitive, so callers that unbox it must first handle null,
     * which is what an absent property yields after conversion.
     */
    public Boolean getIsBasedOnUnderlyingRedundancy() {
                return (Boolean)mCimInstance.
                        getPropertyValue(CPN_ISBASEDONUNDERLYINGREDUNDANCY);
            }
    
     /**
      * Stored with BOOLEAN_T so the Boolean cast in getSequentialAccess holds.
      */
     public void setSequentialAccess(Boolean pSequentialAccess)
                    throws IllegalArgumentException {
                if (pSequentialAccess == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_SEQUENTIALACCESS,
                             CIMDataType.BOOLEAN_T ,
                             pSequentialAccess);
            }  
            
    /**
     * A WSMan value "TRUE" reads back as true here, because the boolean converter ignores letter
     * case.
     */
    public Boolean getSequentialAccess() {
                return (Boolean)mCimInstance.
                        getPropertyValue(CPN_SEQUENTIALACCESS);
            }
    
      /**
       * Only the array reference is checked for null; its elements are not examined here, and an
       * empty array passes.
       */
      public void setExtentStatus(UnsignedInteger16[] pExtentStatus)
                    throws IllegalArgumentException {
                if (pExtentStatus == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_EXTENTSTATUS,
                             CIMDataType.UINT16_ARRAY_T ,
                             pExtentStatus);
            }
            
    /**
     * After WSMan conversion this is an UnsignedInteger16 array: String[] {"2","6"} becomes [2,
     * 6], a lone string "2" becomes a one-element array, and any unparsable element makes the
     * whole property null.
     */
    public UnsignedInteger16[] getExtentStatus() {
                return (UnsignedInteger16[])mCimInstance.
                        getPropertyValue(CPN_EXTENTSTATUS);
            }
    
    /**
     * Same null rule as the other setters; BOOLEAN_T matches the conversion entry for this name.
     */
    public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure)
                    throws IllegalArgumentException {
                if (pNoSinglePointOfFailure == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE,
                             CIMDataType.BOOLEAN_T ,
                             pNoSinglePointOfFailure);
            }
            
    public Boolean getNoSinglePointOfFailure() {
                return (Boolean)mCimInstance.
                        getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
            }
    
     /**
      * DataRedundancy and PackageRedundancy both use UINT16_T, matching their conversion entries.
      */
     public void setDataRedundancy(UnsignedInteger16 pDataRedundancy)
                    throws IllegalArgumentException {
                if (pDataRedundancy == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_DATAREDUNDANCY,
                             CIMDataType.UINT16_T ,
                             pDataRedundancy);
            }  
            
    /**
     * A WSMan string "70000" exceeds the 65535 maximum, so the UnsignedInteger16 constructor
     * throws during conversion and this getter returns null rather than a truncated number.
     */
    public UnsignedInteger16 getDataRedundancy() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_DATAREDUNDANCY);
            }
    
     public void setPackageRedundancy(UnsignedInteger16 pPackageRedundancy)
                    throws IllegalArgumentException {
                if (pPackageRedundancy == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_PACKAGEREDUNDANCY,
                             CIMDataType.UINT16_T ,
                             pPackageRedundancy);
            }  
            
    public UnsignedInteger16 getPackageRedundancy() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_PACKAGEREDUNDANCY);
            }
    
     /**
      * DeltaReservation is the one UINT8_T property, so the argument must already be an
      * UnsignedInteger8, whose range is 0 to 255.
      */
     public void setDeltaReservation(UnsignedInteger8 pDeltaReservation)
                    throws IllegalArgumentException {
                if (pDeltaReservation == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_DELTARESERVATION,
                             CIMDataType.UINT8_T ,
                             pDeltaReservation);
            }  
            
    /**
     * Converted through getUnsignedInteger8Value: "10" becomes UnsignedInteger8 10, while "300"
     * exceeds 255, throws in the constructor and leaves null.
     */
    public UnsignedInteger8 getDeltaReservation() {
                return (UnsignedInteger8)mCimInstance.
                        getPropertyValue(CPN_DELTARESERVATION);
            }
    
     public void setPrimordial(Boolean pPrimordial)
                    throws IllegalArgumentException {
                if (pPrimordial == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_PRIMORDIAL,
                             CIMDataType.BOOLEAN_T ,
                             pPrimordial);
            }  
            
    /**
     * Cast to Boolean with no default; after conversion an absent Primordial reads as null, not
     * false.
     */
    public Boolean getPrimordial() {
                return (Boolean)mCimInstance.
                        getPropertyValue(CPN_PRIMORDIAL);
            }
    
     /**
      * Name is a plain string with no conversion entry; an empty string passes, since only null is
      * rejected.
      */
     public void setName(String pName)
                    throws IllegalArgumentException {
                if (pName == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_NAME,
                             CIMDataType.STRING_T ,
                             pName);
            }  
            
    public String getName() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_NAME);
            }
    
     /**
      * NameFormat and NameNamespace are UINT16_T codes in both the setters and the conversion
      * list.
      */
     public void setNameFormat(UnsignedInteger16 pNameFormat)
                    throws IllegalArgumentException {
                if (pNameFormat == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_NAMEFORMAT,
                             CIMDataType.UINT16_T ,
                             pNameFormat);
            }  
            
    public UnsignedInteger16 getNameFormat() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_NAMEFORMAT);
            }
    
     public void setNameNamespace(UnsignedInteger16 pNameNamespace)
                    throws IllegalArgumentException {
                if (pNameNamespace == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_NAMENAMESPACE,
                             CIMDataType.UINT16_T ,
                             pNameNamespace);
            }  
            
    public UnsignedInteger16 getNameNamespace() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_NAMENAMESPACE);
            }
    
     /**
      * OtherNameNamespace is stored as a string and is not checked against NameNamespace.
      */
     public void setOtherNameNamespace(String pOtherNameNamespace)
                    throws IllegalArgumentException {
                if (pOtherNameNamespace == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_OTHERNAMENAMESPACE,
                             CIMDataType.STRING_T ,
                             pOtherNameNamespace);
            }  
            
    public String getOtherNameNamespace() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_OTHERNAMENAMESPACE);
            }
    
     public void setOtherNameFormat(String pOtherNameFormat)
                    throws IllegalArgumentException {
                if (pOtherNameFormat == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_OTHERNAMEFORMAT,
                             CIMDataType.STRING_T ,
                             pOtherNameFormat);
            }  
            
    public String getOtherNameFormat() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_OTHERNAMEFORMAT);
            }
    
     /**
      * SystemCreationClassName is one of the four keys. Within this class the object path is built
      * only in typeConversion, from the instance's key values at construction.
      */
     public void setSystemCreationClassName(String pSystemCreationClassName)
                    throws IllegalArgumentException {
                if (pSystemCreationClassName == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
                             CIMDataType.STRING_T ,
                             pSystemCreationClassName);
            }  
            
    /**
     * Reads the property from the instance. typeConversion also puts this name into the rebuilt
     * object path as a key, using getStringValue on the original instance.
     */
    public String getSystemCreationClassName() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
            }
    
     /**
      * SystemName is the second key, in the order mKeys lists.
      */
     public void setSystemName(String pSystemName)
                    throws IllegalArgumentException {
                if (pSystemName == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_SYSTEMNAME,
                             CIMDataType.STRING_T ,
                             pSystemName);
            }  
            
    public String getSystemName() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_SYSTEMNAME);
            }
    
     /**
      * CreationClassName is the third key, handled the same way as SystemCreationClassName.
      */
     public void setCreationClassName(String pCreationClassName)
                    throws IllegalArgumentException {
                if (pCreationClassName == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_CREATIONCLASSNAME,
                             CIMDataType.STRING_T ,
                             pCreationClassName);
            }  
            
    public String getCreationClassName() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_CREATIONCLASSNAME);
            }
    
     /**
      * DeviceID is the fourth key. A DeviceID missing from the WSMan instance becomes a key with a
      * null value in the rebuilt path.
      */
     public void setDeviceID(String pDeviceID)
                    throws IllegalArgumentException {
                if (pDeviceID == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_DEVICEID,
                             CIMDataType.STRING_T ,
                             pDeviceID);
            }  
            
    public String getDeviceID() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_DEVICEID);
            }
    
     /**
      * Unlike PowerManagementCapabilities, this is a single BOOLEAN_T flag.
      */
     public void setPowerManagementSupported(Boolean pPowerManagementSupported)
                    throws IllegalArgumentException {
                if (pPowerManagementSupported == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,
                             CIMDataType.BOOLEAN_T ,
                             pPowerManagementSupported);
            }  
            
    public Boolean getPowerManagementSupported() {
                return (Boolean)mCimInstance.
                        getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
            }
    
      /**
       * PowerManagementCapabilities is one of four UINT16_ARRAY_T properties, all converted by
       * getUnsignedInteger16ArrValue.
       */
      public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
                    throws IllegalArgumentException {
                if (pPowerManagementCapabilities == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
                             CIMDataType.UINT16_ARRAY_T ,
                             pPowerManagementCapabilities);
            }
            
    /**
     * An empty String[] from WSMan becomes an empty UnsignedInteger16 array, not null, because the
     * conversion loop runs zero times.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities() {
                return (UnsignedInteger16[])mCimInstance.
                        getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
            }
    
    public void setAvailability(UnsignedInteger16 pAvailability)
                    throws IllegalArgumentException {
                if (pAvailability == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_AVAILABILITY,
                             CIMDataType.UINT16_T ,
                             pAvailability);
            }
            
    /**
     * Availability holds a single code while AdditionalAvailability holds an array; both go
     * through the uint16 converters.
     */
    public UnsignedInteger16 getAvailability() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_AVAILABILITY);
            }
    
     public void setStatusInfo(UnsignedInteger16 pStatusInfo)
                    throws IllegalArgumentException {
                if (pStatusInfo == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_STATUSINFO,
                             CIMDataType.UINT16_T ,
                             pStatusInfo);
            }  
            
    public UnsignedInteger16 getStatusInfo() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_STATUSINFO);
            }
    
     /**
      * LastErrorCode is the only UINT32_T property; values run from 0 to 4294967295.
      */
     public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
                    throws IllegalArgumentException {
                if (pLastErrorCode == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_LASTERRORCODE,
                             CIMDataType.UINT32_T ,
                             pLastErrorCode);
            }  
            
    /**
     * A WSMan value "4294967296" is one past the uint32 maximum, so conversion prints the error
     * and this getter returns null.
     */
    public UnsignedInteger32 getLastErrorCode() {
                return (UnsignedInteger32)mCimInstance.
                        getPropertyValue(CPN_LASTERRORCODE);
            }
    
     /**
      * ErrorDescription is a plain string; no check here ties it to LastErrorCode or ErrorCleared.
      */
     public void setErrorDescription(String pErrorDescription)
                    throws IllegalArgumentException {
                if (pErrorDescription == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ERRORDESCRIPTION,
                             CIMDataType.STRING_T ,
                             pErrorDescription);
            }  
            
    public String getErrorDescription() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_ERRORDESCRIPTION);
            }
    
     /**
      * ErrorCleared is a BOOLEAN_T flag converted through getBooleanValue.
      */
     public void setErrorCleared(Boolean pErrorCleared)
                    throws IllegalArgumentException {
                if (pErrorCleared == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ERRORCLEARED,
                             CIMDataType.BOOLEAN_T ,
                             pErrorCleared);
            }  
            
    public Boolean getErrorCleared() {
                return (Boolean)mCimInstance.
                        getPropertyValue(CPN_ERRORCLEARED);
            }
    
      /**
       * OtherIdentifyingInfo uses STRING_ARRAY_T, the same type typeConversion gives it through
       * getStringArrValue.
       */
      public void setOtherIdentifyingInfo(String []pOtherIdentifyingInfo)
                    throws IllegalArgumentException {
                if (pOtherIdentifyingInfo == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
                             CIMDataType.STRING_ARRAY_T ,
                             pOtherIdentifyingInfo);
            }
            
    /**
     * Casts to String[], so a value stored as a single String would throw ClassCastException here.
     */
    public String[] getOtherIdentifyingInfo() {
                return (String[])mCimInstance.
                        getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
            }
    
     /**
      * PowerOnHours and TotalPowerOnHours are both UINT64_T; no relation between the two is
      * checked.
      */
     public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
                    throws IllegalArgumentException {
                if (pPowerOnHours == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_POWERONHOURS,
                             CIMDataType.UINT64_T ,
                             pPowerOnHours);
            }  
            
    public UnsignedInteger64 getPowerOnHours() {
                return (UnsignedInteger64)mCimInstance.
                        getPropertyValue(CPN_POWERONHOURS);
            }
    
     public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
                    throws IllegalArgumentException {
                if (pTotalPowerOnHours == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_TOTALPOWERONHOURS,
                             CIMDataType.UINT64_T ,
                             pTotalPowerOnHours);
            }  
            
    public UnsignedInteger64 getTotalPowerOnHours() {
                return (UnsignedInteger64)mCimInstance.
                        getPropertyValue(CPN_TOTALPOWERONHOURS);
            }
    
     /**
      * IdentifyingDescriptions is a STRING_ARRAY_T property, separate from OtherIdentifyingInfo;
      * no length relation between them is checked here.
      */
     public void setIdentifyingDescriptions(String []pIdentifyingDescriptions)
                    throws IllegalArgumentException {
                if (pIdentifyingDescriptions == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
                             CIMDataType.STRING_ARRAY_T ,
                             pIdentifyingDescriptions);
            }  
            
    /**
     * Same STRING_ARRAY_T handling as OtherIdentifyingInfo, with its own conversion entry.
     */
    public String[] getIdentifyingDescriptions() {
                return (String[])mCimInstance.
                        getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
            }
    
      public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
                    throws IllegalArgumentException {
                if (pAdditionalAvailability == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ADDITIONALAVAILABILITY,
                             CIMDataType.UINT16_ARRAY_T ,
                             pAdditionalAvailability);
            }
            
    /**
     * Converted like OperationalStatus; a WSMan value given as one string yields a one-element
     * array.
     */
    public UnsignedInteger16[] getAdditionalAvailability() {
                return (UnsignedInteger16[])mCimInstance.
                        getPropertyValue(CPN_ADDITIONALAVAILABILITY);
            }
    
    /**
     * MaxQuiesceTime is UINT64_T; the number's unit is not interpreted anywhere in this class.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
                    throws IllegalArgumentException {
                if (pMaxQuiesceTime == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_MAXQUIESCETIME,
                             CIMDataType.UINT64_T ,
                             pMaxQuiesceTime);
            }
            
    public UnsignedInteger64 getMaxQuiesceTime() {
                return (UnsignedInteger64)mCimInstance.
                        getPropertyValue(CPN_MAXQUIESCETIME);
            }
    
     /**
      * EnabledState, RequestedState and EnabledDefault are separate UINT16_T codes; setting one
      * does not change the others.
      */
     public void setEnabledState(UnsignedInteger16 pEnabledState)
                    throws IllegalArgumentException {
                if (pEnabledState == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ENABLEDSTATE,
                             CIMDataType.UINT16_T ,
                             pEnabledState);
            }  
            
    public UnsignedInteger16 getEnabledState() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_ENABLEDSTATE);
            }
    
     /**
      * OtherEnabledState is a free-text string with no conversion entry.
      */
     public void setOtherEnabledState(String pOtherEnabledState)
                    throws IllegalArgumentException {
                if (pOtherEnabledState == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_OTHERENABLEDSTATE,
                             CIMDataType.STRING_T ,
                             pOtherEnabledState);
            }  
            
    public String getOtherEnabledState() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_OTHERENABLEDSTATE);
            }
    
     /**
      * Writes the RequestedState property only; it does not call the RequestStateChange method,
      * which requestStateChange below does.
      */
     public void setRequestedState(UnsignedInteger16 pRequestedState)
                    throws IllegalArgumentException {
                if (pRequestedState == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_REQUESTEDSTATE,
                             CIMDataType.UINT16_T ,
                             pRequestedState);
            }  
            
    public UnsignedInteger16 getRequestedState() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_REQUESTEDSTATE);
            }
    
     public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
                    throws IllegalArgumentException {
                if (pEnabledDefault == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ENABLEDDEFAULT,
                             CIMDataType.UINT16_T ,
                             pEnabledDefault);
            }  
            
    public UnsignedInteger16 getEnabledDefault() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_ENABLEDDEFAULT);
            }
    
     /**
      * DATETIME_T accepts any CIMDateTime, absolute or interval; conversion, however, produces
      * only CIMDateTimeAbsolute values for this property.
      */
     public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
                    throws IllegalArgumentException {
                if (pTimeOfLastStateChange == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
                             CIMDataType.DATETIME_T ,
                             pTimeOfLastStateChange);
            }  
            
    /**
     * Declared as CIMDateTime so it can return the CIMDateTimeAbsolute built during conversion. An
     * interval value from a WSMan client does not survive conversion and reads as null.
     */
    public CIMDateTime getTimeOfLastStateChange() {
                return (CIMDateTime)mCimInstance.
                        getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
            }
    
     public void setInstallDate(CIMDateTime pInstallDate)
                    throws IllegalArgumentException {
                if (pInstallDate == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_INSTALLDATE,
                             CIMDataType.DATETIME_T ,
                             pInstallDate);
            }  
            
    /**
     * InstallDate is parsed the same way; a string not in CIM datetime form makes the constructor
     * throw and leaves null.
     */
    public CIMDateTime getInstallDate() {
                return (CIMDateTime)mCimInstance.
                        getPropertyValue(CPN_INSTALLDATE);
            }
    
      public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
                    throws IllegalArgumentException {
                if (pOperationalStatus == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_OPERATIONALSTATUS,
                             CIMDataType.UINT16_ARRAY_T ,
                             pOperationalStatus);
            }
            
    /**
     * After WSMan conversion OperationalStatus is an UnsignedInteger16 array, or null when it was
     * absent or unparsable.
     */
    public UnsignedInteger16[] getOperationalStatus() {
                return (UnsignedInteger16[])mCimInstance.
                        getPropertyValue(CPN_OPERATIONALSTATUS);
            }
    
      public void setStatusDescriptions(String []pStatusDescriptions)
                    throws IllegalArgumentException {
                if (pStatusDescriptions == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_STATUSDESCRIPTIONS,
                             CIMDataType.STRING_ARRAY_T ,
                             pStatusDescriptions);
            }
            
    public String[] getStatusDescriptions() {
                return (String[])mCimInstance.
                        getPropertyValue(CPN_STATUSDESCRIPTIONS);
            }
    
     /**
      * Status is a plain string kept apart from OperationalStatus; neither setter updates the
      * other.
      */
     public void setStatus(String pStatus)
                    throws IllegalArgumentException {
                if (pStatus == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_STATUS,
                             CIMDataType.STRING_T ,
                             pStatus);
            }  
            
    public String getStatus() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_STATUS);
            }
    
     public void setHealthState(UnsignedInteger16 pHealthState)
                    throws IllegalArgumentException {
                if (pHealthState == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_HEALTHSTATE,
                             CIMDataType.UINT16_T ,
                             pHealthState);
            }  
            
    /**
     * HealthState is a UINT16_T code, converted like Availability.
     */
    public UnsignedInteger16 getHealthState() {
                return (UnsignedInteger16)mCimInstance.
                        getPropertyValue(CPN_HEALTHSTATE);
            }
    
     /**
      * InstanceID is not one of the four keys in mKeys, so it plays no part in the rebuilt object
      * path.
      */
     public void setInstanceID(String pInstanceID)
                    throws IllegalArgumentException {
                if (pInstanceID == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_INSTANCEID,
                             CIMDataType.STRING_T ,
                             pInstanceID);
            }  
            
    public String getInstanceID() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_INSTANCEID);
            }
    
            
    /**
     * Caption, Description and ElementName are plain strings stored with STRING_T and left out of
     * typeConversion's list.
     */
    public void setCaption(String pCaption)
                    throws IllegalArgumentException {
                if (pCaption == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_CAPTION,
                             CIMDataType.STRING_T ,
                             pCaption);
            }
            
    public String getCaption() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_CAPTION);
            }
    
     public void setDescription(String pDescription)
                    throws IllegalArgumentException {
                if (pDescription == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_DESCRIPTION,
                             CIMDataType.STRING_T ,
                             pDescription);
            }  
            
    public String getDescription() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_DESCRIPTION);
            }
    
     public void setElementName(String pElementName)
                    throws IllegalArgumentException {
                if (pElementName == null )
                    throw new IllegalArgumentException();
             setPropertyValue(CPN_ELEMENTNAME,
                             CIMDataType.STRING_T ,
                             pElementName);
            }  
            
    public String getElementName() {
                return (String)mCimInstance.
                        getPropertyValue(CPN_ELEMENTNAME);
            }
            
            
             public void initialize(ProviderHandle pHandle)
                    throws WBEMException {
            }

            /**
             * Sends PowerState and Time to the SetPowerState method of the object at
             * mCimInstance's path and returns the method's uint32 result. The argument names must
             * match the CIM method's parameter names, since CIM matches arguments by name. Any
             * Throwable, including a ClassCastException when the result is not an
             * UnsignedInteger32, is replaced by a WBEMException with CIM_ERR_FAILED. A null result
             * casts to null and is returned as is.
             */
            public UnsignedInteger32 setPowerState( 
                        UnsignedInteger16 pPowerState ,
                        CIMDateTime pTime )
                    throws WBEMException {
                try {
                    CIMArgument<?>[] inParams = {
                        new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                        new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
                    };
        
                    /** Outparam - Array the name and values
                     * of output parameters
                     * that the method expects.
                     */
                    CIMArgument<?>[] outParams = null;
        
                    Object obj = null;
                    // For a WSMan client the object path is the one rebuilt in typeConversion,
                    // carrying the four key values read as strings.
                    obj =  mWBEMClient.invokeMethod(
                                        mCimInstance.getObjectPath(),
                                        "SetPowerState",
                                                    inParams,
                                                    outParams);
                    return (UnsignedInteger32)obj;
                } catch(Throwable t) {
                   // Only the CIM_ERR_FAILED code is carried; the caught throwable is not passed
                   // on to the caller.
                   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
            }

            /**
             * Invokes Reset with no input arguments; the catch turns any failure into
             * CIM_ERR_FAILED, just as setPowerState does.
             */
            public UnsignedInteger32 reset( )
                    throws WBEMException {
                try {
                    CIMArgument<?>[] inParams = null;
        
                    /** Outparam - Array the name and values
                     * of output parameters
                     * that the method expects.
                     */
                    CIMArgument<?>[] outParams = null;
        
                    Object obj = null;
                    obj =  mWBEMClient.invokeMethod(
                                        mCimInstance.getObjectPath(),
                                        "Reset",
                                                    inParams,
                                                    outParams);
                    return (UnsignedInteger32)obj;
                } catch(Throwable t) {
                   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
            }

            /**
             * Passes one boolean argument named Enabled to EnableDevice; onlineDevice and
             * quiesceDevice repeat this shape with their own argument names.
             */
            public UnsignedInteger32 enableDevice( 
                        Boolean pEnabled )
                    throws WBEMException {
                try {
                    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
        
                    /** Outparam - Array the name and values
                     * of output parameters
                     * that the method expects.
                     */
                    CIMArgument<?>[] outParams = null;
        
                    Object obj = null;
                    obj =  mWBEMClient.invokeMethod(
                                        mCimInstance.getObjectPath(),
                                        "EnableDevice",
                                                    inParams,
                                                    outParams);
                    return (UnsignedInteger32)obj;
                } catch(Throwable t) {
                   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
            }

            /**
             * Online must be the exact argument name, because the server matches arguments by
             * name, not position.
             */
            public UnsignedInteger32 onlineDevice( 
                        Boolean pOnline )
                    throws WBEMException {
                try {
                    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
        
                    /** Outparam - Array the name and values
                     * of output parameters
                     * that the method expects.
                     */
                    CIMArgument<?>[] outParams = null;
        
                    Object obj = null;
                    obj =  mWBEMClient.invokeMethod(
                                        mCimInstance.getObjectPath(),
                                        "OnlineDevice",
                                                    inParams,
                                                    outParams);
                    return (UnsignedInteger32)obj;
                } catch(Throwable t) {
                   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
            }

            /**
             * Only the boolean Quiesce flag is sent; the MaxQuiesceTime property is not read by
             * this call.
             */
            public UnsignedInteger32 quiesceDevice( 
                        Boolean pQuiesce )
                    throws WBEMException {
                try {
                    CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
        
                    /** Outparam - Array the name and values
                     * of output parameters
                     * that the method expects.
                     */
                    CIMArgument<?>[] outParams = null;
        
                    Object obj = null;
                    obj =  mWBEMClient.invokeMethod(
                                        mCimInstance.getObjectPath(),
                                        "QuiesceDevice",
                                                    inParams,
                                                    outParams);
                    return (UnsignedInteger32)obj;
                } catch(Throwable t) {
                   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
            }

            /**
             * SaveProperties takes no inputs, so inParams stays null.
             */
            public UnsignedInteger32 saveProperties( )
                    throws WBEMException {
                try {
                    CIMArgument<?>[] inParams = null;
        
                    /** Outparam - Array the name and values
                     * of output parameters
                     * that the method expects.
                     */
                    CIMArgument<?>[] outParams = null;
        
                    Object obj = null;
                    obj =  mWBEMClient.invokeMethod(
                                        mCimInstance.getObjectPath(),
                                        "SaveProperties",
                                                    inParams,
                                                    outParams);
                    return (UnsignedInteger32)obj;
                } catch(Throwable t) {
                   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
            }

            /**
             * Same shape as saveProperties, calling RestoreProperties instead.
             */
            public UnsignedInteger32 restoreProperties( )
                    throws WBEMException {
                try {
                    CIMArgument<?>[] inParams = null;
        
                    /** Outparam - Array the name and values
                     * of output parameters
                     * that the method expects.
                     */
                    CIMArgument<?>[] outParams = null;
        
                    Object obj = null;
                    obj =  mWBEMClient.invokeMethod(
                                        mCimInstance.getObjectPath(),
                                        "RestoreProperties",
                                                    inParams,
                                                    outParams);
                    return (UnsignedInteger32)obj;
                } catch(Throwable t) {
                   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
            }

            /**
             * Sends RequestedState and TimeoutPeriod to the RequestStateChange method and returns
             * its uint32 result, with any failure reported as CIM_ERR_FAILED.
             */
            public UnsignedInteger32 requestStateChange( 
                        UnsignedInteger16 pRequestedState ,
                        CIMObjectPath pJob ,
                        CIMDateTime pTimeoutPeriod )
                    throws WBEMException {
                try {
                    CIMArgument<?>[] inParams = {
                        new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                        new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
                    };
        
                    /** Outparam - Array the name and values
                     * of output parameters
                     * that the method expects.
                     */
                    CIMArgument<?>[] outParams = null;
        
                    Object obj = null;
                    obj =  mWBEMClient.invokeMethod(
                                        mCimInstance.getObjectPath(),
                                        "RequestStateChange",
                                                    inParams,
                                                    outParams);
                    return (UnsignedInteger32)obj;
                } catch(Throwable t) {
                   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
            }
        
            
        /**
         * Builds the stored instance for clients whose values arrive as strings. Each typed
         * property is re-read from pInstance through a helper that keeps a value already of the
         * right Java type, parses a String, and yields null on failure, so bad values never make
         * construction throw. The result is derived in two steps, first the property values and
         * then an object path whose key bindings are rebuilt from the four key strings. Only that
         * final instance reaches setCIMInstance.
         */
        private void typeConversion(CIMInstance pInstance) {
        
                // Each entry uses the same CIMDataType as the matching setter, for example UINT8_T
                // for DeltaReservation and UINT16_ARRAY_T for OperationalStatus. A property
                // missing from pInstance still gets an entry here, with a null value. Only
                // non-string and string-array properties appear; scalar string properties such as
                // Purpose, Name or Caption are not listed, and neither are the four keys, which are
                // handled below.
                CIMProperty<?>[] propList = {
                new CIMProperty<>("NumberOfBlocks", CIMDataType.UINT64_T , getUnsignedInteger64Value( pInstance, CPN_NUMBEROFBLOCKS)),
                new CIMProperty<>("DataOrganization", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_DATAORGANIZATION)),
                new CIMProperty<>("Access", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_ACCESS)),
                new CIMProperty<>("BlockSize", CIMDataType.UINT64_T , getUnsignedInteger64Value( pInstance, CPN_BLOCKSIZE)),
                new CIMProperty<>("ConsumableBlocks", CIMDataType.UINT64_T , getUnsignedInteger64Value( pInstance, CPN_CONSUMABLEBLOCKS)),
                new CIMProperty<>("IsBasedOnUnderlyingRedundancy", CIMDataType.BOOLEAN_T , getBooleanValue( pInstance, CPN_ISBASEDONUNDERLYINGREDUNDANCY)),
                new CIMProperty<>("SequentialAccess", CIMDataType.BOOLEAN_T , getBooleanValue( pInstance, CPN_SEQUENTIALACCESS)),
                new CIMProperty<>("ExtentStatus", CIMDataType.UINT16_ARRAY_T , getUnsignedInteger16ArrValue( pInstance, CPN_EXTENTSTATUS)),
                new CIMProperty<>("NoSinglePointOfFailure", CIMDataType.BOOLEAN_T , getBooleanValue( pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
                new CIMProperty<>("DataRedundancy", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_DATAREDUNDANCY)),
                new CIMProperty<>("PackageRedundancy", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_PACKAGEREDUNDANCY)),
                new CIMProperty<>("DeltaReservation", CIMDataType.UINT8_T , getUnsignedInteger8Value( pInstance, CPN_DELTARESERVATION)),
                new CIMProperty<>("Primordial", CIMDataType.BOOLEAN_T , getBooleanValue( pInstance, CPN_PRIMORDIAL)),
                new CIMProperty<>("NameFormat", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_NAMEFORMAT)),
                new CIMProperty<>("NameNamespace", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_NAMENAMESPACE)),
                new CIMProperty<>("PowerManagementSupported", CIMDataType.BOOLEAN_T , getBooleanValue( pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                new CIMProperty<>("PowerManagementCapabilities", CIMDataType.UINT16_ARRAY_T , getUnsignedInteger16ArrValue( pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
                new CIMProperty<>("Availability", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_AVAILABILITY)),
                new CIMProperty<>("StatusInfo", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_STATUSINFO)),
                new CIMProperty<>("LastErrorCode", CIMDataType.UINT32_T , getUnsignedInteger32Value( pInstance, CPN_LASTERRORCODE)),
                new CIMProperty<>("ErrorCleared", CIMDataType.BOOLEAN_T , getBooleanValue( pInstance, CPN_ERRORCLEARED)),
                new CIMProperty<>("PowerOnHours", CIMDataType.UINT64_T , getUnsignedInteger64Value( pInstance, CPN_POWERONHOURS)),
                new CIMProperty<>("TotalPowerOnHours", CIMDataType.UINT64_T , getUnsignedInteger64Value( pInstance, CPN_TOTALPOWERONHOURS)),
                new CIMProperty<>("AdditionalAvailability", CIMDataType.UINT16_ARRAY_T , getUnsignedInteger16ArrValue( pInstance, CPN_ADDITIONALAVAILABILITY)),
                new CIMProperty<>("MaxQuiesceTime", CIMDataType.UINT64_T , getUnsignedInteger64Value( pInstance, CPN_MAXQUIESCETIME)),
                new CIMProperty<>("EnabledState", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<>("RequestedState", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<>("EnabledDefault", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<>("TimeOfLastStateChange", CIMDataType.DATETIME_T , getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<>("InstallDate", CIMDataType.DATETIME_T , getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE)),
                new CIMProperty<>("OperationalStatus", CIMDataType.UINT16_ARRAY_T , getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<>("HealthState", CIMDataType.UINT16_T , getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
                };
                
                // deriveInstance returns a new instance; pInstance is still read below for its
                // object path and key values.
                CIMInstance tempInst = pInstance.deriveInstance(propList);
                
                // Keys are read with getStringValue, in the same order as mKeys. A key whose value
                // is not a String is printed and becomes null here instead of stopping
                // construction.
                CIMProperty<?>[] keyProps = {
                new CIMProperty<>("SystemCreationClassName", CIMDataType.STRING_T , getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<>("SystemName", CIMDataType.STRING_T , getStringValue( pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<>("CreationClassName", CIMDataType.STRING_T , getStringValue( pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<>("DeviceID", CIMDataType.STRING_T , getStringValue( pInstance, CPN_DEVICEID))
                };
                
                
                // The original path supplies everything except the keys: scheme, host, port,
                // namespace, class name and XML schema name are copied unchanged.
                CIMObjectPath op = pInstance.getObjectPath();
                
                // Only keyProps are given as keys, so invokeMethod later addresses the instance by
                // these four string keys and not by the original path's bindings.
                CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
                                        op.getPort(), op.getNamespace(), op.getObjectName(),
                                        keyProps,op.getXmlSchemaName());
                // The path is applied last, to the already converted instance, so the stored
                // instance has both the typed values and the rebuilt path.
                setCIMInstance(tempInst.deriveInstance(derivedOP));
            }
            
            
            /**
             * Keeps an UnsignedInteger64 value unchanged and parses any other value as a decimal
             * string. The result is null when the property is missing or parsing fails: "1024"
             * gives 1024, while "1e3" throws and gives null.
             */
            private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
                UnsignedInteger64 propertyValue = null;
                // When getProperty yields null, the method returns null without printing anything.
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property) {
                        // A null value is not an UnsignedInteger64, so it falls through to the
                        // string branch as well.
                        if(property.getValue() instanceof UnsignedInteger64) {
                                 propertyValue = (UnsignedInteger64)property.getValue();
                        }
                        else {
                                try {
                                        // A value of any other class, such as Long or
                                        // UnsignedInteger32, fails this cast and ends up in the
                                        // catch.
                                        String strValue = (String)property.getValue();
                                        // The assignment completes only if the constructor
                                        // returns, so on a parse error propertyValue keeps its
                                        // initial null.
                                        propertyValue = new UnsignedInteger64(strValue);
                                } catch(Throwable th) {
                                     // The failure is printed to standard error and swallowed;
                                     // nothing is rethrown to typeConversion.
                                     th.printStackTrace();
                                }
                        }
                }
                return propertyValue;
            }
            
            /**
             * Same shape as the 64-bit helper but bounded to 0 to 65535: "65535" converts, while
             * "65536" and "-1" throw and give null.
             */
            private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
                UnsignedInteger16 propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property) {
                        if(property.getValue() instanceof UnsignedInteger16) {
                                 propertyValue = (UnsignedInteger16)property.getValue();
                        }
                        else {
                                try {
                                        String strValue = (String)property.getValue();
                                        propertyValue = new UnsignedInteger16(strValue);
                                } catch(Throwable th) {
                                     th.printStackTrace();
                                }
                        }
                }
                return propertyValue;
            }
            
            /**
             * new Boolean(String) never throws on its own. It yields true only for "true" in any
             * letter case, and false for any other text, including "yes" and "1". A null value gives
             * null. A value that is neither Boolean nor String fails the cast, is printed, and gives null.
             */
            private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
                Boolean propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property) {
                        // A value that already is a Boolean is returned as the same object without
                        // going through the string rules.
                        if(property.getValue() instanceof Boolean) {
                                 propertyValue = (Boolean)property.getValue();
                        }
                        else {
                                try {
                                        String strValue = (String)property.getValue();
                                        propertyValue = (null == strValue) ? null : new Boolean(strValue);
                                } catch(Throwable th) {
                                     th.printStackTrace();
                                }
                        }
                }
                return propertyValue;
            }
            
            /**
             * Produces an UnsignedInteger16 array from three input shapes. An array already typed
             * is kept, a String[] is parsed element by element, and any other value is cast to
             * String and wrapped as a one-element array. Any failure yields null for the whole
             * property.
             */
            private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
                UnsignedInteger16[] propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property) {
                        if(property.getValue() instanceof UnsignedInteger16[]) {
                                 propertyValue = (UnsignedInteger16[])property.getValue();
                        }
                        else {
                                try {
                                      // This test comes before the single-string cast because a
                                      // String[] would otherwise fail the String cast.
                                      if ( property.getValue() instanceof String[]) {
                                           String[] strValueArr = (String[])property.getValue();
                                           if (null != strValueArr) {
                                                // The result has the same length as the input, so an
                                                // empty String[] gives an empty array rather than
                                                // null.
                                                propertyValue = new UnsignedInteger16[strValueArr.length];
                                                for(int ndx = 0; ndx < propertyValue.length; ndx++) {
                                                        // A bad element such as "x" in {"2","x"} throws at
                                                        // index 1 after index 0 is filled, and the catch
                                                        // below discards the partial array.
                                                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                                                }
                                           }
                                      }
                                      else {
                                           // A lone string "5" becomes the array [5]; a value of
                                           // another class fails this cast and lands in the catch.
                                           String strValue = (String)property.getValue();
                                           propertyValue = new UnsignedInteger16[1];
                                           propertyValue[0] = new UnsignedInteger16(strValue);
                                      }
                                } catch(Throwable th) {
                                     th.printStackTrace();
                                     // The reset is needed here, unlike in the scalar helpers,
                                     // because propertyValue already points to a new array before
                                     // the failing element is parsed.
                                     propertyValue = null;
                                }
                        }
                }
                return propertyValue;
            }
            
            
            /**
             * Same pattern for UINT8: "255" converts, while "256" exceeds the range, throws and
             * yields null.
             */
            private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
                UnsignedInteger8 propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property) {
                        if(property.getValue() instanceof UnsignedInteger8) {
                                 propertyValue = (UnsignedInteger8)property.getValue();
                        }
                        else {
                                try {
                                        String strValue = (String)property.getValue();
                                        propertyValue = new UnsignedInteger8(strValue);
                                } catch(Throwable th) {
                                     th.printStackTrace();
                                }
                        }
                }
                return propertyValue;
            }
            
            /**
             * Does no parsing at all: a String value is returned as is, and a value of any other
             * class fails the cast, is printed and yields null. Used for the four keys of the
             * rebuilt object path.
             */
            private String getStringValue(CIMInstance pInstance, String pPropName) {
                String propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property) {
                        try {
                                 propertyValue = (String)property.getValue();
                        } catch(Throwable th) {
                             th.printStackTrace();
                        }
                }
                return propertyValue;
            }
            
            /**
             * Same pattern for UINT32, used only for LastErrorCode: "0" through "4294967295"
             * convert, while larger or negative strings give null.
             */
            private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
                UnsignedInteger32 propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property) {
                        if(property.getValue() instanceof UnsignedInteger32) {
                                 propertyValue = (UnsignedInteger32)property.getValue();
                        }
                        else {
                                try {
                                        String strValue = (String)property.getValue();
                                        propertyValue = new UnsignedInteger32(strValue);
                                } catch(Throwable th) {
                                     th.printStackTrace();
                                }
                        }
                }
                return propertyValue;
            }
            
            
            /**
             * Accepts only absolute datetimes. An existing CIMDateTimeAbsolute is kept, a String
             * is parsed in CIM datetime form, and anything else, including a CIMDateTimeInterval,
             * fails the cast and yields null.
             */
            private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
                CIMDateTimeAbsolute propertyValue = null;
                CIMProperty<?> property = pInstance.getProperty(pPropName);
                if(null != property) {
                        if(property.getValue() instanceof CIMDateTimeAbsolute) {
                                 propertyValue = (CIMDateTimeAbsolute)property.getValue();
                        }
                        else {
                                try {
                                        String strValue = (String)property.getValue();
                                        propertyValue = new CIMDateTimeAbsolute(strValue);
                                } catch(Throwable th) {
                                     th.printStackTrace();
                                }
                        }
                }
                return propertyValue;
            }
            
        }
