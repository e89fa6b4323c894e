/*
 * Shows an editable SNMP table with one row per VSAN, keyed by the VSAN id in the first component
 * of each row's index, and adds FICON handling on FICON-capable switches. After the generic fetch,
 * postProcessing sends one GET for the host-control object of every VSAN and marks the FICON
 * column "true" for each reply that is not SnmpNull; toCellEditTable applies the same rule to
 * cells fetched the normal way. The FICON menu button is enabled only while exactly one row is
 * selected. It adds or removes FICON on that VSAN and then refetches just that row's FICON cell.
 * The table model decides which cells can be edited and turns spaces in VSAN names into
 * underscores before a set.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

public class EditVsanGenTable extends EditTable
{
    /**
     * Computed once per instance. addFicon uses it to pass null on 2.0(0) and later switches, and
     * SnmpInt(1) on earlier ones.
     */
    boolean _is2_0_above = Discover.isSysVersionGreaterThanEqual("2.0(0)");

    // default port block needs 3.0(2) or later on a FICON capable switch
    static boolean _IsDefPortBlkSupport = Discover.isSysVersionGreaterThanEqual("3.0(2)") &&
                                          DmId.isSupportFICON(Discover.getSysObjectID());

    /**
     * Column indexes into each row's Object[] and into the table model. Columns 2 and 6 get no
     * special handling here.
     */
    static final int VSAN            = 0,
                     VSAN_NAME       = 1,
                     LOAD_BALANCING  = 3,
                     INTER_OPER      = 4,
                     ADMIN           = 5,
                     INORDERDELIVERY = 7,
                     DOMAINID        = 8,
                     FICON           = 9;

    /**
     * OIDs are resolved once by MIB name. Each is completed with an instance suffix: the VSAN id,
     * or 0 for scalars.
     */
    final static int[] _cficonVsanHostControlOid    = MibNode.get("cficonVsanHostControl").getOid();
    final static int[] _cficonVsanEntryStatusOid    = MibNode.get("cficonVsanEntryStatus").getOid();
    final static int[] _cficonDefaultPortBlockOid   = MibNode.get("cficonDefaultPortBlock").getOid();

    /**
     * A result of -1 is treated as the column being absent. These flags gate the FICON column
     * logic and the editing of in-order delivery.
     */
    boolean _isFiconColExist  = getVarIndex("cficonVsanHostControl")  != -1,
            _inorderDlvyExist = getVarIndex("vsanInorderDelivery") != -1;

    public EditVsanGenTable (String[] vars) {
        super(vars);
    }

    /**
     * After the base build, the FICON column is made read-only because only the FICON menu changes
     * it. In NPV mode the domain id column is removed from the table's column model.
     */
    protected void buildTable () {
        super.buildTable();

        if (_isFiconColExist) {
            boolean[] isEditable = _tableModel.getEditable();
            isEditable[FICON] = false;
            _tableModel.setEditable(isEditable);
        }

        if (DmSystem.getIsNPVMode()) {
            _table.removeColumn(_table.getColumnModel().getColumn(DOMAINID));
        }
    }

    /**
     * The FICON button is inserted at index 0, so buildButtons can find it as _buttons[0].
     */
    protected Array getButtons () {
        Array btns = super.getButtons();
        if (DmId.isSupportFICON(Discover.getSysObjectID()))
            btns.insertElementAt(new FiconMenuButton(null, "FICON", getPeer()), 0);

        return btns;
    }

    protected void buildButtons () {
        super.buildButtons();
        if (DmId.isSupportFICON(Discover.getSysObjectID())) {
            // Tags the first button with command "1" so enableButton('1', ...) can address it. It
            // starts disabled until a row is selected.
            _buttons[0].setActionCommand("1");
            enableButton('1', false);
        }
    }

    /**
     * The FICON actions act on the first selected row, so the button is enabled only for a single
     * selection.
     */
    public void valueChanged (ListSelectionEvent e) {
        super.valueChanged(e);

        if (DmId.isSupportFICON(Discover.getSysObjectID())) {
            boolean isSingleRowSelected = _table.getSelectedRow() != -1 && _table.getSelectedRowCount() == 1;
            enableButton ('1', isSingleRowSelected);
        }
    }

    /**
     * The first pass sets every row's FICON cell to "false" and clears its no-such-instance flag,
     * while collecting one varbind per VSAN. For example, rows for VSANs 1 and 10 request
     * hostControl.1 and hostControl.10. If the GET returns null or no variables, every row keeps
     * "false".
     */
    protected void postProcessing () throws SnmpException {
        if (!DmId.isSupportFICON(Discover.getSysObjectID()))
            return;

        VarBindList vbl = new VarBindList();

        for (int i = 0; i<_data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            // The first sub-id of the row's index OID is the VSAN id.
            int vsan = ((SnmpOID) row[0]).getValue()[0];

            vbl.add(new SnmpVarBind(new SnmpOID(_cficonVsanHostControlOid, vsan), null));
            row[FICON] = "false";
            _tableModel.setNoSuchInstance(i, FICON, false);
        }

        SnmpPDU resp = SnmpFetch.get(getPeer(),vbl);
        if (resp == null || resp.getVariables().size() == 0)
            return;

        vbl = resp.getVariables();
        // Reply varbinds are matched to rows by position, so this relies on the reply keeping
        // request order, with one entry per row.
        for (int i = 0; i<vbl.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            boolean enable = !(vbl.get(i).getVar() instanceof SnmpNull);
            row[FICON] = (enable ? "true" : "false");
        }
    }

    /**
     * Returns true for any variable listed in warningVars. vsanAdminState is the exception: it
     * warns only when the new value's text begins with "suspend". For example, "active" gives
     * false and "suspended" gives true.
     */
    protected boolean isWarnVar (String mibVar,
                                 Object value,
                                 String[] warningVars,
                                 Object index) {
        for (int i=0; i<warningVars.length; i++) {
            if (mibVar.equals(warningVars[i])) {
                if (mibVar.equals("vsanAdminState"))
                    return value.toString().startsWith("suspend");
                else
                    return true;
            }
        }

        return false;
    }

    /**
     * The last sub-id of the first varbind's OID is the VSAN id, so any row for VSAN 4094 is left
     * out of the table.
     */
    protected boolean isSkip (SnmpPDU pdu) {
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        return oid[oid.length-1] == 4094;   // skip vsan 4094
    }

    protected boolean isOkToDelete () {
        return isIgnoreWarning("Deleting operational VSANs can cause data loss or fabric segmentation.\nContinue?");
    }

    /**
     * Only the first selected row is checked. A FICON cell holding the string "true" counts as
     * FICON.
     */
    boolean isFiconVsanSelected () {
        if (_table.getSelectedRowCount() == 0 || !_isFiconColExist)
            return false;

        int[] rows = _table.getSelectedRows();
        Object ficon = _tableModel.getValueAt(rows[0], FICON);
        return ficon != null && ((String) ficon).equals("true");
    }

    /**
     * If the user answers anything but Yes, it returns without contacting the switch. Otherwise it
     * reads the default port block scalar when supported and passes the value through to
     * createFiconVsan, which does the work. The SnmpInt(1) argument is sent only to switches older
     * than 2.0(0).
     */
    void addFicon (int row, int vsanId) throws Exception {
        StringBuffer sb = new StringBuffer();
        sb.append("FICON requires static domain Ids, in-order delivery, zone permit, and fabric binding.\n");
        sb.append("This will be disruptive if you specify an existing VSAN with operational traffic.\n");
        sb.append("It can take up to 10 secs to enable FICON and Fabric Binding.\n\n");
        sb.append("Continue?");

        if (JOptionPane.showConfirmDialog(getParent(),
                                          sb.toString(),
                                          _parent.getTitle(),
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;

        SnmpVar isAllPortProhibit = null;
        if (_IsDefPortBlkSupport) {
            // get request PDU
            SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            getPDU.addVar(new SnmpVarBind(new SnmpOID(_cficonDefaultPortBlockOid, 0 )));
            // Sent straight through the peer. The first varbind of the reply is taken as the
            // current default port block value.
            SnmpPDU respPDU = getPeer().send(getPDU);
            isAllPortProhibit = respPDU.getVariables().get(0).getVar();
        }

        InsertVsan.createFiconVsan(getPeer(),
                                   _parent,
                                   InsertVsan.isFiconFeatureEnabled(getPeer()),
                                   DmId.isSupportFICON(Discover.getSysObjectID()),
                                   vsanId,
                                   null,
                                   null,
                                   (_is2_0_above ? null : new SnmpInt(1)),
                                   null,
                                   null,
                                   isAllPortProhibit,
                                   false,
                                   new int[1]);

    }

    /**
     * First sets the VSAN's FICON entry status to 6. Then it reads cficonAutoSaveState.0, and a
     * SnmpNull reply is taken to mean FICON is now off on the switch.
     */
    void removeFicon (int row, int vsanId) throws Exception {
        // set request PDU
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
        pdu.addVar(new SnmpOID(_cficonVsanEntryStatusOid, vsanId), new SnmpInt(6));
        SnmpFetch.set(getPeer(), pdu);

        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("cficonAutoSaveState").getOid(), 0)));
        SnmpPDU resp = getPeer().send(pdu);

        if (resp.getVariables().get(0).getVar() instanceof SnmpNull) {
            // Updates the per-peer FICON cache, changes the port label setting and redraws the
            // port labels for the device.
            FiconPortByIfIndexCache.getInstance(getPeer()).
                setIsFiconEnabled(false, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
            PhysicalView._LabelPort = 1;
            DmSystem.showPortLabelsAsIf(DeviceManager.getInstance(), getPeer());
        }
    }

    /**
     * FICON counts as enabled if any row's FICON cell is "true". That one flag drives the cache,
     * the enabled state of tab 2 and auto save.
     */
    private void udpateficonMembershipTab () {
        boolean isFiconEnabled = false;

        for (int i = 0; i<_data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            // The cast assumes the cell holds a String, which both postProcessing and
            // toCellEditTable store.
            if (((String) row[FICON]).equals("true"))
                isFiconEnabled = true;
        }

        FiconPortByIfIndexCache.getInstance(getPeer()).
            setIsFiconEnabled(isFiconEnabled, Discover.isSysVersionGreaterThanEqual("3.0(0)"));

        _parent.setTabEnabled(2, isFiconEnabled);

        DmSystem._AutoSave.enable(isFiconEnabled);
    }

    /**
     * Defers the refresh with invokeLater, so it runs on the event thread after the current event
     * has been handled.
     */
    protected void updatePanelLater (DMPanel panel) {
        SwingUtilities.invokeLater(new UpdatePanel(panel));
    }

    class UpdatePanel implements Runnable {
        DMPanel _panel;
        public UpdatePanel (DMPanel panel) {
            _panel = panel;
        }
        public void run() {
            ((EditTable) _panel).updateTable1();
        }
    }

    /**
     * The menu is built on the first action. A menu item event runs Add or Remove; any other event
     * opens the menu with its items enabled to match the selection.
     */
    class FiconMenuButton extends MenuButton {
        SnmpPeer _peer;
        String[] _clearMenu     = {"Add", "Remove"};

        public FiconMenuButton (JMenu menu, String name, SnmpPeer peer) {
            super(menu, name);
            _peer = peer;
        }

        public void actionPerformed (ActionEvent e) {
            if (_menu == null) {
                _menu = new JMenu();
                buildMenu(_clearMenu);
            }

            if (e.getSource() instanceof JMenuItem) {
                int[] selected = _table.getSelectedRows();
                // The VSAN id is the first component of the selected row's index.
                int vsanId = _tableModel.getIndex(selected[0])[0];

                // Errors are reported in a dialog but do not skip the refetch below.
                try {
                    if (((JMenuItem) e.getSource()).getText().startsWith("Add"))
                        addFicon(selected[0], vsanId);
                    else
                        removeFicon(selected[0], vsanId);
                }
                catch (SnmpException ex) {
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                }
                catch (Exception ex) {
                    if (SnmpSession.isTrace())
                        ex.printStackTrace();
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                }
                catch (Error ex) {
                    Util.errorMessage(_parent, ex.getMessage());
                }

                // Refetches only the FICON cell of the row that was acted on, so the column shows
                // the switch's state even after a failure.
                Array cells = new Array(1);
                cells.addElement(new Cell(selected[0], FICON));
                try {
                    fetchAllSetRows(cells, _tableModel);
                    _tableModel.fireTableDataChanged();
                }
                catch (Exception ex) {DefaultLogger._DefLogger.debug(ex);}
            }
            else {
                super.actionPerformed(e);
                boolean isFicon = isFiconVsanSelected();
                // Item 0 is Add and item 1 is Remove, following the order in _clearMenu. Add is
                // offered only for non-FICON VSANs and Remove only for FICON ones.
                _menu.getItem(0).setEnabled(!isFicon && _table.getSelectedRowCount() > 0);
                _menu.getItem(1).setEnabled(isFicon && _table.getSelectedRowCount() > 0);
            }
        }
    }

    protected DmTableModel buildTableModel () {
        return new SnmpVsanTableModel();
    }

    class SnmpVsanTableModel extends DmTableModel {

        /**
         * Name, load balancing, interop, admin and, when that column exists, in-order delivery are
         * editable for every VSAN except 4094 and rows with no VSAN value. Interop is also locked
         * on FICON rows. For example, VSAN 4094 admin gives false, and VSAN 10 interop with FICON
         * "true" gives false. All other columns defer to the base model.
         */
        public boolean isCellActive (int row, int col) {
            if (col == VSAN_NAME         ||
                col == LOAD_BALANCING    ||
                col == INTER_OPER        ||
                col == ADMIN             ||
                (_inorderDlvyExist && col == INORDERDELIVERY)
               ) {

                Object vsan = getValueAt(row, VSAN);
                boolean isVsan = (vsan != null && ((SnmpOID) vsan).getValue()[0] != 4094);

                if (col == INTER_OPER) {
                    Object ficon = getValueAt(row, FICON);
                    boolean isFicon = (ficon != null && ((String) ficon).startsWith("true"));
                    return (isVsan && !isFicon);
                }
                else
                    return isVsan;
            }
            return super.isCellActive(row, col);
        }

        /**
         * A VSAN name containing spaces is sent with each space replaced by an underscore, so
         * "prod san" goes out as "prod_san". Everything else defers to the base model.
         */
        protected SnmpVar getChangedCell (int row, int col) throws Exception {
            if (col == VSAN_NAME) {
                Object o = getValueAt(row, col);
                String vsanName = ((SnmpString) o).toString();
                if (vsanName.indexOf(' ') != -1)
                    return new SnmpString(vsanName.replace(' ', '_'));
            }

            return super.getChangedCell(row, col);
        }

        public Object toCellEditTable (MibNode mibNode,
                                       SnmpPDU pdu,
                                       SnmpVarBind vb,
                                       String var,
                                       SnmpOID index,
                                       int row,
                                       int col) {
            // Turns the host-control reply into "true" or "false" by the same SnmpNull rule as
            // postProcessing, so both fetch paths fill the FICON column alike.
            if (var.equals("cficonVsanHostControl")) {
                boolean enable = !(vb.getVar() instanceof SnmpNull);
                return (enable ? "true" : "false");
            }

            return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
        }
    }
}
