/*
 * Opens a small window that converts between an interface index and its name through IfIndexUtil.
 * main reads the trace and output options, then shows the frame at a random spot. Pressing OK
 * fills whichever field is empty from the other one, and Close or closing the window ends the
 * program.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class IfIndexToNameUtil {
    static final String USAGE = "\n\t [-trace {sd} -out {c|l}]";
    static boolean _ConsoleOut;
    
    public static void main(String[] argv) {
        for (int i=0; i<argv.length; i++) {
            // Options are recognised by their second character only, except -trace, which must
            // match exactly; each option's value is the following argument.
            if (argv[i].charAt(0) == '-') {
                switch (argv[i].charAt(1)) {
                    case 'o' : i++; _ConsoleOut = argv[i].charAt(0) == 'c'; break;
                    case 't' : if (argv[i].equals("-trace")) {
                                        // SNMP tracing is turned on when the value contains s.
                                        i++; String cmd = argv[i]; SnmpSession.setTrace(cmd.indexOf('s') != -1);
                               }; break;
                    default: System.err.println("unknown option: " + argv[i] + USAGE); break;
                }
            } else {
                System.err.println("unknown option: " + argv[i] + USAGE);
            }
        }
        IfIndexToNameDialog d = new IfIndexToNameDialog(null);
        // Random position within 0–89 by 0–29 pixels.
        d.setLocation((int)(Math.random()*90),(int)(Math.random()*30));
        d.setVisible(true);
    }
    
   public static class IfIndexToNameDialog extends JFrame implements ActionListener {
        String[] _Labels = {"IfIndex","Name"};
        JLabel[] _labels = new JLabel[2];
        JComponent[] _values = new JComponent[2];
        
        public IfIndexToNameDialog(JFrame parent) {
            super("IfIndexToName Util");
            JPanel pane;
            _labels = DialogUtil.buildLabels(_Labels);
            _values[0] = new JTextField();
            _values[1] = new JTextField();
            pane = DialogUtil.buildPanel(_labels, _values);
            // main panel has border layout, the lower pane of which has a flow layout
            JPanel _main = new JPanel(new BorderLayout());
            _main.setBorder(DialogUtil._Margin);
            _main.add(pane,BorderLayout.CENTER);
            // Buttons
            String[] bLabels = {"OK","Close"};
            JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT,6,3));
            // DialogUtil builds the frame around the label panel and the OK and Close buttons,
            // with this frame as their listener.
            DialogUtil.buildDialog(this,this.getContentPane(),pane,DialogUtil.buildButtons(bLabels,this),false);
            _main.add(bottom,BorderLayout.SOUTH);
            this.getContentPane().add(_main);
            this.pack();
            this.setResizable(true);
            this.setSize(new Dimension(200,120));
            // The window listener below runs on close and exits the VM.
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e)
                {
                   System.exit(0);
                }
            });
        }
        public void actionPerformed(ActionEvent e) {
            // Dispatches on the first character of the action command: C for Close, O for OK.
            switch (((AbstractButton)e.getSource()).getActionCommand().charAt(0)) {
            case 'C' :
                System.exit(0);
                break;
            case 'O' : 
                // Nothing happens when both fields are empty; when both are filled, the ifIndex
                // field wins and the name is overwritten.
                if (!( ((JTextField)_values[0]).getText().equals("") && ((JTextField)_values[1]).getText().equals(""))) {
                    if (((JTextField)_values[0]).getText().equals("")) {
                        int ifIndex = IfIndexUtil.name2IfIndex(((JTextField)_values[1]).getText());
                        ((JTextField)_values[0]).setText(Integer.toString(ifIndex));
                    } else {
                        // Non-numeric text makes parseInt throw NumberFormatException out of this
                        // handler.
                        String name = IfIndexUtil.ifIndexToName(Integer.parseInt(((JTextField)_values[0]).getText()));
                        ((JTextField)_values[1]).setText(name);
                    }
                }
                break;
            } // switch command
        } 
    } 
}
