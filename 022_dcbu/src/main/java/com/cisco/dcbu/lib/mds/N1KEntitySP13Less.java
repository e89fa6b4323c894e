package com.cisco.dcbu.lib.mds;

/**
 * Contains Entity related schema values for N1K platform prior to SP1.3
 */

class N1KEntitySP13Less extends N1KEntity {
    /**
     * Only the chassis index differs, at 149. All other ranges come from N1KEntity.
     */
    N1KEntitySP13Less() {
        Chassis_PhyIndex = 149;
        Chassis_PhyIndex_Max = Chassis_PhyIndex;
    }

}
