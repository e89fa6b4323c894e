/*
 * Holds a list of FlexAtahVPWWN pairs, each a server pwwn with its virtual pwwn, plus an optional
 * error for the whole list. The getter returns the stored list reference unchanged.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;
import java.util.List;

public class FlexAtahSwBaseVPWWN implements Serializable{
    public static final long serialVersionUID = 1L;
    List<FlexAtahVPWWN> _vPWWNList;
	Exception _error = null;
	
    public FlexAtahSwBaseVPWWN(List<FlexAtahVPWWN> vPWWNList, Exception error ) {
    	_vPWWNList = vPWWNList;
    	_error = error;
    }

    public List<FlexAtahVPWWN> getVPWWNList() {
    	return _vPWWNList;
    }
 
    public void setException(Exception error){
    	_error = error;
    }
    
    public Exception getException(){
    	return _error;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("FlexAtahSwBaseVPWWN:");
        FlexAtahVPWWN vpwwn;
        // The list must be non-null. An empty list adds no entries, so the text is just the prefix
        // followed by the error part.
        for(int i = 0; i < _vPWWNList.size(); i++){
        	vpwwn = _vPWWNList.get(i);
        	str.append(" FlexAtahVPWWN ").append(vpwwn.toString());
        }
        if (_error != null) {
            str.append(" error - ").append(_error);
        } else {
            str.append(" no error ");
        }
        
        return str.toString();
    }

}
