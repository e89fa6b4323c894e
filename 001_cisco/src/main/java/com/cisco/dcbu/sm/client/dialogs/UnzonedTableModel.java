/*
 * Lists the unzoned end ports of a VSAN, or of an enforced zone's VSAN, with one row for each VSAN
 * a port belongs to. The rows come from the client's model objects, not from SNMP queries. Column
 * 2 holds the EndPort itself, which getDevicebject returns so that mapSelectDevice can act on the
 * selected row.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;

public class UnzonedTableModel extends SmTableModel {

	/**
	 * The column order here must match the row indexes filled in getTableVars.
	 */
	static final String[] LABELS = { "VSAN Id", "Switch Interface", "Name", "FcId" };

	public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {

		_isScalar = isScalar;

		// Scalar tables get an offset of 1 and indexed tables an offset of 2.
		build(vars, prefixes, _isScalar ? 1 : 2);

		_index = index;
		_vars = vars;
	}

	public void build(String[] mibVars, String[] prefixes, int offset) {
		_offset = offset;
		_prefixes = prefixes;
		setHeaders(LABELS);

		setData(new Array());
	}

	public Array getTableVars(MgmtDomainIf mgmtDomain) throws SnmpException {

		// Each call replaces the previous result with a new Array.
		_responseData = new Array();

		// SAN and fabric domains return the empty Array.
		if (mgmtDomain.isSan() || mgmtDomain.isFabric()) {
			return _responseData;
		}

		// Any domain that is not a VSAN is cast to EnforcedZone and resolved to its VSAN.
		Vsan v = mgmtDomain.isVsan() ? (Vsan) mgmtDomain : ((EnforcedZone) mgmtDomain).getVsan();

		ArrayList ports = v.getUnzonedPorts();

		for (int i = 0; i < ports.size(); i++) {

			EndPort ep = (EndPort) ports.get(i);

			Vsan[] vsans = ep.getVsans();

			if (vsans != null) { 

				// A port listed in two VSANs gives two rows, and a port whose VSAN array is null
				// gives none.
				for (int vs = 0; vs < vsans.length; vs++) {

					Object[] row = new Object[LABELS.length];

					row[1] = ep.getSwitch() + " " + ep.getIfIndexName();
					row[0] = Integer.toString(vsans[vs].getVsanId());
					row[2] = ep;
					row[3] = ep.getFcIdAsString();

					_responseData.addElement(row);
				}
			}
		}
		return _responseData;
	}

	public void selectionAction(SnmpKTable table) {
		// call base class method to handle the selected device
		mapSelectDevice(table);
	}
	
    protected Object getDevicebject(Object[] rowData) {
        //Device is in the 3rd column
        return rowData[2];
    }
}
