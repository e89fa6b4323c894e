/*
 * Models a CIM association whose two ends, Antecedent and Dependent, are CIMObjectPath references
 * to instances on the server rather than the instances themselves.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LogInDataFile extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public void setAntecedent(CIMObjectPath Antecedent)
      throws IllegalArgumentException;
    
    public CIMObjectPath getAntecedent();
    
    public void setDependent(CIMObjectPath Dependent)
      throws IllegalArgumentException;
    
    public CIMObjectPath getDependent();
}
