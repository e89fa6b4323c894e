package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

/**
 * This class is used to check SysLog Scalar attributes within peers of a Fabric.
 * This class extends FabricCheckScalars class.
 * 
 */


class FabricCheckSysLog extends FabricCheckScalars {
    // Index from which a matching parameter causes the following one to be tested and skipped.
    final static int _NORMAL_PARM = 2;

    /**
     * Method to compare reference data with test data.Overrides the base class method compare.
     */

    protected void compare(SnmpPeer peer, String name, Array source, Array target) {
        // Parameters 0 and 1 are tested on their own. From index 2, a match at 2 also tests 3 and
        // resumes at 4, while a mismatch at 2 moves on to 3.
        for (int i = 0; i < source.size(); i++) {
            if (!testData(peer, source, target, i, name)) {
                if (i >= _NORMAL_PARM) { // Test the following parameter too and skip it.
                    testData(peer, source, target, i + 1, name);
                    i++;
                }
            }
        }
    }
}
