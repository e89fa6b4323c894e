/*
 * Tracks CDP discovery state under the inherited lock, with every map keyed by node address.
 * Neighbors not yet explored wait in the discovery map until exportDiscoveryNode hands them out
 * and moves them to discovered. Nodes queued for publishing move to done-publish on export, and
 * updatePublishNode ignores any already done. Neighbor links are collected and rewired to the node
 * instance already known for an address. Getters return copies taken under the lock.
 */
package com.cisco.dcbu.vi.discover;

import com.cisco.dcbu.lib.util.SyncedVariable;
import com.cisco.dcbu.sm.server.model.CdpLink;
import com.cisco.dcbu.sm.server.model.CdpNode;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class SyncedCdp extends SyncedVariable
{
  /**
   * Holds neighbors that are queued for discovery but not yet exported.
   */
  private final Map<InetAddress, CdpNode> _discoveryNodes = new ConcurrentHashMap<InetAddress, CdpNode>();
  /**
   * Holds nodes that were exported or reported directly; a neighbor found here is never queued
   * again.
   */
  private final Map<InetAddress, CdpNode> _discoveredNodes = new ConcurrentHashMap<InetAddress, CdpNode>();
  private final Map<InetAddress, CdpNode> _publishNodes = new ConcurrentHashMap<InetAddress, CdpNode>();
  private final Map<InetAddress, CdpNode> _donePublishNodes = new ConcurrentHashMap<InetAddress, CdpNode>();
  
  private final Set<CdpLink> _discoveredLinkes = Collections.synchronizedSet(new HashSet<CdpLink>());
  
  void reset()
  { 
    final Object lock = _lock;
    // All five collections are cleared under one lock, so no locked reader sees a partly reset
    // state.
    synchronized(lock) { _discoveryNodes.clear(); _discoveredNodes.clear(); _publishNodes.clear(); _donePublishNodes.clear(); _discoveredLinkes.clear(); } 
  }
  
  void updateDiscoveredNode(CdpNode node)
  {
    final Object lock = _lock;
    synchronized(lock) { _discoveredNodes.put(node.getInetAddress(), node); }
  }
  
  /**
   * neighborNodes may be null, but neighborLinks must not be, because it is iterated and added
   * unconditionally.
   */
  void updateNeighbors(final Collection<CdpNode> neighborNodes, final Collection<CdpLink> neighborLinks)
  {
    final Object lock = _lock;
    InetAddress nodeIp;
    synchronized(lock)
    {       
      if (neighborNodes!=null)
      {
        for(CdpNode node : neighborNodes)
        {
          nodeIp = node.getInetAddress();
          // Nodes without an address are skipped, since every map is keyed by it.
          if (nodeIp==null) continue;

          // The discovered instance is preferred over a still-queued one for the same address.
          CdpNode preNode = _discoveredNodes.get(nodeIp);
          if (preNode==null) preNode = _discoveryNodes.get(nodeIp);
          if (preNode==null) 
          {
            // For a new address, the given instance is queued and its links keep pointing to it.
            _discoveryNodes.put(nodeIp, node);
          }
          else
          {
            // make the links point to the already known node instance
            for(CdpLink link : neighborLinks)
            {
              // Only one end of each link is replaced, end 0 first. For example, with a link A–B
              // and a known node B, end 0 does not match, so end 1 is set to the known B instance.
              if (preNode.getInetAddress().equals(link._nodes[0].getInetAddress()))
              {
                link._nodes[0] = preNode;
              }
              else
              {
                if (preNode.getInetAddress().equals(link._nodes[1].getInetAddress()))
                {
                 link._nodes[1] = preNode;
                }
              }
            }
          }
        }
      } 
      // All links are added, including ones whose ends were not rewired; duplicates collapse only
      // as far as CdpLink equality allows.
      _discoveredLinkes.addAll(neighborLinks);
    }    
  }

  Collection<CdpNode> exportDiscoveryNode()
  {
    final Object lock = _lock;
    final List<CdpNode> exportNodes;
    synchronized(lock)
    {
      // The snapshot is taken before clearing, so the returned list is unaffected. Moving the
      // nodes to discovered stops later neighbor reports from queuing them again.
      exportNodes = new ArrayList<CdpNode>(_discoveryNodes.values());
      _discoveredNodes.putAll(_discoveryNodes);
      _discoveryNodes.clear();
    }    
    return exportNodes;
  }
  
  void updatePublishNode(CdpNode node)
  {
    final Object lock = _lock;
    InetAddress nodeIp;
    synchronized(lock)
    {
      nodeIp= node.getInetAddress();
      // A node already exported for publishing is ignored; a repeat before export replaces the
      // queued instance.
      if (_donePublishNodes.get(nodeIp)==null)
      {
        _publishNodes.put(nodeIp, node);
      }
    }
  }
  
  Collection<CdpNode> exportPublishNodes()  
  {
    final Object lock = _lock;
    final List<CdpNode> exportNodes;
    synchronized(lock)
    {
      exportNodes = new ArrayList<CdpNode>(_publishNodes.values());
      // Exported nodes are remembered, so updatePublishNode will not queue them again until reset.
      _donePublishNodes.putAll(_publishNodes);
      _publishNodes.clear();
    }    
    return exportNodes;
  }
  
  Collection<CdpNode> getDiscoveryNodes()
  {
    final Object lock = _lock;
    final List<CdpNode> getNodes;
    synchronized(lock) { getNodes = new ArrayList<CdpNode>(_discoveryNodes.values()); }
    return getNodes;
  }
  
  Collection<CdpNode> getDiscoveredNodes()
  {
    final Object lock = _lock;
    final List<CdpNode> getNodes;
    synchronized(lock) { getNodes = new ArrayList<CdpNode>(_discoveredNodes.values()); }
    return getNodes;
  }
  
  Collection<CdpLink> getDiscoveredLinks()
  {
    final Object lock = _lock;
    final List<CdpLink> getLinks;
    synchronized(lock) { getLinks = new ArrayList<CdpLink>(_discoveredLinkes); }
    return getLinks;
  }

  Collection<CdpNode> getPublishNodes()
  {
    final Object lock = _lock;
    final List<CdpNode> getNodes;
    synchronized(lock) { getNodes = new ArrayList<CdpNode>(_publishNodes.values()); }
    return getNodes;
  }
  
  Collection<CdpNode> getDonePublishNodes()
  {
    final Object lock = _lock;
    final List<CdpNode> getNodes;
    synchronized(lock) { getNodes = new ArrayList<CdpNode>(_donePublishNodes.values()); }
    return getNodes;
  }
}
