/*
 * Describes a 48-port card whose children are ports only. getStatusVar decides which SNMP varbinds
 * are polled: just the software revision, or the inherited card varbinds followed by the revision
 * when per-module port status is supported. setStatus expects the reply in that same order and
 * uses _numCardVars, set by getStatusVar, to find the revision. A changed revision is painted onto
 * the view's offscreen image near the card's top right corner. The popup menu and the tooltip are
 * created lazily and cached.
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

public class Card_71 extends FCCard {

    /**
     * The OID polled for the revision string that is drawn on the card.
     */
    private static final int STATUS_VAR[][] = {MibNode.get( "entPhysicalSoftwareRev" ).getOid()};

    private String _version;
    /**
     * Count of inherited card varbinds ahead of the revision in the polled array; it is set only
     * in getStatusVar.
     */
    int _numCardVars;

    private static final Class[] CHILDREN = {Port.class};

    private static final int HI_Y = 11, LO_Y = 33, OFFSET_X = 15;
    /**
     * Pairs of ports share a column, with the even index on row 11 and the odd one on row 33.
     * Columns step by 17 within a group of six, and by 20 between groups, for example 101 to 121.
     */
    private static final int[][] PORT_POS = {
            {16, HI_Y}, {16, LO_Y}, {33, HI_Y}, {33, LO_Y},
            {50, HI_Y}, {50, LO_Y}, {67, HI_Y}, {67, LO_Y},
            {84, HI_Y}, {84, LO_Y}, {101, HI_Y}, {101, LO_Y},

            {121, HI_Y}, {121, LO_Y}, {138, HI_Y}, {138, LO_Y},
            {155, HI_Y}, {155, LO_Y}, {172, HI_Y}, {172, LO_Y},
            {189, HI_Y}, {189, LO_Y}, {206, HI_Y}, {206, LO_Y},

            {226, HI_Y}, {226, LO_Y}, {243, HI_Y}, {243, LO_Y},
            {260, HI_Y}, {260, LO_Y}, {277, HI_Y}, {277, LO_Y},
            {294, HI_Y}, {294, LO_Y}, {311, HI_Y}, {311, LO_Y},

            {331, HI_Y}, {331, LO_Y}, {348, HI_Y}, {348, LO_Y},
            {365, HI_Y}, {365, LO_Y}, {382, HI_Y}, {382, LO_Y},
            {399, HI_Y}, {399, LO_Y}, {416, HI_Y}, {416, LO_Y},
            };

    /**
     * The same table serves every child class; only Port is listed as a child.
     */
    public int[][] getChildPos(Class child) {

        return PORT_POS;
    }

    public Class[] getChildren() {

        return CHILDREN;
    }

    public SnmpVarBind[] getStatusVar() {

        // With the feature on, card varbinds come first and the revision last. For example, 2 card
        // vars give a 3-element array, the revision at 2, and _numCardVars = 2.
        if (_isSupportPortStatusPerModuleFeature) {
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = super.getStatusVar();
            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            _numCardVars = cardVars.length;
            return vb;
        } else {
            // Only the revision is polled, and _numCardVars is left unchanged, 0 unless set
            // before.
            return buildStatusVar(STATUS_VAR);
        }
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {

        if (_isSupportPortStatusPerModuleFeature) {
            super.setStatus(varBindList, offset, view);
        }

        // With offset 5 and _numCardVars 2, the revision is read from element 7.
        offset += _numCardVars;

        String version = varBindList.get(offset).getVar().toString();

        // look for 'gsm' and 'sup' version and set it in switch level
        if (Discover.setSysVersionFrmSup(version))
            return;

        // Skips redrawing when the revision is the same as the one already painted.
        if (_version != null && version.equals(_version))
            return;

        // here, we need the view so we can use a graphics to be able
        // to undraw the old version.  Since the DeviceElements are drawn
        // as a part of the background in the views, you can't just
        // paint over them to remove text...

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);

        Rectangle r = getRect();

        // There is no old text on the first call. Otherwise the previous string is redrawn in dark
        // gray 12 px left of the right edge and 12 px below the top, and the new one is then drawn
        // in black at that point.
        if (_version != null) {
            g.setColor(new Color(0x42, 0x42, 0x42));
            g.drawString(_version, r.x + r.width - 12, r.y + 12);          
        }
        g.setColor(Color.black);
        g.drawString(version, r.x + r.width - 12, r.y + 12);
        // Releases the Graphics taken from the offscreen image.
        g.dispose();
        _version = version;
    }

    public JPopupMenu getMenu() {

        // The menu is built only on the first call. Its extra item goes after the inherited
        // entries because the current component count is used as the insertion index.
        if (_Menu == null) {
            _Menu = super.getMenu();
            String[][] menuItems = {{"Show Port Resources...", "ShowPortResourcesAction"}};
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }

    public int[] getStatusVarIndex(int[] index) {

        // Reduces the index to its first element; for example, {4, 1} becomes {4}.
        int[] cardIndex = new int[1];
        cardIndex[0] = index[0];
        return cardIndex;
    }

    public void checkOversubscriptionAction(PhysicalElement[] selected) {

    	// Forwards to the inherited overload with this card's fixed arguments.
    	checkOversubscriptionAction(selected, 1, 48, 4);
    }

    public String getToolTipText() {
        // The text is built once. Later calls return it unchanged, so status changes don't appear
        // until _toolTipText is cleared.
        if (_toolTipText == null)
            _toolTipText = FRUConstants
                    .getCardTypeName(71)
                    + ". Status: " + getStatus();

        return _toolTipText;
    }

    public String getBitmap() {
        return "card-blank_XBOW_no_status.gif";
    }
}
