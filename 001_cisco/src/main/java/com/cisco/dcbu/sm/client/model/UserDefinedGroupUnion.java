/*
 * Presents several user-defined groups as one management domain. Array queries gather each
 * non-null group's switches, end ports or SNMP peers and merge them with addUniqueElement, so an
 * object shared by two groups appears once. List queries instead hand a list to each group in
 * turn. toString gives the name passed at construction, while getName comes from the groups, and
 * the fabric used for the path is set separately.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;

import java.util.ArrayList;

public class UserDefinedGroupUnion extends AbstractMgmtDomain
{
	/**
	 * Member groups in insertion order; every query walks them front to back.
	 */
	private Array<UserDefinedGroup> _groupArray = new Array<UserDefinedGroup>();
	private String _name = null;
	private Fabric _fabric = null;
	
	public UserDefinedGroupUnion(String name)
	{
		super();
		_name = name;
	}
	@Override
	public String toString()
	{
		return _name;
	}
	public void addGroup(UserDefinedGroup group)
	{
		_groupArray.addElement(group);
	}
	public void removeGroup(UserDefinedGroup group)
	{
		_groupArray.removeElement(group);
	}
	@Override
	public EndPort[] getEndPorts()
	{
		// An empty union gives an empty array, never null.
		if (_groupArray == null || _groupArray.size() == 0)
			return new EndPort[0];
		Array<EndPort> endPortArray = new Array<EndPort>();
		for (int i = 0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if (group != null)
			{
				EndPort[] endPorts = group.getEndPorts();
				// addUniqueElement keeps a single copy of an end port reported by several groups.
				if (endPorts != null && endPorts.length != 0)
					for (int j = 0; j < endPorts.length; j++)
						endPortArray.addUniqueElement(endPorts[j]);
			}
		}
		return endPortArray.toArray(new EndPort[0]);
	}
	@Override
	public EndPort[] getEndPorts(boolean target)
	{
		if (_groupArray == null || _groupArray.size() == 0)
			return new EndPort[0];
		Array<EndPort> endPortArray = new Array<EndPort>();
		for (int i = 0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if (group != null)
			{
				EndPort[] endPorts = group.getEndPorts(target);
				if (endPorts != null && endPorts.length != 0)
					for (int j = 0; j < endPorts.length; j++)
						endPortArray.addUniqueElement(endPorts[j]);
			}
		}
		return endPortArray.toArray(new EndPort[0]);
	}
	@Override
	public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> endPorts, boolean target)
	{
		// The list is filled in place and returned; it is created before the empty check, so the
		// result is never null.
		if ( endPorts == null )
			endPorts = new HashedArrayList<EndPort>();
		if (_groupArray == null || _groupArray.size() == 0)
			return endPorts;
		if ( endPorts == null )
			endPorts = new HashedArrayList<EndPort>();
		for (int i = 0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if (group != null)
				group.getEndPorts(endPorts, target);
		}
		return endPorts;
	}
	@Override
	public ArrayList<EndPort> getEndPortsAsList()
	{
		// Group lists are appended whole through addAll, so this path does not use
		// addUniqueElement.
		ArrayList<EndPort> endPorts = new HashedArrayList<EndPort>();
		if (_groupArray == null || _groupArray.size() == 0)
			return endPorts;
		for (int i = 0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if (group != null)
				endPorts.addAll(group.getEndPortsAsList());
		}
		return endPorts;
	}
	@Override
	public ArrayList<Isl> getIsls(ArrayList<Isl> isls)
	{
		// Unlike the end-port and NPV-link variants, an empty union returns isls as given, which
		// may be null.
		if ( _groupArray == null || _groupArray.size()==0 )
			return isls;
		if ( isls == null )
			isls = new HashedArrayList<Isl>();
		for ( int i=0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if ( group != null )
				group.getIsls(isls);
		}
		return isls;
	}
	@Override
	public String getName()
	{
		// Takes the first group with a non-null name; groups named null then core give core.
		if ( _groupArray == null || _groupArray.size()==0 )
			return null;
		for ( int i=0; i< _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if ( group!=null && group.getName()!=null)
				return group.getName();
		}
		return null;
	}
	@Override
	public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks)
	{
		if ( npvLinks == null )
			npvLinks = new HashedArrayList<NpvLink>();
		if ( _groupArray == null || _groupArray.size()==0 )
			return npvLinks;
		for ( int i=0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if ( group != null )
				group.getNpvLinks(npvLinks);
		}
		return npvLinks;
	}
	@Override
	public String getPath(char separator)
	{
		// Requires setFabric first, since _fabric is dereferenced; the result is the fabric path,
		// the separator, then Groups.
		return _fabric.getPath(separator)+separator+"Groups";
	}
	@Override
	public SnmpPeer[] getSnmpPeers()
	{
		if (_groupArray == null || _groupArray.size() == 0)
			return new SnmpPeer[0];
		Array<SnmpPeer> snmpPeerArray = new Array<SnmpPeer>();
		for (int i = 0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if (group != null)
			{
				SnmpPeer[] snmpPeers = group.getSnmpPeers();
				if (snmpPeers != null && snmpPeers.length != 0)
					for (int j = 0; j < snmpPeers.length; j++)
						snmpPeerArray.addUniqueElement(snmpPeers[j]);
			}
		}
		return snmpPeerArray.toArray(new SnmpPeer[0]);
	}
	@Override
	public SnmpPeer[] getSnmpPeers(boolean needQuail)
	{
		if (_groupArray == null || _groupArray.size() == 0)
			return new SnmpPeer[0];
		Array<SnmpPeer> snmpPeerArray = new Array<SnmpPeer>();
		for (int i = 0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if (group != null)
			{
				SnmpPeer[] snmpPeers = group.getSnmpPeers(needQuail);
				if (snmpPeers != null && snmpPeers.length != 0)
					for (int j = 0; j < snmpPeers.length; j++)
						snmpPeerArray.addUniqueElement(snmpPeers[j]);
			}
		}
		return snmpPeerArray.toArray(new SnmpPeer[0]);
	}
	@Override
	public Switch[] getSwitches()
	{
		if (_groupArray == null || _groupArray.size() == 0)
			return new Switch[0];
		Array<Switch> switchArray = new Array<Switch>();
		for (int i = 0; i < _groupArray.size(); i++)
		{
			UserDefinedGroup group = _groupArray.elementAt(i);
			if (group != null)
			{
				Switch[] switches = group.getSwitches();
				if (switches != null && switches.length != 0)
					for (int j = 0; j < switches.length; j++)
						switchArray.addUniqueElement(switches[j]);
			}
		}
		return switchArray.toArray(new Switch[0]);
	}
	@Override
	protected boolean inited()
	{
		// Reports the union as not initialised in every case.
		return false;
	}
	public void setFabric(Fabric fabric)
	{
		_fabric = fabric;
	}
	@Override
	public Fabric getFabric()
	{
		return _fabric;
	}
}
