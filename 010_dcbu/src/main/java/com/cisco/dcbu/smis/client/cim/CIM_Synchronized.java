package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;

/**
 * Describes whether one element is kept in sync with, or is a copy of, another
 */
public interface CIM_Synchronized extends CIMBaseInterface
{
	/**
	 * Read-only: no setter exists for the class version.
	 */
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * A PhysicalElement on the UnitaryComputerSystem that has a copy.
         * For example, a tape might be SystemElement, and the 
         * SyncedElement a disk to which it was backed up.
	 */
	public CIMObjectPath getSystemElement();

	/**
	 * Holds a path to the element that has a copy, not the element itself; its properties need a
	 * lookup.
	 */
	public void setSystemElement(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * A LogicalElement that has a copy of PhysicalElement on the 
         * ComputerSystem.  For example, the LocalFileSystem that 
         * exists on the disk that was backed up.
	 */
	public CIMObjectPath getSyncedElement();

	/**
	 * Path to the copy; SystemElement and SyncedElement must not be swapped, as the direction says
	 * which one was copied.
	 */
	public void setSyncedElement(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * Datetime timestamp at which the operation to sync the 
         * two Elements started or completed.
	 */
	public CIMDateTime getWhenSynced();

	/**
	 * One timestamp for either the start or the end of the sync; it does not tell which.
	 */
	public void setWhenSynced(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * For the LogicalElement associated via SyncedElement, this property indicates 
         * whether a Managed Element's (i.e., file's or directory's) SystemElement is expected 
         * to be backed up EVERY TIME a change is made to the Managed Element. Note that the 
         * File class is a type of ManagedSystemElement.
         * 
         * This property can be used to ask for explicit synching of a managed element, 
         * with some other logical storage. (The Managed 
         * Element is on the storage on the UnitaryComputerSystem - in this case). 
         * SyncMaintained=TRUE enforces frequent synching, meaning, any time the 
         * Managed Element is modified.
	 */
	public Boolean getSyncMaintained();

	public void setSyncMaintained(Boolean aValue) throws IllegalArgumentException;

}
