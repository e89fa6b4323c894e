package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

/**
 * Card with 18 FC ports, 4 Ethernet ports and a status LED. Card_41 reuses its port tables.
 */
public final class Card_39 extends FCCard {
    private static final Class[] CHILDREN = { CardStatusLED.class, Port.class, EthPort.class };
    private static final int     HI_FC    = 30;
    /**
     * The Ethernet row sits 14 px above the FC row, at y = 16.
     */
    private static final int     HI_ETH   = HI_FC - 14;

    /**
     * Hides the inherited LED position with this card's own value.
     */
    static final int[][] CARD_STATUS_LED_POS = { { 3, 33 } };
    /**
     * FC ports are 16 px apart, with 2 extra px after every sixth port (93 to 111, 191 to 209).
     */
    static final int[][] FC_PORT_POS         = {
            // unit 1
            { 13, HI_FC },
            // unit 2
            { 29, HI_FC },
            // unit 3
            { 45, HI_FC },
            // unit 4
            { 61, HI_FC },
            // unit 5
            { 77, HI_FC },
            // unit 6
            { 93, HI_FC },
            // unit 7
            { 111, HI_FC },
            // unit 8
            { 127, HI_FC },
            // unit 9
            { 143, HI_FC },
            // unit 10
            { 159, HI_FC },
            // unit 11
            { 175, HI_FC },
            // unit 12
            { 191, HI_FC },
            // unit 13
            { 209, HI_FC },
            // unit 14
            { 225, HI_FC },
            // unit 15
            { 241, HI_FC },
            // unit 16
            { 257, HI_FC },
            // unit 17
            { 273, HI_FC },
            // unit 18
            { 289, HI_FC }, };
    /**
     * Package-visible so Card_41 can read it. Editing either table moves the ports on both cards.
     */
    static final int[][] ETH_PORT_POS        = {
            // unit 19
            { 307, HI_ETH },
            // unit 20
            { 330, HI_ETH },
            // unit 21
            { 353, HI_ETH },
            // unit 22
            { 376, HI_ETH }, };

    /**
     * Return the coordinates of each instance of "type" that is a possible
     * child of this element.
     * 
     * @param cls
     *           The child type
     * @return int[][]
     */
    public int[][] getChildPos(Class cls) {
        if (cls == Port.class)
            return FC_PORT_POS;
        if (cls == EthPort.class)
            return ETH_PORT_POS;
        return CARD_STATUS_LED_POS;
    }

    /**
     * Return the possible children of this element
     * 
     * @return Class[]
     */
    public Class[] getChildren() {
        return CHILDREN;
    }

    /**
     * Return the ifindex of each system-child instance of "type" that is a
     * possible child of this element, or null if the child is not an
     * ethernet port.
     * 
     * @param cls
     *           The system-child type
     * @param arrayPos
     *           The index into the array returned by getInstancePos()
     * @return int[]
     */
    public int[] getChildIndex(Class cls, int arrayPos) {
        // arrayPos indexes ETH_PORT_POS, so it ranges from 0 to 3. Every other type gets null.
        if (cls == EthPort.class) {
            int[] ifIndex = new int[1];

            // Build the ethernet port ifIndex from the card slot and port
            // position.
            int card = getIndex()[0] - 21;
            // Example: index[0] = 23 and arrayPos = 2 give 33554432 + (1 << 19) + (2 << 12) =
            // 33554432 + 524288 + 8192 = 34086912.
            ifIndex[0] = 33554432 + ((card - 1) << 19) + (arrayPos << 12);

            return ifIndex;
        } else
            return null;
    }

    /**
     * Return the menu for this element.
     * 
     * @return JPopupMenu
     */
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.getMenu();
            final String[][] menuItems = { { "Check Oversubscription...", "checkOversubscriptionAction" },
                    { "Show Port Resources...", "ShowPortResourcesAction" }, };
            addMenuItems(_Menu, menuItems, this, 3);
        }
        return _Menu;
    }

    /**
     * Determine and display oversubscription for the ports on this card.
     */
    public void checkOversubscriptionAction(PhysicalElement[] selected) {
        // Card_41 passes the same values for the same port layout, so keep the two in step.
        checkOversubscriptionAction(selected, 1, 18, 6);
    }

    /**
     * Returns the text to display for this PhysicalElement when the mouse
     * hovers over it.
     * 
     * @return String
     */
    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(39) + ". Status: " + getStatus();
        return _toolTipText;
    }

    /**
     * Return the name of the bitmap used to draw this element.
     * 
     * @return String
     */
    public String getBitmap() {
        return "card-39.gif";
    }

} // End of Card_39 class
