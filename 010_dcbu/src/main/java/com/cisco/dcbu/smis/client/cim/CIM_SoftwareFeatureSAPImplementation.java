package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_SoftwareFeatureSAPImplementation is a base association for software
 * features to indicate when a software SAP is the implementation for a given
 * software feature.
 */

public interface CIM_SoftwareFeatureSAPImplementation extends CIMBaseInterface {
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
	 * The SoftwareFeature that either provides the service or is dependent on
	 * the existence of the Service.
	 */
	public void setDependent(CIMObjectPath dependent)
			throws IllegalArgumentException;
	/**
	 * The feature may either be implemented by the access point or depend on it. This association
	 * alone does not say which.
	 */
	public CIMObjectPath getDependent();
}
