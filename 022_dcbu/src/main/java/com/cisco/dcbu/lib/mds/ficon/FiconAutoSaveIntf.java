/*
 * Callbacks through which the auto-save task reports status and completion.
 */
package com.cisco.dcbu.lib.mds.ficon;

public interface FiconAutoSaveIntf
{
    public void setStatus(String status);
    public boolean isParentVisible();
    public void updateParentState(FiconAutoSave autoSave);
}
