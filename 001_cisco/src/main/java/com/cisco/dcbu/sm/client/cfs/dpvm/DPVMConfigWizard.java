package com.cisco.dcbu.sm.client.cfs.dpvm;

import com.cisco.dcbu.lib.mds.zm.ActionEnabler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.cfs.CfsClientActionCommiter;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;

import java.awt.Cursor;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Wizard used in implementing a DPVM/autolearn enabled environment. This wizard takes care of
 * configuring autolearn and setting up DPVM binds.
 */
public class DPVMConfigWizard extends CfsConfigWizard implements StatusIf {

    public static final String AUTO_LEARNT = "AUTO_LEARNT";

    public static final ImageIcon DPVM_ICON = Util.loadIcon("icons/dpvm.gif");

    // labels for the activation result values
    static final MibEnum[] DPVM_ACTIVATE_RESULT_ENUM = MibNode.get("cdpvmActivateResult").getEnums();

    /**
     * Constructor.
     * 
     * @param parent Parent frame for this wizard.
     * @exception SnmpException on SNMP error
     */
    public DPVMConfigWizard(final JFrame parent) throws SnmpException {
        super(parent, "DPVM Setup Wizard", DPVMConfigWizard.DPVM_ICON, null);

    }

    /**
     * This interface method gets called to initialize the Wizard. The developer should add all
     * panels for the Wizard steps using the addPanel function.
     * 
     * @exception SnmpException on SNMP error
     */
    @Override
    protected void addPanels() throws SnmpException {
        // Order matters: AutoLearnPanel reads CFS_MASTER_SWITCH from the model, so the master
        // switch panel must come first.
        addPanel("select master switch", new DPVMMasterSwitchPanel(this));
        addPanel("enable auto learn", new AutoLearnPanel(this));
        addPanel("edit dpvm config", new DpvmEditPanel(this));
    }

    /** implementation of interface method. 
	 */
	@Override
	public void handleError(final Exception[] ex) {
        setCursor(false);
        // For AutoLearnPanel the next step comes from its stored state, not from this false flag.
        getCurrent().actionFinished(false);
        Util.errorMessage(this, ActionEnabler.buildErrorMessage(ex).toString());
    }

    /** implementation of interface method.
	 */
	@Override
	public void actionFinished() {
        getCurrent().actionFinished(true);
    }

    /**
     * dispose the current panel and wizard
     */
    @Override
    public void dispose() {
        // The current panel goes first so AutoLearnPanel can stop its commit polling before the
        // wizard closes.
        getCurrent().dispose();
        super.dispose();
    }

    /**
     * Helper function to add read from Running or Startup.
     * 
     * @param vbl The data structure that will be used in the set.
     * @param readRunning true if Running is desired else false.
     */
    static void appendReadFromVbl(final VarBindList vbl, final boolean readRunning) {

        // The same OID as the CallHome helper, indexed by DPVM_INDEX instead; 1 selects running, 2
        // the other configuration.
        vbl.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), CfsClientActionCommiter.DPVM_INDEX, new SnmpInt(readRunning ? 1 : 2));

    }

    /**
     * @param busy true shows the wait cursor, false the default cursor
     */
    void setCursor(final boolean busy) {
        setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

}
