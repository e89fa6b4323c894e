package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.BitSet;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class KTableModel extends AbstractTableModel implements MultiLineHeaderCapable
{
	public final String[] getHeaders()
	{
		return _headers;
	}

	/**
	 * Only headers starting with '<' can span lines, and each "<br>" adds one. For example,
	 * "<html>A<br>B<br>C" gives 3. The result is never below 1.
	 */
	private void checkHeaderLines()
	{
		_headerLines = 1;
		if (_headers!=null)
		{
			for (int i = 0; i<_headers.length; i++)
			{
				if (_headers[i]!=null && _headers[i].length()>0 && _headers[i].charAt(0)=='<')
				{
					int count = StringUtil.countSubstrings(_headers[i], "<br>") + 1;
					if (count>_headerLines)
					{
						_headerLines = count;
					}
				}
			}
		}
	}

	@Override public int getHeaderLines()
	{
		return _headerLines;
	}

	/**
	 * Removes the 6-character "<html>" prefix and turns line breaks into spaces, so "<html>A<br>B"
	 * becomes "A B".
	 */
	public String getColumnNameWithoutHtml(int col)
	{
		String s = _headers[col];
		if (s!=null && s.startsWith("<html>"))
		{
			return s.substring(6).replaceAll("<br>", " ");
		}
		return s;
	}

	public final void setHeaders(String[] h)
	{
		_headers = h;

		checkHeaderLines();
	}
	public final void setHeader(int index, String h)
	{
		_headers[index] = h;

		checkHeaderLines();
	}

	public final Array getData()
	{
		return _data;
	}
	public final void setData(Array data)
	{
		_data = data;
	}

	public boolean[] getEditable()
	{
		return _editable;
	}
	public void setEditable(boolean[] editable)
	{
		_editable = editable;
	}
	public void setEditable(int index, boolean editable)
	{
		_editable[index] = editable;
	}
	public final boolean[] getEmptyColumnsHidable()
	{
		return _emptyColumnsHidable;
	}
	public final boolean isEmptyColumnHidable(int column)
	{
		if (_emptyColumnsHidable != null  &&  column < _emptyColumnsHidable.length)
			return _emptyColumnsHidable[column];
		else
			return false;
	}
	public final void setEmptyColumnsHidable(boolean[] emptyColumnsHidable)
	{
		_emptyColumnsHidable = emptyColumnsHidable;
	}
	public final void setEmptyColumnsHidable(int index, boolean emptyColumnsHidable)
	{
		_emptyColumnsHidable[index] = emptyColumnsHidable;
	}
	public final boolean isAscending()
	{
		return _ascending;
	}


	public final void setErrorComponent(Component errorComponent)
	{
		_errorComponent = errorComponent;
	}
	public final Component getErrorComponent()
	{
		return _errorComponent;
	}

	public int getColumnCount()
	{
		return (_headers == null) ? 0 : _headers.length;
	}
	public int getRowCount()
	{
		return _data == null ? 0 : _data.size();
	}
	public String getColumnName(int col)
	{
		return _headers[col];
	}
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Class getColumnClass(int c)
	{
		// The class is taken from row 0, so an empty table or a null first cell reports String.
		Object o = getValueAt(0, c);
		if(o == null)
			return String.class;
		else
		return o.getClass();
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Class getColumnClass(int r, int c)
	{
		Object o = getValueAt(r, c);
		if(o == null)
			return String.class;
		else
		return o.getClass();
    }
	/**
	 * Each row is an Object[] with one slot per header plus one more at index _headers.length.
	 * That extra slot holds the array of original values for changed cells, or null.
	 */
	public Object getValueAt(int row, int col)
	{
		if(_data == null || row >= _data.size())
		{
			return null;
		}
		else
		{
			Object[] values = (Object[]) _data.elementAt(row);
			return values[col];
		}
	}
	/**
	 * Without data, only the _editable flag counts. With data, isCellActive must also allow the
	 * cell. Columns beyond _editable are never editable.
	 */
	@Override public boolean isCellEditable(int row, int col)
	{
		boolean flag = false;
		if(_editable != null && _editable.length > col)
		{
			if(_data != null && _data.size() > 0)
			{
				flag = isCellActive(row, col) && _editable[col];
			}
			else
			{
				flag = _editable[col];
			}
		}
		return flag;
	}

	/**
		Subclasses may override this method to prevent editing.
	**/
	public boolean isCellActive(int row, int col)
	{
		return true;
	}

	/**
		Subclasses may override this method to mark cells without an instance.
	**/
	public boolean isNoSuchInstance(int row, int col)
	{
		return false;
	}

	/**
	 * Only the first original value of a cell is kept. A null original is stored as "" so the mark
	 * stays non-null, which means undo restores "". Setting a value whose text equals the original
	 * clears the mark.
	 */
	public void markUndo(int row, int col, Object aValue)
	{
		Object[] values = (Object[])_data.elementAt(row);
		Object[] changed = (Object[])values[_headers.length];
		if ( changed==null )
		{
			values[_headers.length] = changed = new Object[_headers.length];
		}
		if(changed[col] == null)
		{
			if(values[col] == null)
			{
				changed[col] = "";
			}
			else
			{
				changed[col] = values[col];
			}
		}
		else
		{
			String changedStr = (changed[col].toString()!=null)?changed[col].toString():"";
			String aValueStr = (aValue!=null && aValue.toString()!=null)?aValue.toString():"";
			if(changedStr.equals(aValueStr))
			{
				changed[col] = null;
			}
		}
	}


	/**
	 * Null values and values equal by identity or by toString are ignored. A value of another
	 * class is converted through a one-argument constructor of the column class, e.g. a String
	 * "42" in an Integer column becomes new Integer("42"). A table event is fired even after a
	 * shown error.
	 */
	public void setValueAt(Object aValue, int row, int col)
	{
		Object[] values = (Object[]) _data.elementAt(row);

		// if there is no value to assign then return
		if(aValue == null)
		{
			return;
		}

		// if cell values haven't changed then return
		if (values[col]!=null  &&  (aValue==values[col] || aValue.toString().equals(values[col].toString())))
			return;

		// if data types are the same then can just assign values
		if (aValue.getClass() == getColumnClass(row, col))
		{
			assignCellValueSameClass(aValue, row, col, values);
			normalizeChangedDataCell(row, col);
		}
		else
		{

			// if data types are different then use reflection
			try
			{
				assignCellValue(aValue, row, col, values);
				normalizeChangedDataCell(row, col);
			}
			catch (InvocationTargetException ex)
			{
				Exception realEx = (Exception)ex.getTargetException();
				if (realEx==null)  realEx = ex;
				String msg = realEx.getMessage();
				if ( msg==null || msg.length()==0 )
				{
					msg = "(row="+(row+1)+",col="+(col+1)+")  Bad assignment";
				}
				Util.errorMessage(_errorComponent, msg);
			}
			catch (NoSuchMethodException ex)
			{ // No such constructor in Class ColumnClass with aValue type as a single parameter
				String str = aValue.toString();
				if(str.equals(""))	{str = "\"\"";}
				Util.errorMessage(_errorComponent, _headers[col]+" can't be assigned to "+str);
			}
			catch (Exception ex)
			{
				Util.errorMessage(_errorComponent, ex);
			}
		}
		fireTableChanged(
			new TableModelEvent(this, row, row, col, TableModelEvent.UPDATE));
	}

	/**
	 * When the cell's mark was just cleared and no other mark remains, drop the whole changed
	 * array so isChanged() reports false for the row.
	 */
	private void normalizeChangedDataCell(int row, int col)
	{
		Object[] values = (Object[]) _data.elementAt(row);
		Object[] changed = (Object[])values[_headers.length];
		if (changed==null  ||  changed[col]!=null)
			return;

		for (int i=0; i<changed.length; i++)
		{
			if (changed[i]!=null)
				return;
		}
		values[_headers.length] = null;
	}

	/**
	 * markUndo runs only after the constructor succeeds, so a failed conversion leaves neither a
	 * mark nor a new value.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void assignCellValue(Object aValue, int row, int col, Object[] values)
											throws Exception
	{
		Class c = getColumnClass(row, col);
		Class[] types = new Class[1];
		types[0] = aValue.getClass();
		Constructor con = c.getConstructor(types);
		Object[] params = new Object[1];
		params[0] = aValue;
		Object newValue = con.newInstance(params);
		markUndo(row, col, aValue);
		values[col] = newValue;
	}
	protected void assignCellValueSameClass(Object aValue, int row, int col, Object[] values)
	{
		markUndo(row, col, aValue);
		values[col] = aValue;
	}


	/**
	 * Returns null when there is no data or no row has changes. Only active cells are listed.
	 */
	public Array getChanged()
	{
		if ( _data==null )  return null;
		Array cells = null;
		for (int r=0; r<_data.size(); r++)
		{
			Object[] changed = (Object[])((Object[])_data.elementAt(r))[_headers.length];
			if ( changed!=null )
			{
				if ( cells==null )  cells = new Array();
				for (int c=0; c<_headers.length; c++)
				{
					if ( changed[c]!=null  &&  isCellActive(r, c) )
					{
						cells.addElement(new Cell(r,c));
					}
				}
			}
		}
		return cells;
	}

	/**
	 * Returns the cell's original value, or null when it is unchanged or its column is not
	 * editable.
	 */
	public Object getChanged(int row, int col)
	{
		if ( _editable==null || !_editable[col] || row >= _data.size() )
		{
			return null;
		}
		else
		{
			Object[] changed = (Object[]) ((Object[])_data.elementAt(row))[_headers.length];
			return ( changed==null ) ? null : changed[col];
		}
	}

	public boolean isChanged()
	{
		if ( _data==null )  return false;

		for (int r=0; r<_data.size(); r++)
		{ // for all rows in the table
			Object[] changed = (Object[])((Object[])_data.elementAt(r))[_headers.length];
			if ( changed!=null )  return true;
		}
		return false;
	}

	public boolean isChanged(int row, int col)
	{
		if ( _editable==null  ||  col >= _editable.length
							  || !_editable[col] || row >= _data.size() )
		{
			return false;
		}
		else
		{
			Object[] changed = (Object[]) ((Object[])_data.elementAt(row))[_headers.length];
			return ( changed==null ) ? false : changed[col]!=null;
		}
	}

	public final void undo()
	{
		resetChanges(true);
	}

	/**
	 * With undo true, original values are restored. With false, current values are kept as the new
	 * baseline. Either way all marks are cleared. Nothing happens while _editable is null.
	 */
	public void resetChanges(boolean undo)
	{
		if ( _data==null || _editable==null )  return;
		for (int r=0; r<_data.size(); r++)
		{ // for all rows in the table
			Object[] values = (Object[])_data.elementAt(r);
			if ( undo )
			{
				Object[] changed = (Object[])values[_headers.length];
				if ( changed==null )  continue;
				for (int c=0; c<_headers.length; c++)
				{
					if ( changed[c]!=null )
					{
						values[c] = changed[c];
					}
				}
			}
			values[_headers.length] = null;
		}
		fireTableDataChanged();
	}


	protected int _headerLines = 1;
	Array _data;

	boolean[] _editable;
	boolean[] _emptyColumnsHidable;
	protected int _sortColumn;
	protected boolean _ascending;
	Component _errorComponent;
	private String[] _headers;


	// ==================================================================================================
	// ==================================================================================================
	// ==================================================================================================
	// Code for sorting the table a column at a time

	public void sort(int sortColumn, boolean ascending)
	{
		sort(sortColumn, ascending, null);
	}

	/**
	 * Rows are copied into from, and shuttlesort writes the ordered rows straight into _data's
	 * backing array. Selected row indices move with their rows.
	 */
	public void sort(int sortColumn, boolean ascending, ListSelectionModel selection)
	{
		_sortColumn = sortColumn;
		_ascending = ascending;

		Object[] from = new Object[_data.size()];
		for (int i = 0; i < from.length; i++)
		{
			from[i] = _data.elementAt(i);
		}
		shuttlesort(this, from, _data._elementData, 0, from.length, selection);

		performPostSorting();
	}

	// do nothing except in subclasses
	protected void performPostSorting()
	{
	}

	/**
	 * Numbers are compared by numeric value, so 1.2 sorts before 1.7. Null sorts first, false
	 * before true, and Strings or mixed types compare case-insensitively by toString.
	 */
	@SuppressWarnings("unchecked")
	public int compare(Object first, Object second)
	{
		// quick return
		if(first == second)
		{
			return 0;
		}

		// handle nulls before the comparisons below
		if (first==null)
		{
			return -1;
		}
		if (second==null)
		{
			return 1;
		}

		// compare numbers by their numeric values
		if (first instanceof Number  &&  second instanceof Number)
		{
			int r = Double.compare(((java.lang.Number)first).doubleValue(), ((java.lang.Number)second).doubleValue());
			if (r == 0)
				r = Long.compare(((java.lang.Number)first).longValue(), ((java.lang.Number)second).longValue());
			return r;
		}

		// quick boolean testing
		if(first instanceof Boolean)
		{
			boolean b1 = (Boolean)first;
			boolean b2 = (Boolean)second;
			if(b1 == b2)
			{
				return 0;
			}
			else
				if(b1)
				{
					return 1;
				}
				else
				{
					return -1;
				}
		}

		// try to use comparable code
		// but not if any of the sides is a string object
		if (first instanceof Comparable && second instanceof Comparable &&
			!(first instanceof String) && !(second instanceof String))
		{
			return ((Comparable<Object>)first).compareTo(second);
		}

		// general string comparison
		else
		{
			if(first.toString().equals(second.toString()))
			{
				return 0;
			}

			// could be null strings too
			if(first.toString() == null)
			{
				return -1;
			}
			if(second.toString() == null)
			{
				return 1;
			}

			return first.toString().compareToIgnoreCase(second.toString());
		}
	}

	// assumes that the object type is an Object[] array
	public int compareTo(Object o1, Object o2)
	{
		Object first = getSortColumnObj(o1);
		Object second = getSortColumnObj(o2);

		// both are null, then they are equal
		if (first==null && second==null)
			return 0;

		// null values come first when ascending
		if(first == null)
		{
			return _ascending ? -1 : 1;
		}

		// null values come first when ascending
		if(second == null)
		{
			return _ascending ? 1 : -1;
		}

		// compare both objects and return taking
		// into account the direction of the sort
		int result = compare(first, second);
		return  _ascending ? result : -result;
	}

	protected Object getSortColumnObj(Object row)
	{
		return ((Object[])row)[_sortColumn];
	}

	/**
	 * Merge sort that swaps the roles of from and to at each level. On return, to[low, high) is
	 * ordered.
	 */
	public static void shuttlesort(KTableModel model, Object[] from, Object[] to, int low, int high, ListSelectionModel selection)
	{
		BitSet listSelection = new BitSet(high-low);
		boolean anySelection = false;

	    if (high - low < 2)
	        return;
	    int middle = (low + high)/2;
	    shuttlesort(model, to, from, low, middle,selection);
	    shuttlesort(model, to, from, middle, high, selection);

	    int p = low;
	    int q = middle;

	    /* This is an optional short-cut; at each recursive call,
	    check to see if the elements in this subset are already
	    ordered.  If so, no further comparisons are needed; the
	    sub-array can just be copied.  The array must be copied rather
	    than assigned otherwise sister calls in the recursion might
	    get out of sinc.  When the number of elements is three they
	    are partitioned so that the first set, [low, mid), has one
	    element and and the second, [mid, high), has two. We skip the
	    optimisation when the number of elements is three or less as
	    the first compare in the normal merge will produce the same
	    sequence of steps. This optimisation seems to be worthwhile
	    for partially ordered lists but some analysis is needed to
	    find out how the performance drops to Nlog(N) as the initial
	    order diminishes - it may drop very quickly.  */

	    if (high - low >= 4 && model.compareTo(from[middle-1], from[middle]) <= 0)
	    {
	        for (int i = low; i < high; i++)
	            to[i] = from[i];
	        return;
	    }

	    // A normal merge.

	    for(int i = low; i < high; i++)
	    {
	        if(q >= high || (p < middle && model.compareTo(from[p], from[q]) <= 0))
	        {
		    	if (selection!=null && selection.isSelectedIndex(p))
	            {
	              listSelection.set(low+i);
	              if (!anySelection)
	                anySelection = true;
	            }
	            to[i] = from[p++];
	        }
	        else
	        {
                if (selection!=null && selection.isSelectedIndex(q))
                {
                  listSelection.set(low+i);
                  if (!anySelection)
                    anySelection = true;
                }
	            to[i] = from[q++];
	        }
	    }
		// The range's selection is cleared and re-added at the rows' new positions only when a
		// selected row was merged.
		if (selection!=null && anySelection)
		  selection.removeSelectionInterval(low, high-1);

		for (int i=low; i<high; i++)
		{
            if (selection != null && anySelection &&
					   listSelection.get(low + i) == true)
            {
            selection.addSelectionInterval(i,i);
            }

			from[i] = to[i];
		}

		return;
	}

}
