/*
 * Receives a user's chosen group keys from EditViewScopeDialog's OK: addGroup when adding,
 * updateGroup when editing.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.common.type.GroupPK;

public interface EditViewScopeIf {
  public void addGroup(String user, GroupPK[] groups) throws Exception;
  public void updateGroup(String user, GroupPK[] groups) throws Exception;
}
