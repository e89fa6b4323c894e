/*
 * Holds what is known about one switch in a VSAN. The constructor fixes the VSAN id, domain id,
 * WWN and the MDS and NPV-link flags. FC id, address, fWwn, pWWN and core switch are filled in
 * later through setters and stay null until then, so toString prints only the parts it has.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;

import java.net.InetAddress;

/**
 * The Switch class represents a switch in a VSAN.
 */
public final class Switch {
    int _vsanId;
    int _domainId;
    Wwn _wwn;
    byte[] _fcid;
    InetAddress _inetAddr;
    boolean _isMDS;
    boolean _isNPVLink;
    byte[] _fWwn;
    Wwn _pWWN;
    Switch _coreSwitch;
    
    
    public Switch(int vsanId, int domainId, Wwn wwn, boolean isMDS, boolean isNPVLink) {
        _vsanId = vsanId;
        _domainId = domainId;
        _wwn = wwn;
        _isMDS = isMDS;
        _isNPVLink = isNPVLink;
    }

    public void setInetAddr(InetAddress inetAddr) {
        _inetAddr = inetAddr;
    }

    public void setFcid(byte[] fcid) {
        _fcid = fcid;
    }

    public byte[] getFcid() {
        return _fcid;
    }

    public InetAddress getInetAddr() {
        return _inetAddr;
    }
    
    public int getVsan() {
        return _vsanId;
    }

    public int getDomainId() {
        return _domainId;
    }

    public Wwn getWWN() {
        return _wwn;
    }

    public boolean isMDS() {
        return _isMDS;
    }

    public boolean isNPVLink() {
        return _isNPVLink;
    }

    public void setfWwn(byte[] fwwn) {
        _fWwn = fwwn;
    }
    
    public byte[] getfWwn() {
        return _fWwn;
    }
    
    public void setPWWN(Wwn wwn) {
        _pWWN = wwn;
    }

    public Wwn getPWWN() {
        return _pWWN;
    }

    /**
     * Stores the given Switch by reference as this switch's core switch.
     */
    public void setCoreSwitch(Switch core) {
        _coreSwitch = core;
    }
    
    public Switch getCoreSwitch() {
        return _coreSwitch;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if (_inetAddr != null)
            buf.append(_inetAddr.getHostAddress());
        if (buf.length() != 0)
            buf.append(",");
        buf.append(_wwn);
        buf.append(",");
        buf.append(_domainId);
        return buf.toString();
    }
}
