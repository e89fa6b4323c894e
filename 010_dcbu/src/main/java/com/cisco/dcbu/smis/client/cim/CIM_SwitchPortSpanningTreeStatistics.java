package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;

/**
 * Statistics of a spanning tree switch port
 */
public interface CIM_SwitchPortSpanningTreeStatistics extends CIMBaseInterface
{
	/**
	 * Has no setter, unlike the property accessors below, so callers can read the class version
	 * but never change it.
	 */
	public String getClassVersion();

	/**
	 * Names the properties that together form the instance key; CreationClassName combines with
	 * the others to tell instances apart.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The number of times the port has transitioned from the Learning state to the Forwarding state, i.e., the 
         * number of times the port became active within the spanning tree topology.
	 */
	public UnsignedInteger32 getForwardTransitions();

	/**
	 * UnsignedInteger32 limits the count to 0 through 4294967295; a negative or larger count
	 * cannot be built in that type at all.
	 */
	public void setForwardTransitions(UnsignedInteger32 aValue) throws IllegalArgumentException;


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
	 * Together with SAPName this names the access point the statistic applies to, so the two
	 * should be set as a pair.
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
	 * Part of the key, so changing it makes the object refer to a different instance.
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
