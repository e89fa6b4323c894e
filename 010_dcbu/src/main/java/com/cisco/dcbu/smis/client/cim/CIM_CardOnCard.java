package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMObjectPath;

/**
 * Java wrapper interface for CIMClass CIM_CardOnCard.
 */ 
public interface CIM_CardOnCard  extends com.cisco.dcbu.smis.client.CIMBaseInterface {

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
	 * Set the MountOrSlotDescription value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setMountOrSlotDescription(String value) throws IllegalArgumentException;

	/**
	 * Get the MountOrSlotDescription value.
	 * @return Returns the value of MountOrSlotDescription, or null if not set.
	 */
	String getMountOrSlotDescription();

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
