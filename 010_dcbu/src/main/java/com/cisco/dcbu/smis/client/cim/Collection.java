/*
 * Wraps a CIM instance with four string properties, InstanceID, Caption, Description and
 * ElementName, and reads and writes them on mCimInstance through CIMBase. For a client whose
 * toString contains WSManClient, the constructor runs typeConversion. That method has no reference
 * properties to convert and rebuilds the instance with a copy of its own object path and keys.
 * Other clients get the instance stored as received.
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

public class Collection
   extends CIMBase
   implements   CIM_Collection
{
   private static final String mClassVersion = "2.6.0";
   
   private static final String CPN_INSTANCEID
      = "InstanceID";  //        CLS_STRING
   private static final String CPN_CAPTION
      = "Caption";  //        CLS_STRING
   private static final String CPN_DESCRIPTION
      = "Description";  //        CLS_STRING
   private static final String CPN_ELEMENTNAME
      = "ElementName";  //        CLS_STRING
 
   public Collection(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      if (pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      } else {
         setCIMInstance(pCIMInstance);
      }
   }

   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }

   @Override
   public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException
   {
      if ( null == pInstanceID ) throw new IllegalArgumentException();
   
      // Each setter rejects null first and writes its value typed as CIMDataType.STRING_T.
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID); 
   }

   @Override
   public String getInstanceID()
   {
      // The cast succeeds for a String or null; getPropertyValue from javax.cim gives null when
      // the instance has no property of that name.
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   @Override
   public void setCaption(String pCaption)
      throws IllegalArgumentException
   {
      if ( null == pCaption ) throw new IllegalArgumentException();
   
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption); 
   }

   @Override
   public String getCaption()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   @Override
   public void setDescription(String pDescription)
      throws IllegalArgumentException
   {
      if ( null == pDescription ) throw new IllegalArgumentException();
   
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription); 
   }

   @Override
   public String getDescription()
   {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   @Override
   public void setElementName(String pElementName)
      throws IllegalArgumentException
   {
      if ( null == pElementName ) throw new IllegalArgumentException();
   
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName); 
   }

   @Override
   public String getElementName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   public void initialize (ProviderHandle pHandle) throws WBEMException
   {
   }

    /**
     * The empty list means deriveInstance changes no property, leaving every string value as
     * received.
     */
    private void typeConversion(CIMInstance pInstance) {
        // No reference properties to convert
        CIMProperty<?>[] propList = {
            };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMObjectPath op = pInstance.getObjectPath(); 

        // The received path supplies every part of the rebuilt one, including its existing keys
        // from getKeys, so the stored instance keeps the same identity.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                    op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), op.getKeys(),
                                                    op.getXmlSchemaName());
          // The rebuilt path, with its keys, becomes the path of the stored instance.
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

}
