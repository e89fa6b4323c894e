package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_PExtentRedundancyComponent - The CIM model.
 */
public interface CIM_PExtentRedundancyComponent extends CIMBaseInterface {

	/**
	 * Get the CIM version of this CIM client
	 * @return the CIM version in a String
	 */
	public String getClassVersion();
	
	/**
	 * Get the list of key properties for this class
	 * @return the array of key properties
	 */
	public String[] getKeyPropertyNames();

	/**
	 * GroupComponent and PartComponent together key this association. Changing either reference
	 * names a different instance.
	 */
	public void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException ;

	public CIMObjectPath getGroupComponent() ;

	public void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException ;

	public CIMObjectPath getPartComponent() ;

}
