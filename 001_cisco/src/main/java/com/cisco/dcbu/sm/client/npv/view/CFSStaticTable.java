/*
 * A sortable table allowing multiple-interval selection, whose column widths can be given as
 * character counts. The first constructor also installs a centered boolean renderer; the second
 * passes the virtual flag to KTable and leaves the default renderer. Widths come from the
 * look-and-feel table font: the larger of the header width and charLen-1 'M' characters, plus 4
 * pixels.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * A sortable table with multiple selection and column widths given in characters.
 */
public class CFSStaticTable extends KTable
{

	/**
	 * Read once when the class loads from the UI defaults' "Table.font".
	 */
	private static final Font TableFont = (Font)UIManager.getDefaults().get("Table.font");

	/**
	 * Set only by the first constructor and stays null when the virtual constructor is used.
	 */
	private  ChangedBooleanCellRenderer booleanRenderer;

	public CFSStaticTable(TableModel dataModel)
    {
        super(dataModel);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // The table registers itself as a listener on its own selection model.
        getSelectionModel().addListSelectionListener(this);
        getTableHeader().addMouseListener(new HeaderListener());

        setSortable(true);
        addPopupMenu();
        
        booleanRenderer = new ChangedBooleanCellRenderer();
        setDefaultRenderer(Boolean.class, booleanRenderer);
        booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);
      
    }

    public CFSStaticTable(TableModel dataModel, boolean virtual)
    {
        super(dataModel,virtual);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        getSelectionModel().addListSelectionListener(this);
        getTableHeader().addMouseListener(new HeaderListener());

        setSortable(true);
        addPopupMenu();
        
    }
	
	/**
	 * Sets the preferred width of each column from a number of characters.
	 * @param columnNumChars
	 * 			The number of characters for each column
	 */
	public void setColumnWidth(int[] columnNumChars)
	{
		// Throws if the array has fewer entries than the table has columns; extra entries are
		// ignored.
		int cols = getColumnCount();
		if(cols > columnNumChars.length)
			throw new IllegalArgumentException("");
		
		for(int i=0; i<cols; i++)
		{
			int width = calcColumnWidth(i,TableFont, columnNumChars[i]);
			setColumnWidth(i, width); 
		}
	}
	
	public int calcColumnWidth(int col, Font font, int charLen)
	{
        FontMetrics fm = getFontMetrics(font);
        KTableModel model = (KTableModel)getModel();
        int widest = getHeaderColumnWidth(fm,col);
        // Wide 'M' characters make a width generous for typical text. For example, charLen 20
        // measures 19 Ms because the length passed is charLen-1; if that is 190 pixels and the
        // header is 60, the width is 194.
        char[] chars = new char[charLen];
        for(int i=0; i<charLen; i++)
        	chars[i] = 'M';
        
        int cwidth = fm.charsWidth(chars,0,charLen-1);
        if (widest < cwidth)
        	widest = cwidth;
      
        return (widest+4);
	}
	
	

	public void setColumnWidth(int col, int width)
	{
		// This is only a preferred width; AUTO_RESIZE_ALL_COLUMNS may still resize the column to
		// fill the table.
		getColumnModel().getColumn(col).setPreferredWidth(width);
	}
	
 
	
	

}
