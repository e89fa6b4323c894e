package com.cisco.dcbu.sm.client.cfs.callhome;

import com.cisco.dcbu.lib.mds.zm.ActionEnabler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;

import java.awt.Cursor;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Creates the callhome wizard steps using multiple panels.
 */
public class CallHomeWizard extends CfsConfigWizard implements StatusIf {

    private SnmpPeer[] _peers;
    private CallHomeMasterSwitchPanel _masterPanel;

    public static final ImageIcon CALLHOME_ICON = Util.loadIcon("icons/lifebelt.png");

    /**
     * Table index for the CallHome row of cfsFeatureOpShowCfgOption; appendReadFromVbl uses it for
     * its read-from setting.
     */
    public static final int[] CALLHOME_INDEX = new int[] { 8, 99, 97, 108, 108, 104, 111, 109, 101 };
    /**
     * The same index as CALLHOME_INDEX with one more trailing element, 1.
     */
    public static final int[] CALLHOME_CFS_INDEX = new int[] { 8, 99, 97, 108, 108, 104, 111, 109, 101, 1 };

    public static final String STR_SYS_CONTACT = "SYS_CONTACT";
    public static final String STR_PHONE_NUMBER = "PHONE_NUMBER";
    public static final String STR_CONTACT_EMAIL = "CONTACT_EMAIL";
    public static final String STR_STREET_ADDR = "STREET_ADDR";
    public static final String STR_CUSTOMER_ID = "CUSTOMER_ID";
    public static final String STR_CONTRACT_ID = "CONTRACT_ID";
    public static final String STR_SITE_ID = "SITE_ID";
    public static final String STR_SWITCH_LIST = "SWITCH_LIST";
    public static final String STR_FEATURE_LIST = "FEATURE_LIST";

    public static final String _CallHome_Wiz_Sig = "CALLHOMEWIZARD";

    public static Logger _logger = LogManager.getLogger("CallHome Wizard");

    /**
     * Constructor
     * 
     * @exception SnmpException on SNMP error
     */
    public CallHomeWizard(final JFrame parent) throws SnmpException {
        super(parent, "CallHome Setup Wizard", CallHomeWizard.CALLHOME_ICON, null);

    }

    /**
     * Adds the panels for the Wizard steps.
     * 
     * @exception SnmpException on SNMP error
     */
    @Override
    protected void addPanels() throws SnmpException {

        // The master panel is kept in a field so its peers can be read once all panels exist.
        _masterPanel = new CallHomeMasterSwitchPanel(this);
        // Panels run in the order added. CallHomeStatusPanel casts getPrevious() to
        // CallHomeEmailSetupPanel, so the email panel must stay directly before the status panel.
        addPanel("select master switch", _masterPanel);
        addPanel("configure Call Home - Contact Info", new CallHomeContactInfoPanel(this));
        addPanel("configure call Home - Email Setup", new CallHomeEmailSetupPanel(this));
        addPanel("configure call Home - Status", new CallHomeStatusPanel(this));

        // The peers are captured once, right after the master panel is built; getPeers returns
        // null if addPanels has not run.
        _peers = _masterPanel.getPeers();

    }

    /**
     * Handles error information from an action.
     * 
     * @param ex - exception to show
     */
    @Override
    public void handleError(final Exception[] ex) {
        // The cursor is reset before the panel is notified, so a busy cursor does not outlast a
        // failed action.
        setCursor(false);
        getCurrent().actionFinished(false);

        Util.errorMessage(this, ActionEnabler.buildErrorMessage(ex).toString());
    }

    /**
     * Notifies the current panel that the action finished successfully.
     */
    @Override
    public void actionFinished() {
        getCurrent().actionFinished(true);
    }

    /**
     * disposes the current panel and the wizard
     */
    @Override
    public void dispose() {
        // The current panel is disposed before the wizard so it can stop any work it still has
        // running.
        getCurrent().dispose();
        super.dispose();
    }

    /**
     * Updates the email setup panel at the given index.
     */
    public void updatePanel(final int index) {

        // The cast fails with a ClassCastException unless index refers to a
        // CallHomeEmailSetupPanel.
        CallHomeEmailSetupPanel panel = (CallHomeEmailSetupPanel) get(index);
        panel.updatePanel();

    }

    static void appendReadFromVbl(final VarBindList vbl, final boolean readRunning) {

        // Values: 1 reads the running configuration, 2 the other one.
        vbl.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), CallHomeWizard.CALLHOME_INDEX, new SnmpInt(readRunning ? 1 : 2));

    }

    /**
     * @param busy true shows the wait cursor, false the default cursor
     */
    void setCursor(final boolean busy) {
        setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    /**
     * @return Returns the peers.
     */
    public SnmpPeer[] getPeers() {
        return _peers;
    }

}
