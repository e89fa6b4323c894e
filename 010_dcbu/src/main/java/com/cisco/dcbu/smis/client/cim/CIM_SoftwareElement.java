package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * CIM_SoftwareElement is defined in conjunction with a Product, SoftwareElement
 * and SoftwareFeature to model software installations. Referred to also as
 * Installable Unit, a SoftwareElement represents the smallest aggregatable
 * software component. One or more SoftwareElements compose a SoftwareFeature,
 * which are individually managed. SoftwareElements define multiple levels of
 * deployment-Installable, Executable and Runtime-within a single class to
 * provide a consolidated and complete view of a delivered software component.
 * Examples of SoftwareElements include executable files, disk images, and
 * configuration files. This class provides basic properties for a
 * SoftwareElement's description and identification.
 */

public interface CIM_SoftwareElement extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/** Returns the names of the key properties of this class. */
	public String[] getKeyPropertyNames();

	/** The name by which the SoftwareElement is known. */
	public void setName(String name) throws IllegalArgumentException;
	/**
	 * Counterpart of setName. setName declares IllegalArgumentException, which is unchecked, so
	 * callers are not forced to catch it.
	 */
	public String getName();

	/** The version for this SoftwareElement. */
	public void setVersion(String version) throws IllegalArgumentException;
	/**
	 * A free-form String, so nothing here gives versions an ordering. CIM_SoftwareIdentity splits
	 * its version into numeric parts; this class does not.
	 */
	public String getVersion();

	/**
	 * SoftwareElementState indicates the lifecycle state of the
	 * SoftwareElement. "Deployable" relates to the successful completion of the
	 * SoftwareElement's Deployment check. "Installable" is defined as
	 * successful completion of the SoftwareElement's Install check, while
	 * "Executable" or "Runtime" is self-evident.
	 * 
	 * For a specific SoftwareElement, this property indicates the minimum level
	 * of successful deployment checks that have been completed.
	 */
	public void setSoftwareElementState(UnsignedInteger16 softwareElementState)
			throws IllegalArgumentException;
	/**
	 * An enumeration code from 0 to 65535, not a name. The states Deployable, Installable and
	 * Executable/Runtime are successive levels, so the value gives the lowest level of checks
	 * passed.
	 */
	public UnsignedInteger16 getSoftwareElementState();

	/**
	 * SoftwareElementID is a string used to uniquely identify the
	 * SoftwareElement. No structure is prescribed for this identifier (for
	 * example, ElementName:Major.Minor.Revision).
	 */
	public void setSoftwareElementID(String softwareElementID)
			throws IllegalArgumentException;
	/**
	 * No structure is prescribed, so parse nothing out of this ID. The
	 * ElementName:Major.Minor.Revision form is only an example.
	 */
	public String getSoftwareElementID();

	/**
	 * TargetOperatingSystem indicates the operating system that must be present
	 * for the SoftwareElement to run.
	 */
	public void setTargetOperatingSystem(
			UnsignedInteger16 targetOperatingSystem)
			throws IllegalArgumentException;
	/**
	 * An enumeration code, not a system name. The value 1 means Other, and getOtherTargetOS then
	 * names the actual system.
	 */
	public UnsignedInteger16 getTargetOperatingSystem();

	/**
	 * When the targetOperatingSystem property is set to 1 ("Other"), this
	 * property is required.
	 */
	public void setOtherTargetOS(String otherTargetOS)
			throws IllegalArgumentException;
	/**
	 * Required when getTargetOperatingSystem returns 1. For other codes this interface gives the
	 * value no meaning.
	 */
	public String getOtherTargetOS();

	/** Name of the SoftwareElement's manufacturer. */
	public void setManufacturer(String manufacturer)
			throws IllegalArgumentException;
	public String getManufacturer();

	/** A string defining the numeric specifier for this SoftwareElement. */
	public void setBuildNumber(String buildNumber)
			throws IllegalArgumentException;
	public String getBuildNumber();

	/** A string containing the serial number of this SoftwareElement. */
	public void setSerialNumber(String serialNumber)
			throws IllegalArgumentException;
	public String getSerialNumber();

	/**
	 * A string defining the code page or character set used for this
	 * SoftwareElement.
	 */
	public void setCodeSet(String codeSet) throws IllegalArgumentException;
	public String getCodeSet();

	/**
	 * A string assigned by the manufacturer to identify the software.
	 */
	public void setIdentificationCode(String identificationCode)
			throws IllegalArgumentException;
	public String getIdentificationCode();

	/**
	 * A string representing the language edition and country code of the
	 * SoftwareElement (for example, "en-US").
	 */
	public void setLanguageEdition(String languageEdition)
			throws IllegalArgumentException;
	/**
	 * Language edition and country code, in the form of "en-US".
	 */
	public String getLanguageEdition();

	/** A datetime property indicating when the object was installed. */
	public void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;
	/**
	 * A CIMDateTime can hold either a point in time or an interval. An install date is a point in
	 * time.
	 */
	public CIMDateTime getInstallDate();

	/**
	 * Indicates the current statuses of the element. Various operational
	 * statuses are defined.
	 */
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;
	/**
	 * An array because an element can report several statuses at once. getStatusDescriptions adds
	 * text to them.
	 */
	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * Additional data, beyond operational status, used to describe element
	 * status. OperationalStatus provides a short list of valid states. It is
	 * recommended that this property be used to provide additional details (for
	 * example, when overloading 'Stressed' state) and/or to describe any
	 * recovery steps required.
	 */
	public void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;
	/**
	 * Free text that adds to OperationalStatus rather than replacing it.
	 */
	public String[] getStatusDescriptions();

	/**
	 * A vendor-specific modification of OperationalStatus. This property can be
	 * used to describe the detailed status required for the element. For
	 * example, 'Starting' might be a typical literal value. However, it could
	 * be refined to 'Starting - Robots Recalibrating' to detail the component,
	 * as well as the action underway.
	 */
	public void setStatus(String status) throws IllegalArgumentException;
	/**
	 * Vendor-specific text. Code that needs a status value should read getOperationalStatus.
	 */
	public String getStatus();

	/**
	 * Indicates the health of the element. HealthState is an integer
	 * enumeration. It provides a high-level status value, intended to align
	 * with Red-Yellow-Green type representation of health state.
	 */
	public void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;
	/**
	 * One summary code, unlike the array from getOperationalStatus.
	 */
	public UnsignedInteger16 getHealthState();

	/**
	 * Within the scope of the instantiating CIM_Namespace, InstanceID opaquely
	 * and uniquely identifies an instance of this class. To ensure uniqueness
	 * within the namespace, the "<clsName>:<Name>" is typically used to form
	 * the key value for this property.
	 */
	public void setInstanceID(String instanceID)
			throws IllegalArgumentException;
	/**
	 * Opaque: parse nothing out of it, even when it follows the "<clsName>:<Name>" form.
	 */
	public String getInstanceID();

	/**
	 * The Caption property is a short textual description (one- line string) of
	 * the object.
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
	 * Not unique within a Namespace, so never use it as a lookup key. Use getInstanceID.
	 */
	public String getElementName();
}
