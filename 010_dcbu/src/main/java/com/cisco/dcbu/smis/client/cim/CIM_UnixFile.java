package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Wrapper over one CIM_UnixFile instance, with a setter and getter per property. FileInodeNumber,
 * UserID and GroupID are Strings, not numbers. LinkCount, LinkMax, NameMax, PathMax and the five
 * Posix values are all UnsignedInteger64 numbers, even though SetUid, SetGid and SaveText are
 * Booleans. Reading a Posix value into a long loses values above 9223372036854775807. SetUid,
 * SetGid and SaveText are boxed Booleans, so a null return throws NullPointerException if unboxed
 * unchecked. The LF and FS creation class names and names come in pairs of a class name and a
 * name.
 */
public interface CIM_UnixFile extends CIMBaseInterface  {

	/**
	 * Version of the CIM class this wrapper models. As a string, "2.10" sorts before "2.9", so
	 * compare parsed parts.
	 */
	public String getClassVersion();

	/**
	 * Names of the key properties that together identify this file under CIM. Changing one of them
	 * means a different instance.
	 */
	public String[] getKeyPropertyNames();
	
	// Set the property values in the wrapped instance
	public void setCSCreationClassName(
			final String CSCreationClassName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCSCreationClassName();

	// Set the property values in the wrapped instance
	public void setCSName(
			final String CSName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCSName();

	// Set the property values in the wrapped instance
	public void setFSCreationClassName(
			final String FSCreationClassName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getFSCreationClassName();

	// Set the property values in the wrapped instance
	public void setFSName(
			final String FSName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getFSName();

	// Set the property values in the wrapped instance
	public void setLFCreationClassName(
			final String LFCreationClassName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getLFCreationClassName();

	// Set the property values in the wrapped instance
	public void setLFName(
			final String LFName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getLFName();

	// Set the property values in the wrapped instance
	public void setUserID(
			final String userID) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getUserID();

	// Set the property values in the wrapped instance
	public void setGroupID(
			final String groupID) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getGroupID();

	// Set the property values in the wrapped instance
	public void setSaveText(
			final Boolean saveText) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getSaveText();

	// Set the property values in the wrapped instance
	public void setLinkCount(
			final UnsignedInteger64 linkCount) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getLinkCount();

	// Set the property values in the wrapped instance
	public void setFileInodeNumber(
			final String fileInodeNumber) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getFileInodeNumber();

	// Set the property values in the wrapped instance
	public void setSetUid(
			final Boolean setUid) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getSetUid();

	// Set the property values in the wrapped instance
	public void setSetGid(
			final Boolean setGid) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getSetGid();

	// Set the property values in the wrapped instance
	public void setLastModifiedInode(
			final CIMDateTime lastModifiedInode) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getLastModifiedInode();

	// Set the property values in the wrapped instance
	public void setLinkMax(
			final UnsignedInteger64 linkMax) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getLinkMax();

	// Set the property values in the wrapped instance
	public void setNameMax(
			final UnsignedInteger64 nameMax) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getNameMax();

	// Set the property values in the wrapped instance
	public void setPathMax(
			final UnsignedInteger64 pathMax) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getPathMax();

	// Set the property values in the wrapped instance
	public void setPosixChownRestricted(
			final UnsignedInteger64 posixChownRestricted) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getPosixChownRestricted();

	// Set the property values in the wrapped instance
	public void setPosixNoTrunc(
			final UnsignedInteger64 posixNoTrunc) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getPosixNoTrunc();

	// Set the property values in the wrapped instance
	public void setPosixAsyncIo(
			final UnsignedInteger64 posixAsyncIo) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getPosixAsyncIo();

	// Set the property values in the wrapped instance
	public void setPosixPrioIo(
			final UnsignedInteger64 posixPrioIo) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getPosixPrioIo();

	// Set the property values in the wrapped instance
	public void setPosixSyncIo(
			final UnsignedInteger64 posixSyncIo) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getPosixSyncIo();

	// Set the property values in the wrapped instance
	public void setInstallDate(
			final CIMDateTime installDate) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getInstallDate();

	// Set the property values in the wrapped instance
	public void setName(
			final String name) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getName();

	// Set the property values in the wrapped instance
	public void setOperationalStatus(
			final UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16[] getOperationalStatus();

	// Set the property values in the wrapped instance
	public void setStatusDescriptions(
			final String[] statusDescriptions) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String[] getStatusDescriptions();

	// Set the property values in the wrapped instance
	public void setStatus(
			final String status) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getStatus();

	// Set the property values in the wrapped instance
	public void setHealthState(
			final UnsignedInteger16 healthState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getHealthState();

	// Set the property values in the wrapped instance
	public void setInstanceID(
			final String instanceID) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getInstanceID();

	// Set the property values in the wrapped instance
	public void setCaption(
			final String caption) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCaption();

	// Set the property values in the wrapped instance
	public void setDescription(
			final String description) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getDescription();

	// Set the property values in the wrapped instance
	public void setElementName(
			final String elementName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getElementName();

}
