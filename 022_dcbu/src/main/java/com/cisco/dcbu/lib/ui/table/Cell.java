package com.cisco.dcbu.lib.ui.table;

/** 
 * Cell value in a table.
 *
 * @see CellEvent
 *
 */
public final class Cell
{
    
    /**
     * Row
     * <pre>
     * {@include-file com/cisco/dcbu/lib/ui/table/DOC-CellEventGet1.docdata}
     * </pre>
     */
    public int _row;

    /**
     * Column
     * <pre>
     * {@include-file com/cisco/dcbu/lib/ui/table/DOC-CellEventGet1.docdata}
     * </pre>
     */
    public int _col;
    
//*************************************************************************
    /**
     * Class constructor used by Cell.
     *
     * @param row {@link #_row}
     * @param col {@link #_col}
     */
    public Cell(int row, int col)
    {
        // There is no validation, and both fields stay public and mutable. Any int is accepted,
        // including negatives.
        _row = row;
        _col = col;
    }
    
//*************************************************************************
    /**
     * toString implementation used by Cell.
     *
     */
    public String toString()
    {
        // Cell(2, 5) gives "Cell@{2, 5}".
        return("Cell@{"+_row+", "+_col+"}");
    }
}
