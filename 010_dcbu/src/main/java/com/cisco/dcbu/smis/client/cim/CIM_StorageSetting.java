package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

/**
 * Storage setting properties with Max, Min and Goal triples for data redundancy, package
 * redundancy, delta reservation, extent stripe length and user data stripe depth. Each member of a
 * triple has its own setter, so this interface does not keep Min at or below Goal, nor Goal at or
 * below Max. Setting a range means writing all three. DeltaReservation values are
 * UnsignedInteger8, 0 to 255. UserDataStripeDepth values are UnsignedInteger64, up to
 * 18446744073709551615, beyond a Java long, so reading them through longValue loses the upper part
 * of the range. Redundancy and stripe length values are UnsignedInteger16, 0 to 65535.
 * ChangeableType and ParityLayout are plain UnsignedInteger16 numbers, not enums.
 * NoSinglePointOfFailure is a Boolean object and needs a null check before unboxing.
 * CIM_StorageSettingWithHints repeats all of these members without extending this type.
 */
public interface CIM_StorageSetting extends CIMBaseInterface
{
	// Method Version
	public String getClassVersion();
	
	// Method KeyPropertyNames
	public String[] getKeyPropertyNames();
	
	// Method setNoSinglePointOfFailure
	public void setNoSinglePointOfFailure(Boolean value) throws IllegalArgumentException;
	// Method getNoSinglePointOfFailure
	public Boolean getNoSinglePointOfFailure();
	
	// Method setDataRedundancyMax
	public void setDataRedundancyMax(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getDataRedundancyMax
	public UnsignedInteger16 getDataRedundancyMax();
	
	// Method setDataRedundancyMin
	public void setDataRedundancyMin(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getDataRedundancyMin
	public UnsignedInteger16 getDataRedundancyMin();
	
	// Method setDataRedundancyGoal
	public void setDataRedundancyGoal(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getDataRedundancyGoal
	public UnsignedInteger16 getDataRedundancyGoal();
	
	// Method setPackageRedundancyMax
	public void setPackageRedundancyMax(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getPackageRedundancyMax
	public UnsignedInteger16 getPackageRedundancyMax();
	
	// Method setPackageRedundancyMin
	public void setPackageRedundancyMin(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getPackageRedundancyMin
	public UnsignedInteger16 getPackageRedundancyMin();
	
	// Method setPackageRedundancyGoal
	public void setPackageRedundancyGoal(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getPackageRedundancyGoal
	public UnsignedInteger16 getPackageRedundancyGoal();
	
	// Method setDeltaReservationMax
	public void setDeltaReservationMax(UnsignedInteger8 value) throws IllegalArgumentException;
	// Method getDeltaReservationMax
	public UnsignedInteger8 getDeltaReservationMax();
	
	// Method setDeltaReservationMin
	public void setDeltaReservationMin(UnsignedInteger8 value) throws IllegalArgumentException;
	// Method getDeltaReservationMin
	public UnsignedInteger8 getDeltaReservationMin();
	
	// Method setDeltaReservationGoal
	public void setDeltaReservationGoal(UnsignedInteger8 value) throws IllegalArgumentException;
	// Method getDeltaReservationGoal
	public UnsignedInteger8 getDeltaReservationGoal();
	
	// Method setChangeableType
	public void setChangeableType(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getChangeableType
	public UnsignedInteger16 getChangeableType();
	
	// Method setExtentStripeLength
	public void setExtentStripeLength(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getExtentStripeLength
	public UnsignedInteger16 getExtentStripeLength();
	
	// Method setExtentStripeLengthMin
	public void setExtentStripeLengthMin(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getExtentStripeLengthMin
	public UnsignedInteger16 getExtentStripeLengthMin();
	
	// Method setExtentStripeLengthMax
	public void setExtentStripeLengthMax(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getExtentStripeLengthMax
	public UnsignedInteger16 getExtentStripeLengthMax();
	
	// Method setParityLayout
	public void setParityLayout(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getParityLayout
	public UnsignedInteger16 getParityLayout();
	
	// Method setUserDataStripeDepth
	public void setUserDataStripeDepth(UnsignedInteger64 value) throws IllegalArgumentException;
	// Method getUserDataStripeDepth
	public UnsignedInteger64 getUserDataStripeDepth();
	
	// Method setUserDataStripeDepthMin
	public void setUserDataStripeDepthMin(UnsignedInteger64 value) throws IllegalArgumentException;
	// Method getUserDataStripeDepthMin
	public UnsignedInteger64 getUserDataStripeDepthMin();
	
	// Method setUserDataStripeDepthMax
	public void setUserDataStripeDepthMax(UnsignedInteger64 value) throws IllegalArgumentException;
	// Method getUserDataStripeDepthMax
	public UnsignedInteger64 getUserDataStripeDepthMax();
	
	// Method setInstanceID
	public void setInstanceID(String value) throws IllegalArgumentException;
	// Method getInstanceID
	public String getInstanceID();
	
	// Method setElementName
	public void setElementName(String value) throws IllegalArgumentException;
	// Method getElementName
	public String getElementName();
	
	// Method setCaption
	public void setCaption(String value) throws IllegalArgumentException;
	// Method getCaption
	public String getCaption();
	
	// Method setDescription
	public void setDescription(String value) throws IllegalArgumentException;
	// Method getDescription
	public String getDescription();
}
