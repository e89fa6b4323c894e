/*
 * Links two instances by object path as Antecedent and Dependent; it has the same member names and
 * types as CIM_ServiceAccessBySAP.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ServiceSAPDependency extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
}
