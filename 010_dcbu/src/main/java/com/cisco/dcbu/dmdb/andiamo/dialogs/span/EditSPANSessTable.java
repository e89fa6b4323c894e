package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfPortForm;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JOptionPane;

/**
 * Editor for the SPAN session table.
 */
public class EditSPANSessTable extends EditTable {
	static final int DESTIFPOS = 1;  // Col 1 in table
	static final int FILTVSAN2KPOS = 2; // Col 2 in table
	static final int SDPORTTYPE = 7;
	static final int SPEED_AUTO  = 1;
	static final int ADMIN_UP = 1;  // ifAdminStatus up
	static final int SPEED_2G    = 3;
	static final int[] _filtVsan2kOid 
							= MibNode.get("cspanVsanFilterVsans2k").getOid();
	static final int[] _filtVsan4kOid 
							= MibNode.get("cspanVsanFilterVsans4k").getOid();
	int[] _fcIfAdminModeOid
							= MibNode.get("fcIfAdminMode").getOid();
	int[] _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
	int[] _ifAdminStatusOid  = MibNode.get("ifAdminStatus").getOid();
	
	Array _setSDPortList;
	Array _setSDSpeedList;
	Array _changed2k4kVars;

	public EditSPANSessTable(String[] vars) {
		super(vars);
	}

	/**
	 * add the 4k VSAN filter variable to the PDU, so the 2k and 4k
	 * filters can be combined into one VSAN filter bit map.
	 * @param pdu SnmpPDU
	 * @throws SnmpException
	 */
	protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
		// Variable 1's OID only has the column length on the first get. Later requests copy its
		// first index sub-id, so the added 4k filter follows the same session row.
		int[] oid = pdu.getVariables().get(1).getOid().getValue();
		boolean firstGet = oid.length == _filtVsan4kOid.length;
		int[] index = new int[1];
		if(!firstGet)
			index[0] = oid[_filtVsan4kOid.length];
		pdu.addNull(firstGet ? new SnmpOID(_filtVsan4kOid) : new SnmpOID(_filtVsan4kOid, index));
		super.sendGetPdu(pdu);
	}

	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timeout){
		if(!timeout){
        	SnmpVarBind vb = pdu.getVariables().get(0);
        	// The trailing 4k filter value is merged into the 2k value before the base class
        	// processes the response.
        	if((_state == -95 && !isEnd(_firstOid, vb)) || _state == -96){
        		pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 5, 1, pdu.getVariables().size() - 1, -1, -1, true);
        	}
		}
		super.callback(session, reqid, pdu, timeout);
	}

	/**
	 * Moves VSAN filter changes into their own PDUs, adds the SD port mode
	 * changes and sends all non-empty PDUs.
	 * @param pdu
	 * @throws SnmpException
	 */
	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		Array pduList = new Array();
		pduList.addElement(pdu);
		Array changedCells = _tableModel.getChanged();
	    int pduSize = pdu.getVariables().size();
	    // Walks backwards so removing or inserting at i leaves the unvisited varbinds in place.
	    // This relies on varbind i matching changed cell i.
	    for(int i = pduSize - 1; i >= 0; --i){
	    	SnmpVarBind vb = pdu.getVariables().get(i);
	    	int[] oid = vb.getOid().getValue();
	    	Cell cell = (Cell)changedCells.elementAt(i);
	    	Object[] values = (Object[])_data.elementAt(cell._row);
	    	Object[] changed = (Object[])values[_tableModel.getHeaders().length];
	    	if(cell._col == FILTVSAN2KPOS){
	    		SnmpBitmap oldVsan2k = new SnmpBitmap((String)changed[cell._col]);
	    		SnmpBitmap newVsan2k = (SnmpBitmap)vb.getVar();
	    		// The 2k filter is not sent in this PDU. Index is the last OID sub-id (the session
	    		// index), and the VSAN filter changes are added to pduList instead.
	    		pdu.removeVarAt(i);
			    int[] index = {oid[oid.length - 1]};
			    PortInterfaceUtil.getInstance(6).addSpanVsanCfg2Pdu(pduList, oldVsan2k, newVsan2k, index);
	    	}
		    if(cell._col == DESTIFPOS) {
		        String s = ((SnmpInt)changed[cell._col]).toString();
		        int newDestIf = ((SnmpInt)vb.getVar()).getValue();
		        if(newDestIf != 0 && !s.equals("")){      // changing the destination from 1 port to another i.e. both != 0
					SnmpVarBind resetVb = new SnmpVarBind(vb.getOid(), new SnmpInt(0) );
			        // Inserted at i, so the reset comes before the new value in the same PDU.
			        pdu.getVariables().add(i, resetVb);            // need to assign 0 before the setting the actual value
		        }
		    }
	    }

        // only change Session Porttype when port type is NOT Span destinaton
        if(_setSDPortList != null && _setSDPortList.size() > 0) {
        	// Going backwards and prepending keeps list order and puts all port changes before the
        	// session changes. Example with ports A, B: [modeA, upA, speedA?, modeB, upB, speedB?,
        	// ...session vars].
        	for(int i = _setSDPortList.size() - 1; i >= 0; --i){
        		// _setSDSpeedList runs parallel to _setSDPortList; TRUE means the port was at auto
        		// speed, so it is set to 2G.
        		if((Boolean)_setSDSpeedList.elementAt(i)){
        			SnmpVarBind vb = new SnmpVarBind(new SnmpOID(_fcIfAdminSpeedOid, ((Integer)_setSDPortList.elementAt(i)).intValue()),
        					new SnmpInt(SPEED_2G));
        			pdu.getVariables().add(0, vb);
        		}
                SnmpVarBind vb = new SnmpVarBind(new SnmpOID(_fcIfAdminModeOid, ((Integer)_setSDPortList.elementAt(i)).intValue()),
        					new SnmpInt(SDPORTTYPE));
                pdu.getVariables().add(0, vb);
                // need to set admin up if set new Port Type
                vb = new SnmpVarBind(new SnmpOID(_ifAdminStatusOid, ((Integer)_setSDPortList.elementAt(i)).intValue()),
                        new SnmpInt(ADMIN_UP));
                pdu.getVariables().add(1, vb);
        	}
        }

		// The main PDU is sent first. A PDU left empty, for example when only VSAN filters
		// changed, is skipped.
		for(int i = 0; i < pduList.size(); ++i){
			if(((SnmpPDU)pduList.elementAt(i)).getVariables().size() > 0)
				getPeer().setFrag((SnmpPDU)pduList.elementAt(i));
		}
	}
	/**
	 * Checks the changed Destination Interfaces and offers to put
	 * ports that are not in SD mode into SD mode.
	 * 
	 * @param changedCells Array of Cells
	 * @param tableModel SnmpTableModel
	 * @param errorVars MIB variables whose cells hold Destination Interfaces
	 * @param errorMessage String 
	 * @param ifOffset int
	 * @return boolean true (no errors) or false (errors)
	 */
	protected boolean validateChanges(Array cells, SnmpTableModel tableModel,
			String[] errorVars, String errorMessage, int ifOffset) {
        // Resets the SD port lists on every validation, so sendPdu only sees ports found in this
        // pass.
        Array destCellList = new Array();
        _setSDPortList = new Array();
        _setSDSpeedList = new Array();
		String[] options = {"Yes", "No"};
		int[] warnVar = errorVars != null && errorVars[0] != null 
				? MibNode.get(errorVars[0]).getOid() : new int[0];
		for(int i = 0; i < cells.size(); ++i){
			Cell cell = (Cell)cells.elementAt(i);
			int[] index = _tableModel.getIndex(cell._row);
			SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
			if(oid.startsWith(warnVar)){
				String s = _tableModel.getValueAt(cell._row, cell._col).toString();

				// An empty destination needs no port check.
				if(!s.equals("")) {
					InterfaceIndex ifIndex;
	        		try {
	        			ifIndex = new InterfaceIndex(s, Discover.getRoot());
	        			if(s.startsWith("fc-tunnel") ||
	            				s.startsWith("vfc") ||
	            				s.startsWith("veth") ||
	            				s.startsWith("gigE")
	        				) {
        					// fctun, vfc, veth and gige are NOT valid Destination Interfaces
        					Util.errorMessage(_parent, "Not a valid Destination Interface : <" + s + ">");
        					// The first invalid destination stops validation with no SD prompt.
        					return false;
        				}
	        			else{		// s is valid Destiantion IfIndex
	        				destCellList.addElement(new Integer(ifIndex.getValue()));
	        		    }
	        		} catch (SnmpException ex) {
	        			Util.errorMessage(_parent, ex.getMessage());
	    	            return false;
	        		}
				}
			}
		}

		// The SD prompt appears only when at least one non-empty, valid destination was found.
		if(destCellList.size() > 0) {
			if (!isSDPortType(destCellList)) {
				if (_setSDPortList.size() == 0) {
					Util.errorMessage(_parent, "Unable to read the port mode of the destination interfaces");
					return false;
				}
				StringBuffer sb = new StringBuffer();
				StringBuffer msg = new StringBuffer();
				String firstInterface = Discover.getRoot().ifIndexToName((Integer)_setSDPortList.elementAt(0));
				sb.append(firstInterface);
				msg.append(firstInterface);
				if(_setSDPortList.size() > 1){
					sb.append("...");
					msg.append("... are");
				}else
					msg.append(" is");
				msg.append(" not in SD (Span Destination) Mode.\nDo you want to enable SD Mode?");
				int option = JOptionPane.showOptionDialog(getParent(),
						msg, getParent().getTitle(),
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options,
						options[0]);
				// if <No> selected then need to remove OIDs lists from PDU
				if (option == 1) {
					// Clearing the list makes sendPdu add no port mode, speed or admin status
					// changes. The session changes are still sent.
					_setSDPortList.clear();
				}
			}
		}
		return true;
	}

	/**
	 * Returns true only if every port is already in SD mode. Non-SD ports are added to
	 * _setSDPortList and their auto-speed flags to _setSDSpeedList. Any SNMP error returns false
	 * without adding more.
	 */
	boolean isSDPortType(Array ifIndexList) {
		// Build and send SNMP PDU
		SnmpPDU pdu = new SnmpPDU( SnmpPDU.GET_REQ_MSG, new VarBindList() );
	    for (int i = 0; i < ifIndexList.size(); ++i) {
	    	// request admin mode and admin speed of the port
			int[] index = {((Integer)ifIndexList.elementAt(i)).intValue()};
			// Mode and speed are requested in pairs, which the response loop relies on.
			pdu.addVar(new SnmpOID(_fcIfAdminModeOid, index));
			pdu.addVar(new SnmpOID(_fcIfAdminSpeedOid, index));
	    }

	    SnmpPDU resp;
		boolean isSDPort = true;
		try {
			resp = getPeer().send( pdu );
			VarBindList vbl = resp.getVariables();
	        // loop for every other VB: each admin mode VB is followed by its admin speed VB.
	        for (int i = 0; i < vbl.size(); i += 2) {
	        	SnmpVar vb = vbl.get(i).getVar();        		
	        	// A type 5 value or any mode other than SDPORTTYPE counts as not SD.
	        	if(vb.getType() == SnmpVar.NULL ||
	        			((SnmpInt)vb).getValue() != SDPORTTYPE){
        			isSDPort = false;
        			int[] oid = vbl.get(i).getOid().getValue();
        			// The last sub-id of the admin mode OID is the port's ifIndex.
        			_setSDPortList.addElement(new Integer(oid[oid.length - 1]));
        			int speed = vbl.intValue(i + 1);
        			_setSDSpeedList.addElement(speed == SPEED_AUTO ? Boolean.TRUE : Boolean.FALSE);
	        	}
	        }
		} catch (SnmpException ex) {
			if(SnmpSession.isTrace())
				ex.printStackTrace();
			return false;
		}
		return isSDPort;
	}

	protected void fetchAllSetRows(Array cells, DmTableModel tableModel) throws SnmpException{
		// Reset for each fetch so only this fetch's 4k OIDs are appended.
		_changed2k4kVars = new Array();
		super.fetchAllSetRows(cells, tableModel);
	}
	protected void addVarfetchAllSetRows(VarBindList vbl, int[] index, int row, int col){
    	if(SnmpOID.equals(_mibNodes[col].getOid(), _filtVsan2kOid))
    		_changed2k4kVars.addElement(new SnmpOID(_filtVsan4kOid, index));
        super.addVarfetchAllSetRows(vbl, index, row, col);
	}
	protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException{
    	for(int i = 0; i < _changed2k4kVars.size(); ++i)
    		vbl.add(new SnmpVarBind((SnmpOID)_changed2k4kVars.elementAt(i)));
    	SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
    	vbl = respPDU.getVariables();
    	// The 4k varbinds sit at the end, after the first count entries.
    	int count = vbl.size() - _changed2k4kVars.size();
    	// Backwards, so the last 2k varbind pairs with the last 4k varbind. Each pairing then
    	// removes that 4k varbind.
    	for(int i = count - 1; i >= 0; --i){
    		if(SnmpOID.startsWith(vbl.get(i).getOid().getValue(), _filtVsan2kOid)){
    			SnmpVarBind allow2kVb = vbl.get(i);
    			SnmpVarBind allow4kVb = vbl.get(vbl.size() - 1);
    			SnmpVar v2k = allow2kVb.getVar(); 
    			if(v2k.getType() != SnmpVar.NULL)
    				try{
    					PortInterfaceUtil.getInstance(5)
    						.getVsan((SnmpString)v2k, (SnmpString)allow4kVb.getVar(), true);
    				}catch(ClassCastException ex){
    				}
	    		vbl.removeRange(vbl.size() - 1, vbl.size());
    		}
    	}
    	return respPDU;
	}

	//TableModels
	protected DmTableModel buildTableModel(){
		return new SnmpSPANSessTableModel();
	}

    static class SnmpSPANSessTableModel extends DmTableModel{
    	protected SnmpVar getChangedCell(int row, int col)
		throws Exception {
    		// A null, empty or "0" destination is sent as 0.
    		if(col == DESTIFPOS){
    			InterfaceIndex o = (InterfaceIndex)getValueAt(row, col);
    			if(o == null || o.toString().equals("") || o.toString().equals("0"))
    				return new SnmpInt(0);
    		}
    		return super.getChangedCell(row, col);	    			
    	}
    	
        /**
         * convert SnmpValue to a Table Cell value
         * @param node the tableNode
         * @param pdu the PDU response
         * @param vb the SnmpVarBind
         * @param var the MIB variable eg destIfIndex
         * @param suffix the table suffix eg {1,2,3,4}
         * @param row the row in the table
         * @param col the column in the table
         * @return the Table Cell value
         */
        public Object toCellEditTable(MibNode node, SnmpPDU pdu,
								SnmpVarBind vb, String var, SnmpOID suffix,
								int row, int col) {
            SnmpVar v = vb.getVar();
        	if(col == DESTIFPOS){
        		try{
					// Returns null when the value cannot be turned into an interface index.
					return new InterfaceIndex((SnmpInt)v, getIfIndexIf(0));
				}catch (SnmpException ex) {
				}
        	}else
        		return super.toCellEditTable(node, pdu, vb, var, suffix, row, col);		
			return null;
        }        
        
        /**
         * Convert a Table Cell to SnmpValue
         * @param aValue the Cell object
         * @param row the table row
         * @param col the table column
         * @return SnmpValue
         */
        public Object getSetValueAt(Object aValue, int row, int col){
        	if(col == DESTIFPOS){
        		try{
        			String oldValue = aValue.toString(); 
        			aValue = new InterfaceIndex(aValue.toString().trim(),
        					getIfIndexIf(row), true);
        			// A result of 0 from anything other than "0" means the name did not resolve.
        			// The cell still takes the value.
        			if(((SnmpInt)aValue).getValue() == 0 && !oldValue.equals("0"))
        				Util.errorMessage(getErrorComponent(), "bad Interface: " + oldValue);
        		} catch (Exception ex) {
        		}
        	}else        		
        		aValue = super.getSetValueAt(aValue, row, col);
        	return aValue;
        }         
    }
}
