package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

/**
 * <pre>
 * Cell renderer for a table where the column represents
 * <code> InetAddressType</code> enum.
 * </pre>
 */
public class InetAddressTypeIndexRenderer extends IndexCellRenderer {

	public static MibEnum[] _inetAddressType;
	static {
		// Labels come from the cfsDistCtrlAddrType enum, which is read once when the class loads;
		// only the first index is looked up.
		_inetAddressType = MibNode.get("cfsDistCtrlAddrType").getEnums();
	}

	/**
	 * default constructor.
	 */
	public InetAddressTypeIndexRenderer() {
		super();
	}

	/**
	 * This method will return the label of the address type.
	 */
	@Override
	public String getLabel(int[] i) {

		return MibEnum.getLabel(_inetAddressType, i[0]);
	}

}
