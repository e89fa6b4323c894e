/*
 * Sends "show version epld" with a user-entered image URI to the switch over a shell session and
 * shows the reply in a read-only text area. Ok stores the URI and starts VshThread, which sends
 * the command and passes a MyPrintWriter to readPrompt. That writer overrides println(String) to
 * append trimmed, non-empty lines to the text area and turns the prompt into a blank line.
 * FileMenuButton fills the URI field by fetching flash file names from the peer over SNMP, leaving
 * out directory entries, and offering them as menu items that set "bootflash:/" plus the name.
 * Both the thread and the button use the peer stored by showDialog.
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
 * Dialog to send "show version epld <image_uri>".
 */
public class ShowEpldVersion extends JDialog implements ActionListener {
    /**
     * The empty label gives the Result separator row no caption.
     */
    static final String[] LABELS = { "Image URI:", "" };
    /**
     * Dispatch uses the first character, so Clear and Close share 'C' and are told apart by full
     * text.
     */
    static final String[] BUTTONS = { "Ok", "Help", "Clear", "Close" };
    
    FieldPanel _image;
    String _imageUri;
    JTextArea _ta;
    SnmpPeer _peer;
    VshThread _thread;
    JFrame _parent;
    JButton[] _btns;
    
    /**
     * Constructor.
     */
    public ShowEpldVersion(JFrame parent) {
        super(parent);
        
        _parent = parent;
        
        JLabel[] labels = DialogUtil.buildLabels(LABELS);
        JComponent[] values = new JComponent[labels.length];
        
        // The button gets a null menu, so its file list is fetched on the first click.
        _image = new FieldPanel(new KTextField(25), new FileMenuButton(null));
        values[0] = _image;
        values[1] = new DialogSeparator("Result");
        
        JPanel panel = DialogUtil.buildPanel(labels, values);
        JPanel topPanel = new JPanel(new BorderLayout());
        
        topPanel.add("North", panel);
        
        _ta = new JTextArea(10, 40);
        _ta.setEditable(false);
        _ta.setOpaque(false);
        _ta.setFont((Font)UIManager.getDefaults().get("Table.font"));
        
        JScrollPane sp = new JScrollPane(_ta);
        
        topPanel.add("Center", sp);
        _btns = DialogUtil.buildButtons(BUTTONS, this);
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        
        for (int i = 0; i < _btns.length; i++) {
            buttonPanel.add(_btns[i]);
        }
        
        DialogUtil.buildDialog(this, parent, topPanel, buttonPanel);
        
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(true);
    }
    
    /**
     * Show dialog.
     */
    public void showDialog(SnmpPeer peer) {
        _peer = peer;
        setTitle(peer + " - Show Epld Version");
        setVisible(true);
    }
    
    /**
     * Handle button actions.
     */
    public void actionPerformed(ActionEvent e) {
        // Every registered source is a button; any other source would fail this cast.
        JButton b = (JButton)e.getSource();
        String cmd = b.getText();
        
        switch (cmd.charAt(0)) {
        case 'C': // Close/Clear
            if (cmd.equals("Close")) {
                dispose();
            } else {
                // Clear only empties the results; it does not stop a running thread.
                _ta.setText(null);
            }
            
            break;
        
        case 'H': // Help
            try {
            	String htmlFile = "showepld";
                DeviceManager.getInstance().helpDialog(htmlFile);
            } catch (Exception ex) {
                Util.errorMessage(_parent, ex.getMessage());
            }
            
            break;
        
        case 'O': // Ok
            // Read once here; the thread and MyPrintWriter both use this field, so a later Ok
            // replaces it.
            _imageUri = _image.getText();
            
            // Only null or empty text is rejected; a URI of spaces is sent as typed.
            if ((_imageUri == null) || (_imageUri.length() == 0)) {
                Util.errorMessage(this, "Need a image URI");
            } else {
                _thread = new VshThread(this);
                // Ok stays disabled until run() finishes, on success or failure.
                _btns[0].setEnabled(false);
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                _thread.start();
            }
            
            break;
        }
    }
    
    /**
     * VSH thread.
     */
    class VshThread extends Thread {
        Vsh _vsh;
        JDialog _dlg;
        
        /** Constructor */
        VshThread(JDialog dlg) {
            _dlg = dlg;
        }
        
        /**
         * Open a VSH with the switch.
         * Send show version epld command and direct output to text area.
         */
        public void run() {
            try {
                // A null session skips the command; the cursor and Ok button are still reset
                // below.
                _vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
                
                if (_vsh != null) {
                    _vsh.send("show version epld " + _imageUri + "\n");
                    // System.out is only the underlying stream: lines that reach println(String)
                    // are sent to the text area instead of printed.
                    _vsh.readPrompt(new MyPrintWriter(System.out, _vsh.getPrompt())); 
                }
            } catch (Exception ex) {
                // Errors are shown even if the dialog has been closed meanwhile.
                Util.errorMessage(_dlg, ex);
                
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
                }
            } finally {
                if (_vsh != null) {
                    // The session goes back to the pool whether or not the command succeeded.
                    Vsh.put(_vsh);
                }
            }
            
            setCursor(Cursor.getDefaultCursor());
            _btns[0].setEnabled(true);
        }
    } // end VshThread
    
    /**
     * Inner class to intercept println() method.
     */
    class MyPrintWriter extends PrintWriter {
        String _prompt;
        
        MyPrintWriter(OutputStream os, String prompt) {
            super(os);
            _prompt = prompt;
        }
        
        public void println(String line) {
            // Trimming lets blank lines be skipped and lets the prompt compare exactly with
            // equals.
            line = line.trim();
            
            if (line.length() == 0) {
                return;
            }
            
            // A line starting with this echo text is replaced by that text followed by the URI
            // entered on Ok.
            if (line.startsWith("show version image")) {
                _ta.append("show version image " + _imageUri + "\n");
            } else if (line.equals(_prompt)) {
                // Each prompt becomes a blank line, separating results from repeated Ok presses.
                _ta.append("\n");
            } else {
                _ta.append(line + "\n");
            }
        }
    }
    
    /**
     * A menu button that gets bootflash files
     * on the switch.
     */
    class FileMenuButton extends MenuButton {
        
        public FileMenuButton(JMenu menu) {
            super(menu);
        }
        
        public void actionPerformed(ActionEvent e) {
            // The list is fetched only while the menu is missing or empty. An SnmpException is
            // ignored and leaves the menu empty, so the next click tries again.
            if ((_menu == null) || (_menu.getItemCount() == 0)) {
                _menu = new JMenu();
                
                try {
                    String[] names = getFiles();
                    
                    if (names == null) {
                        // A null list, meaning an empty bulk reply, disables the button for the
                        // rest of the dialog's life.
                        setEnabled(false);
                        return;
                    }
                    
                    buildMenu(names);
                } catch (SnmpException ex) {}
            }
            
            if (e.getSource() instanceof JMenuItem) {
                // Menu items send their events back through this listener. Their text gets the
                // "bootflash:/" prefix and is written into the parent, which must be the
                // FieldPanel that holds this button.
                String newVal = "bootflash:/" +
                    ((JMenuItem)e.getSource()).getText();

                ((FieldPanel)getParent()).setText(newVal);
            } else { // Menu button clicked
                super.actionPerformed(e);
            }
        }
        
        /**
         * Get all file names.
         */
        String[] getFiles() throws SnmpException {
            int[] index = {1, 1};
            VarBindList vbl = new VarBindList();
            
            // Get files
            vbl = new VarBindList();
            // The bulk request starts from the file-name column OID with the index above appended;
            // each returned value is a file name.
            vbl.add(new SnmpVarBind(new SnmpOID(
                            MibNode.get("ciscoFlashFileName").getOid(), index)));
            vbl = SnmpFetch.getBulk(_peer, vbl).getVariables();
            
            // An empty reply returns null rather than an empty array, and the caller then disables
            // the button.
            if (vbl.size() == 0) {
                return null;
            }
            
            // Do not list directories
            String[] names = new String[vbl.size()];
            String f;
            int num = 0;
            
            for (int i=0; i<names.length; i++) {
                f = vbl.get(i).getVar().toString();
                
                // Dot entries and directories are skipped: "/.", ".x", "dir/" and "dir/.." are all
                // dropped, while "/image.bin" is kept as "image.bin".
                if (f.startsWith("/.") ||
                        f.startsWith(".") ||
                        f.endsWith("/") ||
                        f.endsWith("/.") ||
                        f.endsWith("/..")) {
                    continue;
                }
                
                if (f.startsWith("/")) {
                    f = f.substring(1);
                }
                
                names[num++] = f;
            }
            
            // names was sized for every row; copying trims the unused tail. For example, 5 rows
            // with 2 skipped give an array of 3.
            String[] vals = new String[num];
            System.arraycopy(names, 0, vals, 0, num);
            return vals;
        }
        
    }
}
