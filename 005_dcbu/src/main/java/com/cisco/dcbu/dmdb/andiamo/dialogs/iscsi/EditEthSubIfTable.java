/*
 * Shows iSCSI Gigabit Ethernet interfaces and their subinterfaces in an editable SNMP table, with
 * an extra IP address column and an "IP Address(es)..." button. After the inherited fetch,
 * postProcessing sends one more GET for each row's auth method and optional iSNS profile name.
 * updateTable then fills the IP column through EditEthForm before the inherited refresh. On save,
 * sendPdu moves IP address varbinds out of the table PDU into a separate SET built by SharedUtil,
 * and the rest go through the inherited path. The flag set in get() decides how the row walk in
 * isEnd stops.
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
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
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

/**
 * <p>Table to manage iSCSI subinterfaces.</p>
 */
public class EditEthSubIfTable extends EditTable {
  /**
   * SET request rebuilt on every sendPdu call; it collects only the IP address changes and is sent
   * after the main PDU.
   */
  SnmpPDU _ipAddressPDU;
  protected static final int []
    _iscsiGigEIfAuthMethodOid = MibNode.get("iscsiGigEIfAuthMethod").getOid(),
    _iscsiGigEIfIsnsServerProfileNameOid =
      MibNode.get("iscsiGigEIfIsnsServerProfileName").getOid();
  protected static final MibEnum []
    _iscsiGigEIfAuthMethodEnums =
      MibNode.get("iscsiGigEIfAuthMethod").getEnums();

  /**
   * Column positions in a row array, each var index plus one because column 0 holds the row's
   * SnmpOID; the code treats a position of 0 as the column not being shown.
   */
  protected int
    _ifTypePos,
    _authMethodPos,
    _profileNamePos,
    _ipaddressPos;
  protected static final int IPADDRESS_BUTTON = 0;
  
    /**
     * Computed in get() before the inherited fetch runs, because both isEnd overloads read it
     * during the walk.
     */
    boolean isSubInterfaceSupported = false;
  /** Constructor */
  public EditEthSubIfTable(String []vars) {
    super(vars);              // Always call super()
    _ifTypePos      = getVarIndex("ifType") + 1;
    _authMethodPos  = getVarIndex("iscsiGigEIfAuthMethod") + 1;
    _profileNamePos = getVarIndex("iscsiGigEIfIsnsServerProfileName") + 1;
    _ipaddressPos   = getVarIndex("ciiIPIfAddressPrefixLength")+ 1;
  }

  @Override
  protected Array getButtons() {
    Array btns = super.getButtons();
    // Inserting at position 0 makes this button index 0, which buildButtons relies on through
    // IPADDRESS_BUTTON.
    btns.insertElementAt("IP Address(es)...", IPADDRESS_BUTTON);
    return btns;
  }

  /**
   * Assigns the action command of the IP address button.
   */
  @Override
  protected void buildButtons(){
    super.buildButtons();

    // The 'x' command is what valueChanged, updateTable and doIt use to enable and handle this
    // button.
    _buttons[IPADDRESS_BUTTON].setActionCommand("x");
  }

  /** Set the enable status of buttons. */
  public void valueChanged(ListSelectionEvent e) {
    super.valueChanged(e);

    // The IP dialog needs at least one selected row, since doIt reads selectedRows[0].
    enableButton('x', _table.getSelectedRowCount() > 0);
  }

  @Override
  protected void buildTable(){
    super.buildTable();
    // The IP column is not writable in the MIB metadata, so it is forced editable here to let
    // users type addresses that sendPdu will reroute.
    if (_ipaddressPos != 0){
      boolean [] isEditable = _tableModel.getEditable();
      isEditable[_ipaddressPos] = true;
      _tableModel.setEditable(isEditable);
    }
  }

  protected boolean isEditable(MibNode mibNode) {
    // Keeps the IP address node editable even though the inherited check would refuse it.
    if (SnmpOID.equals(mibNode.getOid(), EditEthForm._ipAddressOid)) {
      return true;
    }
    return super.isEditable(mibNode);
  }

  /**
   * Fetches the table and records whether the selected interface
   * supports subinterfaces.
   */
  protected void get(){
      // interfaces of type 31 have no subinterfaces
      isSubInterfaceSupported = isMultiple() ? IfIndexUtil.getType(getMultipleIndex(0)[0]) != IfIndexUtil.SAT_ETH_TYPE:IfIndexUtil.getType(getIndex()[0]) != IfIndexUtil.SAT_ETH_TYPE;
    // Runs the inherited walk, which calls isEnd with the flag just set.
    super.get();
    _needsRefresh = true;
  }

    protected boolean isEnd(int []req, SnmpVarBind vb) {
        // Without subinterface support, the inherited end rule applies unchanged.
        if (!isSubInterfaceSupported)
            return super.isEnd(req, vb);
        // An error code of 21 on the returned varbind ends the walk.
        if (vb.getError() == 21)
            return true;
        int []oid = vb.getOid().getValue();
        int ifIndex = oid[oid.length - 1];
        // Masking clears the low 12 bits, so a subinterface maps back to its parent. For example
        // 0x1234005 & ~0xfff gives 0x1234000, which keeps the walk going while the selected index
        // is 0x1234000.
        return (ifIndex & ~0xfff) != getIndex()[0];
    }

    /**
     * Same rule as the two-argument form, but compares against the supplied index, as used for
     * each entry of a multiple selection.
     */
    protected boolean isEnd(int []req, SnmpVarBind vb, int []index) {
        if (!isSubInterfaceSupported)
            return super.isEnd(req, vb, index);
        if (vb.getError() == 21)
            return true;
        int []oid = vb.getOid().getValue();
        int ifIndex = oid[oid.length - 1];
        return (ifIndex & ~0xfff) != index[0];
    }

  /**
   * Overrides postProcessing.  Do the followings:
   * 1. Get and update the selected scsiGigEIfAuthMethod value
   * 2. Get and update the selected scsiGigEIfIsnsServerProfileName value
   *
   * @throws SnmpException if snmp error happens.
   */
  protected void postProcessing() throws SnmpException{
    // Without an auth method column there is nothing to fetch, even when a profile column exists.
    if (_authMethodPos == 0)    // component not expected
      return;

    VarBindList vbl = new VarBindList();
    SnmpPDU resp;
    // Each row adds numVar varbinds in a fixed order, auth method then profile name, so the
    // response can be mapped back by dividing by numVar.
    int numVar = _profileNamePos != 0 ? 2 : 1;

    /** Create vbl of authMethod and/or profileName */
    for (int i = 0; i < _data.size(); i++) {
      Object [] row = (Object[]) _data.elementAt(i);
      // The last OID component is the interface index used as the instance for both extra objects.
      int[] oid = ( (SnmpOID) row[0]).getValue();

      // create init value to receive NoSuchInstance error
      row[_authMethodPos] = new Bits(_iscsiGigEIfAuthMethodEnums, new byte[0]);

      vbl.add(new SnmpVarBind(new SnmpOID(_iscsiGigEIfAuthMethodOid,
          oid[oid.length - 1])));
      if (_profileNamePos != 0) {
        row[_profileNamePos] = "";  // create init value to receive NoSuchInstance error
        vbl.add(new SnmpVarBind(new SnmpOID(_iscsiGigEIfIsnsServerProfileNameOid,
            oid[oid.length - 1])));
      }
    }

    /** Send a GET request to fetch authMethod and/or profileName */
    if (vbl.size() == 0)
      return;
    // One GET covers every row. A null or empty response leaves the empty placeholder values set
    // above.
    resp = SnmpFetch.get(getPeer(), vbl);
    if (resp == null || resp.getVariables().size() == 0)
      return;

    /** Process the response */
    vbl = resp.getVariables();
    // With numVar 2, varbinds 0 and 1 belong to row 0, varbinds 2 and 3 to row 1, and so on. Row
    // i/numVar is updated from varbind i and, when present, i+1.
    for (int i = 0; i < vbl.size(); i += numVar) {
      Object [] row = (Object[]) _data.elementAt(i/numVar);
      // A NULL-typed auth method value marks both extra cells of the row as missing, without
      // checking the profile varbind separately.
      if (vbl.getVb(i).getVar().getType() == SnmpVar.NULL) {
        // set no such instance so the ui will show n/a
        _tableModel.setNoSuchInstance(i/numVar, _authMethodPos, true);
        if (_profileNamePos != 0) {
          _tableModel.setNoSuchInstance(i/numVar, _profileNamePos, true);
        }
      }else {
        // clear no such instance to allow ui to show new cell values
        _tableModel.setNoSuchInstance(i/numVar, _authMethodPos, false);
        if (_profileNamePos != 0) {
          _tableModel.setNoSuchInstance(i/numVar, _profileNamePos, false);
        }

        SnmpVar var = vbl.getVb(i).getVar();
        // The octet string returned for the auth method is decoded as a bit set over the MIB's
        // enum labels.
        row[_authMethodPos] = new Bits(_iscsiGigEIfAuthMethodEnums,
            ( (SnmpString)vbl.getVb(i).getVar()).getValue());
        if (_profileNamePos != 0) {
          row[_profileNamePos] = vbl.get(i+1).getVar();
        }
      }
    }
  }

    protected void updateTable() {
        if (_data.size() > 0 && _ipaddressPos != 0) {
            // Collects each row's table index so all IP addresses can be fetched in one
            // EditEthForm call.
            int [][]ipAddressIdx = new int[_data.size()][];
            for (int i = 0; i < _data.size(); i++) {
                ipAddressIdx[i] = super._tableModel.getIndex(i);
            }

            try {
                String []ipAddress = EditEthForm.getIpAddress(getPeer(), ipAddressIdx,
                                                              _mibNodes[_ipaddressPos].getOid());

                // Bounded by both sizes in case fewer addresses come back than there are rows.
                for (int i = 0; i < _data.size() && i < ipAddress.length; i++) {
                    Object[] row = (Object[]) _data.elementAt(i);
        
                    row[_ipaddressPos] = ipAddress[i];
                    _tableModel.setNoSuchInstance(i, _ipaddressPos, false);
                }                
            } catch (SnmpException ex) {
                // A failed IP fetch only shows an error; the inherited refresh below still runs.
                Util.errorMessage(getParent(), ex.getMessage());
            }
        }
        super.updateTable();
        // The selection is not carried over the refresh, so the IP button stays disabled until
        // valueChanged sees a new selection.
        enableButton('x', false);
    }

    /**
     * send pdu to network entity
     *
     * @param pdu pdu that was built based on user's deed
     * @throws SnmpException when sending throws exception
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        Array changedCells = null;

        _ipAddressPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        changedCells = _tableModel.getChanged();

        // Walks backwards so that removing varbind i never shifts the positions of varbinds still
        // to be visited.
        for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            SnmpOID oid = vb.getOid();

            if (oid.startsWith(EditEthForm._ipAddressOid)) {
                pdu.getVariables().remove(i);

                // The last OID component is the interface index passed to SharedUtil.
                int index = oid.getValue()[oid.getValue().length - 1];
                String newIpAddress = ((SnmpString) vb.getVar()).toString();

                // An empty address is passed on as "n/a", not as an empty string.
                if (newIpAddress.equals("")) {
                    newIpAddress = "n/a";
                }

                // Looks up the changed cell at the same position as the varbind. This relies on
                // the PDU varbinds following the order of getChanged(), which the backward removal
                // keeps for every lower index.
                Cell cell = (Cell)changedCells.elementAt(i);
                Object[] values = (Object[]) _data.elementAt(cell._row);
                // The slot just past the header columns holds a per-row array, from which the
                // address shown before the edit is read.
                Object[] changed = (Object[]) values[_tableModel.getHeaders().length];
                String oldIpAddress = (String) changed[_ipaddressPos];

                // SharedUtil receives both PDUs and the old and new address, and builds the
                // entries of the separate IP SET.
                SharedUtil.getSetIpAddressPDU(pdu, _ipAddressPDU, index, newIpAddress, oldIpAddress);
            }
        }

		// Either PDU may end up empty, for example when only IP addresses were edited, and an
		// empty one is not sent.
		if (pdu.getVariables().size() > 0) {
			super.sendPdu(pdu);
		}
		if (_ipAddressPDU.getVariables().size() > 0) {
			getPeer().set(_ipAddressPDU);
		}
	}

    /**
     * Responsible for button actions.
     *
     * @param ch   Selection character.
     * @param e    Component that was selected.
     * @exception  Specialized Exception
     */
    protected void doIt(char ch, ActionEvent e) throws Exception {
        if (ch == 'x') {
            DMDialog dlg = null;
            String interfaceInfo = "";
            int []selectedRows = _table.getSelectedRows();
            // With several rows selected, the dialog gets one index array per row, and the title
            // carries no interface name.
            if (selectedRows.length > 1) {
                int [][]gigEIndex = new int[selectedRows.length][0];
                for (int i = 0; i < selectedRows.length; i++) {
                    gigEIndex[i] = ((SnmpOID) _tableModel.getValueAt(selectedRows[i], 0)).getValue();
                }

                dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);
            }else {
                int []gigEIndex = ((SnmpOID) _tableModel.getValueAt(selectedRows[0], 0)).getValue();

                dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);
                // With a single row, its first index component is turned into an interface name
                // for the title.
                interfaceInfo = Discover.getRoot().ifIndexToName(gigEIndex[0]);
            }

            if (dlg != null) {
                // close any insert dialog left open on the dialog's table
                DMPanel p = dlg.getPanel(0);
                // This cast assumes the dialog's first panel is an EditTable.
                if (p != null) {
                    InsertDialog insertD = ((EditTable) p).getInsertDialog();
                    if (insertD != null) {
                        insertD.dispose();
                    }
                }
                // Registers this table as the dialog's parent table.
                dlg.setParentTable(this);

                dlg.setTitle(Discover.getDeviceName() + " - IPAddress  " + interfaceInfo);
                // Places the dialog on screen relative to the button that fired the event.
                dlg.setLocation(DialogUtil.getPointOnScreen(new Point(0,0), (JComponent) e.getSource(),
                                                            dlg.getSize()));
            }
        }else {
            super.doIt(ch, e);
        }
    }

    /**
     * Build a customized EditTable model.
     */
    protected DmTableModel buildTableModel() {
        return new SnmpEthTableModel();
    }

    /**
     * Table model whose IP address cells are sent as plain SnmpStrings instead of going through
     * the inherited conversion.
     */
    class SnmpEthTableModel extends DmTableModel {
        /**
         * Return the changed cell.  Need to take care of the following physical types:
         *	1) Address
         *
         * When this method is called, the row, col is always in the range.
         *
         * @return the changed SnmpVar object
         */
        protected SnmpVar getChangedCell(int row, int col, MibNode []mibNodes) throws Exception {
            if (col == _ipaddressPos) {
                Object o = getValueAt(row, col);
                if (o instanceof String)
                    return new SnmpString((String) o);
            }

            return super.getChangedCell(row, col, mibNodes);
        }
    }
}
