/*
 * Builds and shows a five-step zone migration wizard through one shared instance. getInstance
 * creates the object once; showDialog then calls loadZMDialog, which stops with a message when the
 * current fabric has no VSANs. Otherwise it sorts the VSANs, creates the five panels and registers
 * each one twice: under a key from "0" to "4" for navigation, and under its class name in the
 * wizard's shared model. The wizard then starts at its first panel and is packed, centred on the
 * parent and shown.
 */
package com.cisco.dcbu.sm.client.zm.migrate;

import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.migrate.panels.EditorPanel;
import com.cisco.dcbu.sm.client.zm.migrate.panels.LoginPanel;
import com.cisco.dcbu.sm.client.zm.migrate.panels.TransferPanel;
import com.cisco.dcbu.sm.client.zm.migrate.panels.TranslatePanel;
import com.cisco.dcbu.sm.client.zm.migrate.panels.WWNPanel;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Main GUI container for the zone migration wizard.
 *
 */
public class Main
{
    private boolean _showList = true;
    /**
     * Base directory passed to every panel's constructor; it is set only by the constructor.
     */
    private String _home = null;

    // Views (panels) for the wizard.
    private WizardPanel _login = null;
    private WizardPanel _translate = null;
    private WizardPanel _wwn = null;
    private WizardPanel _editor = null;
    private WizardPanel _transfer = null;

    // Singleton instance.
    private static Main _Instance = null;
    /**
     * Static, and set only by the constructor, so it keeps the frame given to the first
     * getInstance call.
     */
    private static JFrame _Parent = null;

    /**
     * Getter for singleton object.
     *
     * @param parent
     *            the parent for the GUI.
     *
     * @return singleton object.
     */
    public static Main getInstance(String baseDir, JFrame parent)
    {
        // Later calls return the first instance and ignore their arguments, so the home directory
        // and parent passed first stay in effect.
        if (_Instance == null)
            _Instance = new Main(baseDir, parent);

        return _Instance;
    }

    /**
     * Constructor.
     */
    private Main(String home, JFrame parent)
    {
        _home = home;
        _Parent = parent;
    }

    /**
     * Shows ZM in dialog.
     */
    public void showDialog()
    {
        // Load zone merge.
        JWizard wizard = loadZMDialog(_Parent);
        // Null means the fabric check failed and the user has already seen a message.
        if (wizard == null)
            return;

        // Show in dialog.
        wizard.pack();
        wizard.setLocationRelativeTo(_Parent);
        wizard.setVisible(true);
    }

    private JWizard loadZMDialog(JFrame parent)
    {
        // Check parameters.
        ClientController controller = ClientController.getInstance();
        Vsan[] vsans = null;
        Fabric fabric = controller.getFabric();

        if (fabric != null) vsans = fabric.getVsans();
        // A missing fabric, a null VSAN array and an empty VSAN array all end the same way, with
        // no wizard built.
        if (fabric == null || vsans == null || vsans.length == 0)
        {
            JOptionPane.showMessageDialog(parent,
                "Please create VSANs before migrating non-MDS zones.");
            return null;
        }

        // Uses Vsan's natural ordering, so the login panel's VSAN combo lists entries in that
        // order.
        Arrays.sort(vsans);

        // Create the dialog.
        JWizard wizard = new JWizard(parent);
        wizard.getNavigator().getCancel().setText("Close");
        wizard.setTitle("Zone Migration"
            + ClientController.getInstance().getDialogFabricTitlePostfix());

        // Setup the views.
        _login = new LoginPanel(_home, vsans);
        // Panels are created anew on each showDialog call, so no input carries over from an
        // earlier dialog.
        _translate = new TranslatePanel(_home);
        _wwn = new WWNPanel(_home);
        _editor = new EditorPanel(_home);
        _transfer = new TransferPanel(_home);

        // Add views.
        wizard.addPanel("0", _login);
        // The keys are navigation targets: LoginPanel calls show("3") to jump to the editor, and
        // EditorPanel calls show("0") to return to login.
        wizard.addPanel("1", _translate);
        wizard.addPanel("2", _wwn);
        wizard.addPanel("3", _editor);
        wizard.addPanel("4", _transfer);

        // Setup shared model.
        wizard.setModelValue("LoginPanel", _login);
        // These model entries hold whole panels. They are separate from the "Panel.field" value
        // keys the panels write, such as "LoginPanel.UserName".
        wizard.setModelValue("TranslatePanel", _translate);
        wizard.setModelValue("WWNPanel", _wwn);
        wizard.setModelValue("EditorPanel", _editor);
        wizard.setModelValue("TransferPanel", _transfer);

        wizard.first();
        return wizard;
    }

    public static void main(String[] args)
    {
        // Stand-alone entry point that uses the user's home directory and a new empty frame as the
        // parent.
        Main app = Main.getInstance(System.getProperty("user.home"), new JFrame("Test"));
        app.showDialog();
    }
}
