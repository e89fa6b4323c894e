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
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.ClusterMemberBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/*
 * SNMP-driven discovery routines for SCSI targets, SME clusters and ports,
 * and base-service clusters and ports on a switch.
 */
public class SnmpAdapter {
    static Logger _Log = LogManager.getLogger("fms.disc");

    static final int[][] _TargetOids;
    static final SnmpOID _LunDiscSpinLockVar;
    static final SnmpOID _LunDiscTypeVar;
    static final SnmpOID _StartLunDiscVar;
    static final SnmpOID _LunDiscStatusVar;
    static final SnmpOID _ClusterInterfaceVar;

    static final SnmpOID _SmeChgChkVar;
    static final SnmpOID _BaseSvcChgChkVar;
    static final SnmpOID[] _SMEClusterVars;
    static final SnmpOID[] _SMEInterfaceVars;

    static final SnmpOID[] _BaseSvcClusterVars;

    static final SnmpOID[] _BaseSvcInterfaceVars;

	public static boolean discoverTargets(SwitchImpl sw) throws SnmpException {
        final short[] vids = sw.getVsanIds();
        // The switch-wide discovery runs only when the switch reports VSANs. Otherwise each target
        // end port is queried on its own, and false is returned only when there are no such ports
        // either.
        if(vids != null && vids.length != 0) {
            Arrays.sort(vids);
        } else {
            final EndPortImpl[] eps = sw.getTargetPortsToQuery();
            if(eps != null) {
                for (int i = 0; i < eps.length; i++) {
                    discoverTarget(sw, eps[i]);
                }
                return true;
            }
            return false;
        }

        SnmpInt spinlock = null;
        if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " -- getting LunDiscSpinLock");

        // get discovery lock
        SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(3));
        reqPdu.setRetries(2);
        reqPdu.addNull(_LunDiscSpinLockVar);

        SnmpPDU rspPdu = null;

        // Up to three attempts, each with the PDU's own two retries, 100 ms apart. A reply that is
        // not an INTEGER (BER tag 2) counts as a miss.
        for (int i = 0; i < 3; i++) {
            try {
                rspPdu = sw.createPeer().send(reqPdu);
                SnmpVar var = rspPdu.getVar(0);
                if (var.getType() == 2) {
                    spinlock = (SnmpInt) var;
                    break;
                }
            } catch (SnmpException se) {
                _Log.log(Level.ERROR, sw.getIpAddress() + " -- getting LunDiscSpinLock error", se);
            }
            try { Thread.sleep(100); } catch (InterruptedException ie) {}
        }
        if (spinlock == null) {
            if(!sw.isNpvEnabled()) {
                _Log.error(sw.getIpAddress() + " -- target discovery failed in getting LunDiscSpinLock");
            }
            // Returning true tells the caller the switch-wide path was taken, even though no
            // targets were stored.
            return true; // Don't continue to query endport
        } else {
            _Log.debug(sw.getIpAddress() + " -- start target discovery");
        }
        // start discovery
        reqPdu.reset();
        // 0xA3 is the SNMP SetRequest PDU tag.
        reqPdu.setCommand((byte) -93);
        // The value just read from the lock goes back in the same set that starts discovery. The
        // start is only accepted together with that lock value.
        reqPdu.addVar(_LunDiscSpinLockVar, spinlock);
        if (sw.isVersionGreaterThanEqual("2.0(0)")) {
            reqPdu.addVar(_LunDiscTypeVar, new SnmpInt(1)); // set LUN discovery type only if 2.0 and above
        }
        reqPdu.addVar(_StartLunDiscVar, new SnmpInt(1));

        rspPdu = sw.createPeer().send(reqPdu);

        // poll until finished
        _Log.debug(sw.getIpAddress() + " -- poll target discovery status");

        reqPdu.reset();
        reqPdu.setCommand((byte) -96);
        reqPdu.addNull(_LunDiscStatusVar);
        	
        int status = 0;
        long startTime = System.currentTimeMillis();

        int max = 15;
        // Polls about once a second for at most 15 seconds. Status stays 0 if no reply ever
        // carries an INTEGER, which ends in the "polling failed" branch below.
        for (int i = 0; i < max; i++) {
            try { Thread.sleep(1000); } catch (InterruptedException ie) {}
            try {
                rspPdu = sw.createPeer().send(reqPdu);
                if (rspPdu.getVar(0).getType() == 2) {
                    status = rspPdu.getVariables().intValue(0);
                    if (status != 1) {// 1=inProgress
                        break;
                    }
                }
            } catch (SnmpException se) {
                _Log.log(Level.ERROR, sw.getIpAddress() + " -- polling LunDiscStatus", se);
            }
        }

        // Discovery outcome: 1=inProgress, 2=finished, 3=failed
        // Note: If the switch times out on the lunDiscovery, the status will remain as 1
        if (status == 2) {
            if (_Log.isDebugEnabled()) {
                _Log.debug(sw.getIpAddress() + " -- target discovery completed in " + (System.currentTimeMillis() - startTime) + " ms");
            }
            if (_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " -- target discovery succeeded in " + (System.currentTimeMillis() - startTime) + " ms, fetch targets");
        } else {
            if (status == 3) {
                _Log.error(sw.getIpAddress() + " -- target discovery failed");
            } else if (status == 1) {
                _Log.warn(sw.getIpAddress() + " -- target discovery timed out in " + (System.currentTimeMillis() - startTime) + " ms");
            } else {
                _Log.warn(sw.getIpAddress() + " -- polling target discovery status failed");
            }
            return true; // Don't continue to query endport
        }

        // get results
        VarBindList vbl = new VarBindList(_TargetOids.length);
        for (int i = 0; i < _TargetOids.length; i++) {
            vbl.add(_TargetOids[i]);
        }
        reqPdu.setVariables(vbl);
        rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        // Each target is one row of _TargetOids.length consecutive varbinds. For example, with 6
        // columns, 18 varbinds give 3 targets.
        final int numTgts = vbl.size() / _TargetOids.length;
        _Log.debug(sw.getIpAddress() + " -- targets fetched: " + numTgts);

        // Create ScsiTargets
        final SanManager sm = SanManager.getInstance();
        final InventoryManager im = InventoryManager.getInstance();
        // Columns are read by position: port WWN, an integer, three trimmed strings, then bytes.
        // _TargetOids must list at least six columns in this order.
        for (int i = 0; i < vbl.size(); i += _TargetOids.length) {
            final SnmpVarBind vb = vbl.getVb(i);
            final Wwn pwwn = new Wwn((SnmpString) vb.getVar());
            final ScsiTarget sTgt = im.createScsiTarget(pwwn, vbl.intValue(i + 1), vbl.stringValue(i + 2).trim(),
                vbl.stringValue(i + 3).trim(), vbl.stringValue(i + 4).trim(), vbl.byteValue(i + 5));
            if (_Log.isDebugEnabled()) {
                _Log.debug(sw.getIpAddress() + " -- ScsiTarget: " + pwwn.toString() + ", " + sTgt.toString());
            }
            final EnclosureImpl enc = sm.findEnclosureByPortWwn(pwwn);
            // Targets whose port WWN matches no known enclosure are created but not attached.
            if(enc != null)
                enc.setScsiTarget(sTgt);
        }

        return true;
    }

    public static boolean isSMEChanged(SwitchImpl sw) throws SnmpException {
        boolean changed = false;
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_SmeChgChkVar));
        SnmpPDU pdu = new SnmpPDU((byte) -96, vbl);
        pdu = sw.createPeer().send(pdu);
        vbl = pdu.getVariables();
        long chgTime = vbl.longValue(0);
        // A change time of 0 is always reported as changed. Otherwise a change is reported once
        // per new value, because the stored time is updated here.
        if ((sw._smeLastChangeTime != chgTime) || (chgTime == 0)) {
            sw._smeLastChangeTime = chgTime;
            changed = true;
        }

        return changed;
    }

    // Call discoverMdsClusters(), discoverMdsClusterPorts() and discoverMdsSMEPorts()
    // return true if all are successful
    public static boolean discoverSMEs(SwitchImpl sw) throws SnmpException {
        if((sw.isMDS()) && (sw.isFeatureEnabled(AbstractSwitchBase.Feature.SME.flag())))
            return discoverMdsClusters(sw) && discoverMdsClusterPorts(sw) && discoverMdsSMEPorts(sw);
        else {
            // The flag is reset on both paths, so a switch without the feature is not retried for
            // it.
            sw.resetDiscFlag(2048);
            return false;
        }
    }

    // return true if successful
    public static boolean discoverMdsClusters(SwitchImpl sw) throws SnmpException {
        _Log.debug(sw.getIpAddress() + " -- discover SME cluster");

        // fetch the SME cluster table
        VarBindList vbl = new VarBindList(_SMEClusterVars.length);
        for (int i = 0; i < _SMEClusterVars.length; i++) {
            vbl.add(new SnmpVarBind(_SMEClusterVars[i]));
        }

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        final FabricImpl fabric = sw.getFabric();
        Collection preClusters = fabric.getPreClusters();
        // Create clusters from cluster VarBindList
        // oid: clusterId
        // val: name, status, masterInetAddrType, masterInetAddr
        SnmpOID oid;
        int index;
        short type = 1;
        short status, masterInetAddrType;
        String clusterId, name, masterInetAddr = null;
        // Skips the column OID and the length sub-identifier of the string index. For example, a
        // 12-part column OID puts the id characters from 12 on.
        int offset = _SMEClusterVars[0].getValue().length + 1;

        // Row layout: name at i, status at i+1, address type at i+2, address at i+3. The column
        // list must keep this order.
        for (int i = 0; i < vbl.size(); i += _SMEClusterVars.length) {
            index = i;
            oid = vbl.getVb(i).getOid();
            int[] val = oid.getValue();
            clusterId = SnmpString.toString(val, offset, val.length);
            name = vbl.stringValue(i);
            status = (short)vbl.intValue(++index);
            masterInetAddrType = (short)vbl.intValue(++index);
            // Address types 1 and 2 carry raw address bytes. Any other type is read as text.
            if ((masterInetAddrType == 1) || (masterInetAddrType == 2)) {
                //get inetAddr
                byte[] addr = vbl.byteValue(++index);
                for (int j = 0; j < addr.length; j++) {
                    addr[j] = (byte)(addr[j] & 0xFF);
                }
                masterInetAddr = SnmpIpAddress.toString(addr);
            } else {
                masterInetAddr = vbl.stringValue(++index);
            }

            ClusterPK cpk = new ClusterPK(clusterId, name, type);
            ClusterImpl cluster;
            if ((cluster = fabric.findCluster(cpk)) == null) {
                cluster = fabric.createCluster(cpk, type, status, masterInetAddrType, masterInetAddr, sw);
            } else {
                // An existing cluster takes new state and master address only when the reported
                // status is 5.
                if (status == 5) {
                    cluster.setState(status);
                    cluster.setMasterInetAddrType(masterInetAddrType);
                    cluster.setMasterInetAddr(masterInetAddr);
                }
                // Whatever is left in this collection after the loop was not reported by this
                // switch.
                preClusters.remove(cluster);
            }
        }

        sw.resetDiscFlag(2048);
        return true;
    }

    // return true if successful
    public static boolean discoverMdsClusterPorts(SwitchImpl sw) throws SnmpException {
        // fetch the cluster interface table
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_ClusterInterfaceVar));

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        // Create cluster ports from:
        // oid: clusterId [length, oid1, oid2, ...], address type, address length,
        //      address, ifIndex
        // val: operState
        String clusterId, swInetAddr = null;
        int ifIndex, type;
        short status;

        final FabricImpl fabric = sw.getFabric();
        final ArrayList<ClusterImpl> clusterList = fabric.getClusterList();
        // Keyed by object identity, so each ClusterImpl instance gets one port list and one member
        // list.
        IdentityHashMap<ClusterImpl, ArrayList<ClusterInterfBase>> portsByCluster =
                new IdentityHashMap<ClusterImpl, ArrayList<ClusterInterfBase>> (clusterList.size());
        IdentityHashMap<ClusterImpl, ArrayList<ClusterMemberBase>> membersByCluster =
                new IdentityHashMap<ClusterImpl, ArrayList<ClusterMemberBase>> (clusterList.size());
        int[] oid;
        int cIdLength;
        int cIdOffset = _SMEClusterVars[0].getValue().length + 1;
        for (int i = 0; i < vbl.size(); i++) {
            oid = vbl.getVb(i).getOid().getValue();
            cIdLength = oid[cIdOffset-1];
            // The index holds the cluster id as a length-prefixed string, then the address type,
            // the address length, the address bytes and the ifIndex. For example, with cIdOffset
            // 14 and a 3-character id, the length is at 13, the characters at 14..16, the type at
            // 17, the address length at 18, four bytes at 19..22 and the ifIndex at 23.
            clusterId = SnmpString.toString(oid, cIdOffset, cIdOffset + cIdLength);
            int addrTypeOffset = cIdOffset + cIdLength + 1;
            type = oid[addrTypeOffset - 1];
            if ((type == 1) || (type == 2)) {
                // discover inetaddress length and address bytes
                int addrLength = oid.length - 1 - (addrTypeOffset + 1);
                byte[] addr = new byte[addrLength];
                for (int j = addrTypeOffset + 1, bCount = 0; j < oid.length - 1; j++, bCount++) {
                    addr[bCount] = (byte)(oid[j] & 0xFF);
                }
                swInetAddr = SnmpIpAddress.toString(addr);
            }  else {
                swInetAddr = SnmpString.toString(oid, addrTypeOffset + 1, oid.length - 1);
            }
            ifIndex = oid[oid.length - 1];
            status = (short)vbl.intValue(i);

            String cName = fabric.findClusterName(clusterId);
            // Rows whose cluster id matches no discovered cluster are skipped, so cluster
            // discovery must run first.
            if(cName == null) {
                _Log.warn(sw.getIpAddress() + " -- CLUSTER: cluster name not found for id " + clusterId);
                continue;
            }

            final ClusterPK cpk = new ClusterPK(clusterId, cName, 1);
            final ClusterImpl cl = fabric.findCluster(cpk);
            // Here create cluster port
            ArrayList<ClusterInterfBase> list = portsByCluster.get(cl);
            if (list == null) {
                list = new ArrayList<ClusterInterfBase>(2);
                portsByCluster.put(cl, list);
            }
            final ClusterInterfBase clusterPort = new ClusterInterfBase(ifIndex, swInetAddr, status);
            // Duplicates are dropped by equals, so one member appears once even with several
            // interfaces.
            if(!list.contains(clusterPort))
                list.add(clusterPort);

            // Here create cluster member
            ArrayList<ClusterMemberBase> mlist = membersByCluster.get(cl);
            if (mlist == null) {
                mlist = new ArrayList<ClusterMemberBase>(2);
                membersByCluster.put(cl, mlist);
            }
            final ClusterMemberBase clusterMember = new ClusterMemberBase(swInetAddr);
            if(!mlist.contains(clusterMember))
                mlist.add(clusterMember);
        }

        // Only clusters seen in this walk get their interfaces and members replaced. Clusters with
        // no rows keep what they had.
        for (Map.Entry<ClusterImpl, ArrayList<ClusterInterfBase>> entry : portsByCluster.entrySet()) {
            ArrayList<ClusterInterfBase> list = entry.getValue();
            ClusterImpl cluster = entry.getKey();
            ClusterInterfBase[] clusterPorts = list.toArray(new ClusterInterfBase[list.size()]);
            cluster.setClusterInterfs(clusterPorts);
        }
        for (Map.Entry<ClusterImpl, ArrayList<ClusterMemberBase>> entry : membersByCluster.entrySet()) {
            ArrayList<ClusterMemberBase> mlist = entry.getValue();
            ClusterImpl cluster = entry.getKey();
            ClusterMemberBase[] clusterMembers = mlist.toArray(new ClusterMemberBase[mlist.size()]);
            cluster.setClusterMembers(clusterMembers);
        }
        return true;
    }

    // return true if successful
    public static boolean discoverMdsSMEPorts(SwitchImpl sw) throws SnmpException {
        // fetch the SME interface table
        VarBindList vbl = new VarBindList(_SMEInterfaceVars.length);
        for (int i = 0; i < _SMEInterfaceVars.length; i++) {
            vbl.add(new SnmpVarBind(_SMEInterfaceVars[i]));
        }

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        int ifIndex;
        short state;
        final List<FcPortBase> preSMEPorts = sw.findSMEPorts();

        for (int i = 0; i < vbl.size(); i += _SMEInterfaceVars.length) {
            // The ifIndex is the last sub-identifier of the row OID.
            ifIndex = vbl.getVb(i).getOid().getIndexFromEnd(0);
            state = (short)vbl.intValue(i); // could throw exception
            String clusterId = null;
            try {
                // A missing or unreadable cluster id leaves it null instead of failing the row.
                clusterId = vbl.stringValue(i+1);
            } catch (Exception se) {
            }

            final FcPortBase port = sw.createPort(ifIndex);
            port.setSMEState(state);
            port.setClusterId(clusterId);
            // Ports still listed after the loop were not reported, and are removed below.
            preSMEPorts.remove(port);
        }
        for (FcPortBase smePort : preSMEPorts) {
            sw.removePort(smePort.getIfIndex());
        }
        return true;
    }

    public static boolean isBaseSvcChanged(SwitchImpl sw) throws SnmpException {
        boolean changed = false;
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_BaseSvcChgChkVar));
        SnmpPDU pdu = new SnmpPDU((byte) -96, vbl);
        pdu = sw.createPeer().send(pdu);
        vbl = pdu.getVariables();
        long chgTime = vbl.longValue(0);
        if ((sw._smeLastChangeTime != chgTime) || (chgTime == 0)) {
            sw._smeLastChangeTime = chgTime;
            changed = true;
        }

        return changed;
    }

    public static boolean discoverMdsBaseSvcClusters(SwitchImpl sw) throws SnmpException {
        _Log.debug(sw.getIpAddress() + " -- discover BaseSvc cluster");

        // fetch the base-service cluster table
        VarBindList vbl = new VarBindList(_BaseSvcClusterVars.length);
        for (int i = 0; i < _BaseSvcClusterVars.length; i++) {
            vbl.add(new SnmpVarBind(_BaseSvcClusterVars[i]));
        }

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        final FabricImpl fabric = sw.getFabric();
        Collection preClusters = fabric.getPreClusters();
        // Create clusters from cluster VarBindList
        // oid: clusterId
        // val: name, status, masterInetAddrType, masterInetAddr
        SnmpOID oid;
        int index;
        // Type 2 separates base-service clusters from SME clusters (type 1) that have the same id
        // and name.
        short type = 2;
        short status, masterInetAddrType;
        String clusterId, name, masterInetAddr = null;
        int offset = _BaseSvcClusterVars[0].getValue().length + 1;

        for (int i = 0; i < vbl.size(); i += _BaseSvcClusterVars.length) {
            index = i;
            oid = vbl.getVb(i).getOid();
            int[] val = oid.getValue();
            clusterId = SnmpString.toString(val, offset, val.length);
            name = vbl.stringValue(i);
            status = (short)vbl.intValue(++index);
            masterInetAddrType = (short)vbl.intValue(++index);
            if ((masterInetAddrType == 1) || (masterInetAddrType == 2)) {
                //get inetAddr
                byte[] addr = vbl.byteValue(++index);
                for (int j = 0; j < addr.length; j++) {
                    addr[j] = (byte)(addr[j] & 0xFF);
                }
                masterInetAddr = SnmpIpAddress.toString(addr);
            } else {
                masterInetAddr = vbl.stringValue(++index);
            }

            ClusterPK cpk = new ClusterPK(clusterId, name, type);
            ClusterImpl cluster;
            if ((cluster = fabric.findCluster(cpk)) == null) {
                cluster = fabric.createCluster(cpk, type, status, masterInetAddrType, masterInetAddr, sw);
            } else {
                if (status == 5) {
                    cluster.setState(status);
                    cluster.setMasterInetAddrType(masterInetAddrType);
                    cluster.setMasterInetAddr(masterInetAddr);
                } else {
                    // For a status other than 5, state and address are only filled in when the
                    // stored address is empty and a non-empty one was reported.
                    int addrLen = (cluster.getMasterInetAddr() == null)?  0: cluster.getMasterInetAddr().length();
                    if ((addrLen == 0) && (masterInetAddr != null) && (masterInetAddr.length() > 0)) {
                        cluster.setState(status);
                        cluster.setMasterInetAddrType(masterInetAddrType);
                        cluster.setMasterInetAddr(masterInetAddr);
                    }

                }
                preClusters.remove(cluster);
            }
        }

        sw.resetDiscFlag(4096);
        return true;
    }

    // return true if successful
    public static boolean discoverIAS(SwitchImpl sw) throws SnmpException {
        if ((sw.isMDS()) && (sw.isFeatureEnabled(AbstractSwitchBase.Feature.IOA.flag()))) {
            return discoverMdsBaseSvcClusters(sw) && discoverMdsBaseSvcClusterPorts(sw) && discoverMdsBaseSvcPorts(sw);
        } else {
            sw.resetDiscFlag(4096);
            // With the feature off, every IOA port on the switch is removed.
            List<FcPortBase> preIOAPorts = sw.findIOAPorts();
            if (preIOAPorts != null) {
                for (FcPortBase ioaPort : preIOAPorts) {
                    sw.removePort(ioaPort.getIfIndex());
                }
            }
            return false;
        }
    }

    // return true if successful
    public static boolean discoverMdsBaseSvcPorts(SwitchImpl sw) throws SnmpException {

        // fetch the base-service interface table
        VarBindList vbl = new VarBindList(_BaseSvcInterfaceVars.length);
        for (int i = 0; i < _BaseSvcInterfaceVars.length; i++) {
            vbl.add(new SnmpVarBind(_BaseSvcInterfaceVars[i]));
        }

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        int ifIndex;
        short state;
        FcPortBase port;
        final List<FcPortBase> preIOAPorts = sw.findIOAPorts();

        for (int i = 0; i < vbl.size(); i += _BaseSvcInterfaceVars.length) {
            ifIndex = vbl.getVb(i).getOid().getIndexFromEnd(0);
            state = (short)vbl.intValue(i); // could throw exception
            String clusterId = null;
            try {
                clusterId = vbl.stringValue(i+1);
            } catch (Exception se) {
            }

            port = sw.createPort(ifIndex);
            port.setIOAState(state);
            port.setClusterId(clusterId);
            // Ports left in this list were not reported by the switch and are removed below.
            preIOAPorts.remove(port);
        }
        for (FcPortBase ioaPort : preIOAPorts) {
            sw.removePort(ioaPort.getIfIndex());
        }

        return true;
    }
}
