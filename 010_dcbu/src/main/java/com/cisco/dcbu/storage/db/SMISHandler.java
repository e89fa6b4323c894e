/*
 * Keeps one StorageImpl per Provider in a concurrent map and drives each provider's lifecycle
 * through it. Loading from the database starts a worker for each stored provider. Adding checks
 * credentials before persisting and starting a worker. Removing stops the worker before deleting
 * rows, and updating swaps workers and falls back to the stored provider on failure. The read
 * methods take the caller's Connection and pass navigation lists, counts and system rows to
 * per-table helper classes, returning null when that connection is null. Discovered systems and
 * statistics are written back through persistStorageSystem and persistStatistics.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.SMISComponentDO;
import com.cisco.dcbu.jaxws.san.wo.SMISDiskDO;
import com.cisco.dcbu.jaxws.san.wo.SMISLunDO;
import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProviderDO;
import com.cisco.dcbu.jaxws.san.wo.SMISSystemDO;
import com.cisco.dcbu.jaxws.san.wo.StorageSystemSummaryDO;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.model.StorageEnclosureImpl;
import com.cisco.dcbu.storage.discovery.StorageImpl;
import com.cisco.dcbu.storage.discovery.StorageWorker;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SMISHandler {
	/**
	 * Created on the first getInstance call and reused for every later call.
	 */
	private static SMISHandler _Instance = null;
	static Logger _Logger = LogManager.getLogger("fms.smis");
	/**
	 * Keyed by Provider equality, so lookups and removals work with any Provider equal to the
	 * stored key. An entry is put before its worker is started, so a worker whose start throws
	 * during loading still stays in the map.
	 */
	private ConcurrentHashMap<Provider, StorageImpl> _storageList = new ConcurrentHashMap<Provider, StorageImpl>();

	public static SMISHandler getInstance() {
		if (_Instance == null) {
			_Instance = new SMISHandler();
		}
		return _Instance;
	}

	/**
	 * navType picks the helper: null, "NONE" and "COMPONENT" go to the component list, and any
	 * other unknown value returns null. Every helper exception is swallowed into null, so callers
	 * see the same null for a failed query, an unknown type or a null connection.
	 */
	public SMISNavItemDO[] getStorageSystemNav(Connection con, String navType, long dbid) {
		if (con == null) {
			return null;
		}
		// The null test comes first, so the equals checks below never run on a null navType.
		if ((navType == null) || (navType.equals("NONE")) || (navType.equals("COMPONENT"))) {
			try {
				return ComponentSystemHelper.getNavList(con, dbid);
			} catch (Exception e) {
				return null;
			}
		}
		if (navType.equals("POOL")) {
			try {
				return PoolHelper.getNavList(con, dbid);
			} catch (Exception e) {
				return null;
			}
		}
		if (navType.equals("FILERVOLUME")) {
			try {
				return FilerVolumeHelper.getNavList(con, dbid);
			} catch (Exception e) {
				return null;
			}
		}
		if (navType.equals("HOST")) {
			try {
				return HostHelper.getNavList(con, dbid);
			} catch (Exception e) {
				return null;
			}
		}
		if (navType.equals("LUN")) {
			try {
				return LunHelper.getNavList(con, dbid);
			} catch (Exception e) {
				return null;
			}
		}
		if (navType.equals("PROCESSOR")) {
			try {
				return StorageProcessorHelper.getNavList(con, dbid);
			} catch (Exception e) {
			}
			return null;
		}
		if (navType.equals("PORT")) {
			try {
				return StoragePortHelper.getNavList(con, dbid);
			} catch (Exception e) {
			}
			return null;
		}
		return null;
	}

	public SMISNavItemDO[] getStorageSystemList(Connection con) {
		if (con == null) {
			return null;
		}
		return StorageSystemHelper.getNavList(con);
	}

	/**
	 * Each count is fetched in its own try block. A helper that throws leaves only that field at
	 * the summary's default, and the remaining counts are still filled in.
	 */
	public StorageSystemSummaryDO getStorageSystemSummary(Connection con, long dbid) {
		if (con == null) {
			return null;
		}
		SMISSystemDO sys = StorageSystemHelper.get(con, dbid);
		if (sys == null)
			return null;
		StorageSystemSummaryDO summary = new StorageSystemSummaryDO();
		summary.setName(sys.getName());
		summary.setVendor(sys.getVendor());
		summary.setVersion(sys.getVersion());
		summary.setModel(sys.getModel());
		summary.setSerialNumber(sys.getSerialNumber());
		summary.setDbId(sys.getDbid());
		try {
			summary.setPortCount(StoragePortHelper.getListLength(con, sys.getDbid()));
		} catch (Exception e) {
		}
		try {
			summary.setProcessorCount(StorageProcessorHelper.getListLength(con, sys.getDbid()));
		} catch (Exception e) {
		}
		// The disk count is not read per system; it is summed over the disks of each component
		// system returned for the current time.
		int diskCount = 0;
		try {
			SMISComponentDO[] componentList = ComponentSystemHelper.getList(con, sys.getDbid(),
					new Timestamp(System.currentTimeMillis()));
			if (componentList != null) {
				summary.setComponentCount(componentList.length);
			}
			// If componentList is null, this loop throws and the outer catch skips setDiskCount,
			// leaving the disk count at its default.
			for (SMISComponentDO sc : componentList) {
				// A component whose disk query throws adds nothing. For example, components with 4
				// disks, a failure and 6 disks give a disk count of 10.
				try {
					diskCount += DiskHelper.getDiskListLength(con, sc.getDbid());
				} catch (Exception e) {
				}
			}
			summary.setDiskCount(diskCount);
		} catch (Exception e) {
		}
		try {
			summary.setPoolCount(PoolHelper.getListLength(con, sys.getDbid()));
		} catch (Exception e) {
		}
		try {
			summary.setHostCount(HostHelper.getListLength(con, sys.getDbid()));
		} catch (Exception e) {
		}
		try {
			summary.setLunCount(LunHelper.getListLength(con, sys.getDbid()));
		} catch (Exception e) {
		}
		try {
			summary.setFilerVolumeCount(FilerVolumeHelper.getListLength(con, sys.getDbid()));
		} catch (Exception e) {
		}
		return summary;
	}

	public SMISSystemDO getStorageSystem(Connection con, long dbId) {
		if (con == null) {
			return null;
		}
		SMISSystemDO ssl = StorageSystemHelper.get(con, dbId);
		return ssl;
	}

	/**
	 * The result holds first's elements followed by second's. For example, lengths 2 and 3 give a
	 * length-5 array with second at indices 2 to 4. A null argument throws.
	 */
	public static SMISDiskDO[] concat(SMISDiskDO[] first, SMISDiskDO[] second) {
		SMISDiskDO[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	public static SMISLunDO[] concat(SMISLunDO[] first, SMISLunDO[] second) {
		SMISLunDO[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/**
	 * Returns null only when the provider query throws SQLException, and SMISManager reads that
	 * null as a load failure. A provider whose wrapper or worker start throws is logged and
	 * skipped without changing the returned list.
	 */
	ArrayList<Provider> loadProvidersFromDB(Connection con) {
		ArrayList<Provider> providerList = null;
		try {
			providerList = ProviderHelper.loadFromDBFilter(con);
		} catch (SQLException e) {
			_Logger.error("Exception loading Providers from db ", e);
			return null;
		}
		if (providerList != null) {
			for (Provider provider : providerList) {
				try {
					StorageImpl storage = new StorageImpl(provider);
					this._storageList.put(provider, storage);
					storage.getWorker().start();
				} catch (Exception e) {
					_Logger.error("restarting the provider discovery failed", e);
				}
			}
		}
		// Runs only after the database providers have been handed to workers, and it opens its own
		// connection rather than using con.
		readStrorageSystemfromFile();
		
		return providerList;
	}
	
	/**
	 * Does nothing unless the system property storage.readfromfile equals "true" in any case; it
	 * defaults to "false". It then deserializes files in the logs directory's storageSys folder:
	 * names ending "_StorageSystem.ser" become StorageSystem objects and names ending
	 * "_Provider.ser" become Provider objects, while other files are ignored. Providers read here
	 * are only persisted; this method starts no worker for them.
	 */
	private void readStrorageSystemfromFile () {
		Connection con = null;

		try {
			SMISHandler h = SMISHandler.getInstance();
			// This connection is independent of the caller's and is closed in the finally block on
			// every path.
			con = ConnectionManager.getConnection();
			ArrayList<StorageSystem> strgSystems = new ArrayList<StorageSystem>();
			ArrayList<Provider> providers = new ArrayList<Provider>();

			String readfromfile = System.getProperty("storage.readfromfile", "false");		
			if (readfromfile.equalsIgnoreCase("true")) {
				File dir = new File ( ClientCache.getLogsDir() + "/" + "storageSys" );
				if ( dir.exists() ) {
				    // If storageSys exists but is not a directory, listFiles returns null. The
				    // loop then throws, and the outer catch logs the exception.
				    File[] files = dir.listFiles();
				    for (File file : files) {				    	
				    	if ( file.isFile() && file.getName().endsWith("_StorageSystem.ser") ) {   
				    		ObjectInput input = null;
							try {
								input = new ObjectInputStream( new FileInputStream(file) );
								if (input != null) {
									StorageSystem sys = (StorageSystem)input.readObject();
									if (sys != null)
										strgSystems.add(sys);
									input.close();								
								}
							} catch (Exception ex) {
								_Logger.error("Cannot read storage system from  " + file.getName() , ex);
							} finally {
								try {
									if (input != null) {
										input.close();
									}
								} catch (IOException ex) {
									_Logger.error("Cannot read storage system from file", ex);
								}
							}
				    	}
				    	else if ( file.isFile() && file.getName().endsWith("_Provider.ser") ) {
							ObjectInput input = null;
							try {
								input = new ObjectInputStream( new FileInputStream(file) );
								if (input != null) {
									Provider provider = (Provider)input.readObject();
									if (provider != null)
										providers.add(provider);
									input.close();								
								}
							} catch (Exception ex) {
								_Logger.error("Cannot read storage system from  " + file.getName() , ex);
							} finally {
								try {
									if (input != null) {
										input.close();
									}
								} catch (IOException ex) {
									_Logger.error("Cannot read storage system from file", ex);
								}
							}							
				    	}
				    }
				    // All providers are written before any system. A system is persisted once for
				    // each loaded provider equal to its own, so a system whose provider file is
				    // absent is not written.
				    for(Provider provider : providers) {
				        ProviderHelper.persist(con, provider);
				    }
					
					for(StorageSystem sys : strgSystems ) {
						for (Provider provider : providers) {
							if (sys.get_provider().equals(provider)) {
								h.persistStorageSystem(con, provider, sys);
							}
						}				
					}					     				    	
				}
			}
		} catch (Exception ex) {
			_Logger.error("Exception in readStrorageSystemfromFile", ex);
		} finally {
			DbUtil.close(con);
		}
		
	}

	/**
	 * Rejects a URL and port already present in the database with status 1. The credential check
	 * is skipped for vendor "test", and a null check result means success. The SQLException catch
	 * covers the persist and cluster-mapping steps: if persistLOGIC throws after persist
	 * succeeded, the provider row stays but no worker is registered.
	 */
	public CallResultDO addProvider(Connection con, Provider provider) {
		CallResultDO res = new CallResultDO();
		_Logger.info("Adding Provider " + provider.toString());

		SMISProviderDO test = ProviderHelper.get(con, provider.getUrl(), provider.getPort());
		if (test != null) {
			res.setResultMessage(
					"Provider " + provider.getUrl() + ":" + provider.getPort() + " already managed.");
			res.setResultStatus(1);
			return res;
		}
		// An id of 0 means unassigned, so a new one is drawn from the sequence.
		if (provider.getProvId() == 0) {
			provider.setProvId(createStorageProviderId());
		}

		try {
			StorageImpl storage = new StorageImpl(provider);
			StorageWorker worker = storage.getWorker();
			String credentialsCheck = null;
			if (!provider.getVendor().equals("test")) {
				credentialsCheck = worker.checkCredentials();
			}
			if (credentialsCheck == null) {
				// The provider row and the cluster mapping for this server are written first. The
				// worker is registered and started only after both succeed.
				ProviderHelper.persist(con, provider);

				ClusterMapping.getInstance().persistLOGIC(
						Sequence.getSequence().getServerId(), provider.getProvId());

				this._storageList.put(provider, storage);
				worker.start();
			} else {
				_Logger.error("addProvider failed credential check");
				res.setResultMessage("Add Provider Failed : " + credentialsCheck);
				res.setResultStatus(1);
				// The worker built for the check is stopped because it is never put in the map.
				worker.stop();
			}
		} catch (SQLException e) {
			_Logger.error("addProvider failed", e);
			res.setResultMessage("Adding provider " + provider.getUrl() + ":"
					+ provider.getPort() + " failed.");
			res.setResultStatus(1);
		}
		return res;
	}

	/**
	 * Fails with status 1 if the URL and port are not stored. Otherwise it stops and drops every
	 * map entry equal to the provider, then deletes the provider row and its cluster mapping for
	 * this server and cleans up enclosures. If the database steps fail, the worker is already
	 * gone.
	 */
	public CallResultDO removeProvider(Connection con, Provider provider) {
		CallResultDO res = new CallResultDO();
		SMISProviderDO test = ProviderHelper.get(con, provider.getUrl(), provider.getPort());
		if (test == null) {
			res.setResultMessage(
					"Provider " + provider.getUrl() + ":" + provider.getPort() + " doesnt exist.");
			res.setResultStatus(1);
			return res;
		}
		try {
			_Logger.error("removeProvider lists " + this._storageList.size() + " workers");
			// Removing through the key-set iterator deletes the map entry. ConcurrentHashMap
			// iterators do not throw ConcurrentModificationException during such removal.
			for (Iterator<Provider> iter = this._storageList.keySet().iterator(); iter.hasNext();) {
				Provider p = iter.next();
				if ((p != null) && (p.equals(provider))) {
					StorageImpl storage = this._storageList.get(p);
					if (storage != null) {
						_Logger.info("Stopping worker for " + provider.getUrl() + ":"
								+ provider.getPort());
						storage.getWorker().stop();
					}
					iter.remove();
				}
			}
		} catch (Exception e) {
			_Logger.error("removeProvider failed", e);
			res.setResultMessage("Remove of provider " + provider.getUrl() + ":"
					+ provider.getPort() + " failed.");
			res.setResultStatus(1);
			return res;
		}
		try {
			ProviderHelper.delete(con, provider);

			ClusterMapping.getInstance().deleteLOGIC(
					Sequence.getSequence().getServerId(), provider.getProvId());

			StorageEnclosureImpl.cleanupSmisStorageEnclosures(con);

			return res;
		} catch (SQLException e) {
			_Logger.error("removeProvider failed", e);
			res.setResultMessage(
					"Remove of provider " + provider.getUrl() + ":" + provider.getPort()
							+ " failed.");
			res.setResultStatus(1);
		}
		return res;
	}

	/**
	 * Looks up the stored provider by obj's DBID, then stops and drops its worker before building
	 * one for obj. If the credential check or persist for obj fails, the result has status 1 and
	 * the stored provider is restored below.
	 */
	public CallResultDO updateProvider(Connection con, Provider obj, String fmServer) {
		CallResultDO res = new CallResultDO();

		Provider original = ProviderHelper.get(con, obj.getDBID());
		if (original == null) {
			res.setResultMessage(
					"Unable to find provider " + obj.getUrl() + ":" + obj.getPort() + " for update.");

			res.setResultStatus(1);
			return res;
		}
		for (Iterator<Provider> iter = this._storageList.keySet().iterator(); iter.hasNext();) {
			Provider p = iter.next();
			if ((p != null) && (p.equals(original))) {
				StorageImpl storage = this._storageList.get(p);
				if (storage != null) {
					_Logger.info("Stopping worker for " + original.getUrl() + ":"
							+ original.getPort());
					storage.getWorker().stop();
				}
				iter.remove();
			}
		}
		try {
			StorageImpl storage = new StorageImpl(obj);
			StorageWorker worker = storage.getWorker();
			String credentialsCheck = null;
			if (!obj.getVendor().equals("test")) {
				credentialsCheck = worker.checkCredentials();
			}
			if (credentialsCheck == null) {
				ProviderHelper.persist(con, obj);

				this._storageList.put(obj, storage);
				worker.start();
			} else {
				_Logger.error("updateProvider failed credential check");
				worker.stop();
				res.setResultMessage("Editing Provider failed : " + credentialsCheck
						+ " attempting to roll back, see status.");
				res.setResultStatus(1);
			}
		} catch (SQLException e) {
			_Logger.error("updateProvider failed", e);
			res.setResultMessage("Editing provider " + obj.getUrl() + ":" + obj.getPort()
					+ " failed, attempting to roll back, see status.");
			res.setResultStatus(1);
		}
		// Status 1 marks either a failed credential check or an SQLException for obj. Any entry
		// equal to obj is dropped before the original provider is re-persisted and its worker
		// restarted.
		if (res.getResultStatus() == 1) {
			for (Iterator<Provider> iter = this._storageList.keySet().iterator(); iter.hasNext();) {
				Provider p = iter.next();
				if ((p != null) && (p.equals(obj))) {
					StorageImpl storage = this._storageList.get(p);
					if (storage != null) {
						_Logger.info("Stopping worker for " + obj.getUrl() + ":"
								+ obj.getPort());
						storage.getWorker().stop();
					}
					iter.remove();
				}
			}
			try {
				StorageImpl storage = new StorageImpl(original);
				StorageWorker worker = storage.getWorker();
				String credentialsCheck = null;
				// Whether the credential check is skipped during restoration depends on the edited
				// provider's vendor, not the stored one's.
				if (!obj.getVendor().equals("test")) {
					credentialsCheck = worker.checkCredentials();
				}
				if (credentialsCheck == null) {
					ProviderHelper.persist(con, original);

					this._storageList.put(original, storage);
					worker.start();
				} else {
					// When restoration also fails, only a log entry records it, and the provider
					// is left with no worker in the map.
					_Logger.error("updateProvider rollback failed: " + credentialsCheck);
					worker.stop();
				}
			} catch (SQLException e) {
				_Logger.error("updateProvider rollback failed", e);
			}
		}
		return res;
	}

	/**
	 * Only a provider with a registered wrapper can be refreshed. A missing entry gives status 1
	 * and touches no database.
	 */
	public CallResultDO demandDiscoverProvider(Provider provider) {
		StorageImpl si = this._storageList.get(provider);
		CallResultDO res = new CallResultDO();
		if (si == null) {
			_Logger.error("SMI-S on demand discovery failed");
			res.setResultMessage("Unable to find provider " + provider.getUrl() + ":"
					+ provider.getPort() + " for on demand discovery.");
			res.setResultStatus(1);
		} else {
			_Logger.info("SMI-S on demand discover requested for " + provider.getUrl() + ":"
					+ provider.getPort());
			si.scheduleRefresh(0);
		}
		return res;
	}

	/**
	 * An SQLException is logged with the system key's name and not rethrown, so callers such as
	 * the file import carry on with the next system.
	 */
	public void persistStorageSystem(Connection con, Provider provider,
			StorageSystem sys) {
		try {
			StorageSystemHelper.persist(con, provider, sys);
		} catch (SQLException e) {
			_Logger.error("Exception persisting storage system " + sys.get_pKey()._name + " for provider ", e);
		}
	}

	/**
	 * Like persistStorageSystem, a failure here is logged and not passed to the caller.
	 */
	public void persistStatistics(Connection con, Provider provider,
			StorageSystem sys) {
		try {
			StatisticsHelper.persist(con, provider, sys);
		} catch (SQLException e) {
			_Logger.error("Exception persisting stats for storage system  " + sys.get_pKey()._name + " for provider ", e);
		}
	}

	/**
	 * Copies the current values into a new array. Entries added or removed during the copy may or
	 * may not appear, and toArray grows or shrinks the array if the size changed.
	 */
	public StorageImpl[] getStorageImpls() {
		return this._storageList.values().toArray(
				new StorageImpl[this._storageList.size()]);
	}

	public StorageImpl getStorageImplForProvider(Provider prov) {
		StorageImpl storage = this._storageList.get(prov);
		return storage;
	}

	/**
	 * Returns the worker's own scheduleCleanup result for the first map key equal to the provider.
	 * If the provider is in the database but has no map entry, the fresh default result is
	 * returned unchanged.
	 */
	public CallResultDO cleanupProvider(Connection con, Provider provider) {
		CallResultDO res = new CallResultDO();
		SMISProviderDO test = ProviderHelper.get(con, provider.getUrl(), provider.getPort());
		if (test == null) {
			res.setResultMessage(
					"Provider " + provider.getUrl() + ":" + provider.getPort() + " doesnt exist.");
			res.setResultStatus(1);
			return res;
		}
		try {
			_Logger.info("cleanupProvider lists " + this._storageList.size() + " workers");
			for (Iterator<Provider> iter = this._storageList.keySet().iterator(); iter.hasNext();) {
				Provider p = iter.next();
				if ((p != null) && (p.equals(provider))) {
					StorageImpl storage = this._storageList.get(p);
					if (storage != null) {
						_Logger.info("Scheduling cleanup for worker " + provider.getUrl() + ":"
								+ provider.getPort());
						res = storage.getWorker().scheduleCleanup();
						return res;
					}
				}
			}
		} catch (Exception e) {
			_Logger.error("cleanupProvider failed", e);
			res.setResultMessage("Cleanup of provider " + provider.getUrl() + ":"
					+ provider.getPort() + " failed.");
			res.setResultStatus(1);
			return res;
		}

		return res;
	}

	/**
	 * The long from the sequence is cast to int, which keeps its low 32 bits, so 4294967297
	 * becomes 1. When the sequence throws SQLException, 1 is also returned.
	 */
	private synchronized int createStorageProviderId() {
		try {
			return (int) Sequence.getSequence().getFabricPK();
		} catch (SQLException ex) {
			_Logger.warn("Cannot create StorageProviderPK from sequence id, choose default 1 as StorageProviderPK id");
		}
		return 1;
	}
}
