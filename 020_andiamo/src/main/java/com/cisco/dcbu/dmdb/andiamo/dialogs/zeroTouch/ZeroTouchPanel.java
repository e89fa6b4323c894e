/*
 * Base class for the zero-touch wizard pages: each page gets the shared software icon, keeps the
 * parent frame so its error and info dialogs open over it, and keeps the wizard it belongs to. Its
 * table helpers build an SnmpTableModel, fill it, wrap it in an SnmpKTable and add header mouse
 * handling, sorting and a popup menu. Subclasses can change the model or table class by overriding
 * buildTableModel and createTable, which every builder here calls.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

abstract class ZeroTouchPanel extends WizardPanel {
   /**
    * Loaded once and shared by every page instance.
    */
   static final ImageIcon ICON = Util.loadIcon("icons/software.gif");

   JFrame _parent;
   JWizardFrame _wiz;

   ZeroTouchPanel(String title, String desc, JFrame parent, JWizardFrame wiz) {
      super(title, desc, wiz, ICON);
      _parent = parent;
      _wiz = wiz;
   }

   void error(String msg) {
      Util.errorMessage(_parent, msg);
   }

   void error(Exception ex) {
      Util.errorMessage(_parent, ex);
   }

   void info(String msg) {
      Util.infoMessage(_parent, msg, false);
   }

   protected SnmpKTable buildTable(String[] cols, boolean[] attrs, Array data) {
      SnmpTableModel model = buildTableModel();
      model.setData(data);
      model.setHeaders(cols);
      // A null attrs array leaves the model's default editability untouched.
      if (attrs != null) {
         model.setEditable(attrs);
      }
      SnmpKTable table = createTable(model);
      table.getTableHeader().addMouseListener(new HeaderListener());

      table.setSortable(true);
      table.addPopupMenu();
      return table;
   }

   protected SnmpKTable buildTable(String[] cols, boolean[] attrs, Array data, boolean sortStatus) {
      SnmpTableModel model = buildTableModel();
      model.setData(data);
      model.setHeaders(cols);
      if (attrs != null) {
         model.setEditable(attrs);
      }
      SnmpKTable table = createTable(model);
      // With sorting off no HeaderListener is attached, so a later setAllowedAddRemoveColumn call
      // has nothing on this table to change.
      if (sortStatus) {
         table.getTableHeader().addMouseListener(new HeaderListener());
      }

      table.setSortable(sortStatus);
      table.addPopupMenu();
      return table;
   }

   protected SnmpTableModel buildTableModel() {
      return new SnmpTableModel();
   }

   protected SnmpKTable buildMibTable(String[] vars) {
      SnmpTableModel model = buildTableModel();
      // Builds the columns from the given variable names, starting with no rows.
      model.build(vars, new String[0], 0);

      SnmpKTable table = createTable(model);
      table.getTableHeader().addMouseListener(new HeaderListener());

      table.setSortable(true);
      table.addPopupMenu();
      return table;
   }

   protected SnmpKTable createTable(SnmpTableModel model) {
      return new SnmpKTable(model);
   }

   static SnmpTableModel getModel(SnmpKTable table) {
      // The cast holds for tables made by the builders here, because createTable always receives
      // an SnmpTableModel.
      return (SnmpTableModel)table.getModel();
   }

   static Array getData(SnmpKTable table) {
      return getModel(table).getData();
   }

   void setAllowedAddRemoveColumn(SnmpKTable table, boolean allow) {
      MouseListener[] listeners = table.getTableHeader().getMouseListeners();
      // Every HeaderListener on the header gets the flag, so a table built with sorting off is
      // left unchanged.
      for (int i = 0; i < listeners.length; i++) {
         if (listeners[i] instanceof HeaderListener) {
            ((HeaderListener)listeners[i]).setAllowAddRemoveColumn(allow);
         }
      }
   }
}
