/*
 * Modal Swing dialog that asks for a flow group and two options. The group is picked from the
 * supplied names or from a trailing "<new flow group>" entry, and the options are compression and
 * tape acceleration. The constructor builds every widget. The caller then shows the dialog, which
 * blocks until a button disposes it, and reads isCancelled, getFlowGroupName, getCompression and
 * getTa. A name given through setFlowGroupName takes precedence over the combo selection.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AddFlowConfigDialog extends JDialog implements ActionListener {
    static final long serialVersionUID = 1;
    private JButton[] _buttons;
    private JCheckBox _compressionChkBox;
    private JCheckBox _taChkBox;
    /**
     * Override for the returned name; while it is null the combo selection is used, and the
     * constructor resets it to null.
     */
    private String _flowGroupName = null;
    private JComboBox _fgComboBox;
    /**
     * Set only by the two buttons and manuallyCancel; closing the window from its frame leaves it
     * at its current value.
     */
    private boolean _isCancelled = false;

    public AddFlowConfigDialog(JFrame parent, ArrayList<String> fgList) {
        super(parent);
        _flowGroupName = null;
        buildSaveConfigDialog(parent, fgList);
    }

    private void buildSaveConfigDialog(JFrame parent, ArrayList<String> fgList) {
        setTitle("Add Flow");
        final JComponent[] topValues = new JComponent[2];
        final JComponent[] topLabels = new JComponent[2];
        final JComponent[] bottomValues = new JComponent[2];
        final JComponent[] bottomLabels = new JComponent[2];

        // Row 0 of the top section is a separator; topLabels[0] and every bottomLabels slot are
        // never filled and stay null.
        topValues[0] = new DialogSeparator("Flow Configuration");

        topLabels[1] = new JLabel("Flow Group Name:");
        // One extra slot holds the new-group entry, so the array is never empty: fgList ["A", "B"]
        // becomes ["A", "B", "<new flow group>"].
        String[] fgListArray = new String[fgList.size() + 1];
        if (!fgList.isEmpty()) {
            for (int ii = 0; ii < fgList.size(); ii++) {
                fgListArray[ii] = fgList.get(ii);
            }
        }
        fgListArray[fgList.size()] = "<new flow group>";
        _fgComboBox = new JComboBox(fgListArray);
        // Index 0 is the first existing group, or the new-group entry when fgList is empty.
        _fgComboBox.setSelectedItem(fgListArray[0]);
        topValues[1] = _fgComboBox;

        bottomValues[0] = _compressionChkBox = new JCheckBox("Enable Compression");

        bottomValues[1] = _taChkBox = new JCheckBox("Enable Tape Acceleration                     ");

        final String[] btnLbl = { "Add Flow", "Cancel" };
        _buttons = DialogUtil.buildButtons(btnLbl, this);
        // actionPerformed dispatches on these command strings, so they must match the literals it
        // tests.
        _buttons[0].setActionCommand("Add_Flow");
        _buttons[1].setActionCommand("Cancel");

        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < _buttons.length; i++) {
            buttonPanel.add(_buttons[i]);
        }

        // Create the rest of the UI components and layout
        final JPanel mainPnl = new JPanel(new BorderLayout());

        mainPnl.add(DialogUtil.buildPanel(topLabels, topValues), BorderLayout.NORTH);
        mainPnl.add(DialogUtil.buildPanel(bottomLabels, bottomValues), BorderLayout.SOUTH);

        // Finish it off
        DialogUtil.buildDialog(this, parent, mainPnl, buttonPanel);
        // Pressing Enter triggers Add Flow.
        getRootPane().setDefaultButton(_buttons[0]);
        setResizable(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(350, 175);
        // Because the dialog is modal, setVisible(true) on it returns only after dispose.
        setModal(true);
    }

    /**
     * Both branches dispose the dialog and differ only in the flag; any other command is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Cancel")) {
            _isCancelled = true;
            dispose();
        } else if (e.getActionCommand().equals("Add_Flow")) {
            _isCancelled = false;
            dispose();
        }
    }

    public boolean getCompression() {
        return _compressionChkBox.isSelected();
    }

    public boolean getTa() {
        return _taChkBox.isSelected();
    }

    public boolean isCancelled() {
        return _isCancelled;
    }

    /**
     * Sets the cancelled flag without disposing the dialog or touching its controls.
     */
    public void manuallyCancel() {
        _isCancelled = true;
    }

    public void setFlowGroupName(String fgn) {
        _flowGroupName = fgn;
    }

    /**
     * Returns the explicit name when one was set, otherwise the combo's selection, which may be
     * the literal "<new flow group>" text.
     */
    public String getFlowGroupName() {
        if (_flowGroupName == null) {
            return (String) _fgComboBox.getSelectedItem();
        } else {
            return _flowGroupName;
        }
    }
}
