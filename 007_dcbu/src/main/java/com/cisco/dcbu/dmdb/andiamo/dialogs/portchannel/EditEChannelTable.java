/*
 * Ethernet port-channel version of EditEthSubIfTable. The walk starts at index 67108863 and ends
 * on error 21 or when the last OID component is not a port-channel type, and rows whose last
 * variable equals 56 are skipped. The class adds an "Edit SubInterface..." button that needs a
 * selected row and is shown only from release 3.0(0) on. The button opens the Channel_SubInterface
 * dialog for the selected channel, and dispose closes that dialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditEthSubIfTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

public class EditEChannelTable extends EditEthSubIfTable {
	static int[] _IfIndex = {67108863};
	static final int IPADDRESS_BUTTON = 1;

	public EditEChannelTable(String[] vars) {
		super(vars);
		_ifTypePos = getVarIndex("ifType")+1;
		_authMethodPos = getVarIndex("iscsiGigEIfAuthMethod")+1;
		_profileNamePos = getVarIndex("iscsiGigEIfIsnsServerProfileName")+1;
	}
	
	protected int[] getIndex(){return _IfIndex;}
	
	protected Array getButtons()
	{  		
		Array btns = super.getButtons();

		// Inserting at position 1 shifts later base buttons by one, and IPADDRESS_BUTTON must stay
		// equal to this position.
		btns.insertElementAt("Edit SubInterface...",IPADDRESS_BUTTON);

		return btns;
	}
	
	protected void buildButtons()
	{
		super.buildButtons();
		// Gives the inserted button its command, which matches the 'V' checked in doIt,
		// valueChanged and updateTable.
		_buttons[IPADDRESS_BUTTON].setActionCommand("VLAN");
	}
	
	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);
		enableButton('V', _table.getSelectedRowCount() > 0);
	}
	
	protected void updateTable()
	{
		super.updateTable();
		// After every refresh the button starts disabled until valueChanged sees a selection.
		enableButton('V', false);
	}
	
	protected void build()
	{		
		super.build();
		if(_ifTypePos != -1)
			_table.removeColumn(_table.getColumnModel().getColumn(_ifTypePos));
		_table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
		// sub-interface button only shown from 3.0(0) on
		_buttons[IPADDRESS_BUTTON].setVisible(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
	}
	
	protected boolean isSkip(SnmpPDU pdu)
	{
		int type = ((SnmpInt) pdu.getVariables().get(pdu.getVariables().size() -1).getVar()).getValue();
		return (type == 56);
	}

	protected boolean isEnd(int[] req, SnmpVarBind vb)
	{
		if(vb.getError() == 21)
			return true;
		
		int[] oid = vb.getOid().getValue();
		return IfIndexUtil.getType(oid[oid.length-1]) != IfIndexUtil.PCHANNEL_TYPE;
	}
	
    public void dispose()
    {
        super.dispose();
        
        // Also unregisters and closes any open sub-interface dialog, so it does not outlive its
        // parent table.
        DMDialog d = DialogListener.getInstance().getDialog("Channel_SubInterface");
        if(d != null)
        {
        	DialogListener.getInstance().remove("Channel_SubInterface");
        	d.dispose();
        }
    }
    
    public void get()
    {
    	super.get();
    }
    
    protected void doIt(char ch, ActionEvent e)  throws Exception
    {
    	if(ch == 'V') {
	    	boolean isBuilt = false;
	    	// Uses the SnmpOID in column 0 of the selected row as the dialog index. Its first
	    	// component names the channel in the title.
	    	int[] index = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(),0)).getValue();
	    	
	    	DMDialog subIntDlg = DialogListener.getInstance().dialogAction("Channel_SubInterface",index);
	    	// dialogAction may return null, and the title and parent table are set only when a
	    	// dialog comes back.
	    	if(subIntDlg != null)
	    	{
	        	subIntDlg.setTitle(Discover.getDeviceName() + " - Create EthChannel SubInterface " + Discover.getRoot().ifIndexToName(index[0]));
	        	subIntDlg.setParentTable(this);
	    	}
    	} else {
    		super.doIt(ch, e);
    	}
    }
}
