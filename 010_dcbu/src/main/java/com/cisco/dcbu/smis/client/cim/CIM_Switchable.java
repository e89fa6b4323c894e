package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Configurable permission of an end station for a source MAC address based on received frame type and VLAN ID
 */
public interface CIM_Switchable extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * End station which is capable of emitting frames with the characteristics specified in the association
	 */
	public CIMObjectPath getAntecedent();

	/**
	 * Holds a path to the end station, not the instance; its properties need a lookup.
	 */
	public void setAntecedent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * Unicast MAC address which is capable of emitting frames with the frame type and VLAN name to the 
         * device
	 */
	public CIMObjectPath getDependent();

	public void setDependent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * The type of frames to show what can be switched. In order of increasing priority, some interesting 
         * types of this attribute are: vlanOnly, (only VLAN tagged frames); tagged, (frames tagged either by 
         * VLAN or port); priorityAndTagged; (both VLAN and port-tagged); and all, (any type of frame).
	 */
	public UnsignedInteger16 getFrameType();

	/**
	 * Codes follow the getter's order of increasing priority, from vlanOnly up to all; the value
	 * is an UnsignedInteger16, not a name.
	 */
	public void setFrameType(UnsignedInteger16 aValue) throws IllegalArgumentException;

}
