package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * LogManagesRecord.java
 */
public class LogManagesRecord extends CIMBase implements CIM_LogManagesRecord {
    /**
     * The class version is a fixed string and is not read from the instance.
     */
    private static final String mClassVersion = "2.9.0";

    /**
     * These names must match CPN_LOG and CPN_RECORD, which typeConversion uses to rebuild the
     * object path's keys.
     */
    private static final String[] mKeys = {
        "Log", 
        "Record"
    };

    private static final String CPN_LOG	 = "Log";
    private static final String CPN_RECORD	 = "Record";

    /**
     * Initialize the LogManagesRecord instance
     */
    public LogManagesRecord(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client kind is told apart only by its toString text, so pWBEMClient must not be
        // null. A WS-Man client's instance is converted first; any other client's instance is
        // stored as received.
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
     * Sets the value of Log. 
     * @param pLog The CIMObjectPath containing value to set.
     * @throws IllegalArgumentException if pLog is null.
     * @see #getLog
    */
    public void setLog(CIMObjectPath pLog) throws IllegalArgumentException {
        if (pLog == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOG, new CIMDataType("CIM_Log"), pLog);
    }
    
    /**
     * Gets the value of Log. 
     * @return Returns the CIMObjectPath containing Log.
     * @see #setLog
    */
    public CIMObjectPath getLog() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_LOG);
    }
    
    /**
     * Sets the value of Record. 
     * @param pRecord The CIMObjectPath containing value to set.
     * @throws IllegalArgumentException if pRecord is null.
     * @see #getRecord
    */
    public void setRecord(CIMObjectPath pRecord) throws IllegalArgumentException {
        if (pRecord == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORD, new CIMDataType("CIM_RecordForLog"), pRecord);
    }
    
    /**
     * Gets the value of Record. 
     * @return Returns the CIMObjectPath containing Record.
     * @see #setRecord
    */
    public CIMObjectPath getRecord() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_RECORD);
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
        // Each reference is rebuilt as a CIMObjectPath typed to its referenced class. A reference
        // that is missing or cannot be parsed becomes a null value here rather than an error.
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_LOG, new CIMDataType("CIM_Log"), getCIMObjectPathValue(pInstance, CPN_LOG)),
            new CIMProperty<>(CPN_RECORD, new CIMDataType("CIM_RecordForLog"), getCIMObjectPathValue(pInstance, CPN_RECORD))


        };
        tempInst = pInstance.deriveInstance(propList);  
        
        // The object path gets the same two keys, converted again, so its keys agree with the
        // instance's properties.
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_LOG, new CIMDataType("CIM_Log"), getCIMObjectPathValue(pInstance, CPN_LOG)),
            new CIMProperty<>(CPN_RECORD, new CIMDataType("CIM_RecordForLog"), getCIMObjectPathValue(pInstance, CPN_RECORD))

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
}
