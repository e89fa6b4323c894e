/*
 * First wizard step. It collects a switch address, credentials, a VSAN, a source switch type and a
 * zone database choice, or else an alias file. It then reads zone data in a background worker and
 * stores the results in the shared wizard model for later steps. actionPerformed enables and
 * disables fields as the source type and the alias checkbox change. doNext validates the input and
 * compares it with the values cached by the last run, then either advances at once or re-caches
 * everything and starts the worker. The worker either converts the alias file into CLI text, which
 * sends the wizard straight to the editor step, or reads the switch through a reader chosen by
 * combo index.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KFilePanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ReadBrocadeSwitch;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ReadMcDataSwitch;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ReadOtherSwitch;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ZonesetList;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class LoginPanel extends WizardPanel implements ActionListener
{
    /**
     * Order matters: the worker maps index 0 and index 1 to the two reader classes, and
     * actionPerformed matches the second entry's text to enable alias migration.
     */
    private String[] _otherSwitches = new String[]
        {"Brocade", "McData"};

    private KTextField _tfUserName = new KTextField(12);
    private JPasswordField _tfPassword = new JPasswordField(12);
    private KTextField _tfSwitch = new KTextField(12);
    private JComboBox _cbMigrateFrom = new JComboBox(_otherSwitches);
    private JCheckBox _aliasMigrate = new JCheckBox("Migrate McData Alias?");
    /**
     * Index 0 is "Effective" and 1 is "Defined". A selection of 1 is cached as FullDBMigrate true
     * and passed as true to getZoneSets.
     */
    private RadioButtonPanel _selectDB;
    private KFilePanel _aliasFileName = new KFilePanel("Alias File: ",
        30,
        "Select Alias File",
        "");
    /**
     * Records whether the last worker run took the alias path. goNext reads it to choose the jump
     * to the editor, and doNext always reruns the worker while it is true.
     */
    private boolean _aliasMigrateBool = false;
    /**
     * Built in strLabels order, so indexes 0 to 2 are the switch, user and password labels that
     * actionPerformed toggles.
     */
    private JLabel[] _labels = null;

    private JComboBox _cbVsan = new JComboBox();
    private Vsan[] _vsans = null;

    private String desc =
        "Generate MDS Zone config file from McData or Brocade."
        + "  McData zones are not stored on switch, the file format must be 'WWN=<aliasName>' - one entry per line."
        + "\nNOTE: Tested on Brocade version 3.1.1 and McData version 04.01.00 only.";

    public static final ImageIcon ICON = Util.loadIcon("icons/zonemigrate.gif");

    private AbstractWorker worker = null;

    public static final String EMPTY_STRING = "";


    /**
     * Constructor.
     *
     */
    public LoginPanel(String home, Vsan[] v)
    {
        super("Step 1 of 5: Migrate Zones from Switch", "", ICON);

        super.setDescription(desc);
        _vsans = v;
        _cbMigrateFrom.addActionListener(this);
        _aliasMigrate.addActionListener(this);
        // The combo wraps the same array that doNext indexes with the selected index, so the two
        // must stay in step.
        _cbVsan.setModel(new DefaultComboBoxModel(_vsans));
        // Alias controls start disabled because the combo starts on its first entry; only the
        // second entry enables them.
        _aliasFileName.setEnabled(false);
        _aliasMigrate.setEnabled(false);

        _selectDB = new RadioButtonPanel(new String[]
            {"Effective", "Defined"});
        _selectDB.setSelected(0);
        JPanel migratePnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 3));
        migratePnl.add(_cbMigrateFrom);
        migratePnl.add(_selectDB);

        // Create labels.
        String[] strLabels =
            new String[]
            {"Switch:", "User:", "Password:", "VSAN Id:", "Migrate From:", null, null};
        // Must line up one to one with strLabels; the checkbox and the file panel sit on the two
        // rows with null label strings.
        JComponent[] comps = new JComponent[]
            {_tfSwitch, _tfUserName, _tfPassword, _cbVsan, migratePnl, _aliasMigrate, _aliasFileName};
        JLabel[] labels = null;
        _labels = labels = DialogUtil.buildLabels(strLabels);

        // Create panel.
        JPanel core = DialogUtil.buildPanel(labels, comps);
        this.add(core, BorderLayout.CENTER);
    }

    public void doNext()
    {
        try
        {
            final String userName = _tfUserName.getText();
            final String password = String.valueOf(_tfPassword.getPassword());
            final String switchIP = _tfSwitch.getText();
            // No selection gives index -1, which throws here; the outer catch shows the exception
            // text as the status.
            final int vsan = _vsans[_cbVsan.getSelectedIndex()].getId();
            // A disabled combo gives -1, which matches neither reader index, so the worker would
            // finish without a reader and without proceeding.
            final int migrateFrom =
                _cbMigrateFrom.isEnabled() ? _cbMigrateFrom.getSelectedIndex() : -1;
            // Kept as a string because it is cached and compared as a string model value.
            final String migrate = migrateFrom + "";

            // Validate fields.
            validateFields(userName, switchIP, (Vsan) _cbVsan.getSelectedItem());

            // A selected but disabled checkbox is ignored, which happens when the first source
            // type is chosen after the box was ticked.
            final boolean nowAliasMigrate = _aliasMigrate.isEnabled() && _aliasMigrate.isSelected();

            // Get data from model.
            String modelUserName = (String) super.getModelValue("LoginPanel.UserName");
            String modelPassword = (String) super.getModelValue("LoginPanel.Password");
            String modelSwitchIP = (String) super.getModelValue("LoginPanel.Switch");
            String modelMigrateFrom = (String) super.getModelValue("LoginPanel.MigrateFrom");
            String modelVsan = (String) super.getModelValue("LoginPanel.VSAN");
            Boolean wasSuccess = (Boolean) super.getModelValue("LoginPanel.proceed");
            Boolean fullDBMigrateCache =
                (Boolean) super.getModelValue("LoginPanel.FullDBMigrate");
            // The worker reruns unless every input equals the value cached by the last run and
            // that run succeeded; current or previous alias mode always forces a rerun. Example:
            // after a successful run, with the same user, password, switch, type and VSAN but the
            // database changed from Effective to Defined, the cached false differs from true, so
            // the worker runs again.
            if (nowAliasMigrate || _aliasMigrateBool
                || !(modelUserName != null && userName.equals(modelUserName)
                    && modelPassword != null
                    && password.equals(modelPassword)
                    && modelSwitchIP != null
                    && switchIP.equals(modelSwitchIP)
                    && modelMigrateFrom != null
                    && migrate.equals(modelMigrateFrom)
                    && modelVsan != null
                    && (Integer.parseInt(modelVsan) == vsan)
                    && wasSuccess != null
                    && wasSuccess && fullDBMigrateCache != null && fullDBMigrateCache.equals(_selectDB.getSelected() == 1)))
            {
                // Stop movement until complete.
                super.setDataValid(false);

                // Cache the input.
                super.setModelValue("LoginPanel.UserName", userName);
                // Inputs are cached before the worker starts, so a failed run still matches next
                // time. The rerun is then forced only because "LoginPanel.proceed" is false.
                super.setModelValue("LoginPanel.Password", password);
                super.setModelValue("LoginPanel.Switch", switchIP);
                super.setModelValue("LoginPanel.VSAN", vsan + "");
                super.setModelValue("LoginPanel.MigrateFrom", migrate);
                super.setModelValue("LoginPanel.AliasMigrate", _aliasMigrate.isSelected());
                super.setModelValue("LoginPanel.AliasFile", _aliasFileName.getText());
                // Clears the outputs of this step and the two following steps, so a failed run
                // leaves none of an earlier run's data for them to use.
                super.setModelValue("LoginPanel.AliasFileContent", null);
                super.setModelValue("TranslatePanel.output", null);
                super.setModelValue("WWNPanel.output", null);
                super.setModelValue("LoginPanel.FullDBMigrate",
                    (_selectDB.getSelected() == 1) ? true : false);
                // Init the worker.
                worker = new AbstractWorker()
                {
                    private boolean proceed = false;
                    private String message = "";
                    // Fetched when the worker is created on the event thread, so construct and
                    // finished use the same wizard.
                    private JWizard wizard = getWizard();

                    // Perform the task in a worker thread.
                    @Override
                    public Object construct()
                    {
                        try
                        {
                            wizard.setStatus("");
                            wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                            wizard.getNavigator().getNextBtn().setEnabled(false);
                            // The alias path needs no switch connection; it builds CLI text from
                            // the local file and the chosen VSAN.
                            if (nowAliasMigrate)
                            {

                                // Each line gets a trailing newline, and the whole file text is
                                // handed to getAliasCLI.
                                BufferedReader reader = new BufferedReader(new FileReader(
                                    _aliasFileName.getText()));
                                String readLine = null;
                                String aliasFileContent = "";
                                while ((readLine = reader.readLine()) != null)
                                    aliasFileContent += (readLine + "\n");
                                StringBuffer aliasBuffer = ReadMcDataSwitch.getAliasCLI(
                                    aliasFileContent,
                                    vsan);
                                // Stored even when empty. EditorPanel treats an empty buffer as no
                                // alias content.
                                setModelValue("LoginPanel.AliasFileContent", aliasBuffer);

                                // need to validate if the incoming are parsed
                                // successfully or not
                                if (aliasBuffer != null && aliasBuffer.length() != 0)
                                    proceed = true;
                                else
                                {
                                    message = "There are no aliases to migrate";
                                    proceed = false;
                                }
                                // The return below still passes through finally, so
                                // "LoginPanel.proceed" is recorded for alias runs as well.
                                _aliasMigrateBool = true;

                                return null;
                            }
                            else
                                _aliasMigrateBool = false;
                            wizard.setStatus("Connecting  to " + switchIP + ". Please wait...");

                            ReadOtherSwitch readConfiguration = null;
                            // Index 0 selects one reader and index 1 the other; any other value
                            // leaves the reader null.
                            if (migrateFrom == 0) // brocade is at index '0'
                                readConfiguration = new ReadBrocadeSwitch();
                            else if (migrateFrom == 1)
                                readConfiguration = new ReadMcDataSwitch();
                            // Ends the run with proceed false and an empty message, so the status
                            // is cleared and the wizard stays here.
                            if (readConfiguration == null)
                                return null;
                            // Stored before reading, so the reader is in the model even if the
                            // read below fails.
                            setModelValue("LoginPanel.configuration", readConfiguration);
                            ZonesetList threadData = null;
                            threadData =
                                readConfiguration.getZoneSets(
                                    switchIP,
                                    userName,
                                    password,
                                    vsan,
                                    migrateFrom,
                                    (_selectDB.getSelected() == 1) ? true : false);

                            // A null result, a null list and an empty list all count as failure;
                            // the message names the switch cached earlier in doNext.
                            if (threadData == null || threadData.getZonesetList() == null
                                || threadData.getZonesetList().length == 0)
                                throw new Exception("No zonesets are available"
                                    + " for migration in switch : " + getModelValue("LoginPanel.Switch"));

                            // Replaces the zoneset result with the reader's domain data, and that
                            // data is what later steps receive under "LoginPanel.output".
                            threadData = readConfiguration.getDomainIdsUnDecoded(migrateFrom);
                            setModelValue("LoginPanel.output", threadData);
                            // Clears the alias buffer so that EditorPanel uses the WWN step's
                            // output for a switch run.
                            setModelValue("LoginPanel.AliasFileContent", null);
                            java.util.ArrayList mds = readConfiguration.getTargetDomains(vsan);
                            setModelValue("LoginPanel.mds", mds);

                            proceed = true;
                        }
                        catch (Exception ex)
                        {
                            proceed = false;
                            message = ex.getMessage();
                            // The exception message becomes the status text shown by finished.
                            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                        }
                        finally
                        {
                            // cache the result of this wizard step
                            setModelValue("LoginPanel.proceed", proceed);
                        }
                        return null;
                    }

                    // Update UI based on success.
                    @Override
                    public void finished()
                    {
                        // Runs after construct. On failure the status shows the message and the
                        // wizard stays on this step.
                        wizard.getNavigator().getNextBtn().setEnabled(true);
                        wizard.setStatus(message);

                        if (proceed)
                            goNext();
                        wizard.setCursor(Cursor.getDefaultCursor());
                    }
                };
                worker.start();
            }
            else
                goNext();
        }
        catch (Exception ex)
        {
            // Reached for validation failures and for errors before the worker starts; no worker
            // runs in that case.
            getWizard().setStatus(ex.getMessage());
        }
    }

    private void goNext()
    {
        // The flag is true only after a successful alias run, so the buffer is non-empty here. The
        // translate and WWN steps are skipped, and the text goes straight to "Execute.Script" for
        // the editor at "3".
        if (_aliasMigrateBool)
        {
            setModelValue("Execute.Script", ((StringBuffer) super.getModelValue("LoginPanel.AliasFileContent")).toString());
            super.setDataValid(false);
            super.getWizard().show("3");
        }
        else
            super.doNext();
    }

    /**
     * Validate fields.
     *
     * @param user
     *            the user to use.
     * @param switchIP
     *            the switch to use.
     * @param vsan
     *            the VSAN to check for Enhanced Zoning.
     */
    private void validateFields(String user, String switchIP, Vsan vsan) throws Exception
    {
        // In alias mode only the file name is checked; the user, switch and zoning mode checks do
        // not apply.
        if (_aliasMigrate.isEnabled() && _aliasMigrate.isSelected())
        {
            if (_aliasFileName.getText() == null || _aliasFileName.getText().trim().equals(EMPTY_STRING))
                throw new Exception("Please choose an alias file");
            return;
        }

        if (user == null || user.trim().equals(EMPTY_STRING))
            throw new Exception("Please enter a valid user.");

        if (switchIP == null || switchIP.trim().equals(EMPTY_STRING))
            throw new Exception("Please enter a valid switch IP address.");

        // Reject VSANs configured for Enhanced Zoning
        SnmpPeer[] peers = vsan.getSnmpPeers();
        // Only the first SNMP peer is asked for the zoning mode. With no peers the check is
        // skipped and validation passes.
        if (peers != null && peers.length > 0)
        {
            ZoneMode mode = MdsCommandHandler.getZoneMode(vsan.getId(), peers[0]);
            if (mode.isEnhanced())
                throw new Exception(
                    "Enhanced Zoning is configured for VSAN "
                        + vsan
                        + ". Please change mode to Basic Zoning and rerun the wizard.");
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof JComboBox)
        {
            // Matches on the entry text, so the second combo entry's name decides whether alias
            // migration is offered.
            if (((JComboBox) e.getSource()).getSelectedItem().toString().indexOf("McData") > -1) // mcData
                                                                                                 // is
                                                                                                 // selected
            {
                // The checkbox's earlier state is honoured. If it is still ticked, the switch,
                // user and password fields stay disabled and the file field is enabled again.
                if (!_aliasMigrate.isSelected())
                {
                    _aliasMigrate.setEnabled(true);
                    _labels[0].setEnabled(true);
                    _labels[1].setEnabled(true);
                    _labels[2].setEnabled(true);
                }
                else
                {
                    _aliasMigrate.setEnabled(true);
                    _aliasFileName.setEnabled(true);
                    _labels[0].setEnabled(false);
                    _labels[1].setEnabled(false);
                    _labels[2].setEnabled(false);
                    _tfSwitch.setEnabled(false);
                    _tfUserName.setEnabled(false);
                    _tfPassword.setEnabled(false);
                }
                // The database choice does not apply to the second source type, so it is disabled
                // whether or not alias migration is ticked.
                _selectDB.setEnabled(false);
            }
            else
            {
                // enable switch name, username and pwd
                _aliasMigrate.setEnabled(false);
                _aliasFileName.setEnabled(false);
                _tfSwitch.setEnabled(true);
                _tfUserName.setEnabled(true);
                _tfPassword.setEnabled(true);
                _labels[0].setEnabled(true);
                _labels[1].setEnabled(true);
                _labels[2].setEnabled(true);
                _selectDB.setEnabled(true);
            }
        }
        else if (e.getSource() instanceof JCheckBox)
        {
            // Ticking switches input from the switch credentials to the alias file; unticking
            // reverses that.
            if (((JCheckBox) e.getSource()).isSelected())
            {
                _aliasFileName.setEnabled(true);
                _labels[0].setEnabled(false);
                _labels[1].setEnabled(false);
                _labels[2].setEnabled(false);
                _tfSwitch.setEnabled(false);
                _tfUserName.setEnabled(false);
                _tfPassword.setEnabled(false);
            }
            else
            {
                _aliasFileName.setEnabled(false);
                _labels[0].setEnabled(true);
                _labels[1].setEnabled(true);
                _labels[2].setEnabled(true);
                _tfSwitch.setEnabled(true);
                _tfUserName.setEnabled(true);
                _tfPassword.setEnabled(true);
            }
        }
    }
}
