/*
 * Discovers SPAN destination ports and sessions across a fabric in two rounds of asynchronous SNMP
 * bulk gets. Each round sends one request per manageable MDS switch and counts it in
 * _numOutstanding. waitForReplies then blocks until callback has counted the replies down to zero
 * or the wait times out. The first round fills a port map and a session map from session columns.
 * The second round, selected by _checkSources, attaches source ports to the sessions found in the
 * first. Callbacks fill the maps concurrently, hence the synchronized wrappers; the port map is
 * returned.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SpanPortImpl;
import com.cisco.dcbu.sm.server.model.SpanSessionImpl;
import com.cisco.dcbu.sm.server.model.SpanSourcePortImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SpanWorker implements SnmpCallbackIf {

    /**
     * callback reads each session row as six consecutive varbinds in exactly this column order.
     */
    private static final String[] SESSION_VAR = {
        "cspanSessionDestIfIndex", "cspanSessionOperStatus",
        "cspanVsanFilterVsans2k", "cspanVsanFilterVsans4k",
        "cspanSourcesVsans2k", "cspanSourcesVsans4k"
    };

    private final SyncedInt           _numOutstanding;
    FabricImpl                        _fabric;
    /**
     * Keyed by the switch WWN in hex followed by the destination ifIndex, so every session that
     * targets one port shares one SpanPortImpl.
     */
    Map<String, SpanPortImpl>         _spanBySwitchPort;
    /**
     * Keyed by the switch's toString followed by the session id; the second round uses it to find
     * the session each source row belongs to.
     */
    Map<String, SpanSessionImpl>      _sessionBySwitchSessionId;

    /**
     * False while session columns are fetched and true during the source-row round; callback picks
     * its parsing branch from it.
     */
    private boolean _checkSources = false;

    public SpanWorker(FabricImpl fabric) {
        _fabric = fabric;
        _numOutstanding = new SyncedInt(0);
    }

    public Map discoverSpan() throws SnmpException {
        SwitchImpl[] sw = _fabric.getSwitches();
        _spanBySwitchPort = Collections.synchronizedMap(new HashMap<String, SpanPortImpl>());
        _sessionBySwitchSessionId = Collections.synchronizedMap(new HashMap<String, SpanSessionImpl>());
        VarBindList vbl = new VarBindList();

        for (int i = 0; i < SESSION_VAR.length; i++) {
            vbl.add(MibNode.get(SESSION_VAR[i]).getOid());
        }

        // Reset for each round so that replies are counted only against that round's requests.
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < sw.length; i++) {
                // A switch whose getBulk throws is skipped without being counted, so the wait does
                // not expect a reply from it.
                if (sw[i].isManageable() == false || sw[i].isMDS() == false)
                    continue;
                try {
                    SnmpFetch sf = new SnmpFetch();
                    sf.getBulk(sw[i].createPeer(), vbl, this);
                    _numOutstanding.increment();
                } catch (SnmpException se) {
                    continue;
                }
            }
        }
        waitForReplies();

        vbl.clear();
        vbl.add(MibNode.get("cspanSourcesRowStatus").getOid());

        // Set before the second round's requests go out so that their replies are parsed as source
        // rows.
        _checkSources = true;
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < sw.length; i++) {
                if (sw[i].isManageable() == false || sw[i].isMDS() == false)
                    continue;
                try {
                    SnmpFetch sf = new SnmpFetch();
                    sf.getBulk(sw[i].createPeer(), vbl, this);
                    _numOutstanding.increment();
                } catch (SnmpException se) {
                    continue;
                }
            }
        }
        waitForReplies();
        return _spanBySwitchPort;

    }

    /**
     * Waits until the counter reaches zero or MAX_WAIT passes, so replies that all came in
     * before this wait do not cost the full MAX_WAIT. An interrupt ends the wait.
     */
    private void waitForReplies() {
        try {
            synchronized(_numOutstanding) {
                long deadline = System.currentTimeMillis() + DiscoveryManager.MAX_WAIT;
                long remaining = DiscoveryManager.MAX_WAIT;
                // Recomputed after each wake, so an early notify still ends at the original
                // deadline; woken 4000 ms into a 10000 ms limit, the next wait lasts at most 6000
                // ms.
                while (_numOutstanding.get() > 0 && remaining > 0) {
                    _numOutstanding.wait(remaining);
                    remaining = deadline - System.currentTimeMillis();
                }
            }
        } catch (InterruptedException ex) {}
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        // A timed-out request still reaches the decrement below, so the waiting thread is not held
        // for it.
        if (timedOut) {
            System.err.println("SpanWorker " + pdu.getHostAddress() + " timed out");
        } else {
            SwitchImpl sw = _fabric.findSwitch(pdu.getAddress());
            if (sw == null) {
                System.err.println("SpanWorker " + pdu.getHostAddress() + " unknown ipAddr");
            } else {
                VarBindList vbl = pdu.getVariables();
                if (_checkSources) {
                    for (int i = 0; i < vbl.size(); i++) {
                        SnmpVarBind vb = vbl.getVb(i);
                        int[] oid = vb.getOid().getValue();
                        // The last three OID sub-identifiers give the session id, source ifIndex
                        // and direction. A row whose session was not recorded in the first round
                        // is dropped.
                        int sessionId = oid[oid.length - 3];
                        int sourceIfIndex = oid[oid.length - 2];
                        int sourceIfIndexDirection = oid[oid.length - 1];
                        SpanSessionImpl ss =
                                _sessionBySwitchSessionId.get(sw.toString() + new Integer(sessionId));

                        if (ss != null) {
                            SpanSourcePortImpl ssp = new SpanSourcePortImpl(sourceIfIndex,
                                    sourceIfIndexDirection, ss);
                            ss.addSpanSourcePort(ssp);
                        }
                    }
                } else {
                    // Steps by six because each session row arrives as the six SESSION_VAR columns
                    // in order. The session id is the last sub-identifier of the first column's
                    // OID; with twelve varbinds, i takes 0 and 6 and reads two sessions.
                    for (int i = 0; i < vbl.size(); i += SESSION_VAR.length) {
                        SnmpVarBind vb = vbl.getVb(i);
                        int[] oid = vb.getOid().getValue();
                        int sessionId = oid[oid.length - 1];
                        int destIfIndex = vbl.intValue(i);
                        int operStatus = vbl.intValue(i + 1);
                        byte[] filterVsans2k = vbl.byteValue(i + 2);
                        byte[] filterVsans4k = vbl.byteValue(i + 3);
                        byte[] sourceVsans2k = vbl.byteValue(i + 4);
                        byte[] sourceVsans4k = vbl.byteValue(i + 5);
                        // Each pair of 2k and 4k bitmaps is merged into one 512-byte bitmap before
                        // conversion to a VSAN string.
                        String vsanFilter = SnmpBitmap.toString(cat(filterVsans2k, filterVsans4k));
                        String vsanSource = SnmpBitmap.toString(cat(sourceVsans2k, sourceVsans4k));

                        // Sessions with a destination ifIndex of zero get no port and no
                        // session-map entry, so their source rows are dropped in the second round.
                        if (destIfIndex != 0) {
                            String spHexKey = SnmpString.toHexString(sw.getWwn().getValue())
                                    + destIfIndex;
                            SpanPortImpl sp = _spanBySwitchPort.get(spHexKey);

                            if (sp == null) {
                                sp = new SpanPortImpl(sw, destIfIndex);
                                _spanBySwitchPort.put(spHexKey, sp);
                            }
                            SpanSessionImpl ss = new SpanSessionImpl(sessionId, operStatus,
                                    vsanFilter, vsanSource);
                            ss.setSpanPort(sp);
                            _sessionBySwitchSessionId.put(sw.toString() + new Integer(sessionId),
                                    ss);
                        }
                    }
                }
            }
        }

        // Runs for every reply, timed out or not; the notify at zero releases waitForReplies.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0) {
            synchronized (_numOutstanding) {
                _numOutstanding.notify();
            }
        }
    }

    /**
     * Builds a 512-byte bitmap with b1 at offset 0 and b2 at offset 256. For example, a 32-byte b2
     * fills bytes 256 to 287. If b2 is longer than 256 bytes, arraycopy throws
     * IndexOutOfBoundsException.
     */
    private byte[] cat(byte b1[], byte b2[]) {
        byte b[] = new byte[512];

        System.arraycopy(b1, 0, b, 0, b1.length);
        System.arraycopy(b2, 0, b, 256, b2.length);
        return b;
    }
}
