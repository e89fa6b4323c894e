/*
 * Insert form for a VLAN-to-VSAN mapping. The VLAN and VSAN fields are bounded numeric fields, the
 * row index is built from both IDs, and the peer choices are narrowed to switches that report FCoE
 * enabled.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

import javax.swing.JComponent;

public class SmInsertVlanVsanMapping extends InsertForm
{

    static final int VLAN_INDEX = 0;
    static final int VSAN_INDEX = 1;

    public SmInsertVlanVsanMapping(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
	super(peers, parent, table, false);
    }

    protected JComponent buildComponent(String pMibVar, MibNode pMibNode, int pIndex)
    {
	// Bounds are fixed here, 1 to 4093 for the VSAN and 1 to 4094 for the VLAN, rather than read
	// from the MIB node; other columns keep the default component.
	if (pIndex == VSAN_INDEX)
	{
	    int width = getWidth(pMibVar, pMibNode, pMibNode.getTCLabel());
	    return new FieldPanel(width,
		    1,
		    4093,
		    (String) SnmpTableModel._Units.get(pMibVar));
	}
	else if (pIndex == VLAN_INDEX)
	{
	    int width = getWidth(pMibVar, pMibNode, pMibNode.getTCLabel());
	    return new FieldPanel(width,
		    1,
		    4094,
		    (String) SnmpTableModel._Units.get(pMibVar));
	}
	else
	{
	    return super.buildComponent(pMibVar, pMibNode, pIndex);
	}
    }

    /*
     * javadoc inherited
     */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception
    {
	// The VSAN value is read as an unsigned type and the VLAN value as a signed one; any other
	// type throws ClassCastException.
	int vsanId = (int) ((SnmpUnsignedInt) values[VSAN_INDEX]).getValue();
	int vlanId = ((SnmpInt) values[VLAN_INDEX]).getValue();
	return IfIndexUtil.getVsanVlanMappingIndex(vsanId, vlanId);
    }

    public SnmpPeer[] getValidPeers()
    {
	// Keeps only the parent's valid peers whose switch has FCoE enabled, and stores the result in
	// _peers so later reads of _peers see the same subset.
	SnmpPeer[] peers = super.getValidPeers();
	ArrayList<SnmpPeer> peersValid = new ArrayList<SnmpPeer>(_peers.length);
	for (SnmpPeer peer : peers)
	{
	    Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
	    if (sw.getSwitchBase().isFCoEEnabled())
	    {
		peersValid.add(peer);
	    }
	}
	_peers = peersValid.toArray(new SnmpPeer[peersValid.size()]);
	return _peers;
    }
}
