/*
 * Draws an unsupported satellite card, using the 10-slot bitmap when the parent chassis's core
 * switch class is Chassis_10.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

@SuppressWarnings("restriction")

public class UnsupportedSatCard_Abstract
    extends Card
{
	public String getBitmap() {
		return ((Chassis_Sat_Abstract)getParent()).getCoreSwitchClass() == Chassis_10.class ? 
				"unsupportedcard-sat-10slot.gif" : "unsupportedcard-sat.gif"; 
	}
}
