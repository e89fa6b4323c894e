package com.cisco.dcbu.sm.common.cfgdiffEngine;

import java.io.Serializable;

/**
 * Table row for one side of a config diff. It wraps an optional CfgCommand plus the pairing flags
 * used while aligning rows.
 */
public class ConfigCmdRow implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean bookMarked = false;  //  Data tbl row has been selected and paried with other tbl's row
	private boolean edited = false;
	
	private CfgCommand cmd = null;
	/**
	 * Starts true, so a row is a root command until setRootCmd(false) is called.
	 */
	private boolean rootCmd = true;
	
	/**
	 * Starts as an empty string rather than null.
	 */
	private String state = "";
	private String displayString = null;

	public ConfigCmdRow(String command) {
	}

	public ConfigCmdRow(CfgCommand cmd) {
		this.cmd = cmd;
		
	}

	/*
	 * used to mark the row is paired with other file's row
	 */
	public boolean isBookMarked() {
		return bookMarked;
	}
	
	/*
	 * used to mark the row is paired with other file's row
	 */
	public void setBookMarked(boolean bookMarked) {
		this.bookMarked = bookMarked;
	}
	
	/*
	 * used to mark a row is processed/paried with a psudo row. should be shift down
	 */
	public boolean isEdited() {
		return edited;
	}
	
	/*
	 * used to mark a row is processed/paried with a psudo row. should be shift down
	 */
	public void setEdited(boolean edited) {
		this.edited = edited;
	}
	
	public CfgCommand getCmd() {
		return cmd;
	}

	public void setCmd(CfgCommand cmd) {
		this.cmd = cmd;
	}

	public boolean isRootCmd() {
		return rootCmd;
	}

	public void setRootCmd(boolean rootCmd) {
		this.rootCmd = rootCmd;
	}
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDisplayString() {
		// A set command always wins; displayString is returned only when cmd is null.
		if (cmd == null) {
			return displayString;
		} else {
			return cmd.getCommandLine();
		}
	}

}
