package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Both ends are object paths. The association holds nothing beyond the filter reference and the
 * BGP attribute reference.
 */
public interface CIM_FilteredBGPAttributes extends CIMBaseInterface {
   // The FilteredBGPAttributes object represents the association between BGPRouteMap and EntryAttributes
   String getClassVersion();
   String[] getKeyPropertyNames();

   // Filter used to attach the BGP Attribute. 
   void setGroupComponent(CIMObjectPath GroupComponent) throws IllegalArgumentException;
   CIMObjectPath getGroupComponent();
   // The BGP Attribute that is associated with filter
   void setPartComponent(CIMObjectPath PartComponent) throws IllegalArgumentException;
   CIMObjectPath getPartComponent();
}
