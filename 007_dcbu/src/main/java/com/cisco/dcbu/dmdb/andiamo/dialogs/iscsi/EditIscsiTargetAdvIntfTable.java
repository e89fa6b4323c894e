package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.lib.snmp.MibNode;

/**
 * Reuses the node table's list-index handling with the advanced interface list index. It has no
 * persistent column, so emptying the list only resets the list index.
 */
public class EditIscsiTargetAdvIntfTable extends EditIscsiNodeTable {

	public EditIscsiTargetAdvIntfTable(String [] vars, String [] formVariables) {
		super(vars, formVariables);
	}

	// Methods to be overridden.
    int []getListIndexOid() {
    	return MibNode.get("fc2IscsiNodeAdvIntfListIndex").getOid();
    }
    
    int []getPersistentOid() {
    	return null;
    }

	protected void buildForm() {
		// there are not really form in this dialog
		// but to re-use existing code here, we just override the
		// methods that handles form UI/interaction or related.
	}
	
	protected void formGet() {
		// do nothing here
	}

	protected void formSet() throws Exception {
		// do nothing here
	}
}
