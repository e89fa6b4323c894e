package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * EditTable for DM Port Security login violations.
 */
public class EditPsmDBViolationTable extends EditTable {
	static final int POINT = 0;
	static final int ENDDEVICE = 1;
	static final int SWITCH = 2;

	HashMap _switchHash = null;
	HashMap _endPortHash = null;

	/**
	 * Class constructor.
	 */
	public EditPsmDBViolationTable(String[] vars) {
		super(vars);
	}

	/**
	* Builds the switch and end port lookup maps used to resolve the cell values.
	*/
	protected void build() {
		super.build();

		// _switchHash must be built before _endPortHash, which takes it as input. The same
		// _switchList instance is passed to both calls.
		ArrayList _switchList = new ArrayList();
		_switchHash = SwitchMapUtil.getSwitchMapHash(
			getPeer(),
			POINT,
			_switchList);

		_endPortHash =
			SwitchMapUtil.getEndPortHash(
				_switchHash,
				getPeer(),
				POINT,
				getPeer().getAddress(),
				new ArrayList(),
				_switchList,
				new ArrayList());
	}

	/**
	 * buildTableModel
	 * We need a customized table model, so we can customize toCellEditTable
	 */
	protected DmTableModel buildTableModel() {
		return new SnmpPsmDBTableModel();
	}

	/**
	 * SnmpTableModel extension for customized toCellEditTable
	 */
	class SnmpPsmDBTableModel extends DmTableModel {
		/**
		 * Overriding this method to customize the results.
		 * Port, pWWN and switch WWN values are resolved to port names,
		 * end port names and switch IP addresses.
		 */
		public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var, SnmpOID index, int row, int col) {
			VarBindList vbl = pdu.getVariables();

			//Port Name from port ID encoded in byte[] variablebinding.
			if (var.equals("cpsmPortBindLoginPort")) {
					// Cell values are read by position from the PDU's varbinds, not from vb. The
					// login port, pWWN and switch WWN are expected at positions 0, 1 and 2
					// respectively.
					byte[] point = vbl.byteValue(0);
					return Discover.getRoot().ifIndexToName(Discover.getRoot().ifWwn2IfIndex(point,IfIndexIf.FwwnInfo.Config));
			}  
			else if (var.equals("cpsmPortBindLoginPwwn")) {
					Wwn wwn = new Wwn(vbl.byteValue(1)); 
					return SwitchMapUtil.endPortByPWWN(_endPortHash,wwn);

			} 
			else if (var.equals("cpsmPortBindLoginSwwn")) {
					Wwn wwn = new Wwn(vbl.byteValue(2));
					InetAddress adr = SwitchMapUtil.SwitchIPBySwitchWWN(_switchHash,wwn); 
					// When no switch IP is known for the WWN, the WWN text is shown instead of an
					// address.
					return adr == null ? wwn.toString() : adr.getHostAddress();
			} 
			else {
					return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
			}
		}
	}
}
