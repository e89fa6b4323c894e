package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * CIM_SoftwareElementVersionCheck checks whether a SoftwareElement within a
 * given version range exists on the target.
 */

public interface CIM_SoftwareElementVersionCheck extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/** Returns the names of the key properties of this class. */
	public String[] getKeyPropertyNames();

	/** The name of the SoftwareElement being checked. */
	public void setSoftwareElementName(String softwareElementName)
			throws IllegalArgumentException;
	/**
	 * The name is matched together with the version bounds below. The name alone does not define
	 * the check.
	 */
	public String getSoftwareElementName();

	/** Defines the lower bound of version to check. */
	public void setLowerSoftwareElementVersion(
			String lowerSoftwareElementVersion)
			throws IllegalArgumentException;
	/**
	 * Both bounds are Strings. Any comparison with a version depends on the version format, and
	 * nothing here defines that ordering.
	 */
	public String getLowerSoftwareElementVersion();

	/** Defines the upper bound of version to check. */
	public void setUpperSoftwareElementVersion(
			String upperSoftwareElementVersion)
			throws IllegalArgumentException;
	/**
	 * Read together with getLowerSoftwareElementVersion; the two give the range the check looks
	 * for.
	 */
	public String getUpperSoftwareElementVersion();

	/**
	 * Defines the enumerated value for a set (Deployable, Installable, or
	 * Executable/Runtime) that is referred to as the "AFTER" SoftwareElement
	 * State condition. For more information on the deployment state machine,
	 * see CIM_SoftwareElement.SoftwareElementState.
	 */
	public void setSoftwareElementStateDesired(
			UnsignedInteger16 softwareElementStateDesired)
			throws IllegalArgumentException;
	/**
	 * The "after" state. getSoftwareElementState is the "before" state, and both take values from
	 * the same Deployable, Installable and Executable/Runtime set.
	 */
	public UnsignedInteger16 getSoftwareElementStateDesired();

	/**
	 * Defines target operating system type of this check (for example, the
	 * TargetOS is set to "Linux" for a rpm check). Note that if
	 * TargetOperatingSystem is set to "Other" (1), the client will need to
	 * examine the host's OperatingSystem.OtherTypeDescription to determine if
	 * this check is applicable.
	 */
	public void setTargetOperatingSystemDesired(
			UnsignedInteger16 targetOperatingSystemDesired)
			throws IllegalArgumentException;
	/**
	 * The value 1 means Other. The host's OperatingSystem.OtherTypeDescription then decides
	 * whether the check applies.
	 */
	public UnsignedInteger16 getTargetOperatingSystemDesired();

	/** A name used to identify the version check. */
	public void setName(String name) throws IllegalArgumentException;
	public String getName();

	/** The version of the SoftwareElement to which this check applies. */
	public void setVersion(String version) throws IllegalArgumentException;
	public String getVersion();

	/**
	 * Defines the enumerated value for a set (Deployable, Installable, or
	 * Executable/Runtime) that is referred to as the "BEFORE" SoftwareElement
	 * State condition. For more information on the deployment state machine,
	 * see CIM_SoftwareElement.SoftwareElementState.
	 */
	public void setSoftwareElementState(
			UnsignedInteger16 softwareElementState)
			throws IllegalArgumentException;
	/**
	 * Must be read against getSoftwareElementStateDesired. The pair describes a move from the
	 * before state to the after state.
	 */
	public UnsignedInteger16 getSoftwareElementState();

	/**
	 * Used to uniquely identify this SoftwareElement. No structure is
	 * prescribed for this identifier (such as
	 * ElementName:Major.Minor.Revision).
	 */
	public void setSoftwareElementID(String softwareElementID)
			throws IllegalArgumentException;
	public String getSoftwareElementID();

	/**
	 * Defines target operating system type of this check. Note that if
	 * TargetOperatingSystem is set to "Other" (1), the client will need to
	 * examine the OperatingSystem.OtherTypeDescription for the applicable
	 * host to determine if the check is applicable.
	 */
	public void setTargetOperatingSystem(
			UnsignedInteger16 targetOperatingSystem)
			throws IllegalArgumentException;
	public UnsignedInteger16 getTargetOperatingSystem();

	/**
	 * A unique identifier for the particular instance being specified.
	 */
	public void setCheckID(String checkID) throws IllegalArgumentException;
	public String getCheckID();

	/**
	 * True means check whether this SoftwareElementName and version exist; False
	 * means check whether this SoftwareElementName and version do not exist.
	 */
	public void setCheckMode(Boolean checkMode) throws IllegalArgumentException;
	/**
	 * A Boolean object. true asks that the name and version exist, and false asks that they do
	 * not. A null reference fits neither meaning.
	 */
	public Boolean getCheckMode();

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
	 * Not unique within a Namespace, so never use it as a lookup key.
	 */
	public String getElementName();

	/**
	 * Runs the check.
	 */
	public UnsignedInteger32 invoke() throws WBEMException;

	/**
	 * Runs the check against the given system.
	 */
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath system)
			throws WBEMException;
}
