package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Java wrapper interface for CIMClass CIM_ChassisInRack.
 */ 
public interface CIM_ChassisInRack  extends com.cisco.dcbu.smis.client.CIMBaseInterface {

	/**
	 * Get the ClassVersion value.
	 * @return Returns the value of ClassVersion, or null if not set.
	 */
	String getClassVersion();

	/**
	 * Get the keyPropertyNames associated with this instance.
	 * @return Returns the names of the key properties.
	 */
	String [] getKeyPropertyNames();

	/**
	 * Set the GroupComponent value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	/**
	 * Get the GroupComponent value.
	 * @return Returns the value of GroupComponent, or null if not set.
	 */
	CIMObjectPath getGroupComponent();

	/**
	 * Set the PartComponent value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	/**
	 * Get the PartComponent value.
	 * @return Returns the value of PartComponent, or null if not set.
	 */
	CIMObjectPath getPartComponent();

	/**
	 * Set the BottomU value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setBottomU(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the BottomU value.
	 * @return Returns the value of BottomU, or null if not set.
	 */
	UnsignedInteger16 getBottomU();

	/**
	 * Set the LocationWithinContainer value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setLocationWithinContainer(String value) throws IllegalArgumentException;

	/**
	 * Get the LocationWithinContainer value.
	 * @return Returns the value of LocationWithinContainer, or null if not set.
	 */
	String getLocationWithinContainer();

}
