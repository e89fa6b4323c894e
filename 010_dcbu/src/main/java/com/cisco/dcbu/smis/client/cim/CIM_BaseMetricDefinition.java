/*
 * Declares a client view of a CIM metric definition: an Id and Name, a data type, units, breakdown
 * dimensions and several numeric classification codes, plus the common naming properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_BaseMetricDefinition extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	/**
	 * Id is a separate property from InstanceID further down, and each has its own setter.
	 */
	public void setId(String		id)		throws IllegalArgumentException;
	public String			getId();

	public void setName(String		name)		throws IllegalArgumentException;
	public String			getName();

	/**
	 * DataType, Calculable, ChangeType, TimeScope and GatheringType are UnsignedInteger16 codes,
	 * range 0 to 65535. The interface does not restrict them to particular values.
	 */
	public void setDataType(UnsignedInteger16		dataType)		throws IllegalArgumentException;
	public UnsignedInteger16			getDataType();

	public void setCalculable(UnsignedInteger16		calculable)		throws IllegalArgumentException;
	public UnsignedInteger16			getCalculable();

	public void setUnits(String		units)		throws IllegalArgumentException;
	public String			getUnits();

	/**
	 * BreakdownDimensions is a String array set and read as a whole.
	 */
	public void setBreakdownDimensions(String[]		breakdownDimensions)		throws IllegalArgumentException;
	public String[]			getBreakdownDimensions();

	/**
	 * IsContinuous is a Boolean wrapper and may be null, so check it before unboxing.
	 */
	public void setIsContinuous(Boolean		isContinuous)		throws IllegalArgumentException;
	public Boolean			getIsContinuous();

	public void setChangeType(UnsignedInteger16		changeType)		throws IllegalArgumentException;
	public UnsignedInteger16			getChangeType();

	public void setTimeScope(UnsignedInteger16		timeScope)		throws IllegalArgumentException;
	public UnsignedInteger16			getTimeScope();

	public void setGatheringType(UnsignedInteger16		gatheringType)		throws IllegalArgumentException;
	public UnsignedInteger16			getGatheringType();

	public void setInstanceID(String		instanceID)		throws IllegalArgumentException;
	public String			getInstanceID();

	public void setCaption(String		caption)		throws IllegalArgumentException;
	public String			getCaption();

	public void setDescription(String		description)		throws IllegalArgumentException;
	public String			getDescription();

	public void setElementName(String		elementName)		throws IllegalArgumentException;
	public String			getElementName();


}
