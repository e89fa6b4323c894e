package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * Shows some elements of a row index as integers separated by ", ". The elements are given by
 * their 1-based positions, first to last inclusive; e.g. (1, 2) shows "10, 3" for the index 10.3.
 */
public class IntRenderer extends IndexCellRenderer
{
    private int _first;
    private int _last;

    public IntRenderer(int first, int last)
    {
        super();
        _first = first;
        _last = last;
    }

    public String getLabel(int[] index)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = _first - 1; i < _last && i < index.length; i++)
        {
            if (sb.length() > 0)
                sb.append(", ");
            sb.append(index[i]);
        }
        return sb.toString();
    }
}
