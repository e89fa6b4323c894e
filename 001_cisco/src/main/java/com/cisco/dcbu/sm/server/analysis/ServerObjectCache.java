/*
 * Keeps a process-wide cache that maps packed integer keys to server-side result arrays, so
 * diagnostic reports can be listed and pruned. modifyCachedObjectMap gets a new key from
 * getNextReportKey when adding and removes by key otherwise. The listing methods split each key
 * back into server id, report type and report number. clearObjects removes entries by type and
 * clearExpiredObjects removes them by age. All state is the static map, and each public method
 * that walks or changes it is static synchronized, so these methods serialize on the class lock.
 */
package com.cisco.dcbu.sm.server.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * The class caches various server side objects which can be used for diagnostic  
 */

public class ServerObjectCache
{
    /**
     * Reads the expiry time in minutes from the SERVER_OBJECT_EXPIRY_TIME system property.
     */
    public ServerObjectCache()
    {
        super();
        // The constructor parses this into exIntMin; a value that is not an integer is ignored and
        // the earlier value stays, while EXPIRY_TIME_MIN keeps what it got at class
        // initialization.
        String exTime = System.getProperty("SERVER_OBJECT_EXPIRY_TIME", "360");
 		try{
 			exIntMin = Integer.parseInt(exTime);
 		}catch(Exception ex) {}
    
    }
    
	/**
	 * Integer.getInteger returns 360 when the property is absent or not a decimal integer, so
	 * EXPIRY_TIME_MIN, initialized from this on the next declaration, defaults to six hours.
	 */
	private static int exIntMin = Integer.getInteger("SERVER_OBJECT_EXPIRY_TIME", 360);
	/**
	 * Taken from the SERVER_OBJECT_EXPIRY_TIME system property when the class initializes.
	 */
	public static final int EXPIRY_TIME_MIN = exIntMin; //Six Hours
	
	/**
	 * Values are Object[] rows: element 1 is read as the creation time in epoch milliseconds (a
	 * Long) and element 2 for display. Keys pack the server id in bits 24 and up, the report type
	 * in bits 16–23 and a report number in bits 0–15.
	 */
	protected static HashMap synReportTypeIdMap = new HashMap();

	
	/**
	 * Report type codes as packed into bits 16–23 of a key; code n is shown using
	 * OBJECT_ID_2_NAME[n - 1], so a code of 0 or above 17 has no name.
	 */
	public static final int MULTI_PATH_REPORT_TYPE = 1;
	public static final int HOST_2_STORAGE_REPORT_TYPE = 2;
	public static final int STORAGE_2_HOST_REPORT_TYPE = 3;
	public static final int ZONE_DISCREPANCY_REPORT_TYPE = 4;
	public static final int CONFIG_ANALYSIS_REPORT_TYPE = 5;
	public static final int SWITCH_HEALTH_REPORT_TYPE = 6;
	public static final int HOST_2_STORAGE_PING_REPORT_TYPE = 7;
	public static final int WEB_ANALYSIS_REPORT_STATISTICS_TYPE = 8;
	public static final int ZONE_ROUTE_REPORT_TYPE = 9;
	public static final int PORT_SECURITY_CONFIG_TYPE = 10;
	public static final int PORT_SECURITY_AUTOLEARN_TYPE = 11;
	public static final int CONFIG_COMPARE_DIFF_TYPE = 12;
	public static final int CONFIG_COMPARE_RESTORE_TYPE = 13;
	public static final int CONFIG_VERIFY_SERVER_CREDENTIALS = 14;
	public static final int CONFIG_BACKUP_FABRIC = 15;
	public static final int CONFIG_BACKUP_VIEW_CONFIGURTION = 16;
	public static final int CONFIG_CLEAR_HOST_KEY = 17;
	
	
	public static final String[] OBJECT_ID_2_NAME = new String[] 
	                   	{"Host Multi Path", "Host to Storage Connectivity", "Storage to Host Connectivity","Zone and Alias Discrepancy", "Config Analysis",
	                        "Switch Health","Host to Storage Ping","Running Reports", "Trace Path", "Port Security Config", "Port Security AutoLearn",
	                        "Compare Configuration", "restore Configuration", "Verify Server Credentials",
	                        "Backup Fabric", "View Configuration",  "Clear SSH Host Key"};

	
	 public static final String[] reportTypes = 
			{"Host Multi Path", "Host to Storage Connectivity", "Storage to Host Connectivity","Zone and Alias Discrepancy", "Config Analysis",
				"Switch Health","Host to Storage Ping","Running Reports", "Trace PAth", "Backup Fabric",
		     	"Port Security Config", "Port Security AutoLearn",
			     "Compare Configuration", "restore Configuration", "Verify Server Credentials",
			     "Backup Fabric", "View Configuration",  "Clear SSH Host Key"};


	 
	 /**
	  * Get AN Object from the cache
	  * @param reptId
	  * @return Object with ID
	  */

	public static  Object[] getNewInstanceCachedObject(int reptId){
		//This will return the value.
		return (Object[])  synReportTypeIdMap.get(new Integer(reptId));
	}
	
	//Should be called in synchronized fashion
	private static int getNextReportKey(int reportType)
	{

		// This is 0 here, so every generated key carries server id 0 and the server test in the
		// loop below accepts every cached entry.
		int srvrId = 0; //For Local server
		int nextReportNum = 1;
		ArrayList reportNums = new ArrayList();
		Iterator itr = synReportTypeIdMap.entrySet().iterator();
		
		while (itr.hasNext())
		{
			Map.Entry obEntry = (Map.Entry) itr.next();
			
			int key = (Integer) obEntry.getKey();
			int cachSrvrId = key >> 24; 
 			int repType =  (key  >> 16) & 0xFF;
			
			if((reportType == repType ) || (srvrId == 0) || (cachSrvrId == srvrId))
 			{
				int reptNum = (key & 0xFFFF);
				reportNums.add(new Integer(reptNum));
			}
		}
		
		// The sorted numbers are scanned once while nextReportNum advances on each match, which
		// yields the lowest unused positive number: [1, 2, 4] moves it from 1 to 2 to 3, then 4
		// does not match, so 3 is used, and [1, 1, 2] also yields 3.
		Collections.sort(reportNums);
		
		for (int i = 0; i < reportNums.size(); i++)
		{
			int key = (Integer) reportNums.get(i);
			if(key == nextReportNum)
			{
				nextReportNum += 1;
			}
		}
		
		// For ZONE_ROUTE_REPORT_TYPE (9) and number 3 this gives (9 << 16) | 3 = 589827; a number
		// above 0xFFFF is cut to its low 16 bits.
		return ((srvrId << 24) | (reportType << 16) | (0xFFFF & nextReportNum));
	}

	public static synchronized int modifyCachedObjectMap(boolean add, int reportType, int reptId, Object data)
	{
		// When adding, reptId is ignored and a fresh key is drawn. When removing, reptId must be
		// the full packed key returned by an earlier add. The key is returned in both cases.
		int reptKey = add? getNextReportKey(reportType): reptId; 
		
		 if(add)
		 {
	 		synReportTypeIdMap.put(reptKey, data);
		 }
		 else
		 {
			 	synReportTypeIdMap.remove(new Integer(reptKey));
		 }
		 
		 return reptKey;
	}
	
	public static synchronized StringBuffer getAllCachedObject(){
    		StringBuffer buf = new StringBuffer();
			int i = 0;
 			Iterator itr = synReportTypeIdMap.entrySet().iterator();
 			while (itr.hasNext())
 			{
 				Map.Entry obEntry = (Map.Entry) itr.next();
 				int key = (Integer) obEntry.getKey();
			int cachSrvrId = key >> 24; 
 			int reportType =  (key  >> 16) & 0xFF;
 			int reportID = (key & 0xFFFF);
			i++;
 			Object[] data = (Object[])  obEntry.getValue();
 			// Only a two-element value array gets a creation time here, read from element 1; a
 			// null or other-length array prints without one.
 			Date createTime = ((data != null) && (data.length == 2))?new Date(((Long)data[1]).longValue()) : null;
			// reportType - 1 indexes the name table, so a type outside 1–17 throws
			// ArrayIndexOutOfBoundsException.
			buf.append("server:" + cachSrvrId + " Type:" + OBJECT_ID_2_NAME[reportType -1] + 
						" ID:" + reportID +
					   ((createTime != null)? " Created:" + createTime.toString(): "")
						+ "\n");
 			 }
		return buf;
    }
    	
	
	 /**
	  * Get ALL AN Object from the cache
	  * return Returns an array of objects   
	  */
	 
	public static synchronized ArrayList getAllCachedObjects(){
			StringBuffer buf = new StringBuffer();
			int i = 0;
			ArrayList dataOut = new ArrayList();
			
			if((synReportTypeIdMap != null) && (synReportTypeIdMap.size()  > 0)) 
			{
				Iterator itr = synReportTypeIdMap.entrySet().iterator();
				while (itr.hasNext())
				{
					Map.Entry obEntry = (Map.Entry) itr.next();
					int key = (Integer) obEntry.getKey();
					int cachSrvrId = key >> 24; 
					int reportType =  (key  >> 16) & 0xFF;
					int reportID = (key & 0xFFFF);
				  
					Object[] data = (Object[])  obEntry.getValue();
					// Here a creation time is read only when the array has exactly three elements,
					// and element 2 fills the fifth column through toString.
					Date createTime = ((data != null) && (data.length == 3))?new Date(((Long)data[1]).longValue()) : null;
				
					String[] rowData = new String[6];
					//Name, ID, Creation Time, Cached, data[2], ServerID
					rowData[0] = OBJECT_ID_2_NAME[reportType -1];
					// Column 1 holds the whole packed key, not the 16-bit report number, so it can
					// be passed back to modifyCachedObjectMap as reptId for removal.
					rowData[1] =  Integer.toString(key);
					rowData[2] = (createTime != null)? createTime.toString(): null;
					rowData[3] = Boolean.FALSE.toString();
					rowData[4] = data[2].toString();
					rowData[5] = Integer.toString(cachSrvrId);

				
					dataOut.add(rowData);
					i++;
			 }
    		} //2 if end
  			 
			return dataOut;
    	}
	
	public static synchronized void clearObjects(String type)
    {
    	
    	// Maps the request string to a selector: zoneroute gives 1, portsecurity 2 and all 100;
    	// any other string leaves -1 and nothing is removed, and type must not be null.
    	int obType = type.equals("zoneroute")? 1:
    		type.equals("portsecurity")? 2: -1;
    	
    	if(type.equals("all")) obType = 100;
    	
    	if(obType != -1)
    	{
    		Iterator itr = synReportTypeIdMap.entrySet().iterator();
	 		while (itr.hasNext())
	 		{
	 			
	 			Map.Entry obEntry = (Map.Entry) itr.next();
	 			int key = (Integer) obEntry.getKey();
	 			// The shift has no mask, so the server bits stay in; with server id 0, as in every
	 			// key from getNextReportKey, this equals the report type.
	 			int reportType =  (key  >> 16);
	 			if((obType == 100)
	 				|| ((obType == 1) 
	 							&& (reportType == ServerObjectCache.ZONE_ROUTE_REPORT_TYPE)) 
	 					|| ((obType == 2) 
	 										&& ((reportType == ServerObjectCache.PORT_SECURITY_CONFIG_TYPE)
	 													|| (reportType == ServerObjectCache.PORT_SECURITY_AUTOLEARN_TYPE))))
	 			{
	 				// Removing through the iterator avoids ConcurrentModificationException while
	 				// the map is being walked.
	 				itr.remove();
	 			}
	 		}
	 		
    	}
    } 
	
	public static synchronized void clearExpiredObjects()
    {
		Iterator itr = synReportTypeIdMap.entrySet().iterator();
	 		while (itr.hasNext())
	 		{
	 			Map.Entry obEntry = (Map.Entry) itr.next();
	 			Object[] data = (Object[])  obEntry.getValue();
	 			// Entries whose value is null or shorter than two elements never expire.
	 			if((data != null) && (data.length >= 2))
	 			{
	 				long curTime = System.currentTimeMillis();
	 				long creationTime = ((Long)data[1]).longValue();
	 				// Elapsed time is truncated to whole minutes. With the default 360, an entry
	 				// created 360 minutes 59 seconds ago stays, and it is removed once 361 minutes
	 				// have passed.
	 				long elapsedTimeInSec = (curTime - creationTime)/1000;
	 				long elapsedTimeInMin = elapsedTimeInSec / 60;
	 				if(elapsedTimeInMin > EXPIRY_TIME_MIN)
	 				{
	 					itr.remove();
	 				}
	 		}
    }
 }
}
