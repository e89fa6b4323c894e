package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Oxygen_Container;

/**
 * Manages Java classes, and methods therefore, specific to Oxygen system.
 * 
 * @see N5KDmSystem
 * 
 */
public class SystemOxygen extends N5KDmSystem
{
	  public SystemOxygen()
	  {
	  }

	  /**
	   * The root chassis container class that the physical view is built from for this system.
	   */
	  public Class getRoot()
	  {
	    return Chassis_Oxygen_Container.class;
	  }  

}
