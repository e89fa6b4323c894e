/*
 * Collects the name and one member of a zone alias, then either creates the alias or adds the
 * member to an existing alias of that name, through the ZoneDialogAction passed in. A member can
 * be given as a port WWN, typed or picked from a menu of the VSAN's end ports. It can also be
 * given as a switch plus interface, where picking a switch fills an MdsPortChooser with slot data
 * from that switch's cards. The selector and switch rows are built but hidden, so the dialog opens
 * in WWN mode. OK turns the input into member bytes, calls the action and keeps the alias for
 * getNewOrEditedAlias; any SnmpException is shown as a message.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/** Dialog for insert or editing a Device alias
 */
class InsertAliasDialog
extends JDialog
implements ActionListener, ItemListener
{
    /**
     * Selector choices: index 0 is WWN mode and index 1 is switch-and-port mode, as
     * actionPerformed and itemStateChanged test getSelected.
     */
    private static final String[] _Selector = { "WWN", "Switch & Port" };

    /**
     * Row labels, paired by position with _select, _aliasName, _aliasMember, _switch and
     * _switchPort in buildDialog, so _nameLabels[3] and [4] belong to the switch rows.
     */
    private String[] _labels = new String[]
    {
        "Alias By:", "Name:", "Port WWN:", "Switch:", "Switch Interface:"
    };

    private FieldPanel   _aliasName;
    private FieldPanel   _aliasMember;

    private WwnMenuButton _menuBtn;
    private WwnMenuButton _switchBtn;

    private ZoneDialogAction _action;
    private RadioButtonPanel _select;

    private FieldPanel    _switch;
    private MdsPortChooser _switchPort;
    /**
     * Manageable MDS switches of the fabric, sorted, used to build the switch menu.
     */
    private ArrayList     _switches;

    private EndPort[]    _ePorts;
    private JLabel[]     _nameLabels;
    private ZoneData     _zoneData;
    private ZoneAlias    _alias;
    /**
     * Per-slot port data for the port chooser, indexed by slot id minus one; findSlotInfo fills it
     * and updatePortPicker reads it.
     */
    private PortEditorCardAttribute[] _slotMembers;
    private boolean      _clone;

    InsertAliasDialog(JDialog parent, ZoneAlias alias, boolean isClone, ZoneDialogAction action, ZoneData zoneData)
    {
        super(parent);

        _zoneData = zoneData;

        setDefaultCloseOperation( DISPOSE_ON_CLOSE );

        _action = action;
        _clone = isClone;

        _alias = alias;

        // The title reads "Add Member" when an existing alias is edited without cloning, otherwise
        // "Create Alias", followed by the VSAN path.
        setTitle( (alias != null && isClone == false ? "Add Member" : "Create Alias")
                + " - " + action.getVsan().getPath( '/') );

        _nameLabels = DialogUtil.buildLabels(_labels);

        _aliasName = new FieldPanel( 20);
        // Name defaults: cloning alias "db1" gives "Clonedb1", editing keeps "db1", and a new
        // alias gets "Alias" plus the next alias id from zoneData.
        _aliasName.setText(
                 alias != null ? (isClone ? "Clone" : "") + alias.getZoneName() :
                                      "Alias" + zoneData.getNextZoneAliasId());
        // The whole name is preselected, so typing replaces it.
        _aliasName.getField().setSelectionStart(0);
        _aliasName.getField().setSelectionEnd(_aliasName.getText().length());
        // The name is fixed when editing, since OK looks up the alias to change by this name.
        _aliasName.setEnabled( alias == null || isClone );

        _menuBtn = new WwnMenuButton(null);
        ArrayList endPorts = action.getVsan().getEndPorts(null);
        // The VSAN's end ports are sorted before the WWN menu is built, so items appear in EndPort
        // order.
        _ePorts = (EndPort[])endPorts.toArray( new EndPort[endPorts.size()] );
        if ( _ePorts != null )
        {
            Arrays.sort( _ePorts );
            _aliasMember = new FieldPanel( 20, _menuBtn );
            _menuBtn.buildMenu( _ePorts );
        }
        _switchBtn = new WwnMenuButton(null);
        _switch = new FieldPanel( 20, _switchBtn );

        _select = new RadioButtonPanel(_Selector, 2);
        _select.setSelected(0);
        _select.addChangeListener(this);

        // The port chooser is titled like the dialog and limited by a PortEditorFilter on three
        // port type codes.
        _switchPort = new MdsPortChooser( getTitle(), 1, true);
        _switchPort.setFilters(new PortEditorFilter(new int[] {1, 153, 152}));
        _switchPort.setIfIndexIf(action.getSwitch());

        // The switch rows start disabled and the switch field is read-only, so its text cannot be
        // typed.
        _nameLabels[3].setEnabled(false);
        _nameLabels[4].setEnabled(false);
        _switchPort.setEnabled(false);
        _switch.setEnabled(false);
        _switch.getField().setEditable(false);

        Switch[] sw = action.getVsan().getFabric().getSwitches();

        _switches = new ArrayList();
        for ( int i = 0; i < sw.length; i++)
        {
            // Only switches that are both MDS and manageable are offered.
            if ( sw[i].isMDS()==true &&  sw[i].isManageable() == true)
            {
                _switches.add(sw[i]);
            }
        }
        Collections.sort(_switches);

        _menuBtn.buildMenu( _ePorts );
        _switchBtn.buildMenu( _switches.toArray() );

        // Hiding the selector and the switch rows leaves the name and port WWN rows; with the
        // selector at 0 the dialog works in WWN mode.
        _switch.setVisible(false);
        _select.setVisible(false);
        _switchPort.setVisible(false);
        _nameLabels[0].setVisible(false);
        _nameLabels[3].setVisible(false);
        _nameLabels[4].setVisible(false);

        DialogUtil.buildDialog( this, parent,
        DialogUtil.buildPanel( _nameLabels, new JComponent[]
        {
            _select, _aliasName, _aliasMember, _switch, _switchPort
        } ),
        DialogUtil.buildButtons( new String[] { "OK", "Cancel" }, this ) );
    }

    /**
     * Add or edit Zone Alias.
     * @param e The selected action.
     */
    @Override
	public void actionPerformed( ActionEvent e )
    {
        try
        {
            if ( e.getActionCommand().charAt( 0 ) == 'O' )
            {
                // Whether an alias with the typed name exists decides below whether a new alias is
                // created or a member is added to it.
                ZoneAlias alias = _action.findZoneAlias( _aliasName.getText().trim() );

                if ( _select.getSelected() == 0 )
                {
                    String aliasWwn = _aliasMember.getText().trim();
                    byte[] obWwn = null;

                    try
                    {
                        // The colon flag tells Wwn whether the text uses the colon-separated form;
                        // a NumberFormatException from parsing becomes the same invalid-WWN
                        // SnmpException.
                        obWwn = new Wwn(aliasWwn, aliasWwn.indexOf(":") != -1  ).getValue();
                        // Null, empty or 8-byte values pass; any other length, such as 6 bytes,
                        // raises the invalid-WWN error.
                        if (obWwn == null || obWwn.length < 1 || obWwn.length == 8 )
                        {
                            // Good wwn format.
                        }
                        else
                        {
                            throw new SnmpException( "Invalid port wwn " + aliasWwn + ".");
                        }
                    }
                    catch(NumberFormatException nfe)
                    {
                        throw new SnmpException( "Invalid port wwn " + aliasWwn + ".");
                    }

                   int devType = -1;

                    if ( alias == null )
                    {
                        // No alias has this name, so a new one is created with the parsed WWN as
                        // its member.
                        alias = _action.createZoneAlias( _aliasName.getText().trim(), obWwn, 1, (_clone || _alias == null || _alias.getZoneName().equals(_aliasName) == false), devType );
                    }
                    else
                    {
                       // The alias exists, so the WWN is added as a preconfigured member under
                       // that alias's tree node and no second alias is made.
                       _action.addPreconfiguredZoneMembers(_action.getTreeNodeForUserObject(alias), 1, obWwn, null, -1, 1, -1);
                    }
                }
                else
                {
                    String switchName = _switch.getText().trim();

                    InetAddress address = null;
                    try
                    {
                        // The switch text goes through InetAddress.getByName, so an IP address
                        // string, which is what the switch menu items display, resolves directly.
                        address = InetAddress.getByName(switchName);
                    }
                    catch ( UnknownHostException ex )
                    {
                         throw new SnmpException( "Could not find switch " + switchName + " in fabric." );
                    }

                    // The address must belong to a switch in this VSAN's fabric, otherwise an
                    // error is raised.
                    Switch sw = _action.getVsan().getFabric().findSwitchByIpAddress( address );

                    if ( sw == null )
                    {
                        throw new SnmpException( "Switch " + switchName + " is not present in this fabric." );
                    }

                    // The interface name becomes an ifIndex, and then a member id derived from
                    // that index and the switch WWN; a null id means the interface could not be
                    // mapped.
                    int ifIndex = sw.nameToIfIndex( _switchPort.getText().trim() );
                    byte[] memId = sw.ifIndex2wwn( ifIndex, sw.getWwn().getValue() );

                    if ( memId == null )
                    {
                        throw new SnmpException( "Invalid port " + _switchPort.getText().trim() );
                    }

                    alias = _action.createZoneAlias( _aliasName.getText(), memId, 4, (_clone || _alias == null), -1 /* devType */ );
                }

                // Stored so that getNewOrEditedAlias returns it.
                _alias = alias;
            }
            else
            {
                // Any command other than OK closes the dialog without touching _alias.
                dispose();
            }
        }
        catch ( SnmpException ex )
        {
            // Validation and action errors end here: the message is shown and the dialog keeps its
            // input.
            Util.errorMessage( this, ex.getMessage() );
        }
    }

    /**
     * Different cases have different combination of fields enabled.
     */
    @Override
	public void itemStateChanged(ItemEvent e)
    {
        // Only SELECTED events act: both member inputs are cleared and the rows are enabled for
        // the new mode; for example, index 1 enables the switch and interface rows and disables
        // the WWN field and the name and WWN labels.
        if ( e.getStateChange() == ItemEvent.SELECTED )
        {
            _switchPort.setText("");
            _aliasMember.setText("");
            _switchPort.setEnabled( _select.getSelected() != 0 );
            _switch.setEnabled( _select.getSelected() != 0 );
            _aliasMember.setEnabled( _select.getSelected() == 0 );
            _nameLabels[4].setEnabled( _select.getSelected() != 0 );
            _nameLabels[3].setEnabled( _select.getSelected() != 0 );
            _nameLabels[2].setEnabled( _select.getSelected() == 0 );
            _nameLabels[1].setEnabled( _select.getSelected() == 0);
        }
    }

    /** Return the created or edited zone alias.
     */
    ZoneAlias getNewOrEditedAlias()
    {
        return _alias;
    }

    /**
     * Refreshes the port chooser for a switch picked from the switch menu; its button is enabled
     * only when findSlotInfo produced a non-empty slot array.
     */
    private void updatePortPicker( SnmpPeer peer )
    {
        findSlotInfo( peer );

        _switchPort.setPeer( peer );
        _switchPort.getButton().setEnabled( _slotMembers != null && _slotMembers.length > 0  );
        if (_slotMembers == null)
           return;
        _switchPort.setSlotMembers(_slotMembers);
    }
    private void findSlotInfo( SnmpPeer peer )
    {
        Switch sw = ClientController.findFabricSwitchByIpAddress( peer.getAddress() );

        Card[] cards = sw.getCards();

        // Without card data the method returns early, and any earlier _slotMembers array stays as
        // it was.
        if ( cards == null )
            return;

        // The array is sized by the slot count and indexed by slot id minus one, so slots without
        // a qualifying card stay null.
        _slotMembers = new PortEditorCardAttribute[ sw.getNumSlots() ];

        for (int i = 0; i < cards.length ; i++ )
        {
            // Null cards, FEX cards and internal modules get no entry.
            if ( cards[i] != null &&
                 !cards[i].isFex()&&
                 FRUConstants.isInternalModule(cards[i].getType()) == false )
            {
                int nOfPortonCard = cards[i].getNumPorts();
                int[] ifTypes     = new int[nOfPortonCard];

                for (int j=0; j < nOfPortonCard; j++)
                {
                    // Interface types are read for ports 1 up to the card's port count.
                    ifTypes[j] = cards[i].getIfType(j+1);
                }

                // Cards whose slot id is beyond getNumSlots are skipped; for example, a 48-port
                // card in slot 3 is stored at index 2.
                if (cards[i].getSlotId() - 1 < _slotMembers.length)
                {
                   _slotMembers[cards[i].getSlotId() - 1] = new PortEditorCardAttribute(cards[i].getType(), nOfPortonCard, ifTypes, 0, Integer.toString(cards[i].getSlotId()));
                }
            }
        }
   }
    /**
     * Menu button used by both the WWN field and the switch field; it builds an EndPortMenuItem or
     * a SwitchMenuItem for each object and listens to every item it builds.
     */
    class WwnMenuButton extends MenuButton
    {
        WwnMenuButton(JMenu menu )
        {
            super(menu);
        }

        protected JMenuItem buildMenuItem( Object obj )
        {
            JMenuItem mi = null;

            if( obj instanceof EndPort )
            {
                mi = new EndPortMenuItem( (EndPort)obj );
            }
            else
            {
                // Any object that is not an EndPort is cast to Switch, so buildMenu must be given
                // only EndPorts or Switches.
                mi = new SwitchMenuItem( (Switch)obj );
            }

            mi.addActionListener( this );
            return mi;
        }

        public void actionPerformed( ActionEvent e )
        {
            // An end port item writes the port WWN as hex into the parent of this button, which
            // must be the FieldPanel holding it, and then returns.
            if ( e.getSource() instanceof EndPortMenuItem )
            {
                /*
                 * Sets a PWWN
                 */
                EndPort source = ((EndPortMenuItem)e.getSource()).getUserObject();
                ((FieldPanel)getParent()).setText( SnmpString.toHexString( source.getPortWwn().getValue()) );
                return;
            }
            else if( e.getSource() instanceof SwitchMenuItem)
            {
                /*
                 * sets the port picker according to switch selected
                 */
                Switch sww = ((SwitchMenuItem)e.getSource()).getUserObject();
                // A switch without a peer leaves the port chooser unchanged.
                if (sww.getPeer()!= null)
                   updatePortPicker( sww.getPeer()  );
            }
            // Events other than end port items reach this check: an empty menu gives a warning
            // naming the VSAN, otherwise MenuButton handles the event.
            if (_menu.getItemCount() == 0)
            {
               JOptionPane.showMessageDialog(this, "No end ports are available for VSAN " +
                                             _action.getVsan() + ".", "Warning",
                                             JOptionPane.WARNING_MESSAGE);
            }
            else
            {
               super.actionPerformed( e );
            }
        }
    }

    /**
     * Menu item wrapping an EndPort; its text is the port WWN's string form.
     */
    class EndPortMenuItem extends JMenuItem
    {
        protected EndPort _userObject;

        EndPortMenuItem( EndPort userObject )
        {
            _userObject = userObject;
            setText( toString() );
        }

        EndPort getUserObject()
        {
            return _userObject;
        }

        @Override
		public String toString()
        {
            return _userObject.getPortWwn().toString();
        }
    }

    /**
     * Menu item wrapping a Switch; its text is the switch IP address, which the switch-mode OK
     * path resolves back to a switch.
     */
    class SwitchMenuItem extends JMenuItem
    {
        protected Switch _userObject;

        SwitchMenuItem( Switch userObject )
        {
            _userObject = userObject;
            setText( toString() );
        }

        Switch getUserObject()
        {
            return _userObject;
        }

        @Override
		public String toString()
        {
            return _userObject.getIpAddress();
        }
    }
}
