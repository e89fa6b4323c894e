/*
 * Sets a 10-second ASM timeout and forces single-row selection on the browser's data table while
 * this model is in use; cleanup restores multiple-interval selection after the superclass cleanup.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import javax.swing.ListSelectionModel;

public class SmTpcTableModel extends SmAsmBaseTableModel
{

    public SmTpcTableModel()
    {
        _asmTimeout = 10 * 1000;

        BrowserFrame.getInstance();
        BrowserFrame.getDataView()._table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public void cleanup()
    {
        super.cleanup();
        BrowserFrame.getInstance();
        BrowserFrame.getDataView()._table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
}
