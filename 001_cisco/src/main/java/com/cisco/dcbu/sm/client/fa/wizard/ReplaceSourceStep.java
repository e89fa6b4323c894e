/*
 * Wizard step where the user picks a switch in a combo box and then a failed Flex Attach port in a
 * table run by an FAReplaceController, and then either moves on or applies the replacement.
 * refresh rebuilds the combo and the controller from the wizard singleton's faCfgMap. doNext
 * checks the selection, warns if the port is up, and then either updates the step for a same-port
 * move or starts a background worker that fetches virtual PWWNs for the source switch. The worker
 * stores globalVPWWN and interfaceVPWWN on this step, which hands them out through getters.
 * doFinish swaps the view to a progress panel and asks the wizard to apply the replacement.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.client.fa.FAReplaceController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseVPWWN;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ReplaceSourceStep  extends SwitchIfPanel {
	public static final Logger logger = Logger.getLogger(FAPreConfigWizard.class);
	
	/**
	 * Set by the checkGlobalVPWWN worker to the list returned for a switch that answered without
	 * error; stays null until that worker has run.
	 */
	protected List<FlexAtahVPWWN> globalVPWWN;
	/**
	 * Fetched only when the global list came back null or empty; it is the virtual PWWN of the
	 * selected source port's interface.
	 */
	protected Wwn interfaceVPWWN;
	
	public static String BRIEF = "Please select a port you like to replace.  To select a port, click on its corresponding row.";
	public static String FINISH = "finish";
	protected static String TITLE = "Step 2:  Choose Failed Port";
	
    /**
     * Replaced on every refresh and null before the first one, so doNext, doFinish and getSource
     * all expect refresh to have run.
     */
    protected FAReplaceController controller = null; 
	/**
	 * Added as the FINISH card of mainCardPanel in the constructor, so doFinish can show it in
	 * place of the whole selection view.
	 */
	FAPreConfigFinishPanel progress = new FAPreConfigFinishPanel();

	
	public ReplaceSourceStep() {
		this(TITLE, BRIEF, FAReplaceWizard.ICON);
	}	

	public ReplaceSourceStep(String title, String brief, ImageIcon icon) {
		super(title, brief, icon);
		
        // add a panel to the main CardLayout for progress
        // this will replace the entire panel with the progress panel
        mainCardPanel.add(FINISH, progress); 
	}


	public boolean refresh() {
		// The old controller is detached before the combo is cleared, because removeAllItems fires
		// deselection events and every refresh would otherwise leave one more listener attached.
		if (controller != null) {
			npvCombo.removeItemListener(controller);
		}
		npvCombo.removeAllItems();
		controller = new FAReplaceController(swSelectCard, swSelectPanel, 
				FAReplaceWizard.getInstance().faCfgMap,
				0);
        // The listener is added before the items, so adding the first switch, which becomes the
        // selected item, notifies the new controller.
        npvCombo.addItemListener(controller);

       	for (SwitchBase sw : FAReplaceWizard.getInstance().faCfgMap.keySet()) {
       		npvCombo.addItem(sw);
       	}
		return super.refresh();
	}
	

	@Override
	public void doNext() {
		// Commits any table edit still in progress first; a false result keeps the wizard on this
		// step.
		if (!controller.stopCellEditing()) {
			return;
		}

		if (!controller.hasSelection()) {
			JOptionPane.showMessageDialog(getParent(), "Please select an interface before continuing.");
        	return;
		}
		
		FlexAtahCfg cfg = controller.getSelection();
		// The operational status is turned into a label through the admin-status enum table, and
		// only the label "up" (in any case) asks for confirmation.
		String oper = MibEnum.getLabel(FAClientHelper.adminStatEnums, cfg.getOperStatus());
		if ("up".equalsIgnoreCase(oper)) {
			int answer = JOptionPane.showConfirmDialog(getParent(), 
					"This port is up and may be in use.  Are you sure you want to replace "
					+ "the server on this port?", "Flex Attach:  Move Server - " + TITLE, 
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			// The value 1 is JOptionPane.NO_OPTION; closing the dialog returns -1, which goes on
			// as if the user chose yes.
			if (answer == 1) {
				return;
			}
		}
		
		// A same-port move needs no VPWWN lookup. Otherwise the lookup runs on a worker thread, so
		// super.doNext below runs before that worker finishes.
		if (FAReplaceWizard.getInstance().isSamePort()) {
			FAReplaceWizard.getInstance().updateStep();
		}
		else {
			checkGlobalVPWWN(FAReplaceWizard.getInstance(), FAReplaceWizard.getInstance().getSourceSw(), 
					"Flex Attach:  Replace Server");
		}

    	setDataValid(false);	// get a new snapshot next time
		
		super.doNext();
	}


	public void doFinish() {
		if (!controller.stopCellEditing()) {
			return;
		}

		if (!controller.hasSelection()) {
			JOptionPane.showMessageDialog(getParent(), "Please select an interface before continuing.");
        	return;
		}
		
		// prevent going back while the changes are applied
		getWizard().getNavigator().getBackBtn().setEnabled(false);
        // Shows the progress card added in the constructor in place of the switch and port view.
        mainCard.show(mainCardPanel, FINISH);

        // applyReplace reports into the progress panel. If it throws, the error is posted there
        // and the panel is marked complete, and super.doFinish still runs.
        try {
			FAReplaceWizard.getInstance().applyReplace(progress);
        }
		catch (Exception ex) {
			FAReplaceWizard.getInstance().logger.error("Unable to apply configuration: " + ex.getMessage());
			progress.postError(ex.getMessage());
			progress.complete();
		}
		super.doFinish();
	}
	
	/**
	 * The base handler runs only on success, but the Cancel button is relabelled Close in both
	 * cases.
	 */
	public void actionFinished(boolean success) {
		if (success) {
			super.actionFinished(success);
		}
		getWizard().getNavigator().getCancel().setText("Close");
	}

	public SwitchBase getSwitch() {
		// Returns null when the combo is empty.
		return (SwitchBase)npvCombo.getSelectedItem();
	}
	
	public FlexAtahCfg getSource() {
		return controller.getSelection();
	}
	
	public List<FlexAtahVPWWN> getGlobalVPWWNList() {
		return globalVPWWN;
	}

	public Wwn getInterfaceVPWWN() {
		return interfaceVPWWN;
	}
	
	
	/*
	 * Retrieve the Virtual PWWN list.
	 */
	protected void checkGlobalVPWWN(final FAWizard instance, final SwitchBase fromSw, 
			final String name) {
		// The switch's SNMP credentials are looked up by its WWN on the calling thread, before the
		// worker starts.
		final SnmpUserOpt userOptFrom = ClientController.getInstance().findFabricSwitchByWwn(fromSw.getWwn()).getFabric().getSnmpUserOpt();

		final JFrame frame = (JFrame)instance.getParent();
		final ProgressWindow progressWindow = new ProgressWindow(frame, name, "Checking data...please wait.");
		
		// need to create a worker to retrieve the data from the server and
		// populate the panels accordingly
		final AbstractWorker worker = new AbstractWorker() {
			// Holds, per switch, the exception the remote call reported for it instead of a VPWWN
			// list.
			Map<SwitchBase, Exception> swExceptions = new HashMap<SwitchBase, Exception>();
			
			// Runs off the event thread. It returns either an Exception for finished() to report
			// or true.
			public Object construct() {
				try {
					progressWindow.setMaximum(5);
					if (logger.isTraceEnabled()) logger.trace("Starting progress window");
					progressWindow.start();

					Fabric fabric  = ClientController.getInstance().getFabric();
					if (fabric == null) {
						// Returned rather than thrown, so finished() reports it like any other
						// failure and the finally block still closes the window.
						return new RuntimeException("Fabric is null, unable to initialize " + name);
					}
					progressWindow.setProgress(1);

					ArrayList<SwitchBase> baseList = new ArrayList<SwitchBase>();
					baseList.add(fromSw);
					
		        	ArrayList<SnmpUserOpt> optList = new ArrayList<SnmpUserOpt>();
		        	optList.add(userOptFrom);
		            // The remote call takes parallel lists, pairing each switch with the
		            // credentials at the same index; here each list holds one entry.
		            Map<SwitchBase, FlexAtahSwBaseVPWWN> vpWWNList = FAClientHelper.getRemote().getFlexAtahVPWWN(baseList, optList);
					progressWindow.setProgress(1);

		            Map<SwitchBase,List<FlexAtahVPWWN>> vpWWNHash = new HashMap<SwitchBase,List<FlexAtahVPWWN>>();
		            // Each switch either records its exception or adds its list. globalVPWWN ends
		            // as the list of the last successful switch met in map order, which with the
		            // one switch here is that switch's list.
		            for (SwitchBase key : vpWWNList.keySet()) {
		            	FlexAtahSwBaseVPWWN val = vpWWNList.get(key);
		            	if (val.getException() != null) {
		            		swExceptions.put(key, val.getException());
		            	}
		            	else {
		            		vpWWNHash.put(key, val.getVPWWNList());
		            		globalVPWWN = val.getVPWWNList();
		            	}
		            }
		            
		        	// remove any switches that produced exceptions so we can compare the
		        	// number bases we started with to the number that returned data
					for (SwitchBase key : swExceptions.keySet()) {
						vpWWNHash.remove(key);
						baseList.remove(key);
					}
		            	
		            progressWindow.setProgress(2);
		            
					// Example: if the only switch reports an exception, it is removed from both
					// collections, both sizes are 0, and the error is "Not able to retrieve
					// Virtual PWWN" followed by the exception details. If it succeeds, both sizes
					// are 1 and the lookup goes on.
					if (vpWWNHash.size() != baseList.size() || vpWWNHash.size() == 0) {
				    	String msg = vpWWNHash.size() != baseList.size() 
								? FAWizard.NUM_SWITCH_MISMATCH_ERR
								: "Not able to retrieve Virtual PWWN";
				    	if (swExceptions.size() > 0) {
							msg += "\n\n" + FAClientHelper.buildExceptionMessage(swExceptions);
						}
						return new Exception(msg);													  
					}
					
					// Falls back to the interface VPWWN of the selected port's ifIndex only when
					// the switch returned no global list.
					if (globalVPWWN == null || globalVPWWN.size() == 0) {
						interfaceVPWWN = FAClientHelper.getRemote().getFlexAtahIfVPWWN(
								fromSw, userOptFrom, getSource().getIfIndex());
						progressWindow.setProgress(3);
					}
				}
				catch (Exception ex) {
					logger.error(ex.getMessage());
					return ex;
				}
				finally {
					// Closes the window on every way out of the try, including the returned
					// errors.
					if (progressWindow != null) {
						if (logger.isTraceEnabled()) logger.trace("Stopping progress window");
						progressWindow.stop();
						progressWindow.dispose();
					}
				}
				if (swExceptions.size() > 0) {
					String msg = FAClientHelper.buildExceptionMessage(swExceptions);
					if (!isInterrupted()) {
						JOptionPane.showMessageDialog(instance, msg, name, JOptionPane.WARNING_MESSAGE);
					}
				}
				return true;
			}
			
			// Runs after construct: an Exception result leads to an error dialog, and any other
			// result refreshes the ask panel, in both cases only when the worker was not
			// interrupted.
			public void finished() {
		    	Object retObj = getValue();
		    			            				
				if (retObj instanceof Exception) {
					Exception ex = (Exception)retObj;
					logger.error(ex.getStackTrace());
					logger.warn("Unable to load Flex Attach data: ", ex);
					if (!isInterrupted()) {
						showError((JFrame)ReplaceSourceStep.this.getParent(), ex, name);
						if (progressWindow != null) {
							progressWindow.dispose();
						}
					}
				}
				else if (!isInterrupted()) {
					updateAskPanel();
				}
				if (progressWindow != null) {
					progressWindow.stop();
					progressWindow.dispose();
				}
			}
		};
		addWorker(worker);
		worker.start();
	}
	
	/**
	 * These hooks pass on to the wizard singleton, so a subclass can route them elsewhere.
	 */
	protected void updateAskPanel() {
		FAReplaceWizard.getInstance().updateAskPanel();
	}
	
	protected void addWorker(AbstractWorker worker) {
		FAReplaceWizard.getInstance().addWorker(worker);
	}

	/**
	 * Example: for NAME "Flex Attach:  Replace Server" the message starts "Unable to load data.
	 * Flex Attach:  Replace Server cannot continue.", and the exception text is appended only when
	 * it is not null.
	 */
	static void showError(JFrame parent, Exception ex, final String NAME) {
		String errMsg = "Unable to load data.  " + NAME + " cannot continue.";
		if (ex.getMessage() != null) {
			errMsg += "\n\n" + ex.getMessage();
		}
		JOptionPane.showMessageDialog(parent, errMsg, NAME, JOptionPane.ERROR_MESSAGE);
	}
}
