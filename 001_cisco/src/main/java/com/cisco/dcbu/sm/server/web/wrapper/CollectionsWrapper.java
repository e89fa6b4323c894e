/*
 * Holds one fabric's collection settings as a bean: which object kinds to collect, two threshold
 * flags, disk space and the VSAN scope. The two static arrays pair a display label with a bean
 * property name by index, and toStringArray fills a row in that same order. Flag getters return
 * "true" or "false" strings rather than booleans, and contains scans a list of these beans by
 * fabricId.
 */
package com.cisco.dcbu.sm.server.web.wrapper;

import java.util.ArrayList;

public class CollectionsWrapper {

	/**
	 * Index i here must stay aligned with BEAN_PROPERTY[i] and with row[i] in toStringArray, so
	 * adding a setting means changing all three together.
	 */
	static String []COLLECTION_PROPERTY = new String[]{"Fabric", "VSAN Scope", "ISLs","Hosts","Storage", "Flows", "Ethernet", "Others", "Traffic Threshold", "Event Threshold", "Disk Space"};
	
	static String []BEAN_PROPERTY = new String[]{"fabric", "scope", "isls", "hosts", "storage", "flows" , "gige", "others", "trafficThreshold", "eventThreshold", "diskSpace"};
	
	private String fabric;
	
	private  boolean allVsanScope;
	
	private String vsanList="";
	
	private  boolean isls;
	
	private  boolean hosts;
	
	private  boolean storage;
	
	private  boolean flows;
	
	private  boolean gige;
	
	private  boolean others;
	
	private boolean trafficThreshold;
	
	private boolean eventThreshold;
	
	private int diskSpace;
	
	private long dbId;
	
	public int fabricId;
	
	private int fid;
	private String scope;
	private  String id=null;

	/**
	 * Null fabric and scope become ""; each slot lines up by index with COLLECTION_PROPERTY.
	 */
	public String[] toStringArray()	throws Exception {
		String []row = new String[COLLECTION_PROPERTY.length];
		
		row[0] = (getFabric()!=null?getFabric():"");
		
		row[1] = (getScope() !=null?getScope():"");
		
		// The flag getters already return "true"/"false" strings, so appending "" leaves them
		// unchanged.
		row[2] = (getIsls()+"");
		row[3] = (getHosts()+"");
		row[4] = (getStorage()+"");
		row[5] = (getFlows()+"");
		row[6] = (getGige()+"");
		row[7] = (getOthers()+"");
		row[8] = (getTrafficThreshold()+"");
		row[9] = (getEventThreshold()+"");
		// Disk space is the only numeric column, e.g. 30 becomes "30".
		row[10] = (getDiskSpace()+"");
		return row;
	}
	
	
	public String getFabric() {
		return fabric;
	}
	
	public void setFabric(String fab){
		this.fabric = fab;
	}

	public boolean getAllVsanScope() {
		return allVsanScope;
	}

	public void setAllVsanScope(boolean scope) {
		this.allVsanScope = scope;
	}

	public String getVsanList() {
		// A null set through setVsanList reads back as "".
		return (vsanList!=null?vsanList:"");
	}

	public void setVsanList(String list) {
		this.vsanList = list;
	}

	public String getIsls() {
		return isls+"";
	}

	public void setIsls(boolean isl) {
		this.isls = isl;
	}

	public String getHosts() {
		return hosts+"";
	}
	
	
	public void setHosts(boolean host) {
		this.hosts = host;
	}

	public String getStorage() {
		return storage +"";
	}

	public void setStorage(boolean str) {
		this.storage = str;
	}

	public String getFlows() {
		return flows+"";
	}

	public void setFlows(boolean fl) {
		this.flows = fl;
	}

	public String getTrafficThreshold() {
		return trafficThreshold+"";
	}

	public void setTrafficThreshold(boolean trth) {
		this.trafficThreshold = trth;
	}

	public String getEventThreshold() {
		return eventThreshold+"";
	}

	public void setEventThreshold(boolean erTh) {
		this.eventThreshold = erTh;
	}

	public long getDbId() {
		return dbId;
	}

	public void setDbId(long id) {
		this.dbId = id;
	}

	public int getDiskSpace() {
		return diskSpace;
	}

	public void setDiskSpace(int space) {
		this.diskSpace = space;
	}

	public long getFabricId() {
		return fabricId;
	}

	public void setFabricId(long fId) {
		// The long is narrowed to int, while id receives the decimal text of the full long, e.g.
		// 42 gives fabricId 42 and id "42".
		this.fabricId = (int)fId;
		this.id=fId+"";
	}
	
	/**
	 * Compares against the public fabricId field; returns true on the first match and false for an
	 * empty list.
	 */
	public static boolean contains(ArrayList collectionList, int faId){
	    CollectionsWrapper wrp =null;
	    
	    for(int k=0;k<collectionList.size();k++){
	        wrp = (CollectionsWrapper)collectionList.get(k);
	        
	        if(wrp.fabricId==faId)
	            return true;
	    }
	    return false;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getScope() {
		// Derived from allVsanScope and vsanList only: true gives "all", otherwise the VSAN list
		// or "".
		return (getAllVsanScope()==true?"all":getVsanList());
	}

	public void setScope(String scope) {
		this.scope = scope;
	}


	public String getOthers() {
		return others+"";
	}

	public void setOthers(boolean others) {
		this.others = others;
	}


	public String getGige() {
		return gige+"";
	}

	public void setGige(boolean gige) {
		this.gige = gige;
	}


	public int getFid() {
		return fid;
	}


	public void setFid(int fid) {
		this.fid = fid;
	}
	
}
