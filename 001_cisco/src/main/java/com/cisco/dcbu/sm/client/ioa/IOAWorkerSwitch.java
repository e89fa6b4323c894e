/*
 * Removes one cluster member (a Switch) on a background thread and reports the outcome through the
 * shared IOACache it returns. doInBackground takes the IOARif from the cache and calls
 * deleteClusterNode with the cache context. On failure or success it stores an OperationStatus on
 * the cache instead of throwing. Progress and status text go out through updateStatus, and process
 * writes each batch of published messages to the parent dialog's progress label on the event
 * thread. actionPerformed lets a listener source cancel the task, and the dialog helpers open
 * their prompts over that same progress dialog.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.jidesoft.utils.SwingWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class IOAWorkerSwitch extends SwingWorker<IOACache, String>
	implements ActionListener {

	private IOADialog parent;
	private IOACache cache;
	/**
	 * Running percentage fed to setProgress; each updateStatus adds 33 and the value is capped at
	 * 100.
	 */
	private int currentProgress;
	private Switch member;
	/**
	 * Set true by every constructor, so the removal branch runs whenever the server handle exists
	 * and the task was not cancelled.
	 */
	private boolean isRemove;
	public static Logger _Logger = Logger.getLogger("IOA");

	public IOAWorkerSwitch() { 
		isRemove = true;
	}

	/**
	 * With no member given, a run ends in the Unknown cluster member failure.
	 */
	public IOAWorkerSwitch(IOADialog parent, IOACache cache) {
		isRemove = true;
		this.parent = parent;
		this.cache = cache;
		currentProgress = 0;
	}

	public IOAWorkerSwitch(IOADialog parent, IOACache cache, Switch member) {
		isRemove = true;
		this.parent = parent;
		this.cache = cache;
		currentProgress = 0;
		this.member = member;
		isRemove = true;
	}

	// Main task. Executed in background thread.
	@Override
	protected IOACache doInBackground() throws Exception {
		try {
			IOARif ioa = cache.getIoa();
			if (ioa == null) {
				// Starts at 90 so the following updateStatus pushes it past 100 and the cap yields
				// 100 (90 + 33 = 123 -> 100).
				currentProgress = 90;
				updateStatus("Unable to reach DCNM-SAN Server");
				OperationStatus errorStatus = new OperationStatus();
				errorStatus.setStatus(OperationStatusEnum.Failure);
				errorStatus.setDescription("An error occurred: Unable to reach DCNM-SAN Server.");
				cache.setSwingWorkerStatus(errorStatus);
				cache.setCustomDescription(true);
				return cache;
			}
			// This is the only cancellation check before the removal call.
			if (isCancelled()) return cache;

			if (isRemove) {
				updateStatus("Looking up cluster member...");
				if (member == null) {
					OperationStatus errorStatus = new OperationStatus();
					errorStatus.setStatus(OperationStatusEnum.Failure);
					errorStatus.setDescription("An error occurred: Unknown cluster member.");
					cache.setSwingWorkerStatus(errorStatus);
					cache.setCustomDescription(true);
					return cache;
				}
				// Progress trace on success: 33 after the lookup message, 66 here, 99 at
				// completion, then showComplete sets 100.
				updateStatus("Removing cluster member...");
				ioa.deleteClusterNode(cache.getContext(), member);
				updateStatus("Operation completed.");
				OperationStatus successStatus = new OperationStatus();
				successStatus.setStatus(OperationStatusEnum.Success);
				successStatus.setDescription("Successfully removed cluster member "+member.getName());
				showComplete();
				cache.setSwingWorkerStatus(successStatus);
				cache.setCustomDescription(true);
				return cache;
			}

			return cache;
		} catch (Exception e) {
			// Any failure, including one thrown by deleteClusterNode, becomes a Failure status
			// holding the exception message, so the exception does not propagate out of
			// doInBackground.
			_Logger.error("IOAWorkerSwitch: unexpected exception", e);
			OperationStatus errorStatus = new OperationStatus();
			errorStatus.setStatus(OperationStatusEnum.Failure);
			errorStatus.setDescription("Error: "+e.getMessage());
			cache.setSwingWorkerStatus(errorStatus);
			cache.setCustomDescription(true);
			return cache;
		}
	}

	private void updateStatus(String message) {
		currentProgress += 33;
		if (currentProgress > 100) currentProgress = 100;
		setProgress(currentProgress);
		publish(message);
	}

	/**
	 * Several publish calls can arrive as one batch, and only the newest message is shown; this
	 * runs on the event thread, where updating the label belongs.
	 */
	protected void process(List<String> chunks) {
		int sz = chunks.size();
		String last = chunks.get(sz - 1);
		parent.progressDialog._label.setText(last);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// cancel(true) asks the worker to stop and may interrupt the running background thread.
		cancel(true);
	}
	public void disappear() {
		parent.progressDialog.setVisible(false);
	}
	public void showComplete() {
		currentProgress = 100;
		this.setProgress(currentProgress);
	}

	/**
	 * Modal text prompt over the progress dialog, titled with the owning frame's title plus the
	 * label and prefilled with defVal; it returns null when no value was entered, such as on
	 * cancel or close.
	 */
	String showInputDialog(String label, String defVal) {
		JOptionPane pane = new JOptionPane(label, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, null, null);
		pane.setWantsInput(true);
		pane.setInitialSelectionValue(defVal);
		JDialog dialog = pane.createDialog(parent.progressDialog, Util.getModParentTitle(Util.getFrameAncestor(parent.progressDialog)) +" "+ label);
		pane.selectInitialValue();
		dialog.setVisible(true);
		Object value = pane.getInputValue();

		if (value == JOptionPane.UNINITIALIZED_VALUE) {
			//ignore reset
			return null;
		}

		return value.toString();
	}

	/**
	 * Returns the chosen entry, or null on cancel; list must be non-empty because list[0] is the
	 * preselected value.
	 */
	private String showListSingleSelectDialog(String label, String[] list) {
		Object selectedValue = JOptionPane.showInputDialog(parent.progressDialog, label, "Select One", JOptionPane.INFORMATION_MESSAGE, null, list, list[0]);
		return (String) selectedValue;
	}
	
	/**
	 * True only for Yes; No or closing the dialog yields false.
	 */
	private boolean showQueryDialog(String label) {
		int ret = JOptionPane.showConfirmDialog(parent.progressDialog, label, "", JOptionPane.YES_NO_OPTION);
		if (ret == JOptionPane.YES_OPTION) return true;
		return false;
	}
	
	private void showErrorDialog(String message) {
		JOptionPane.showMessageDialog(parent.progressDialog, message);
	}
	
	/**
	 * Builds a new list holding the switches for which requiredVersion.lessThanEqual(swVersion)
	 * holds, keeping input order and leaving the input list unchanged.
	 */
	private ArrayList<Switch> removeUnsupportedSwitches(ArrayList<Switch> switchList) {
		ArrayList<Switch> swCandidates = new ArrayList<Switch>();	
		SwitchVersion requiredVersion = new SwitchVersion("3.3(1.3)");
		for (Switch sw : switchList) {
			// null version does not meet required criteria
			if (sw.getVersion() != null) {
				SwitchVersion swVersion = new SwitchVersion(sw.getVersion());
				if (requiredVersion.lessThanEqual(swVersion)) swCandidates.add(sw);
			}
		}
		return swCandidates;
	}

}
