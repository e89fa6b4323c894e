/*
 * Adds an "Enable All" checkbox beside the data view's default buttons and, when it is toggled,
 * writes the same Boolean into the editable columns of every row. Applying changes clears the
 * checkbox, and a cell checker attaches a disruption warning to cnpvTrafficAutoLoadbalance.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/***************************
 Table model for NPV load balancing with an "Enable All" checkbox in the toolbar.
 */
public class SmNpLoadBalanceTableModel extends SmTableModel
                                       implements  ActionListener {
   
   JPanel _newToolbar,  // New ToolBar Panel - The contents of this new toolbar is shown in the DataViewPanle
   		  _actPanel;
   JCheckBox _allChkBox;

    
	public SmNpLoadBalanceTableModel() {
		DataView dataView = BrowserFrame.getDataView();
        // Built in the constructor, so a data view must already exist in BrowserFrame.
        _actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,2,2));
	    _allChkBox = new JCheckBox("Enable All");
        _allChkBox.setToolTipText("Enable/Disable Load balance on all switches");
        _allChkBox.addActionListener(this);
        _actPanel.add(_allChkBox);
        JPanel _newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT,2,2));
        _newToolbar.add(dataView.getDefaultButtonPanel());
        _newToolbar.add(_actPanel);
        // Swaps the data view's button panel for one holding the default buttons plus the
        // checkbox.
        dataView.replaceButtonPanel(_newToolbar);
	}
    
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JCheckBox) {
            boolean bAll = ((JCheckBox)e.getSource()).isSelected();
            
            /* Enable all applicable switches in table. */
            for (int rowN=0; rowN<_responseData.size(); ++rowN )  {
                Object[] row = (Object[])_responseData.elementAt(rowN);
                // Columns from _offset to length - _offset - 1 are set; e.g. offset 2 and row
                // length 10 set columns 2 to 7.
                int colBgn = _offset,
                    colEnd = row.length - colBgn - 1;
                for (int colN=colBgn; colN<=colEnd; ++colN )  {                    
                    setValueAt(bAll ? Boolean.TRUE : Boolean.FALSE, rowN, colN );
                }
            }
        }
    }
    
    public boolean applyChangesAction() throws Exception {
        // Cleared before applying so the checkbox does not keep a bulk selection after changes are
        // sent.
        _allChkBox.setSelected(false);
    	return super.applyChangesAction();
    }
    
    protected void setSpecialAttr() {
    	SmTableModelCellChecker[] checkers = new SmTableModelCellChecker[1];
    	// One checker ties the cnpvTrafficAutoLoadbalance variable to a confirmation asking
    	// whether to proceed despite traffic disruption.
    	checkers[0] = new SmTableModelCellChecker("cnpvTrafficAutoLoadbalance", new int[] {1}, "Enabling Disruptive Auto Load Balance feature may flap the server interfaces whenever load is not in a balanced state. This process may result in traffic disruption. Do you want to proceed? ");
    	setCellChecker(checkers);
    }
}
