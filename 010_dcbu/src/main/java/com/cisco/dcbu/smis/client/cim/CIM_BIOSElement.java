/*
 * Declares a client view of a CIM BIOS software element: version and vendor strings, language
 * lists, a loaded memory range, release and install dates, and the common status and naming
 * properties. Each property has a setter declaring unchecked IllegalArgumentException and a getter
 * returning a javax.cim type or a Java wrapper. Every getter's declared type therefore admits
 * null, unlike a primitive.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_BIOSElement extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	public void setVersion(String		version)		throws IllegalArgumentException;
	public String			getVersion();

	public void setManufacturer(String		manufacturer)		throws IllegalArgumentException;
	public String			getManufacturer();

	/**
	 * PrimaryBIOS is a Boolean wrapper, so check a null result before unboxing.
	 */
	public void setPrimaryBIOS(Boolean		primaryBIOS)		throws IllegalArgumentException;
	public Boolean			getPrimaryBIOS();

	/**
	 * ListOfLanguages and CurrentLanguage are separate properties; nothing here requires the
	 * current language to be one of the listed entries.
	 */
	public void setListOfLanguages(String[]		listOfLanguages)		throws IllegalArgumentException;
	public String[]			getListOfLanguages();

	public void setCurrentLanguage(String		currentLanguage)		throws IllegalArgumentException;
	public String			getCurrentLanguage();

	/**
	 * UnsignedInteger64 ranges up to 18446744073709551615, beyond Java long, so use
	 * bigIntegerValue() for these addresses. longValue() turns values above 9223372036854775807
	 * negative.
	 */
	public void setLoadedStartingAddress(UnsignedInteger64		loadedStartingAddress)		throws IllegalArgumentException;
	public UnsignedInteger64			getLoadedStartingAddress();

	public void setLoadedEndingAddress(UnsignedInteger64		loadedEndingAddress)		throws IllegalArgumentException;
	public UnsignedInteger64			getLoadedEndingAddress();

	public void setLoadUtilityInformation(String		loadUtilityInformation)		throws IllegalArgumentException;
	public String			getLoadUtilityInformation();

	/**
	 * ReleaseDate and InstallDate are CIMDateTime values, which may hold either a point in time or
	 * an interval.
	 */
	public void setReleaseDate(CIMDateTime		releaseDate)		throws IllegalArgumentException;
	public CIMDateTime			getReleaseDate();

	public void setRegistryURIs(String[]		registryURIs)		throws IllegalArgumentException;
	public String[]			getRegistryURIs();

	public void setName(String		name)		throws IllegalArgumentException;
	public String			getName();

	/**
	 * SoftwareElementState and TargetOperatingSystem are numeric UnsignedInteger16 codes, while
	 * OtherTargetOS carries free text as a String.
	 */
	public void setSoftwareElementState(UnsignedInteger16		softwareElementState)		throws IllegalArgumentException;
	public UnsignedInteger16			getSoftwareElementState();

	public void setSoftwareElementID(String		softwareElementID)		throws IllegalArgumentException;
	public String			getSoftwareElementID();

	public void setTargetOperatingSystem(UnsignedInteger16		targetOperatingSystem)		throws IllegalArgumentException;
	public UnsignedInteger16			getTargetOperatingSystem();

	public void setOtherTargetOS(String		otherTargetOS)		throws IllegalArgumentException;
	public String			getOtherTargetOS();

	/**
	 * BuildNumber, SerialNumber, CodeSet, IdentificationCode and LanguageEdition are plain strings
	 * with no format enforced by the interface.
	 */
	public void setBuildNumber(String		buildNumber)		throws IllegalArgumentException;
	public String			getBuildNumber();

	public void setSerialNumber(String		serialNumber)		throws IllegalArgumentException;
	public String			getSerialNumber();

	public void setCodeSet(String		codeSet)		throws IllegalArgumentException;
	public String			getCodeSet();

	public void setIdentificationCode(String		identificationCode)		throws IllegalArgumentException;
	public String			getIdentificationCode();

	public void setLanguageEdition(String		languageEdition)		throws IllegalArgumentException;
	public String			getLanguageEdition();

	public void setInstallDate(CIMDateTime		installDate)		throws IllegalArgumentException;
	public CIMDateTime			getInstallDate();

	/**
	 * OperationalStatus is an array of UnsignedInteger16 codes set and returned as a whole, while
	 * Status below is a single String.
	 */
	public void setOperationalStatus(UnsignedInteger16[]		operationalStatus)		throws IllegalArgumentException;
	public UnsignedInteger16[]			getOperationalStatus();

	public void setStatusDescriptions(String[]		statusDescriptions)		throws IllegalArgumentException;
	public String[]			getStatusDescriptions();

	public void setStatus(String		status)		throws IllegalArgumentException;
	public String			getStatus();

	public void setHealthState(UnsignedInteger16		healthState)		throws IllegalArgumentException;
	public UnsignedInteger16			getHealthState();

	public void setInstanceID(String		instanceID)		throws IllegalArgumentException;
	public String			getInstanceID();

	public void setCaption(String		caption)		throws IllegalArgumentException;
	public String			getCaption();

	public void setDescription(String		description)		throws IllegalArgumentException;
	public String			getDescription();

	public void setElementName(String		elementName)		throws IllegalArgumentException;
	public String			getElementName();


}
