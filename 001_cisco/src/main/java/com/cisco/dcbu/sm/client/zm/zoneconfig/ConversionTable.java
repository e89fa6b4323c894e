package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.MultiLineTableCellRenderer;

import java.util.ArrayList;

/**
 * Sortable table showing the zone and alias members to convert,
 * their attached end ports and the action for each.
 */
class ConversionTable extends KTable {
	
	public ConversionTable(ConversionTableModel model) {
		super(model, true);
		setSortable(true);
		addPopupMenu();	
		setRowSelectionAllowed(false);
		setColumnSelectionAllowed(false);
		getTableHeader().addMouseListener(new HeaderListener());
		MultiLineTableCellRenderer multiLineRenderer = new MultiLineTableCellRenderer();
		// End port and action cells hold ArrayLists, which this renderer draws one entry per line.
		setDefaultRenderer(ArrayList.class, multiLineRenderer);	
	}
}
