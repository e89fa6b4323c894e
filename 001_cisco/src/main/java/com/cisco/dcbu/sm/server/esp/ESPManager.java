/*
 * Queues ESP and FC-SP configuration requests and runs them on a pool of worker threads. Each
 * caller gets a request id at once, and the later results carry that id. Each public set and save
 * method builds a job of type 1, 2 or 3 with a sender tied to the caller's channel or queue, then
 * adds it to a concurrent queue. A single dispatcher thread polls that queue and turns each job
 * into one or more runnables on the pool. start must run before queued jobs are dispatched, and
 * stop drops whatever is still queued.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;
import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ESPManager {
    static Logger _Logger = LogManager.getLogger("fms.esp");
    /**
     * Created lazily by getInstance and shared by every caller, so the pool, queue, id counter and
     * sender map are process-wide.
     */
    private static ESPManager _instance;
    /**
     * The counter is incremented before use, so the first id handed out is 2.
     */
    private long _requestId = 1;
    private PooledThreadExecutor _jobPool;
    private ConcurrentLinkedQueue<Job> _jobQueue;
    private Thread _jobThread;
    private Runnable _jobLoop;
    private boolean _started = false;
    /**
     * Holds one sender per channel or queue object; the sender is reused across requests until
     * destroyPtoPQueue removes and stops it.
     */
    private HashMap<Object, CommunicationObjectSender> channelOrQueueMap = new HashMap<Object, CommunicationObjectSender>();

    public static ESPManager getInstance() {
        if(_instance==null) {
            _instance = new ESPManager();
        }
        return _instance;
    }
        
    private ESPManager() {
        _jobPool = new PooledThreadExecutor("ESPManager", 3, 100, 30*1000L);
        _jobQueue = new ConcurrentLinkedQueue<Job>();
        _jobThread = new Thread("ESP Job Thread") {
            public void run() {
                // The loop checks _started on every pass. After stop, the thread exits once its
                // current dispatch or its 3 s sleep ends.
                while(_started) {
                    Job nextJob = _jobQueue.poll();
                    if(nextJob != null) {
                        long jobRequestId;
                        CommunicationObjectSender sender;
                        FMUser fmUser;
                        int jobType;
                        Runnable jobRunnable;
                        if (_Logger.isDebugEnabled()) {
                            _Logger.debug("pulled new job from queue: job - " + nextJob);
                            _Logger.debug("Is queue empty now? - " + _jobQueue.isEmpty());
                            _Logger.debug("Threadpool stats: current number active threads - " + _jobPool.getPoolSize());
                        }
                        jobType = nextJob.getJobType();
                        // Type 1 hands the whole switch-to-SA map to one SASetRunnable. Type 2
                        // makes one ISLSetESPRunnable per ISL, and type 3 makes one CopyRSRunnable
                        // per switch. All of them share the job's request id and sender, so a
                        // caller may receive several responses for one id.
                        switch(jobType) {
                            case 1:
                                jobRequestId = nextJob.getRequestId();
                                sender = nextJob.getSender();
                                fmUser = nextJob.getFMUser();
                                Map<SwitchBase, List<SecurityAssociationDto>> swSa = ((SAJob)nextJob).getSA();
                                jobRunnable = new SASetRunnable(jobRequestId, fmUser, swSa, sender);
                                _jobPool.execute(jobRunnable);
                                break;
                            case 2:
                                jobRequestId = nextJob.getRequestId();
                                sender = nextJob.getSender();
                                fmUser = nextJob.getFMUser();
                                Map<IslBase, ESPDto> islESPs = ((IslJob)nextJob).getJobISlObjects();
                                Set<IslBase> isls = islESPs.keySet();
                                for(IslBase nextIsl : isls) {
                                    jobRunnable = new ISLSetESPRunnable(jobRequestId, fmUser, nextIsl, islESPs.get(nextIsl), sender);
                                    _jobPool.execute(jobRunnable);
                                }
                                break;
                            case 3:
                                jobRequestId = nextJob.getRequestId();
                                List switches = ((SwitchJob)nextJob).getSwitchObjects();
                                fmUser = nextJob.getFMUser();
                                sender = ((SwitchJob)nextJob).getSender();
                                for(int i=0; i<switches.size(); i++) {
                                    SwitchBase nextSwitch = (SwitchBase)switches.get(i);
                                    Runnable copyRunnable = new CopyRSRunnable(jobRequestId, nextSwitch, fmUser, sender);
                                    _jobPool.execute(copyRunnable);
                                }
                        }
                    } else {
                        if(_Logger.isTraceEnabled()) {
                            _Logger.trace("no job on the queue");
                        }
                        try {
                            Thread.sleep(3*1000); // 3 Secs
                        } catch(InterruptedException ie) {
                        }
                    }
                }
            }
        };
        // The first thread object is kept as the Runnable because its run method holds the loop. A
        // Java thread cannot be started twice, so start wraps this Runnable in a fresh thread once
        // the old one has terminated.
        _jobLoop = _jobThread;
    }
  
    public synchronized void start() { 
        _started = true;
        // Only a thread that is not alive gets started, so repeated start calls leave a single
        // dispatcher running.
        if(!_jobThread.isAlive()) {
            if(_jobThread.getState() == Thread.State.TERMINATED) {
                _jobThread = new Thread(_jobLoop, _jobThread.getName());
            }
            _jobThread.start();
        }
    }

    public synchronized void stop() {
        // Jobs already handed to the pool keep running; only the jobs still queued are dropped.
        _started = false;
        _jobQueue.clear();        
    }

    public synchronized boolean isRunning() {
        // Reports on the dispatcher thread, which stays alive briefly after stop until its loop
        // sees the cleared flag.
        return _jobThread.isAlive();
    }

    private synchronized long getNextRequestId() {
        _requestId = _requestId + 1;
        return _requestId;
    }  
       
    public synchronized void destroyPtoPQueue(Object channelOrQueue) {
        // Stopping the removed sender ends delivery for that channel. A later
        // createCommunicationObject call for the same key builds a new sender.
        CommunicationObjectSender sender = channelOrQueueMap.remove(channelOrQueue);
        if(sender != null) {
            sender.stop();
        }
    }

    public synchronized CommunicationObjectSender createCommunicationObject (Object channelOrQueue) throws Exception {
        CommunicationObjectSender sender = channelOrQueueMap.get(channelOrQueue);
        if (sender==null) {
            sender = new CommunicationObjectSender(channelOrQueue);
            channelOrQueueMap.put(channelOrQueue, sender);
        }

        return sender;
    }

    /**
     * Returns as soon as the job is queued. The results arrive later through the sender, tagged
     * with the returned id.
     */
    public long setFcspSa(Map<SwitchBase, List<SecurityAssociationDto>> swSa, FMUser user, Object channelOrQueue) throws Exception {
        long requestId = getNextRequestId();
        CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
        SAJob job = new SAJob(1, requestId, swSa, user, sender);
        if(_Logger.isDebugEnabled()) {
            _Logger.debug("putting sa set job on queue: job - " + job);
        }
        _jobQueue.add(job);

        return requestId;
    }

    public long setFcspESP(Map<IslBase, ESPDto> isls, FMUser user, Object channelOrQueue) throws Exception {

        long requestId = getNextRequestId();
        CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);        
        IslJob job = new IslJob(2, requestId, isls, user, sender);
        if(_Logger.isDebugEnabled()) {
            _Logger.debug("putting esp set job on queue: job - " + job);
        }
        _jobQueue.add(job);

        return requestId;
    }

    /**
     * Each listed switch gets its own copy runnable, and all of them answer with this same request
     * id.
     */
    public long saveRunningConfigOnSwitch(List<SwitchBase> switches, FMUser user, Object channelOrQueue) throws Exception {
        long requestId = getNextRequestId();        
        CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
        SwitchJob job = new SwitchJob(3, requestId, switches, user, sender);
        if(_Logger.isDebugEnabled()) {
            _Logger.debug("putting save running config job on queue: job - " + job);
        }        
        _jobQueue.add(job);
        return requestId;
    }   
}
