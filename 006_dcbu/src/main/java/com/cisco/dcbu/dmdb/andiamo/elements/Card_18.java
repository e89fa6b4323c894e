/*
 * Models a Fibre Channel card that shows 40 port slots and keeps the software revision painted on
 * the card image up to date. getStatusVar builds the SNMP request. When per-module port status is
 * supported, it puts the parent card's variables first and records their count in _numCardVars.
 * setStatus then skips that many bindings to reach the revision value, so getStatusVar must run
 * before setStatus on the same instance for the offset to line up. A revision is drawn only when
 * it differs from the last one painted.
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

public final class Card_18 extends FCCard {
        private static final Class[] CHILDREN = { Port.class };
    private static final int HI_Y = 10;
    private static final int LO_Y = 32;
    /**
     * Forty positions in two rows, y 10 and y 32. The first eight form a four-by-two block at x 16
     * to 67, then the other 32 run in groups of four, 17 apart, along the top row and then the
     * bottom row.
     */
    private static final int[][] PORT_POS = new int[][] { { 16, 10 },
	    { 33, 10 }, { 50, 10 }, { 67, 10 }, { 16, 32 }, { 33, 32 },
	    { 50, 32 }, { 67, 32 }, { 104, 10 }, { 121, 10 }, { 138, 10 },
	    { 155, 10 }, { 194, 10 }, { 211, 10 }, { 228, 10 }, { 245, 10 },
            { 282, 10 }, { 299, 10 }, { 316, 10 }, { 333, 10 }, { 372, 10 },
            { 389, 10 }, { 406, 10 }, { 423, 10 }, { 104, 32 }, { 121, 32 },
            { 138, 32 }, { 155, 32 }, { 194, 32 }, { 211, 32 }, { 228, 32 },
            { 245, 32 }, { 282, 32 }, { 299, 32 }, { 316, 32 }, { 333, 32 },
            { 372, 32 }, { 389, 32 }, { 406, 32 }, { 423, 32 } };
    private String _version;
     /**
      * The same table is returned whatever class is asked for.
      */
     @Override
    public int[][] getChildPos(Class child) {
	return PORT_POS;
    }
    
    @Override
    public Class[] getChildren() {
	return CHILDREN;
    }
    
    /**
     * Number of parent-card bindings at the front of the last list built by getStatusVar. It stays
     * 0 while the feature is off, so setStatus then reads the revision at offset itself.
     */
    int _numCardVars;
    @Override
    public SnmpVarBind[] getStatusVar(){
	if(_isSupportPortStatusPerModuleFeature == false)
            return buildStatusVar(STATUS_VAR);
        // With the feature on, the parent bindings come first and the revision last; for example,
        // 3 parent bindings give a list of 4 with the revision at index 3.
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
    	// Keeps only the first index component, so {22, 7} becomes {22}.
    	int[] cardIndex = {index[0]};
	return cardIndex;	
    }
    
    /*
     * Software revision of the card
     */
    private static final int[][] STATUS_VAR = {
        MibNode.get("entPhysicalSoftwareRev").getOid(),
    };
    
    @Override
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
	// The parent parses its own bindings only when getStatusVar also requested them.
	if(_isSupportPortStatusPerModuleFeature)
            super.setStatus(varBindList, offset, view);
        offset += _numCardVars;
        /*
         * Address version info
         */
        String version = varBindList.get(offset).getVar().toString();
        // When setSysVersionFrmSup returns true, nothing is drawn and _version stays unchanged.
        if(Discover.setSysVersionFrmSup(version))
            return;
        if (_version == null || !version.equals(_version)) {
            Graphics g = view.getOffscreenImage().getGraphics();
            g.setFont(Port._ModeFont);
            Rectangle r = getRect();
            // The old string is redrawn in dark grey before the new one goes on in white, so the
            // previous text no longer shows in white. Text sits 23 pixels in from the right edge
            // and 49 up from the bottom; a rect of (0,0,450,60) gives x 427, y 11.
            if (_version != null) {
                g.setColor(new Color(0x42, 0x42, 0x42));
                g.drawString(_version, r.x + r.width - 23, r.y + r.height - 49);
            }
            g.setColor(Color.white);
            g.drawString(version, r.x + r.width - 23, r.y + r.height - 49);
            // Releases the Graphics obtained from the offscreen image.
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
	// The name is looked up once and cached in _toolTipText.
	if (_toolTipText == null)
	    _toolTipText = FRUConstants.getCardTypeName(18);
	return _toolTipText;
    }
    
    @Override
    public String getBitmap() {
	return "card-6.gif";
    }
}
