/*
 * Checks port channel setup across a fabric's switches over SNMP and records mismatches. doIt
 * gathers the SNMP peers of the fabric's switches and has getData send one getbulk per peer.
 * handleCallBack files each returned channel under its peer in _peerPCLst. After a bounded wait,
 * populateDiscrepancyTable splits the fabric's links into channel links and plain ISLs.
 * testPortChannels and then testIsls take matched channels out of the shared map as they compare
 * them, so the two tests must run in that order.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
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
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * This class is used to check for mismatches in Port Channel data and to check for Isl information between peers.
 * This class extends FabricCheckTable class.
 * 
 */

class FabricCheckPChannel extends FabricCheckTable {
    /**
     * Maps each SnmpPeer to an ArrayList of PortChannel entries; cleared at the start of doIt,
     * filled by handleCallBack and emptied by the two test passes.
     */
    HashMap _peerPCLst = new HashMap();

    /**
     * Peers of the fabric's switches, in switch order, leaving out switches with no peer; getData
     * and getPchnlAndIslList both read it.
     */
    SnmpPeer[] _peerLst;

    /**
     * Fetches the Port Channel information from all switches of the fabric, waits for the responses and then checks
     * the collected data for mismatches.
     * 
     * @throws com.cisco.dcbu.lib.snmp.SnmpException
     */
    protected void doIt(SnmpPeer peer, Array peers, String category, CheckData chkAttrs, Array data, String rowAddRm,
            org.w3c.dom.Node rtNd, FabricPK fpk) throws SnmpException {
        // Each attribute name becomes one getbulk column, and its enums are stored at the same
        // position in _enums by getData.
        String[] attrs = chkAttrs._attrs;
        _data = data;
        _attrName = category;
        _rndr = chkAttrs._rndr;
        _peers = peers;
        _enums = new MibEnum[attrs.length][];
        // Clearing here keeps channels from an earlier run out of this run's comparison.
        _peerPCLst.clear();
        FabricImpl fImpl = getFabricImpl(peers, fpk);

        if (fImpl != null) {
            SwitchImpl[] swImpl = fImpl.getSwitches();
            if (swImpl != null) {
                ArrayList peersLst = new ArrayList();
                for (int k = 0; k < swImpl.length; k++) {
                    if (swImpl[k].getPeer() != null)
                        peersLst.add(swImpl[k].getPeer());
                }

                // If getFabricImpl returns null, this assignment is skipped and the check below
                // decides on whatever _peerLst already holds.
                _peerLst = (SnmpPeer[]) peersLst.toArray(new SnmpPeer[peersLst.size()]);

            }
        }
        // With no peers nothing is sent, and getPchnlAndIslList would fail on _peerLst[0], so the
        // method stops here.
        if (_peerLst == null || _peerLst.length == 0)
            return;
        // One request is expected per peer; every peer in _peerLst is non-null, so the count
        // matches the getbulk calls made by getData.
        _numReqs = _peerLst.length;

        //build the request PDU for getbulk
        getData(attrs);

        try {
            synchronized (_data) {
                // Waits on _data's monitor for at most 24000 ms. The analysis then runs on
                // whatever responses have reached _peerPCLst by that time.
                _data.wait(24000);
            }
        }
        catch (Exception ex) {
            // An interrupted wait is only logged; the discrepancy check below still runs with the
            // data gathered so far.
            _Logger.debug("Wait broken");
        }
        populateDiscrepancyTable();

    }

    /**
     * Method used to retrieve a list all PortChannel's in a fabric and also for all Isl's.
     */
    void getPchnlAndIslList(ArrayList pchnlLst, ArrayList isllst) {
        // The fabric is found through the first peer's address, so _peerLst must be non-empty;
        // doIt returns early otherwise.
        FabricImpl fa = SanManager.getInstance().findFabric(_peerLst[0].getAddress());
        IslImpl[] islList = fa.getIsls();
        int MAXLNK = islList.length;
        for(int lnk=0; lnk < MAXLNK; lnk++) {
            IslImpl lk = islList[lnk];
            SwitchImpl swA = lk.getSwitch1();
            SwitchImpl swB = lk.getSwitch2();

            // A second-side ifIndex of 0 means the far end is not known, so the link cannot be
            // matched against a channel and is dropped.
            int prtTo = lk.getIfIndex2();
            // Both ends need an SNMP peer, because the tests compare channel lists keyed by peer.
            if(swB.getPeer() == null || swA.getPeer() == null)
                continue;

            if(prtTo == 0)
                continue;

            // Channel links and plain ISLs go into separate lists, so each test only scans the
            // links it can use.
            if(lk.isPortChannel()) {
                pchnlLst.add(lk);
                continue;
            }
            isllst.add(lk);
        }

    }

    /**
     * Collects the Port Channel and ISL links of the fabric and tests them for mismatches.
     */
    protected void populateDiscrepancyTable() {
        // The channel pass runs first and removes every channel it matches; testIsls then sees
        // only the channels it left behind.
        ArrayList islList = new ArrayList();
        ArrayList pchnlLst = new ArrayList();
        getPchnlAndIslList(pchnlLst, islList);
        testPortChannels(pchnlLst);
        testIsls(islList);
    }

    /**
     * Method used to test if the port channels is present on sides of a switch. If present, compare the member count on
     * all peers and report mismatch. Checked port channels are removed from the per-peer lists.
     */
    void testPortChannels(ArrayList pchnlLst) {
        // One info buffer per peer collects the messages for all of that peer's channels with no
        // members, and they are reported together at the end.
        Iterator itr = _peerPCLst.entrySet().iterator();
        while(itr.hasNext()) {
            StringBuffer info = new StringBuffer();
            Map.Entry obEntry = (Map.Entry) itr.next();
            SnmpPeer obHmKey = (SnmpPeer) obEntry.getKey();
            ArrayList arPc = (ArrayList) obEntry.getValue();
            Iterator itrPc = arPc.iterator();
            while(itrPc.hasNext()) {
                PortChannel pc1 = (PortChannel) itrPc.next();
                // A channel with no members is only reported and removed, and never compared
                // against a link.
                if(pc1._memPortIndex == null || pc1._memPortIndex.length == 0) {

                    // Only the first entry in the buffer gets the "No members " prefix, so one
                    // peer's message reads e.g. "No members , channel 2, channel 5".
                    info.append(buildPchnlInfo(obHmKey, pc1, null, null, info.length() == 0 ? "No members " : ""));
                    itrPc.remove();
                    continue;
                }
                // The scan stops at the first channel link whose local end maps to pc1; if none
                // matches, pc1 stays in the list for testIsls.
                int MAXPCH = pchnlLst.size();
                for(int pch = 0; pch < MAXPCH; pch++) {
                    IslImpl pchLk = (IslImpl) pchnlLst.get(pch);

                    SwitchImpl swA = pchLk.getSwitch1();
                    SwitchImpl swB = pchLk.getSwitch2();
                    // Both ends must be manageable MDS switches, otherwise the link is skipped.
                    if(!(swA.isManageableMDS() && swB.isManageableMDS()))
                        continue;
                    int pchnlPrtB = pchLk.getIfIndex2();
                    int srcPrtchnlIndex = -1;
                    int dstPrtchnlIndex = -1;
                    SwitchImpl dest = null;
                    if(swA.getPeer().getAddress().equals(obHmKey.getAddress())) {
                        // The link's ifIndex is turned into a channel number by subtracting
                        // 67108864 and adding 1; e.g. 67108866 gives 3, which must equal
                        // pc1._index.
                        srcPrtchnlIndex = (pchLk.getIfIndex1() - 67108864) + 1;
                        if(srcPrtchnlIndex != pc1._index) {
                            continue;
                        }
                        dest = swB;
                        dstPrtchnlIndex = pchnlPrtB;
                    }
                    else if(swB.getPeer().getAddress().equals(obHmKey.getAddress())) {
                        srcPrtchnlIndex = (pchnlPrtB - 67108864) + 1;
                        if(srcPrtchnlIndex != pc1._index) {
                            continue;
                        }
                        dest = swA;
                        dstPrtchnlIndex = pchLk.getIfIndex1();
                    }
                    else
                        continue;

                    // dstPrtchnlIndex is the far side's raw ifIndex; getPortChannel maps it to a
                    // channel number itself when IfIndexUtil reports type 4.
                    PortChannel pchDest = getPortChannel(dest.getPeer(), dstPrtchnlIndex);
                    // A missing far channel, one with no member list, or a different member count
                    // are all reported as "Member count differs".
                    if(pchDest == null || pchDest._memPortIndex == null || pchDest._memPortIndex.length != pc1._memPortIndex.length) {
                        StringBuffer info1 = new StringBuffer();
                        info1.append(buildPchnlInfo(obHmKey, pc1, dest.getPeer(), pchDest, "Member count differs"));
                        addData(obHmKey, false, _attrName, info1.toString(), null);

                    }
                    // Taking the far channel out of its peer's list stops it being compared again
                    // when that peer's turn comes.
                    if(null != pchDest) {
                        removePChnl(dest.getPeer(), pchDest);
                    }
                    // pc1 is dropped once any link matches, whether or not a mismatch was found.
                    itrPc.remove();
                    break;

                }

            }
            // One row per peer holds all of its no-member messages.
            if(info.length() > 0) {
                addData(obHmKey, false, _attrName, info.toString(), null);
            }
        }
    }

    /**
     * Method used to test ISL's and the port channels built on top of those ISL's Any Discrepancy in these
     * configurations will be shown.
     */
    void testIsls(ArrayList islList) {
        // Checks each channel left by testPortChannels through the plain ISLs that carry its
        // member ports. The first member that reaches a channel on the far switch decides the
        // result.
        Iterator itr = _peerPCLst.entrySet().iterator();

        while(itr.hasNext()) {
            Map.Entry obEntry = (Map.Entry) itr.next();
            SnmpPeer obHmKey = (SnmpPeer) obEntry.getKey();
            ArrayList arPc = (ArrayList) obEntry.getValue();
            Iterator itrPc = arPc.iterator();
            while(itrPc.hasNext()) {
                PortChannel pc1 = (PortChannel) itrPc.next();
                /* Check if the member port exists.
                 If not remove from the list of PortChannel's for a peer/switch
                 */
                StringBuffer info = buildPchnlInfo(obHmKey, pc1, null, null, "No members");

                if(pc1._memPortIndex == null || pc1._memPortIndex.length == 0) {

                    addData(obHmKey, false, _attrName, info.toString(), null);
                    itrPc.remove();
                    continue;
                }
                // Members are tried in order until one plain ISL leads to a channel on the other
                // switch.
                int mem = 0;
                int MAXMEM = pc1._memPortIndex.length;
                for(; mem < MAXMEM; mem++) {
                    PortChannel pchnl2 = null;
                    SnmpPeer otherPeer = null;

                    int MAXLNK = islList.size();
                    for(int lnk=0; lnk < MAXLNK; lnk++) {
                        IslImpl lk = (IslImpl) islList.get(lnk);
                        SwitchImpl swA = lk.getSwitch1();
                        SwitchImpl swB = lk.getSwitch2();

                        //if any one of sides is null dont check with other peer
                        if(swB.getPeer() == null || swA.getPeer() == null)
                            continue;

                        int otherIndex = -1;
                        // Defaults to switch 2 as the far side; it is swapped below when this peer
                        // is switch 2.
                        otherPeer = swB.getPeer();

                        int prtTo = lk.getIfIndex2();
                        // Every link in islList already has a non-zero ifIndex2 from
                        // getPchnlAndIslList, so otherIndex is set here.
                        if(0 != prtTo) {
                            otherIndex = prtTo;
                        }

                        // When this peer is switch 1, the link's first ifIndex must be the current
                        // member port.
                        if(swA.getPeer().getAddress().equals(obHmKey.getAddress())
                                && lk.getIfIndex1() != pc1._memPortIndex[mem])
                            continue;

                        // When this peer is switch 2, the second ifIndex must be the member port,
                        // and switch 1's port becomes the far index.
                        if(swB.getPeer().getAddress().equals(obHmKey.getAddress()))
                        {
                            if(prtTo != pc1._memPortIndex[mem])
                                continue;
                            otherPeer = swA.getPeer();
                            otherIndex = lk.getIfIndex1();
                        }
                        else if(!swA.getPeer().getAddress().equals(obHmKey.getAddress()))
                            continue;

                        // otherPeer is non-null here, so the first link matching the member ends
                        // the scan, even if the far switch has no channel on that port.
                        if(otherPeer != null) {
                            // otherIndex is a plain port, so the lookup returns the far channel
                            // that lists that port as a member.
                            pchnl2 = getPortChannel(otherPeer, otherIndex);
                            break;
                        }

                    }
                    String msgIsl = "Member count differs";
                    // A far channel with a different member count is reported; equal counts are
                    // taken as a match and nothing is added.
                    if(pchnl2 != null && pchnl2._memPortIndex.length != pc1._memPortIndex.length) {
                        StringBuffer info1 = new StringBuffer();

                        info1.append(buildPchnlInfo(obHmKey, pc1, otherPeer, pchnl2, msgIsl));
                        addData(obHmKey, false, _attrName, info1.toString(), null);
                    }
                    // Once the far channel is found, it leaves its peer's list and the remaining
                    // members of pc1 are not checked.
                    if(null != pchnl2) {
                        removePChnl(otherPeer, pchnl2);
                        break;
                    }
                }
                // pc1 is removed even when no member led to a far channel, so each channel is
                // handled once.
                itrPc.remove();
            }

        }

    }

    /**
     * Method to build a StringBuffer with Source Peer and Destination Peer on which mismatches are reported. The
     * buffer starts with the "prefix" parameter, followed by the channel index and member ports of each given
     * channel.
     */
    StringBuffer buildPchnlInfo(SnmpPeer peer1, PortChannel pch1, SnmpPeer peer2, PortChannel pch2, String prefix) {
        // E.g. prefix "Member count differs" and channel 3 with two ports gives "Member count
        // differs, channel 3 ports:<name1>, <name2>". The ports are named by the switch found from
        // peer1's IP.
        StringBuffer buf = new StringBuffer(prefix);
        if(null != pch1) {
            buf.append(", channel " + pch1._index);
            if(null != pch1._memPortIndex && pch1._memPortIndex.length > 0) {
                buf.append(" ports:");
                int MAXI = pch1._memPortIndex.length;
                for(int i = 0; i < MAXI; i++) {
                    if(0 == i)
                    {
                        buf.append(SanManager.getInstance().findSwitchByIP(peer1.getAddress()).ifIndexToName(pch1._memPortIndex[i]));
                    }
                    else
                    {
                        buf.append(", " + (SanManager.getInstance().findSwitchByIP(peer1.getAddress()).ifIndexToName(pch1._memPortIndex[i])));
                    }
                }
            }
        }

        // The second channel is added only when given, after a space and peer2's string form, and
        // its ports are named by peer2's switch.
        if(null != pch2) {
            buf.append(" " + peer2);

            buf.append(", channel " + pch2._index);
            if(null != pch2._memPortIndex && pch2._memPortIndex.length > 0) {
                buf.append(" ports:");
                int MAXI = pch2._memPortIndex.length;
                for(int i = 0; i < MAXI; i++) {
                    if(0 == i)
                        {
                        buf.append(SanManager.getInstance().findSwitchByIP(peer2.getAddress()).ifIndexToName(pch2._memPortIndex[i]));
                        }
                    else
                    {
                        buf.append(", " + (SanManager.getInstance().findSwitchByIP(peer2.getAddress()).ifIndexToName(pch2._memPortIndex[i])));
                    }
                }
            }


        }


        return buf;
    }

    /**
     * Handler that is called when the Port Channel information is retrieved.The VarBindList is processed and
     * corresponding details are built.
     */
    void handleCallBack(SnmpPeer peer, SnmpPDU pdu) {
        // Each varbind is one channel row: the last OID component is the channel number, and the
        // octet string holds its member ifIndex list.
        VarBindList vbl = pdu.getVariables();
        int MAXI = vbl.size();
        for(int i = 0; i < MAXI; i++) {
            SnmpVarBind vbnd = vbl.getVb(i);
            int[] oid = vbnd.getOid().getValue();
            int[] prtLst = null;
            // An SnmpNull value, or a string with a null value, leaves prtLst null, and the
            // channel is then treated as having no members.
            if(!(vbnd.getVar() instanceof SnmpNull)) {
                SnmpString memLst = (SnmpString) vbnd.getVar();
                if(null != memLst.getValue())
                    prtLst = SnmpIntList.valueOf(memLst.getValue());
            }
            PortChannel pch = new PortChannel();
            pch._memPortIndex = prtLst;
            pch._index = oid[oid.length - 1];
            // Rows are appended in the order they arrive, so a peer's list keeps the order of the
            // bulk response; rows with the same index are not merged.
            Object ob = _peerPCLst.get(peer);
            if(null != ob) {
                ArrayList lst = (ArrayList) ob;

                lst.add(pch);
                _peerPCLst.put(peer, lst);
            }
            else {
                ArrayList arLst = new ArrayList();
                arLst.add(pch);
                _peerPCLst.put(peer, arLst);
            }
        }
    }

    /**
     * Sends a getbulk request for the given attributes to every peer.
     */
    protected void getData(String[] attrs) throws SnmpException {
        Array arOid = new Array();

        // _enums[i] is filled from the same index as attrs[i], so enum lookups line up with the
        // request columns.
        for(int i = 0; i < attrs.length; i++) {
            MibNode node = MibNode.get(attrs[i]);
            _enums[i] = node.getEnums();
            int[] oid = node.getOid();
            arOid.addElement(oid);
        }
        int MAXPRS = _peerLst.length;
        // Each peer gets its own VarBindList with one column varbind per attribute, and this
        // object is passed as the response target.
        for(int prs = 0; prs < MAXPRS; prs++) {
            VarBindList request = new VarBindList();
            if(_peerLst[prs] != null) {
                int MAXOID = arOid.size();
                for(int oids = 0; oids < MAXOID; oids++) {
                    int[] oid = (int[]) arOid.elementAt(oids);
                    request.add(new SnmpVarBind(new SnmpOID(oid)));
                }

                new SnmpFetch().getBulk(_peerLst[prs], request, this);
            }
        }

    }

    /**
     * Method to remove a Port Channel from the List.
     */
    void removePChnl(SnmpPeer peer, PortChannel pchnlRef) {
        // A peer with no channel list is ignored.
        Object ob = _peerPCLst.get(peer);
        if(null == ob)
            return;
        ArrayList arLst = (ArrayList) ob;
        int MAXI = arLst.size();
        for(int i = 0; i < MAXI; i++) {
            PortChannel pchnl = (PortChannel) arLst.get(i);
            // Matching is by channel number, and only the first entry with that number is removed.
            if(pchnlRef._index == pchnl._index) {
                arLst.remove(i);
                break;
            }

        }

    }

    /**
     * Method to retrieve the Port Channel of a peer that matches the given port channel or member port ifIndex.
     */
    PortChannel getPortChannel(SnmpPeer peer, int ifIndex) {
        boolean bPchIndex = false;
        // When IfIndexUtil reports type 4, ifIndex is taken as a channel ifIndex; any other type
        // is treated as a member port ifIndex.
        if(IfIndexUtil.getType(ifIndex) == 4)
            bPchIndex = true;
        Object ob = _peerPCLst.get(peer);
        if(null == ob)
            return null;
        ArrayList arLst = (ArrayList) ob;
        if(bPchIndex) {
            // Same mapping as testPortChannels: e.g. ifIndex 67108864 looks for channel number 1.
            int pcIndex = (ifIndex - 67108864) + 1;
            int MAXI = arLst.size();
            for(int i = 0; i < MAXI; i++) {
                PortChannel pchnl = (PortChannel) arLst.get(i);
                if(pchnl._index == pcIndex) {
                    return pchnl;
                }

            }
        }
        else {
            int MAXI = arLst.size();
            for(int i = 0; i < MAXI; i++) {
                PortChannel pchnl = (PortChannel) arLst.get(i);
                // The member-port search reads _memPortIndex directly, so it assumes every channel
                // in the peer's list has a non-null member array.
                int MAXPRT = pchnl._memPortIndex.length;
                for(int prt = 0; prt < MAXPRT; prt++) {
                    if(pchnl._memPortIndex[prt] == ifIndex)
                        return pchnl;

                }
            }

        }
        return null;

    }

    /**
     * Inner class used as a Data Structure to store the details about a Port Channel.
     * 
     */

    class PortChannel {
        /**
         * Channel number taken from the last OID component of the response row.
         */
        int _index;

        /**
         * Member port ifIndex values decoded from the row's octet string; null or empty when the
         * channel has no members.
         */
        int[] _memPortIndex;

    }
}
