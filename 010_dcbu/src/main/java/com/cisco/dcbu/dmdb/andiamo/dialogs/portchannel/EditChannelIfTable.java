/*
 * Edits port-channel interfaces as a table that is walked from a start index, with its interface
 * columns filled in by one extra GET. The constructor picks the admin-mode and alias column
 * positions from the system version. getIndex and getIndexFor turn channel numbers into interface
 * indexes, and isEnd stops the walk at the first OID outside the table or on a non-channel
 * interface. After the walk, postProcessing fetches five columns per row and writes them into the
 * rows. build hides the ifType column, the admin-mode column gets a fixed combo of choices, and on
 * N5K the speed enum loses three values.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EditChannelIfTable extends EditTable
{

	/**
	 * Start index of the walk when no specific instance is asked for.
	 */
	public static int[] _IfIndex = { 67108863 };
	 int ADMINMODEPOS = 3;
	 int ALIAS = 4;
	
	static final int SPEED = 6;
	static final int ADMIN = 7;

	static final int OPER = 8;
	static final int LASTCHANGE = 10;
	static final int IFTYPE = 11;

	int[] _ifColumns = { ALIAS, SPEED, ADMIN, OPER, LASTCHANGE };
	
	// fcIfAdminSpeed values not offered on N5K switches
	static final int SPEED_AUTOMAX2G = 5;
	static final int SPEED_8G = 6;
	static final int SPEED_AUTOMAX4G = 7;
	
	static final int[] _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();

	public EditChannelIfTable(String[] vars)
	{
		super(vars);
		// Version "1.0" puts admin mode at column 1 and alias at column 4; any other version uses
		// 3 and 2.
		ADMINMODEPOS = Discover.getSysVersionInterim().equals("1.0") ? 1 : 3;
		ALIAS = (Discover.getSysVersionInterim().compareTo("1.0") == 0) ? 4 : 2;
		// The array initializer ran with the default ALIAS of 4, so its first slot must be reset
		// after ALIAS changes.
		_ifColumns[0] = ALIAS;
	}

	protected int[] getIndex()
	{
		if(isSpecificInstance())
		{
			if(isMultiple())
			{
				// For example, channel 3 gives 67108864 + 3 - 1 = 67108866.
				return new int[] { 67108864 + getMultipleIndex(0)[0] - 1 };
			}
			else
			{
				if(super.getIndex() != null)
					return new int[] { 67108864 + super.getIndex()[0] - 1 };
			}
		}
		// Also reached when a single specific instance has no index.
		return _IfIndex;
	}
	
	protected int[] getIndexFor(MibNode mibNode, int[] index)
	{
		if(isSpecificInstance())
		{
			// Index [7] looks up "channel7" and uses the result minus 1; any further index slots
			// stay zero.
			String channelIfString = "channel" + index[0];
			int channelIf = Discover.getRoot().nameToIfIndex(channelIfString);
		    int[] newIndex = new int[index.length];
		    newIndex[0] = channelIf - 1;
		    return newIndex;
		}
		else
		{
			return super.getIndexFor(mibNode, index);
		}
	}
	
	protected void build()
	{
		super.build();
		
		// Must follow super.build, which creates the columns; this removes the column only from
		// the view.
		_table.removeColumn(_table
				.getColumnModel().getColumn(IFTYPE));	
		
		_table.getColumnModel().getColumn(0).setCellRenderer(
				new PortIndexRenderer(getPeer()));
	}
	
	protected MibEnum[] getApplicableEnums(MibNode mibNode)
	{
		MibEnum[] enums = super.getApplicableEnums(mibNode);
		// MibNode.equals returns 0 when the two OIDs match.
		if (DmId.isN5K(Discover.getSysObjectID()) && MibNode.equals(_fcIfAdminSpeedOid, mibNode.getOid()) == 0)
		{
            ArrayList<MibEnum> al = new ArrayList<MibEnum>();
            for (int i = 0; i < enums.length; ++ i)
            {
            	int speed = enums[i].getValue();
            	if (speed != SPEED_8G && speed != SPEED_AUTOMAX4G && speed != SPEED_AUTOMAX2G)
            		al.add(enums[i]);
            }
            enums = al.toArray(new MibEnum[0]);
		}
		return enums;
	}
	// add a non-editable combo box as the cell editor of the AdminMode column.
	protected void addEnumCellEditorEMTable(MibNode[] mibNodes)
	{   
		super.addEnumCellEditorEMTable(_mibNodes);

		final MibEnum[] portChannelAdminMode = new MibEnum[] { new MibEnum("auto", 1),new MibEnum("E", 4)};
		final MibEnum[] portChannelAdminMode_TF = new MibEnum[] { new MibEnum("auto", 1),new MibEnum("E", 4),new MibEnum("F", 2)};
		final MibEnum[] portChannelAdminMode_TNP = new MibEnum[] { new MibEnum("auto", 1),new MibEnum("NP", 16)};
		MibEnum[] portChannelAdminModeEnums;
		
		// From 4.1(2) on, the choices depend on NPV mode; earlier versions offer only auto and E.
		if( Discover.isSysVersionGreaterThanEqual("4.1(2)") )
		{ 
			portChannelAdminModeEnums = DmSystem.getIsNPVMode() ? portChannelAdminMode_TNP : portChannelAdminMode_TF;
		}
		else
		{
			portChannelAdminModeEnums = portChannelAdminMode;
		}
		JComboBox combo = new JComboBox(new DefaultComboBoxModel(portChannelAdminModeEnums));
		combo.setEditable(false);
		_table.getColumnModel().getColumn(ADMINMODEPOS).setCellEditor(
				new DefaultCellEditor(combo));
	}

	protected void postProcessing() throws SnmpException
	{
		// do an SNMP GET for each channel's alias, speed, status etc.

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
				new VarBindList());

		for (int i = 0; i < _data.size(); i++)
		{
			// Only the first index value is used, so each GET is keyed by a single interface
			// index.
			int[] ifIndex = new int[] { _tableModel.getIndex(i)[0] };

			// Five bindings per row, in _ifColumns order; the response is read back at the same
			// offsets.
			for (int j = 0; j < 5; j++)
				pdu.addNull(new SnmpOID(_mibNodes[_ifColumns[j]].getOid(),
						ifIndex));
		}

		SnmpPDU resp = getPeer().send(pdu);

		int varNo = 0;
		// varNo is 5 × i, so row 2 reads bindings 10 to 14.
		for (int i = 0; i < _data.size(); i++, varNo += 5)
		{
			Object[] row = (Object[]) _data.elementAt(i);
			for (int j = 0; j < 5; j++)
			{
				SnmpVarBind vb = resp.getVariables()
						.get(varNo + j);
				// _vars is offset by one from the column number.
				row[_ifColumns[j]] = _tableModel.toCell(
						_mibNodes[_ifColumns[j]], vb.getVar(),
						_vars[_ifColumns[j] - 1], 0);
				_tableModel.setNoSuchInstance(i, _ifColumns[j], vb.getVar()
						.getType() == 5);
			}
		}
	}

	protected boolean isEnd(int[] req, SnmpVarBind vb)
	{
		if (vb.getError() == 21)
			return true;

		// check if we've gone into another table

		int[] oid = vb.getOid().getValue();

		// The last component of the request is dropped to form the table prefix, so a 12-part
		// request gives an 11-part prefix.
		int[] firstOid = new int[req.length -1];
		System.arraycopy(req, 0, firstOid, 0, firstOid.length);
		return !SnmpOID.startsWith(firstOid, vb.getOid().getValue())
				|| !(IfIndexUtil.getType(oid[oid.length - 1]) == 4); // only channel interfaces belong to the table
	}
}
