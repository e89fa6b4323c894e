package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpReportException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public class SmCopyCfgTableModel extends SmTableModel implements ActionListener, MouseListener {
    HashMap _peers2RowN;

    Array _peersToGetCopyStatus;
    Array _peersCopyStatusOK;
    int _nRunning2Startup;
    int _pending;
    SnmpPeer [] _peers;

    public static final int WAITING = 1;
    public static final int RUNNING = 2;
    public static final int SUCCESSFUL = 3;
    public static final int FAILED = 4;

    // Value of ccCopyFailCause enumeration
    public static final int FAILCAUSE_CONFIGAPPLYFAILED    = 7;
    public static final int FAILCAUSE_requestAborted       = 9;

    VarBindList _ccStatusVB;
    int [] _ccCopyIndex;

    protected Timer _statusTimer;

    int _failureReasonClickedRow;

    // If this flag is set on Refresh, the toolbar Apply button will be turned ON
    boolean _anyInitialSetChange = false;

    static final String [] _headers = {
        "Switch", "Select", "Status", "FailureCause",
        "From", "To", "<html>xFTP Server<br>Address", "<html>xFTP Server<br>FileName",
        "Protocol", "<html>FTP/SFTP<br>UserName", "<html>FTP/SFTP<br>Password"
    };

    int _nElementsInRow;
    /**
     * SWITCH to FAILREASON are table column indexes. SRCTYPE to PSWD are positions in the MIB
     * variable list and become columns once OFFSET is added, e.g. PSWD 6 is column 10.
     */
    static final int SWITCH     = 0;
    static final int TRANSFER   = 1;
    static final int STATUS     = 2;
    static final int FAILREASON = 3;
    static final int OFFSET     = 4;
    static final int SRCTYPE     = 0;
    static final int DSTTYPE     = 1;
    static final int SERVERADR   = 2;
    static final int FILENAME    = 3;
    static final int PROTOCOL    = 4;
    static final int USERNAME    = 5;
    static final int PSWD        = 6;

    static final int PROTOCOL_TFTP = 1;
    static final int PROTOCOL_FTP = 2;
    static final int PROTOCOL_SFTP = 5;

    static final int ConfigFileType_NetworkFile = 1;
    static final int ConfigFileType_Startup = 3;
    static final int ConfigFileType_Running = 4;
    static final int ConfigFileType_fabricStartupConfig = 6;

    final public static String[] _errorTableMibs = {
        "ccCopyErrorDeviceIpAddress",
        "ccCopyErrorDescription"
    };
    public static final int[] _startErrorTableOid = MibNode.get(_errorTableMibs[0]).getOid();

    // This is to support both IPv4 and IPv6 address
    final public static int[] _ccCopyServerAddressRev1Oid = MibNode.get("ccCopyServerAddressRev1").getOid();
    final public static int[] _ccCopyServerAddressTypeOid = MibNode.get("ccCopyServerAddressType").getOid();

    JCheckBox _allChkBox;

    public SmCopyCfgTableModel() {
        super();
        _peers2RowN = new HashMap();
        // One model instance listens to both this timer and the All checkbox, and actionPerformed
        // tells them apart by event source.
        _statusTimer = new Timer(5000, this);
        // Get the switches on the currently selected domain
        _peers = San.getInstance().getSnmpPeers();
        _peersCopyStatusOK = new Array();
        _peersToGetCopyStatus = new Array();

        DataView dataView = BrowserFrame.getDataView();
        JPanel actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        _allChkBox = new JCheckBox("All");
        _allChkBox.setToolTipText("Select/De-Select All Switches");
        _allChkBox.addActionListener(this);
        actPanel.add(_allChkBox);
        JPanel newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        newToolbar.add(actPanel);
        newToolbar.add(dataView.getDefaultButtonPanel());

        // Set a new toolbar
        dataView.replaceButtonPanel(newToolbar);
    }

    public void setAttr(String [] vars, String [] prefixes, int index, boolean isScalar) {
        _isScalar = isScalar;
        // getTableVars indexes _vars by SRCTYPE to PSWD, so vars must list the seven MIB variables
        // in that order.
        build(vars, prefixes, OFFSET);
        _index = index;
        _vars = vars;
    }

    public void build(String [] mibVars, String [] prefixes, int offset) {
        _offset = offset;
        _mibVars = mibVars;
        _prefixes = prefixes;

        // Set the column headers
        _nElementsInRow = _headers.length;
        boolean [] editable = new boolean[_nElementsInRow];
        // Checkbox is editable
        editable[1] = true;
        // Get mib info for editing the server table
        _mibNodes = new MibNode[_nElementsInRow];
        // Columns below the offset are local and have no MIB node. Columns 4 to 10 map to
        // mibVars[0] to mibVars[6], so mibVars needs at least seven entries. Editing turns on if
        // any mapped node is editable.
        for (int i = offset; i < _nElementsInRow; i++) {
            _mibNodes[i] = MibNode.get(mibVars[i - offset]);
            editable[i] = _mibNodes[i].isEditable();
            if (editable[i] && !_isEditable) {
                // Eidting is enabled
                _isEditable = true;
            }
        }
        setHeaders(_headers);
        setEditable(editable);
        // Set the selectable data info
        setData(new Array());
        // Add the mouse listener for failure details and view logs
        BrowserFrame.getTable().addMouseListener(this);
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException  {
        SnmpPeer [] changedPeers = null;
        // Deselect the SelectAll checkbox; snmp may come up quickly
        _allChkBox.setSelected(false);
        if (invoker!= null && invoker.length > 0) {
            changedPeers = new SnmpPeer[invoker.length];
            for (int i = 0; i < invoker.length; i++) {
                changedPeers[i] = invoker[i].getSnmpPeer();
            }
        } else {
            changedPeers = ClientController.getInstance().getSelectedDomain().getSnmpPeers();
        }
        return getTableVars(changedPeers);
    }

    public Array getTableVars(SnmpPeer [] nodes) throws SnmpException {

        _responseData = new Array();
        _peers = nodes;
        // A null peer list yields an empty table and leaves _peers null.
        if (nodes == null) {
            return _responseData;
        }

        _allChkBox.setSelected(false);

        String tftpServer = null;
        try {
            tftpServer = ClientController.getInstance().assertSession().getServerProperty(
                "server.FileServerAddress");
            SnmpIpAddress.parse(tftpServer);
        } catch (Exception ex) {
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }

        //
        // Reset the "anySetChange" flag if all the peer has no change
        // If there is any SET action on this node, select the node and
        // enable the Apply button.
        //
        _anyInitialSetChange = false;

        for (int i = 0; i < nodes.length; i++) {
            //
            // Add extra columns at back.
            // The third last column (_responseData[row.length-3]) is used for storing the ccCopyErrorDescription.
            // The second last column (_responseData[row.length-2]) is used for storing the reason code.
            // The last column (_responseData[row.length-1]) is used for storing Pdu
            //
            Object [] row = new Object[_nElementsInRow + 1 + 1 + 1 + 1 ];
            // Starts as "" so the set-error dialog has a string before the detail thread fills it.
            row[row.length - 3] = "";
            row[row.length - 2] = null;
            row[row.length - 1] = null;

            _responseData.addElement(row);
            row[SWITCH] = nodes[i];
            //
            // Check if there is any SET action on this node already
            // If any, check the _anyInitialSetChange
            // If any, set the select column to true
            //
            boolean peerSetChange = (nodes[i].getNumSets() > 0);
            if (peerSetChange && !_anyInitialSetChange) {
                _anyInitialSetChange = true;
            }
            // Rows for peers that already have pending sets start selected. Any such row also
            // turns the Apply button on through ApplyBtnOn.
            row[TRANSFER] = peerSetChange ? Boolean.TRUE : Boolean.FALSE; // Select
            row[SRCTYPE+OFFSET] = toCell(_mibNodes[SRCTYPE+OFFSET],
                    new SnmpInt(ConfigFileType_Running), _vars[SRCTYPE], _responseData.size() - 1);
            row[DSTTYPE+OFFSET] = toCell(_mibNodes[DSTTYPE+OFFSET],
                    new SnmpInt(ConfigFileType_Startup), _vars[DSTTYPE], _responseData.size() - 1);

            try {
                // tftpServer is non-null whenever the server property lookup returned a value,
                // even if the parse above threw. Only otherwise is the local address facing this
                // switch used. If building either address throws, the cell stays null for this
                // row.
                if (tftpServer != null) {
                    row[SERVERADR+OFFSET] = toCell(_mibNodes[SERVERADR+OFFSET],
                        new SnmpIpAddress(tftpServer), _vars[SERVERADR], _responseData.size() - 1);
                } else {
                row[SERVERADR+OFFSET] = toCell(_mibNodes[SERVERADR+OFFSET],
                        new SnmpIpAddress(NetUtil.detectSourceAddress(nodes[i].getAddress()).getHostAddress()),
                        _vars[SERVERADR], _responseData.size() - 1);
                }
            } catch (Exception ex) {
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
            }

            //
            // FTP/SFTP username and password only set if the peer is version 3
            // For v1 or v2c keep them blank
            //
            boolean isV3 = nodes[i].getVersion() == 3;
            // The default filename is the peer's string form followed by "_cfg.txt", e.g. a peer
            // shown as sw1 gives "sw1_cfg.txt".
            SnmpString filename = new SnmpString(nodes[i] + "_cfg.txt");
            row[FILENAME+OFFSET] = toCell(_mibNodes[FILENAME+OFFSET],
                    filename, _vars[FILENAME], _responseData.size() - 1);
            row[PROTOCOL+OFFSET] = toCell(_mibNodes[PROTOCOL+OFFSET],
                    new SnmpInt(PROTOCOL_TFTP), _vars[PROTOCOL], _responseData.size() - 1);
            String userName, pswd;
            if (isV3) {
                userName = nodes[i].getUserName();
                pswd = nodes[i].getAuthPassword();
            } else {
                userName = "";
                pswd = "";
            }
            row[USERNAME+OFFSET] = toCell(_mibNodes[USERNAME+OFFSET],
                    new SnmpString(userName), _vars[USERNAME], _responseData.size() - 1);
            row[PSWD+OFFSET] = toCell(_mibNodes[PSWD+OFFSET],
                    new SnmpString(pswd), _vars[PSWD], _responseData.size() - 1);
        }

        return _responseData;
    }

    protected boolean ApplyBtnOn() {
        return _anyInitialSetChange;
    }

    public boolean applyChanges() throws Exception {
        Array data = getData();
        boolean bCheckErr = false;
        boolean bNeedtoSet = false;
        // Every selected row is checked before anything is sent. The first row with an error shows
        // its message and stops the loop, and the method then returns false, so no SET goes out.
        for (int i = 0; i < data.size(); i++) {
            Object [] row = (Object[]) data.elementAt(i);
            boolean isTransfer = ((Boolean)row[TRANSFER]).booleanValue();
            if (isTransfer) {
                bNeedtoSet = true;
                //
                // Reset the "status" and "failReason" column each time Apply is invoked
                // in case they have been updated be previous calls.
                //
                row[STATUS] = "";
                row[FAILREASON] = "";
                //
                // Re-paint the table for it to take effect
                //
                fireTableDataChanged();
                //
                // Apply must check that:
                // (1) source and destination types are not the same, or
                // (2) filename field should not be null, otherwise a “bad value” error is
                //   returned by the SNMP agent.
                //
                SnmpInt srcType  = (SnmpInt)getChangedCell(i, SRCTYPE+OFFSET);
                SnmpInt dstType  = (SnmpInt)getChangedCell(i, DSTTYPE+OFFSET);
                SnmpString fileName = (SnmpString)getChangedCell(i, FILENAME+OFFSET);
                SnmpString userName = (SnmpString)getChangedCell(i, USERNAME+OFFSET);
                SnmpString pswd  = (SnmpString)getChangedCell(i, PSWD+OFFSET);
                SnmpInt protocol = (SnmpInt)getChangedCell(i, PROTOCOL+OFFSET);
                StringBuffer strErr = new StringBuffer();
                if (srcType.getValue() == dstType.getValue()) {
                    strErr.append("Source and Destination must be different types\n");
                }
                if (fileName.toString().equals("")) {
                    strErr.append("Filename cannot be empty\n");
                }
                if (userName.toString().equals("") && protocol.getValue() != PROTOCOL_TFTP) {
                    strErr.append("UserName cannot be empty\n");
                }
                if (pswd.toString().equals("") && protocol.getValue() != PROTOCOL_TFTP) {
                    strErr.append("Password cannot be empty\n");
                }
                if (strErr.length() != 0) {
                    bCheckErr = true;
                    Util.errorMessage(BrowserFrame.getInstance(), strErr.toString());
                    break;
                }
            }
        }
        if (!bNeedtoSet) {
            Util.errorMessage(BrowserFrame.getInstance(),
                    "Please check the Select column for rows that you want to apply.");
            return false;
        }
        if (bCheckErr) {
            return false;
        }

        _pending = 0;
        _state = 5;
        _peersToGetCopyStatus.clear();
        _peersCopyStatusOK.clear();
        _peers2RowN.clear();
        _nRunning2Startup = 0;

        _ccCopyIndex = new int[1];
        // Each Apply picks one random table index and shares it across every selected switch. The
        // status varbinds, the row-status write in deleteRow and the error-table fetch all reuse
        // it. Math.random() stays below 1, so the value runs from 1 to 214748364 and is never
        // zero.
        _ccCopyIndex[0] = (int) (Math.random()*2.14748364E8) + 1;

        _ccStatusVB = new VarBindList();
        _ccStatusVB.add(new SnmpVarBind(new SnmpOID(MibNode.get("ccCopyState").getOid(), _ccCopyIndex)));
        _ccStatusVB.add(new SnmpVarBind(new SnmpOID(MibNode.get("ccCopyFailCause").getOid(), _ccCopyIndex)));

        boolean bSnmpSend = false;
        for (int i = 0; i < data.size(); i++) {
            Object [] row = (Object[]) data.elementAt(i);
            boolean isTransfer = ((Boolean)row[TRANSFER]).booleanValue();
            if (isTransfer) {
                SnmpInt srcType  = (SnmpInt)getChangedCell(i, SRCTYPE+OFFSET);
                SnmpInt dstType  = (SnmpInt)getChangedCell(i, DSTTYPE+OFFSET);
                int src = srcType.getValue();
                int dst = dstType.getValue();
                if (src == ConfigFileType_Running && dst == ConfigFileType_Startup) {
                    //
                    // Save Config, count num of ops
                    //
                    _nRunning2Startup++;
                }
                SnmpPeer peer = (SnmpPeer)row[0];
                // callback finds a reply's row through this map. performPostSorting rebuilds the
                // map after sorting because row numbers shift.
                _peers2RowN.put(peer, new Integer(i));

                //
                // Create snmp SET p-d-unit
                //
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.addVar(new SnmpOID(MibNode.get("ccCopyEntryRowStatus").getOid(),
                    _ccCopyIndex), new SnmpInt(4));
                // Tracks the PDU position, with the row-status varbind at position 0, so the count
                // ends on the password's position. Example: running config to a network file over
                // FTP, with every column active and the Rev1 address path, gives source 1,
                // destination 2, address type 3, address 4, filename 5, protocol 6, user name 7
                // and password 8. Inactive columns are skipped before the count and take no
                // position.
                int varbindMaskIndex = 0;
                for (int j = OFFSET; j < _mibNodes.length; j++) {
                    SnmpInt protocol = (SnmpInt)getChangedCell(i, PROTOCOL+OFFSET);
                    if (_mibNodes[j] == null || !isCellActive(i, j)) {
                        continue;
                    } else {
                        varbindMaskIndex++;
                    }
                    if (j == PSWD+OFFSET || j == USERNAME+OFFSET) {
                        //
                        // Peer username and password should be only
                        // sent out when protocol is not TFTP
                        //
                        if (protocol.getValue() != PROTOCOL_TFTP) {
                            pdu.addVar(new SnmpOID(_mibNodes[j].getOid(),_ccCopyIndex), getChangedCell(i, j));
                            if (j == PSWD + OFFSET)
                                pdu.setVarBindMask(new int [] {varbindMaskIndex});

                        }
                        // The varbind mask marks the password varbind; the varbinds follow the
                        // table column order, so changing that order puts the mask off
                    } else if (j == SERVERADR+OFFSET) {
                        if (row[j] instanceof SnmpIpAddress) {
                            ClientController controller = ClientController.getInstance();
                            Switch sw = controller.findFabricSwitchByIpAddress(peer.getAddress());
                            // A 16-byte address is taken as IPv6. IPv6 addresses, and switches at
                            // version 3.0(0) or later, get the address-type and Rev1 address pair,
                            // typed 2 for IPv6 and 1 otherwise. All others get the column's own
                            // OID.
                            boolean isIPV6 = ((SnmpIpAddress)row[j]).getValue().length == 16;
                            if (isIPV6 || sw.isVersionGreaterThanEqual("3.0(0)")) {
                                // Use IPAddress and IPAddressType OID
                                SnmpVar ipaddress = getChangedCell(i, j);
                                // This is to handle the obsolete Address MIB nodes
                                if (ipaddress instanceof SnmpIpAddress) {
                                    // The Rev1 object is written as an octet string holding the
                                    // raw address bytes, not as an IpAddress value.
                                    ipaddress = new SnmpString(((SnmpIpAddress)getChangedCell(i, j)).getValue());

                                }
                                pdu.addVar(new SnmpOID(_ccCopyServerAddressTypeOid, _ccCopyIndex),
                                    new SnmpInt(isIPV6 ? 2 : 1));
                                pdu.addVar(new SnmpOID(_ccCopyServerAddressRev1Oid, _ccCopyIndex), ipaddress);
                                // The Rev1 path writes two varbinds (type and address) for one
                                // column, so the position count moves once more.
                                varbindMaskIndex++;
                            } else {
                                pdu.addVar(new SnmpOID(_mibNodes[j].getOid(),_ccCopyIndex), getChangedCell(i, j));
                            }
                        } else {
                            pdu.addVar(new SnmpOID(_mibNodes[j].getOid(),_ccCopyIndex), getChangedCell(i, j));
                        }
                    } else {
                        pdu.addVar(new SnmpOID(_mibNodes[j].getOid(),_ccCopyIndex), getChangedCell(i, j));
                    }
                }
                _pending++; // Increment num of requests pending
                bSnmpSend = true;

                // Do not increment SETs count
                pdu.setIgnoreSetCount(true);
                peer.send(pdu, this);
            }
        }
        if (bSnmpSend) {
            wait(_peers);
        }
        // Start the timer thread to monitor the copy Cfg status
        _statusTimer.start();
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        // The timer fires every 5000 ms after applyChanges starts it, and stops itself once no
        // peer is left to poll.
        if (e.getSource() == _statusTimer) {
            // Monitor the transaction status on all the switches under consideration
            if (_peersToGetCopyStatus.size() != 0) {
                pollSwitches();
            } else {
                // Nothing to poll; stop the polling timer
                _statusTimer.stop();
            }
        } else if (e.getSource() instanceof JCheckBox) {
            // Do sth for the All CheckBox
            boolean bAll = ((JCheckBox) e.getSource()).isSelected();
            // Check all the check boxes on the table column "Select"
            for (int rowN = 0; rowN < _responseData.size(); rowN++) {
                Object [] row = (Object[]) _responseData.elementAt(rowN);
                setValueAt(bAll ? Boolean.TRUE : Boolean.FALSE, rowN, TRANSFER);
            }
        }
    }

    void pollSwitches() {
        _state = 1;
        // This one may be modified by the main thread
        synchronized(_peersToGetCopyStatus) {
            // Send/retransmit requests to each peer
            _pending = _peersToGetCopyStatus.size();
            for (int i = 0; i < _peersToGetCopyStatus.size(); i++) {
                SnmpPeer peer = (SnmpPeer)_peersToGetCopyStatus.elementAt(i);
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, _ccStatusVB);
                // With no retries, a single timed-out poll marks the row Failed and removes the
                // peer from polling (see the _state 1 branch of callback).
                pdu.setRetries(0);
                try {
                    peer.send(pdu, this);
                } catch (SnmpException ex) {
                    // The peer stays in the list and is polled again on the next tick
                }
            }
        }
        if (_peersToGetCopyStatus.size() != 0) {
            wait(_peers);
        }
    }

    public void callback(SnmpSession session, int requestId, SnmpPDU pdu, boolean remote_timeout)
    {
        if (_outScope) {
            return;
        }

        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
        // Every send raises _pending and every reply lowers it, including the acknowledgement of
        // the deletion sent by deleteRow. The decrement runs before the peer lookup, so a reply
        // from an unknown peer still counts. A reply dropped by the _outScope return above is not
        // counted.
        _pending--; // If pending <= 0, the task is completed.
        if (peer == null) {
            DefaultLogger._DefLogger.error("SmCopyCfgTableModel.callback peer==null"
                +" pdu.getAddress()="+pdu.getAddress());
            StringBuffer sb = new StringBuffer();
            Iterator<Map.Entry<InetAddress, SnmpPeer>> it = SnmpPeer.getPeersIterator();
            int count = 0;
            while(it.hasNext()) {
                SnmpPeer aPeer = it.next().getValue();
                if (aPeer != null) {
                    sb.append("\t").append(aPeer.getAddress().getHostAddress()).append(": ")
                        .append(aPeer.getSession() == SnmpSession.getInstance() ? "UDP" : "TCP")
                        .append(", version=").append(aPeer.getVersion())
                        .append(", timeout=").append(aPeer.getTimeout())
                        .append(", retries=").append(aPeer.getRetries())
                        .append(", delay=").append(aPeer.getAverageRoundTripDelay())
                        .append(", numOfSETs=").append(aPeer.getNumSets());
                    if (aPeer.getVersion() == 3) {
                        sb.append(", userName=").append(aPeer.getUserName())
                            .append(", authProt=").append(aPeer.getAuthProtocol())
                            .append(", privProt=").append(aPeer.getPrivProtocol());
                    } else {
                        sb.append(", community=******");
                    }
                }
                sb.append(System.getProperty("line.separator"));
                count++;
            }
            sb.insert(0, " peers:\n").insert(0, count);
            DefaultLogger._DefLogger.error(sb.toString());
        } else if (_peers2RowN == null) {
            DefaultLogger._DefLogger.error("SmCopyCfgTableModel.callback _peers2RowN==null");
        } else {
            // A reply from a peer with no row in the map is only logged.
            Integer iNteger = (Integer)_peers2RowN.get(peer);
            if (iNteger == null) {
                DefaultLogger._DefLogger.error("SmCopyCfgTableModel.callback iNteger==null");
            } else {
                int rowN = iNteger.intValue();
                Object [] row = (Object[]) getData().elementAt(rowN);
                checkSnmpCallbackErr(peer, pdu, remote_timeout);

                // The reply is dispatched by content and _state. An error-table bulk reply is
                // recognised by its first OID. State 5 means replies to the copy SET from
                // applyChanges, and state 1 means replies to a status poll. deleteRow sets _state
                // to -1, and a reply handled in that state takes neither branch and only repaints.
                if (pdu.getVariables().size()>0 &&
                    pdu.getVariables().getVb(0).getOid().startsWith(_startErrorTableOid)) {
                    //
                    // The variable bindings are the error table
                    //
                    row[row.length -1] = pdu.getVariables();
                    //
                    // Delete the row after getting the error table
                    //
                    deleteRow(peer);
                } else if (_state == 5) {
                    if (remote_timeout) {
                        //
                        // The set is timed out
                        //
                        row[STATUS] = "Failed";
                        row[FAILREASON] = "timedout";
                    } else if (pdu.getError() != 0) {
                        //
                        // The set is failed
                        //
                        row[STATUS] = "Failed";
                        row[FAILREASON] = "setErr...";
                        // The detail lookup runs on its own thread. Until it finishes, the
                        // description slot holds the "" set when the row was built, so a
                        // double-click meanwhile shows an empty message.
                        Thread t = new Thread(
                                new SnmpCopyCfgSetErrorDetailRunnable(row, peer, pdu),
                                "SnmpCopyCfgSetErrorDetailRunnable");
                        t.start();
                        // Try to get detailed information from device error description
                    } else {
                        //
                        // Set is successful, but the SNMP copy config needs to be polled again.
                        //
                        row[STATUS] = "inProgress";
                        // Only a peer whose SET succeeded is queued, and the timer polls only the
                        // peers in this list.
                        synchronized(_peersToGetCopyStatus) { // This one may be modified by the timer thread
                            _peersToGetCopyStatus.addElement(peer);
                        }
                    }
                } else if (_state == 1) { // for returning from timer
                    if (remote_timeout) {
                        //
                        // Polling copy config is timedout
                        //
                        row[STATUS] = "Failed";
                        row[FAILREASON] = "timedout";
                        synchronized(_peersToGetCopyStatus) { // This one may be modified by the timer thread
                            _peersToGetCopyStatus.removeElement(peer);
                        }
                        // Delete row after timeout of get
                        deleteRow(peer);
                    } else if (pdu.getError() != 0) {
                        //
                        // Polling copy config is failed
                        //
                        row[STATUS] = "Failed";
                        row[FAILREASON] = "getErr";
                        synchronized(_peersToGetCopyStatus) { // This one may be modified by the timer thread
                            _peersToGetCopyStatus.removeElement(peer);
                        }
                        deleteRow(peer);
                    } else if (pdu.getVariables().size() > 0) {
                        // _ccStatusVB is built as ccCopyState then ccCopyFailCause, so index 0 is
                        // the state and index 1 the fail cause. Reordering _ccStatusVB breaks this
                        // reading.
                        int state = pdu.getVariables().intValue(0);
                        if (state == WAITING || state == RUNNING) {
                            row[STATUS] = "inProgress";
                        } else {
                            // Copy Config has completed
                            int reason = pdu.getVariables().intValue(1);
                            if (state == SUCCESSFUL) {
                                row[STATUS] = "Success";
                                // Reset this peer's config count
                                peer.resetNumSets();
                                DefaultLogger._DefLogger.debug("SAVE CONFIG peer reset = " + peer.toString() + " numsets = " + peer.getNumSets());
                                _peersCopyStatusOK.addElement(peer);
                            } else if (state == FAILED) {
                                row[STATUS] = "Failed";
                                String strReason = MibEnum.getLabel(MibNode.get("ccCopyFailCause").getEnums(), reason);
                                if (reason == FAILCAUSE_CONFIGAPPLYFAILED || reason == FAILCAUSE_requestAborted) {
                                    // The trailing "..." marks a cause with more detail, and the
                                    // code is kept in row[length-2]. mouseClicked tests
                                    // endsWith("..") together with that stored code, and
                                    // enableDetailButton matches on the label prefix.
                                    strReason += "...";
                                    row[row.length-2] = new Integer(reason);
                                }
                                row[FAILREASON] = strReason;
                            }
                            synchronized(_peersToGetCopyStatus) { // This one may be modified by the main thread
                                _peersToGetCopyStatus.removeElement(peer);
                            }
                            // For an aborted request the error table is fetched. Its reply returns
                            // to this callback, is stored in the last row slot, and then the entry
                            // is deleted.
                            if (reason == FAILCAUSE_requestAborted) {
                                try {
                                // Get error table using snmpFetchBulk
                                getErrorTable(peer);
                                } catch (Exception ex) {
                                    DefaultLogger._DefLogger.error(ex.getMessage(), ex);
                                }
                            }
                        }
                    }
                }
                fireTableDataChanged(); // Re-paint the table since there are data-changes
            }
        }
        // Reaching zero means every outstanding request has answered, so the waiters on _peers are
        // woken.
        if (_pending <= 0) {
            // Outstanding requests have all responded, stop waiting.
            try {
                // Locks and notifies whatever array _peers refers to at this moment. getTableVars
                // replaces _peers, so the waiter and this notify must see the same array object.
                synchronized(_peers) {
                    _peers.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }

    /**
     * Fills the error-description slot of one row from a failed SET reply. mouseClicked shows that
     * slot for rows whose reason starts with "setErr".
     */
    class SnmpCopyCfgSetErrorDetailRunnable implements Runnable {
        SnmpPDU _errorPdu;
        SnmpPeer _peer;
        Object [] _row = null;
        SnmpCopyCfgSetErrorDetailRunnable(Object [] row, SnmpPeer peer, SnmpPDU pdu) {
            _peer = peer;
            _errorPdu = pdu;
            _row = row;
        }

        public void run () {
            String strErr = SnmpReportException.getError(_errorPdu);
            String strErrorDetail = _peer.getSnmpErrorDetail(strErr, _errorPdu);
            //
            // Store the error detail in the third last column
            //
            _row[_row.length - 3] = strErrorDetail;
            DefaultLogger._DefLogger.error(strErrorDetail);
        }

    }

    void deleteRow(SnmpPeer peer) {
        // Leaves _state at -1 as a side effect. _pending is raised before the send because
        // callback counts the acknowledgement down.
        _state = -1;
        SnmpPDU ackpdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        ackpdu.addVar(new SnmpOID(MibNode.get("ccCopyEntryRowStatus").getOid(),_ccCopyIndex),
                new SnmpInt(6));

        // Do not increment SETs count
        ackpdu.setIgnoreSetCount(true);
        try {
            _pending++;
            peer.send(ackpdu, this);
        } catch (SnmpException ex) {
            DefaultLogger._DefLogger.error(peer + ":" + ex);
        }
    }

    /**
    Get the ccCopy error table using SnmpFetchBulk
    @param peer The SnmpPeer for which ccCopyEntry has been created.
    */
    void getErrorTable(SnmpPeer peer) throws SnmpException {
        SnmpFetch f = new SnmpFetch();
        //
        // Construct the stopIndex
        //
        int[] stopIndex = {_ccCopyIndex[0] + 1};
        //
        // Send the snmp fetch bulk request
        //
        f.getBulk(peer, _errorTableMibs, _ccCopyIndex, stopIndex, this);
    }

    public void cleanup () {
        super.cleanup();
        if (_statusTimer != null) {
            _statusTimer.stop();
        }
        // Remove the mouser listener for enabling logs button and getting details
        BrowserFrame.getTable().removeMouseListener(this);
    }

    public boolean isCellActive(int row, int col) {
        if (col == FAILREASON) {
            // Failure Reason is active if Config Copy did not succeed
            String status = (String)getValueAt(row, STATUS);
            // The failure cause is active unless the status is exactly "Success", so an empty or
            // null status also counts as active.
            if (status != null && status.equals("Success")) {
                return false;
            }
            return true;
        } else if (col >= SERVERADR+OFFSET) {
            // This checks if the copy is between running and saved configs only
            int src = ((JnmMibEnum)getValueAt(row, SRCTYPE+OFFSET)).getValue();
            int dst = ((JnmMibEnum)getValueAt(row, DSTTYPE+OFFSET)).getValue();
            // From column 6 (server address) onward, cells are inactive for these three copies,
            // which use no file server. From column 9 (user name) onward they are also inactive
            // for TFTP.
            if ((src == ConfigFileType_Startup && dst == ConfigFileType_Running) ||
                (src == ConfigFileType_Running && dst == ConfigFileType_Startup) ||
                (src == ConfigFileType_Running && dst == ConfigFileType_fabricStartupConfig)) {
                // No file server is involved, so the server columns are not active
                return false;
            }
            if (col >= USERNAME+OFFSET) {
                // When protocol is TFTP user name and password are not active
                int protocol = ((JnmMibEnum)getValueAt(row, PROTOCOL+OFFSET)).getValue();
                if (protocol == PROTOCOL_TFTP) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return super.isCellActive(row, col);
    }

    /**
     * Invoked when the mouse button has been clicked (pressed and released) on a component.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() instanceof KTable && e.getClickCount() > 1) {
            Point p = e.getPoint();
            KTable t = (KTable)e.getSource();
            int r = t.rowAtPoint(p);
            int c = t.columnAtPoint(p);
            // Only a double-click on the failure-cause column acts. "setErr" matches the reason
            // set for a failed SET. A reason ending in ".." with a stored code is one of the two
            // causes marked with "..." in callback.
            if (c == FAILREASON) {
                _failureReasonClickedRow = r;
                Array data = getData();
                Object [] row = (Object[]) data.elementAt(r);

                SnmpPeer peer = (SnmpPeer)row[SWITCH];
                Integer reason = (Integer)row[row.length-2];
                String strFailReason = (String)row[FAILREASON];

                String errorReason = (String)row[row.length-3];

                if (strFailReason != null && strFailReason.startsWith("setErr")) { //set failure
                    BrowserFrame.getInstance();
                    JOptionPane.showMessageDialog(BrowserFrame.getDataView(),
                               errorReason,
                               "Error details",
                               JOptionPane.INFORMATION_MESSAGE);

                } else if (strFailReason != null && strFailReason.endsWith("..") && reason != null) {
                    int reasonCode = reason.intValue();
                    try {
                        if (reasonCode == FAILCAUSE_CONFIGAPPLYFAILED) {
                            //
                            // Open a browser to fetch configcopy log information
                            //
                            String strUrlLog = "http://" +peer.getAddress().getHostAddress() + "/configcopy.txt";
                            ExternalTools.openURL(strUrlLog);
                        } else if (reasonCode == FAILCAUSE_requestAborted) {
                            //
                            // Open a dialog to show request aborted detailed information
                            //
                            BrowserFrame.getInstance();
                            BrowserFrame.getDataView().details();
                        }
                    } catch (Exception ex) {
                        if (SnmpSession.isTrace()) {
                            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                        }
                    }
                }
            }
        }
    }
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    public void mousePressed(MouseEvent e) { }
    public void mouseReleased(MouseEvent e) { }

    protected void performPostSorting() {
        //
        // Clear out the value in the peers to rowN map because the rowNO may change
        //
        _peers2RowN.clear();
        //
        // Rebuild the peer to rowN map
        //
        Array data = getData();
        for (int i = 0; i < data.size(); i++) {
            Object [] row = (Object[]) data.elementAt(i);
            SnmpPeer node = (SnmpPeer)row[SWITCH];
            _peers2RowN.put(node, new Integer(i));
        }
    }

    protected boolean enableDetailButton(SnmpKTable table) {
        boolean selected = getRowCount() > 0 && table.getSelectedRowCount() > 0;
        if (!selected) {
            return false;
        }
        int [] selRows = table.getSelectedRows();
        boolean failureIsRequestAbort = false;
        for (int i = 0; i < selRows.length; i++) {
            Object [] row = (Object[]) getData().elementAt(selRows[i]);
            String reason = (String)row[FAILREASON];
            // Compared with startsWith because callback appends "..." to the requestAborted label.
            if (reason != null && reason.startsWith(MibEnum.getLabel(
                MibNode.get("ccCopyFailCause").getEnums(), FAILCAUSE_requestAborted))) {
                failureIsRequestAbort = true;
                break;
            }
        }
        return failureIsRequestAbort;
    }

    protected String getEditTitle(SnmpKTable table) {
        Array data = getData();
        //
        // Construct the detail title
        //
        Object [] row = (Object[]) data.elementAt(_failureReasonClickedRow);
        SnmpPeer peer = (SnmpPeer)row[SWITCH];
        return peer + " RequestAborted Reason";
    }

    protected int [] getEditIndex(int row) {
        return new int[] {SWITCH};
    }

    protected boolean showDetailButton() {
        return false;
    }

    public int getFailureReasonClickedRow() {
        return _failureReasonClickedRow;
    }
}
