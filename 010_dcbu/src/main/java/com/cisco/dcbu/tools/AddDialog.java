/*
 * Dialog that gathers the settings for a new simulated SNMP agent (IP address, agent file, UDP
 * port, read and write communities) and hands them to the parent Simulator's table. The
 * constructor builds one input per label, index for index, and DialogUtil lays them out and
 * supplies the default button. actionPerformed routes every button by the first character of its
 * text. Add validates and adds the row, a button starting with C hides the dialog, Learn opens a
 * LearnDialog that is created once and reused, and the browse button fills in the file path.
 * Escape also hides the dialog.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class AddDialog extends JDialog implements ActionListener, KeyListener {
    /**
     * Entry positions must match _values. The null at index 2 sits against the Learn button, and
     * the casts in actionPerformed rely on indexes 0, 3, 4 and 5 being text fields and index 1 a
     * FieldPanel.
     */
    static final String[] _Labels = {"IP Address:", "Agent File:", null, "UDP Port:", "Read Community:", "Write Community:"};
    JComponent[] _values;
    Simulator _parent;
    LearnDialog _learnDialog;
    
    public AddDialog(Simulator parent) {
        super(parent, parent.getTitle()+" - Add");
        _parent = parent;
        _values = new JComponent[_Labels.length];
        try {
            // Defaults to this machine's address; if that cannot be resolved, the field starts
            // empty.
            _values[0] = new JTextField(InetAddress.getLocalHost().getHostAddress(), 15);
        } catch (UnknownHostException ex) {
            _values[0] = new JTextField();
        }
        JButton browse = new JButton("...");
        browse.addActionListener(this);
        browse.setMargin(DialogUtil.getInsets());
        _values[1] = new FieldPanel(25, browse);
        JButton b = new JButton("Learn From Device...");
        b.addActionListener(this);
        _values[2] = b;
        _values[3] = new JTextField("161", 5);
        _values[4] = new JTextField("public");
        _values[5] = new JTextField("private");
        DialogUtil.buildDialog(this, parent, DialogUtil.buildPanel(DialogUtil.buildLabels(_Labels), _values));
        // The default button is relabelled "Add" so its first letter routes it to case 'A'.
        // Renaming any button changes which case it reaches.
        getRootPane().getDefaultButton().setText("Add");
        DialogUtil.addKeyListener(getContentPane(), this);
        pack();
    }
    
    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        try {
            // Dispatch keys: 'A' for Add, 'C' for a button whose text starts with C, 'L' for
            // "Learn From Device...", and '.' for the "..." browse button.
            switch (b.getText().charAt(0)) {
            case 'A':
                String ipAddr = ((JTextField)_values[0]).getText();
                // Parsing only checks the address format; its result is not kept, and the raw text
                // is what gets passed on.
                SnmpIpAddress.parse(ipAddr);
                String port = ((JTextField)_values[3]).getText();
                try {
                    int p = Integer.parseInt(port);
                    // Accepts 1 through 32000. "161" passes, while "0", "40000" and "abc" all end
                    // as the same SnmpException message.
                    if (p <= 0 || p > 32000) {
                        throw new NumberFormatException();
                    }
                } catch (NumberFormatException ex) {
                    throw new SnmpException("Port should be in range 1..32000");
                }
                String otvFile = ((FieldPanel)_values[1]).getText();
                File f = new File(otvFile);
                if (!f.exists()) {
                    throw new SnmpException("File doesn't exist");
                }
                // No break follows, so a successful add continues into case 'C' and hides the
                // dialog. Any validation failure above throws first, which leaves the dialog open
                // with its inputs intact.
                _parent.addRow(ipAddr, port, otvFile, 
                    ((JTextField)_values[4]).getText(), 
                    ((JTextField)_values[5]).getText());

            case 'C':
                setVisible(false);
                break;

            case 'L':
                // Created on first use and kept, so later clicks show the same LearnDialog.
                if (_learnDialog == null) {
                    _learnDialog = new LearnDialog(_parent, this);
                }
                _learnDialog.setVisible(true);
                break;
                
            case '.':
                // A null result means no file was chosen, and the current path is kept.
                String fName = Simulator.getFileName((JFrame)getParent(), "*.otv");
                if (fName != null) {
                    ((FieldPanel)_values[1]).setText(fName);
                }
            }
        } catch (Exception ex) {
            // Every failure, including the validation SnmpExceptions, is shown as an error box
            // titled with this dialog's title.
            JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void keyTyped(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {}

    /**
     * Only Escape acts here. It hides the dialog rather than disposing it, so the dialog and its
     * inputs stay for reuse.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            setVisible(false);
        }
    }
    
}
