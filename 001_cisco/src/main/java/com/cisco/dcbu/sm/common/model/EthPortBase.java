/*
 * Models one Ethernet interface of a switch or VDC as a record that tracks changes. The scalar
 * setters compare the new value with the current one and call setModified(true) only when it
 * differs, so a refresh that re-applies identical data leaves the port unmodified. sync overwrites
 * the whole state from another port. Port-channel membership is held from both ends: a channel
 * keeps its members' ifindexes in _children, and a member keeps the channel's ifindex in
 * _channelIfindex. Active VLAN ids sit in a set whose add, remove and lookup accept only 0 to
 * 4096. dump and print render the state for debugging, and toString gives the short name(ifindex)
 * form.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;
import com.cisco.dcbu.sm.common.type.SwitchSnIntKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.VdcSnIntKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Base class representing an Ethernet port on a switch.
 *
 */
public class EthPortBase extends AbstractPortBase<SwitchIntKeyIf, PKIf> implements DumpIf {

    private static final long serialVersionUID = 1L;

    /**
     * Starting value of _vlanType and _vlanStatus until a setter stores a real value; the ifindex
     * and VLAN id fields use their own -1 literal for the same purpose.
     */
    public static final int None_Value = -1;

    // VLAN port types
    public static final int VlanType_Static = 1;
    public static final int VlanType_Dynamic = 2;
    public static final int VlanType_Trunk = 3;

    // VLAN port statuses
    public static final int VlanStatus_INACTIVE = 1;
    public static final int VlanStatus_ACTIVE = 2;
    public static final int VlanStatus_SHUTDOWN = 3;

    // Trunk operational modes
    public static final byte OpMode_Trunk = 1;
    public static final byte OpMode_NotTrunk = 2;

    // Port shared modes
    public static final int SharedMode_Unknown = 1; // 0x01
    public static final int SharedMode_Dedicated = 2; // 0x02
    public static final int SharedMode_SharedOwner = 3; // 0x03
    public static final int SharedMode_SharedOnly = 4; // 0x04

    /**
     * Interface description reported by the managed device.
     */
    protected String _ifDescr = null;

    /**
     * Interface's alias, which is assigned by the network manager.
     */
    protected String _ifAlias = null;

    /**
     * The value of maximum transmission unit (in octets) of this interface.
     */
    protected int _ifMtu = -1;

    /**
     * Interface's physical address.
     */
    protected MacAddress _ifPhyAddr = null;

    /**
     * Interface type string.
     */
    protected String _ifTypeName = null;

    /**
     * One of SharedMode_xxx.
     */
    protected int _ifSharedMode = SharedMode_Dedicated;

    /**
     * Whether the port is a physical port.
     */
    protected boolean _isPhysical = true;

    /**
     * Starts at 2, is returned by getOperStatusCause, and changes only through setOperStatusCause,
     * which marks the port modified on a change.
     */
    protected short _fcOperStatusCause = 2;

    // true if this port is a port-channel
    protected boolean _isChannel = false;

    /**
     * Ifindex of the port-channel this port belongs to, or -1 if none
     */
    protected int _channelIfindex = -1;

    /**
     * Ifindex of child if _isChannel is true
     */
    protected final HashSet<Integer> _children = new HashSet<Integer>();

    /**
     * Active VLAN ids on this port
     */
    protected final HashSet<Short> _activeVlanIds = new HashSet<Short>();

    // Native and access VLAN ids, -1 if not set
    protected short _nativeVlanId = -1;
    protected short _accessVlanId = -1;

    // One of VlanType_xxx
    protected int _vlanType = EthPortBase.None_Value;

    // One of VlanStatus_xxx
    protected int _vlanStatus = EthPortBase.None_Value;

    /**
     * Port mode and status reason are opaque strings: they are copied by sync and shown by dump
     * and print, and nothing here parses them.
     */
    protected String _portMode = null;

    protected String _ifStatusReason = null;

    /**
     * The key class chosen here is what withinVdc later consults: this constructor wraps a switch
     * serial key, and the other constructor wraps a VDC key.
     */
    public EthPortBase(SerialNumKey swPK, int ifindex) {
        super(new SwitchSnIntKey(swPK, ifindex));
    }

    public EthPortBase(VdcPK vdcKey, int ifindex) {
        super(new VdcSnIntKey(vdcKey, ifindex));
    }

    /**
     * Overwrites this port's state with the other port's. Scalars are assigned directly, and the
     * child and VLAN sets are cleared and refilled so that this object keeps its own set
     * instances. This method calls setModified nowhere itself.
     */
    public void sync(EthPortBase port) {

        super.sync(port);

        _ifDescr = port._ifDescr;
        _ifMtu = port._ifMtu;
        // A fresh MacAddress over copied bytes is built only when the source has bytes and
        // compares unequal to the current address; in every other case the source's MacAddress
        // reference is shared.
        if (port._ifPhyAddr != null && port._ifPhyAddr.getBytes() != null && port._ifPhyAddr.compareTo(_ifPhyAddr) != 0) {
            byte[] macBytes = port._ifPhyAddr.getBytes();
            // Copy the bytes so the other port's array is not shared
            byte[] macCopy = new byte[macBytes.length];
            System.arraycopy(macBytes, 0, macCopy, 0, macBytes.length);
            _ifPhyAddr = new MacAddress(macCopy);
        } else {
            _ifPhyAddr = port._ifPhyAddr;
        }
        _ifTypeName = port._ifTypeName;
        _ifOperStatus = port._ifOperStatus;
        _ifSharedMode = port._ifSharedMode;

        _isChannel = port._isChannel;

        _channelIfindex = port._channelIfindex;
        _children.clear();
        _children.addAll(port._children);
        _activeVlanIds.clear();
        _activeVlanIds.addAll(port._activeVlanIds);
        _nativeVlanId = port._nativeVlanId;
        _accessVlanId = port._accessVlanId;
        _vlanType = port._vlanType;
        _vlanStatus = port._vlanStatus;
        _portMode = port._portMode;
        _ifStatusReason = port._ifStatusReason;
    }

    @Override
    public SwitchIntKeyIf getSwitchPortPK() {
        return _pkey;
    }

    @Override
    public PKIf getSwitchPK() {
        return _pkey.getSwitchKey();
    }

    @Override
    public short getIfOPerStatus() {
        return (short) _ifOperMode;
    }

    public String getIfDescr() {
        return _ifDescr;
    }

    /**
     * GenUtil.equals compares the old and new text, and the field and the modified flag change
     * only when they differ, so setting the same description twice marks the port once.
     */
    public void setIfDescr(String descr) {

        boolean changed = !GenUtil.equals(_ifDescr, descr);
        if (changed) {
            setModified(true);
            _ifDescr = descr;
        }
    }

    public String getIfAlias() {
        return _ifAlias;
    }

    public void setIfAlias(String alias) {

        boolean changed = !GenUtil.equals(_ifAlias, alias);
        if (changed) {
            setModified(true);
            _ifAlias = alias;
        }
    }

    public int getIfMtu() {
        return _ifMtu;
    }

    public void setIfMtu(int mtu) {
        {
            if (_ifMtu != mtu) {
                setModified(true);
                _ifMtu = mtu;
            }
        }
    }

    public MacAddress getIfPhysicalAddress() {
        return _ifPhyAddr;
    }

    /**
     * Stores the caller's MacAddress reference as given; only sync makes a byte copy.
     */
    public void setIfPhysicalAddress(MacAddress macAddr) {

        boolean changed = !GenUtil.equals(_ifPhyAddr, macAddr);
        if (changed) {
            setModified(true);
            _ifPhyAddr = macAddr;
        }
    }

    public String getIfTypeName() {
        return _ifTypeName;
    }

    public void setIfTypeName(String typeName) {

        boolean changed = !GenUtil.equals(_ifTypeName, typeName);
        if (changed) {
            _ifTypeName = typeName;
            setModified(true);
        }
    }

    public int getSharedMode() {
        return _ifSharedMode;
    }

    public void setSharedMode(int mode) {
        if (_ifSharedMode != mode) {
            setModified(true);
            _ifSharedMode = mode;
        }
    }

    /**
     * Every value other than SharedOnly (4) and SharedOwner (3) counts as dedicated, including
     * Unknown (1) and any unlisted int; for example, mode 7 returns true here.
     */
    public boolean isDedicated() {
        return _ifSharedMode != SharedMode_SharedOnly && _ifSharedMode != SharedMode_SharedOwner;
    }

    /**
     * Always the exact opposite of isDedicated for the same _ifSharedMode.
     */
    public boolean isShared() {
        return _ifSharedMode == SharedMode_SharedOnly || _ifSharedMode == SharedMode_SharedOwner;
    }

    public boolean isSharedOwner() {
        return _ifSharedMode == SharedMode_SharedOwner;
    }

    public boolean isSharedOnly() {
        return _ifSharedMode == SharedMode_SharedOnly;
    }

    @Override
    public boolean isEthObject() {
        return true;
    }

    @Override
    public boolean isFcObject() {
        return false;
    }

    /**
     * Records this port as a member of the channel with that ifindex. Passing -1 has the same
     * effect as resetChannelIfindex, because isChild tests against -1.
     */
    public void setChannelIfindex(int ifindex) {
        if (_channelIfindex != ifindex) {
            setModified(true);
            _channelIfindex = ifindex;
        }
    }

    public int getChannelIfindex() {
        return _channelIfindex;
    }

    public void resetChannelIfindex() {
        if (_channelIfindex != -1) {
            setModified(true);
            _channelIfindex = -1;
        }
    }

    public boolean isChild() {
        return (_channelIfindex != -1);
    }

    /**
     * Only flips the flag and leaves _children in place; while the flag is off, addChild refuses
     * and hasChild reports false.
     */
    public void setChannel(boolean flag) {
        if (_isChannel != flag) {
            setModified(true);
            _isChannel = flag;
        }
    }

    public boolean isChannel() {
        return _isChannel;
    }

    public int getNumChildren() {
        return _children.size();
    }

    /**
     * Looks in the set whether or not this port is a channel; hasChild adds the channel check.
     */
    public boolean containChild(int ifindex) {
        return _children.contains(ifindex);
    }

    /**
     * Returns a new sorted copy that callers may change freely; for example, children {12, 3, 7}
     * come back as [3, 7, 12].
     */
    public ArrayList<Integer> getChildren() {
        ArrayList<Integer> ports = new ArrayList<Integer>(_children);
        Collections.sort(ports);
        return ports;
    }

    /**
     * Replaces the set under its lock without touching the modified flag. A null list throws from
     * addAll after the set has already been cleared.
     */
    public void setChildren(ArrayList<Integer> childIfindexes) {
        synchronized (_children) {
            _children.clear();
            _children.addAll(childIfindexes);
        }
    }

    /**
     * Returns false when this port is not a channel or the ifindex is already present. Unlike the
     * scalar setters, it does not mark the port modified.
     */
    public boolean addChild(int ifindex) {
        if (!_isChannel) {
            return false;
        }
        synchronized (_children) {
            boolean add = _children.add(ifindex);

            return add;
        }
    }

    /**
     * Works whether or not the port is a channel and reports whether the ifindex was present. The
     * int is boxed, so the entry is removed by value.
     */
    public boolean removeChild(int ifindex) {
        synchronized (_children) {
            boolean remove = _children.remove(ifindex);

            return remove;
        }
    }

    /**
     * Clear children without setting the port "modified"
     */
    public void clearChildren() {
        synchronized (_children) {
            _children.clear();
        }
    }

    public boolean hasChild(int childIfindex) {
        return (_isChannel && _children.contains(childIfindex));
    }

    /**
     * Renders the sorted copy with List.toString; for example, children {7, 3} give "[3, 7]".
     */
    public String getChildPortsAsString() {
        ArrayList<Integer> ports = new ArrayList<Integer>(_children);
        Collections.sort(ports);
        return ports.toString();
    }

    public boolean isPhysical() {
        return _isPhysical;
    }

    public void setPhysical(boolean isPhysical) {
        if (_isPhysical != isPhysical) {
            _isPhysical = isPhysical;
            setModified(true);
        }
    }

    public boolean isMgmtPort() {
        return IfIndexUtil.getType(getIfIndex()) == 5;
    }

    public void setVlanType(int type) {

        if (_vlanType != type) {
            _vlanType = type;
            setModified(true);
        }
    }

    public int getVlanType() {
        return _vlanType;
    }

    public void setVlanStatus(int status) {

        if (_vlanStatus != status) {
            _vlanStatus = status;
            setModified(true);
        }
    }

    public int getVlanStatus() {
        return _vlanStatus;
    }

    /**
     * True only for VlanStatus_ACTIVE; the None_Value default, INACTIVE and SHUTDOWN all read as
     * no VLAN.
     */
    public boolean hasVlan() {
        return _vlanStatus == VlanStatus_ACTIVE;
    }

    /**
     * _trunkMode comes from the base class; only OpMode_Trunk (1) counts, so NotTrunk or any other
     * byte reads as not trunked.
     */
    public boolean isTrunked() {
        return _trunkMode == OpMode_Trunk;
    }

    /**
     * Ids outside 0 to 4096, such as 5000 or -1, are dropped silently with no change and no
     * modified flag, so this setter cannot put the field back to its -1 unset value.
     */
    public void setAccessVlan(short avlanId) {

        if (avlanId < 0 || avlanId > 4096) {
            return;
        }

        if (_accessVlanId != avlanId) {
            _accessVlanId = avlanId;
            setModified(true);
        }
    }

    public short getAccessVlan() {
        return _accessVlanId;
    }

    /**
     * Same 0 to 4096 guard and silent drop as setAccessVlan.
     */
    public void setNativeVlan(short nvlanId) {

        if (nvlanId < 0 || nvlanId > 4096) {
            return;
        }

        if (_nativeVlanId != nvlanId) {
            _nativeVlanId = nvlanId;
            setModified(true);
        }
    }

    public short getNativeVlan() {
        return _nativeVlanId;
    }

    /**
     * Rejects ids outside 0 to 4096 with false. Under the set's lock, it adds the id and marks the
     * port modified only if the id was absent; a duplicate returns false and leaves the flag
     * alone.
     */
    public boolean addVlan(short vlanId) {
        if (vlanId < 0 || vlanId > 4096) {
            return false;
        }

        synchronized (_activeVlanIds) {
            if (!_activeVlanIds.contains(vlanId)) {
                _activeVlanIds.add(vlanId);
                setModified(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror of addVlan: out-of-range or absent ids return false, and only an actual removal marks
     * the port modified.
     */
    public boolean removeVlan(short vlanId) {
        if (vlanId < 0 || vlanId > 4096) {
            return false;
        }

        synchronized (_activeVlanIds) {
            if (_activeVlanIds.contains(vlanId)) {
                _activeVlanIds.remove(vlanId);
                setModified(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Out-of-range ids answer false without a lookup; the read does not take the lock that the
     * mutators use.
     */
    public boolean containVlan(short vlanId) {
        if (vlanId < 0 || vlanId > 4096) {
            return false;
        }

        return _activeVlanIds.contains(vlanId);
    }

    public int getNumVlans() {
        return _activeVlanIds.size();
    }

    /**
     * Sorted copy; for example, {30, 10, 20} becomes [10, 20, 30]. getVlanIdsAsString hands this
     * ordered list to StringUtil.getRangeString.
     */
    public List<Short> getVlans() {
        List<Short> list = new ArrayList<Short>(_activeVlanIds);
        Collections.sort(list);
        return list;
    }

    /**
     * Like setChildren: it replaces the set under its lock, does not mark the port modified, and a
     * null list throws after the set has been cleared.
     */
    public void setVlans(List<Short> vlanIds) {

        synchronized (_activeVlanIds) {
            _activeVlanIds.clear();
            _activeVlanIds.addAll(vlanIds);
        }
    }

    /**
     * Empties the set under its lock without marking the port modified.
     */
    public void clearVlans() {
        synchronized (_activeVlanIds) {
            _activeVlanIds.clear();
        }
    }

    public String getVlanIdsAsString() {
        return StringUtil.getRangeString(getVlans());
    }

    /**
     * Turns the -1 unset marker into the text "null"; for example, -1 gives "null" and 100 gives
     * "100".
     */
    public static String getVlanString(short vid) {
        return vid == -1 ? "null" : String.valueOf(vid);
    }

    @Override
    public short getOperStatusCause() {
        return _fcOperStatusCause;
    }

    public void setOperStatusCause(short cause) {
        if (_fcOperStatusCause != cause) {
            _fcOperStatusCause = cause;
            setModified(true);
        }
    }

    // BEGIN - VDC methods

    public boolean withinVdc() {
        // The answer comes from the key that the constructor built.
        return _pkey.withinVdc();
    }

    /**
     * For a non-VDC port, prints a message to standard error and returns null instead of throwing.
     * Otherwise it casts the key, which relies on VDC ports having been built through the VdcPK
     * constructor.
     */
    public VdcSnIntKey getVdcPortKey() {
        if (!withinVdc()) {
            System.err.println("Non-VDC eth port cannot get vdc switch port key:" + this);
            return null;
        }
        return (VdcSnIntKey) getSwitchPortPK();
    }

    /**
     * Passes on the null from getVdcPortKey, so a non-VDC port yields null plus the stderr
     * message.
     */
    public VdcPK getVdcPK() {
        VdcSnIntKey vdcIntKey = getVdcPortKey();
        if (vdcIntKey != null) {
            return getVdcPortKey().getSwitchKey();
        }
        return null;
    }

    public String getPortMode() {
        return _portMode;
    }

    public void setPortMode(String portMode) {

        boolean changed = !GenUtil.equals(_portMode, portMode);
        if (changed) {
            setModified(true);
            _portMode = portMode;
        }
    }

    public String getIfStatusReason() {
        return _ifStatusReason;
    }

    public void setIfStatusReason(String ifStatusReason) {

        boolean changed = !GenUtil.equals(_ifStatusReason, ifStatusReason);
        if (changed) {
            setModified(true);
            _ifStatusReason = ifStatusReason;
        }
    }

    // BEGIN - Dump Support

    @Override
    public String indent(int level) {
        // Clamps level into the LIL table: a negative level uses the first entry and a level past
        // the end uses the last, so deep nesting reuses the deepest indent.
        if (level < 0) {
            return LIL[0];
        }
        if (level >= LIL.length) {
            return LIL[LIL.length - 1];
        }
        return LIL[level];
    }

    /**
     * Dump the object for debugging
     */
    @Override
    public String dump(boolean inDetail, int level) {
        // Builds a single line with the fields in a fixed order, followed by a tail that depends
        // on the port's channel role.
        StringBuilder sb = new StringBuilder();

        // A null ifName prints as empty text, and the "(fmIfindex)" tag appears only when
        // IfIndexUtil.isFmIfIndex accepts this ifindex.
        sb.append(indent(level)).append("ifName=").append(_ifname == null ? "" : _ifname).append(", ifIndex=").append(getIfIndex())
                .append(IfIndexUtil.isFmIfIndex(getIfIndex()) ? "(fmIfindex)" : "").append(", ifOperMode=").append(_ifOperMode)
                .append(", ifDescr=").append(_ifDescr).append(", ifAlias=").append(_ifAlias).append(", ifPhyAddr=")
                .append(_ifPhyAddr).append(", ifType=").append(_ifType).append(", ifMtu=").append(_ifMtu).append(", ifSpeed=")
                .append(_ifSpeed).append("bps").append(", sharedMode=").append(_ifSharedMode).append(", nativeVlanId=")
                .append(_nativeVlanId).append(", accessVlanId=").append(_accessVlanId).append(", vlanType=").append(_vlanType)
                .append(", vlanStatus=").append(_vlanStatus).append(", trunkMode=").append(_trunkMode).append(", activeVlans=")
                .append(getVlanIdsAsString()).append(", isChannel=").append(_isChannel).append(", portMode=").append(_portMode)
                .append(", ifStatusReason=").append(_ifStatusReason);

        // A channel lists its sorted children, a member shows its channelIfindex, and a port that
        // is neither adds nothing.
        if (_isChannel) {
            sb.append(", children=").append(getChildPortsAsString());
        } else if (_channelIfindex != -1) {
            sb.append(", channelIfindex=").append(_channelIfindex);
        }
        return sb.toString();
    }

    @Override
    public String print(boolean inDetail, boolean withDecor) {
        // withDecor adds the "EthPort@" prefix, and inDetail appends a bracketed field list;
        // toString uses neither and yields just name(ifindex).
        StringBuilder sb = new StringBuilder();
        if (withDecor) {
            sb.append("EthPort").append("@").append(_ifname).append("(").append(getIfIndex()).append(")");
        } else {
            sb.append(_ifname).append("(").append(getIfIndex()).append(")");
        }

        if (inDetail) {
            sb.append("[PK=" + getPK()).append(", ifOperMode=").append(_ifOperMode).append(", ifDescr=").append(_ifDescr)
                    .append(", ifAlias=").append(_ifAlias).append(", ifPhyAddr=").append(_ifPhyAddr).append(", ifType=")
                    .append(_ifType).append(", ifMtu=").append(_ifMtu).append(", ifSpeed=").append(_ifSpeed).append("bps")
                    .append(", sharedMode=").append(_ifSharedMode).append(", vlanType=").append(_vlanType).append(", vlanStatus=")
                    .append(_vlanStatus).append(", trunkMode=").append(_trunkMode).append(", nativeVlanId=").append(_nativeVlanId)
                    .append(", accessVlanId=").append(_accessVlanId).append(", activeVlans=").append(getVlanIdsAsString())
                    .append(", isChannel=").append(_isChannel).append(", portMode=").append(_portMode)
                    .append(", ifStatusReason=").append(_ifStatusReason);

            // Unlike dump, a non-channel port always shows a parent here, and that parent prints
            // as -1 when the port belongs to no channel.
            if (_isChannel) {
                sb.append(", children=").append(getChildPortsAsString());
            } else {
                sb.append(", parent=").append(_channelIfindex);
            }
            sb.append("]");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return print(false, false);
    }
}
