package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import sun.awt.SunToolkit;

/**
 * This Table Column Model is required for JTable to handle
 * multi-rows. The basic task is done in moveColumn().
 */

public class KTableColumnModel extends DefaultTableColumnModel
{
	/**
	 * Returns getColumnCount() when tc is not in this model, so callers get an index one past the
	 * last column rather than an error.
	 */
	private int getIndex(TableColumn tc)
	{
		int i = 0;
		for(i = 0; i < getColumnCount(); i++)
		{
			TableColumn col = this.getColumn(i);
			if(tc == col)
			{
				return i;
			}
		}
		return i;
	}

	/**
	 * Any exception from the toolkit flush is swallowed, so a failed flush never interrupts a
	 * column move.
	 */
	private void flushEvents()
	{
		try
		{
		    SunToolkit.flushPendingEvents();
		}
		catch(Exception e)
		{
		}
	}

	public void moveColumn(int columnIndex, int newIndex)
    {
		// moving columns not allowed? then return
		if(!isMovingColumnsAllowed())
			return;

		// Same position or no groupable header: do a plain move, with no group snapping or mouse
		// repositioning.
		if(columnIndex == newIndex || _gtHeader == null)
		{
			super.moveColumn(columnIndex, newIndex);

			if(_gtHeader != null)
			{
				_gtHeader.repaint();
				_gtHeader.getTable().repaint();
			}

			return;
		}

	    // -999 marks a drag that was just reset by a move. The next move call only re-arms the
	    // drag state and flushes events, and does not move the column.
	    if(_drag == -999)
	    {
	    	_drag = 4;
	    	_gtHeader.setDraggedDistance(4);
			flushEvents();
	    	return;
	    }

		// get current location
		// (x,y) of table header on screen
		Point p = _gtHeader.getLocationOnScreen();
		boolean flush = false;

		// get the new location of where the user dropped the column
		try
		{
			// Snap the drop index to the edge of the target column's first group. Moving right
			// lands on the group's last column, moving left on its first. If anything fails, the
			// original newIndex is kept.
			TableColumn tc = getColumn(newIndex);
			Array groups = _gtHeader.getColumnGroups(tc);
			ColumnGroup cg = (ColumnGroup)groups.elementAt(0);
			tc = (TableColumn)cg.get(0);
			int index = getIndex(tc);
			if(index >= columnIndex)
			{
				tc = (TableColumn)cg.get(cg.size()-1);
				index = getIndex(tc);
				if (index >= getColumnCount())
				{
					index = getColumnCount()-1;
				}
			}
			if (newIndex!=index)
			{
				flush = true;
				newIndex = index;
			}
		}
		catch (Exception e)
		{
		}

		// calculate the distance the mouse needs to be moved to a new position
		// to drop the current item
		int w = 0;
		// Pixel offset of the drop position from the header's left edge. For example, widths 50
		// and 80 with newIndex 2 give w = 130.
		for(int i = 0; i < newIndex; i++)
		{
			TableColumn col = this.getColumn(i);
			w += col.getWidth();
		}

		// reset the drag state before calling moveColumn of the superclass
    	_drag = -999;
		_gtHeader.setDraggedDistance(4);

		// do the actual column move
		super.moveColumn(columnIndex, newIndex);

		// synchronize headers with model
		_gtHeader.getTable().repaint();
		_gtHeader.repaint();

		// reset the drag state again after the column move
    	_drag = -999;
		_gtHeader.setDraggedDistance(4);

		// make sure the table is notified that the mouse moved and thus a drag is in progress
		try
		{
			if(_robot == null)
			{
				_robot = new Robot();
			}
			// Put the pointer over the moved column (header x + w + 7) at the last dragged y, so
			// the drag continues from the column's new place.
			_robot.mouseMove((int)p.getX()+w+7, _y);
		}
		catch(Exception e)
		{
		}

		// reset the dragged distance after the mouse was moved
		_gtHeader.setDraggedDistance(4);
		// Events are flushed only when the drop index was redirected to a group edge.
		if (flush)
		flushEvents();

		// repaint the table so that the correct headers are in place
		_gtHeader.getTable().repaint();
    }

	public void setGroupableTableHeader(GroupableTableHeader gth)
	{
		_gtHeader = gth;
		if(_gtHeader == null)
			return;

		_gtHeader.addMouseMotionListener(new MouseMotionAdapter()
		{
		    public void mouseDragged(MouseEvent e)
		    {
		    	// remember the screen 'y' location of the mouse,
		    	// used when the robot moves the mouse after a column move
				Point p = new Point(e.getX(), e.getY());
				SwingUtilities.convertPointToScreen(p, _gtHeader);
		    	_y = (int)p.getY();

				// tickle the drag flag
				int drag = _gtHeader.getDraggedDistance();
		    	// Listener half of the drag state: 4/4 clears the armed state, -999 keeps forcing
		    	// the dragged distance to 4, and anything else copies the header's distance.
		    	if(_drag == 4 && drag == 4)
		    	{
		    		_drag = -999;
		    	}

				if(_drag == -999 && drag == 4)
				{
					_gtHeader.setDraggedDistance(4);
				}
				else
				_drag = drag;
			}
		});
	}

	public void setMovingColumnsAllowed(boolean allow)
	{
		_movingColumnsAllowed = allow;
	}

	public boolean isMovingColumnsAllowed()
	{
		return _movingColumnsAllowed;
	}


	/**
	 * Static, so one Robot is shared by every column model.
	 */
	static Robot	 _robot 				= null;
	private GroupableTableHeader _gtHeader	= null;
	int _y 									= 0;
	int _drag 								= 0;

	private boolean _movingColumnsAllowed	= true;

}
