/*
 * Builds the editable SNMP table used to add FCIP links, with column positions that depend on the
 * switch software version. At build time the eth port column is hidden from the view, and the IP
 * compression editor gets a refresher that narrows its choices for each row. In tunnel-base mode a
 * walk stops once returned OIDs leave the first OID's subtree, and returned rows whose last OID
 * part differs from the wanted index are skipped. Before a set is sent, a change to either QOS
 * column also sends the row's other QOS value.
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

public class EditFcipTunnelAddTable extends EditTable
{
    /**
     * When this version check passes, each column index below is one larger; for example, control
     * QOS moves from column 3 to 4.
     */
    boolean is_6_2_5 = Discover.isSysVersionGreaterThanEqual("6.2(5)");

    int QOSCTL = is_6_2_5 ? 4 : 3;	// table column for control QOS
    int QOSDATA = is_6_2_5 ? 5 : 4;	// table column for data QOS
    int IP_COMP = is_6_2_5 ? 6 : 5;		// table column for data compression
    int TAPE_ACCELERATOR = is_6_2_5 ? 8 : 7; // table column for tape accelerator
    int BUFFER_SIZE = is_6_2_5 ? 9 : 8;	// table column for buffer size
    int ETH_PORT = is_6_2_5 ? 13 : 12;	// table column for eth port

    /**
     * These OIDs serve two uses: sendPdu uses them to add the companion QOS varbind, and
     * buildTable uses them to find the IP compression column.
     */
    final static int[] cfmFcipLinkExtCntrlQOSFieldOid =
	MibNode.get("cfmFcipLinkExtCntrlQOSField").getOid();
    final static int[] cfmFcipLinkExtDataQOSFieldOid =
	MibNode.get("cfmFcipLinkExtDataQOSField").getOid();
    final static int[] _cfmFcipLinkExtIPCompOid =
	MibNode.get("cfmFcipLinkExtIPComp").getOid();
    final static MibEnum[] ipCompEnums =
        MibNode.get("cfmFcipLinkExtIPComp").getEnums();
    /**
     * These values are matched against the enum values held in the combo model to build the two
     * restricted choice lists.
     */
    final static int COMP_MODE_NONE             = 1;
    final static int COMP_MODE_AUTO             = 4;
    final static int COMP_MODE_MODE2            = 6;
    final static int COMP_MODE_MODE1            = 5;

    /**
     * When true, isAtEnd and isSkip use the tunnel-base walk and filter rules instead of the
     * parent's.
     */
    boolean _isTunnelBase;
    MibEnum _enumsIpComp_2_0[];
    /**
     * Both flags are computed once when the table is built, and getComboBoxModel reads them to
     * choose between the two restricted lists.
     */
    boolean is5_0_1a = Discover.isSysVersionGreaterThanEqual("5.0(0)");
    boolean is5_2_6 = Discover.isSysVersionGreaterThanEqual("5.2(6)");

    public EditFcipTunnelAddTable(String[] vars, boolean isTunnelBase) {
	super(vars);
	_isTunnelBase = isTunnelBase;
    }

    /**
     * The column is removed only from the view's column model, so the table model keeps ETH_PORT
     * as a valid model index that getComboBoxModel still reads.
     */
    protected void build() {
	super.build();
	// not allow modification of eth port
	_table.removeColumn(_table.getColumnModel().getColumn(ETH_PORT));
    }

    protected boolean isAtEnd(int[]firstOid, SnmpVarBind vb,
			      boolean isMultiple, SnmpPDU pdu) {
	if (_isTunnelBase) {
	    // 21: end of MIB view
	    if (vb.getError() == 21)
		return true;
	    // The walk ends as soon as a returned OID no longer starts with firstOid, meaning the walk
	    // has left the requested subtree.
	    if (!SnmpOID.startsWith(firstOid, vb.getOid().getValue()))
		return true;
	} else {
	    return super.isAtEnd(firstOid, vb, isMultiple, pdu);
	}
	return false;
    }

    protected boolean isSkip(SnmpPDU pdu, boolean isMultiple, int multipleIndexNo) {
	if (_isTunnelBase) {
	    SnmpVarBind vb = pdu.getVariables().get(0);
	    int[] oid = vb.getOid().getValue();
	    if (isMultiple) {
		// Only the last OID part is compared with the first element of the wanted index. For
		// example, a wanted index {7} against a returned OID ending in 9 is skipped.
		return oid[oid.length-1] != getMultipleIndex(multipleIndexNo)[0];
	    } else if (getIndex() != null) {
		return oid[oid.length-1] != getIndex()[0];
	    }
	}
	return super.isSkip(pdu, isMultiple, multipleIndexNo);
    }

    /**
     * The varbind OID is the column OID followed by the row's index. It is inserted at position
     * curr so that it lands next to the varbind of the changed cell at that position.
     */
    void addVb(SnmpPDU pdu, int curr, int row, int col, int[] oid) {
	int[] index = _tableModel.getIndex(row);
	SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid,index),
					 (SnmpGauge) _tableModel.getValueAt(row, col));
	pdu.getVariables().add(curr, vb);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
	// if qos is changed without changing qoscntrl add edit to set both
        Array changedCells = _tableModel.getChanged();
        int cellCt = changedCells.size();
        // Walking backwards means an insert at position i does not shift the positions of cells
        // not yet visited. The insert positions rely on the PDU varbinds being in the same order
        // as the changed cells.
        for (int i = cellCt - 1; i >= 0; i--) { // insert vb in order
            Cell cell = (Cell) changedCells.elementAt(i);
            if (cell._col == QOSDATA) {
                // if next edit is qos ctrl, skip adding it
                if (i >= 1 &&
                    ((Cell) changedCells.elementAt(i-1))._row == cell._row &&
                    ((Cell) changedCells.elementAt(i-1))._col == QOSCTL) {
                    // Both QOS cells of this row are already in the PDU, so the control cell is
                    // stepped over; it would otherwise add a second data varbind.
                    i--;
                } else {
                    // col - 1 is the control QOS column, because QOSDATA is always QOSCTL + 1. For
                    // example, if only data QOS in column 5 changed, the value from column 4 is
                    // inserted just before it.
                    addVb(pdu, i, cell._row, cell._col - 1,
                          cfmFcipLinkExtCntrlQOSFieldOid);
                }
            }
            if (cell._col == QOSCTL) {
                // need to insert @ i + 1 because of decrementing loop
                addVb(pdu, i+1, cell._row, cell._col + 1,
                      cfmFcipLinkExtDataQOSFieldOid);
            }
        }
	super.sendPdu(pdu);
    }

    protected void buildTable() {
        super.buildTable();
	// handle ipcomp
	if (_mibNodes == null)
	    return;
	for (int i=0;i<_mibNodes.length;i++) {
	    if (_mibNodes[i] == null)
		continue;
            // The column is found by matching MIB node OIDs. The position i in _mibNodes is used
            // directly as the column model position, and null nodes are skipped.
            if (Arrays.equals(_mibNodes[i].getOid(), _cfmFcipLinkExtIPCompOid)) {
		TableColumn col = _table.getColumnModel().getColumn(i);
		TableCellEditor cellEditor = col.getCellEditor();
		if (cellEditor instanceof SnmpKTable.BoldEditor) {
		    ((SnmpKTable.BoldEditor)cellEditor).putClientProperty(SnmpKTable.REFRESH,
		            new IpCompComboRefresher());
		}
	    }
	}
    }

    protected DmTableModel buildTableModel() {
	return new SnmpFcipAddTableModel();
    }

    class SnmpFcipAddTableModel extends DmTableModel {
	/**
	 * For example, if the tape accelerator cell is false or null, the buffer size cell is
	 * inactive. Rows at or beyond _data.size() fall through to the parent.
	 */
	public boolean isCellActive(int row, int col) {
	    // buffer size is only editable when tape acceleration is on
	    if (row < _data.size() && col == BUFFER_SIZE) {
		Object o = getValueAt(row, TAPE_ACCELERATOR);
		return o != null && (Boolean) o;
	    }
	    return super.isCellActive(row, col);
	}

	public Object toCell(MibNode mibNode, SnmpVar v, String name, int row) {
	    // The interface index cell becomes an InterfaceIndexWithFicon built from interface index 0
	    // and the table's peer. If that throws SnmpException, the cell is null.
	    if (name.equals("cfmFcipLinkIfIndex")) {
		try {
		    return new InterfaceIndexWithFicon((SnmpInt)v, getIfIndexIf(0),
			    EditFcipTunnelAddTable.this.getPeer());
		} catch (SnmpException ex) {
		}
		return null;
	    }
	    return super.toCell(mibNode, v, name, row);
	}

	protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name,
				    int row, int col) throws Exception {
       if (col == BUFFER_SIZE && ((SnmpUnsignedInt)v).getValue() == 0) {
           // a zero buffer size is accepted without further checks
       } else {
           // use parent class for other columns
           return super.checkCell(v, mibNode, name, row, col);
       }
       return v;
    }
    }

    /**
     * Restricts the cfmFcipLinkExtIPComp choices offered in the combo box:
     *    None, Auto, Mode1, Mode2 (values 1, 4, 5, 6)
     *    None, Auto, Mode2 (values 1, 4, 6)
     * depending on platform, software version and card type.
     */

    class IpCompComboRefresher implements SnmpKTable.Refresher {
        /**
         * This holds the combo's own model, captured on the first refresh. Its being null marks
         * that the restricted lists are not built yet.
         */
        private DefaultComboBoxModel defaultModel;
        private DefaultComboBoxModel noneAutoMode1NMode2Model;
        private DefaultComboBoxModel noneAutoMode2Model;

        public void refresh(Object o, JTable table, int row, int column) {
            if (o instanceof JComboBox) {
                JComboBox ipCompCombo = (JComboBox) o;
                if (defaultModel == null) {
                    populateComboBoxModels(ipCompCombo);
                }
                // The model is swapped on every refresh because rows can sit on different cards
                // and so need different choice lists.
                DefaultComboBoxModel model = getComboBoxModel(table, row, column);
                ipCompCombo.setModel(model);
            }
        }

        private void populateComboBoxModels(JComboBox comboBox) {
            defaultModel = (DefaultComboBoxModel) comboBox.getModel();
            int count = defaultModel.getSize();
            ArrayList<MibEnum> ipCompEnumsForNoneAutoMode1N2 = new ArrayList<MibEnum>();
            ArrayList<MibEnum> ipCompEnumsForNoneAutoMode2 = new ArrayList<MibEnum>();
            // Enum order from the default model is kept. For example, default values {1,2,3,4,5,6}
            // give the first list {1,4,5,6} and the second {1,4,6}.
            for (int i = 0; i < count; ++i) {
                MibEnum mibEnum = (MibEnum) defaultModel.getElementAt(i);
                int mode = mibEnum.getValue();
                if (mode == COMP_MODE_NONE || mode == COMP_MODE_AUTO
                        || mode == COMP_MODE_MODE2 || mode == COMP_MODE_MODE1) {
                    ipCompEnumsForNoneAutoMode1N2.add(mibEnum);
                }
                if (mode == COMP_MODE_NONE || mode == COMP_MODE_AUTO
                    || mode == COMP_MODE_MODE2) {
                    ipCompEnumsForNoneAutoMode2.add(mibEnum);
               }
            }
            noneAutoMode1NMode2Model = new DefaultComboBoxModel(
                    ipCompEnumsForNoneAutoMode1N2.toArray(new MibEnum[0]));
            noneAutoMode2Model = new DefaultComboBoxModel(
                    ipCompEnumsForNoneAutoMode2.toArray(new MibEnum[0]));
        }

        /**
         * In the CFM table for MDS switches, the combo box for IP compression settings needs to
         * be set based on the code version and the card model running in the interface.
         */
        private DefaultComboBoxModel getComboBoxModel(JTable table, int row, int column) {
            // This device type check comes first, so it overrides both the version flags and the
            // card checks.
            if (DmId.isAlishan(Discover.getSysObjectID())) {
                return noneAutoMode1NMode2Model; // Alishan supports COMP_MODE_MODE1
            }
            // The value is read from the table model rather than the view because the eth port
            // column is not in the view.
            Object value = table.getModel().getValueAt(row, ETH_PORT);
            if (value instanceof InterfaceIndex) {
                int type = Discover.getRoot()
                        .getCardType4IfIndex(((InterfaceIndex)value).getValue());
                switch (type) {
                case 44: // CT_GIPS24_IPS_CARD:
                case 39: // CT_IPS4_8_8_24_CARD:
                case 41: // CT_IPS8_16_CARD:
                    // On these card types, Mode1 is offered only from the 5.2(6) check onward.
                    // Other cards offer Mode1 once the 5.0(0) check passes, and otherwise fall
                    // back to None, Auto and Mode2.
                    return is5_2_6 ? noneAutoMode1NMode2Model : noneAutoMode2Model;
                default:
                    return is5_0_1a ? noneAutoMode1NMode2Model : noneAutoMode2Model;
                }
            }
            // no interface index in the eth port cell, offer the full list
            return defaultModel;
        }
    }
}
