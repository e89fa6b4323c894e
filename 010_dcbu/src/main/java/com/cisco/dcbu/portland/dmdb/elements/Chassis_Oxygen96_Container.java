/*
 * Returns Chassis_Oxygen96 as the core switch class for this N5K container.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Chassis_Oxygen96_Container extends Chassis_N5K_Container
{
	public Class getCoreSwitchClass()
	{
		return Chassis_Oxygen96.class;
	}
}
