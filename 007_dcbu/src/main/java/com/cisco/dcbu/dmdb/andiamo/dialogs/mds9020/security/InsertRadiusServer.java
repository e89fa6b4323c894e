package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.QlogicCommandHandlerDM;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.KTextField;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Insert form with two fields, server address and key, written through the command handler.
 */
public class InsertRadiusServer extends InsertForm {
    
    static final int IPADDRESS = 0;
    static final int SECRET = 1;

    public InsertRadiusServer(InsertDialog parent, EditTable table) {
        super(parent, table);
    }
    
    /**
     * Create label on the left column. 
     * @param mibVar MIB variable name.
     * @param index controlling index of the _labels and _values arrays.
     * @return label
     */
    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == IPADDRESS )
            return new JLabel("Server IP Address:", JLabel.RIGHT);
        else 
            return new JLabel("Server Key:", JLabel.RIGHT);
    }
    
    /**
     * Build form component on the right column. 
     * @param mibVar MIB variable name.
     * @param mibNode MibNode.
     * @param index controlling index of the _labels and _values arrays.
     * @return component
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == IPADDRESS)
            return new KTextField(20);
        else if (index == SECRET)
            return new JPasswordField();
        else 
            return super.buildComponent(mibVar, mibNode, index);
    }
    
    /**
     * Check the key length and add the RADIUS server through the command handler.
     */
    protected void insert() throws Exception {
        // Keys shorter than 16 characters are rejected before the address is parsed or anything is
        // sent. A 15-character key fails with this message.
        if (new String(((JPasswordField)_values[SECRET]).getPassword()).length() < 16 ) {
            throw new Exception("Key: at least 16 characters");
        } else {
            
            // The address is sent as hex, matching the form EditRadiusTable uses when deleting.
            byte[] b = SnmpIpAddress.parse(((JTextField)_values[IPADDRESS]).getText());
            String hexString = SnmpString.toHexString(b, 0, b.length, false);

            QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());
            try {
                // _values[1] is the SECRET field.
                cmdHandler.insertRadiusServer(hexString, new String(((JPasswordField)_values[1]).getPassword()), true);
            } catch (Exception ex) {
                throw new SnmpException(ex.getMessage());
            }
            // When the table is an EditRadiusTable, this index is unused because its fetchRow
            // reloads the full list.
            tableInsertRowFetch(new int[] { 0 } );
        }
    }
}
