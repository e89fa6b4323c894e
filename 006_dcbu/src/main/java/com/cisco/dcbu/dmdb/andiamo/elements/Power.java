/*
 * Shows one power supply's state, polled from cefcFRUPowerOperStatus. setStatus tints the image
 * with the first port colour when the value equals UP and the third otherwise, or grey for a
 * non-integer value. It stores the value and drops the cached tooltip only when the value changes.
 * getToolTipText adds the enum label that matches the stored value.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/** Power supply status element */
public class Power extends PhysicalElement implements ActionListener {
    /**
     * The cefcFRUPowerOperStatus value drawn with the ok colour.
     */
    protected static final int UP = 2;
    private static final int[][] STATUS_VAR = { MibNode.get("cefcFRUPowerOperStatus").getOid() };
    /**
     * Shared by all Power instances and built on first use.
     */
    protected static JPopupMenu _Menu;

    public int _status;
    /**
     * Enum values and labels loaded once from the MIB, for the tooltip.
     */
    protected static MibEnum[] _States;
    protected String _toolTipText;

    public SnmpVarBind[] getStatusVar() {
	return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
	throws 	     RediscoverException 
    {
	int status;
	Color color;
	SnmpVar v = varBindList.get(offset).getVar();

	// A non-integer value, such as an SNMP exception value, gives status -1 and a grey image.
	if (v instanceof SnmpInt) {
	    status = ((SnmpInt) v).getValue();
	    color = ((SnmpInt) v).getValue() == UP ?
		AbstractPort._Colors[0] :
		AbstractPort._Colors[2];
	} else {
	    status = -1;
	    color = Color.gray;
	}
	// Keeps the cached tooltip while the status does not change.
	if (status != _status) {
	    _status = status;
	    _toolTipText = null;
	}
	view.updateImage(_image, _rect.x, _rect.y, color);
    }

    public String getBitmap() { return DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? 
                                       "flash_XBOW.gif" : "flash.gif";
    }

    public JPopupMenu getMenu() {
      if (_Menu == null) {
        _Menu = buildMenu(this);
      }
      return _Menu;
    }

    public String getToolTipText() {
      if (_toolTipText == null) {
        // We want to show the value of cefcFRUPowerOperStatus
        if (_States == null)
         _States = MibNode.get("cefcFRUPowerOperStatus").getEnums();
         // Starts from the element name; if no enum value matches the status (for example -1), no
         // status text is added.
         _toolTipText = toString();
         for (int i=0; i < _States.length; i++) {
           if (_status == _States[i].getValue()) {
             _toolTipText += ". Status: " + 
               _States[i].getLabel();
	     break;
           }
         }
      }
      return _toolTipText;
    }

    public String getEditDialog() {
	return "Power_Supplies";
    }

    /**
     * The element's name is the same text as its dialog name.
     */
    public String toString() { return getEditDialog(); }
}
