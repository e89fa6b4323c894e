/*
 * Wraps a CIM setting-data instance keyed by the string InstanceID and exposes four string
 * properties (InstanceID, ElementName, Caption, Description) through paired setters and getters.
 * The constructor either stores the instance as given or, for a client whose toString names
 * WSManClient, runs typeConversion, which rebuilds the object path from the InstanceID key before
 * storing. Each setter refuses null and writes the value as a CIM string, and each getter casts
 * the stored value back to String.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

public class AccountSettingData extends com.cisco.dcbu.smis.client.CIMBase implements 
com.cisco.dcbu.smis.client.cim.CIM_AccountSettingData{
	private static final String mClassVersion="2.19.1";

		private static final String mKeys[] = 
			{
				"InstanceID",
			};

	private static final String 
    CPN_INSTANCEID="InstanceID"
    ,
    CPN_ELEMENTNAME="ElementName"
    ,
    CPN_CAPTION="Caption"
    ,
    CPN_DESCRIPTION="Description"
    	;


/**
 * Public Constructor
 **/
public AccountSettingData(javax.wbem.client.WBEMClient     pWBEMClient, 
              javax.cim.CIMInstance    pCIMInstance)
{
    super(pWBEMClient,pCIMInstance);
   // The client kind is judged only by its toString text; any other client has its instance stored
   // without a rebuilt path.
   if (pWBEMClient.toString().contains("WSManClient")) {
        typeConversion(pCIMInstance);
    } else {
        setCIMInstance(pCIMInstance);
    }
}

/**
 * See {@link CIMBase#getClassVersion()}.
 **/
public String getClassVersion()
{
    return mClassVersion;
}


/**
 * See {@link CIMBase#getKeyPropertyNames()}.
 **/
public String[] getKeyPropertyNames()
{
    return mKeys;
}


public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
	// Null is rejected with IllegalArgumentException before setPropertyValue runs, so no setter
	// here can store a null.
	if (pInstanceID==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_INSTANCEID,
					javax.cim.CIMDataType.STRING_T,
					pInstanceID);
}

public String getInstanceID(){
	return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
}

public void setElementName(String pElementName) throws IllegalArgumentException{
	if (pElementName==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_ELEMENTNAME,
					javax.cim.CIMDataType.STRING_T,
					pElementName);
}

public String getElementName(){
	return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
}

public void setCaption(String pCaption) throws IllegalArgumentException{
	if (pCaption==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_CAPTION,
					javax.cim.CIMDataType.STRING_T,
					pCaption);
}

public String getCaption(){
	return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
}

public void setDescription(String pDescription) throws IllegalArgumentException{
	if (pDescription==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_DESCRIPTION,
					javax.cim.CIMDataType.STRING_T,
					pDescription);
}

public String getDescription(){
	return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
}


    /**
     * Called by the WBEM Server when it initializes this MOF Provider.
     **/
    public void initialize(javax.wbem.provider.ProviderHandle pHandle)
        throws javax.wbem.WBEMException
    {
    }

/**
 * Derives the CIMInstance from the existing one for WSMAN clients, converting string property values back to their CIM types.
*/
	private void typeConversion(javax.cim.CIMInstance    pInstance){
		// properties whose values need type conversion
		javax.cim.CIMProperty [] propList =
			{
			};

		// propList is empty because every property here is a string and needs no conversion; the
		// derived instance still serves as the base onto which the rebuilt path is placed.
		javax.cim.CIMInstance tempInst = pInstance.deriveInstance(propList);

		
		// InstanceID is the only key, matching mKeys, and its value is read as a string so the new
		// path's key keeps the string type.
		javax.cim.CIMProperty [] keyProps =
			{
				new javax.cim.CIMProperty(CPN_INSTANCEID,javax.cim.CIMDataType.STRING_T,getStringValue(pInstance,CPN_INSTANCEID)),
			};
			
		javax.cim.CIMObjectPath op = pInstance.getObjectPath();
		
		javax.cim.CIMObjectPath derivedOP = new javax.cim.CIMObjectPath(op.getScheme(),
					op.getHost(),
					op.getPort(),
					op.getNamespace(),
					op.getObjectName(),
					keyProps,
					op.getXmlSchemaName());
	setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	* Returns the String value from the CIMInstance
	**/
	private String getStringValue(javax.cim.CIMInstance pInstance,String pPropName){
		String propertyValue = null;
		javax.cim.CIMProperty property = pInstance.getProperty(pPropName);
		if(property != null){
			try{
				// A value that is not a String makes this cast throw; the error is printed and
				// null is returned, the same result as for a missing property.
				propertyValue = (String)property.getValue();
			}catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

}
