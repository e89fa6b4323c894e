/*
 * An N5KDmSystem whose getRoot returns the class object Chassis_C5648_Container, not an instance
 * of it.
 */
package com.cisco.dcbu.portland.dmdb;

import com.cisco.dcbu.portland.dmdb.elements.Chassis_C5648_Container;

public class SystemC5648 extends N5KDmSystem{
	  public SystemC5648(){
	  }
	  public Class getRoot(){
	    return Chassis_C5648_Container.class;
	  }
}
