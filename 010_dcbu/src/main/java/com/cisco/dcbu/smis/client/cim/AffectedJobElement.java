/*
 * Wraps a CIM association instance whose two reference keys point to an affecting CIM_Job and an
 * affected CIM_ManagedElement, and gives typed access to its four properties. The constructor
 * stores the instance in one of two ways, chosen by the client's toString text. When that text
 * contains "WSManClient", typeConversion first rebuilds the instance so string values become
 * CIMObjectPath, UnsignedInteger16[] and String[] values, in both the properties and the object
 * path keys. Any other client's instance is stored as passed. Getters cast what mCimInstance
 * holds, and setters reject null before handing a name, CIM data type and value to
 * setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class that models the CIM_AffectedJobElement association.
 *
 */
public class AffectedJobElement extends CIMBase implements CIM_AffectedJobElement {
    
    /**
     * Returned by getClassVersion; it is a constant of the class and is never read from or written
     * to the wrapped instance.
     */
    private static final String mClassVersion = "2.15.0";

    /**
     * Names the two key properties, matching the reference properties that typeConversion puts
     * into the object path; getKeyPropertyNames hands out this same array to every caller.
     */
    private static final String[] mKeys = {
        "AffectedElement",
        "AffectingElement",
    };

    /**
     * CIM Property Names
     */
    private static final String CPN_AFFECTEDELEMENT = "AffectedElement";
    private static final String CPN_AFFECTINGELEMENT = "AffectingElement";
    private static final String CPN_ELEMENTEFFECTS = "ElementEffects";
    private static final String CPN_OTHERELEMENTEFFECTSDESCRIPTIONS = "OtherElementEffectsDescriptions";

    /**
     * Constructs a AffectedJobElement instance
     */
    public AffectedJobElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    	super(pWBEMClient, pCIMInstance);
    	// pWBEMClient must not be null, since its toString is called to choose the branch; only a
    	// client whose text contains "WSManClient" gets the typed rebuild.
    	if (pWBEMClient.toString().contains("WSManClient")) {
    		typeConversion(pCIMInstance);
    	} else {
    		setCIMInstance(pCIMInstance);
    	}
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    public void setAffectedElement(CIMObjectPath pAffectedElement) throws IllegalArgumentException {
        if (null == pAffectedElement) {
            throw new IllegalArgumentException();
        }
        // The value is typed as a reference to CIM_ManagedElement, the same type typeConversion
        // gives this key, so set and converted values agree.
        setPropertyValue(CPN_AFFECTEDELEMENT, new CIMDataType("CIM_ManagedElement"), pAffectedElement);
    }

    public CIMObjectPath getAffectedElement() {
        // The cast holds after typeConversion, which stores a CIMObjectPath or null; on the other
        // branch the value is whatever the passed instance held, and one of another type raises
        // ClassCastException here.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_AFFECTEDELEMENT);
    }

    public void setAffectingElement(CIMObjectPath pAffectingElement) throws IllegalArgumentException {
        if (null == pAffectingElement) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AFFECTINGELEMENT, new CIMDataType("CIM_Job"), pAffectingElement);
    }

    public CIMObjectPath getAffectingElement() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_AFFECTINGELEMENT);
    }

    public void setElementEffects(UnsignedInteger16[] pElementEffects) throws IllegalArgumentException {
        if (null == pElementEffects) {
            throw new IllegalArgumentException();
        }
        // Each element is an UnsignedInteger16, so every entry already lies in 0 to 65535; an
        // empty array passes the null check.
        setPropertyValue(CPN_ELEMENTEFFECTS, CIMDataType.UINT16_ARRAY_T, pElementEffects);
    }

    public UnsignedInteger16[] getElementEffects() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ELEMENTEFFECTS);
    }

    public void setOtherElementEffectsDescriptions(String[] pOtherElementEffectsDescriptions) throws IllegalArgumentException {
        if (null == pOtherElementEffectsDescriptions) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERELEMENTEFFECTSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherElementEffectsDescriptions);
    }

    public String[] getOtherElementEffectsDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERELEMENTEFFECTSDESCRIPTIONS);
    }

    /**
     * Empty body: calling it leaves the wrapped instance unchanged and never throws.
     */
    public void initialize(ProviderHandle pHandle)
    throws WBEMException {
    }
    
    /**
     * Rebuilds the instance so that both key references are CIMObjectPath, ElementEffects is
     * UnsignedInteger16[] and OtherElementEffectsDescriptions is String[].
     */
    private void typeConversion(CIMInstance pInstance) {
		//Convert String values to CIMObjectPath and unsigned integer types
		CIMProperty<?>[] propList =  new CIMProperty<?>[]{
				new CIMProperty<Object>(CPN_AFFECTEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,CPN_AFFECTEDELEMENT)),
				new CIMProperty<Object>(CPN_AFFECTINGELEMENT, new CIMDataType("CIM_Job"), getCIMObjectPathValue(pInstance,CPN_AFFECTINGELEMENT)),
				new CIMProperty<Object>(CPN_ELEMENTEFFECTS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_ELEMENTEFFECTS)),
				new CIMProperty<String[]>(CPN_OTHERELEMENTEFFECTSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERELEMENTEFFECTSDESCRIPTIONS))};
		// deriveInstance returns a new instance in which these four properties take the place of
		// those with the same name; pInstance itself is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys are built from the same converted reference values, so the object path and the
		// properties agree; each key string is parsed again here rather than taken from propList.
		CIMProperty<?>[] keyProps =  new CIMProperty<?>[]{
				new CIMProperty<Object>(CPN_AFFECTEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,CPN_AFFECTEDELEMENT)),
				new CIMProperty<Object>(CPN_AFFECTINGELEMENT, new CIMDataType("CIM_Job"), getCIMObjectPathValue(pInstance,CPN_AFFECTINGELEMENT))};
		CIMObjectPath op=pInstance.getObjectPath();		
		// Copies scheme, host, port, namespace, class name and XML schema name from the received
		// path and swaps in only the converted keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());
		// Deriving the path from tempInst, not pInstance, keeps the converted properties in the
		// stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
    /**
     * A CIMObjectPath value is returned as is; any other value is cast to String and parsed.
     * Returns null when the property is absent, or when the cast or parse throws, after printing
     * the stack trace, so typeConversion never sees an exception from here.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) { 
    		if (property.getValue() instanceof CIMObjectPath) {
    			propertyValue = (CIMObjectPath)property.getValue();    			
    		}
    		else {
    			try {    				
        			// A value that is neither CIMObjectPath nor String fails this cast with
        			// ClassCastException, which the catch turns into a null result.
        			String strValue = (String)property.getValue();        			
        			propertyValue = new CIMObjectPath(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}    		
    	}
    	return propertyValue;
    }
    
    /**
     * An UnsignedInteger16[] is kept as is. A String[] is converted element by element, so
     * {"2","3"} gives [2, 3]. A single string becomes a one-element array, so "5" gives [5].
     * Returns null when the property is absent, when the value is of another type, or when any
     * value lies outside 0 to 65535.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {    
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) { 
    		if (property.getValue() instanceof UnsignedInteger16[]) {
    			propertyValue = (UnsignedInteger16[])property.getValue();    			
    		}
    		else {
    			try {
    				// Any value that is not an array drops to the single-string branch, where the
    				// cast to String decides whether it can be read.
    				if(property.getValue() instanceof String[]) {
    					String[] strValueArr = (String[])property.getValue();
    					if(null != strValueArr) {
	    					// The output has the input's length, so an empty String[] gives an
	    					// empty array, not null.
	    					propertyValue = new UnsignedInteger16[strValueArr.length];
	    					for(int ndx=0; ndx < propertyValue.length; ndx++) {
	    						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	    					}
    					}
    				} else {
	        			String strValue = (String)property.getValue();        			
	        			propertyValue = new UnsignedInteger16[1];
	        			propertyValue[0] = new UnsignedInteger16(strValue);
    				}
        		} catch (Throwable th) {
        			th.printStackTrace();
        			// Needed because a failure part-way leaves a partly filled array:
        			// {"2","70000"} fails at index 1 with [2, null] built, and this reset returns
        			// null instead.
        			propertyValue = null;
        		}
    		}    		
    	}
    	return propertyValue;
    }
}
