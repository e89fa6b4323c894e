/*
 * Swing table that shows the EventLog rows. It sets column widths from EventLog._colWidth, gives
 * the severity and description columns their own renderers, and adds two popup items bound to
 * UIControls commands.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;

import javax.swing.JTable;

/**
 * Just constructs the table
 */
public class EventLogTable extends KTable {

	public KTableModel _model;

	public EventLogTable(KTableModel model) {
		super(model);
		_model = model;
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		getTableHeader().addMouseListener(new HeaderListener());
		setSortable(true);
		setCellSelectionEnabled(true);
		// The model must already have at least as many columns as _colWidth has entries, or
		// getColumn fails.
		for (int i = 0; i < EventLog._colWidth.length; i++) {
			getColumnModel().getColumn(i).setPreferredWidth(EventLog._colWidth[i]);
		}
		setDefaultRenderer(Object.class, new BorderCellRenderer());

		getColumnModel().getColumn(EventLog.SEVERITY).setCellRenderer(new EventSeverityRenderer());

		ChangedCellRenderer renderer = new ChangedCellRenderer();
		renderer.setEnableToolTip(true);
		renderer.setWrapToolTip(true);

		getColumnModel().getColumn(EventLog.DESC).setCellRenderer(renderer);

		addPopupMenu();
	}

	/**
	 * This is overridden to bind the correct controls in UIControls.
	 */
	@Override
	protected void buildPopupMenu() {
		super.buildPopupMenu();
		_popup.addSeparator();

		// Each pair is a menu label and the command name passed to UIControls, which handles the
		// click.
		String[][] menus = {
			{"Remove All", "eventClear"},
			{"Remove Selected", "eventRemove"}
		};

		for (int i = 0; i < menus.length; i++) {
			_popup.add(Util.createMenuItem(menus[i][0], menus[i][1], UIControls.getInstance()));
		}
	}

	/**
	 * Reads the selection model directly by index; EventLog.remove() uses this to find the rows to
	 * delete.
	 */
	@Override
	public boolean isRowSelected(int index) {
		return selectionModel.isSelectedIndex(index);
	}

}
