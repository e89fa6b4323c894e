/*
 * Extends the domain insert form by also fixing the device-type field to 1 and hiding it. When
 * exactly one switch is valid, it replaces the FCID field with a text field that carries a menu
 * button. The inner button fetches a domain list for that switch, using the numbers typed into
 * fields 1 and 2 as keys, and rebuilds its menu on each press. When a domain is picked, it writes
 * it as the first two hex digits of the FCID text and keeps the last four.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.table.IvrDomainFcidCellEditor;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** A dialog that is used to enter information for inserting 
 *  a new entry in cIvrDomainDbTable.
 */
public class SmInsertIvrFcid extends SmInsertIvrDomain {
    /**
     * Field positions in _values; both differ from the TYPE position that the superclass already
     * hides.
     */
    private static final int DEVICE_TYPE = 3;
    private static final int FCID = 5;

    /** Constructor.
     *  @param peers Selected switches for this action
     *  @param parent The main insert dialog
     *  @param table The host table model
     */
    public SmInsertIvrFcid(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
    }

    protected void build() throws Exception {
 	// The superclass first sets and hides the type field; this then does the same for the device
 	// type.
 	super.build();
        setGroupButtonPanel((GroupButtonPanel)_values[DEVICE_TYPE], _mibNodes[DEVICE_TYPE].getEnums(), new SnmpInt(1));

	// Hide device type.  It is always 1
	setComponentVisibleAt(DEVICE_TYPE, false);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
	// With more than one valid switch there is no single peer to query, so the FCID field falls
	// back to the default component.
	if (index == FCID && getValidPeers().length == 1) {
	    // Build the Fcid field component
	    FieldPanel f = new FieldPanel(25, new domainIdMenuButton(null, getValidPeers()[0]));
            return f;
	} else {
            return super.buildComponent(mibVar, mibNode, index);
	}
    }

    // Only octet string values get their length added
    protected boolean isAddStringLength(MibNode mibNode) {
        return mibNode.getType() == 4;
    }

    // An inner class which creates a domainId menu button
    class domainIdMenuButton extends MenuButton {
        /**
         * _currentAfid and _currentVsan hold the last numbers read from fields 1 and 2 and start
         * at 0; a change in either invalidates the menu.
         */
        SnmpPeer _peer;
        int _currentAfid, _currentVsan;

        public domainIdMenuButton(JMenu menu, SnmpPeer peer) {
            super(menu);
            _peer = peer;
        }

        public void actionPerformed(ActionEvent e) {
            int currentAfid = -1, currentVsan = -1;

            // Field 1 is parsed as the first lookup key; text that is not a number makes parseInt
            // throw out of this handler.
            String text = ((FieldPanel)_values[1]).getText();
            if (!text.equals("")) {
                currentAfid = Integer.parseInt(text);
                if (_currentAfid != currentAfid) 
                    _menu = null;
                
                _currentAfid = currentAfid;
            }

            text = ((FieldPanel)_values[2]).getText();
            if (!text.equals("")) {
                currentVsan = Integer.parseInt(text);
                if (_currentVsan != currentVsan) 
                    _menu = null;
               
                _currentVsan = currentVsan;
            }

            // Reached only when a stored key equals -1, in which case the button disables itself
            // and builds no menu.
            if (_currentAfid == -1 || _currentVsan == -1) {
                setEnabled(false);
                return;
            }

            // A new menu is made on every press, so the list follows the current keys; a null or
            // empty list leaves the menu empty.
            _menu = new JMenu();
            String[] names = IvrDomainFcidCellEditor.getDomainList(_peer, _currentAfid, _currentVsan);
            if (names != null && names.length != 0) 
                buildMenu(names);
       
            // A click on a menu item, while the button sits in a FieldPanel, fills the FCID; any
            // other event, such as pressing the button itself, goes to the superclass.
            if (e.getSource() instanceof JMenuItem && getParent() instanceof FieldPanel) {
                // Example: item text "10" parses to 10, becomes hex "a" and is padded to "0a";
                // with existing text "0x123456" the characters from index 4, "3456", are kept,
                // giving "0x0a3456"; any other text yields "0x0a0000".
                String domainIdHex = Integer.toHexString(Integer.parseInt(((JMenuItem)e.getSource()).getText()));
                String fcid = ((FieldPanel)getParent()).getText();
                StringBuffer sb = new StringBuffer("0x");
                sb.append(domainIdHex.length() == 1 ? "0" + domainIdHex : domainIdHex);
                if (fcid.startsWith("0x") && fcid.length() == 8) 
                    sb.append(fcid.substring(4, fcid.length()));
                else 
                    sb.append("0000");
                ((FieldPanel)getParent()).setText(sb.toString());
            }
            else
                super.actionPerformed(e);
        }
    }
}
