package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Table whose cells may hold an ArrayList drawn over several lines, so row heights are
 * recalculated whenever rows are removed.
 */
public class MultiRowTable extends SnmpKTable
{
    protected HeaderListener _headerListener = new HeaderListener();

	public MultiRowTable(KTableModel dataModel)
	{
		super(dataModel, true);

		getTableHeader().addMouseListener(_headerListener);

		setSortable(true); 
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Cells whose value is an ArrayList are drawn by MultiLineTableCellRenderer instead of the
		// default renderer.
		setDefaultRenderer(ArrayList.class, new MultiLineTableCellRenderer());
		setCellSelectionEnabled(true);
		// Columns keep their widths instead of being squeezed to fit the viewport.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Set default data set
		if (getModel().getRowCount() == 0)
			((KTableModel)getModel()).setData(new Array());

	}

	/** Remove Selected Element from the table, and notify update.
	*/
	public void removeSelectedRows()
	{
        int[] rows = getSelectedRows();

		if(rows == null) return;

		// get the table data model
		KTableModel model = (KTableModel) getModel();

		// Note: we pretend that the String array element is atomic element, although
		//       it contains all elements in a row!

		// keep track this array objects, because deleting an element may affect the following element
		Object[] allObjectsToBeRemove = new Object[rows.length];
		for (int i = 0; i < rows.length; i++)
		{
			// Row indices come from the table selection and are read against the model data in the
			// same order.
			allObjectsToBeRemove[i] = model.getData().elementAt(rows[i]);
		}

		// finally remove the objects
		for (int i = 0; i < rows.length; i++)
		{
			model.getData().removeElement(allObjectsToBeRemove[i]);
		}

		// update client table
		model.fireTableDataChanged();

		// re-calculate row height
		calcMultiRowHeight();

	}

}
