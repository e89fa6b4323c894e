/*
 * Wraps a CIM product instance, identified by Name, IdentifyingNumber, Vendor and Version, with
 * typed getters and setters over its properties. Construction follows the same split as
 * ProcessorCore: a client whose string form contains WSManClient gets a converted copy from
 * typeConversion, and any other client's instance is stored unchanged. Setters refuse null and
 * write through setPropertyValue from CIMBase. Getters read mCimInstance and cast to their
 * declared type, returning null for an absent property.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Product extends CIMBase implements CIM_Product {

    private static final String mClassVersion = "2.7.0";
    /**
     * Four-part key: typeConversion builds the object path from the same four property names in
     * the same order, so the two lists must change together.
     */
    private static final String[] mKeys = { "Name", "IdentifyingNumber", "Vendor", "Version" };

    private static final String CPN_NAME = "Name";
    private static final String CPN_IDENTIFYINGNUMBER = "IdentifyingNumber";
    private static final String CPN_VENDOR = "Vendor";
    private static final String CPN_VERSION = "Version";
    private static final String CPN_SKUNUMBER = "SKUNumber";
    private static final String CPN_WARRANTYSTARTDATE = "WarrantyStartDate";
    private static final String CPN_WARRANTYDURATION = "WarrantyDuration";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * The base constructor receives the raw instance first, and the branch then decides what is
     * stored; WSManClient is matched only against the client's toString text.
     */
    public Product(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
    		super(pWBEMClient, pCIMInstance);
    		if (pWBEMClient.toString().contains("WSManClient"))
    			typeConversion(pCIMInstance);
    		else
    			setCIMInstance(pCIMInstance);

    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Null is refused before any write, so none of these setters can remove a value.
     */
    public void setName(String pName)
        throws IllegalArgumentException
    {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setIdentifyingNumber(String pIdentifyingNumber)
        throws IllegalArgumentException
    {
        if (pIdentifyingNumber == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, pIdentifyingNumber);
    }

    public String getIdentifyingNumber() {
        return (String)mCimInstance.getPropertyValue(CPN_IDENTIFYINGNUMBER);
    }

    public void setVendor(String pVendor)
        throws IllegalArgumentException
    {
        if (pVendor == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VENDOR, CIMDataType.STRING_T, pVendor);
    }

    public String getVendor() {
        return (String)mCimInstance.getPropertyValue(CPN_VENDOR);
    }

    public void setVersion(String pVersion)
        throws IllegalArgumentException
    {
        if (pVersion == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }

    public String getVersion() {
        return (String)mCimInstance.getPropertyValue(CPN_VERSION);
    }

    public void setSKUNumber(String pSKUNumber)
        throws IllegalArgumentException
    {
        if (pSKUNumber == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SKUNUMBER, CIMDataType.STRING_T, pSKUNumber);
    }

    public String getSKUNumber() {
        return (String)mCimInstance.getPropertyValue(CPN_SKUNUMBER);
    }

    public void setWarrantyStartDate(CIMDateTime pWarrantyStartDate)
        throws IllegalArgumentException
    {
        if (pWarrantyStartDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_WARRANTYSTARTDATE, CIMDataType.DATETIME_T, pWarrantyStartDate);
    }

    /**
     * On the WSManClient path this is the CIMDateTimeAbsolute that typeConversion parsed, or null
     * when that parse failed.
     */
    public CIMDateTime getWarrantyStartDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WARRANTYSTARTDATE);
    }

    /**
     * WarrantyDuration is stored as uint32, the same type typeConversion produces for it.
     */
    public void setWarrantyDuration(UnsignedInteger32 pWarrantyDuration)
        throws IllegalArgumentException
    {
        if (pWarrantyDuration == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_WARRANTYDURATION, CIMDataType.UINT32_T, pWarrantyDuration);
    }

    public UnsignedInteger32 getWarrantyDuration() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_WARRANTYDURATION);
    }

    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle)
        throws javax.wbem.WBEMException
    {
    }
    
    /**
     * Only WarrantyStartDate and WarrantyDuration are retyped; every other property, including the
     * four string keys, stays as delivered. The object path is then rebuilt with the original
     * scheme, host, port, namespace, class name and schema name, but with key values read from the
     * instance's own properties. A key that cannot be read as a String is stored with a null
     * value.
     */
    private void typeConversion(CIMInstance pInstance){
        CIMProperty<?>[] propList =
        {
    			new CIMProperty<CIMDateTime>(CPN_WARRANTYSTARTDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WARRANTYSTARTDATE)),
    			new CIMProperty<UnsignedInteger32>(CPN_WARRANTYDURATION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_WARRANTYDURATION))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        CIMProperty<?>[] keyProps =
        {
        	new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
        	new CIMProperty<String>(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, getStringValue(pInstance, CPN_IDENTIFYINGNUMBER)),
        	new CIMProperty<String>(CPN_VENDOR, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VENDOR)),
        	new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the value as a String, or null if the property is missing, holds null, or holds a
     * non-String value, in which case the ClassCastException is printed and swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property){
    		try{
    			propertyValue = (String) property.getValue();
    		}catch (Throwable th){
    			th.printStackTrace();
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Keeps an existing CIMDateTimeAbsolute; otherwise it casts the value to String and parses it.
     * Text that is not a valid absolute datetime, a null value and a non-String value all end as
     * null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property){
    		if (property.getValue() instanceof CIMDateTimeAbsolute) 
    			propertyValue = (CIMDateTimeAbsolute)property.getValue(); 
    		else{
    			try{
    				String strValue = (String) property.getValue();
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			}catch (Throwable th){
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Keeps an existing UnsignedInteger32; otherwise it parses the String form. For example "30"
     * becomes 30, while "-1", text such as "abc" and values above 4294967295 fail and give null.
     * typeConversion then stores that null as the WarrantyDuration value.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
    	UnsignedInteger32 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property){
    		if (property.getValue() instanceof UnsignedInteger32) 
    			propertyValue = (UnsignedInteger32)property.getValue(); 
    		else{
    			try{
    				String strValue = (String)property.getValue();
    				propertyValue = new UnsignedInteger32(strValue);
    			}catch (Throwable th){
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
}
