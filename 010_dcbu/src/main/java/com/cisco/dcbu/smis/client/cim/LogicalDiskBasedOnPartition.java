/*
 * Wraps a CIM instance that links a disk partition (Antecedent) to a logical disk (Dependent) and
 * carries a starting address, an ending address and an order index, exposing them through typed
 * getters and setters. The constructor picks one of two input paths. If the client's toString
 * contains "WSManClient", typeConversion first rebuilds the five properties and the two key
 * references with proper CIM types, since their values may arrive as strings. Instances from any
 * other client are passed on as given. Getters read the inherited mCimInstance and cast; setters
 * reject null and pass a typed value to setPropertyValue.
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

public class LogicalDiskBasedOnPartition extends CIMBase
    implements CIM_LogicalDiskBasedOnPartition
{
    // =========================================================================
    //   Members of this class
    // =========================================================================

    private static final String         mClassVersion = "2.6.0";

    /**
     * Key property names, the same two names that typeConversion puts into the rebuilt object
     * path; getKeyPropertyNames hands out this one static array itself, so changing its elements
     * changes it for every instance.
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

    public LogicalDiskBasedOnPartition(
        WBEMClient pWBEMClient,
        CIMInstance pCIMInstance )
    {
        // The base class receives the raw instance first; one of the branches below then passes
        // either the converted or the raw instance to setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // The client is recognised only by the text of its toString. A client whose string lacks
        // "WSManClient" skips conversion, so its instance must already hold CIMObjectPath and
        // unsigned integer values, or the getters' casts fail.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    // =========================================================================
    //   Implementation interface of CIM_LogicalDiskBasedOnPartition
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
        // Null is rejected here, before setPropertyValue is reached, so this setter can never
        // clear the key reference.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }

        // The declared type is a reference to CIM_DiskPartition, the same type typeConversion
        // gives this property, so both paths describe Antecedent alike.
        setPropertyValue(
            CPN_ANTECEDENT,
            new CIMDataType("CIM_DiskPartition"),
            pAntecedent );
    }

    /**
     * Returns the stored Antecedent value cast to CIMObjectPath. A null value passes the cast as
     * null, while a value of another type, such as an unconverted string, throws
     * ClassCastException.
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
        // Same null rule as the key setters; the address is stored as a CIM uint64.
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

        // OrderIndex is stored as uint16, so it can hold 0 to 65535.
        setPropertyValue(
            CPN_ORDERINDEX,
            CIMDataType.UINT16_T,
            pOrderIndex );
    }

    @Override
    public UnsignedInteger16 getOrderIndex() {
        return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ORDERINDEX));
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException { }

    // =========================================================================
    //   Implementation method of this class
    // =========================================================================
    
    private void typeConversion(CIMInstance pInstance) {
    	// All five properties are rebuilt, each value passed through the converter for its
    	// declared type. A value that cannot be converted becomes null, but its property is still
    	// listed, so the derived instance carries it with a null value.
    	CIMProperty<?>[] propList = { 
    			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_DiskPartition"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
    			new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
    			new CIMProperty<Object>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
    			new CIMProperty<Object>(CPN_ORDERINDEX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX)) 
    			};
        // The result is a new instance; pInstance is left as it was and is used again below for
        // the key values and the original path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The two keys are converted a second time from pInstance, so a string key is parsed
        // twice; both conversions see the same input and give equal paths.
        CIMProperty<?>[] keyProps = { 
        		new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_DiskPartition"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        	    };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path and only the key list is replaced, so the new path names the same object
        // with typed keys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The instance with converted properties is given the rebuilt path, and only this final
        // instance reaches setCIMInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));     	
    }
 
    /**
     * Reads a reference property. It returns null when the instance has no such property, and the
     * value itself when it is already a CIMObjectPath. Otherwise it treats the value as the text
     * form of a path and parses it.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof CIMObjectPath) {
    			propertyValue = (CIMObjectPath)property.getValue();
    		} else {
    			// The cast to String and the parse share one try block, so a value of some other
    			// type and a string that fails to parse end the same way.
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
     * Same three cases as getCIMObjectPathValue, for uint64: a string value "4096" becomes an
     * UnsignedInteger64 of 4096, and a string that is not a number leaves null.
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
    				// The String constructor parses decimal text; a negative number lies outside
    				// the uint64 range and ends in the catch block.
    				propertyValue = new UnsignedInteger64(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }

    /**
     * Same pattern for uint16, range 0 to 65535: "12" becomes 12, while "70000" is out of range,
     * so the constructor throws, the trace is printed and the result is null.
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
    	return propertyValue;
    }

}
