/*
 * Applies the user's edits in an IOA table to the switches, interfaces or flows held in the cache,
 * running the work off the event thread. doInBackground picks a branch by the table model's
 * runtime type. It compares the table's objects with the cache's current members to find adds and
 * removes, then calls one cache operation per item and keeps every non-success status.
 * updateStatus advances the progress value and publishes a message, which process shows in the
 * parent's progress dialog. actionPerformed cancels the worker. done, on cancellation, keeps the
 * screen responsive until doInBackground sets reallyDone or about a minute passes.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.jidesoft.utils.SwingWorker;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.apache.log4j.Logger;

public class IOAWorkerApply extends SwingWorker<IOACache, String> implements ActionListener {	
	/**
	 * Cache that every operation runs against; it is also the worker's result, and done reassigns
	 * it from get() after a normal finish.
	 */
	private IOACache cache;
	private IOADialog parent;
	/**
	 * Progress percentage passed to setProgress; it starts at 10 in the full constructor and
	 * updateStatus caps it at 100.
	 */
	private int currentProgress;
	/**
	 * Step added per status message; the default of 10 is replaced by 100 divided by the number of
	 * pending operations once those are counted.
	 */
	private int increment = 10;
	private IOATableModel tableModel;
	/**
	 * Set as the last step of doInBackground on both the normal and the exception path; done's
	 * cancellation loop polls it to know the background work has ended.
	 */
	private boolean reallyDone = false;
	public static Logger _Logger = Logger.getLogger("IOA");
	
	/**
	 * Leaves cache, parent and table model unset, so doInBackground needs the three-argument
	 * constructor.
	 */
	public IOAWorkerApply () {}
	
	public IOAWorkerApply (IOADialog parent, IOACache cache, IOATableModel table) {
		this.parent = parent;
		this.cache = cache;
		this.currentProgress = 10;
		this.tableModel = table;
		reallyDone = false;
	}
	
	@Override
	protected void done() {
		_Logger.info("IOAWorkerApply::done() - entering...");
		try {
			cache = get();
		} catch (InterruptedException e) {
		} catch (ExecutionException e) {
		} catch (CancellationException w) {
			_Logger.warn("IOAWorkerApply::done() - CancellationException caught");
			int count = 0;
			// wait for the background work to finish, giving up after about a minute; each 2 s
			// pause runs a secondary event loop, so the screen keeps painting and answering
			while (!reallyDone) {
				_Logger.warn("while: reallyDone="+reallyDone);
				
				final SecondaryLoop pause = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
				// A one-shot Swing timer fires on the event thread after 2000 ms and exits the
				// secondary loop, so each pass of the while loop blocks for one pause.
				Timer timer = new Timer(2000, ev -> pause.exit());
				timer.setRepeats(false);
				timer.start();
				pause.enter();
				// The check follows each 2 s pause, so the wait ends after 31 pauses, about 62
				// s.
				if (++count > 30) {
					reallyDone = true;
					_Logger.warn("timeout...");						
				}
			}
		}
		
		_Logger.info("IOAWorkerApply::done() - exiting...");
	}
	
	@Override
	protected IOACache doInBackground() throws Exception {
		try {
			_Logger.info("IOAWorkerApply::doInBackground() - Entering...");
			// The selected tree node gives the context: a Site for switch edits, an IOATreeNode
			// for interface and flow edits; any other type records an "Invalid state" failure.
			Object lastNode = cache.getLastSelectedNode();
			ArrayList<OperationStatus> opStatusList = new ArrayList<OperationStatus>();
			boolean didOps = false;
			updateStatus("Processing updates");
			// If the model matches none of the three branches, didOps stays false and no status is
			// set on the parent.
			if (tableModel instanceof SwitchTableModel) {
				_Logger.info("IOAWorkerApply::doInBackground() - SwitchTableModel...");
				didOps = true;
				if (!(lastNode instanceof Site)) {
					OperationStatus opE = new OperationStatus();
					opE.set(OperationStatusEnum.Failure, "Invalid state - sites");
					opStatusList.add(opE);
				} else {
					ArrayList<Switch> adds = new ArrayList<Switch>();
					ArrayList<Switch> removes = new ArrayList<Switch>();
					Site site = (Site)lastNode;
					ArrayList<Switch> memberList = site.getMemberList();
					SwitchTableModel stm = (SwitchTableModel) tableModel;
					ArrayList<Object> compList = stm.getObjectData();
					
					// Membership is tested with contains, so equals decides identity. Example:
					// members {A, B} and table {B, C} give adds [C] and removes [A].
					for (Object o : compList) {
						if (!memberList.contains(o)) {
							adds.add((Switch) o);
						}
					}
					
					for (Switch s : memberList) {
						if (!compList.contains(s)) {
							removes.add(s);
						}
					}
					
					String siteName = site.getName();
					if (adds.isEmpty() && removes.isEmpty()) {
						currentProgress = 90;
						updateStatus("No adds or removes detected.");
					} else {
						// The empty case is handled above, so the divisor is never zero. Example:
						// 2 adds and 1 remove give 100 / 3 = 33 per message; with more than 100
						// operations integer division gives 0 and the progress stays put.
						increment = 100 / (adds.size() + removes.size());
					}
					
					for (Switch s : adds) {
						OperationStatus status;
						// After cancellation the loop still visits every remaining switch and
						// records a "Skipped" failure for each one instead of calling the cache.
						if (isCancelled()) {
							status = new OperationStatus();
							status.set(OperationStatusEnum.Failure, 
									"Skipped adding site label " + siteName + " to switch "+s.getName());
						} else {
							updateStatus("Adding site label " + siteName + " to switch "+s.getName());
							status = cache.addSiteToSwitch(siteName, s);
						}
						// Only failures are collected; an empty list later means complete success.
						if (!status.getStatus().equals(OperationStatusEnum.Success)) {
							opStatusList.add(status);
						}
					}
					
					for (Switch s : removes) {
						OperationStatus status;
						if (isCancelled()) {
							status = new OperationStatus();
							status.set(OperationStatusEnum.Failure, 
										"Skipped removing site label " + siteName + " from switch "+s.getName());
						} else {
							updateStatus("Removing site label " + siteName + " from switch "+s.getName());
							// Removal needs only the switch, so the site name is not passed.
							status = cache.removeSiteFromSwitch(s);
						}
						if (!status.getStatus().equals(OperationStatusEnum.Success)) {
							opStatusList.add(status);
						}
					}
					
				}
			} else if (tableModel instanceof InterfaceTableModel) {
				_Logger.info("IOAWorkerApply::doInBackground() - InterfaceTableModel...");
				didOps = true;
				if (!(lastNode instanceof IOATreeNode)) {
					OperationStatus opE = new OperationStatus();
					opE.set(OperationStatusEnum.Failure, "Invalid state - interface");
					opStatusList.add(opE);
				} else {
					IOATreeNode tn = (IOATreeNode)lastNode;
					Cluster c = tn.getCluster();
					ArrayList<IOAInterface> adds = new ArrayList<IOAInterface>();
					ArrayList<IOAInterface> removes = new ArrayList<IOAInterface>();
					ArrayList<IOAInterface> memberList = c.getInterfaceList();
					InterfaceTableModel itm = (InterfaceTableModel) tableModel;
					ArrayList<Object> compList = itm.getObjectData();
					// Raw table rows are read next to the object list because the requested admin
					// state exists only in the row columns.
					ArrayList<Object[]> rowData = itm.getData();
					for (Object o : compList) {
						if (!memberList.contains(o)) {
							adds.add((IOAInterface) o);
						}
					}
					
					for (IOAInterface s : memberList) {
						if (!compList.contains(s)) {
							removes.add(s);
						}
					}
					
					// row column 7 holds the interface, column 6 the requested admin state;
					// an interface status of 4 means it is currently admin up
					int adminCount = 0;
					// First pass only counts the admin changes so that increment covers them.
					// Example: a row asking "down" for a member whose status is 4 counts one, and
					// 2 adds plus that one give 100 / 3 = 33.
					for (Object[] oL: rowData) {
						if (memberList.contains(oL[7])) {
							IOAInterface oIntf = ((IOAInterface) oL[7]);
							IOAInterface intf = memberList.get(memberList.indexOf(oIntf));
							
							// Rows with no requested admin state are left untouched.
							if (oL[6] == null) continue;
							
							if ( oL[6].equals("down") ) {
								if (intf.getStatus() == 4) {
									adminCount ++;
								}
							} else if ( oL[6].equals("up") ) {
								if (oIntf.getStatus() != 4) {
									adminCount ++;
								}
							}							
						}
					}
					
					if (adds.isEmpty() && removes.isEmpty() && adminCount == 0) {
						currentProgress = 90;
						updateStatus("No changes detected.");
					} else {
						increment = 100 / (adds.size() + removes.size() + adminCount);
					}
					
					for (IOAInterface s : adds) {
						if (isCancelled()) {
							OperationStatus status = new OperationStatus();
							status.set(OperationStatusEnum.Failure,
									"Skipped adding " + s.getSwitchInfo().getName() + 
									" interface " + s.getInterfaceId());
							opStatusList.add(status);
						} else {
							// Status 0 or 1 switches the progress label from "ioa" to
							// "unconfigured".
							String intfName = "ioa " + s.getSlot() + " / " + s.getPort();
							if((s.getStatus() == 0)||
									(s.getStatus() == 1)) {
								intfName = "unconfigured " + s.getSlot() + " / " + s.getPort();
							}
							updateStatus("Adding interface: " + intfName);
							// showMessageDialog blocks this thread until the user closes it, so
							// the add waits on each license warning; the add still goes ahead with
							// no license or a non-permanent one.
							LicenseInfo license = s.getSwitchInfo().getBestAvailableLicense();
							if (license == null) {
								// display popup box - no license installed
								String errorDlg="Warning!  No IOA license for switch " + s.getSwitchInfo().getName() +
								", interface ioa " + s.getSlot() + "/" + s.getPort() +" will be inoperable";
								JOptionPane.showMessageDialog( parent.progressDialog, errorDlg );
							} else if (!license.isPermanent()) {
								// display popup box - best license is NOT permanent
								String errorDlg="Warning!  Best IOA license available for switch " + s.getSwitchInfo().getName() +
										" is " + Switch.getLicenseString(license);
								JOptionPane.showMessageDialog( parent.progressDialog, errorDlg );
							}
							
							// The switch gets a site label if the cache has no site of that name.
							// A failure here is recorded, but the code still moves on to set
							// site-local.
							String siteName = s.getSwitchInfo().getSiteName();
							Site site = cache.getSite(siteName);
							
							if (site == null) {
								OperationStatus status = cache.addSiteToSwitch(siteName, s.getSwitchInfo());
								if (!status.getStatus().equals(OperationStatusEnum.Success)) {
									status.description = "Failed to add site label " + siteName + " for switch " + 
											s.getSwitchInfo().getName() + ".  Try adding site via Sites view.";
									opStatusList.add(status);
								}
							}
							// The interface is added only after site-local succeeds; if it fails,
							// the interface add is skipped and only this failure is recorded.
							OperationStatus status = cache.addClusterSite(s.getSwitchInfo());
							if (!status.getStatus().equals(OperationStatusEnum.Success)) {
								status.description = "Failed to set ioa site-local for switch " + 
										s.getSwitchInfo().getName() + ".";
								opStatusList.add(status);
							} else {
								
								try {
								    // Sleeps one second between setting site-local and adding the
								    // interface; cancel(true) interrupts the sleep, which ends it
								    // early with the interrupt ignored.
								    Thread.sleep(1000);                 //1000 milliseconds is one second.
								} catch(InterruptedException ex) {
								}
								
								status = cache.addClusterInterface(s);
								if (!status.getStatus().equals(OperationStatusEnum.Success)) {
									opStatusList.add(status);
								}
							}
						}
					}
					
					for (IOAInterface s : removes) {
						OperationStatus status;
						if (isCancelled()) {
							status = new OperationStatus();
							status.set(OperationStatusEnum.Failure,
									"Skipped removing " + s.getSwitchInfo().getName() + 
									" interface " + s.getInterfaceId());
						} else {
							updateStatus("Removing interface " + s.getInterfaceId());
							status = cache.removeClusterInterface(s);
						}
						if (!status.getStatus().equals(OperationStatusEnum.Success)) {
							opStatusList.add(status);
						}
					}
					
					// Second pass over the same rows makes the changes counted earlier: "down"
					// runs admin shut on a member with status 4, "up" runs no shut when the row's
					// interface status is not 4.
					for (Object[] oL: rowData) {
						if (memberList.contains(oL[7])) {
							IOAInterface oIntf = ((IOAInterface) oL[7]);
							IOAInterface intf = memberList.get(memberList.indexOf(oIntf));					
							
							if (oL[6] == null) continue;
							
							if ( oL[6].equals("down") ) {
								if (intf.getStatus() == 4) {
									OperationStatus status;
									if (isCancelled()) {
										status = new OperationStatus();
										status.set(OperationStatusEnum.Failure,
												"Skipped bringing down " + intf.getSwitchInfo().getName() +
												" interface " + intf.getInterfaceId());
									} else {
										updateStatus("Bringing down interface " + intf.getInterfaceId());
										status = cache.ioaInterfaceAdminShut(intf);
									}
									
									if (!status.getStatus().equals(OperationStatusEnum.Success)) {
										opStatusList.add(status);
									}
								}
							} else if ( oL[6].equals("up") ) {
								if (oIntf.getStatus() != 4) {
									OperationStatus status;
									if (isCancelled()) {
										status = new OperationStatus();
										status.set(OperationStatusEnum.Failure,
												"Skipped bring up " + intf.getSwitchInfo().getName() +
												" interface " + intf.getInterfaceId());
									} else {
										updateStatus("Bringing up interface " + intf.getInterfaceId());
										status = cache.ioaInterfaceAdminNoShut(intf);
									}	
									
									
									if (!status.getStatus().equals(OperationStatusEnum.Success)) {
										opStatusList.add(status);
									}
								}
							}							
						}
					}
				}
			} else if (tableModel instanceof FlowTableModel) {
				_Logger.info("IOAWorkerApply::doInBackground() - FlowTableModel...");
				didOps = true;
				if (!(lastNode instanceof IOATreeNode)) {
					OperationStatus opE = new OperationStatus();
					opE.set(OperationStatusEnum.Failure, "Invalid state - flow");
					opStatusList.add(opE);
				} else {
					ArrayList<Flow> adds = new ArrayList<Flow>();
					ArrayList<Flow> removes = new ArrayList<Flow>();
					// Flows are compared against the cache's whole flow list; the selected tree
					// node is only type-checked here.
					ArrayList<Flow> memberList = cache.getFlowList();
					FlowTableModel itm = (FlowTableModel) tableModel;
					ArrayList<Object> compList = itm.getObjectData();
					
					for (Object o : compList) {
						if (!memberList.contains(o)) {
							adds.add((Flow) o);
						}
					}
					
					for (Flow s : memberList) {
						if (!compList.contains(s)) {
							removes.add(s);
						}
					}
					
					if (adds.isEmpty() && removes.isEmpty()) {
						currentProgress = 90;
						updateStatus("No adds or removes detected.");
					} else {
						increment = 100 / (adds.size() + removes.size());
					}
					
					for (Flow s : adds) {
						OperationStatus status;
						if (isCancelled()) {
							status = new OperationStatus();
							status.set(OperationStatusEnum.Failure,
									"Skipped adding flow " + s.getInitiator().getWwnBrief() + " : " +
									s.getTarget().getWwnBrief());
						} else {
							updateStatus("Adding flow " + s.getInitiator().getWwnBrief() + " : " +
											s.getTarget().getWwnBrief());
							status = cache.addFlow(s);
						}
						if (!status.getStatus().equals(OperationStatusEnum.Success)) {
							opStatusList.add(status);
						}
					}
					
					for (Flow s : removes) {
						OperationStatus status;
						if (isCancelled()) {
							status = new OperationStatus();
							status.set(OperationStatusEnum.Failure,
									"Skipped removing flow " + s.getInitiator().getWwnBrief() + " : " +
									s.getTarget().getWwnBrief());
							
							// Both skipped and performed flow removals are logged at warn level.
							_Logger.warn("Skipped removing flow " + s.getInitiator().getWwnBrief() + " : " +
									s.getTarget().getWwnBrief());							
						} else {
							updateStatus("Removing flow " + s.getInitiator().getWwnBrief() + " : " +
											s.getTarget().getWwnBrief());

							_Logger.warn("Removing flow " + s.getInitiator().getWwnBrief() + " : " +
									s.getTarget().getWwnBrief());
							status = cache.removeFlow(s);
						}
						if (!status.getStatus().equals(OperationStatusEnum.Success)) {
							String msg = status.getDescription();
							if (msg != null) {
								msg =  "Removing flow " + s.getInitiator().getWwnBrief() + " : " + s.getTarget().getWwnBrief() + ":\n" + msg;
							}
							opStatusList.add(status);
						}
					}
					
				}
			} 
			// Failures are handed to the cache via setSwingWorkerOps, and the parent dialog shows
			// a one-line summary.
			if (didOps) {
				if (opStatusList.isEmpty()) {
					parent.setStatus("Changes applied successfully.");
				} else {
					for (OperationStatus op : opStatusList) {
						_Logger.warn(op.getStatus().toString() +" "+ op.getDescription());
					}
					cache.setSwingWorkerOps(opStatusList);
					parent.setStatus("Changes generated errors.");
				 }
			}
			// Set only after all cache calls, so done's wait loop ends no earlier than the real
			// work.
			reallyDone = true;
			_Logger.info("IOAWorkerApply::doInBackground() - Exiting... reallyDone="+reallyDone);
			return cache;
		} catch (Exception e) {
			_Logger.error("IOAWorkerApply: unexpected exception", e);
			OperationStatus exceptionStatus = new OperationStatus();
			exceptionStatus.setStatus(OperationStatusEnum.Failure);
			exceptionStatus.setDescription("An unexpected error occurred, see log for details.");
			cache.setSwingWorkerStatus(exceptionStatus);
			cache.setCustomDescription(true);
			reallyDone = true;
			_Logger.warn("IOAWorkerApply::doInBackground() - Exiting... reallyDone="+reallyDone);
			return cache;
		}

	}
	
	/**
	 * Called from the background thread. Example: from 10 with increment 33, three calls give 43,
	 * 76 and 100 (109 capped), with one message published per call.
	 */
	private void updateStatus(String message) {
		currentProgress += increment;
		if (currentProgress >100){
			currentProgress = 100;
		}
		setProgress(currentProgress);
		publish(new String[] { message });
	}
	
	/**
	 * Runs on the event thread with the messages published since the last call; only the newest is
	 * shown. If three arrive together, the label shows the third.
	 */
	protected void process(List<String> chunks) {
	    int sz = chunks.size();
	    if (sz>=1) {
	    	String last = chunks.get(sz-1);
	    	parent.progressDialog._label.setText(last);
	    }
	  }

	@Override
	public void actionPerformed(ActionEvent e) {
		_Logger.info("IOAWorkerApply::actionPerformed() - command="+e.getActionCommand());
		cancel(true);
		_Logger.info("IOAWorkerApply::actionPerformed() - exiting...");
	}
	
}
