/*
 * Declares an association whose Antecedent and Dependent ends are CIMObjectPath references, with
 * accessors that mirror the other two applies-to interfaces exactly.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface SNIA_FSQuotaAppliesToPrincipal extends CIMBaseInterface {  

    String getClassVersion();  
      
    String[] getKeyPropertyNames();  
      
    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;  
    CIMObjectPath getAntecedent();  
      
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;  
    CIMObjectPath getDependent();  
}
