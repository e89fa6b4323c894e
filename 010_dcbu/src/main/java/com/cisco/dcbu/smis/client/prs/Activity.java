/*
 * Wraps a CIM instance of a PRS activity record and exposes its properties as typed getters and
 * setters. The constructor picks one of two paths. Instances from a client whose string form
 * contains "WSManClient" go through typeConversion, which retypes LocalDate and DirtyFlag and
 * rebuilds the object path with PRSUniqueName as its only key; all other instances are stored
 * unchanged. Setters refuse null and pass the name, CIM type and value to the inherited
 * setPropertyValue. Getters read mCimInstance and cast to the declared Java type, so a stored
 * value of another type throws ClassCastException.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Activity extends CIMBase implements PRS_Activity {
    private static final String mClassVersion = "2.6.0";
    /**
     * Key names reported by getKeyPropertyNames; typeConversion builds the object path from this
     * same single key, PRSUniqueName.
     */
    private static final String[] mKeys = { "PRSUniqueName" };
    
    /**
     * Property names used for both reads and writes; a setter and its getter only meet on the same
     * property because they share one of these constants.
     */
    private static final String CPN_PARAMETERLIST = "ParameterList";
    private static final String CPN_NEWKEYS = "NewKeys";
    private static final String CPN_DELETED = "Deleted";
    private static final String CPN_MODIFIED = "Modified";
    private static final String CPN_LOCALDATE = "LocalDate";
    private static final String CPN_ACTIONLOG = "ActionLog";
    private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
    private static final String CPN_DIRTYFLAG = "DirtyFlag";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    
    public Activity(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Values from a WSMan client are retyped first, because the helpers below accept them as
        // Strings and parse them. getLocalDate and getDirtyFlag only cast, so without this step
        // they would throw on a String value.
        if (pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }
    
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() {
        // Returns the static array itself, so every Activity shares the same array object.
        return mKeys;
    }
    
    @Override
    public void setParameterList(String pParameterList) throws IllegalArgumentException {
        // Null is refused here, before anything reaches setPropertyValue; every setter in this
        // class has the same guard.
        if (null == pParameterList) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARAMETERLIST, CIMDataType.STRING_T, pParameterList);
    }
    
    @Override
    public String getParameterList() {
        return (String)mCimInstance.getPropertyValue(CPN_PARAMETERLIST);
    }
    
    @Override
    public void setNewKeys(String pNewKeys) throws IllegalArgumentException {
        if (null == pNewKeys) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NEWKEYS, CIMDataType.STRING_T, pNewKeys);
    }
    
    @Override
    public String getNewKeys() {
        return (String)mCimInstance.getPropertyValue(CPN_NEWKEYS);
    }
    
    @Override
    public void setDeleted(String pDeleted) throws IllegalArgumentException {
        if (null == pDeleted) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DELETED, CIMDataType.STRING_T, pDeleted);
    }
    
    @Override
    public String getDeleted() {
        return (String)mCimInstance.getPropertyValue(CPN_DELETED);
    }
    
    @Override
    public void setModified(String pModified) throws IllegalArgumentException {
        if (null == pModified) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MODIFIED, CIMDataType.STRING_T, pModified);
    }
    
    @Override
    public String getModified() {
        return (String)mCimInstance.getPropertyValue(CPN_MODIFIED);
    }
    
    @Override
    public void setLocalDate(CIMDateTime pLocalDate) throws IllegalArgumentException {
        if (null == pLocalDate) {
            throw new IllegalArgumentException();
        }
        // DATETIME_T is the same type typeConversion gives LocalDate, so a value set here and a
        // value converted during construction both read back through getLocalDate.
        setPropertyValue(CPN_LOCALDATE, CIMDataType.DATETIME_T, pLocalDate);
    }
    
    @Override
    public CIMDateTime getLocalDate() {
        // Cast only, no parsing: this relies on the value already being a CIMDateTime, which
        // typeConversion ensures for WSMan instances. A date that failed to parse there reads back
        // as null.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LOCALDATE);
    }
    
    @Override
    public void setActionLog(String pActionLog) throws IllegalArgumentException {
        if (null == pActionLog) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ACTIONLOG, CIMDataType.STRING_T, pActionLog);
    }
    
    @Override
    public String getActionLog() {
        return (String)mCimInstance.getPropertyValue(CPN_ACTIONLOG);
    }
    
    @Override
    public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException {
        if (null == pPRSUniqueName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
    }
    
    @Override
    public String getPRSUniqueName() {
        return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
    }
    
    @Override
    public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException {
        if (null == pDirtyFlag) {
            throw new IllegalArgumentException();
        }
        // UnsignedInteger8 holds 0 to 255, so any value that reaches this call is already in the
        // UINT8 range.
        setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
    }
    
    @Override
    public UnsignedInteger8 getDirtyFlag() {
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
    }
    
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    @Override
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    @Override
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (null == pDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    @Override
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (null == pElementName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    @Override
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Builds a corrected copy of the instance in two steps and stores it. First deriveInstance
     * applies the retyped LocalDate and DirtyFlag; then deriveInstance on that result applies a
     * rebuilt object path. The second step starts from tempInst rather than pInstance, so the
     * retyped properties are kept.
     */
    private void typeConversion(CIMInstance pInstance) {
    	// convert types in cim instance to match class definition
    	CIMProperty<?>[] propList = { 
    		new CIMProperty<javax.cim.CIMDateTimeAbsolute>("LocalDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "LocalDate")),
    		new CIMProperty<javax.cim.UnsignedInteger8>("DirtyFlag", CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, "DirtyFlag"))
    		};
    	
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// The new path keeps the original scheme, host, port, namespace, class name and XML schema
    	// name. Its keys are replaced by a single String PRSUniqueName read from the instance; if
    	// that property is absent, the key value is null.
    	CIMProperty<?>[] keyProps = { new CIMProperty<String>("PRSUniqueName", CIMDataType.STRING_T, getStringValue(pInstance, "PRSUniqueName")) };
    	CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * An already-typed CIMDateTimeAbsolute is returned as is; a String is parsed by the
     * CIMDateTimeAbsolute constructor. A missing property gives null. A failed cast or parse is
     * printed and also gives null, so a bad date leaves LocalDate null instead of stopping
     * construction.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	
    	if (null != property){
    		if (property.getValue() instanceof CIMDateTimeAbsolute){
    			propertyValue = (CIMDateTimeAbsolute) property.getValue();
    		} else {
    			try {
    				// A value that is neither CIMDateTimeAbsolute nor String fails this cast with
    				// ClassCastException, which the catch below turns into a null result.
    				String strValue =  (String) (property.getValue());
    		    	propertyValue = new CIMDateTimeAbsolute(strValue);
    			} catch (Throwable th){
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
    }
    
    /**
     * Returns the value when it is a String. A missing property gives null, and so does a
     * non-String value, whose ClassCastException is caught and printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	
    	if (null != property){
			try {
				String strValue =  (String) (property.getValue());
		    	propertyValue = strValue;
			} catch (Throwable th){
				th.printStackTrace();
			}
    	}
    	
    	return propertyValue;
    }
    
    /**
     * Follows the same pattern for UINT8. The String "1" becomes UnsignedInteger8 1, while "300"
     * is outside 0 to 255 and "x" is not a number; both fail in the constructor, are printed, and
     * yield null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger8 propertyValue = null;
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	
    	if (null != property){
    		if (property.getValue() instanceof UnsignedInteger8){
    			propertyValue = (UnsignedInteger8) property.getValue();
    		} else {
    			try {
    				String strValue =  (String) (property.getValue());
    		    	propertyValue = new UnsignedInteger8(strValue);
    			} catch (Throwable th){
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
    }
    
}
