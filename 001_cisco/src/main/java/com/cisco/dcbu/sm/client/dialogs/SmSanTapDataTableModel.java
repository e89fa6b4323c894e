/*
 * Filters fetched rows by port. The first var bind holds an ifIndex, which is converted to a port
 * number. When isSSM is true, rows on port 0x7F are skipped; otherwise, rows on every other port
 * are skipped.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class SmSanTapDataTableModel extends SmSanTapTableModel {
	protected boolean _isSSM;
	
	public SmSanTapDataTableModel(boolean isSSM)
	{
		_isSSM = isSSM;
	}
	protected boolean isSkip(SnmpPeer peer, int[] mibReq, SnmpVarBind firstVb,
			int[] index, VarBindList vbl, int reqId)
	{	
		int ifIndex = vbl.intValue(PORTIF_MIB_OFFSET);
		int port = IfIndexUtil.ifIndex2Port(ifIndex);
		return (_isSSM)? (port == 0x7F): (port != 0x7F);
	}
	static final int PORTIF_MIB_OFFSET = 0;
}
