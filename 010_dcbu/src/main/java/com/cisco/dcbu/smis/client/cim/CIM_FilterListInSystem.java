package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Both ends are object paths. The association carries no data besides the system reference and the
 * filter list reference.
 */
public interface CIM_FilterListInSystem extends CIMBaseInterface {
   // The FilterListInSystem object represents the association between CIM_System and CIM_FilterList
   String getClassVersion();
   String[] getKeyPropertyNames();

   // The System's filter list 
   void setGroupComponent(CIMObjectPath GroupComponent) throws IllegalArgumentException;
   CIMObjectPath getGroupComponent();
   // The filter list that is associated with the system. 
   void setPartComponent(CIMObjectPath PartComponent) throws IllegalArgumentException;
   CIMObjectPath getPartComponent();
}
