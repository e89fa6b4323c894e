/*
 * Table model for licensed features per switch, built on the generic SNMP table model. Each row
 * loaded through addElement is reformatted from the feature's flag bits, grace period and missing
 * count, and an Errors column is filled in; the table is then sorted on that column. Loading also
 * collects the switches where FM_SERVER_PKG is in use, and the Check in FM button is shown only
 * when that list is not empty. Clicking the button first reads each listed switch's spinlock and
 * waits. It then sends a check-in SetRequest to every switch that answered, waits again and
 * refreshes the view. Spinlock replies are routed by processCallback into a per-switch map, and
 * all other replies go to the base model.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;

public class SmLmFeatureTableModel extends SmTableModel implements ActionListener
{
	static final int[] _clmLicenseConfigSpinLock = MibNode.get("clmLicenseConfigSpinLock").getOid();
	static final int[] _ClmLicenseGracePeriodOid = MibNode.get("clmLicenseGracePeriod").getOid();
	static final int[] _ClmLicenseGracePeriodLeftOid = MibNode.get("clmLicenseGracePeriodLeft").getOid();
	HashMap _peers2SpinLock;
	VarBindList _spinLockVB;
	/**
	 * Index of the Errors column; it must stay equal to the errors index computed in addElement.
	 */
	int ERRORS = _offset+6;
	Array _fmlicenseInUsePeers;
	private static final String FM_SERVER_INDEX = "FM_SERVER_PKG";
	private static final String[] NEW_BUTTON = {null, "Check in FM", "F"};
	JButton _checkInFMButton;
	
	public SmLmFeatureTableModel() {
		_peers2SpinLock = new HashMap();
		_spinLockVB = new VarBindList();
		_spinLockVB.add(new SnmpVarBind(new SnmpOID(MibNode.get("clmLicenseConfigSpinLock").getOid(), 0)));
		_fmlicenseInUsePeers = new Array();
		
		
		_checkInFMButton = BrowserFrame.getDataView().insertButton(0, new String[][] {NEW_BUTTON}, new ActionListener[]{this});
	}
	
	public Array getTableVars(SmFilter[] invoker) throws SnmpException {
		// Clear any previously installed info
		_fmlicenseInUsePeers.clear();
		// The base load calls addElement per row, which refills the in-use list; sorting and the
		// button update must come after it.
		Array returnArray = super.getTableVars(invoker);
		super.sort(ERRORS, false);
		updateCheckinFm();
		return returnArray;
	}
	
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
		// Clear any previously installed info
		_fmlicenseInUsePeers.clear();
		Array returnArray = super.getTableVars(nodes);
		super.sort(ERRORS, false);
		updateCheckinFm();
		return returnArray;
	}

	public void updateTableInfo()
	{
		super.updateTableInfo();
		super.sort(ERRORS, false);
	}
	
	// A clmLicenseGracePeriodLeft value returned for the grace period column with the
	// same index is left as it is instead of being repaired
	protected void repairVb(int[] mibOid, int[] curOid, int[] firstIndex, SnmpVarBind vb)
	{
		if (SnmpOID.startsWith(mibOid, _ClmLicenseGracePeriodOid) && SnmpOID.startsWith(curOid, _ClmLicenseGracePeriodLeftOid))
		{
			// curIndex is the part of curOid past mibOid's length; for example, lengths 12 and 15
			// leave the last 3 elements.
			int[] curIndex = new int[curOid.length - mibOid.length];
			System.arraycopy(curOid, (curOid.length - curIndex.length), curIndex, 0, curIndex.length);
			if (SnmpOID.startsWith(firstIndex, curIndex))
			{
				return;
			}
		}
		
		super.repairVb(mibOid, curOid, firstIndex, vb);
	}


	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
	
		int type = _offset;
		int installed = _offset + 1;
		int used = _offset + 2;
		int expiry = _offset + 3;
		int grace = _offset + 4;
		int missing = _offset + 5;
		int errors = _offset + 6;
            	
		// Varbind 0 is the flag bit string, 2 the in-use count, 4 the grace period and 5 the
		// missing count; they are read before the base builds the row.
		SnmpVar flag = vbl.getVb(0).getVar();
		byte[] bits = vbl.byteValue(0);
		int curr = vbl.intValue(2);
		int gracePeriod = vbl.intValue(4);
		int miss = vbl.intValue(5);
				
		Object[] row = super.addElement(vbl, node, index);
		// A null row from the base is passed straight back, and nothing is recorded for it.
		if (row == null) return row;
		
		if(miss == 0)
		{
			row[missing] = "";
		}
		
		row[errors] = "";
		
		// Bits are counted from zero: a clear bit 2 blanks Installed, bit 1 shows never for Expiry
		// and bit 3 blanks Expiry.
		if(!SnmpString.getBitBase0(bits, 2))
		{
			row[installed] = "";
		}
		
		if (SnmpString.getBitBase0(bits, 1))  // neverExpire
		{
			row[expiry] = "never";
			row[grace] = "";
		}
			
		if (SnmpString.getBitBase0(bits, 3))
		{
			row[expiry] = "";
		}
		
		row[type] = MibVariableFormat.clmLicenseFlag(flag, gracePeriod);
		row[grace] = MibVariableFormat.clmLicenseGracePeriodLeft(gracePeriod, flag);
	
		

		if(gracePeriod == 0)
		{
			row[errors] = "Grace Expired";
		}
			
		
		if(miss > 0)
		{
			// With a grace period of 0 and a missing count of 1, Errors reads Grace
			// Expired,License File Missing.
			row[errors] = (row[errors].toString().length() > 0)? row[ERRORS].toString() + ",License File Missing" : "License File Missing";
		}
		else
		{
			row[errors] = "";
		}
		
		int[] indexOid = index.getValue();
		// The first index element holds the length of the package name
		String pkgName = SnmpString.toString(indexOid, 1, indexOid[0]+1);
		// A switch whose FM_SERVER_PKG row has a non-zero in-use count is queued for check-in.
		boolean isFMServer = pkgName.equals(FM_SERVER_INDEX);
		if(isFMServer && curr != 0)
		{
			_fmlicenseInUsePeers.addElement(node);
		}
		
		return row;
	}
	
	
	/**
	 * Blocks twice, first in getSpinkLock and then here. Only switches whose spinlock reply landed
	 * in the map are sent the check-in, and a failed send is not counted.
	 */
	void checkinFmLicense() {
		getSpinkLock();
		_state = 5;
		_numOutstanding.set(0);
		synchronized (_numOutstanding.getLock()) {
			// Send the check-in request to each peer using its spinlock
			Iterator it = _peers2SpinLock.keySet().iterator();
			while (it.hasNext()) {
				SnmpPeer peer = (SnmpPeer)it.next();
				SnmpInt spinLock = (SnmpInt)_peers2SpinLock.get(peer);
				SnmpPDU pdu = new SnmpPDU((byte)0xA3 /* SetRequest */, new VarBindList());
				pdu.addVar(new SnmpOID(MibNode.get("clmLicenseConfigSpinLock").getOid(), 0), spinLock);
				pdu.addVar(new SnmpOID(MibNode.get("clmLicenseRequestFeatureName").getOid(), 0), new SnmpString(FM_SERVER_INDEX));
				pdu.addVar(new SnmpOID(MibNode.get("clmLicenseRequestCommand").getOid(), 0), new SnmpInt(1));
				try {
					peer.send(pdu, this);
					_numOutstanding.increment();
				} catch (SnmpException ex) {
				}
			}	
		}
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding);
			
		// Refresh display
		BrowserFrame.getDataView().refresh();
	}
		
		
	
		
	/**
	 * Clears the map and sends one spinlock GetRequest per listed switch. Replies are stored by
	 * processCallback, and the base wait is called only if some request went out.
	 */
	void getSpinkLock()
	{
		int checkInPeers = _fmlicenseInUsePeers.size();
		_peers2SpinLock.clear();
		_state = 1;
		_numOutstanding.set(0);
		synchronized (_numOutstanding.getLock()) {
			for (int i = 0; i < checkInPeers; i++) {
				SnmpFetch f = new SnmpFetch();
				try {
					f.get((SnmpPeer)_fmlicenseInUsePeers.elementAt(i), _spinLockVB, this);
					_numOutstanding.increment();
				} catch (SnmpException ex) {
				}
			}	
		}
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding);
	}
	
	
	public void processCallback(SnmpPeer node, SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
	{
		// Table data goes to the base model; spinlock responses are kept per peer
		SnmpVarBind vb = pdu.getVariables().getVb(0);
		int[] oid = vb.getOid().getValue();
		// The first varbind's OID decides the route: anything outside the spinlock object is
		// normal table data.
		if (!SnmpOID.startsWith(oid, _clmLicenseConfigSpinLock))
		{
			super.processCallback(node, session, reqid, pdu, timedOut);
			return;
		}
		SnmpInt spinLock = (SnmpInt)pdu.getVar(0);
		_peers2SpinLock.put(node, spinLock);
	}
		
	void updateCheckinFm() {
		_checkInFMButton.setVisible(_fmlicenseInUsePeers.size() != 0);
	}
	
	public void actionPerformed(ActionEvent e) {
		// This listener is registered only on the inserted Check in FM button.
		if (e.getSource() instanceof JButton) {
			checkinFmLicense();
		}
			
	}
	

}
