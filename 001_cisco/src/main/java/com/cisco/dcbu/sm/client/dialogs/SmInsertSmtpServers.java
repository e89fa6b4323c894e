/*
 * Inserts a row in a table of SMTP server addresses. The superclass builds the form, and the
 * address-type field is then hidden. On insert, the type column is always sent as the integer 1
 * and the address column is parsed from the field text; other columns fall back to the superclass.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertSmtpServers extends InsertForm 
{
    /**
     * Component indices passed to setComponentVisibleAt, getComponentText and getComponentValue.
     */
    static final int ADR_TYPE = 0;
    static final int ADR      = 1;
    
    public SmInsertSmtpServers(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table);
    }

    protected void build() throws Exception 
    {
        super.build();
        // Hidden because the user never sets it: getComponentValue fixes its value.
        setComponentVisibleAt(SmInsertSmtpServers.ADR_TYPE, false);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception 
    {
        if (index == SmInsertSmtpServers.ADR_TYPE) 
        {
            return new SnmpInt (1);
        } 
        else if (index == SmInsertSmtpServers.ADR) 
        {
            String addr = getComponentText(SmInsertSmtpServers.ADR);
            return new SnmpInetAddress (addr);
        }
        return super.getComponentValue(index);
    }

}
