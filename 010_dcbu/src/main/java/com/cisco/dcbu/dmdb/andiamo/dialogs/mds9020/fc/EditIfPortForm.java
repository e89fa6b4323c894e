package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.snmp.SnmpException;

/**
 * The Type EditIfPortForm
 */
public class EditIfPortForm extends EditForm {
    int[] _unitIdPortIndex;
    int[] _unitIdObjRange;
    int[] _unitIdColRange;

    /**
     * Constructor
     */
    public EditIfPortForm(String[] vars, int[] unitIdObjRange, int[] unitIdColRange) {
        super(vars);
        _unitIdObjRange = unitIdObjRange;
        _unitIdColRange = unitIdColRange;
    }
    /**
     * Builds the unit id prefixed port index, then queries data
     */
    protected void preGet() throws SnmpException {
        int[] unitId = System9020.getUnitId();
        // The array is rebuilt on every get, with the unit id first, zeros after it and the port
        // last.
        _unitIdPortIndex = new int[unitId.length+9];
        System.arraycopy(unitId, 0, _unitIdPortIndex, 0, unitId.length);
        // In multiple mode the port slot starts at 0 and the table model fills it for each row.
        // Otherwise the second entry of the form index is the port.
        _unitIdPortIndex[_unitIdPortIndex.length-1] = isMultiple() ? 0 : getIndex()[1];
        super.preGet();
    }

    /**
     *
     * @param varIndex
     *            the vars index
     * @return the index []
     * @see com.cisco.dcbu.dm.EditForm#getIndex(int)
     */
    protected int[] getIndex(int varIndex) {
        // Every var whose position is in _unitIdObjRange gets the one shared prefixed array. Other
        // vars get the parent index.
        for (int i = 0; i < _unitIdObjRange.length; i++) {
            if (varIndex == _unitIdObjRange[i]) return _unitIdPortIndex;
        }
        return super.getIndex(varIndex);
    }

    /**
     *
     * @return the DmTableModel
     * @see com.cisco.dcbu.dm.EditForm#buildTableModel()
     */
    protected DmTableModel buildTableModel() {
        return new SnmpIfPortTableModel();
    }

    /**
     * The Class SnmpIfPortTableModel
     */
    class SnmpIfPortTableModel extends DmTableModel {

        /**
         *
         * @param rowIndex
         *            the row index
         * @param columnIndex
         *            the column index
         * @return the index []
         * @see com.cisco.dcbu.dm.DmTableModel#getIndex(int, int)
         */
        public int[] getIndex(int rowIndex, int columnIndex) {
            // For listed columns the shared _unitIdPortIndex is overwritten with this row's port
            // and returned. An array handed out for an earlier row therefore changes too. The
            // array exists only after preGet has run.
            for (int i = 0; i < _unitIdColRange.length; i++) {
                if (columnIndex == _unitIdColRange[i]) {
                    int[] idx = super.getIndex(rowIndex);
                    _unitIdPortIndex[_unitIdPortIndex.length-1] = idx[idx.length-1];
                    return _unitIdPortIndex;
                }
            }
            // Unlisted columns use the one-argument index, so columnIndex has no effect on it.
            return getIndex(rowIndex);
        }
    }
}
