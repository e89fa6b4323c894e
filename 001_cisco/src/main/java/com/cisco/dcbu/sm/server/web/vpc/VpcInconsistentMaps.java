/*
 * Groups two package-visible string-keyed HashMaps of VpcInconsistencyState: global entries and
 * per-vPC entries.
 */
package com.cisco.dcbu.sm.server.web.vpc;

import java.util.HashMap;
import java.util.Map;

public class VpcInconsistentMaps {

	Map<String, VpcInconsistencyState> globalInconsistentMap = new HashMap<String, VpcInconsistencyState>();
	Map<String, VpcInconsistencyState> vpcInconsistentMap = new HashMap<String, VpcInconsistencyState>();

}
