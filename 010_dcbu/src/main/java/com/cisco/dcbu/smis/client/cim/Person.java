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
 * The getters read directly from mCimInstance, and the setters write through setPropertyValue with
 * a fixed CIM data type per property. WS-Man instances are rebuilt by typeConversion so that the
 * object path carries the two keys.
 */
public class Person  extends CIMBase    implements CIM_Person
{
    /**
     * getClassVersion returns this unchanged. No code here parses or compares it.
     */
    private static final String mClassVersion = "2.8.0";
	/**
	 * Order and spelling must match CPN_CREATIONCLASSNAME and CPN_NAME as used in typeConversion.
	 * A key added here but not there is left out of the object path built for WS-Man clients.
	 */
	private static final String[] mKeys = { "CreationClassName", "Name" };

	private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_EMPLOYEENUMBER = "EmployeeNumber";
	private static final String CPN_EMPLOYEETYPE = "EmployeeType";
	private static final String CPN_FACSIMILETELEPHONENUMBER = "FacsimileTelephoneNumber";
	private static final String CPN_HOMEPHONE = "HomePhone";
	private static final String CPN_HOMEPOSTALADDRESS = "HomePostalAddress";
	private static final String CPN_JPEGPHOTO = "JPEGPhoto";
	private static final String CPN_MANAGER = "Manager";
	private static final String CPN_MOBILE = "Mobile";
	private static final String CPN_OU = "OU";
	private static final String CPN_PAGER = "Pager";
	private static final String CPN_PREFERREDLANGUAGE = "PreferredLanguage";
	private static final String CPN_SECRETARY = "Secretary";
	private static final String CPN_TITLE = "Title";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_GIVENNAME = "GivenName";
	private static final String CPN_SURNAME = "Surname";
	private static final String CPN_MAIL = "Mail";
	private static final String CPN_USERID = "UserID";
	private static final String CPN_LOCALITYNAME = "LocalityName";
	private static final String CPN_POSTALADDRESS = "PostalAddress";
	private static final String CPN_STATEORPROVINCE = "StateOrProvince";
	private static final String CPN_POSTALCODE = "PostalCode";
	private static final String CPN_TELEPHONENUMBER = "TelephoneNumber";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

    public Person( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Both branches below end in setCIMInstance, directly or at the end of typeConversion, so
        // the instance this object works on is always the one set there, after the base
        // constructor has run.
        super( pWBEMClient, pCIMInstance);
        
        // The transport is told apart only by the client's toString text. Any client whose
        // description contains "WSManClient" takes the conversion path; every other client's
        // instance is kept as received. A null client fails here with a NullPointerException,
        // after super has already been called with it.
        String tClientDescription = pWBEMClient.toString();
        if ( tClientDescription.contains("WSManClient") ) {
            // WSMAN
            typeConversion( pCIMInstance);
        }
        else {
            // WBEM XML
            setCIMInstance( pCIMInstance);
        }

    }


    /**
     * Gets the class version.
     *
     *
     * @return    The class version.
     */
    public String getClassVersion()
    {
		return mClassVersion;
	}


    /**
     * Gets the key property names.
     *
     *
     * @return    The key property names.
     */
	public String[] getKeyPropertyNames()
    {
        // This returns the shared static array itself, not a copy, so a caller writing into it
        // changes the key names seen by every Person.
        return ( mKeys);
	}




    /**
     * Sets the 'business category' property.
     *
     * @param    pBusinessCategory   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setBusinessCategory( String pBusinessCategory)
        throws IllegalArgumentException
    {
		// Null is rejected before anything is written. An empty string passes and is stored as
		// given. Every setter below follows the same rule.
		if ( pBusinessCategory == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_BUSINESSCATEGORY, javax.cim.CIMDataType.STRING_T, pBusinessCategory);
    }


    /**
     * Gets the 'business category' property.
     *
     *
     * @return    The current value.
     */
    public String getBusinessCategory()
    {
        // The value is cast to String, so a property held under this name with another type throws
        // ClassCastException. The same holds for every string getter below.
        return (String) mCimInstance.getPropertyValue( CPN_BUSINESSCATEGORY);
    }




    /**
     * Sets the 'common name' property.
     *
     * @param    pCommonName   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setCommonName( String pCommonName)
        throws IllegalArgumentException
    {
		if ( pCommonName == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_COMMONNAME, javax.cim.CIMDataType.STRING_T, pCommonName);
    }


    /**
     * Gets the 'common name' property.
     *
     *
     * @return    The current value.
     */
    public String getCommonName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_COMMONNAME);
    }




    /**
     * Sets the 'employee number' property.
     *
     * @param    pEmployeeNumber   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setEmployeeNumber( String pEmployeeNumber)
        throws IllegalArgumentException
    {
		if ( pEmployeeNumber == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_EMPLOYEENUMBER, javax.cim.CIMDataType.STRING_T, pEmployeeNumber);
    }


    /**
     * Gets the 'employee number' property.
     *
     *
     * @return    The current value.
     */
    public String getEmployeeNumber()
    {
        return (String) mCimInstance.getPropertyValue( CPN_EMPLOYEENUMBER);
    }




    /**
     * Sets the 'employee type' property.
     *
     * @param    pEmployeeType   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setEmployeeType( String pEmployeeType)
        throws IllegalArgumentException
    {
		if ( pEmployeeType == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_EMPLOYEETYPE, javax.cim.CIMDataType.STRING_T, pEmployeeType);
    }


    /**
     * Gets the 'employee type' property.
     *
     *
     * @return    The current value.
     */
    public String getEmployeeType()
    {
        return (String) mCimInstance.getPropertyValue( CPN_EMPLOYEETYPE);
    }




    /**
     * Sets the 'facsimile telephone number' property.
     *
     * @param    pFacsimileTelephoneNumber   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setFacsimileTelephoneNumber( String pFacsimileTelephoneNumber)
        throws IllegalArgumentException
    {
		if ( pFacsimileTelephoneNumber == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_FACSIMILETELEPHONENUMBER, javax.cim.CIMDataType.STRING_T, pFacsimileTelephoneNumber);
    }


    /**
     * Gets the 'facsimile telephone number' property.
     *
     *
     * @return    The current value.
     */
    public String getFacsimileTelephoneNumber()
    {
        return (String) mCimInstance.getPropertyValue( CPN_FACSIMILETELEPHONENUMBER);
    }




    /**
     * Sets the 'home phone' property.
     *
     * @param    pHomePhone   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setHomePhone( String pHomePhone)
        throws IllegalArgumentException
    {
		if ( pHomePhone == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_HOMEPHONE, javax.cim.CIMDataType.STRING_T, pHomePhone);
    }


    /**
     * Gets the 'home phone' property.
     *
     *
     * @return    The current value.
     */
    public String getHomePhone()
    {
        return (String) mCimInstance.getPropertyValue( CPN_HOMEPHONE);
    }




    /**
     * Sets the 'home postal address' property.
     *
     * @param    pHomePostalAddress   The string array.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setHomePostalAddress( String[] pHomePostalAddress)
        throws IllegalArgumentException
    {
		// Only the array reference is checked. An empty array, or one holding null elements, is
		// passed on unchanged.
		if ( pHomePostalAddress == null )
        {
			throw new IllegalArgumentException();
		}
        // This is typed STRING_ARRAY_T, unlike the single-string setters, so the matching getter
        // has to cast back to String[].
        setPropertyValue(CPN_HOMEPOSTALADDRESS, javax.cim.CIMDataType.STRING_ARRAY_T, pHomePostalAddress);
    }


    /**
     * Gets the 'home postal address' property.
     *
     *
     * @return    The current value.
     */
    public String[] getHomePostalAddress()
    {
        // The cast throws ClassCastException if the value stored under this name is not a String[].
        return (String[]) mCimInstance.getPropertyValue( CPN_HOMEPOSTALADDRESS);
    }




    /**
     * Sets the 'jpegphoto' property.
     *
     * @param    pJPEGPhoto   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setJPEGPhoto( String pJPEGPhoto)
        throws IllegalArgumentException
    {
		if ( pJPEGPhoto == null )
        {
			throw new IllegalArgumentException();
		}
        // The photo is typed STRING_T, so callers must supply it already as a string. No byte
        // array form is accepted by this setter.
        setPropertyValue(CPN_JPEGPHOTO, javax.cim.CIMDataType.STRING_T, pJPEGPhoto);
    }


    /**
     * Gets the 'jpegphoto' property.
     *
     *
     * @return    The current value.
     */
    public String getJPEGPhoto()
    {
        return (String) mCimInstance.getPropertyValue( CPN_JPEGPHOTO);
    }




    /**
     * Sets the 'manager' property.
     *
     * @param    pManager   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setManager( String pManager)
        throws IllegalArgumentException
    {
		if ( pManager == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_MANAGER, javax.cim.CIMDataType.STRING_T, pManager);
    }


    /**
     * Gets the 'manager' property.
     *
     *
     * @return    The current value.
     */
    public String getManager()
    {
        return (String) mCimInstance.getPropertyValue( CPN_MANAGER);
    }




    /**
     * Sets the 'mobile' property.
     *
     * @param    pMobile   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setMobile( String pMobile)
        throws IllegalArgumentException
    {
		if ( pMobile == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_MOBILE, javax.cim.CIMDataType.STRING_T, pMobile);
    }


    /**
     * Gets the 'mobile' property.
     *
     *
     * @return    The current value.
     */
    public String getMobile()
    {
        return (String) mCimInstance.getPropertyValue( CPN_MOBILE);
    }




    /**
     * Sets the 'ou' property.
     *
     * @param    pOU   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setOU( String pOU)
        throws IllegalArgumentException
    {
		if ( pOU == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_OU, javax.cim.CIMDataType.STRING_T, pOU);
    }


    /**
     * Gets the 'ou' property.
     *
     *
     * @return    The current value.
     */
    public String getOU()
    {
        return (String) mCimInstance.getPropertyValue( CPN_OU);
    }




    /**
     * Sets the 'pager' property.
     *
     * @param    pPager   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setPager( String pPager)
        throws IllegalArgumentException
    {
		if ( pPager == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_PAGER, javax.cim.CIMDataType.STRING_T, pPager);
    }


    /**
     * Gets the 'pager' property.
     *
     *
     * @return    The current value.
     */
    public String getPager()
    {
        return (String) mCimInstance.getPropertyValue( CPN_PAGER);
    }




    /**
     * Sets the 'preferred language' property.
     *
     * @param    pPreferredLanguage   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setPreferredLanguage( String pPreferredLanguage)
        throws IllegalArgumentException
    {
		if ( pPreferredLanguage == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_PREFERREDLANGUAGE, javax.cim.CIMDataType.STRING_T, pPreferredLanguage);
    }


    /**
     * Gets the 'preferred language' property.
     *
     *
     * @return    The current value.
     */
    public String getPreferredLanguage()
    {
        return (String) mCimInstance.getPropertyValue( CPN_PREFERREDLANGUAGE);
    }




    /**
     * Sets the 'secretary' property.
     *
     * @param    pSecretary   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setSecretary( String pSecretary)
        throws IllegalArgumentException
    {
		if ( pSecretary == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_SECRETARY, javax.cim.CIMDataType.STRING_T, pSecretary);
    }


    /**
     * Gets the 'secretary' property.
     *
     *
     * @return    The current value.
     */
    public String getSecretary()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SECRETARY);
    }




    /**
     * Sets the 'title' property.
     *
     * @param    pTitle   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setTitle( String pTitle)
        throws IllegalArgumentException
    {
		if ( pTitle == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_TITLE, javax.cim.CIMDataType.STRING_T, pTitle);
    }


    /**
     * Gets the 'title' property.
     *
     *
     * @return    The current value.
     */
    public String getTitle()
    {
        return (String) mCimInstance.getPropertyValue( CPN_TITLE);
    }




    /**
     * Sets the 'creation class name' property.
     *
     * @param    pCreationClassName   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setCreationClassName( String pCreationClassName)
        throws IllegalArgumentException
    {
		// This is one of the two key properties listed in mKeys. The WS-Man path copies its value
		// from the incoming instance into the object path.
		if ( pCreationClassName == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_CREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, pCreationClassName);
    }


    /**
     * Gets the 'creation class name' property.
     *
     *
     * @return    The current value.
     */
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME);
    }




    /**
     * Sets the 'name' property.
     *
     * @param    pName   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setName( String pName)
        throws IllegalArgumentException
    {
		// This is the second key property in mKeys. typeConversion reads it alongside
		// CreationClassName to build the object path.
		if ( pName == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_NAME, javax.cim.CIMDataType.STRING_T, pName);
    }


    /**
     * Gets the 'name' property.
     *
     *
     * @return    The current value.
     */
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_NAME);
    }




    /**
     * Sets the 'given name' property.
     *
     * @param    pGivenName   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setGivenName( String pGivenName)
        throws IllegalArgumentException
    {
		if ( pGivenName == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_GIVENNAME, javax.cim.CIMDataType.STRING_T, pGivenName);
    }


    /**
     * Gets the 'given name' property.
     *
     *
     * @return    The current value.
     */
    public String getGivenName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_GIVENNAME);
    }




    /**
     * Sets the 'surname' property.
     *
     * @param    pSurname   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setSurname( String pSurname)
        throws IllegalArgumentException
    {
		if ( pSurname == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_SURNAME, javax.cim.CIMDataType.STRING_T, pSurname);
    }


    /**
     * Gets the 'surname' property.
     *
     *
     * @return    The current value.
     */
    public String getSurname()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SURNAME);
    }




    /**
     * Sets the 'mail' property.
     *
     * @param    pMail   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setMail( String pMail)
        throws IllegalArgumentException
    {
		if ( pMail == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_MAIL, javax.cim.CIMDataType.STRING_T, pMail);
    }


    /**
     * Gets the 'mail' property.
     *
     *
     * @return    The current value.
     */
    public String getMail()
    {
        return (String) mCimInstance.getPropertyValue( CPN_MAIL);
    }




    /**
     * Sets the 'user id' property.
     *
     * @param    pUserID   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setUserID( String pUserID)
        throws IllegalArgumentException
    {
		if ( pUserID == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_USERID, javax.cim.CIMDataType.STRING_T, pUserID);
    }


    /**
     * Gets the 'user id' property.
     *
     *
     * @return    The current value.
     */
    public String getUserID()
    {
        return (String) mCimInstance.getPropertyValue( CPN_USERID);
    }




    /**
     * Sets the 'locality name' property.
     *
     * @param    pLocalityName   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setLocalityName( String pLocalityName)
        throws IllegalArgumentException
    {
		if ( pLocalityName == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_LOCALITYNAME, javax.cim.CIMDataType.STRING_T, pLocalityName);
    }


    /**
     * Gets the 'locality name' property.
     *
     *
     * @return    The current value.
     */
    public String getLocalityName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_LOCALITYNAME);
    }




    /**
     * Sets the 'postal address' property.
     *
     * @param    pPostalAddress   The string array.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setPostalAddress( String[] pPostalAddress)
        throws IllegalArgumentException
    {
		// Only the array reference is checked. Empty arrays and null elements pass through.
		if ( pPostalAddress == null )
        {
			throw new IllegalArgumentException();
		}
        // This is typed STRING_ARRAY_T, so it must stay in step with the String[] cast in
        // getPostalAddress.
        setPropertyValue(CPN_POSTALADDRESS, javax.cim.CIMDataType.STRING_ARRAY_T, pPostalAddress);
    }


    /**
     * Gets the 'postal address' property.
     *
     *
     * @return    The current value.
     */
    public String[] getPostalAddress()
    {
        // The cast throws ClassCastException if the stored value is not a String[].
        return (String[]) mCimInstance.getPropertyValue( CPN_POSTALADDRESS);
    }




    /**
     * Sets the 'state or province' property.
     *
     * @param    pStateOrProvince   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setStateOrProvince( String pStateOrProvince)
        throws IllegalArgumentException
    {
		if ( pStateOrProvince == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_STATEORPROVINCE, javax.cim.CIMDataType.STRING_T, pStateOrProvince);
    }


    /**
     * Gets the 'state or province' property.
     *
     *
     * @return    The current value.
     */
    public String getStateOrProvince()
    {
        return (String) mCimInstance.getPropertyValue( CPN_STATEORPROVINCE);
    }




    /**
     * Sets the 'postal code' property.
     *
     * @param    pPostalCode   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setPostalCode( String pPostalCode)
        throws IllegalArgumentException
    {
		if ( pPostalCode == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_POSTALCODE, javax.cim.CIMDataType.STRING_T, pPostalCode);
    }


    /**
     * Gets the 'postal code' property.
     *
     *
     * @return    The current value.
     */
    public String getPostalCode()
    {
        return (String) mCimInstance.getPropertyValue( CPN_POSTALCODE);
    }




    /**
     * Sets the 'telephone number' property.
     *
     * @param    pTelephoneNumber   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setTelephoneNumber( String pTelephoneNumber)
        throws IllegalArgumentException
    {
		if ( pTelephoneNumber == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_TELEPHONENUMBER, javax.cim.CIMDataType.STRING_T, pTelephoneNumber);
    }


    /**
     * Gets the 'telephone number' property.
     *
     *
     * @return    The current value.
     */
    public String getTelephoneNumber()
    {
        return (String) mCimInstance.getPropertyValue( CPN_TELEPHONENUMBER);
    }




    /**
     * Sets the 'instance id' property.
     *
     * @param    pInstanceID   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setInstanceID( String pInstanceID)
        throws IllegalArgumentException
    {
		if ( pInstanceID == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T, pInstanceID);
    }


    /**
     * Gets the 'instance id' property.
     *
     *
     * @return    The current value.
     */
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID);
    }




    /**
     * Sets the 'caption' property.
     *
     * @param    pCaption   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setCaption( String pCaption)
        throws IllegalArgumentException
    {
		if ( pCaption == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_CAPTION, javax.cim.CIMDataType.STRING_T, pCaption);
    }


    /**
     * Gets the 'caption' property.
     *
     *
     * @return    The current value.
     */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CAPTION);
    }




    /**
     * Sets the 'description' property.
     *
     * @param    pDescription   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setDescription( String pDescription)
        throws IllegalArgumentException
    {
		if ( pDescription == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T, pDescription);
    }


    /**
     * Gets the 'description' property.
     *
     *
     * @return    The current value.
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION);
    }




    /**
     * Sets the 'element name' property.
     *
     * @param    pElementName   The string value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setElementName( String pElementName)
        throws IllegalArgumentException
    {
		if ( pElementName == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_ELEMENTNAME, javax.cim.CIMDataType.STRING_T, pElementName);
    }


    /**
     * Gets the 'element name' property.
     *
     *
     * @return    The current value.
     */
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME);
    }




// Method initialize is not supported for Person.


    public void initialize( ProviderHandle pArg0) throws WBEMException
    {
    }

    /**
     * WS-Man conversion
     */
    private void typeConversion( CIMInstance pInstance) {

        //
        // Setup the CIM instance we want to hand back
        //
        // 1. set the instance of this object to some
        //     instance of the class so that we can set the key properties later.
        CIMInstance tempInst = pInstance.deriveInstance( new CIMProperty<?>[] {
             new CIMProperty<String[]>( CPN_HOMEPOSTALADDRESS, javax.cim.CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance,CPN_HOMEPOSTALADDRESS))
            ,new CIMProperty<String[]>( CPN_POSTALADDRESS, javax.cim.CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance,CPN_POSTALADDRESS))
        });

        //
        // 2. set the key properties
        //
        CIMProperty<?>[] keyProps = new CIMProperty[] {
             new CIMProperty<String>( CPN_CREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME))
            ,new CIMProperty<String>( CPN_NAME, javax.cim.CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
        };

        //
        // 3. set the OP associated with this object
        //
        CIMObjectPath op = pInstance.getObjectPath();
        // This path is rebuilt from the incoming one. Scheme, host, port, namespace, class name
        // and XML schema name are copied unchanged, and the key list is replaced by keyProps.
        // Those keys are CreationClassName and Name, each read back as a String by getStringValue.
        // A key that is missing or not a String goes in with a null value rather than stopping
        // construction. The derived instance already holds the converted address arrays, so only
        // the path is changed here. A null object path on pInstance throws NullPointerException.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(),
                                                     op.getObjectName(), keyProps, op.getXmlSchemaName());

        //
        // 4. set the CI underlying the object
        //
        setCIMInstance( tempInst.deriveInstance( derivedOP));
    }

    /**
     * Gets the value for this property.  If there is a problem, then return null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        // Stays null when the property is absent or its value cannot be read as a String.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Throwable is caught so that a value that is not a String (a ClassCastException) only
            // prints a stack trace and never aborts the constructor.
            try {
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Null covers both a missing property and an unreadable value, and callers cannot tell
        // these apart.
        return propertyValue;
    }

}
