/*
 * Describes a line card whose only children are ports, laid out as 48 positions in two rows. It
 * adds a port-resources menu item and an oversubscription check. It polls entPhysicalSoftwareRev
 * and paints the version string in black near the card's upper right corner. getStatusVar must run
 * before setStatus, because setStatus uses _numCardVars, set there, to skip the superclass vars
 * and find the version var.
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

public class Card_71 extends FCCard
{
    private static final int[][] STATUS_VAR = 
        {MibNode.get("entPhysicalSoftwareRev").getOid()};

    /**
     * The version last painted, or null before any paint. It is needed to overdraw the old text.
     */
    private String _version;
    /**
     * Count of superclass vars ahead of the version var. It is nonzero only when the per-module
     * port-status feature is on.
     */
    int _numCardVars;

    private static final Class[] CHILDREN = {Port.class};
    
    private static final int HI_Y = 11;
    private static final int LO_Y = 33;
    
    private static final int OFFSET_X = 15;

    /**
     * Has 24 columns in four groups of six. Columns are 17 px apart, with 20 px between groups,
     * for example 101 then 121. Each column gives its top entry and then its bottom entry, so
     * index 0 is (16,11) and index 1 is (16,33).
     */
    private static final int[][] PORT_POS = {
        { 16 +  0, HI_Y }, { 16 +  0, LO_Y },
        { 33 +  0, HI_Y }, { 33 +  0, LO_Y },
        { 50 +  0, HI_Y }, { 50 +  0, LO_Y },
        { 67 +  0, HI_Y }, { 67 +  0, LO_Y },
        { 84 +  0, HI_Y }, { 84 +  0, LO_Y },
        {101 +  0, HI_Y }, {101 +  0, LO_Y },

        {121, HI_Y }, {121, LO_Y },
        {138, HI_Y }, {138, LO_Y },
        {155, HI_Y }, {155, LO_Y },
        {172, HI_Y }, {172, LO_Y },
        {189, HI_Y }, {189, LO_Y },
        {206, HI_Y }, {206, LO_Y },

        {226, HI_Y }, {226, LO_Y },
        {243, HI_Y }, {243, LO_Y },
        {260, HI_Y }, {260, LO_Y },
        {277, HI_Y }, {277, LO_Y },
        {294, HI_Y }, {294, LO_Y },
        {311, HI_Y }, {311, LO_Y },

        {331, HI_Y }, {331, LO_Y },
        {348, HI_Y }, {348, LO_Y },
        {365, HI_Y }, {365, LO_Y },
        {382, HI_Y }, {382, LO_Y },
        {399, HI_Y }, {399, LO_Y },
        {416, HI_Y }, {416, LO_Y }
    };
    
    public int[][] getChildPos(Class child)
    {
	// Port is the only child type, so every class receives the port table.
	return PORT_POS;
    }

    public Class[] getChildren()      { return CHILDREN; }

    public SnmpVarBind[] getStatusVar()
    {
        // Feature on: superclass vars come first and the version var last. With 4 card vars, the
        // version is entry 4 of 5.
        if (Card._isSupportPortStatusPerModuleFeature) {
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = super.getStatusVar();

            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];

            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            _numCardVars = cardVars.length;
            return vb;
        }
        // Feature off: the version var alone is polled, and _numCardVars is left unchanged.
        return buildStatusVar(STATUS_VAR);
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
        // Moves past the superclass vars so the offset lands on the version var.
        offset += _numCardVars;
	String version = varBindList.get(offset).getVar().toString();
        // A true result from Discover.setSysVersionFrmSup ends the call before any painting or
        // state change.
        if (Discover.setSysVersionFrmSup(version)) {
            return;
        }
        // An unchanged version means nothing is redrawn.
        if (_version != null && version.equals(_version)) {
            return;
        }

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();

        // erase old ver
        if (_version != null) {
            g.setColor(new Color(66, 66, 66));
            // The old string is redrawn in dark gray (66,66,66) at the same position, 12 px from
            // the right edge, before the new black text is drawn.
            g.drawString(_version, r.x + r.width - 12, r.y + 12);
        }
        g.setColor(Color.black);
        g.drawString(version, r.x + r.width - 12, r.y + 12);

	g.dispose();
	// Saved only after drawing, so the next change can overdraw exactly this text.
	_version = version;
    }

    public JPopupMenu getMenu()
    {
        if (_Menu == null) {
            // Built once and cached. The item is appended after the superclass entries.
            _Menu = super.getMenu();

            String[][] menuItems = {
                {"Show Port Resources...", "ShowPortResourcesAction"}
            };

            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }
    
    /**
     * Returns the index of the appropriate entPhysicalSoftwareRev
     */
    public int[] getStatusVarIndex(int[] index)
    {
        // Only the first index component is kept, so {9, 4} becomes {9}.
        int[] cardIndex = { index[0] };
        return cardIndex;
    }

    public void checkOversubscriptionAction(PhysicalElement[] selected)
    {
        checkOversubscriptionAction(selected, 1, 48, 4);
    }
    
    public String getToolTipText()
    {
        // Created on first call. The status shown is the one at that moment, for as long as
        // _toolTipText remains set.
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(71) +
                              ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap()
    {
        return "card-blank_XBOW_no_status.gif";
    }
}
