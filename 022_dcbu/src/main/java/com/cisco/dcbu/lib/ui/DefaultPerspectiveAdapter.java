/*
 * Default perspective that allows everything: every element is visible, every table and column is
 * editable by name or index, and nothing is excluded.
 */
package com.cisco.dcbu.lib.ui;

public class DefaultPerspectiveAdapter implements PerspectiveIf
{
  public DefaultPerspectiveAdapter() 
  {
  }

  public boolean isVisible(String type, String displayName)
  {
    return true;
  }

  public boolean isTableEditable(String tablename)
  {
    return true;
  }

  public boolean isTableColumnEditable(String tableName, String columnName)
  {
    return true;
  }

  public boolean isTableColumnEditable(String tableName, int columnIndex)
  {
    return true;
  }

  public String[] getExcludedList(String tableName, String listName)
  {
    // An empty array, not null, so callers can loop over it without a check.
    return new String[0];
  }
}
