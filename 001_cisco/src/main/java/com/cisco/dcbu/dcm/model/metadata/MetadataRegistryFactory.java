package com.cisco.dcbu.dcm.model.metadata;

import com.cisco.dcbu.dcm.model.enumkind.CapabilityType;
import com.cisco.dcbu.dcm.model.enumkind.FeatureType;
import com.cisco.dcbu.dcm.model.enumkind.PlatformType;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the MetadataRegistry of a platform type and version, one per pair. Device-side
 * checkpoint/rollback of the configuration is known for the N5K platforms (as
 * ConfigDeliveryHelper allows it by platform key).
 */
public class MetadataRegistryFactory {
    private static final MetadataRegistryFactory INSTANCE = new MetadataRegistryFactory();

    private final Map<String, MetadataRegistry> registries = new HashMap<String, MetadataRegistry>();

    private MetadataRegistryFactory() {
    }

    public static MetadataRegistryFactory getInstance() {
        return INSTANCE;
    }

    public synchronized MetadataRegistry getRegistry(PlatformType platformType, String platformVersion) {
        String key = platformType + "/" + platformVersion;
        MetadataRegistry registry = registries.get(key);
        if (registry == null) {
            registry = new MetadataRegistry();
            if (platformType == PlatformType.N5K || platformType == PlatformType.N5500) {
                registry.addCapability(FeatureType.CFGARCHIVE, CapabilityType.CHECKPOINT_ROLLBACK_SUPPORT);
            }
            registries.put(key, registry);
        }
        return registry;
    }
}
