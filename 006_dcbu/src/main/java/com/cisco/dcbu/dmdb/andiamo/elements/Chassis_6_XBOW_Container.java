package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Container whose core switch is built as a Chassis_6_XBOW.
 */
public class Chassis_6_XBOW_Container extends Chassis_Container {
	public Class getCoreSwitchClass() {
		return Chassis_6_XBOW.class;
	}
}
