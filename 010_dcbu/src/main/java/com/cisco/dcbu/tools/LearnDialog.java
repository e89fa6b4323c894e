/*
 * Runs an SNMP walk against a device and writes every returned binding to a text file, one "<OID>
 * <TYPE> <VALUE>" line each. Start reads the eight fields and calls walk, which sets up the shared
 * peer, opens the file and sends only the first GETNEXT or GETBULK request. Each reply or timeout
 * then arrives in callback, which writes the bindings through dumpVb, turns the same PDU into the
 * next request and sends it again. This repeats until an end condition, a timeout or a Stop, when
 * endWalk closes the file and resets the buttons.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Device walk dialog class, used to talk to an actual SNMP agent and dump out
 * its OIDs to a file.
 */
@SuppressWarnings("serial")
class LearnDialog extends JDialog 
        implements ActionListener, SnmpCallbackIf {

    /**
     * Max-repetitions for GETBULK requests; callback also treats a reply with fewer bindings than
     * this as the end of the walk.
     */
    static final int MAXRPTR = 60;
    /**
     * Parallel to _Defaults: entry i labels _values[i], and actionPerformed reads the fields by
     * these fixed positions (0 address through 7 end walk).
     */
    static final String[] _Labels = {
        "Device Address:",
        "Port:",
        "Agent File:",
        "Read Community:",
        "Timeout:",
        "Retries:",
        "Start Walk:",
        "End Walk:",
    };
    /**
     * The last default is also a marker: when the end walk text still equals it, walk sets
     * _endWalk to null and the walk is not limited by an end OID.
     */
    static final String[] _Defaults = {
        "127.0.0.1",
        "161",
        "walk.otv",
        "public",
        "5",
        "1",
        "0",
        "endOfMib",
    };
    /**
     * Buttons are told apart by their text, so actionPerformed compares against these strings and
     * "...".
     */
    final String[] _Buttons = {"Start", "Stop", "Close"};

    /**
     * Static, so the session opened by the first walk is reused by every later walk from any
     * dialog instance.
     */
    static SnmpPeer _Peer;
    JTextField[] _values;
    JButton[] _buttons;
    AddDialog _addDialog;
    JCheckBox _translate;
    JCheckBox _version;
    JCheckBox _skip;
    /**
     * Taken from the checkbox at Start, so dumpVb uses the setting the walk began with.
     */
    boolean _isTranslate;
    JLabel _status;
    /**
     * Output file, open from walk until endWalk closes it.
     */
    PrintStream _os;
    /**
     * Set by Stop or endWalk; callback checks it before handling a reply.
     */
    boolean _isStopped;
    /**
     * End OID as sub-identifiers, or null when no end OID applies.
     */
    int[] _endWalk;
    /**
     * Request type chosen at Start and set again on every follow-up request.
     */
    byte _op;

    /**
     *Constructor.
     */
    public LearnDialog(JFrame parent, AddDialog addDialog) {
        super(parent, parent.getTitle() + " - Learn From Device");

        _addDialog = addDialog;
        _values = new JTextField[_Labels.length];
        for (int i = 0; i < _Labels.length; i++)
            _values[i] = new JTextField(_Defaults[i]);

        _values[2].setColumns(20);
        Container fields = DialogUtil.buildPanel(
                DialogUtil.buildLabels(_Labels), _values);
        JButton browse = new JButton("...");
        browse.addActionListener(this);
        browse.setMargin(DialogUtil.getInsets());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        fields.add(browse, gbc);

        _translate = new JCheckBox("Translate OID to MIB descriptor", true);
        gbc.gridx = 1;
        gbc.gridy = _Labels.length+1;
        gbc.anchor = GridBagConstraints.WEST;
        fields.add(_translate, gbc);
        gbc.gridy++;
        _version = new JCheckBox("Use GET-BULK for speed (V2c only)", false);
        fields.add(_version, gbc);
        gbc.gridy++;
        _skip = new JCheckBox("Don't stop on timeout; skip oid", false);
        fields.add(_skip, gbc);

        JPanel p = new JPanel(new BorderLayout());
        p.add("Center", fields);
        _status = new JLabel(" ");
        _status.setBackground(Color.white);
        p.add("South", _status);

        _buttons = DialogUtil.buildButtons(_Buttons, this);
        // Stop stays disabled until a walk is running.
        _buttons[1].setEnabled(false);
        DialogUtil.buildDialog(this, parent, p, _buttons);
        pack();
    }

    public void actionPerformed(ActionEvent e) {
        String s = ((JButton)e.getSource()).getText();

        // Start disables itself before walking; walk returns once the first request is sent, and
        // the rest of the walk runs in callback.
        if (s.equals(_Buttons[0])) {
            _isStopped = false;
            _buttons[0].setEnabled(false); // Start
            _buttons[1].setEnabled(true); // Stop
            _isTranslate = _translate.isSelected();
            _status.setText(" ");
            try {
                // Integer.parseInt throws on a non-numeric port, timeout or retries value; the
                // catch below then shows the error.
                walk(_values[0].getText(),
                     Integer.parseInt(_values[1].getText()), 
                     _values[2].getText(), 
                     _values[3].getText(), 
                     Integer.parseInt(_values[4].getText()), 
                     Integer.parseInt(_values[5].getText()),
                     _values[6].getText(),
                     _values[7].getText(),
                     _version.isSelected());
            } catch (Exception ex) {
                // Restores the idle button state so the user can correct the fields and start
                // again.
                _isStopped = true;
                _buttons[0].setEnabled(true);
                _buttons[1].setEnabled(false);
                JOptionPane.showMessageDialog(this, ex,
                        getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (s.equals(_Buttons[1])) { // Stop
            // Only sets the flag; the walk ends when the next reply or timeout reaches callback.
            _isStopped = true;
            _status.setText("Stop pending...");
        }
        else if (s.equals("...")) {
            String fName = Simulator.getFileName(((JFrame)getParent()), "*.otv");
            if (fName != null) _values[2].setText(fName);
        }
        else
            setVisible(false);
    }

    /**
     * Prepares the peer and output file and sends the first request; any setup failure propagates
     * to actionPerformed.
     */
    void walk(String peer,
            int port,
            String outFile,
            String community,
            int timeout,
            int retries, 
            String startWalk, 
            String endWalk,
            boolean v2c) throws SocketException, 
            SnmpException, 
            UnknownHostException, 
            IOException {

        // Opens the session only the first time; later walks just reconfigure the same peer.
        if (_Peer == null) {
            SnmpSession session = SnmpSession.getInstance();
            session.open();
            _Peer = new SnmpPeer(null);
            _Peer.setSession(session);
        }

        // Creates or overwrites the output file and writes two header comment lines.
        _os = new PrintStream(new FileOutputStream(outFile));
        _os.println("# <OID> <TYPE> <VALUE>");
        _os.println("# <TYPE>: integer(1), string(4), objectId(6), ipAddress(64), counter(65), gauge(66), unsigned32(66), timeTicks(67)");

        _Peer.setAddress(InetAddress.getByName(peer));
        _Peer.setPort(port); 
        _Peer.setReadCommunity(community);
        // The timeout field is in seconds and is converted to milliseconds, e.g. 5 becomes 5000.
        _Peer.setTimeout(timeout*1000);
        _Peer.setRetries(retries);

        if (endWalk.equals(_Defaults[7]))
            _endWalk = null;
        else
            _endWalk = SnmpOID.stringToOid(endWalk);

        // One binding: the start OID with a null value.
        SnmpPDU pdu = new SnmpPDU(new VarBindList(1));
        pdu.setAddress(InetAddress.getByName(peer));
        if (v2c) {
            _op = SnmpPDU.GETBULK_REQ_MSG;
            pdu.setMaxRptr(MAXRPTR);
        }
        else
            _op = SnmpPDU.GETNEXT_REQ_MSG;
        pdu.setCommand(_op);
        pdu.addNull(new SnmpOID(SnmpOID.stringToOid(startWalk)));
        _Peer.send(pdu, this);
    }

    /**
     * Writes the reason as a "#" line, closes the file, re-enables Start and shows the reason in
     * the status label.
     */
    void endWalk(String reason) {
        _os.println("#" + reason);
        _os.close();
        _isStopped = true;
        _buttons[0].setEnabled(true);
        _buttons[1].setEnabled(false);
        _status.setText(reason);
    }

    /**
     * Handles one reply or timeout and, unless the walk ends, sends the next request built from
     * the same PDU.
     */
    public void callback(SnmpSession session,
                         int reqid,
                         SnmpPDU pdu,
                         boolean timedOut) {

        // A pending Stop discards this reply and sends nothing more.
        if (_isStopped) {
            endWalk("stopped");
            return;
        }

        SnmpVarBind vb = null;

        // Without skip a timeout ends the walk; with skip it logs the OID and increments its last
        // sub-identifier, e.g. 1.3.6.1.2.1.1.5 to 1.3.6.1.2.1.1.6, before the PDU is resent.
        if (timedOut) {
            if (!_skip.isSelected()) {
                endWalk("timeout");
                return;
            }
            vb = pdu.getVariables().getVb(0);
            String s = new String("# timeout, skip: "+vb.getOid());
            _status.setText(s);
            _os.println(s);

            int[] oid = vb.getOid().getValue(); 
            oid[oid.length-1]++;
        }
        else {
            if (_op != SnmpPDU.GETNEXT_REQ_MSG) {
                int numVb = pdu.getVariables().size();
                for (int i = 0; i < numVb; i++) {
                    vb = pdu.getVariables().getVb(i);
                    // A binding error ends the walk; bindings before it in this batch are already
                    // written.
                    if (vb.getError() != 0) {
                        endWalk("done");
                        return;
                    }
                    // Only the last binding of a batch updates the status label.
                    dumpVb(vb, (i+1) == numVb);
                }
                // A short batch ends the walk after it is written, e.g. 42 bindings against a
                // maximum of 60.
                if (numVb < MAXRPTR) {
                    endWalk("done");
                    return;
                }
                // Trims the batch with removeRange(0, numVb-1) and sets max-repetitions again
                // before the PDU is resent.
                pdu.getVariables().removeRange(0, numVb-1);
                pdu.setMaxRptr(MAXRPTR);
            }
            else {
                vb = pdu.getVariables().getVb(0);
                // The walk ends at the end of the MIB view (binding error 21), on any PDU error,
                // or once the returned OID falls under the end OID.
                if ((vb.getError() == 21) || (pdu.getError() != 0) ||
                    ((_endWalk != null) && vb.getOid().startsWith(_endWalk))){
                    endWalk("done");
                    return;
                }
                // A GETNEXT reply carries one binding, so the status label shows every OID.
                dumpVb(vb, true);
            }
            // Clears the returned value so the next request carries the last OID with no value.
            vb.setVar(null);
        }

        // The received PDU is reused as the next request, so its request id is cleared and its
        // command set back to _op.
        pdu.setReqid(0);
        pdu.setCommand(_op);
        try {
            _Peer.send(pdu, this);
        }
        catch (Exception ex) { }
    }

    /**
     * Writes one output line: the OID, or its MIB name when Simulator._UseMib and translation are
     * both on, then the type number and value. The status label gets only the OID part because it
     * is set before the rest is appended.
     */
    void dumpVb(SnmpVarBind vb, boolean updateStatus) {
        StringBuffer sb = new StringBuffer(80);
        if (Simulator._UseMib && _isTranslate)
            sb.append(MibNode.oidToName(vb.getOid().getValue()));
        else
            sb.append(vb.getOid());
        if (updateStatus)
            _status.setText(sb.toString());
        sb.append(' ');
        sb.append(vb.getVar().getType());
        sb.append(' ');
        // Timeticks (type 67) are written as the number from getValue rather than the object's
        // string form.
        if (vb.getVar().getType() == 67) // timeTicks
            sb.append(((SnmpTimeticks)vb.getVar()).getValue());
        else
            sb.append(vb.getVar());
        _os.println(sb.toString());
    }
}
