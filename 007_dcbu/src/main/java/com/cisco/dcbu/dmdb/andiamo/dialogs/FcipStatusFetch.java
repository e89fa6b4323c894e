package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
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
import java.awt.Rectangle;
import java.util.HashMap;

/**
 * Class that does an fetch of the gigE Ether interface,
 * gige channel interfaces, and fcip interfaces and updates the led status 
 * images of the gigE Ports to reflect the status information.
 */

public final class FcipStatusFetch
{
	/**
	 * Created on the first getInstance call.
	 */
	static FcipStatusFetch _Instance;
	/**
	 * Kept so the helper requests use the peer of the latest update.
	 */
	SnmpPeer _peer;

	// map of Fcip interface lists keyed by gigE port interface 
	HashMap _gigEHash = new HashMap();
	
	// map of operStatus keyed by Fcip interface 
	HashMap _fcipHash = new HashMap();
	
	Array _fcipIndexList = new Array();

	/**
	 * Constructor (private - singleton)
	 */
	private FcipStatusFetch()
	{
	}

	/**
	 * Get an instance of this class
	 */
	public static FcipStatusFetch getInstance()
	{
		if (_Instance == null)
			_Instance = new FcipStatusFetch();

		return _Instance;
	}

	/**
	 * Do an snmp bulk fetch on cfmFcipLinkExtEthIfIndex and cfmFcipLinkIfIndex
	 * and update the fcip status leds.
	 */
	public void updateFcipLeds(SnmpPeer peer)
	{
		_peer = peer;
		VarBindList vbl = new VarBindList(); // query

		// Both columns are fetched together; buildFCIPList reads the response as pairs in this
		// order: ethernet ifIndex, then fcip ifIndex.
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid())));
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid())));
		
		try
		{
			SnmpFetch afetch = new SnmpFetch();
			
			processResp(afetch.getBulk(peer, vbl).getVariables());
		}
		catch (SnmpException ex)
		{
			// Failures are only logged under trace; the view is left as last drawn.
			if (SnmpSession.isTrace())
				DefaultLogger._DefLogger.debug("failed to fetch fcip interface list: " + ex);
		}
	}


/*
 * Process the list returned from the fcip link query: build the gigE to fcip
 * interface map, fetch the operStatus of the fcip interfaces and update the view.
 */

	private void processResp(VarBindList vbl)
	{
		// Replaced rather than cleared before each pass, so ports that lost their fcip links show
		// as unused.
		_gigEHash = new HashMap ();
		
		if ( vbl.size() == 0 )
		{
			// An empty response still repaints, drawing three black LEDs and "unused" tooltips on
			// every EthPort.
			updateView();
			return;
		}
		
		// This fills _gigEHash and may send its own channel-member request before the operStatus
		// request.
		VarBindList fcipOperStatVbl = buildFCIPList(vbl);
		
		try
		{
			// One request carries the operStatus of every fcip interface. On failure the view is
			// not redrawn.
			SnmpPDU resp = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG,
				fcipOperStatVbl));

			updateFCIPOperStatus(resp.getVariables());
			updateView();
		}
		catch (SnmpException ex)
		{
			if (SnmpSession.isTrace())
			{
				DefaultLogger._DefLogger.debug("failed to fetch fcip interface operStatus");
				ex.printStackTrace();
			}
		}
	}

	VarBindList buildFCIPList(VarBindList vbl)
	{
		HashMap channelGigEHash = new HashMap(); // map of fcip ifIndex lists keyed by channel number
		_fcipIndexList = new Array();
		
		// create varbind list for querying for operStatus of fcip interfaces
		VarBindList fcipOperStatVbl = new VarBindList();
		// create varbind list for querying for channel members of channels
		VarBindList channelVbl = new VarBindList();

		// Entry i is the ethernet-side ifIndex and entry i+1 is its fcip ifIndex.
		for (int i = 0; i < vbl.size(); i += 2)
		{
			int gigEInterface = vbl.intValue(i);
			int fcipInterface = vbl.intValue(i + 1);

			if (IfIndexUtil.getType(gigEInterface) == IfIndexUtil.PCHANNEL_TYPE) // port channel
			{
				// The channel number (ifIndex2PortChannel + 1) is the index used for
				// portChannelMemberList and is read back as the last OID subidentifier.
				int channel = IfIndexUtil.ifIndex2PortChannel(gigEInterface)+1;
				// Every fcip interface on a channel is kept.
				Array channelFcips = (Array)channelGigEHash.get(new Integer(channel));
				if (channelFcips == null)
				{
					channelFcips = new Array(1);
					channelVbl.add(MibNode.get("portChannelMemberList").getOid(), new int[] {channel});
					channelGigEHash.put(new Integer(channel) , channelFcips);
				}
				channelFcips.addElement(new Integer(fcipInterface));
			}
			else
			{ // is a physical gigE port
				// Masked so the key matches the index of the EthPort element in updateView.
				gigEInterface = gigEInterface&0xFFFF000;
				addToList(gigEInterface, fcipInterface);
			}
			// Every fcip interface is queried, whether it sits on a physical port or a channel.
			fcipOperStatVbl.add(MibNode.get("ifOperStatus").getOid(), new int[] {fcipInterface});
		}
		
		// query for channel members
		if (channelVbl.size() > 0)
		{
			try
			{
				SnmpPDU resp = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, channelVbl));
				
				for (int i = 0; i < resp.getVariables().size(); i++)
				{
					int[] oid = resp.getVariables().get(i).getOid().getValue();
					int channel = oid[oid.length -1];
					
					int[] members = SnmpIntList.valueOf(resp.getVariables().byteValue(i));
					for (int j=0; j < members.length; j++)
					{
						// Only type 2 members get the channel's fcip interfaces; other member types
						// are skipped.
						if (IfIndexUtil.getType(members[j]) == IfIndexUtil.ETH_TYPE) // gigE interface
						{
							// Mask the ifIndex to match the ifIndex of the
							// ethernet port element.
							members[j] = members[j]&0xFFFF000;
							// Channels that were not requested above are skipped.
							Array channelFcips = (Array)channelGigEHash.get(new Integer(channel));
							if (channelFcips != null)
							{
								for (int k = 0; k < channelFcips.size(); k++)
									addToList(members[j], ((Integer)channelFcips.elementAt(k)).intValue());
							}
						}
					}
				}
			}
			catch (SnmpException ex)
			{
				// Channel failures are only logged; physical-port entries and the operStatus list
				// are still returned.
				if (SnmpSession.isTrace())
				{
					DefaultLogger._DefLogger.debug("failed to fetch channel members");
					ex.printStackTrace();
				}
			}
		}
		return fcipOperStatVbl;
	}

	
	/**
	 * Rebuild the operStatus map of the fcip interfaces from the snmp response.
	 */
	void updateFCIPOperStatus(VarBindList vbl)
	{
		_fcipHash = new HashMap();
		
		for (int i = 0; i < vbl.size(); i++)
		{
			int[] oid = vbl.get(i).getOid().getValue();
			// The last subidentifier is the fcip ifIndex appended in buildFCIPList.
			int fcipInterface = oid[oid.length -1];
			int operStatus = vbl.intValue(i);
				
			_fcipHash.put(new Integer(fcipInterface), new Integer(operStatus));
		}
	}
	
	/**
	 * Update the fcip status leds for every EthPort of the physical view. 
	 */
	void updateView()
	{
		try
		{
			PhysicalView view = DeviceManager.getInstance().getView();
			Array elements = view.getElements();
				
			// LEDs are drawn into the offscreen image and shown by the repaint at the end.
			Graphics g = view.getOffscreenImage().getGraphics();
			Color bg = new Color(66, 66, 66);
			g.setColor(bg);

			for (int i = 0; i < elements.size(); i++)
			{
				PhysicalElement e = (PhysicalElement)elements.elementAt(i);
                if(e instanceof EthPort)
                { 
                    StringBuffer sb = new StringBuffer();
                    // Compared against the masked keys stored by addToList.
                    int index = e.getIndex()[0];
					Rectangle r = e.getRect();
					
					// get fcip interface list from map
					Array fcipList = (Array)_gigEHash.get(new Integer(index));
					
					Color fcipOperColor = Color.green;
					
					if (fcipList != null)
					{
						// At most three LEDs per port; list entries beyond the third are not
						// shown.
						for (int j = 0; j < 3; j++)
						{
							if (j >= fcipList.size())
							{
								drawLed(g, r, j, Color.black);
								sb.append("<br>");
								sb.append(j+1 + "- fcip: unused");
								continue;
							}
							
							int fcipInterface = ((Integer)fcipList.elementAt(j)).intValue();
							Object oper= _fcipHash.get(new Integer(fcipInterface));
							if (oper != null)
							{
								// operStatus 1 is green; any other value uses the darker colour.
								drawLed(g, r, j, ((Integer)oper).intValue() == 1 ? Color.green : new Color(0xA0, 0x84, 0x20));
								String operString = ((Integer)oper).intValue() == 1 ? ": up" : ": down";
								sb.append("<br>");
								sb.append(j+1 + "- ");
								sb.append(Discover.getRoot().ifIndexToName(fcipInterface));
								sb.append(operString);
							}
							else
								drawLed(g, r, j, Color.black);
						}
						// The tooltip text is replaced only when it differs.
						if (!((EthPort)e)._fcipStatusToolTipText.equals(sb.toString()))
						{
							((EthPort)e)._fcipStatusChanged = true;
							((EthPort)e)._fcipStatusToolTipText = sb.toString();
						}
						else
							((EthPort)e)._fcipStatusChanged = true;
					}
					else
					{
						drawLed(g, r, 0, Color.black);
						drawLed(g, r, 1, Color.black);
						drawLed(g, r, 2, Color.black);
						for (int j=0; j<3; j++)
						{
							sb.append("<br>");
							sb.append(j+1 + "- fcip: unused");
						}
						
						if (!((EthPort)e)._fcipStatusToolTipText.equals(sb.toString()))
						{
							((EthPort)e)._fcipStatusChanged = true;
							((EthPort)e)._fcipStatusToolTipText = sb.toString();
						}
						else
							((EthPort)e)._fcipStatusChanged = true;
					}
					
				}
			}
			
			g.dispose();         
			view.repaint(); // repaint the whole view
		}
		catch (Exception ex)
		{
			// view update failures are ignored
		}
	}


	/**
     * Draw one of the fcip status leds
     */
    private void drawLed(Graphics g, Rectangle r, int offset, Color color)
    {
    	g.setColor(color);
        // LED j sits at r.y + j*5, e.g. j=2 gives r.y+10. drawRect reaches one pixel beyond
        // fillRect, so each LED covers 6x2 pixels.
        g.fillRect(r.x+17, r.y+offset*5, 5, 1);
        g.drawRect(r.x+17, r.y+offset*5, 5, 1);
    }
	
    /*
     * Add the passed in Fcip interface to the list of Fcip interfaces for this gigE port. 
     */
    private void addToList(int gigEInterface, int fcipInterface)
    {
    	// Insertion order sets the LED position; duplicates are not filtered.
    	Array fcipList = (Array)_gigEHash.get(new Integer(gigEInterface));
    	if (fcipList == null)
    		fcipList = new Array(1);
    	
		fcipList.addElement(new Integer(fcipInterface));
		_gigEHash.put(  new Integer(gigEInterface), fcipList);
    }

    
}
