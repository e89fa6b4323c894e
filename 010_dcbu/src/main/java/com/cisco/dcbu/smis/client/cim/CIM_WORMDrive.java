/*
 * Declares the accessors for one CIM class describing a media drive: capability codes,
 * compression, supported media counts and sizes, block size limits, cleaning, mount and timing
 * figures, identity strings, and power, enabled and health state. Each property is a void setter
 * declaring IllegalArgumentException paired with a getter of the same javax.cim, wrapper or array
 * type. The nine operations at the end, locking media, power, reset, enable, online, quiesce,
 * saving and restoring properties, and state change, each return an UnsignedInteger32 and declare
 * the checked WBEMException. Nothing here derives one property from another or fixes a call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/*   
   CIM_WORMDrive
   WORM Drive
*/

public interface CIM_WORMDrive extends CIMBaseInterface {

	public String getClassVersion();

	/**
	 * In CIM, the key property values make up the instance's object path, so these are the
	 * properties a caller must fill before the drive can be addressed.
	 */
	public String [] getKeyPropertyNames();

	//-------------------------------------------------------------------------


	public void setCapabilities(
			UnsignedInteger16 [] i )
				throws IllegalArgumentException;

	/**
	 * Capabilities and CapabilityDescriptions are separate arrays with separate setters, so
	 * nothing here keeps them aligned by index or equal in length.
	 */
	public UnsignedInteger16 [] getCapabilities();
	//-------------------------------------------------------------------------
	public void setCapabilityDescriptions(
			String [] s )
				throws IllegalArgumentException;

	public String [] getCapabilityDescriptions();
	//-------------------------------------------------------------------------
	public void setErrorMethodology(
			String s )
				throws IllegalArgumentException;
	public String getErrorMethodology();
	//-------------------------------------------------------------------------
	public void setCompressionMethod(
			String s )
				throws IllegalArgumentException;
	public String getCompressionMethod();
	//-------------------------------------------------------------------------
	public void setNumberOfMediaSupported(
			UnsignedInteger32 i )
				throws IllegalArgumentException;

	/**
	 * NumberOfMediaSupported ranges from 0 to 4294967295. Read it with longValue, because intValue
	 * turns counts above 2147483647 negative.
	 */
	public UnsignedInteger32 getNumberOfMediaSupported();
	//-------------------------------------------------------------------------
	public void setMaxMediaSize(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getMaxMediaSize();
	//-------------------------------------------------------------------------
	public void setDefaultBlockSize(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getDefaultBlockSize();
	//-------------------------------------------------------------------------
	public void setMaxBlockSize(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getMaxBlockSize();
	//-------------------------------------------------------------------------
	public void setMinBlockSize(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	/**
	 * Default, maximum and minimum block sizes are three independent UnsignedInteger64 properties.
	 * The types accept a minimum of 4096 with a maximum of 512, so any ordering check lies outside
	 * these signatures.
	 */
	public UnsignedInteger64 getMinBlockSize();
	//-------------------------------------------------------------------------
	public void setNeedsCleaning(
			Boolean b )
				throws IllegalArgumentException;

	public Boolean getNeedsCleaning();
	//-------------------------------------------------------------------------
	public void setMediaIsLocked(
			Boolean b )
				throws IllegalArgumentException;

	/**
	 * MediaIsLocked is a plain property with a void setter, distinct from the lockMedia operation
	 * below, which returns a result code and can throw WBEMException.
	 */
	public Boolean getMediaIsLocked();
	//-------------------------------------------------------------------------
	public void setSecurity(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	/**
	 * Security is an UnsignedInteger16 code in the range 0 to 65535.
	 */
	public UnsignedInteger16 getSecurity();
	//-------------------------------------------------------------------------
	public void setLastCleaned(
			CIMDateTime i )
				throws IllegalArgumentException;

	/**
	 * LastCleaned is a CIMDateTime, which can hold either an absolute time or an interval; the
	 * type does not restrict it to one form.
	 */
	public CIMDateTime getLastCleaned();
	//-------------------------------------------------------------------------
	public void setMaxAccessTime(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getMaxAccessTime();
	//-------------------------------------------------------------------------
	public void setUncompressedDataRate(
			UnsignedInteger32 i )
				throws IllegalArgumentException;

	/**
	 * UncompressedDataRate is 32-bit unsigned, so values above 2147483647 only survive conversion
	 * through longValue.
	 */
	public UnsignedInteger32 getUncompressedDataRate();
	//-------------------------------------------------------------------------
	public void setLoadTime(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getLoadTime();
	//-------------------------------------------------------------------------
	public void setUnloadTime(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getUnloadTime();
	//-------------------------------------------------------------------------
	public void setMountCount(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	/**
	 * MountCount, TimeOfLastMount and TotalMountTime are set independently. Storing a new mount
	 * time neither raises the count nor advances the total.
	 */
	public UnsignedInteger64 getMountCount();
	//-------------------------------------------------------------------------
	public void setTimeOfLastMount(
			CIMDateTime i )
				throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastMount();
	//-------------------------------------------------------------------------
	public void setTotalMountTime(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getTotalMountTime();
	//-------------------------------------------------------------------------
	public void setUnitsDescription(
			String s )
				throws IllegalArgumentException;
	public String getUnitsDescription();
	//-------------------------------------------------------------------------
	public void setMaxUnitsBeforeCleaning(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getMaxUnitsBeforeCleaning();
	//-------------------------------------------------------------------------
	public void setUnitsUsed(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	/**
	 * UnitsUsed, MaxUnitsBeforeCleaning and the NeedsCleaning flag are separate properties, and
	 * none is derived from the others. With 950 units used of 1000 allowed, a caller that wants
	 * the remaining 50 subtracts the two BigInteger values itself.
	 */
	public UnsignedInteger64 getUnitsUsed();
	//-------------------------------------------------------------------------
	public void setSystemCreationClassName(
			String s )
				throws IllegalArgumentException;
	public String getSystemCreationClassName();
	//-------------------------------------------------------------------------
	public void setSystemName(
			String s )
				throws IllegalArgumentException;
	public String getSystemName();
	//-------------------------------------------------------------------------
	public void setCreationClassName(
			String s )
				throws IllegalArgumentException;
	public String getCreationClassName();
	//-------------------------------------------------------------------------
	public void setDeviceID(
			String s )
				throws IllegalArgumentException;
	/**
	 * SystemCreationClassName, SystemName, CreationClassName and DeviceID are independent Strings.
	 * Which of them act as keys is reported at run time by getKeyPropertyNames.
	 */
	public String getDeviceID();
	//-------------------------------------------------------------------------
	public void setPowerManagementSupported(
			Boolean b )
				throws IllegalArgumentException;

	public Boolean getPowerManagementSupported();
	//-------------------------------------------------------------------------
	public void setPowerManagementCapabilities(
			UnsignedInteger16 [] i )
				throws IllegalArgumentException;

	public UnsignedInteger16 [] getPowerManagementCapabilities();
	//-------------------------------------------------------------------------
	public void setAvailability(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getAvailability();
	//-------------------------------------------------------------------------
	public void setStatusInfo(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getStatusInfo();
	//-------------------------------------------------------------------------
	public void setLastErrorCode(
			UnsignedInteger32 i )
				throws IllegalArgumentException;

	public UnsignedInteger32 getLastErrorCode();
	//-------------------------------------------------------------------------
	public void setErrorDescription(
			String s )
				throws IllegalArgumentException;
	public String getErrorDescription();
	//-------------------------------------------------------------------------
	public void setErrorCleared(
			Boolean b )
				throws IllegalArgumentException;

	/**
	 * The flags use the Boolean wrapper type. Unboxing a null result into a primitive boolean
	 * throws NullPointerException.
	 */
	public Boolean getErrorCleared();
	//-------------------------------------------------------------------------
	public void setOtherIdentifyingInfo(
			String [] s )
				throws IllegalArgumentException;

	public String [] getOtherIdentifyingInfo();
	//-------------------------------------------------------------------------
	public void setPowerOnHours(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getPowerOnHours();
	//-------------------------------------------------------------------------
	public void setTotalPowerOnHours(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getTotalPowerOnHours();
	//-------------------------------------------------------------------------
	public void setIdentifyingDescriptions(
			String [] s )
				throws IllegalArgumentException;

	public String [] getIdentifyingDescriptions();
	//-------------------------------------------------------------------------
	public void setAdditionalAvailability(
			UnsignedInteger16 [] i )
				throws IllegalArgumentException;

	public UnsignedInteger16 [] getAdditionalAvailability();
	//-------------------------------------------------------------------------
	public void setMaxQuiesceTime(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	/**
	 * MaxQuiesceTime is not a parameter of quiesceDevice, which takes only a Boolean.
	 */
	public UnsignedInteger64 getMaxQuiesceTime();
	//-------------------------------------------------------------------------
	public void setEnabledState(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();
	//-------------------------------------------------------------------------
	public void setOtherEnabledState(
			String s )
				throws IllegalArgumentException;
	public String getOtherEnabledState();
	//-------------------------------------------------------------------------
	public void setRequestedState(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	/**
	 * RequestedState is a property with a void setter. Asking for a state change goes through
	 * requestStateChange below, and the interface declares no link between the two.
	 */
	public UnsignedInteger16 getRequestedState();
	//-------------------------------------------------------------------------
	public void setEnabledDefault(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();
	//-------------------------------------------------------------------------
	public void setTimeOfLastStateChange(
			CIMDateTime timeOfLastStateChange )
				throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();
	//-------------------------------------------------------------------------
	public void setInstallDate(
			CIMDateTime installDate )
				throws IllegalArgumentException;

	public CIMDateTime getInstallDate();
	//-------------------------------------------------------------------------
	public void setName(
			String s )
				throws IllegalArgumentException;
	/**
	 * Name is a free-text property set independently of DeviceID.
	 */
	public String getName();
	//-------------------------------------------------------------------------
	public void setOperationalStatus(
			UnsignedInteger16 [] operationalStatus )
				throws IllegalArgumentException;

	public UnsignedInteger16 [] getOperationalStatus();
	//-------------------------------------------------------------------------
	public void setStatusDescriptions(
			String [] statusDescriptions )
				throws IllegalArgumentException;

	/**
	 * OperationalStatus and StatusDescriptions are separate arrays, each replaced whole by its own
	 * setter, so nothing here keeps their entries in step.
	 */
	public String [] getStatusDescriptions();
	//-------------------------------------------------------------------------
	public void setStatus(
			String status )
				throws IllegalArgumentException;
	public String getStatus();
	//-------------------------------------------------------------------------
	public void setHealthState(
			UnsignedInteger16 healthState )
				throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();
	//-------------------------------------------------------------------------
	public void setInstanceID(
			String instanceID )
				throws IllegalArgumentException;
	public String getInstanceID();
	//-------------------------------------------------------------------------
	public void setCaption(
			String caption )
				throws IllegalArgumentException;
	public String getCaption();
	//-------------------------------------------------------------------------
	public void setDescription(
			String description )
				throws IllegalArgumentException;
	public String getDescription();
	//-------------------------------------------------------------------------
	public void setElementName(
			String elementName )
				throws IllegalArgumentException;
	public String getElementName();



	/**
	 * Takes a single Boolean named Force. Unlike the MediaIsLocked setter, it returns an
	 * UnsignedInteger32 result and declares WBEMException, which callers must catch or propagate.
	 */
	public UnsignedInteger32 lockMedia(
				Boolean Force )
			throws WBEMException;



	/**
	 * Despite its set prefix, this is an operation rather than a property setter. It takes a
	 * power-state code and a CIMDateTime and returns a result code.
	 */
	public UnsignedInteger32 setPowerState(
				UnsignedInteger16 powerState,
				CIMDateTime time )
			throws WBEMException;



	/**
	 * Every operation here has two outcome paths: an UnsignedInteger32 return value, and a
	 * WBEMException when the call itself fails.
	 */
	public UnsignedInteger32 reset()
			throws WBEMException;



	public UnsignedInteger32 enableDevice(
				Boolean enabled_parm )
			throws WBEMException;



	public UnsignedInteger32 onlineDevice(
				Boolean online_parm )
			throws WBEMException;



	public UnsignedInteger32 quiesceDevice(
				Boolean quiesce_parm )
			throws WBEMException;



	/**
	 * saveProperties and restoreProperties take no arguments and return only a status code.
	 */
	public UnsignedInteger32 saveProperties()
			throws WBEMException;



	public UnsignedInteger32 restoreProperties()
			throws WBEMException;



	/**
	 * The parameter types are distinct, so swapped arguments do not compile. The middle argument
	 * is a CIMObjectPath named timeoutPeriod.
	 */
	public UnsignedInteger32 requestStateChange(
				UnsignedInteger16 requestedState,
				CIMObjectPath timeoutPeriod,
				CIMDateTime time )
			throws WBEMException;


}
