/*
 * Table model for virtual FC interface rows that redirects the bind type, bound ifIndex, bind MAC
 * and FCF priority columns to a separately indexed row, checks Ethernet port speeds per peer, and
 * splits large SET requests. Before rows are fetched, getTableVars loads each peer's Ethernet port
 * to speed map into ethPortToSpeedByPeerMap, which getChangedCell later reads through
 * validateSpeed. Gets, get-nexts and sets for those four columns pass through buildGetVBLIndex and
 * getCellGetIndex, which replace the row's ifIndex with the index VigVSifObj returns. The model
 * registers as a mouse listener on the browser table at construction and removes itself only in
 * cleanup.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmFcInterfaceTableModel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class SmFCVSifGeneralTableModel extends SmFcInterfaceTableModel implements MouseListener
{
	/**
	 * Column positions relative to _offset; each method below subtracts _offset from the table
	 * column before comparing it with these.
	 */
	static final int IF_ALIAS_INDEX = 0;

	static final int BIND_TYPE_INDEX = 1;

	static final int BIND_IFINDEX_INDEX = 2;

	static final int BIND_MAC_INDEX = 3;

	static final int FCF_PRIORITY_INDEX = 4;

	static final int VSANIF_INDEX = 5;

	static final int FC_ADMIN_INDEX = 6;

	static final int FC_OPER_INDEX = 7;

	static final int SERVICE_INDEX = 8;

	static final int IF_ADMINSTATUS_INDEX = 9;

	static final int IF_OPERSTATUS_INDEX = 10;

	static final int IF_FAILURECAUSE_INDEX = 11;

	static final int IF_LASTCHANGE_INDEX = 12;

	/**
	 * OIDs resolved once at class load from the MIB registry; _fcIfAdminModeOid drives both PDU
	 * splitting and finding the admin mode column editor.
	 */
	static final int[] _ifAliasOid = MibNode.get("ifAlias").getOid();

	static final int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();

	static final int[] _ifOperStatusOid = MibNode.get("ifOperStatus").getOid();

	static final int[] _ifLastChangeOid = MibNode.get("ifLastChange").getOid();

	static final int[] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();

	static final int[] _bindIfIndexOid = MibNode.get("cfcoeStaticVfcBindIfIndex").getOid();

	/**
	 * Minimum accepted speed for a bound Ethernet port, compared with the values of the per-peer
	 * speed map in validateSpeed.
	 */
	static final int SPEED_10G = 10000;

	/**
	 * Keyed by peer, each value maps an Ethernet port ifIndex to its speed; each getTableVars call
	 * replaces the map of every peer it is given.
	 */
	protected HashMap<SnmpPeer, TreeMap<Integer, Integer>> ethPortToSpeedByPeerMap = new HashMap<SnmpPeer, TreeMap<Integer, Integer>>();

	public SmFCVSifGeneralTableModel(int ifType)
	{
		super(ifType);
		// The shared browser table keeps a reference to this model until cleanup removes it.
		BrowserFrame.getTable().addMouseListener(this);
	}

	protected void setSpecialAttr()
	{
		String mibNameVsanId = "vsanIfVsan";
		String warningMsgVsanId = "Changing the Port VSAN may affect I/O. Continue?";
		setCellChecker(new SmTableModel.SmTableModelCellChecker[] { new SmTableModel.SmTableModelCellChecker(
				mibNameVsanId, null, warningMsgVsanId, true) });
	}

	/**
	 *  The bind columns are indexed by the VSIF index
	 */
	protected int[] buildGetVBLIndex(SnmpPeer node, int[] index, int mibNodeIndex)
	{
		// Columns 1 to 4 after removing the offset use the mapped index; for example with _offset
		// 2, column 4 becomes 2 and is redirected, while column 7 becomes 5 and goes to the
		// superclass.
		int mibNodeIndexWithoutOffset = mibNodeIndex - _offset;
		if (mibNodeIndexWithoutOffset >= 1 && mibNodeIndexWithoutOffset <= 4)
		{
			Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
			return getCellGetIndex(sw, mibNodeIndex, index);
		}
		return super.buildGetVBLIndex(node, index, mibNodeIndex);
	}

	protected int[] getCellGetIndex(Switch sw, int col, int[] defaultIndex)
	{
		int mibNodeIndexWithoutOffset = col - _offset;
		if (mibNodeIndexWithoutOffset >= 1 && mibNodeIndexWithoutOffset <= 4)
		{
			// The row's own index is the interface ifIndex, which VigVSifObj maps to the index
			// these columns are stored under.
			int vsifIfIndex = defaultIndex[0];
			// interfaces of other types get a zero index
			if (sw.getType(vsifIfIndex) != 30)
			{
				return new int[]
				{ 0 };
			}
			return VigVSifObj.getVSIFIndex(vsifIfIndex, sw);
		}
		else
		{
			return super.getCellGetIndex(sw, col, defaultIndex);
		}
	}

	protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN)
	{
		// Deletion sets the row status under the mapped index, not the ifIndex; if the switch is
		// not found the PDU is returned unchanged and nothing is added for this row.
		int vsifIfIndex = getIndex(rowN)[0];
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

		if (sw != null)
		{
			pdu.addVar(new SnmpOID(_rowStatus, VigVSifObj.getVSIFIndex(vsifIfIndex, sw)),
					new SnmpInt(_deleteValue));
		}
		return pdu;
	}

	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
	{
		// Speeds are loaded before the superclass fetch so validateSpeed has a map for each peer;
		// an SnmpException on any peer stops the whole fetch.
		for (SnmpPeer node : nodes)
		{
			populateSpeeds(node);
		}
		return super.getTableVars(nodes);
	}

	private void populateSpeeds(SnmpPeer node) throws SnmpException
	{
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

		VigVSifObj vsifObj = VigVSifObj.get(node, sw, new byte[]
		{ 12 });

		// Only the Ethernet port speed map of the fetched object is kept.
		ethPortToSpeedByPeerMap.put(node, vsifObj.getEthPortIfIndexToSpeedMap());
	}

	public int[] getTableGetNextIndex(SnmpPeer node, int[] defaultIndex, int col)
	{
		// Get-next uses the same redirected index as get, so columns 1 to 4 step through the
		// mapped rows.
		return buildGetVBLIndex(node, defaultIndex, col);
	}

	public boolean isCellEditable(int row, int col)
	{
		// Column 0 holds the row's SnmpPeer; a row without one falls through to the superclass
		// rule.
		SnmpPeer peer = (SnmpPeer)getValueAt(row, 0);

		if(peer != null)
		{
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
			if(sw == null)
			{
				return false;
			}

			int mibCol = col - _offset;
			// Bind type and FCF priority are editable only at version 4.1(3) or later; the bound
			// ifIndex and MAC columns follow the row's bind type, so a type of 1 opens only the
			// ifIndex, 2 opens only the MAC, and null or any other value opens neither.
			boolean isLessThan413 = sw.isVersionLessThan("4.1(3)");
			JnmMibEnum bindType = (JnmMibEnum)getValueAt(row, BIND_TYPE_INDEX + _offset);

			// return false if they're not editable
			switch (mibCol)
			{
				case BIND_TYPE_INDEX :
					return !isLessThan413;
				case BIND_IFINDEX_INDEX :
					return bindType != null && bindType.getValue() == 1; // 1 - Eth Port
				case BIND_MAC_INDEX :
					return bindType != null && bindType.getValue() == 2; // 2 - MAC
				case FCF_PRIORITY_INDEX :
					return !isLessThan413;
				// Admin mode and service columns are read-only whatever the superclass would
				// allow.
				case FC_ADMIN_INDEX :
				{
					return false;
				}
				case SERVICE_INDEX :
				{
					return false;
				}
				default :
					break;
			}
		}
		return super.isCellEditable(row, col);
	}

	// Enable or disable the cell at row and col
	public boolean isCellActive(int row, int col)
	{
		SnmpOID singleIndex = (SnmpOID)getValueAt(row, 1);

		SnmpPeer peer = (SnmpPeer)getValueAt(row, 0);
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		if (sw == null)
		{
			return false;
		}
		int mibCol = col - _offset;
		switch (mibCol)
		{
			// The port VSAN cell is active only when the operational mode is known and is not TE;
			// a null mode disables it.
			case VSANIF_INDEX :
			{
				Object ifOperMode = getValueAt(row, FC_OPER_INDEX + _offset);
				return ifOperMode != null && !ifOperMode.toString().equals("TE");
			}

			default :
				return super.isCellActive(row, col);
		}
	}

	public void cleanup()
	{
		super.cleanup();
		BrowserFrame.getTable().removeMouseListener(this);
	}

	/**
	 * Each of the five mouse callbacks does nothing.
	 */
	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public int applyChangesSet(HashMap pdus, SnmpAggregrateIf applyChangesCallback)
			throws Exception
	{
		// Keys and values are walked with two parallel iterators, relying on keySet and values
		// visiting the map in the same order.
		Iterator peersIt = pdus.keySet().iterator();
		Iterator pdusIt = pdus.values().iterator();
		ArrayList peerList = new ArrayList();
		ArrayList pduList = new ArrayList();

		while (pdusIt.hasNext())
		{
			SnmpPDU pdu = (SnmpPDU)pdusIt.next();
			SnmpPeer node = (SnmpPeer)peersIt.next();

			int pduSize = pdu.getVariables().size();
			// Empty PDUs are skipped so no peer is sent an empty SET.
			if (pduSize == 0)
			{
				continue;
			}

			VarBindList vbl = pdu.getVariables();
			// A PDU within SnmpFetch._Max bindings is sent as is; a larger one is rebuilt into
			// several SET requests for the same address.
			if (pduSize > SnmpFetch._Max)
			{
				int vblCount = 0;
				VarBindList vblNew = new VarBindList();
				pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vblNew);
				pdu.setAddress(node.getAddress());
				for (int i = 0; i < vbl.size(); i++)
				{
					SnmpVarBind vb = vbl.getVb(i);
					SnmpOID oid = vb.getOid();

					// start a new PDU when full, or early for fcIfAdminMode near the limit
					if ((oid.startsWith(_fcIfAdminModeOid) && vblCount > SnmpFetch._Max - 3)
							|| vblCount == SnmpFetch._Max)
					{
						// Flushes the current PDU; the triggering binding then starts the next
						// one. For example with _Max 20, a PDU is flushed at 20 bindings, and an
						// fcIfAdminMode binding arriving when 18 or 19 are held moves to the next
						// PDU.
						peerList.add(node);
						pduList.add(pdu);
						vblCount = 0;
						vblNew = new VarBindList();
						pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vblNew);
						pdu.setAddress(node.getAddress());
					}
					vblNew.add(vb);
					vblCount++;
				}
			}
			// Adds the untouched original or, after splitting, the last partial PDU, which holds
			// at least one binding.
			peerList.add(node);
			pduList.add(pdu);
		} // while

		SnmpAggregrate aggregrate = new SnmpAggregrate();
		// Every peer and PDU pair goes into one aggregate set, whose reported count of successful
		// sets is returned.
		int successfulSets = aggregrate.set((SnmpPeer[])peerList.toArray(new SnmpPeer[peerList
				.size()]), (SnmpPDU[])pduList.toArray(new SnmpPDU[pduList.size()]), pduList,
				applyChangesCallback, _fragPduOnByte);
		return successfulSets;

	}

	public void setCellEditor(SnmpKTable table)
	{
		super.setCellEditor(table);

		if (_mibNodes != null)
		{
			// this column should pop up a combo box of values
			for (int i = 0; i < _mibNodes.length; i++)
			{
				// The column is found by OID rather than a fixed position, so the admin mode
				// editor is located wherever that column sits.
				if (_mibNodes[i] != null
						&& Arrays.equals(_mibNodes[i].getOid(), _fcIfAdminModeOid))
				{
					TableColumn col = table.getColumnModel().getColumn(i);
					TableCellEditor cellEditor = col.getCellEditor();

					if (cellEditor instanceof SnmpKTable.BoldEditor)
					{
						// add a refresher class which
						// can correct the model
						((SnmpKTable.BoldEditor)cellEditor).putClientProperty(SnmpKTable.REFRESH,
								new AdminComboRefresher());
					}
				}
			}
		}
	}

	public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl,
			SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl)
	{
		SnmpVar v = vb.getVar();
		int colWithoutOffset = col - _offset;

		switch (colWithoutOffset)
		{
			// The bound ifIndex is shown as an InterfaceIndex built from the raw integer and the
			// row's getIfIndexIf value; if construction fails the cell shows null.
			case BIND_IFINDEX_INDEX :
			{
				try
				{
					return new InterfaceIndex((SnmpInt)v, 
							getIfIndexIf(row));
				}
				catch (SnmpException ex)
				{
					return null;
				}
			}

			default :
				return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col,
						index, indexOfVbl);
		}
	}

	/**
	 * @param cell SNMP model cell
	 * @return set index of the cell, mapped through buildGetVBLIndex
	 */
	public int[] getCellSetIndex(Cell cell)
	{
		// The superclass index is the row's ifIndex; mapping it through buildGetVBLIndex makes
		// sets on columns 1 to 4 address the same index that gets use.
		int[] vsifIfIndex = super.getCellSetIndex(cell);
		SnmpPeer peer = getRowPeer(cell._row);
		return buildGetVBLIndex(peer, vsifIfIndex, cell._col);
	}

	@Override
	protected SnmpVar getChangedCell(int row, int col, MibNode[] mibNodes) throws Exception
	{
		int colWithoutOffset = col - _offset;

		switch (colWithoutOffset)
		{
			case BIND_IFINDEX_INDEX :
			{
				// A cleared cell is sent as 0, an InterfaceIndex must pass validateSpeed first,
				// and any other value type is rejected with an exception.
				Object o = getValueAt(row, col);
				if (o == null) return new SnmpInt(0);
				else if (o instanceof InterfaceIndex)
				{
					int ifIndex = ((InterfaceIndex)o).getValue();
					if (!validateSpeed(getRowPeer(row), ifIndex))
					{
						throw new Exception("The Bound Ethernet Interface : <" + o
								+ "> is not running at 10G+.\n"
								+ "Please select a 10G+ Ethernet Interface.");

					}
					return (InterfaceIndex)o;
				}
				else throw new Exception("Bad Interface " + o.toString());
			}

			default :
				return super.getChangedCell(row, col, mibNodes);
		}
	}

	protected boolean validateSpeed(SnmpPeer node, int ifIndex)
	{
		Switch sw = ClientController.getInstance().getFabric()
				.findSwitchByIpAddress(node.getAddress());

		// Type 22 interfaces and a missing map skip the check, and a port absent from the peer's
		// map passes too, so only a known speed below 10000 fails; for example 1000 fails and
		// 10000 passes.
		if (sw.getType(ifIndex) == 22 || ethPortToSpeedByPeerMap == null)
			return true;

		TreeMap<Integer, Integer> ethPortToSpeedMap = ethPortToSpeedByPeerMap.get(node);
		if (ethPortToSpeedMap != null && ethPortToSpeedMap.containsKey(ifIndex)
				&& ethPortToSpeedMap.get(ifIndex) < SPEED_10G)
		{
			return false;
		}
		return true;
	}

	public Object getSetValueAt(Object aValue, int row, int col)
	{
		int colWithoutOffset = col - _offset;

		// Here we return an instance of InterfaceIndex for the
		// BIND_IFINDEX_INDEX column, instead of an
		// SnmpInt. This is in order to support the ability to
		// call .toString and get some useful information.
		switch (colWithoutOffset)
		{
			case BIND_IFINDEX_INDEX :
			{
				try
				{
					// Typed text is parsed into an InterfaceIndex; on failure the error is shown
					// and the raw value is returned unchanged.
					aValue = new InterfaceIndex(aValue.toString().trim(),
							getIfIndexIf(row), true);
				}
				catch (Exception ex)
				{
					Util.errorMessage(getErrorComponent(), ex);
				}
				break;
			}

			default :
			{
				aValue = super.getSetValueAt(aValue, row, col);
	
				// restore the other bind column when the bind type changes
				if (colWithoutOffset == BIND_TYPE_INDEX)
				{
					// Each row array holds an extra slot after the headers with saved previous
					// values; a new type of 1 puts the saved MAC entry back, any other type puts
					// the saved ifIndex entry back, and the saved entry is cleared so it is
					// restored once.
					Object[] values = (Object[])getData().elementAt(row);
	
					// the old value
					Object[] changed = (Object[])values[getHeaders().length];
					int idx = ((MibEnum)aValue).getValue() == 1 ? BIND_MAC_INDEX + _offset
							: BIND_IFINDEX_INDEX + _offset;

					if (changed != null && changed[idx] != null)
					{
						values[idx] = changed[idx];
						changed[idx] = null;
					}
				}
				break;
			}
		}
		return aValue;
	}

	protected void assignCellValueSameClass(Object aValue, int row, int col, Object[] values)
	{
		int colWithoutOffset = col - _offset;

		// An InterfaceIndex of 0 is stored as null, which getChangedCell later sends back as 0.
		if ((colWithoutOffset == BIND_IFINDEX_INDEX)
				&& ((aValue instanceof InterfaceIndex) && (((InterfaceIndex)aValue).getValue() == 0)))
		{
			aValue = null;
		}

		markUndo(row, col, aValue);
		values[col] = aValue;
	}

	protected void assignCellValue(Object aValue, int row, int col, Object[] values)
			throws Exception
	{
		int colWithoutOffset = col - _offset;

		// For the bound ifIndex column only InterfaceIndex values are stored; anything else, such
		// as text left by a failed parse, leaves the cell and its undo record untouched.
		if (colWithoutOffset == BIND_IFINDEX_INDEX)
		{
			if (aValue instanceof InterfaceIndex)
			{
				if (((InterfaceIndex)aValue).getValue() == 0)
				{
					aValue = null;
				}
				markUndo(row, col, aValue);
				values[col] = aValue;
			}
		}
		else
		{
			super.assignCellValue(aValue, row, col, values);
		}

	}

	// add a refresher to control the JComboBox model:
	// Oregon switches are offered only the F admin mode
	class AdminComboRefresher implements SnmpKTable.Refresher
	{
		/**
		 * Captured from the first combo box seen and reused for every later refresh.
		 */
		private DefaultComboBoxModel defaultModel;

		/**
		 * Holds only the entries of defaultModel whose label is F.
		 */
		private DefaultComboBoxModel oregonModel;

		public void refresh(Object o, JTable table, int row, int column)
		{
			if (o instanceof JComboBox)
			{
				JComboBox adminModeCombo = (JComboBox)o;

				// Both models are built once, on the first refresh, from the editor's own combo
				// box entries.
				if (defaultModel == null)
				{
					populateComboBoxModels(adminModeCombo);
				}

				DefaultComboBoxModel model = getComboBoxModel(table, row, column);
				adminModeCombo.setModel(model);
			}
		}

		private void populateComboBoxModels(JComboBox comboBox)
		{
			defaultModel = (DefaultComboBoxModel)comboBox.getModel();

			int count = defaultModel.getSize();
			ArrayList<MibEnum> adminModeEnumsForOregon = new ArrayList<MibEnum>();
			for (int i = 0; i < count; i++)
			{
				MibEnum mibEnum = (MibEnum)defaultModel.getElementAt(i);
				String label = mibEnum.getLabel();
				if (label.equals("F"))
				{
					adminModeEnumsForOregon.add(mibEnum);
				}
			}
			oregonModel = new DefaultComboBoxModel(adminModeEnumsForOregon.toArray(new MibEnum[0]));
		}

		private DefaultComboBoxModel getComboBoxModel(JTable table, int row, int col)
		{
			// just switch the model
			Object o = table.getModel().getValueAt(row, 0);
			// The row's peer in column 0 picks the model; rows without an SnmpPeer, or whose
			// switch fails isOregon, get the full list.
			if (o instanceof SnmpPeer)
			{
				SnmpPeer peer = (SnmpPeer)o;
				Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
				if (sw.isOregon())
				{
					return oregonModel;
				}
			}
			return defaultModel;
		}
	}
}
