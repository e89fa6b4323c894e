/*
 * Device system for one chassis layout, whose root is Chassis_Norcal96_Container.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_Norcal96_Container;

public class SystemNorcal96 extends N5KDmSystem{

	  public SystemNorcal96(){
	  }

	  public Class getRoot(){
	    return Chassis_Norcal96_Container.class;
	  }
	  
}
