/*
 * Shows trunk entries for port channels. The walk starts at index 67108863, and column 0 is
 * rendered with TrunkPortIndexRenderer. isSkip drops any row whose last variable equals 2. isEnd
 * stops the walk on error 21, on leaving the requested column, or when an OID no longer carries a
 * port-channel interface type.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditChannelTrunkTable extends EditTable
{
	public EditChannelTrunkTable(String[] vars)
	{
		super(vars);
	}	
	
	static final int[] _Index = { 67108863 };
	protected int[] getIndex() { return _Index; }
	
	static final int _FcTrunkIfOperStatusOidLen = MibNode.get("fcTrunkIfOperStatus").getOid().length;
	
	protected void build()
	{
		super.build();
		_table.getColumnModel().getColumn(0).setCellRenderer(new TrunkPortIndexRenderer(getPeer()));
	}
	
	protected boolean isSkip(SnmpPDU pdu)
	{
		SnmpVar thisVar = pdu.getVar(pdu.getVariables().size() - 1);
		int v = ((SnmpInt) thisVar).getValue();
		
		if(v == 2)
			return true;
		
		return super.isSkip(pdu);
	}
	
	protected boolean isEnd(int[] req, SnmpVarBind vb)
	{
		// The last component of the request is dropped, so the prefix check covers only the column
		// and not the instance.
		int[] rawReq = new int[req.length - 1];
		System.arraycopy(req, 0, rawReq, 0, rawReq.length);
		
		if(vb.getError() == 21)
			return true;
		
		if(SnmpOID.startsWith(vb.getOid().getValue(), rawReq) == false)
			return true;
		
		int[] oid = vb.getOid().getValue();
		// The interface type is taken from the second-to-last OID component, not the last.
		return IfIndexUtil.getType(oid[oid.length - 2]) != IfIndexUtil.PCHANNEL_TYPE;
	}
}
