/*
 * Displays a SwitchChooserTableModel as a sortable, single-selection table whose Boolean cells
 * render as centered check boxes. Column widths can be set from a character count for each column,
 * measured as 'M' characters in the look-and-feel table font and never narrower than the header.
 * Cell clicks reach onClickCell only after enableCheckBoxListener(true). The listener is created
 * once and reused each time it is toggled, and onClickCell does nothing here, so a subclass has to
 * supply the behaviour.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class SwitchChooserTable extends KTable
{
    /**
     * Read once from the look-and-feel defaults when the class loads; every width calculation uses
     * this font, not the table's own font.
     */
    private static final Font TableFont = (Font)UIManager.getDefaults().get("Table.font");

    private SwitchChooserTableModel tm;
    private ChangedBooleanCellRenderer booleanRenderer;
	
    private CellClickListener clickListener;
    /**
     * Records whether clickListener is currently registered, so repeated enable or disable calls
     * never add or remove it twice.
     */
    private boolean enableMouseListener = false;
    
    public SwitchChooserTable(SwitchChooserTableModel tm)
    {
        super(tm);		
        this.tm = tm;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // The table registers itself as a listener on its own selection model.
        getSelectionModel().addListSelectionListener(this);				
        getTableHeader().addMouseListener(new HeaderListener());
        setSortable(true);		
        addPopupMenu();
       
        // override to render check box
        booleanRenderer = new ChangedBooleanCellRenderer();
        // Replaces the default Boolean renderer, so every Boolean column in this table uses the
        // centered check-box renderer.
        setDefaultRenderer(Boolean.class, booleanRenderer);
        booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);
   }	
    
    /**
     * Enables or disables the mouse listener that reports cell clicks.
     * By default, it is disabled.
     * @param enable 
     */
    public void enableCheckBoxListener(boolean enable)
    {
    	if ( enableMouseListener != enable )
    	{
	    	enableMouseListener = enable;
	    	if (enable)
	    	{
	    		// Created lazily on the first enable and then kept, so re-enabling registers the
	    		// same instance again.
	    		if(clickListener == null)
	    		{
	    			clickListener = new CellClickListener(this);
	    		}
	    		addMouseListener(clickListener);
	    	}
	    	else if (clickListener != null)
	    	{
	    		removeMouseListener(clickListener);
	    	}
    	}
    }
    
    /**
     * Opens all columns to the width specified in the number of characters for each table cell.
     * @param columnNumChars which is an integer representing the number of characters for each column in 
     * the specified table.
     * @throws IllegalArgumentException if the value specified is less than the column data elements
     */
    public void setColumnWidth(int[] columnNumChars)
    {
        // Each column needs an entry and any extra entries are ignored; with three columns,
        // {5,20,15,10} uses the first three values, while {5,20} throws.
        int cols = getColumnCount();
        if(cols > columnNumChars.length)
        {
            throw new IllegalArgumentException ("");
        }
        for(int i=0; i<cols; i++)
        {
            int width = calcColumnWidth(i,TableFont,columnNumChars[i]);
            setColumnWidth(i,width);
        }
    }
    
    public int calcColumnWidth(int col, Font font, int charLen)
    {
        FontMetrics fm = getFontMetrics(font);
        KTableModel model = (KTableModel)getModel();
      
        // The header width is the starting point, so the result is never narrower than the header.
        int widest = getHeaderColumnWidth(fm,col);        
        // calculate how wide a column should be to show charLen characters.
        char[] chars = new char[charLen];
        for(int i=0;i<charLen;i++)
        {
            chars[i] = 'M';
        }
        int  cwidth = fm.charsWidth(chars,0,charLen-1);
        if(widest < cwidth) widest = cwidth;
        // Adds 4 pixels of padding to the larger of the header width and the text width; a header
        // of 40 and text of 60 give 64.
        return widest+4;
    }   
    /**
     * Follows the same rule as calcColumnWidth but measures the given string instead of a run of
     * 'M' characters.
     */
    public int calculateColumnWidth(int col, Font font, String str)
    {
        FontMetrics fm = getFontMetrics(font);
        KTableModel model = (KTableModel)getModel();
        
        // start with the header 
        int widest = getHeaderColumnWidth(fm,col);         
        int  cwidth = fm.stringWidth(str);
        if(widest < cwidth) widest = cwidth;
        return widest+4;
    } 
    
    public void setColumnWidth(int col, int width)
    {
        // Sets only the preferred width; with AUTO_RESIZE_ALL_COLUMNS the table can still stretch
        // or shrink columns to fill its width.
        getColumnModel().getColumn(col).setPreferredWidth(width);
    }  
    
    // override
    public void onClickCell(int tableRow, int tableColumn)
    {

    }
    
    protected void finalize() throws Throwable
    {
    	// The listener is removed only if it was ever created; the superclass then finalizes.
    	if(clickListener != null)
    	{
    		this.removeMouseListener(clickListener);
    	}
    	super.finalize();
    }
   

    /**
     * A non-static inner class, so the onClickCell call below runs on the enclosing table; the
     * stored table field is not used, because the handler reads the event source instead.
     */
    class CellClickListener extends MouseAdapter
    {        
        private KTable table;
        
        public CellClickListener(KTable table)
        {
           this.table=table;
        }
        public void mouseClicked(MouseEvent e)
        {
			Object src = e.getSource();
			if (src instanceof SwitchChooserTable) 
			{
                SwitchChooserTable table = (SwitchChooserTable)src;

                Point point = e.getPoint();
                int viewColumn = table.columnAtPoint(point);
                // onClickCell receives the model column index but the view row, and a click below
                // the last row passes row -1 unchanged.
                int column = table.convertColumnIndexToModel(viewColumn);
                int row = table.rowAtPoint(point);
                onClickCell(row, column);
                 
			}
        }
    }   
}
