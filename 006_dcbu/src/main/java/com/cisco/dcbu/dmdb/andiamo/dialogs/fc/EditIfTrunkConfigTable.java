/*
 * Table of port-channel interfaces for the same trunk and VSAN list settings, walked until the
 * response leaves the channel interfaces. Index handling maps instance numbers to channel ifIndex
 * values. Gets and callback add the 4k VSAN variables and fold them back into the 2k ones. Sets go
 * through splitVar2k4k and the peer, and the fetch after a set uses _changed2k4kVars the same way
 * as the form version.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelIfTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

public class EditIfTrunkConfigTable extends EditTable {

	final static int TRUNKADMIN = 1;
	final static int TRUNKOPER = 2;
	final static int ALLOWVSAN = 3;
	final static int ACTIVEVSAN = 4;
	final static int OPERMODE = 5;

	Array _changed2k4kVars;
	public EditIfTrunkConfigTable(String[] vars){
		super(vars);
	}

	protected int[] getIndex() {
		if (isSpecificInstance()) {
			if (isMultiple())
				return new int[]{67108864 + getMultipleIndex(0)[0]-1};
			else{
				if(super.getIndex()!=null){
				return new int[]{67108864 + super.getIndex()[0]-1};
				}
			}
		}
		return EditChannelIfTable._IfIndex;
	}

	/**
	 * Maps the index to the ifIndex of the matching port-channel interface.
	 */
	protected int[] getIndexFor(MibNode mibNode, int[] index) {
		if (isSpecificInstance()){
 	 	 	// The name channel<n> is resolved to an ifIndex and stored minus one as the first
 	 	 	// component; the other components stay zero.
 	 	 	String channelIfString = "channel" + index[0];
 	 	 	int channelIf = Discover.getRoot().nameToIfIndex(channelIfString); 
 	 	 	int[] newIndex = new int[index.length];
 	 	 	newIndex[0] = channelIf - 1;
			return newIndex;
		}
		return super.getIndexFor(mibNode, index);
	}

	protected void build(){
		super.build();
		_table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
	}
 
	protected void sendGetPdu(SnmpPDU pdu) throws SnmpException{
		// The row index is the OID component right after the allowed 2k prefix of the binding at
		// position ALLOWVSAN; with a prefix of length 12 this reads oid[12].
		int[] oid = pdu.getVariables().get(ALLOWVSAN).getOid().getValue();
		int[] index = {oid[EditIfPortForm._allowed2kOid.length]};
		pdu = EditIfPortForm.addVsan4kVar(pdu, index, ALLOWVSAN);
		super.sendGetPdu(pdu);
	}

	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut){
		if(!timedOut){
        	SnmpVarBind vb = pdu.getVariables().get(0);
        	// Merging happens only in state -95 while the walk has not passed the end, or in state
        	// -96; here the 2k allowed and active bindings sit at positions 2 and 3.
        	if((_state == -95 && !isEnd(_firstOid,vb)) || _state == -96){
        	pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 1, 2, pdu.getVariables().size() - 2, 3, pdu.getVariables().size() - 1, true);
			}
		}
		super.callback(session, reqid, pdu, timedOut);
	}
	
	protected void sendPdu(SnmpPDU pdu) throws SnmpException{
        pdu = EditIfPortForm.splitVar2k4k(pdu, 1);
		getPeer().setFrag(pdu);
	}
	
	protected boolean isEnd(int[] req, SnmpVarBind vb) {
		if (vb.getError() == 21)
			return true;
		int[] oid = vb.getOid().getValue();
		// The request OID minus its last component is the prefix, so a request [p..., 5] gives
		// [p...]; the walk ends when the response leaves that prefix or its last component is not
		// a port-channel ifIndex type.
		int[] firstOid = new int[req.length - 1];
		System.arraycopy(req, 0, firstOid, 0, firstOid.length);
        return !SnmpOID.startsWith(vb.getOid().getValue(), firstOid) || IfIndexUtil.getType(oid[oid.length - 1]) != IfIndexUtil.PCHANNEL_TYPE;
	}

    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
        // Cleared per fetch; addVarfetchAllSetRows then adds two 4k OIDs for each row whose
        // allowed 2k column is fetched.
        _changed2k4kVars = new Array();
        super.fetchAllSetRows(cells, model);
    }

    protected void addVarfetchAllSetRows(VarBindList vbl, int[] index, int row, int col){
        if(SnmpOID.equals(_mibNodes[col].getOid(), EditIfPortForm._allowed2kOid)){
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._allowed4kOid, index));
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._active4kOid, index));
        }
        super.addVarfetchAllSetRows(vbl, index, row, col);
    }

    protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException{
        for(int i=0; i<_changed2k4kVars.size(); i++){
            vbl.add(new SnmpVarBind((SnmpOID)_changed2k4kVars.elementAt(i)));
        }
        SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
        vbl = respPDU.getVariables();
        // The backward walk pairs the last appended 4k pair with the last allowed 2k binding; each
        // pair is removed after use, even when a NULL or non-string value skips the merge.
        int count = vbl.size() - _changed2k4kVars.size();
        // merge the trailing 4k vars into their 2k vars, then drop them from the response
        for(int i = count - 1; i >= 0; i--){
            if(SnmpOID.startsWith(vbl.get(i).getOid().getValue(), EditIfPortForm._allowed2kOid)){
                SnmpVarBind allow2kVb = vbl.get(i);
                SnmpVarBind active2kVb = vbl.get(i+1);
                SnmpVarBind allow4kVb = vbl.get(vbl.size()-2);
                SnmpVarBind active4kVb = vbl.get(vbl.size()-1);
                SnmpVar v2k = allow2kVb.getVar();
                if(v2k.getType() != SnmpVar.NULL){
                    try{
                        PortInterfaceUtil.getInstance(1).getVsan((SnmpString)v2k, (SnmpString)allow4kVb.getVar(), true);
                        PortInterfaceUtil.getInstance(1).getVsan((SnmpString)active2kVb.getVar(), (SnmpString)active4kVb.getVar(), false);
                    }catch(ClassCastException ex){
                    }
                }
                vbl.removeRange(vbl.size()-2, vbl.size());
            }
        }
        return respPDU;
    }

	static class SnmpIfPortTableModel extends DmTableModel {

		public boolean isCellActive(int rowNo, int cellNo) {
			// VSAN cells are active only when the trunk admin text starts with 't' or 'a'.
			if (cellNo == ALLOWVSAN || cellNo == ACTIVEVSAN) {
				Object trunkAdmin = getValueAt(rowNo, TRUNKADMIN);
				return trunkAdmin != null && 
					((trunkAdmin.toString().charAt(0) == 't') ||
					 (trunkAdmin.toString().charAt(0) == 'a'));
			}
			return super.isCellActive(rowNo, cellNo);
		}
		
		public Object getValueForNoSuchInstance(MibNode mibNode, String mibInfo, 
				SnmpVar var, String modifier, int row) {
			// A missing active list instance shows as n/a.
			if (modifier.equals("fcIfActiveVsanUpList2k"))
				return "n/a";
			return super.getValueForNoSuchInstance(mibNode, mibInfo, var, 
					modifier, row);
		}
	}

	protected DmTableModel buildTableModel() {
		return new SnmpIfPortTableModel();
	}
}
