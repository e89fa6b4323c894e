/*
 * Supplies the cached tooltip for a Card_1 variant labelled Supervisor 2A, adding the system boot
 * time and the status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalStatus;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;

public final class Card_56 extends Card_1 {

    public String getToolTipText() {
        if (_toolTipText != null) {
            return _toolTipText;
        }

        StringBuffer s = new StringBuffer(200);
        // Only the card whose first index equals _activeSup gets the Active prefix.
        if (getIndex()[0] == _activeSup) {
            s.append("Active ");
        }
        s.append("Supervisor 2A. BootTime: ");
        s.append(SnmpTimeticks.formatTimeAsDate(PhysicalStatus.getInstance().getSysUpTime()));
        s.append(". Status: ");
        s.append(getStatus());

        _toolTipText = s.toString();
        return _toolTipText;

    }

}
