package com.cisco.dcbu.sm.server.web.lan.connector;

import java.io.Serializable;

/**
 * Represents a CLI mode with the commands to enter and exit it.
 * 
 */
public class CliMode implements Serializable {

	/**
	 * USER_MODE has empty entry and exit commands.
	 */
	public static final CliMode USER_MODE = new CliMode("", "");
	public static final CliMode EXEC_MODE = new CliMode("enable", "disable");
	/**
	 * CONFIG_MODE and NXOS_MODE both name EXEC_MODE as parent. A parent keeps one child, so
	 * EXEC_MODE's child ends up as NXOS_MODE.
	 */
	public static final CliMode CONFIG_MODE = new CliMode("conf t", "exit", EXEC_MODE);
	public static final CliMode NXOS_MODE = new CliMode("connect nxos", "exit", EXEC_MODE);

	String entryCliCommand;
	String exitCliCommand;
	CliMode parentNode;
	CliMode childNode;


	/**
	 * The one-argument form exits with "exit" and has no parent.
	 */
	public CliMode(String entryCliCommand) {
		this(entryCliCommand, "exit", null);
	}

	public CliMode(String entryCliCommand, String exitCliCommand) {
		this(entryCliCommand, exitCliCommand, null);
	}

	public CliMode(String entryCliCommand, String exitCliCommand, CliMode parentNode) {
		if(entryCliCommand == null) {
			throw new IllegalArgumentException("Entry CLI command cannot be null.");
		}
		if(exitCliCommand == null) {
			throw new IllegalArgumentException("Exit CLI command cannot be null.");
		}

		this.entryCliCommand = entryCliCommand;
		this.exitCliCommand = exitCliCommand;

		if(parentNode != null) {
			setParentCliMode(parentNode);			
		}
	}

	/**
	 * @return the entryCliCommand
	 */
	public String getEntryCliCommand() {
		return entryCliCommand;
	}

	/**
	 * @return the exitCliCommand
	 */
	public String getExitCliCommand() {
		return exitCliCommand;
	}


	/**
	 * Sets the parent CLI mode. 
	 * @param parentNode
	 */
	public void setParentCliMode(CliMode parentNode) {
		if(parentNode == null) {
			throw new IllegalArgumentException("Parent CLI mode cannot be null.");
		}
		// A parent holds a single child. Linking a new child replaces the earlier one, whose own
		// parent link is left as it was.
		this.parentNode = parentNode;
		parentNode.childNode = this;
	}
	
	/**
	 * Create a sub mode from this mode. The sub mode is treated as a child of this mode. If
	 * exit is issued from sub mode, then it goes to parent mode. 
	 * 
	 * @param entryCommand entry command from this mode to sub mode
	 * @param exitCommand command to exit from sub mode to this mode
	 * @return the new sub mode
	 */
	public CliMode createSubMode(String entryCommand, String exitCommand) {
		return new CliMode(entryCommand, exitCommand, this);
	}

	/**
	 * Only the entry and exit commands are compared. Parent and child links are ignored, so equal
	 * commands under different parents are equal.
	 */
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof CliMode)) {
			return false;
		}
		CliMode modeObj = (CliMode)obj;
		return entryCliCommand.equals(modeObj.entryCliCommand) && exitCliCommand.equals(modeObj.exitCliCommand);
	}

	@Override
	public int hashCode() {
		return entryCliCommand.hashCode() + exitCliCommand.hashCode();
	}

	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = 1L;
}
