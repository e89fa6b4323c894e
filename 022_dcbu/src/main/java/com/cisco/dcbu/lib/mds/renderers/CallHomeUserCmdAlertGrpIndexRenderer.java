/*
 * Labels a two-part index as an alert group name, looked up one-based in a fixed name table,
 * followed by a comma and the second part as a number.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class CallHomeUserCmdAlertGrpIndexRenderer extends IndexCellRenderer {
    /*
     * indices are AlertGroup, Severity
     */

    public static final String[] Callhome_AlertGroup = new String[] {
        "system",
        "environmental",
        "linecard",
        "supervisor",
        "inventory",
        "test",
        "avanti",
        null,
        "syslogGroupPort",
        "RMON",
        "license"
    };

    /**
     * Zero-based positions of the first seven names in Callhome_AlertGroup, e.g. index value 1
     * maps to position 0.
     */
    public static final int ALERTGRP_SYSTEM_POS = 0;
    public static final int ALERTGRP_ENV_POS = 1;
    public static final int ALERTGRP_LINECARD_POS = 2;
    public static final int ALERTGRP_SUPVISOR_POS = 3;
    public static final int ALERTGRP_INVENTORY_POS = 4;
    public static final int ALERTGRP_TEST_POS = 5;
    public static final int ALERTGRP_AVANTI_POS = 6;
    
    public String getLabel(int[] index) {
        // The value 8 reaches the null table entry and yields an empty name, so {8, 2} renders as
        // ", 2"; values above 11 fall outside the table.
        String alertGroup = Callhome_AlertGroup[index[0]-1] != null ? Callhome_AlertGroup[index[0]-1] : "";
        return alertGroup + ", " + Integer.toString(index[1]);
    }
}
