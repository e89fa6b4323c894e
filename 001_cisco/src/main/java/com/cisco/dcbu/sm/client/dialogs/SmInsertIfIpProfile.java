/*
 * Lets the user bind an IP profile to an interface and a direction in one inserted row. The
 * interface field defaults to mgmt0 and is sent as the ifIndex number looked up from its name. The
 * profile field is an editable combobox filled with the sorted names that SmIpProfileUtil returns
 * for the current profile type. The direction buttons are wired to actionPerformed, which sets
 * _profileType to IPv4 or IPv6 by comparing the button text with the four direction constants,
 * then refills the combobox through refreshProfile. refreshProfile uses _cmbx, so it relies on
 * buildComponent having created the PROFILE field first.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Insert form that binds an IP profile to an interface and a direction. The direction radio buttons select
 * between IPv4 and IPv6 profiles, and the editable combobox is refilled with the matching profile names.
 */
public class SmInsertIfIpProfile extends InsertForm {
    /**
     * Positions of the form's fields, used both to index _values and as the index argument of the
     * overridden hooks.
     */
    final static int INTERFACE = 0;
    final static int DIRECTION = 1;
    final static int PROFILE = 2;

    /**
     * Profile type codes passed to SmIpProfileUtil.getProfiles. _profileType starts at IPV4, so
     * the combobox first lists IPv4 profiles.
     */
    private final static int IPV4 = 2;
    private final static int IPV6 = 3;

    /**
     * Direction button labels. actionPerformed compares the clicked button's text with these, so
     * they must match the radio button text exactly; otherwise the click goes to
     * super.actionPerformed and the list is not refilled.
     */
    public static final String IP_INBOUND_V4 = "inbound";
    public static final String IP_OUTBOUND_V4 = "outbound";
    public static final String IP_INBOUND_V6 = "inboundIPv6";
    public static final String IP_OUTBOUND_v6 = "outboundIPv6";

    int _profileType = IPV4;
    JComboBox _cmbx;

    public SmInsertIfIpProfile(SnmpPeer[] sp, InsertDialog parent, SmTableModel model) {
        super(sp, parent, model);
    }

    protected void build() throws Exception {
        super.build();

        // Set the default interface
        setComponentText(INTERFACE, "mgmt0");
    }

    /**
     * Builds PROFILE as an editable combobox from the keys of the profile map, and adds this form
     * as a listener to every DIRECTION button so that changing direction calls refreshProfile.
     */
    protected JComponent buildComponent(String type, MibNode mib, int index) {
        if (index == PROFILE) {
            HashMap profiles = SmIpProfileUtil.getInstance().getProfiles(_profileType);
            String[] strProfiles = new String[profiles.size()];
            int numProfiles = 0;
            for (Iterator it = profiles.keySet().iterator(); it.hasNext(); ) {
                String profile = (String) it.next();
                strProfiles[numProfiles++] = profile;
            }
            // Sorting gives a fixed alphabetical order whatever the map's iteration order; for
            // example, keys web and admin are shown as admin, web.
            Arrays.sort(strProfiles);
            _cmbx = new JComboBox(strProfiles);
            _cmbx.setEditable(true);
            // Starting with an empty selection means no profile is chosen until the user picks or
            // types one.
            _cmbx.setSelectedItem("");
            return _cmbx;
        } else if (index == DIRECTION) {
            RadioButtonPanel panel = (RadioButtonPanel) super.buildComponent(type, mib, index);
            JToggleButton[] buttons = panel.getButtons();
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].addActionListener(this);
            }
            return panel;
        }
        return super.buildComponent(type, mib, index);
    }

    protected JLabel createFormLabel(String name, int index) {
        if (index == INTERFACE) {
            return new JLabel("Interface:", SwingConstants.RIGHT);
        }
        return super.createFormLabel(name, index);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == INTERFACE) {
            String ifName = getComponentText(index);
            if (ifName.length() == 0) {
                throw new Exception("Interface: invalid entry");
            }
            // The typed interface name is sent as its numeric ifIndex, looked up through the
            // selected ifIndex helper; an empty name is rejected before that.
            return new SnmpInt(getSelectedIfIndexIf().nameToIfIndex(ifName));
        }
        if (index == PROFILE) {
            // The selected or typed text of the editable combobox is sent unchanged as a string.
            return new SnmpString((String) ((JComboBox) _values[index]).getSelectedItem());
        }
        return super.getComponentValue(index);
    }

    /**
     * Repeats the fill logic of buildComponent for the current _profileType. Items are removed
     * first so names of the other type do not remain in the list.
     */
    protected void refreshProfile() {
        _cmbx.removeAllItems();
        HashMap profiles = SmIpProfileUtil.getInstance().getProfiles(_profileType);
        String[] strProfiles = new String[profiles.size()];
        int numProfiles = 0;
        for (Iterator it = profiles.keySet().iterator(); it.hasNext(); ) {
            String profile = (String) it.next();
            strProfiles[numProfiles++] = profile;
        }
        Arrays.sort(strProfiles);
        for (int i = 0; i < strProfiles.length; i++) {
            _cmbx.addItem(strProfiles[i]);
        }
        _cmbx.setSelectedItem("");
    }

    /**
     * Any Exception or Error raised while handling the click resets the cursor and is shown in an
     * error dialog; it is logged only when SNMP tracing is on.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            String command = ((AbstractButton) e.getSource()).getText();

            if (command.equals(IP_INBOUND_V4) || command.equals(IP_OUTBOUND_V4)) {
                _profileType = IPV4;
                refreshProfile();
            } else if (command.equals(IP_INBOUND_V6) || command.equals(IP_OUTBOUND_v6)) {
                _profileType = IPV6;
                refreshProfile();
            } else {
                super.actionPerformed(e);
            }
        } catch (Exception ex) {
            _parent.setCursor(Cursor.getDefaultCursor());
            Util.errorMessage(_parent, ex);
            if (SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        } catch (Error ex) {
            _parent.setCursor(Cursor.getDefaultCursor());
            Util.errorMessage(_parent, ex.getMessage());
            if (SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }
}
