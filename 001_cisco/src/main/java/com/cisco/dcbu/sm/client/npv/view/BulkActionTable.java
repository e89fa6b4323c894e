/*
 * Shows bulk switch actions in a sortable table with single-cell selection. It centers boolean
 * cells and draws tracker values with ActionTrackerRenderer. A nested mouse listener, attached
 * only while actions are enabled, opens a scrollable text dialog with the model's result text when
 * the user left-clicks once on a row's status column. Column widths can be set from character
 * counts measured in the look-and-feel table font, and a static helper wraps HTML-marked messages
 * so that their newlines render.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.npv.controller.SwitchActionTracker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class BulkActionTable extends KTable
{
	/**
	 * Read once from the UI defaults when the class loads, so a later look-and-feel change is not
	 * picked up.
	 */
	private static final Font TableFont = (Font)UIManager.getDefaults().get("Table.font");
	private static final String DefaultTitle = "Details";
	private static final String DefaultTooltip = "Click to see details";
	private static final String DefaultText = "";

	private BulkActionTableModel tm;
	protected String tooltip = DefaultTooltip;
	protected boolean actionEnabled = true;
	/**
	 * Always created, even when actions start disabled, so setActionEnabled can attach it later.
	 */
	protected CellMouseListener cellListener;
	
	public BulkActionTable(BulkActionTableModel tm, boolean enableAction)
	{
		super(tm);
		this.tm = tm;
        actionEnabled = enableAction;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setCellSelectionEnabled(true);
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        getSelectionModel().addListSelectionListener(this);
        getTableHeader().addMouseListener(new HeaderListener());

        setSortable(true);
        addPopupMenu();
        
        ChangedBooleanCellRenderer booleanRenderer = new ChangedBooleanCellRenderer();
        this.setDefaultRenderer(Boolean.class, booleanRenderer);
        booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        
        ActionTrackerRenderer trackerRenderer = new ActionTrackerRenderer();
        this.setDefaultRenderer(SwitchActionTracker.class, trackerRenderer);
        
        cellListener = new CellMouseListener(DefaultTitle);
        if( enableAction)
        	addMouseListener(cellListener);
	}
	
	/**
	 * Throws if fewer widths than columns are given; any extra entries are ignored.
	 */
	public void setColumnWidth(int[] columnNumChars)
	{
		int cols = getColumnCount();
		if(cols > columnNumChars.length)
			throw new IllegalArgumentException("");
		
		for(int i=0; i<cols; i++)
		{
			int width = calcColumnWidth(i,TableFont, columnNumChars[i]);
			setColumnWidth(i, width); 
		}
	}
	
	/**
	 * Returns the larger of the header text width and the width of charLen-1 'M' characters, plus
	 * 4 pixels of padding. For example, with charLen 20 the code measures 19 Ms; if that is 190
	 * pixels and the header is 60, the result is 194.
	 */
	public int calcColumnWidth(int col, Font font, int charLen)
	{
        FontMetrics fm = getFontMetrics(font);
        KTableModel model = (KTableModel)getModel();
        int widest = getHeaderColumnWidth(fm,col);
        char[] chars = new char[charLen];
        for(int i=0; i<charLen; i++)
        	chars[i] = 'M';
        
        int cwidth = fm.charsWidth(chars,0,charLen-1);
        if (widest < cwidth)
        	widest = cwidth;
      
        return (widest+4);
	}
	
	/**
	 * Calculates a specific column with the widest string in the columns.
	 * @param col
	 * 			The column index
	 * @param font
	 * 			The font used to calculate the string length
	 * @param str
	 * 		The string used to calculate the width. Should be the longest data of the column. 
	 * @return
	 * 		The calculated width
	 */
	public int calculateColumnWidth(int col, Font font, String str)
	{
        FontMetrics fm = getFontMetrics(font);
        KTableModel model = (KTableModel)getModel();
        // This returns the larger of the header width and the string's width, plus the same
        // 4-pixel padding as calcColumnWidth.
        int widest = getHeaderColumnWidth(fm,col);
        int cwidth = fm.stringWidth(str);
        if (widest < cwidth)
        	widest = cwidth;
      
        return (widest+4);
	}

	public void setColumnWidth(int col, int width)
	{
		// This sets only the preferred width. With AUTO_RESIZE_ALL_COLUMNS, Swing may still
		// stretch or shrink the column to fit the table.
		getColumnModel().getColumn(col).setPreferredWidth(width);
	}
	
	/**
	 * @return the actionEnabled
	 */
	public boolean isActionEnabled()
	{
		return actionEnabled;
	}

	/**
	 * @param enableAction the actionEnabled to set
	 */
	public void setActionEnabled(boolean enableAction)
	{
		// The early return keeps the listener from being added twice, which would open two dialogs
		// per click.
		if( actionEnabled == enableAction )
			return;
		
		if( enableAction )
			addMouseListener(cellListener);
		else
			removeMouseListener(cellListener);
		
		actionEnabled = enableAction;
	}
	
	public void setDisplayTitle(String displayTitle)
	{
		// This changes the title of the details dialog that any later click opens.
		if( cellListener != null)
			cellListener.setMsgTitle(displayTitle);
	}

	/**
	 * @return the tooltip
	 */
	public String getActionTooltip()
	{
		return tooltip;
	}

	/**
	 * @param tooltip the tooltip to set
	 */
	public void setActionTooltip(String tooltip)
	{
		this.tooltip = tooltip;
	}
	
	

	public BulkActionTableModel getBulkActionModel() {
		return tm;
	}

	/**
	 * Null becomes the empty default text. Only text that already contains "<HTML>", in any case,
	 * has its newlines turned into <BR> and is wrapped in HTML and BODY tags. All other text comes
	 * back unchanged.
	 */
	public static String convertToHtml(String plainMessage)
	 {
		if( plainMessage == null)
			return DefaultText;
		
		String str = plainMessage.toUpperCase();
		if( str.indexOf("<HTML>") >= 0 )		
		{
			plainMessage = plainMessage.replaceAll("\n", "<BR>");
			plainMessage = "<HTML><BODY>" + plainMessage + "</BODY></HTML>";
		}
			
		return plainMessage;
	 }


	/**
	 * Shows the result details of a row when its status cell is clicked.
	 */
	class CellMouseListener extends MouseAdapter
	{
		private String msgTitle;
		
		public CellMouseListener(String msgTitle)
		{
			this.msgTitle = msgTitle;
		}
		
		/**
		 * @return the msgTitle
		 */
		public String getMsgTitle()
		{
			return msgTitle;
		}

		/**
		 * @param msgTitle the msgTitle to set
		 */
		public void setMsgTitle(String msgTitle)
		{
			this.msgTitle = msgTitle;
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
			Object src = e.getSource();
			if( src instanceof BulkActionTable)
			{
				BulkActionTable table = (BulkActionTable)src;
				Point point = e.getPoint();
		        int viewColumn = table.columnAtPoint(point);
		        // The view column is converted to a model index so the test against the STATUS
		        // column holds even after the user reorders columns.
		        int column = table.convertColumnIndexToModel(viewColumn);
		        int row = table.rowAtPoint(point);
		        
		        // The dialog opens only on a single click with the left button inside the model's
		        // status column.
		        if ((column == BulkActionTableModel.Column.STATUS.ordinal()) &&
		        	((e.getClickCount() == 1) && (column != -1)) && e.getButton()==MouseEvent.BUTTON1)
		        {

		        	// getResult returns "" when the row is out of range, for example -1 for a
		        	// click below the last row, so the length test skips the dialog.
		        	String msg =  table.getBulkActionModel().getResult(row);
		        	if( msg != null && msg.length() > 1 )
					{
						// The text area wraps at word boundaries and is read-only. It sits in a
						// 600x350 scroll pane so long results stay readable.
						JTextArea ta = new JTextArea(msg);
						ta.setLineWrap(true);
						ta.setEditable(false);
						ta.setWrapStyleWord(true);
		                
		                JScrollPane sp = new JScrollPane();
		                sp.getViewport().add(ta);
		                sp.setAutoscrolls(true);        
		                sp.setPreferredSize(new Dimension(600, 350));
		                JOptionPane.showMessageDialog(table, sp,  msgTitle, JOptionPane.PLAIN_MESSAGE);
					}
		        }
			}
		}
		
	}

}
