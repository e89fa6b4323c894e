/*
 * Describes card 20000001, which holds SatEthPort and SatUplinkPort children. It places the
 * Ethernet ports in four X groups and the uplinks after them on the same row, shows a bold name
 * tooltip, offers no popup menu and is drawn from card-fex-sup.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;

import javax.swing.JPopupMenu;

public class Card_20000001 extends OregonFCCard
{
    static final Class[] CHILDREN = {SatEthPort.class, SatUplinkPort.class};

    final static int X_OFFSET = 21;

    final static int Y_OFFSET = 17;

    /**
     * Four group starts spaced 135 px apart, at 5, 140, 275 and 410.
     */
    final static int[] ETH_PORT_X_POS = { 5, -1, -1, -1, -1, -1, 
                                        140, -1, -1, -1, -1, -1, 
                                        275, -1, -1, -1, -1, -1, 
                                        410, -1, -1, -1, -1, -1 };
    
    final static int[] UPLINK_PORT_X_POS ={ 555, -1};

    final static int[] PORT_Y_POS = { 22, -1 };

    final static int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    final static int[][] UPLINK_PORT_POS = buildPortPos(UPLINK_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    final static int[][] CARD_STATUS_LED_POS = {{ 96, 44 } };
    
    
    public int[][] getChildPos(Class child) {
        // Only SatEthPort is tested, so every other class, including SatUplinkPort, gets the
        // uplink positions.
        if (child == SatEthPort.class)
            return ETH_PORT_POS;
        else
            return UPLINK_PORT_POS;
    }
     
    public Class[] getChildren() {
        return CHILDREN;
    }
    
    public int getCardType()
    {
        return 20000001;
    }
    
    public String getHTMLToolTipText()
    {
        // Builds <html><b>name</b></html> from getNameForTooltip().
        StringBuffer sb = new StringBuffer(32);
        sb.append("<html>").append("<b>");
        sb.append(getNameForTooltip()).append("</b>")
            .append("</html>");
        return sb.toString();
    }

    /** 
     * method getMenu
     * 
     * @return null, the FEX card has no popup menu
     *
     */
    public JPopupMenu getMenu()
    {
        return null;
    }
    
    public String getBitmap()
    {
        return "card-fex-sup.gif";
    }
}
