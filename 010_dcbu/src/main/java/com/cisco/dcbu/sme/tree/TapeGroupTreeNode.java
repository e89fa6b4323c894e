/*
 * Represents a tape group in a tree. It adds to the base tape group data a list of tape device
 * nodes, a list of volume group nodes and a status. Each list is walked by count and index.
 */
package com.cisco.dcbu.sme.tree;

import com.cisco.dcbu.sme.common.TapeGroupBase;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;

import java.io.Serializable;
import java.util.ArrayList;

public class TapeGroupTreeNode
extends TapeGroupBase
implements Serializable
{
	ArrayList<TapeDeviceTreeNode> tapeDevices;
	ArrayList<TapeVolumeGroupTreeNode> volumeGroups;

	private TapeGroupStatusEnum status;

	public ArrayList<TapeDeviceTreeNode> getTapeDevices() {
		return tapeDevices;
	}

	public void setTapeDevices(ArrayList<TapeDeviceTreeNode> tapeDevices) {
		this.tapeDevices = tapeDevices;
	}

	/**
	 * The counters and indexed getters here have no null guard, so the matching setter must be
	 * called first.
	 */
	public int getTapeDeviceNodeCount() {
		return tapeDevices.size();
	}

	public TapeDeviceTreeNode getTapeDeviceNode(int i) {
		return tapeDevices.get(i);
	}
	
	public ArrayList<TapeVolumeGroupTreeNode> getVolumeGroups() {
		return volumeGroups;
	}

	public void setVolumeGroups(ArrayList<TapeVolumeGroupTreeNode> volumeGroups) {
		this.volumeGroups = volumeGroups;
	}

	public int getTapeVolumeGroupNodeCount() {
		return volumeGroups.size();
	}

	public TapeVolumeGroupTreeNode getTapeVolumeGroupNode(int i) {
		return volumeGroups.get(i);
	}
	
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		
		if (!(obj instanceof TapeGroupTreeNode))
			return false;
		
		// Equality rests on the base class alone; devices, volume groups and status are not
		// compared.
		if (!super.equals(obj))
			return false;
		
		return true;
	}

	public TapeGroupStatusEnum getStatus() {
		return status;
	}

	public void setStatus(TapeGroupStatusEnum status) {
		this.status = status;
	}


}
