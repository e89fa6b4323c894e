/*
 * Keeps SmIpProfileUtil's list of filter profiles in step with the table. Each row read registers
 * its profile name and type. After a delete SET that succeeds, the names are taken from the
 * returned OIDs and removed. The constructor puts a wizard button into the shared data view and
 * passes its clicks to UIControls, and every delete first asks the user to confirm.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * IP Filter profile table model.
 * Sets up a wizard button in the data view.
 */
public class SmIpFilterProfileTableModel extends SmTableModel
implements ActionListener
{
	/**
	 * Passed whole to replaceButton for slot 3 of the data view.
	 */
	static public final String[] Wizard_BUTTON = {"icons/ipfilter16.gif", "Wizard...", "ipFilterWizard"};
	/**
	 * Prefix whose length is cut from each returned OID to recover the profile index.
	 */
	static final int[] _cippfIpProfileStatusOid = MibNode.get("cippfIpProfileStatus").getOid();
	

	public SmIpFilterProfileTableModel()
	{
		super();
		DataView dataView = BrowserFrame.getDataView();
		dataView.replaceButton(3, Wizard_BUTTON, this);

	}


	public void actionPerformed(ActionEvent e)
    {
		UIControls.getInstance().actionPerformed(e);
	}

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		int[] indexOid = index.getValue();
		SnmpVarBind vb = vbl.get(0);
		int type = vb.intValue();
		// The profile name is the index OID as a string, from its second number on; the type is
		// the first varbind's integer.
		SmIpProfileUtil.getInstance().addProfile(node, SnmpString.toString(indexOid, 1, indexOid.length), type);
		return (super.addElement(vbl, node, index));
	}

	public boolean deleteRowsAction(int [] rows) throws Exception {
		Object[] options = {"Continue", "Cancel"};
		// Only Continue (option 0) goes ahead with the delete. Cancel and closing the dialog
		// abort.
		if(JOptionPane.showOptionDialog(BrowserFrame.getInstance(), "<html>Deleting profles would cause an implicit deny if there are interfaces using them, <br>possibly locking you out of the switch.<br><br>Please unbind any interfaces to profiles before deleting them.</html>", "DCNM-SAN", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]) != 0){
			return false;
		}
		return super.deleteRowsAction(rows);
	}

	public void deleteRows(int[] rows) throws Exception
	{
		deleteRows(rows,this);
	}

	public void snmpAggregrate(SnmpPDU pdu, String err)
	{
		super.snmpAggregrate(pdu, err);

		// Profiles are dropped only when the aggregated SET reported no error; every varbind is
		// taken to lie under the status column, since only that prefix's length is removed.
		if (err.length() == 0)
		{
			SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
			// get the index of the deleted rows.
			VarBindList vbl = pdu.getVariables();
			for (int i = 0; i < vbl.size(); i++)
			{
				SnmpVarBind vb = vbl.getVb(i);
				int[] oid = vb.getOid().getValue();
				SnmpOID index = new SnmpOID(oid,
						_cippfIpProfileStatusOid.length, oid.length - _cippfIpProfileStatusOid.length);
				int[] indexOid = index.getValue();
				SmIpProfileUtil.getInstance().removeProfile(node, SnmpString.toString(indexOid, 1, indexOid.length));
			}
		}
	}

}
