/*
 * Collects a username, password and role to add a local user or change an existing one's password,
 * and passes them to the owning window. The constructors fix the mode from whether a username is
 * given, then buildGUI lays out the inputs indexed by the four constants. Pressing OK runs onOK,
 * which reads and validates each field in turn and calls EditUserIf.editUser on the parent. Any
 * validation exception reaches actionPerformed, which shows it and leaves the dialog open for
 * correction. Both OK and Cancel end in onClose.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.security.RoleType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog for adding or editing a local DCNM user.
 */
public class EditFMUserDialog extends JDialog implements ActionListener {

	/**
	 * Positions in _inputs; buildGUI creates its label arrays in this same order, so each index
	 * also names the label shown beside that input.
	 */
	private static final int USERNAME = 0;
	private static final int PASSWORD = 1;
	private static final int CONFIRM_PASSWORD = 2;
	private static final int ROLE = 3;

	/**
	 * True when no username was passed; it selects the password label, whether the name is
	 * editable and whether the role is a combo box or a read-only field.
	 */
	private final boolean _new;

	private JComponent[] _inputs;
	private final String[] _buttonLabels = { "OK", "Cancel" };

	/** The username */
	private String _username;

	/** The role of user */
	private String _role;

	/**
	 * Set only when the parent window implements EditUserIf; onOK sends the validated values here.
	 */
	private EditUserIf _adminDialog;

	/**
	 * Returned by getPreferredSize, so the pack() calls in the constructors size the dialog to 280
	 * by 250.
	 */
	Dimension _preferredSize = new Dimension(280, 250);

	/**
	 * Constructor with parent
	 *
	 * @param parent
	 */
	public EditFMUserDialog(final JDialog parent) {
		this(parent, null, null);
	}
	
	public EditFMUserDialog(final JFrame parent) {
		this(parent, null, null);
	}
	
	/**
	 * Unlike the JFrame constructor, this one keeps the title passed to super for both add and
	 * edit.
	 */
	public EditFMUserDialog(final JDialog parent, final String username, final String role) {
		super(parent, "DCNM-SAN User", true);
		if(parent instanceof EditUserIf){
			_adminDialog = (EditUserIf)parent;
		}
		if (username == null) {
			_new = true;
		} else {
			_new = false;
		}
		_username = username;
		_role = role;

		buildGUI();
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(parent);
	}

	public EditFMUserDialog(final JFrame parent, final String username, final String role) {
		super(parent, "DCNM-SAN User", true);
		
		if(parent instanceof EditUserIf){
			_adminDialog = (EditUserIf)parent;
		}

		if (username == null) {
			_new = true;
			setTitle("Add Local DCNM User");
		} else {
			_new = false;
			setTitle("Edit Local DCNM User");
		}

		_username = username;
		_role = role;
		
		buildGUI();
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(parent);
	}

    /* Builds the GUI. 
     */
    private void buildGUI() {
        String [] inputLabels;
        if (_new) {
            inputLabels = new String [] {
                "User Name:",
                "Password:",
                "Confirm Password:",
                "Role:"
            };
        } else {
            inputLabels = new String [] {
                "User Name:",
                "New Password:",
                "Confirm Password:",
                "Role:"
            };
        }
        
        JLabel [] labels = DialogUtil.buildLabels (inputLabels);

        _inputs = new JComponent [inputLabels.length];
        // In edit mode the name is shown locked, so the username sent back is always the one the
        // dialog was opened with.
        _inputs[USERNAME] = new KTextField (_username);
        // if edit username, we can't change it.
        if(!_new){
        	((KTextField)_inputs[USERNAME]).setEditable(false);
        }
        
        _inputs[PASSWORD] = new JPasswordField ("");
        _inputs[CONFIRM_PASSWORD] = new JPasswordField ("");

        // if add, can change role
        // if edit, can't change role
		if (_new) {
			// A new user picks one of these three role values; getRole reads back the selected
			// item as a String.
			String[] roles = {
					RoleType.ROLE_ADMIN.value(),
					RoleType.ROLE_OPER.value(),
					RoleType.ROLE_SA_ADMIN.value() };
			JComboBox combo = new JComboBox(roles);
			combo.setEditable(false);
			_inputs[ROLE] = combo;
		} else {
			// When editing, the role is shown read-only and getRole returns its text unchanged.
			KTextField field = new KTextField(_role);
			field.setEditable(false);
			_inputs[ROLE] = field;
		}

        JPanel main = new JPanel (new BorderLayout());
        main.setBorder (DialogUtil._Margin);
        JPanel inputPanel = DialogUtil.buildPanel (labels, _inputs);

        GridBagConstraints gbc = new GridBagConstraints ();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.insets = DialogUtil.getInsets();
        DialogUtil.extend (gbc, inputPanel, _inputs[ROLE]);

        JButton [] buttons = DialogUtil.buildButtons (_buttonLabels, this);
        JPanel buttonPanel = new JPanel (new FlowLayout (FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < buttons.length; i++) {
            buttonPanel.add (buttons[i]);
        }
        
        main.add (inputPanel, BorderLayout.CENTER);
        main.add (buttonPanel, BorderLayout.SOUTH);
        
        getContentPane().add (main, BorderLayout.CENTER);
        // Makes Enter trigger OK, the first label in _buttonLabels.
        getRootPane().setDefaultButton (buttons[0]);
    }

	/**
	 * Button callback
	 */
	public void actionPerformed(ActionEvent e) {
		try {
        	final String cmd = e.getActionCommand();
			// Dispatches on the first character of the command, which is 'O' for OK and 'C' for
			// Cancel given the labels in _buttonLabels.
			char ch = cmd.charAt(0);

			if (ch == 'C') {
				// close the dialog immediately
				onClose();
			} else if(ch == 'O'){
				// apply the changes
				onOK();
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
		}
	}

	/* Callback when OK button is pressed.
	 */
	private void onOK() throws Exception {
		// Validation order is username, then password, then role; the first failing check throws,
		// so onClose is skipped and the dialog stays open.
		final String username = getUsername();
		final char[] password = getPassword();
		final String role = getRole();
		// An error from editUser is reported here, but the dialog still closes afterwards.
		try {
			_adminDialog.editUser(username, role, password, _new);
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
		}

		onClose();
	}

	/* Return the username input by user.
	 */
	private String getUsername() throws Exception {
		final String username = ((JTextField) _inputs[USERNAME]).getText().trim();

		if (username == null || username.length() == 0)
			throw new Exception("Please enter user name");
		// The '@' check runs before GenUtil.validateUsername so that case gets its own message.
		if (username.contains("@"))
			throw new Exception("Invalid entry for user name - @ is not allowed");
		if (!GenUtil.validateUsername(username))
			throw new Exception("Invalid entry for user name. Only [A..Z, a..z, 0..9, '.', '-', '_'] are allowed.");
		
		return username;
	}

	/*
	 * Return the role of user
	 */
	private String getRole() {
		// return the selected role for new user
		if (_new) {
			return (String) ((JComboBox) _inputs[ROLE]).getSelectedItem();
		}
		// return the role for edited user without changes
		return ((JTextField) _inputs[ROLE]).getText();
	}

	/* Returns the password input by user.
	 */
	private char[] getPassword() throws Exception {
		final char[] password = ((JPasswordField) _inputs[PASSWORD]).getPassword();
		final char[] confirmPassword = ((JPasswordField) _inputs[CONFIRM_PASSWORD]).getPassword();

		if (password == null || password.length == 0) {
			throw new Exception("Please enter password");
		}
		// The rule itself lives in GenUtil.validatePassword; the message text states the rule as
		// it is shown to the user.
		if(!GenUtil.validatePassword(new String(password))){
			throw new Exception("Please provide a password with a minimum of 8 chars long and at least one letter and number");
		}
		if (confirmPassword == null || confirmPassword.length == 0) {
			throw new Exception("Please confirm password");
		}
		// Both entries are trimmed before being compared, so "secret12 " and "secret12" match, and
		// the trimmed form is what is returned.
		String trimmedPassword = String.valueOf(password).trim();
		String trimmedConfirm = String.valueOf(confirmPassword).trim();
		if (trimmedPassword.length() == 0 || trimmedConfirm.length() == 0) {
			throw new Exception("Password (or confirmed password) can not be blank");
		}
		if (!trimmedPassword.equals(trimmedConfirm)) {
			throw new Exception("The passwords you typed do not match");
		}

		return trimmedPassword.toCharArray();
	}

	/* Callback to cleanup and close the dialog.
	 */
	private void onClose() {
		// Drops the reference to the parent before hiding and disposing the window.
		_adminDialog = null;
		setVisible(false);
		super.dispose();
	}
	
	/* Get the preferred size of this dialog.
	 */
	public Dimension getPreferredSize() {
		return _preferredSize;
	}
}
