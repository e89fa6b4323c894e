package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * This is the base class used by the Secure Erase Wizard panels.
 * It overrides the method dispose (used by cancel JWizard action)
 * to confirm the user action, and doPrevious to drop the following panels.
 */
public class SEconfigPanel extends WizardPanel {

    /**
     * volatile because ConfigCancelJobThread clears this field from a worker thread.
     */
    volatile SEconfigThread _cfgThread;
    boolean _finish = false;

    public SEconfigPanel(String name, String description, JWizard wizard, ImageIcon image) {
        super(name, description, wizard, image);
    }

    public void doCancel() {
        dispose();
    }

    /**
     * Returns the Secure Erase remote interface that can be used to communicate with
     * the server.
     *
     * @return Returns the remote interface.
     */
    public SecureEraseRif getRif() {
        return SecureEraseManager.getInstance().getRif();
    }

    /**
     * This class runs the job cancellation operation in a separate thread to
     * avoid freezing the GUI.
     */
    class ConfigCancelJobThread extends SEconfigThread {

        public ConfigCancelJobThread(JWizard wizard) {
            super(wizard);
        }

        @Override
        public void run() {

            if (SEconfigPanel.this._cfgThread != null) {
                SEconfigPanel.this._cfgThread = null;
            }
            if (SecureEraseManager.getInstance().isJobCreated()) {

                try {

                    /**
                     * Delete the secure erase job.
                     */
                    setupConfigStatus(true, false, null);
                    SecureEraseManager.getInstance().deleteJob();
                    setupConfigStatus(false, false, null);
                    if (_wizard != null && _wizard.getNavigator() != null) {
                        _wizard.getNavigator().getCancel().setEnabled(false);
                    }
                    // Dispose wizard panel if successful job deletion.
                    SEconfigPanel.this._finish = true;

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // _finish is set even when deletion failed, so closing does not ask again; the
                    // user is sent to the status view to retry.
                    SEconfigPanel.this._finish = true;
                    Util.errorMessage(_wizard, "Job could not be deleted. Please go to status view to try again. " + ex.getMessage());
                }
            } // ends if job created flag is true

        } // public run()

    } // class ConfigCancelJobThread

    private class RetryThread implements Runnable {

        boolean retry = true;
        JWizard _wiz = null;

        RetryThread(JWizard w) {
            _wiz = w;
        }

        @Override
        public void run() {
            // retry stays true unless the user declines this prompt.
            int opt = JOptionPane.showConfirmDialog(_wiz, "Job could not be deleted. Do you wish to retry?", getTitle(), JOptionPane.YES_NO_OPTION);
            if (opt != JOptionPane.YES_OPTION) {
                retry = false;
            }
        }

        public boolean isRetry() {
            return retry;
        }
    }

    /**
     * This method overrides the parent class method to ask for the deletion
     * of an already created job before closing the wizard.
     */
    public void dispose() {

        // The prompt appears only when a job exists and cancellation has not already handled it.
        if (SecureEraseManager.getInstance().isJobCreated() && !_finish) {
            int opt = JOptionPane.showConfirmDialog(this, "Job will be deleted. Do you wish to continue?", getTitle(), JOptionPane.OK_CANCEL_OPTION);
            if (opt == JOptionPane.OK_OPTION) {
                // Wait for the thread to finish
                ConfigCancelJobThread thread = new ConfigCancelJobThread(getWizard());
                thread.start();
                try {
                    // dispose blocks until the deletion thread ends. An interrupt just stops the
                    // wait.
                    thread.join();
                } catch (InterruptedException ex) {
                }
            }
            // The wizard closes whether the user chose OK or Cancel.
            super.dispose();
        } else {
            super.dispose();
        }

    } // dispose()

    protected void goNext() {
        // doNext runs in a later event-thread event, after the current event finishes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                continueToNext();
            }
        });
    }

    @Override
    public void doPrevious() {
        System.out.println("Removing panels " + getWizard().getPanelCount());
        // Panels after this one are dropped so that moving forward again rebuilds them, and the
        // current panel must be validated again.
        this.getWizard().removeAllPanelAfterCurrent();
        getWizard().getCurrent().setDataValid(false);
        System.out.println("after Removing panels " + getWizard().getPanelCount());
        super.doPrevious();
    }

    private void continueToNext() {
        super.doNext();
    }

}
