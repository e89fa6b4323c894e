package com.cisco.dcbu.sm.client.zm.migrate.panels;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.SwitchVO;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.Zone;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ZoneMember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The translate step's table of one zone: the target port chosen in a row goes to that row's member.
 */
public class ZonePanelTest {

    /** After the rows are sorted by a header click, each chosen port still lands on its own member. */
    @Test
    public void targetFollowsItsRowAfterSort() {
        SwitchVO sw = new SwitchVO();
        sw.setSwitchName("sw1");
        sw.setDomainId(5);
        sw.setSwitchPorts(new ArrayList(Arrays.asList("1", "2")));
        sw.setPortWWNs(new ArrayList(Arrays.asList("20:01", "20:02")));
        ZoneMember b = new ZoneMember();
        b._zoneMemberOrig = "b";
        ZoneMember a = new ZoneMember();
        a._zoneMemberOrig = "a";
        Zone zone = new Zone();
        zone._zoneName = "z1";
        zone._zoneMembers = new ZoneMember[] {b, a};

        ZonePanel panel = new ZonePanel(new ArrayList(Arrays.asList(sw)));
        panel.doInitialize(zone);
        JTable table = (JTable) ((JScrollPane) panel.getComponent(1)).getViewport().getView();
        KTableModel model = (KTableModel) table.getModel();
        model.sort(0, true);
        model.setValueAt("2", 0, 2);
        panel.getZoneContext(new HashMap());

        assertEquals("20:02", a._zoneMemberNew);
        assertEquals("20:01", b._zoneMemberNew);
    }
}
