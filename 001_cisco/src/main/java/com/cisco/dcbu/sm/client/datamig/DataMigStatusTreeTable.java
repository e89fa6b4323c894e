/*
 * A tree table that sizes its columns to fit their text and resizes them again whenever it
 * receives a tree collapse event. setPreferredSizes measures each column except the first with the
 * table's font, and takes the larger of the header text width plus a header margin and the widest
 * cell text width. Expansion events do nothing.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.ui.tree.JTreeTable;
import com.cisco.dcbu.lib.ui.tree.TreeTableModel;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class DataMigStatusTreeTable extends JTreeTable implements TreeExpansionListener {
	JComponent _parent;

	public DataMigStatusTreeTable(TreeTableModel treeTableModel) {
		super(treeTableModel);
	}

	public void setParent(JComponent parent) {
		_parent = parent;
	}

	public void setPreferredSizes() {
                                                // Need to base adjustments on header sizes.
		TableCellRenderer headerRenderer = getTableHeader().getDefaultRenderer();
		// Rendering an empty header string gives only the renderer's own padding, which is used as
		// the margin added to each header text width.
		Component comp = headerRenderer.getTableCellRendererComponent(this, "", false, false, 0, 0);
		int headerColMargin = (int)comp.getPreferredSize().getWidth();
		TableModel model = getModel();
		int rowCount = model.getRowCount();
		int colCount = model.getColumnCount();
		FontMetrics fm = getFontMetrics(getFont());
                                                // Base the column widths on the widest header or cell text
		for(int col = 1; col < colCount; col++) {
			String colName = getModel().getColumnName(col);
			int widest = fm.stringWidth(colName) + headerColMargin;
			for(int row = 0; row < rowCount; row++) {
				Object o = model.getValueAt(row, col);
				if (o != null) {
					String os = o.toString();
					// Cell text widths are compared without the header margin, so a column is only
					// as wide as its longest string once cells outgrow the header.
					int ts = fm.stringWidth(os);
					if (ts > widest) {
						widest = ts;
					}
				}
			}
			getColumnModel().getColumn(col).setPreferredWidth(widest);
		}

	}

	public void treeExpanded(TreeExpansionEvent event) {
	}
	public void treeCollapsed(TreeExpansionEvent event) {
		setPreferredSizes();
	}
}
