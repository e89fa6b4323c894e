/*
 * Wraps IOATableModel subclasses in a sortable table whose view rows can differ from model rows.
 * Every row operation therefore maps view indices to actual model indices through
 * TableModelWrapperUtils before touching the model's row list. Add and remove operations change
 * that list directly, then clear the selection and fire a full data-changed event so the sorted
 * view rebuilds. Per-model column indices locate each row's modified flag and its carried object.
 * The nested renderer shades cells by editability, shows some boolean columns as yes or no, and
 * bolds modified rows.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class IOATable extends SortableTable
{
	private static final long serialVersionUID = 1L;

	public IOATable()
	{
	    super();
	}


	/**
	 * @param dataModel
	 */
	public IOATable(final TableModel dataModel)
	{
	    super(dataModel);
	}
	
	/**
	 * Installs a model with fresh data and resets layout, so it can be called again when the data
	 * changes. The model gets its data before the change event, so column widths are computed from
	 * the new rows.
	 */
	void updateTable(IOATableModel tableModel, ArrayList members)
	{
		tableModel.updateData(members);
		setModel(tableModel);
		setRowHeight(20);
	
		tableModel.fireTableDataChanged();
		setColumnAutoResizable(true);
		TableUtils.autoResizeAllColumns(this);
		
		// Error tables use the default renderer and so lack the editability shading and bold
		// modified rows.
		if (!(tableModel instanceof ErrorTableModel)) {
			setDefaultCellRenderer(new IOACustomCellRenderer());
		}
		else {
			setDefaultCellRenderer(null);
		}
		setGridColor(Color.getHSBColor((float)0, (float)0, (float).64));
	}

	/**
	 * Removes the single selected row and returns its array so the caller can, for example, add it
	 * to another table.
	 */
	Object[] removeSelectedRow()
	{
		// remove from 'data' and model
		IOATableModel tableModel = (IOATableModel) TableModelWrapperUtils.getActualTableModel(getModel());
		// The selected index is a view index; converting it to the actual row index keeps the
		// right row removed when the table is sorted.
		Object theRow[] = tableModel.removeRow(TableModelWrapperUtils.getActualRowAt(getModel(), getSelectedRow()));
		getSelectionModel().clearSelection();
	
		tableModel.fireTableDataChanged();
		return theRow;
	}

	/**
	 * Returns the removed row arrays in the order they were removed, from the highest model index
	 * to the lowest.
	 */
	ArrayList<Object[]> removeSelectedRows()
	{
		// remove from 'data' and model, highest index first
		ArrayList<Object[]> theRows = new ArrayList<Object[]>();
		IOATableModel tableModel = (IOATableModel)TableModelWrapperUtils.getActualTableModel(getModel());
	
		// Removing from the highest index down keeps the remaining indices valid: with model rows
		// 2 and 5 selected, 5 goes first; removing 2 first would shift 5 to 4.
		for (Integer selectedRow : reverseIntegerArray(convertIntArrayToArrayList(TableModelWrapperUtils.getActualRowsAt(getModel(), getSelectedRows(), false)))) {
			Object theRow[] = tableModel.removeRow(selectedRow.intValue());
			theRows.add(theRow);
		}
		getSelectionModel().clearSelection();
		tableModel.fireTableDataChanged();
		return theRows;
	}
	
	/**
	 * Boxes each int in order; an empty array gives an empty list.
	 */
	public static ArrayList<Integer> convertIntArrayToArrayList(int[] intArray)
	{
		ArrayList<Integer> returnArray = new ArrayList<Integer>();
		for (int theInt : intArray) {
			returnArray.add(new Integer(theInt));
		}
		return returnArray;
	}
	
	/**
	 * Sorts in place and then reverses, so the caller's list itself comes back in descending
	 * order, for example [3, 1, 7] becomes [7, 3, 1].
	 */
	public static ArrayList<Integer> reverseIntegerArray(ArrayList<Integer> arr)
	{
		Collections.sort(arr);
		Collections.reverse(arr);
		return arr;
	}
	 

	/**
	 * When modify is true, the boolean at the model's flag index is inverted, not set. For a
	 * switch model, index 6 false becomes true, and a row that is already flagged would become
	 * unflagged. Other model types add the row unchanged. The cell must hold a Boolean, or the
	 * cast fails.
	 */
	void addRow(Object[] theRow, boolean modify)
	{
		IOATableModel tableModel = (IOATableModel)TableModelWrapperUtils.getActualTableModel(getModel());
		int theModifiedRow = -1;
		// if user action, then toggle the modified flag
		if (tableModel instanceof SwitchTableModel) {
			theModifiedRow = 6;
		}
		else if (tableModel instanceof InterfaceTableModel) {
			theModifiedRow = 8;
		}
		else if (tableModel instanceof FlowTableModel) {
			theModifiedRow = 9;
		}
	
		// A value of -1 means the model type has no modified flag.
		if (theModifiedRow != -1 && modify) {
			theRow[theModifiedRow] =  !((Boolean)theRow[theModifiedRow]);
		}
		tableModel.addRow(theRow);
		getSelectionModel().clearSelection();
		tableModel.fireTableDataChanged();
	}

	/**
	 * Applies the same flag toggle as addRow to each row, but fires only one change event after
	 * all rows are added.
	 */
	void addRows(ArrayList<Object[]> theRows, boolean modify)
	{
		IOATableModel tableModel = (IOATableModel)TableModelWrapperUtils.getActualTableModel(getModel());	
		for (Object theRow[] : theRows) {
			int theModifiedRow = -1;
			// if user action, then toggle the modified flag
			if (tableModel instanceof SwitchTableModel) {
				theModifiedRow = 6;
			}
			else if (tableModel instanceof InterfaceTableModel) {
				theModifiedRow = 8;
			}
			else if (tableModel instanceof FlowTableModel) {
				theModifiedRow = 9;
			}
	
			if (theModifiedRow != -1 && modify) {
				theRow[theModifiedRow] =  !((Boolean)theRow[theModifiedRow]);
			}
			tableModel.addRow(theRow);
		}
		
		getSelectionModel().clearSelection();
		tableModel.fireTableDataChanged();
	}
	
	/**
	 * Collects the cell at a per-model object index from every model row, in model order rather
	 * than view order.
	 */
	ArrayList<Object> getObjectArray()
	{
		ArrayList<Object> returnArray = new ArrayList<Object>();
		IOATableModel tableModel = (IOATableModel)TableModelWrapperUtils.getActualTableModel(getModel());
		
		int theObjectRow = 0;
		if (tableModel instanceof SiteTableModel) {
			theObjectRow = 1;
		}
		else if (tableModel instanceof SwitchTableModel) {
			theObjectRow = 5;
		}
		else if (tableModel instanceof ClusterTableModel) {
			theObjectRow = 4;
		}
		else if (tableModel instanceof ClusterStatsTableModel) {
			theObjectRow = 5;
		}
		else if (tableModel instanceof FlowTableModel) {
			theObjectRow = 8;
		}
		else if (tableModel instanceof InterfaceTableModel) {
			theObjectRow = 7;
		}
		else if (tableModel instanceof ErrorTableModel) {
			theObjectRow = 2;
		}
		else if (tableModel instanceof InterfaceStatsTableModel) {
			theObjectRow = 7;
		}
		else {
			// Unknown model types give an empty list instead of reading an arbitrary column.
			return returnArray;
		}
		
		for (Object theRow[] : tableModel.getData()) {
			returnArray.add(theRow[theObjectRow]);
		}
		return returnArray;
	}

	/**
	 * Uses the same index table as getObjectArray, but an unrecognised model type falls back to
	 * index 0. The selected view row is mapped to its model row first.
	 */
	Object getSelectedObject()
	{
		IOATableModel tableModel = (IOATableModel)TableModelWrapperUtils.getActualTableModel(getModel());
		Object theObject[] = tableModel.getRow(TableModelWrapperUtils.getActualRowAt(getModel(), getSelectedRow()));
		
		int theObjectRow = 0;
		if (tableModel instanceof SiteTableModel) {
			theObjectRow = 1;
		}
		else if (tableModel instanceof SwitchTableModel) {
			theObjectRow = 5;
		}
		else if (tableModel instanceof ClusterTableModel) {
			theObjectRow = 4;
		}
		else if (tableModel instanceof ClusterStatsTableModel) {
			theObjectRow = 5;
		}
		else if (tableModel instanceof FlowTableModel) {
			theObjectRow = 8;
		}
		else if (tableModel instanceof InterfaceTableModel) {
			theObjectRow = 7;
		}
		else if (tableModel instanceof ErrorTableModel) {
			theObjectRow = 2;
		}
		else if (tableModel instanceof InterfaceStatsTableModel) {
			theObjectRow = 7;
		}
		return theObject[theObjectRow];
	}

	
	/**
	 * Inner class, so its instances belong to a table instance. It reads the underlying model on
	 * every call, so it follows model changes without being reinstalled.
	 */
	public class IOACustomCellRenderer extends DefaultTableCellRenderer {

		static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, 
		                                               Object value,
		                                               boolean isSelected, 
		                                               boolean hasFocus,
		                                               int row, 
		                                               int column) {
			IOATableModel tableModel = (IOATableModel)TableModelWrapperUtils.getActualTableModel(table.getModel());
			Font currFont = table.getFont();
			setFont(new Font(currFont.getFontName(), Font.PLAIN, currFont.getSize()));
	
			// Starts from the selection colours. Selected cells keep them, and the branches below
			// only recolour unselected cells.
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
			// Unselected read-only cells get a light grey background and black text. Unselected
			// editable cells turn white unless the table background is black.
			if (!tableModel.isCellEditable(row, column)) {
				if (!isSelected) {
					setBackground(Color.getHSBColor((float)0, (float)0, (float).91));
					setForeground(Color.black);
				}
			}
			else if (!isSelected && (table.getBackground() != null) && !table.getBackground().equals(Color.black)) {
				setBackground(Color.WHITE);
				setForeground(table.getForeground());
				
				
			}
	
			if (value != null) {
				setText(value.toString());
				// The yes or no text applies only to the listed boolean columns of flow and
				// cluster-stats models. Any value other than true shows as no.
				if (tableModel instanceof FlowTableModel) {
					if (column == 4 || column == 5 || column == 6) {
						if (value.equals(true)) {
							setText("yes");
						}
						else {
							setText("no");
						}
					}
				}
				else if (tableModel instanceof ClusterStatsTableModel) {
					if (column == 3) {
						if (value.equals(true)) {
							setText("yes");
						}
						else {
							setText("no");
						}
					}
				}
				else if (tableModel instanceof InterfaceTableModel) {
					if (column == 6) {
						if (value.equals(((IOATableModel)TableModelWrapperUtils.getActualTableModel(table.getModel())).getValueAt(TableModelWrapperUtils.getActualRowAt(table.getModel(), row), 4))) {
							setFont(new Font(currFont.getFontName(), Font.PLAIN, currFont.getSize()));
						}
						else {
							setFont(new Font(currFont.getFontName(), Font.BOLD, currFont.getSize()));
						}
					}
				}
				
				// The row's modified flag sets the final font, after the column checks above. The
				// view row is mapped to the model row, so the flag matches when sorted.
				if (((IOATableModel)TableModelWrapperUtils.getActualTableModel(table.getModel())).isModified(TableModelWrapperUtils.getActualRowAt(table.getModel(), row))) {
					setFont(new Font(currFont.getFontName(), Font.BOLD, currFont.getSize()));
				}
				else {
					setFont(new Font(currFont.getFontName(), Font.PLAIN, currFont.getSize()));
				}
			}
			else {
				setText("");
			}
	
			return this;
		}
	};	

}
