package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Insert dialog, allows users to view and insert new records into a table
 */
public class InsertDialog extends JDialog implements KeyListener {

  InsertForm _insertForm;
  SmTableModel _tableModel;
  JLabel _status;

  public InsertDialog(JFrame parent, SnmpPeer[] peers, SmTableModel model) throws Exception {
    super(parent);

    _tableModel = model;
    _status = new JLabel(" ");
    // The model is handed this dialog before the form is built.
    model.setInsertDlg(this);
    
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    // Build content
    InsertForm f = buildForm(peers, model);

    f.build();

    JPanel main = new JPanel(new BorderLayout());
    main.setBorder(DialogUtil._Margin);
    main.add("Center", f._container);

    JPanel bottom = new JPanel(new BorderLayout());
    bottom.add(_status, "South");
    bottom.add(f._buttonPanel, "North");

    main.add("South", bottom);
    getContentPane().add(main);

    pack();

    // Assumes the form builds at least one button; the first one becomes the Enter default.
    getRootPane().setDefaultButton(f._buttons[0]);

    // Register for "escape" to close dialog
    DialogUtil.addKeyListener(getContentPane(), this);

    setResizable(true);
  }

  /**
   * Also disposes the insert form created by reflection
   * 
   * @see javax.swing.JDialog#dispose()
   */
  public void dispose() {
    if (_insertForm != null) {
      _insertForm.dispose();
    }

    super.dispose();
  }
  
  // Build the insert form, the base implementation uses reflection to create
  // a custom instance. Override to create an instance directly
  InsertForm buildForm(SnmpPeer[] peers, SmTableModel model) throws Exception {

    // Only a form created by reflection is kept in _insertForm. A directly built InsertForm is not
    // stored, so getInsertForm returns null and dispose() does not dispose it in that case.
    if (model._insertFormClass == InsertForm.class) {

      return new InsertForm(peers, this, model);

    } else { // Use reflection

      Class[] types = new Class[3];

      types[0] = peers.getClass();
      types[1] = InsertDialog.class;
      types[2] = SmTableModel.class;

      // The custom class needs a public constructor taking exactly (SnmpPeer[], InsertDialog,
      // SmTableModel). Otherwise getConstructor throws NoSuchMethodException, which propagates out
      // of the dialog constructor.
      Constructor con = model._insertFormClass.getConstructor(types);

      Object[] params = new Object[types.length];

      params[0] = peers;
      params[1] = this;
      params[2] = model;

      _insertForm = (InsertForm) con.newInstance(params);
      return _insertForm;
    }
  }

  public InsertForm getInsertForm() {
    return _insertForm;
  }

  /**
   * Need this to exit on ESCAPE
   * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
   */
  public void keyTyped(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
  /**
   * Escape only hides the dialog; dispose() and its form cleanup are not run here.
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      this.setVisible(false);
    }
  }
}
