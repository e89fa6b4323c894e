package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Cursor;

/**
 * LUN mappings for one target name and pWWN pair, drawn from the four scsiLuExt columns.
 */
public class EditIscsiTargetLunMappingTable extends EditTable {
	public EditIscsiTargetLunMappingTable(String [] vars) {
		super(vars);
	}

	// mib nodes
	int [] scsiLuExtLocalTargetAddress = MibNode.get("scsiLuExtLocalTargetAddress").getOid();
	int [] scsiLuExtRemotePortFcAddress = MibNode.get("scsiLuExtRemotePortFcAddress").getOid();

	int [] _iscsiIndex = new int [2];
	byte [] _iscsiName;
	byte [] _pWWN;
	SnmpFetch _fetcher = new SnmpFetch();

	/**
	 * index[0] is the name length n, the next n values are name bytes and the rest is the pWWN.
	 * For example, {3, a, b, c} followed by 8 values gives a 3-byte name and an 8-byte pWWN (12 -
	 * 3 - 1). Each value is cast to a byte.
	 */
	protected void setIndex(int [] index) {
		// the index passed in holds the target name as a length-prefixed
		// octet string, followed by another octet string (pWWN).
		// we need the target name and pWWN to populate
		// this dialog with user mappings properly, so extract them here

		// save the target name
		_iscsiName = new byte [index[0]];
		int indexSize = 1;
		for (int i = 0; i < _iscsiName.length; i++) {
			_iscsiName[i] = (byte)index[indexSize++];
		}
		_pWWN = new byte [index.length - index[0] - 1];
		for (int i = 0; i < _pWWN.length; i++) {
			_pWWN[i] = (byte)index[indexSize++];
		}

		// Call super to set the parent index.
		int[] newIndex = new int[] {0};
		super.setIndex(newIndex);
	}

	protected void get() {
        // The wait cursor is set only after the request is sent, so a failed request leaves the
        // cursor unchanged.
        enableButton('R', false);
 		VarBindList vbl = new VarBindList(4);
        vbl.add(new SnmpVarBind(new SnmpOID(scsiLuExtLocalTargetAddress)));
        vbl.add(new SnmpVarBind(new SnmpOID(scsiLuExtRemotePortFcAddress)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("scsiLuExtRemoteLun").getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("scsiLuExtLocalLun").getOid())));
        try {
            _fetcher.getBulk(getPeer(), vbl, this);
    		_parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } catch (SnmpException ex) {
            DefaultLogger._DefLogger.debug(getPeer().getAddress().getHostAddress() + ": " + ex);
        }
	}

	// Called by snmp functions.
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		super.callback(session, reqid, pdu, timedOut);
        // we need to match these targetAddr with current target address.
        VarBindList vbl = pdu.getVariables();
        // Each row arrives as four var binds in vbl order. Only the first row matching both the
        // name and the pWWN is added, then the loop stops.
        for (int i = 0; i < vbl.size(); i += 4) {
        	SnmpString localTarget = (SnmpString)vbl.get(i).getVar();
        	SnmpString remoteAddress = (SnmpString)vbl.get(i+1).getVar();
        	if (SnmpString.equals(localTarget.getValue(), _iscsiName) &&
        			SnmpString.equals(remoteAddress.getValue(), _pWWN)) {
        		Object[] row = buildLunMappingRow(vbl, pdu, i, _data.size());
        		_data.addElement(row);
        		break;
        	}
        }

        _parent.setCursor(Cursor.getDefaultCursor());
        setStatus(_data.size() + " row(s)");
        updateTable();
	}

    protected Object[] buildLunMappingRow(VarBindList vbl, SnmpPDU pdu, int offset, int rowNo) {
        Object[] row = new Object[_vars.length + 2];
        int [] responseOid = vbl.get(offset).getOid().getValue();
        // Now fill out the row from the four var binds.
        for (int i = 0; i < 4; i++) {
        	SnmpVarBind vb = vbl.get(offset + i);
            row[i+1] = _tableModel.toCellEditTable(_mibNodes[i+1], pdu, vb, _vars[i], null, rowNo, 0);
            // Clears each var bind's value once it has been copied into the row.
            vb.setVar(null);
        }
        // Now extract the row index from the response OID after the column prefix.
        // (Although this is a single row table, use response OID to get the index.)
        SnmpOID index = new SnmpOID(responseOid, scsiLuExtLocalTargetAddress.length, responseOid.length - scsiLuExtLocalTargetAddress.length);
        row[0] = index;
        return row;
    }

    protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException {
        // need to plug in the target name and pWWN.
        VarBindList vbl = pdu.getVariables();
        for (int i = 0; i < vbl.size(); i++) {
        	SnmpVarBind vb = vbl.get(i);
        	// Target name and pWWN columns always get the values from setIndex, whatever the form
        	// held.
        	if (vb.getOid().startsWith(scsiLuExtLocalTargetAddress)) {
        		vb.setVar(new SnmpString(_iscsiName));
        	} else if (vb.getOid().startsWith(scsiLuExtRemotePortFcAddress)) {
        		vb.setVar(new SnmpString(_pWWN));
        	}
        }
        super.sendInsertPdu(pdu);
    }
}
