/*
 * Edits the device's syslog enable flag and server address through the command handler. buildForm
 * lays out a checkbox and an address field with change listeners. get loads both values and clears
 * the change marks, and set sends only the fields marked changed before clearing the marks again.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.syslog;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.QlogicCommandHandlerDM;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SyslogForm extends EditForm {

    
    public SyslogForm(String[] var) {
        super(var);
    }

    protected void buildForm() {
        _labels = new JLabel[2];
        // Slot 0 is left without a label; the checkbox shows its own text.
        _labels[1] = new JLabel("Server IP Address:", JLabel.RIGHT);

        _values = new JComponent[2];
        _values[0] = new JCheckBox("Enabled");
        _values[1] = new JTextField(15);

        _isEditable = true;
        // The change listeners feed isChanged, which set uses to decide what to send.
        addChangeListener(0);
        addChangeListener(1);

        layoutForm();
        ((JPanel) _container).setBorder(DialogUtil._Margin);
        _size = _container.getPreferredSize();
    }

    protected void get() {
        // Refresh is disabled while the handler is queried and is re-enabled even when the fetch
        // fails.
        enableButton('R', false);
        try {
            QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());
            String[] out = cmdHandler.getSyslogEnable();
            ((JCheckBox)_values[0]).setSelected(QlogicCommandHandlerDM.parseTrueValueString(out[0]));

            // Only the first returned value is used for each setting; the address comes back in
            // hex and is converted for display.
            out = cmdHandler.getSyslogServer();
            ((JTextField)_values[1]).setText(QlogicCommandHandlerDM.parseHexIpString(out[0]));

        } catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
        enableButton('R', true);
        // Clearing the marks after loading keeps fetched values from counting as user edits.
        resetChanges();
        _needsRefresh = false;
        _timeStamp = System.currentTimeMillis();
    }

    protected void set() throws Exception {
        try {
            QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());

            if (isChanged(0)) {
                cmdHandler.setSyslogEnable(((JCheckBox)_values[0]).isSelected()? "True": "False");
            }

            if (isChanged(1)) {
                // The typed address is parsed to bytes and sent as a separator-free hex string.
                byte[] b = SnmpIpAddress.parse(((JTextField)_values[1]).getText());
                String hexString = SnmpString.toHexString(b, 0, b.length, false);
                cmdHandler.setSyslogServer(hexString);
            }
        } catch (Exception ex) {
            // On failure the status is blanked and the change marks are kept, so the same edits
            // can be applied again.
            setStatus("  ");
            throw new Exception(ex.getMessage());
        }
        resetChanges();
        setStatus("ok");
    }

    /**
     * Clears every slot's change mark and disables the 'A', 'u' and 'P' buttons together.
     */
    protected void resetChanges() {
        for (int i=0; i<_values.length; ++i) {
            clearChanged(_values[i]);
        } // for
        enableButton('A', false);
        enableButton('u', false);
        enableButton('P', false);
    }

}
