/*
 * Builds the form that attaches an IP profile to an interface in a given direction. The interface
 * slot is a port chooser that defaults to "mgmt0" and is turned into an ifIndex on submit. The
 * profile name slot pairs a text field with a menu button that, on each click, reads the device's
 * profiles and lists only those whose type fits the selected direction. getProfiles does that
 * lookup with one bulk walk of the profile type column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

//
// --------------------------------------------- InsertIfIpProfile------------------------------------------
//
public class InsertIfIpProfile extends InsertForm
{
  static final int INTERFACE = 0;
  static final int DIRECTION = 1;
  static final int PROFILENAME = 2;

  /**
   * Profile names are read from the index of this column, so its length marks where each row's
   * name begins.
   */
  static final int[] _profileTypeOid = MibNode.get("cippfIpProfileType").getOid();
  static final MibEnum [] _cippfIfIpProfileDirectionEnum =
                    MibNode.get("cippfIfIpProfileDirection").getEnums();
  static final int _oidLength = _profileTypeOid.length;
  
  MdsPortChooser _ports;
  
  //
  // ------------------------------------------------ InsertIfIpProfile -------------------------------
  //
  public InsertIfIpProfile (InsertDialog parent, EditTable table)
  {
    super(parent, table);
  }

  //
  // ------------------------------------------------ build -------------------------------------------
  //
  protected void build ()
  {
    super.build();
    setComponentText (INTERFACE, "mgmt0");
  }

  //
  // ------------------------------------------------ buildComponent ----------------------------------
  //
  protected JComponent buildComponent (String mibVar, MibNode mibNode, int index)
  {
    if (index == INTERFACE) {
      // Devices older than 2.0(0) get the simpler chooser constructor; newer ones add card
      // attributes and a port filter.
      if ( Discover.isSysVersionlessThan("2.0(0)") ) {
        _ports = new MdsPortChooser( Discover.getDeviceName(), true, getPeer(), Discover.getRoot(), 5);
      } else {
        _ports = new MdsPortChooser ( Discover.getDeviceName(),
          3, true, Discover.getRoot(), DmSystem.getCardAttributes(),
          new PortEditorFilter ( new int [] {2} ), getPeer(), 5 );
      }
      return _ports;
    }
    else if (index == PROFILENAME) {
      // The profile name field gets a menu button instead of a plain field, so names can be picked
      // from the device.
      return new FieldPanel (20, new ProfileNameMenuButton(null, getPeer() ));
    }
    return super.buildComponent (mibVar, mibNode, index);
  }

  //
  // ------------------------------------------------ createFormLabel -----------------------------------------
  //
  protected JLabel createFormLabel (String mibVar, int index)
  {
    if (index == INTERFACE) {
      return new JLabel ("Interface:", SwingConstants.RIGHT);
    }
    return super.createFormLabel (mibVar, index);
  }
  
  //
  // ------------------------------------------------ dispose -------------------------------------------
  //
  public void dispose()
  {
    // The chooser is dismissed before the base dispose so it does not outlive the form.
    if (_ports != null)
      _ports.dismiss();
    super.dispose();
  }

  //
  // ------------------------------------------------ getComponentValue -------------------------------
  //
  protected SnmpVar getComponentValue (int index) throws NumberFormatException, Exception
  {
    if (index == INTERFACE) {
      // let the chooser panel get the value
      String ifName = ((FieldPanel)_values[index]).getText();
      // An empty entry is rejected here rather than passed to the name-to-ifIndex lookup.
      if (ifName.length() == 0)
        throw new Exception ("Interface: invalid entry");
      return new SnmpInt (Discover.getRoot().nameToIfIndex (ifName));
    }
    return super.getComponentValue (index);
  }

  //
  // ------------------------------------------------ getProfiles -------------------------------------
  //
  public static String[] getProfiles (SnmpPeer peer, int type)
    throws SnmpException
  {
    VarBindList vbl = new VarBindList ();
    vbl.add (new SnmpVarBind(new SnmpOID (_profileTypeOid)) );
    // Null means nothing came back or no row matched, so callers must check for null as well as an
    // empty array.
    vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();
    if (vbl.size() == 0)
      return null;

    Array profileList = new Array();
    for (int i=0; i < vbl.size(); i++) {
      int[] oid = vbl.get(i).getOid().getValue();
      // Each row's OID is the column OID, a length component and the name, so decoding starts at
      // _oidLength+1: a row ending 2, 97, 98 yields "ab".
      if (vbl.intValue(i) == type)
        profileList.addElement( SnmpString.toString(oid, _oidLength+1, oid.length ));
    }
    if (profileList.size() == 0)
      return null;

    String[] names = new String [profileList.size()];
    
    for (int i=0; i < names.length; i++) {
      names[i] = (String)profileList.elementAt(i);
    }
     
    return names;
  }
  
  //
  //           ---------------------------------------------------------------------
  //                         Class   ProfileNameMenuButton
  //           ---------------------------------------------------------------------
  //
  class ProfileNameMenuButton extends MenuButton {

    SnmpPeer _peer;
    EditForm _parent;

    //
    // ------------------------------------------------ ProfileNameMenuButton ----------------------------
    //
    public ProfileNameMenuButton (JMenu menu, SnmpPeer peer) {
      super(menu);
      _peer = peer;
      // _parent stays null until setParent is called, and actionPerformed fires setChanged only
      // when it has been set.
      _parent = null;
    }

    //
    // ------------------------------------------------ setParent ----------------------------------------
    //
    public void setParent (EditForm parent) {
      _parent = parent;
    }
    
    //
    // ------------------------------------------------ actionPerformed ------------------------------------
    //
    public void actionPerformed( ActionEvent e) {

      // The menu is rebuilt on every click so it reflects the device's current profiles.
      _menu = new JMenu();
      try {
        int selected = ((RadioButtonPanel)_values[DIRECTION]).getSelected() ;
        // With no direction chosen, the first enum entry is used.
        if (selected == -1)
          selected = 0;
        int direction = _cippfIfIpProfileDirectionEnum[selected].getValue();
        int type = 3;
        // Direction values 1 and 2 ask for profile type 2, and every other direction asks for type
        // 3.
        if ( (direction == 1) || (direction == 2) )
          type = 2;
        String[] names = getProfiles( _peer, type );

        if ((names == null) || (names.length == 0)) {
          // Returning here skips super.actionPerformed, so no menu is shown when nothing matches.
          return;
          
        }
        buildMenu (names);
      }
      catch (SnmpException ex) {}

      super.actionPerformed( e );

      // manually firing
      if (e.getSource() instanceof JMenuItem && _parent != null)
        _parent.setChanged((FieldPanel)getParent());
    }
  }
}
