/*
 * A sortable single-selection table for the ISL chooser model, with true/false cells centred and
 * column widths sized from the look-and-feel table font. setColumnWidth(int[]) needs at least one
 * character count for each column. Each width is the wider of the header and a run of 'M'
 * characters, plus 4 pixels of padding.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/*
	The ISLChooserTable class creates a table for selecting ISLs.
*/

public class ISLChooserTable extends KTable {

	/**
	 * Read once from UIManager when the class loads, so later changes to the look and feel do not
	 * affect the widths.
	 */
	private static final Font TableFont = (Font) UIManager.getDefaults().get("Table.font");

	private IslChooserTableModel tm;

	private ChangedBooleanCellRenderer booleanRenderer;

	public ISLChooserTable(IslChooserTableModel dataModel) {
		super(dataModel);

		tm = dataModel;

		setSelectionMode(
			ListSelectionModel.SINGLE_SELECTION);
		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Registers the table itself as the listener for selection changes.
		getSelectionModel().addListSelectionListener(this);
		getTableHeader().addMouseListener(new HeaderListener());

		setSortable(true);

		// set boolean cell renderer
		booleanRenderer = new ChangedBooleanCellRenderer();
		setDefaultRenderer(Boolean.class, booleanRenderer);
		booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public void setColumnWidth(int[] numChars) {
		int cols = getColumnCount();
		// Extra entries in numChars are ignored; too few entries throw before any width is
		// changed.
		if (cols > numChars.length) {
			throw new IllegalArgumentException("");
		}

		for (int i = 0; i < cols; i++) {
			int width = calcColumnWidth(i, TableFont, numChars[i]);
			setColumnWidth(i, width);
		}
	}

	public int calcColumnWidth(int col, Font f, int ncs) {
		FontMetrics fm = this.getFontMetrics(f);
		int widest = getHeaderColumnWidth(fm, col);
		char[] chars = new char[ncs];
		for (int i = 0; i < ncs; i++) {
			chars[i] = 'M';
		}
		// Measures ncs - 1 characters, so a count of 10 measures the width of 9 'M' characters.
		int cwidth = fm.charsWidth(chars, 0, ncs - 1);
		if (widest < cwidth) {
			widest = cwidth;
		}
		final int TABLE_COL_PAD = 4;
		return widest + TABLE_COL_PAD;
	}

	/**
	 * Calculates the column width based on the specified
	 * Font, the column header and the given String
	 */
	public int calculateColumnWidth(int col, Font f, String str) {
		FontMetrics fm = this.getFontMetrics(f);
		int widest = getHeaderColumnWidth(fm, col);
		int cwidth = fm.stringWidth(str);
		if (widest < cwidth) {
			widest = cwidth;
		}
		final int TABLE_COL_PAD = 4;
		return widest + TABLE_COL_PAD;
	}

	public void setColumnWidth(int col, int width) {
		// Sets only the preferred width; with AUTO_RESIZE_ALL_COLUMNS the table can still stretch
		// or shrink the columns.
		getColumnModel().getColumn(col).setPreferredWidth(width);
	}
}
