/*
 * Records which VSAN ids have finished end-port discovery and which have finished ISL discovery.
 * Each done call adds the ids and wakes threads waiting on the inherited lock. The is...Done
 * checks report whether every given id is recorded, which is true for an empty collection.
 */
package com.cisco.dcbu.vi.discover;

import com.cisco.dcbu.lib.util.SyncedVariable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class SyncedVsans extends SyncedVariable
{
  
  private final Set<Short> _epVids = Collections.synchronizedSet(new HashSet<Short>());
  private final Set<Short> _islVids = Collections.synchronizedSet(new HashSet<Short>());
  
  void reset()
  { 
    final Object lock = _lock;
    synchronized(lock) { _epVids.clear();  _islVids.clear(); } 
  }
  
  void endportDiscoveryDone(Collection<Short> vids) 
  {
    // The ids are added before the notify, so a woken waiter that rechecks sees them.
    _epVids.addAll(vids);
    final Object lock = _lock;
    synchronized(lock) { lock.notifyAll(); }
  }
  
  boolean isEndportDiscoveryDone(Collection<Short> vids) 
  {
    return _epVids.containsAll(vids);
  }
  
  void islDiscoveryDone(Collection<Short> vids) 
  {
    _islVids.addAll(vids); 
    final Object lock = _lock;
    synchronized(lock) { lock.notifyAll(); }
  }
  
  boolean isIslDiscoveryDone(Collection<Short> vids) 
  {
    return _islVids.containsAll(vids);
  }
}
