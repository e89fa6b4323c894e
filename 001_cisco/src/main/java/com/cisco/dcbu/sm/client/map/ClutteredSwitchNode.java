package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNode;

import java.util.ArrayList;

/**
 * Switch Node wrapper for creating end nodes
 *
 */
class ClutteredSwitchNode implements Comparable
{
	ArrayList _endNodes = null;
	TopologyNode _switchNode = null;

	ClutteredSwitchNode(TopologyNode switchNode, ArrayList endNodes)
	{
		_switchNode = switchNode;
		_endNodes = endNodes;
	}

	/**
	 * Compare to another SwitchNode based on the number of end nodes.
	 * 
	 * @param o	Another SwitchNode
	 */
	public int compareTo(Object o)
	{
		ClutteredSwitchNode sn = (ClutteredSwitchNode)o;
		if(sn == null || sn._endNodes == null)
		{
			return -1;
		}

		if(_endNodes == null) return 1;
		// Sorts by descending end-node count, so a switch with 5 end nodes comes before one with
		// 2. A node with a null list sorts after one that has a list.
		return sn._endNodes.size() - _endNodes.size();
	}

}
