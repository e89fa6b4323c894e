package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Association between a module and an EJB it contains. Both ends are held as object paths and are
 * set independently.
 */
public interface CIM_J2eeEJBInModule extends CIMBaseInterface {

	public String getClassVersion();
	
	public String[] getKeyPropertyNames();

	public void setGroupComponent(CIMObjectPath groupComponent)
	throws IllegalArgumentException;

	public CIMObjectPath getGroupComponent();

	public void setPartComponent(CIMObjectPath partComponent)
	throws IllegalArgumentException;

	public CIMObjectPath getPartComponent();

}
