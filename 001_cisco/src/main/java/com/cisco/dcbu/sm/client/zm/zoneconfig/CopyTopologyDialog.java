/*
 * Copies the IVR topology database among the IVR-enabled switches of the current fabric.
 * Construction discovers those switches and fills matching source and destination combos, failing
 * with SnmpException when there are none. copyAction asks for confirmation, then rejects a Full
 * copy onto the same switch and a destination with pending commits. It returns a CopyThread
 * running CopyTopologyAction, with a commit poller attached when the destination is in enhanced
 * mode.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCommitAction;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.mds.zm.ZoneUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.CopyTopologyAction;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * JDialog displayed to handle copying the IVR Topology database between
 * IVR enabled switches of the fabric.
 */
public class CopyTopologyDialog extends CopyDialogBase implements ItemListener {

  /**
   * Both combos list the same peers; in Active mode the source mirrors the destination.
   */
  private JComboBox _sourceSwitchCb;
  private JComboBox _destinationSwitchCb;

  /**
   * There must be ivr enabled switches to display!
   * 
   * @param parent
   *          frame
   * @throws SnmpException
   */
  public CopyTopologyDialog(JFrame parent) throws SnmpException {
    super(parent, null);
  }

  /**
   * @param parent
   *          dialog
   * @throws SnmpException
   */
  public CopyTopologyDialog(JDialog parent) throws SnmpException {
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
        .buildLabels(new String[] { "Copy IVR Topology:", "Source Switch:", "Destination Switch:" });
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
   * Builds the dialog GUI
   * 
   * @param parent
   * @param vsan
   * @throws SnmpException
   */
  void buildUI(JFrame parent, Vsan vsan) throws SnmpException {
    setTitle("Copy Full Topology" + ClientController.getInstance().getDialogFabricTitlePostfix());
    ClientController clientController = ClientController.getInstance();
    // Discovers properties of the fabric's switches and keeps the IVR-enabled peers for the
    // combos.
    ArrayList znSw = SmIvrZoneSwitch.discoverSwitchProperties(clientController.getFabric());
    ArrayList ivrEnabledPeers = IvrZoneSwitch.getIvrPeers(znSw, true);

    if (ivrEnabledPeers.size() == 0) {
      // Thrown out of the constructor, so no dialog is created.
      throw new SnmpException("There are no IVR enabled switches in this fabric.");
    }
    VersionPeer[] arrayVerPeer = (VersionPeer[]) ivrEnabledPeers.toArray(new VersionPeer[] {});

    _sourceSwitchCb = new JComboBox(ZoneUtil.getSnmpPeersFromVersionPeers(arrayVerPeer));
    _destinationSwitchCb = new JComboBox(ZoneUtil.getSnmpPeersFromVersionPeers(arrayVerPeer));
    // Called last because the base layout reads the combos through getNameComps.
    super.buildUI(parent, vsan);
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
    // The source is editable only in Full mode; in Active mode it is forced to the destination's
    // selection.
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
    // Any answer other than Yes, including closing the prompt, cancels by returning null.
    if (JOptionPane
        .showOptionDialog(this, "The local full configuration will be overwritten."
            + "\nDo you want to continue?", getTitle(), JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE, null, new String[] { "Yes", "No" }, "No") != JOptionPane.YES_OPTION) {
      return null;
    }
    // The same-switch check compares string forms and runs before any switch is queried.
    if (_select.getSelected() == COPY_FULL) {
      if (_sourceSwitchCb.getSelectedItem().toString().equals(
          _destinationSwitchCb.getSelectedItem().toString())) {
        Util
            .errorMessage(this,
                "Cannot copy full topology on same switch." + "\nPlease choose a different destination switch.");
        return null;
      }
    }

    SnmpPeer destPeer = (SnmpPeer) _destinationSwitchCb.getSelectedItem();
    // A pending commit on the destination stops the copy before anything is changed.
    ZoneMode destMode = getOperationMode(null, destPeer);
    if (destMode.isCommitPending()) {
      Util.errorMessage(this, "There are pending commits on switch " + destPeer + ".");
      return null;
    }
    // check if enhanced commit

    PollerManager manager[] = null;
    // Enhanced mode: a poller for the destination is created and a commit action is prepared now;
    // the worker starts the poller after the topology copy.
    if (destMode.isEnhanced()) {
      Switch destSwitch = SmZoneUtil.getSwitch(destPeer);
      manager = new PollerManager[] { new PollerManager(this, SmZoneUtil
          .getSwitchPeer(destSwitch)) };
      ZoneCommitAction.createAction(SmZoneUtil.buildVersionnPeer(destSwitch), -1, manager[0], this);
    }
    // Always builds a worker; the second switch argument is the destination in Active mode and the
    // selected source in Full mode.
    CopyThread cpTh = new CopyThread(this, new CopyTopologyAction(null, this,
        _destinationSwitchCb.getSelectedItem(), (_select.getButton(0).isSelected()) ? _destinationSwitchCb
            .getSelectedItem() : _sourceSwitchCb.getSelectedItem()));

    // Without enhanced mode the worker runs only the topology copy.
    if (destMode.isEnhanced()) {
      cpTh.setCommitAction(manager[0]);
    }

    return cpTh;

  }

  /**
   * Sets the destination peer
   * 
   * @param peer
   */
  void setDestinationPeer(SnmpPeer peer) {
    _destinationSwitchCb.setSelectedItem(peer);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  public void itemStateChanged(ItemEvent e) {
    // When the source changes while Active is selected, the destination follows it, keeping both
    // on one switch.
    if (e.getStateChange() == ItemEvent.SELECTED && e.getSource() == _sourceSwitchCb) {
      // check to see if in active mode:
      if (_select.getButton(0).isSelected()) {
        _destinationSwitchCb.setSelectedItem(_sourceSwitchCb.getSelectedItem());
      }
    }

  }

}
