package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Transparnet bridging service can be a peer on a switch
 */
public interface CIM_SwitchServiceTransparentBridging extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * part of composite of switches
	 */
	public CIMObjectPath getGroupComponent();

	public void setGroupComponent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * transparent bridging as part of
	 */
	public CIMObjectPath getPartComponent();

	/**
	 * Refers by path to the transparent bridging service; the instance itself has to be fetched
	 * separately.
	 */
	public void setPartComponent(CIMObjectPath aValue) throws IllegalArgumentException;

}
