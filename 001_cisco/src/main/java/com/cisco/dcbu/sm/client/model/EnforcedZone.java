/*
 * Wraps a zone definition (ZoneBase) as an active, enforced zone inside a VSAN or fabric. On
 * construction, each base member is copied into an EnforcedZoneMember tied to this zone, and later
 * end-port queries resolve those members against the VSAN's fabric. Identity, ordering and most
 * attributes are delegated to the ZoneBase, while topology queries (ISLs, NPV links, switches,
 * SNMP peers) go to the VSAN. destroy drops the links to the VSAN, fabric, filters and listeners,
 * and empties the ZoneBase member list once the zone is discarded.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 *  Represent an active or enforced zone.  The difference between the zone
 *  and an enforced are the members.  The members for the zone are specified
 *  where the members in the enforced represent the current values of the 
 *  active members
 */
public class EnforcedZone extends AbstractMgmtDomain implements Comparator, Comparable 
{
	/**
	 * Members as enforced on the fabric; addMembers keeps the list free of entries that findEquals
	 * reports as equal.
	 */
	private Array<EnforcedZoneMember> _lnkEnforcedZoneMember;
	private ZoneBase _zoneBase;

	private Vsan _vsan;
	Fabric _fabric;
	public EnforcedZone(ZoneBase zoneBase, Vsan vsan, Fabric fabric)
	{
		_lnkEnforcedZoneMember = new Array<EnforcedZoneMember>();

		_zoneBase = zoneBase;
		_vsan = vsan;
		// A non-null VSAN takes precedence, so the fabric argument is used only for a zone without
		// a VSAN.
		_fabric = (_vsan == null) ? fabric : _vsan.getFabric();
		addMembers(_zoneBase.getMembers());
	}

	protected boolean inited() { return true; }

	public Vsan getVsan() { return _vsan; } 
	public Fabric getFabric() { return _fabric; } 
	public San getSan() { return _fabric.getSan(); } 
	public Switch[] getSwitches() { return _vsan.getSwitches(); }

	/**
	 *  Return a list of Isl of the vsan of this zone.  The List is
	 *  passed as an 'out' parameter so that we can allocate the list for
	 *  all objects
	 */
	public ArrayList<Isl> getIsls(ArrayList<Isl> isls)
	{
		return _vsan.getIsls(isls);
	}

	/**
	 *  Return a list of npv links of the vsan of this zone.  The list is
	 *  passed as an 'out' parameter.
	 */
	public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks)
	{
		return _vsan.getNpvLinks(npvLinks);
	}

	/** Return a list of the endports of the members of this zone, without
	 *  duplicates.
	 */
	public ArrayList<EndPort> getEndPortsAsList()
	{
		if (_lnkEnforcedZoneMember == null)
			return null;

		ArrayList<EndPort> endPorts = new HashedArrayList<EndPort>();

		for (int i = 0; i < _lnkEnforcedZoneMember.size(); i++) {
			EnforcedZoneMember zoneMember = _lnkEnforcedZoneMember.elementAt(i);
			// This dereferences _vsan, so this method, getEndPorts(list, target), getSwitches,
			// getPath and the SNMP methods need a zone built with a VSAN; only
			// getEndPortsAsHashMap falls back to the zone's own fabric.
			EndPort ep = zoneMember.getEndPort(_vsan.getFabric());
			if (ep != null && !endPorts.contains(ep))
				endPorts.add(ep);
		}

		return endPorts;
	}

	/** Return the endports of the members of this zone as a map from each
	 *  endport to itself.
	 */
	public HashMap<EndPort, EndPort> getEndPortsAsHashMap()
	{
		HashMap<EndPort, EndPort> map = new HashMap<EndPort, EndPort>();
		if (_lnkEnforcedZoneMember == null)
			return map;

		for (int i = 0; i < _lnkEnforcedZoneMember.size(); i++) {
			EnforcedZoneMember zoneMember = _lnkEnforcedZoneMember.elementAt(i);
			EndPort ep = zoneMember.getEndPort((_vsan == null) ? getFabric() : _vsan.getFabric());
			// Members that resolve to no end port are skipped, and a port reached through several
			// members is stored once.
			if (ep != null && map.get(ep) == null)
				map.put(ep, ep);
		}

		return map;
	}

	public EndPort[] getEndPorts()
	{
		if (_lnkEnforcedZoneMember == null)
			return null;

		ArrayList<EndPort> endPorts = getEndPortsAsList();

		return endPorts.toArray(new EndPort[endPorts.size()]);
	}

	/**
	 * Filters by role: target=true keeps only ports whose isTarget is true, false keeps the rest.
	 * A caller's list is appended to and returned, but a null member list yields null, not that
	 * list.
	 */
	public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> endPorts, boolean target)
	{
		if (endPorts == null)
			endPorts = new HashedArrayList<EndPort>();

		if (_lnkEnforcedZoneMember == null)
			return null;

		for (int i = 0; i < _lnkEnforcedZoneMember.size(); i++) {
			EnforcedZoneMember zoneMember = _lnkEnforcedZoneMember.elementAt(i);
			EndPort ep = zoneMember.getEndPort(_vsan.getFabric());
			if (ep != null && (target ? ep.isTarget() : !ep.isTarget()) && !endPorts.contains(ep))
				endPorts.add(ep);
		}

		return endPorts;
	}

	public EndPort[] getEndPorts(boolean target)
	{
		ArrayList<EndPort> endPorts = getEndPorts(null, target);
		// Turns the null result for a missing member list into an empty array.
		return (endPorts == null) ? new EndPort[0] : endPorts.toArray(new EndPort[endPorts.size()]);
	}

	public ZoneBase getZoneBase()
	{
		return _zoneBase;
	}

	public int getCfsRegion()
	{
		return _zoneBase.getCfsRegion();
	}

	public MgmtDomainIf getParent() { return (_vsan != null) ? _vsan : _fabric; }
	public String getPath(char separator) { return _vsan.getPath(separator) + separator + 
											_vsan.getEnforcedZoneSetName() + separator + 
											getName(); }

	/**
	 * Hash and equality follow the ZoneBase alone, so wrappers of equal bases in different VSANs
	 * compare equal.
	 */
	public int hashCode()
	{
		return _zoneBase.hashCode();
	}

	public boolean equals(Object x)
	{
		if (x == this) {
			return true;
		}
		if (x == null || !(x instanceof EnforcedZone)) {
			return false;
		}

		return _zoneBase.equals(((EnforcedZone) x).getZoneBase());
	}

	public int getVsanId()
	{
		return getVsan().getVsanId();
	}

	public int[] getUpIfIndices(Switch sw, short type) {
		IntArray indices = new IntArray();
		// Only these two type codes produce indices; any other type returns an empty array. The
		// result holds each distinct switch interface index of this zone's end ports that sit on
		// sw.
		if (type == 4096 || type == 4352) {
			EndPort[] eps = getEndPorts();
			if (eps != null && eps.length > 0) {
				for(int i=0;i<eps.length;i++){
					if(type != 4608 && sw.equals(eps[i].getSwitch()) && !indices.contains(eps[i].getSwitchIntKey()._index))
						indices.add(eps[i].getSwitchIntKey()._index);
				}
			}
		}

		return indices.toArray(new int[indices.size()]); 
	}

	public com.cisco.dcbu.sm.client.model.SmFilter[] getFilters() {
		SmFilter[] filters = super.getFilters();

		return filters;
	}

	public SnmpPeer[] getSnmpPeers() {
		return _vsan.getSnmpPeers();
	}
	public SnmpPeer[] getSnmpPeers(boolean needQuail) {
		return _vsan.getSnmpPeers(needQuail, true);
	}

	public boolean isZone() { return true; }

	/**
	 * Accepts EnforcedZone or ZoneBase on either side and orders by name, ignoring case, so "abc"
	 * sorts before "ABD". Any other type fails the cast.
	 */
	public int compare(Object o1, Object o2) {
		if (o1 == o2)
			return 0;

		ZoneBase z1 = (o1 instanceof EnforcedZone) ? ((EnforcedZone) o1).getZoneBase() : (ZoneBase) o1;
		ZoneBase z2 = (o2 instanceof EnforcedZone) ? ((EnforcedZone) o2).getZoneBase() : (ZoneBase) o2;
		return z1.getName().compareToIgnoreCase(z2.getName());
	}	

	public int compareTo(Object o) {
		return compare(this, o);
	}

	public int getIndex() {
		return _zoneBase.getIndex();
	}

	public String toString() {
		return _zoneBase.toString(); 
	}

	public String getName() {
		return _zoneBase.getName();
	}

	public boolean isReadOnly() {
		return _zoneBase.isReadOnly();
	}

	public boolean isQosSupported() {
		return _zoneBase.isQosSupported();
	}
	public int getQosPriority() {
		return _zoneBase.getQosPriority();
	}

	public boolean isBrodcastSupported() {
		return _zoneBase.isBrodcastSupported();
	}

	public boolean isSmartZoningSupported() {
		return _zoneBase.isSmartZoningSupported();
	}

	public Array getMembers() {
		return _lnkEnforcedZoneMember;
	}

	public void clearMembers()
	{
		if (_lnkEnforcedZoneMember != null)
			_lnkEnforcedZoneMember.clear();
	}

	/**
	 * Each ZoneMemberBase is wrapped in a new EnforcedZoneMember owned by this zone. A null or
	 * empty input leaves the current members unchanged.
	 */
	public void addMembers(Array members)
	{
		if (members == null || members.size() == 0)
			return;

		if (_lnkEnforcedZoneMember == null)
			_lnkEnforcedZoneMember = new Array<EnforcedZoneMember>(members.size());

		for (int i = 0; i < members.size(); i++) {
			EnforcedZoneMember ezm = new EnforcedZoneMember((ZoneMemberBase) members.elementAt(i), this);
			if (_lnkEnforcedZoneMember.findEquals(ezm) < 0)
				_lnkEnforcedZoneMember.addElement(ezm);
		}
	}

	public void addMember(EnforcedZoneMember newMember)
	{
		// Appends without the findEquals check that addMembers applies.
		_lnkEnforcedZoneMember.addElement(newMember);
	}

	public byte[] getIfFormatSwitchWwn(byte[] id) 
	{
		return _zoneBase.getIfFormatSwitchWwn(id);
	}

	/**
	 * Find a parent in an sorted array.  
	 */
	public static EnforcedZone findParent(EnforcedZone[] zones, int zoneIndex) 
	{
		int lo = 0; 
		int hi = zones.length;

		int mid = 0;

		while (hi > lo) {
			mid = ((hi - lo) / 2) + lo;
			if (zones[mid].getIndex() == zoneIndex) {
				return zones[mid];
			} else if (zones[mid].getIndex() > zoneIndex) {
				hi = mid;
			} else {
				lo = mid + 1;
			}
		}
		return null;
	}
  	public static void destroyEnforcedZones(EnforcedZone[] oldEnforcedZones) {
  		if (oldEnforcedZones != null && oldEnforcedZones.length > 0) {
			for (int i=0; i < oldEnforcedZones.length; i++) {
				EnforcedZone enfZone = oldEnforcedZones[i];
				enfZone.destroy();
			}
			oldEnforcedZones = null;
  		}
  	}
  	void destroy() {
  		// Any exception during teardown is swallowed, so a partially built zone can still be
  		// released.
  		try {
  			_vsan = null;
  			_fabric = null;
  			_filters = null;

  			clearPropertyChangeListener();

  			if (_zoneBase != null) {
  				// Clears the member list held by the ZoneBase object itself, so any other holder
  				// of that same ZoneBase sees it emptied.
  				_zoneBase.getMembers().clear();
  				_zoneBase = null;
  			}
  		} catch (Exception ignore) {
  		}
  	}
}
