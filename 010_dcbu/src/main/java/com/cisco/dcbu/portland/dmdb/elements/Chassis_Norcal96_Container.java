package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Binds this container to the nine-slot chassis class.
 */
public class Chassis_Norcal96_Container extends Chassis_N5K_Container {
	public Class getCoreSwitchClass() {
		return Chassis_Norcal96.class;
	}
}
