/*
 * Device system for one chassis layout, whose root is Chassis_Eugene_Container.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Eugene_Container;

public class SystemEugene extends N5KDmSystem{
  
	  public SystemEugene(){
	  }

	  public Class getRoot(){
	    return Chassis_Eugene_Container.class;
	  }
	  
}
