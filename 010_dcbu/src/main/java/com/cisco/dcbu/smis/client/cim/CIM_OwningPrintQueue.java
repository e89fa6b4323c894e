/*
 * Declares accessors for a CIM association between two instances, referenced by object path, which
 * also carries a queue position.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;

public interface CIM_OwningPrintQueue extends CIMBaseInterface {
   public String getClassVersion();
   public String[] getKeyPropertyNames();

   public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException ;
   public CIMObjectPath getAntecedent();

   public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException ;
   public CIMObjectPath getDependent();

   /**
    * UnsignedInteger32 from javax.cim holds 0 to 4294967295. That upper bound is too large for a
    * Java int, which is why this wrapper type is used.
    */
   public void setQueuePosition(UnsignedInteger32 queuePosition) throws IllegalArgumentException ;
   public UnsignedInteger32 getQueuePosition();

}
