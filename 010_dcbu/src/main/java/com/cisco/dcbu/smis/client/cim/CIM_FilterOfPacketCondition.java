package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Both ends are object paths. This interface exposes nothing besides the filter reference and the
 * packet condition reference.
 */
public interface CIM_FilterOfPacketCondition extends CIMBaseInterface {
   // The FilterOfPacketCondition object represents association between PacketCondition and FilterEntryBase
   String getClassVersion();
   String[] getKeyPropertyNames();

   // The filter that is associated to packet condition. 
   void setAntecedent(CIMObjectPath Antecedent) throws IllegalArgumentException;
   CIMObjectPath getAntecedent();
   // The packet condition that is part of the filter. 
   void setDependent(CIMObjectPath Dependent) throws IllegalArgumentException;
   CIMObjectPath getDependent();
}
