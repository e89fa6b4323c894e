/*
 * Labels a row "interface (port), second element", with the interface name taken from the shared
 * IfIndexIf. The bracketed port is added only when three things hold. A peer was given,
 * FiconPortByIfIndexCache reports FICON enabled for it, and the cache maps the first element to a
 * port other than -1.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

public class TrunkPortIndexRenderer extends IndexCellRenderer
{
	/**
	 * While null, no cache lookup is made and labels carry no bracketed port.
	 */
	SnmpPeer				_peer = null;
	
	public TrunkPortIndexRenderer() 
	{
		_peer = null;
	}
	
	public TrunkPortIndexRenderer(SnmpPeer peer) 
	{
		_peer = peer;
	}
	
	public String getLabel(int[] index)
	{
		StringBuffer	sb = new StringBuffer();
		
		if (null != _peer) 
		{
			if (FiconPortByIfIndexCache.getInstance(_peer).getIsFiconEnabled())
			{
				int	ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(index[0]);
				
				// A result of -1 adds nothing, leaving extraInfo empty.
				if (ficonPort != -1)
				{
					sb.append(" (");
					sb.append(SnmpFiconPort.toString(ficonPort));
					sb.append(")");
				}
			}
		}
		
		return getDisplayLabel(MibVariableFormat._IfIndexIf, index, sb.toString());
	}
	
	/**
	 * Inserts extraInfo right after the interface name; pass "" for none.
	 */
	public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] index, String extraInfo) 
	{
		return ifIndexIf.ifIndexToName(index[0]) + extraInfo + ", " + index[1];
	}
}
