package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This class is implemented as an Aggregation that defines the logical
 * relationship between a SoftwareFeature and its component software features.
 * This class is defined as an Aggregation since it describes a set of composite
 * relationships between a SoftwareFeature (or SoftwareElement) and its smaller
 * components. This composition enables SoftwareFeatures to be installed in a
 * decomposable or aggregatable manner. By aggregating SoftwareFeatures (and
 * their SoftwareElements) collections of software components may be combined to
 * solve larger operational problems.
 */

public interface CIM_SoftwareFeatureComponent extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/**
	 * The key properties for this class are: GroupComponent and PartComponent.
	 */
	public String[] getKeyPropertyNames();

	/** The aggregate SoftwareFeature. */
	public void setGroupComponent(CIMObjectPath groupComponent)
			throws IllegalArgumentException;
	/**
	 * The aggregate side; getPartComponent gives the contained piece. Together the two form the
	 * key, so each group and part pair is one association instance.
	 */
	public CIMObjectPath getGroupComponent();

	/** The piece of the SoftwareFeature that comprises the aggregate. */
	public void setPartComponent(CIMObjectPath partComponent)
			throws IllegalArgumentException;
	/**
	 * Per the class description, a part may be a SoftwareFeature or a SoftwareElement.
	 */
	public CIMObjectPath getPartComponent();
}
