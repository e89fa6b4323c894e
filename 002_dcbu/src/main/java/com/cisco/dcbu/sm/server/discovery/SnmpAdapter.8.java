package com.cisco.dcbu.sm.server.discovery;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.ClusterMemberBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SnmpAdapter {
    static Logger _Log = LogManager.getLogger("fms.disc");

    static final SnmpOID[] _LunCacheVars;

    static final int[][] _TargetOids;

    static final int[] _FcnsSymNodeNameOid;

    static final SnmpOID _LunDiscSpinLockVar;
    static final SnmpOID _LunDiscTypeVar;
    static final SnmpOID _LunDiscVsanVar;
    static final SnmpOID _LunDiscPortVar;
    static final SnmpOID _StartLunDiscVar;
    static final SnmpOID _LunDiscStatusVar;

    static final SnmpOID _BaseSvcClusterInterfaceVar;
    static final SnmpOID[] _BaseSvcClusterVars;

    public static boolean discoverMdsBaseSvcClusterPorts(SwitchImpl sw) throws SnmpException {
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_BaseSvcClusterInterfaceVar));

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        FabricImpl fabric = sw.getFabric();

        ArrayList<ClusterImpl> clusterList = fabric.getClusterList();
        // Keyed by object identity, so ports are grouped per ClusterImpl instance returned by
        // findCluster, not by equals.
        IdentityHashMap<ClusterImpl, ArrayList<ClusterInterfBase>> portsByCluster =
                new IdentityHashMap<ClusterImpl, ArrayList<ClusterInterfBase>>(clusterList.size());
        IdentityHashMap<ClusterImpl, ArrayList<ClusterMemberBase>> membersByCluster =
                new IdentityHashMap<ClusterImpl, ArrayList<ClusterMemberBase>>(clusterList.size());

        // The OID element just past the base OID holds the cluster id length, and the id starts
        // one after it. With a 14-element base, oid[14] is the length and the id begins at
        // oid[15].
        int cIdOffset = _BaseSvcClusterVars[0].getValue().length + 1;

        // for each kv pairs, get clusterId, ip addr, status and ifIndex
        for (int i = 0; i < vbl.size(); i++) {
            int[] oid = vbl.getVb(i).getOid().getValue();

            // clusterId
            int cIdLength = oid[cIdOffset - 1];
            String clusterId = SnmpString.toString(oid, cIdOffset, cIdOffset + cIdLength);
            String swInetAddr = null;
            // ip addr
            int addrTypeOffset = cIdOffset + cIdLength + 1;
            int type = oid[addrTypeOffset - 1];
            if (type == 1 || type == 2) { // address encoded as octets
                // The address bytes run from just after the element that follows the type up to,
                // but not including, the last element, which is the ifIndex. With 30 elements and
                // addrTypeOffset 20, that gives 30 - 1 - 21 = 8 bytes.
                int addrLength = oid.length - 1 - (addrTypeOffset + 1);
                byte[] addr = new byte[addrLength];

                for (int j = addrTypeOffset + 1, bCount = 0; j < oid.length - 1; j++, bCount++) {
                    addr[bCount] = (byte) (oid[j] & 0xff);
                }

                swInetAddr = SnmpIpAddress.toString(addr);
            } else { // address encoded as a string
                swInetAddr = SnmpString.toString(oid, addrTypeOffset + 1, oid.length - 1);
            }

            // ifIndex is the top of the oid
            int ifIndex = oid[oid.length - 1];
            // status
            short status = (short) vbl.intValue(i);

            // append cluster port to the cluster's list of ports
            String cName = fabric.findClusterName(clusterId);
            if (cName == null) {
                _Log.warn(sw.getIpAddress() + " -- CLUSTER: cluster name not found for id "
                        + clusterId);
            } else {
                // Type 2 here matches the type-2 clusters cleared below.
                ClusterPK cpk = new ClusterPK(clusterId, cName, 2);
                ClusterImpl cl = fabric.findCluster(cpk);

                ArrayList<ClusterInterfBase> list = portsByCluster.get(cl);
                if (list == null) {
                    list = new ArrayList<ClusterInterfBase>(2);
                    portsByCluster.put(cl, list);
                }
                ClusterInterfBase clusterPort = new ClusterInterfBase(ifIndex, swInetAddr, status);
                // Duplicate rows are dropped according to ClusterInterfBase.equals.
                if (!list.contains(clusterPort)) // check for duplicates
                {
                    list.add(clusterPort);
                }

                ArrayList<ClusterMemberBase> mlist = membersByCluster.get(cl);
                if (mlist == null) {
                    mlist = new ArrayList<ClusterMemberBase>(2);
                    membersByCluster.put(cl, mlist);
                }
                ClusterMemberBase clusterMember = new ClusterMemberBase(swInetAddr);
                if (!mlist.contains(clusterMember)) // check for duplicates
                {
                    mlist.add(clusterMember);
                }
            }
        }

        // clear ports and members of the clusters this switch is master of
        for (ClusterImpl cl : clusterList) {

            // Clusters this switch masters, matched by IP or by name, lose their ports and members
            // first. That way a cluster with no rows in this walk ends up with none, while the
            // loops below refill those that have rows.
            if (cl.getType() == 2) {
                if (sw.getIpAddress().equals(cl.getMasterInetAddr())) {
                    cl.setClusterInterfs(null); // remove cluster ports for cluster we are master
                                                // on
                    cl.setClusterMembers(null); // remove cluster members for cluster we are master
                                                // on
                } else if (sw.getName().equals(cl.getMasterInetAddr())) // master known by name
                {
                    cl.setClusterInterfs(null); // remove cluster ports for cluster we are master
                                                // on
                    cl.setClusterMembers(null); // remove cluster members for cluster we are master
                                                // on
                }
            }
        }

        // replace the ports of each cluster with the latest
        for (Map.Entry<ClusterImpl, ArrayList<ClusterInterfBase>> entry : portsByCluster.entrySet()) {
            ArrayList<ClusterInterfBase> list = entry.getValue();
            ClusterImpl cluster = entry.getKey();
            // remove existing ports and replace with the latest
            ClusterInterfBase[] clusterPorts = list.toArray(new ClusterInterfBase[list.size()]);

            cluster.setClusterInterfs(clusterPorts);

        }

        // for each cluster
        for (Map.Entry<ClusterImpl, ArrayList<ClusterMemberBase>> entry : membersByCluster
                .entrySet()) {
            ArrayList<ClusterMemberBase> mlist = entry.getValue();
            ClusterImpl cluster = entry.getKey();
            // remove existing members and replace with latest
            ClusterMemberBase[] clusterMembers = mlist.toArray(new ClusterMemberBase[mlist.size()]);

            cluster.setClusterMembers(clusterMembers);

        }

        return true;

    }

    public static void discoverTarget(SwitchImpl sw, EndPortImpl ep) throws SnmpException {
        final int retries = 3;

        final VsanFcIdKey[] fcid = ep.getVsanFcIds();
        if (fcid == null) // we should never get here
        {
            return;
        }

        SnmpInt spinlock = null;

        // request spinlock
        SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(6));
        reqPdu.setRetries(2);
        reqPdu.addNull(_LunDiscSpinLockVar);
        SnmpPDU rspPdu;

        // Up to three reads of the spinlock, with 100 ms between them; only an INTEGER (ASN.1 tag
        // 2) reply is accepted.
        for (int i = 0; i < retries; i++) {
            try {
                rspPdu = sw.createPeer().send(reqPdu);
                SnmpVar var = rspPdu.getVar(0);
                if (var.getType() == 2) {
                    spinlock = (SnmpInt) var;
                    break;
                }
            } catch (SnmpException se) {
                _Log.log(Level.ERROR,
                        sw.getIpAddress() + " -- getting LunDiscSpinLock " + ep.getPortWwn()
                                + " error", se);
            }

            // wait a bit before trying again
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
        }

        if (spinlock == null) {
            _Log.error(sw.getIpAddress() + " -- getting LunDiscSpinLock failed "
                    + ep.getPortWwn());
            return;
        }

        if (_Log.isDebugEnabled()) {
            _Log.debug(sw.getIpAddress() + " -- start " + ep.getPortWwn() + " target discovery");
        }

        // initiate lun discovery
        reqPdu.setCommand((byte) -93);
        reqPdu.reset();
        // The set carries the spinlock value just read, tying this request to that reading.
        reqPdu.addVar(_LunDiscSpinLockVar, spinlock);
        // Only the first VSAN/FC ID pair is used, even if the port has several.
        reqPdu.addVar(_LunDiscVsanVar, new SnmpInt(fcid[0]._vsanPK._id)); // might have multiple
                                                                          // fcids, just use first
                                                                          // one
        if (sw.isVersionGreaterThanEqual("2.0(0)")) {
            // The discovery type variable is sent only to switches at 2.0(0) or later.
            reqPdu.addVar(_LunDiscTypeVar, new SnmpInt(0x01));
        }
        // The 24-bit FC ID is split into three big-endian bytes, e.g. 0x6A0102 gives {0x6A, 0x01,
        // 0x02}.
        byte[] b =
                { (byte) ((fcid[0]._fcId >> 16) & 0xFF), (byte) ((fcid[0]._fcId >> 8) & 0xFF),
                        (byte) (fcid[0]._fcId & 0xFF) };
        reqPdu.addVar(_LunDiscPortVar, new SnmpString(b));
        reqPdu.addVar(_StartLunDiscVar, new SnmpInt(0x06));

        rspPdu = sw.createPeer().send(reqPdu);

        // retrieve lun target list
        reqPdu.reset();
        reqPdu.setCommand((byte) -96);
        reqPdu.addNull(_LunDiscStatusVar);
        for (int i = 0; i < _LunCacheVars.length; i++) {
            reqPdu.addNull(_LunCacheVars[i]);
        }

        int status = 0;
        // Polls at most twice, sleeping 300 ms before each poll. Status 0x02 or 0x03 stops
        // polling, but only 0x02 goes on.
        for (int i = 0; i < 2; i++) // poll the discovery status at most twice
        {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
            }
            rspPdu = sw.createPeer().send(reqPdu);

            // get status
            if ((status = rspPdu.getVariables().intValue(0)) == 0x03
                    || status == 0x02) {
                break;
            }
        }

        if (status != 0x02) {
            _Log.error(sw.getIpAddress() + " -- target discovery failed: " + ep.getPortWwn());
            return;
        }

        VarBindList vbl = rspPdu.getVariables();
        // Variables 1 to 4 of the status reply come from the first four _LunCacheVars and form the
        // instance index for the target OIDs.
        int[] index =
                { vbl.intValue(1), vbl.intValue(2), vbl.intValue(3), vbl.intValue(4) };

        // now retrieve target info
        vbl.clear();
        for (int i = 0; i < _TargetOids.length; i++) {
            vbl.add(_TargetOids[i], index);
        }
        reqPdu.setVariables(vbl);

        rspPdu = sw.createPeer().send(reqPdu);
        vbl = rspPdu.getVariables();

        // no value returned or incomplete answer
        if (vbl.getVb(0).getVar().getType() == 5
                || vbl.size() != _TargetOids.length) {
            return;
        }

        // create or update target
        Wwn pwwn = new Wwn(vbl.byteValue(0));
        ScsiTarget target =
                com.cisco.dcbu.sm.server.inventory.InventoryManager.getInstance()
                        .createScsiTarget(pwwn, vbl.intValue(1), vbl.stringValue(2).trim(),
                                vbl.stringValue(3).trim(), vbl.stringValue(4).trim(),
                                vbl.byteValue(5));
        if (_Log.isDebugEnabled()) {
            _Log.debug(sw.getIpAddress() + " -- ScsiTarget: " + pwwn.toString() + ", "
                    + target.toString());
        }

        // add target to enclosure
        EnclosureImpl enc = SanManager.getInstance().findEnclosureByPortWwn(pwwn);
        // The target is still created in inventory when no enclosure has this port WWN.
        if (enc != null) {
            enc.setScsiTarget(target);
        }
    }

    public static boolean discoverSymNodeName(SwitchImpl sw) throws SnmpException {
        VsanFcIdKey[] fcids = sw.getHostPortsToQuery();
        // Only a null array stops here; an empty one sends an empty get and returns true.
        if (fcids == null) {
            return false;
        }

        _Log.debug(sw.getIpAddress() + " -- discover symbolic node name");

        VarBindList vbl = new VarBindList(fcids.length);

        for (int i = 0; i < fcids.length; i++) {
            // Index is the VSAN id followed by the three FC ID bytes, e.g. VSAN 10 and 0x6A0102
            // give {10, 0x6A, 0x01, 0x02}.
            int[] symNodeIndex =
                    { fcids[i]._vsanPK._id, (fcids[i]._fcId >> 16) & 0xFF,
                            (fcids[i]._fcId >> 8) & 0xFF, fcids[i]._fcId & 0xFF };
            vbl.add(_FcnsSymNodeNameOid, symNodeIndex);
        }

        SnmpPDU pdu = SnmpFetch.get(sw.createPeer(), vbl);
        vbl = pdu.getVariables();

        InventoryManager im = InventoryManager.getInstance();
        for (int i = 0; i < vbl.size(); i++) {
            SnmpVarBind vb = vbl.getVb(i);

            String symName = vb.getVar().toString();
            // An empty symbolic name is skipped.
            if (symName.length() == 0) {
                continue; // unassigned
            }

            // extract vsanId and fcId from index 1 and index 2,3,4
            int[] oid = vb.getOid().getValue();
            // The last four OID elements are the index built above, in the same order.
            short vid = (short) oid[oid.length - 4];

            VsanImpl vsan = sw.getVsan(vid);
            if (vsan == null) {
                continue;
            }

            // Rebuilds the FC ID from its three bytes, e.g. 0x6A, 0x01, 0x02 give 0x6A0102.
            int fcIdNum = (oid[oid.length - 3] << 16) + (oid[oid.length - 2] << 8)
                    + oid[oid.length - 1];
            EndPortImpl ep = vsan.findEndPort(fcIdNum);
            if (ep != null) {
                ep.setSymNodeName(symName);

                // The HBA is attached only when one is returned and the port has an enclosure.
                Hba hba = im.createHba(ep.getPortWwn(), ep.getNodeWwn(), symName);
                if (hba != null) {
                    if (ep.getEnclosure() != null) {
                        ep.getEnclosure().addHba(hba);
                    }
                }
            }
        }

        return true;
    }

    /** Discover all the fc ports of the switch. */
    public static boolean discoverFcPorts(SwitchImpl sw) throws SnmpException {
        if (sw.isMDS()) {
            // Short-circuit evaluation: the first step that returns false skips all later ones.
            boolean b = discoverMdsFcPorts(sw) && discoverMdsGigaEthernetPorts(sw)
                    && discoverMdsFcipPorts(sw)
                    && discoverMdsMgmtPorts(sw) && discoverNonIPSEthernetPorts(sw)
                    && discoverNonIPSEthernetPortChannels(sw);
            boolean isNexus = sw.isN5K() || sw.isN7K() || sw.isUCS();
            // N5K, N7K and UCS switches also need satellite Ethernet ports, and only if every
            // earlier step succeeded.
            b = isNexus ? (b && discoverSatEthPorts(sw)) : b;

            return b;
        } else if (sw.isQuail()) {
            return discoverConnUnitPorts(sw);
        } else {
            // Switches that are neither MDS nor Quail are not discovered.
            return false;
        }
    }

}
