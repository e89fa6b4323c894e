/*
 * Swing table for a BasicTableModel that allows a single selected row, is sortable through a
 * header mouse listener, centres Boolean cells with ChangedBooleanCellRenderer and draws
 * SwitchBase cells with SwitchBaseRenderer. Column widths are set from a character count per
 * column, measured in the look-and-feel table font and never narrower than the header. A cell
 * mouse listener can be switched on and off with enableCheckBoxListener.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class BasicTable extends KTable {
	
	/**
	 * The font is looked up once from the UIManager defaults under "Table.font", and
	 * setColumnWidth measures every column with it.
	 */
	private static final Font TableFont = (Font) UIManager.getDefaults().get("Table.font");
	private BasicTableModel model = null;
	private ChangedBooleanCellRenderer booleanRenderer = null;
	private CellClickListener clickListener;
	private boolean enableMouseListener = false;

	public BasicTable(BasicTableModel model) {
		super(model);
		this.model = model;
		
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // The table registers itself as listener of its own selection model.
        getSelectionModel().addListSelectionListener(this);
        
        getTableHeader().addMouseListener(new HeaderListener());
        setSortable(true);
        addPopupMenu();
        
        booleanRenderer = new ChangedBooleanCellRenderer();
        setDefaultRenderer(Boolean.class, booleanRenderer);
        booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        
        // Renderer for SwitchBase cells
    	setDefaultRenderer(SwitchBase.class, new SwitchBaseRenderer());		
	}
	
	public void enableCheckBoxListener(boolean enable) {
		// Returning when the state is unchanged keeps the listener from being added twice; it is
		// created on first enable and reused afterwards.
		if (enableMouseListener == enable) {
			return;
		}
		
		enableMouseListener = enable;
		if (enable) {
			if (clickListener == null) {
				clickListener = new CellClickListener(this);
			}
			this.addMouseListener(clickListener);
		} else {
			if (clickListener != null) {
				removeMouseListener(clickListener);
			}
		}
	}

    public void setColumnWidth(int[] columnNumChars) {
    	int cols = getColumnCount();
    	// Fewer entries than columns is rejected, while extra entries are ignored.
    	if (cols > columnNumChars.length) {
    		throw new IllegalArgumentException("");
    	}
    	
    	for (int i = 0; i < cols; i++) {
    		int width = calcColumnWidth(i, TableFont, columnNumChars[i]);
    		setColumnWidth(i, width);
    	}
    }
    
    /** 
     * Calculates the width of a single column
     * 
     * @param col The zero-based index of the column
     * @param font The font to be used in the table
     * @param charLen The max number of characters
     * @return The column width
     */
    public int calcColumnWidth(int col, Font font, int charLen) {
    	FontMetrics fm = getFontMetrics(font);
        KTableModel model = (KTableModel) getModel();
        
        // The header width is the lower bound for the result.
        int widest = getHeaderColumnWidth(fm, col);
        
        // measure a run of 'M' characters as the widest expected cell
        char chars[] = new char[charLen];
        for(int i = 0; i < charLen; i++) {
        	chars[i] = 'M';
        }
        // The length argument is chars.length-1, so only charLen-1 characters are measured: with
        // charLen 8, seven 'M's are measured, a wider header wins, and 4 pixels are added either
        // way.
        int cwidth = fm.charsWidth(chars, 0,	chars.length-1);
        if (widest < cwidth) {
            widest = cwidth;
        }
        
        // add a little padding for the right side
        return widest+4;
    }
    
    public int calculateColumnWidth(int col, Font font, String str) {
		FontMetrics fm = getFontMetrics(font);
        KTableModel model = (KTableModel) getModel();
        
        int widest = getHeaderColumnWidth(fm, col);
        
        // Same rule as calcColumnWidth, but it measures the given string: the result is the wider
        // of header and string, plus 4.
        int cwidth = fm.stringWidth(str);
        if (widest < cwidth) {
            widest = cwidth;
        }
        
        // add a little padding for the right side
        return widest+4;
	}
    
	public void setColumnWidth(int col, int width) {
		getColumnModel().getColumn(col).setPreferredWidth(width);
	}
    
	@Override
	protected void finalize() throws Throwable {
		if (clickListener != null) {
			removeMouseListener(clickListener);
		}
		
		super.finalize();
	}
	
	class CellClickListener extends MouseAdapter
	{
	   private KTable table;
	 
	   public CellClickListener(KTable table2)
	   {            
	      this.table = table2;
	   }
	 
	   @Override
	   public void mouseClicked(MouseEvent e)
	   {
	      Object src = e.getSource();
	      if (src instanceof BasicTable) {
	    	  BasicTable table = (BasicTable) src;
	    	  Point point = e.getPoint();
	  	      int viewColumn = table.columnAtPoint(point);
	  	      // columnAtPoint gives a view index, which differs from the model index once columns
	  	      // are moved, so it is converted here.
	  	      int col = table.convertColumnIndexToModel(viewColumn);
	  	      int row = table.rowAtPoint(point);
	      }	      
	   }
	}
}
