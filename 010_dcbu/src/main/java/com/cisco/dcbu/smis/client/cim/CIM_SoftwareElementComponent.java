package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_SoftwareElementComponent is an aggregation of smaller
 * SoftwareElements/Features into composite, larger ones.
 */

public interface CIM_SoftwareElementComponent extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/**
	 * The key properties for this class are: GroupComponent and PartComponent.
	 */
	public String[] getKeyPropertyNames();

	/** The aggregate SoftwareElement or SoftwareFeature. */
	public void setGroupComponent(CIMObjectPath groupComponent)
			throws IllegalArgumentException;
	/**
	 * The whole side of the aggregation; getPartComponent is the part. Swapping the two inverts
	 * the containment.
	 */
	public CIMObjectPath getGroupComponent();

	/**
	 * The component SoftwareElement or SoftwareFeature that comprises the
	 * aggregate.
	 */
	public void setPartComponent(CIMObjectPath partComponent)
			throws IllegalArgumentException;
	/**
	 * Either end may be a SoftwareElement or a SoftwareFeature, so do not assume a type when
	 * resolving this path.
	 */
	public CIMObjectPath getPartComponent();
}
