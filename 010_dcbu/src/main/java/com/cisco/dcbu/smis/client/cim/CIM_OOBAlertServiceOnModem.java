/*
 * Declares a link between two objects as two CIMObjectPath properties, antecedent and dependent,
 * each with a getter and a void setter, plus read-only class version and key-name accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_OOBAlertServiceOnModem extends CIMBaseInterface
{
	public String getClassVersion();
	
	public String[] getKeyPropertyNames();
	
	public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();	
	
	public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
	public CIMObjectPath getDependent();	
	
}
