/*
 * Insert form for a view row, with a helper that builds the view table index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;

public class InsertView extends InsertForm
{
    public InsertView(InsertDialog parent, EditTable t)
    {
        super(parent, t);
    }

    /**
     * Gives the name's length, its character codes, then the subtree's length and arcs, so "view"
     * with subtree {1,3} gives 4,118,105,101,119,2,1,3.
     */
    static int[] getViewIndex(String newView, int[] subtree)
    {
		int indexSize=0;
        int[] idx = new int[newView.length()+subtree.length+2];
        idx[indexSize++] = newView.length();
		for(int j=0; j<newView.length(); j++)
		{
			idx[indexSize++] = newView.charAt(j);
		}
		idx[indexSize++] = subtree.length;
		for(int j=0; j<subtree.length; j++)
		{
			idx[indexSize++] = subtree[j];
		}
        return idx;
    }
}
