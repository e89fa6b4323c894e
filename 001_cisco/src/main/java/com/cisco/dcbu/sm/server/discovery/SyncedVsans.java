/*
 * Records which VSAN ids have finished end-port discovery and ISL discovery. Each time ids are
 * added, it wakes every thread waiting on the inherited _lock, so a waiter can re-check with
 * isEndportDiscoveryDone or isIslDiscoveryDone.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.util.SyncedVariable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class SyncedVsans extends SyncedVariable {

    private final Set<Short> _epVids = Collections.synchronizedSet(new HashSet<Short>());
    private final Set<Short> _islVids = Collections.synchronizedSet(new HashSet<Short>());

    void reset() {
        synchronized (_lock) {
            _epVids.clear();
            _islVids.clear();
        }
    }

    void endportDiscoveryDone(Collection<Short> vids) {
        // Ids are added before notifyAll, so a woken waiter already sees them.
        _epVids.addAll(vids);
        synchronized (_lock) {
            _lock.notifyAll();
        }
    }

    boolean isEndportDiscoveryDone(Collection<Short> vids) {
        // True only when every given id has been recorded; an empty collection gives true.
        return _epVids.containsAll(vids);
    }

    void islDiscoveryDone(Collection<Short> vids) {
        _islVids.addAll(vids);
        synchronized (_lock) {
            _lock.notifyAll();
        }
    }

    boolean isIslDiscoveryDone(Collection<Short> vids) {
        return _islVids.containsAll(vids);
    }

}
