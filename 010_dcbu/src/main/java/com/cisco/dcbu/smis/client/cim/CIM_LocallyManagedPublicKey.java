/*
 * Models a CIM association between two objects, holding the Antecedent and Dependent ends as
 * CIMObjectPath values that point at the related instances on the server.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LocallyManagedPublicKey extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public void setAntecedent(CIMObjectPath Antecedent)
      throws IllegalArgumentException;
    
    public CIMObjectPath getAntecedent();
    
    public void setDependent(CIMObjectPath Dependent)
      throws IllegalArgumentException;
    
    public CIMObjectPath getDependent();
}
