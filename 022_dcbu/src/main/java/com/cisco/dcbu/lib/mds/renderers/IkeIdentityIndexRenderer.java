package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

/**
 * <pre>
 * Renderer of the <code>IkeIdentity</code> class.
 * </pre>
 */
public class IkeIdentityIndexRenderer extends IndexCellRenderer {

	/**
	 * Loaded once at class initialization. The other Ike renderers read this array directly, so it
	 * must stay public and static.
	 */
	public static MibEnum[] _cicIkeCfgIdentityDoiEnum;
	static {
		_cicIkeCfgIdentityDoiEnum = MibNode.get("cicIkeCfgIdentityDoi").getEnums();
	}

	/**
	 * default constructor.
	 */
	public IkeIdentityIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the Identity.
	 */
	@Override
	public String getLabel(int[] i) {
		StringBuffer sb = new StringBuffer();

		// The first matching value wins; if nothing matches, an empty string is returned.
		for (int ii = 0; ii < _cicIkeCfgIdentityDoiEnum.length; ii++) {

			if (i[0] == _cicIkeCfgIdentityDoiEnum[ii].getValue()) {
				sb.append(_cicIkeCfgIdentityDoiEnum[ii].getLabel());
				break;
			}
		}
		return sb.toString();
	}

}
