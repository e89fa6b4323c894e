/*
 * Feature-control table for QoS that adds a QoS wizard button to the data view and checks edits
 * before they are sent. Button and menu events go to the shared UI controls, and other events go
 * to the base model. Before changed cells become PDUs, at most one row may have its column 4 set
 * to the disable value.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.UIControls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public class SmQosFeatureControlTableModel extends SmFeatureControlTableModel
{
  /**
   * Icon, label and action command for the wizard button.
   */
  public static final String[] Wizard_BUTTON = { "icons/qoswiz16.gif", "Quality of Service (QoS)...",
    "qosWizard" };

    
  public SmQosFeatureControlTableModel (int[][] ownerIndcies)
  {
    super (ownerIndcies);
	
	DataView dataView = BrowserFrame.getDataView ();
    // Inserted at position 3 of the button bar with this model as listener, so its clicks reach
    // actionPerformed.
    dataView.insertButton (3, new String[][] { Wizard_BUTTON }, new ActionListener[] { this }); 
  }

  public void actionPerformed (ActionEvent e)
  {
    // Button and menu item events are sent to the shared UI controls; other sources go to the base
    // handler.
    if (e.getSource () instanceof JButton || e.getSource () instanceof JMenuItem)
      UIControls.getInstance ().actionPerformed (e);
    else
      super.actionPerformed (e);
  }
  
  
  /**
   * Counts changed cells in column 4 whose enum value is 3; on the second such cell it throws, so
   * no PDUs are built and the base method is never called. For example, editing two switches to
   * value 3 fails, while one succeeds.
   */
  protected void addChangedCells2Pdu (HashMap pdus, Array cells, Array warningMsg) throws Exception {
	  
	// QoS may be disabled on only one switch at a time
	 int actdis =0;
     Array data = getData();
     for (int i = 0; i < cells.size(); i++) {
         Cell cell = (Cell) cells.elementAt(i);
         if(cell._col == 4 ) {
	        Object[] rowData = (Object[]) data.elementAt(cell._row);
            JnmMibEnum operation = (JnmMibEnum) rowData[cell._col];
			// operation Disable
            if(operation.getValue() == 3 && ++actdis > 1)   {
			 throw new Exception("QoS does not support disabling more than one switch simultaneously in the fabric. Please revert back your disable Command changes and disable QoS one switch at a time.");
         } 
		 }
      }
	super.addChangedCells2Pdu(pdus, cells, warningMsg);
  } 
  
}
