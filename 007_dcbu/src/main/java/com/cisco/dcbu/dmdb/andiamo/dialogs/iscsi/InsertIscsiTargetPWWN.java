/*
 * Insert form for a list of FC addresses under an iSCSI node. It supplies the OID of the list
 * index column, a new list index taken from InsertIscsi2FcNode.getLastIndex for the peer, and no
 * persistent OID (null).
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.snmp.MibNode;

//FC-2 pWWN Name list
public class InsertIscsiTargetPWWN extends InsertIscsiNode {
	public InsertIscsiTargetPWWN(InsertDialog parentdialog, EditTable editor) {
		super(parentdialog, editor);
		_tableModel = _table.getTableModel();
	}

	int getNewListIndex() {
		int index = InsertIscsi2FcNode.getLastIndex(getPeer(), 2,
				"fcAddress");
		return index;
	}

	int[] getListIndexOid() {
		MibNode node = MibNode.get("fc2IscsiPortFCAddrListIndex");
		return node.getOid();
	}

	int[] getPersistentOid() {
		return null;
	}

}
