/*
 * Models a card with one row of 20 port slots and keeps its software revision drawn on the card
 * image. getStatusVar puts the parent card's bindings ahead of the revision when per-module port
 * status is supported, and records their count in _numCardVars. setStatus uses that count to find
 * the revision, so the two calls must happen in that order on one instance. The revision is
 * repainted only when it changes.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public final class Card_19 extends FCCard {
    private static final Class[] CHILDREN = { Port.class };
    private static final int LO_Y = 20;
    /**
     * Twenty positions at y 20, in five groups of four spaced about 17 apart. The groups start at
     * x 15, 104, 194, 282 and 372.
     */
    private static final int[][] PORT_POS = new int[][] { { 15, LO_Y },
            { 33, LO_Y }, { 50, LO_Y }, { 67, LO_Y }, { 104, LO_Y },
            { 121, LO_Y }, { 138, LO_Y }, { 155, LO_Y }, { 194, LO_Y },
            { 211, LO_Y }, { 228, LO_Y }, { 245, LO_Y }, { 282, LO_Y },
            { 299, LO_Y }, { 316, LO_Y }, { 333, LO_Y }, { 372, LO_Y },
            { 389, LO_Y }, { 406, LO_Y }, { 423, LO_Y } };
    private String _version;

    /**
     * Count of parent bindings ahead of the revision in the last request. It is 0 until
     * getStatusVar runs with the feature on.
     */
    int _numCardVars;

    @Override
    public int[][] getChildPos(Class child) {
        return PORT_POS;
    }

    @Override
    public Class[] getChildren() {
        return CHILDREN;
    }

    /*
     * Software revision of the card
     */
    private static final int[][] STATUS_VAR = {
            MibNode.get("entPhysicalSoftwareRev").getOid(), };

    @Override
    public SnmpVarBind[] getStatusVar() {
        if (_isSupportPortStatusPerModuleFeature == false)
            return buildStatusVar(STATUS_VAR);
        // Order is parent bindings then revision; 5 parent bindings put the revision at index 5.
        SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
        SnmpVarBind[] cardVars = super.getStatusVar();
        SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
        System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
        System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
        _numCardVars = cardVars.length;
        return vb;
    }

    @Override
    public int[] getStatusVarIndex(int[] index) {
        // Drops all but the first index component, e.g. {22, 3} gives {22}.
        int[] cardIndex = { index[0] };
        return cardIndex;
    }

    @Override
    public void setStatus(VarBindList varBindList, int offset,
            PhysicalView view) throws RediscoverException {
        // Parent bindings are parsed only when they were requested.
        if (_isSupportPortStatusPerModuleFeature)
            super.setStatus(varBindList, offset, view);
        offset += _numCardVars;
        /*
         * Address version info
         */
        String version = varBindList.get(offset).getVar().toString();
        // A true result skips drawing and leaves _version untouched.
        if(Discover.setSysVersionFrmSup(version))
            return;
        if (_version == null || !version.equals(_version)) {
            Graphics g = view.getOffscreenImage().getGraphics();
            g.setFont(Port._ModeFont);
            Rectangle r = getRect();
            // Paints the old string over in grey before drawing the new one. The anchor is 23 in
            // from the right and 42 up from the bottom, e.g. (0,0,450,60) gives x 427, y 18.
            if (_version != null) {
                g.setColor(new Color(0x42, 0x42, 0x42));
                g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
            }
            g.setColor(Color.white);
            g.drawString(version, r.x + r.width - 23, r.y + r.height - 42);
            // Frees the Graphics taken from the offscreen image.
            g.dispose();
            _version = version;
        }
    }

    /**
     * Returns the tool tip text for this element.
     * 
     * @return The tool tip text.
     */
	@Override
    public String getToolTipText() {
        // Cached after the first lookup.
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(19);
        return _toolTipText;
    }

    @Override
    public String getBitmap() {
        return "card-7.gif";
    }
}
