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
 * Class representing a CIM_Organization object.
 * <p>Organization is the entity that represents the set of processes and roles which together 
 * define the structure for a business enterprise, which is a company, corporation, or government 
 * entity.  (This is opposed to an intra-company division, which is represented by the 
 * Organizational Unit entity, CIM_OrgUnit.) 
 */
public class Organization
  extends CIMBase
  implements CIM_Organization
{
   /**
    * Used to verify that Java class was written against the same version of CIM object(s).
    */
   private static final String mClassVersion = "2.6.0";
   /**
    * The names of the key properties.
    * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
    */
   private static final String[] mKeys = 
      new String[] { "CreationClassName", "Name" };
   /**
    * These two constants must agree with mKeys, because typeConversion puts exactly
    * CreationClassName and Name into the object path.
    */
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_NAME = "Name";
   private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";
   private static final String CPN_FACSIMILETELEPHONENUMBER = "FacsimileTelephoneNumber";
   private static final String CPN_LOCALITYNAME = "LocalityName";
   private static final String CPN_MAIL = "Mail";
   private static final String CPN_ORGANIZATIONNAME = "OrganizationName";
   private static final String CPN_POSTALADDRESS = "PostalAddress";
   private static final String CPN_POSTALCODE = "PostalCode";
   private static final String CPN_STATEORPROVINCE = "StateOrProvince";
   private static final String CPN_TELEPHONENUMBER = "TelephoneNumber";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * pWBEMClient is dereferenced right away through toString(), so a null client fails with
    * NullPointerException.
    */
   public Organization (
      WBEMClient pWBEMClient,
      CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // Only the client's string form decides the branch. A toString() containing "WSManClient"
      // sends the instance through typeConversion, and any other client keeps pCIMInstance
      // unchanged.
      if ( pWBEMClient.toString().contains("WSManClient") )
      {
         typeConversion(pCIMInstance);
      }
      else 
      {
         setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion ()
   {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames ()
   {
      // The returned array is the static one shared by all instances, so callers must not modify
      // it.
      return mKeys;
   }
   
   /**
    * Sets the Creation class name of the object.
    */
   public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException
   {
      // A null argument throws IllegalArgumentException without a message, while an empty string
      // is stored. All setters below follow this rule.
      if (pCreationClassName == null)
      {
         throw new IllegalArgumentException();
      }
      // The declared type STRING_T must stay consistent with the String cast used by the matching
      // getter.
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   /**
    * Gets the creation class name of the object.
    */
   public String getCreationClassName ()
   {
      // A value of any type other than String makes this cast throw ClassCastException. A null
      // value comes back as null.
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   /**
    * Sets the name of this organization.
    */
   public void setName (String pName) throws IllegalArgumentException
   {
      if (pName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   /**
    * Gets the name of this organization.
    */
   public String getName ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

   /**
    * Sets businessCategory attribute specifies the type of activity performed by this 
    * Organization. 
    */
   public void setBusinessCategory (String pBusinessCategory) throws IllegalArgumentException
   {
      if (pBusinessCategory == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_BUSINESSCATEGORY, CIMDataType.STRING_T, pBusinessCategory);
   }

   /**
    * Gets businessCategory attribute specifies the type of activity performed by this 
    * Organization. 
    */
   public String getBusinessCategory ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_BUSINESSCATEGORY);
   }

   /**
    * This attribute contains a telephone number of the facsimile device for the 
    * organization.  
    */
   public void setFacsimileTelephoneNumber (String pFacsimileTelephoneNumber) throws IllegalArgumentException
   {
      if (pFacsimileTelephoneNumber == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_FACSIMILETELEPHONENUMBER, CIMDataType.STRING_T, pFacsimileTelephoneNumber);
   }

   /**
    * This attribute contains a telephone number of the facsimile device for the 
    * organization.  
    */
   public String getFacsimileTelephoneNumber ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_FACSIMILETELEPHONENUMBER);
   }

   /**
    * This attribute contains the name of some location (city, site, etc) with some 
    * geographical extent. 
    */
   public void setLocalityName (String pLocalityName) throws IllegalArgumentException
   {
      if (pLocalityName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_LOCALITYNAME, CIMDataType.STRING_T, pLocalityName);
   }

   /**
    * This attribute contains the name of some location (city, site, etc) with some 
    * geographical extent. 
    */
   public String getLocalityName ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_LOCALITYNAME);
   }

   /**
    * This attribute contains the email address of some entity. 
    */
   public void setMail (String pMail) throws IllegalArgumentException
   {
      if (pMail == null)
      {
         throw new IllegalArgumentException();
      }
      // Mail is stored as a single STRING_T value, so only one address can be held.
      setPropertyValue(CPN_MAIL, CIMDataType.STRING_T, pMail);
   }

   /**
    * This attribute contains the email address of some entity. 
    */
   public String getMail ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_MAIL);
   }

   /**
    * The name of the organization. 
    */
   public void setOrganizationName (String pOrganizationName) throws IllegalArgumentException
   {
      if (pOrganizationName == null)
      {
         throw new IllegalArgumentException();
      }
      // OrganizationName is a separate property from the key property Name. Setting one does not
      // change the other.
      setPropertyValue(CPN_ORGANIZATIONNAME, CIMDataType.STRING_T, pOrganizationName);
   }

   /**
    * The name of the organization. 
    */
   public String getOrganizationName ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_ORGANIZATIONNAME);
   }

   /**
    * This attribute specifies the address to be used by a delivery service for 
    * delivering physical messages/parcels to the Organization. This entity will be 
    * represented by a multiple line free format form, where each line is separated by 
    * "$" as delimiter.The last "$" and any preceding whitespace characters are ignored. 
    * For example, a postal address: Example:  "Mr. John Smith $ 10 East Ave, Apt 400 $ 
    * Anytown, NY. 12345 $ U.S.A.$ $" 
    */
   public void setPostalAddress (String[] pPostalAddress) throws IllegalArgumentException
   {
      // Only the array itself must be non-null. Its entries are not inspected.
      if (pPostalAddress == null)
      {
         throw new IllegalArgumentException();
      }
      // STRING_ARRAY_T is used here, so getPostalAddress reads the value back as String[].
      setPropertyValue(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, pPostalAddress);
   }

   /**
    * This attribute specifies the address to be used by a delivery service for 
    * delivering physical messages/parcels to the Organization. This entity will be 
    * represented by a multiple line free format form, where each line is separated by 
    * "$" as delimiter.The last "$" and any preceding whitespace characters are ignored. 
    * For example, a postal address: Example:  "Mr. John Smith $ 10 East Ave, Apt 400 $ 
    * Anytown, NY. 12345 $ U.S.A.$ $" 
    */
   public String[] getPostalAddress ()
   {
      return (String[])mCimInstance.getPropertyValue(CPN_POSTALADDRESS);
   }

   /**
    * This attribute specifies a postal code, i.e. a zone code or ZIP Code. Each 
    * country's postal service has its own standards that rule on the syntax and length 
    * of this attribute. 
    */
   public void setPostalCode (String pPostalCode) throws IllegalArgumentException
   {
      if (pPostalCode == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POSTALCODE, CIMDataType.STRING_T, pPostalCode);
   }

   /**
    * This attribute specifies a postal code, i.e. a zone code or ZIP Code. Each 
    * country's postal service has its own standards that rule on the syntax and length 
    * of this attribute. 
    */
   public String getPostalCode ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_POSTALCODE);
   }

   /**
    * This attribute specifies the name of a state or province. 
    */
   public void setStateOrProvince (String pStateOrProvince) throws IllegalArgumentException
   {
      if (pStateOrProvince == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATEORPROVINCE, CIMDataType.STRING_T, pStateOrProvince);
   }

   /**
    * This attribute specifies the name of a state or province. 
    */
   public String getStateOrProvince ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_STATEORPROVINCE);
   }

   /**
    * This attribute contains a telephone number of the organization. 
    */
   public void setTelephoneNumber (String pTelephoneNumber) throws IllegalArgumentException
   {
      if (pTelephoneNumber == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TELEPHONENUMBER, CIMDataType.STRING_T, pTelephoneNumber);
   }

   /**
    * This attribute contains a telephone number of the organization. 
    */
   public String getTelephoneNumber ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_TELEPHONENUMBER);
   }

   /**
    * Sets an opaque, unique Identifier of the instance within a namespace.
    */
   public void setInstanceID (String pInstanceID) throws IllegalArgumentException
   {
      if (pInstanceID == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Gets an opaque, unique Identifier of the instance within a namespace.
    */
   public String getInstanceID ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * Sets a short textual description (one- line string) of the object.
    */
   public void setCaption (String pCaption) throws IllegalArgumentException
   {
      if (pCaption == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Gets a short textual description (one- line string) of the object.
    */
   public String getCaption ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**
    * Sets a textual description of the object.
    */
   public void setDescription (String pDescription) throws IllegalArgumentException
   {
      if (pDescription == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Gets a textual description of the object.
    */
   public String getDescription ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * Sets the user-friendly name for this instance of Network Element. In addition, the 
    * user-friendly name can be used as an index property for a search or query. (Note: 
    * The name does not have to be unique within a namespace.)
    */
   public void setElementName (String pElementName) throws IllegalArgumentException
   {
      if (pElementName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * Gets the user-friendly name for this instance of Network Element. In addition, the 
    * user-friendly name can be used as an index property for a search or query. (Note: 
    * The name does not have to be unique within a namespace.)
    */
   public String getElementName ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * Invoked to do initialization once the provider is loaded and before any other methods 
    * are called.
    * @see javax.wbem.provider.Provider#initialize(javax.wbem.provider.ProviderHandle)
    */
   public void initialize (ProviderHandle pHandle)
                    throws WBEMException
   {
   }

   /**
    * Modifies the class for proprietary WSMAN client.
    */
   private void typeConversion(CIMInstance pInstance) 
   {
      // Construct array of properties to store.
      CIMProperty<?> propList[] = {
         new CIMProperty(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTALADDRESS)),
      };
      // Deriving replaces PostalAddress with its converted value. The original pInstance is still
      // used below to read the keys.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // Create CIMObjectPath with key properties and values.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
	      new CIMProperty<String>(CPN_CREATIONCLASSNAME,
                                 CIMDataType.STRING_T,
                                 getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
              new CIMProperty<String>("Name",
                                 CIMDataType.STRING_T,
                                 getStringValue(pInstance, "Name"))
      };
      // Everything except the key list is taken from the original path: scheme, host, port,
      // namespace, object name and XML schema name.
      CIMObjectPath op = pInstance.getObjectPath();
      // When a key is missing from pInstance or is not a String, getStringValue returns null, and
      // the key is placed in the path with a null value.
      CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName()); 
      // After this the instance holds the properties of tempInst and the rebuilt path.
      setCIMInstance( tempInst.deriveInstance( derivedOP ) );
   }
   
   /**
    * Returns the value of a property as a String.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
      // The result remains null when the property is absent or its value cannot be cast to String.
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if ( null != property )
      { 
         try {
	    // Any Throwable, including the ClassCastException from a non-String value, is caught and
	    // printed rather than propagated, and the method then returns null.
	    propertyValue = (String) property.getValue();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }
}
