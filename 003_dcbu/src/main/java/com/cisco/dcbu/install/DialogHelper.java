/*
 * Shows installer prompts, warnings and errors either as Swing option dialogs over a parent frame
 * or, in text mode, as log entries and console input. Most message methods log first. Unless text
 * mode is set, they then bring the parent frame forward with a beep and show the dialog. Dialog
 * titles come from setTitle, so it should be called before those methods, or the text reads
 * "null". Several database prompts end the process with exit status 1 in text mode instead of
 * asking.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.view.DBPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Scanner;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class DialogHelper {
    private JFrame parent;
    /**
     * Shared by all instances, and replaced with fresh buttons by each constructor call in GUI
     * mode, so these are the buttons of the most recently built helper.
     */
    public static JButton OK = null;
    public static JButton CANCEL = null;
    private String title;
    private boolean text;
    private Logger logger;
    /**
     * One console scanner, created on the first text-mode question and reused afterwards, so input
     * it has already buffered is not lost between calls.
     */
    private static Scanner stdin = null;
    public static final String FedWebSchemeMsg = "Your server federation uses HTTPS ."+"\n" +
        "It is a requirement for servers in the same federation to use the same protocol.";

    public DialogHelper(JFrame parent, boolean text, Logger logger) {
        this.parent = parent;
        this.text = text;
        this.logger = logger;

        if(!text) {
            OK = new JButton("OK");
            CANCEL = new JButton("Cancel");
        }
    }

    /**
     * Packs, validates and shows the parent frame so the option dialog that follows has a visible
     * owner, then sounds the system beep.
     */
    public void beepAndDisplayParent() {
        parent.pack();
        parent.validate();
        parent.setVisible(true);
        Toolkit.getDefaultToolkit().beep();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Asks through a dialog whether or not text mode is set; only Yes gives true, so No or closing
     * the dialog means no upgrade.
     */
    public boolean doUpgrade(String title) {
        this.beepAndDisplayParent();

        int rc = JOptionPane.showConfirmDialog(parent,
                                               title + " is already installed. Do you want to upgrade it?", title,
                                               JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        return rc == JOptionPane.YES_OPTION;
    }

    /**
     * The option pane renders the HTML, showing the data-loss line in bold red, while the log gets
     * the same string with its tags. In text mode the answer is always false, so no reinstall
     * happens unattended.
     */
    public boolean doReinstall(String title) {
        String message = "<html><body>" + title + " is already installed. Do you want to reinstall it?<br>"+
                         "<font color=ff0000><b>You will lose existing data.</b></font></body></html>";
        logger.info(message);

        if(text) {
            return false;
        } else {
            this.beepAndDisplayParent();

            int rc = JOptionPane.showConfirmDialog(parent, message, title,
                                                   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            return rc == JOptionPane.YES_OPTION;
        }
    }

    public void showNoDowngrade() {
        String msg = title + " does not support downgrading.";
        logger.info(msg);

        if(text) {
            return;
        } else {
            this.beepAndDisplayParent();
            JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void showFailure(String message) {
        logger.fatal(message);

        if(text) return;

        this.beepAndDisplayParent();

        JOptionPane.showMessageDialog(parent, title + " has encountered a problem and must quit.\n"+
                                      "For further assistance, please contact customer support.\n" +
                                      "Cause: " + message, title, JOptionPane.ERROR_MESSAGE);
    }

    public void showWarning(String message) {
        logger.warn(message);

        if(text) {
            return;
        } else {
            this.beepAndDisplayParent();
            JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
        }
    }

    public void showError(String message) {
        logger.error(message);
        if(text) return;

        this.beepAndDisplayParent();
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);

    }

    public void showMessage(String message) {
        logger.info(message);
        if(text) return;

        this.beepAndDisplayParent();
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * In text mode, prints the prompt and reads lines until one trims to y or n in either case: "
     * Y " gives true and "yes" repeats the prompt. End of input makes nextLine throw. In GUI mode
     * only the Yes button gives true.
     */
    public boolean ask(String message) {
        logger.info(message);
        if(text) {
            if (stdin == null) {
                stdin = new Scanner(System.in);
            }
            Scanner in = stdin;
            while(true) {
                System.out.print(message + " [Y/N]");
                String answer = in.nextLine();
                if(answer.trim().equalsIgnoreCase("n")) return false;
                else if(answer.trim().equalsIgnoreCase("y")) return true;
            }
        } else {
            this.beepAndDisplayParent();
            return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
        }
    }

    /**
     * Puts the message label, each given component and the button row in one grid column, at rows
     * 0, 1 to n and n+1. The result comes from the listener after the dialog is gone: a button
     * press decides it. Closing the window leaves it unset, so the method returns false.
     */
    public boolean showDialog(String title, String message, JComponent[] objects, JButton btns[]) {
        JDialog loginDialog = new JDialog(parent, title, true);
        DialogActionListener listener = new DialogActionListener(loginDialog);
        loginDialog.setLocationRelativeTo(parent);
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.LINE_AXIS));

        for(int i = 0; i < btns.length; i++) {
            // Equal minimum, maximum and preferred widths of 70 pixels give every button the same
            // width while keeping its own height.
            final int btnWidth = 70;
            btns[i].setMinimumSize(new Dimension(btnWidth, btns[i].getPreferredSize().height));
            btns[i].setMaximumSize(new Dimension(btnWidth, btns[i].getPreferredSize().height));
            btns[i].setPreferredSize(new Dimension(btnWidth, btns[i].getPreferredSize().height));
            btns[i].addActionListener(listener);
            btnPanel.add(btns[i]);
            if(i < btns.length) btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        }
        loginDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        loginDialog.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 10, 5, 10);
        loginDialog.add(new JLabel(message), gbc);

        for(JComponent comp : objects) {
            gbc.gridy++;
            loginDialog.add(comp, gbc);
        }

        gbc.gridy++;
        loginDialog.add(btnPanel, gbc);

        loginDialog.pack();
        loginDialog.setVisible(true);			// NOTE: call blocks
        Toolkit.getDefaultToolkit().beep();
        return listener.isSet();
    }

    /**
     * Text mode always answers false, so the installation carries on.
     */
    public boolean doCancel() {
        if(text) return false;

        this.beepAndDisplayParent();

        int rc = JOptionPane.showConfirmDialog(parent, "Are you sure you want to quit installation?", title,
                                               JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        return rc == JOptionPane.YES_OPTION;
    }

    /**
     * Records whether the dialog was accepted, judged by the first character of the pressed
     * button's text. Y, V or O, as in "OK", count as accept; anything else, such as "Cancel", does
     * not. Any press hides the dialog, which ends the blocked call in showDialog. Button text must
     * not be empty, or charAt throws.
     */
    class DialogActionListener implements ActionListener {

        private boolean action = false;
        JDialog dialog;

        public DialogActionListener(JDialog dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            JButton btn = (JButton)e.getSource();
            char c = btn.getText().charAt(0);
            switch(c) {
                case 'Y':
                case 'V':
                case 'O': action = true; break;
            }
            dialog.setVisible(false);
        }

        public boolean isSet() {
            return action;
        }
    }

    /**
     * Text mode logs the error and exits with status 1 before any dialog. Otherwise it returns the
     * option pane code: YES_OPTION to keep the settings, NO_OPTION to edit them, or CLOSED_OPTION
     * if the dialog is dismissed.
     */
    public int showNoDbDialog() {
        String msg = "Unable to connect to database, click Yes to continue with the current settings,\n " +
                     "click No to edit the current settings.";
        if(text) {
            logger.error("Unable to connect to database.");
            System.exit(1);
        }
        return JOptionPane.showConfirmDialog(parent, msg, "Invalid Setting", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    }

    public void showPgInstalled() {
        String msg = "There is already an instance of PostgreSQL installed on your system.\n" +
                     "Please go back and proceed with the existing database.";

        if(!text) {
            JOptionPane.showMessageDialog(parent, msg);
        } else {
            logger.error(msg);
        }
    }

    public void showGoBack() {
        String msg = "Please go back and enter a username and password";
        if(text) {
            logger.warn(msg);
            System.exit(1);
        }
        JOptionPane.showMessageDialog(parent, msg);
    }

    /**
     * Text mode logs at fatal level and exits with status 1. Otherwise only Yes gives true, and
     * the dialog has no title.
     */
    public boolean showStartDB() {
        if(text) {
            logger.fatal("PostgreSQL is not running");
            System.exit(1);
        }
        return JOptionPane.showConfirmDialog(parent, "PostgreSQL is not running, would you like to start it?", null,
                                             JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }

    /**
     * Always returns false, so a caller can return its result as the failed check. In text mode
     * the message is logged at info here and again at error by showError.
     */
    public boolean showUnableToVerify(DBPanel GUI, String dbUrl, String dbUser) {
        String msg = "Unable to connect to the database. Please go back and check your settings.\n" +
                     "Cannot connect to " + dbUrl + " with " + dbUser + ".";

        if(text) {
            logger.info(msg);
        }
        showError(msg);
        return false;
    }

    public void showVerified() {
        if(text) return;

        JOptionPane.showMessageDialog(parent, "Database connection verified.", "Database Connection", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * For "8080" this gives "Your server federation uses web port 8080." followed by the same-port
     * requirement line.
     */
    public static String getFedSameWebPortMsg(String webPort) {
        return "Your server federation uses web port "+webPort +".\n"+
            "It is a requirement for servers in the same federation to use the same port.";
    }

    public static String getFedSameServerPortMsg(String serverPort) {
        return "Your server federation uses server port "+serverPort +".\n"+
            "It is a requirement for servers in the same federation to use the same port.";
    }
}
