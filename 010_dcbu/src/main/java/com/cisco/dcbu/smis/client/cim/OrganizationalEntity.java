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
 * Class representing a CIM_OrganizationalEntity object.
 * <p>If a ManagedElement derives from this class, it is an element of an organization or an 
 * organizational unit. 
 */
public class OrganizationalEntity
  extends CIMBase
  implements CIM_OrganizationalEntity
{
   /**
    * Used to verify that Java class was written against the same version of CIM object(s).
    */
   private static final String mClassVersion = "2.6.0";
   /**
    * No key names are declared here, and getKeyPropertyNames is not overridden in this class.
    */
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * pWBEMClient must be non-null, since toString() is called on it.
    */
   public OrganizationalEntity (
      WBEMClient pWBEMClient,
      CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // A client whose toString() contains "WSManClient" has the instance rebuilt. Any other
      // client stores pCIMInstance as given.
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
      // A null value is returned as null. A value that is not a String throws ClassCastException
      // at this cast.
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
      // Construct dummy array of properties to store.  This will create an instance 
      // without any property values.
      CIMProperty<?> propList[] = new CIMProperty[0];
      // The derived instance carries no property values.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, object name, key bindings and schema name are kept.
      CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName()); 
      setCIMInstance( tempInst.deriveInstance( derivedOP ) );
   }
}
