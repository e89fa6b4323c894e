package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.util.BitSet;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Table Model with more functionality that AbstractTableModel.
 * 
 */
public class KTableModel extends AbstractTableModel implements MultiLineHeaderCapable
{

	
	// fields
	/** table header values */
	private String[] _headers;
	protected int _headerLines = 1;
	/** table values */
	Array _data;	// Elements of this array are instances of Object[] 
	/** is table cell values editable */
	boolean[] _editable;
	/** is the table column hidable (possibly empty) */
	boolean[] _emptyColumnsHidable;

	protected int _sortColumn;
	protected boolean _ascending;
	
	Component _errorComponent;
	

	
	// accessors
	public final String[] getHeaders()								{ return _headers; }

	/**
	 * Only headers starting with '<' count as HTML. Lines = "<br>" count + 1, e.g. "<html>A<br>B"
	 * gives 2. The maximum over all headers is kept.
	 */
	private void checkHeaderLines()
	{
		_headerLines = 1;
		if(_headers != null)
		{
			for(int i=0;i<_headers.length;i++)
			{
				if(_headers[i] != null && _headers[i].length() > 0 && _headers[i].charAt(0) == '<')
				{
					int count = StringUtil.countSubstrings(_headers[i],"<br>") + 1;
					if(count > _headerLines)
						_headerLines = count;
				}
			}
		}
	}
	public int getHeaderLines() { return _headerLines; }

	public String getColumnNameWithoutHtml(int col)
	{
		String s = _headers[col];
		if(s != null && s.startsWith("<html>"))
			return s.substring(6).replaceAll("<br>", " ");
		else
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

	public final Array getData()										{ return _data; }
	public final void setData(Array data) 							{ _data = data; }

	/**
	 * @return the _editable
	 */
	public boolean[] getEditable() {
		return _editable;
	}

	/**
	 * @param editable the _editable to set
	 */
	public void setEditable(boolean[] editable) {
		_editable = editable;
	}

	/**
	 * @param index - index of the column to set the isEditable value for
	 * @param editable - if the column is editable or not.
	 */
	public void setEditable(int index, boolean editable)
	{
		_editable[index] = editable;
	}

	/**
	 * @return the _emptyColumnsHidable array.
	 */
	public final boolean[] getEmptyColumnsHidable() {
		return _emptyColumnsHidable;
	}

	/**
	 * Returns whether a (completely) empty column may be removed from the table.
	 * @param column the column in question
	 * @return true if the column may be removed
	 */
	public final boolean isEmptyColumnHidable(int column) {
		return _emptyColumnsHidable != null && column < _emptyColumnsHidable.length && _emptyColumnsHidable[column];
	}

	/**
	 * @param emptyColumnsHidable the _emptyColumnsHidable to set
	 */
	public final void setEmptyColumnsHidable(boolean[] emptyColumnsHidable) {
		_emptyColumnsHidable = emptyColumnsHidable;
	}

	/**
	 * Navigates to the indicated column to set the state how empty column may be removed.
	 * @param index column to set the property for
	 * @param emptyColumnsHidable - if the column may be removed when empty.
	 */
	public final void setEmptyColumnsHidable(int index, boolean emptyColumnsHidable)
	{
		_emptyColumnsHidable[index] = emptyColumnsHidable;
	}

	
	/**
	 * Checks the sort status of the table
	 * @return true if sorted ascending
	 */
	public final boolean isAscending()
	{
		return _ascending;
	}

	/**
	 * Sets the table's error parent component
	 * Call this to identify the parent window for message pop-ups
	 * @param c the parent component
	 */
	public final void setErrorComponent(Component c)
	{
		_errorComponent = c;
	}

	/**
	 *  Gets the component to be used as the parent for error pop-ups
	 * @return the parent component for error dialogue
	 */
	public final Component getErrorComponent()
	{
		return _errorComponent;
	}
	
	
	// TableModel methods
	public int getColumnCount() 									{ return _headers == null ? 0 : _headers.length; }
	public int getRowCount() 										{ return _data == null ? 0 : _data.size(); } 
	@Override
	public String getColumnName(int col) 							{ return _headers[col]; }

	 
	/** This default column class is only appropriate in a read-only table.
	 * Override if you have a class with significant contents (ie, other than null)
	 * in your first row or first column.
	 */
	@Override
	public Class getColumnClass(int c)								{ 
		// Decided by row 0, so an empty table or a null first cell reports String.
		Object o = getValueAt(0, c);
		if(o == null)
			return String.class;
		else
			return o.getClass();
	}
	// Per-cell variant, used when assigning values so that subclasses can vary the class by row
	public Class getColumnClass(int r, int c)		
	{ 
		Object o = getValueAt(r, c);
	
		if(o == null)
			return String.class;
		else
			return o.getClass();
	}
	
	public Object getValueAt(int row, int col) 
	{  
		if(_data == null || row >= _data.size())
			return null;
		
		Object[] rowData = (Object[]) _data.elementAt(row);
		
		// Rows shorter than the header count return null for the missing columns.
		if(col > rowData.length - 1)
			return null;
		else
			return rowData[col];
	}


	@Override
	public boolean isCellEditable(int row, int col) 
	{ 
	    // Columns beyond the flag array are never editable. With no rows, only the column flag
	    // counts.
	    if(_editable == null || _editable.length  <= col)
	        return false;
		if(_data == null || _data.size() <= 0)
		    return _editable[col];
		
	    return isCellActive(row, col) && _editable[col];
	}

	/** knows if a particular cell is currently editable  
	 * @return true for editable cells
	 */
	public boolean isCellActive(int row, int col)    				{ return true; }

	/**
	 * Tells whether the cell refers to a missing instance; the default implementation returns false.
	 *
	 * @param row the row
	 * @param col the col
	 * @return true if the cell has no such instance
	 */
	public boolean isNoSuchInstance(int row, int col)				{ return false; }

	/**
	 * Must run before the new value is stored. The first change saves the current value as the
	 * original, with "" standing for null. A later value whose text equals that original clears
	 * the mark.
	 */
	public void markUndo(int row, int col, Object aValue)
	{
        Object[] values = (Object[]) _data.elementAt(row);
		Object[] changed = (Object[]) values[_headers.length];
		// The change array is created lazily, one slot per column.
		if(changed == null)
			values[_headers.length] = changed = new Object[_headers.length]; // space for changes
		if(changed[col] == null)
		{
		    if(values[col] == null)
		        changed[col] = "";
		    else
		        changed[col] = values[col]; // a clone would undermine the whole undo idea
		}
		else
		{
		    String changedStr = changed[col].toString() != null ? changed[col].toString() : "";
		    String aValueStr = aValue != null ? (aValue.toString() != null ? aValue.toString() : "") : "";
		    
	        if(changedStr.equals(aValueStr))
	        {
				changed[col] = null; // value is back to the original one
	        }
		}
	}
	
	@Override
	public void setValueAt(Object aValue, int row, int col) 
	{
		Object[] values = (Object[]) _data.elementAt(row);
		
		// Null is ignored. A value whose text matches the current one is also skipped: no undo
		// mark and no change event.
		if(aValue == null)
			return;
		
		if(values[col] != null && (aValue == values[col] || aValue.toString().equals(values[col].toString())))
			return;
		
		// Same class as the current cell goes straight in. Otherwise the cell class is built from
		// the value by reflection.
		if(aValue.getClass() == getColumnClass(row, col))
		{
			assignCellValueSameClass(aValue, row, col, values);
			normalizeChangedDataCell(row, col);
		}
		else
		{
			try
			{
				assignCellValue(aValue, row, col, values);
				normalizeChangedDataCell(row, col);
			}
			catch(InvocationTargetException ex)
			{
				Exception realEx = (Exception)ex.getTargetException();
				if(realEx == null)
					realEx = ex;
				
				String msg = realEx.getMessage();
				// Row and column in the message are 1-based.
				if(msg == null || msg.length() == 0) // constructor with no error
					msg = "(row="+(row+1)+",col="+(col+1)+")  Bad assignment";
				Util.errorMessage(_errorComponent, msg);
			}
			catch(NoSuchMethodException ex)
			{
				String str = aValue.toString();
				if(str.equals(""))
					str = "\"\"";
				Util.errorMessage(_errorComponent, _headers[col]+" can't be assigned to "+str);
			}
			catch(Exception ex)
			{
				Util.errorMessage(_errorComponent, ex);
			}
		}
		// Fired even when the assignment failed and an error was shown.
		fireTableChanged(new TableModelEvent(this, row, row, col, TableModelEvent.UPDATE));
	}


	/**
	 * Once no column of the row differs from its original, the change array is dropped, so
	 * isChanged() sees the row as clean.
	 */
	private void normalizeChangedDataCell(int row, int col)
	{
		Object[] values = (Object[]) _data.elementAt(row);
		Object[] changed = (Object[]) values[_headers.length];
		if (changed != null && changed[col] == null)
		{
			for (int i = 0; i < changed.length; i++)
			{
				if (changed[i] != null)
					return;
			}
			
			values[_headers.length] = null;
		}
	}


	/**
	 * Used when the assigned objects are of classes other than the column class.
	 *
	 * @param aValue - the value to stick at the designated cell
	 * @param row - to map to a row in the model
	 * @param col - to map to a column in the model
	 * @param values - the row values
	 * @throws Exception- for anything that could happen at the model level
	 */
	protected void assignCellValue(Object aValue, int row, int col, Object[] values) throws Exception
	{
		// Needs a public constructor of the cell class taking exactly the value's class, e.g. an
		// Integer cell given "5" uses Integer(String). Without one, NoSuchMethodException reaches
		// the caller.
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


	/**
	 * Used when the assigned variable can be dropped straight in, without being tested.
	 *
	 * @param aValue - the value to stick at the cell specified
	 * @param row - to locate the row in the model
	 * @param col - to locate the column in the model
	 * @param values - the row values
	 */
	protected void assignCellValueSameClass(Object aValue, int row, int col, Object[] values)
	{
		markUndo(row, col, aValue);
		values[col] = aValue;
	}

	
	// ChangeableTableModel methods

	/** Gets an array of cells changed and active for selected tasks.
	 * @return an Array of cells most recently changed that are in active rows and columns.
	 */
	public Array getChanged()
	{ 
		// Returns null with no rows or no changed rows. The Array can be empty when changed cells
		// are all inactive.
		if(_data == null)
			return null;
		
		Array cells = null;
			
		for(int r=0; r< _data.size();r++) 
		{
			Object[] changed = (Object[]) (((Object[]) _data.elementAt(r)))[_headers.length];
			
			if(changed != null)
			{
				if(cells == null)
					cells = new Array();
				
				for(int c=0;c<_headers.length;c++) 
				{
					if(changed[c] != null && isCellActive(r, c))
						cells.addElement(new Cell(r, c)); 
				}
			}
		}
		return cells;
	}

	/**
	 * Returns the a non-null value indicating what value a field originally had before the most recent change. 
	 * @param row desired row
	 * @param col desired column
	 * @return null if not changed, or the original value.
	 */
	public Object getChanged(int row, int col)
	{
		// Non-editable columns never report an original value.
		if(_editable == null || !_editable[col] || row >= _data.size())
			return null;

		Object[] changed = (Object[]) (((Object[]) _data.elementAt(row)))[_headers.length];
		if(changed == null)
			return null;
		
		return changed[col];
	}

	/** knows if there are unsaved changes. Also see isChanged(row,col) which is more accurate.
	 * @return true if unsaved changes exist.
	 */
	public boolean isChanged()
	{
		if(_data == null)
			return false; // no changes
			
		for(int r=0; r< _data.size(); r++) 
		{
			Object[] changed = (Object[]) (((Object[]) _data.elementAt(r)))[_headers.length];
				
			if(changed != null)
				return true;
		}
		return false; // no changes
	}

	/** knows if there are unsaved changes per cell, and includes inactive rows and hidden columns.
	 * Also see isChanged() which is easier to query. It offers less detail. 
	 * @return true if any row/col combination has an unsaved change.
	 */
	public boolean isChanged(int row, int col)
	{
		if(_editable == null || col >= _editable.length || !_editable[col] || row >= _data.size())
			return false;

		Object[] changed = (Object[]) (((Object[]) _data.elementAt(row)))[_headers.length];
		if(changed == null)
			return false;
		
		return changed[col] != null;
	}

	/** Resets all changes made to the field that changes are undone from.	 */
	public final void undo() 										{ resetChanges(true); }
	/**
	 * With undo, originals are copied back; a cell that was null comes back as "". Without undo,
	 * current values become the new baseline. Either way every change mark is cleared.
	 */
	public void resetChanges(boolean undo) 
	{
		if (_data == null || _editable == null)
			return;
		
		for (int r = 0; r < _data.size(); r++)
		{
			Object[] values = (Object[]) _data.elementAt(r);
			
			if (undo)
			{
				Object[] changed = (Object[]) values[_headers.length];
				if (changed == null)
					continue;
				
				for (int c = 0; c < _headers.length; c++)
				{
					if (changed[c] != null)
						values[c] = changed[c];
				}
			}
			
			values[_headers.length] = null;
		}
		
		fireTableDataChanged();
	}

	/** knows if a table has at least one row of data */
    public boolean isPopulated()                                    { return true; }

	public void sort(int sortColumn, boolean ascending)
	{
		sort(sortColumn, ascending, null);
	}
	
	public void sort(int sortColumn, boolean ascending, ListSelectionModel selection)
	{
		_sortColumn = sortColumn;
		_ascending = ascending;
		
		Object[] from = new Object[_data.size()];
		for(int i=0;i<from.length;i++)
			from[i] = _data.elementAt(i);

		// Sorts in place: the copy in from is merged back into the model's own element storage.
		shuttlesort(this, from, _data._elementData, 0, from.length, selection);
		
		performPostSorting();
	}
	
	/**
	 * Override this method to perform any special processing, such as stable sorting, after actual sorting was
	 * performed. The default implementation does nothing.
	 */
	protected void performPostSorting()
	{}
	
	public int compare(Object o1, Object o2)
	{ 
		// Null sorts before any value. Numbers compare by numeric value, and booleans sort false before
		// true.
		if(o1 == o2)
			return 0;
		else if(o1 == null)
			return -1;
		else if(o2 == null)
			return 1;
		else if(o1 instanceof Number && o2 instanceof Number)
		{
		    int r = Double.compare(((Number)o1).doubleValue(), ((Number)o2).doubleValue());
		    if(r == 0)
		        r = Long.compare(((Number)o1).longValue(), ((Number)o2).longValue());
		    
		    return r;
		}
		else if(o1 instanceof Boolean && o2 instanceof Boolean)
		{
			boolean b1 = ((Boolean)o1);
			boolean b2 = ((Boolean)o2);
			
			if(b1 == b2)
				return 0;
			else if (b1)
				return 1;
			else
				return -1;
		}
		else if(o1 instanceof Comparable && o2 instanceof Comparable && !(o1 instanceof String || o2 instanceof String))
		{
			return ((Comparable)o1).compareTo(o2);		
		}
		
		String st1 = o1.toString();
	    String st2 = o2.toString();
	    
	    if(st1.equals(st2))
	        return 0;
	    else if(st1 == null)
	        return -1;
	    else if(st2 == null)
	        return 1;
	    else if(st1.matches("\\d+") && st2.matches("\\d+"))
	    {
	        return new BigInteger(st1).compareTo(new BigInteger(st2));
	    }
	    else
	        return st1.compareToIgnoreCase(st2);
	}
	
	/**
	 * Compare two values datasets 'o1' and 'o2' of compatible or same class type according to column defined 
	 * by {@link #_sortColumn} in the ascending/descending order based on {@link #_ascending}. Do nothing
	 * about equal elements. 
	 * @param o1 a row from the table model
	 * @param o2 a row from the table model
	 * @return a negative value, zero or a positive value if o1 is less, equal, or greater than o2 respectively.
	 * @see KTableModel#compare(Object, Object)
	 */
	public int compareTo(Object o1, Object o2)
	{
		Object first  = getSortColumnObj(o1);
		Object second = getSortColumnObj(o2);

		// A null value sorts below any other value.
		if (first == null && second == null)
		{
			return 0; // both null are equal
		}
		else if (first == null)
		{
			return _ascending ? -1 : 1;
		}
		else if (second == null)
		{
			return _ascending ? 1 : -1;
		}
		
		int result = compare(first, second);
		return _ascending ? result : -result;
	}

	protected Object getSortColumnObj(Object row)
	{
		return ((Object[])row)[_sortColumn];
	}
	
	/**
	 * Merge sort that swaps the roles of from and to at each level. Ranges shorter than 2 are
	 * already sorted.
	 */
	public static void shuttlesort(KTableModel model, Object from[], Object to[], int low, int high, ListSelectionModel selection) 
	{
	       BitSet listSelection = new BitSet(high - low);
	       boolean anySelection = false;

	       if(high - low < 2)
	              return;
	       
	       int middle = (low + high) / 2;
	       shuttlesort(model, to, from, low, middle, selection);
	       shuttlesort(model, to, from, middle, high, selection);
	       int p = low;
	       int q = middle;
	       // For ranges of 4 or more already in order across the halves, the merge is skipped and
	       // the range is copied.
	       if(high - low >= 4 && model.compareTo(from[middle - 1], from[middle]) <= 0) 
	       {
	              for(int i = low; i < high; i++)
	                     to[i] = from[i];
	       } 
	       else 
	       {
	              for(int i = low; i < high; i++)
	                     if(q >= high || p < middle && model.compareTo(from[p], from[q]) <= 0) 
	                     {
	                    	 if(selection != null && selection.isSelectedIndex(p)) 
		                     {
		                            listSelection.set(low + i);
		                            if(!anySelection)
		                                   anySelection = true;
		                     }
	                        to[i] = from[p++];
	                     } 
	                     else 
	                     {
	                    	 if(selection != null && selection.isSelectedIndex(q)) 
	                    	 {
	                    		 listSelection.set(low + i);
	                    		 if(!anySelection)
	                    			 anySelection = true;
	                    	 }
	                    	 to[i] = from[q++];
	                     }

	       }
	       // Selected rows are deselected over the range and reselected at the positions they
	       // moved to.
	       if(selection != null && anySelection)
	              selection.removeSelectionInterval(low, high - 1);
	       for(int i = low; i < high; i++) 
	       {
	              if(selection != null && anySelection && listSelection.get(low + i))
	                     selection.addSelectionInterval(i, i);
	              // After each call both arrays hold the merged range.
	              from[i] = to[i];
	       }
	}
	
}
