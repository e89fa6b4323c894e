/*
 * Shows and edits the switch's iSCSI-to-FC initiator rows over SNMP, in either the iSLB view or
 * the plain view, as a subclass of the FCS table editor. Rows are fetched through the base table.
 * isSkip drops rows of the other kind, and buildRow appends a hidden copy of each row's port
 * address list index. postProcessing then turns those indexes into fetched FC address values. On
 * write, sendPdu adds 4K VSAN bindings and derives the node persistent flag from the node WWN
 * cell, while deletes also remove the initiator's FC address list entries. The 'W' and 'I' buttons
 * open child dialogs keyed by the selected row's index, and the static _lastTableIndex is shared
 * by all instances for the insert dialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfPortForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsIeTable;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.PasswordCellEditor;
import com.cisco.dcbu.lib.ui.table.PasswordCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

/**
 * iSCSI to FC initiator table.
 */
public class EditIscsi2FcTable extends EditFcsIeTable {
   static final int ISCSINAME = 1;
   static final int VSAN = 2;
   static final int DYNAMIC = 3;
   static final int INITIATOR_TYPE = 4;
   static final int AUTOCREATE = 4;
   /**
    * Column positions from here on move one place right on systems at 3.0(0) or later. For
    * example, NODE_PERSISTENT is 6 there and 5 below it.
    */
   static final int NODE_PERSISTENT = Discover.isSysVersionGreaterThanEqual("3.0(0)") ?
	   6 : 5;
   static final int NODE_AUTO = Discover.isSysVersionGreaterThanEqual("3.0(0)") ?
	   7 : 6;
   final int NODE_WWNS = Discover.isSysVersionGreaterThanEqual("3.0(0)") ?
	   8 : 7;
   final int PORT_PERSISTENT = Discover.isSysVersionGreaterThanEqual("3.0(0)") ?
	   9 : 8;
   final int PORT_WWNS = Discover.isSysVersionGreaterThanEqual("3.0(0)") ?
   	   10 : 9;
   final int USER = Discover.isSysVersionGreaterThanEqual("3.0(0)") ?
	   11 : 10;
   /**
    * PASSWORD is -1 below 2.1(0), where build installs no password masking, so this index is never
    * used as a column there.
    */
   final int PASSWORD = Discover.isSysVersionlessThan("2.1(0)") ?
	   -1 : Discover.isSysVersionGreaterThanEqual("3.0(0)") ?
		   12 : 11;

   /**
    * Model position of the hidden column that buildRow appends. It stays -1 until the first row is
    * built, and getDeletePDU and doIt read it afterwards.
    */
   int PORTWWN_ADDR = -1;

   static final int VSAN4K = 2;
   static final int ALLOWED2KPOS = 1;

   int[] _nodeWWNOid;
   int[] _nodePersistentOid;
   boolean _needRefresh;
   boolean _isISLB;		// true if this is the iSLB initiator table
   int[] _iscsi2FcNodeLoadBalancingOid;
   /**
    * Static, so every table instance shares and overwrites the same two-part index. It holds the
    * last two index sub-ids seen by isSkip or fetchRow.
    */
   static int[] _lastTableIndex = {1,1};

/**
 * Constructor.
 * @param vars display variable names
 */
   public EditIscsi2FcTable(String[] vars, boolean isISLB) {
      super(vars);
      _nodeWWNOid = MibNode.get("iscsi2FcNodeFCAddr").getOid();
      _nodePersistentOid = MibNode.get("iscsi2FcNodePersistentFCAddr").getOid();
      _iscsi2FcNodeLoadBalancingOid = MibNode.get("iscsi2FcNodeLoadBalancing").getOid();
	  _isISLB = isISLB;
   }

/**
 * Whether this is the iSLB initiator table.
 */
   public boolean isISLB() {
	   return _isISLB;
   }

   @Override
   protected void preGet() {
	   // Only the plain initiator table does this. It reads the iSLB CFS status and writes 2 to
	   // the show-config option when that status is 2 (lock pending), otherwise 1. A failed SET is
	   // only logged while SNMP tracing is on, so the fetch still goes ahead.
	   if (!_isISLB) {
		   int[] cfsStatus = DmSystem.isCFSEnabled(DeviceManager.getInstance(),
				   getPeer(), new int[][] {DmSystem.CFS_ISLB_INDEX}, new String[] {"iSLB"},
				   false);
		   boolean isISLBLockPending = (cfsStatus[0] == 2);

		   // SNMP SET request
		   SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		   pdu.addVar(new SnmpOID(MibNode.get("cfsFeatureOpShowCfgOption").getOid(),
			   DmSystem.CFS_ISLB_INDEX), new SnmpInt(isISLBLockPending ? 2 : 1));

		   try {
			   getPeer().set(pdu);
		   } catch (SnmpException ex) {
			   if (SnmpSession.isTrace())
				   DefaultLogger._DefLogger.debug(ex.getMessage());
		   }
	   }
   }

/**
 * Remembers the last table index and decides whether a row is skipped.
 * @param pdu response
 * @return true if the row is skipped
 */
   protected boolean isSkip(SnmpPDU pdu) {
	  int[] oid = pdu.getVariables().get(0).getOid().getValue();
	  // Only responses under the first display column's OID record their last two sub-ids as the
	  // row index.
	  if (SnmpOID.startsWith(oid, _mibNodes[1].getOid()))
		   System.arraycopy(oid, oid.length - 2, _lastTableIndex, 0, 2);

	  if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
	      // On 3.0(0) and later the fifth variable in the response decides the row's kind. The
	      // iSLB table skips rows where it is 2 and the plain table skips rows where it is 1, so
	      // each table lists only the other value.
	      boolean isSkip = pdu.getVariables().intValue(4) == (_isISLB ? 2 : 1);
	      return isSkip;
	  } else
		  return super.isSkip(pdu);
   }

   public void fetchRow(int[] index) throws SnmpException {
	   // Copies at most two index components, so a longer index keeps only its first two.
	   super.fetchRow(index);
	   // remember last table index for insert dialog to use
	   System.arraycopy(index, 0, _lastTableIndex, 0,
			   index.length > _lastTableIndex.length ? _lastTableIndex.length : index.length);
   }

   public int[] getTableLastIndex() {
	   return _lastTableIndex;
   }

   protected void build() {
      super.build();

	  if (Discover.isSysVersionGreaterThanEqual("2.1(0)")) {
		  // install password masking
		  PasswordCellRenderer passwordRenderer = new PasswordCellRenderer();
		  // Password masking is installed before any columns are removed, so PASSWORD is still a
		  // view position equal to its model position here.
		  _table.getColumnModel().getColumn(PASSWORD).setCellRenderer(passwordRenderer);
		  _table.getColumnModel().getColumn(PASSWORD).setCellEditor(
			  PasswordCellEditor.getEditor());
	  }

      _table.removeColumn(_table.getColumnModel().getColumn(VSAN));
      // The first removal shifts every later view column left by one. This index 3 therefore
      // refers to the column that sat at view position 4 before the first removal.
      _table.removeColumn(_table.getColumnModel().getColumn(3));
   }

/**
 * @see DmTable#buildTable
 */
   protected void buildTable() {
      super.buildTable();

	  // On interim 1.1 these cells are treated as read-only, and toCellEditTable shows their
	  // values as "true"/"false" strings.
	  if (Discover.getSysVersionInterim().equals("1.1")) {
		  // make "Dynamic", "Node Persistent" column non-editable since they are read-only
		  boolean[] isEditable = _tableModel.getEditable();
		  isEditable[AUTOCREATE] = false;
		  isEditable[NODE_PERSISTENT] = false;
		  _tableModel.setEditable(isEditable);
	  }
   }

/**
 * @see EditFcsIeTable#getButtons
 */
   protected Array getButtons() {
      Array btns = super.getButtons();
      // Putting this at position 0 lets buildButtons tag _buttons[0] with "WWN". In the iSLB table
      // the second inserted label then takes _buttons[1].
      btns.insertElementAt("Edit Port WWN...", 0);

      if (_isISLB)
    	  btns.insertElementAt("Edit Initiator Specific Target...", 1);

      return btns;
   }

   protected void buildButtons() {
	   super.buildButtons();
	   _buttons[0].setActionCommand("WWN");

	   if (_isISLB)
		   _buttons[1].setActionCommand("IT");
   }

/**
 * @see DmTable#valueChanged
 * @see EditFcsIeTable#valueChanged
 */
   public void valueChanged(ListSelectionEvent e) {
	   super.valueChanged(e);

	   if (_isISLB) {
		   // Column 4 holds the row's dynamic (system assigned) flag. A null flag counts as not
		   // dynamic, so child editing stays possible for rows whose flag is not set.
		   Object dynamic = _table.getSelectedRow() == -1 ? null : getValueAt(_table.getSelectedRow(), 4);
		   enableButton('W', (_table.getSelectedRowCount() == 1) &&
			   ((dynamic == null) || !((Boolean)dynamic).booleanValue()));
		   enableButton('I', (_table.getSelectedRowCount() == 1) &&
			   ((dynamic == null) || !((Boolean)dynamic).booleanValue()));
	   } else {
		   enableButton('W', _table.getSelectedRowCount() == 1);
	   }
   }

   protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
       Object[] row = super.buildRow(pdu, responseOid, rowNo);
	   // One extra slot at the end of the row holds the original PORT_WWNS value. postProcessing
	   // may replace the visible cell with "n/a" or an address, and doIt and getDeletePDU still
	   // need the raw SnmpInt list index.
	   Object[] newRow = new Object[row.length + 1];
	   System.arraycopy(row, 0, newRow, 0, row.length);

	   // add a column to save the index for processing later
	   PORTWWN_ADDR = row.length;
	   newRow[PORTWWN_ADDR] = newRow[PORT_WWNS];
	   return newRow;
   }

   protected void updateTable() {
	   super.updateTable();

	   // After a refresh there is no current selection, so both child-dialog buttons start
	   // disabled until valueChanged enables them.
	   enableButton('W', false);

	   if (_isISLB)
		   enableButton('I', false);
   }

/**
 * Shows "n/a" for port WWN address lists with index 0, fetches the others.
 */
   protected void postProcessing() throws SnmpException {
	   // Rows with list index 0 show "n/a" right away. The fcAddress table is bulk-fetched only
	   // when at least one row has a non-zero index.
	   if (hasIndeces(PORT_WWNS, "n/a")) {
		   VarBindList vbl = new VarBindList();
		   vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcAddress").getOid())));
		   SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
		   // The length of the list-index OID is passed as the offset that updateColumn uses to
		   // match fetched fcAddress bindings to rows.
		   int offset = MibNode.get("iscsi2FcPortFCAddrListIndex").getOid().length;
		   updateColumn(PORT_WWNS, offset, resp.getVariables(), false);
	   }
   }

/**
 * Replace index values of 0 with defVal.
 * @param col column to check
 * @param defVal value for rows with index 0
 * @return true if one index is not 0
 */
	boolean hasIndeces(int col, String defVal) {
		boolean hasIndex = false;

		for (int i = 0; i < _data.size(); i++) {
			Object[] row = ((Object[])_data.elementAt(i));

			// Only SnmpInt cells are examined, so cells already turned into strings (such as "n/a"
			// from an earlier pass) are left unchanged. Example: cells 0, 3 and "n/a" give "n/a",
			// 3, "n/a" and a return of true.
			if (row[col] instanceof SnmpInt) {
				boolean b = ((SnmpInt)row[col]).getValue() != 0;

				if (b)
				   hasIndex = true;
				else
				   row[col] = defVal;
			}
		}

		return hasIndex;
	}

/**
 * @see EditBaseForm#translateVar
 */
   protected String translateVar(int col, SnmpVar var) {
      // The variable must be an SnmpString. Its bytes are passed to WwnDictionary, which returns
      // the text the cell shows.
      return WwnDictionary.get(((SnmpString)var).getValue());
   }

/**
 * @see DmTable#callback
 */
   public void callback(SnmpSession session,
                        int reqid,
                        SnmpPDU pdu,
                        boolean timedOut) {
   		// append dummy SNMP variables to next bulk request
   		if (!timedOut) {
			SnmpVarBind vb = pdu.getVariables().get(0);

			// State -95 is a GETNEXT that has not yet walked past _firstOid, and -96 is a GET.
			// Only those responses get the extra VSAN variables before the base class builds rows
			// from them.
			if ((_state == -95 &&      	// GETNEXT
			   !isEnd(_firstOid, vb)) ||
			   _state == -96)                   // GET
			   pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, VSAN4K, ALLOWED2KPOS, 2, -1, -1, false);
   		}

	    super.callback(session, reqid, pdu, timedOut);
   }

/**
 * VSAN 4K inserter.
 * @see DmTable#sendPdu
 */
   protected void sendPdu(SnmpPDU pdu) throws SnmpException {
	   // The loop runs backwards so that removing and inserting at position i leaves the positions
	   // still to be visited unchanged. A binding appended at the end lies past the starting index
	   // and is not processed again.
	   for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
		   SnmpVarBind vb = pdu.getVariables().get(i);

		   // populate 4K VSAN value
		   int[] oid = vb.getOid().getValue();
		   // The row index is taken as the last two sub-ids of each binding's OID.
		   int[] index = new int[2];
		   System.arraycopy(oid, oid.length - 2, index, 0, 2);
		   PortInterfaceUtil.getInstance(2).addVsan4k2Pdu(pdu, vb.getOid(), vb.getVar(),
			   index);

		   // populate persistent FC address
		   if (vb.getOid().startsWith(_nodeWWNOid)) {
				SnmpString nodeWWN = (SnmpString)vb.getVar();

				// An empty node WWN means system assigned. The WWN binding is replaced by node
				// persistent = 2 and the WWN is not sent.
				if (nodeWWN.getValue().length == 0) {
					SnmpVarBind nodePersistent = new SnmpVarBind(
						new SnmpOID(_nodePersistentOid, index), new SnmpInt(2));
					pdu.getVariables().remove(i);
					pdu.getVariables().add(i, nodePersistent);
				} else {
					// Enforce persistent to true if WWN is configured
					SnmpVarBind nodePersistent = new SnmpVarBind(
						new SnmpOID(_nodePersistentOid, index), new SnmpInt(1));
					// The WWN binding is replaced in place by persistent = 1 and re-added at the
					// end. The persistent flag therefore comes before the WWN in the request.
					pdu.getVariables().remove(i);
					pdu.getVariables().add(i, nodePersistent);
					pdu.getVariables().add(vb);
				}
			}
	   }

	   getPeer().setFrag(pdu);
	   setCFSPending(getPeer());

	   // _needRefresh is set by set() and cleared by sendInsertPdu, so edits reload the table and
	   // inserts do not.
	   if (_needRefresh)
	   		get();
   }

/**
 * Set the refresh flag to true.
 * @see DmTable#set
 */
   protected void set() throws Exception {
	   // Raised before the base set() so that the sendPdu it reaches re-reads the table
	   // afterwards.
	   _needRefresh = true;
	   super.set();
   }

/**
 * @see EditFcsIeTable#sendInsertPdu
 */
   protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException {
	   // Clearing the flag stops sendPdu from calling get() for an insert.
	   _needRefresh = false;
	   sendPdu(pdu);
	   setCFSPending(getPeer());
   }

/**
 * @see EditFcsIeTable#sendDeletePdu
 */
   protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
	   super.sendDeletePdu(pdu);
	   setCFSPending(getPeer());
   }

/**
 * @see DmTable#getDeletePDU
 */
   protected SnmpPDU getDeletePDU(int[] selected) {
	   SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(selected.length));

	   for (int i  = 0; i < selected.length; i++) {
		   // Each selected row gets its row status set to the delete value, addressed by that
		   // row's table index.
		   pdu.addVar(new SnmpOID(_rowStatus, _tableModel.getIndex(selected[i])),
			   new SnmpInt(_deleteValue));

		   // delete fc address list entries
		   Object isPortPersistent = _tableModel.getValueAt(selected[i], PORT_PERSISTENT);
		   Object portAddr = _tableModel.getValueAt(selected[i], PORTWWN_ADDR);

		   // String.valueOf of a Boolean true gives "true", and a 1.1 cell holds the string
		   // itself. In both cases the first character is 't'.
		   if ((isPortPersistent != null) && (String.valueOf(isPortPersistent).charAt(0)=='t')
			   && (portAddr != null))
			   deleteAddressList(getPeer(), pdu, ((SnmpInt)portAddr).getValue());
	   }

	   return pdu;
   }

   void deleteAddressList(SnmpPeer peer, SnmpPDU deletePDU, int addrListIdx) {
	   // delete all fcAddress list entries belong to addrListIdx
	   int[] index = {addrListIdx};
	   VarBindList vbl = new VarBindList(1);
	   vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcAddress").getOid(), index)));

	   try {
		   SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
		   vbl = resp.getVariables();

		   // With no responses the delete PDU is left as it is, holding only the row-status
		   // bindings.
		   if (vbl.size() == 0)
			  return;

		   // delete only if we have responses
		   index = new int[2];
		   int[] rowStatus = MibNode.get("fcAddressRowStatus").getOid();

		   for (int i = 0; i < vbl.size(); i++) {
			   int[] oid = vbl.get(i).getOid().getValue();
			   // The last two sub-ids of each returned binding form the fcAddress row index. Its
			   // row status is set to 6, the RowStatus value for destroy.
			   index[0] = oid[oid.length - 2];
			   index[1] = oid[oid.length - 1];
			   deletePDU.addVar(new SnmpOID(rowStatus, index), new SnmpInt(6));
		   }
	   } catch (SnmpException ex) {
		   // On an SNMP failure the address entries are left out and the initiator row delete is
		   // still sent.
		   ;		// ignore exception
	   }
   }

   public void dispose() {
	   super.dispose();

	   // need to dispose associated dialog(s)
	   DMDialog d = DialogListener.getInstance().getDialog("iSCSIInitiatorPWWN");

	   if (d != null) {
		   DialogListener.getInstance().remove("iSCSIInitiatorPWWN");
		   d.dispose();
	   }
   }

/**
 * @see DmTable#doIt
 */
   protected void doIt(char ch, ActionEvent e) throws Exception {
		if (ch == 'W') {
			Object autoCreate = getValueAt(_table.getSelectedRow(), AUTOCREATE);
			// The auto-create flag is mapped to 1 for true and 2 for false. On interim 1.1 the
			// cell holds the string "true"/"false", and elsewhere it holds a Boolean.
			int autoCreateValue =
			  (Discover.getSysVersionInterim().equals("1.1") ? ((String)autoCreate).equals("true")
				   : ((Boolean)autoCreate).booleanValue()) ? 1 : 2;
			int[] iscsiIndex = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
		    // The child dialog receives four values: the two iSCSI index parts from the row's
		    // index OID, the raw port address list index from the hidden column, and the
		    // auto-create value.
		    int[] index = new int[] {iscsiIndex[0], iscsiIndex[1],
				((SnmpInt)getValueAt(_table.getSelectedRow(), PORTWWN_ADDR)).getValue(),
				autoCreateValue};

		    DMDialog wwnDlg = DialogListener.getInstance().dialogAction("iSCSIInitiatorPWWN",
				index);

		    if (wwnDlg != null) {
				DMPanel p = wwnDlg.getPanel(0);

				if (p != null) {
					// Any insert dialog still open on a reused port WWN dialog is closed, so it
					// cannot act on a previously selected initiator.
					InsertDialog insertD = ((EditIscsiPWWNTable)p).getInsertDialog();

					if (insertD != null) {
						insertD.dispose();
					}
				}

				wwnDlg.setParentTable(this);
				wwnDlg.setTitle(Discover.getDeviceName() + " - " +
					"Initiator Port WWN" + "   " +
					_tableModel.getValueAt(_table.getSelectedRow(), ISCSINAME));
			}
		} else if (ch == 'I') {			// Edit Initiator Specific Targets
		    int[] iscsiIndex = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
		    // The target dialog needs only the two iSCSI index parts.
		    int[] index = new int[] {iscsiIndex[0], iscsiIndex[1]};
					DMDialog itDlg = DialogListener.getInstance().dialogAction("iSCSI_InitiatorTarget",
					   index);

			if (itDlg != null) {
				DMPanel p = itDlg.getPanel(0);

				if (p != null) {
						InsertDialog insertD = ((EditIscsiTargetTable)p).getInsertDialog();

					if (insertD != null)
							insertD.dispose();
				}

				itDlg.setParentTable(this);
				itDlg.setTitle(Discover.getDeviceName() + " - " +
					"Initiator Specific Target" + "  " +
					_tableModel.getValueAt(_table.getSelectedRow(), ISCSINAME));

				// append (CFS Enabled) if distribution enabled
				int[] cfsStatus = DmSystem.isCFSEnabled(DeviceManager.getInstance(),
					getPeer(), new int[][] {DmSystem.CFS_ISLB_INDEX},
				new String[] {"iSLB"}, false);

				// Any non-zero CFS status for iSLB marks the title as CFS enabled.
				if (cfsStatus[0] != 0)
					itDlg.setTitle(itDlg.getTitle() + " (CFS Enabled)");
			}
		} else {
			super.doIt(ch, e);
		}
   }

   protected DmTableModel buildTableModel() {
       // The table uses this inner model so that node WWN edits, cell activity and change
       // collection follow the rules below.
       return new SnmpIscsi2FcTableModel();
   }

   class SnmpIscsi2FcTableModel extends DmTableModel {
       protected SnmpVar getChangedCell(int row, int col) throws Exception {
           if (col==NODE_WWNS) {
               Object o = getValueAt(row, col);
               // A blank, null or "n/a" node WWN is taken as a request for a system-assigned WWN.
               boolean isSysAssignedWWN = (o == null) || o.equals("") ||
					   ((String)o).equals("n/a");

			   if (!Discover.getSysVersionInterim().equals("1.1")) {
				   Object systemAssigned = getValueAt(row, NODE_AUTO);

				   // if NODE_WWNS is blank and system assigned is false
				   if (((Boolean)systemAssigned).booleanValue() == false &&
					   isSysAssignedWWN)
					   throw new Exception("Invalid Node WWN");
			   }

			   if (isSysAssignedWWN)
				   return new SnmpString(new byte[0]);

               SnmpString d;

               try {
                   d = new SnmpWWN((String)o, false);
               } catch (NumberFormatException ex) {
                   // A badly formed WWN string is reported with its column header, for example
                   // "Node WWN: <parser message>".
                   throw new Exception(getHeaders()[col] + ": " + ex.getMessage());
               }

               checkCell(d, _mibNodes[col], getHeaders()[col], row, col);
               return d;
           }

           return super.getChangedCell(row, col);
       }

	   public boolean isCellActive(int row, int col) {
		   if (EditIscsi2FcTable.this._isISLB) {
			   // non-editable table if dynamic is true
			   Object dynamic = getValueAt(row, 4);       // system assigned

			   // This frame-work can not handle editable table and write-through mode
			   // the problem is there is no way to make auto-generated field non-editable
			   // when other related fields change.
			   if (((col >= NODE_PERSISTENT && col <= NODE_WWNS) || col == VSAN
				   || col >= USER) && ((dynamic != null && ((Boolean)dynamic).booleanValue())
				   || isChanged(row, 4)))
				   return false;
		   }

		   // non-editable field(s)
		   if (!Discover.getSysVersionInterim().equals("1.1")) {
			   // node auto, persistent and wwns fields are non-editable if dynamic is true
			   if (col >= NODE_PERSISTENT && col <= NODE_WWNS) {
				   Object dynamic = getValueAt(row, 4);       // system assigned
				   Object persistent = getValueAt(row, NODE_PERSISTENT);

				   // The node columns unlock in a chain. Persistent needs dynamic false, auto also
				   // needs persistent true, and WWNs also needs auto false. For example, with
				   // dynamic=false, persistent=true and auto=true, the WWNs cell stays read-only.
				   if (col == NODE_PERSISTENT)
					   return dynamic != null && ((Boolean)dynamic).booleanValue() == false;
				   else if (col == NODE_AUTO)
					   return (dynamic != null) && (persistent != null) &&
						   ((Boolean)dynamic).booleanValue() == false &&
						   ((Boolean)persistent).booleanValue();
				   else {      // case col == NODE_WWNS)
					   Object nodeAuto = getValueAt(row, NODE_AUTO);
					   return
						   (dynamic != null) && (persistent != null) &&
						   (nodeAuto != null) & (!((Boolean)dynamic).booleanValue()) &&
						   ((Boolean)persistent).booleanValue() &&
						   !((Boolean)nodeAuto).booleanValue();
				   }
			   } else if (col == 4) {		// AUTOCREATE column
				   Object autoCreate = getValueAt(row, AUTOCREATE);
				   // The auto-create cell is editable only while its value is true. A null or
				   // false value makes it read-only.
				   return (autoCreate != null) && ((Boolean)autoCreate).booleanValue();
			   }
		   }

		   return super.isCellActive(row, col);
	   }

	   public Array getChanged() {
		  if (EditIscsi2FcTable.this._data == null)
			 return null;

		  Array cells = null;

		  for (int r = 0; r < EditIscsi2FcTable.this._data.size(); r++) {
			 // Each data row stores its per-column change markers as an array at position
			 // getColumnCount(). A null marker array means the row is unchanged.
			 Object[] changed = (Object[])((Object[])EditIscsi2FcTable.this._data.elementAt(r))[getColumnCount()];

			 if (changed != null) {
				if (cells == null) {
				   cells = new Array();
				}

				// always send this column down when changed
				for (int c = 0; c < getColumnCount(); c++) {
					// Column 4 is sent whenever it changed, even when isCellActive now returns
					// false. Switching it to false makes the cell inactive, yet that change must
					// still be written.
					if (c == 4) {		// AUTOCREATE column
						if (changed[c] != null)
							cells.addElement(new Cell(r, c));
					} else if ((changed[c] != null) && isCellActive(r, c))
						cells.addElement(new Cell(r, c));
				}
			 }
		  }

		  return cells;
	   }

	   // Overriden to translate iscsi2FcNodeDiscovered, iscsi2FcNodePersistentFCAddr for 1.1
	   public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var,
		   SnmpOID index, int row, int col) {
		   // On interim 1.1 these two integer columns are shown as strings: 1 becomes "true" and
		   // any other value becomes "false".
		   if (Discover.getSysVersionInterim().equals("1.1")
			   && (var.equals("iscsi2FcNodeDiscovered") || var.equals("iscsi2FcNodePersistentFCAddr")))
			   return (((SnmpInt)vb.getVar()).getValue() == 1) ? "true" : "false";
		   else
			   return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
	   }

   }
}
