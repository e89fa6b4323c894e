/*
 * Shows iSCSI session statistics and right-aligns the numeric columns using one shared SNMP number
 * renderer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;

import javax.swing.SwingConstants;

public class EditIscsiSessStatTable extends EditTable {
	public EditIscsiSessStatTable(String [] vars) {
		super(vars);
	}

	protected void buildTable() {
		super.buildTable();
        DefaultSnmpNumberRenderer renderer = new DefaultSnmpNumberRenderer();
        renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        // The upper bound is exclusive, so only columns 1 through 6 get the renderer and column 7
        // keeps the default.
        for(int i=CMD_PDUS; i < CXN_TIMEOUT_ERRORS; i++) {
            _table.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }
	}

	private final static int CMD_PDUS = 1;
	private final static int CXN_TIMEOUT_ERRORS = 7;
}
