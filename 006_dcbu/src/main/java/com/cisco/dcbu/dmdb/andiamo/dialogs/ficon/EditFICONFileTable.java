/*
 * Shows the FICON configuration files of each VSAN as an editable SNMP table, with three extra
 * buttons to open a file's port configuration, apply a file, and copy a file. After the base load,
 * postProcessing fills the user alert mode and CUP name columns with separate GET requests.
 * Applying a file sets a command object and then starts a Swing timer. On each tick, pollSwitch
 * reads the command status and error string through _ccStatusPDU until the state leaves
 * in-progress. Copying runs a CLI command over a shell session and then fetches the new row by its
 * VSAN and name index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.InetAddress;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;

public class EditFICONFileTable extends EditTable {
    /**
     * Each entry pairs a button label with the action-command character that doIt dispatches on.
     * Because getButtons prepends these, they occupy _buttons[0..2], so _buttons[1] is always
     * Apply File.
     */
    private static final String[][] BTNS = {
            { "Open...", "X" },
            { "Apply File", "x"},
            { "Copy...", "1" },
    };
    
    /**
     * Column index of the file description, trimmed and lock-gated by FiconFileTableModel; it
     * equals DISCRIPTION.
     */
    private static final int FILE_DESCR = 1;
	public static final int MAX_FILES = 16;

	static final int DISCRIPTION = 1;
	static final int CUP_NAME = 2;
    static final int STATUS = 3;
    /**
     * Column holding "true" or "false" text, filled only by postProcessing and made read-only in
     * buildTable.
     */
    static final int USER_ALERT_MODE = 5;

    /**
     * The alert mode OID is indexed by the VSAN number alone, while the CUP name OID takes the
     * full row index of VSAN, name length and name characters.
     */
    static final int[] _cficonVsanUserAlertModeOid = MibNode.get("cficonVsanUserAlertMode").getOid();
    static final int[] _cficonCfgFileCupNameOid = MibNode.get("cficonCfgFileCupName").getOid();
    
    /**
     * Polling state for an apply: the timer ticks every POLL_INTERVAL ms, and _elapsedSecs grows
     * by POLL_INTERVAL/1000 per tick for the progress text.
     */
    protected Timer _statusTimer;
    static final int POLL_INTERVAL = 3000;    // 3 seconds
    int _elapsedSecs;
    /**
     * Peer address captured in buildTable; pollSwitch stops polling once the current peer's
     * address no longer equals it.
     */
    InetAddress _address;
    /**
     * Built by the Apply File action with two varbinds, command status first and error string
     * second, for the first selected row.
     */
    SnmpPDU _ccStatusPDU;
    
	/**
	 * Values of the command status object as compared in pollSwitch.
	 */
	static final int SUCCESS = 1;
	static final int INPROGRESS = 2;
	static final int FAILED = 3;
	static final int NOTAPPLICABLE = 4;

    int[] _cficonCfgFileCmdStatusOid = MibNode.get("cficonCfgFileCmdStatus").getOid();
    int[] _cficonCfgFileCmdErrorStringOid = MibNode.get("cficonCfgFileCmdErrorString").getOid();

    public EditFICONFileTable(String[] vars) { super(vars); }

    /**
     * Makes user alert mode read-only, since it is filled locally rather than edited, and makes
     * the CUP name column editable.
     */
    protected void buildTable() {
        super.buildTable();
        boolean[] isEditable = _tableModel.getEditable();
        isEditable[USER_ALERT_MODE] = false;
        isEditable[CUP_NAME] = true;
        _tableModel.setEditable(isEditable);
        _address = getPeer().getAddress();
    }
    
    /**
     * Inserting from the last entry to the first, always at position 0, leaves the order Open,
     * Apply File, Copy ahead of the base buttons.
     */
    protected Array getButtons() {
        Array btns = super.getButtons();
        for(int i = BTNS.length - 1; i >= 0; i--) {
            btns.insertElementAt(BTNS[i][0], 0);
        }
        return btns;
    }
    
    protected void buildButtons() {
        super.buildButtons();
        for (int i = 0; i < BTNS.length; i++) {
            _buttons[i].setActionCommand(BTNS[i][1]);
        }
    }
    
    /**
     * Re-runs the selection logic so button states match the reloaded rows.
     */
    protected void updateTable() {
        super.updateTable();
        valueChanged(null);
    }
    
    /**
     * All three extra buttons need exactly one selected row. A status left over from an apply is
     * cleared so it does not appear to belong to a newly selected row.
     */
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        boolean isSingleRowSelected = (_table.getSelectedRow() != -1 && _table.getSelectedRowCount() == 1);
        enableButton('X', isSingleRowSelected);
        enableButton('x', isSingleRowSelected);
        enableButton('1', isSingleRowSelected);
        if (getStatus().startsWith("Apply")) {
            setStatus(" ");
        }
    }
    
    /**
     * The first element of each row index is the VSAN. One alert mode GET is queued per run of
     * equal consecutive VSANs, and one CUP name GET per row. For example, rows in VSANs 10, 10, 20
     * give 2 alert requests and 3 CUP name requests. Defaults are written first, so they remain if
     * a send throws.
     */
    protected void postProcessing() throws SnmpException {
        Array pduArray = new Array();
        Array cpuNamePduArray = new Array();
        int preVsan = -1;
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[])_data.elementAt(i);
            int vsan = ((SnmpOID)row[0]).getValue()[0];
            if (vsan != preVsan) {
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
                pdu.addVar(new SnmpVarBind(new SnmpOID(_cficonVsanUserAlertModeOid, vsan), null));
                pduArray.addElement(pdu);
                preVsan = vsan;    
            }
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
            pdu.addVar(new SnmpVarBind(new SnmpOID(_cficonCfgFileCupNameOid, ((SnmpOID)row[0]).getValue()), null));
            cpuNamePduArray.addElement(pdu);
            row[USER_ALERT_MODE] = "false";
            row[CUP_NAME] = new SnmpString("");
        }
        VarBindList vbl = new VarBindList(pduArray.size());
        for (int i = 0; i < pduArray.size(); i++) {
            SnmpPDU resp = getPeer().send((SnmpPDU)pduArray.elementAt(i));
            vbl.add(resp.getVariables().get(0));
        }
        VarBindList cupNameVbl = new VarBindList(cpuNamePduArray.size());
        for (int i = 0; i < cpuNamePduArray.size(); i++) {
            SnmpPDU resp = getPeer().send((SnmpPDU)cpuNamePduArray.elementAt(i));
            cupNameVbl.add(resp.getVariables().get(0));
        }
        
        for (int i = 0; i < vbl.size(); i++) {
            // Recovers the VSAN from the response OID at the position just past the alert mode
            // base OID, then copies the mode to every row of that VSAN.
            int reqVsan = vbl.get(i).getOid().getValue()[_cficonVsanUserAlertModeOid.length];
            for (int j = 0; j < _data.size(); j++) {
                Object[] row = (Object[])_data.elementAt(j); 
                int rowVsan = ((SnmpOID)row[0]).getValue()[0];
                if (rowVsan == reqVsan) {
                    row[USER_ALERT_MODE] = (vbl.intValue(i) == 1) ? "true" : "false";
                }
                _tableModel.setNoSuchInstance(j, USER_ALERT_MODE, false);
            }
        }
        // CUP names are matched to rows by position, relying on responses being collected in row
        // order; surrounding blanks are trimmed.
        for (int i = 0; i < _data.size() && i < cupNameVbl.size(); i++) {
            Object[] row = (Object[])_data.elementAt(i); 
            row[CUP_NAME] = new SnmpString(cupNameVbl.stringValue(i).trim());
            _tableModel.setNoSuchInstance(i, CUP_NAME, false);
        }
    }
    
    // handle CUP_NAME special case
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // Varbinds whose OID falls under the command error string column are pulled out and
        // re-sent as separate SETs on the CUP name OID with the same instance suffix. The loop
        // runs backwards so remove(i) never shifts an index not yet visited.
        Array cupNamePduList = new Array();
        for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
            SnmpOID oid = pdu.getVariables().get(i).getOid();
            if (oid.startsWith( _cficonCfgFileCmdErrorStringOid)) {
                SnmpPDU cupNamePDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
                SnmpVar var = pdu.getVariables().get(i).getVar();
                int[] varOid = pdu.getVariables().get(i).getOid().getValue();
                int[] index = new int[varOid.length - _cficonCfgFileCmdErrorStringOid.length];
                System.arraycopy(varOid, _cficonCfgFileCmdErrorStringOid.length, index, 0, index.length);
                cupNamePDU.addVar(new SnmpOID(_cficonCfgFileCupNameOid, index), var);
                cupNamePduList.addElement(cupNamePDU);
                pdu.getVariables().remove(i);
            }
        }
        // The remaining varbinds go in one SET, and only if any are left; each CUP name SET
        // follows afterwards.
        if (pdu.getVariables().size() > 0) {
            getPeer().set(pdu);
        }
        for (int i = 0; i < cupNamePduList.size(); i++) {
            getPeer().set((SnmpPDU)cupNamePduList.elementAt(i));
        }
    }
    
    /**
     * Checks alert mode once per change of row among the edited cells and stops at the first row
     * reading "true". Answering anything but Yes cancels the whole change before base validation
     * runs.
     */
    protected boolean validateChanges(Array cells, SnmpTableModel model, String[][] mibVars, String[] message, int offset) {
        boolean isUserAlertEnabled = false;
        int preRow = -1;
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);
            if (cell._row != preRow) {
                Object userAlertMode = _tableModel.getValueAt(cell._row, USER_ALERT_MODE); 
                if (((String)userAlertMode).equals("true")) {
                    isUserAlertEnabled = true;
                    break;
                }
            }
            preRow = cell._row;
        }
        if (isUserAlertEnabled) {
            if (JOptionPane.showConfirmDialog(getParent(), "User Alert Mode is enabled.\nContinue?", _parent.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return super.validateChanges(cells, model, mibVars, message, offset);
    }

    /**
     * Timer ticks are handled here and never reach the base class. A poll that throws is
     * swallowed, so the still-running timer retries on the next tick.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _statusTimer) {
            try {
                    _elapsedSecs += POLL_INTERVAL/1000;
                    pollSwitch();
            } catch (Exception ex) {}
            return;
        }
        super.actionPerformed(e);
    }
    
    /**
     * Row indexes have the layout VSAN, name length, name characters. For example, file "ab" in
     * VSAN 10 is [10, 2, 97, 98], and the name is decoded from positions 2 to length+2.
     */
    protected void doIt(char ch, ActionEvent e) throws Exception {
        if (ch == 'X') {
            int[] instance = _tableModel.getIndex(_table.getSelectedRows()[0]);
            String fileName = SnmpString.toString(instance, 2, instance[1] + 2).trim();
            try {
                // Commands 3 and then 4 are issued before the port dialog opens; an SnmpException
                // aborts with the file name appended to the error message.
                EditFICONPortTable.fileCmd(getPeer(), instance, 3);
                EditFICONPortTable.fileCmd(getPeer(), instance, 4);
            } catch (SnmpException ex) {
                Util.errorMessage(getParent(), ex.getMessage() + " (" + fileName +")");
                return;
            }
            DMDialog portConfigDialog = DialogListener.getInstance().dialogAction("ficonPortConfigTable", instance);
            portConfigDialog.setTitle(Discover.getDeviceName() + " - VSAN " + instance[0] + " File " + fileName + " Port Configuration");
        }
        else if (ch == 'x') {
            boolean isUserAlertEnabled = ((String)_tableModel.getValueAt(_table.getSelectedRows()[0], USER_ALERT_MODE)).equals("true"); 
            if (isUserAlertEnabled) {
                if (JOptionPane.showConfirmDialog(getParent(), "User Alert Mode is enabled.\nContinue?", _parent.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            // Sets the apply command on every selected row, but polling follows only the first
            // selected row.
            fileCommand(new SnmpInt(1));
            VarBindList vbl = new VarBindList(2);
            int[] selected = _table.getSelectedRows();
            _ccStatusPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
            vbl.add(new SnmpVarBind(new SnmpOID(_cficonCfgFileCmdStatusOid, _tableModel.getIndex(selected[0]))));
            vbl.add(new SnmpVarBind(new SnmpOID(_cficonCfgFileCmdErrorStringOid, _tableModel.getIndex(selected[0]))));
            setStatus("Applying file...");
            _buttons[1].setEnabled(false);
            // The timer is created on first use; restart makes the next tick a full interval from
            // now when it is already running.
            if (_statusTimer == null) {
                _statusTimer = new javax.swing.Timer(POLL_INTERVAL, this);
            }
            if (!_statusTimer.isRunning()) {
                _statusTimer.start();
            } else {
                _statusTimer.restart();
            }
            // Starts at 3, and actionPerformed adds 3 before the first poll, so the first
            // in-progress message reads 6 secs.
            _elapsedSecs = 0;
            _elapsedSecs += POLL_INTERVAL/1000;
            _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        else if (ch == 'C') {
            // A second command character of 'l' means close. Any other 'C' command first loads the
            // FICON VSANs, and a failure there aborts before base handling.
            if (e.getActionCommand().charAt(1) == 'l') {
                closeAction();
            }
            else {
                try {
                    InsertFICONFile.getFiconVsans(getPeer());
                } catch (SnmpException ex) {
                    Util.errorMessage(getParent(), ex.getMessage());
                    return;
                }
                super.doIt(ch, e);
            }
        }
        else if (ch == '1') {
            // Counts the existing files of the selected row's VSAN against MAX_FILES before
            // prompting.
            int[] index = _tableModel.getIndex(_table.getSelectedRows()[0]);
            int fileCount = 0;
            for (int i = 0; i < _data.size(); i++) {
                if (_tableModel.getIndex(i)[0] == index[0]) {
                    fileCount++;
                }
            }
            if (fileCount >= MAX_FILES) {
                Util.errorMessage(getParent(), "Max number of files is " + MAX_FILES + ".");
                return;
            }
            
            String source = SnmpString.toString(index, 2, index[1] + 2);
            String target = JOptionPane.showInputDialog(getParent(), "Enter target file name.", source, JOptionPane.QUESTION_MESSAGE);
            
            // A null result means the dialog was cancelled. Both names are checked as single
            // tokens because they are spliced into a CLI line such as "ficon vsan 10 copy file a
            // b".
            if (target != null) {
                if (!isCliToken(source) || !isCliToken(target)) {
                    Util.errorMessage(getParent(), "Invalid file name: file names must not contain spaces or control characters.");
                    return;
                }
                copyCommand("ficon vsan " + index[0] + " copy file " + source + " " + target + "\n");
                // fetch the new row, indexed by vsan and file name
                int[] fileIndex = new int[target.length() + 2];
                fileIndex[0] = index[0];
                fileIndex[1] = target.length();
                for (int i = 0; i < target.length(); i++) {
                    fileIndex[i+2] = target.charAt(i);
                }
                fetchRow(fileIndex);
            }
        }
        else {
            super.doIt(ch, e);
        }
    }

    void pollSwitch() throws Exception {
        // If the peer changed since buildTable, polling stops and Apply File is re-enabled,
        // without reading status from the new peer.
        if (!getPeer().getAddress().equals(_address)) {
            _buttons[1].setEnabled(true);
            _statusTimer.stop();
            return;
        }
        SnmpPDU resp = getPeer().send(_ccStatusPDU);
        VarBindList vbl = resp.getVariables();
        
        // no status instance on the switch
        if (resp.getVar(0).getType() == SnmpVar.NULL) {
            SwingUtilities.invokeLater(new UpdateStatusWorker("Apply file Failed : n/a"));
            _statusTimer.stop();
            _parent.setCursor(Cursor.getDefaultCursor());
            return;
        }
        
        int state = ((SnmpInt)resp.getVar(0)).getValue();
        
        // While in progress the timer keeps running, and the status line shows the elapsed
        // seconds; updates go through invokeLater.
        if (state == INPROGRESS) {
            SwingUtilities.invokeLater(new UpdateStatusWorker("Applying file... [" + _elapsedSecs + " secs]"));
            return;
        }
        // Any other state ends polling. On FAILED the message comes from the error string varbind;
        // a state outside the four constants only stops polling and resets the cursor.
        _statusTimer.stop();
        _buttons[1].setEnabled(true);
        if (state == SUCCESS) {
            SwingUtilities.invokeLater(new UpdateStatusWorker("Apply file Success"));
        } else if (state == FAILED) {
            SwingUtilities.invokeLater(new UpdateStatusWorker("Apply file Failed : " + vbl.stringValue(1)));
        } else if (state == NOTAPPLICABLE) {
            SwingUtilities.invokeLater(new UpdateStatusWorker("Apply file Failed : not applicable"));
        }
        _parent.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Rejects an empty string and any string containing whitespace or an ISO control character.
     */
    private static boolean isCliToken(String s) {
        if (s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || Character.isISOControl(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses SSH or not per ExternalTools. A reply containing "unable to get allegiance", in any
     * case, is thrown whole. Otherwise a "%" marks an error whose text runs from after the "%" up
     * to "detected" or the end; for example, "% Bad name detected" yields " Bad name ".
     */
    private void copyCommand(String cmd) throws IOException {
            Vsh vsh = Vsh.get(DeviceManager.getInstance(), Discover.getPeer(), ExternalTools.isUseSSH());
            vsh.sendAndReply(cmd);
            String reply = vsh.getReply();
            if (reply.toLowerCase().indexOf("unable to get allegiance") != -1) {
                throw new IOException(reply);
            } else if (reply.indexOf("%") != -1) {
                int detected = (reply.indexOf("detected") == -1) ? reply.length() : reply.indexOf("detected");
                throw new IOException(reply.substring(reply.indexOf("%") + 1, detected));
            }
    }

    /**
     * Adds one varbind per selected row, all carrying the same operation value, and sends them in
     * a single SET.
     */
    private void fileCommand(SnmpInt op) throws SnmpException {
        int[] cficonCfgFileCmd = MibNode.get("cficonCfgFileCmd").getOid();
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        int[] selected = _table.getSelectedRows();
        for (int i = 0; i < selected.length; i++) {
            pdu.addVar(new SnmpOID(cficonCfgFileCmd, _tableModel.getIndex(selected[i])), op);
        }
        pdu.setIgnoreSetCount(true);
        getPeer().set(pdu);
    }

    /**
     * Carries a status message to the Swing event thread, because pollSwitch builds messages from
     * timer callbacks.
     */
    class UpdateStatusWorker implements Runnable {
        String _message;
        public UpdateStatusWorker(String message) {
            _message = message;
        }
        public void run() {
            setStatus(_message);
        }
    }

    /**
     * Supplies the model that trims descriptions and gates editing on the lock status.
     */
    protected DmTableModel buildTableModel() {
        return new FiconFileTableModel();
    }
    // special Model to handle "fileDiscription"
    static class FiconFileTableModel extends DmTableModel {
        /**
         * Trims surrounding blanks from an edited description before it is sent.
         */
        protected SnmpVar getChangedCell(int row, int col) throws Exception {
            SnmpVar superValue = super.getChangedCell(row, col);
            if (col == FILE_DESCR) {
                return new SnmpString(superValue.toString().trim());
            }
            return superValue;
        }
        /**
         * Description and CUP name cells are editable only while the status column reads exactly
         * "unlocked"; a null status makes them inactive.
         */
        public boolean isCellActive(int row, int col) {
            if (col != FILE_DESCR && col != CUP_NAME) {
                return super.isCellActive(row, col);
            }
            Object status = getValueAt(row, STATUS);
            return (status != null && ((String)status).equals("unlocked"));
        }
    }
}
