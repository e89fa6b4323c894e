/*
 * Groups switch action trackers by target switch for a table. Each target gets one row holding the
 * target, its actions' contents joined by newlines, and a Task whose status sums up its trackers.
 * setActionData rebuilds all state from scratch: it clears the rows, groups into targetIndex, and
 * gives out row numbers in map order while recording each target's IP address to its row in
 * actionIndex. updateAction uses that index to refresh a status cell. getResult builds the detail
 * text for a row, which BulkActionTable shows on click.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.npv.controller.SwitchActionTracker;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BulkActionTableModel extends KTableModel
{
	public enum Column
	{
		TARGET,
		CONTENT,
		STATUS
	}

	/**
	 * One entry per Column value, so 3; each row array has this length.
	 */
	public final int ColumnSize = Column.values().length;

	// internal data
	private Map<String,IndexEntry> actionIndex = new HashMap<String,IndexEntry>();
	/**
	 * Trackers share a row only when their targets are equal as HashMap keys.
	 */
	private Map<SwitchBase, List<SwitchActionTracker>> targetIndex = new HashMap<SwitchBase, List<SwitchActionTracker>>();
	private List<SwitchActionTracker> trackerList;

	/**
	 * The total tracker count from the last setActionData, not the row count.
	 */
	private int numAction;

	public BulkActionTableModel(String[] headers)
	{
		// The headers must match the three Column values exactly. A null array also throws, with
		// "null" in the message.
		if (headers == null || Column.values().length != headers.length)
			throw new IllegalArgumentException("headers does not match columns:" + headers);

		setHeaders(headers);
        // Editable columns
        setEditable(new boolean[] {true,
                false,
                false,
                false
                } );
		// Starting with an empty Array means getData is never null, which the row-range checks
		// rely on.
		setData(new Array());

	}

	public class Task
	{
		SwitchBase target;
		List<SwitchActionTracker> actions;
		/**
		 * getStatus sets this text as a side effect, and toString returns it, so the text is ""
		 * until getStatus has run once.
		 */
		String status = "";

		public Task(SwitchBase target, List<SwitchActionTracker> actions)
		{
			this.target = target;
			this.actions = actions;
		}

		/**
		 * Precedence is error, then in progress, then success, then unknown, then blank. STARTED
		 * counts as in progress. For example, 2 SUCCESS plus 1 blank gives successCnt 2 of 3 and
		 * so "In progress". An empty list sets no flag and yields BLANK.
		 */
		public SwitchActionTracker.Status getStatus()
		{
			boolean inProgress = false;
			boolean success = false;
			boolean error = false;
			boolean unknown = false;
			boolean blank = false;
			int successCnt = 0;
			int defCnt = 0;


			for(SwitchActionTracker action: actions)
			{
				if (action.getStatus() == SwitchActionTracker.INPROGRESS ||
					action.getStatus() == SwitchActionTracker.STARTED)
				{
					inProgress = true;
					continue;
				}

				if( action.getStatus() == SwitchActionTracker.SUCCESS)
				{
					success = true;
					successCnt++;
					continue;
				}

				if( action.getStatus() == SwitchActionTracker.FAILED ||
					action.getStatus() == SwitchActionTracker.ERROR ||
					action.getStatus() == SwitchActionTracker.WARNING)
				{
					error = true;
					continue;
				}

				if( action.getStatus() == SwitchActionTracker.UNKNOW)
				{
					unknown = true;
					continue;
				}

				blank = true;
				defCnt++;
			}

			boolean debug = false;
			if( debug )
				System.out.println("Unknown: " + unknown + " error: " + error +
					" inprogress: " +inProgress + " success: " + success);

			if( error )
			{
				status = "Error";
				return SwitchActionTracker.ERROR;
			}

			if( inProgress )
			{
				status = "In progress";
				return SwitchActionTracker.INPROGRESS;
			}

			if( success)
			{
				// Only when every action succeeded is the task a success; a mix of success with
				// blank actions still reads as in progress.
				if( successCnt == actions.size() )
				{
					status = "Success";
					return SwitchActionTracker.SUCCESS;
				}
				status = "In progress";
				return SwitchActionTracker.INPROGRESS;
			}

			if( unknown )
			{
				status = "Unknown";
				return SwitchActionTracker.UNKNOW;
			}

			status = "";
			return SwitchActionTracker.BLANK;
		}

		public SwitchBase getTarget()
		{
			return target;
		}

		public List<SwitchActionTracker> getTask()
		{
			return actions;
		}

		public String toString()
		{
			return status;
		}

	}

	public void  setActionCount(int cnt)
	{
		numAction = cnt;
	}

	public int  getActionCount()
	{
		return numAction;
	}

	public void  setActionData(List<SwitchActionTracker> actions)
	{
		if(actions == null)
			throw new IllegalArgumentException("Actions cannot be null");

		// The caller's list is kept by reference, not copied, and getActionData returns that same
		// list.
		trackerList = actions;
		// clearData empties the previous per-target lists in place, so the Task objects from the
		// last build lose their actions.
		clearData();
		Object[] rowData;
		Array tableData = new Array();

		setActionCount(actions.size());
		// group the actions by their target switch
		for(SwitchActionTracker action: actions)
		{
			// Trackers are added to a target's list in input order.
			List<SwitchActionTracker> list = targetIndex.get(action.getTarget());
			if( list ==  null )
				list = new ArrayList<SwitchActionTracker>();
			list.add(action);

			targetIndex.put(action.getTarget(), list);
		}


		actionIndex.clear();

		// one row per target switch
		int row = 0;
		// Rows follow HashMap iteration order, not the order of the input list.
		Iterator<SwitchBase> itr = targetIndex.keySet().iterator();
		while(itr.hasNext())
		{
			SwitchBase target = itr.next();
			List<SwitchActionTracker> actList = targetIndex.get(target);

			Task acts = new Task(target, actList);

			rowData = new Object[ColumnSize];
			rowData[Column.TARGET.ordinal()] = target;
			rowData[Column.CONTENT.ordinal()] =  getActionContent(actList);
			rowData[Column.STATUS.ordinal()] = acts;

			tableData.addElement(rowData);

			// Rows are indexed by IP address string. Two distinct target keys with the same
			// address leave only the later row in actionIndex.
			IndexEntry entry  = new IndexEntry(target.getIpAddress(), row);
			actionIndex.put(target.getIpAddress(),entry);
			row++;

		}

		// The data is replaced before listeners are told, so the table repaints from the new rows.
		setData(tableData);
		fireTableDataChanged();
	}

	public List<SwitchActionTracker> getActionData()
	{
		return trackerList;
	}

	/**
	 * After a sort this only tells listeners that all data changed.
	 */
	protected void performPostSorting()
	{
		fireTableDataChanged();
	}

    /**
     * Clears the table data.
     */
    public void clearData()
    {
		Array tableData = getData();
		if( tableData == null)
			return;

		for( int i=0; i< tableData.size(); i++)
		{
			// Each cell is nulled before the array is cleared, including any Task held in the
			// STATUS column.
			Object[] rowData = (Object [])tableData.elementAt(i);
			if( rowData == null )
				continue;
			for(int k=0; k< rowData.length; k++)
				rowData[k] = null;
		}
        tableData.clear();
		actionIndex.clear();
		Iterator<List<SwitchActionTracker>> it = targetIndex.values().iterator();
		while(it.hasNext())
		{
			List<SwitchActionTracker> list = it.next();
			list.clear();
		}
		targetIndex.clear();
    }

	public String getActionId(SwitchActionTracker action)
	{
		// The target's IP address string followed directly by the content, with no separator.
		return  getActionTarget(action) + action.getContent();
	}

	public String getActionTarget(SwitchActionTracker action)
	{
		return  action.getTarget().getIpAddress();

	}
	public Object getActionContent(SwitchActionTracker action)
	{
		return action.getContent();

	}

	public String getActionContent(List<SwitchActionTracker> list)
	{
		StringBuffer content = new StringBuffer();

		for(SwitchActionTracker action: list)
		{
			// Each content ends with a newline, so contents "a" and "b" give "a\nb\n".
			content.append(action.getContent() +  "\n");
		}

		return content.toString();

	}

	/**
	 * Builds the content between "--" markers and a blank line. For error, failed or warning
	 * status it adds each exception, then the tracker's message and two newlines.
	 */
	public String getActionResult(SwitchActionTracker action)
	{
		StringBuffer sb = new StringBuffer();

		sb.append("--" + action.getContent() + "--\n\n");
		if( action.getStatus() == SwitchActionTracker.ERROR || action.getStatus() == SwitchActionTracker.FAILED||
		   action.getStatus() == SwitchActionTracker.WARNING)
		{
			List<Exception> errors = action.getErrors();
			if( errors != null && errors.size() > 0  )
			{
				sb.append("Got exceptions:\n");
				for(Exception error: errors)
				{
					// An exception with a null message falls back to its toString; otherwise Util
					// formats it.
					sb.append(error.getMessage() == null ? error.toString(): Util.getErrorMessage(error));
					sb.append("\n");
				}
			}
		}

		sb.append(action.getMessage() + "\n\n");

		return sb.toString();
	}

	public String getActionResult(Task task)
	{
		StringBuffer sb = new StringBuffer();

		List<SwitchActionTracker> actions = task.getTask();
		for( SwitchActionTracker action: actions)
		{
			sb.append(getActionResult(action));
		}

		return sb.toString();
	}

	public void updateAction(SwitchActionTracker action)
	{
		// The row is found by the target's IP address. Unknown targets and stale indexes are
		// ignored, and only the status cell is refreshed.
		int row = findDataIndex(action);
		if( row < 0 || row >= getData().size())
			return ;

		fireTableCellUpdated(row, Column.STATUS.ordinal());
	}

	public int findDataIndex(SwitchActionTracker action)
	{
		return findDataIndex(action.getTarget().getIpAddress());
	}

	public int findDataIndex(String actionId)
	{
		IndexEntry entry = actionIndex.get(actionId);
		if( entry != null)
		{
			return(entry.arrayIndex);
		}
		return(-1);
	}

	public List<SwitchActionTracker> findActionByTarget(SwitchBase target)
	{
			return  targetIndex.get(target);
	}

	public String getResult(int row)
	{
		// Out-of-range rows, including -1, give "" instead of throwing.
		if( row < 0  || row >= getData().size())
		{
			return "";
		}

		Object[] rowData = (Object [])getData().elementAt(row);
		// This assumes the status cell holds a Task, as setActionData stores it.
		return getActionResult((Task)rowData[Column.STATUS.ordinal()] );

	}


	/**
	 * Maps a target's IP address to the row it got in the last setActionData.
	 */
	class IndexEntry
	{
		public String target;
		public int arrayIndex;

		public IndexEntry(String target, int index)
		{
			this.target = target;
			this.arrayIndex = index;
		}
	}
}
