/*
 * Per-switch Flex Attach settings are edited here: a list of switches drives a CardLayout panel,
 * and each switch gets a card with two tabs, an interface table and a pWWN to virtual pWWN table.
 * updateValue must be called before any selection is handled, because valueChanged reads the
 * per-switch maps to build each card the first time its switch is selected. Every path that moves
 * focus away from a card (list selection, tab change, tab click) first commits any open cell edit,
 * and undoes the move if the edit is rejected. getSelection and isChanged then inspect only the
 * cards that were built.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.fa.AdvancedConfig;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

/**
 * Serves as the list's selection listener and cell renderer, the listener for both table models
 * and the tool buttons, and the mouse listener on each card's tabs; the JLabel it extends is the
 * component the renderer returns.
 */
public class ListListener extends JLabel implements ListSelectionListener,
    ActionListener, TableModelListener, ListCellRenderer, MouseListener {
  /**
   * Per-switch interface configurations, used to fill each card's interface table and to reload it
   * on Reset.
   */
  protected Map<SwitchBase, List<FlexAtahCfg>> swMap;
  /**
   * Per-switch original pWWN to virtual pWWN pairs; AdvTablePanel.isChanged compares the current
   * table rows against these.
   */
  protected Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap;
  /**
   * Per-switch VSAN numbers offered by the Vsan column's combo box editor.
   */
  protected Map<SwitchBase, List<Integer>> vsans;
  protected CardLayout cards;
  protected JPanel parent;
  protected JList list;
  /**
   * Cards built so far, keyed by switch; a switch has an entry only after it has been selected
   * once.
   */
  protected Map<SwitchBase, AdvTablePanel> cardMap;
  /**
   * The switch whose card is showing; set only after its card exists and any pending edit was
   * committed.
   */
  protected SwitchBase current;
  protected Boolean initFaAuto;
  protected Map<SwitchBase, Array> vOrigMap = new HashMap<SwitchBase, Array>();
  protected Map<SwitchBase, Boolean> faAutos;

  /**
   * cardMap starts empty; the data maps stay null until updateValue is called.
   */
  public ListListener(JList list) {
    this.list = list;
    this.cardMap = new HashMap<SwitchBase, AdvTablePanel>();
  }

  /**
   * Stores the per-switch data and then selects the first row, so the maps are already in place
   * when that selection builds the first card.
   */
  public void updateValue(CardLayout cards, JPanel parent,
      Map<SwitchBase, List<FlexAtahCfg>> swMap,
      Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap,
      Map<SwitchBase, List<Integer>> vsans, Map<SwitchBase, Boolean> faAutos) {
    this.cards = cards;
    this.parent = parent;
    this.swMap = swMap;
    this.wwnMap = wwnMap;
    this.vsans = vsans;
    this.faAutos = faAutos;
    this.addFirst();
  }

  public void addFirst() {
    list.setSelectedIndex(0);

  }

  /**
   * Builds the two-column pWWN / virtual pWWN table from vMap; only the virtual column is
   * editable, and this listener is registered on the model so edits revalidate the switch list.
   */
  private SnmpKTable createVPWwnTable(final SwitchBase sw, List<FlexAtahVPWWN> vMap) {
    VPWWNTableModel model = new VPWWNTableModel();
    model.addTableModelListener(this);
    model.setHeaders(new String[] { "pWWN", "Virtual pWWN" });
    model.setEditable(new boolean[] { false, true });

    // Keyboard and menu actions are told apart by the first letter of the action command: Copy,
    // paste (V), Export, Print, and Z for undo.
    final SnmpKTable table = new SnmpKTable(model) {
        public void actionPerformed(ActionEvent e) {
          switch (e.getActionCommand().charAt(0)) {
          case 'C':
            copy();
            break;
          case 'V':
            paste();
            break;
          case 'E':
            String fName = Util.getFileName(Util.getFrameAncestor(this),
                                            "*.txt", JFileChooser.SAVE_DIALOG);
            if (fName != null) {
              export(fName);
            }
            break;
          case 'P':
            try {
              print("job");
            } catch (PrinterException ex) {
              Util.errorMessage(this, ex);
            }
            break;
          // After undo, rows whose pWWN or virtual pWWN is null or empty are dropped, walking from
          // the last row down so removals do not shift rows not yet checked.
          case 'Z':
            ((KTableModel)getModel()).undo();
            Array data = ((KTableModel)getModel()).getData();
            if (data != null) {
              for (int i = data.size()-1; i >= 0; i--) {
                Object[] val = (Object[]) data.elementAt(i);
                if (val[0] == null || "".equals(val[0]) ||
                    val[1] == null || "".equals(val[1])) {
                    data.removeElementAt(i);
                }
              }
            }
            break;
          }
        }
      };

    table.getTableHeader().addMouseListener(new HeaderListener());
    table.setSortable(true);

    // Validates the virtual pWWN text when editing stops, returning false keeps the editor open.
    DefaultCellEditor wwnEditor = new DefaultCellEditor(new JTextField()) {
        public boolean stopCellEditing() {
          if (!table.isEditing()) {
            return super.stopCellEditing();
          }
          // A virtual WWN equal to the row's real pWWN cancels the edit and shows an error; for
          // example pWWN 20:00:00:25:b5:00:00:01 typed again as its own virtual pWWN is refused.
          String val = (String)getCellEditorValue();
          try {
            SnmpWWN wwn = new SnmpWWN(val);
            if (wwn == null || wwn.getValue() == null) {
              throw new Exception("wwn is null");
            }
            int row = table.getEditingRow();
            Wwn pWwn = (Wwn)table.getValueAt(row, 0);
            if (pWwn.toString().equals(val)) {
              cancelCellEditing();
              JOptionPane.showMessageDialog(getParent(),
                                            "Real Port WWN and virtual WWN cannot be the same.",
                                            "Flex Attach: Pre-Configure Server",
                                            JOptionPane.ERROR_MESSAGE);
              return false;
            }
          } catch (Exception ex) {
            // Text that cannot be parsed is accepted only if it matches the cell's current value,
            // so an unchanged cell can still be left; otherwise the row is selected and the editor
            // stays open.
            int row = table.getEditingRow();
            if (row != -1) {
              table.setRowSelectionInterval(row, row);
              if (((SnmpWWN)table.getValueAt(row, 1)).toString().equals(val)) {
                return super.stopCellEditing();
              }
            }
            return false;
          }
          return super.stopCellEditing();
        }
      };
    table.getColumnModel().getColumn(1).setCellEditor(wwnEditor);

    // Each row is an Object[3]: the server pWWN, its virtual pWWN rebuilt as an SnmpWWN from the
    // stored value, and an unused third slot left null.
    Array data = new Array();
    wwnMap.keySet();
    if (vMap != null) {
      for (int i = 0; i < vMap.size(); i++) {
        Object[] obj = new Object[3];
        obj[0] = vMap.get(i).getSvrWWN();
        obj[1] = new SnmpWWN(vMap.get(i).getSvrVPWWN().getValue());
        data.addElement(obj);
      }
    }

    // The model is filled only after the editor and listener are in place, so fireTableDataChanged
    // reaches this object too.
    model.setData(data);
    model.fireTableDataChanged();

    return table;
  }

  /**
   * Builds the interface table for one switch: column widths, combo editors for VSAN, FA type and
   * admin status, and a parsing editor for the virtual pWWN column, then loads cfgs.
   */
  private SnmpKTable createFaTable(final SwitchBase sw, List<FlexAtahCfg> cfgs, List<Integer> vsans) {
    AdvancedTableModel tm = new AdvancedTableModel();
    SnmpKTable table = new SnmpKTable(tm);
    table.getTableHeader().addMouseListener(new HeaderListener());
    table.setSortable(true);

    TableColumnModel tcm = table.getColumnModel();
    AdvancedTableModel.Column[] cols = AdvancedTableModel.Column.values();
    for (AdvancedTableModel.Column col:cols) {
      // Preferred width is ten pixels per unit of the column's value, so a value of 12 gives 120
      // pixels.
      tcm.getColumn(col.ordinal()).setPreferredWidth(col.getValue()*10);
    }
    // The combo box lists VSANs as strings, so the list [1, 10] becomes the choices "1" and "10".
    String[] vsanStrs = new String[vsans.size()];
    for (int i = 0; i < vsans.size(); i++) {
      vsanStrs[i] = vsans.get(i).toString();
    }
    // This listener is added before tm.setData, so the load event arrives while this switch has no
    // card yet; tableChanged returns early in that case.
    tm.addTableModelListener(this);
    DefaultComboBoxModel vModel = new DefaultComboBoxModel(vsanStrs);
    DefaultCellEditor vEditor = new DefaultCellEditor(new JComboBox(vModel));

    DefaultComboBoxModel faModel = new DefaultComboBoxModel(new String[] {"Auto", "Manual"});
    DefaultComboBoxModel shutModel = new DefaultComboBoxModel(new String[]{"up", "down"});
    // The FA type and admin status editors are given the table and the column index of vPWWN and
    // Status respectively.
    FATypeEditor faTypeEditor = new FATypeEditor(faModel,
                                                 table, AdvancedTableModel.Column.vPWWN.ordinal());
    AdminStatusEditor adminStatusEditor = new AdminStatusEditor(shutModel,
                                                                table, AdvancedTableModel.Column.Status.ordinal());

    DefaultCellEditor wwnEditor = new DefaultCellEditor(new JTextField()) {
        // The text is accepted when it parses as a WWN. Text that does not parse is accepted only
        // if it matches the value already in the vPWWN column of the editing row.
        public boolean stopCellEditing() {
          if (!table.isEditing()) {
            return super.stopCellEditing();
          }
          String val = (String)getCellEditorValue();
          try {
            SnmpWWN wwn = new SnmpWWN(val);
            wwn.toString();
          } catch (Exception ex) {
            int row = table.getEditingRow();
            if (row != -1) {
              table.setRowSelectionInterval(row, row);
              if (((SnmpWWN)table.getValueAt(row, AdvancedTableModel.Column.vPWWN.ordinal())).toString().equals(val)) {
                return super.stopCellEditing();
              }
            }
            return false;
          }
          return super.stopCellEditing();
        }
      };
    table.getColumnModel().getColumn(AdvancedTableModel.Column.Vsan.
                                     ordinal()).setCellEditor(vEditor);
    table.getColumnModel().getColumn(AdvancedTableModel.Column.FAType.
                                     ordinal()).setCellEditor(faTypeEditor);
    table.getColumnModel().getColumn(AdvancedTableModel.Column.Status.
                                     ordinal()).setCellEditor(adminStatusEditor);
    table.getColumnModel().getColumn(AdvancedTableModel.Column.vPWWN.
                                     ordinal()).setCellEditor(wwnEditor);

    // Rows are loaded last, after every column editor is set.
    tm.setData(sw, cfgs);

    return table;
  }

  /**
   * Selection handler: commits pending edits, builds the card for a newly chosen switch, then
   * shows it by the switch's name.
   */
  public void valueChanged(ListSelectionEvent evt) {
    if (evt.getValueIsAdjusting()) {
      return;
    }
    // If an edit cannot be committed, the selection goes back to the current switch, which fires
    // this handler again for that switch.
    if (!stopCellEditing()) {
      list.setSelectedValue(current, true);
      return;
    }
    SwitchBase sw = (SwitchBase)list.getSelectedValue();
    // A cleared selection is turned back into a selection of the first row.
    if (sw == null) {
      list.setSelectedIndex(0);
      return;
    }
    // Cards are built once per switch and cached, so edits survive switching away and back.
    if (!cardMap.containsKey(sw)) {
      SnmpKTable table = createFaTable(sw, swMap.get(sw), vsans.get(sw));
      SnmpKTable vTable = createVPWwnTable(sw, wwnMap.get(sw));
      AdvTablePanel tPanel = new AdvTablePanel(sw, table, vTable, this);
      parent.add(sw.getName(), tPanel);
      cardMap.put(sw, tPanel);
    }
    // current is updated only after the card is registered, since the other handlers look up
    // cardMap by current.
    current = sw;
    cards.show(parent, sw.getName());
  }

  /**
   * Handles the card's tool buttons by the first letter of the command; the Set All Auto button
   * has no command set, so Swing uses its label and the letter is 'S'.
   */
  public void actionPerformed(ActionEvent evt) {
    char c = evt.getActionCommand().charAt(0);
    AdvTablePanel tablePanel = cardMap.get(current);
    SnmpKTable table = tablePanel.getTable();
    AdvancedTableModel model = (AdvancedTableModel)table.getModel();
    switch (c) {
    // Reset reloads the interface table from the original swMap entry, dropping edits on that tab
    // only.
    case 'R':
      model.setData(current, swMap.get(current));
      break;
    case 'S':
      int row = model.getRowCount();
      for (int i = 0; i < row; ++i) {
        int col = AdvancedTableModel.Column.FAType.ordinal();
        // Only rows whose FA type cell is editable are set to Auto; the model is told afterwards
        // with a single data-changed event.
        if (table.isCellEditable(i, col)) {
          table.setValueAt("Auto", i, col);
        }
      }
      model.fireTableDataChanged();
      break;
    }
  }

  /**
   * Called for edits in either table model of any card; it revalidates the switch list so the
   * rendered entries can be refreshed.
   */
  public void tableChanged(TableModelEvent e) {
    AdvTablePanel panel = cardMap.get(current);
    // No card exists yet while a table is being loaded during card creation, so the event is
    // ignored then.
    if (panel == null) {
      return;
    }
    SnmpKTable table = panel.getTable();
    if (table == null) {
      return;
    }
    KTableModel model = (KTableModel)table.getModel();
    list.revalidate();
  }

  /**
   * Renders each switch as its toString text with selection colours; values that are not
   * SwitchBase get this label back unchanged.
   */
  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus) {
    if (!(value instanceof SwitchBase))
      return this;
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
      ListModel model = list.getModel();
      // For a PListModel, the row just painted is reported as changed to the model.
      if (model instanceof PListModel) {
        ((PListModel)model).fireContentsChanged(index);
      }
    }
    return this;
  }

  /**
   * Sets the label font to bold when the switch's card reports changes, and to plain when no card
   * exists for it yet.
   */
  private void updateFont(JList list, SwitchBase sw) {
    AdvTablePanel tablePanel = cardMap.get(sw);
    Font font = getFont();
    setEnabled(list.isEnabled());
    if (tablePanel == null) {
      Font newFont = new Font(font.getName(), Font.PLAIN, font.getSize());
      setFont(newFont);
      return;
    }
    if (tablePanel.getTable() == null) {
      return;
    }
    boolean bold = tablePanel.isChanged();
    getFont();
    Font newFont = new Font(font.getName(), bold ? Font.BOLD : Font.PLAIN,
                            font.getSize());
    setFont(newFont);
    setOpaque(true);
  }

  private void changeList(JList list, Object value) {
    String val = value.toString();
    setText(val);
  }

  /**
   * Returns an AdvancedConfig for each built card whose interface or pWWN model reports a change;
   * switches never selected have no card and are never included.
   */
  public Map<SwitchBase, AdvancedConfig> getSelection() {
    Map<SwitchBase, AdvancedConfig> retMap =
      new HashMap<SwitchBase, AdvancedConfig>();
    Set<SwitchBase> sws = cardMap.keySet();
    for (SwitchBase sw:sws) {
      AdvTablePanel tablePanel = cardMap.get(sw);
      AdvancedTableModel model = (AdvancedTableModel)tablePanel.getTable().getModel();
      VPWWNTableModel vModel = (VPWWNTableModel)tablePanel.getVTable().getModel();
      // Switches with neither model changed are left out, so an empty map means nothing to apply.
      if (!model.isChanged() && !vModel.isChanged()) {
        continue;
      }
      // Only the interface table's changed configuration is passed into AdvancedConfig.
      List<FlexAtahCfg> faList = model.getChangedConfig();
      vModel.getChangedVPWWN();
      AdvancedConfig cfg = new AdvancedConfig(sw, faList);
      retMap.put(sw, cfg);
    }
    return retMap;
  }

  /**
   * Two labelled 40-column text fields for entering a pWWN and its virtual pWWN in the Add Row
   * dialog.
   */
  class WwnInput extends JPanel {
    JLabel pLabel = new JLabel("pWWN: ");
    JLabel vLabel = new JLabel("Virtual pWWN: ");
    JTextField pTF = new JTextField("", 40);
    JTextField vTF = new JTextField("", 40);

    public WwnInput() {
      this.setLayout(new GridBagLayout());

      // Labels sit in column 0 and fields in column 1, one pair per row, all anchored left.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.weighty = 1.0;
      gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.WEST;

      this.add(pLabel, gbc);
      gbc.gridx++;
      this.add(pTF, gbc);
      gbc.gridx--;
      gbc.gridy++;
      this.add(vLabel, gbc);
      gbc.gridx++;
      this.add(vTF, gbc);
    }
  }

  /**
   * One switch's card: an Interface tab with Set All Auto and Reset buttons, and a PWWN to vPWWN
   * tab with Add and Delete buttons.
   */
  class AdvTablePanel extends JPanel implements ChangeListener {
    SnmpKTable table;
    SnmpKTable vTable;
    SwitchBase sw;

    private JButton allAutoBtn = new JButton("Set All Auto");
    private JButton resetBtn = new JButton("Reset All");

    /**
     * l receives the Set All Auto and Reset button events; for ListListener that is its
     * actionPerformed.
     */
    public AdvTablePanel(final SwitchBase sw, SnmpKTable tbl,
        SnmpKTable vWwnTable, ActionListener l) {
      resetBtn.setActionCommand("Reset");
      allAutoBtn.setToolTipText(allAutoBtn.getText());
      resetBtn.setToolTipText(resetBtn.getText());
      this.sw = sw;
      table = tbl;
      vTable = vWwnTable;
      this.setLayout(new BorderLayout());

      JTabbedPane tabs = new JTabbedPane();
      // Tab clicks go to ListListener.mouseClicked, which consumes the click when a pending edit
      // cannot be committed.
      tabs.addMouseListener(ListListener.this);
      // Moving to the second tab first commits interface-table edits and moving to the first
      // commits pWWN-table edits; on failure the previous tab is selected again, which fires this
      // listener once more.
      tabs.addChangeListener(new ChangeListener() {
          public void stateChanged(ChangeEvent e) {
            JTabbedPane pane = (JTabbedPane)e.getSource();
            int idx = pane.getSelectedIndex();
            if (idx == 1) {
              if (!stopFaCellEditing()) {
                pane.setSelectedIndex(0);
              }
            }
            if (idx == 0) {
              if (!stopVCellEditing()) {
                pane.setSelectedIndex(1);
              }
            }
          }
        });

      JPanel toolPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
      toolPane.add(allAutoBtn);
      toolPane.add(resetBtn);

      allAutoBtn.addActionListener(l);
      resetBtn.addActionListener(l);

      JScrollPane scroller = new JScrollPane(table);
      JPanel interfaceTable = new JPanel(new BorderLayout());
      interfaceTable.add(toolPane, BorderLayout.NORTH);
      interfaceTable.add(scroller, BorderLayout.CENTER);

      JPanel vPanel = new JPanel(new BorderLayout());
      JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JButton newBtn = new JButton("Add Row...");
      newBtn.setActionCommand("Add");
      newBtn.setToolTipText("Create pWWN to Virtual pWWN mapping");
      JButton delBtn = new JButton("Delete Row");
      delBtn.setToolTipText("Delete pWWN to Virtual pWWN mapping");
      delBtn.setActionCommand("Del");
      // Add and Delete commit any open virtual pWWN edit first and do nothing if it is rejected.
      ActionListener aListener = new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            TableCellEditor vEditor = vTable.getColumnModel().getColumn(1).getCellEditor();
            if (vEditor != null && !vEditor.stopCellEditing()) {
              return;
            }
            char c = e.getActionCommand().charAt(0);
            switch (c) {
            // Add keeps showing the same WwnInput, so its fields keep their text between rounds.
            case 'A': // Add
              Object[] options = { "Create", "Cancel" };
              WwnInput input = new WwnInput();
              int ret;
              // Keep prompting for new mappings until the dialog is cancelled
              while ((ret =
                      JOptionPane.showOptionDialog(vTable.getParent(), input,
                                                   "Flex Attach: Pre-Configure Server:  PWWN to Virtual PWWN",
                                                   JOptionPane.OK_CANCEL_OPTION,
                                                   JOptionPane.PLAIN_MESSAGE,
                                                   null, options, options[0])) ==
                     JOptionPane.OK_OPTION) {
                // A pWWN already present, or equal to its virtual pWWN, shows an error and
                // returns, which ends the whole Add loop; a parse error only shows the message and
                // the dialog opens again.
                try {
                  Wwn pWwn = new Wwn(input.pTF.getText().trim());
                  Wwn vPWwn = new Wwn(input.vTF.getText().trim());
                  int row = vTable.getRowCount();
                    Array data =
                      ((KTableModel)vTable.getModel()).getData();
                    for (int i = 0; i < data.size(); i++) {
                      Object[] val = (Object[])data.elementAt(i);
                      if (val == null || val[0] == null) {
                        continue;
                      }
                      Wwn wwn = (Wwn)val[0];
                      if (pWwn.equals(wwn)) {
                        JOptionPane.showMessageDialog(vTable.getParent(),
                                                      "This entry already exist.",
                                                      "PWWN to Virtual PWWN",
                                                      JOptionPane.ERROR_MESSAGE);
                        return;
                      }
                    }
                    if (pWwn.equals(vPWwn)) {
                      JOptionPane.showMessageDialog(vTable.getParent(),
                                                    "Real port WWN and virtual WWN cannot be the same.",
                                                    "PWWN to Virtual PWWN",
                                                    JOptionPane.ERROR_MESSAGE);
                      return;
                    } else {
                      // New rows hold the pWWN, the virtual pWWN as an SnmpWWN, and a third slot
                      // holding two empty strings.
                      Object[] val = new Object[] {
                        pWwn, new SnmpWWN(vPWwn.getValue()), new Object[] { "",
                                                                            ""
                                                                            }
                      };
                      data.addElement(val);
                      ((KTableModel)vTable.getModel()).setData(data);
                      ((KTableModel)vTable.getModel()).fireTableDataChanged();
                    }
                } catch (Exception ex) {
                  Util.errorMessage(vTable.getParent(), ex);
                }
              } // end of while
              break;
            // Delete removes the selected rows, highest index first after sorting, so for rows {1,
            // 3} row 3 goes before row 1 and indices stay valid.
            case 'D':
              int[] rows = vTable.getSelectedRows();
              Arrays.sort(rows);
              Array _data =
                ((KTableModel)vTable.getModel()).getData();
              for (int i = rows.length - 1; i >= 0; i--) {
                _data.removeElementAt(rows[i]);
              }
              ((KTableModel)vTable.getModel()).setData(_data);
              ((KTableModel)vTable.getModel()).fireTableDataChanged();
              break;
            }
          }
        };
      newBtn.addActionListener(aListener);
      delBtn.addActionListener(aListener);

      btnPane.add(newBtn);
      btnPane.add(delBtn);
      vPanel.add(btnPane, BorderLayout.NORTH);
      vPanel.add(new JScrollPane(vTable));

      tabs.addTab("Interface", interfaceTable);
      tabs.addTab("PWWN to vPWWN", vPanel);
      this.add(tabs);
    }

    public SnmpKTable getTable() {
      return table;
    }

    public SnmpKTable getVTable() {
      return vTable;
    }

    /**
     * Reports a change if the interface model is changed, or the pWWN model is changed, or its
     * rows differ from the original pairs in wwnMap.
     */
    public boolean isChanged() {
      boolean vPWwnChanged = ((KTableModel)vTable.getModel()).isChanged();
      // When the model reports no change, the rows are still matched one by one against the
      // original pairs, using a fresh Array and a copied list so neither source is altered.
      if (!vPWwnChanged) {
        Array _data = new Array();
        _data.append(((KTableModel)vTable.getModel()).getData());
        List<FlexAtahVPWWN> faWWNMap = new ArrayList<FlexAtahVPWWN>(wwnMap.get(sw));
        for (int j = faWWNMap.size()-1; j >= 0; j--) {
          FlexAtahVPWWN faPW = faWWNMap.get(j);
          Wwn wwn1 = faPW.getSvrWWN();
          for (int i = _data.size()-1; i >= 0; i--) {
            Object[] val = (Object[]) _data.elementAt(i);
            if (wwn1.equals(val[0])) {
              SnmpWWN wwn2 = new SnmpWWN(faPW
                                         .getSvrVPWWN().getValue());
              // A pair matches only when the pWWN is equal and the virtual pWWN has the same text;
              // for an original (A, X) and a row (A, Y) neither is removed, so both remain and the
              // card counts as changed.
              if (wwn2.toString().equals(val[1].toString())) {
                _data.removeElementAt(i);
                faWWNMap.remove(j);
              }
            }
          }
        }
        if (faWWNMap.size() > 0 || _data.size() > 0) {
          vPWwnChanged = true;
        }
      }
      boolean cfgChanged = ((AdvancedTableModel)table.getModel()).isChanged();
      return vPWwnChanged || cfgChanged;
    }

    /**
     * Meant for an FA auto check box as event source; it refreshes the text of the selected list
     * entry.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
      JCheckBox faAuto = (JCheckBox)e.getSource();
      faAuto.isSelected();
      changeList(list, list.getSelectedValue());
    }
  }

  /**
   * Commits the interface table edits and then the pWWN table edits of the current card; false
   * means an editor refused and stays open.
   */
  public boolean stopCellEditing() {
    if (!stopFaCellEditing()) {
      return false;
    }
    if (!stopVCellEditing()) {
      return false;
    }
    return true;
  }

  /**
   * Tries the Vsan, Status, FAType and vPWWN editors in that order and stops at the first one that
   * refuses; with no card for current there is nothing to commit.
   */
  private boolean stopFaCellEditing() {
    AdvTablePanel panel = cardMap.get(current);
    if (panel == null) {
      return true;
    }
    SnmpKTable table = panel.getTable();
    TableCellEditor editor =
      table.getColumnModel().getColumn(AdvancedTableModel.Column.Vsan.
                                       ordinal()).getCellEditor();
    if (editor != null && !editor.stopCellEditing()) {
      return false;
    }
    editor =
      table.getColumnModel().getColumn(AdvancedTableModel.Column.Status.ordinal()).getCellEditor();
    if (editor != null && !editor.stopCellEditing()) {
      return false;
    }
    editor =
      table.getColumnModel().getColumn(AdvancedTableModel.Column.FAType.ordinal()).getCellEditor();
    if (editor != null && !editor.stopCellEditing()) {
      return false;
    }
    editor =
      table.getColumnModel().getColumn(AdvancedTableModel.Column.vPWWN.ordinal()).getCellEditor();
    if (editor != null && !editor.stopCellEditing()) {
      return false;
    }
    return true;
  }

  /**
   * Only column 1, the virtual pWWN, has an editor to commit in the pWWN table.
   */
  private boolean stopVCellEditing() {
    AdvTablePanel panel = cardMap.get(current);
    if (panel == null) {
      return true;
    }

    TableCellEditor editor =
      panel.getVTable().getColumnModel().getColumn(1).getCellEditor();
    if (editor != null && !editor.stopCellEditing()) {
      return false;
    }
    return true;
  }

  /**
   * True as soon as any built card reports a change; cards are checked in HashMap order.
   */
  public boolean isChanged() {
    Set<SwitchBase> sws = cardMap.keySet();
    for (SwitchBase sw:sws) {
      AdvTablePanel pane = cardMap.get(sw);
      if (pane.isChanged()) {
        return true;
      }
    }
    return false;
  }

  /**
   * A click on the tabs is consumed when the current card's edits cannot be committed.
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    if (!stopCellEditing()) {
      e.consume();
    }
  }

  /**
   * Presses, releases, enter and exit events are always consumed.
   */
  @Override
  public void mousePressed(MouseEvent e) {
    e.consume();
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    e.consume();
  }

  @Override
  public void mouseExited(MouseEvent e) {
    e.consume();
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    e.consume();
  }
}
