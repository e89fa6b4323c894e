package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * CIM_SoftwareElementChecks defines an association between a SoftwareElement
 * and the checks that must succeed for the Element to be successfully deployed.
 */

public interface CIM_SoftwareElementChecks extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/** The key properties for this class are: Element and Check. */
	public String[] getKeyPropertyNames();

	/** The SoftwareElement that must be compared against. */
	public void setElement(CIMObjectPath element)
			throws IllegalArgumentException;
	/**
	 * Together with getCheck this path forms the key. With only one of them set, no association is
	 * identified.
	 */
	public CIMObjectPath getElement();

	/**
	 * Check that must successfully complete to verify the system state prior
	 * to, or subsequent, to deploying a SoftwareElement.
	 */
	public void setCheck(CIMObjectPath check) throws IllegalArgumentException;
	public CIMObjectPath getCheck();

	/**
	 * The enumerated values in a set ("Deployable", "Installable", or
	 * "Executable/Runtime") that is specified as the "before" or "pre" state in
	 * the deployment state machine.
	 */
	public void setPhase(UnsignedInteger16 phase)
			throws IllegalArgumentException;
	/**
	 * The "before" state, from the same Deployable, Installable and Executable/Runtime set as
	 * CIM_SoftwareElement.getSoftwareElementState.
	 */
	public UnsignedInteger16 getPhase();
}
