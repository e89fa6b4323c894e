/*
 * Runs discovery cycles for one fabric. Each cycle picks a discovery type, sets discovery flags on
 * the fabric's VSANs and switches, and starts one worker per switch on the shared switch executor.
 * It then waits up to the fabric's discovery timeout for those workers, stops any still listed,
 * and continues with NPV discovery, cluster cleanup, persistence, post-processing, listener
 * notification and group generation. The _status counter from AbstractWorker keeps cycles from
 * overlapping, and _workers holds the switch workers the cycle is still waiting on.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.sm.common.dto.DiscoveryState;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.InventoryPersistent;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GroupManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BrcdFabricWorker extends FabricWorker {
    static Logger _Logger;
    /**
     * Fabric-level discovery steps run in order after core discovery. The table is built once in
     * the static block below.
     */
    static FabricDiscProc _BrcdSteps[];
    public BrcdFabricWorker(FabricImpl fabric, int discPollIntrvl){
    	
    	super(fabric,discPollIntrvl);

    }
    
    static {
    	_Logger = LogManager.getLogger(BrcdFabricWorker.class.getName());
    	
        _BrcdSteps = new FabricDiscProc[]{};
    }
    
	@Override
	void initDiscFlags(DiscoveryType discType) {
		
        // base VSAN discovery flags
        int vsanDiscFlags = 11;
        if(discType == DiscoveryType.FABRIC_ONDEMAND || discType == DiscoveryType.FABRIC_AUTODEMAND)
            vsanDiscFlags |= 0x154;
       
        if(_fabric.useFcAlias())
        	vsanDiscFlags |= 0x20;
        
        for(VsanImpl vsan : _fabric.getVsans()) {
            vsan.setDiscFlag(vsanDiscFlags);
            // Every VSAN's seed is cleared, so each cycle starts without one.
            vsan.setSeed(null);
        }

        for(SwitchImpl sw : _fabric.getSwitches()) {			
            int flags = 0;
            if(sw.isMDS()) {
                flags = 2078;

                if(discType == DiscoveryType.FABRIC_ONDEMAND || discType == DiscoveryType.FABRIC_AUTODEMAND)
                    flags |= 0x1c1;
            }
            else {
                flags = 70;
                // Non-MDS switches have this mask cleared before the new flags are ORed in, so
                // those bits do not carry over from an earlier cycle.
                sw.resetDiscFlag(408);
                if(discType == DiscoveryType.FABRIC_ONDEMAND || discType == DiscoveryType.FABRIC_AUTODEMAND)
                    flags |= 1;
            }
            
            sw.setDiscFlag(flags);
            if(_Logger.isTraceEnabled())
                _Logger.trace("SwFlags=>" + sw.getIpAddress() + "-->" + Integer.toHexString(flags));
        }		
	}

	@Override
	void discover() {
        if(_Logger.isTraceEnabled())
            _Logger.trace("Enter discover==>" + this);
        
        // The check and the set happen under the status lock, so two callers cannot both start a
        // cycle; the second one returns at once.
        synchronized(_status) {
            if(_status.get() == 1) {
                if(_Logger.isDebugEnabled())
                    _Logger.debug(this + ": Skip this discovery cycle because another one is in progress.");
                return;
            }
            
            _status.set(1);
        }
        // A fabric with no VSANs is always rediscovered from scratch. Otherwise an unset type
        // defaults to polling.
        if(_fabric.getNumVsans() == 0)
            _discType = DiscoveryType.FABRIC_INITIAL;
        else if(_discType == null)
            _discType = DiscoveryType.FABRIC_POLL;
        
        if(_discType == DiscoveryType.FABRIC_POLL) {
            // Every Nth poll is promoted to auto-demand, where N is the rediscover interval. With
            // an interval of 5, polls 1 to 4 stay FABRIC_POLL, and the fifth becomes
            // FABRIC_AUTODEMAND and resets _pollNumber to 0.
            if(++_pollNumber % _fabric.getRediscoverInterval() == 0)
                _discType = DiscoveryType.FABRIC_AUTODEMAND;
        }
        if(_Logger.isTraceEnabled())
            _Logger.trace("DiscType==>" + this + "-->" + _discType);
        
        if(_discType == DiscoveryType.FABRIC_ONDEMAND || _discType == DiscoveryType.FABRIC_AUTODEMAND)
            _pollNumber = 0;
        
        resetTimeout();
        
        DiscoveryState state = DiscoveryState.STARTED;
        StringBuffer errMsg = new StringBuffer();
        FabricPK pkey = _fabric.getPK();
        
        try {
            _Logger.info(pkey + " starts " + _discType);
            DiscoveryManager.getInstance().notifyListenersDiscovery(pkey, _discType, state, new Date().toString());
            
            if(_discType != DiscoveryType.FABRIC_INITIAL)
                initDiscFlags(_discType);
            
            _fabric.preDiscovery(_discType);
            
            _workers.clear();
            // Snapshots the current clusters. Whatever is still in this collection after NPV
            // discovery is removed from the fabric further down.
            _fabric.setPreClusters(_fabric.getClusterList());
            
            Collection preClusters = _fabric.getPreClusters();
            
            SwitchImpl[] sws = _fabric.getSwitches();
            for(int i = 0; i < sws.length; i++) {
                try  {
                    // A switch that cannot get a worker is logged and skipped, so the other
                    // switches are still discovered.
                    startSwitchWorker(sws[i]);
                }
                catch(DiscoveryException ex)   {
                    _Logger.warn(pkey + " starts switch worker failed:" + ex.getMessage(), ex);
                }
            }
            if(_Logger.isTraceEnabled())
                _Logger.trace(pkey + " waits till all workers finish");
            
            synchronized(_workers) {
                try   {
                	if (_workers.size() != 0) //wait until the workers are done or the timeout elapses
                		_workers.wait(_fabric.getDiscoveryTimeout());
                }
                catch(InterruptedException ie)  {}
            }
            // Any worker still listed after the wait counts as timed out. It is stopped and
            // dropped, and the count goes into the error message sent to listeners.
            if(_workers.size() != 0) {
                setTimeout(true);
                errMsg.append(_workers.size()).append(" workers timed out").append('\n');
                _Logger.warn(pkey + " " + _discType + " has " + _workers.size() + " workers timed out");
                Iterator<WorkerIf> it = _workers.iterator();
                while(it.hasNext()){
                	it.next().stop();
                	it.remove();
                }
            }
            else if(_Logger.isDebugEnabled())
                _Logger.debug(pkey + " " + _discType + " all workers done in " + (System.currentTimeMillis() - _fabric.getLastScanTime()) + " ms");
            
            //NPV
            if(_Logger.isTraceEnabled())
                _Logger.trace(pkey + " discovers NPV attached hosts and vsans");
            
            NpvWorker.discover(_fabric, _discType);
            
            // Each cluster left in the pre-discovery snapshot is removed from the fabric.
            Iterator it = preClusters.iterator();
            while(it.hasNext())
                _fabric.removeCluster((ClusterImpl)it.next());
            
            //fabric discovery post processing
            if(_fabric.getDBID() == 0) {
                // fabric is newly discovered
                try {
                	if (_Logger.isTraceEnabled())
                		_Logger.trace(pkey + " persists fabric");
                	InventoryPersistentManager.getInstance().persistDBObject(_fabric, sws);
                }
                catch(Exception se)  {
                    _Logger.error(pkey + " can not write init fabric, seed switch info to db", se);
                }
            }
            
            // Each post-processing step below catches its own Throwable. A failure there is logged
            // and does not mark the cycle failed or skip the later steps.
            try   {
            	if (_Logger.isTraceEnabled())
            		_Logger.trace(pkey + " post core discovery");
                _fabric.postCoreDiscovery(_discType);
            }
            catch(Throwable ex)   {
                _Logger.warn(pkey + " post discovery error: " + ex, ex);
            }
            
             
            for(int i = 0; i < _BrcdSteps.length; i++) {
                // Status 2 means stop() interrupted this worker, so the remaining fabric steps are
                // not run.
                if(_status.get() == 2) {
                    _Logger.warn(this + ": " + _BrcdSteps[i] + " stopped abruptly");
                    break;
                }
                
                if(_Logger.isTraceEnabled())
                    _Logger.trace(pkey + " discovers fabric service: " + _BrcdSteps[i]);
            
                _BrcdSteps[i].discover(_fabric, _discType);
        
            }
             
            // fabric post discovery
            try  {
                if(_Logger.isTraceEnabled())
                    _Logger.trace(pkey + " post fabric discovery");
            
                _fabric.postDiscovery(_discType, state == DiscoveryState.ALL_FINISHED);
            }
            catch(Throwable ex)  {
                _Logger.warn(pkey + " post discovery error: " + ex, ex);
            }
            
            _Logger.info(pkey + " " + _discType + " finished in " + (System.currentTimeMillis() - _fabric.getLastScanTime()) + " ms");            
            
            state = DiscoveryState.ALL_FINISHED;            
            DiscoveryManager.getInstance().notifyListenersDiscovery(pkey, _discType, state, errMsg.toString());
            
            
            //automatic group generation
            try {
            	if (_Logger.isTraceEnabled())
            		_Logger.trace(pkey + " generates groups");
                GroupManager.getInstance().autoConfigureNPVGroups(_fabric);
            }
            catch(Throwable se) {
                _Logger.warn("group generation error: " + se.getMessage(), se);
            }
            
            try  {
                InventoryPersistentManager.getInstance().persistFabric(_fabric);
            }
            catch(Throwable se)   {
                _Logger.warn("persist fabric error: " + se.getMessage(), se);
            }
            
            if(_discType == DiscoveryType.FABRIC_INITIAL) {			
                try   {
                    InventoryPersistent.getInstance().persist(_fabric.getSwitches());
                }
                catch(Exception se)    {
                    _Logger.warn("persist fabric inventory error: " + se.getMessage(), se);
                }
            }
        }
        catch (Exception ex)  {
            // Any exception that escapes the main body fails the cycle. A failed initial discovery
            // also closes the fabric, and listeners get the FAILED state with the error text.
            state = DiscoveryState.FAILED;
            errMsg.append(ex).append('\n');
            _Logger.warn(_fabric + " " + _discType + " failed", ex);
            if(_discType == DiscoveryType.FABRIC_INITIAL)
                SanManager.getInstance().closeFabric(_fabric);
            
            DiscoveryManager.getInstance().notifyListenersDiscovery(pkey, _discType, state, errMsg.toString());			
        }
        finally{
            
            // Runs on every exit path. It unlocks the fabric query, releases the pending buffer,
            // and clears _discType so the next cycle chooses its type again.
            _workers.clear();
            _fabric.unlockFabricQuery();
            _fabric.releasePendingBuffer();
            _discType = null;
            if(_Logger.isTraceEnabled())
                _Logger.trace(this + " discover done");
        }
	}
	
    public String toString() {
        return "BrcdFabricWorker" + '-' + _fabric.getPK().toString();
    }

	void startSwitchWorker(SwitchImpl sw) throws DiscoveryException {
		// Rejects a null switch or one without an address before any worker is created.
		if(sw == null || sw.getInetAddress() == null)
	            throw new DiscoveryException("Unknown switch: " + sw);
		
		WorkerIf worker = null;
        try {
            if(sw.isBrocade())
                worker = new BrcdSwitchWorker(sw, this);
            else
                worker = new SwitchWorker(sw, this);
            
            // The worker is listed before it is handed to the executor, so the wait in discover
            // already counts it when it starts running.
            synchronized(_workers) {
                _workers.add(worker);
            }
            
            DiscoveryManager.getInstance().getSwitchWorkerExecutor().execute(worker);
        }
        catch(Throwable ex)  {
            // Any failure while creating or submitting the worker is rethrown as
            // DiscoveryException, which discover logs and skips.
            throw new DiscoveryException("Starting " + worker + " failed: " + ex.getMessage(), ex);
        }
	}
}
