/*
 * Wraps a CIM instance that links a volume set (Antecedent) to a logical disk (Dependent), with a
 * starting address, an ending address and an order index, behind typed getters and setters. The
 * constructor branches on the client. If its toString contains "WSManClient", typeConversion turns
 * the five property values, which may be strings, into CIMObjectPath, uint64 and uint16 values and
 * rebuilds the path keys to match. Otherwise the instance is stored as received. Getters cast
 * values from the inherited mCimInstance, and setters reject null and pass a typed value to
 * setPropertyValue.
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

public class LogicalDiskBasedOnVolumeSet extends CIMBase
    implements CIM_LogicalDiskBasedOnVolumeSet
{
    // =========================================================================
    //   Members of this class
    // =========================================================================

    private static final String         mClassVersion = "2.7.0";

    /**
     * The two key names, the same ones typeConversion places in the rebuilt path;
     * getKeyPropertyNames returns this single shared array.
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

    public LogicalDiskBasedOnVolumeSet(
        WBEMClient pWBEMClient,
        CIMInstance pCIMInstance )
    {
        // The base class gets the raw instance; the branch below then hands either the converted
        // or the original instance to setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // The check looks only at the client's toString text. Instances from other clients are not
        // converted, so string values in them would make the getters' casts fail.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    // =========================================================================
    //   Implementation interface of CIM_LogicalDiskBasedOnVolumeSet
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
        // Null is rejected before setPropertyValue, so the key cannot be cleared through this
        // setter.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }

        // Declared as a reference to CIM_VolumeSet, the type typeConversion also uses for
        // Antecedent.
        setPropertyValue(
            CPN_ANTECEDENT,
            new CIMDataType("CIM_VolumeSet"),
            pAntecedent );
    }

    /**
     * Casts the stored value to CIMObjectPath; a null value comes back as null, and a string value
     * throws ClassCastException.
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
        // Null is rejected; the address is kept as a CIM uint64.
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

        // uint16 storage limits the index to 0 to 65535.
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


    private void typeConversion(CIMInstance pInstance) {
    	// All five properties are rebuilt with converted values. A failed conversion gives null,
    	// but the property is still included with that null value.
    	CIMProperty<?>[] propList = { 
    			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_VolumeSet"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
    			new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
    			new CIMProperty<Object>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
    			new CIMProperty<Object>(CPN_ORDERINDEX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX)) 
    			};
        // A new instance is derived with these properties; pInstance stays untouched and is reused
        // below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The keys are converted again from pInstance, so a string key is parsed twice, giving
        // equal paths both times.
        CIMProperty<?>[] keyProps = { 
        		new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_VolumeSet"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        	    };
        CIMObjectPath op = pInstance.getObjectPath();
        // The rebuilt path copies every part of the original except the keys, which become the
        // typed pair.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Only the instance that carries both the converted properties and the rebuilt path is
        // passed to setCIMInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));     	
    }

    /**
     * A missing property gives null, and a CIMObjectPath value is returned as is. Any other value
     * is cast to String and parsed as the text of a path.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof CIMObjectPath) {
    			propertyValue = (CIMObjectPath)property.getValue();
    		} else {
    			// The cast and the parse share this try block, so either failing gives the same
    			// outcome.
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
     * Same logic for uint64: "8192" becomes 8192, and non-numeric or negative text gives null.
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
    				// Parses decimal text and throws for anything outside the uint64 range, which
    				// the catch turns into null.
    				propertyValue = new UnsignedInteger64(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }

    /**
     * Same logic for uint16: "5" becomes 5, while "70000" exceeds 65535, so the constructor throws
     * and null is returned.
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
    	// Null covers both a missing property and a failed conversion; callers cannot tell them
    	// apart.
    	return propertyValue;
    }

}
