/*
 * Tracks an end port keyed by its port WWN, with its node WWN, node IP, enclosure and alias. It
 * also holds one VsanNxPort record per VSAN in a synchronized map keyed by VSAN id. VSAN
 * membership and FCIDs are all read from that map, where an FCID of 0 means not a member. sync
 * takes over another port's fields, including its map object. Static helpers turn VsanFcIdKey
 * arrays into VSAN ids and strings.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.dto.VsanNxPort;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This object manages runtime information.
 * 
 */
public class NxPortBase extends BaseModelObject {

    static final long serialVersionUID = 1L;

    public static final int TARGET = 1;
    public static final int INITIATOR = 2;

    // FC4 feature bits
    static final int FC4_FEATURE_TARGET       = 0x0001;
    static final int FC4_FEATURE_INIT         = 0x0002;
    static final int FC4_FEATURE_FICON_CUP    = 0x0004;
    static final int FC4_FEATURE_FICON_CU     = 0x0008;
    static final int FC4_FEATURE_FICON_CH     = 0x0010;
    static final int FC4_FEATURE_VIRT_TRAP    = 0x0020;
    static final int FC4_FEATURE_VIRT_VEP     = 0x0040;
    static final int FC4_FEATURE_VIRT_VOL     = 0x0080;
    static final int FC4_FEATURE_VIRT_IPFC    = 0x0100;
    static final int FC4_FEATURE_VIRT_INT_DPP = 0x0200;
    static final int FC4_FEATURE_VIRT_INT_CPP = 0x0400;

    final protected WwnKey _pkey;

    /** Node WWN */
    protected Wwn _nWwn;
    protected String _nodeIpAddress;

    protected NameKey _enclosurePK;
    
    /* Alias name by Fabric Manager devalias */
    protected String _autoAlias;


    /**
     * The map is wrapped with Collections.synchronizedMap, so any iteration must hold the map's
     * own lock.
     */
    protected Map<Integer,VsanNxPort> _vportByVid;

    public NxPortBase( WwnKey epPK, Wwn nWwn) {

	this._vportByVid = Collections.synchronizedMap( new HashMap<Integer,VsanNxPort>(2));
	_pkey= epPK;
	_nWwn = nWwn;
    }

    public void sync( NxPortBase np) {

	super.sync( np);
        _nWwn = np._nWwn;
        _nodeIpAddress = np._nodeIpAddress;
	_enclosurePK= np._enclosurePK;
	_autoAlias= np._autoAlias;
	// This assigns np's map object itself, so later changes made through either port show in both.
	_vportByVid= np._vportByVid;
    }

    @Override
    public PKIf getPK() {

        return _pkey;
    }

    public WwnKey getEndPortPK() {

	return _pkey;
    }

    public boolean isMemberOfVsan( int vsanId) {

    	// A record with FCID 0 counts as not a member, the same as a missing record.
    	return getFcId(vsanId) != 0;
    }

    public int getFcId( int vsanId) {

	VsanNxPort vnport = _vportByVid.get( vsanId);
	return vnport != null ? vnport.getFcId() : 0;
    }
    
    public VsanNxPort addVsan( VsanNxPort vnport) {

        // If the record differs from the one stored for its VSAN, it is stored and the previous
        // record (null if none) is returned. If they are equal, the map is untouched and vnport
        // itself is returned, so a result identical to the argument means nothing changed.
        VsanNxPort oldVnport= _vportByVid.get((int)vnport._pkey._vsanPK._id);

	if( !vnport.equals( oldVnport)) {
            _vportByVid.put( (int)vnport._pkey._vsanPK._id, vnport);
	    return oldVnport;
	}
        return vnport;
    }

    public VsanNxPort removeVsan(int vid) {

    	return _vportByVid.remove(vid);
    }

    public short[] getVsanMembership() {

    	short vids[]= new short[_vportByVid.size()];
        int i= 0;

	// Iterating a synchronized map needs the map's own lock; the order follows the HashMap, not
	// the VSAN ids.
	synchronized( _vportByVid) {
	    for(int vid: _vportByVid.keySet())
		vids[i++]= (short)vid;
	}
        return vids;
    }

    public int getNumVsans() {

    	return _vportByVid.size();
    }

    public VsanPK getVsanPK( int vsanId) {

	VsanNxPort vnport = _vportByVid.get( vsanId);
	return vnport != null ? vnport._pkey._vsanPK : null;
    }

    public VsanNxPort getVsanNxPort( int vsanId) {

    	return _vportByVid.get( vsanId);
    }

    public VsanNxPort[] getVsanNxPorts() {

    	return _vportByVid.values().toArray(new VsanNxPort[_vportByVid.size()]);
    }

    /**
     * Adds or replaces records by VSAN id, without removing VSANs that are absent from the array.
     */
    public void setVsanDomains( VsanNxPort vnports[]) {

	if( vnports != null) {
	    synchronized( _vportByVid) {
                for( VsanNxPort vnport : vnports)
		    _vportByVid.put(vnport.getVsanId(), vnport);
            }
        }
    }

    public String getVsansAsString() {

        // An empty membership prints "n/a"; otherwise StringUtil formats the ids as ranges.
        return _vportByVid.size() != 0 ? 
	    StringUtil.getRangeString(getVsanMembership()) : "n/a";
    }

    public static String getFcIdAsString(int fcIdNum) {

        String fcId = Integer.toHexString(fcIdNum);
        // A hex string shorter than 6 digits gets one "0" after "0x", so 0x10203 becomes
        // "0x010203".
        return (fcId.length() < 6 ? "0x0" : "0x") + fcId;
    }

    public NameKey getEnclosurePK() {

	return _enclosurePK;
    }

    public Wwn getPortWwn() {

        return _pkey._wwn;
    }

    public Wwn getNodeWwn() {

        return _nWwn;
    }

    public void setNodeWwn(Wwn wwn) {

        _nWwn = wwn;
    }

    public String getNodeIpAddress() {

        return _nodeIpAddress;
    }

    public String setNodeIpAddress( String ipAddr) {

        String oldIp= _nodeIpAddress;
        _nodeIpAddress= ipAddr;
        return oldIp;
    }

    /**
     * 
     * Compares two NxPortBase objects by port WWN.
     * As per comparable requirements, both objects should not be null.
     */
    @Override
    public int compare(Object o1, Object o2) {

        // The same reference returns 0 before any cast; otherwise the port WWNs decide the order.
        if (o1 == o2) {
    	    return 0;
        }
        NxPortBase ep1 = (NxPortBase)o1;
        NxPortBase ep2 = (NxPortBase)o2;
        return ep1._pkey._wwn.compare(ep1._pkey._wwn, ep2._pkey._wwn);
    }

    public void setEnclosurePK( NameKey enclosurePK) {

        _enclosurePK= enclosurePK;
    }

    public String getAutoAlias() {

        return _autoAlias;
    }

    public void setAutoAlias(String alias) {

        _autoAlias= alias;
    }

    public static short[] getVsans(VsanFcIdKey[] vsanFcIds) {

	// VSAN ids come out in the same order as the input keys.
	short vids[]= new short[vsanFcIds.length];

	for( int i= 0; i < vsanFcIds.length; i++) {

	    vids[i]= vsanFcIds[i]._vsanPK._id;
	}
	return vids;
    }

    public static String getVsansAsString(VsanFcIdKey[] vsanFcIds) {

	return VsanBase.getVsansAsString( getVsans( vsanFcIds), vsanFcIds.length);
    }

    public static boolean isMember( VsanFcIdKey[] fcIds, VsanFcIdKey fcId) {

    	// A null array gives false; entries are matched with VsanFcIdKey.equals.
    	if( fcIds != null) {
            for( int i= 0; i < fcIds.length; i++) {
	        if( fcIds[i].equals(fcId))
		    return true;
	    }
	}
        return false;
    }
}
