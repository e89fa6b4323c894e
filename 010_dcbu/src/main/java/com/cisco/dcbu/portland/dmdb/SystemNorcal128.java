package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Norcal128_Container;

/**
 * Manages Java classes, and methods therefore, specific to Norcal (N5K) system.
 * 
 * @see N5KDmSystem
 * 
 */
public class SystemNorcal128 extends N5KDmSystem
{
  public SystemNorcal128()
  {
  }

  /**
   * The root chassis container class that the physical view is built from for this system.
   */
  public Class getRoot()
  {
    return Chassis_Norcal128_Container.class;
  }  
}
