package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;

/**
 * This class is used to handle special  FC Flow Stats
 * 
 */

public class EditFCFlowTable extends EditTable
{
    static final int  TYPE  = 1;  
    static final int  SRCID = 3;  
    static final int  MASK  = 5;

    public EditFCFlowTable(String oids[])
    { 
        super(oids);
    }

    protected DmTableModel buildTableModel()
    {
        return new SnmpFCFlowTableModel();
    }

    // Inner model class to grey out  columns: srcFCid Mask /Dest FCid Mask if Flow type is vsanId 
    class SnmpFCFlowTableModel extends DmTableModel
    {
        public boolean isCellActive(int row, int col) 
        { 
            // enable/grey out srcfcid Mask /Dst fcid mask columns based on Flow type value
            if ((col >= SRCID && col <= MASK)  && (row < _data.size())){
                Object obj = getValueAt(row, TYPE);
                // The mask columns are inactive only when Flow type reads exactly "vsanId " with a
                // trailing space. A null type also makes them inactive. Rows beyond _data use
                // super.
                return (obj != null) && ((obj.toString().equals("vsanId "))?false:true);
            }
            else
                return super.isCellActive(row, col); 
        }
    }
}
