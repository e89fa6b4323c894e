/*
 * Wizard step that shows a generated zone script in an editable script panel, then saves it and
 * passes it on. Each time the panel becomes visible, refresh loads its text from the shared wizard
 * model. It uses the alias CLI buffer stored by LoginPanel when that buffer is non-empty, and
 * otherwise the output of the WWN step. Back returns straight to the login step in the alias case.
 * Next runs a worker that stores the edited text under "Execute.Script"; on success it saves the
 * file and advances.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.comps.ScriptPanel;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.ImageIcon;

/**
 * Wizard step for reviewing and editing the generated zone configuration.
 *
 */
public class EditorPanel extends WizardPanel
{
    private String _desc =
        "You can edit the zone configuration below before transferring file to switch.";

    /**
     * Holds the editable text. refresh overwrites it, and doNext and doSave read it.
     */
    private ScriptPanel _sp = null;

    public static final ImageIcon ICON = Util.loadIcon("icons/zonemigrate.gif");
    private AbstractWorker worker = null;

    private StringBuffer _aliasFileContent = null;


    /**
     * Constructor.
     *
     */
    public EditorPanel(String home)
    {
        super("Step 4 of 5: Review Zone Configuration", "", ICON);

        // Set description.
        super.setDescription(_desc);
        // Add panel.
        _sp = new ScriptPanel(home, "zone_migrate_");
        this.add(_sp, BorderLayout.CENTER);
    }

    public void setScript(String script)
    {
        // Update the textarea.
        _sp.setScript(script);
    }

    public boolean refresh()
    {
        StringBuffer temp = null;
        try
        {
            // If getModelValue throws NullPointerException, the field keeps the value from the
            // previous call.
            _aliasFileContent = (StringBuffer) getModelValue("LoginPanel.AliasFileContent");
        }
        catch (NullPointerException ex)
        {}
        // Get data from model.
        if (_aliasFileContent != null && _aliasFileContent.length() > 0)
        {
            // set the file content
            temp = _aliasFileContent;
            // In alias mode the wizard visits only login, this step and transfer, so the title
            // counts three steps.
            setTitle("Step 2 of 3 : Review Zone Configuration");
            setScript(temp.toString());
            return false;
        }

        // Reached only when there is no alias content, so the WWN step must already have stored
        // its output; a null here fails on toString.
        temp = (StringBuffer) getModelValue("WWNPanel.output");
        setScript(temp.toString());
        return false;
    }

    public void doPrevious()
    {
        // if alias migrate is true, go to login panel directly
        try
        {
            _aliasFileContent = (StringBuffer) getModelValue("LoginPanel.AliasFileContent");
        }
        catch (NullPointerException ex)
        {}
        // Mirrors the forward jump LoginPanel makes to "3". Without this check, Back would land on
        // the WWN step, which the alias run never filled in.
        if (_aliasFileContent != null && _aliasFileContent.length() != 0)
        {
            // go to login panel
            this.getWizard().show("0");
        }
        else
        {
            super.doPrevious(); // go to previous panel
        }
    }

    public void doNext()
    {
        // While the worker runs, Next and Back are disabled and a wait cursor is shown. finished
        // re-enables both buttons and shows any error message in the status bar.
        worker = new AbstractWorker()
        {
            boolean proceed = false;
            String message = "";
            JWizard wizard = getWizard();

            // Perform the task in a worker thread.
            @Override
            public Object construct()
            {
                wizard.setStatus("");
                wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                wizard.getNavigator().getNextBtn().setEnabled(false);
                wizard.getNavigator().getBackBtn().setEnabled(false);
                try
                {
                    // Publishes the edited text for later steps under the same key that LoginPanel
                    // fills directly in the alias path.
                    setModelValue("Execute.Script", _sp.getScript());
                    proceed = true;
                }
                catch (Exception ex)
                {
                    proceed = false;
                    message = ex.getMessage();
                    DefaultLogger._DefLogger.error(ex.getMessage(), ex);
                }
                return null;
            }

            // Update UI based on success.
            @Override
            public void finished()
            {
                wizard.setStatus(message);
                wizard.getNavigator().getNextBtn().setEnabled(true);
                wizard.getNavigator().getBackBtn().setEnabled(true);
                // Saving comes before advancing, so the file holds exactly the text that was
                // published under "Execute.Script".
                if (proceed)
                {
                    doSave();
                    goNext();
                    wizard.setCursor(Cursor.getDefaultCursor());
                }
            }
        };
        worker.start();
    }

    private void doSave()
    {
        _sp.saveFile();
    }

    private void goNext()
    {
        super.doNext();
    }

    /**
     * Reloads from the model on each show, which replaces any earlier edits with the current model
     * contents.
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible)
            refresh();
    }
}
