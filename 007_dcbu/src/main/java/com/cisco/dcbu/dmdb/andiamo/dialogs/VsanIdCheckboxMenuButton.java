/*
 * Extends a checkbox menu button so that its menu of VSAN choices is filled from the switch over
 * SNMP the first time the button fires. The type passed in picks the source: VSAN_TYPE walks the
 * vsanName table, while any other value asks PortChooser for interfaces and turns their ifIndex
 * values into names. If a parent form is set, picking a menu item marks the enclosing field panel
 * as changed on that form.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.mds.PortChooser;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckboxMenuButton;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The VsanIdCheckboxMenuButton class represents a menu display to select 
 * the VSAN Id.
 *
 */
public class VsanIdCheckboxMenuButton extends CheckboxMenuButton {
    /* Constants to determine which type to use. */
    public static final int VSAN_TYPE = 1;
    public static final int VSAN_IP_TYPE = 2;
    
    SnmpPeer _peer;
    EditForm _parent;
    int _type;
    
    public VsanIdCheckboxMenuButton(JMenu menu, SnmpPeer peer) {
        super(menu);
        _peer = peer;
        _parent = null;
        _type = VSAN_TYPE;
    }
    
    public VsanIdCheckboxMenuButton(JMenu menu, SnmpPeer peer, int type) {
        super(menu);
        _peer = peer;
        _parent = null;
        _type = type;
    }

    public void setParent(EditForm parent) {
        _parent = parent;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) { 
        // _menu is created before the fetch, so the SNMP fetch runs only while _menu is still
        // null. When the fetch yields nothing, the button is disabled and returns before the
        // superclass handler runs.
        if (_menu == null) {
            _menu = new JMenu();
            try {
                String[] names = (_type == VSAN_TYPE) ? getVsanId(_peer) : getVsanIPId(_peer);
                if (names == null || names.length == 0) {
                    setEnabled(false);
                    return;
                }
                buildMenu(names);
            } catch (SnmpException ex) { }
        }
        // call the super class actionPerformed one.
        super.actionPerformed(e);
        // Only menu item events count as edits, and the button's parent must be a FieldPanel for
        // this cast to hold.
        if (((e.getSource() instanceof JMenuItem)) && (_parent != null)) 
            _parent.setChanged((FieldPanel) getParent());
    }
    
    protected String[] getVsanId(SnmpPeer peer) throws SnmpException {
        VarBindList vbl = new VarBindList();
        int [] vsanName = MibNode.get("vsanName").getOid();
        int oidLen = vsanName.length;
        vbl.add(new SnmpVarBind(new SnmpOID(vsanName)));
        // The bulk reply's variables replace the request list. The loop below reads each returned
        // OID past the vsanName base length, so returned OIDs must be longer than the base.
        vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();
        if (vbl.size() == 0)
            return null;
        Array vsanId = new Array(); 
        for(int i = 0; i < vbl.size(); i++) {
            int [] oid = vbl.get(i).getOid().getValue();
            // Rows whose first index component is 4094 are left out. Each remaining row is kept as
            // the string of its OID components from the base length to the end.
            if (oid[oidLen] != 4094) 
                vsanId.addElement(SnmpOID.toString(oid, oidLen, oid.length));
        }
        if (vsanId.size() == 0)
            return null;
        String[] names = new String[vsanId.size()];
        for(int i = 0; i < names.length; i++) 
            names[i] = (String)vsanId.elementAt(i);
        return names;
    }
    
    protected String[] getVsanIPId(SnmpPeer peer) throws SnmpException {
        int[] interfaceList = new int[0];
        try {
            interfaceList =  PortChooser.fetchInterfaces(peer, 4,  Discover.getRoot());
        } catch (SnmpException ex) {
            return new String[0];
        }
        // Both an SNMP failure (empty array) and no interfaces (null) make actionPerformed disable
        // the button.
        if (interfaceList == null || interfaceList.length == 0)
            return null;
        String[] names = new String[interfaceList.length];
        for(int j = 0; j < interfaceList.length; j++) {
            names[j] = Discover.getRoot().ifIndexToName(interfaceList[j]);
        }
        return names;
    }
}
