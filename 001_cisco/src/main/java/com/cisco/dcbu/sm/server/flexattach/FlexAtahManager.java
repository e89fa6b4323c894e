/*
 * Reads and changes the virtual WWN setup of fabric switches over SNMP in two ways. The read
 * methods build a peer and refuse to run while BasicRunnable reports a pending CFS operation. They
 * then set the CFS view to running and fetch and decode MIB values on the caller's thread. The
 * write methods only wrap their arguments in a numbered job, attach a per-channel sender and add
 * it to a queue. One background thread, started by start, takes jobs off that queue: types 1 and 3
 * run inline switch by switch, and types 4 to 7 go to a worker pool.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class FlexAtahManager
{
	/**
	 * Used by the job thread and the enqueue methods; the read methods and generatePeer log
	 * through _logger instead.
	 */
	static Logger _Logger = LogManager.getLogger("fms.flexAtah");
	/**
	 * Base OIDs looked up by name once, when the class loads; requests either append an instance
	 * index to them or walk the column with getBulk.
	 */
	final static int [] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();	
	final static int [] _ifAliasOid = MibNode.get("ifAlias").getOid();
	final static int [] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
	final static int [] _ifOperStatusOid = MibNode.get("ifOperStatus").getOid();
	final static int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();	
	final static int [] _cfaIfVirtualWwnAutoOid = MibNode.get("cfaIfVirtualWwnAuto").getOid();
	final static int [] _cfaIfVirtualWwnPwwnOid = MibNode.get("cfaIfVirtualWwnPwwn").getOid();
	
	final static int [] _cfaOriginalPortWwnLoginPWwnOid = MibNode.get("cfaOriginalPortWwnLoginPWwn").getOid();
	final static int [] _cfaPwwnVirtualWwnMapVpwwnOid = MibNode.get("cfaPwwnVirtualWwnMapVpwwn").getOid();
	/**
	 * Only its length is used, as the prefix length when getFlexAtahVPWWN reads the index bytes
	 * out of rows of the Vpwwn column.
	 */
	final static int [] _cfaPwwnVirtualWwnMapPwwnOid = MibNode.get("cfaPwwnVirtualWwnMapPwwn").getOid();
	
	final static int [] _cfaGlobalVirtualWwnAutoOid = MibNode.get("cfaGlobalVirtualWwnAuto").getOid();
	final static int [] _vsanMtuOid = MibNode.get("vsanMtu").getOid();

	/**
	 * Written by setCFSViewRunning at instance BasicRunnable._FlexAttachCFSIndex.
	 */
	final static int [] _cfsFeatureOpShowCfgOptionOid = MibNode.get("cfsFeatureOpShowCfgOption").getOid();
	
	/**
	 * Holds one sender per channel key, reused across requests until destroyPtoPQueue removes it;
	 * it is read and written only inside synchronized methods.
	 */
	private HashMap<Object, CommunicationObjectSender> channelOrQueueMap = new HashMap<Object, CommunicationObjectSender>();
	
	private static FlexAtahManager _Instance;
	/**
	 * getNextRequestId increments this before returning it, so the first id handed out is 2.
	 */
	private long _requestId = 1;

	private PooledThreadExecutor _switchPool;
	/**
	 * Filled by enqueue methods on caller threads and drained only by the job thread;
	 * ConcurrentLinkedQueue lets both sides work without locking.
	 */
	private ConcurrentLinkedQueue<Job> _jobQueue;	
	private Thread _jobThread;
	/**
	 * Keeps the first thread object as a Runnable, so start can wrap its run loop in a fresh
	 * Thread after the old one has ended; a Thread cannot be started twice.
	 */
	private Runnable _jobLoop;
	
	/**
	 * Condition of the job loop; clearing it makes the thread exit after its current job or its
	 * current three-second sleep.
	 */
	private boolean _started = false;
	static Logger _logger = LogManager.getLogger("fms.flexAttach");
	
	/**
	 * Read from the system properties snmp.timeout and snmp.retries when the instance is first
	 * created; they stay null when unset, and generatePeer then leaves the SnmpPeer values alone.
	 */
	static Integer _timeout;
	static Integer _retries;
	
	/**
	 * Creates the single instance lazily and reads the SNMP properties only at that moment, so
	 * later changes to those properties have no effect.
	 */
	public static FlexAtahManager getInstance()
	{
		if (_Instance == null)
		{
			_Instance = new FlexAtahManager();
			_timeout = Integer.getInteger("snmp.timeout");
			_retries = Integer.getInteger("snmp.retries");
		}
		
		return _Instance;
	}
	
	/**
	 * Builds the pool, queue and loop thread but does not start the thread; queued jobs wait until
	 * start is called.
	 */
	private FlexAtahManager()
	{
		_switchPool = new PooledThreadExecutor("FlexAttachWorkerPool",3,100,30000);
		_jobQueue = new ConcurrentLinkedQueue<Job>();
		
		_jobThread = new Thread("Npv Job Thread")
		{
			@Override
			public void run() 
			{
				while (_started)
				{
					Runnable jobRunnable;

					// Takes at most one job per pass; when the queue is empty the thread sleeps
					// 3000 ms, so a new job can wait up to about three seconds.
					Job nextJob = _jobQueue.poll();
					if (nextJob != null)
					{
						if (_Logger.isDebugEnabled())
						{
							_Logger.debug("pulled new job from queue: job - " + nextJob);
							_Logger.debug("Is queue empty now? - " + _jobQueue.isEmpty());
							_Logger.debug("Threadpool stats: current number active threads - " + _switchPool.getPoolSize());
						}
						
						// The type decides which Job class the job is cast to; the enqueue methods
						// fix the pairing: 1 is PortJob, 3 is VPWWNJob, and 4 to 7 are
						// FixServerJob. Any other type falls to default and is dropped.
						int jobType = nextJob.getJobType();
						
						List<SwitchBase> switches;
						List<List<FlexAtahCfg>> portList;
						List<List<FlexAtahVPWWN>> oldLists;
						List<List<FlexAtahVPWWN>> newLists;
						List<SnmpUserOpt> snmpUserOpts;
						long jobRequestId;
						CommunicationObjectSender sender;
						SwitchBase swFrom;
						SwitchBase swTo;
						Wwn wwnVirtualFrom;
						Wwn wwnServerTo;
						SnmpUserOpt snmpCredFrom;
						SnmpUserOpt snmpCredTo;
						int ifFrom;
						int ifTo;
						
						switch (jobType) 
						{
						// The lists run in parallel by switch position, so portList and
						// snmpUserOpts need at least as many entries as switches. Each switch runs
						// on this thread, and later queued jobs wait until it finishes. With three
						// switches where the second clears _isOK, the third is never configured.
						case 1:
							
							jobRequestId = nextJob.getRequestId();
							switches = ((PortJob)nextJob).getSwitchObjects();  
							portList  = ((PortJob)nextJob).getJobPortObjects(); 
							snmpUserOpts = ((PortJob)nextJob).getSnnpCreds();
							sender = ((SwitchJob)nextJob).getSender();

							for (int i = 0; i < switches.size(); i++) 
							{
								SwitchBase nextSwitch = switches.get(i); 
								List<FlexAtahCfg> ports = portList.get(i); 
								SnmpUserOpt snmpCred = snmpUserOpts.get(i);
								
								FlexAtahPortCfgRunnable jobRunnable1 = new FlexAtahPortCfgRunnable(jobType, jobRequestId, nextSwitch, snmpCred, sender, ports);
								jobRunnable1.run();
								if(!jobRunnable1._isOK)
								{
									break;
								}
							}
							
							break;
						// Same inline, stop-on-first-failure pass as type 1, but it hands each
						// switch both its existing and its requested VPWWN list, taken from the
						// same position.
						case 3:
					
							jobRequestId = nextJob.getRequestId();
							switches = ((VPWWNJob)nextJob).getSwitchObjects(); 
							oldLists  = ((VPWWNJob)nextJob).getJobExistingObjects();
							newLists  = ((VPWWNJob)nextJob).getJobVPWWNObjects();
							snmpUserOpts = ((VPWWNJob)nextJob).getSnnpCreds();
							sender = ((SwitchJob)nextJob).getSender();

							for (int i = 0; i < switches.size(); i++) 
							{
								SwitchBase nextSwitch = switches.get(i); 
								List<FlexAtahVPWWN> oldList = oldLists.get(i); 
								List<FlexAtahVPWWN> newList = newLists.get(i); 
								SnmpUserOpt snmpCred = snmpUserOpts.get(i);

								FlexAtahVPWWNRunnable jobRunnable1 = new FlexAtahVPWWNRunnable(jobType, jobRequestId, nextSwitch, snmpCred, sender, oldList, newList);
								jobRunnable1.run();
								if(!jobRunnable1._isOK)
								{
									break;
								}
							}
							
							break;
						// Built by verifyFlexAtahReplaceSamePort, whose job carries a null target
						// switch and target interface 0; the delete flag is always false here.
						case 4:
							
							jobRequestId = nextJob.getRequestId();
							swFrom = ((FixServerJob)nextJob).getSwitchObjectFrom(); 
							swTo = ((FixServerJob)nextJob).getSwitchObjectTo(); 
							ifFrom = ((FixServerJob)nextJob).getJobIfFrom();
							ifTo = ((FixServerJob)nextJob).getJobIfTo();
							wwnVirtualFrom = ((FixServerJob)nextJob).getJobVPWWNFrom(); 
							wwnServerTo = ((FixServerJob)nextJob).getJobPWWNTo(); 
							snmpCredFrom = ((FixServerJob)nextJob).getSnnpCredFrom();
							snmpCredTo = ((FixServerJob)nextJob).getSnnpCredTo();
							sender = ((FixServerJob)nextJob).getSender();
							jobRunnable = new FlexAtahFixServerRunnable(jobType, jobRequestId, swFrom, snmpCredFrom, ifFrom, wwnVirtualFrom, swTo, snmpCredTo, ifTo, wwnServerTo, false, sender);
							// Given to the pool so the job thread goes straight back to polling;
							// several jobs of types 4 to 7 can therefore run at once, unlike types
							// 1 and 3.
							_switchPool.execute(jobRunnable);
							
							break;
							
						case 5:
							
							jobRequestId = nextJob.getRequestId();
							swFrom = ((FixServerJob)nextJob).getSwitchObjectFrom(); 
							swTo = ((FixServerJob)nextJob).getSwitchObjectTo(); 
							ifFrom = ((FixServerJob)nextJob).getJobIfFrom();
							ifTo = ((FixServerJob)nextJob).getJobIfTo();
							wwnVirtualFrom = ((FixServerJob)nextJob).getJobVPWWNFrom(); 
							wwnServerTo = ((FixServerJob)nextJob).getJobPWWNTo(); 
							// Only type 5 forwards the caller's delete flag; types 4, 6 and 7 pass
							// false.
							boolean isOkDelFlexAttachServerVPWWN = ((FixServerJob)nextJob).getIsOkDelFlexAttachServerVPWWN();
							snmpCredFrom = ((FixServerJob)nextJob).getSnnpCredFrom();
							snmpCredTo = ((FixServerJob)nextJob).getSnnpCredTo();
							sender = ((FixServerJob)nextJob).getSender();
							jobRunnable = new FlexAtahFixServerRunnable(jobType, jobRequestId, swFrom, snmpCredFrom, ifFrom, wwnVirtualFrom, swTo, snmpCredTo, ifTo, wwnServerTo, isOkDelFlexAttachServerVPWWN, sender);
							_switchPool.execute(jobRunnable);
							
							break;
						case 6:
							
							jobRequestId = nextJob.getRequestId();
							swFrom = ((FixServerJob)nextJob).getSwitchObjectFrom(); 
							swTo = ((FixServerJob)nextJob).getSwitchObjectTo(); 
							ifFrom = ((FixServerJob)nextJob).getJobIfFrom();
							ifTo = ((FixServerJob)nextJob).getJobIfTo();
							wwnVirtualFrom = ((FixServerJob)nextJob).getJobVPWWNFrom(); 
							snmpCredFrom = ((FixServerJob)nextJob).getSnnpCredFrom();
							snmpCredTo = ((FixServerJob)nextJob).getSnnpCredTo();
							sender = ((FixServerJob)nextJob).getSender();
							// Type 6 carries no target physical WWN, so null is passed in its
							// place.
							jobRunnable = new FlexAtahFixServerRunnable(jobType, jobRequestId, swFrom, snmpCredFrom, ifFrom, wwnVirtualFrom, swTo, snmpCredTo, ifTo, null, false, sender);
							_switchPool.execute(jobRunnable);
							
							break;
							
						case 7:
							
							jobRequestId = nextJob.getRequestId();
							swTo = ((FixServerJob)nextJob).getSwitchObjectTo(); 
							ifTo = ((FixServerJob)nextJob).getJobIfTo();
							wwnVirtualFrom = ((FixServerJob)nextJob).getJobVPWWNFrom(); 
							snmpCredFrom = ((FixServerJob)nextJob).getSnnpCredFrom();
							snmpCredTo = ((FixServerJob)nextJob).getSnnpCredTo();
							sender = ((FixServerJob)nextJob).getSender();
							// The source switch and interface are passed as null and -1 directly
							// rather than read from the job, matching what verifyFlexAttachUp
							// stores.
							jobRunnable = new FlexAtahFixServerRunnable(jobType, jobRequestId, null, snmpCredFrom, -1, wwnVirtualFrom, swTo, snmpCredTo, ifTo, null, false, sender);
							_switchPool.execute(jobRunnable);
							
							break;

						default:
							break;
						}
					}
					else 
					{
						if (_Logger.isTraceEnabled()) 
						{
							_Logger.trace("no job on the queue");
						}

						// An interrupt only cuts the sleep short; the loop then checks _started
						// again.
						try 
						{
							sleep(3000);
						} 
						catch (InterruptedException ie) 
						{
							
						}
					}
				}
			}
		};
		_jobLoop = _jobThread;
	}
	
	/**
	 * Sets the flag before starting the thread, so the loop does not exit at once. It replaces a
	 * terminated thread and leaves a live one alone. If stop was called but the old thread is
	 * still asleep, that same thread just carries on.
	 */
	public synchronized void start()
	{
		_started = true;
		if (_jobThread.getState() == Thread.State.TERMINATED)
		{
			_jobThread = new Thread(_jobLoop, "Npv Job Thread");
		}
		if(!_jobThread.isAlive())
		{
			_jobThread.start();
		}
	}
	
	/**
	 * Jobs still queued are discarded and never run; jobs already taken by the thread, or running
	 * in the pool, carry on.
	 */
	public synchronized void stop() 
	{
		_started = false; 
		_jobQueue.clear();
	}
	
	/**
	 * Reports whether the thread is alive, not the flag, so it can stay true for up to one sleep
	 * after stop.
	 */
	public synchronized boolean isRunning() 
	{ 
		return _jobThread.isAlive(); 
	}
	
	/**
	 * Synchronized so that enqueue calls made at the same time get distinct ids.
	 */
	private synchronized long getNextRequestId() 
	{ 
		_requestId++; 
		return _requestId; 
	}
	
	/**
	 * Removes and stops the sender for this key; a later createCommunicationObject with the same
	 * key builds a new one, while jobs already queued keep the old object.
	 */
	public synchronized void destroyPtoPQueue(Object channelOrQueue)
	{
		CommunicationObjectSender sender = channelOrQueueMap.remove(channelOrQueue);
		if(sender != null) 
		{
			sender.stop();
		}
	}
	
	/**
	 * Get-or-create keyed by the key's equals and hashCode; synchronization makes callers racing
	 * on a new key share one sender.
	 */
	public synchronized CommunicationObjectSender createCommunicationObject(Object channelOrQueue) throws Exception
	{
		CommunicationObjectSender sender = channelOrQueueMap.get(channelOrQueue);
		if(sender == null)
		{
			sender = new CommunicationObjectSender(channelOrQueue);
			channelOrQueueMap.put(channelOrQueue, sender);
		}
		return sender;
	}
	
	/**
	 * Reads instance 0 of the global auto scalar; a value of 1 gives true, and any other value
	 * gives false.
	 */
	public Boolean getFlexIsAuto(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws Exception
	{
		SnmpPeer peer = generatePeer(sw, snmpUserOpt);
		// The pending check comes before the view is set, so a pending CFS operation makes the
		// call throw before any set is sent.
		if(BasicRunnable.isCFSPending(peer, null))
		{
			if(_logger.isDebugEnabled()) _logger.debug("FlexAtahPortCfgRunnabled::setFlexAtathCfg cfs lock");
			throw new Exception("cfs locked,  please clear lock first.");
		}
		
		setCFSViewRunning(peer);
		
		VarBindList varList = new VarBindList();
		varList.add(_cfaGlobalVirtualWwnAutoOid, new int[]{ 0 });
		
		if (_logger.isDebugEnabled()) _logger.debug("getFlexIsAuto for sw -" + sw + " varList - " + varList.toString());
		
		SnmpPDU resp = SnmpFetch.get(peer, varList);
		VarBindList vbl = resp.getVariables();
		return new Boolean(vbl.intValue(0) == 1);
	}
	
	public Wwn getFlexAtahIfVPWWN(SwitchBase sw, SnmpUserOpt snmpUserOpt, int port) throws Exception
	{
		SnmpPeer peer = generatePeer(sw, snmpUserOpt);
		
		if(BasicRunnable.isCFSPending(peer, null))
		{
			if(_logger.isDebugEnabled()) _logger.debug("FlexAtahPortCfgRunnabled::getFlexAtahIfVPWWN cfs lock");
			throw new Exception("cfs locked,  please clear lock first.");
		}
		
		setCFSViewRunning(peer);
		
		VarBindList varList = new VarBindList();
		// The instance index is a leading 0 followed by the interface index; the returned octets
		// are wrapped as a Wwn.
		varList.add(_cfaIfVirtualWwnPwwnOid, new int[]{ 0,port });

		if (_logger.isDebugEnabled()) _logger.debug("getFlexAtahIfVPWWN for sw -" + sw + " varList - " + varList.toString());
		
		SnmpPDU resp = SnmpFetch.get(peer, varList);
		VarBindList vbl = resp.getVariables();
		Wwn interfaceVPWWN = new Wwn(vbl.byteValue(0));
		if (_logger.isDebugEnabled()) _logger.debug(sw + " [FlexAtahManager] getFlexAtahIfVPWWN " + interfaceVPWWN);
		return interfaceVPWWN;
	}
	
	/**
	 * Returns one record per port whose admin mode is not 16 or 18, in the order of the given
	 * ports.
	 */
	public List<FlexAtahCfg> getFlexAtahCfg(SwitchBase sw, List<FcPortBase> ports, SnmpUserOpt snmpUserOpt) throws Exception
	{
		SnmpPeer peer = generatePeer(sw, snmpUserOpt);
		if(BasicRunnable.isCFSPending(peer, null))
		{
			if(_logger.isDebugEnabled()) _logger.debug("FlexAtahPortCfgRunnabled::setFlexAtathCfg cfs lock");
			throw new Exception("cfs locked,  please clear lock first.");
		}
		
		setCFSViewRunning(peer);	
		
		VarBindList varList = new VarBindList();
		
		// Adds exactly seven varbinds per port in a fixed order; the decode loop below depends on
		// that count and order.
		for (int j = 0; j < ports.size(); j++) 
		{
			FcPortBase nextPort = ports.get(j);
			int fcIndex = nextPort.getIfIndex();
			varList.add(_fcIfAdminModeOid, fcIndex);
			varList.add(_ifAliasOid, fcIndex);
			varList.add(_ifAdminStatusOid, fcIndex);
			varList.add(_ifOperStatusOid, fcIndex);
			varList.add(_vsanIfVsanOid, fcIndex);
			varList.add(_cfaIfVirtualWwnAutoOid, new int[]{ 0,fcIndex });
			varList.add(_cfaIfVirtualWwnPwwnOid, new int[]{ 0,fcIndex });
		}

		if (_logger.isDebugEnabled()) _logger.debug("getFlexAtahCfg for sw -" + sw + " for ports - " + ports + " varList - " + varList.toString());

		List<FlexAtahCfg> list = new ArrayList<FlexAtahCfg>();
		
		// An empty port list returns an empty list without a get, though the CFS check and the
		// view set have already been done.
		if(varList.size() <= 0)
		{
			return list;
		}
		
		SnmpPDU resp = SnmpFetch.get(peer, varList);
		if (_logger.isDebugEnabled()) _logger.debug("getFlexAtahCfg snmpFetch.get result pdu = " + resp);
		VarBindList vbl = resp.getVariables();
		// Steps seven at a time; with two ports the response holds 14 varbinds, and the records
		// start at 0 and 7. It relies on the response keeping the request's order and count.
		for(int j = 0; j < vbl.size(); j += 7)
		{
	        int[] oid = vbl.get(j).getOid().getValue();
	        int adminMode = vbl.intValue(j);
	        if ( (adminMode == 16) || (adminMode == 18) )
	        {
	        	continue;
	        }
	        
	        // The interface index is the last component of the admin-mode OID, which is the
	        // fcIndex added above. The auto flag and the virtual WWN are each passed twice,
	        // filling both pairs of constructor slots.
	        FlexAtahCfg p = new FlexAtahCfg(oid[oid.length-1], 
	        		vbl.intValue(j),
	        		vbl.stringValue(j + 1),
	        		vbl.intValue(j + 2), 
	        		vbl.intValue(j + 3), 
					vbl.intValue(j + 4), 
					(vbl.intValue(j + 5) == 1),
					new Wwn(vbl.byteValue(j + 6)),
					(vbl.intValue(j + 5) == 1),
					new Wwn(vbl.byteValue(j + 6))
	        		);
	        
	        list.add(p);
		}
		
		if (_logger.isDebugEnabled()) _logger.debug(sw + " [FlexAtahManager] getFlexAtahCfg return list: " + list);
		
		return list;
	}
	
	/**
	 * Walks the Vpwwn map column with a single getBulk; each row's OID index encodes a physical
	 * WWN, and its value is the matching virtual WWN.
	 */
	public List<FlexAtahVPWWN> getFlexAtahVPWWN(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws Exception
	{
		SnmpPeer peer = generatePeer(sw, snmpUserOpt);
		if(BasicRunnable.isCFSPending(peer, null))
		{
			if(_logger.isDebugEnabled()) _logger.debug("FlexAtahPortCfgRunnabled::setFlexAtathCfg cfs lock");
			throw new Exception("cfs locked,  please clear lock first.");
		}
		setCFSViewRunning(peer);

		VarBindList varList = new VarBindList();
		varList.add(_cfaPwwnVirtualWwnMapVpwwnOid);
		
		if (_logger.isDebugEnabled()) _logger.debug("getFlexAtahVPWWN for sw -" + sw + " varList - " + varList.toString());
		
		SnmpPDU resp = SnmpFetch.getBulk(peer, varList);
		
		List<FlexAtahVPWWN> list = new ArrayList<FlexAtahVPWWN>();
		VarBindList vbl = resp.getVariables();
		for(int j = 0; j < vbl.size(); j++)
		{
	        int[] oid = vbl.get(j).getOid().getValue();
	        // A valid row is the base prefix plus eight index components; with a 14-part prefix,
	        // only 22-part OIDs are used and any other row is skipped.
	        if(oid.length != _cfaPwwnVirtualWwnMapPwwnOid.length + 8)
	        {
	        	if (_logger.isDebugEnabled()) _logger.debug("getFlexAtahVPWWN for sw -" + sw + " invalid getBulk resp - " + oid);
	        	continue;
	        }
	        byte[] b = new byte[8];
	        for(int i = 0, k = _cfaPwwnVirtualWwnMapPwwnOid.length; i < b.length && k < oid.length; i++, k++ )
	        {
	        	// Each OID index component carries one WWN byte, so only its low eight bits are
	        	// kept.
	        	b[i] = (byte) (oid[k] & 0xFF);
	        }
	        
	        FlexAtahVPWWN p = new FlexAtahVPWWN(new Wwn(b), new Wwn(vbl.byteValue(j)));
	        
	        list.add(p);
		}
		
		if (_logger.isDebugEnabled()) _logger.debug(sw + " [FlexAtahManager] getFlexAtahVPWWN return list: " + list);
		
		return list;
	}
	
	/**
	 * Returns the request id before any switch is touched; results reach the caller through the
	 * sender for channelOrQueue. If createCommunicationObject throws, the id is used up and no job
	 * is queued.
	 */
	public long setFlexAtahCfg(List<SwitchBase> switches, List<List<FlexAtahCfg>> portList, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws Exception
	{		
		if (_Logger.isDebugEnabled()) _Logger.debug("setFlexAtahCfg before requestId");
		long requestId = getNextRequestId();
		if (_Logger.isDebugEnabled()) _Logger.debug("setFlexAtahCfg before get requestId = " + requestId);
		PortJob job = new PortJob(1, requestId, switches, snmpUserOpts, portList);
		if (_Logger.isDebugEnabled()) _Logger.debug("setFlexAtahCfg after new Job");
		CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
		if (_Logger.isDebugEnabled()) _Logger.debug("setFlexAtahCfg before get sender handler");
		job.setSender(sender);
		if (_Logger.isDebugEnabled()) _Logger.debug("putting setFlexAtahCfg job on queue: job - " + job);
		_jobQueue.add(job);
		
		return requestId;
	}
	
	/**
	 * Same enqueue path as setFlexAtahCfg, but with type 3 and both the existing and the requested
	 * VPWWN lists, each indexed by switch position.
	 */
	public long setFlexAtahVPWWN(List<SwitchBase> switches, List<List<FlexAtahVPWWN>> existingVPWWN, List<List<FlexAtahVPWWN>> vPWWNList, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws Exception
	{
		long requestId = getNextRequestId();
		VPWWNJob job = new VPWWNJob(3, requestId, switches, snmpUserOpts, existingVPWWN, vPWWNList);
		CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
		job.setSender(sender);
		if (_Logger.isDebugEnabled()) _Logger.debug("putting setFlexAtahCfg job on queue: job - " + job);
		_jobQueue.add(job);
		
		return requestId;
	}
	

	/**
	 * Queues a type 4 job that names only the source side; the target switch and its credentials
	 * are null and the target interface is 0.
	 */
	public long verifyFlexAtahReplaceSamePort(SwitchBase fromSw, int fromIfIndex, Wwn serverVPWWN, Wwn serverPWWNTo, SnmpUserOpt snmpUserOpt, Object channelOrQueue) throws Exception
	{
		long requestId = getNextRequestId();
		FixServerJob job = new FixServerJob(4, requestId, fromSw, snmpUserOpt, null, null, fromIfIndex, 0, serverVPWWN, serverPWWNTo, false);
		CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
		job.setSender(sender);
		if (_Logger.isDebugEnabled()) _Logger.debug("putting verifyFlexAtahReplaceSamePort job on queue: job - " + job);
		_jobQueue.add(job);
		
		return requestId;
	}
	
	/**
	 * Queues a type 5 job naming both switches, both interfaces, the source virtual WWN and the
	 * target physical WWN, and passes the delete flag through.
	 */
	public long replaceFlexAtahToSpare(SwitchBase fromSw, SnmpUserOpt snmpUserOptFrom, int fromIfIndex, SwitchBase toSw, SnmpUserOpt snmpUserOptTo, int toIfIndex, 
									   Wwn serverVPWWNFrom, Wwn serverPWWNTo, boolean isOkDelServerVPWWN, Object channelOrQueue) throws Exception
	{
		long requestId = getNextRequestId();
		int type = 5;
		FixServerJob job = new FixServerJob(type, requestId, fromSw, snmpUserOptFrom, toSw, snmpUserOptTo, fromIfIndex, toIfIndex, serverVPWWNFrom, serverPWWNTo, isOkDelServerVPWWN);
		CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
		job.setSender(sender);
		if (_Logger.isDebugEnabled()) _Logger.debug("putting verifyFlexAtahReplaceSamePort job on queue: job - " + job);
		_jobQueue.add(job);
		
		return requestId;
	}
	
	/**
	 * Queues a type 6 job like type 5 but without a target physical WWN, with the delete flag
	 * fixed at false.
	 */
	public long moveFlexAttachToEmptyPort(SwitchBase fromSw, SnmpUserOpt snmpUserOptFrom, int fromIfIndex, SwitchBase toSw, SnmpUserOpt snmpUserOptTo, int toIfIndex, Wwn serverVPWWNFrom, Object channelOrQueue) throws Exception
	{
		long requestId = getNextRequestId();
		int type = 6;
		FixServerJob job = new FixServerJob(type, requestId, fromSw, snmpUserOptFrom, toSw, snmpUserOptTo, fromIfIndex, toIfIndex, serverVPWWNFrom, null, false);
		CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
		job.setSender(sender);
		if (_Logger.isDebugEnabled()) _Logger.debug("putting verifyFlexAtahReplaceSamePort job on queue: job - " + job);
		_jobQueue.add(job);
		
		return requestId;
	}
	
	/**
	 * Queues a type 7 job with only the target side; the source is stored as null with interface
	 * -1.
	 */
	public long verifyFlexAttachUp(SwitchBase toSw, SnmpUserOpt snmpUserOptTo, int toIfIndex, Wwn serverVPWWNFrom, Object channelOrQueue) throws Exception
	{
		long requestId = getNextRequestId();
		int type = 7;
		FixServerJob job = new FixServerJob(type, requestId, null, null, toSw, snmpUserOptTo, -1, toIfIndex, serverVPWWNFrom, null, false);
		CommunicationObjectSender sender = createCommunicationObject(channelOrQueue);
		job.setSender(sender);
		if (_Logger.isDebugEnabled()) _Logger.debug("putting verifyFlexAtahReplaceSamePort job on queue: job - " + job);
		_jobQueue.add(job);
		
		return requestId;
	}
	
	/**
	 * Unlike the other reads, this one does no CFS check and sets no view. It walks the vsanMtu
	 * column, and each VSAN id is the last OID component of a row.
	 */
	public List<Integer> getVsanList(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws Exception
	{
		SnmpPeer peer = generatePeer(sw, snmpUserOpt);
		
		VarBindList varList = new VarBindList();
		varList.add(_vsanMtuOid);

		if (_logger.isDebugEnabled()) _logger.debug("getVsanList for sw -" + sw + " varList - " + varList.toString());
		
		List<Integer> list = new ArrayList<Integer>();
		SnmpPDU resp = SnmpFetch.getBulk(peer, varList);
		VarBindList vbl = resp.getVariables();
		for(int j = 0; j < vbl.size(); j++)
		{
	        int[] oid = vbl.get(j).getOid().getValue();
	        int vsan = oid[oid.length-1];
	        // skip vsan 4094
	        if(vsan != 4094)
	        {
	        	list.add(new Integer(vsan));
	        }
		}
		
		return list;
	}
	
	/**
	 * Throws IllegalArgumentException for a null switch. Timeout and retries are written to static
	 * SnmpPeer fields, so they apply to every peer, not just the one returned; retries is narrowed
	 * to short.
	 */
	public SnmpPeer generatePeer(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws SnmpException 
	{	
		if (sw == null) 
		{
			throw new IllegalArgumentException("Switch can not be null");
		}
		SnmpPeer peer = SnmpPeer.getSnmpPeer(sw.getInetAddress(), 
											 SnmpSession.getInstance(), snmpUserOpt);
		if (_timeout != null) 
		{
			SnmpPeer._Timeout = _timeout;
		}
		if (_retries != null) 
		{
			SnmpPeer._Retries = (short) _retries.intValue();
		}
		peer.setLogger(_logger);

		return peer;
	}	
	
	/**
	 * Writes 1 to the show-config option at the FlexAttach CFS index. Any SnmpException becomes a
	 * plain Exception with a fixed message, and the original message is logged only at debug
	 * level.
	 */
	public static void setCFSViewRunning(SnmpPeer peer) throws Exception
	{
		VarBindList varList = new VarBindList();
		varList.add(_cfsFeatureOpShowCfgOptionOid, BasicRunnable._FlexAttachCFSIndex, new SnmpInt(1));

		try 
		{
			SnmpFetch.set(peer, varList);
		} 
		catch (SnmpException ex) 
		{
			if (_logger.isDebugEnabled()) _logger.debug("setCFSView -" + peer + " failed to set view to Running - " + ex.getMessage());
			throw new Exception("failed to set view to Running");
		}
	}
}
