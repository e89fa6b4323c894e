/*
 * Declares an association linking a Collection reference to a Member reference. Both are
 * CIMObjectPath values with getter and setter pairs, and there are no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DriveInDiskGroup extends CIMBaseInterface
{
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	/* Properties */

	public void setCollection(CIMObjectPath collection) throws IllegalArgumentException;
	public CIMObjectPath getCollection();

	public void setMember(CIMObjectPath member) throws IllegalArgumentException;
	public CIMObjectPath getMember();
}
