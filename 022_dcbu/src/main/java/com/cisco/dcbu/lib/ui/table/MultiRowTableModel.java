/*
 * Extends KTableModel for rows whose cells may hold ArrayLists, one element per visual line, and
 * reports how many lines a row needs and which columns hold lists.
 */
package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

public class MultiRowTableModel extends KTableModel
{
	public MultiRowTableModel()
	{
		// _defaultDetailsList is created by its field initializer, which runs before this body, so
		// adding here is valid.
		_defaultDetailsList.add("...");
		_defaultList = new ArrayList();
		_defaultList.add(" ");
	}

	public ArrayList getDefaultDetailsList()
	{
		return _defaultDetailsList;
	}

	/**
	 * Result is the largest ArrayList size in the row, at least 1; for lists of sizes 2 and 3 it
	 * returns 3. The undo slot holds an Object[], so it is never counted.
	 */
	public int getRequiredRows(int row)
	{
		Array data = getData();
		int rows = 1;

		if(data != null)
		{
			Object[] colData = (Object[])data.elementAt(row);

			if(colData != null)
			{
				for(int c = 0; c < colData.length; c++)
				{
					if(colData[c] instanceof ArrayList)
					{
						int newRows = ((ArrayList)colData[c]).size();
						if(newRows > rows)
						{
							rows = newRows;
						}
					}
				}
			}
		}
		return rows;
	}

	/**
	 * Only the first row is inspected, so each column is assumed to hold lists in every row or in
	 * none.
	 */
	public Array getColumnsWithMultipleRows()
	{
		Array columns = new Array();
		Array data = getData();

		if(data != null)
		{
			Object[] colData = (Object[])data.elementAt(0);

			if(colData != null)
			{
				for(int c = 0; c < colData.length; c++)
				{
					if(colData[c] instanceof ArrayList)
					{
						columns.addElement(new Integer(c));
					}
				}
			}
		}
		return columns;
	}

	public ArrayList getDefaultList()
	{
		return _defaultList;
	}


	protected ArrayList _defaultDetailsList = new ArrayList();


	protected ArrayList _defaultList;
}
