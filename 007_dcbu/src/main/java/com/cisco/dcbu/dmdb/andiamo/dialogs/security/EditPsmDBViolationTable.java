/*
 * Shows the port-security binding violation table with readable values in its binding columns. The
 * build step fills two lookup maps, one of switches and one of end ports, and the table model's
 * cell conversion reads both. The login-port cell becomes an interface name, the port WWN cell an
 * end-port entry and the switch WWN cell a switch IP address. Every other column falls through to
 * the standard conversion.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

public class EditPsmDBViolationTable extends EditTable {

    static final int POINT = 0;
    static final int ENDDEVICE = 1;
    static final int SWITCH = 2;
    

	public EditPsmDBViolationTable(String[] vars) {
		super(vars);
	}

	HashMap _switchHash = null;
	HashMap _endPortHash = null;
	
    /**
     * The maps depend on the current peer and are rebuilt on each build, so cell conversion sees
     * the data from the latest build; before any build both maps are null.
     */
    protected void build() {
    	super.build();
        ArrayList _switchList = new ArrayList();
        _switchHash = SwitchMapUtil.getSwitchMapHash(getPeer(),POINT, _switchList);        
    	_endPortHash = SwitchMapUtil.getEndPortHash(_switchHash, getPeer(), POINT, getPeer().getAddress(), new ArrayList(), _switchList,
				new ArrayList() );
    }


	protected DmTableModel buildTableModel() {
		return new SnmpPsmDBTableModel();
	}

	class SnmpPsmDBTableModel extends DmTableModel {

		/**
		 * Override to show port names, end devices and switch addresses
		 * for the binding columns.
		 * 
		 * @see DmTableModel#toCellEditTable(MibNode, SnmpPDU, SnmpVarBind,
		 *      String, SnmpOID, int, int)
		 */
		public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu,
				SnmpVarBind vb, String var, SnmpOID index, int row, int col) {
			// The three binding columns read fixed positions (0, 1, 2) from the row's whole
			// variable list, not from the cell's own varbind.
			VarBindList vbl = pdu.getVariables();
			if(var.equals("cpsmPortBindLoginPort")){
				byte[] point = vbl.byteValue(0);
				return Discover.getRoot().ifIndexToName(
						IfIndexUtil.ifWwn2IfIndex(point));
			} else if(var.equals("cpsmPortBindLoginPwwn")){
				Wwn wwn = new Wwn(vbl.byteValue(1));
				return SwitchMapUtil.endPortByPWWN(_endPortHash, wwn);
			} else if(var.equals("cpsmPortBindLoginSwwn")){
				Wwn wwn = new Wwn(vbl.byteValue(2));				
				InetAddress adr = SwitchMapUtil.SwitchIPBySwitchWWN(_switchHash, wwn);				
				// When no switch in the map has this WWN, the cell shows the WWN text instead of
				// an address.
				return adr == null ? wwn.toString() : adr.getHostAddress();
			}
			else return super.toCellEditTable(mibNode, pdu, vb, var, index, row,
					col);
		}
	}
}
