/*
 * Installs, updates and uninstalls licenses by writing the license config variables over SNMP,
 * then polls the command status until it leaves the in-progress value. Install and Update send the
 * URI field and Uninstall sends the target name. install reads a spin lock first and writes it
 * back in the same set as the command. A Swing timer drives the polling every three seconds, and
 * dispose stops it. A file menu next to the URI field lists ".lic" files from flash and fills both
 * URI and target name. A Copy button opens the shared copy dialog.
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
import javax.swing.Timer;

public class EditLCGenForm extends EditForm {
    /**
     * Form variable positions: 1 is the URI, 2 the target name, 3 the command status.
     */
    static final int LICENSEURI = 1;
    static final int LICENSENAME = 2;
    static final int STATUS = 3;

    /**
     * INPROGRESS is compared with the status value, and the others are written to
     * clmLicenseConfigCommand, so UNINSTALL and INPROGRESS share 2 without conflict.
     */
    static final int INPROGRESS = 2;
    static final int INSTALL = 1;
    static final int UNINSTALL = 2;
    static final int UPDATE = 4;

    Timer _statusTimer;
    MibNode _statusNode = MibNode.get("clmLicenseConfigCommandStatus");
    VarBindList _statusVarBindList = new VarBindList();
    FieldPanel _uri;
    JComponent _name;

    public EditLCGenForm(String[] vars) {
        super(vars);
    }
    protected void build() {
        super.build();
        // Hides the button registered under 'A'.
        getButton('A').setVisible(false);
    }
    protected Array getButtons() {
        Array buttons = super.getButtons();
        // Each insert goes to position 0, so the final order is Install, Update, Uninstall,
        // Copy..., then the inherited buttons.
        buttons.insertElementAt("Copy...", 0);
        buttons.insertElementAt("Uninstall", 0);
        buttons.insertElementAt("Update", 0);
        buttons.insertElementAt("Install", 0);
        return buttons;
    }
    protected void buildButtons() {
        super.buildButtons();
        // With that order, Update (index 1) gets "T" and Copy (index 3) gets "X", so doIt can tell
        // them apart from the 'I' and 'U' cases.
        _buttons[1].setActionCommand("T");
        _buttons[3].setActionCommand("X");
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        JComponent c = super.buildComponent(mibVar, mibNode, index);
        if(index == LICENSEURI) {
            // The URI field becomes a text field plus a file menu. _uri is kept so a chosen menu
            // item can write into it.
            _uri = new FieldPanel(new KTextField(0),
                                                       new FileMenuButton(null, getPeer()));
            c = _uri;
        }
        else if(index == LICENSENAME) {
            // Kept so FileMenuButton can set the target filename, which it does by casting this
            // component to KTextField.
            _name = c;
        }
        return c;
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if(index == LICENSEURI) {
            return new JLabel("URI:", JLabel.RIGHT);
        }
        else if(index == LICENSENAME) {
            return new JLabel("Target Filename:", JLabel.RIGHT);
        }
        return super.createFormLabel(mibVar, index);
    }

    protected void doIt(char ch, ActionEvent e) throws Exception {
        if(ch == 'I' || ch == 'T') {
            // A blank URI shows an error and sends nothing. Install and Update send the same URI
            // OID and differ only in the command value.
            String licenseURI = getComponentText(1).trim();
            if (licenseURI.length() == 0) {
                Util.errorMessage(getParent(), "Please specify URI, ie bootflash:license_file.lic");
                return;
            }
            if (ch == 'I') {
                install(_mibNodes[LICENSEURI].getOid(), licenseURI, INSTALL);
            } else {
                install(_mibNodes[LICENSEURI].getOid(), licenseURI, UPDATE);
            }
        }
        else if(ch == 'U') {
            String license = getComponentText(2).trim();
            if (license.length() == 0) {
                Util.errorMessage(getParent(), "Please specify name");
                return;
            }
            // Uninstall sends the name under the target-name OID, with no URI.
            install(_mibNodes[LICENSENAME].getOid(), license, UNINSTALL);
        }
        else if (ch == 'X'){
            DialogListener.getInstance().dialogAction("Copy_Files");
            return;
        }
        else{

        super.doIt(ch, e);
        }
    }

    /**
     * Sends a get for the spin lock, then a single set carrying the value, the command, the spin
     * lock just read and, for install and update, the target filename. It then starts status
     * polling and polls once right away.
     */
    protected void install(int[] licenseOid, String name, int option) throws SnmpException {
        SnmpPDU spinLockPdu = new SnmpPDU((byte) -96, new VarBindList());
        spinLockPdu.addNull(new SnmpOID (MibNode.get("clmLicenseConfigSpinLock").getOid(), 0));

        SnmpPDU resp = getPeer().send(spinLockPdu);
        // Any non-integer spin lock value aborts before the set is sent.
        if (!(resp.getVariables().get(0).getVar() instanceof SnmpInt)) {
            throw new SnmpException("Failed to retrive SpinLock.");
        }
        SnmpInt nSpinLock = (SnmpInt)resp.getVar(0);

        SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList());
        pdu.addVar(new SnmpOID(licenseOid, 0), new SnmpString(name));
        pdu.addVar(new SnmpOID(MibNode.get("clmLicenseConfigCommand").getOid(), 0), new SnmpInt(option));
        pdu.addVar(new SnmpOID(MibNode.get("clmLicenseConfigSpinLock").getOid(), 0), nSpinLock);
        // A null name field becomes an empty target filename.
        if (option == INSTALL || option == UPDATE) {
        
            String licName = getComponentText(2);
            String targetName = (licName != null) ? licName.trim() : "";
            pdu.addVar(new SnmpOID(_mibNodes[LICENSENAME].getOid(),0), new SnmpString(targetName));
        }
        getPeer().set(pdu);
        // The timer is created once with this form as its listener. Restarting a running timer
        // makes the three-second interval count from this command.
        if (_statusTimer == null) {
            _statusTimer = new Timer(3000, this);
        }
        if (_statusTimer.isRunning()) {
            _statusTimer.restart();
        }
        _statusTimer.start();
        doPoll();
    }

    public void dispose() {
        // Stops the timer first so it no longer polls after the form is disposed.
        stopPoll();
        super.dispose();
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // Timer ticks poll the status. An SNMP failure is shown as an error, and every event
            // is still passed on to the superclass.
            if(e.getSource() == _statusTimer) {
                doPoll();
            }
        }
        catch(SnmpException se) {
            Util.errorMessage(DeviceManager.getInstance(), se);
        }
        super.actionPerformed(e);
    }

    private void stopPoll() {
        if(_statusTimer != null && _statusTimer.isRunning()) {
            _statusTimer.stop();
        }
    }

    private void doPoll() throws SnmpException {
        // With no parent the timer is stopped, but this one poll still runs.
        if(_parent == null) {
            stopPoll();
        }
        _statusVarBindList = new VarBindList();
        SnmpPDU getPDU = new SnmpPDU((byte) -96, _statusVarBindList);
        getPDU.addNull(new SnmpOID(_statusNode.getOid(), 0));
        SnmpPDU respPDU = getPeer().send(getPDU);
        VarBindList respList = respPDU.getVariables();
        // Expects an integer status and shows it in the STATUS field. Any value other than 2 stops
        // the timer, and get() then refreshes the whole form.
        SnmpInt status = (SnmpInt)respList.getVb(0).getVar();
        super.setComponentValue(STATUS, status);
        if(status.getValue() != INPROGRESS) {
            stopPoll();
        }
        get();
    }

    /**
     * Menu button whose menu is rebuilt from the flash file list on every action before the action
     * is handled.
     */
    class FileMenuButton extends MenuButton {
                 SnmpPeer _peer;
                 public FileMenuButton(JMenu menu, SnmpPeer peer) {
                         super(menu);
                         _peer = peer;
                 }
                 public void actionPerformed(ActionEvent e) {
                         _menu = new JMenu();
                         try {
                             String[] names = getFiles();
                             // No file entries disables the button for good.
                             if(names == null) {
                                 setEnabled(false);
                                 return;
                             }
                             buildMenu(names);
                         }
                         catch(SnmpException ex) {
                         }
                         // Choosing "a.lic" sets the URI to "bootflash:/a.lic" and the target
                         // filename to "a.lic".
                         if(e.getSource() instanceof JMenuItem) {
                             String newVal = ((JMenuItem)e.getSource()).getText();
                             _uri.setText("bootflash:/" + newVal);
                             ((KTextField)_name).setText(newVal);
                         }
                         else {
                             super.actionPerformed(e);
                         }
                 }
                 String[] getFiles() throws SnmpException {
                        // Bulk-fetches ciscoFlashFileName from index 1.1 and keeps only values
                        // ending in ".lic", with a leading "/" dropped. For example, "/a.lic",
                        // "b.bin", "c.lic" gives ["a.lic", "c.lic"].
                        int[] index = new int[]{ 1, 1 };
                         VarBindList vbl = new VarBindList();
                         vbl = new VarBindList();
                         vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashFileName").getOid(), index)));
                         vbl = SnmpFetch.getBulk(_peer, vbl).getVariables();
                         if(vbl.size() == 0) {
                             return null;
                         }
                         String[] names = new String[vbl.size()];
                         int num = 0;
                         for(int i = 0; i < names.length; i++) {
                             String f = vbl.get(i).getVar().toString();
                             if(f.endsWith(".lic")) {
                                if(f.startsWith("/")) {
                                     f = f.substring(1);
                                }
                                names[num++] = f;
                             }
                         }
                         // Copies out just the filled entries, so the array holds no null slots.
                         String[] vals = new String[num];
                         System.arraycopy(names, 0, vals, 0, num);
                         return vals;
                 }
         }
}
