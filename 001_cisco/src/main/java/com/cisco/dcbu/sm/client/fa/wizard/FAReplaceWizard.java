/*
 * Runs the Flex Attach replace-server wizard. init is called from the base constructor and starts
 * a background worker that loads the NPV switches, their FC ports and their flex attach configs
 * into portMap and faCfgMap. Only when that load succeeds does finished call addSteps to add the
 * four step panels and show the window. The steps later call back in: the menu step's same-port
 * choice drives updateStep and picks the destination in applyReplace, which runs a ReplaceTask
 * and, for another port, a VerifyTask on a second worker.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fa.FACfgComparator;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.client.fa.ReplaceTask;
import com.cisco.dcbu.sm.client.fa.VerifyTask;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseCfg;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Flex Attach Replace Server Wizard
 *
 */

public class FAReplaceWizard extends FAWizard {
    public static final String NAME        = "Flex Attach:  Replace Server";
    public static final ImageIcon ICON      = Util.loadIcon("icons/FA.gif");

    private Fabric           fabric;

    /**
     * Flex attach port configurations per switch, filled by init and kept only for switches whose
     * remote config load raised no exception.
     */
    protected Map<SwitchBase, List<FlexAtahCfg>> faCfgMap;
    /**
     * FC ports per switch; init replaces this map with the remote lookup result and then trims it
     * to the same switches as faCfgMap.
     */
    protected Map<SwitchBase, List<FcPortBase>> portMap;


    /**
     * Set through setCancel; it lets applyReplace treat an exception raised after a cancel as a
     * normal end rather than an error.
     */
    private boolean isCanceled = false;
    protected ProgressWindow progressWindow;
    private FAReplaceMenuStep menuStep;
    private ReplaceSourceStep sourceStep;
    private ReplaceDestStep destStep;
    private ReplaceAskPWWNStep wwnStep;

    /**
     * Goes through the base factory, which may hand back an already open wizard of another type if
     * the user keeps it, so the result is typed FAWizard.
     */
    public static FAWizard getInstance(JFrame frame) throws Exception {
        return FAWizard.createReplaceWizard(frame);
    }

    /**
     * Casts the shared base instance, so it is only meaningful while the open wizard is a replace
     * wizard.
     */
    public static FAReplaceWizard getInstance() {
        return (FAReplaceWizard) instance;
    }

    protected FAReplaceWizard(JFrame parent) {
        super(parent);
    }

    @Override
    public String getWizardName() {
        return NAME;
    }

    @Override
    public void addSteps() {
        menuStep = new FAReplaceMenuStep();
        addPanel(STEP1, menuStep);

        sourceStep = new ReplaceSourceStep();
        addPanel(STEP2, sourceStep);

        destStep = new ReplaceDestStep();
        addPanel(STEP3, destStep);

        wwnStep = new ReplaceAskPWWNStep();
        addPanel(STEP4, wwnStep);

        first();
        setVisible(true);
    }

    @Override
    protected void init() {
        if (progressWindow == null) {
            progressWindow = new ProgressWindow((JFrame)getParent(), NAME, "Preloading data...please wait.");
        }
        faCfgMap = new HashMap<SwitchBase, List<FlexAtahCfg>>();
        portMap = new HashMap<SwitchBase, List<FcPortBase>>();
        AbstractWorker worker = new AbstractWorker() {
            public Object construct()  {
                Map<SwitchBase, Exception> swExceptions = new HashMap<SwitchBase, Exception>();
                try {
                    // Three progress stages: fabric found, ports fetched, configs fetched and
                    // sorted.
                    progressWindow.setMaximum(3);
                    if (logger.isTraceEnabled()) logger.trace("Starting progress window");
                    progressWindow.start();

                    fabric = ClientController.getInstance().getFabric();
                    // This returned exception is replaced by the finally block, which returns the
                    // mismatch error because faCfgMap is still empty at this point.
                    if (fabric == null)
                        return new RuntimeException("Fabric is null, unable to initialize " + NAME);
                    progressWindow.setProgress(1);

                    Switch[] sws = fabric.getSwitches();
                    List<SwitchBase> baseList = new ArrayList<SwitchBase>();
                    ArrayList<SnmpUserOpt> optList = new ArrayList<SnmpUserOpt>();
                    // Only NPV-enabled switches that pass isAllow (not N5K, manageable, version at
                    // least 4.0(0)) are queried.
                    if (sws != null) {
                        for (Switch sw : sws) {
                            if (sw.isNpvEnabled() && isAllow(sw)) {
                                baseList.add(sw.getSwitchBase());
                                optList.add(sw.getFabric().getSnmpUserOpt());
                            }
                        }
                    }
                    // Sorting by each switch's string form gives the switches a fixed order before
                    // the remote calls.
                    Collections.sort(baseList, new Comparator<SwitchBase>() {
                        public int compare(SwitchBase obj1, SwitchBase obj2) {
                            return obj1.toString().compareTo(obj2.toString());                                   
                        }
                    });

                    // Overwrites the empty map created above with the remote result.
                    portMap = NpvClientHelper.getInstance().getNPVRif().findFcPortBase(baseList);
                    progressWindow.setProgress(2);

                    Map<SwitchBase, FlexAtahSwBaseCfg> swCfgs = FAClientHelper.getRemote().getFlexAtahCfg(baseList, optList);
                    // A switch whose remote load reported an exception is recorded in swExceptions
                    // instead of getting a config list.
                    for (SwitchBase sw : swCfgs.keySet()) {
                        FlexAtahSwBaseCfg cfg = swCfgs.get(sw);
                        if (cfg.getException() == null) {
                            faCfgMap.put(sw, cfg.getPortList());
                        } else {
                            swExceptions.put(sw, cfg.getException());
                        }
                    }
    
                    // For each loaded switch, NP ports are dropped from its list and the rest is
                    // sorted in place with FACfgComparator.
                    Set<SwitchBase> keys = faCfgMap.keySet();
                    for (SwitchBase key : keys) {
                        List<FlexAtahCfg> cfgs = faCfgMap.get(key);
                        FAClientHelper.removeNpPort(cfgs);
                     	Collections.sort(cfgs, new FACfgComparator());
                    }
                    progressWindow.setProgress(3);

                    // Failed switches also leave portMap; for example, if both maps held 3
                    // switches and 1 failed, each keeps 2.
                    for (SwitchBase key : swExceptions.keySet()) {
                        faCfgMap.remove(key);
                        portMap.remove(key);
                    }
                } catch (Exception ex) {
                    logger.error(ex.getMessage());
                    return ex;
                } finally {
                    if (progressWindow != null) {
                        if (logger.isTraceEnabled()) logger.trace("Stopping progress window");
                        progressWindow.stop();
                        progressWindow.dispose();
                    }

                    // A return in finally replaces any value from try or catch, so differing map
                    // sizes or no loaded switch end as the mismatch error, with the per-switch
                    // exceptions appended when there are any.
                    if ((faCfgMap.size() != portMap.size()) || (faCfgMap.size() <= 0) || (faCfgMap.size() <= 0)) {
                        String msg = NUM_SWITCH_MISMATCH_ERR;
                        if (swExceptions.size() > 0) {
                            msg += "\n\n" + FAClientHelper.buildExceptionMessage(swExceptions);
                        }
                        return (new Exception(msg));
                    } else {
                        // Otherwise the load counts as a success, and partial failures only raise
                        // a warning dialog, which is skipped once dispose has interrupted the
                        // worker.
                        if (swExceptions.size() > 0) {
                            String msg = FAClientHelper.buildExceptionMessage(swExceptions);
                            if (!isInterrupted()) {
                                JOptionPane.showMessageDialog(FAReplaceWizard.getInstance(), msg, NAME, 
                                    JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    }
                }
                return true;
            }

            // Handles the worker's result: an exception shows an error and closes the wizard, and
            // anything else builds the steps; both skip the UI work once interrupted.
            public void finished() {
                Object retObj = getValue();
                if (retObj instanceof Exception) {
                    Exception ex = (Exception) retObj;
                    logger.error(ex.getStackTrace());
                    logger.warn("Unable to load Flex Attach data: ", ex);
                    if (!isInterrupted()) {
                        showError(ex, NAME);
                        dispose();
                    }
                } else {
                	if (!isInterrupted()) {
                		addSteps();
                	}
                }
                if (progressWindow != null) {
                    progressWindow.stop();
                    progressWindow.dispose();
                }
            }
        };
        // Registering the worker lets FAWizard.dispose interrupt it if the wizard closes during
        // the load.
        this.addWorker(worker);
        worker.start();
    }

    /**
     * When the menu chose the same port, reaching card index 2 moves on with next() and reaching
     * index 4 moves back with previous().
     */
    public void updateStep() {
        if (isSamePort()) {
            if (this.getCurrentCardIndex() == 2) {
                next();
            } else if (this.getCurrentCardIndex() == 4) {
                this.previous();
            }
        }
    }
    public boolean isSamePort() {
        return menuStep.isSamePort();
    }

    public boolean isSameSwitch() {
        return menuStep.isSameSwitch();
    }

    public boolean isDifferentSwitch() {
        return menuStep.isDifferentSwitch();
    }

    /**
     * True while the apply worker runs; the base class reads it through isRunningApply.
     */
    private boolean isApplying = false;
    /**
     * Takes the source and destination from the steps, then runs the replacement on a worker;
     * progressPanel gets 1 progress unit for the same port and 2 otherwise, and finished always
     * completes it.
     */
    public void applyReplace(final FAPreConfigFinishPanel progressPanel) throws Exception {
        final SwitchBase fromSw = sourceStep.getSwitch();
        final FlexAtahCfg sCfg = sourceStep.getSource();
        final SwitchBase toSw;
        final FlexAtahCfg toCfg;
        // For a same-port replacement, the destination switch and config are the source ones.
        if (menuStep.isSamePort()) {
            toSw = fromSw;
            toCfg = sCfg;
        } else {
            toCfg = destStep.getDest();
            toSw = destStep.getSwitch();
        }
        if ((toCfg == null) || (sCfg == null)) {
            throw new Exception("Unable to get new configuration.");
        }

        // Each switch's SNMP user options come from the fabric it belongs to, looked up by the
        // switch WWN.
        SnmpUserOpt userOptFrom = ClientController.getInstance().findFabricSwitchByWwn(fromSw.getWwn()).getFabric().getSnmpUserOpt();
        SnmpUserOpt userOptTo = ClientController.getInstance().findFabricSwitchByWwn(toSw.getWwn()).getFabric().getSnmpUserOpt();

        AbstractWorker worker = new AbstractWorker() {
            public Object construct()  {
                try {
                    isApplying = true;
                    progressPanel.setTotalProgressNum(menuStep.isSamePort() ? 1 : 2);
                    ReplaceTask task = new ReplaceTask(fromSw, sCfg, toSw, toCfg, 
                        wwnStep.getVPWWN(), wwnStep.getPWWN(), wwnStep.replace(), userOptFrom, userOptTo,
                        progressPanel, menuStep.isSamePort());
                    // The task is polled every 300 ms until it reports ended; an interrupt during
                    // the sleep is ignored, so the worker keeps waiting.
                    task.run();
                    // waiting for task to complete
                    while (!task.isEnded()) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException ex) {}
                    }
                    progressPanel.updateProgress(1);
                    // Verification runs only for another port and only after a replace that did
                    // not fail; the second progress unit is counted either way.
                    if (!menuStep.isSamePort()) {
                        if (!task.isFailed()) {
                            VerifyTask vTask = new VerifyTask(toSw, toCfg, wwnStep.getVPWWN(), userOptTo, progressPanel);
                            vTask.run();
                            // waiting for task to complete
                            while (!vTask.isEnded()) {
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException ex) {}
                            }
                        }
                        progressPanel.updateProgress(1);
                    }
                    
                } catch (Exception ex) {
                    // An exception after setCancel(true) returns true, which finished does not
                    // treat as an error.
                    if (isCanceled) {
                        return true;
                    }
                    logger.warn("Got exception from applying settings.", ex);
                    return ex;
                }
                // null signals success to finished.
                return null;
            }
            public void finished() {
                // The finally completes the progress panel and notifies the source step even if
                // showing the error throws.
                try {
                    isApplying = false;

                    Object ret = getValue();
                    if (ret instanceof Exception) {
                        Util.errorMessage(progressPanel.getParent(), (Exception) ret);
                        progressPanel.postError("\n\nAn error has occurred: " + ((Exception)ret).getMessage());
                    }
                } finally {
                    progressPanel.complete();
                    sourceStep.actionFinished(true);
                }
            }
        };
        worker.start();
    }

    @Override
    public void setCancel(boolean cancel) {
        isCanceled = cancel;
    }

    @Override
    public boolean isRunningApply() {
        return isApplying;
    }
    
    @Override
    public void dispose() {
    	if (progressWindow != null) progressWindow.dispose();
    	super.dispose();
    }
    

    public SwitchBase getSourceSw() {
        return sourceStep.getSwitch();
    }

    /**
     * Returns -1 when no source config is selected, otherwise that config's ifIndex.
     */
    public int getSourceIf() {
        FlexAtahCfg cfg = sourceStep.getSource();
        if (cfg == null) {
            return -1;
        }
        return sourceStep.getSource().getIfIndex();
    }

    public FlexAtahCfg getSource() {
        return sourceStep.getSource();
    }

    /**
     * Passes the source step's global and interface virtual port WWN lists to the WWN step.
     */
    public void updateAskPanel() {
        wwnStep.updatePanel(sourceStep.getGlobalVPWWNList(), sourceStep.getInterfaceVPWWN());
    }
}
