/*
 * Discovers the member links of port channels in a set of VSANs over SNMP and reconciles them with
 * the single links in the fabric model. discover picks one manageable end of each present channel,
 * batches its member-list and auto-created queries per peer, and waits while callback records the
 * members and sends a follow-up ELP neighbor-port-name query for them. FCIP members whose neighbor
 * ifindex stays unknown get a second phase, a GETBULK walk of fcIfWwn on the far switch. The
 * phases share lookup maps keyed by address and index, and two outstanding-request counters that
 * callbacks decrement and notify. Finally the collected child pairs are set on each channel, and a
 * stale channel or matching single link is removed.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.type.SwitchIfWwnKey;
import com.cisco.dcbu.sm.server.model.FcLinkIf;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * One instance is the SNMP callback for every request it sends, and callback tells the three
 * response kinds apart by the first OID in the PDU. The maps are rebuilt by each discover call and
 * are filled by callbacks while discover waits.
 */
final class PortChannelWorker  implements SnmpCallbackIf
{
    /**
     * OID prefixes are looked up by MIB name once, when the class loads; requests append an index
     * to them, and callback dispatches on the member-list, ELP port-name and fcIfWwn prefixes.
     */
    static final int[] _PCMbrListOid = MibNode.get("portChannelMemberList").getOid();
    static final int[] _PCAutoCreateOid = MibNode.get("portChannelExtAutoCreated").getOid();
    static final int[] _FcIfElpNbrPortName = MibNode.get("fcIfElpNbrPortName").getOid();
    static final int[] _FcIfElpNbrNodeName = MibNode.get("fcIfElpNbrNodeName").getOid();
    static final int[] _FcIfWwn = MibNode.get("fcIfWwn").getOid();

    static Logger _Log = LogManager.getLogger("fms.disc");

    /**
     * Counts member-list and ELP requests still waiting for a callback. It is incremented before
     * each send and decremented either by the callback or when the send throws; discover waits for
     * it to reach zero.
     */
    private final AtomicInteger _numOutstanding1 = new AtomicInteger(0);
    /**
     * Does the same counting for the second-phase fcIfWwn bulk walks.
     */
    private final AtomicInteger _numOutstanding2 = new AtomicInteger(0);

    /**
     * Holds all switches of the given VSANs by switch WWN, so callback can find the neighbor
     * switch from a member's neighbor port WWN.
     */
    private Map<Wwn, SwitchImpl> _switchByWwn;
    /**
     * Channel records keyed by [address of the queried peer, pcIndex]; callback resolves
     * member-list responses through it.
     */
    private Map<IpAddrIntKey, PortChannel> _fcLinkByIpAddrPc;
    /**
     * Channel records keyed by [peer address, member ifindex], filled from member lists so that
     * the ELP response for each member finds its channel.
     */
    private Map<IpAddrIntKey, PortChannel> _fcLinkByIpAddrIfIndex;
    /**
     * Self-keyed map filled by the fcIfWwn walk. The stored key carries the FCIP ifindex in
     * _ifIndex, so a lookup with a key built from a switch and a WWN-derived number returns the
     * instance that holds the real ifindex.
     */
    private Map<SwitchWwnKey, SwitchWwnKey> _ifIndexBySwitchWwn;


    PortChannelWorker()
    {
    }

    /**
     * Discovers the members of the port channels in the given vsans.
     *
     * @return <tt>true</tt> if some operation timed out
     */
    boolean discover(Map<Short, VsanImpl> vsanById) throws DiscoveryException
    {
        // Switches are indexed across all VSANs, so a neighbor on any of them can be found by WWN.
        _switchByWwn = new HashMap<Wwn, SwitchImpl>();

        // A set, so a link returned by more than one VSAN is handled once.
        HashSet<FcLinkIf> fcLinks = new HashSet<FcLinkIf>();
        for (VsanImpl vsan : vsanById.values())
        {
            fcLinks.addAll(vsan.getIsls());
            fcLinks.addAll(vsan.getNpvLinks());

            vsan.resetDiscFlag(128);

            for(SwitchImpl sw : vsan.getAllSwitches())
            {
                _switchByWwn.put(sw.getWwn(), sw);
            }
        }
        // With no links nothing is queried, so no timeout is reported.
        if (0 == fcLinks.size())
            return false;

        _fcLinkByIpAddrPc = Collections.synchronizedMap(new HashMap<IpAddrIntKey, PortChannel>());
        _ifIndexBySwitchWwn = Collections.synchronizedMap(new HashMap<SwitchWwnKey, SwitchWwnKey>());

        IdentityHashMap<SnmpPeer, VarBindList> vblByPeer = new IdentityHashMap<SnmpPeer, VarBindList>();

        // Create an entry for each end that is a port channel. Either [ip1,pcIndex] or [ip2,pcIndex]
        // will be in the map and later there will be an entry for [ip1,ifIndex1] or [ip2,ifIndex2] returned.
        for (FcLinkIf fcLink : fcLinks)
        {
            // Only present port channels are queried; single links are matched against them later.
            if (!fcLink.isPortChannel() || !fcLink.isPresent())
                continue;

            // Prefer switch1; fall back to switch2 when switch1 is unreachable or not manageable.
            SnmpPeer peer = null;
            // Zero means no usable end yet. The channel index is the low byte of the ifindex plus
            // one, so an ifindex whose low byte is 5 gives 6, and pcIndex is never zero once set.
            int pcIndex = 0;
            try
            {
                peer = fcLink.getSwitch1().createPeer();
                if (fcLink.getSwitch1().isManageable())
                    pcIndex = (fcLink.getIfIndex1() & 0xff) + 1;
            } catch (SnmpException se)
            {
            }
            // Reached when switch1 threw or is not manageable. If switch2 then throws, peer may
            // still be switch1's while pcIndex stays zero, and the link is skipped below.
            if (peer == null || pcIndex == 0)
            {
                try
                {
                    peer = fcLink.getSwitch2().createPeer();
                    if (fcLink.getSwitch2().isManageable())
                        pcIndex = (fcLink.getIfIndex2() & 0xff) + 1;
                } catch (SnmpException se)
                {
                }
            }
            if (peer == null || pcIndex == 0)
                continue;

            addVbl(fcLink, peer, pcIndex, vblByPeer);
        }
        if (vblByPeer.size() == 0)
            return false;

        boolean timeout = false;

        // Query the member list of each port channel.
        _fcLinkByIpAddrIfIndex = Collections.synchronizedMap(new HashMap<IpAddrIntKey, PortChannel>());
        _numOutstanding1.set(0);
        // Sending while holding the counter's monitor means any callback that reaches its
        // notifyAll waits until every request has been sent and counted.
        synchronized (_numOutstanding1)
        {
            for (Map.Entry<SnmpPeer, VarBindList> ent : vblByPeer.entrySet())
            {
                SnmpPeer peer = ent.getKey();
                VarBindList vbl = ent.getValue();

                // The request is counted before the send, so a fast callback cannot drive the
                // counter to zero while requests remain.
                _numOutstanding1.incrementAndGet();
                try
                {
                    new SnmpFetch().get(peer, vbl, this);
                } catch (Exception ex)
                {
                    _Log.log(Level.WARN, peer.getAddress().getHostAddress() +
                            " port channel member discovery error.", ex);
                    // A failed send gets no callback, so its count is taken back here.
                    _numOutstanding1.decrementAndGet();
                }
            }
        }
        try
        {
            // Waits until the counter reaches zero or 120 s pass. Whatever is still counted
            // afterwards is reported as a timeout.
            waitForZero(_numOutstanding1, 120000L); // 120 seconds
        } catch (InterruptedException ex)
        {
            _Log.log(Level.WARN, "port channel member discovery interrupted: " + StringUtil.getRangeString(vsanById.keySet()));
            // An interruption returns false, the same result as no timeout, and skips the
            // remaining phases and the reconciliation.
            return false;
        }
        // Anything still counted after the wait is a request that never called back; the run goes
        // on with what arrived.
        if (_numOutstanding1.get() > 0)
        {
            timeout = true;
            _Log.log(Level.WARN, "port channel member discovery timed out: " +
                    _numOutstanding1.get() + " " + StringUtil.getRangeString(vsanById.keySet()));
        }

        // resolve remaining ifindexes if needed
        ArrayList<SnmpPeer> peers = new ArrayList<SnmpPeer>();
        // Only channels that got members and have an FCIP member with an unresolved neighbor
        // ifindex need the walk. It goes to switch2 of the link, and peers are deduplicated with
        // contains, which uses equals.
        for (PortChannel spc : _fcLinkByIpAddrPc.values())
        {
            if (spc._children.size() > 0 && spc._needsFcipLookup)
            {
                try
                {
                    SnmpPeer p = spc._pc.getSwitch2().createPeer();
                    if (!peers.contains(p))
                        peers.add(p);
                } catch (SnmpException se)
                {
                }
            }
        }
        // bulk-walk fcIfWwn on those peers to map the FCIP port wwns to ifindexes
        if (peers.size() > 0)
        {
            VarBindList vbl = new VarBindList(1);
            // The walk starts just after the fcIfWwn row at index 0x09ffffff; callback stops
            // reading at the first row whose ifindex type is not 10.
            vbl.add(new SnmpVarBind(new SnmpOID(_FcIfWwn, 0x09ffffff)));
            _numOutstanding2.set(0);
            synchronized (_numOutstanding2)
            {
                for (SnmpPeer peer : peers)
                {
                    SnmpPDU req = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, vbl);
                    // One GETBULK is sent per peer with at most 32 repetitions and no continuation
                    // request, so no more than 32 rows after the start index are seen.
                    req.setMaxRptr(32);

                    _numOutstanding2.incrementAndGet();
                    try
                    {
                        peer.send(req, this);
                    } catch (Exception ex)
                    {
                        _Log.log(Level.WARN, peer.getAddress().getHostAddress() +
                                " FCIP port channel member discovery error.", ex);
                        _numOutstanding2.decrementAndGet();
                    }
                }
            }
            try
            {
                waitForZero(_numOutstanding2, DiscoveryManager.MAX_WAIT);
            } catch (InterruptedException ex)
            {
                _Log.log(Level.WARN, "FCIP port channel member discovery interrupted: " + StringUtil.getRangeString(vsanById.keySet()));
                return false;
            }
            if (_numOutstanding2.get() > 0)
            {
                timeout = true;
                _Log.log(Level.WARN, "FCIP port channel member discovery timeout: " + StringUtil.getRangeString(vsanById.keySet()));
            }
            for (PortChannel spc : _fcLinkByIpAddrPc.values())
            {
                if (spc._children.size() > 0 && spc._needsFcipLookup)
                {
                    // Element 1 of each pair still holds the number derived from the neighbor port
                    // WWN. When the walk found that number on switch2, it is replaced by switch2's
                    // real ifindex; otherwise it is left as is.
                    for (int[] pair : spc._children)
                    {
                        SwitchWwnKey key = new SwitchWwnKey(spc._pc.getSwitch2(), pair[1]);
                        SwitchWwnKey swk = _ifIndexBySwitchWwn.get(key);
                        if (swk != null)
                            pair[1] = swk._ifIndex;
                    }
                }
            }
        }

        // At this point all pc data is collected, lets figure out which of isl is changed to pc and vice versa
        for (PortChannel spc : _fcLinkByIpAddrPc.values())
        {
            // Channels that collected no members keep their current children and count.
            if (spc._children.size() == 0)
                continue;
            spc._pc.setChildren(spc._children);
            spc._pc.setConfigChildCount(spc._configChildCount);
        }

        ArrayList<FcLinkIf> pcs = new ArrayList<FcLinkIf>();
        // Any link whose children are non-null counts as a channel from here on.
        for (FcLinkIf fcLink : fcLinks)
        {
            if (fcLink.getChildren() != null)
                pcs.add(fcLink);
        }

        //check if pc childrens are still intact
        if (pcs.size() > 0)
        {
            for (FcLinkIf pcc : pcs)
            {
                // Adds the fabric's single links between the same two switches (ISLs) or on the
                // same core switch (NPV links), so links outside these VSANs are checked too; the
                // set drops duplicates.
                if (pcc.getFabric() != null)
                {
                    if (pcc instanceof NpvLinkImpl) {
                        fcLinks.addAll(pcc.getFabric().findNpvLinksByCoreSwitch(pcc.getSwitch1()));
                    } else {
                        fcLinks.addAll(pcc.getFabric().findIslsBySwitches(pcc.getSwitch1(), pcc.getSwitch2()));
                    }
                }
            }

            // Channels are removed so that only candidate single links are compared.
            fcLinks.removeAll(pcs);

            for (FcLinkIf fcLink : fcLinks)
            {
                // Non-null when this link's switches and ifindex pair match a child of some
                // channel.
                FcLinkIf pc = fcLinkInChannel(pcs, fcLink);
                if (pc != null)
                {
                    // For an ISL, whichever of the link and the channel is absent is removed. When
                    // both are present, the conflict is only logged.
                    if(fcLink instanceof IslImpl)
                    {
                        if(fcLink.isPresent()) {
                            if(pc.isPresent()) {
                                PortChannelWorker._Log.warn("PortChannelWorker detected conflict: both Isl and PC are present:" + fcLink + ", " + pc);
                            }
                            else {
                                pc.getFabric().removeIsl((IslImpl) pc, false, false);
                            }
                        }
                        else if(pc.isPresent()) {
                            fcLink.getFabric().removeIsl((IslImpl) fcLink, false, false);
                        }
                    }
                    else if(fcLink instanceof NpvLinkImpl)
                    {
                        // For an NPV link, a present channel wins: the link is removed, with the
                        // second argument true only when the link is absent. A present link with
                        // an absent channel removes the channel, and when neither is present
                        // nothing is removed.
                        if(pc.isPresent()) {
                            if(fcLink.isPresent()) {
                                fcLink.getFabric().removeNpvLink((NpvLinkImpl) fcLink, false, false);
                            }
                            else {
                                fcLink.getFabric().removeNpvLink((NpvLinkImpl) fcLink, true, false);
                            }
                        }
                        else if(fcLink.isPresent()) {
                            pc.getFabric().removeNpvLink((NpvLinkImpl) pc, true, false);
                        }
                    }
                }
            }
        }

        // The per-run data is cleared so it is not held between runs; the next discover call
        // recreates the maps.
        _fcLinkByIpAddrIfIndex.clear();
        _fcLinkByIpAddrPc.clear();
        _ifIndexBySwitchWwn.clear();

        return timeout;
    }

    /**
     * Waits on the counter until it reaches zero or the timeout, in milliseconds, passes.
     */
    private static void waitForZero(AtomicInteger counter, long timeout) throws InterruptedException
    {
        // Holds the monitor so that the counter check and the wait cannot miss a notifyAll from
        // callback.
        synchronized (counter)
        {
            long deadline = System.currentTimeMillis() + timeout;
            long remaining = timeout;
            // Loops because wait can return on a notify from a callback that left the counter
            // above zero, or spuriously, and the remaining time is recomputed from a fixed
            // deadline. The remaining > 0 guard also keeps wait from being called with 0, which
            // would wait without limit; a timeout of zero or less returns at once.
            while (counter.get() > 0 && remaining > 0)
            {
                counter.wait(remaining);
                remaining = deadline - System.currentTimeMillis();
            }
        }
    }

    /**
     * Records a channel under [peer address, pcIndex] and appends its member-list and auto-created
     * varbinds to that peer's request. A later link with the same address and pcIndex replaces the
     * earlier record. The two varbinds must stay adjacent and in this order, because callback
     * reads them as pairs at i and i + 1.
     */
    void addVbl(FcLinkIf pc, SnmpPeer peer, int pcIndex, IdentityHashMap<SnmpPeer, VarBindList> vblByPeer)
    {
        IpAddrIntKey addrPcKey = new IpAddrIntKey(peer.getAddress(), pcIndex);

        PortChannel spc = new PortChannel(pc);
        _fcLinkByIpAddrPc.put(addrPcKey, spc);

        // vblByPeer is an IdentityHashMap, so links share a request only when createPeer returned
        // the same SnmpPeer instance.
        VarBindList vbl = vblByPeer.get(peer);
        if (vbl == null)
        {
            vbl = new VarBindList();
            vblByPeer.put(peer, vbl);
        }
        vbl.add(new SnmpVarBind(new SnmpOID(_PCMbrListOid, pcIndex)));
        vbl.add(new SnmpVarBind(new SnmpOID(_PCAutoCreateOid, pcIndex)));
    }

    @Override
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        // The response kind is chosen by the prefix of the first varbind's OID. A timed-out
        // response is only logged, but its counter is still decremented.
        SnmpOID first = pdu.getOid(0);

        VarBindList vbl = pdu.getVariables();
        if (first.startsWith(_PCMbrListOid))
        {
            if (timedOut)
            {
                _Log.warn(pdu.getHostAddress() + " port channel member list query timed out");
            } else
            {
                // After this loop elpVbl queries the neighbor port name of every member ifindex
                VarBindList elpVbl = new VarBindList();

                // Steps by two because each channel contributed a member-list varbind followed by
                // its auto-created varbind.
                for (int i = 0; i < vbl.size(); i += 2)
                {
                    SnmpVarBind vb = vbl.getVb(i);
                    SnmpVar v = vb.getVar();
                    // skip port channels without a member list
                    if (v.getType() != (short) 4)
                    {
                        continue;
                    }
                    int[] oid = vb.getOid().getValue();

                    // The channel index is the last sub-identifier of the returned OID, which is
                    // the pcIndex appended in addVbl.
                    int pcIndex = oid[oid.length - 1];
                    // The string value is decoded into member ifindexes; an empty list leaves the
                    // channel without children.
                    int[] members = SnmpIntList.valueOf(((SnmpString) vb.getVar()).getValue());
                    if (members.length == 0)
                        continue;

                    IpAddrIntKey addrPcKey = new IpAddrIntKey(pdu.getAddress(), pcIndex);
                    // A response for a channel not registered from this address is ignored.
                    PortChannel spc = _fcLinkByIpAddrPc.get(addrPcKey);
                    if (spc == null)
                    {
                        continue;
                    }

                    //add the configured ports count for the pc
                    spc._configChildCount = (short) members.length;

                    // save the bit for this pc to see if it is auto created
                    spc._pc.setPortChannelAutoCreated(vbl.intValue(i + 1) == 1);

                    // Each member is registered under [address, member ifindex] so that its ELP
                    // response finds this channel, and it gets an ELP neighbor-port-name varbind.
                    synchronized (_fcLinkByIpAddrIfIndex)
                    {
                        for (int j = 0; j < members.length; j++)
                        {
                            IpAddrIntKey key = new IpAddrIntKey(pdu.getAddress(), members[j]);
                            _fcLinkByIpAddrIfIndex.put(key, spc);
                            elpVbl.add(new SnmpVarBind(new SnmpOID(_FcIfElpNbrPortName, members[j])));
                        }
                    }
                }
                // Sends one ELP request per member-list response, to the peer that answered; its
                // callback takes the second branch.
                if (elpVbl.size() > 0 && pdu.getPeer() != null)
                {
                    _numOutstanding1.incrementAndGet();
                    try
                    {
                        new SnmpFetch().get(pdu.getPeer(), elpVbl, this);
                    } catch (Exception ex)
                    {
                        // A failed send gets no callback, so its count is removed here.
                        _numOutstanding1.decrementAndGet();
                        _Log.log(Level.WARN, "sending port channel ELP query error", ex);
                    }
                }
            }
            // Decremented last, so any ELP follow-up is already counted.
            _numOutstanding1.decrementAndGet();
        } else if (first.startsWith(_FcIfElpNbrPortName))
        {
            if (timedOut)
            {
                _Log.warn(pdu.getHostAddress() + " port channel member ifindex query timed out");
            } else
            {
                // The answering switch is found by the PDU's address and is the local end of each
                // member.
                SwitchImpl sw = SanManager.getInstance().findSwitchByIP(pdu.getAddress());

                // map each local member ifindex to the neighbor's ifindex
                for (int i = 0; i < vbl.size(); i++)
                {
                    SnmpVarBind vb = vbl.getVb(i);
                    SnmpVar v = vb.getVar();
                    if (v.getType() != (short) 4)
                    {
                        continue;
                    }
                    int[] oid = vb.getOid().getValue();
                    int ifIndex1 = oid[oid.length - 1];//the local end's ifindex(from a pc member query)

                    IpAddrIntKey key = new IpAddrIntKey(pdu.getAddress(), ifIndex1);
                    // May be null when the member was never registered; the pair is then only
                    // logged.
                    PortChannel spc = _fcLinkByIpAddrIfIndex.get(key);

                    int ifIndex2 = 0;
                    byte[] b = ((SnmpString) vb.getVar()).getValue(); // neighbor port wwn
                    if (IfIndexUtil.getType(ifIndex1) == 10) // FCIP
                    {
                        // For FCIP, the neighbor ifindex is derived from the first two bytes of
                        // the neighbor port WWN: the low four bits of byte 0, shifted left by 8,
                        // plus byte 1. For a byte 0 below 0x80, bytes 0x2A 0x05 give (0x0A << 8) +
                        // 5 = 2565.
                        ifIndex2 = ((b[0] & ~0xF0) << 8) + (b[1] & 0xFF);
                        // Entries are put into this map only by the fcIfWwn walk, which discover
                        // starts after this phase, so an unmatched member flags its channel for
                        // that second pass.
                        SwitchWwnKey swk = _ifIndexBySwitchWwn.get(new SwitchWwnKey(sw, ifIndex2));
                        if (swk != null)
                            ifIndex2 = swk._ifIndex;
                        else if (spc != null)
                            spc._needsFcipLookup = true;
                            // needs additional work
                    } else
                    {
                        // derive the neighbor switch from the port wwn and map the port wwn to its ifindex,
                        // falling back to a temporary ifindex
                        byte[] nbrSwwnb = IfIndexUtil.ifWwn2SwWwn(b);
                        Wwn nbrSwwn = new Wwn(nbrSwwnb);
                        // Looks only among the switches of the given VSANs.
                        SwitchImpl nbrSw = _switchByWwn.get(nbrSwwn);
                        if (nbrSw != null)
                        {
                            ifIndex2 = nbrSw.getBase().ifWwn2IfIndex(b, IfIndexIf.FwwnInfo.PcMember);
                            if (IfIndexUtil.isFmIfIndex(ifIndex2)) // temporary ifindex
                                _Log.info(sw + "-ifindex1=" + ifIndex1 + " with nbrsw= " + nbrSw + " only get temporary ifindex2=" + ifIndex2 +
                                            " for fwwn=" + SnmpString.toHexString(b));
                        } else
                        {
                            ifIndex2 = IfIndexUtil.fmFwwn2IfIndex(b);
                            _Log.info(sw + "-ifindex1=" + ifIndex1 + ", cannot find nbrsw, have temporary ifindex2=" + ifIndex2 +
                                        " for fwwn=" + SnmpString.toHexString(b));
                        }
                        // A temporary ifindex for a known neighbor is queued on the neighbor's
                        // fabric under the neighbor's port WWN, so it can be resolved later.
                        // Without a neighbor switch, nothing is queued.
                        if ((nbrSw != null) && IfIndexUtil.isFmIfIndex(ifIndex2))
                        {
                            if (spc != null)
                                nbrSw.getFabric().addPendingLink(new SwitchIfWwnKey(nbrSw.getSwitchPK(), new Wwn(b)),spc._pc);  // resolve the temporary ifindex later
                        }
                    }

                    if (spc != null) {
                        // Stores the pair as a child of the channel; discover later treats element
                        // 1 of each child as the neighbor ifindex.
                        spc.addPair(sw, ifIndex1, ifIndex2);
                    }
                    else {
                        _Log.debug("PortChannelWorker.callback():spc is null for " + sw.getIpAddress() + "," + ifIndex1 + ":" + ifIndex2);
                    }
                }
            }
            // Decremented last, so discover() does not go on before these pairs are recorded.
            _numOutstanding1.decrementAndGet();
        } else if (first.startsWith(_FcIfWwn))
        {
            if (timedOut)
            {
                _Log.warn(pdu.getHostAddress() + " FCIP port channel member pwwn query timed out");
            } else
            {
                SwitchImpl sw = SanManager.getInstance().findSwitchByIP(pdu.getAddress());
                if (sw != null)
                {
                    for (int i = 0; i < vbl.size(); i++)
                    {
                        SnmpVarBind vb = vbl.getVb(i);
                        int[] oid = vb.getOid().getValue();
                        int ifIndex = oid[oid.length - 1];
                        // Rows arrive in ifindex order after the start index, so the first
                        // non-FCIP row ends the FCIP range and the rest of the batch is ignored.
                        if (IfIndexUtil.getType(ifIndex) != 10) // not fcip
                            break;
                        byte[] b = ((SnmpString) vb.getVar()).getValue();
                        // Uses the same derivation as the ELP branch, so this key matches the
                        // number stored in a channel's child pair.
                        int pWwn = ((b[0] & ~0xF0) << 8) + (b[1] & 0xFF);
                        SwitchWwnKey swk = new SwitchWwnKey(sw, pWwn);
                        swk._ifIndex = ifIndex;
                        _ifIndexBySwitchWwn.put(swk, swk);
                    }
                }
            }
            // Decremented whether the walk timed out or not and whether or not the switch was
            // found.
            _numOutstanding2.decrementAndGet();
        }
        // Every callback checks both counters and wakes discover when one has reached zero;
        // notifyAll must be called while holding the counter's monitor.
        if (_numOutstanding1.get() <= 0)
        {
            synchronized (_numOutstanding1)
            {
                _numOutstanding1.notifyAll();
            }
        }
        if (_numOutstanding2 != null && _numOutstanding2.get() <= 0)
        {
            synchronized (_numOutstanding2)
            {
                _numOutstanding2.notifyAll();
            }
        }
    }

    /**
     * Returns the first channel whose switch1 and switch2 keys equal the link's, in the same
     * order, and that has a child pair equal to the link's [ifIndex1, ifIndex2]. Returns null when
     * none matches.
     */
    private static FcLinkIf fcLinkInChannel(List<FcLinkIf> pcs, FcLinkIf fcLink)
    {
        for (FcLinkIf pc : pcs)
        {
            if (pc.getSwitch1IntKey().getSwitchKey().equals(fcLink.getSwitch1IntKey().getSwitchKey())
                    && pc.getSwitch2IntKey().getSwitchKey().equals(fcLink.getSwitch2IntKey().getSwitchKey()))
            {
                for (int[] ifIndeces : pc.getChildren())
                {
                    if (fcLink.getIfIndex1() == ifIndeces[0] && fcLink.getIfIndex2() == ifIndeces[1])
                        return pc;
                }
            }
        }
        return null;
    }
}
