/*
 * Builds an insert form with two port fields, a single interface and a port list, each made as a
 * port-set panel bound to the switch chosen in _choice. build binds both panels to the initial
 * selection, then registers for _choice events under the command "L". On each such event,
 * actionPerformed rebinds both panels to the new switch and clears their text, so ports entered
 * for the previous switch are not kept.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

/** A dialog that is used to enter information for inserting 
 *  a new entry in cNpvTrafficMapSetTable.
 */
public class SmInsertNpvTrafficMap extends InsertForm {
    /**
     * Set by buildComponent for the INTERFACE and PORT_LIST positions; build uses them right after
     * super.build, so those positions must have been built by then.
     */
    private SmPortSetFieldPanel _portFieldPanelPort;
    private SmPortSetFieldPanel _portFieldPanelPortList;

    static final int INTERFACE = 0;
    static final int PORT_LIST = 1;

    /** Constructor.
     *  @param peers Selected switches for this action
     *  @param parent The main insert dialog
     *  @param table The host table model
     */
    public SmInsertNpvTrafficMap(SnmpPeer[] peers, InsertDialog parent, 
                             SmTableModel table) {
        super(peers, parent, table, false);
    }

    protected void build() throws Exception {
        super.build();
        _portFieldPanelPort.setNode((SnmpPeer)_choice.getSelectedItem());
        _portFieldPanelPortList.setNode((SnmpPeer)_choice.getSelectedItem());
        _choice.setActionCommand("L");
        _choice.addActionListener(this);
    }

    protected JComponent buildComponent(String mibVar, 
                                        MibNode mibNode,
                                        int index) {
        if (index == INTERFACE) {
            // The two panels share the filter {1}; they differ only in the boolean flag and the
            // extra SHOW_F_PC_BMP option given to the port list.
            PortEditorFilter psIfFilter = new PortEditorFilter(new int[] { 1 });
            _portFieldPanelPort = new SmPortSetFieldPanel(true, 20, psIfFilter);
            return _portFieldPanelPort;
        } else if (index == PORT_LIST) {
            PortEditorFilter psIfListFilter = new PortEditorFilter(new int[] { 1 });
            _portFieldPanelPortList = 
                new SmPortSetFieldPanel(false, 20, psIfListFilter, 
						  SmPortSetFieldPanel.SHOW_F_PC_BMP);
            return _portFieldPanelPortList;
        } else {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Only the first character of the command is examined, so any command starting with 'L' is
        // handled here; all others reach the superclass.
        switch (cmd.charAt(0)) {
            case 'L':
                SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
                _portFieldPanelPort.setNode(peer);
                _portFieldPanelPort.setText("");
                _portFieldPanelPortList.setNode(peer);
                _portFieldPanelPortList.setText("");
                return;
        }
        super.actionPerformed(e);
    }
}
