package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps a CIM association whose two keys are object-path references: Antecedent to a PRS_Feature
 * and Dependent to a PRS_Resource.
 */
public class FeatureResource extends CIMBase implements PRS_FeatureResource
{

  /**CIM Class version number.
   */
  private final static String mClassVersion = "2.6.0";

  /**Key Property Name List.
   * <p>Names of the key properties of the CIM Class.</p>
   */
  private final static String mKeys[] = { "Antecedent" ,"Dependent" };
	
  /**Property name.
   * <p>CPN_ANTECEDENT - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_ANTECEDENT    =  "Antecedent";
  /**Property name.
   * <p>CPN_DEPENDENT - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_DEPENDENT     =  "Dependent";


  /**Constructor.
   * <p>Contructs the class by calling the base class <i>(CIMBase)</i> constructor.</p>
   * <p>When a new instance of this class is created 
   * it calls <code>super(pWBEMClient, pCIMInstance)</code> in the CIMBase class.
   * For a WS-Man client the property values of the instance are converted to their CIM types.
   *  </p>
   */
   public FeatureResource(WBEMClient pWBEMClient,CIMInstance pCIMInstance){
      // The base constructor runs first, then the stored instance is replaced by either the
      // converted copy or the instance as given.
      super(pWBEMClient,pCIMInstance);
		// The client kind is detected only by its toString text containing "WSManClient"; every
		// other client keeps the instance unchanged.
		if(pWBEMClient.toString().contains("WSManClient")) 
			typeConversion(pCIMInstance);
		else setCIMInstance(pCIMInstance);
  }


	  public String getClassVersion()
	  {
	     return mClassVersion;
	  }
	  
	  
	  public String[] getKeyPropertyNames()
	  {
	     // Returns the shared static array itself, so writing into it changes the key names seen
	     // by every instance.
	     return mKeys;
	  }
  /**Sets the primary key property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pAntecedent CIMObject path of the Antecedent
   * @throws IllegalArgumentException if pAntecedent is null
   * @see CIMBase.setPropertyValue
   */   
  public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
  {
    if(pAntecedent == null)
    {
       throw new IllegalArgumentException();
    }
	
    // Uses the same reference class name as typeConversion, so set and converted values carry the
    // same type.
    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Feature"), pAntecedent);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return CIMObject path of the Antecedent
  */   
     public CIMObjectPath getAntecedent()
    {
	  // The cast throws ClassCastException if the stored value is not an object path; after
	  // typeConversion it is an object path or null.
	  return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
  

  /**Sets the primary key property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pDependent CIMObject path of the Dependent
   * @throws IllegalArgumentException if pDependent is null
   * @see CIMBase.setPropertyValue
   */   
  public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
  {
    if(pDependent == null)
    {
       throw new IllegalArgumentException();
    }
	
    setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Resource"), pDependent);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return CIMObject path of the Dependent
  */   
     public CIMObjectPath getDependent()
    {
	  return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
   	// nothing to initialize
  }

//WS-Man: values may arrive as strings, therefore typeconversion of the objectpaths
private void typeConversion(CIMInstance pInstance){
		
//Properties		
{
		//create properties with correct type
	CIMProperty<?> [] propList = new CIMProperty<?>[]{
		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("PRS_Feature"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Resource"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	};
		//derive instance
	CIMInstance tempInst = pInstance.deriveInstance(propList);
		//objectpath
	final CIMProperty<?> [] keyProps = { 
		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("PRS_Feature"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Resource"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	};	
	// Scheme, host, port, namespace, class name and schema are copied; only the key properties are
	// replaced by their typed versions.
	CIMObjectPath op = pInstance.getObjectPath();
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
			op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());

	// The properties are derived first and the object path second, so the result has both
	// converted values and converted keys.
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}
    }//end of typeConversion function

/**
 * Returns null when the property is missing or its value cannot be turned into an object path;
 * failures are printed and not rethrown.
 */
private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
	CIMObjectPath propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null == property) {
	} else {
		// A value that is already an object path passes through; otherwise it must be a String, or
		// the cast fails and null is returned.
		if (property.getValue() instanceof CIMObjectPath)
			propertyValue = (CIMObjectPath) property.getValue();
		else {
			try {
				String strValue = (String) property.getValue();
				propertyValue = new CIMObjectPath(strValue);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}	
	}
	return propertyValue;
}
}//end of class FeatureResource
