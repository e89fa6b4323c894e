/*
 * Collects the first local user's name, which defaults to "admin", and a password typed twice,
 * laid out as a labelled form. The getters read the fields at call time, and the password getters
 * build a new String from the field's character array on each call.
 */
package com.cisco.dcbu.install.view;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Represents the wizard panel that allows configuration of the first user
 */
public class UserPanel extends WizardPanel {

    public static final String NAME = "User Options";
    private JTextField user = new JTextField("admin", 20);
    private JLabel confirmPasswdLbl = new JLabel("Confirm Password:");
    private JPasswordField passwd = new JPasswordField("", 20);
    private JPasswordField confirmPasswd = new JPasswordField("", 20);

    /**
     * constructs a wizard panel that collects "administrator" user information
     */
    public UserPanel() {
        super(WizardPanel.createBanner(NAME, "Create a local user"), 0, true);
        setBrief("Please choose your username and password wisely. Your password should be "
            + "difficult for others to figure out but easy for you to remember.");
        buildContent();
    }

    public void setPassword(String password) {
        // Both fields are filled so that a preset password already matches its confirmation.
        this.passwd.setText(password); // for convenience
        this.confirmPasswd.setText(password);
    }

    public String getConfirmPassword() {
        return new String(this.confirmPasswd.getPassword());
    }

    public void setUser(String username) {
        this.user.setText(username);
    }

    public String getUser() {
        return this.user.getText();
    }

    public String getPassword() {
        return new String(this.passwd.getPassword());
    }

    private void buildContent() {
        JLabel fmUser = new JLabel("Local FM User:");
        JLabel fmPasswd = new JLabel("Local FM Password:");
        JLabel mode = new JLabel("Mode:");
        // Labels and fields are listed in the same order, so each label sits at the same index as
        // the field it names.
        JLabel[] labels = {fmUser, fmPasswd, confirmPasswdLbl};
        JComponent[] comps = {user, passwd, confirmPasswd};
        try {
            setContent(createForm(labels, comps));
        }
        catch (Exception ex) {
            // If the form cannot be built, the stack trace is printed and the panel is left
            // without content.
            ex.printStackTrace();
        }
    }
}
