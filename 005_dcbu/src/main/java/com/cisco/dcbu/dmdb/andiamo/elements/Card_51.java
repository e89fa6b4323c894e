/*
 * Describes a card whose only children are ports, laid out as 48 positions in four groups of
 * twelve. When per-module port status is supported, getStatusVar puts the inherited card varbinds
 * ahead of the software revision and records their count in _numCardVars. setStatus then skips
 * that many values to find the revision. A new revision is painted onto the view's offscreen image
 * after the previous one is overdrawn. getStatusVar must have run with the current flag before
 * setStatus, or the offset points at the wrong varbind.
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

public class Card_51 extends FCCard {

    private static final int STATUS_VAR[][] = {MibNode.get("entPhysicalSoftwareRev").getOid()};
    private static final Class[] CHILDREN = {Port.class};

    /**
     * HI_Y and LO_Y are the two row heights; ports alternate between them.
     */
    private static final int HI_Y = 12, LO_Y = 34;
    /**
     * Each column holds two ports: index 0 is (13, 12) and index 1 is (13, 34). Columns step by
     * 16, and each group of six columns is separated by a wider 22 px step, for example 93 to 115.
     */
    private static final int[][] PORT_POS = {
            {13, HI_Y}, {13, LO_Y}, {29, HI_Y}, {29, LO_Y},
            {45, HI_Y}, {45, LO_Y}, {61, HI_Y}, {61, LO_Y},
            {77, HI_Y}, {77, LO_Y}, {93, HI_Y}, {93, LO_Y},

            {115, HI_Y}, {115, LO_Y}, {131, HI_Y}, {131, LO_Y},
            {147, HI_Y}, {147, LO_Y}, {163, HI_Y}, {163, LO_Y},
            {179, HI_Y}, {179, LO_Y}, {195, HI_Y}, {195, LO_Y},

            {217, HI_Y}, {217, LO_Y}, {233, HI_Y}, {233, LO_Y},
            {249, HI_Y}, {249, LO_Y}, {265, HI_Y}, {265, LO_Y},
            {281, HI_Y}, {281, LO_Y}, {297, HI_Y}, {297, LO_Y},

            {319, HI_Y}, {319, LO_Y}, {335, HI_Y}, {335, LO_Y},
            {351, HI_Y}, {351, LO_Y}, {367, HI_Y}, {367, LO_Y},
            {383, HI_Y}, {383, LO_Y}, {399, HI_Y}, {399, LO_Y},
            };

    private String _version;
    int _numCardVars;

    /**
     * Every child class gets the same table, since CHILDREN holds only Port.
     */
    public int[][] getChildPos(Class child) {

        return PORT_POS;
    }

    public Class[] getChildren() {

        return CHILDREN;
    }

    public JPopupMenu getMenu() {
        // The menu is built once. Its single extra item is appended after the inherited ones by
        // using the current component count as the index.
        if (_Menu == null) {
            _Menu = super.getMenu();
            String[][] menuItems = {{"Show Port Resources...", "ShowPortResourcesAction"}};
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }

    public SnmpVarBind[] getStatusVar() {
        // With the feature on, 4 card vars give a 5-element array: card values at 0 to 3 and the
        // revision at 4, with _numCardVars = 4.
        if (_isSupportPortStatusPerModuleFeature) {
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = super.getStatusVar();
            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            _numCardVars = cardVars.length;
            return vb;
        } else {
            // Only the revision is polled. _numCardVars keeps its earlier value, 0 if never set,
            // so setStatus reads the element at offset itself.
            return buildStatusVar(STATUS_VAR);
        }
    }

    public int[] getStatusVarIndex(int[] index) {

        // Keeps only index[0]; for example, {3, 9} yields {3}.
        int[] cardIndex = new int[1];
        cardIndex[0] = index[0];
        return cardIndex;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {

        if (_isSupportPortStatusPerModuleFeature) {
            super.setStatus(varBindList, offset, view);
        }

        // For offset 6 and _numCardVars 4, the revision is read from element 10.
        offset += _numCardVars;

        String version = varBindList.get(offset).getVar().toString();

        // look for 'gsm' and 'sup' version and set it in switch level
        if (Discover.setSysVersionFrmSup(version)) {
            return;
        }

        // An unchanged revision needs no repaint, so the offscreen image is left alone.
        if (_version != null && version.equals(_version))
           return;

        // here, we need the view so we can use a graphics to be able
        // to undraw the old version.  Since the DeviceElements are drawn
        // as a part of the background in the views, you can't just
        // paint over them to remove text...

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);

        Rectangle r = getRect();
        // The old string is overdrawn in dark gray at the same spot, 20 px left of the right edge
        // and 42 px above the bottom. The new one is then drawn in white there.
        if (_version != null) {
            g.setColor(new Color(0x42, 0x42, 0x42));
            g.drawString(_version, r.x + r.width - 20, r.y + r.height - 42);
        }
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 20, r.y + r.height - 42);
        // Frees the Graphics taken from the offscreen image.
        g.dispose();
        _version = version;
    }

    public void checkOversubscriptionAction(PhysicalElement[] selected) {
    	
    	// Passes this card's fixed arguments to the inherited overload.
    	checkOversubscriptionAction(selected, 1, 48, 4);
    }

    public String getToolTipText() {
        // Cached after first use, so the status text is frozen until _toolTipText is cleared.
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(51) + ". Status: " + getStatus();

        return _toolTipText;
    }

    public String getBitmap() {
        return "card-35.gif";
    }
}
