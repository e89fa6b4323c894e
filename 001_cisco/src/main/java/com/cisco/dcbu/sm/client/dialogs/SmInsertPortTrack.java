/*
 * Builds the insert form for a port-tracking row with linked port, tracked port, VSAN type, VSAN
 * id and force-shut fields, addressed by the index constants. build wires the type radio buttons
 * and the peer chooser and sets the defaults. actionPerformed then enables VSAN id only while the
 * single-VSAN choice is clicked. On a peer change it rebinds both port pickers and picks the
 * tracked-port filter from the switch's isN5K(). getComponentValue converts the chosen port names
 * to ifIndex values. buildInsertVarbind moves the final force-state varbind onto cptPortForceState
 * indexed by the row's first index component.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetEditor;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

public class SmInsertPortTrack extends InsertForm
{
	/**
	 * Field positions used as indices into _values and _labels and compared with the index given
	 * to buildComponent, getComponentValue and createFormLabel.
	 */
	static final int LINKED 	= 0;
	static final int TRACKED 	= 1;
	static final int TYPE 		= 2;
	static final int VSANID 	= 3;
	static final int FORCESHUT 	= 4;

	static final String ALLVSAN_LABEL 		= "All VSANs";	
	static final String SINGLESAN_LABEL 	= "Single VSAN";
	
	/**
	 * Choices for the TYPE radio panel with their values 1 and 2. actionPerformed tests only the
	 * first letter of the clicked label, 'S' or 'A'.
	 */
	MibEnum[] _vsanEnums = 
	{
		new MibEnum(SINGLESAN_LABEL, 1),		
		new MibEnum(ALLVSAN_LABEL, 2)
	};

	/**
	 * Resolved once when the class loads and reused for every insert.
	 */
	static final int[] _cptPortForceStateOid = MibNode.get("cptPortForceState").getOid();

	private SmPortSetFieldPanel _portFieldPanelLink;
	private SmPortSetFieldPanel _portFieldPanelTrack;
	
	public SmInsertPortTrack(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
	{
		super(peers, parent, table, false);
	}		
	  	 	
	protected void build()
	throws Exception
	{
		super.build();
		// need to add action listener after build because setSelectedIndex will trigger action event
		RadioButtonPanel typePanel = (RadioButtonPanel)_values[TYPE];
		for (int i = 0; i < typePanel.getComponentCount(); i++) {
			// Every button in the type panel reports the shared "type" command.
			typePanel.getButton( i ).addActionListener( this );
			typePanel.getButton( i ).setActionCommand( "type" );
		}
		
		_choice.setActionCommand("L");
		_choice.addActionListener(this);
		_choice.setSelectedIndex(0);
		
		// Both pickers are bound directly to the selected peer here as well.
		_portFieldPanelLink.setNode((SnmpPeer)_choice.getSelectedItem());
		_portFieldPanelTrack.setNode((SnmpPeer)_choice.getSelectedItem());
		// TRACKED is 1, so this selects button 1. In _vsanEnums order that is "All VSANs", which
		// fits VSAN id starting disabled.
		JToggleButton rb = ( (RadioButtonPanel)_values[TYPE] ).getButton(TRACKED);
		rb.setSelected( true );

		// VSAN id starts disabled; it is enabled only for the single VSAN type
		_values[VSANID].setEnabled(false);
		_labels[VSANID].setEnabled(false);
	}

	protected JComponent buildComponent(String id, MibNode node, int index) 
	{
		if (index == LINKED) 
		{
			PortEditorFilter psFilter = new PortEditorFilter( 
				new int[]{ 1 });
			// The linked picker uses a one-entry filter, and the tracked picker built below gets a
			// wider filter plus extra SHOW flags OR'd into a short.
			_portFieldPanelLink = new SmPortSetFieldPanel(true, 20, 
				psFilter, SmPortSetFieldPanel.SHOW_VFC_BMP);
			return _portFieldPanelLink;			
		}
		else if(index == TRACKED)
		{
			PortEditorFilter filter = new PortEditorFilter(
				new int[] {1, 2} );
			_portFieldPanelTrack = new SmPortSetFieldPanel(true, 10, filter, 
				(short)(SmPortSetFieldPanel.SHOW_VFC_BMP | SmPortSetFieldPanel.SHOW_ISL_PC_BMP | SmPortSetFieldPanel.SHOW_FCIP_BMP));
			return _portFieldPanelTrack;  			
		}  
		else if(index == TYPE)
		{
			return new RadioButtonPanel(_vsanEnums, _vsanEnums.length);
		}
		
		return super.buildComponent(id, node, index);
	}
	
	protected JLabel createFormLabel(String id, int index) 
	{
		// Only the VSAN id label text is replaced; other labels come from the parent form.
		if(index == VSANID)
			return new JLabel("VSAN Id:", JLabel.RIGHT);
		
		return super.createFormLabel(id, index);
	}
	
	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception 
	{
		if (index == LINKED) 
		{
			String ifName = _portFieldPanelLink.getText();
			// An empty selection fails with a message naming the field. Otherwise the name becomes
			// an ifIndex through the selected peer's ifIndex interface.
			if (ifName.length() == 0)
				throw new Exception("Linked: invalid entry");
		
			return new SnmpInt( getSelectedIfIndexIf().nameToIfIndex(ifName) );
		} 
		else if (index == TRACKED) 
		{
			String ifName = _portFieldPanelTrack.getText();
			if (ifName.length() == 0)
				throw new Exception("Tracked: invalid entry");
		
			return new SnmpInt( getSelectedIfIndexIf().nameToIfIndex(ifName) );
		}
		return super.getComponentValue(index);
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		String cmd = e.getActionCommand();
		if(cmd.equals("type"))
		{
			// A label starting with 'S' enables VSAN id and its label, and any other letter
			// disables both.
			char subcmd = ((AbstractButton)e.getSource()).getText().charAt(0);
			RadioButtonPanel typePanel = (RadioButtonPanel)_values[TYPE];

			if (subcmd == 'S') 
			{
				_values[VSANID].setEnabled(true);
				_labels[VSANID].setEnabled(true);
			} 
			else 
			{
				_values[VSANID].setEnabled(false);
				_labels[VSANID].setEnabled(false);
			}
		}
		else if(cmd.equals("L") ) 
		{
			SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
			_portFieldPanelLink.setNode( peer );
			// Both pickers are cleared because ports chosen on the old switch do not apply to the
			// new one.
			_portFieldPanelLink.setText("");
			_portFieldPanelTrack.setNode( peer );
			_portFieldPanelTrack.setText("");
			
			PortEditorFilter filter = null;
			// The tracked port filter depends on whether the switch is an N5K
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress( peer.getAddress());
				
			// This replaces the tracked filter set in buildComponent: a one-entry filter when
			// isN5K() is true, a three-entry one otherwise.
			if(sw.isN5K())
				filter = new PortEditorFilter( new int[]{1});
			else
				filter = new PortEditorFilter( new int[]{1,2, 10});
			_portFieldPanelTrack.setFilter(filter);
		}
		else
			super.actionPerformed(e);
	}

	protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values)
	{
		VarBindList vbl = super.buildInsertVarbind(index, values);
		
		//Last varbind in list is for cptPortForceState
		//Need to change index for varbind
		//Use index[0] as varbind is for single port
		
		SnmpVarBind forceShutVB = vbl.get(vbl.size() - 1);
		SnmpVar forceShutV = forceShutVB.getVar();

		// Removing before adding keeps the rebuilt varbind last in the list.
		vbl.remove(vbl.size() - 1);
		
		vbl.add(new SnmpVarBind( new SnmpOID(_cptPortForceStateOid, index[0]), forceShutV));
		
		return vbl;
	}
	
	public void dispose() 
	{	
		// Hides the shared port-set editor dialog looked up through the browser frame.
		PortSetEditor.getInstance(BrowserFrame.getInstance()).hideDlg();
	}	
}
