/*
 * Labels a three-item index as an identity label, a protocol label and a tunnel number, separated
 * by commas. The protocol enum table is loaded once, when the class initializes, and is public so
 * that IkeCtrlProtIndexRenderer can read it too. The identity table comes from
 * IkeIdentityIndexRenderer.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

/**
 * <pre>
 * Renderer of the <code>IkeTunnelIndex</code> class.
 * </pre>
 */
public class IkeTunnelIndexRenderer extends IndexCellRenderer {

	public static MibEnum[] _cisgIpsSgProtocolEnum;
	static {
		_cisgIpsSgProtocolEnum = MibNode.get("cisgIpsSgProtocol").getEnums();
	}

	/**
	 * default constructor.
	 */
	public IkeTunnelIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the Identity,
	 * protocol and tunnel index.
	 */
	@Override
	public String getLabel(int[] i) {
		StringBuffer sb = new StringBuffer();

		// A linear search appends the first label whose value equals i[0]. If nothing matches,
		// nothing is appended and the label begins with ", ".
		for (int ii = 0; ii < IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum.length; ii++) {

			if (i[0] == IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum[ii].getValue()) {
				sb.append(IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum[ii].getLabel());
				break;
			}
		}
		sb.append( ", ");
		for (int ii = 0; ii < _cisgIpsSgProtocolEnum.length; ii++) {

			if (i[1] == _cisgIpsSgProtocolEnum[ii].getValue()) {
				sb.append(_cisgIpsSgProtocolEnum[ii].getLabel());
				break;
			}
		}
		sb.append( ", ");
		sb.append(i[2]);
		return sb.toString();
	}

}
