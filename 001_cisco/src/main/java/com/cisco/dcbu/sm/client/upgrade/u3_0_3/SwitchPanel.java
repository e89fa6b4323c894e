/*
 * Builds the first upgrade wizard step, a table of the fabric switches that can take an image,
 * each row pre-checked, with a popup to check all or none. The constructor fills the rows from the
 * given peers. doNext reads the checked rows back, rejects an empty or mixed selection and hands
 * the chosen switches to setSwitches. It then either jumps to the wizard's last panel or removes
 * one panel and advances, keeping that panel in _lastComponent so a later pass can add it back.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

class SwitchPanel extends UpgradePanel {
    SnmpKTable _table;
    UpgradeWizard _wiz;
    /**
     * Holds the wizard panel entry captured in doNext when every panel is present: the title is at
     * [0] and the UpgradePanel at [1]. It is re-added on a later doNext once the count has dropped
     * below the total.
     */
    Object[] _lastComponent;

    public SwitchPanel(JFrame parent, UpgradeWizard wiz, SnmpPeer[] peers,
        Upgrade _upgrade) {
        super("Step 1 of 4 - Select Switches",
            "Select switches to install software images. " +
            "You must select at least one switch in order to proceed.",
            parent, wiz, _upgrade);

        Array data = new Array();
        String[] cols = {"Select","Switch","Model", 
           "Running Software Version [Standby]"
        };
        // One flag per column; only the Select column gets true.
        boolean[] attrs = {true, false, false, false};
        _wiz = wiz;
        _table = buildTable(cols, attrs, data);
        setAllowedAddRemoveColumn(_table, false);
        TableColumnModel cm = _table.getColumnModel();
        cm.getColumn(0).setMaxWidth(60);
        for (int i = 0; i < peers.length; i++) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(
                peers[i].getAddress());
            // Switches that are not manageable, and UCS or N7K switches, are left out of the table
            // entirely.
            if (!sw.isManageable() || sw.isUCS() || sw.isN7K()) {
                continue;
            }
            
            String ver = sw.getVersion();
            // With a hot standby both versions show, so running "A" with standby "B" displays as
            // "A [B]".
            if (sw.isHotStandby()) {
                ver += " [" + getStandbyVersion(sw) + "]";
            }
            // Every row starts checked, and column 1 holds the Switch object itself, which doNext
            // casts back.
            Object[] row = {Boolean.TRUE, sw, sw.getSupModel(), 
                ver, null};
            data.addElement(row);
        }
        JScrollPane sp = new JScrollPane(_table);
        sp.setPreferredSize(_table.calcPreferredSize());
        JPanel p = new JPanel(new BorderLayout());
        p.add("Center", sp);
        add(p);
    }

    @Override
    public void doNext() {
        int num = 0;
        // Sized for every row and trimmed to the checked count at the arraycopy below.
        Switch[] sws = new Switch[getData(_table).size()];
        boolean is9020 = false;
        int numOf9020 = 0;

        for (int i = 0; i < _table.getRowCount(); i++) {
            // Columns are looked up through convertColumnIndexToView so the Select and Switch
            // cells are still found after the user drags columns.
            if ((Boolean)_table.getValueAt(i, _table.convertColumnIndexToView(0))) {
                Switch sw = (Switch)_table.getValueAt(i, _table.convertColumnIndexToView(1));
                if (sw.isQuail()) {
                    numOf9020++;
                    is9020 = true;
                }
                sws[num++] = sw;
            }
        }
        if (num == 0) {
            error("You must choose at least one switch.");
            return;
        }
        // The selection must be all 9020s (isQuail) or none: 3 checked with 1 quail gives 1 != 3
        // and an error, while 3 of 3 quail proceeds.
        if (numOf9020 != 0 && numOf9020 != num) {
            error("Please choose either MDSs or 9020s for upgrade.");
            return;
        }
        Switch[] finalSws = new Switch[num];
        System.arraycopy(sws, 0, finalSws, 0, num);
        setSwitches(finalSws);

        int totalPanel = _wiz.getPanelTotal();
        if (_wiz.getPanelCount() == totalPanel) {
            _lastComponent = _wiz.getPanelComponentAt(_wiz.getPanelCount());
        }
        else if(_wiz.getPanelCount() < totalPanel && _lastComponent != null) {
            _wiz.addPanel((String)_lastComponent[0], (UpgradePanel)_lastComponent[1]);
        }

        // A 9020 selection goes straight to the last wizard panel. Otherwise the panel at index
        // getPanelCount() is removed before the base class moves to the next step.
        if (is9020) {
            getWizard().last();
        } else {
            _wiz.removePanelAt(_wiz.getPanelCount());
            super.doNext();
        }
    }

    /**
     * Only warns when the local TFTP server cannot start; it does not stop the wizard.
     */
    void tftpCheck() {
        String err = TFTP.canStartServerAsString();
        if (err != null) {
            error("Warning: Local tftp server (port 69) " +
                "cannot be started.\nDownloading images from local disk " +
                "to switch is not possible.\nReason: " +
                err);
            }
    }

    @Override
    protected SnmpKTable createTable(SnmpTableModel model) {
        return new SnmpSwitchPanelTable(model);
    }

    /**
     * Table used by this panel through createTable; its popup checks or clears the Select column
     * of every row.
     */
    class SnmpSwitchPanelTable extends SnmpKTable implements ActionListener {
        KTableModel _model;
        String[][] _menuItems = {
            {"Select All","A"}, 
            {"Select None","N"}
        };

        public SnmpSwitchPanelTable(KTableModel model) {
            super(model);
            _model = model;
        }

        @Override
        protected void buildPopupMenu() {
            _popup = new JPopupMenu();
            for (int i = 0; i < _menuItems.length; i++) {
                _popup.add(Util.createMenuItem(
                    _menuItems[i][0], _menuItems[i][1], this));
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the commands "A" and "N" from the popup are handled here; any other command
            // goes to SnmpKTable.
            if (e.getActionCommand().charAt(0) == 'A' ||
            e.getActionCommand().charAt(0) == 'N') {
                boolean none = (e.getActionCommand().charAt(0) == 'N');
                setSelectionAll(none ? Boolean.FALSE : Boolean.TRUE);
            } else {
             super.actionPerformed(e);
            }
        }

        /**
         * Writes the value into the Select cell of each row of the outer panel's table.
         */
        void setSelectionAll(Object value) {
            for (int i = 0; i < SwitchPanel.this._table.getRowCount(); i++) {
                SwitchPanel.this._table.setValueAt(value, i,
                    SwitchPanel.this._table.convertColumnIndexToView(0));
            }
        }
    }
}
