package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * Represents a card of type 22 in a DMM element hierarchy.
 */
public class Card_22 extends FCCard {

    private static final int OFFSET_X = 30;

    /**
     * Specifies the names of the classes which represent child elements which can be contained in a Card_22 element.
     */
    private static final Class[] CHILDREN = {
	CardStatusLED.class,
	Port.class,
	IPSEthPort.class,
    };

    /**
     * 14 Fibre Channel ports at y 30 in groups of 4, 5 and 5.
     */
    static final int[][] FC_PORT_POS = {
        { 70, 30 }, { 87, 30 }, { 104,30}, {  121,30},	 
	{ 155, 30 }, { 172, 30 }, { 189, 30 }, { 206, 30 }, { 223,30},
	{ 256, 30 }, { 273, 30 }, { 290, 30 }, { 307,30}, { 326,30}	
    };

    /**
     * Two IPS Ethernet ports in a higher row at y 17.
     */
    static final int[][] ETH_PORT_POS = {
        { 348, 17 }, { 380, 17 }
    };
    
    /**
     * Returns the position of the given class. Cards may contain the following children: Led, Port and IPSEthPort.
     *
     * @param child The Class of the child in question.
     *
     * @return The array of positions of the given class.
     */
	@Override
    public int[][] getChildPos(Class child) {
	// Anything other than Port or IPSEthPort, i.e. the status LED, gets the inherited LED table.
	if (child == Port.class)
	    return FC_PORT_POS;
	else if(child == IPSEthPort.class)
	    return ETH_PORT_POS;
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

    /*
     * Override so that we return correct index for Ethernet interface
     */
     @Override
    public int[] getChildIndex(Class child, int index) {
     	if(child == IPSEthPort.class) {
     	    int[] ifIndex = new int[1];
     	    // Example: entity index 23 gives card 2. Entity indexes below 22 give a card below 1
     	    // and a negative shift term.
     	    int card = getIndex()[0] - 21; // card number derived from the physical entity index
     	    // Card number sits from bit 19 up and the port index from bit 12. Example: card 2,
     	    // index 1 gives 0x2000000 + 0x80000 + 0x1000 = 0x2081000. An index of 128 or more
     	    // reaches into the card bits.
     	    ifIndex[0] = 0x2000000 + ((card - 1) << 19) + (index << 12);
     	    return ifIndex;
	}	
     	// Every other child class, Port included, gets null.
     	return null;
     }

    /**
     * Returns the tool tip text for this element.
     *
     * @return The tool tip text.
     */
	@Override
    public String getToolTipText() {
	// The status is captured when the text is first built. It is rebuilt only once _toolTipText is
	// null again.
	if (_toolTipText == null)
	    _toolTipText = FRUConstants.getCardTypeName(22) + ". Status: "
		    + getStatus();
	return _toolTipText;
    }
    
    @Override
    public String getBitmap() {
	return "card-3.gif";
    }
}
