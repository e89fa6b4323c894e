/*
 * Fibre Channel card that, when per-module port status is supported, reads the status of all its
 * ports in one poll and hands each result to the matching Port in the view. The poll returns three
 * packed byte strings for the card. setStatus walks them in step, decoding one port record per
 * pass and looking the port up by ifIndex. If any string is empty, or when disable is called,
 * every port on this card is marked not present.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

public class FCCard extends Card {
    /**
     * The row order matches the offsets setStatus reads: ifIndex list, oper mode list, oper cause
     * list.
     */
    private final static int[][] STATUS_VAR = new int[][] {
        // cieInterfacesIndex
        MibNode.get("cieInterfacesIndex").getOid(),       // row 0
        // cieInterfacesOperMode
        MibNode.get("cieInterfacesOperMode").getOid(),    // row 1
        // cieInterfacesOperCause
        MibNode.get("cieInterfacesOperCause").getOid()    // row 2
    };

    // Maps a reported oper mode to the port mode; -1 marks modes 16 to 18,
    // which have no port mode.
    private static final int[] portModeMap = new int[] {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
        11, 12, 13, 14, 15, -1, -1,-1,
        19, 20, 21,
    };

    public SnmpVarBind[] getStatusVar() {
        // With the per-module feature off, this returns null and builds no status variables;
        // otherwise the index used is {slot, 1}.
        return _isSupportPortStatusPerModuleFeature?
               buildStatusVar(STATUS_VAR, getPortStatusVarIndex(_index)):
               null;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
                          throws RediscoverException {
        byte[] ifIndexBytes = varBindList.byteValue(offset);
        byte[] operModeList = varBindList.byteValue(offset + 1);
        byte[] operCauseList = varBindList.byteValue(offset + 2);

        // All three lists must be non-empty; otherwise the else branch disables the card's ports.
        if (ifIndexBytes.length != 0 &&
            operModeList.length != 0 &&
            operCauseList.length != 0) {

            int ifIndexPos = 0;
            int operModePos = 0;
            int operCausePos = 0;
            // The loop stops as soon as any list lacks a whole record, so the shortest list sets
            // how many ports are updated.
            int port = 0;
            // 4 bytes of ifIndex, 1 byte of oper mode and 2 bytes of oper cause per port
            while ((ifIndexPos < ifIndexBytes.length ||
                   operModePos < operModeList.length ||
                   operCausePos < operCauseList.length) &&
                   ifIndexPos <= ifIndexBytes.length - 4 &&
                   operModePos <= operModeList.length - 1 &&
                   operCausePos <= operCauseList.length - 2
                  ) {
                // The four ifIndex bytes are little-endian: bytes 00 10 00 01 give 0x01001000.
                int ifIndex = ((ifIndexBytes[ifIndexPos + 3] & 0xff) << 24) +
                              ((ifIndexBytes[ifIndexPos + 2] & 0xff) << 16) +
                              ((ifIndexBytes[ifIndexPos + 1] & 0xff) << 8) +
                               (ifIndexBytes[ifIndexPos + 0] & 0xff);

                PhysicalElement e = view.find(Port.class, ifIndex);
                if (e != null && e instanceof Port) {
                    // The oper cause is also little-endian, so bytes 1D 00 give 29. The oper mode
                    // goes through portModeMap, so modes 16 to 18 become -1.
                    int operMode = operModeList[operModePos] & 0xff;
                    int operCause = ((operCauseList[operCausePos + 1] & 0xff) << 8) +
                                     (operCauseList[operCausePos] & 0xff);
                    ((Port)e).resetStatus();
                    ((Port)e).setStatus(portModeMap[operMode], operCause, view);
                } else {
                    // not a "Port"; look for any other port only to log a missing one
                    e = view.find(AbstractPort.class, ifIndex);
                    if(e==null) {
                        DefaultLogger._DefLogger.debug("setStatus port not found : "
                                                        + ifIndex);
                    }

                }
                // All three positions advance together so they stay on the same port.
                ifIndexPos += 4;
                operModePos += 1;
                operCausePos += 2;
            }
        } else {
            // no per-port status available, mark the card's ports as not present
            disable();
        }
    }

    public int[] getStatusIndex(int[] index) {
        // Card status uses only the slot index.
        int[] cardIndex = new int[] { index[0] };
        return cardIndex;
    }

    public int[] getPortStatusVarIndex(int[] index) {
        // Per-port status is read at {slot, 1}.
        int[] cardIndex = new int[] { index[0], 1 };
        return cardIndex;
    }


    public void disable() {
        // The card-level disable runs first, then the ports on this card are updated.
        super.disable();
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();

        for (int i = elements.size() - 1; i >= 0; i--) {
            PhysicalElement element = (PhysicalElement)elements.elementAt(i);
            if (element instanceof Port || element instanceof EthPort) {
                // Matches ports whose ifIndex card number equals this card's index minus 22, so
                // index 23 selects card 1.
                if (IfIndexUtil.ifIndex2Card(element.getIndex()[0]) ==
                    getIndex()[0] - 21 - 1) {
                    if (element instanceof Port) {
                        ((Port)element).setStatus(0, 29, view);
                    } else {
                        ((EthPort)element).setFiconNotPresent(view);
                    }
                }
            }
        }
    }
}
