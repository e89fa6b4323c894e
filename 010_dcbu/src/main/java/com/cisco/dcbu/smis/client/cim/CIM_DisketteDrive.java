/*
 * Declares the accessor contract for a diskette drive object. Each property has a setter taking
 * one javax.cim value and a getter returning that same type. The properties span media
 * capabilities, block-size limits, cleaning and mount counters, lock state and the shared device,
 * status and identity fields. Every setter declares IllegalArgumentException. The operations at
 * the end, including lockMedia and the device state calls, return an UnsignedInteger32 status and
 * declare WBEMException. The interface fixes no call order and keeps no state itself.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface; all rules on argument checking live in implementations, limited by the
 * declared exceptions.
 */
public interface CIM_DisketteDrive extends CIMBaseInterface {
   String getClassVersion ();
   String[] getKeyPropertyNames(); 

   /**
    * Capabilities and CapabilityDescriptions are separate arrays set one at a time; nothing here
    * ties an index in one to the same index in the other or keeps their lengths equal.
    */
   void setCapabilities (UnsignedInteger16[] v)
    throws IllegalArgumentException;

   UnsignedInteger16[] getCapabilities ();

   void setCapabilityDescriptions (String[] v)
    throws IllegalArgumentException;

   String[] getCapabilityDescriptions ();

   void setErrorMethodology (String v) throws IllegalArgumentException;
   String getErrorMethodology ();

   void setCompressionMethod (String v) throws IllegalArgumentException;
   String getCompressionMethod ();

   /**
    * NumberOfMediaSupported is UnsignedInteger32, so counts up to 4294967295 are representable;
    * reading values above 2147483647 needs longValue() rather than intValue().
    */
   void setNumberOfMediaSupported (UnsignedInteger32 v)
    throws IllegalArgumentException;

   UnsignedInteger32 getNumberOfMediaSupported ();

   /**
    * MaxMediaSize is UnsignedInteger64; bigIntegerValue() reads it without the sign wrap that
    * longValue() gives at 2^63 and above.
    */
   void setMaxMediaSize (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getMaxMediaSize ();

   void setDefaultBlockSize (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getDefaultBlockSize ();

   /**
    * DefaultBlockSize, MaxBlockSize and MinBlockSize are independent setters. For example, setting
    * a minimum of 1024 and a maximum of 512 is not rejected by anything in this interface.
    */
   void setMaxBlockSize (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getMaxBlockSize ();

   void setMinBlockSize (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getMinBlockSize ();

   /**
    * NeedsCleaning and MediaIsLocked are stored Booleans, not derived from the counters further
    * down. Changing UnitsUsed does not update NeedsCleaning through this interface.
    */
   void setNeedsCleaning (Boolean v) throws IllegalArgumentException;
   Boolean getNeedsCleaning ();

   void setMediaIsLocked (Boolean v) throws IllegalArgumentException;
   Boolean getMediaIsLocked ();

   /**
    * Security is a 16-bit code (0 to 65535) set directly; setting it does not lock or unlock
    * media, which is what the separate lockMedia operation is declared for.
    */
   void setSecurity (UnsignedInteger16 v) throws IllegalArgumentException;
   UnsignedInteger16 getSecurity ();

   /**
    * LastCleaned takes a CIMDateTime, which can be an absolute time or an interval; the signature
    * accepts either kind.
    */
   void setLastCleaned (CIMDateTime v) throws IllegalArgumentException;
   CIMDateTime getLastCleaned ();

   /**
    * MaxAccessTime, LoadTime and UnloadTime are unsigned 64-bit values set independently; no
    * relation among them is enforced here.
    */
   void setMaxAccessTime (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getMaxAccessTime ();

   /**
    * UncompressedDataRate is UnsignedInteger32 while CompressionMethod is a String; the two are
    * set separately with no link between them.
    */
   void setUncompressedDataRate (UnsignedInteger32 v)
    throws IllegalArgumentException;

   UnsignedInteger32 getUncompressedDataRate ();

   void setLoadTime (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getLoadTime ();

   void setUnloadTime (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getUnloadTime ();

   /**
    * MountCount, TimeOfLastMount and TotalMountTime are updated one by one. A caller recording a
    * new mount must set each, since none is recomputed from another.
    */
   void setMountCount (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getMountCount ();

   void setTimeOfLastMount (CIMDateTime v) throws IllegalArgumentException;
   CIMDateTime getTimeOfLastMount ();

   void setTotalMountTime (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getTotalMountTime ();

   void setUnitsDescription (String v) throws IllegalArgumentException;
   String getUnitsDescription ();

   /**
    * MaxUnitsBeforeCleaning and UnitsUsed are plain unsigned 64-bit values with UnitsDescription
    * as free text. Any comparison between them is left to the caller, and the values need
    * bigIntegerValue() past 2^63.
    */
   void setMaxUnitsBeforeCleaning (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getMaxUnitsBeforeCleaning ();

   void setUnitsUsed (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getUnitsUsed ();

   void setSystemCreationClassName (String v) throws IllegalArgumentException;
   String getSystemCreationClassName ();

   void setSystemName (String v) throws IllegalArgumentException;
   String getSystemName ();

   void setCreationClassName (String v) throws IllegalArgumentException;
   String getCreationClassName ();

   void setDeviceID (String v) throws IllegalArgumentException;
   String getDeviceID ();

   /**
    * PowerManagementSupported and PowerManagementCapabilities are set separately; nothing keeps
    * the array empty when the Boolean is false.
    */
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
    * LastErrorCode, ErrorDescription and ErrorCleared are three independent properties, so marking
    * an error cleared does not reset the code or description.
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

   void setEnabledState (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getEnabledState ();

   void setOtherEnabledState (String v) throws IllegalArgumentException;
   String getOtherEnabledState ();

   /**
    * setRequestedState only writes a property value, while requestStateChange below returns a
    * status and declares WBEMException. Only the latter reports operation failures through its
    * signature.
    */
   void setRequestedState (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getRequestedState ();

   void setEnabledDefault (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getEnabledDefault ();

   void setTimeOfLastStateChange (CIMDateTime v)
    throws IllegalArgumentException;

   CIMDateTime getTimeOfLastStateChange ();

   /**
    * InstallDate takes a CIMDateTime, so both absolute and interval forms compile as arguments.
    */
   void setInstallDate (CIMDateTime v)
    throws IllegalArgumentException;

   CIMDateTime getInstallDate ();

   void setName (String v) throws IllegalArgumentException;
   String getName ();

   /**
    * OperationalStatus and StatusDescriptions are parallel arrays set independently, and Status
    * and HealthState are separate scalars not derived from them.
    */
   void setOperationalStatus (UnsignedInteger16[] v)
    throws IllegalArgumentException;

   UnsignedInteger16[] getOperationalStatus ();

   void setStatusDescriptions (String[] v) throws IllegalArgumentException;
   String[] getStatusDescriptions ();

   void setStatus (String v) throws IllegalArgumentException;
   String getStatus ();

   void setHealthState (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getHealthState ();

   /**
    * InstanceID, Caption, Description and ElementName are free String properties, each limited
    * only by the IllegalArgumentException a setter may raise.
    */
   void setInstanceID (String v) throws IllegalArgumentException;
   String getInstanceID ();

   void setCaption (String v) throws IllegalArgumentException;
   String getCaption ();

   void setDescription (String v) throws IllegalArgumentException;
   String getDescription ();

   void setElementName (String v) throws IllegalArgumentException;
   String getElementName ();

   // Invoke LockMedia
   UnsignedInteger32 lockMedia (Boolean locked)
    throws WBEMException;

   // Invoke SetPowerState
   UnsignedInteger32 setPowerState (UnsignedInteger16 powerState, CIMDateTime time)
    throws WBEMException;

   // Invoke Reset
   UnsignedInteger32 reset ()
    throws WBEMException;

   // Invoke EnableDevice
   UnsignedInteger32 enableDevice (Boolean enabled)
    throws WBEMException;

   // Invoke OnlineDevice
   UnsignedInteger32 onlineDevice (Boolean online)
    throws WBEMException;

   // Invoke QuiesceDevice
   UnsignedInteger32 quiesceDevice (Boolean quiesce)
    throws WBEMException;

   // Invoke SaveProperties
   UnsignedInteger32 saveProperties ()
    throws WBEMException;

   // Invoke RestoreProperties
   UnsignedInteger32 restoreProperties ()
    throws WBEMException;

   // Invoke RequestStateChange
   UnsignedInteger32 requestStateChange (UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
