/*
 * Records, for each feature, the capabilities one platform has. Because addCapability is
 * package-private, only code in this package, such as MetadataRegistryFactory, can fill a
 * registry, while getCapability answers lookups.
 */
package com.cisco.dcbu.dcm.model.metadata;

import com.cisco.dcbu.dcm.model.enumkind.CapabilityType;
import com.cisco.dcbu.dcm.model.enumkind.FeatureType;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The feature capabilities of one platform type and version.
 */
public class MetadataRegistry {
    private final Map<FeatureType, Set<CapabilityType>> capabilities = new EnumMap<FeatureType, Set<CapabilityType>>(FeatureType.class);

    void addCapability(FeatureType feature, CapabilityType capability) {
        Set<CapabilityType> set = capabilities.get(feature);
        // A feature's set is created on its first capability, so a feature that was never given
        // one has no entry at all.
        if (set == null) {
            set = EnumSet.noneOf(CapabilityType.class);
            capabilities.put(feature, set);
        }
        set.add(capability);
    }

    public boolean getCapability(FeatureType feature, CapabilityType capability) {
        Set<CapabilityType> set = capabilities.get(feature);
        // A feature with no entry yields false instead of a null lookup.
        return set != null && set.contains(capability);
    }
}
