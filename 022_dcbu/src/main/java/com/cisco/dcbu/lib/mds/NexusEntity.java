/*
 * Holds a start and an inclusive maximum physical index for each hardware inventory class on Nexus
 * platforms, and answers lookups of either bound by class code. Subclass constructors reassign the
 * range fields. The first lookup then copies them into classIndexMap, so later field changes go
 * unseen. Raw codes 100 to 103 key the module slot, power bay, fan bay and processor ranges.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.sm.common.dto.HwInventoryType;

import java.util.HashMap;

/**
 * Contains class specific ranges for Nexus platforms
 */

class NexusEntity {
    /**
     * initMap adds no entry under the STACK or OTHER constants, and Stack_PhyIndex is never put in
     * the map.
     */
    HwInventoryType[] classOrder = { HwInventoryType.STACK, HwInventoryType.MODULE, HwInventoryType.CHASSIS,
            HwInventoryType.CONTAINER, HwInventoryType.BACKPLANE, HwInventoryType.POWERSUPPLY, HwInventoryType.FAN,
            HwInventoryType.OTHER, HwInventoryType.PORT, HwInventoryType.SENSOR };

    int Stack_PhyIndex = 10;
    int Module_PhyIndex = 22; // 22 - 148
    int Module_PhyIndex_Max = 22 + 127 - 1; // 148

    int Chassis_PhyIndex = 149;
    int Chassis_PhyIndex_Max = 149;

    // Logical index for Module, fan and PS
    int Container_PhyIndex = 214;
    int Container_PhyIndex_Max = 277;

    int ModuleSlot_PhyIndex = 214;
    int ModuleSlot_PhyIndex_Max = 277;

    int PowerBay_PhyIndex = 278;
    int PowerBay_PhyIndex_Max = 341;
    int FanBay_PhyIndex = 342;
    int FanBay_PhyIndex_Max = 405;
    // Hardware index
    int Backplane_PhyIndex = 406;
    int Backplane_PhyIndex_Max = 406;
    /**
     * Field initializers run in declaration order, so Backplane_PhyIndex is already 406 here. A
     * subclass that changes Backplane_PhyIndex later does not move this value.
     */
    int PowerSupply_PhyIndex = Backplane_PhyIndex + 64; // 470
    int PowerSupply_PhyIndex_Max = 534 - 1; // 533
    int Fan_PhyIndex = PowerSupply_PhyIndex + 64; // 534
    int Fan_PhyIndex_Max = 598 - 1; // 597;
    int Processor_PhyIndex = 598;
    int Processor_PhyIndex_Max = 4949;
    int CardPort_PhyIndex = 4950;

    int CardPort_PhyIndex_Max = 21589;
    /**
     * Sensors start right after the last card port, at 21590, and span 4096 indexes to 25685.
     */
    int Sensor_PhyIndex = CardPort_PhyIndex_Max + 1;
    int Sensor_PhyIndex_Max = Sensor_PhyIndex + 4096 - 1;

    /**
     * Stays null until the first lookup, so subclass constructors have finished setting fields
     * before it is built.
     */
    HashMap<Integer, int[]> classIndexMap = null;

    private void initMap() {
        classIndexMap = new HashMap<Integer, int[]>();
        classIndexMap.put(HwInventoryType.MODULE.value(), new int[] { Module_PhyIndex, Module_PhyIndex_Max });
        classIndexMap.put(HwInventoryType.CHASSIS.value(), new int[] { Chassis_PhyIndex, Chassis_PhyIndex_Max });

        classIndexMap.put(HwInventoryType.CONTAINER.value(), new int[] { Container_PhyIndex, Container_PhyIndex_Max });
        // module slot
        classIndexMap.put(100, new int[] { ModuleSlot_PhyIndex,
                ModuleSlot_PhyIndex_Max });
        // power bay
        classIndexMap.put(101, new int[] { PowerBay_PhyIndex, PowerBay_PhyIndex_Max });
        // fan bay
        classIndexMap.put(102, new int[] { FanBay_PhyIndex, FanBay_PhyIndex_Max });

        classIndexMap.put(HwInventoryType.BACKPLANE.value(), new int[] { Backplane_PhyIndex, Backplane_PhyIndex_Max });
        classIndexMap.put(HwInventoryType.POWERSUPPLY.value(), new int[] { PowerSupply_PhyIndex,
                PowerSupply_PhyIndex_Max });
        classIndexMap.put(HwInventoryType.FAN.value(), new int[] { Fan_PhyIndex, Fan_PhyIndex_Max });
        // processor
        classIndexMap.put(103, new int[] { Processor_PhyIndex, Processor_PhyIndex_Max });
        classIndexMap.put(HwInventoryType.PORT.value(), new int[] { CardPort_PhyIndex, CardPort_PhyIndex_Max });
        classIndexMap.put(HwInventoryType.SENSOR.value(), new int[] { Sensor_PhyIndex, Sensor_PhyIndex_Max });
    }

    /**
     * Returns the range start for a class code, or -1 if the code has no entry; for example,
     * CHASSIS gives 149. Synchronized so that two concurrent first calls cannot both build the
     * map.
     */
    synchronized int getEntityPhyIndex(int classType) {
        if (classIndexMap == null)
            initMap();
        int[] ret = classIndexMap.get(classType);
        if (ret != null)
            return ret[0];
        else
            return -1;
    }

    /**
     * Same lookup, but returns the inclusive upper bound; for example, MODULE gives 148.
     */
    synchronized int getEntityMaxPhyIndex(int classType) {
        if (classIndexMap == null)
            initMap();
        int[] ret = classIndexMap.get(classType);
        if (ret != null)
            return ret[1];
        else
            return -1;
    }

    /**
     * Hands out the field's own array, so a caller's writes change the order for all later
     * callers.
     */
    HwInventoryType[] getClassOrder() {
        return classOrder;
    }
}
