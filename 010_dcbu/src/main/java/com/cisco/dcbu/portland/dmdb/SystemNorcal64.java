/*
 * Device system for one chassis layout, whose root is Chassis_Norcal64_Container.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Norcal64_Container;

public class SystemNorcal64 extends N5KDmSystem{

	  public SystemNorcal64(){
	  }

	  public Class getRoot(){
	    return Chassis_Norcal64_Container.class;
	  }
	  
}
