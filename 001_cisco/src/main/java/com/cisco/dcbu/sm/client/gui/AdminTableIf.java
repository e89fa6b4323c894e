/*
 * Contract for an admin table view: expose its table, reload it, remove selections and report the
 * selected row.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.table.KTable;

public interface AdminTableIf {
    public KTable getTable();

    public void refresh(final boolean forceLoad) throws Exception;

    public void removeSelections() throws Exception;

    public Object[] getSeletedRow();
}
