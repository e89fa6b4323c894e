/*
 * Holds what a reported difference needs to be resolved: groups of varbinds, a cell renderer and
 * an optional message list.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.util.Array;

public class ResolveData {
    Object[] _varBinds = null;
    Array _message =null;
    IndexCellRenderer _rndr;

    public ResolveData(Array varb, IndexCellRenderer rndr) {
	// The single-Array constructors wrap the Array as the only group. addData in the checkers
	// casts each group back to Array.
	_varBinds = new Object[1];
	_varBinds[0] = varb;
	_rndr = rndr;
	_message = null;
    }

    public ResolveData(Array varb, IndexCellRenderer rndr, Array msg) {
	_varBinds = new Object[1];
	_varBinds[0] = varb;
	_rndr = rndr;
	_message = msg;
    }

    public ResolveData(Object[] varb, IndexCellRenderer rndr, Array msg) {
        _varBinds = varb;
        _rndr = rndr;
        _message = msg;
    }
    
    @Override
    public String toString() {
	return null;
    }
}
