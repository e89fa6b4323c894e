/*
 * Wraps one CIM instance of a resolution element, adding a 16-bit Confidence to the unique name,
 * dirty flag, instance ID, caption, description and element name. The constructor either stores
 * the instance as given or, for a client whose toString contains WSManClient, runs typeConversion.
 * That step parses Confidence and DirtyFlag from text into unsigned CIM integers and rebuilds the
 * object path around a typed PRSUniqueName key. Setters refuse null and write through the
 * inherited setPropertyValue with the matching CIM data type; getters cast the stored value back
 * to that Java type.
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

public class Resolution extends CIMBase implements PRS_Resolution
{
    private static final String mClassVersion = "2.6.0";
	/**
	 * The one key property, which typeConversion places into the rebuilt object path; the array is
	 * shared, so callers of getKeyPropertyNames must not modify it.
	 */
	private static final String[] mKeys = new String[]{"PRSUniqueName"};
	private static final String CPN_CONFIDENCE = "Confidence";
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
    
    public Resolution(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client is recognised by its toString text. Values coming through this path are run
        // through the parsing helpers so that the UnsignedInteger16 and UnsignedInteger8 casts in
        // the getters succeed.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            // No conversion is done here; values are expected to carry the Java types the getters
            // cast to already.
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

	//PRS_Resolution
	public void setConfidence(UnsignedInteger16 pConfidence) throws IllegalArgumentException
	{
	    // Null is rejected before setPropertyValue is reached, leaving the current value in place.
	    if(null == pConfidence)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_CONFIDENCE, CIMDataType.UINT16_T, pConfidence);
	}
	
	public UnsignedInteger16 getConfidence()
	{
	    // Holds a parsed UnsignedInteger16 after WSMan conversion, or null if parsing failed; any
	    // other stored type makes this cast throw ClassCastException.
	    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONFIDENCE);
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
	    // Null after WSMan conversion when the flag was missing or not valid 8-bit text.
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
     * Replaces Confidence and DirtyFlag with typed properties, then derives a second instance
     * carrying a new object path. That path copies scheme, host, port, namespace, class name and
     * schema name, but uses a freshly typed PRSUniqueName key. Each deriveInstance returns a new
     * instance, so only the final setCIMInstance makes the result visible to the getters.
     */
    private void typeConversion(CIMInstance pUntypedCimInstance) {
        
        // first all Regular Properties data type
        CIMProperty<?>[] types = new CIMProperty<?>[2];
        int i = 0;
        // For example, a Confidence of "80" becomes an UnsignedInteger16 of 80. Unparsable text
        // still yields a property, with a null value.
        types[i++] = new CIMProperty<UnsignedInteger16>(CPN_CONFIDENCE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pUntypedCimInstance, CPN_CONFIDENCE));
        types[i++] = new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pUntypedCimInstance, CPN_DIRTYFLAG));
        // now typed the instance
        CIMInstance typed = pUntypedCimInstance.deriveInstance(types);
        
        // now take care of the object path:
        CIMProperty<?>[] keys = new CIMProperty<?>[1];
        int k = 0;
        // A missing or non-string PRSUniqueName becomes a null key value rather than an error.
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
     * Accepts an UnsignedInteger16 as is, or parses its decimal text. For example, "65535" is the
     * largest accepted value, while "70000" or "-1" makes the constructor throw; that is printed
     * and null is returned. Null is also returned when the property is absent.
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
     * Null when the property is absent; a non-String value fails the cast, is printed, and also
     * gives null.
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
     * Same rule as the 16-bit helper but limited to 0 to 255, so "255" parses while "256" ends in
     * a printed exception and null.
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
