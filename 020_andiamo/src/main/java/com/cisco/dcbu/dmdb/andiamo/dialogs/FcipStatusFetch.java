/*
 * Refreshes the FCIP indicator LEDs and tooltips on IP storage Ethernet ports in the device view.
 * updateFcipLeds bulk-fetches pairs of Ethernet and FCIP ifIndex values. buildFCIPList maps each
 * FCIP link to its Ethernet port, resolving port channels to their Ethernet members with a second
 * GET, and queues an ifOperStatus request for each link. updateFCIPOperStatus then stores the
 * returned statuses, and updateView draws up to three links per port. The one shared instance
 * keeps the peer and both maps between these steps, so the peer must be set before processResp
 * sends anything.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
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
     * Created on the first getInstance call and reused after that.
     */
    static FcipStatusFetch _Instance; 

    SnmpPeer _peer;
    HashMap _gigEHash = new HashMap(); //key: gigE interface; value: list of fcip interfaces
    HashMap _fcipHash = new HashMap(); //key: fcip interface; value: its port operStatus 
    Array _fcipIndexList = new Array();

    private FcipStatusFetch() {
    }

    public static FcipStatusFetch getInstance() {
	if (_Instance == null) _Instance = new FcipStatusFetch();
        return _Instance;
    }
    
    public void updateFcipLeds(SnmpPeer peer) {
	_peer = peer;
	VarBindList vbl = new VarBindList();
	// buildFCIPList reads the response as alternating pairs of these two columns, with the
	// Ethernet interface first.
	vbl.add(new SnmpVarBind(new SnmpOID(((MibNode)MibNode.get("cfmFcipLinkExtEthIfIndex")).getOid())));
	vbl.add(new SnmpVarBind(new SnmpOID(((MibNode)MibNode.get("cfmFcipLinkIfIndex")).getOid())));

        try {
	    // Attempt to update; fails silently upon snmp errors
            SnmpPDU resp = new SnmpFetch().getBulk(peer, vbl);
	    processResp(resp.getVariables());
        } catch (SnmpException ex) {
            if (SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("failed to fetch fcip interface list: "+ex);
        }            
    }
    
    private void processResp(VarBindList vbl) {
	// Cleared on every pass so that ports whose links are gone show as unused; an empty response
	// still redraws the view with every port unused.
	_gigEHash = new HashMap();
	if(vbl.size() == 0) {
	    updateView();
	    return;
	}
	VarBindList fcipOperStatVbl = buildFCIPList(vbl);
	try {
	    // One GET asks for the ifOperStatus of every FCIP interface that buildFCIPList collected.
	    SnmpPDU resp = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, fcipOperStatVbl));
	    updateFCIPOperStatus(resp.getVariables());
	    updateView();
	} catch (SnmpException ex) {
            if (SnmpSession.isTrace()) { 
		DefaultLogger._DefLogger.debug("failed to fetch fcip interface operStatus");
		ex.printStackTrace();
            }
	}
    }

    VarBindList buildFCIPList(VarBindList vbl) {
	HashMap channelGigEHash = new HashMap(); //key: port channel; value: list of fcip interfaces
	_fcipIndexList = new Array();
	VarBindList fcipOperStatVbl = new VarBindList();
	VarBindList channelVbl = new VarBindList(); //member list requests for the port channels
	for(int i = 0; i < vbl.size(); i=i+2) {
	    int gigEInterface = vbl.intValue(i);
	    int fcipInterface = vbl.intValue(i+1);
	    
	    // port channels are resolved to their members later, other interfaces are added directly
            if (IfIndexUtil.getType(gigEInterface) == IfIndexUtil.PCHANNEL_TYPE) {
		// The channel number is offset by one and used both as the portChannelMemberList index and
		// as the channelGigEHash key, so member replies are matched back through the last OID
		// component.
		int channel = IfIndexUtil.ifIndex2PortChannel(gigEInterface) + 1;
		Array channelFcips = (Array)channelGigEHash.get(new Integer(channel));
		if(channelFcips == null) {
		    channelFcips = new Array(1);
		    // Only the first FCIP link on a channel adds a member-list request, so each channel is
		    // queried once.
		    channelVbl.add(((MibNode)MibNode.get("portChannelMemberList")).getOid(), new int[] {channel});
		    channelGigEHash.put(new Integer(channel), channelFcips);
		}
		channelFcips.addElement(new Integer(fcipInterface));
            }
            else {
		// get ES port interface only
		gigEInterface = gigEInterface & 0xFFFF000;
		addToList(gigEInterface, fcipInterface);
            }

	    // Status is requested for every FCIP link, whether its Ethernet side is a plain port or a
	    // channel.
	    fcipOperStatVbl.add(((MibNode)MibNode.get("ifOperStatus")).getOid(), new int[] {fcipInterface});	
        }
	
	//get member port interfaces of port channels and add the info to _gigEHash
	if(channelVbl.size() > 0) {
	    try {
		SnmpPDU resp = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, channelVbl));
		for(int i = 0; i < resp.getVariables().size(); i++) {
		    int[] oid = (resp.getVariables().get(i)).getOid().getValue();
		    int channel = oid[oid.length-1];
		    // The member list is decoded from its octet string into ifIndex values; only Ethernet
		    // members are kept, masked the same way as direct interfaces, and each one receives
		    // every FCIP link of its channel.
		    int[] members = SnmpIntList.valueOf(resp.getVariables().byteValue(i));

		    for(int j= 0; j < members.length; j++) {
			if(IfIndexUtil.getType(members[j]) == IfIndexUtil.ETH_TYPE) {
			    members[j] = members[j] & 0xFFFF000;
			    Array channelFcips = (Array)channelGigEHash.get(new Integer(channel));
			    if(channelFcips != null)
				for(int k = 0; k < channelFcips.size(); k++)
				    addToList(members[j], ((Integer)channelFcips.elementAt(k)).intValue());
			}
		    }
		}
	    } catch (SnmpException ex) {
		// On failure the channel's links are missing from _gigEHash, though their statuses are
		// still requested afterwards.
		if (SnmpSession.isTrace()) { 
		    DefaultLogger._DefLogger.debug("failed to fetch channel members");
		    ex.printStackTrace();
		}
	    }
	}
	return fcipOperStatVbl;
    }
                            
    void updateFCIPOperStatus(VarBindList vbl) {
	_fcipHash = new HashMap();
	for(int i = 0; i < vbl.size(); i++) {
	    int[] oid = vbl.get(i).getOid().getValue();
	    // The FCIP ifIndex is taken from the last OID component, which is the index appended in
	    // buildFCIPList.
	    int fcipInterface = oid[oid.length-1];
	    int operStatus = vbl.intValue(i);
	    _fcipHash.put(new Integer(fcipInterface),new Integer(operStatus));
	}
    }
  
    void updateView() {
	PhysicalElement e;
	Array elements;
	try {
	    PhysicalView view = DeviceManager.getInstance().getView();
	    elements = view.getElements();
	    Graphics g = view.getOffscreenImage().getGraphics();
	    Color bg = new Color(66, 66, 66);
	    g.setColor(bg);
	    
	    IPSEthPort port;

	    for(int i=0; i < elements.size(); i++) {
		e = (PhysicalElement)elements.elementAt(i);
     
		if(e instanceof IPSEthPort ) {
		    port = (IPSEthPort)e;
		    // Each row holds an FCIP ifIndex and its operStatus; -1 in both marks an empty slot
		    // for drawFcipLed.
		    int fcipLinks[][] = new int[3][2];	
		
		    StringBuffer sb = new StringBuffer();
		    int index = e.getIndex()[0];
		    e.getRect();
		    // Ports are matched by their first index component against the masked Ethernet ifIndex
		    // keys in _gigEHash.
		    Array fcipList = (Array)_gigEHash.get(new Integer(index));
	
		    Color fcipOperColor = Color.green;
		
		    if(fcipList != null) {
			// Only the first three links are shown; for example, with two links, slot 3 reads
			// "fcip: unused". A link with no status reply gets -1 and no tooltip line.
			for (int j= 0; j < 3; j++) {
			    if(j >= fcipList.size()) {
				fcipLinks[j][0] = fcipLinks[j][1] = -1;
				sb.append("<br>"); sb.append(j+1+"- "); sb.append("fcip: unused");
			    }
			    else {
				int fcipInterface = ((Integer)fcipList.elementAt(j)).intValue();
				Object oper = _fcipHash.get(new Integer(fcipInterface));
				if(oper != null) {
				    fcipLinks[j][0] = fcipInterface;
				    fcipLinks[j][1] = ((Integer)oper).intValue();
				    // ifOperStatus 1 is up; any other value is shown as down.
				    String operString = (((Integer)oper).intValue() == 1) ? ": up" : ": down";
				    sb.append("<br>"); sb.append(j+1+"- "); sb.append(Discover.getRoot().ifIndexToName(fcipInterface)); sb.append(operString);
				} 
				else  fcipLinks[j][0] = fcipLinks[j][1] = -1;
			    }
			}
			if(!port._fcipStatusToolTipText.equals(sb.toString())) {
			    port._fcipStatusChanged = true;
			    port._fcipStatusToolTipText = sb.toString();
			} 
			else {
			    port._fcipStatusChanged = true;
			}
                    }
		    else {
			for(int j=0; j < 3; j++) fcipLinks[j][0] = fcipLinks[j][1] = -1;
			for (int j= 0; j < 3; j++) {
			    sb.append("<br>"); sb.append(j+1+"- "); sb.append("fcip: unused");
                        }
			if(!port._fcipStatusToolTipText.equals(sb.toString())) {
			    port._fcipStatusChanged = true;
			    port._fcipStatusToolTipText = sb.toString();
                        }
			else {
			    port._fcipStatusChanged = true;
                        }
		    }
		    port.drawFcipLed(g, fcipLinks);
		}		    
	    }
	    // The offscreen graphics context is released before repainting; any exception in this pass
	    // is dropped without redrawing.
	    g.dispose();
	    view.repaint();
	}catch(Exception ex) {}
    }
        
    private void addToList(int gigEInterface, int fcipInterface) {
	Array fcipList  = (Array)_gigEHash.get(new Integer(gigEInterface));
	// The first link of an Ethernet interface creates its list; later links are appended in
	// arrival order, which sets their slot in the tooltip.
	if(fcipList == null)
	    fcipList = new Array(1);
	fcipList.addElement(new Integer(fcipInterface));
	_gigEHash.put(new Integer(gigEInterface),fcipList);
    }	
}
