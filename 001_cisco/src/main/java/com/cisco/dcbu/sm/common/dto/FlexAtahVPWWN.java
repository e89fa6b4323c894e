/*
 * Pairs a server pwwn with its virtual pwwn and an optional error. equals and hashCode use only
 * the two Wwns and treat null on both sides as a match. The error is ignored, so two pairs that
 * differ only in their errors are equal.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.jnm.Wwn;

import java.io.Serializable;

public class FlexAtahVPWWN implements Serializable{
    public static final long serialVersionUID = 1L;
    Wwn _svrWWN;
    Wwn _svrVPWWN;
	Exception _error = null;

    public FlexAtahVPWWN(Wwn svrWWN, Wwn svrVPWWN) {
    	_svrWWN = svrWWN;
    	_svrVPWWN = svrVPWWN;
    }

    public Wwn getSvrWWN() {
    	return _svrWWN;
    }
    
    public Wwn getSvrVPWWN() {
    	return _svrVPWWN;
    }

    public void setSvrWWN(Wwn svrWWN) {
    	_svrWWN = svrWWN;
    }
    
    public void setSvrVPWWN(Wwn svrVPWWN) {
    	_svrVPWWN = svrVPWWN;
    }

    public void setException(Exception error){
    	_error = error;
    }

    public Exception getException(){
    	return _error;
    }

    @Override
    public boolean equals(Object faVPWWN) {
    	if(this == faVPWWN) {
    		return true;
    	}
    	if(faVPWWN == null || !(faVPWWN instanceof FlexAtahVPWWN )) {
    		return false;
    	}
    	
    	// Compares the fields one by one with null handling: the server Wwns must match, both null
    	// or equal, and then the virtual Wwns must match the same way. For example, two objects
    	// whose server Wwns are both null and whose virtual Wwns are equal count as equal, while a
    	// null server Wwn against a non-null one gives false.
    	if(this._svrWWN != null){
    		if(this._svrWWN.equals(((FlexAtahVPWWN)faVPWWN)._svrWWN)){
    			if(this._svrVPWWN != null){
    				return this._svrVPWWN.equals(((FlexAtahVPWWN)faVPWWN)._svrVPWWN);
    			} else if(((FlexAtahVPWWN)faVPWWN)._svrVPWWN == null){
    				return true;
    			} else {
    				return false;
    			}
    		} else {
    			return false;
    		}
    	} else if (((FlexAtahVPWWN)faVPWWN)._svrWWN == null){
    		if(this._svrVPWWN == null){
    			if(((FlexAtahVPWWN)faVPWWN)._svrVPWWN == null){
    				return true;
    			} else {
    				return false;
    			}
    		} else {
    			return this._svrVPWWN.equals(((FlexAtahVPWWN)faVPWWN)._svrVPWWN);
    		}
    	} else {
			return false;
		}
    }
    
    @Override
    public int hashCode() {
    	// Each null field counts as 0, so an object with both fields null hashes to 0. Otherwise
    	// the hash is 31 times the server hash plus the virtual hash, built from the same fields
    	// equals checks.
    	int result = (_svrWWN == null) ? 0 : _svrWWN.hashCode();
    	result = 31 * result + ((_svrVPWWN == null) ? 0 : _svrVPWWN.hashCode());
    	return result;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("FlexAtahCfg:");
    	str.append(" server PWWN - ").append(_svrWWN);
    	str.append(" server Virtual PWWN - ").append(_svrVPWWN);
        if (_error != null) {
            str.append(" error - ").append(_error);
        } else {
            str.append(" no error ");
        }
        
        return str.toString();
    }

}
