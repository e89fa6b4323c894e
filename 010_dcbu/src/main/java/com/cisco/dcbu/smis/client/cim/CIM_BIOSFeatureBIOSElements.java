/*
 * Declares a client view that links two CIM instances, held as GroupComponent and PartComponent
 * object paths, with the class version and key-property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_BIOSFeatureBIOSElements extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	public void setGroupComponent(CIMObjectPath		GroupComponent)		throws IllegalArgumentException;
	public CIMObjectPath			getGroupComponent();

	public void setPartComponent(CIMObjectPath		PartComponent)		throws IllegalArgumentException;
	public CIMObjectPath			getPartComponent();


}
