/*
 * Groups the statistics records of one storage element under its name and a numeric element type,
 * storing each record in a concurrent map keyed by the record's element name. dump prints every
 * record with a header whose label depends on the element type.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class StorageSystemStatistics {

	static final long serialVersionUID = 1L;

	private NameKey _pKey;
	private int _elementType;
	/**
	 * Keyed by a NameKey built from StorageStatistics.getElementName; add_strgstat uses put, so a
	 * second record with the same element name replaces the first.
	 */
	private ConcurrentHashMap<NameKey, StorageStatistics> _strgStat = new ConcurrentHashMap<NameKey, StorageStatistics>();
	
	/**
	 * Only types 2, 3, 6, 8 and 10 print records, labelled Storage Array, Storage Processor, Front
	 * End FCP, Lun and Disk in that order. Any other type, including the default 0, prints just a
	 * blank line.
	 */
	public void dump() {
		System.out.println();
		if(_elementType == 2) {
			for(StorageStatistics stats : _strgStat.values()) {
				System.out.println("*************************");
				System.out.println( " Storage Array # " + _pKey._name);
				System.out.println( " Element Type: " + _elementType);
				stats.dump();
			}
		}else if(_elementType == 3) {
			for(StorageStatistics stats : _strgStat.values()) {
				System.out.println("*************************");
				System.out.println( " Storage Processor # " + _pKey._name);
				System.out.println( " Element Type: " + _elementType);
				stats.dump();
			}
		}else if(_elementType == 6) {
			for(StorageStatistics stats : _strgStat.values()) {
				System.out.println("*************************");
				System.out.println( " Front End FCP # " + _pKey._name);
				System.out.println( " Element Type: " + _elementType);
				stats.dump();
			}
		}else if(_elementType == 8) {
			for(StorageStatistics stats : _strgStat.values()) {
				System.out.println("*************************");
				System.out.println( " Lun # " + _pKey._name);
				System.out.println( " Element Type: " + _elementType);
				stats.dump();
			}
		}else if(_elementType == 10) {
			for(StorageStatistics stats : _strgStat.values()) {
				System.out.println("*************************");
				System.out.println( " Disk # " + _pKey._name);
				System.out.println( " Element Type: " + _elementType);
				stats.dump();
			}
		}
	}
	
    public StorageSystemStatistics() {

    }

    /**
     * The second argument becomes the element type used by dump; for example, 8 makes dump label
     * the records as Lun.
     */
    public StorageSystemStatistics(String _elementName, int _storageType) {
        this();
        this._pKey = new NameKey(_elementName);
        this._elementType = _storageType;
    }

    /**
     * Reads the element name from the record itself, so each key matches the record stored under
     * it.
     */
    public void add_strgstat(StorageStatistics _strgstat) {
        _strgStat.put(new NameKey(_strgstat.getElementName()), _strgstat);
    }
    
    public Collection<StorageStatistics> get_strgStats() {
		return _strgStat.values();
	}

    public StorageStatistics get_strgstat(String elementName) {
        return _strgStat.get(new NameKey(elementName));
    }
    
	// Database methods are stubs.
	
    public PreparedStatement getUpdateSql(Connection con) throws DBException,
            SQLException {
        return null;
    }

    public String getDBTableName() {
        return null;
    }

    public int compareTo(Object o) {
        return 0;
    }

    public int compare(Object first, Object second) {
        return 0;
    }

    public NameKey get_pKey() {
        return _pKey;
    }

	public void set_pKey(NameKey key) {
		this._pKey = key;
	}

    public int get_elementType() {
        return _elementType;
    }

	public void set_elementType(int type) {
		this._elementType = type;
	}

}
