/*
 * Table cell renderer built on a wrapping JTextArea. One instance draws every cell, so each call
 * resets font, colors, border and text from the table and cell state. estimateRowHeight lets
 * callers size rows so that the wrapped text fits.
 */
package com.cisco.dcbu.sm.client.npv.view;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a long text in a table cell on several lines, wrapped at word boundaries.
 */
public class TextAreaRenderer extends JTextArea implements TableCellRenderer {
	private static final long serialVersionUID = 1L;

	public TextAreaRenderer() {
		super();
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
		setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		setFont(table.getFont());
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		// The focused cell gets the look-and-feel focus border; other cells get the same 1-2-1-2
		// empty padding as the constructor sets.
		setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder")
				: BorderFactory.createEmptyBorder(1, 2, 1, 2));
		setText(value == null ? "" : value.toString());
		return this;
	}

	/**
	 * Height in pixels that the text takes when wrapped into the given width.
	 */
	public static int estimateRowHeight(String text, int width) {
		TextAreaRenderer r = new TextAreaRenderer();
		r.setFont(UIManager.getFont("Table.font"));
		r.setText(text == null ? "" : text);
		// Fixing the width makes the area wrap at it, so the preferred height counts the wrapped
		// lines. A width of 0 or less is measured as 1 pixel wide, and the large height leaves
		// room for every line.
		r.setSize(Math.max(width, 1), Short.MAX_VALUE);
		return r.getPreferredSize().height;
	}
}
