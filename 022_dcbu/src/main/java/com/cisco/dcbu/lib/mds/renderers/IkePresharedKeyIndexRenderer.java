package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * <pre>
 * Renderer of the <code>IkePresharedKeyIndex</code> class.
 * </pre>
 */
public class IkePresharedKeyIndexRenderer extends IndexCellRenderer {

	/**
	 * default constructor.
	 */
	public IkePresharedKeyIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the Identity.
	 */
	@Override
	public String getLabel(int[] i) {
		StringBuffer sb = new StringBuffer();

		// Only the first index is shown and any further elements are ignored; an unmatched value
		// gives an empty string.
		for (int ii = 0; ii < IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum.length; ii++) {

			if (i[0] == IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum[ii].getValue()) {
				sb.append(IkeIdentityIndexRenderer._cicIkeCfgIdentityDoiEnum[ii].getLabel());
				break;
			}
		}
		return sb.toString();
	}

}
