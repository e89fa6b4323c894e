/*
 * Copies the IVR zone database among the IVR-enabled switches of the current fabric. buildUI
 * discovers those switches and fills identical source and destination combos before the base
 * layout runs; construction fails with SnmpException if there are none. In Full mode copyAction
 * copies the full database from the source to a different destination on a CopyThread. In Active
 * mode it sends one SNMP set that makes the destination copy its enforced zone set into its own
 * full database. When the destination is in enhanced mode, a commit poller is attached so the
 * change is committed afterwards.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.CopyFullZoneAction;
import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCommitAction;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/** 
 * Copies IVR zone database to a destination switch.
 */
public class CopyIvrZoneDialog extends CopyDialogBase implements ItemListener {

  /**
   * Both combos list the same SnmpPeer objects; in Active mode the source is kept equal to the
   * destination.
   */
  private JComboBox _sourceSwitchCb;
  private JComboBox _destinationSwitchCb;

  /**
   * @param parent frame
   * @throws SnmpException
   */
  public CopyIvrZoneDialog(JFrame parent) throws SnmpException {
    super(parent, null);
  }

  /**
   * @param parent dialog
   * @throws SnmpException
   */
  public CopyIvrZoneDialog(JDialog parent) throws SnmpException {
    super(parent, null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cisco.dcbu.sm.client.zm.zoneconfig.CopyDialogBase#getNames()
   */
  JLabel[] getNames() {
    return DialogUtil
        .buildLabels(new String[] { "Copy IVR Database:", "Source Switch:", "Destination Switch:" });
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cisco.dcbu.sm.client.zm.zoneconfig.CopyDialogBase#getNameComps
   * ()
   */
  JComponent[] getNameComps() {
    return new JComponent[] { _select, _sourceSwitchCb, _destinationSwitchCb };
  }

  /**
   * Used to build the UI
   * 
   * @throws SnmpException
   */
  void buildUI(JFrame parent, Vsan vsan) throws SnmpException {
    setTitle("Copy Full Zone Database" + ClientController.getInstance().getDialogFabricTitlePostfix());

    // Discovers properties of the fabric's switches and keeps the IVR-enabled peers that both
    // combos will list.
    ArrayList znSw = SmIvrZoneSwitch.discoverSwitchProperties(ClientController.getInstance().getFabric());
    ArrayList ivrEnabledPeers = IvrZoneSwitch.getIvrPeers(znSw, true);
    if (ivrEnabledPeers.size() == 0) {
      // Thrown out of the constructor, so no dialog is created.
      throw new SnmpException("There are no IVR enabled switches in this fabric.");
    }
    VersionPeer[] arrayVerPeer = (VersionPeer[]) ivrEnabledPeers.toArray(new VersionPeer[] {});

    _sourceSwitchCb = new JComboBox(SmZoneUtil.getSnmpPeersFromVersionPeers(arrayVerPeer));
    _destinationSwitchCb = new JComboBox(SmZoneUtil.getSnmpPeersFromVersionPeers(arrayVerPeer));

    // Called last because the base layout reads the combos through getNameComps.
    super.buildUI(parent, vsan);
  }

  /**
   * Sets the destination peer
   * 
   * @param peer
   */
  void setDestinationPeer(SnmpPeer peer) {
    _destinationSwitchCb.setSelectedItem(peer);
  }

  /**
   * Selects the source peer and the copy action (COPY_ACTIVE or COPY_FULL).
   *
   * @param peer
   * @param action
   */
  void updateSourcePeerAndAction(SnmpPeer peer, int action) {
    // The source is set before the action; if Active is chosen, the refresh then overwrites it
    // with the destination.
    _sourceSwitchCb.setSelectedItem(peer);
    super.upDateAction(action);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cisco.dcbu.sm.client.zm.zoneconfig.CopyDialogBase#setDestinationControls
   * ()
   */
  void setDestinationControls() {
    // The source is editable only in Full mode; an Active copy stays on one switch, so the source
    // mirrors the destination.
    _sourceSwitchCb.setEnabled(_select.getButton(1).isSelected());
    if (_select.getButton(0).isSelected()) {
      _sourceSwitchCb.setSelectedItem(_destinationSwitchCb.getSelectedItem());
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cisco.dcbu.sm.client.zm.zoneconfig.CopyDialogBase#copyAction()
   */
  CopyThread copyAction() throws SnmpException {
    // Any answer other than Yes, including closing the prompt, cancels the copy by returning null.
    if (JOptionPane.showOptionDialog(this, "The local full configuration will be overwritten."
        + "\nDo you want to continue?", getTitle(), JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE, null, new String[] { "Yes", "No" }, "No") != JOptionPane.YES_OPTION) {
      return null;
    }
    SnmpPeer destPeer = (SnmpPeer) _destinationSwitchCb.getSelectedItem();
    // Queried before any change so that a pending commit on the destination blocks the copy.
    ZoneMode destMode = getOperationMode(null, destPeer);
    if (destMode.isCommitPending()) {
      Switch sw = null;
      try {
        // Names the switch holding the lock from the address bytes in the mode; a failed lookup is
        // ignored and the message falls back to the destination peer.
        sw = ClientController.getInstance().findFabricSwitchByIpAddress(InetAddress.getByAddress(destMode.getLockingSwitch()));
      }
      catch (Exception ex) { }
      Util.errorMessage(this, "There are pending commits for IVR on switch " + (sw != null ? sw : destPeer) + ".");
      return null;
    }

    PollerManager manager[] = null;
    // Enhanced mode needs an explicit commit: a poller for the destination is created and a commit
    // action is prepared now, and the worker starts the poller after the copy.
    if (destMode.isEnhanced()) {
      Switch destSwitch = SmZoneUtil.getSwitch(destPeer);
      manager = new PollerManager[] { 
          new PollerManager(this, SmZoneUtil.getSwitchPeer(destSwitch)) };
      ZoneCommitAction.createAction(SmZoneUtil.buildVersionnPeer(destSwitch), -1, manager[0], this);
    }
    if (_select.getSelected() == COPY_FULL) {
      // Source and destination are compared by their string form; a full copy onto the same switch
      // is refused.
      if (_sourceSwitchCb.getSelectedItem().toString().equals(
          _destinationSwitchCb.getSelectedItem().toString())) {
        Util
            .errorMessage(this,
                "Cannot copy full zone database on same switch." + "\nPlease choose a different destination switch.");
        return null;
      }
      // use the thread to avoid blocking UI
      CopyThread cpTh = new CopyThread(this,
          new CopyFullZoneAction(null, this, SmZoneUtil
          .buildVersionnPeer(SmZoneUtil.getSwitch((SnmpPeer) _sourceSwitchCb.getSelectedItem())), SmZoneUtil
          .buildVersionnPeer(SmZoneUtil.getSwitch((SnmpPeer) _destinationSwitchCb.getSelectedItem())), -1, -1));
      // The commit is attached only in enhanced mode and runs after CopyFullZoneAction completes
      // in the worker.
      if (destMode.isEnhanced()) {
        cpTh.setCommitAction(manager[0]);
      }
      return cpTh;
    } else {
      // copy the active zone set to the full database on the destination switch
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
      // Active copy writes 1 to instance 0 of civrZoneCopyZoneSetEnforcdToFull on the destination,
      // synchronously on the event thread.
      pdu.addVar(new SnmpOID(MibNode.get("civrZoneCopyZoneSetEnforcdToFull").getOid(), 0),
          new SnmpInt(1));
      ((SnmpPeer) _destinationSwitchCb.getSelectedItem()).set(pdu);
      // Reached only if the set returned; a failure throws SnmpException to actionPerformed
      // instead.
      _status.setText("Success");
      if (destMode.isEnhanced()) {
        // A worker with no copy action only starts the commit poller; without enhanced mode null
        // is returned and no worker runs.
        CopyThread cpTh = new CopyThread(this, null);
        cpTh.setCommitAction(manager[0]);
        return cpTh;
      }
      return null;
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  public void itemStateChanged(ItemEvent e) {
    // When the source changes while Active is selected, the destination follows it, keeping both
    // on the same switch.
    if (e.getStateChange() == ItemEvent.SELECTED && e.getSource() == _sourceSwitchCb) {
      // check to see if in active mode:
      if (_select.getButton(0).isSelected()) {
        _destinationSwitchCb.setSelectedItem(_sourceSwitchCb.getSelectedItem());
      }
    }

  }

}
