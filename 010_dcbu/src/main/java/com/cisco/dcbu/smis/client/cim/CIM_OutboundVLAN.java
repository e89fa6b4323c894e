/*
 * Declares accessors for a CIM association that links two instances by object path and carries a
 * Tagged flag.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_OutboundVLAN extends CIMBaseInterface {
   public String getClassVersion();
   public String[] getKeyPropertyNames();

   public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException ;
   public CIMObjectPath getAntecedent();

   public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException ;
   public CIMObjectPath getDependent();

   /**
    * Uses the Boolean wrapper rather than boolean, so the type can hold null as well as true or
    * false.
    */
   public void setTagged(Boolean tagged) throws IllegalArgumentException ;
   public Boolean getTagged();

}
