/*
 * Models the IVR state of one MDS switch, filled from a single aggregated SNMP GET over a list of
 * peers in discoverSwitchProperties. Each reply becomes an object through buildIvrSwitchOb, and
 * its flags are kept false unless the switch's IVR capability allows them. Static helpers then
 * filter or test lists of these objects by version, NAT, auto topology, active zone set, merge
 * failure or region. setSwitchIvrState changes the enabled flag on entries found by their SNMP
 * peer. getCfsRegionsInfo works on client-side SmIvrZoneSwitch objects instead, grouping them by
 * region.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IvrZoneSwitch implements Comparator, Comparable
{
	/**
	 * Status code that the feature-control and CFS status columns use for enabled.
	 */
	final static int IVR_ENABLED = 2;
	final static int CFS_ENABLED = 2;

	private VersionPeer _switch;
	private ZoneCapability _ivrCap;
	private boolean _isIvrEnabled;
	private boolean _isIvrCfsEnabled;
	private boolean _isNatEnabled;
	private boolean _isAutoTopologyEnabled;
	private String _activeIvrZnsetName;
	private boolean _isIvrMergeFailed;
	/**
	 * Region ID read from the switch when IVR is enabled, -1 otherwise; getIvrRegions skips
	 * negative values.
	 */
	protected int _ivrRegionId;

	/**
	 * Leaves the switch and capability unset; such an instance can still act as the factory passed
	 * to discoverSwitchProperties, because buildIvrSwitchOb uses no instance state.
	 */
	protected IvrZoneSwitch()
	{
	}

	/**
	 * Non-MDS peers are rejected with an SnmpException before any field is set.
	 */
	protected IvrZoneSwitch(VersionPeer sw) throws SnmpException
	{
		if (!sw.isMds())
		{
			throw new SnmpException("This is not a IVR capable MDS switch");
		}
		buildSwitchInfo(sw);
	}

	private void buildSwitchInfo(VersionPeer sw) throws SnmpException
	{
		if (!sw.isMds())
		{
			throw new SnmpException("This is not a IVR capable MDS switch");
		}
		_switch = sw;
		_ivrCap = sw.getIvrCapability();
	}

	/**
	 * Groups switches by region ID, folding any ID of 0 or below into -1, and lists each switch
	 * once per region. When more than one region results, it appends a line per region to msg
	 * showing at most three switches: five switches a to e give "Region 7 : a ,b ,c...", while
	 * exactly three print without the ellipsis. Key -1 is shown as "default(potential)".
	 */
	public static HashMap getCfsRegionsInfo(ArrayList ivrZnSwList, StringBuffer msg)
	{
        HashMap ivrRegionMap = new HashMap();
        if (ivrZnSwList != null && ivrZnSwList.size() > 0)
        {
        	StringBuffer tmp = new StringBuffer(132);
        	ArrayList swLst = new ArrayList();
            for (int i=0; i < ivrZnSwList.size(); i++ )
        	{
            	SmIvrZoneSwitch zs = (SmIvrZoneSwitch) ivrZnSwList.get(i);
            	int regionID = (zs.getIvrRegionId() <= 0) ? -1 : zs.getIvrRegionId();
            	swLst = (ArrayList)ivrRegionMap.get(regionID);
                if (swLst == null)
                {
                    swLst = new ArrayList();
                }
               	if (!swLst.contains(zs.getSwitch()))
               	{
               		swLst.add(zs.getSwitch());
               	}
                ivrRegionMap.put(regionID,swLst);
            }
        }
        //Display more msg incase of discrepancy in regionid values on switches
        if (ivrRegionMap.size() > 1)
        {
        	Iterator itr = ivrRegionMap.entrySet().iterator();
        	while (itr.hasNext())
            {
               Map.Entry obEntry = (Map.Entry)itr.next();
               String regionId = ((Integer)obEntry.getKey() <= 0) ? "default(potential)" : obEntry.getKey().toString() ;
               msg.append("Region " + regionId + " : ");
               ArrayList swList = (ArrayList)obEntry.getValue();
               for (int j = 0; j < swList.size(); j++)
               {
                  if (j > 0)
                  {
                	  msg.append(" ,");
                  }
                  msg.append(swList.get(j));
                  if (j >= 2 && j < swList.size()-1)
                  {
                	  msg.append("...");
                	  break;
                  }
               }
               msg.append("\n");
           }
        }
        return ivrRegionMap;
	}

	/**
	 * Sends one GET with seven variables to every peer; reply positions 0 to 6 follow the order of
	 * the adds below. Any error in any reply throws for the whole batch, an empty peer list
	 * returns an empty list, and replies whose address matches no peer are skipped.
	 */
	public static ArrayList discoverSwitchProperties(ArrayList peersLst,
			IvrZoneSwitch ivrSw) throws SnmpException
	{
		ArrayList list = new ArrayList();
		if (peersLst.size() > 0)
		{
			ArrayList peersList = VersionPeer.getSnmpPeersFromVerPeers(peersLst);
			SnmpPeer[] peers = (SnmpPeer[]) peersList
					.toArray(new SnmpPeer[peersList.size()]);
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), 1);
			// Each int array is the instance index added to its column for this request.
			vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(), new int[]
																    { 3, 'i', 'v', 'r' });
			// CIVR data.
			vbl.add(MibNode.get("civrFcidNatMode").getOid(), 0);
			vbl.add(MibNode.get("civrVsanTopologyAutoDisc").getOid(), 0);
			vbl.add(MibNode.get("civrZoneEnforcedZoneSetName").getOid(), 0);
			vbl.add(MibNode.get("cfsMergeStatusValue").getOid(), new int[]
				{ 7, 's', 'y', 's', 'l', 'o', 'g', 'd', 1 });
			vbl.add(MibNode.get("cfsFeatureRegionId").getOid(), new int[]
			    						{ 3, 'i', 'v', 'r', 1 });

			SnmpAggregrate aggregate = new SnmpAggregrate();
			SnmpPDU[] pdus = aggregate.get(peers, vbl);

			for (int i = 0; i < pdus.length; i++)
			{
				if (pdus[i].getError() != 0)
				{
					throw new SnmpException(pdus[i].getAddress().getHostName()
							+ ": "
							+ SnmpException.toError(pdus[i].getError()));
				}
				VersionPeer sw = VersionPeer.findVersionPeer(peersLst,
						pdus[i].getAddress());
				// we have to find the switch, we limited the set to switches in
				// the switch peers
				if (sw != null)
				{
					IvrZoneSwitch zSw = ivrSw.buildIvrSwitchOb(sw);
					VarBindList vbData = pdus[i].getVariables();

					// IVR and CFS count as enabled on the value 2, NAT and auto topology on the
					// value 1, and each stays false when the capability lacks the feature.
					zSw._isIvrEnabled = zSw.isIvrCapable() ? (vbData.intValue(0) == 2
							? true
							: false)
							: false;
					zSw._isIvrCfsEnabled = zSw.isCfsCapable() ? (vbData.intValue(1) == 2
							? true
							: false)
							: false;
					zSw._isNatEnabled = zSw.isNatTopoCapable() ? (vbData.intValue(2) == 1
							? true
							: false)
							: false;
					zSw._isAutoTopologyEnabled = zSw.isNatTopoCapable()
							? (vbData.intValue(3) == 1
									? true
									: false)
									: false;

					// type 4 is a string value
					zSw._activeIvrZnsetName = (vbData.getVb(4).getVar()
							.getType() == SnmpVar.STRING)
							? vbData.stringValue(4)
									: null;

							// Merge failure is always reset to false here; the region ID comes
							// from reply position 6 only when IVR is enabled, otherwise -1.
							zSw._isIvrMergeFailed = false;
							zSw._ivrRegionId = zSw._isIvrEnabled?vbData.intValue(6) :-1;
							list.add(zSw);
				}
			}
		}
		return list;
	}

	/**
	 * Returns the distinct non-negative region IDs in first-seen order; a null list gives an empty
	 * array.
	 */
	public static Integer[] getIvrRegions(ArrayList switchInfo)
	{
		ArrayList regions = new ArrayList();
		if (switchInfo != null)
		{
			for (int i = 0; i < switchInfo.size(); i++)
			{
				IvrZoneSwitch zSw = (IvrZoneSwitch) switchInfo.get(i);
				if (zSw._ivrRegionId >= 0 && !regions.contains(zSw._ivrRegionId))
					regions.add(zSw._ivrRegionId);
			}
		}
		return (Integer[]) regions.toArray(new Integer[regions.size()]);
	}

	/**
	 * Protected factory, so a subclass can override it to make discoverSwitchProperties produce
	 * its own type.
	 */
	protected IvrZoneSwitch buildIvrSwitchOb(VersionPeer sw) throws SnmpException
	{
		return new IvrZoneSwitch(sw);
	}

	public ZoneCapability getCapability()
	{
		return _ivrCap;
	}

	public SnmpPeer getPeer()
	{
		return _switch.getSwitchPeer();
	}

	public boolean isIvrEnabled()
	{
		return _isIvrEnabled;
	}

	public boolean isIvrCapable()
	{
		return _ivrCap.isIvrCapable();
	}

	public boolean isIvrCfsEnabled()
	{
		return _isIvrCfsEnabled;
	}

	public boolean isCfsCapable()
	{
		return _ivrCap.isCFSSupported();
	}

	public boolean isNatTopoCapable()
	{
		return _ivrCap.isNatAutoTopoAfidSupported();
	}

	public boolean isNatEnabled()
	{
		return _isNatEnabled;
	}

	public boolean isAutoTopologyEnabled()
	{
		return _isAutoTopologyEnabled;
	}

	/**
	 * True only for a non-null, non-empty active zone set name.
	 */
	public boolean hasActiveZnst()
	{
		return (_activeIvrZnsetName != null && _activeIvrZnsetName.length() > 0)
		? true
				: false;
	}

	public boolean isIvrMergeFailed()
	{
		return _isIvrMergeFailed;
	}

	public String getActiveIvrZnstName()
	{
		return _activeIvrZnsetName;
	}

	public String toString()
	{
		return _switch.getSwitchPeer().toString();
	}

	/**
	 * IvrZoneSwitch does not override equals, so contains drops only repeats of the same instance.
	 */
	public static ArrayList getMergeFailedSwitches(ArrayList swLst)
	{
		ArrayList failed = new ArrayList();
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
			if (sw.isIvrMergeFailed() && !failed.contains(sw))
				failed.add(sw);
		}
		return failed;
	}

	/**
	 * Compares each switch's capability version to "2.1(0)"; an empty list returns true.
	 */
	public static boolean areAllSwitches21OrAbove(ArrayList swLst)
	{
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
			if (sw.getCapability().isVersionLessThan("2.1(0)"))
				return false;
		}
		return true;
	}

	/**
	 * Fails as soon as any switch is at or above "2.1(0)"; an empty list returns true.
	 */
	public static boolean areAllSwitchesLowerThan21(ArrayList swLst)
	{
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
			if (sw.getCapability().isVersionGreaterThanEqual("2.1(0)"))
				return false;
		}
		return true;
	}

	/**
	 * Switches without IVR enabled are ignored, so a list with none enabled returns true.
	 */
	public static boolean areAllIvrEnabledSwitches21OrAbove(ArrayList swLst)
	{
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
			if (!sw.isIvrEnabled())
				continue;
			if (sw.getCapability().isVersionLessThan("2.1(0)"))
				return false;
		}
		return true;
	}

	public static ArrayList getNatEnabledSwitches(ArrayList swLst)
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
			if (sw.isNatEnabled() && !list.contains(sw))
				list.add(sw);
		}
		return list;
	}

	/**
	 * NAT-enabled switches are skipped before the active zone set check.
	 */
	public static ArrayList getNatDisabledActiveIvrZnstSwitches(ArrayList swLst)
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
			if (sw.isNatEnabled())
				continue;
			if (sw.hasActiveZnst() && !list.contains(sw))
				list.add(sw);
		}
		return list;
	}

	/**
	 * Collects switches whose version is "2.1(0)" or later.
	 */
	public static ArrayList getIvr2CapableZnstSwitches(ArrayList swLst)
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
			if (sw.getCapability().isVersionGreaterThanEqual("2.1(0)")
					&& !list.contains(sw))
				list.add(sw);
		}
		return list;
	}

	public static ArrayList getAutoTopoEnabledSwitches(ArrayList swLst)
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);
			if (sw.isAutoTopologyEnabled() && !list.contains(sw))
				list.add(sw);
		}
		return list;
	}

	/**
	 * Returns a list of peers that have IVR enabled (ivrEnabled==true) or IVR
	 * capable true (ivrEnabled==false)
	 */
	public static ArrayList getIvrSwitches(ArrayList swLst,
			boolean ivrEnabled)
	{
		// The result holds the VersionPeer of each match, not the IvrZoneSwitch, sorted by
		// VersionPeer's natural order; non-MDS peers are skipped.
		ArrayList list = new ArrayList();
		for (int i = 0; i < swLst.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) swLst.get(i);

			// only consider mds versions, skip others
			if (!sw.getVersionPeer().isMds())
				continue;
			if (list.contains(sw))
				continue;

			if ((ivrEnabled && sw.isIvrEnabled())
					|| (!ivrEnabled && sw.isIvrCapable()))
			{

				list.add(sw._switch);
			}
		}
		Collections.sort(list);
		return list;
	}

	/**
	 * Returns a list of peers that have IVR enabled (ivrEnabled==true) or IVR
	 * capable true (ivrEnabled==false)
	 */
	public static ArrayList getIvrPeers(ArrayList swLst, boolean ivrEnabled)
	{
		// Removes repeated VersionPeers, using equals through contains, then sorts again.
		ArrayList sws = getIvrSwitches(swLst, ivrEnabled);
		ArrayList peers = new ArrayList();
		VersionPeer sw;

		for (int i = 0; i < sws.size(); i++)
		{
			sw = (VersionPeer) sws.get(i);
			if (peers.contains(sw))
				continue;
			peers.add(sw);
		}
		Collections.sort(peers);
		return peers;
	}

	/**
	 * Peers with no matching entry in swInfoLst are ignored.
	 */
	public static void setSwitchIvrState(
			ArrayList sws, boolean state, ArrayList swInfoLst)
	{
		for (int i = 0; i < sws.size(); i++)
		{
			setSwitchIvrState((SnmpPeer) sws.get(i), state, swInfoLst);
		}
	}

	public static void setSwitchIvrState(
			SnmpPeer sws, boolean state, ArrayList swInfoLst)
	{
		IvrZoneSwitch zsw = findSwitchInfo(swInfoLst, sws);
		if (zsw != null)
		{
			zsw._isIvrEnabled = state;
		}
	}

	/**
	 * Linear search matching on SnmpPeer compareTo equal to zero; returns null when nothing
	 * matches.
	 */
	public static IvrZoneSwitch findSwitchInfo(ArrayList swInfoLst, SnmpPeer sw)
	{
		for (int i = 0; i < swInfoLst.size(); i++)
		{
			IvrZoneSwitch zsw = (IvrZoneSwitch) swInfoLst.get(i);
			if (zsw._switch.getSwitchPeer().compareTo(sw) == 0)
				return zsw;
		}
		return null;
	}

	public VersionPeer getVersionPeer()
	{
		return _switch;
	}

	/**
	 * Orders two switches by their SNMP peers, using the first peer's compare; compareTo below
	 * uses the same order.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		IvrZoneSwitch sw1 = (IvrZoneSwitch)o1;
		IvrZoneSwitch sw2 = (IvrZoneSwitch)o2;
		return sw1.getVersionPeer().getSwitchPeer().compare(
							sw1.getVersionPeer().getSwitchPeer(),
							sw2.getVersionPeer().getSwitchPeer());
	}

	@Override
	public int compareTo(Object o) {
		return this.compare(this, o);
	}

	public int getIvrRegionId()
	{
		return _ivrRegionId;
	}

	public void setIvrRegionId(int ivrRegionId)
	{
		this._ivrRegionId = ivrRegionId;
	}
}
