/*
 * Insert form for a new FCS platform row that lets the user type node WWNs and management
 * addresses as free text and creates those lists on the device before the platform row.
 * getComponentValue computes the next platform ID and fills _nodeList and _mgmtAdrList from the
 * text areas, returning 0 for both list columns. tableInsert then creates each non-empty list,
 * records its index, and calls the parent insert; buildInsertPDU writes the recorded indexes into
 * the last two varbinds. The arrays must be filled by getComponentValue before tableInsert reads
 * them.
 */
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

// extend insert form to handle the node name and mgmt lists as a comma separated
// list of text in a text area
public class InsertFcsPlatform extends InsertForm
{
	final static int VSANID = 0;
	final static int PLATFORMID = 1;
	final static int NODELIST = 4;
	final static int MGMTADRLIST = 5;
	JTextArea _nodeListArea;
	String[] _nodeList;
	/**
	 * Index returned by insertNodeNameList, or -1 when no node list was created for this insert.
	 */
	int _nodeNameListIdx;
	JTextArea _mgmtAdrListArea;
	String[] _mgmtAdrList;
	/**
	 * Index returned by insertMgmtAdrList, or -1 when no address list was created for this insert.
	 */
	int _mgmtAdrListIdx;
	
	public InsertFcsPlatform(InsertDialog parent, EditTable table) {
		super(parent, table);
	}

	
	protected void build() {
	    super.build();
	    // platform ID is assigned automatically, so hide its field
	    ((JTextField)_values[1]).setVisible(false);
	    _labels[1].setVisible(false);
	  }
	  
	// create an HTML label for the node and management address list
	  protected JLabel createFormLabel(String mibVar, int index) {
	    if (index == NODELIST)
	      return new JLabel("<html><div align=right>Node WWN(s):<br>" +
	                        "(comma separated)</html>",JLabel.RIGHT);
	    else if (index == MGMTADRLIST)
	      return new JLabel("<html><div align=right>Management<br>Address(es):<br>" +
	                        "(comma separated)</html>",JLabel.RIGHT);
	    else
	      return super.createFormLabel(mibVar,index);
	  }

	  /**
	   * Override base method to prompt for VSAN ID and handle node/mgmt list
	   * fields correctly
	   */
	  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
	    if (index == 0) { // vsanId
	      FieldPanel f = new FieldPanel(5, new VsanIdMenuButton(null,getPeer(),Discover.getRoot()));
	      // VSAN ids are limited to 1 through 4093.
	      f.setRange(1, 4093);
	      return f;
	    }
	    else if (index == NODELIST) {
	      // The area is kept in a field so getComponentValue can read its text later.
	      _nodeListArea = new JTextArea();
	      _nodeListArea.setWrapStyleWord(true);
	      _nodeListArea.setLineWrap(true);
	      _nodeListArea.setFont(ChangedCellRenderer.getNormalFont());
	      JScrollPane sp = new JScrollPane(_nodeListArea);
	      // Both list areas get the same 180 by 50 preferred size inside their scroll panes.
	      sp.setPreferredSize(new Dimension(180,50));
	      return sp;
	    }
	    else if (index == MGMTADRLIST) {
	      _mgmtAdrListArea = new JTextArea();
	      _mgmtAdrListArea.setWrapStyleWord(true);
	      _mgmtAdrListArea.setLineWrap(true);
	      _mgmtAdrListArea.setFont(ChangedCellRenderer.getNormalFont());
	      JScrollPane sp = new JScrollPane(_mgmtAdrListArea);
	      sp.setPreferredSize(new Dimension(180,50));
	      return sp;
	    }
	    else
	      return super.buildComponent(mibVar,mibNode,index);
	  }

	  /**
	   * Override base method to break up node and mgmt lists correctly
	   */
	  protected SnmpVar getComponentValue(int index)
	    throws NumberFormatException, Exception {
	    if (index == PLATFORMID) {
	      // The VSAN text is parsed as an integer, and a NumberFormatException reaches the caller
	      // when it isn't one.
	      int vsan = Integer.parseInt(((FieldPanel)_values[0]).getText());
	      int platformId = 0;
	      // One more than the highest existing ID for this VSAN: IDs 1 and 4 give 5, and no rows
	      // give 1; gaps are never reused.
	      for (int i = 0; i < getTableModel().getRowCount(); i++) {
	        int[] rowIndex = getTableModel().getIndex(i);
	        if (rowIndex[0] == vsan && rowIndex[1] > platformId)
	          platformId = rowIndex[1];
	      }
	      return new SnmpInt(++platformId);
	    }
	    else if (index == NODELIST) {
	      Array nodeList = new Array();
	      String nodeListString = _nodeListArea.getText();
	      // Only commas split node entries; surrounding spaces are trimmed from each one.
	      StringTokenizer st = new StringTokenizer(nodeListString,",");
	      while (st.hasMoreTokens()) {
	        String wwn = st.nextToken().trim();
	        SnmpString wwnB;
	        try {
	          wwnB = new SnmpString(wwn);
	        }
	        catch (NumberFormatException ex) {
	          // The parse error is rethrown with a Node prefix so the message names the field.
	          throw new NumberFormatException("Node " + " " + ex.getMessage());
	        }
	        MibNode fcsNodeName = MibNode.get("fcsNodeName");
	        // The parsed byte length must lie within the width limits the MIB gives fcsNodeName.
	        if (fcsNodeName.getMaxWidth() < wwnB.getValue().length)
	          throw new NumberFormatException("Node " + " maximum length is " +
	                                          fcsNodeName.getMaxWidth());
	        if (fcsNodeName.getMinWidth() > wwnB.getValue().length)
	          throw new NumberFormatException("Node " + " minimum length is " +
	                                          fcsNodeName.getMinWidth());
	        // The trimmed text is stored, not the parsed bytes; insertNodeNameList parses it
	        // again.
	        nodeList.addElement(wwn);
	      }
	      _nodeList = new String[nodeList.size()];
	      for (int i = 0; i < nodeList.size(); i++)
	        _nodeList[i] = (String)nodeList.elementAt(i);
	      // 0 is what the base PDU gets for this column; buildInsertPDU replaces it only if a list
	      // was created.
	      return new SnmpInt(0);
	    }
	    else if (index == MGMTADRLIST) {
	      Array mgmtAdrList = new Array();
	      String mgmtAdrListString = _mgmtAdrListArea.getText();
	      // accept commas as well as whitespace between addresses
	      StringTokenizer st = new StringTokenizer(mgmtAdrListString,", \t\n\r\f");
	      // Empty text yields an empty array, so tableInsert creates no address list and the
	      // column stays 0.
	      while (st.hasMoreTokens())
	        mgmtAdrList.addElement(st.nextToken().trim());
	      _mgmtAdrList = new String[mgmtAdrList.size()];
	      for (int i = 0; i < mgmtAdrList.size(); i++)
	        _mgmtAdrList[i] = (String)mgmtAdrList.elementAt(i);
	      return new SnmpInt(0);
	    }
	    else
	      return super.getComponentValue(index);
	  }

	  /**
	   * Override base method to populate node and mgmt address list tables first
	   */
	  protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
	    // Both indexes are reset on each insert so a list index from an earlier insert is never
	    // reused.
	    _mgmtAdrListIdx = -1;
	    _nodeNameListIdx = -1;
	    if (_nodeList != null && _nodeList.length > 0)
	      _nodeNameListIdx = insertNodeNameList(getPeer(), null, _nodeList);
	    if (_mgmtAdrList != null && _mgmtAdrList.length > 0)
	      _mgmtAdrListIdx = insertMgmtAdrList(getPeer(), null, _mgmtAdrList);
	    // The platform row is inserted only after its lists exist, so it can refer to their
	    // indexes.
	    super.tableInsert(values, index);
	  }

	  /**
	   * Override buildInsertPDU to populate list index fields
	   */
	  protected SnmpPDU buildInsertPDU(int [] index, SnmpVar []values) {
	    SnmpPDU pdu = super.buildInsertPDU(index, values);
	    if (_mgmtAdrListIdx != -1) {
	      SnmpVarBind mgmtAdrListIdx =
	        pdu.getVariables().get(pdu.getVariables().size()-1);
	      mgmtAdrListIdx.setVar(new SnmpInt(_mgmtAdrListIdx));
	    }
	    if (_nodeNameListIdx != -1) {
	    SnmpVarBind nodeNameListIdx =
	      pdu.getVariables().get(pdu.getVariables().size()-2);
	    nodeNameListIdx.setVar(new SnmpInt(_nodeNameListIdx));
	    }
	    return pdu;
	  }

	  /**
	   * Creates one node name row per WWN under a single list index and returns that index. Each
	   * row index is the list index followed by one component per WWN byte, nine in all for an
	   * 8-byte WWN.
	   */
	  public static int insertNodeNameList(SnmpPeer peer, SnmpPDU pdu,
	                                       String[] nodeNameList)
	     throws Exception {
	    int[] rowStatusOid = MibNode.get("fcsNodeNameRowStatus").getOid();
	    int[] index = new int[9];
	    // All names share the list index obtained from InsertIscsi2FcNode.getLastIndex.
	    index[0] = InsertIscsi2FcNode.getLastIndex(peer, 9, "fcsNodeNameRowStatus");
	    if (pdu == null)
	      pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList()); // SNMP set request
	    SnmpString v;
	    for (int i = 0; i < nodeNameList.length; i++) {
	      v = new SnmpString(nodeNameList[i]);
	      byte[] b = v.getValue();
	      int indexSize = 1;
	      for (int j = 0; j < b.length; j++)
	        index[indexSize++] = b[j] & 0xff;
	      // row status 4 = createAndGo
	      pdu.addVar(new SnmpOID(rowStatusOid,index),new SnmpInt(4));
	    }
	    // All rows are created in one SET, and the shared list index is returned for the platform
	    // row.
	    peer.set(pdu);
	    return index[0];
	  }

	  /**
	   * Creates one management address row per entry, numbered from 1 under a single list index,
	   * and sends them in one SET.
	   */
	  public static int insertMgmtAdrList(SnmpPeer peer, SnmpPDU pdu,
	                                      String[] mgmtAdrList)
	     throws Exception {
	    int[] fcsMgmtAddrOid = MibNode.get("fcsMgmtAddr").getOid();
	    int[] rowStatusOid = MibNode.get("fcsMgmtAddrRowStatus").getOid();
	    int[] index = new int[2];
	    index[0] = InsertIscsi2FcNode.getLastIndex(peer, 2, "fcsMgmtAddr");
	    // Entry numbers start at 1, so three addresses get indexes {L,1}, {L,2} and {L,3}.
	    index[1] = 1;
	    if (pdu == null)
	      pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList()); // SNMP set request
	    for (int i = 0; i < mgmtAdrList.length; i++) {
	        // row status 4 = createAndGo
	        pdu.addVar(new SnmpOID(rowStatusOid,index),new SnmpInt(4));
	        // Each entry carries its createAndGo row status and its address in the same SET.
	        pdu.addVar(new SnmpOID(fcsMgmtAddrOid,index),new SnmpString(mgmtAdrList[i]));
	      index[1]++;
	    }
	    peer.set(pdu);
	    return index[0];
	  }

}
