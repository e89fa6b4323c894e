/*
 * Process-wide cache of zone data fetched from switches, keyed first by switch InetAddress and
 * then by vsan id. Each entry is an Object[] holding the ZoneData and the time in milliseconds
 * when it was stored. populateData fetches fresh data, stores it, and restarts a one-shot timer.
 * The timer's task removes entries older than the stale time and reschedules itself until the
 * cache is empty. populateData, the synchronized accessors and the sweep task all lock the
 * singleton's monitor, which guards the map.
 */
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

public class ZoneDataCache
{
    static Logger _Logger = LogManager.getLogger("fms.ws");
    
    HashMap cachedZoneData = new HashMap();

    /*Index to get ZoneData from  Object[] cached */
    public static final int ZONEDATA_INDEX = 0;
    
    /*Index to get the timestamp from  Object[] cached */
    public static final int TIMESTAMP = 1;

    /* WebService caches zone data for maximum time configured (in minutes) 
     * for the cahced data to get refreshed */
    public static final int DEFAULT_STALE_TIME = 30;
    
    /**
     * The constructor overrides this with the ZONE_WEB_SERVICE_CACHE system property, in minutes;
     * a value that fails to parse falls back to 30.
     */
    private int STALE_DATA_TIME = DEFAULT_STALE_TIME;
    
    /* Interval (in minutes) for polling and removing cached data older
    * than the stale time */
    private int POLE_DATA_TIME = (STALE_DATA_TIME / 3) < 5 ? (STALE_DATA_TIME / 3 ) : 5;
    
    private static ZoneDataCache _instance;    
    
    private Timer _Timer = null;
    private ZoneDataSyncTask _SyncTask;

    private ZoneDataCache()
    {
        try
        {
            STALE_DATA_TIME = Integer.parseInt(System.getProperty(
                    "ZONE_WEB_SERVICE_CACHE",
                    Integer.toString(DEFAULT_STALE_TIME)));
        }
        catch (Exception ex)
        {
            STALE_DATA_TIME = DEFAULT_STALE_TIME;
        }
    }
    
    /**
     * Creates the single instance on the first call and returns that same instance afterward.
     */
    public static ZoneDataCache getZoneDataCahche() 
    {
        if(_instance == null)
            _instance = new  ZoneDataCache();
        return _instance;
    }
    
    public void populateData( VersionPeer sw,
            int vsanId) throws SnmpException
    {
        // The switch is queried before the lock is taken, so only the map update runs under the
        // lock.
        ZoneData znData = new ZoneData();
        znData.setVsanSwitch(sw, vsanId, null);
        znData.populateData();
        znData.refreshZoningMode();
        
        synchronized ( this )
        {
            HashMap zoneDataMap = (HashMap)cachedZoneData.get(
                    sw.getSwitchPeer().getAddress());
            if(zoneDataMap == null)
            {
                zoneDataMap = new HashMap();
                cachedZoneData.put(sw.getSwitchPeer().getAddress(), zoneDataMap);
            }
            // A repeat call for the same switch and vsan replaces the entry and resets its
            // timestamp.
            zoneDataMap.put(vsanId, new Object[] {
                        znData, System.currentTimeMillis() });            
            if ( _Logger != null )     
                _Logger.info("Created Zone cache for Switch:"+sw+" VSAN ID:"+vsanId);
            
            startTimer();
        } 
    }
    
    private void startTimer()
    {
        try
        {
            // Cancelling any existing timer first leaves only one sweep pending, so each
            // populateData pushes the next sweep POLE_DATA_TIME minutes later.
            if ( _Timer != null )
            {
                _Timer.cancel();
                _Timer  = null;
            }
            _Timer = new Timer();
            _SyncTask = new ZoneDataSyncTask();
            // A schedule with only a delay runs once; the sweep repeats because the task calls
            // startTimer again.
            _Timer.schedule(_SyncTask, 60*1000*POLE_DATA_TIME);
        }
        catch (Exception ex)
        {
            if ( _Logger != null )     
                _Logger.info("Timer failed. "+ex);
        }
    }
    
    public synchronized ZoneData getCachedZoneData( InetAddress swAddress,
            int vsanId )
    {
        HashMap zMap = (HashMap) cachedZoneData.get(swAddress);
        Object [] znOb = null;
        if ( zMap != null )
        {
            znOb = ((Object [])zMap.get(vsanId));
            // Entries are returned whatever their age until the sweep removes them.
            if ( znOb != null && znOb.length == 2 )
            {
                return (ZoneData) znOb[0];
            }

        }
        return null;
    }
    
    synchronized public void invalidateCache()
    {
        cachedZoneData.clear();
    }
    
    class ZoneDataSyncTask extends TimerTask
    {
        boolean keepAlive = true;
        int count = 0;
        Lock aggregationlocker = new ReentrantLock();
        
        public ZoneDataSyncTask()
        {
        }
        
        public void run()
        {
            synchronized ( _instance )
            {
                long curTime = System.currentTimeMillis();
                Iterator itr = cachedZoneData.entrySet().iterator();
                while ( itr.hasNext() )
                {
                    Map.Entry obEntry = (Map.Entry) itr.next();
                    HashMap zMap = (HashMap) obEntry.getValue();
                    Iterator itrV = zMap.entrySet().iterator();
                    while ( itrV.hasNext() )
                    {
                        Map.Entry vsanMap = (Map.Entry) itrV.next();
                        int vsanKey = (Integer) vsanMap.getKey();
                        long cacheTimeInMS = (Long)((Object [])vsanMap.getValue())[TIMESTAMP];
                        // Age is counted in whole minutes by integer division; with a stale time
                        // of 30, an entry 29.9 minutes old stays and one 30 minutes old is
                        // removed.
                        if ( ( ( curTime - cacheTimeInMS ) / ( 1000 *60 ) ) >= STALE_DATA_TIME )
                        {
                            itrV.remove();
                            // An address left with no vsans is dropped from the outer map.
                            if ( zMap.size() == 0)
                                itr.remove();
                            if ( _Logger != null )     
                                _Logger.info("Removed Zone cache for Switch:"+obEntry.getKey()+" VSAN ID:"+vsanKey);
                            
                        }

                    }
                }
                // With nothing left the timer stops, and populateData starts a new one on the next
                // store.
                if ( cachedZoneData.size() == 0 )
                {
                    _Timer.cancel();
                    _Timer  = null;
                }
                else
                {
                    startTimer();
                }
            }
        }
    }
}
