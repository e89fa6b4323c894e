/*
 * Extends JTable with clipboard copy and paste, Delete/Backspace clearing, undo, a right-click
 * menu for exporting to a text or XML file and printing, text search, and column and table sizing
 * from the data. Ctrl+C, Ctrl+V and Ctrl+Z, plus the popup menu items, all arrive at
 * actionPerformed and are dispatched by the first letter of their command. Sizing runs from
 * calcPreferredSize through colWidthToWidest and getPreferredHeight, which also sets per-row
 * heights in multi-row mode. Several features cast the model to KTableModel, so the table expects
 * that model type for paste, undo and sizing. The static fields are shared by every instance.
 */
package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.ui.PrintUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class KTable extends JTable implements ActionListener {
	/**
	 * Background shared by all tables, taken from the look-and-feel label background so the table
	 * blends with surrounding panels.
	 */
	public static final Color _BgColor = (Color)UIManager.getDefaults().get("Label.background");
    static final int PAGE_MARGIN = 20;
    public static final int HEADER_COL_HEIGHT = 18;
    static final String _MenuItems[] = {
    	"Export to File...", "Print Table..."
    };
    /**
     * Fraction of the screen height a table may claim in calcPreferredSize; static, so changing it
     * affects every table.
     */
    static double _MaxScreenRatioHeight = .6;
    static ComboRenderer _ComboRenderer;
    /**
     * Horizontal padding of a header cell, measured once by the first constructed table and then
     * reused by all; -1 means not yet measured.
     */
    protected static int _HeaderColMargin = -1;
    /**
     * Global switch read by export: true writes XML, false writes tab-separated text.
     */
    public static boolean _ExportAsXML ;

    protected JPopupMenu _popup;
    protected boolean _isSortable;

    private int _colPages[];
    private int _colPageCount;
    private boolean _preserveSelection;
    private boolean _multiRow;

    /**
     * Left and bottom alignment keeps single- and multi-line headers lined up on their last line.
     * The casts rely on the header's default renderer being a JLabel, as Swing's default header
     * renderer is.
     */
    public KTable(TableModel dataModel) {
        super(dataModel) ;
        setBackground(_BgColor);
        setGridColor(Color.gray);

        TableCellRenderer headerRenderer = getTableHeader().getDefaultRenderer() ;
        ( (JLabel)headerRenderer) .setHorizontalAlignment(SwingConstants.LEFT) ;
        ((JLabel)headerRenderer) .setVerticalAlignment(SwingConstants.BOTTOM);

        if (_HeaderColMargin == -1) {
        	// Rendering empty text leaves only the renderer's borders and insets, so its preferred
        	// width is the padding later added to each header text width.
        	Component comp = headerRenderer.getTableCellRendererComponent(this, "", false, false, 0,0);
        	_HeaderColMargin = (int) (comp.getPreferredSize().getWidth());
        }
        setDefaultRenderer(Boolean.class, new ChangedBooleanCellRenderer());
        registerKeys();
        // Row height is raised, never lowered, to fit the current font.
        setRowHeight(calcRowHeight());
    }
    
    /**
     * Returns the larger of the current row height and the font height plus 2; for a font height
     * of 15 and a row height of 16 the result is 17.
     */
    private int calcRowHeight() {
    	  int rowHeight=getRowHeight();
    	  int h = getFontMetrics(getFont()).getHeight()+2 ;
 	      if(rowHeight<h){
 	    	  return h;
 	      }
 	      return rowHeight;
    }
    
    
    /**
     * In multi-row mode, cells holding an ArrayList are drawn one entry per line, and sizing code
     * measures their longest entry and their entry count.
     */
    public KTable(TableModel dataModel, boolean multiRow) {
       this(dataModel) ;
       _multiRow = multiRow;
       if(multiRow)
       setDefaultRenderer(ArrayList.class, new MultiLineTableCellRenderer());
    }

    /**
     * Binds Ctrl+C, Ctrl+V and Ctrl+Z to this table while it has focus; the command strings "C",
     * "V" and "Z" are what actionPerformed switches on.
     */
    public void registerKeys() {
        registerKeyboardAction(
            this, "C",
            KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK),
            JComponent.WHEN_FOCUSED) ;
        registerKeyboardAction(
            this, "V",
            KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK),
            JComponent.WHEN_FOCUSED) ;
        registerKeyboardAction(
            this, "Z",
            KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK),
            JComponent.WHEN_FOCUSED) ;
    }

    /**
     * Both press and release are checked because the popup trigger fires on press on some
     * platforms and on release on others.
     */
    public void addPopupMenu() {
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent me) {
                checkPopup(me);
            }
            public void mouseReleased(MouseEvent me) {
                checkPopup(me);
            }
        });
    }

   
    
    /**
     * Intercepts Delete and Backspace only while the table owns focus and no editor is open; every
     * other key, or any key while editing, goes to JTable's normal handling.
     */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
    		int condition, boolean pressed) {
     if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT && isFocusOwner() &&
             !Boolean.FALSE.equals((Boolean)getClientProperty
                                   ("JTable.autoStartsEdit"))) {
         Component editorComponent = getEditorComponent();

         if (editorComponent == null) {
             // Not in editing mode: Delete or Backspace clears the
             // editable selected cells.
             if (e == null || e.getID() != KeyEvent.KEY_PRESSED) {
                 return false;
             }
             int code = e.getKeyCode();
             if (code == KeyEvent.VK_DELETE || code == KeyEvent.VK_BACK_SPACE) {
                 getSelectionModel();
                 int[] selectedRows=getSelectedRows();
                 int[] selectedCols=getSelectedColumns();
                 if ((selectedRows != null)&&(selectedRows.length>0) &&(selectedCols!=null)&&(selectedCols.length>0)) {
						for (int i = 0; i < selectedRows.length; i++) {
							for (int j = 0; j < selectedCols.length; j++) {
								// Non-editable cells in the selection are left untouched.
								if (isCellEditable(selectedRows[i],
										selectedCols[j])) {
									try {
										Class c = getColumnClass(selectedCols[j]);
										int modelcol = convertColumnIndexToModel(selectedCols[j]);
										// String columns get an empty string and every other type
										// gets null, so a cleared text cell stays a String.
										if (c.equals("".getClass()))
											getModel().setValueAt("",
													selectedRows[i], modelcol);
										else
											getModel().setValueAt(null,
													selectedRows[i], modelcol);
										((KTableModel)getModel()).fireTableCellUpdated(selectedRows[i], selectedCols[j]) ;
									}catch(Exception ex) {
										
									}

								}
							}
						}
					}
                 // Returning false reports the key as unhandled after the cells are cleared.
                 return  false;
             }
         }
     }
     return super.processKeyBinding(ks, e, condition, pressed);
 }
    

    /**
     * Builds the popup on first use, lets subclasses adjust it through setPopupContext, then shows
     * it at the mouse position; consuming the event stops further handling of the trigger.
     * Exceptions are ignored, so a failure just shows no menu.
     */
    protected void checkPopup(MouseEvent me) {

        try {
            if (me.isPopupTrigger()) {
                if (_popup == null) {
                    buildPopupMenu() ;
                }
                setPopupContext() ;
                _popup.show(this, me.getX(), me.getY());
                me.consume();
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Each menu label is passed as both the text and the action command, so the first letters E
     * and P reach actionPerformed.
     */
    protected void buildPopupMenu() {
        _popup = new JPopupMenu();
        for (int i = 0; i < _MenuItems.length; i++) {
            _popup.add(Util.createMenuItem(_MenuItems[i], _MenuItems[i], this));
        }
    }
    
    /**
     * JTable calls this while constructing itself when no column model is supplied, so every
     * KTable gets a KTableColumnModel.
     */
    protected TableColumnModel createDefaultColumnModel() {
        return new KTableColumnModel();
    }

    /**
     * Hook called just before the popup is shown; empty here so subclasses can enable or change
     * items for the clicked spot.
     */
    protected void setPopupContext() {}

    /**
     * Dispatches on the first character only: C, V and Z from the key bindings, E and P from the
     * popup labels. Undo is delegated to the KTableModel, which must keep its own history.
     */
    public void actionPerformed(ActionEvent e) {

        switch (e.getActionCommand().charAt(0)) {
            case 'C': copy() ; break ;

            case 'V':
            	paste();
                break ;

            case 'Z': ((KTableModel)getModel()).undo() ; break ;

            case 'E' :
                // A null file name means the dialog was cancelled, so nothing is written.
                String fName = Util.getFileName(Util.getFrameAncestor(this), "*.txt", JFileChooser.SAVE_DIALOG);
                if (fName != null) {
                    export(fName);
                }
                break;
            case 'P' :
                try {
                    print("job");
                }
                catch (PrinterException ex) {
                    Util.errorMessage(this, ex);
                }
                break;
        }
    }


    /**
     * Text of a model cell for copy, export and search; null when the value is null. Subclasses
     * may override it to change what all three see.
     */
    protected String getCellString(TableModel model, int row, int col) {
        Object value = model.getValueAt(row, col) ;
        return (value != null ? value.toString() : null) ;
    }

    /**
     * Writes every model row, with columns in the current view order, to the named file. XML mode
     * uses the file name as the root element; tab mode writes a header line then one tab-separated
     * line per row, each field followed by a tab. An IOException, such as an unwritable path, is
     * shown as an error dialog, and the writer is closed in every case.
     */
    public void export(String fName) {
        File file = new File(fName);
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileOutputStream(file));
            TableModel model = getModel();

            String cols[] = null, title = null;
            if(_ExportAsXML) {
            	writer.println("<?xml version=\"1.0\"?>");
            	title = file.getName();
                writer.println("<"+title+">");
                cols = new String [getColumnCount()];
                for(int i=0; i<cols.length; i++) {
                   // Column names become element names by replacing every non-letter, non-digit
                   // character with an underscore; "Port Speed" becomes "Port_Speed".
                   char c[] = model.getColumnName(convertColumnIndexToModel(i)).toCharArray();
                   for(int j=0; j<c.length; j++)
                       if (!Character.isLetterOrDigit(c[j])) c[j] = '_';
                   cols[i] = new String(c);
                }
            } else {
	            if (model instanceof KTableModel) {
	                KTableModel ktModel = (KTableModel)model;
	                for (int i = 0; i < getColumnCount(); i++) {
	                    // For a KTableModel the header uses names with HTML stripped, so
	                    // multi-line HTML headers export as text.
	                    writer.print(ktModel.getColumnNameWithoutHtml(convertColumnIndexToModel(i)) + "\t");
	                }
	            }
	            else {
	                for (int i = 0; i < getColumnCount(); i++) {
	                    writer.print(model.getColumnName(convertColumnIndexToModel(i)) + "\t");
	                }
	            }
	            writer.println();
            }

            if(_ExportAsXML) {
            	for (int r = 0; r < model.getRowCount(); r++) {
            		 writer.println(" <row>");
            		 for (int c = 0; c < getColumnCount(); c++) {
                         String cellText = escapeXml(getCellString(model, r, convertColumnIndexToModel(c)));
                         writer.println("  <"+cols[c]+">"+cellText+"</"+cols[c] +">");
            		 }
            		 writer.println(" </row>");
            	}
            	writer.println("</"+title+">");
            } else {
	            for (int r = 0; r < model.getRowCount(); r++) {
	                for (int c = 0; c < getColumnCount(); c++) {
	                    String cellText = getCellString(model, r, convertColumnIndexToModel(c));
	                    // Empty or null cells are written as a single space so each field still
	                    // has content between tabs.
	                    if(cellText == null || cellText.length()==0)cellText=" ";
	                    writer.print(cellText + "\t");
	                }
	                writer.println();
	            }
	       }
       }
       catch (IOException ex) {
           Util.errorMessage(this, ex);
       }
       finally {
           if (writer != null) {
               writer.close();
           }
       }
    }

    /**
     * Replaces ampersands first so the entities added for < and > are not themselves re-escaped;
     * null becomes an empty element body.
     */
    private static String escapeXml(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Puts the selected block on the system clipboard as text: fields joined by tabs, rows by
     * newlines, with no trailing separator. A 2x2 selection of a,b and c,d becomes "a\tb\nc\td".
     * Any failure only beeps.
     */
    public void copy() {
        try {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            int printRows[] = getSelectedRows();
            int printCols[] = getSelectedColumns();
            StringBuffer sb = new StringBuffer(80);
            TableModel model = getModel();
            int modelCol = 0;
            int row = 0;
            for (int r = 0; r < printRows.length; r++) {
                for (int c = 0; c < printCols.length; c++) {
                    row = printRows[r];
                    modelCol = convertColumnIndexToModel(printCols[c]);
                    // Cells drawn by a PasswordCellRenderer are copied as empty so their values
                    // never reach the clipboard.
                    if ( (getCellRenderer(row, printCols[c])) instanceof PasswordCellRenderer) {
                        sb.append("");
                    }
                    else {
                        String cellText = getCellString(model, row, modelCol);
                        sb.append(cellText != null ? cellText : "");
                    }
                    if(c + 1 < printCols.length)sb.append('\t');
                }
                if(r + 1 < printRows.length)sb.append('\n');
            }
            StringSelection selection = new StringSelection(sb.toString());
            clipboard.setContents(selection, null);
        }
        catch (Exception ex) {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * While a text editor is open the clipboard goes into that editor instead of the cells.
     */
    public void paste() {
        if (isEditing()) {
            Component editorComponent = getEditorComponent();
            if (editorComponent instanceof JTextComponent) {
                ( (JTextComponent) editorComponent).paste();
                return;
            }
        }

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable selection = clipboard.getContents(this);

        KTableModel model = (KTableModel) (getModel());
        try {
            // A clipboard without plain text throws here and ends in the beep below.
            String text = (String) (selection.getTransferData(DataFlavor.
                stringFlavor));
            String rows[] = getCopiedStrings(text, "\n");
            int[] srows = this.getSelectedRows();
            int[] scols = this.getSelectedColumns();
            // A single selected cell gives a sum of 2; anything larger means a multi-cell
            // selection, filled by replicate. Otherwise the clipboard block is laid out with its
            // top-left corner at the current cell.
            if (srows != null && scols != null && srows.length + scols.length > 2) {
                replicate(model, rows, srows, scols);
                int firstRow = srows[0];
                int lastRow = srows[srows.length - 1];
                model.fireTableRowsUpdated(firstRow, lastRow);
            }
            else {
                Cell cell = this.getCurrentCell();
                for (int r = 0; r < rows.length; r++) {
                    int viewRow = cell._row + r;
                    String cols[] = StringUtil.tokenize(rows[r], "\t");
                    // Fields that fall on non-editable cells are skipped but still take their
                    // column, keeping later fields aligned; running past the last column throws
                    // and beeps, with earlier fields already written.
                    for (int c = 0; c < cols.length; c++) {
                        int viewCol = convertColumnIndexToModel(cell._col + c);
                        if (model.isCellEditable(viewRow, viewCol)) {
                            model.setValueAt(cols[c], viewRow, viewCol);
                        } else {
                            continue;
                        }
                    }
                }

                // One update event covers every row the pasted lines reached.
                int firstRow = cell._row;
                int lastRow = cell._row + rows.length - 1;
                model.fireTableRowsUpdated(firstRow, lastRow);
            }
        }
        catch (Exception ex) {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * Splits text on the delimiter while keeping empty entries, which a plain StringTokenizer
     * drops. Leading, doubled and trailing delimiters each yield an empty string: "a\n\nb\n" gives
     * ["a", "", "b", ""], and "\nx" gives ["", "x"]. The tokenizer returns delimiters as tokens,
     * so each one is examined to decide whether an empty entry lies before the next real token.
     */
    String[] getCopiedStrings(String token, String delim) {
        StringTokenizer st = new StringTokenizer(token,delim,true);
        List<String> arr = new ArrayList<String>();
        if(token.startsWith(delim)) arr.add("");
        while(st.hasMoreTokens()) {
            String str = st.nextToken();
            if(str.equals(delim)) {
                // A delimiter at the very end marks an empty last line.
                if(!st.hasMoreElements()) arr.add("");
                while(st.hasMoreElements()) {
                    String next = st.nextToken();
                    if(!next.equals(delim)) {
                        arr.add(next);
                        break;
                    }
                    // Two delimiters in a row enclose an empty line.
                    arr.add("");
                    if(!st.hasMoreElements()) arr.add("");
                }
            } else arr.add(str);
        }
        return arr.toArray(new String[arr.size()]);
    }


    /**
     * Used when more than one cell is selected. Each selected row takes the clipboard line at its
     * position, cycling through the lines when there are more rows than lines. The first line
     * must have exactly as many fields as there are selected columns, otherwise it beeps and
     * writes nothing. A later line with fewer fields throws, and paste
     * turns that into a beep.
     */
    void replicate(KTableModel model, String[] text, int [] rowIndexes, int[] colsIndexes) {
        String[] cols = getColsText(text[0], "\t");
        // Rejecting a mismatched first line keeps a partial paste from landing in the wrong
        // columns.
        if(cols.length != colsIndexes.length) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        for(int k=0; k<rowIndexes.length; k++) {
            int pasteRow = rowIndexes[k];
            {
                cols = getColsText(text[k % text.length], "\t");
                int cTextIndex = 0;
                for(int columnIndex : colsIndexes) {
                	int pasteCol = convertColumnIndexToModel(columnIndex);
                    if (model.isCellEditable(pasteRow,pasteCol)) {
                        model.setValueAt(cols[cTextIndex++], pasteRow, pasteCol);
                    } else {
                        // A non-editable cell still consumes its field so later fields stay under
                        // their own columns.
                        cTextIndex++;
                    }
                }
            }
        }
    }

    /**
     * An empty line gives one empty field, so a blank clipboard line can clear exactly one
     * selected column.
     */
    String[] getColsText(String text, String delimiter) {
        if(text.equals("")) return new String[] {""};
        else return StringUtil.tokenize(text, "\t");
    }


    /**
     * Scrolls the enclosing viewport, if any, so the cell at these view indices is visible.
     */
    public void see(int row, int col) {
        Rectangle r = getCellRect(row,col,false);
        if (r != null) {
            this.scrollRectToVisible(r);
        }
    }


    /**
     * Uses the first selected row and column, falling back to 0 for each when nothing is selected,
     * so paste always has an anchor.
     */
    public Cell getCurrentCell() {
        int[] r = getSelectedRows();
        int[] c = getSelectedColumns();
        return new Cell( (r == null || r.length == 0 ? 0 : r[0]), (c == null || c.length == 0 ? 0 : c[0]));
    }
    
    /**
     * Width needed for a model column's header text plus the shared header padding; 0 for a null
     * or empty name. For an HTML name the 6-character <html> prefix is skipped and only the first
     * <br> splits lines, so "<html>Port<br>Speed" measures the wider of "Port" and "Speed".
     */
    public int getHeaderColumnWidth(FontMetrics fm, int column) {
    	 String colName = getModel().getColumnName(column);
         int widest;
         if(colName != null && colName.length() > 0) {
         if(colName.charAt(0)=='<'&&colName.startsWith("<html>")){
          // two-line html header: the wider of the lines around <br> counts
          int offset = colName.indexOf("<br>",6);
          String firstLine = offset == -1 ? colName.substring(6) : colName.substring(6,offset);
 	      widest =  fm.stringWidth(firstLine);
 	      if(offset!=-1){
 	    	  String secondLine = colName.substring(offset+4);
 	    	  int secondWidth = fm.stringWidth(secondLine);
 	    	  if(secondWidth>widest)
 	    		  widest = secondWidth;
 	      }
 	      return widest+_HeaderColMargin ;
         }
 		else
 	  		return fm.stringWidth(colName)+_HeaderColMargin ;
         }
 	    return 0;
    }
    /**
     * Sets the preferred width of one view column to the widest of its header and its cells plus 4
     * pixels, and returns that width.
     */
    public int colWidthToWidest(int viewColumn){
    	KTableModel model = (KTableModel)getModel();
        FontMetrics fm = getFontMetrics(getFont());
        int column = convertColumnIndexToModel(viewColumn);
        int widest = getHeaderColumnWidth(fm, column);
        // When the first row is editable the cells are measured in the font ChangedCellRenderer
        // uses, so text drawn in that font still fits.
        if(model.getRowCount()>0&&model.isCellEditable(0,viewColumn))
        	 fm = getFontMetrics(ChangedCellRenderer._ChangedFont) ;

        for (int i=0; i < model.getRowCount(); i++) {

            int width = 0;
            String cellString = getCellStringForWidth(model, i, column) ;
            TableCellRenderer renderer = getCellRenderer(i,viewColumn);
            int rendererWidth = 0;
            if(renderer instanceof Component) {
            	Component comp = (Component)renderer;
            	rendererWidth = (int) (comp.getPreferredSize().getWidth());
            }

            if (cellString != null && cellString.length()>0) {
            	// Multi-row cells count the full width of their longest entry; single-row text is
            	// capped at the renderer's preferred width when that width exceeds 5, so a
            	// 120-pixel text in an 80-pixel renderer counts as 80.
            	if(_multiRow) {
            		width=fm.stringWidth(cellString);
                    if (width > widest) widest = width;
            	}
            	else {
	            	int textWidth = fm.stringWidth(cellString);
	            	if (rendererWidth > 5 && textWidth > rendererWidth) {
	                    width = rendererWidth;
	            	}
	                else {
	                    width = textWidth;
	                }
            	}
            } else {
                // Cells with no text count the renderer's own preferred width.
                width = rendererWidth; //in case of button, e.g.
            }
            if (width > widest) widest = width;
        }
        widest += 4; // bit in between cells
        columnModel.getColumn(viewColumn).setPreferredWidth(widest);
        return widest;
    }

    /**
     * For multi-row ArrayList values, returns the entry with the most characters as the one to
     * measure; other values use getCellString.
     */
    private String getCellStringForWidth(TableModel model, int row,
				int col) {
		 Object value = model.getValueAt(row, col) ;
	     if(_multiRow && value!=null&&value instanceof ArrayList) {
	    	 String val = "";
	    	 ArrayList list = (ArrayList)value;
	    	 for(int i=0; i<list.size();i++) {
	    		 String valNew = list.get(i).toString();
	    		 if(valNew.length()>val.length())
	    			 val = valNew;
	    	 }
	    	 return val;
	     }

		return getCellString(model, row, col);
	}

	/**
     * Sizes every column to its header and widest cell, adjusts the header
     * height to the model's header lines and returns the total width.
     */
    public int colWidthToWidest() {
        TableModel model = getModel();
        if (model instanceof KTableModel) {
            int headerLines = ((KTableModel)model)._headerLines ;
            JComponent comp = (JComponent)getTableHeader().getDefaultRenderer().getTableCellRendererComponent(this,"",false,false,0,0) ;
            // Header height grows with the model's header line count; with 2 lines and a row
            // height of 16 it becomes 2 * 18 + 2 = 38 pixels.
            comp.setPreferredSize(new Dimension (50, (headerLines * (calcRowHeight()+2)) +2)) ;
        }
        int width = 0;
        for (int i=0; i < getColumnCount(); i++) {
            width += colWidthToWidest(i) ;
        }
        // Adds one pixel per column on top of the column widths.
        width += getColumnCount();
        return width;
    }

    /**
     * Sizes all columns and then clamps the result to the screen limits. When the width is clamped
     * the height gains 16 pixels, and when the height is clamped the width gains 16, so a scroll
     * bar has room.
     */
    public Dimension calcPreferredSize() {
        int width, height;
        width = colWidthToWidest() ;
        height = getPreferredHeight();

        int maxHeight = getMaxHeight();
        int maxWidth = getMaxWidth();

        if (width > maxWidth) {
            width = maxWidth ;
            height += 16;
        }
        if (height > maxHeight) {
            height = maxHeight;
            width += 16;
        }
        return new Dimension(width, height);
    }

    /**
     * Header height plus the body height: row count times row height, or in multi-row mode the sum
     * calcMultiRowHeight computes while setting each row's height.
     */
    public int getPreferredHeight() {
        int height = getTableHeader().getPreferredSize().height;
        int numRows = 0;
        KTableModel model = (KTableModel)getModel();
        if (model != null && model._data != null) {
            numRows = model._data.size();
        }
        if(!_multiRow)
        height += numRows * getRowHeight();
        else 
        //get number of multiple rows here
        height += calcMultiRowHeight() +(numRows-((KTableModel)getModel())._data.size())*getRowHeight();         
        return height;
    }

    					
    /**
     * Screen height times _MaxScreenRatioHeight; a 1080-pixel screen gives 648 at the default
     * ratio of 0.6.
     */
    public static int getMaxHeight() {
        return (int) (Toolkit.getDefaultToolkit().getScreenSize().height * _MaxScreenRatioHeight) ;
    }

    /**
     * Screen width less 8 pixels.
     */
    public final static int getMaxWidth() {
        return Toolkit.getDefaultToolkit().getScreenSize().width - 8;
    }
    
    /**
     * Shows the print dialog and prints only when it is accepted, using JTable's printable with no
     * header or footer text; the job name is not used.
     */
    public void print(String jobName) throws PrinterException {
        if (PrintUtil.printDialog()) {
            PrintUtil.setPrintable(this.getPrintable(JTable.PrintMode.NORMAL,null,null));
            PrintUtil.print();
        }
    }

    /**
     * Searches for one string starting just past the selected cell, across columns then rows when
     * byRow is set, otherwise down rows then columns, and wraps neither end. The first match
     * becomes the selection and is scrolled into view; no match beeps. With ignoreCase only the
     * cell text is lowered, so the candidate must already be lower case.
     */
    public void find(boolean next, String candidate, boolean ignoreCase, boolean exactMatch, boolean byRow) {
        String candidates[] = {candidate} ;
        int row = getSelectedRow() ;
        
        // With no selection the column is -1, which convertColumnIndexToModel passes through, so a
        // forward row-wise search then begins at column 0.
        int col = convertColumnIndexToModel(getSelectedColumn());
        TableModel model = getModel() ;
        if (byRow) {
            if (row == -1) row = 0 ;
            col += next ? 1 : -1 ;
        } else {
            row += next ? 1 : -1 ;
            if (col == -1) col = 0 ;
        }
        if (next) {
            if (byRow) {
                // After the first row, the scan restarts at column 0 of each later row.
                for (; row < model.getRowCount(); row++, col = 0) {
                    for (; col < model.getColumnCount(); col++) {
                        if (match(candidates, ignoreCase ,exactMatch, row, col,false)) return;
                    }
                }
            }
            else {
                for (; col < model.getColumnCount(); col++, row = 0) {
                    for (; row < model.getRowCount(); row++) {
                        if (match(candidates, ignoreCase, exactMatch, row, col,false)) return;
                    }
                }
            }
        }
        else {
            if (byRow) {
                for (; row >= 0; row--, col = model.getColumnCount()-1) {
                    for (; col >= 0; col--) {
                        if (match(candidates, ignoreCase, exactMatch, row, col,false)) return;
                    }
                }
            }
            else {
                for (; col >= 0; col--, row = model.getRowCount()-1) {
                    for (; row >= 0; row--) {
                        if (match(candidates, ignoreCase, exactMatch, row, col,false)) return;
                    }
                }
            }
        }
        Toolkit.getDefaultToolkit().beep();
    }
    
    /**
     * Scans from the top-left, or only startColumn when it is not -1, adding each match to the
     * selection instead of replacing it. It stops once it has counted as many matches as there are
     * candidates and beeps if fewer are found.
     */
    public void findFirstOccurance(String []candidates, int startColumn, boolean ignoreCase, boolean exactMatch, boolean byRow) {
        int row = 0  ;
        int col = 0;
        TableModel model = getModel() ;
        boolean next = true ;
        int numMatches = 0;
        int columnCnt = model.getColumnCount();
        try{
        if(startColumn!=-1){
        	col = startColumn;
        	columnCnt = col + 1;
        }
        }catch(Exception ex){
        	ex.printStackTrace();
        }
        
        
        if (next) {
            if (byRow) {
                // Each new row restarts at startColumn when one is given, so a single-column
                // search never drifts into other columns.
                for (; row < model.getRowCount(); row++, col = (startColumn != -1 ? startColumn : 0)) {
                    for (; col < columnCnt; col++) {
                        if (match(candidates, ignoreCase ,exactMatch, row, col, true)){
                        	numMatches++;
                        		if(numMatches==candidates.length){
                        			
                        			return;
                        		}
                        }
                    }
                }
            }
            else {
                for (; col < columnCnt; col++, row = 0) {
                    for (; row < model.getRowCount(); row++) {
                        if (match(candidates, ignoreCase, exactMatch, row, col,true)){
                        	numMatches++;
                        if(numMatches==candidates.length){
                        	return;
                        }
                        }
                    }
                }
            }
        }
        else {
            if (byRow) {
                for (; row >= 0; row--, col = columnCnt-1) {
                    for (; col >= 0; col--) {
                        if (match(candidates, ignoreCase, exactMatch, row, col,true)){
                        	numMatches++;
                            if(numMatches==candidates.length){
                            	return;
                            }
                        }
                    }
                }
            }
            else {
                for (; col >= 0; col--, row = model.getRowCount()-1) {
                    for (; row >= 0; row--) {
                        if (match(candidates, ignoreCase, exactMatch, row, col,true)) {
                        	numMatches++;
                        if(numMatches==candidates.length){
                        	return;
                        }
                        }
                     }
                }
            }
        }
        Toolkit.getDefaultToolkit().beep();
    }
    
    /**
     * True when the cell text equals any candidate exactly.
     */
    private boolean matchEquals(String match, String[] candidates) {
    	if(match == null || candidates == null ) return false;
      
        for (int i = 0; i < candidates.length; i++) {
            if (match.equals(candidates[i])) return true;
        }
        return false;
    }
    /**
     * True when any candidate occurs anywhere in the cell text.
     */
    private boolean matchIndexOf(String match, String[] candidates) {
           if(match == null || candidates == null ) return false;
             
           for (int i = 0; i < candidates.length; i++) {
               if (match.indexOf(candidates[i]) != -1) return true;
           }
            
           return false;
       }

    /**
     * Tests one model cell and, on a hit, selects it and scrolls to it. A column hidden from the
     * view converts to -1 and counts as no match, since it cannot be selected. topLeft adds the
     * cell to the existing selection; otherwise the selection becomes just that cell.
     */
    boolean match(String [] candidates, boolean ignoreCase, boolean exact, int row, int col, boolean topLeft) {
        String match = getCellString(getModel(), row, col) ;
        
        if (match == null) return false ;
        if (ignoreCase) match = match.toLowerCase();
        if ((exact && matchEquals(match, candidates)) || (!exact && matchIndexOf(match, candidates)))
        {
            int viewCol = convertColumnIndexToView(col);
            if (viewCol == -1) return false ;
            if(topLeft) {
	            addRowSelectionInterval (row, row) ;
	            addColumnSelectionInterval(viewCol, viewCol) ;
            } else {
            	setRowSelectionInterval (row, row) ;
                setColumnSelectionInterval(viewCol, viewCol) ;
            }
            see(row, viewCol);
            return true;
        }
        return false;
    }
    
    /**
     * All combo boxes passed here share one lazily created ComboRenderer.
     */
    public void setRenderer(JComboBox combo) {
        if (_ComboRenderer == null) _ComboRenderer = new ComboRenderer() ;
        combo.setRenderer(_ComboRenderer) ;
    }
    
    public final void setSortable(boolean isSortable) {
        _isSortable = isSortable ;
    }

    public final void setPreserveSelection(boolean selected) {
        _preserveSelection = selected ;
    }

    /**
     * While selection is preserved every call is ignored, including those JTable makes itself, so
     * a selection survives model changes.
     */
    public void clearSelection() {
        if (!_preserveSelection) super.clearSelection() ;
    }
	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		// A running edit must stop successfully before another starts; if its value is rejected,
		// the new edit is refused.
		if (cellEditor != null && !cellEditor.stopCellEditing()) {
		    return false;
		}

		if (!isCellEditable(row, column))
		    return false;

		TableCellEditor editor = getCellEditor(row, column);
		if (editor != null && editor.isCellEditable(e)) {
		    // The editor component is placed over the cell's bounds and added to the table; the
		    // table registers as the editor's listener so editingStopped and editingCanceled later
		    // remove it.
		    editorComp = prepareEditor(editor, row, column);
		    if (editorComp == null) {
		        return false;
		    }
		    editorComp.setBounds(getCellRect(row, column, false));
		    add(editorComp);
		    editorComp.validate();

		    setCellEditor(editor);
		    setEditingRow(row);
		    setEditingColumn(column);
		    editor.addCellEditorListener(this);

		    return true;
		}
		return false;
	}
	@Override
	public void editingStopped(ChangeEvent event) {
		super.editingStopped(event);
		// Repaints the whole table after an edit so renderers that reflect changed values refresh,
		// not just the edited cell.
		repaint();
	}
	public boolean isMultiRow() {
		return _multiRow;
	}
	
	/**
	 * In multi-row mode each row gets the base row height times the size of its largest ArrayList
	 * cell, at least one base row; with a base of 16 and a 3-entry list the row becomes 48.
	 * Per-row heights are set as a side effect and the total is returned. Outside multi-row mode
	 * it returns the row count times the row height.
	 */
	public int calcMultiRowHeight() {
		KTableModel model = (KTableModel)getModel();
		int totalRowHt = 0;
		if(!_multiRow) {
			return ((KTableModel)getModel())._data.size()*getRowHeight();
		}
		for(int i=0;i <  model.getRowCount();i++) {
			int rowHt = getRowHeight();
			for(int j=0;j< model.getColumnCount();j++) {
				Object value = model.getValueAt(i, j);
			 	if(value!=null&&value instanceof ArrayList){
			 		int rowHeight = getRowHeight()*((ArrayList)value).size();
					if(rowHeight > rowHt)
						 rowHt = rowHeight;
				}
			}
			setRowHeight(i, rowHt);
			totalRowHt += rowHt;		
		}
		return totalRowHt;
	}
}
