package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;

/**
 * Port statistics. A LogicalPort may have associated port statistics.
 */
public interface CIM_SwitchPortStatistics extends CIMBaseInterface
{
	/**
	 * Has no setter, so the class version can be read but not changed through this interface.
	 */
	public String getClassVersion();

	/**
	 * Names the properties that together form the instance key, which CreationClassName helps to
	 * make unique.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The number of received frames that were discarded due to the value in their MTU-check field exceeding the 
         * 'transit delay exceeded' value held in the switch's configuration
	 */
	public UnsignedInteger32 getDelayExceededDiscards();

	/**
	 * Counts discards for exceeded transit delay and is kept apart from MtuExceededDiscards; each
	 * is an UnsignedInteger32 from 0 to 4294967295.
	 */
	public void setDelayExceededDiscards(UnsignedInteger32 aValue) throws IllegalArgumentException;


	/**
	 * The number of frames too large to be forwarded.
	 */
	public UnsignedInteger32 getMtuExceededDiscards();

	/**
	 * Oversized frames only; delay discards are counted in the separate DelayExceededDiscards
	 * property.
	 */
	public void setMtuExceededDiscards(UnsignedInteger32 aValue) throws IllegalArgumentException;


	/**
	 * The scoping System's CreationClassName.
	 */
	public String getSystemCreationClassName();

	public void setSystemCreationClassName(String aValue) throws IllegalArgumentException;


	/**
	 * The scoping System's Name.
	 */
	public String getSystemName();

	public void setSystemName(String aValue) throws IllegalArgumentException;


	/**
	 * The CreationClassName of the SAP to which the statistic applies.
	 */
	public String getSAPCreationClassName();

	/**
	 * Set together with SAPName; the pair names the access point that these statistics describe.
	 */
	public void setSAPCreationClassName(String aValue) throws IllegalArgumentException;


	/**
	 * The name of the SAP to which the statistic applies.
	 */
	public String getSAPName();

	public void setSAPName(String aValue) throws IllegalArgumentException;


	/**
	 * CreationClassName indicates the name of the class or the subclass that was used in the creation of an 
         * instance.  When used with the other key properties of this class, this property allows all instances of this 
         * class and its subclasses to be uniquely identified.
	 */
	public String getCreationClassName();

	/**
	 * A key property, so a new value makes the object identify a different instance.
	 */
	public void setCreationClassName(String aValue) throws IllegalArgumentException;


	/**
	 * Name uniquely identifies this SAP instance.
	 */
	public String getName();

	public void setName(String aValue) throws IllegalArgumentException;


	/**
	 * Unique key that identifies an instance of the class  This key is used internally by the ObjectManager to 
         * distinguish between different instances of the class created in different managed system scopes.  It can
         * include such tokens as System Name or other informative data for distribution scope. An example for System 
         * scope could be the GUID/UUID for the System within which a FMIListener runs.  It could also be similar to 
         * WorkGroupId@OrganizationName.org
	 */
	public String getInstanceID();

	public void setInstanceID(String aValue) throws IllegalArgumentException;


	/**
	 * The Caption property is a short textual description (one- line string) of the object.
	 */
	public String getCaption();

	public void setCaption(String aValue) throws IllegalArgumentException;


	/**
	 * The Description property provides a textual description of the object.
	 */
	public String getDescription();

	public void setDescription(String aValue) throws IllegalArgumentException;


	/**
	 * A user-friendly name for the object.E.g., the Name/InstanceID of the instrumented entity, the name of a CIM 
         * Class, etc.
	 */
	public String getElementName();

	public void setElementName(String aValue) throws IllegalArgumentException;

}
