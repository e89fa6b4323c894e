/*
 * Holds the five parsed fields of one accounting log line; getHeaders gives the column labels and
 * keys, and toStringArray gives the values in that same order.
 */
package com.cisco.dcbu.sm.server.web.health;

class AccountingWrapper {
	private String switchTime    = null;
	private String action        = null;
	private String protocolAndSource        = null;
	private String user          = null;
	private String description   = null;

	public AccountingWrapper() {
	}

	/**
	 * Returns the five fields in header order, with each null field turned into an empty string.
	 */
	public String[] toStringArray() {
		String[] row = new String[5];

		row[0] = ( switchTime != null ? getSwitchTime() : "" );
		row[1] = ( action != null ? getAction() : "" );
		row[2] = ( protocolAndSource != null  ? getProtocolAndSource() : "" );
		row[3] = ( user != null ? getUser() : "" );
		row[4] = ( description != null ? getDescription() : "" );

		return row;
	}

	/**
	 * Builds new TableColumn objects on each call; EventHandler.convertAccntToDBEntryDTO reads the
	 * getters in this same sequence, so reordering here without changing it puts values under the
	 * wrong labels.
	 */
	public static TableColumn[] getHeaders() {
		TableColumn[] HEADERS = new TableColumn[] {
			new TableColumn("Switch Time",         "switchTime"),
			new TableColumn("Action",      "action"),
			new TableColumn("Protocol & Source",      "protocolAndSource"),
			new TableColumn("User",                "user"),
			new TableColumn("Description",         "description")
		};

		return HEADERS;
	}

	public String getSwitchTime() {
		return switchTime;
	}
	public void setSwitchTime(String switchTime) {
		this.switchTime = switchTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getProtocolAndSource() {
		return protocolAndSource;
	}
	public void setProtocolAndSource(String protocolAndSource) {
		this.protocolAndSource = protocolAndSource;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
}
