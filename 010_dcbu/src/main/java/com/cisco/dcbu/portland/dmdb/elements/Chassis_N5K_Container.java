/*
 * Disables a group of chassis by clearing each chassis's drawn version, so the next status
 * response repaints it. It also disables status LEDs, and it names the class used for unsupported
 * switches.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_Container;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;
import com.cisco.dcbu.lib.util.Array;

public abstract class Chassis_N5K_Container extends Chassis_Container {
	public void disable() {
		Array elements = _view.getElements();
		for(int i = elements.size(); i-- > 0;) {
			PhysicalElement			e = (PhysicalElement)elements.elementAt(i);
			// Setting the version to null makes the next setStatus treat any revision as new.
			if( e instanceof Chassis_N5K ) 		((Chassis_N5K)e).setVersion(null);
			else if( e instanceof SystemStatusLED) e.disable();
		}
	}
	protected Class getUnSupportedSwitchClass() {
		return Chassis_Unsupported_Sat.class;
	}
}
