/*
 * Declares accessors for a CIM association between two instances, each referenced by a
 * CIMObjectPath rather than held as an object. Both ends can be set and read.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_OwningCollectionElement extends CIMBaseInterface {
   public String getClassVersion();
   public String[] getKeyPropertyNames();

   public void setOwningElement(CIMObjectPath owningElement) throws IllegalArgumentException ;
   public CIMObjectPath getOwningElement();

   public void setOwnedElement(CIMObjectPath ownedElement) throws IllegalArgumentException ;
   public CIMObjectPath getOwnedElement();

}
