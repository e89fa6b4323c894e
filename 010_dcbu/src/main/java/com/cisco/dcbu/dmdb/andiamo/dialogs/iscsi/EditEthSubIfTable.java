/*
 * Shows Ethernet subinterfaces in an editable SNMP table, with an extra editable IP-address column
 * (column 7) and an "IP Address(es)..." button that opens a separate dialog. After each fetch,
 * postProcessing reads the iSCSI auth-method and iSNS profile-name values for every row in one
 * GET. updateTable then reads the IP addresses through EditEthForm before the base class redraws.
 * On apply, sendPdu moves IP-address changes out of the normal SET into a second PDU, which is
 * sent after the base SET.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;

public class EditEthSubIfTable extends EditTable {
  static final int IPADDRESS = 6;
  SnmpPDU _ipAddressPDU;
  protected static final int[] _iscsiGigEIfAuthMethodOid = MibNode.get("iscsiGigEIfAuthMethod").getOid();
  protected static final int[] _iscsiGigEIfIsnsServerProfileNameOid = MibNode.get("iscsiGigEIfIsnsServerProfileName").getOid();
  protected static final MibEnum[] _iscsiGigEIfAuthMethodEnums = MibNode.get("iscsiGigEIfAuthMethod").getEnums(); 
  /**
   * Positions are one past getVarIndex, so a variable missing from vars (index -1) gives 0, which
   * later code treats as "column absent".
   */
  protected int _ifTypePos = getVarIndex("ifType") + 1;
  protected int _authMethodPos = getVarIndex("iscsiGigEIfAuthMethod") + 1;
  protected int _profileNamePos = getVarIndex("iscsiGigEIfIsnsServerProfileName") + 1;
  
  public EditEthSubIfTable(String[] vars) {
    super(vars);
  }
  
  // add button for IP address
  protected static final int IPADDRESS_BUTTON = 0;
  @Override
  protected Array getButtons() {
    Array btns = super.getButtons();
    btns.insertElementAt("IP Address(es)...", IPADDRESS_BUTTON);
    return btns;
  }
  @Override
  protected void buildButtons() {
    super.buildButtons(); // put regular buttons to the right of IP Address button
    // The "x" command is what doIt and enableButton use to recognise this button.
    _buttons[IPADDRESS_BUTTON].setActionCommand("x");
  }
  @Override
  public void valueChanged(ListSelectionEvent e) {
    super.valueChanged(e);
    // The IP dialog needs at least one row to act on, so the button is enabled only while rows are
    // selected.
    enableButton('x', _table.getSelectedRowCount() > 0);
  }

  @Override
  protected void buildTable() {
    super.buildTable();
    boolean[] isEditable = _tableModel.getEditable();
    // Column 7 holds the IP address, which is fetched separately, so it is forced editable here.
    isEditable[7] = true;
    _tableModel.setEditable(isEditable);
  }
  @Override
  protected boolean isEditable(MibNode mibNode) {
    if (SnmpOID.equals(mibNode.getOid(), EditEthForm._ipAddressOid)) {
      return true;
    }
    return super.isEditable(mibNode);
  }
  @Override
  protected void get() {
    super.get();
    // The base fetch runs first; the table is then flagged as needing a refresh.
    _needsRefresh = true;
  }

  @Override
  protected boolean isEnd(int[] req, SnmpVarBind vb) {
    if (vb.getError() == 21) {
      return true;
    }
    int[] oid = vb.getOid().getValue();
    int ifIndex = oid[oid.length - 1];
    return (ifIndex & ~0xfff) != getIndex()[0];
  }

  @Override
  protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index) {
    if (vb.getError() == 21) {
      return true;
    }
    int[] oid = vb.getOid().getValue();
    int ifIndex = oid[oid.length - 1];
    return (ifIndex & ~0xfff) != index[0];
  }
  
  @Override
  protected void postProcessing() throws SnmpException {
    // Without the auth-method column there is nothing to fetch.
    if (_authMethodPos == 0) {
      return;
    }
    VarBindList vbl = new VarBindList();
    // Each row contributes numVar varbinds in a fixed order, so response entry i belongs to row i
    // / numVar. With both columns, entries 4 and 5 map to row 2.
    int numVar = _profileNamePos != 0 ? 2 : 1;
    for (int i = 0; i < _data.size(); i++) {
      Object[] row = (Object[])_data.elementAt(i);
      int[] oid = ((SnmpOID)row[0]).getValue();
      // Cells are cleared before the GET so a failed or empty response leaves blanks rather than
      // stale values.
      row[_authMethodPos] = new Bits(_iscsiGigEIfAuthMethodEnums, new byte[0]);
      // The instance suffix is the last component of the row's index OID.
      vbl.add(new SnmpVarBind(new SnmpOID (_iscsiGigEIfAuthMethodOid, oid[oid.length - 1])));
      if (_profileNamePos != 0) {
        row[_profileNamePos] = "";
        vbl.add(new SnmpVarBind(new SnmpOID (_iscsiGigEIfIsnsServerProfileNameOid, oid[oid.length - 1])));
      }
    }
    if (vbl.size() == 0) {
      return;
    }
    SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
    if (resp == null || resp.getVariables().size() == 0) {
      return;
    }
    vbl = resp.getVariables();
    for (int i = 0; i < vbl.size(); i += numVar) {
      Object[] row = (Object[])_data.elementAt(i / numVar);
      // type 5: no such instance on this interface
      if (vbl.getVb(i).getVar().getType() == SnmpVar.NULL) {
        // Both cells of the row are flagged as missing, and the row's values stay cleared.
        _tableModel.setNoSuchInstance(i / numVar, _authMethodPos, true);
        if (_profileNamePos != 0) {
          _tableModel.setNoSuchInstance(i / numVar, _profileNamePos, true);
        }
        continue;
      }
      _tableModel.setNoSuchInstance(i / numVar, _authMethodPos, false);
      if (_profileNamePos != 0) {
        _tableModel.setNoSuchInstance(i / numVar, _profileNamePos, false);
      }
      row[_authMethodPos] = new Bits(_iscsiGigEIfAuthMethodEnums, ((SnmpString)vbl.getVb(i).getVar()).getValue());
      if (_profileNamePos != 0) {
        // The profile name is the entry right after the auth method in the same stride.
        row[_profileNamePos] = vbl.get(i + 1).getVar();
      }
    }
  }

  @SuppressWarnings("boxing")
  protected void updateTable() {
    if (_data.size() > 0) {
      // Collects every row's index so that all addresses come back from one
      // EditEthForm.getIpAddress call, ordered like the rows.
      int[][] ipAddressIdx = new int[_data.size()][];
      for (int i = 0; i < _data.size(); i++) {
        ipAddressIdx[i] = _tableModel.getIndex(i);
      }
      try {
        String[] ipAddress = EditEthForm.getIpAddress(getPeer(), ipAddressIdx, _mibNodes[7].getOid());
        // Bounded by both sizes in case fewer addresses come back than there are rows.
        for (int i = 0; i < _data.size() && i < ipAddress.length; i++) {
          Object[] row = (Object[])_data.elementAt(i);
          row[7] = ipAddress[i];
          _tableModel.setNoSuchInstance(i, 7, false);
        }
      }
      catch (SnmpException e) {
        // An SNMP failure is only reported, and the base table update below still runs.
        Util.errorMessage(getParent(), e.getMessage());
      }
    }
    super.updateTable();
    // The refresh leaves no selection for the IP dialog, so its button starts disabled.
    enableButton('x', false);
  }

  @SuppressWarnings("boxing")
  @Override
  protected void sendPdu(SnmpPDU pdu) throws SnmpException {
    Array changedCells = null;
    _ipAddressPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    changedCells = _tableModel.getChanged();
    // Walks backwards so removing varbind i does not shift the entries still to be visited.
    for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
      SnmpVarBind vb = pdu.getVariables().get(i);
      SnmpOID oid = vb.getOid();
      if (oid.startsWith(EditEthForm._ipAddressOid)) {
        pdu.getVariables().remove(i);
        int index = oid.getValue()[oid.getValue().length - 1];
        String newIpAddress = ((SnmpString)vb.getVar()).toString();
        // An emptied address is passed on as "n/a".
        if (newIpAddress.equals("")) {
          newIpAddress = "n/a";
        }
        // Assumes changedCells lines up with the PDU's varbinds by position. The row's earlier
        // values are kept in an extra array just past the header columns, which supplies the old
        // address.
        Cell cell = (Cell)changedCells.elementAt(i);
        Object[] values = (Object[])_data.elementAt(cell._row);
        Object[] changed = (Object[])values[_tableModel.getHeaders().length];
        String oldIpAddress = (String)changed[7];
        SharedUtil.getSetIpAddressPDU(pdu, _ipAddressPDU, index, newIpAddress, oldIpAddress);
      }
    }
    // The base SET is skipped when only IP addresses changed, and the IP PDU is sent after it, on
    // its own.
    if (pdu.getVariables().size() > 0) {
      super.sendPdu(pdu);
    }
    if (_ipAddressPDU.getVariables().size() > 0) {
      getPeer().set(_ipAddressPDU);
    }
  }

  @SuppressWarnings("boxing")
  @Override
  protected void doIt(char ch, ActionEvent e) throws Exception {
    if (ch == 'x') {
      DMDialog dlg = null;
      String interfaceInfo = "";
      int[] selectedRows = _table.getSelectedRows();
      // Several selected rows pass an array of index OIDs to the dialog. A single row passes one
      // index and also resolves its interface name for the title.
      if (selectedRows.length > 1) {
        int[][] gigEIndex = new int[selectedRows.length][0];
        for (int i = 0; i < selectedRows.length; i++) {
          gigEIndex[i] = ((SnmpOID)_tableModel.getValueAt(selectedRows[i], 0)).getValue();
        }
        dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);
        
      } else {
          
        int[] gigEIndex = ((SnmpOID)_tableModel.getValueAt(selectedRows[0], 0)).getValue();
        dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);
        interfaceInfo = Discover.getRoot().ifIndexToName(gigEIndex[0]);          
      }
      if (dlg != null) {
        DMPanel p = dlg.getPanel(0);
        if (p != null) {
        // The dialog's first panel is assumed to be an EditTable, and any insert dialog it holds
        // is disposed.
        InsertDialog insertD = ((EditTable)p).getInsertDialog();
        if (insertD != null) {
          insertD.dispose();
        }
        }
        dlg.setParentTable(this);
        dlg.setTitle(Discover.getDeviceName() + " - IPAddress  " + interfaceInfo);             
        // Positions the dialog relative to the button that fired the event.
        dlg.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), (JComponent)e.getSource(), dlg.getSize()));
      }
    }
    else {
      super.doIt(ch, e);
    }
  }

  protected DmTableModel buildTableModel() {
    return new SnmpEthTableModel();
  }
  
  class SnmpEthTableModel extends DmTableModel {
    protected SnmpVar getChangedCell(int row, int col, MibNode[] mibNodes) throws Exception {
      // Column 7 holds a plain String, so it is sent as an SnmpString instead of going through the
      // MIB-based conversion.
      if (col == 7) {
        Object o = getValueAt(row, col);
        if (o instanceof String) {
          return new SnmpString((String)o);
        }
      }
      return super.getChangedCell(row, col, mibNodes);
    }
  }
}
