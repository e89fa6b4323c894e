/*
 * Sets the dialog's index list to 0 followed by the satellite switch ID of each chassis from
 * getAllExpandedFEXChassises, or turns multiple mode off when there are none.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.ArrayList;

import javax.swing.JFrame;

public class MultiChassisDialog extends DMDialog {
    public MultiChassisDialog(JFrame parent, SnmpPeer peer) {
        super(parent, peer);
        PhysicalElement[] satChassises = DmSystem.getAllExpandedFEXChassises();
        if (satChassises != null && satChassises.length > 0) {
            ArrayList<int[]> indecesList = new ArrayList<int[]>();
            // Entry 0 always comes first, ahead of the satellite IDs.
            indecesList.add(new int[] {0});
            for (PhysicalElement satChasis : satChassises) {
                // Each element must implement SatChassisIf, or the cast fails.
                int id = ((SatChassisIf)satChasis).getSatSwitchId();
                indecesList.add(new int[] {id});
            }
            int[][] indeces = indecesList.toArray(new int[0][]);
            setMultipleIndeces(indeces);
        } else {
            setIsMultiple(false);
        }
    }
}
