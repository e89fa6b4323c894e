package com.cisco.dcbu.sm.server.zone;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.model.ZoneImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gets all members of the default zone of the given zone's VsanImpl.
 * Calling refresh() on instantiated object is sufficient to fill the requested zone object with
 * default zone members.
 */
public class DefaultZoneMembersImpl implements SnmpCallbackIf {
    static final int ZONE_PERMIT = 1;
    final       static  int MAX_WAIT = 11000;       // max time in ms to wait for all callback responses
    final static int _DefZoneBehaviour[];
    static { _DefZoneBehaviour = MibNode.get("zoneDefaultZoneBehaviour").getOid(); }
    private List<SwitchImpl> _permitSwitches;
    private SyncedInt _syncObj;
    private ZoneImpl _defaultZone;

    DefaultZoneMembersImpl(final ZoneImpl defaultZone) {
        _defaultZone = defaultZone;
    }

    // default zone members are the vsan endports of switches with permit default zone behaviour
    public void refresh() throws SnmpException {
        // The list must exist before any request goes out, because callback adds a switch only
        // while this list is non-null.
        _permitSwitches = new ArrayList();
        _defaultZone.clearMembers();
        _syncObj = new SyncedInt(0);
        final VsanImpl vsan = _defaultZone.getVsan();
        final List<SwitchImpl>  switches = vsan.getSwitches();
        if (switches != null && switches.size() > 0) {       // who has default zone behaviour set to permit
            for (int i=0; i<switches.size(); i++) {
                final SwitchImpl sw = switches.get(i);
                if (!sw.isManageable() || (!sw.isMDS() && !sw.isQuail())) 
                    continue;   // skip unmanageable switches and those that are neither MDS nor Quail
                
                // Counted for every MDS or Quail switch. The else branch takes the count back for
                // switches that get no request, so the count equals the requests still awaiting a
                // callback.
                _syncObj.increment();
                //if this is an mds switch
                if (sw.isMDS() && !sw.isQuail()) {
                    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
                    // The default-zone-behaviour value is indexed by the VSAN ID, so each switch
                    // reports its setting for this VSAN only.
                    pdu.addNull(new SnmpOID(_DefZoneBehaviour, vsan.getId()));
                    sw.getPeer().send(pdu, this);
                }
                else 
                    _syncObj.decrement();
            }
        }
        try {
            // Waits at most MAX_WAIT (11000 ms). After a timeout or an interrupt it goes on with
            // whichever switches have answered so far.
            if (_syncObj.get() > 0) // all callback responses are received -> returns immediately
                synchronized(_syncObj.getLock()) {      // othwerwise waits for a maximum of MAX_WAIT ms
                    _syncObj.getLock().wait(MAX_WAIT);
                }
        } catch (final InterruptedException ex) {
        }
        // _permitSwitches contains switches with permit default zone behaviour
        if (_permitSwitches != null) {      // this list was setup by callback
            // Endports come from the whole fabric and are kept only if their switch is in the
            // permit list and they belong to this VSAN.
            final EndPortImpl[] ep = vsan.getFabric().getEndPorts();
            final Array<ZoneMemberBase> members = new Array<ZoneMemberBase>();
            if (ep != null && ep.length > 0) {
                for (int i=0; i<ep.length; i++)
                    // all endports of permit default zone switches
                    if (_permitSwitches.contains(ep[i].getSwitch())) 
                        if(ep[i].isMemberOfVsan(vsan.getId())){
                            ZoneMemberBase ezm = new ZoneMemberBase(
                                                    _defaultZone.getBaseObject(),
                                                    1,
                                                    ep[i].getPortWwn().getValue());
                            members.addElement(ezm);
                        }
                if (members.size() > 0) {
                    // directly add to batched list, not to pending list of default zone
                    _defaultZone.getBaseObject().addMembers(members);
                }
            }
        }
        // Until the next refresh, late responses are dropped, because callback adds only to a
        // non-null list.
        _permitSwitches = null;
    }

    /**
     * Snmp callback method for the 'default zone' request above.
     */
    @Override
    public void callback(final SnmpSession session, final int reqid, final SnmpPDU pdu, final boolean timedOut) {
        // A timed-out request is logged and still counted down below, so one silent switch cannot
        // hold the waiting thread past the count.
        if (timedOut) {
            DefaultLogger._DefLogger.error(new Date() + " " + pdu.getHostAddress() + " timed out");
        } else {
            final VsanImpl vsan = _defaultZone.getVsan();
            // get the associated switch
            final SwitchImpl sw = vsan.getFabric().findSwitch(pdu.getAddress());
            if (sw == null) {
                DefaultLogger._DefLogger.error(new Date() + " " + pdu.getHostAddress() + " unknown ipAddr");
            } else if (pdu.getVar(0).getType() == 2) {
                SnmpInt b = (SnmpInt)pdu.getVar(0);
                // permit this switch
                if (b.getValue() == ZONE_PERMIT && _permitSwitches != null)
                    _permitSwitches.add(sw);
            }
        }
        // Every response, whatever its outcome, lowers the count. Reaching zero wakes refresh.
        _syncObj.decrement();
        if (_syncObj.get() == 0) {      // all responses are received
            synchronized(_syncObj.getLock()) {
                _syncObj.getLock().notify();    // wake up waiting thread
            }
        }
    }
}
