/*
 * Checks that port channels agree across the links of a fabric. doIt sends one bulk SNMP request
 * for the configured attributes to each SNMP peer of the fabric, and handleCallBack turns the
 * replies into PortChannel records kept per peer in _peerPCLst. After the wait,
 * populateDiscrepancyTable matches these records against the fabric's ISLs. Port-channel ISLs are
 * matched first; the remaining channels are then matched through plain ISLs that leave from one of
 * their member ports. A channel with no members, or whose far-end channel has a different member
 * count, is reported through addData, and channels are removed from _peerPCLst as each pass
 * handles them.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class FabricCheckPChannel extends FabricCheckTable
{
    /**
     * Maps each SnmpPeer to an ArrayList of PortChannel filled by handleCallBack; cleared at the
     * start of doIt, then drained by testPortChannels and testIsls.
     */
    HashMap _peerPCLst = new HashMap();
    /**
     * All SNMP peers of the fabric found from the peer passed to doIt; requests go to these, not
     * to the peers array, and entry 0 is used later to find the fabric again.
     */
    SnmpPeer _peerLst[];

    protected void doIt(SnmpPeer peer, Array peers, String category,
            CheckData chkAttrs, Array data, String rowAddRm,
            org.w3c.dom.Node rtNd) throws com.cisco.dcbu.lib.snmp.SnmpException
    {
        String[] attrs = chkAttrs._attrs;

        _data = data;
        _attrName = category;
        _rndr = chkAttrs._rndr;
        _peers = peers;

        // One enum array per attribute, filled by getData in attribute order.
        _enums = new MibEnum[attrs.length][];
        _peerPCLst.clear();

        _peerLst =
                ClientController.findFabricSwitchByIpAddress(
                        peer.getAddress()).getFabric().getSnmpPeers();

        _numReqs = _peerLst.length;

        getData(attrs);

        // Need to wait for SnmpCallback before populating _data (Table)
        try {
            // The wait returns on notification or after 24 seconds, so the comparison runs on
            // whatever replies handleCallBack has stored by then; an interrupted wait is only
            // logged.
            synchronized (_data) {
                _data.wait(24000);
            }
        }
        catch (Exception ex) {
            DefaultLogger._DefLogger.error("Wait broken");
        }

        populateDiscrepancyTable();
    }

    /**
     * Splits the fabric's ISLs into port-channel links and plain links. Links where either switch
     * has no SNMP peer, or whose second ifIndex is 0, are dropped, so testPortChannels can call
     * getPeer() on both ends.
     */
    void getPchnlAndIslList(ArrayList pchnlLst, ArrayList isllst)
    {
        // Relies on _peerLst holding at least one entry.
        Fabric fa =
                ClientController.findFabricSwitchByIpAddress(
                        _peerLst[0].getAddress()).getFabric();
        Isl[] islList = fa.getIsls();
        int lnkCount = islList.length;
        for (int lnk = 0; lnk < lnkCount; lnk++) {
            Isl lk = islList[lnk];
            Switch swA = lk.getSwitch1();
            Switch swB = lk.getSwitch2();
            int prtTo = lk.getIfIndex2();
            if (swB.getPeer() == null || swA.getPeer() == null || prtTo == 0)
                continue;

            if (lk.isPortChannel())
                pchnlLst.add(lk);
            else
                isllst.add(lk);
        }

    }

    // Examine the lists of both the peers and check if the corresponding ISL
    // and
    // PortChannels are matching up
    protected void populateDiscrepancyTable()
    {
        ArrayList islList = new ArrayList();
        ArrayList pchnlLst = new ArrayList();
        // testPortChannels must run first: it removes the channels it matches to a port-channel
        // ISL and those without members, so testIsls sees only what is left.
        getPchnlAndIslList(pchnlLst, islList);

        testPortChannels(pchnlLst);
        testIsls(islList);
    }

    // Compare the portchannels that are connected
    void testPortChannels(ArrayList pchnlLst)
    {
        // Channels without members are gathered into one message per peer, and only the first gets
        // the prefix. For example, empty channels 2 and 7 give "No members , channel 2, channel
        // 7". Any other channel is checked against the far end of a port-channel ISL.
        Iterator itr = _peerPCLst.entrySet().iterator();
        while (itr.hasNext()) {
            StringBuffer info = new StringBuffer();
            Map.Entry obEntry = (Map.Entry) itr.next();
            SnmpPeer obHmKey = (SnmpPeer) obEntry.getKey();
            ArrayList arPc = (ArrayList) obEntry.getValue();
            PortChannel pc1 = null;
            Iterator itrPc = arPc.iterator();
            while (itrPc.hasNext()) {
                pc1 = (PortChannel) itrPc.next();
                if (pc1._memPortIndex == null
                        || pc1._memPortIndex.length == 0) {
                    info.append(buildPchnlInfo(obHmKey, pc1, null, null,
                            info.length() == 0 ? "No members " : ""));
                    itrPc.remove();
                    continue;
                }

                int pchCount = pchnlLst.size();

                for (int pch = 0; pch < pchCount; pch++) {
                    Isl pchLk = (Isl) pchnlLst.get(pch);
                    Switch swA = pchLk.getSwitch1();
                    Switch swB = pchLk.getSwitch2();

                    int pchnlPrtB = pchLk.getIfIndex2();

                    int srcPrtchnlIndex = -1;
                    int dstPrtchnlIndex = -1;
                    Switch dest = null;

                    // The ISL may list this peer at either end. The near end's ifIndex is
                    // converted and compared with the channel's _index, and the other switch
                    // becomes the destination. For example, an ifIndex of 67108864 + 4 gives 5, so
                    // only a channel with _index 5 matches.
                    if (swA.getPeer().getAddress().equals(
                            obHmKey.getAddress())) {
                        srcPrtchnlIndex =
                                (pchLk.getIfIndex1() - 67108864)
                                        + 1;
                        if (srcPrtchnlIndex != pc1._index)
                            continue;
                        dest = swB;
                        dstPrtchnlIndex = pchnlPrtB;

                    }
                    else if (swB.getPeer().getAddress().equals(
                            obHmKey.getAddress())) {
                        srcPrtchnlIndex =
                                (pchnlPrtB - 67108864) + 1;
                        if (srcPrtchnlIndex != pc1._index)
                            continue;
                        dest = swA;
                        dstPrtchnlIndex = pchLk.getIfIndex1();

                    }
                    else {
                        continue;
                    }

                    // getPortChannel finds the far channel by channel index or by member port;
                    // null means no matching channel is stored for the far peer.
                    PortChannel pchDest =
                            getPortChannel(dest.getPeer(), dstPrtchnlIndex);

                    // A missing far channel, one without members, or a differing member count is
                    // reported as "Member count differs".
                    if (null == pchDest || null == pchDest._memPortIndex
                            || pchDest._memPortIndex.length != pc1._memPortIndex.length) {
                        StringBuffer info1 = new StringBuffer();
                        info1
                                .append(buildPchnlInfo(obHmKey, pc1, dest
                                        .getPeer(), pchDest,
                                        "Member count differs"));
                        addData(obHmKey, false, _attrName, info1.toString(),
                                null);
                    }

                    // Remove the port channels which were processed.
                    if (null != pchDest)
                        removePChnl(dest.getPeer(), pchDest);
                    // The near channel is removed once a matching ISL is found, even if the far
                    // channel was missing. Removing the far channel keeps it from being checked
                    // again from its own side. Channels with no matching port-channel ISL stay for
                    // testIsls.
                    itrPc.remove();
                    break;
                }

            }

            // The gathered no-member message is reported once per peer.
            if (info.length() > 0)
                addData(obHmKey, false, _attrName, info.toString(), null);
        }
    }

    // For each remaining port channel report it if it has no members.
    // Otherwise find the ISL of its member port and check that the
    // port channel at the other end of that ISL has the same number
    // of members. If not indicate the discrepancy
    void testIsls(ArrayList islList)
    {
        // Every channel visited here is removed at the end, whether or not a far channel was
        // found.
        Iterator itr = _peerPCLst.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry obEntry = (Map.Entry) itr.next();
            SnmpPeer obHmKey = (SnmpPeer) obEntry.getKey();
            ArrayList arPc = (ArrayList) obEntry.getValue();
            PortChannel pc1 = null;
            SnmpPeer otherPeer = null;

            Iterator itrPc = arPc.iterator();
            while (itrPc.hasNext()) {
                PortChannel pchnl2 = null;
                pc1 = (PortChannel) itrPc.next();
                // Built up front but used only when the channel has no members.
                StringBuffer info = buildPchnlInfo(obHmKey, pc1, null, null, "No members");

                if (pc1._memPortIndex == null
                        || pc1._memPortIndex.length == 0) {
                    addData(obHmKey, false, _attrName, info.toString(), null);
                    itrPc.remove();
                    continue;
                }

                // Find the first member port index that is part of an ISL.
                // If so check if the members of the corresponding
                // port channel (on other switch) are in agreement.
                // If not inform the user appropriately.
                for (int mem = 0, memCount = pc1._memPortIndex.length; mem < memCount; mem++) {
                    // Each member port is tried in order; the first one whose plain ISL leads to a
                    // far channel ends the search.
                    pchnl2 = null;
                    otherPeer = null;
                    int lnkCount = islList.size();
                    for (int lnk = 0; lnk < lnkCount; lnk++) {
                        Isl lk = (Isl) islList.get(lnk);
                        Switch swA = lk.getSwitch1();
                        Switch swB = lk.getSwitch2();
                        if (swB.getPeer() == null || swA.getPeer() == null)
                            continue;

                        int otherIndex = -1;
                        otherPeer = swB.getPeer();
                        int prtTo = lk.getIfIndex2();

                        if (0 != prtTo) {
                            otherIndex = prtTo;
                        }

                        // An ISL is taken in two cases. Either this peer is the first end and the
                        // first ifIndex is the member port, and the far end is the second switch
                        // with its ifIndex (-1 if that is 0). Or this peer is the second end and
                        // the second ifIndex is the member port, and the far end is the first
                        // switch. Every other ISL is skipped.
                        if (!swA.getPeer().getAddress().equals(obHmKey.getAddress())
                                || lk.getIfIndex1() == pc1._memPortIndex[mem]) {
                            if (swB.getPeer().getAddress().equals(
                                    obHmKey.getAddress())) {
                                if (prtTo != pc1._memPortIndex[mem])
                                    continue;
                                otherPeer = swA.getPeer();
                                otherIndex = lk.getIfIndex1();
                            }
                            else if (!swA.getPeer().getAddress().equals(obHmKey.getAddress()))
                                continue;

                            // Get the port channel to which the other end of the
                            // ISL
                            // is connected
                            if (null != otherPeer) {
                                pchnl2 = getPortChannel(otherPeer, otherIndex);
                                break;
                            }
                        }
                    }

                    String msgIsl = "Member count differs";

                    // Only a far channel that was found and has a different member count is
                    // reported; a member whose ISL reaches no far channel gives no message.
                    if (null != pchnl2
                            && pchnl2._memPortIndex.length != pc1._memPortIndex.length) {
                        StringBuffer info1 = new StringBuffer();
                        info1.append(buildPchnlInfo(obHmKey, pc1, otherPeer,
                                pchnl2, msgIsl));
                        addData(obHmKey, false, _attrName, info1.toString(),
                                null);
                    }

                    // Remove the port channels which were processed.
                    if (null != pchnl2) {
                        // Removing the far channel keeps it from being compared again when its own
                        // peer's list is walked.
                        removePChnl(otherPeer, pchnl2);
                        break;
                    }
                }
                itrPc.remove();

            }

        }

    }

    /**
     * The message is the prefix, then ", channel N ports:" with the first channel's member names,
     * then the second peer's text and its channel in the same form. For example, channel 3 with
     * members A and B, and channel 5 with member C, give "Member count differs, channel 3 ports:A,
     * B <peer2>, channel 5 ports:C". Names come from ifIndexToName on the switch found by each
     * peer's address, so peer1 and peer2 are needed whenever their channel has members.
     */
    StringBuffer buildPchnlInfo(SnmpPeer peer1, PortChannel pch1,
            SnmpPeer peer2, PortChannel pch2, String prefix)
    {
        int i = 0, memCount = 0;
        StringBuffer buf = new StringBuffer(prefix);
        if (null != pch1) {
            buf.append(", channel " + pch1._index);
            if (null != pch1._memPortIndex && pch1._memPortIndex.length > 0) {
                buf.append(" ports:");
                for (i = 0, memCount = pch1._memPortIndex.length; i < memCount; i++) {
                    if (0 == i)
                        buf
                                .append(ClientController
                                        .findFabricSwitchByIpAddress(
                                                peer1.getAddress())
                                        .ifIndexToName(pch1._memPortIndex[i]));
                    else
                        buf
                                .append(", "
                                        + ClientController
                                                .findFabricSwitchByIpAddress(
                                                        peer1.getAddress())
                                                .ifIndexToName(
                                                        pch1._memPortIndex[i]));
                }
            }
        }

        if (null != pch2) {
            buf.append(" " + peer2);
            buf.append(", channel " + pch2._index);
            if (null != pch2._memPortIndex && pch2._memPortIndex.length > 0) {
                buf.append(" ports:");
                for (i = 0, memCount = pch2._memPortIndex.length; i < memCount; i++) {
                    if (0 == i)
                        buf
                                .append(ClientController
                                        .findFabricSwitchByIpAddress(
                                                peer2.getAddress())
                                        .ifIndexToName(pch2._memPortIndex[i]));
                    else
                        buf
                                .append(", "
                                        + ClientController
                                                .findFabricSwitchByIpAddress(
                                                        peer2.getAddress())
                                                .ifIndexToName(
                                                        pch2._memPortIndex[i]));
                }
            }
        }
        return buf;
    }

    /**
     * Every varbind in the reply becomes one PortChannel appended to the replying peer's list,
     * whatever its OID. _index is the last OID arc and the members are decoded from the string by
     * SnmpIntList; an SnmpNull or a null value leaves the member array null. Repeated indexes are
     * appended again, not merged.
     */
    void handleCallBack(SnmpPeer peer, SnmpPDU pdu)
    {
        VarBindList val = pdu.getVariables();
        SnmpVarBind vbnd;
        int[] oid;
        int[] prtLst;

        for (int i = 0, valCount = val.size(); i < valCount; i++) {
            vbnd = val.getVb(i);
            oid = vbnd.getOid().getValue();
            prtLst = null;
            if (!(vbnd.getVar() instanceof SnmpNull)) {
                SnmpString memLst = ((SnmpString) vbnd.getVar());

                if (null != memLst.getValue()) {
                    prtLst = SnmpIntList.valueOf(memLst.getValue());
                }
            }

            PortChannel pch = new PortChannel();
            pch._memPortIndex = prtLst;
            pch._index = oid[oid.length - 1];

            Object ob = _peerPCLst.get(peer);
            if (null != ob) {
                ArrayList arLst = (ArrayList) ob;
                arLst.add(pch);
                _peerPCLst.put(peer, arLst);

            }
            else {
                ArrayList arLst = new ArrayList();
                arLst.add(pch);
                _peerPCLst.put(peer, arLst);

            }
        }
    }

    /**
     * Resolves each attribute name to its MIB node and stores its enums at the same position in
     * _enums. Then it sends one getBulk with all the OIDs to each non-null fabric peer, passing
     * this object as the reply handler.
     */
    protected void getData(String[] attrs) throws SnmpException
    {
        int[] oid;
        MibNode node;
        Array arOid = new Array();

        for (int i = 0; i < attrs.length; i++) {
            node = MibNode.get(attrs[i]);
            _enums[i] = node.getEnums();
            oid = node.getOid();
            arOid.addElement(oid);
        }

        int peerCount = _peerLst.length;

        for (int prs = 0; prs < peerCount; prs++) {
            VarBindList request = new VarBindList();

            // Null entries get no request.
            if (_peerLst[prs] == null)
                continue;

            for (int oids = 0, oidCount = arOid.size(); oids < oidCount; oids++) {
                oid = (int[]) arOid.elementAt(oids);
                request.add(new SnmpVarBind(new SnmpOID(oid)));
            }

            new SnmpFetch().getBulk(_peerLst[prs], request, this);
        }

    }

    /**
     * One port channel as reported by a peer: _index is the last OID arc of its row and
     * _memPortIndex holds the member ifIndexes, null when the reply had no value.
     */
    class PortChannel
    {
        int _index;
        int _memPortIndex[];
    }

    /**
     * Removes the first channel in the peer's list with the same _index; does nothing when the
     * peer has no list or no channel matches.
     */
    void removePChnl(SnmpPeer peer, PortChannel pchnlRef)
    {
        Object ob = _peerPCLst.get(peer);
        if (null == ob)
            return;

        ArrayList arLst = (ArrayList) ob;
        PortChannel pchnl;
        for (int i = 0, arCount = arLst.size(); i < arCount; i++) {
            pchnl = (PortChannel) arLst.get(i);
            if (pchnlRef._index == pchnl._index) {
                arLst.remove(i);
                break;
            }
        }
    }

    /**
     * A port-channel-type ifIndex is converted to a channel index, so 67108864 + 2 looks for
     * _index 3. Any other ifIndex returns the first channel that lists it as a member. Returns
     * null when the peer has no list or nothing matches.
     */
    PortChannel getPortChannel(SnmpPeer peer, int ifIndex)
    {
        boolean bPchIndex = false;

        if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE)
            bPchIndex = true;

        Object ob = _peerPCLst.get(peer);
        if (null == ob)
            return null;

        ArrayList arLst = (ArrayList) ob;
        PortChannel pchnl;
        int pcIndex = 0;

        if (bPchIndex) {
            pcIndex =
                    (ifIndex - 67108864) + 1;
            for (int i = 0, arCount = arLst.size(); i < arCount; i++) {
                pchnl = (PortChannel) arLst.get(i);
                if (pchnl._index == pcIndex) {
                    return pchnl;
                }
            }
        }
        else {
            // Loop thru and match the members
            for (int i = 0, arCount = arLst.size(); i < arCount; i++) {
                pchnl = (PortChannel) arLst.get(i);
                for (int prt = 0, prtCount = pchnl._memPortIndex.length; prt < prtCount; prt++) {
                    if (pchnl._memPortIndex[prt] == ifIndex)
                        return pchnl;
                }
            }
        }
        return null;
    }
}
