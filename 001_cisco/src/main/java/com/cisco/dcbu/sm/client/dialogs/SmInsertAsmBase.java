package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class SmInsertAsmBase extends InsertForm 
{

	protected int _asmTimeout = -1;
	
	public SmInsertAsmBase(SnmpPeer[] peers, InsertDialog parent, 
			   SmTableModel table) {
		super(peers, parent, table, false);
}
	
	protected void build() throws Exception {
		// _choice exists only after super.build, so the listener is attached here. The dependent
		// fields are then loaded once for the initial selection.
		super.build();
		_choice.setActionCommand("L");
		_choice.addActionListener(this);
		updateParamsUponSwitchListChange();
	}
		
    public void actionPerformed( ActionEvent e )
	{
		String cmd = e.getActionCommand();
		// Dispatch uses only the first character of the command. "L" comes from the switch choice
		// list.
		switch(cmd.charAt(0)) {
		case 'L':
			updateParamsUponSwitchListChange();
			break;
		default:
			super.actionPerformed(e);
			break;
		} 
	}
    
    /*
     * This method is expected to be overridden in sub-classes to update 
     * parameters that depend on what switches in the switch list 
     * have been selected
     */
    protected void updateParamsUponSwitchListChange()
    {
    }
    
   /*
    * This method determines whether a card is valid or not,
    * so it can be put int the module list box
    */
    protected boolean isValidCard(Switch sw, Card card)
    {
    	// Only these two card types are listed. Subclasses can override this to accept other
    	// cards.
    	return card.getType() == 5 ||
    	       card.getType() == 20;
    }
    
	/**
	 * Populate List field with slot number of valid cards 
	 * for switch selected in switch list
	 */
    protected void loadModuleList(JComboBox moduleList) 
    {
		// retrieve the selected switch from the switch scan choice list 
		SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		ArrayList cardlist = new ArrayList();

		// If corresponding switch object was found in switch cache
		if (sw != null) {
			Card[] cards = sw.getCards();			
			
			// Populate moduleList box with list of valid card slot ids
			if (cards != null) {
				for (int i = 0; i < cards.length; i++) {
					if (cards[i] != null && isValidCard(sw, cards[i])) {
						cardlist.add(new Integer(cards[i].getSlotId()));
					}
				} 
				if (cardlist.size() != 0) {
					Integer[] ssmCardIds = (Integer[]) cardlist.toArray(new Integer[cardlist.size()]);
					DefaultComboBoxModel model = new DefaultComboBoxModel(ssmCardIds);
					moduleList.setModel(model);
					// The first valid slot is selected so the field never starts empty when cards
					// exist.
					moduleList.setSelectedIndex(0);
				}
			}
		}
		if (cardlist.size() == 0) {
			moduleList.setModel(new DefaultComboBoxModel());
		}
    }
}
