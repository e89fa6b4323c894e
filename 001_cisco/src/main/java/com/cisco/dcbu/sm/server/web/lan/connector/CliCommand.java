/*
 * Represents one CLI command string paired with the mode to run it in, plus optional
 * question-and-response pairs for interactive prompts. A null command or mode is rejected both on
 * construction and in the setters.
 */
package com.cisco.dcbu.sm.server.web.lan.connector;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a request object to send a CLI command string in a given {@link CliMode}.
 * 
 *
 */
public class CliCommand extends Request {
	String cliCmd;
	CliMode cliMode;
	List<String> questions;
	List<String> responses;


	/**
	 * Defaults to EXEC_MODE, whose entry and exit commands are "enable" and "disable".
	 */
	public CliCommand(String cliCmd) {
		this(cliCmd, CliMode.EXEC_MODE);
	}

	public CliCommand(String cliCmd, CliMode cliMode) {
		validateCliCommandString(cliCmd);
		validateCliMode(cliMode);

		this.cliCmd = cliCmd;
		this.cliMode = cliMode;
	}

	public String getCliCmd() {
		return cliCmd;
	}

	public void setCliCmd(String cliCmd) {
		validateCliCommandString(cliCmd);
		this.cliCmd = cliCmd;
	}

	public CliMode getCliMode() {
		return cliMode;
	}

	public void setCliMode(CliMode cliMode) {
		validateCliMode(cliMode);
		this.cliMode = cliMode;
	}

	public void addInteractiveResponse(String question, String response) {
		// Both lists are created together on first use and appended in step, so index i of
		// questions matches index i of responses.
		if(questions == null ) {
			questions = new ArrayList<String>();
			responses = new ArrayList<String>();
		}

		questions.add(question);
		responses.add(response);
	}

	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof CliCommand)) {
			return false;
		}
		CliCommand cmdObj = (CliCommand)obj;
		// Equality and hashCode use only the command text and the mode. Interactive responses,
		// timeout and track id are ignored, so commands that differ only in those count as
		// duplicates in sets.
		return cliCmd.equals(cmdObj.cliCmd) && cliMode.equals(cmdObj.cliMode);
	}

	@Override
	public int hashCode() {
		return cliCmd.hashCode() + cliMode.hashCode();
	}

	private void validateCliCommandString(String cliCmd) {
		if(cliCmd == null) {
			throw new IllegalArgumentException("Cli Command string cannot be null.");
		}
	}
	private void validateCliMode(CliMode cliMode) {
		if(cliMode == null) {
			throw new IllegalArgumentException("CLI mode cannot be null.");
		}
	}

	@Override
	public String toString() {
		return cliCmd;
	}

	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = 1L;
}
