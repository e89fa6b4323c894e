package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * CIM_SoftwareIdentity describes the software entities that can be installed or
 * executed on a System. SoftwareIdentity is subclassed to describe software
 * (firmware, BIOS, OS, applications, etc.) in the different stages of its
 * lifecycle (installable, deployable, executable, and runtime).
 */

public interface CIM_SoftwareIdentity extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/** Returns the names of the key properties of this class. */
	public String[] getKeyPropertyNames();

	/**
	 * An instance ID used to uniquely identify this SoftwareIdentity.
	 */
	public void setInstanceID(String instanceID)
			throws IllegalArgumentException;
	/**
	 * Uniquely identifies this SoftwareIdentity, so treat it as the lookup value rather than
	 * getName or getElementName.
	 */
	public String getInstanceID();

	/**
	 * A number identifying the OPTIONAL major version level for this
	 * SoftwareIdentity instance. The property does NOT provide any additional
	 * functional capability above that of the VersionString property.
	 */
	public void setMajorVersion(UnsignedInteger16 majorVersion)
			throws IllegalArgumentException;
	/**
	 * Optional, from 0 to 65535. getVersionString already carries the same information, so prefer
	 * it when both are present.
	 */
	public UnsignedInteger16 getMajorVersion();

	/**
	 * A number identifying the OPTIONAL minor version level for this
	 * SoftwareIdentity instance. The property does NOT provide any additional
	 * functional capability above that of the VersionString property.
	 */
	public void setMinorVersion(UnsignedInteger16 minorVersion)
			throws IllegalArgumentException;
	/**
	 * For a version written 1.1.0a, this is the middle 1.
	 */
	public UnsignedInteger16 getMinorVersion();

	/**
	 * An OPTIONAL unsigned integer defining the revision number for the
	 * SoftwareIdentity. This is the third-level portion of the software
	 * version number (e.g., for a SoftwareIdentity version that is identified as
	 * 1.1.0a, the leading 1 corresponds to the MajorVersion property, the
	 * middle 1 corresponds to the MinorVersion property, and the third-level
	 * 0a portion corresponds to the RevisionNumber property).
	 */
	public void setRevisionNumber(UnsignedInteger16 revisionNumber)
			throws IllegalArgumentException;
	/**
	 * Numeric only, from 0 to 65535. A revision with letters, like the 0a in 1.1.0a, can be
	 * carried only by getVersionString.
	 */
	public UnsignedInteger16 getRevisionNumber();

	/**
	 * An OPTIONAL unsigned integer defining the build number for the
	 * SoftwareIdentity, which is the fourth (and last) level of a software
	 * version number.
	 */
	public void setBuildNumber(UnsignedInteger16 buildNumber)
			throws IllegalArgumentException;
	/**
	 * The fourth and last level, for example the 4 in 1.2.3.4. It is numeric here, unlike the
	 * String build number of CIM_SoftwareElement.
	 */
	public UnsignedInteger16 getBuildNumber();

	/**
	 * A string containing the formatted, user experience version of the
	 * software component and may represent the major,minor, revision, and build
	 * numbers of the product. The version is a string representing the MAJOR,
	 * MINOR, (optional) REVISION, and (optional) BUILD information for this
	 * SoftwareIdentity instance.
	 */
	public void setVersionString(String versionString)
			throws IllegalArgumentException;
	/**
	 * The authoritative version form. The numeric parts add no capability beyond it.
	 */
	public String getVersionString();

	/**
	 * Specifies the names/IDs of the operating system(s) on which this
	 * SoftwareIdentity can be installed or executed.
	 */
	public void setTargetOperatingSystems(String[] targetOperatingSystems)
			throws IllegalArgumentException;
	/**
	 * Names or IDs as text. getTargetOSTypes gives targets as OSType codes instead.
	 */
	public String[] getTargetOperatingSystems();

	/**
	 * Identifies the company or entity responsible for development and
	 * creation of this SoftwareIdentity.
	 */
	public void setManufacturer(String manufacturer)
			throws IllegalArgumentException;
	public String getManufacturer();

	/**
	 * If not NULL, this property identifies the language(s) supported by this
	 * SoftwareIdentity. Each string within this property should contain a
	 * valid MIME language specification.
	 */
	public void setLanguages(String[] languages)
			throws IllegalArgumentException;
	/**
	 * Each entry is a MIME language specification. The property's rule applies only when it is not
	 * null.
	 */
	public String[] getLanguages();

	/**
	 * The classifications of this SoftwareIdentity. The indices in this array
	 * match the entries in ClassificationDescriptions.
	 */
	public void setClassifications(UnsignedInteger16[] classifications)
			throws IllegalArgumentException;
	/**
	 * Index i here matches index i in getClassificationDescriptions, so keep both arrays in the
	 * same order.
	 */
	public UnsignedInteger16[] getClassifications();

	/** See Classifications. */
	public void setClassificationDescriptions(
			String[] classificationDescriptions)
			throws IllegalArgumentException;
	/**
	 * Read by position against getClassifications; entry i describes classification i.
	 */
	public String[] getClassificationDescriptions();

	/**
	 * Identifies the serial number for this SoftwareIdentity.
	 */
	public void setSerialNumber(String serialNumber)
			throws IllegalArgumentException;
	public String getSerialNumber();

	/**
	 * The ReleaseDate identifies when this SoftwareIdentity is to be released for
	 * manufacturing.
	 */
	public void setReleaseDate(CIMDateTime releaseDate)
			throws IllegalArgumentException;
	/**
	 * When the software is to be released for manufacturing, not when it was installed; see
	 * getInstallDate.
	 */
	public CIMDateTime getReleaseDate();

	/**
	 * The values of the identity data elements, corresponding one-to-one to
	 * the entries of IdentityInfoType.
	 */
	public void setIdentityInfoValue(String[] identityInfoValue)
			throws IllegalArgumentException;
	/**
	 * Entry i is the value for type i from getIdentityInfoType. The two arrays must have the same
	 * length.
	 */
	public String[] getIdentityInfoValue();

	/**
	 * The types of the additional information and/or identity data elements
	 * associated with this SoftwareIdentity instance. There MUST be a
	 * one-to-one correspondence between the IdentityInfoType and
	 * IdentityInfoValue arrays.
	 */
	public void setIdentityInfoType(String[] identityInfoType)
			throws IllegalArgumentException;
	/**
	 * Must correspond one-to-one with getIdentityInfoValue. Adding a type without a value breaks
	 * that pairing.
	 */
	public String[] getIdentityInfoType();

	/**
	 * If true, this SoftwareIdentity describes an independent package that can be
	 * separately ordered and installed on (or removed from) a System. If false,
	 * SoftwareIdentity information is provided to describe a Product for the
	 * purpose of Inventory.
	 */
	public void setIsEntity(Boolean isEntity)
			throws IllegalArgumentException;
	/**
	 * A Boolean object. true means a separately orderable, installable package, and false means a
	 * description for inventory only.
	 */
	public Boolean getIsEntity();

	/**
	 * Specifies the CIM_OperatingSystem.OSType values for which this
	 * SoftwareIdentity is applicable.
	 */
	public void setTargetOSTypes(UnsignedInteger16[] targetOSTypes)
			throws IllegalArgumentException;
	/**
	 * Each entry is a CIM_OperatingSystem.OSType code, from 0 to 65535.
	 */
	public UnsignedInteger16[] getTargetOSTypes();

	/**
	 * A datetime property indicating when the object was installed. This
	 * property does not need to be populated.
	 */
	public void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;
	/**
	 * Optional; it need not be populated.
	 */
	public CIMDateTime getInstallDate();

	/**
	 * The name of this SoftwareIdentity.
	 */
	public void setName(String name) throws IllegalArgumentException;
	public String getName();

	/**
	 * OperationalStatus indicates the current statuses of the
	 * SoftwareIdentity when the product is being deployed.
	 */
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;
	/**
	 * Several statuses may apply at once while the software is being deployed.
	 */
	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * Provides further details about the OperationalStatus, DetailedStatus,
	 * or LastErrorCode property values to be expressed.
	 */
	public void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;
	public String[] getStatusDescriptions();

	/**
	 * The current status of this object. Various operational and non-
	 * operational statuses are defined. This property is deprecated in lieu of
	 * OperationalStatus, which includes the same semantics in its enumeration.
	 * The use of this property is therefore restricted to vendor-specific
	 * extensions.
	 */
	public void setStatus(String status) throws IllegalArgumentException;
	/**
	 * Deprecated and limited to vendor-specific extensions. Read getOperationalStatus instead.
	 */
	public String getStatus();

	/**
	 * Indicates the health of the SoftwareIdentity. HealthState is an integer
	 * enumeration. It provides a high-level status value, intended to align
	 * with Red-Yellow-Green type representation of health state.
	 */
	public void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;
	/**
	 * One code meant to align with a Red-Yellow-Green scale.
	 */
	public UnsignedInteger16 getHealthState();

	/**
	 * The Caption property is a short textual description (one- line string)
	 * of the object.
	 */
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();

	/**
	 * The Description property provides a textual description of the object.
	 */
	public void setDescription(String description)
			throws IllegalArgumentException;
	public String getDescription();

	/**
	 * A user-friendly name for the object. This property can be specified by
	 * the user. The value does not have to be unique within a Namespace.
	 */
	public void setElementName(String elementName)
			throws IllegalArgumentException;
	/**
	 * Not unique within a Namespace, so never use it as a lookup key; use getInstanceID.
	 */
	public String getElementName();
}
