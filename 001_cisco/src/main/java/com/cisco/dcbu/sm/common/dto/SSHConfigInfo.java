/*
 * Groups a switch, whether SSH is enabled on it, and its list of SSH keys, with value equality and
 * hashing over all three.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A helper class to keep the information about the SSH configuration of a switch and the list of keys.
 */
public class SSHConfigInfo implements Serializable {

    boolean _enabled = false;
    SwitchBase _sw;
    List<SSHConfigKey> _keys = new ArrayList<SSHConfigKey>();
    
    public SSHConfigInfo(SwitchBase sw, boolean enabledState, List<SSHConfigKey> keys) {
        super();
        _sw = sw;
        _enabled = enabledState;
        // Copies the entries into this object's own list, so later changes to the caller's list do
        // not show here; a null list throws NullPointerException.
        _keys.addAll(keys);
    }

    public SwitchBase getSwitch() {
        return _sw;
    }
    
    public boolean isEnabled() {
        return _enabled;
    }

    /**
     * Returns the internal list itself, so changes made through it alter this object's equality
     * and hash code.
     */
    public List<SSHConfigKey> getKeys() {
        return _keys;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = PRIME * result + (_enabled ? 1231 : 1237);
        result = PRIME * result + ((_keys == null) ? 0 : _keys.hashCode());
        result = PRIME * result + ((_sw == null) ? 0 : _sw.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final SSHConfigInfo other = (SSHConfigInfo) obj;
        // List equality goes element by element in order, using SSHConfigKey.equals, so the same
        // keys in another order are unequal.
        if (_enabled != other._enabled)
            return false;
        if (_keys == null) {
            if (other._keys != null)
                return false;
        }
        else if (!_keys.equals(other._keys))
            return false;
        if (_sw == null) {
            if (other._sw != null)
                return false;
        }
        else if (!_sw.equals(other._sw))
            return false;
        return true;
    }
}
