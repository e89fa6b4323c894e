/*
 * Device system for one chassis layout, whose root is Chassis_Norcal72_Container.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Norcal72_Container;

public class SystemNorcal72 extends N5KDmSystem{

	  public SystemNorcal72(){
	  }

	  public Class getRoot(){
	    return Chassis_Norcal72_Container.class;
	  }
	  	  
}
