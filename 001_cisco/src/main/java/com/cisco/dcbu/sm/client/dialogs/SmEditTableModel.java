/*
 * Edit table model that keeps the parent table model and the data view it was opened with.
 * SmEditDlgInsertForm uses that view to redraw after inserting.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmEditTableModel extends SmTableModel {

	protected SmTableModel _parentModel;
    protected DataView  _dataView;
    
    public SmEditTableModel(SmTableModel parentModel, DataView dataView) {
    	_parentModel = parentModel;
    	_dataView = dataView;
    }
    
    public SmTableModel getParentModel() {
    	return _parentModel;
    }
    
    public DataView getDataView() {
    	return _dataView;
    }

}
