/*
 * Lists iSCSI interfaces by walking from a fixed starting ifIndex. The walk stops at the first
 * reply that leaves the requested column, or whose last OID component IfIndexUtil does not
 * classify as an iSCSI interface.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/** Displays the physical interface stuff specific to iSCSI interface. */
public class EditIscsiIfTable extends EditTable {
	/**
	 * Starting index that getIndex hands to the walk.
	 */
	static int[] _IfIndex = { 184549375 };

	public EditIscsiIfTable(String[] vars) {
		super(vars);
	}

	protected int[] getIndex() {
		return _IfIndex;
	}

	/**
	 * Error 21 ends the walk at once. Otherwise the request OID without its last, index component
	 * is the prefix that each reply must keep.
	 */
	protected boolean isEnd(int[] req, SnmpVarBind vb) {
		if (vb.getError() == 21) {
			return true;
		}
		int[] oid = vb.getOid().getValue();
		int[] firstOid = new int[req.length - 1];
		System.arraycopy(req, 0, firstOid, 0, firstOid.length);
		return ((!SnmpOID.startsWith(firstOid, vb.getOid().getValue())) || (IfIndexUtil
				.getType(oid[(oid.length - 1)]) != IfIndexUtil.ISCSI_TYPE));
	}
}
