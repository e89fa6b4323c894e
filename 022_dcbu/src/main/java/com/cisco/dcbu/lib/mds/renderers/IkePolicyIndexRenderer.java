package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * <pre>
 * Renderer of the <code>IkePolicyIndex</code> class.
 * </pre>
 */
public class IkePolicyIndexRenderer extends IndexCellRenderer {

	/**
	 * default constructor.
	 */
	public IkePolicyIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the Identity
	 * followed by the policy index.
	 */
	@Override
	public String getLabel(int[] i) {
		StringBuffer sb = new StringBuffer();

		// The identity label may be empty when nothing matches, but ", " and the policy number are
		// always appended.
		for (int ii = 0; ii < IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum.length; ii++) {

			if (i[0] == IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum[ii].getValue()) {
				sb.append(IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum[ii].getLabel());
				break;
			}
		}
		sb.append( ", ");
		sb.append(i[1]);
		return sb.toString();
	}

}
