/*
 * Edits FICON port attributes read over SNMP, either for one port in a form or for several ports
 * in a table when isMultiple() holds. Before each fetch, preGet resolves each port's VSAN (from
 * the parent table's selection, or the port's dynamic VSAN with its static VSAN as fallback), and
 * the index builders then combine ifIndex, VSAN and the cached FICON port number to address each
 * MIB column. After the fetch, updateForm or the post-processing methods fill in the port's N/X
 * port address with a get-next request and the FICON port name with a get. A Swing timer polls the
 * link-incident alert for the shown ports, and a Clear menu button sends SETs that clear old RNID
 * attributes or the alert.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.PhysicalStatus;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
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
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;

/**
 * Column positions below index both the _values/_labels arrays of the form and the row arrays of
 * the table; gaps in the numbering are columns handled by the base class.
 */
public class EditFiconPortAttrForm extends EditForm {
    // Ficon port attribute fields (in form and table) and their index
    // position in the _values array
    static final int PORT_NUM   = 0;
    static final int TYPENUM    = 1;
    static final int SERIALNUM  = 2;
    static final int PORT_ID    = 3;
    static final int FCID       = 4;
    static final int STATUS     = 5;
    static final int NAME       = 6;
    /**
     * Holds the RNID unit type; in the form its label is renamed "Alert:" and setComponentValue
     * appends the alert text to it.
     */
    static final int UNIT_TYPE  = 10; // No wrong, not a typo!
    static final int ALERT      = 11;
    static final int ALERTTIME  = 12;
    /**
     * Filled by preGet with the resolved VSAN of each row; isSkip drops values of rows whose VSAN
     * is 0.
     */
    static final int VSAN       = 14;
    /**
     * Filled by preGet with each row's ifOperStatus integer.
     */
    static final int IFOPERSTATUS = 15;

    /**
     * VSAN of the single edited port, set by preGet; stays at its previous value (initially 0) if
     * the VSAN fetch fails.
     */
    int             _vsan;
    /**
     * Result of the get-next on fcIfNxPortAddress; replaced by an empty SnmpFcAddressId when no
     * matching instance is returned.
     */
    SnmpVar         _fcid;

    /**
     * Enum labels for cficonLinkIncident codes, used by pollAlert to turn a numeric alert into
     * text.
     */
    MibEnum[]       _alertEnums = MibNode.get("cficonLinkIncident").getEnums();

    /**
     * OID of fcIfRNIDInfoStatus, compared in isEditable and used as the target of the clear-status
     * SET.
     */
    int[]           cficonRunCfgStatusOid = MibNode.get("fcIfRNIDInfoStatus").getOid();
    /**
     * Base OID of fcIfNxPortAddress; get-next requests start at this OID plus {ifIndex, vsan}.
     */
    int[]           fcIfNxPortAddressOid = MibNode.get("fcIfNxPortAddress").getOid();
    /**
     * Fires actionPerformed every PhysicalStatus._StatusPollInterval seconds to drive pollAlert.
     */
    protected Timer _statusTimer;

    /****************************************************************************
     * visual components
     ****************************************************************************/
    public EditFiconPortAttrForm(String[] vars) {
        super(vars);
        setFindMode(true);
    }

    protected Array getButtons() {
        Array btns = super.getButtons();
        // The Clear button goes first, so buildButtons can find it as _buttons[0].
        btns.insertElementAt(new ClearMenuButton(null, "Clear", getPeer()), 0);
        return btns;
    }

    protected void buildButtons() {
        super.buildButtons();
        // Gives the Clear button the command "1" that valueChanged and updateTable pass to
        // enableButton.
        _buttons[0].setActionCommand("1");
    }

    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Clear is enabled only while at least one table row is selected.
        boolean isEnabled = _table.getSelectedRow() != -1;
        enableButton('1', isEnabled); // Clear button
    }

    protected void updateTable() {
        super.updateTable();
        // After a refresh, Clear stays disabled until the user selects a row again.
        enableButton('1', false);
    }


    /**
     * Builds the instance index for a form variable from the base index (ifIndex) and _vsan:
     * STATUS uses {vsan, FICON port}, UNIT_TYPE and ALERT use the bare base index, and all others
     * use {ifIndex, vsan}. Example: base {1000}, _vsan 20 gives {1000, 20}, or {20,
     * ficonPort(1000)} for STATUS.
     */
    protected int[] getIndex(int varIndex) {
        if(varIndex == 5) { // cficon stat index isn't the same as other mibs...
            int index = super.getIndex()[0];
            return new int[] {
                _vsan,
                FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(index)
                };
        }
        else if (varIndex == UNIT_TYPE || varIndex == ALERT ) {
            return super.getIndex();
        }
        else {
            int index = super.getIndex()[0];
            return new int[] { index, _vsan };
        }
    }


    //
    // Component builders
    //
    protected void build() {
        // Now build form
        super.build();

        // Start status timer
        _statusTimer = new Timer(PhysicalStatus._StatusPollInterval*1000, this);
        // The timer is started only after the form is built, and it stops in dispose or once
        // pollAlert finds no parent.
        _statusTimer.start();

    }

    protected void buildTable() {
        super.buildTable();
        // Column 0 shows the port label followed by the VSAN that preGet appends to the row index.
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortVsanIndexRenderer(getPeer()));
        _table.getColumnModel().getColumn(ALERT).setCellRenderer(new AlertRenderer());
        // removeColumn only hides ALERTTIME from the view; the model still receives the time,
        // which toCellEditTable merges into the ALERT cell.
        _table.removeColumn(_table.getColumnModel().getColumn(ALERTTIME));

        // remove cell editor in status column
        boolean[] isEditable = _tableModel.getEditable();
        // The status column (5) is read-only in the table; it can only be cleared through the
        // Clear menu.
        isEditable[5] = false;
        _tableModel.setEditable(isEditable);

        // Multiple selection lets clearStatus and clearAlert act on several rows at once.
        _table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    protected Object[] buildTableRow(int[] index) {
        Object[] row = new Object[_vars.length + 4];
        // Column 0 holds the row's index OID, which preGet later extends with the VSAN; the other
        // cells start out null.
        row[0] = new SnmpOID(index);
        return row;
    }

    protected void buildForm() {
        super.buildForm();
        // The alert is shown through the UNIT_TYPE label (see setComponentValue), so the ALERT
        // widgets are hidden.
        _values[ALERT].setVisible(false); // Hide  value
        _labels[ALERT].setVisible(false); // Hide label
    }

    protected boolean isEditable(MibNode mibNode) {
        // The RNID info status can be reset only via the Clear menu, never edited directly.
        if(SnmpOID.equals(mibNode.getOid(),cficonRunCfgStatusOid))
            return false;
        else
            return super.isEditable(mibNode);
    }

    protected void showError(int index, boolean isError) {
        // No error display for the FCID field, it is filled in separately
        if(index == 3)
            return;
        super.showError(index,isError);
    }

    protected void setComponentValue(int i, SnmpVar v) {
        // ALERT (11) is set after UNIT_TYPE (10), so the unit-type text is already in the label.
        // Example: text "A" and value "T" give "A @ T", while "none" blanks the label.
        if (i == ALERT) {
            String alert = ((JLabel)_values[UNIT_TYPE]).getText();
            if (alert.equals("none")) {
                ((JLabel)_values[UNIT_TYPE]).setText("");
            }
            else {
                ((JLabel)_values[UNIT_TYPE]).setText(alert + " @ " + v.toString());
            }
        }
        else {
            super.setComponentValue(i,v);
        }
    }

    protected void setComponentLabel(JLabel l, SnmpVar v, String var, MibNode mibNode) {
        // A unit-type value of 4 is shown as an empty label.
        if (var.equals("fcIfRNIDInfoUnitType") && ((SnmpInt)v).getValue() == 4) {
            l.setText("");
        }
        else {
            super.setComponentLabel(l,v,var,mibNode);
        }
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == UNIT_TYPE) {
            // The UNIT_TYPE row carries the combined alert text, hence the "Alert:" caption.
            return new JLabel("Alert:", JLabel.RIGHT);
        }
        else {
            return super.createFormLabel(mibVar, index);
        }
    }


    /**
     * Determines the vsan of the edited port(s) before the values are fetched.
     * For multiple edits the row index gets the vsan appended and the
     * ifOperStatus is stored in each row.
     */
    protected void preGet() throws SnmpException {
        // -1 marks that no VSAN came from a parent table, so it must be fetched per port.
        int selectedVsan = -1;

        // See if a parent table has passed vsan
        if (_parentTable != null) {
            int[] selected = _parentTable.getSelectedRows();
            if (selected != null && selected.length > 0) {
                // The VSAN is the first index component of the parent's first selected row and is
                // applied to all edited ports.
                selectedVsan = _parentTable.getTableModel().getIndex(selected[0])[0];
            }
        }

        try {
            if (isMultiple()) {
                // Per row the request holds dynamic VSAN, static VSAN and ifOperStatus (3
                // bindings), or only ifOperStatus when the VSAN is known. Two rows without a
                // parent VSAN make 6 bindings.
                VarBindList vbl = new VarBindList();
                for (int i=0; i < _parent._multipleIndeces.length; i++) {
                    if (selectedVsan == -1) {
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cdpvmDynPortVsan").getOid(), getMultipleIndex(i)[0]), null));
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("vsanIfVsan").getOid(), getMultipleIndex(i)[0]), null));
                    }
                    vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ifOperStatus").getOid(), getMultipleIndex(i)[0]), null));
                }

                SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
                if (resp == null || resp.getVariables().size() == 0) {
                    // An empty response leaves the rows without VSAN or ifOperStatus.
                    return;
                }

                vbl = resp.getVariables();
                for (int i=0; i < vbl.size(); i++) {
                    // Without a parent VSAN, the two i++ below plus the loop's own increment step
                    // i by 3, so i/3 is the row. Example: i=3 gives row 1, which reads bindings 3,
                    // 4 and 5.
                    int currRow = selectedVsan == -1 ? i/3 : i; // 3 (2 vsan + 1 ifOperStatus) vbl for each row
                    // Extra response bindings beyond the table's rows end processing.
                    if (currRow >= _data.size()) {
                        return;
                    }

                    Object[] row = (Object[])_data.elementAt(currRow);

                    int vsan = selectedVsan;
                    if (selectedVsan == -1) {
                        int dynamicVsan = vbl.intValue(i++);
                        int staticVsan = vbl.intValue(i++);
                        // A dynamic VSAN of 0 means none is assigned, so the static one is used.
                        // Example: dynamic 0 and static 5 give 5, while dynamic 7 gives 7.
                        vsan = (dynamicVsan == 0) ? staticVsan : dynamicVsan;
                    }

                    row[VSAN] = new Integer(vsan);
                    // set the proper row index to the data, as the returned index does not consider vsan
                    int[] rowIndex = ((SnmpOID)row[0]).getValue();
                    int[] portVsanIndex = new int[rowIndex.length + 1];
                    System.arraycopy(rowIndex, 0, portVsanIndex, 0, rowIndex.length);
                    portVsanIndex[rowIndex.length] = vsan;
                    row[0] = new SnmpOID(portVsanIndex);

                    // After the VSAN reads, i points at this row's ifOperStatus binding.
                    row[IFOPERSTATUS] = new Integer(vbl.intValue(i));
                }
            }
            else {
                if (selectedVsan == -1) {
                    // get request
                    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
                    // Single edit uses the same dynamic-then-static VSAN rule, read from bindings
                    // 0 and 1 of one GET.
                    pdu.addNull(new SnmpOID(MibNode.get("cdpvmDynPortVsan").getOid(), getIndex()));
                    pdu.addNull(new SnmpOID(MibNode.get("vsanIfVsan").getOid(), getIndex()));

                    SnmpPDU resp = getPeer().send(pdu);
                    int dynamicVSAN = resp.getVariables().intValue(0);
                    _vsan = (dynamicVSAN == 0) ? resp.getVariables().intValue(1) : dynamicVSAN;
                }
                else {
                    _vsan = selectedVsan;
                }
            }
        }
        catch (SnmpException ex) {
            // Ignore fetch exceptions
        }
    }

    protected boolean isSkip(SnmpVar v, int rowNo) {
        Object[] row = (Object[])_data.elementAt(rowNo);
        // A value is skipped when the agent returned NULL for it or when the row's VSAN resolved
        // to 0.
        return (v.getType() == SnmpVar.NULL || ((Integer)row[VSAN]).intValue() == 0);
    }

    /**
     * Reads the port's N/X port address with a get-next starting at {ifIndex, _vsan}. The result
     * is kept only when it is a string whose OID lies under fcIfNxPortAddress and whose first
     * index component equals the ifIndex; otherwise the next instance belongs to another port, and
     * an empty address is used.
     */
    protected void updateForm(SnmpPDU pdu) {
        VarBindList vbl = new VarBindList();
        // get-next request
        SnmpPDU fcidPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, vbl);
        int[] fcidIndex = new int[2];
        fcidIndex[0] = getIndex()[0];
        fcidIndex[1] = _vsan;
        vbl.add(new SnmpVarBind(new SnmpOID(fcIfNxPortAddressOid, fcidIndex), null));
        try {
            SnmpPDU response = getPeer().send(fcidPdu);
            _fcid = response.getVariables().get(0).getVar();
            if(!(_fcid instanceof SnmpString)) {
                _fcid = new SnmpFcAddressId(new byte[0]);
            } else {
                int oid[] = response.getVariables().get(0).getOid().getValue();
                // The index component right after the base OID is compared with the ifIndex, so a
                // walk past this port's instances yields an empty address.
                if(!SnmpOID.startsWith(oid, fcIfNxPortAddressOid)||(oid[fcIfNxPortAddressOid.length]!=fcidIndex[0])) {
                    _fcid = new SnmpFcAddressId(new byte[0]);
                }
            }
        }
        catch (SnmpException ex) {
            // A failed request also leaves an empty address rather than a stale one.
            _fcid = new SnmpFcAddressId(new byte[0]);
        }
        // The base update runs first so that its value for PORT_ID does not overwrite the hex
        // address written next.
        super.updateForm(pdu);
        JLabel l = (JLabel) _values[PORT_ID];
        l.setText(SnmpFcAddressId.toHexString(((SnmpString)_fcid).getValue()));

    }

    /**
     * In table mode only, fixes the unit type, FCID and name of every row after a fetch. For each
     * row it queues a get-next for fcIfNxPortAddress at {ifIndex, vsan} and a get for
     * cficonPortRunCfgName at {vsan, FICON port}; both lists have one binding per row, so response
     * position i maps back to row i.
     */
    protected void postProcessing() throws SnmpException {
        if(!isMultiple()) {
            return;
        }
        //Remove leading - for UNIT_TYPE
        VarBindList vbl = new VarBindList();
        VarBindList ficonVbl = new VarBindList();
        for(int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[])_data.elementAt(i);
            // A unit type whose rendered text starts with "-" is shown as empty; the cell is
            // expected to hold a String.
            if(((String)row[UNIT_TYPE]).startsWith("-")) {
                row[UNIT_TYPE] = "";
            }
            // Each FCID starts empty and is replaced only when a matching get-next result is found
            // below.
            row[FCID] = new SnmpFcAddressId(new byte[0]);

            // The no-such-instance flags are cleared because NAME and FCID are re-read here with
            // their own indices.
            _tableModel.setNoSuchInstance(i,NAME, false);
            _tableModel.setNoSuchInstance(i,FCID, false);

            int[] fcidIndex = new int[2];
            int[] ficonIndex = new int[2];
            int[] index = _tableModel.getIndex(i);
            fcidIndex[0] = index[0];
            fcidIndex[1] = ((Integer)row[VSAN]).intValue();
            ficonIndex[0] = ((Integer)row[VSAN]).intValue();
            ficonIndex[1] = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(index[0]);
            vbl.add(new SnmpVarBind(new SnmpOID(fcIfNxPortAddressOid, fcidIndex), null));
            ficonVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cficonPortRunCfgName").getOid(), ficonIndex),null));
        }

        if(vbl.size() > 0) {
            SnmpPDU resp = SnmpFetch.get(getPeer(), ficonVbl);
            if(resp != null && resp.getVariables().size() > 0) {
                ficonVbl = resp.getVariables();
                for (int i = 0; i < ficonVbl.size(); i++) {
                    Object[] row = (Object[])_data.elementAt(i);
                        // The name response at position i belongs to row i, since the request was
                        // built in row order.
                        row[NAME] = MibVariableFormat.cficonPortRunCfgName(ficonVbl.get(i).getVar());
                }
            }
            resp = SnmpFetch.next(getPeer(), vbl);
            if(resp != null && resp.getVariables().size() > 0) {
                vbl = resp.getVariables();
                for (int i = 0; i < vbl.size(); i++) {
                    int[] oid = vbl.get(i).getOid().getValue();
                    if (SnmpOID.startsWith(_mibNodes[4].getOid(), oid)) {
                        Object[] row = (Object[])_data.elementAt(i);
                        int[] index = _tableModel.getIndex(i);
                        int[] returnIndex = new int[3];
                        // Copies the three index components that follow the FCID column's OID. The
                        // address is accepted only when the first two equal the row's ifIndex and
                        // VSAN. Example: for row {1000} with VSAN 20, a response index {1000, 20,
                        // 7} is accepted, but {1001, 20, 3} is not.
                        System.arraycopy(oid,_mibNodes[4].getOid().length,returnIndex,0,3);
                        if(returnIndex[0] == index[0] && returnIndex[1] == ((Integer)row[VSAN]).intValue()) {
                            row[FCID] = new SnmpFcAddressId(vbl.byteValue(i));
                        }
                    }
                }
            }
        }
    }
    /**
     * Same repair as postProcessing, limited to the rows named by changedRows. A row can appear
     * several times, since fetchAllSetRows adds one Cell per column, and its requests then repeat.
     * Here the no-such-instance flag for FCID is cleared only when an address is accepted.
     */
    protected void postProcessFetchAllSetRowsPDU(Array changedRows, SnmpPDU pdu) {
        //Remove leading - for UNIT_TYPE
        VarBindList vbl = new VarBindList();
        VarBindList ficonVbl = new VarBindList();
        for(int i = 0; i < changedRows.size(); i++) {
            Object[] row = (Object[])_data.elementAt(((Cell)changedRows.elementAt(i))._row);
            if(((String)row[UNIT_TYPE]).startsWith("-")) {
                row[UNIT_TYPE] = "";
            }
            row[FCID] = new SnmpFcAddressId(new byte[0]);

            int[] fcidIndex = new int[2];
            int[] ficonIndex = new int[2];
            int[] index = _tableModel.getIndex(((Cell)changedRows.elementAt(i))._row);
            fcidIndex[0] = index[0];
            fcidIndex[1] = ((Integer)row[VSAN]).intValue();
            ficonIndex[0] = ((Integer)row[VSAN]).intValue();
            ficonIndex[1] = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(index[0]);
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcIfNxPortAddress").getOid(), fcidIndex), null));
            ficonVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cficonPortRunCfgName").getOid(), ficonIndex),null));
        }

        if(vbl.size() > 0) {
            try {
                SnmpPDU resp = SnmpFetch.get(getPeer(), ficonVbl);
                if(resp != null && resp.getVariables().size() > 0) {
                    ficonVbl = resp.getVariables();
                    for (int i = 0; i < ficonVbl.size(); i++) {
                        // Response position i maps to changedRows entry i, since both lists were
                        // built in the same order.
                        Object[] row = (Object[])_data.elementAt(((Cell)changedRows.elementAt(i))._row);
                            row[NAME] = MibVariableFormat.cficonPortRunCfgName(ficonVbl.get(i).getVar());
                    }
                }
                resp = SnmpFetch.next(getPeer(), vbl);
                if(resp != null && resp.getVariables().size() > 0) {
                    vbl = resp.getVariables();
                    for (int i = 0; i < vbl.size(); i++) {
                        int[] oid = vbl.get(i).getOid().getValue();
                        if (SnmpOID.startsWith(_mibNodes[4].getOid(), oid)) {
                            Object[] row = (Object[])_data.elementAt(((Cell)changedRows.elementAt(i))._row);
                            int[] index = _tableModel.getIndex(((Cell)changedRows.elementAt(i))._row);
                            int[] returnIndex = new int[3];
                            System.arraycopy(oid,_mibNodes[4].getOid().length,returnIndex,0,3);
                            if(returnIndex[0] == index[0] && returnIndex[1] == ((Integer)row[VSAN]).intValue()) {
                                row[FCID] = new SnmpFcAddressId(vbl.byteValue(i));
                                // Clears the FCID no-such-instance flag only for a row whose
                                // address was accepted.
                                _tableModel.setNoSuchInstance(((Cell)changedRows.elementAt(i))._row,FCID, false);
                            }
                        }
                    }
                }
            }
            catch(SnmpException ex) {} // Do nothing
        }
    }
    /**
     * Refetches every column of each changed cell's row, using the per-column index from the model
     * (so ALERT uses ifIndex alone and NAME uses {vsan, FICON port}). The response bindings are
     * matched to changedRows by position and converted through toCellEditTable; _vars is offset by
     * one because column 0 is the index. Afterwards the name and FCID are corrected.
     */
    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
        Array changedRows = new Array();
        VarBindList vbl = new VarBindList();
        for (int i=0; i<cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);

            for (int j=1; j<_mibNodes.length; j++) {
                int[] index = model.getIndex(cell._row,j);
                addVarfetchAllSetRows(vbl, index, cell._row, j);
                changedRows.addElement(new Cell(cell._row,j));
            }
        }

        // Send request for the changed rows
        SnmpPDU respPDU = null;
        if (vbl.size() > 0) {
            respPDU = sendFetchAllSetRowsPDU(vbl);
        }

        // Now assign values to correct columns of the table model.
        if (respPDU == null) {
            return;
        }
        // Stops at the shorter of the request list and the response list, so a short response
        // leaves the remaining cells unchanged.
        for (int i=0; i<changedRows.size() && i<respPDU.getVariables().size(); i++) {
            SnmpVarBind vb = respPDU.getVariables().get(i);
            Cell fetchCell = (Cell)changedRows.elementAt(i);
            Object fetchObject = model.toCellEditTable(_mibNodes[fetchCell._col], respPDU, vb,
                                                    _vars[fetchCell._col-1], null, fetchCell._row, fetchCell._col);
            Object[] row = (Object[])model.getData().elementAt(fetchCell._row);
            row[fetchCell._col] = fetchObject;
        }

        //Now that the index has been set right for ficon, make the name and fcid right.
        postProcessFetchAllSetRowsPDU(changedRows, respPDU);
    }

    /**
     * Decides whether the "Old Attributes" menu item is enabled: in table mode, true when any
     * selected row's STATUS cell is "old"; in form mode, true when the FCID label reads "old".
     */
    boolean isOldEntrySelected() {
        if (isMultiple()) {
            int[] rows = _table.getSelectedRows();
            for (int i=0; i<rows.length; i++) {
                Object status = _tableModel.getValueAt(rows[i], STATUS);
                if (status != null && ((String)status).equals("old")) {
                    return true;
                }
            }
            return false;
        }
        else {
            return ((JLabel)_values[FCID]).getText().equals("old");
        }
    }

    /**
     * Returns, in selection order, the selected rows whose STATUS is "old"; the result is empty
     * when none match.
     */
    int[] getOldEntrySelected(int[] selectedRows) {
        Array list = new Array();

        for (int i=0; i<selectedRows.length; i++) {
            Object status = _tableModel.getValueAt(selectedRows[i], STATUS);
            if (status != null && ((String)status).equals("old")) {
                list.addElement(new Integer(selectedRows[i]));
            }
        }

        // Convert this into int[]
        int[] newList = new int[list.size()];
        for (int i=0; i<list.size(); i++) {
            newList[i] = ((Integer)list.elementAt(i)).intValue();
        }
        return newList;
    }


    /**
     * Writes 2 to the RNID info status of each "old" selected row (table mode) or of the edited
     * port at index {ifIndex, vsan} (form mode), then re-reads the data. Table mode refetches only
     * the changed status cells, repairs name and FCID, and redraws; form mode runs a full get().
     */
    void clearStatus() throws Exception {
        int[] rows = new int[0];
        if (isMultiple()) {
            rows = getOldEntrySelected(_table.getSelectedRows());
        }

        Array changedCells = new Array(rows.length);
        // set request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        if (isMultiple()) {
            for (int i=0; i<rows.length; i++) {
                pdu.addVar(new SnmpOID(cficonRunCfgStatusOid,_tableModel.getIndex(rows[i], STATUS)), new SnmpInt(2));
                changedCells.addElement(new Cell(rows[i], STATUS));
            }
        }
        else {
            pdu.addVar(new SnmpOID(cficonRunCfgStatusOid,getIndex(FCID)), new SnmpInt(2));
        }
        getPeer().set(pdu);

        if (isMultiple()) fetchAllSetRows(changedCells, _tableModel);
            else get();
        if (isMultiple()) {
                postProcessFetchAllSetRowsPDU(changedCells,null);
                updateTable();
        }

    }


    /**
     * Writes 1 to cficonLinkIncidentClear, indexed by ifIndex alone, for each selected row or for
     * the edited port. The alert is then blanked locally instead of being fetched again.
     */
    void clearAlert() throws Exception {
        int[] rows = new int[0];
        // set request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        if (isMultiple()) {
            rows = _table.getSelectedRows();
            for (int i=0; i<rows.length; i++) {
                // Component 0 of the row's index OID is the ifIndex even after preGet appended the
                // VSAN.
                int ifIndex = ((SnmpOID)_tableModel.getValueAt(rows[i], PORT_NUM)).getValue()[0];
                pdu.addVar(new SnmpOID(MibNode.get("cficonLinkIncidentClear").getOid(), ifIndex), new SnmpInt(1));
            }
        }
        else {
                pdu.addVar(new SnmpOID(MibNode.get("cficonLinkIncidentClear").getOid(), getIndex()), new SnmpInt(1));
        }
        getPeer().set(pdu);

        // Now erase db entry
        if (isMultiple()) {
            for (int i=0; i<rows.length; i++) {
                Object[] cols = (Object[])_data.elementAt(rows[i]);
                cols[ALERT] = "";
            }
        }
        else {
                ((JLabel)_values[ALERT]).setText("");
        }
    }


    void pollAlert() throws Exception {
        if (_parent == null) {
            // Once the form has no parent, polling stops for good.
            _statusTimer.stop();
            return;
        }

        // The request holds these two variables per port, in this order, and the response is read
        // back in pairs of the same order.
        String[] vars = { "cficonLinkIncident", "cficonLinkIncidentTime" };


        VarBindList vbl = new VarBindList();
        int oids[][] = new int[vars.length][];
        for(int i = 0; i < vars.length; i++) {
            oids[i] = MibNode.get(vars[i]).getOid();
        }


        if (isMultiple()) {
            // Example: three rows give six bindings (incident, time) × 3, indexed by each row's
            // ifIndex.
            for (int i=0; i<_tableModel.getRowCount(); i++) {
                int ifIndex = ((SnmpOID)_tableModel.getValueAt(i, 0)).getValue()[0];
                for(int j = 0; j < oids.length; j++)
                    vbl.add(oids[j], ifIndex);
            }
        }
        else {
                for(int j = 0; j < oids.length; j++)
                    vbl.add(oids[j], getIndex());
        }

        // With no rows there is nothing to poll.
        if (vbl.size() == 0) return;


        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
        vbl = resp.getVariables();


        if (isMultiple()) {
            Array data = _tableModel.getData();
            // i advances by vars.length (2) per row, so row r reads incident at 2r and time at
            // 2r+1.
            for (int i=0, row=0; i<vbl.size(); row++) {
                Object[] cols = (Object[])data.elementAt(row);

                int alert = vbl.intValue(i);
                // An incident code of 1 means no alert, so the cell is cleared; any other code is
                // shown as "label @ time".
                if (alert == 1) {
                    cols[ALERT] = null;
                }
                else {
                    cols[ALERT] = MibEnum.getEnum(_alertEnums, alert) + " @ " + vbl.stringValue(i+1);
                }
                i += vars.length;
            }
        }
        else {
                int alert = vbl.intValue(0);
            ((JLabel)_values[ALERT]).setText(alert == 1 ? "" : MibEnum.getEnum(_alertEnums, alert) + " @ " + vbl.stringValue(1));
        }
    }


    public void dispose() {
        // Stops the timer so it no longer polls a disposed form.
        if (_statusTimer != null)  _statusTimer.stop();
        super.dispose();
    }


    /****************************************************************************
     * Handle events
     ****************************************************************************/
    /**
     * ActionListener method.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _statusTimer) {
            // Any failure in a poll is ignored, so that cycle is skipped and the next tick tries
            // again.
            try { pollAlert(); } catch (Exception ex) {}
        }
        else {
            super.actionPerformed(e);
        }
    }

    protected DmTableModel buildTableModel() {
        // The custom model supplies the per-column indices and value merging that this table
        // needs.
        return new SnmpFiconPortAttrTableModel();
    }

    //
    // Customized table model for handling non-SimpleVariableTable
    //
    class SnmpFiconPortAttrTableModel extends DmTableModel {
        public int[] getIndex(int row, int col) {
            // The alert variables are indexed by ifIndex only, matching pollAlert and clearAlert.
            if (col == ALERT || col == ALERTTIME) {
                // Don't use vsan
                int[] newIndex = new int[1];
                newIndex[0] = super.getIndex(row,col)[0];
                return newIndex;
            }
            else if(col == 6) {
                // The NAME column (6) needs {vsan, FICON port}, which is possible only after
                // preGet has stored the row's VSAN; before that the default index is used.
                if(row >= EditFiconPortAttrForm.this._data.size() || ((Object[])EditFiconPortAttrForm.this._data.elementAt(row))[VSAN] == null) {
                    return super.getIndex(row, col);
                }
                else {
                    int[] index = super.getIndex(row, col);
                    return new int[] { (((Integer)((Object[])EditFiconPortAttrForm.this._data.elementAt(row))[VSAN]).intValue()),
                            FiconPortByIfIndexCache.getInstance(EditFiconPortAttrForm.this.getPeer()).getFiconPort(index[0])
                    };
                }
            }
            else {
                return super.getIndex(row,col);
            }
    
        }

        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var, SnmpOID index, int row, int col) {
            // The alert time is folded into the ALERT cell as "label @ time", and null is returned
            // so the hidden ALERTTIME cell stays empty. This relies on column 11 being converted
            // before column 12.
            if (col == ALERTTIME) {
                // Combine alert and alert time columns
                Object[] cols = (Object[])EditFiconPortAttrForm.this._data.elementAt(row);
                Object alert = getValueAt(row, ALERT);
                if (alert == null || ((String)alert).equals("none")) {
                    cols[ALERT] = null;
                }
                else {
                    cols[ALERT] = (String)alert + " @ " + vb.getVar().toString();
                }
                return null;
            }
            else if (col == 5) {
                Object[] cols = (Object[])EditFiconPortAttrForm.this._data.elementAt(row);
                // A status value of 2 blanks column 3 and returns null for the status cell itself.
                if (((SnmpInt)vb.getVar()).getValue() == 2) {
                    cols[3] = null;
                    return null;
                }
                else {
                    return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
                }
            }
            else if(col == 10) {
                Object[] cols = (Object[])EditFiconPortAttrForm.this._data.elementAt(row);
                // When the status cell (5, converted earlier) is null, the unit type is shown as
                // empty.
                if(cols[5] == null) {
                    return "";
                } else {
                    return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
                }
            }
            else {
                return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
            }
        }
    }


    // Highlight non-empty alert cells
    static class AlertRenderer extends BorderCellRenderer {

        /**
         * The background is set on every call because this one renderer instance paints all cells
         * of the column: yellow for non-empty alert text, the table's colour otherwise.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // Change color of alert column
            if (value == null || value.toString().length() <= 0) {
                setBackground(table.getBackground());
            }
            else {
                setBackground(Color.yellow);
            }

            return super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        }

    }

    // Add vsan row index to first column
    static class PortVsanIndexRenderer extends PortIndexRenderer {
        SnmpPeer        _peer;

        public PortVsanIndexRenderer(SnmpPeer peer) {
            super(peer);
            _peer = peer;
        }

        /**
         * Adds the VSAN to the port label when the index has a second component. Example: {1000,
         * 20} gives "<port label>, 20", while {1000} gives just the port label.
         */
        public String getLabel(int[] index) {
            String portString = super.getLabel(index);
            if (index.length <= 1) {
                return portString;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(portString);
            sb.append(", ");
            sb.append(Integer.toString(index[1]));
            return sb.toString();
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Button class
    //////////////////////////////////////////////////////////////////////////
    class ClearMenuButton extends MenuButton {
        SnmpPeer    _peer;
        /**
         * Menu item labels; actionPerformed tells them apart by the "Old" prefix.
         */
        String[]    _clearMenu = new String[] { "Old Attributes", "Alert" };

        public ClearMenuButton( JMenu menu, String name, SnmpPeer peer) {
            super(menu, name);
            _peer = peer;
        }

        public void actionPerformed(ActionEvent e) {
            // The menu is built lazily on the first click.
            if (_menu == null) {
                _menu = new JMenu();
                buildMenu(_clearMenu);
            }

            if (e.getSource() instanceof JMenuItem) {
                // Perform action
                try {
                    // "Old Attributes" runs clearStatus; any other item runs clearAlert.
                    if (((JMenuItem)e.getSource()).getText().startsWith("Old")) {
                        EditFiconPortAttrForm.this.clearStatus();
                    }
                    else {
                        EditFiconPortAttrForm.this.clearAlert();
                    }
                }
                catch (SnmpException ex) {
                    // SNMP errors are shown to the user by their message.
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                }
                catch (Exception ex) {
                    // Other exceptions also print a stack trace when SNMP tracing is on.
                    if (SnmpSession.isTrace()) ex.printStackTrace();
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                }
                catch (Error ex) {
                    Util.errorMessage(EditFiconPortAttrForm.this._parent, ex.getMessage());
                }
            }
            else {
                // A click on the button itself opens the menu; the "Old Attributes" item (index 0)
                // is enabled only when an "old" entry is selected.
                super.actionPerformed(e);

                // Enable menuitems
                JMenuItem item = _menu.getItem(0);
                item.setEnabled(EditFiconPortAttrForm.this.isOldEntrySelected());
            }
        }
    }
}
