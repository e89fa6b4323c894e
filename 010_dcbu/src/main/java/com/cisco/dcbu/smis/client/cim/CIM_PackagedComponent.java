/*
 * Declares accessors for a containment relationship expressed as GroupComponent and PartComponent
 * object paths, a free-text LocationWithinContainer, and the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PackagedComponent extends CIMBaseInterface
	{
		void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
		CIMObjectPath getGroupComponent();

		void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
		CIMObjectPath getPartComponent();

		void setLocationWithinContainer(String locationWithinContainer) throws IllegalArgumentException;
		String getLocationWithinContainer();

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
