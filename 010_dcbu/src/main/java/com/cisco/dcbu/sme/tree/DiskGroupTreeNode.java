/*
 * Represents a disk group in a tree, adding a list of disk nodes and a status to the base disk
 * group data.
 */
package com.cisco.dcbu.sme.tree;

import com.cisco.dcbu.sme.common.DiskGroupBase;
import com.cisco.dcbu.sme.common.DiskGroupStatusEnum;

import java.io.Serializable;
import java.util.ArrayList;

public class DiskGroupTreeNode
extends DiskGroupBase 
implements Serializable
{
	ArrayList<DiskTreeNode> disks;

	private DiskGroupStatusEnum status;


	public ArrayList<DiskTreeNode> getDisks() {
		return disks;
	}

	public void setDisks(ArrayList<DiskTreeNode> disks) {
		this.disks = disks;
	}

	/**
	 * There is no null guard here, so setDisks must run before counting or indexing.
	 */
	public int getDiskNodeCount() {
		return disks.size();
	}

	public DiskTreeNode getDiskNode(int i) {
		return disks.get(i);
	}
	
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		
		if (!(obj instanceof DiskGroupTreeNode))
			return false;
		
		// Equality is decided by the base class alone; the disk list and status take no part.
		if (!super.equals(obj))
			return false;
		
		return true;
	}

	public DiskGroupStatusEnum getStatus() {
		return status;
	}

	public void setStatus(DiskGroupStatusEnum diskStatus) {
		this.status = diskStatus;
	}
}
