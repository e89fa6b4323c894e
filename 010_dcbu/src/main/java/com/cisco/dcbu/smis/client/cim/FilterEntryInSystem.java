/*
 * Wraps one CIM association instance that links a system (GroupComponent) to a filter entry
 * (PartComponent). Both are object references, and together they also form the instance's key.
 * Construction follows the same rule as the filter entry wrapper. For a WS-Management client, each
 * reference is parsed from a string where needed and the instance is rebuilt with a path keyed by
 * them; any other instance is stored unchanged. Setters reject null, and getters cast the stored
 * value to CIMObjectPath.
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

public class FilterEntryInSystem extends CIMBase implements CIM_FilterEntryInSystem {

   private static final String mClassVersion = "2.7.0";
   private static final String[] mKeys = {
      FilterEntryInSystem.CPN_GROUPCOMPONENT,
      FilterEntryInSystem.CPN_PARTCOMPONENT
   };

   public FilterEntryInSystem(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
	  // Matches on the client's string form, as FilterEntryBase does, so both wrappers treat the
	  // same clients the same way.
	  if (pWBEMClient.toString().contains("WSManClient"))
	  	  typeConversion(pCIMInstance);
	  else
      	  setCIMInstance(pCIMInstance);
   }

   public String
   getClassVersion() {
      return mClassVersion;
   }

   public String[]
   getKeyPropertyNames() {
      return mKeys;
   }

   public void
   setGroupComponent(final CIMObjectPath pGroupComponent) throws IllegalArgumentException {
      if (pGroupComponent == null) {
         throw new IllegalArgumentException();
      }
      // The reference type names the class of the referenced object. setPartComponent does the
      // same with the filter entry class, and typeConversion uses these same type names.
      setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), pGroupComponent);
   }

   public CIMObjectPath
   getGroupComponent() {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
   }

   public void
   setPartComponent(final CIMObjectPath pPartComponent) throws IllegalArgumentException {
      if (pPartComponent == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_FilterEntryBase"), pPartComponent);
   }

   public CIMObjectPath
   getPartComponent() {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
   }

   public void
   initialize(final ProviderHandle pHandle) throws WBEMException 
   {

   }

// Member Data ................................................................

   private static final String CPN_GROUPCOMPONENT = "GroupComponent";
   private static final String CPN_PARTCOMPONENT = "PartComponent";
   
    /**
     * Each reference is parsed twice: once for the property values and once for the key list. Both
     * therefore hold separately built paths from the same input. A reference that fails to parse
     * becomes null in both places.
     */
    private void typeConversion(final CIMInstance pInstance)
   {  
	  CIMProperty<?>[] propList = {
		  new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
		  new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_FilterEntryBase"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
	  };

	  CIMInstance tempInst = pInstance.deriveInstance(propList);
	  
	  // Add keys to the derived CIMInstance
	  CIMProperty<?>[] keyProps = {
		  new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
		  new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_FilterEntryBase"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
	  };
	  
	  CIMObjectPath op = pInstance.getObjectPath();
	  // Keeps the incoming path's scheme, host, port, namespace, class name and schema name, and
	  // replaces only its keys with the two references.
	  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	  setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * A CIMObjectPath passes through unchanged. Any other value is cast to String and given to the
    * CIMObjectPath(String) constructor. A failed cast or parse is printed and yields null instead
    * of stopping construction.
    */
   private CIMObjectPath getCIMObjectPathValue(final CIMInstance pInstance, String pPropName)
   {
      CIMObjectPath propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      { 
		 if (property.getValue() instanceof CIMObjectPath)
      	 	 propertyValue = (CIMObjectPath) property.getValue();
      	 else
      	 {
      	 	try
      	 	{
      	 		 String strValue = (String) property.getValue();
      	 		 propertyValue = new CIMObjectPath(strValue);
      	 	}catch(Throwable th)
      	 	{
      	 		th.printStackTrace();
      	 	}
      	}
      	  
      }

      return propertyValue;
   }

}
