/*
 * Holds the shared state of one CDP neighbor discovery run, keyed by node address and guarded by
 * the inherited _lock. There are nodes queued for discovery, nodes already discovered, nodes
 * queued for publishing, nodes already published, and the links seen so far. exportDiscoveryNode
 * drains the discovery queue into the discovered map, and exportPublishNodes drains the publish
 * queue into the done map, so an address is not queued again until reset. updateNeighbors feeds
 * new neighbors into the discovery queue and points link endpoints at the node objects already
 * stored. The getters return copies taken under the lock.
 */
package com.cisco.dcbu.sm.server.discovery;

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

class SyncedCdp extends SyncedVariable {

    /**
     * Neighbors seen but not yet handed out by exportDiscoveryNode; the first node object stored
     * for an address is kept until export.
     */
    private final Map<InetAddress, CdpNode> _discoveryNodes = new ConcurrentHashMap<InetAddress, CdpNode>();
    /**
     * Nodes reported through updateDiscoveredNode or moved here on export; updateNeighbors never
     * queues an address found here.
     */
    private final Map<InetAddress, CdpNode> _discoveredNodes = new ConcurrentHashMap<InetAddress, CdpNode>();
    private final Map<InetAddress, CdpNode> _publishNodes = new ConcurrentHashMap<InetAddress, CdpNode>();
    /**
     * Addresses already returned by exportPublishNodes; updatePublishNode ignores them until
     * reset.
     */
    private final Map<InetAddress, CdpNode> _donePublishNodes = new ConcurrentHashMap<InetAddress, CdpNode>();
    /**
     * Duplicate links collapse according to CdpLink's equals and hashCode.
     */
    private final Set<CdpLink> _discoveredLinkes = Collections
            .synchronizedSet(new HashSet<CdpLink>());

    /**
     * Clears all five collections in one locked step, so a new run can queue previously discovered
     * or published addresses again.
     */
    void reset() {
        synchronized (_lock) {
            _discoveryNodes.clear();
            _discoveredNodes.clear();
            _publishNodes.clear();
            _donePublishNodes.clear();
            _discoveredLinkes.clear();
        }
    }

    void updateDiscoveredNode(CdpNode node) {
        synchronized (_lock) {
            // Replaces any earlier node with the same address; the address must be non-null, since
            // ConcurrentHashMap rejects null keys.
            _discoveredNodes.put(node.getInetAddress(), node);
        }
    }

    void updateNeighbors(Collection<CdpNode> neighborNodes,
            Collection<CdpLink> neighborLinks) {
        synchronized (_lock) {
            // A null node collection skips the merge, but neighborLinks is still iterated and
            // added, so it must be non-null.
            if(null != neighborNodes) {
                for (final CdpNode node : neighborNodes) {
                    final InetAddress nodeIp = node.getInetAddress();
                    if (null == nodeIp) {
                        continue;
                    }
                    // The discovered map is checked before the queue, so a discovered node's
                    // object wins when the address is in both.
                    CdpNode preNode = _discoveredNodes.get(nodeIp);
                    if (null == preNode) {
                        preNode = _discoveryNodes.get(nodeIp);
                    }
                    if (null == preNode) {
                        // First sighting of the address: queue it. Later sightings keep this
                        // object and only rewire links.
                        _discoveryNodes.put(nodeIp, node);
                    } else {
                        // Known node: any link endpoint with the same address is replaced by the
                        // stored object, so links share one instance per address. For example, for
                        // link A–B with B known, _nodes[1] becomes the stored B. A link whose two
                        // ends both match only has _nodes[0] replaced.
                        for (final CdpLink link : neighborLinks) {
                            if (preNode.getInetAddress().equals(
                                    link._nodes[0].getInetAddress())) {
                                link._nodes[0] = preNode;
                            } else if (preNode.getInetAddress().equals(
                                    link._nodes[1].getInetAddress())) {
                                link._nodes[1] = preNode;
                            }
                        }
                    }
                }
            }
            // Links are recorded even when neighborNodes is null or every node was skipped.
            _discoveredLinkes.addAll(neighborLinks);
        }
    }

    Collection<CdpNode> exportDiscoveryNode() {
        synchronized (_lock) {
            // The snapshot is copied before the clear below, so the returned list stays intact
            // after the queue is emptied.
            final List<CdpNode> exportNodes = new ArrayList<CdpNode>(
                    _discoveryNodes.values());
            // Marking exported nodes as discovered stops updateNeighbors from queuing them again.
            _discoveredNodes.putAll(_discoveryNodes);
            _discoveryNodes.clear();
            return exportNodes;
        }
    }

    void updatePublishNode(CdpNode node) {
        synchronized (_lock) {
            final InetAddress nodeIp = node.getInetAddress();
            // A second update for an address before export replaces the queued node with the newer
            // one.
            if (null == _donePublishNodes.get(nodeIp)) {
                _publishNodes.put(nodeIp, node);
            }
        }
    }

    Collection<CdpNode> exportPublishNodes() {
        synchronized (_lock) {
            final List<CdpNode> exportNodes = new ArrayList<CdpNode>(
                    _publishNodes.values());
            // Same drain pattern as exportDiscoveryNode: copy, mark done, then clear.
            _donePublishNodes.putAll(_publishNodes);
            _publishNodes.clear();
            return exportNodes;
        }
    }

    /**
     * Each getter copies under the lock, so callers can iterate without holding it while other
     * threads keep updating.
     */
    Collection<CdpNode> getDiscoveryNodes() {
        synchronized (_lock) {
            return new ArrayList<CdpNode>(_discoveryNodes.values());
        }
    }

    Collection<CdpNode> getDiscoveredNodes() {
        synchronized (_lock) {
            return new ArrayList<CdpNode>(_discoveredNodes.values());
        }
    }

    Collection<CdpLink> getDiscoveredLinks() {
        synchronized (_lock) {
            return new ArrayList<CdpLink>(_discoveredLinkes);
        }
    }

    Collection<CdpNode> getPublishNodes() {
        synchronized (_lock) {
            return new ArrayList<CdpNode>(_publishNodes.values());
        }
    }

    Collection<CdpNode> getDonePublishNodes() {
        synchronized (_lock) {
            return new ArrayList<CdpNode>(_donePublishNodes.values());
        }
    }

}
