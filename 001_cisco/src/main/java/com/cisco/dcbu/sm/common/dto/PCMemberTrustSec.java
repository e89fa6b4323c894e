/*
 * Holds the trust state of one port channel member: an interface index pair as the name and three
 * flags as the value, with the flags also copied into separate fields. setTrustSec keeps both
 * copies in step and marks the object modified only on a real change, while the single-flag
 * setters update just their own field.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.util.NameValuePair;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This represents all the information about the Trust sec of a port channel member.
 */
public class PCMemberTrustSec extends NameValuePair<int[], boolean[]> implements Serializable, Comparable<PCMemberTrustSec> {
    static final long serialVersionUID = 1L;

    /**
     * Transient, so after deserialization both this and _modified read as their defaults, 0 and
     * false.
     */
    transient protected long _dbid; // the dbid of the object
    transient protected boolean _modified;

    protected boolean _fcspAuthenticated;
    protected boolean _espReady;
    protected boolean _espSecured;

    /**
     * trustSecs needs at least three entries: indexes 0, 1 and 2 fill authenticated, ready and
     * secured in that order.
     */
    public PCMemberTrustSec(int[] ifIndexPair, boolean[] trustSecs) {
        super(ifIndexPair, trustSecs);
        _fcspAuthenticated = trustSecs[0];
        _espReady = trustSecs[1];
        _espSecured = trustSecs[2];
    }

    public int[] getIfIndexPair() {
        return _name;
    }

    public boolean[] getTrustSec() {
        return _value;
    }

    public void setTrustSec(boolean[] trustSec) {
        // Compares contents, so a new array equal to the old one leaves the old array and the
        // modified flag as they were.
        if (!Arrays.equals(_value, trustSec)) {
            _value = trustSec;
            setModified(true);
        }
        _fcspAuthenticated = trustSec[0];
        _espReady = trustSec[1];
        _espSecured = trustSec[2];
    }

    @Override
    public int compareTo(PCMemberTrustSec o) {
        return 1;
    }

    /**
     * This is the DBID of the object, it is not serialized.
     */
    public long getDBID() {
        return _dbid;
    }
    
    public void setDBID(long dbid) {
        _dbid = dbid;
    }
    
    public boolean isModified() {
        return _modified;
    }

    public void setModified(boolean modified) {
        _modified = modified;
    }

    public boolean getFcspAuthenticated() {
        return _fcspAuthenticated;
    }

    public void setFcspAuthenticated(boolean fspAuthenticated) {
        _fcspAuthenticated = fspAuthenticated;
    }

    public boolean getEspReady() {
        return _espReady;
    }

    public void setEspReady(boolean espReady) {
        _espReady = espReady;
    }

    public boolean getEspSecure() {
        return _espSecured;
    }

    public void setEspSecure(boolean espSecured) {
        _espSecured = espSecured;
    }
    
}
