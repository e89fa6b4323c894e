/*
 * Sets up a sortable, multi-interval-selectable table over a KTableModel, draws ArrayList cells
 * with a multi-line renderer, and removes selected rows from the model's data before recalculating
 * row heights.
 */
package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

import javax.swing.JTable;

public class MultiRowTable extends SnmpKTable
{
	public MultiRowTable(KTableModel dataModel)
	{
		super(dataModel, true);

		// Field initializers run after the super call and before this line, so _headerListener is
		// already built here.
		getTableHeader().addMouseListener(_headerListener);

		setSortable(true);
		setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	    MultiLineTableCellRenderer multiLineRenderer = new MultiLineTableCellRenderer();
	    setDefaultRenderer(ArrayList.class, multiLineRenderer);

	    setCellSelectionEnabled(true);

		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// getRowCount is zero both for null and empty data; giving the model an empty Array
		// ensures getData() is non-null for later calls such as removeSelectedRows.
		if(getModel().getRowCount() == 0)
		{
			((KTableModel)getModel()).setData(new Array());
		}
	}

	public void removeSelectedRows()
	{
		int[] rows = getSelectedRows();
		if (rows!=null)
		{
			KTableModel model = (KTableModel)this.getModel();
			// Row objects are collected before any removal because removing by index would shift
			// the indices of the later selected rows.
			Object[] removedObjects = new Object[rows.length];
			for(int i=0; i<rows.length; i++)
			{
				removedObjects[i] = model.getData().elementAt(rows[i]);
			}
			for(int i=0; i<rows.length; i++)
			{
				model.getData().removeElement(removedObjects[i]);
			}
			model.fireTableDataChanged();
			calcMultiRowHeight();
		}
	}

	protected HeaderListener _headerListener = new HeaderListener();
}
