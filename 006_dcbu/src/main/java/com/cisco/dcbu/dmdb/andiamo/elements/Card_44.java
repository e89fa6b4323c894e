/*
 * Describes a card with a status LED and sixteen IPS Ethernet ports, extending Card directly and
 * reusing its shared LED position.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_44 extends Card
{
    private static final int OFFSET_X = 30;
    private static final Class[] CHILDREN = {CardStatusLED.class, IPSEthPort.class};
    /**
     * Each pair sits high (12) then low (34), with x stepping by 36 from 88 to 196, then jumping
     * 72 to 268 before resuming up to 376.
     */
    private static final int[][] PORT_POS = {{88, 12}, {88, 34}, {124, 12}, {124, 34}, {160, 12}, 
					     {160, 34}, {196, 12}, {196, 34}, {268, 12},
					     {268, 34}, {304, 12}, {304, 34}, {340, 12}, 
					     {340, 34}, {376, 12}, {376, 34}};
    
    public int[][] getChildPos(Class child)
    {
	
	if (child == IPSEthPort.class)
	    return PORT_POS;
	
	// Any other child, the status LED included, gets Card's shared position.
	return Card.CARD_STATUS_LED_POS;
    }
    
    public Class[] getChildren()
    {
	return CHILDREN;
    }
    
    public String getToolTipText()
    {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(44) + ". Status: " + getStatus();
        
        return _toolTipText;
    }
    
    public String getBitmap() {
	return "card-3.gif";
    }
}
