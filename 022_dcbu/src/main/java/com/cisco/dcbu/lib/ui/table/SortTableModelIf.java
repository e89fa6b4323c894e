package com.cisco.dcbu.lib.ui.table;

/**
 * Contract for table models that sort rows by one column.
 */
public interface SortTableModelIf
{
	public void	sort(int sortColumn, boolean ascending);
	public abstract int		getRowCount();
}
