/*
 * Keeps a process-wide registry of entries, each holding a ZoneData with a switch address, a VSAN
 * index, discovery flags and lists of names whose members are loaded, all under integer keys.
 * createNewCachedObjectMap assigns the lowest free key above minZoneDBKey, stores the entry and
 * starts the expiry timer when the registry was empty. Lookups by key reset the entry's creation
 * time, so that time works as a last-access stamp. A one-shot timer task removes entries idle
 * longer than EXPIRY_TIME_MIN minutes, then schedules itself again or stops once the registry is
 * empty.
 */
package com.cisco.dcbu.lib.mds.zm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class WebZoneDataCache {
    
	static Logger _Logger= 
	        LogManager.getLogger("fms.ws");
	private static Timer _Timer=null;
	
	/**
	 * Fallback for when the system property is not an integer; if the property is absent, its
	 * default string gives 360 instead.
	 */
	private static int exIntMin = 30;
    public static final int minZoneDBKey =10;
    public static final int EXPIRY_TIME_MIN;
	
	/**
	 * Raw map from Integer key to WebZoneDataCache, shared by all instances; most methods that
	 * read or change it synchronize on the class.
	 */
	protected static HashMap syncWebZoneDataMap = new HashMap();
	protected ZoneData data;
	protected String swIpAddress;
	protected int vsanIndex;
	boolean discoveredZonesets;
	boolean discoveredZones;
	boolean discoveredFCAliases;
	/**
	 * Zone names whose members have been loaded; the add methods skip duplicates, so each name
	 * appears once.
	 */
	ArrayList discZoneMembers = new ArrayList();
	ArrayList discfcAliasMembers = new ArrayList();
	/**
	 * Stays 0 until a setter or lookup sets it; clearExpiredObjects measures age from it, so an
	 * entry that is never touched is removed at the first sweep.
	 */
	long creationTime;
	
	/**
	 * read the expiry time from an external property
	 *
	 */
	static{
		 String exTime =System.getProperty("WEB_ZONE_OBJECT_EXPIRY_TIME","360");
		 try{
			 // A value that does not parse, such as "abc", leaves exIntMin at 30.
			 exIntMin= Integer.parseInt(exTime);
		 }catch(Exception ex){ }
		 EXPIRY_TIME_MIN =exIntMin;
	}
	
	public long getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}
	
	public WebZoneDataCache(ZoneData data, String swIpAddress, int vsanIndex){
		this.data=data;
		this.swIpAddress=swIpAddress;
		this.vsanIndex=vsanIndex;
	}

	public String getSwIpAddress() {
		return swIpAddress;
	}

	public void setSwIpAddress(String swIpAddress) {
		this.swIpAddress = swIpAddress;
	}

	public int getVsanIndex() {
		return vsanIndex;
	}

	public void setVsanIndex(int vsanIndex) {
		this.vsanIndex = vsanIndex;
	}

	public ZoneData getData() {
		return data;
	}

	public void setData(ZoneData data) {
		this.data = data;
	}

	public boolean isDiscoveredZonesets() {
		return discoveredZonesets;
	}

	public void setDiscoveredZonesets(boolean discoveredZonesets) {
		this.discoveredZonesets = discoveredZonesets;
	}

	public boolean isDiscoveredZones() {
		return discoveredZones;
	}

	public void setDiscoveredZones(boolean discoveredZones) {
		this.discoveredZones = discoveredZones;
	}

	public boolean isDiscoveredFCAliases() {
		return discoveredFCAliases;
	}

	public void setDiscoveredFCAliases(boolean discoveredFCAliases) {
		this.discoveredFCAliases = discoveredFCAliases;
	}
	
	public boolean areZoneMembersPopulated(String zn){
		return discZoneMembers.contains(zn);
	}
	
	public void addMemDiscZone(String zn){
		if (!discZoneMembers.contains(zn)){
			discZoneMembers.add(zn);
		}
	}
	
	public boolean areFcAliasMembersPopulated(String zn){
		return discfcAliasMembers.contains(zn);
	}
	
	public void addMemberDiscFcAlias(String zn){
		if (!discfcAliasMembers.contains(zn)){
			discfcAliasMembers.add(zn);
		}
	}
	
    public static Object[] getNewInstanceCachedObject(int reptId){
        Object[] cachedArr =(Object[])syncWebZoneDataMap.get(new Integer(reptId));
        return cachedArr;
    }
    
    /**
     * Scans the sorted keys upward from minZoneDBKey+1 and bumps the candidate each time it is
     * taken. For keys {11,12,14}: 11 matches and gives 12, 12 gives 13, 14 does not match, so it
     * returns 13. Keys at or below minZoneDBKey are never chosen. Its only caller shown is the
     * synchronized createNewCachedObjectMap.
     */
    private static int getNextZoneDBKey(){
    	int srvrId =0;
    	
    	//first create a key
    	int nextZoneDBKey =minZoneDBKey+1;
    	ArrayList  reportNums = new ArrayList(); 
    	Iterator itr=syncWebZoneDataMap.entrySet().iterator();  
    	while(itr.hasNext()){  
    	Map.Entry obEntry=(Map.Entry)itr.next();  
    	int key = ((Integer) obEntry.getKey()).intValue();
    	reportNums.add(new Integer(key));
    	}
    	// Sorting is required: unsorted, {12,11} would give 12 and then stop, returning 12 even
    	// though it is taken.
    	Collections.sort(reportNums);
    	for (int i=0; i<reportNums.size(); i++){
    		int key = ((Integer) reportNums.get(i)).intValue();
    		if (key == nextZoneDBKey)
    			nextZoneDBKey++;
    	}	
    	return nextZoneDBKey;
    }
	
    public static synchronized int createNewCachedObjectMap(WebZoneDataCache data){
    	Integer seqNum= new Integer (getNextZoneDBKey());
        // Checked before the put; when the map already holds entries, a pending task exists and
        // reschedules itself.
        if(syncWebZoneDataMap.size() == 0){
     	   //start timer
     	   startTimer();
        }
        syncWebZoneDataMap.put(seqNum,data);
        return seqNum.intValue();
    }
    
    public static synchronized void removeCachedObject(int zoneDBKey){
    	syncWebZoneDataMap.remove(new Integer(zoneDBKey));
    }
    
    /**
     * Finds the key with a linear scan; a hit resets creationTime, which restarts that entry's
     * expiry window. Returns null when no entry has the key.
     */
    public static synchronized ZoneData getCachedZoneDataObject(int zoneDBKey ){
    	Iterator itr=syncWebZoneDataMap.entrySet().iterator();  
    	while(itr.hasNext()){  
    		Map.Entry obEntry=(Map.Entry)itr.next();  
    		int key = ((Integer) obEntry.getKey()).intValue();
    		WebZoneDataCache data =(WebZoneDataCache)obEntry.getValue();
			if (key  == zoneDBKey){		
				//found so update creation time    
		    	data.setCreationTime( System.currentTimeMillis());
				return data.getData();
			}
    	}
		return null;

		// not found
    	
    }
    
    public static synchronized WebZoneDataCache getCachedObject(int zoneDBKey ){
    	Iterator itr=syncWebZoneDataMap.entrySet().iterator();  
    	while(itr.hasNext()){  
    		Map.Entry obEntry=(Map.Entry)itr.next();  
    		int key = ((Integer) obEntry.getKey()).intValue();
    		WebZoneDataCache data =(WebZoneDataCache)obEntry.getValue();
			if (key  == zoneDBKey){	
				//found so update creation time    
		    	data.setCreationTime( System.currentTimeMillis());
				return data;
			}
    	}
		return null;

		// not found
    	
    }
    
    /**
     * Resets the creation time of the matching entry, if any; the return value is null in every
     * case.
     */
    public static synchronized Object updateCachedObjectTimeStamp(int zoneDBKey ){
    	Iterator itr=syncWebZoneDataMap.entrySet().iterator();  
    	while(itr.hasNext()){  
    		Map.Entry obEntry=(Map.Entry)itr.next();  
    		int key = ((Integer) obEntry.getKey()).intValue();
    		WebZoneDataCache data =(WebZoneDataCache)obEntry.getValue();
			if (key  == zoneDBKey){		
				//found so update creation time    
		    	data.setCreationTime( System.currentTimeMillis());
			}
    	}
    	
		return null;
    }
    
    /**
     * Removes every entry through the iterator; the next timer run then sees an empty map and
     * cancels the timer.
     */
    public static void clearObjects(){
    	Iterator itr=syncWebZoneDataMap.entrySet().iterator();  
    	while(itr.hasNext()){  
    	Map.Entry obEntry=(Map.Entry)itr.next();  
		itr.remove();
    	}
    } 
    
    /**
     * Builds a comma-separated list of keys, with a trailing comma, in the map's iteration order;
     * it returns "" when the map is empty.
     */
    public static synchronized String showAllCache(){
    	String out="";
    	Iterator itr=syncWebZoneDataMap.entrySet().iterator();  
    	while(itr.hasNext()){  
    	Map.Entry obEntry=(Map.Entry)itr.next();  
    	int key = ((Integer) obEntry.getKey()).intValue();
    	out+=key+",";
    	}
    	return out;
    }
    
    public static synchronized void clearExpiredObjects(){
    	Iterator itr=syncWebZoneDataMap.entrySet().iterator();  
    	while(itr.hasNext()){  
    	Map.Entry obEntry=(Map.Entry)itr.next(); 
    	WebZoneDataCache data =(WebZoneDataCache)obEntry.getValue();
		if (data !=null){
			long curTime= System.currentTimeMillis();
			// Integer division floors the age to whole minutes. With 360, an idle time of 360 min
			// 59 s gives 360, which is not greater, so the entry stays; 361 full minutes removes
			// it.
			if(( (curTime-data.getCreationTime()) /1000/60)> EXPIRY_TIME_MIN){
				//expired so remove and out of the list
				itr.remove();
				// The entry stays readable after the iterator removes it, so its key can still be
				// logged.
				_Logger.info("***Removed webzonedta cahe ID"+ (obEntry.getKey().toString()));
			}
		}
    	}
    	
    }
    
    /**
     * Cancels any earlier timer first, so at most one sweep is pending. The delay is
     * EXPIRY_TIME_MIN minutes in milliseconds, for example 360 gives 21,600,000 ms, and it runs
     * once, not periodically.
     */
    protected static void startTimer(){
        
        try {
            if(_Timer !=null){
                _Timer.cancel();
                _Timer = null;
            }
            
            _Timer = new Timer();
            ZoneDataSyncTask _SyncTask = new ZoneDataSyncTask();
            _Timer.schedule(_SyncTask, 60 * 1000*EXPIRY_TIME_MIN);
            
        }catch (Exception ex) {
            if (_Logger != null){
                _Logger.info("Timer failed. " + ex );
            }
        }
        
    }

    /**
     * Each run sweeps expired entries, then either stops the timer when nothing is left or calls
     * startTimer to schedule the next sweep.
     */
    static class ZoneDataSyncTask extends TimerTask {
        boolean keepAlive= true;
        int count =0;
        Lock aggregationlocker = new ReentrantLock();
        
        public ZoneDataSyncTask() {
        }
        
        /**
         * Implementation of Timer method.
         * 
         *
         */
        public void run() {

        	WebZoneDataCache.clearExpiredObjects();
            if (WebZoneDataCache.syncWebZoneDataMap.size()==0){
                // This runs on the timer's own thread; cancelling the timer from inside its task
                // lets the current run finish.
                WebZoneDataCache._Timer.cancel();
                WebZoneDataCache._Timer=null;
            }else{
               WebZoneDataCache.startTimer();
            }
            
      }
        
    }
}
