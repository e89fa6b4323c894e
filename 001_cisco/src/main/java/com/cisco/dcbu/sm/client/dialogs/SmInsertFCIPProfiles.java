/*
 * Builds the insert form for FCIP profile rows, with form positions fixed by constants. Changing
 * the selected switch reruns updateInputFields, which enables or shows fields by the switch's
 * version: CWM needs 2.0(0), and from 6.2(5) the second bandwidth pair replaces the first. The IP
 * address field has a dropdown button that loads the switch's addresses with their FCIP defaults
 * through SharedUtil and caches them per peer. Picking or typing an address fills the second
 * bandwidth pair from those defaults. After each insert the entity id is advanced, and the insert
 * varbinds are reordered so the TCP port lands in the third column.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.FCIPDefaults;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class SmInsertFCIPProfiles extends InsertForm implements ItemListener
{
    /**
     * Fixed positions in _values; the enable and set calls below rely on them matching the form's
     * column order.
     */
    static final int IP_ADDR                    = 1;
    static final int     SEND_BUFSIZE         = 8;
    static final int     MAX_BANDWIDTH        = 9;
    static final int     MIN_BANDWIDTH        = 10;
    static final int     MAX_BANDWIDTH2       = 11;
    static final int     MIN_BANDWIDTH2       = 12;
    static final int     RDTRIPTIME_EST       = 13;
    static final int     PMTU_ENABLE          = 14;
    static final int     PMTU_RESET           = 15;
    static final int     CWM_ENABLE           = 16;
    static final int     CWM_BURSTSIZE        = 17;
		    
    int _idIndex;
    
    private FieldPanel _ipadrcmbx;
    /**
     * Cache of address-to-defaults per peer; only non-null lookups are stored, so a failed lookup
     * is retried on the next click.
     */
    private HashMap<SnmpPeer, HashMap<String,FCIPDefaults>> _peer2IpAddress;

    /**
     * Defaults for the peer the dropdown last loaded; it starts empty, so typed addresses clear
     * the bandwidth fields until a load happens.
     */
    HashMap<String,FCIPDefaults> defaultsMap = new HashMap<String,FCIPDefaults>();
    

    public SmInsertFCIPProfiles(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    	super(peers, parent, table, false);
		_idIndex = getVarIndex("cfmFcipEntityId");
        _peer2IpAddress = new HashMap<SnmpPeer, HashMap<String,FCIPDefaults>>();
	}

    public void build() throws Exception {
        super.build();
        // enabling PMTU and CWM toggles the PMTU reset and CWM burst size fields.
        ((JCheckBox)_values[ PMTU_ENABLE]).addItemListener( this);
        ((JCheckBox)_values[ CWM_ENABLE]).addItemListener( this);
        // The "L" command makes actionPerformed call updateInputFields whenever a switch is
        // chosen.
        _choice.setActionCommand("L"); // local select
        _choice.addActionListener( this); // local menu listener

        // Applies the version rules to the initially selected switch.
        updateInputFields();
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == IP_ADDR) {
			KTextField tf = new KTextField( 50);
            // The preferred size is captured at 50 columns and kept after the columns are reset.
            Dimension d = tf.getPreferredSize();
            tf.setColumns(0);
            tf.setPreferredSize( d);
			_ipadrcmbx = new FieldPanel( tf, new IpAddressButton(null));
			// Pressing Enter and leaving the field both look up defaults for the typed address.
			tf.addActionListener( new ActionListener() {
					    public void actionPerformed( ActionEvent e) {
						KTextField source = (KTextField) e.getSource();
						setFCIPDefaults( source.getText());
					    }
					});
			tf.addFocusListener( new FocusListener() {
						public void focusGained( FocusEvent e) { }
						public void focusLost( FocusEvent e) {
						    KTextField source = (KTextField) e.getSource();
						    setFCIPDefaults( source.getText());
						}
					    });
	    return _ipadrcmbx;
        };
        return super.buildComponent(mibVar, mibNode, index);
    };

							    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
								// An empty IP address stops the insert before any value is built.
								if ( index == IP_ADDR) {
									if (((FieldPanel)_values[index]).getText().equals("")){
	                                                          throw new Exception( "Please provide IPAddress");
																							        }
        		                }
	                        
                 return super.getComponentValue(index);
                   };
    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == RDTRIPTIME_EST) {
            // HTML splits the label over two right-aligned lines.
            return new JLabel("<html><div align=right>Estimated Round<br>Trip Time:</html>", SwingConstants.RIGHT);
        }

        return super.createFormLabel(mibVar, index);
    };

    // selectively disable some of the entry fields when the user doesn't check
    // the enable buttons next to them.
    public void itemStateChanged(ItemEvent e) {
        // The checkbox state directly enables its dependent field: PMTU enable drives PMTU reset,
        // and CWM enable drives burst size.
        boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
        JComponent comp = (JComponent) e.getSource();
        if (comp == _values[ PMTU_ENABLE]) {
            setEnabled( PMTU_RESET, isSelected);
        } else if (comp == _values[ CWM_ENABLE]) {
            setEnabled( CWM_BURSTSIZE, isSelected);
        }
    }

    protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values) {

        // Element 2 is moved to position 1, so an order [a, b, c, ...] becomes [a, c, b, ...].
        VarBindList vbl = super.buildInsertVarbind(index, values);
	// now have to move the TcpPort SnmpVarBind into the 2nd position (index)
	// so that it will end up in the 3rd column of the table.
	SnmpVarBind tcpPortVb = vbl.getVb(2);
	vbl.remove(2);
	vbl.add(1, tcpPortVb);
        return vbl;

    }

    protected void insertAction() throws Exception
    {
    	super.insertAction();
    	// Runs only after the base insert succeeds; a non-numeric id then throws
    	// NumberFormatException.
    	int curIndex = Integer.parseInt( getComponentText( _idIndex));
    	updateFields(curIndex);
    }

    protected void updateFields( int curIndex) {
    	// advance the entity id for the next insert
    	int nextIndex = curIndex + 1;
    	setComponentText( _idIndex, Integer.toString( nextIndex));
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Dispatch is on the first character, so only commands starting with 'L' stay local.
        switch (cmd.charAt(0)) {
          case 'L':  // local select menu
            updateInputFields();
            break;
          default:
            super.actionPerformed(e);
        }
    }
    void updateInputFields() {
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        // The switch is found by the selected peer's address; its version decides every setting
        // below.
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        boolean isAbove20 = sw.isVersionGreaterThanEqual("2.0(0)");
        // CWM enable and burst size need 2.0(0) or later; on newer switches itemStateChanged still
        // toggles burst size with its checkbox.
        setEnabled( CWM_ENABLE, isAbove20);
        setEnabled( CWM_BURSTSIZE, isAbove20);
        boolean isAbove21 = sw.isVersionGreaterThanEqual("2.1(0)");
        // The address is cleared because it belonged to the previously selected switch.
        setComponentText( IP_ADDR, "");
        // from 6.2(5) on, the second pair of bandwidth fields is used
        boolean isEqualOrAbove625 = sw.isVersionGreaterThanEqual("6.2(5)");
        setEnabled(SEND_BUFSIZE, !sw.isAlishan());

        // Exactly one bandwidth pair is enabled and visible: for example, a 6.2(5) switch shows
        // MAX_BANDWIDTH2 and MIN_BANDWIDTH2, and an older one shows the first pair.
        setEnabled( MAX_BANDWIDTH,  !isEqualOrAbove625);
        setEnabled( MIN_BANDWIDTH,  !isEqualOrAbove625);
        setEnabled( MAX_BANDWIDTH2,  isEqualOrAbove625);
        setEnabled( MIN_BANDWIDTH2,  isEqualOrAbove625);
        setComponentVisibleAt(MAX_BANDWIDTH, !isEqualOrAbove625);
        setComponentVisibleAt(MIN_BANDWIDTH, !isEqualOrAbove625);
        setComponentVisibleAt(MAX_BANDWIDTH2, isEqualOrAbove625);
        setComponentVisibleAt(MIN_BANDWIDTH2, isEqualOrAbove625);
        // The second pair is cleared so defaults from another switch don't carry over.
        setComponentText(MAX_BANDWIDTH2, "");
        setComponentText(MIN_BANDWIDTH2, "");
    }

    private void setFCIPDefaults( String ipAddress)
    {
        Object defaults;
        // An address without cached defaults clears both bandwidth fields.
        if ( (defaults = defaultsMap.get(ipAddress)) != null )
        {
            FCIPDefaults fcipDefault = (FCIPDefaults)defaults;
            // Zero or negative defaults give empty text; for example, a max of 1000 shows "1000",
            // while 0 shows "".
            setComponentText( MAX_BANDWIDTH2, (fcipDefault.getDefaultTCPmax() > 0? fcipDefault.getDefaultTCPmax():"") + "");
            setComponentText( MIN_BANDWIDTH2, (fcipDefault.getDefaultTCPmin() > 0? fcipDefault.getDefaultTCPmin():"") + "");
        }
        else
        {
            setComponentText( MAX_BANDWIDTH2, "");
            setComponentText( MIN_BANDWIDTH2, "");
        }

    }
    
    /**
     * Dropdown ip address list button.
     */
    class IpAddressButton extends MenuButton 
    {

    	/**
    	 * Peer whose addresses were last loaded; it starts null, so the first click always loads.
    	 */
    	SnmpPeer	_peer;

    	public IpAddressButton(JMenu menu) {
    		super(menu);

    	}

    	public void actionPerformed(ActionEvent e) 
    	{

    		SnmpPeer selectedPeer = null;
    		// Without a switch chooser, the first peer is used.
    		if (_choice != null) {
    			selectedPeer = (SnmpPeer)_choice.getSelectedItem();
    		} else {
    			selectedPeer = _peers[0];
    		}
    		//only reload ipaddress on changing peer
    		if (selectedPeer != _peer) 
    		{
    			_peer = selectedPeer;

    			Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(_peer.getAddress());

				// A cached map avoids querying the switch again for the same peer.
				defaultsMap = _peer2IpAddress.get(selectedPeer);
				if ( defaultsMap == null)
				{
    				try{
    					defaultsMap = SharedUtil.getEthIpAddressFCIPDefaults(selectedPeer, sw);
					}
					catch(SnmpException ex){}
					if ( defaultsMap != null) // don't save otherwise, want to try again
						_peer2IpAddress.put(selectedPeer, defaultsMap);
					else
						defaultsMap = new HashMap<String,FCIPDefaults>();
    			}
    			// The menu is rebuilt only when the peer changes.
    			buildMenu(defaultsMap.keySet().toArray(new String[0]));
			}
			// A menu-item event carries a chosen address; any other event comes from the button
			// and opens the menu.
			if (e.getSource() instanceof JMenuItem) {
				if (getParent() instanceof FieldPanel)
				{
					((FieldPanel)getParent()).setText( _isSetText? ((JMenuItem)e.getSource()).getText(): "");
				}
				if ( _isSetText)
					setFCIPDefaults( ((JMenuItem)e.getSource()).getText());
			} else if (_menu != null) 
            {
    			// The popup opens below the button; an empty list shows a "No match" warning
    			// instead.
    			if (_menu.getItemCount() > 0){
    				_menu.getPopupMenu().show(this, 0, getHeight());
    			} else {
    				JOptionPane.showMessageDialog(this, "No match", "Warning", JOptionPane.WARNING_MESSAGE);
    			}
    		}
    	}  
        
    }
}
