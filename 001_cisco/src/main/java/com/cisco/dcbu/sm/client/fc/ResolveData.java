/*
 * Holds what is needed to resolve one row: one or more lists of variable bindings, a cell renderer
 * and an optional message list. The single-list constructors wrap their list in a one-element
 * array.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.util.Array;

public class ResolveData
{
	Object[] _varBinds = null;
	Array _message = null;
	IndexCellRenderer _rndr;
	public ResolveData(Array varb, IndexCellRenderer rndr)
	{
		_varBinds= new Object[1];
		_varBinds[0] = varb;
		_rndr = rndr;
		_message = null;
	}
	public ResolveData(Array varb, IndexCellRenderer rndr, Array msg)
	{
		_varBinds= new Object[1];
		_varBinds[0] = varb;
		_rndr = rndr;
		_message = msg;
	}

	public ResolveData(Object[] varb, IndexCellRenderer rndr, Array msg)
	{
		_varBinds = varb;
		_rndr = rndr;
		_message = msg;
	}

    public String toString()
    {
	return null;
    }
}
