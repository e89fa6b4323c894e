/*
 * Collects MST key/value pairs in insertion order and turns them into an MstVlan. add keeps only
 * the first value for each key, trimmed, and stores a blank value as "-". getStpMstConfig needs
 * "mst_id" added as a decimal integer.
 */
package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.sm.server.model.MstVlan;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class StpMstConfigResponce implements IParameter{
	private HashMap<String, String> mstParameters = new LinkedHashMap<String, String>();

	@Override
	public void add(String key, String value) {

		if(!mstParameters.containsKey(key)){
			value = value.trim();
			if(value.isEmpty()){
				value = "-";
			}
			mstParameters.put(key, value);
		}
	}

	public MstVlan getStpMstConfig(){
		return new MstVlan(Integer.parseInt(mstParameters.get("mst_id")), mstParameters.get("vlan_bit_map"));
	}
	@Override
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(	mstParameters.get("mst_id")+"->"+
				mstParameters.get("vlan_bit_map")
				);
		return buffer.toString();
	}
}
