/*
 * Shows an IP storage Ethernet port, combining its link state, connector presence and iSCSI state.
 * getStatusVar asks for three variables: port oper status, iSCSI oper status under a derived
 * ifIndex, and connector presence. setStatus reads them back in that order and caches them in
 * _status, _iscsiOper and _connectorPresent, which redrawStatus replays. The port color is set
 * first, and then an "I" mark is drawn over it.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class IPSEthPort extends AbstractEthPort {
    static final private int [][] STATUS_VAR = new int [][] {
                                                                     MibNode.get("ifOperStatus").getOid(),
                                                                     MibNode.get("ifOperStatus").getOid(), 
                                                                     MibNode.get("ifConnectorPresent").getOid()
                                                                   };
    public static final int ISCSI_UP = 1;

    @Override
    public SnmpVarBind[] getStatusVar() {
    	// The second variable starts as a copy of the port oper status and is pointed below at the
    	// iSCSI interface's ifIndex.
    	SnmpVarBind[] vbList = super.buildStatusVar(STATUS_VAR);
        SnmpVarBind iscsiVb = vbList[1];
        // keep the low 25 bits of the port ifIndex and add the iSCSI interface offset
        int [] iscsiIfIndex = {(getStatusVarIndex(_index)[0]&0x01FFFFFF)};
        // Example: a status index of 33562624 keeps 8192 after the mask, which gives 8192 +
        // 184549376 = 184557568.
        iscsiIfIndex[0] += 184549376;
        iscsiVb.setOid(new SnmpOID(STATUS_VAR[1], iscsiIfIndex));
        return vbList;
    }

    @Override
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
        // A non-integer oper status marks the port absent and leaves the cached values unchanged.
        if(!(varBindList.get(offset).getVar() instanceof SnmpInt)) {
            setPortNotPresent(view);
            return;
        }

		// Reply order: offset is port status, offset+1 is iSCSI status, offset+2 is connector
		// presence.
		_status = varBindList.intValue(offset);        
        _connectorPresent = varBindList.get(offset + 2).getVar();
        _iscsiOper = varBindList.intValue(offset + 1);
        setStatus(_status, _connectorPresent, _iscsiOper, view);

	}

    @Override
    public void redrawStatus(PhysicalView view) {
        // Redraws from the cached values without a new poll.
        setStatus(_status, _connectorPresent, _iscsiOper, view);
    }
        
    /*
    * Set oper status, connector presence and iSCSI state, and draw the "I" mark. */
    public void setStatus(int oper, SnmpVar connectorPresent, int iscsiOper, PhysicalView view) {
        this._status    = oper;
        this._connectorPresent = connectorPresent;
        this._iscsiOper = iscsiOper;
        try {
            boolean isConnectorPresent = true;
            // Only an integer other than 1 counts as absent, so a missing or non-integer value is
            // treated as present.
            if (connectorPresent instanceof SnmpInt) {
                isConnectorPresent = (((SnmpInt)connectorPresent).getValue() == 1);
            }
            if (!isConnectorPresent) {
                setPortNotPresent(view);
            } else {
                setStatus(oper, view);
            }
            Graphics g = view.getOffscreenImage().getGraphics();
            // show "I" 

            _isIscsi = iscsiOper == ISCSI_UP;
            // The "I" is skipped when the port is hidden or iSCSI status is -1; it is white when
            // iSCSI is up (1) and dark gray otherwise.
            if (!_hide && iscsiOper != -1) {
                if (_isIscsi) {
                    g.setColor(Color.white);
                } else {
                    g.setColor(new Color(66, 66, 66));
                }
                g.setFont(Port._ModeFont);
                Rectangle r = getRect();
                String number = "I";
                // "I" has length 1, so it is drawn at r.x + 7.
                g.drawString(number, r.x + ((number.length() > 1) ? 2 : 7), r.y + 11);
            }
        } catch (Exception e) {
        }

        // A hidden port is painted over with the system background after any drawing.
        if (_hide) {
            view.updateImage(_image, _rect.x, _rect.y, DmSystem._bg);
        }
    }

    @Override
    public int [] getStatusIndex(int [] index) {
        //find instanceIndex based on physical index + fixedOffset.
        //physical index = 1 - N: slot index.
        int [] ifIndex = new int[1];
        // Example: index {22, 3} gives card 1, so the result is (1<<25) + 0 + (2<<12) = 33562624.
        int card = index[0] - 21;
        ifIndex[0] = (1 << 25) + (((card-1) << 19) + ((index[1]-1) << 12));
        return ifIndex;
    }
    
    @Override
    public void setDescription(String description) {
        super.setDescription(description);
        // Clears the cached tooltip so the new description can show up in it.
        this._toolTipText = null;
    }
    
    @Override
    public String getEditDialog() {
		return "Ethernet_Interfaces_and_iSCSI";
    }
    
    @Override
    public String getGraphDialog() {
        return "Ethernet_Interface_Monitor";
    }

    @Override
    public JPopupMenu getMenu() {
        if(_Menu == null) {
            _Menu = super.buildMenu();
            // The Beacon On/Off submenu is added only once, when the menu is first built, and only
            // on version 3.0(0) or later and not on N5K.
            if (Discover.isSysVersionGreaterThanEqual("3.0(0)") && !DmId.isN5K(Discover.getSysObjectID())) {
                _Menu.addSeparator();
                JMenu beacon = new JMenu("Beacon");
                _Menu.add(beacon);
                addMenu(beacon, new String [][] { {"On", "beaconOnAction"}, {"Off", "beaconOffAction"} });                
            }
        }

        return _Menu;
	}

    @Override
    public String toString() {
        // Shows the interface name that the discovery root maps to this port's ifIndex.
        String name = Discover.getRoot().ifIndexToName(getIndex()[0]);
        return name;
    }    
}
