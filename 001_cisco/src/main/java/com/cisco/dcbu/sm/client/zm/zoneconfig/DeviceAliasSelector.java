/*
 * Modal dialog that lists device aliases for a VSAN in a single-selection table. On OK it returns
 * the chosen rows as three parallel arrays: the alias, its end-port VSAN id and its device type.
 * The getters return null until OK succeeds, so callers read them after the dialog closes and
 * treat null as cancel or window close.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.DeviceAliasTableModel;
import com.cisco.dcbu.sm.client.zm.common.HostStorageRenderer;
import com.cisco.dcbu.sm.client.zm.common.IvrDeviceAlias;
import com.cisco.dcbu.sm.client.zm.common.ZoneDragTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

class DeviceAliasSelector extends JDialog implements ActionListener {

    /**
     * Runs parallel to _selEndPortVsan and _selDeviceType: index k of each array describes the
     * same selected row.
     */
    private DeviceAlias _selectedDeviceAliases[];

    private int _selEndPortVsan[];

    private int _selDeviceType[];

    private ZoneDragTable _eTable;

    private DeviceAliasTableModel _eModel = new DeviceAliasTableModel();

    DeviceAliasSelector(JFrame parent, DeviceAlias deviceAliases[], Vsan vsan) {
        super(parent);

        _eModel.updateData(deviceAliases, vsan);

        _eTable = new ZoneDragTable(_eModel, null);
        _eTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _eTable.getColumnModel().getColumn(0).setCellRenderer(new HostStorageRenderer());
        // Column 0 gets the host/storage renderer and a fixed width of 30.
        _eTable.setFixedWidth(0, 30);
        _eTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane eTablePane = new JScrollPane(_eTable);
        eTablePane.setPreferredSize(_eTable.calcPreferredSize());

        setLocationRelativeTo(parent);

        JPanel pnl = new JPanel(new BorderLayout());

        pnl.add(eTablePane, BorderLayout.CENTER);

        DialogUtil.buildDialog(this, parent, pnl);
        // Height is clamped to the range 150 to 600 after buildDialog lays out the content, and
        // the width is kept.
        if (getHeight() > 600) {
            setSize(getWidth(), 600);
        }
        if (getHeight() < 150) {
            setSize(getWidth(), 150);
        }
        setResizable(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Select Device Alias"
                   + ClientController.getInstance().getDialogFabricTitlePostfix());

        setModal(true);
    }

    public void actionPerformed(ActionEvent e) {
        // 'O' collects the selection, 'C' closes without setting any results, and any other
        // command is ignored and keeps the dialog open.
        switch (e.getActionCommand().charAt(0)) {
            case 'O':
                int selRows[] = _eTable.getSelectedRows();
                // With no row selected, the dialog shows the error and stays open.
                if (selRows == null || selRows.length == 0) {
                    Util.errorMessage(this, "Please select a row");
                    return;
                }
                _selectedDeviceAliases = new DeviceAlias[selRows.length];
                _selEndPortVsan = new int[selRows.length];
                _selDeviceType = new int[selRows.length];
                DeviceAliasTableModel theModel = (DeviceAliasTableModel) _eTable.getModel();
                Vsan selVsan;
                for (int k = 0; k < selRows.length; k++) {
                    // Table rows hold IvrDeviceAlias wrappers, and the alias inside each one is
                    // what gets returned.
                    _selectedDeviceAliases[k] = ((IvrDeviceAlias) theModel
                        .getDragObject(selRows[k])).getDeviceAlias();
                    // Load end port info from the cache
                    _selectedDeviceAliases[k].getEndPortFromCache();
                    selVsan = theModel.getDragObjectVsan(selRows[k]);
                    // A row with no VSAN is reported as VSAN 1.
                    _selEndPortVsan[k] = selVsan != null ? selVsan.getVsanId() : 1;
                    _selDeviceType[k] = theModel.getDragObjectType(selRows[k]);
                }
                break;
            case 'C':
                break;
            default:
                return;
        }
        dispose();
    }

    public DeviceAlias[] getSelectedAliases() {
        return _selectedDeviceAliases;
    }

    public int[] getSelectedAliasVsan() {
        return _selEndPortVsan;
    }

    public int[] getSelectedType() {
        return _selDeviceType;
    }

}
