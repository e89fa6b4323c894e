/*
 * Declares an association of two CIMObjectPath ends, Antecedent and Dependent, using the same
 * accessor shape as the element and principal variants.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface SNIA_FSQuotaAppliesToTree extends CIMBaseInterface {  

    String getClassVersion();  
      
    String[] getKeyPropertyNames();  
      
    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;  
    CIMObjectPath getAntecedent();  
      
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;  
    CIMObjectPath getDependent();  
}
