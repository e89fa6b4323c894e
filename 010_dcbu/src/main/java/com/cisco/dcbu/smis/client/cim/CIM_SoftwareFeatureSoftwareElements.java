package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_SoftwareFeatureSoftwareElements defines an association between a
 * SoftwareFeature and the collection of SoftwareElements that define it. It is
 * used to describe the make-up of a SoftwareFeature.
 */

public interface CIM_SoftwareFeatureSoftwareElements extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/**
	 * The key properties for this class are: GroupComponent and PartComponent.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The SoftwareFeature represented as an aggregate of SoftwareElements.
	 */
	public void setGroupComponent(CIMObjectPath groupComponent)
			throws IllegalArgumentException;
	/**
	 * The feature side. Group and part together form the key, so a feature made of three elements
	 * has three association instances.
	 */
	public CIMObjectPath getGroupComponent();

	/**
	 * The SoftwareElement that is defined as a piece of the SoftwareFeature.
	 */
	public void setPartComponent(CIMObjectPath partComponent)
			throws IllegalArgumentException;
	/**
	 * The element side. Each instance links exactly one SoftwareElement to the feature.
	 */
	public CIMObjectPath getPartComponent();
}
