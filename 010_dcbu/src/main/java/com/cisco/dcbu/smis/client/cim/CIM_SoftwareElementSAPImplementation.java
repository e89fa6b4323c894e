package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_SoftwareElementSAPImplementation relates an access point to the
 * SoftwareElement that implements it or depends on it.
 */

public interface CIM_SoftwareElementSAPImplementation extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/**
	 * The key properties for this class are: Antecedent and Dependent.
	 */
	public String[] getKeyPropertyNames();

	/** The Access Point Service. */
	public void setAntecedent(CIMObjectPath antecedent)
			throws IllegalArgumentException;
	/**
	 * The access point side. Together with getDependent it forms the key of this association.
	 */
	public CIMObjectPath getAntecedent();

	/**
	 * The SoftwareElement that either provides the service or is dependent on
	 * the existence of the Service.
	 */
	public void setDependent(CIMObjectPath dependent)
			throws IllegalArgumentException;
	/**
	 * The element may either implement the access point or depend on it. This association alone
	 * does not say which.
	 */
	public CIMObjectPath getDependent();
}
