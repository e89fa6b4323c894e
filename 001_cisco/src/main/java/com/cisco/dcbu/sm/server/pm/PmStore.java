/*
 * Runs a background thread that takes SNMP response PDUs queued by device address and writes their
 * counter values into JRobin round-robin databases, one data database and optionally one error
 * database per query. enQueue appends PDUs under the _ll lock and wakes run, which takes one
 * address at a time and hands its PDUs to store. store matches varbinds to the collector's
 * queries, builds samples, fills gaps by interpolation and then checks absolute and baseline
 * thresholds, sending port alarm events through the event logger. Double-flow queries share a
 * PmDoubleFlowData entry through which two ports' values are joined into one sample. When the
 * pm.statsUpdate system property names a class, each written sample is also reported as a rate to
 * that updater.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.common.pm.PmEventDef;
import com.cisco.dcbu.sm.common.pm.PmStatsUpdate;
import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.server.ServerRefFactory;
import com.cisco.dcbu.sm.server.event.EventLoggerService;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jrobin.core.Archive;
import org.jrobin.core.Datasource;
import org.jrobin.core.FetchPoint;
import org.jrobin.core.FetchRequest;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdException;
import org.jrobin.core.Sample;
import org.jrobin.core.Util;

/**
 * A worker thread to store rrd data into the file.
 */
class PmStore implements Runnable {
    /**
     * Counter positions below this value are data counters written to the main RRD; positions at
     * or above it are error counters written to the error RRD, shifted down by this value.
     */
    static int _errCounter_index = 2;
    
    /**
     * Shared PM facade reference, set by the constructor or bindEventMgr and reset to null when
     * bindEventMgr fails, so that a later call looks it up again.
     */
    static PMRif _pmRif = null;

    // queued addresses and their pdus
    LinkedList<byte[]> _ll = null;

    /**
     * Maps each queued address array to the PDUs waiting for it; it is only touched inside
     * synchronized (_ll), and run removes an entry together with its address.
     */
    HashMap<byte[], List<PduPair>> _pdus = null;

    /**
     * Supplies the per-address query lists and the double-flow state that store reads.
     */
    PmCollect _collector;

    /**
     * Set by stop; run, store(List) and the null-pointer handling in store(PduPair) check it to
     * end work early.
     */
    boolean _stop = false;

    /**
     * True only when an updater class was loaded, together with _updater; otherwise updateSample
     * returns right after sample.update().
     */
    boolean _externalFlush = false;
    PmStatsUpdate _updater = null;

    /**
     * Looked up once per instance; sendEvent passes every threshold event to it.
     */
    EventLoggerService eventService = (EventLoggerService)ServiceConfig.findService("Event Logger Service");
    
    static Logger _storeLogger = Logger.getLogger("PM.store");
    
    /**
     * Registers the PM event definition when a PM reference is available, prepares the queue,
     * optionally loads the stats updater, then starts the worker thread. The thread is started
     * last because run reads _ll and _pdus at once. A class named by pm.statsUpdate that cannot be
     * loaded, instantiated or cast to PmStatsUpdate makes the constructor throw, and then no
     * thread is started.
     */
    PmStore(PmCollect collector) throws 
		SnmpException, IOException, RrdException, UnknownHostException, Exception {

		//register an event manager
		PmEventDef ped = new PmEventDef(PmMetadata._PmPolicys.toArray(new PmPolicyBase[PmMetadata._PmPolicys.size()]));
		PMEventConsumerImpl pec = PMEventConsumerImpl.getInstance();
        // The cached static reference is reused by later instances; only the first lookup goes to
        // the EJB registry.
        if (_pmRif  == null) {
        	_pmRif = EjbRegistry.getInstance().getPM();
        }
		// Registration goes through the local PMImpl instance and happens only when the registry
		// returned a PM reference.
		if (_pmRif != null) {
            PMImpl.getInstance().registerPmEvent(ped, pec);
        }
    
        _collector = collector;
        // Both structures must exist before the thread starts below; the lock on _ll also guards
        // _pdus.
        if (_ll == null) {
            _ll = new LinkedList<byte[]>();
        }

        if (_pdus == null) {
            _pdus = new HashMap<byte[], List<PduPair>>();
        }      

        // optional external stats updater
        String updater = System.getProperty("pm.statsUpdate");
        // A blank or whitespace-only property counts as unset, so stats reporting stays off.
        if (updater != null && !updater.trim().isEmpty()) {
        	Class cls = Class.forName(updater.trim());
        	_updater = (PmStatsUpdate)cls.newInstance();
        	_externalFlush = true;
        }

        new Thread(this, "PmStore").start();
    
    }

	/**
	 * Sets the stop flag and wakes run if it is waiting on _ll, so the worker sees the flag and
	 * exits; PDUs still queued are not stored.
	 */
	public void stop() {
        // stop collection
        _stop = true;
        synchronized (_ll) {
            _ll.notifyAll();
        }
    }
    
    /**
     * Returns true when a PM reference already exists or was just obtained and registered. Any
     * failure in lookup or registration is logged, clears the reference and returns false, so the
     * next call starts over. This path registers through the reference from ServerRefFactory
     * rather than through the local PMImpl used in the constructor.
     */
    static boolean bindEventMgr() {
        try {
            if (_pmRif == null) {
            	_pmRif = ServerRefFactory.getInstance().getPM();
            
                //register an event manager
    			PmEventDef ped = new PmEventDef(PmMetadata._PmPolicys.toArray(new PmPolicyBase[PmMetadata._PmPolicys.size()]));
    			PMEventConsumerImpl pec = PMEventConsumerImpl.getInstance();
           	 	_pmRif.registerPmEvent(ped, pec);
            }
            _storeLogger.info("successfully bind to FMS");
            return true;
        } catch (Exception ex) {
            _storeLogger.warn("PM look up event manager error: "+ex.getMessage());
            _pmRif = null;
            return false;
        }
        
    }
    
    // deposit a PDU for storing
    void enQueue(SnmpPDU pdu, PmCollect collector) {
        
        // The raw address bytes key both _ll and _pdus; run removes from _pdus with the exact
        // element it takes from _ll.
        byte[] addr = pdu.getAddress().getAddress();

        // Queue and map are changed together under one lock, so run never sees an address without
        // its list.
        synchronized (_ll) {
            // build a list of pdus from the same address under one device
            // entry
            if (!_ll.contains(addr)) {
                // Only an address not already listed is appended; further PDUs for it join its
                // list below, in arrival order.
                _ll.add(addr);
            }

            List<PduPair> al = _pdus.get(addr);
            
            if (al == null) {
                al = new ArrayList<PduPair>();
                _pdus.put(addr, al);
            }
            
            al.add(new PduPair(pdu, collector));
            // Wakes run if it is waiting for work.
            _ll.notifyAll();
        }

    }

    /**
     * Worker loop: drains the queue one address at a time, storing each address's PDUs outside the
     * lock so enQueue is not blocked while RRD files are written, then waits for the next notify.
     * It returns without storing the remaining entries once shutdown or stop is seen, and an
     * interrupt only restarts the loop.
     */
    public synchronized void run() {
        _storeLogger.info("PmStore " + this + " starting: \n");
        while (!_stop) {
            try {
                while (_ll.size() > 0) {
                    // pick one address to process
                    List<PduPair> pdus = null;
                    synchronized (_ll) {
                        // Removing the first address and its PDU list in one step keeps the two
                        // structures in step; the list is null if the map has no entry for that
                        // key.
                        pdus = _pdus.remove(_ll.remove(0));
                    }

                    // stop processing the queued up map if the shutdown in
                    // progress
                    if (PmCollect._IsShuttingDown || _stop) {
                        // The list just removed from the queue is discarded here too, not only
                        // those still queued.
                        _storeLogger.info("PmStore " + this
                                + " Shutting down: " + _ll.size() + " left in Q\n");
                        return;
                    }

                    if (pdus != null) {
                        store(pdus);
                    }
                }

                // wait for incoming pdus
                synchronized (_ll) {
                    // Waits until enQueue or stop calls notifyAll on _ll.
                    _ll.wait();
                }
            } catch (InterruptedException ex) {
            }
        }

        _storeLogger.info("PmStore " + this + " Shutting down: \n");
    }
    
    /*
     * store a list of pdus belong to one device
     */
    public void store(List<PduPair> pduHs) {
        // An RrdException or _stop ends the loop, and the device's remaining pdus
        // are not stored.
        if (pduHs != null && pduHs.size() != 0) {
            // PDUs are stored in the order they were queued, and the stop flag is checked before
            // each one.
            for (Iterator<PduPair> i = pduHs.iterator(); i.hasNext();) {
                if (!_stop) {
                	
                	try {
                		store(i.next());
                	}
                	catch (RrdException rrdEx) {
                		// In this code store(PduPair) throws RrdException only from its shutdown
                		// path below.
                		_storeLogger.warn(rrdEx.getMessage());
                		return;
                	}
                }

                else {
                    _storeLogger.info("Collection stopped, skip storing");
                    break;
                }
            }
        }
    }

    /*
     * store one pdu against the queries of its address
     */
    public void store(PduPair pduHs) throws RrdException {
        // Walks the address's queries in order while a cursor, vblNo, moves through the PDU's
        // varbinds. A query is used only when its first variable's OID equals the varbind at the
        // cursor, so the PDU must hold the queries' variables in the same order. Each query then
        // consumes _num2add[j] varbinds per variable. Errors are caught per query, so one failing
        // query does not stop the next.
        InetAddress addr = pduHs.getPdu().getAddress();
        SnmpPeer peer = pduHs.getPdu().getPeer();
        // A null peer is only logged; interpolation and the threshold check below still receive
        // it.
        if (peer == null) {
            _storeLogger.warn("PmStore:store - "+addr.getHostAddress()+": peer is null");
        }
        List<Query> l = _collector._QueryByIp.get(addr);
        
        if (l == null) {
            _storeLogger.warn("Could not find list for addr:"+addr+" in PmStore");
            return;
        }

        SnmpPDU pdu = pduHs.getPdu();
        // getTimeReceived is in milliseconds and RRD timestamps are whole seconds, so for example
        // 12345678 becomes 12345.
        long now = pdu.getTimeReceived() / 1000;
        PmCollect collector = pduHs.getCollect();

        _storeLogger.debug("pdu " + pdu + " time is " + now);
        
        VarBindList vbl = pdu.getVariables();
        int vblNo = 0;
        for (int i = 0; i < l.size(); i++) {
        	try {
        		
	            // All varbinds have been used, so no later query can match; stopping here also
	            // keeps getVb from reading past the end.
	            if (vblNo >= vbl.size())  
	                return;
	
	            Query q = l.get(i);
	            // The query does not start at the cursor, so it has no values in this PDU; the
	            // cursor stays put for the next query.
	            if (!q._vars[0].getOid().equals(vbl.getVb(vblNo).getOid()))
	                continue;
	            
	            // Remembered so interpolation can read the interface index from this query's first
	            // varbind.
	            int startVblNo = vblNo;
	            
	            RrdDb db = q.getDB();

	            // for error database
	            RrdDb errDb = q.getErrDB();
	            
	            // Relative indexes that getRrdStoreIndex and getErrRrdStoreIndex turn into
	            // absolute data-source positions in the RRD files.
	            short relativeRrdIndex = q.getIndex();
	            short relativeErrRrdIndex = q.getErrIndex();
	            
	            _storeLogger.debug("\t" + new Date().toString() + " storing into rrd " + q._def._rrdFile);
	
	            boolean isDoubleFlow = false;
	            boolean updateDoubleFlow = false;
	            boolean isOther = false;

	            
	            PmDoubleFlowData pd = null;
	            // Double-flow queries keep their values in a shared PmDoubleFlowData: a report
	            // that finds _hasData clear only stores its value and sets _hasData, and once
	            // _hasData is set both stored values are written together as one sample. A missing
	            // entry leaves the query with no sample and no stored value.
	            if (q._def._isDoubleFlow) {
	                pd = collector._flowHash.get(q._def);
	                
	                isDoubleFlow = true;
	                _storeLogger.debug("\nfound double flow " + q._def._rrdFile);
	                if (pd != null) {
	                    // switch port with data from both side
	                    // or use same rrd, both switch port has
	                    // data
	                    if (!pd._skip && pd._hasData) {
	                        updateDoubleFlow = true;
	                        _storeLogger.debug("\t ready to update double flow " + q._def._rrdFile);
	                    } else if (pd._skip) {
	                        _storeLogger.debug("\t Flow already marked as skip " + q._def._rrdFile);
	                    } else {
	                        _storeLogger.debug("\t Flow only need to update data " + q._def._rrdFile);
	                    }
	
	                }
	            } else if (q._def.getType() == 5 || q._def.getType() == 15) {
	                isOther = true;
	            }
	                    
	
	            // only create sample for double flow when both
	            // switch ports are collected
	            Sample sample = isDoubleFlow ? (updateDoubleFlow ? db
	                    .createSample(now) : null) : db.createSample(now);
	
	            Sample errSample = null;
	            // An error sample is made only when error discards or LAN errors are collected,
	            // the query has more counters than the error offset, and it is not a double flow;
	            // for example, _num2add of length 4 makes counters 2 and 3 error counters.
	            if (errDb != null && (PmCollect._MetaData._doErrorDiscard || PmCollect._MetaData._collectLanError)) {
	                
	                //the counters from _errCounter_index onwards are errors
	            	if ((q._num2add.length > PmStore._errCounter_index) && (!isDoubleFlow)) {
	                    errSample = errDb.createSample(now);
	            	}
	            }
	            
	            // This poll's value per counter, later passed to interpolation as the end values;
	            // for a joined double flow it is replaced by the two flow values.
	            double[] currentValues = new double[q._num2add.length];
	
	            // Each counter j takes _num2add[j] consecutive varbinds summed into one value; for
	            // example, _num2add {2, 1} reads varbinds 0 and 1 as counter 0 and varbind 2 as
	            // counter 1.
	            for (int j = 0; j < q._num2add.length; j++) {
	
	                // ignore by the oid request
	                if (vbl.getVb(vblNo).getVar().getType() != 5) {
	
	                    // Long.MAX_VALUE from longValue is taken as no value and becomes NaN, and
	                    // a NaN in any summed varbind makes the whole sum NaN.
	                    long tempLongValue = vbl.longValue(vblNo++);
	                    
	                    double newValue;
	                    
	                    if (tempLongValue != Long.MAX_VALUE)
	                    	newValue = tempLongValue;
	                    else
	                    	newValue = Double.NaN;
	                    	
	                    // aggregate value
	                    for (int k = 1; k < q._num2add[j]; k++) {
	                    	
	                    	tempLongValue = vbl.longValue(vblNo++);
	                    	if (tempLongValue != Long.MAX_VALUE)
	                    		newValue += tempLongValue;
	                    	else
	                    		newValue = Double.NaN;
	                        
	                        // Stops summing early once the PDU has no more varbinds.
	                        if (vblNo >= vbl.size())
	                            break;
	                    }
	
	                    // Position of this counter after the query's _flowDataSet offset; it
	                    // indexes pd._data for double flows and, plus the store index, the
	                    // sample's data source otherwise.
	                    int datasetNo = j
	                            + q._def._flowDataSet;
	                    _storeLogger.debug("\tCollect " + newValue + " for " + q._def._rrdFile);
	                    if (j < _errCounter_index) {
	                        // non error counts
	                        if (sample != null) {
	                            if (!isDoubleFlow) {
	                                // update data
	                                _storeLogger.debug("\t\t update data.for non double flow " + q._def._rrdFile);
	                                
	                                //has to compute the absolute index with relative rrd index
	                                int dsIdx = datasetNo + q.getRrdStoreIndex(relativeRrdIndex);
	                                
                                    // A negative absolute index leaves this counter unset, still
                                    // NaN, which getValueSetIdxList later counts as not set.
                                    if (dsIdx > -1)
                                         sample.setValue(dsIdx,
                                                newValue);
	         
	
	                            } else if (updateDoubleFlow) {
	                                // update double flow
	                                pd._data[datasetNo] = newValue;
	
	                
	                                // Both flow values are written, so the current values become
	                                // this two-slot pair instead of one entry per counter.
	                                currentValues = new double[2];
	                                
	                                for (int flowIndex = 0; flowIndex < 2; flowIndex++) {
	                                    _storeLogger.debug("\t\t update data rrd for double flow " + q._def._rrdFile 
	                                    		+ " " + flowIndex + " -- " + pd._data[flowIndex]);
	                                    
	                                    //has to compute the absolute index with relative rrd index
	                                    
	                                    int dsIdx = flowIndex + q.getRrdStoreIndex(relativeRrdIndex);
	                                    
	                                    if (dsIdx > -1)
                                            sample
                                                .setValue(
                                                    dsIdx,
                                                    pd._data[flowIndex]);
	
	                                    currentValues[flowIndex] = pd._data[flowIndex];
	                                }
	
	                            }
	                        } else {
	                            // No sample was prepared. For a double flow this value is kept in
	                            // pd._data, and if the other side already reported, a sample is
	                            // made here with both values and updateDoubleFlow is set, so the
	                            // pair is written and checked like a joined flow.
	                            if (isDoubleFlow) {
	                                {
	                                    // only store data
	                                    _storeLogger.debug("\t\t only store data.for flow " + q._def._rrdFile + " " 
	                                            + datasetNo + " -- " + newValue);
	
	                                    if (pd != null
	                                            && pd._data != null) {
	                                        pd._data[datasetNo] = newValue;
	                                        if (pd._hasData) {
	                                            sample = db.createSample(now);
	                                            currentValues = new double[2];
	                                            for (int flowIndex = 0; flowIndex < 2; flowIndex++) {
	                                                _storeLogger.debug("\t\t update data rrd for double flow " + 
	                                                		q._def._rrdFile + " " + flowIndex + " -- " + pd._data[flowIndex]);
	                                                sample
	                                                    .setValue(
	                                                        flowIndex + q.getRrdStoreIndex(relativeRrdIndex),
	                                                        pd._data[flowIndex]);
	                                                currentValues[flowIndex]= pd._data[flowIndex];
	                                            }
	                                            updateDoubleFlow = true;

	                                        }
	                                        // Marks that one side has reported, so the next report
	                                        // of this flow writes the pair.
	                                        pd._hasData = true;
	                                    }
	                                }
	                            }
	                        }
	                    } else {
	                        // error counts
	                        if (errSample != null) {
	                          // Error counters start at _errCounter_index, so the offset is
	                          // subtracted before adding the error store index; for example,
	                          // datasetNo 3 with a store index of 4 lands at 3 - 2 + 4 = 5.
	                          int dsIndex = datasetNo - PmStore._errCounter_index  + q.getErrRrdStoreIndex(relativeErrRrdIndex);
	                         if (dsIndex > -1)
	                             errSample.setValue(dsIndex, newValue);
	                        }
	                    }
	                    
	                    // For a joined double flow, currentValues already holds the two flow
	                    // values and must not be overwritten per counter.
	                    if (!updateDoubleFlow) {
	                        currentValues[j]= newValue;
	                    }
	                
	                } else {
	                    // Skipped varbinds still consume the counter's _num2add slots, so the
	                    // cursor stays aligned with the next counter.
	                    _storeLogger.debug("Ignoring "
	                            + vbl.getVb(vblNo).getOid() + " for "
	                            + q._def.getVars().get(j));
	                    vblNo += q._num2add[j];
	                }
	
	            }
	
	
	
	            // interpolate missing data
	            if (PmCollect._MetaData._doInterpolation
	                    && !isOther) {
	                // A double flow is interpolated only when both sides were joined in this poll.
	                if (!isDoubleFlow || updateDoubleFlow) {
	                    // The last index in the first varbind's OID is passed as the interface
	                    // index for the status request.
	                    if (vbl.getVb(startVblNo) != null) {
	                        checkInterpolation(
	                            db,
	                            peer,
	                            vbl.getVb(startVblNo).getOid().getIndexFromEnd(0),
	                            now,
	                            currentValues,
	                            PmCollect.getPollIntervalByQuery(q),
	                            q);
	                    }
	                }
	            }
	
	            if (sample != null) {
		            // A sample whose values are all NaN is not written; updateSample needs at
		            // least one set value.
		            if (getValueSetIdxList(sample).size() == 0)
		            	_storeLogger.debug("There is no data source in sample." + db.getPath());
	            	else {
		                updateSample(sample, q);
	
	                }
	            }
	            
	            if (errSample != null) {
	            	if (getValueSetIdxList(errSample).size() == 0)
	            		_storeLogger.debug("There is no data source in errsample." + errDb.getPath());
	            	else
	            		errSample.update();
	            }
	
	   
	            /* check threshold rules */
	            checkThreshold(peer, q, db, isDoubleFlow, updateDoubleFlow, isOther);
	        } catch (RrdException ex) {
	            // A "Bad sample timestamp" error, which JRobin raises when a sample is not newer
	            // than the last update, is logged only at debug level.
	            if (String.valueOf(ex.getMessage()).startsWith("Bad sample timestamp")) _storeLogger.debug(ex);
	            else _storeLogger.warn(addr.getHostAddress() + " error: ", ex);
	        } catch (NullPointerException ex) {
	            // During shutdown the null comes from closed files. It is rethrown as
	            // RrdException so that store(List) abandons the device.
	            if (PmCollect._IsShuttingDown || _stop) {
	                _storeLogger.warn("PM is shutting down, ignore the rrd updates!");
	                throw new RrdException("Try to update a closed rrd file!");
	            }
	            else {
	                _storeLogger.warn(ex.getMessage(), ex);
	            }
        	} catch (Exception ex) {
        		_storeLogger.warn(addr.getHostAddress() +
        				" error: ", ex);
            }
            _storeLogger.debug(addr.getHostAddress() + " is done");
        }
    }

	// The served JRobin keeps no list of the values set in a sample; a value still NaN counts as unset.
	private static List<Integer> getValueSetIdxList(Sample sample) {
		// Example: values {NaN, 5.0, NaN, 7.0} give [1, 3].
		List<Integer> idx = new ArrayList<Integer>();
		for (int i = 0; i < sample.getValues().length; i++)
			if (!Double.isNaN(sample.getValues()[i])) idx.add(Integer.valueOf(i));
		return idx;
	}

	// The served JRobin has no getNextArchive: the next coarser archive of the same function, or arch.
	private static Archive getNextArchive(RrdDb db, Archive arch, String consolFun) throws IOException {
		// Example: with AVERAGE archives of 1, 6 and 24 steps and arch at 1 step, the 6-step
		// archive is returned; from the 24-step archive nothing is coarser, so arch itself comes
		// back, which the caller treats as the stop signal.
		Archive next = null;
		for (int i = 0; i < db.getHeader().getArcCount(); i++) {
			Archive a = db.getArchive(i);
			if (a.getConsolFun().equals(consolFun) && a.getSteps() > arch.getSteps() && (next == null || a.getSteps() < next.getSteps()))
				next = a;
		}
		return next == null ? arch : next;
	}

	/**
	 * Writes the sample; when an external updater is loaded, it then reports rates computed from
	 * the first two set values against those kept on the query from the previous call. The first
	 * set value is taken as tx and the second, if any, as rx; for example, tx 5000 after a
	 * previous 2000 over an interval of 300 gives (5000 - 2000) / 300 = 10. The caller must pass a
	 * sample with at least one set value.
	 */
	private void updateSample(Sample sample, Query q) throws IOException, RrdException {
		sample.update();
		
		if (!_externalFlush) 
			return;
		
		double tx = sample.getValues()[getValueSetIdxList(sample).get(0).intValue()];
		double rx = Double.NaN;
		if (getValueSetIdxList(sample).size() > 1) {
			rx = sample.getValues()[getValueSetIdxList(sample).get(1).intValue()];
		}
		
		
		double txput = Double.NaN;
		double rxput = Double.NaN;
		
		//only some port types report throughput
		if (q._def._type == 1) {
			if (tx != Double.NaN && q._tx != Double.NaN && tx > q._tx) 
				txput = (tx - q._tx) / PmCollect._MetaData._isl_interval;
			
			if (rx != Double.NaN && q._rx != Double.NaN && rx > q._rx) 
				rxput = (rx - q._rx) / PmCollect._MetaData._isl_interval;
			
			_updater.updateEPortStats(q._def._ipAddr, q._def.getIfname(), q._def.getEntity(), PmCollect._MetaData._isl_interval,
					txput, rxput);
			
		} else if ((q._def._type == 4) ||
				(q._def._type == 3)) {
			if (tx != Double.NaN && q._tx != Double.NaN && tx > q._tx) 
				txput = (tx - q._tx) / PmMetadata.POLL_INTERVAL;
			
			
			if (rx != Double.NaN && q._rx != Double.NaN && rx > q._rx) 
				rxput = (rx - q._rx) / PmMetadata.POLL_INTERVAL;
			
			_updater.updateFPortStats(q._def._ipAddr, q._def.getIfname(), q._def.getEntity(), PmMetadata.POLL_INTERVAL,
				txput, rxput);
			
		}
		
		// Kept on the query as the base for the next call's difference.
		q._tx = tx;
		q._rx = rx;
		
	}

	/**
	 * Gate in front of the threshold check. With ISL-only thresholds only types 1 and 10 go on,
	 * and the check also needs a threshold definition with checking enabled, a query not flagged
	 * isOther, a single or joined flow and a title not starting with Vlan. Exceptions from the
	 * check are logged, not thrown, so storing continues.
	 */
	private void checkThreshold(SnmpPeer peer, Query q, RrdDb db, boolean isDoubleFlow, 
			boolean updateDoubleFlow, boolean isOther) {
		
		
		if (PmCollect._MetaData._thresholdISLOnly && (q._def._type != 1) &&
				(q._def._type != 10)) 
			return;
		
		if (PmCollect._MetaData._thresholdDef != null && PmCollect._MetaData._thresholdDef._checkThreshold 
					&& !isOther &&  (!isDoubleFlow || updateDoubleFlow) &&
					!q._def._title.startsWith("Vlan")) {
			
			try {

				checkThreshold(q._def._rrdFile, db, q._def._maxValuePerSec, q._def._title,
						PmCollect.getPollIntervalByQuery(q), q.getIndex(), q._def.getMsgString(), peer.getAddress());	

			} catch (Exception ex) {
				_storeLogger.warn(peer.getAddress().getHostAddress() +
						 " check threshold exception: " + ex);
        
				if (SnmpSession.isTrace())
					ex.printStackTrace();
    		}
 		}
	}
	
	public double getLastValue(RrdDb db, int dsIndex) throws IOException {
		return db.getDatasource(dsIndex).getLastValue();
	}
	
	
	/**
	 * send a threshold event to the event logger
	 */
	void sendEvent(String fileName, int severity, String origin, String descr, InetAddress ipaddr) throws Exception {
		// The file name up to .rrd is split on underscores to find the statistics rows; for
		// example, a_b_c.rrd yields {a, b, c}. A name without .rrd makes indexOf return -1 and
		// substring throw.
		String [] v = StringUtil.tokenize(fileName.substring(0, fileName.indexOf(".rrd")), "_");
		
		List<PMStatistics> pslist = PMStatistics.findPMStatistics(v);
		
		if ((pslist == null) || (pslist.size() == 0))
			return;
		
		boolean isLan = false;
		for (PMStatistics ps : pslist) {
			
			// Each matching row has its event count reset and its last event time set and saved
			// before the event is built.
			ps.setEventCount(0);
			ps.setLastEventTime();
			ps.persistObject();
			
			long [] ids = null;
			long switchId = -1;
			long lanId = -1;
			try {
				// ids[1] is used as the fabric id; when ids is absent or ids[1] is 0, the LAN id
				// and a switch id from the data-center manager are used instead. A database error
				// ends the whole call, so later rows send no event.
				ids = ps.findPMStatisticsSanFabric();
				switchId = GlobalFabricManager.getInstance().findSwitchId(ipaddr);
			} catch (SQLException ex) {
				_storeLogger.warn("PM SendEvent: find san/fabric error " + ex.getMessage());
				return;
			}
			
			if (ids == null ||
				ids[1] == 0) {
				
				try {
					lanId = ps.findPMStatisticsLanId();
					switchId = GlobalDCManager.getInstance().getSwitchDBIDBySwIP(ipaddr);
				} catch (SQLException ex) {
					_storeLogger.warn("PM SendEvent: find lan error " + ex.getMessage());
					return;
				}
				if (lanId == -1) {
					_storeLogger.warn("PM SendEvent: no Lan or Fabric Id found. ");
					return;
				}
				
				isLan = true;
			}
			// Severity 0 maps to CRITICAL and any other value to WARNING.
			LogEvent event = new LogEvent((ids == null || ids[1] == 0) ? lanId : ids[1], ps._src_id, ps._dest_id, LogEventType.PORT_ALARM, (severity == 0) ? Severity.CRITICAL : Severity.WARNING, origin, descr, switchId);
			if (!isLan)
				event.setSource(PmMetaDataUtil.findFabricPKByDbId(ids[1]));
			else {
				event.setSource(PmMetaDataUtil.findLanPKByDbId(lanId));
				event.setDCType(1);
			}
			
			
			eventService.logEvent(event);
		}

	}
	/**
	 * Compares the latest averaged values of the query's data sources with absolute limits derived
	 * from maxBytePerSec and with a baseline averaged over the same hour in earlier periods, and
	 * sends an event through sendEvent for each breach. _thresholdType is a bit set: 2 and 4 turn
	 * on absolute critical and warning, 8 and 0x10 baseline critical and warning. While absolute
	 * checks are on, a flow file, a non-positive maxBytePerSec or a value over the absolute scale
	 * returns before the baseline part.
	 */
	public void checkThreshold(String fileName, RrdDb db, long maxBytePerSec, String title, int interval, 
			short relativeIdx, String msgStr, InetAddress swIp) throws RrdException, IOException, Exception {
	
		double[] cvalues = PMStatisticsManager.getRrdDataWithTime(db, "AVERAGE",
		db.getLastUpdateTime(), db.getRrdDef().getStep(), relativeIdx);
		boolean enableAbsoluteCritical = (PmCollect._MetaData._thresholdDef._thresholdType & 2) > 0;
		boolean enableAbsoluteWarning = (PmCollect._MetaData._thresholdDef._thresholdType & 4) > 0;
		boolean enableBaselineCritical = (PmCollect._MetaData._thresholdDef._thresholdType & 8) > 0;
		boolean enableBaselineWarning = (PmCollect._MetaData._thresholdDef._thresholdType & 0x10) > 0;

		
		String trafficName;
		
		
		//absolute thresholds are not checked for flow rrds
		if (enableAbsoluteCritical || enableAbsoluteWarning) {	
			if (fileName.endsWith("_flow.rrd")) {

				return;
			
			}

			
			if (maxBytePerSec <= 0) {

				return;
			}
			
	
			double value;
			for (int i = 0; i < cvalues.length; i++) {
			
				// The first value is labelled Rx and every later one Tx.
				trafficName = (i == 0) ? " Rx Bytes" : " Tx Bytes";
				if (Double.isNaN(cvalues[i])) {
					continue;
				}
				
				// value is byte
				value = cvalues[i];
				
				//thresholds from the water marks
				double highWater = maxBytePerSec / 10 * PmCollect._MetaData._thresholdDef._highWaterMark / 100;
				// Both marks are percentages of a tenth of maxBytePerSec, the same scale as pct
				// below: with maxBytePerSec 1000000 and marks 80 and 60, highWater is 80000 and
				// lowWater 60000, and a value of 50000 gives pct 50.
				double lowWater = maxBytePerSec / 10 * PmCollect._MetaData._thresholdDef._lowWaterMark / 100;
				
				
				double pct = value * 1000 / maxBytePerSec;
				// A value above a tenth of maxBytePerSec ends the whole check, skipping the
				// remaining values and the baseline part.
				if (pct > 100) {
				   _storeLogger.debug("checkThreshold:pct:over 100");
				   return;
				}

				
                String currentStr = trafficName;
                if (value > 1000000)
                   _storeLogger.debug("Value " + value);
				// Critical is tested first and warning only when critical fails, so one value
				// sends at most one absolute event.
				if (PmCollect._MetaData._thresholdDef._highWaterMark > 0 && value > highWater &&
						enableAbsoluteCritical) {
				    String descr = title + " > " + String.valueOf(value) + trafficName;
				    if (msgStr != null) {
				        // msgStr is a format string filled with the traffic label and the water
				        // mark percentage, replacing the default text.
				        descr = String.format(msgStr, currentStr, PmCollect._MetaData._thresholdDef._highWaterMark);
				    }
				    _storeLogger.debug(descr);
				    _storeLogger.debug("value compare is " + value + " / " + highWater + " = " + value / highWater + 
							"maxBytes=" + maxBytePerSec );
					
					sendEvent(fileName, PmCollect._MetaData._thresholdDef._highSeverity, 
									"Performance Monitor", descr, swIp);
						
				} else if (PmCollect._MetaData._thresholdDef._lowWaterMark > 0 && value > lowWater &&
						enableAbsoluteWarning) {
				    String descr = title + " > " + String.valueOf(value) + trafficName;
				    if (msgStr != null) {
				        descr = String.format(msgStr, currentStr, PmCollect._MetaData._thresholdDef._lowWaterMark);
				    }
				    _storeLogger.debug(descr);
				    _storeLogger.debug("value compare is " + value + " / " + lowWater + " = " + value / lowWater);
					
					sendEvent(fileName, PmCollect._MetaData._thresholdDef._lowSeverity, 
								"Performance Monitor", descr, swIp);
						
				} else {
					_storeLogger.debug("Value " + value + " is ok for absolute warn threshold.");
				}
			}

		}
		
			
		if (enableBaselineCritical ||
			enableBaselineWarning) {
			
			try {
				
				// check baseline
				_storeLogger.debug("\n\ncheck threshold for " + db.getPath());
				
				// Baseline windows are one hour long and end whole periods before the last update:
				// with _period 1 and i 2, the window is the hour ending two days before it.
				long currentHourEnd = db.getLastUpdateTime(); 
				long periodSeconds = PmCollect._MetaData._thresholdDef._period * 86400L;
				// Starts from the AVERAGE archive matching the poll interval and may move to
				// coarser ones below.
				Archive arch = db.getArchive("AVERAGE", interval);
				
				ArrayList vals = new ArrayList();
				// Up to 59 earlier periods are tried; the loop stops at the first window with no
				// points, an unhandled step or no usable coarser archive.
				for (int i = 1; i < 60; i++) {
					long arcStep = arch.getArcStep();
					long arcStart = arch.getStartTime();
					long arcEnd = arch.getEndTime();
					
					long fetchStart = currentHourEnd - (i * periodSeconds + 3600);
					long fetchEnd = currentHourEnd - (i * periodSeconds);
					
					// Only windows the current archive fully covers are read; otherwise a coarser
					// archive is tried for the same window.
					if ((arcStart <= fetchStart) && (arcEnd >= fetchEnd)) {
						
						FetchPoint[] fetchPoints = 
							PMStatisticsManager.getRrdData(db, "AVERAGE", fetchStart, fetchEnd, relativeIdx);
						
						int numPoints = fetchPoints.length;
						if (numPoints <= 0)
							break;
						
						double [] values = new double[fetchPoints[0].getSize()];
					
						// At a 300-second step the interior points of the hour are averaged,
						// leaving out the first and last fetched points; a column with no non-NaN
						// point ends as 0/0, which is NaN and is skipped in the averaging below.
						if ((arcStep == 300)) {
							
							//average all values
							
							
							int [] numVals = new int[values.length];
							
							for (int nvi = 0; nvi < numVals.length; nvi++)
								numVals[nvi] = 0;
							
							for (int fi = fetchPoints.length -2; fi > 0; fi--) {
								for (int di = fetchPoints[fi].getSize() - 1; di >= 0; di--) {
									if (!Double.isNaN(fetchPoints[fi].getValue(di))) {
										numVals[di]++;
										values[di] += fetchPoints[fi].getValue(di);
									}
								}
							}
						
							
							for (int di = values.length - 1; di >= 0; di--) 
								values[di] /= numVals[di];
						
							
						} else if ((arcStep == 1800) &&
								(numPoints == 4)) {
							
							// At a 1800-second step exactly four points are expected, and the
							// middle two are averaged the same way.
							int [] numVals = new int[values.length];
							
							for (int nvi = 0; nvi < numVals.length; nvi++)
								numVals[nvi] = 0;
							
							for (int fi = fetchPoints.length -2; fi > 0; fi--) {
								for (int di = fetchPoints[fi].getSize() - 1; di >= 0; di--) {
									if (!Double.isNaN(fetchPoints[fi].getValue(di))) {
										numVals[di]++;
										values[di] += fetchPoints[fi].getValue(di);
									}
								}
							}
							
							//average all values
							
							for (int di = values.length - 1; di >= 0; di--) 
								values[di] /= numVals[di];
						
						} else if ((arcStep == 7200) &&
								(numPoints == 3)) {
							
							// taking the second rather than the third
							for (int di = fetchPoints[1].getSize() - 1; di >= 0; di--) 
								values[di] += fetchPoints[1].getValue(di);
							
						} else {
							// Any other step or point count ends the baseline search with the
							// windows gathered so far.
							break;
						}
						
						
						_storeLogger.debug(i + " baseline hour sample value is ");
						for (int vi = 0; vi < values.length; vi++) 
							_storeLogger.debug("\t" + values[vi]);
					
						// One array per window, holding one value per data source.
						vals.add(values);
					} else {
						
						//try to use the bigger time intervals
						
						Archive nextArch = getNextArchive(db, arch, "AVERAGE");
						// The search gives up when no coarser AVERAGE archive exists or the next
						// one's step exceeds 7200 seconds.
						if (nextArch == arch || nextArch.getArcStep() > 7200) {
							break;
						}
						arch = nextArch;
						
						//the next archive rras are all on the same time
						//do not increase i
						i--;
						
					}
				}
				
				// Without any baseline window, no baseline event is sent.
				if (vals.size() == 0)
					return; 
				double [] baseValues = new double[cvalues.length];
				for (int i = 0; i < baseValues.length; i++) {
					double val = 0;
					int numVal = 0;
					for (int ii = vals.size() -1; ii >= 0; ii--) {
						if (!Double.isNaN(((double[])vals.get(ii))[i])) {
							numVal++;
							_storeLogger.debug(numVal + " baseline value is " + ((double[])vals.get(ii))[i]);
							val += ((double[])vals.get(ii))[i];
						}
					}
						
					// A data source with no non-NaN window gets 0/0, which is NaN; every
					// comparison with it below is false, so it raises no event.
					baseValues[i] = val / numVal;
					_storeLogger.debug(i + " avg. baseline val is " + val + " / " + numVal + " = " + baseValues[i]);
					
				}
			    
					
				        									
				// Unlike the absolute checks, critical and warning are tested independently, so
				// one value can send both events; for example, with marks 200 and 150 and a
				// baseline of 1000, a current value of 2500 exceeds both 2000 and 1500.
				for (int i = 0; i < baseValues.length; i++) {
					if (PmCollect._MetaData._thresholdDef._highWaterMark > 0 && 
							cvalues[i] > baseValues[i] * PmCollect._MetaData._thresholdDef._highWaterMark / 100 && 
							enableBaselineCritical) {
						
						String descr = title + " > " + String.valueOf(cvalues[i]) + " traffic bytes/sec";
						sendEvent(fileName, PmCollect._MetaData._thresholdDef._highSeverity, 
									"Performance Monitor", descr, swIp);
							
						_storeLogger.debug(descr);
						
					} else {
						_storeLogger.debug(cvalues[i] + " vs " + baseValues[i] + " is ok " + "(Baseline Critical)");
					}

					if (PmCollect._MetaData._thresholdDef._lowWaterMark > 0 && 
							cvalues[i] > baseValues[i] * PmCollect._MetaData._thresholdDef._lowWaterMark / 100 && 
							enableBaselineWarning) {
						
						String descr = title + " > " + String.valueOf(cvalues[i]) + " traffic bytes/sec";
						sendEvent(fileName, PmCollect._MetaData._thresholdDef._lowSeverity, 
									"Performance Monitor", descr, swIp);
							
						_storeLogger.debug(descr);
					} else {
						_storeLogger.debug(cvalues[i] + " vs " + baseValues[i] + " is ok " + "(Baseline warn");
					}
				}
				
				return;
			} catch (Exception ex) {
				// Baseline errors are logged and swallowed, so they never reach the caller.
				_storeLogger.warn("PM check threshold error: " + ex.getMessage() +
						" interval: " + interval);
	            ex.printStackTrace();
				if (SnmpSession.isTrace())
					ex.printStackTrace();
			}
		}
	}
		
	/**
	 * Fills a gap in the RRD when the time since its last update exceeds the poll interval, except
	 * for flow files and gaps over three days. It asks the device for the interface's last-change
	 * time and interpolates only when that time is earlier than the previous update. The sysUpTime
	 * cached per peer is used when present; otherwise it is fetched in the same request.
	 */
	void checkInterpolation(RrdDb db, SnmpPeer peer, int ifIndex, long now, 
			double[] currentValues, int interval, Query query) throws IOException, RrdException {
		
        short relativeRrdIndex = query.getIndex();

        long lastUpdateTime = db.getLastUpdateTime();
  
		//skip interpolation when the gap is longer than three days
		if (now - lastUpdateTime > 3 * 24 * 3600)
			return;
		
   
	    if (db.getPath().endsWith("_flow.rrd"))
	        return;
	    _storeLogger.debug("checking interpolation for " + db.getPath());

		if (now - lastUpdateTime > interval) {
			
			_storeLogger.debug("\t" + db.getPath() + " missing data, checking sysuptime");


			//fetch ifLastChange, and sysUpTime if it is not known yet
			VarBindList ifVbl = new VarBindList();
			ifVbl.add(PmCollect._IfLastChange, ifIndex);
			SysUpTimeStamp sts = PmCollect._SysUpTimeByPeer.get(peer);
			// Without a cached entry, sysUpTime is added as the second varbind, which is read back
			// below.
			if (sts == null) {
				ifVbl.add(PmCollect._SysUpTime, 0);
			}
			
			try {
				SnmpPDU ifPdu = SnmpFetch.get(peer, ifVbl);
				if (ifPdu != null) {
					long ifLastChange = ifPdu.getVariables().longValue(0); // iflastchange

					if (sts == null) {
						sts = new SysUpTimeStamp();
						sts._sysUpTime = ifPdu.getVariables().longValue(1); //sysuptime
						sts._sysUpTimeStamp = ifPdu.getTimeReceived();
					}
					
					// Converts the change time to epoch seconds: SNMP TimeTicks are hundredths of
					// a second, so the tick difference times 10 is milliseconds before sysUpTime
					// was taken; for example, receipt at 5000000 ms, sysUpTime 40000 and last
					// change 10000 give (5000000 - 300000) / 1000 = 4700.
					long ifLastChangeTimeStamp = (sts._sysUpTimeStamp - 
							(sts._sysUpTime - ifLastChange) * 10) / 1000;
				
					if ((ifLastChangeTimeStamp < lastUpdateTime)) {
						long endTime = lastUpdateTime;	
					
						// Data sources named with this query's index and a dot give the start
						// values, paired in order with currentValues up to the shorter length.
						Datasource[] dss = getRelatedDataSource(db, query.getIndex());
						
						double [] startValues = new double[dss.length];
						int svindex = 0;
						
						for (; (svindex < startValues.length) && (svindex < currentValues.length); 
							svindex++) {
							startValues[svindex] = dss[svindex].getLastValue();
							
							_storeLogger.debug("interpolation start value " + svindex + " ::" + startValues[svindex]);
							_storeLogger.debug("interpolation ended value " + svindex + " ::" + currentValues[svindex]);
						}
						// Average rate at the last update, multiplied by the RRD step to give an
						// amount per step, used as the per-sample base in doInterpolation.
						double[] baseValues = PMStatisticsManager.getRrdDataWithTime(db, "AVERAGE",
								lastUpdateTime, db.getRrdDef().getStep(), relativeRrdIndex);
						//convert to byte
						for (int bvi  = baseValues.length - 1; bvi >= 0; bvi--)
							baseValues[bvi] *= db.getRrdDef().getStep();
						
						_storeLogger.debug("\t\t" + db.getPath() + " " + ifIndex + " Doing interpolation");
						doInterpolation(db, endTime, now, startValues, currentValues, baseValues, interval, query);
						
					} else {
						_storeLogger.debug(db.getPath() + " " + ifIndex + " IfLastChange during last data gap, skip interpolation");
					}
				} else {
					_storeLogger.debug("\tcan't not get iflastchange from " + peer);
				}
			} catch (SnmpException ex) {
                _storeLogger.warn(peer.getAddress().getHostAddress() +
                        " error: " + ex + ". Interpolation skipped");
                if (SnmpSession.isTrace())
                    ex.printStackTrace();
			}
			
			
		}
	}
	
	/**
	 * Example: for index 3, names 3.rx and 3.tx are returned but 13.rx and 30.x are not, because
	 * the prefix must start at position 0 and include the dot.
	 */
	private Datasource[] getRelatedDataSource(RrdDb db, short index) throws IOException {
		Datasource[] dss = new Datasource[db.getHeader().getDsCount()];
		for (int i = 0; i < dss.length; i++) dss[i] = db.getDatasource(i);
		
		List<Datasource> list = new ArrayList<Datasource>();
		for (int i = 0; i < dss.length; i++) {
			if (dss[i].getDsName().indexOf(Short.toString(index) + ".") == 0)
				list.add(dss[i]);
		}
		return list.toArray(new Datasource[list.size()]);
   }
	
	/**
	 * Writes numSamples samples one interval apart from start. Each step adds the base value plus
	 * i times a fixed increment, so the added amounts grow linearly and together bring each data
	 * source from startValue to the rescaled endValue. Both startValue and endValue are changed in
	 * place, and endValue is the caller's currentValues array.
	 */
	private void doInterpolation(RrdDb rrdDb, long start, long end,
			double[] startValue, double[] endValue, double[] baseValue, int interval, Query query) throws IOException, RrdException {


		long nstart = Util.normalize(start, interval);
		long nend = Util.normalize(end, interval);

		// Example: interval 300, start 1000 and end 2500 normalize to 900 and 2400, giving (2400 -
		// 900) / 300 - 1 = 4 samples; one more is added only when end lies further past its
		// boundary than start does.
		long numSamples = (nend - nstart) / interval - 1;
        
        short relativeRrdIndex = query.getIndex();
 
		if (numSamples <= 0)
			return;
		
		if ((end - nend) > (start - nstart))
			numSamples++;
		
		long dividend = numSamples;
		if (numSamples > 1) {
			// dividend is the sum 1 + 2 + ... + numSamples: for 4 it is 5 * 2 = 10, for 5 it is 6
			// * 2 + 3 = 15, matching the i-weighted increments added below.
			dividend = (numSamples + 1) * (numSamples / 2);
			if (numSamples % 2 == 1) 
				dividend += (numSamples / 2 + 1);
		}
			
		double [] incrementValue = new double[startValue.length];
		
		for (int i = 0; i < incrementValue.length && i < endValue.length; i++) {
			_storeLogger.debug("\n" + i + 
					" during interpolation traffic is " + (endValue[i] - startValue[i]) / (end - start));
			_storeLogger.debug(i + " before interpolation traffic is " + (baseValue[i] / interval));
			// Scales the total change to the span the samples cover, numSamples intervals out of
			// end - start; in the example above, 4 * 300 / 1500 keeps 80 percent of the change.
			endValue[i] = (endValue[i] - startValue[i]) * (numSamples * interval) /(end - start) + startValue[i];
			// Spreads what the base amounts leave of that change over the weights 1 to numSamples,
			// so increment times dividend plus base times numSamples equals endValue minus
			// startValue.
			incrementValue[i] = (endValue[i] - startValue[i] - baseValue[i] * numSamples) / dividend;
			_storeLogger.debug(i + " interpolation increment " + incrementValue[i] + " -- baseValue " + baseValue[i]);
			_storeLogger.debug("\t\t end value " + endValue[i] + " dividend " + dividend);
		}
	

		
		for (int i = 1; i <= numSamples; i++) {
	
			start += interval;
			
			Sample sample = rrdDb.createSample(start);
			
			for (int dsIndex = 0; dsIndex < startValue.length; dsIndex++) {
				// Running value for this data source: the i-th sample adds the base plus i
				// increments to the previous one.
				startValue[dsIndex] += incrementValue[dsIndex] * i + baseValue[dsIndex];
				double value = startValue[dsIndex];
			
                sample.setValue(dsIndex + query.getRrdStoreIndex(relativeRrdIndex), value);
				
				_storeLogger.debug(i + " interpolation value " + value);
			}

			// Each sample is written before the next one is made, because an RRD accepts only
			// increasing timestamps.
			sample.update();
		}
		
	}
		
}
