package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Isl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The table model for displaying ESP config data (ISL, ingress SA, egress SA, mode).
 * Rows can only be added or deleted.
 * 
 */
@SuppressWarnings("serial")
public class IslEspTableModel extends KTableModel
{
	public enum Column {
		ISL,
		Ingress,
		Egress,
		Mode;
	}
		
	/**
	 * Maps the text shown in the Mode column to its numeric mode value. reverseModeMap must hold
	 * the same pairs in reverse, so the two maps have to be changed together.
	 */
	public static Map<String, Integer> modeMap = new HashMap<String, Integer>();
	static{
		modeMap.put(
			"GCM (Authenticated and Encrypted)",
			new Integer(2));
		modeMap.put(
			"GMAC (Authenticated Only)",
				new Integer(3));
	};
	
	public static Map<Integer, String> reverseModeMap = new HashMap<Integer, String>();
	static{
		reverseModeMap.put(
			new Integer(2),
			"GCM (Authenticated and Encrypted)");
		reverseModeMap.put(
			new Integer(3),
			"GMAC (Authenticated Only)");
	};
	
    /**
     * Each row is an Object[] of this length, indexed by Column ordinal.
     */
    public final int ColumnSize = Column.values().length;

    // Mappings from Isl to a table row
    private Map<Isl, Integer> islIndexMap = new HashMap<Isl, Integer>();
    
    public IslEspTableModel( String[] headers )
    {
        setHeaders( headers );
        Array data = new Array();
        setData( data );
    }
    
    /**
     * Delete from row <code>rowIndex</code>, and return the corresponding
     * Isl.
     */
	public synchronized Isl deleteRow( int rowIndex )
    {
		return deleteRow( rowIndex, true );
    }
	
	/**
	 * 
	 * @param rowIndex
	 * @param signalTableDeleted If true, then also calls fireTableDataChanged.
	 * @return
	 */
	private synchronized Isl deleteRow( int rowIndex, boolean signalTableDeleted )
    {
        Array data = getData();
        // rowIndex must be a valid index into the data. The ISL of the removed row is returned.
        Object[] row = (Object[]) data.elementAt( rowIndex );
        Isl isl = (Isl) row[Column.ISL.ordinal()];
        getData().removeElementAt( rowIndex );
        islIndexMap.remove( isl );
        if (signalTableDeleted)
        	fireTableDataChanged();
        
        return isl;
    }
	
	public synchronized Isl[] deleteRows( int[] rowIndexes )
    {
		if( rowIndexes == null )
			return new Isl[0];
		
		// Sorting reorders the caller's array in place. Indexes must be distinct, because a
		// repeated index would remove a second row.
		ArrayList<Isl> islIndexes = new ArrayList<Isl>();
		//... If we cleanup rows starting from beginning, then the row ids
		//    of those below will change.
		Arrays.sort( rowIndexes );
		for( int ii = rowIndexes.length-1; ii >= 0; --ii )
		{
			Isl isl = deleteRow( rowIndexes[ii], false );
			if( isl != null )
				islIndexes.add( isl );
		}
		
		// A single change event covers the whole batch instead of one event per row.
		fireTableDataChanged();
		
		return islIndexes.toArray( new Isl[islIndexes.size()] );
    }
	
	/**
	 * Clear all table data.
	 */
	public synchronized void clearAll()
	{
	    getData().clear();
	    islIndexMap.clear();
	    fireTableDataChanged();
	}
	
	/**
	 * Delete any entries for passed in isl
	 * @param isl
	 */
	public synchronized void deleteEntriesFor( Isl isl )
	{
	    Array data = this.getData();
        Integer index = null;
		// Only the first row whose ISL equals isl is removed. isl must not be null, since equals
		// is called on it.
		for( int ii = 0; ii < data.size(); ++ii )
        {
            Object[] row = (Object[]) data.elementAt( ii );
            if( isl.equals(  row[Column.ISL.ordinal()] ) )
            {
                index = ii;
                break;
            }
        }
		
		if( index != null )
        {
            data.removeElementAt( index );
            islIndexMap.remove( isl );
            fireTableDataChanged();
        }
	}
	
	/**
	 * Add an entry for the assign ESP setup table
	 * @param isl
	 * @param ingressSaId
	 * @param egressSaId
	 * @param mode
	 * @throws Exception Thrown if entry with isl already exists, or mode is not valid
	 */
	public synchronized void addEntry( Isl isl, Integer ingressSaId, Integer egressSaId, String mode ) throws Exception
	{
	    if( islIndexMap.containsKey( isl ) )
	        throw new Exception( "Entry already exists" );
	    
	    // Mode must be one of the modeMap keys, so the Mode column only ever holds known display
	    // strings.
	    if( mode == null || !modeMap.containsKey( mode ) )
	        throw new Exception( "Not a valid mode entry" );
	    
        Object[] row = new Object[ColumnSize];
        row[Column.ISL.ordinal()] = isl;
        row[Column.Ingress.ordinal()] = ingressSaId;
        row[Column.Egress.ordinal()] = egressSaId;
        row[Column.Mode.ordinal()] = mode;
        getData().addElement( row );
        islIndexMap.put( isl, getData().size() - 1 );

        fireTableDataChanged();
	}
}
