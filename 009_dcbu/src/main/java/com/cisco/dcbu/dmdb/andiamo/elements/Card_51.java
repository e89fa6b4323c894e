/*
 * Describes a line card whose only children are ports, laid out as 48 positions in two rows. It
 * adds a port-resources menu item and an oversubscription check. It polls entPhysicalSoftwareRev
 * and paints the version string in white near the card's lower right corner. getStatusVar must run
 * before setStatus, because setStatus uses _numCardVars, set there, to find the version var after
 * the superclass vars.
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

public class Card_51 extends FCCard
{
    private static final int[][] STATUS_VAR = 
        {MibNode.get("entPhysicalSoftwareRev").getOid()};

    private static final Class[] CHILDREN = {Port.class};

    /**
     * Ports sit in two rows. Each column lists its top (HI_Y) entry and then its bottom (LO_Y)
     * entry, so index 0 is (13,12) and index 1 is (13,34).
     */
    private static final int HI_Y = 12;
    private static final int LO_Y = 34;

    /**
     * Has 24 columns in four groups of six. Columns are 16 px apart, and each group begins 22 px
     * after the previous group's last column, for example 93 then 115.
     */
    private static final int[][] PORT_POS = {
        { 13, HI_Y }, { 13, LO_Y },
        { 29, HI_Y }, { 29, LO_Y },
        { 45, HI_Y }, { 45, LO_Y },
        { 61, HI_Y }, { 61, LO_Y },
        { 77, HI_Y }, { 77, LO_Y },
        { 93, HI_Y }, { 93, LO_Y },
        {115, HI_Y }, {115, LO_Y },
        {131, HI_Y }, {131, LO_Y },
        {147, HI_Y }, {147, LO_Y },
        {163, HI_Y }, {163, LO_Y },
        {179, HI_Y }, {179, LO_Y },
        {195, HI_Y }, {195, LO_Y },
        {217, HI_Y }, {217, LO_Y },
        {233, HI_Y }, {233, LO_Y },
        {249, HI_Y }, {249, LO_Y },
        {265, HI_Y }, {265, LO_Y },
        {281, HI_Y }, {281, LO_Y },
        {297, HI_Y }, {297, LO_Y },
        {319, HI_Y }, {319, LO_Y },
        {335, HI_Y }, {335, LO_Y },
        {351, HI_Y }, {351, LO_Y },
        {367, HI_Y }, {367, LO_Y },
        {383, HI_Y }, {383, LO_Y },
        {399, HI_Y }, {399, LO_Y }
    };
    
    /**
     * The version last painted, or null before the first paint. It is used to erase the old text.
     */
    private String _version;
    /**
     * Count of superclass status vars placed before the version var. It stays 0 unless the
     * per-module port-status feature is on.
     */
    int _numCardVars;
    public int[][] getChildPos(Class child)
    {
	// Port is the only child type, so every class gets the port table.
	return PORT_POS;
    }
    public Class[] getChildren()      { return CHILDREN; }

    public JPopupMenu getMenu()
    {
        // Built once and cached in _Menu. The item is appended after the superclass entries.
        if (_Menu == null) {
            _Menu = super.getMenu();

            String[][] menuItems = {
                {"Show Port Resources...", "ShowPortResourcesAction"}
            };

            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }
    
    public SnmpVarBind[] getStatusVar()
    {
        // Feature on: superclass vars come first and the version var last. With 2 card vars, the
        // version is entry 2 of 3.
        if (Card._isSupportPortStatusPerModuleFeature) {
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = super.getStatusVar();

            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];

            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            _numCardVars = cardVars.length;
            return vb;
        }
        // Feature off: only the version var is polled, and _numCardVars is not touched.
        return buildStatusVar(STATUS_VAR);
    }
    
    /**
     * Returns the index of the appropriate entPhysicalSoftwareRev var
     */
    public int[] getStatusVarIndex(int[] index)
    {
        // Keeps only the first index component, so {7, 1} becomes {7}.
        int[] cardIndex = { index[0] };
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
        // Skips past the card vars handled by the superclass to reach the version var.
        offset += _numCardVars;
	String version = varBindList.get(offset).getVar().toString();
        // When this returns true, painting and the _version update are both skipped.
        if (Discover.setSysVersionFrmSup(version)) {
            return;
        }
        // Repainting happens only when the version string changes.
        if (_version != null && version.equals(_version)) {
            return;
        }
	Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();

        // erase old ver
        if (_version != null) {
            // Redrawing the old string in dark gray (66,66,66) at the same spot hides it before
            // the new white text goes on top.
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width - 20, r.y + r.height - 42);
        }
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 20, r.y + r.height - 42);

	g.dispose();
	// Stored after painting so the next change erases what is actually drawn.
	_version = version;
    }
    
    public void checkOversubscriptionAction(PhysicalElement[] selected)
    {
        checkOversubscriptionAction(selected, 1, 48, 4);
    }
    
    public String getToolTipText()
    {
        // Built on first use. The status text is frozen at that moment while _toolTipText stays
        // set.
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(51) +
                              ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap()
    {
        return "card-35.gif";
    }
}
