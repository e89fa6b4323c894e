/*
 * Interface table for SME that sets the shared data view to single-row selection while it is in
 * use and restores multiple-interval selection in cleanup. The admin-speed column is read-only.
 * Row deletes sent to switches at version 5.2(6) or later get a 60-second timeout, and the same
 * value is then applied to the aggregate built for deletes.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.ListSelectionModel;

public class SmSmeIntfInterfacesTableModel extends SmTableModel {

    static final int COL_SPEED_ADMIN = 5;
    /**
     * A value of -1 means no override; processDeleteRow sets it and getDeleteSnmpAggregrate
     * applies it, and nothing here resets it.
     */
    protected int _smeTimeout = -1;

    static final String VER_STR_5_2_6 = "5.2(6)";

    public SmSmeIntfInterfacesTableModel() {
        super();
        BrowserFrame.getInstance().getDataView()._table.
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Implementation of build method.
     */
    public void build(String[] mibVars, String[] prefixes, int offset) {
        super.build(mibVars, prefixes, offset);
        setEditable(COL_SPEED_ADMIN, false);
    }

    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN) {
        SnmpPDU newPdu = super.processDeleteRow(node, pdu, rowN);
        // The timeout is raised on the PDU the superclass returned, after it has built the delete.
        if (isVersionGreaterThanEqual(node, VER_STR_5_2_6)) {
            // bump to 60 secs
            _smeTimeout = 60*1000;
            newPdu.setTimeout(_smeTimeout);
        }
        return newPdu;
    }

    protected SnmpAggregrate getDeleteSnmpAggregrate() {
        SnmpAggregrate aggregrate = new SnmpAggregrate();
        if (_smeTimeout != -1) {
            aggregrate.setTimeOut(_smeTimeout);
        }
        return aggregrate;
    }

    /**
     * The peer's address is used to find the fabric switch, and that switch's version check gives
     * the result.
     */
    protected boolean isVersionGreaterThanEqual(SnmpPeer node, String ver) {
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        return sw.isVersionGreaterThanEqual(ver);
    }

    /**
     * Method to perform cleanup operations upon dispose of the table.
     *
     */
    public void cleanup() {
        super.cleanup();

        BrowserFrame.getInstance().getDataView()._table.
            setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    }
}
