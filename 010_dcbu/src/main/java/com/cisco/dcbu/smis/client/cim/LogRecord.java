package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * LogRecord.java
 */
public class LogRecord extends CIMBase implements CIM_LogRecord {
    private static final String mClassVersion = "2.11.0";

    /**
     * These are the five key names. keyProps in typeConversion rebuilds the object path from these
     * same five properties, so both lists must change together.
     */
    private static final String[] mKeys = {
        "LogCreationClassName", 
        "LogName", 
        "CreationClassName", 
        "RecordID", 
        "MessageTimestamp"
    };

    private static final String CPN_LOGCREATIONCLASSNAME	 = "LogCreationClassName";
    private static final String CPN_LOGNAME	 = "LogName";
    private static final String CPN_CREATIONCLASSNAME	 = "CreationClassName";
    private static final String CPN_RECORDID	 = "RecordID";
    private static final String CPN_MESSAGETIMESTAMP	 = "MessageTimestamp";
    private static final String CPN_DATAFORMAT	 = "DataFormat";
    private static final String CPN_RECORDFORMAT	 = "RecordFormat";
    private static final String CPN_RECORDDATA	 = "RecordData";
    private static final String CPN_LOCALE	 = "Locale";
    private static final String CPN_INSTANCEID	 = "InstanceID";
    private static final String CPN_CAPTION	 = "Caption";
    private static final String CPN_DESCRIPTION	 = "Description";
    private static final String CPN_ELEMENTNAME	 = "ElementName";

    /**
     * Initialize the LogRecord instance
     */
    public LogRecord(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
     * Sets the value of LogCreationClassName. 
     * @param pLogCreationClassName The String containing value to set.
     * @throws IllegalArgumentException if pLogCreationClassName is null.
     * @see #getLogCreationClassName
    */
    public void setLogCreationClassName(String pLogCreationClassName) throws IllegalArgumentException {
        if (pLogCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOGCREATIONCLASSNAME, CIMDataType.STRING_T, pLogCreationClassName);
    }
    
    /**
     * Gets the value of LogCreationClassName. 
     * @return Returns the String containing LogCreationClassName.
     * @see #setLogCreationClassName
    */
    public String getLogCreationClassName() {
        // The WS-Man conversion leaves this property as received, so the cast throws
        // ClassCastException if the received value is not a String. The same holds for every
        // String getter here.
        return (String) mCimInstance.getPropertyValue(CPN_LOGCREATIONCLASSNAME);
    }
    
    /**
     * Sets the value of LogName. 
     * @param pLogName The String containing value to set.
     * @throws IllegalArgumentException if pLogName is null.
     * @see #getLogName
    */
    public void setLogName(String pLogName) throws IllegalArgumentException {
        if (pLogName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOGNAME, CIMDataType.STRING_T, pLogName);
    }
    
    /**
     * Gets the value of LogName. 
     * @return Returns the String containing LogName.
     * @see #setLogName
    */
    public String getLogName() {
        return (String) mCimInstance.getPropertyValue(CPN_LOGNAME);
    }
    
    /**
     * Sets the value of CreationClassName. 
     * @param pCreationClassName The String containing value to set.
     * @throws IllegalArgumentException if pCreationClassName is null.
     * @see #getCreationClassName
    */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
    /**
     * Gets the value of CreationClassName. 
     * @return Returns the String containing CreationClassName.
     * @see #setCreationClassName
    */
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    
    /**
     * Sets the value of RecordID. 
     * @param pRecordID The String containing value to set.
     * @throws IllegalArgumentException if pRecordID is null.
     * @see #getRecordID
    */
    public void setRecordID(String pRecordID) throws IllegalArgumentException {
        if (pRecordID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDID, CIMDataType.STRING_T, pRecordID);
    }
    
    /**
     * Gets the value of RecordID. 
     * @return Returns the String containing RecordID.
     * @see #setRecordID
    */
    public String getRecordID() {
        return (String) mCimInstance.getPropertyValue(CPN_RECORDID);
    }
    
    /**
     * Sets the value of MessageTimestamp. 
     * @param pMessageTimestamp The CIMDateTime containing value to set.
     * @throws IllegalArgumentException if pMessageTimestamp is null.
     * @see #getMessageTimestamp
    */
    public void setMessageTimestamp(CIMDateTime pMessageTimestamp) throws IllegalArgumentException {
        // Any CIMDateTime is accepted here, absolute or interval, although the WS-Man conversion
        // only yields absolute values.
        if (pMessageTimestamp == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MESSAGETIMESTAMP, CIMDataType.DATETIME_T, pMessageTimestamp);
    }
    
    /**
     * Gets the value of MessageTimestamp. 
     * @return Returns the CIMDateTime containing MessageTimestamp.
     * @see #setMessageTimestamp
    */
    public CIMDateTime getMessageTimestamp() {
        // The cast covers both absolute and interval values.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MESSAGETIMESTAMP);
    }
    
    /**
     * Sets the value of DataFormat. 
     * @param pDataFormat The String containing value to set.
     * @throws IllegalArgumentException if pDataFormat is null.
     * @see #getDataFormat
    */
    public void setDataFormat(String pDataFormat) throws IllegalArgumentException {
        if (pDataFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DATAFORMAT, CIMDataType.STRING_T, pDataFormat);
    }
    
    /**
     * Gets the value of DataFormat. 
     * @return Returns the String containing DataFormat.
     * @see #setDataFormat
    */
    public String getDataFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_DATAFORMAT);
    }
    
    /**
     * Sets the value of RecordFormat. 
     * @param pRecordFormat The String containing value to set.
     * @throws IllegalArgumentException if pRecordFormat is null.
     * @see #getRecordFormat
    */
    public void setRecordFormat(String pRecordFormat) throws IllegalArgumentException {
        if (pRecordFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDFORMAT, CIMDataType.STRING_T, pRecordFormat);
    }
    
    /**
     * Gets the value of RecordFormat. 
     * @return Returns the String containing RecordFormat.
     * @see #setRecordFormat
    */
    public String getRecordFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_RECORDFORMAT);
    }
    
    /**
     * Sets the value of RecordData. 
     * @param pRecordData The String containing value to set.
     * @throws IllegalArgumentException if pRecordData is null.
     * @see #getRecordData
    */
    public void setRecordData(String pRecordData) throws IllegalArgumentException {
        if (pRecordData == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDDATA, CIMDataType.STRING_T, pRecordData);
    }
    
    /**
     * Gets the value of RecordData. 
     * @return Returns the String containing RecordData.
     * @see #setRecordData
    */
    public String getRecordData() {
        return (String) mCimInstance.getPropertyValue(CPN_RECORDDATA);
    }
    
    /**
     * Sets the value of Locale. 
     * @param pLocale The String containing value to set.
     * @throws IllegalArgumentException if pLocale is null.
     * @see #getLocale
    */
    public void setLocale(String pLocale) throws IllegalArgumentException {
        if (pLocale == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOCALE, CIMDataType.STRING_T, pLocale);
    }
    
    /**
     * Gets the value of Locale. 
     * @return Returns the String containing Locale.
     * @see #setLocale
    */
    public String getLocale() {
        return (String) mCimInstance.getPropertyValue(CPN_LOCALE);
    }
    
    /**
     * Sets the value of InstanceID. 
     * @param pInstanceID The String containing value to set.
     * @throws IllegalArgumentException if pInstanceID is null.
     * @see #getInstanceID
    */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    /**
     * Gets the value of InstanceID. 
     * @return Returns the String containing InstanceID.
     * @see #setInstanceID
    */
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    /**
     * Sets the value of Caption. 
     * @param pCaption The String containing value to set.
     * @throws IllegalArgumentException if pCaption is null.
     * @see #getCaption
    */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    /**
     * Gets the value of Caption. 
     * @return Returns the String containing Caption.
     * @see #setCaption
    */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    /**
     * Sets the value of Description. 
     * @param pDescription The String containing value to set.
     * @throws IllegalArgumentException if pDescription is null.
     * @see #getDescription
    */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    /**
     * Gets the value of Description. 
     * @return Returns the String containing Description.
     * @see #setDescription
    */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    /**
     * Sets the value of ElementName. 
     * @param pElementName The String containing value to set.
     * @throws IllegalArgumentException if pElementName is null.
     * @see #getElementName
    */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    /**
     * Gets the value of ElementName. 
     * @return Returns the String containing ElementName.
     * @see #setElementName
    */
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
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
        // Only MessageTimestamp is replaced with a typed value. All other properties, the four
        // string keys among them, stay exactly as received.
        CIMProperty<?>[] propList = {
        	new CIMProperty<CIMDateTimeAbsolute>(CPN_MESSAGETIMESTAMP, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_MESSAGETIMESTAMP))

        };
        tempInst = pInstance.deriveInstance(propList);  
        
        // All five keys go into the rebuilt path. The four string keys are taken as they are, and
        // the timestamp is converted a second time, so a parse failure is printed twice.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_LOGCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_LOGCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_LOGNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_LOGNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_RECORDID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_RECORDID)), 
                new CIMProperty<CIMDateTimeAbsolute>(CPN_MESSAGETIMESTAMP, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_MESSAGETIMESTAMP))  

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
        // converted timestamp and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value only when it already is a String. An absent property or a null value
     * yields null. Any other type fails the cast, which is printed and also yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        CIMProperty<?> property;
        String propertyValue = null;
        property = pInstance.getProperty(pPropName);
        if(null != property) {
         try{
        	 propertyValue = (String)property.getValue();
         }catch(Throwable th){
        	 th.printStackTrace();
         }
        }
        return propertyValue;
    }
    /**
     * Accepts a CIMDateTimeAbsolute as it is, or a string parsed by the CIMDateTimeAbsolute
     * constructor. A CIMDateTimeInterval value fails the String cast, so it yields null, as do an
     * absent property and text that does not parse; errors are printed, never thrown.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMProperty<?> property;
        CIMDateTimeAbsolute propertyValue = null;
        property = pInstance.getProperty(pPropName);
        if(null!= property) {
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
            	String strValue = null;
                try{
                    strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
}
