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
 * This class represents Connector On Package.
 *
 **/
public class ConnectorOnPackage extends CIMBase implements CIM_ConnectorOnPackage
{

   private static final String mClassVersion = "2.6.0";

   private static final String mKeys[] = { "GroupComponent", "PartComponent" } ;
   
	private static final String CPN_GROUPCOMPONENT          =   "GroupComponent";
	private static final String CPN_PARTCOMPONENT           =   "PartComponent";
	private static final String CPN_LOCATIONWITHINCONTAINER =   "LocationWithinContainer";

   /**
    * Constructor.
    * 
    * @param pWBEMClient This class should be constructed through a
    * WBEMClient object; therefore this parameter is required.
    * @param pCIMInstance      
    */

   public ConnectorOnPackage(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      // The branch below stores the instance, converted only when the client's toString text
      // contains "WSManClient".
      super(pWBEMClient, pCIMInstance);
      
      // code for handling WSMAN sometime passes a CIMInitance with keys as Strings
      // So converting them to proper types based on what the model expects.
      
      if(pWBEMClient.toString().contains("WSManClient")){
    	  typeConversion(pCIMInstance);
      }
      else{
    	  setCIMInstance(pCIMInstance);
      }
      
   }

   /**
    * @return String The version of the CIM class.
    */
   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * @return String[] The key properties' names.
    */
   public String[] getKeyPropertyNames()
   {
      // The shared static array is returned. A caller that writes into it changes the keys
      // reported by every instance.
      return mKeys;
   }
  

   
   
   

   
   /**
    * Sets the GroupComponent property for the CIM object.
    *
    * @param pGroupComponent CIMObjectPath
    * @exception IllegalArgumentException
    */
   public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
   {
      if (pGroupComponent == null)
         throw new IllegalArgumentException();
      // GroupComponent refers to CIM_PhysicalPackage and PartComponent to CIM_PhysicalConnector.
      // typeConversion must use the same reference types.
      setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalPackage"), pGroupComponent);
   }

   /**
    * Returns the GroupComponent property for the CIM object.
    *
    * @return CIMObjectPath
    */
   public CIMObjectPath getGroupComponent()
   {
   // The cast assumes a path value. typeConversion ensures that only for WSMan clients, and other
   // instances are kept as given.
   return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
   }
   
   
   /**
    * Sets the PartComponent property for the CIM object.
    *
    * @param pPartComponent CIMObjectPath
    * @exception IllegalArgumentException
    */
   public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
   {
      if (pPartComponent == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalConnector"), pPartComponent);
   }

   /**
    * Returns the PartComponent property for the CIM object.
    *
    * @return CIMObjectPath
    */
   public CIMObjectPath getPartComponent()
   {
   return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
   }
      /**
    * Sets the LocationWithinContainer property for the CIM object.
    *
    * @param pLocationWithinContainer String
    * @exception IllegalArgumentException
    */
   public void setLocationWithinContainer(String pLocationWithinContainer) throws IllegalArgumentException
   {
      if (pLocationWithinContainer == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_LOCATIONWITHINCONTAINER, CIMDataType.STRING_T, pLocationWithinContainer);
   }

   /**
    * Returns the LocationWithinContainer property for the CIM object.
    *
    * @return String
    */
   public String getLocationWithinContainer()
   {
   return (String)mCimInstance.getPropertyValue(CPN_LOCATIONWITHINCONTAINER);
   }

   
   
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * For WSMAN we need to convert all the key appropriately.
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		
		// Both key references are rewritten as CIMObjectPath values. LocationWithinContainer is
		// not listed and keeps its incoming value.
		CIMProperty[] propList = new CIMProperty[]{
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalConnector"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The values are parsed a second time rather than reused from propList, so the key and
		// property hold separate path objects.
		CIMProperty[] keyProps = new CIMProperty[]{
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalConnector"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};

        CIMObjectPath op = pInstance.getObjectPath();
        
		// Only the key list changes. Scheme, host, port, namespace, class name and schema name are
		// copied from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Properties are replaced before the path, and only the final instance is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	} 
	
	/**
	 * Given a property name extracted CIMObjectpath
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		
		CIMObjectPath propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null!=property){
			// A value that is already a path is passed through unchanged.
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else{
				// Any Throwable from the cast or the parse is printed and swallowed, giving null.
				// A value that is neither a path nor a String fails at the cast.
				try{
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath( strValue );
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}				
		return propertyValue;
	}
	
}
