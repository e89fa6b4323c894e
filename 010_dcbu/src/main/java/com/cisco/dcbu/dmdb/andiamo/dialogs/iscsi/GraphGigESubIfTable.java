/*
 * Graphs the sub-interfaces of one or more GigE interfaces, which it first discovers with a chain
 * of asynchronous GetNext requests. _state switches the shared callback between discovery and
 * graphing. get() resets discovery and starts the walk at the first selected parent. Each answer
 * whose ifIndex still belongs to that parent is kept and the next one is requested; when the range
 * ends, the next selected parent is walked. Once all parents are done, the found indices replace
 * the parent selection as row source through getNumObjects and getMultipleIndex, the per-row
 * matrices are sized, and super.get() starts the polling.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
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
 * A GraphTable that graphs GigE sub interfaces.
 */
public class GraphGigESubIfTable extends GraphTable
{
    /**
     * Found sub-interface indices; empty until discovery ends, so getNumObjects reports no rows
     * until then.
     */
    int[] _interfaces = new int[0];
    Array _interfaceArray = new Array();

    /**
     * 1 while discovering, 2 once graphing; get() sets it back to 1.
     */
    int _state = 1;
    int GET_INTERFACE_STATUS = 1;
    int GRAPHING_STATUS = 2;

    int[] _ifAdminStatusOid;

    /**
     * Position of the parent interface now being walked, among the parent's selected indices.
     */
    int _multipleIndexNo;
    int[] _firstOid;

     /**
     * Constructor.
     *
     * @param   vars        array of string names for variables to graph
     */
    public GraphGigESubIfTable(String[] vars)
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
        // With only one interface every row maps to it; with {x, y}, row 1 gives y.
        index[0] = _interfaces[_interfaces.length > 1 ? row : 0];
        return index;
    }

    protected void get()
    {
        // super.getMultipleIndex(0) reads GraphTable's parent selection; the override here would
        // read _interfaces instead.
        _state = GET_INTERFACE_STATUS;
        _interfaceArray = new Array();
        _multipleIndexNo = 0;

        getSubInterfaces (super.getMultipleIndex(0));
    }

    void getSubInterfaces (int[] index)
    {
        // GetNext: the answer is the entry after the parent's
        // own ifAdminStatus.
        SnmpPDU pdu = new SnmpPDU (SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(1));
        // GetNext on ifAdminStatus at the parent's index returns the next ifIndex after it, the
        // first candidate sub-interface.
        pdu.addNull(new SnmpOID(_ifAdminStatusOid, index));

        _firstOid = pdu.getVariables().get(0).getOid().getValue();

        try {
            getPeer().send(pdu, this);
        }
        catch (SnmpException ex) {
            DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": " + ex);
        }
    }

    /**
     * Serves both phases; a null _parent means the panel is gone and the answer is dropped.
     */
    public void callback (SnmpSession session, int reqid, SnmpPDU pdu,
        boolean timedOut)
    {
        // make sure that I am not still iconified
        if (_parent == null)
            return;

        // A timeout or an error stops discovery with a status message; only an error also shows a
        // dialog.
        if (timedOut || pdu.getError() != 0) {
            if (!timedOut)
                Util.errorMessage(_parent, SnmpException.toError(pdu.getError()));
            String errMsg = timedOut ? "timeout at " : "error at ";
            setErrorStatus(errMsg + " fetching GigE Sub Interfaces ");
            return;
        }

        if (_state == GET_INTERFACE_STATUS) {
            SnmpVarBind vb = pdu.getVariables().get(0);

            // The ifIndex is the last OID sub-identifier, and resending the answered PDU as
            // GetNext continues the walk from that OID.
            if (!isEnd(_firstOid, vb)) {
                int[] oid = vb.getOid().getValue();
                int ifIndex = oid[oid.length-1];
                _interfaceArray.addElement(new Integer(ifIndex));

                try {
                    pdu.setCommand(SnmpPDU.GETNEXT_REQ_MSG);
                    pdu.setReqid(0);
                    getPeer().send(pdu, this);
                    return;
                }
                catch (SnmpException ex) {
                    // If the send fails, control falls through as though this parent's range had
                    // ended.
                    DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": " + ex);
                }
            }

            // end of this sub-table
            if (isMultiple() &&
                _multipleIndexNo < _parent._multipleIndeces.length - 1) {

                // Walk the next selected parent with the same PDU chain.
                _multipleIndexNo++;
                getSubInterfaces(super.getMultipleIndex(_multipleIndexNo));
                return;
            }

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
            // Each statistic matrix has one row per data row and one column per graphed variable.
            _cumulatives  = new long[_data.size()][_vars.length];
            _minimums     = new long[_data.size()][_vars.length];
            _maximums     = new long[_data.size()][_vars.length];
            _lastValues   = new long[_data.size()][_vars.length];

            // repack parent
            _scrollPane.setPreferredSize(_table.calcPreferredSize());

            // With no sub-interfaces the empty table is refit and super.get() is never called;
            // past a fixed width, auto-resize is turned off.
            if (_interfaces == null || _interfaces.length == 0)
            {
                // No sub-interfaces for this interface, nothing to graph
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

    protected boolean isEnd(int[] req, SnmpVarBind vb)
    {
        // A binding carrying error code 21 ends the walk.
        if (vb.getError() == 21)
            return true;

        int[] oid = vb.getOid().getValue();
        int ifIndex = oid[oid.length-1];

        // The low 12 bits are masked off before comparing with the parent; with parent 0x1000,
        // answer 0x1003 is kept, while 0x2001 masks to 0x2000 and ends the walk.
        if (isMultiple())
            return (ifIndex & 0xFFFFF000) != super.getMultipleIndex(_multipleIndexNo)[0];
        else
            return (ifIndex & 0xFFFFF000) != getIndex()[0];
    }
}
