package com.cisco.dcbu.lib.mds;

/**
 * Entity related schema value for 4.2(1)SV2 release
 */
class N1KV421SV2Entity extends N1KEntity {
    /**
     * Only the chassis index differs, at 215. All other ranges come from N1KEntity.
     */
    N1KV421SV2Entity() {
        Chassis_PhyIndex = 215;
        Chassis_PhyIndex_Max = Chassis_PhyIndex;
    }
}
