/*
 * Reuses the layout, children and bitmap of Card_20000001, and only reports type 20000003.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Fabric extender card.
 */

public class Card_20000003 extends Card_20000001
{
    public int getCardType()
    {
    	Object o = getParent();
    	if (o instanceof Chassis) {
    		((Chassis)o).getCardTypes();
    	}
		return 20000003;
    }
}
