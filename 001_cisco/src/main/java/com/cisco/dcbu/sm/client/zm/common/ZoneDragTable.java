package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.UITransferHandler;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;

import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceListener;

/**
 * Table that supports drag,
 * but not drop.
 * @see java.awt.dnd.DragGestureRecognizer
 */
public class ZoneDragTable
	extends MultiRowTable
	implements DragGestureListener
{
	private DragSourceListener _dragListener;
	private boolean _drag = true;
	private UITransferHandler _dndTransferData;

	/**
	 * Constructor
	 * @param dataModel KTableModel
	 * @param dndTransferData UITransferHandler
	 */
	public ZoneDragTable(KTableModel dataModel,
		UITransferHandler dndTransferData)
	{
		super(dataModel);
		addPopupMenu();
		_dndTransferData = dndTransferData;
		// Whole-row selection is needed because the drag collects getSelectedRows().
		setCellSelectionEnabled(false);
		setRowSelectionAllowed(true);
		setDragEnabled(true);

		DragSource dragSource = DragSource.getDefaultDragSource();

		// Registers this table as its own gesture listener for copy or move drags.
		dragSource.createDefaultDragGestureRecognizer(this,
			DnDConstants.ACTION_COPY_OR_MOVE,
			this);
	}

	/**
	 * enable or disable dnd
	 * @param enabled
	 */
	public void enableDrag(boolean enabled)
	{
		_drag = enabled;
		setDragEnabled(enabled);
	}

	/**
	 * attach drag ui source listener
	 * @param listener DragSourceListener
	 */
	public void setDragListener(DragSourceListener listener)
	{
		_dragListener = listener;
	}

	/**
	 * get the data object that is used for drag
	 * @return Object[]
	 */
	public Object[] getDataTransferObject()
	{
		return _dndTransferData.getTransferObject();
	}

	/**
	 * drag gesture recognized
	 */
	public synchronized void dragGestureRecognized(DragGestureEvent e)
	{
		try
		{
			if(!_drag || _dndTransferData == null)
				return;

			int[] rows = getSelectedRows();

			if(rows == null || rows.length <= 0)
				return;

			Object[] transfer = new Object[rows.length];

			for(int i = 0; i < rows.length; i++)
				transfer[i] =
					((DragTableModel)getModel()).getDragObject(rows[i]);

			// The real row objects go to the transfer handler before the drag starts. The
			// transferable is only the text "Rows", so drop targets must read from the handler.
			_dndTransferData.setTransferObject(transfer, this);
			e.startDrag(DragSource.DefaultCopyDrop, new StringSelection("Rows"),
				_dragListener);
		}
		catch(Exception ex)
		{
		}
	}
}
