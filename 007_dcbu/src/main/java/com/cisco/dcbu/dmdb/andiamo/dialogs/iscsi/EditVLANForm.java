/*
 * Edits the VLAN membership of an entry, as a single form or as a table in multiple mode. The
 * agent reports VLANs as a list var plus three more bit-string vars. On reads (callback and
 * sendFetchAllSetRowsPDU) these are merged into the list var and the extra varbinds are dropped.
 * On writes, sendPdu has PortInterfaceUtil add the extra vars back for each varbind before
 * setFrag. updateForm records the fetched list so isChanged can tell whether it was edited. When
 * DmId.isOregon holds, fields and cells are read-only and vmVlans is shown through vmVlansNonIPS.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditEChannelTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public class EditVLANForm extends EditForm {
    /**
     * Varbind positions in the form's response: type, single VLAN, VLAN list, then the three extra
     * bit strings. getVlans relies on VLAN2k to VLAN4k directly following VLANS.
     */
    static final int VLAN_TYPE = 0;
    static final int VLAN = VLAN_TYPE + 1;
    static final int VLANS = VLAN + 1;
    static final int VLAN2k = VLANS + 1;
    static final int VLAN3k = VLAN2k + 1;
    static final int VLAN4k = VLAN3k + 1;

    /**
     * Values of the VLAN type var. MULTIVLAN merges the list vars; any other type rebuilds the
     * list from the single VLAN value.
     */
    public static final int STATIC = 1, DYNAMIC = 2, MULTIVLAN = 3;

    /**
     * When true, buildButtons takes the Refresh and Help buttons off the panel.
     */
    boolean _removeHelpBtn;
    /**
     * VLAN list as last fetched, compared against the edited value in isChanged.
     */
    SnmpString _vlanVar;
    
    public EditVLANForm(String[] vars, boolean removeHelpBtn) {
        super(vars);
	_removeHelpBtn = removeHelpBtn;
    } 

    protected void buildButtons() {
	super.buildButtons();
	if (_removeHelpBtn) {
	    AbstractButton refreshBtn = getButton('R');
	    AbstractButton helpBtn = getButton('H');
	    _buttonPanel.remove(refreshBtn);
	    _buttonPanel.remove(helpBtn);
	}
    }

    protected void build() {
	super.build();
	if (isMultiple()) {
	    // Columns are removed from the highest index down, so the lower indices still point at the
	    // same columns after each removal. Column 1 is kept only on Oregon.
	    _table.removeColumn(_table.getColumnModel().getColumn(6));//hack, get rid of the last column: muktiple
	    _table.removeColumn(_table.getColumnModel().getColumn(5));
	    _table.removeColumn(_table.getColumnModel().getColumn(4));
	    _table.removeColumn(_table.getColumnModel().getColumn(2));
	    if (!DmId.isOregon(Discover.getSysObjectID())) {
		_table.removeColumn(_table.getColumnModel().getColumn(1));
	    }
	} else {
	    // The VLAN type row is shown only on Oregon.
	    _labels[0].setVisible(DmId.isOregon(Discover.getSysObjectID()));
	    _values[0].setVisible(DmId.isOregon(Discover.getSysObjectID()));
	    //set the invisble component instead of removing/adding row when multiple is
	    //switched back and force (which conflicts with setStateChanged), and sizeVar..
	    _labels[1].setVisible(false);
	    _values[1].setVisible(false);
	    _labels[3].setVisible(false);
	    _values[3].setVisible(false);
	    _labels[4].setVisible(false);
	    _values[4].setVisible(false);
	    _labels[5].setVisible(false);
	    _values[5].setVisible(false);
	    
	    // Of the rows shown, row 2 is the only VLAN row, so it is relabelled as the list.
	    _labels[2].setText("VLAN List:");
	}
    }

    /**
     * On Oregon no field can be edited.
     */
    protected boolean isEditable(MibNode mibNode) {
	if (DmId.isOregon(Discover.getSysObjectID())) {
	    return false;
	} else {
	    return super.isEditable(mibNode);
	}
    }

    /** Callback from async get request */
    public void callback(SnmpSession session, int reqid, 
			 SnmpPDU pdu, boolean timedOut) {
	if (!timedOut) {
	    // The merge runs before the base class fills the form, so it sees one list var and no
	    // extra bit strings. Timed-out replies are passed on untouched.
	    pdu = getVlans(pdu, VLANS);
	} 
	super.callback(session, reqid, pdu, timedOut);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
	// The extra bit-string vars are added before the fragmented set.
	pdu = splitVar2k4k(pdu);
	getPeer().setFrag(pdu);
    }
    /**
     * The VlanBitString(2k) is different from 1k one. 
     * We need to convert the 2k one into 1k one
     */
    SnmpPDU getVlans(SnmpPDU pdu, int _2kPos) {
	VarBindList vbl = pdu.getVariables();
	int vlanType = vbl.intValue(VLAN_TYPE);

	SnmpVar vlansVar = vbl.get(_2kPos).getVar();
	// type 5: null value
	if (vlansVar.getType() != SnmpVar.NULL) {
	    if (vlanType == MULTIVLAN) {
		appendVlan4kTo2kVar(vbl, _2kPos);
	    } else {
		// A zeroed 512-byte buffer replaces the old bits, so only the single VLAN's bit is set.
		// For example, VLAN 10 sets base-0 bit 9.
		byte[] b = new byte[512];
		((SnmpString)vlansVar).setValue(b);//need to empty out value
		int vlan = vbl.intValue(VLAN);
		//orig index is base 1, need to use base0
		SnmpString.setBitBase0(((SnmpString)vlansVar).getValue(), vlan-1);
	    }
	} 
	// Drops the three extra vars that follow the list var, e.g. positions 3 to 5 when _2kPos is 2.
	vbl.removeRange(_2kPos + 1, _2kPos + 4);
	
	return pdu;
    }
    
    /**
     * Merge vlan, vlan2k, vlan3k and vlan4k into 1 var
     */
    void appendVlan4kTo2kVar(VarBindList vbl, int _2kPos) {
	SnmpVar vlansVar = vbl.get(_2kPos).getVar();
	if (vlansVar.getType() != SnmpVar.NULL) {
	    try {
		SnmpString vlans = (SnmpString)vlansVar;
		SnmpString vlan2k = ((SnmpString)vbl.get(_2kPos + 1).getVar());
		SnmpString vlan3k = ((SnmpString)vbl.get(_2kPos + 2).getVar());
		SnmpString vlan4k = ((SnmpString)vbl.get(_2kPos + 3).getVar());
		// The merged result is only stored in a local variable; getVlans receives the varbind's
		// own list var.
		vlans = 
		    PortInterfaceUtil.getInstance(3).
		    getVlans(vlans, vlan2k, vlan3k, vlan4k);
	    } catch (ClassCastException ex) { 
		// Reached when one of the four vars is not an SnmpString, such as when the agent returns
		// fewer varbinds.
		DefaultLogger._DefLogger.debug("Agent does not return the proper number of VarBinds: vlans=" + vbl.get(_2kPos).getVar() + "vlan2k=" + vbl.get(_2kPos+1).getVar());
		DefaultLogger._DefLogger.debug("Agent does not return the proper number of VarBinds: vlan3k=" + vbl.get(_2kPos+2).getVar() + "vlan4k=" + vbl.get(_2kPos+3).getVar());
	    } 
	}
    }
    /**
     * Additional vlan2k, vlan3k and vlan4k are attached to the pdu
     */
    SnmpPDU splitVar2k4k(SnmpPDU pdu) {
	for (int i = 0; i < pdu.getVariables().size(); ++i) {
	    SnmpVarBind vb = pdu.getVariables().get(i);
	    int[] oid = vb.getOid().getValue();
	    // Each varbind is passed with the last sub id of its OID to addVlan4k2Pdu, which adds the
	    // extra vars to this same pdu.
	    PortInterfaceUtil.getInstance(3).
		addVlan4k2Pdu(pdu, vb.getOid(), vb.getVar(), oid[oid.length - 1]);
	}
	return pdu;
    }

    /**
     * Merges the vlan2k, vlan3k and vlan4k vars of the response into the
     * vlan var and removes them.
     */
    protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) 
	throws SnmpException {
	SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
	//post-process response
	vbl = respPDU.getVariables();
	// Walks from the end. Each matching list var takes the last three varbinds of the response as
	// its 2k, 3k and 4k parts.
	for (int i = vbl.size() - 1; i >= 0; --i) {
	    if (!SnmpOID.startsWith(vbl.get(i).getOid().getValue(), 
				    PortInterfaceUtil._vlanOid)) {
		continue;
	    }
	    SnmpVarBind vlan1k = vbl.get(i);
	    //last 3
	    SnmpVarBind vlan2k = vbl.get(vbl.size() - 3);
	    SnmpVarBind vlan3k = vbl.get(vbl.size() - 2);
	    SnmpVarBind vlan4k = vbl.get(vbl.size() - 1);
	    SnmpVar v1k = vlan1k.getVar();
	    if (v1k.getType() != SnmpVar.NULL) {
		try {
		    PortInterfaceUtil.getInstance(3).
			getVlans(((SnmpString)v1k), 
				 ((SnmpString)vlan2k.getVar()),
				 ((SnmpString)vlan3k.getVar()),
				 ((SnmpString)vlan4k.getVar()));
		} catch  (ClassCastException ex) {}
	    }
	    // Three vars are dropped from the tail for each matching vlan var.
	    vbl.removeRange(vbl.size() - 3, vbl.size());
	}

	return respPDU;
    }

    protected void updateForm(SnmpPDU pdu) {
	super.updateForm(pdu);
	// Saved for isChanged to compare against.
	_vlanVar = (SnmpString) pdu.getVar(VLANS);
    }

    protected void setComponentLabel(JLabel l, SnmpVar v, 
                                     String var, MibNode mibNode) {
	// On Oregon, the vmVlans label is taken from vmVlansNonIPS.
	if (DmId.isOregon(Discover.getSysObjectID()) &&
	    var.equals("vmVlans")) {
	    setComponentValueLabel(l, v, "vmVlansNonIPS", mibNode);
	} else {
	    super.setComponentLabel(l, v, var, mibNode);
	}
    }

    /**
     * If the VLANS component equals the fetched list, every index reports unchanged. If the
     * comparison throws, the base rule decides.
     */
    protected boolean isChanged(int index) {
	try {
	    SnmpVar newVlanVar = getComponentValue(VLANS);
	    if (((SnmpString)newVlanVar).equals(_vlanVar)) {
		return false;
	    }
	} catch (Exception ex) {}
	return super.isChanged(index);
    }

    protected Object[] buildTableRow(int[] index) {
	// Three extra slots: markUndo reads per-column change marks at getHeaders().length, and the
	// last slot holds the original VLAN list.
	Object[] row = new Object[_vars.length + 3];//extra slots, the last one keeps the original vlan list
	row[0] = new SnmpOID(index);
	return row;
    }
    protected void buildRow(Object[] row, SnmpPDU pdu, int rowNo) {
	super.buildRow(row, pdu, rowNo);
	// Copies column 3, the VLAN list, after the base fills the row, so markUndo can detect an edit
	// that restores it.
	row[row.length - 1] = row[3];
    }
    protected void doIt(char ch, ActionEvent e) throws Exception {
        super.doIt(ch, e);
        // After Apply, the parent table is fetched again; it is cast to EditEChannelTable.
        if (ch == 'A' && _parentTable != null) {
	    // refresh table
	    ((EditEChannelTable)_parentTable).get();
	}
    }
    protected DmTableModel buildTableModel() {
	return new SnmpVlanTableModel();
    }
    /**
     * Table model that clears the change mark when the vlan list is edited
     * back to its original value.
     */
    class SnmpVlanTableModel extends DmTableModel {
	/**
	 * When column 3 is edited back to its original list, its change mark is cleared instead of
	 * recorded. If no mark exists, nothing happens.
	 */
	public void markUndo(int row, int col, Object aValue) {
	    Object[] values = (Object[]) EditVLANForm.this._data.elementAt(row);
	    Object[] changed = (Object[]) values[getHeaders().length];
	    if (col == 3 && 
		((String)aValue).equals(((String)values[values.length-1]))) {
		if (changed == null || changed[col] == null) {
		    return;
		} else {
		    changed[col] = null;
		}
	    } else {
		super.markUndo(row, col, aValue);
	    }
	}
	/**
	 * Every cell is read-only on Oregon.
	 */
	public boolean isCellEditable(int row, int col) {
	    if (DmId.isOregon(Discover.getSysObjectID())) {
		return false;
	    } else {
		return super.isCellEditable(row, col);
	    }
	}
        public Object toCell(MibNode mibNode, SnmpVar v, 
                             String var, int row) { 
	    if (DmId.isOregon(Discover.getSysObjectID()) &&
		var.equals("vmVlans")) {
		// On Oregon, vmVlans cells are rendered as vmVlansNonIPS.
		var = "vmVlansNonIPS";
	    }
	    return super.toCell(mibNode, v, var, row); 
	} 
    }
}
