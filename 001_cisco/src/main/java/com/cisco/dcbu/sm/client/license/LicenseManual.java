/*
 * Drives the second page of a license-install wizard: a table lists each eligible switch from the
 * given SNMP peers, and on Finish the selected rows are processed one after another. When a row's
 * file is on the local machine, the switch is first told over SNMP to copy it into bootflash,
 * through a local TFTP server or by scp/sftp with entered credentials, and the copy is polled.
 * Then a license install or update command is set and polled. A two-second Swing timer runs the
 * per-row state machine in timerTick, asynchronous SNMP replies land in callback, and the _pending
 * counter stops the timer from advancing while a reply is outstanding. doNextRow moves to the next
 * selected row and, after the last one, shuts down the timer and TFTP server and turns Cancel into
 * Close.
 */
package com.cisco.dcbu.sm.client.license;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

public class LicenseManual extends LicenseFinalPanel implements ActionListener, SnmpCallbackIf {
    /**
     * Column indexes into each table row, matching the positions in _cols; STATUS and
     * INSTALL_UPDATE below follow the same scheme.
     */
    private static final int HOSTID = 3;
    private static final int ONBOOTFLASH = 4;
    private static final int FILE = 5;
    /**
     * Password OID used instead of the named MIB lookup for switches whose version is below
     * 6.2(1); see startFlashCopy.
     */
    static final int[] ciscoFlashCopyRemotePasswordOid_pre_6_2_1 = { 1, 3, 6, 1, 4, 1, 9, 9, 10, 1, 2, 1, 1, 12 };
    
    /**
     * OIDs resolved by name once at class load; the spin lock is read before each install and sent
     * back in the install SetRequest.
     */
    static int[] _spinLockOid = getOids("clmLicenseConfigSpinLock");
    static int[] _licUriOid = getOids("clmLicenseFileURI");
    static int[] _licNameOid = getOids("clmLicenseFileTargetName");
    static int[] _licCmdOid = getOids("clmLicenseConfigCommand");
    static int[] _licStatusOid = getOids("clmLicenseConfigCommandStatus");
    static int[] _flashRowStatusOid = getOids("ciscoFlashCopyEntryStatus");
    static int[] _flashStatusOid = getOids("ciscoFlashCopyStatus");
    /**
     * States of the per-row machine run by timerTick; a row starts at START_FLASH_COPY when its
     * file must be copied to bootflash, or at SET_REQ when it is already there, and DONE makes the
     * tick hand off to doNextRow.
     */
    private static final int START_FLASH_COPY = 1;
    private static final int POLL_FLASH_COPY = 2;
    private static final int SET_REQ = 3;
    private static final int POLL_REQ = 4;
    private static final int DONE = 5;
    
    
    /**
     * Static, so one listener instance is shared by every instance of this panel until dispose
     * clears it.
     */
    static TableMouseListener _lsnr;
    /**
     * Order matters: doFinish turns the radio index into the protocol value by adding 5, so "scp"
     * becomes 5 and "sftp" becomes 6.
     */
    final static String PROTO[] = { "scp", "sftp", };

    JWizard _wizard;
    SnmpPeer _peers[];
    static final int STATUS = 7;
    
    /**
     * Index of the combo column; its text maps to command value 1 for Install or 4 for Update in
     * getInstallCmd.
     */
    static final int INSTALL_UPDATE = 6;
    static final String INSTALL = "Install";
    static final String UPDATE = "Update";
    static final int UPDATE_LIC_CMD = 4;
    static final int INSTALL_LIC_CMD = 1;

    final String _cols[] = {
            "Select", "Switch", "Model", "Host ID", "On Bootflash?",
            "License File Name", "Install or Update?", "Status" 
    };
    /**
     * Default editability per column; SmLmTableModel makes the File, On Bootflash and
     * Install/Update columns depend on the Select box instead.
     */
    final boolean _attrs[] = { true, false, false, false, true, true, true, false };

    JButton _chooser;

    /**
     * Created only when some selected file is local and _proto is 0; stopped and cleared on
     * cancel, close or completion of the run.
     */
    TFTP _tftp;
    String _localhost;
    JLabel _labels[];
    JComponent _values[];
    SnmpPDU _pollPdu;
    /**
     * Seconds since the current row started, raised by 2 per timer tick and reset to 0 in install.
     */
    int _totalTime;
    int _state;
    /**
     * Row currently being processed; -1 before the first run, afterwards one of the entries in
     * _rows.
     */
    int _processingRow = -1;
    /**
     * Raised before each asynchronous send and lowered in callback; timerTick does nothing while
     * it is above zero, so each step waits for the previous reply.
     */
    int _pending; // pending calls
    /**
     * Removed from the table header when a run starts in doNextRow.
     */
    HeaderListener _headerListener = new HeaderListener();
    
    public LicenseManual(JWizard wizard, SnmpPeer peers[]) throws Exception {
        super("2 of 2: Install License File", "Enter the license file location for the selected switches.  If necessary, the file will be transfered to the switch bootflash prior to install.\n" +
                "NOTE: If we cannot open TFTP port 69, you will need a local SSH server to allow scp/sftp. It is advisable to use the same username as the local user.", wizard);
        _wizard = wizard;
        _peers = peers;
        // build needs _peers already set, as it makes table rows from them.
        build();
    }

    /**
     * Stops the timer and TFTP server before releasing the wizard and the shared mouse listener.
     */
    public void dispose() {
        if (_timer != null) {
            _timer.stop(); _timer = null;
        }
        if (_tftp != null) {
            _tftp.stopServer();
            _tftp = null;
        }
        _wizard = null;

        _lsnr = null;
        super.dispose();
    }

    public void doPrevious() {
        _wizard.show("basePanel");
    }

    /**
     * Same cleanup of timer and TFTP server as dispose, but only hides the wizard.
     */
    public void doCancel() {
        if (_timer != null) {
            _timer.stop();
            _timer = null;
        }
        if (_tftp != null) {
            _tftp.stopServer();
            _tftp = null;
        }
        _wizard.setVisible(false);
    }

    /**
     * Validates the selection, copies the selected row indexes into _rows, gathers credentials or
     * starts TFTP if any file is local, then locks the navigator and starts the first row. A
     * failed check shows a message and returns before anything is sent.
     */
    public void doFinish() {
        String fileName;
        int j = 0;
        boolean b, local = false;

        // Commits an open cell edit so the loop below reads the value just typed.
        if (_table.isEditing()) {
            _table.editingStopped(null);
        }
        setStatus(" ");
        int selected[] = new int[_table.getRowCount()];

        for (int i = 0; i < _table.getRowCount(); i++) {
            // Every row gets a fresh Status, dropping any spin lock, poll PDU and text left from
            // an earlier run.
            _model.setValueAt(new Status(""), i, STATUS);
            b = ((Boolean) _table.getValueAt(i, 0)).booleanValue();
            if (b) {
                fileName =(String)_table.getValueAt(i, FILE);
                // The length check uses the trimmed name, e.g. "C:\lic\a.lic" trims to "a.lic", 5
                // characters, well under the 32-character limit.
                if(fileName.length() == 0) {
                    Util.errorMessage(BrowserFrame.getInstance(), "Please enter the license file names for all selected switches");
                    return;
                }
                if(getLicFileName(fileName, true).length() > 32) {
                    Util.errorMessage(BrowserFrame.getInstance(), "License file names cannot exceed 32 characters.");
                    return;
                }
                selected[j++] = i;
                b = ((Boolean) _table.getValueAt(i, ONBOOTFLASH)).booleanValue();
                // local becomes true if at least one selected file is not yet on bootflash; only
                // then are credentials or a TFTP server needed.
                local = local || !b;
            }
        }
        if (j == 0) {
            Util.errorMessage(BrowserFrame.getInstance(), "No switch chosen");
            return;
        }
        _rows = new int[j];
        System.arraycopy(selected, 0, _rows, 0, j);

        // A _proto above 0 means TFTP could not be started in build, so the switch must fetch by
        // scp or sftp with these credentials.
        if (local && _proto > 0) {
            _userStr = _user.getText();
            if (_userStr == null || _userStr.length() == 0) {
                Util.errorMessage(BrowserFrame.getInstance(), 
                        "Please enter a user name");
                return;
            }
            _passStr = new String(_pass.getPassword());
            if (_passStr == null || _passStr.length() == 0) {
                Util.errorMessage(BrowserFrame.getInstance(),
                        "Please enter a password");
                return;
            }
            // Radio index 0 (scp) gives 5 and index 1 (sftp) gives 6, the value later sent as the
            // copy protocol.
            _proto = _rbp.getSelected() + 5;
        }
        if (local && _proto == 0) {
            // start the tftp server
            try {
                // The server is reused across Finish presses; a failed start leaves _tftp null so
                // the next attempt tries again.
                if (_tftp == null) {
                    _tftp = TFTP.getInstance();
                    _tftp.startServer(SnmpSession.isTrace());
                }
            } catch (Exception ex) {
                Util.errorMessage(BrowserFrame.getInstance(), ex);
                _tftp = null; // TFTP.getInstance may fail
                return;
            }
        }
        // Next and Back stay disabled for the rest of the run; only Cancel remains usable.
        _wizard.getNavigator().getNextBtn().setEnabled(false);
        _wizard.getNavigator().getBackBtn().setEnabled(false);
        _wizard.getNavigator().getCancel().setEnabled(true);
        doNextRow();
    }

    /**
     * Reads the switch spin lock synchronously, picks the first state from where the file is, and
     * restarts the shared two-second timer with no initial delay so the first tick comes at once.
     */
    private void install(SnmpPeer peer, boolean isLocal, int row) {
        getData(peer, row);
        if (isLocal) {
            _state = START_FLASH_COPY;
        } else {
            _state = SET_REQ; // file is already on bootflash, install directly
        }

        // One timer serves all rows; it is only nulled after the last row, so later rows reuse it.
        if (_timer == null) {
            _timer = new javax.swing.Timer(2 * 1000, this);
        }
        _totalTime = 0;
        _timer.setInitialDelay(0);
        _timer.start();
    }

    @Override
    int getStatusCol() {
        return STATUS;
    }
    
    private void setStatus(String msg) {
        _wizard.setStatus(msg);
    }

    // read the current spin lock from the switch
    private void getData(SnmpPeer peer, int row) {
        // Blocking send; a failure is only logged and leaves the row Status without a fresh spin
        // lock.
        SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList()); // GetRequest
        pdu.addVar(new SnmpOID(_spinLockOid, 0));
        
        try {
            SnmpPDU respPDU = peer.send(pdu);
            VarBindList vbl = respPDU.getVariables();
            SnmpVar spinLockVar = vbl.getVb(0).getVar();

            // An SnmpNull in place of an integer means the object could not be read; it is logged
            // and the spin lock is left as it was.
            if (spinLockVar instanceof SnmpInt) {
                SnmpInt spinLock = (SnmpInt)vbl.getVb(0).getVar();
                Status status = (Status) _table.getValueAt(row, STATUS);
                status.setSpinLock(spinLock);
            } else if (spinLockVar instanceof SnmpNull) {
                DefaultLogger._DefLogger.debug("Unable to get license data - "
                        + (SnmpNull)spinLockVar);
            }
            
        } catch (SnmpException ex) {
            DefaultLogger._DefLogger.debug("Unable to get license data - "
                    + ex.getMessage());
        }
    }

    /**
     * Timer ticks drive the state machine; any button whose text starts with 'C', Cancel or the
     * later Close, tears everything down.
     */
    public void actionPerformed(ActionEvent e) {
        String cmd;
        if (e.getSource() instanceof javax.swing.Timer) {
            // Matches the 2000 ms timer period, so the elapsed time shown is in seconds.
            _totalTime += 2;
            timerTick();
        } else if (e.getSource() instanceof JButton) {
            cmd = ((JButton) e.getSource()).getText();
            switch (cmd.charAt(0)) {
            case 'C':
                if (_timer != null) {
                    _timer.stop();
                    _timer = null;
                }
                if (_tftp != null) {
                    _tftp.stopServer();
                    _tftp = null;
                }
                dispose();
                break;

            }
        }
    }

    /**
     * Dispatches each asynchronous reply on the OID of its first varbind: host id, spin lock,
     * flash copy row creation, flash copy status or license command status. Each branch updates
     * the row's Status; clearing its in-progress flag is what lets timerTick move on.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
            boolean timedOut) {
        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
        int row = findRow(peer);
        
        // A reply that cannot be matched to a row stops the whole run: DONE and zero pending make
        // the next tick call doNextRow.
        if (row == -1) { // unmanageable
            Util.errorMessage(BrowserFrame.getInstance(), peer + " is not " +
                    "manageable, " + "close install dialog and reopen.");
            // skips all the peers, need better solution
            _state = DONE;
            _pending = 0;
            return;
        }

        // Lowered before the reply is examined, so a reply that ends in an error still releases
        // the timer.
        _pending--;

        // we should never throw exception here
        // UI thread must catch all exceptions

        Status status = (Status) _model.getValueAt(row, STATUS);

        // Timeouts while polling read "Timeout"; other timeouts start with "Error", so
        // MyStatusRenderer shows them pink.
        if (timedOut) {
            if (_state == POLL_FLASH_COPY || _state == POLL_REQ) {
                status.setStatus("Timeout");
            } else {
                status.setStatus("Error timeout");
            }
        } else if (pdu.getError() != 0) {
            status.setStatus("Error " + SnmpException.toError(pdu.getError()));
        } else {
            VarBindList vbl = pdu.getVariables();
            int firstOid[] = vbl.getVb(0).getOid().getValue();
            // Host id replies answer the getHostId call made in build and fill the Host ID column.
            if (SnmpOID.startsWith(firstOid, _hostIdOid)) {
                String hostid = vbl.stringValue(0);
                if (hostid.length() != 0) {
                    _model.setValueAt(hostid, row, HOSTID);
                } else {
                    status.setStatus("Error - no host id");
                }
            } else if (SnmpOID.startsWith(firstOid, _spinLockOid)) {
                // installLic puts the spin lock first in its SetRequest, so the reply to that
                // request lands here and stores the returned value.
                SnmpInt spinLock = (SnmpInt)vbl.getVb(0).getVar();
                status.setSpinLock(spinLock);
            } else if (SnmpOID.startsWith(firstOid, _flashRowStatusOid)) {
                status.setStatus("Flash Copy Started");
            }  else if (SnmpOID.startsWith(firstOid, _flashStatusOid)) {
                
                // Reply to the poll built in startFlashCopy: 1 keeps the copy in progress, 2 ends
                // it, and any other value ends it as an error named from the MIB enum.
                int flashStatus = vbl.intValue(0);
                switch(flashStatus) {
                case 1: // copy in progress
                    status.setStatus("Flash Copy InProgress");
                break;
                case 2: // copy done
                    status.setStatus("Flash Copy Done");
                    status.setInProgress(false);
                break;
                default:
                    status.setStatus("Error " + LicenseWizard.getEnum("ciscoFlashCopyStatus", flashStatus));
                    status.setInProgress(false);
                }
            } else if (SnmpOID.startsWith(firstOid, _spinLockOid)) {
                status.setStatus("Installing/Updating license");
            } else if (SnmpOID.startsWith(firstOid, _licStatusOid)) {
                int licStatus = vbl.intValue(0);
                String msg = LicenseWizard.getEnum("clmLicenseConfigCommandStatus", licStatus);
                switch(licStatus) {
                case 1: // success
                    status.setStatus("Success");
                    // license uploaded to the switch
                    status.setInProgress(false);
                    
                    // Fabric rediscovery runs only while _numOfSuccessInstall is 0, and the
                    // counter rises only if the request does not throw, so a failed rediscovery is
                    // tried again on the next success.
                    if(_numOfSuccessInstall == 0) {
                        Switch s = (Switch)_model.getValueAt(row, 1);
                        try {
                            ModelFacadeRif model = ClientController.getInstance().assertModelFacade();
                            model.rediscoverFabric((FabricPK)s.getFabric().getPK());
                            _numOfSuccessInstall++;
                        } catch (Exception ex) {
                            DefaultLogger._DefLogger.error(ex);
                        }
                    }
                break;
                
                case 2: // in progress
                    status.setStatus("Install/Update Status " + msg);
                break;

                default:
                    status.setStatus("Error " + msg);
                    status.setInProgress(false);
                }
            }
        }
    }

    // add panel to wizard
    protected void build() throws Exception {
        JPanel p, center;
        Box box;

        // Fills the table, sets its renderers and editors, and picks TFTP or scp/sftp transfer
        // before adding everything to the panel.
        p = new JPanel(new BorderLayout());
        _data = new Array();
        for (int i = 0; i < _peers.length; i++) {
            // Switches below version 1.3(0), UCS switches and VDCs get no row, so table rows need
            // not match the order or count of _peers.
            Switch sw = ClientController.findFabricSwitchByIpAddress(_peers[i].getAddress());
            //remove MDS 1.3 below from the table
            if (!sw.isVersionGreaterThanEqual("1.3(0)") || sw.isUCS() || ((SwitchBase) sw.getBaseModelObject()).isVdc()) {
                continue;
            }
            // true means from bootflash, false means use URI/file
            _data.addElement(new Object[] {
                Boolean.FALSE, sw, sw.getModel(), "", Boolean.FALSE, "", INSTALL, 
                new LicenseFinalPanel.Status(""), null 
            });
        }
        // Each row added above holds Select, switch, model, host id (filled later by callback),
        // on-bootflash flag, file, Install/Update and Status, followed by a ninth element with no
        // header.
        _model = new SmLmTableModel();
        _model.setData(_data);
        _model.setHeaders(_cols);
        _model.setEditable(_attrs);

        // LicenseTable picks the File column editor per row from the On Bootflash flag.
        _table = new LicenseTable(_model);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        
        _table.getTableHeader().addMouseListener(_headerListener);
       _table.setSortable(true);
       _table.addPopupMenu();
        
        TableColumnModel cm = _table.getColumnModel();        
        cm.setColumnSelectionAllowed(true);
        _table.addMouseListener(getMouseListener());
        cm.getColumn(STATUS).setCellRenderer(new MyStatusRenderer());
        _table.setRowSelectionAllowed(true);
        cm.setColumnSelectionAllowed(true);
        
        _sp = new JScrollPane(_table);
        cm.getColumn(1).setPreferredWidth(110);
        cm.getColumn(3).setPreferredWidth(140);
        cm.getColumn(FILE).setPreferredWidth(200);
        // BaseRenderer shows only the text after the first slash, e.g. "bootflash:/a.lic" appears
        // as "a.lic".
        cm.getColumn(FILE).setCellRenderer(new BaseRenderer());
        cm.getColumn(STATUS).setPreferredWidth(150);
        
            
        JComboBox installCombo = new JComboBox();
        installCombo.addItem(INSTALL);
        installCombo.addItem(UPDATE);
        installCombo.setSelectedItem(INSTALL);
        DefaultCellEditor comboEditor = new DefaultCellEditor(installCombo);
        cm.getColumn(INSTALL_UPDATE).setCellEditor(comboEditor);
        
        // The scroll pane is kept at least 150 pixels high even when the table is short.
        int height = _table.calcPreferredSize().height;
        if (height < 150) {
            height = 150;
        }
        _sp.setPreferredSize(new Dimension(800, height));
        p.add("Center", _sp);
        box = new Box(BoxLayout.Y_AXIS);
        center = null;

        // Default server address for copy requests; with TFTP, startFlashCopy replaces it per
        // switch with the local address that faces that switch.
        _localhost = InetAddress.getLocalHost().getHostAddress();
        
        // When no TFTP server can be started here, the user must choose scp or sftp and give
        // credentials, with sftp (index 1, value 6) preselected; otherwise _proto 0 selects TFTP
        // and no credential fields appear.
        if (!TFTP.canStartServer()) {
            _rbp = new RadioButtonPanel(PROTO, PROTO.length);
            _rbp.setSelected(1);
            _user = new KTextField(System.getProperty("user.name"), 20);
            _pass = new JPasswordField(20);

            _labels = DialogUtil.buildLabels(new String[] {
                    "Protocol:", "UserName:", "Password:" });
            center = DialogUtil.buildPanel(_labels, new JComponent[] { _rbp,
                    _user, _pass, });
            _proto = 6;
            box.add(center);
        } else {
            _proto = 0;
        }

        // Host ID requests start here; their replies come back through callback.
        getHostId();
        p.add("South", box);
        add("Center", p);
    }

    /**
     * Creates the static shared listener on first use.
     */
    public MouseListener getMouseListener() {
        if (_lsnr == null) {
            _lsnr = new TableMouseListener();
        }
        return _lsnr;
    }

    /**
     * Returns the text after the last '/', or after the last '\' when there is no '/'. Example:
     * "C:\lic\a.lic" gives "a.lic"; a name without separators is returned whole; null or empty
     * gives null.
     */
    static String baseName(String uri) {
        if (uri == null || uri.length() == 0) {
            return null;
        }
        char sep = '/';        
        if (uri.lastIndexOf(sep) == -1) {
            sep = '\\';
        }
        int index = uri.lastIndexOf(sep);
        if (index != -1) {
            uri = uri.substring(index + 1);
        }
        return uri;
    }

    /**
     * Sends one SetRequest that creates a flash copy row with createAndGo and fills in server,
     * source, bootflash destination, command and protocol, then stores a GetRequest for the copy
     * status so timerTick can poll it. An error before the send is written into the row Status and
     * the row is not marked in progress.
     */
    void startFlashCopy(int row) {
        Switch sw = (Switch) _model.getValueAt(row, 1);
        Status status = (Status) _model.getValueAt(row, STATUS);

        SnmpPeer peer = sw.getPeer();
        if (peer == null) {
            status.setStatus("Error could not find peer");
            return;
        }

        String server = _localhost;
        String srcFile = (String) _model.getValueAt(row, FILE);
        
        String srcPath = srcFile;
        // With TFTP the switch requests only the base name, so the server is told to allow that
        // switch and to map the base name to the full local path.
        if (_proto == 0) {                        
            srcFile = baseName(srcPath);
                        
            // let the switch fetch the file name and map it to the local path
            _tftp.addIpAccess(peer.getAddress().getHostAddress(), "true", 
                                "true", "true"); 
            _tftp.addFileMapping(srcFile, srcPath);
            try {
                // Uses the local address that routes to the switch; if detection fails the address
                // found in build is kept.
                server = NetUtil.detectSourceAddress(peer.getAddress()).getHostAddress();
            } catch (Exception ex) {
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
            }
        }
        // Random row index from 1 to 214748364, used both in the SetRequest and in the later
        // status poll.
        int index[] = new int[] { (int) (Math.random() * 214748364.0) + 1 };

        // PDU with with a Copy action with other necessary parms.
        SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList()); // SetRequest
        pdu.setIgnoreSetCount(true);
        pdu.addVar(new SnmpOID(_flashRowStatusOid, index), 
                new SnmpInt(4)); // createAndGo

        try {
            pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyServerAddress"), index), 
                    new SnmpIpAddress(server));
        } catch (SnmpException ex) {
            status.setStatus("Error " + ex.getMessage());
            return;
        }
        pdu.addVar(new SnmpOID(getOids("ciscoFlashCopySourceName"), index), 
                new SnmpString(escapify(srcFile)));
        // The destination uses the trimmed name, the same bootflash name installLic later builds
        // its URI from.
        pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyDestinationName"), index),
                        new SnmpString("bootflash:/" + getLicFileName(row, true)));
        pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyCommand"), index), 
                new SnmpInt(1));

        if (_proto == 0) {
            pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyProtocol"), index), 
                    new SnmpInt(1)); // tftp
        } else {
            pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyProtocol"), index), 
                    new SnmpInt(_proto));
            pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyRemoteUserName"), index), 
                    new SnmpString(_userStr));
            // Switches below 6.2(1) get the password under the older fixed OID.
            pdu.addVar(new SnmpOID(sw.isVersionGreaterThanEqual("6.2(1)") ? 
                    getOids("ciscoFlashCopyRemotePassword") : ciscoFlashCopyRemotePasswordOid_pre_6_2_1, index),  
                    new SnmpString(_passStr));

            // The mask holds the index of the last varbind added, the password.
            pdu.setVarBindMask(new int[] { pdu.getVariables().size() - 1 });
        }
        SnmpPDU pollPdu = new SnmpPDU((byte) -96, new VarBindList()); // GetRequest
        pollPdu.addVar(new SnmpOID(_flashStatusOid, index));
        
        // The status poll is kept on the row Status for the polling step to send.
        status.setPollPdu(pollPdu);
        
        status.setInProgress(true);

        // _pending is raised before the send so the timer waits for the reply in callback.
        try {
            _pending++;
            status.setStatus("Flash copy started");
            peer.send(pdu, this);
        } catch (SnmpException ignore) {
            ;
        }
    }
    
    /**
     * Reads the File cell and applies the string form below.
     */
    private String getLicFileName(int row, boolean isTrim) {
        String fname = (String)_table.getValueAt(row, FILE);
        return getLicFileName(fname, isTrim);
    }
    
    /**
     * Anything other than exactly "Update" is treated as Install.
     */
    private int getInstallCmd(int row) {
        String cmd = (String)_table.getValueAt(row, INSTALL_UPDATE);
        if (UPDATE.equals(cmd)) {
            return UPDATE_LIC_CMD;
        } else {
            return INSTALL_LIC_CMD;
        }
    }
    
    /**
     * Trims after the last '/', else after the last '\'; with neither, lastIndexOf gives -1 and
     * substring(0) returns the name whole. Example: "bootflash:/a.lic" trims to "a.lic". Without
     * isTrim the name comes back unchanged.
     */
    private String getLicFileName(String name, boolean isTrim) {

        if (isTrim) {
            int lIndexOf = name.lastIndexOf("/");
            if (lIndexOf == -1) {
                lIndexOf = name.lastIndexOf("\\");
            }
            return name.substring(lIndexOf+1);
        }
        return name;
    }
    
    /**
     * Runs one step of the current row's state machine per tick, then either shows the elapsed
     * time on the status line or hands off to doNextRow.
     */
    private void timerTick() {
        // Skips the tick until the outstanding reply has come back.
        if (_pending > 0) {
            return;
        }
        CHECK_TABLE:
        {
            // Example for a local file: one tick sends the copy, later ticks poll until a status
            // of 2 clears in-progress, the next tick sends the install, later ticks poll until
            // status 1, and the tick after that sets DONE and moves on.
            switch (_state) {
            // The next tick polls; if the row isDone no copy is sent, and polling then finds
            // nothing in progress.
            case START_FLASH_COPY:
                // start flash copy
                if (!isDone(_processingRow)) {
                    startFlashCopy(_processingRow);
                }
                _state = POLL_FLASH_COPY;
                break;

            // The copy is polled while the row is selected and its Status is in progress;
            // otherwise the state becomes SET_REQ and, with no break, control falls into SET_REQ
            // on the same tick.
            case POLL_FLASH_COPY: {
                int copyInProgress = 0;
                if (!isDone(_processingRow)) {
                    boolean b = (Boolean) _table.getValueAt(_processingRow, 0);
                    if (b) {
                        Status status = (Status) _model.getValueAt(_processingRow, STATUS);
                        if (status.inProgress()) {
                            copyInProgress++;
                            pollFlashCopy(_processingRow);
                        }
                    }
                }

                // While polling continues the state stays POLL_FLASH_COPY, and break CHECK_TABLE
                // leaves the whole labelled block, not just the switch.
                if (copyInProgress == 0) {
                    _state = SET_REQ;
                } else {
                    // some switch is still in progress
                    break CHECK_TABLE;
                }
            }

            case SET_REQ:
                //fall down
                // install or update license
                _state = POLL_REQ;
                // The install set is sent and the tick ends, so later ticks poll; a row that
                // isDone falls straight into POLL_REQ, finds nothing in progress and ends.
                if (!isDone(_processingRow)) {
                    installLic(_processingRow);
                    break CHECK_TABLE;
                }
                
                // state = POLL_REQ
            case POLL_REQ:
                int installInProgress = 0;
                if (!isDone(_processingRow)) {
                    boolean b = ((Boolean) _table.getValueAt(_processingRow, 0)).booleanValue();
                    if (b) {
                        Status status = (Status) _model.getValueAt(_processingRow, STATUS);
                        if (status.inProgress()) {
                            installInProgress++;
                            pollLic(_processingRow);
                        }
                    }
                }

                // DONE is set only when no poll was needed this tick, meaning a reply already
                // cleared in-progress.
                if (installInProgress == 0) {
                    _state = DONE;
                }
                break;
            }
        }
        if (_state != DONE) {
            setStatus("Elapsed " + _totalTime + " secs");
        } else {
            // move on to the next selected switch
            doNextRow();
        }
    }

    /**
     * Advances _processingRow to the next entry in _rows and starts it; after the last entry it
     * stops the timer and TFTP server, refreshes the data view and leaves only a Close button.
     */
    void doNextRow() {
        boolean b;
        SnmpPeer switchPeer;

        if (_rows.length == 0) {
            return;
        }
        /* DONE */
        if (_processingRow == _rows[_rows.length - 1]) { /* done */
            if (_timer != null) {
                _timer.stop();
            }
            _timer = null;
            if (_tftp != null) {
                _tftp.stopServer();
                _tftp = null;
            }
            BrowserFrame.getDataView().refresh();

            _wizard.getNavigator().getNextBtn().setEnabled(false);
            _wizard.getNavigator().getBackBtn().setEnabled(false);
            _wizard.getNavigator().getCancel().setText("Close");
            _wizard.getNavigator().getCancel().setEnabled(true);
            return; // done
        }
        /* CONT */
        if (_processingRow != -1) {
            for (int i = 0; i < _rows.length; i++) {
                if (_processingRow == _rows[i]) {
                    // i + 1 stays in range because a current row that is the last entry already
                    // returned above.
                    _processingRow = _rows[i + 1];
                    break;
                }
            }
        } else {
            // First row of the run: the table is disabled and header clicks are no longer handled
            // while the run uses the row indexes in _rows.
            _table.setEnabled(false);
            _table.getTableHeader().removeMouseListener(_headerListener);
            _processingRow = _rows[0];
        }

        b = ((Boolean) _table.getValueAt(_processingRow, ONBOOTFLASH)).booleanValue();
        switchPeer = ((Switch) _table.getValueAt(_processingRow, 1)).getPeer();
        // The flag is inverted: a file not on bootflash is local and must be copied first.
        install(switchPeer, !b, _processingRow);
    }

    /**
     * Sends one SetRequest with the stored spin lock, the license URI, the target name and the
     * install or update command, then stores a GetRequest for the command status so it can be
     * polled.
     */
    void installLic(int row) {
        Switch sw = (Switch) _model.getValueAt(row, 1);
        Status status = (Status) _model.getValueAt(row, STATUS);

        SnmpPeer peer = sw.getPeer();
        SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList()); // SetRequest
        pdu.setIgnoreSetCount(true);

        // set values on SW
        pdu.addVar(new SnmpOID(_spinLockOid, 0), status.getSpinLock());
        boolean isLocal = !((Boolean) _table.getValueAt(row, ONBOOTFLASH)).booleanValue();
        // Example: a local "C:\lic\a.lic" has been copied, so the URI is "bootflash:/a.lic"; a
        // bootflash pick is already stored as "bootflash:/a.lic" and is sent unchanged. The target
        // name is always the trimmed name.
        String URI = isLocal ? 
            "bootflash:/" + getLicFileName(row, true) : 
            getLicFileName(row, false);
        pdu.addVar(new SnmpOID(_licUriOid, 0), new SnmpString(URI));
        
        pdu.addVar(new SnmpOID(_licNameOid, 0), new SnmpString(getLicFileName(row, true)));
        pdu.addVar(new SnmpOID(_licCmdOid, 0), new SnmpInt(getInstallCmd(row)));

        SnmpPDU pollPdu = new SnmpPDU((byte) -96, new VarBindList()); // GetRequest
        pollPdu.addVar(new SnmpOID(_licStatusOid, 0));
        status.setPollPdu(pollPdu);
        
        status.setInProgress(true);

        try {
            _pending++;
            status.setStatus("Install/Update license");
            peer.send(pdu, this);
        } catch (SnmpException ignore) {
            ;
        }
    }
    
    class SmLmTableModel extends SnmpTableModel {
        
        /**
         * File, On Bootflash and Install/Update are editable only while the row's Select value is
         * checked or null; other columns follow _attrs.
         */
        public boolean isCellEditable(int row, int col) {
            if (col == FILE || col == ONBOOTFLASH
            || col == INSTALL_UPDATE) {
                if(LicenseManual.this._model.getValueAt(row,0) != null &&
                        !((Boolean)LicenseManual.this._model.getValueAt(row,0))) {
                    return false;
                }
                return true;
            }
            return super.getEditable()[col];
        }
        
        /**
         * Column 0 is always active so a row can be selected; other cells are active only on
         * selected rows.
         */
        public boolean isCellActive(int row, int col) {
            boolean sel = ((Boolean)LicenseManual.this._table.getValueAt(row, 0)).booleanValue();
            if (col == 0) {
                return true;
            }
            return sel;
        }
    }

    /**
     * File column editor for bootflash files: instead of an inline editor it pops up a menu of the
     * switch's .lic files and writes the chosen one into the cell.
     */
    class BootCellEditor extends DefaultCellEditor implements ActionListener {
        /**
         * One popup menu per switch, so each switch's file list is fetched once for the life of
         * this editor.
         */
        HashMap _swToFlash = new HashMap();
        JTable _table;
        int _row, _column;

        public BootCellEditor() { super(new JTextField()); }
        
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) { 
            // Kept so actionPerformed knows which cell to write.
            _table = table; _row = row; _column = column;

            String[] files;
            JPopupMenu menu;
            
            Switch sw = (Switch)LicenseManual.this._model.getValueAt(row, 1);
            if (_swToFlash.containsKey(sw)) {
                menu = (JPopupMenu)_swToFlash.get(sw);
                if(menu.getComponents().length == 0) {
                    Util.errorMessage(BrowserFrame.getInstance(), 
                    "No license files on bootflash");
                }
            } else {                
                try {
                    files = getFiles(sw);
                    // An empty result is reported and not cached, so the next edit of that switch
                    // fetches again.
                    if (files == null || files.length == 0) {
                        Util.errorMessage(BrowserFrame.getInstance(), 
                                "No license files on bootflash");
                        return null;
                    }
                } catch (SnmpException ex) {
                    // On an SNMP failure an empty menu is cached, so later edits of that switch
                    // only report that there are no files.
                    files = new String[0];
                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                    if (SnmpSession.isTrace()) {
                        DefaultLogger._DefLogger.error(ex.getMessage(), ex);
                    }
                }
                menu = new JPopupMenu();
                for (int j = 0; j < files.length; j++) {
                    JMenuItem mi = new JMenuItem(files[j]);
                    menu.add(mi);
                    mi.addActionListener(this);
                }
                _swToFlash.put(sw, menu);
            }
            
            Rectangle rect = table.getCellRect(row, column, false);
            if (menu.getComponents().length > 0) {
                menu.show(_table, rect.x, rect.y); 
            }
            // Returning null shows no inline editor; the value arrives through the menu instead.
            return null;
        }
        
        public void actionPerformed(ActionEvent e) {
            JMenuItem mi = (JMenuItem)e.getSource();
            // Stored with a "bootflash:/" prefix, which installLic sends unchanged as the URI.
            _table.getModel().setValueAt("bootflash:/" + mi.getText(), _row, _column);
        }

        /**
         * Bulk-reads flash file names from index 1.1 and keeps only .lic names that do not start
         * with "." or "/." and do not end in "/", "/." or "/..". A leading '/' is removed, so
         * "/a.lic" becomes "a.lic". Returns null when the bulk read gives no varbinds.
         */
        String[] getFiles(Switch sw) throws SnmpException {
            SnmpPeer peer = sw.getPeer();
            int[] index = new int[] { 1, 1 };

            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(
                    new SnmpOID(MibNode.get("ciscoFlashFileName").getOid(), index)));

            vbl = SnmpFetch.getBulk(peer, vbl).getVariables();
            if (vbl.size() == 0) {
                return null;
            }
            String[] names = new String[vbl.size()];
            String f;
            int num = 0;
            for (int i = 0; i < names.length; i++) {
                f = vbl.get(i).getVar().toString();
                if (!f.startsWith("/.") && 
                    !f.startsWith(".") && 
                    !f.endsWith("/") && 
                    !f.endsWith("/.") && 
                    !f.endsWith("/..") &&
                    f.endsWith(".lic")) {
                    if (f.startsWith("/")) {
                        f = f.substring(1);
                    }
                    names[num++] = f;
                }
            }
            // Shrinks the result to the names kept.
            String[] vals = new String[num];
            System.arraycopy(names, 0, vals, 0, num);
            return vals;
        }
    }
    
    /**
     * Shows the File cell text after the first '/', so "bootflash:/a.lic" appears as "a.lic" and
     * "C:/lic/a.lic" as "lic/a.lic"; text without '/' is shown as is.
     */
    class BaseRenderer extends ChangedCellRenderer {
            @Override
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row,
                    int column) {
                JComponent c = (JComponent) super
                        .getTableCellRendererComponent(table, value, isSelected,
                                hasFocus, row, column); 
                if (value != null && value.toString().length() > 0) {
                    int slash = value.toString().indexOf("/");
                    if (slash != -1) {
                        setText(value.toString().substring(slash + 1));
                    } else {
                        setText(value.toString());
                    }
                }
                return c;
            }
        }

    /**
     * File column editor for local files: opens a file chooser filtered to *.lic and stores the
     * chosen path; returning null shows no inline editor, and a cancelled chooser leaves the cell
     * as it was.
     */
    class FileCellEditor extends DefaultCellEditor {
        public FileCellEditor() { 
            super(new JTextField()); 
        }
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            String fname = Util.getFileName(BrowserFrame.getInstance(), "*.lic", 0, true);
            if (fname != null) {
                table.getModel().setValueAt(fname, row, column);
                ((KTableModel) table.getModel()).fireTableDataChanged();
            }
            return null;
        }
    }

    /**
     * Colors the Status cell only for rows in the current run: text starting with "Success" light
     * green, text starting with "Error" after trimming pink, and everything else the table
     * background.
     */
    class MyStatusRenderer extends BorderCellRenderer { 
        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            if (value != null) {
                boolean b = false;
                if (_rows != null) {
                    for (int i = 0; i < _rows.length; i++) {
                        b = b || _rows[i] == row;
                    }
                }
                if (b) {
                    String status = value.toString();
                    if (status.startsWith("Success")) {
                        setBackground(new Color(128, 255, 128));
                    } else if (status.trim().startsWith("Error")) {
                        setBackground(Color.pink);
                    } else {
                        setBackground(table.getBackground());
                    }
                } else {
                    setBackground(table.getBackground());
                }
            } else {
                setBackground(table.getBackground());
            }
            return super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);
        }
    }
    
    // picks the file column editor from the On Bootflash? column
    class LicenseTable extends SnmpKTable {
        /**
         * Both editors are created once per table and reused for every row.
         */
        BootCellEditor bootcellEditor = new BootCellEditor();
        FileCellEditor fileCellEditor = new FileCellEditor();

        public LicenseTable(KTableModel model) {
            super(model, false);
        }

        public LicenseTable(KTableModel model, boolean multiRow) {
            super(model, multiRow);
        }

        /**
         * Only the File column is rerouted: a checked On Bootflash box picks the bootflash menu
         * editor, an unchecked one the local file chooser.
         */
        public TableCellEditor getCellEditor(int row, int col) {
            if (col == FILE) {
                if (((Boolean) LicenseManual.this._model.getValueAt(row, ONBOOTFLASH)).booleanValue()) {
                    return bootcellEditor;
                } else {
                    return fileCellEditor;
                }
            }
            return super.getCellEditor(row, col);
        }
    }
}
