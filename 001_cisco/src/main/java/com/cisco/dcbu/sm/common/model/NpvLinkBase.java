/*
 * Represents an NPV uplink. The key is the F-port on the core switch; the NP port on the edge
 * switch is held as a separate key and WWN. Port-channel members are kept as a set of
 * switch-WWN/ifIndex pairs, exposed both as sorted IntPair lists and as raw int arrays. sync
 * copies another link's state, including its member set, into this one. The trunk and port-channel
 * checks combine the oper mode, the VSAN count and the keys of both ends.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.util.IntPair;
import com.cisco.dcbu.sm.common.type.NpvSwitchIntKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A NPV uplink, the link direction is represented as follows:
 *    - The "link key" is the F-port's switch WWN + ifIndex
 * The other end's info (edge port's WWN + ifIndex) is saved in attributes
 */
public class NpvLinkBase extends AbstractFcLinkBase<SwitchIntKey> {

    static final long serialVersionUID = 1L;

    /**
     * Base of the attribute code range; the ATTR_ codes follow it as 0x0C01 through 0x0C0A.
     */
    public final static short NPVLINK_ATTR            = 0x0C00;

    public final static short ATTR_ISPRESENT          = 0x0C01;
    public final static short ATTR_OPERSTATUSCAUSE    = 0x0C02;
    public final static short ATTR_SPEED              = 0x0C03;
    public final static short ATTR_VSANMEMBERSHIP     = 0x0C04;
    public final static short ATTR_NPPORTPK           = 0x0C05;
    public final static short ATTR_NPPORTWWN          = 0x0C06;
    public final static short ATTR_CONFCHILDCOUNT     = 0x0C07;
    public final static short ATTR_CHILDREN           = 0x0C08;
    public final static short ATTR_OPERMODE           = 0x0C09;
    public final static short ATTR_AUTOCREATED        = 0x0C0A;

    /**
     * Ten attribute names, in the same order as the ten ATTR_ codes from ATTR_ISPRESENT to
     * ATTR_AUTOCREATED.
     */
    public static final String   _Attrs[] = {
        "isPresent",
        "operStatusCause",
        "speed",
        "vsans",
        "npPortPK",
        "npPortWwn",
        "confChildCount",
        "children",
        "openMode",
        "autoCreated"
    };

    /** Edge Port PK */
    protected SwitchIntKey _npPortPK;
    protected Wwn _fwwn;
    protected Wwn _npwwn;

    protected boolean _autoCreated;

    /** number of links in a port channel */
    protected short _configChildCount;

    /** List of IntPair: [sw wwn, ifIndex] of each member of FC Port Channel. */
    protected Set<IntPair> _children;

    public NpvLinkBase( NpvSwitchIntKey pkey, Wwn fwwn) {

	super(pkey);
	// Each constructor builds its own synchronized VSAN list and member set, so a new link never
	// starts out sharing another link's collections.
	_vsanIds = Collections.synchronizedList( new ArrayList<Short>(1));
	_children = new HashSet<IntPair>();
        _fwwn = fwwn;
    }

    public NpvLinkBase( NpvSwitchIntKey pkey) {

	super(pkey);
	_vsanIds = Collections.synchronizedList( new ArrayList<Short>(1));
	_children = new HashSet<IntPair>();
    }

    public NpvLinkBase(NpvLinkBase link) {

    	// Inherited state comes through super(link), but the VSAN list and member set start empty
    	// rather than taken from link.
    	super(link);
    	_vsanIds = Collections.synchronizedList( new ArrayList<Short>(1));
    	_children = new HashSet<IntPair>();
    }


    public void sync(NpvLinkBase npvl) {
        if(npvl == null) {
            // A null link is rejected before super.sync runs.
            throw new IllegalArgumentException("Invalid NpvLink:" + npvl);
        }

        super.sync(npvl);

	_npPortPK = npvl._npPortPK;
	_fwwn = npvl._fwwn;
	_npwwn = npvl._npwwn;
	
	_operMode = npvl._operMode;
        _autoCreated = npvl._autoCreated;

	_configChildCount = npvl._configChildCount;
        // The member set is replaced, not merged, so members missing from npvl are dropped.
        _children.clear();
	_children.addAll(npvl.getPcMembers());
    }

    public SwitchIntKey getFPortPK() {

	return _pkey;
    }

    public int getFPortIfIndex() {

	return _pkey._index;
    }

    public Wwn getFPortWwn() {

	return _fwwn;
    }

    public SwitchIntKey getNpPortPK() {

	return _npPortPK;
    }

    public void setNpPortPK(SwitchIntKey portPK) {

	_npPortPK = portPK;
    }

    public WwnKey getCoreSwitchPK() {

	return _pkey._swPK;
    }

    public WwnKey getEdgeSwitchPK() {

	// This needs the NP port key to be set; getName depends on it too.
	return _npPortPK._swPK;
    }

    public int getNpPortIfIndex() {

	return _npPortPK._index;
    }

    public Wwn getNpPortWwn() {
        
	return _npwwn;
    }
    
    public void setNpPortWwn(Wwn npWwn)
    {
		_npwwn = npWwn;
    }

    public short getVsanId() {

    	// Reports the first VSAN in the list, or 0 when the list is empty.
    	return _vsanIds.size() != 0 ? _vsanIds.get(0) : 0;
    }

    @Override
    public int getNumVsans() {

    	return _vsanIds.size();
    }

    public boolean isAutoCreated() {

        return _autoCreated;
    }

    public void setAutoCreated( boolean autoCreated) {

        _autoCreated= autoCreated;
    }

    public List<IntPair> getPcMembers() {
	// Returns a sorted copy, so callers see a stable order and changes to the returned list leave
	// the set untouched.
	List<IntPair> ret = new ArrayList<IntPair>(_children.size());
	ret.addAll(_children);
	Collections.sort(ret);
        return ret;
    }


    public void setPcMembers( Collection<IntPair> children) {

    	// A null argument leaves the current members in place instead of clearing them.
    	if (children == null)
    		return;

	_children.clear();
	_children.addAll(children);
    }

    public boolean containPcMember(IntPair child) {

    	if (child == null)
    		return false;
    	return _children.contains(child);
    }

    public List<int[]> getChildren() {

    	// Each member comes back as its pair array, in the set's iteration order.
    	List<int[]> ret = new ArrayList<int[]>(_children.size());
    	for(IntPair p : _children) {
    		ret.add(p._pair);
    	}
    	return ret;
    }

    public void setChildren( List<int[]> children) {

    	if (children == null)
    		return;

    	_children.clear();
    	for(int[] p : children) {
    		// Arrays of any length other than 2 are skipped.
    		if(p.length == 2) {
    			_children.add(new IntPair(p));
    		}
    	}
    }

    public boolean containChild(int[] childPair) {

	if (childPair == null)
	    return false;
	return _children.contains(new IntPair(childPair));
    }

    public int getChildCount() {

        return _children == null ? 0 : _children.size();
    }

    public short getConfigChildCount() {

        return _configChildCount;
    }

    public void setConfigChildCount( short count) {

    	_configChildCount = count;
    }


    public boolean hasPCdegraded() {

        // The channel is degraded when a configured count exists and differs from the actual
        // member count. Configured 4 with 3 members gives true; configured 0 never counts as
        // degraded.
        return _configChildCount > 0 ? _configChildCount != getChildCount() : false;
    }

    public String getName() {

        // Gives the form "coreKey,ifIndex <-> edgeKey,ifIndex".
        return getCoreSwitchPK().toString()  + ',' + getFPortIfIndex()
		+ " <-> " + getEdgeSwitchPK().toString() + ',' + getNpPortIfIndex();
    }

    @Override
    public boolean isEdgeLink() {

    	return false;
    }

    @Override
    public boolean isIsl() {

    	return false;
    }

    @Override
    public boolean isNpvLink() {

    	return true;
    }

    /** Trunking oper mode, or member of more than one VSAN */
    @Override
    public boolean isTrunk() {

	// Oper modes 17 and 18 count as trunking, and so does any link in more than one VSAN.
	return _operMode == 17 ||
	       _operMode == 18 ||
	       getNumVsans() > 1;
    }

    @Override
    public boolean isPortChannel() {

        // Both switch WWNs must pass WwnDictionary's vendor check, and both ifIndexes must be of
        // IfIndexUtil type 4.
        return WwnDictionary.isCiscoWwn( getCoreSwitchPK()._wwn.getValue()) &&
	       WwnDictionary.isCiscoWwn( getEdgeSwitchPK()._wwn.getValue()) &&
	       IfIndexUtil.getType(getFPortIfIndex()) == 4 &&
	       IfIndexUtil.getType(getNpPortIfIndex()) == 4;
    }
}
