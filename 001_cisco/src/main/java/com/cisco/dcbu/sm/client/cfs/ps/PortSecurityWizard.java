/*
 * Runs a two-page Swing wizard that sets up port security for one VSAN: addPanels adds a
 * master-switch page and then a policy page, in that order. The pages report the end of a switch
 * action through the StatusIf callbacks; each callback restores the normal cursor and tells the
 * current page whether the action succeeded. A Swing Timer, created by startTimer and released by
 * stopTimer, lets a page poll status every three seconds. dispose clears the server-side objects
 * held by both pages before closing the window.
 */
package com.cisco.dcbu.sm.client.cfs.ps;

import com.cisco.dcbu.lib.mds.zm.ActionEnabler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.Timer;

public class PortSecurityWizard extends CfsConfigWizard implements StatusIf {
    static final int POLL_INTERVAL = 3000; // Timer pop interval in ms

    public static final String AUTOLEARN_STATE = "AUTOLEARN_STATE";
    public static final String AUTO_LEARNT     = "AUTO_LEARNT";

    public static final ImageIcon  PSM_ICON = Util.loadIcon("icons/portsecurity.gif");
    static final MibEnum[] PSM_ACTIVATE_RESULT_ENUM = MibNode.get("cpsmPortBindResult").getEnums();
    private Vsan _vsan;
    /**
     * Reset to zero by startTimer.
     */
    int elapsedSecs;
    boolean isStopped;
    Timer statusTimer;

    public PortSecurityWizard(JFrame parent, Vsan vsan) throws SnmpException {
    	super(parent, "Port Security Setup Wizard (" + vsan + ")", PSM_ICON, vsan);
        setSize(560,520);
        _vsan = vsan;
        getNavigator().setCancelButton("Close");
    }

    Vsan getVsan() {
        return _vsan;
    }

    /**
     * The listener runs on the Swing event thread every POLL_INTERVAL ms until stopTimer is
     * called.
     */
    public  void startTimer(ActionListener actLstnr) {
        statusTimer = new Timer(POLL_INTERVAL, actLstnr);
        elapsedSecs = 0;
        statusTimer.start();
    }

    protected void addPanels() throws SnmpException {
    	addPanel("select master switch",    new PSMasterSwitchPanel(this));
    	addPanel("configure port security policy",    new ConfigPolicyPanel(this));
    }

    /**
     * Resets the cursor first, so the error dialog is not shown over a wait cursor; the current
     * page is told that the action failed.
     */
    public void handleError(Exception ex []) {
        setCursor(false);
        getCurrent().actionFinished(false);
        Util.errorMessage(this, ActionEnabler.buildErrorMessage(ex).toString());
    }

    public void actionFinished() {
        getCurrent().actionFinished(true);
        setCursor(false);
    }

    public void dispose() {
    	WizardPanel pnl = getCurrent();
    	// Clear the server-side objects held by the wizard panels
    	if (pnl != null) {
    		pnl.dispose();

    	    // The casts expect the master-switch page at index 1 and the policy page at index 2,
    	    // which is the order addPanels adds them, with the page component at element 1 of each
    	    // returned array.
    	    if (getPanelCount() == 2) {
                ((PSMasterSwitchPanel)getPanelComponentAt(1)[1]).clearServerSideObjects();
                ((ConfigPolicyPanel)getPanelComponentAt(2)[1]).clearServerSideObjects();
            }
    	}
    	super.dispose();
    }

    void setCursor(boolean busy) {
        setCursor(Cursor.getPredefinedCursor(busy?Cursor.WAIT_CURSOR:Cursor.DEFAULT_CURSOR));
    }

    public Timer getStatusTimer() {
		return statusTimer;
	}

	public void setStatusTimer(Timer statusTimer) {
		this.statusTimer = statusTimer;
	}

	/**
	 * Synchronized, and the null check makes a repeated call do nothing; clearing the field lets a
	 * later startTimer create a fresh timer.
	 */
	public synchronized void stopTimer() {
		if (statusTimer != null) {
            statusTimer.stop();
            statusTimer = null;
        }
	}
}
