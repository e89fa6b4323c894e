/*
 * Shows a TETableModel as a sortable, single-selection SNMP table and lets the user paste tab- and
 * newline-separated text into it. While a cell is being edited, paste goes to the text editor.
 * Otherwise the clipboard text is spread over the cells starting at the current cell: the NPV
 * device column is set by looking up a switch name, and server and external port entries are
 * validated against the row's device before they are stored. Any failure stops the paste with a
 * beep and an error dialog, and cells already written stay written.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class TETable extends SnmpKTable
{
    /**
     * Read once from the look-and-feel defaults; all width calculations use this font.
     */
    private static final Font TableFont = (Font)UIManager.getDefaults().get("Table.font");

    public TETable(TETableModel model)
    {
        super(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        getSelectionModel().addListSelectionListener(this);
        getTableHeader().addMouseListener(new HeaderListener());
        setSortable(true);
        addPopupMenu();
   }
    
    /**
     * Opens all columns to the width specified in the number of characters for each table cell.
     * @param columnNumChars which is an integer representing the number of characters for each column in 
     * the specified table.
     * @throws IllegalArgumentException if the value specified is less than the column data elements
     */
    public void setColumnWidth(int[] columnNumChars)
    {
        // Each column needs an entry and extra entries are ignored; three columns with {5,20}
        // throws.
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
      
        // Starting from the header width means the result is never narrower than the header.
        int widest = getHeaderColumnWidth(fm,col);        
        // calculate how wide a column should be to show charLen characters.
        char[] chars = new char[charLen];
        for(int i=0;i<charLen;i++)
        {
            chars[i] = 'M';
        }
        int  cwidth = fm.charsWidth(chars,0,charLen-1);
        if(widest < cwidth) widest = cwidth;
        // Adds 4 pixels of padding to the larger measured width; a header of 40 and text of 60
        // give 64.
        return widest+4;
    }    
    
    public void setColumnWidth(int col, int width)
    {
        // Sets only the preferred width; AUTO_RESIZE_ALL_COLUMNS can still adjust the actual
        // width.
        getColumnModel().getColumn(col).setPreferredWidth(width);
    }
    
    public void paste()
    {
        // With an open text editor, the clipboard goes into that editor alone and the table cells
        // are left untouched.
        if (isEditing())
        {
            Component c = getEditorComponent();
            if(c instanceof JTextComponent)
            {
                ((JTextComponent)c).paste();
                return;
            }
        }

        Transferable selection = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
        TETableModel model = (TETableModel)getModel();
        try
        {      
            // Clipboard contents that are not text make getTransferData throw, which ends in the
            // catch below.
            String text = (String)selection.getTransferData(DataFlavor.stringFlavor);
            // Each line becomes a row and each tab-separated field a column; pasting "sw1\tfc1/1"
            // at row 3, column 0 writes row 3, columns 0 and 1.
            String[] rows = StringUtil.tokenize(text, "\n");
            Cell cell = getCurrentCell();
                          
            for(int r=0; r< rows.length;r++)
            {
                // The row is offset from the current cell and passed to the model unchanged.
                int viewRow = r + cell._row;
                String[] cols = StringUtil.tokenize(rows[r], "\t");

                for(int c=0; c < cols.length;c++)
                {
                    // The column offset is converted from view to model index, so the comparisons
                    // below use model column ordinals.
                    int viewCol =  convertColumnIndexToModel(c+cell._col);
                    
                    // A read-only cell is skipped, and the rest of the row is still pasted.
                    if(model.isCellEditable(viewRow, viewCol) == false)
                    {
                        continue;
                    }
                   
                    // first set the NPV device element
                    if(viewCol == TETableModel.Column.NpvDevice.ordinal() )
                    {
                        // The device cell takes a switch name that the model resolves to a Switch;
                        // an unknown name stops the whole paste.
                        String swName = cols[c];
                        Switch selectableSw = model.getSwitch(swName);
                        if(selectableSw == null)
                        {
                            throw new Exception("Invalid entry "+swName);
                        } 
                        model.setValueAt( selectableSw, viewRow, viewCol);
                        continue;  // no more to do for this cell
                    }
                    
                    // Now check the port entries each against the Npv device in the table
                    String ifs = cols[c];
                    // Port cells are checked against the device now in that row, which may have
                    // been set by an earlier cell of the same paste.
                    Object ob = getValueAt(viewRow, TETableModel.Column.NpvDevice.ordinal());
                    if( !(ob instanceof Switch)) 
                    {
                        throw new Exception("Invalid Npv device");
                    }
                    Switch npv = (Switch)ob;
                    // For server interfaces, the text is validated first and then resolved to port
                    // ifIndexes from the model's interface list for this device.
                    if(viewCol == TETableModel.Column.ServerIf.ordinal() )
                    {
                        // Validate ports based on the default check
                        NPVPortCellEditor.checkServerIf(this, viewRow, ifs, npv);
                        
                        // finds and updates the port ifIndexes for the new values
                        NpvClientHelper.findPortIfIndexes(model.ifs.get(npv), npv, ifs, false);
                    }
                    else  // The uplink External case
                    {
                        // External uplink ports are validated and resolved in the same way, with
                        // the last argument marking them as external.
                        NpvClientHelper.checkXternalIf(ifs, npv);
                        NpvClientHelper.findPortIfIndexes(model.ifs.get(npv), npv, ifs, true);                      
                    }
                    
                    // The raw pasted text is stored only after its validation has passed.
                    model.setValueAt( cols[c], viewRow, viewCol);
                }
            }
        }
        catch(Exception ex)
        {
			// Every failure, whether an unknown device, a bad port or unreadable clipboard text,
			// ends with a beep and an error dialog showing the exception's message.
			Toolkit.getDefaultToolkit().beep();
			Util.errorMessage(this, ex.getMessage());
        }
    }
}
