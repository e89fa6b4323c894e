/*
 * Edits FCIP tunnel rows whose column positions depend on the switch version: from 6.2(5), the
 * QOS, compression, tape-accelerator and buffer-size columns sit one place further right. In
 * tunnel-base mode, it replaces the end and skip tests so that only rows under the first OID and
 * matching the selected index are kept. Before a set is sent, the QOS control and data fields are
 * paired so that both always go out together. The IP compression choices are narrowed by platform
 * and version. The inner table model ties buffer-size editing to the tape-accelerator flag and
 * shows the link ifIndex with its FICON port.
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
	// 6.2.5 is 8 vs 7
	boolean is_6_2_5 = Discover.isSysVersionGreaterThanEqual("6.2(5)");
	
	/**
	 * Each column constant shifts by one between the two versions. For example, QOSCTL is 4 from
	 * 6.2(5) and 3 before it.
	 */
	int QOSCTL=is_6_2_5 ? 4 : 3;
	int QOSDATA=is_6_2_5 ? 5 : 4;
	int IP_COMP=is_6_2_5 ? 6 : 5;
	int TAPE_ACCELERATOR=is_6_2_5 ? 8 : 7;
	int BUFFER_SIZE=is_6_2_5 ? 9 : 8;
	static final int[] cfmFcipLinkExtCntrlQOSFieldOid = MibNode.get("cfmFcipLinkExtCntrlQOSField").getOid();
	static final int[] cfmFcipLinkExtDataQOSFieldOid = MibNode.get("cfmFcipLinkExtDataQOSField").getOid();
	static final int[] _cfmFcipLinkExtIPCompOid = MibNode.get("cfmFcipLinkExtIPComp").getOid();

	MibEnum[] _enumsIpComp_2_0;
		
	static final int COMP_MODE_NONE = 1;
	static final int COMP_MODE_AUTO = 4;													
	static final int COMP_MODE_MODE2 = 6;
	static final int COMP_MODE_MODE1 = 5;
	
	boolean _isTunnelBase;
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
			// The walk stops on varbind error 21 or when the returned OID leaves the subtree that
			// begins at firstOid.
			if (vb.getError() == 21) return true;
			if (!SnmpOID.startsWith(firstOid, vb.getOid().getValue())) return true;
			return false;
		}
		else
		{
			return super.isAtEnd(firstOid, vb, isMultiple, pdu);
		}
	}

	protected boolean isSkip(SnmpPDU pdu, boolean isMultiple, int multipleIndexNo)
	{
		if (_isTunnelBase)
		{
			SnmpVarBind vb = pdu.getVariables().get(0);
			int[] oid = vb.getOid().getValue();
			// A row is skipped when the last OID component differs from the selected index. When
			// neither a multiple selection nor an index exists, the base test decides.
			if (isMultiple)
				return oid[oid.length-1] != getMultipleIndex(multipleIndexNo)[0];
			else if (getIndex() != null)
				return oid[oid.length-1] != getIndex()[0];
		}
		return super.isSkip(pdu, isMultiple, multipleIndexNo);
	}

	void addVb(SnmpPDU pdu, int curr, int row, int col, int[] oid)
	{
		// The new varbind is keyed by the row's table index, takes its value from the model cell
		// as a gauge, and is inserted at position curr.
		int[] index = _tableModel.getIndex(row);
		SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid, index),
			(SnmpGauge)_tableModel.getValueAt(row, col));
		pdu.getVariables().add(curr, vb);
	}
	
	protected void sendPdu(SnmpPDU pdu) throws SnmpException
	{
		Array changedCells = _tableModel.getChanged();
		int cellCt = changedCells.size();

		// The walk runs backward so that an insertion at i or i+1 only shifts entries that have
		// already been visited.
		for (int i=cellCt-1; i >=0; i--)
		{
			Cell cell = (Cell)changedCells.elementAt(i);

			//
			// QOSCTL and QOSDATA are always set together, so a
			// change to one also sends the value of the other
			//
			if (cell._col == QOSDATA)
			{
				// When the previous changed cell is QOSCTL of the same row, both values are
				// already present. That cell is then skipped by the extra decrement.
				if (i >= 1 && ((Cell)changedCells.elementAt(i-1))._row == cell._row
					&& ((Cell)changedCells.elementAt(i-1))._col == QOSCTL)
				{
					i--;
				}
				else
				{
					// Only data changed, so the control value from the column to its left is
					// inserted at i. If data sat at position 2, control now takes 2 and data moves
					// to 3.
					addVb(pdu, i, cell._row, cell._col-1, cfmFcipLinkExtCntrlQOSFieldOid);
				}
			}
			if (cell._col == QOSCTL)
			{
				// Control changed alone, so the data value from the next column is inserted right
				// after it. A data change in the same row was already handled by the backward
				// walk.
				addVb(pdu, i+1, cell._row, cell._col+1, cfmFcipLinkExtDataQOSFieldOid);
			}
		}
		super.sendPdu(pdu);
	}

	/**
	 * Limits the IP compression modes offered, depending on the switch version.
	 */
	protected MibEnum[] getApplicableEnums(MibNode mibNode)
	{	    
		MibEnum[] enums = super.getApplicableEnums(mibNode);
		// Filtering applies only off N5K, from 5.0(0), and only to the IP compression node. Other
		// nodes return the base enums unchanged.
		if (!DmId.isN5K(Discover.getSysObjectID()) && is5_0_1a && 
					MibNode.equals(_cfmFcipLinkExtIPCompOid, mibNode.getOid()) == 0)
		{
		  ArrayList<MibEnum> al = new ArrayList<MibEnum>();

		  for (int i=0; i < enums.length; i++)
		  {
		      int mode = enums[i].getValue();
		      // None, auto and mode 2 are always kept. Mode 1 is kept only from 5.2(6).
		      if ((mode == COMP_MODE_NONE || mode == COMP_MODE_AUTO || 
		      	                       mode == COMP_MODE_MODE2 ||
		      	                       (mode == COMP_MODE_MODE1 && is5_2_6)))
		      {
			      al.add(enums[i]);
		      }
		  }
		  enums = al.toArray(new MibEnum[0]);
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
			// Buffer size is editable only when the tape-accelerator cell holds Boolean true. Rows
			// beyond _data fall through to the base rule.
			if (row < EditFcipTunnelAddTable.this._data.size() && col == BUFFER_SIZE)
			{
				Object o = getValueAt(row, TAPE_ACCELERATOR);
				return (o != null && ((Boolean)o).booleanValue() == true);
			}
			return super.isCellActive(row, col);
		}

		public Object toCell(MibNode mibNode, SnmpVar v, String var, int row)
		{
			if (var.equals("cfmFcipLinkIfIndex"))
			{
				try
				{
					// The link ifIndex is shown with its FICON port. If the lookup throws, the
					// cell becomes null.
					return new InterfaceIndexWithFicon((SnmpInt)v, getIfIndexIf(0),
						EditFcipTunnelAddTable.this.getPeer());
				}
				catch(SnmpException ex)
				{
					return null;
				}
			}
			return super.toCell(mibNode, v, var, row);
		}
		
		/**
		 * A buffer size of zero is accepted without further checks.
		 * @param v Var constructed out of the string val of the cell.
		 */
		protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception
		{
			if (col == BUFFER_SIZE && ((SnmpUnsignedInt)v).getValue() == 0) return v;
			return super.checkCell(v, mibNode, name, row, col);
		}
	}
}
