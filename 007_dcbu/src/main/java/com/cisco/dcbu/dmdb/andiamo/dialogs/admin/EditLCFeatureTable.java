package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

public class EditLCFeatureTable extends EditTable {
	
	/**
	 * The same name identifies the FM server row in buildRow and is sent as the feature name in
	 * the check-in request.
	 */
	private static final String FM_SERVER_INDEX = "FM_SERVER_PKG";

	public EditLCFeatureTable(String[] vars) {
		super(vars);
	}
	
	/** 
	*  @return array of button labels
	*/	
	protected Array getButtons() {
		Array btns = super.getButtons();
		// Inserted first so that _buttons[0] is this button. Its command "In" is matched by 'I' in
		// doIt.
		btns.insertElementAt("Check In FM",0);
		return btns;
	}
	
	/**
	*  Override buildButtons to set the check in button command
	*/
	protected void buildButtons() {
		super.buildButtons();
		_buttons[0].setActionCommand("In");
	}
	
	protected void buildModel() {
		super.buildModel();
		// re-label the temporary field
		_tableModel.setHeader(7,"Errors");	
	}
	
	protected Object[] buildRow(SnmpPDU pdu, int[] rOid, int rowNo) {
		// These positions index both the raw varbinds and the formatted row. Varbind 0 is the
		// hidden flag string.
		int TYPE = 1;
		int INSTALLED = 2;
		int EXPIRY = 4;
		int GRACE = 5;
		int ERRORS = 7;
		
		// first scan the hidden field for the flags
		VarBindList vbl = pdu.getVariables();
		SnmpVar var = vbl.getVb(0).getVar();
		byte[] bits = ((SnmpString)var).getValue();
		
		// get the ints
		int miss = vbl.intValue(GRACE);
		int curr = vbl.intValue(INSTALLED);
		int gracePeriod = vbl.intValue(EXPIRY);
		
		Object[] row = super.buildRow(pdu, rOid, rowNo);
		
		// check the name for the FM package
		String pkgName = (String)row[0];
		boolean isFMServer = pkgName.equals(FM_SERVER_INDEX);
		boolean isUsed = curr != 0;
		
		// since we know this is FM, make sure it is visible only if used
		if(isFMServer) {
			// Only the FM server row sets the visibility of the check-in button.
			_buttons[0].setVisible(isUsed);	
		}
		
		// set the setting for installed
		if(!SnmpString.getBitBase0(bits,2)) 
			row[2] = new SnmpString(""); 
			
		// no expiry date
		if(SnmpString.getBitBase0(bits,1)) {
			row[EXPIRY] = "never";
			row[GRACE] = "";			
		}
			
		// hide the expiry date when flag bit 3 is set
		if(SnmpString.getBitBase0(bits,3)) {
			row[EXPIRY] = "";
		}
		
		// set the grace period
		if(!SnmpString.getBitBase0(bits,4)) {
			row[GRACE] = "";
		}
		else {
			// break down into days, hours, minutes and seconds
			
			int secs = (gracePeriod%60);
			int mins = (gracePeriod/60);
			int hours = (mins/60);
			int days = (hours/24);
			hours = (hours%24);
			mins = (mins%60);
			// A grace period of zero means the grace period has expired.
			if (gracePeriod==0) {
				// hide grace if expired
				row[TYPE] = new SnmpString("Grace Expired");
				row[GRACE] = "";
			} else if (days>=120) {
				// show days and hours only
				row[TYPE] = MibVariableFormat.clmLicenseFlag(var,false);
				row[GRACE] = (days>0 ? days + " days " : "")
					+ (hours>0 ? hours + " hours " : "");
			}
			// show hours,min,sec as required
			else if((hours > 0) || (days > 0))
				row[GRACE] = (days > 0 ? days + " days " : "") 
					+ (hours > 0 ? hours + " hours " : "");
			else 
				row[GRACE] = (mins > 0 ? mins + " mins " : "") 
					+ (secs > 0 ? secs + " seconds " : "");
		}
		
		// add the error string for missing files
		if(miss > 0) { 
			row[ERRORS] = "License File Missing";
		}
		else {
			row[ERRORS] = "";
		}
		
		return row;
	}
	

	protected void doIt(char ch, ActionEvent e) throws Exception {
		if(ch == 'I') {
			// get the spinlock
			SnmpPDU spinLockPdu = new SnmpPDU((byte) -96,new VarBindList());
			spinLockPdu.addNull(
				new SnmpOID(MibNode.get("clmLicenseConfigSpinLock").getOid(),0));
			SnmpPDU resp = getPeer().send(spinLockPdu);
			SnmpInt nSpinLock = (SnmpInt)resp.getVar(0);
			
			// The spinlock, feature name and command all travel in a single SetRequest.
			SnmpPDU pdu = new SnmpPDU((byte) -93,new VarBindList()); 
			pdu.addVar(new SnmpOID(MibNode.get("clmLicenseConfigSpinLock").getOid(),0),nSpinLock);
			
			// set the feature name
			pdu.addVar(new SnmpOID(MibNode.get("clmLicenseRequestFeatureName").getOid(),0),
				new SnmpString(FM_SERVER_INDEX));
			
			// set the command
			pdu.addVar(new SnmpOID(MibNode.get("clmLicenseRequestCommand").getOid(),0),
				new SnmpInt(1));
				
			getPeer().set(pdu);
			
			// process as a get to refresh for success case
			get();
		}
		else super.doIt(ch, e);
	}	
	
} // EOF
