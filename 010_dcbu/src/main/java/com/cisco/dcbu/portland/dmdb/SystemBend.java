/*
 * Device system for one chassis layout, whose root is Chassis_Bend_Container.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Bend_Container;

public class SystemBend extends N5KDmSystem{
  
	  public SystemBend(){
	  }

	  public Class getRoot(){
	    return Chassis_Bend_Container.class;
	  }
	  
}
