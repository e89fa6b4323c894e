/*
 * Stores one region of a fabric, keyed by a CfsRegionPK built from the fabric key and a region id.
 * Beside the key it carries a feature name, IVR and alias seed WWN keys, and an enforced zone
 * set's name, activate time and zones. Each constructor fills a different subset of these, and the
 * setters fill the rest. Equality uses only the key, while ordering uses the feature name.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

/**
 * A CFS region of a fabric, identified by fabric and region id.
 */
public class CfsRegion
        extends BaseModelObject {
    static final long serialVersionUID = 1L;

    /**
     * The region base code, with each attribute code numbered after it within the same block.
     */
    public static final short REGION_ATTR = 0x1000;
    // The feature is present in the region.
    public static final short ATTR_ISPRESENT = 0x1001;
    public static final short ATTR_FEATURE = 0x1002;
    public static final short ATTR_FABRICPK = 0x1003;
    public static final short ATTR_IVRSEED = 0x1004;
    public static final short ATTR_ALIASSEED = 0x1005;
    public static final short ATTR_IVRENFZONESETNAME = 0x1006;
    public static final short ATTR_IVRENFZONESETTIME = 0x1007;

    public static final String[] _Attrs = new String[] {
            "isPresent",
            "name",
            "adminState",
            "operState",
            "interOperMode",
            "MTU",
            "loadBalancingType",
            "isInorderDelivery",
            "dropLatency",
            "ficonState",
            "segmented",
            "fabricPK",
            "vsanSeed",
            "fcAliasSeed",
            "enforcedZonesetName",
            "enforcedZonesetActivateTime",
            "enforcedZones",
            "fcAlias"
    };

    protected CfsRegionPK _pkey;
    protected String _feature;
    protected WwnKey _ivrSeed;
    protected WwnKey _aliasSeed;
    protected String _ivrEnfZoneSetName;
    /**
     * Stays 0 until a constructor or the setter gives an activate time.
     */
    protected long _ivrEnfZoneSetActivateTime = 0;
    /**
     * Stored as the caller passes it; the getter returns the same array, so changes to it through
     * either side are seen by both.
     */
    protected ZoneBase[] _ivrEnfZones;


    /**
     * @return the _pkey
     */
    public PKIf getPK() {
        return _pkey;
    }


    public CfsRegion(FabricPK fpk, int id) {
        // Every constructor builds a new key from the fabric key and region id; fields a
        // constructor does not take stay null, or 0 for the activate time.
        _pkey = new CfsRegionPK(fpk, id);
    }


    public CfsRegion(FabricPK fpk, int id, String feature) {
        _pkey = new CfsRegionPK(fpk, id);
        _feature = feature;
    }


    public CfsRegion(FabricPK fpk, int id, WwnKey ivrSeed, WwnKey aliasSeed) {
        _pkey = new CfsRegionPK(fpk, id);
        _ivrSeed = ivrSeed;
        _aliasSeed = aliasSeed;
    }


    public CfsRegion(FabricPK fpk, int id, WwnKey ivrSeed, WwnKey aliasSeed, String ivrEnfZoneSetName) {
        _pkey = new CfsRegionPK(fpk, id);
        _ivrSeed = ivrSeed;
        _aliasSeed = aliasSeed;
        _ivrEnfZoneSetName = ivrEnfZoneSetName;
    }


    public CfsRegion(FabricPK fpk, int id, String feature, String ivrEnfZoneSetName) {
        _pkey = new CfsRegionPK(fpk, id);
        _feature = feature;
        _ivrEnfZoneSetName = ivrEnfZoneSetName;
    }


    public CfsRegion(FabricPK fpk, int id, ZoneBase[] ivrEnfZones, String feature) {
        _pkey = new CfsRegionPK(fpk, id);
        _feature = feature;
        _ivrEnfZones = ivrEnfZones;
    }


    public CfsRegion(FabricPK fpk, int id, long ivrEnfZoneSetActivateTime, String feature) {
        _pkey = new CfsRegionPK(fpk, id);
        _feature = feature;
        _ivrEnfZoneSetActivateTime = ivrEnfZoneSetActivateTime;
    }


    public CfsRegionPK getCfsRegionPK() {
        return _pkey;
    }


    public FabricPK getFabricPK() {
        // Reads the key's fields directly, so these getters fail with NullPointerException only if
        // _pkey is null, which no constructor allows.
        return _pkey._fabricPK;
    }


    public int getRegionId() {
        return _pkey._id;
    }


    public String getFeature() {
        return _feature;
    }


    public void setFeature(String feature) {
        _feature = feature;
    }


    public WwnKey getIvrSeed() {
        return _ivrSeed;
    }


    public void setIvrSeed(WwnKey ivrSeed) {
        this._ivrSeed = ivrSeed;
    }


    public WwnKey getAliasSeed() {
        return _aliasSeed;
    }


    public void setAliasSeed(WwnKey aliasSeed) {
        this._aliasSeed = aliasSeed;
    }


    public String getIvrEnfZoneSetName() {
        return _ivrEnfZoneSetName;
    }


    public void setIvrEnfZoneSetName(String ivrEnfZoneSetName) {
        this._ivrEnfZoneSetName = ivrEnfZoneSetName;
    }


    public long getIvrEnfZoneSetActivateTime() {
        return _ivrEnfZoneSetActivateTime;
    }


    // Return the old activate time
    public long setIvrEnfZoneSetActivateTime(long time) {
        long oldTime = _ivrEnfZoneSetActivateTime;
        _ivrEnfZoneSetActivateTime = time;
        return oldTime;
    }


    public ZoneBase[] getIvrEnfZones() {
        return _ivrEnfZones;
    }


    public void setIvrEnfZones(ZoneBase[] ivrEnfZones) {
        this._ivrEnfZones = ivrEnfZones;
    }


    /**
     * Only the key decides equality, so two regions of the same fabric and id are equal even when
     * their feature or zones differ.
     */
    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        if ( (x == null) || !(x instanceof CfsRegion)) {
            return false;
        }
        return ((CfsRegion) x)._pkey.equals(this._pkey);
    }


    /**
     * Orders by feature name, a region without a feature first. Both arguments must be CfsRegion,
     * or the cast throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        CfsRegion v1 = (CfsRegion) o1;
        CfsRegion v2 = (CfsRegion) o2;
        if (v1._feature == null || v2._feature == null) {
            // For example, a region without a feature against one with "ivr" gives 0 - 1 = -1, so
            // the featureless region sorts first; two featureless regions give 0.
            return (v1._feature == null ? 0 : 1) - (v2._feature == null ? 0 : 1);
        }
        return v1._feature.compareTo(v2._feature);
    }


    @Override
    public int compareTo(Object o) {
        return this.compare(this, o);
    }


    @Override
    public String toString() {
        // Delegates to the key, so regions with equal keys print the same.
        return _pkey.toString();
    }
}
