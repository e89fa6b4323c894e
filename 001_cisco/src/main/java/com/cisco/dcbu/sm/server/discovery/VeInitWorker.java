/*
 * Names virtual initiator enclosures from the name server's symbolic port names. discover gathers
 * the initiators of the given vsans and keeps the distinct virtual enclosures of virtualized
 * initiators. It builds one SNMP get per qualifying switch, covering the first end port of each
 * enclosure, sends the gets asynchronously with this object as the callback, and blocks until
 * every reply is handled or the wait limit passes. callback decodes the vsan and FC ID from each
 * returned OID, finds the enclosure and renames it through SanManager. The shared _numOutstanding
 * counter, which is also the monitor, links the two threads, so callback can only run after
 * discover has set it.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Discovery worker for VeInitr enclosure. For every virtual enclosure: <bl>
 * <li>discover the real ports in their vsans using VINF bit 0x40. 
 * <li>issue fcns-snmp to those ports for symbolic port name
 * <li>extracts the system name portion of symbolic port name as enclosure name
 * </bl>
 */
final class VeInitWorker implements SnmpCallbackIf {
        /**
         * Count of sent requests whose callback has not yet run. The same object is the monitor
         * that discover waits on and callback notifies. It is replaced on each discover call.
         */
        private AtomicInteger _numOutstanding;
        /**
         * Vsan map from the latest discover call, which callback uses to resolve the vsan id in
         * each reply OID.
         */
        private Map<Short,VsanImpl> _vsanById;

        /**
         * Returns false without sending anything when there are no initiators, no virtual
         * enclosures, or no qualifying switch. Otherwise it returns true after waiting, even if
         * some replies timed out or never arrived.
         */
        boolean discover(Map<Short,VsanImpl> vsanById) 
                throws DiscoveryException {
                _vsanById = vsanById;

                // vinf flag
                HashSet<EndPortImpl> inits = new HashSet<EndPortImpl>();
                // The set merges initiators seen in several vsans, so each end port is examined
                // once. resetDiscFlag(0x40) is called on every vsan before the empty check, using
                // the same bit VsanWorker tests for this step.
                for(VsanImpl vsan : vsanById.values()) {
                        inits.addAll(vsan.getInitiators());
                        vsan.resetDiscFlag(0x40);
                }
                if(inits.size() == 0)
                        return(false);
                _numOutstanding = new AtomicInteger(0);

                // virtual enclosures
                ArrayList<EnclosureImpl> virtualInitEnclosures = new ArrayList<EnclosureImpl>();
                EnclosureImpl enc;
                EndPortImpl ep;
                for(Iterator<EndPortImpl> it = inits.iterator();it.hasNext();) {
                        ep = it.next();
                        enc = ep.getEnclosure();
                        // The contains check keeps each enclosure in the list once, even when
                        // several of its ports are initiators.
                        if(ep.isVirtualized() && (enc != null) && enc.isVirtual() && !virtualInitEnclosures.contains(enc))
                                virtualInitEnclosures.add(enc);
                }
                if(virtualInitEnclosures.size() == 0)
                        return(false);
                
                // prepare varbinds
                Map<SwitchImpl,VarBindList> symPortNameBySwitch = new IdentityHashMap<SwitchImpl,VarBindList>();
                VarBindList vbl;
                SwitchImpl sw;
                int [] nsIndex = new int[4];
                int fcId;
                for(Iterator<EnclosureImpl> it = virtualInitEnclosures.iterator();it.hasNext();) {
                        enc = it.next();
                        // Only the enclosure's first end port is queried, and its switch, vsan and
                        // FC ID form the request.
                        ep = enc.getEndPorts().get(0);
                        if(ep == null)
                                continue;
                        sw = ep.getSwitch();
                        // Switches that are unmanageable, not MDS, or have NPV enabled are
                        // skipped, so their enclosures keep their current names.
                        if((sw == null) || !sw.isManageable() || !sw.isMDS() || sw.isNpvEnabled())
                                continue;
                        nsIndex[0] = ep.getVsan();
                        fcId = ep.getFcId(ep.getVsan());
                        // The index is the vsan followed by the three FC ID bytes, so fcId
                        // 0x010203 in vsan 5 gives 5.1.2.3. On a 24-bit FC ID the masks leave only
                        // the low byte of each shifted value.
                        nsIndex[1] = fcId >> 16;
                        nsIndex[2] = (fcId >> 8) & ~0xff00;
                        nsIndex[3] = fcId & ~0xffff00;
                        // IdentityHashMap groups all OIDs for the same switch object into one
                        // VarBindList, which gives one request per switch.
                        vbl = symPortNameBySwitch.get(ep.getSwitch());
                        if(vbl == null) 
                                symPortNameBySwitch.put(ep.getSwitch(), vbl=new VarBindList());
                        vbl.add(SnmpAdapter._FcnsSymPortNameOid, nsIndex);
                }
                if(symPortNameBySwitch.size() == 0)
                        return(false);

                // fire away pdus
                _numOutstanding.set(0);
                // Requests are sent while holding the monitor, so a callback that drops the count
                // to zero must wait to notify until every request has been issued.
                synchronized(_numOutstanding) {
                        for(Iterator<Map.Entry<SwitchImpl, VarBindList>> it = symPortNameBySwitch.entrySet().iterator();
                            it.hasNext();) {
                                Map.Entry<SwitchImpl, VarBindList> ent = it.next();
                                sw = ent.getKey();
                                vbl = ent.getValue();
                                try {
                                        // The count is raised before the send, so a fast reply
                                        // cannot bring it to zero while requests are still unsent.
                                        // A failed send is subtracted again and only logged.
                                        _numOutstanding.incrementAndGet();
                                        new SnmpFetch().
                                                  get(sw.createPeer(), vbl, this);
                                } catch(SnmpException se) {
                                        _numOutstanding.decrementAndGet();
                                        SnmpAdapter._Log.warn(se.getMessage());
                                }
                        }
                }

                // wait for callbacks
                try {
                        synchronized(_numOutstanding) {
                                long deadline = System.currentTimeMillis() + DiscoveryManager.MAX_WAIT;
                                // The loop rechecks the count after each wake and recomputes the
                                // remaining milliseconds. A notify that came before the wait, or a
                                // spurious wakeup, therefore cannot end the wait early or stretch
                                // it past the deadline.
                                while(_numOutstanding.get() > 0) {
                                        long left = deadline - System.currentTimeMillis();
                                        if(left <= 0)
                                                break;
                                        _numOutstanding.wait(left);
                                }
                        }
                } catch(InterruptedException ex) {}

                // Reached on completion, on deadline, or after an interrupt, which ends the wait
                // silently.
                return(true);
        }

        /**
         * Runs once per request sent by discover, possibly on another thread. Replies are matched
         * to a switch by source address, and timed-out or unknown-address replies are only logged
         * and counted.
         */
        public void callback(SnmpSession session, int reqid, 
                             SnmpPDU pdu, boolean timedOut) {
                if(timedOut)
                        SnmpAdapter._Log.warn("VeInitWorker "+pdu.getHostAddress()+ " timed out");
                else {
                        SwitchImpl sw = SanManager.getInstance().findSwitchByIP(pdu.getAddress());
                        if(sw == null)
                                SnmpAdapter._Log.warn("VeInitWorker "+pdu.getHostAddress()+ " unknown ipAddr");
                        else {
                                VarBindList vbl = pdu.getVariables();
                                SnmpVarBind vb;
                                int [] oid;
                                int oidlen;
                                short vid;
                                VsanImpl vsan;
                                EndPortImpl ep;
                                EnclosureImpl enc;
                                int fcId;
                                String encName;
                                int sp, sp1;
                                String s;
                                long ipAddr;
                                String ip;
                                for(int i = 0;i < vbl.size();i++) {
                                        vb = vbl.getVb(i);
                                        oid = vb.getOid().getValue();
                                        oidlen = oid.length;
                                        // The last four OID elements are the index built in
                                        // discover: an OID ending .5.1.2.3 gives vsan 5 and fcId
                                        // 0x010203. Entries for vsans not in the map, for unknown
                                        // FC IDs, or for ports without an enclosure are skipped.
                                        vid = (short)oid[oidlen-4];

                                        vsan = _vsanById.get(Short.valueOf(vid));
                                        if(vsan == null)
                                                continue;
                                        ep = null;
                                        fcId = (oid[oidlen-3] << 16) + 
                                                (oid[oidlen-2] << 8) + 
                                                oid[oidlen-1];
                                        ep = vsan.findEndPort(fcId);
                                        if(ep == null)
                                                continue;
                                        enc = ep.getEnclosure();
                                        if(enc == null)
                                                continue;
                                        encName = vb.getVar().toString();
                                        // A name with no space is left alone; otherwise the text
                                        // between the first space and the next space (or the end)
                                        // is read as a hex address.
                                        sp = encName.indexOf(' ');
                                        if(sp == -1)
                                                continue;
                                        sp1 = encName.substring(sp + 1).indexOf(' ');
                                        s = (sp1 == -1) ? encName.substring(sp + 1)
                                                : encName.substring(sp + 1, sp + sp1 + 1);
                                        ipAddr = 0;
                                        try {
                                                ipAddr = Long.parseLong(s, 16);
                                        } catch(NumberFormatException nfEx) {
                                        }
                                        // A second word that is not hex, or is zero, leaves ipAddr
                                        // at 0, so the enclosure takes the whole symbolic name
                                        // unchanged.
                                        if(ipAddr > 0) {
                                                ip = (ipAddr >> 24) + "." +
                                                        ((ipAddr >> 16) & ~0xff00L) + "." +
                                                        ((ipAddr >> 8) & ~0xffff00L) + "." +
                                                        (ipAddr & 0xffL);
                                                SanManager.getInstance().
                                                        changeEnclosureName(enc, 
                                                                            encName.substring(0,sp+1) + ip);
                                        } else
                                                SanManager.getInstance().
                                                        changeEnclosureName(enc, encName);
                                }
                        }
                }
                // Decremented for every reply, including timeouts and skipped ones, so discover
                // stops waiting once all have arrived. notify requires the monitor to be held.
                if(_numOutstanding.decrementAndGet() == 0) {
                        synchronized(_numOutstanding) {
                                _numOutstanding.notify();
                        }
                }
        }
}
