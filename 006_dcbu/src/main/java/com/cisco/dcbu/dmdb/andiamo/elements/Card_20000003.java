/*
 * Reuses Card_20000001's port layout and reports type 20000003. Its bitmap switches to a 10-slot
 * image for a Chassis_10 core switch.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000003 extends Card_20000001 {

    public int getCardType() {
	Object o = getParent();
	if (o instanceof Chassis) {
		((Chassis) o).getCardTypes();
	}
	return 20000003;
    }

    
    
    @Override
    public String getBitmap() {
    	// Casts without a type check, so the parent must be a Chassis_Sat_Abstract.
    	return ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class ? "card-sat-914-sup-10slot.gif"
		: "card-sat-914-sup.gif";
    }
}
