/*
 * Shows a modal dialog that lists the fabric's eligible end ports, one row per port and VSAN pair,
 * and lets the user pick a row or type a port WWN and a VSAN id. The table is filled once, at
 * construction, from the fabric's end ports. Selecting a row copies its WWN and VSAN into the two
 * text fields. A button command starting with 'O' parses both fields into _selectedWwn and
 * _selectedVsan and closes the dialog only if both parse, while any other command clears them.
 * Callers read the outcome through getWWN and getVsan once the dialog is dismissed.
 */
package com.cisco.dcbu.sm.client.cfs.dpvm;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.SearchTable;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SmInsertDpvm extends JDialog
    implements ListSelectionListener, ActionListener
{
  /**
   * These indices place values in each row array built by updateData and must match the order of
   * HEADERS: WWN at 0, Login VSAN at 1, Switch Interface at 2, Name at 3.
   */
  static final int VSAN_COL = 1;
  static final int SW_INTERFACE_COL = 2;
  static final int DEVICE_NAME = 3;
  static final int WWN_COL = 0;
  static final String[] HEADERS = {"WWN", "Login VSAN", "Switch Interface", "Name"};
  static final int DPVM_COLUMN_INDEX = HEADERS.length + 1;
  
  private SearchTable _portsTable;
  private KTableModel _portsTableModel;
  private FieldPanel _wwn, _vsan;
  private Wwn _selectedWwn;
  /**
   * Holds the parsed VSAN id after a successful 'O' action. It is -1 after any other action.
   */
  private int _selectedVsan;
  
  public SmInsertDpvm(JDialog parent)
  {
      super(parent);
      this.setTitle(parent.getTitle() + " (Preconfigure Login VSAN)");
      buildDialog();
  }

  protected void buildDialog()
  {
      _portsTableModel = new KTableModel();
      _portsTableModel.setHeaders(HEADERS);
      _portsTableModel.setData(updateData());
      
      _portsTable = new SearchTable(_portsTableModel, this);
      _portsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      _portsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _portsTable.getSelectionModel().addListSelectionListener(this);
      _portsTable.getTableHeader().addMouseListener(new HeaderListener());
      _portsTable.setSortable(true);

      JPanel mainPnl = new JPanel(new BorderLayout());
      JScrollPane sp = new JScrollPane(_portsTable);
      mainPnl.add(sp, BorderLayout.CENTER);
      _wwn = new FieldPanel(25);
      _vsan = new FieldPanel(10, 1, 1, 4093);
      mainPnl.add(DialogUtil.buildPanel(DialogUtil.buildLabels(new String[]
      {"WWN:","VSAN Id:"}), new JComponent[]
      {_wwn,_vsan}), BorderLayout.SOUTH);

      // This call must come before setSize, which reads the table's preferred width.
      _portsTable.calcPreferredSize();
      DialogUtil.buildDialog(this, Util.getFrameAncestor(this), mainPnl);
      this.setSize(_portsTable.getPreferredSize().width + 30, 
              _portsTable.getRowHeight() * 22);
      this.setModal(true);
      this.setResizable(true);
 }
  
  /**
   * Builds one row per end port and VSAN pair, so a port in three VSANs gives three rows with the
   * same WWN. Ports whose VSAN array is null add no rows, and a null end-port array yields an
   * empty Array.
   */
  private Array updateData()
  {
      Array data = new Array();
      EndPort[] ep = ClientController.getInstance().getFabric().getEndPorts();
      if (ep != null)
      {
          for (int i = 0; i < ep.length; i++)
          {
            // only interface type 1 ports that are neither loop nor FICON CUP/CU
            if (IfIndexUtil.getType(ep[i].getSwitchIntKey()._index) == IfIndexUtil.FC_TYPE &&
                    (!ep[i].isLoop()) && (!ep[i].isFiconCup()) && (!ep[i].isFiconCU()))
            {
              Vsan[] vsans = ep[i].getVsans();
              if (vsans != null)
              {
                  for (int v = 0; v < vsans.length; v++)
                  {
                      Object[] ob = new Object[HEADERS.length];
                      ob[VSAN_COL] = vsans[v];
                      ob[WWN_COL] = ep[i].getPortWwn();
                      ob[SW_INTERFACE_COL] = ep[i].getSwitch() +" " + ep[i].getIfIndexName();
                      DeviceAlias da = ClientController.getInstance().getFabric().findDeviceAliasByWwn
                      (ep[i].getPortWwn());
                      // The Name cell is null when no device alias matches the port WWN.
                      ob[DEVICE_NAME] = da != null? da.toString(): null;
                      data.addElement(ob);
                  }
              }
            }
          }
      }
      return data;
  }
  
  public void actionPerformed(ActionEvent e)
  {
      // Only the first character of the command is checked. An 'O' command whose fields fail
      // validation returns early, which leaves the dialog open for correction.
      switch (e.getActionCommand().charAt(0))
      {
      case 'O':
          if (!validateData()) return;
          break;
      default:
          _selectedWwn = null;
          _selectedVsan = -1;
          break;
      }
      // This is reached only after successful validation or after the selection has been reset.
      this.dispose();
  }
  
  public void valueChanged(ListSelectionEvent e)
  {
      // Intermediate events are skipped so the fields update once per finished selection.
      if (e.getValueIsAdjusting()) return;
      int row = _portsTable.getSelectedRow();
      if (row != -1) {
          // if the selected column is empty, the get methods below return null.
          Vsan v = (Vsan) (_portsTable.getModel().getValueAt(row, VSAN_COL));
          // The field shows "0" when the row has no VSAN.
          _vsan.setText(v == null ? "0" : Integer.toString(v.getId()));
          Wwn wwn = (Wwn)_portsTable.getModel().getValueAt(row, WWN_COL);
          // The WWN bytes are written as a hex string, which validateData later parses back into a
          // Wwn.
          _wwn.setText(SnmpString.toHexString(wwn.getValue()));
      }
  }

  private boolean validateData()
  {
      String wwn = _wwn.getText().trim();
      try
      {
          _selectedWwn = new Wwn(SnmpWWN.parse(wwn, false));
      }
      catch (NumberFormatException ex)
      {
          Util.errorMessage(this, "Invalid Port WWN.");
          return false;
      }
      try
      {
          // If the WWN parsed but this step fails, _selectedWwn is already updated while
          // _selectedVsan keeps its earlier value. The dialog stays open in that case.
          _selectedVsan = _vsan.getInt();
      } catch (NumberFormatException ex)
      {
          Util.errorMessage(this, "Invalid Vsan Id.");
          return false;
      }
      return true;
  }
  
  /**
   * These return the values set by the last action, which are null and -1 after a non-'O' command.
   */
  Wwn getWWN() { return _selectedWwn; }
  int getVsan() { return _selectedVsan; }
}
