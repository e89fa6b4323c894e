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
 * LogicalDiskBasedOnExtent.java
 */
public class LogicalDiskBasedOnExtent extends CIMBase implements CIM_LogicalDiskBasedOnExtent {
    private static final String mClassVersion = "2.6.0";

    /**
     * Only these two references are keys. The address and order properties are converted too, but
     * they stay out of the object path.
     */
    private static final String[] mKeys = {
        "Antecedent", 
        "Dependent"
    };

    private static final String CPN_ANTECEDENT	 = "Antecedent";
    private static final String CPN_DEPENDENT	 = "Dependent";
    private static final String CPN_STARTINGADDRESS	 = "StartingAddress";
    private static final String CPN_ENDINGADDRESS	 = "EndingAddress";
    private static final String CPN_ORDERINDEX	 = "OrderIndex";

    /**
     * Initialize the LogicalDiskBasedOnExtent instance
     */
    public LogicalDiskBasedOnExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client kind is told apart only by its toString text, so pWBEMClient must not be
        // null. Only a WS-Man client's instance is converted before it is stored.
        if(pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        }
        else{
        	setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets a String value indicating which version of the Schema this class belongs.
     * @return Returns a String having the class version from the Schema.
     */    
    public String getClassVersion() {
        return mClassVersion;
    }
    
    /**
     * Gets a String[] value denoting property names which are defined as key.
     * @return Returns a String[] having all property names defined as key.
     */    
    public String[] getKeyPropertyNames() {
        // The same static array is returned on every call, so a change made by a caller is seen by
        // every instance.
        return mKeys;
    }
    
    /**
     * Sets the value of Antecedent. 
     * @param pAntecedent The CIMObjectPath containing value to set.
     * @throws IllegalArgumentException if pAntecedent is null.
     * @see #getAntecedent
    */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), pAntecedent);
    }
    
    /**
     * Gets the value of Antecedent. 
     * @return Returns the CIMObjectPath containing Antecedent.
     * @see #setAntecedent
    */
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    /**
     * Sets the value of Dependent. 
     * @param pDependent The CIMObjectPath containing value to set.
     * @throws IllegalArgumentException if pDependent is null.
     * @see #getDependent
    */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), pDependent);
    }
    
    /**
     * Gets the value of Dependent. 
     * @return Returns the CIMObjectPath containing Dependent.
     * @see #setDependent
    */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    /**
     * Sets the value of StartingAddress. 
     * @param pStartingAddress The UnsignedInteger64 containing value to set.
     * @throws IllegalArgumentException if pStartingAddress is null.
     * @see #getStartingAddress
    */
    public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException {
        if (pStartingAddress == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
    }
    
    /**
     * Gets the value of StartingAddress. 
     * @return Returns the UnsignedInteger64 containing StartingAddress.
     * @see #setStartingAddress
    */
    public UnsignedInteger64 getStartingAddress() {
        // After the WS-Man conversion, a null here means the received value was missing or could
        // not be parsed as a uint64.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
    }
    
    /**
     * Sets the value of EndingAddress. 
     * @param pEndingAddress The UnsignedInteger64 containing value to set.
     * @throws IllegalArgumentException if pEndingAddress is null.
     * @see #getEndingAddress
    */
    public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException {
        if (pEndingAddress == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
    }
    
    /**
     * Gets the value of EndingAddress. 
     * @return Returns the UnsignedInteger64 containing EndingAddress.
     * @see #setEndingAddress
    */
    public UnsignedInteger64 getEndingAddress() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
    }
    
    /**
     * Sets the value of OrderIndex. 
     * @param pOrderIndex The UnsignedInteger16 containing value to set.
     * @throws IllegalArgumentException if pOrderIndex is null.
     * @see #getOrderIndex
    */
    public void setOrderIndex(UnsignedInteger16 pOrderIndex) throws IllegalArgumentException {
        if (pOrderIndex == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, pOrderIndex);
    }
    
    /**
     * Gets the value of OrderIndex. 
     * @return Returns the UnsignedInteger16 containing OrderIndex.
     * @see #setOrderIndex
    */
    public UnsignedInteger16 getOrderIndex() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ORDERINDEX);
    }


     /**
      * Hook for run-time initializations; does nothing here.
      * @param pHandle the provider handle
      * @throws WBEMException 
      */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }		

    /**
     * This method performs property type conversion to avoid any ClassCastException while casting WSManResponseValue to CIM Datamodel Object
     * @param pInstance Pass the CIMInstance retrieved using the WSManClient implementation over the wire.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMObjectPath op;
        CIMObjectPath derivedOP;
        CIMInstance tempInst;
        // All five properties are replaced with typed values: the references become object paths,
        // the addresses uint64 and OrderIndex uint16. Any conversion that fails leaves a
        // null-valued property in place.
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
            new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
            new CIMProperty<UnsignedInteger64>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
            new CIMProperty<UnsignedInteger16>(CPN_ORDERINDEX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX)),

        };
        tempInst = pInstance.deriveInstance(propList);  
        
        // Antecedent and Dependent are converted a second time so the path's keys agree with the
        // instance's properties.
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDisk"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

        };

        op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are kept from the received
        // path; only the keys are replaced.
        derivedOP = new CIMObjectPath(op.getScheme(), 
                                        op.getHost(), 
                                        op.getPort(), 
                                        op.getNamespace(), 
                                        op.getObjectName(), 
                                        keyProps,
                                        op.getXmlSchemaName());
        // Properties come first and the path second, so the stored instance carries both the
        // converted values and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value as a CIMObjectPath, parsing it when it arrived as a string. Returns null
     * when the property is absent or the cast or parse fails; the failure is printed, never
     * thrown.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMProperty<?> property;
        CIMObjectPath propertyValue = null;
        property = pInstance.getProperty(pPropName);
        if(null!= property) {
            if(property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)(property.getValue());
            } else {
                String strValue;
                try{
                    strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Accepts an UnsignedInteger64 as it is, or a decimal string parsed into one. The range is 0
     * to 18446744073709551615, so "-1", "18446744073709551616" and non-numeric text throw. The
     * error is printed and null is returned.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        CIMProperty<?> property;
        UnsignedInteger64 propertyValue = null;
        property = pInstance.getProperty(pPropName);
        if(null!= property) {
            if(property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)(property.getValue());
            } else {
                String strValue;
                try{
                    strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * This is the same conversion for uint16, with a range of 0 to 65535. So "65535" converts,
     * while "65536" or "-1" is printed and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        CIMProperty<?> property;
        UnsignedInteger16 propertyValue = null;
        property = pInstance.getProperty(pPropName);
        if(null!= property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)(property.getValue());
            } else {
                String strValue;
                try{
                    strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
