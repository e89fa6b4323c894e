/*
 * Modal dialog shown before zone activation that asks whether to force activation (IVR only), copy
 * the running to the startup configuration, and save the proposed zone configuration to a file on
 * the local TFTP server. Button and checkbox actions go through actionPerformed, which switches on
 * the first character of the action command. After the dialog closes, the caller reads
 * isCancelled, saveRunningToStartUp, getZoneConfigName and forceActivate. hideCopyRunningtoStartup
 * turns it into a plain file-save dialog.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class SaveZoneConfigDialog extends JDialog implements ActionListener{

    private JButton[]                  _buttons;
    /**
     * Only the file name row has a label; the null entries let the checkboxes and the separator
     * fill their rows without one.
     */
    private JComponent[]               _labels = new JComponent[]{null,null,null, null, new JLabel("File Name:")};
    private JCheckBox                  _saveConfigChkBox, _saveFileConfigChkBox;
    private FieldPanel                 _configFile;
    /**
     * Starts as cancelled; only the Continue path clears it, so closing the window counts as a
     * cancel.
     */
    private boolean                    _isCancelled = true, _ivr;
    private MultiRowTable              _differenceTable;
    private Switch                     _sw;
    private JFrame                     _parent;
    private DialogSeparator            _separator;
    private JCheckBox                  _forceActivate;

    public SaveZoneConfigDialog(JFrame parent, Switch sw, boolean chooseForceActivate, boolean ivr, MultiRowTable differenceTable) {
        super(parent);
        buildSaveConfigDialog(parent, sw, ivr, differenceTable, chooseForceActivate);
    }

    private void buildSaveConfigDialog(JFrame parent, Switch sw, boolean ivr, MultiRowTable differenceTable, boolean chooseForceActivate) {
        _sw = sw;
        _ivr = ivr;
        _differenceTable = differenceTable;
        _parent = parent;
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setTitle("Save Configuration - " + _sw.getFabric().getPath('/'));

        JComponent[] values = new JComponent[_labels.length];

        values[0] = _forceActivate = new JCheckBox("<html><div align=center>Create Active Zoneset if None Present <br>(Force activate)</div></html>");
        _forceActivate.setSelected(true);
        // Shown only for IVR when the caller asks; forceActivate() also checks _ivr, so the
        // preselected box has no effect otherwise.
        values[0].setVisible(chooseForceActivate && _ivr);

        values[1] = _separator = new DialogSeparator("After Activation");

        values[2] = _saveConfigChkBox = new JCheckBox("Save Running to Startup Configuration");
        _saveConfigChkBox.setSelected(true);

        // "Unknown" is what the checkbox text shows when the switch peer address cannot be
        // resolved.
        String tftpSrvr="Unknown";
        try {
            tftpSrvr=NetUtil.detectSourceAddress(SmZoneUtil.getSwitchPeer(_sw).getAddress()).getHostAddress();
        } catch(Exception ex){
            DefaultLogger._DefLogger.debug("Unknown TFTP Server");
        }
        values[3] = _saveFileConfigChkBox = new JCheckBox("<html><div align=center>Save Proposed Zone Configuration to:<br>(Local TFTP Server:"+tftpSrvr+")</div></html>");
        _saveFileConfigChkBox.setActionCommand("Save");
        _saveFileConfigChkBox.addActionListener(this);

        JButton fileEllipsis = new JButton("...");
        fileEllipsis.setMargin(Util.getNoBorder());
        fileEllipsis.addActionListener(this);
        fileEllipsis.setActionCommand("F");
        values[4] = _configFile = new FieldPanel(20, fileEllipsis);
        // Example: switch "sw1" gives "sw1_zone_cfg.txt", or "sw1_zone_cfg_9020_.txt" on a Quail
        // switch.
        _configFile.setText(sw+"_zone_cfg"+ (sw.isQuail()?"_9020_":"") + ".txt");
        // The file field and its label stay disabled until the Save checkbox is ticked (the 'S'
        // case).
        values[4].setEnabled(false);
        _labels[4].setEnabled(false);
        String[] btnLbl = new String[] {"Continue Activation", "Proposed Changes...", "Cancel"};
        _buttons = DialogUtil.buildButtons(btnLbl, this);
        // The Proposed Changes button appears only when a difference table exists and has rows.
        _buttons[1].setVisible(differenceTable != null && _differenceTable.getRowCount() > 0);
        _buttons[0].setActionCommand("Continue");

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
    	for (int i = 0; i < _buttons.length; i++) {
            buttonPanel.add(_buttons[i]);
        }
        JPanel mainPnl = new JPanel(new BorderLayout());
        if (_ivr) {
            JTextArea notes = new JTextArea();
            notes.setWrapStyleWord(true);
            notes.setEditable(false);
            notes.setLineWrap(true);
            notes.setOpaque(false);
            notes.setFont((Font)(UIManager.getDefaults().get("Table.font")));
            notes.append("The IVR configuration on master switch ("+_sw+") will be copied to other IVR enabled switches.");
            mainPnl.add(notes, BorderLayout.NORTH);
        }
        mainPnl.add(DialogUtil.buildPanel(_labels, values), BorderLayout.CENTER);
        DialogUtil.buildDialog(this, parent, mainPnl, buttonPanel);

        // Enter triggers Continue Activation.
        getRootPane().setDefaultButton(_buttons[0]);

        setResizable(true);
        // IVR dialogs get extra room for the notes text added at the top.
        if (_ivr) setSize(this.getWidth()+10, this.getHeight() + (differenceTable!=null?30:35));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setModal(true);
    }

    public void actionPerformed(ActionEvent e) {
        // Commands are told apart by their first character, so a new command must not reuse 'C',
        // 'F', 'P' or 'S' without more checks.
        char cmd = e.getActionCommand().charAt(0);

        switch (cmd) {
            case 'C':
                // "Cancel" and "Continue" share 'C'; a second character 'a' means Cancel, which
                // clears both save options and leaves _isCancelled true.
                if (e.getActionCommand().charAt(1)=='a'){
                    _saveConfigChkBox.setSelected(false);
                    _saveFileConfigChkBox.setSelected(false);
                } else {
                    _isCancelled = false;
                }
                dispose();
                break;

            case 'F':
                String fName = Util.getFileName(_parent, getTitle() + ", Save Zone Configuration", "*_cfg.txt", 0, ClientCache.getLocation(), true);
                // A null result from the chooser keeps the existing file name.
                if (fName != null)
                    _configFile.setText(fName);
                break;

            case 'P':
                new DifferenceDialog(this, _differenceTable).setVisible(true);
                break;

            case 'S':
                _configFile.setEnabled( _saveFileConfigChkBox.isSelected() );
                _labels[4].setEnabled(_saveFileConfigChkBox.isSelected());
                break;
        }
    }

    /**
     * Returns null when file saving is off or the name is blank, so a non-null value means a file
     * should be written.
     */
    public String getZoneConfigName() {
        if (_saveFileConfigChkBox.isSelected()) {
            String fileName = _configFile.getText().trim();
            if (fileName.length() > 0)
                return fileName;
        }
        return null;
    }
    public boolean saveRunningToStartUp() {
            return _saveConfigChkBox.isSelected();
    }
    public boolean isCancelled() {
        return _isCancelled;
    }

    public boolean forceActivate() {
    	return _ivr && _forceActivate.isSelected();
    }
    /**
     * With true, the startup copy is unchecked and hidden, and file saving is forced on with its
     * checkbox hidden. With false, both checkboxes show, startup is selected and file saving is
     * off. Either way the main button becomes OK and the dialog is repacked.
     */
    public void hideCopyRunningtoStartup(boolean b) {
        _saveConfigChkBox.setSelected(!b);
        _saveConfigChkBox.setVisible(!b);
        _saveFileConfigChkBox.setSelected(b);
        _saveFileConfigChkBox.setVisible(!b);
        _configFile.setEnabled(b);
        _labels[4].setEnabled(b);
        _buttons[0].setText("OK");
        _separator.setLabel("Save Proposed Zone Configuration to");
        pack();

    }
}
