/*
 * Graphs counters for every subinterface of the selected Gigabit Ethernet interfaces. get() starts
 * an asynchronous GETNEXT walk of ifAdminStatus from each selected parent index. callback collects
 * the ifIndex of every subinterface whose value with the low 12 bits masked matches the parent,
 * then moves on to the next selected parent. After the last one it sizes the counter arrays and
 * table, and calls the inherited get() to start graphing. Later responses go to the inherited
 * callback because _state has become GRAPHING_STATUS.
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

/** Table that graphs counters of numRows objects at a time. */
public class GraphGigESubIfTable extends GraphTable {
	// derived from a snmp walk
	int [] _interfaces = new int [0];
	/**
	 * Buffer for subinterface indices while the walk runs; it is copied into _interfaces once the
	 * walk ends.
	 */
	Array _interfaceArray = new Array();

	int _state = 1;
	int GET_INTERFACE_STATUS = 1;
	int GRAPHING_STATUS = 2;

	int [] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();

	/**
	 * Position, within the parent's multiple selection, of the interface currently being walked.
	 */
	int _multipleIndexNo;

	int [] _firstOid;

	public GraphGigESubIfTable(String [] vars) {
		super(vars);
	}

	/**
	 * @overrides
	 */
	protected int getNumObjects() {
		if (_interfaces == null) {
			return 0;
		}
		return _interfaces.length;
	}

	/**
	 * @overrides
	 */
	protected int[] getMultipleIndex(int row) {
		int [] index = new int[1];
		// Row r graphs subinterface r. With exactly one subinterface, every row maps to it.
		index[0] = _interfaces[_interfaces.length > 1 ? row : 0];
		return index;
	}

	/**
	 * @override
	 */
	protected void get() {
		_state = GET_INTERFACE_STATUS;
		_interfaceArray = new Array();
		_multipleIndexNo = 0;

		// Uses the inherited index lookup, which returns the selected parent interface rather than
		// a subinterface row.
		getSubInterfaces(super.getMultipleIndex(0));
	}

	void getSubInterfaces(int []index) {
		// walk the ifAdminStatus
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(1));
		// A GETNEXT on ifAdminStatus.<parent> returns the first ifIndex above the parent, which is
		// the start of its subinterfaces.
		pdu.addNull(new SnmpOID(_ifAdminStatusOid, index));

		_firstOid = pdu.getVariables().get(0).getOid().getValue();

		try {
			getPeer().send(pdu, this);
		} catch (SnmpException ex) {
			DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": " + ex);
		}
	}

	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		// A callback arriving after the table has no parent is dropped.
		if (_parent == null) {
			return;
		}

		// A timeout or SNMP error stops the walk and only reports status; no graphing starts.
		if (timedOut || pdu.getError() != 0) {
			if (!timedOut) {
				Util.errorMessage(_parent, SnmpException.toError(pdu.getError()));
			}

			String errMsg = timedOut ? "timeout at ": "error at ";
			setErrorStatus(errMsg + " fetching GigE Sub Interfaces ");

			return;
		}

		if (_state == GET_INTERFACE_STATUS) {
			SnmpVarBind vb = pdu.getVariables().get(0);

			if (!isEnd(_firstOid, vb)) {
				int []oid = vb.getOid().getValue();
				int ifIndex = oid[oid.length - 1];

				_interfaceArray.addElement(new Integer(ifIndex));

				try {
					// Reusing the response PDU as a new GETNEXT continues the walk from the OID
					// just returned.
					pdu.setCommand(SnmpPDU.GETNEXT_REQ_MSG);
					pdu.setReqid(0);
					getPeer().send(pdu, this);

					return;
				} catch (SnmpException ex) {
					// If the next request cannot be sent, the walk ends and graphing starts with
					// the subinterfaces found so far.
					DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": " + ex);
				}
			}

            // Each selected parent is walked in turn before graphing begins.
            if (isMultiple() && _multipleIndexNo < _parent._multipleIndeces.length - 1) {
                _multipleIndexNo++;
                getSubInterfaces(super.getMultipleIndex(_multipleIndexNo));
                return;
            }
            
			_state = GRAPHING_STATUS;

			_interfaces = new int[_interfaceArray.size()];
			for (int i = 0; i < _interfaceArray.size(); i++) {
				_interfaces[i] = ((Integer) _interfaceArray.elementAt(i)).intValue();
			}

			_data = buildData();
			_model.setData(_data);

			// Counter arrays are sized only now, because their row count depends on the number of
			// subinterfaces found.
			_absolutes    = new SnmpVar[_data.size()][_vars.length];
			_cumulatives  = new long   [_data.size()][_vars.length];
			_minimums     = new long   [_data.size()][_vars.length];
			_maximums     = new long   [_data.size()][_vars.length];
			_lastValues   = new long   [_data.size()][_vars.length];

			_scrollPane.setPreferredSize(_table.calcPreferredSize());

			// With no subinterfaces, the empty table is sized and redrawn, and graphing is never
			// started.
			if (_interfaces == null || _interfaces.length == 0) {
				Dimension d = _table.calcPreferredSize();
				_scrollPane.setPreferredSize(d);

				// if it is extremely long, we should have horizontal scroll bar
				if (d.width > 1008) {
					_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				}

				_table.getTableHeader().resizeAndRepaint();

				((KTableModel)_table.getModel()).fireTableDataChanged();

				return;
			}

			// reset preferred size **before** calling repack below
        	Dimension d = _table.calcPreferredSize();
			d.width += 10; // buffer
			d.height += 10; // buffer
			_scrollPane.setPreferredSize(d);

			// Must follow the preferred size change above so the parent lays out with the new
			// size.
			_parent.repack(this);

			// triggers a fetch of data (assumes table model built in buildData() above)
			super.get();
        } else {
            super.callback(session, reqid, pdu, timedOut);
        }
	}

	protected boolean isEnd(int []req, SnmpVarBind vb) {
		if (vb.getError() == 21) {
			return true;
		}

		int []oid = vb.getOid().getValue();
		int ifIndex = oid[oid.length - 1];

		int masked;

        // With a multiple selection, compares against the parent currently being walked rather
        // than the single index.
        if (isMultiple()) {
            masked = ifIndex & ~0xfff;
            int[] thisIndex =  super.getMultipleIndex(_multipleIndexNo);
            return masked != thisIndex[0];
        }

		// Clearing the low 12 bits maps a subinterface ifIndex to its parent; for example
		// 0x1234005 masks to 0x1234000.
		masked = ifIndex & ~0xfff;

		int[] thisIndex = getIndex();

		return masked != thisIndex[0];
	}

}
