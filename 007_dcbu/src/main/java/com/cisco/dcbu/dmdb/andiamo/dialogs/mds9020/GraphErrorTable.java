/*
 * A GraphQuailTable variant that sets _showValue to 0 and presets a 60 * 1000 poll interval.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020;

class GraphErrorTable extends GraphQuailTable {
    public GraphErrorTable(String vars[]) {
        super(vars);
        _showValue = 0;
        setPreSelectedPollInterval(60 * 1000);
    }
}
