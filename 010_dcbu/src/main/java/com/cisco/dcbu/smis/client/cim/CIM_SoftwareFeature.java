package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * CIM_SoftwareFeature defines an "installable" part of software. It can be
 * identified by a variety of information including Name, IdentifyingNumber,
 * and Version.
 */

public interface CIM_SoftwareFeature extends CIMBaseInterface {
	/** Version defines the version of this Class. */
	public String getClassVersion();

	/** Returns the names of the key properties of this class. */
	public String[] getKeyPropertyNames();

	/**
	 * A string containing a non-free-form alphanumeric value that serves as the
	 * identifying number. The identifying number is usually a serial number
	 * assigned by the organization responsible for the production and
	 * distribution of the Product. Not all vendors assign serial numbers or
	 * another identifying number attribute to every product.
	 */
	public void setIdentifyingNumber(String identifyingNumber)
			throws IllegalArgumentException;
	/**
	 * Not every vendor assigns one, so callers must allow for it to be absent.
	 */
	public String getIdentifyingNumber();

	/**
	 * The string value identifying the software product.
	 */
	public void setProductName(String productName)
			throws IllegalArgumentException;
	public String getProductName();

	/**
	 * A string containing the vendor of the software product.
	 */
	public void setVendor(String vendor) throws IllegalArgumentException;
	public String getVendor();

	/**
	 * The version of the software product.
	 */
	public void setVersion(String version) throws IllegalArgumentException;
	public String getVersion();

	/**
	 * Name defines the name of THIS software product.
	 */
	public void setName(String name) throws IllegalArgumentException;
	/**
	 * The name of this feature itself, as opposed to getProductName, which names the product.
	 */
	public String getName();

	/**
	 * InstallDate is a datetime property indicating when the object was
	 * installed. This property does not need to be populated.
	 */
	public void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;
	/**
	 * Optional; it need not be populated.
	 */
	public CIMDateTime getInstallDate();

	/**
	 * OperationalStatus indicates the current statuses of the Product when the
	 * product is being deployed.
	 */
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;
	/**
	 * Describes status while the product is being deployed. Several values may apply at once.
	 */
	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * Used along with the OperationalStatus.
	 */
	public void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;
	/**
	 * Text that goes with getOperationalStatus.
	 */
	public String[] getStatusDescriptions();

	/** Product status value. */
	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();

	/** Product health value. */
	public void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;
	/**
	 * One code meant to align with a Red-Yellow-Green scale.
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
	 * Not unique within a Namespace, so never use it as a lookup key.
	 */
	public String getElementName();
}
