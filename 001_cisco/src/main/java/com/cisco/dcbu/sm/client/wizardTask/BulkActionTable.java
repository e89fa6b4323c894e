/*
 * Shows a BulkActionTableModel in a sortable table that allows selecting one cell at a time. It
 * renders Boolean and ObjectActionTracker columns centred with custom renderers. While action is
 * enabled, a left single click on the status column opens a scrollable dialog with that row's
 * result text. Column widths can be given as character counts, measured in 'M' widths of the
 * default table font.
 */
package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Base class for the Bulk action table. 
 * It extends KTable to use KTableModel : 
 * It adds action for clicking the result cell to see the result message 
 * It adds renderer for ObjectActionTracker and Boolean column
 */

public class BulkActionTable  extends KTable
{
   /**
    * Font from the look and feel's "Table.font" entry, used by setColumnWidth(int[]) for
    * character-based widths.
    */
   private static final Font TableFont      = (Font)(UIManager.getDefaults().get("Table.font"));
   private static final String DefaultTitle   = "Details";
   private static final String DefaultTooltip  = "Click to see details";
   private static final String DefaultText = "";

   private BulkActionTableModel tm;
   protected String tooltip = DefaultTooltip;
   protected boolean actionEnabled = true;
   protected CellMouseListener cellListener;

  
   public BulkActionTable(BulkActionTableModel tm, boolean actionEnabled)
   {
      super(tm);
      this.tm = tm;
      this.actionEnabled = actionEnabled;
      setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      setCellSelectionEnabled(true);
  	   setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
      this.getSelectionModel().addListSelectionListener(this);
      this.getTableHeader().addMouseListener(new HeaderListener());
      setSortable(true);
      addPopupMenu();
      // Add boolean renderer
      ChangedBooleanCellRenderer booleanRenderer = new ChangedBooleanCellRenderer();
      setDefaultRenderer(Boolean.class, booleanRenderer);
      booleanRenderer.setHorizontalAlignment(JLabel.CENTER);
      
      // Add action tracker renderer here
      ActionTrackerRenderer trackerRenderer = new ActionTrackerRenderer();
      setDefaultRenderer(ObjectActionTracker.class, trackerRenderer);
 
      // Built even when action is disabled, so setActionEnabled can attach it later and
      // setDisplayTitle can rename its dialog.
      cellListener = new CellMouseListener(DefaultTitle);
      if (actionEnabled) 
	  {
         addMouseListener(cellListener);
	  }
          
   }
   
   /**
    * colChars needs an entry for every column; extra entries are ignored, and too few throws
    * IllegalArgumentException with an empty message.
    */
   public void setColumnWidth( int[] colChars) {
      
     int cols = this.getColumnCount();
     
     if(cols > colChars.length) 
       throw new IllegalArgumentException("");
     
     for (int i = 0; i < cols; i++) {
       int w = calcColumnWidth(i,TableFont, colChars[i]);
       setColumnWidth(i, w);
     }
  }
  
  /**
   * Returns the larger of the header width and the width of a run of 'M' characters, plus 4
   * pixels. For example, a 40-pixel header and a 50-pixel run give 54.
   */
  public int calcColumnWidth(int col, Font font, int charLen) {

      FontMetrics fm = getFontMetrics(font);
      KTableModel model = (KTableModel) getModel();
    
      int widest = getHeaderColumnWidth(fm, col);

      
      char[] theChars = new char[charLen];
      
      // Force to be width of 'M'
      for(int i=0; i< charLen; i++)
       theChars[i] = 'M';
      
      int cwidth = fm.charsWidth(theChars,0,(theChars.length-1));

      if (widest < cwidth) {
         widest = cwidth;
      }
      return widest + 4;
  }
   
   /**
    * Same as calcColumnWidth but measures the given string, so a 30-pixel string under a 40-pixel
    * header gives 44.
    */
   public int calculateColumnWidth(int col, Font font, String str) {

      FontMetrics fm = getFontMetrics(font);
      KTableModel model = (KTableModel) getModel();
      int widest = getHeaderColumnWidth(fm, col);
      int cwidth = fm.stringWidth(str);
      if (widest < cwidth) {
         widest = cwidth;
      }
      return widest + 4;
   }
   

   public void setColumnWidth(int col, int width) {
      
      // Only the preferred width is set; with AUTO_RESIZE_ALL_COLUMNS the shown width can still
      // differ.
      getColumnModel().getColumn(col).setPreferredWidth(width);
  
   }   
   
   public boolean isActionEnabled() 
   {	   
	   return actionEnabled; 
   }
	   
   public void setActionEnabled(boolean actionEnabled) 
   {
      // The early return keeps the shared listener from being added twice or removed when absent.
      if (this.actionEnabled == actionEnabled) 
         return;
      
      if (actionEnabled)
         addMouseListener(cellListener);
	  else
         removeMouseListener(cellListener);
	     
	   this.actionEnabled = actionEnabled;
   }
   
   public void setDisplayTitle(String displayTitle) 
   {
	   if(cellListener!=null)
		   cellListener.setMsgTitle(displayTitle);
   }
  
   public String getActionTooltip() {
      return tooltip;
   }

   public void setActionTooltip(String tooltip) {
        this.tooltip = tooltip;
   }
    
   public BulkActionTableModel getBulkActionModel() {
      return tm;
   }
   
   /**
    * A null message gives the empty string. Text without <HTML>, in any case, has its newlines
    * turned into <BR> and is wrapped in an HTML body. Text already containing <HTML> is returned
    * unchanged.
    */
   public static String convertToHtml(String plainMessage)
   {
      if(plainMessage == null)
   		return DefaultText;
   	  else {
	   	// Upper-casing a copy makes the "<HTML>" check case-blind; "a\nb" becomes
	   	// "<HTML><BODY>a<BR>b</BODY></HTML>".
	   	String str = plainMessage.toUpperCase();
	   	if(str.indexOf("<HTML>")<0)
	   	{ // No HTML yet
	  		plainMessage = plainMessage.replaceAll("\n","<BR>");
		  	plainMessage = "<HTML><BODY>" + plainMessage + "</BODY></HTML>"; 
	   	}
	   	
	   	return plainMessage;
   	  }
   }   
   
    /**
     * Holds the dialog title, which setDisplayTitle can change after the table is built.
     */
    class CellMouseListener extends MouseAdapter 
	{
        private String msgTitle;
	    
        public CellMouseListener(String msgTitle)
        {
        	this.msgTitle = msgTitle;
        }
        
        public String getMsgTitle() {
	    	return msgTitle;
	    }

	    public void setMsgTitle(String msgTitle) {
	    	this.msgTitle = msgTitle;
	    }
	    
    	public void mouseClicked(MouseEvent e) 
		{
        	Object src = e.getSource();
        	if (src instanceof BulkActionTable) 
			{
            	BulkActionTable table = (BulkActionTable)src;
            	
            	
            	Point point  = e.getPoint();
            	int viewColumn = table.columnAtPoint(point);
            	// Converting to the model index keeps the status-column check correct after
            	// columns are reordered.
            	int column  = table.convertColumnIndexToModel(viewColumn);
            	int row = table.rowAtPoint(point);
            	            	
             if (column == BulkActionTableModel.Column.STATUS.ordinal() && e.getClickCount() == 1 && column != -1 && e.getButton() == MouseEvent.BUTTON1) 
				{
					String msg = table.getBulkActionModel().getResult(row);
					// Results of zero or one character open no dialog.
					if(msg != null && msg.length()>1)
					{
						JTextArea ta = new JTextArea(msg);
				      ta.setLineWrap(true);
				      ta.setEditable(false);
				      ta.setWrapStyleWord(true);
				      // The text wraps at word boundaries inside a 600 by 350 scroll pane, so long
				      // results stay readable.
				      JScrollPane sp = new JScrollPane();
				      sp.getViewport().add(ta);
				      sp.setAutoscrolls(true);
				      sp.setPreferredSize(new Dimension(600,350));
						JOptionPane.showMessageDialog(table, sp, msgTitle,JOptionPane.PLAIN_MESSAGE);
					}

				}
				
			}
		}
	}
}
