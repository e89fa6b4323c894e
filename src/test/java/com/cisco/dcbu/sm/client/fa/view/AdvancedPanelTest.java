/*
 * Feeds the advanced page one switch with one F-mode interface configuration, then types text that
 * does not parse as a WWN into that row's vPWWN cell. It checks that stopping the edit is refused.
 * The model keeps the vPWWN it was given and the table stays editing row 0, so a bad entry neither
 * reaches the stored configuration nor throws away what the user typed.
 */
package com.cisco.dcbu.sm.client.fa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import org.junit.Test;

/** The Flex Attach pre-configure wizard's advanced page. */
public class AdvancedPanelTest
{
    /** Text that is no WWN, typed into an interface's vPWWN cell, keeps the edit open and the stored vPWWN. */
    @Test
    public void anUnparsableInterfaceVpwwnIsNotCommitted() throws Exception
    {
        MibNodeTest.loadMib();
        SwitchBase sw = new SwitchBase(new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01")), InetAddress.getByName("127.0.0.1"));
        Wwn vpwwn = new Wwn("21:00:00:0d:ec:00:00:02");
        // The same WWN fills both vPWWN arguments, so the check at the end does not depend on
        // which of the two the cell shows.
        FlexAtahCfg cfg = new FlexAtahCfg(0x1000000, MibEnum.getValue(FAClientHelper.adminModeEnums, "F"), "fc1/1",
                1, 1, 1, false, vpwwn, false, vpwwn);
        Map<SwitchBase, List<FlexAtahCfg>> cfgs = new HashMap<SwitchBase, List<FlexAtahCfg>>();
        cfgs.put(sw, new ArrayList<FlexAtahCfg>(Collections.singletonList(cfg)));
        Map<SwitchBase, List<FlexAtahVPWWN>> wwns = new HashMap<SwitchBase, List<FlexAtahVPWWN>>();
        wwns.put(sw, new ArrayList<FlexAtahVPWWN>());
        Map<SwitchBase, List<Integer>> vsans = new HashMap<SwitchBase, List<Integer>>();
        vsans.put(sw, new ArrayList<Integer>(Collections.singletonList(1)));
        Map<SwitchBase, Boolean> autos = new HashMap<SwitchBase, Boolean>();
        autos.put(sw, Boolean.FALSE);

        AdvancedPanel panel = new AdvancedPanel();
        panel.setData(cfgs, wwns, vsans, autos);
        // The listener keeps one card per switch, and that card's table holds this switch's single
        // interface row.
        SnmpKTable table = panel.listener.cardMap.get(sw).getTable();
        int col = AdvancedTableModel.Column.vPWWN.ordinal();
        table.editCellAt(0, col);
        ((JTextField) ((DefaultCellEditor) table.getCellEditor()).getComponent()).setText("not a wwn");

        // A false return, an unchanged cell value and an editing row of 0 together show that the
        // bad text was neither committed nor discarded.
        assertFalse(panel.stopEditing());
        assertEquals(new SnmpWWN(vpwwn.getValue()).toString(), table.getModel().getValueAt(0, col).toString());
        assertEquals(0, table.getEditingRow());
    }
}
