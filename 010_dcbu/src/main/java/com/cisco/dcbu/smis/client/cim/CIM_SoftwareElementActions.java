package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_SoftwareElementActions defines an association between activities that are
 * used to manage a SoftwareElement.
 */

public interface CIM_SoftwareElementActions extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/** The key properties for this class are: Element and Action. */
	public String[] getKeyPropertyNames();

	/** The SoftwareElement or SoftwareFeature being managed. */
	public void setElement(CIMObjectPath element)
			throws IllegalArgumentException;
	/**
	 * Together with getAction this path forms the key. Both must be set to identify one
	 * association.
	 */
	public CIMObjectPath getElement();

	/**
	 * The activity that manages the SoftwareElement or SoftwareFeature.
	 */
	public void setAction(CIMObjectPath action)
			throws IllegalArgumentException;
	/**
	 * The activity side, which may manage either a SoftwareElement or a SoftwareFeature.
	 */
	public CIMObjectPath getAction();
}
