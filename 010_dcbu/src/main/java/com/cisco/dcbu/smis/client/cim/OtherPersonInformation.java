/*
 * Wraps one CIM instance of a person-information class and exposes each of its properties through
 * a typed getter and setter pair. The constructor decides how the instance is stored. When the
 * client's toString text contains "WSManClient", the instance goes through typeConversion, which
 * rebuilds the string-array properties and the object path's keys before storing the result;
 * otherwise it is stored as received. Getters read mCimInstance and cast the value to String or
 * String[]. Setters reject a null argument with IllegalArgumentException and otherwise pass
 * property name, CIMDataType and value to setPropertyValue from CIMBase.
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

public class OtherPersonInformation extends CIMBase
    implements CIM_OtherPersonInformation
{
    /**
     * Fixed version string returned by getClassVersion; it is a constant of this class and is not
     * read from the server's instance.
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * Names of the two key properties, shared by every object of this class. getKeyPropertyNames
     * returns this same array reference, and typeConversion builds the object path keys from these
     * same two properties.
     */
    private static final String mKeys[] = new String[] {
        "CreationClassName", "Name"
    };
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OBJECTCLASS = "ObjectClass";
    private static final String CPN_AUDIO = "Audio";
    private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";
    private static final String CPN_CARLICENSE = "CarLicense";
    private static final String CPN_COMMONNAME = "CommonName";
    private static final String CPN_COUNTRYNAME = "CountryName";
    private static final String CPN_DEPARTMENTNUMBER = "DepartmentNumber";
    private static final String CPN_DESCRIPTIONS = "Descriptions";
    private static final String CPN_DESTINATIONINDICATOR = "DestinationIndicator";
    private static final String CPN_DISPLAYNAME = "DisplayName";
    private static final String CPN_EMPLOYEENUMBER = "EmployeeNumber";
    private static final String CPN_EMPLOYEETYPE = "EmployeeType";
    private static final String CPN_FACSIMILETELEPHONENUMBER = "FacsimileTelephoneNumber";
    private static final String CPN_GENERATIONQUALIFIER = "GenerationQualifier";
    private static final String CPN_GIVENNAME = "GivenName";
    private static final String CPN_HOMEFAX = "HomeFax";
    private static final String CPN_HOMEPHONE = "HomePhone";
    private static final String CPN_HOMEPOSTALADDRESS = "HomePostalAddress";
    private static final String CPN_INITIALS = "Initials";
    private static final String CPN_INTERNATIONALISDNNUMBER = "InternationaliSDNNumber";
    private static final String CPN_JPEGPHOTO = "JPEGPhoto";
    private static final String CPN_LABELEDURI = "LabeledURI";
    private static final String CPN_LOCALITYNAME = "LocalityName";
    private static final String CPN_MAIL = "Mail";
    private static final String CPN_MANAGER = "Manager";
    private static final String CPN_MIDDLENAME = "MiddleName";
    private static final String CPN_MOBILE = "Mobile";
    private static final String CPN_ORGANIZATIONNAME = "OrganizationName";
    private static final String CPN_ORGANIZATIONALSTATUS = "OrganizationalStatus";
    private static final String CPN_OTHERMAILBOX = "OtherMailbox";
    private static final String CPN_OU = "OU";
    private static final String CPN_PAGER = "Pager";
    private static final String CPN_PERSONALTITLE = "PersonalTitle";
    private static final String CPN_PHOTO = "Photo";
    private static final String CPN_PHYSICALDELIVERYOFFICENAME = "PhysicalDeliveryOfficeName";
    private static final String CPN_POSTALADDRESS = "PostalAddress";
    private static final String CPN_POSTALCODE = "PostalCode";
    private static final String CPN_POSTOFFICEBOX = "PostOfficeBox";
    private static final String CPN_PREFERREDDELIVERYMETHOD = "PreferredDeliveryMethod";
    private static final String CPN_PREFERREDLANGUAGE = "PreferredLanguage";
    private static final String CPN_REGISTEREDADDRESS = "RegisteredAddress";
    private static final String CPN_ROOMNUMBER = "RoomNumber";
    private static final String CPN_SECRETARY = "Secretary";
    private static final String CPN_SEEALSO = "SeeAlso";
    private static final String CPN_STATEORPROVINCE = "StateOrProvince";
    private static final String CPN_STREET = "Street";
    private static final String CPN_SURNAME = "Surname";
    private static final String CPN_TELEPHONENUMBER = "TelephoneNumber";
    private static final String CPN_TELETEXTERMINALIDENTIFIER = "TeletexTerminalIdentifier";
    private static final String CPN_TELEXNUMBER = "TelexNumber";
    private static final String CPN_THUMBNAILLOGO = "ThumbnailLogo";
    private static final String CPN_THUMBNAILPHOTO = "ThumbnailPhoto";
    private static final String CPN_TITLE = "Title";
    private static final String CPN_USERID = "UserID";
    private static final String CPN_UNIQUEIDENTIFIER = "UniqueIdentifier";
    private static final String CPN_USERCERTIFICATE = "UserCertificate";
    private static final String CPN_USERPASSWORD = "UserPassword";
    private static final String CPN_USERPKCS12 = "UserPKCS12";
    private static final String CPN_USERSMIMECERTIFICATE = "UserSMIMECertificate";
    private static final String CPN_X121ADDRESS = "X121Address";
    private static final String CPN_X500UNIQUEIDENTIFIER = "X500UniqueIdentifier";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * The client must be non-null, because its toString is called right after super. The CIMBase
     * constructor receives the raw instance first. The branch below then decides which instance
     * reaches setCIMInstance: a converted copy built by typeConversion, or pInstance itself.
     */
    public OtherPersonInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The test is a substring match on the client's toString text. A client printing, say,
        // "WSManClient@1f" takes the conversion path, and a client whose text lacks that substring
        // stores the instance unchanged.
        if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /**
     * Returns "2.7.0" for every object of this class, whatever the server reported.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Hands out the static mKeys array itself, so every object gives the same two entries,
     * "CreationClassName" then "Name", in that order.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * CreationClassName is one of the two key properties named in mKeys. A null argument throws
     * before setPropertyValue runs, so this call leaves the property untouched; an empty string
     * passes the check, since only null is tested.
     */
    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if(pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("CreationClassName", CIMDataType.STRING_T, pCreationClassName);
            return;
        }
    }

    /**
     * Casts straight to String. A property holding null yields null, while a non-String value
     * raises ClassCastException here, unlike getStringValue, which catches it and returns null.
     */
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue("CreationClassName");
    }

    /**
     * Second key property from mKeys. It follows the same null rule as setCreationClassName and is
     * written with STRING_T, the type typeConversion also gives it inside the rebuilt path keys.
     */
    public void setName(String pName)
        throws IllegalArgumentException
    {
        if(pName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Name", CIMDataType.STRING_T, pName);
            return;
        }
    }

    /**
     * On the WS-Man path this value came from the received instance, and typeConversion copied
     * that same value into the object path keys, so property and path key start out equal.
     */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue("Name");
    }

    /**
     * First of the array-typed setters. Only the array reference is checked, so new String[0], or
     * an array holding null elements, is forwarded to setPropertyValue as STRING_ARRAY_T.
     */
    public void setObjectClass(String pObjectClass[])
        throws IllegalArgumentException
    {
        if(pObjectClass == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("ObjectClass", CIMDataType.STRING_ARRAY_T, pObjectClass);
            return;
        }
    }

    /**
     * The cast to String[] matches the STRING_ARRAY_T type that typeConversion gives this property
     * on the WS-Man path.
     */
    public String[] getObjectClass()
    {
        return (String[])mCimInstance.getPropertyValue("ObjectClass");
    }

    /**
     * Same rule as setObjectClass: null throws IllegalArgumentException with no message, and
     * anything else, including a zero-length array, goes to setPropertyValue.
     */
    public void setAudio(String pAudio[])
        throws IllegalArgumentException
    {
        if(pAudio == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Audio", CIMDataType.STRING_ARRAY_T, pAudio);
            return;
        }
    }

    public String[] getAudio()
    {
        return (String[])mCimInstance.getPropertyValue("Audio");
    }

    /**
     * The literal "BusinessCategory" must stay identical in this setter, in getBusinessCategory
     * and in the typeConversion list, because all three address the property by that string.
     */
    public void setBusinessCategory(String pBusinessCategory[])
        throws IllegalArgumentException
    {
        if(pBusinessCategory == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("BusinessCategory", CIMDataType.STRING_ARRAY_T, pBusinessCategory);
            return;
        }
    }

    /**
     * Returns whatever String[] the instance holds. A missing value comes back as null, because
     * casting null succeeds.
     */
    public String[] getBusinessCategory()
    {
        return (String[])mCimInstance.getPropertyValue("BusinessCategory");
    }

    /**
     * For example, setCarLicense(null) throws IllegalArgumentException, while setCarLicense(new
     * String[] {"A1"}) forwards a one-element array typed STRING_ARRAY_T.
     */
    public void setCarLicense(String pCarLicense[])
        throws IllegalArgumentException
    {
        if(pCarLicense == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("CarLicense", CIMDataType.STRING_ARRAY_T, pCarLicense);
            return;
        }
    }

    public String[] getCarLicense()
    {
        return (String[])mCimInstance.getPropertyValue("CarLicense");
    }

    /**
     * CommonName is stored as an array, so a single name still has to be wrapped, as in new
     * String[] {name}.
     */
    public void setCommonName(String pCommonName[])
        throws IllegalArgumentException
    {
        if(pCommonName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("CommonName", CIMDataType.STRING_ARRAY_T, pCommonName);
            return;
        }
    }

    public String[] getCommonName()
    {
        return (String[])mCimInstance.getPropertyValue("CommonName");
    }

    /**
     * Writes STRING_ARRAY_T, and getCountryName casts to String[]. Changing the data type here
     * would need the getter's cast changed to match.
     */
    public void setCountryName(String pCountryName[])
        throws IllegalArgumentException
    {
        if(pCountryName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("CountryName", CIMDataType.STRING_ARRAY_T, pCountryName);
            return;
        }
    }

    public String[] getCountryName()
    {
        return (String[])mCimInstance.getPropertyValue("CountryName");
    }

    /**
     * Array-typed even though the name reads like a single value; passing one number means new
     * String[] {value}.
     */
    public void setDepartmentNumber(String pDepartmentNumber[])
        throws IllegalArgumentException
    {
        if(pDepartmentNumber == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("DepartmentNumber", CIMDataType.STRING_ARRAY_T, pDepartmentNumber);
            return;
        }
    }

    public String[] getDepartmentNumber()
    {
        return (String[])mCimInstance.getPropertyValue("DepartmentNumber");
    }

    /**
     * Descriptions is a separate array property from the scalar Description handled by
     * setDescription near the end. The two are written and read independently in this class.
     */
    public void setDescriptions(String pDescriptions[])
        throws IllegalArgumentException
    {
        if(pDescriptions == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Descriptions", CIMDataType.STRING_ARRAY_T, pDescriptions);
            return;
        }
    }

    /**
     * Returns String[]; getDescription, by contrast, returns a single String from a different
     * property.
     */
    public String[] getDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue("Descriptions");
    }

    /**
     * Null array rejected; element contents, including null elements, are not inspected.
     */
    public void setDestinationIndicator(String pDestinationIndicator[])
        throws IllegalArgumentException
    {
        if(pDestinationIndicator == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("DestinationIndicator", CIMDataType.STRING_ARRAY_T, pDestinationIndicator);
            return;
        }
    }

    public String[] getDestinationIndicator()
    {
        return (String[])mCimInstance.getPropertyValue("DestinationIndicator");
    }

    /**
     * DisplayName is an array here, so callers must pass String[] and getDisplayName casts back to
     * String[].
     */
    public void setDisplayName(String pDisplayName[])
        throws IllegalArgumentException
    {
        if(pDisplayName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("DisplayName", CIMDataType.STRING_ARRAY_T, pDisplayName);
            return;
        }
    }

    public String[] getDisplayName()
    {
        return (String[])mCimInstance.getPropertyValue("DisplayName");
    }

    /**
     * Unlike its array-typed neighbours, this writes STRING_T. EmployeeNumber is also absent from
     * the typeConversion list, so on the WS-Man path it keeps whatever value the received instance
     * carried.
     */
    public void setEmployeeNumber(String pEmployeeNumber)
        throws IllegalArgumentException
    {
        if(pEmployeeNumber == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("EmployeeNumber", CIMDataType.STRING_T, pEmployeeNumber);
            return;
        }
    }

    /**
     * Casts to String to match the STRING_T written by setEmployeeNumber; this property is never
     * converted by typeConversion.
     */
    public String getEmployeeNumber()
    {
        return (String)mCimInstance.getPropertyValue("EmployeeNumber");
    }

    /**
     * Back to STRING_ARRAY_T: EmployeeType is an array, although EmployeeNumber just above is
     * scalar.
     */
    public void setEmployeeType(String pEmployeeType[])
        throws IllegalArgumentException
    {
        if(pEmployeeType == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("EmployeeType", CIMDataType.STRING_ARRAY_T, pEmployeeType);
            return;
        }
    }

    public String[] getEmployeeType()
    {
        return (String[])mCimInstance.getPropertyValue("EmployeeType");
    }

    /**
     * Each fax number is one array element. An empty array passes the null check and is forwarded
     * as is.
     */
    public void setFacsimileTelephoneNumber(String pFacsimileTelephoneNumber[])
        throws IllegalArgumentException
    {
        if(pFacsimileTelephoneNumber == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("FacsimileTelephoneNumber", CIMDataType.STRING_ARRAY_T, pFacsimileTelephoneNumber);
            return;
        }
    }

    public String[] getFacsimileTelephoneNumber()
    {
        return (String[])mCimInstance.getPropertyValue("FacsimileTelephoneNumber");
    }

    /**
     * Array setter following the shared rule: reject null, otherwise forward with STRING_ARRAY_T.
     */
    public void setGenerationQualifier(String pGenerationQualifier[])
        throws IllegalArgumentException
    {
        if(pGenerationQualifier == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("GenerationQualifier", CIMDataType.STRING_ARRAY_T, pGenerationQualifier);
            return;
        }
    }

    public String[] getGenerationQualifier()
    {
        return (String[])mCimInstance.getPropertyValue("GenerationQualifier");
    }

    /**
     * GivenName is multi-valued here; one given name goes in as a one-element array.
     */
    public void setGivenName(String pGivenName[])
        throws IllegalArgumentException
    {
        if(pGivenName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("GivenName", CIMDataType.STRING_ARRAY_T, pGivenName);
            return;
        }
    }

    public String[] getGivenName()
    {
        return (String[])mCimInstance.getPropertyValue("GivenName");
    }

    /**
     * Null throws before any write; a non-null array is forwarded unchanged in content by this
     * class.
     */
    public void setHomeFax(String pHomeFax[])
        throws IllegalArgumentException
    {
        if(pHomeFax == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("HomeFax", CIMDataType.STRING_ARRAY_T, pHomeFax);
            return;
        }
    }

    public String[] getHomeFax()
    {
        return (String[])mCimInstance.getPropertyValue("HomeFax");
    }

    /**
     * Stored as STRING_ARRAY_T, and included in the typeConversion list so WS-Man instances carry
     * the same type.
     */
    public void setHomePhone(String pHomePhone[])
        throws IllegalArgumentException
    {
        if(pHomePhone == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("HomePhone", CIMDataType.STRING_ARRAY_T, pHomePhone);
            return;
        }
    }

    public String[] getHomePhone()
    {
        return (String[])mCimInstance.getPropertyValue("HomePhone");
    }

    /**
     * Each address is one element. The setter does not join or split strings; it forwards the
     * array reference.
     */
    public void setHomePostalAddress(String pHomePostalAddress[])
        throws IllegalArgumentException
    {
        if(pHomePostalAddress == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("HomePostalAddress", CIMDataType.STRING_ARRAY_T, pHomePostalAddress);
            return;
        }
    }

    public String[] getHomePostalAddress()
    {
        return (String[])mCimInstance.getPropertyValue("HomePostalAddress");
    }

    /**
     * Initials is an array property, typed STRING_ARRAY_T like the name properties around it.
     */
    public void setInitials(String pInitials[])
        throws IllegalArgumentException
    {
        if(pInitials == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Initials", CIMDataType.STRING_ARRAY_T, pInitials);
            return;
        }
    }

    public String[] getInitials()
    {
        return (String[])mCimInstance.getPropertyValue("Initials");
    }

    /**
     * The lower-case i in "InternationaliSDNNumber" is part of the property name and appears in
     * exactly that spelling in the getter and in typeConversion; all three must agree.
     */
    public void setInternationaliSDNNumber(String pInternationaliSDNNumber[])
        throws IllegalArgumentException
    {
        if(pInternationaliSDNNumber == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("InternationaliSDNNumber", CIMDataType.STRING_ARRAY_T, pInternationaliSDNNumber);
            return;
        }
    }

    public String[] getInternationaliSDNNumber()
    {
        return (String[])mCimInstance.getPropertyValue("InternationaliSDNNumber");
    }

    /**
     * Although named after image data, this property is typed STRING_ARRAY_T here, so callers pass
     * strings, not byte arrays.
     */
    public void setJPEGPhoto(String pJPEGPhoto[])
        throws IllegalArgumentException
    {
        if(pJPEGPhoto == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("JPEGPhoto", CIMDataType.STRING_ARRAY_T, pJPEGPhoto);
            return;
        }
    }

    /**
     * Cast to String[] to mirror the string-array type used by the setter and by typeConversion.
     */
    public String[] getJPEGPhoto()
    {
        return (String[])mCimInstance.getPropertyValue("JPEGPhoto");
    }

    /**
     * Array setter. Each element is one string, and no format check is made on the contents.
     */
    public void setLabeledURI(String pLabeledURI[])
        throws IllegalArgumentException
    {
        if(pLabeledURI == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("LabeledURI", CIMDataType.STRING_ARRAY_T, pLabeledURI);
            return;
        }
    }

    public String[] getLabeledURI()
    {
        return (String[])mCimInstance.getPropertyValue("LabeledURI");
    }

    /**
     * Null rejected, and a zero-length array accepted and forwarded.
     */
    public void setLocalityName(String pLocalityName[])
        throws IllegalArgumentException
    {
        if(pLocalityName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("LocalityName", CIMDataType.STRING_ARRAY_T, pLocalityName);
            return;
        }
    }

    public String[] getLocalityName()
    {
        return (String[])mCimInstance.getPropertyValue("LocalityName");
    }

    /**
     * Mail holds several addresses as array elements, for example new String[] {first, second}.
     */
    public void setMail(String pMail[])
        throws IllegalArgumentException
    {
        if(pMail == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Mail", CIMDataType.STRING_ARRAY_T, pMail);
            return;
        }
    }

    /**
     * Returns null if the instance has no value for Mail, because the cast passes null through.
     */
    public String[] getMail()
    {
        return (String[])mCimInstance.getPropertyValue("Mail");
    }

    /**
     * Array-typed; the setter does not check whether elements refer to existing entries.
     */
    public void setManager(String pManager[])
        throws IllegalArgumentException
    {
        if(pManager == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Manager", CIMDataType.STRING_ARRAY_T, pManager);
            return;
        }
    }

    public String[] getManager()
    {
        return (String[])mCimInstance.getPropertyValue("Manager");
    }

    /**
     * Stored as an array, consistent with GivenName and Surname.
     */
    public void setMiddleName(String pMiddleName[])
        throws IllegalArgumentException
    {
        if(pMiddleName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("MiddleName", CIMDataType.STRING_ARRAY_T, pMiddleName);
            return;
        }
    }

    public String[] getMiddleName()
    {
        return (String[])mCimInstance.getPropertyValue("MiddleName");
    }

    /**
     * Rejects null only; element values are not inspected.
     */
    public void setMobile(String pMobile[])
        throws IllegalArgumentException
    {
        if(pMobile == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Mobile", CIMDataType.STRING_ARRAY_T, pMobile);
            return;
        }
    }

    public String[] getMobile()
    {
        return (String[])mCimInstance.getPropertyValue("Mobile");
    }

    /**
     * Array property, written with STRING_ARRAY_T and converted the same way by typeConversion.
     */
    public void setOrganizationName(String pOrganizationName[])
        throws IllegalArgumentException
    {
        if(pOrganizationName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("OrganizationName", CIMDataType.STRING_ARRAY_T, pOrganizationName);
            return;
        }
    }

    public String[] getOrganizationName()
    {
        return (String[])mCimInstance.getPropertyValue("OrganizationName");
    }

    /**
     * The shared array-setter rule applies: IllegalArgumentException on null, otherwise a single
     * setPropertyValue call.
     */
    public void setOrganizationalStatus(String pOrganizationalStatus[])
        throws IllegalArgumentException
    {
        if(pOrganizationalStatus == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("OrganizationalStatus", CIMDataType.STRING_ARRAY_T, pOrganizationalStatus);
            return;
        }
    }

    public String[] getOrganizationalStatus()
    {
        return (String[])mCimInstance.getPropertyValue("OrganizationalStatus");
    }

    /**
     * Array setter for additional mailboxes; empty arrays pass the check.
     */
    public void setOtherMailbox(String pOtherMailbox[])
        throws IllegalArgumentException
    {
        if(pOtherMailbox == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("OtherMailbox", CIMDataType.STRING_ARRAY_T, pOtherMailbox);
            return;
        }
    }

    public String[] getOtherMailbox()
    {
        return (String[])mCimInstance.getPropertyValue("OtherMailbox");
    }

    /**
     * The two-letter property name "OU" appears in exactly that form in the setter, the getter and
     * the typeConversion list.
     */
    public void setOU(String pOU[])
        throws IllegalArgumentException
    {
        if(pOU == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("OU", CIMDataType.STRING_ARRAY_T, pOU);
            return;
        }
    }

    public String[] getOU()
    {
        return (String[])mCimInstance.getPropertyValue("OU");
    }

    /**
     * Stored as STRING_ARRAY_T with no per-element checks.
     */
    public void setPager(String pPager[])
        throws IllegalArgumentException
    {
        if(pPager == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Pager", CIMDataType.STRING_ARRAY_T, pPager);
            return;
        }
    }

    public String[] getPager()
    {
        return (String[])mCimInstance.getPropertyValue("Pager");
    }

    /**
     * Array-typed even for a single title, so wrap one value in a one-element array.
     */
    public void setPersonalTitle(String pPersonalTitle[])
        throws IllegalArgumentException
    {
        if(pPersonalTitle == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("PersonalTitle", CIMDataType.STRING_ARRAY_T, pPersonalTitle);
            return;
        }
    }

    public String[] getPersonalTitle()
    {
        return (String[])mCimInstance.getPropertyValue("PersonalTitle");
    }

    /**
     * As with JPEGPhoto, the value is typed as an array of strings here rather than binary data.
     */
    public void setPhoto(String pPhoto[])
        throws IllegalArgumentException
    {
        if(pPhoto == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Photo", CIMDataType.STRING_ARRAY_T, pPhoto);
            return;
        }
    }

    public String[] getPhoto()
    {
        return (String[])mCimInstance.getPropertyValue("Photo");
    }

    /**
     * Array setter. Null throws, and anything else is forwarded with STRING_ARRAY_T.
     */
    public void setPhysicalDeliveryOfficeName(String pPhysicalDeliveryOfficeName[])
        throws IllegalArgumentException
    {
        if(pPhysicalDeliveryOfficeName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("PhysicalDeliveryOfficeName", CIMDataType.STRING_ARRAY_T, pPhysicalDeliveryOfficeName);
            return;
        }
    }

    public String[] getPhysicalDeliveryOfficeName()
    {
        return (String[])mCimInstance.getPropertyValue("PhysicalDeliveryOfficeName");
    }

    /**
     * Each postal address is one element of the array. This class does not split multi-line text.
     */
    public void setPostalAddress(String pPostalAddress[])
        throws IllegalArgumentException
    {
        if(pPostalAddress == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("PostalAddress", CIMDataType.STRING_ARRAY_T, pPostalAddress);
            return;
        }
    }

    public String[] getPostalAddress()
    {
        return (String[])mCimInstance.getPropertyValue("PostalAddress");
    }

    /**
     * PostalCode is array-typed, so even one code goes in as new String[] {code}.
     */
    public void setPostalCode(String pPostalCode[])
        throws IllegalArgumentException
    {
        if(pPostalCode == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("PostalCode", CIMDataType.STRING_ARRAY_T, pPostalCode);
            return;
        }
    }

    public String[] getPostalCode()
    {
        return (String[])mCimInstance.getPropertyValue("PostalCode");
    }

    /**
     * Null rejected before the write, so the stored value stays as it was.
     */
    public void setPostOfficeBox(String pPostOfficeBox[])
        throws IllegalArgumentException
    {
        if(pPostOfficeBox == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("PostOfficeBox", CIMDataType.STRING_ARRAY_T, pPostOfficeBox);
            return;
        }
    }

    public String[] getPostOfficeBox()
    {
        return (String[])mCimInstance.getPropertyValue("PostOfficeBox");
    }

    /**
     * Scalar STRING_T like EmployeeNumber, and likewise not in the typeConversion list, so WS-Man
     * instances keep the received value for it.
     */
    public void setPreferredDeliveryMethod(String pPreferredDeliveryMethod)
        throws IllegalArgumentException
    {
        if(pPreferredDeliveryMethod == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("PreferredDeliveryMethod", CIMDataType.STRING_T, pPreferredDeliveryMethod);
            return;
        }
    }

    /**
     * Casts to String, matching the scalar type written by the setter.
     */
    public String getPreferredDeliveryMethod()
    {
        return (String)mCimInstance.getPropertyValue("PreferredDeliveryMethod");
    }

    /**
     * Scalar STRING_T property and not rebuilt by typeConversion. An empty string passes the null
     * check.
     */
    public void setPreferredLanguage(String pPreferredLanguage)
        throws IllegalArgumentException
    {
        if(pPreferredLanguage == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("PreferredLanguage", CIMDataType.STRING_T, pPreferredLanguage);
            return;
        }
    }

    public String getPreferredLanguage()
    {
        return (String)mCimInstance.getPropertyValue("PreferredLanguage");
    }

    /**
     * Array-typed; same rule as the other address properties.
     */
    public void setRegisteredAddress(String pRegisteredAddress[])
        throws IllegalArgumentException
    {
        if(pRegisteredAddress == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("RegisteredAddress", CIMDataType.STRING_ARRAY_T, pRegisteredAddress);
            return;
        }
    }

    public String[] getRegisteredAddress()
    {
        return (String[])mCimInstance.getPropertyValue("RegisteredAddress");
    }

    /**
     * Room numbers are strings in an array, so a numeric room still goes in as text.
     */
    public void setRoomNumber(String pRoomNumber[])
        throws IllegalArgumentException
    {
        if(pRoomNumber == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("RoomNumber", CIMDataType.STRING_ARRAY_T, pRoomNumber);
            return;
        }
    }

    public String[] getRoomNumber()
    {
        return (String[])mCimInstance.getPropertyValue("RoomNumber");
    }

    /**
     * Array setter; elements are forwarded as given, without lookup or validation.
     */
    public void setSecretary(String pSecretary[])
        throws IllegalArgumentException
    {
        if(pSecretary == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Secretary", CIMDataType.STRING_ARRAY_T, pSecretary);
            return;
        }
    }

    public String[] getSecretary()
    {
        return (String[])mCimInstance.getPropertyValue("Secretary");
    }

    /**
     * Null throws; otherwise the array goes to setPropertyValue typed STRING_ARRAY_T.
     */
    public void setSeeAlso(String pSeeAlso[])
        throws IllegalArgumentException
    {
        if(pSeeAlso == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("SeeAlso", CIMDataType.STRING_ARRAY_T, pSeeAlso);
            return;
        }
    }

    public String[] getSeeAlso()
    {
        return (String[])mCimInstance.getPropertyValue("SeeAlso");
    }

    /**
     * Array property, listed in typeConversion, so the String[] cast in the getter holds on both
     * construction paths.
     */
    public void setStateOrProvince(String pStateOrProvince[])
        throws IllegalArgumentException
    {
        if(pStateOrProvince == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("StateOrProvince", CIMDataType.STRING_ARRAY_T, pStateOrProvince);
            return;
        }
    }

    public String[] getStateOrProvince()
    {
        return (String[])mCimInstance.getPropertyValue("StateOrProvince");
    }

    /**
     * Each street line or value is one element; the setter does not join them.
     */
    public void setStreet(String pStreet[])
        throws IllegalArgumentException
    {
        if(pStreet == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Street", CIMDataType.STRING_ARRAY_T, pStreet);
            return;
        }
    }

    public String[] getStreet()
    {
        return (String[])mCimInstance.getPropertyValue("Street");
    }

    /**
     * Surname is multi-valued here, consistent with GivenName and CommonName.
     */
    public void setSurname(String pSurname[])
        throws IllegalArgumentException
    {
        if(pSurname == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Surname", CIMDataType.STRING_ARRAY_T, pSurname);
            return;
        }
    }

    public String[] getSurname()
    {
        return (String[])mCimInstance.getPropertyValue("Surname");
    }

    /**
     * Telephone numbers are strings in an array. A zero-length array passes the check.
     */
    public void setTelephoneNumber(String pTelephoneNumber[])
        throws IllegalArgumentException
    {
        if(pTelephoneNumber == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("TelephoneNumber", CIMDataType.STRING_ARRAY_T, pTelephoneNumber);
            return;
        }
    }

    /**
     * Returns String[], or null when the stored value is null.
     */
    public String[] getTelephoneNumber()
    {
        return (String[])mCimInstance.getPropertyValue("TelephoneNumber");
    }

    /**
     * Array setter following the shared null rule.
     */
    public void setTeletexTerminalIdentifier(String pTeletexTerminalIdentifier[])
        throws IllegalArgumentException
    {
        if(pTeletexTerminalIdentifier == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("TeletexTerminalIdentifier", CIMDataType.STRING_ARRAY_T, pTeletexTerminalIdentifier);
            return;
        }
    }

    public String[] getTeletexTerminalIdentifier()
    {
        return (String[])mCimInstance.getPropertyValue("TeletexTerminalIdentifier");
    }

    /**
     * Stored as STRING_ARRAY_T and converted by typeConversion on the WS-Man path.
     */
    public void setTelexNumber(String pTelexNumber[])
        throws IllegalArgumentException
    {
        if(pTelexNumber == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("TelexNumber", CIMDataType.STRING_ARRAY_T, pTelexNumber);
            return;
        }
    }

    public String[] getTelexNumber()
    {
        return (String[])mCimInstance.getPropertyValue("TelexNumber");
    }

    /**
     * Typed as a string array, like the other image-named properties in this class.
     */
    public void setThumbnailLogo(String pThumbnailLogo[])
        throws IllegalArgumentException
    {
        if(pThumbnailLogo == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("ThumbnailLogo", CIMDataType.STRING_ARRAY_T, pThumbnailLogo);
            return;
        }
    }

    public String[] getThumbnailLogo()
    {
        return (String[])mCimInstance.getPropertyValue("ThumbnailLogo");
    }

    /**
     * Same typing as ThumbnailLogo: strings in an array, not bytes.
     */
    public void setThumbnailPhoto(String pThumbnailPhoto[])
        throws IllegalArgumentException
    {
        if(pThumbnailPhoto == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("ThumbnailPhoto", CIMDataType.STRING_ARRAY_T, pThumbnailPhoto);
            return;
        }
    }

    public String[] getThumbnailPhoto()
    {
        return (String[])mCimInstance.getPropertyValue("ThumbnailPhoto");
    }

    /**
     * Title is array-typed here, separate from the scalar Caption and ElementName further down.
     */
    public void setTitle(String pTitle[])
        throws IllegalArgumentException
    {
        if(pTitle == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Title", CIMDataType.STRING_ARRAY_T, pTitle);
            return;
        }
    }

    public String[] getTitle()
    {
        return (String[])mCimInstance.getPropertyValue("Title");
    }

    /**
     * UserID is array-typed; one identifier still needs wrapping in a one-element array.
     */
    public void setUserID(String pUserID[])
        throws IllegalArgumentException
    {
        if(pUserID == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("UserID", CIMDataType.STRING_ARRAY_T, pUserID);
            return;
        }
    }

    public String[] getUserID()
    {
        return (String[])mCimInstance.getPropertyValue("UserID");
    }

    /**
     * Array setter. The name does not make the value a key: only CreationClassName and Name appear
     * in mKeys.
     */
    public void setUniqueIdentifier(String pUniqueIdentifier[])
        throws IllegalArgumentException
    {
        if(pUniqueIdentifier == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("UniqueIdentifier", CIMDataType.STRING_ARRAY_T, pUniqueIdentifier);
            return;
        }
    }

    public String[] getUniqueIdentifier()
    {
        return (String[])mCimInstance.getPropertyValue("UniqueIdentifier");
    }

    /**
     * Certificate data is typed STRING_ARRAY_T here, so callers supply string elements.
     */
    public void setUserCertificate(String pUserCertificate[])
        throws IllegalArgumentException
    {
        if(pUserCertificate == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("UserCertificate", CIMDataType.STRING_ARRAY_T, pUserCertificate);
            return;
        }
    }

    public String[] getUserCertificate()
    {
        return (String[])mCimInstance.getPropertyValue("UserCertificate");
    }

    /**
     * Forwarded to setPropertyValue with STRING_ARRAY_T; this class applies no transformation to
     * the elements.
     */
    public void setUserPassword(String pUserPassword[])
        throws IllegalArgumentException
    {
        if(pUserPassword == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("UserPassword", CIMDataType.STRING_ARRAY_T, pUserPassword);
            return;
        }
    }

    /**
     * Returns the stored array through the same String[] cast as the other array getters.
     */
    public String[] getUserPassword()
    {
        return (String[])mCimInstance.getPropertyValue("UserPassword");
    }

    /**
     * Typed as a string array; no encoding or decoding happens in this class.
     */
    public void setUserPKCS12(String pUserPKCS12[])
        throws IllegalArgumentException
    {
        if(pUserPKCS12 == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("UserPKCS12", CIMDataType.STRING_ARRAY_T, pUserPKCS12);
            return;
        }
    }

    public String[] getUserPKCS12()
    {
        return (String[])mCimInstance.getPropertyValue("UserPKCS12");
    }

    /**
     * Array setter with the shared null rule; elements are forwarded as given.
     */
    public void setUserSMIMECertificate(String pUserSMIMECertificate[])
        throws IllegalArgumentException
    {
        if(pUserSMIMECertificate == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("UserSMIMECertificate", CIMDataType.STRING_ARRAY_T, pUserSMIMECertificate);
            return;
        }
    }

    public String[] getUserSMIMECertificate()
    {
        return (String[])mCimInstance.getPropertyValue("UserSMIMECertificate");
    }

    /**
     * Null rejected; each element is one string value.
     */
    public void setX121Address(String pX121Address[])
        throws IllegalArgumentException
    {
        if(pX121Address == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("X121Address", CIMDataType.STRING_ARRAY_T, pX121Address);
            return;
        }
    }

    public String[] getX121Address()
    {
        return (String[])mCimInstance.getPropertyValue("X121Address");
    }

    /**
     * Last of the array properties; it is also the final entry of the typeConversion list.
     */
    public void setX500UniqueIdentifier(String pX500UniqueIdentifier[])
        throws IllegalArgumentException
    {
        if(pX500UniqueIdentifier == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("X500UniqueIdentifier", CIMDataType.STRING_ARRAY_T, pX500UniqueIdentifier);
            return;
        }
    }

    public String[] getX500UniqueIdentifier()
    {
        return (String[])mCimInstance.getPropertyValue("X500UniqueIdentifier");
    }

    /**
     * Scalar STRING_T and not a key here, since mKeys names only CreationClassName and Name.
     * InstanceID is not in the typeConversion list.
     */
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if(pInstanceID == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("InstanceID", CIMDataType.STRING_T, pInstanceID);
            return;
        }
    }

    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue("InstanceID");
    }

    /**
     * Scalar STRING_T, kept on the WS-Man path with whatever value the received instance had.
     */
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if(pCaption == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Caption", CIMDataType.STRING_T, pCaption);
            return;
        }
    }

    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue("Caption");
    }

    /**
     * Scalar Description, distinct from the array property Descriptions; writing one does not
     * touch the other here.
     */
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if(pDescription == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("Description", CIMDataType.STRING_T, pDescription);
            return;
        }
    }

    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue("Description");
    }

    /**
     * Scalar STRING_T, like Caption and Description. The null check is the only validation.
     */
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if(pElementName == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            setPropertyValue("ElementName", CIMDataType.STRING_T, pElementName);
            return;
        }
    }

    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue("ElementName");
    }

    /**
     * The body is empty, so calling it has no effect on the wrapped instance and never throws the
     * declared WBEMException.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    /**
     * Runs only on the WS-Man branch of the constructor. It reads each of the 58 array-typed
     * properties through getStringArrValue and retypes them as STRING_ARRAY_T. It then rebuilds
     * the object path with both key values read through getStringValue and stores the result
     * through setCIMInstance. Every property with an array setter above appears in the list, so
     * adding a new array property means adding it here as well; otherwise the WS-Man path keeps it
     * as received.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // The first deriveInstance call replaces only the string arrays listed here, so the copy
        // keeps the other original properties.
        CIMProperty propList[] = {
            new CIMProperty("ObjectClass", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "ObjectClass")),
            new CIMProperty("Audio", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Audio")),
            new CIMProperty("BusinessCategory", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "BusinessCategory")),
            new CIMProperty("CarLicense", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "CarLicense")),
            new CIMProperty("CommonName", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "CommonName")),
            new CIMProperty("CountryName", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "CountryName")),
            new CIMProperty("DepartmentNumber", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "DepartmentNumber")),
            new CIMProperty("Descriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Descriptions")),
            new CIMProperty("DestinationIndicator", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "DestinationIndicator")),
            new CIMProperty("DisplayName", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "DisplayName")),
            new CIMProperty("EmployeeType", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "EmployeeType")),
            new CIMProperty("FacsimileTelephoneNumber", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "FacsimileTelephoneNumber")),
            new CIMProperty("GenerationQualifier", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "GenerationQualifier")),
            new CIMProperty("GivenName", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "GivenName")),
            new CIMProperty("HomeFax", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "HomeFax")),
            new CIMProperty("HomePhone", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "HomePhone")),
            new CIMProperty("HomePostalAddress", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "HomePostalAddress")),
            new CIMProperty("Initials", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Initials")),
            new CIMProperty("InternationaliSDNNumber", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "InternationaliSDNNumber")),
            new CIMProperty("JPEGPhoto", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "JPEGPhoto")),
            new CIMProperty("LabeledURI", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "LabeledURI")),
            new CIMProperty("LocalityName", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "LocalityName")),
            new CIMProperty("Mail", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Mail")),
            new CIMProperty("Manager", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Manager")),
            new CIMProperty("MiddleName", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "MiddleName")),
            new CIMProperty("Mobile", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Mobile")),
            new CIMProperty("OrganizationName", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "OrganizationName")),
            new CIMProperty("OrganizationalStatus", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "OrganizationalStatus")),
            new CIMProperty("OtherMailbox", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "OtherMailbox")),
            new CIMProperty("OU", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "OU")),
            new CIMProperty("Pager", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Pager")),
            new CIMProperty("PersonalTitle", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "PersonalTitle")),
            new CIMProperty("Photo", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Photo")),
            new CIMProperty("PhysicalDeliveryOfficeName", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "PhysicalDeliveryOfficeName")),
            new CIMProperty("PostalAddress", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "PostalAddress")),
            new CIMProperty("PostalCode", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "PostalCode")),
            new CIMProperty("PostOfficeBox", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "PostOfficeBox")),
            new CIMProperty("RegisteredAddress", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "RegisteredAddress")),
            new CIMProperty("RoomNumber", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "RoomNumber")),
            new CIMProperty("Secretary", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Secretary")),
            new CIMProperty("SeeAlso", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "SeeAlso")),
            new CIMProperty("StateOrProvince", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StateOrProvince")),
            new CIMProperty("Street", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Street")),
            new CIMProperty("Surname", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Surname")),
            new CIMProperty("TelephoneNumber", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "TelephoneNumber")),
            new CIMProperty("TeletexTerminalIdentifier", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "TeletexTerminalIdentifier")),
            new CIMProperty("TelexNumber", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "TelexNumber")),
            new CIMProperty("ThumbnailLogo", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "ThumbnailLogo")),
            new CIMProperty("ThumbnailPhoto", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "ThumbnailPhoto")),
            new CIMProperty("Title", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Title")),
            new CIMProperty("UserID", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "UserID")),
            new CIMProperty("UniqueIdentifier", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "UniqueIdentifier")),
            new CIMProperty("UserCertificate", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "UserCertificate")),
            new CIMProperty("UserPassword", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "UserPassword")),
            new CIMProperty("UserPKCS12", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "UserPKCS12")),
            new CIMProperty("UserSMIMECertificate", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "UserSMIMECertificate")),
            new CIMProperty("X121Address", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "X121Address")),
            new CIMProperty("X500UniqueIdentifier", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "X500UniqueIdentifier")),
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are taken from the instance's own properties, not from the original path's
        // keys. If a key property is missing or not a String, getStringValue returns null and that
        // key is built with a null value.
        CIMProperty keyProps[] = {
            new CIMProperty("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")), new CIMProperty("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name"))
        };
        // Only the key set changes. Scheme, host, port, namespace, object name and XML schema name
        // are copied from the received path.
        CIMObjectPath op = pInstance.getObjectPath();
        // For example, if the received instance has Name "n1", the new path carries a Name key of
        // "n1" alongside the copied scheme, host and namespace.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Derives from the property copy, not from pInstance, so the stored instance pairs the
        // copied properties with the rebuilt path.
        CIMInstance realInstance = tempInst.deriveInstance(derivedOP);
        // Hands the derived instance, not pInstance, to setCIMInstance, so the rebuilt path and
        // converted arrays are what gets stored.
        setCIMInstance(realInstance);
    }

    /**
     * Reads one property as a String without letting failures escape. It returns null when the
     * property is absent, when its value is null, or when reading or casting throws.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        // A null result means the instance has no property by that name; the null check skips the
        // read, and the method returns null.
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
            try
            {
                // A value that is not a String makes this cast throw ClassCastException, which the
                // catch below turns into a null result.
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th)
            {
                // Catches any Throwable and only prints its stack trace to standard error, so the
                // caller cannot tell a failed read from a missing property.
                th.printStackTrace();
            }
        // Still null whenever the property was absent or the read failed; typeConversion passes
        // that null straight into the key property.
        return propertyValue;
    }
}
