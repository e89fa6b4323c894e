package com.cisco.dcbu.vi.facade.api;

import com.cisco.dcbu.vi.model.ClusterComputeResource;
import com.cisco.dcbu.vi.model.HostSystem;
import com.cisco.dcbu.vi.model.VirtualMachine;

/**
 * Source of the vi objects that discovery reads in order to match objects
 * and create relationships for them.
 */
public interface ViFacade {
	/**
	 * Each finder returns all objects of its kind in one array and may throw any Exception.
	 */
	public ClusterComputeResource[] findAllHostClusters() throws Exception;

	public HostSystem[] findAllHostSystems() throws Exception;

	public VirtualMachine[] findAllVirtualMachines() throws Exception;

}
