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

/**
*  Table editor for the files on a flash device and partition.
*/
public class EditFlashFiles extends EditFormTable implements SnmpCallbackIf {
	
	// device name and partition names
	int[] _flashIndex = new int[]{1,1};
	
	// partition names per device
	Vector[] _partitions = new Vector[5];
	/**
	 * Lists the device names; its selected position plus one becomes _flashIndex[0].
	 */
	JComboBox _deviceCombo;
	/**
	 * Lists the partition names of the selected device; it stays hidden on old versions.
	 */
	JComboBox _partCombo;
	boolean _isOld;
	
	/**
	 * _isOld is fixed at construction by a string comparison, not a numeric one: "1.0" and "1.1"
	 * count as old.
	 */
	public EditFlashFiles(String[] vars, String[] formVars) {	
		super(vars, formVars);
		
		// versions up to 1.1 have no partition names
		_isOld = (Discover.getSysVersionInterim().compareTo("1.1") <= 0)
			? true : false;
	}
	
	/** 
	*  @return array of button label
	*/	
	protected Array getButtons() {
		Array buttons = super.getButtons();
		// Inserted at position 0 so that _buttons[0] in buildButtons is the Copy button.
		buttons.insertElementAt("Copy...", 0);
		return buttons;		
	}
	
	/** 
	*  Override build to hide the create button 
	*/
	protected void build() {
		super.build();
		getButton("C").setVisible(false);
	}

	/** 
	*  Override build button to set the copy button command
	*/
	protected void buildButtons() {
		super.buildButtons();
		// actionPerformed recognises Copy by the first character 'f' of this command.
		_buttons[0].setActionCommand("f");
	}

	/** 
	*  Override build forms to add the device and partition selectors 
	*/
	protected void buildForm() {
		_deviceCombo = new JComboBox();
		_formPanel.add(_deviceCombo);
		
		_partCombo = new JComboBox();
		_formPanel.add(_partCombo);
		// Old versions have no partition names, so only device names are fetched and every file
		// lives on partition 1.
		if (_isOld) {
			try {
				VarBindList vbl = new VarBindList(1);
				vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));
				new SnmpFetch().getBulk(
					getPeer(), vbl, 2, this);
			}
			catch (SnmpException ex) { 
				Util.errorMessage(DeviceManager.getInstance(),ex.getMessage());
			}
			_partCombo.setVisible(false);			

		}
		else {
			try {
				VarBindList vbl = new VarBindList(2);
				vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));
				vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashPartitionName").getOid())));
				// The reply arrives in callback, which fills both combo boxes.
				new SnmpFetch().getBulk(
					getPeer(), vbl, 10, this);
			}
			catch (SnmpException ex) { 
				Util.errorMessage(DeviceManager.getInstance(),ex.getMessage());
			}
		}
		super.buildForm();		
	}	

		
	/**
	*  Gets the current SNMP index for the entire table, the device and partition.
	*  @return snmp index
	*/
	protected int[] getIndex() {
		// The same array is returned here and by getFormIndex, so a combo change moves both the
		// table and the form to the new device and partition.
		return _flashIndex;	
	}
	
	// form version of get since file has one more index level than table
	protected int[] getFormIndex() {
		return _flashIndex;	
	}
	
	
		
	
	protected boolean isSkip(SnmpPDU pdu) {
		// skip the . and .. "files"
		VarBindList vbl = pdu.getVariables();
		String fname = vbl.stringValue(0);
		if(fname.endsWith(".") || fname.endsWith("..")) return true;
		return false;
	}
	
	// must execute two request for delete.  The first command sets up and runs the
	// operation. The second reads the operation status for the first entry.
	protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
		pdu.setIgnoreSetCount(true);
		super.sendDeletePdu(pdu);
		
		// and now the ciscoFlashMiscOpStatus - varbinds are grouped by 3:
		// 	entryStatus, command & destination
		int[] oids = pdu.getVariables().getVb(0).getOid().getValue();
		int[] index = new int[]{oids[oids.length-1]};
		// GET_REQ_MSG is 0xA0, the SNMP GetRequest PDU type.
		pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
		MibNode node = MibNode.get("ciscoFlashMiscOpStatus");
		pdu.addVar(new SnmpOID(node.getOid(), index));
		
		pdu = getPeer().send(pdu);		
		int status = pdu.getVariables().intValue(0);
		
		// check the status (2 is success)
		if(status != 2)
			throw new SnmpException("Delete failed: " 
				+ MibEnum.getLabel(node.getEnums(), status)); 
	} 

	// three varbinds generated for each file to delete
	protected SnmpPDU getDeletePDU(int[] selected) {
		int[] sOid = MibNode.get("ciscoFlashMiscOpEntryStatus").getOid();
		int[] cOid = MibNode.get("ciscoFlashMiscOpCommand").getOid();
		int[] nOid = MibNode.get("ciscoFlashMiscOpDestinationName").getOid();
	
		// SET_REQ_MSG is 0xA3, the SNMP SetRequest PDU type.
		SnmpPDU pdu  = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(selected.length));
		for (int i=0;i<selected.length; i++) {
			int[] index = new int[1];
			// random row index for the operation entry
			index[0] = (int)(Math.random() * 2.14748364E08) + 1;
			pdu.addVar(new SnmpOID(sOid,index),new SnmpInt(4));
			pdu.addVar(new SnmpOID(cOid,index),new SnmpInt(3));
			String file = _deviceCombo.getSelectedItem() + "://" 
				+ (_isOld ? "" : _partCombo.getSelectedItem())
				+ "/" + _tableModel.getValueAt(selected[i],1).toString();
			pdu.addVar(new SnmpOID(nOid,index), new SnmpString(file)); 
		}
		return pdu;	
	}

	/**
	*  Dispose this dialog and the copy dialog.
	*/
	public void dispose() {
		super.dispose();	
		// get the transfer dialog and dispose too
		DMDialog d = DialogListener.getInstance().getDialog("Copy_Files");
		if(d != null) d.dispose();
	}

	
	public void actionPerformed(ActionEvent e) {		
		if (e.getSource() == _deviceCombo) {
			// Combo positions are 0-based and SNMP indexes are 1-based.
			_flashIndex[0] = _deviceCombo.getSelectedIndex()+1;
			_flashIndex[1] = 1; // default partition
			// The listener is removed first so that clearing and refilling the partition list
			// fires no partition events and no extra get().
			_partCombo.removeActionListener(this);
			_partCombo.removeAllItems();
			
			if(!_isOld) {
				// add to partition combo box
				int dIndx = _flashIndex[0]-1;
				if(_partitions[dIndx] != null) {
					for (int i=0;i<_partitions[dIndx].size();i++)
						_partCombo.addItem(_partitions[dIndx].elementAt(i));					
				}
				_partCombo.addActionListener(this);
			}
			setStatus(" ");
			get();
		}
		else if (e.getSource() == _partCombo) {
			_flashIndex[1] = _partCombo.getSelectedIndex()+1;
			setStatus(" ");
			get();			
		}
		else if(e.getActionCommand().charAt(0) == 'f') {
			int[] index = new int[]{0};
			DMDialog d = DialogListener.getInstance().dialogAction("Copy_Files",index);		
			d.setParentTable(this);
			d.setTitle(Discover.getDeviceName()+" - Copy Files   ");
		}
		else super.actionPerformed(e);
	}
	
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		// Replies that arrive when _parent is null are dropped.
		if(_parent == null) return;
		if(timedOut) { 
			Util.errorMessage(_parent, "Timeout");
			return;
		}
		if(pdu.getError() != 0) {
			Util.errorMessage(_parent, SnmpException.toError(pdu.getError()));
			return;
		}
		int[] dOid = MibNode.get("ciscoFlashDeviceName").getOid();
		int[] pOid = MibNode.get("ciscoFlashPartitionName").getOid();
		// check the OID to either add to the device list or partition list.
		int[] first_oid = pdu.getVariables().get(0).getOid().getValue();
		if(SnmpOID.startsWith(first_oid, dOid)) {
			VarBindList vbl = pdu.getVariables();
			for (int i=0;i<vbl.size();i++) {
				SnmpVarBind vb = vbl.getVb(i);
				int[] oid = vb.getOid().getValue();
				String name = vbl.stringValue(i);
				// old versions have two trailing characters in the name - strip them
				if(_isOld) name = name.substring(0,name.length()-2);
				if(SnmpOID.startsWith(oid, dOid)) {
					_deviceCombo.addItem(name);
				}
				else if(SnmpOID.startsWith(oid, pOid)) {
					// Partition rows are indexed by (device, partition), so the second-to-last
					// subidentifier is the 1-based device number. _partitions has room for devices
					// 1..5.
					int device = oid[oid.length-2];
					if(_partitions[device-1] == null) {
						_partitions[device-1] = new Vector();
					}
					_partitions[device-1].add(name);														
				} 
			}
			if(_isOld){ 
				_deviceCombo.addActionListener(this);				
			}
			else {
				// The partition combo is filled only when it is still empty, so later replies add
				// no duplicates. Listeners are attached after this first fill, which then triggers
				// no get().
				int dIndx = _flashIndex[0]-1;
				if((_partitions[dIndx] != null) 
				&& (_deviceCombo.getModel().getSize() != 0)
				&& _partCombo.getModel().getSize() == 0) {
					for (int i=0;i<_partitions[dIndx].size();i++)
						_partCombo.addItem(_partitions[dIndx].elementAt(i));
					_deviceCombo.addActionListener(this);
					_partCombo.addActionListener(this);
				}
			}
		} 
		else super.callback(session, reqid, pdu, timedOut);
	}
	
	// allow a generic modification of model
	protected DmTableModel buildTableModel() {
		return new SnmpRadiusTableModel();
	}
	
	class SnmpRadiusTableModel extends DmTableModel {		
		public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, 
				SnmpVarBind vb, String var, SnmpOID index, int row, int col) 
		{  
			// strip the leading "/" from file names
			if (var.equals("ciscoFlashFileName")) {
				// For example, "/a.bin" is shown as "a.bin". getDeletePDU adds the separator back.
				String val = vb.getVar().toString();
				if(val.startsWith("/")) {
					val = val.substring(1);
				}
				return val;
			}
			return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col); 
		}
	} 
}  // EOF
