/*
 * Edits and adds FCIP tunnel link rows, with column positions that shift by one on 6.2(5) and
 * later. When built as a tunnel base table, it ends the walk on binding error 21 or when
 * SnmpOID.startsWith rejects a response against the first OID. In that mode it keeps only rows
 * whose last OID component matches the selected index. sendPdu keeps the control and data QoS
 * fields paired in each set, getApplicableEnums trims the IP compression choices by platform and
 * version, and the inner table model makes buffer size depend on the tape accelerator column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.InterfaceIndexWithFicon;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

public class EditFcipTunnelAddTable extends EditTable 
{
    /**
     * Evaluated per instance at construction; on 6.2(5) and later every column from QoS control
     * onward sits one position later, so buffer size is 9 instead of 8.
     */
    boolean is_6_2_5 = Discover.isSysVersionGreaterThanEqual("6.2(5)");
    int QOSCTL  = is_6_2_5 ? 4 : 3;
    int QOSDATA = is_6_2_5 ? 5 : 4;
    int IP_COMP = is_6_2_5 ? 6 : 5;
    int TAPE_ACCELERATOR = is_6_2_5 ? 8 : 7;
    int BUFFER_SIZE = is_6_2_5 ? 9 : 8;

    static final int[] cfmFcipLinkExtCntrlQOSFieldOid = MibNode.get("cfmFcipLinkExtCntrlQOSField").getOid();
    static final int[] cfmFcipLinkExtDataQOSFieldOid = MibNode.get("cfmFcipLinkExtDataQOSField").getOid();
    static final int[] _cfmFcipLinkExtIPCompOid = MibNode.get("cfmFcipLinkExtIPComp").getOid();
    /**
     * These cfmFcipLinkExtIPComp enum values are the ones getApplicableEnums may keep.
     */
    static final int COMP_MODE_NONE = 1;
    static final int COMP_MODE_AUTO = 4;
    static final int COMP_MODE_MODE2 = 6;
    static final int COMP_MODE_MODE1 = 5;

    boolean _isTunnelBase;
    MibEnum[] _enumsIpComp_2_0;
    /**
     * Version gates for the IP compression filter: 5.0(0) turns the filter on, and 5.2(6) adds
     * COMP_MODE_MODE1.
     */
    boolean is5_0_1a = Discover.isSysVersionGreaterThanEqual("5.0(0)");
    boolean is5_2_6 = Discover.isSysVersionGreaterThanEqual("5.2(6)");
    

    public EditFcipTunnelAddTable(String[] vars, boolean isTunnelBase)
    {
        super(vars);
        _isTunnelBase = isTunnelBase;
    }

    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb, boolean isMultiple, SnmpPDU pdu)
    {
        if (_isTunnelBase)
        {
            if (vb.getError() == 21) return true;
            if (!SnmpOID.startsWith(firstOid, vb.getOid().getValue())) return true;
            return false;
        }
        else return super.isAtEnd(firstOid, vb, isMultiple, pdu);
    }

    /**
     * Certain rows in certain tables cannot be populated because of implementation or protocol error on the
     * agent side.  So these rows are skipped.
     *
     * @param pdu resulting pdu
     * @param isMultiple whether multiple indeces
     * @param multipleIndexNo current multiple index number
     * @return true for exclusion
     */
    protected boolean isSkip(SnmpPDU pdu, boolean isMultiple, int multipleIndexNo)
    {
               if (_isTunnelBase)
        {
            SnmpVarBind vb = pdu.getVariables().get(0);
            int[] oid = vb.getOid().getValue();
            // A row is kept only when its last OID component equals the selected index; OID ...7
            // with selected index 7 is kept. With no index, the superclass decides.
            if (isMultiple) return oid[oid.length - 1] != getMultipleIndex(multipleIndexNo)[0];
            else if(getIndex() != null)
                    return oid[oid.length - 1] != getIndex()[0];
        }

        return super.isSkip(pdu, isMultiple, multipleIndexNo);    
    }

	/**
	 * Inserts at position curr a binding for oid plus the row's index, with the value taken from
	 * the given column as an SnmpGauge.
	 */
	void addVb(SnmpPDU pdu, int curr, int row, int col, int[] oid){
		int[] index = _tableModel.getIndex(row);
		SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid, index), (SnmpGauge)_tableModel.getValueAt(row, col));
		pdu.getVariables().add(curr, vb);
	}
    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {


        // Walks the changed cells backwards so that inserted bindings do not shift positions still
        // to be visited, and uses each cell's position as its binding position.
        Array changedCells = _tableModel.getChanged();
        int cellCt = changedCells.size();
        for (int i = cellCt - 1; i >= 0; i--)
        {
            Cell  cell = (Cell) changedCells.elementAt(i);
			// If data QoS changed and the previous cell is control QoS on the same row, both are
			// already present and i-- skips the control cell. Otherwise the control value, one
			// column before data, is inserted at i.
			if(cell._col == QOSDATA){
				if(i >= 1 && ((Cell)changedCells.elementAt(i - 1))._row == cell._row
					&& ((Cell)changedCells.elementAt(i - 1))._col == QOSCTL){
						i--;
				}
				else
					addVb(pdu, i, cell._row, cell._col - 1, cfmFcipLinkExtCntrlQOSFieldOid);
			}
			// When control QoS changed alone, the data value is inserted just after it; a change
			// list of [row 0 QOSCTL] yields a control binding followed by a data binding.
			if(cell._col == QOSCTL)
				addVb(pdu, i + 1, cell._row, cell._col + 1, cfmFcipLinkExtDataQOSFieldOid);
         }

         super.sendPdu(pdu);
    }

    protected MibEnum[] getApplicableEnums(MibNode mibNode)
    {
        MibEnum[] enums = super.getApplicableEnums(mibNode);

        // limit the IP compression modes offered on non-N5K switches running 5.0(0) or later
        if (!DmId.isN5K(Discover.getSysObjectID()) && is5_0_1a && MibNode.equals(_cfmFcipLinkExtIPCompOid, mibNode.getOid()) == 0)
        {
            ArrayList al = new ArrayList();
            for (int i = 0; i < enums.length; i ++)
            {
                int mode = enums[i].getValue();
                // && binds tighter than ||, so only mode 1 depends on 5.2(6); on 5.1, for example,
                // the list keeps none, auto and mode2.
                if (mode == COMP_MODE_NONE || mode == COMP_MODE_AUTO || mode == COMP_MODE_MODE2 || mode == COMP_MODE_MODE1 && is5_2_6)
                    al.add(enums[i]);
            }
            enums = (MibEnum[]) al.toArray(new MibEnum[0]);

        }
        return enums;
    }

    protected DmTableModel buildTableModel()
    {
        return new SnmpFcipAddTableModel();
    }

    class SnmpFcipAddTableModel extends DmTableModel
    {
        public boolean isCellActive(int row, int col)
        {
            // Buffer size is editable only when the tape accelerator cell is TRUE; rows at or past
            // _data.size() fall to the superclass.
            if (row < EditFcipTunnelAddTable.this._data.size() && col == BUFFER_SIZE)
            {
                Object o = getValueAt(row, TAPE_ACCELERATOR);
                return (o != null && ((Boolean) o).booleanValue());

            }
            else return super.isCellActive(row, col);
        }

        public Object toCell(MibNode mibNode, SnmpVar v, String var, int row)
        {
            if (var.equals("cfmFcipLinkIfIndex"))
                try
                {
                    // Wraps the link ifIndex with getIfIndexIf(0) and the table's peer; an
                    // SnmpException leaves the cell null.
                    return new InterfaceIndexWithFicon((SnmpInt) v, getIfIndexIf(0), EditFcipTunnelAddTable.this.getPeer());
                }
                catch (SnmpException ex)
                {
                    return null;
                }
            else return super.toCell(mibNode, v, var, row);
        }

        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col)
            throws Exception
        {
            // A buffer size of 0 is accepted without the superclass check.
            if (col == BUFFER_SIZE && ((SnmpUnsignedInt) v).getValue() == 0) return v;
            return super.checkCell(v, mibNode, name, row, col);
        }
    }
}
