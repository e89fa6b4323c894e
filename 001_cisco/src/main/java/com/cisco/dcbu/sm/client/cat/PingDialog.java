/*
 * Runs a Fibre Channel ping from a chosen switch to an end port over SNMP, in a dialog where the
 * user picks the source switch, the VSAN and a target FCID or port WWN. Start sends one set
 * request that creates a ping row under a random index. A Swing timer then drives a state machine
 * held in _state: each tick sends the request for the current state only when no reply is
 * outstanding (_pending), and callback, which receives every reply, moves the state forward. The
 * run sets up the row, polls its operational status until it finishes, fetches the statistics into
 * the text area, removes the row and then stops the timer. The dialog itself listens to the
 * buttons, the timer ticks, the switch combo and the SNMP replies.
 */
package com.cisco.dcbu.sm.client.cat;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.EndPortSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Ping dialog.
 */
public class PingDialog
    extends JDialog
    implements ActionListener, SnmpCallbackIf, ItemListener {

    /**
     * Column OIDs are resolved once, by name through getOids, when the class initializes.
     * startAction pairs each one with the same random index array, so every request of one run
     * addresses the same row.
     */
    static int[] _addrOid = getOids("fcPingAddress");
    static int[] _operStatusOid = getOids("fcPingOperStatus");
    static int[] _txOid = getOids("fcPingTxPackets");
    static int[] _rxOid = getOids("fcPingRxPackets");
    static int[] _minOid = getOids("fcPingMinRtt");
    static int[] _avgOid = getOids("fcPingAvgRtt");
    static int[] _maxOid = getOids("fcPingMaxRtt");
    static int[] _timeoutsOid = getOids("fcPingNumTimeouts");

    /**
     * Labels line up by position with the values array built in buildInput. The two empty entries
     * sit beside the FCID/WWN hint and the Results separator, and entry 2 is hidden together with
     * the all-VSANs checkbox.
     */
    static final String LABELS[] = {
        "Source Switch:", "VSAN:", "Select:",
        "Target EndPort:", "", ""
    };

    /**
     * Button 0 doubles as Start/Stop. doIt dispatches on the current button text, so that label
     * decides what a click does.
     */
    static final String BUTTONS[] = { "Start", "Clear", "Close" };

    /**
     * Fabric whose switches and VSANs fill the combos; buildInput chooses it and itemStateChanged
     * uses it again.
     */
    Fabric _fabric;
    JComboBox _peers;
    JComboBox _vsans;
    ArrayList _ports; // end ports
    FieldPanel _port;
    JLabel _status;
    JButton _buttons[];
    /**
     * Created anew on each Start with this dialog as its listener. It is stopped on Stop, on an
     * exception in actionPerformed, when the run ends, and in dispose.
     */
    Timer _timer;
    /**
     * True from sending a request until callback runs. While it is set, timer ticks send nothing
     * and only report the elapsed time.
     */
    boolean _pending;
    /**
     * Grows by POLL_INTERVAL on every tick, so after three ticks it reads 18. It is reset to zero
     * on Start, on Stop and when the run ends.
     */
    int _timeElapsed; // in seconds
    /**
     * Switch chosen at Start; every request of the run is sent to it.
     */
    SnmpPeer _peer;
    /**
     * Current step of the run. callback advances it when replies arrive, and handleTimerEvent
     * chooses the next request from it. INIT, SET and GENERR_GET fall into the branch that stops
     * the timer when no reply is outstanding.
     */
    int _state = INIT;
    static final int INIT = 0;
    static final int SET = 1;
    static final int POLL = 2;
    static final int GET = 3;
    static final int GENERR = 4;
    static final int GENERR_GET = 5;
    static final int CLEANUP = 6;

    /**
     * The poll interval in seconds.
     */
    static final int POLL_INTERVAL = 6;

    /**
     * startAction prebuilds the poll, result and cleanup requests for the later steps, all keyed
     * by the same index. _genErrPdu instead holds the failing set reply, whose request id is used
     * to look up the error details.
     */
    SnmpPDU _pollPdu;
    SnmpPDU _resultPdu;
    SnmpPDU _genErrPdu;
    SnmpPDU _cleanPdu;

    /**
     * Holds the statistics text from resultCb; it is emptied by Clear and at each Start.
     */
    JTextArea _ta;
    DialogSeparator _dialogSeperator;
    JButton ellipsisBtn;
    /**
     * Shown only when the caller asks for it. When checked, the end port selector receives no VSAN
     * to filter by.
     */
    JCheckBox _showAllPorts;

    /**
     * Constructor.
     *
     * @param parent Parent.
     * @param title Dialog title.
     * @exception SnmpException
     */
    public PingDialog(JFrame parent, String title,
        boolean showAllPorts)
        throws SnmpException
    {
        // The input section is built first. If buildInput throws an SnmpException because no
        // switch is available, construction stops before any buttons or layout exist.
        super(parent, title);

        JPanel panel = new JPanel(new BorderLayout());

        JComponent c = buildInput(showAllPorts);
        panel.add("North", c);
        c = buildResult();

        panel.add("Center", c);
        JPanel southPanel = new JPanel(new BorderLayout());
        // DialogUtil registers this dialog as the listener of each button, so clicks arrive in
        // actionPerformed and are passed on to doIt.
        _buttons = DialogUtil.buildButtons(BUTTONS, this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

        for(int i = 0; i < _buttons.length; i++) {
            buttonPanel.add(_buttons[i]);
        }

        southPanel.add("North", buttonPanel);
        _status = new JLabel(" ");
        _status.setFont((Font)UIManager.getDefaults().get("Table.font"));
        _status.setBorder(null);
        // Status line under the buttons; setStatus writes progress and error text here.
        southPanel.add("South", _status);
        panel.add("South", southPanel);

        DialogUtil.buildDialog(this, parent, panel, southPanel);

        setResizable(true);
        // Closing the window disposes the dialog, and the dispose override also stops a running
        // timer.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * Constructor.
     * @param parent Parent.
     * @param showAllPorts
     * @exception SnmpException
     */
    public PingDialog(JFrame parent, boolean showAllPorts)
        throws SnmpException {
        // The title is Ping plus the controller's fabric postfix; everything else is done by the
        // main constructor.
        this(parent, "Ping" + ClientController.getInstance().getDialogFabricTitlePostfix(), showAllPorts);
    }

    /**
     * build input.
     * @param showAllPorts
     * @return The JComponent.
     * @exception SnmpException
     */
    @SuppressWarnings({"unchecked"})
    JComponent buildInput(boolean showAllPorts)
        throws SnmpException
    {

        // Starts from the selected map's fabric and falls back to the controller's fabric. It then
        // looks for an end port among the selected nodes so the form can be prefilled.
        SmMap map = SmMap.getSelectedMap();

        _fabric = map.getFabric();
        if ( _fabric == null ) {
            _fabric = ClientController.getInstance().getFabric();
        }

        EndPort ep = null;
        boolean hasMdsPeers = false;

        Collection coll = map.getSelectedNodes();

        int selectedNodeCount = coll.size();
        // With nothing selected, the map's fabric is replaced by the controller's. hasMdsPeers
        // records whether that fabric offers any SNMP peer, and if it does not, the first fabric
        // in the list that has peers is used.
        if(selectedNodeCount == 0) {
            _fabric = ClientController.getInstance().getFabric();
            hasMdsPeers = _fabric.getSnmpPeers() != null && _fabric.getSnmpPeers().length > 0;

            // Fall back to the first other fabric that has switches.
            Fabric fabrics[] = ClientController.getInstance().getFabrics();
            if(!hasMdsPeers && fabrics != null) {
                for(int f=0; f < fabrics.length; f++) {
                    hasMdsPeers = fabrics[f].getSnmpPeers() != null && fabrics[f].getSnmpPeers().length > 0;
                    if(hasMdsPeers) {
                        _fabric = fabrics[f];
                        break;
                    }
                }
            }
        }

        Iterator iter = coll.iterator();
        MapNode node;
        // Scans the selected nodes for an end port, either directly or as a member of an
        // enclosure. ep keeps the last end port examined, and the inner scan stops once a fabric
        // with peers is known.
        while (iter.hasNext()) {
            node = (MapNode) iter.next();
            Object model = node.getModel();
            if (model instanceof AbstractModelObject) {
                AbstractModelObject modelObject = (AbstractModelObject)node.getModel();
                if (modelObject instanceof EndPort) {
                    ep = (EndPort)modelObject;
                    if (!hasMdsPeers) {
                        hasMdsPeers = ep.getFabric().getSnmpPeers () != null && ep.getFabric().getSnmpPeers ().length > 0;
                    }
                    if (hasMdsPeers) {
                        break;
                    }
                } else if(modelObject instanceof Enclosure) {
                    ArrayList members = ((Enclosure)modelObject).getMembers();
                    if(members != null) {
                        for (int portIndex = 0; portIndex < members.size(); portIndex++) {
                            ep = (EndPort) members.get(portIndex);
                            if (!hasMdsPeers) {
                                hasMdsPeers = ep.getFabric().getSnmpPeers () != null && ep.getFabric().getSnmpPeers ().length > 0;
                            }
                            if (hasMdsPeers) {
                                break;
                            }
                        }
                    }
                }
            }

            // When _fabric is already set, the flag is recomputed from it after each node. The
            // final verdict therefore depends on _fabric's own peers, not on the end port's
            // fabric.
            if ( _fabric == null ) {
                _fabric = ep == null ? ClientController.getInstance().getFabric() : ep.getFabric();
            } else {
                hasMdsPeers = _fabric.getSnmpPeers() != null && _fabric.getSnmpPeers().length > 0;
            }
        } //end while (iter.hasNext())

        // Refuses to build the dialog when no switch can run the ping; the constructors pass this
        // exception on to their caller.
        if (!hasMdsPeers) {
            throw new SnmpException("No switches are available for this feature.");
        }

        // Peers are sorted so the combo lists them in order and peers[0] becomes the default
        // source switch.
        SnmpPeer peers[] = _fabric.getSnmpPeers(true);
        if(peers != null && peers.length > 0) {
            Arrays.sort(peers);
        }

        Vsan vsans[] = _fabric.getVsans();
        Arrays.sort(vsans);
        JComponent values[] = new JComponent[LABELS.length];

        _peers = new JComboBox(peers);
        // The default source is the first sorted peer, unless the prefilled end port's switch has
        // a peer of its own. The VSAN list is then taken from that switch rather than from the
        // whole fabric.
        if (peers.length > 0) {
            Arrays.sort(peers);
            SnmpPeer peer = peers[0];
            if (ep != null) {
                SnmpPeer apeer = ep.getSwitch().getPeer();
                if (apeer != null){
                    peer = apeer;
                }
            }
            _peers.setSelectedItem(peer);
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            vsans = sw.getVsans();
        }
        // The listener is added after the initial selection, so prefilling the combo does not
        // trigger itemStateChanged.
        _peers.addItemListener(this);
        _vsans = new JComboBox(vsans);
        ellipsisBtn = new JButton("...");
        ellipsisBtn.setToolTipText("Select End Device");
        ellipsisBtn.setActionCommand("EndPorts");
        ellipsisBtn.setMargin(Util.getNoBorder());
        ellipsisBtn.addActionListener(this);
        // Text field for the FCID or WWN, with an ellipsis button that opens the end port selector
        // in actionPerformed.
        _port = new FieldPanel(new KTextField(25), ellipsisBtn);

        // The first VSAN is selected by default. If an end port was found and its VSAN exists in
        // _fabric, that VSAN is selected instead and the port WWN is written into the text field
        // as hex.
        if(vsans.length > 0){
            _vsans.setSelectedItem(vsans[0]);
            _ports = vsans[0].getEndPorts(null);

            if (ep != null) {
                Vsan selVsan = _fabric.findVsanById(ep.getVsanId());
                if (selVsan != null) {
                    _vsans.setSelectedItem(selVsan);
                    byte b[] = ep.getPortWwn().getValue();
                    String wwn = SnmpString.toHexString(b, 0, b.length);
                    _port.setText(wwn);
                    _ports = selVsan.getEndPorts(null);
                }
            }
        }
        // Keeps _ports in step with the VSAN the user picks.
        _vsans.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                Vsan vsan = (Vsan) _vsans.getSelectedItem();
                if (vsan != null) {
                    _ports = vsan.getEndPorts(null);
                }
            }
        });
        _showAllPorts = new JCheckBox("Target Port from all VSANs");
        // The checkbox and its label at index 2 are shown only when showAllPorts is true.
        _showAllPorts.setVisible(showAllPorts);
        // This order must match LABELS so that each label sits beside its control.
        values[0] = _peers;
        values[1] = _vsans;
        values[2] = _showAllPorts;
        values[3] = _port;
        values[4] = new JLabel("(FCID or Port WWN)");
        values[5] = _dialogSeperator = new DialogSeparator("Results");
        JLabel[] labels = DialogUtil.buildLabels(LABELS);
        labels[2].setVisible(showAllPorts);
        return(DialogUtil.buildPanel(labels, values));
    }

    /**
     * Invoked when an item has been selected or deselected.
     * The code written for this method performs the operations
     * that need to occur when an item is selected (or deselected).
     * @param e For details of the event see {@link ItemEvent}.
     */
    public void itemStateChanged(ItemEvent e) {
        // Refills the VSAN combo, sorted, from the switch behind the newly selected peer. It runs
        // on each item event from the switch combo.
        SnmpPeer peer = (SnmpPeer) _peers.getSelectedItem();
        Switch sw = _fabric.findSwitchByIpAddress(peer.getAddress());
        Vsan[] vsans = sw.getVsans();
        Arrays.sort(vsans);

        _vsans.removeAllItems();
        for(int i = 0; i < vsans.length; i++) {
            _vsans.addItem(vsans[i]);
        }
    }

    /**
     * build result.
     * @return The JComponent.
     */
    JComponent buildResult() {
        // Read-only, transparent text area that resultCb fills with the statistics.
        _ta = new JTextArea(3, 30);
        _ta.setEditable(false);
        _ta.setOpaque(false);
        _ta.setFont((Font)UIManager.getDefaults().get("Table.font"));
        return(_ta);
    }

    /**
     * dispose.
     */
    public void dispose() {
        // Stops the timer so that no tick fires into a disposed dialog. The timer is null until
        // Start has been pressed once.
        if(_timer != null) {
            _timer.stop();
        }

        super.dispose();
    }

    /**
     * action performed.
     * @param e Action event.
     */
    public void actionPerformed(ActionEvent e) {
        // A single listener serves the timer ticks, the ellipsis button and the three buttons,
        // told apart by the event source. Any exception stops the timer, is reported and logged,
        // and resets button 0 to Start.
        try {
            if(e.getSource() instanceof Timer) {
                handleTimerEvent();
            } else if (e.getSource() == ellipsisBtn) {
                // Opens a modal selector filtered to the chosen VSAN, or unfiltered when the
                // all-VSANs box is checked. setVisible blocks until it closes, and the first
                // selected port's WWN then replaces the field text as hex.
                EndPortSelector prtSel = new EndPortSelector((JFrame) SwingUtilities.
                                                             windowForComponent
                                                             (getParent()),
                                                             _showAllPorts.isSelected() ? null
                    : (Vsan) _vsans.getSelectedItem(), null, false, null);
                //Make it visible in Modal.
                prtSel.setVisible(true);
                EndPort[] ep = prtSel.getSelectedEndPort();
                if (ep != null && ep.length > 0) {
                    _port.setText(SnmpString.toHexString(ep[0].getPortWwn().getValue()));
                }
            } else {
                doIt((JButton)e.getSource());
            }
        } catch(Exception ex) {
            if(_timer != null) {
                _timer.stop();
            }

            Util.errorMessage(this, ex);
            DefaultLogger._DefLogger.error(ex.getMessage(),ex);
            _buttons[0].setText("Start");
        }
    }

    void poll() {
        try {
            // Sends the status request asynchronously; the reply comes back in callback. If the
            // send fails, _pending is cleared and the state returns to INIT, so the next tick
            // stops the timer.
            _peer.send(_pollPdu, this);
        } catch(SnmpException ex) {
            _pending = false;
            _state = INIT;
            Util.errorMessage(this, ex);
        }
    }

    void fetchResults() {
        try {
            // Sends the statistics request prepared by startAction, with the same failure handling
            // as poll.
            _peer.send(_resultPdu, this);
        } catch(SnmpException ex) {
            _pending = false;
            _state = INIT;
            Util.errorMessage(this, ex);
        }
    }

    void cleanup() {
        try {
            // Sends the row removal. A failure only resets the state, since the result has already
            // been shown by then.
            _peer.send(_cleanPdu, this);
        } catch(SnmpException ex) {
            _pending = false;
            _state = INIT;
        }
    }

    void handleTimerEvent() {
        // Each tick either waits for an outstanding reply or sends the request for the current
        // state. When every reply arrives within one tick, a run polls at 6 seconds, fetches at 12
        // once the status is finished, cleans up at 18 and stops the timer at 24.
        _timeElapsed += POLL_INTERVAL;

        if(!_pending) {
            if(_state == POLL) {
                _pending = true;
                poll();
            } else if(_state == GET) {
                _pending = true;
                fetchResults();
            } else if(_state == GENERR) {
                    // need to get the generr details
                try {
                    _pending = true;
                    // Builds a get for an error-detail object whose instance is the manager's own
                    // address followed by the request id of the failed set.
                    int oid[] = { 1, 3, 6, 1, 4, 1, 9, 9, 305, 1, 2, 1, 1,
                        5, 1, 0, 0, 0, 0, 0 };
                    // The session's source address is used unless a local VPN address is set and
                    // resolves, in which case that address's bytes replace it.
                    byte b[] = _peer.getSession().getSnmpSourceAddress().getAddress();
                    String vpnAddr = _peer.getSession().getLocalVPNAddress();
                    if (vpnAddr != null && vpnAddr.length() != 0) {
                         try {
                             b =  InetAddress.getByName(vpnAddr).getAddress();
                         } catch (UnknownHostException uhe) {
                             // ignore, keep the session source address
                         }
                    }
                    // Each address byte is masked to 0..255 (a byte of -1 becomes 255) and fills
                    // the slots ending just before the last one. With a four-byte address, these
                    // are the four zeros before the final zero.
                    for(int i = 0; i < b.length; i++) {
                        oid[oid.length-(5-i)] = b[i]&0xff;
                    }
                    oid[oid.length-1] = _genErrPdu.getReqid();
                    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, // GetRequest
                        new VarBindList(1));
                    pdu.addNull(new SnmpOID(oid));
                    // The state changes before the send so that the reply is handled as error
                    // details.
                    _state = GENERR_GET;

                    // this is to get a generr debug message
                    _peer.send(pdu, this);
                } catch(Exception ex) {
                }
            } else if(_state == CLEANUP) {
                _pending = true;
                cleanup();
            } else {
                // INIT, SET and GENERR_GET end up here: the timer stops ticking and Start becomes
                // available again.
                _timer.stop();
                _timeElapsed = 0;
                _buttons[0].setText("Start");
            }
        } else {
            // While a reply is outstanding, only the elapsed time is shown.
            setStatus("In Progress polling " + _timeElapsed + " secs");
        }
    }

    /**
     * start a ping action.
     * @param  vsan Vsan.
     * @param  port Endport.
     * @exception Exception
     */
    void startAction(Vsan vsan, String port)
        throws Exception
    {
        // Each run uses a new random row index so it does not reuse the row of an earlier run;
        // clear empties the previous result.
        int index[] = { random() };
        clear();

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, // SetRequest
            new VarBindList());
        // A single set request fills in the row status, target address, VSAN and admin status of
        // the new row.
        pdu.addVar(new SnmpOID(getOids("fcPingRowStatus"), index),
            new SnmpInt(4));

        // Text starting with 0x is taken as an FCID and sent as three raw bytes together with an
        // address type. Anything else, such as a WWN, is sent as the text itself.
        if(port.startsWith("0x")) {
            byte[] b = extract3ByteId(port);
            pdu.addVar(new SnmpOID(_addrOid, index), new SnmpString(b));
            pdu.addVar(
                new SnmpOID(getOids("fcPingAddressType"), index),
                new SnmpInt(2));
        } else {
            pdu.addVar(new SnmpOID(_addrOid, index), new SnmpString(port));
        }

        pdu.addVar(new SnmpOID(getOids("fcPingVsanIndex"), index),
            new SnmpInt(vsan.getId()));
        pdu.addVar(new SnmpOID(getOids("fcPingAdminStatus"), index),
            new SnmpInt(1));

        // The poll, result and cleanup requests are prepared now so that later ticks only have to
        // send them. The result order tx, rx, min, avg, max, timeouts is the order in which
        // resultCb reads the values by position.
        _pollPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        _pollPdu.addVar(new SnmpOID(_operStatusOid, index));

        _resultPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        _resultPdu.addVar(new SnmpOID(_txOid, index));
        _resultPdu.addVar(new SnmpOID(_rxOid, index));
        _resultPdu.addVar(new SnmpOID(_minOid, index));
        _resultPdu.addVar(new SnmpOID(_avgOid, index));
        _resultPdu.addVar(new SnmpOID(_maxOid, index));
        _resultPdu.addVar(new SnmpOID(_timeoutsOid, index));

        _cleanPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        _cleanPdu.addVar(new SnmpOID(getOids("fcPingRowStatus"), index),
            new SnmpInt(6));
        _cleanPdu.setIgnoreSetCount(true);

        try {
            // The state and _pending are set before the send, so even an immediate reply is
            // handled as the SET reply. On a send failure both are reset and the exception reaches
            // actionPerformed.
            _state = SET;
            _pending = true;
            pdu.setIgnoreSetCount(true);
            _peer.send(pdu, this);
        } catch(SnmpException ex) {
            _pending = false;
            _state = INIT;
            throw ex;
        }
    }

    /**
     * clear.
     */
    void clear() {
        _ta.setText(null);
    }

    /**
     * do command.
     * @param b JButton.
     * @exception Exception
     */
    void doIt(JButton b)
        throws Exception
    {
        // Dispatches on the button text. Because button 0 reads Stop while a run is active,
        // pressing it again stops the run instead of starting another.
        String cmd = b.getText();

        if(cmd.equals("Start")) {
            SnmpPeer peer = (SnmpPeer)_peers.getSelectedItem();
            Vsan vsan = (Vsan)_vsans.getSelectedItem();
            String port = _port.getText();

            // Only an empty field is rejected here; the FCID format is checked later by
            // extract3ByteId.
            if(port == null || port.length() == 0) {
                Util.errorMessage(this, "Incorrect EndPort");
                return;
            }

            _peer = peer;
            // startAction runs first, so if it throws, the button, the status and the timer are
            // left unchanged.
            startAction(vsan, port);
            _buttons[0].setText("Stop");
            setStatus("Started");
            // The first tick comes POLL_INTERVAL seconds after the set request was sent, giving
            // the switch that long to answer.
            _timer = new Timer(POLL_INTERVAL * 1000, this);
            _timeElapsed = 0;
            _timer.start();
        } else if(cmd.equals("Stop")) {
            // Stops further ticks; a request that was already sent is still answered through
            // callback.
            _timer.stop();
            _timeElapsed = 0;
            _buttons[0].setText("Start");
        } else if(cmd.equals("Clear")) {
            clear();
        } else {
            // Any other button text means Close.
            _buttons[0].setText("Start");
            dispose();
        }
    }

    /**
     * set the status message.
     * @param msg Message.
     */
    void setStatus(String msg) {
        _status.setText(msg);
    }

    /**
     * extract the 3 byte id from the port string.
     * @param fcidPort The String.
     * @exception SnmpException
     */
    byte[] extract3ByteId(String fcidPort)
        throws SnmpException
    {
        // Parses an FCID written as 0x plus six hex digits into three big-endian bytes. For
        // example, 0x010203 parses to 66051 and yields the bytes 1, 2, 3; any other length is
        // rejected.
        int value = 0;

        if(fcidPort.charAt(1) == 'x' || fcidPort.charAt(1) == 'X') {
            if(fcidPort.length() != 8) {
                throw new SnmpException("The fcid must be 3 bytes long.");
            }

            try {
                value = Integer.parseInt(fcidPort.substring(2), 16);
            } catch(NumberFormatException ex){
                if (fcidPort.length() > 0) {
                    throw new SnmpException("Please type a valid port (" + fcidPort + ").");
                }
                throw new SnmpException("Please type a valid port.");
            }
        } else {
            if(fcidPort.length() != 6) {
                throw new SnmpException("The fcid must be 3 bytes long.");
            }
        }

        // we have a valid 3 byte id.
        byte fcid[] = new byte[3];
        // The lowest byte goes last and the highest first.
        fcid[2] = (byte)(value&0xff);
        fcid[1] = (byte)((value >> 8)&0xff);
        fcid[0] = (byte)((value >> 16)&0xff);
        return(fcid);
    }

    /**
     * callback.
     * @param  session Snmp session.
     * @param  reqid Request id.
     * @param  pdu Snmp PDU.
     * @param  timedOut Whether it timed out.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
        boolean timedOut)
    {
        // Runs once for each request sent, and clearing _pending first lets the next tick send
        // again. The checks run in order: a timeout while polling is retried on the next tick, but
        // other timeouts end the run.
        _pending = false;

        if(_state == POLL && timedOut) {
            // retry for another interval
            return;
        }

        // Error status 5 on the create request is not reported directly. The reply is kept, and
        // the next tick asks the switch for the error text.
        if(_state == SET && pdu.getError() == 5) {
            _genErrPdu = pdu;
            _state = GENERR;
            return;
        }

        // on cleanup, irrespective of the error, revert to init
        if(_state == CLEANUP) {
            // Returning to INIT here lets the next tick stop the timer.
            _state = INIT;
            return;
        }

        // Any other timeout or error is shown in a message and on the status line, and the run
        // ends on the next tick.
        if(timedOut || pdu.getError() != 0) {

            int err = pdu.getError();
            Util.errorMessage(this, err != 0 ?
                SnmpException.toError(pdu.getError()) : "TIMEOUT");
            setStatus(err != 0 ?
                SnmpException.toError(pdu.getError()) : "TIMEOUT");
            _state = INIT;
            return;
        }

        //process the callback
        VarBindList vbl = pdu.getVariables();

        if(_state == GENERR_GET) {
            // Shows the error-detail text, or GenError when the object is empty. The state stays
            // GENERR_GET, which makes the next tick stop the timer.
            if(!vbl.isNull(0)) {
                Util.errorMessage(this, vbl.stringValue(0));
                setStatus(vbl.stringValue(0));
            } else {
                Util.errorMessage(this, "GenError");
                setStatus("GenError");
            }
        } else if(_state == SET) {
            // A successful set moves the run to polling; the poll goes out on the next tick.
            _state = POLL;
        } else if(_state == POLL) {
            pollCb(vbl);
        } else if(_state == GET) {
            resultCb(vbl);
        }
    }

    /**
     * callback from polling.
     * @param  vbl VariableBindingList.
     */
    void pollCb(VarBindList vbl) {
        // Status 2 moves on to fetching the statistics, 1 keeps polling, and any other value ends
        // the run. In that case the message is Failed - followed by the label getEnum returns for
        // that value.
        int status = vbl.intValue(0);
        String msg = getEnum("fcPingOperStatus",status);
        setStatus(msg);

        if(status == 2) {
            _state = GET;
        } else if(status != 1) {
            _state = INIT;
            Util.errorMessage(this, "Failed - " + msg);
        }
    }

    /**
     * callback from statistics fetch.
     * @param  vbl VariableBindingList.
     */
    void resultCb(VarBindList vbl) {
        // Reads the values by position as laid out in _resultPdu. It writes, for example, 5 frames
        // sent, 5 frames received, 0 timeouts, followed by a line such as Round-trip min/avg/max =
        // 100/120/150 usec.
        StringBuffer buff = new StringBuffer();

        // tx, rx, min, avg, max, timeouts
        long tx = vbl.longValue(0);
        long rx = vbl.longValue(1);
        int min = vbl.intValue(2);
        int avg = vbl.intValue(3);
        int max = vbl.intValue(4);
        long tms = vbl.longValue(5);
        buff.append(tx);
        buff.append(" frames sent, ");
        buff.append(rx);
        buff.append(" frames received, ");
        buff.append(tms);
        buff.append(" timeouts\n");
        buff.append("Round-trip min/avg/max = ");
        buff.append(min);
        buff.append("/");
        buff.append(avg);
        buff.append("/");
        buff.append(max);
        buff.append(" usec");

        _ta.setText(buff.toString());
        setStatus("Done");
        // The next tick removes the ping row from the switch.
        _state = CLEANUP;
  }

    /**
     * Parse the oid.
     * @param  n Mib Node.
     * @return The oid.
     */
    static final int[] getOids(String n) {
        // Looks up the node by its MIB name and returns its OID. It serves both the static column
        // fields and the columns looked up in startAction.
        return(com.cisco.dcbu.lib.snmp.MibNode.get(n).getOid());
    }

    /**
     * return a random number between 1 and 214748364
     * @return The random number.
     */
    static final int random() {
        // Math.random is below 1, so the product truncates to 0..214748363 and adding 1 gives
        // 1..214748364, never zero.
        return((int)(Math.random()*214748364.0)+1);
    }

    /**
     * return the String corresponding to the enum value.
     * @param  name Mib name.
     * @param  value The value of the name.
     * @return the String corresponding to the enum value.
     */
    static final String getEnum(String name, int value) {
        // Returns the label of an enumerated MIB value; pollCb uses it for the status text.
        MibNode mn = MibNode.get(name);
        return(MibEnum.getLabel(mn.getEnums(), value));
    }

    /**
     * get display.
     * @param  port End port.
     * @param  vsan The vsan.
     * @return Display.
     */
    static String getDisplay(EndPort port, Vsan vsan) {
        // Joins the port's FCID within the given VSAN and the port's own text, separated by a
        // space.
        String s = port.toString();
        String fcid = port.getFcIdAsString(port.getFcIdNum(vsan.getId()));
        return(fcid + " " + s);
    }
}
