package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Cache zone Database to avoid subsequent reload
 * 
 */
public class ZoneDataCache {

	/**
	 * Logger for this Object
	 */
	static Logger _Logger = LogManager.getLogger("fms.ws");

	/*
	 * Map With Key as Switch Address and VSAN ID Value as Zone Cache Object
	 */
	HashMap cachedZoneData = new HashMap();

	// Zone Data Index in array
	public static final int ZONEDATA_INDEX = 0;

	// Time Stamp at which we cached this data Index in array
	public static final int TIMESTAMP = 1;

	// Default time in minutes after which cached data is stale
	public static final int DEFAULT_STALE_TIME = 30;

	private int STALE_DATA_TIME = DEFAULT_STALE_TIME;

	/**
	 * Takes the smaller of STALE_DATA_TIME / 3 (integer division) and 5 minutes. For the default
	 * 30, 10 is above 5, so it is 5. It is computed at field initialization, before the
	 * constructor reads ZONE_WEB_SERVICE_CACHE, so it uses DEFAULT_STALE_TIME.
	 */
	private int POLE_DATA_TIME = (STALE_DATA_TIME / 3) < 5 ? STALE_DATA_TIME / 3
			: 5;
	/*
	 * THis object needs to be Singlton
	 */
	private static ZoneDataCache _instance = null;

	/*
	 * To get stale objects
	 */
	private Timer _Timer = null;

	private ZoneDataSyncTask _SyncTask;

	/**
	 * Singlton pattern
	 */
	protected ZoneDataCache() {

		try {
			// The value is in minutes. Any parse failure, such as a non-numeric value, falls back
			// to DEFAULT_STALE_TIME.
			STALE_DATA_TIME = Integer.parseInt(System.getProperty(
					"ZONE_WEB_SERVICE_CACHE",
					Integer.toString(DEFAULT_STALE_TIME)));

		} catch (Exception ex) {

			STALE_DATA_TIME = DEFAULT_STALE_TIME;
		}
	}

	/**
	 * @return Instance of This Cache
	 */
	public static ZoneDataCache getZoneDataCahche() {

		if (_instance == null)
			_instance = new ZoneDataCache();

		return _instance;
	}

	/**
	 * Used to Obtain The Zone Data for this switch and VSAN
	 * 
	 * @param sw
	 * @param vsanId
	 * @throws SnmpException
	 */
	public void populateData(VersionPeer sw, int vsanId) throws SnmpException {

		// The load runs outside the lock so SNMP reads do not block cache users. An SnmpException
		// leaves the cache unchanged.
		ZoneData znData = new ZoneData();

		znData.setVsanSwitch(sw, vsanId, null);

		znData.populateData();

		znData.refreshZoningMode();

		synchronized (this) {

			// Find Zone Data Map For This Switch
			HashMap zoneDataMap = (HashMap) cachedZoneData.get(sw
					.getSwitchPeer().getAddress());

			if (zoneDataMap == null) {

				zoneDataMap = new HashMap();

				cachedZoneData.put(sw.getSwitchPeer().getAddress(), zoneDataMap);
			}

			// The entry layout is {ZoneData, Long millis} at ZONEDATA_INDEX and TIMESTAMP. The
			// sync task casts the key to Integer and index 1 to Long.
			zoneDataMap.put(vsanId, new Object[] { znData,
					System.currentTimeMillis() });

			if (this._Logger != null)
				_Logger.info("Created Zone cache for Switch:" + sw
						+ " VSAN ID:" + vsanId);
			// Each insert restarts the timer, so the next sweep runs POLE_DATA_TIME minutes after
			// the latest insert.
			startTimer();
		}

	}

	/**
	 * Used To start the timer
	 */
	protected void startTimer() {

		try {

			if (_Timer != null) {
				// The previous timer is cancelled so only one sweep thread stays scheduled.
				_Timer.cancel();

				_Timer = null;
			}

			_Timer = new Timer();

			_SyncTask = new ZoneDataSyncTask();

			_Timer.schedule(_SyncTask, 1000 * 60 * POLE_DATA_TIME);

		} catch (Exception ex) {

			if (_Logger != null)
				_Logger.info("Timer failed. " + ex);
		}
	}

	/**
	 * @param swAddress
	 * @param VSAN_ID
	 * @return Zone Data Associated With This Switch
	 */
	public synchronized ZoneData getCachedZoneData(InetAddress swAddress,
			int vsanId) {

		// Try to get Cached Data
		HashMap zMap = (HashMap) cachedZoneData.get(swAddress);

		if (zMap != null) {
			// Return from cache
			Object znOb[] = (Object[]) zMap.get(vsanId);

			// Anything not in the two-element layout is treated as not cached.
			if (znOb == null || znOb.length != 2)
				return null;

			return (ZoneData) znOb[0];
		}

		// Default Case Return Not In Cache
		return null;
	}

	/*
	 * To invalidate the whole zone cache.
	 */
	public synchronized void invalidateCache() {
		this.cachedZoneData.clear();
	}

	/**
	 * Used to keep our cache list upto date
	 * 
	 */
	class ZoneDataSyncTask extends TimerTask {

		boolean keepAlive = true;

		int count = 0;

		Lock aggregationlocker = new ReentrantLock();

		public ZoneDataSyncTask() {
			super();
		}

		/**
		 * Removes stale entries and reschedules while data remains.
		 */
		public void run() {

			// Locks the singleton, the same monitor used by populateData and the synchronized
			// accessors.
			synchronized (_instance) {

				long curTime = System.currentTimeMillis();

				// For Each Switch Var
				for (Iterator itr = cachedZoneData.entrySet().iterator(); itr
						.hasNext();) {

					Map.Entry obEntry = (Map.Entry) itr.next();

					// For Each Vsan Var
					HashMap zMap = (HashMap) obEntry.getValue();

					for (Iterator itrV = zMap.entrySet().iterator(); itrV
							.hasNext();) {

						Map.Entry vsanMap = (Map.Entry) itrV.next();

						int vsanKey = ((Integer) vsanMap.getKey()).intValue();

						long cacheTimeInMS = ((Long) ((Object[]) vsanMap
								.getValue())[1]).longValue();

						// Elapsed minutes are truncated. With 30, an entry is removed at the first
						// sweep after 30 full minutes.
						if (((curTime - cacheTimeInMS) / 60000) >= STALE_DATA_TIME) {

							itrV.remove();

							if (zMap.size() == 0) {

								// If zone set is empty remove it
								itr.remove();
							}

							if (_Logger != null)
								_Logger.info("Removed Zone cache for Switch:"
										+ obEntry.getKey() + " VSAN ID:"
										+ vsanKey);

						}

					}

				}

				/*
				 * Stop the timer when the cache is empty, otherwise restart it.
				 */

				if (cachedZoneData.size() == 0) {

					// Sweeping stops once the cache is empty, and the next populateData starts a
					// new timer.
					_Timer.cancel();

					_Timer = null;
				} else
					startTimer();

			}
		}
	}
}
