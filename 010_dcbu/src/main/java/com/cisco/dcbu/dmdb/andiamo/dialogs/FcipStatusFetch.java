/*
 * Keeps one shared instance that colours FCIP status LEDs on IPS Ethernet ports in the device
 * view. updateFcipLeds bulk-fetches pairs of Ethernet ifIndex and FCIP ifIndex. processResp then
 * runs buildFCIPList, which maps FCIP links onto Ethernet ports and expands port channels into
 * their members. Next it runs updateFCIPOperStatus on an ifOperStatus GET, and last updateView,
 * which draws each port. The steps share _peer, _gigEHash (masked Ethernet ifIndex to a list of
 * FCIP ifIndexes) and _fcipHash (FCIP ifIndex to oper status), so they must run in that order.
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

public final class FcipStatusFetch
{
    /**
     * Created lazily on the first getInstance call.
     */
    static FcipStatusFetch _Instance;
    
    SnmpPeer _peer;
    HashMap _gigEHash = new HashMap();
    HashMap _fcipHash = new HashMap();
    Array _fcipIndexList = new Array();
    /**
     * Number of FCIP slots for the port being drawn, set per element in updateView.
     */
    int _maxFCIP = 0;
    
    private FcipStatusFetch()
    {
        
    }
    
    public static FcipStatusFetch getInstance()
    {
        if( _Instance == null )
            _Instance = new FcipStatusFetch();
        return _Instance;
    }

    public void updateFcipLeds( SnmpPeer peer )
    {
        // Kept for the follow-up GETs in processResp and buildFCIPList.
        _peer = peer;
        
        VarBindList vbl = new VarBindList();
        // The two columns are fetched together, and buildFCIPList reads the response as pairs in
        // this order: Ethernet ifIndex, then FCIP ifIndex.
        vbl.add( new SnmpVarBind( new SnmpOID( MibNode.get("cfmFcipLinkExtEthIfIndex").getOid() )));
        vbl.add( new SnmpVarBind( new SnmpOID( MibNode.get("cfmFcipLinkIfIndex").getOid() )));
        try
        {
            new SnmpFetch();
            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            
            processResp(resp.getVariables());
        }
        catch( SnmpException ex )
        {
            if(SnmpSession.isTrace()){
                DefaultLogger._DefLogger.debug("failed to fetch fcip interface list: " + ex);
            }
        }
    }
    

    private void processResp( VarBindList vbl )
    {
        
        // Cleared before each rebuild so that links which are gone no longer show.
        _gigEHash = new HashMap();
        
        // An empty walk still redraws the view, which marks every port's slots as unused.
        if( vbl.size() == 0 )
        {
            updateView();
            return;
        }
            
            

        VarBindList fcipOperStatVbl = buildFCIPList( vbl );
        
        
        try
        {
            // If this GET fails, the view is not redrawn and _fcipHash keeps its previous
            // contents.
            SnmpPDU resp = _peer.send( new SnmpPDU( SnmpPDU.GET_REQ_MSG, fcipOperStatVbl ));
        
            updateFCIPOperStatus( resp.getVariables() );
            
            updateView();
        }
        catch( SnmpException ex )
        {
            if(SnmpSession.isTrace()){
                DefaultLogger._DefLogger.debug("failed to fetch fcip interface operStatus");
                ex.printStackTrace();
            }
        }
    }

    VarBindList buildFCIPList( VarBindList vbl )
    {
        int gigEInterface, fcipInterface;
        HashMap channelGigEHash = new HashMap();
        _fcipIndexList = new Array();
        VarBindList fcipOperStatVbl = new VarBindList();
        VarBindList channelVbl = new VarBindList();
        // Steps by two because each row contributes one Ethernet and one FCIP varbind.
        for( int i=0; i<vbl.size(); i+=2 )
        {
            gigEInterface = vbl.intValue(i);
            fcipInterface = vbl.intValue(i + 1);

            // type 4: port channel
            if (IfIndexUtil.getType(gigEInterface) == 4) 
            {
                // Links on a port channel are grouped by channel number. A portChannelMemberList
                // GET is queued only the first time each channel is seen.
                int channel = IfIndexUtil.ifIndex2PortChannel(gigEInterface) + 1;
                Array channelFcips = (Array) channelGigEHash.get(new Integer(channel));
                if( channelFcips == null )
                {
                    channelFcips = new Array(1);
                    channelVbl.add(MibNode.get("portChannelMemberList").getOid(),
                                   new int[]{channel});
                    channelGigEHash.put(new Integer(channel), channelFcips);
                }
                
                // Every FCIP link on the channel is kept.
                channelFcips.addElement(new Integer(fcipInterface));
            } 
            else 
            {
                // Masks the ifIndex so that it matches the key used for ports in updateView. The
                // same mask is applied to channel members below.
                gigEInterface &= 0xffff000;
                addToList(gigEInterface, fcipInterface);
            }

            // Each FCIP interface gets an ifOperStatus request, whether it sits on a channel or on
            // a single port.
            fcipOperStatVbl.add((MibNode.get("ifOperStatus").getOid()), new int[] {fcipInterface});
        }
        
        if( channelVbl.size() > 0 )
        {
            try
            {
                SnmpPDU resp = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, channelVbl));
                for( int i=0; i<resp.getVariables().size(); i++ )
                {
                    int[] oid = resp.getVariables().get(i).getOid().getValue();
                    // The channel number is the last arc of the returned OID, matching the index
                    // used when the request was queued.
                    int channel = oid[oid.length-1];
                    // Decodes the member list bytes into member ifIndexes.
                    int[] members = SnmpIntList.valueOf(resp.getVariables().byteValue(i));
                    for( int j=0; j<members.length; j++ )
                    {
                        // type 2: ethernet
                        if (IfIndexUtil.getType(members[j]) == 2) 
                        {
                            members[j] &= 0xffff000;
                            // Only type 2 members of a channel seen in the first pass get the
                            // channel's FCIP links.
                            Array channelFcips = (Array) channelGigEHash.get(new Integer(channel));
                            if( channelFcips != null )
                                for( int k=0; k<channelFcips.size(); k++ )
                                    addToList(members[j], ((Integer) channelFcips.elementAt(k)).intValue());
                        }
                    }
                }
            }
            catch( SnmpException ex )
            {
                if(SnmpSession.isTrace()){
                    DefaultLogger._DefLogger.debug("failed to fetch channel members");
                    ex.printStackTrace();
                }
            }
        }
        return fcipOperStatVbl;
    }
    
    void updateFCIPOperStatus( VarBindList vbl )
    {
       _fcipHash = new HashMap();
       for( int i=0; i < vbl.size(); i++ )
       {
           int oid[];
           oid = vbl.get(i).getOid().getValue();
           // The last OID arc is the FCIP ifIndex, because each request was built as
           // ifOperStatus.<fcip ifIndex>.
           int fcipInterface = oid[oid.length-1];
           int  operStatus = vbl.intValue(i);
           _fcipHash.put( new Integer(fcipInterface), new Integer(operStatus) );
       }
    }
    
    
    void updateView()
    {
        try {
            PhysicalView view = DeviceManager.getInstance().getView();
            Array elements = view.getElements();
            // All LEDs are drawn into the view's offscreen image, which is disposed and repainted
            // after the loop.
            Graphics g = view.getOffscreenImage().getGraphics();

            Color bg = new Color(66, 66, 66);
            g.setColor(bg);

            for (int i = 0; i < elements.size(); i++) {
                PhysicalElement e = (PhysicalElement) elements.elementAt(i);
                // Ports whose parent is a Card_68 show 6 FCIP slots, all others show 3. Links
                // beyond that count are not shown.
                _maxFCIP = e.getParent() instanceof Card_68 ? 6 : 3;
                if (e instanceof IPSEthPort) {
                    IPSEthPort port = (IPSEthPort) e;
                    // One row per slot, holding the FCIP ifIndex and its oper status. Unused or
                    // unknown slots hold -1, -1.
                    int[][] fcipLinks = new int[_maxFCIP][2];
                    StringBuffer sb = new StringBuffer();

                    int index = e.getIndex()[0];
                    e.getRect();
                    // The element's first index is looked up against the masked keys built in
                    // buildFCIPList.
                    Array fcipList = (Array) _gigEHash.get(new Integer(index));

                    Color fcipOperColor = Color.green;
                    if (fcipList != null) {
                        for (int j = 0; j < _maxFCIP; j++) {
                            if (j >= fcipList.size()) {
                                // Example: a Card_68 port with two links fills slots 1 and 2 and
                                // lists slots 3 to 6 as unused.
                                fcipLinks[j][0] = fcipLinks[j][1] = -1;
                                sb.append("<br>");
                                sb.append((j + 1) + "- fcip: unused");
                            } else {
                                int fcipInterface = ((Integer) fcipList.elementAt(j))
                                        .intValue();
                                Object oper = _fcipHash.get(new Integer(fcipInterface));
                                if (oper != null) {
                                    fcipLinks[j][0] = fcipInterface;
                                    fcipLinks[j][1] = ((Integer) oper).intValue();

                                    // Status 1 is shown as up and any other value as down.
                                    String operString = ((Integer) oper).intValue() == 1 ? ": up" : ": down";
                                    sb.append("<br>");
                                    sb.append((j + 1) + "- ");
                                    sb.append(Discover.getRoot().ifIndexToName(
                                            fcipInterface));
                                    sb.append(operString);
                                } else
                                    fcipLinks[j][0] = fcipLinks[j][1] = -1;
                            }
                        }

                        // The tooltip is an HTML fragment with one "<br>" line per slot, compared
                        // against the port's last text.
                        if (!port._fcipStatusToolTipText.equals(sb.toString())) {
                            port._fcipStatusChanged = true;
                            port._fcipStatusToolTipText = sb.toString();
                        } else
                            port._fcipStatusChanged = true;
                    } else {
                        for (int j = 0; j < _maxFCIP; j++) {
                            fcipLinks[j][0] = fcipLinks[j][1] = -1;
                        }

                        for (int j = 0; j < _maxFCIP; j++) {
                            sb.append("<br>");
                            sb.append((j + 1) + "- fcip: unused");
                        }

                        if (!port._fcipStatusToolTipText.equals(sb.toString())) {
                            port._fcipStatusChanged = true;
                            port._fcipStatusToolTipText = sb.toString();
                        } else
                            port._fcipStatusChanged = true;
                    }
                    // The slot array is passed to drawFcipLed after the tooltip is built.
                    port.drawFcipLed(g, fcipLinks);
                }
            }
            g.dispose();
            view.repaint();
        } catch (Exception ex) {
        }
    }
    
    /**
     * Appends to the port's list, creating it on first use. Repeated links are kept as duplicates.
     */
    private void addToList(int gigEInterface, int fcipInterface)
    {
        Array fcipList = (Array) _gigEHash.get(new Integer(gigEInterface));
        
        if(fcipList == null)
            fcipList = new Array(1);
        
        fcipList.addElement(new Integer(fcipInterface));
        _gigEHash.put(new Integer(gigEInterface), fcipList);
        
    }
    
}
