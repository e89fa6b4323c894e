/*
 * Wraps a CIM instance that links a storage volume (Antecedent) to a logical disk (Dependent),
 * with a starting address, an ending address and an order index, behind typed getters and setters.
 * Construction takes one of two paths. When the client's toString contains "WSManClient",
 * typeConversion rebuilds the five properties and the two path keys from values that may be
 * strings into CIMObjectPath, uint64 and uint16 values. Any other client's instance goes to
 * setCIMInstance unchanged. Getters then cast values read from the inherited mCimInstance, and
 * setters refuse null before calling setPropertyValue.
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

public class LogicalDiskBasedOnVolume extends CIMBase
    implements CIM_LogicalDiskBasedOnVolume
{
    // =========================================================================
    //   Members of this class
    // =========================================================================

    private static final String         mClassVersion = "2.6.0";

    /**
     * Same names as CPN_ANTECEDENT and CPN_DEPENDENT, the two keys put into the path
     * typeConversion builds; the one static array is returned to every caller.
     */
    private static final String[]       mKeys = { "Antecedent", "Dependent" };

    // Names of property
    private static final String         CPN_ANTECEDENT = "Antecedent";
    private static final String         CPN_DEPENDENT = "Dependent";
    private static final String         CPN_STARTINGADDRESS = "StartingAddress";
    private static final String         CPN_ENDINGADDRESS = "EndingAddress";
    private static final String         CPN_ORDERINDEX = "OrderIndex";

    // =========================================================================
    //   Constructors for this class
    // =========================================================================

    public LogicalDiskBasedOnVolume(
        WBEMClient pWBEMClient,
        CIMInstance pCIMInstance )
    {
        // The raw instance goes to the base class first; the branch below then decides which
        // instance is passed to setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // Detection rests only on the client's toString text. For any other client no conversion
        // happens, so string-typed values would make the getters' casts throw ClassCastException.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    // =========================================================================
    //   Implementation interface of CIM_LogicalDiskBasedOnVolume
    // =========================================================================

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // --- Antecedent ---

    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // Null is refused before anything is stored, so the reference cannot be cleared this way.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }

        // The value is declared as a reference to CIM_StorageVolume, matching the type
        // typeConversion uses for Antecedent.
        setPropertyValue(
            CPN_ANTECEDENT,
            new CIMDataType("CIM_StorageVolume"),
            pAntecedent );
    }

    /**
     * The stored value is cast to CIMObjectPath; null passes through, but an unconverted string
     * value throws ClassCastException.
     */
    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)(mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }

    // --- Dependent ---

    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_DEPENDENT,
            new CIMDataType("CIM_LogicalDisk"),
            pDependent );
    }

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)(mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }

    // --- StartingAddress ---

    @Override
    public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException {
        // Null is refused; the value is stored as a CIM uint64.
        if (pStartingAddress == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_STARTINGADDRESS,
            CIMDataType.UINT64_T,
            pStartingAddress );
    }

    @Override
    public UnsignedInteger64 getStartingAddress() {
        return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_STARTINGADDRESS));
    }

    // --- EndingAddress ---

    @Override
    public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException {
        if (pEndingAddress == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_ENDINGADDRESS,
            CIMDataType.UINT64_T,
            pEndingAddress );
    }

    @Override
    public UnsignedInteger64 getEndingAddress() {
        return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_ENDINGADDRESS));
    }

    // --- OrderIndex ---

    @Override
    public void setOrderIndex(UnsignedInteger16 pOrderIndex) throws IllegalArgumentException {
        if (pOrderIndex == null) {
            throw new IllegalArgumentException();
        }

        // Stored as uint16, so only 0 to 65535 can be held.
        setPropertyValue(
            CPN_ORDERINDEX,
            CIMDataType.UINT16_T,
            pOrderIndex );
    }

    @Override
    public UnsignedInteger16 getOrderIndex() {
        return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ORDERINDEX));
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // =========================================================================
    //   Implementation method of this class
    // =========================================================================
    
    private void typeConversion(CIMInstance pInstance) {
    	// Each of the five values goes through the converter for its declared type. One that fails
    	// becomes null, yet its property stays in the list with that null value.
    	CIMProperty<?>[] propList = { 
    			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageVolume"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
    			new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
    			new CIMProperty<Object>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
    			new CIMProperty<Object>(CPN_ORDERINDEX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX)) 
    			};
        // Yields a new instance with these properties; pInstance is unchanged and is read again
        // for the keys and the path below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Antecedent and Dependent are converted again from pInstance, parsing any string key a
        // second time with the same result as above.
        CIMProperty<?>[] keyProps = { 
        		new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageVolume"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        	    };
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the original path is kept except the keys, which are swapped for the typed
        // pair, so the path still names the same object.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The converted instance is combined with the rebuilt path, and only the combined instance
        // reaches setCIMInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));     	
    }
  
    /**
     * Returns null for a missing property and the value unchanged if it is already a
     * CIMObjectPath; otherwise the value is taken as the text of a path and parsed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof CIMObjectPath) {
    			propertyValue = (CIMObjectPath)property.getValue();
    		} else {
    			// One try block covers both the cast and the parse, so a non-String value and
    			// unparsable text both land in the catch.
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
     * uint64 version of the same logic: a string value "2048" yields 2048, and text that is not a
     * number yields null after a printed trace.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger64 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger64) {
    			propertyValue = (UnsignedInteger64)property.getValue();
    		} else {
    			try {
    				String strValue = (String)property.getValue();
    				// Decimal text is parsed; a negative value falls outside the uint64 range and
    				// throws into the catch block.
    				propertyValue = new UnsignedInteger64(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }

    /**
     * uint16 version: "3" becomes 3, while "65536" exceeds 65535, so the constructor throws and
     * null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)  {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16)property.getValue();
    		} else {
    			try {
    				String strValue = (String)property.getValue();
    				propertyValue = new UnsignedInteger16(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}	
    	}
    	// Null here means the property was missing or could not be converted; the two cases look
    	// the same to the caller.
    	return propertyValue;
    }

}
