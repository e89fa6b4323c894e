/*
 * Keys a feature name to a CFS region id. Both fields are public and final, and a null feature is
 * refused at construction. Equality, hashing and ordering all use the two fields, and ordering
 * goes by feature name and then by region id. The class acts as its own raw Comparator as well as
 * being Comparable.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;
import java.util.Comparator;

public final class FeatureRegion implements Serializable, Comparator, Comparable {
    static final long serialVersionUID = 1L;
    public final String _feature;
    public final short _regionId;

    public FeatureRegion(String feature, short regionId) {
        if(feature == null) {
            throw new IllegalArgumentException("Feature cannot be null");
        }
        _feature = feature;
        _regionId = regionId;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(obj == null || !(obj instanceof FeatureRegion)) {
            return false;
        }

        FeatureRegion otherKey = (FeatureRegion) obj;

        return (otherKey._feature.equals(_feature) &&
                otherKey._regionId == _regionId);
    }

    @Override
    public int hashCode() {
        // Mixes the region id into the name's hash with XOR, so equal keys always give equal
        // hashes.
        return _regionId ^ _feature.hashCode();
    }

    @Override
    public String toString() {
        return "Feature " + _feature + '/' + "CFS Region " + _regionId;
    }

    public int compare(Object o1, Object o2) {
        if(o1 == o2) {
            return 0;
        }

        // The casts are unchecked: an argument that is not a FeatureRegion throws
        // ClassCastException. A single null argument throws NullPointerException when its field is
        // read.
        FeatureRegion key1 = (FeatureRegion) o1;
        FeatureRegion key2 = (FeatureRegion) o2;

        // Compare feature names first, then region ids
        int c = key1._feature.compareTo(key2._feature);
        // Subtracting two shorts widens them to int, so the result cannot overflow. Regions 5 and
        // 3 give 2; regions -3 and 4 give -7.
        return (c == 0 ? key1._regionId - key2._regionId : c);
    }

    public int compareTo(Object o) {
        return compare(this, o);
    }
}
