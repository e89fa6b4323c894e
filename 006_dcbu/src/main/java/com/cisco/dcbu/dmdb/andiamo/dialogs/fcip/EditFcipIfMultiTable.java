/*
 * Builds the list of FCIP link interfaces for the selected Ethernet rows, then reads them with one
 * SNMP GET per link. preGet first does a bulk fetch of Ethernet/FCIP ifIndex pairs and groups the
 * FCIP indexes under a masked Ethernet index. It then collects the FCIP indexes for the selected
 * row or rows into _fcipIndexList. sendGetPdu walks that list with the cursor _fcipIndexNo and
 * ends the refresh once the list is used up, so preGet must run before any get. isSkip drops
 * responses whose last value is null or 2.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.util.HashMap;

public class EditFcipIfMultiTable extends EditTable
{
	HashMap _gigEHash = new HashMap();
	public Array _fcipIndexList;

	public int _fcipIndexNo;

	public EditFcipIfMultiTable(String[] vars)
	{
		super(vars);
	}

	protected void preGet()
	{
		// Both collections are rebuilt on every refresh so that entries from an earlier refresh
		// are not carried over.
		_gigEHash = new HashMap();
		_fcipIndexList = new Array();
		try
		{
			VarBindList vbl = new VarBindList();
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid())));
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid())));
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
			vbl = resp.getVariables();
			// An empty response returns here, before the cursor reset and the list fill, so
			// _fcipIndexList stays empty.
			if (vbl.size() == 0) return;
			// The response is read as alternating pairs: the Ethernet ifIndex at i and its FCIP
			// link ifIndex at i+1.
			for (int i=0; i < vbl.size(); i+=2)
			{
				int gigEInterface = vbl.intValue(i);
				int fcipInterface = vbl.intValue(i+1);
				// Masking groups indexes that differ only in the low 12 bits. For example,
				// 0x1234567 and 0x1234ABC both become key 0x1234000.
				gigEInterface = gigEInterface & 0xFFFF000;
				Array fcipList = (Array)_gigEHash.get(new Integer(gigEInterface));
				if (fcipList == null)
				{
					fcipList = new Array(1);
					fcipList.addElement(new Integer(fcipInterface));
					_gigEHash.put(new Integer(gigEInterface), fcipList);
				}
				else
				{
					fcipList.addElement(new Integer(fcipInterface));
					_gigEHash.put(new Integer(gigEInterface), fcipList);
				}
			}
		}
		catch(SnmpException ex)
		{
			//ignore
		}
		_fcipIndexNo=0;
		if (isMultiple())
		{
			// Each selected row adds its own FCIP links, so the list follows the selection order.
			for (int i=0; i < _parent._multipleIndeces.length; i++)
			{
				getFcipList(getMultipleIndex(i)[0], _fcipIndexList);
			}
		}
		else
		{
			getFcipList(getIndex()[0], _fcipIndexList);
		}
	}

	void getFcipList(int gigEIfIndex, Array fcipIndexList)
	{
		// The same mask as in preGet is applied, so that any ifIndex of the Ethernet port finds
		// the grouped key.
		Array fcipList = (Array)_gigEHash.get(new Integer(gigEIfIndex & 0xFFFF000));
		if (fcipList != null && fcipList.size() != 0)
		{
			for (int i=0; i < fcipList.size(); i++)
			{
				fcipIndexList.addElement(fcipList.elementAt(i));
			}
		}
	}

	protected void sendGetPdu(SnmpPDU pdu) throws SnmpException
	{
		if (_state == -0x5f)
		{
			// Once the cursor passes the last index, no request is sent. The refresh is finished
			// here instead: the cursor is restored, the row count is shown and a table update is
			// scheduled.
			if (_fcipIndexNo >= _fcipIndexList.size())
			{
				_parent.setCursor(Cursor.getDefaultCursor());
				setStatus((_data.size()) + " row(s)");
				_refreshing = false;
				updateTableLater();
				return;
			}

			pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
			new VarBindList(_mibNodes.length));

			// Columns start from the second MIB node. Each OID gets the current FCIP index
			// appended, so with index 5 every column is read at .5.
			for (int i=1; i < _mibNodes.length; i++)
			{
				pdu.addNull(new SnmpOID(_mibNodes[i].getOid(),
					((Integer)_fcipIndexList.elementAt(_fcipIndexNo)).intValue()));
			}
			_firstOid = pdu.getVariables().get(0).getOid().getValue();
			// The cursor advances only after the request is built.
			_fcipIndexNo++;
		}
		super.sendGetPdu(pdu);
	}

	protected boolean isEnd(int[] req, SnmpVarBind vb)
	{
		// With three indexes the cursor is 3 after the third GET, so this returns false. The next
		// sendGetPdu call then reaches the completion branch.
		return (_fcipIndexNo > _fcipIndexList.size());
	}

	protected boolean isSkip(SnmpPDU pdu)
	{
		// Only the last variable in the response decides the skip.
		SnmpVar thisVar = pdu.getVar(pdu.getVariables().size()-1);
		if (thisVar.getType() == SnmpVar.NULL)
		{ //native IF-MIB::ifIndex not applicable
			return true;
		}
		if (((SnmpInt)thisVar).getValue() == 2)
		{ //IPStorage IF-MIB::ifIndex not operational
			return true;
		}
		return super.isSkip(pdu);
	}
}
