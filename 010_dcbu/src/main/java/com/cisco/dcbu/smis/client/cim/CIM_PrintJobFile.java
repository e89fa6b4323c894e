package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Interface for CIM_PrintJobFile class/instance.
 * 
 */
public interface CIM_PrintJobFile extends CIMBaseInterface {
  
  /**
   * Get the version number of this class.
   * smis.mof Qualifier.
   *
   */
  public String getClassVersion();
  
  /**
   * Get name of Key properties for this class.
   */
  public String[] getKeyPropertyNames();
  
  /**
   * (Inherited from Component) 1001
   *
   */
  void setGroupComponent(CIMObjectPath newInst) throws IllegalArgumentException;
  
  /**
   * Object path of the containing end of this component association.
   */
  public CIMObjectPath getGroupComponent();
  
  /**
   * (Inherited from Component) 1002
   *
   */
  void setPartComponent(CIMObjectPath newInst) throws IllegalArgumentException;
  
  /**
   * Object path of the contained end; with getGroupComponent it fixes the association instance.
   */
  public CIMObjectPath getPartComponent();
  
  
}
