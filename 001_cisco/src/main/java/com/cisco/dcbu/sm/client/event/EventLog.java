/*
 * Keeps one in-memory log of event rows, newest first and capped at 5000, and mirrors changes to
 * an optional table and to static listeners. logEvent turns a LogEvent into an Object[] row with
 * constructRow and hands it to addEvent, which inserts it at its date position; logEvents builds
 * rows for a whole batch and merges them in at once. Each change refreshes the KTableModel made by
 * buildTable, if one exists. addEvent, removeEventsFor and the size cap also notify
 * EventLogListenerIf listeners; logEvents, clear and both remove methods do not.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.Toolkit;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * This class keeps all the events sorted by their timestamp, newest first.
 * <p/>
 * You should use getInstance() to get an instance of the EventLog.
 */
public class EventLog {

	/**
	 * Column titles. Their count sets the row length, since every row holds _Headers.length + 2
	 * slots (8) and the extra room carries the Date at DATE_OBJ.
	 */
	public static final String[] _Headers = { "Fabric", "Switch", "Type",
		"Time", "Severity", "Description" };
	/**
	 * Preferred pixel widths, which EventLogTable reads by position, so this array must keep the
	 * same length and order as _Headers.
	 */
	public static final int[] _colWidth = { 90, 90, 90, 120, 130, 300 };
	public static final boolean[] _colEditable = { false, false, false, false,
		false, false };
	
	/**
	 * Indexes into each row array. The first six follow the _Headers order, and DATE_OBJ points
	 * past the displayed columns to the Date used for ordering.
	 */
	public static int FABRIC = 0;
	public static int SWITCH = 1;
	public static int TYPE = 2;
	public static int TIME = 3;
	public static int SEVERITY = 4;
	public static int DESC = 5;
	public static int DATE_OBJ = 7;
	

	/**
	 * Static, so it is shared by the whole class rather than held per instance; addListener skips
	 * a listener that is already present.
	 */
	static ArrayList<EventLogListenerIf> _eventListeners = new ArrayList<EventLogListenerIf>();
	/**
	 * Rows kept newest first by their DATE_OBJ Date. logEvents replaces this Array with a new one,
	 * so the table model has to be pointed at the new one when that happens.
	 */
	Array _events = new Array(10);
	EventLogTable _eventLogTable;
	/**
	 * Row cap. addEvent drops the oldest row once the size goes above it.
	 */
	static int _Max = 5000;
	/**
	 * Formats the TIME column at the moment a row is built. Rows store the formatted string, so
	 * setDateFormat only affects rows logged after the change.
	 */
	static DateFormat _DateFormat = SnmpTimeticks.getDateFormat();
	static boolean _AudibleAlert = false;

	static EventLog _Instance = null;

	private EventLog() {
	}

	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static EventLog getInstance() {
		if (_Instance == null) {
			_Instance = new EventLog();
		}
		return _Instance;
	}

	public static void addListener(EventLogListenerIf listener) {
		if (_eventListeners == null) {
			_eventListeners = new ArrayList<EventLogListenerIf>();
		}
		if (!_eventListeners.contains(listener)) {
			_eventListeners.add(listener);
		}
	}

	public static void removeListener(EventLogListenerIf listener) {
		if (_eventListeners != null) {
			_eventListeners.remove(listener);
		}
	}

	/**
	 * An exception thrown by one listener is swallowed, so the remaining listeners still run.
	 */
	public synchronized void notifyListenersEventAdded(Fabric fab, Switch sw,
			Object[] cols) {
		if (_eventListeners != null) {
			for (int i = 0; i < _eventListeners.size(); i++) {
				try {
					_eventListeners.get(i).addEvent(fab, sw, cols);
				} catch (Exception ex) {
				}
			}
		}
	}

	public synchronized void notifyListenersEventRemoved(Fabric fab, Switch sw,
			Object[] cols) {
		if (_eventListeners != null) {
			for (int i = 0; i < _eventListeners.size(); i++) {
				try {
					_eventListeners.get(i).removeEvent(fab, sw, cols);
				} catch (Exception ex) {
				}
			}
		}

	}

	public static final DateFormat getDateFormat() {
		return _DateFormat;
	}

	public static final void setDateFormat(DateFormat dateFormat) {
		_DateFormat = dateFormat;
	}

	public static String getCurrentTime() {
		return _DateFormat.format(new Date());
	}

	public static final void setAudibleAlert(boolean audible) {
		_AudibleAlert = audible;
	}

	public static final boolean getAudibleAlert() {
		return _AudibleAlert;
	}

	

	public synchronized void removeEventsFor(FabricPK fabricPk) {
		// Walks backward so that removing at index leaves the lower, not-yet-visited indexes
		// unchanged. Rows with no fabric are kept.
		for (int index = _events.size() - 1; index >= 0; index--) {
			Object[] nextCols = (Object[]) _events.elementAt(index);
			Fabric nextFab = (Fabric) nextCols[FABRIC];
			if (nextFab != null && fabricPk.equals(nextFab.getPK())) {
				_events.removeElementAt(index);
				notifyListenersEventRemoved((Fabric) nextCols[FABRIC],
						(Switch) nextCols[SWITCH], nextCols);
			}
		}

		if (_eventLogTable != null) {
			_eventLogTable._model.fireTableDataChanged();
		}

	}

	/**
	 * Uses the same backward walk as the fabric variant but matches on the switch key; rows
	 * without a switch stay in the log.
	 */
	public synchronized void removeEventsFor(WwnKey switchPk) {
		for (int index = _events.size() - 1; index >= 0; index--) {
			Object[] nextCols = (Object[]) _events.elementAt(index);
			Switch nextSw = (Switch) nextCols[SWITCH];
			if (nextSw != null && nextSw.getSwitchPK().equals(switchPk)) {
				_events.removeElementAt(index);
				notifyListenersEventRemoved((Fabric) nextCols[FABRIC],
						(Switch) nextCols[SWITCH], nextCols);
			}
		}

		if (_eventLogTable != null) {
			_eventLogTable._model.fireTableDataChanged();
		}
	}
	
	public void logEvent(LogEvent event) {
	    Object[] cols = constructRow(event);
	    addEvent(cols);
	}

	private Object[] constructRow(LogEvent event) {
	    // Length 8: the six displayed columns plus two extra slots, with the Date stored at
	    // DATE_OBJ (7).
	    Object[] cols = new Object[_Headers.length + 2];

        // The event source is cast to FabricPK. A null source leaves the fabric column null, and a
        // null switch key does the same for the switch column.
        FabricPK fpk = (FabricPK) event.getSource();
        WwnKey switchPk = event.getSwitchPk();

        Fabric fab = null;
        Switch sw = null;
        
        if (fpk != null)
            fab = San.getInstance().getFabric(fpk);

        if (switchPk != null)
            sw = San.getInstance().getSwitchByPK(switchPk);

        // The TIME string and the raw Date both come from this one timestamp; the Date is what
        // drives ordering in addEvent and merge.
        Date date = new Date(event.getTimeStamp());
        cols[FABRIC] = fab;
        cols[SWITCH] = sw;
        cols[TYPE] = event.getType().toString();
        cols[TIME] = _DateFormat.format(date);
        cols[SEVERITY] = event.getSeverity().toString();
        cols[DESC] = event.getDescription();
        cols[DATE_OBJ] = date;
	    return cols;
	}
	
	/**
	 * Builds rows in the order the batch arrives and merges them in, and merge gives newest-first
	 * output only when the batch is already newest first. This path neither notifies listeners nor
	 * applies the _Max cap.
	 */
	public synchronized void logEvents(List<LogEvent> events) {
	    Array eventsToAdd = new Array<Object[]>(events.size());
	    for (LogEvent nextEvent : events) {
	        Object[] cols = constructRow(nextEvent);
	        eventsToAdd.addElement(cols);
	    }
	    if (_events.size() == 0) {
	        _events = eventsToAdd;
	    } else {
	        _events = merge(_events, eventsToAdd);
	    }
	    if (_eventLogTable != null) {
	        // _events may now be a different Array, so the model is given the current one before
	        // it refreshes.
	        _eventLogTable._model.setData(_events);
	        _eventLogTable._model.fireTableDataChanged();
	    }
	}

    /**
     * Two-pointer merge of two newest-first lists into a new Array sized m+n, leaving both inputs
     * untouched. Example: existing [10:05, 10:01] and new [10:03] give 10:05 first (it is later
     * than 10:03), then 10:03 (10:01 is not after it), then the leftover 10:01.
     */
    private Array merge(Array existingEvents, Array newEvents) {
        int exIndex = 0;
        int newIndex = 0;
        int k = 0;
        int m = existingEvents.size();
        int n = newEvents.size();
        
        Array mergedEvents = new Array<Object[]>(m+n);
        
        while (exIndex < m && newIndex < n) {
            Object[] nextExCols = (Object[]) existingEvents.elementAt(exIndex);
            Date nextExDate = (Date)nextExCols[DATE_OBJ];
            
            Object[] nextNewCols = (Object[]) newEvents.elementAt(newIndex);
            Date nextNewDate = (Date)nextNewCols[DATE_OBJ];
            
            if (nextExDate.after(nextNewDate)) {
                mergedEvents.insertElementAt(nextExCols, k);
                exIndex++;
            } else {    // on equal timestamps the new event goes first
                mergedEvents.insertElementAt(nextNewCols, k);
                newIndex++;
            }
            k++;
        }

        // add remaining elements from whichever list did not get exhausted first
        if (exIndex < m) {
            // When the main loop ends only one input can still have entries, so only one of these
            // two loops adds anything.
            for (int p=exIndex; p<m; p++) {
                mergedEvents.insertElementAt(existingEvents.elementAt(p), k);
                k++;
            }
        } else {
            for (int p=newIndex; p<n; p++) {
                mergedEvents.insertElementAt(newEvents.elementAt(p), k);
                k++;
            }
        }
        

        return mergedEvents;
    }

	private synchronized void addEvent(Object[] col) {
		// A row of any other length is dropped silently, before the list, the table or the
		// listeners are touched.
		if (col.length != (_Headers.length + 2)) {
			return;
		}
		
		Date newEventDate = (Date)col[DATE_OBJ];
    	// Defaults to the end, so a row no newer than any existing row goes last.
    	int row = _events.size();
    	int eventSize = _events.size(); 
    	// Scans linearly for the first row strictly older than the new one. On equal timestamps
    	// the new row lands after the existing ones, which is the opposite of merge. Example: for
    	// dates 10:05, 10:03, 10:01 and a new 10:03, the scan stops at index 2.
    	for (int index = 0; index < eventSize; index++) {
    	    Object[] nextCols = (Object[]) _events.elementAt(index);
    	    Date nextDate = (Date) nextCols[DATE_OBJ];
    	    if (newEventDate.after(nextDate)) {
    	        row = index;
    	        break;
    	    }
    	}
        _events.insertElementAt(col, row);

		if (_eventLogTable != null) {
			// The insert is reported first; a trim below follows it with a full data-changed
			// refresh.
			_eventLogTable._model.fireTableRowsInserted(row, row);
		}
		notifyListenersEventAdded((Fabric) col[FABRIC], (Switch) col[SWITCH],
				col);

		// Removes at most one row per add, the last and therefore oldest one. If the new row
		// itself landed last, it is the row dropped, after listeners have already been told it was
		// added.
		if (_events.size() > _Max) {
			int lastElement = _events.size() - 1;
			Object[] remCols = (Object[]) _events.elementAt(lastElement);
			_events.removeElementAt(lastElement);
			if (_eventLogTable != null) {
				_eventLogTable._model.fireTableDataChanged();
			}
			notifyListenersEventRemoved((Fabric) remCols[FABRIC],
					(Switch) remCols[SWITCH], remCols);
		}

		if (_AudibleAlert) {
			Toolkit.getDefaultToolkit().beep();
		}

	}

	/**
	 * A null or SAN domain gets a clone of the whole list. Any other domain gets rows whose switch
	 * is one of the domain's switches, plus switchless rows whose FABRIC entry equals the domain's
	 * fabric when the domain is a fabric. A domain whose getSwitches returns null gets an empty
	 * Array.
	 */
	public synchronized Array getFilteredEvents(MgmtDomainIf mgmtDomain) {
		AbstractSwitch[] switches = null;
		// if no domain or a san domain, return events for all fabrics
		if (mgmtDomain != null && !mgmtDomain.isSan()) {
			// otherwise, return events for switches in the selected mgmt domain
			switches = mgmtDomain.getSwitches();
			if (switches == null) {
				return new Array();
			}

			Arrays.sort(switches);
			List swList = Arrays.asList(switches);
			Array filteredEvents = new Array();

			for (int i = 0, eventSize = _events.size(); i < eventSize; i++) {

				Object[] cols = (Object[]) _events.elementAt(i);
				Switch eventSwitch = (Switch) cols[SWITCH];
				if (eventSwitch != null) {
					if (swList.contains(eventSwitch)) {
						filteredEvents.addElement(cols);
					}
				}
				else {
					if (mgmtDomain.isFabric() &&
							mgmtDomain.getFabric().equals(cols[FABRIC])) {
						filteredEvents.addElement(cols);
					} else if (mgmtDomain.isSan()) {
						// if switch is null and current domain is san, then add the event.
						filteredEvents.addElement(cols);
					}
				}
			}

			return filteredEvents;
		}
		else {
			return (Array) _events.clone();  // san mgmt domain
		}
	}

	/**
	 * Builds the table only once and returns the same table on later calls. The model is given
	 * _events itself, and addEvent's row-inserted notices depend on that.
	 */
	public synchronized EventLogTable buildTable() {
		if (_eventLogTable == null) {
			KTableModel _model = new KTableModel();
			_model.setData(_events);
			_model.setHeaders(_Headers);
			_eventLogTable = new EventLogTable(_model);
		}
		return _eventLogTable;
	}

	/**
	 * Listeners are not told about the cleared rows.
	 */
	public synchronized void clear() {
		_events.clear();
		if (_eventLogTable != null) {
			_eventLogTable._model.fireTableDataChanged();
		}
		System.gc();
	}

	/**
	 * index is a position in _events, counted newest first; listeners are not notified.
	 */
	public synchronized void remove(int index) {
		_events.removeElementAt(index);
		if (_eventLogTable != null) {
			_eventLogTable._model.fireTableDataChanged();
		}
	}

	/**
	 * Removes each row whose index is selected in the table, walking backward so the earlier
	 * indexes stay valid. Without a table, nothing is removed.
	 */
	public synchronized void remove() {
		boolean changed = false;
		for (int i = _events.size() - 1; i >= 0; i--) {
			if (_eventLogTable != null && _eventLogTable.isRowSelected(i)) {
				_events.removeElementAt(i);
				changed = true;
			}
		}
		if (changed && _eventLogTable != null) {
			_eventLogTable._model.fireTableDataChanged();
		}
	}
}
