/*
 * Text field with a "..." button that lets the user pick AAA servers by index. Clicking the button
 * re-reads the server table over SNMP through fetchServerList, which splits the rows into RADIUS
 * and TACACS lists held in fields. The list that matches the selection in _protocol is then loaded
 * into a SvrLstDialog, which is created on first use. Pressing OK in the dialog writes the chosen
 * indexes back into the field as a comma-separated string through setServerList. refreshDialog
 * reloads and re-shows a dialog that already exists, and dispose releases it if it was ever
 * created.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ServerListFieldPanel extends FieldPanel implements ActionListener {

    JButton _button;
    SnmpPeer _peer;
    /**
     * Expected to be a RadioButtonPanel; actionPerformed casts it and treats selection 1 as
     * RADIUS.
     */
    JComponent _protocol;
    /**
     * Null until the first button click, then reused for every later click.
     */
    SvrLstDialog _serverListDialog;
    /**
     * Filled by fetchServerList with entries of the form "index (address, authPort, acctPort)";
     * both are null when the bulk fetch returned nothing.
     */
    String _radiusServerList[], _tacacsServerList[];

    /**
     * The button is added after a gap and reports its clicks to this panel's actionPerformed.
     */
    public ServerListFieldPanel(int width, SnmpPeer peer, JComponent protocol) {
        super(width);
        _peer = peer;
        _protocol = protocol;
        _button = new JButton("...");
        _button.setMargin(Util.getNoBorder());
        _button.addActionListener(this);
        addGap();
        add(_button);
    }

    JButton getButton() {
        return _button;
    }

    /**
     * Replaces the field text with the comma-separated index list built by the dialog's OK
     * handler.
     */
    void setServerList(String list) {
        setText(list);
    }

    /**
     * Does nothing until the dialog exists. A protocol name starting with "radius" picks the
     * RADIUS list and anything else picks TACACS. An empty or null list hides the dialog and
     * disables the button; otherwise the dialog is hidden, reloaded and shown, so a hidden dialog
     * also becomes visible.
     */
    void refreshDialog(String protocol) {

        if (_serverListDialog == null) {
            return;
        }

        String selections[] = protocol.startsWith("radius") ? _radiusServerList
                : _tacacsServerList;

        if (selections == null || selections.length == 0) {
            _serverListDialog.setVisible(false);
            _button.setEnabled(false);
            return;
        }
        _serverListDialog.setVisible(false);
        _serverListDialog.setChoices(selections);
        _serverListDialog.setVisible(true);

    }

    /**
     * Reads the address, address type and both port columns in one bulk request. An empty response
     * sets both lists to null, while an SnmpException from the fetch leaves them as they were.
     */
    void fetchServerList() throws SnmpException {
        // Fetch server address, address type and ports.
        VarBindList vbl = new VarBindList();
        vbl = new VarBindList();
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cAAAServerAddr")
                .getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cAAAServerAddrType")
                .getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("casAuthenPort")
                .getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("casAcctPort")
                .getOid())));
        vbl = SnmpFetch.getBulk(_peer, vbl).getVariables();
        if (vbl.size() == 0) {
            _tacacsServerList = null;
            _radiusServerList = null;
            return;
        }

        Array radiusList = new Array();
        Array tacacsList = new Array();
        boolean isRadius;
        int index;
        StringBuffer sb;
        SnmpVarBind svb;

        int[] oid;
        String addrStr;

        int addrType;
        for (int i = 0; i < vbl.size(); i += 4) {
            svb = vbl.get(i); // Servers
            oid = svb.getOid().getValue();
            isRadius = oid[oid.length - 2] == 2 ? true : false;
            index = oid[oid.length - 1];
            sb = new StringBuffer();
            sb.append(index + " (");

            svb = vbl.get(i + 1); // AddrType
            addrType = ((SnmpInt) svb.getVar()).getValue();

            svb = vbl.get(i); // Servers

            // Address type 16 shows the value as text; any other type formats the raw bytes as an
            // IP address.
            if (addrType == 16)
                addrStr = ((SnmpString) svb.getVar()).toString();
            else
                addrStr = SnmpIpAddress.toString(((SnmpString) svb.getVar())
                        .getValue());
            sb.append(addrStr);

            svb = vbl.get(i + 2); // Authen Port
            sb.append(", " + ((SnmpInt) svb.getVar()).toString());

            svb = vbl.get(i + 3); // Acct Port
            sb.append(", " + ((SnmpInt) svb.getVar()).toString());
            sb.append(")");

            if (isRadius) {
                radiusList.addElement(sb);
            } else {
                tacacsList.addElement(sb);
            }
        }

        // Copy radius list
        _radiusServerList = new String[radiusList.size()];
        // The buffers are turned into the String arrays that actionPerformed and refreshDialog
        // read.
        for (int i = 0; i < radiusList.size(); i++) {
            _radiusServerList[i] = ((StringBuffer) radiusList.elementAt(i))
                    .toString();
        }

        // Copy tacacs list.
        _tacacsServerList = new String[tacacsList.size()];
        for (int i = 0; i < tacacsList.size(); i++) {
            _tacacsServerList[i] = ((StringBuffer) tacacsList.elementAt(i))
                    .toString();
        }
    }

    public void dispose() {
        if (_serverListDialog != null) {
            _serverListDialog.dispose();
        }
    }

    /**
     * If the refresh throws, the lists from the previous fetch are used. Protocol selection 1
     * picks RADIUS and any other selection picks TACACS.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // The provided list may be stale. Refresh.
            fetchServerList();
        } catch (SnmpException ex) {
            //Problem doing SNMP
        }

        if (_serverListDialog == null) {
            _serverListDialog = new SvrLstDialog(Util.getFrameAncestor(this),
                    this);
        }

        String selections[];

        int selected = ((RadioButtonPanel) _protocol).getSelected();
        selections = (selected == 1) ? _radiusServerList : _tacacsServerList;

        // With nothing to show, the button is disabled and a warning appears instead of the
        // dialog.
        if (selections == null || selections.length == 0) {
            _button.setEnabled(false);
            JOptionPane.showMessageDialog(this, "No match", "Warning",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        _serverListDialog.setChoices(selections);
        JComponent c = (JComponent) e.getSource();
        // Positions the dialog from the clicked button's top-right corner, passing the dialog size
        // to the placement helper.
        _serverListDialog.setLocation(DialogUtil.getPointOnScreen(new Point(c
                .getWidth(), 0), c, _serverListDialog.getSize()));
        _serverListDialog.setVisible(true);
        _serverListDialog.toFront();
    }

    /**
     * Non-modal checkbox list of server entries with OK and Close buttons.
     */
    class SvrLstDialog extends JDialog implements ActionListener {

        /**
         * Button actions are told apart by their first character, so 'O' means OK and anything
         * else just closes.
         */
        String[] _BtnLabel = { "OK", "Close" };
        ServerListFieldPanel _field;
        CheckBoxListPanel _listPanel;

        public SvrLstDialog(JFrame parent, ServerListFieldPanel field) {
            super(parent);

            _field = field;

            JPanel main = new JPanel(new BorderLayout());
            main.setBorder(DialogUtil._Margin);
            String tmp[] = new String[0];
            _listPanel = new CheckBoxListPanel(tmp);
            JScrollPane sp = new JScrollPane(_listPanel);
            _listPanel.setUnitIncrement(sp);
            sp.setPreferredSize(new Dimension(170, 100));

            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
            for (int i = 0; i < _BtnLabel.length; i++) {
                JButton b = new JButton(_BtnLabel[i]);
                b.addActionListener(this);
                buttons.add(b);
            }

            main.add("Center", sp);
            main.add("South", buttons);

            getContentPane().add(main);
            setTitle(parent.getTitle());
            pack();
        }

        /**
         * Clears any earlier selection, so each reload starts with nothing checked.
         */
        void setChoices(String choices[]) {
            _listPanel.clearChoices();
            _listPanel.setChoices(choices);
            _listPanel.clearSelection();
        }

        public void actionPerformed(ActionEvent e) {
            char ch = ((JButton) e.getSource()).getText().charAt(0);

            if (ch == 'O') {
                Object selections[] = _listPanel.getSelectedValues();
                String id;
                String selection;
                int offset;
                StringBuffer sb = new StringBuffer();

                // Keeps the text before the first space of each selected entry, which is the
                // server index; selecting "3 (...)" and "5 (...)" sets the field to "3,5". Entries
                // without a space are skipped, and OK with nothing checked sets the field to an
                // empty string.
                for (int i = 0; i < selections.length; i++) {
                    selection = (String) selections[i];
                    offset = selection.indexOf(' ');
                    if (offset != -1) {
                        id = selection.substring(0, offset);
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(id);
                    }
                }
                _field.setServerList(sb.toString());
            }

            // OK and Close both hide the dialog without disposing it, so the next click reuses it.
            super.setVisible(false);
        }
    }

}
