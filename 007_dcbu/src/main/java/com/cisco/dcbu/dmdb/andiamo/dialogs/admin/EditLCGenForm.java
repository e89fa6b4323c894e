/*
 * Sends license install, update and uninstall commands over SNMP and polls their progress. install
 * reads the spin lock with a GET, then sends one SET carrying the URI or name, the command code
 * and that spin-lock value, plus the target name for install and update. It then starts a 3-second
 * Swing timer whose ticks reach actionPerformed, which calls doPoll. doPoll writes the command
 * status into the STATUS field, refreshes the form and stops the timer once the status is no
 * longer in progress. The URI field gets a menu button that lists .lic files from flash and fills
 * both the URI and the target name.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class EditLCGenForm extends EditForm
{
    public EditLCGenForm(String[] varNames)
    {
        super(varNames);
    }

    protected void build()
    {
        super.build();
        // Hides the inherited 'A' button; commands go through the buttons added in getButtons.
        getButton('A').setVisible(false);
    }

    protected Array getButtons()
    {
        Array buttons = super.getButtons();
        // Each insert goes to position 0, so the final order is Install, Update, Uninstall,
        // Copy..., then the inherited buttons.
        buttons.insertElementAt("Copy...", 0);
        buttons.insertElementAt("Uninstall", 0);
        buttons.insertElementAt("Update", 0);
        buttons.insertElementAt("Install", 0);
        return buttons;
    }

    protected void buildButtons()
    {
        super.buildButtons();
        // Update and Uninstall both start with 'U', so Update is given "T"; Copy... at index 3
        // gets "X", the codes doIt tests.
        _buttons[1].setActionCommand("T");
        _buttons[3].setActionCommand("X");
    }

    Timer _statusTimer;
    MibNode _statusNode = MibNode.get("clmLicenseConfigCommandStatus");
    /**
     * A fresh list is assigned before each poll PDU.
     */
    VarBindList _statusVarBindList = new VarBindList();
    // clmLicenseConfigLicenseURI
    static final int LICENSEURI = 1;
    // clmLicenseConfigLicenseName
    static final int LICENSENAME = 2;
    // clmLicenseConfigCommandStatus
    static final int STATUS = 3;
    /**
     * Status value that keeps polling; any other value stops the timer.
     */
    static final int INPROGRESS = 2;
    /**
     * Command codes written to clmLicenseConfigCommand.
     */
    static final int INSTALL = 1;
    static final int UNINSTALL = 2;
    static final int UPDATE = 4;

    FieldPanel _uri;
    JComponent _name;
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int component)
    {
        JComponent c = super.buildComponent(mibVar, mibNode, component);
        if (component == LICENSEURI)
        {
            // change field 1 to allow browse
            _uri = new FieldPanel(new KTextField(0), new FileMenuButton(null, getPeer()));
            c = _uri;
        }
        else if (component == LICENSENAME)
            // field 2 holds the target name
            _name = c;
        return c;
    }

    protected JLabel createFormLabel(String mibVar, int component)
    {
        if (component == LICENSEURI)
            return new JLabel("URI:", SwingConstants.RIGHT);
        if (component == LICENSENAME)
            return new JLabel("Target Filename:", SwingConstants.RIGHT);
        return super.createFormLabel(mibVar, component);
    }

    protected void doIt(char button, ActionEvent e) throws Exception
    {
        if (button == 'I' || button == 'T')
        {
            String licenseURI = getComponentText(LICENSEURI).trim();
            if (licenseURI.length() == 0)
            {
                Util.errorMessage(getParent(), "Please specify URI, ie bootflash:license_file.lic");
                return;
            }
            // Install and Update both send the URI and differ only in the command code.
            if (button == 'I')
                install(_mibNodes[LICENSEURI].getOid(), licenseURI, INSTALL);
            else
                install(_mibNodes[LICENSEURI].getOid(), licenseURI, UPDATE);
        }
        else if (button == 'U')
        {
            String license = getComponentText(LICENSENAME).trim();
            if (license.length() == 0)
            {
                Util.errorMessage(getParent(), "Please specify name");
                return;
            }
            // Uninstall puts the name in the license name variable itself, so install adds no
            // separate target name for it.
            install(_mibNodes[LICENSENAME].getOid(), license, UNINSTALL);
        }
        else if (button == 'X')
        {
            DialogListener.getInstance().dialogAction("Copy_Files");
        }
        else
            super.doIt(button, e);
    }

    protected void install(
            int[] licenseOid,
            String name,
            int option
    ) throws SnmpException
    {
        // read the spin lock, then set it along with the URI and command
        SnmpPDU spinLockPdu = new SnmpPDU((byte) -96, new VarBindList()); // GET
        // Reads instance 0; the value returned is echoed in the SET below.
        spinLockPdu.addNull(new SnmpOID(MibNode.get("clmLicenseConfigSpinLock").getOid(), 0));
        SnmpPDU resp = getPeer().send(spinLockPdu);
        // variable not supported
        if (!(resp.getVariables().get(0).getVar() instanceof SnmpInt))
            throw new SnmpException("Failed to retrive SpinLock.");
        SnmpInt nSpinLock = (SnmpInt) resp.getVar(0);

        SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList()); // SET

        // licenseOid is the URI variable for install and update and the name variable for
        // uninstall.
        pdu.addVar(new SnmpOID(licenseOid, 0), new SnmpString(name));

        pdu.addVar(new SnmpOID(MibNode.get("clmLicenseConfigCommand").getOid(), 0),
                new SnmpInt(option));
        pdu.addVar(new SnmpOID(MibNode.get("clmLicenseConfigSpinLock").getOid(), 0),
                nSpinLock);
        // UNINSTALL does not need a target name
        if (option == INSTALL || option == UPDATE)
        {
            String licName = getComponentText(LICENSENAME);
            if (licName == null)
                licName = "";
            else
                licName = licName.trim();
            pdu.addVar(new SnmpOID(_mibNodes[LICENSENAME].getOid(), 0),
                    new SnmpString(licName));
        }
        getPeer().set(pdu);

        // Created once and reused; this form is its listener, so ticks land in actionPerformed.
        if (_statusTimer == null)
        {
            _statusTimer = new Timer(3000, this);
        }
        if (_statusTimer.isRunning())
            _statusTimer.restart();
        _statusTimer.start();

        // The first poll runs at once instead of waiting 3 seconds.
        doPoll();
    }

    public void dispose()
    {
        stopPoll();
        super.dispose();
    }

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // Only timer ticks poll; every event, including button presses, still goes to the base
            // handler.
            if (e.getSource() == _statusTimer)
                doPoll();
        }
        catch (SnmpException se)
        {
            Util.errorMessage(DeviceManager.getInstance(), se);
        }
        super.actionPerformed(e);
    }

    private void stopPoll()
    {
        if (_statusTimer != null && _statusTimer.isRunning())
            _statusTimer.stop();
    }

    private void doPoll() throws SnmpException
    {
        // Stops further ticks once the form has no parent, but this poll still runs.
        if (_parent == null)
            stopPoll();
        // A new list for each request, as the field's comment requires.
        _statusVarBindList = new VarBindList();
        SnmpPDU getPDU = new SnmpPDU((byte) -96, _statusVarBindList); // GET
        getPDU.addNull(new SnmpOID(_statusNode.getOid(), 0));
        SnmpPDU respPDU = getPeer().send(getPDU);
        VarBindList respList = respPDU.getVariables();
        SnmpInt status = (SnmpInt) respList.getVb(0).getVar();
        super.setComponentValue(STATUS, status);
        // Example: status 2 keeps polling every 3 seconds; any other value stops the timer, and
        // get() refreshes the form after every poll either way.
        if (status.getValue() != INPROGRESS)
            stopPoll();
        get();
    }

    class FileMenuButton extends MenuButton
    {
        SnmpPeer _peer;

        public FileMenuButton(JMenu menu, SnmpPeer peer)
        {
            super(menu);
            _peer = peer;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Rebuilt on every action so the menu reflects the current flash contents.
            _menu = new JMenu();

            try
            {
                String[] names = getFiles();
                if (names == null)
                {
                    // An empty bulk response disables the button.
                    setEnabled(false);
                    return;
                }
                buildMenu(names);
            }
            catch (SnmpException ex)
            {
            }

            // Choosing a file sets the URI to bootflash:/ plus the file name and uses the bare
            // name as the target filename.
            if (e.getSource() instanceof JMenuItem)
            {
                String newVal = ((JMenuItem) e.getSource()).getText();
                _uri.setText("bootflash:/" + newVal);
                ((KTextField) _name).setText(newVal);
            }
            else
                super.actionPerformed(e);
        }

        // license files (*.lic) found in flash
        String[] getFiles() throws SnmpException
        {
            // Bulk retrieval starts from ciscoFlashFileName.1.1.
            final int[] index = {1, 1};
            VarBindList vbl;
            vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashFileName").getOid(), index)));
            vbl = SnmpFetch.getBulk(_peer, vbl).getVariables();
            // Null comes back only for an empty response; a non-empty response with no .lic files
            // gives an empty array.
            if (vbl.size() == 0)
                return null;

            String[] names = new String[vbl.size()];
            int num = 0;
            for (int i = 0; i < names.length; i++)
            {
                String f = vbl.get(i).getVar().toString();
                if (f.endsWith(".lic"))
                {
                    // Example: "/a.lic" becomes "a.lic", while "b.txt" is dropped.
                    if (f.startsWith("/"))
                        f = f.substring(1);

                    names[num++] = f;
                }
            }
            String[] vals = new String[num];
            System.arraycopy(names, 0, vals, 0, num);
            return vals;
        }
    }
}
