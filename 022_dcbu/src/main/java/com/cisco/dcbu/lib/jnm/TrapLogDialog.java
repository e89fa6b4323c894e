/*
 * Shows the trap rows in a sortable table inside a dialog with Export, Clear and Close buttons.
 * The Array it receives becomes the model's data, so the rows TrapLog appends appear here when
 * TrapLog fires row events on _model. Clear opens a pulldown whose items edit that same data and
 * then fire fireTableDataChanged. Double-clicking a Description cell opens a separate window that
 * shows the full text.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Dialog showing the trap log table.
 */
public class TrapLogDialog
  extends JDialog implements ActionListener, KeyListener
{
  /**
   * Also used as the keys passed to getColumn, so index 0 (Node) and index 3 (Description) must
   * stay in these positions.
   */
  static final String _Headers[] = new String[] {
    "Node", "Time", "Type", "Description"
  };
  /**
   * Only Description is editable, which is what lets a double-click reach DescriptionCellEditor.
   */
  static final boolean _Editable[] = new boolean[] { 
    false, false, false, true
  };
  static final String _Buttons[] = new String[] {
    "Export...", "Clear", "Close",
  };
  /**
   * actionPerformed matches these on their first character: 'A' clears everything and 'S' removes
   * the selected rows. The rest go to removeTrap as a Type prefix, including "authFailure", whose
   * lowercase 'a' does not hit the 'A' case.
   */
  static final String _ClearLabels[] = new String[] {
    "All", "Selected", "coldStart", "warmStart", "linkUp", "linkDown", "authFailure",
  };
  /**
   * Static and read only in the constructor, so it must be set before the dialog is built.
   */
  public static boolean _HideNodeColumn = false;

  KTableModel _model = new KTableModel();
  KTable _table;
  JMenu _clearMenu;
  AbstractButton _buttons[];

  public TrapLogDialog(JFrame parent, Array trapData) {
    super(parent, "Notification (Trap) Log");
    _model.setHeaders(_Headers);
    _model.setData(trapData);
    _model.setEditable(_Editable);
    _model.setErrorComponent(this);
    _table = new KTable(_model);
    _table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN); // Override default
    _table.getTableHeader().addMouseListener(new HeaderListener());
    _table.setSortable(true);
    _table.setCellSelectionEnabled(true);
    JScrollPane tablePane = new JScrollPane(_table);
    int colWidth[] = new int[] {
      // Node Time Type Descr
      90, 120, 130, 300,
    };
    // Widths are set by view index while all four columns are still present, before any optional
    // removal of Node.
    for (int i=0; i<colWidth.length; i++) {
      _table.getColumnModel().getColumn(i).setPreferredWidth(colWidth[i]);
    }
    tablePane.setPreferredSize(new Dimension(560, 200));
    setResizable(true);

    // Optionally hide the Node column.
    if (_HideNodeColumn) {
      // Removes Node only from the view; the model still has four columns, so view and model
      // column indexes can differ.
      TableColumn col = _table.getColumn(_Headers[0]);
      _table.removeColumn(col);
    }

    // Apply custom editor to description column.
    TableColumn col = _table.getColumn(_Headers[3]);
    col.setCellEditor(new DescriptionCellEditor(parent));
    DefaultTableCellRenderer renderer =
       (DefaultTableCellRenderer) col.getHeaderRenderer();
    if (renderer != null) {
      renderer.setToolTipText("Double-click in cell to see full description");
    }

    _buttons = DialogUtil.buildButtons(_Buttons, this);
    // Index 1 matches "Clear" in _Buttons.
    addPulldown(_buttons[1]);
    DialogUtil.buildDialog(this, parent, tablePane, _buttons);
    setResizable(true);
    DialogUtil.addKeyListener(getContentPane(), this);
  }

  /**
   * The menu is only built here and is not attached to the button; actionPerformed pops it up
   * below the button.
   */
  void addPulldown(AbstractButton b) {
    _clearMenu = new JMenu();
    for (int i=0; i<_ClearLabels.length; i++) {
      JMenuItem mi = new JMenuItem(_ClearLabels[i]);
      mi.addActionListener(this);
      _clearMenu.add(mi);
    }
    b.setIcon(HeaderListener.getDownImage());
    b.setHorizontalTextPosition(SwingConstants.LEFT);
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == _buttons[0]) {
      // Export
      FileDialog f = new FileDialog((JFrame) getParent(), "Export", FileDialog.SAVE);
      f.setFile("traps.txt");
      f.setVisible(true);
      String fName = f.getFile();
      if (fName != null) {
        // getFile returns null when the save dialog is cancelled, so nothing is exported.
        _table.export(f.getDirectory() + File.separator + fName);
      }
    } else if (e.getSource() == _buttons[1]) {
      // Clear table: show the pulldown of clear choices
      _clearMenu.getPopupMenu().show(_buttons[1], 0, _buttons[1].getHeight());
    } else if (e.getSource() == _buttons[2]) {
      // Close
      setVisible(false);
    } else if (e.getSource() instanceof JMenuItem) {
      String cmd = ((JMenuItem) e.getSource()).getText();
      switch (cmd.charAt(0)) {
      case 'A':
        // All
        _model.getData().clear();
        _model.fireTableDataChanged();
        break;
      case 'S':
        // Selected
        int rows[] = _table.getSelectedRows();
        if (rows != null && rows.length != 0) {
          // Removes from the highest index down so each removal leaves the lower indexes still to
          // be removed unchanged; for rows {1,3}, row 3 goes first, then row 1.
          for (int i=rows.length - 1; i>=0; i--) {
            _model.getData().removeElementAt(rows[i]);
          }
          _model.fireTableDataChanged();
        }
        break;
      default:
        removeTrap(cmd);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public void keyTyped(KeyEvent e) {
  }

  /**
   * {@inheritDoc}
   */
  public void keyReleased(KeyEvent e) {
  }

  /**
   * {@inheritDoc}
   */
  public void keyPressed(KeyEvent e) {
    if ((e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
      setVisible(false);
    }
  }

  /**
   * Drops every row whose Type (model column 2) starts with the given label.
   */
  void removeTrap(String type) {
    for (int i=0; i<_model.getData().size(); i++) {
      String t = (String) _model.getValueAt(i, 2);
      if (t.startsWith(type)) {
        _model.getData().removeElementAt(i);
        // Steps back so the row that shifted into slot i is tested on the next pass.
        i--;
      }
    }
    _model.fireTableDataChanged();
  }

  /**
   * Custom cell editor that displays a dialog with the full text of the
   * description field of the trap.
   */
  class DescriptionCellEditor extends DefaultCellEditor {
    JFrame _parent;
    JDialog _editor;
    JTextArea _textArea;

    public DescriptionCellEditor(JFrame parent) {
      super(new JTextField());
      _parent = parent;
    }

    public Component getTableCellEditorComponent(
        JTable table, Object value, boolean isSelected, int row, int column) {
      // The popup window is created once and reused for every later cell.
      if (_editor == null) {
        _editor = new JDialog(_parent, "Trap Description");
        _textArea = new JTextArea();
        JScrollPane sp = new JScrollPane(_textArea);
        sp.setPreferredSize(new Dimension(400, 120));
        _editor.getContentPane().add(sp);
        _editor.pack();
      }
      // Maps the view column to the model column, which differs when Node has been hidden.
      int col = table.convertColumnIndexToModel(column);
      // Description parts are joined with " | " when traps are logged, so each '|' becomes a line
      // break and every variable gets its own line.
      String text = _model.getValueAt(row, col).toString().replace('|', '\n');
      _textArea.setText(text);

      // Position the dialog on the screen near the upper left corner of the
      // selected cell.
      Rectangle rect = table.getCellRect(row, column, false);
      _editor.setLocation(DialogUtil.getPointOnScreen(new Point(rect.x + 10, rect.y), table, _editor.getSize()));
      _editor.setVisible(true);
      // Returns no inline editor component; the popup window alone shows the text.
      return null;
    }
  }
}
