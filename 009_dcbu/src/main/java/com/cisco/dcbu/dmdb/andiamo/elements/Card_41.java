/*
 * Describes a line card with a status LED, FC ports and IP Ethernet ports, placed at the positions
 * Card_39 defines. It adds oversubscription and port-resource menu items. It polls
 * entPhysicalSoftwareRev and paints the version string onto the view's offscreen image.
 * getStatusVar must run before setStatus, because it sets _numCardVars, which tells setStatus
 * where the version var sits in the returned list.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

final public class Card_41 extends FCCard {
    private static final int[][] STATUS_VAR = {MibNode.get("entPhysicalSoftwareRev").getOid()};
    private static final Class[] CHILDREN = { CardStatusLED.class, Port.class, IPSEthPort.class };
    static final int[][] CARD_STATUS_LED_POS = { {3, 33} };
    /**
     * The version last painted, or null before the first paint. It is kept so the old text can be
     * overdrawn before new text is written.
     */
    private String _version;
    /**
     * Number of superclass status vars ahead of the version var in the poll list. It is set only
     * when the per-module port-status feature is on, and is 0 otherwise.
     */
    int _numCardVars;
    public int[][] getChildPos(Class child)
    {
        if (child == Port.class) {
            return Card_39.FC_PORT_POS;
        } else if (child == IPSEthPort.class) {
            return Card_39.ETH_PORT_POS;
        }
        return CARD_STATUS_LED_POS;
    }

    public Class[] getChildren()      { return CHILDREN; }
    
    public JPopupMenu getMenu()
    {
        // The menu is built once on first request and cached in _Menu. Later calls return the same
        // instance.
        if (_Menu == null) {
            _Menu = super.getMenu();

            String[][] menuItems = {
                {"Check Oversubscription...", "checkOversubscriptionAction"},
                {"Show Port Resources...", "ShowPortResourcesAction"}
            };

            // Inserting at the current component count appends the items after everything the
            // superclass menu already holds.
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }

    
    public void checkOversubscriptionAction(PhysicalElement[] selected)
    {
        checkOversubscriptionAction(selected, 1, 18, 6);
    }
    
    public String getToolTipText()
    {
        // The tooltip is built once. The status text is captured at that first call, and later
        // calls reuse it for as long as _toolTipText stays non-null.
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(41) +
                              ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap()
    {
        return "card-3.gif";
    }

    /**
     * Adds the following vars to super class's status
     *		entPhysicalSoftwareRev
     */
    public SnmpVarBind[] getStatusVar()
    {
        // With the feature on, the superclass vars come first and the version var last. For
        // example, 3 card vars give a 4-entry array with the version at index 3.
        if (Card._isSupportPortStatusPerModuleFeature) {
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = super.getStatusVar();

            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];

            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            _numCardVars = cardVars.length;
            return vb;
        }
        // Feature off: only the version var is polled, and _numCardVars is left as it was.
        return buildStatusVar(STATUS_VAR);
    }

    /**
     * Returns the index of the appropriate entPhysicalSoftwareRev var
     */
    public int[] getStatusVarIndex(int[] index)
    {
        // Only the first index component is kept, so {5, 2} becomes {5}.
        int[] cardIndex = {index[0]};
        return cardIndex;
    }

    /**
     *	Displays the version number for the linecard, and any sub-components
     */
    public void setStatus(VarBindList varBindList, int offset,
                          PhysicalView view)
        throws RediscoverException
    {
        if (Card._isSupportPortStatusPerModuleFeature) {
            super.setStatus(varBindList, offset, view);
        }
        // This skips the card vars consumed above, so the offset now points at the version var.
        offset += _numCardVars;
	String version = varBindList.get(offset).getVar().toString();

        // When Discover.setSysVersionFrmSup returns true, nothing is painted and _version is not
        // updated.
        if (Discover.setSysVersionFrmSup(version)) {
            return;
        }
        // If the version is unchanged, the repaint is skipped.
        if (_version != null && version.equals(_version)) {
            return;
        }
	Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();

        // erase old ver
        if (_version != null) {
            // The previous string is redrawn in dark gray (66,66,66) at the same spot to blank it
            // before the new white text is drawn.
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width - 33, r.y + 15);
        }
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 33, r.y + 15);
        g.dispose();
        // The version is stored only after painting, so the next change can erase exactly what is
        // on screen.
        _version = version;
    }
}
