package com.cisco.dcbu.lib.mds;

// fex entity with the older fex link physical index range

class FexEntityV50Less extends FexEntity {
    /**
     * Only the link range changes. The edge max of 300008 and the chassis values are inherited.
     */
    FexEntityV50Less() {
        FexLink_PhyIndex=50001;
        FexLink_PhyIndex_Max=50057; // assuming maximum 56 ports.
    }
}
