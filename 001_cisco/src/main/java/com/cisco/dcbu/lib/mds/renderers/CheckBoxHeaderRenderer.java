package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * CheckBoxHeaderRenderer allows you to add checkboxes to
 * a header for editing entire columns in a KTable.
 */
public class CheckBoxHeaderRenderer implements TableCellRenderer {

    /**
     * The default header renderer is used so headers keep the look-and-feel style. Its component
     * is cast to JLabel below to carry the checkbox icon.
     */
    private final TableCellRenderer mDelegate = 
        new JTableHeader().getDefaultRenderer();
    private final CheckBoxIcon mCheckBoxIcon = new CheckBoxIcon();
    private KTable mTable;
    private boolean[] mHeaderValues;

    public CheckBoxHeaderRenderer( final KTable table ) {
        mTable = table; 
        final JTableHeader header = table.getTableHeader();
        // One flag per view column, sized from the column count at construction. If columns are
        // added later, the array is too short for them until resetHeaderValues() is called.
        mHeaderValues = new boolean[table.getColumnModel().getColumnCount()];
        header.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {
                int viewColumnIndex = table.columnAtPoint( e.getPoint() );
                int modelColumnIndex = table.convertColumnIndexToModel( viewColumnIndex );
                TableCellRenderer columnHeaderRen = table.getColumnModel().getColumn( viewColumnIndex ).getHeaderRenderer();
                // Clicks only count on columns whose header renderer is this instance. Row -1 asks
                // the model whether the header itself is editable.
                if (columnHeaderRen == CheckBoxHeaderRenderer.this && 
                    table.getModel().isCellEditable(-1, modelColumnIndex) ) {
                    // Flags are indexed by view column, while editability is checked by model
                    // column.
                    mHeaderValues[viewColumnIndex] = !mHeaderValues[viewColumnIndex];
                    // The header is repainted first so the checkbox shows the new state. Then the
                    // cells are set to match it.
                    table.getTableHeader().resizeAndRepaint();
                    setAllCellsInCol(table, viewColumnIndex, mHeaderValues[viewColumnIndex]);
                }
            }
        });
    }
    
    /** Resets the values of the header. This method should be called
     * when the KTable's model is changed, or when a row is added or
     * deleted from the table. */
    public void resetHeaderValues() {
        // Every flag goes back to unchecked, and the array is resized to the current column count.
        mHeaderValues = new boolean[mTable.getColumnModel().getColumnCount()];    
    }
    
    public Component getTableCellRendererComponent( JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus, int row, int column ) {
        // One label and one checkbox are shared by all header columns. Their state is set on every
        // call, so each column paints its own flag.
        Component comp = mDelegate.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        ((JLabel)comp).setIcon( mCheckBoxIcon );
        JCheckBox checkBox = mCheckBoxIcon.getComponent();
        // JTableHeader renders headers with row -1, so this is the same editability query used by
        // the click handler.
        checkBox.setEnabled( table.getModel().isCellEditable(row, table.convertColumnIndexToModel(column)) );
        if (checkBox.isEnabled()) {
            checkBox.setSelected( mHeaderValues[column] );
        } else {
            // A header that is not editable always shows unchecked, whatever its stored flag is.
            checkBox.setSelected( false );
        }
        return comp;
    }

    // Convenience method that hooks up all the header renderers that 
    // exist for columns of Boolean.class
    public void autoRenderBooleanColumns() {
        Enumeration enumeration = mTable.getColumnModel().getColumns();
        while( enumeration.hasMoreElements() ) {
            TableColumn column = (TableColumn)enumeration.nextElement();
            int colModelIndex = column.getModelIndex();
            // Only columns whose model class is exactly Boolean.class are hooked. Columns added
            // afterwards need another call.
            if (mTable.getModel().getColumnClass(colModelIndex)==Boolean.class) {
                column.setHeaderRenderer( this );
            }
        }
    }

    /** Sets all of the cells in a given column to flag, but will not
     * include setting cells in rows that are not editable.
     *
     * <br/>Notes: This method will force any editors to close if they
     * are open.
     */
    public void setAllCellsInCol( KTable table, int viewColIndex, boolean flag ) {
        if (table.isEditing()) {
            // The open editor is stopped first, which commits its value. The loop below then
            // overwrites that value instead of the editor later writing an old value back.
            table.editingStopped(null);
        }
        int rows = table.getRowCount();
        for (int row = 0; row < rows; row++) {
            // Both calls take view indices, and rows that are not editable keep their values.
            if (table.isCellEditable(row, viewColIndex)) {
                table.setValueAt(flag, row, viewColIndex);
            }
        }    
        table.repaint();
    }

    private class CheckBoxIcon implements Icon { 
        private final JCheckBox mComponent = new JCheckBox(); 
        private final Icon mLookAndFeelIcon;
        CheckBoxIcon() { super(); 
            // The icon is taken from the look and feel active when this renderer is built. Later
            // look-and-feel changes do not replace it.
            mLookAndFeelIcon =  UIManager.getIcon( "CheckBox.icon" ); 
        }  
        public JCheckBox getComponent() { return mComponent; }  
        public void paintIcon( Component c, Graphics g, int x, int y ) {
            // The checkbox is passed as the component so the icon paints its selected and enabled
            // state, not the label's.
            mLookAndFeelIcon.paintIcon( mComponent, g, x, y );
        }  
        public int getIconWidth() { return mLookAndFeelIcon.getIconWidth(); }   
        public int getIconHeight() { return mLookAndFeelIcon.getIconHeight(); }
    }
    
    // Demo
    public static void main( String[] args ) {

        try { 
            UIManager.setLookAndFeel(new WindowsLookAndFeel());
        } catch (UnsupportedLookAndFeelException e) { 
            e.printStackTrace(); 
        }
        
        JFrame f = new JFrame("Test");

        // Create the data model.
        KTableModel model = new KTableModel();

        // Create the table headers.
        model.setHeaders( new String[] { "Col 1", "Col 2", "Col 3", "Col 4" } );

        // Create the table data.
        Array data = new Array();
        data.addElement( new Object[] { "1", true, false, true, null } );
        data.addElement( new Object[] { "2", false, false, true, null } );

        // Set the data for the table.
        model.setData( data );

        // Set which columns are editable.
        model.setEditable( new boolean[] { false, true, false, true } );

        // Create the main KTable instance using the specified data model.
        KTable table = new KTable( model );

        // Set the table resize mode to adjust only the last column.
        table.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );

        // Add the mouse listener which will listen for column header clicks
        // for sorting.
        table.getTableHeader().addMouseListener( new HeaderListener() );

        // Create the sortable feature of the KTable.
        table.setSortable( true );

        // Enable cell selection.
        table.setCellSelectionEnabled(true);
        
        // Create a scrollable pane to contain the table instance.
        JScrollPane tablePane = new JScrollPane( table );

        // Set the preferred widths of each column in the table.
        int[] colWidth = new int[] { 90, 120, 130, 300 };
        // The widths array has exactly four entries, one per header.
        for( int i=0; i<colWidth.length; i++ )
            table.getColumnModel().getColumn(i).setPreferredWidth( colWidth[i] );

        // Set the preferred size of the table panel.
        tablePane.setPreferredSize( new Dimension( 560, 200 ) );

        // Register the ChangedBooleanCellRenderer for all Boolean.class columns.
        ChangedBooleanCellRenderer booleanRenderer = new ChangedBooleanCellRenderer();
        table.setDefaultRenderer( Boolean.class, booleanRenderer );
        booleanRenderer.setHorizontalAlignment( SwingConstants.CENTER );
        
        CheckBoxHeaderRenderer headerR = new CheckBoxHeaderRenderer(table);
        headerR.autoRenderBooleanColumns();
        
        f.getContentPane().add( "Center", tablePane );
        f.pack();
        f.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        f.setVisible( true );
    }

}
