/*
 * Provides the insert form for an ESP interface row. It is offered only on switches at version
 * 4.2(0) or later that contain FC-SP ESP capable modules, and getValidPeers filters the peer list
 * on both. The form has a filtered port selector and three SA fields, each backed by an
 * SAMenuButton bound to the chosen switch. When the switch combobox changes, actionPerformed
 * rebinds all of them to the new peer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.SAMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JComponent;

public class SmInsertESPInterface extends InsertForm
{	 

	final static int INTERFACE = 0;
	final static int MODE = 1;
	final static int EGRESS_SA = 2;
	final static int INGRESS_SA1 = 3;
	final static int INGRESS_SA2 = 4;
	
public SmInsertESPInterface(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
{
	super(peers,parent,table,false);
	// This version bound is read by getValidPeers through isVersionSupported.
	setSwVersionSupportedGreaterThanEqual("4.2(0)");
}

protected void build() throws Exception
{	
	super.build();
  
  // The port selector exists once super.build() has run buildComponent; it is then bound to the
  // initially selected switch.
  _ports.setNode((SnmpPeer)_choice.getSelectedItem());

	_choice.setActionCommand("L");
			// Update switch change
	_choice.addActionListener(this);
}

SmPortSetFieldPanel _ports = null;
  
protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
{
	// Uses the first peer until _choice exists and has a selection, because components are built
	// before the combobox may be ready.
	SnmpPeer peer = _peers[0];
	if ( (_choice != null) && (_choice.getSelectedItem() != null) )
	{
		peer = (SnmpPeer)_choice.getSelectedItem();
	}
	
	ClientController cc = ClientController.getInstance();

	Switch sw = 
      cc.findFabricSwitchByIpAddress(peer.getAddress());
	
	if (index == INTERFACE)
  {
    // port selector limited to FC-SP ESP capable cards and the given interface types
		PortEditorFilter psIfFilter =
		  new PortEditorFilter(     
      	FRUConstants.getAllFCSP_ESPCapableCardTypes(),     
        new int[] {1, 153, 152});
        
    _ports = 
    	new SmPortSetFieldPanel(true, 20, psIfFilter, SmPortSetFieldPanel.SHOW_ISL_PC_BMP); 
			
      return _ports;
  }
	else if (index == EGRESS_SA)
	{
		// Each SA field pairs a menu button bound to the current peer and switch with an entry
		// field limited to 256..65536.
		_egressButton = new SAMenuButton(null, peer, sw);    
    FieldPanel f = new FieldPanel(mibNode.getMaxWidth(), _egressButton);
    f.setRange(256, 65536);
    return f;
	}
	else if (index == INGRESS_SA1)
	{
		_ingress1Button = new SAMenuButton(null, peer, sw);    
    FieldPanel f = new FieldPanel(mibNode.getMaxWidth(), _ingress1Button);
    f.setRange(256, 65536);
    return f;
	}
	else if (index == INGRESS_SA2)
	{
		_ingress2Button = new SAMenuButton(null, peer, sw);    
    FieldPanel f = new FieldPanel(mibNode.getMaxWidth(), _ingress2Button);
    f.setRange(256, 65536);
    return f;
	}
		
	
	return (super.buildComponent(mibVar, mibNode, index));
}

public SnmpPeer[] getValidPeers()
{
	
	// The peer list is filtered only when at least one version bound is set.
	if (this._swVersionSupportedGreater != null ||
	     this._swVersionSupportedGreaterEqual != null ||
	     this._swVersionSupportedLessThan != null ||
	     this._swVersionSupportedLessThanEqual != null)
  {
    // need to do version support checking
    ArrayList peersValid = new ArrayList();
    
    for (int i = 0; i < _peers.length; i++)
    {
    	ClientController cc = ClientController.getInstance();
      Switch sw = 
        cc.findFabricSwitchByIpAddress(_peers[i].getAddress());
        
        //check card type
     boolean isFCSPESPSupport =      
    	sw.isContainModules(FRUConstants.getAllFCSP_ESPCapableCardTypes());
      	if (isVersionSupported(sw) && isFCSPESPSupport)      	
        {
          peersValid.add(_peers[i]);    
        }
    }
  
    // This replaces _peers, so later calls return the already filtered list.
    _peers = (SnmpPeer[])peersValid.toArray(new SnmpPeer[0]);
  }  
  
  return _peers;
}

	
protected SnmpVar getComponentValue(int index)
  throws NumberFormatException, Exception
{
	return (super.getComponentValue(index));
}



protected int[] getInsertIndex(SnmpVar[] values)
  throws Exception
{
  int[] index = super.getInsertIndex(values);

	return index;
}

SAMenuButton _egressButton = null;
SAMenuButton _ingress1Button = null;
SAMenuButton _ingress2Button = null;
//
// ActionListener for switch combobox.
//
public void actionPerformed(ActionEvent evt)
{
	String cmd = evt.getActionCommand();
	switch (cmd.charAt(0))
	{
    case 'L':
    {
      // Refresh port list
    try 
	{
      // Rebinds the port selector and all three SA buttons to the newly chosen switch and clears
      // the port entry; any failure is only printed.
      SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
      _ports.setNode(peer);
      _ports.setText("");
      _ports.setNode(peer);
      _ports.setText("");
      
      _egressButton.setPeer(peer);
      _ingress1Button.setPeer(peer);
      _ingress2Button.setPeer(peer);
    }
    
      catch (Exception ex)
    {
    	ex.printStackTrace();
    }
    
      break;
  }
    default:
    	super.actionPerformed(evt);
    	break;
	}
}

public void dispose()
{
	_ports = null;
}

}
