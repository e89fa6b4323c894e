/*
 * Identifies one interface of a switch by combining the switch's WWN key and an ifIndex into a
 * SwitchIntKey, which serves as the port's primary key for ordering and naming.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

public class SwitchPort extends BaseModelObject {
    protected final SwitchIntKey _pkey;
    private Object _userObj;
    // ephemral property
    private transient Switch _switch;

    /**
     * The switch's primary key must be a WwnKey, because the cast fails for any other key type.
     */
    public SwitchPort(Switch sw, int ifIndex) {
        _pkey = new SwitchIntKey((WwnKey)sw.getPK(), ifIndex);
        _switch = sw;
    }

    public PKIf getPK() { return _pkey; }

    public SwitchIntKey getSwitchIntKey() { return _pkey; }

    /**
     * Both arguments must be SwitchPorts; identical references compare as 0, and all other cases
     * are ordered by their keys.
     */
    public int compare(Object o1, Object o2) {
        if (o1 == o2) return 0;
        PKIf key1 = ((SwitchPort)o1).getPK();
        PKIf key2 = ((SwitchPort)o2).getPK();
        return key1.compare(key1, key2);
    }

    public int compareTo(Object o) {
        return compare(this, o);
    }

    public Object getUserObject() {
        return _userObj;
    }

    public void setUserObject(Object obj) {
        _userObj = obj;
    }

    public Switch getSwitch() {
        return _switch;
    }

    public int getIfIndex() {
        return _pkey._index;
    }

    public String getName() {
        return toString();
    }

    /**
     * Relies on the switch reference, which is transient and so is not kept when the port is
     * serialized.
     */
    public String toString() {
        return getSwitch().toString() + " " + getSwitch().ifIndexToName(_pkey._index);
    }

    public void destroy() {}

    public String getDetails() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public long getLastScanTime() {
        return 0L;
    }


}
