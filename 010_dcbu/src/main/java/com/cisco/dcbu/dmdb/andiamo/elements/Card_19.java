/*
 * Draws a fibre channel card with 20 ports in a single row and writes the card's software revision
 * onto the chassis image. The status flow works like the two-row card. getStatusVar puts the
 * inherited card variables first and the revision varbind last when the per-module port status
 * feature is on, and it records their count. setStatus uses that count to reach the revision, then
 * either hands it to Discover or draws it.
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

/** FC card with a single row of ports that also shows the software revision. */
public final class Card_19 extends FCCard {

    private static final int[][] STATUS_VAR =  {MibNode.get("entPhysicalSoftwareRev").getOid()};
    private static final Class[] CHILDREN = {Port.class};
    private static final int LO_Y = 20;
    /**
     * The 20 positions all sit at y 20. Ports 0-3 are at x 15-67, then four groups of four run
     * from x 104 to 423.
     */
    private static final int [][] PORT_POS = {
        { 15, LO_Y}, { 33, LO_Y}, { 50, LO_Y}, { 67, LO_Y}, 
        
        {104, LO_Y}, {121, LO_Y}, {138, LO_Y}, {155, LO_Y}, 
        {194, LO_Y}, {211, LO_Y}, {228, LO_Y}, {245, LO_Y}, 
        
        {282, LO_Y}, {299, LO_Y}, {316, LO_Y}, {333, LO_Y},
        {372, LO_Y}, {389, LO_Y}, {406, LO_Y}, {423, LO_Y}
    };

    public Card_19() {}

//  -----------------------------------------------------------------------
//  Element
//  -----------------------------------------------------------------------
//  >>> Container >>>

    public int[][] getChildPos(Class child) {
        // Every child type gets the same position table, whatever class is asked for.
        return PORT_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public String getBitmap() {
        return "card-7.gif";
    }
//  <<< Container <<<

//  >>> FRU >>>
    public SnmpVarBind[] getStatusVar() {
//    	include the card's own status vars when port status per module is supported
    	if(Card._isSupportPortStatusPerModuleFeature) {
  		  // The revision varbind is built from STATUS_VAR and placed after the inherited card
  		  // varbinds.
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
     * Set by getStatusVar and read by setStatus to skip past the card variables. It stays 0 until
     * the feature branch runs.
     */
    int _numCardVars;
    
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
    throws RediscoverException {
    	if(Card._isSupportPortStatusPerModuleFeature) {
    		// The inherited status handling reads from the original offset, ahead of the revision
    		// varbind.
    		super.setStatus(varBindList, offset, view);
    	} 
//    	set sup version
        offset += _numCardVars;
        String version = varBindList.get(offset).getVar().toString();
        // Drawing is skipped when Discover takes this string as the system version, or when it
        // equals the cached _version.
        if(Discover.setSysVersionFrmSup(version))
          return;
        // Check the version
        if (_version != null && version.equals(_version))
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();
        if (_version != null) {
            g.setColor(new Color(0x42, 0x42, 0x42));
            // Example: for a rect at x 0, y 0, width 460 and height 50, the text goes at (437, 8).
            // The old text is redrawn in dark gray before the new text is drawn in white.
            g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
        }
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 23, r.y + r.height - 42);
        g.dispose();
        _version = version;
    }   
//  <<< FRU <<<

//  -----------------------------------------------------------------------
//  HintTextProvider
//  -----------------------------------------------------------------------
    public String getToolTipText() {
        if (_toolTipText == null) {
            // The name is looked up once and then reused from _toolTipText.
            _toolTipText = FRUConstants.getCardTypeName(19);
        }
        return _toolTipText;
    }
}
