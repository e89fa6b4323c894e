package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * <pre>
 * renderer for an index column where the index at the given offset
 * will be displayed in hex format rather than decimal.
 * </pre>
 */
public class HexRenderer extends IndexCellRenderer {

	// Index in the int index to reformat.
	private int _offset;

	/**
	 * @param offset
	 *            position of the index to display in hex.
	 */
	public HexRenderer(int offset) {
		super();
		_offset = offset;
	}

	/**
	 * This method will return the index at the offset as a hex string.
	 */
	@Override
	public String getLabel(int[] i) {
		// There is no "0x" prefix here, so 255 renders as "ff", and a negative value keeps its
		// minus sign, as in "-ff".
		return Integer.toString(i[_offset], 16);
	}


}
