/*
 * Builds the insert form for adding an IP address to an interface. The interface field is a VSAN
 * id field when the table's first ifIndex names a vsan interface, and a port chooser otherwise.
 * getComponentValue parses the address into _ipAddr and returns the prefix length. getInsertIndex
 * then builds the row index from _ipAddr and the interface text, so the address must be read
 * before the index is requested. dispose dismisses the chooser only when one was created.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class InsertIpAddress extends InsertForm
{
	static final int INTERFACE = 0;
	static final int IPADDR = 1;

	FieldPanel _ports;
	byte[] _ipAddr;
	int[] _tableIndex;
	boolean _isIPFC = false;

	public InsertIpAddress(InsertDialog parent, EditTable table)
	{
		super(parent,table);

		_tableIndex = ((EditIpAddressTable)table).getTableIndex();
		_isIPFC = Discover.getRoot().ifIndexToName(_tableIndex[0]).startsWith("vsan");
	}

	protected void build()
	{
		super.build();

		// A one-element table index fixes the interface: its name is copied into the field, and
		// the field and its label are hidden. In VSAN mode the first four characters are dropped,
		// so "vsan10" becomes "10".
		if ((_tableIndex != null) && (_tableIndex.length == 1))
		{
			if (_isIPFC)
				_ports.setText(Discover.getRoot().ifIndexToName(_tableIndex[0]).substring(4));
			else
				_ports.setText(Discover.getRoot().ifIndexToName(_tableIndex[0]));

			_ports.setVisible(false);
			_labels[0].setVisible(false);
		}
		else
		{
			_ports.setText("");
		}
		((JTextField)_values[IPADDR]).setText(""); 
	}


	protected JLabel createFormLabel(String mibVar, int index)
	{
		if ((index == INTERFACE))
		{
			if ((_tableIndex != null) && _isIPFC)
				return new JLabel("VSAN Id:",SwingConstants.RIGHT);
		}
		return new JLabel(getFormLabel(mibVar,index) + ":",SwingConstants.RIGHT);
	}


	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) 
	{
		if (index == INTERFACE)
		{
			if ((_tableIndex != null) && _isIPFC)
			{
				_ports = new FieldPanel(5,new VsanIdMenuButton(null,getPeer(),Discover.getRoot()));
				// The VSAN id field takes values from 1 to 4093.
				_ports.setRange(1,4093);
				_ports.setText(""); 
			}
			else
				_ports = new MdsPortChooser(
								Discover.getDeviceName(),true,Discover.getRoot(),
								DmSystem.getCardAttributes(), 
								new PortEditorFilter(new int[]{2}));
			return _ports;
		}
		return super.buildComponent(mibVar,mibNode,index);
	}


	protected int getWidth(String mibVar, MibNode mibNode, String tc)
	{
		// The prefix-length field gets a fixed width of 20 instead of the width InsertForm would
		// choose.
		if (mibVar.equals("ciiIPIfAddressPrefixLength"))
			return 20;

		return super.getWidth(mibVar,mibNode,tc);
	}


	protected SnmpVar getComponentValue(int index) 
	throws NumberFormatException, Exception 
	{
		if (index == IPADDR)
		{
			String addrString = getComponentText(IPADDR);

			if (addrString.equals(""))
				throw new Exception("Please provide ipaddress.");

			int slash = addrString.indexOf('/');

			_ipAddr = checkIpAddress(((slash != -1) ? addrString.substring(0,slash) : addrString));
			// An empty parse result is treated as an invalid address.
			if (_ipAddr.length == 0)
				throw new SnmpException("bad ipaddress");

			try
			{
				int prefix = (slash == -1)
					       ? ((_ipAddr.length == 16)   ?  64 : 24)
					       : Integer.parseInt(addrString.substring(slash + 1));
				return new SnmpGauge(prefix);
			}
			catch (NumberFormatException ex)
			{
				throw new SnmpException("bad mask");
			}
		}

		if (index == INTERFACE)
		{
			// In VSAN mode the field holds only the number, so "VSAN" is put back in front before
			// the name is turned into an ifIndex.
			String intString = _isIPFC ? "VSAN" + ((FieldPanel)_values[index]).getText() : ((FieldPanel)_values[index]).getText();
			return new SnmpInt(Discover.getRoot().nameToIfIndex(intString));
		}
		
		return super.getComponentValue(index);
	}


	public static byte[] checkIpAddress(String addr)
	throws SnmpException
	{
		return SnmpIpAddress.parse(addr);
	}


	protected int[] getInsertIndex(SnmpVar[] values) throws Exception 
	{
		int[] index = new int[_ipAddr.length + 3];
		int ifIndex = Discover.getRoot().nameToIfIndex(_isIPFC ? "VSAN" + _ports.getText() : _ports.getText());
				
		index[0] = ifIndex;
		index[1] = (_ipAddr.length == 16)  ? 2 : 1;
		index[2] = _ipAddr.length;

		int[] ipAddress = SnmpString.valueOf(_ipAddr,false);
		System.arraycopy(ipAddress,0,index,3,ipAddress.length);

		return index;
	}


	public void dispose()
	{
		if ((_ports != null) && _ports instanceof MdsPortChooser)
			((MdsPortChooser)_ports).dismiss();
		super.dispose();
	}
}
