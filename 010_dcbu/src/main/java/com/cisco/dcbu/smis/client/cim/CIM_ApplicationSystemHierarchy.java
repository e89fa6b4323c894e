/*
 * Declares a whole-part association whose two CIMObjectPath ends are GroupComponent and
 * PartComponent, each with a getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public abstract interface CIM_ApplicationSystemHierarchy
  extends CIMBaseInterface
{
  public abstract String getClassVersion();
  
  public abstract String[] getKeyPropertyNames();
  
  public abstract void setGroupComponent(CIMObjectPath groupComponent)
    throws IllegalArgumentException;
  
  public abstract CIMObjectPath getGroupComponent();
  
  public abstract void setPartComponent(CIMObjectPath partComponent)
    throws IllegalArgumentException;
  
  public abstract CIMObjectPath getPartComponent();
}
