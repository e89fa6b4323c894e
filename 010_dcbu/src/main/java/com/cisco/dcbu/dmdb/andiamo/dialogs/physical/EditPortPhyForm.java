/*
 * Shows port physical attributes and blanks connector details when no connector is reported. In
 * the form, setComponentValue clears the connector-present and connector-type labels instead of
 * showing device values whenever the value label at position 1 reads "false". The nested table
 * model does the same per row, returning "" for the connector-type and transmitter-type cells when
 * that row's CONNECTOR_PRESENT column holds the string "false".
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditFiconRendererForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.JLabel;

public class EditPortPhyForm extends EditFiconRendererForm
{
    public EditPortPhyForm(String[] vars)
    {
        super(vars);
    }
    
    static final int CONNECTOR_PRESENT = 2;
    static final int CONNECTOR_TYPE = 3;
    static final int TRANSMITTER_TYPE = 4;
    
    protected void setComponentValue(int index, SnmpVar value)
    {
        // Both labels are cleared on either index, so the later update also wipes the one set
        // earlier.
        if ((index == CONNECTOR_PRESENT || index == CONNECTOR_TYPE) && 
            ((JLabel)_values[1]).getText().equals("false"))
        {
            ((JLabel)_values[CONNECTOR_PRESENT]).setText("");
            ((JLabel)_values[CONNECTOR_TYPE]).setText("");
        }
        else
            super.setComponentValue(index, value);
    }

    class SnmpFiconPortAttrTableModel extends DmTableModel
    {
        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, 
                    String var, SnmpOID index, int row, int col)
        {
            if (col != CONNECTOR_TYPE && col != TRANSMITTER_TYPE)
                return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
            
            // The row's earlier columns are already stored in _data, so the presence column can be
            // checked before the type cells are formatted.
            Object[] cols = (Object[])_data.elementAt(row);
            if (cols[CONNECTOR_PRESENT] instanceof String &&
                ((String)cols[CONNECTOR_PRESENT]).equals("false"))
                return "";
            return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
        }
    }

    protected DmTableModel buildTableModel()
    {
        return new SnmpFiconPortAttrTableModel();
    }
}
