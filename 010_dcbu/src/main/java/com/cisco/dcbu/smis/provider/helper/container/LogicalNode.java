package com.cisco.dcbu.smis.provider.helper.container;

import com.cisco.dcbu.smis.jaxws.ep.Wwn;

/**
 * LogicalNode represents CISCO_LogicalNode, an entry points to Fabric Manager
 * NodeName maps to WWN in FM that uniquely identifies an end point
 * the flags indicate whether this node is a host and/or a target
 */

public class LogicalNode {
    
    private Wwn _wwn;
    private boolean _host =  false;
    private boolean _target = false;
    
    /**
     * The host and target flags are independent, so a node may be both, either or neither. The
     * setters can change them later.
     */
    public LogicalNode(Wwn wwn, boolean isHost, boolean isTarget){
        _wwn = wwn;
        _host = isHost;
        _target = isTarget;
    }
    
    public Wwn getWwn(){
        return _wwn;
    }
    
    /**
     * Returns a new String copy of the WWN value. The WWN must be non-null here.
     */
    public String toString(){
        return new String(_wwn.getValue());
        
    }
    
    public boolean isHost() {
        return _host;
    }

    public void setHost(boolean host) {
        _host = host;
    }

    public boolean isTarget() {
        return _target;
    }

    public void setTarget(boolean target) {
        _target = target;
    }
    
}
