/*
 * Wraps one CIM organization-information instance, read through a WBEM client, and exposes each
 * property by name through typed getters and setters. The constructor chooses between two paths.
 * It stores the instance as given, or, when the client's string form contains "WSManClient",
 * rebuilds it first with typeConversion. The rebuild gives the listed multi-valued properties a
 * string-array type and gives the object path CreationClassName and Name as string keys. Setters
 * reject null, then pass the property name, CIM data type and value to the inherited
 * setPropertyValue. Getters read the inherited mCimInstance and cast the result. mKeys and the key
 * properties built in typeConversion name the same two properties, so a change to one must be
 * matched in the other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every accessor below works on the instance that the constructor hands to setCIMInstance, either
 * directly or after conversion.
 */
public class OtherOrganizationInformation extends CIMBase implements CIM_OtherOrganizationInformation {
	/**
	 * Returned unchanged by getClassVersion. It is a fixed constant and is not read from the
	 * wrapped instance.
	 */
	private static final String mClassVersion 		  						 = "2.6.0";

	/**
	 * Each CPN_ constant is the exact property name used for reads, writes and the conversion
	 * lists. A lookup is by this string, so its spelling must match the property names on the
	 * instance, or getters return nothing for it.
	 */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OBJECTCLASS = "ObjectClass";
	private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";
	private static final String CPN_DESCRIPTIONS = "Descriptions";
	private static final String CPN_DESTINATIONINDICATOR = "DestinationIndicator";
	private static final String CPN_FACSIMILETELEPHONENUMBER = "FacsimileTelephoneNumber";
	private static final String CPN_INTERNATIONALISDNNUMBER = "InternationaliSDNNumber";
	private static final String CPN_LABELEDURI = "LabeledURI";
	private static final String CPN_LOCALITYNAME = "LocalityName";
	private static final String CPN_MAIL = "Mail";
	private static final String CPN_MANAGER = "Manager";
	private static final String CPN_ORGANIZATIONNAME = "OrganizationName";
	private static final String CPN_OTHERMAILBOX = "OtherMailbox";
	private static final String CPN_PHYSICALDELIVERYOFFICENAME = "PhysicalDeliveryOfficeName";
	private static final String CPN_POSTALADDRESS = "PostalAddress";
	private static final String CPN_POSTALCODE = "PostalCode";
	private static final String CPN_POSTOFFICEBOX = "PostOfficeBox";
	private static final String CPN_PREFERREDDELIVERYMETHOD = "PreferredDeliveryMethod";
	private static final String CPN_REGISTEREDADDRESS = "RegisteredAddress";
	private static final String CPN_SEARCHGUIDE = "SearchGuide";
	private static final String CPN_SEEALSO = "SeeAlso";
	private static final String CPN_STATEORPROVINCE = "StateOrProvince";
	private static final String CPN_STREET = "Street";
	private static final String CPN_TELEPHONENUMBER = "TelephoneNumber";
	private static final String CPN_TELETEXTERMINALIDENTIFIER = "TeletexTerminalIdentifier";
	private static final String CPN_TELEXNUMBER = "TelexNumber";
	private static final String CPN_THUMBNAILLOGO = "ThumbnailLogo";
	private static final String CPN_UNIQUEIDENTIFIER = "UniqueIdentifier";
	private static final String CPN_USERPASSWORD = "UserPassword";
	private static final String CPN_X121ADDRESS = "X121Address";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The two key property names, in the same order as the key properties that typeConversion puts
	 * into the rebuilt object path.
	 */
	private static final String[] mKeys = 
	{
	CPN_CREATIONCLASSNAME,
	CPN_NAME
	};


    /**
     * pWBEMClient must be non-null, because toString is called on it right after the super call. A
     * null client throws NullPointerException at that point.
     */
    public OtherOrganizationInformation(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
    	super(pWBEMClient, pCIMInstance);
    	// The branch is chosen only by a substring of the client's toString text. Any client whose
    	// text contains that word takes the conversion path, and every other client keeps the
    	// instance exactly as received.
    	if (pWBEMClient.toString().contains("WSManClient"))
    	{
    		// typeConversion reads from pCIMInstance and stores a derived instance. The caller's
    		// pCIMInstance object is not the one kept in this path.
    		typeConversion(pCIMInstance);
    	}
    	else
    	{
    		// No conversion is done here, so property types and object-path keys stay as the
    		// client returned them.
    		setCIMInstance(pCIMInstance);
    	}
    }
    
    /**
     * Gives the constant from mClassVersion, independent of the wrapped instance.
     */
    public String getClassVersion()
    {
    	return mClassVersion;
    }
    
    public String[] getKeyPropertyNames()
    {
    	// Returns the shared static array itself, not a copy. A caller that writes into it would
    	// change the key names seen by every instance of this class.
    	return mKeys;
    }

	// Begin CIM attribute getters/setters
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		// The null check runs before the write, so a rejected call stores nothing. An empty string
		// passes the check and is written as is.
		if (pCreationClassName == null)
			throw new IllegalArgumentException();

		// STRING_T matches the type that typeConversion gives this key in the object path, so set
		// and converted values share one type.
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		// The cast is unchecked at compile time. A null value comes back as null, while a value of
		// any non-String type throws ClassCastException at this line.
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);

	}
	/**
	 * Name is the second entry in mKeys. The setter only checks for null and does not touch mKeys
	 * or the object path built in typeConversion.
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);

	}
	/**
	 * In the array setters only a null array is rejected. An empty array, or one holding null
	 * elements, passes the check and is forwarded unchanged.
	 */
	public void setObjectClass(String[] pObjectClass) throws IllegalArgumentException
	{
		if (pObjectClass == null)
			throw new IllegalArgumentException();

		// STRING_ARRAY_T is the same type typeConversion assigns to this property, so a value set
		// here matches one produced by the conversion.
		setPropertyValue(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, pObjectClass);
	}

	public String[] getObjectClass()
	{
		// The value must be a String[], or the cast throws.
		return (String[]) mCimInstance.getPropertyValue(CPN_OBJECTCLASS);

	}
	public void setBusinessCategory(String[] pBusinessCategory) throws IllegalArgumentException
	{
		if (pBusinessCategory == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BUSINESSCATEGORY, CIMDataType.STRING_ARRAY_T, pBusinessCategory);
	}

	/**
	 * Like every array getter, this returns whatever object the instance holds, cast to String[].
	 * A scalar String stored under this name would make the cast throw.
	 */
	public String[] getBusinessCategory()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_BUSINESSCATEGORY);

	}
	public void setDescriptions(String[] pDescriptions) throws IllegalArgumentException
	{
		if (pDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pDescriptions);
	}

	public String[] getDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_DESCRIPTIONS);

	}
	public void setDestinationIndicator(String[] pDestinationIndicator) throws IllegalArgumentException
	{
		if (pDestinationIndicator == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESTINATIONINDICATOR, CIMDataType.STRING_ARRAY_T, pDestinationIndicator);
	}

	public String[] getDestinationIndicator()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_DESTINATIONINDICATOR);

	}
	public void setFacsimileTelephoneNumber(String[] pFacsimileTelephoneNumber) throws IllegalArgumentException
	{
		if (pFacsimileTelephoneNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FACSIMILETELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, pFacsimileTelephoneNumber);
	}

	public String[] getFacsimileTelephoneNumber()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_FACSIMILETELEPHONENUMBER);

	}
	public void setInternationaliSDNNumber(String[] pInternationaliSDNNumber) throws IllegalArgumentException
	{
		if (pInternationaliSDNNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INTERNATIONALISDNNUMBER, CIMDataType.STRING_ARRAY_T, pInternationaliSDNNumber);
	}

	public String[] getInternationaliSDNNumber()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_INTERNATIONALISDNNUMBER);

	}
	public void setLabeledURI(String[] pLabeledURI) throws IllegalArgumentException
	{
		if (pLabeledURI == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_LABELEDURI, CIMDataType.STRING_ARRAY_T, pLabeledURI);
	}

	public String[] getLabeledURI()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_LABELEDURI);

	}
	public void setLocalityName(String[] pLocalityName) throws IllegalArgumentException
	{
		if (pLocalityName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_LOCALITYNAME, CIMDataType.STRING_ARRAY_T, pLocalityName);
	}

	public String[] getLocalityName()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_LOCALITYNAME);

	}
	public void setMail(String[] pMail) throws IllegalArgumentException
	{
		if (pMail == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MAIL, CIMDataType.STRING_ARRAY_T, pMail);
	}

	public String[] getMail()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_MAIL);

	}
	public void setManager(String[] pManager) throws IllegalArgumentException
	{
		if (pManager == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MANAGER, CIMDataType.STRING_ARRAY_T, pManager);
	}

	public String[] getManager()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_MANAGER);

	}
	public void setOrganizationName(String[] pOrganizationName) throws IllegalArgumentException
	{
		if (pOrganizationName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ORGANIZATIONNAME, CIMDataType.STRING_ARRAY_T, pOrganizationName);
	}

	public String[] getOrganizationName()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_ORGANIZATIONNAME);

	}
	public void setOtherMailbox(String[] pOtherMailbox) throws IllegalArgumentException
	{
		if (pOtherMailbox == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERMAILBOX, CIMDataType.STRING_ARRAY_T, pOtherMailbox);
	}

	public String[] getOtherMailbox()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERMAILBOX);

	}
	public void setPhysicalDeliveryOfficeName(String[] pPhysicalDeliveryOfficeName) throws IllegalArgumentException
	{
		if (pPhysicalDeliveryOfficeName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PHYSICALDELIVERYOFFICENAME, CIMDataType.STRING_ARRAY_T, pPhysicalDeliveryOfficeName);
	}

	public String[] getPhysicalDeliveryOfficeName()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_PHYSICALDELIVERYOFFICENAME);

	}
	public void setPostalAddress(String[] pPostalAddress) throws IllegalArgumentException
	{
		if (pPostalAddress == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, pPostalAddress);
	}

	public String[] getPostalAddress()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_POSTALADDRESS);

	}
	public void setPostalCode(String[] pPostalCode) throws IllegalArgumentException
	{
		if (pPostalCode == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POSTALCODE, CIMDataType.STRING_ARRAY_T, pPostalCode);
	}

	public String[] getPostalCode()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_POSTALCODE);

	}
	public void setPostOfficeBox(String[] pPostOfficeBox) throws IllegalArgumentException
	{
		if (pPostOfficeBox == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POSTOFFICEBOX, CIMDataType.STRING_ARRAY_T, pPostOfficeBox);
	}

	public String[] getPostOfficeBox()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_POSTOFFICEBOX);

	}
	/**
	 * Unlike its neighbours, this property is a single String set with STRING_T. It is absent from
	 * the conversion list, so after conversion it keeps the type the source instance gave it.
	 */
	public void setPreferredDeliveryMethod(String pPreferredDeliveryMethod) throws IllegalArgumentException
	{
		if (pPreferredDeliveryMethod == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PREFERREDDELIVERYMETHOD, CIMDataType.STRING_T, pPreferredDeliveryMethod);
	}

	/**
	 * Because it is not converted, this cast succeeds only if the source instance already held a
	 * String under this name.
	 */
	public String getPreferredDeliveryMethod()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PREFERREDDELIVERYMETHOD);

	}
	public void setRegisteredAddress(String[] pRegisteredAddress) throws IllegalArgumentException
	{
		if (pRegisteredAddress == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REGISTEREDADDRESS, CIMDataType.STRING_ARRAY_T, pRegisteredAddress);
	}

	public String[] getRegisteredAddress()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_REGISTEREDADDRESS);

	}
	public void setSearchGuide(String[] pSearchGuide) throws IllegalArgumentException
	{
		if (pSearchGuide == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SEARCHGUIDE, CIMDataType.STRING_ARRAY_T, pSearchGuide);
	}

	public String[] getSearchGuide()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_SEARCHGUIDE);

	}
	public void setSeeAlso(String[] pSeeAlso) throws IllegalArgumentException
	{
		if (pSeeAlso == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, pSeeAlso);
	}

	public String[] getSeeAlso()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_SEEALSO);

	}
	public void setStateOrProvince(String[] pStateOrProvince) throws IllegalArgumentException
	{
		if (pStateOrProvince == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATEORPROVINCE, CIMDataType.STRING_ARRAY_T, pStateOrProvince);
	}

	public String[] getStateOrProvince()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATEORPROVINCE);

	}
	public void setStreet(String[] pStreet) throws IllegalArgumentException
	{
		if (pStreet == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STREET, CIMDataType.STRING_ARRAY_T, pStreet);
	}

	public String[] getStreet()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STREET);

	}
	public void setTelephoneNumber(String[] pTelephoneNumber) throws IllegalArgumentException
	{
		if (pTelephoneNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, pTelephoneNumber);
	}

	public String[] getTelephoneNumber()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_TELEPHONENUMBER);

	}
	public void setTeletexTerminalIdentifier(String[] pTeletexTerminalIdentifier) throws IllegalArgumentException
	{
		if (pTeletexTerminalIdentifier == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TELETEXTERMINALIDENTIFIER, CIMDataType.STRING_ARRAY_T, pTeletexTerminalIdentifier);
	}

	public String[] getTeletexTerminalIdentifier()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_TELETEXTERMINALIDENTIFIER);

	}
	public void setTelexNumber(String[] pTelexNumber) throws IllegalArgumentException
	{
		if (pTelexNumber == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TELEXNUMBER, CIMDataType.STRING_ARRAY_T, pTelexNumber);
	}

	public String[] getTelexNumber()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_TELEXNUMBER);

	}
	public void setThumbnailLogo(String[] pThumbnailLogo) throws IllegalArgumentException
	{
		if (pThumbnailLogo == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_THUMBNAILLOGO, CIMDataType.STRING_ARRAY_T, pThumbnailLogo);
	}

	public String[] getThumbnailLogo()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_THUMBNAILLOGO);

	}
	public void setUniqueIdentifier(String[] pUniqueIdentifier) throws IllegalArgumentException
	{
		if (pUniqueIdentifier == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_UNIQUEIDENTIFIER, CIMDataType.STRING_ARRAY_T, pUniqueIdentifier);
	}

	public String[] getUniqueIdentifier()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_UNIQUEIDENTIFIER);

	}
	/**
	 * Same pattern as the other array setters: the whole array is passed on, and nothing about its
	 * contents is checked beyond non-null.
	 */
	public void setUserPassword(String[] pUserPassword) throws IllegalArgumentException
	{
		if (pUserPassword == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_USERPASSWORD, CIMDataType.STRING_ARRAY_T, pUserPassword);
	}

	public String[] getUserPassword()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_USERPASSWORD);

	}
	public void setX121Address(String[] pX121Address) throws IllegalArgumentException
	{
		if (pX121Address == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_X121ADDRESS, CIMDataType.STRING_ARRAY_T, pX121Address);
	}

	public String[] getX121Address()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_X121ADDRESS);

	}
	/**
	 * InstanceID is a plain scalar property here and is not a key. mKeys holds only
	 * CreationClassName and Name, and typeConversion builds the path from those two alone.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);

	}
	/**
	 * Caption, Description and ElementName follow the same scalar String pattern and, like
	 * InstanceID, are left out of the conversion list.
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);

	}
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);

	}
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * The last getter; like the other scalar getters it returns null for a null value and throws
	 * ClassCastException for a non-String one.
	 */
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);

	}

	// End CIM attribute getters/setters
	
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	// Rebuilds the instance with a fresh object path whose key properties are typed as strings.
	private void typeConversion(CIMInstance pInstance)
	{
		// Deriving replaces only the string arrays listed here. The object path is swapped further
		// down.
		CIMProperty<?>[] propList = {
			new CIMProperty(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OBJECTCLASS)),
			new CIMProperty(CPN_BUSINESSCATEGORY, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BUSINESSCATEGORY)),
			new CIMProperty(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DESCRIPTIONS)),
			new CIMProperty(CPN_DESTINATIONINDICATOR, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DESTINATIONINDICATOR)),
			new CIMProperty(CPN_FACSIMILETELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_FACSIMILETELEPHONENUMBER)),
			new CIMProperty(CPN_INTERNATIONALISDNNUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_INTERNATIONALISDNNUMBER)),
			new CIMProperty(CPN_LABELEDURI, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LABELEDURI)),
			new CIMProperty(CPN_LOCALITYNAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LOCALITYNAME)),
			new CIMProperty(CPN_MAIL, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_MAIL)),
			new CIMProperty(CPN_MANAGER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_MANAGER)),
			new CIMProperty(CPN_ORGANIZATIONNAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ORGANIZATIONNAME)),
			new CIMProperty(CPN_OTHERMAILBOX, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERMAILBOX)),
			new CIMProperty(CPN_PHYSICALDELIVERYOFFICENAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PHYSICALDELIVERYOFFICENAME)),
			new CIMProperty(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTALADDRESS)),
			new CIMProperty(CPN_POSTALCODE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTALCODE)),
			new CIMProperty(CPN_POSTOFFICEBOX, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTOFFICEBOX)),
			new CIMProperty(CPN_REGISTEREDADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_REGISTEREDADDRESS)),
			new CIMProperty(CPN_SEARCHGUIDE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SEARCHGUIDE)),
			new CIMProperty(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SEEALSO)),
			new CIMProperty(CPN_STATEORPROVINCE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATEORPROVINCE)),
			new CIMProperty(CPN_STREET, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STREET)),
			new CIMProperty(CPN_TELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELEPHONENUMBER)),
			new CIMProperty(CPN_TELETEXTERMINALIDENTIFIER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELETEXTERMINALIDENTIFIER)),
			new CIMProperty(CPN_TELEXNUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELEXNUMBER)),
			new CIMProperty(CPN_THUMBNAILLOGO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_THUMBNAILLOGO)),
			new CIMProperty(CPN_UNIQUEIDENTIFIER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_UNIQUEIDENTIFIER)),
			new CIMProperty(CPN_USERPASSWORD, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_USERPASSWORD)),
			new CIMProperty(CPN_X121ADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_X121ADDRESS)),
		};
		// tempInst carries the re-typed array properties but still has the source's object path.
		// That is why the path is rebuilt and applied in a second step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are read from pInstance, not tempInst. getStringValue returns null when a key
		// is missing or not a String, and the key property is then built with a null value rather
		// than skipped.
		CIMProperty<?>[] keyProps = 
		{
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
		};
		
		// The source path supplies every part of the new path except its key properties.
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Scheme, host, port, namespace, object name and XML schema name are copied over. The keys
		// are taken only from keyProps, so any other key properties the source path carried are
		// not in derivedOP.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		
		// The properties are derived first and the path second. Storing tempInst alone would keep
		// the old path with its untyped keys, and deriving only the path from pInstance would lose
		// the re-typed arrays.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the property's value as a String, or null in three cases: the property is absent,
	 * its value is null, or reading or casting the value throws.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		// Starts as null so that every path that finds no usable value returns null without a
		// separate branch.
		String propertyValue = null;
		
		// A lookup by name on the given instance. A null result means the instance has no property
		// with this name.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		// The null test guards the getValue call, so an absent property skips straight to
		// returning null.
		if (null != property)
		{
			try
			{
				// The cast is where a non-String value fails. For example, an integer-typed value
				// raises ClassCastException here, and the method then returns null.
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th)
			{
				// Any Throwable is printed to standard error and swallowed. The caller cannot tell
				// a failed read apart from a missing property, because both give null.
				th.printStackTrace();
			}
		}
		
		// Either the String read from the property or null. typeConversion passes this straight
		// into the key property it builds.
		return propertyValue;
	}
}
