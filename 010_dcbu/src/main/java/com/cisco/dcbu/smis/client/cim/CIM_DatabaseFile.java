/*
 * Relates two CIM instances through CIMObjectPath references, a group component and a part
 * component, each set and read on its own.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DatabaseFile extends CIMBaseInterface {
	
	public String getClassVersion() ;
	public String[] getKeyPropertyNames() ;
	
	public void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException ;
	public CIMObjectPath getGroupComponent();
	
	public void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException ;
	public CIMObjectPath getPartComponent();
	
}
