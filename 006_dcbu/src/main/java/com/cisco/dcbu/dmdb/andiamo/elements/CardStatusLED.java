/*
 * Draws a card's status LED and polls two values for it, module oper status and FRU power status,
 * both indexed by the card's module index only. setStatus colors the LED from the oper status and
 * stores both values in the parent Card, clearing its cached tooltip, so the parent must be a
 * Card.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

public class CardStatusLED extends PhysicalElement {
	private static final int[][] STATUS_VAR = {
    	MibNode.get("cefcModuleOperStatus").getOid(),
		MibNode.get("cefcFRUPowerOperStatus").getOid()
	};
	public String getBitmap() {
	    return 
	           DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ?
	                "led_XBOW.gif" :
	                  "led.gif";
	}
	/**
	 * Produces two varbinds in STATUS_VAR order; setStatus reads them at offset and offset + 1.
	 */
	public SnmpVarBind[] getStatusVar() {
	    return buildStatusVar(STATUS_VAR);
	}
	
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) 
			throws RediscoverException {
			
	    SnmpVar v = varBindList.get(offset).getVar();
	    // type 2: integer value
	    if (v.getType() == SnmpVar.INTEGER) {
	      int oper = ((SnmpInt)v).getValue();
	      // Oper status 2 draws the first port color, 5 or 6 draw orange, and every other value
	      // draws the third port color.
	      if (oper == 2) view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[0]); //up
	      else if (oper == 5 || oper == 6) view.updateImage(_image, _rect.x, _rect.y, Color.orange);
	      else view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[2]);
	      ((Card)getParent())._status = oper;
	      ((Card)getParent())._toolTipText = null;	     
	      // Power status is stored only when the second value is an integer; otherwise the
	      // previous value is kept.
	      v = varBindList.get(offset + 1).getVar();
	      if (v.getType() == SnmpVar.INTEGER) {
	          ((Card)getParent())._powerStatus = ((SnmpInt)v).getValue();
	      }
	    } else {
	    	// A non-integer oper status means the module row is gone, so rediscovery is requested.
	    	throw new RediscoverException(" Card removed.");
	    }
	  }
	
	  public int[] getStatusIndex(int[] index) {
	    // Keeps only the first index component, the module index.
	    int[] cardIndex = {
	      index[0]
	    };
	    
	    return cardIndex;
	  }
	  
	  public boolean isSelectable() { return false; }
}
