/*
 * Associates two objects by reference, with Antecedent and Dependent held as CIMObjectPath values,
 * and adds a StartingOffset property that belongs to the link itself rather than to either end.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public interface CIM_LogInStorage extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public void setAntecedent(CIMObjectPath Antecedent)
      throws IllegalArgumentException;
    
    public CIMObjectPath getAntecedent();
    
    public void setDependent(CIMObjectPath Dependent)
      throws IllegalArgumentException;
    
    public CIMObjectPath getDependent();
    
    /**
     * StartingOffset is an UnsignedInteger64, so offsets up to 18446744073709551615 can be
     * represented.
     */
    public void setStartingOffset(UnsignedInteger64 StartingOffset)
      throws IllegalArgumentException;
    
    public UnsignedInteger64 getStartingOffset();
}
