package com.cisco.dcbu.sm.server.model;

import java.io.Serializable;

/**
 * The VLANs mapped to one MST instance of a vPC peer ("instance -> vlan list").
 * Two mappings are equal when instance and VLAN list are.
 */
public class MstVlan implements Serializable {
    static final long serialVersionUID = 1L;

    private final int _instanceId;
    private final String _mstVlan;

    public MstVlan(int instanceId, String mstVlan) {
        _instanceId = instanceId;
        _mstVlan = mstVlan;
    }

    public int getInstanceId() {
        return _instanceId;
    }

    public String getMstVlan() {
        return _mstVlan;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof MstVlan))
            return false;
        MstVlan that = (MstVlan) o;
        return _instanceId == that._instanceId
                && (_mstVlan == null ? that._mstVlan == null : _mstVlan.equals(that._mstVlan));
    }

    @Override
    public int hashCode() {
        return _instanceId * 31 + (_mstVlan == null ? 0 : _mstVlan.hashCode());
    }

    @Override
    public String toString() {
        return _instanceId + "->" + _mstVlan;
    }
}
