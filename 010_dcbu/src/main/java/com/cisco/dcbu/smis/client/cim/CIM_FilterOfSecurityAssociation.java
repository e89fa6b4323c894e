package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Both ends are CIMObjectPath references. The association adds no properties of its own beyond the
 * filter and the security association.
 */
public interface CIM_FilterOfSecurityAssociation extends CIMBaseInterface {
   // The FilterOfSecurityAssociation object represents association between Security Association object and FilterEntryBase class.
   String getClassVersion();
   String[] getKeyPropertyNames();

   // The filter that is associated to security association. 
   void setAntecedent(CIMObjectPath Antecedent) throws IllegalArgumentException;
   CIMObjectPath getAntecedent();
   // The  security association that is part of the filter. 
   void setDependent(CIMObjectPath Dependent) throws IllegalArgumentException;
   CIMObjectPath getDependent();
}
