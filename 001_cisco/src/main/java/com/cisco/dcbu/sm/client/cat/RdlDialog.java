/*
 * Runs a trace route from a switch over SNMP and lists the hops in a table that can highlight
 * switches on the map. startAction writes one trace-route row under a random index. From that same
 * index it also prepares the status poll PDU, the hop-address fetch list and the clean-up PDU,
 * held in _pollPdu, _resultVbl and _cleanPdu. pollCb reads the operation status and moves _state,
 * fetchResults requests the hop addresses, and resultCb turns each address into a Switch, or a
 * bare Wwn when the fabric has no match, and fills the table.
 */
package com.cisco.dcbu.sm.client.cat;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.map.actions.SelectionAction;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class RdlDialog extends PingDialog {
    /**
     * Number of hop rows the scroll pane is sized for once results arrive; setVisibleRows does the
     * height arithmetic.
     */
    static final  int _Visible_Rows = 6;
    
    static final String[] RESULT_COLS = { "Hop", "Switch" };

    KTable _resultTable;
    JScrollPane _resultSp;
    VarBindList _resultVbl;

    /**
     * OID prefixes that startAction extends with the same one-element row index, so the write,
     * poll, fetch and clean-up all address one row.
     */
    static int[] _addrOid = getOids("fcTraceRouteTargetAddr");
    static int[] _addrTypeOid = getOids("fcTraceRouteTargetAddrType");

    static int[] _operStatusOid = getOids("fcTraceRouteOperStatus");
    static int[] _hopAddrOid = getOids("fcTraceRouteHopsHopAddr");
    // Following need to match creation of _resultVbl
    static int[][] _resultOids = { _hopAddrOid };

    public RdlDialog(JFrame parent) throws SnmpException {
        super(parent, "Trace Route" + ClientController.getInstance().getDialogFabricTitlePostfix(), false);
    }

    JComponent buildResult() {
        _dialogSeperator.setLabel("Round Trip between Source and Target. (Click for Map Highlight)");
        
        _resultTable = buildTable(RESULT_COLS, new Array());
        // Collects the Switch objects of the selected rows and passes them to the map only when
        // DataView._SelectMapFrmTable is set; hops that resolved to a bare Wwn are skipped, so
        // selecting only unknown hops passes an empty list.
        _resultTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {

                if (me.getSource() instanceof KTable) {
                    int[] rows = _resultTable.getSelectedRows();

                    if (rows.length > 0) {
                        ArrayList sws = new ArrayList();

                        for (int i = 0; i < rows.length; i++) {
                            Object[] row = (Object[]) getData(_resultTable).elementAt(rows[i]);
                            if (row[1] instanceof Switch) {
                                sws.add(row[1]);
                            }
                        }

                        if (DataView._SelectMapFrmTable) {
                            select(sws);
                        }
                    }
                }

            }
        });
        _resultSp = new JScrollPane(_resultTable);
        Dimension dd = new Dimension(400, 100);
        _resultSp.setPreferredSize(dd);
        return _resultSp;
    }

    KTableModel getModel(KTable table) {
        return (KTableModel) table.getModel();
    }

    Array getData(KTable table) {
        return getModel(table).getData();
    }

    /**
     * Empties the model's data array in place and fires a change so the view repaints; clear()
     * applies this to the result table before each new run.
     */
    void clear(KTable table) {
        getData(table).clear();
        getModel(table).fireTableDataChanged();
    }

    void clear() {
        clear(_resultTable);
    }

    /**
     * Builds a sortable table with a header listener and popup menu whose model uses data as its
     * row store; only the last column stretches on resize.
     */
    final static KTable buildTable(String[] cols, Array data) {
        KTableModel model = new KTableModel();
        model.setData(data);
        model.setHeaders(cols);
        KTable table = new KTable(model);
        table.getTableHeader().addMouseListener(new HeaderListener());
        table.setSortable(true);
        table.addPopupMenu();
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        return table;
    }

    /**
     * Hands the switches to the shared SelectionAction instance and runs it; the second setObjects
     * argument is always null here.
     */
    final void select(ArrayList sws) {

        SelectionAction sa = SelectionAction.getInstance();
        sa.setObjects(sws, null);
        sa.execute();

    }
    
    void setVisibleRows(int rows, KTable table, JComponent parent) {
        Dimension dm = table.calcPreferredSize();
        // Width is capped at 400 pixels and height is rows plus two row heights; for 6 rows at 16
        // pixels each the pane is 128 pixels tall.
        dm = new Dimension((dm.width > 400) ? 400 : dm.width, table.getRowHeight() * (rows + 2));
        parent.setPreferredSize(dm); 
    }
    
    /**
     * Requests the columns listed in _resultVbl from _peer with this dialog as callback, so
     * startAction must have built _resultVbl first; an SnmpException is dropped and no rows are
     * added.
     */
    void fetchResults() {
        try {
            (new SnmpFetch()).getBulk(_peer, _resultVbl, this);
        } catch (SnmpException ex) {
        }
    }
    
    /**
     * Returns the fabric's Switch with this WWN if there is one, otherwise the Wwn itself, so
     * table cells hold either type.
     */
    final Object getSwitch(SnmpString swwn) {
        Wwn wwn = new Wwn(swwn);
        Switch sw = _fabric.findSwitchByWwn(wwn);
        if (sw == null) {
            return wwn;
        }
        return sw;
    }
    
    void startAction(Vsan vsan,String port)  throws Exception {
    	clear();   // remove previous results
        // One random row index shared by every PDU built below, which ties the poll, hop fetch and
        // clean-up to the row written here.
        int[] index = { random() };
        
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList());
        // A 0x-prefixed port is sent as the bytes from extract3ByteId together with address type
        // 2; any other text is sent as a string and no type variable is included.
        if(port.startsWith("0x")){
        	byte[] b= extract3ByteId(port);
        	pdu.addVar(new SnmpOID(_addrOid,index),new SnmpString(b));
        	pdu.addVar(new SnmpOID(_addrTypeOid,index),new SnmpInt(2));
        } else {
              pdu.addVar(new SnmpOID(_addrOid,index),new SnmpString(port));
        }
  
        pdu.addVar(new SnmpOID(getOids("fcTraceRouteRowStatus"), index), new SnmpInt(4));
        // only put the vsan id in the pdu when it is not vsan 1
        if(vsan.getId() != 1){
        	pdu.addVar(new SnmpOID(getOids("fcTraceRouteVsanIndex"), index), new SnmpInt(vsan.getId()));
        }
        pdu.addVar(new SnmpOID(getOids("fcTraceRouteAdminStatus"), index), new SnmpInt(1));
				
        pdu.setIgnoreSetCount(true);
        // _pending and _state are set before the send; if the send or building the follow-up PDUs
        // throws, both are reset and the exception goes to the caller.
        try {
            _pending = true;
            _state = 1;
            _peer.send(pdu, this);
            _pollPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            _pollPdu.addVar(new SnmpOID(getOids("fcTraceRouteOperStatus"), index));
            
            _resultVbl = new VarBindList();
            for (int i = 0; i < _resultOids.length; i++) {
                _resultVbl.add(_resultOids[i], index);
            }

            _cleanPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList());
            _cleanPdu.addVar(new SnmpOID(getOids("fcTraceRouteRowStatus"),index), new SnmpInt(6));
            _cleanPdu.setIgnoreSetCount(true);
        } catch (SnmpException ex) {
            _pending = false;
            _state = 0;
            throw ex;
        }
    }
    void pollCb(VarBindList vbl) {
        // Status comes from the first varbind and is shown by its enum label; 4 and 5 set _state
        // to 0 (4 also adds a note), 2 and 3 set it to 3, and any other value leaves _state
        // unchanged.
        int status = vbl.intValue(0);
        String msg = getEnum("fcTraceRouteOperStatus", status);
        setStatus(msg);

        if (status == 4) {
            setStatus(msg + "(could fail if non-trunk isls exist in the route)");
            _state = 0;
        } else if (status == 5) {
            _state = 0;
        }

        if ((status == 2) || (status == 3)) {
            setStatus(msg);
            _state = 3;
        }
    }

    void resultCb(VarBindList vbl) {
        _state = 6;
        Array data = getData(_resultTable);

        // With more than one hop, an n/a row holding the last hop's switch comes first; three hops
        // give n/a/hop3, 1/hop1, 2/hop2, 3/hop3, while a single hop gives only 1/hop1.
        if (vbl.size() > 1) {
            Object[] row = new Object[2];
            row[0] = "n/a";
            int last = vbl.size() - 1;
            row[1] = getSwitch((SnmpString) vbl.getVb(last).getVar());
            data.addElement(row);
            row = new Object[2];
        }

        // Hops are numbered from 1 in varbind order, and the model is refreshed after each added
        // row.
        for (int i = 0; i < vbl.size(); i++) {
            Object[] row = new Object[2];
            row[0] = new Integer(i + 1);
            vbl.getVb(i);
            SnmpString addr = (SnmpString) vbl.getVb(i).getVar();
            row[1] = getSwitch(addr);
            data.addElement(row);
            getModel(_resultTable).fireTableDataChanged();
        }

        // Resizing and pack are queued on the Swing event thread and run after the rows above are
        // in place.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setVisibleRows(_Visible_Rows, _resultTable, _resultSp);
                pack();
            }
        });

    }
}
