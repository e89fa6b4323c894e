package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_SoftwareFeatureServiceImplementation is a base association for software
 * features to specify their implementation makeup.
 */

public interface CIM_SoftwareFeatureServiceImplementation extends
		CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/**
	 * The key properties for this class are: Antecedent and Dependent.
	 */
	public String[] getKeyPropertyNames();

	/** The Service. */
	public void setAntecedent(CIMObjectPath antecedent)
			throws IllegalArgumentException;
	/**
	 * The service side. Together with getDependent it forms the key of this association.
	 */
	public CIMObjectPath getAntecedent();

	/**
	 * The SoftwareFeature that either provides the service or is dependent on
	 * the existence of the Service.
	 */
	public void setDependent(CIMObjectPath dependent)
			throws IllegalArgumentException;
	/**
	 * The feature may either provide the service or depend on it. This association does not tell
	 * the two apart.
	 */
	public CIMObjectPath getDependent();
}
