/*
 * Sets the N1K index ranges by overwriting inherited NexusEntity fields in the constructor:
 * modules 22 to 150, the single chassis index 151 and module slots 214 to 281. It gives no power
 * bay, fan bay, backplane, power supply, fan or sensor range.
 */
package com.cisco.dcbu.lib.mds;

/**
 * Contains class specific ranges for N1K platforms
 */

class N1KEntity extends NexusEntity {

    N1KEntity() {
        Module_PhyIndex = 22;
        Module_PhyIndex_Max = 22 + 129 - 1; // 150
        Chassis_PhyIndex = 22 + 129; // 151
        Chassis_PhyIndex_Max = Chassis_PhyIndex; // 151

        // Logical index for Module, fan and PS
        ModuleSlot_PhyIndex = 22 + 129 + 63; // 214
        ModuleSlot_PhyIndex_Max = ModuleSlot_PhyIndex + 68 - 1; // 281
        // A -1 pair makes both lookups return -1 for that class, the same as an unmapped code.
        PowerBay_PhyIndex = -1;
        PowerBay_PhyIndex_Max = -1;
        FanBay_PhyIndex = -1;
        FanBay_PhyIndex_Max = -1;
        Backplane_PhyIndex = -1;
        Backplane_PhyIndex_Max = -1;
        PowerSupply_PhyIndex = -1;
        PowerSupply_PhyIndex_Max = -1;
        Fan_PhyIndex = -1;
        Fan_PhyIndex_Max = -1;
        Processor_PhyIndex = 598;
        Processor_PhyIndex_Max = 4949;
        CardPort_PhyIndex = 4950;
        CardPort_PhyIndex_Max = 21589;
        Sensor_PhyIndex = -1;
        Sensor_PhyIndex_Max = -1;
    }
}
