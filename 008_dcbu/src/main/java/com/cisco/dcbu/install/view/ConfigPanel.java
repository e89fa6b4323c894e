/*
 * A wizard page that collects the local interface, web and server ports, the HTTPS choice with its
 * certificate, and the FC alias and SNMPv3 checkboxes. The constructor fills the interface combo
 * before buildContent runs, because buildContent places that combo in the form. Toggling HTTPS, by
 * a click or through setHTTPS, runs actionPerformed. That method picks 443 or 8443 as the web
 * port, locks the port field and enables the inner CertSelector. The field `port` keeps the last
 * plain web port so it can be put back when HTTPS is turned off.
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
import javax.swing.SwingConstants;

public class ConfigPanel extends WizardPanel implements ActionListener
{
	public static String NAME = "Configuration Options";

	private InterfaceMenu nicMenu;
	private JTextField webPortNum = new JTextField("0", 5);
	private JTextField serverPortNum = new JTextField("0", 5);
	private JCheckBox snmpv3Cb = new JCheckBox(
			"Require SNMPv3 and disable SNMPv2c for increased security");
	private JCheckBox httpsCb = new JCheckBox("Use HTTPS Web Server");
	private JCheckBox useFcAlias = new JCheckBox("Use FC Alias as fabric default");
	private JFrame parent;
	private JComboBox nicCombo = null;
	private CertSelector certSelector = new CertSelector();
	/**
	 * Last web port set or typed while the field was editable; actionPerformed writes it back into
	 * the field once the field has been disabled by HTTPS.
	 */
	private String port;
	/**
	 * -1 means no upgrade port; a value of 443 or 8443 is kept as the HTTPS port instead of
	 * probing for a free one.
	 */
	private int upgradePort = -1;
	/**
	 * Passed to Util.getLocalAddresses; it is still false when the constructor builds the combo,
	 * so it only affects later refresh calls.
	 */
	private boolean allowLoop;
	JLabel webPortLbl, serverPortLbl, localIntf;

	public ConfigPanel(JFrame parent)
	{
		super(createBanner(NAME, "Configure Cisco Management Software"), 0,
				true);
		this.parent = parent;
		httpsCb.addActionListener(this);
		httpsCb.setSelected(false);
		certSelector.setEnabled(false);
		createIfCombBox();
		buildContent();
	}

	public void setNIC( String nic)
	{
		if ( nicCombo == null)
			return;
		if ( nic == null || nic.trim().equals( ""))
			return;
		nic = nic.trim();
		for ( int i=0; i < nicCombo.getItemCount(); i++)
		{
			String ifName = (String) nicCombo.getItemAt( i);
			if ( ifName.contains( nic))
			{
				nicCombo.setSelectedIndex( i);
				return;
			}
		}
		nicCombo.addItem( nic);
	}

	public void setServerComponentEnabledVisible( boolean isServer, boolean isFederation)
	{
		httpsCb.setVisible( isServer);
		nicCombo.setVisible( isServer);
		webPortNum.setVisible( isServer);
		serverPortNum.setVisible( isServer);
		webPortLbl.setVisible( isServer);
		serverPortLbl.setVisible( isServer);
		localIntf.setVisible( isServer);
		certSelector.setVisible( isServer);
		explain.setVisible( isServer);

		// Fields are locked only for a federated server. A non-server page gets true here, but its
		// controls are hidden anyway, and the combo's enabled state is left to setNICEnabled.
		boolean enabled = !isServer || !isFederation;

		httpsCb.setEnabled( enabled);
		webPortNum.setEnabled( enabled);
		serverPortNum.setEnabled( enabled);
		certSelector.setEnabled( enabled);
		this.revalidate();
	}

	public void setNICEnabled( boolean b)
	{
		nicCombo.setEnabled( b);
	}

	public String getNIC()
	{
		String retAddress = "0.0.0.0";
		Object item = nicCombo.getSelectedItem();
		if ( item == null)
			return "";
		String ifName = item.toString();
		retAddress = ifName;
		try
		{
			retAddress = ifName.substring( ifName.lastIndexOf( " ") + 1, ifName.lastIndexOf( ")"));
		}
		catch ( NullPointerException npe)
		{
			System.err.println( npe.toString());
		}
		catch ( StringIndexOutOfBoundsException obe)
		{
			System.err.println( obe.toString());
		}
		return retAddress;
	}

	public void setUpgradePort( int port)
	{
		this.upgradePort = port;
	}

	public boolean useHTTPS()
	{
		return httpsCb.isSelected();
	}

	public void setHTTPS(boolean b)
	{
		httpsCb.setSelected( b);
		// Reuses the click handler so that setting the flag also moves the port and toggles the
		// certificate controls; the handler never reads its event, so null is accepted.
		this.actionPerformed( null);
	}

	public void setWebPort( int port)
	{
		String portStr = Integer.toString( port);
		// Also recorded in `port` so that an HTTPS on-then-off cycle restores this value.
		this.port = portStr;
		webPortNum.setText( portStr);
	}

	public void setServerPort(int port)
	{
		String portStr = Integer.toString( port);
		serverPortNum.setText( portStr);
	}

	public String getWebPort()
	{
		return webPortNum.getText();
	}

	public String getServerPort()
	{
		return serverPortNum.getText();
	}

	public void setSNMPv3( Boolean b)
	{
		// A null Boolean is unboxed here and throws NullPointerException.
		snmpv3Cb.setSelected( b);
	}

	public boolean getSNMPv3()
	{
		return snmpv3Cb.isSelected();
	}

	public boolean isSelfSigned()
	{
		return certSelector.isSelfSigned();
	}

	public String getCAFile()
	{
		// Holds the status label's text, which is "Self-Sign" when no CA file was chosen, so
		// callers should check isSelfSigned first.
		return certSelector.getCAFile();
	}


	protected void createIfCombBox()
	{
		// A null address list becomes one empty entry, so nicCombo always exists for buildContent.
		String[] localAddrs = Util.getLocalAddresses( isLoopAllow());
		if ( localAddrs == null)
		{
			String local = "";
			localAddrs = new String[] { local};
		}
		nicCombo = new JComboBox( localAddrs);
	}

	public boolean isLoopAllow()
	{
		return allowLoop;
	}

	public void setLoopAllow( boolean b)
	{
		allowLoop = b;
	}

	@Override
	public void refresh()
	{
		// The selection is read before the list is rebuilt, then reapplied through setNIC. The
		// combo object is reused, so its place in the form stays valid.
		String selected = (String) nicCombo.getSelectedItem();
		String[] localAddrs = Util.getLocalAddresses( allowLoop);
		if ( localAddrs != null)
		{
			if ( nicCombo == null)
				nicCombo = new JComboBox();
			nicCombo.removeAllItems();
			for ( String addr : localAddrs)
			{
				nicCombo.addItem( addr);
			}
			this.setNIC( selected);
		}
		else
		{
			nicCombo.removeAllItems();
		}
	}

	public void buildContent()
	{
		this.setBrief( "Please choose an interface and ports.  To use the default, click Install to continue.");
		webPortLbl = new JLabel( "Web Server Port:");
		serverPortLbl = new JLabel( "FM Server Port:");
		localIntf = new JLabel( "Local Interface: ");
		// Labels and comp are parallel arrays and each index is one form row; the blank labels
		// pair with the HTTPS, certificate, FC alias and SNMPv3 rows, so both arrays must change
		// together.
		JComponent[] labels = new JLabel[] { localIntf, new JLabel(), new JLabel(), webPortLbl,
				serverPortLbl, new JLabel(), new JLabel() };
		JComponent[] comp = { nicCombo , httpsCb, certSelector, webPortNum,
				serverPortNum, useFcAlias, snmpv3Cb };
		try
		{
			// If createForm throws, the trace is printed and the page is left without content.
			this.setContent( WizardPanel.createForm( labels, comp));
		}
		catch ( Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public boolean useFCAlias()
	{
		return useFcAlias.isSelected();
	}

	public void setUseFCAlias( boolean b)
	{
		useFcAlias.setSelected(b);
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// A disabled field means HTTPS was on, so the saved port is restored. Otherwise any typed
		// change is saved. For example, with 8080 typed and HTTPS checked, port becomes 8080 and
		// the field shows 443; unchecking puts 8080 back.
		if ( !webPortNum.isEnabled())
		{
			webPortNum.setText( port);
		}
		else if (! webPortNum.getText().equalsIgnoreCase( port))
			{
			port = webPortNum.getText();
		}		

		if ( httpsCb.isSelected())
		{
			// An upgrade port of 443 or 8443 is kept. Otherwise a free 443 is preferred, then a
			// free 8443, and -1 (the error below) if neither is free.
			int fp = upgradePort;
			if ( !(fp == 443 || fp == 8443))
			{
				if ( PortConfigurator.isFree( 443))
					fp = 443;
				else if ( PortConfigurator.isFree( 8443))
					fp = 8443;
				else
					fp = -1; // neither port is free
			}
			if ( fp != -1)
			{
				certSelector.setEnabled( true);
				webPortNum.setText( Integer.toString( fp));
			}
			else
			{
				// Unchecking here makes the two lines below re-enable the port field and disable
				// the certificate controls.
				httpsCb.setSelected( false);
				JOptionPane.showMessageDialog( parent, 
						"HTTPS ports are not free. Please free up either 443 or 8443.",
						"HTTPS Port", JOptionPane.ERROR_MESSAGE);
			}
		}
		// The final enabled states always follow the checkbox, whichever branch ran above.
		webPortNum.setEnabled( !httpsCb.isSelected());
		certSelector.setEnabled( httpsCb.isSelected());
	}

	/**
	 * A row showing the current certificate source, with an Update button that opens a modal
	 * dialog of radio buttons and a CA file browser. The status label's text also serves as the
	 * getCAFile result.
	 */
	class CertSelector extends JPanel implements ActionListener
	{
		private JRadioButton[] certBtns = { new JRadioButton( "Self-Sign"),
		new JRadioButton( "Use CA File") };
		private JLabel certStatus = new JLabel( "Self-Sign", SwingConstants.LEADING);
		private JButton updateBtn = new JButton( "Update...");
		FileSelector caBrowser = new FileSelector( "  ", 40, FileSelector.FILES_ONLY);
		/**
		 * The labels and browser are reused by the dialog built on every Update click, so their
		 * enabled states carry over between openings.
		 */
		JLabel[] left = { new JLabel( "Certificate:"), new JLabel( "CA File:") };

		public CertSelector()
		{
			updateBtn.addActionListener( this);
			setLayout( new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			add( new JLabel( "       "), gbc);
			certStatus.setMinimumSize( new Dimension( 180, 15));
			certStatus.setMaximumSize( new Dimension( 180, 15));
			certStatus.setSize( new Dimension( 180, 15));
			certStatus.setPreferredSize( new Dimension( 180, 15));
			certStatus.setAlignmentX( RIGHT_ALIGNMENT);
			certStatus.setToolTipText( certStatus.getText());
			// The int overload is the container index, not a grid column: indexes 1 and 2 append
			// after the spacer with default constraints.
			add( certStatus, ++gbc.gridx);
			add( updateBtn, ++gbc.gridx);
			certBtns[0].setSelected( true);
			left[1].setEnabled( false);
			caBrowser.setEnabled( false);
			updateBtn.setVisible( false);
		}

		public boolean isSelfSigned()
		{
			return certBtns[0].isSelected();
		}

		public String getCAFile()
		{
			return certStatus.getText();
		}

		@Override
		public void setEnabled( boolean b)
		{
			// Does not call super: only the Update button and the status label change, while the
			// radio buttons and browser follow the radio choice.
			updateBtn.setEnabled( b);
			certStatus.setEnabled( b);
		}

		@Override
		public void actionPerformed( ActionEvent e)
		{
			if ( !e.getSource().equals( updateBtn))
			{
				// for the radio button inside the cert selector dialog
				String cmd = ((AbstractButton) e.getSource()).getActionCommand();
				// A radio button's action command defaults to its text, so "Self-Sign" gives 'S'
				// and "Use CA File" gives 'U', which toggles the file browser.
				char c = cmd.charAt( 0);
				switch ( c)
				{
					case 'S':
						caBrowser.setEnabled( false);
						left[1].setEnabled( false);
						break;
					case 'U':
						caBrowser.setEnabled( true);
						left[1].setEnabled( true);
						break;
				}
				return;
			}
			JDialog certDialog = new JDialog( parent, "SSL Certificate Selector", true);
			ButtonGroup radioGrp = new ButtonGroup();
			JPanel radioPanel = new JPanel( new GridLayout());
			for ( JRadioButton btn : certBtns)
			{
				radioGrp.add( btn);
				radioPanel.add( btn);
				btn.addActionListener( this);
			}
			JComponent[] right = { radioPanel, caBrowser };
			try
			{
				JPanel certSelectPanel = WizardPanel.createForm( left, right);
				// Snapshot of the selection before the dialog so that Cancel, even after an
				// invalid OK, can put the radio buttons back.
				boolean sSelected = certBtns[0].isSelected();
				// The dialog reopens after an invalid OK, when CA is chosen and the path is not a
				// regular file, and ends only on Cancel or a valid OK.
				while ( true)
				{
					DialogHelper helper = new DialogHelper( parent, false, null);
					boolean ret = helper.showDialog( "Certificate", " ",
							new JComponent[]{ certSelectPanel}, new JButton[] {
									new JButton( "OK"),
							new JButton( "Cancel") });
					if ( !ret)
					{
						certBtns[0].setSelected( sSelected);
						certBtns[1].setSelected( !sSelected);
						break;
					}
					else
					{
						File caFile = new File( caBrowser.getPath());
						if ( certBtns[0].isSelected() || ( caFile.isFile()))
						{
							if ( certBtns[0].isSelected())
							{
								certStatus.setText( "Self-Sign");
								certStatus.setToolTipText( "Self-Sign");
								break;
							}
							else
							{
								certStatus.setText( caBrowser.getPath());
								certStatus.setToolTipText( caBrowser.getPath());
								break;
							}
						}
						else
						{
							JOptionPane.showMessageDialog( parent,
									"Invalid CA file. Please go back and update the path.",
									"Invalid File", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
			catch ( Exception ex)
			{
				// Any failure, including from createForm, is rethrown unchecked with only its
				// message.
				throw new RuntimeException( ex.getMessage());
			}
		}
	}
}
