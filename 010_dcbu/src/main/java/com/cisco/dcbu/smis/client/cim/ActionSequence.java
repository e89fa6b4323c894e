/*
 * Wraps a CIM association instance that orders two CIM_Action references, Next and Prior, both of
 * which are keys. The constructor stores the instance as given, or, for a client whose toString
 * names WSManClient, runs typeConversion. That step parses both references from string form into
 * CIMObjectPath values, places them in a derived instance and in a rebuilt object path, and stores
 * the result. Setters refuse null and tag values with the reference type CIM_Action; getters cast
 * back to CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

public class ActionSequence extends com.cisco.dcbu.smis.client.CIMBase implements 
com.cisco.dcbu.smis.client.cim.CIM_ActionSequence{
	private static final String mClassVersion="2.6.0";

		private static final String mKeys[] = 
			{
				"Next",
				"Prior",
			};

	private static final String 
    CPN_NEXT="Next"
    ,
    CPN_PRIOR="Prior"
    	;


/**
 * Public Constructor
 **/
public ActionSequence(javax.wbem.client.WBEMClient     pWBEMClient, 
              javax.cim.CIMInstance    pCIMInstance)
{
    super(pWBEMClient,pCIMInstance);
   // The client kind is judged only by its toString text; other clients have their instance stored
   // unchanged.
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


public void setNext(javax.cim.CIMObjectPath pNext) throws IllegalArgumentException{
	// Null is refused before setPropertyValue is reached, so Next can only be set to an actual
	// path.
	if (pNext==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_NEXT,
					new javax.cim.CIMDataType("CIM_Action"),
					pNext);
}

public javax.cim.CIMObjectPath getNext(){
	return (javax.cim.CIMObjectPath)mCimInstance.getPropertyValue(CPN_NEXT);
}

public void setPrior(javax.cim.CIMObjectPath pPrior) throws IllegalArgumentException{
	if (pPrior==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_PRIOR,
					new javax.cim.CIMDataType("CIM_Action"),
					pPrior);
}

public javax.cim.CIMObjectPath getPrior(){
	return (javax.cim.CIMObjectPath)mCimInstance.getPropertyValue(CPN_PRIOR);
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
				new javax.cim.CIMProperty(CPN_NEXT,new javax.cim.CIMDataType("CIM_Action"),getCIMObjectPathValue(pInstance,CPN_NEXT)),
				new javax.cim.CIMProperty(CPN_PRIOR,new javax.cim.CIMDataType("CIM_Action"),getCIMObjectPathValue(pInstance,CPN_PRIOR)),
			};

		// Both key references are first replaced in the instance body; keyProps below converts
		// them again so that the rebuilt path's keys are typed as well.
		javax.cim.CIMInstance tempInst = pInstance.deriveInstance(propList);

		
		javax.cim.CIMProperty [] keyProps =
			{
				new javax.cim.CIMProperty(CPN_NEXT,new javax.cim.CIMDataType("CIM_Action"),getCIMObjectPathValue(pInstance,CPN_NEXT)),
				new javax.cim.CIMProperty(CPN_PRIOR,new javax.cim.CIMDataType("CIM_Action"),getCIMObjectPathValue(pInstance,CPN_PRIOR)),
			};
			
		javax.cim.CIMObjectPath op = pInstance.getObjectPath();
		
		// Everything but the keys is copied from the old path, so namespace, host and class name
		// survive the rebuild.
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
			// A ready CIMObjectPath is reused; otherwise the value is cast to String and parsed. A
			// failed cast or parse is printed and leaves null, the same as a missing property.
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
