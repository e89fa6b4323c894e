/*
 * Table of port guard settings, limited to the one index value given at construction, which serves
 * as both the walk start and the end test. Its model makes the flap count and duration cells
 * depend on the enable column and gives the OPERMODE cell a shortened index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class EditPortGuardTable extends EditTable 
	implements ItemListener {

	final static int ENABLE = 1;
	final static int NUMFLAPS = 2;
	final static int DURATION = 3;
	final static int OPERMODE = 4;
	private int _reasonIndex;
	static final MibNode fcIfOperMode = 
		MibNode.get("fcIfOperMode");

	public EditPortGuardTable(String[] vars, int mode) {
		super(vars);
		_reasonIndex = mode;
	}
	
	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() != ItemEvent.SELECTED && 
				e.getStateChange() != ItemEvent.DESELECTED)
			return;
		((JCheckBox)e.getSource()).isSelected();
	}
	
    protected int[] getIndex() {
    	int[] index = new int[1];
    	index[0] = _reasonIndex;
    	return index;
    }

    protected DmTableModel buildTableModel() {
    	return new SnmpPortGuardTableModel();
    }
  
	protected void buildTable() {
		super.buildTable();
		_table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer(), 1));
	}	
	
	protected boolean isEnd(int[] req, SnmpVarBind vb) {
		// The walk ends on error 21, on the OID prefix test, or when the first value of the
		// response's getIndex(2) differs from the constructor's index.
		if (vb.getError() == 21)
			return true;
		return !SnmpOID.startsWith(req, vb.getOid().getValue()) ||
			vb.getIndex(2)[0] != _reasonIndex;
	}
	
	class SnmpPortGuardTableModel extends DmTableModel {		  
		public boolean isCellActive(int rowNo, int cellNo) {
			if (cellNo == DURATION || cellNo == NUMFLAPS) {
				Object o = getValueAt(rowNo, ENABLE);
				// NUMFLAPS and DURATION are editable only while ENABLE holds Boolean true; null
				// keeps them inactive.
				return (o != null && ((Boolean)o).booleanValue());
			}
			return super.isCellActive(rowNo, cellNo);
		}
		
		public int[] getIndex(int rowNo, int cellNo) {
			if (cellNo == OPERMODE) {
				// OPERMODE uses only the second component of the row index, so [7, 3] becomes [3].
				return new int[] { super.getIndex(rowNo, cellNo)[1] };  
			}
			return super.getIndex(rowNo, cellNo);
		}
		
	}
}
