/*
 * Serves remote FlexAttach requests by handing each one to the FlexAtahManager singleton, and
 * resolves switches through SanManager where a port list is needed. Three bulk reads start one
 * thread per switch. Each thread writes a per-switch result, or the exception it caught, into a
 * shared map under the map's lock, and the caller joins every thread before returning that map.
 * getVsanList queries switches one after another instead. Single-switch reads and all
 * configuration calls go straight to the manager and rewrap any exception as RemoteException.
 * Switch lists and SNMP option lists are paired by index throughout.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseGlobal;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseVPWWN;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseVsans;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.server.flexattach.FlexAtahManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Each request builds its own result map, so concurrent requests do not share result state; the
 * only instance field is the session.
 */
public class FlexAtahImpl implements FlexAtahRif {

    static Logger _Logger = LogManager.getLogger("fms.flexAtah");

	/**
	 * Set by init; the first non-null session passed in is kept.
	 */
	private SessionRif _session; 
	
	static Logger _logger = LogManager.getLogger("fms.flexAttach");
	
	
    public FlexAtahImpl(boolean sessionB) throws RemoteException {
    }

    public void init(SessionRif session) throws RemoteException {
        // Only the first non-null session is kept: later calls are ignored once it is set, while a
        // null argument leaves it unset for a later call to fill.
        if (_session == null) _session = session;
    }
	
    @Override
	public Map<SwitchBase, FlexAtahSwBaseCfg> getFlexAtahCfg(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException {

		// The query threads fill this map concurrently; each one writes under the map's own lock,
		// and the caller reads it only after the join loop.
		Map<SwitchBase, FlexAtahSwBaseCfg> resultMap = new HashMap<SwitchBase, FlexAtahSwBaseCfg>();
		// One thread per switch; an empty switch list starts no threads and returns an empty map.
		FlexAttachQueryThread qThs[] = new FlexAttachQueryThread[switches.size()];
		
		for (int i=0; i<switches.size(); i++){
			SwitchBase sw = switches.get(i);
			// snmpUserOpts is read at the same index as switches, so it must be at least as long;
			// a shorter list throws IndexOutOfBoundsException here, after the earlier threads have
			// already started.
			qThs[i] = new FlexAttachQueryThread(snmpUserOpts.get(i),resultMap,sw);
			qThs[i].start();
		}
		
		for (int i=0; i<switches.size(); i++){
			try{
				// Join waits for each thread so the map is complete before return; if the caller
				// is interrupted, the exception is logged and the loop moves on, so that thread's
				// entry may be missing from the returned map.
				qThs[i].join();
			} catch (Exception ex){
				_logger.error("FlexAtachImpl::getFlexAtahCfg, ex=",ex);
			}
		}
		
		if (_logger.isDebugEnabled()){
			_logger.debug("FlexAtachImpl::getFlexAtahCfg return resultMap");
		}
		return resultMap;
	}
	
	/**
	 * Queries one switch; the stored entry holds either the port config and VSAN list with a null
	 * exception, or two nulls with the exception, so callers must check each switch's exception
	 * slot.
	 */
	class FlexAttachQueryThread extends Thread{
		
		SnmpUserOpt snmpUserOpt;
		Map<SwitchBase, FlexAtahSwBaseCfg> resultMap;
		SwitchBase sw;

		public FlexAttachQueryThread(SnmpUserOpt _snmpUserOpt, Map<SwitchBase, FlexAtahSwBaseCfg> _resultMap, SwitchBase _sw){
			snmpUserOpt = _snmpUserOpt;
			resultMap = _resultMap;
			sw = _sw;
		}
		@Override
		public void run(){
			getFlexAttachCfgFromSwitch();
		}
		
		private void getFlexAttachCfgFromSwitch() {

			// The lookup and port scan run outside the try, so if either throws (for example on a
			// null switch from findSwitch), the thread ends without putting any entry and the
			// caller's map simply lacks this key.
			SwitchImpl swImpl = SanManager.getInstance().findSwitch(sw.getWwn(), sw.getFabricPK());
			List<FcPortBase> ports = findPorts(swImpl);

			try{
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahCfg getFlexAtahCfg.... ");
				}
				// Port config is read first, then the VSAN list; if either call throws, neither
				// result is kept and the catch stores the exception in their place.
				List<FlexAtahCfg> portList = FlexAtahManager.getInstance().getFlexAtahCfg(sw, ports,snmpUserOpt);
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahCfg getVsanList.... ");
				}
				List<Integer> vsans = FlexAtahManager.getInstance().getVsanList(sw, snmpUserOpt);
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahCfg add to resultMap");
				}
				// the map is shared by all query threads
				synchronized (resultMap) {
					resultMap.put(sw, new FlexAtahSwBaseCfg(portList, vsans, null));
				}
			} catch (Exception ex){
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahCfg add null entry, ex="+ex);
				}
				synchronized (resultMap) {
					resultMap.put(sw, new FlexAtahSwBaseCfg(null, null, ex));
				}
			}
		}
	}
	
	/**
	 * Filters a switch's ports down to the external ones, down ports included, that the manager is
	 * asked about.
	 */
	private List<FcPortBase> findPorts(SwitchImpl swImpl){
		
		
        // find all the external ports, even if down.
        List<FcPortBase> ports = swImpl.getPorts();
        List<FcPortBase> externalports = new ArrayList<FcPortBase>();

        for (int k =0; k<ports.size(); k++){

        	FcPortBase nextPort = ports.get(k);
        	// Example: a port that is not internal, whose ifIndex type from IfIndexUtil is 1 and
        	// whose oper mode is 4, is kept; the same port with oper mode 16, or any internal
        	// port, is dropped. An empty port list gives an empty result.
        	int type = IfIndexUtil.getType(nextPort.getIfIndex());
        	int mode = nextPort.getIfOperMode();

        	if (!nextPort.isInternalPort() && type == 1 && mode != 16){  // is external?
        		externalports.add(nextPort);
        	}
        }
		
        return externalports;
	}

    @Override
	public Map<SwitchBase, FlexAtahSwBaseGlobal> getFlexAtahIsAuto(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException {

		// Same fan-out and join pattern as the bulk config read, with the same index pairing of
		// switches and snmpUserOpts.
		Map<SwitchBase, FlexAtahSwBaseGlobal> resultMap = new HashMap<SwitchBase, FlexAtahSwBaseGlobal>();
		FlexAttachIsAutoQueryThread qThs[] = new FlexAttachIsAutoQueryThread[switches.size()];
		
		for (int i=0; i<switches.size(); i++){
			SwitchBase sw = switches.get(i);
			qThs[i] = new FlexAttachIsAutoQueryThread(snmpUserOpts.get(i),resultMap,sw);
			qThs[i].start();
		}
		
		for (int i=0; i<switches.size(); i++){
			try{
				qThs[i].join();
			} catch (Exception ex){
				_logger.error("FlexAtachImpl::getFlexAtahIsAuto ex=",ex);
			}
		}
		
		if (_logger.isDebugEnabled()){
			_logger.debug("FlexAtachImpl::getFlexAtahIsAuto return resultMap");
		}
		return resultMap;
	}
	
	/**
	 * Reads one switch's auto setting; an entry with a null isAuto and a null exception can come
	 * only from the manager returning null.
	 */
	class FlexAttachIsAutoQueryThread extends Thread{
		
		SnmpUserOpt snmpUserOpt;
		Map<SwitchBase, FlexAtahSwBaseGlobal> resultMap;
		SwitchBase sw;

		public FlexAttachIsAutoQueryThread(SnmpUserOpt _snmpUserOpt, Map<SwitchBase, FlexAtahSwBaseGlobal> _resultMap, SwitchBase _sw){
			snmpUserOpt = _snmpUserOpt;
			resultMap = _resultMap;
			sw = _sw;
		}
		@Override
		public void run(){
			getFlexAttachIsAutoFromSwitch();
		}
		
		private void getFlexAttachIsAutoFromSwitch() {

			try{
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahIsAuto getFlexIsAuto.... ");
				}
				// Failure here is caught below and stored as an entry, so one unreachable switch
				// does not stop the others.
				Boolean isAuto = FlexAtahManager.getInstance().getFlexIsAuto(sw, snmpUserOpt);
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahIsAuto add to resultMap");
				}
				synchronized (resultMap) {
					resultMap.put(sw, new FlexAtahSwBaseGlobal(isAuto, null));
				}
			} catch (Exception ex){
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahIsAuto add null entry, ex="+ex);
				}
				synchronized (resultMap) {
					resultMap.put(sw, new FlexAtahSwBaseGlobal(null, ex));
				}
			}
		}
	}
	
	@Override
	public Wwn getFlexAtahIfVPWWN(SwitchBase sw, SnmpUserOpt snmpUserOpt, int port) throws RemoteException {

		try{
			SwitchImpl swImpl = SanManager.getInstance().findSwitch(sw.getWwn(), sw.getFabricPK());
			findPorts(swImpl);
			
			if (_logger.isDebugEnabled()){
				_logger.debug(sw+" FlexAtachImpl::getFlexAtahIsAuto(sw) getFlexIsAuto.... ");
			}
			// Any exception, from the switch lookup, the port scan or the manager, becomes a
			// RemoteException with the original kept as its cause.
			return FlexAtahManager.getInstance().getFlexAtahIfVPWWN(sw, snmpUserOpt, port);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug(sw+" FlexAtachImpl::getFlexAtahIsAuto(sw) error, ex="+e);
			}
			throw new RemoteException("Error while getting ports for switch", e);
		}
	}
	
	@Override
	public List<FlexAtahCfg> getFlexAtahCfg(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws RemoteException {

		try{
			SwitchImpl swImpl = SanManager.getInstance().findSwitch(sw.getWwn(), sw.getFabricPK());
			// Unlike the thread in the bulk variant, a lookup failure here is inside the try and
			// reaches the caller as a RemoteException.
			List<FcPortBase> ports = findPorts(swImpl);
			
			if (_logger.isDebugEnabled()){
				_logger.debug(sw+" FlexAtachImpl::getFlexAtahIsAuto(sw) getFlexIsAuto.... ");
			}
			// Passes only the external ports from findPorts, the same filter the bulk read uses.
			return FlexAtahManager.getInstance().getFlexAtahCfg(sw, ports, snmpUserOpt);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug(sw+" FlexAtachImpl::getFlexAtahIsAuto(sw) error, ex="+e);
			}
			throw new RemoteException("Error while getting ports for switch", e);
		}
	}

	@Override
	public long setFlexAtahCfg(List<SwitchBase> switches, List<List<FlexAtahCfg>> portList, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws RemoteException {

		// Never returned on failure: every exception is rethrown, so any returned job id comes
		// from the manager.
		long jobId=0;
		try{
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::setFlexAtahCfg setFlexAtahCfg.... ");
			}
			// portList and snmpUserOpts are passed through unchanged and are expected to line up
			// with switches by index.
			jobId = FlexAtahManager.getInstance().setFlexAtahCfg(switches, portList, snmpUserOpts, channelOrQueue);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug(" FlexAtachImpl::setFlexAtahCfg error, ex="+e);
			}
			throw new RemoteException("Error while setting admin mode for ports", e);
		}
		
		return jobId;
	}

    @Override
	public Map<SwitchBase, FlexAtahSwBaseVPWWN> getFlexAtahVPWWN(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException {

		// Declared as HashMap but returned as Map; each thread writes under its lock exactly as in
		// the other bulk reads.
		HashMap<SwitchBase, FlexAtahSwBaseVPWWN> resultMap = new HashMap<SwitchBase, FlexAtahSwBaseVPWWN>();
		FlexAttachVPWWNQueryThread qThs[] = new FlexAttachVPWWNQueryThread[switches.size()];
		
		for (int i=0; i<switches.size(); i++){
			SwitchBase sw = switches.get(i);
			qThs[i] = new FlexAttachVPWWNQueryThread(snmpUserOpts.get(i),resultMap,sw);
			qThs[i].start();
		}
		
		for (int i=0; i<switches.size(); i++){
			try{
				qThs[i].join();
			} catch (Exception ex){
				_logger.error("FlexAtachImpl::getFlexAtahVPWWN, ex=",ex);
			}
		}
		
		if (_logger.isDebugEnabled()){
			_logger.debug("FlexAtachImpl::getFlexAtahVPWWN return resultMap");
		}
		return resultMap;
	}
	
	/**
	 * Reads one switch's VPWWN list; a success entry has a null exception, and a failure entry has
	 * a null list plus the exception.
	 */
	class FlexAttachVPWWNQueryThread extends Thread{
		
		SnmpUserOpt snmpUserOpt;
		Map<SwitchBase, FlexAtahSwBaseVPWWN> resultMap;
		SwitchBase sw;

		public FlexAttachVPWWNQueryThread(SnmpUserOpt _snmpUserOpt, Map<SwitchBase, FlexAtahSwBaseVPWWN> _resultMap, SwitchBase _sw){
			snmpUserOpt = _snmpUserOpt;
			resultMap = _resultMap;
			sw = _sw;
		}
		@Override
		public void run(){
			getFlexAttachVPWWNFromSwitch();
		}
		
		private void getFlexAttachVPWWNFromSwitch() {

			try{
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahVPWWN getFlexAtahVPWWN.... ");
				}
				// The manager call is the only step that can fail here, since this thread does no
				// switch lookup first.
				List<FlexAtahVPWWN> vPWWNList = FlexAtahManager.getInstance().getFlexAtahVPWWN(sw, snmpUserOpt);
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahVPWWN add to resultMap");
				}
				synchronized (resultMap) {
					resultMap.put(sw, new FlexAtahSwBaseVPWWN(vPWWNList, null));
				}
			} catch (Exception ex){
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::getFlexAtahVPWWN add null entry, ex="+ex);
				}
				synchronized (resultMap) {
					resultMap.put(sw, new FlexAtahSwBaseVPWWN(null, ex));
				}
			}
		}
	}

	@Override
	public List<FlexAtahVPWWN> getFlexAtahVPWWN(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws RemoteException {
		
		try{
			if (_logger.isDebugEnabled()){
				_logger.debug(sw+" FlexAtachImpl::getFlexAtahVPWWN(sw) getFlexAtahVPWWN.... ");
			}
			// A direct read on the caller's thread; an exception propagates as RemoteException
			// instead of being stored.
			return FlexAtahManager.getInstance().getFlexAtahVPWWN(sw, snmpUserOpt);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::getFlexAtahVPWWN(sw) error, ex="+e);
			}
			throw new RemoteException("Error while getting ports for switch", e);
		}
	}

	@Override
	public long setFlexAtahVPWWN(List<SwitchBase> switches, List<List<FlexAtahVPWWN>> vPWWNList, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws RemoteException {

		long jobId=0;
		try{
			// The current VPWWN config is read per switch, in the same order as switches, so
			// existingVPWWN index i lines up with vPWWNList index i for the manager.
			List<List<FlexAtahVPWWN>> existingVPWWN = new ArrayList<List<FlexAtahVPWWN>>();
			for (int i=0; i< switches.size(); i++){
				SwitchBase sw = switches.get(i);
				if (_logger.isDebugEnabled()){
					_logger.debug(sw+" FlexAtachImpl::setFlexAtahVPWWN add existing config, getFlexAtahVPWWN.... ");
				}
				// A read failure on any switch aborts the whole call before anything is set, and
				// earlier reads are discarded.
				existingVPWWN.add(FlexAtahManager.getInstance().getFlexAtahVPWWN(sw, snmpUserOpts.get(i)));
			}
			if (_logger.isDebugEnabled()){
				_logger.debug(" FlexAtachImpl::setFlexAtahVPWWN setFlexAtahVPWWN.... vpWWNList - "+vPWWNList);
			}
			// The manager receives both the current and the requested lists, so it can compare
			// them per switch.
			jobId = FlexAtahManager.getInstance().setFlexAtahVPWWN(switches,existingVPWWN, vPWWNList, snmpUserOpts,channelOrQueue);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::setFlexAtahVPWWN error, ex="+e);
			}
			throw new RemoteException("Error while setting admin mode for ports", e);
		}
		return jobId;
	}

	@Override
	public long verifyFlexAtahReplaceSamePort(SwitchBase toSw, int toIfIndex, Wwn serverVPWWN, Wwn serverPWWNTo, SnmpUserOpt snmpUserOpt, Object channelOrQueue) throws RemoteException {

		long jobId=0;
		try{
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::verifyFlexAtahReplaceSamePort verifyFlexAtahReplaceSamePort.... ");
			}
			// The job id comes from the manager; the initial zero is never returned, because
			// failure always throws.
			jobId = FlexAtahManager.getInstance().verifyFlexAtahReplaceSamePort(toSw, toIfIndex, serverVPWWN, serverPWWNTo, snmpUserOpt, channelOrQueue);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::verifyFlexAtahReplaceSamePort error, ex="+e);
			}
			throw new RemoteException("Error while setting admin mode for ports", e);
		}
		
		return jobId;
	}
	
	
	@Override
	public long replaceFlexAtahToSpare(SwitchBase fromSw, int fromIfIndex, SwitchBase toSw, int toIfIndex, Wwn serverVPWWNFrom, Wwn serverPWWNTo, boolean isOkDelServerVPWWN, SnmpUserOpt snmpUserOptFrom, SnmpUserOpt snmpUserOptTo, Object channelOrQueue) throws RemoteException {

		long jobId=0;
		try{
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::replaceFlexAtahToSpare replaceFlexAtahToSpare.... ");
			}
			// The manager takes each switch's SNMP options right after that switch, an argument
			// order that differs from this method's own signature; keep the pairing when editing.
			jobId = FlexAtahManager.getInstance().replaceFlexAtahToSpare(fromSw, snmpUserOptFrom, fromIfIndex, toSw, snmpUserOptTo, toIfIndex, serverVPWWNFrom, serverPWWNTo, isOkDelServerVPWWN, channelOrQueue);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::replaceFlexAtahToSpare error, ex="+e);
			}
			throw new RemoteException("Error while setting admin mode for ports", e);
		}
		
		return jobId;
	}

	
	@Override
	public long moveFlexAttachToEmptyPort(SwitchBase fromSw, int fromIfIndex, SwitchBase toSw, int toIfIndex,
			Wwn serverVPWWNFrom, SnmpUserOpt snmpUserOptFrom, SnmpUserOpt snmpUserOptTo, Object channelOrQueue) throws RemoteException {

		long jobId=0;
		try{
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::moveFlexAttachToEmptyPort moveFlexAttachToEmptyPort.... ");
			}
			// Same reordering as the replace call: source switch and options, source index, then
			// target switch and options and target index.
			jobId = FlexAtahManager.getInstance().moveFlexAttachToEmptyPort(fromSw, snmpUserOptFrom, fromIfIndex, toSw, snmpUserOptTo, toIfIndex, serverVPWWNFrom, channelOrQueue);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::moveFlexAttachToEmptyPort error, ex="+e);
			}
			throw new RemoteException("Error while setting admin mode for ports", e);
		}
		
		return jobId;
	}

	@Override
	public long verifyFlexAttachUp(SwitchBase toSw, int toIfIndex, Wwn serverVPWWNFrom, SnmpUserOpt snmpUserOptTo, Object channelOrQueue) throws RemoteException {

		long jobId=0;
		try{
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::verifyFlexAttachUp verifyFlexAttachUp.... ");
			}
			// Here too the options come before the interface index, unlike this method's parameter
			// order.
			jobId = FlexAtahManager.getInstance().verifyFlexAttachUp(toSw, snmpUserOptTo, toIfIndex, serverVPWWNFrom, channelOrQueue);
		} catch (Exception e){
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::verifyFlexAttachUp error, ex="+e);
			}
			throw new RemoteException("Error while setting admin mode for ports", e);
		}
		
		return jobId;
	}
	
	
	

	@Override
	public Map<SwitchBase, FlexAtahSwBaseVsans> getVsanList(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException {

		// Unlike the other bulk reads, this runs switch by switch on the caller's thread, so no
		// locking is needed and total time is the sum of the per-switch queries.
		Map<SwitchBase, FlexAtahSwBaseVsans> resultMap = new HashMap<SwitchBase, FlexAtahSwBaseVsans>();
		
		for (int i=0; i<switches.size(); i++){
			try{
				if (_logger.isDebugEnabled()){
					_logger.debug(switches.get(i)+" FlexAtachImpl::getVsanList getVsanList.... ");
				}
				// snmpUserOpts is paired with switches by index, as in the threaded reads.
				List<Integer> list = FlexAtahManager.getInstance().getVsanList(switches.get(i), snmpUserOpts.get(i));
				if (_logger.isDebugEnabled()){
					_logger.debug(switches.get(i)+" FlexAtachImpl::getVsanList add to resultMap");
				}
				resultMap.put(switches.get(i), new FlexAtahSwBaseVsans(list, null));
			} catch (Exception ex){
				if (_logger.isDebugEnabled()){
					_logger.debug(switches.get(i)+" FlexAtachImpl::getVsanList add null entry, ex="+ex);
				}
				// A failing switch gets an entry with a null list and its exception, and the loop
				// goes on to the next switch.
				resultMap.put(switches.get(i), new FlexAtahSwBaseVsans(null, ex));
			}
		}
		
		if (_logger.isDebugEnabled()){
			_logger.debug("FlexAtachImpl::getVsanList return resultMap");
		}
		return resultMap;
	}

	@Override
	public void destroyPtoPQueue(Object channelOrQueue) throws RemoteException {

		try{
			if (_logger.isDebugEnabled()){
				_logger.debug("FlexAtachImpl::destroyPtoPQueue destroyPtoPQueue.... ");
			}
			// The queue object is passed as given; any failure is rewrapped with the original as
			// cause, with no debug log first.
			FlexAtahManager.getInstance().destroyPtoPQueue(channelOrQueue);
		} catch (Exception e){
			throw new RemoteException("Error while destry point to point queue for FlexAttach manager ", e);
		}
	}
}
