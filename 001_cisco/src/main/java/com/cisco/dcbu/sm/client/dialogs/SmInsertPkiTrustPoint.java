/*
 * Builds an insert form for a trust-point row. Its key-pair field is an editable combo filled by a
 * bulk SNMP fetch of the key-pair column on a switch, and its revocation-check field is a combo
 * over a fixed string list. build disables the OCSP URL field and routes switch changes ("L") and
 * method changes ("M") to actionPerformed. A switch change refetches the key-pair names, and a
 * method whose text contains "ocsp" enables the URL field. When the row is written,
 * getComponentValue returns the typed or chosen key name and a 16-byte value for the chosen
 * method.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/** A dialog that is used to enter information for inserting 
 *  a new entry in cpkiTrustPointTable for MDS.
 */
public class SmInsertPkiTrustPoint extends SmInsertSingleStIdxWthLegth {
    static final int NAME = 0;
    static final int KEYPAIRNAME = 1;
    static final int REVOKE_CHKMETHOD = 2;
    static final int OCSP_URL = 3;
    static final int ACTION_CMD = 4;
    static final int ACTION_URL = 5;
    static final int ACTION_PSWD = 6;
    /**
     * Column OID used both as the start of the bulk fetch and as the prefix skipped in each
     * returned OID to read the name.
     */
    static final int[] _cpkiRSAKeyPairIdOid = MibNode.get("cpkiRSAKeyPairId").getOid();
    private JComboBox _keypairNamecmbx;
    private JComboBox _revokeChkMethodcmbx;

    public SmInsertPkiTrustPoint(SnmpPeer[] peers,
                                InsertDialog parent,
                                SmTableModel table) {
        super(peers, parent, table, false);
    }

    protected void build() throws Exception {
        super.build();
        // The URL field starts disabled whatever method is first selected; only an "M" event
        // re-evaluates it.
        setOCSPUrl(false);
	_choice.setActionCommand("L");
        _choice.addActionListener(this);
	_revokeChkMethodcmbx.setActionCommand("M");
	_revokeChkMethodcmbx.addActionListener(this);
    }

    void setOCSPUrl(boolean enabled) {
	_labels[OCSP_URL].setEnabled(enabled);
	_values[OCSP_URL].setEnabled(enabled);
    }
    protected JComponent buildComponent(String mibVar,
					MibNode mibNode,
					int index) {
	if (index == KEYPAIRNAME) {
	    _keypairNamecmbx = new JComboBox(); 
	    // Keeps the preferred height but sets the minimum width to 160 so the editable combo is
	    // not squeezed.
	    Dimension dm = _keypairNamecmbx.getPreferredSize(); 
	    dm.setSize(160, dm.height);
	    _keypairNamecmbx.setMinimumSize(dm); 
	    _keypairNamecmbx.setEditable(true);
	    _keypairNamecmbx.setSelectedItem("");
	    // The initial list comes from the first selected peer; later switch changes reload it
	    // through the "L" command.
	    getKeyPairName(_peers[0]);
	    return _keypairNamecmbx;
	}
	else if (index == REVOKE_CHKMETHOD) {
	    _revokeChkMethodcmbx = new JComboBox();
	    DefaultComboBoxModel model = new DefaultComboBoxModel(MibVariableSet._RevokeChkMethodString);
	    _revokeChkMethodcmbx.setModel(model);
	    _revokeChkMethodcmbx.setSelectedIndex(0);
	    return _revokeChkMethodcmbx;
	}  
	else {
            return super.buildComponent(mibVar, mibNode, index);
	}
    }

    void getKeyPairName(SnmpPeer peer) {
	// Clearing first means a failed fetch leaves an empty list rather than names from another
	// switch.
	_keypairNamecmbx.removeAllItems();
	_keypairNamecmbx.setSelectedItem(""); 
	ArrayList pairNameList;
	pairNameList = new ArrayList();
	SnmpFetch sf = new SnmpFetch();
        VarBindList vbl = new VarBindList();
	vbl.add(new SnmpVarBind(new SnmpOID(_cpkiRSAKeyPairIdOid)));
	SnmpPDU resp;
	try {
	    resp = SnmpFetch.getBulk(peer, vbl);
	    vbl = resp.getVariables();
	    for (int i = 0; i < vbl.size(); i++) {
		SnmpVarBind vb = vbl.getVb(i);
		int[] oid = vb.getOid().getValue();
		// The name is read from the sub-ids after the column prefix, starting one position past
		// it.
		_keypairNamecmbx.addItem( SnmpString.toString(oid,
                    _cpkiRSAKeyPairIdOid.length + 1,
	    		    oid.length));
	    }
	} catch (Exception ex ) {
	}
    }
    protected SnmpVar getComponentValue(int index) 
        throws NumberFormatException, Exception {
	if (index == KEYPAIRNAME) {
   	    String keyName = (String)_keypairNamecmbx.getSelectedItem();
	    // A null selection is sent as an empty string.
	    return new SnmpString(keyName != null ? keyName : "");
	}
	else if (index == REVOKE_CHKMETHOD) {
	    int sel = _revokeChkMethodcmbx.getSelectedIndex();
            // The chosen method's bytes are copied into a zero-filled 16-byte buffer, so shorter
            // values get trailing zeros; the combo position picks the row of
            // _RevokeChkMethodValue, so it must stay in the same order as _RevokeChkMethodString.
            byte[] outValue = new byte[16];
            byte[] selValue = MibVariableSet._RevokeChkMethodValue[sel];
            for (int i = 0; i < selValue.length; i++) {
                outValue[i] = selValue[i];
            }
	    return new SnmpString(outValue);
	}
	else {
            return super.getComponentValue(index);
	}
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        switch (cmd.charAt(0)) {
	    case 'L':
		SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
                getKeyPairName(peer);
                return;
	    case 'M':
		String strSel = (String)_revokeChkMethodcmbx.getSelectedItem();
		// Case-insensitive match: any method label containing "ocsp" enables the URL field, and
		// all others disable it.
		setOCSPUrl(strSel.toLowerCase().indexOf("ocsp") != -1);
		return;
	}
	super.actionPerformed(e);
    }
}
