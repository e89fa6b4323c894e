/*
 * Checks each enforced zone for redundant connectivity: every pair of members on different
 * switches must be joined by at least two ISL paths that share no intermediate switch. The
 * constructor builds the neighbor map once from the VSAN's ISLs, or from the whole fabric's when
 * no VSAN is given. Every zone check then reuses that map through Search.searchUniquePaths.
 * Failures go to addError, and pairs that pass only raise _numRequests.
 */
package com.cisco.dcbu.sm.client.cat;

import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

class RedundancySweep extends PingSweep {

    HashMap _nbrMap;

    RedundancySweep(Fabric fabric, Vsan vsan, boolean verbose) {
        super();
        _fabric = fabric;
        _vsan = vsan;
        _verbose = verbose;
        ArrayList islsArr = (_vsan != null) ? _vsan.getIsls(null) : _fabric.getIsls(null);
        Isl[] isls = new Isl[islsArr.size()];

        //Create a map of nbrs
        _nbrMap = Search.buildNbrMap((Isl[]) islsArr.toArray(isls));
    }

    void reset() {
        _data.clear();
        _numRequests = 0;
        _numResults = 0;
        _summary = "";

    }

    /**
     * Left empty: results for this sweep come from startSweep(EnforcedZone), not from pings.
     */
    void startPings() {
    }
    
    boolean startSweep(JDialog dlg) throws Exception {
        return super.startSweep(dlg);
    }

    void startSweep(EnforcedZone zone) {

        Array zmems = zone.getMembers();
        int i = 0;
        int j = 0;
        int size = zmems.size();
        // Do a first check for unreachable nodes and report them
        for (i = 0; i < size; i++) {
            EnforcedZoneMember mem = (EnforcedZoneMember) zmems.elementAt(i);
            EndPort np = mem.getEndPort(_fabric);
            if (np == null) {
                addError(zone, mem, mem.getInfo());
            }
        }

        // Each pair is visited once with i<j, so n members give n(n-1)/2 checks, for example 6 for
        // 4 members; members without an end port were reported above and are skipped silently
        // here.
        for (i = 0; i < (size - 1); i++) {
            EnforcedZoneMember src = (EnforcedZoneMember) zmems.elementAt(i);
            EndPort np1 = src.getEndPort(_fabric);
            if (np1 == null) {
                continue;
            }
            for (j = i + 1; j < size; j++) {
                EnforcedZoneMember dest = (EnforcedZoneMember) zmems.elementAt(j);
                EndPort np2 = dest.getEndPort(_fabric);

                if (np2 == null) {
                    continue;
                }
                // Pairs on one switch are reported and never searched.
                if (np1.getSwitch() == np2.getSwitch()) {
                    addError(zone, src, dest, "Both devices on the same switch.");
                    continue;
                }

                // Look for unique paths between these two pairs
                ArrayList uniqPaths = Search.searchUniquePaths(np1.getSwitch(), np2.getSwitch(), _nbrMap);
                // Zero or one disjoint partition is an error; two or more count the pair in
                // _numRequests, which therefore tallies redundant pairs.
                if (uniqPaths.size() == 0) {
                    addError(zone, src, dest, "No paths exist.");
                } else if (uniqPaths.size() == 1) {
                    addError(zone, src, dest, "Only one unique path exists.");
                } else {
                    _numRequests++;
                }

            }

        }

    }

}
