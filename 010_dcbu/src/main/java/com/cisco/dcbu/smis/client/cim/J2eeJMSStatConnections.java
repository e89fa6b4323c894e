/*
 * Wraps one CIM instance whose key consists of two object-path references, Stats and RelatedStats,
 * each typed to its own statistics class, plus an optional Description string. The constructor
 * either stores the instance as received or, for a client whose string form names a WS-Management
 * client, runs typeConversion to turn string-valued references into CIMObjectPath values and
 * rebuild the object path. Getters and setters then work on the instance held by the base class.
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

public class J2eeJMSStatConnections extends CIMBase implements
		CIM_J2eeJMSStatConnections {
     
    // Class Version
        private static final String mClassVersion = "2.8.0";
     
    /**
     * Key names reported by getKeyPropertyNames; the keyProps list in typeConversion uses the same
     * two properties and must stay in step with this array.
     */
    private static final String[] mKeys = {
			"Stats",
			"RelatedStats",
    };

			private static final String CPN_STATS = "Stats";
			private static final String CPN_RELATEDSTATS = "RelatedStats";
			private static final String CPN_DESCRIPTION = "Description";
    		

	/**
	 * pWBEMClient must not be null; its toString decides whether the stored instance is a
	 * converted copy or the original.
	 */
	public J2eeJMSStatConnections(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Management clients may deliver property values as strings; convert them to CIM types
		if(pWBEMClient.toString().contains("WSManClient"))
		    typeConversion(pCIMInstance);
		else
		    setCIMInstance(pCIMInstance);
	}

    public String getClassVersion() {
    	return mClassVersion;
    }

    /**
     * The static array is returned directly, so writing into it alters the keys reported by all
     * instances.
     */
    public String[] getKeyPropertyNames() {
    	return mKeys;
    }	
    	
	/**
	 * Null is refused before the base class is called; the data type carries the referenced class
	 * name, so the value is stored as a typed reference.
	 */
	public void setStats(CIMObjectPath pStats) throws IllegalArgumentException {
		if (pStats == null)  
	                throw new IllegalArgumentException();
		setPropertyValue(CPN_STATS, new CIMDataType("CIM_J2eeJMSStats"), pStats);
	}

	/**
	 * An unchecked cast: the stored value must be a CIMObjectPath, and an absent property returns
	 * null.
	 */
	public CIMObjectPath getStats() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS);
	}

	public 	void setRelatedStats(CIMObjectPath pRelatedStats) throws IllegalArgumentException {
		if (pRelatedStats == null)  
	                throw new IllegalArgumentException();
		setPropertyValue(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeJMSConnectionStats"), pRelatedStats);
	}

	public CIMObjectPath getRelatedStats() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_RELATEDSTATS);
	}

	public 	void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)  
	                throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


        public void initialize (ProviderHandle pHandle) throws WBEMException     
        {   
        }
         
        private void typeConversion(CIMInstance pInstance){

            // Both references are rewritten with reference types; a missing or unparsable value is
            // still written, holding null.
            CIMProperty[] propList = new CIMProperty[]{

				new CIMProperty(CPN_STATS,
						new CIMDataType("CIM_J2eeJMSStats"),
						getCIMObjectPathValue(pInstance, CPN_STATS)),
				new CIMProperty(CPN_RELATEDSTATS,
						new CIMDataType("CIM_J2eeJMSConnectionStats"),
						getCIMObjectPathValue(pInstance, CPN_RELATEDSTATS)),
            };

            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // Keys are converted again from pInstance so the new object path holds typed
            // references for the names listed in mKeys.
            CIMProperty[] keyProps =
				new CIMProperty[]{
					new CIMProperty(CPN_STATS,
					new CIMDataType("CIM_J2eeJMSStats"),
					getCIMObjectPathValue(pInstance, CPN_STATS)),
					new CIMProperty(CPN_RELATEDSTATS,
					new CIMDataType("CIM_J2eeJMSConnectionStats"),
					getCIMObjectPathValue(pInstance, CPN_RELATEDSTATS)),


				};

            // Everything in the original path except the key list is carried over unchanged.
            CIMObjectPath op = pInstance.getObjectPath();		        
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

            // Stores the converted instance under the rebuilt path.
            this.setCIMInstance(tempInst.deriveInstance(derivedOP));
        }

    /**
     * A CIMObjectPath value is returned unchanged, a string is parsed into a path, and an absent
     * property gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){

        CIMObjectPath propertyValue = null;									      	

        CIMProperty property = pInstance.getProperty(pPropName);					    	  		
        if(null != property){

                if( property.getValue() instanceof CIMObjectPath){				    	 					
                        propertyValue = (CIMObjectPath)property.getValue();					    	  			
                }else{		
                    try{	
                        // Values of any other type fail this cast; the exception, like a failed
                        // parse, is printed and the method returns null.
                        String strValue = (String) property.getValue();														   
                        propertyValue = new CIMObjectPath(strValue);
                    }catch(Throwable th){
                        th.printStackTrace();		
                    }
            }
        }	
        return propertyValue;		    	  
    }


}
