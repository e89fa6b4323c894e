/*
 * Graphs the iSCSI interfaces that match the selected parent interfaces, found without a walk.
 * Each parent ifIndex is mapped to a computed candidate index, and all candidates are fetched in
 * one SnmpFetch request; those that answer with a non-null value are kept. _numOutstanding counts
 * pending bindings across callbacks. When it reaches zero, the found indices become the rows
 * through getNumObjects and getMultipleIndex, the statistic matrices are sized and super.get()
 * starts polling. _state switches the shared callback between this discovery and graphing.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * A GraphTable that graphs iSCSI interfaces.
 */
public class GraphIScsiIfTable extends GraphTable
{
    /**
     * Found iSCSI interface indices; empty until discovery ends, so no rows exist before then.
     */
    int[] _interfaces = new int[0];
    Array _interfaceArray = new Array();

    int _state = 1;
    int GET_INTERFACE_STATUS = 1;
    int GRAPHING_STATUS = 2;

    int[] _ifAdminStatusOid;

    int _multipleIndexNo;
    int[] _firstOid;

    /**
     * Bindings still awaited from the fetch; a nonzero value keeps the callback waiting.
     */
    int _numOutstanding;

    /**
     * Sends the candidate request and routes each answer to callback.
     */
    SnmpFetch _fetcher = new SnmpFetch();
    
     /**
     * Constructor.
     *
     * @param   vars        array of string names for variables to graph
     */
    public GraphIScsiIfTable(String[] vars)
    {
        super (vars);
        _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
    }

    protected int getNumObjects()
    {
        if (_interfaces == null)
            return 0;

        return _interfaces.length;
    }

    protected int[] getMultipleIndex(int row)
    {
        int [] index = new int[1];
        index[0] = _interfaces[_interfaces.length > 1 ? row : 0];
        return index;
    }

    protected void get()
    {
        // Resets the discovery state before the request, so old indices are not carried into a new
        // run.
        _state = GET_INTERFACE_STATUS;
        _interfaceArray = new Array();
        _multipleIndexNo = 0;
        _numOutstanding = 0;

        getIscsiInterfaces (super.getMultipleIndex(0));
    }

    void getIscsiInterfaces (int[] index)
    {
        VarBindList vbl = new VarBindList();

        for (int i = 0; i < super.getNumObjects(); i++) {
            // Turn into a iscsi interface index
            int[] ifIndex = { super.getMultipleIndex(i)[0] };
            // Keeps the low 25 bits and adds 184549376 (0x0B000000); parent 0x01080000 becomes
            // 0x0C080000.
            ifIndex[0] = (ifIndex[0] & 0x1ffffff) + 184549376;
            // Each candidate is requested on the OID of the second graphed variable.
            vbl.add (new SnmpVarBind (new SnmpOID(_mibNodes[1].getOid(), ifIndex)));
        }

        // Set to the full binding count before sending; callback subtracts one per returned
        // binding, so answers split over several PDUs are all collected.
        _numOutstanding = vbl.size();

        try {
            _fetcher.get(getPeer(), vbl, this);
        }
        catch (SnmpException ex) {
            DefaultLogger._DefLogger.debug(getPeer() + 
                " GraphIscsiIf getIscsiInterfaces: " + ex);
        }
    }

    public void callback (SnmpSession session, int reqid, SnmpPDU pdu,
        boolean timedOut)
    {
        // make sure that I am not still iconified
        if (_parent == null)
            return;

        // A timeout or an error stops discovery; only an error also shows a dialog.
        if (timedOut || pdu.getError() != 0) {
            if (!timedOut)
                Util.errorMessage(_parent, SnmpException.toError(pdu.getError()));
            String errMsg = timedOut ? "timeout at " : "error at ";
            setErrorStatus(errMsg + " fetching GigE Sub Interfaces ");
            return;
        }

        if (_state == GET_INTERFACE_STATUS) {
            for (int i = 0; i < pdu.getVariables().size(); i++) {
                // Counted down for every binding, whether or not the interface exists.
                _numOutstanding--;
                
                // type 5 is a null value, so no such interface
                if (pdu.getVar(i).getType() != SnmpVar.NULL) {
                    SnmpVarBind vb = pdu.getVariables().get(i);

                    int[] oid = vb.getOid().getValue();
                    // The ifIndex is the last sub-identifier of the answered OID.
                    int ifIndex = oid[oid.length-1];
                    _interfaceArray.addElement(new Integer(ifIndex));
                }
            }

            // More bindings are pending, so the rows are not built yet.
            if (_numOutstanding != 0)
                return;
                
            // done getting the interfaces
            _state = GRAPHING_STATUS;
            _interfaces = new int[_interfaceArray.size()];
            for (int i = 0; i < _interfaceArray.size(); i++)
                _interfaces[i] = ((Integer) _interfaceArray.elementAt(i)).intValue();

            // fit the table
            _data = buildData();
            _model.setData(_data);

            // create the initial matrices
            _absolutes    = new SnmpVar[_data.size()][_vars.length];
            _cumulatives  = new long[_data.size()][_vars.length];
            _minimums     = new long[_data.size()][_vars.length];
            _maximums     = new long[_data.size()][_vars.length];
            _lastValues   = new long[_data.size()][_vars.length];

            // repack parent
            _scrollPane.setPreferredSize(_table.calcPreferredSize());

            // With no interfaces found the empty table is refit and polling never starts.
            if (_interfaces == null || _interfaces.length == 0)
            {
                // No iSCSI interfaces, nothing to graph
                Dimension d = _table.calcPreferredSize();
                _scrollPane.setPreferredSize(d);
                if (d.width > 1008)
                    _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                _table.getTableHeader().resizeAndRepaint();
                ((KTableModel) _table.getModel()).fireTableDataChanged();
                return;
            }

            _parent.repack(this);

            // commence the running
            super.get();
        }
        else {
            // In the graphing phase answers go to GraphTable.
            super.callback(session, reqid, pdu, timedOut);
        }
    }
}
