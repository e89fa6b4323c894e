/*
 * Builds the form for creating a new SNMP table row, prefilled with MIB default values and a
 * proposed next index, and sends that row to the device. Pressing Create runs insert():
 * getInsertValue reads the fields into SnmpVar values, getInsertIndex encodes the leading index
 * columns as an integer index suffix, and buildInsertPDU makes one SET request. That request is
 * handed to the owning EditTable, and the new row is then fetched back. Close disposes the parent
 * InsertDialog. Status text is shared through that dialog's _status label.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.PortField;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InsertForm extends EditForm {
    protected InsertDialog _parent;
    protected EditTable _table;

    public InsertForm(InsertDialog parent, EditTable table) {
        super(table._insertVars);
        _parent = parent;
        _table = table;
    }

    /**
     * Detaches this form from every button that buildButtons registered, so those buttons no
     * longer call actionPerformed.
     */
    protected void removeListeners() {
        for (int i = 0; i < _buttons.length; i++)
            _buttons[i].removeActionListener(this);
    }

    @Override
    protected boolean isEditable(MibNode mibNode) {
        return true;
    }

    @Override
    protected int[] getIndex() {
        return _table.getIndex();
    }

    protected boolean isParentMultiple() {
        return _table._parent._isMultiple;
    }

    public JLabel getStatusComponent() {
        return _parent._status;
    }

    public void setCreateStatus(String msg) {
        _parent._status.setText(msg);
    }

    public final String getCreateStatus() {
        return _parent._status.getText();
    }

    @Override
    protected void addChangeListener(int index) {
    }

    @Override
    protected boolean isMultiple() {
        return false;
    }

    @Override
    public SnmpPeer getPeer() {
        return _table.getPeer();
    }

    /**
     * Returns the index of the row at the model's last position, or null when the table is empty;
     * build adds one to its first element to propose the next index.
     */
    protected int[] getLastIndex() {
        if (_table._tableModel.getRowCount() > 0)
            return (_table._tableModel.getIndex(_table._tableModel.getRowCount() - 1));
        return null;
    }

    protected SnmpTableModel getTableModel() {
        return _table._tableModel;
    }

    protected int[] getRowStatus() {
        return _table._rowStatus;
    }

    @Override
    protected void build() {
        super.build();
        // Applies each column's MIB default, where -1 means there is none. A checkbox is ticked
        // only when the default is 1, a button group selects the matching enum, and any other
        // component gets the number as text.
        for (int i = 0; i < _mibNodes.length; i++)
            if (_mibNodes[i] != null) {
                int defVal = _mibNodes[i].getDefVal();
                if (defVal != -1) {
                    if (_values[i] instanceof JCheckBox) {
                        ((JCheckBox) _values[i]).setSelected(defVal == 1);
                    } else if (_values[i] instanceof GroupButtonPanel) {
                        setGroupButtonPanel((GroupButtonPanel) _values[i], _mibNodes[i].getEnums(), new SnmpInt(defVal));
                    } else {
                        setComponentText(i, Integer.toString(defVal));
                    }
                }
            }
        // First editable field is an integer of some sort, fill in a default value
        if ((_mibNodes[0].getType() == 2 || _mibNodes[0].getType() == 66)
                && _mibNodes.length > 1
                && !_mibNodes[1].isIndex()
                && !(_values[0] instanceof PortField))
            if (_table._tableModel.getRowCount() == 0) {
                if (_values[0] instanceof JTextField)
                    ((JTextField) _values[0]).setText("1");
                else
                    if (_values[0] instanceof FieldPanel) {
                        // With a lower bound of 5 the field shows "5"; with a lower bound of 0 it
                        // shows "1".
                        int lo = _mibNodes[0].getLo();
                        if (lo == 0)
                            lo++;        // start with 1 if 0 is an out of range value
                        ((FieldPanel) _values[0]).setText(Integer.toString(lo));
                    }
            } else {
                if (_values[0] instanceof JTextField ||
                        _values[0] instanceof FieldPanel) {
                    // Proposes one past the first index element of the last row, clamped to the
                    // column's upper bound, where a bound of 0 means no limit. Example: hi 10 and
                    // a last index of 7 gives 8; a last index of 10 gives 11, which is clamped to
                    // 10.
                    int[] index = getLastIndex();
                    int nextValue = index[0] + 1;
                    int hi = (_mibNodes[0].getHi() == 0) ? -1 : _mibNodes[0].getHi();
                    if (hi != -1 && nextValue > hi)
                        nextValue = hi;
                    setComponentText(0, Integer.toString(nextValue));
                }
            }
        _isEditable = false;
        resetChanges();
    }

    /**
     * actionPerformed dispatches on the second character of these labels ('r' for Create, 'l' for
     * Close), so any overriding labels must keep those characters.
     */
    protected String[] getCreateButtons() {
        String[] btns = {"Create", "Close"};
        return btns;
    }

    @Override
    protected void buildButtons() {
        _buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 7, 7));
        String[] btns = getCreateButtons();
        _buttons = new AbstractButton[btns.length];
        for (int i = 0; i < btns.length; i++) {
            JButton btn = new JButton(btns[i]);
            btn.addActionListener(this);
            _buttonPanel.add(btn);
            _buttons[i] = btn;
        }
    }

    /**
     * The order matters: values are read first, and a bad field throws and gets focus before
     * anything is sent. The index is derived from those values, and the row is fetched back only
     * if the SET did not throw.
     */
    protected void insert() throws Exception {
        SnmpVar[] values = getInsertValue();
        int[] index = getInsertIndex(values);
        tableInsert(values, index);
        tableInsertRowFetch(index);
    }

    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
        tableInsert(buildInsertPDU(index, values), index);
    }

    protected void tableInsert(SnmpPDU pdu, int[] index) throws Exception {
        _table.insert(pdu, index);
    }

    protected int getTableInsertValue() {
        return _table._insertValue;
    }

    protected void tableInsertRowFetch(int[] index) throws Exception {
        _table.fetchRow(index);
    }

    protected void tableGet() {
        _table.get();
    }

    /**
     * Reads index columns and enabled columns; a slot stays null when its column is skipped or
     * left empty. An SnmpException is tolerated only for empty text in a non-index column whose hi
     * is 0; otherwise the field is focused and the exception rethrown. Any other exception is
     * reported against that component and the loop goes on.
     */
    protected SnmpVar[] getInsertValue() throws Exception {
        SnmpVar[] values = new SnmpVar[_mibNodes.length];
        for (int i = 0; i < _mibNodes.length; i++)
            if (_mibNodes[i] != null &&
                    toGetComponentValue(i)) {
                try {
                    values[i] = getComponentValue(i);
                } catch (SnmpException ex) {
                    String text = getComponentText(i);
                    if (text == null ||
                            !text.equals("") ||
                            _mibNodes[i].isIndex() ||
                            _mibNodes[i].getHi() != 0)                // an empty string is allowed
                    {
                        _values[i].requestFocus();                // if hi value is 0
                        throw (SnmpException)
                                ex.fillInStackTrace();
                    } else
                        values[i] = null;
                } catch (Exception ex) {
                    postComponentErrMsg(i, ex);
                }
            }
        return values;
    }

    protected boolean toGetComponentValue(int index) {
        return _mibNodes[index].isIndex() ||
                _values[index].isEnabled();
    }

    /**
     * Two passes over the leading index columns, stopping at the first null or non-index node. The
     * first pass sizes the array, the second fills it. Example: an int 5 followed by string "ab"
     * with a length prefix gives size 1+2+1=4 and index {5, 2, 97, 98}.
     */
    protected int[] getInsertIndex(SnmpVar[] values)
            throws Exception {
        int varNo = 0;
        int indexSize = 0;
        int StringVarNo = 0;
        for (; varNo < _mibNodes.length &&
                _mibNodes[varNo] != null &&
                _mibNodes[varNo].isIndex(); varNo++) {
            SnmpVar v = values[varNo];
            if (v instanceof SnmpIntList)
                indexSize++;
            else if (v instanceof SnmpString) {    // string index - extra length index
                indexSize += ((SnmpString) v).getValue().length;
                if (isAddStringLength(_mibNodes[varNo], _values[varNo]))
                    StringVarNo++;
            } else if (v instanceof SnmpOID)
                indexSize += ((SnmpOID) v).getValue().length;
            else
                indexSize++;
        }

        indexSize += StringVarNo;

        int[] index = new int[indexSize];
        indexSize = 0;
        for (int i = 0; i < varNo; i++) {
            SnmpVar v = values[i];
            if (v instanceof SnmpInt)
                index[indexSize++] = ((SnmpInt) v).getValue();
            else if (v instanceof SnmpUnsignedInt)
                index[indexSize++] = (int) ((SnmpUnsignedInt) v).getValue();
            else {
                // An SnmpIntList fills only one slot, taking the first value that
                // SnmpIntList.valueOf returns.
                if (v instanceof SnmpIntList) {
                    SnmpIntList list = (SnmpIntList) v;
                    int[] ports = SnmpIntList.valueOf(((SnmpIntList) v).getValue());
                    index[indexSize++] = ports[0];
                } else if (v instanceof SnmpString) {    // string index - extra length index
                    byte[] b = ((SnmpString) v).getValue();
                    if (isAddStringLength(_mibNodes[i], _values[i]))
                        index[indexSize++] = b.length;
                    // Masking with 0xFF keeps bytes above 127 positive in the index.
                    for (int j = 0; j < b.length; j++)
                        index[indexSize++] = b[j] & 0xFF;
                } else if (v instanceof SnmpOID) {
                    int[] oidVal = ((SnmpOID) v).getValue();
                    System.arraycopy(oidVal, 0, index, indexSize, oidVal.length);
                    indexSize += oidVal.length;
                }
            }
        }
        return index;
    }

    /**
     * Both passes of getInsertIndex call this, so its answer must not change between them. A
     * length prefix is added only for type 4 columns: without a TC label it is skipped when the
     * field is a CheckBoxPanel, and with a label it is skipped for FcAddressId and FcNameId.
     */
    protected boolean isAddStringLength(MibNode mibNode, JComponent value) {
        if (mibNode.getTCLabel() == null)
            return mibNode.getType() == 4 &&
                    !(value instanceof CheckBoxPanel);
        else
            return mibNode.getType() == 4 &&
                    !mibNode.getTCLabel().equals("FcAddressId") &&
                    !mibNode.getTCLabel().equals("FcNameId");
    }

    /**
     * Capacity is the column count plus one for the row-status varbind. That varbind comes first,
     * set to the table's insert value at the row-status OID plus the index, followed by each
     * non-index column that has a non-null value at its column OID plus the same index.
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
        // SET request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(_mibNodes.length + 1));
        pdu.addVar(new SnmpOID(_table._rowStatus, index),
                new SnmpInt(_table._insertValue));
        for (int i = 0; i < _mibNodes.length; i++)
            if ((_mibNodes[i] != null) &&
                    !_mibNodes[i].isIndex() &&
                    (values[i] != null)) {
                pdu.addVar(
                        new SnmpOID(
                                _mibNodes[i].getOid(),
                                index),
                        values[i]);
            }
        return pdu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            switch (((JButton) e.getSource()).getText().charAt(1)) {
                case 'l':
                    _parent.dispose();
                    break;
                case 'r':
                    insert();
                    break;
            }
        } catch (SnmpException ex) {
            Util.errorMessage(_parent, ex.getMessage());
        } catch (Exception ex) {
            Util.errorMessage(_parent, ex);
        } catch (Error ex) {
            Util.errorMessage(_parent, ex.getMessage());
        }
    }
}
