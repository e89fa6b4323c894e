/*
 * Describes card 10000005, whose only children are Ethernet ports in two rows and three X groups;
 * it shows a bold name tooltip and is drawn from card-eugene-sup.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_10000005 extends OregonFCCard {
    private static final Class[] CHILDREN = {OregonEthPort.class};

    final static int X_OFFSET = 21;

    final static int Y_OFFSET = 17;

    final static int[] PORT_X_POS = {11, -1, -1, -1, 139, -1, -1, -1, 266, -1};

    final static int[] PORT_Y_POS = {23, -1, 97, -1};

    final static int[][] ETH_PORT_POS = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET,
        true);

    public int[][] getChildPos(Class pChild) {
        // OregonEthPort is the only child class, so every request gets the Ethernet positions.
        return ETH_PORT_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public int getCardType() {
        return 10000005;
    }

    /**
     * method getHTMLToolTipText
     * 
     * @return returns the html tooltip text to display for the card
     * 
     */
    public String getHTMLToolTipText() {
        // Wraps getNameForTooltip() in bold HTML, giving <html><b>name</b></html>; the buffer
        // grows past 32 characters if the name is long.
        StringBuffer sb = new StringBuffer(32);
        sb.append("<html>");
        sb.append("<b>");
        sb.append(getNameForTooltip());
        sb.append("</b>");
        sb.append("</html>");
        return sb.toString();
    }

    public String getBitmap() {
        return "card-eugene-sup.gif";
    }
}
