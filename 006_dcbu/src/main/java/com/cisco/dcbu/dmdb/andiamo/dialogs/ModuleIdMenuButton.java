/*
 * Menu button for picking a module slot number. The first action, or the first after setPeer
 * clears the menu, builds items from the given slot list or from getModules, and with no slots the
 * button disables itself. Choosing an item marks the parent form's field panel as changed.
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

public class ModuleIdMenuButton extends MenuButton {
    SnmpPeer _peer;
    EditForm _parent;
    String _modName;
    int _type;
    Array _slotList;

    public ModuleIdMenuButton(JMenu menu) {
        this(menu, null);
    }

    public ModuleIdMenuButton(JMenu menu, SnmpPeer peer) {
        this(menu, peer, (String) null);
    }

    public ModuleIdMenuButton(JMenu menu, SnmpPeer peer, String modName) {
        super(menu);
        _peer = peer;
        _parent = null;
        _modName = modName;
        _slotList = null;
    }
    public ModuleIdMenuButton(JMenu menu, SnmpPeer peer, String modName, Array slotList) {
        super(menu);
        _peer = peer;
        _parent = null;
        _modName = modName;
        _slotList = slotList;
    }

    public void setParent(EditForm parent) {
        _parent = parent;
    }

    public void setPeer(SnmpPeer peer) {
        _peer = peer;
        // Clearing _menu makes the next actionPerformed rebuild the items.
        _menu = null;
    }

    /**
     * Returns the 1-based slot numbers whose card type is one of three fixed codes; it reads
     * DmSystem and no instance state.
     */
    public static Array getASMSlots() {
        Array asmCards = new Array();
        int[] cardTypes = DmSystem.getCardTypes();
        for (int i = 0; i < cardTypes.length; i++) {
            if(cardTypes[i] == 20 ||
                    cardTypes[i] == 5 ||
                    cardTypes[i] == 39) {
                asmCards.addElement(new Integer(i + 1));
            }
        }
        return asmCards;
    }
        
    public Array getModules() {
        Array slots = new Array();
        int[] cardTypes = DmSystem.getCardTypes();
        // Slots run up to the chassis slot count, leaving out entries past the card-type array or
        // of type 0; types {5, 0, 20} in a 4-slot chassis give 1 and 3.
        int length = DmSystem.getCoreSwitchChassis().getNumberOfSlot();
        for (int i = 0; i < length; i++) {
            if (i < cardTypes.length) {
                if (cardTypes[i] != 0) {
                    slots.addElement(new Integer(i + 1));
                }
            }
        }
        return slots;
    }

    public void actionPerformed(ActionEvent e) {
        if (_menu == null) {

            _menu = new JMenu();

            String [] names;
            Array slotList = (_slotList != null) ? _slotList : getModules();
            names = new String[slotList.size()];
            for (int i=0; i<names.length; i++) {
                names[i] = Integer.toString(((Integer)slotList.elementAt(i)).intValue());
            }
            // _menu is already set at this point, so later clicks don't retry the build.
            if (names.length == 0) {
                setEnabled(false);
                return;
            }
            buildMenu(names);
        }

        super.actionPerformed(e);

        // Only selections from a menu item mark the form, not the click that opens the menu;
        // getParent() must be a FieldPanel.
        if(e.getSource() instanceof JMenuItem) {
            if (_parent != null) _parent.setChanged((FieldPanel) getParent());
        }
    }
}
