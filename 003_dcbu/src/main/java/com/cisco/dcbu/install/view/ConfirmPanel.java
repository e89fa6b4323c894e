/*
 * Builds the read-only "Ready to Install" summary of the settings gathered earlier in the wizard.
 * The constructor copies every value into fields and then calls buildContent, which stacks one
 * label per setting in a single vertical column, grouped under bold headings for database, local
 * user, authentication and configuration. Passwords appear in clear text only when showPassword is
 * set, while auth secrets always go through Util.hideString. The finished column is wrapped in a
 * scroll pane and placed in the inherited center area.
 */
package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.Util;
import com.cisco.dcbu.install.model.SysInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Confirmation panel
 */
public class ConfirmPanel extends WizardPanel {
    public final static String NAME = "Ready to Install";
    private JPanel confirm = new JPanel();
    private String ver;
    private String iDir, dbType, dbUser, dbPass, authMode, authServer1, authServer2, authServer3,
            authSecret1, authSecret2, authSecret3, fmUser, fmPassword;
    /**
     * Stored once by the constructor and read only by buildContent, so changing these fields later
     * does not alter the labels already shown.
     */
    private boolean useFcAlias, useSnmpV3, showPassword, dbInstall;   

    public ConfirmPanel(String ver, String iDir,
                        boolean dbInstall, String dbType, String dbUser, String dbPass, String fmUser, String fmPassword, String authMode,
                        String authServer1, String authServer2, String authServer3, String authSecret1, String authSecret2, String authSecret3,
                        boolean useFcAlias, boolean useSnmpV3, boolean showPassword) {
        super(createBanner(NAME, "Review the settings"), 0, true);
        setBrief("Please review the settings below. When you are ready to install, click Finish.  " +
                "Remember to change FM local admin's password once install is complete.");
        this.ver = ver;
        this.iDir = iDir;
        this.dbInstall = dbInstall;
        this.dbType = dbType;
        this.dbUser = dbUser;
        this.dbPass = dbPass;
        this.authMode = authMode;
        this.authServer1 = authServer1;
        this.authServer2 = authServer2;
        this.authServer3 = authServer3;
        this.authSecret1 = authSecret1;
        this.authSecret2 = authSecret2;
        this.authSecret3 = authSecret3;
        this.useFcAlias = useFcAlias;
        this.useSnmpV3 = useSnmpV3;
        this.showPassword = showPassword;
        this.fmUser = fmUser;
        this.fmPassword = fmPassword;
        // Must run last, after every field is assigned, because buildContent reads them all. It is
        // also public, and each call appends another full set of labels to the same confirm panel
        // and adds another scroll pane to center.
        buildContent();
    }

    public void buildContent() {

        JLabel FM = new JLabel("<html><h4>Cisco Fabric Manager Standalone v" + ver + "</h4></html>");
        JLabel jre = new JLabel("JRE " + SysInfo.JDK);
        JLabel installDir = new JLabel("Installation Folder: " + iDir);
        JLabel database = new JLabel("<html><B>Database System</B></html>");
        // The flag is shown inverted. For example, dbInstall true means a new database is
        // installed, so the label reads "Use Existing DB: No".
        JLabel installDB = new JLabel("Use Existing DB: " + ((dbInstall) ? "No" : "Yes"));
        JLabel dbms = new JLabel("DBMS: " + dbType);
        JLabel dbuser = new JLabel("DB User: " + dbUser);
        // When showPassword is false the DB password is passed through Util.hideString instead of
        // being printed.
        JLabel dbpass = new JLabel("DB Password: " + (showPassword ? dbPass : Util.hideString(dbPass)));
        JLabel account = new JLabel("<html><B>Fabric Manager User</B></html>");
        // This local JLabel shadows the fmUser field, so the user name has to be read through
        // this.fmUser.
        JLabel fmUser = new JLabel("FM Local User: " + this.fmUser);
        JLabel fmPass = new JLabel("FM Local Password: " +  (showPassword ? fmPassword : Util.hideString(fmPassword)));
        JLabel auth = new JLabel("<html><B>Authentication</B></html>");
        // This local shadows the authMode String field. From here on, this.authMode is the text
        // and plain authMode is the label.
        JLabel authMode = new JLabel ("AuthenticationMode: " + this.authMode);

        confirm.setLayout(new BoxLayout(confirm, BoxLayout.Y_AXIS));
        confirm.add(FM);
        confirm.add(Box.createVerticalStrut(15));
        confirm.add(jre);
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(installDir);
        confirm.add(Box.createVerticalStrut(15));
        confirm.add(database);
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(installDB);
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(dbms);
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(dbuser);
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(dbpass);
        confirm.add(Box.createVerticalStrut(15));
        confirm.add(account);
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(fmUser);
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(fmPass);
        confirm.add(Box.createVerticalStrut(15));
        confirm.add(auth);
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(authMode);

        // charAt(0) throws if the mode string is null or empty, so a non-empty authentication mode
        // must be passed in.
        boolean isSwitch = (this.authMode.charAt(0) == 'S');

        String server = isSwitch ? "switch" : "server";

        // Each auth server gets rows only when its address is non-null. Its secret is listed only
        // when both the address and the secret are non-null, and a secret is hidden regardless of
        // showPassword.
        if (authServer1 != null) {
            confirm.add(Box.createVerticalStrut(5));
            confirm.add(new JLabel("Primary Auth Address: " + authServer1));

            if (authSecret1 != null) {
                confirm.add(Box.createVerticalStrut(5));
                confirm.add(new JLabel("Primary Auth Secret: " + Util.hideString(authSecret1)));
            }
        }

        if (authServer2 != null) {
            confirm.add(Box.createVerticalStrut(5));
            confirm.add(new JLabel("Secondary Auth Address: " + authServer2));

            if (authSecret2 != null) {
                confirm.add(Box.createVerticalStrut(5));
                confirm.add(new JLabel("Secondary Auth Secret: " + Util.hideString(authSecret2)));
            }
        }

        if (authServer3 != null) {
            confirm.add(Box.createVerticalStrut(5));
            confirm.add(new JLabel("Tertiary Auth Address: " + authServer3));

            if (authSecret3 != null) {
                confirm.add(Box.createVerticalStrut(5));
                confirm.add(new JLabel("Tertiary Auth Secret: " + Util.hideString(authSecret3)));
            }
        }

        // Configuration settings

        confirm.add(Box.createVerticalStrut(15));
        confirm.add(new JLabel("<html><B>Configuration</B></html>"));
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(new JLabel("Use FC Alias: " + (useFcAlias ? "Enabled" : "Disabled")));
        confirm.add(Box.createVerticalStrut(5));
        confirm.add(new JLabel("Require SNMPv3 and Disable SNMPv2c: " + (useSnmpV3 ? "Enabled" : "Disabled")));
        confirm.add(Box.createVerticalStrut(5));

        // A left-aligned FlowLayout keeps the column at its preferred width, pinned left, instead
        // of stretching it across the viewport, and the horizontal strut adds a 5-pixel gap.
        JPanel conPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        conPanel.add(Box.createHorizontalStrut(5));
        conPanel.add(confirm);
        // The vertical scrollbar is always visible. A horizontal bar appears only when a long
        // value, such as the install path, is wider than the view.
        JScrollPane sc = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        sc.setViewportView(conPanel);
        sc.setBorder(BorderFactory.createLoweredBevelBorder());
        center.add(sc, BorderLayout.CENTER);
        // revalidate is needed because the components are added after the panel already exists,
        // and it forces the layout to be recomputed.
        revalidate();
    }

    public void setSettings(String version, String installDir) {
    }
}
