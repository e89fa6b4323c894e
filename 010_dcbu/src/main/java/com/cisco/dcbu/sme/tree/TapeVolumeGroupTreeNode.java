/*
 * Tree node for a tape volume group, holding a name and a status; equality, hashing and sort order
 * all depend on the name alone.
 */
package com.cisco.dcbu.sme.tree;

import com.cisco.dcbu.sme.common.TapeVolumeGroupStatusEnum;

import java.io.Serializable;

public class TapeVolumeGroupTreeNode
implements Comparable<TapeVolumeGroupTreeNode>, Serializable
{
	private String volumeGroupName;
	private TapeVolumeGroupStatusEnum status;

	
	public TapeVolumeGroupStatusEnum getStatus() {
		return status;
	}

	public void setStatus(TapeVolumeGroupStatusEnum status) {
		this.status = status;
	}

	public String getVolumeGroupName() {
		return volumeGroupName;
	}

	public void setVolumeGroupName(String volumeGroupName) {
		this.volumeGroupName = volumeGroupName;
	}
	
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		
		if (!(obj instanceof TapeVolumeGroupTreeNode))
			return false;

		// The name must be set on this node before equals or compareTo runs. Status is ignored, so
		// two nodes with the same name but different status are equal.
		if (!this.volumeGroupName.equals(((TapeVolumeGroupTreeNode) obj).getVolumeGroupName()))
			return false;
		
		return true;
	}

	@Override
	public int hashCode()
	{
		return volumeGroupName == null ? 0 : volumeGroupName.hashCode();
	}

	@Override
	public int compareTo(TapeVolumeGroupTreeNode o) {
		return volumeGroupName.compareTo(o.getVolumeGroupName());
	}
	
}
