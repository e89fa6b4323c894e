/*
 * Provides static helpers that tie the zoning library to the client's current fabric, which is
 * held by ClientController. getSwitchPeer turns a selection into an SnmpPeer: it returns an
 * existing peer as is, or probes an address string over SNMP, recording a new peer before the
 * probe. Two methods find IVR-capable switches, one from the model's flags and one from a batched
 * SNMP feature query. Other helpers convert between Switch and VersionPeer lists, choose a command
 * handler by peer type, read zone modes to sort switches into CFS lists, and check smart zoning
 * support and status.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.mds.zm.ZoneUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SmZoneUtil extends ZoneUtil
{
    /**
     * Resolved once when the class loads; isSmartZoningActivated appends the VSAN id to it as the
     * row index.
     */
    public static final int [] SMART_ZONING_VSAN_OID =
        MibNode.get("czsszSmartZoningOpStatus").getOid();

    /**
     * Accepts an SnmpPeer or an address string, and throws SnmpException for anything else. When
     * version is non-null, the switch's version text is appended to it.
     */
    public static SnmpPeer getSwitchPeer(Object obSel, StringBuffer version) throws SnmpException
	{
		// The switch is looked up by the peer's address only when a version is wanted.
		if(obSel instanceof SnmpPeer)
		{
		    if (version != null)
		   {
		        Switch sw = ClientController.getInstance().getFabric().findSwitchByIpAddress(((SnmpPeer)obSel).getAddress());
		        version.append(sw.getVersion());
		    }
		    return (SnmpPeer) obSel;
		}

		if(obSel instanceof String)
		{
			String strIp = ((String)obSel).trim();

			// Check if there is a valid ip address
			SnmpIpAddress.parse(strIp);
			InetAddress inetAdd;

			try {
				inetAdd = InetAddress.getByName(strIp);
			} catch(UnknownHostException ex) {
				throw new SnmpException("Switch "+strIp+" unreachable.");
			}

			// A peer already registered and a switch known to the fabric need no network call; in
			// every other case the address is probed.
			SnmpPeer peer = SnmpPeer.findPeer(inetAdd);
			Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(inetAdd);

			if (peer != null && sw != null)
			{
			    if (version != null)
			    {
			        version.append(sw.getVersion());
			    }
			}
			else
			{
			    SnmpPDU resp;
				// Not known yet, make a snmp get request
				try {
				        // The new peer copies the fabric peer's settings with the new address, and
				        // it is registered before the probe.
				        SnmpPeer fabricPeer = ClientController.getInstance().getFabric().getASnmpPeer();
					if(fabricPeer == null) {
						throw new SnmpException("No snmp peer for"+strIp);
					}
					peer = fabricPeer.clone(inetAdd);
					SnmpPeer.addPeer(peer);

					int[] sysObjectIdOid = MibNode.get("sysObjectID").getOid();
					int[] sysDescOid =     {1,3,6,1,2,1,1,1,0};
					VarBindList vbList = new VarBindList();
					vbList.add(sysObjectIdOid, 0);
					// The description variable is added only when a version is wanted, so it sits
					// at index 1 of the response.
					if(version != null)
					{
					    vbList.add(sysDescOid);
					}
					resp = SnmpFetch.get(peer, vbList);

				}
				catch (SnmpException ex)
				{
				    // The peer registered above is removed again when the probe fails.
				    if (null != peer)
				    {
					SnmpPeer.removePeer(peer);
				    }
							    throw new SnmpException("Switch "+strIp+" unreachable.");
				}

				// Check if it is a cisco switch
				SnmpVar theVar = resp.getVar(0);
				// A reply counts as a switch only when its object id falls under
				// Switch.MDS_OBJECT_ID; any other reply throws.
				if (theVar.getType() == SnmpVar.OBJID &&
					 ((SnmpOID)theVar).startsWith(Switch.MDS_OBJECT_ID))
				{
					if(version != null)
					{
					  // Takes the text after "Version" up to the next comma, trimmed: "... Version
					  // 5.2(8), RELEASE" appends "5.2(8)". With no "Version" or no comma, nothing
					  // is appended.
					  String verNew = resp.getVariables().stringValue(1);
					  int indx = verNew.indexOf("Version");
					  if(indx != -1)
					  {
					    String vers = verNew.substring(indx+7);
					    indx = vers.indexOf(",");
					    if(indx != -1)
						version.append(vers.substring(0,indx).trim());
					  }
					}
				} else {
					throw new SnmpException("Switch "+strIp+" is not a Cisco MDS 9000");
				}
			}

			return peer;
		}

		throw new SnmpException("Invalid switch address:"+obSel+".");
	}

	/*
	 * Return version peers of the switches that have the IVR feature, sorted.
	 */
	public static ArrayList getIvrCapableVersionPeers(Fabric f)
	{
		// Builds one VersionPeer per switch that has a peer, then sorts the list by VersionPeer's
		// natural order.
		ArrayList switches = getIvrCapableSwitchesViaSnmp(f);
		ArrayList peers= new ArrayList();

	        for (int i=0; i<switches.size(); i++)
	        {
	                Switch sw = (Switch) switches.get(i);

	        	if (sw.getPeer() != null)
        			peers.add(new VersionPeer(sw.getPeer(),
						new SwitchVersion(sw.getVersion()),
						sw,
						sw.getName(),
						sw.isManageable()));
		}
		Collections.sort(peers);
		return peers;
	}

	/**
	 * Uses only model flags, with no SNMP traffic; the contains check prevents a switch from being
	 * added twice, and the result is sorted by Switch's natural order.
	 */
	public static ArrayList getIvrCapableSwitches(Fabric f)
	{
		Switch [] sws       = f.getSwitches();
		ArrayList switches  = new ArrayList();
		for (int i=0; i<sws.length; i++)
		{
			if (sws[i].isMDS()                  &&
				!sws[i].isN5K()                 &&
			 	sws[i].isManageable()           &&
			 	sws[i].getPeer() != null        &&
			 	sws[i].isIvrCapable()
			)
			{
				// Identical references are skipped so each switch appears once.
				if (!switches.contains(sws[i]))
				{
					switches.add(sws[i]);
				}
	        }
		}
	Collections.sort(switches);
	return switches;
	
	}

	/*
	 * Return switches that support IVR based on the feature control SNMP table.
	 */
	public static ArrayList getIvrCapableSwitchesViaSnmp(Fabric f)
	{
		// Only switches with isMDS set and a peer are queried; the map links each answer's peer
		// back to its switch.
		Switch [] sws       = f.getSwitches();
		ArrayList switches  = new ArrayList();
		ArrayList peersLst  = new ArrayList();
		HashMap   pr2swMap  = new HashMap();

		for (int i=0; i<sws.length; i++)
		{
			if (sws[i].isMDS() && sws[i].getPeer() != null)
			{
		    		peersLst.add(sws[i].getPeer());
				pr2swMap.put(sws[i].getPeer(),sws[i]);
			}
	        }

		try {
			VarBindList featr = new VarBindList();

			// Fetch the name of feature index 1 on every switch
			featr.add(MibNode.get("cfcFeatureCtrlName").getOid(), 1);
			SnmpPDU pdus[] = (new SnmpAggregrate()).get((SnmpPeer[])peersLst.toArray(new SnmpPeer[peersLst.size()]), featr);

			for (int k=0; k<pdus.length; k++)
			{
				// A switch that did not answer or answered with an error is left out rather than
				// failing the scan.
				if(pdus[k] == null || pdus[k].getError() != 0)
				{
					continue;
				}

				String fName = pdus[k].getVariables().stringValue(0);
				// The name match ignores case.
				if(fName.equalsIgnoreCase("ivr"))
				{
					switches.add(pr2swMap.get(pdus[k].getPeer()));
				}
			}
		} catch (SnmpException ex) {
		}

		// An SnmpException ends the scan, and the switches gathered before it are what gets sorted
		// and returned.
		Collections.sort(switches);

		return switches;
	}

    /**
     * Throws on a null switch or a switch without a peer, so callers always get a usable peer.
     */
    public static SnmpPeer getSwitchPeer(Switch sw) throws SnmpException
    {
        if (sw == null) throw new SnmpException ("The selected switch is unreachable");

        if (sw.getPeer() == null) throw new SnmpException ("The selected switch "+sw+" is unreachable");

        return sw.getPeer();
    }

    /**
     * Resolves the switch by the peer's address across the fabrics the controller knows.
     */
    public static Switch getSwitch(SnmpPeer peer)
    {
        return  ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
    }

    /**
     * Keeps list order; each switch is wrapped through buildVersionnPeer.
     */
    public static ArrayList buildVerPeerLFromSwitchList(ArrayList swList)
    {
        ArrayList verList = new ArrayList();

        for (int i=0; i<swList.size(); i++)
        {
            verList.add(buildVersionnPeer((Switch)swList.get(i)));

        }
        return verList;
    }

    /**
     * Reverses buildVerPeerLFromSwitchList by looking each peer's address up in the controller's
     * fabrics, keeping the list order.
     */
    public static ArrayList buildSwitchLFromVerPeerList(ArrayList verList)
    {
        ArrayList swList = new ArrayList();

        for (int i=0; i<verList.size(); i++)
        {
            swList.add(
                    ClientController.getInstance().findFabricSwitchByIpAddress
                       (((VersionPeer)verList.get(i)).getSwitchPeer().getAddress())
                      );

        }
        return swList;
    }

    /**
     * Only switches at version 2.0(0) or later are queried. Any zone-mode error throws, tagged
     * with the switch address. Switches in enhanced mode are moved from cfsDisabledSws to
     * cfsEnabledSws, which changes both caller lists. The return value lists the switches with a
     * commit pending.
     */
    public static ArrayList getIVRCfsLockSw(ArrayList swList, ArrayList cfsEnabledSws, ArrayList cfsDisabledSws) throws SnmpException
    {
        ArrayList peerLst        = new ArrayList();
        ArrayList pendingSwitches= new ArrayList();

        for (int i=0; i<swList.size(); i++)
        {
            Switch sw = (Switch)swList.get(i);
            // Check if cfs is supported in the switch software version
            if ( sw.isVersionGreaterThanEqual("2.0(0)"))
            {
		// Throws if a qualifying switch has no peer, before any zone-mode query is sent.
		peerLst.add(getSwitchPeer(sw));
            }
        }

        // Each entry is an array of address, ZoneMode and error code; the -1 argument is passed as
        // the VSAN.
        ArrayList zoneModeInfo = MdsCommandHandler.getZoneModeInfo((SnmpPeer[])peerLst.toArray(new SnmpPeer[0]), -1);


        if (peerLst.size() > 0 && zoneModeInfo != null)
        {

            for (int i=0; i<zoneModeInfo.size(); i++)
            {

                Object [] zoneModeOb = (Object [])zoneModeInfo.get(i);

                // The first entry carrying an error code aborts the whole pass, even if earlier
                // entries were already applied to the lists.
                if (zoneModeOb[2] != null) throw new SnmpException(zoneModeOb[0] + ": "+ SnmpException.toError(((Integer)zoneModeOb[2]).intValue()));
                ZoneMode zMode = (ZoneMode)zoneModeOb[1];
                Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress ((InetAddress)zoneModeOb[0]);

                if (zMode.isCommitPending())
                {
                    pendingSwitches.add(sw);
                }
                // A switch may be both commit-pending and moved to the enabled list.
                if (zMode.isEnhanced())
                {
                    cfsDisabledSws.remove(sw);
                    cfsEnabledSws.add(sw);
                }
            }
        }
        return pendingSwitches;
    }

    public static VersionPeer buildVersionnPeer(Switch sw)
    {
        return new VersionPeer
            (sw.getPeer(),
             new SwitchVersion(sw.getVersion()),
             sw,
             sw.getName(),
             sw.isManageable()
            );
    }

    /**
     * Chooses the handler from the peer type: one handler kind for isMds peers and another for
     * isQuail peers. An IOException from the latter is rethrown as SnmpException, and any other
     * peer type also throws.
     */
    public static CommandHandler getCommandHandler(ZoneCapability cap, Vsan vsan, VersionPeer vPeer, StatusIf statusIf) throws SnmpException
    {
        if (vPeer.isMds())
        {
            return new SmMdsCommandHandler(cap, vsan, vPeer, statusIf);
        }
        else if (vPeer.isQuail())
        {
            try
            {
                return new SmQlogicCommandHandler(cap, vsan, vPeer, statusIf);
            }
            catch(IOException ex)
            {
              throw new SnmpException(ex.getMessage());
            }
        }
        throw new SnmpException("No Command Handler available.");
    }

    /**
     * A VSAN id of -1 yields no Vsan; otherwise the VSAN is taken from the switch found at the
     * peer's address.
     */
    public static CommandHandler getCommandHandler(ZoneCapability cap, int vsan, VersionPeer vPeer, StatusIf statusIf) throws SnmpException
    {
          Vsan fabricVsan = vsan == -1 ? null :
              ClientController.getInstance().findFabricSwitchByIpAddress(vPeer.getSwitchPeer().getAddress()).getVsan((short)vsan);
          return getCommandHandler(cap, fabricVsan, vPeer, statusIf);
    }

    /**
     * Reads the status row for this VSAN; the result is true only when the value is 2. If no value
     * comes back, an SnmpException is thrown rather than false.
     */
    public static boolean isSmartZoningActivated(SnmpPeer peer, int vsanId) throws SnmpException
    {
        VarBindList szList = new VarBindList();
        szList.add(SMART_ZONING_VSAN_OID, new int[] {vsanId});
        VarBindList vList = SnmpFetch.get(peer,szList).getVariables();
        if (vList.byteValue(0) != null)
        {
            int value = vList.intValue(0);
            return (value == 2);
        }
        throw new SnmpException("VSAN Smart Zoning status is not available");
    }

    /**
     * False for a null switch, a switch without isMDS, or one in the Nuova family; otherwise the
     * switch must be at version 5.2(6) or later.
     */
    public static boolean isSmartZoningSupported(Switch sw)
    {
        if(sw != null)
        {    
          if(!sw.isMDS() || sw.isNuovaFamily())
        	return false;
          return sw.isVersionGreaterThanEqual("5.2(6)");
        }
        return false;
    }
}
