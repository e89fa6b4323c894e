/*
 * Wraps a CIM association instance linking a CIM_AggregatePExtent reference (Antecedent) to a
 * CIM_AggregatePSExtent reference (Dependent), with StartingAddress, EndingAddress and OrderIndex
 * as typed properties. The constructor stores the instance as passed, or, when the client's
 * toString contains "WSManClient", first runs typeConversion. That method turns string values into
 * CIMObjectPath, UnsignedInteger64 and UnsignedInteger16 values and rebuilds the object path keys
 * from the converted references. Getters cast what mCimInstance holds, so they rely on that
 * conversion. The three private helpers share one pattern: keep a value already of the target
 * type, else cast to String and parse, giving null on absence or failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class that models the CIM_AggregatePSExtentBasedOnAggregatePExtent association.
 *
 */
public class AggregatePSExtentBasedOnAggregatePExtent extends CIMBase implements CIM_AggregatePSExtentBasedOnAggregatePExtent {
    
    /**
     * Returned by getClassVersion; this constant is kept apart from the wrapped instance's
     * properties.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * Key property names, the same two references that typeConversion places in the object path;
     * getKeyPropertyNames returns this one shared array.
     */
    private static final String[] mKeys = {
        "Antecedent",
        "Dependent",
    };

    /**
     * CIM Property Names
     */
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_STARTINGADDRESS = "StartingAddress";
    private static final String CPN_ENDINGADDRESS = "EndingAddress";
    private static final String CPN_ORDERINDEX = "OrderIndex";

    /**
     * Constructs a AggregatePSExtentBasedOnAggregatePExtent instance
     */
    public AggregatePSExtentBasedOnAggregatePExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    	super(pWBEMClient, pCIMInstance);
    	// The client's toString text alone chooses the branch, so pWBEMClient must not be null.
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

    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (null == pAntecedent) {
            throw new IllegalArgumentException();
        }
        // Null is rejected above; the value is stored as a reference to CIM_AggregatePExtent, the
        // type typeConversion also uses for this key.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AggregatePExtent"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        // The cast holds after typeConversion, which stores a CIMObjectPath or null; on the other
        // branch a stored value of another type raises ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (null == pDependent) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_AggregatePSExtent"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException {
        if (null == pStartingAddress) {
            throw new IllegalArgumentException();
        }
        // Each address setter only rejects null before storing a UINT64 value; no check here
        // relates StartingAddress to EndingAddress.
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
    }

    public UnsignedInteger64 getStartingAddress() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
    }

    public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException {
        if (null == pEndingAddress) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
    }

    public UnsignedInteger64 getEndingAddress() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
    }

    public void setOrderIndex(UnsignedInteger16 pOrderIndex) throws IllegalArgumentException {
        if (null == pOrderIndex) {
            throw new IllegalArgumentException();
        }
        // Stored as UINT16, the same type getUnsignedInteger16Value produces for OrderIndex during
        // conversion.
        setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, pOrderIndex);
    }

    public UnsignedInteger16 getOrderIndex() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ORDERINDEX);
    }

    /**
     * Empty body, so calling it has no effect on the wrapped instance.
     */
    public void initialize(ProviderHandle pHandle)
    throws WBEMException {
    }
    private void typeConversion(CIMInstance pInstance) {
		//Convert String values to CIMObjectPath and unsigned integer types
		CIMProperty<?>[] propList =  new CIMProperty<?>[]{
				new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_AggregatePExtent"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_AggregatePSExtent"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
				new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
		    	        getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
	    	    new CIMProperty<Object>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T,
		    	        getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
		    	new CIMProperty<Object>(CPN_ORDERINDEX, CIMDataType.UINT16_T,
		    	        getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX))
	    	    };
		// deriveInstance yields a new instance where these five properties take the place of those
		// with the same name; pInstance is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Only the two references go into the path keys, parsed again from pInstance so the path
		// matches the converted properties.
		CIMProperty<?>[] keyProps =  new CIMProperty<?>[]{
				new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_AggregatePExtent"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_AggregatePSExtent"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)) };
		CIMObjectPath op=pInstance.getObjectPath();		
		// All parts of the received path except its keys are copied unchanged.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());
		// Deriving from tempInst keeps the converted properties together with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
    /**
     * Returns a CIMObjectPath value as is or parses a String one; an absent property, a value of
     * another type or a parse failure gives null after the stack trace is printed.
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
     * Keeps an UnsignedInteger64 as is and parses any other value as a String, so "1048576" gives
     * 1048576. Returns null when the property is absent or the cast or parse throws; no exception
     * reaches typeConversion.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {    
    	UnsignedInteger64 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) { 
    		if (property.getValue() instanceof UnsignedInteger64) {
    			propertyValue = (UnsignedInteger64)property.getValue();    			
    		}
    		else {
    			try {
        			String strValue = (String)property.getValue();        			
        			// Negative values or values above 2^64-1 throw NumberFormatException, so "-1"
        			// ends in the catch with a null result.
        			propertyValue = new UnsignedInteger64(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}    		
    	}
    	return propertyValue;
    }
    
    /**
     * Same pattern for 16-bit values: an UnsignedInteger16 is kept, a String such as "3" becomes
     * 3, and absence or any failure gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {    
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) { 
    		if (property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16)property.getValue();    			
    		}
    		else {
    			try {
        			String strValue = (String)property.getValue();        			
        			// Valid range is 0 to 65535; "65536" or "abc" throws here and leaves the
        			// result null.
        			propertyValue = new UnsignedInteger16(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}    		
    	}
    	return propertyValue;
    }
}
