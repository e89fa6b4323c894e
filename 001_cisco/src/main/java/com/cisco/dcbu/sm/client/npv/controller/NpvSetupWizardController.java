/*
 * Holds the state of the NPV setup wizard and runs its slow work off the UI through AbstractWorker
 * instances. preloadData fills the capable-switch and VSAN lists, and wizard steps then push their
 * selections through setters, most of which clear the field and refill it from the argument rather
 * than keeping the caller's object. The runQuery*Ports workers turn npvSwPairs, which maps each
 * NPV device switch to its set of core switches, into NpvPortPairCfg lists and per-switch port
 * maps that their finished() methods store. runSetupApply later reads those fields and runs switch
 * tasks stage by stage in a fixed order, while the create* methods build SwitchActionTracker rows
 * that describe the same stages. clear() cancels running tasks and empties the state.
 */
package com.cisco.dcbu.sm.client.npv.controller;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.npv.controller.AbstractAsyncSwitchTask.Type;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTableModel;
import com.cisco.dcbu.sm.client.npv.wizard.NpvCompleteStep;
import com.cisco.dcbu.sm.client.npv.wizard.NpvPairCreationStep;
import com.cisco.dcbu.sm.client.npv.wizard.NpvPortsCfgStep;
import com.cisco.dcbu.sm.client.npv.wizard.NpvSetupWizard;
import com.cisco.dcbu.sm.common.dto.NpvPortPairCfg;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class NpvSetupWizardController {
	
	final public static Logger _Logger = Logger.getLogger(NpvSetupWizardController.class);
	
    /**
     * Returns the input unchanged when it is null or already contains "<html>". Otherwise it turns
     * each newline into <br> and wraps the text in html and body tags so a Swing label or dialog
     * shows the line breaks; for example "a\nb" becomes "<html><body>a<br>b</body></html>". Any
     * stray "</html>" in the plain text is stripped first.
     */
    public static String convertToHtml(String plainMessage) {
    	String str = plainMessage;
    	if (str != null && str.indexOf("<html>") < 0) {
    		StringBuffer sb = new StringBuffer();
    		str = str.replaceAll("\n", "<br>");
    		str = str.replaceAll("<html>","");
    		str = str.replaceAll("</html>","");
    		
    		str = "<html><body>" +str+"</body></html>";
    	} else {
    		return plainMessage;
    	}
    	return str;
    }
    
    /**
     * Splits a message into pieces of roughly at most maxLen characters, breaking only at token
     * boundaries and keeping the token at the end of each piece. A message no longer than maxLen
     * comes back as a one-element list, and a null token means a single space. A single word
     * longer than maxLen is not cut and stays on its own line.
     */
    public static ArrayList convertToMultiLines(String plainMessage, int maxLen, String token) {
    	ArrayList list = new ArrayList();
    	
    	if (plainMessage.length() <= maxLen) {
    		list.add(plainMessage);
    		return list;
    	}
    	
    	if (token == null) {
    		token = " ";
    	}
    	// String.split reads the token as a regular expression, and limit 0 drops trailing empty
    	// strings.
    	String[] substrs = plainMessage.split(token,0);
    	
    	StringBuffer sb = new StringBuffer();
    	for (int i=0; i<substrs.length; i++) {
    		// The test counts the buffer before the next token is appended, so a piece can exceed
    		// maxLen by the token length. For "aaa bbb ccc" with maxLen 7, "aaa " plus "bbb" is 7
    		// and is kept, growing to "aaa bbb " (8); adding "ccc" would give 11, so the result is
    		// ["aaa bbb ", "ccc"]. The sb.length() > 0 guard stops an empty piece before an
    		// overlong first word.
    		if (sb.length() + substrs[i].length() > maxLen && sb.length() > 0) {
    			list.add(sb.toString());
    			sb.setLength(0);
    		}
    		sb.append(substrs[i]);
    		if (i < substrs.length -1) {
    			sb.append(token);
    		}
    	}
    	if (sb.length() > 0) {
    		list.add(sb.toString());
    	}
    	
    	return list;
    }
    
    /**
     * Lays the components out left to right after a strut as wide as indent, each followed by a 5
     * by 5 rigid gap. Trailing glue takes any extra width so the row stays left-aligned.
     */
    public static JPanel getIndentedPanel(JComponent[] comps, int indent) {
        JPanel p = new JPanel();
        p.setLayout( new BoxLayout( p, BoxLayout.LINE_AXIS ) );
        p.setBorder(new EmptyBorder(0, 0, 0, 0));
        p.add(Box.createHorizontalStrut(indent));
        for (final JComponent comp : comps) {
            p.add(comp);
            p.add(Box.createRigidArea(new Dimension(5,5)));
        }
        p.add(Box.createHorizontalGlue());
        
        return p;
    }
    
    private final static Color AREA_BG_Color = UIManager.getColor( "Label.background" );
    private NpvSetupWizard wizard;
    private Fabric fabric;
    private List<Switch> npvCapableSwList = new ArrayList<Switch>();
    private List<Switch> npivCapableSwList = new ArrayList<Switch>();
    private List<Vsan> availVsanList = new ArrayList<Vsan>();
    private List<NpvLinkBase> npvlinkList = new ArrayList<NpvLinkBase>();
    
    private List<Switch> npvSelectedSwList = new ArrayList<Switch>();
    private List<Switch> npivSelectedSwList = new ArrayList<Switch>();
    
    private List<Switch> npvEnablingSwList = new ArrayList<Switch>();
    private List<Switch> npivEnablingSwList = new ArrayList<Switch>();
    
    /**
     * Maps each NPV device switch to the set of core switches it is paired with. The getEnable*
     * and getSet* views and all port queries are built from it, so it must be set before those are
     * used.
     */
    private Map<Switch, Set<Switch>> npvSwPairs = new HashMap<Switch, Set<Switch>>();
    /**
     * Copy of npvSwPairs taken by the last runQueryNpvPorts run, used to skip a requery when the
     * pairs have not changed; it is emptied after a failed query so the next call queries again.
     */
    private Map<Switch, Set<Switch>> previousSwPairs = new HashMap<Switch,Set<Switch>>();
    
    /**
     * Port-pair configurations, one per device/core pair, chosen by the last port query worker.
     */
    private List<NpvPortPairCfg> npvPairCfgList = new ArrayList<NpvPortPairCfg>();

    /**
     * These maps are filled from the port-settings query: index 0 gives the NP ports, 1 the NPIV
     * ports, 2 the F ports to enable, and 3 the F ports kept in fPorts.
     */
    private Map<Switch, List<FcPortBase>> npEnablingPorts = new HashMap<Switch, List<FcPortBase>>();
    private Map<Switch, List<FcPortBase>> fEnablingPorts = new HashMap<Switch, List<FcPortBase>>();
    private Map<Switch, List<FcPortBase>> fPorts = new HashMap<Switch, List<FcPortBase>>();
    private Map<Switch, List<FcPortBase>> npivEnablingPorts = new HashMap<Switch, List<FcPortBase>>();
    
    /**
     * Ports of the pair device switches, found by runQueryNpvPorts with the flag set to true.
     */
    private Map<Switch, List<FcPortBase>> allPairVsanPorts = new HashMap<Switch, List<FcPortBase>>();
    /**
     * Ports to add to the selected VSAN. The query workers seed this map and then merge in the NP,
     * NPIV and F enabling ports, and the AddVSANPorts stage reads it.
     */
    private Map<Switch, List<FcPortBase>> vsanSetPorts = new HashMap<Switch, List<FcPortBase>>();
    
    /**
     * Ports on the selected NPIV core switches, found by runQueryNpvPorts.
     */
    private Map<Switch, List<FcPortBase>> allCoreVsanPorts = new HashMap<Switch, List<FcPortBase>>();
    
    /**
     * Switches to add to the selected VSAN; runSetupApply also saves configuration on this list.
     */
    private List<Switch> allVsanSwitches = new ArrayList<Switch>();
    
    /**
     * runApply is true while the apply worker runs, and the worker polls isCanceled between stages
     * to stop. isRunApply and both setters are synchronized.
     */
    private boolean runApply = false;
    private boolean isCanceled = false;
    
    private short selectedVsanId;
    private Vsan selectedVsan;
    
    /**
     * Tasks currently running in runSetupApply. Each is added before run() and removed after
     * closeTask(), so clear() can cancel whichever one is in flight.
     */
    private List<AbstractAsyncSwitchTask> taskList = new ArrayList<AbstractAsyncSwitchTask>();
    
    private List<AbstractWorker> workers = new ArrayList<AbstractWorker>();
    
    private int flexAttachMode =0;

	synchronized public boolean isRunApply() {
		return runApply;
	}
	
	synchronized public void setCanceled(boolean b)
	{
		isCanceled = b;
	}

	synchronized public void setRunApply(boolean runApply) {
		this.runApply = runApply;
	}

	public Fabric getFabric() {
		return fabric;
	}
	
	/**
	 * The fabric is read from the ClientController singleton once here and reused for every later
	 * switch or VSAN query.
	 */
	public NpvSetupWizardController(NpvSetupWizard wizard) {
		this.wizard = wizard;
		this.fabric = ClientController.getInstance().getFabric();
	}
	
	/**
	 * Loads what the wizard needs before its first step, moving the progress bar through 5, 12, 14
	 * and 20. Success returns null. Any failure, including an empty switch or capability list, is
	 * logged and returned as the Exception instead of thrown, so the caller must test the result.
	 * The VSAN list may be empty without error.
	 */
	public Object preloadData(ProgressWindow progressWindow) {
		try {
			progressWindow.setStatus("Loading all visible switches ...");
			List<Switch> swList = NpvClientHelper.getInstance().getSwitches(this.getFabric());
			progressWindow.setStatus("Loaded all visible switches");
			progressWindow.setProgress(5);

			// With no visible switches there is nothing to check for capability, so the load stops
			// here with a message for the user.
			if (swList.size() == 0) {
				throw new Exception("There are no switches visible to client.");
			}

			progressWindow.setStatus("Loading NPV capable switches ...");
			// These assignments replace the field lists with the helper's results, unlike the
			// setters, which copy into the existing lists.
			npvCapableSwList = NpvClientHelper.getInstance().getNpvCapableSwitches(swList,false);
			progressWindow.setStatus("Loaded NPV capable switches");
			progressWindow.setProgress(12);

			if (npvCapableSwList.size() == 0) {
				throw new Exception("There are no NPV capable switches.\n"
						+ "They are either unmanageable or not present.\n"
						+ "NPV capable switches are MDS 9124, 9134, \n"
						+ "Blade Server or N5K with version 3.2(2) or later.\n"
						+ "Note: N5K only supported if NPV mode is already "
						+ "enabled and it contains physical FC Ports.\n");
			}
			
			progressWindow.setStatus("Loading NPIV capable switches ...");
			npivCapableSwList = NpvClientHelper.getInstance().getNpivCapableSwitches(swList);
			progressWindow.setStatus("Loaded NPIV capable switches");
			progressWindow.setProgress(14);

			if (npivCapableSwList.size() == 0) {
				throw new Exception("There are no NPIV capable switches.\n"
						+ "They are either unmanageable or not present.\n"
						+ "An NPIV capable switch is an MDS version 3.2(1) or later.\n");
			}
			
			progressWindow.setStatus("Loading available VSANs ...");
			availVsanList = NpvClientHelper.getInstance().getVsans(this.getFabric());
			
			progressWindow.setStatus("Loaded available VSANs");
			progressWindow.setProgress(20);
			
			return null;
			
		} catch (Exception e) {
			_Logger.warn("Get exception from NPV preload: ",e);
			return e;
		}
	}
	
	/**
	 * Marks as selected in the chooser model each switch that is the second element of a connected
	 * pair found between the selected NPV switches and the NPIV-capable switches. A null model
	 * does nothing.
	 */
	public void preSelectNpvCores(SwitchChooserTableModel model) {
		
		if (model == null) {
			return;
		}
		List<Switch[]> connectedSwList = NpvClientHelper.getInstance().queryConnectedPair(
				npvSelectedSwList, npivCapableSwList);
		
		List<WwnKey> coreList = new ArrayList<WwnKey>();
		
		for (Switch[] pair : connectedSwList) {
			if (pair == null) {
				continue;
			}
			// Null pairs, pairs shorter than two, and pairs without a second switch are skipped
			// instead of failing.
			if (pair.length > 1 && pair[1] != null) {
				coreList.add(pair[1].getSwitchPK());
			}
		}
		
		model.setSelectedSwitchesOnKey(coreList);
		
		// Both temporary lists are emptied once the model has the keys; connectedSwList is the
		// list the helper returned, and it is emptied too.
		coreList.clear();
		connectedSwList.clear();
	}
	
	/**
	 * 1.	Run task to enable NPV on switches.
	 * 2.	Run task to verify switch access.
	 * 3.	Query ports of enabled NPV devices and
	 *          run task to enable all ports on just enabled NPV devices.
	 * 4.	Run task to enable NPIV on switches.
	 * 5.	Run task to set ports enabled for NP mode.
	 * 6.	Run task to set ports enabled for F mode.
	 * 7.	Run task to add switches in VSAN.
	 * 8.	Run task to add ports in VSAN.
	 * 9.	Run task to save switch configuration
	 */
	public void runSetupApply(final NpvCompleteStep step) {
		// Runs the apply sequence in the worker. construct() returns Boolean hasError, the
		// Exception on failure, or true after a cancel. runApply stays true until finished()
		// runs.
		AbstractWorker worker = new AbstractWorker() {
			
			// Polled before each stage. A cancel makes construct() stop at the next check by
			// throwing, and the catch below turns that into the cancel result. A task already
			// running is not interrupted by this check.
			public void checkCanceled() throws Exception {
				if (isCanceled) {
					throw new Exception("NPV operations canceled by user");
				}
			}
			
			@Override
			public Object construct() {
				try {
					// Set inside construct() so that isRunApply() reports true from the worker's
					// thread while the stages run.
					setRunApply(true);
					_Logger.debug("runSetupApply start to apply setup");
					boolean hasError = false;
					
					checkCanceled();
				
					// The NPV stage runs only when switches are to be enabled for NPV. It bundles
					// the enable, the reboot wait, the access check and the port enabling because
					// the last three act on the switches that were just enabled.
					if (getNpvEnablingSwList().size() > 0) {
						int swCnt = getNpvEnablingSwList().size();
						
						NpvSwitchTask npvEnableTask = new NpvSwitchTask(Type.EnableNPV,
								getNpvEnablingSwList(), 
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel());
						// swCnt/10 is integer division, so Math.round gets a whole number and the
						// multiplier is at least 5: 7 switches give 0 and then 5, and 73 switches
						// give 7. The task timeout is that multiplier times one message timeout.
						int runs = Math.max(Math.round(swCnt/10), 5);
						npvEnableTask.setTaskTimeout(runs * npvEnableTask.getMessageTimeout() );
						
						// Registering the task lets clear() cancel it while run() is in progress.
						taskList.add(npvEnableTask);
						
						_Logger.info("run task " + npvEnableTask.getType() + " on switches: " 
								+ npvEnableTask.getSwbList());
						
						// Results are read right after run() returns. A failure sets hasError, but
						// the remaining stages still run.
						npvEnableTask.run();
					
						if (!npvEnableTask.isTaskSuccess()) {
							_Logger.warn("run task " + npvEnableTask.getType() 
									+ " with failed switches:"
									+ npvEnableTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + npvEnableTask.getType() + " successful");
						}
						// Each task is closed and unregistered before the next one starts, whether
						// it succeeded or failed.
						npvEnableTask.closeTask();
						taskList.remove(npvEnableTask);
						
						// The status text is set through invokeLater because Swing components are
						// updated on the event dispatch thread, not on this worker thread.
						SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									step.getProgressPanel().setStatus("Waiting for switch(es) to reboot");
						}});
						
						// Sleeps 80 seconds while the enabled switches reboot. A cancel during the
						// sleep is seen only at the next checkCanceled.
						Thread.sleep(80000);
						
						checkCanceled();
						
						VerifyAccessTask npvVerifyTask = new VerifyAccessTask(
								getNpvEnablingSwList(), 
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel(),true);
						
						// Access checking uses a single message timeout, not the switch-count
						// multiplier.
						npvVerifyTask.setTaskTimeout(npvVerifyTask.getMessageTimeout());
						taskList.add(npvVerifyTask);
						
						_Logger.info("run task " + npvVerifyTask.getType() + " on switches: " 
								+ npvVerifyTask.getSwbList());
						
						npvVerifyTask.run();
						
						
						if (!npvVerifyTask.isTaskSuccess()) {
							_Logger.warn("run task " + npvVerifyTask.getType() 
									+ " with failed switches:"
									+ npvVerifyTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + npvVerifyTask.getType() + " successful");
						}
						
						npvVerifyTask.closeTask();
						taskList.remove(npvVerifyTask);
						
						checkCanceled();
						
						// Ports are looked up by SwitchBase and mapped back to each Switch. A
						// switch whose ports were not found is logged and still put in the map
						// with a null list.
						List<SwitchBase> npvEnablingSwbList = NpvClientHelper.getInstance().convertToSwitchBase(getNpvEnablingSwList());
						Map<SwitchBase, List<FcPortBase>> npvPorts = 
							NpvClientHelper.getInstance().findSwitchFcPortBase(npvEnablingSwbList);
						
						if (npvPorts.size() != npvEnablingSwbList.size()) {
							_Logger.warn("Cannot get ports from all switches enabling NPV");
						}
						Map<Switch, List<FcPortBase>> npvSwitchPortMap = new HashMap<Switch, List<FcPortBase>>();
						for (Switch npvDev : getNpvEnablingSwList()) {
							List<FcPortBase> ports = npvPorts.get(npvDev.getSwitchBase());
							if (ports == null) {
								_Logger.warn("Cannot get ports from enablingNPV:"+npvDev);
							}
							npvSwitchPortMap.put(npvDev, ports);
						}
						
						checkCanceled();
						
						NpvSwitchTask npvEnablePortsTask = new NpvSwitchTask(Type.EnablePorts,
								npvSwitchPortMap, 
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel());
						
						// Reuses the multiplier computed for the NPV enable task.
						npvEnablePortsTask.setTaskTimeout(runs * npvEnablePortsTask.getMessageTimeout());
						taskList.add(npvEnablePortsTask);
						
						_Logger.info("run task " + npvEnablePortsTask.getType() + " on switches: " 
								+ npvSwitchPortMap);
						
						npvEnablePortsTask.run();
						
						if (!npvEnablePortsTask.isTaskSuccess()) {
							_Logger.warn("run task " + npvEnablePortsTask.getType() 
									+ " with failed switches:"
									+ npvEnablePortsTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + npvEnablePortsTask.getType() + " successful");
						}
						npvEnablePortsTask.closeTask();
						taskList.remove(npvEnablePortsTask);
					}
					
					checkCanceled();
					if (getNpivEnablingSwList().size() > 0) {
						NpvSwitchTask npivEnableTask = new NpvSwitchTask(Type.EnableNPIV,
								getNpivEnablingSwList(), 
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel());
					
						int swCnt = getNpivCapableSwList().size();
						int runs = Math.max(Math.round(swCnt/10), 5);
						npivEnableTask.setTaskTimeout(runs * npivEnableTask.getMessageTimeout());
						taskList.add(npivEnableTask);
						
						_Logger.info("run task " + npivEnableTask.getType() + " on switches: " 
								+ npivEnableTask.getSwbList());
						
						npivEnableTask.run();
						
						if (!npivEnableTask.isTaskSuccess()) {
							_Logger.warn("run task " + npivEnableTask.getType() 
									+ " with failed switches:"
									+ npivEnableTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + npivEnableTask.getType() + " successful");
						}
						npivEnableTask.closeTask();
						taskList.remove(npivEnableTask);
					}
					
					checkCanceled();
					if (getNpEnablingPorts().size() > 0) {
						NpvSwitchTask npPortTask = new NpvSwitchTask(Type.SetNpPorts,
								getNpEnablingPorts(), 
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel());
						
						// The size of a port map is its number of switches, so the timeout scales
						// with switches, not with ports.
						int swCnt = getNpEnablingPorts().size();
						int runs = Math.max(Math.round(swCnt/10), 5);
						npPortTask.setTaskTimeout(runs * npPortTask.getMessageTimeout());
						taskList.add(npPortTask);
						
						_Logger.info("run task " + npPortTask.getType() + " on switches: " 
								+ npPortTask.getSwbList() + "\n"
								+ npPortTask.getPortList());
						
						npPortTask.run();
						if (!npPortTask.isTaskSuccess()) {
							_Logger.warn("run task " + npPortTask.getType() 
									+ " with failed switches:"
									+ npPortTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + npPortTask.getType() + " successful");
						}
						npPortTask.closeTask();
						taskList.remove(npPortTask);
					}
					
					checkCanceled();
					// The NPIV port stage runs between the NP port and F port stages.
					if (getNpivEnablingPorts().size() > 0) {
						NpvSwitchTask autoPortTask = new NpvSwitchTask(Type.SetNpivPorts,
								getNpivEnablingPorts(), 
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel());
						
						int swCnt = getNpivEnablingPorts().size();
						int runs = Math.max(Math.round(swCnt/10), 5);
						autoPortTask.setTaskTimeout(runs * autoPortTask.getMessageTimeout());
						taskList.add(autoPortTask);
						
						_Logger.info("run task " + autoPortTask.getType()+ " on switches: "
								+ autoPortTask.getSwbList() + "\n"
								+ autoPortTask.getPortList());
						
						autoPortTask.run();
						
						if (!autoPortTask.isTaskSuccess()) {
							_Logger.warn("run task " + autoPortTask.getType() 
									+ " with failed switches:"
									+ autoPortTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + autoPortTask.getType() + " successful");
						}
						autoPortTask.closeTask();
						taskList.remove(autoPortTask);
					}
					
					checkCanceled();
					if (getFEnablingPorts().size() > 0) {
						NpvSwitchTask fPortTask = new NpvSwitchTask(Type.SetFPorts,
								getFEnablingPorts(), 
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel());
						
						int swCnt = getFEnablingPorts().size();
						int runs = Math.max(Math.round(swCnt/10), 5);
						fPortTask.setTaskTimeout(runs * fPortTask.getMessageTimeout());
						taskList.add(fPortTask);
						
						_Logger.info("run task " + fPortTask.getType() + " on switches: "
								+ fPortTask.getSwbList() + "\n"
								+ fPortTask.getPortList());

						fPortTask.run();
						if (!fPortTask.isTaskSuccess()) {
							_Logger.warn("run task " + fPortTask.getType() 
									+ " with failed switches:"
									+ fPortTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + fPortTask.getType() + " successful");
						}
						fPortTask.closeTask();
						taskList.remove(fPortTask);
					}
					
					checkCanceled();
					// Reads the raw VSAN switch list, not the pair-filtered getSetVsanSwitches
					// view.
					List<Switch> allVsanSwList = getAllVsanSwitches();
					if (allVsanSwList.size() > 0) {
						NpvSwitchTask vsanSwitchTask = new NpvSwitchTask(Type.AddVSANSwitches,
								allVsanSwList, 
								selectedVsanId, 
								selectedVsan,
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel());
						
						int swCnt = allVsanSwList.size();
						int runs = Math.max(Math.round(swCnt/10), 5);
						vsanSwitchTask.setTaskTimeout(runs * vsanSwitchTask.getMessageTimeout());
						taskList.add(vsanSwitchTask);
						
						_Logger.info("run task " + vsanSwitchTask.getType() + " on switches: "
								+ vsanSwitchTask.getSwbList());
						
						vsanSwitchTask.run();
						if (!vsanSwitchTask.isTaskSuccess()) {
							_Logger.warn("run task " + vsanSwitchTask.getType() 
									+ " with failed switches:"
									+ vsanSwitchTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + vsanSwitchTask.getType() + " successful");
						}
						vsanSwitchTask.closeTask();
						taskList.remove(vsanSwitchTask);
					}
					
					checkCanceled();
					// This stage uses vsanSetPorts as the query workers stored it, including the
					// merged enabling ports.
					Map<Switch, List<FcPortBase>> allVsanPorts = 
						getAllVsanSetPorts();
					if (allVsanPorts.size() > 0) {
						NpvSwitchTask vsanPortsTask = new NpvSwitchTask(Type.AddVSANPorts,
								allVsanPorts, 
								selectedVsanId, 
								selectedVsan,
								step.getSwitchFeatureEnableTableModel(), 
								step.getProgressPanel());
						
						int swCnt = allVsanPorts.size();
						int runs = Math.max(Math.round(swCnt/10), 5);
						vsanPortsTask.setTaskTimeout(runs * vsanPortsTask.getMessageTimeout());
						taskList.add(vsanPortsTask);
						
						_Logger.info("run task " + vsanPortsTask.getType() + " on switches: "
								+ vsanPortsTask.getSwbList() + "\n"
								+ vsanPortsTask.getPortList());
						
						vsanPortsTask.run();
						if (!vsanPortsTask.isTaskSuccess()) {
							_Logger.warn("run task " + vsanPortsTask.getType() 
									+ " with failed switches:"
									+ vsanPortsTask.getFailedSet());
							hasError = true;
						} else {
							_Logger.info("run task " + vsanPortsTask.getType() + " successful");
						}
						vsanPortsTask.closeTask();
						taskList.remove(vsanPortsTask);
					}
					
					checkCanceled();
					// Configuration is saved on the same VSAN switch list, and no table model is
					// passed to this task.
					List<Switch> allSwList = NpvSetupWizardController.this.getAllVsanSwitches();
					if (allSwList.size() > 0) {
						NpvSwitchTask saveCfgTask = new NpvSwitchTask(Type.SaveConfig,
								allSwList, 
								null,
								step.getProgressPanel());
						int swCnt = allSwList.size();
						int runs = Math.max(Math.round(swCnt/10), 5);
						saveCfgTask.setTaskTimeout(runs * saveCfgTask.getMessageTimeout());
						taskList.add(saveCfgTask);
						
						_Logger.info("run task " + saveCfgTask.getType() + " on switches: "
								+ saveCfgTask.getSwbList());
						
						saveCfgTask.run();
						// A failed save is only logged and does not set hasError.
						if (!saveCfgTask.isTaskSuccess()) {
							_Logger.warn("run task " + saveCfgTask.getType()
									+ " with failed switches:"
									+ saveCfgTask.getFailedSet());
						} else {
							_Logger.info("run task " + saveCfgTask.getType() + " successful");
						}
						saveCfgTask.closeTask();
						taskList.remove(saveCfgTask);
					}
					return new Boolean(hasError);
				}catch (Exception e) {
					// A cancel arrives as the exception from checkCanceled() and is returned as
					// Boolean true, not as an Exception, so no error dialog is shown.
					if (isCanceled) {
						_Logger.warn(e.getMessage() + ".  Cancel pressed.");
						return true;
					} else {
						_Logger.warn("Got exceptions from apply NPV settings:",e);
						return e;
					} 
				} 
			} 
			
			@Override
			public void finished() {
				// Clears runApply first, then maps the result. An Exception shows an error dialog
				// and reports failure. A Boolean b reports success as !b, so Boolean.FALSE means
				// success while stage errors and a cancel both report failure.
				Object ret = this.getValue();
				setRunApply(false);
				if (ret instanceof Exception) {
					step.actionFinished(false);
					Util.errorMessage(step.getWizard(), (Exception)ret);
				} else if (ret instanceof Boolean) {
					step.actionFinished(!((Boolean)ret).booleanValue());
				} 
			}
		};
		
		worker.start();
	}
	
	/**
	 * Pairs connected between the selected NPV switches and the selected NPIV switches, as found
	 * by the helper from the current field lists.
	 */
	public List<Switch[]> getConnectedPairs() {
		return NpvClientHelper.getInstance().queryConnectedPair(npvSelectedSwList, npivSelectedSwList);
	}

	/**
	 * Builds port-pair configurations from existing ISLs between each NPV device and its cores,
	 * then stores the port maps and VSAN data for the next wizard step. step.actionFinished gets
	 * true only after the results are stored, and false on error or when the user declines to
	 * continue.
	 */
	public void runQueryISLNpvPorts(final NpvPortsCfgStep step) {
		AbstractWorker worker = new AbstractWorker() {
			// These worker fields carry results from construct() to finished(). vsanSetPorts and
			// allVsanSwitches shadow the controller fields of the same names, so the setter calls
			// in finished() pass these query results.
			List<NpvPortPairCfg> npvCfgList = new ArrayList<NpvPortPairCfg>();
			List<Map<Switch, List<FcPortBase>>> portSettings = null;
			Map<Switch, List<FcPortBase>> vsanSetPorts = null;
			List<Switch> allVsanSwitches = null;
			@Override
			public Object construct() {
				try {
					// With no device/core pairs there is nothing to query, so the worker fails
					// with a message.
					if (npvSwPairs.size() <= 0) {
						throw new Exception("There are no NPV switch pairs");
					} 

					// The helper fills npvCfgList and returns true when some pair has no ISL.
					boolean hasNoneISLPair = NpvClientHelper.getInstance().queryNpvPortPairsfromIsls(
							npvSwPairs, npvCfgList);
					
					// The returned list holds four per-switch port maps in the order NP, NPIV, F
					// enabling and F ports, and finished() reads them by those indexes.
					portSettings = NpvClientHelper.getInstance().getNpvPortSettings(npvCfgList);
					
					// Get all VSAN switches
					allVsanSwitches = NpvClientHelper.getInstance().queryAllVsanSwitches(
							getNpvSelecteSwList(), npvCfgList);
					
					vsanSetPorts = NpvClientHelper.getInstance().queryAllVsanPorts(
							getNpvSelecteSwList(), npvCfgList,
							false);
					
					return new Boolean(hasNoneISLPair);
					
				} catch (Exception e) {
					_Logger.warn("Cannot query NPV port setting from ISLs:",e);
					return e;
				}
			}
			public void finished() {
				Object ret = this.getValue();
				// The cursor and status are reset before any dialog so the wizard no longer looks
				// busy.
				getWizard().setCursor(false);
				getWizard().setStatus("");
				if (ret instanceof Exception) {
					Util.errorMessage(step.getWizard(), (Exception)ret);
					step.actionFinished(false);
				} else if (ret instanceof Boolean) {
					boolean hasNoneISLPair = ((Boolean)ret).booleanValue();
					// The query skips pairs without ISLs, so the user must confirm. Declining ends
					// the step without storing anything.
					if (hasNoneISLPair) {
						int option = JOptionPane.showConfirmDialog(step.getWizard(),
							"Some NPV pairs have no ISLs and their ports will be skipped. \n"
							+ "Already configured NPV devices will retain existing configurations. \n"
							+ "Blade server without ISLs will go into default NPV port configuration. \n\n\n"
							+ "Do you want to continue?", "Warning",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						if (option != JOptionPane.YES_OPTION) {
							step.actionFinished(false);
							return;
						}
					}
					// Stores the results through setters. setVsanSetPorts must run before the
					// addVsanSetPorts calls because it replaces the map's contents.
					setNpvPairCfgList(npvCfgList);
					setNpEnablingPorts(portSettings.get(0));
					setNpivEnablingPorts(portSettings.get(1));
					setFEnablingPorts(portSettings.get(2));
					setFPorts(portSettings.get(3));
					setAllVsanSwitches(allVsanSwitches);
					setVsanSetPorts(vsanSetPorts);
					
					// Merges the NP, NPIV and F enabling ports into vsanSetPorts so the
					// AddVSANPorts stage also puts them in the selected VSAN.
					addVsanSetPorts(getNpEnablingPorts());
					addVsanSetPorts(getNpivEnablingPorts());
					addVsanSetPorts(getFEnablingPorts());
					
					// Empties only the list that held the maps, after the setters have received
					// them.
					portSettings.clear();
					
					step.actionFinished(true);					
				}
			}
		};
		
		worker.start();
	}
	
	/**
	 * Builds one configuration per device/core pair of npvSwPairs, queries port settings and VSAN
	 * data for display, and then refreshes the step's port tree. A repeat call with unchanged
	 * pairs returns early and leaves the stored data alone.
	 */
	public void runQueryNpvPorts(final NpvPortsCfgStep step) {
		AbstractWorker worker = new AbstractWorker() {
			List<Map<Switch, List<FcPortBase>>> pSettings = null;
			Map<Switch, List<FcPortBase>> allVsanPorts = null;
			Map<Switch, List<FcPortBase>> vsanSetPorts = null;
			Map<Switch, List<FcPortBase>> allCoreVsanPorts = null;
			List<Switch> allVsanSwitches = null;
			int numNpvLinks = 0;
			
			// True when npvSwPairs has the same device keys as previousSwPairs and each key has
			// the same set of cores. The comparison relies on Switch equals and hashCode through
			// HashSet.
			public boolean compareList() {
				
				if (previousSwPairs == null) {
					return false;
				}
				
				Set<Switch> keySet = npvSwPairs.keySet();
				Set<Switch> pKeySet= previousSwPairs.keySet();
				// Equal key counts plus an empty difference mean the key sets are equal; for
				// example, keys {A,B} against {A,C} leave {B} and give false.
				if (keySet.size() != pKeySet.size()) {
					return false;
				}
				
				Set<Switch> keySetTmp = new HashSet<Switch>();
				keySetTmp.addAll(keySet);
				keySetTmp.removeAll(pKeySet);
				
				if (keySetTmp.size() > 0) {
					return false;
				}
				
				Iterator<Switch> keyItr = keySet.iterator();
				while (keyItr.hasNext()) {
					Switch key = keyItr.next();
					if (!previousSwPairs.containsKey(key)) {
						return false;
					}
					Set<Switch> pCores = previousSwPairs.get(key);
					Set<Switch> cores = npvSwPairs.get(key);
					
					if (pCores.size() != cores.size()) {
						return false;
					}
					
					// The same count-plus-difference test compares the core sets of one device.
					Set<Switch> tmp = new HashSet<Switch>();
					tmp.addAll(cores);
					tmp.removeAll(pCores);
					
					if (tmp.size() > 0) {
						return false;
					}
				}
				
				return true;
			}
			
			@Override
			public Object construct() {
				try {
					// Unchanged pairs return Boolean false. finished() handles only an Exception
					// or a List, so it ignores this result and the stored data and tree stay as
					// they are.
					if (compareList()) {
						return false;
					}
					
					// The snapshot is rebuilt with a new HashSet per key so later edits to
					// npvSwPairs' sets do not change it. It is taken before the empty check, and
					// the catch below clears it on failure.
					previousSwPairs.clear();
					
					Set<Switch> setSw = npvSwPairs.keySet();
					Iterator<Switch> swItr = setSw.iterator();
					while (swItr.hasNext()) {
						Switch key = swItr.next();
						Set<Switch> values = npvSwPairs.get(key);
						
						HashSet<Switch> newVal = new HashSet<Switch>();
						newVal.addAll(values);
						
						previousSwPairs.put(key, newVal);
					}
					
					if (npvSwPairs.size() <= 0) {
						throw new Exception("There are no NPV switch pairs");
					} 
					
					// Expands the map into pairs: {D1:{C1,C2}, D2:{C1}} yields three
					// configurations, D1-C1, D1-C2 and D2-C1.
					List<NpvPortPairCfg> npvCfgList = new ArrayList<NpvPortPairCfg>();
					
					Set<Entry<Switch, Set<Switch>>> swPairsSet = npvSwPairs.entrySet();
					Iterator<Entry<Switch, Set<Switch>>> itr = swPairsSet.iterator();
					
					while (itr.hasNext()) {
						Entry<Switch, Set<Switch>> entry = itr.next();
						
						Switch devSw = entry.getKey();
						Set<Switch> cores = entry.getValue();
						
						Iterator<Switch> coreItr = cores.iterator();
						while (coreItr.hasNext()) {
							Switch coreSw = coreItr.next();
							NpvPortPairCfg cfg = new NpvPortPairCfg(devSw.getSwitchBase(),coreSw.getSwitchBase());
							npvCfgList.add(cfg);
						}
					}
					
					pSettings = NpvClientHelper.getInstance().getNpvPortSettings(npvCfgList);
					
					allVsanSwitches = NpvClientHelper.getInstance().queryAllVsanSwitches(
							getNpvSelecteSwList(), npvCfgList);
					
					// allPairVsanPorts comes from the pair device switches with the flag set to
					// true. vsanSetPorts and allCoreVsanPorts use the selected NPV and the
					// selected NPIV lists with false.
					allVsanPorts = NpvClientHelper.getInstance().queryAllVsanPorts(
							new ArrayList<Switch>(getNpvSwPairs().keySet()),
							npvCfgList,true);
					
					vsanSetPorts = NpvClientHelper.getInstance().queryAllVsanPorts(
							getNpvSelecteSwList(), npvCfgList,
							false);
					
					allCoreVsanPorts = NpvClientHelper.getInstance().queryAllVsanPorts(
							getNpivSelectedSwList(), npvCfgList,
							false);
					
					return npvCfgList;
				} catch (Exception e) {
					// Clearing the snapshot makes the next call query again instead of matching
					// pairs whose query failed.
					previousSwPairs.clear();
					_Logger.warn("Cannot query NPV port setting from auto selection:",e);
					return e;
				}
			}
			public void finished() {
				Object ret = getValue();
				getWizard().setCursor(false);
				getWizard().setStatus("");
				// An error here only shows a dialog. Unlike the other query workers, this one does
				// not call actionFinished.
				if (ret instanceof Exception) {
					Util.errorMessage(step.getWizard(), (Exception)ret);					
				} else if (ret instanceof List) {
					List<NpvPortPairCfg> npvCfgList = (List<NpvPortPairCfg>)ret;
					
					//clear previous data
					setNpvPairCfgList(npvCfgList);
					// Only the first three port maps are stored. fPorts keeps what an earlier
					// query set, and the enabling ports are not merged into vsanSetPorts here.
					setNpEnablingPorts(pSettings.get(0));
					setNpivEnablingPorts(pSettings.get(1));
					setFEnablingPorts(pSettings.get(2));
					setAllVsanSwitches(allVsanSwitches);
					setAllPairVsanPorts(allVsanPorts);
					setVsanSetPorts(vsanSetPorts);
					setAllCoreVsanPorts(allCoreVsanPorts);
					pSettings.clear();
					
					step.updatePortTree();
				}
			}
		};
		
		worker.start();
	}
	
	/**
	 * Builds device/core configurations from npvSwPairs and asks the helper to choose ports
	 * automatically for the number of links the step requests. It checks each result and then
	 * stores the same fields as the ISL variant.
	 */
	public void runQueryAutoNpvPorts(final NpvPortsCfgStep step) {
		AbstractWorker worker = new AbstractWorker() {
			List<Map<Switch, List<FcPortBase>>> pSettings = null;
			Map<Switch, List<FcPortBase>> vsanSetPorts = null;
			List<Switch> allVsanSwitches = null;
			int numNpvLinks = 0;
			
			@Override
			public Object construct() {
				try {
					if (npvSwPairs.size() <= 0) {
						throw new Exception("There are no NPV switch pairs");
					} 
					
					List<NpvPortPairCfg> npvCfgList = new ArrayList<NpvPortPairCfg>();
					
					Set<Entry<Switch, Set<Switch>>> swPairsSet = npvSwPairs.entrySet();
					Iterator<Entry<Switch, Set<Switch>>> itr = swPairsSet.iterator();
					
					while (itr.hasNext()) {
						Entry<Switch, Set<Switch>> entry = itr.next();
						
						Switch devSw = entry.getKey();
						Set<Switch> cores = entry.getValue();
						
						Iterator<Switch> coreItr = cores.iterator();
						while (coreItr.hasNext()) {
							Switch coreSw = coreItr.next();
							NpvPortPairCfg cfg = new NpvPortPairCfg(devSw.getSwitchBase(),coreSw.getSwitchBase());
							npvCfgList.add(cfg);
						}
					}

					// Number of links per pair. Each automatic configuration is expected to hold
					// exactly this many NP ports and this many core F ports.
					numNpvLinks = step.getNumberOfLinks();
					
					List<NpvPortPairCfg> autoNpvCfgList = NpvClientHelper.getInstance().
							queryAutoNpvPairPortCfg(npvCfgList,numNpvLinks);
					
					
					pSettings = NpvClientHelper.getInstance().getNpvPortSettings(autoNpvCfgList);
					
					allVsanSwitches = NpvClientHelper.getInstance().queryAllVsanSwitches(
							getNpvSelecteSwList(), autoNpvCfgList);
					
					vsanSetPorts = NpvClientHelper.getInstance().queryAllVsanPorts(
							getNpvSelecteSwList(), autoNpvCfgList,
							false);
					
					
					return autoNpvCfgList;
				} catch (Exception e) {
					_Logger.warn("Cannot query NPV port setting from auto selection:",e);
					return e;
				}
			}
			public void finished() {
				Object ret = this.getValue();
				getWizard().setCursor(false);
				getWizard().setStatus("");
				if (ret instanceof Exception) {
					Util.errorMessage(step.getWizard(), (Exception)ret);
					step.actionFinished(false);
				} else if (ret instanceof List) {
					List<NpvPortPairCfg> autoCfgList = (List<NpvPortPairCfg>)ret;
					
					// An empty automatic result is accepted only if the user confirms. On yes, the
					// empty list and the queried port maps are still stored.
					if (autoCfgList == null || autoCfgList.size() == 0) {
						int option = JOptionPane.showConfirmDialog(step.getWizard(),
								"There are no automatic NPV port configuration available. \n\n\n" +
								"Do you want to continue?", "Warning",
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							if (option != JOptionPane.YES_OPTION) {
								step.actionFinished(false);
								return;
							}
					} else {
						List<Exception> errors = new ArrayList<Exception>();
						//check any exceptions
						for (NpvPortPairCfg cfg : autoCfgList) {
							if (cfg.getException() != null) {
								_Logger.warn("Got exceptions from queryAutoNpvPairPortCfg - NpvPortPairCfg:"
										+ cfg, cfg.getException());
								
								errors.add(new Exception("Npv Device (" + cfg.getDevice() +"), " 
										+ "Npv Core ("+cfg.getNpvCore()+"): " 
										+ cfg.getException().getMessage(), cfg.getException()));
							} else if (cfg.getNPPorts() == null || (cfg.getNPPorts().size() != numNpvLinks)) {
								_Logger.warn("From queryAutoNpvPairPortCfg - NpvPortPairCfg:"
										+ cfg + " NPPorts do not match with NPV links");
								errors.add(new Exception("Npv Device (" + cfg.getDevice() +"), " 
										+ "Npv Core ("+cfg.getNpvCore()+"): "
										+ "selected NP ports do not match with the number of NPV links." ));
							} else if (cfg.getCoreFPorts() == null 
									|| (cfg.getCoreFPorts().size() != numNpvLinks)) {
								_Logger.warn("From queryAutoNpvPairPortCfg - NpvPortPairCfg:"
										+ cfg + " Core Auto Ports do not match with NPV links");
								errors.add(new Exception("Npv Device (" + cfg.getDevice() +"), " 
										+ "Npv Core ("+cfg.getNpvCore()+"): "
										+ "selected ports at core switch do not match with the number of NPV links." ));
							} 
						}
						// All problems go into one confirmation dialog, where convertToHtml turns
						// the newlines into line breaks. Declining ends the step as failed.
						if (errors.size() > 0) {
							StringBuffer sb = new StringBuffer();
							
							sb.append("Please review the followings:\n");
							
							Iterator<Exception> itr = errors.iterator();
							while (itr.hasNext()) {
								Exception e = itr.next();
								sb.append(e.getMessage());
								sb.append("\n");
							}
							
							sb.append("\n\nDo you want to continue?");
							
							int option = JOptionPane.showConfirmDialog(step.getWizard(),
									convertToHtml(sb.toString()), "Warning",
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
								if (option != JOptionPane.YES_OPTION) {
									step.actionFinished(false);
									return;
								}
						} 
					}
					
						// Reached when the list was empty and confirmed, had no problems, or had
						// problems the user accepted.
						setNpvPairCfgList(autoCfgList);
						setNpEnablingPorts(pSettings.get(0));
						setNpivEnablingPorts(pSettings.get(1));
						setFEnablingPorts(pSettings.get(2));
						setFPorts(pSettings.get(3));
						setAllVsanSwitches(allVsanSwitches);
						setVsanSetPorts(vsanSetPorts);
						
						addVsanSetPorts(getNpEnablingPorts());
						addVsanSetPorts(getNpivEnablingPorts());
						addVsanSetPorts(getFEnablingPorts());
						
						pSettings.clear();
						
						step.actionFinished(true);
				}
			}
		};
		
		worker.start();
	}
	
	/**
	 * Warns about connected pairs that the helper reports as missing from the chosen pairs and
	 * that may be segmented after setup, listing each as "device<->core". Returns true when there
	 * are none or when the user chooses yes.
	 */
	public boolean validateSwPairSelection(NpvPairCreationStep step) {
		Map<Switch, Set<Switch>> npvPairs = step.getNPVPairs();
		Map<Switch, Set<Switch>> segmentSwPairs = NpvClientHelper.getInstance().queryMaySegmentPairs(
				npvPairs, npvSelectedSwList);
		
		if (segmentSwPairs != null && segmentSwPairs.size() > 0) {
			
			JLabel area = new JLabel("", JLabel.LEFT);
			StringBuffer sb = new StringBuffer();
			sb.append("The following connected pairs are not selected. \n")
			  .append("They may be segmented after NPV setup.\n");
			
			Iterator<Map.Entry<Switch, Set<Switch>>> it = segmentSwPairs.entrySet().iterator();
			
			String segmentPairStr = null;
			
			while (it.hasNext()) {
				Map.Entry<Switch, Set<Switch>> entry = it.next();
				Switch npvDev = entry.getKey();
				Iterator<Switch> coreIt = entry.getValue().iterator();
				
				while (coreIt.hasNext()) {
					sb.append(npvDev.getName());
					sb.append("<->");
					sb.append(coreIt.next().getName());
					sb.append("\n");
				}
			}
			
			// Captured before the question is appended so the log line lists only the pairs.
			segmentPairStr = sb.toString();
			sb.append("\n\nDo you want to continue?");
			// The text goes into a label inside a borderless scroll pane so a long list can scroll
			// within the dialog.
			area.setText(convertToHtml(sb.toString()));
			JScrollPane sc = new JScrollPane(area);
			sc.setBorder(new EmptyBorder(0, 0, 0, 0));
			
			int option = JOptionPane.showConfirmDialog(step, sc,
					"Warning - NPV Setup Wizard",
					JOptionPane.YES_NO_OPTION, 
					JOptionPane.WARNING_MESSAGE);
			
			if (option == JOptionPane.YES_OPTION) {
				_Logger.info("User chosen NPV switch pairs may have segmentations:\n"+segmentPairStr);
			}
			
			return (option == JOptionPane.YES_OPTION);
		}
		return true;
	}

	public List<Vsan> getAvailVsanList() {
		return availVsanList;
	}

	/**
	 * Like the other list setters, clears the field and copies the argument's elements in. Null
	 * leaves the list empty, and the field object itself is not replaced.
	 */
	public void setAvailVsanList(List<Vsan> availVsanList) {
		this.availVsanList.clear();
		if (availVsanList != null) {
			this.availVsanList.addAll(availVsanList);
		}
	}

	public List<Switch> getNpivSelectedSwList() {
		return npivSelectedSwList;
	}

	public void setNpivSelectedSwList(List<Switch> npivSelectedSwList) {
		this.npivSelectedSwList.clear();
		if (npivSelectedSwList != null) {
			this.npivSelectedSwList.addAll(npivSelectedSwList);
		}
	}

	public List<Switch> getNpvSelecteSwList() {
		return npvSelectedSwList;
	}

	public void setNpvSelectedSwList(List<Switch> npvSelectedSwList) {
		this.npvSelectedSwList.clear();
		if (npvSelectedSwList != null) {
			this.npvSelectedSwList.addAll(npvSelectedSwList);
		}
	}
	
	 /**
	  * Return a list of switches to be enabled as NPIV.
	  * @deprecated use getEnableNpivList instead
	  */
	@Deprecated
	public List<Switch> getNpivEnablingSwList() {
		return npivEnablingSwList;
	}
	
	
	/**
	 * Returns the NPIV enabling switches that appear as a core in at least one pair of npvSwPairs,
	 * each once, in enabling-list order; membership is tested with NpvClientHelper.contains. For
	 * example, enabling [C1, C3] with pairs {D1:{C1}, D2:{C1,C2}} gives [C1].
	 */
	public List<Switch> getEnableNpivList()
	{
		List<Switch> retList = new ArrayList<Switch>();
		
		for(Switch sw : npivEnablingSwList)
		{
			Iterator<Set<Switch>> itr = npvSwPairs.values().iterator();
			while(itr.hasNext())
			{
				Set<Switch> npiv = itr.next();
				if(NpvClientHelper.contains(npiv, sw))
				{
					if(!NpvClientHelper.contains(retList, sw))
						retList.add(sw);
				}
			}
		}
		
		return retList;
	}

	public void setNpivEnablingSwList(List<Switch> npivEnablingSwList) {
		this.npivEnablingSwList.clear();
		if (npivEnablingSwList != null) {
			this.npivEnablingSwList.addAll(npivEnablingSwList);
		}
	}

	 /**
	  * 
	  * @return List of switches to be enabled as NPV
	  * @deprecated use getEnableNpvList to get enabling switches
	  */
	@Deprecated
	public List<Switch> getNpvEnablingSwList() {
		return npvEnablingSwList;
	}
	
	/**
	 * Keeps the NPV enabling switches that are device keys of npvSwPairs, in enabling-list order.
	 */
	public List<Switch> getEnableNpvList()
	{
		List<Switch> selected = this.getNpvEnablingSwList();
		List<Switch> npvList = new ArrayList<Switch>();
		for (Switch sw : selected)
		{
			Set<Switch> npvSws = getNpvSwPairs().keySet();
			
			if(NpvClientHelper.contains(npvSws, sw))
				npvList.add(sw);
		}
		return npvList;
	}

	public void setNpvEnablingSwList(List<Switch> npvEnablingSwList) {
		this.npvEnablingSwList.clear();
		if (npvEnablingSwList != null) {
			this.npvEnablingSwList.addAll(npvEnablingSwList);
		}
	}
	
	public List<Switch> getNpivCapableSwList() {
		return npivCapableSwList;
	}

	/**
	 * Queries all fabric switches for NPIV capability again and keeps those not in the selected
	 * NPV list, so a switch chosen as an NPV device is not offered as a core. A null argument
	 * skips the query. The returned list is the field itself.
	 */
	public List<Switch> updateNpivCapableSwList(List<Switch> selectedNpvList) {
		if (selectedNpvList != null) {
			List<Switch> npivCapable = NpvClientHelper.getInstance().getNpivCapableSwitches(
					NpvClientHelper.getInstance().getSwitches(getFabric()));
			
			List<Switch> newNpivList = new ArrayList<Switch>();
			Set<Switch> npvSwSet = new HashSet<Switch>(selectedNpvList);
			
			for (Switch npivSw : npivCapable) {
				if (npvSwSet.contains(npivSw)) {
					continue;
				}
				newNpivList.add(npivSw);
			}
			npivCapableSwList.clear();
			npivCapableSwList.addAll(newNpivList);
			
			newNpivList.clear();
		}
		return npivCapableSwList;
	}

	public void setNpivCapableSwList(List<Switch> npivCapableSwList) {
		this.npivCapableSwList.clear();
		if (npivCapableSwList != null) {
			this.npivCapableSwList.addAll(npivCapableSwList);
		}
	}

	public List<Switch> getNpvCapableSwList() {
		return npvCapableSwList;
	}

	public void setNpvCapableSwList(List<Switch> npvCapableSwList) {
		this.npvCapableSwList.clear();
		if (npvCapableSwList != null) {
			this.npvCapableSwList.addAll(npvCapableSwList);
		}
	}

	public Map<Switch, Set<Switch>> getNpvSwPairs() {
		return npvSwPairs;
	}

	/**
	 * Replaces the pairs with copies. Each core set is copied into a new HashSet, so later changes
	 * to the caller's sets do not reach this map. A null argument leaves the map empty.
	 */
	public void setNpvSwPairs(Map<Switch, Set<Switch>> npvSwPairs) {
		
		// Passing the field's own map would otherwise clear it before it is copied, losing every
		// pair.
		if (this.npvSwPairs == npvSwPairs) {
			return;
		}
		
		// The old core sets are emptied before they are dropped, so a caller still holding one
		// sees it empty.
		Iterator<Set<Switch>> it = this.npvSwPairs.values().iterator();
		while (it.hasNext()) {
			Set<Switch> sws = it.next();
			if (sws != null) {
				sws.clear();
			}
		}
		
		this.npvSwPairs.clear();
		
		if (npvSwPairs != null) {
			Iterator<Map.Entry<Switch,Set<Switch>>> eit = npvSwPairs.entrySet().iterator();
			while (eit.hasNext()) {
				Map.Entry<Switch, Set<Switch>> entry = eit.next();
				Set<Switch> swSet = new HashSet<Switch>(entry.getValue());
				
				this.npvSwPairs.put(entry.getKey(), swSet);
			}
		}
	}

	public Map<Switch, List<FcPortBase>> getNpivEnablingPorts() {
		return npivEnablingPorts;
	}

	public void setNpivEnablingPorts(
			Map<Switch, List<FcPortBase>> ports) {
		
		// Same self-assignment guard as setNpvSwPairs, since clearing first would empty the
		// source.
		if (this.npivEnablingPorts == ports) {
			return;
		}
		
		NpvClientHelper.clearMapList(this.npivEnablingPorts);
		NpvClientHelper.copyMapList(ports,this.npivEnablingPorts);
	}

	/**
	 * @deprecated
	 * To access ports to enable for F mode, use getEnableFPorts
	 */
	@Deprecated
	public Map<Switch, List<FcPortBase>> getFEnablingPorts() {
		return fEnablingPorts;
	}
	
	/**
	 * Restricts fEnablingPorts to switches that are device keys of npvSwPairs; the port lists are
	 * the same objects as in the field.
	 */
	public Map<Switch, List<FcPortBase>> getEnableFPorts()
	{
		Map<Switch,List<FcPortBase>> retMap = new HashMap<Switch,List<FcPortBase>>();
		Set<Switch> npvSws = fEnablingPorts.keySet();
		Set<Switch> pairs = npvSwPairs.keySet();
		
		for(Switch sw : npvSws)
		{
			if(NpvClientHelper.contains(pairs, sw))
			{
				retMap.put(sw, fEnablingPorts.get(sw));
			}
		}
		
		return retMap;
	}
	

	public void setFPorts(Map<Switch, List<FcPortBase>> ports) {
		NpvClientHelper.clearMapList(this.fPorts);
		NpvClientHelper.copyMapList(ports,this.fPorts);
	}
	
	public Map<Switch, List<FcPortBase>> getFPorts() {
		return fPorts;
	}
	
	public void setFEnablingPorts(Map<Switch, List<FcPortBase>> ports) {
		NpvClientHelper.clearMapList(this.fEnablingPorts);
		NpvClientHelper.copyMapList(ports,this.fEnablingPorts);
	}
	/**
	 * @deprecated
	 * To get ports to enable for NP mode, use getEnableNpPorts
	 */
	@Deprecated
	public Map<Switch, List<FcPortBase>> getNpEnablingPorts() {
		return npEnablingPorts;
	}
	
	/**
	 * Restricts npEnablingPorts to switches that are device keys of npvSwPairs.
	 */
	public Map<Switch, List<FcPortBase>> getEnableNpPorts()
	{
		Set<Switch> eSws = npEnablingPorts.keySet();
		Set<Switch> npvSws = this.getNpvSwPairs().keySet();
		Map<Switch,List<FcPortBase>> retMap = new HashMap<Switch,List<FcPortBase>>();
		
		for(Switch sw : eSws)
		{
			if(NpvClientHelper.contains(npvSws, sw))
				retMap.put(sw, npEnablingPorts.get(sw));
		}
		
		return retMap;
	}

	public void setNpEnablingPorts(Map<Switch, List<FcPortBase>> ports) {
		NpvClientHelper.clearMapList(this.npEnablingPorts);
		NpvClientHelper.copyMapList(ports,this.npEnablingPorts);
	}
	
	public short getSelectedVsanId() {
		return selectedVsanId;
	}

	public void setSelectedVsanId(short vsanId) {
		this.selectedVsanId = vsanId;
	}

	public Vsan getSelectedVsan() {
		return selectedVsan;
	}

	/**
	 * Keeps the id in step with the Vsan. A null Vsan leaves the previous id, which the VSAN
	 * stages still pass on.
	 */
	public void setSelectedVsan(Vsan selectedVsan) {
		this.selectedVsan = selectedVsan;
		if (selectedVsan != null) {
			this.selectedVsanId = selectedVsan.getId();
		}
	}

	public List<NpvPortPairCfg> getNpvPairCfgList() {
		return npvPairCfgList;
	}

	public void setNpvPairCfgList(List<NpvPortPairCfg> npvPairCfgList) {
		
		// Guards against self-assignment, which would otherwise clear the list before copying from
		// it.
		if (this.npvPairCfgList == npvPairCfgList) {
			return;
		}
		
		this.npvPairCfgList.clear();
		if (npvPairCfgList != null) {
			this.npvPairCfgList.addAll(npvPairCfgList);
		}
	}

	public Map<Switch, List<FcPortBase>> getAllPairVsanPorts() {
		return allPairVsanPorts;
	}

	public Map<Switch, List<FcPortBase>> getAllVsanSetPorts() {
		return vsanSetPorts;
	}
	
	/**
	 * Keeps the vsanSetPorts entries whose switch is a device key or a core in any pair of
	 * npvSwPairs. A switch that matches both ways is put only once.
	 */
	public Map<Switch, List<FcPortBase>> getSetVsanPorts()
	{
		Map<Switch, List<FcPortBase>> retMap = new HashMap<Switch,List<FcPortBase>>();
		Set<Switch> Sws = vsanSetPorts.keySet();
		Set<Switch> npvPaired = npvSwPairs.keySet();
		
		for(Switch sw : Sws)
		{
			if(NpvClientHelper.contains(npvPaired, sw))
				retMap.put(sw, vsanSetPorts.get(sw));
			
			Iterator npivPairsItr = this.npvSwPairs.values().iterator();
			while(npivPairsItr.hasNext())
			{
				Set<Switch> npiv = (Set<Switch>) npivPairsItr.next();
				if(NpvClientHelper.contains(npiv, sw))
				{
					if(!NpvClientHelper.contains(retMap.keySet(), sw))
						retMap.put(sw, vsanSetPorts.get(sw));
				}
			}
		}
		return retMap;
	}

	public Map<Switch, List<FcPortBase>> getAllCoreVsanPorts() {
		return allCoreVsanPorts;
	}

	public void setAllPairVsanPorts(Map<Switch, List<FcPortBase>> vsanAllPorts) {
		if (this.allPairVsanPorts == vsanAllPorts) {
			return;
		}
		NpvClientHelper.clearMapList(this.allPairVsanPorts);
		NpvClientHelper.copyMapList(vsanAllPorts, this.allPairVsanPorts);
	}

	public void setVsanSetPorts(Map<Switch, List<FcPortBase>> vsanPorts) {
		if (this.vsanSetPorts == vsanPorts) {
			return;
		}
		NpvClientHelper.clearMapList(this.vsanSetPorts);
		NpvClientHelper.copyMapList(vsanPorts, this.vsanSetPorts);
	}
	
	/**
	 * Merges per-switch port lists into vsanSetPorts. A known switch gains only the ports its list
	 * does not already contain (by equals), and a new switch is stored with the incoming list
	 * object. For example, {A:[p1]} merged with {A:[p1,p2], B:[p3]} gives {A:[p1,p2], B:[p3]}.
	 * Null input does nothing.
	 */
	public void addVsanSetPorts(Map<Switch, List<FcPortBase>> newVsanPorts) {
		if (newVsanPorts == null) {
			return;
		}
		
		Set<Map.Entry<Switch, List<FcPortBase>>> vsanSet = newVsanPorts.entrySet();
		Iterator<Map.Entry<Switch, List<FcPortBase>>> itr = vsanSet.iterator();
		while (itr.hasNext()) {
			Map.Entry<Switch, List<FcPortBase>> entry = itr.next();
			Switch newSw = entry.getKey();
			
			if (this.vsanSetPorts.containsKey(newSw)) {
				List<FcPortBase> oldPortList = this.vsanSetPorts.get(newSw);
				List<FcPortBase> newPortList = entry.getValue();
				
				for (FcPortBase newP : newPortList) {
					if (!oldPortList.contains(newP)) {
						oldPortList.add(newP);
					}
				}
			} else {
				this.vsanSetPorts.put(newSw, entry.getValue());
			}
		}
	}

	public void setAllCoreVsanPorts(
			Map<Switch, List<FcPortBase>> vsanAllPorts) {
		if (this.allCoreVsanPorts == vsanAllPorts) {
			return;
		}
		NpvClientHelper.clearMapList(this.allCoreVsanPorts);
		NpvClientHelper.copyMapList(vsanAllPorts, this.allCoreVsanPorts);
	}
	
	/**
	 * @deprecated
	 * To get all switches in vsan, use getSetVsanSwitches instead
	 */
	@Deprecated
	public List<Switch> getAllVsanSwitches() {
		return allVsanSwitches;
	}
	
	/**
	 * Filters allVsanSwitches to the switches that are device keys or cores in npvSwPairs, in list
	 * order. The core check skips switches already added.
	 */
	public List<Switch> getSetVsanSwitches()
	{
		
		ArrayList<Switch> retList = new ArrayList<Switch>();
		
		for(Switch sw : allVsanSwitches)
		{
			if(NpvClientHelper.contains(npvSwPairs.keySet(), sw)){
				retList.add(sw);
			}
			
			Iterator<Set<Switch>> npivItr = npvSwPairs.values().iterator();
			while(npivItr.hasNext())
			{
				Set<Switch> npiv = npivItr.next();
				if(NpvClientHelper.contains(npiv, sw))
				{
					if(!NpvClientHelper.contains(retList, sw))
						retList.add(sw);
				}
			}
		}
		
		return retList;
	}

	public void setAllVsanSwitches(List<Switch> vsanAllSwitches) {
		// Guards against self-assignment, since clearing first would empty the source list.
		if (this.allVsanSwitches == vsanAllSwitches) {
			return;
		}
		this.allVsanSwitches.clear();
		this.allVsanSwitches.addAll(vsanAllSwitches);
	}

	public void setFlexAttachMode(int mode) {
		this.flexAttachMode = mode;
	}
	
	public int getFlexAttachMode() {
		return this.flexAttachMode;
	}

	/**
	 * Builds one tracker row per switch for a feature stage. The NPV enable, access check and port
	 * enable stages use getEnableNpvList, and the NPIV enable stage uses getEnableNpivList. Any
	 * other type throws IllegalArgumentException. The type is matched by reference against the
	 * task constants.
	 */
	public List<SwitchActionTracker> createEnableFeatureActions(Type taskType) 
	{
		List<SwitchActionTracker> actions = new ArrayList<SwitchActionTracker>();
		List<Switch> enableSwList = null;
		String content = "";
		if (taskType == AbstractAsyncSwitchTask.EnableNPV) {
			enableSwList = this.getEnableNpvList();
			content = "Enable NPV (Cause Reboot)";
		} else if (taskType == AbstractAsyncSwitchTask.EnableNPIV)
		{
			enableSwList = this.getEnableNpivList();
			content = "Enable NPIV";
		} else if (taskType == AbstractAsyncSwitchTask.VerifyAccess)
		{
			enableSwList = this.getEnableNpvList();
			content = "Check NPV device accessibility";
		} else if (taskType == NpvSwitchTask.EnablePorts)
		{
			enableSwList = this.getEnableNpvList();
			content = "Enable all Ports on just enabled NPV device";
		} else {
			throw new IllegalArgumentException(
					"Invalid task type:" + taskType);
		}
		
		if (enableSwList != null) {
			for (Switch sw : enableSwList) {
				SwitchActionTracker tracker = new SwitchActionTracker(
						sw, content,taskType);
				actions.add(tracker);
			}
		}
		return actions;
	}
	
	/**
	 * Lists tracker rows in the order the apply worker runs them: NPV enable, access check, port
	 * enable, then NPIV enable. Each temporary list is cleared only after its rows were copied
	 * into actions.
	 */
	public List<SwitchActionTracker> createAllEnableFeatureAction()
	{
		List<SwitchActionTracker> actions = new ArrayList<SwitchActionTracker>();
		
		List<SwitchActionTracker> tmpActions = createEnableFeatureActions(AbstractAsyncSwitchTask.EnableNPV);
		actions.addAll(tmpActions);
		tmpActions.clear();
		
		tmpActions = createEnableFeatureActions(AbstractAsyncSwitchTask.VerifyAccess);
		actions.addAll(tmpActions);
		tmpActions.clear();
		
		tmpActions = createEnableFeatureActions(AbstractAsyncSwitchTask.EnablePorts);
		actions.addAll(tmpActions);
		tmpActions.clear();
		
		tmpActions = createEnableFeatureActions(AbstractAsyncSwitchTask.EnableNPIV);
		actions.addAll(tmpActions);
		tmpActions.clear();
		
		return actions;
	}
	
	/**
	 * Builds one tracker per switch that has at least one port for a port stage; a type other than
	 * NP, F or NPIV ports gives an empty list. NP and NPIV ports come from the raw maps, while F
	 * ports come from the pair-filtered getEnableFPorts.
	 */
	public List<SwitchActionTracker> createPortSetActoins(Type taskType)
	{
		List<SwitchActionTracker> actions = new ArrayList<SwitchActionTracker>();
		
		Map<Switch, List<FcPortBase>> enablePorts = null;
		String contentPrefix = "";
		
		if (taskType == AbstractAsyncSwitchTask.SetNpPorts) {
			enablePorts = this.getNpEnablingPorts();
			contentPrefix = "Set NP Ports: ";
		} else if (taskType == AbstractAsyncSwitchTask.SetFPorts) {
			enablePorts = this.getEnableFPorts();
			contentPrefix = "Set F Ports: ";
		} else if (taskType == AbstractAsyncSwitchTask.SetNpivPorts) {
			enablePorts = this.getNpivEnablingPorts();
			// NPIV port rows carry the same "Set F Ports: " label as the F port rows.
			contentPrefix = "Set F Ports: ";
		} 
		
		if (enablePorts != null) {
			Iterator<Map.Entry<Switch, List<FcPortBase>>> it = enablePorts.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Switch, List<FcPortBase>> entry = it.next();
				List<FcPortBase> ports = entry.getValue();
				if (ports != null && ports.size() >= 1) {
					SwitchActionTracker tracker = new SwitchActionTracker(
							entry.getKey(), contentPrefix + NpvClientHelper.getPortsString(entry.getKey(),ports), taskType);
					actions.add(tracker);
				}
			}
		}
		
		return actions;
	}
	
	/**
	 * Searches the loaded VSANs by id one by one and returns null when none matches.
	 */
	public Vsan queryVsanById(short vsanId) {
		if (this.availVsanList == null) {
			return null;
		}
		for (Vsan vsan : availVsanList) {
			if (vsan.getId() == vsanId) {
				return vsan;
			}
		}
		return null;
	}
	
	/**
	 * Uses the same order as the apply stages: NP, NPIV, then F ports.
	 */
	public List<SwitchActionTracker> createAllPortSetActoins()
	{
		List<SwitchActionTracker> actions = new ArrayList<SwitchActionTracker>();
		
		List<SwitchActionTracker> tmpActions = createPortSetActoins(NpvSwitchTask.SetNpPorts);
		actions.addAll(tmpActions);
		tmpActions.clear();
		
		tmpActions = createPortSetActoins(NpvSwitchTask.SetNpivPorts);
		actions.addAll(tmpActions);
		tmpActions.clear();
		
		tmpActions = createPortSetActoins(NpvSwitchTask.SetFPorts);
		actions.addAll(tmpActions);
		tmpActions.clear();
		
		return actions;
	}
	
	/**
	 * Gives one row for each switch from getSetVsanSwitches, then one row for each switch in
	 * getSetVsanPorts that lists its ports.
	 */
	public List<SwitchActionTracker> createVSANSetActoins()
	{
		List<SwitchActionTracker> actions = new ArrayList<SwitchActionTracker>();
		
		List<Switch> allSwList = this.getSetVsanSwitches();
		// Labels use the VSAN name when a Vsan is selected and the numeric id otherwise.
		String vsanStr = this.getSelectedVsan()==null?
				String.valueOf(this.getSelectedVsanId()):
				this.getSelectedVsan().getName();
		
		for (Switch sw : allSwList) {
			SwitchActionTracker tracker = new SwitchActionTracker(
					sw, "Add Switch to VSAN ("+vsanStr+")",
					NpvSwitchTask.AddVSANSwitches);
			actions.add(tracker);
		}
		
		Map<Switch, List<FcPortBase>> allPortList = this.getSetVsanPorts();
		Iterator<Map.Entry<Switch, List<FcPortBase>>> it = allPortList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Switch, List<FcPortBase>> entry = it.next();
			SwitchActionTracker tracker = new SwitchActionTracker(
					entry.getKey(), "Add Port to VSAN("+vsanStr+"): " 
					+ NpvClientHelper.getPortsString(entry.getKey(),entry.getValue()), NpvSwitchTask.AddVSANPorts);
			actions.add(tracker);
		}
		
		return actions;
	}

	/**
	 * Gives one WWN-setting row for each NPV-capable switch, whatever pairs are selected.
	 */
	public List<SwitchActionTracker> createFlexAttachActions() {
		List<SwitchActionTracker> actions = new ArrayList<SwitchActionTracker>();
		List<Switch> npvSw = this.getNpvCapableSwList();
		
		for( Switch sw : npvSw){
			SwitchActionTracker tracker = new SwitchActionTracker(
					sw, "Setting WWN for " + sw.toString(),
					NpvSwitchTask.SetFlexAttach);
			actions.add(tracker);
		}
				
		return actions;
	}
	
	public NpvSetupWizard getWizard() {
		return wizard;
	}

	/**
	 * Cancels and closes each registered task, ignoring errors so one failure does not stop the
	 * rest, then empties the selection lists, capable lists, port maps, pairs and workers. The
	 * collections are emptied rather than replaced, so references returned earlier by the getters
	 * see them empty.
	 */
	public void clear() {

		for (AbstractAsyncSwitchTask task : taskList) {
			if (task != null) {
				try {
					task.cancelTask();
					task.closeTask();
				}catch (Exception e) {}
			}
		}
		taskList.clear();
		
		npvSelectedSwList.clear();
		npivSelectedSwList.clear();
		
		npvEnablingSwList.clear();
		npivEnablingSwList.clear();
		
		npvCapableSwList.clear();
		npivCapableSwList.clear();
		npvPairCfgList.clear();
		
		availVsanList.clear();
		npvlinkList.clear();

		allVsanSwitches.clear();
		
		NpvClientHelper.clearMapList(npEnablingPorts);
		NpvClientHelper.clearMapList(fEnablingPorts);
		NpvClientHelper.clearMapList(npivEnablingPorts);

		NpvClientHelper.clearMapList(allPairVsanPorts);
		Iterator<Set<Switch>> it = npvSwPairs.values().iterator();
		while (it.hasNext()) {
			Set<Switch> sws = it.next();
			
			if (sws != null) {
				sws.clear();
			}
		}
		
		npvSwPairs.clear();
		
		for (AbstractWorker worker : workers) {
			worker.stop();
		}
		workers.clear();
	}

	/**
	 * When the controller is garbage collected, clear() runs before the superclass finalizer.
	 */
	@Override
	protected void finalize() throws Throwable {
		clear();
		super.finalize();
	}
}
