/*
 * Collects the member links of one port channel link as pairs of ifIndexes, stored as switch1 side
 * then switch2 side. Equality and hashing follow the wrapped FcLinkIf, so hashed collections keep
 * one PortChannel per link.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.sm.server.model.FcLinkIf;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.ArrayList;
import java.util.List;

/* package */ final class PortChannel
{
	FcLinkIf _pc;
	short _configChildCount;
	List<int[]> _children = new ArrayList<int[]>();
	boolean _needsFcipLookup;

	public PortChannel(FcLinkIf pc) {
		_pc = pc;
	}

	void addPair(SwitchImpl localSw, int localIfIndex, int remoteIfIndex){
		// The switch is matched by identity. A call from switch2 with local 7 and remote 3 stores
		// {3, 7}, and repeated pairs are skipped.
		if(localSw == _pc.getSwitch1()){
			if(!containsPair(localIfIndex, remoteIfIndex))
				_children.add(new int[]{localIfIndex, remoteIfIndex});
		}else{
			if(!containsPair(remoteIfIndex, localIfIndex))
				_children.add(new int[]{remoteIfIndex, localIfIndex});
		}
	}

	// arrays compare by identity, so pairs are matched element by element
	private boolean containsPair(int first, int second){
		for(int[] pair : _children)
			if(pair[0] == first && pair[1] == second)
				return true;
		return false;
	}

	@Override
	public int hashCode() {
		return _pc.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;

		if(!(o instanceof PortChannel))
			return false;

		PortChannel npc = (PortChannel)o;
		return npc._pc.equals(_pc);
	}
}
