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
 * This class represents Connected To.
 *
 **/
public class ConnectedTo extends CIMBase implements CIM_ConnectedTo
{

   private static final String mClassVersion = "2.6.0";

   private static final String mKeys[] = { "Antecedent", "Dependent" };
   
	private static final String CPN_ANTECEDENT              =   "Antecedent";
	private static final String CPN_DEPENDENT               =   "Dependent";

   /**
    * Constructor.
    * 
    * @param pWBEMClient This class should be constructed through a
    * WBEMClient object; therefore this parameter is required.
    * @param pCIMInstance      
    */

   public ConnectedTo(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      // The base class receives the instance as given. The branch below then stores either the
      // converted instance or the original through setCIMInstance.
      super(pWBEMClient, pCIMInstance);
      
      // code for handling WSMAN sometime passes a CIMInitance with keys as Strings
      // So converting them to proper types based on what the model expects.
      
      if(pWBEMClient.toString().contains("WSManClient")){
  		// WSMan is recognised only by "WSManClient" appearing in the client's toString text. Any
  		// other client keeps its instance with values unconverted.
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
      // The shared static array is returned. A caller writing into it changes the keys reported by
      // every instance.
      return mKeys;
   }

   /**
    * Sets the Antecedent property for the CIM object.
    *
    * @param pAntecedent CIMObjectPath
    * @exception IllegalArgumentException
    */
   public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
   {
      if (pAntecedent == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalConnector"), pAntecedent);
   }

   /**
    * Returns the Antecedent property for the CIM object.
    *
    * @return CIMObjectPath
    */
   public CIMObjectPath getAntecedent()
   {
   // The cast assumes a path value. typeConversion ensures that only for WSMan clients, and other
   // instances are kept as given.
   return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
   }
   /**
    * Sets the Dependent property for the CIM object.
    *
    * @param pDependent CIMObjectPath
    * @exception IllegalArgumentException
    */
   public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
   {
      if (pDependent == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalConnector"), pDependent);
   }
   
   /**
    * Returns the Dependent property for the CIM object.
    *
    * @return CIMObjectPath
    */
   public CIMObjectPath getDependent()
   {
   	return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
   }
  
   
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * For WSMAN we need to convert all the key appropriately.
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		
		// Both references are rewritten as CIMObjectPath values. A missing or unparseable value
		// becomes null instead of aborting construction.
		CIMProperty[] propList = new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalConnector"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalConnector"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The values are looked up and parsed a second time rather than reused from propList. Each
		// string therefore becomes two separate path objects.
		CIMProperty[] keyProps = new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalConnector"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalConnector"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))};

        CIMObjectPath op = pInstance.getObjectPath();
        
		// Only the key list changes. Scheme, host, port, namespace, class name and schema name are
		// copied from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Properties are replaced first, then the object path, and only this final instance is
		// stored.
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
				// Any Throwable from the cast or the parse is printed and swallowed, so the caller
				// gets null. A value that is neither a path nor a String fails at the cast.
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
