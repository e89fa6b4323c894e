/*
 * Shows the first wizard step, where the user picks between installing license key files already
 * obtained and a one-click install driven by a Product Authorization Key (PAK). Choosing the PAK
 * option enables a vendor list and a license-server URL field, and picking a vendor fills in that
 * URL. On Next, doNext reads the radio selection: the PAK route stores the URL in a system
 * property and shows the automatic panel, and the key-file route shows the manual panel.
 */
package com.cisco.dcbu.sm.client.license;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 *  Base panel for the license install wizard. Allows user to select manual or
 *  automatic install.
 *
 */
public class LicenseBase extends WizardPanel implements ItemListener
{
  static final int SELECTED_AUTOMATIC = 0;
  static final int SELECTED_MANUAL = 1;
  RadioButtonPanel _radioPanel;
  JComboBox _list;
  /**
   * Holds the URL that doNext publishes; it starts with the default server and stays disabled
   * until the PAK option is chosen.
   */
  JTextField _siteValueLabel = new JTextField("https://license-server.example/SWIFT/Licensing/LicenseRequestServlet");
  JWizard _wizard;

  public LicenseBase( JWizard wiz )
  {
    super( "1 of 2: Choose Install Method",
           "Please identify the vendor from whom you have " +
           "purchased your MDS 9000 switch and licenses. You " +
           "can choose to do a one-click license key install " +
           "if you have the PAK or proceed to install the " +
           "license keys you have obtained from the vendor " +
           "website. \n\nYou MUST install DCNM Server licenses separately in "
           + "the Control Panel 'License Files' tab.",
           wiz, LicenseWizard.ICON );
    _wizard = wiz;
    // The label order fixes the indices getSelected returns, 0 for the key-file route and 1 for
    // the PAK route, which itemStateChanged and doNext test for.
    _radioPanel = new RadioButtonPanel(
      new String[] {
        "I have already obtained the license key files.",
        "I have the Product Authorization Key (PAK)" },
        SELECTED_MANUAL, this );

    _list = new JComboBox(
      new String[] { "Cisco", "EMC", "IBM", "HDS", "HP", "Other" } );
    _list.addItemListener( this );
    _list.setEnabled( false );
    _siteValueLabel.setEnabled( false );

    add( "Center", DialogUtil.buildPanel(
      new JLabel[] { null, new JLabel( "Vendor:" ),
                          new JLabel( "License Server URL:" ) },
      new JComponent[] { _radioPanel, _list, _siteValueLabel } ) );
  }

  public void itemStateChanged ( ItemEvent ie )
  {
    if( ie.getSource() == _list )
    {
      String item = (String)_list.getSelectedItem();
      // The unsupported vendor gets read-only placeholder text, so doNext has to block the
      // automatic route for it rather than publish that text as a URL.
      if( item.equals( "HP" ) )
      {
        _siteValueLabel.setText( "Not Supported" );
        _siteValueLabel.setEditable(false);
      }
      else if ( item.equals( "EMC" ) )
      {
        _siteValueLabel.setText("https://vendor-licensing.example/licenseservices/connectrix/getlicenses");
        _siteValueLabel.setEditable(true);
      }
      else
      {
        // Any other vendor falls back to the default server, left editable so the user can change
        // it.
        _siteValueLabel.setText("https://license-server.example/SWIFT/Licensing/LicenseRequestServlet");
        _siteValueLabel.setEditable(true);
      }
    }
    else if ( ie.getSource() instanceof JRadioButton )
    {
      // The second radio button (index 1) is the one-click PAK install
      boolean flag = (_radioPanel.getSelected() == 1);
      _list.setEnabled(flag);
      _siteValueLabel.setEnabled(flag);
    }
  }

  public void doNext()
  {
    int option = _radioPanel.getSelected();
    if( option == 1 )
    {
      String item = (String) _list.getSelectedItem();
      if( item.equals( "HP" ) )
      {
        // Staying on this panel with a status message leaves the user free to switch to the
        // key-file route.
        _wizard.setStatus( "Must use manual install" );
        return;
      }
      // The URL, possibly edited by the user, goes into a JVM-wide system property before the
      // automatic panel is shown.
      System.setProperty("mds.licenseServer",
          _siteValueLabel.getText());
      _wizard.show( LicenseWizard.AUTOMATIC_PANEL );
    }
    else
    {
      _wizard.show( LicenseWizard.MANUAL_PANEL );
    }
  }

  public void dispose()
  {
    _wizard = null;
    super.dispose();
  }
}
