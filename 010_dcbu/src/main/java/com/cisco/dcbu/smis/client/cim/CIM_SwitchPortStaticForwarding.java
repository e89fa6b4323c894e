package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This ASSOCIATION defines a manually configured static forwarding.
 */
public interface CIM_SwitchPortStaticForwarding extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * The unicast address of the end station for which the forwarding is static.  The MAC address is assumed to be 
         * the station's current address.
	 */
	public CIMObjectPath getAntecedent();

	/**
	 * Holds a path to the end-station address instance rather than the instance itself; its
	 * properties need a separate lookup by this path.
	 */
	public void setAntecedent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * The interface on which frames addressed to the end station are statically forwarded.
	 */
	public CIMObjectPath getDependent();

	public void setDependent(CIMObjectPath aValue) throws IllegalArgumentException;

}
