/*
 * A menu button offering module slot numbers. The first press builds the menu from the slot list
 * given to the constructor, or else from the core chassis slots whose card type is not 0, numbered
 * from 1. An empty list disables the button. Picking an item marks the enclosing FieldPanel
 * changed on the parent EditForm, if one is set.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ModuleIdMenuButton extends MenuButton
{
    SnmpPeer    _peer;
    EditForm _parent;
    String      _modName;
    int         _type;
    Array _slotList = null;

    public ModuleIdMenuButton(JMenu menu)
    {
    	this(menu,null);
    }
    
    public ModuleIdMenuButton(JMenu menu, SnmpPeer peer)
    {
    	this(menu,peer, null);
    }
    public ModuleIdMenuButton(JMenu menu, SnmpPeer peer, String modName)
    {
        super(menu);
        _peer = peer;
        _parent = null;
        _modName = modName;
        _slotList = null;
    }

    public ModuleIdMenuButton(JMenu menu, SnmpPeer peer, String modName, Array slotList)
    {
        super(menu);
        _peer = peer;
        _parent = null;
        _modName = modName;
        _slotList = slotList;
    }
    
    public void setParent(EditForm parent)
    {
        _parent = parent;
    }
    
    public void setPeer(SnmpPeer peer)
    {
        _peer = peer;
        // Clearing the menu makes the next press rebuild it.
        _menu = null;
    }

    /**
     * Slot numbers are 1-based: card types {0, 20, 5} give slots 2 and 3.
     */
    public static Array getASMSlots()
    {
    	Array asmCards = new Array();
    	int[] cardTypes =  DmSystem.getCardTypes();
		for(int i = 0; i < cardTypes.length; i++) 
		{
			// Keep only slots holding one of the service card types.
			if(cardTypes[i] ==  20  || 
			  cardTypes[i] ==  5  ||
			  cardTypes[i] ==  39) 
			asmCards.addElement(new Integer(i+1));
		}
		return asmCards;
    }
    public Array getModules()
    {
    	Array slots = new Array();
    	int[] cardTypes =  DmSystem.getCardTypes();
		int length = DmSystem.getCoreSwitchChassis().getNumberOfSlot();
		// Bounded by both the chassis slot count and the card type array; with 4 slots and types
		// {3, 0, 7}, the result is slots 1 and 3.
		for(int i = 0; i < length && i < cardTypes.length; i++) {
        if(cardTypes[i] != 0)
        	slots.addElement(new Integer(i+1));
		}
        return slots;
    }
    public void actionPerformed(ActionEvent e)
    {
    	// The menu is built once and reused until setPeer clears it.
    	if(_menu == null) 
    	{
	        _menu = new JMenu();
	        Array slotList; 
	        if(_slotList != null)
	        	slotList = _slotList;
	        else
	        slotList =  getModules();
	        
	        String[] names = new String[slotList.size()];
	        for(int i = 0; i < names.length; i++)
	        {
	            names[i]=Integer.toString(((Integer)slotList.elementAt(i)).intValue());
	        }
	        
	        if(names.length == 0)
	        {
	            setEnabled(false);
	            return;
	        }
	        
	        buildMenu(names);	    
    	}
        super.actionPerformed(e);
        if(e.getSource() instanceof JMenuItem && _parent != null)
        {
            // The cast requires this button to sit directly inside a FieldPanel.
            _parent.setChanged( (FieldPanel) this.getParent());
        }
    }
}
