package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fa.FACfgComparator;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.client.fa.PreConfigFATask;
import com.cisco.dcbu.sm.client.fa.PreConfigWwnTask;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseGlobal;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseVPWWN;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Flex Attach wizard to handle FA configuration for server.
 *
 */
public class FAPreConfigWizard extends FAWizard {

	public static final Logger logger = Logger.getLogger(FAPreConfigWizard.class);

	public static final String NAME = "Flex Attach: Pre-Configure Server";
	
	public static final ImageIcon ICON = Util.loadIcon("icons/FA.gif");	
	
	/**
	 * Modes available to the user.
	 *
	 */
	public enum Mode {
		BASIC(0, "Basic"),
		ADVANCED(1, "Advanced");
		private int val;
		private String name;
		Mode(int val, String name) {
			this.val = val;
			this.name = name;
		}
		public int value() {
			return val;
		}
		public String title() {
			return name;
		}
	}

	/**
	 * The shared instance must hold a FAPreConfigWizard, or this cast fails.
	 */
	public static FAPreConfigWizard getInstance() {
		return (FAPreConfigWizard)instance;
	}

    public static FAWizard getInstance(JFrame parent) throws Exception {
		return createPreConfigWizard(parent);
	}

	protected FAPreConfigWizard(JFrame parent) {
		super(parent);
	}

    private boolean isApplying = false;
    private boolean isCanceled = false;

    // Flex Attach configuration content
    protected Map<SwitchBase, List<FlexAtahCfg>> faCfgMap;

    // Flex Attach physical ports
    protected Map<SwitchBase, List<FcPortBase>> portMap;

    // FI to virtual host mapping
    protected Map<SwitchBase, List<FlexAtahVPWWN>> vPWwnMap;

    // VSAN ids of Flex Attach interfaces
    protected Map<SwitchBase, List<Integer>> vsans;

    // Flex Attach auto enablement
    protected Map<SwitchBase, Boolean> faAutos;
    
	protected ProgressWindow progressWindow;

    private Fabric fabric;

    private FAPreConfigMenuStep menu;
    private FAPreConfigStep config;
	private FAPreConfigFinishPanel finish;

    protected ArrayList<SwitchBase> baseList;    
    private List<SwitchBase> selectedSws;    
	
	protected void addSteps() {
	    menu = new FAPreConfigMenuStep();
	    addPanel("Step1", menu);

	    config = new FAPreConfigStep();
	    addPanel("Step2", config);

	    first();
	    setVisible(true);
	}


	public String getWizardName() {
		return NAME;
	}

	/**
	 * Is "Basic" selected to configure server or other?
	 * @return true if Basic selected.
	 */
	public boolean isBasic() {
		// menu is set in addSteps, so this only works after loading has finished.
		return menu.isBasic();
	}


	@Override
	protected void init() {
		if(progressWindow == null){
			progressWindow = new ProgressWindow((JFrame)getParent(), NAME, "Preloading data...please wait.");
		}
		faCfgMap = new HashMap<SwitchBase, List<FlexAtahCfg>>();
		portMap = new HashMap<SwitchBase, List<FcPortBase>>();
		vPWwnMap = new HashMap<SwitchBase, List<FlexAtahVPWWN>>();
		vsans = new HashMap<SwitchBase, List<Integer>>();
		faAutos = new HashMap<SwitchBase, Boolean>();

		AbstractWorker worker = new AbstractWorker() {
			Map<SwitchBase, Exception> swExceptions = new HashMap<SwitchBase, Exception>();

			public Object construct() {

				try {
					// Five steps, matching the setProgress calls 1 to 5 that follow.
					progressWindow.setMaximum(5);
					if (logger.isTraceEnabled()) {
						logger.trace("Starting progress window");
					}
					progressWindow.start();
					fabric = ClientController.getInstance().getFabric();
					if (fabric == null) {
						// Errors are returned rather than thrown, so finished() picks them up
						// through getValue() and shows them; the finally block still closes the
						// progress window.
						return new RuntimeException("Fabric is null, unable to initialize " + NAME);
					}
					progressWindow.setProgress(1);

					// Get NPV switch list and SNMP info, later used to access switches
					Switch[] sws = fabric.getSwitches();
					baseList = new ArrayList<SwitchBase>();
					ArrayList<SnmpUserOpt> optList = new ArrayList<SnmpUserOpt>();
					if (sws != null) {
						for (Switch sw : sws) {
							// Only NPV switches that pass isAllow are offered; all others never
							// appear in any map.
							if (sw.isNpvEnabled() && isAllow(sw)) {
								baseList.add(sw.getSwitchBase());
								optList.add(sw.getFabric().getSnmpUserOpt());
							}
						}
					}

					// Sort the FI list for display
					Collections.sort(baseList, new Comparator<SwitchBase>() {
				 		public int compare(SwitchBase obj1, SwitchBase obj2)
				 		{
				 			// Sorting by the text form keeps the switch order the same every time
				 			// the wizard opens.
				 			return obj1.toString().compareTo(obj2.toString());
				 		}
					});

					portMap = NpvClientHelper.getInstance().getNPVRif().findFcPortBase(baseList);
					progressWindow.setProgress(2);

					// Get flex Attach interface config
					Map<SwitchBase, FlexAtahSwBaseCfg> swCfgs = FAClientHelper.getRemote().getFlexAtahCfg(baseList, optList);
					progressWindow.setProgress(3);

					// A switch whose query failed is kept out of the maps here and recorded in
					// swExceptions for the summary message.
					for (SwitchBase key : swCfgs.keySet()) {
						FlexAtahSwBaseCfg cfg = swCfgs.get(key);
						if (cfg.getException() != null) {
							swExceptions.put(key, cfg.getException());
							continue;
						}
						faCfgMap.put(key, cfg.getPortList());
						vsans.put(key, cfg.getVsanList());
					}

					// Do an ordering so the tables always look the same
					Comparator<FlexAtahCfg> comparator = new FACfgComparator();
					for (SwitchBase sw : faCfgMap.keySet()) {
						List<FlexAtahCfg> list = faCfgMap.get(sw);
						// The lists are changed in place, so faCfgMap itself ends up without NP
						// ports, in FACfgComparator order.
						FAClientHelper.removeNpPort(list);
						Collections.sort(list, comparator);
					}

					// Get virtual port WWNs
					Map<SwitchBase, FlexAtahSwBaseVPWWN> swVPWWN = FAClientHelper.getRemote().getFlexAtahVPWWN(baseList, optList);
					progressWindow.setProgress(4);

					for (SwitchBase key : swVPWWN.keySet()) {
						FlexAtahSwBaseVPWWN val = swVPWWN.get(key);
						if (val.getException() != null) {
							swExceptions.put(key, val.getException());
							continue;
						}
						vPWwnMap.put(key, val.getVPWWNList());
					}

					// Sort the virtual port WWNs
					for(SwitchBase sw : vPWwnMap.keySet()){
						List<FlexAtahVPWWN> list = vPWwnMap.get(sw);
						Collections.sort(list,
							new Comparator<FlexAtahVPWWN>(){
						 		public int compare(FlexAtahVPWWN obj1, FlexAtahVPWWN obj2)
					 			{
					 				return obj1.getSvrWWN().compareTo(obj2.getSvrWWN());
					 			}
							}
						);
					}
					progressWindow.setProgress(5);

					// Get global enablement
					Map<SwitchBase, FlexAtahSwBaseGlobal> swFaAutos = FAClientHelper.getRemote().getFlexAtahIsAuto(baseList, optList);

					// If any switch had an exception, clean out their entry
					for (SwitchBase key : swFaAutos.keySet()) {
						FlexAtahSwBaseGlobal val = swFaAutos.get(key);
						if (val.getException() != null) {
							swExceptions.put(key, val.getException());
							continue;
						}
						faAutos.put(key, val.getGlobalIsAuto());
					}
					// A failure in any of the three queries removes that switch from faCfgMap,
					// vsans, faAutos and baseList, so those four always cover the same switches.
					for (SwitchBase key : swExceptions.keySet()) {
						faCfgMap.remove(key);
						vsans.remove(key);
						faAutos.remove(key);
						baseList.remove(key);
					}

					/*
					 * If there were mismatches reported by the RI, error out, else, show
					 * the wizard pages to the user.
					 */
					if(faCfgMap.size() != vsans.size() ||
					   faCfgMap.size() != faAutos.size() ||
					   faCfgMap.size() != baseList.size() ||
					   faCfgMap.size() <= 0 ||
					   vsans.size() <= 0 ||
					   faAutos.size() <= 0 ||
					   baseList.size() <= 0){

					    // Reached when the maps differ in size or any of them is empty. For
					    // example, 3 switches with 1 failing leaves 2 in each map and passes, but
					    // if all 3 fail every map is empty and the wizard stops with this message.
					    String msg = NUM_SWITCH_MISMATCH_ERR;
                        if(swExceptions.size() > 0)                            
                            msg += "\n\n" + FAClientHelper.buildExceptionMessage(swExceptions);
    					return new Exception(msg);
					}

				} catch(Exception ex){
					logger.error(ex.getMessage());
					// Any exception is returned as the worker value, which finished() treats as a
					// load failure.
					return ex;
				} finally {
					if(progressWindow != null){
						if (logger.isTraceEnabled()) {
							logger.trace("Stopping progress window");
						}
						progressWindow.stop();
						progressWindow.dispose();
					}
				}

	            // Some switches failed but others loaded, so the user is warned and the wizard
	            // still opens with the rest.
	            if(swExceptions.size() > 0) {
	                String msg = FAClientHelper.buildExceptionMessage(swExceptions);
	                if(!isInterrupted())
	                    JOptionPane.showMessageDialog(FAPreConfigWizard.getInstance(), msg, NAME, JOptionPane.WARNING_MESSAGE);
	            }
				// Any non-Exception value makes finished() build the wizard steps.
				return true;
	        }

	        public void finished() {
	        	Object retObj = getValue();
	        	if(retObj instanceof Exception){
	        		Exception ex = (Exception)retObj;
	        		logger.error(ex.getStackTrace());
	        		logger.warn("Unable to load " + NAME + " data: ", ex);
	        		// An interrupted worker neither shows the error nor disposes the wizard.
	        		if(!isInterrupted()){
	        			showError(ex, NAME);
	        			FAPreConfigWizard.this.dispose();
	        		}
	        	}else{
	        		// Steps are only added when the worker was not interrupted; otherwise the
	        		// wizard stays empty.
	        		if(!isInterrupted())
	        			addSteps();
	        	}
	        	if(progressWindow != null) {
					progressWindow.stop();
					progressWindow.dispose();
				}
	        }
	    };
	    addWorker(worker);
	    worker.start();
	}



	public Fabric getFabric() {
		return fabric;
	}

    public Map<SwitchBase, List<FlexAtahCfg>> getConfigMap() {
        return faCfgMap;
    }

	public List<SwitchBase> getSwitchList() {
		return baseList;
	}


	/**
	 * Returns the selected switches.
	 * @return the selected switches, can be null or empty.
	 */
    public List<SwitchBase> getSwitchSelection() {
        return selectedSws;
    }

    /**
     * Sets the list of selected switches.
     * @param sws the list
     */
    public void setSwitchSelection(List<SwitchBase> sws) {
        selectedSws = sws;
    }

    public Map<SwitchBase, List<FlexAtahVPWWN>> getWwnMap() {
        return vPWwnMap;
    }

	
	/**
	 * Apply basic configuration.
	 * @param panel the progress panel
	 * @param step the configuration step
	 */
	public void applyBasicConfig(final FAPreConfigFinishPanel panel, final FAPreConfigStep step) {

		// Get switches to configure
		final List<SwitchBase> sws = config.getSwitchSelection();

		// Build list of Flex Attachs and user opts per switch
		final List<List<FlexAtahCfg>> portList = new ArrayList<List<FlexAtahCfg>>();
		final List<SnmpUserOpt> userOpts = new ArrayList<SnmpUserOpt>();

		// Admin status: 1 = up, 2 = down
		final int newAdminStatus = (config.isIfUp()) ? 1 : 2;

		for (SwitchBase sw : sws) {

			// Find user opt
			ClientController.getInstance();
			final SnmpUserOpt userOpt = ClientController.findFabricSwitchByWwn(sw.getWwn()).getFabric().getSnmpUserOpt();
			userOpts.add(userOpt);

			// Get the selected component's Flex Attach for this switch
			List<FlexAtahCfg> origCfgs = faCfgMap.get(sw);
			// This holds only the interfaces that need a change. It can end up empty when every
			// interface already has the chosen admin status and VSAN and auto is not forced.
			List<FlexAtahCfg> cfgs = new ArrayList<FlexAtahCfg>();

			// Build the current set of Flex Attach, changing only the settings we want
			for(FlexAtahCfg faConf : origCfgs){
				/*
				 * If our selection didn't warrant a change, just don't update the interface.
				 * This is done by an if/continue where we only don't execute the "FlexAtahCfg"
				 * constructor if we don't need to.
				 */
				if(faConf.getAdminStatus() != newAdminStatus ||
				   config.getVsan() != faConf.getPortVsan() ||
				   config.isFlexAttachAutoBasic()){
					FlexAtahCfg cfg = new FlexAtahCfg(faConf.getIfIndex(),
							faConf.getAdminMode(),
							faConf.getIfName(),
							newAdminStatus,
							faConf.getOperStatus(),
							config.getVsan(),
							(config.isFlexAttachAutoBasic() ? true : faConf.getIsAuto()), // If auto is selected, force isAuto, otherwise keep the interface's own isAuto.
							faConf.getIfVPWWN(),
							faConf.getIsAuto(), // Old isAuto
							faConf.getIfVPWWN()); // Old VP WWN
					cfgs.add(cfg);
				}
			}

			// One entry per switch, in the same order as sws and userOpts.
			portList.add(cfgs);
		}

		AbstractWorker worker = new AbstractWorker() {
			public Object construct() {
				try {
					isApplying = true;

	                // Total number of tasks for the progress bar
	                if(sws.size() > 0)
	                    panel.setTotalProgressNum(sws.size());

	                // Cancel is checked only once before the task starts. After that it only
	                // decides whether an exception counts as an error.
	                if(isCanceled)
	                	return Boolean.TRUE;

					// Create and run applying task
					PreConfigFATask task = new PreConfigFATask(panel, sws, portList, userOpts);
					// Waits until the task reports it has ended, checking every 300 ms. Interrupts
					// do not stop the wait.
					task.run();

					// Check to see if task has ended yet
					while (!task.isEnded()) {
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							// No big deal
						}
					}
				} catch (Exception ex) {
					// A failure after cancelling is reported as success, so no error dialog is
					// shown.
					if(isCanceled)
						return Boolean.TRUE;
					logger.warn("Got exception from applying settings.", ex);
					return ex;
				}
				return Boolean.TRUE;
			}
			public void finished() {
				isApplying = false;
				Object ret = getValue();
				if (ret instanceof Exception) {
					Util.errorMessage(panel.getParent(), (Exception)ret);
					panel.postError("\n\nAn error has occurred: " + ((Exception)ret).getMessage());
				}
				// The panel and step are closed on both success and failure.
				panel.complete();
				step.actionFinished(true);
			}
		};
		worker.start();

	}


	/**
	 * Apply advanced configuration.
	 * @param panel the progress panel
	 * @param step the configuration step
	 */
	public void applyAdvancedConfig(final FAPreConfigFinishPanel panel, final FAPreConfigStep step) {

		try {

			Map<SwitchBase, List<FlexAtahCfg>> configMap = config.getAdvancedConfig();
			Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap = config.getWwnConfig();

			// portList and snmpUserOpts are filled in this same key order, so index i in each list
			// refers to the same switch.
			final List<SwitchBase> switches = new ArrayList<SwitchBase>(configMap.keySet());
			final List<List<FlexAtahCfg>> portList = new ArrayList<List<FlexAtahCfg>>();
			final List<SnmpUserOpt> snmpUserOpts = new ArrayList<SnmpUserOpt>();

			for(SwitchBase sw : switches){

				// Load Flex Attach configuration
				List<FlexAtahCfg> cfg = configMap.get(sw);
				portList.add(cfg);

				// Find user opts
				ClientController.getInstance();
				SnmpUserOpt userOpt = ClientController.findFabricSwitchByWwn(sw.getWwn()).getFabric().getSnmpUserOpt();
				snmpUserOpts.add(userOpt);
			}


			AbstractWorker worker = new AbstractWorker() {
				public void doWait(){
					try {Thread.sleep(100);} catch (InterruptedException e) {}
				}


				public Object construct() {
					try {
						isApplying = true;

						boolean doFaTask = false;
						if(portList != null && portList.size() > 0)
							for(List<FlexAtahCfg> faList : portList)
								if(faList != null && faList.size() > 0)
									doFaTask = true;

						boolean doWwnTask = false;
						// The WWN task runs only if there are WWN entries and the advanced card
						// reports a change.
						if(wwnMap != null && wwnMap.size() > 0)
							doWwnTask = config.advancedCard.isVChanged();

						// When both tasks run, every switch is counted twice, e.g. 3 switches
						// gives a total of 6. If neither task runs, the total is left unset.
						if(switches.size() > 0)
							if(doFaTask && doWwnTask)
								// Double the number of switches to do both Flex Attach and wwn
			                    panel.setTotalProgressNum(switches.size() * 2);
							else if(doFaTask || doWwnTask)
								// Do one pass
			                    panel.setTotalProgressNum(switches.size());

			            if(doFaTask){
			            	if(!isCanceled){
								// Create and run applying task
					   			PreConfigFATask faTask = new PreConfigFATask(panel, switches, portList, snmpUserOpts);
					   			faTask.run();

					   			// Check to see if task has ended yet
								while(!faTask.isEnded()){
									doWait();
								}
							}
			            }

				   		// Starts only after the Flex Attach task has ended, so the two tasks never
				   		// overlap.
				   		if(doWwnTask){
				   			if(!isCanceled){
					   			// Create and run applying task
					   			PreConfigWwnTask wwnTask = new PreConfigWwnTask(panel, wwnMap);
					   			wwnTask.run();

					   			// Check to see if task has ended yet
								while(!wwnTask.isEnded()){
									doWait();
								}
							}
				   		}

					} catch (Exception ex) {
						if(isCanceled)
							return Boolean.TRUE;
						logger.warn("Got exception from applying settings.", ex);
						return ex;
					}
					return Boolean.TRUE;
				}
				public void finished() {
					isApplying = false;
					Object ret = getValue();
					if(ret instanceof Exception){
						Util.errorMessage(panel.getParent(), (Exception)ret);
						panel.postMessage("\n\nAn error has occurred: " + ((Exception)ret).getMessage() + "\n");
					}
					panel.complete();
					step.actionFinished(true);
				}
			};
			worker.start();
		}catch(Exception ex){
			// Failures while building the lists are only printed; no worker starts and the panel
			// is never completed.
			ex.printStackTrace();
		}
	}


	public void setCancel(boolean cancel) {
		this.isCanceled = cancel;
	}

	public boolean isRunningApply() {
		return isApplying;
	}

	/**
	 * Dispose this dialog.
	 */
	public void dispose() {
		// Clears the shared instance so getInstance() returns null once the wizard is closed.
		instance = null;
		if (progressWindow != null) {
			progressWindow.dispose();
		}
		super.dispose();
	}

}
