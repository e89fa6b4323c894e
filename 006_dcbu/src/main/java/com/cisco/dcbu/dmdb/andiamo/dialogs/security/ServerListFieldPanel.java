/*
 * Shows a text field with a "..." button that lists the AAA servers configured on the device, so
 * the user can pick some and have their indices written into the field. On each press,
 * fetchServerList bulk-reads four columns over SNMP: address, address type, authentication port
 * and accounting port. It splits the rows into RADIUS and TACACS string arrays. actionPerformed
 * shows the array for the choice in the protocol radio panel inside a lazily built checkbox
 * dialog, and pressing OK there writes the chosen indices back through setServerList.
 * refreshDialog swaps the shown array when the protocol changes, but only once the button has
 * built the dialog.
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

public class ServerListFieldPanel extends FieldPanel implements ActionListener
{
    JButton _button;
    SnmpPeer _peer;
    /**
     * Must be a RadioButtonPanel, because actionPerformed casts it to read which protocol is
     * selected.
     */
    JComponent _protocol;
    SvrLstDialog _serverListDialog;
    /**
     * Both caches are filled by fetchServerList and shared with actionPerformed and refreshDialog.
     * They are null before the first fetch and after a fetch that returned no rows.
     */
    String[] _radiusServerList;
    String[] _tacacsServerList;

    /**
     * The panel listens to its own button, so each press runs actionPerformed below.
     */
    public ServerListFieldPanel(int width, SnmpPeer peer, JComponent protocol)
    {
        super(width);
        _peer = peer;
        _protocol = protocol;
        _button = new JButton("...");
        _button.setMargin(Util.getNoBorder());
        _button.addActionListener(this);
        addGap();
        add(_button);
    }

    JButton getButton()
    {
        return _button;
    }

    void setServerList(String list)
    {
        setText(list);
    }

    /**
     * Any protocol string starting with "radius" shows the RADIUS cache, and every other value
     * shows the TACACS cache.
     */
    void refreshDialog(String protocol)
    {
        if (_serverListDialog == null) // The dialog has not been built yet.
            return;

        String[] selections;
        if (protocol.startsWith("radius")) // The radius button is pushed.
            selections = _radiusServerList;
        else
            // The tacacs button is pushed.
            selections = _tacacsServerList;
        // An empty cache hides the dialog and disables the button, and nothing in this method
        // enables the button again.
        if (selections == null || selections.length == 0)
        // Nothing to show.
        {
            _serverListDialog.setVisible(false);
            _button.setEnabled(false);
        }
        else
        {
            _serverListDialog.setVisible(false);
            _serverListDialog.setChoices(selections);
            // The dialog is shown again after refilling, even if the user had closed it.
            _serverListDialog.setVisible(true);
        }
    }

    void fetchServerList() throws SnmpException
    {
        StringBuffer sb;
        int[] oid;
        String addr;
        VarBindList vbl = new VarBindList();
        vbl = new VarBindList();
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cAAAServerAddr").getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cAAAServerAddrType").getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("casAuthenPort").getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("casAcctPort").getOid())));
        // The loop below assumes the returned bindings come in groups of four per row, in the
        // order the columns were added here.
        vbl = SnmpFetch.getBulk( _peer, vbl ).getVariables();
        // An empty result clears both caches, so the old lists are not offered again.
        if (vbl.size() == 0)
        {
            _tacacsServerList = null;
            _radiusServerList = null;
            return;
        }

        Array radiusList = new Array();
        Array tacacsList = new Array();
        for (int i = 0; i < vbl.size(); i += 4)
        {
            oid = vbl.get(i).getOid().getValue();
            boolean isRadius = oid[oid.length - 2] == 2;
            int index = oid[oid.length - 1];
            sb = new StringBuffer();
            sb.append(index + " (");
            // Get IP address; type 16 holds a host name as text.
            int addrType = ((SnmpInt) vbl.get(i + 1).getVar()).getValue();
            if (addrType == 16)
                addr = ((SnmpString) vbl.get(i).getVar()).toString();
            else
                addr = SnmpIpAddress.toString(((SnmpString) vbl.get(i).getVar()).getValue());
            sb.append(addr);
            sb.append(", " + ((SnmpInt) vbl.get(i + 2).getVar()).toString()); // Authentication port.
            sb.append(", " + ((SnmpInt) vbl.get(i + 3).getVar()).toString()); // Accounting port.
            sb.append(")");
            if (isRadius)
                radiusList.addElement(sb);
            else
                tacacsList.addElement(sb);
        }
        // Each pass rebuilds both arrays from scratch, converting the collected buffers to
        // strings.
        _radiusServerList = new String[radiusList.size()];
        for (int i = 0; i < radiusList.size(); i++)
            _radiusServerList[i] = ((StringBuffer) radiusList.elementAt(i)).toString();
        _tacacsServerList = new String[tacacsList.size()];
        for (int i = 0; i < tacacsList.size(); i++)
            _tacacsServerList[i] = ((StringBuffer) tacacsList.elementAt(i)).toString();
    }

    /* Dispose dialogs. */
    public void dispose()
    {
        if (_serverListDialog != null)
            _serverListDialog.dispose();
    }

    /**
     * A failed fetch is ignored, so whatever the caches held before (possibly null) is what gets
     * shown.
     */
    public void actionPerformed(ActionEvent e)
    {
        String[] selections = null;
        try
        {
            fetchServerList();
        }
        catch (SnmpException ee)
        {
        };

        // The dialog is built once on the first press and reused after that.
        if (_serverListDialog == null)
            _serverListDialog = new SvrLstDialog(Util.getFrameAncestor(this), this);
        int selected = ((RadioButtonPanel) _protocol).getSelected();
        // A selected value of 1 means RADIUS, and every other value falls to TACACS.
        if (selected == 1) // The radius button is selected.
            selections = _radiusServerList;
        // The tacacs button is selected.
        else
            selections = _tacacsServerList;
        // With nothing to list, the button is disabled and a warning is shown instead of the
        // dialog.
        if (selections == null || selections.length == 0)
        // Nothing to display
        {
            _button.setEnabled(false);
            JOptionPane.showMessageDialog(this, "No match", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        _serverListDialog.setChoices(selections);
        JComponent c = (JComponent) e.getSource();
        // The dialog is placed at the right edge of the pressed button, level with its top, and
        // its own size is passed to the placement helper.
        _serverListDialog.setLocation(DialogUtil.getPointOnScreen(new Point(c.getWidth(), 0), c, _serverListDialog
                        .getSize()));
        _serverListDialog.setVisible(true);
        _serverListDialog.toFront();
    }

    /**
     * A checkbox list dialog with OK and Close buttons. OK copies the chosen server indices into
     * the owning field, and both buttons hide the dialog.
     */
    class SvrLstDialog extends JDialog implements ActionListener
    {
        String[] _BtnLabel = { "OK", "Close" };
        ServerListFieldPanel _field;
        CheckBoxListPanel _listPanel;

        public SvrLstDialog(JFrame parent, ServerListFieldPanel field)
        {
            super(parent);
            _field = field;
            JPanel main = new JPanel(new BorderLayout());
            main.setBorder(DialogUtil._Margin);
            // The list starts empty and is filled later through setChoices.
            String[] list = {};
            _listPanel = new CheckBoxListPanel(list);
            JScrollPane sp = new JScrollPane(_listPanel);
            _listPanel.setUnitIncrement(sp);
            sp.setPreferredSize(new Dimension(170, 100));
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
            for (int i = 0; i < _BtnLabel.length; i++)
            {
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

        void setChoices(String[] choices)
        {
            // Clearing the selection after setting new choices means no earlier checkmarks carry
            // over to the new list.
            _listPanel.clearChoices();
            _listPanel.setChoices(choices);
            _listPanel.clearSelection();
        }

        public void actionPerformed(ActionEvent e)
        {
            // The action is chosen by the first letter of the button label: 'O' for OK. 'C' for
            // Close matches no case and only hides the dialog.
            char ch = ((JButton) e.getSource()).getText().charAt(0);
            switch (ch)
            {
                case 'O':
                {
                    Object[] selections = _listPanel.getSelectedValues();
                    String selection;
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < selections.length; i++)
                    {
                        selection = (String) selections[i];
                        // The server index is the text before the first space, and entries without
                        // a space are skipped. For example, checking "3 (a, 49, 0)" and "5 (b, 49,
                        // 0)" gives "3,5".
                        int offset = selection.indexOf(' ');
                        if (offset == -1)
                            continue;
                        String id = selection.substring(0, offset);
                        if (sb.length() > 0) // Already have a list
                                sb.append(",");
                        sb.append(id);
                    }
                    _field.setServerList(sb.toString());
                }
                // The OK case falls through to here, so both buttons end by hiding the dialog.
                default:
            }
            super.setVisible(false);
        }
    }
}
