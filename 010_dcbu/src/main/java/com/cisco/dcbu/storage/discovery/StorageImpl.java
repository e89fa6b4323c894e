/*
 * Holds per-provider storage discovery state: the provider, the live list of discovered systems,
 * the poll and rediscovery intervals, and one lazily created StorageWorker. scheduleRefresh and
 * isRefreshScheduled act only on an existing worker, so getWorker must run first. close
 * unschedules and drops the worker so that the next getWorker builds a fresh one. The time
 * accessors delegate to _base.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class StorageImpl{

	static Logger _Logger = LogManager.getLogger("fms.smis");

    /**
     * Indent prefixes indexed by nesting level; level 1 is a newline plus one tab, and levels
     * above 4 are out of range.
     */
    public static final String[] LIL = {"\n","\n\t","\n\t\t","\n\t\t\t","\n\t\t\t\t"};
    public static int _DefRediscInterval;
    public static int _DefPollInterval;
    static{ 
    	Integer n = Integer.getInteger("storage.rediscoverinterval");
    	_DefRediscInterval = ((n == null || n <= 0)?12:n);
    	n = Integer.getInteger("storage.pollinterval");
    	_DefPollInterval = ((n == null || n < 300 )?300:n);
    }
	private StorageWorker _worker = null;
	private Provider _provider;
	private SMISBaseModelObject _base;
	private ArrayList<StorageSystem> _storageSystems = new ArrayList<StorageSystem>();
	public static final String VALUE_NONE = "none";
	public static final String VALUE_NA = "n/a";
	/**
	 * Seconds; getDiscoveryTimeout returns 3300 * 1000 = 3,300,000 ms, which fits in int.
	 */
	private transient int _maxWait = 3300;

	/**
	 * Copied from the statics when an instance is created, so later changes to the statics do not
	 * reach existing instances.
	 */
	private int _pollInterval = _DefPollInterval;
	private int _rediscInterval = _DefRediscInterval;

	/**
	 * Constructor
	 * @param provider
	 */
	public StorageImpl(Provider provider) {
		_provider = provider;
	}

	/**
	 * Starts the worker, if one has been created
	 */
	public void scheduleRefresh(int delay) {
		if (_worker == null){
			return;
		}
        _worker.start();
	}


	boolean isRefreshScheduled() {
		return (_worker != null && (_worker.getState() == 1 || _worker.getState() == 2));
	}

	/**
	 * Returns the worker, creating it for the provider's vendor on first use
	 */
	public synchronized StorageWorker getWorker(){
		// synchronized so concurrent callers get one shared worker. The vendor key is matched
		// case-insensitively, and any unmatched key uses OtherDiscoveryHandler.
		if(_worker == null){
			if (_provider.getVendor().equalsIgnoreCase("netapp")) {
				_worker = new StorageWorker(this, NetappDiscoveryHandler.class, _pollInterval);
			}else if(_provider.getVendor().equalsIgnoreCase("emc")){
				_worker = new StorageWorker(this, EMCDiscoveryHandler.class, _pollInterval);
			} else if (_provider.getVendor().equalsIgnoreCase("hds")) {
				_worker = new StorageWorker(this, HDSDiscoveryHandler.class, _pollInterval);
			} else if(_provider.getVendor().equalsIgnoreCase("test")) {
				_worker = new StorageWorker(this, TESTDiscoveryHandler.class, _pollInterval);
			} else {
				// OTHER
				_worker = new StorageWorker(this, OtherDiscoveryHandler.class, _pollInterval);
			}
			_worker.setProvider(_provider);

		}
		return _worker;
	}

	public long getDiscoveryTimeout() {
		return _maxWait*1000;
	}

	public String getName() {
		return "storageImpl";
	}

	/**
	 * Clean up the discovery Worker
	 */
	public void close(boolean cleanCache) throws Exception {
		// The exception is only built to record the caller's stack at debug level; it is never
		// thrown.
		if(_Logger.isDebugEnabled()) _Logger.debug("storage-- closing", new NullPointerException("To track storage close"));
        if(_worker != null){
            // A failure to unschedule is only logged; the worker is still stopped and cleared.
            try{
            	SchedulerSingleton.getInstance().removeTask(_worker);
            }catch(Exception ex){
                _Logger.warn("Failed to remove worker thread");
            }
            _worker.stop();
            _worker = null;
        }
	}

	public int getRediscoverInterval() {
		return _rediscInterval;
	}

	public void setLastUpdateTime(long time) {
		_base.setLastUpdateTime(time);
	}


	public long getLastUpdateTime() {
		return _base.getLastUpdateTime();
	}


	public void setLastScanTime(long time) {
		_base.setLastScanTime(time);
	}


	public long getLastScanTime() {
		return _base.getLastScanTime();
	}


	public ArrayList<StorageSystem> getStorageSystemList() {
		// Returns the field itself, so changes by callers alter this object's list.
		return _storageSystems;
	}

	public Provider getProvider() {
		return _provider;
	}

	public void setProvider(Provider _provider) {
		this._provider = _provider;
	}

	public String dump(boolean detail) {
		StringBuilder sb = new StringBuilder("Storage Systems");
		sb.append("\n").append(dumpStorageSystems(detail, 1));
		return sb.toString();
	}

	public String dumpStorageSystems(boolean detail, int level) {
		StringBuffer sb = new StringBuffer();
		// level picks the LIL prefix and is passed unchanged to each system's dump.
		sb.append(LIL[level]).append("Num of Storage Systems: ").append(_storageSystems.size());
		for(com.cisco.dcbu.storage.model.StorageSystem sys : _storageSystems)
		{
			sb.append(sys.dump(detail, level));
		}
		return sb.toString();
	}

}
