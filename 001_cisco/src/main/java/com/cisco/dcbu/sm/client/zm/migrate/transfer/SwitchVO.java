/*
 * Carries one switch's result from SwitchInfo.getSwitchPorts: its name, its domain ID in the
 * queried VSAN, and two lists of port names and port WWNs that line up by index. The setters store
 * the given lists themselves, not copies.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import java.util.ArrayList;

public class SwitchVO {

    private String _switchName;
    private int _domainId;
    private ArrayList _switchPorts;
    private ArrayList _intWWNs;

    public void setSwitchName( String switchName ) {
        this._switchName = switchName;
    }

    public String getSwitchName() {
        return _switchName;
    }

    public void setDomainId( int domainId ) {
        this._domainId = domainId;
    }

    public int getDomainId() {
        return _domainId;
    }

    public void setSwitchPorts( ArrayList switchPorts ) {
        this._switchPorts = switchPorts;
    }

    public ArrayList getSwitchPorts() {
        return _switchPorts;
    }
    
    public void setPortWWNs( ArrayList intWWNs ) {
        this._intWWNs = intWWNs;
    }

    public ArrayList getPortWWNs() {
        return _intWWNs;
    }
}
