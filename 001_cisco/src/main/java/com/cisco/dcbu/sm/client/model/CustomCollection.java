/*
 * Models a user-defined management domain whose switches, end ports and nested collections are
 * handed in through setters rather than discovered. It reports no fabric, marks itself
 * custom-defined, and adds no ISLs or NPV links to the lists it is given. Name, description, query
 * string and the dynamic-membership flag fire property change events through the inherited
 * propertyChangeSupport. SNMP peers are derived from the stored switch list. Filters come from
 * explicitly set ones, or else from the switches of the domain passed to getFilters.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.HashedArrayList;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class CustomCollection extends AbstractMgmtDomain {
	protected String _queryString;
	protected String _name;
	protected String _description;
	protected boolean _membershipDynamic;
	private AbstractMgmtDomain[] _collections;
	private boolean _inited;

	private ArrayList<Switch> _switches;
	private ArrayList<EndPort> _endPorts;

	public CustomCollection() {
		super();
	}

	@Override
	public String getName() {
		return _name;
	}

	public void setName(String name) {
		String oldValue = getName();
		_name = name;
		propertyChangeSupport.firePropertyChange("name", oldValue, name);
	}

	public String getDescription() {
		return _description;
	}

	@Override
	protected boolean inited() {
		return _inited;
	}

	public void setDescription(String d) {
		String oldValue = getDescription();
		_description = d;
		propertyChangeSupport.firePropertyChange("description", oldValue, d);
	}

	@Override
	public Fabric getFabric() {
		return null;
	}

	public boolean isMembershipDynamic() {
		return _membershipDynamic;
	}

	@Override
	public boolean isCustomDefined() {
		return true;
	}

	public void setMembershipDynamic(boolean b) {
		boolean oldValue = isMembershipDynamic();
		_membershipDynamic = b;
		// PropertyChangeSupport sends no event when old and new values are equal and non-null, so
		// setting the same flag twice notifies listeners only once.
		propertyChangeSupport.firePropertyChange("membershipDynamic",
				oldValue ? Boolean.TRUE : Boolean.FALSE, b ? Boolean.TRUE
						: Boolean.FALSE);
	}

	public String getQueryString() {
		return _queryString;
	}

	public void setQueryString(String qs) {
		String oldValue = getQueryString();
		_queryString = qs;
		propertyChangeSupport.firePropertyChange("queryString", oldValue, qs);

	}

	public synchronized void addPropertyChangeListener(
			PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(
			PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Walks backwards so that removing an entry does not shift indices still to be visited. Null
	 * entries fail instanceof and are dropped, so [A, null, B] becomes [A, B]. The caller's list
	 * is changed in place and kept by reference.
	 */
	public void setSwitches(ArrayList<Switch> sws) {
		if (sws != null) {
			for (int i = sws.size() - 1; i >= 0; i--) {
				if (!(sws.get(i) instanceof Switch)) {
					sws.remove(i);
				}
			}
		}
		_switches = sws;
	}

	@Override
	public Switch[] getSwitches() {
		// Builds a new array on each call and returns null when no switch list has been set.
		return _switches == null ? null : _switches.toArray(new Switch[_switches
				.size()]);
	}

	@Override
	public ArrayList<Isl> getIsls(ArrayList<Isl> isls) {
		if (isls == null) {
			isls = new HashedArrayList<Isl>();
		}
		return isls;
	}
	
	@Override
	public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks){
		if (npvLinks == null){
			npvLinks = new HashedArrayList<NpvLink>();
		}
		return npvLinks;
	}

	@Override
	public ArrayList<EndPort> getEndPortsAsList() {
		return _endPorts;
	}
	
	public void setEndPorts(ArrayList<EndPort> endports) {
		_endPorts = endports;
	}

	@Override
	public EndPort[] getEndPorts() {
		return _endPorts == null ? null : _endPorts
				.toArray(new EndPort[_endPorts.size()]);
	}

	/**
	 * Ignores both arguments and returns the stored list itself, which may be null.
	 */
	@Override
	public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> endPorts,
			boolean fromCache) {
		return _endPorts;
	}

	@Override
	public EndPort[] getEndPorts(boolean fromCache) {
		return _endPorts == null ? null : _endPorts
				.toArray(new EndPort[_endPorts.size()]);
	}

	public AbstractMgmtDomain[] getCollections() {
		return _collections;
	}

	public void setCollections(AbstractMgmtDomain[] collections) {
		_collections = collections;
	}

	@Override
	public SnmpPeer[] getSnmpPeers() {
		return this.getSnmpPeers(false);
	}

	@Override
	public SnmpPeer[] getSnmpPeers(boolean includeQuail) {
		// setSwitches must have been given a non-null list before this runs, since that list's
		// size sets the initial capacity and the loop iterates it.
		ArrayList<SnmpPeer> smPeers = new HashedArrayList<SnmpPeer>(
				_switches.size());

		for (Switch sw : _switches) {
			// If switch is MDS, or ("quail" and it is included), and the sysUpTime > 0
			if ((sw.isMDS() || (includeQuail && sw.isQuail()))
					&& sw.getSysUpTime() > 0) {
				// A peer is collected only when it exists and the switch reports isPresent, on top
				// of the type and uptime test above.
				if ((sw.getSnmpPeer() != null) && (sw.isPresent())) {
					smPeers.add(sw.getSnmpPeer());
				}
			}
		}

		return smPeers.toArray(new SnmpPeer[smPeers.size()]);
	}

	/*
	 * Returns the explicitly set filters; if none were set, a filter for
	 * every switch of the given domain that has an SNMP peer.
	 */
	@Override
	public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters,
			short protocol, short vsanId, MgmtDomainIf mgmtDomain) {
		// If _filters is null but _filtersSet is true, neither branch adds anything and the input
		// list comes back as given.
		if (filters == null) {
			filters = new HashedArrayList<SmFilter>();
		}

		if (_filters != null) {
			for (int i = 0; i < _filters.size(); i++) {
				SmFilter f = _filters.get(i);
				// contains relies on SmFilter equality, so filters already in the caller's list
				// are not added twice.
				if (!filters.contains(f))
					filters.add(f);
			}
			return filters;
		}

		if (!_filtersSet) {
			// Create a filter for all known peers for this domain
			Switch[] sws = mgmtDomain.getSwitches();
			if (sws != null && sws.length > 0) {
				for (int i = 0; i < sws.length; i++) {
					SnmpPeer peer = sws[i].getSnmpPeer();
					if (peer != null) {
						SmFilter f = new SmFilter(sws[i].getSnmpPeer());
						if (!filters.contains(f))
							filters.add(f);
					}
				}
			}
		}

		return filters;
	}
}
