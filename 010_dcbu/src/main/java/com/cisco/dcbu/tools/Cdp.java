/*
 * Discovers a network by walking CDP neighbor tables over SNMP, starting from one seed device, and
 * prints the devices found and the links between them. The constructor reads the seed's identity
 * synchronously, then starts an asynchronous bulk read of the seed's CDP cache. Each reply comes
 * back through callback: a cache reply triggers a second request for the interface name, channel
 * group and speed of each cache row, and that second reply is passed with the saved cache to
 * processCache. processCache records each neighbor and link, and starts the same two-step walk on
 * each newly reachable neighbor. A shared counter is raised for each request sent and lowered at
 * the end of each callback; when it reaches zero, it wakes the constructor, which prints the
 * sorted results.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.SyncedInt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

// Utility to do CDP discovery using cdpCache* variables

public class Cdp implements SnmpCallbackIf {
        static final int CACHE_ADDRESS = 0;
        static final int CACHE_DEVICEID = 1;
        static final int CACHE_DEVICEPORT = 2;
        static final int CACHE_PLATFORM = 3;
        static final int CACHE_NATIVEVLAN = 4;
        static final int CACHE_CAPABILITIES = 5;
        static final int CACHE_VTPDOMAIN = 6;

        /**
         * The order must match the CACHE_* indexes above, because processCache reads row fields at
         * those offsets; the length, 7, is also the stride of one cache row in a bulk reply.
         */
        static final String[] CACHE_VARS = {
                "cdpCacheAddress",
                "cdpCacheDeviceId",
                "cdpCacheDevicePort",
                "cdpCachePlatform",
                "cdpCacheNativeVLAN",
                "cdpCacheCapabilities",
                "cdpCacheVTPMgmtDomain"
            };

        /**
         * Read once from the seed in the constructor: index 0 gives the device id, 1 the version
         * text, 2 the services value and 3 the platform.
         */
        static final String[] SYSTEM_VARS = {
            "cdpGlobalDeviceId",
            "sysDescr",
            "sysServices",
            "entPhysicalDescr"  // in order to get the platform
        };

        static int[] _IfDescrOid;
        static int[] _IfNameOid;
        static int[] _IfSpeedOid;
        // prefix shared by sysDescr and the interface variables, used to tell interface replies from cache replies
        static int[] _IfNameDescrOid = {1, 3, 6, 1, 2, 1};
        /**
         * PAgP group ifIndex column, queried per cache row so that ports in a channel can be shown
         * with their group.
         */
        static int[] _PagpGroupIfIndex = {1, 3, 6, 1, 4, 1, 9, 9, 98, 1, 1, 1, 1, 8};
        /**
         * The seven cdpCache columns, built once in the constructor and reused for every bulk
         * request.
         */
        static VarBindList _CacheVbl;
        /**
         * _NodeByDeviceId finds a node by its CDP device id, and _NodesByIpAddr finds it by the
         * address replies come from, so callback can tie each reply to its node; _Isls maps each
         * link to itself so that a link reported from both ends is kept once.
         */
        static HashMap _NodeByDeviceId = new HashMap<>();
        static HashMap _NodesByIpAddr = new HashMap<>();
        static HashMap _Isls = new HashMap<>();
        static String _Community;
        static SnmpSession _Session;
        /**
         * Count of requests still awaiting a callback; it is also the monitor the constructor
         * waits on.
         */
        private final SyncedInt _numOutstanding;

        // args: MIB resource, seed host, community
        public static void main(String[] args) {
            try {
                // args[0] names a classpath resource holding the MIB definitions; it must be
                // loaded before any MibNode.get lookup in the constructor.
                DataInputStream is = new DataInputStream(new BufferedInputStream(ClassLoader.getSystemResourceAsStream(args[0])));
                MibNode.load(is);
                _Session = SnmpSession.getInstance();
                _Session.open();
                SnmpSession.setTrace(false);
                _Community = args[2];
                new Cdp(args[1]);
            } catch (Exception ex) {
                System.err.println(ex);
                ex.printStackTrace();
            }
        }

        public Cdp(String seed) throws SnmpException, UnknownHostException {
            _CacheVbl = new VarBindList();
            for (int i = 0; i < CACHE_VARS.length; i++) {
                _CacheVbl.add(MibNode.get(CACHE_VARS[i]).getOid());
            }
            _IfNameOid = MibNode.get("ifName").getOid();
            _IfDescrOid = MibNode.get("ifDescr").getOid();
            _IfSpeedOid = MibNode.get("ifSpeed").getOid();
            // The same community string is passed for both community parameters.
            SnmpPeer peer = new SnmpPeer(InetAddress.getByName(seed), _Community, _Community, _Session);
            SnmpPeer.addPeer(peer);
            VarBindList vbl = new VarBindList();
            vbl.add(MibNode.get(SYSTEM_VARS[0]).getOid(), 0);
            vbl.add(MibNode.get(SYSTEM_VARS[1]).getOid(), 0);
            vbl.add(MibNode.get(SYSTEM_VARS[2]).getOid(), 0);
            // entPhysicalDescr is read at instance 1, while the other three scalars are read at
            // instance 0.
            vbl.add(MibNode.get(SYSTEM_VARS[3]).getOid(), 1);
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
            SnmpPDU resp = peer.send(pdu);
            vbl = resp.getVariables();
            // Values are read by their position in the request: 0 is the device id, 3 the
            // platform, and 2 the services value converted to capability bytes.
            CdpNode local = new CdpNode(vbl.stringValue(0), vbl.stringValue(3), convertSysServiceToCdpCap(vbl.intValue(2)));
            local._version = vbl.stringValue(1);
            local._peer = peer;
            _NodeByDeviceId.put(local._deviceId, local);
            // Keyed by the address the reply came from, which callback uses to find this node
            // again.
            _NodesByIpAddr.put(resp.getAddress(), local);
            _numOutstanding = new SyncedInt(0);
            // Starts at one for the bulk request sent on the next line; callback lowers it.
            _numOutstanding.increment();
            new SnmpFetch().getBulk(peer, _CacheVbl, this);
            // wait until all outstanding requests are answered, or give up after a minute
            try {
                synchronized (_numOutstanding) {
                    // Waits up to 60000 ms; callback notifies when the count returns to zero, and
                    // the results are printed either way, so they may be partial after a timeout.
                    _numOutstanding.wait(60000L);
                }
            } catch (InterruptedException ex) {}
            ArrayList nodes = new ArrayList<>(_NodeByDeviceId.values());
            // Links sort only by their first node's device id.
            Collections.sort(nodes);
            System.out.println(nodes.size() + " nodes");
            for (int i = 0; i < nodes.size(); i++) {
                System.out.println(nodes.get(i));
            }
            ArrayList isls = new ArrayList<>(_Isls.values());
            Collections.sort(isls);
            System.out.println(isls.size() + " isls");
            for (int i = 0; i < isls.size(); i++) {
                System.out.println(isls.get(i));
            }
        }

        public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
            // Replies are tied to nodes by source address; an unknown address is only logged, but
            // it still lowers the count below.
            CdpNode local = (CdpNode) _NodesByIpAddr.get(pdu.getAddress());
            VarBindList vbl = pdu.getVariables();
            if (local == null) {
                System.err.println(pdu.getAddress() + " unknown");
            } else if (timedOut) {
                System.err.println(pdu.getAddress() + " timedOut");
                if (local != null) {
                    local._isManagable = false;
                }
            } else if (vbl.size() > 0) {
                local._isManagable = true;
                try {
                    // Interface replies begin with sysDescr, under 1.3.6.1.2.1, while the cdpCache
                    // columns do not share that prefix, so the first OID tells the two kinds of
                    // reply apart.
                    if (!SnmpOID.startsWith(_IfNameDescrOid, vbl.getVb(0).getOid().getValue())) {
                        // cdp cache reply: keep it and fetch the interface info for each entry
                        local._cacheVbl = vbl;
                        VarBindList ifVbl = new VarBindList();
                        ifVbl.add(MibNode.get(SYSTEM_VARS[1]).getOid(), 0);
                        // Which column supplies interface names depends on the node's platform;
                        // see getNameOid.
                        int[] ifNameOid = getNameOid(local);
                        // A bulk reply interleaves the seven columns row by row, so stepping by 7
                        // visits the cdpCacheAddress of each row. Its instance ends with the
                        // ifIndex and then the device index, hence the second-to-last arc. For
                        // example, a two-row cache of 14 bindings yields a request for 1 + 2 × 3 =
                        // 7 bindings.
                        for (int i = 0; i < vbl.size(); i += CACHE_VARS.length) {
                            int[] oid = vbl.getVb(i).getOid().getValue();
                            int ifIndex = oid[oid.length - 2];
                            ifVbl.add(ifNameOid, ifIndex);
                            ifVbl.add(_PagpGroupIfIndex, ifIndex);
                            ifVbl.add(_IfSpeedOid, ifIndex);
                        }
                        new SnmpFetch().get(local._peer, ifVbl, this);
                        // Raised before this callback's own decrement below, so the count cannot
                        // reach zero while this follow-up request is pending.
                        _numOutstanding.increment();
                    } else {
                        // interface reply: sysDescr followed by name, pagp group and speed per interface
                        local._version = vbl.stringValue(0);
                        // The reply holds sysDescr plus one triple per cache row, so the example
                        // above gives (7 - 1) / 3 = 2 entries; entry j matches cache row j because
                        // the request was built in row order.
                        IfIndexToNameEtc[] ifNameMap = new IfIndexToNameEtc[(vbl.size() - 1) / 3];
                        int i = 1;
                        int j = 0;
                        while (i < vbl.size()) {
                            int[] oid = vbl.getVb(i).getOid().getValue();
                            String ifName = vbl.stringValue(i);
                            // These OIDs end with the ifIndex alone, so the last arc is used.
                            int ifIndex = oid[oid.length - 1];
                            int pagpGroupIfIndex = vbl.intValue(i + 1);
                            long ifSpeed = vbl.longValue(i + 2);
                            ifNameMap[j] = new IfIndexToNameEtc(ifIndex, ifName, pagpGroupIfIndex, ifSpeed);
                            i += 3;
                            j++;
                        }
                        processCache(local, ifNameMap, local._cacheVbl);
                        // Cleared once it has been consumed.
                        local._cacheVbl = null;
                    }
                } catch (Exception ex) {
                    System.err.println(ex + " " + pdu);
                    ex.printStackTrace();
                }
            }
            // Every callback, including unknown and timed-out ones, releases its request; the one
            // that brings the count to zero wakes the waiting constructor.
            _numOutstanding.decrement();
            if (_numOutstanding.get() == 0) {
                synchronized (_numOutstanding) {
                    _numOutstanding.notify();
                }
            }
        }

        /**
         * Walks the saved cache rows seven bindings at a time, alongside ifNameMap one entry at a
         * time, so both must describe the same rows in the same order.
         */
        private void processCache(CdpNode local, IfIndexToNameEtc[] ifNameMap, VarBindList cacheVbl) throws Exception {
            int i = 0;
            int j = 0;
            while (i < cacheVbl.size()) {
                // The address arrives as raw bytes; a null address prevents the neighbor from
                // being queried below.
                SnmpInetAddress ipAddr = new SnmpInetAddress(cacheVbl.byteValue(i + CACHE_ADDRESS));
                String deviceId = cacheVbl.stringValue(i + CACHE_DEVICEID);
                CdpNode remote = (CdpNode) _NodeByDeviceId.get(deviceId);
                // The first sighting of a device id creates its node from the row's platform and
                // capability bytes; later rows reuse that node.
                if (remote == null) {
                    synchronized (_NodeByDeviceId) {
                        remote = new CdpNode(deviceId, cacheVbl.stringValue(i + CACHE_PLATFORM), cacheVbl.byteValue(i + CACHE_CAPABILITIES));
                        _NodeByDeviceId.put(deviceId, remote);
                    }
                }
                // newly seen neighbor: start discovery on it as well
                if (remote._peer == null && !ipAddr.isNull() && queryNode(remote)) {
                    remote._peer = new SnmpPeer(InetAddress.getByName(ipAddr.toString()), _Community, _Community, _Session);
                    SnmpPeer.addPeer(remote._peer);
                    // Registered by address so callback can match this neighbor's replies.
                    _NodesByIpAddr.put(remote._peer.getAddress(), remote);
                    new SnmpFetch().getBulk(remote._peer, _CacheVbl, this);
                    _numOutstanding.increment();
                }
                int ifIndex = ifNameMap[j]._ifIndex;
                // The local side uses the interface name read from the device, and the remote side
                // uses the port string from the cache row; CdpIsl orders the two ends by device
                // id.
                CdpIsl newIsl = new CdpIsl(local, ifNameMap[j]._ifName, remote, cacheVbl.stringValue(i + CACHE_DEVICEPORT),
                        cacheVbl.intValue(i + CACHE_NATIVEVLAN), cacheVbl.stringValue(i + CACHE_VTPDOMAIN), ifNameMap[j]._ifSpeed);
                // A link already reported from the other end compares equal when both interface
                // strings match, so the existing object is kept and only this side's ifIndex is
                // added. For example, A reporting Gi1 to B's Gi2 and B reporting Gi2 to A's Gi1
                // both build (A Gi1, B Gi2).
                CdpIsl isl = (CdpIsl) _Isls.get(newIsl);
                if (isl == null) {
                    synchronized (_Isls) {
                        _Isls.put(newIsl, newIsl);
                        isl = newIsl;
                    }
                }
                isl.setIfIndex(local, ifIndex, ifNameMap[j]._pagpGroupIfIndex);
                i += CACHE_VARS.length;
                j++;
            }
        }

        /**
         * Devices whose platform starts with the IP phone prefix are recorded but never queried.
         */
        private boolean queryNode(CdpNode node) {
            return !node._platform.startsWith("Cisco IP Phone");
        }

        /**
         * Platforms whose text from index 1 reads "isco" take interface names from ifDescr; all
         * others use ifName.
         */
        private int[] getNameOid(CdpNode node) {
            if (node._platform.startsWith("isco", 1)) {
                return _IfDescrOid;
            }
            return _IfNameOid;
        }

        /**
         * Returns the mapped name for ifIndex, or the number itself as text when no entry has that
         * index.
         */
        private String lookupIfIndex(int ifIndex, IfIndexToNameEtc[] ifNameMap) {
            for (int i = 0; i < ifNameMap.length; i++) {
                if (ifIndex == ifNameMap[i]._ifIndex) {
                    return ifNameMap[i]._ifName;
                }
            }
            return Integer.toString(ifIndex);
        }

        /**
         * Always returns an empty array, so the seed's capabilities are empty whatever sysServices
         * holds.
         */
        private byte[] convertSysServiceToCdpCap(int sysServices) {
            return new byte[0];
        }
}
