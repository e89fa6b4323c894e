/*
 * Wraps one CIM association instance whose two key references, Antecedent and Dependent, are both
 * typed as protocol-controller references. It carries a string DeviceNumber and two unsigned
 * 16-bit access values. For a WS-Management client, the constructor runs typeConversion, which
 * parses the references and the two numeric properties from their string form and rebuilds the key
 * path from the parsed references. The getters cast values from the instance held by CIMBase, and
 * the setters reject null before writing through setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AssociatedProtocolController extends CIMBase implements CIM_AssociatedProtocolController
{
    private static final String mClassVersion = "2.8.0";

    /**
     * Key names, Antecedent before Dependent; the one static array is shared by all callers of
     * getKeyPropertyNames.
     */
    private static final String[] mKeys = new String[] {
            "Antecedent", "Dependent"
                                                       };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_DEVICENUMBER = "DeviceNumber";
    private static final String CPN_ACCESSPRIORITY = "AccessPriority";
    private static final String CPN_ACCESSSTATE = "AccessState";

    public AssociatedProtocolController(WBEMClient pWBEMClient,
        CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The decision rests solely on the client's toString text; non-WS-Management clients keep
        // the instance as delivered.
        if (! pWBEMClient.toString().contains("WSManClient"))
        {
            setCIMInstance(pCIMInstance);
        }
        else
        {
            typeConversion(pCIMInstance);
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

    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }
        // Antecedent and Dependent are both declared as CIM_ProtocolController references here and
        // in typeConversion.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), pAntecedent);
    }

    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ProtocolController"), pDependent);
    }

    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void setDeviceNumber(String pDeviceNumber)
        throws IllegalArgumentException
    {
        if (pDeviceNumber == null)
        {
            throw new IllegalArgumentException();
        }
        // DeviceNumber is a plain string and is not among the properties that typeConversion
        // rebuilds.
        setPropertyValue(CPN_DEVICENUMBER, CIMDataType.STRING_T, pDeviceNumber);
    }

    public String getDeviceNumber()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DEVICENUMBER);
    }

    public void setAccessPriority(UnsignedInteger16 pAccessPriority)
        throws IllegalArgumentException
    {
        if (pAccessPriority == null)
        {
            throw new IllegalArgumentException();
        }
        // AccessPriority and AccessState are both 16-bit unsigned values; null is refused before
        // setPropertyValue.
        setPropertyValue(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, pAccessPriority);
    }

    public UnsignedInteger16 getAccessPriority()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSPRIORITY);
    }

    public void setAccessState(UnsignedInteger16 pAccessState)
        throws IllegalArgumentException
    {
        if (pAccessState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ACCESSSTATE, CIMDataType.UINT16_T, pAccessState);
    }

    public UnsignedInteger16 getAccessState()
    {
        // The cast succeeds only when the stored value is an UnsignedInteger16, which
        // typeConversion ensures for the WS-Management path.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSSTATE);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    // Rebuilds the instance and its key path with typed values, parsing properties delivered as strings.
    private void typeConversion(CIMInstance pInstance)
    {
        // Of the five named properties, only the two references and the two 16-bit values are
        // rebuilt with declared types; a failed parse leaves that property null.
        CIMProperty<?> propList[] = new CIMProperty[]
            {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ProtocolController"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                new CIMProperty(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSPRIORITY)),
                new CIMProperty(CPN_ACCESSSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSSTATE)),
            };
            CIMInstance tempInst = pInstance.deriveInstance(propList);
            // The keys are parsed a second time from the received instance to build the new object
            // path.
            CIMProperty<?> keyProps[] = new CIMProperty[]
            {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ProtocolController"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
            };
            CIMObjectPath op = pInstance.getObjectPath();
            // Scheme, host, port, namespace, class name and XML schema name come from the received
            // path; only the keys are replaced.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                (CIMProperty[]) keyProps, op.getXmlSchemaName());
            // The instance stored for the getters is the converted copy with the typed key path.
            setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the typed reference, parsing its string form when needed. It yields null if the
     * property is absent or the cast or parse throws.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		propertyValue = new CIMObjectPath(strValue);
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    
    /**
     * Example: "1" parses to UnsignedInteger16 1; a non-numeric string or a value above 65535
     * throws inside the try, so the method returns null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		propertyValue = new UnsignedInteger16(strValue);
            	}
            	catch(Throwable th)
            	{
            		// The error is printed and swallowed, leaving the result null.
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }

}
