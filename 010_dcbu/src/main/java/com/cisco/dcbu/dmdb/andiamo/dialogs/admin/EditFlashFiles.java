/*
 * Lists the files on a flash device, and on newer systems on a partition, chosen from two combo
 * boxes, with delete and a copy dialog. buildForm starts an asynchronous bulk fetch of device and
 * partition names; callback fills the combos from the reply and attaches their listeners only
 * then, while other replies go to the base table. _flashIndex holds the chosen device and
 * partition as 1-based numbers and serves as both table and form index, so a combo change updates
 * it and refetches. A delete writes one misc-op row per file, then reads that row's status to
 * confirm.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JComboBox;

public class EditFlashFiles extends EditFormTable implements SnmpCallbackIf {

    /**
     * Device and partition numbers, 1-based; both start at the first entry.
     */
    int _flashIndex[] = { 1, 1 };

    /**
     * Partition names per device, slot = device number - 1, filled in callback from the device
     * component of each partition OID.
     */
    Vector[] _partitions = new Vector[5];

    JComboBox _deviceCombo;
    JComboBox _partCombo;

    /**
     * Compares the interim version string with "1.1" lexically. When true there are no partitions:
     * the partition combo is hidden, device names lose their last two characters, and delete paths
     * leave the partition out.
     */
    boolean _isOld = Discover.getSysVersionInterim().compareTo("1.1") <= 0;

    public EditFlashFiles(String[] vars, String[] formVars) {
	super(vars, formVars);
    }

    protected DmTableModel buildTableModel() {
	return new SnmpRadiusTableModel();
    }

    protected Array getButtons() {

	Array a = super.getButtons();
	// Copy... sits at position 0; buildButtons gives it action command "f", which actionPerformed
	// handles.
	a.insertElementAt("Copy...", 0);
	return a;
    }

    protected void build() {
	super.build();
	getButton("C").setVisible(false);
    }

    protected void buildButtons() {
	super.buildButtons();
	_buttons[0].setActionCommand("f");
    }

    protected void buildForm() {

	_deviceCombo = new JComboBox();
	_formPanel.add(_deviceCombo);

	_partCombo = new JComboBox();
	_formPanel.add(_partCombo);

	if (_isOld) {
	    try {
		VarBindList vbl = new VarBindList(1);
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));
		// Older systems fetch only device names, two repetitions; the reply arrives later in
		// callback.
		new SnmpFetch().getBulk(getPeer(), vbl, 2, this);
	    } catch (SnmpException ex) {
		Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
	    }

	    _partCombo.setVisible(false);
	} else {
	    try {
		VarBindList vbl = new VarBindList(2);
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashPartitionName").getOid())));

		// Fetches device and partition name columns together, ten repetitions; callback sorts the
		// reply by OID prefix.
		new SnmpFetch().getBulk(getPeer(), vbl, 10, this);
	    } catch (SnmpException ex) {
		Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
	    }
	}

	super.buildForm();
    }

    protected int[] getIndex() {

	return _flashIndex;
    }

    protected int[] getFormIndex() {

	return _flashIndex;
    }

    protected boolean isSkip(SnmpPDU pdu) {

	VarBindList vbl = pdu.getVariables();
	// The first varbind of a fetched row is the file name.
	String fname = vbl.stringValue(0);

	// Skip parent and back links
	if (fname.endsWith(".") || fname.endsWith(".."))
	    return true;

	return false;
    }

    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {

	// The delete is sent first, then its outcome is checked through the misc-op status.
	pdu.setIgnoreSetCount(true);
	super.sendDeletePdu(pdu);

	int oids[] = pdu.getVariables().getVb(0).getOid().getValue();
	int index[] = new int[1];
	// The last component of the first varbind's OID is the misc-op index chosen in getDeletePDU,
	// reused to read that row's status.
	index[0] = oids[oids.length-1];

	// GetRequest PDU
	pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
	MibNode node = MibNode.get("ciscoFlashMiscOpStatus");
	pdu.addVar(new SnmpOID(node.getOid(), index));
	pdu = getPeer().send(pdu);
	int status = pdu.getVariables().intValue(0);

	// Any status other than 2 raises an exception carrying the status label.
	if (status != 2)
	    throw new SnmpException("Delete failed: " + MibEnum.getLabel(node.getEnums(), status));

    }

    protected SnmpPDU getDeletePDU(int[] selected) {

	int sOid[] = MibNode.get("ciscoFlashMiscOpEntryStatus").getOid();
	int cOid[] = MibNode.get("ciscoFlashMiscOpCommand").getOid();
	int nOid[] = MibNode.get("ciscoFlashMiscOpDestinationName").getOid();
	// SetRequest PDU
	SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(selected.length));

	for (int i=0; i<selected.length; i++) {
	    int index[] = new int[1];
	    // Each file gets a random misc-op index from 1 up to about 2.147e8.
	    index[0] = (int)(Math.random()*2.14748364E8) + 1;

	    // Each file adds three varbinds at its index: entry status 4, command 3 (delete), and the
	    // target path.
	    pdu.addVar(new SnmpOID(sOid, index), new SnmpInt(4));
	    pdu.addVar(new SnmpOID(cOid, index), new SnmpInt(3 /* delete */));

	    String file = _deviceCombo.getSelectedItem() + "://" + (!_isOld ? _partCombo.getSelectedItem() : "") + "/" + _tableModel.getValueAt(selected[i], 1).toString();
	    pdu.addVar(new SnmpOID(nOid, index), new SnmpString(file));

	}

	return pdu;
    }

    public void dispose() {
        super.dispose();

        // Also closes the Copy_Files dialog opened from this table, if one is open.
        DMDialog d = DialogListener.getInstance().getDialog("Copy_Files");
        if (d != null)
            d.dispose();
    }

    class SnmpRadiusTableModel extends DmTableModel {

	public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb,
		String var, SnmpOID index, int col, int dataCol) {

	    if (var.equals("ciscoFlashFileName")) {

		String val = vb.getVar().toString();

		// Special case to remove leading slash for device name
		// that looks like a device dir to user.
		if (val.startsWith("/"))
		    val = val.substring(1);
		// A name such as "/x" is shown as "x".
		return val;
	    } else
		return super.toCellEditTable(mibNode, pdu, vb, var,index, col, dataCol);
	}

    }

    public void actionPerformed(ActionEvent e) {

	if (e.getSource() == _deviceCombo) {

	    // Choosing a device resets the partition to the first one.
	    _flashIndex[0] = _deviceCombo.getSelectedIndex()+1;
	    _flashIndex[1] = 1;
	    // The listener is detached while the combo is refilled, so removeAllItems and addItem do
	    // not trigger partition handling and extra fetches.
	    _partCombo.removeActionListener(this);
	    _partCombo.removeAllItems();

	    if (!_isOld) {

		int dIndx = _flashIndex[0] - 1;
		if (_partitions[dIndx] != null) {
		    for (int i=0; i<_partitions[dIndx].size(); i++)
			_partCombo.addItem(_partitions[dIndx].elementAt(i));
		}

		_partCombo.addActionListener(this);

	    }

	    // Clears the status line and refetches the table for the new index.
	    setStatus(" ");
	    get();
	} else if (e.getSource() == _partCombo) {

	    _flashIndex[1] = _partCombo.getSelectedIndex() + 1;
	    setStatus(" ");
	    get();

	} else if (e.getActionCommand().charAt(0) == 'f') {

	    int [] index = { 0 };
	    // Opens the Copy_Files dialog with index {0} and links it back to this table.
	    DMDialog d = DialogListener.getInstance().dialogAction("Copy_Files", index);
            d.setParentTable(this);
            d.setTitle(Discover.getDeviceName() + " - Copy Files   ");

	} else
	    super.actionPerformed(e);
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {

	// With no parent the reply is dropped; a timeout or PDU error is shown as a message and
	// nothing is filled.
	if (_parent == null) {
	    return;
	} else if (timedOut) {
	    Util.errorMessage(_parent, "Timeout");
	    return;
	} else if(pdu.getError() != 0) {
	    Util.errorMessage(_parent, SnmpException.toError(pdu.getError()));
	    return;
	}

	int dOid[] = MibNode.get("ciscoFlashDeviceName").getOid();
	int pOid[] = MibNode.get("ciscoFlashPartitionName").getOid();

	int first_oid[] = pdu.getVariables().get(0).getOid().getValue();

	// Only a reply whose first varbind lies under the device-name OID fills the combos.
	if (SnmpOID.startsWith(first_oid, dOid)) {

	    VarBindList vbl = pdu.getVariables();
	    for (int i=0; i<vbl.size(); i++) {

		SnmpVarBind vb = vbl.getVb(i);
		int oid[] = vb.getOid().getValue();

		String name = vbl.stringValue(i);
		// Older systems drop the last two characters of each name.
		if (_isOld)
		    name = name.substring(0, name.length()-2);

		if (SnmpOID.startsWith(oid, dOid)) {
		    _deviceCombo.addItem(name);
		} else if (SnmpOID.startsWith(oid, pOid)) {

		    // The device number is the second-to-last OID component; an OID ending in .2.1 goes to
		    // device 2, slot 1.
		    int device = oid[oid.length-2];
		    if (_partitions[device-1] == null)
			_partitions[device-1] = new Vector();
		    _partitions[device-1].add(name);
		}
	    }

	    if (_isOld)
		_deviceCombo.addActionListener(this);
	    else {
	        int dIndx = _flashIndex[0] - 1;
		// Partitions of the current device are added only once devices are loaded and the
		// partition combo is still empty; listeners are attached only after the combos are filled,
		// so filling fires no fetch.
		if (_partitions[dIndx] != null && _deviceCombo.getModel().getSize() != 0 &&
			_partCombo.getModel().getSize() == 0) {
		    for (int i=0; i<_partitions[dIndx].size(); i++)
			_partCombo.addItem(_partitions[dIndx].elementAt(i));
		    _deviceCombo.addActionListener(this);
		    _partCombo.addActionListener(this);
		}
	    }

	    return;
	}

	// Replies not under the device-name OID, such as file rows, go to the base table.
	super.callback(session, reqid, pdu, timedOut);
    }
}
