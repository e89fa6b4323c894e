/*
 * Supplies Chassis_18_XBOW as the core switch class for this container.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_18_XBOW_Container extends Chassis_Container {
	@Override
	public Class getCoreSwitchClass() {
		return Chassis_18_XBOW.class;
	}
}
