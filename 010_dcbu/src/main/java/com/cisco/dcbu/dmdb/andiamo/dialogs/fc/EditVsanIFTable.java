/*
 * Extends the generic SNMP edit table for per-interface VSAN rows, adding an editable address/mask
 * column and an "Edit IPAddress..." button. While rows are fetched, sendGetPdu swaps the last
 * requested column for the prefix-length column. buildRow, postProcessing and
 * postProcessFetchAllSetRowsPDU then issue GET-NEXT requests and turn the returned OID index into
 * an "address/mask" string via formatIpAddressMask. On save, sendPdu removes edited address cells
 * from the outgoing SET and turns each into remove, assign or prefix-length varbinds in a second
 * SET, classified by isIpAddressChanged. That second SET is sent after the remaining column
 * varbinds.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertVirtualIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;

public class EditVsanIFTable extends EditTable {
    /**
     * Column position of the address/mask cell in each row array; it indexes rows, _mibNodes and
     * the table model's editable flags.
     */
    static final int ADDR = 6;

    /**
     * Single-component index handed to the base table through getIndex.
     */
    static final int[] _Index = { 0x7ffffff };

    /**
     * Result of isIpAddressChanged when neither address nor mask differs; sendPdu's switch falls
     * to its default branch for it.
     */
    private int NO_CHANGE = 0;

    public static final int IPADDRESS_CHANGE = 1;

    public static final int MASK_CHANGE_ONLY = 2;

    public static final int IPADDRESS_REMOVE = 3;

    public static final int IPADDRESS_ADD = 4;

    /**
     * Column OID resolved once by MIB name; its length is also used as the offset where the
     * interface index begins inside a returned address OID.
     */
    int[] _ciiIPIfAddressPrefixLengthOid;

    /**
     * Both the insert position in the button list and the slot in _buttons that buildButtons tags
     * with command 'x'.
     */
    static final int IPADDRESS_BUTTON = 0;

    public EditVsanIFTable(String[] vars) {
        super(vars);
        _ciiIPIfAddressPrefixLengthOid = MibNode.get("ciiIPIfAddressPrefixLength").getOid();
    }

    protected int[] getIndex() {
        return _Index;
    }

    protected Array getButtons() {
        Array btns = super.getButtons();
        // Inserting at position 0 moves every inherited button one slot to the right.
        btns.insertElementAt("Edit IPAddress...", IPADDRESS_BUTTON);
        return btns;
    }

    protected void buildButtons() {
        super.buildButtons();
        // The 'x' command links this button to the enableButton calls below and to the branch in
        // doIt.
        _buttons[IPADDRESS_BUTTON].setActionCommand("x");
    }

    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Editing addresses needs at least one selected row, because doIt reads selectedRows[0].
        enableButton('x', _table.getSelectedRowCount() > 0);
    }

    protected void updateTable() {
        super.updateTable();
        // A refresh clears the selection, so the button starts disabled until a row is picked
        // again.
        enableButton('x', false);
    }

    protected void buildTable() {
        super.buildTable();

        boolean[] isEditable = _tableModel.getEditable();
        // Only the address column is made editable here; the other columns keep the flags from the
        // base model.
        isEditable[ADDR] = true;
        _tableModel.setEditable(isEditable);
    }

    /**
     * For state -96, one synchronous GET-NEXT per row fetches the address entry and formats it;
     * otherwise the row is returned with only the no-such-instance flag cleared.
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        Object[] row = super.buildRow(pdu, responseOid, rowNo);

        // process IPAddress

        // if _state is set action, bypass it
        if (_state == -96) {
            // The last component of the response OID is taken as the interface index that the
            // address entry must match.
            int ifIndex = responseOid[responseOid.length - 1];

            // GET-NEXT request
            SnmpPDU getNextPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG,
                    new VarBindList(1));

            // The last varbind is the prefix-length column that sendGetPdu put in place, so
            // GET-NEXT from it reaches the next address entry.
            SnmpVarBind vb = pdu.getVariables().get(pdu.getVariables().size() - 1);

            getNextPdu.addNull(vb.getOid());

            try {
                SnmpPDU response = getPeer().send(getNextPdu);

                int[] addrId = response.getOid(0).getValue();

                row[ADDR] = response.getVariables().get(0).getVar();

                // The fetched value serves as both value and mask; if it is already a String it is
                // kept unchanged, otherwise it becomes the mask text.
                row[ADDR] = formatIpAddressMask(ifIndex, addrId, row[ADDR], row[ADDR]);

                _tableModel.setNoSuchInstance(rowNo, ADDR, false);
            } catch (SnmpException ex) {

                // On an SNMP failure the row keeps the inherited cell value and its
                // no-such-instance flag is left as it was.
                return row;
            }
        }

        _tableModel.setNoSuchInstance(rowNo, ADDR, false);

        return row;
    }

    /**
     * Builds one prefix-length varbind per loaded row, in row order, sends the batch through the
     * peer's set call, and pairs response i with row i to rewrite its address cell.
     */
    protected void postProcessing() throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList());

        for (int i = 0; i < _data.size(); i++) {
            int[] index = _tableModel.getIndex(i);
            pdu.addVar(new SnmpOID(_ciiIPIfAddressPrefixLengthOid, index));
        }

        SnmpPDU resp = getPeer().set(pdu);

        for (int i = 0; i < resp.getVariables().size(); i++) {
            Object row[] = (Object[]) _data.elementAt(i);

            int addrId[] = resp.getVariables().get(i).getOid().getValue();

            // The row's first index component is the interface index; the returned value becomes
            // the text after the slash.
            row[ADDR] = formatIpAddressMask(_tableModel.getIndex(i)[0], addrId, row[ADDR], resp
                    .getVariables().get(i).getVar());
        }
    }

    String formatIpAddressMask(int ifIndex, int addrId[], Object var, Object mask) {
        if (SnmpOID.startsWith(_mibNodes[ADDR].getOid(), addrId)) {
            int addrIfIndex = addrId[_ciiIPIfAddressPrefixLengthOid.length];

            if (ifIndex == addrIfIndex) {
                // A value that is already formatted text is returned as is, without appending the
                // mask.
                if (var instanceof String) {
                    return (String) var;
                }

                // Address type 2 renders everything after the type and length components in hex
                // form; any other type takes the last four components as a dotted address.
                String ipAddrString = addrId[_ciiIPIfAddressPrefixLengthOid.length + 1] == 2 ? SnmpIpAddress
                        .toHexString(
                                addrId,
                                _ciiIPIfAddressPrefixLengthOid.length + 3,
                                addrId.length)
                        + "/" + mask
                        : new SnmpOID(addrId, addrId.length - 4, 4).toString() + "/" + mask;

                return ipAddrString;
            }
            addrId[addrId.length - 6 - 1] = ifIndex;

        }
        // Text value that isIpAddressChanged and the table model both treat as "no address".
        return "n/a";
    }

    /**
     * When the PDU holds more than one varbind, the last one is replaced with the prefix-length
     * column. Its index is the final component of the varbind just before it. The request is then
     * sent asynchronously with this table as callback.
     */
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        if (pdu.getVariables().size() > 1)

        {
            SnmpVarBind vb = pdu.getVariables().get(pdu.getVariables().size() - 2);

            int[] oid = vb.getOid().getValue();

            int index = oid[oid.length - 1];

            pdu.getVariables().remove(pdu.getVariables().size() - 1);

            // This uses a one-component index, the interface index, so the agent's next entry
            // under it should be that interface's first address.
            pdu.addVar(new SnmpOID(_ciiIPIfAddressPrefixLengthOid, index));
        }
        getPeer().send(pdu, this);
    }

    /**
     * After rows are saved, it re-reads the address of each changed row with one batched GET-NEXT
     * and rewrites its cell. Response i is paired with changedRows i.
     */
    protected void postProcessFetchAllSetRowsPDU(Array changedRows, SnmpPDU pdu) {
        VarBindList vbl = new VarBindList();

        SnmpPDU getNextPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, vbl);

        Array ifIndexList = new Array();

        for (int i = 0; i < changedRows.size(); i++) {
            pdu.getOid(i).getValue();

            int[] index = _tableModel.getIndex(((Integer) changedRows.elementAt(i)).intValue());

            vbl.add(new SnmpVarBind(new SnmpOID(_mibNodes[ADDR].getOid(), index)));

            // Kept in parallel with the varbinds so that each response can be matched against the
            // interface it was asked for.
            ifIndexList.addElement(new Integer(index[index.length - 1]));
        }

        SnmpPDU response;

        try {
            response = getPeer().send(getNextPdu);
        } catch (SnmpException ex) {

            // A failed or missing response leaves the saved rows showing whatever text was typed.
            return;
        }

        if (response == null) {
            return;
        }

        // Both limits apply, so a short response only updates the leading changed rows.
        for (int i = 0; i < response.getVariables().size() && i < changedRows.size(); i++) {
            int rowNo = ((Integer) changedRows.elementAt(i)).intValue();

            Object row[] = (Object[]) _tableModel.getData().elementAt(rowNo);

            int addrId[] = response.getOid(i).getValue();

            int ifIndex = ((Integer) ifIndexList.elementAt(i)).intValue();

            row[ADDR] = formatIpAddressMask(ifIndex, addrId, response.getVariables().get(i)
                    .getVar(), response.getVariables().get(i).getVar());

            _tableModel.setNoSuchInstance(rowNo, ADDR, false);
        }
    }

    // override this method to check if we reached the end of the table.
    // return true if there are no more rows to process.
    protected boolean isEnd(int[] req, SnmpVarBind vb) {

        // Error code 21 on the varbind ends the walk immediately.
        if (vb.getError() == 21) {
            return true;
        }
        int[] oid = vb.getOid().getValue();
        int[] firstOid = new int[req.length - 1];

        System.arraycopy(req, 0, firstOid, 0, firstOid.length);

        // The walk also ends when the returned OID leaves the request's column prefix, or when the
        // type of its last index component is not 8.
        return !SnmpOID.startsWith(firstOid, vb.getOid().getValue())
                || IfIndexUtil.getType(oid[oid.length - 1]) != 8;

    }

    /**
     * Gets delete PDU with rowStatus from selected row(s).
     * 
     * @param selected
     *            selected row(s) index
     * @return SnmpPDU contiains all information to delete selected row(s)
     */
    protected SnmpPDU getDeletePDU(int[] selected) {
        // SET request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(selected.length));
        for (int i = 0; i < selected.length; i++) {
            int ifIndex = _tableModel.getIndex(selected[i])[0];
            int[] index = new int[3];
            // Bits 19–23 plus one give a module number. Interfaces of type 8 whose module computes
            // to 32 take their VSAN id as an offset from 150470656 and use the default processor
            // id.
            if (IfIndexUtil.getType(ifIndex) == 8
                    && (((ifIndex >> 19) & 0x1f) + 1 == 32)) {
                int vsanId = _tableModel.getIndex(selected[i])[0] - 150470656;
                index = new int[] { DmSystem.getProcessorId(), 1, vsanId };
            } else {
                // Example: module bits equal to 2 give module 3, so processor id 24 is used, and a
                // low 12-bit field of 0x00A gives VSAN 10.
                int module = ((ifIndex >> 19) & 0x1f) + 1;
                int vsanId = (ifIndex & 0xfff);
                index = new int[] { DmSystem.getProcessorId(module
                        + 21), 1, vsanId };
            }
            // The row status at index {processor, 1, vsan} is set to the base table's delete
            // value.
            pdu.addVar(new SnmpOID(_rowStatus, index), new SnmpInt(_deleteValue));
        }
        return pdu;
    }

    /**
     * Varbind i is paired with changed cell i, so the base class must build the PDU in the same
     * order as getChanged.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        Array changedCells = _tableModel.getChanged();
        SnmpPDU ipPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        // The loop walks backwards so that removing varbind i does not shift entries still to be
        // visited.
        for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            Cell cell = (Cell) changedCells.elementAt(i);

            Object values[] = (Object[]) _data.elementAt(cell._row);
            // The row array holds a snapshot of the pre-edit values just past the last header
            // column; the old address is read from there.
            Object changed[] = (Object[]) values[_tableModel.getHeaders().length];

            if (cell._col == ADDR) {
                String oldAddr = (String) changed[ADDR];
                String newAddr = ((SnmpString) vb.getVar()).toString();

                int ifIndex = _tableModel.getIndex(cell._row)[0];
                int vsanId;
                if (IfIndexUtil.getType(ifIndex) == 150470656)
                    vsanId = ifIndex - 150470656;
                else
                    vsanId = ifIndex & 0xfff;

                Array ipAddressArray = new Array(2);
                // The call fills element 0 with the new address bytes and element 1 with the old
                // ones, empty arrays when absent; it throws if a non-empty address does not parse.
                int changeStatus = isIpAddressChanged(newAddr, oldAddr, ipAddressArray);

                byte[] ipAddr = (byte[]) ipAddressArray.elementAt(0);
                byte[] oldIpAddr = (byte[]) ipAddressArray.elementAt(1);

                int slash = newAddr.indexOf('/');
                // The mask is -1 when no slash is present; non-numeric text after the slash makes
                // parseInt throw.
                int mask = slash == -1 ? -1 : Integer.parseInt(newAddr.substring(slash + 1));

                switch (changeStatus) {
                case IPADDRESS_CHANGE:
                    // A changed address is done as remove-then-assign, both added to the separate
                    // ipPDU.
                    InsertVirtualIf.removeIpAddress(getPeer(), ipPDU, ifIndex, oldIpAddr);
                    InsertVirtualIf.AssignIpAddress(getPeer(), ipPDU, ifIndex, ipAddr, mask,
                            vsanId, DmSystem.getProcessorId(), false);
                    break;
                case MASK_CHANGE_ONLY:
                    // The index is {ifIndex, 1, 4, a, b, c, d}, built from the first four bytes of
                    // the new address.
                    int[] ipIndex = new int[] { ifIndex, 1, // address
                            // type:
                            // IPv4
                            4, // address length: 4 bytes
                            ipAddr[0] & 0xff, ipAddr[1] & 0xff, ipAddr[2] & 0xff, ipAddr[3] & 0xff };
                    ipPDU.addVar(new SnmpOID(_ciiIPIfAddressPrefixLengthOid, ipIndex),
                            new SnmpUnsignedInt(mask));
                    break;
                case IPADDRESS_REMOVE:
                    InsertVirtualIf.removeIpAddress(getPeer(), ipPDU, ifIndex, oldIpAddr);
                    break;
                case IPADDRESS_ADD:
                    InsertVirtualIf.AssignIpAddress(getPeer(), ipPDU, ifIndex, ipAddr, mask,
                            vsanId, DmSystem.getProcessorId(), false);
                    break;
                default:
                    break;
                }

                // Every address varbind is dropped from the column SET, including ones with no
                // change, because the address text is not written directly.
                pdu.getVariables().remove(i);
            }
        }

        // Ordinary columns are set first. If that SET throws, the address changes are never sent.
        if (pdu.getVariables().size() > 0) {
            getPeer().set(pdu);
        }

        if (ipPDU.getVariables().size() > 0) {
            getPeer().set(ipPDU);
        }

    }

    /**
     * Parse newAddr and oldAddr sent from table model. Adds the parsed new and
     * old ip addresses to ipAddrArray and returns the update mode.
     * 
     * @param newAddr
     *            new ip address + "/" + "ip mask" (e.g., 1.2.3.4/24)
     * @param oldAddr
     *            old ip address + "/" + "ip mask" (e.g., 1.2.3.4/24)
     * @param ipAddrArray
     *            receives the new and the old ip address
     * @return ip address change status
     * @throws SnmpException
     */
    int isIpAddressChanged(String newAddr, String oldAddr, Array ipAddrArray) throws SnmpException {
        byte[] ipAddr = new byte[0];
        byte[] oldIpAddr = new byte[0];

        // "n/a" is treated as empty, so removal is the case where the old address existed and the
        // new text is blank or "n/a".
        if (newAddr.equals("n/a")) {
            newAddr = "";
        }

        if (oldAddr.equals("n/a")) {
            oldAddr = "";
        }

        // Only the first slash splits address from mask, and the mask text is compared as a
        // string, not as a number.
        int slash = newAddr.indexOf('/');
        String newIpAddress = slash == -1 ? newAddr : newAddr.substring(0, slash);
        String newMask = slash == -1 ? "" : newAddr.substring(slash + 1);

        slash = oldAddr.indexOf('/');
        String oldIpAddress = slash == -1 ? oldAddr : oldAddr.substring(0, slash);
        String oldMask = slash == -1 ? "" : oldAddr.substring(slash + 1);

        if (!oldIpAddress.equals("")) {
            oldIpAddr = SnmpIpAddress.parse(oldIpAddress);
        }

        if (!newIpAddress.equals("")) {
            ipAddr = SnmpIpAddress.parse(newIpAddress);
        }

        // Used for ipAddress and mask setting.
        ipAddrArray.addElement(ipAddr);
        ipAddrArray.addElement(oldIpAddr);

        if (newIpAddress.equals("") && !oldIpAddress.equals("")) {
            return IPADDRESS_REMOVE;
        }

        if (!newIpAddress.equals("") && oldIpAddress.equals("")) {
            return IPADDRESS_ADD;
        }

        // IpAddress is changed
        if (!newIpAddress.equals(oldIpAddress)) {
            return IPADDRESS_CHANGE;
        }
        // Mask is changed
        if (!newMask.equals("") && !oldMask.equals(newMask)) {
            return MASK_CHANGE_ONLY;
        }

        // The result is no change when both sides match, or when the new text has no mask part.
        return NO_CHANGE;
    }

    /**
     * The 'x' command opens the IP_Address dialog for the selected rows' first-column OIDs; every
     * other command goes to the base table.
     */
    protected void doIt(char ch, ActionEvent e) throws Exception {

        if (ch == 'x') {

            DMDialog dlg = null;

            String interfaceInfo = "";
            int selectedRows[] = _table.getSelectedRows();

            // With several rows selected, their indexes go in a two-dimensional array and the
            // title gets no interface name.
            if (selectedRows.length > 1) { // multiple rows selected

                int[][] gigEIndex = new int[selectedRows.length][0];

                for (int i = 0; i < selectedRows.length; i++)
                    gigEIndex[i] = ((SnmpOID) _tableModel.getValueAt(selectedRows[i], 0))
                            .getValue();

                dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);

            } else {
                int[] gigEIndex = ((SnmpOID) _tableModel.getValueAt(selectedRows[0], 0))
                        .getValue();
                dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);

                // For a single row, the title shows the name that the first index component
                // resolves to.
                interfaceInfo = Discover.getRoot().ifIndexToName(gigEIndex[0]);
            }

            if (dlg != null) {

                DMPanel p = dlg.getPanel(0);

                if (p != null) {
                    // The first panel is cast to EditTable; any insert dialog it has open is
                    // closed before the dialog is re-parented.
                    InsertDialog insertD = ((EditTable) p).getInsertDialog();

                    if (insertD != null) {
                        insertD.dispose();
                    }
                }

                dlg.setParentTable(this);
                dlg.setTitle(Discover.getDeviceName() + " - " + "IPAddress" + "  "
                        + interfaceInfo);
                // The dialog is placed relative to the button that fired the event.
                dlg.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0),
                        (JComponent) e.getSource(), dlg.getSize()));

            }
        } else {
            super.doIt(ch, e);
        }
    }

    protected DmTableModel buildTableModel() {
        return new SnmpIPFCTableModel();
    }

    /**
     * Converts the edited address cell into the string varbind that sendPdu reads back. Other
     * columns use the base conversion.
     */
    static class SnmpIPFCTableModel extends DmTableModel {
        protected SnmpVar getChangedCell(int row, int col) throws Exception {
            if (col == ADDR) {
                Object o = getValueAt(row, col);

                // Blank, null or "n/a" become an empty string, which isIpAddressChanged reads as
                // "no address".
                if (o == null || o.equals("") || o.equals("n/a")) {
                    return new SnmpString(new byte[0]);
                }
                try {
                    SnmpString d = new SnmpString((String) o);
                    return d;
                } catch (NumberFormatException ex) {
                    // The column header is prepended to the parse error text.
                    throw new Exception(getHeaders()[col] + ex.getMessage());
                }
            }
            return super.getChangedCell(row, col);
        }
    }

}
