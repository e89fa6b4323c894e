package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Display IslEspTableModel object data
 * 
 */
@SuppressWarnings("serial")
public class IslEspTable extends KTable {

    /**
     * Widths are measured with the look-and-feel default table font, not with this table's own
     * font.
     */
    private static final Font TableFont = (Font) UIManager.getDefaults().get("Table.font");
    private IslEspTableModel tm;

    /**
     * Constructor
     * 
     * @param dataModel
     */
    public IslEspTable( IslEspTableModel dataModel ) {
        super( dataModel );
        tm = dataModel;
        setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        setAutoResizeMode( AUTO_RESIZE_ALL_COLUMNS );
        getTableHeader().addMouseListener( new HeaderListener() );
        
        setSortable(true);
    }

    /**
     * Set columns widths assuming using a char as 'M'
     * 
     * @param columnNumChars
     *            : an array of predefine column width number of chars
     */
    public void setColumnWidth(int[] columnNumChars)
    {
        // The array needs at least one entry per column. Extra entries are ignored, and too few
        // throw IllegalArgumentException.
        int cols = this.getColumnCount();
        if (cols > columnNumChars.length) throw new IllegalArgumentException("");

        for (int i = 0; i < cols; i++) {

            int width = calcColumnWidth(i, TableFont, columnNumChars[i]);
            setColumnWidth(i, width);
        }
    }

    /**
     * Calculate column width using a number of characters as 'M'
     * 
     * @param col
     * @param font
     * @param charLen
     * @return
     */
    public int calcColumnWidth(int col, Font font, int charLen)
    {
        // The result is the larger of the header width for col and the width of charLen 'M'
        // characters, so a column is never narrower than its header.
        FontMetrics fm = getFontMetrics(font);
        int widest = getHeaderColumnWidth(fm, col);

        char[] chars = new char[charLen];
        for (int i = 0; i < charLen; i++) {
            chars[i] = 'M';
        }

        int cwidth = fm.charsWidth(chars, 0, charLen - 1);
        if (widest < cwidth) widest = cwidth;

        // Adds 4 pixels of padding to the wider of the two measurements.
        return widest + 4;
    }
    
    /**
     * Calculate column width using the width of a given string
     * @param col
     * @param font
     * @param str
     * @return
     */
    public int calculateColumnWidth( int col, Font font, String str )
    {
        FontMetrics fm = getFontMetrics( font );
        int widest = getHeaderColumnWidth( fm, col );
        
        int cwidth = fm.stringWidth( str );
        
        if( widest < cwidth )
            widest = cwidth;
        
        // Uses the same 4-pixel padding as calcColumnWidth, so both sizing methods agree.
        return widest + 4;
    }

    /**
     * Set the width of a specified column to a specified value
     * 
     * @param col
     *            : column number
     * @param width
     */
    public void setColumnWidth(int col, int width)
    {
        getColumnModel().getColumn(col).setPreferredWidth(width);
    }
}
