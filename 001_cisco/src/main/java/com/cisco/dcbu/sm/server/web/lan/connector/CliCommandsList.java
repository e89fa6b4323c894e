package com.cisco.dcbu.sm.server.web.lan.connector;

import java.util.ArrayList;

/**
 * This is a convenience wrapper class to represent a list of instances of 
 * {@link CliCommand}. 
 * 
 */
public class CliCommandsList extends ArrayList<CliCommand> {

	public CliCommandsList() {
	}

	public CliCommandsList(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * Returns the command text in list order; an empty list gives an empty array. A null element
	 * throws NullPointerException.
	 */
	public String[] toStringArray(){
		String []cmds = new String[size()];

		for(int idx=0 ; idx < cmds.length ; idx++){
			cmds[idx] = get(idx).cliCmd;
		}
		return cmds;
	}

	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = 1L;

}
