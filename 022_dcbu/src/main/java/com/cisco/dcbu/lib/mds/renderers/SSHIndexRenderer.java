/*
 * Labels a row with the label that MibEnum.getLabel finds for the first index element among the
 * enums of the cssKeyIndex node.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class SSHIndexRenderer extends IndexCellRenderer 
{
	/**
	 * Fetched once at class load and not final, so a reassignment would change the labels of every
	 * instance.
	 */
	public static MibEnum _protocols[] = MibNode.get("cssKeyIndex").getEnums();
	
	public String getLabel(int[] index) 
	{
		return MibEnum.getLabel(_protocols, index[0]);
	}
	
}
