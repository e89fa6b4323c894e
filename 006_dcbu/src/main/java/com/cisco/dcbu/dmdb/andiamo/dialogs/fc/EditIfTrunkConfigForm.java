/*
 * Form that edits interface trunk mode and the 2k VSAN list variables over SNMP, keeping each 2k
 * list in step with its 4k counterpart. Gets add the 4k variables through
 * EditIfPortForm.addVsan4kVar, and callback folds the last two response bindings back into the 2k
 * positions. Sets are rewritten by splitVar2k4k and sent through the peer. The fetch after a set
 * shares _changed2k4kVars: fetchAllSetRows resets it, addVarfetchAllSetRows fills it, and
 * sendFetchAllSetRowsPDU appends, merges and strips the extra bindings.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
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
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

public class EditIfTrunkConfigForm extends EditForm {

	/**
	 * Column positions in the table model, used by SnmpIfPortTableModel and by build for _values
	 * and _labels; OPERMODE is the column dropped in multiple mode.
	 */
	final static int TRUNKADMIN = 1;
	final static int TRUNKOPER = 2;
	final static int ALLOWVSAN = 3;
	final static int ACTIVEVSAN = 4;
	final static int OPERMODE = 5;
	int _allow2k;
	int _active2k;
	
	int _fcIfAdminTrunkMode = getVarIndex("fcIfAdminTrunkMode");
	/**
	 * OIDs of the 4k allowed and active variables, two per row whose allowed 2k column is fetched
	 * after a set, in row order.
	 */
	Array _changed2k4kVars;

	public EditIfTrunkConfigForm(String[] vars){
		super(vars);
        _allow2k = getVarIndex("fcIfAllowedVsanList2k");
        // The active list's variable is taken to be the one right after fcIfAllowedVsanList2k in
        // vars, and callback merges into that position.
        _active2k = _allow2k + 1;
	}
	protected void buildTable() {
        super.buildTable();
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }

    protected void build(){
		super.build();
		
		if(isMultiple()){
			_table.removeColumn(_table.getColumnModel().getColumn(OPERMODE));
		}
		
		if (!isMultiple()) {
			((JLabel)_values[ACTIVEVSAN]).setVisible(false);
			_labels[ACTIVEVSAN].setVisible(false);
			
			// Every trunk-mode radio button gets the listener, so picking a nonTrunk option
			// disables the VSAN fields; the loop treats each child of the panel as a button.
			RadioButtonPanel trunkMode = (RadioButtonPanel)
            	this.getComponentAt(_fcIfAdminTrunkMode);
			
			ToggleListenerTrunkMode trunkModelistener = new ToggleListenerTrunkMode();
			for(int i=0; i < trunkMode.getComponentCount(); i++) {
				trunkMode.getButton(i).addActionListener(trunkModelistener);
			}
		}
	}

    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        // Multiple mode uses the first table row's index, single mode the allowed 2k variable's
        // index; callback later reads the added 4k values as the last two bindings.
        int[] index = isMultiple() ? _tableModel.getIndex(0) : getIndex(_allow2k);
        pdu = EditIfPortForm.addVsan4kVar(pdu, index, _active2k);
        super.sendGetPdu(pdu);
    }

    protected void sendGetMultiPdu(SnmpPDU pdu, int rowNo) throws SnmpException{
        int[] index = _tableModel.getIndex(rowNo);
        pdu = EditIfPortForm.addVsan4kVar(pdu, index, _active2k);
        super.sendGetMultiPdu(pdu, rowNo);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException{
        // Goes through the peer's setFrag instead of the base sendPdu, after splitVar2k4k has
        // rewritten the PDU.
        pdu = EditIfPortForm.splitVar2k4k(pdu, 1);
        getPeer().setFrag(pdu);
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut){
        if(!timedOut){
            // A timed-out PDU is passed on unchanged; otherwise the last two bindings are merged
            // into those at _allow2k and _active2k.
            pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 1, _allow2k, pdu.getVariables().size() - 2,
                                  _active2k, pdu.getVariables().size() - 1, true);
        }
        super.callback(session, reqid, pdu, timedOut);
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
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
        // count is the number of bindings the base class asked for. The loop runs backward because
        // the 4k pairs were appended in forward row order, so the last remaining pair belongs to
        // the last unmerged allowed 2k binding. Example: [A2k, Aact, B2k, Bact, A4k, Aact4k, B4k,
        // Bact4k] meets B2k first, merges and removes the last two, then A2k meets A's pair.
        int count = vbl.size() - _changed2k4kVars.size();
        // merge the trailing 4k vars into their 2k vars, then drop them from the response
        for(int i = count - 1; i >= 0; i--){
            if(SnmpOID.startsWith(vbl.get(i).getOid().getValue(), EditIfPortForm._allowed2kOid)){
                SnmpVarBind allow2kVb = vbl.get(i);
                SnmpVarBind active2kVb = vbl.get(i+1);
                SnmpVarBind allow4kVb = vbl.get(vbl.size()-2);
                SnmpVarBind active4kVb = vbl.get(vbl.size()-1);
                SnmpVar v2k = allow2kVb.getVar();
                // A NULL allowed value, or values that are not SnmpString, skip the merge, but the
                // pair is still removed below so earlier rows stay aligned.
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

	class ToggleListenerAdminMode implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			enableTrunkMode(e.getActionCommand().equals("auto") ||
					e.getActionCommand().indexOf("E") != -1);
		}
	}

	class ToggleListenerTrunkMode implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			enableVSAN(e.getActionCommand().startsWith("nonTrunk") ?
					false : true);
		}
	}

	protected void enableVSAN(boolean isTrunk) {
		int i;

		for (i = ALLOWVSAN - 1; i <= ACTIVEVSAN - 1; i++) {
			_labels[i].setEnabled(isTrunk);
			_values[i].setEnabled(isTrunk);
		}
	}

	protected void enableTrunkMode(boolean isTrunk) {
		int i;

		// Covers four fields starting at the trunk-mode variable; when enabling, the VSAN fields
		// follow the selected radio button, and with no selection (-1) they are left as they are.
		for (i = _fcIfAdminTrunkMode; i <= _fcIfAdminTrunkMode+3; i++) {
			_labels[i].setEnabled(isTrunk);
			_values[i].setEnabled(isTrunk);
		}
		
		if (isTrunk) {
			RadioButtonPanel rbp = (RadioButtonPanel)_values[_fcIfAdminTrunkMode];
			int selected = rbp.getSelected();
			if (selected != -1)
				enableVSAN(!rbp.getButton(selected).getText().startsWith("nonTrunk"));
		}
	}
	
	static class SnmpIfPortTableModel extends DmTableModel {

		public boolean isCellActive(int rowNo, int cellNo) {
			// The VSAN cells are editable only when the trunk admin value's text begins with 't'
			// or 'a'; a null value keeps them inactive.
			if (cellNo == ALLOWVSAN || cellNo == ACTIVEVSAN) {
				Object trunkAdmin = getValueAt(rowNo, TRUNKADMIN);
				return trunkAdmin != null && 
					((trunkAdmin.toString().charAt(0) == 't') ||
					 (trunkAdmin.toString().charAt(0) == 'a'));
			}
			return super.isCellActive(rowNo, cellNo);
		}
		
		public Object getValueForNoSuchInstance(MibNode mibNode, String mibInfo, 
				SnmpVar var, String modifier,int row) {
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
