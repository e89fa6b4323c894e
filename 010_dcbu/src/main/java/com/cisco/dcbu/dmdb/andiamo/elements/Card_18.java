/*
 * Draws a fibre channel card with 40 ports in two rows and writes the card's software revision
 * onto the chassis image. getStatusVar builds the list of SNMP variables to poll. When the
 * per-module port status feature is on, the inherited card variables come first and the software
 * revision variable is added at the end. setStatus reads that list back in the same order, so
 * getStatusVar must run first to set _numCardVars. The revision string is then passed to Discover
 * or drawn onto the view's offscreen image.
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

/** FC card with two rows of ports that also shows the software revision. */
public final class Card_18 extends FCCard {

    /**
     * Holds one OID, entPhysicalSoftwareRev, so buildStatusVar produces exactly one varbind for
     * the revision.
     */
    private static final int[][] STATUS_VAR =  {MibNode.get("entPhysicalSoftwareRev").getOid()};
    private static final Class[] CHILDREN = {Port.class};
    private static final int HI_Y = 10;
    private static final int LO_Y = 32;
    /**
     * The 40 port positions are listed by port index: 0-3 on the top row and 4-7 on the bottom row
     * at x 16-67, then 8-23 along the top row and 24-39 along the bottom row from x 104 to 423.
     */
    private static final int [][] PORT_POS = {
            {16, HI_Y}, {33, HI_Y}, {50, HI_Y}, {67, HI_Y}, 
            {16, LO_Y}, {33, LO_Y}, {50, LO_Y}, {67, LO_Y}, 

            {104, HI_Y}, {121, HI_Y}, {138, HI_Y}, {155, HI_Y}, 
            {194, HI_Y}, {211, HI_Y}, {228, HI_Y}, {245, HI_Y}, 
            
            {282, HI_Y}, {299, HI_Y}, {316, HI_Y}, {333, HI_Y}, 
            {372, HI_Y}, {389, HI_Y}, {406, HI_Y}, {423, HI_Y}, 

            {104, LO_Y}, {121, LO_Y}, {138, LO_Y}, {155, LO_Y}, 
            {194, LO_Y}, {211, LO_Y}, {228, LO_Y}, {245, LO_Y}, 
            
            {282, LO_Y}, {299, LO_Y}, {316, LO_Y}, {333, LO_Y},
            {372, LO_Y}, {389, LO_Y}, {406, LO_Y}, {423, LO_Y}
    };

    public Card_18() {}

//  -----------------------------------------------------------------------
//  Element
//  -----------------------------------------------------------------------
//  >>> Container >>>

    public int[][] getChildPos(Class child) {
        // The child class is ignored, so every child type gets the port positions.
        return PORT_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }
    
    public String getBitmap() {
        return "card-6.gif";
    }
//  <<< Container <<<

//  >>> FRU >>>
    int _numCardVars;
    /**
     * Card variables go first and the revision goes last, and _numCardVars records how many card
     * variables there are. setStatus uses that count to find the revision. If the feature is off,
     * only the one revision varbind is returned.
     */
    public SnmpVarBind[] getStatusVar() {
//    	include the card's own status vars when port status per module is supported
    	if(Card._isSupportPortStatusPerModuleFeature) {
  		  SnmpVarBind[] suptVar = buildStatusVar(STATUS_VAR);
  		  SnmpVarBind[] cardVar = super.getStatusVar();
  		  SnmpVarBind[] vb = new SnmpVarBind[suptVar.length + cardVar.length];
  		  System.arraycopy(cardVar, 0, vb, 0, cardVar.length);
  		  System.arraycopy(suptVar, 0, vb, cardVar.length, suptVar.length);
  		  _numCardVars =  cardVar.length;
  		 
  	      return vb;
  	  } else {
          return buildStatusVar(STATUS_VAR);
        }
    }

    public int[] getStatusVarIndex(int[] index) {
        int[] cardIndex = {index[0]};
        return cardIndex;
    }
    
    private String _version;    
    
    /**
     * If the feature is on, super.setStatus handles the leading card variables first. The revision
     * is then read at offset plus _numCardVars. If the feature is off, _numCardVars keeps its
     * default of 0 unless it was set earlier.
     */
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
    throws RediscoverException {
    	if(Card._isSupportPortStatusPerModuleFeature) {
    		super.setStatus(varBindList, offset, view);
    	} 
//    	set sup version
        offset += _numCardVars; 
        String version = varBindList.get(offset).getVar().toString();
        // If Discover accepts the version as the system version, nothing is drawn.
        if(Discover.setSysVersionFrmSup(version))
          return;
        // Check the version
        if (_version != null && version.equals(_version))
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();
        // The previous text is drawn again in dark gray before the new text is drawn in white, so
        // the old string no longer shows in white.
        if (_version != null) {
            g.setColor(new Color(0x42, 0x42, 0x42));
            g.drawString(_version, r.x + r.width - 23, r.y + r.height - 49);
        }
        g.setColor(Color.white);
        // Example: for a rect at x 0, y 0, width 460 and height 60, the text is anchored at (437,
        // 11).
        g.drawString(version, r.x + r.width - 23, r.y + r.height - 49);
        g.dispose();
        _version = version;
    }   
//  <<< FRU <<<

//  -----------------------------------------------------------------------
//  HintTextProvider
//  -----------------------------------------------------------------------
    public String getToolTipText() {
        if (_toolTipText == null) {
            // The name is built once and cached in _toolTipText for later calls.
            _toolTipText = FRUConstants.getCardTypeName(18);
        }
        return _toolTipText;
    }
}
