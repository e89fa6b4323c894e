/*
 * Edits FCIP link rows built from two MIB tables in one table view; the positions of the QoS,
 * IP-compression and Ethernet-port columns are looked up by variable name at construction. In
 * tunnel-base mode, the SNMP walk ends on OID prefix and skips rows by their last index component,
 * replacing the superclass rules. When sending, a changed control-QoS or data-QoS cell pulls in
 * its partner column from the same row, so both values travel in the same PDU. The IP-compression
 * column gets a refresher that swaps the combo box choices per row, based on the platform, the
 * Ethernet port's card type and the software version.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.InterfaceIndexWithFicon;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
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
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class EditFcipTunnelAddTable extends EditTable {

    /**
     * Column positions, each set to getVarIndex plus one so that variable positions line up with
     * table columns.
     */
    int QOSCTL = -1;// index of CFM_FCIP_LINK_EXT_CNTRL_QOS_FIELD;
    int QOSDATA = -1;// index of CFM_FCIP_LINK_EXT_DATA_QOS_FIELD;
    int IP_COMP = -1;
    int TAPE_ACCELERATOR = -1;
    int BUFFER_SIZE = -1;
    int ETH_PORT = -1;
    /**
     * Column OIDs used to build the extra varbinds in sendPdu and to find the IP-compression
     * column in buildTable.
     */
    static final int[] cfmFcipLinkExtCntrlQOSFieldOid = MibNode.get("cfmFcipLinkExtCntrlQOSField").getOid();
    static final int[] cfmFcipLinkExtDataQOSFieldOid = MibNode.get("cfmFcipLinkExtDataQOSField").getOid();
    static final int[] _cfmFcipLinkExtIPCompOid = MibNode.get("cfmFcipLinkExtIPComp").getOid();
    static final MibEnum[] ipCompEnums = MibNode.get("cfmFcipLinkExtIPComp").getEnums();

    /**
     * Compression enum values used to sort the combo choices into the restricted lists.
     */
    static final int COMP_MODE_NONE = 1;
    static final int COMP_MODE_AUTO = 4;
    static final int COMP_MODE_MODE2 = 6;
    static final int COMP_MODE_MODE1 = 5;
    boolean _isTunnelBase;

    MibEnum[] _enumsIpComp_2_0;

    /**
     * Version flags are evaluated once, when the table is created.
     */
    boolean is5_0_1a = Discover.isSysVersionGreaterThanEqual("5.0(0)");
    boolean is5_2_6 = Discover.isSysVersionGreaterThanEqual("5.2(6)");

    /**
     * Edit the cfmFcipLinkTable and cfmFcipLinkExtTable tables. Pass in the list of OIDs from both tables. When
     * isTunnelBase is set, the end of the walk is detected by the OID prefix of the first variable, since the
     * cfmFcipLinkTable may end while cfmFcipLinkExtTable still has entries.
     */
    public EditFcipTunnelAddTable(String[] vars, boolean isTunnelBase) {
        super(vars);
        _isTunnelBase = isTunnelBase;
        QOSCTL = getVarIndex("cfmFcipLinkExtCntrlQOSField") + 1;
        QOSDATA = getVarIndex("cfmFcipLinkExtDataQOSField") + 1;
        IP_COMP = getVarIndex("cfmFcipLinkExtIPComp") + 1;
        ETH_PORT = getVarIndex("cfmFcipLinkExtEthIfIndex") + 1;
    }

    protected void build() {
        super.build();
        // The Ethernet-port column is removed from the view only; it stays in the model, where
        // IpCompComboRefresher reads it.
        _table.removeColumn(_table.getColumnModel().getColumn(ETH_PORT));
    }

    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb, boolean isMultiple, SnmpPDU pdu) {
        if (_isTunnelBase) {
            // A varbind with error code 21, or an OID outside the first variable's subtree, ends
            // the walk.
            if (vb.getError() == 21)
                return true;
            if (!SnmpOID.startsWith(firstOid, vb.getOid().getValue()))
                return true;
            return false;
        } else
            return super.isAtEnd(firstOid, vb, isMultiple, pdu);
    }

    protected boolean isSkip(SnmpPDU pdu, boolean isMultiple, int multipleIndexNo) {
        if (_isTunnelBase) {
            // Skips a response whose last OID component differs from the requested index. For
            // example, a request for index 3 that returns an OID ending in 5 is skipped.
            SnmpVarBind vb = pdu.getVariables().get(0);
            int[] oid = vb.getOid().getValue();
            if (isMultiple) {
                return oid[oid.length - 1] != getMultipleIndex(multipleIndexNo)[0];
            } else if (getIndex() != null){
                return oid[oid.length - 1] != getIndex()[0];
            }
        }
        return super.isSkip(pdu, isMultiple, multipleIndexNo);
    }

    /**
     * Builds the varbind from the column OID plus the row's index, casts the cell value to
     * SnmpGauge, and inserts it at position curr, shifting later varbinds.
     */
    void addVb(SnmpPDU pdu, int curr, int row, int col, int[] oid) {
        int[] index = _tableModel.getIndex(row);
        SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid, index), (SnmpGauge)_tableModel.getValueAt(row, col));
        pdu.getVariables().add(curr, vb);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // Changes are walked from last to first. Insert positions use i, which assumes that the
        // PDU varbinds follow the same order as the changed cells.
        Array changedCells = _tableModel.getChanged();
        int cellCt = changedCells.size();
        for (int i = cellCt - 1; i >= 0; i--) {
            Cell cell = (Cell)changedCells.elementAt(i);

            if (cell._col == QOSDATA) {
                // When the previous change is QOSCTL on the same row, both values are already in
                // the PDU. Decrementing i skips that cell so that it is not paired a second time.
                // Otherwise the control value is inserted before the data value.
                if (i >= 1 && ((Cell)changedCells.elementAt(i - 1))._row == cell._row
                        && ((Cell)changedCells.elementAt(i - 1))._col == QOSCTL) {
                    i--;
                } else {
                    addVb(pdu, i, cell._row, cell._col - 1, cfmFcipLinkExtCntrlQOSFieldOid);
                }
            }
            if (cell._col == QOSCTL) {
                // A lone control change gets the data value inserted right after it. For example,
                // a single change at (row 2, QOSCTL) sends the control value followed by the data
                // value.
                addVb(pdu, i + 1, cell._row, cell._col + 1, cfmFcipLinkExtDataQOSFieldOid);
            }
        }
        super.sendPdu(pdu);
    }

    @Override
    protected void buildTable() {
        super.buildTable();
        if (_mibNodes != null) {
            for (int i = 0; i < _mibNodes.length; i++) {
                // The refresher is attached only to the column whose MIB node matches the
                // IP-compression OID, and only when that column's editor is a BoldEditor.
                if (_mibNodes[i] != null && Arrays.equals(_mibNodes[i].getOid(), _cfmFcipLinkExtIPCompOid)) {
                    TableColumn col = _table.getColumnModel().getColumn(i);
                    TableCellEditor cellEditor = col.getCellEditor();
                    if (cellEditor instanceof SnmpKTable.BoldEditor) {
                        ((SnmpKTable.BoldEditor)cellEditor).putClientProperty(SnmpKTable.REFRESH,
                            new IpCompComboRefresher());
                    }
                }
            }
        }
    }

    protected DmTableModel buildTableModel() {
        return new SnmpFcipAddTableModel();
    }

    class SnmpFcipAddTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // Buffer size is active only when the tape-accelerator cell on the same row holds
            // true. Rows beyond _data fall through to the superclass.
            if ((row < EditFcipTunnelAddTable.this._data.size()) && (col == BUFFER_SIZE)) {
                Object o = getValueAt(row, TAPE_ACCELERATOR);
                return o != null && ((Boolean)o).booleanValue();
            }
            return super.isCellActive(row, col);
        }

        public Object toCell(MibNode mibNode, SnmpVar v, String var, int row) {
            if (var.equals("cfmFcipLinkIfIndex")) {
                try {
                    // Wraps the interface index. A conversion failure leaves the cell null.
                    return new InterfaceIndexWithFicon((SnmpInt)v, getIfIndexIf(0),
                            EditFcipTunnelAddTable.this.getPeer());
                } catch (SnmpException ex) {
                    return null;
                }
            }
            return super.toCell(mibNode, v, var, row);
        }

        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception {
            // A buffer size of zero is accepted without the superclass check.
            if (col == BUFFER_SIZE && ((SnmpUnsignedInt)v).getValue() == 0)
                return v;
            return super.checkCell(v, mibNode, name, row, col);
        }
    }

    class IpCompComboRefresher implements SnmpKTable.Refresher {
        private DefaultComboBoxModel defaultModel;
        private DefaultComboBoxModel noneAutoMode1NMode2Model;
        private DefaultComboBoxModel noneAutoMode2Model;

        public void refresh(Object o, JTable table, int row, int column) {
            if (o instanceof JComboBox) {
                JComboBox ipCompCombo = (JComboBox)o;
                // The restricted models are built once from the first combo's full list and reused
                // on every later refresh.
                if (defaultModel == null) {
                    populateComboBoxModels(ipCompCombo);
                }
                DefaultComboBoxModel model = getComboBoxModel(table, row, column);
                ipCompCombo.setModel(model);
            }
        }

        private void populateComboBoxModels(JComboBox comboBox) {
            defaultModel = (DefaultComboBoxModel)comboBox.getModel();
            int count = defaultModel.getSize();
            ArrayList<MibEnum> ipCompEnumsForNoneAutoMode1N2 = new ArrayList<MibEnum>();
            ArrayList<MibEnum> ipCompEnumsForNoneAutoMode2 = new ArrayList<MibEnum>();
            for (int i = 0; i < count; i++) {
                MibEnum mibEnum = (MibEnum)defaultModel.getElementAt(i);
                int mode = mibEnum.getValue();
                // The first list keeps none, auto, mode1 and mode2; the second leaves out mode1.
                if ((mode == COMP_MODE_NONE) || (mode == COMP_MODE_AUTO) || (mode == COMP_MODE_MODE2)
                        || (mode == COMP_MODE_MODE1)) {
                    ipCompEnumsForNoneAutoMode1N2.add(mibEnum);
                }
                if (mode == COMP_MODE_NONE || mode == COMP_MODE_AUTO || mode == COMP_MODE_MODE2) {
                    ipCompEnumsForNoneAutoMode2.add(mibEnum);
                }
            }
            noneAutoMode1NMode2Model = new DefaultComboBoxModel<MibEnum>(ipCompEnumsForNoneAutoMode1N2
                    .toArray(new MibEnum[0]));
            noneAutoMode2Model = new DefaultComboBoxModel<MibEnum>(ipCompEnumsForNoneAutoMode2.toArray(new MibEnum[0]));
        }

        private DefaultComboBoxModel getComboBoxModel(JTable table, int row, int col) {
            // When DmId.isAlishan matches the system object ID, all four modes are offered for
            // every row.
            if (DmId.isAlishan(Discover.getSysObjectID()))
            {
                return noneAutoMode1NMode2Model;
            }
            // Read from the model because the column is hidden in the view. A non-InterfaceIndex
            // value gets the full default list, and other card types offer mode1 only when
            // is5_0_1a is true.
            Object ethPort = table.getModel().getValueAt(row, ETH_PORT);
            if (ethPort instanceof InterfaceIndex) {
                int type = Discover.getRoot().getCardType4IfIndex(((InterfaceIndex)ethPort).getValue());
                // card types 44, 39 and 41 offer mode1 only from 5.2(6) on
                if (type == 44 || type == 39 || type == 41) {
                    return (is5_2_6) ? noneAutoMode1NMode2Model : noneAutoMode2Model;
                }
            } else {
                return defaultModel;
            }
            return (is5_0_1a) ? noneAutoMode1NMode2Model : noneAutoMode2Model;
        }
    }
}
