package com.cisco.dcbu.dmdb.andiamo.dialogs.fcs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsi2FcNode;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Insert Form for Fibre Channel Platform table.
 */

public class InsertFcsPlatform extends InsertForm {
	
	static final int VSANID = 0;
	static final int PLATFORMID = 1;
	/**
	 * Form field positions. buildInsertPDU also expects these two values to be the last two var
	 * binds, with the node list second to last.
	 */
	static final int NODELIST = 4;
	static final int MGMTADRLIST = 5;
	
	JTextArea  _nodeListArea;
	String[]   _nodeList;
	int        _nodeNameListIdx; // The associating index--assigned in tableInsert
	
	JTextArea  _mgmtAdrListArea;
	String[]   _mgmtAdrList;
	int        _mgmtAdrListIdx; // The associating index--assigned in tableInsert
	
	public InsertFcsPlatform(
			InsertDialog parent, EditTable table) {
		super(parent, table);
	}
	
	/** 
	  * Extended to make vpplatform index not-visible, but to allocate it.
	  */
	protected void build() {
		super.build();
		
		((JTextField)_values[1]).setVisible(false);
		_labels[1].setVisible(false);
	}
	/**
	 * Override to return multi-line labels for the node list and mgmt address list
	 */
	protected JLabel createFormLabel(String mibVar, int index) {
		
		if (index == NODELIST) {
			return new JLabel("<html><div align=right>Node WWN(s):<br>(comma separated)</html>", JLabel.RIGHT);
		} else if (index == MGMTADRLIST) {
			return new JLabel("<html><div align=right>Management<br>Address(es):<br>(comma separated)</html>", JLabel.RIGHT);
		} else {
			return super.createFormLabel(mibVar, index);
		}
	}
	
    /**
     * Returns a JComponent that represents the value and
     * component.
     *
     * @param mibVar String mib variable name
     * @param mibNode MibNode
     * @param index int position of field
     * @return JComponent
     */
	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
		if (index == VSANID) {
			FieldPanel f = new FieldPanel(5, 
					new VsanIdMenuButton(null, getPeer(), Discover.getRoot()));
			// Accepted VSAN ids are 1 to 4093.
			f.setRange(1, 4093);
			return f;
		}
		
		if (index == NODELIST) {
			_nodeListArea = new JTextArea();
			_nodeListArea.setWrapStyleWord(true);
			_nodeListArea.setLineWrap(true);
			_nodeListArea.setFont(ChangedCellRenderer.getNormalFont());
			JScrollPane sp = new JScrollPane (_nodeListArea);
			sp.setPreferredSize(new Dimension(180, 50));
			return sp;
		} else if (index == MGMTADRLIST) {
			_mgmtAdrListArea = new JTextArea();
			_mgmtAdrListArea.setWrapStyleWord(true);
			_mgmtAdrListArea.setLineWrap(true);
			_mgmtAdrListArea.setFont(ChangedCellRenderer.getNormalFont());
			JScrollPane sp = new JScrollPane (_mgmtAdrListArea);
			sp.setPreferredSize(new Dimension(180, 50));
			return sp;
		} else {
			return super.buildComponent(mibVar, mibNode, index);	
		}
		
	}
	/**
	 * Overrides the value retrieval for the platform id, node list and
	 * management address list. The platform id is allocated as the next free
	 * id in the vsan. The lists are parsed and kept for tableInsert; a
	 * placeholder SnmpInt 0 is returned for them.
	 *
	 * @param index int The position of the field
	 * @return SnmpVar The SnmpVar var to update
	 */
	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		if (index == PLATFORMID) {
			// The VSAN field must already hold a number; otherwise NumberFormatException
			// propagates.
			int vsan = Integer.parseInt(((FieldPanel)_values[VSANID]).getText());
			int platformId = 0;
			// Next id is the highest id for this VSAN in the loaded table, plus one. For example,
			// ids 1, 2 and 5 give 6; a VSAN with no rows gives 1.
			for (int i = 0; i < getTableModel().getRowCount(); i ++) {
				int[] rowIndex = getTableModel().getIndex(i);
				if (rowIndex[0] == vsan && rowIndex[1] > platformId) {
					platformId = rowIndex[1];
				}
			}
			return new SnmpInt(++platformId);
		} else if (index == NODELIST) {
			Array nodeList = new Array<String>();
			String nodeListString = _nodeListArea.getText();
			// Only commas separate node WWNs; surrounding whitespace is trimmed.
			StringTokenizer st = new StringTokenizer(nodeListString, ",");
			while (st.hasMoreTokens()) {
				String wwn = st.nextToken().trim();
				SnmpString wwnB;
				try {
					wwnB = new SnmpString(wwn);
				} catch (NumberFormatException ex) {
					throw new NumberFormatException("Node  "+ex.getMessage());
				}
				MibNode fcsNodeName = MibNode.get("fcsNodeName");
				// Width is checked on the parsed bytes, not on the text length.
				if (fcsNodeName.getMaxWidth() < wwnB.getValue().length) {
					throw new NumberFormatException("Node  maximum length is "+fcsNodeName.getMaxWidth());
				} else if (fcsNodeName.getMinWidth() > wwnB.getValue().length) {
					throw new NumberFormatException("Node  minimum length is "+fcsNodeName.getMinWidth());
				}
				nodeList.addElement(wwn);
			}
			_nodeList = new String[nodeList.size()];
			for (int i = 0; i < nodeList.size(); i ++) {
				_nodeList[i] = (String)nodeList.elementAt(i);
			}
			// Placeholder only; buildInsertPDU replaces it with the list index once tableInsert
			// has created the list.
			return new SnmpInt(0);
		} else if (index == MGMTADRLIST) {
			Array mgmtAdrList = new Array<String>();
			String mgmtAdrListString = _mgmtAdrListArea.getText();
			// Addresses are separated by commas or whitespace
			StringTokenizer st = new StringTokenizer(mgmtAdrListString, ", \t\n\r\f");
			while (st.hasMoreTokens()) {
				mgmtAdrList.addElement(st.nextToken().trim());
			}
			_mgmtAdrList = new String[mgmtAdrList.size()];
			for (int i = 0; i < mgmtAdrList.size(); i ++) {
				_mgmtAdrList[i] = (String)mgmtAdrList.elementAt(i);
			}
			return new SnmpInt(0);
		} else {
			return super.getComponentValue(index);
		}
	}
	
	protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
		// Reset on every insert so a list index from an earlier insert is never reused. -1 means
		// no list, and the placeholder 0 is sent.
		_mgmtAdrListIdx  = -1;
		_nodeNameListIdx = -1;
		// Lists are created on the agent in their own set requests before the platform row, so the
		// row can refer to their indexes.
		if (_nodeList != null && _nodeList.length > 0) {
			_nodeNameListIdx = 
				insertNodeNameList(getPeer(), null, _nodeList);
		}
		if (_mgmtAdrList != null && _mgmtAdrList.length > 0) {
			_mgmtAdrListIdx = 
				insertMgmtAdrList(getPeer(), null, _mgmtAdrList);
		}
		super.tableInsert(values, index);
	}
	
	protected SnmpPDU buildInsertPDU (int[] index, SnmpVar[] values) {
		SnmpPDU pdu = super.buildInsertPDU(index, values);
		if (_mgmtAdrListIdx != -1) {
			// Relies on the management address list being the last var bind in the insert PDU.
			SnmpVarBind mgmtAdrListIdx = pdu.getVariables().get(pdu.getVariables().size()-1);
			mgmtAdrListIdx.setVar(new SnmpInt(_mgmtAdrListIdx));
		}
		if (_nodeNameListIdx != -1) {
			SnmpVarBind nodeNameListIdx = pdu.getVariables().get(pdu.getVariables().size()-2);
			nodeNameListIdx.setVar(new SnmpInt(_nodeNameListIdx));
		}
		return pdu;
	}
	
	/**
	 * Adds a fcs node name list from a textArea input to the agent.
	 *
	 * @param peer the agent to update
	 * @param pdu the pdu to be extended, or null for a new one
	 * @param nodeNameList the node names to add
	 * @return the index of the new node name list
	 */
	public static int insertNodeNameList(SnmpPeer peer, SnmpPDU pdu, String[] nodeNameList) throws Exception {
		int[] rowStatusOid = MibNode.get("fcsNodeNameRowStatus").getOid();
		// Index layout: list index followed by one sub-id per WWN byte, so 9 sub-ids for an 8-byte
		// WWN.
		int[] index = new int[9];
		index[0] = InsertIscsi2FcNode.getLastIndex(peer, 9, "fcsNodeNameRowStatus");
		
		if (pdu == null) {
			pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		}
		for (int i = 0; i < nodeNameList.length; i ++) {
			SnmpString v = new SnmpString(nodeNameList[i]);
			byte[] b = v.getValue();
			int indexSize = 1;
			// Bytes are taken as unsigned, e.g. byte -1 becomes 255. A name longer than 8 bytes
			// does not fit the index.
			for (int j = 0; j < b.length; j ++) {
				index[indexSize ++] = (int)b[j] & 0x000000ff; 
			}
			pdu.addVar(new SnmpOID(rowStatusOid, index), new SnmpInt(4)); // RowStatus createAndGo
		}
		// All node name rows of the list are created in one set request.
		peer.set(pdu);
		return index[0];
	}
	
	/**
	 * Adds a fcs management address list from a textArea input to the agent.
	 *
	 * @param peer the agent to update
	 * @param pdu the pdu to be extended, or null for a new one
	 * @param mgmtAdrList the management addresses to add
	 * @return the index of the new management address list
	 */
	public static int insertMgmtAdrList(SnmpPeer peer, SnmpPDU pdu, String[] mgmtAdrList) throws Exception {
		int[] fcsMgmtAddrOid = MibNode.get("fcsMgmtAddr").getOid();
		int[] rowStatusOid = MibNode.get("fcsMgmtAddrRowStatus").getOid();
		// Index layout is the list index followed by the address number, starting at 1. For
		// example, two addresses give (n, 1) and (n, 2).
		int[] index = new int[2];
		index[0] = InsertIscsi2FcNode.getLastIndex(peer, 2, "fcsMgmtAddr");
		index[1] = 1;
		if (pdu == null) {
			pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		}
		for (int i = 0; i < mgmtAdrList.length; i ++) {
			// Each address adds its row status and its value to the same PDU.
			pdu.addVar(new SnmpOID(rowStatusOid, index), new SnmpInt(4)); // RowStatus createAndGo
			pdu.addVar(new SnmpOID(fcsMgmtAddrOid, index), new SnmpString(mgmtAdrList[i]));
			index[1] ++;
		}
		peer.set(pdu);
		return index[0];
	}
	

}
