/*
 * Wizard step that names the zoneset and new zone for IVR zoning. populateZoneControls starts a
 * background refreshZoneData run that, in IVR2 mode, first checks for pending CFS commits, then
 * refreshes the shared WizardZoneAction for the chosen switch and fills the name fields while Next
 * and Back are disabled. doNext validates, asks for confirmation when the active and local
 * zonesets differ, stores the names in the wizard model and adds the new zone with the NXPORTS
 * members to a list headed by the chosen zoneset.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.client.zm.common.ZoneSetPanel;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Panel to allow for the creation of a zone in the IVR zoning wizard.
 * 
 */
public class IvrZoneSetPanel extends ZoneSetPanel {
	/**
	 * Read once in the constructor, so a later change to the ZONE_DATA model value is not seen by
	 * this panel.
	 */
	private WizardZoneAction _zoneAction;

	public IvrZoneSetPanel() {
		this(null);
	}

	public IvrZoneSetPanel(JWizard wiz) {
		super(wiz, "", IvrZoneWizardController.IMAGE_ZONE);
		setTitle(((ZoneMemWizard) getWizard()).getStepTitle(5) + " Select Zone ");
		_zoneAction = (WizardZoneAction) getModelValue("ZONE_DATA");
	}

	/**
	 * Starts loading the zone data in the background and sets the panel description.
	 */
	protected void populateZoneControls() throws SnmpException {
		// Kept read-only unless refreshZones finds no zoneset at all and makes it editable.
		_zoneSetField.getField().setEditable(false);

		StringBuffer description = new StringBuffer();
		Switch sw = (Switch) getModelValue("IVR_ZONE_SWITCH");
		// Discovery runs on its own thread so this method returns at once; the fields are filled
		// later by refreshZones.
		new Thread(new refreshZoneData(sw)).start();

		if (_vsan == null) {
			description.append("Please specify the new zone name.\nThe IVR master switch " + sw + " will be used to create zone configuration.");
		}else{
			description.append("Please specify the new zone name.");

		}

		setDescription(description.toString());
	}

	public void doNext() {
		if (!validateZoneFields()) {
			return;
		}

		// Asks when the local zoneset was modified or when only an active one exists; answering
		// anything but Yes keeps the wizard on this step.
		if (_zoneAction.isActiveLocalZonesetModified() || (_zoneAction.getActiveLocalZoneSet() == null && _zoneAction.getActiveZoneSet() != null)) {
			if (JOptionPane.showConfirmDialog(getWizard(), "The Active zoneset and local zoneset on switch " + _zoneAction.getSwitch() + " differ.\nContinue activation?", getWizard().getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
				return;
		}

		String zoneset = (String) getModelValue("ZONESET");
		String zone = (String) getModelValue("ZONE");

		// Mark the data invalid if the zoneset or zone name changed.
		if (zoneset == null || !_zoneSetField.getText().equals(zoneset) || zone == null || !_zoneField.getText().equals(zone)) {
			setDataValid(false);
		}

		// Perform some basic validation.
		if (_zoneSetField.getText().length() == 0) {
			Util.errorMessage(getWizard(), "Please specify valid zoneset name.");
			return;
		} else if (_zoneField.getText().length() == 0) {
			Util.errorMessage(getWizard(), "Please specify valid zone name.");
			return;
		} else {
			setModelValue("ZONESET", _zoneSetField.getText());
			setModelValue("ZONE", _zoneField.getText());
			setModelValue("ZONE_MODE", _readOnlyChkBox.isSelected());
			Array memberPorts = (Array) getModelValue("NXPORTS");
			ArrayList zoneList = new ArrayList();
			ZoneSet zs = _zoneAction.findZoneSet(_zoneSetField.getText());
			if (zs == null) {
				// An unknown zoneset name gets a new ZoneSet with the action's VSAN ID, or -1 when
				// the action has no VSAN.
				zs = new ZoneSet((_zoneAction.getVsan() != null ? (int) _zoneAction.getVsan().getId() : -1), 1, _zoneSetField.getText(), new byte[0], -1l);
			}
			zoneList = _zoneAction.getDetailedZones(zoneList, zs);
			// The zoneset goes at index 0, ahead of its detailed zones, in the list handed to
			// addNewZoneToZoneList.
			zoneList.add(0, zs);
			try {
				_zoneAction.addNewZoneToZoneList(zoneList, _readOnlyChkBox.isSelected(), _zoneField.getText(),memberPorts, null);
			} catch (SnmpException ex) {
				// An SNMP failure shows its message and leaves the wizard on this step without
				// advancing.
				Util.errorMessage(getWizard(), ex.getMessage());
				return;
			}
			// Data is marked invalid on every successful pass, even when the names did not change.
			setDataValid(false);
			super.doNext();
		}
	}

	/**
	 * Loads the zone data of the given switch in the background, checking for pending CFS commits first in IVR2
	 * mode.
	 */
	class refreshZoneData implements Runnable {
		Switch sw;
		ArrayList pendingSwitches;

		refreshZoneData(Switch sw) {
			this.sw = sw;
		}

		public void run() {
			try {
				// Navigation stays disabled until discovery ends; on success it is re-enabled only
				// while the wizard is still visible.
				getWizard().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				getWizard().getNavigator().getNextBtn().setEnabled(false);
				getWizard().getNavigator().getBackBtn().setEnabled(false);

				if (getModelValue("IVR_OPER_MODE") == IvrZoneWizardController.IVR_2_MODE) {
					getWizard().setStatus("Checking CFS State...");
					validateCfsPending();
				}
				getWizard().setStatus("Start Zone Discovery...");
				if (getWizard().isVisible()) {
					refreshZones(sw);
					getWizard().getNavigator().getNextBtn().setEnabled(true);
					getWizard().getNavigator().getBackBtn().setEnabled(true);
				}
				getWizard().setCursor(Cursor.getDefaultCursor());
			} catch (SnmpException ex) {
				// On an SNMP failure the cursor and buttons are restored and the data is marked
				// invalid so the step must be redone.
				getWizard().setCursor(Cursor.getDefaultCursor());
				getWizard().getNavigator().getNextBtn().setEnabled(true);
				getWizard().getNavigator().getBackBtn().setEnabled(true);
				Util.errorMessage(getWizard(), ex);
				setDataValid(false);
			}
		}

		/**
		 * Builds the IVR switch list from IVR2_ZONE_SWITCH_OBJECT_LIST and lets validateCFSPending
		 * fill the CFS, non-CFS and pending lists. If no session lock was taken, the pending
		 * switches are shown through invokeAndWait, which blocks this worker thread until the
		 * dialog closes; discovery then goes on.
		 */
		private void validateCfsPending() throws SnmpException {
			ArrayList sws, cfsSw, nonCfsSw;
			boolean sessionLockAcquired;
			ArrayList swLst = (ArrayList) getModelValue("IVR2_ZONE_SWITCH_OBJECT_LIST");
			sws = SmZoneUtil.buildSwitchLFromVerPeerList(IvrZoneSwitch.getIvrSwitches(swLst, true));
			cfsSw = new ArrayList();
			pendingSwitches = new ArrayList();
			nonCfsSw = new ArrayList();

			try {
				sessionLockAcquired = ((ZoneMemWizard) getWizard()).validateCFSPending(sws, cfsSw, nonCfsSw, pendingSwitches);

				if (!sessionLockAcquired) {
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								Util.errorMessage(getWizard(), "There are pending commits on follwing IVR enabled switches\n" + pendingSwitches);
							}
						});
					} catch (Exception ex) {
					}
				}
			} catch (SnmpException ex) {
				throw ex;
			}

		}

		/**
		 * Binds the zone action to the switch, refreshes it, hides the read-only box and proposes
		 * a new zone name.
		 */
		private void refreshZones(Switch sw) throws SnmpException {
			_zoneAction.setVsanSwitch(sw, null);
			_zoneAction.refresh();
			_readOnlyChkBox.setEnabled(false);
			_readOnlyChkBox.setVisible(false);
			_zoneField.setText(_zoneAction.getNewZoneName());

			_zoneSetField.setFont(ChangedCellRenderer.getNormalFont());

			Object enforcedZoneset = _zoneAction.getActiveZoneSet();

			// An active zoneset fixes the name shown, in italic, or bold italic when the local
			// copy was modified.
			if (enforcedZoneset != null && enforcedZoneset.toString().length() > 0) {
				_zoneSetField.setText(enforcedZoneset.toString());
				_zoneSetField.setFont(_zoneAction.isActiveLocalZonesetModified()
						? DialogSeparator.getItalicBoldFont() : ChangedCellRenderer.getItalicFont());
			} else {
				ArrayList zonesets = _zoneAction.getAvailableZoneSets();
				Object[] zs = zonesets.toArray();
				Arrays.sort(zs);
				_zoneSetBtn.buildMenu(zs);
				// if no zonesets exist, let the user enter one.
				if (zonesets.size() == 0) {
					_zoneSetField.setText("IVR_Zoneset1");
					_zoneSetField.getField().setEditable(true);

				} else {
					_zoneSetField.setText(zs[0].toString());
				}
			}
			// The menu button is hidden whenever an active zoneset object exists, even one whose
			// name is empty.
			_zoneSetBtn.setVisible(enforcedZoneset == null);
		}
	}

}
