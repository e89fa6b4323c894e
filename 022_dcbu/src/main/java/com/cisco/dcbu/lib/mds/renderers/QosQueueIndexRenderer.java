/*
 * Maps the first index element to a queue name: 1 gives "high", 2 gives "medium", and any other
 * value, such as 0 or 5, gives "low".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class QosQueueIndexRenderer extends IndexCellRenderer {
	
	public String getLabel(int[] index) {
		if (index[0] == 1) {
			return "high";
		} else if (index[0] == 2){
			return "medium";
		} else {
			return "low";
		}
	}

}
