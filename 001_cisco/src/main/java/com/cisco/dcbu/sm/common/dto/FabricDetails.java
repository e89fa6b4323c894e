/*
 * Carries a fabric's fixed primary key plus mutable settings: status, poll and rediscovery
 * intervals, global-alias and persistence flags, and SNMP user options.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.io.Serializable;

/**
 * holds the settings of a fabric identified by its primary key.
 *
 */
public final class FabricDetails implements Serializable {
    
    static final long serialVersionUID = 1L;
    
    /**
     * Set once in the constructor and has no setter; the other fields stay 0, false or null until
     * their setters are called.
     */
    protected final FabricPK _pkey;
    protected int _status;
    protected int _pollInterval;
    protected int _rediscoverInterval;
    protected boolean _useGlobalAlias;
    protected boolean _isPersistent;
    protected SnmpUserOpt _snmpUserOpt;
    
    public FabricDetails( FabricPK pkey)
    {
        _pkey = pkey;
    }

    public boolean isPersistent() {
		return _isPersistent;
	}

	public void setPersistent(boolean isPersistent) {
		_isPersistent = isPersistent;
	}

	public int getPollInterval() {
		return _pollInterval;
	}

	public void setPollInterval(int pollInterval) {
		_pollInterval = pollInterval;
	}

	public int getRediscoverInterval() {
		return _rediscoverInterval;
	}

	public void setRediscoverInterval(int rediscoverInterval) {
		_rediscoverInterval = rediscoverInterval;
	}

	public SnmpUserOpt getSnmpUserOpt() {
		return _snmpUserOpt;
	}

	public void setSnmpUserOpt(SnmpUserOpt snmpUserOpt) {
		this._snmpUserOpt = snmpUserOpt;
	}

	public int getStatus() {
		return _status;
	}
	
    public void setStatus(int _status) {
		this._status = _status;
	}

	public boolean isGlobalAlias() {
		return _useGlobalAlias;
	}
	
	public void setGlobalAlias(boolean globalAlias) {
		_useGlobalAlias = globalAlias;
	}

	@Override
    public String toString()
    {
        // Only the key is printed, and it must be non-null or this throws NullPointerException.
        return "pkey: "
        + _pkey.toString()
        ;
    }

    
}
