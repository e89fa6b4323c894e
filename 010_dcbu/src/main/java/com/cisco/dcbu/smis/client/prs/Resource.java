/*
 * Wraps one CIM instance of a resource element, with a type, a 16-bit quantity and units,
 * alongside the unique name, dirty flag, instance ID, caption, description and element name. The
 * constructor either stores the instance as given or, for a client whose toString contains
 * WSManClient, runs typeConversion. That step parses Quantity and DirtyFlag from text into
 * unsigned CIM integers and rebuilds the object path with a typed PRSUniqueName key. Setters
 * refuse null and write through the inherited setPropertyValue using the matching CIM data type.
 * Getters cast the stored value back, so the held instance's types must agree with those casts.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Resource extends CIMBase implements PRS_Resource
{
    private static final String mClassVersion = "2.6.0";
	/**
	 * The single key, which typeConversion copies into the rebuilt path; getKeyPropertyNames
	 * returns this shared array, so its contents must stay unchanged.
	 */
	private static final String[] mKeys = new String[]{"PRSUniqueName"};
	private static final String CPN_RESOURCETYPE = "ResourceType";
	private static final String CPN_QUANTITY = "Quantity";
	private static final String CPN_UNITS = "Units";
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
    
    public Resource(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client is told apart by its toString text. Through this client Quantity and
        // DirtyFlag may arrive as text, which the helpers parse so that the unsigned-integer
        // getters can cast safely.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            // The instance is kept as is, so its numeric values must already be UnsignedInteger16
            // and UnsignedInteger8 objects.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

	//PRS_Resource
	public void setResourceType(String pResourceType) throws IllegalArgumentException
	{
	    // Null is rejected before the write, leaving the current value untouched.
	    if(null == pResourceType)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_RESOURCETYPE, CIMDataType.STRING_T, pResourceType);
	}
	
	public String getResourceType()
	{
	    // ResourceType is not converted by typeConversion, so whatever string the instance carries
	    // is returned here.
	    return (String)mCimInstance.getPropertyValue(CPN_RESOURCETYPE);
	}
	
	public void setQuantity(UnsignedInteger16 pQuantity) throws IllegalArgumentException
	{
	    if(null == pQuantity)
	    	throw new IllegalArgumentException();
	    // Stored with the UINT16 type, matching the cast in getQuantity and the conversion in
	    // typeConversion.
	    setPropertyValue(CPN_QUANTITY, CIMDataType.UINT16_T, pQuantity);
	}
	
	public UnsignedInteger16 getQuantity()
	{
	    // After WSMan conversion this is a parsed UnsignedInteger16, or null when parsing failed;
	    // any other stored type makes this cast throw ClassCastException.
	    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_QUANTITY);
	}
	
	public void setUnits(String pUnits) throws IllegalArgumentException
	{
	    if(null == pUnits)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_UNITS, CIMDataType.STRING_T, pUnits);
	}
	
	public String getUnits()
	{
	    // Units, like ResourceType, is left as received by typeConversion.
	    return (String)mCimInstance.getPropertyValue(CPN_UNITS);
	}
	
	public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException
	{
	    if(null == pPRSUniqueName)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
	}
	
	public String getPRSUniqueName()
	{
	    return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
	}
	
	public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException
	{
	    if(null == pDirtyFlag)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
	}
	
	public UnsignedInteger8 getDirtyFlag()
	{
	    // Null after WSMan conversion when the flag was absent or not valid 8-bit text.
	    return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
	    if(null == pInstanceID)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID()
	{
	    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
	    if(null == pCaption)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption()
	{
	    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
	    if(null == pDescription)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription()
	{
	    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
	    if(null == pElementName)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName()
	{
	    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
    public void initialize(ProviderHandle pProviderHandle)
    throws WBEMException
    {
    }
    
    /**
     * Only Quantity and DirtyFlag are retyped; the string properties stay as they arrived. The new
     * object path copies scheme, host, port, namespace, class name and schema name from the old
     * one, and swaps in a typed PRSUniqueName key. Each deriveInstance returns a new instance, so
     * the final setCIMInstance is what makes the converted values visible.
     */
    private void typeConversion(CIMInstance pUntypedCimInstance) {
        
        // first all Regular Properties data type
        CIMProperty<?>[] types = new CIMProperty<?>[2];
        int i = 0;
        // For example, a Quantity of "12" becomes an UnsignedInteger16 of 12; text that does not
        // parse still adds the property, with a null value.
        types[i++] = new CIMProperty<UnsignedInteger16>(CPN_QUANTITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pUntypedCimInstance, CPN_QUANTITY));
        types[i++] = new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pUntypedCimInstance, CPN_DIRTYFLAG));
        // now typed the instance
        CIMInstance typed = pUntypedCimInstance.deriveInstance(types);
        
        // now take care of the object path:
        CIMProperty<?>[] keys = new CIMProperty<?>[1];
        int k = 0;
        // A missing or non-string PRSUniqueName ends up as a null key value rather than an error.
        keys[k++] = new CIMProperty<String>(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue(pUntypedCimInstance, CPN_PRSUNIQUENAME));
        CIMObjectPath oldop = pUntypedCimInstance.getObjectPath();
        CIMObjectPath newop = new CIMObjectPath(oldop.getScheme(), oldop.getHost(), oldop.getPort(),
                oldop.getNamespace(), oldop.getObjectName(),
                keys, oldop.getXmlSchemaName());
        typed = typed.deriveInstance(newop);
        
        // now reset the CIMInstance
        setCIMInstance(typed);
    }
    
    /**
     * Passes an UnsignedInteger16 through unchanged, or parses its decimal text. For example, "0"
     * and "65535" are accepted, while "65536" is out of range, so the constructor throws; that is
     * printed and null returned. An absent property or a non-String value also gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pUntypedCimInstance, String aTag) {

        UnsignedInteger16 uniqValue = null;
        CIMProperty<?> uniq =  pUntypedCimInstance.getProperty(aTag);
        if (null!=uniq) {
            if (uniq.getValue() instanceof UnsignedInteger16) {
                uniqValue = (UnsignedInteger16) uniq.getValue();
            }
            else {
                try {
                    String strValue = (String) uniq.getValue();
                    uniqValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return uniqValue;
    }
 
    /**
     * Null when the property is absent; a value that is not a String fails the cast, which is
     * printed and swallowed, also giving null.
     */
    private String getStringValue(CIMInstance pUntypedCimInstance, String aTag) {

        String uniqValue = null;
        CIMProperty<?> uniq =  pUntypedCimInstance.getProperty(aTag);
        if (null!=uniq) {
            try {
                uniqValue = (String) uniq.getValue();
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return uniqValue;
    }
    
    /**
     * Works like the 16-bit helper with a range of 0 to 255, so "7" becomes 7 while "256" leads to
     * a printed exception and a null result.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pUntypedCimInstance, String aTag) {

        UnsignedInteger8 uniqValue = null;
        CIMProperty<?> uniq =  pUntypedCimInstance.getProperty(aTag);
        if (null!=uniq) {
            if (uniq.getValue() instanceof UnsignedInteger8) {
                uniqValue = (UnsignedInteger8) uniq.getValue();
            }
            else {
                try {
                    String strValue = (String) uniq.getValue();
                    uniqValue = new UnsignedInteger8(strValue);
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return uniqValue;
    }

}
