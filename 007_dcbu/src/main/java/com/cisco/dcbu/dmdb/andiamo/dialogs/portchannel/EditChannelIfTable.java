/*
 * Editor table of port-channel interfaces, walked from a fixed start index and stopped as soon as
 * a returned index is no longer of port-channel type. After the walk, postProcessing sends one GET
 * for five interface columns of every row and writes the answers into those cells, flagging
 * instances the device lacks. build hides the interface type column and renders the index column
 * as port numbers. The admin mode column gets a fixed combo editor whose choices depend on system
 * version and NPV mode, and on Oregon systems the admin speed choices lose the 8G and auto-max
 * speeds.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EditChannelIfTable
    extends EditTable {
  // Table specific information
  public static int[] _IfIndex;
  /**
   * ADMINMODEPOS and ALIAS are column positions that the constructor resets by system version.
   */
  int ADMINMODEPOS = 3;
  int ALIAS = 4;
  final static int SPEED = 6;
  final static int ADMIN = 7;
  final static int OPER = 8;
  final static int LASTCHANGE = 10;
  final static int IFTYPE = 11;
  int[] _ifColumns = { ALIAS, SPEED, ADMIN, OPER, LASTCHANGE };

  final static int SPEED_AUTOMAX2G = 5;
  final static int SPEED_8G = 6;
  final static int SPEED_AUTOMAX4G = 7;
  
  static final int[] _fcIfAdminSpeedOid;

  static {
	  // One below 0x4000000, the base the auto-create table adds channel numbers to, so the walk
	  // begins at the first port-channel index.
	  _IfIndex = new int[] { 0x3FFFFFF };
	  _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();	  
  }

  public EditChannelIfTable(String[] vars) {
    super(vars);
    // With interim version "1.0", admin mode is column 1 and alias column 4; otherwise 3 and 2.
    ADMINMODEPOS = Discover.getSysVersionInterim().equals("1.0") ? 1 : 3;
    ALIAS = Discover.getSysVersionInterim().compareTo("1.0") == 0 ? 4 : 2;
    // _ifColumns was filled using the initializer value of ALIAS, so its first entry must be
    // refreshed here.
    _ifColumns[0] = ALIAS;
  }

  /**
   * Overwrite the functionality of getIndex().
   */
  protected int[] getIndex() {
    return _IfIndex;
  }

  protected void build() {
    super.build();
    // The interface type column is not displayed, so remove it here
    _table.removeColumn(_table.getColumnModel().getColumn(IFTYPE));
    // Set up a renderer to show the port number column properly
    _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
  }

  protected MibEnum[] getApplicableEnums(MibNode mibNode) {
      MibEnum[] enums = super.getApplicableEnums(mibNode);

      final boolean isOregon = DmId.isOregon(Discover.getSysObjectID());
    
      // For Oregon, remove the 8G and autoMax speed enums when the MibNode
      // is the fcIfAdminSpeedOid
      if (isOregon && 
          (MibNode.equals(_fcIfAdminSpeedOid, mibNode.getOid()) == 0)) {
        final ArrayList<MibEnum> al = new ArrayList<MibEnum>();

        // Only add the enums, that are not the 8G or auto Max Speeds
        for (int i = 0; i < enums.length; i++) {
          int speed = enums[i].getValue();
          // For example, values 1 through 7 come out as 1 through 4, with 5, 6 and 7 dropped.
          if (speed != SPEED_8G &&
              speed != SPEED_AUTOMAX4G &&
              speed != SPEED_AUTOMAX2G) {
            al.add(enums[i]);
          }
        }

        enums = al.toArray(new MibEnum[0]);
      }

      return enums;
  }
  
  protected void addEnumCellEditorEMTable(MibNode[] mibNodes) {
    super.addEnumCellEditorEMTable(_mibNodes);

    // Basic
    final MibEnum[] portChannelAdminMode = {
        new MibEnum("auto", 1),
        new MibEnum("E", 4) };

    // T port
    final MibEnum[] portChannelAdminMode_TF = {
        new MibEnum("auto", 1),
        new MibEnum("E", 4),
        new MibEnum("F", 2) };

    // T NP port
    final MibEnum[] portChannelAdminMode_TNP = {
        new MibEnum("auto", 1),
        new MibEnum("NP", 16) };

    // Actual enums to enable
    final MibEnum[] portChannelAdminModeEnums;

    // From 4.1(2) on, NPV mode offers auto/NP and otherwise auto/E/F; older systems get auto/E
    // only.
    if (Discover.isSysVersionGreaterThanEqual("4.1(2)")) {
      portChannelAdminModeEnums = (DmSystem.getIsNPVMode() ?
          portChannelAdminMode_TNP :
          portChannelAdminMode_TF);

    } else {
      portChannelAdminModeEnums = portChannelAdminMode;
    }

    final JComboBox combo =
        new JComboBox(new DefaultComboBoxModel(portChannelAdminModeEnums));
    combo.setEditable(false);

    _table.getColumnModel().getColumn(ADMINMODEPOS)
        .setCellEditor(new DefaultCellEditor(combo));
  }

  protected void postProcessing() throws SnmpException {
    // Get the state of all interfaces (SNMP GET request)
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    for (int i = 0; i < _data.size(); i++) {
      final int[] ifIndex = new int[] { _tableModel.getIndex(i)[0] };
      for (int j = 0; j < 5; j++) {
        // Five varbinds per row, in _ifColumns order; the reply is read back by that same
        // position.
        pdu.addNull(new SnmpOID(_mibNodes[_ifColumns[j]].getOid(), ifIndex));
      }
    }

    SnmpPDU resp = getPeer().send(pdu);

    // Put state in table
    for (int i = 0, varNo = 0; i < _data.size(); i++, varNo += 5) {
      final Object[] row = (Object[]) (Object[]) _data.elementAt(i);
      for (int j = 0; j < 5; j++) {
        final SnmpVarBind vb = resp.getVariables().get(varNo + j);
        // _vars is indexed one lower than the table column, since column 0 holds the index.
        row[_ifColumns[j]] = _tableModel.toCell(_mibNodes[_ifColumns[j]],
                                                vb.getVar(), _vars[_ifColumns[j] - 1], 0);
        // A NULL-typed var means the device has no such instance, and the cell is marked so.
        _tableModel.setNoSuchInstance(i, _ifColumns[j], vb.getVar().getType() == SnmpVar.NULL);
      }
    }
  }

  protected boolean isEnd(int[] req, SnmpVarBind vb) {
    // Error 21 ends the walk at once.
    if (vb.getError() == 21) {
      return true;
    }

    final int[] oid = vb.getOid().getValue();
    // Stop once the interface is no longer a port-channel
    return IfIndexUtil.getType(oid[oid.length - 1]) != IfIndexUtil.PCHANNEL_TYPE;
  }
}
