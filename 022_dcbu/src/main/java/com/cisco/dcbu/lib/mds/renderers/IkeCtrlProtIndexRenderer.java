package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * <pre>
 * Renderer of the <code>IkeCtrlProtIndex</code> class.
 * </pre>
 */
public class IkeCtrlProtIndexRenderer extends IndexCellRenderer {

	/**
	 * default constructor.
	 */
	public IkeCtrlProtIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the protocol.
	 */
	@Override
	public String getLabel(int[] i) {
		StringBuffer sb = new StringBuffer();

		// Reuses the protocol enum loaded by IkeTunnelIndexRenderer and looks up the second index;
		// an unmatched value leaves the label empty.
		for (int ii = 0; ii < IkeTunnelIndexRenderer._cisgIpsSgProtocolEnum.length; ii++) {

			if (i[1] == IkeTunnelIndexRenderer._cisgIpsSgProtocolEnum[ii].getValue()) {
				sb.append(IkeTunnelIndexRenderer._cisgIpsSgProtocolEnum[ii].getLabel());
				break;
			}
		}
		return sb.toString();
	}

}
