/*
 * Adds an alias row and then gives that alias one member, the end port picked by name. The form
 * hides the alias's VSAN and index fields and adds a "Name:" box that lists the VSAN's end ports
 * in sorted order. On insert, the hidden fields are filled from the table model before the
 * inherited row insert runs. A second SNMP set then creates the member row that holds the port's
 * WWN, and the model and the table view are updated. The only peer used is the model's own.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class InsertAlias extends InsertForm {
  /**
   * Created in layoutForm, so it stays null until the form is laid out; insertAction reads its
   * selection.
   */
  private JComboBox _names;

  public InsertAlias(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    super(peers, parent, table, true /*addPeerGui*/);
  }

  protected void build() throws Exception {
    super.build();
    // vsan id and alias index are filled in automatically on insert
    setComponentVisibleAt(0,false);
    setComponentVisibleAt(1,false);
  }

  protected void layoutForm() {
    // The inherited labels and values are copied into arrays that are one slot longer, so
    // buildPanel places the name box as the last row.
    JComponent[] labels = new JComponent[_labels.length + 1];
    System.arraycopy(_labels, 0, labels, 0, _labels.length);
    labels[labels.length - 1] = new JLabel("Name:", SwingConstants.RIGHT);
    JComponent[] values = new JComponent[_values.length + 1];
    System.arraycopy(_values, 0, values, 0, _values.length);

    // Uses the Vsan object held by the model if there is one; otherwise it finds the VSAN in the
    // fabric by the model's VSAN id.
    Vsan vsan = (((AliasTableModel) _table)._vsan != null) ? ((AliasTableModel) _table)._vsan
        : ClientController.getInstance().getFabric().findVsanById(((AliasTableModel) _table)._vsanId);
    ArrayList endPorts = vsan.getEndPorts(null);
    // Sorting uses the ports' natural order, so the box lists them in that order.
    Collections.sort(endPorts);
    _names = new JComboBox((EndPort[]) endPorts.toArray(new EndPort[endPorts.size()]));
    // The box is not editable, because insertAction casts the selection to EndPort, so the
    // selection must be one of the listed ports.
    _names.setEditable(false);
    values[values.length - 1] = _names;
    DialogUtil.buildPanel(_container, labels, values);
  }

  protected JLabel createFormLabel(String mibVar, int index) {
    // The field at position 2 is labelled "Alias:" instead of the label the superclass would
    // build.
    if (index == 2) {
      return new JLabel("Alias:", SwingConstants.RIGHT);
    } else {
      return super.createFormLabel(mibVar, index);
    }
  }

  protected void insertAction() throws Exception {
    AliasTableModel model = (AliasTableModel) _table;
    // Both hidden fields are set before super.insertAction, so the new row gets the model's VSAN
    // id and the next free alias index.
    setComponentText(0 /*aliasVsanIdIndex*/,Integer.toString(model._vsanId));
    int id = model.getNextAvailableAliasIndex();
    setComponentText(1 /*aliasIndexIndex*/,Integer.toString(id));
    super.insertAction();
    // Once the alias row exists, the selected port's WWN is read for the member row.
    Wwn wwn = ((EndPort) _names.getSelectedItem()).getPortWwn();
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    // The index suffix is VSAN id, member kind 2, alias index, next member index; for example,
    // VSAN 10, alias 3 and member 1 give 10.2.3.1.
    int[] index = new int[] { model._vsanId, 2 /*alias*/, id, model.getNextAvailableMemberIndex() };
    // Row status, member ID and format go in one SET PDU, so the member row is created together
    // with its values.
    pdu.addVar(new SnmpOID(MibNode.get("zoneMemberRowStatus").getOid(), index), new SnmpInt(4 /*createAndGo*/));
    pdu.addVar(new SnmpOID(MibNode.get("zoneMemberID").getOid(), index), new SnmpString(wwn.getValue()));
    pdu.addVar(new SnmpOID(MibNode.get("zoneMemberFormat").getOid(), index), new SnmpInt(1));
    model.getPeer().set(pdu);
    // The model records the WWN under the new alias index, and the table is then redrawn so the
    // new entry shows.
    model.addName(wwn, id);
    BrowserFrame.getDataView().displayTable();
  }

  protected void getSelectedPeers() throws Exception {
    AliasTableModel model = (AliasTableModel) _table;
    // Only the table model's peer is selected, whatever peers the dialog was given.
    _selPeerList = new Object[] {model.getPeer()};
  }

  /**
   * Does nothing, so the peers passed in are not added; getSelectedPeers supplies the only peer.
   */
  protected void addPeers(SnmpPeer[] peers) throws Exception {}
}
