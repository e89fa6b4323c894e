/*
 * Lists security-association names read from a switch over SNMP in a drop-down menu button. Each
 * press rebuilds the menu: getSAs walks the table under cfcspSalt and turns the tail of each
 * returned OID into a name, and actionPerformed then passes control to the base button. When an
 * item is chosen, the enclosing panel is told that its field changed.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class SAMenuButton extends MenuButton {

    SnmpPeer _peer;

    Panel _parent;

    int _type;

    IfIndexIf _switch;

    protected static final int MAX_ITEMS_TOTAL = 1200;

    /**
     * The parent panel starts as null, so no change notifications happen until setParent is
     * called.
     */
    public SAMenuButton(JMenu menu, SnmpPeer peer, IfIndexIf sw) {
	super(menu);
	_peer = peer;
	_parent = null;
	_switch = sw;
    }

    public void setParent(Panel parent) {
	_parent = parent;
    }

    /**
     * Clearing the menu and re-enabling the button lets the next press query the new peer, even if
     * the button was disabled because the old peer had no names.
     */
    public void setPeer(SnmpPeer peer) {
	_peer = peer;
	_menu = null;
	setEnabled(true);
    }

    /**
     * Creates the menu of SA names.
     * 
     * @param e
     *            event to perform
     */
    public void actionPerformed(ActionEvent e) {
	// A fresh menu is built on every event, so names added or removed on the switch show up on the
	// next press.
	_menu = new JMenu();

	try {
	    String names[] = getSAs(_peer);

	    if (names == null || names.length == 0) {
		setEnabled(false);
		return;
	    }
	    buildMenu(names);
	} catch (SnmpException ex) {
	    // A failed query is reported only when the button itself is pressed; when a menu item is
	    // chosen, the error is dropped and the selection still goes to the base class.
	    if (!(e.getSource() instanceof JMenuItem)) {
		Util.errorMessage(this, ex);
		return;
	    }
	}

	super.actionPerformed(e);

	if ((e.getSource()instanceof JMenuItem) == false)
	    return;

	if (_parent != null)
	    _parent.setChanged((FieldPanel) getParent());
    }

    /**
     * Queries the switch to obtain the SA names ands returns them as an array
     * of strings.
     * 
     * @param peer
     *            SNMP peer to check
     * @returns String array of SA names
     * @throws SnmpException
     *             SNMP exception
     */
    protected String[] getSAs(SnmpPeer peer) throws SnmpException {
	VarBindList vbl = new VarBindList();

	int salt[] = MibNode.get("cfcspSalt").getOid();
	final int oidLen = salt.length;
	vbl.add(new SnmpVarBind(new SnmpOID(salt)));

	vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();

	if (vbl.size() == 0)
	    return null;

	Array spID = new Array();
	// The loop stops after MAX_ITEMS_TOTAL rows, so at most 1200 names are listed; each name is
	// the OID text that follows the cfcspSalt prefix.
	for (int i = 0; i < vbl.size() && i < MAX_ITEMS_TOTAL; i++) {
	    int[] oid = vbl.get(i).getOid().getValue();
	    spID
		    .addElement(SnmpOID
			    .toString(oid, oidLen, oid.length));
	}

	if (spID.size() == 0)
	    return null;

	String[] names = new String[spID.size()];

	for (int i = 0; i < names.length; i++)
	    names[i] = (String) spID.elementAt(i);

	return names;
    }
}
