package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.sm.common.pm.PmConfig;

import java.io.File;
import java.io.IOException;

import org.jrobin.core.DsDef;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdDef;
import org.jrobin.core.RrdException;

/**
 * Logical leaf to query statistics for counters, backed by RRD files.
 */
class Query {

	SnmpVarBind [ ]_vars;
	int [ ]_num2add;
	RrdDb _db = null, _errDb = null;
	PmConfig _def;
	String _rrdPath = null;
	String _errRrdPath = null;	
	boolean _active = true;
	String _logicalFileName;
	/**
	 * -1 means not yet resolved. The getters look the value up on demand and cache it.
	 */
	private short _rrdIndex = -1;
	private short _rrdErrIndex = -1;
	private short _rrdStoreIndex = -1;
	private short _rrdErrStoreIndex = -1;
	
	/*
	 * stats data to be updated to model.
	 */
	double _tx = Double.NaN;
	double _rx = Double.NaN;
	
	/**
	 * An open db is returned as is. Otherwise a new RrdDb is opened on every call and not kept
	 * here, so the caller must close it.
	 */
	RrdDb getDB() throws RrdException, IOException {
		if (_db != null) {
			return _db;
		}
		
		PM._Logger.debug("getting closed db "+ _rrdPath);
		return new RrdDb(_rrdPath);
	}

	RrdDb getErrDB() throws RrdException, IOException {
		// Unless error discard or LAN error collection is on, this returns null regardless of the
		// path.
		if (!PmCollect._CollectErrorDiscard && !PmCollect.getMetaData()._collectLanError) {
			return null;
		}
		if (_errDb != null) {
			return _errDb;
		}
		if (_errRrdPath == null) {
			return null;
		}

		PM._Logger.debug("getting closed err db "+ _errRrdPath);
		return new RrdDb(_errRrdPath);
	}

	
	/** 
	 * Is this query active
	 * @return
	 */
	boolean isActive(){
		return _active;
	}
	
	void setActive(boolean active){
		_active = active;
	}

	/**
	 * The lookup repeats on each call for as long as the store returns -1.
	 */
	short getIndex() {
		if (_rrdIndex == -1) {
			_rrdIndex = PmFileStoreManager.getInstance().getIndex(_rrdPath);
		}
		return _rrdIndex;
	}
	
	/**
	 * A cached value is used only if it is at least 0. Otherwise the open error db is scanned on
	 * every call.
	 */
	public short getErrRrdStoreIndex(int index) {
		if (_rrdErrStoreIndex >= 0) {
			return _rrdErrStoreIndex;
		} 
		return getStoreIndex(_errDb, index);
	}

	public short getRrdStoreIndex(int index) {
		if (_rrdStoreIndex >= 0) {
			return _rrdStoreIndex;
		} 
		return getStoreIndex(_db, index);
	}

	private short getStoreIndex(RrdDb db, int index) {
		try {
			RrdDef def = db.getRrdDef();
			DsDef [] dsdefs = def.getDsDefs();
			for (short i=0; i<dsdefs.length; i++) {
				// Data source names are "<index>.<n>", so the name must start with "<index>.", as
				// in PmStore.getRelatedDataSource; index 3 does not match "13.0". The first match
				// wins.
				if (dsdefs[i].getDsName().startsWith(Integer.toString(index)+".")) {
					return i;
				}
			}
		} catch (RrdException ex) {
			// Any failure or no match gives -1, the same value as "not found" (the served JRobin
			// reports a corrupted file as a plain RrdException or IOException).
			PM._Logger.error("rrdexception can not get index for:"+index+":"+ex.getMessage());
		} catch (IOException e) {
			PM._Logger.error("ioexception can not get index for:"+index+":"+e.getMessage());
		}

		return -1;
	}
	
	private void processCorruptedRrd(RrdDb db) {
		try {
			db.close();
			String fileName = db.getPath();
			(new File(fileName)).renameTo(new File(fileName+".bad"));
		} catch (IOException e) {
			PM._Logger.warn("Exception processing bad rrd file", e);
		}
	}
	
	short getErrIndex() {
		// With no error path, the field is returned without a lookup or logging.
		if (_errRrdPath == null) {
			return _rrdErrIndex;
		}
		
		if (_rrdErrIndex == -1) {
			PmFileStoreManager map = PmFileStoreManager.getInstance();
			_rrdErrIndex = map.getIndex(_errRrdPath);
		}
		
		// Still -1 after the lookup means the file store has no index for this path. This is
		// logged on every call.
		if (_rrdErrIndex == -1) {
			PM._Logger.error("errIndex for query is -1:"+_errRrdPath);
		}

		return _rrdErrIndex;
	}
}
