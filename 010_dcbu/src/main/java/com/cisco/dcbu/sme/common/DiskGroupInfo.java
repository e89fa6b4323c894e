/*
 * Extends the disk group identity with status, progress, capacity, id and disk count for display.
 * Its two status methods map the same three statuses (Enabled, Ready, Active) to a green icon or
 * teal text and map every other status to red. print logs the inherited names and then this
 * class's fields.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class  DiskGroupInfo extends DiskGroupBase implements Serializable{
	
	
	
	private String id;
	private DiskGroupStatusEnum status;
	private int progress;
	private String capacity;
	private int totalDisks;
	
	/**
	 * A second logger under the same "SME" name, so print's output from both classes goes to one
	 * log.
	 */
	static Logger _Logger = Logger.getLogger("SME");

	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public DiskGroupStatusEnum getStatus() {
		return status;
	}
	public void setStatus(DiskGroupStatusEnum status) {
		this.status = status;
	}
	
	public void print()
	{
		super.print();
		_Logger .warn("Status: "	 + status);
		_Logger .warn("Progress: "	+ progress);
		_Logger .warn("Capacity: "	+ capacity);

	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getTotalDisks() {
		return totalDisks;
	}
	public void setTotalDisks(int totalDisks) {
		this.totalDisks = totalDisks;
	}

	/**
	 * A null status matches none of the three healthy states and so gets the red icon.
	 */
	public String getStatusIcon() {
		String icon = "";
		if (status == DiskGroupStatusEnum.Enabled ||
				status == DiskGroupStatusEnum.Ready ||
				status == DiskGroupStatusEnum.Active)
			icon = "status_green.gif";
		else
			icon = "status_red.gif";
		return "<img src=\"/sme/icons/" + icon + "\" border=\"0\" class=\"smeIcon\" />";
	}
	
	/**
	 * Status must be set: every value except Disabled is turned into text with toString, so null
	 * has no text to show.
	 */
	public String getHtmlStatus() {
		String style = "";
		if (status == DiskGroupStatusEnum.Enabled ||
				status == DiskGroupStatusEnum.Ready ||
				status == DiskGroupStatusEnum.Active)
			style = "color: #336666";
		else
			style = "color: #990000";
		// The local variable hides the field, so this.status is used to read the enum; Disabled is
		// shown as "Archived".
		String status = this.status == DiskGroupStatusEnum.Disabled? "Archived" : this.status.toString();
		return "<span style=\"" + style + "\">" + status + "</span>";
	}
}
