/*
 * Applies a batch of per-port FlexAttach settings to one switch over SNMP and reports the outcome
 * through the sender as a queue response. run() dispatches on the job type to setFlexAtahCfg. That
 * method refuses to write while CFS is pending and confirms every requested VSAN exists, using
 * getVsanList and checkVSANs. It then builds the SET lists port by port. Ports whose FlexAttach
 * values change are set admin down in a first SET, and their new values and any admin-up go in a
 * second SET, followed by a CFS commit and a poll. The inherited _isOK and _isExceptionClear flags
 * link the SET failure path to run()'s error handler.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.List;

public class FlexAtahPortCfgRunnable extends BasicRunnable {

	/**
	 * OIDs resolved once by MIB object name in the static block at the end of the class; each is
	 * passed with an instance index (the ifIndex, or 0 followed by the ifIndex) when added to a
	 * VarBindList.
	 */
	static final int _fcIfAdminModeOid[];
    static final int _ifAliasOid[];
    static final int _ifAdminStatusOid[];
    static final int _vsanIfVsanOid[];
    static final int _cfaIfVirtualWwnAutoOid[];
    static final int _cfaIfVirtualWwnPwwnOid[];
    static final int _cfaGlobalVirtualWwnAutoOid[];
    static final int _vsanMtuOid[];

    private int _jobType;
    private long _requestId;
    private SwitchBase _sw;
    /**
     * Each entry carries requested and original values; auto and vPWWN are written only when they
     * differ from the original, VSAN and admin status only when not -1.
     */
    private List<FlexAtahCfg> _ports;
    private SnmpUserOpt _snmpUserOpt;
    private CommunicationObjectSender _sender;

    
    public FlexAtahPortCfgRunnable(   int jobType,
    								   long requestId,
    			                       SwitchBase sw,
    			                       SnmpUserOpt snmpUserOpt,
    			                       CommunicationObjectSender sender,
    			                       List<FlexAtahCfg> ports
    			                    )
    {
    	_jobType = jobType;
        _requestId = requestId;
        _sw = sw;
        _ports = ports;
        _snmpUserOpt = snmpUserOpt;
        _sender = sender;
        if (_logger.isDebugEnabled()) {
            _logger.debug("FlexAtahPortCfgRunnable called for sw -" +sw + " for ports - " + ports + " for jobType - " + jobType);
        }
    }

    @Override
    public void run() {
        try {
            // Only SET_PORTCFG_JOB is handled; any other job type leaves run() without sending a
            // response.
            switch (_jobType) {
                case Job.SET_PORTCFG_JOB:
                {
                	try {
                		QueueResponseObject portResults = setFlexAtahCfg();
						_sender.send(portResults);
                	} catch (SnmpException se) {
                		if (se.getMessage().indexOf("requested config change not allowed") != -1) {
                			throw new Exception(se.getMessage().trim() + ", please check that your switch rebooted after last NPV mode change.");
                		}
                		else {
                			throw se;
                		}
                	}
                    break;
                }
            }
        }
        catch (Exception se) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("Unable to set FlexAttach port Config for " + "switch/RequestId/_isExceptionClear/_isOk:" +
                		_sw.toString() + "/" + _requestId + "/" + _isExceptionClear + "/" + _isOK + ";  received error: " + se.getMessage());
            }
            // _isExceptionClear is set after handleSetConfigException has described a failed SET,
            // so such failures leave _isOK as it was while other errors clear it.
            if (!_isExceptionClear) {
            	_isOK = false;
            }
            // Every failure, including the CFS lock and missing-VSAN cases, is sent as an
            // EXCEPTION response carrying the exception itself.
            QueueResponseObject result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.EXCEPTION,
                    null, se);
            _sender.send(result);
        }
    }
    
    private QueueResponseObject setFlexAtahCfg() throws Exception {
    	
    	SnmpPeer peer =  generatePeer(_sw, _snmpUserOpt);
    	
        // Nothing is written while CFS is pending; the caller has to clear the lock and resubmit.
        if (isCFSPending(peer, null)) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("FlexAtahPortCfgRunnabled::setFlexAtathCfg cfs lock");
            }
            throw new Exception("cfs locked,  please clear lock first.");
        }
        
        // step 1 check VSANs existances
        String errMsg = checkVSANs( peer);
        // checkVSANs returns only the 5-character prefix "VSAN " when all VSANs exist, so a longer
        // string means at least one id was appended and the job stops before any SET.
        if (errMsg.length() > 5) {
            throw new Exception(errMsg.toString());
        }
        
        // step 2 apply change to admin down
        boolean isFlexAtahApplied = false;
    	VarBindList varList = new VarBindList();
    	VarBindList adminDownList = new VarBindList();
    	VarBindList adminUpList = new VarBindList();
    	// One pass fills adminDownList with ports to bring down first and varList with all other
    	// settings, and sets isFlexAtahApplied when any auto flag or vPWWN changed, which later
    	// decides whether a CFS commit is needed.
    	for (int i = 0; i < _ports.size(); i++) {
        	boolean isThisPortFAApplied = false;
        	FlexAtahCfg nextPort = _ports.get(i);
        	int fcIndex = nextPort.getIfIndex();
        	
        	// VSAN 
        	if (nextPort.getPortVsan() != -1) {
        		// -1 means leave the port's VSAN unchanged, the same value getVsanList skips.
        		varList.add(_vsanIfVsanOid, fcIndex, new SnmpInt(nextPort.getPortVsan()));
        	}
        	
        	// Is Auto
        	if (nextPort.getOrignalIsAuto() != nextPort.getIsAuto()) {
        		// Sent only on change, true as 1 and false as 2; it also marks the port for the
        		// down/up cycle below.
        		varList.add(_cfaIfVirtualWwnAutoOid, new int[] {0, fcIndex}, new SnmpInt(nextPort.getIsAuto() ? 1 : 2));               		
           		if (_logger.isDebugEnabled()) {
					_logger.debug("FlexAtahPortCfgRunnabled::setFlexAtathCfg for sw/port isAuto changed " +
								 " old/new -" + _sw + "/"+ _sw.ifIndexToName(fcIndex) + "     " + nextPort.getOrignalIsAuto() + " / "  + nextPort.getIsAuto());
			  	}                         				
        		isFlexAtahApplied = true;
        		isThisPortFAApplied = true;
        	}
        	
        	// IfVPWWN
			if ((nextPort.getIfVPWWN() == null && nextPort.getOriginalIfVPWWN() != null) ||
				(nextPort.getIfVPWWN() != null && nextPort.getOriginalIfVPWWN() == null) ||
				(nextPort.getIfVPWWN() != null && nextPort.getOriginalIfVPWWN() != null &&  !nextPort.getIfVPWWN().equals(nextPort.getOriginalIfVPWWN()))) {
				// Covers a vPWWN added, removed or changed; a removed one is written as an empty
				// octet string.
				SnmpString newValue = (nextPort.getIfVPWWN() == null ? new SnmpString(new byte[0]) :
					new SnmpString(nextPort.getIfVPWWN().getValue()));
				
				varList.add(_cfaIfVirtualWwnPwwnOid, new int[] {0, fcIndex}, newValue);     			
           		if (_logger.isDebugEnabled()) {
					_logger.debug("FlexAtahPortCfgRunnabled::setFlexAtathCfg for sw/port ifVPWWN changed " +
								 " old/new -" + _sw + "/"+ _sw.ifIndexToName(fcIndex) + "     " + nextPort.getOriginalIfVPWWN() + " / "  + nextPort.getIfVPWWN());
			  	}                         				
        		isFlexAtahApplied = true;
        		isThisPortFAApplied = true;
			}
			
			// IfAdminStatus
        	if (nextPort.getAdminStatus() != -1) {
        		// A port with FlexAttach changes goes into the earlier down SET with 2 and is
        		// brought back only when getAdminStatus() is 1. Example: auto changed and status 1
        		// gives down in the first SET, then the new auto value and status 1 together in
        		// the second; status 2 leaves it down.
        		if (isThisPortFAApplied) {
					// down port first
					adminDownList.add(_ifAdminStatusOid, fcIndex, new SnmpInt(2));
					
					// if current admin in up
					if (nextPort.getAdminStatus() == 1) {
        				varList.add(_ifAdminStatusOid, fcIndex, new SnmpInt(nextPort.getAdminStatus()));
					}
				}
				else {
					// Ports without FlexAttach changes get their admin status written directly,
					// with no down step.
					varList.add(_ifAdminStatusOid, fcIndex, new SnmpInt(nextPort.getAdminStatus()));
				}
        	}
    	}

    	 if (_logger.isDebugEnabled()) {
             _logger.debug("FlexAtahPortCfgRunnabled::setFlexAtathCfg for sw -" +_sw + " for ports - " + _ports + " for jobType - " + _jobType + " varList - " + varList.toString());
         }
         
         
    	try {
        	// set change to be cfs applied
    		if (adminDownList.size() > 0) {
    			SnmpFetch.set(peer, adminDownList);
    		}
    		if (varList.size() > 0) {
    			SnmpFetch.set(peer, varList);
    		}
    	}
    	catch (SnmpException ex) {
    		StringBuffer errString = handleSetConfigException (_sw, peer, varList, ex);
        	// Tells run() this failure is already described, so it keeps _isOK unchanged.
        	_isExceptionClear = true;
	  		throw new Exception(errString.toString());
    	}
		
    	// Commit and poll run only when an auto flag or vPWWN changed; VSAN or admin-status
    	// changes alone end after the SETs.
    	if (isFlexAtahApplied) { 
    		// apply change to cfs 
    		try {
    			VarBindList varList1 = new VarBindList();
    			// The three values go in one SET on the FlexAttach CFS feature row, and doPoll is
    			// then called with the same action value, 4.
    			varList1.add(_cfsFeatureOpActionOid,  _FlexAttachCFSIndex , new SnmpInt(4));
    			varList1.add(_cfsFeatureOpScopeTypeOid,  _FlexAttachCFSIndex , new SnmpInt(1));
    			varList1.add(_cfsFeatureOpScopeValOid,  _FlexAttachCFSIndex , new SnmpString(new byte[0]));

    			SnmpFetch.set(peer, varList1);
    		} catch (SnmpException ex) {
    			if (_logger.isDebugEnabled()) {
    				_logger.debug("FlexAtahPortCfgRunnable::setFlexAtathCfg cfs commit SET failed, ex=" + ex);
    			}
    			// A failed commit bypasses handleSetConfigException and _isExceptionClear, so
    			// run() clears _isOK for it.
    			throw new Exception("cfs commit SET failed, ex=" + ex);
    		} 
    		
    		doPoll(peer, 4, "");
    	}
    	

    	if (_logger.isDebugEnabled()) {
            _logger.debug("FlexAtahPortCfgRunnable::setFlexAtathCfg success  sw/requestId=" +
            		_sw + "/" + _requestId );
        }
 		return new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS,
 				"Successful", null);

    }
    
    /**
     * Collects the distinct VSAN ids across _ports in first-seen order, leaving out -1; port VSANs
     * 10, -1, 10, 20 give [10, 20]. The inner loop does not run for the first port, so the -1 test
     * after it is what keeps -1 out.
     */
    private ArrayList getVsanList() {
    	ArrayList vsanList = new ArrayList();
    	for (int i = 0; i < _ports.size(); i++) {
    		FlexAtahCfg nextPort = _ports.get(i);
    		// Check if the vsan of this port exists in vsanList
    		boolean found = false;
    		for (int j =0; j < vsanList.size(); j++) {
    			if (nextPort.getPortVsan() == -1 || 
						nextPort.getPortVsan() == ((Integer) vsanList.get(j)).intValue()) {
					found = true;
					break;
				}
    		}
    		if (!found && nextPort.getPortVsan() != -1){
    			vsanList.add(new Integer(nextPort.getPortVsan()));
    		}
    	}
    	return vsanList;
    }
    /**
     * Sends one GET of vsanMtu indexed by each requested VSAN and counts a returned variable whose
     * type code is 5 as a missing VSAN, taking its id from the last OID component. With no VSANs
     * requested it returns "VSAN " unchanged. Missing 10 and 20 give "VSAN 10, 20 do not exist.";
     * only 10 gives "VSAN 10 does not exist."
     */
    private String checkVSANs( SnmpPeer peer)
            throws SnmpException
        {
            ArrayList vsanList = getVsanList();
            StringBuilder errMsg = new StringBuilder("VSAN ");
            if (vsanList == null || vsanList.size() == 0)
            {
                return errMsg.toString();
            }
            VarBindList varList = new VarBindList();
            int i = 0;
            for(int ii = vsanList.size(); i < ii; i++)
            {
                varList.add(_vsanMtuOid, ((Integer)vsanList.get(i)).intValue());
            }

            SnmpPDU resp = SnmpFetch.get(peer, varList);
            i = 0;
            for(int ii = resp.getVariables().size(); i < ii; i++)
            {
                if(resp.getVariables().get(i).getVar().getType() != 5)
                {
                    continue;
                }
                int oid[] = resp.getVariables().get(i).getOid().getValue();
                // Only the bare prefix is 5 characters long, so a separator is added before every
                // id but the first.
                if(errMsg.length() > 5)
                {
                    errMsg.append(", ");
                }
                errMsg.append(oid[oid.length - 1]);
            }

            if(errMsg.length() > 5)
            {
                // A comma appears only when two or more ids were listed, so it picks the plural
                // verb.
                errMsg.append(errMsg.toString().indexOf(',') != -1 ? " do " : " does ");
                errMsg.append("not exist.");
            }
            return errMsg.toString();
        }

    
	static {
		
		// Runs once when the class loads; each MibNode.get looks an object up by name.
		_fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();	
        _ifAliasOid = MibNode.get("ifAlias").getOid();
        _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
        _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();
        _cfaIfVirtualWwnAutoOid = MibNode.get("cfaIfVirtualWwnAuto").getOid();
        _cfaIfVirtualWwnPwwnOid = MibNode.get("cfaIfVirtualWwnPwwn").getOid();
        _cfaGlobalVirtualWwnAutoOid = MibNode.get("cfaGlobalVirtualWwnAuto").getOid();
        _vsanMtuOid = MibNode.get("vsanMtu").getOid();
	}
}
