/*
 * Holds filter settings: fabric, switch, VSAN and group ids, a sort field and sort type, a row
 * limit, a network type, and several filter strings, serialized through JAXB fields. Ids, limit
 * and filterId default to -1 when no constructor or setter fills them in. getFilterKeyValuePairs
 * turns the semicolon-separated colFilterStr into key/value pairs.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DbFilter")
@XmlAccessorType(XmlAccessType.FIELD)
public class DbFilterDO implements Serializable {

	/**
	 * Fixing the serial version keeps streams written by one build readable by another, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private long fabricDbId=-1;
	private long switchDbId=-1;
	private long vsanDbId=-1;
	private String sortField;
	private String sortType;
	private int limit = -1;
	private long groupId = -1;
	private boolean isGroup = false;
	private String networkType = null;
	private String filterStr = "";
	private int filterId = -1;
	private String colFilterStr = "";
	private String groupFilterXml = "";
	private int dcType = 0;


	public int getDcType() {
		return dcType;
	}

	public void setDcType(int dcType) {
		this.dcType = dcType;
	}

	/**
	 * Only this constructor sets networkType; the others leave it null. JAXB also uses this
	 * constructor when unmarshalling.
	 */
	public DbFilterDO() {
		networkType = "Data Center";
	}
	

	public DbFilterDO(long fdbid, long vdbid, String sf, String st) {
		fabricDbId = fdbid;
		vsanDbId = vdbid;
		sortField = sf;
		sortType = st;
	}
	
	public DbFilterDO(long fdbid, long vdbid, long grpid, String sf, String st) {
		fabricDbId = fdbid;
		vsanDbId = vdbid;
		groupId = grpid;
		sortField = sf;
		sortType = st;
	}	
	
	/**
	 * This is the only constructor that sets switchDbId; the other two leave it at -1.
	 */
	public DbFilterDO(long fdbid, long switchId,long vdbid, long grpid, String sf, String st) {
		fabricDbId = fdbid;
		switchDbId = switchId;
		vsanDbId = vdbid;
		groupId = grpid;
		sortField = sf;
		sortType = st;
	}

	public long getFabricDbId() {
		return fabricDbId;
	}

	public void setFabricDbId(long fabricDbId) {
		this.fabricDbId = fabricDbId;
	}
	
	public long getVsanDbId() {
		return vsanDbId;
	}

	public void setVsanDbId(long vsanDbId) {
		this.vsanDbId = vsanDbId;
	}
	
	/**
	 * Reports only the fabric and VSAN ids; sorting, group and filter fields are left out.
	 */
	public String toString(){
		return "fabric DbId="+fabricDbId+";"+"vsan DbId="+vsanDbId;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}	
	
	public boolean isGroup() {
		return isGroup;
	}	
	
	public void setGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}


	public long getSwitchDbId() {
		return switchDbId;
	}


	public void setSwitchDbId(long switchDbId) {
		this.switchDbId = switchDbId;
	}


	public String getNetworkType() {
		return networkType;
	}


	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}


	public String getFilterStr() {
		return filterStr;
	}


	public void setFilterStr(String filterStr) {
		this.filterStr = filterStr;
	}


	public int getFilterId() {
		return filterId;
	}


	public void setFilterId(int filterId) {
		this.filterId = filterId;
	}


	public String getColFilterStr() {
		return colFilterStr;
	}


	/**
	 * The parameter is named filterStr but writes colFilterStr; the filterStr field is untouched.
	 */
	public void setColFilterStr(String filterStr) {
		this.colFilterStr = filterStr;
	}


	public String getGroupFilterXml() {
		return groupFilterXml;
	}


	public void setGroupFilterXml(String groupFilterXml) {
		this.groupFilterXml = groupFilterXml;
	}	
	
	public ArrayList getFilterKeyValuePairs() {
		// An empty colFilterStr yields an empty list, and empty pieces between consecutive
		// semicolons are skipped. A null colFilterStr makes StringTokenizer throw
		// NullPointerException.
		StringTokenizer token = new StringTokenizer(colFilterStr, ";");
		ArrayList tokFltr = new ArrayList();
		
		while (token.hasMoreElements()) {
			String str = token.nextToken();
			// Splits at the first colon only, so "time:10:30" becomes key "time" and value
			// "10:30".
			int colId = str.indexOf(':');
			if(colId == -1)
				continue;

			Object[] query = new Object[2];
			query[0] = str.substring(0, colId).trim();
			query[1] = str.substring(colId+1).trim();
			tokFltr.add(query);
		}

		return tokFltr;
	}
	
}
