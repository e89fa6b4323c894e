/*
 * Adapts the replace WWN step for moving a server. The constructor hides the remove-mapping option
 * and the destination WWN field and relabels the source field. doFinish checks that WWN and then
 * starts FAMoveWizard.applyMove with the step's progress panel.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.sm.client.fa.FAClientHelper;

import javax.swing.JOptionPane;

/**
 * Ask for PWWN Step for move server in flex attach wizard 
 *
 */

public class MoveAskPWWNStep extends ReplaceAskPWWNStep {
 
    public MoveAskPWWNStep() {
        super();

        removeMapping.setVisible(false);
        toWwnLb.setVisible(false);
        toWwnTf.setVisible(false);

        fromWwnLb.setText("Existing server virtual port WWN to move: ");
        isMove = true;
    }

    public boolean refresh() {
        setTitle("Step 4 of 4:  " + TITLE);
        return true;
    }

    /**
     * An empty or malformed WWN shows an error and keeps the user on this card.
     */
    public void doFinish() {
        String fromWwn = fromWwnTf.getText().trim();
        if ("".equals(fromWwn)) {
            JOptionPane.showMessageDialog(getParent(), "WWN is empty.  Please specify a virtual port WWN to replace.", 
                TITLE + ": Virtual Port WWN",
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            FAClientHelper.checkWwn(fromWwn);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(getParent(), ex.getMessage(), 
                TITLE + ": Virtual Port WWN",
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Back is disabled once the finish card shows, and Next stays disabled after the apply
        // starts.
        getWizard().getNavigator().getBackBtn().setEnabled(false);
        cardLayout.show(mainCard, FINISH_CARD);  

        try {
            FAMoveWizard.getInstance().applyMove(progress);
        } catch (Exception ex) {
            FAReplaceWizard.getInstance().logger.error("Unable to apply configuration: " + ex.getMessage());
            progress.postError(ex.getMessage());
            progress.complete();
        }
        setDataValid(true);
        getWizard().getNavigator().getNextBtn().setEnabled(false);
    }

    /**
     * Re-enables Next after moving back a step.
     */
    public void doPrevious() {
        getWizard().previous();
        getWizard().getNavigator().getNextBtn().setEnabled(true);
    }
}
