/*
 * Declares accessors for two CIMObjectPath references, Antecedent and Dependent. No other property
 * or operation is declared beyond what CIMBaseInterface brings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementAsUser extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();
    
    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
}
