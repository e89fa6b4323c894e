package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Insert-Dialog for the SAN-Device-Virtualizer: Real Device table.
 */
public class SmInsertSdvRealDevice extends SmInsertSdv implements ItemListener, ListSelectionListener
{
    // Components
    private JTextField      _wwn;
    /**
     * Holds either EndPort or DeviceAlias entries, depending on the chosen device type. Picking an
     * entry copies its text into _wwn.
     */
    private JList           _list;
	JLabel                  _wwnLabel;
    private FieldPanel      _virutalDevIdListcmbx;
    /**
     * Cache of virtual-device-id menu entries per peer. It is filled the first time the menu opens
     * for that peer and is not refreshed while the dialog is open.
     */
    private HashMap         _peer2VirtualDeviceId = new HashMap();
   
    // Index of form items
    final static int VSAN_Id = 0, VIRTUAL_DEV_ID = 1, ID = 2, DEV_TYPE = 3, DEV_NAME = 4, MAP_TYPE = 5;
    /**
     * Values of the DEV_TYPE field. getComponentValue compares against the alias value to decide
     * how DEV_NAME is encoded.
     */
    final static int DEV_TYPE_PWWN_VALUE = 1, DEV_TYPE_DEV_ALIAS_VALUE = 2;
    // Labels
    final static String _PWwnListBoxLabel       = "<html><div align=right>Available<br>(WWN)<br>Name:</html>";
    final static String _deviceAliasListBoxLabel = "<html><div align=right>Available<br>Name:</html>";
    /**
     * getVirtualDeviceList uses the length of this column OID to find the virtual device id inside
     * the returned OIDs.
     */
    final static int[] _cFcSdvVdNameOid         =  MibNode.get("cFcSdvVdName").getOid();
    
    /**
     * Constructor
     * @param peers     Peers for which operation is to be performed
     * @param parent    Parent dialog
     * @param table     Table Model
     */
    public SmInsertSdvRealDevice(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table);
    }

    /**
     * Create components
     */
    protected void build() throws Exception {
        super.build();
        
        GroupButtonPanel devType = (GroupButtonPanel) _values[DEV_TYPE];
        // Device type toggles arrive in itemStateChanged; switch changes arrive as command "L" in
        // actionPerformed.
        devType.addChangeListener(this);
        
        _choice.setActionCommand("L");
        _choice.addActionListener(this);      
        
		// _wwnLabel is set only when createFormLabel builds the DEV_NAME label, so it can still be
		// null here.
		if (_wwnLabel != null) {
			DialogUtil.constrain(_container, _wwnLabel, new GridBagConstraints(), 0, 5, 0, GridBagConstraints.SOUTHEAST);
		}
    }

    protected JLabel createFormLabel(String mibVar, int index)
    {
        
    	switch (index) {
    	case DEV_TYPE:
    	    return new JLabel("Type:");    	    
    	case DEV_NAME:
    		// The label is kept so its text can switch between pWWN and alias wording when the
    		// type changes.
    		_wwnLabel = new JLabel(_PWwnListBoxLabel, JLabel.RIGHT);
    		return _wwnLabel;
    	default:
    		return super.createFormLabel(mibVar, index);    		
    	}
    }

    /**
     * Builds an insert component
     * @param index Index of field
     * @return  Insert form component
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == DEV_NAME)
        {
            // Build panel           
            JPanel panel = new JPanel(new BorderLayout(1, 2));
                        
            // Build Field (pWWN or list)
            _list = new JList();
            _list.addListSelectionListener(this);
            _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            _list.setCellRenderer(new WwnCellRenderer());
                        
            JScrollPane sp = new JScrollPane(_list);
            sp.setPreferredSize(new Dimension(300, 80));
            panel.add(BorderLayout.CENTER, sp);
            _wwn = new KTextField();
            panel.add(BorderLayout.SOUTH, _wwn);

            // The list starts with end-port entries for the first peer, before any type change is
            // seen.
            updatePWwnList(_peers[0]);
            return panel;
        }
        else if(index == VIRTUAL_DEV_ID)
        {
            KTextField textField = new KTextField(50);
            // Take the preferred size at 50 columns, then drop column sizing. The explicit
            // preferred size keeps the field at that width.
            Dimension d = textField.getPreferredSize();
            textField.setColumns(0);
            textField.setPreferredSize(d);
            _virutalDevIdListcmbx = new FieldPanel(textField, new VirtualDeviceIdButton(null));
            return _virutalDevIdListcmbx;
        }
        else
        {
            return super.buildComponent(mibVar, mibNode, index);
        }       
    }
    
    public void itemStateChanged(ItemEvent e){
        
        // Toggle groups also fire DESELECTED for the old button. Only the new selection reloads
        // the list.
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;

        // The type is read from the first letter of the button text: 'p' loads end ports, 'd'
        // loads aliases, and any other letter leaves the list as is.
        char c = ((JToggleButton)(e.getSource())).getText().charAt(0);
        // _list is null until DEV_NAME has been built, so earlier events are ignored.
        if (((JToggleButton)(e.getSource())).getParent() == _values[DEV_TYPE] && _list != null)
        {
            if (c == 'p') {
                updatePWwnList((SnmpPeer)_choice.getSelectedItem());       
            }
            else if(c == 'd') {
                updateDeviceAliasList((SnmpPeer)_choice.getSelectedItem());
            }
        }
    }    

    /**
     * Gets all end ports of the VSAN of the current table.
     * @param   sw   Switch that we are finding the ports for
     * @return  Collection of end ports
     */
    ArrayList getEndPortsBySwitch(Switch sw)
    {        
        // The table model must be an SmVsanCentricTableModel. The switch argument is not used:
        // ports come from every VSAN with this id in the selected domain's fabric.
        int vsanId=((SmVsanCentricTableModel)_table).getVsanId();
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        //The fabric object associated with the management domain that current device belongs to
        Fabric f = mgmtDomain.getFabric();
        // Several Vsan objects can share one id; the end ports of all of them are collected.
        Vsan [] vsans = f.getVsansById(vsanId);
            
        // Add all ports in the VSAN
        ArrayList ports = new HashedArrayList();
        for (int i = 0; i < vsans.length; i++) {
            EndPort[] vsanEPorts = vsans[i].getEndPorts();
            for (int j = 0; j < vsanEPorts.length; j++) {
            	ports.add(vsanEPorts[j]);
            }       
        }
       return ports;
    }        

    /**
     * Updates list of Available pWWn("WWN:name") based on switch selected.
     * @param   peer SnmpPeer attached with choice list.
     */    
    void updatePWwnList(SnmpPeer peer)
    {
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		ArrayList ports = getEndPortsBySwitch(sw);

		if (ports != null) {
			_list.setListData((EndPort[])ports.toArray(new EndPort[ports.size()]));
		} else {
			_list.setListData(new EndPort[0]);
		}        
		        
        // Update components
        if (_wwnLabel != null)
        {
			_wwnLabel.setText(_PWwnListBoxLabel);
        }
        // Clearing the field stops a name taken from the previous list from being submitted with
        // the new type.
        _wwn.setText("");
    }
    

    /**
     * Updates list of Available device alias names("name") based on switch selected.
     * @param   peer SnmpPeer attached with choice list.
     */    
    void updateDeviceAliasList(SnmpPeer peer)
    {	
        // Here the table model must be an SmSdvRealDeviceTableModel. The peer is not used; aliases
        // come from the selected domain's fabric for the table's VSAN.
        int vsanId = ((SmSdvRealDeviceTableModel) _table).getVsanId();
        //The domain obj associated with current device
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        //The fabric object associated with the management domain that current device belongs to
        Fabric f = mgmtDomain.getFabric();
        ArrayList devAliasList = f.getDeviceAliases(vsanId);
        
        DeviceAlias[] devAlias = (DeviceAlias[]) devAliasList.toArray(new DeviceAlias[devAliasList.size()]);       

		if (devAlias != null) {
			_list.setListData(devAlias);
		} else {
			_list.setListData(new DeviceAlias[0]);
		}
        
        // Update components
        if (_wwnLabel != null)
        {
            _wwnLabel.setText(_deviceAliasListBoxLabel);
        }        

        _wwn.setText("");
    }    
    
    /**
     * Called when list value is changed
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if ((JList)e.getSource() == _list)
        {       	
        	Object sel = _list.getSelectedValue();
        	//the user picked pwwn
        	if(sel instanceof EndPort){
        		EndPort ep = (EndPort)sel;
        		 if (ep != null)
 	            {
 	                _wwn.setText(SnmpString.toHexString(ep.getPortWwn().getValue()));
 	            }
        	}else if(sel instanceof DeviceAlias){
        		//The user picked device alias
        		DeviceAlias devAlias = (DeviceAlias)sel;
        		_wwn.setText(devAlias.getAlias());
        	}           
        }
    }
    
    /**
     * Returns an insert variable
     * @param index Index of field
     * @return  Variable associated with form component
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        switch (index)
        {
            case DEV_NAME:
            {
            	// An empty name is rejected before the device type is read.
            	if(_wwn.getText().length() == 0)
            		throw new Exception("Name: invalid entry");
            	SnmpInt type = (SnmpInt)(super.getComponentValue(DEV_TYPE));
                // The alias type sends the text as a plain string. Any other type parses it as a
                // WWN.
                if(type.getValue() == DEV_TYPE_DEV_ALIAS_VALUE)
                    return new SnmpString(_wwn.getText());
                else
                    return new SnmpWWN(_wwn.getText(), false);                
            }
            default:
            {
                break;
            }
        }
        
        return super.getComponentValue(index);
    }

    /**
     * Handles actions
     * @param e action event of the button or component clicked on.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Get command
        String cmd = e.getActionCommand();
        switch (cmd.charAt(0))
        {
            // "L" is the command set on the switch chooser in build.
            case 'L':

				SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
				GroupButtonPanel grpPanel = (GroupButtonPanel) _values[DEV_TYPE];
				// Reload the list for whichever device type is currently selected on the newly
				// chosen switch.
				char c = grpPanel.getButton(grpPanel.getSelected()).getText().charAt(0);
				if (c == 'p') {
					updatePWwnList((SnmpPeer) _choice.getSelectedItem());
				} else if (c == 'd') {
					updateDeviceAliasList((SnmpPeer) _choice.getSelectedItem());
				}
                break;
            default: 
                super.actionPerformed(e);
        }
    }
    
	/**
	 * Custom renderer for wwn.
	 */
    class WwnCellRenderer extends DefaultListCellRenderer
    {
        /** 
         * Gets the component for the renderer
         * @param list          List that component is rendering for
         * @param value         Value being rendered
         * @param index         Index of value being rendered in list
         * @param isSelected    Whether or not the value is selected
         * @param cellHasFocus  Whether or not the cell has the focus
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // Call parent
            Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            StringBuffer buf = new StringBuffer();
            if (value instanceof EndPort) {
            	EndPort ep = (EndPort)value;
            	buf.append(ep.toString());
            } else {
            	buf.append(value);
            }
            
            // The text is replaced after the parent call, so selection colours from the default
            // renderer are kept.
            setText(buf.toString());
            return retValue;
        }
    }
    
    /**
	 * Handles the actions on virtual device id button.
	 */
	class VirtualDeviceIdButton extends MenuButton {
		/**
		 * The peer the menu was last built for. The menu is rebuilt only when the selected peer
		 * differs.
		 */
		SnmpPeer _peer;

		public VirtualDeviceIdButton(JMenu menu) {
			super(menu);
		}

		public void actionPerformed(ActionEvent e) {
			// if its not button, the event source is jmenuItem
			if (!(e.getSource() instanceof JMenuItem)) {
				SnmpPeer selectedPeer = null;
				if (_choice != null) {
					selectedPeer = (SnmpPeer) _choice.getSelectedItem();
				} else {
					// Without a switch chooser, the first peer is used.
					selectedPeer = _peers[0];
				}
				if (selectedPeer != _peer) {
					_peer = selectedPeer;

					String[] virtualDeviceIdList = (String[]) _peer2VirtualDeviceId.get(selectedPeer);
					// The first use for a peer queries the switch; later uses take the cached
					// array.
					if (virtualDeviceIdList == null) {
						virtualDeviceIdList = getVirtualDeviceList(selectedPeer);
						_peer2VirtualDeviceId.put(selectedPeer, virtualDeviceIdList);
					}

					buildMenu(virtualDeviceIdList);
				}
			} else {
				// set the selected value to Virtual-device-id field panel.
				String source = ((JMenuItem) e.getSource()).getText();
				((FieldPanel) this.getParent()).setText(source.substring(0, source.indexOf(":")));
				return;
			}
			super.actionPerformed(e);
		}
	}
    
    /**
     * Get the list of virtual-device-ids for the current table model.
     * @param peer
     */
	String[] getVirtualDeviceList(SnmpPeer peer) {

		ArrayList list = new ArrayList();

		// Make a getbulk request to the switch and take the
		// virtual-device-ids from the returned indexes.
		SnmpFetch pdu = new SnmpFetch();
		VarBindList vbl = new VarBindList();
		// Start the walk at the name column followed by the table index.
		vbl.add(new SnmpVarBind(new SnmpOID(_cFcSdvVdNameOid, _table.getTableIndex())));
		
		try {
			// One getBulk only: entries beyond a single response are not listed, and every binding
			// in it becomes an entry.
			SnmpPDU resp = pdu.getBulk(peer, vbl);
			vbl = resp.getVariables();
			for (int i = 0; i < vbl.size(); i++) {
				SnmpVarBind vb = vbl.getVb(i);
				int[] oid = vb.getOid().getValue();
				// The id is the OID component after the column OID and one index component. For
				// example, with a column OID of length n and a returned OID of column.5.7,
				// oid[n+1] is 7.
				int virtualDevId = oid[_cFcSdvVdNameOid.length + 1];
				//The entry would be like "virtualDeviceId:name"
				list.add(virtualDevId+":"+vb.getVar());				
			}
		} catch (Exception ex) {
			// errors are ignored; the entries read so far are returned
		}
		// Errors are swallowed, so a failed request gives an empty or partial array.
		return (String[]) list.toArray(new String[list.size()]);
	}
}
