/*
 * Builds the insert form for a new port-channel row and limits its target switches to those whose
 * isN5K() is false. The member-list field is replaced by a port-set picker that is bound to the
 * peer selected in _choice and cleared whenever that selection changes. getComponentValue parses
 * and checks the members and stores their ifIndex values in _portMemIfIndices. buildInsertVarbind
 * later reads them to add an ifAdminStatus varbind per member, so parsing must happen before the
 * insert varbinds are built.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetEditor;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JComponent;

public class SmInsertPortChannel extends InsertForm
{
	/**
	 * Position of portChannelMemberList among the form's variables. It is compared with the index
	 * passed to buildComponent and getComponentValue.
	 */
	int _portMemIndex = getVarIndex("portChannelMemberList");
	int[] _portMemIfIndices; // set in getComponentValue() function and used in buildInsertVarbind function
	
	SmPortSetFieldPanel _portFieldPanel;
	
	public SmInsertPortChannel(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
	{
		super(peers, parent, table, false);
	}

	public SnmpPeer[] getValidPeers() 
	{
		// Drops every peer whose fabric switch reports isN5K() and also overwrites _peers with the
		// result. For example, three valid peers with one such switch leave _peers with two
		// entries.
		SnmpPeer[] peers = super.getValidPeers();
		
		// Create valid peers list - only the valid peers not N5K will be part of valid peers 
		ArrayList<SnmpPeer> peersValid = new ArrayList<SnmpPeer>(_peers.length);
		for (SnmpPeer peer : peers)
		{
			Switch sw = ClientController.findFabricSwitchByIpAddress( peer.getAddress());
			//If not N5k then allow port-channel to create 
			if(!sw.isN5K())
				peersValid.add(peer);	
		}

		_peers = peersValid.toArray(new SnmpPeer[peersValid.size()]);
		return _peers;
	}

	protected void build()
	throws Exception
	{
		super.build();
		
		// _portFieldPanel is assigned only in buildComponent, so it must exist by this point. The
		// picker starts bound to the initially selected peer.
		_portFieldPanel.setNode( (SnmpPeer)_choice.getSelectedItem() );
		// The "L" command sends peer-selection changes to the 'L' case of actionPerformed.
		_choice.setActionCommand("L");
		_choice.addActionListener(this);	
	}	
	
	protected JComponent buildComponent(String id, MibNode node, int index)
   	{
		if (index == _portMemIndex) 
		{
			PortEditorFilter psFilter = new PortEditorFilter(
				new int[] {22, 27, 39, 41, 44, 68},
		    	new int[] {2},
		    	1);
			// Keeping the panel in a field lets actionPerformed rebind it when the peer changes.
			_portFieldPanel = new SmPortSetFieldPanel(false, 15, psFilter);			
		    return _portFieldPanel;
		}

		return super.buildComponent(id, node, index);
   	}	
	
   	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
	{
   		if (index == _portMemIndex) 
		{
   			// Member names are turned into ifIndex values through the selected peer's ifIndex
   			// interface.
   			_portMemIfIndices = SnmpIntList.parse(((FieldPanel)_values[index]).getText(), getSelectedIfIndexIf());
   			
   			for(int i =0; i< _portMemIfIndices.length; i++)
   			{
   				// Every member must be of IfIndexUtil type 2. The first other type aborts with an
   				// exception, so a mixed list produces no value, while an empty list passes.
   				int type = IfIndexUtil.getType(_portMemIfIndices[i]);
   				if(type != 2)
   					throw new Exception("only gigE ports are allowed!");
   			}

   		}
   		
   		// The field's own value still comes from the parent form.
   		return super.getComponentValue(index);
	}

	protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values)
	{
		VarBindList vbl = super.buildInsertVarbind(index, values);
		
		// Nothing extra is added if no members were parsed or the list is empty.
		if(_portMemIfIndices == null || _portMemIfIndices.length == 0 )
			return vbl;
			
		for(int i =0; i< _portMemIfIndices.length; i++)
		{
			// Each member gets ifAdminStatus.<ifIndex> = 1 in the same request as the row. For
			// example, three members append three varbinds after the row's own.
			SnmpVarBind vbMemberAdminMode = new SnmpVarBind(new SnmpOID(MibNode.get("ifAdminStatus").getOid(),_portMemIfIndices[i]), new SnmpInt(1));
			vbl.add(vbMemberAdminMode);
		}

		return vbl;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		switch(cmd.charAt(0)) 
		{
		case 'L': {
			SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
			_portFieldPanel.setNode(peer);
			// Ports chosen on the previous switch do not apply to the new one, so the text is
			// cleared.
			_portFieldPanel.setText("");
			break;
		} 
		default:
			super.actionPerformed(e);
			break;
		}
	}
	
	public void dispose() 
	{	
		// Hides the shared port-set editor dialog, which is looked up through the browser frame.
		PortSetEditor.getInstance(BrowserFrame.getInstance()).hideDlg();
	}	
}
