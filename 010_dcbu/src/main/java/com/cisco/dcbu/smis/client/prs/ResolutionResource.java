/*
 * Wraps one CIM association instance linking a resource, held in Antecedent, to a resolution, held
 * in Dependent, each stored as an object path. Both references are also the keys. When the
 * client's toString contains WSManClient, typeConversion turns each reference from text into a
 * CIMObjectPath and rebuilds the instance's own path with them as typed keys. Otherwise the
 * instance is stored as given. Setters refuse null and store the path with a reference type naming
 * the target class.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ResolutionResource extends CIMBase implements PRS_ResolutionResource
{
    private static final String mClassVersion = "2.6.0";
	/**
	 * Both references together form the key, and typeConversion puts both into the rebuilt path;
	 * the array is shared with every caller of getKeyPropertyNames.
	 */
	private static final String[] mKeys = new String[]{"Antecedent", "Dependent"};
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
    
    public ResolutionResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client is recognised by its toString text; on this path references that arrive as
        // strings are parsed into object paths.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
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

	//PRS_ResolutionResource
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
	    if(null == pAntecedent)
	    	throw new IllegalArgumentException();
	    // The reference data type names the referenced class, PRS_Resource; the Dependent setter
	    // below uses PRS_Resolution.
	    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Resource"), pAntecedent);
	}
	
	public CIMObjectPath getAntecedent()
	{
	    // Throws ClassCastException if the held value is not a CIMObjectPath, as can happen when a
	    // string arrived from a client other than WSMan.
	    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
	    if(null == pDependent)
	    	throw new IllegalArgumentException();
	    setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Resolution"), pDependent);
	}
	
	public CIMObjectPath getDependent()
	{
	    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
    public void initialize(ProviderHandle pProviderHandle)
    throws WBEMException
    {
    }
    
    /**
     * Each reference is parsed twice, once for the instance properties and once for the key array,
     * so the two hold separately built paths. Scheme, host, port, namespace, class name and schema
     * name come from the old path. A failed parse leaves a null reference in both places.
     */
    private void typeConversion(CIMInstance pUntypedCimInstance) {
        
        // first all Regular Properties data type
        CIMProperty<?>[] types = new CIMProperty<?>[2];
        int i = 0;
        types[i++] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("PRS_Resource"), getCIMObjectPathValue(pUntypedCimInstance, CPN_ANTECEDENT));
        types[i++] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Resolution"), getCIMObjectPathValue(pUntypedCimInstance, CPN_DEPENDENT));
        // now typed the instance
        CIMInstance typed = pUntypedCimInstance.deriveInstance(types);
        
        // now take care of the object path:
        CIMProperty<?>[] keys = new CIMProperty<?>[2];
        int k = 0;
        keys[k++] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("PRS_Resource"), getCIMObjectPathValue(pUntypedCimInstance, CPN_ANTECEDENT));
        keys[k++] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Resolution"), getCIMObjectPathValue(pUntypedCimInstance, CPN_DEPENDENT));
        CIMObjectPath oldop = pUntypedCimInstance.getObjectPath();
        CIMObjectPath newop = new CIMObjectPath(oldop.getScheme(), oldop.getHost(), oldop.getPort(),
                oldop.getNamespace(), oldop.getObjectName(),
                keys, oldop.getXmlSchemaName());
        typed = typed.deriveInstance(newop);
        
        // now reset the CIMInstance
        setCIMInstance(typed);
    }
    
     
    /**
     * Returns the value itself when it already is a CIMObjectPath, and otherwise parses its string
     * form with the CIMObjectPath(String) constructor. Any failure, including a non-String value,
     * is printed and gives null, as does an absent property.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pUntypedCimInstance, String aTag) {

        CIMObjectPath uniqValue = null;
        CIMProperty<?> uniq =  pUntypedCimInstance.getProperty(aTag);
        if (null!=uniq) {
            if (uniq.getValue() instanceof CIMObjectPath) {
                uniqValue = (CIMObjectPath) uniq.getValue();
            }
            else {
                try {
                    String strValue = (String) uniq.getValue();
                    uniqValue = new CIMObjectPath(strValue);
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return uniqValue;
    }

}
