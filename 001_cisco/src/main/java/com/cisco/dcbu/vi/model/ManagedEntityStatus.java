/*
 * Four status colors, each storing its own name as a string.
 */
package com.cisco.dcbu.vi.model;

public enum ManagedEntityStatus {
	gray("gray"),	    
	green("green"),	    
	yellow("yellow"),
	red("red");
	
	private final String val;
	
	ManagedEntityStatus(String val) {
		this.val = val;
	}
}
