/*
 * Wizard for moving a Flex Attach server from one interface to another. init starts a background
 * worker that loads FC ports and Flex Attach interface lists for every NPV-enabled switch that
 * isAllow accepts, while a progress window shows three stages. When loading succeeds, addSteps
 * builds the four steps (menu, source, destination, pWWN question) and shows the first. applyMove
 * then reads the chosen switches and entries from the source and destination steps and runs a
 * MoveTask on a second worker, which reports into an FAPreConfigFinishPanel. The step fields stay
 * null until addSteps has run, so the accessors below depend on loading having finished.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fa.FACfgComparator;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.client.fa.MoveTask;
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

public class FAMoveWizard extends FAWizard 
{
	public static final String NAME = "Flex Attach:  Move Server";
	public static final ImageIcon ICON = Util.loadIcon("icons/FA.gif");
	
	private Fabric fabric;
	
    /**
     * Filled by init with each switch's Flex Attach entries and FC ports. Switches whose entries
     * failed to load are removed from both maps.
     */
    protected Map<SwitchBase, List<FlexAtahCfg>> faCfgMap;
    protected Map<SwitchBase, List<FcPortBase>> portMap;
	
	public static FAWizard getInstance(JFrame frame) throws Exception 
	{
		return createMoveWizard(frame);
	}
	
	/**
	 * Casts the shared instance field to this type.
	 */
	public static FAMoveWizard getInstance() 
	{
		return (FAMoveWizard) instance;
	}
	
	protected FAMoveWizard(JFrame p)
	{
		super(p);
	}
	
	public String getWizardName() 
	{
        return NAME;
    }
	
	private  MoveMenuStep menuStep;
	private  MoveSourceStep sourceStep;
	private  MoveDestStep destStep;
	private  MoveAskPWWNStep wwnStep;
	
	/**
	 * Adds the four panels in the order the user walks through them, then shows the first. It is
	 * called from the loading worker's finished() once loading has succeeded.
	 */
	public void addSteps() 
	{    
		menuStep = new MoveMenuStep();
		this.addPanel("Step1", menuStep);
		
		sourceStep = new MoveSourceStep();
		this.addPanel("Step2", sourceStep);
		
		destStep = new MoveDestStep();
		this.addPanel("Step3", destStep);
		
		wwnStep = new MoveAskPWWNStep();
		this.addPanel("Step4", wwnStep);
		
		first();
        setVisible(true);
	}
	
	private boolean isCanceled = false;
	protected ProgressWindow progressWindow;
	
	/**
	 * Creates the progress window only once, but resets both maps on every call before loading
	 * starts.
	 */
	protected void init()
	{
		if (progressWindow == null)
		    progressWindow = new ProgressWindow((JFrame) getParent(), NAME, "Preloading data...please wait.");
		faCfgMap = new HashMap<SwitchBase, List<FlexAtahCfg>>();
		portMap = new HashMap<SwitchBase, List<FcPortBase>>();
		
		AbstractWorker worker = new AbstractWorker() 
		{
			public Object construct() 
			{
				Map<SwitchBase, Exception> swExceptions = new HashMap<SwitchBase, Exception>();
				
				try 
				{
					progressWindow.setMaximum(3);
					
					if (logger.isTraceEnabled())
						logger.trace("Starting progress window");
					progressWindow.start();
					
					fabric = ClientController.getInstance().getFabric();
					if (fabric == null)
						return new RuntimeException("Fabric is null, unable to initialize " + NAME);
					progressWindow.setProgress(1);
					
					// A switch is loaded only if it has NPV enabled and isAllow accepts it; the
					// SNMP options of its fabric are collected alongside it.
					Switch[] sws = fabric.getSwitches();
					List<SwitchBase> baseList = new ArrayList<SwitchBase>();
					ArrayList<SnmpUserOpt> optList = new ArrayList<SnmpUserOpt>();
					if(sws != null)
						for(Switch sw : sws)
						{
							if(sw.isNpvEnabled() && isAllow(sw))
							{
								baseList.add(sw.getSwitchBase());
								optList.add(sw.getFabric().getSnmpUserOpt());
							}
						}
						
					
					// Orders the switches by their toString text.
					Collections.sort(baseList, new Comparator<SwitchBase>(){
						public int compare(SwitchBase obj1, SwitchBase obj2) 
						{
							return obj1.toString().compareTo(obj2.toString());
						}
					});
					
					portMap = NpvClientHelper.getInstance().getNPVRif().findFcPortBase(baseList);
					progressWindow.setProgress(2);
					
					// Each switch's result carries either its interface list or the exception
					// raised while loading it. Failures go into swExceptions and do not stop the
					// load.
					Map<SwitchBase, FlexAtahSwBaseCfg> swCfgs = FAClientHelper.getRemote().getFlexAtahCfg(baseList, optList);
					for(SwitchBase sw : swCfgs.keySet())
					{
						//Remove switch of which flex-attached ports were not loaded
						FlexAtahSwBaseCfg cfg = swCfgs.get(sw);
						if (cfg.getException() == null)
							faCfgMap.put(sw, cfg.getPortList());
						else
							swExceptions.put(sw, cfg.getException());
					}
					
					//Drop NP ports and sort the interfaces of each switch
					Set<SwitchBase> keys =faCfgMap.keySet();
					for(SwitchBase key : keys)
					{
						List<FlexAtahCfg> cfgs = faCfgMap.get(key);
						FAClientHelper.removeNpPort(cfgs);
						Collections.sort(cfgs, new FACfgComparator());
					}
					
					progressWindow.setProgress(3);
					//Remove switches whose configuration failed to load
					for(SwitchBase key : swExceptions.keySet())
					{
						// Removing failed switches from portMap as well keeps the two maps the
						// same size for the check in finally.
						faCfgMap.remove(key);
						portMap.remove(key);
					}
					
						
				}
				catch (Exception ex) 
				{
	                logger.error(ex.getMessage());
	                return ex;
				} 
				finally 
				{
				    if (progressWindow != null)
		            {
                        if (logger.isTraceEnabled())
                            logger.trace("Stopping progress window");
		                progressWindow.stop();
		                progressWindow.dispose();
		            }
					
					// Loading counts as failed when the maps differ in size or hold no switch, and
					// the message then appends each switch's error. Otherwise per-switch failures
					// appear only in a warning dialog, and the wizard goes on with the switches
					// that loaded.
					if(faCfgMap.size() != portMap.size() || faCfgMap.size() <= 0 || faCfgMap.size() <= 0) 
					{
						StringBuffer err = new StringBuffer();
						err.append(NUM_SWITCH_MISMATCH_ERR);
						if(swExceptions.size() > 0)
							err.append("\n\n" + FAClientHelper.buildExceptionMessage(swExceptions));
						return new Exception(err.toString());
					}
					else
					{
						//print exception
						if(swExceptions.size() > 0)
						{
							String msg = FAClientHelper.buildExceptionMessage(swExceptions);
							if (!isInterrupted())
							{
    							JOptionPane.showMessageDialog(FAMoveWizard.getInstance(), msg, NAME, JOptionPane.WARNING_MESSAGE);
							}
						}
					}
				}
				return true;
			}
			
			// Runs after construct. An Exception result shows the error and closes the wizard; any
			// other result builds the steps. Both are skipped if the worker was interrupted.
			public void finished() 
			{
				Object retObj = getValue();
		        if (retObj instanceof Exception) 
		        {
		        	Exception ex = (Exception)retObj;
		        	logger.error(ex.getStackTrace());
		        	logger.warn("Unable to load Flex Attach data: ", ex);
		        	if (!isInterrupted())
		        	{
    		            showError(ex, NAME);
    		            dispose();
		        	}
		        } 
		        else if (!isInterrupted())
		        	addSteps();
		        
		        if (progressWindow != null)
		        {
		            progressWindow.stop();
	                progressWindow.dispose();
		        }
		        
			}
		};
		
		addWorker(worker);
		worker.start();
	}
	
	public boolean isSameSwitch()
	{
		return menuStep.isSameSwitch();
	}
	
	/**
	 * Set while the move worker runs and read through isRunningApply.
	 */
	private boolean isApplying = false;
	
	/**
	 * Needs source and destination entries chosen in their steps, and throws before any worker
	 * starts if either is missing.
	 */
	public void applyMove(final FAPreConfigFinishPanel progressPanel) throws Exception
	{
		final SwitchBase fromSw = sourceStep.getSwitch();
		final SwitchBase toSw = destStep.getSwitch();
		final FlexAtahCfg sCfg = sourceStep.getSource();
		final FlexAtahCfg toCfg = destStep.getDest();
		
		if(toCfg==null || sCfg==null)
			throw new Exception("Unable to get new configuration.");
		
		//Get SNMP user options of both switches
		ClientController.getInstance();
		// Each switch's SNMP options come from its own fabric, found by the switch WWN, so the two
		// switches may use different options.
		final SnmpUserOpt userOptFrom= ClientController.findFabricSwitchByWwn(fromSw.getWwn()).getFabric().getSnmpUserOpt();
		ClientController.getInstance();
		final SnmpUserOpt userOptTo= ClientController.findFabricSwitchByWwn(toSw.getWwn()).getFabric().getSnmpUserOpt();
		
		AbstractWorker worker = new AbstractWorker()
		{
			public Object construct() 
			{
				try 
				{
					isApplying = true;
					progressPanel.setTotalProgressNum(1);
					
					// The task gets the vPWWN chosen in the ask step and reports its progress into
					// progressPanel.
					MoveTask task = new MoveTask(fromSw, sCfg, toSw, toCfg, wwnStep.getVPWWN(), userOptFrom, userOptTo, progressPanel);
					task.run();
					
					// Polls every 300 ms until the task reports that it has ended; an interrupt
					// during sleep is ignored and polling continues.
					while(!task.isEnded())
					{
						try {
							Thread.sleep(300);
						} catch (InterruptedException ex) {}
					}
					
					//To show progress
					progressPanel.updateProgress(1);
					
					//no pre error
					return null;
				} 
				catch (Exception ex) 
				{
					// A canceled move returns true instead of the exception, so finished(), which
					// reports only Exception results, shows no error.
					if(isCanceled)
						return true;
					
					logger.warn("Got exception from applying settings.", ex);
					return ex;
				}
			}
			
			// Always marks the panel complete and tells the source step the action is over, even
			// if reporting the error throws.
			public void finished() 
			{
				try 
				{
					isApplying = false;
					Object ret = this.getValue();
					if (ret instanceof Exception) 
					{
			            Util.errorMessage(progressPanel.getParent(), (Exception)ret);
						progressPanel.postError("\n\nAn error has occurred: " + ((Exception)ret).getMessage());
					}
				} 
				finally 
				{
					progressPanel.complete();
					sourceStep.actionFinished(true);
				}
				
			}
		};
		worker.start();
	}
	
	public void setCancel(boolean b) 
	{
		isCanceled = b;
	}
	
	public boolean isRunningApply() 
	{
		return isApplying;
	}
	
	public void dispose()
	{
		if (progressWindow != null)
			progressWindow.dispose();
		super.dispose();
	}
	
	public SwitchBase getSourceSw()
	{
		return sourceStep.getSwitch();
	}
	
	/**
	 * Returns -1 when no source interface is selected.
	 */
	public int getSourceIf()
	{
		FlexAtahCfg cfg = sourceStep.getSource();
		if(cfg == null)
			return -1;
		else
			return sourceStep.getSource().getIfIndex();
	}
	
	public FlexAtahCfg getSource()
	{
		return sourceStep.getSource();
	}
	
	/**
	 * Passes the source step's global vPWWN list and the selected interface's vPWWN to the ask
	 * step.
	 */
	public void updateAskPanel()
	{
		wwnStep.updatePanel(sourceStep.getGlobalVPWWNList(), sourceStep.getInterfaceVPWWN());
	}
}
