/*
 * Card_31 variant with 24 ports in a single row, plus a rate-mode menu entry and its own
 * oversubscription arguments, tooltip and image. The menu and tooltip are each built once and
 * cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

public class Card_46 extends Card_31
{
    private static final int HI_Y = 22;
    private static final int LO_Y = 33;
    private static final int OFFSET_X = 30;

    /**
     * All 24 ports share one row at y 22; x starts at 31 and steps by 17 or 18, ending at 429.
     */
    private static final int[][] PORT_POS = { { 31,  HI_Y }, { 48,  HI_Y }, { 65,  HI_Y }, 
					      { 83,  HI_Y }, { 100, HI_Y }, { 117, HI_Y }, 
					      { 135, HI_Y }, { 153, HI_Y }, { 171, HI_Y },
					      { 189, HI_Y }, { 207, HI_Y }, { 225, HI_Y }, 
					      { 242, HI_Y }, { 259, HI_Y }, { 276, HI_Y }, 
					      { 293, HI_Y }, { 310, HI_Y }, { 327, HI_Y }, 
					      { 344, HI_Y }, { 361, HI_Y }, { 378, HI_Y }, 
					      { 395, HI_Y }, { 412, HI_Y }, { 429, HI_Y }}; 

    
    public int[][] getChildPos( Class child )
    {
	if ( child == Port.class )
	    return PORT_POS;
	
	// Any other child, the status LED included, gets CARD_STATUS_LED_POS.
	return CARD_STATUS_LED_POS;
    }
    
    public JPopupMenu getMenu()
    {
	if (_Menu != null)
	    return _Menu;
	
	_Menu = super.getMenu();
	
	String[][] menuItems = 
	    {
		{RateModeConfig.MENU_LABEL, "rateModeConfigAction"}
	    };
	
	// Appended after the inherited items, and only on the first call because of the _Menu cache.
	addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
	return _Menu;
    }
    
    public void checkOversubscriptionAction(PhysicalElement[] selected)
    {
		checkOversubscriptionAction(selected, 1, 24, 3);
    }
    
    public void rateModeConfigAction(PhysicalElement[] selected)
    {
	    // The third argument is 2 here, against 0 in Card_42 and 1 in Card_43; the slot index less
	    // 21 maps index 22 to 1.
	    rateModeConfigAction(selected, getIndex()[0]-21, 2, FRUConstants.getCardTypeName(46));
    }
    
    public String getToolTipText()
    {
        if (_toolTipText == null)
        	_toolTipText = FRUConstants.getCardTypeName(46) + ". Status: " + getStatus();
        
    return _toolTipText;
    }
    
    public String getBitmap() {
	return "card-3.gif";
    }
}
