/*
 * Converts integer codes from storage discovery into display labels for LUN access, port type,
 * health state, operational status and usage restriction. Each static method runs its own switch
 * lookup, and no state is shared, so the methods can be called in any order. Codes without a case
 * give null from the access, port type and health methods, and an empty string from the status and
 * usage methods.
 */
package com.cisco.dcbu.storage.discovery;

/**
 * Has no fields, so each method's result depends only on its arguments.
 */
public class MappingUtility {


    /**
     * Method to map the access to description
     * strings for LunAccess
     */
    public static String getLunAccessMapping(int access) {

        // Starts as null with no default case, so only codes 0 through 4 get a label; 5 or -1
        // returns null, and callers must check for it before using the result.
        String lunAccess = null;

        switch (access) {
            case 0:
                lunAccess = "Unknown";
                break;
            case 1:
                lunAccess = "Readable";
                break;
            case 2:
                lunAccess = "Writeable";
                break;
            case 3:
                lunAccess = "Read/Write Supported";
                break;
            case 4:
                lunAccess = "Write Once";
                break;

        }
        return lunAccess;
    }

    /**
     * Maps portType id to descriptive string
     */
    public static String getPortType(int type) {
        // Stays null for any code not listed, for example 2 or 57, because the switch has no
        // default branch.
        String _portType = null;
        switch (type) {
            case 0:
                _portType = "Unknown";
                break;
            case 1:
                _portType = "Other";
                break;
            // Codes 50 through 56 and 100 through 111 each form a numbered run, and codes 2
            // through 9, 19 through 49 and 57 through 99 have no label.
            case 50:
                _portType = "10BaseT";
                break;
            case 51:
                _portType = "10-100BaseT";
                break;
            case 52:
                _portType = "100BaseT";
                break;
            case 53:
                _portType = "1000BaseT";
                break;
            case 54:
                _portType = "2500BaseT";
                break;
            case 55:
                _portType = "10GBaseT";
                break;
            case 56:
                _portType = "10GBase-CX4";
                break;
            case 100:
                _portType = "100Base-FX";
                break;
            case 101:
                _portType = "100Base-SX";
                break;
            case 102:
                _portType = "1000Base-SX";
                break;
            case 103:
                _portType = "1000Base-LX";
                break;
            case 104:
                _portType = "1000Base-CX";
                break;
            case 105:
                _portType = "10GBase-SR";
                break;
            case 106:
                _portType = "10GBase-SW";
                break;
            case 107:
                _portType = "10GBase-LX4";
                break;
            case 108:
                _portType = "10GBase-LR";
                break;
            case 109:
                _portType = "10GBase-LW";
                break;
            case 110:
                _portType = "10GBase-ER";
                break;
            case 111:
                _portType = "10GBase-EW";
                break;
            // These codes, 10 through 18, come after the 100-range cases, but case order does not
            // change which one matches, so each code still finds its own label.
            case 10:
                _portType = "N";
                break;
            case 11:
                _portType = "NL";
                break;
            case 12:
                _portType = "F/NL";
                break;
            case 13:
                _portType = "NX";
                break;
            case 14:
                _portType = "E";
                break;
            case 15:
                _portType = "F";
                break;
            case 16:
                _portType = "FL";
                break;
            case 17:
                _portType = "B";
                break;
            case 18:
                _portType = "G";
                break;
        }
        return _portType;
    }


    /**
     * Method to map the healthState to String
     */
    public static String getHealthStateMapping(int _state) {
        // Labels sit only on multiples of five from 0 to 30, so a code such as 7 or 35 returns
        // null.
        String healthState = null;

        switch (_state) {
            case 0:
                healthState = "Unknown";
                break;
            case 5:
                healthState = "OK";
                break;
            case 10:
                healthState = "Degraded/Warning";
                break;
            case 15:
                healthState = "Minor failure";
                break;
            case 20:
                healthState = "Major failure";
                break;
            case 25:
                healthState = "Critical failure";
                break;
            case 30:
                healthState = "Non-recoverable error";
                break;
        }
        return healthState;
    }


    /**
     * Maps an operational status code to its label, and uses isLun only to pick the wording for
     * 0x800A; every other code gives the same label either way.
     */
    public static String getStatusMapping(int status, boolean isLun) {
        // Starts as an empty string rather than null, so an unlisted code such as 20 or 0x800B
        // returns "" and a caller can use the result without a null check.
        String conv_status = "";

        switch (status) {
            case 0:
                conv_status = "Unknown";
                break;
            case 1:
                conv_status = "Other";
                break;
            case 2:
                conv_status = "OK";
                break;
            case 3:
                conv_status = "Degraded";
                break;
            case 4:
                conv_status = "Stressed";
                break;
            case 5:
                conv_status = "Predictive Failure";
                break;
            case 6:
                conv_status = "Error";
                break;
            case 7:
                conv_status = "Non-Recoverable Error";
                break;
            case 8:
                conv_status = "Starting";
                break;
            case 9:
                conv_status = "Stopping";
                break;
            case 10:
                conv_status = "Stopped";
                break;
            case 11:
                conv_status = "In Service";
                break;
            case 12:
                conv_status = "No Contact";
                break;
            case 13:
                conv_status = "Lost Communication";
                break;
            case 14:
                conv_status = "Aborted";
                break;
            case 15:
                conv_status = "Dormant";
                break;
            case 16:
                conv_status = "Supporting Entity in Error";
                break;
            case 17:
                conv_status = "Completed";
                break;
            case 18:
                conv_status = "Power Mode";
                break;
            case 19:
                conv_status = "Relocating";
                break;
            // The hex cases run from 0x8000 (32768) to 0x800A (32778), well past the plain 0
            // through 19 codes, so the two ranges cannot overlap.
            case 0x8000:
                conv_status = "Removed";
                break;
            case 0x8001:
                conv_status = "Online";
                break;
            case 0x8002:
                conv_status = "Offline";
                break;
            case 0x8003:
                conv_status = "Rebooting";
                break;
            case 0x8004:
                conv_status = "Success";
                break;
            case 0x8005:
                conv_status = "Failure";
                break;
            case 0x8006:
                conv_status = "Write Disabled";
                break;
            case 0x8007:
                conv_status = "Write";
                break;
            case 0x8008:
                conv_status = "Protected";
                break;
            case 0x8009:
                conv_status = "Not Ready";
                break;
            case 0x800A:
                // With isLun true, code 0x800A (32778) gives "Disabled State"; with isLun false,
                // the same code gives "Power Saving Mode".
                if (isLun)
                    conv_status = "Disabled State";
                else
                    conv_status = "Power Saving Mode";
                break;
        }
        return conv_status;
    }


    /**
     * Helper method to get the usage restriction
     */
    public static String mapUsageRestriction(int usage) {
        // Although it is named lunAccess, this variable holds the usage restriction label returned
        // by this method.
        String lunAccess = null;

        switch (usage) {
            case 0:
                lunAccess = "Unknown";
                break;
            // No case exists for 1, so a usage value of 1 reaches the default branch and returns
            // "", the same as 5 or -3.
            case 2:
                lunAccess = "Front-end only";
                break;
            case 3:
                lunAccess = "Back-end only";
                break;
            case 4:
                lunAccess = "Not restricted";
                break;

            // Gives an empty string for unlisted codes, so unlike the first three mappings this
            // method never returns null.
            default:
                lunAccess = "";
                break;
        }

        // Returns one of four labels or "", so a caller that shows the result directly prints
        // nothing for an unknown code.
        return lunAccess;
    }




}
