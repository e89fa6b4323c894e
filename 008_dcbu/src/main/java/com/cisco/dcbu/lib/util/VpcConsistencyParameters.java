package com.cisco.dcbu.lib.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Holds one vPC consistency parameter as tag-to-value pairs kept in insertion order; the getters
 * read fixed tag names.
 */
public class VpcConsistencyParameters implements IParameter {
	
	private HashMap<String, String> consistencyParameters;
	
	public VpcConsistencyParameters() {
		consistencyParameters = new LinkedHashMap<String, String>();
	}
	
	@Override
	public void add(String key, String value) {
		// Only the first value for a tag is kept; later adds with the same key are ignored.
		if (!consistencyParameters.containsKey(key)) {
			value = value.trim();
		    
			// empty values are stored as "-"
	        if (value.isEmpty() || value.equals("-")) {
	            // A blank value and "-" both end up stored as "-".
	            value = "-";
	        } 

			consistencyParameters.put(key, value);
		}
	}
	
	public String getParamName() {
		return consistencyParameters.get("vpc-param-name");
	}
	
	public int getType() {
		// Returns -1 when no type tag was added; a non-numeric value makes parseInt throw.
		int type = -1;
		String typeStr = consistencyParameters.get("vpc-param-type");
		if(typeStr != null)
			type = Integer.parseInt(typeStr);
		return type;
	}
	
	public String getLocalValue() {
		return consistencyParameters.get("vpc-param-local-val");
	} 
	
	public String getPeerValue() {
		return consistencyParameters.get("vpc-param-peer-val");
	}
	
	public String toString() {
		return consistencyParameters.toString();
	}
}
