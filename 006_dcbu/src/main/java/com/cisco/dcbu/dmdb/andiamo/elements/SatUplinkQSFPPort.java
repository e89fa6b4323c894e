/*
 * Extends the uplink port so that each uplink covers four switch-facing ports: an _index[0] of n
 * covers ports 4n-3 to 4n. update records each port's connected ifIndex in a sorted map, which
 * hides the parent's int field, and then delegates. super.update still sets the parent's field,
 * which drives redrawStatus. The tooltip lists every recorded port in the range.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;

import java.util.TreeMap;

/**
 * Represents a 40G(QSFP)Ethernet port on SAT chassis connected to andiamo switch.
 */

public class SatUplinkQSFPPort extends SatUplinkPort {
    protected TreeMap<Integer, Integer> _connectedSwitchPortIfIndex = new TreeMap<Integer, Integer>();

    public String getHTMLToolTipText() {
        StringBuffer sb = new StringBuffer(32);
        sb.append("<html>").append("<b>").append(getNameForTooltip());
        // For an _index[0] of 2, this loops over ports 5 to 8.
        int startPortLine = (_index[0] - 1) * 4 + 1;
        int endPortLine = _index[0] * 4;
        for (int i = startPortLine; i <= endPortLine; i++) {
            if (_connectedSwitchPortIfIndex.containsKey(i)) {
                sb.append("<br>" + "Port " + i + " connected to " + Discover.getRoot().ifIndexToName(_connectedSwitchPortIfIndex.get(i)));
            }
        }
        sb.append("</b>").append("</html>");
        return sb.toString();
    }

    public void update(PhysicalView view, int port, int ethPortIfIndex, EthernetPort e) {
        // record connected switch port IfIndex
        if (e != null) {
            // A port is recorded only when e is non-null, so unmatched ports get no tooltip line.
            _connectedSwitchPortIfIndex.put(port, ethPortIfIndex);
        }
        super.update(view, ethPortIfIndex, e);
    }

    public String toString() {
        int startPortLine = (_index[0] - 1) * 4 + 1;
        int endPortLine = _index[0] * 4;
        return "Uplink Port " + startPortLine + "-" + endPortLine;
   }
}
