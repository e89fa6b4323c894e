/*
 * Returns Chassis_C5624 as the core switch class for this N5K container.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Chassis_C5624_Container extends Chassis_N5K_Container
{
	public Class getCoreSwitchClass()
	{
		return Chassis_C5624.class;
	}

}
