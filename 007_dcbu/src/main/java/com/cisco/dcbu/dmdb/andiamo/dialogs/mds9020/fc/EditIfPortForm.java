/*
 * Lets chosen form variables and table columns use a shared composite index of the unit id plus a
 * port number instead of the default index. preGet() must run before getIndex() so the buffer
 * exists. Callers receive that same array, not a copy.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.snmp.SnmpException;

public class EditIfPortForm extends EditForm
{ 
    int[] _unitIdPortIndex;
    int[] _unitIdObjRange;
    int[] _unitIdColRange;
    public EditIfPortForm(String[] names, int[] unitIdObjRange, int[] unitIdColRange)
    {
        super(names);
        _unitIdObjRange = unitIdObjRange;
        _unitIdColRange = unitIdColRange;
    }

    protected void preGet()
            throws SnmpException
    {
        int[] unitId = System9020.getUnitId();
        // Unit id followed by nine slots. Only the last slot is written here, so the others stay
        // zero.
        _unitIdPortIndex = new int[unitId.length+9];
        System.arraycopy(unitId,0,_unitIdPortIndex,0,unitId.length);
        // In multiple-selection mode the port slot is 0. Otherwise it is the second element of the
        // current index.
        _unitIdPortIndex[_unitIdPortIndex.length-1] = (isMultiple())?0:getIndex()[1];
        super.preGet();
    }
    protected int[] getIndex(int varNo)
    {
        for(int i=0;i<_unitIdObjRange.length;i++)
            if(varNo == _unitIdObjRange[i])
                return _unitIdPortIndex;
        return super.getIndex(varNo);
    }
    protected DmTableModel buildTableModel()
    {
        return new SnmpIfPortTableModel();
    }
    class SnmpIfPortTableModel extends DmTableModel
    {
        public int[] getIndex(int row,int col)
        {
            for(int i=0;i<_unitIdColRange.length;i++)
            {
                if(col == _unitIdColRange[i])
                {
                    int[] indx = super.getIndex(row);
                    // Overwrites the shared buffer's port slot with the row's last index element.
                    // A later call for another row changes what earlier callers hold.
                    _unitIdPortIndex[_unitIdPortIndex.length-1] = indx[indx.length - 1];
                    return _unitIdPortIndex;
                }
            }
            return getIndex(row);
        }
    }


}
