package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Oxygen96_Container;

/**
 * Manages Java classes, and methods therefore, specific to Oxygen96 system.
 * 
 * @see N5KDmSystem
 * 
 */
public class SystemOxygen96 extends N5KDmSystem
{
	  public SystemOxygen96()
	  {
	  }

	  /**
	   * The root chassis container class that the physical view is built from for this system.
	   */
	  public Class getRoot()
	  {
	    return Chassis_Oxygen96_Container.class;
	  }  

}
