/*
 * Map key pairing a switch, compared by reference, with an int _pwwn; _ifIndex stays outside
 * equals and hashCode, so it can change without moving the key in a hash map.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.sm.server.model.SwitchImpl;

final class SwitchWwnKey {
    final SwitchImpl _sw;
    final int _pwwn; // part of pwwn minus 01:80...
    int _ifIndex;
    
    SwitchWwnKey(SwitchImpl sw, int pwwn) {
        _sw = sw;
        _pwwn = pwwn;
    }
    
    public int hashCode() { return _sw.hashCode() ^ _pwwn; }
    
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SwitchWwnKey)) return false;
        SwitchWwnKey key = (SwitchWwnKey) o;
        return (_sw == key._sw && _pwwn == key._pwwn); 
    }
}
