/*
 * Adds software revision display to the Card_22 layout. getStatusVar adds the revision varbind
 * after Card_22's own status varbinds when the per-module port status feature is on, and records
 * their count in _numCardVars. setStatus lets the parent handle the leading part, then reads the
 * revision at offset plus that count. Unless Discover takes it as the system version, it draws the
 * revision near the card's top right corner.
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

/** Card_22 layout that also shows the software revision */
public final class Card_27 extends Card_22 {

    private static final int [][] STATUS_VAR =  {MibNode.get("entPhysicalSoftwareRev").getOid()};
    
	/**
	 * The order here, card varbinds then revision, must match the order in which setStatus reads
	 * them. With the feature off, only the revision varbind is polled.
	 */
	public SnmpVarBind[] getStatusVar() {
//	  include the card's own status vars when port status per module is supported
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
     * This is a separate field from the ones in other card classes. It is 0 until getStatusVar
     * takes the feature branch.
     */
    int _numCardVars;
    
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
    throws RediscoverException {
    	if(Card._isSupportPortStatusPerModuleFeature) {
    		// Parent handling consumes the varbinds from the original offset, before the revision.
    		super.setStatus(varBindList, offset, view);
    	} 
//    	set sup version
        offset += _numCardVars;
        String version = varBindList.get(offset).getVar().toString();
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
            // Example: for a rect at x 10, y 5 and width 400, the text is anchored at (360, 20).
            // The old string is redrawn in dark gray so it no longer shows in white.
            g.drawString(_version, r.x + r.width - 50, r.y + 15);
        }
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 50, r.y + 15);
        g.dispose();
        _version = version;
    }   
//  <<< FRU <<<

//  -----------------------------------------------------------------------
//  HintTextProvider
//  -----------------------------------------------------------------------
    public String getToolTipText() {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(27) +
                ". Status: " + getStatus();
        }
        return _toolTipText;
    }
}
