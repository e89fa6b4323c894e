/*
 * Supplies the chassis form's instance indexes and controls: preGet builds two unit-based index
 * arrays before the base fetch runs, getIndex hands them out by form slot, and buildComponent
 * makes the WWN slot read-only.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.physical;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EditChassisForm extends EditForm {
    
    static final int WWN = 5;
    static final int VERSION = 6;
    static final int SN = 7;
    static final int DOMAINID = 8;
    static final int PRINCIPAL = 9;
    
    int _unitIdPortIndex[];
    int _unitIdRevIndex[];
    JTextArea _sysDescr;
    
    public EditChassisForm(String[] var) {
        super(var);
    }
    
    protected void preGet() throws SnmpException {
        int[] unitId = System9020.getUnitId();
        // The index is the unit id followed by eight zero components. Its length depends on the
        // unit id, so it is rebuilt before each base fetch reads it.
        _unitIdPortIndex = new int[unitId.length + 8];
        System.arraycopy(unitId, 0, _unitIdPortIndex, 0,
                         unitId.length);
        _unitIdRevIndex = new int[unitId.length + 9];
        System.arraycopy(unitId, 0, _unitIdRevIndex, 0,
                         unitId.length);
        // This index has the same prefix and eight zeros, but its final component is 1. For
        // example, unit id {3} gives {3,0,0,0,0,0,0,0,0,1}.
        _unitIdRevIndex[_unitIdRevIndex.length - 1] = 1;
        super.preGet();
    }
    
    /**
     * WWN uses the fixed instance 1. Serial, domain and principal share the zero-padded unit
     * index. Any other slot falls back to the base index.
     */
    protected int[] getIndex(int varIndex) {
        if(varIndex == WWN) {
            return new int[] { 1 };
        } else if(varIndex == DOMAINID || varIndex == PRINCIPAL ||
                  varIndex == SN) {
            return _unitIdPortIndex;
        } else if(varIndex == VERSION) {
            return _unitIdRevIndex;
        }
        return super.getIndex(varIndex);
    }
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if(index == WWN) {
            JTextField t = new JTextField();
            t.setEditable(false);
            return t;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }
}
