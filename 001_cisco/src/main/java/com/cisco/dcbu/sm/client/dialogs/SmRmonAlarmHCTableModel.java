/*
 * Formats high-capacity alarm value and threshold cells, whose numbers arrive split across several
 * var binds of the same row. For each such cell it gathers the sign, the high part and the low
 * part from the row's var bind list. It passes them together to getMibVariableFormat with the base
 * class's format tables. Other cells use the base formatting, and action events are forwarded to
 * the shared UIControls instance.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SmRmonAlarmHCTableModel extends SmTableModel implements ActionListener {
    static final long serialVersionUID = 1L;
    /**
     * These are column positions of the parts that make up each split value; the sign and high
     * parts sit next to their threshold's low part in the row.
     */
    static final int ALARM_VALUE_SIGN 	= 12;
    static final int RISING_SIGN 		= 13;
    static final int RISING_HI 			= 14;
    static final int FALLING_SIGN 		= 15;
    static final int FALLING_HI 		= 16;
    
    /**
     * The three strings are an icon path, a label and an action command, in that order.
     */
    public static final String[] Wizard_BUTTON = new String[] { 
        "icons/rmon_toolbar.png", "RMON Wizard...", "createRmon"
    };
    
    @Override
    public void actionPerformed(ActionEvent e) {
    	// Every action event is handed to the UIControls singleton unchanged.
    	UIControls.getInstance().actionPerformed(e);
    }
    
    public Object getCellDisplayString(SnmpPeer peer, MibNode node, VarBindList vbl,
            SnmpVarBind vb, String name, int row, int col, SnmpOID root, int index) 
    {
        // These stay at -1 unless one of the two threshold columns is matched.
        int signVarPos = -1;
        int hiVarPos = -1;
        SnmpVar v = vb.getVar();
        // the positions in the var bind list are one less than the column constants
        if(name.equals("cHcAlarmRisingThreshAbsValueLo") 
           || name.equals("cHcAlarmFallingThreshAbsValueLo"))
        {
            if(name.equals("cHcAlarmRisingThreshAbsValueLo"))
            {
                signVarPos = RISING_SIGN - 1;
                hiVarPos = RISING_HI - 1;
            }
            else
            {
                signVarPos = FALLING_SIGN - 1;
                hiVarPos = FALLING_HI - 1;
            }

            // The parts are ordered sign, high, low. For the rising threshold, the sign is read
            // from position 12 and the high part from position 13.
            SnmpVar[] vars = new SnmpVar[3];
            vars[0] = vbl.get(signVarPos).getVar();
            vars[1] = vbl.get(hiVarPos).getVar();
            vars[2] = v;
            return getMibVariableFormat(name, vars, _MibVariableFormatMethods, _MibVariableFormatClass);
        }
        else if(name.equals("cHcAlarmAbsValue")) {
            SnmpVar[] vars = new SnmpVar[2];
            // The alarm value has no high part, so only the sign and the low value are passed.
            vars[0] = vbl.get(ALARM_VALUE_SIGN - 1).getVar();
            vars[1] = v;
            return getMibVariableFormat(name, vars, _MibVariableFormatMethods, _MibVariableFormatClass);
        }

        return super.getCellDisplayString(peer, node, vbl, vb, name, row, col, root, index);
    }        

}
