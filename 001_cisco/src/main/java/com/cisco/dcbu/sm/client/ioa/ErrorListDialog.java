/*
 * Modal dialog that lists operation errors in a two-column table, with a single OK button that
 * disposes it. Each row shows a fixed-width warning icon beside a word-wrapped description. The
 * rows come from an ErrorTableModel filled with the given OperationStatus list. The two inner
 * renderers supply the icon and resize each row to fit its wrapped text.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ErrorListDialog extends JDialog implements ActionListener {
    static final long serialVersionUID = 1;
    private JButton[] _buttons;
    private JFrame _parent;

    public ErrorListDialog(JFrame parent) {
        super(parent);
        // Without a list the table is built with no rows.
        ArrayList<OperationStatus> emptyLIst = new ArrayList<OperationStatus>();
        buildDialog(parent, emptyLIst);
    }

    public ErrorListDialog(JFrame parent, ArrayList<OperationStatus> opList) {
        super(parent);
        buildDialog(parent, opList);
    }

    private void buildDialog(JFrame parent, ArrayList<OperationStatus> opList) {
        // Initialize variables
        _parent = parent;

        // Frame initialization
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        setTitle("Errors");

        // OK button
        final String[] btnLbl = { "OK" };
        _buttons = DialogUtil.buildButtons(btnLbl, this);
        _buttons[0].setActionCommand("Ok");

        // Button panel
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < _buttons.length; i++) {
            buttonPanel.add(_buttons[i]);
        }

        // Create the rest of the UI components and layout
        final JPanel mainPnl = new JPanel(new BorderLayout());

        IOATable table = new IOATable();
        // The rows are only for reading, so row selection is turned off.
        table.setRowSelectionAllowed(false);
        ErrorTableModel tableModel = new ErrorTableModel();
        table.updateTable(tableModel, opList);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Column 0 holds an empty string from ErrorTableModel and the renderer draws the icon
        // instead. Pinning the min, max and preferred widths to 30 keeps auto-resize from widening
        // the column.
        TableColumn iconColumn = table.getColumnModel().getColumn(0);
        iconColumn.setCellRenderer(new IOAErrorImgRenderer());
        iconColumn.setPreferredWidth(30);
        iconColumn.setWidth(30);
        iconColumn.setMinWidth(30);
        iconColumn.setMaxWidth(30);
        // Column 1 holds the description text.
        TableColumn errColumn = table.getColumnModel().getColumn(1);
        errColumn.setCellRenderer(new IOAWrapRenderer());
        JScrollPane scroller = new JScrollPane(table);
        mainPnl.add(scroller, BorderLayout.CENTER);

        // Finish it off
        DialogUtil.buildDialog(this, _parent, mainPnl, buttonPanel);
        getRootPane().setDefaultButton(_buttons[0]);
        setResizable(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
    }

    /**
     * Only the OK command is handled; closing the window also disposes the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Ok")) {
            dispose();
        }
    }

    public class IOAErrorImgRenderer extends DefaultTableCellRenderer {
        static final long serialVersionUID = 1;

        public IOAErrorImgRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {

            // The cell value is ignored, so every row shows the same warning icon, and the icon is
            // loaded again on each render call.
            ImageIcon warningIcon = Util.loadIcon("icons/IOA/warning.png");
            setIcon(warningIcon);
            setVerticalAlignment(SwingConstants.CENTER);
            setHorizontalAlignment(SwingConstants.CENTER);
            return this;
        }
    }

    public class IOAWrapRenderer extends JTextArea implements TableCellRenderer {
        static final long serialVersionUID = 1;

        public IOAWrapRenderer() {
            setLineWrap(true);
            setWrapStyleWord(true);
            setBorder(new EmptyBorder(1, 2, 3, 2));
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // A null value leaves in place the text from the previous cell drawn by this shared
            // component.
            if (value != null) {
                setText(value.toString());
            }
            // Setting the width to the column's width first makes the following getPreferredSize
            // report the wrapped height for that width.
            setSize(table.getColumnModel().getColumn(column).getWidth(), getPreferredSize().height);

            // Grow or shrink the row to fit the wrapped text
            if (table.getRowHeight(row) != getPreferredSize().height) {
                // Reached only when the height differs, which avoids a row relayout on renders
                // that already fit.
                table.setRowHeight(row, getPreferredSize().height);
            }
            return this;
        }
    }
}
