/*
 * Maps integer codes to cluster lock states by ordinal: 0 is None, 1 is Rekey and 2 is
 * SignatureMode. map returns None for any other value, such as -1 or 3.
 */
package com.cisco.dcbu.sme.common;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ClusterLockEnum {
	None,
	Rekey,
	SignatureMode;
	
	/**
	 * Filled once in the static block and only read afterwards. Reordering the constants changes
	 * which code maps to which lock.
	 */
	private static final Map<Integer,ClusterLockEnum> lockMap 
    = new HashMap<Integer,ClusterLockEnum>();
	
	static {
		for (ClusterLockEnum lock : EnumSet.allOf(ClusterLockEnum.class))
			lockMap.put(lock.ordinal(), lock);
    }
	
	public static ClusterLockEnum map (int val) {
		ClusterLockEnum lock = lockMap.get(val);
		if ( lock == null)
			lock = None;
		return lock;
	}
}
