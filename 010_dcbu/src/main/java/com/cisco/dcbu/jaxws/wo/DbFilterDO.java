/*
 * Carries the filter, sort and paging criteria for a database query as a serializable bean that
 * JAXB maps field by field. Callers fill it through one of four constructors and then setters.
 * Nothing here checks or combines the values, so code reading the getters must handle the
 * defaults: -1 for the ids, limit and filter id, 0 for dcType, and empty strings for the three
 * filter texts. networkType is "Data Center" or null depending on the constructor used.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB binds every non-static, non-transient field directly, private ones
 * included, so renaming a field changes the XML element name even if its getter stays the same.
 */
@XmlType(name="DbFilter")
@XmlAccessorType(XmlAccessType.FIELD)
public class DbFilterDO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Any id a constructor does not take keeps -1; for example, the four-argument constructor
	 * leaves switchDbId at -1.
	 */
	private long fabricDbId = -1;
	private long switchDbId = -1;
	private long vsanDbId = -1;
	private String sortField;
	private String sortType;
	/**
	 * Stays -1 unless setLimit is called; no constructor sets it.
	 */
	private int limit = -1;//set to value of max rows when it is specified
	private long groupId = -1; //group identifier
	/**
	 * Kept apart from groupId: setting a group id does not change this flag, and setting the flag
	 * does not change the id.
	 */
	private boolean isGroup	= false;
	private String networkType = null; // Data Center | San
	private String filterStr = ""; // Filter String
	private int filterId = -1 ; // Filter Id
	private String colFilterStr = ""; // Filter String based a column
	private String groupFilterXml = ""; // Group Filter String
	/**
	 * Defaults to 0, unlike the other numeric fields, which default to -1.
	 */
	private int dcType = 0;
	
	public int getDcType() {
		return dcType;
	}



	public void setDcType(int dcType) {
		this.dcType = dcType;
	}



	/**
	 * Only this constructor sets networkType; the three argument constructors leave it null.
	 */
	public DbFilterDO()
	{
		networkType = "Data Center";
	}
	
	public DbFilterDO(long fdbid, long vdbid,String sf, String st)
	{
		fabricDbId = fdbid;
		vsanDbId = vdbid;
		sortField  = sf;
		sortType  = st;
	}
		
	public DbFilterDO(long fdbid, long vdbid,long grpid,String sf, String st)
	{
		fabricDbId = fdbid;
		vsanDbId = vdbid;
		groupId = grpid;
		sortField  = sf;
		sortType  = st;
	}
	
	/**
	 * Arguments run fabric, switch, vsan, group, which differs from the order of the fields they
	 * fill.
	 */
	public DbFilterDO(long fdbid,long switchId, long vdbid,long grpid,String sf, String st)
	{
		fabricDbId = fdbid;
		switchDbId = switchId;
		vsanDbId = vdbid;
		groupId = grpid;
		sortField  = sf;
		sortType  = st;
	}
	
	public long getFabricDbId()
	{
		return fabricDbId;
	}
	public void setFabricDbId(long fabricDbId)
	{
		this.fabricDbId = fabricDbId;
	}
	public long getVsanDbId()
	{
		return vsanDbId;
	}
	public void setVsanDbId(long vsanDbId)
	{
		this.vsanDbId = vsanDbId;
	}
	
	
	/**
	 * Reports only the fabric and vsan ids; sort, limit, group and filter values do not appear.
	 */
	public String toString()
	{
		return ("fabric DbId=" + fabricDbId + ";" + "vsan DbId=" + vsanDbId );
	}
	public String getSortField()
	{
		return sortField;
	}

	public void setSortField(String sortField)
	{
		this.sortField = sortField;
	}

	public String getSortType()
	{
		return sortType;
	}

	public void setSortType(String sortType)
	{
		this.sortType = sortType;
	}

	public int getLimit()
	{
		return limit;
	}

	public void setLimit(int limit)
	{
		this.limit = limit;
	}

	public boolean isGroup()
	{
		return isGroup;
	}

	public void setGroup(boolean isGroup)
	{
		this.isGroup = isGroup;
	}

	public long getGroupId()
	{
		return groupId;
	}

	public void setGroupId(long groupId)
	{
		this.groupId = groupId;
	}

	public long getSwitchDbId()
	{
		return switchDbId;
	}

	public void setSwitchDbId(long switchDbId)
	{
		this.switchDbId = switchDbId;
	}

	public String getNetworkType()
	{
		return networkType;
	}


	public void setNetworkType(String networkType)
	{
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
	 * Writes colFilterStr, not filterStr, despite the parameter name.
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

}
