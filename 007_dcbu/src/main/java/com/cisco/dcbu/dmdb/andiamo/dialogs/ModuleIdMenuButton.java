/*
 * Drop-down button for picking a module slot number. The menu is built lazily on the first action,
 * either from a slot list supplied by the caller or from the slots whose card type is nonzero.
 * setPeer discards the menu so that the next action rebuilds it. When an item is chosen, the
 * enclosing FieldPanel is reported as changed to the form set with setParent, if there is one.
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
    SnmpPeer _peer;
    EditForm _parent;
    String _modName;
    int _type;
    Array _slotList;

    public ModuleIdMenuButton(JMenu menu)
    {
        this(menu, null);
    }

    public ModuleIdMenuButton(JMenu menu, SnmpPeer peer)
    {
        this(menu, peer, null);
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
        _menu = null;
    }

    /**
     * Returns the 1-based slot numbers whose card type is one of the three listed codes; the
     * result is empty when none match.
     */
    public static Array getASMSlots()
    {
        Array asmCards = new Array();
        int[] cardTypes = DmSystem.getCardTypes();
        for (int i = 0; i < cardTypes.length; i++)
        {
            if (cardTypes[i] == 20 || cardTypes[i] == 5 || cardTypes[i] == 39)
            {
                asmCards.addElement(new Integer(i + 1));
            }
        }
        return asmCards;
    }

    public Array getModules()
    {
        Array slots = new Array();
        int[] cardTypes = DmSystem.getCardTypes();
        // Slots are numbered from 1, so index 0 is slot 1; for example, card types {0, 7, 0, 3}
        // give slots 2 and 4.
        int length = specialCardListLength();
        for (int i = 0; i < length; i++)
        {
            if (cardTypes[i] != 0)
            {
                slots.addElement(new Integer(i + 1));
            }
        }
        return slots;
    }

    private int specialCardListLength()
    {
        int[] cardTypes = DmSystem.getCardTypes();
        int length = cardTypes.length;
        if (_modName != null && _modName.endsWith("System9513"))
        {
            // For a module name ending in System9513, the last two card-type entries are never
            // offered; for example, 13 entries yield at most slots 1 to 11.
            length -= 2;
        }
        return length;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (_menu == null)
        {
            _menu = new JMenu();

            // the slot list holds Integers, not Strings
            Array slotList;
            if (_slotList != null) {
                slotList = _slotList;
            } else {
                slotList = getModules();
            }
            
            String names[] = new String[slotList.size()];
            for (int i = 0; i < names.length; i++)
            {
                names[i] = Integer.toString(((Integer) slotList.elementAt(i)).intValue());
            }
            // An empty list disables the button and returns before the base handler runs, leaving
            // _menu as an empty JMenu, so later clicks skip the rebuild.
            if (names.length == 0)
            {
                setEnabled(false);
                return;
            }
            buildMenu(names);
        }
        super.actionPerformed(e);
        if (e.getSource() instanceof JMenuItem)
        {
            if (_parent != null)
                _parent.setChanged((FieldPanel) getParent()); // indicate change
        }
    }

}
