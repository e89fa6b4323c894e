/*
 * Groups end ports attached to one switch interface into a hub, or a cloud when flagged, inside a
 * Fabric; each hub is identified by a SwitchIntKey of switch key and ifIndex. The constructor
 * registers the hub with its fabric, and the switch is resolved lazily from that fabric and then
 * cached. Members live in a map created on the first addMember call, and the count and query
 * methods treat a null map as empty. Names and tooltips combine the switch name with a member's
 * interface name, falling back to the switch's name for the hub's own ifIndex. Equality and hash
 * code depend only on the key.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Hub is potentially a fibre-channel structure with shared bandwidth nodes.
 * Though FC-AL (Arbitrated Loops) is not very popular these days, it is easier
 * to display FC structures in a meaningful way.
 * 
 * Without shared bandwidth, the structures could be cloud type, which currently
 * means a set of VSANs that spans the whole fc fabric.
 */
public class Hub extends AbstractModelObject
{

    /**
     * Identity of the hub; equals and hashCode use only this.
     */
    protected final SwitchIntKey _pkey;

    private Fabric _fabric;

    /**
     * Cached switch filled in by getSwitch and cleared by destroy.
     */
    private Switch _sw;

    /**
     * Each member maps to itself. The map is null until the first addMember, and clearMembers and
     * destroy reset it to null.
     */
    HashMap<EndPort, EndPort> _members;

    // true if this hub represents a cloud rather than a loop
    protected boolean _isCloud;

    private Object _userObj;

    public Hub(Fabric fabric, WwnKey swPK, int ifIndex)
    {
        super(null /* fcOidMgr */);
        // The hub adds itself to the fabric during construction, so fabric must be non-null.
        _pkey = new SwitchIntKey(swPK, ifIndex);
        _fabric = fabric;
        _fabric.addHub(this);
    }

    /**
     * No scan time is tracked, so the setter below ignores its argument.
     */
    public long getLastScanTime()
    {
        return 0;
    }

    public void setLastScanTime(long time)
    {

    }

    public PKIf getPK()
    {
        return _pkey;
    }

    @Override
    public Fabric getFabric()
    {
        return _fabric;
    }

    public SwitchIntKey getSwitchIntKey()
    {
        return _pkey;
    }

    public int getIfIndex()
    {
        return _pkey._index;
    }

    public boolean isCloud()
    {
        return _isCloud;
    }

    public void setCloud(boolean isCloud)
    {
        this._isCloud = isCloud;
    }

    public Object getUserObject()
    {
        return _userObj;
    }

    public void setUserObject(Object obj)
    {
        _userObj = obj;
    }

    public boolean isPresent()
    {
        return _isPresent;
    }

    public void setPresent(boolean isPresent)
    {
        _isPresent = isPresent;
    }

    /**
     * Scan times never make a hub disappear or reappear.
     */
    public boolean hasDisappeared(long lastScanTime)
    {
        // a hub is not real
        return false;
    }

    public boolean hasReappeared(long lastScanTime)
    {
        // a hub is not real
        return false;
    }

    public String getStatus()
    {
        return "";
    }

    public boolean isMinorAlarm()
    {
        return false;
    }

    public Switch getSwitch()
    {
        // If the fabric has no such switch, the field stays null and the lookup is repeated on the
        // next call.
        if (_sw == null)
        {
            _sw = _fabric.findSwitchByPK(_pkey._swPK);
        }
        return _sw;
    }

    public String getIfIndexName()
    {
        EndPort ep = null;
        // use a member of the hub for its ifIndex
        if (_members != null && _members.size() > 0)
        {
            // Element 0 of a copy of HashMap values, so which member supplies the name is not
            // fixed.
            ArrayList<EndPort> members = getMembers();
            ep = members.get(0);
        }
        if (ep == null)
        {
            return getSwitch().ifIndexToName(_pkey._index);
        }
        else
        {
            return ep.getIfIndexName();
        }
    }

    public String toString()
    {
        Switch sw = getSwitch();
        return sw.getName() + ',' + getIfIndexName();
    }

    public String getName()
    {
        return toString();
    }

    /**
     * Both comparisons always return 0, so sorting hubs leaves them in no particular order.
     */
    public int compare(Object o1, Object o2)
    {
        return 0;
    }

    public int compareTo(Object o)
    {
        return 0;
    }

    public boolean equals(AbstractModelObject abstractModelObject)
    {
        // Casts without a check, so a non-Hub argument throws ClassCastException.
        return _pkey.equals(((Hub)abstractModelObject)._pkey);
    }

    /**
     * Hub tooltip contains list of members
     * 
     * First line: switch name, ifIndex name for hub, and the VSANs of the
     * first member unless the hub is FCoE
     * each further line: an endport belonging to the hub, followed by its
     * VSANs if the hub is FCoE
     */
    public String getDetails()
    {
        StringBuffer sb = new StringBuffer();
        // first line
        Switch sw = getSwitch();
        sb.append(sw.getName() + ", " + getIfIndexName());

        if (!isPresent())
        {
            sb.append(", last seen ").append(
                SnmpTimeticks.getDateFormat().format(new Date(_baseModelObject.getLastScanTime())));
        }

        if (_members != null && _members.size() > 0)
        {
            EndPort[] eps = _members.values().toArray(new EndPort[_members.size()]);
            // Sorting gives the member lines a stable order, and the first sorted member decides
            // for every line whether VSANs are shown per line (FCoE) or once on the first line.
            Arrays.sort(eps);

            boolean isFCoE = false;

            for (int i = 0; i < eps.length; i++)
            {
                EndPort ep = eps[i];
                if (i == 0)
                {
                    isFCoE = ep.isFCoE();
                    if (!isFCoE)
                        sb.append(", VSAN " + ep.getVsansAsString());

                }
                if (isFCoE)
                    sb.append("\n" + ep.toString() + ", VSAN " + ep.getVsansAsString());

                else
                    sb.append("\n" + ep.toString());
            }
        }
        return sb.toString();
    }

    public synchronized void addMember(EndPort ep)
    {
        if (_members == null)
            _members = new HashMap<EndPort, EndPort>();

        // Duplicates are skipped; containsValue scans every value.
        if (!_members.containsValue(ep))
            _members.put(ep, ep);
    }

    public synchronized boolean removeMember(EndPort ep)
    {
        if (_members != null)
            return (_members.remove(ep) != null);

        return false;
    }

    public int getMemberCount()
    {
        return _members == null ? 0 : _members.size();
    }

    public synchronized ArrayList<EndPort> getMembers()
    {
        if (_members == null)
            return null;

        // A copy is returned, so callers can iterate it while members change.
        ArrayList<EndPort> arrayList = new HashedArrayList<EndPort>(_members.values());

        return arrayList;
    }

    public int getNumMembers()
    {
        return _members == null ? 0 : _members.size();
    }

    public boolean isMemberOfVsan(Vsan vsan)
    {
        ArrayList<EndPort> members = this.getMembers();
        if (members != null)
        {
            for (int i = 0; i < members.size(); i++)
            {
                try
                {
                    // An exception from a member's check is swallowed, and that member simply
                    // counts as not matching.
                    if (members.get(i).isMemberOfVsan(vsan))
                        return true;
                }
                catch (Exception ex)
                {}
            }
        }
        return false;
    }

    public boolean isMemberOfGroup(UserDefinedGroup group)
    {
        ArrayList<EndPort> members = this.getMembers();
        if (members != null)
        {
            for (int i = 0; i < members.size(); i++)
            {
                try
                {
                    // Same pattern as isMemberOfVsan: failures are ignored and the remaining
                    // members are still tested.
                    if (group.exists(members.get(i)))
                        return true;
                }
                catch (Exception ex)
                {}
            }
        }
        return false;
    }

    public boolean isMember(EndPort ep)
    {
        return _members != null && _members.containsKey(ep);
    }

    /*
     * A hub is in-use if it has more than 1 members
     */
    boolean isInUse()
    {
        // A single member is not enough; at least two are needed.
        return _members != null && _members.size() > 1;
    }

    /*
     * Clear all members of the hub
     */
    public void clearMembers()
    {
        ArrayList<EndPort> members = this.getMembers();
        if (members != null)
        {
            for (int i = 0; i < members.size(); i++)
            {
                // Each port's back-reference to the hub is cleared before the map is dropped; with
                // no members this does nothing.
                members.get(i).setHub(null);
            }
            _members.clear();
            _members = null;
        }
    }

    public void destroy()
    {
        _fabric = null;
        _sw = null;

        // Unlike clearMembers, destroy does not reset each member's hub reference.
        if (_members != null)
        {
            _members.clear();
            _members = null;
        }

        _userObj = null;
        super.destroy();
    }

    @Override
    public int hashCode()
    {
        return _pkey.hashCode();
    }

    @Override
    public boolean equals(Object x)
    {
        // Matches hashCode, which also uses only the key.
        if (x == this)
            return true;

        if (x == null || !(x instanceof Hub))
            return false;
        return _pkey.equals(((Hub)x)._pkey);

    }

    /**
     * Defaults to present; when false, getDetails appends the last-seen time.
     */
    boolean _isPresent = true;
}
