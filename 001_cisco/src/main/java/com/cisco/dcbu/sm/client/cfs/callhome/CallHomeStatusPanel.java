package com.cisco.dcbu.sm.client.cfs.callhome;

import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Status panel showing progress of the wizard actions once running.
 */
public class CallHomeStatusPanel extends WizardPanel {
    private JTextArea _text;

    /**
     * Constructor - Creates a new instance of CallHomeStatusPanel
     * 
     * @param wizard - parent wizard
     */
    public CallHomeStatusPanel(JWizard wizard) {
        // The wizard's cursor and error handling reach this panel through CallHomeWizard, which
        // implements StatusIf.
        super("CallHome Configuration Status", "Showing progress of each configuration.", wizard,
                CfsConfigWizard._Image);

        _text = new JTextArea("");

        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane spn = new JScrollPane(_text);
        _text.setEditable(false);
        // The preferred size is set on the scroll pane so the text area scrolls instead of growing
        // the panel as lines are added.
        spn.setPreferredSize(new Dimension(400, 350));
        panel.add(spn, BorderLayout.CENTER);
        add(BorderLayout.CENTER, panel);
        setSize(400, 350);
    }

    /**
     * Gets called when the wizard finishes. Offers to run a test on the CallHome setup.
     */
    @Override
    public void doFinish() {

        // The confirm dialog has a null parent, so it is centred on the screen rather than on the
        // wizard.
        int reply = JOptionPane.showConfirmDialog(null, "Do you want to run a test on CallHome setup?", "CallHome Test",
                JOptionPane.YES_NO_OPTION);

        // getPrevious() is cast to CallHomeEmailSetupPanel, so the email setup panel must stay
        // directly before this one in CallHomeWizard.addPanels.
        if (reply == JOptionPane.YES_OPTION) {
            ((CallHomeEmailSetupPanel) ((CallHomeWizard) getWizard()).getPrevious()).testCallHome();
        }

    }

    /**
     * Cancels the Wizard.
     */
    @Override
    public void doCancel() {
        super.doCancel();
    }

    /**
     * Displays Message in Panel.
     * 
     * @param text - text to be displayed
     */
    public void display(String text) {
        // Text is only ever appended, so messages from every step pile up in order until the panel
        // is rebuilt.
        _text.append(text + "\n");
    }

    /**
     * Gets called if action is finished
     * 
     * @param success - true if the operation was a success
     */
    @Override
    public void actionFinished(final boolean success) {
        ((CallHomeEmailSetupPanel) ((CallHomeWizard) getWizard()).getPrevious()).actionFinished(success);
    }
}
