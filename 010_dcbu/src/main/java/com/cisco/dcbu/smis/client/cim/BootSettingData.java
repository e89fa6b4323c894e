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
 * Wraps a CIM instance of boot setting data. InstanceID is the only key.
 */
public class BootSettingData extends CIMBase implements CIM_BootSettingData
{

	
	///////////////////////////////////////////////////////////////////////////////////////
	// CONSTANT AREA
	///////////////////////////////////////////////////////////////////////////////////////
	private static final String  mClassVersion = "2.19.0";
	private static final String[]  mKeys = new String[] { "InstanceID", };

	/** Class parameter names */
	private static final String CPN_OWNINGENTITY = "OwningEntity";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	

	/**
	* returns CIM inheritance model string representation (Class version)
	* @return String (Class version)
	*/
	
	public String getClassVersion() {return mClassVersion;}
	
	
	/**
	* returns array of Key property names
	* @return String[]
	*/
	
	public String[] getKeyPropertyNames() {return mKeys;}
	

	///////////////////////////////////////////////////////////////////////////////////////
	// CLASS INITIALIZATION
	///////////////////////////////////////////////////////////////////////////////////////

	public BootSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Only a client whose toString contains "WSManClient" has its instance rebuilt. Any other
		// client's instance is stored unchanged.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException	{	}
	
	

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//  -= MAIN AREA =- 
	//////////////////////////////////////////////////////////////////////////////////////////////////

	
	
	/** The string that identifies the entity that owns this setting data */
	public void setOwningEntity(String pOwningEntity) throws IllegalArgumentException{
		// Every setter in this class rejects null, so a property cannot be cleared through these
		// methods.
		if (pOwningEntity == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OWNINGENTITY, CIMDataType.STRING_T, pOwningEntity);
	}
	
	
	/** The string that identifies the entity that owns this setting data */
	public String getOwningEntity(){
		return  (String)mCimInstance.getPropertyValue(CPN_OWNINGENTITY);
	}
	

	/** The unique identifier of the element */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	
	/** The unique identifier of the element */
	public String getInstanceID(){
		return  (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	

	/** A user-friendly name. It can be set by a client when overriding this 
	  property */
	public void setElementName(String pElementName) throws IllegalArgumentException{
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	
	/** A user-friendly name. It can be set by a client when overriding this 
	  property */
	public String getElementName(){
		return  (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	

	/** The Caption property is a short textual description (one-line string) of 
	  the object */
	public void setCaption(String pCaption) throws IllegalArgumentException{
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	
	/** The Caption property is a short textual description (one-line string) of 
	  the object */
	public String getCaption(){
		return  (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	

	/** The Description property provides a textual description of the object */
	public void setDescription(String pDescription) throws IllegalArgumentException{
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	
	/** The Description property provides a textual description of the object */
	public String getDescription(){
		return  (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	
	/**
	 * The property list is empty, so no property is rebuilt with a CIM type: OwningEntity,
	 * ElementName, Caption and Description are not converted. Only the object path is rebuilt.
	 */
	private void typeConversion(CIMInstance pInstance){
		CIMProperty<?>[] propList ={
				
		};

		CIMInstance tempInst=pInstance.deriveInstance(propList);
		// InstanceID is the one key. If it is absent or not a String, the key value is null.
		CIMProperty<?>[] keyProps = new CIMProperty[]{
				new CIMProperty<String>("InstanceID", CIMDataType.STRING_T,getStringValue( pInstance,  CPN_INSTANCEID))
			};
		CIMObjectPath op= pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are kept from the incoming
		// path; only the keys change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Only a String value is returned. Any other type fails the cast, is printed, and gives null.
	 * An absent property also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;	
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if(null != property){
			try {
				propertyValue = (String) property.getValue();
			} catch ( Throwable th ) {
				
				th.printStackTrace();
				// fall through to method exit
			}
		}
		return propertyValue;
	}
	

}
