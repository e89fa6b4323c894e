/*
 * Declares a pairing of two instances by CIMObjectPath, GroupComponent and PartComponent, each
 * with a getter and setter; a setter may reject a path through IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProcessOfJob extends CIMBaseInterface
{
  String getClassVersion();
  
  
  String[] getKeyPropertyNames();
  
  void setGroupComponent(CIMObjectPath prop)
    throws IllegalArgumentException;
  
  CIMObjectPath getGroupComponent();
  
  void setPartComponent(CIMObjectPath prop)
    throws IllegalArgumentException;
  
  CIMObjectPath getPartComponent();
}
