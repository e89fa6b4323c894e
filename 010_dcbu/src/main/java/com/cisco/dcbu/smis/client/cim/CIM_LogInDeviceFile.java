/*
 * Models a two-ended CIM association in which Antecedent and Dependent are each stored as a
 * CIMObjectPath naming an instance on the server, read and written through getter and setter
 * pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LogInDeviceFile extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public void setAntecedent(CIMObjectPath Antecedent)
      throws IllegalArgumentException;
    
    public CIMObjectPath getAntecedent();
    
    public void setDependent(CIMObjectPath Dependent)
      throws IllegalArgumentException;
    
    public CIMObjectPath getDependent();
}
