/*
 * Backs one side of a linked pair of source and destination LUN path tables, where each side lets
 * at most one row be checked in its select column. setValueAt clears any other checked row before
 * a new check is stored, records the chosen row and marks the owning panel's data as not valid.
 * setCheckModel links the opposite model and registers this model as a mouse listener on its
 * table. A single click in the select column then looks for a row in the opposite model whose path
 * has the same initiator and switch, and checks that row there as well.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class LunNumTableModel extends SmTableModel implements MouseListener
{
	/**
	 * Model column indices; the LUNS_INFO_COL cell holds the DDMLunITL that the click handler
	 * compares.
	 */
	public static final int SELECT_COL = 0;
	public static final int N_OF_LUNS_COL = 1;
	public static final int DETAIL_COL = 2;
	public static final int UNDO = 3;
	public static final int LUNS_INFO_COL = 4;
	

	//if this LunNumTableModel is for Source or Destination
	boolean _isSrc;
	/**
	 * Opposite side's model; the listener is only registered together with it, so mouseClicked
	 * never runs before it is set.
	 */
	LunNumTableModel _checkModel;
	KTable _table;
	DataMigMisMatchNumLunPanel _owner;
	/**
	 * Row most recently checked through setValueAt; it is checked again when a click finds no
	 * matching path.
	 */
	int _selectedRow;
	
    public LunNumTableModel(boolean isSrc, DataMigMisMatchNumLunPanel owner)
    {
        super();
        
        _isSrc=isSrc;
        _owner=owner;
    }
    
    /**
     * Each call adds this model as one more mouse listener, so calling it twice would run
     * mouseClicked twice per click.
     */
    public void setCheckModel(LunNumTableModel checkModel, KTable table)
    {
    	_checkModel=checkModel;
    	_table=table;
    	table.addMouseListener(this);
    }
    
    @Override
    public void setValueAt(Object aValue, int row, int col)
	{
		if(col == SELECT_COL)
		{
			// Compared by reference, so only the Boolean.TRUE instance counts as a check; an
			// uncheck goes straight to the superclass.
			boolean isSelected = (Boolean)aValue == Boolean.TRUE;
			if(isSelected)
			{
				// Only one can be selected
				Array data = getData();
				int total = data.size();
				// Clears the first checked row found and stops, which keeps at most one row
				// checked as long as every check passes through here.
				for(int i=0;i<total;i++)
				{
					Object[] rowData = (Object[])data.elementAt(i);
					Boolean checkVal = (Boolean)rowData[SELECT_COL];
					if(checkVal == Boolean.TRUE)
					{
						rowData[SELECT_COL] = Boolean.FALSE;
						fireTableDataChanged();
						break;
					}
				}
				
				_selectedRow=row;
				_owner.setDataValid(false);
			}
		}
		super.setValueAt(aValue, row, col);
	}
    
    synchronized Object processSelectCol(Object aValue, int row, int col)
    {
    	return aValue;
    }

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Only single clicks on a KTable are handled; double clicks and other sources return at
		// once.
		if(!(e.getSource() instanceof KTable && (e.getClickCount() == 1)))
			return;
		Point p = e.getPoint();
		KTable t = (KTable)e.getSource();
		int r = t.rowAtPoint(p);
		int c = t.columnAtPoint(p);
		
		int model = _table.convertColumnIndexToModel(c);

		if(model==LunNumTableModel.SELECT_COL)
		{
			Array data = getData();
			if(_isSrc)//insource
			{
				Object [] array= (Object[])data.elementAt(r);
				DDMLunITL sLun=(DDMLunITL)array[LunNumTableModel.LUNS_INFO_COL];
				
				Array checkData = _checkModel.getData();
				boolean findMatch=false;
				
				// Scans every destination row, checked or not; e.g. a source path with initiator A
				// on switch S checks the first destination row with A and S, which becomes that
				// model's only checked row.
				for (int i=0; i<checkData.size(); i++)
				{
					Object [] checkArray= (Object[])checkData.elementAt(i);
					DDMLunITL dLun=(DDMLunITL)checkArray[LunNumTableModel.LUNS_INFO_COL];

					//compare initiator and src, dest
					boolean initMatch=dLun.getInitator().equals(sLun.getInitator());
					boolean swtichMatch=initMatch && dLun.getSwitch().equals(sLun.getSwitch());
					
					if (initMatch && swtichMatch)
					{
						findMatch=true;
						_checkModel.setValueAt(Boolean.TRUE, i,LunNumTableModel.SELECT_COL);
						break;
					}
				}
				
				// No match: the error is shown and _selectedRow is checked again through
				// setValueAt.
				if (!findMatch)
				{
					Util.errorMessage(BrowserFrame.getInstance(), "Cannot find matching Destination path.");
					setValueAt(Boolean.TRUE, _selectedRow, c);
				}
			}
			else//indestination
			{
				//data is for destination
				Object [] array= (Object[])data.elementAt(r);
				DDMLunITL dLun=(DDMLunITL)array[LunNumTableModel.LUNS_INFO_COL];

				Array checkData = _checkModel.getData();
				boolean findMatch=false;
				
				//search source
				for (int i=0; i<checkData.size(); i++)
				{
					Object [] checkArray= (Object[])checkData.elementAt(i);
					
					if (checkArray[SELECT_COL] != Boolean.TRUE) continue;
					
					DDMLunITL sLun=(DDMLunITL)checkArray[LunNumTableModel.LUNS_INFO_COL];

					//compare initiator and src, dest
					boolean initMatch=dLun.getInitator().equals(sLun.getInitator());
					boolean swtichMatch=initMatch && sLun.getSwitch().equals(dLun.getSwitch());
					
					if (initMatch && swtichMatch)
					{
						findMatch=true;
						_checkModel.setValueAt(Boolean.TRUE, i,LunNumTableModel.SELECT_COL);
						break;
					}
				}
				
				if (!findMatch)
				{
					Util.errorMessage(BrowserFrame.getInstance(), "The selected row has mismatch Host/Switch as the Source Path.");
					setValueAt(Boolean.TRUE, _selectedRow, c);
				}
				
			}
		}
		
	}
	
	@Override
	public void mouseEntered(MouseEvent e){}

	@Override
	public void mouseExited(MouseEvent e){}

	@Override
	public void mousePressed(MouseEvent e){}

	@Override
	public void mouseReleased(MouseEvent e){}
    
}
