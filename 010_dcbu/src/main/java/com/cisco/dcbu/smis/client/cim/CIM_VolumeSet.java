/*
 * Declares the accessors for one CIM class whose properties cover block counts and sizes, stripe
 * and interleave settings, redundancy flags, identity strings, and enabled, power and health
 * state. Each CIM property gets a void setter that declares IllegalArgumentException and a getter
 * of the same javax.cim or wrapper type. Each CIM method is a call that returns an
 * UnsignedInteger32 and declares the checked WBEMException, so only those calls force a caller to
 * handle failure. The declarations impose no call order, and the type also inherits whatever
 * CIMBaseInterface declares.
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

/*   
   CIM_VolumeSet
   Volume Set
*/

public interface CIM_VolumeSet extends CIMBaseInterface {

	/**
	 * The class version comes back as a plain String, so a caller that compares versions must
	 * parse the text itself.
	 */
	public String getClassVersion();

	/**
	 * In CIM, the values of the key properties together form an instance's object path. These are
	 * therefore the properties a caller must fill before the instance can be addressed by
	 * reference.
	 */
	public String [] getKeyPropertyNames();

	//-------------------------------------------------------------------------


	public void setNumberOfBlocks(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	/**
	 * UnsignedInteger64 spans 0 to 18446744073709551615, which is past the top of a signed long
	 * (9223372036854775807). Read large block counts through the BigInteger value, because
	 * longValue wraps to a negative number above that bound.
	 */
	public UnsignedInteger64 getNumberOfBlocks();
	//-------------------------------------------------------------------------
	public void setPSExtentStripeLength(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	/**
	 * Stripe length and interleave depth are separate UnsignedInteger64 properties, and the
	 * interface relates neither of them to the other or to NumberOfBlocks.
	 */
	public UnsignedInteger64 getPSExtentStripeLength();
	//-------------------------------------------------------------------------
	public void setPSExtentInterleaveDepth(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getPSExtentInterleaveDepth();
	//-------------------------------------------------------------------------
	public void setVolumeStatus(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	/**
	 * VolumeStatus, like every UnsignedInteger16 property here, holds 0 to 65535. An int such as
	 * 70000 cannot be turned into this type, so the failure happens before any setter is reached.
	 */
	public UnsignedInteger16 getVolumeStatus();
	//-------------------------------------------------------------------------
	public void setName(
			String s )
				throws IllegalArgumentException;
	public String getName();
	//-------------------------------------------------------------------------
	public void setNameFormat(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	/**
	 * NameFormat is a numeric code and Name is free text. OtherNameFormat, further down, is a
	 * separate String property with its own setter, so no single call updates the code and the
	 * text together.
	 */
	public UnsignedInteger16 getNameFormat();
	//-------------------------------------------------------------------------
	public void setNameNamespace(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getNameNamespace();
	//-------------------------------------------------------------------------
	public void setDataOrganization(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getDataOrganization();
	//-------------------------------------------------------------------------
	public void setPurpose(
			String s )
				throws IllegalArgumentException;
	public String getPurpose();
	//-------------------------------------------------------------------------
	public void setAccess(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getAccess();
	//-------------------------------------------------------------------------
	public void setErrorMethodology(
			String s )
				throws IllegalArgumentException;
	public String getErrorMethodology();
	//-------------------------------------------------------------------------
	public void setBlockSize(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getBlockSize();
	//-------------------------------------------------------------------------
	public void setConsumableBlocks(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	/**
	 * ConsumableBlocks and NumberOfBlocks are independent values. The types do not rule out 120
	 * consumable blocks against a total of 100.
	 */
	public UnsignedInteger64 getConsumableBlocks();
	//-------------------------------------------------------------------------
	public void setIsBasedOnUnderlyingRedundancy(
			Boolean b )
				throws IllegalArgumentException;

	/**
	 * The flags use the Boolean wrapper type. Assigning a getter result to a primitive boolean
	 * unboxes it, which throws NullPointerException when the value is null.
	 */
	public Boolean getIsBasedOnUnderlyingRedundancy();
	//-------------------------------------------------------------------------
	public void setSequentialAccess(
			Boolean b )
				throws IllegalArgumentException;

	public Boolean getSequentialAccess();
	//-------------------------------------------------------------------------
	public void setExtentStatus(
			UnsignedInteger16 [] i )
				throws IllegalArgumentException;

	/**
	 * The setter replaces ExtentStatus as a whole array; no call adds or removes a single entry.
	 */
	public UnsignedInteger16 [] getExtentStatus();
	//-------------------------------------------------------------------------
	public void setNoSinglePointOfFailure(
			Boolean b )
				throws IllegalArgumentException;

	public Boolean getNoSinglePointOfFailure();
	//-------------------------------------------------------------------------
	public void setDataRedundancy(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getDataRedundancy();
	//-------------------------------------------------------------------------
	public void setPackageRedundancy(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	public UnsignedInteger16 getPackageRedundancy();
	//-------------------------------------------------------------------------
	public void setDeltaReservation(
			UnsignedInteger8 i )
				throws IllegalArgumentException;

	/**
	 * DeltaReservation is the only UnsignedInteger8 property in this interface and is limited to 0
	 * to 255. A value such as 300, which fits the UnsignedInteger16 properties, cannot be stored
	 * here.
	 */
	public UnsignedInteger8 getDeltaReservation();
	//-------------------------------------------------------------------------
	public void setPrimordial(
			Boolean b )
				throws IllegalArgumentException;

	public Boolean getPrimordial();
	//-------------------------------------------------------------------------
	public void setOtherNameNamespace(
			String s )
				throws IllegalArgumentException;
	public String getOtherNameNamespace();
	//-------------------------------------------------------------------------
	public void setOtherNameFormat(
			String s )
				throws IllegalArgumentException;
	public String getOtherNameFormat();
	//-------------------------------------------------------------------------
	public void setSystemCreationClassName(
			String s )
				throws IllegalArgumentException;
	/**
	 * SystemCreationClassName, SystemName, CreationClassName and DeviceID are independent String
	 * properties. Which of them count as keys is reported at run time by getKeyPropertyNames.
	 */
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

	/**
	 * LastErrorCode ranges from 0 to 4294967295, which is wider than int. Read it with longValue,
	 * because intValue turns codes above 2147483647 negative.
	 */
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
	 * MaxQuiesceTime stands on its own: quiesceDevice below takes only a Boolean, so this value is
	 * not passed to that call.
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
	 * RequestedState is a property with a void setter, separate from the requestStateChange
	 * operation below, which returns a result code and can throw WBEMException. The interface
	 * declares no link between the two.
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

	/**
	 * CIMDateTime can hold either an absolute timestamp or an interval, and the type alone does
	 * not restrict TimeOfLastStateChange or InstallDate to one form.
	 */
	public CIMDateTime getTimeOfLastStateChange();
	//-------------------------------------------------------------------------
	public void setInstallDate(
			CIMDateTime installDate )
				throws IllegalArgumentException;

	public CIMDateTime getInstallDate();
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
	 * OperationalStatus and StatusDescriptions are separate arrays with separate setters, so
	 * nothing here keeps their lengths or entries in step.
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
	 * Despite its set prefix, this is an operation rather than a property setter. It takes a
	 * power-state code and a CIMDateTime, returns an UnsignedInteger32 result, and declares the
	 * checked WBEMException, which callers must catch or propagate.
	 */
	public UnsignedInteger32 setPowerState(
				UnsignedInteger16 powerState,
				CIMDateTime time )
			throws WBEMException;



	/**
	 * Every operation here has two outcome paths: an UnsignedInteger32 return value, and a
	 * WBEMException when the call itself fails. Callers should check both.
	 */
	public UnsignedInteger32 reset()
			throws WBEMException;



	/**
	 * enableDevice, onlineDevice and quiesceDevice each take a single Boolean flag, and the
	 * wrapper type lets a null argument compile.
	 */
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
	 * The three parameters have distinct types, so the compiler rejects swapped arguments. The
	 * middle argument is a CIMObjectPath named timeoutPeriod, and the last is a CIMDateTime.
	 */
	public UnsignedInteger32 requestStateChange(
				UnsignedInteger16 requestedState,
				CIMObjectPath timeoutPeriod,
				CIMDateTime time )
			throws WBEMException;


}
