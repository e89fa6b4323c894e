/*
 * Builds a scroll pane holding a sortable two-column table headed pWWN and Virtual pWWN, in which
 * only the virtual column can be edited. setData keeps the given switch-to-entries map in wwnMap.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

//Panel to show table of pWWN to virtual pWWN mapping.
public class PWwnToVPanel extends JPanel {
    protected Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap;
    protected KTableModel model;

    public PWwnToVPanel() {
        build();
    }

    private void build() {
        setLayout(new BorderLayout());
        model = new KTableModel();
        model.setHeaders(new String[] { "pWWN", "Virtual pWWN" });
        // One flag per header, in column order.
        model.setEditable(new boolean[] { false, true });
        KTable table = new KTable(model);
        table.setSortable(true);
        JScrollPane scroller = new JScrollPane(table);
        add(scroller);
    }

    public void setData(Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap) {
        this.wwnMap = wwnMap;
    }
}
