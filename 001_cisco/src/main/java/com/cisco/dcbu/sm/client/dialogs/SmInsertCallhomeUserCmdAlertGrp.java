package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.renderers.CallHomeUserCmdAlertGrpIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Insert form for call home user-defined command alert groups.
 */
public class SmInsertCallhomeUserCmdAlertGrp extends InsertForm {
  
  /** ALERTGROUP INDEX */
  static final int ALERTGROUPID = 0;
  
  /** ID INDEX */
  static final int ID = 1;
  
  /** USERDEFINED-CMDINDEX */
  static final int CLI_CMD = 2;
  
  /** ComboBox for alert group list */
  private JComboBox _alertgrpCmbx;
  
  /**
   * Constructs an instance of this insert form.
   * @param peers The list of peers for which this form applies.
   * @param parent The parent dialog containing this form. 
   * @param table The parent table containing this form.
   */
  public SmInsertCallhomeUserCmdAlertGrp(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    super(peers, parent, table);
  }

  /**
   * Creates the JLabel for the specified MIB index.
   * @param mibVar The MIB object identifer just before the index entry, or "" if not available.
   * @param index The index selection. 
   */
  protected JLabel createFormLabel(String mibVar, int index) {
    if (index == ALERTGROUPID)
      return new JLabel("Alert Group Type:");
    if (index == ID)
      return new JLabel("Id:");
    return super.createFormLabel(mibVar, index);
  }
  
 
  /**
   * Builds the GUI appropriate for the specified MIB index.
   * @param mibVar The MIB object identifier of the index.
   * @param mibNode The MIB node of the index.
   * @param index The index selection.
   */
  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {

    if (index==ALERTGROUPID) {
      _alertgrpCmbx = new JComboBox();
      // Sets a 160-pixel minimum width and keeps the preferred height.
      Dimension dm = _alertgrpCmbx.getPreferredSize();
      dm.setSize(160, dm.height);
      _alertgrpCmbx.setMinimumSize(dm);
      _alertgrpCmbx.setEditable(false);
      String[] alertGroups = CallHomeUserCmdAlertGrpIndexRenderer.Callhome_AlertGroup;
      // Null entries are skipped, so combo positions can differ from array positions.
      // getComponentValue maps combo positions.
      for (int i=0; i<alertGroups.length; i++) {
        if (alertGroups[i] != null)
          _alertgrpCmbx.addItem(alertGroups[i]);
      }
      return _alertgrpCmbx;
    }
    return super.buildComponent(mibVar, mibNode, index);
  }
  
  /**
   * Returns the SnmpVar based on specified index GUI component.
   * @param index The index GUI component.
   * @return The SnmpVar of corresponding to the mibVar and type of index GUI.
   */
  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
    if (index==ALERTGROUPID) {
      // selections 0..5 are sent as index+1,
      // for index >= 6, return index+3.
      int selItem = ((JComboBox)_values[index]).getSelectedIndex();
      if (selItem <= 5)
        return new SnmpInt(selItem+1);
      else
        return new SnmpInt(selItem+3);
    }
    
    return super.getComponentValue(index);
  }

  /**
   * Determines whether the peer list is shown or not.
   * @param cfsfeature The cfs feature for which this form applies.
   * @return true indicates shows the peer list.
   */
  protected boolean toShowSwitchList(String cfsfeature) {
    // The peer list is hidden when the CFS master is at 3.0(0) or later. Without a master it is
    // always shown.
    SnmpPeer cfsMasterPeer = SmCfsUtil.getInstance().getMaster(cfsfeature);
    if (cfsMasterPeer != null) {
      Switch cfsMasterSw = ClientController.getInstance().findFabricSwitchByIpAddress(cfsMasterPeer.getAddress());
      if (cfsMasterSw.isVersionGreaterThanEqual("3.0(0)"))
        return false;
    }
    
    return true;
  }

  /**
   * Processes insertion for a CFS MPL.
   */
  protected void processInsertCfs() {
    // With a master older than 3.0(0), nothing is inserted through CFS and the method returns
    // silently. Without a master, the base insert runs.
    SnmpPeer cfsMasterPeer = SmCfsUtil.getInstance().getMaster(_table.getCfsFeatureName());
    if (cfsMasterPeer != null) {
      Switch cfsMasterSw = ClientController.getInstance().findFabricSwitchByIpAddress(cfsMasterPeer.getAddress());
      if (!cfsMasterSw.isVersionGreaterThanEqual("3.0(0)")) {
        return;
      }
    }
    
    super.processInsertCfs();
  }
}
