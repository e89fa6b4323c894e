package com.cisco.dcbu.lib.ui.tree;

import javax.swing.tree.TreeModel;

/**
 * A TreeModel whose nodes also have table columns. A cell is addressed by node and column, not by
 * row, so a node keeps its values however the tree is expanded. getColumnClass lets renderers and
 * editors pick a type per column.
 */
public interface TreeTableModel extends TreeModel {

	/**
	 * Returns the number of columns.
	 * 
	 * @return the number of columns.
	 */
	public int getColumnCount();

	/**
	 * Returns the name of a column.
	 * 
	 * @param column
	 *            index of the column. Integer >= 0.
	 * @return the name of a column.
	 */
	public String getColumnName(int column);

	/**
	 * Returns the class or an interface implemented by the object instances belonging to the
	 * column.
	 * 
	 * @param column
	 *            index of the column. Integer >= 0.
	 * @return the class or an interface implemented by the instances of the column.
	 */
	public Class getColumnClass(int column);

	/**
	 * Returns the value stored in the cell identified by the given node and column.
	 * 
	 * @param node
	 *            cell node.
	 * @param column
	 *            index of the column. Integer >= 0.
	 * @return the value stored in the cell.
	 */
	public Object getValueAt(Object node, int column);

	/**
	 * Returns true if the cell given node and column is editable. Otherwise, invoking
	 * setValueAt on the cell will have no effect.
	 * 
	 * @param node
	 *            cell node.
	 * @param column
	 *            index of the column. Integer >= 0.
	 * @return true if the cell given node and column is editable.
	 */
	public boolean isCellEditable(Object node, int column);

	/**
	 * Sets the object value for the cell identified by the given node and column. 'aValue' is the
	 * new value.
	 * 
	 * @param aValue
	 *            the new value; this can be null.
	 * @param node
	 *            cell node.
	 * @param column
	 *            index of the column. Integer >= 0.
	 */
	public void setValueAt(Object aValue, Object node, int column);
}
