package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Associates an IPsec policy with an endpoint.
 */
public interface CIM_IPsecPolicyForEndpoint 
	extends CIMBaseInterface {

	/** 
	 * Get the class version
	 *
	 * @return version 
	 */
	public String getClassVersion();

	/** 
	 * Get the key properties names
	 *
	 * @return array of key property names 
	 */
	public String[] getKeyPropertyNames();

	/**
	 * Both ends of this association are object paths, not instances. Reading the properties of
	 * either end needs a separate lookup.
	 */
	public void setAntecedent(CIMObjectPath antecedent) throws java.lang.IllegalArgumentException;

	public CIMObjectPath getAntecedent();

	public void setDependent(CIMObjectPath dependent) throws java.lang.IllegalArgumentException;

	public CIMObjectPath getDependent();

}
