/*
 * Provides the insert form for a DPVM entry, where the device can be given by port WWN, by device
 * alias or by MAC address. The superclass builds one label/value row per column, and this form
 * hides the index, alias and MAC rows. The device-type buttons decide which hidden or visible row
 * is actually encoded, and all three read the same text field under the selection list. The list
 * holds fabric end ports or device aliases depending on the selected type, and it is refilled when
 * the type or the switch in the combobox changes. Clicking an entry copies its WWN or name into
 * the text field. The row index is fetched from the chosen switch with an SNMP GET.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SmInsertDpvm extends InsertForm implements ListSelectionListener, ItemListener, ActionListener
{	 
	/**
	 * Row positions into the superclass's _labels and _values arrays; the PORTS, DEVICE_ALIAS and
	 * MAC rows are alternatives, and each of them reads its value from _wwn.
	 */
	final static int DPVM_INDEX = 0;
	final static int DPVM_TYPE = 1;
	final static int DPVM_PORTS = 2; 
	final static int DPVM_VSAN = 3; 
	final static int DPVM_DEVICE_ALIAS = 4; 
	final static int DPVM_MAC = 5; 
	
		
	/**
	 * Shared entry field for all three device types; valueChanged writes into it and
	 * getComponentValue reads it for whichever type button is selected.
	 */
	private KTextField _wwn;
	private JList _list;
	
	/**
	 * Button positions inside the device-type GroupButtonPanel; toGetComponentValue compares
	 * getSelected() against these, so they must follow the panel's button order.
	 */
	final static int TYPE_PWWN_POS = 0;
	final static int TYPE_NWWN_POS = 1;
	final static int TYPE_DEVICE_ALIASPOS = 2;
	final static int TYPE_MAC_POS = 3;
	
	JLabel _wwnLabel;	
	/**
	 * The line breaks push the second line down toward the text field under the list; the label
	 * switches among these three strings as the device type changes.
	 */
	final static String _PWwnListBoxLabel = "<html><div align=right>Available<br><br><br>WWN:</html>";
	final static String _deviceAliasListBoxLabel = "<html><div align=right>Available<br><br><br>Name:</html>";
	final static String _macListBoxLabel = "<html><div align=right>Available<br><br><br>MAC:</html>";


public SmInsertDpvm(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
{
	super(peers,parent,table,false);
}

protected void build() throws Exception
{	
	super.build();
	
	// The index row is never edited here because getInsertIndex supplies the index from the
	// switch.
	_labels[DPVM_INDEX].setVisible(false);
	_values[DPVM_INDEX].setVisible(false);
	
  _labels[DPVM_VSAN].setText("Login VSAN:");
	
	// default VSAN index
	((FieldPanel)_values[DPVM_INDEX]).setText("1");
	((FieldPanel)_values[DPVM_VSAN]).setText("1");
	
	//hide device alias
	_labels[DPVM_DEVICE_ALIAS].setVisible(false);
	// Hidden even in alias mode: getComponentValue takes the alias from _wwn, not from this row's
	// component.
	_values[DPVM_DEVICE_ALIAS].setVisible(false);
	
	//hide mac 
	_labels[DPVM_MAC].setVisible(false);
	_values[DPVM_MAC].setVisible(false);
	
	//Alignment for label
	if (_wwnLabel != null)
		DialogUtil.constrain(_container, _wwnLabel, new GridBagConstraints(), 
			0, 3, 0, 14);

	// Add change listener to show wwn list box when PWNN is selected
	GroupButtonPanel devType =
		(GroupButtonPanel)_values[DPVM_TYPE];
	// This form is the listener, so itemStateChanged reloads the list when a type button is
	// selected.
	devType.addChangeListener(this);
	
	//hidden nWWN button
	devType.getButton(TYPE_NWWN_POS).setVisible(false);
		
	// Add change listener to update values when switch is changed
	_choice.setActionCommand("L");
	// Command "L" routes switch changes to the 'L' case of actionPerformed; any other command goes
	// to the superclass.
	_choice.addActionListener(this);

	// Initial fill for the preselected switch; it needs _list, _wwn and _wwnLabel, which
	// super.build() created through buildComponent and createFormLabel.
	updateLoadChangeSwitchList();
}
	
protected int[] getInsertIndex(SnmpVar[] values)
  throws Exception
{
  // With no selected peer the single index component stays 0.
  int[] index = new int[1];
  
	SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
	VarBindList vbl = new VarBindList();
	
  vbl.add((MibNode.get("cdpvmNextAvailIndex")).getOid(), 0);

			
  if (peer != null) 
  {
	  // Get an available insert index from the switch (GET request)
  	SnmpPDU response = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
	  // The first varbind of the GET response, read as an int, becomes the whole index of the new
	  // row.
	  index[0] = response.getVariables().intValue(0);
  }
  
	return (index);
}

protected JLabel createFormLabel(String mibVar, int index)
{
	// The PORTS row label is kept in _wwnLabel so the update methods can swap its text between
	// WWN, Name and MAC.
	if (index == DPVM_PORTS)
  {
  	// default
  	_wwnLabel = new JLabel(
  		_PWwnListBoxLabel, 
  		JLabel.RIGHT);
  	return (_wwnLabel);
	 }
	
	return (super.createFormLabel(mibVar, index));
}

protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
{
	if (index == DPVM_PORTS)
  {
		JPanel panel = new JPanel(new BorderLayout(1,2));
	
		_list = new JList();
		_list.addListSelectionListener(this);
		// Single selection lets valueChanged read exactly one EndPort or DeviceAlias.
		_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The renderer adds VSAN and status details to each end port.
		_list.setCellRenderer(new WwnVsanCellRenderer());
		JScrollPane sp = new JScrollPane(_list);
		sp.setPreferredSize(new Dimension(400, 100));
		
		panel.add("Center", sp);
		
		_wwn = new KTextField();
		panel.add("South", _wwn);
	
		return (panel);
	}
	else
	{	
		return (super.buildComponent(mibVar, mibNode, index));
  }
}

protected boolean toGetComponentValue(int index)
{
  // For example, with the device alias button selected, PORTS and MAC return false and only
  // DEVICE_ALIAS is encoded, using the text in _wwn.
  int sel = (((GroupButtonPanel) _values[DPVM_TYPE]).getSelected());

	if (index == DPVM_PORTS)
	{
 	 	return (sel==TYPE_PWWN_POS);
	}
 	
 	if (index == DPVM_DEVICE_ALIAS)
 	{
 		return (sel==TYPE_DEVICE_ALIASPOS);
 	}
 	
 	if (index == DPVM_MAC)
 	{
 		return (sel==TYPE_MAC_POS);
 	}
 		
	return (super.toGetComponentValue(index));
}

  
protected SnmpVar getComponentValue(int index)
  throws NumberFormatException, Exception
{
	// Check values for valid entry.
	if (index == DPVM_PORTS)
	{
		
		// wwn 
		
		if (_wwn.getText().length() == 0)
		{
			throw new Exception("WWN: invalid entry");
		}				

		try 
		{
			// The VSAN row must parse and lie within 1..4093; non-numeric input gives the same
			// message through the NumberFormatException catch.
			int vsanId = ((FieldPanel)_values[DPVM_VSAN]).getInt();
			if (vsanId < 1 || vsanId > 4093)
				throw new Exception ("Invalid VSAN Index.");
		}
		catch (NumberFormatException ex)
		{
			throw new Exception ("Invalid VSAN Index.");
		}
						
		// The text typed or filled in from the list is turned into a WWN value for the PORTS
		// column.
		return (new SnmpWWN(_wwn.getText(), false));
	}

	if (index == DPVM_DEVICE_ALIAS)
	{
	
		//device alias

		
		if (_wwn.getText().length() == 0)
		{
			throw new Exception("Name: invalid entry");
		}				
		
			try 
		{
			int vsanId = ((FieldPanel)_values[DPVM_VSAN]).getInt();
			if (vsanId < 1 || vsanId > 4093)
				throw new Exception ("Invalid VSAN Index.");
		}
		catch (NumberFormatException ex)
		{
			throw new Exception ("Invalid VSAN Index.");
		}		
		
		// In alias mode the name is sent as a plain octet string.
		return (new SnmpString(_wwn.getText()));
	}
	
	if (index == DPVM_MAC)
	{
			
		if (_wwn.getText().length() == 0)
		{
			throw new Exception("Mac:Invalid entry. please enter 6 bytes (e.g. xx:xx:xx:xx:xx:xx).");
		}		
		
		try 
		{
			int vsanId = ((FieldPanel)_values[DPVM_VSAN]).getInt();
			if (vsanId < 1 || vsanId > 4093)
				throw new Exception ("Invalid VSAN Index.");
		}
		catch (NumberFormatException ex)
		{
			throw new Exception ("Invalid VSAN Index.");
		}		
		
		// The entry is accepted only when the SnmpString built from the text holds exactly 6
		// bytes; any other length falls through to the exception below.
		SnmpString macStr = new SnmpString(_wwn.getText());
				
		if (macStr != null && macStr.getValue().length == 6 )
		{
			return (new SnmpString(_wwn.getText()));
		}
		
		throw new Exception("Mac:Invalid entry. please enter 6 bytes (e.g. xx:xx:xx:xx:xx:xx).");
	}
	
	return (super.getComponentValue(index));
}

//
// ListSelectionListener for the list of possible N_Port ports.
//
public void valueChanged(ListSelectionEvent e)
{	 
	// Get the WWN of the selected N_Port from the list box
	// as a hex string, or the name of the selected device alias.
	
	if ((JList)e.getSource() == _list)
	{	
		// The list holds EndPort objects in pWWN mode and DeviceAlias objects in alias mode, and
		// it is empty in MAC mode, so the instanceof checks pick the case.
		Object sel = _list.getSelectedValue();
		
		if (sel instanceof EndPort)
  	{
      EndPort ep = (EndPort)_list.getSelectedValue();		
      if (ep != null)
      {
        // The port WWN bytes are written as a hex string, which the PORTS case later encodes with
        // SnmpWWN.
        _wwn.setText(SnmpString.toHexString(ep.getPortWwn().getValue()));

        // fill in the port's VSAN
        ((FieldPanel)_values[DPVM_VSAN]).setText(Short.toString(ep.getFirstVsanId()));
      }	
    }
    else if ( sel instanceof DeviceAlias)
    {
    	DeviceAlias devAlias = (DeviceAlias)sel;
    	_wwn.setText(devAlias.getAlias());
    	
    }
	}
}

// 
// ItemListener for the Device Type radio button.
//
public void itemStateChanged(ItemEvent e)
{
  // A radio group also fires DESELECTED for the old button; ignoring it makes each change act
  // once.
  if (e.getStateChange() != ItemEvent.SELECTED) return;
    
  // The mode is chosen by the first letter of the button text ('p', 'd' or 'm'), so the button
  // labels must begin with these lowercase letters.
  char c = ((JToggleButton)e.getSource()).getText().charAt(0);

  // Only buttons of the device-type panel are handled, and only after buildComponent has created
  // _list.
  if (((JToggleButton)e.getSource()).getParent()==_values[DPVM_TYPE] && _list != null)
  {
    if (c == 'p')
    {
    	// WWN of VSAN
    	upDatePortList((SnmpPeer)_choice.getSelectedItem());
    }
    else if (c == 'd')
    {
    	// device alias
    	updateDeviceAliasList((SnmpPeer)_choice.getSelectedItem());
    }
    else if (c == 'm')
    {
    	// For MAC, display no selection box
      if (_wwnLabel != null)
   	  {
   	  	_wwnLabel.setText(_macListBoxLabel);
   	  }
   	  
   	  _wwn.setText("");
   	  
   	  // MAC mode offers no choices, so the list is emptied and the address is typed by hand.
   	  _list.setListData(new Object[]{});
    }
	}
}

private class WwnVsanCellRenderer extends DefaultListCellRenderer
{
	// Override
  public Component getListCellRendererComponent(
  	JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
  	// The default component keeps the selection colours; only its text is replaced below.
  	Component retValue =
    	super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      
    if (value instanceof EndPort)
    {
	    EndPort ep = (EndPort)value;
	    if (ep != null)
	    {
	      // The text shows the port, its WWN only for FICON CUP ports, then the first VSAN, plus
	      // the status in parentheses when the port is not present.
	      setText(ep + " " + (ep.isFiconCup() ? (ep.getPortWwn()).toString(): "") +
	      ", " + (ep.getFirstVsan() == null ? "" : ep.getFirstVsan().toString()) +
	      (ep.isPresent() ? "" : " (" + ep.getStatus() + ")"));
	    }
    }
    else
    {
    	setText( value.toString() );
    }     
      
    return (retValue);
  }
}

// 
// ActionListener for switch combobox.
//
public void actionPerformed(ActionEvent evt)
{
	String cmd = evt.getActionCommand();
	// Only the first character of the command is tested, so any command starting with 'L' takes
	// the refresh path.
	switch (cmd.charAt(0))
	{
    case 'L':
      // Refresh port list
      //
      
      //check greater than or equal 3.1(0)
      updateLoadChangeSwitchList();
      if (((GroupButtonPanel)_values[DPVM_TYPE]).getSelected() == TYPE_PWWN_POS)
        upDatePortList((SnmpPeer)_choice.getSelectedItem());      
      break;
    default:
    	super.actionPerformed(evt);
    	break;
	}
}

void updateLoadChangeSwitchList()
{
	SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
	
	ClientController cc = ClientController.getInstance();
		
	// Assumes a selected peer whose address matches a fabric switch, since both results are
	// dereferenced directly.
	Switch sw = cc.findFabricSwitchByIpAddress(peer.getAddress());
	
	 // Only switches newer than 3.1(0) show the type selector; older ones are forced to the pWWN
	 // button so the form behaves as WWN-only.
	 boolean isGreaterThan31 = sw.isVersionGreaterThan("3.1(0)");
	 _labels[DPVM_TYPE].setVisible(isGreaterThan31);
	 _values[DPVM_TYPE].setVisible(isGreaterThan31);
	
		if (!isGreaterThan31)
		{
			//select pWWN button
			((GroupButtonPanel)_values[DPVM_TYPE]).getButton(0).setSelected(true);
		}

	GroupButtonPanel grpPanel =	((GroupButtonPanel)_values[DPVM_TYPE]);
	
	// This uses the same first-letter dispatch as itemStateChanged; in MAC mode the list is left
	// as it is.
	char c = grpPanel.getButton(grpPanel.getSelected()).getText().charAt(0);
  	  
  if (c == 'p')
  {
  	upDatePortList((SnmpPeer)_choice.getSelectedItem());
  }
  else if (c == 'd')
  {
    updateDeviceAliasList((SnmpPeer)_choice.getSelectedItem());
  }
}


private void upDatePortList(SnmpPeer peer)
{
  // The candidates come from every end port in the fabric, not only those on the given switch.
  EndPort[] ports =   ClientController.getInstance().getFabric().getEndPorts();

  if (ports != null)
	{
    Switch flwSw = ClientController.getInstance().getFabric().findSwitchByIpAddress(peer.getAddress());
		
    ArrayList filteredPorts = new ArrayList();
    for (int k =  0; k < ports.length; k++)
    {
      // list only fc if (interface type 1), excluding loop and FICON ports
      if ((IfIndexUtil.getType(ports[k].getSwitchIntKey()._index) ==
      		IfIndexUtil.FC_TYPE) &&
           !ports[k].isLoop() &&
           !ports[k].isFiconCup() &&
           !ports[k].isFiconCU())
      {
        filteredPorts.add(ports[k]);
      }
    }

		if (filteredPorts.size() > 0)
		{
			// Sorted by the natural ordering of EndPort, so the list order is stable between
			// refreshes.
			Collections.sort(filteredPorts);	  		  	
	 	}
	 	
	  _list.setListData(filteredPorts.toArray());
	}
	
	if (_wwnLabel != null)
	{
	  _wwnLabel.setText(_PWwnListBoxLabel);
	}
	
	// The entry is cleared so that a value from the previous switch or mode is not inserted by
	// mistake.
	_wwn.setText("");
}

void updateDeviceAliasList(SnmpPeer peer)
{
	// Aliases come from the selected management domain's fabric; the peer argument is not used for
	// the lookup.
	MgmtDomainIf mgmtDomain   = ClientController.getInstance().getSelectedDomain();
	Fabric       f            = mgmtDomain.getFabric();
  DeviceAlias[] devAlias = f.getDeviceAliases();
  
  if (devAlias != null)
  {
    // The array returned by the fabric is sorted in place before it is shown.
    Arrays.sort(devAlias);
    _list.setListData(devAlias);
  }
  else
  {
  	_list.setListData( new DeviceAlias[]{} );
  }
  
  if (_wwnLabel != null)
	{
	  _wwnLabel.setText(_deviceAliasListBoxLabel);
	}
	
	_wwn.setText("");
}

}
