/*
 * Keeps Card_20000009's port layout and differs only in reporting type 20000014 and in its two
 * bitmap names.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000014 extends Card_20000009 {
    public int getCardType() {
	return 20000014;
    }

    
    @Override
    public String getBitmap() {
    	return ((Chassis_Sat_Abstract) getParent()).getCoreSwitchClass() == Chassis_10.class ? "card-sat-1211-sup-10slot.gif"
		: "card-sat-1211-sup.gif";
    }
}
