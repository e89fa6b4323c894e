/*
 * Wraps one switch-wide auto flag together with an optional error. The flag is a Boolean, so it
 * can be null, and toString then prints null; when there is no error, toString prints no error.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;

public class FlexAtahSwBaseGlobal implements Serializable{
    public static final long serialVersionUID = 1L;
    Boolean _isAuto;
	Exception _error = null;

    /**
     * Neither argument is checked, so either may be null.
     */
    public FlexAtahSwBaseGlobal(Boolean isAuto, Exception error) {
    	_isAuto = isAuto;
    	_error = error;
    }

    public Boolean getGlobalIsAuto() {
    	return _isAuto;
    }

    public void setException(Exception error){
    	_error = error;
    }
    
    public Exception getException(){
    	return _error;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("FlexAtahSwBaseGlobal:");
    	str.append(" globalIsAuto ").append(_isAuto);
    	if (_error != null) {
            str.append(" error - ").append(_error);
        } else {
            str.append(" no error ");
        }
        
        return str.toString();
    }

}
