package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Container whose core switch is built as a Chassis_9_N7K, not as Chassis_9.
 */
public class Chassis_9_Container extends Chassis_Container {
	public Class getCoreSwitchClass() {
		return Chassis_9_N7K.class;
	}
}
