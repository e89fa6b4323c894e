package com.cisco.dcbu.lib.ui.table;

/**
 * A TableModel implements this interface when at least one of the table header lines starts
 * with html tag &lt;html&gt;.
 */
public interface MultiLineHeaderCapable
{
	/**
	 * Number of text lines the header needs. KTableModel never reports less than 1.
	 */
	public int getHeaderLines();
}
