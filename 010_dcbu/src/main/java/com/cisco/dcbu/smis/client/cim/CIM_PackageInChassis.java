/*
 * Declares accessors for a containment relationship given as GroupComponent and PartComponent
 * object paths, with a free-text LocationWithinContainer string, plus the class version and key
 * property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PackageInChassis extends CIMBaseInterface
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
