/*
 * Runs the master-switch step of a Port Security wizard. It lists the capable switches of the
 * wizard's VSAN context and fetches each switch's feature, CFS, lock and merge state in a
 * background thread. On Next it drives a chain of server-side operations through the
 * PortSecurityRif proxy. userAction validates the fabric and picks a starting runState; a 3000 ms
 * Swing Timer then calls actionPerformed, which polls the id-10 instance via timerAction or the
 * id-11 instance via timerActionAutoLearn and advances runState. The two instance ids are shared
 * by every proxy call, created lazily and released by clearServerSideObjects or dispose, while the
 * "AUTO_LEARNT" model value records what auto-learn state was last applied.
 */
package com.cisco.dcbu.sm.client.cfs.ps;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.CfsMasterSwitchPanel;
import com.cisco.dcbu.sm.client.cfs.CfsSwitchPeer;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class PSMasterSwitchPanel extends CfsMasterSwitchPanel implements ActionListener {
	static final String DEFAULT_DESC = "Please select a Master Switch."
			+ "  All Port Security configurations will be applied to this switch and propagated to rest of the switches using CFS."
			+ "  In addition, Port Security and CFS will be enabled on all capable fabric switches.";
	static final String MERGE_FAIL_DESC = "NOTE: Due to Merge Failure the Master Switch configuration will be propagated to all switches.";
	/**
	 * Step counter shared by userAction, the timer handlers and dispose. 0 is idle, 1 to 5 are the
	 * cases of timerAction, and AUTO_LEARN_STATE (6) means the auto-learn instance is being
	 * polled.
	 */
	int runState;

	private JCheckBox autoLearn;

	/**
	 * -1 means no server-side instance exists yet. constructServerSideObject allocates one, and
	 * cleanup sets the field back to -1.
	 */
	private int reportIdPS = -1;
	private int reportIdAutoLearn = -1;

	static final int AUTO_LEARN_STATE = 6;

	public PSMasterSwitchPanel(JWizard wizard) throws SnmpException {
		super(wizard, PSMasterSwitchPanel.DEFAULT_DESC, 2);
	}

	protected void buildSwitchPanel(JPanel pnl) throws SnmpException {
		super.buildSwitchPanel(pnl);

		// Adding auto-learn checkbox
		this.autoLearn = new JCheckBox(
				"Automatically learn all logged in ports in VSAN.  (Will overwrite existing port configuration!)", true);
		// Starts checked. isAutoLearnRunNeeded compares this box with the stored "AUTO_LEARNT"
		// value to decide whether auto-learn must run.
		pnl.add(this.autoLearn, BorderLayout.SOUTH);
	}

	/**
	 * Build a list of SnmpPeers to include in the master switch panel.
	 */
	protected SnmpPeer[] build20SwitchList() {
		// Only switches of a Vsan context are considered, so any other context yields an empty
		// array rather than null.
		ArrayList peersLst = new ArrayList();

		Object ctxt = ((PortSecurityWizard) this.getWizard()).getContext();
		Switch[] swLst = null;

		if (ctxt != null && ctxt instanceof Vsan) {
			swLst = ((Vsan) ctxt).getSwitches();
			if (swLst != null) {
				for (int i = 0; i < swLst.length; i++) {
					// A switch is kept only if it is non-null, MDS, has NPV off, is manageable,
					// has a peer and reports a version above "2.0(0)"; failing any test silently
					// drops it.
					if (swLst[i] != null && swLst[i].isMDS()
							&& !swLst[i].isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag())
							&& swLst[i].isManageable() && swLst[i].getPeer()!=null && swLst[i].isVersionGreaterThan("2.0(0)")) {
						peersLst.add(swLst[i].getPeer());
					}
				}
			}
		}

		return (SnmpPeer[]) peersLst.toArray(new SnmpPeer[peersLst.size()]);
	}

	protected Object getSelectedListObject() {
		// Requires a selected entry and returns its SNMP peer rather than the list wrapper.
		return ((CfsSwitchPeer) _switchLst.getSelectedValue())._peer;
	}

	/**
	 * Overriden user action code. The different phases handled in this method are:
	 * - Check is the selected switch is locked 
	 * - Check if global CFS enabled on all the switches.
	 * - Check if CFS and Port Security enabled in this switch. 
	 * - Check if merge failure happened on any switch. If yes, issue an commit. 
	 * - Start AutoLearn process (based on selected options)
	 */
	protected boolean userAction() throws SnmpException {
		// Reached again after the timer handlers finish. Resetting to 0 lets a later Next start
		// the checks afresh while this call lets the wizard move on.
		if (this.runState >= PSMasterSwitchPanel.AUTO_LEARN_STATE) {
			// If control comes here from timer event handler, allow control to flow to next panel.
			this.runState = 0; 
			// return true here means that everything completed well. Proceed to next panel
			return true;
		}

		// Check if the switch is locked?
		CfsSwitchPeer pr = (CfsSwitchPeer) _switchLst.getSelectedValue();
		// The selection counts as locked only when this user holds the lock. Otherwise the first
		// locked peer anywhere in the list aborts the step.
		boolean locked = pr.isLocked() && pr.isLockedByMe();
		if (!locked) {
			Switch sww = null;
			CfsSwitchPeer prLoc = getLockedPeerInList();
			if (prLoc != null) {
				try {
					// If the lock address cannot be resolved, the error message simply omits the
					// switch name.
					sww = ClientController.getInstance().findFabricSwitchByIpAddress(InetAddress.getByAddress(prLoc._lockedOn));
				}
				catch (UnknownHostException exU) {
				}
				throw new SnmpException("The Fabric is currently locked by user "
						+ prLoc._lockedBy + " with pending changes" + ((sww != null) ? " at switch " + sww
								: "") + ".");
			}
		}

		// Check if global CFS enabled on all the switches?
		StringBuffer globalCfsPr = new StringBuffer();
		DefaultListModel defModel = (DefaultListModel) _switchLst.getModel();
		// Collects every switch without global CFS into one comma-separated message, so the user
		// sees all offenders at once instead of one per attempt.
		for (int i = 0; i < defModel.size(); i++) {
			pr = (CfsSwitchPeer) defModel.getElementAt(i);
			if (!pr._globalCfsState) {
				if (globalCfsPr.length() > 0) {
					globalCfsPr.append(", ");
				}
				globalCfsPr.append(pr._peer);
			}
		}
		if (globalCfsPr.length() > 0) {
			throw new SnmpException(
					"Please enable global CFS for following switches and then rerun the wizard\n"
							+ globalCfsPr.toString());
		}
		this.runState = 0;

		// Now it is the time to proceed with actions. Set the proxy method for Port Security
		try {
			PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();

			boolean enableFeature = false;
			boolean enableCfs = false;
			boolean clearMerge = false;

			// Each flag turns true if at least one listed switch needs that step; the extra test
			// only skips rewriting a flag that is already set.
			for (int i = 0; i < defModel.size(); i++) {
				pr = (CfsSwitchPeer) defModel.getElementAt(i);
				if (!pr._featureState && !enableFeature) {
					enableFeature = true;
				}
				if (!pr._cfs && !enableCfs) {
					enableCfs = true;
				}
				if (pr._isMergeFailed && !clearMerge) {
					clearMerge = true;
				}
			}

			// Must run before resetStopAction so that both ids are real instances and not -1.
			this.constructServerSideObject();

			// Reset the StopAction value.
			psProxy.resetStopAction(10, this.reportIdPS);
			psProxy.resetStopAction(11, this.reportIdAutoLearn);

			((PortSecurityWizard) this.getWizard()).setStatusTimer(new Timer(3000, this));

			// Starts at the earliest step needed and runs one tick at once. For example, if all
			// features are on but one switch lacks CFS, runState 2 enables CFS, then 3 validates
			// the merge, 4 commits and 5 finishes.
			if (enableFeature) {
				this.runState = 1;
				this.timerAction();
			}
			else if (enableCfs) {
				this.runState = 2;
				this.timerAction();
			}
			else if (clearMerge) {
				this.runState = 4;
				this.timerAction();
			} else if (isAutoLearnRunNeeded()) {
				setDataValid(false); 
				this.runState = PSMasterSwitchPanel.AUTO_LEARN_STATE;
				this.startAutoLearnProcess();
			} else {
				// Nothing to do, so the wizard may advance immediately.
				return true;
			}
			((PortSecurityWizard) this.getWizard()).setCursor(true);
			// Next stays disabled while the timer drives the steps. The handlers re-enable it when
			// they finish or fail.
			this.getWizard().getNavigator().getNextBtn().setEnabled(false);
		}
		catch (Exception ex) {
			// Any failure, remote or local, reaches the wizard as an SnmpException that carries
			// only the original message.
			throw new SnmpException(ex.getMessage());
		}
		// return false here to indicate that the control still in the current panel.
		// Even though the control will proceed to next panel from timer event handler.
		return false;
	}

	private boolean isAutoLearnRunNeeded() {
		Boolean autoLearnState = (Boolean) this.getModelValue("AUTO_LEARNT");
		// Example: after populateSwitchList stores false, a checked box gives true (run needed)
		// and an unchecked box gives false. A missing value always means a run is needed.
		return (autoLearnState == null || autoLearnState.booleanValue() != this.autoLearn.isSelected());
	}

	private String[] getSwitchList() {
		DefaultListModel model = (DefaultListModel) this._switchLst.getModel();
		String sws[] = null;

		// An empty list yields null, not an empty array.
		if (model.getSize() > 0) {
			sws = new String[model.getSize()];
			for (int i = 0; i < model.getSize(); i++) {
				CfsSwitchPeer pr = (CfsSwitchPeer) model.get(i);
				sws[i] = pr._peer.getAddress().getHostAddress();
			}
		}
		return sws;
	}

	private String[] getFeatureSwitchList() {
		DefaultListModel model = (DefaultListModel) this._switchLst.getModel();
		ArrayList sws = new ArrayList();

		CfsSwitchPeer pr;
		for (int i = 0; i < model.getSize(); i++) {
			pr = (CfsSwitchPeer) model.get(i);
			// Lists addresses of switches whose Port Security feature is off, or null if there are
			// none.
			if (!pr._featureState) {
				sws.add(pr._peer.getAddress().getHostAddress());
			}
		}
		return (sws.size() > 0) ? (String[]) sws.toArray(new String[sws.size()]) : null;
	}

	private String[] getCFSSwitchList(boolean cfsEnabled) {
		DefaultListModel model = (DefaultListModel) this._switchLst.getModel();
		ArrayList sws = new ArrayList();

		CfsSwitchPeer pr;
		for (int i = 0; i < model.getSize(); i++) {
			pr = (CfsSwitchPeer) model.get(i);
			// The argument picks the group: false returns switches without CFS, and true returns
			// those with CFS. Both return null when the group is empty.
			if ((!cfsEnabled && !pr._cfs) || (cfsEnabled && pr._cfs)) {
				sws.add(pr._peer.getAddress().getHostAddress());
			}
		}
		return (sws.size() > 0) ? (String[]) sws.toArray(new String[sws.size()]) : null;
	}

	/**
	 * Get the switch on which the fabric is locked (if available) 
	 * @return the first locked peer in the list, or null if none is locked
	 */
	private CfsSwitchPeer getLockedPeerInList() {
		DefaultListModel model = (DefaultListModel) this._switchLst.getModel();

		CfsSwitchPeer pr;
		for (int i = 0; i < model.getSize(); i++) {
			pr = (CfsSwitchPeer) model.get(i);
			if (pr.isLocked()) {
				return pr;
			}
		}
		return null;
	}

	public void setVisible(boolean b) {
		// The merge-failure note is appended only when the panel is being shown and at least one
		// listed switch reports a failed merge.
		if (b && this._switchLst.getModel() instanceof DefaultListModel) {
			DefaultListModel model = (DefaultListModel) this._switchLst.getModel();

			boolean mergeFailed = false;
			for (int i = 0; i < model.getSize(); i++) {
				CfsSwitchPeer pr = (CfsSwitchPeer) model.get(i);
				if (pr._isMergeFailed) {
					mergeFailed = true;
					break;
				}
			}
			this.setDescription(PSMasterSwitchPanel.DEFAULT_DESC
					+ ((mergeFailed) ? "\n" + PSMasterSwitchPanel.MERGE_FAIL_DESC : ""));
		}
		super.setVisible(b);
	}

	private void constructServerSideObject() throws Exception {
		PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();
		// Each id is allocated once and reused across repeated userAction calls until
		// clearServerSideObjects or dispose resets it to -1.
		if (this.reportIdAutoLearn == -1) {
			this.reportIdAutoLearn = psProxy.getNewInstance(11);
		}

		if (this.reportIdPS == -1) {
			this.reportIdPS = psProxy.getNewInstance(10);
		}
	}

	/**
	 * Fetches the Port Security feature and CFS state of the switches in a
	 * background thread and fills the master switch list with them.
	 */
	protected void populateSwitchList() {
		// Next stays disabled until the background thread's finally block enables it again, so the
		// user cannot act on a half-filled list.
		getWizard().getNavigator().getNextBtn().setEnabled(false);
		this.getWizard().setStatus("Discovering Switch Feature, CFS status. Please wait...");

		Thread thd = new Thread(new Runnable() {
			// Filled off the event thread and installed only through invokeLater, so the visible
			// list never sees partial content.
			DefaultListModel listMdl = new DefaultListModel();

			int principalIndex = -1;

			public void run() {
				this.listMdl.clear();

				Object ctxt = ((PortSecurityWizard) PSMasterSwitchPanel.this.getWizard()).getContext();
				// Without a Vsan context, VSAN 1 is used only to find the principal switch to
				// preselect.
				int vsanIndex = (ctxt != null && ctxt instanceof Vsan) ? (int) ((Vsan) ctxt).getId() : 1;

				Vsan vv = ClientController.getInstance().getFabric().findVsanById(vsanIndex);
				SnmpPeer principalVsan1Peer = null;
				if (vv != null && vv.getPrincipalSwitch() != null) {
					principalVsan1Peer = vv.getPrincipalSwitch().getPeer();
				}
				ArrayList<String> swList = new ArrayList<String>();
				for (int p = 0; p < PSMasterSwitchPanel.this._peers.length; p++) {
					swList.add(PSMasterSwitchPanel.this._peers[p].getAddress().getHostAddress());
				}

				SnmpUserOpt userOpt;
				ArrayList info;
				try {
					// Cleared on each refresh so that isAutoLearnRunNeeded then depends on the
					// checkbox alone.
					PSMasterSwitchPanel.this.setModelValue("AUTO_LEARNT", false);

					userOpt = ClientController.getInstance().getFabric().getSnmpUserOpt();
					PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();

					ctxt = ((PortSecurityWizard) PSMasterSwitchPanel.this.getWizard()).getContext();
					// -1 means no VSAN. The selector array passed below then starts with 1 instead
					// of 2.
					int vsanId = (ctxt != null && ctxt instanceof Vsan) ? (int) ((Vsan) ctxt).getId() : -1;

					PSMasterSwitchPanel.this.constructServerSideObject();
					info = psProxy.getSwitchInformationPS(swList.toArray(new String[]{}),
							0, new int[] { (vsanId != -1) ? 2 : 1, vsanId }, userOpt,
							PSMasterSwitchPanel.this.reportIdPS);

					Iterator itr = info.iterator();
					ArrayList cfsPrLst = new ArrayList();
					while (itr.hasNext()) {
						// Each entry is read by position: 0 is the address, 1 and 6 are int arrays
						// where 2 counts as enabled, 2 is the lock owner, 4 the lock address
						// bytes, 5 the merge-failed flag and 7 the global CFS flag. Index 3 is not
						// read.
						Object[] obj = (Object[]) itr.next();
						CfsSwitchPeer swPr = new CfsSwitchPeer();
						try {
							InetAddress inetAdd = InetAddress.getByName((String) obj[0]);
							swPr._sw = ClientController.getInstance().findFabricSwitchByIpAddress(inetAdd);
							// An address that cannot be resolved leaves _sw and _peer null, but
							// the entry is still added to the list.
							swPr._peer = (swPr._sw != null) ? swPr._sw.getSnmpPeer() : null;
						}
						catch (UnknownHostException ex) {
						}
						swPr._featureState = ((int[]) obj[1])[0] == 2;
						swPr._featureName = "Port Security";
						swPr._lockedBy = (String) obj[2];
						swPr._lockedOn = (byte[]) obj[4];
						// A null in a Boolean slot throws on unboxing and is handled by the
						// generic catch below, which shows "Failed".
						swPr._isMergeFailed = (Boolean) obj[5];
						swPr._cfs = ((int[]) obj[6])[0] == 2;
						swPr._globalCfsState = (Boolean) obj[7];

						cfsPrLst.add(swPr);
					}
					// Sorted by CfsSwitchPeer's natural order before indexing, so principalIndex
					// matches the position in the model. If several entries match, the last one
					// wins.
					Collections.sort(cfsPrLst);
					for (int i = 0; i < cfsPrLst.size(); i++) {
						CfsSwitchPeer prr = (CfsSwitchPeer) cfsPrLst.get(i);
						if (prr._peer != null && prr._peer.equals(principalVsan1Peer)) {
							this.principalIndex = i;
						}
						this.listMdl.addElement(prr);
					}
				}
				catch (RemoteException re) {
					// On either error the method returns before the model is installed, so the
					// list keeps its previous content.
					Util.errorMessage(PSMasterSwitchPanel.this.getWizard(), re.getMessage());
					((PortSecurityWizard) PSMasterSwitchPanel.this.getWizard()).setCursor(false);
					PSMasterSwitchPanel.this.getWizard().setStatus(re.getMessage());
					return;
				}
				catch (Exception e) {
					e.printStackTrace();
					((PortSecurityWizard) PSMasterSwitchPanel.this.getWizard()).setCursor(false);
					PSMasterSwitchPanel.this.getWizard().setStatus("Failed");
					return;
				}
				finally {
					PSMasterSwitchPanel.this.getWizard().getNavigator().getNextBtn().setEnabled(true);
					PSMasterSwitchPanel.this.getWizard().setStatus("");
				}

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Preselects the principal switch of the VSAN when it was found, otherwise
						// the first entry.
						PSMasterSwitchPanel.this._switchLst.setModel(listMdl);
						if (listMdl.getSize() > 0) {
							PSMasterSwitchPanel.this._switchLst
									.setSelectedIndex((principalIndex != -1) ? principalIndex
											: 0);
						}
					}
				});
			}
		});
		thd.start();
	}

	private void getAutoLearnState() throws Exception {
		// Unchecks the box and then records the server's answer for the master peer stored under
		// "CFS_MASTER_SWITCH". That peer must already be set in the model.
		this.autoLearn.setSelected(false);

		SnmpPeer masterPeer = (SnmpPeer) this.getModelValue("CFS_MASTER_SWITCH");

		PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();
		SnmpUserOpt userOpt = ClientController.getInstance().getFabric().getSnmpUserOpt();

		Object ctxt = ((PortSecurityWizard) this.getWizard()).getContext();
		int vsanId = (ctxt != null && ctxt instanceof Vsan) ? (int) ((Vsan) ctxt).getId() : -1;

		boolean autoLearnState = Boolean.valueOf(psProxy.isAutoLearnEnabled(masterPeer.getAddress().getHostAddress(),
				userOpt, vsanId, this.reportIdAutoLearn));

		this.setModelValue("AUTO_LEARNT", autoLearnState);
	}

	private void updateListModel(int value) {
		DefaultListModel model = (DefaultListModel) this._switchLst.getModel();

		CfsSwitchPeer pr;
		for (int i = 0; i < model.getSize(); i++) {
			pr = (CfsSwitchPeer) model.get(i);
			// 1 marks every peer's feature on, 2 marks CFS on and 3 clears merge failures; any
			// other value changes nothing. This keeps later list queries in step with completed
			// steps.
			if (value == 1) {
				pr._featureState = true;
			}
			else if (value == 2) {
				pr._cfs = true;
			}
			else if (value == 3) {
				pr._isMergeFailed = false;
			}
		}
	}

	public void dispose() {
		try {
			PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();
			// Stops whichever operation may still be running: auto-learn in state 6, otherwise the
			// id-10 operation if one was allocated.
			if (this.runState == AUTO_LEARN_STATE) {
				psProxy.stopAction(11, this.reportIdAutoLearn);
			}
			else if (this.reportIdPS != -1) {
				psProxy.stopAction(10, this.reportIdPS);
			}
			((PortSecurityWizard) this.getWizard()).stopTimer();
			// Both instances are released and reset even when a stop call worked. Exceptions are
			// swallowed so that super.dispose always runs.
			psProxy.cleanUp(this.reportIdAutoLearn);
			this.reportIdAutoLearn = -1;
			psProxy.cleanUp(this.reportIdPS);
			this.reportIdPS = -1;
		}
		catch (Exception ex) {
		}
		super.dispose();
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// Reacts only to this wizard's status timer and only while the wizard is not stopped.
			// Any failure is shown both in the status line and in a dialog.
			if (e.getSource() == ((PortSecurityWizard) this.getWizard()).statusTimer
					&& !((PortSecurityWizard) this.getWizard()).isStopped) {
				if (this.runState == PSMasterSwitchPanel.AUTO_LEARN_STATE) {
					this.timerActionAutoLearn();
				}
				else {
					this.timerAction();
				}
			}
		}
		catch (Exception ex) {
			((PortSecurityWizard) this.getWizard()).setCursor(false);
			this.getWizard().setStatus(ex.getMessage());
			Util.errorMessage(this.getWizard(), ex.getMessage());
		}
	}

	private void startAutoLearnProcess() {
		try {
			// Checked again because timerAction case 5 also calls this method.
			if (isAutoLearnRunNeeded()) {
				((PortSecurityWizard) this.getWizard()).stopTimer();

				PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();
				CfsSwitchPeer pr = (CfsSwitchPeer) this._switchLst.getSelectedValue();
				SnmpUserOpt userOpt = ClientController.getInstance().getFabric().getSnmpUserOpt();

				Object ctxt = ((PortSecurityWizard) this.getWizard()).getContext();
				int vsanId = (ctxt != null && ctxt instanceof Vsan) ? (int) ((Vsan) ctxt).getId() : -1;

				psProxy.resetStopAction(11, this.reportIdAutoLearn);
				psProxy.runAutoLearnProcedure(pr._peer.getAddress().getHostAddress(), userOpt, vsanId,
						this.reportIdAutoLearn);

				((PortSecurityWizard) this.getWizard()).startTimer(this);
				// Records the requested state right away. timerActionAutoLearn overwrites it with
				// TRUE on success.
				this.setModelValue("AUTO_LEARNT", this.autoLearn.isSelected());
			}
			else {
				((PortSecurityWizard) this.getWizard()).setCursor(false);
				clearServerSideObjects();
				super.doNext();
			}
		}
		catch (Exception ex) {
			((PortSecurityWizard) this.getWizard()).setCursor(false);
			// On failure both navigation buttons are enabled again so the user can retry or go
			// back.
			this.getWizard().getNavigator().getNextBtn().setEnabled(true);
			this.getWizard().getNavigator().getBackBtn().setEnabled(true);
			Util.errorMessage(this.getWizard(), ex);
			((PortSecurityWizard) this.getWizard()).setCursor(false);
			this.getWizard().setStatus("Failed");
		}
	}

	public void clearServerSideObjects() {
		try {
			PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();
			psProxy.cleanUp(this.reportIdAutoLearn);
			// Resetting to -1 makes the next constructServerSideObject allocate fresh instances.
			this.reportIdAutoLearn = -1;
			psProxy.cleanUp(this.reportIdPS);
			this.reportIdPS = -1;
		}
		catch (Exception ex) {
		}
	}

	private void timerActionAutoLearn() throws Exception {
		// The timer is nulled after an error, so ticks already queued do nothing.
		if (((PortSecurityWizard) this.getWizard()).statusTimer == null) {
			return;
		}

		PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();

		this.getWizard().setStatus(psProxy.getStatus(11, this.reportIdAutoLearn));
		((PortSecurityWizard) this.getWizard()).elapsedSecs += 3000;

		// Stops and drops the timer before throwing the first server-side exception, or a generic
		// "Failed" if none was supplied.
		if (psProxy.isError(11, this.reportIdAutoLearn)) {
			((PortSecurityWizard) this.getWizard()).statusTimer.stop();
			((PortSecurityWizard) this.getWizard()).statusTimer = null;

			Exception[] ex = psProxy.getErrorException(11, this.reportIdAutoLearn);
			if (ex != null && ex.length > 0) {
				throw ex[0];
			}
			throw new Exception("Failed");
		}
		// On success the box is unchecked, auto-learn is recorded as done, navigation is restored,
		// both instances are released and the wizard advances.
		if (psProxy.isAutoLearnProcessSuccess(this.reportIdAutoLearn)) {
			((PortSecurityWizard) this.getWizard()).stopTimer();
			this.autoLearn.setSelected(false);
			this.getWizard().setModelValue("AUTO_LEARNT", Boolean.TRUE);
			this.getWizard().getNavigator().getNextBtn().setEnabled(true);
			this.getWizard().getNavigator().getBackBtn().setEnabled(true);

			((PortSecurityWizard) this.getWizard()).setCursor(false);
			clearServerSideObjects();
			super.doNext();
		}
	}

	private void timerAction() throws Exception {
		if (((PortSecurityWizard) this.getWizard()).statusTimer == null) {
			return;
		}

		PortSecurityRif psProxy = ClientController.getInstance().assertPortSecurity();
		this.getWizard().setStatus(psProxy.getStatus(10, this.reportIdPS));
		((PortSecurityWizard) this.getWizard()).elapsedSecs += 3000;

		if (psProxy.isError(10, this.reportIdPS)) {
			((PortSecurityWizard) this.getWizard()).statusTimer.stop();
			((PortSecurityWizard) this.getWizard()).statusTimer = null;

			Exception[] ex = psProxy.getErrorException(10, this.reportIdPS);
			if (ex != null && ex.length > 0) {
				throw ex[0];
			}
			throw new Exception("Failed");
		}
		// A step advances only after the server reports that the last id-10 action succeeded;
		// otherwise the tick only refreshes the status text.
		if (psProxy.isLastActionSuccess(10, this.reportIdPS)) {
			((PortSecurityWizard) this.getWizard()).stopTimer();

			Object ctxt = ((PortSecurityWizard) this.getWizard()).getContext();
			int vsanId = (ctxt != null && ctxt instanceof Vsan) ? (int) ((Vsan) ctxt).getId() : -1;

			switch (this.runState) {
			case 1:
				this.getWizard().setStatus("Start Enabling Port Security");
				this.showMsgDlg("Start Enabling Port Security");
				this.runState = 2;
				// The address list is built before updateListModel(1) runs, so it still names
				// exactly the switches whose feature was off.
				psProxy.enableFeaturesPS(getFeatureSwitchList(),
						0, ClientController.getInstance().getFabric().getSnmpUserOpt(),
						this.reportIdPS);
				this.getWizard().setStatus("Enabling Port Security");
				((PortSecurityWizard) this.getWizard()).startTimer(this);
				break;
			case 2:
				this.updateListModel(1);
				this.getWizard().setStatus("Enabled Port Security");
				this.runState = 3;
				this.showMsgDlg("Start Enabling CFS");
				// By now every peer is marked feature-on, and false selects the switches that
				// still lack CFS.
				psProxy.enableCFSPS(getCFSSwitchList(false),
						0, ClientController.getInstance().getFabric().getSnmpUserOpt(),
						this.reportIdPS);
				this.getWizard().setStatus("Enabling CFS");
				((PortSecurityWizard) this.getWizard()).startTimer(this);
				break;
			case 3:
				this.updateListModel(2);
				this.getWizard().setStatus("Validate CFS Merge");
				this.runState = 4;
				this.showMsgDlg("Start validating CFS");
				// After updateListModel(2) every peer has _cfs set, so this list covers the whole
				// switch list.
				psProxy.validateMergeCompletion(getCFSSwitchList(true),
						0, new int[] {
								(vsanId != -1) ? 2 : 1,
								vsanId }, ClientController.getInstance().getFabric().getSnmpUserOpt(), this.reportIdPS);
				((PortSecurityWizard) this.getWizard()).startTimer(this);
				break;
			case 4:
				// The commit that clears merge failures is sent only to the selected master
				// switch.
				CfsSwitchPeer pr = (CfsSwitchPeer) this._switchLst.getSelectedValue();
				this.runState = 5;
				this.getWizard().setStatus("Enabled CFS");
				this.showMsgDlg("Issuing commit to clear any merge failures");
				psProxy.clearMergeFailurePS(pr._peer.getAddress().getHostAddress(),
						0, new int[] {
								(vsanId != -1) ? 2 : 1,
								vsanId }, ClientController.getInstance().getFabric().getSnmpUserOpt(), this.reportIdPS);
				((PortSecurityWizard) this.getWizard()).startTimer(this);
				this.getWizard().setStatus("Clearing any Merge Failures");
				break;
			case 5:
				try {
					// Swing Timer events run on the event thread, so this pause also blocks the UI
					// for 2 seconds.
					Thread.sleep(2000);
				}
				catch (Exception exx) {
				}

				// Merge flags are cleared locally only after the commit succeeded.
				this.updateListModel(3);

				if (this.isAutoLearnRunNeeded()) {
					this.runState = PSMasterSwitchPanel.AUTO_LEARN_STATE;
					this.showMsgDlg("Start autolearn process");
					this.startAutoLearnProcess();
					this.getWizard().setStatus("Starting Auto Learn process");
				}
				else {
					this.getWizard().getNavigator().getNextBtn().setEnabled(true);
					((PortSecurityWizard) this.getWizard()).setCursor(false);
					clearServerSideObjects();
					super.doNext();
				}
			// Case 5 falls through into the empty default, so nothing further happens after it.
			default:
			}
		}
	}

	private void showMsgDlg(String msg) {
	}
}
