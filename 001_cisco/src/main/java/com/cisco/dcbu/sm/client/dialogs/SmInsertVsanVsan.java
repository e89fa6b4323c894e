/*
 * Insert form that adds more switches to the VSAN the table is currently showing. The VSAN number
 * and its default name are filled in from the table and hidden. The peer choices are the fabric
 * switches not yet in that VSAN. After an insert, updateFields either rebuilds that list or
 * disables a data-view button and closes the dialog.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;

public class SmInsertVsanVsan extends SmInsertVsan
{

    public SmInsertVsanVsan(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
	super(peers, parent, table);
	((SmVsanTableModel) table)._isFilteredByVsan = true;
    }

    protected void build() throws Exception
    {
	super.build();
	int curIndex = _table.getTableIndex();
	setComponentText(_indexIndex, Integer.toString(curIndex));
	setComponentVisibleAt(_indexIndex, false);
	setComponentText(_nameIndex, VsanUtil.getDefaultVsanName(curIndex));
	setComponentVisibleAt(_nameIndex, false);
    }

    protected void addPeers() throws Exception
    {
	addPeers(getInsertPeerList());
    }

    protected void updateFields(int curIndex)
    {
	Vsan v = ClientController.getInstance().getFabric().findVsanById(_table.getTableIndex());
	// The list is rebuilt only when the VSAN exists and its member count differs from
	// _peers.length; otherwise, including when the VSAN is not found, button 3 is disabled and the
	// dialog is disposed.
	if (v != null && v.getSnmpPeers().length != _peers.length)
	{
	    _list.clearSelection();
	    _list.clearChoices();
	    _list.setChoices(getInsertPeerList());
	    _list.repaint();
	    _parent.pack();
	    _parent.invalidate();
	}
	else
	{
	    BrowserFrame.getDataView().enableButton(3, false);
	    _parent.dispose();
	}
    }

    protected SnmpPeer[] getInsertPeerList()
    {
	ArrayList insertPeerList = new ArrayList();

	// Get peers in current table (they will not be in insert list)
	Vsan v = ClientController.getInstance().getFabric().findVsanById(_table.getTableIndex());
	// With no matching VSAN, every valid peer is offered.
	if (v == null)
	    return getValidPeers();

	SnmpPeer curVsanPeerLst[] = v.getSnmpPeers();

	// Build peer list for each peer in fabric
	Fabric f = v.getFabric();
	SnmpPeer fabricPeers[] = f.getSnmpPeers();
	for (int i = 0; i < fabricPeers.length; i++)
	{
	    boolean bNotInVsan = true;
	    for (int j = 0; j < curVsanPeerLst.length; j++)
	    {
		// Membership uses reference equality, so a peer counts as present only if the same
		// SnmpPeer object is in the VSAN's list; e.g. fabric peers A, B, C with VSAN peer A give
		// B, C.
		if (fabricPeers[i] == curVsanPeerLst[j])
		{
		    bNotInVsan = false;
		    break;
		}
	    }
	    if (bNotInVsan)
	    {
		insertPeerList.add(fabricPeers[i]);
	    }
	}
	return (SnmpPeer[]) insertPeerList.toArray(new SnmpPeer[0]);
    }

    /**
     * Unlike getInsertPeerList, this returns every fabric peer, whether or not it is already in
     * the VSAN.
     */
    protected SnmpPeer[] getUsedDmIdPeerList()
    {
	// all peers in the fabric
	Fabric fb = ClientController.getInstance().getFabric();
	SnmpPeer fabricPeers[] = fb.getSnmpPeers();

	return fabricPeers;
    }
}
