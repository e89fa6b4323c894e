/*
 * Assembles the license install wizard from three panels, for the method choice, automatic install
 * and manual install. They are registered under string keys that LicenseBase passes to show to
 * move between steps. The constructor rejects an empty switch selection and hands the same peer
 * array to both install panels, and dispose releases every panel.
 */
package com.cisco.dcbu.sm.client.license;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class LicenseWizard extends JWizard
{
  static final ImageIcon ICON = Util.loadIcon( "icons/licensewiz.gif" );
  static final String BASE_PANEL = "basePanel";
  static final String AUTOMATIC_PANEL = "SmLmAutomatic";
  static final String MANUAL_PANEL = "SmLmManual";

  /**
   * The order is fixed because show casts index 1 to LicenseAutomatic and dispose walks all three
   * entries.
   */
  WizardPanel[] _panels = new WizardPanel[ 3 ];
  JFrame _parent;
  static boolean isWindows = System.getProperty("os.name").indexOf("Windows") > -1;

  public LicenseWizard( JFrame parent, SnmpPeer[] peers ) throws Exception
  {
    super( parent );

    if( (peers == null) || (peers.length == 0) )
      throw new Exception( "No switch is selected" );

    _parent = parent;
    String title = "License Install Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix();
    setTitle( title );
    setSize( 900, 400 );

    _panels[ 0 ] = new LicenseBase( this );
    _panels[ 1 ] = new LicenseAutomatic( this, peers );
    _panels[ 2 ] = new LicenseManual( this, peers );

    addPanel( BASE_PANEL, _panels[ 0 ] );
    addPanel( AUTOMATIC_PANEL, _panels[ 1 ] );
    addPanel( MANUAL_PANEL, _panels[ 2 ] );

    first();
    setLocationRelativeTo( getParent() );
  }

  public void show( String str )
  {
    super.show( str );

    if( str.equals( AUTOMATIC_PANEL ) )
      ((LicenseAutomatic) _panels[1]).setNextToFinish();
    // Writing a single space clears any status left by the previous step, such as LicenseBase's
    // blocking message.
    setStatus( " " );
  }

  public void dispose()
  {
    for( int ii = 0; ii < _panels.length; ii++ )
    {
      _panels[ ii ].dispose();
      _panels[ ii ] = null;
    }
    super.dispose();
  }

  static String getEnum( String str, int val )
  {
    MibNode mn = MibNode.get( str );
    return MibEnum.getLabel( mn.getEnums(), val );
  }
}
