/*
 * Wraps a CIM association instance that links a CIM_System reference (GroupComponent) to a
 * CIM_Account reference (PartComponent), with typed getters and setters over the wrapped instance.
 * The constructor picks one of two paths. For a client whose toString mentions WSManClient,
 * typeConversion rebuilds both references from string or path values and stores a derived instance
 * with a rebuilt object path. Otherwise the instance is stored as given. Setters reject null, and
 * getters cast the stored value back to CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

public class AccountOnSystem extends com.cisco.dcbu.smis.client.CIMBase implements 
com.cisco.dcbu.smis.client.cim.CIM_AccountOnSystem{
	private static final String mClassVersion="2.6.0";

		/**
		 * Both references are keys, and typeConversion rebuilds the object path from the same two
		 * names, so a key added here also needs a matching entry in keyProps there.
		 */
		private static final String mKeys[] = 
			{
				"GroupComponent",
				"PartComponent",
			};

	private static final String 
    CPN_GROUPCOMPONENT="GroupComponent"
    ,
    CPN_PARTCOMPONENT="PartComponent"
    	;


/**
 * Public Constructor
 **/
public AccountOnSystem(javax.wbem.client.WBEMClient     pWBEMClient, 
              javax.cim.CIMInstance    pCIMInstance)
{
    super(pWBEMClient,pCIMInstance);
   // The client kind is judged only by its toString text, so a client whose string lacks
   // WSManClient skips conversion and keeps its property values as received.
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


public void setGroupComponent(javax.cim.CIMObjectPath pGroupComponent) throws IllegalArgumentException{
	// Null is refused before any change, so this setter never stores a null reference; the data
	// type carries the referenced class name CIM_System.
	if (pGroupComponent==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_GROUPCOMPONENT,
					new javax.cim.CIMDataType("CIM_System"),
					pGroupComponent);
}

public javax.cim.CIMObjectPath getGroupComponent(){
	return (javax.cim.CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
}

public void setPartComponent(javax.cim.CIMObjectPath pPartComponent) throws IllegalArgumentException{
	if (pPartComponent==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_PARTCOMPONENT,
					new javax.cim.CIMDataType("CIM_Account"),
					pPartComponent);
}

public javax.cim.CIMObjectPath getPartComponent(){
	return (javax.cim.CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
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
				new javax.cim.CIMProperty(CPN_GROUPCOMPONENT,new javax.cim.CIMDataType("CIM_System"),getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
				new javax.cim.CIMProperty(CPN_PARTCOMPONENT,new javax.cim.CIMDataType("CIM_Account"),getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT)),
			};

		// The converted properties go into a derived instance first, and the object path is
		// swapped in afterwards on that derived copy, so the stored instance holds both typed
		// properties and typed keys.
		javax.cim.CIMInstance tempInst = pInstance.deriveInstance(propList);

		
		javax.cim.CIMProperty [] keyProps =
			{
				new javax.cim.CIMProperty(CPN_GROUPCOMPONENT,new javax.cim.CIMDataType("CIM_System"),getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
				new javax.cim.CIMProperty(CPN_PARTCOMPONENT,new javax.cim.CIMDataType("CIM_Account"),getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT)),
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
	* Returns the CIMObjectPath value from the CIMInstance
	**/
	private javax.cim.CIMObjectPath getCIMObjectPathValue(javax.cim.CIMInstance pInstance,String pPropName){
		javax.cim.CIMObjectPath propertyValue = null;
		javax.cim.CIMProperty property = pInstance.getProperty(pPropName);
		if(property != null){
			// A value that already is a path is reused; anything else is cast to String and
			// parsed. A failed cast or parse is printed and leaves the result null, the same as a
			// missing property.
			if (property.getValue() instanceof javax.cim.CIMObjectPath) 
				propertyValue = (javax.cim.CIMObjectPath)property.getValue();
			else{
				try{
					String strValue = (String)property.getValue();
                    propertyValue = new javax.cim.CIMObjectPath(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
				
			}
		}
		return propertyValue;
	}

}
