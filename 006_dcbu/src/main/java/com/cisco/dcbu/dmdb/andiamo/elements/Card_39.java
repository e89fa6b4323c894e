/*
 * Describes a card with eighteen Port children, four IPSEthPort children and a status LED, each
 * type with its own position table. It also maps each Ethernet child's index to a numeric
 * interface index and adds oversubscription and port-resource items to the inherited menu.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.mds.FRUConstants;

import javax.swing.JPopupMenu;

final
public class Card_39 extends FCCard
{
    private static final int HI_FC    = 30;
    private static final int HI_ETH   = 16;
    private static final int OFFSET_X = 30;

    /**
     * Single row at y 30, 16 pixels apart, with an extra 2-pixel step after every six ports (123
     * to 141, 221 to 239).
     */
    static final
    int[][]
    FC_PORT_POS =
    {
        {  43, HI_FC },
        {  59, HI_FC },
        {  75, HI_FC },
        {  91, HI_FC },

        { 107, HI_FC },
        { 123, HI_FC },
        { 141, HI_FC },
        { 157, HI_FC },

        { 173, HI_FC },
        { 189, HI_FC },
        { 205, HI_FC },
        { 221, HI_FC },

        { 239, HI_FC },
        { 255, HI_FC },
        { 271, HI_FC },
        { 287, HI_FC },

        { 303, HI_FC },
        { 319, HI_FC },
    };

    /**
     * Four ports higher up at y 16, spaced 23 pixels apart.
     */
    static final
    int[][]
    ETH_PORT_POS =
    {
        { 337, HI_ETH },
        { 360, HI_ETH },
        { 383, HI_ETH },
        { 406, HI_ETH },
    };

    public
    int[][]
    getChildPos(Class clazz)
    {
        if (clazz == Port.class) {
            return FC_PORT_POS;
        }
        else
        if (clazz == IPSEthPort.class) {
            return ETH_PORT_POS;
        }

        return CARD_STATUS_LED_POS;
    }

    private static final Class[] CHILDREN = { CardStatusLED.class, Port.class, IPSEthPort.class };
    public Class[] getChildren() { return CHILDREN; }


    public
    int[]
    getChildIndex(Class clazz, int index)
    {
        if (clazz == IPSEthPort.class) {
            int[] ifIndex = new int[1];
            // The card number is the first index component minus 21 and the port number is the
            // child index; e.g. index 22 with port 1 gives (2<<24) + (0<<19) + (1<<12) = 33558528.
            int   card    = getIndex()[0] - 21;
            int   port    = index;
            ifIndex[0] = (2<<24) + (((card-1)<<19) + (port<<12));
            return ifIndex;
        }
        // Any other child class gets null here.
        return null;
    }

    public
    JPopupMenu
    getMenu()
    {
        if (_Menu == null) {
            _Menu = super.getMenu();

            String[][] menuItems = new String[][]
            {
                { "Check Oversubscription...",      "checkOversubscriptionAction" },
                {"Show Port Resources...", "ShowPortResourcesAction"},
            };
            
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }

        return _Menu;
    }

    public
    void
    checkOversubscriptionAction(PhysicalElement[] targetElements)
    {
        // 18 matches the number of entries in FC_PORT_POS.
        checkOversubscriptionAction(targetElements, 1, 18, 6);
    }


    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(39) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() { return "card-3.gif"; }
}
