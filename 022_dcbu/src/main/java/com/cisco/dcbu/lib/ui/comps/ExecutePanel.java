/*
 * Runs one script on many switches chosen from a table with Select, Switch, Status and Show Output
 * columns. setScript and the setup setters come first; doApply then checks the selection and
 * script and calls go. go saves the script once, starts one TFTP server for all targets and
 * launches one AbstractWorker per selected row. Each worker writes its Script into the row's
 * status cell and applies it through ScriptHandler. The static _threads and _done are shared
 * through the ExecutePanel.class lock, and the last worker to finish stops TFTP and sets which
 * blocked components are enabled.
 */
package com.cisco.dcbu.lib.ui.comps;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.IfVshStatus;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.script.Script;
import com.cisco.dcbu.lib.ui.script.ScriptHandler;
import com.cisco.dcbu.lib.ui.script.TFTPServer;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.TFTP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class ExecutePanel extends JPanel implements ActionListener
{
   public static final String SCRIPT_KEY = "Execute.Script";
   public static final String EMPTY_STRING = "";
   
   /**
    * Fallback credentials for targets not found in peerHash, such as hosts typed into the table.
    */
   private String _username = "";
   private String _password = "";
   /**
    * Built by doApply as comma-separated "target@row" entries; row is an index into _dataModel and
    * tells each worker which row to update.
    */
   private String _switches = "";

   private  LocalTableModel  _model = null;
   private  KTable _table = null;
   private  String[]  _headers  = 
   { 
         "Select",
         "Switch",
         "Status", 
         "Show Output",
   };
   /**
    * Per-column editability; initTable overwrites index 1 with _editable, and the Status column is
    * never editable.
    */
   private boolean[] _attrs = { true, true, false, true };

   private Window _parent = null;
   private IfVshStatus _statusListener = null;
   
   protected JButton _add = new JButton("Add Row");
   protected JButton _delete = new JButton("Delete Row");
   /**
    * Each row is an Object[] of headers+1 elements: index 0 a Boolean, 1 a String or SnmpPeer, and
    * 2 the Script once a run starts.
    */
   private Array _dataModel = new Array();
   private String _workingDir = null;
   private String _script = null;
   private boolean _editable = true;
   /**
    * Components disabled while scripts run and re-enabled by stopAll and allowReDo.
    */
   private Component[] _block = null;
   private JButton _cancelButton = null;
   /**
    * Text given to _cancelButton when a run ends with every script at status 0.
    */
   private String _newName = null;
   /**
    * After a fully successful run, true re-enables the blocked components and false leaves them
    * disabled.
    */
   private boolean _reset = false;
   /**
    * Static, so shared by every ExecutePanel: the number of running workers, changed only under
    * the ExecutePanel.class lock.
    */
   static int _threads = 0;
   /**
    * AND of each worker's success (status 0), also static; go resets it to true.
    */
   static boolean _done = true;
   /**
    * Maps a host address to the SnmpPeer from setTargetDevices, so go can use that peer's
    * credentials.
    */
   private Hashtable peerHash = new Hashtable();

   public ExecutePanel(String workingDir)
   {
      this(workingDir, true);
   }

   /**
    * _model has to exist before initTable, which sets its headers and flags and builds the table
    * on it.
    */
   public ExecutePanel(String workingDir, boolean editable)
   {
      _workingDir = workingDir;
      _editable = editable;
      _model = new LocalTableModel(_editable);
      JComponent tablePanel = initTable();
      setLayout(new BorderLayout());
      add(tablePanel, BorderLayout.CENTER);
   }

   public void setScript(String script)
   {
      _script = script;
   }
   
   /**
    * Fills rows from 0 and adds a row only between devices, not after the last. Starting from the
    * single row initTable creates, three devices give exactly rows 0, 1 and 2, each unchecked.
    */
   public void setTargetDevices(SnmpPeer[] devices)
   {
      if (devices != null && devices.length > 0)
      {
         for (int i = 0; i < devices.length; i++)
         {
            _table.getModel().setValueAt(new Boolean(false), i, 0);            
            _table.getModel().setValueAt(devices[i], i, 1);
            peerHash.put(devices[i].getAddress().getHostAddress(),devices[i]);            
            if (i < devices.length - 1)
               doAddRow(false);
         }
      }
   }   
   
   /**
    * Checks every row whose column-col value has the same toString as any entry in vals; rows are
    * never unchecked. The Select renderer is then swapped for a centered
    * ChangedBooleanCellRenderer.
    */
   public void setPatternSelection(Object[] vals, int col)
   {
      if (vals != null && vals.length > 0)
      {
         for (int i = 0; i < _model.getRowCount(); i++)
         {
            Object obj = _model.getValueAt(i,col);
            if (matches(vals, obj))
               _model.setValueAt(new Boolean(true), i, 0);
         }

         ChangedBooleanCellRenderer br = new ChangedBooleanCellRenderer();
         br.setHorizontalAlignment(SwingConstants.CENTER);
         _table.getColumnModel().getColumn(0).setCellRenderer(br);
      }
   }   
   
   /**
    * Compares by toString, so an SnmpPeer cell matches a String of its toString form; a null
    * pattern never matches.
    */
   private boolean matches(Object[] vals, Object pattern)
   {
      boolean found = false;
      if (vals != null && pattern != null)
      {
         for (int i = 0; i < vals.length; i++)
         {
            if (pattern.toString().equals(vals[i].toString()))
            {
               found = true;
               break;
            }
         }
      }
      return found;
   }
   
   public void setStatusListener(IfVshStatus listener)
   {
      _statusListener = listener;
   }
         
   public void setParent(Window parent)
   {
      _parent = parent;
   }
         
   /**
    * Adds one blank row before setData, so the table opens with a single empty row. The Add and
    * Delete buttons appear only in editable mode.
    */
   private JComponent initTable()
   {
      _model.setHeaders(_headers);
      _attrs[1] = _editable;
      _model.setEditable(_attrs);
      _table = new KTable(_model);

      TableColumnModel cm = _table.getColumnModel();
      ChangedCellRenderer cr = new ChangedCellRenderer();
      cm.getColumn(1).setCellRenderer(cr);
      
      initOutputEditor();
      _table.getTableHeader().addMouseListener(new HeaderListener());
      _table.setSortable(true);
      _table.addPopupMenu();
      _table.setCellSelectionEnabled(true);
      _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      doAddRow();
      _model.setData(_dataModel);
      
      _add.setMnemonic(KeyEvent.VK_A);
      _add.addActionListener(this);
         
      _delete.setMnemonic(KeyEvent.VK_D);
      _delete.addActionListener(this);
   
      JPanel all = new JPanel(new BorderLayout());
      
      _table.calcPreferredSize();

      JScrollPane sp = new JScrollPane(_table);
      all.add(sp, BorderLayout.CENTER);

      if (_editable)
      {
         JPanel controls = new JPanel(new FlowLayout(FlowLayout.RIGHT));
         controls.add(_add);
         controls.add(_delete);
         all.add(controls, BorderLayout.SOUTH);
      }
      
      return all;
   }

   /**
    * Column 3 shows a "..." button; clicking it in the editor opens the output of the row the
    * editor recorded when editing began.
    */
   private void initOutputEditor()
   {
      final JButton button = new JButton("...");
      final ButtonEditor editor = new ButtonEditor(button);
      _table.getColumnModel().getColumn(3).setCellEditor(editor);
      _table.getColumnModel().getColumn(3).setCellRenderer(new ButtonRenderer());
      button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                  showDialog(editor.currentRow);
               }
            });
   }

   /**
    * Reads the Script from column 2 and opens the output dialog only when its status is not 2, the
    * same test that enables the button in ButtonRenderer.
    */
   private void showDialog(int row)
   {
      if (row >= 0 && row < _table.getModel().getRowCount())     
      {
         Script scr = (Script)_table.getModel().getValueAt(row, 2);
         if (scr != null && scr.getStatus() != 2)
            OutputDialog.showDialog(_parent, scr.getResult());
      }
   }
   
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == _add)
         doAddRow();
      if (e.getSource() == _delete)
         doDeleteRow();   
   }

   public void stopTableCellEditing()
   {
     TableCellEditor cell = _table.getCellEditor();
     if (cell != null)
       cell.stopCellEditing();
   }
   
   /**
    * Uses the same target extraction as doApply but returns bare targets with no row index, and
    * skips blank checked rows instead of throwing.
    */
   public ArrayList getSwitches()
   {
      ArrayList switches = new ArrayList();
      for (int i = 0; i < _model.getRowCount(); i++)
      {
         Boolean checked = (Boolean)_model.getValueAt(i, 0);
         Object obj = _model.getValueAt(i, 1);
         String target = null;
         if (obj instanceof String)
            target = (String)obj;
         else if (obj instanceof SnmpPeer)
         {
            target = ((SnmpPeer)obj).getAddress().getHostAddress();
         }   
         if (checked != null && checked.booleanValue() && target != null
                  && !target.trim().equals(""))
         {
            switches.add(target);
         }   
      }      
      return switches;
   }
   
   public void doApply(boolean copy) throws Exception
   {
      TableCellEditor cell = _table.getCellEditor();
      if (cell != null)
        cell.stopCellEditing();

      _switches = "";
      for (int i = 0; i < _model.getRowCount(); i++)
      {
         Boolean checked = (Boolean)_model.getValueAt(i, 0);
         Object obj = _model.getValueAt(i, 1);
         String target = null;
         if (obj instanceof String)
            target = (String)obj;
         else if (obj instanceof SnmpPeer)
            target = ((SnmpPeer)obj).getAddress().getHostAddress();
         if (checked.booleanValue() && (target == null || target.trim().equals("")))
            throw new Exception("Please enter a switch IP address or DNS name.");
         if (checked != null && checked.booleanValue() && target != null
                  && !target.trim().equals(""))
            _switches += target + "@" + i + ",";
      }      
      
      if (_switches.length() > 0)
         _switches = _switches.substring(0, _switches.length() - 1);
      else
         _switches = EMPTY_STRING;

      if (_switches.trim().equals(""))
      {
         _switches = null;
         throw new Exception("Please select switches.");
      }

      if (_script == null || _script.trim().equals(""))
      {
         _script = null;
         throw new Exception("No script for execution.");
      }

      if (_switches != null)
         go(copy);
   }

   /**
    * Disables the blocked components, then saves the script once to a file that every Script
    * shares. Any setup exception re-enables the components and shows the message.
    */
   private void go(boolean copy)
   {
      try
      {
         _done = true;   
         block(false);            
         final String script = _script;
         final ScriptHandler handler = new ScriptHandler(_parent, _workingDir, ExternalTools.isUseSSH());
         handler.setStatusListener(_statusListener);
         final String file = handler.save(script);
         handler.setCopyFlag(copy);
         // entries have the form "target@row"
         String[] all = _switches.trim().split(",");
         String[] allSwitches = new String[all.length];
         for (int i = 0; i < all.length; i++)
         {
            String[] parts = all[i].split("@");
            allSwitches[i] = parts[0];
         }
         // One server serves every target; the last worker to finish stops it through stopAll.
         TFTP tftp = TFTPServer.start(allSwitches, _workingDir);
         for (int i = 0; i < all.length; i++)
         {
            String target = all[i];
            final String[] parts = target.split("@");
            final String toApply =  parts[0];   
            final int offset = Integer.parseInt(parts[1]);
            String username = _username;
            String password = _password;
            // Targets added by setTargetDevices use their own peer's credentials; typed hosts use
            // _username and _password.
            SnmpPeer peer = (SnmpPeer)peerHash.get(toApply.trim());
            if (peer != null)
            {
               username = peer.getUserName();
               password = peer.getAuthPassword();
            }   
            final Script scr = new Script(username, password, file,  toApply.trim(), 2);
            scr.setScript(script);
            scr.setTFTPServer(tftp);               
            AbstractWorker worker = new AbstractWorker()
            {
               // Puts the Script into the row's status cell and refreshes columns 2 and 3 before
               // handler.apply, so the row shows the Script while it runs.
               public Object construct()
               {
                  Object[] row = (Object[])_dataModel.elementAt(offset);
                  row[2] = scr;
                  _model.fireTableCellUpdated(offset,2);                  
                  _model.fireTableCellUpdated(offset,3);
                  handler.apply(scr);
                  return scr;
               }
               // Stores and refreshes the row again, then decrements the shared count under the
               // class lock. Whichever worker brings it to 0 stops TFTP and calls allowReDo. With
               // three workers where one fails, _done ends false and allowReDo re-enables the
               // components without renaming the cancel button.
               public void finished()
               {
                  if (_statusListener != null)
                     _statusListener.setStatus("");
                  Object[] row = (Object[])_dataModel.elementAt(offset);
                  row[2] = scr;
                  _model.fireTableCellUpdated(offset,2);                  
                  _model.fireTableCellUpdated(offset,3);
                  boolean temp = scr.getStatus() == 0;
                  boolean last;
                  synchronized (ExecutePanel.class)
                  {
                     _threads--;
                     _done = _done && temp;
                     last = _threads == 0;
                  }   
                  if (last)
                  {
                     stopAll();   
                     allowReDo();
                  }   
               }
            };
            // Counted before start, so each decrement in finished has a matching increment.
            synchronized (ExecutePanel.class)
            {
               _threads++;
            }
            worker.start();
         }
      }
      catch (Exception ex)
      {
         // Marks the run failed so later checks of _done see it.
         _done = false;
         block(true);
         Util.errorMessage(_parent, ex.getMessage());
      }
   }
   
   /**
    * Stops the shared TFTP server and re-enables components; allowReDo, called next, may disable
    * them again.
    */
   private void stopAll()
   {
      TFTPServer.stop();
      block(true);   
   }
   
   /**
    * Success with _reset false disables the blocked components, with _reset true keeps them
    * enabled, and in both cases renames the cancel button. Failure leaves them enabled for a
    * retry.
    */
   private void allowReDo()
   {
      if (_done)
      {
         if (_reset)
            block(true);
         else   
            block(false);   
         if (_cancelButton != null)
            _cancelButton.setText(_newName);
      }
      else   
         block(true); 
   }
   
   public void setBlockComponents(Component[] block, boolean reset)
   {
      _block = block;   
      _reset = reset;
   }
   
   public void setBlockComponents(Component[] block)
   {
      _block = block;   
   }
   
   public void renameOnFinishTo(JButton btn, String name)
   {
      _cancelButton = btn;   
      _newName = name;
   }
         
   /**
    * Null entries are skipped with a console message rather than stopping the loop.
    */
   private void block(boolean enable)
   {
      if (_block != null)
      {
         for (int i=0; i < _block.length; i++)
         {
            if (_block[i] != null)
               _block[i].setEnabled(enable);   
            else   
               System.out.println("Block component null. " + i);
         }
      }   
   }
   
   private synchronized void doAddRow()
   {
     doAddRow(false);
   }

   /**
    * The row array is one longer than the headers; the insert event spans 0 to size so the whole
    * table repaints.
    */
   private synchronized void doAddRow(boolean selected)
   {
     Object[] row = new Object[_headers.length + 1];
     row[0] = new Boolean(selected);
     for (int i = 1; i < _headers.length; i++)
       row[i] = null;
     _dataModel.addElement(row);
     _model.fireTableRowsInserted(0, _dataModel.size());
   }

   /**
    * Walks from the last row down so a removal doesn't shift rows still to be visited: with rows 1
    * and 3 checked out of 0 to 3, removing 3 then 1 leaves the old rows 0 and 2.
    */
   private synchronized void doDeleteRow()
   {
     int rows = _model.getRowCount();
     
     for (int i = rows - 1; i >= 0; i--)
     {
        Boolean checked = (Boolean) _model.getValueAt(i, 0);
        if (checked.booleanValue())
          _dataModel.removeElementAt(i);
     }

     _model.fireTableRowsDeleted(0, _dataModel.size());
   }

   /**
    * Reads the Script from the column to the left and enables the button only when one exists with
    * status other than 2.
    */
   class ButtonRenderer extends JButton implements TableCellRenderer
   {
      public Component getTableCellRendererComponent(JTable table, Object value,
               boolean isSelected, boolean hasFocus, int row, int column)
      {
         setText("...");
         Script script = (Script)table.getModel().getValueAt(row,column-1);
         if (script != null && script.getStatus() != 2)
            setEnabled(true);         
         else   
            setEnabled(false);         
         return this;
      }
   }

   /**
    * Uses the shared JButton as the editor component; DefaultCellEditor needs a component, so it
    * gets a throwaway JCheckBox. One click starts editing, and the button's click ends it.
    */
   class ButtonEditor extends DefaultCellEditor
   {
      private JButton button = null;
      /**
       * Stays -1 until the first edit, and showDialog ignores negative rows.
       */
      private Integer currentRow = new Integer(-1);

      public ButtonEditor(JButton b)
      {
         super(new JCheckBox());
         button = b;
         editorComponent = button;
         setClickCountToStart(1);
         button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
               fireEditingStopped();
            }
         });
      }
         
      protected void fireEditingStopped()
      {
         super.fireEditingStopped();  
      }
      
      /**
       * Ending an edit makes JTable store this value, so column 3 cells hold "...".
       */
      public Object getCellEditorValue()
      {
         return "...";
      }

      public Component getTableCellEditorComponent(JTable table, Object value,
               boolean isSelected, int row, int column)
      {
         button.setText("...");
         currentRow = new Integer(row); 
         return editorComponent;
      }
   }
}
