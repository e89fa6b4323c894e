package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * This is the table model which contain all the data needed in SmIpsecXformSetTablePanel.java.
 * This class handles special enable/disable of AUTH_COL,
 * if protocol column is selected to ESP Encrp, then AUTH_COL is not allowed to be selectable (disable).
 *
 */
public class SmIpsecXformSetTableModel extends SmTableModel {



    final static int PROTOCOL_COL = 3;
    final static int ENCRP_COL = 4;
    final static int AUTH_COL = 5;

    final static int PROTOCOL_ESP_ENCRP = 2;
    final static int PROTOCOL_ESP_ENCRP_AUTH = 12;


    // This method is responsible for enabling/disabling AUTH_COL
    // i.e. if Protocol column is not ESP ENCRP with Authentication, then it is disabled.

    public boolean isCellActive(int row, int col) {
        if (col == AUTH_COL) {
            MibEnum protocol = (MibEnum) getValueAt(row, PROTOCOL_COL);
            // Authentication is active only for protocol value 12; every other protocol value
            // disables it. The protocol cell must not be null.
            return protocol.getValue() == PROTOCOL_ESP_ENCRP_AUTH;
        } else
            return super.isCellActive(row, col);

    }



}
