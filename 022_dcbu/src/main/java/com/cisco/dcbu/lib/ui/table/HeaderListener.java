/*
 * Listens to mouse and menu events on a KTable header. A click on a header sorts the model by that
 * column through KTableModel.sort, flipping the direction when the same column is clicked again.
 * It installs a SortRenderer around the header's default renderer to draw the direction icon. A
 * double click while the resize cursor shows sizes the column to its widest content instead of
 * sorting. A popup trigger shows a lazily built menu with one check box per model header:
 * unchecking removes the column and saves its renderer and editor by header text, and checking
 * re-adds the column and restores them. _sortColumn and _isAscending are shared with SortRenderer.
 * _table must be set by checkPopup, showColumn or getCheckBoxMenuItemName before buildMenu or
 * actionPerformed run.
 */
package com.cisco.dcbu.lib.ui.table;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//*************************************************************************
/**
 * Handlers for different table header actions.
 *
 */
public final class HeaderListener extends MouseAdapter implements ActionListener {

        // GIF image data for the ascending sort indicator
        static final byte[] _UpBytes = {
            71, 73, 70, 56, 57, 97, 10, 0, 5, 0, 
            -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, 
            -7, 4, 1, 0, 0, 1, 0, 44, 0, 0, 0, 
            0, 10, 0, 5, 0, 64, 2, 12, -116, 3, 
            112, -104, -19, -26, -46, 98, -14, -60, 
            22, 10, 0, 59, 0
        };

        /**
         * SortRenderer shows this icon on the sorted column while _isAscending is true.
         */
        public static final ImageIcon getUpImage()
        {
            return(_UpImage);
        }

        /**
         * Built once when the class loads from the bytes above and shared by all listeners;
         * _UpBytes is declared earlier, so it is initialized before this line runs.
         */
        static ImageIcon _UpImage = new ImageIcon(_UpBytes);
      
        
        // GIF image data for the descending sort indicator
        static final byte[] _DownBytes = {
            71, 73, 70, 56, 57, 97, 10, 0, 5, 0, 
            -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, 
            -7, 4, 1, 0, 0, 1, 0, 44, 0, 0, 0, 
            0, 10, 0, 5, 0, 64, 2, 11, -124, -113, 
            -95, 97, -69, -40, 20, 60, 46, -87, 2, 
            0, 59
        };
        /**
         * SortRenderer shows this icon on the sorted column while _isAscending is false.
         */
        public static final ImageIcon getDownImage()
        {
            return(_DownImage);
        }
        static ImageIcon _DownImage = new ImageIcon(_DownBytes);


    public static final int ICON_WIDTH = 16;
    /**
     * Keyed by header text. These maps hold the editor and renderer of columns removed through the
     * menu, so re-adding a column restores them.
     */
    private HashMap _hiddenColumnCellEditor = new HashMap();
    private HashMap _hiddenColumnCellRenderer = new HashMap();
    /**
     * When false, mouseClicked returns at once, which disables both sorting and the double-click
     * resize.
     */
    private boolean _sortable = true;
        
    //*************************************************************************
    // Items of the menu used to add/remove columns
    //
    JCheckBoxMenuItem _cbmi[];

    /**
     * Built on first use and kept afterwards; only clear() drops it, so changed headers need
     * clear() before the menu reflects them.
     */
    JPopupMenu _menu;
    /**
     * The table that last opened the menu or called showColumn; buildMenu and actionPerformed
     * operate on it.
     */
    KTable _table;
    SortRenderer _sortRenderer;
    /**
     * Current sort direction, also read by SortRenderer when it picks the icon.
     */
    boolean _isAscending = true;
    /**
     * Time of the previous click on a column border, used to detect a double click.
     */
    long _lastClickWhen;
    boolean _allowAddRemoveColumn = true;

    /**
     * View index of the sorted column, or -1 for none; SortRenderer compares it with its view
     * column argument.
     */
    int _sortColumn = -1;

//*************************************************************************
    @Override
    public void mouseClicked(MouseEvent e) 
    {
        if(!_sortable)
            return;
        KTable table = (KTable)((JTableHeader)e.getSource()).getTable();
        KTableModel model = (KTableModel)table.getModel();
        
        if (model.getRowCount() == 0) return; // don't do anything when there are no rows

        TableColumnModel columnModel = table.getColumnModel();
        // getColumnIndexAtX gives -1 to the right of the last column, and JTable passes a negative
        // index through the conversion unchanged, so the check below catches it.
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = table.convertColumnIndexToModel(viewColumn);
        if(column == -1) 
        {
            return;
        }
        
        // Stops the active edit so the edited value is committed before rows are reordered.
        if(table.isEditing()) 
        {
            table.editingStopped(null);
        }

        // The header shows the resize cursor when the pointer is on a column border;
        // getPredefinedCursor returns shared instances, so an identity comparison works.
        if(((JComponent)e.getSource()).getCursor() ==  Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR)) 
        {
            // A double-click on the column border resizes the column
            // instead of sorting
            if(e.getWhen() - _lastClickWhen < 500) 
            {
                // Example: a first click at 1000 ms is stored, and a second at 1300 ms is 300 ms
                // later, so the column is auto-sized.
                table.colWidthToWidest(viewColumn);
                table.revalidate();
            }
            else
            {
                _lastClickWhen = e.getWhen();
            }
        }
        else
        {
            // Sort column in table
            //
            if(_sortRenderer == null) 
            {
                // Installed on the first sort only; it wraps the existing default renderer so the
                // header keeps its look and only gains the icon.
                _sortRenderer = new SortRenderer(table.getTableHeader().getDefaultRenderer());
                table.getTableHeader().setDefaultRenderer(_sortRenderer);
            }
            table.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
            // Example: clicking view column 2 sorts ascending, clicking 2 again sorts descending,
            // and clicking 3 then sorts ascending.
            if(viewColumn == _sortColumn) 
            {
                _isAscending = !_isAscending;
            } 
            else 
            {
                _isAscending = true;
            }
    
            ListSelectionModel selection = table.getSelectionModel();
            // The model sorts by model index, while _sortColumn stores the view index so the
            // header renderer can match it.
            model.sort(column, _isAscending, selection);
            _sortColumn = viewColumn;
            // Repaints the header so the icon moves to the new column or flips direction.
            table.getTableHeader().resizeAndRepaint();
            table.repaint(table.getVisibleRect());
            table.setCursor(Cursor.getDefaultCursor());
    
            // in case rows are taller than 1
            if(table.isMultiRow())
            {
                // Row heights are recomputed because sorting moves rows of different heights.
                table.calcMultiRowHeight();
            }
    
            if(!selection.isSelectionEmpty())
            {
                try
                {
                    // Scrolls the lead selected row into view; any failure here is ignored.
                    table.see(selection.getLeadSelectionIndex(), 0);
                }
                catch(Exception err) {} // No Selections
            }
        }
    }
    
//*************************************************************************
    /**
     * TableCellRenderer implementation used by HeaderListener.
     *
     * @hide
     */
    public class SortRenderer implements TableCellRenderer 
    {
        private final TableCellRenderer delegate;
    
//*************************************************************************
        /**
         * Class constructor used by SortRenderer.
         *
         * @param delegate Table renderer
         */
        SortRenderer(TableCellRenderer delegate) 
        {
            this.delegate = delegate;
        }

//*************************************************************************
        /**
         * TableCellRenderer implementation.
         *
         * @hide
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            Component comp = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The delegate's component is reused for every header cell, so the icon must be
            // cleared on unsorted columns. The casts require the delegate to return a JLabel.
            if(column == _sortColumn) 
            {
                ((JLabel)comp).setHorizontalTextPosition(SwingConstants.LEFT);
                ((JLabel)comp).setIcon(_isAscending ? _UpImage : _DownImage);
            }
            else
            {
                ((JLabel)comp).setIcon(null);
            }
            return(comp);
        }
    }

//*************************************************************************
    /**
     * Set whether the column is allowed to be added or removed from 
     * KTable using the HeaderListener.
     * 
     * @param on <i>true</i> - column can be removed from table;
     *           <i>false</i> - column cannot be removed/added from the table.
     * @see HeaderListener#showColumn
     */
    public void setAllowAddRemoveColumn(boolean on) 
    {
        _allowAddRemoveColumn = on;
    }

//*************************************************************************
    /**
     * {@inheritDoc}
     */
    @Override
    public void mousePressed(MouseEvent e) 
    {
        checkPopup(e);
    }
    
//*************************************************************************
    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseReleased(MouseEvent e) 
    {
        checkPopup(e);
    }
    
//*************************************************************************
    private void checkPopup(MouseEvent e) 
    {
        // Called on both press and release because Swing platforms differ on which event is the
        // popup trigger.
        if(_allowAddRemoveColumn && e.isPopupTrigger())
        {
            _table = (KTable)((JTableHeader)e.getSource()).getTable();
            if(_menu == null) 
            {
                // Built from the model headers only on the first popup.
                _menu = buildMenu(((KTableModel)_table.getModel()).getHeaders());
            }
            _menu.show((JTableHeader)e.getSource(), e.getX(), e.getY());
            e.consume();
        }
    }

//*************************************************************************
    /**
     * Reset the sort column.
     *
     * @param table Table to reset.
     */
    public void reset(KTable table)
    {
        // Only the sorted column is reset; the direction flag keeps its value.
        _sortColumn = -1;
    }

//*************************************************************************
    /**
     * Clear the sort column and the column menu, and allow adding/removing columns again.
     */
    public void clear()
    {
        _sortColumn = -1;
        _menu = null;
        _allowAddRemoveColumn = true;
    }

    //*************************************************************************
    JPopupMenu buildMenu(String headers[]) 
    {
        JPopupMenu m = new JPopupMenu();
        JTableHeader header = _table.getTableHeader();
        TableColumnModel columnModel = _table.getColumnModel();
        // Indexed by model column. Items for columns not in the view are created but never added
        // to the menu and get no listener.
        _cbmi = new JCheckBoxMenuItem[headers.length];
        for(int i = 0; i < headers.length; i++) 
        {
            _cbmi[i] = new JCheckBoxMenuItem(headers[i], true);
            // Columns not shown in the view have no view index.
            int viewColumn = _table.convertColumnIndexToView(i);
            if(viewColumn >= 0)
            {
                // Columns that belong to a column group get a disabled item with no listener, so
                // they cannot be hidden from this menu.
                if(header instanceof GroupableTableHeader && 
                    ((GroupableTableHeader)header).getColumnGroups(columnModel.getColumn(viewColumn)) != null)
                {
                        _cbmi[i].setEnabled(false);
                }
                else
                {
                    _cbmi[i].addActionListener(this);
                }
                m.add(_cbmi[i]);
            }
        }
        return m;
    }

    //*************************************************************************

    public void showColumn(boolean show, KTable table, int col)
    {
        // Builds the menu against the given table if no popup has built it yet, so _cbmi exists.
        if(_menu == null)
        {
            _table = table;
            _menu = buildMenu(((KTableModel)table.getModel()).getHeaders());
        }
        
        // col is a model index into _cbmi. actionPerformed reads only the source item's checked
        // state, so calling it directly behaves like the user toggling the item.
        _cbmi[col].setSelected(show);
        actionPerformed(new ActionEvent(_cbmi[col], 1, "DESELECT"));
    }

    //*************************************************************************

    public void actionPerformed(ActionEvent e) 
    {
        JCheckBoxMenuItem cbmi = (JCheckBoxMenuItem)e.getSource();
        if(cbmi.isSelected()) 
        {
            int colIndex;
            String h[] = ((KTableModel)_table.getModel()).getHeaders();
            // Finds the model index whose header text matches the item; if none matches, colIndex
            // ends at h.length.
            for(colIndex = 0; colIndex < h.length && !h[colIndex].equals(cbmi.getText()); colIndex++) {}
            // The new column points at that model index and is appended at the end of the view.
            TableColumn tc = new TableColumn(colIndex);
            _table.addColumn(tc);
            try 
            {
                // With nothing stored, get returns null, and a null renderer or editor makes the
                // table fall back to its class-based defaults.
                tc.setCellRenderer((TableCellRenderer)_hiddenColumnCellRenderer.get(cbmi.getText()));
                tc.setCellEditor((TableCellEditor)_hiddenColumnCellEditor.get(cbmi.getText()));
                _hiddenColumnCellRenderer.remove(cbmi.getText());
                _hiddenColumnCellEditor.remove(cbmi.getText());
            } 
            catch(Exception ex) {}
            // Example: with 5 view columns after the add, lastCol is 4. A column with model index
            // 1 is sized to its widest content and then moved to view position 1.
            int lastCol = _table.getColumnCount()-1;
            _table.colWidthToWidest(lastCol);
            if(colIndex < lastCol)
            {
                _table.moveColumn(lastCol, colIndex);
            }
        }
        else
        {
            // At least one column must stay visible; unchecking the last one is refused and its
            // check mark is restored.
            if(_table.getColumnCount() > 1) 
            {
                // The column is looked up by header text, and its editor and renderer are saved
                // under the same key that restores them later.
                TableColumn tc = _table.getColumn(cbmi.getText());
                _hiddenColumnCellEditor.put(cbmi.getText(), tc.getCellEditor());
                _hiddenColumnCellRenderer.put(cbmi.getText(), tc.getCellRenderer());
                _table.removeColumn(tc);
            }
            else
            {
                cbmi.setSelected(true);
            }
        }
    }

    //*************************************************************************

    /**
    * Set if header column can be sorted on click.
    *
    * @param sortable If true, a click on the header sorts the column. Otherwise, it does not.
    */
    public void setSortable(boolean sortable)
    {
        _sortable = sortable;
    }

    public boolean getSortable()
    {
        return _sortable;
    }

    //*************************************************************************

    /**
     * Returns the name of the column menu item of a model column, which is its header text.
     */
    public String getCheckBoxMenuItemName(int col, KTable table)
    {
        // Builds the menu if needed so that _cbmi holds an item for every model column.
        if(_menu == null)
        {
            _table = table;
            _menu = buildMenu(((KTableModel)table.getModel()).getHeaders());
        }
        return _cbmi[col].getText();
    }

}
