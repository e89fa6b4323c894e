/*
 * A wizard panel that collects install settings: a local interface, web and server ports, HTTPS
 * with a certificate choice, and SNMPv3 and FC alias options. The interface combo is filled from
 * Util.getLocalAddresses, and getNIC cuts the address out of the selected label. actionPerformed
 * runs on HTTPS checkbox clicks and from setHTTPS. It keeps the web port field in step with the
 * remembered port and picks a free HTTPS port, so setUpgradePort has to be called before setHTTPS.
 * The inner CertSelector shows the current certificate choice and opens a modal form to switch
 * between self-signing and a CA file.
 */
package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.DialogHelper;
import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.install.Util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ConfigPanel extends WizardPanel implements ActionListener {
    public static String        NAME        = "Configuration Options";
    private InterfaceMenu       nicMenu;
    private JTextField          webPortNum  = new JTextField("0", 5);
    private JTextField          serverPortNum = new JTextField("0", 5);
    private JCheckBox           snmpv3Cb    = new JCheckBox(
                                                    "Require SNMPv3 and disable SNMPv2c for increased security");
    private JCheckBox           httpsCb     = new JCheckBox("Use HTTPS Web Server");
    private JCheckBox           useFcAlias  = new JCheckBox("Use FC Alias as fabric default");
    private JFrame              parent;
    private JComboBox           nicCombo    = null;
    private CertSelector        certSelector;
    /**
     * The last web port given through setWebPort or typed while HTTPS was off; it is written back
     * into the field when HTTPS is turned off again.
     */
    private String              port;
    /**
     * Stays -1 unless setUpgradePort is called. Only the values 443 and 8443 are kept as-is when
     * HTTPS is turned on.
     */
    private int                 upgradePort;
    /**
     * Read by createIfCombBox in the constructor before any setLoopAllow call can run, so the
     * first list is always built with false; refresh uses the current value.
     */
    private boolean             allowLoop;

    JLabel                      webPortLbl;
    JLabel                      serverPortLbl;
    JLabel                      localIntf;

    /**
     * createIfCombBox must run before buildContent, because buildContent places nicCombo in the
     * form. The certificate selector starts disabled to match the unchecked HTTPS box.
     */
    public ConfigPanel(JFrame parent) {
        super(createBanner(NAME, "Configure Cisco Management Software"), 0, true);
        this.certSelector = new CertSelector();
        this.upgradePort = -1;
        this.parent = parent;
        this.httpsCb.addActionListener(this);
        this.httpsCb.setSelected(false);
        this.certSelector.setEnabled(false);
        createIfCombBox();
        buildContent();
    }

    public void setNIC(String nic) {
        if (nicCombo == null) return;
        if (nic == null || nic.trim().equals("")) return;

        nic = nic.trim();
        for (int i = 0; i < nicCombo.getItemCount(); i++) {
            String ifName = (String) nicCombo.getItemAt(i);
            if (ifName.contains(nic)) {
                nicCombo.setSelectedIndex(i);
                return;
            }
        }
        nicCombo.addItem(nic);
    }

    /**
     * Every server-only control follows isServer for visibility. Editing is switched off only when
     * the panel is both a server and a federation member.
     */
    public void setServerComponentEnabledVisible(boolean isServer, boolean isFederation) {
        httpsCb.setVisible(isServer);
        nicCombo.setVisible(isServer);
        webPortNum.setVisible(isServer);
        serverPortNum.setVisible(isServer);
        webPortLbl.setVisible(isServer);
        serverPortLbl.setVisible(isServer);
        localIntf.setVisible(isServer);
        certSelector.setVisible(isServer);
        explain.setVisible(isServer);

        boolean enabled = !isServer || !isFederation;
        httpsCb.setEnabled(enabled);
        webPortNum.setEnabled(enabled);
        serverPortNum.setEnabled(enabled);
        certSelector.setEnabled(enabled);
        revalidate();
    }

    public void setNICEnabled(boolean b) {
        nicCombo.setEnabled(b);
    }

    public String getNIC() {
        String retAddress = "0.0.0.0";
        Object item = nicCombo.getSelectedItem();
        if (item == null) return "";

        String ifName = item.toString();
        retAddress = ifName;
        try {
            retAddress = ifName.substring(ifName.lastIndexOf(" ") + 1, ifName.lastIndexOf(")"));
        } catch (NullPointerException npe) {
            System.err.println(npe.toString());
        } catch (StringIndexOutOfBoundsException obe) {
            System.err.println(obe.toString());
        }
        return retAddress;
    }

    /**
     * setUpgradePort Set the web port of the previous installation, used when upgrading.
     * This needs to be called before setHTTPS
     * @param port
     */
    public void setUpgradePort(int port) {
        this.upgradePort = port;
    }

    public boolean useHTTPS() {
        return httpsCb.isSelected();
    }

    /**
     * Passing a null event runs the same port and certificate logic as a click on the checkbox.
     */
    public void setHTTPS(boolean b) {
        httpsCb.setSelected(b);
        this.actionPerformed(null);
    }

    /**
     * The port is also stored in the field so that actionPerformed can restore it after HTTPS is
     * switched off.
     */
    public void setWebPort(int port) {
        String portStr = Integer.toString(port);
        this.port = portStr;
        webPortNum.setText(portStr);
    }

    public void setServerPort(int port) {
        String portStr = Integer.toString(port);

        serverPortNum.setText(portStr);
    }

    public String getWebPort() {
        return webPortNum.getText();
    }

    public String getServerPort() {
        return serverPortNum.getText();
    }
    
    public void setSNMPv3(Boolean b) {
        snmpv3Cb.setSelected(b);
    }

    public boolean getSNMPv3() {
        return snmpv3Cb.isSelected();
    }

    public boolean isSelfSigned() {
        return certSelector.isSelfSigned();
    }

    public String getCAFile() {
        return certSelector.getCAFile();
    }

    /**
     * When no addresses are found, the combo gets a single empty entry rather than being empty.
     */
    protected void createIfCombBox() {
        String local;
        String[] localAddrs;
        localAddrs = Util.getLocalAddresses(this.isLoopAllow());
        if (localAddrs == null) {
            local = "";
            localAddrs = new String[] { local };
        }
        nicCombo = new JComboBox(localAddrs);
    }

    public boolean isLoopAllow() {
        return allowLoop;
    }

    public void setLoopAllow(boolean b) {
        allowLoop = b;
    }

    /**
     * Rebuilds the list and tries to reselect the previous choice through setNIC, which appends it
     * if it is no longer listed. If no addresses come back, the combo is emptied.
     */
    @Override
    public void refresh() {
        String selected = (String) nicCombo.getSelectedItem();
        String[] localAddrs = Util.getLocalAddresses(this.allowLoop);
        if (localAddrs != null) {
            if (nicCombo == null) {
                nicCombo = new JComboBox();
            }
            nicCombo.removeAllItems();
            for (String addr: localAddrs) {
                nicCombo.addItem(addr);
            }
            setNIC(selected);
        } else {
            nicCombo.removeAllItems();
        }
    }

    /**
     * labels and comp pair up by index, so each label sits beside the component at the same
     * position. The HTTPS, certificate, FC alias and SNMPv3 rows get blank labels.
     */
    public void buildContent() {
        String info = "Please choose an interface and ports.  To use the default, click " +
                      "Install to continue.";
        setBrief(info);

        webPortLbl = new JLabel("Web Server Port:");
        serverPortLbl = new JLabel("FM Server Port:");
        localIntf = new JLabel("Local Interface: ");
        JComponent[] labels = new JLabel[] { localIntf, new JLabel(),
                new JLabel(), webPortLbl, serverPortLbl, new JLabel(),
                new JLabel() };

        JComponent[] comp = { nicCombo, httpsCb, certSelector, webPortNum, serverPortNum, useFcAlias, snmpv3Cb };
        try {
            // A failure while building the form is only printed, and the panel is left without
            // that content.
            setContent(createForm(labels, comp));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public boolean useFCAlias() {
        return useFcAlias.isSelected();
    }

    public void setUseFCAlias(boolean b) {
        useFcAlias.setSelected(b);
    }

    /**
     * A disabled field means HTTPS was on, so the saved port is put back; otherwise any edit is
     * recorded. For example, if the user types 8080 and checks HTTPS, port becomes 8080 and the
     * field shows 443. Unchecking it later restores 8080.
     */
    public void actionPerformed(ActionEvent e) {
        if (!webPortNum.isEnabled()) {
            webPortNum.setText(port);
        } else if (!webPortNum.getText().equalsIgnoreCase(port)) {
            port = webPortNum.getText();
        }

        if (httpsCb.isSelected()) {
            // An upgrade port of 443 or 8443 is kept. Otherwise free 443 is preferred, then free
            // 8443, and -1 (the error below) when neither is free.
            int fp = this.upgradePort;
            // With upgradePort -1, 443 busy and 8443 free, fp becomes 8443 and the field shows
            // 8443.
            if (fp != 443 && fp != 8443) {
                if (PortConfigurator.isFree(443))
                    fp = 443;
                else if (PortConfigurator.isFree(8443))
                    fp = 8443;
                else
                    fp = -1;
            }
            if (fp != -1) {
                certSelector.setEnabled(true); // let them choose their cert
                webPortNum.setText(Integer.toString(fp)); // set the fp port
            } else {
                // Unchecking here lets the last two lines re-enable the port field and disable the
                // certificate selector.
                httpsCb.setSelected(false); // let them know they can't go there
                JOptionPane.showMessageDialog(this.parent,
                        "HTTPS ports are not free. Please free up either 443 or 8443.",
                        "HTTPS Port", JOptionPane.ERROR_MESSAGE);
            }
        }
        // The port field is editable only while HTTPS is off, because the port is then chosen
        // above.
        webPortNum.setEnabled(!httpsCb.isSelected());
        certSelector.setEnabled(httpsCb.isSelected());
    }

    /**
     * Shows the current certificate source in a fixed-width label and, through the Update button,
     * opens a form with the two radio buttons and a CA file path.
     */
    class CertSelector extends JPanel implements ActionListener {
        private JRadioButton[] certBtns     = { new JRadioButton("Self-Sign"),
                new JRadioButton("Use CA File") };

        /**
         * This label's text is the result: getCAFile returns it, and it holds either "Self-Sign"
         * or the chosen CA path.
         */
        private JLabel         certStatus   = new JLabel("Self-Sign",
                                                    JLabel.LEADING);

        private JButton        updateBtn    = new JButton("Update...");

        FileSelector           caBrowser    = new FileSelector("  ", 40,
                                                    0);

        JLabel[]               left         = { new JLabel("Certificate:"),
                new JLabel("CA File:") };

        public CertSelector() {
            updateBtn.addActionListener(this);
            this.setLayout(new GridBagLayout());

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.weightx = 1.0;
            // The weighted spacer takes up the extra width, which pushes the status label and
            // button to the right.
            add(new JLabel("       "), gbc);

            certStatus.setMinimumSize(new Dimension(180, 15));
            certStatus.setMaximumSize(new Dimension(180, 15));
            certStatus.setSize(new Dimension(180, 15));
            certStatus.setPreferredSize(new Dimension(180, 15));
            certStatus.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
            certStatus.setToolTipText(certStatus.getText());

            // The int argument selects the add overload that takes a position index, so these two
            // are appended after the spacer with default constraints.
            add(certStatus, ++gbc.gridx);
            add(updateBtn, ++gbc.gridx);

            certBtns[0].setSelected(true); // select the first

            left[1].setEnabled(false);
            caBrowser.setEnabled(false);

            updateBtn.setVisible(false);
        }

        public boolean isSelfSigned() {
            return certBtns[0].isSelected();
        }

        public String getCAFile() {
            return certStatus.getText();
        }

        /**
         * Only the button and status label change; super is not called, so the panel's own enabled
         * flag stays as it is.
         */
        @Override
        public void setEnabled(boolean b) {
            updateBtn.setEnabled(b);
            certStatus.setEnabled(b);
        }

        public void actionPerformed(ActionEvent e) {
            // Radio button events are told apart by the first letter of their action command,
            // which defaults to the button text: "Self-Sign" disables the CA path row and "Use CA
            // File" enables it.
            if (!e.getSource().equals(updateBtn)) {
                String cmd = ((AbstractButton) e.getSource()).getActionCommand();
                char c = cmd.charAt(0);
                switch (c) {
                case 'S':
                    caBrowser.setEnabled(false);
                    left[1].setEnabled(false);
                    return;
                case 'U':
                    caBrowser.setEnabled(true);
                    left[1].setEnabled(true);
                    return;
                }
                return;
            }

            new JDialog(parent, "SSL Certificate Selector",
                    true);

            // Grouping makes the two choices mutually exclusive each time the form opens.
            ButtonGroup radioGrp = new ButtonGroup();
            JPanel radioPanel = new JPanel(new GridLayout());
            for (JRadioButton btn : certBtns) {
                radioGrp.add(btn);
                radioPanel.add(btn);
                btn.addActionListener(this);
            }

            JComponent[] right = { radioPanel, caBrowser };

            boolean ret;
            try {
                JPanel certSelectPanel = WizardPanel.createForm(left, right);
                // The choice before the dialog is remembered so Cancel, even after an invalid
                // OK, can restore both radio buttons.
                boolean sSelected = certBtns[0].isSelected();
                // The form is shown again after an invalid OK. The loop ends only on Cancel or a
                // valid choice.
                while (true) {

                    DialogHelper helper = new DialogHelper(parent, false, null);
                    ret = helper.showDialog(
                            "Certificate",
                            " ",
                            new JComponent[] { certSelectPanel },
                            new JButton[] { new JButton("OK"),
                                    new JButton("Cancel") });

                    // On Cancel both buttons are set from the saved choice, so any change made in
                    // the form is discarded.
                    if (!ret) {
                        certBtns[0].setSelected(sSelected);
                        certBtns[1].setSelected(!sSelected);
                        return;
                    }

                    File caFile = new File(caBrowser.getPath());
                    // The CA option needs a path to an existing regular file. The self-sign option
                    // skips this check.
                    if (!certBtns[0].isSelected() && !caFile.isFile()) {
                        JOptionPane
                                .showMessageDialog(
                                        parent,
                                        "Invalid CA file. Please go back and update the path.",
                                        "Invalid File",
                                        JOptionPane.ERROR_MESSAGE);
                        continue;
                    }

                    if (certBtns[0].isSelected()) {
                        certStatus.setText("Self-Sign");
                        certStatus.setToolTipText("Self-Sign");
                        return;
                    }

                    certStatus.setText(caBrowser.getPath());
                    certStatus.setToolTipText(caBrowser.getPath());
                    return;

                }
            } catch (Exception ex) {
                // Any failure is rethrown unchecked, keeping only the message.
                throw new RuntimeException(ex.getMessage());
            }
        }

    }
}
