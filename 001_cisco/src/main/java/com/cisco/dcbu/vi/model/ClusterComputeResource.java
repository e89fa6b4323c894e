/*
 * A ComputeResource subtype that adds only a type-name constant and a name-only constructor.
 */
package com.cisco.dcbu.vi.model;

/**
 * A cluster of hosts.
 */
 public class ClusterComputeResource extends ComputeResource
 {
	public static final String RESOURCE_TYPE = "ClusterComputeResource";
	public ClusterComputeResource(String name)
	{
		super(name);
	}
 }
