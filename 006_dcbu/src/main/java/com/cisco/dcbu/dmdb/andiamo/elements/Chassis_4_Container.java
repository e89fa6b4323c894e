package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Chassis_4_Container is a chassis container for Cisco chassisId 4 N7K.
 *
 */
public class Chassis_4_Container extends Chassis_Container {

	/**
	 * This container always builds a Chassis_4_N7K as its core switch.
	 */
	public Class getCoreSwitchClass() {
		return Chassis_4_N7K.class;
	}

}
