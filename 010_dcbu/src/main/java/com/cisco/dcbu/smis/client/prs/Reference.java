/*
 * Wraps one CIM instance of a reference element and gives typed getters and setters for its unique
 * name, dirty flag, instance ID, caption, description and element name. The constructor decides
 * which instance is kept. For a client whose toString contains WSManClient, typeConversion first
 * turns the string-carried DirtyFlag and key into typed CIM values and rebuilds the object path.
 * For any other client the instance is stored as given. Setters reject null and write through the
 * inherited setPropertyValue, while getters cast whatever value the held instance carries.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Reference extends CIMBase implements PRS_Reference
{
    private static final String mClassVersion = "2.6.0";
	/**
	 * Key property names, which must match the keys typeConversion puts into the rebuilt object
	 * path; getKeyPropertyNames hands out this shared array itself, so callers must not change its
	 * contents.
	 */
	private static final String[] mKeys = new String[]{"PRSUniqueName"};
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
    
    public Reference(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client kind is told apart only by text in its toString. On this path the helpers
        // below accept values that arrive as strings, so that getDirtyFlag can later cast to
        // UnsignedInteger8.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            // Here the instance is kept unchanged, so its values must already have the Java types
            // the getters cast to.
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

	//PRS_Reference
	public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException
	{
	    // Null is rejected before anything is written, so the held instance keeps its old value.
	    if(null == pPRSUniqueName)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
	}
	
	public String getPRSUniqueName()
	{
	    // If the stored value is not a String, this cast throws ClassCastException.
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
	    // After WSMan conversion this is a typed UnsignedInteger8, or null when the text could not
	    // be parsed.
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
     * Works in two steps. First DirtyFlag is replaced by a UINT8 property. Then a new object path
     * is built with PRSUniqueName as a typed string key, and scheme, host, port, namespace, class
     * name and schema name are copied from the old path. deriveInstance returns new instances, so
     * the result only takes effect through setCIMInstance at the end.
     */
    private void typeConversion(CIMInstance pUntypedCimInstance) {
        
        // first all Regular Properties data type
        CIMProperty<?>[] types = new CIMProperty<?>[1];
        int i = 0;
        // A failed conversion still adds the property, just with a null value.
        types[i++] = new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pUntypedCimInstance, CPN_DIRTYFLAG));
        // now typed the instance
        CIMInstance typed = pUntypedCimInstance.deriveInstance(types);
        
        // now take care of the object path:
        CIMProperty<?>[] keys = new CIMProperty<?>[1];
        int k = 0;
        // A missing or non-string PRSUniqueName gives a null key value here instead of an
        // exception.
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
     * Returns null when the property is absent; a value that is not a String fails the cast, and
     * that failure is printed and swallowed, also giving null.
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
     * Takes either an UnsignedInteger8 or its decimal text. For example, "1" gives 1, while "300"
     * lies outside 0 to 255, so the constructor throws; that is printed and null is returned.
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
