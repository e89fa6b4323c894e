/*
 * A dialog that changes an SNMPv3 USM user's authentication password, privacy password, or both.
 * Two checkboxes enable or disable the group of old, new and confirm fields for each kind. On
 * Apply, passwordConfirmed checks length and matching for each enabled group and then checks the
 * old passwords against the device. After that, a flag naming the changed passwords is passed to
 * InsertUser.changeUSMUserPassword. If the edited user is the one the SNMP session logs in as, the
 * peer's stored credentials are updated too. The CLI user is then updated with the new passwords.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

public class SnmpUserPasswordChange extends JDialog implements ActionListener
{
    // auth/priv fields
    static final int NO_AUTH_NO_PRIV = 1;
    static final int AUTH_NO_PRIV = 2;
    static final int AUTH_PRIV = 3;
    /**
     * Entries line up with the index constants below. The null entries at 0 and 4 are the checkbox
     * rows, which have no label text.
     */
    static final String[] _Labels = { null, "Old Password:", "New Password:", "Confirm Password:", null, // separates
                    // the
                    // two
                    // sets
                    // of
                    // entries
                    "Old Password:", "New Password:", "Confirm Password:" };
    /**
     * These are shared indices into _Labels, _values and _labels.
     */
    static final int AUTH_PANEL = 0;
    static final int OLD_AUTHPWD = 1;
    static final int NEW_AUTHPWD = 2;
    static final int CONFIRM_AUTHPWD = 3;
    static final int PRIV_PANEL = 4;
    static final int OLD_PRIVPWD = 5;
    static final int NEW_PRIVPWD = 6;
    static final int CONFIRM_PRIVPWD = 7;

    static final int[] USM_NO_AUTH_PROTOCOL = { 1, 3, 6, 1, 6, 3, 10, 1, 1, 1 }; // Provide a no Auth Protocol OID
    static final int[] USM_NO_PRIV_PROTOCOL = { 1, 3, 6, 1, 6, 3, 10, 1, 2, 1 }; // Provide a no Priv Protocol OID

    // check box row fields
    protected JCheckBox _privLevel;
    protected JCheckBox _authLevel;
    protected JCheckBox _authSHA;
    protected JCheckBox _privAES;
    /**
     * These track the two checkboxes and are read by passwordConfirmed and Apply. They start as
     * authentication on and privacy off.
     */
    boolean _isPrivEnabled = false;
    boolean _isAuthEnabled = true;

    // flags telling which passwords are changed
    public static final int AUTH = 1;
    public static final int PRIV = 2;
    public static final int AUTHPRIV = 3;
    /**
     * NONE is kept apart from the three change flags, and Apply returns early when it is chosen.
     */
    static final int NONE = 4;

    /**
     * The checkbox panels sit at AUTH_PANEL and PRIV_PANEL. Every other slot holds a password
     * field, which is why the code casts them to JTextComponent.
     */
    JComponent[] _values;
    JLabel[] _labels;
    JFrame _parent;
    SnmpPeer _peer;
    String _userName;
    JLabel _status;
    /**
     * The SHA and AES choices come only from the constructor and are passed to InsertUser as 1 or
     * 0.
     */
    boolean _isSHA;
    boolean _isAES;

    public SnmpUserPasswordChange(JFrame parent, SnmpPeer peer, String userName, boolean isSHA, boolean isAES)
    {
        super(parent);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        _parent = parent;
        _peer = peer;
        _userName = userName;
        _isSHA = isSHA;
        _isAES = isAES;

        _labels = DialogUtil.buildLabels(_Labels);
        _values = new JComponent[_Labels.length];
        JPanel authPanel = new JPanel( new FlowLayout(FlowLayout.LEFT, 0, 0) );
        authPanel.add(_authLevel = new JCheckBox("Authentication", false));
        authPanel.add(_authSHA = new JCheckBox("SHA", false));
        _values[0] = authPanel;

        JPanel privacyPanel = new JPanel( new FlowLayout(FlowLayout.LEFT, 0, 0) );
        privacyPanel.add(_privLevel = new JCheckBox("Privacy", false));
        privacyPanel.add(_privAES = new JCheckBox("AES", false));
        _values[PRIV_PANEL] = privacyPanel;

        _authSHA.setSelected(_isSHA);
        _privAES.setSelected(_isAES);
        // The SHA and AES boxes are set to match the constructor flags but are hidden, so the user
        // cannot change the protocols here.
        _authSHA.setVisible(false);
        _privAES.setVisible(false);
        
        // Every slot not already holding a panel (indices 1 to 3 and 5 to 7) gets a 20-column
        // password field.
        for (int i = 0; i < _values.length; i++)
        {
            if (_values[i] == null)
            {
                _values[i] = new JPasswordField(20);
            }
        }

        String[] bLabels = { "Apply", "Close" };
        JPanel bottom = new JPanel(new BorderLayout());
        _status = new JLabel(" ");
        _status.setFont(ChangedCellRenderer.getNormalFont());
        _status.setBorder(null);
        bottom.setBorder(new EmptyBorder(DMDialog._BottomInsets));
        bottom.add(_status, "South");
        AbstractButton[] buttons = DialogUtil.buildButtons(bLabels, this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < buttons.length; i++)
        {
            buttonPanel.add(buttons[i]);
        }
        bottom.add(buttonPanel, "North");

        // buildPanel pairs each label with the value at the same index to lay out the rows.
        DialogUtil.buildDialog(this, parent, DialogUtil.buildPanel(_labels, _values), bottom);
        //
        // Initialize button and field states
        _privLevel.setSelected(false);
        // setSelected does not fire action events, so the listeners are added afterwards, and the
        // privacy fields below are disabled by hand to match the unchecked box.
        _authLevel.setSelected(true);

        _privLevel.addActionListener(this);
        _authLevel.addActionListener(this);

        // disable the Priv fields
        _values[OLD_PRIVPWD].setEnabled(false);
        _values[NEW_PRIVPWD].setEnabled(false);
        _values[CONFIRM_PRIVPWD].setEnabled(false);
        _labels[OLD_PRIVPWD].setEnabled(false);
        _labels[NEW_PRIVPWD].setEnabled(false);
        _labels[CONFIRM_PRIVPWD].setEnabled(false);
        _isAuthEnabled = true;
        _isPrivEnabled = false;
    }

    // check if the new passwords are long enough and match
    // also check that the old passwords are valid
    void passwordConfirmed() throws Exception
    {
        String auth_pwd = ((JTextComponent) _values[NEW_AUTHPWD]).getText();
        String priv_pwd = ((JTextComponent) _values[NEW_PRIVPWD]).getText();
        String auth_cfm_pwd = ((JTextComponent) _values[CONFIRM_AUTHPWD]).getText();
        String priv_cfm_pwd = ((JTextComponent) _values[CONFIRM_PRIVPWD]).getText();
        String confirm_fail_msg = "Passwords do not match";
        String length_fail_msg = "Password needs to be at least 8 characters long";

        // Only enabled groups are checked, and privacy is checked first, so its error wins when
        // both fail. For example, "abc" fails the 8-character minimum, and "abcdefgh" against
        // "abcdefgi" fails as a mismatch.
        if (_values[NEW_PRIVPWD].isEnabled())
        {
            if (priv_pwd.length() < 8)
                throw new Exception(length_fail_msg);
            else if (!priv_pwd.equals(priv_cfm_pwd))
                throw new Exception(confirm_fail_msg);
        }
        if (_values[NEW_AUTHPWD].isEnabled())
        {
            if (auth_pwd.length() < 8)
                throw new Exception(length_fail_msg);
            else if (!auth_pwd.equals(auth_cfm_pwd))
                throw new Exception(confirm_fail_msg);
        }

        // The old authentication password is needed to validate the old privacy password.
        if (!_isAuthEnabled && (((JTextComponent) _values[OLD_AUTHPWD]).getText()).equals(""))
            throw new Exception("Old Authentication Password needed to validate old Privacy Password");

        // Empty old-password fields are passed as null. A false result from the device check means
        // at least one old password was rejected.
        if (!InsertUser.validateUSMUserPassword(_peer, _userName, (_isSHA ? 1 : 0), ((JTextComponent) _values[OLD_AUTHPWD]).getText().equals("") ? null : ((JTextComponent) _values[OLD_AUTHPWD]).getText(), (_isAES ? 1 : 0), ((JTextComponent) _values[OLD_PRIVPWD]).getText().equals("") ? null : ((JTextComponent) _values[OLD_PRIVPWD]).getText()))
            throw new Exception("Invalid old password");
    }

    public void actionPerformed(ActionEvent e)
    {
        boolean isEnabled;
        int oldPos;
        int newPos;
        int confirmPos;

        if ((e.getSource() == _privLevel) || (e.getSource() == _authLevel))
        { // the privacy or the authentication check box changed
            if (e.getSource() == _authLevel)
            {
                _isAuthEnabled = isEnabled = ((JCheckBox) e.getSource()).isSelected();
                // Positions 1 to 3 and 5 to 7 are the same indices as OLD_AUTHPWD through
                // CONFIRM_AUTHPWD and OLD_PRIVPWD through CONFIRM_PRIVPWD.
                oldPos = 1;
                newPos = 2;
                confirmPos = 3;
            }
            else
            {
                _isPrivEnabled = isEnabled = ((JCheckBox) e.getSource()).isSelected();
                oldPos = 5;
                newPos = 6;
                confirmPos = 7;
            }

            // The old authentication password stays enabled when authentication
            // is deselected, since it is needed to validate the old privacy password.
            if ((e.getSource() != _authLevel) || isEnabled)
                _values[oldPos].setEnabled(isEnabled);
            _values[newPos].setEnabled(isEnabled);
            _values[confirmPos].setEnabled(isEnabled);

            if ((e.getSource() != _authLevel) || isEnabled)
                _labels[oldPos].setEnabled(isEnabled);
            _labels[newPos].setEnabled(isEnabled);
            _labels[confirmPos].setEnabled(isEnabled);
        }
        else
            // A button was pressed.
            switch (((AbstractButton) e.getSource()).getText().charAt(0))
            {
                case 'A': // Apply
                {
                    int[] index;
                    byte[] engineId;
                    String sessionAuthPwd;
                    String newAuthPassword;
                    String sessionPrivPwd;
                    String newPrivPassword;
                    // The user's table index is looked up from the session's engine ID and the
                    // edited user name.
                    index = EditUserTable.getUserIndex(_peer.getEngineId(), _userName);
                    engineId = _peer.getEngineId();
                    sessionAuthPwd = ((JTextComponent) _values[OLD_AUTHPWD]).getText();
                    sessionPrivPwd = ((JTextComponent) _values[OLD_PRIVPWD]).getText();
                    newAuthPassword = ((JTextComponent) _values[NEW_AUTHPWD]).getText();
                    newPrivPassword = ((JTextComponent) _values[NEW_PRIVPWD]).getText();

                    try
                    {
                        // Validation errors skip the inner try and reach the outer catch, which
                        // shows their message as it is. Errors from the change itself are handled
                        // by the inner catch.
                        passwordConfirmed();
                        try
                        {
                            // The flag follows the checkboxes. Authentication alone gives AUTH
                            // (1), privacy alone gives PRIV (2), and both give AUTHPRIV (3). With
                            // both unchecked it is NONE, and Apply returns without changing
                            // anything or setting the status.
                            int flag = 0;
                            if(_isAuthEnabled)
                            {
                                if(_isPrivEnabled)
                                    flag = AUTHPRIV;
                                else
                                    flag = AUTH;
                            }
                            else if (_isPrivEnabled)
                                flag = PRIV;
                            else
                                flag = NONE;
                            // Nothing selected to change.
                            if (flag == NONE)
                            {
                                return;
                            }
                            
                            InsertUser.changeUSMUserPassword(_peer, index, engineId, flag, (_isSHA ? 1 : 0),
                            		sessionAuthPwd, newAuthPassword, sessionPrivPwd, newPrivPassword, false);

                            // The status reads "ok" once the USM change succeeds, before the
                            // session and CLI updates run. The CLI update receives this same
                            // label.
                            _status.setText("ok");

                            // Keep the session credentials in sync when the current user was changed.
                            if (_userName.equals(_peer.getUserName()))
                            {
                                // A password left unchanged keeps the session's one, and an empty new
                                // privacy password is stored as null, so later requests use the right passwords.
                                _peer.setCredentials(_peer.getSession(), _peer.getUserName(), flag == PRIV ? _peer.getAuthPassword() : newAuthPassword, _peer.getAuthProtocol(), flag == AUTH ? _peer.getPrivPassword() : newPrivPassword.equals("") ? null : newPrivPassword, _peer.getPrivProtocol());
                            }
                            // Update the CLI user as well.
                            InsertUser.createCLISnmpUser(this, _peer, _userName, _peer.getAuthProtocol(), newAuthPassword, _peer.getPrivProtocol(), newPrivPassword, _status);
                            
                        }
                        catch (Exception ex)
                        {
                            // A message containing "commitFailed" is shown as its own fixed text,
                            // and any other failure is reported with its message.
                            if (ex.getMessage().indexOf("commitFailed") != -1)
                            {
                                Util.errorMessage(_parent, "Clone Privacy Password non-existing");
                            }
                            else
                            {
                                Util.errorMessage(_parent, "Failed to change passwords. (" + ex.getMessage() + ")");
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        // This reports the validation messages from passwordConfirmed.
                        Util.errorMessage(_parent, ex.getMessage());
                    }
                    break;
                }
                case 'C': // Close
                {
                    // Close only hides the dialog. DISPOSE_ON_CLOSE applies only when the window
                    // itself is closed.
                    super.setVisible(false);
                    break;
                }
            }
    }
}
