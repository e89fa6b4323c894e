/*
 * Local user form with three rows: user name, password and confirm password. In create mode, the
 * default, the confirm row shows and the brief asks for a new user; in verify mode the confirm row
 * is hidden and the brief asks for an existing network-admin login. setShowCreateUser switches
 * between the two modes and can be called again later.
 */
package com.cisco.dcbu.install.view;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class UserPanel extends WizardPanel {
    public static final String NAME = "User Options";

    public static final String ENTER_CREDENTIAL_BRIEF = 
        "In order to upgrade/reinstall FM on this host, please authenticate " +
        "with a local FM user who has privilege as " +
        "network-admin.  Click Next to continue.";
    public static final String CREATE_USER_BRIEF = 
        "Please choose your local username and password wisely. "+
        "Your password should be difficult for others to figure out but "+
        "easy for you to remember.  Local login is used when AAA and MDS authentication modes are disabled.";

    /**
     * Prefilled with admin, which callers can replace through setUser.
     */
    private JTextField 
        user = new JTextField("admin", 20);
    private JLabel
        confirmPasswdLbl = new JLabel("Confirm Password:");
    private JPasswordField
        passwd = new JPasswordField("", 20),
        confirmPasswd = new JPasswordField("", 20);

    public UserPanel(boolean verify) {
        super(WizardPanel.createBanner(NAME, "Create a local user"), 
            WizardPanel.HORIZONTAL, true);

        buildContent(verify);
    }

    public UserPanel() {
        this(false);
    }

    /**
     * Fills both fields so getPassword and getConfirmPassword return the same text.
     */
    public void setPassword(String password) {
        passwd.setText(password);
        confirmPasswd.setText(password);
    }

    /**
     * Built from the char array JPasswordField returns; an empty field gives an empty string.
     */
    public String getConfirmPassword() {
        return new String(confirmPasswd.getPassword());
    }

    public void setUser(String username) {
        user.setText(username);
    }

    public String getUser() {
        return user.getText();
    }

    public String getPassword() {
        return new String(passwd.getPassword());
    }

    private void buildContent(boolean verify) {
        JLabel fmUser = new JLabel("Local FM User:");
        JLabel fmPasswd = new JLabel("Local FM Password:");
        new JLabel("Mode:");

        // Labels and components are paired by index, so both arrays need the same length for
        // createForm.
        JLabel lbls[] = new JLabel[3];
        lbls[0] = fmUser;
        lbls[1] = fmPasswd;
        lbls[2] = confirmPasswdLbl;

        JComponent comps[] = new JComponent[3];
        comps[0] = user;
        comps[1] = passwd;
        comps[2] = confirmPasswd;

        // createForm throws only on empty or unequal arrays; if it did, the error is printed and
        // the panel shows no form.
        try {
            JPanel form = WizardPanel.createForm(lbls, comps);

            setContent(form);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the form exists so the confirm row it toggles is already in place; verify
        // true hides it.
        setShowCreateUser(!verify);
    }

    public void setShowCreateUser(boolean b) {
        confirmPasswdLbl.setVisible(b);
        confirmPasswd.setVisible(b);
        setBrief(b ? CREATE_USER_BRIEF : ENTER_CREDENTIAL_BRIEF);
    }
}
