/*
 * Table model for DPVM actions in which the autolearn WWN column depends on the autolearn column.
 * The WWN cell is active only while the autolearn cell of its row holds enum value 2. Changed
 * cells from the autolearn column onward are regrouped before they go into the PDUs, so in that
 * case both columns are sent together.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;

public class SmDpvmActionsTableModel extends SmTableModel {
    
   public static final int AUTOLEARN_COL      = 6;
   public static final int AUTOLEARN_WWN_COL  = 7;
   
   public SmDpvmActionsTableModel() {
   } 
   
    /**
     * For the WWN column, only a MibEnum autolearn value decides whether the cell is active; any
     * other value falls through to the superclass.
     */
    public boolean isCellActive(int row, int col) {
    	if(col == AUTOLEARN_WWN_COL){
    		Object peer = getRowPeer(row);
    		Object ob = getValueAt(row,AUTOLEARN_COL);
    		if(ob!=null && ob instanceof MibEnum)
    			return (((MibEnum)ob).getValue()==2?true:false);
    	}
        return super.isCellActive(row,col);
    }      

	/**
	 * Walks the changed cells in order. Cells left of the autolearn column pass straight through,
	 * while cells at or beyond it are re-emitted from the row's current autolearn value.
	 */
	protected void addChangedCells2Pdu(HashMap pdus, Array cells,Array warningMsg) 
		throws Exception
    {
		for(int i = 0; i<cells.size();i++) {
			Cell cell = (Cell) cells.elementAt(i);
            if(cell._col>=AUTOLEARN_COL){ // eliminate WWN dependency
                Object ob = getValueAt(cell._row, AUTOLEARN_COL);
                if (ob != null && ob instanceof MibEnum)
                {
                	// value 2: send both autolearn columns together
                	if(((MibEnum)ob).getValue()==2)
                	{							      						
                		// Skipping the next WWN cell of the same row keeps the pair from being
                		// added twice: changed cells (r,6) and (r,7) produce one pair, not two.
                		Cell nextCell = (Cell)cells.elementAt(i+1);
                		if(nextCell!= null && nextCell._col == AUTOLEARN_WWN_COL && nextCell._row == cell._row)
                			i++;
                    	addCell2Pdu(pdus,cells,new Cell(cell._row,AUTOLEARN_COL),warningMsg);
                    	addCell2Pdu(pdus,cells,new Cell(cell._row,AUTOLEARN_WWN_COL),warningMsg);
                	}
                	else {
                		// With any other autolearn value, a changed WWN cell is dropped and only
                		// the autolearn cell is sent.
                		if(cell._col == AUTOLEARN_COL)
                			addCell2Pdu(pdus,cells,cell,warningMsg);
                	}
                }
            }
            else {
            	addCell2Pdu(pdus,cells,cell,warningMsg);
            } 			
		}
    }

}
