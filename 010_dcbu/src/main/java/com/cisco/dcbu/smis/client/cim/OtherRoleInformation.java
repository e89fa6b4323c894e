/*
 * Wraps one CIMInstance of an other-role-information class and gives typed getters and setters for
 * its properties, each tied to a CPN_ constant that names the CIM property. The constructor
 * decides how the instance is held. When the client's toString text contains "WSManClient",
 * typeConversion rebuilds it so that twenty string-array properties carry STRING_ARRAY_T and the
 * object path holds CreationClassName and Name as keys. Otherwise the instance is stored as
 * received. Setters refuse null and pass name, CIM type and value to setPropertyValue, while
 * getters read mCimInstance and cast to the Java type that matches that CIM type.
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
 * The one constructor shown needs a client and an existing CIMInstance, so this class offers no
 * way to build an empty wrapper.
 */
public class OtherRoleInformation extends CIMBase implements CIM_OtherRoleInformation
{
	// ****************************************************************
	//
	// MEMBERS
	//
	// ****************************************************************

	/** The current class version number for this mof version. */
	private static final String				mClassVersion	= "2.6.0";

	/** The key property names for this class. */
	private static final String[]			mKeys			=
	{
			"CreationClassName",
			"Name"
	};

	// Property names for this class.
	private static final String				CPN_CREATIONCLASSNAME		= "CreationClassName";
	/**
	 * CPN_CREATIONCLASSNAME and CPN_NAME hold the same two names as mKeys. typeConversion builds
	 * the path keys from these constants, while getKeyPropertyNames returns mKeys, so a change to
	 * one list must also be made in the other.
	 */
	private static final String				CPN_NAME					= "Name";
	/**
	 * ObjectClass through X121Address, apart from PreferredDeliveryMethod, are the twenty
	 * string-array properties. typeConversion retypes exactly these twenty, so a new array
	 * property needs an entry there too, or it keeps the type the client delivered.
	 */
	private static final String				CPN_OBJECTCLASS				= "ObjectClass";
	private static final String				CPN_BUSINESSCATEGORY		= "BusinessCategory";
	private static final String				CPN_COMMONNAME				= "CommonName";
	private static final String				CPN_DESCRIPTIONS			= "Descriptions";
	private static final String				CPN_DESTINATIONINDICATOR	= "DestinationIndicator";
	private static final String				CPN_FACSIMILETELEPHONENUMBER = "FacsimileTelephoneNumber";
	private static final String				CPN_INTERNATIONALISDNNUMBER	= "InternationaliSDNNumber";
	private static final String				CPN_OU						= "OU";
	private static final String				CPN_PHYSICALDELIVERYOFFICENAME = "PhysicalDeliveryOfficeName";
	private static final String				CPN_POSTALADDRESS			= "PostalAddress";
	private static final String				CPN_POSTALCODE				= "PostalCode";
	private static final String				CPN_POSTOFFICEBOX			= "PostOfficeBox";
	/**
	 * PreferredDeliveryMethod is a single String, so it is not in the typeConversion list and
	 * keeps whatever type it arrived with.
	 */
	private static final String				CPN_PREFERREDDELIVERYMETHOD	= "PreferredDeliveryMethod";
	private static final String				CPN_REGISTEREDADDRESS		= "RegisteredAddress";
	private static final String				CPN_SEEALSO					= "SeeAlso";
	private static final String				CPN_STATEORPROVINCE			= "StateOrProvince";
	private static final String				CPN_STREET					= "Street";
	private static final String				CPN_TELEPHONENUMBER			= "TelephoneNumber";
	private static final String				CPN_TELETEXTERMINALIDENTIFIER = "TeletexTerminalIdentifier";
	private static final String				CPN_TELEXNUMBER				= "TelexNumber";
	private static final String				CPN_X121ADDRESS				= "X121Address";
	/**
	 * InstanceID, Caption, Description and ElementName are single strings outside the key set, and
	 * typeConversion leaves them as received as well.
	 */
	private static final String				CPN_INSTANCEID				= "InstanceID";
	private static final String				CPN_CAPTION					= "Caption";
	private static final String				CPN_DESCRIPTION				= "Description";
	private static final String				CPN_ELEMENTNAME				= "ElementName";

	// ****************************************************************
	//
	// CONSTRUCTORS
	//
	// ****************************************************************

	public OtherRoleInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class receives the raw instance first, and both branches below then call
		// setCIMInstance, either directly or through typeConversion.
		super(pWBEMClient, pCIMInstance);

		// The client kind is recognised only by text: any WBEMClient whose toString result
		// contains "WSManClient" takes the conversion path, whatever its actual class.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// The conversion path stores a derived copy, so pCIMInstance itself keeps its original
			// property types.
			typeConversion(pCIMInstance);
		}
		else
		{
			// For any other client no retyping happens, and the getters' casts rely on the types
			// that client delivered.
			setCIMInstance(pCIMInstance);
		}
	}

	// ****************************************************************
	//
	// METHODS
	//
	// ****************************************************************

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		// do nothing by default
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		// The shared static array itself is returned, not a copy, so a caller that writes into it
		// changes the key names seen by every instance.
		return mKeys;
	}

	// **************************************************************************
	// IMPLEMENT METHODS FROM CIM_OtherRoleInformation
	// **************************************************************************

	// ! **** CreationClassName property ****

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		// Each setter rejects null with an IllegalArgumentException carrying no message, so a
		// property cannot be cleared to null through these setters.
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		// The CIM type passed here must agree with the getter's cast: STRING_T is read back as
		// String, and STRING_ARRAY_T as String[].
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		// A null value passes the cast and is returned as null, whereas a value of another Java
		// type makes the cast throw ClassCastException.
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	// ! **** Name property ****

	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		// Name and CreationClassName are read from the instance properties, not from the object
		// path keys that typeConversion builds.
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	// ! **** ObjectClass property ****

	public void setObjectClass(String[] pObjectClass) throws IllegalArgumentException
	{
		if (pObjectClass == null)
			throw new IllegalArgumentException();
		// An empty array passes the null check and is stored as an empty STRING_ARRAY_T value.
		setPropertyValue(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, pObjectClass);
	}

	public String[] getObjectClass()
	{
		// The String[] cast succeeds only when the stored value is a String[]. On the WSManClient
		// path, typeConversion re-creates this property with STRING_ARRAY_T, the type this cast
		// needs.
		return (String[])mCimInstance.getPropertyValue(CPN_OBJECTCLASS);
	}

	// ! **** BusinessCategory property ****

	public void setBusinessCategory(String[] pBusinessCategory) throws IllegalArgumentException
	{
		if (pBusinessCategory == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BUSINESSCATEGORY, CIMDataType.STRING_ARRAY_T, pBusinessCategory);
	}

	public String[] getBusinessCategory()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_BUSINESSCATEGORY);
	}

	// ! **** CommonName property ****

	public void setCommonName(String[] pCommonName) throws IllegalArgumentException
	{
		if (pCommonName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_ARRAY_T, pCommonName);
	}

	public String[] getCommonName()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	// ! **** Descriptions property ****

	public void setDescriptions(String[] pDescriptions) throws IllegalArgumentException
	{
		if (pDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pDescriptions);
	}

	public String[] getDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_DESCRIPTIONS);
	}

	// ! **** DestinationIndicator property ****

	public void setDestinationIndicator(String[] pDestinationIndicator) throws IllegalArgumentException
	{
		if (pDestinationIndicator == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESTINATIONINDICATOR, CIMDataType.STRING_ARRAY_T, pDestinationIndicator);
	}

	public String[] getDestinationIndicator()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_DESTINATIONINDICATOR);
	}

	// ! **** FacsimileTelephoneNumber property ****

	public void setFacsimileTelephoneNumber(String[] pFacsimileTelephoneNumber) throws IllegalArgumentException
	{
		if (pFacsimileTelephoneNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FACSIMILETELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, pFacsimileTelephoneNumber);
	}

	public String[] getFacsimileTelephoneNumber()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_FACSIMILETELEPHONENUMBER);
	}

	// ! **** InternationaliSDNNumber property ****

	public void setInternationaliSDNNumber(String[] pInternationaliSDNNumber) throws IllegalArgumentException
	{
		if (pInternationaliSDNNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INTERNATIONALISDNNUMBER, CIMDataType.STRING_ARRAY_T, pInternationaliSDNNumber);
	}

	public String[] getInternationaliSDNNumber()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_INTERNATIONALISDNNUMBER);
	}

	// ! **** OU property ****

	public void setOU(String[] pOU) throws IllegalArgumentException
	{
		if (pOU == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OU, CIMDataType.STRING_ARRAY_T, pOU);
	}

	public String[] getOU()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OU);
	}

	// ! **** PhysicalDeliveryOfficeName property ****

	public void setPhysicalDeliveryOfficeName(String[] pPhysicalDeliveryOfficeName) throws IllegalArgumentException
	{
		if (pPhysicalDeliveryOfficeName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PHYSICALDELIVERYOFFICENAME, CIMDataType.STRING_ARRAY_T, pPhysicalDeliveryOfficeName);
	}

	public String[] getPhysicalDeliveryOfficeName()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_PHYSICALDELIVERYOFFICENAME);
	}

	// ! **** PostalAddress property ****

	public void setPostalAddress(String[] pPostalAddress) throws IllegalArgumentException
	{
		if (pPostalAddress == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, pPostalAddress);
	}

	public String[] getPostalAddress()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_POSTALADDRESS);
	}

	// ! **** PostalCode property ****

	public void setPostalCode(String[] pPostalCode) throws IllegalArgumentException
	{
		if (pPostalCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POSTALCODE, CIMDataType.STRING_ARRAY_T, pPostalCode);
	}

	public String[] getPostalCode()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_POSTALCODE);
	}

	// ! **** PostOfficeBox property ****

	public void setPostOfficeBox(String[] pPostOfficeBox) throws IllegalArgumentException
	{
		if (pPostOfficeBox == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POSTOFFICEBOX, CIMDataType.STRING_ARRAY_T, pPostOfficeBox);
	}

	public String[] getPostOfficeBox()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_POSTOFFICEBOX);
	}

	// ! **** PreferredDeliveryMethod property ****

	public void setPreferredDeliveryMethod(String pPreferredDeliveryMethod) throws IllegalArgumentException
	{
		if (pPreferredDeliveryMethod == null)
			throw new IllegalArgumentException();
		// PreferredDeliveryMethod uses STRING_T, not STRING_ARRAY_T, so its getter returns a
		// single String rather than an array.
		setPropertyValue(CPN_PREFERREDDELIVERYMETHOD, CIMDataType.STRING_T, pPreferredDeliveryMethod);
	}

	public String getPreferredDeliveryMethod()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PREFERREDDELIVERYMETHOD);
	}

	// ! **** RegisteredAddress property ****

	public void setRegisteredAddress(String[] pRegisteredAddress) throws IllegalArgumentException
	{
		if (pRegisteredAddress == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REGISTEREDADDRESS, CIMDataType.STRING_ARRAY_T, pRegisteredAddress);
	}

	public String[] getRegisteredAddress()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_REGISTEREDADDRESS);
	}

	// ! **** SeeAlso property ****

	public void setSeeAlso(String[] pSeeAlso) throws IllegalArgumentException
	{
		if (pSeeAlso == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, pSeeAlso);
	}

	public String[] getSeeAlso()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_SEEALSO);
	}

	// ! **** StateOrProvince property ****

	public void setStateOrProvince(String[] pStateOrProvince) throws IllegalArgumentException
	{
		if (pStateOrProvince == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATEORPROVINCE, CIMDataType.STRING_ARRAY_T, pStateOrProvince);
	}

	public String[] getStateOrProvince()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATEORPROVINCE);
	}

	// ! **** Street property ****

	public void setStreet(String[] pStreet) throws IllegalArgumentException
	{
		if (pStreet == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STREET, CIMDataType.STRING_ARRAY_T, pStreet);
	}

	public String[] getStreet()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STREET);
	}

	// ! **** TelephoneNumber property ****

	public void setTelephoneNumber(String[] pTelephoneNumber) throws IllegalArgumentException
	{
		if (pTelephoneNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, pTelephoneNumber);
	}

	public String[] getTelephoneNumber()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_TELEPHONENUMBER);
	}

	// ! **** TeletexTerminalIdentifier property ****

	public void setTeletexTerminalIdentifier(String[] pTeletexTerminalIdentifier) throws IllegalArgumentException
	{
		if (pTeletexTerminalIdentifier == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TELETEXTERMINALIDENTIFIER, CIMDataType.STRING_ARRAY_T, pTeletexTerminalIdentifier);
	}

	public String[] getTeletexTerminalIdentifier()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_TELETEXTERMINALIDENTIFIER);
	}

	// ! **** TelexNumber property ****

	public void setTelexNumber(String[] pTelexNumber) throws IllegalArgumentException
	{
		if (pTelexNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TELEXNUMBER, CIMDataType.STRING_ARRAY_T, pTelexNumber);
	}

	public String[] getTelexNumber()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_TELEXNUMBER);
	}

	// ! **** X121Address property ****

	public void setX121Address(String[] pX121Address) throws IllegalArgumentException
	{
		if (pX121Address == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_X121ADDRESS, CIMDataType.STRING_ARRAY_T, pX121Address);
	}

	public String[] getX121Address()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_X121ADDRESS);
	}

	// ! **** InstanceID property ****

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		// InstanceID is not one of the mKeys names, and typeConversion does not copy it into the
		// rebuilt object path.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	// ! **** Caption property ****

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	// ! **** Description property ****

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	// ! **** ElementName property ****

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
    /*
     * Utility methods for adjusting the property types for types returned by WSManClient
     */
    private void typeConversion(CIMInstance pInstance) 
    {
        // Only the string arrays listed here are retyped; every other property value is left as
        // received. The object path is rebuilt below.
        CIMProperty[] propList = {
                new CIMProperty(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OBJECTCLASS)),
                new CIMProperty(CPN_BUSINESSCATEGORY, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BUSINESSCATEGORY)),
                new CIMProperty(CPN_COMMONNAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_COMMONNAME)),
                new CIMProperty(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DESCRIPTIONS)),
                new CIMProperty(CPN_DESTINATIONINDICATOR, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DESTINATIONINDICATOR)),
                new CIMProperty(CPN_FACSIMILETELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_FACSIMILETELEPHONENUMBER)),
                new CIMProperty(CPN_INTERNATIONALISDNNUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_INTERNATIONALISDNNUMBER)),
                new CIMProperty(CPN_OU, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OU)),
                new CIMProperty(CPN_PHYSICALDELIVERYOFFICENAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PHYSICALDELIVERYOFFICENAME)),
                new CIMProperty(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTALADDRESS)),
                new CIMProperty(CPN_POSTALCODE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTALCODE)),
                new CIMProperty(CPN_POSTOFFICEBOX, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTOFFICEBOX)),
                new CIMProperty(CPN_REGISTEREDADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_REGISTEREDADDRESS)),
                new CIMProperty(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SEEALSO)),
                new CIMProperty(CPN_STATEORPROVINCE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATEORPROVINCE)),
                new CIMProperty(CPN_STREET, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STREET)),
                new CIMProperty(CPN_TELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELEPHONENUMBER)),
                new CIMProperty(CPN_TELETEXTERMINALIDENTIFIER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELETEXTERMINALIDENTIFIER)),
                new CIMProperty(CPN_TELEXNUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELEXNUMBER)),
                new CIMProperty(CPN_X121ADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_X121ADDRESS)),
            };
        // deriveInstance returns a new instance with these twenty properties supplied afresh, each
        // value taken from pInstance by getStringArrValue and typed STRING_ARRAY_T; pInstance
        // itself is not modified.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
		// The two key properties are rebuilt with STRING_T from getStringValue, so a missing or
		// unreadable key property yields a key entry with a null value rather than an exception.
		CIMProperty[] keyProps = new CIMProperty[]
		{
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_NAME)),
		};

		// Only the keys of the received path are replaced: scheme, host, port, namespace, class
		// name and XML schema name are copied from op, so a null path here would make these calls
		// throw NullPointerException.
		CIMObjectPath op = pInstance.getObjectPath();
		// The keys come from keyProps, which were read from the instance's own properties, not
		// from the keys of op.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
			op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The held instance combines the property values of tempInst with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    } 
    
    /**
     * Reads a property as a String: a missing property gives null, and a failure inside the try,
     * such as a non-String value, is printed and also gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        // The cast is unchecked because generic types are erased at run time, so it succeeds for a
        // property of any value type; a wrong type only surfaces when the value is assigned below.
        @SuppressWarnings("unchecked")
		CIMProperty<String> property = (CIMProperty<String>) pInstance.getProperty(pPropName);
        // A missing property leaves propertyValue null, since calling getValue on a null property
        // would throw NullPointerException outside the try.
        if (null != property) {
            try {
                // Example: an Integer value 5 makes this assignment throw ClassCastException,
                // which the catch turns into a printed stack trace and a null result.
                propertyValue = property.getValue();
            } catch (Throwable th) {
            	// Catching Throwable also swallows Errors, and the trace goes to standard error,
            	// so the caller sees only the null return.
            	th.printStackTrace();
            }
        }
        return propertyValue;
    }
}
