/*
 * Abstract wizard page that collects a required seed switch address, an optional second one, and
 * an SNMPv3 user name, password and auth/privacy choice, then hands them out through plain
 * getters. buildContent asks getLabels and getComps for two arrays, which list the same five
 * entries in matching order, and passes both to createForm. A subclass that overrides either array
 * must keep the two in step. validateInput checks seed, user name and password in that order and
 * stops at the first blank one.
 */
package com.cisco.dcbu.install.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * This panel provides a place for the user to enter the seed switches and their SNMPv3 credentials.
 */
public abstract class DiscoverPanel extends WizardPanel implements ActionListener {

	public static final String NAME = "Fabric Options";
	JTextField seed = new JTextField(30);
	JTextField seed2 = new JTextField(30);
	JTextField user = new JTextField(30);
	JPasswordField pass = new JPasswordField(30);
	/**
	 * The entries appear in this order, and since the box starts with its first entry selected,
	 * MD5 is the default until the user picks another.
	 */
	JComboBox digest = new JComboBox(new SnmpDigest[] {SnmpDigest.MD5, SnmpDigest.SHA, SnmpDigest.MD5_DES, SnmpDigest.MD5_AES, SnmpDigest.SHA_DES, SnmpDigest.SHA_AES});
	
	/**
	 * Each constant carries the text the combo box shows, which toString returns, plus two
	 * protocol codes. For example, SHA_AES yields auth 1 and priv 1, while MD5 yields auth 0 and
	 * priv -1.
	 */
	public static enum SnmpDigest {
		// auth: 0 = MD5, 1 = SHA; priv: -1 = none, 0 = DES, 1 = AES
		MD5("MD5", 0, -1),
		SHA("SHA", 1, -1),
		MD5_DES("MD5-DES", 0, 0),
		MD5_AES("MD5-AES", 0, 1),
		SHA_DES("SHA-DES", 1, 0),
		SHA_AES("SHA-AES", 1, 1);
		
		String name;
		int auth;
		int priv;
		
		private SnmpDigest(String name, int auth, int priv) {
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
	

	
	public DiscoverPanel() {
		// Uses orientation 0 with a brief area. Neither constructor calls buildContent itself.
		this(createBanner(NAME, "Please enter the IP address of at least one fabric seed switch and provide its SNMP credential.", true), 0, true);
	}

	public DiscoverPanel(WizardBanner banner, int orientation, boolean createBrief) {
		super(banner, orientation, createBrief);
	}	
	
	protected void buildContent() {
		JPanel main = new JPanel(new GridBagLayout());
		
        JLabel [] lbls = getLabels();

        JComponent [] comps = getComps();

        // If createForm throws, the stack trace is printed and the still-empty main panel is
        // installed as content anyway.
        try {
        	GridBagConstraints gbc = new GridBagConstraints();
        	gbc.fill = GridBagConstraints.BOTH;
        	gbc.weightx = 1;
        	main.add(createForm(lbls, comps), gbc);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        setContent(main);
	}
	
	protected JComponent[] getComps() {
		JComponent [] comps = new JComponent[] {seed, seed2, user, pass, digest};
		return comps;
	}
	
	protected JLabel[] getLabels() {	
		JLabel [] lbls = new JLabel[] {new JLabel("Seed Switch:"), new JLabel("Seed Switch 2 (Optional):"), new JLabel("SNMPv3 Username:"), new JLabel("SNMPv3 Password:"), new JLabel("Auth-Privacy:")};
		return lbls;
	}
	
	public void actionPerformed(ActionEvent event) {
		
	}
	
	public String getSeed() {
		return seed.getText();
	}

	public String getSeed2() {
		return seed2.getText();
	}
	
	public String getUserName() {
		return user.getText();
	}

	public String getPassword() {
		// The password field returns a char array, so it is copied into a String here and in
		// validateInput.
		return new String(pass.getPassword());
	}

	public SnmpDigest getDigest() {
		return (SnmpDigest)digest.getSelectedItem();
	}

	public boolean validateInput() 	{

		String seedSw = seed.getText();
		String username = user.getText();
		String password = new String(pass.getPassword());
 		 
		// Trimming applies only to this check. A whitespace-only value is rejected, but the
		// getters return the text untrimmed. The second seed switch is never checked.
		if ("".equals(seedSw.trim())) {
			JOptionPane.showConfirmDialog(this, "Invalid seed switch.", NAME, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if ("".equals(username.trim())) {
			JOptionPane.showConfirmDialog(this, "Invalid username.", NAME, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if ("".equals(password.trim())) {
			JOptionPane.showConfirmDialog(this, "Invalid password.", NAME, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}
	
	/**
	 * Does not call super, so only the five input controls change state and the panel's own
	 * enabled flag is left as it was.
	 */
	public void setEnabled(boolean b) {
		seed.setEnabled(b);
		seed2.setEnabled(b);
		user.setEnabled(b);
		pass.setEnabled(b);
		digest.setEnabled(b);
	}

}
