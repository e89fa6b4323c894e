/*
 * Holds an IP address and port together with the SPAN ports added to it. The ports are kept in
 * insertion order in a list, and equality depends only on the address and the port.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;

/**
 * Holds an IP address and port together with the SPAN ports attached to it.
 */
public class NtopBase extends BaseModelObject {
    static final long serialVersionUID = 1L;
    String _ipAddr;
    int _portNumber;
    
    ArrayList _spanPorts;

    public NtopBase( String ip, int port) {

        _ipAddr= ip;
        _portNumber= port;
        _spanPorts = new ArrayList();
    }

    public String getIp() {

        return _ipAddr;
    }

    public int getPort() {

        return _portNumber;
    }
    
    public void addSpanPort( SpanPortBase sp) {

    	_spanPorts.add(sp);
    }

    public SpanPortBase removeSpanPort( SpanPortBase sp) {
    
    	if (sp == null)
    	    return null;
    
    	// Matching uses SpanPortBase.equals, and only the first match is removed and returned.
    	int index = _spanPorts.indexOf(sp);
    	if (index == -1)
    	    return null;
    	return (SpanPortBase) _spanPorts.remove(index);
    }
    
    @Override
    public PKIf getPK() {
    
    	// This object has no key, so getPK returns null.
    	return null;
    }

    @Override
    public boolean equals(Object x) {
    
        if (x == this)
            return true;
        if (x == null || !(x instanceof NtopBase))
            return false;
        NtopBase l = (NtopBase) x;
        // The SPAN port list plays no part in equality.
        return (l._ipAddr.equals(_ipAddr) && l._portNumber == _portNumber);
    }

}
