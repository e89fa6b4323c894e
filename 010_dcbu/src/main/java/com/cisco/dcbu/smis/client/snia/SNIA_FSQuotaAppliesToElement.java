/*
 * Declares an association whose two ends, Antecedent and Dependent, are each a CIMObjectPath
 * naming another instance rather than holding its data.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface SNIA_FSQuotaAppliesToElement extends CIMBaseInterface {  

    String getClassVersion();  
      
    String[] getKeyPropertyNames();  
      
    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;  
    CIMObjectPath getAntecedent();  
      
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;  
    CIMObjectPath getDependent();  
}
