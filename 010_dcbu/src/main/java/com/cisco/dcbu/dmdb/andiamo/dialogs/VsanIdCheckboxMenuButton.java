/*
 * A checkbox menu button that lists either VSAN ids read over SNMP or interface names from
 * PortChooser, chosen by the type given at construction. The menu is built on the first press and
 * reused after that. A null or empty list disables the button, while an SnmpException leaves an
 * empty menu in place. Picking an item marks the enclosing FieldPanel changed on the parent
 * EditForm when one is set.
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

public class VsanIdCheckboxMenuButton extends CheckboxMenuButton
{
    /**
     * The constructor without a type uses VSAN_TYPE; any other value selects the interface list.
     */
    public static final int VSAN_TYPE = 1;
    public static final int VSAN_IP_TYPE = 2;

    SnmpPeer    _peer;
    EditForm 	_parent;
    int         _type;

    public VsanIdCheckboxMenuButton(JMenu menu, SnmpPeer peer)
    {
        super(menu);
        _peer = peer;
        _parent = null;
        _type = VSAN_TYPE;
    }

    public VsanIdCheckboxMenuButton(JMenu menu, SnmpPeer peer, int type)
    {
        super(menu);
        _peer = peer;
        _parent = null;
        _type  = type;
    }

    public void setParent(EditForm parent)
    {
        _parent = parent;
    }

    public void actionPerformed(ActionEvent e)
    {
        if(_menu == null)
        {
            _menu = new JMenu();
            String[] names = null;
            try
            {
                // If getVsanId throws, _menu stays a new empty JMenu and is never rebuilt, because
                // it is no longer null.
                names = _type == VSAN_TYPE ?  getVsanId(_peer) : getVsanIPId(_peer);
                if(names == null || names.length == 0)
                {
                    setEnabled(false);
                    return;
                }
                buildMenu(names);
            }
            catch(SnmpException ex)
            {
            }
        }
        super.actionPerformed(e);
        if(e.getSource() instanceof JMenuItem && _parent != null)
        {
            // Requires this button to sit directly inside a FieldPanel.
            _parent.setChanged( (FieldPanel) this.getParent());
        }
    }

    protected String[] getVsanId(SnmpPeer peer) throws SnmpException
    {
        VarBindList vbl = new VarBindList();
        int[] vsanName = MibNode.get("vsanName").getOid();
        int oidLen = vsanName.length;
        vbl.add(new SnmpVarBind(new SnmpOID(vsanName)));
        // One bulk request starting at the vsanName column; its returned bindings are each read as
        // a VSAN entry.
        vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();
        if(vbl.size() == 0) return null;
        Array vsanId = new Array();
        int[] oid;
        for(int i = 0; i < vbl.size();i++)
        {
            // The VSAN id is the part of the OID after the vsanName prefix; with prefix length n,
            // oid[n] is the id, for example 10 giving "10".
            oid = vbl.get(i).getOid().getValue();
            // skip VSAN 4094
            if(oid[oidLen] == 0xFFE) continue;
            vsanId.addElement(SnmpOID.toString(oid, oidLen, oid.length));
        }
        // Returns null rather than an empty array when only VSAN 4094 was found, so the caller
        // disables the button.
        if(vsanId.size()==0) return null;
        String[]  names = new String[vsanId.size()];
        for(int i = 0; i < names.length;i++)
            names[i] = (String) vsanId.elementAt(i);
        return names;
    }
    
    protected String[] getVsanIPId(SnmpPeer peer) throws SnmpException
    {
    	int[] interfaceList = new int[0];
    	try{
            interfaceList = PortChooser.fetchInterfaces(peer,
                4, Discover.getRoot());
    	} catch(SnmpException ex) { return new String[0];}
        if(interfaceList == null || interfaceList.length == 0) return null;
  
        String[] names = new String[interfaceList.length];
        for(int j = 0; j < interfaceList.length; j++)
            names[j] = Discover.getRoot().ifIndexToName(interfaceList[j]);
        return names;
    }
}
