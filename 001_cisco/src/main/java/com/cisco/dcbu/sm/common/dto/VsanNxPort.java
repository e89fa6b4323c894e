/*
 * Models a port in a VSAN, keyed by VSAN and FCID, carrying a loop flag, symbolic port and node
 * names, an FC-4 type list and a feature bitmask. Identity (equals, hashCode and both orderings)
 * rests only on the VsanFcIdKey built in the constructor, so the mutable attributes can change
 * without moving the object in maps or sorted sets. Feature queries test bits of _fc4Features
 * through one private helper. Type queries pass _fc4Types and a numeric type code to Fc4Decoder.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;

import java.io.Serializable;
import java.util.Comparator;

/**
 * PK of VsanNxPort.
 */
public class VsanNxPort implements Serializable, Comparable, Comparator {

    static final long serialVersionUID = 1L;

    
    /**
     * Each feature occupies its own bit of _fc4Features, so flags combine with OR; a port that is
     * both target and initiator holds 0x3.
     */
    static final int FC4_FEATURE_TARGET             = 0x00000001;     // port is target.
    static final int FC4_FEATURE_INIT               = 0x00000002;     // port is initiator.
    static final int FC4_FEATURE_FICON_CUP          = 0x00000004;     // port is FICON control unit port.
    static final int FC4_FEATURE_FICON_CU           = 0x00000008;     // port is FICON control unit.
    static final int FC4_FEATURE_FICON_CH           = 0x00000010;     // port is FICON channel.
    static final int FC4_FEATURE_VIRT_TRAP          = 0x00000020;     // port is trapdoored client.
    static final int FC4_FEATURE_VIRT_VEP           = 0x00000040;     // port is remote VEP.
    static final int FC4_FEATURE_VIRT_VOL           = 0x00000080;     // port is remote volume.
    static final int FC4_FEATURE_VIRT_IPFC          = 0x00000100;     // port is IPFC client.
    static final int FC4_FEATURE_VIRT_INT_DPP       = 0x00000200;     // port is internal DPP port.
    static final int FC4_FEATURE_VIRT_INT_CPP       = 0x00000400;     // port is internal CPP port.

    /** The VSAN / FCID key. */
    public final VsanFcIdKey _pkey;
    
    /**
     * These attributes are mutable and take no part in equality, hashing or ordering.
     */
    protected boolean _isLoop;
    protected String _symPortName;
    protected String _symNodeName;
    /**
     * Never assigned in this class; the type queries hand it to Fc4Decoder as it stands.
     */
    protected int[] _fc4Types;
    protected int _fc4Features;

    
    /**
     * Constructor.
     * 
     * @param vsanPK VsanPK associated with the port.
     * @param fcid FCID of the port.
     */
    public VsanNxPort(VsanPK vsanPK, int fcid) {
        // The key is final, so the port's identity is fixed at construction.
        _pkey = new VsanFcIdKey(vsanPK, fcid);
    }

    public int getFcId() {
        return _pkey._fcId;
    }
    
    public int getVsanId() {
        return _pkey._vsanPK._id;
    }

    public int getFc4Features() {
        return _fc4Features;
    }
    
    /**
     * Replaces the whole bitmask, not single bits, and returns the value just stored.
     */
    public int setFc4Features(int fc4Features) {
        return _fc4Features = fc4Features;
    }
    
    public boolean isLoop() {
        return _isLoop;
    }
    
    public void setLoop(boolean isLoop) {
        _isLoop = isLoop;
    }

    public String getSymPortName() {
        return _symPortName;
    }
    
    public void setSymPortName(String symPortName) {
        _symPortName = symPortName;
    }

    public String getSymNodeName() {
        return _symNodeName;
    }
    
    public void setSymNodeName(String symNodeName) {
        _symNodeName = symNodeName;
    }

    public boolean isTarget() {
        return isFC4FeatureSet(FC4_FEATURE_TARGET);
    }
    
    public boolean isIntiator() {
        return isFC4FeatureSet(FC4_FEATURE_INIT);
    }
    
    /**
     * True only when the initiator bit is set and the target bit is clear: 0x2 gives true, 0x3
     * gives false.
     */
    public boolean isIntiatorOnly() {
        return (isFC4FeatureSet(FC4_FEATURE_INIT) && (!isFC4FeatureSet(FC4_FEATURE_TARGET)));
    }
    
    /**
     * Changes only the target bit; the other feature bits keep their values.
     */
    public void setTarget(boolean isTarget) {
        setFC4Feature(FC4_FEATURE_TARGET, isTarget);
    }
    
    public boolean isISCSI() {
        return Fc4Decoder.isFc4TypeSet(_fc4Types, 225);
    }
    
    public boolean isSVC() {
        return Fc4Decoder.isFc4TypeSet(_fc4Types, 226);
    }
    
    public boolean isFicon() {
        return Fc4Decoder.isFc4TypeSet(_fc4Types, 24);
    }
    
    public boolean isFiconCup() {
        return isFC4FeatureSet(FC4_FEATURE_FICON_CUP);
    }

    public boolean isFiconCU() {
        return isFC4FeatureSet(FC4_FEATURE_FICON_CU);
    }

    public boolean isFiconCH() {
        return isFC4FeatureSet(FC4_FEATURE_FICON_CH);
    }

    public boolean isVolume() {
        return isFC4FeatureSet(FC4_FEATURE_VIRT_VOL);
    }

    public boolean isVirtualized() {
        return Fc4Decoder.isFc4TypeSet(_fc4Types, 224);
    }

    /**
     * True if either internal bit is set, so 0x200, 0x400 and 0x600 all qualify.
     */
    public boolean isInternal() {
        return isFC4FeatureSet(FC4_FEATURE_VIRT_INT_DPP) || isFC4FeatureSet(FC4_FEATURE_VIRT_INT_CPP);
    }

    public boolean isVICPP() {
        return isFC4FeatureSet(FC4_FEATURE_VIRT_INT_CPP);
    }

    public boolean isVIDPP() {
        return isFC4FeatureSet(FC4_FEATURE_VIRT_INT_DPP);
    }

    /**
     * Requires every bit in the mask to be set; with the single-bit masks used here it is a plain
     * bit test.
     */
    private boolean isFC4FeatureSet(int flagmask) {
        return ((_fc4Features & flagmask) == flagmask);        
    }
    
    private void setFC4Feature(int flagmask, boolean set) {
        // Setting ORs the mask in, clearing ANDs with its complement: clearing 0x1 from 0x3 leaves
        // 0x2.
        _fc4Features = (set ? (_fc4Features | flagmask) : (_fc4Features & (~flagmask)));
    }
    
    /** Implement Comparable. */
    public int compareTo(Object o) {
        return compare(this, o);
    }

    /** Sort by VSAN id, then by FCID. */
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        VsanNxPort ep1 = (VsanNxPort)o1;
        VsanNxPort ep2 = (VsanNxPort)o2;
        // VSAN id decides first and FCID only breaks ties, so VSAN 10 sorts before VSAN 20
        // whatever the FCIDs. The casts throw ClassCastException for arguments of other types.
        return (ep1._pkey._vsanPK._id == ep2._pkey._vsanPK._id) ? (ep1._pkey._fcId - ep2._pkey._fcId) : (ep1._pkey._vsanPK._id - ep2._pkey._vsanPK._id);
    }

    /**
     * Equals if VSAN and FCID are equal.
     * 
     * @param obj .
     * @return .
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj == null || !(obj instanceof VsanNxPort)) {
            return false;
        } else {
            VsanNxPort otherKey = (VsanNxPort)obj;
            // Delegates to the key's equality, matching hashCode below, which uses the same key.
            return otherKey._pkey.equals(this._pkey);
        }
    }

    public int hashCode() {
        return _pkey.hashCode();
    }

    public String toString() {
        // The FCID is printed in decimal, not hex.
        return new StringBuilder().append("VSAN ").append(_pkey._vsanPK._id).append("/").append("FCID=").append(_pkey._fcId).toString();
    }

}
