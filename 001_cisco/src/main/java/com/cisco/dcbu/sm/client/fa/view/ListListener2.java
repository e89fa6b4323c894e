/*
 * Drives a switch list and a CardLayout of per-switch FlexAttach tables. updateValue stores the
 * models and selects the first entry, and valueChanged then builds each switch's table panel on
 * its first selection and shows its card. The same object renders the list cells, takes button
 * actions from every panel and listens to each table model. current names the shown switch, and
 * cardMap holds only panels already built, so getSelection and isChanged see only switches the
 * user has opened. Each switch change and button action first stops any open cell editor, and does
 * nothing when an editor refuses.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

//A MVC class to handle selection from the switch list and association of the
//appropriate table panel.
//
public class ListListener2 extends JLabel implements ListSelectionListener, ActionListener, TableModelListener,
        ListCellRenderer, MouseListener {
    protected Map<SwitchBase, List<FlexAtahCfg>> swMap; //model map of switch to FlexAtahCfgs
    protected Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap; //model map of switch to virtual pWWN entries
    protected Map<SwitchBase, List<Integer>> vsans; //mapping of switch to list of vsan's
    protected CardLayout cards; //the CardLayout used by the main panel to switch views of tablePanels
    protected JPanel parent; //the main panel to place tablePanel into CardLayout
    protected JList list; //the JList that this listener is handling selection change on
    protected Map<SwitchBase, AdvTablePanel> cardMap; //mapping of switch to created TablePanels
    /**
     * Null until the first valueChanged; until then stopFaCellEditing and tableChanged find no
     * panel and return early.
     */
    protected SwitchBase current; //the current switch selected
    protected Boolean initFaAuto;
    protected Map<SwitchBase, Array> vOrigMap = new HashMap<SwitchBase, Array>();
    protected Map<SwitchBase, Boolean> faAutos;

    /**
     * Only the list and an empty panel map are set here. updateValue must run before any
     * selection, since valueChanged reads swMap, vsans, parent and cards.
     */
    public ListListener2(JList list) {
        this.list = list;
        cardMap = new HashMap<SwitchBase, AdvTablePanel>();
    }

    //Stores the models and selects the first switch in the list.
    //
    public void updateValue(CardLayout c, JPanel p, Map<SwitchBase, List<FlexAtahCfg>> swMap,
            Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap, Map<SwitchBase, List<Integer>> vs,
            Map<SwitchBase, Boolean> faAutoMap) {
        cards = c;
        parent = p;
        this.swMap = swMap;
        this.wwnMap = wwnMap;
        this.vsans = vs;
        this.faAutos = faAutoMap;
        // Selecting index 0 fires valueChanged, which builds and shows the first switch's panel.
        addFirst();
    }

    public void addFirst() {
        list.setSelectedIndex(0);
    }

    //Creates the table for a switch
    private SnmpKTable createFaTable(SwitchBase sw, List<FlexAtahCfg> cfgs, List<Integer> vsans) {
        // Each call makes a new model, table and set of editors, so every switch keeps its own
        // edits and change state.
        AdvancedTableModel tm = new AdvancedTableModel();
        SnmpKTable table = new SnmpKTable(tm);
        table.getTableHeader().addMouseListener(new HeaderListener());
        table.setSortable(true);

        // Take care of column widths.
        TableColumnModel tcm = table.getColumnModel();
        AdvancedTableModel.Column cols[] = AdvancedTableModel.Column.values();
        for (AdvancedTableModel.Column col : cols) {
            // Preferred width is ten pixels per unit of the column's value, so a value of 12 gives
            // 120. Columns are found by ordinal, so the model's columns must follow the enum's
            // order.
            tcm.getColumn(col.ordinal()).setPreferredWidth(col.getValue() * 10);
        }
        //Load editors over columns.
        //
        String[] vsanStrs = new String[vsans.size()];
        // VSAN numbers become the combo box items as strings, so [1, 20] gives "1" and "20". An
        // empty list gives an editor with no choices.
        for (int i = 0; i < vsans.size(); i++) {
            vsanStrs[i] = vsans.get(i).toString();
        }

        // Once registered, later changes in this model call tableChanged, which refreshes the
        // switch list.
        tm.addTableModelListener(this);
        DefaultComboBoxModel vModel = new DefaultComboBoxModel(vsanStrs);
        DefaultCellEditor vEditor = new DefaultCellEditor(new JComboBox(vModel));

        DefaultComboBoxModel faModel = new DefaultComboBoxModel(new String[] { "Auto", "Manual" });
        DefaultComboBoxModel shutModel = new DefaultComboBoxModel(new String[] { "up", "down" });

        FATypeEditor faTypeEditor = new FATypeEditor(faModel, table, AdvancedTableModel.Column.vPWWN.ordinal());

        AdminStatusEditor adminStatusEditor = new AdminStatusEditor(shutModel, table,
                AdvancedTableModel.Column.Status.ordinal());

        // Text that SnmpWWN cannot parse keeps the edit open (returns false). It is only accepted
        // if it equals the row's current value in the vPWWN column.
        DefaultCellEditor wwnEditor = new DefaultCellEditor(new JTextField()) {
            @Override
            public boolean stopCellEditing() {
                if (!table.isEditing()) {
                    return super.stopCellEditing();
                }
                String val = (String) getCellEditorValue();

                // handle pwwn input
                try {
                    SnmpWWN wwn = new SnmpWWN(val);
                    wwn.toString();
                } catch (Exception ex) {
                    int row = table.getEditingRow();
                    // With no editing row the text cannot be checked against a cell, so the edit
                    // stays open.
                    if (row == -1) {
                        return false;
                    } else {
                        table.setRowSelectionInterval(row, row);
                        // The vPWWN cell must hold an SnmpWWN. Its string form is compared with
                        // the typed text, so leaving the current value untouched still closes the
                        // editor.
                        if (((SnmpWWN) (table.getValueAt(row, AdvancedTableModel.Column.vPWWN.ordinal()))).toString().equals(val)) {
                            // Unchanged
                            return super.stopCellEditing();
                        } else {
                            return false;
                        }
                    }
                }
                return super.stopCellEditing();
            }
        };

        table.getColumnModel().getColumn(AdvancedTableModel.Column.Vsan.ordinal()).setCellEditor(vEditor);
        table.getColumnModel().getColumn(AdvancedTableModel.Column.FAType.ordinal()).setCellEditor(faTypeEditor);
        table.getColumnModel().getColumn(AdvancedTableModel.Column.Status.ordinal()).setCellEditor(adminStatusEditor);
        table.getColumnModel().getColumn(AdvancedTableModel.Column.vPWWN.ordinal()).setCellEditor(wwnEditor);
        // Rows are loaded last, after every editor is in place.
        tm.setData(sw, cfgs);
        return table;
    }

    //Acts on the ListSelectionEvent generated by the JList as new choices are made
    //
    @Override
    public void valueChanged(ListSelectionEvent evt) {
        // Only the final event of a drag or key sequence is handled.
        if (evt.getValueIsAdjusting()) {
            return;
        }
        // If an open editor refuses to stop, the selection goes back to the current switch, so the
        // unfinished edit stays in view.
        if (!stopCellEditing()) {
            list.setSelectedValue(current, true);
            return;
        }
        SwitchBase sw = (SwitchBase) list.getSelectedValue();
        // A cleared selection is turned back into the first entry, and that reselection fires this
        // method again.
        if (sw == null) {
            list.setSelectedIndex(0);
            return;
        }
        // Panels are built on the first visit and then reused, so edits survive switching away and
        // back. The card is registered under sw.getName(), which cards.show uses to find it, so
        // two switches with the same name would share one card.
        if (!cardMap.containsKey(sw)) {
            SnmpKTable table = createFaTable(sw, swMap.get(sw), vsans.get(sw));
            AdvTablePanel tPanel = new AdvTablePanel(sw, table, this);
            parent.add(sw.getName(), tPanel);
            cardMap.put(sw, tPanel);
        }
        current = sw;
        cards.show(parent, sw.getName());
    }

    //All actions from the JComboBoxes and buttons on the cards are captured by this method.
    //This will determine the current source of the action and take appropriate action.
    //
    @Override
    public void actionPerformed(ActionEvent evt) {
        Object ob = evt.getSource();
        if (ob instanceof JComboBox) {
            JComboBox combo = (JComboBox) ob;
            SwitchBase sw = (SwitchBase) combo.getSelectedItem();
            return;
        }

        // The first letter of the action command picks the action. "FAOff" gives 'F' and "Reset"
        // gives 'R'. The all-auto button has no command set, so it reports its text "Set All
        // Auto", which gives 'S'.
        char c = evt.getActionCommand().charAt(0);
        // Buttons exist only on built panels, so current has a panel whenever one of them is
        // clicked.
        AdvTablePanel tablePanel = cardMap.get(current);
        SnmpKTable table = tablePanel.getTable();
        AdvancedTableModel model = (AdvancedTableModel) table.getModel();
        switch (c) {
            case 'F':
                if (!stopCellEditing()) {
                    return;
                }
                // These are view row indices. table.setValueAt maps them to model rows, so the
                // result stays correct after sorting.
                int[] selected = table.getSelectedRows();
                if (selected.length == 0) {
                    return;
                }
                for (int i = 0; i < selected.length; i++) {
                    table.setValueAt("Manual", selected[i], AdvancedTableModel.Column.FAType.ordinal());
                    table.setValueAt("00:00:00:00:00:00:00:00", selected[i], AdvancedTableModel.Column.vPWWN.ordinal());
                }
                // One data-changed event after the loop redraws every row at once.
                model.fireTableDataChanged();
                break;
            case 'R':
                if (!stopCellEditing()) {
                    return;
                }
                // Reloading the switch's configs from swMap throws away every edit made on this
                // panel.
                model.setData(current, swMap.get(current));
                break;
            case 'S':
                if (!stopCellEditing()) {
                    return;
                }
                int row = model.getRowCount();
                for (int i = 0; i < row; i++) {
                    int col = AdvancedTableModel.Column.FAType.ordinal();
                    // Rows whose FAType cell is not editable keep their current type.
                    if (table.isCellEditable(i, col)) {
                        table.setValueAt("Auto", i, col);
                    }
                }
                model.fireTableDataChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Before any switch has a panel nothing happens. Otherwise the list is revalidated so its
        // cells are laid out again.
        AdvTablePanel panel = cardMap.get(current);
        if (panel == null)
            return;
        SnmpKTable table = panel.getTable();
        if (table == null)
            return;
        KTableModel model = (KTableModel) table.getModel();
        list.revalidate();
    }

    //Acts as a renderer for the JList on the left of the split pane.
    //
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // A value that is not a switch returns the label as it is, with the text and colours it
        // last had.
        if (!(value instanceof SwitchBase)) {
            return this;
        }

        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        setEnabled(list.isEnabled());

        setOpaque(true);

        if (list != null) {
            changeList(list, value);
        }
        // changeList first sets the value's toString. That text is then replaced by the system
        // name, or by the switch name when no system name is known.
        SwitchBase sw = (SwitchBase) value;
        if (sw.getSysName() == null) {
            setText(sw.getName());
        } else {
            setText(sw.getSysName());
        }
        return this;
    }

    //Shows the switch name in bold when its table has changes.
    //
    private void updateFont(JList list, SwitchBase sw) {
        // A switch with no panel yet is drawn plain, since nothing can have been edited. Otherwise
        // it is bold when its table model reports changes.
        AdvTablePanel tablePanel = cardMap.get(sw);
        Font font = getFont();
        setEnabled(list.isEnabled());
        if (tablePanel == null) {
            Font newFont = new Font(font.getName(), Font.PLAIN, font.getSize());
            setFont(newFont);
            return;
        }
        if (tablePanel.getTable() == null)
            return;
        boolean bold = tablePanel.isChanged();
        getFont();
        Font newFont = new Font(font.getName(), bold ? Font.BOLD : Font.PLAIN, font.getSize());
        setFont(newFont);
        setOpaque(true);
    }

    //Shows the value's text in the label.
    //
    private void changeList(JList list, Object value) {
        String val = value.toString();
        setText(val);
    }

    //Returns the changed configurations of every switch that has changes.
    //
    public Map<SwitchBase, List<FlexAtahCfg>> getSelection() {
        Map<SwitchBase, List<FlexAtahCfg>> retMap = new HashMap<SwitchBase, List<FlexAtahCfg>>();
        // Only switches already opened have panels, so switches never viewed are left out. The
        // result is an empty map when nothing changed.
        Set<SwitchBase> sws = cardMap.keySet();
        for (SwitchBase sw : sws) {
            AdvTablePanel tablePanel = cardMap.get(sw);
            AdvancedTableModel model = (AdvancedTableModel) (tablePanel.getTable().getModel());
            if (!model.isChanged())
                continue;
            List<FlexAtahCfg> faList = model.getChangedConfig();
            retMap.put(sw, faList);
        }
        return retMap;
    }

    //TablePanel is a custom panel to manage the view when an item is selected in the list.  It will always
    //contain a tool bar of buttons and a JScrollPane surrounding the table.
    //
    class AdvTablePanel extends JPanel implements ChangeListener {
        SnmpKTable table;
        SwitchBase sw;
        private JButton allAutoBtn = new JButton("Set All Auto");
        private JButton resetBtn = new JButton("Undo Changes");
        private JButton disableFABtn = new JButton("Disable FlexAttach");

        /**
         * All three buttons send their actions to the one shared listener, which tells them apart
         * by command.
         */
        public AdvTablePanel(SwitchBase s, SnmpKTable t, ActionListener listener) {
            resetBtn.setActionCommand("Reset");
            disableFABtn.setActionCommand("FAOff");
            allAutoBtn.setToolTipText(allAutoBtn.getText());
            resetBtn.setToolTipText(resetBtn.getText());
            disableFABtn.setToolTipText("Disable FlexAttach on selected Interface(s)");

            sw = s;
            table = t;
            this.setLayout(new BorderLayout());
            JPanel toolPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
            toolPane.add(allAutoBtn);
            toolPane.add(resetBtn);
            toolPane.add(disableFABtn);
            allAutoBtn.addActionListener(listener);
            resetBtn.addActionListener(listener);
            disableFABtn.addActionListener(listener);

            // The table sits in a scroll pane below a left-aligned tool bar, and that combined
            // panel fills the centre of this card.
            JScrollPane scroller = new JScrollPane(table);
            JPanel interfaceTable = new JPanel(new BorderLayout());
            interfaceTable.add(toolPane, BorderLayout.NORTH);
            interfaceTable.add(scroller, BorderLayout.CENTER);
            this.add(interfaceTable);
        }

        public SnmpKTable getTable() {
            return table;
        }

        public boolean isChanged() {
            boolean cfgChanged = ((AdvancedTableModel) table.getModel()).isChanged();
            return cfgChanged;
        }

        /**
         * Whenever the source checkbox changes, the renderer label's text is set again from the
         * list's current selection.
         */
        public void stateChanged(ChangeEvent e) {
            JCheckBox faAuto = (JCheckBox) e.getSource();
            faAuto.isSelected();
            changeList(list, list.getSelectedValue());
        }

    }

    /**
     * Called before any switch change, button action or handled list click. It returns true when
     * nothing is being edited or every editor has closed.
     */
    public boolean stopCellEditing() {
        if (!stopFaCellEditing()) {
            return false;
        }
        return true;
    }

    // Stops editing in each edited column; false if any editor refuses
    private boolean stopFaCellEditing() {
        // Before any switch is shown there is no panel and nothing to stop.
        AdvTablePanel panel = cardMap.get(current);
        if (panel == null) {
            return true;
        }
        SnmpKTable table = panel.getTable();
        TableCellEditor editor;
        // Editors are asked in a fixed order: Vsan, Status, FAType, then vPWWN. The first refusal
        // returns false, and the later editors are not asked.
        editor = table.getColumnModel().getColumn(AdvancedTableModel.Column.Vsan.ordinal()).getCellEditor();
        if (editor != null) {
            if (!editor.stopCellEditing())
                return false;
        }
        editor = table.getColumnModel().getColumn(AdvancedTableModel.Column.Status.ordinal()).getCellEditor();
        if (editor != null) {
            if (!editor.stopCellEditing())
                return false;
        }
        editor = table.getColumnModel().getColumn(AdvancedTableModel.Column.FAType.ordinal()).getCellEditor();
        if (editor != null) {
            if (!editor.stopCellEditing())
                return false;
        }
        editor = table.getColumnModel().getColumn(AdvancedTableModel.Column.vPWWN.ordinal()).getCellEditor();
        if (editor != null) {
            if (!editor.stopCellEditing())
                return false;
        }
        return true;
    }

    /**
     * Returns true as soon as one opened panel reports changes, and false when no panel has been
     * built.
     */
    public boolean isChanged() {
        Set<SwitchBase> sws = cardMap.keySet();
        for (SwitchBase sw : sws) {
            AdvTablePanel pane = cardMap.get(sw);
            if (pane.isChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The click is marked consumed only when an open edit refuses to stop.
     */
    public void mouseClicked(MouseEvent e) {
        if (!stopCellEditing()) {
            e.consume();
        }
    }

    /**
     * Press, release, enter and exit events are always marked consumed.
     */
    public void mousePressed(MouseEvent e) {
        e.consume();
    }

    public void mouseReleased(MouseEvent e) {
        e.consume();
    }

    public void mouseExited(MouseEvent e) {
        e.consume();
    }

    public void mouseEntered(MouseEvent e) {
        e.consume();
    }

}
