/*
 * Modal Swing dialog that lists end ports in a table and records the rows a user picks. The
 * constructor builds an EndPortsTableModel for one VSAN, or for every VSAN of the fabric when no
 * VSAN is given, and wraps it in a single-selection table; an optional combo box lets the user
 * switch VSANs, which rebuilds the model. actionPerformed dispatches on the first character of the
 * action command: 'O' copies the selected rows' end ports and VSANs into result arrays and closes,
 * 'C' closes, and 'M' and 'S' refresh the table. Callers show the dialog and read the getters
 * after it returns; the getters stay null unless OK ran with a selection.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Pick an end device from dialog
 */
public class EndPortSelector extends JDialog implements ActionListener {
    /**
     * The VSAN whose end ports are listed; null means every fabric VSAN is listed with a VSAN
     * column, and a combo box change replaces it.
     */
    private Vsan _vsan;
    /**
     * Filled in parallel with the two arrays below by the OK branch, one entry per selected row;
     * null until then.
     */
    private EndPort[] _selectedEndPort;
    private int[] _selEndPortVsanId;
    private Vsan[] _selEndPortVsan;
    private ZoneDragTable _eTable;
    private JCheckBox _showIscsiForIVR;
    private EndPortsTableModel _eModel;
    /**
     * Passed to the table model on every rebuild; when non-null the model also shows an AFID
     * column in fabric-wide mode.
     */
    private HashMap _afidMap;
    private JComboBox _avlVsansCb;
    private ArrayList _zonedPorts;
    private boolean _showIscsiOnly;
    /**
     * One of the EndPortsTableModel SHOW_* values, kept so a VSAN change rebuilds the model with
     * the same filter.
     */
    private int _filter;

    /**
     * Lists every end port (SHOW_ALL) and offers no VSAN combo box.
     */
    public EndPortSelector(
            JFrame parent,
            Vsan vsan,
            ArrayList zonedPorts,
            boolean showIscsiOnly,
            HashMap afidMap) {
        this (parent, vsan, zonedPorts, EndPortsTableModel.SHOW_ALL, showIscsiOnly, afidMap);
    }

    /**
     * A non-empty allVsans adds a VSAN combo box preselected to vsan.
     */
    public EndPortSelector(
            JFrame parent,
            Vsan vsan,
            ArrayList zonedPorts,
            int filter,
            boolean showIscsiOnly,
            HashMap afidMap,
            Vsan[] allVsans) {
        super(parent);
        _vsan = vsan;
        _afidMap = afidMap;
        _showIscsiOnly = showIscsiOnly;
        _zonedPorts = zonedPorts;
        _filter = filter;

        // When zoning dialog is opened in fabric view,
        // give an option to choose the VSAN
        if (allVsans != null && allVsans.length > 0) {
            // The action command "MODIFY" routes combo changes to the 'M' branch of
            // actionPerformed.
            _avlVsansCb = new JComboBox(allVsans);
            if (vsan != null) {
                _avlVsansCb.setSelectedItem(vsan);
            }
            _avlVsansCb.addActionListener(this);
            _avlVsansCb.setActionCommand("MODIFY");
        }
        // Order matters: the iSCSI and zoned-port filters must be stored before updateModelData,
        // which builds the rows and applies them.
        _eModel = new EndPortsTableModel(vsan, null, (afidMap != null));
        _eModel.setViewIscsiOnly(_showIscsiOnly);
        _eModel.setZonedPorts(_zonedPorts, filter);
        _eModel.updateModelData(_afidMap);
        _eTable = new ZoneDragTable(_eModel, null);
        _eTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _eTable.getColumnModel().getColumn(0).setCellRenderer(
                new HostStorageRenderer());

        // Pins the first column, which holds the port type, to a width of 30.
        _eTable.setFixedWidth(0,30);
        // Single selection by default; setSelectionMode can widen it, and the OK branch already
        // handles several rows.
        _eTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // No action command is set, so Swing uses the label text, whose first letter 'S' selects
        // the iSCSI branch in actionPerformed.
        _showIscsiForIVR = new JCheckBox("Show iSCSI Hosts");

        JScrollPane eTablePane = new JScrollPane(_eTable);
        eTablePane.setPreferredSize(_eTable.calcPreferredSize());

        setLocationRelativeTo(parent);
        JPanel pnl = new JPanel(new BorderLayout());
        // The checkbox is offered only in fabric-wide mode, the only mode in which the model hides
        // iSCSI ports unless asked.
        if (_vsan == null) {
            _showIscsiForIVR.addActionListener(this);
            pnl.add(_showIscsiForIVR, BorderLayout.NORTH);
        }
        // BorderLayout holds one component per region, so this panel replaces anything added to
        // NORTH above.
        if (allVsans != null && allVsans.length > 0) {
            // Add a combobox for selecting the Vsan.

            JPanel vsanPnl = DialogUtil.buildPanel(
                    DialogUtil.buildLabels(new String[] { "Select VSAN:" }),
                    new JComponent[] { _avlVsansCb });

            pnl.add(vsanPnl, BorderLayout.NORTH);
        }
        pnl.add(eTablePane, BorderLayout.CENTER);
        DialogUtil.buildDialog(this, parent, pnl);
        // Keeps the packed height between 400 and 600 pixels: a dialog packed to 750 becomes 600,
        // one packed to 300 becomes 400, width unchanged.
        if (getHeight()>600) {
            setSize(getWidth(), 600);
        }
        if (getHeight()<400) {
            setSize(getWidth(), 400);
        }
        setResizable(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Select End Device"
                + (_vsan != null ? " in " + _vsan.getName() : " ")
                + ClientController.getInstance().getDialogFabricTitlePostfix());
        // Because the dialog is modal, showing it blocks the caller until dispose runs on the OK
        // or Cancel path.
        setModal(true);
    }

    /**
     * Same as the full constructor, without a VSAN combo box.
     */
    public EndPortSelector(
            JFrame parent,
            Vsan vsan,
            ArrayList zonedPorts,
            int filter,
            boolean showIscsiOnly,
            HashMap afidMap) {
        this(parent, vsan, zonedPorts, filter, showIscsiOnly, afidMap, null);
    }

    public void actionPerformed(ActionEvent e) {
        // Only the first character is examined, so "OK" and "MODIFY" are told apart by 'O' and
        // 'M'.
        char cmd = e.getActionCommand().charAt(0);

        switch (cmd) {
        case 'C':
            break;
        // Switching VSAN builds a fresh model instead of changing the old one, and returns without
        // closing so the user can pick from the new list.
        case 'M':
            // Update the change VSAN.
            _vsan = (Vsan) _avlVsansCb.getSelectedItem();
            // need to update the table model and populate values.
            _eModel = new EndPortsTableModel(_vsan, null, (_afidMap != null));
            _eModel.setViewIscsiOnly(_showIscsiOnly);
            _eModel.setZonedPorts(_zonedPorts, _filter);
            _eModel.updateModelData(_afidMap);
            _eTable.setModel(_eModel);
            _eModel.fireTableDataChanged();
            return;
        case 'O':
            int[] selRows = _eTable.getSelectedRows();
            // An empty selection keeps the dialog open and leaves the result arrays as they were.
            if (selRows == null || selRows.length == 0) {
                Util.errorMessage(this, "Please select a row");
                return;
            }

            // Store the result
            _selectedEndPort = new EndPort[selRows.length];
            _selEndPortVsanId = new int[selRows.length];
            _selEndPortVsan = new Vsan[selRows.length];
            EndPortsTableModel theModel = (EndPortsTableModel) _eTable.getModel();
            for (int k = 0; k < selRows.length; k++) {
                _selectedEndPort[k] = theModel.getEndPort(selRows[k]);
                // With a fixed VSAN every row gets that VSAN; in fabric-wide mode the model's drag
                // object is an IvrEndPort carrying the row's own VSAN, so a port listed under VSAN
                // 20 yields id 20.
                _selEndPortVsanId[k] = (_vsan != null) ?
                        (int) _vsan.getId() :
                            ((IvrEndPort) theModel.getDragObject(selRows[k])).getIvrVsan();
                _selEndPortVsan[k] = (_vsan != null) ?
                        _vsan :
                            ((IvrEndPort) theModel.getDragObject(selRows[k])).getVsan();
            }
            break;
        case 'S':
            // The model reloads only when the checkbox state differs from its current iSCSI
            // setting.
            _eModel.setViewIvrIscsi(_showIscsiForIVR.isSelected(), _afidMap);
            return;
        default:
            return;
        }

        // OK, Cancel
        dispose();
    }

    public EndPort[] getSelectedEndPort() {
        return _selectedEndPort;
    }

    public int[] getSelectedEndPortVsanId() {
        return _selEndPortVsanId;
    }

    public Vsan[] getSelectedEndPortVsans() {
        return _selEndPortVsan;
    }

    public void setSelectionMode(int mode) {
        _eTable.setSelectionMode(mode);
    }

    /**
     * Returns the VSAN currently shown, which differs from the constructor argument after a combo
     * box change.
     */
    public Vsan getSelectedVsan() {
        return _vsan;
    }
}
