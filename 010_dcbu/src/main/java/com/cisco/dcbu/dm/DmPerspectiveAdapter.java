/*
 * Answers perspective visibility queries from the exclusion maps of one PerspectiveViewMeta. A
 * node is shown unless its name is a key in the map for its kind. Excluded-list queries collect
 * map values naming a node or its slash-separated children. Table editability is one flag from the
 * meta, and column editability is always granted.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.ui.DefaultPerspectiveAdapter;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class DmPerspectiveAdapter extends DefaultPerspectiveAdapter implements PerspectiveIf {
  private PerspectiveViewMeta _meta;

  public DmPerspectiveAdapter(PerspectiveViewMeta meta) {
    this._meta = meta;
  }

  /**
   * Types other than menu, button, panel and column match no map, so they are always visible; only
   * the presence of a mapped value counts, not its content.
   */
  public boolean isVisible(String type, String nodeName) {
    String value = null;

    if (type.equals("menu")) {
      value = (String) this._meta.getMenuExcludedMap().get(nodeName);
    } else if (type.equals("button")) {
      value = (String) this._meta.getButtonExcludedMap().get(nodeName);
    } else if (type.equals("panel")) {
      value = (String) this._meta.getTabExcludedMap().get(nodeName);
    } else if (type.equals("column")) {
      value = (String) this._meta.getColumnExcludedMap().get(nodeName);
    }

    return (value == null);
  }

  public boolean isTableEditable(String tableName) {
    return this._meta.isTableEditable();
  }

  public boolean isTableColumnEditable(String tableName, String columnName) {
    return true;
  }

  public boolean isTableColumnEditable(String tableName, int index) {
    return true;
  }

  /**
   * Only the menu and column maps are searched. A value matches when it equals nodeName or starts
   * with nodeName followed by a backslash and a slash, so for "File" both "File" and "File\/Open"
   * match. Other types yield an empty array.
   */
  public String[] getExcludedList(String type, String nodeName) {
    String[] tmp_list = new String[100];
    String value = null;
    String nodeNameSlash = nodeName + "\\/";
    int count = 0;

    if (type.equals("menu") || type.equals("column")) {
      Map menuMap = type.equals("menu") ? this._meta.getMenuExcludedMap() : this._meta.getColumnExcludedMap();
      Collection values = menuMap.values();
      Iterator it = values.iterator();

      while (it.hasNext()) {
        value = (String) it.next();
        if (value != null && (value.startsWith(nodeNameSlash) || value.equals(nodeName))) {
          tmp_list[count] = value;
          count++;
        }
      }
    }

    String[] list = new String[count];

    if (count > 0) {
      System.arraycopy(tmp_list, 0, list, 0, count);
    }

    return list;
  }
}
