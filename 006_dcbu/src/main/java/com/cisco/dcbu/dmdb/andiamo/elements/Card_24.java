package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * Represents a card of type 24 in a DMM element hierarchy.
 */
public final class Card_24 extends Card {

    private static final int OFFSET_X = 30;

    /**
     * Specifies the names of the classes which represent child elements which can be contained in a Card_24 element.
     */
    private static final Class[] CHILDREN = {
	CardStatusLED.class,
	IPSEthPort.class,
    };

    /**
     * Four IPS Ethernet ports in one row at y 19.
     */
    private static final int[][] PORT_POS = {
        { 142, 19 }, { 214, 19 }, { 284, 19 }, { 358, 19 }
    };

    /**
     * Returns the position of the given class. This card may contain the following children: Led and IPSEthPort.
     *
     * @param child The Class of the child in question.
     *
     * @return The array of positions of the given class.
     */
	@Override
    public int[][] getChildPos(Class child) {
	// Any child other than IPSEthPort, i.e. the status LED, uses the inherited LED table.
	if (child == IPSEthPort.class)
	    return PORT_POS;
	else 
	    return CARD_STATUS_LED_POS;
    }

    /**
     * Returns an array of the children specified for this element.
     *
     * @return The array.
     */
	@Override
    public Class[] getChildren() {
	return CHILDREN;
    }

    /**
     * Returns the tool tip text for this element.
     *
     * @return The tool tip text.
     */
	@Override
    public String getToolTipText() {
	// Status is frozen into the cached text until _toolTipText is cleared.
	if (_toolTipText == null)
	    _toolTipText = FRUConstants.getCardTypeName(24) + ". Status: "
		    + getStatus();
	return _toolTipText;
    }
    
    @Override
    public String getBitmap() {
	return "card-3.gif";
    }
}
