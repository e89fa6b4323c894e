package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.ErrorColorRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import java.awt.Color;

/**
 * Table of fan components, read from the component offset for fans until a row's name no longer
 * contains "Fan".
 */
public class EditFanTable extends EditTable {

    /**
     * Offset in ifTable for Fan component
     */
    protected int _fanOffset;
    static final int OPER_STATE_COL = 2;

    public EditFanTable(String vars[]) {
        super(vars);
    }

    private int[] getFanStartingIndex(int index){
        // The base offset depends on whether the release is 3.0(0) or later. A nonzero switch
        // index adds that satellite switch's component offset.
        int fanOffset = FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

        if(0 != index){
            int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(index);
            fanOffset += satOffset;
        }
        return new int[]{fanOffset - 1};
    }

    /**
     * @inheritdoc
     */
    protected int[] getIndex() {
        return getFanStartingIndex(0);
    }

    /**
     * @inheritdoc
     */
    protected int[] getMultipleIndex(int row) {
        return getFanStartingIndex(_parent._multipleIndeces[row][0]);
    }

    protected void build() {
    	super.build();
        // Column 2 is the oper state (OPER_STATE_COL); states outside the list are colored yellow.
        _table.getColumnModel().getColumn(2)
        .setCellRenderer(new ErrorColorRenderer(new String[] {"ok", "disabled", 
        		"okButDiagFailed", "boot", "selfTest","on","offAdmin","up", "n/a" }, Color.yellow));
    }
    
    /**
     * Check for table end.
     * All subclass must overload this method if index is not empty.
     * @param req request index
     * @param vb SnmpVarBind
     * @return <code>true</code> table end, <code>false</code> otherwise.
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
    	// error code 21 ends the table
    	if (vb.getError()==21) {
    		return true;
    	}
    	// The last request index component is dropped before the base end check.
    	int[] firstOid = new int[req.length-1];
    	System.arraycopy(req, 0, firstOid, 0, firstOid.length);
        if (super.isEnd(firstOid, vb)) {
        	return true;
        }
        // The value is read as an SnmpString. The first row whose name lacks "Fan" ends the table.
        String name = ((SnmpString)vb.getVar()).toString();
        return (name.indexOf("Fan") < 0);
    }
    
    /**
     * Check for table end.
     * All subclass must overload this method if index is not empty.
     * @param req request index
     * @param vb SnmpVarBind
     * @param index index
     * @return <code>true</code> table end, <code>false</code> otherwise.
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index) {
        return isEnd(req, vb);
    }
}
