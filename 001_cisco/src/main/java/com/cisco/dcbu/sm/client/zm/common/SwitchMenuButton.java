/*
 * Drop-down button listing switches. Choosing one writes that switch's domain ID in hex, for the
 * given VSAN, or its IP address into the enclosing FieldPanel. The choice is then passed to an
 * optional listener. buildMenu must set the display mode and VSAN before items are built, because
 * each item computes its label in its constructor.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class SwitchMenuButton extends MenuButton {
    
    /**
     * When true, labels and the field show the domain ID within _vsan, so _vsan must then be
     * non-null.
     */
    boolean _showDID;
    Vsan _vsan;
    ActionListener _listener;
    
    /**
     * Keyed by Switch.toString() rather than the item label, so name lookups work whether or not
     * the DID suffix is shown. A later switch with the same name replaces an earlier one.
     */
    HashMap nameToSwitchMap = new HashMap();
    
    public SwitchMenuButton(JMenu menu) {
        super(menu);
    }
    
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof MyMenuItem) {
            // The parent must be a FieldPanel or the cast fails; for example, domain ID 20 is
            // written as 0x14.
            Switch sw = ((MyMenuItem)e.getSource())._sw;
            ((FieldPanel)getParent()).setText(_showDID ? "0x"+Integer.toHexString(sw.getDomainId(_vsan.getId()))
                    : sw.getIpAddress() );
            // The forwarded event's source is the chosen Switch itself, with id 0 and command
            // "Switch".
            if ( _listener != null )
                _listener.actionPerformed(new ActionEvent(sw, 0 , "Switch") );
        } else {
            super.actionPerformed(e);
        }
    }
    
    /**
     * Build menu buttons for the specifed items
     */
    public void buildMenu(Object[] items, boolean showDID, Vsan v, ActionListener listener) {
        // These are assigned first because every MyMenuItem reads them when it builds its label.
        _showDID = showDID;
        _vsan = v;
        _listener = listener;
        super.buildMenu(items);
    }
    
    protected JMenuItem buildMenuItem(Object item) {
        Switch sw = (Switch)item;
        JMenuItem mi = new MyMenuItem(sw);
        mi.addActionListener(this);
        return mi;
    }
    
    public Switch getSwitch(String swName) {
        // Since we use swname, we need to keep a local hashmap
        return (Switch)nameToSwitchMap.get(swName);
    }
    
    class MyMenuItem extends JMenuItem {
        Switch _sw;
        public MyMenuItem(Switch sw) {
            _sw = sw;
            setText(toString());
            nameToSwitchMap.put(sw.toString(), sw);
        }
        public String toString() {
            if ( _showDID ) {
                int domainId = _sw.getDomainId(_vsan.getId());
                // Only the low byte is shown, so domain ID 20 appends ", DID:0x14" to the switch
                // name.
                return _sw + ", DID:0x" + Integer.toHexString(0xff & domainId);
            } else {
                return _sw.toString();
            }
        }
    }
}
