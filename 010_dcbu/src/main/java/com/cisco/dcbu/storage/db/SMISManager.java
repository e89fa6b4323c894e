/*
 * Tracks whether storage providers have been loaded from the database and starts that load through
 * SMISHandler. loadFromDB sets LOADING, opens a connection and records LOADED or LOADFAILED
 * depending on whether the handler returned a provider list. getInstance reruns the load only
 * after LOADFAILED, never from NOTLOADED.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.storage.discovery.StorageImpl;
import com.cisco.dcbu.storage.model.Provider;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SMISManager {
	public static enum DbLoadStatus {
		NOTLOADED, LOADING, LOADED, LOADFAILED;
	}

	static Logger _Logger = LogManager.getLogger("fms.smis");
	private static SMISManager _Instance;
	private DbLoadStatus _dbLoadStatus = DbLoadStatus.NOTLOADED;

	public static SMISManager getInstance() {
		if (_Instance == null)
			_Instance = new SMISManager();
		if ((_Instance != null) && (_Instance.getDbLoadStatus() == DbLoadStatus.LOADFAILED)) {
			synchronized (_Instance) {
				_Instance.loadFromDB();
			}
		}
		return _Instance;
	}

	public static void close() {
		if (_Instance != null) {
		}
	}

	public void loadFromDB() {
		SMISHandler mgr = SMISHandler.getInstance();
		this._dbLoadStatus = DbLoadStatus.LOADING;
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			// A null list means the provider query threw SQLException. Providers whose workers
			// failed to start still count as LOADED.
			ArrayList<Provider> providerList = mgr.loadProvidersFromDB(con);
			if (providerList != null)
				this._dbLoadStatus = DbLoadStatus.LOADED;
			else
				this._dbLoadStatus = DbLoadStatus.LOADFAILED;
		} catch (SQLException ex) {
			_Logger.error("load storage discovery from db failed:", ex);
			this._dbLoadStatus = DbLoadStatus.LOADFAILED;
		}finally {
			DbUtil.close(con);
		}
	}

	public DbLoadStatus getDbLoadStatus() {
		return this._dbLoadStatus;
	}

	public StorageImpl[] getStorageImpls() {
		SMISHandler mgr = SMISHandler.getInstance();
		return mgr.getStorageImpls();
	}
}
