/*
 * Builds a preferences page for SNMP retries and timeout, packet tracing, the audible event alert,
 * the log buffer size and a hidden LUN-discovery OS choice. The constructor builds the rows, lays
 * them out through DialogUtil, then fills them from ClientController, SnmpSession, EventLog and
 * LogWriter; updateValue validates the numbers and writes every value back.
 */
package com.cisco.dcbu.sm.client.pref;

import com.cisco.dcbu.lib.jnm.LogWriter;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.common.dto.LunDiscOS;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PrefSMSnmp extends PrefSm {
    protected JCheckBox _enablePoll;
    protected KTextField _retryCount;
    protected KTextField _timeout;
    protected FieldPanel _pollInterval;
    protected FieldPanel _logSize;
    protected JComboBox _lunDisOS;

    /**
     * Slots start at 1, so _values[0] stays null and the arrays carry one spare element.
     */
    static final int SNMP_PANEL=   1;
    static final int TRACE_SNMP=   2;
    static final int AUDIBLE_ALERT=3;
    static final int LOG_BUF_SIZE= 4;
    static final int LUN_DISC_OS=  5;
    static final int NEXT_GUI_ITEM=6;
    
    public PrefSMSnmp() {
        String[] szLabels = new String[NEXT_GUI_ITEM];
        _values = new JComponent[szLabels.length];
        _values[SNMP_PANEL] = buildSnmpPanel();
        _values[TRACE_SNMP] = new JCheckBox("Trace SNMP packets in Log");
        _values[AUDIBLE_ALERT] = new JCheckBox("Enable Audible Alert when Event Received");
        
        _values[LOG_BUF_SIZE] = _logSize = new FieldPanel(
            new JLabel("Log Buffer: "),
            8);
        _logSize.setText(Integer.toString(LogWriter.getMaxLines()));
        _logSize.addGap();
        _logSize.add(new JLabel("lines"));
        _values[LUN_DISC_OS] = buildLunDiscOSPanel();
        // The LUN row is built and filled but hidden; updateValue still writes its selection back.
        _values[LUN_DISC_OS].setVisible(false);

        DialogUtil.buildPanel(this, 
            DialogUtil.buildLabels(szLabels),
            _values);
        // The two text fields exist only once buildSnmpPanel has run above. The controller keeps
        // the timeout in milliseconds and the field shows seconds, so 5000 becomes "5".
        _retryCount.setText(Integer.toString(ClientController.getInstance().getRetries()));
        _timeout.setText(Integer.toString(ClientController.getInstance().getTimeout()/1000));
        ((JCheckBox) _values[TRACE_SNMP]).setSelected(SnmpSession.isTrace());
        ((JCheckBox) _values[AUDIBLE_ALERT]).setSelected(EventLog.getAudibleAlert());
        _lunDisOS.setSelectedItem(ClientController.getInstance().getLunDiscOS());

    }

    protected
    JPanel buildSnmpPanel() {
        JPanel panel =
            new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panel.add(new JLabel("Retry requests "));
            _retryCount = new KTextField(2);
            panel.add(_retryCount);
            panel.add(new JLabel(" time(s) after "));
            _timeout = new KTextField(3);
            panel.add(_timeout);
            panel.add(new JLabel(" sec timeout"));
        return panel;
    } 

    protected
    JPanel buildLunDiscOSPanel() {
        JPanel panel =
           new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        panel.add(new JLabel("Discover LUN by Host OS: "));
        LunDiscOS[] avOs = LunDiscOS._EnumValueTable;
        // the first table entry is left out of the choices
        LunDiscOS[] validOs = new LunDiscOS[avOs.length-1];
        // Shifts each entry down by one, so a four-entry table yields entries 1 to 3 as choices;
        // an empty table would give length -1 and throw NegativeArraySizeException.
        for (int i = 0; i < validOs.length; i++)
          validOs[i] = avOs[i+1];
        panel.add(_lunDisOS = new JComboBox<LunDiscOS>(validOs));
        return panel;
     }

    protected
    void updateValue() throws NumberFormatException {
        // parseInt throws on blank or non-numeric text; accepted timeouts run from 3 to 30 seconds
        // inclusive, and anything else focuses the field and throws with a message for the caller.
        int iTimeout = Integer.parseInt(_timeout.getText());
        if (iTimeout < 3 || iTimeout > 30) {
            _timeout.grabFocus();
            throw new NumberFormatException("Choose a value between 3 and 30 for timeout");
        }
        // Converts back to milliseconds, e.g. 10 becomes 10000; it is stored before retries are
        // checked, so a bad retry count still leaves the new timeout in effect.
        ClientController.getInstance().setTimeout(iTimeout*1000);
        int iRetries = Integer.parseInt(_retryCount.getText());
        if (iRetries < 0 || iRetries > 5) {
            _retryCount.grabFocus();
            throw new NumberFormatException("Choose a value between 0 and 5 for retries");
        }
        ClientController.getInstance().setRetries(iRetries);
        SnmpSession.setTrace(((JCheckBox) _values[TRACE_SNMP]).isSelected());
        EventLog.setAudibleAlert(((JCheckBox) _values[AUDIBLE_ALERT]).isSelected());
        ClientController.getInstance().setLunDiscOS(
            ((LunDiscOS) _lunDisOS.getSelectedItem()));
        // Parsed last and with no range check, so a text error here surfaces only after every
        // other setting has been stored.
        LogWriter.setMaxLines(Integer.parseInt(_logSize.getText()));
    }

}
