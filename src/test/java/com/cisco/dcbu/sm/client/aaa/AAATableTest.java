package com.cisco.dcbu.sm.client.aaa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

/** The switch table of the AAA wizard, whose select column says which switches get the servers. */
public class AAATableTest
{
    @BeforeClass
    public static void loadMib() throws Exception
    {
        MibNodeTest.loadMib();
    }

    @Test
    public void selectCellKeepsItsRuleWhenTheUserMovesColumns()
    {
        // a fabric with no switches, so the manager asks none
        ClientController.getInstance().setSelectedDomain((MgmtDomainIf) Proxy.newProxyInstance(
                MgmtDomainIf.class.getClassLoader(), new Class[] { MgmtDomainIf.class },
                (proxy, method, args) -> method.getName().equals("getSwitches") ? new Switch[0] : null));
        AAAManager manager = AAAManager.getInstance();
        manager.setProtocol(AAAManager.PROTOCOL.TACACS);
        AAATableModel model = new AAATableModel(AAAManager.PROTOCOL.TACACS);
        Array<Object[]> rows = new Array<Object[]>();
        rows.addElement(new Object[] { Boolean.TRUE, new Switch(new SwitchBase(null, null), null), manager.new CFSState(1, 1, 1), null, null });
        rows.addElement(new Object[] { Boolean.FALSE, new Switch(new SwitchBase(null, null), null), manager.new CFSState(1, 2, 1), null, null });
        model.setData(rows);
        AAATable table = new AAATable(model);

        // the user drags the select column to the far right
        table.moveColumn(0, 3);
        int select = table.convertColumnIndexToView(AAATableModel.Column.SELECT.ordinal());
        assertTrue(table.isCellEditable(0, select));
        // CFS on for TACACS on the second switch
        assertFalse(table.isCellEditable(1, select));
        manager.dispose();
    }
}
