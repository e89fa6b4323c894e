/*
 * Represents an association with an antecedent end and a dependent end, each a CIMObjectPath set
 * and read on its own, plus the class version and the key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_NotaryVerifiesBiometric extends CIMBaseInterface{
	public  String getClassVersion();
    
    public  String[] getKeyPropertyNames();

    public  void setAntecedent( final CIMObjectPath antecedent ) throws IllegalArgumentException;
    public  CIMObjectPath getAntecedent();

    public  void setDependent( final CIMObjectPath dependent ) throws IllegalArgumentException;
    public  CIMObjectPath getDependent();

}
