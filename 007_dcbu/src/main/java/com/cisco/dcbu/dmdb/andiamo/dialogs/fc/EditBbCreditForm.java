package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;

/**
 *  FC Buffer Credit config form
 *  If sysVersionInterim is less or equal to 1.2, columns 6,7,8 are enabled only if writable is true
 */
public class EditBbCreditForm extends EditForm
{
    static final int WRITABLE = 3;		
    static final int DEFAULT = 6;
    static final int ISL = 7;
    static final int FX = 8;

    public EditBbCreditForm(String oids[]) 
    { 
        super(oids);
    }

    protected void buildTable()
    {
        super.buildTable();
        // Add cell renderer on the column 0- format means to get the module and the port
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }

    protected DmTableModel buildTableModel()
    {
        // Swaps in the model that makes columns 6 to 8 depend on the writable column.
        return new SnmpBbTableModel();
    }

    // Inner model class enabling columns 6,7,8 depending on the writable column
    static class SnmpBbTableModel extends DmTableModel
    {
        public boolean isCellActive(int row, int col) 
        { 
            // if sysVersionInterim <= 1.2 and col 6,7,8, check the writable col
            if ((Discover.getSysVersionInterim().compareTo("1.2") <= 0) && (col >= DEFAULT && col <= FX)) {
                Object obj = getValueAt(row, WRITABLE);
                // The column is active only when the WRITABLE cell text starts with 't', for
                // example "true". A null cell keeps it inactive.
                return (obj != null) && (obj.toString().charAt(0) == 't');
            }
            else
                return super.isCellActive(row, col); 
        }
    }
}
