package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps a CIM organization instance keyed by PRSUniqueName; DirtyFlag is a uint8 value, and all
 * other properties are strings.
 */
public class Organization extends CIMBase implements PRS_Organization
{

  /**CIM Class version number.
   */
  private final static String mClassVersion = "2.6.0";

  /**Key Property Name List.
   * <p>Names of the key properties of the CIM Class.</p>
   */
  private final static String mKeys[] = { "PRSUniqueName" };
	
  /**Property name.
   * <p>CPN_NAME - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_NAME                     =  "Name";
  /**Property name.
   * <p>CPN_BUSINESS - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_BUSINESS                 =  "Business";
  /**Property name.
   * <p>CPN_PRSUNIQUENAME - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_PRSUNIQUENAME            =  "PRSUniqueName";
  /**Property name.
   * <p>CPN_DIRTYFLAG - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_DIRTYFLAG                =  "DirtyFlag";
  /**Property name.
   * <p>CPN_INSTANCEID - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_INSTANCEID               =  "InstanceID";
  /**Property name.
   * <p>CPN_CAPTION - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_CAPTION                  =  "Caption";
  /**Property name.
   * <p>CPN_DESCRIPTION - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_DESCRIPTION              =  "Description";
  /**Property name.
   * <p>CPN_ELEMENTNAME - static final String representing property name.</p>
   * <p>Labels the string value identified as the property name.</p>
   */
   private final static String CPN_ELEMENTNAME              =  "ElementName";


  /**Constructor.
   * <p>Contructs the class by calling the base class <i>(CIMBase)</i> constructor.</p>
   * <p>When a new instance of this class is created 
   * it calls <code>super(pWBEMClient, pCIMInstance)</code> in the CIMBase class.
   * For a WS-Man client the property values of the instance are converted to their CIM types.
   *  </p>
   */
   public Organization(WBEMClient pWBEMClient,CIMInstance pCIMInstance){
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
  /**Sets the property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pName String of the Name
   * @throws IllegalArgumentException if pName is null
   * @see CIMBase.setPropertyValue
   */   
  public void setName(String pName) throws IllegalArgumentException
  {
    // Null is rejected before anything is written, so the stored property keeps its old value.
    if(pName == null)
    {
       throw new IllegalArgumentException();
    }
	
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return String of the Name
  */   
    public String getName()
    {
	  return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }
  

  /**Sets the property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pBusiness String of the Business
   * @throws IllegalArgumentException if pBusiness is null
   * @see CIMBase.setPropertyValue
   */   
  public void setBusiness(String pBusiness) throws IllegalArgumentException
  {
    if(pBusiness == null)
    {
       throw new IllegalArgumentException();
    }
	
    setPropertyValue(CPN_BUSINESS, CIMDataType.STRING_T, pBusiness);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return String of the Business
  */   
    public String getBusiness()
    {
	  return (String) mCimInstance.getPropertyValue(CPN_BUSINESS);
    }
  

  /**Sets the primary key property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pPRSUniqueName String of the PRSUniqueName
   * @throws IllegalArgumentException if pPRSUniqueName is null
   * @see CIMBase.setPropertyValue
   */   
  public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException
  {
    if(pPRSUniqueName == null)
    {
       throw new IllegalArgumentException();
    }
	
    // PRSUniqueName is the only key and is stored as a string, the same type typeConversion uses
    // for the object path key.
    setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return String of the PRSUniqueName
  */   
    public String getPRSUniqueName()
    {
	  return (String) mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
    }
  

  /**Sets the property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pDirtyFlag UnsignedInteger8 of the DirtyFlag
   * @throws IllegalArgumentException if pDirtyFlag is null
   * @see CIMBase.setPropertyValue
   */   
  public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException
  {
    if(pDirtyFlag == null)
    {
       throw new IllegalArgumentException();
    }
	
    // Stored with the uint8 type, matching the conversion done for WS-Man input.
    setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return UnsignedInteger8 of the DirtyFlag
  */   
    public UnsignedInteger8 getDirtyFlag()
    {
	  // Reads the value as UnsignedInteger8; a value that arrived as a string and was not
	  // converted makes this cast throw ClassCastException.
	  return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
    }
  

  /**Sets the property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pInstanceID String of the InstanceID
   * @throws IllegalArgumentException if pInstanceID is null
   * @see CIMBase.setPropertyValue
   */   
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if(pInstanceID == null)
    {
       throw new IllegalArgumentException();
    }
	
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return String of the InstanceID
  */   
    public String getInstanceID()
    {
	  return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
  

  /**Sets the property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pCaption String of the Caption
   * @throws IllegalArgumentException if pCaption is null
   * @see CIMBase.setPropertyValue
   */   
  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if(pCaption == null)
    {
       throw new IllegalArgumentException();
    }
	
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return String of the Caption
  */   
    public String getCaption()
    {
	  return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
  

  /**Sets the property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pDescription String of the Description
   * @throws IllegalArgumentException if pDescription is null
   * @see CIMBase.setPropertyValue
   */   
  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if(pDescription == null)
    {
       throw new IllegalArgumentException();
    }
	
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return String of the Description
  */   
    public String getDescription()
    {
	  return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
  

  /**Sets the property value.
   * <p></P>
   * <p>From the specific property setter the generic setPropertyValue is called.</p>
   * @param pElementName String of the ElementName
   * @throws IllegalArgumentException if pElementName is null
   * @see CIMBase.setPropertyValue
   */   
  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if(pElementName == null)
    {
       throw new IllegalArgumentException();
    }
	
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }
  /**Gets the property value.
  * <p></p>
  * <p>Method used to get the CIM property value from the CimInstance.</p>
  * @return String of the ElementName
  */   
    public String getElementName()
    {
	  return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
  

  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
   	// nothing to initialize
  }

//WS-Man: values may arrive as strings, therefore typeconversion of the uint8 property and the key
private void typeConversion(CIMInstance pInstance){
		
//Properties		
{
	// Only DirtyFlag needs parsing; Name, Business and the other string properties are kept as
	// received.
	CIMProperty<?> [] propList = new CIMProperty<?>[]{
		new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T , getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG )),
	};
		//derive instance
	CIMInstance tempInst = pInstance.deriveInstance(propList);
		//objectpath
	final CIMProperty<?> [] keyProps = { 
			new CIMProperty<String>(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRSUNIQUENAME )),
		};	
	// Scheme, host, port, namespace, class name and schema are copied; the key list is rebuilt
	// from PRSUniqueName only.
	CIMObjectPath op = pInstance.getObjectPath();
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
			op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());

	// The properties are derived first and the object path second, so the result has both the
	// converted value and the typed key.
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}
    }//end of typeConversion function
/**
 * Returns the value only when it is a String; a missing property gives null, and so does a value
 * of another type after the failed cast.
 */
private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null == property)
        {
		    
		}
		else {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
					th.printStackTrace();

			} 
		}
		return propertyValue;
	}
/**
 * Returns null when the property is missing or its value cannot be parsed; for example "7" becomes
 * 7, but "300" is outside 0 to 255 and gives null.
 */
private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null == property)
        {
		    
		}
		else {
			if (property.getValue() instanceof UnsignedInteger8)
				propertyValue = (UnsignedInteger8)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
						// The error is printed and swallowed, so DirtyFlag ends up null and no
						// exception reaches the caller.
						th.printStackTrace();

				} 
			}
		}
		return propertyValue;
	}
}//end of class Organization
