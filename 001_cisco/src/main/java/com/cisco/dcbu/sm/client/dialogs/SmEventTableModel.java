/*
 * Shows the event log entries that belong to one management domain and keeps the table in step
 * with the log. getVars uses the domain given to the constructor, or the selected domain if none
 * was given. It registers this model with the EventLog and loads the filtered events. From then on
 * the EventLog calls addEvent and removeEvent, which apply domain rules before changing rows, and
 * cleanup unregisters the model. The SNMP peers and filters passed to getTableVars do not shape
 * the data.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.event.EventLogListenerIf;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This class manages the data used by SmTable.<br>
 * 
 */
public class SmEventTableModel extends SmTableModel implements EventLogListenerIf
{
    /**
     * Headers and editable flags come from EventLog, so the columns match the layout of its event
     * rows.
     */
    public static final String[] _Headers     = EventLog._Headers;
    final static boolean[]       _colEditable = EventLog._colEditable;
    /**
     * With the default constructor this stays null until getVars sets it. addEvent and removeEvent
     * read it, and that works because the listener is only registered in getVars after the domain
     * is chosen.
     */
    MgmtDomainIf                 _mgmtDomain          = null;
    protected Logger             _logger              = LogManager.getLogger(this.getClass());

    public SmEventTableModel()
    {
    }

    public SmEventTableModel(MgmtDomainIf mgmtDomain)
    {
        super();
        _mgmtDomain = mgmtDomain;
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException
    {
        ArrayList peers = new ArrayList();

        for (int i = 0; i < invoker.length; i++)
        {
            // The peers are gathered only to pass to getVars, which builds its rows from the event
            // log.
            peers.add(invoker[i].getSnmpPeer());
        }
        return getVars((SnmpPeer[]) peers.toArray(new SnmpPeer[peers.size()]));
    }

    /**
     * Used to set the attributes for this SmTable (can be either a "Scalar" table or a tabular table).
     */
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar)
    {
        _isScalar = isScalar;

        // The row will be managed manually, so use an offset of 0.
        build(vars, prefixes, 0);
        _index = index;
        _vars = vars;
    }

    public void build(String[] mibVars, String[] prefixes, int offset)
    {
        _offset = offset;
        _mibVars = mibVars;
        _prefixes = prefixes;

        setHeaders(_Headers);
        // Editing is allowed per column, as set by the flags taken from EventLog.
        setEditable(_colEditable);
        _isEditable = true;

        setData(new Array());
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
    {
        return (getVars(nodes));
    }

    public Array getVars(SnmpPeer[] nodes) throws SnmpException
    {
        _responseData = new Array();

        if (_mgmtDomain == null)
        {
            _mgmtDomain = ClientController.getInstance().getSelectedDomain();
        }
        // The model is registered before the events are read, and cleanup removes it again.
        EventLog.getInstance().addListener(this);
        _responseData = EventLog.getInstance().getFilteredEvents(_mgmtDomain);

        return _responseData;
    }

    public void cleanup()
    {
        super.cleanup();
        EventLog.getInstance().removeListener(this);
    }
    
    protected Object getDevicebject(Object[] rowData) { 
        //We store switchObj at offset in EventLog.SWITCH
        return (rowData[EventLog.SWITCH]);
    }

    public synchronized void addEvent(Fabric fab, Switch sw, Object[] col)
    {
        Array data = getData();
    	boolean insertEvent = false;
    	
    	// A SAN domain takes every event, and a fabric domain takes every event from that same
    	// fabric. In any other case (a non-fabric domain, a null fabric or another fabric), the
    	// event is kept only if its switch is one of the domain's switches; for example, a VLAN
    	// holding S1 and S2 drops an event from S3.
    	if (_mgmtDomain.isSan())
    	{
    	    insertEvent = true;
    	}
    	else if (!_mgmtDomain.isFabric() || 
    	        fab == null ||
    	        !fab.equals(_mgmtDomain))
    	{
    	    Switch[] switches = _mgmtDomain.getSwitches();
    	    for (Switch nextSw : switches)
    	    {
    	        if (nextSw.equals(sw))
    	        {
    	            insertEvent = true;
                    break;
    	        }
    	    }
    	}
    	else
    	{
    	    insertEvent = true;
    	}
    	if (insertEvent)
    	{
            // New events go to the top, and only row 0 is announced to listeners.
            data.insertElementAt(col, 0);
            fireTableRowsInserted(0, 0);
    	}

    	return;
    }

    public synchronized void removeEvent(Fabric fab, Switch sw, Object[] rowToDelete)
    {
        Array data = getData();
        
        // If we're not the current fabric,
        // or if it's not a switch we care about,
        // just return
        if (_mgmtDomain.isFabric() && fab != null && !fab.equals(_mgmtDomain))
        {
            return;
        }
    
        // Unlike addEvent, a SAN domain gets no exception here: a removal still needs the switch
        // to be in the domain's switch list.
        boolean isSwitchInDomain = false;
        Switch[] switches = _mgmtDomain.getSwitches();
        for (Switch nextSw : switches)
        {
            if (nextSw.equals(sw))
            {
                isSwitchInDomain = true;
                break;
            }
        }
        if (!isSwitchInDomain)
        {
            return;
        }
    
        boolean eventRemoved = false;
        // Looks for the first row that equals rowToDelete column by column, with null matching
        // only null; rowToDelete must be at least as long as each row it is compared with, and
        // only the first match is removed.
        for (int rowIndex = 0; rowIndex < data.size(); rowIndex++)
        {
            Object[] row = (Object[]) data.elementAt(rowIndex);
            boolean foundEvent = true;
            for (int colIndex = 0; colIndex < row.length; colIndex++)
            {
                if (row[colIndex] == null)
                {
                    if (rowToDelete[colIndex] == null) continue;
                    foundEvent = false;
                    break;
                }
                else if (rowToDelete[colIndex] == null)
                {
                    foundEvent = false;
                    break;
                }
                // => both the row and rowToDelete have column values
                else if (!row[colIndex].equals(rowToDelete[colIndex]))
                {
                    foundEvent = false;
                    break;
                }
            }
    
            if (foundEvent)
            {
                data.removeElementAt(rowIndex);
                eventRemoved = true;
                break;
            }
        }
    
        if (eventRemoved)
        {
            // A full data-changed notice is sent, not a single-row notice.
            fireTableDataChanged();
        }
    
        return;
    }

}
