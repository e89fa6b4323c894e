/*
 * A mutable bean for one fabric entry: its database ID, name, license flag, server IP, tooltip,
 * fid and the filter-tree wrappers for it and its VSANs, reached only through getters and setters.
 */
package com.cisco.dcbu.sm.common.model;

import java.util.ArrayList;

public class FabricHolder
{
	private long id = -1;			// PK of DB table: Fabric
	private String name = null;		// fabric name	
	private ArrayList<FilterTreeWrapper> vsans = new ArrayList<FilterTreeWrapper>();
	private FilterTreeWrapper wrapper = null;
	private String tooltip = null;
	/**
	 * Stays -1, like id, until a setter or the two-argument constructor assigns a value.
	 */
	private int fid = -1;
	/**
	 * Defaults to licensed until setLicensed says otherwise.
	 */
	private boolean licensed = true;
	
	private String serverIP = "";
	
	public FabricHolder()
	{
	}
	
	public FabricHolder(long dbid, String n)
	{
		id = dbid;
		name = n;
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public boolean isLicensed() {
		return licensed;
	}
	public void setLicensed(boolean licensed) {
		this.licensed = licensed;
	}	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<FilterTreeWrapper> getVsans() {
		// Returns the held list itself, so callers that change it change this holder.
		return vsans;
	}
	public void setVsans(ArrayList<FilterTreeWrapper> vsans) {
		this.vsans = vsans;
	}
	public FilterTreeWrapper getWrapper() {
		return wrapper;
	}
	public void setWrapper(FilterTreeWrapper wrapper) {
		this.wrapper = wrapper;
	}
	public String getTooltip() {
		return tooltip;
	}
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	public int getFid() {
		return fid;
	}
	public void setFid(int fid) {
		this.fid = fid;
	}
	public String getServerIP() {
		return serverIP;
	}
	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}
}
