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
 * Class representing a CIM_OrgUnit object.
 * <p>Organizational unit is defined as "part of an organization". This definition allows 
 * nesting of organizational units. An organizational unit may have a manager and can form 
 * its own associations with resources. 
 */
public class OrgUnit
  extends CIMBase
  implements CIM_OrgUnit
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
    * The first two names must match the entries of mKeys. typeConversion builds the object path
    * from exactly these two key properties, though it spells "Name" as a literal.
    */
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_NAME = "Name";
   private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";
   private static final String CPN_FACSIMILETELEPHONENUMBER = "FacsimileTelephoneNumber";
   private static final String CPN_LOCALITYNAME = "LocalityName";
   private static final String CPN_OU = "OU";
   private static final String CPN_POSTALADDRESS = "PostalAddress";
   private static final String CPN_POSTALCODE = "PostalCode";
   private static final String CPN_STATEORPROVINCE = "StateOrProvince";
   private static final String CPN_TELEPHONENUMBER = "TelephoneNumber";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * pWBEMClient must not be null, because its toString() is called to choose how pCIMInstance is
    * stored.
    */
   public OrgUnit (
      WBEMClient pWBEMClient,
      CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // The client kind is detected only from its string form. Any client whose toString()
      // contains "WSManClient" has the instance rebuilt by typeConversion, and every other client
      // gets pCIMInstance stored as given.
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
      // This returns the shared static array, not a copy, so writing into it changes the key names
      // for every OrgUnit.
      return mKeys;
   }
   
   /**
    * Sets the Creation class name of the object.
    */
   public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException
   {
      // Null is rejected with an IllegalArgumentException that carries no message. Empty strings
      // are accepted. Every setter in this class keeps the same rule.
      if (pCreationClassName == null)
      {
         throw new IllegalArgumentException();
      }
      // The value is stored with the CIM type STRING_T, which matches the String cast in
      // getCreationClassName.
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   /**
    * Gets the creation class name of the object.
    */
   public String getCreationClassName ()
   {
      // The cast assumes a String value, and any other type throws ClassCastException. A null
      // value passes the cast and is returned as null.
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   /**
    * Sets the primary heuristic by which this OrgUnit may be accessed.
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
    * Gets the primary heuristic by which this OrgUnit may be accessed.
    */
   public String getName ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

   /**
    * Sets businessCategory attribute specifies the type of activity performed by this 
    * OrgUnit. 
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
    * OrgUnit. 
    */
   public String getBusinessCategory ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_BUSINESSCATEGORY);
   }

   /**
    * This attribute contains a telephone number of the facsimile device for the 
    * OrgUnit.  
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
    * OrgUnit.  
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
    * This attribute specifies the name of an organizational entity. 
    */
   public void setOU (String pOU) throws IllegalArgumentException
   {
      if (pOU == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OU, CIMDataType.STRING_T, pOU);
   }

   /**
    * This attribute specifies the name of an organizational entity. 
    */
   public String getOU ()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OU);
   }

   /**
    * This attribute specifies the address to be used by a delivery service for 
    * delivering physical messages/parcels to the OrgUnit. This entity will be 
    * represented by a multiple line free format form, where each line is separated by 
    * "$" as delimiter.The last "$" and any preceding whitespace characters are ignored. 
    * For example, a postal address: Example:  "Mr. John Smith $ 10 East Ave, Apt 400 $ 
    * Anytown, NY. 12345 $ U.S.A.$ $" 
    */
   public void setPostalAddress (String[] pPostalAddress) throws IllegalArgumentException
   {
      // Only the array reference is checked. Null or empty entries inside the array are passed on
      // as given.
      if (pPostalAddress == null)
      {
         throw new IllegalArgumentException();
      }
      // This is stored as STRING_ARRAY_T, unlike the scalar properties, so getPostalAddress has to
      // cast back to String[] rather than String.
      setPropertyValue(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, pPostalAddress);
   }

   /**
    * This attribute specifies the address to be used by a delivery service for 
    * delivering physical messages/parcels to the OrgUnit. This entity will be 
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
    * This attribute contains a telephone number of the organizational unit. 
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
    * This attribute contains a telephone number of the organizational unit. 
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
      // Deriving replaces PostalAddress with its converted value. pInstance itself is left intact,
      // and the key values below are still read from it.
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
      // Scheme, host, port, namespace, object name and XML schema name are all copied from the
      // original path. Only the key list is replaced.
      CIMObjectPath op = pInstance.getObjectPath();
      // The cast to the raw CIMProperty[] fits the constructor's parameter type. If pInstance
      // lacks a key or holds a non-String value for it, that key still goes into the path, with a
      // null value.
      CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName()); 
      // The stored instance pairs the properties of tempInst with the rebuilt path.
      setCIMInstance( tempInst.deriveInstance( derivedOP ) );
   }
   
   /**
    * Returns the value of a property as a String.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
      // This stays null when the property is missing or its value cannot be read as a String.
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if ( null != property )
      { 
         try {
	    // A non-String value throws ClassCastException here. That exception, and anything else
	    // thrown by getValue, is caught and printed, and null is returned, so the constructor does
	    // not fail over a bad key.
	    propertyValue = (String) property.getValue();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }
}
