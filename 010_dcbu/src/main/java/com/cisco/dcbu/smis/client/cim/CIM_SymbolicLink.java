package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * A special file type that denotes a filesystem link to a target file
 */
public interface CIM_SymbolicLink extends CIMBaseInterface
{
	/**
	 * Read-only: the interface has no setter for the class version.
	 */
	public String getClassVersion();

	/**
	 * Names the key properties; the Name note explains why the file system scoping is part of the
	 * key.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The TargetFile property is a string identifying the linked to, existing file 
         * or directory.
	 */
	public String getTargetFile();

	/**
	 * Names an existing file or directory that the link points to; the link itself is identified
	 * by Name and the scoping keys.
	 */
	public void setTargetFile(String aValue) throws IllegalArgumentException;


	/**
	 * The CreationClassName of the scoping System.
	 */
	public String getCSCreationClassName();

	public void setCSCreationClassName(String aValue) throws IllegalArgumentException;


	/**
	 * The Name of the scoping System.
	 */
	public String getCSName();

	/**
	 * With CSCreationClassName this names the scoping system; the two should describe the same
	 * system.
	 */
	public void setCSName(String aValue) throws IllegalArgumentException;


	/**
	 * The CreationClassName of the scoping FileSystem.
	 */
	public String getFSCreationClassName();

	public void setFSCreationClassName(String aValue) throws IllegalArgumentException;


	/**
	 * The Name of the scoping FileSystem.
	 */
	public String getFSName();

	/**
	 * Needed with Name because two file systems can hold the same path, so Name alone does not
	 * identify the file.
	 */
	public void setFSName(String aValue) throws IllegalArgumentException;


	/**
	 * CreationClassName indicates the name of the class or the subclass that was used 
         * in the creation of an instance.  When used with the other key properties of this 
         * class, this property allows all instances of this class and its subclasses to be 
         * uniquely identified.
	 */
	public String getCreationClassName();

	/**
	 * A key property; a new value makes the object identify a different instance.
	 */
	public void setCreationClassName(String aValue) throws IllegalArgumentException;


	/**
	 * For classes that are weak to Filesystem or LocalFileSystem, the
         * Name property is part of the model of unique identifications of
         * files and/or directories. In these cases, Name a simple list of
         * keys that FOR THIS PARTICULAR CLASS are scoped to the Filesystem.
         * Technically, the path of all files are unique, but two different
         * fs's can have the same path. Hence, to uniquely and scalably
         * identify a File, per these models, it is needed to provide the
         * Filesystem name, and the Name. The reason that the Name property
         * is a necessary qualifier for the FileSystem, is that for a given FS
         * on an OS, file paths are not unique on a 
         * per-computer system basis.  To make the model more flexible, it is 
         * possible to place the Path of the File in the Name property, 
         * separate from the Filesystem scoping.
         * 
         * This allows collecting files in a directory with one CIM object
         * (itself), while each CIM Object (in a class derived from this one)
         * could represent files. The FileSystem scoping results in a name
         * having to be used for some kind of unique access. The name is
         * arbitrary in this class.
         * 
         * However, to be consistent with subclasses of this class that might be LogicalElements,
         * if Name is set to a unique value - unique by Vendor/OS - in the context of the
         * instantiating Namespace, then
         * "NamingAuthority" and "NameFormat" may be defined. 
         * 
         * A subclass may override and conform to the above definitions. In
         * these cases, the Filesystem scoping properties can be set to NULL,
         * so this is indeed a one-to-one, compatible subclass.
         * 
         * However, it is not necessary to follow this model, since it is certainly
         * valid to key filesystem aware classes by the scoping filesystem,
         * and have a unique set of keys for accessing the child files.
	 */
	public String getName();

	/**
	 * Unique only within the scoping file system given by FSCreationClassName and FSName, unless a
	 * subclass sets those to null and puts a unique path here.
	 */
	public void setName(String aValue) throws IllegalArgumentException;


	/**
	 * For the File object, the total number of bytes of the file.
	 */
	public UnsignedInteger64 getFileSize();

	/**
	 * UnsignedInteger64 covers 0 through 2^64 - 1 bytes; a negative size cannot be represented.
	 */
	public void setFileSize(UnsignedInteger64 aValue) throws IllegalArgumentException;


	/**
	 * The creation date and time for the file.
	 */
	public CIMDateTime getCreationDate();

	public void setCreationDate(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * The date/time that the File was last modified.
	 */
	public CIMDateTime getLastModified();

	/**
	 * A point in time, so an absolute CIMDateTime fits rather than an interval.
	 */
	public void setLastModified(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * The date/time that the File was last accessed. On Windows Operating
         * Systems, this property will always be NULL.
	 */
	public CIMDateTime getLastAccessed();

	/**
	 * Documented as always null on Windows, so callers must handle a null value.
	 */
	public void setLastAccessed(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * Boolean indicating that the File can be read.
	 */
	public Boolean getReadable();

	/**
	 * Boxed Boolean; null can appear, and unboxing it into a boolean throws NullPointerException.
	 */
	public void setReadable(Boolean aValue) throws IllegalArgumentException;


	/**
	 * Boolean indicating that the File can be written.
	 */
	public Boolean getWriteable();

	/**
	 * Same boxed-Boolean rule as Readable: check for null before unboxing.
	 */
	public void setWriteable(Boolean aValue) throws IllegalArgumentException;


	/**
	 * For the File, this boolean indicates that the File is 
         * excutable.
	 */
	public Boolean getExecutable();

	/**
	 * Boxed Boolean like Readable and Writeable; null must be checked before unboxing.
	 */
	public void setExecutable(Boolean aValue) throws IllegalArgumentException;


	/**
	 * The compression method used by this file. For example, Implode,
         * Tokenize, 1:1, 2:2, etc.
	 */
	public String getCompressionMethod();

	/**
	 * Free-form; any string is accepted by the type, and the getter's note only gives examples.
	 */
	public void setCompressionMethod(String aValue) throws IllegalArgumentException;


	/**
	 * The encryption method used by this file.
	 */
	public String getEncryptionMethod();

	public void setEncryptionMethod(String aValue) throws IllegalArgumentException;


	/**
	 * Count of how many handles have been requested with exclusive write access to the
         * file and a read/write access mask. A value of 0 (zero) means that the file object
         * is not open.
	 */
	public UnsignedInteger64 getInUseCount();

	/**
	 * Zero is the not-open case; UnsignedInteger64 allows no negative count.
	 */
	public void setInUseCount(UnsignedInteger64 aValue) throws IllegalArgumentException;


	/**
	 * A datetime value indicating when the object was installed. A lack of a value does not 
         * indicate that the object is not installed
	 */
	public CIMDateTime getInstallDate();

	public void setInstallDate(CIMDateTime aValue) throws IllegalArgumentException;


	/**
	 * The StatusInfo property indicates the state of the LogicalElement as defined by
         * the administrator (or the equivalent SNMP MIB attribute).
	 */
	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * Entries pair by index with StatusDescriptions; keep both arrays the same length.
	 */
	public void setOperationalStatus(UnsignedInteger16[] aValue) throws IllegalArgumentException;


	/**
	 * Strings describing the various OperationalStatus array values.
	 */
	public String[] getStatusDescriptions();

	/**
	 * Description i explains OperationalStatus value i, so both arrays change together.
	 */
	public void setStatusDescriptions(String[] aValue) throws IllegalArgumentException;


	/**
	 * A string indicating the current status of the object. Various operational and 
         * non-operational statuses can be defined. Operational statuses are: "OK", "Degraded" 
         * and "Pred Fail" (an element, such as a SMART-enabled hard disk drive, may function 
         * properly but predicting a failure in the near future). Non-operational statuses can 
         * also be specified. These are: "Stressed", "Predictive Failure", "Error", 
         * "Non-Recoverable Error", "Starting", "Stopping", "Stopped", "In Service", "No 
         * Contact", "Lost Communication" and "Aborted". Additionally, objects requiring 
         * manageability intervention rather than automatic recovery, space-based or military 
         * specification units that must have a documentation trail, and any object that is 
         * not available for its normal usage but is still contactable, can have status 
         * strings defined for them. These strings are: "Dormant", "Supporting Entity in Error", 
         * "Completed" and "Power Mode". Lastly, every object may return a status of "Unknown" 
         * if implementors do not have values to place in this string.
	 */
	public String getStatus();

	/**
	 * Free-form string; the values in the getter's note are expected ones, not enforced by the
	 * type.
	 */
	public void setStatus(String aValue) throws IllegalArgumentException;


	/**
	 * Indicates the current health of the element. This attribute expresses the health of this element
         * but not necessarily that of its subcomponents. The possible values are 0 to 30, where 5 means
         * Non-Recoverable Error, 20 means the element is in the Starting state, 25 indicates the element
         * is in the Stopping state, and 30 means the element is in Service. The property has values
         * ranging from 5 to 30, with 5 indicating an extremely unhealthy element, 30 indicating completely
         * healthy, 10 indicating Minor Failure, 15 indicating Major Failure and 20 indicating Critical
         * Failure.
	 */
	public UnsignedInteger16 getHealthState();

	public void setHealthState(UnsignedInteger16 aValue) throws IllegalArgumentException;


	/**
	 * Unique key that identifies an instance of the class  This key is used internally by the ObjectManager to 
         * distinguish between different instances of the class created in different managed system scopes.  It can
         * include such tokens as System Name or other informative data for distribution scope. An example for System 
         * scope could be the GUID/UUID for the System within which a FMIListener runs.  It could also be similar to 
         * WorkGroupId@OrganizationName.org
	 */
	public String getInstanceID();

	/**
	 * Documented as unique across managed system scopes; a value taken from another system can
	 * collide.
	 */
	public void setInstanceID(String aValue) throws IllegalArgumentException;


	/**
	 * The Caption property is a short textual description (one- line string) of the object.
	 */
	public String getCaption();

	public void setCaption(String aValue) throws IllegalArgumentException;


	/**
	 * The Description property provides a textual description of the object.
	 */
	public String getDescription();

	public void setDescription(String aValue) throws IllegalArgumentException;


	/**
	 * A user-friendly name for the object.E.g., the Name/InstanceID of the instrumented entity, the name of a CIM 
         * Class, etc.
	 */
	public String getElementName();

	public void setElementName(String aValue) throws IllegalArgumentException;

}
