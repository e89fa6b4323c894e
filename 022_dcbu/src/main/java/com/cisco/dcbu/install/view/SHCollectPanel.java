package com.cisco.dcbu.install.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Wizard panel collecting the seed switches and SNMPv3 credentials of the fabric.
 */
public class SHCollectPanel extends WizardPanel implements ActionListener {
    /** Panel name */
    public static final String NAME = "Fabric Options";

    /**
     * Seed switch address
     */
    JTextField seed = new JTextField(30);

    /**
     * Optional second seed switch address
     */
    JTextField seed2 = new JTextField(30);
    
    JTextField user = new JTextField(30);

    JPasswordField pass = new JPasswordField(30);

    JCheckBox pm= new JCheckBox("(Performance Collection will run for 24 hours)"); 
    
    /**
     * Array order is the list order; MD5, the first entry, is the initial selection.
     */
    JComboBox digest = new JComboBox(new SnmpDigest[] { SnmpDigest.MD5,
            SnmpDigest.SHA, SnmpDigest.MD5_DES, SnmpDigest.MD5_AES,
            SnmpDigest.SHA_DES, SnmpDigest.SHA_AES });
    
    /**
     * Constructor
     */
    public SHCollectPanel() {
        this(createBanner(NAME, "Please enter the IP address of at least one fabric seed switch and provide its SNMP credential.", true),
                SwingConstants.CENTER, true);
    }

    /**
     * Constructor
     * 
     * @param banner
     * @param orientation
     * @param createBrief
     */
    public SHCollectPanel(WizardBanner banner, int orientation, boolean createBrief){
        super(banner, orientation, createBrief);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        buildContent();
    }

    /**
     * add UI component to panel
     */
    protected void buildContent() {
        JPanel main = new JPanel(new GridBagLayout());

        JLabel[] lbls = new JLabel[] { new JLabel("Seed Switch:"),
                                       new JLabel("Seed Switch 2 (Optional):"),
        							   new JLabel("SNMPv3 Username:"),
        							   new JLabel("SNMPv3 Password:"),
        							   new JLabel("Auth-Privacy:"),
        							   new JLabel("Performance Collection:")};
        // Must line up index by index with lbls: same length, same order.
        JComponent[] comps = new JComponent[] { seed, seed2, user, pass, digest, pm };

        // A failure in createForm is only printed; main is still set as content, possibly empty.
        try {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 1;
            main.add(createForm(lbls, comps), gbc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        setContent(main);
    }

    /**
     * implements ActionListener method; does nothing.
     */
    public void actionPerformed(ActionEvent evt) {
    }

    /**
     * gets the seed
     * 
     * @return
     */
    public String getSeed() {
        return seed.getText();
    }
    
    /**
     * get second seed
     */
    public String getSeed2() {
    	return seed2.getText();
    }
    /**
     * gets the user name
     * 
     * @return
     */
    public String getUserName() {
        return user.getText();
    }

    /**
     * gets the password for security entry
     * 
     * @return
     */
    public String getPassword() {
        return new String(pass.getPassword());
    }

    /**
     * gets the digest i.e, authentication & privacy protocol selected by user.
     * 
     * @return
     */
    public SnmpDigest getDigest() {
        return (SnmpDigest) digest.getSelectedItem();
    }

    /**
     * check the performance management checkbox
     * 
     * @return
     */
    public boolean enablePm() {
        return pm.isSelected();
    }

    /**
     * Enumeration of supported digests
     * 
     */
    public enum SnmpDigest {
        /** digest values */
        MD5("MD5", 0, -1), SHA("SHA", 1, -1),
        /**
         * auth is 0 for MD5 and 1 for SHA. priv is 0 for DES, 1 for AES, and -1 for the entries
         * with no privacy protocol.
         */
        MD5_DES("MD5-DES", 0, 0), MD5_AES("MD5-AES", 0, 1),
        SHA_DES("SHA-DES", 1, 0), SHA_AES("SHA-AES", 1, 1);

        /**
         * toString returns this display text, for example "MD5-DES", while the built-in name()
         * returns the constant, "MD5_DES".
         */
        String name;
        int auth;
        int priv;

        /** Constructor */
        SnmpDigest(String name, int auth, int priv) {
            this.name = name;
            this.auth = auth;
            this.priv = priv;
        }

        public int getAuthProtocol() {
            return auth;
        }

        public int getPrivProtocol() {
            return priv;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * verify the user input or restrict it otherwise if input not correct and
     * throw an error message to user: e.g., if credentials are not given
     * 
     * @return
     */
    public boolean validateInput() {
        String seedSw = seed.getText();
        String username = user.getText();
        String password = new String(pass.getPassword());
        
        // Checks stop at the first failing field, which is reported alone. Whitespace-only input
        // counts as empty. seed2 and digest are not checked.
        if (("".equals(seedSw.trim()))) {
            // DEFAULT_OPTION gives just an OK button; the result is ignored.
            JOptionPane.showConfirmDialog(this, "Invalid seed switch.",NAME,
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (("".equals(username.trim()))) {
            JOptionPane.showConfirmDialog(this, "Invalid username.",NAME,
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // Only the trimmed copy is tested; getPassword still returns any surrounding spaces.
        if (("".equals(password.trim()))) {
            JOptionPane.showConfirmDialog(this, "Invalid password.",NAME,
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
    
    /**
     * Option panel must render the component state based on the value set
     */
    public void setEnabled(boolean b) {
        // The pm checkbox and the panel's own enabled flag are left unchanged.
        seed.setEnabled(b);
        seed2.setEnabled(b);
        user.setEnabled(b);
        pass.setEnabled(b);
        digest.setEnabled(b);
    }
}
