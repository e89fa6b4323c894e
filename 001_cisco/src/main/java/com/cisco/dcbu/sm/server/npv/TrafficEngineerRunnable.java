/*
 * Applies a desired NPV traffic map to one switch over SNMP and reports success or the exception
 * through the sender. setTrafficEngineeringMap first reads the switch's server-interface usage and
 * its current traffic map. It then disables the server ports whose external assignment would
 * change, and sends one SET holding the row creations, updates and deletions plus the auto
 * load-balance flag. Finally it re-enables those disabled ports that were enabled beforehand.
 * getPortAdminStatus and setPortAdminStatus read and write ifAdminStatus, each through its own
 * newly generated peer.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.dto.TrafficMapElement;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * traffic engineer switches and returns result.
 */
public class TrafficEngineerRunnable extends NpvRunnable {

    static Logger _logger = LogManager.getLogger("fms.npv");

    // CISCO-NPV-MIB
    static final int[] _CnpvTrafficAutoLoadBalanceOid =
            MibNode.get("cnpvTrafficAutoLoadbalance").getOid();

    static final int[] _CnpvTrafficMapFromIfIndexOid =
            MibNode.get("cnpvTrafficMapFromIfIndex").getOid();

    static final int[] _CnpvTrafficMapToIfIndexListOid =
            MibNode.get("cnpvTrafficMapToIfIndexList").getOid();

    static final int[] _CnpvTrafficMapRowStatusOid =
            MibNode.get("cnpvTrafficMapRowStatus").getOid();

    /**
     * These are standard SNMPv2 RowStatus codes: 4 (createAndGo) builds a row in one step, and 6
     * (destroy) removes it.
     */
    static final SnmpInt ACTIVE = new SnmpInt(1);
    static final SnmpInt CREATE_AND_GO = new SnmpInt(4);
    static final SnmpInt DESTROY = new SnmpInt(6);

    protected SwitchBase _sw;
    protected SnmpUserOpt _snmpUserOpt;
    protected CommunicationObjectSender _sender;
    protected long _requestId;
    protected TrafficMap _map;

    public TrafficEngineerRunnable(long requestId, SwitchBase sw, SnmpUserOpt snmpUserOpt,
                                   TrafficMap map, CommunicationObjectSender sender) {
        this._sw = sw;
        this._snmpUserOpt = snmpUserOpt;
        this._sender = sender;
        this._requestId = requestId;
        this._map = map;
    }

    @Override
    public void run() {
        try {
            QueueResponseObject result = setTrafficEngineeringMap();
            _sender.send(result);
        } catch (Exception se) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("Unable to set Traffic Engineering for switch:"
                                + _sw.toString() + " received error: " + se.getMessage());
            }
            QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
                            QueueResponseObject.EXCEPTION, null, se);
            _sender.send(result);
        }
    }

    public QueueResponseObject setTrafficEngineeringMap() throws SnmpException {

        SnmpPeer peer = generatePeer(_sw, _snmpUserOpt);
        // Maps each server ifIndex to the external ifIndex it currently uses;
        // checkForPortsToDisable compares these values against the desired external ports.
        Map<Integer, Integer> serverIfUsageMap = NPVhelper.getCnpvServerIfTable(peer, _sw);
        TrafficMap currentMap = NPVhelper.getTrafficMap(peer, _sw);
        Map<Integer, TrafficMapElement> currentMapElements = currentMap.getMap();
        // Keys of the desired map are server ifIndexes, and each key also serves as the row index
        // in the traffic-map OIDs below.
        Map<Integer, TrafficMapElement> mapElements = _map.getMap();
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);

        // temporarily disable ports which are changing ServerIfs
        Map<Integer, Integer> prePortStatus = getPortAdminStatus();
        Set<Integer> portsToDisable = null;
        // When the desired map is null or empty, no port is disabled and only the load-balance
        // flag is sent; portsToDisable then stays null, which the re-enable block tolerates
        // because it tests the same condition.
        if (mapElements != null && mapElements.size() > 0) {
            portsToDisable = checkForPortsToDisable(serverIfUsageMap, mapElements);
            if (portsToDisable.size() > 0) {
                setPortAdminStatus(2, portsToDisable);
            }

            Iterator iterKeys = mapElements.keySet().iterator();
            while (iterKeys.hasNext()) {
                Integer key = (Integer) iterKeys.next();
                TrafficMapElement nextElement = mapElements.get(key);
                TrafficMapElement currentElement = currentMapElements.get(key);
                // Types 1 and 2 create or update a row and type 3 deletes one; any other type adds
                // nothing. For example, key 5 of type 1 with no current row adds createAndGo on
                // row 5 followed by row 5's to-ifIndex list in the same PDU, whereas an existing
                // row gets only the list update.
                switch (nextElement.getType()) {
                case 1:
                case 2:
                    if (currentElement == null) {// need to create the row
                        pdu.addVar(new SnmpOID(_CnpvTrafficMapRowStatusOid, key), CREATE_AND_GO);
                    }
                    // The external ports are packed into an octet string by NPVhelper and written
                    // as the row's to-ifIndex list.
                    byte[] extIndexes =
                                    NPVhelper.generateExternalIfIndexList(nextElement
                                                    .getExternalPorts());
                    pdu.addVar(new SnmpOID(_CnpvTrafficMapToIfIndexListOid, key),
                                    new SnmpString(extIndexes));
                    break;
                case 3:
                    // Here continue advances the enclosing while loop, so deleting a row the
                    // switch does not have is skipped instead of sending destroy.
                    if (currentElement == null) {// item doesn't exist
                        continue;
                    }
                    pdu.addVar(new SnmpOID(_CnpvTrafficMapRowStatusOid, key), DESTROY);
                    break;
                default:
                    break;
                }
            }

            // update auto load balance switch
        }
        // The flag is 1 when disruptive load balancing is requested and 2 otherwise, and it is
        // sent even when the map has no elements.
        int enableLB = 1;
        if (!_map.isEnableDisruptiveLoadBalance()) {
            enableLB = 2;
        }
        pdu.addVar(new SnmpOID(_CnpvTrafficAutoLoadBalanceOid, 0), new SnmpInt(enableLB));
        // If this SET throws, the re-enable step below is never reached, so any ports disabled
        // above stay at admin status 2 and the exception goes to run.
        peer.set(pdu);

        if (mapElements != null && mapElements.size() > 0) {
            // enable the previously disabled ports that were active:

            Set<Integer> portsToBringUp = new java.util.HashSet<Integer>();

            // Only ports whose snapshot status was 1 come back up. For example, if ports 10 (was
            // 1) and 11 (was 2) were disabled, only 10 is re-enabled.
            for (Integer portIndex : portsToDisable) {
                Integer portStatus = prePortStatus.get(portIndex);
                if (portStatus == 1) // 1 = ENABLED
                    portsToBringUp.add(portIndex);
            }

            if (portsToBringUp.size() > 0) {
                setPortAdminStatus(1, portsToBringUp);
            }
        }

        QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
                        QueueResponseObject.SUCCESS, "Successful", null);

        return result;
    }

    /**
     * Builds one SET with an ifAdminStatus varbind for each port index, using 1 to enable and 2 to
     * disable, and sends it through a freshly generated peer.
     */
    protected void setPortAdminStatus(int portStatus, Set ports) throws SnmpException {
        SnmpPeer peer = generatePeer(_sw, _snmpUserOpt);

        VarBindList varList = new VarBindList();

        Iterator iter = ports.iterator();
        while (iter.hasNext()) {
            Integer fcIndex = (Integer) iter.next();
            // adminStatus is enabled -- 1, disabled -- 2
            varList.add(_ifAdminStatusOid, fcIndex.intValue(), new SnmpInt(portStatus));
        }

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
        pdu.setIgnoreSetCount(true);

        peer.set(pdu);
    }

    /*
     * return map of every ifIndex on the switch and its admin status
     */
    protected Map<Integer, Integer> getPortAdminStatus() throws SnmpException {

        HashMap<Integer, Integer> portResults = new HashMap<Integer, Integer>();
        SnmpPeer peer = generatePeer(_sw, _snmpUserOpt);

        VarBindList varList = new VarBindList();
        varList.add(_ifAdminStatusOid);

        // A bulk fetch is made starting at the ifAdminStatus column; the map holds as many rows as
        // getBulk returns.
        VarBindList vbl = SnmpFetch.getBulk(peer, varList).getVariables();

        for (int i = 0; i < vbl.size(); i++) {
            int[] oid = vbl.getVb(i).getOid().getValue();
            // The ifIndex is the last component of each returned OID.
            int ifIndex = oid[oid.length - 1];
            int adminStatus = vbl.intValue(i);
            portResults.put(ifIndex, adminStatus);

        }

        _logger.debug("port admin status" + portResults);

        return portResults;
    }

    /*
     * return set of ports that need to be disabled based on current configuration
     * and the trafficmap.
     */
    private Set<Integer> checkForPortsToDisable(Map<Integer, Integer> serverIfUsageMap,
                                                Map<Integer, TrafficMapElement> mapElements) {

        // When the switch reports no server usage, every key in the desired map is disabled; the
        // returned set is the map's live keySet view, not a copy.
        if (serverIfUsageMap.isEmpty()) {
            return mapElements.keySet(); // empty map then all ports in the traffic map is
                                         // disabled.
        }

        Set<Integer> portsToDisable = new java.util.HashSet<Integer>();

        // server ifIndex sent to device.
        Iterator iterKeys = mapElements.keySet().iterator();
        while (iterKeys.hasNext()) {
            Integer serverIf = (Integer) iterKeys.next();
            // For example, with a desired map of {5: externals [20, 21]} and a usage map of {5:
            // 22}, port 5 is disabled because 22 is not in its list. Usage {5: 20} leaves port 5
            // up, and a server 6 that is absent from the usage map is always disabled.
            Integer usedExternal = serverIfUsageMap.get(serverIf);
            if (usedExternal == null) {// is not in the used map, shouldn't be in the traffic list,
                                       // therefore disable.
                portsToDisable.add(serverIf);
                continue;
            }
            TrafficMapElement nextElement = mapElements.get(serverIf);
            // check if usedExternal is list of members to be assigned to this serverIf, if not
            // mark for disabling
            if (!nextElement.getExternalPorts().contains(usedExternal)) {
                portsToDisable.add(serverIf);
            }

        }

        return portsToDisable;
    }

}
