/*
 * Runs on its own thread. It walks the fabric checker's table model and, for each row whose
 * selection flag is true, sends SNMP set requests built from that row's ResolveData to the row's
 * peer. Rows whose sets succeed are collected during the walk and removed from the model only
 * afterwards. Whatever the outcome, run then refreshes the table size, header and data and
 * restores the first button's label. cancel sets a flag that the walk checks before each row, so a
 * stop takes effect between rows.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;

import javax.swing.JTable;

class ResolveThread extends Thread
{
    FabricChecker _window;
    JTable _resolveTable;
    boolean _isStopped;

    public ResolveThread(
	    FabricChecker window,
	    JTable table)
    {
        _window = window;
        _resolveTable = table;
    }

    public void run()
    {
	try
        {
            resolveIt();
	    _window._status.setText("Resolved all");
        }
        catch(SnmpException ex)
        {
            Util.errorMessage(_window, ex.getMessage());
        }
        catch(Exception ex)
        {
	    _window._status.setText("Failed to resolve");
            Util.errorMessage(_window,ex);
            if(SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
	Dimension d =_window._table.calcPreferredSize();
	_window._sp.setPreferredSize(d);
	_window._table.getTableHeader().resizeAndRepaint();
	_window._model.fireTableDataChanged();
	_window._buttons[0].setText(_window._BLabels[0]);
    }

    /**
     * Columns read are 0 for the peer, 1 for a Boolean selection flag, 2 for the display name and
     * 4 for the ResolveData. A null flag, a null ResolveData or a null binding array skips the
     * row.
     */
    public void resolveIt() throws SnmpException
    {
	int vbnds;
	SnmpPeer peer;
	Array resolvedRows = new Array();

	int MAX = _window._model.getRowCount();
	for (int row=0; row < MAX && ! _isStopped; row++)
	{
	    Object val = _window._model.getValueAt(row, 1);
	    Object name = _window._model.getValueAt(row, 2);
	    if (val != null)
	    {
		Boolean bVal = (Boolean) val;	
		if (bVal.booleanValue() == false)
		    continue;

		_window._status.setText("Resolving " + name);	
    		Object obRslv=_window._model.getValueAt(row, 4);
    		if (null == obRslv)
	    	    continue;

    		Object[] varBnds = ((ResolveData)obRslv)._varBinds;
    		if (null == varBnds)
	    	    continue;
		int MAXVARBNDS = varBnds.length;
		// Each entry of the array becomes its own SET request. A row holding two entries sends two
		// requests and is added to resolvedRows once per success.
		for (vbnds=0 ; vbnds < MAXVARBNDS; ++vbnds)
		{
    		    Array data = (Array)varBnds[vbnds];
		    peer = (SnmpPeer) _window._model.getValueAt(row, 0);

	    	    SnmpPDU pdu;
		    // SNMP SetRequest PDU type (0xA3)
		    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
		    					new VarBindList());

		    int VARMAX = data.size();
		    for (int i=0; i < VARMAX; i++)
		    {
				pdu.addVar((SnmpVarBind)data.elementAt(i));
		    }

		    try
		    {
		    	peer.set(pdu);
		    	resolvedRows.addElement(_window
		    							._model
		    							.getData()
		    							.elementAt(row));
		    }
		    catch (SnmpException exx)
		    {
				_window._status.setText("Failed to resolve " +
								name + " at row " +
								row);
				// Rethrowing ends the whole walk before the removal loop, so no rows are removed.
				// run's SnmpException branch then shows the error while this status text stays.
				throw exx;
		    }
		}
	    }
	}

	// Rows are removed by element, after the loop, so the row numbers passed to getValueAt stay
	// valid throughout the walk.
	for (int i=0; i < resolvedRows.size(); i++)
	{
	    _window._model.getData().removeElement
				(resolvedRows.elementAt(i));
	}
    }

    public void cancel()
    {
        _isStopped = true;
	_window._status.setText("Stopping...");
    }
}
