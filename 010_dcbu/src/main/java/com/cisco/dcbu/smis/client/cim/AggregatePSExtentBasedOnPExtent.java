/*
 * Wraps a CIM association instance linking a CIM_PhysicalExtent reference (Antecedent) to a
 * CIM_AggregatePSExtent reference (Dependent), carrying StartingAddress, EndingAddress and
 * OrderIndex. On construction the instance is stored as passed, unless the client's toString
 * contains "WSManClient". In that case typeConversion first turns string values into
 * CIMObjectPath, UnsignedInteger64 and UnsignedInteger16 values and rebuilds the object path keys
 * from the converted references. Getters cast what mCimInstance holds; setters reject null and
 * pass each value with its CIM data type to setPropertyValue. Each private helper keeps an
 * already-typed value, parses a String one, and returns null when the property is absent or
 * conversion fails.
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
 * The class that models the CIM_AggregatePSExtentBasedOnPExtent association.
 *
 */
public class AggregatePSExtentBasedOnPExtent extends CIMBase implements CIM_AggregatePSExtentBasedOnPExtent {
    
    /**
     * Constant reported by getClassVersion; it does not come from the wrapped instance.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * The two key names, matching the references typeConversion writes into the object path; the
     * same array object is returned to every caller of getKeyPropertyNames.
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
     * Constructs a AggregatePSExtentBasedOnPExtent instance
     */
    public AggregatePSExtentBasedOnPExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    	super(pWBEMClient, pCIMInstance);
    	// Branch chosen from the client's toString text, so pWBEMClient must not be null.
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
        // Stored as a reference to CIM_PhysicalExtent, the type typeConversion also gives this
        // key.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalExtent"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        // Casts the stored value; after typeConversion it is a CIMObjectPath or null, otherwise it
        // is whatever the passed instance held, and a value of another type raises
        // ClassCastException.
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
        // Rejects only null; no check here relates StartingAddress to EndingAddress.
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
        // UINT16 type, as produced for OrderIndex by getUnsignedInteger16Value during conversion.
        setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, pOrderIndex);
    }

    public UnsignedInteger16 getOrderIndex() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ORDERINDEX);
    }

    /**
     * Empty body, so calling it changes nothing.
     */
    public void initialize(ProviderHandle pHandle)
    throws WBEMException {
    }
    private void typeConversion(CIMInstance pInstance) {
		//Convert String values to CIMObjectPath and unsigned integer types
		CIMProperty<?>[] propList =  new CIMProperty<?>[]{
				new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalExtent"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_AggregatePSExtent"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
				new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
		    	        getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
	    	    new CIMProperty<Object>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T,
		    	        getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
		    	new CIMProperty<Object>(CPN_ORDERINDEX, CIMDataType.UINT16_T,
		    	        getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX))
	    	    };
		// The new instance from deriveInstance has these five properties in place of those with
		// the same names; pInstance is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The reference keys are parsed from pInstance a second time so the rebuilt path matches
		// the converted properties.
		CIMProperty<?>[] keyProps =  new CIMProperty<?>[]{
				new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalExtent"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_AggregatePSExtent"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)) };
		CIMObjectPath op=pInstance.getObjectPath();		
		// Every part of the received path except its keys is carried over.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());
		// Deriving from tempInst keeps the converted properties alongside the new path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
    /**
     * A CIMObjectPath value comes back as is; other values are cast to String and parsed. Absence,
     * a non-String value or a parse error gives null, with the stack trace printed.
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
     * Returns an UnsignedInteger64 unchanged or parses a String, so "4096" gives 4096; an absent
     * property or any failure gives null without passing an exception on.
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
        			// Out-of-range text such as "-1" throws NumberFormatException, caught below,
        			// leaving null.
        			propertyValue = new UnsignedInteger64(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}    		
    	}
    	return propertyValue;
    }
    
    /**
     * An UnsignedInteger16 is kept; a String such as "7" becomes 7; absence or failure yields
     * null.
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
        			// Accepts 0 to 65535 only, so "65536" or non-numeric text throws and the
        			// result stays null.
        			propertyValue = new UnsignedInteger16(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}    		
    	}
    	return propertyValue;
    }
}
