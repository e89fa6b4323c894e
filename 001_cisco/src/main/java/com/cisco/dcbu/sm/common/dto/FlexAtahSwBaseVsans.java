/*
 * Holds a list of VSAN numbers together with an optional error, both given at construction.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;
import java.util.List;

public class FlexAtahSwBaseVsans implements Serializable{
    public static final long serialVersionUID = 1L;
    List<Integer> _vsanList;
	Exception _error = null;
	
    public FlexAtahSwBaseVsans(List<Integer> vsanList, Exception error ) {
    	_vsanList = vsanList;
    	_error = error;
    }

    public List<Integer> getVSANList() {
    	return _vsanList;
    }
 
    public void setException(Exception error){
    	_error = error;
    }
    
    public Exception getException(){
    	return _error;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("FlexAtahSwBaseVsans:");
        // Each entry is unboxed with intValue(), so a null list or a null element throws
        // NullPointerException. For the list [1, 20] and no error, the text ends in vsan 1 vsan 20
        // no error.
        for(int i = 0; i < _vsanList.size(); i++){
        	str.append(" vsan ").append(_vsanList.get(i).intValue());
        }
        if (_error != null) {
            str.append(" error - ").append(_error);
        } else {
            str.append(" no error ");
        }
        
        return str.toString();
    }

}
