package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_OSPFServiceConfiguration associates an OSPFService with the
 * OSPFSettings that it uses.
 * <p>
 * CIM_OSPFServiceConfiguration properties:
 * <ul>
 * <li>Antecedent</li>
 * <li>Dependent</li>
 * </ul>
 *
 * CIM_OSPFServiceConfiguration methods:
 * <ul>
 * <li>public String getClassVersion();</li>
 * <li>public String[] getKeyPropertyNames();</li>
 * <li>public void setAntecedent(CIMObjectPath) throws IllegalArgumentException;</li>
 * <li>public CIMObjectPath getAntecedent();</li>
 * <li>public void setDependent(CIMObjectPath) throws IllegalArgumentException;</li>
 * <li>public CIMObjectPath getDependent();</li>
 * </ul>
 */
public interface CIM_OSPFServiceConfiguration extends CIMBaseInterface {
	/**
	 * Returns the version string of the CIM association class.
	 */
	public String getClassVersion();
	/**
	 * Returns the names of the key properties. For this association they are expected to be
	 * Antecedent and Dependent.
	 */
	public String[] getKeyPropertyNames();
	/**
	 * Both ends of the association are CIMObjectPath references to other instances, not embedded
	 * copies of them.
	 */
	public void setAntecedent(CIMObjectPath prop) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath prop) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
}
