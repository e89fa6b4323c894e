/*
 * Makes a switch's pWWN-to-vPWWN mapping table match a requested list, then commits through CFS
 * and reports the result through the sender. setFlexAtahVPWWN matches each requested mapping
 * against the existing ones by pWWN. A match becomes an update of the vPWWN column when that
 * differs, a requested mapping with no match becomes a row creation, and an existing row left
 * unmatched is deleted. Updates and deletions go in one SET, each new row gets its own SET, and
 * the CFS commit and poll follow even when nothing changed.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.List;

public class FlexAtahVPWWNRunnable extends BasicRunnable {


	static final int _cfaPwwnVirtualWwnMapRowStatusOid[];
    static final int _cfaPwwnVirtualWwnMapVpwwnOid[];

    private int _jobType;
    private long _requestId;
    private SwitchBase _sw;
	private List<FlexAtahVPWWN> _vPWWNs;
	/**
	 * Mappings currently on the switch; matching removes entries from this list, which is the one
	 * passed to the constructor, and whatever remains is deleted.
	 */
	private List<FlexAtahVPWWN> _existingVPWWNs;
    private SnmpUserOpt _snmpUserOpt;
    private CommunicationObjectSender _sender;

    
    public FlexAtahVPWWNRunnable(   int jobType,
    								long requestId,
    			                SwitchBase sw,
    			                SnmpUserOpt snmpUserOpt,
    			                CommunicationObjectSender sender,
    			                List<FlexAtahVPWWN> existingVPWWNs,
    			                List<FlexAtahVPWWN> vPWWNs
    			                )
    {
    	_jobType = jobType;
        _requestId = requestId;
        _sw = sw;
        _vPWWNs = vPWWNs;
        _existingVPWWNs = existingVPWWNs;
        _snmpUserOpt = snmpUserOpt;
        _sender = sender;
        if (_logger.isDebugEnabled()) {
            _logger.debug("FlexAtahVPWWNRunnable called for sw -" +sw + " for existingVPWWNs - " + existingVPWWNs + " -- setVPWWNs - " + _vPWWNs + " for jobType - " + jobType);
        }
    }

    @Override
    public void run() {
        try {
            switch (_jobType) {
                // Only SET_VPWWN_JOB is handled; other job types send nothing.
                case Job.SET_VPWWN_JOB:
                {
                	try {
                		QueueResponseObject portResults = setFlexAtahVPWWN();
						_sender.send(portResults);
                	} catch (Exception se) {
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
                _logger.debug("Unable to set FlexAttach port Config for switch/requestId:" +
                		_sw.toString() + "/" + _requestId + " received error: " + se.getMessage());
            }
            // _isExceptionClear is set after a failed SET has been described, so those failures
            // keep _isOK while other errors clear it.
            if (!_isExceptionClear) {
            	_isOK = false;
            }
            QueueResponseObject result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.EXCEPTION,
                    null, se);
            _sender.send(result);
        }
    }
    
    private QueueResponseObject setFlexAtahVPWWN() throws Exception {
    	
    	SnmpPeer peer =  generatePeer(_sw, _snmpUserOpt);
    	
        // Nothing is written while CFS is pending.
        if (isCFSPending(peer, null)) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("FlexAtahVPWWNRunnable::setFlexAtahVPWWN cfs locked,  please clear lock first.");
            }
            throw new Exception("cfs locked,  please clear lock first.");
        }
        
        // step 1 apply change to the pWWN to vPWWN map
    	List<VarBindList> newVL = new ArrayList<VarBindList>();
    	VarBindList varList = new VarBindList();
    	//go thru the list
    	for (int i = 0; i < _vPWWNs.size(); i++) {

        	FlexAtahVPWWN nextVPWWN = _vPWWNs.get(i);
        	Wwn newPWWN = nextVPWWN.getSvrWWN();
        	Wwn newVPWWN = nextVPWWN.getSvrVPWWN();
  
        	byte[] b = newPWWN.getValue();
        	// The table index is the pWWN bytes, one OID component per byte, masked to 0..255 so a
        	// byte 0xC1 (-63 as a Java byte) becomes 193, not a negative component.
        	int[] index = new int[b.length];
        	for (int k=0; k<b.length; k++) {
        		index[k] = (0x000000FF & ((int)b[k]));
        	}
        	
        	// first find if this pWWN already existed, if get a match, decide if need update VPWWN
        	boolean found = false;
        	// A matched entry is removed so it is not deleted later; a pWWN listed twice in
        	// _vPWWNs matches only its first time and is then treated as a new row.
        	for (int j=_existingVPWWNs.size()-1; j >= 0; j--) {
        		FlexAtahVPWWN oldVP = _existingVPWWNs.get(j);
        		
        		if (newPWWN.equals(oldVP.getSvrWWN())) {
            		found = true;
        			
        			// need to update VPWWN?
        			if (!newVPWWN.equals(oldVP.getSvrVPWWN())){        				
        				// An unchanged vPWWN produces no SET for that row.
        				varList.add(_cfaPwwnVirtualWwnMapVpwwnOid, index, new SnmpString(nextVPWWN.getSvrVPWWN().getValue()));               		
               		}
        			_existingVPWWNs.remove(j);
					break;
        		}
        	}

        	
        	// failed to find the matched existing pWWN, add a new mapping for it
        	if (!found) {
        		// create a new row
        		VarBindList vl = new VarBindList();
        		// Row status 4 with the vPWWN in the same list creates the row; each new row is
        		// kept in its own list and sent alone.
        		vl.add(_cfaPwwnVirtualWwnMapRowStatusOid, index, new SnmpInt(4));
        		vl.add(_cfaPwwnVirtualWwnMapVpwwnOid, index, new SnmpString(nextVPWWN.getSvrVPWWN().getValue()));               		
        		newVL.add(vl);
        	}
    	}
    	
    	// Now delete all existing left in the old list
       	for (int i = 0; i < _existingVPWWNs.size(); i++) {
       		Wwn vp = _existingVPWWNs.get(i).getSvrWWN();
            byte[] b = vp.getValue();
            int[] index = new int[b.length];
            for (int k=0; k<b.length; k++) {
                    index[k] = (0x000000FF & ((int)b[k]));
            }             		
            // Row status 6 deletes every existing mapping left unmatched, so an empty _vPWWNs
            // deletes them all.
            varList.add(_cfaPwwnVirtualWwnMapRowStatusOid, index, new SnmpInt(6));
    	}

       	if (_logger.isDebugEnabled()) {
            _logger.debug("FlexAtahVPWWNRunnable::setFlexAtahVPWWN for sw -" +_sw + " for existingVPWWNs - " + _existingVPWWNs + " -- setVPWWNs - " + _vPWWNs + " for jobType - " + _jobType + " varList - " + varList.toString());
        }
         
    	try {
        	// set change to be cfs applied
    		if (varList.size() > 0) {
    			SnmpFetch.set(peer, varList);
    		}
    		// create guys that don't exist 
    		for(int i = 0; i < newVL.size(); i++) {
    	    	SnmpFetch.set(peer, newVL.get(i));
    	    }

    	}
    	catch (SnmpException ex) {
    		StringBuffer errString = handleSetConfigException (_sw, peer, varList, ex);
        	// Tells run() this failure is already described, so _isOK is left unchanged.
        	_isExceptionClear = true;
	  		throw new Exception(errString.toString());
    	}
		
        // step 2 apply change to cfs 
		try {
			// Sent on every run, with the same three values and the same doPoll call as the port
			// runnable.
			VarBindList varList1 = new VarBindList();
			varList1.add(_cfsFeatureOpActionOid,  _FlexAttachCFSIndex , new SnmpInt(4));
			varList1.add(_cfsFeatureOpScopeTypeOid,  _FlexAttachCFSIndex , new SnmpInt(1));
			varList1.add(_cfsFeatureOpScopeValOid,  _FlexAttachCFSIndex , new SnmpString(new byte[0]));

			SnmpFetch.set(peer, varList1);
		} catch (SnmpException ex) {
			if (_logger.isDebugEnabled()) {
				_logger.debug("FlexAtahVPWWNRunnable::setFlexAtahVPWWN cfs commit SET failed, ex=" + ex);
			}
			throw new Exception("cfs commit SET failed, ex=" + ex);
		} 
		
		doPoll(peer, 4, "");
		
		if (_logger.isDebugEnabled()) {
			_logger.debug("FlexAtahVPWWNRunnable::setFlexAtahVPWWN success  sw/requestId=" +
					_sw + "/" + _requestId );
		}
		return new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS,
				"Successful", null);

    }
    

	static {
		
	    _cfaPwwnVirtualWwnMapRowStatusOid = MibNode.get("cfaPwwnVirtualWwnMapRowStatus").getOid();
	    _cfaPwwnVirtualWwnMapVpwwnOid = MibNode.get("cfaPwwnVirtualWwnMapVpwwn").getOid();
	}
}
