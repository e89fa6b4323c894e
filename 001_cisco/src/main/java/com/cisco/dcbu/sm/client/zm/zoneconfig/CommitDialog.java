/*
 * Confirmation dialog shown before committing the full zone database for a VSAN, or across IVR
 * switches when the id is -1. Its three buttons are told apart by the letters of their labels.
 * "Continue Commit" runs commitAction, turns on the commit controls and closes. "Cancel" just
 * closes, and "Proposed Changes..." shows pending changes while the dialog stays open. The last
 * choice is kept in action for getAction, and SNMP errors are logged when tracing is on and are
 * always shown to the user.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class CommitDialog extends JDialog implements ActionListener {

    // action values
    int action = 0;
    /**
     * Values held in action; 0 means neither commit nor view was chosen.
     */
    final static int COMMIT_ACT = 1;
    final static int VIEW_ACT = 2;
    /**
     * -1 selects the IVR wording in the message; any other value is printed as the VSAN number.
     */
    int vsanId;
    ZoneControls znControls;
    ZoneDialogAction znDlgAction;

    public CommitDialog(JDialog parent, int vId, VersionPeer swVesionrPeer, ZoneControls controls, ZoneDialogAction dlgAction) {
        super(parent);
        setTitle("Commit Full Zone Database" + ClientController.getInstance().getDialogFabricTitlePostfix());
        vsanId = vId;
        znControls = controls;
        znDlgAction = dlgAction;
        JTextArea details = new JTextArea();
        details.setWrapStyleWord(true);
        details.setEditable(false);
        details.setLineWrap(true);
        details.setOpaque(false);
        details.setFont((Font)UIManager.getDefaults().get("Table.font"));

        // For vsanId 10 the text reads "...on all Enhanced zoning enabled switches in VSAN 10 with
        // zone configuration of " followed by the version peer.
        details.setText("Commit operation will distribute zone configuration across fabric. This will overwrite current full zone configuration on all " + ( (vsanId == -1) ? "IVR CFS enabled switches " : "Enhanced zoning enabled switches in VSAN "+ vsanId + " ") + "with zone configuration of " + swVesionrPeer +  ".");

        // The labels double as action commands; actionPerformed uses "Co" versus "Ca" and a
        // leading "P" to tell them apart, so renamed buttons must keep those letters distinct.
        JButton[] btns = DialogUtil.buildButtons(new String[]{"Continue Commit", "Proposed Changes...", "Cancel"}, this);
        DialogUtil.buildDialog(this, parent, details, btns);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(new Dimension(450, 120));
    }

    public void actionPerformed(ActionEvent evt) {
        // Reset on every press so a value from an earlier button does not carry over to a command
        // that matches no case.
        action = 0;
        char ch = evt.getActionCommand().charAt(0);
        try {
            switch (ch) {
            case 'C':
            	// 'C' covers both Continue Commit and Cancel; the second letter 'o' selects
            	// commit. If commitAction throws, dispose is skipped and the dialog stays open.
            	if(evt.getActionCommand().charAt(1) == 'o') {
            		action = COMMIT_ACT;
            		znDlgAction.commitAction(vsanId);
                	znControls.setCommitControls(true);            		
            	}
                dispose();
                break;
            case 'P':
                action = VIEW_ACT;
                // No dispose here, so after viewing the changes the user can still commit or
                // cancel.
                znDlgAction.showPendingChanges();
                break;
            default:
            	action = 0;
            }
        } catch (SnmpException ex) {
            // The stack trace is logged only when SNMP tracing is on; the message is shown in
            // either case.
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
            Util.errorMessage(Util.getFrameAncestor(this), ex.getMessage());
        }
    }

    /**
     * Returns COMMIT_ACT, VIEW_ACT or 0 for the last button pressed.
     */
    public int getAction() {
        return action;
    }
}
