package com.cisco.dcbu.lib.ui.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

//*************************************************************************
/**
 * Cell renderer with selections and changed values.
 *
 */
public class ChangedCellRenderer extends DefaultTableCellRenderer {

    // Setup the fonts used by this renderer
    //
    static Font _NormalFont = (Font)UIManager.getDefaults().get ( "Table.font" );
    /**
     * These fonts are derived once, when the class loads, from the look-and-feel "Table.font".
     */
    static Font _ChangedFont = new Font(_NormalFont.getName(), Font.BOLD, _NormalFont.getSize ());
    static Font _ItalicFont = new Font(_NormalFont.getName(), Font.ITALIC, _NormalFont.getSize ());
    
    protected static Border _NoSuchInstanceBorder = BorderFactory.createLineBorder(Color.red);
    
    private boolean toolTipEnabled = false;
    private boolean wrapLongTooltips = false;
    private int wrapCharCount = 70;
    
//*************************************************************************
    public ChangedCellRenderer() 
    {
        super();
        // Text is aligned to the top so that it starts at the top in rows taller than one line.
        setVerticalAlignment(SwingConstants.TOP);
    }
    
//*************************************************************************
    /**
     * Returns the changed font used by KTable.
     *
     * @return Returns the changed font used by KTable.
     */
    public static Font getChangeFont ()
    {
        return( _ChangedFont );
    }
    
//*************************************************************************
    /**
     * Returns the normal font used by KTable.
     *
     * @return Returns the normal font used by KTable.
     */
    public static Font getNormalFont ()
    {
        return( _NormalFont );
    }
    
//*************************************************************************
    /**
     * Returns the italic font used by KTable.
     *
     * @return Returns the italic font used by KTable.
     */
    public static Font getItalicFont ()
    {
        return( _ItalicFont );
    }

//*************************************************************************
    /**
     * Get preferred size for the cell.
     */
    public Dimension getPreferredSize()
    {
        // The tiny preferred size keeps this renderer from widening containers.
        // BrowseInfoCellRenderer and FileNameCellRenderer size themselves from its actual width
        // instead.
        return(new Dimension(2,2));
    }
    
//*************************************************************************
    /**
     * Set properties (color, fonts) based on container and object.
     *
     * @param table Table.
     * @param value Value to display in the cell.
     * @param isSelected true if cell is selected.
     * @param hasFocus true if cell has focus.
     * @param row Row of cell.
     * @param column Column of cell.
     */
    public void setUIProperties(JTable table, 
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Inactive cells get gray text, but their background still follows selection and
        // editability below.
        if(!((KTableModel)table.getModel()).isCellActive(row, table.convertColumnIndexToModel(column)))
        {
            // Not an active cell.
            setForeground(Color.gray);
        }
        else
        {
            // Active Cell.
            if (isSelected) 
            {
                setForeground(table.getSelectionForeground());
            }
            else
            {
                super.setForeground(table.getForeground());
            }
        }
        
        if (isSelected) 
        {
            setBackground(table.getSelectionBackground());
        } 
        else 
        {
            // isCellEditable is given the view column. The KTableModel calls convert to a model
            // index first.
            if (table.isCellEditable(row, column)) 
            {
                setBackground ( UIManager.getColor ("TextField.background") );
            }
            else 
            {
                setBackground(table.getBackground());
            }
        }
        // A changed value is shown in bold. The black changed border exists only in
        // ChangedBooleanCellRenderer.
        if (((KTableModel)table.getModel()).isChanged(row, table.convertColumnIndexToModel(column))) 
        {
            setFont(_ChangedFont);
        } 
        else 
        {
            setFont(table.getFont()); 
        }
        // The value is set after the colours and font, so it shows with them.
        setValue(value);
    }

//*************************************************************************
    /**
     * TableCellRenderer implementation.
     *
     * @hide
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, 
            int row, int column) {
        
        setUIProperties(table, value, isSelected, hasFocus, row, column);

        // Border priority is: missing instance, then focus, then row selection, then the default
        // no-focus border.
        if (((KTableModel)table.getModel()).isNoSuchInstance(row, table.convertColumnIndexToModel(column))) {
            setBorder(_NoSuchInstanceBorder);
        }
        else if (hasFocus) {
            setBorder(UIManager.getBorder ( "Table.focusCellHighlightBorder" ));
        }
        else if(table.isRowSelected(row)) 
        {
            setBorder(BorderCellRenderer.getRowSelectBorder());
        }
        else
        {
            setBorder(noFocusBorder);
        }
        // When tooltips are disabled, the tooltip text is not touched here.
        if(toolTipEnabled){
            if (value == null){
                setToolTipText(null);
            }
            else {
                if(wrapLongTooltips)
                 setToolTipText(wrapToolTipText(value.toString(), wrapCharCount));
                else
                    setToolTipText(value.toString());
                
            }
        }
        return this;
    }
    
    public void setWrapToolTip(boolean wantWrapToolTipEnabled){
        wrapLongTooltips = wantWrapToolTipEnabled;
    }
    
    public void setToolTipWrapLength(int charCount){
        wrapCharCount = charCount;
    }
    
    public void setEnableToolTip(boolean wantToolTipEnabled){
        toolTipEnabled = wantToolTipEnabled;
    }
    /**
     * Text no longer than columnWidth comes back unchanged, without HTML. Longer text is split on
     * spaces, keeping each space as its own token. A token that would push the line past the width
     * starts a new line. With width 10, "aaaa bbbb cccc" becomes "<html>aaaa bbbb
     * <br>cccc</html>".
     */
    private String wrapToolTipText(String text, int columnWidth){
        StringBuilder results = new StringBuilder("<html>");
        if(text.length() > columnWidth){
            StringTokenizer st = new StringTokenizer(text, " ", true);
            int lineLength = 0;
            int lineCount = 1;
            while (st.hasMoreTokens()) {
                String nextWord = st.nextToken();
                // A line never breaks while it is still empty, so one word longer than the width
                // stays whole on its own line.
                if((lineLength + nextWord.length()) > columnWidth && lineLength != 0){
                    if(lineCount != 1)
                        results.append("</br>");
                    lineLength = 0;
                    results.append("<br>");
                    // Don't print a space at the beginning of the line
                    if(nextWord.equals(" "))
                        continue;
                }
                lineLength += nextWord.length();
                results.append(nextWord);
            }
           results.append("</html>");
            return results.toString();
        }
        else
            return text;
    }
}
