package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;

/**
 * Statistics of a transparent bridging switch port
 */
public interface CIM_SwitchPortTransparentBridgingStatistics extends CIMBaseInterface
{
	/**
	 * No setter exists, so the class version is read-only through this interface.
	 */
	public String getClassVersion();

	/**
	 * Names the key properties; CreationClassName, used with them, keeps instances of this class
	 * and its subclasses apart.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The number of received frames.
	 */
	public UnsignedInteger32 getInFrames();

	/**
	 * Received frame count as UnsignedInteger32, 0 through 4294967295; InDiscards counts only
	 * those dropped for lack of buffer space.
	 */
	public void setInFrames(UnsignedInteger32 aValue) throws IllegalArgumentException;


	/**
	 * The number of frames emitted.
	 */
	public UnsignedInteger32 getOutFrames();

	/**
	 * Emitted frames, held apart from InFrames with the same UnsignedInteger32 range.
	 */
	public void setOutFrames(UnsignedInteger32 aValue) throws IllegalArgumentException;


	/**
	 * The number of received frames that were discarded due to lack of buffer space
	 */
	public UnsignedInteger32 getInDiscards();

	public void setInDiscards(UnsignedInteger32 aValue) throws IllegalArgumentException;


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
	 * Paired with SAPName to name the access point these statistics apply to.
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
	 * A key property; changing it points the object at a different instance.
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

	/**
	 * InstanceID is documented as unique across managed system scopes, so reusing a value from
	 * another system can clash.
	 */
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
