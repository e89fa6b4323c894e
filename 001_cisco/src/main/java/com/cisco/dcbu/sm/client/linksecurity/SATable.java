/*
 * Sets up a sortable, single-selection Swing table over a KTableModel and sizes its columns from
 * character counts. The constructor wires row selection and header-click sorting. Callers then
 * pass one character count per column to setColumnWidth, which measures each count in the shared
 * table font and makes the result that column's preferred width.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class SATable extends KTable {
	
	private KTableModel tm;
	
	/**
	 * Read once from the look-and-feel defaults when the class loads, so every instance measures
	 * with the same font.
	 */
	private static final Font TableFont = (Font)UIManager.getDefaults().get("Table.font");
	
	public SATable(KTableModel dataModel) {
		super(dataModel);
		tm = dataModel;
		
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		this.getSelectionModel().addListSelectionListener(this);
		
		// add mouse listener
		this.getTableHeader().addMouseListener(new HeaderListener());
		this.setSortable(true); // activate sorting	
	}
	
	public void setColumnWidth(int[] columnNumChars) {
		int cols = getColumnCount();
		// The array needs at least one entry per column, and extra entries are ignored; for three
		// columns, {6, 6, 25} sizes them from 6, 6 and 25 characters.
		if(cols > columnNumChars.length)  {
			throw new IllegalArgumentException("");
		}
		for(int i = 0; i < cols; i++) {
			int width = calcColumnWidth(i, TableFont, columnNumChars[i]);
			setColumnWidth(i, width);
		}
	}
	
	public int calcColumnWidth(int col, Font font, int charLen) {
		FontMetrics fm = this.getFontMetrics(font);
		// The result is the larger of the header width and the measured run of 'M' characters,
		// plus 4 pixels, so a column is at least as wide as its header.
		int widest = getHeaderColumnWidth(fm, col);
		char chars[] = new char[charLen];
		for (int i = 0; i < charLen; i++)
			chars[i] = 'M';
		int cwidth = fm.charsWidth(chars, 0, charLen -1);
		if (widest < cwidth) {
			widest = cwidth;
		}
		return widest +4;
	}
	
	public int calculateColumnWidth(int col, Font font, String str) {
		FontMetrics fm = this.getFontMetrics(font);
		int widest = getHeaderColumnWidth(fm, col);
		int cwidth = fm.stringWidth(str);
		if (widest < cwidth) {
			widest = cwidth;
		}
		return widest +4;
	}
	
	public void setColumnWidth(int col, int width) {
		
		this.getColumnModel().getColumn(col).setPreferredWidth(width);
	}

}
