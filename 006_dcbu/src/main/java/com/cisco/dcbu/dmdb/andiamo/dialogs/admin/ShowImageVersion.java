/*
 * A dialog that runs "show version image" for a chosen image URI on the device behind an SnmpPeer
 * and shows the reply in a read-only text area. showDialog must set the peer before Ok is pressed
 * or the file menu is opened, because both the worker thread and the SNMP file listing use it. On
 * Ok, the URI and timeout are checked on the event thread, and then VshThread borrows a Vsh
 * session and applies the dialog's timeout for this command only. It sends the command and hands a
 * MyPrintWriter to readPrompt, whose println(String) override filters lines into the text area.
 * FileMenuButton fills its menu with flash file names fetched over SNMP, and choosing one writes a
 * bootflash path into the URI field.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 *
 * Show Image Version dialog
 *
 */
public class ShowImageVersion extends JDialog implements ActionListener {
    /**
     * The empty third label lines up with the "Result" separator in values[2], so the labels and
     * values arrays must stay the same length and order.
     */
    static final String[] LABELS = {"Image URI:", "TCP Timeout:", ""};

    /**
     * actionPerformed switches on the first letter of these texts, so "Clear" and "Close" share
     * 'C' and are told apart by comparing the full text.
     */
    static final String[] BUTTONS = {"Ok", "Help", "Clear", "Close"};

    FieldPanel _image;
    /**
     * Captured when Ok is pressed and read later by the worker thread and by MyPrintWriter.
     */
    String     _imageUri;
    FieldPanel _timeout;

    JTextArea  _ta;
    /**
     * Null until showDialog runs; VshThread and getFiles both pass it on unchecked.
     */
    SnmpPeer   _peer;

    VshThread  _thread;
    JFrame     _parent;
    JButton[]  _btns;

    public ShowImageVersion(JFrame parent) {
        super(parent);
        _parent = parent;
        JLabel[] labels = DialogUtil.buildLabels(LABELS);
        JComponent[] values = new JComponent[labels.length];
        // The file button starts with a null menu, so its menu is built on the first press.
        _image = new FieldPanel(new KTextField(25), new FileMenuButton(null));
        values[0] = _image;
        values[1] = _timeout = new FieldPanel(3, 60, 1, 150, "secs");
        values[2] = new DialogSeparator("Result");

        JPanel panel = DialogUtil.buildPanel(labels, values);
        JPanel p = new JPanel(new BorderLayout());
        p.add("North", panel);

        // Results only ever get appended here by MyPrintWriter; Clear is the one thing that
        // empties it.
        _ta = new JTextArea(10, 40);
        _ta.setEditable(false);
        _ta.setOpaque(false);
        _ta.setFont( (Font) UIManager.getDefaults().get("Table.font"));
        JScrollPane sp = new JScrollPane(_ta);
        p.add("Center", sp);

        _btns = DialogUtil.buildButtons(BUTTONS, this);
        JPanel south = new JPanel(new FlowLayout (FlowLayout.RIGHT, 6, 3));
        for (int i=0; i<_btns.length; i++) {
            south.add(_btns[i]);
        }

        DialogUtil.buildDialog(this, parent, p, south);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(true);
    }

    public void showDialog(SnmpPeer peer) {
        _peer = peer;
        setTitle(peer + " - Show Image Version");
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        // Assumes every event comes from one of the buttons made by buildButtons; any other source
        // would throw ClassCastException.
        JButton b = (JButton) e.getSource();
        String cmd = b.getText();
        switch (cmd.charAt(0)) {
        case 'O':   //Ok
            _imageUri = _image.getText();
            int timeout;
            try {
                // The timeout is checked before the URI, so a bad timeout such as "abc" is
                // reported first, with the NumberFormatException message.
                timeout = Integer.parseInt(_timeout.getText());
            }
            catch (Exception ex) {
                Util.errorMessage(this, "TCP Timeout: " + ex.getMessage());
                return;
            }
            if (_imageUri == null || _imageUri.length() == 0) {
                Util.errorMessage(this, "Need a image URI");
                return;
            }
            _thread = new VshThread(this, timeout);
            // Ok stays disabled while the command runs, so only one VshThread is started at a
            // time; run() enables it again when it ends.
            _btns[0].setEnabled(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            _thread.start();
            break;
        case 'C':   //Clear or Close
            if (cmd.equals("Close")) {
                dispose();
            }
            else {
                _ta.setText(null);
            }
            break;
        case 'H':   //Help
            try {
                String htmlFile = "showimage";
                DeviceManager.getInstance().helpDialog(htmlFile);
            }
            catch (Exception ex) {
                Util.errorMessage(_parent, ex.getMessage());
            }
            break;
        }
    }

    class VshThread extends Thread {
        Vsh _vsh;
        JDialog _dlg;
        int _timeout;

        VshThread(JDialog dlg, int timeout) {
            _dlg = dlg;
            _timeout = timeout;
        }

        public void run() {
            // -1 means the session's original timeout was never read, so the finally block
            // restores it only if it was saved.
            int timeout = -1;

            try {
                _vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
                if (_vsh != null) {
                    timeout = _vsh.getTcpTimeout();
                    // The field holds seconds and the session takes milliseconds, so 60 becomes
                    // 60000.
                    _vsh.setTcpTimeout(_timeout*1000);
                    _vsh.resetRx();
                    _vsh.send("show version image "+_imageUri+ "\n");
                    // The wrapped System.out is not written by the println(String) override, which
                    // sends lines to the text area instead.
                    _vsh.readPrompt(new MyPrintWriter(System.out, _vsh.getPrompt()));
                }
            }
            catch (Exception ex) {
                Util.errorMessage(_dlg, ex);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
                }
            }
            finally {
                // Runs on success and on failure, so the borrowed session always gets its old
                // timeout back and is returned through Vsh.put.
                if (_vsh != null) {
                    if (timeout != -1) {
                        _vsh.setTcpTimeout(timeout);
                    }
                    Vsh.put(_vsh);
                }
            }
            // Reached after the finally block in every case, so the cursor and the Ok button are
            // reset even after an error.
            setCursor(Cursor.getDefaultCursor());
            _btns[0].setEnabled(true);
        }
    }

    class MyPrintWriter extends PrintWriter {
        String _prompt;

        MyPrintWriter(OutputStream os, String prompt) {
            super(os);
            _prompt = prompt;
        }

        public void println(String line) {
            // Lines are trimmed, and blank ones are dropped.
            line = line.trim();
            if (line.length() == 0) {
                return;
            }
            // The device's echo of the command is replaced by the command text built from
            // _imageUri.
            if (line.startsWith("show version image")) {
                _ta.append("show version image " + _imageUri + "\n");
                return;
            }
            // A line that is exactly the prompt is shown as an empty separator line.
            if (line.equals(_prompt)) {
                _ta.append("\n");
                return;
            }
            _ta.append(line + "\n");
        }
    }

    class FileMenuButton extends MenuButton {
        public FileMenuButton(JMenu menu) {
            super(menu);
        }

        public void actionPerformed(ActionEvent e) {
            // The menu is built once, then reused; it is rebuilt only while it is still missing or
            // empty.
            if (_menu == null || _menu.getItemCount() == 0) {
                _menu = new JMenu();
                try {
                    String[] names = getFiles();
                    // When SNMP returns no rows, the button is disabled for good; an SnmpException
                    // instead leaves the menu empty, so the next press tries again.
                    if (names == null) {
                        setEnabled(false);
                        return;
                    }
                    buildMenu(names);
                }
                catch (SnmpException ex) { }
            }
            if (e.getSource() instanceof JMenuItem) {
                // A menu item's name becomes a bootflash path: "kickstart.bin" yields
                // "bootflash:/kickstart.bin". The cast assumes the button sits inside a
                // FieldPanel.
                String newVal = "bootflash:/"+((JMenuItem) e.getSource()).getText();
                ((FieldPanel) getParent()).setText(newVal);
            }
            else {
                super.actionPerformed(e);
            }
        }

        String[] getFiles() throws SnmpException {
            // Appended to the ciscoFlashFileName OID as the starting instance for the bulk walk.
            final int[] index = {1,1};
            VarBindList vbl = new VarBindList();
            vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashFileName").getOid(), index)));
            // A single getBulk call, so only the rows returned in that one response are listed.
            vbl = SnmpFetch.getBulk(_peer, vbl).getVariables();
            if (vbl.size() == 0) {
                return null;
            }
            String[]
            names = new String[vbl.size()];
            int num = 0;
            String f;
            for (int i=0; i<names.length; i++) {
                f = vbl.get(i).getVar().toString();
                // Hidden names, directory entries and "." or ".." entries are skipped. For
                // example, "/.cfg" and "dir/" are dropped, while "/image.bin" is kept as
                // "image.bin".
                if (f.startsWith("/.")) { continue; }
                if (f.startsWith(".")) { continue; }
                if (f.endsWith("/")) { continue; }
                if (f.endsWith("/.")) { continue; }
                if (f.endsWith("/..")) { continue; }
                if (f.startsWith("/")) {
                    f = f.substring(1);
                }
                names[num++] = f;
            }
            // Copies only the num names that were kept; the result can be empty even though the
            // SNMP reply was not.
            String[] vals = new String[num];
            System.arraycopy(names, 0, vals, 0, num);
            return vals;
        }
    }
}
