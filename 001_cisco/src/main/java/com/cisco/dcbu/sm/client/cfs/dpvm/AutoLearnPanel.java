package com.cisco.dcbu.sm.client.cfs.dpvm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.cfs.CfsClientActionCommiter;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;

/**
 * Wizard panel that allows user to enable the auto learn action.
 */
public class AutoLearnPanel extends WizardPanel implements ActionListener {

    private JCheckBox _autoLearn;
    private CfsClientActionCommiter _cfsCommitter;
    private SnmpPeer _masterPeer;
    /**
     * Holds only the master peer; refresh rebuilds it, and it is the switch list handed to every
     * commit.
     */
    private ArrayList _swList = new ArrayList();
    /**
     * Static, so the step state is shared by every AutoLearnPanel instance. refresh resets it to
     * 0.
     */
    private static int _state = 0;

    private static final int ACTIVATE = 1;
    private static final int ACTIVATE_COMMIT = 2;
    private static final int AUTOLEARN_COMMIT = 4;
    private static final int AUTOLEARN_OFF_COMMIT = 6;
    private static final int COPY_ACTIVE_COMMIT = 8;

    /**
     * Creates a new instance of AutoLearnPanel
     * 
     * @param parent
     */
    public AutoLearnPanel(final JWizard parent) {
        super("2 of 3: Autolearn Current End Devices",

        "Select the checkbox to configure attached End Devices login VSANs.\nNOTE: Selecting this option will overwrite any existing configuration!",

        parent,
                CfsConfigWizard._Image);

        _autoLearn = new JCheckBox("Create Configuration From Currently Logged In End Devices");
        add(_autoLearn, BorderLayout.CENTER);
    }

    /**
     * refresh the panel
     */
    @Override
    public boolean refresh() {
        _autoLearn.setSelected(false);
        _state = 0; // reset the current state
        _swList.clear();

        // The master switch comes from the wizard model, so the master switch panel must come
        // before this panel.
        _masterPeer = (SnmpPeer) getModelValue("CFS_MASTER_SWITCH");
        _swList.add(_masterPeer);

        getWizard().setStatus(" ");

        return super.refresh();
    }

    @Override
    public void doNext() {

        try {
            // Once the chain has reached COPY_ACTIVE_COMMIT, or the box is unchecked, Next behaves
            // normally. Otherwise it starts the activate, autolearn and copy sequence.
            if (_autoLearn.isSelected() && (_state != AutoLearnPanel.COPY_ACTIVE_COMMIT)) {

                getWizard().getNavigator().getNextBtn().setEnabled(false); // disable next button
                getWizard().getNavigator().getBackBtn().setEnabled(false); // disable back button

                // The chain continues through actionFinished callbacks, which move the state
                // machine on; Next and Back stay disabled until COPY_ACTIVE_COMMIT re-enables
                // them.
                setDataValid(false); // set validity to false in order to catch event from
                                     // CfsClientActionCommiter
                activate();
            } else {
                super.doNext();
            }
        } catch (SnmpException ex) {
            ((DPVMConfigWizard) getWizard()).setCursor(false); // reset cursor
            getWizard().getNavigator().getNextBtn().setEnabled(true); // enable next button
            getWizard().getNavigator().getBackBtn().setEnabled(true); // enable back button
            Util.errorMessage(getWizard(), ex);
        }

    }

    /**
     * activate database
     */
    private void activate() throws SnmpException {

        VarBindList vbl = new VarBindList();

        DPVMConfigWizard.appendReadFromVbl(vbl, true);
        SnmpFetch.set(_masterPeer, vbl);

        // Check if database is already activated.
        vbl.clear();
        vbl.add(MibNode.get("cdpvmActivationState").getOid(), 0);

        // An activation state of 1 skips activation and the commit that would follow it.
        boolean activateNeeded = SnmpFetch.get(_masterPeer, vbl).getVariables().intValue(0) != 1;

        if (activateNeeded) {

            // activate database now..
            vbl.clear();
            vbl.add(MibNode.get("cdpvmActivate").getOid(), 0, new SnmpInt(AutoLearnPanel.ACTIVATE));

            getWizard().setStatus(_masterPeer + ":" + "Activate local database.");

            DPVMConfigWizard.appendReadFromVbl(vbl, false);

            _state = AutoLearnPanel.ACTIVATE;
            SnmpFetch.set(_masterPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));

            // check activate results
            vbl.clear();
            vbl.add(MibNode.get("cdpvmActivateResult").getOid(), 0);

            int resultVal = _masterPeer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables().intValue(0);

            // A result above 1 is reported as a failure, with the label from
            // DPVM_ACTIVATE_RESULT_ENUM.
            if (resultVal > 1) {

                throw new SnmpException("Activation failed on " + _masterPeer + "\n"

                + MibEnum.getLabel(DPVMConfigWizard.DPVM_ACTIVATE_RESULT_ENUM, resultVal));
            }

            ((DPVMConfigWizard) getWizard()).setCursor(true); // set cursor to hour glass
            startCommit(AutoLearnPanel.ACTIVATE_COMMIT, "Activate database");

        } else { // skip the commit as database is already activated

            _state = AutoLearnPanel.ACTIVATE_COMMIT;
            ((DPVMConfigWizard) getWizard()).setCursor(true); // set cursor to hour glass
            // No commit runs here, so the state machine is driven directly and moves on to the
            // autolearn step.
            actionFinished(false);

        }

    }

    /**
     * execute auto learn action
     */
    private void autoLearn(final boolean enable) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cdpvmAutoLearn").getOid(), 0, new SnmpInt(enable ? 1 : 2));

        // Turning autolearn on: a reply other than 2 jumps straight to AUTOLEARN_COMMIT, which
        // runs the turn-off step.
        if (enable && (_masterPeer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables().intValue(0) != 2)) {

            _state = AutoLearnPanel.AUTOLEARN_COMMIT;
            actionFinished(false);

        } else {

            DPVMConfigWizard.appendReadFromVbl(vbl, false);

            // commit the changes.
            _state++;

            getWizard().setStatus(_masterPeer + ":" + "Autolearn already logged in devices.");
            SnmpFetch.set(_masterPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));

            // commit the changes.
            _state++;
            startCommit(_state, "Autolearn attached devices");
        }

    }

    /**
     * executes the copy from activated database to local database action
     */
    private void copyActiveToLocal() throws SnmpException {

        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cdpvmCopyEnfToConfig").getOid(), 0, new SnmpInt(1));

        DPVMConfigWizard.appendReadFromVbl(vbl, false);

        // commit the changes.
        _state++;

        getWizard().setStatus(_masterPeer + ":" + "Copy Active Database to Local.");
        SnmpFetch.set(_masterPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));

        // commit the changes.
        _state++;
        startCommit(_state, "Copy Active to Local Database");
    }

    /**
     * helper function to start commit action
     */
    private void startCommit(final int state, final String name) throws SnmpException {

        // Each step builds a new committer; dispose stops only the most recent one.
        _cfsCommitter = new CfsClientActionCommiter(_swList, (DPVMConfigWizard) getWizard(), CfsClientActionCommiter.DPVM_INDEX, 4, name); // send
                                                                                                                                             // commit
                                                                                                                                             // request

        _state = state;
        _cfsCommitter.startAction(); // activate the commit action
    }

    /**
     * implementation of state machine for this wizard panel.
     * 
     * @param success indicates if previous state was successful.
     */
    @Override
    public void actionFinished(final boolean success) {

        try {
            // The success flag is not consulted; the next step is picked from _state alone.
            switch (_state) {

            case AutoLearnPanel.ACTIVATE_COMMIT:

                setReadFrom(true); // only needed once right before we start committing
                autoLearn(true);
                break;

            case AutoLearnPanel.AUTOLEARN_COMMIT:

                try {
                    // This pauses whichever thread delivered the callback for 2000 ms; an
                    // interruption is ignored.
                    Thread.sleep(2000);
                } // hold off processing for a bit (in milisec)
                catch (Exception e) {
                }

                setReadFrom(true); // only needed once right before we start committing
                autoLearn(false);
                break;

            case AutoLearnPanel.AUTOLEARN_OFF_COMMIT:
                setReadFrom(true); // only needed once right before we start committing
                copyActiveToLocal();
                break;

            case AutoLearnPanel.COPY_ACTIVE_COMMIT:

                setReadFrom(true); // only needed once right before we start committing

                getWizard().getNavigator().getNextBtn().setEnabled(true); // enable next button
                getWizard().getNavigator().getBackBtn().setEnabled(true); // enable back button

                _autoLearn.setSelected(false); // set autolearn toggle back to no

                ((DPVMConfigWizard) getWizard()).setCursor(false); // reset the cursor

                // Records in the wizard model that autolearn ran, before moving to the next panel.
                getWizard().setModelValue(DPVMConfigWizard.AUTO_LEARNT, Boolean.TRUE);

                // super.doNext is called directly, bypassing this class's doNext.
                super.doNext();

                break;

            default:
                break;

            } // end of switch
        } catch (SnmpException ex) {
            ((DPVMConfigWizard) getWizard()).setCursor(false); // reset cursor
            getWizard().getNavigator().getNextBtn().setEnabled(true); // enable next button
            getWizard().getNavigator().getBackBtn().setEnabled(true); // enable back button
            Util.errorMessage(getWizard(), ex);
        } // end of try/catch

    }

    /**
     * helper function to set true/false readFrom PDU to the switch
     * 
     * @param running - true will read running database
     */
    private void setReadFrom(final boolean running) throws SnmpException {
        VarBindList vbl = new VarBindList();
        DPVMConfigWizard.appendReadFromVbl(vbl, running);
        SnmpFetch.set(_masterPeer, vbl);
    }

    /**
     * when dialog is being closed clean up the thread used to commit a change set.
     */
    @Override
    public void dispose() {
        // destroy the thread running the commit
        if (_cfsCommitter != null) {
            // This stops the committer's polling so no callback arrives after the panel is gone.
            _cfsCommitter.stopPolling();
        }

        super.dispose();
    }

    /**
     * whenever the checkbox is pushed reset state to zero
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if (_autoLearn.isSelected()) {
            _state = 0;
        }
    }

}
