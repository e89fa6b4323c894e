/*
 * Wraps one CIM association instance that ties a processor (Dependent) to a memory element
 * (Antecedent) and carries a BusSpeed value. The instance is exposed through typed getters and
 * setters. When the client is a WS-Management client, the constructor first runs typeConversion.
 * That step parses string-valued references and the bus speed into object paths and an unsigned
 * 32-bit integer, and it rebuilds the key path from the parsed references. All getters read the
 * instance stored in CIMBase, so they rely on that conversion having produced the expected Java
 * types.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AssociatedProcessorMemory extends CIMBase implements CIM_AssociatedProcessorMemory
{
    private static final String mClassVersion = "2.6.0";

    /**
     * Key names with Dependent first; the same static array is returned to every caller.
     */
    private static final String[] mKeys = new String[] {
            "Dependent", "Antecedent"
                                                       };

    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_BUSSPEED = "BusSpeed";
    private static final String CPN_ANTECEDENT = "Antecedent";

    public AssociatedProcessorMemory(WBEMClient pWBEMClient,
        CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only a client whose toString contains "WSManClient" takes the conversion path; other
        // clients store the instance unchanged.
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

    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }
        // Dependent is typed as a reference to CIM_Processor and Antecedent below as a reference
        // to CIM_Memory, matching the types used in typeConversion.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Processor"), pDependent);
    }

    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void setBusSpeed(UnsignedInteger32 pBusSpeed)
        throws IllegalArgumentException
    {
        if (pBusSpeed == null)
        {
            throw new IllegalArgumentException();
        }
        // BusSpeed is stored as a 32-bit unsigned value, so the setter takes UnsignedInteger32 and
        // rejects null before anything is written.
        setPropertyValue(CPN_BUSSPEED, CIMDataType.UINT32_T, pBusSpeed);
    }

    public UnsignedInteger32 getBusSpeed()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_BUSSPEED);
    }

    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), pAntecedent);
    }

    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    // Rebuilds the instance and its key path with typed values, parsing properties delivered as strings.
    private void typeConversion(CIMInstance pInstance)
    {
        // Both references and BusSpeed are rebuilt with their declared types; a value that fails
        // to parse becomes a null-valued property.
        CIMProperty<?> propList[] = new CIMProperty[]
            {
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Processor"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                new CIMProperty(CPN_BUSSPEED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BUSSPEED)),
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            };
            CIMInstance tempInst = pInstance.deriveInstance(propList);
            // The keys are parsed again from the original instance instead of being taken from
            // propList.
            CIMProperty<?> keyProps[] = new CIMProperty[]
            {
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Processor"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            };
            CIMObjectPath op = pInstance.getObjectPath();
            // Everything in the received path except its keys is carried over unchanged.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                (CIMProperty[]) keyProps, op.getXmlSchemaName());
            // The stored instance is the property-converted copy carrying the typed key path.
            setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Gives back the typed path directly, parses a string otherwise, and returns null when the
     * property is missing or parsing fails.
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
     * Example: "133" becomes UnsignedInteger32 133; a negative string or one above 4294967295
     * makes the constructor throw, so null is returned.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32) property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		propertyValue = new UnsignedInteger32(strValue);
            	}
            	catch(Throwable th)
            	{
            		// The failure is only printed, and the caller gets null.
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }

}
