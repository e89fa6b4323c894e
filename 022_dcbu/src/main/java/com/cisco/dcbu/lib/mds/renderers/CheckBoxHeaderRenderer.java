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
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Header renderer that draws a checkbox in a column header. Clicking the header toggles a
 * per-column flag and writes that flag into every editable cell of the column.
 */
public class CheckBoxHeaderRenderer implements TableCellRenderer {
    /**
     * The normal header renderer draws the text and border; this class only adds the checkbox icon
     * to it.
     */
    private final TableCellRenderer mDelegate;
    private final CheckBoxIcon mCheckBoxIcon;
    private KTable mTable;
    // Holds table header values
    private boolean[] mHeaderValues;

    public CheckBoxHeaderRenderer(final KTable table) {
        // The default renderer of a fresh JTableHeader is a JLabel subclass, which the cast in
        // getTableCellRendererComponent relies on.
        mDelegate = (new JTableHeader()).getDefaultRenderer();
        mCheckBoxIcon = new CheckBoxIcon();

        mTable = table;

        JTableHeader header = table.getTableHeader();
        mHeaderValues = new boolean[table.getColumnModel().getColumnCount()];
        // A click only acts if this renderer is installed on the clicked column and the model
        // reports the header, row -1, as editable.
        header.addMouseListener(new MouseAdapter() {
            // The flag is kept by view index, while editability is checked with the model index.
            // The header is repainted before the cells are written.
            public void mouseClicked(MouseEvent event) {
                // Retrieve view based column index
                int colView = table.columnAtPoint(event.getPoint());
                // Translate to model based column index
                int colModel = table.convertColumnIndexToModel(colView);
                // Get column
                TableColumn column
                    = table.getColumnModel().getColumn(colView);
                // Get header renderer
                TableCellRenderer columnHeaderRen
                    = column.getHeaderRenderer();
                // Check if CheckBoxHeaderRenderer is set
                if (columnHeaderRen == CheckBoxHeaderRenderer.this) {
                    // Check if column is editable
                    if (table.getModel().isCellEditable(-1, colModel)) {
                        // Invert flag for that column
                        mHeaderValues[colView] = !mHeaderValues[colView];
                        // Repaint table header
                        table.getTableHeader().resizeAndRepaint();
                        // Set all column values to its header value
                        setAllCellsInCol(table, colView,
                                         mHeaderValues[colView]);
                    }
                }
            }
        });
    }

    public void resetHeaderValues() {
        // Builds a new array, so every flag goes back to false and the size follows the current
        // column count.
        mHeaderValues
            = new boolean[mTable.getColumnModel().getColumnCount()];
    }

    /**
     * One checkbox and one icon are shared by all columns, so their state must be set on every
     * call before the header is painted.
     */
    public Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int column) {
    	Component comp = mDelegate.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, column);

        // Set checkbox icon
    	((JLabel)comp).setIcon(mCheckBoxIcon);

        // Set the state
        JCheckBox checkBox = mCheckBoxIcon.getComponent();
        // Swing passes row -1 when painting a header, so this asks whether the model allows
        // editing the column as a whole.
        int colModel = table.convertColumnIndexToModel(column);
        checkBox.setEnabled(table.getModel().isCellEditable(row, colModel));

        if (checkBox.isEnabled()) 
            checkBox.setSelected(mHeaderValues[column]);
        else {
            // A disabled checkbox is always shown unselected.
            checkBox.setSelected(false);
        }

        return comp;
    }

    /**
     * Installs this renderer on every column whose model class is Boolean. Columns added later are
     * not covered until this is called again.
     */
    public void autoRenderBooleanColumns() {
        Enumeration enumeration = mTable.getColumnModel().getColumns();
        while (enumeration.hasMoreElements()) {
           TableColumn column = (TableColumn)enumeration.nextElement();
            int colModelIndex = column.getModelIndex();
            if (mTable.getModel().getColumnClass(colModelIndex) == Boolean.class) {
                // Set renderer for Boolean type columns
                column.setHeaderRenderer(this);
            }
        }
    }


    public void setAllCellsInCol(KTable table, int col, boolean flag) {
        // A running edit is stopped first. Otherwise the editor would write its pending value back
        // over the new one after the loop.
        if (table.isEditing()) {
            table.editingStopped(null);
        }

        int numRows = table.getRowCount();
        // Both the rows and col are view indices, which is what JTable's isCellEditable and
        // setValueAt take. Non-editable cells keep their values.
        for (int r = 0; r < numRows; ++r) {
            if (table.isCellEditable(r, col)) 
                table.setValueAt(flag, r, col);
        }
        table.repaint();
    }

    /**
     * Paints the look-and-feel checkbox icon for the header label. The icon is drawn against
     * mComponent, so that component's selected and enabled state decides what is shown.
     */
    private class CheckBoxIcon implements Icon {
        private final JCheckBox mComponent;
	private final Icon mLookAndFeelIcon;

        CheckBoxIcon(){
            mComponent = new JCheckBox();
            // Read once when the renderer is built, so it follows the look and feel that is active
            // at that moment.
            mLookAndFeelIcon = UIManager.getIcon("CheckBox.icon");
        }

        public JCheckBox getComponent() {
            return mComponent;
        }

        public void paintIcon(Component component, Graphics graphics, int dx, int dy) {
            // mComponent is passed instead of the label, because the look-and-feel icon takes its
            // checked state from the component it is given.
            mLookAndFeelIcon.paintIcon(mComponent, graphics, dx, dy);
        }

        public int getIconWidth() {
            return mLookAndFeelIcon.getIconWidth();
        }

        public int getIconHeight() {
            return mLookAndFeelIcon.getIconHeight();
        }
    }

    /**
     * Use Windows Look And Feel to get check-boxes.
     */
    public static void main(String[] v) {
        // Set Windows Look And Feel
        try {
            // Must be set before any component is created so that CheckBox.icon comes from this
            // look and feel. On failure the trace is printed and the default look and feel stays.
            UIManager.setLookAndFeel(new WindowsLookAndFeel());
        } catch (UnsupportedLookAndFeelException exception) {
            exception.printStackTrace();
        }
        // Create a frame
        JFrame f = new JFrame("Test");
        // Create a model of the data.
        KTableModel dm = new KTableModel();
        dm.setHeaders(new String[] {"Col 1", "Col 2", "Col 3", "Col 4"});
        // Specifying the data of the table
        Array data = new Array();
        data.addElement(new Object[] {"1", Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, null});
        data.addElement(new Object[] {"2", Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, null});

        dm.setData(data);

        // Set editable for the particular columns
        boolean[] editable = {false, true, false, true};
        // Only columns 2 and 4 are editable, so only their header checkboxes can be toggled.
        // Column 3 is drawn disabled and unselected.
        dm.setEditable(editable);

        // Create a new Table instance
        final KTable tableView = new KTable(dm);
        tableView.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        tableView.getTableHeader().addMouseListener(new HeaderListener());
        tableView.setSortable(true);
        tableView.setCellSelectionEnabled(true);

        // Used ScrollPane for the table
        JScrollPane tablePane = new JScrollPane(tableView);

        // Setting the width of the columns
        int[] width = {90, 120, 130, 300};
        // One width for each of the four headers.
        for(int i=0;i<width.length;i++) {
            TableColumn column = tableView.getColumnModel().getColumn(i);
            column.setPreferredWidth(width[i]);
        }

        // Setting size of the tablepane
        tablePane.setPreferredSize(new Dimension(560, 200));

        // Create the CellRenderer for boolean type columns
        ChangedBooleanCellRenderer bcr = new ChangedBooleanCellRenderer();
        tableView.setDefaultRenderer(Boolean.class, bcr);
        bcr.setHorizontalAlignment(JLabel.CENTER);

        // Create CheckBoxHeaderRenderer object
        CheckBoxHeaderRenderer cbRenderer = new CheckBoxHeaderRenderer(tableView);
        // To render the boolean columns with checkbox as headerrenderer
        cbRenderer.autoRenderBooleanColumns();

        // Add the scroll pane to this panel.
        f.getContentPane().add("Center", tablePane);

        // Size the frame
        f.pack();
        f.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        // Show the frame
        f.setVisible(true);
    }
}
