/*
 * Bundles a list of per-port FlexAtahCfg entries, a list of VSAN numbers and an optional error,
 * all three given at construction. The getters return the same list references that were passed
 * in, so changes made through those lists show up in this object.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;
import java.util.List;

public class FlexAtahSwBaseCfg implements Serializable{	
    public static final long serialVersionUID = 1L;
    public static final String P2PQNAME = "jms/queue/FlexAtah";

    List<FlexAtahCfg> _portList;
    List<Integer> _vsans;
	Exception _error = null;
	
    public FlexAtahSwBaseCfg(List<FlexAtahCfg> portList, List<Integer> vsans, Exception error) {
    	_portList = portList;
    	_vsans = vsans;
    	_error = error;
    }

    public List<FlexAtahCfg> getPortList() {
    	return _portList;
    }
    
    public List<Integer> getVsanList() {
    	return _vsans;
    }

    public void setException(Exception error){
    	_error = error;
    }

    public Exception getException(){
    	return _error;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("FlexAtahSwBaseCfg:");
        FlexAtahCfg port;
        
        // Both lists must be non-null here, since the loops call size() on them. Each port prints
        // through its own toString, then each VSAN prints as its int value.
        for(int i = 0; i < _portList.size(); i++){
        	port = _portList.get(i);        	
        	str.append(" FlexAtahCfg - ").append(port.toString());
        }
        
        for(int i = 0; i < _vsans.size(); i++){      	
        	str.append(" Vsan " + _vsans.get(i).intValue());
        }
        
    	if (_error != null) {
            str.append(" error - ").append(_error);
        } else {
            str.append(" no error ");
        }
        
        return str.toString();
    }

}
