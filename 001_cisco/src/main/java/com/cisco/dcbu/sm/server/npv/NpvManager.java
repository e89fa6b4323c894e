/*
 * Runs NPV configuration requests against switches in the background. Each public request method
 * assigns a request id, wraps the switches, per-switch SNMP credentials and any extra data into a
 * typed Job, binds it to the caller's CommunicationObjectSender and adds it to a concurrent queue.
 * A single job thread drains that queue and, for each switch in a job, submits one Runnable to a
 * thread pool, choosing the Runnable class by the job's numeric type code. Senders are cached per
 * channel or queue object, so repeated requests from one caller share a sender until
 * destroyPtoPQueue removes and stops it. start() must be called before queued jobs are processed,
 * and stop() discards pending jobs and lets the loop end.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;
import com.cisco.dcbu.sm.common.dto.CfsStaticPeerDto;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The <code>NpvManager</code> is the main class of the NpvManager. Its primary responsibility is
 * to manage the lifecyle of the Jobs that are sent to it. It consumes the jobs from its queue and <br/>
 * creates Runnable implementations that are then pushed onto a ThreadPool for execution. It also contains<br/>
 * logic for pairing a Job request to a Communication object, and handles the clean up of unused Communication<br/>
 * Objects.<br/>
 * 
 * Services that make requests should have a handle to the NpvManager object. After creation, the Service should<br/>
 * call the createCommunicationObject() call to store its callback database reference in the NpvManager for use<br/>
 * when posting its results. The Service is bound to its unique Communication Object. All calls made by this Service <br/>
 * will route through their unique Communication object. When the Service is finished making requests to the NpvManager, it <br/>
 * should call destroyPtoPQueue() to free the NpvManager of the unique Communication Object.<br/>
 * 
 * For all jobs (requests) made to the NpvManager, clients will be returned an 'id'. This is useful for providing <br/>
 * context when returning the results of a failed job.<br/>
 * 
 */
public final class NpvManager {
		
    /**
     * Log category shared with NpvService; debug and trace messages are only built when those
     * levels are enabled.
     */
    static Logger _Logger = LogManager.getLogger("fms.npv");
    
    /**
     * Lazily created single instance, which NpvService obtains through getInstance().
     */
    private static NpvManager _Instance;
	/**
	 * Last issued request id; getNextRequestId increments before returning, so ids start at 2.
	 */
	private long _requestId = 1L;
	/**
	 * Pool that runs the per-switch tasks; a job with N switches becomes N tasks submitted here.
	 */
	private PooledThreadExecutor _switchPool;
	/**
	 * Hand-off between caller threads, which add jobs through the public API, and the single job
	 * thread, which polls them; the concurrent queue lets both sides work without holding the
	 * manager's monitor.
	 */
	private ConcurrentLinkedQueue<Job> _jobQueue;
	/**
	 * Thread that runs the dispatch loop; start() replaces it with a new thread once it has
	 * terminated.
	 */
	private Thread _jobThread;
	/**
	 * The first job thread, kept as a Runnable so its run() loop can be rerun on a fresh thread
	 * after it has ended.
	 */
	private Runnable _jobLoop;
	/**
	 * Loop condition for the job thread; start() sets it and stop() clears it.
	 */
	private boolean _started = false;
	/**
	 * One sender per channel or queue object, looked up by equals/hashCode and only touched inside
	 * synchronized methods.
	 */
	private HashMap<Object, CommunicationObjectSender> channelOrQueueMap = new HashMap<Object, CommunicationObjectSender>();
	
	/**
	 * Creates the instance on first use; the constructor does not start the job thread, so callers
	 * still need start().
	 */
	public static NpvManager getInstance() {
		if (_Instance == null) {
			_Instance = new NpvManager();
		}
		return _Instance;
	}
    
    private NpvManager() {
    	// One pool serves every job type; the constructor only prepares the pool, the thread and
    	// the queue.
    	_switchPool = new PooledThreadExecutor("NPVManager", 3, 100, 30 * 1000);
    	
    	_jobQueue = new ConcurrentLinkedQueue<Job>();
        
        // Created here but not started; start() launches it. Its run() holds the whole dispatch
        // loop, which start() may later rerun on a new thread.
        _jobThread = new Thread("Npv Job Thread") {
        	@Override
        	public void run() {
        		// Checked once per pass, so after stop() the loop only ends when the current poll
        		// or the 3000 ms sleep has finished.
        		while (_started) {
        			// Non-blocking: it returns null when the queue is empty, which sends the loop
        			// to the sleep branch instead of waiting on the queue.
        			Job nextJob = _jobQueue.poll();
        			if (nextJob != null) {
        				if (_Logger.isDebugEnabled()) {
        					_Logger.debug("pulled new job from queue: job - " + nextJob);
        					_Logger.debug("Is queue empty now? - " + _jobQueue.isEmpty());
        					_Logger.debug("Threadpool stats: current number active threads - " + _switchPool.getPoolSize());
        					
        				}
        				SnmpUserOpt snmpCred;
        				Runnable jobRunnable;
        				int jobType = nextJob.getJobType();
        				long jobRequestId;
        				List switches;
        				List snmpUserOpts;
        				CommunicationObjectSender sender;
        				List ports;
        				Integer vsan;
        				VsanBase vsanBase;
        			
        				
        				// The public methods below set these type codes: 1 and 2 enable features,
        				// 3, 4, 5 and 9 set port modes, 6 and 7 change VSAN membership, 8
        				// authenticates, 10 saves the config, and 11 to 13 carry extra data. Any
        				// other code matches no case, and the job is dropped without a result.
        				switch (jobType) {
        					// enable NPV / enable NPIV feature
        					case 1:
        					case 2:
        						jobRequestId = nextJob.getRequestId();
        						switches = ((SwitchJob)nextJob).getSwitchObjects();
        						snmpUserOpts = ((SwitchJob)nextJob).getSnnpCreds();
        						sender = ((SwitchJob)nextJob).getSender();
        						
        						// The switch and credential lists are parallel, so index i of each
        						// is used together. Two switches need two credentials, or get(i)
        						// throws on the job thread. An empty switch list submits nothing.
        						for (int i=0; i<switches.size(); i++) {
        							SwitchBase nextSwitch = (SwitchBase)switches.get(i);
        							snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
        							// One runnable class serves both feature jobs; it receives
        							// jobType to tell NPV (1) from NPIV (2).
        							jobRunnable = new NpvSetFeatureRunnable(jobType, jobRequestId, nextSwitch, snmpCred, sender);
                    				_switchPool.execute(jobRunnable);
        						}
        						break;
        						
        					// add switches to VSAN
        					case 6:
        						jobRequestId = nextJob.getRequestId();
        						switches = ((SwitchVsanJob)nextJob).getSwitchObjects();
        						snmpUserOpts = ((SwitchVsanJob)nextJob).getSnnpCreds();
        						sender = ((SwitchVsanJob)nextJob).getSender();
        						vsan = ((SwitchVsanJob)nextJob).getVsan();
        						vsanBase = ((SwitchVsanJob)nextJob).getVsanBase();
        						
        						for (int i=0; i<switches.size(); i++) {
        							SwitchBase nextSwitch = (SwitchBase)switches.get(i);
        							snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
        							// Whole-switch membership, so the port list argument is null;
        							// case 7 passes per-switch ports in this position.
        							jobRunnable = new NpvSetVsanRunnable(jobType, jobRequestId, nextSwitch, null, snmpCred, vsan, vsanBase, sender);
                    				_switchPool.execute(jobRunnable);
        						}
        						break;
        						
        					// add ports to VSAN
        					case 7:
        						jobRequestId = nextJob.getRequestId();
        						switches = ((PortVsanJob)nextJob).getSwitchObjects();
        						snmpUserOpts = ((PortVsanJob)nextJob).getSnnpCreds();
        						sender = ((PortVsanJob)nextJob).getSender();
        						vsan = ((PortVsanJob)nextJob).getVsan();
        						ports = ((PortVsanJob)nextJob).getJobPortObjects();
        						vsanBase = ((PortVsanJob)nextJob).getVsanBase();
        						
        						for (int i=0; i<switches.size(); i++) {
        							SwitchBase nextSwitch = (SwitchBase)switches.get(i);
        							// Ports are a list of lists, one inner list per switch,
        							// matched to the switch by the same index.
        							List swports = (List)ports.get(i);
        							snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
        							jobRunnable = new NpvSetVsanRunnable(jobType, jobRequestId, nextSwitch, swports, snmpCred, vsan, vsanBase, sender);
                    				_switchPool.execute(jobRunnable);
        						}
        						break;
        						
        					// NP ports, F ports, auto mode, enable ports
        					case 3:
        					case 4:
        					case 5:
        					case 9:
        						jobRequestId = nextJob.getRequestId();
        						switches = ((PortJob)nextJob).getSwitchObjects();
        						ports = ((PortJob)nextJob).getJobPortObjects();
        						snmpUserOpts = ((PortJob)nextJob).getSnnpCreds();
        						sender = ((SwitchJob)nextJob).getSender();
        						
        						for (int i=0; i<switches.size(); i++) {
        							SwitchBase nextSwitch = (SwitchBase)switches.get(i);
        							List swports = (List)ports.get(i);
        							snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
        	
        							// jobType is passed through, so one runnable class serves all
        							// four port requests.
        							jobRunnable = new NpvSetPortModeRunnable(jobType, jobRequestId, nextSwitch, swports, snmpCred, sender);
        							_switchPool.execute(jobRunnable);
        						}
        						break;
        						
        					// authenticate switch
        					case 8:
        						jobRequestId = nextJob.getRequestId();
        						switches = ((SwitchJob)nextJob).getSwitchObjects();
        						snmpUserOpts = ((SwitchJob)nextJob).getSnnpCreds();
        						sender = ((SwitchJob)nextJob).getSender();
        						
        						for (int i=0; i<switches.size(); i++) {
        							SwitchBase nextSwitch = (SwitchBase)switches.get(i);
        							snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
        							
        							// One credential check per switch, each with the credential at
        							// the same index; no type code is passed to the task.
        							jobRunnable = new SwitchAuthenticate(jobRequestId, nextSwitch, snmpCred, sender);
        							_switchPool.execute(jobRunnable);
        						}
        						break;
        					// copy running to startup config
        					case 10:
        						jobRequestId = nextJob.getRequestId();
        						switches = ((SwitchJob)nextJob).getSwitchObjects();
        						snmpUserOpts = ((SwitchJob)nextJob).getSnnpCreds();
        						sender = ((SwitchJob)nextJob).getSender();
        						
        						for (int i=0; i<switches.size(); i++) {
        							SwitchBase nextSwitch = (SwitchBase)switches.get(i);
        							snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
        							
        							// One copy task per switch, using that switch's own
        							// credential.
        							jobRunnable = new CopyRSRunnable(jobRequestId, nextSwitch, snmpCred, sender);
        							_switchPool.execute(jobRunnable);
        						}
        						break;
                            // flex attach WWN mode
                            case 11:
                                jobRequestId = nextJob.getRequestId();
                                switches = ((SwitchJob)nextJob).getSwitchObjects();
                                snmpUserOpts = ((SwitchJob)nextJob).getSnnpCreds();
                                sender = ((SwitchJob)nextJob).getSender();
                                // A single mode value from the extra data is applied to every
                                // switch in the job.
                                Integer mode = (Integer)((SwitchJob)nextJob).getExtraData();
                                
                                for (int i=0; i<switches.size(); i++) {
                                    SwitchBase nextSwitch = (SwitchBase)switches.get(i);
                                    snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
                                    
                                    jobRunnable = new FlexAttachRunnable(jobRequestId, nextSwitch, snmpCred, mode, sender);
                                    _switchPool.execute(jobRunnable);
                                }
                                break;
                            // traffic map
                            case 12:
                                jobRequestId = nextJob.getRequestId();
                                switches = ((SwitchJob)nextJob).getSwitchObjects();
                                snmpUserOpts = ((SwitchJob)nextJob).getSnnpCreds();
                                sender = ((SwitchJob)nextJob).getSender();
                                // Unlike the mode and the peer list, traffic maps are per switch:
                                // maps.get(i) pairs with switch i, so the list needs one entry per
                                // switch.
                                List maps = (List)((SwitchJob)nextJob).getExtraData();
                                
                                for (int i=0; i<switches.size(); i++) {
                                    SwitchBase nextSwitch = (SwitchBase)switches.get(i);
                                    snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
                                    TrafficMap map = (TrafficMap)maps.get(i);
                                    
                                    jobRunnable = new TrafficEngineerRunnable(jobRequestId, nextSwitch, snmpCred, map, sender);
                                    _switchPool.execute(jobRunnable);
                                }
                                break;
                            // CFS static peer list
                            case 13:
                                jobRequestId = nextJob.getRequestId();
                                switches = ((SwitchJob)nextJob).getSwitchObjects();
                                snmpUserOpts = ((SwitchJob)nextJob).getSnnpCreds();
                                sender = ((SwitchJob)nextJob).getSender();
                                // The whole peer list goes to each switch's task;
                                // setCFSStaticPeerList only builds jobs with one switch.
                                List cfsPeers = (List)((SwitchJob)nextJob).getExtraData();
                                
                                for (int i=0; i<switches.size(); i++) {
                                    SwitchBase nextSwitch = (SwitchBase)switches.get(i);
                                    snmpCred = (SnmpUserOpt)snmpUserOpts.get(i);
                                    
                                    jobRunnable = new CFSStatisPeerListRunnable(jobRequestId, nextSwitch, snmpCred, cfsPeers, sender);
                                    _switchPool.execute(jobRunnable);
                                }
                                break;
        				}
        			}
        			else {
        				// Logged at trace level because this branch repeats every 3 seconds while
        				// the queue is idle.
        				if (_Logger.isTraceEnabled()) {
        					_Logger.trace("no job on the queue");
        				}
        				// An interrupt only cuts the sleep short; the loop then rechecks _started,
        				// so an interrupt does not end the thread unless stop() has cleared the
        				// flag.
        				try {
        					// Idle back-off: a job added during the sleep waits up to 3000 ms
        					// before it is dispatched.
        					sleep(3000);
        				}
        				catch (InterruptedException ie) {}
        			}
        		}
        	}
        };
    }
    
    /**
     * Sets the flag before any thread starts so the loop's first check sees true. If the thread is
     * still alive nothing else happens, and a thread that has never run is started directly.
     */
    public synchronized void start() {
    	
    	_started = true;
		if (!_jobThread.isAlive()) {
			if (_jobThread.getState() == Thread.State.TERMINATED) {
				// A finished thread cannot be started again, so run the first thread's loop on a new
				// thread. A finished wrapper thread runs nothing, so the first thread is kept.
				if (_jobLoop == null) {
					_jobLoop = _jobThread;
				}
				// Keeps the old thread name, so logs and thread dumps show the same name after a
				// restart.
				_jobThread = new Thread(_jobLoop, _jobThread.getName());
			}
			_jobThread.start();
		}
    }
    
    /**
     * Clearing the queue means nothing queued before stop runs after a later start; tasks already
     * handed to the pool are not touched here. The job thread leaves its loop at its next check of
     * the flag.
     */
    public synchronized void stop() {
    	_started = false;
    	_jobQueue.clear();
    }
    
    /**
     * Reports thread liveness, not the _started flag, so just after stop() it can still return
     * true until the loop finishes its current poll or sleep.
     */
    public synchronized boolean isRunning() {
    	return _jobThread.isAlive();
    }
    
    /**
     * Synchronized so concurrent callers each get a distinct id; since the counter starts at 1 and
     * is incremented first, the first call returns 2 and the second returns 3.
     */
    private synchronized long getNextRequestId() { 
    	_requestId++;
    	return _requestId;
    }
    
    /**
     * Removes the caller's sender and stops it; an unknown or already removed key is ignored. Jobs
     * queued earlier still hold this sender object.
     */
    public synchronized void destroyPtoPQueue(Object channelOrQueue) {
    	CommunicationObjectSender sender = channelOrQueueMap.remove(channelOrQueue);
    	if (sender != null)
    	    sender.stop();
    }
    
    /**
     * Returns the cached sender for this key, or creates and caches one, so every request from the
     * same channel or queue shares one sender. If the constructor throws, the map is left
     * unchanged and the exception reaches the caller.
     */
    public synchronized CommunicationObjectSender createCommunicationObject(Object channelOrQueue) throws Exception {
    	
    	CommunicationObjectSender sender = channelOrQueueMap.get(channelOrQueue);
    	if (sender == null) {
    	    sender = new CommunicationObjectSender(channelOrQueue);
    	    channelOrQueueMap.put(channelOrQueue, sender);
    	}
    	
    	return sender;
    }    
    
/*
* Public API
* 
*/

    /*
     * Method for enabling the NPV feature on a switch
     */
    public long enableNPVFeature(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts,
    				   Object channelOrQueue) throws Exception {
    	
    	// Every request method follows the same order: take an id, build the job, bind the sender,
    	// then enqueue. The id is returned at once, before any switch is contacted, and the job
    	// waits in the queue even if the manager has not been started.
    	long requestId = getNextRequestId();
    	SwitchJob job = new SwitchJob(1, requestId, switches, snmpUserOpts);
    	// If this throws, the id is already used up but no job is queued.
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    	
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting enableNPVFeature job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;    	
    }

    /*
     * Method for adding NP switch(es) to a VSAN
     */
    public long addSwitchesToVsan(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, int vsan, 
    							VsanBase vsanBase, Object channelOrQueue) throws Exception {
    	
    	long requestId = getNextRequestId();
    	// Type 6; the VSAN number is boxed so the loop can read it back as an Integer.
    	SwitchVsanJob job = new SwitchVsanJob(6,
    				requestId, switches, snmpUserOpts, new Integer(vsan), vsanBase);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    	 
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting addSwitchesToVsan job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;    	
    }
    
    /*
     * Method for adding NP port(s) to a VSAN
     */
    public long addPortsToVsan(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, List<List<FcPortBase>> ports,
    				   int vsan, VsanBase vsanBase, Object channelOrQueue) throws Exception {
    	
    	long requestId = getNextRequestId();
    	// Type 7; ports holds one inner list per switch, indexed like switches.
    	PortVsanJob job = new PortVsanJob(7, requestId, switches, snmpUserOpts, ports, 
    				new Integer(vsan), vsanBase);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    	 
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting addPortsToVsan job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;    	
    }

    /*
     * Method for enabling the NPIV feature on a switch
     */
    public long enableNPIVFeature(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) 
    		throws Exception {
    	
    	long requestId = getNextRequestId();
    	
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("call to enable NPIV Feature on " + switches);
    	}
    	
    	// Type 2 shares the feature runnable with type 1, which tells them apart by the code.
    	SwitchJob job = new SwitchJob(2, requestId, switches, snmpUserOpts);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    	
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting enable NPIV job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;
    }

    /*
     * Method for set a NP port to Np port mode.
     */
    public long setNPPorts(List<SwitchBase> npvSwitches, List<SnmpUserOpt> snmpUserOpts, List<List<FcPortBase>> ports, 
    			    Object channelOrQueue) throws Exception {
    	
    	long requestId = getNextRequestId();
    	
    	// Type 3; each inner list in ports holds the ports of the switch at the same index.
    	PortJob job = new PortJob(3, requestId, npvSwitches, snmpUserOpts, ports);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    	
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting setNPPorts job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;    	
    	
    }
    
    /*
     * Method for setting NP Port to F port mode.
     */
    public long setFPorts(List<SwitchBase> npvSwitches, List<SnmpUserOpt> snmpUserOpts, List<List<FcPortBase>> ports, 
    		Object channelOrQueue) throws Exception {
    	
    	long requestId = getNextRequestId();
    	
    	// Type 4; the lists follow the same layout as in setNPPorts.
    	PortJob job = new PortJob(4, requestId, npvSwitches, snmpUserOpts, ports);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting setFPorts job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;    	
    	
    }

    /*
     * Method for setting a port to Auto mode 
     */
    public long setPortsToAuto(List<SwitchBase> npvSwitches, List<SnmpUserOpt> snmpUserOpts, 
    		List<List<FcPortBase>> ports, Object channelOrQueue) throws Exception {
    	
    	long requestId = getNextRequestId();
    	
    	// Type 5; the lists follow the same layout as in setNPPorts.
    	PortJob job = new PortJob(5, requestId, npvSwitches, snmpUserOpts, ports);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting setPortsToAuto job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;    	
    	
    }
    
    /**
     * Type 9 goes through the same port-mode case as 3, 4 and 5 and takes per-switch port lists in
     * the same layout.
     */
    public long setPortsToEnable(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts,
    			List<List<FcPortBase>> ports, Object channelOrQueue) throws Exception {
    	
    	long requestId = getNextRequestId();
    	
    	PortJob job = new PortJob(9, requestId, switches, snmpUserOpts, ports);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
       
       	if (_Logger.isDebugEnabled()) {
       		_Logger.debug("putting setPortsEnable job on queue: job - " + job);
       	}
       	_jobQueue.add(job);
   		
   		return requestId;    	
       	
    }
    
    /*
     * Method to make sure that credentials used to access a switch
     *     are valid.
     */
    public long authenticateSwitch(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) 
    		throws Exception {
    	long requestId = getNextRequestId();
    	
    	// Type 8; it uses the switch and credential lists but carries no extra data.
    	SwitchJob job = new SwitchJob(8, requestId, switches, snmpUserOpts);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    	
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting authenticateSwitch job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;    	
    }

    /*
     *  method to enable the Copy Running to Startup Configuration functionality.
     */
    public long saveRunningConfigOnSwitch(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, 
    				   Object channelOrQueue) throws Exception {
       	
    	long requestId = getNextRequestId();
    	// Type 10; the loop submits one copy task per switch.
    	SwitchJob job = new SwitchJob(10, requestId, switches, snmpUserOpts);
    	CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
    	job.setSender(sender);
    	
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("putting save running config job on queue: job - " + job);
    	}
    	_jobQueue.add(job);
		
		return requestId;    	
    }

    /*
     * Method to set Flex Attach WWN Mode on a switch.
     */
    public long setFlexAttachWWNMode(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, 
            int mode, Object channelOrQueue) throws Exception {
        
        long requestId = getNextRequestId();
        SwitchJob job = new SwitchJob(11, requestId, switches, snmpUserOpts);
        // The mode travels as extra data and is cast back to Integer in case 11, which applies it
        // to every switch.
        job.setExtraData(new Integer((mode)));
        
        CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
        job.setSender(sender);
        
        if (_Logger.isDebugEnabled()) {
            _Logger.debug("putting setFlexAttachWWNMode job on queue: job - " + job);
        }
        _jobQueue.add(job);
        
        return requestId;       
    }
    
    public long setTrafficMap(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts, List<TrafficMap> maps, 
            Object channelOrQueue) throws Exception {
        
        long requestId = getNextRequestId();
        SwitchJob job = new SwitchJob(12, requestId, switches, snmpUserOpts);
        // The maps must line up with the switches by index, because case 12 reads maps.get(i) for
        // switch i.
        job.setExtraData(maps);
        
        CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
        job.setSender(sender);
        
        if (_Logger.isDebugEnabled()) {
            _Logger.debug("putting setTrafficMap job on queue: job - " + job);
        }
        _jobQueue.add(job);
        
        return requestId;       
    }
    
    /**
     * Wraps the single switch and credential in one-element lists so the job fits the shared
     * SwitchJob layout. The peer list goes as extra data, and case 13 hands it whole to that
     * switch's task.
     */
    public long setCFSStaticPeerList(SwitchBase sw, SnmpUserOpt cred, List<CfsStaticPeerDto> peers,
            Object channelOrQueue) throws Exception {
        
        long requestId = getNextRequestId();
        List<SwitchBase> sws = new ArrayList<SwitchBase>();
        sws.add(sw);
        List<SnmpUserOpt> snmpUserOpts = new ArrayList<SnmpUserOpt>();
        snmpUserOpts.add(cred);
        SwitchJob job = new SwitchJob(13, requestId, sws, snmpUserOpts);
        job.setExtraData(peers);
        
        CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
        job.setSender(sender);
        
        if (_Logger.isDebugEnabled()) {
            _Logger.debug("putting setCFSStaticPeerList job on queue: job - " + job);
        }
        _jobQueue.add(job);
        
        return requestId;       
    }
}
