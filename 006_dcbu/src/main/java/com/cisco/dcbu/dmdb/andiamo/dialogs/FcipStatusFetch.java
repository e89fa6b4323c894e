/*
 * Colours the FCIP LEDs of IPS Ethernet ports in the physical view from live SNMP data.
 * updateFcipLeds bulk-fetches pairs of Ethernet ifIndex and FCIP ifIndex. buildFCIPList groups the
 * FCIPs by masked Ethernet ifIndex in _gigEHash, expanding port channels through their member
 * lists, and a GET of ifOperStatus for each FCIP fills _fcipHash. updateView then draws each
 * port's LEDs and tooltip from both maps. The singleton keeps the peer and the maps between
 * rounds, and each round replaces them.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_68;
import com.cisco.dcbu.dmdb.andiamo.elements.IPSEthPort;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;

public final class FcipStatusFetch {
    
    /**
     * Created on the first getInstance call.
     */
    static FcipStatusFetch _Instance;
    SnmpPeer _peer;
    /**
     * Masked Ethernet ifIndex mapped to an Array of FCIP ifIndex Integers, in reply order.
     */
    HashMap _gigEHash;
    /**
     * FCIP ifIndex mapped to its ifOperStatus Integer.
     */
    HashMap _fcipHash;
    
    Array _fcipIndexList;
    int _maxFCIP;
    
    private FcipStatusFetch() {
        _gigEHash = new HashMap();
        _fcipHash = new HashMap();
        _fcipIndexList = new Array();
        _maxFCIP = 0;
    }
    public static FcipStatusFetch getInstance() {
        if (_Instance == null) _Instance = new FcipStatusFetch();
        return _Instance;
    }
    
    public void updateFcipLeds(SnmpPeer peer) {
        _peer = peer;
        VarBindList vbl = new VarBindList();
        // Both columns are fetched together, so the bulk reply is expected to alternate Ethernet
        // ifIndex and FCIP ifIndex row by row, as buildFCIPList reads them in pairs.
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid())));
        try {
            SnmpFetch sf = new SnmpFetch();
            processResp(sf.getBulk(peer,vbl).getVariables());
        } catch (SnmpException ex) { 
		 	if(SnmpSession.isTrace())
				DefaultLogger._DefLogger.debug("failed to fetch fcip interface list: " + ex);
        }
    }

    private void processResp(VarBindList vbl) {
        // Cleared before the empty check, so with no FCIP rows updateView shows every port as
        // unused.
        _gigEHash = new HashMap();
        
        // No FCIP
        if(vbl.size() == 0) {
            updateView();
            return;
        }
        
        VarBindList fcipOperStatVbl = buildFCIPList(vbl);
        try {
            // GET_REQ_MSG is 0xA0, the SNMP GetRequest PDU tag.
            SnmpPDU  resp = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, fcipOperStatVbl));
            updateFCIPOperStatus(resp.getVariables());
            updateView();
        } catch (SnmpException ex) { 
            if(SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.debug("failed to fetch fcip interface operStatus");
                ex.printStackTrace();
            }
        }
    }
    
    VarBindList buildFCIPList(VarBindList vbl) {
        HashMap channelGigEHash = new HashMap();
        _fcipIndexList = new Array();
        VarBindList fcipOperStatVbl = new VarBindList();
        VarBindList channelVbl = new VarBindList();
        // Steps two varbinds at a time: i holds the Ethernet or port-channel ifIndex and i + 1 the
        // FCIP ifIndex.
        for(int i = 0; i < vbl.size(); i += 2) {
            int gigEInterface = vbl.intValue(i);
            int fcipInterface = vbl.intValue(i+1);
            if(IfIndexUtil.getType(gigEInterface) == IfIndexUtil.PCHANNEL_TYPE) {
                // Port-channel entries are looked up through portChannelMemberList, indexed by
                // channel number + 1. Every FCIP on a channel is kept.
                int channel = IfIndexUtil.ifIndex2PortChannel(gigEInterface) + 1;
                Array channelFcips = (Array) channelGigEHash.get(new Integer(channel));
                if(channelFcips == null) {
                    channelFcips = new Array(1);
                    // The member-list query is added once per channel; later FCIPs on the same
                    // channel only join its Array.
                    channelVbl.add(MibNode.get("portChannelMemberList").getOid(), new int[] {channel});
                    channelGigEHash.put(new Integer(channel), channelFcips);
                }
                channelFcips.addElement(new Integer(fcipInterface));
            } else {
                // Masked the same way as channel members below, so both paths share keys in
                // _gigEHash.
                gigEInterface = gigEInterface & 0xFFFF000;
				addToList(gigEInterface, fcipInterface);
            }
            // Every FCIP, on a channel or not, gets one ifOperStatus query.
            fcipOperStatVbl.add(MibNode.get("ifOperStatus").getOid(), new int[] {fcipInterface});
        }
        
        if(channelVbl.size() > 0) {
            try {
                // A failed member fetch is only logged; channel FCIPs then get no port entry,
                // while direct ones are kept.
                SnmpPDU resp = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, channelVbl));
                for(int i = 0; i < resp.getVariables().size(); i++) {
                    int[] oid = resp.getVariables().get(i).getOid().getValue();
                    // The last sub-identifier is the channel key used in channelGigEHash.
                    int channel = oid[oid.length - 1];
                    // Each GigE member (type 2) of the channel gets that channel's FCIPs, keyed
                    // with the same mask.
                    int[] members = SnmpIntList.valueOf(resp.getVariables().byteValue(i));
                    for(int j = 0; j < members.length; j++) {
                        if(IfIndexUtil.getType(members[j]) == IfIndexUtil.ETH_TYPE) {
                            members[j] = members[j] & 0xFFFF000;
                            Array channelFcips = (Array) channelGigEHash.get(new Integer(channel));
                            if(channelFcips != null)
                                for(int k = 0; k < channelFcips.size(); k++)
                                    addToList(members[j], (Integer) channelFcips.elementAt(k));
                        }
                    }
                }
            } catch (SnmpException ex) {
                if(SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.debug("failed to fetch channel members");
                    ex.printStackTrace();
                }
            }
        }
        return(fcipOperStatVbl);
    }
    
    void updateFCIPOperStatus(VarBindList vbl) {
        _fcipHash = new HashMap();
        for(int i = 0; i < vbl.size(); i++) {
            int[] oid = vbl.get(i).getOid().getValue();
            // The FCIP ifIndex is the last sub-identifier of the ifOperStatus OID.
            int fcipInterface = oid[oid.length - 1];
            int operStatus = vbl.intValue(i);
            _fcipHash.put(new Integer(fcipInterface), new Integer(operStatus));
        }
    }
    /**
     * Draws on the view's offscreen image and then repaints; any exception silently ends the pass.
     */
    void updateView() {
        try {
            PhysicalView view = DeviceManager.getInstance().getView();
            Array elements = view.getElements();
            Graphics g = view.getOffscreenImage().getGraphics();
            Color bg = new Color(66,66,66);
            g.setColor(bg);
            for(int i = 0; i < elements.size(); i++) {
                PhysicalElement e = (PhysicalElement) elements.elementAt(i);
                // Six LED slots for a port on a Card_68 parent, three otherwise; FCIPs beyond that
                // count aren't shown.
                _maxFCIP = (e.getParent() instanceof Card_68) ? 6 : 3;
                if((Object) e instanceof IPSEthPort) {
                    IPSEthPort port = (IPSEthPort) (Object) e;
                    int[][] fcipLinks = new int[_maxFCIP][2];
                    StringBuffer sb = new StringBuffer();
                    int index = e.getIndex()[0];
                    e.getRect();
                    Array fcipList = (Array) _gigEHash.get(new Integer(index));
                    Color fcipOperColor = Color.green;
                    if(fcipList != null) {
                        for(int j = 0; j < _maxFCIP; j++) {
                            // Slots past the port's FCIP list read unused, and -1 in both link
                            // cells marks an empty slot for drawFcipLed. A listed FCIP with no
                            // status entry also gets -1 but no tooltip line.
                            if(j >= fcipList.size()) {
                                fcipLinks[j][0] = fcipLinks[j][1] = -1;
                                sb.append("<br>");
                                sb.append((j+1) + "- fcip: unused");
                            } else {
                                int fcipInterface = ((Integer)fcipList.elementAt(j)).intValue();
                                Object oper = _fcipHash.get(new Integer(fcipInterface));
                                if(oper != null) {
                                    fcipLinks[j][0] = fcipInterface;
                                    fcipLinks[j][1] = ((Integer) oper).intValue();
                                    // Status 1 reads as up; any other value reads as down.
                                    String operString = ((((Integer) oper).intValue() == 1) ? ": up" : ": down");
                                    sb.append("<br>");
                                    sb.append((j+1) + "- ");
                                    sb.append(Discover.getRoot().ifIndexToName(fcipInterface));
                                    sb.append(operString);
                                } else {
                                    fcipLinks[j][0] = fcipLinks[j][1] = -1;
                                }
                            }
                        }
                        // The tooltip text is replaced only when it differs, while
                        // _fcipStatusChanged ends up true either way.
                        if(!port._fcipStatusToolTipText.equals(sb.toString())) {
                            port._fcipStatusChanged = true;
                            port._fcipStatusToolTipText = sb.toString();
                        }
                        else
                            port._fcipStatusChanged = true;
                    } else {
                        for(int j = 0; j < _maxFCIP; j++)
                            fcipLinks[j][0] = fcipLinks[j][1] = -1;
                        for(int j = 0; j < _maxFCIP; j++){
                            sb.append("<br>");
                            sb.append((j+1) + "- fcip: unused");
                        }
                        if(!port._fcipStatusToolTipText.equals(sb.toString())){
                            port._fcipStatusChanged = true;
                            port._fcipStatusToolTipText = sb.toString();
                        }
                        else
                            port._fcipStatusChanged = true;
                    }
                    port.drawFcipLed(g, fcipLinks);
                }
            }
            g.dispose();
            view.repaint();
        } catch (Exception ex) { }
   }
    /**
     * Appends to the Array for that Ethernet key, creating a one-slot Array on first use;
     * duplicates aren't filtered, so an FCIP reached twice is listed twice.
     */
    private void addToList(int gigEInterface, int fcipInterface) { 
        Array fcipList = (Array) _gigEHash.get(new Integer(gigEInterface));
        if(fcipList == null) fcipList = new Array(1);
        fcipList.addElement(new Integer(fcipInterface));
        _gigEHash.put(new Integer(gigEInterface), fcipList);
    }    
}
