/*
 * Declares an association contract whose Antecedent and Dependent ends are held as CIMObjectPath
 * references to other instances, not as embedded objects.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_KDCIssuesKerberosTicket extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();

	void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();

	void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();

}
