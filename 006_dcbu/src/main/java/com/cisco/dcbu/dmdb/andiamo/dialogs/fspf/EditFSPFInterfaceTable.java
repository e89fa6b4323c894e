package com.cisco.dcbu.dmdb.andiamo.dialogs.fspf;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Switch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * FSPF interface table that hides Delete and reorders Hello/Dead bindings before sending.
 */
public class EditFSPFInterfaceTable extends EditTable {
    static final int[] _HelloOid=MibNode.get("fspfIfHelloInterval").getOid();
    static final int[] _DeadOid=MibNode.get("fspfIfDeadInterval").getOid();
    static final int INTERFACE=0;
    static final int SET_TO_DEFAULT=1;
    static final int HELLO=4;
    static final int DEAD=5;
    static final int RTX_INTERVAL=6;
    static final int NBR_DOMAINID=7;
    static final int NBR_PORTINDEX=8;
    HashMap _switchHash;

    public EditFSPFInterfaceTable(String[] vars) {
        super(vars);
    }

    protected void build() {
        super.build();
        // Drops the insert variable at index 2, so the array is one shorter. For example, 10
        // variables become 9, and entries 3..9 move to 2..8.
        String[] insertVars = new String[_insertVars.length-1];
        for (int i=0; i<2; i++)   // copies the INTERFACE and SET_TO_DEFAULT mibVars
            insertVars[i] = _insertVars[i];
        for (int i=3; i<_insertVars.length; i++)  // copies the remaining mibVars, skipping index 2
            insertVars[i-1] = _insertVars[i];
        _insertVars = insertVars;
        getButton('D').setVisible(false);  // hides the delete button
    }

    /**
     * The switch map is refreshed before each fetch so buildRow can look up neighbor switches.
     */
    protected void preGet() {
    	_switchHash= SwitchMapUtil.getSwitchMapHash(getPeer(), 0, new ArrayList<>());
    }
    
    
    /**
     * Column 9 is replaced by the neighbor port index, formatted together with a flag: 1 if the
     * neighbor switch (found by VSAN and neighbor domain ID) is MDS, 2 if not or if it is not
     * found. The VSAN is the first index component of column 0.
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
    	SnmpVar[] values= new SnmpVar[2];
    	values[0]= pdu.getVariables().get(8).getVar();
    	int domainId= pdu.getVariables().intValue(7);
    	Object[] row= super.buildRow(pdu, responseOid, rowNo);
    	int vsan= ((SnmpOID)row[0]).getValue()[0];
		 Switch sw= SwitchMapUtil.SwitchIPByVsanDomainIdCore(_switchHash, vsan, domainId);
    	values[1]=  new SnmpInt((sw!=null && sw.isMDS())? 1: 2);
    	row[9]= toCellEMTable(_mibNodes[9], values, _vars[8]);
    	return row;
    }

    /**
     * Uses the with-ifIndex formatter for the neighbor port index when it yields a value,
     * otherwise the default formatting of values[0].
     */
    Object toCellEMTable(MibNode mibNode, SnmpVar[] values, String var) {
    	 if (var.equals("fspfIfNbrPortIndex")) {
    		Object o=DmTableModel.getMibVariableFormat("fspfIfNbrPortIndexWithIfIndex",values,
                                                                              DmTableModel._MibVariableFormatMethods,DmTableModel._MibVariableFormatClass);
            if (o != null)
                return o;
    	 }
        return _tableModel.toCell(mibNode, values[0], var, 0);
    }

    /**
     * The loop runs from the end so that removing bindings never shifts the positions still to be
     * visited.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        Array changedCells = _tableModel.getChanged();
        Array swapVarBind = new Array();
        SnmpVarBind vb;
        SnmpOID oid;

        // for each Dead variable in the PDU, compare it with the Hello variable of the same row index;
        // if the new Hello is greater than the old Dead interval, both bindings are moved
        // to the end of the PDU, Dead before Hello

        for (int i=pdu.getVariables().size()-1; i>=0; i--) {
            vb=pdu.getVariables().get(i);
            oid = vb.getOid();
            if (! oid.startsWith(_DeadOid))
                continue;
            // A matching Hello must sit directly before the Dead binding, so a Dead binding at
            // position 0 is left alone.
            if (i > 0) {

            	// tail the PDU index of the Dead variable to retrieve the index field
            	// we need this to verify that the preceding variable is the matching Hello 
            	// variable from the row

            	int[] index = new int[oid.getValue().length-_DeadOid.length];
            	System.arraycopy(oid.getValue(), _DeadOid.length, index, 0, index.length);

            	// verify the preceding variable and its index

                SnmpVarBind nextVb=pdu.getVariables().get(i-1);
                SnmpOID nextOid = nextVb.getOid();
                int[] nextIndex = new int[nextOid.getValue().length-_HelloOid.length];
                System.arraycopy(nextOid.getValue(), _HelloOid.length, nextIndex, 0, nextIndex.length);

                if (nextOid.startsWith(_HelloOid) && SnmpOID.equals(index, nextIndex)) {

                	// compare the new Hello and the old Dead values

                    Cell cell= (Cell) changedCells.elementAt(i);
                    Object[] values=(Object[]) _data.elementAt(cell._row);
                    // The extra element past the last header column holds the row's values before
                    // editing. DEAD picks the old Dead interval from it.
                    Object[] changed = (Object[])values[_tableModel.getHeaders().length];
                    long oldDead = ((SnmpGauge)changed[DEAD]).getValue();
                    long newHello = ((SnmpGauge)nextVb.getVar()).getValue();
                    if (newHello > oldDead) {
                        swapVarBind.addElement(vb);
                        swapVarBind.addElement(nextVb);

                        // remove the Dead and Hello variable bindings
                        // decrement i to skip the Hello variable binding
                        
                        pdu.removeVarAt(i--);
                        pdu.removeVarAt(i);
                    }
                }
            }
        }

        // append the moved Dead and Hello variable bindings to the end of the PDU

        if (swapVarBind.size() > 0) {
            // Pairs are appended Dead first, so the Dead interval is set before a Hello value that
            // exceeds the old Dead.
            for (int i=0; i<swapVarBind.size(); i++)
                pdu.addVar((SnmpVarBind)swapVarBind.elementAt(i));
        }

        super.sendPdu(pdu);	
    }

    protected DmTableModel buildTableModel() {
    	return new SnmpFSPFInterfaceTableModel();
    }

    class SnmpFSPFInterfaceTableModel extends DmTableModel {
        /**
         * Columns 1 to 6 are active only when the ifIndex type of the second index component in
         * column 0 is not 16.
         */
        public boolean isCellActive(int row, int col) {
        	if( col>=1 && col<=6 && row<_data.size()) {
        		Object o=getValueAt(row, 0);
        		return (o!=null) &&  (IfIndexUtil.getType(((SnmpOID)o).getValue()[1]) != IfIndexUtil.IVR_TYPE);
        	}
        	return super.isCellActive(row, col);
        }
    }
}
