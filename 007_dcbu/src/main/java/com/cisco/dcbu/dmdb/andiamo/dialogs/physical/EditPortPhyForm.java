/*
 * Shows a port's physical attributes in a form and a table, and blanks the connector fields when
 * the connector is reported absent. The form checks the label at position 1 as each connector
 * value arrives. The table model checks each row's CONNECTOR_PRESENT cell while it converts
 * connector and transmitter type cells.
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

public class EditPortPhyForm extends EditFiconRendererForm{    
    static final int CONNECTOR_PRESENT = 2;
    static final int CONNECTOR_TYPE = 3;
    static final int TRANSMITTER_TYPE = 4;
    
    public EditPortPhyForm(String[] vars){
        super(vars);
    }  
    protected void setComponentValue(int i, SnmpVar v){
        // When label 1 reads "false", a value for either connector column clears both labels, and
        // v is not passed to the base formatter. Any other column, or any other label text, goes
        // through the base path.
        if( (i == CONNECTOR_PRESENT || i == CONNECTOR_TYPE) &&  
            ((JLabel)_values[1]).getText().equals("false") ) {       
                ((JLabel)_values[CONNECTOR_PRESENT]).setText("");           
                ((JLabel)_values[CONNECTOR_TYPE]).setText("");           
        }else
            super.setComponentValue(i, v);
    }                   
    protected DmTableModel buildTableModel() {
        return new SnmpFiconPortAttrTableModel();
    }    
    class SnmpFiconPortAttrTableModel extends DmTableModel{
        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, 
                                                String var, SnmpOID index, int row, int col ){                                                     
            if( col == CONNECTOR_TYPE || col == TRANSMITTER_TYPE){
                Object[] cols = (Object[])EditPortPhyForm.this._data.elementAt(row);
                // The presence cell must already be the String "false"; any other cell type or
                // text falls through to the base conversion.
                if( cols[CONNECTOR_PRESENT] instanceof String &&           
                                ((String)cols[CONNECTOR_PRESENT]).equals("false"))
                    return "";                
            }
            return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
        }                                                                         
    }                          
}
