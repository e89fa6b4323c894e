/*
 * Maps FEX ids to entity physical index numbers and back. A fex id is multiplied by a base of
 * 1000000, chassis entries sit at 998000 plus the id, and link ports are added to the start of the
 * link range. A subclass can move the link range by reassigning these fields, and the methods read
 * the fields each time they are called.
 */
package com.cisco.dcbu.lib.mds;

class FexEntity {
    int FexLink_ClassType=1; // module class

    // fex link, part of fc/cpu ports 300001 - 308192
    int FexLink_PhyIndex= 300001;

    int FexLink_PhyIndex_Max=308192;

    int FexLink_PhyIndex_MaxEdge=300008;

    // fex chassis slot 998000 - 999999
    int FexChassis_ClassType=3; // chassis class
    int FexChassis_PhyIndex=998000;
    int FexChassis_PhyIndex_Max=999999;

    // fex ports:
    // FexModule_Base * (FexId) + (FexLink_PhyIndex .. FexLink_PhyIndex_Max)
    int FexModule_Base=1000000;

    int getFexEntityBase(int fexId) {
        return fexId * FexModule_Base;
    }

    int getFexChassisPhyIndex() {
        return FexChassis_PhyIndex;
    }

    int getFexChassisMaxPhyIndex() {
        return FexChassis_PhyIndex_Max;
    }

    int getFexChassisPhyIndex(int fexId) {
        return FexChassis_PhyIndex + fexId;
    }

    int getFexEntityPhyIndex(int fexId, int entityPhyIndex) {
        return getFexEntityBase(fexId) + entityPhyIndex;
    }

    int getFexLinkPhyIndex() {
        return FexLink_PhyIndex;
    }

    int getFexLinkMaxPhyIndex() {
        return FexLink_PhyIndex_Max;
    }

    int getFexLinkPhyIndex(int port) {
        return FexLink_PhyIndex + port;
    }

    int getFexLinkEdgePhyIndex(int fexId) {
        return getFexEntityBase(fexId) + FexLink_PhyIndex;
    }

    int getFexLinkEdgeMaxPhyIndex(int fexId) {
        return getFexEntityBase(fexId) + FexLink_PhyIndex_MaxEdge;
    }

    int getFexLinkEdgePhyIndex(int fexId, int port) {
        return getFexEntityBase(fexId) + getFexLinkPhyIndex(port);
    }

    /**
     * For example, 998005 is inside the chassis range, so it gives 5; 3300002 is past that range,
     * so 3300002 / 1000000 gives 3.
     */
    int getFexIdByPhyIndex(int phyIndex) {
        if (phyIndex < FexChassis_PhyIndex)
            return -1;
        else if (phyIndex < FexChassis_PhyIndex_Max)
            return phyIndex - FexChassis_PhyIndex;
        else
            // fex port index: the fex id is the module base multiplier
            return phyIndex / FexModule_Base;
    }

    int getFexPortByPhyIndex(int phyIndex) {
        int fexId=getFexIdByPhyIndex(phyIndex);

        // An id below 1, including the -1 returned for indexes under the chassis range, gives -1;
        // otherwise 3300002 - (3000000 + 300001) + 1 = 2, a port number that starts at 1.
        if (fexId < 1)
            return -1;
        else
            return phyIndex - getFexLinkEdgePhyIndex(fexId) + 1;
    }
}
