/*
 * Holds the seven fields of one parsed event line. getHeaders gives the labels and keys, and
 * toStringArray gives the values in matching order. EventHandler.convertEventToDBEntryDTO reads
 * the getters in that same order.
 */
package com.cisco.dcbu.sm.server.web.health;

class EventWrapper {
	private String switchTime    = null;
	private String facility      = null;
	private String severity      = null;
	private String event         = null;
	/**
	 * Unlike the other fields it has no initializer, but as a field it still starts as null.
	 */
	private String vsanId;
	private String hostTime      = null;
	private String description   = null;

	public EventWrapper() {
	}

	/**
	 * Returns the seven fields in header order, with each null field turned into an empty string;
	 * an event without a VSAN gives "" at position 4.
	 */
	public String[] toStringArray() {
		String[] row = new String[7];

		row[0] = ( switchTime != null ? getSwitchTime() : "" );
		row[1] = (facility != null ? getFacility() : "");
		row[2] = ( severity != null ? getSeverity() : "" );
		row[3] = ( event != null ? getEvent() : "" );
		row[4] = ( vsanId != null ? getVsanId() : "" );
		row[5] = ( hostTime != null ? getHostTime() : "" );
		row[6] = ( description != null ? getDescription() : "" );

		return row;
	}

	/**
	 * Builds a new array on each call; its order must match both toStringArray and
	 * convertEventToDBEntryDTO, or values land under the wrong labels.
	 */
	public static TableColumn[] getHeaders() {
		TableColumn[] HEADERS = new TableColumn[] {
			new TableColumn("Switch Time", "switchTime"),
			new TableColumn("Facility", "facility"),
			new TableColumn("Severity", "severity"),
			new TableColumn("Event", "event"),
			new TableColumn("VSAN ID", "vsanId"), 
			new TableColumn("Host Time", "hostTime"),
			new TableColumn("Description", "description")
		};

		return HEADERS;
	}

	public String getSwitchTime() {
		return switchTime;
	}
	public void setSwitchTime(String switchTime) {
		this.switchTime = switchTime;
	}
	public String getFacility() {
		return facility;
	}
	public void setFacility(String facility) {
		this.facility = facility;
	}
	public String getSeverity() {
		return severity;
	}
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public String getEvent() {
		return event;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public String getHostTime() {
		return hostTime;
	}
	public void setHostTime(String hostTime) {
		this.hostTime = hostTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
  
	public void setVsanId(String vsanId) {
		this.vsanId = vsanId;
	}
	public String getVsanId() {
		return vsanId;
	}
}
