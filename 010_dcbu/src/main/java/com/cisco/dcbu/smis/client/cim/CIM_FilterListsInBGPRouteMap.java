package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This association holds only two CIMObjectPath references and no descriptive properties.
 */
public interface CIM_FilterListsInBGPRouteMap extends CIMBaseInterface {
   // This association is used to identify the referenced instance of the FilterList that this instance of BGPRouteMap has applied.
   String getClassVersion();
   String[] getKeyPropertyNames();

   void setAntecedent(CIMObjectPath Antecedent) throws IllegalArgumentException;
   CIMObjectPath getAntecedent();
   void setDependent(CIMObjectPath Dependent) throws IllegalArgumentException;
   CIMObjectPath getDependent();
}
