/*
 * Pairs an alias string, held as the pair's name, with a Wwn, held as the pair's value, plus a CFS
 * region id that stays -1 unless the three-argument constructor sets it. Instances sort by alias
 * and print as the alias. They also carry a database id and a modified flag, both transient, so a
 * deserialized copy comes back with 0 and false.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.NameValuePair;

import java.io.Serializable;

/**
 * Class that represents an fc alias mapping of an alias string to a pwwn.
 */
public class FcPortAlias extends NameValuePair<String,Wwn> implements Serializable, Comparable<FcPortAlias> {
    static final long serialVersionUID = 1L;
    protected transient long _dbid;
    protected transient boolean _modified;
    private int _cfsRegionId=-1;

    public FcPortAlias(String alias, Wwn pwwn) {
        super(alias, pwwn);
    }

    public FcPortAlias(String alias, Wwn pwwn, int cfsRegionId) {
        super(alias, pwwn);
        _cfsRegionId = cfsRegionId;
    }
    
    public String getAlias() {
        return _name;
    }

    public int getCfsRegionId() {
        return _cfsRegionId;
    }

    public Wwn getWwn() {
        return _value;
    }


    /**
     * The value is replaced only when one is already held and the new Wwn differs from it, and
     * only then is the modified flag raised; passing an equal Wwn leaves both untouched.
     */
    public void setWwn(Wwn wwn) {
        if(_value == null || _value.equals(wwn)) {
            return;
        }
        
        _value = wwn;

        setModified(true);
    }
    
    @Override
    public String toString() {
        return getAlias();
    }

    public long getDBID() {
        return _dbid;
    }

    public void setDBID(long dbid) {
        _dbid = dbid;
    }
    
    /**
     * Sorts by alias text alone, so two aliases with the same name but different Wwns compare as
     * 0.
     */
    public int compareTo(FcPortAlias o) {
        return _name.compareTo(o.getName());
    }

    public boolean isModified() {
        return _modified;
    }

    public void setModified(boolean modified) {
        _modified = modified;
    }

} // FCPortAlias
