/*
 * Adds an id, compression, key retention, device and volume group counts and a status to a tape
 * group, plus two HTML fragments that show that status. Equality and ordering still come only from
 * the inherited cluster and group names.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class TapeGroupInfo extends TapeGroupBase implements Serializable {
		
	private String Id;
	private boolean compression;	
	private int keyRetention;
	private int totalDevices;
	private int totalVolumeGroups;
	private TapeGroupStatusEnum status;
	/**
	 * This logger field hides the base class logger; both use the SME category.
	 */
	static Logger _Logger = Logger.getLogger("SME");	

	public boolean isCompression() {
		return compression;
	}

	public void setCompression(boolean compression) {
		this.compression = compression;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getKeyRetention() {
		return keyRetention;
	}

	public void setKeyRetention(int keyRetention) {
		this.keyRetention = keyRetention;
	}

	public int getTotalDevices() {
		return totalDevices;
	}

	public void setTotalDevices(int totalDevices) {
		this.totalDevices = totalDevices;
	}

	public int getTotalVolumeGroups() {
		return totalVolumeGroups;
	}

	public void setTotalVolumeGroups(int totalVolumeGroups) {
		this.totalVolumeGroups = totalVolumeGroups;
	}
	
	/**
	 * Logs the base fields at debug level, then these fields at warn level.
	 */
	@Override
	public void print() {
		super.print();
		_Logger.warn("Id: " + Id );
		_Logger.warn("Compression: " + compression);
		_Logger.warn("KeyRetention: " + keyRetention);
		_Logger.warn("TotalDevices: " + totalDevices);		
		_Logger.warn("TotalVolumeGroups: " + totalVolumeGroups);				
	}
	
    public TapeGroupStatusEnum getStatus() {
		return status;
	}

	public void setStatus(TapeGroupStatusEnum status) {
		this.status = status;
	}
	
	/**
	 * Only Active gets the green icon; every other value, including null, gets the red one.
	 */
	public String getStatusIcon() {
		String icon = "";
		if (status == TapeGroupStatusEnum.Active) {
			icon = "status_green.gif";
		} else {
			icon = "status_red.gif";
		}
		return "<img src=\"/sme/icons/" + icon + "\" border=\"0\" class=\"smeIcon\" />";
	}
	
	public String getHtmlStatus() {
		String style = "";
		if (status == TapeGroupStatusEnum.Active) {
			style = "color: #336666";
		} else {
			style = "color: #990000";
		}
		
		// Archived prints as Deactivated; other values print their constant name, and null prints
		// as the text null.
		return "<span style=\"" + style + "\">" + ((status == TapeGroupStatusEnum.Archived ) ? "Deactivated" : status) + "</span>";
	}
}
