/*
 * Declares the accessor contract for a disk partition object built on the javax.cim value types:
 * each property has a setter taking one value and a getter returning that same type. The value
 * types are Boolean, String, CIMDateTime, unsigned integer wrappers and arrays of these. Every
 * setter declares IllegalArgumentException, and every getter takes no arguments, so reading and
 * writing are symmetric. The extrinsic operations at the end differ from the accessors. They
 * return an UnsignedInteger32 status and declare WBEMException, so failures of a WBEM operation
 * surface only through those calls. The interface fixes no call order and holds no state of its
 * own.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so an implementation must satisfy that contract as well. Every method
 * here is abstract, so what happens on null or out-of-range arguments is decided by the
 * implementing class; the signatures only allow such rejections to be signalled as
 * IllegalArgumentException.
 */
public interface CIM_DiskPartition extends CIMBaseInterface {
   String getClassVersion ();
   /**
    * Returns a plain String array; nothing in this interface fixes its length or the order of its
    * entries, so callers cannot rely on a given position.
    */
   String[] getKeyPropertyNames(); 
   /**
    * Boolean properties take the boxed type, so null compiles as an argument alongside true and
    * false; whether null is accepted is left to the implementation.
    */
   void setPrimaryPartition (Boolean v) throws IllegalArgumentException;
   Boolean getPrimaryPartition ();
   /**
    * PartitionType and PartitionSubtype are UnsignedInteger16, covering 0 to 65535. A value such
    * as 70000 cannot even be wrapped, because the UnsignedInteger16 constructor rejects
    * out-of-range numbers before this setter is reached.
    */
   void setPartitionType (UnsignedInteger16 v) throws IllegalArgumentException;
   UnsignedInteger16 getPartitionType ();
   void setPartitionSubtype (UnsignedInteger16 v) throws IllegalArgumentException;
   UnsignedInteger16 getPartitionSubtype ();
   void setBootable (Boolean v) throws IllegalArgumentException;
   Boolean getBootable ();
   void setAllocatable (Boolean v) throws IllegalArgumentException;
   Boolean getAllocatable ();

   /**
    * Signature, SignatureAlgorithm and SignatureState are three independent String properties;
    * setting one does not change the others through this interface.
    */
   void setSignature (String v) throws IllegalArgumentException;
   String getSignature ();

   void setSignatureAlgorithm (String v) throws IllegalArgumentException;
   String getSignatureAlgorithm ();

   void setSignatureState (String v) throws IllegalArgumentException;
   String getSignatureState ();

   void setExtendable (Boolean v) throws IllegalArgumentException;
   Boolean getExtendable ();

   void setDataOrganization (UnsignedInteger16 v) throws IllegalArgumentException;
   UnsignedInteger16 getDataOrganization ();

   void setPurpose (String v) throws IllegalArgumentException;
   String getPurpose ();

   void setAccess (UnsignedInteger16 v) throws IllegalArgumentException;
   UnsignedInteger16 getAccess ();

   void setErrorMethodology (String v) throws IllegalArgumentException;
   String getErrorMethodology ();

   /**
    * BlockSize and NumberOfBlocks are UnsignedInteger64, ranging up to 2^64 − 1, which is wider
    * than a Java long. A stored value of 2^63 read through longValue() comes back negative, so
    * bigIntegerValue() is the lossless way to read it.
    */
   void setBlockSize (UnsignedInteger64 v) throws IllegalArgumentException;
   UnsignedInteger64 getBlockSize ();

   void setNumberOfBlocks (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getNumberOfBlocks ();

   void setConsumableBlocks (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getConsumableBlocks ();

   void setIsBasedOnUnderlyingRedundancy (Boolean v)
    throws IllegalArgumentException;

   Boolean getIsBasedOnUnderlyingRedundancy ();

   void setSequentialAccess (Boolean v)
    throws IllegalArgumentException;

   Boolean getSequentialAccess ();

   /**
    * ExtentStatus is exchanged as a whole array; there is no per-element accessor, so changing one
    * entry means reading the array, modifying it and setting it back.
    */
   void setExtentStatus (UnsignedInteger16[] v)
    throws IllegalArgumentException;

   UnsignedInteger16[] getExtentStatus ();

   void setNoSinglePointOfFailure (Boolean v)
    throws IllegalArgumentException;

   Boolean getNoSinglePointOfFailure ();

   void setDataRedundancy (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getDataRedundancy ();

   void setPackageRedundancy (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getPackageRedundancy ();

   /**
    * DeltaReservation is the one UnsignedInteger8 property in this interface, limited to 0 to 255;
    * wrapping 256 fails in the UnsignedInteger8 constructor.
    */
   void setDeltaReservation (UnsignedInteger8 v)
    throws IllegalArgumentException;

   UnsignedInteger8 getDeltaReservation ();

   void setPrimordial (Boolean v) throws IllegalArgumentException;
   Boolean getPrimordial ();

   void setName (String v) throws IllegalArgumentException;
   String getName ();

   void setNameFormat (UnsignedInteger16 v) throws IllegalArgumentException;
   UnsignedInteger16 getNameFormat ();

   void setNameNamespace (UnsignedInteger16 v) throws IllegalArgumentException;
   UnsignedInteger16 getNameNamespace ();

   void setOtherNameNamespace (String v) throws IllegalArgumentException;
   String getOtherNameNamespace ();

   void setOtherNameFormat (String v) throws IllegalArgumentException;
   String getOtherNameFormat ();

   void setSystemCreationClassName (String v) throws IllegalArgumentException;
   String getSystemCreationClassName ();

   void setSystemName (String v) throws IllegalArgumentException;
   String getSystemName ();

   void setCreationClassName (String v) throws IllegalArgumentException;
   String getCreationClassName ();

   void setDeviceID (String v) throws IllegalArgumentException;
   String getDeviceID ();

   void setPowerManagementSupported (Boolean v)
    throws IllegalArgumentException;

   Boolean getPowerManagementSupported ();

   void setPowerManagementCapabilities (UnsignedInteger16[] v)
    throws IllegalArgumentException;

   UnsignedInteger16[] getPowerManagementCapabilities ();

   void setAvailability (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getAvailability ();

   void setStatusInfo (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getStatusInfo ();

   /**
    * LastErrorCode is UnsignedInteger32, ranging up to 4294967295, beyond Java int. For example,
    * 3000000000 fits here but overflows intValue(), so longValue() is needed to read it intact.
    */
   void setLastErrorCode (UnsignedInteger32 v)
    throws IllegalArgumentException;    

   UnsignedInteger32 getLastErrorCode ();

   void setErrorDescription (String v) throws IllegalArgumentException;
   String getErrorDescription ();

   void setErrorCleared (Boolean v) throws IllegalArgumentException;
   Boolean getErrorCleared ();

   void setOtherIdentifyingInfo (String[] v)
    throws IllegalArgumentException;

   String[] getOtherIdentifyingInfo ();

   void setPowerOnHours (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getPowerOnHours ();

   void setTotalPowerOnHours (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getTotalPowerOnHours ();

   void setIdentifyingDescriptions (String[] v)
    throws IllegalArgumentException;

   String[] getIdentifyingDescriptions ();

   void setAdditionalAvailability (UnsignedInteger16[] v)
    throws IllegalArgumentException;

   UnsignedInteger16[] getAdditionalAvailability ();

   void setMaxQuiesceTime (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getMaxQuiesceTime ();

   /**
    * EnabledState, RequestedState and EnabledDefault are separate 16-bit properties.
    * setRequestedState declares only IllegalArgumentException, whereas requestStateChange below
    * returns a status and declares WBEMException, so only the latter reports operation failures
    * through its signature.
    */
   void setEnabledState (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getEnabledState ();

   void setOtherEnabledState (String v) throws IllegalArgumentException;
   String getOtherEnabledState ();

   void setRequestedState (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getRequestedState ();

   void setEnabledDefault (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getEnabledDefault ();

   /**
    * TimeOfLastStateChange and InstallDate take CIMDateTime, which the library uses for both
    * absolute timestamps and intervals; the signature accepts either kind.
    */
   void setTimeOfLastStateChange (CIMDateTime v)
    throws IllegalArgumentException;

   CIMDateTime getTimeOfLastStateChange ();

   void setInstallDate (CIMDateTime v)
    throws IllegalArgumentException;

   CIMDateTime getInstallDate ();

   void setOperationalStatus (UnsignedInteger16[] v)
    throws IllegalArgumentException;

   UnsignedInteger16[] getOperationalStatus ();

   /**
    * StatusDescriptions and OperationalStatus are parallel array properties set independently;
    * nothing here keeps their lengths in step.
    */
   void setStatusDescriptions (String[] v) throws IllegalArgumentException;
   String[] getStatusDescriptions ();

   void setStatus (String v) throws IllegalArgumentException;
   String getStatus ();

   void setHealthState (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getHealthState ();

   void setInstanceID (String v) throws IllegalArgumentException;
   String getInstanceID ();

   void setCaption (String v) throws IllegalArgumentException;
   String getCaption ();

   /**
    * Caption, Description and ElementName are free String properties with no declared format
    * beyond the IllegalArgumentException a setter may raise.
    */
   void setDescription (String v) throws IllegalArgumentException;
   String getDescription ();

   void setElementName (String v) throws IllegalArgumentException;
   String getElementName ();

   // Invoke SetPowerState
   UnsignedInteger32 setPowerState (UnsignedInteger16 powerState, CIMDateTime time)
    throws WBEMException;

   // Invoke Reset
   UnsignedInteger32 reset () throws WBEMException;

   // Invoke EnableDevice
   UnsignedInteger32 enableDevice (Boolean enabled) throws WBEMException;

   // Invoke OnlineDevice
   UnsignedInteger32 onlineDevice (Boolean online) throws WBEMException;

   // Invoke QuiesceDevice
   UnsignedInteger32 quiesceDevice (Boolean quiesce) throws WBEMException;

   // Invoke SaveProperties
   UnsignedInteger32 saveProperties () throws WBEMException;

   // Invoke RestoreProperties
   UnsignedInteger32 restoreProperties () throws WBEMException;

   // Invoke RequestStateChange
   UnsignedInteger32 requestStateChange (UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
