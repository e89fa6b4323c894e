package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Both ends are CIMObjectPath references, not loaded instances. The association exposes no
 * property besides these two.
 */
public interface CIM_FilterEntryInSystem extends CIMBaseInterface {
   // The FilterEntryInSystem object represents the association between CIM_System and CIM_FilterEntry
   String getClassVersion();
   String[] getKeyPropertyNames();

   // The System's filter entries. 
   void setGroupComponent(CIMObjectPath GroupComponent) throws IllegalArgumentException;
   CIMObjectPath getGroupComponent();
   // The system filter entries that are part of the System. 
   void setPartComponent(CIMObjectPath PartComponent) throws IllegalArgumentException;
   CIMObjectPath getPartComponent();
}
