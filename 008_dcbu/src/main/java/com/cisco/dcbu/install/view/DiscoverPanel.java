/*
 * An abstract wizard page that collects one or two seed switch addresses plus an SNMPv3 username,
 * password and auth/privacy choice. buildContent pairs getLabels with getComps row by row into a
 * form. Subclasses that override those two must keep both arrays the same length and order.
 * validateInput checks the seed, username and password in that order, shows an error dialog at the
 * first blank one and returns false.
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

public abstract class DiscoverPanel extends WizardPanel implements ActionListener
{
	public static final String NAME = "Fabric Options";
	
	/**
	 * Each constant carries an auth code, 0 for MD5 and 1 for SHA, and a privacy code, 0 for DES
	 * and 1 for AES; the two constants with no privacy part carry -1. toString supplies the label
	 * shown in the combo.
	 */
	public enum SnmpDigest
	{
		MD5 		( "MD5" , 0,-1),
		SHA 		( "SHA" , 1,-1),
		MD5_DES	     ( "MD5-DES" , 0, 0),
		MD5_AES	     ( "MD5-AES" , 0, 1),
		SHA_DES 	 ( "SHA-DES" , 1, 0),
		SHA_AES 	( "SHA-AES" , 1, 1);

		String name;
		int auth, priv;
		SnmpDigest( String n, int auth, int priv)
		{
			this.name = n;
			this.auth = auth;
			this.priv = priv;
		}
		
		public int getAuthProtocol()
		{ return auth; }
		
		public int getPrivProtocol()
		{ return priv; }

		public String toString()
		{ return name; }
	}
	
	JTextField seed = new JTextField(30);
	JTextField seed2 = new JTextField(30);
	JTextField user = new JTextField(30);
	JPasswordField pass = new JPasswordField(30);
	@SuppressWarnings( "unchecked")
	JComboBox digest = new JComboBox( new SnmpDigest[] {
			SnmpDigest.MD5, 
			SnmpDigest.SHA,
			SnmpDigest.MD5_DES,
			SnmpDigest.MD5_AES,
			SnmpDigest.SHA_DES,
			SnmpDigest.SHA_AES});

	public DiscoverPanel()
	{
		// Builds the banner and passes orientation 0 and createBrief true; it does not build the
		// form, which is left to the subclass constructor.
		this( 
			createBanner(
					NAME, 
					"Please enter the IP address of at least one fabric seed switch and provide its SNMP credential.",
					true),
			0,
			true);
	}
	
	public DiscoverPanel( WizardBanner banner, int orientation, boolean createBrief)
	{
		super( banner, orientation, createBrief);
	}
	
	protected void buildContent()
	{
		JPanel main = new JPanel( new GridBagLayout());
		JLabel[] lbls = getLabels();
		JComponent[] comps = getComps();

		try
		{
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1.0;
			// The form is stretched horizontally in its cell; if createForm throws, main stays
			// empty but is still set as the content.
			main.add( createForm( lbls, comps), gbc);
		}
		catch ( Exception e)
		{
			e.printStackTrace();
		}
		setContent( main);
	}

	protected JComponent[] getComps()
	{
		JComponent[] comps = { seed, seed2, user, pass, digest};
		return comps;
	}

	protected JLabel[] getLabels()
	{
		JLabel[] lbls = { new JLabel( "Seed Switch:"), new JLabel( "Seed Switch 2 (Optional):"),
						new JLabel( "SNMPv3 Username:"), new JLabel( "SNMPv3 Password:"),
						new JLabel( "Auth-Privacy:")		};
		return lbls;
	}

	public void actionPerformed(ActionEvent arg0)
	{}

	public String getSeed()
	{   	 return seed.getText();
	}

	public String getSeed2()      {
		return seed2.getText();
	}

	public String getUserName()      {
		return user.getText();
	}

	public String getPassword()      {
		// Copies the password's char array into a String on each call.
		return new String( pass.getPassword());
	}

	public SnmpDigest getDigest()      {
		return (SnmpDigest) digest.getSelectedItem();
	}

	public boolean validateInput()
	{
		String seedSw = seed.getText();
		String username = user.getText();
		String password = new String( pass.getPassword());
		// Trimming makes whitespace-only input fail too; the second seed is optional and is not
		// checked.
		if ( "".equals( seedSw.trim()))
		{
			JOptionPane.showConfirmDialog( this, "Invalid seed switch.", NAME, JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if ( "".equals( username.trim()))
		{
			JOptionPane.showConfirmDialog( this, "Invalid username.", NAME, JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if ( "".equals( password.trim()))
		{
			JOptionPane.showConfirmDialog( this, "Invalid password.", NAME, JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Does not call super; only the five input fields are switched.
	 */
	public void setEnabled( boolean b)
	{
		seed.setEnabled( b);
		seed2.setEnabled( b);
		user.setEnabled( b);
		pass.setEnabled( b);
		digest.setEnabled( b);
	}
}
