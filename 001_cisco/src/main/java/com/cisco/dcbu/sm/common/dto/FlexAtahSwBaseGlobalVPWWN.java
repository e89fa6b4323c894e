/*
 * Carries one Boolean answer about whether the global virtual pwwn set is empty, together with an
 * optional error. Both values come from the constructor, and the error can be replaced later
 * through setException.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;

public class FlexAtahSwBaseGlobalVPWWN implements Serializable{
    public static final long serialVersionUID = 1L;
    /**
     * Boxed, so null is a third state apart from true and false; toString prints it as null.
     */
    Boolean _isGlobalVPWWNEmpty;
	Exception _error = null;

    public FlexAtahSwBaseGlobalVPWWN(Boolean isEmpty, Exception error) {
    	_isGlobalVPWWNEmpty = isEmpty;
    	_error = error;
    }

    public Boolean getGlobalVPWWNEmpty() {
    	return _isGlobalVPWWNEmpty;
    }

    public void setException(Exception error){
    	_error = error;
    }
    
    public Exception getException(){
    	return _error;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("FlexAtahSwBaseGlobalVPWWN:");
    	str.append(" isVPWWNEMpty ").append(_isGlobalVPWWNEmpty);
    	if (_error != null) {
            str.append(" error - ").append(_error);
        } else {
            str.append(" no error ");
        }
        
        return str.toString();
    }

}
