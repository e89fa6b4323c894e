/*
 * Pairs a list of active volumes with a list of archived volumes so both can be passed or
 * serialized as one object.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

public class TapeVolumes implements Serializable {
	
	private ArrayList<TapeVolumeInfo> activeVolumes;
	private ArrayList<TapeVolumeInfo> archivedVolumes;
	public ArrayList<TapeVolumeInfo> getActiveVolumes() {
		return activeVolumes;
	}
	public void setActiveVolumes(ArrayList<TapeVolumeInfo> activeVolumes) {
		this.activeVolumes = activeVolumes;
	}
	public ArrayList<TapeVolumeInfo> getArchivedVolumes() {
		return archivedVolumes;
	}
	public void setArchivedVolumes(ArrayList<TapeVolumeInfo> archivedVolumes) {
		this.archivedVolumes = archivedVolumes;
	}
	
	
	/**
	 * Keeps the given list references as they are, without copying, so changes made by the caller
	 * show through. Either list may be null.
	 */
	public TapeVolumes(ArrayList<TapeVolumeInfo> activeVolumes, ArrayList<TapeVolumeInfo> archivedVolumes) {
		this.activeVolumes = activeVolumes;
		this.archivedVolumes = archivedVolumes;
	}

}
