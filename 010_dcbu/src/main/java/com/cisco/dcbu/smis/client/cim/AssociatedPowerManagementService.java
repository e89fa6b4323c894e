/*
 * Wraps one CIM association instance that links a power management service (ServiceProvided) to
 * the element using it (UserOfService), and exposes its power-state and power-on-time properties
 * as typed getters and setters. The constructor decides how the instance is stored: for a
 * WS-Management client it runs typeConversion, which calls the three private helpers to turn
 * string-valued properties into object paths, unsigned 16-bit integers and absolute datetimes. It
 * then rebuilds the key path from the converted references. Every getter reads from the instance
 * held by CIMBase, so the getters see typed values only after that conversion has run.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AssociatedPowerManagementService extends CIMBase implements CIM_AssociatedPowerManagementService
{
    private static final String mClassVersion = "2.19.1";

    /**
     * Key property names, with ServiceProvided before UserOfService; getKeyPropertyNames hands out
     * this same static array, so all instances share it.
     */
    private static final String[] mKeys = new String[] {
            "ServiceProvided", "UserOfService"
                                                       };

    private static final String CPN_SERVICEPROVIDED = "ServiceProvided";
    private static final String CPN_POWERSTATE = "PowerState";
    private static final String CPN_OTHERPOWERSTATE = "OtherPowerState";
    private static final String CPN_REQUESTEDPOWERSTATE = "RequestedPowerState";
    private static final String CPN_OTHERREQUESTEDPOWERSTATE = "OtherRequestedPowerState";
    private static final String CPN_POWERONTIME = "PowerOnTime";
    private static final String CPN_USEROFSERVICE = "UserOfService";

    public AssociatedPowerManagementService(WBEMClient pWBEMClient,
        CIMInstance pCIMInstance)
    {
        // The base constructor already receives the raw instance; the branch below then replaces
        // what is stored with either the same instance or a converted copy.
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only by whether its toString text contains "WSManClient";
        // any other client's instance is kept exactly as received.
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

    public void setServiceProvided(CIMObjectPath pServiceProvided)
        throws IllegalArgumentException
    {
        if (pServiceProvided == null)
        {
            throw new IllegalArgumentException();
        }
        // The reference is typed by the class it points at, the same CIMDataType that
        // typeConversion uses for this key.
        setPropertyValue(CPN_SERVICEPROVIDED, new CIMDataType("CIM_PowerManagementService"), pServiceProvided);
    }

    public CIMObjectPath getServiceProvided()
    {
        // The cast assumes the stored value is already a CIMObjectPath, which holds after
        // typeConversion or for a non-WS-Management client.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SERVICEPROVIDED);
    }

    public void setPowerState(UnsignedInteger16 pPowerState)
        throws IllegalArgumentException
    {
        if (pPowerState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERSTATE, CIMDataType.UINT16_T, pPowerState);
    }

    public UnsignedInteger16 getPowerState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_POWERSTATE);
    }

    public void setOtherPowerState(String pOtherPowerState)
        throws IllegalArgumentException
    {
        if (pOtherPowerState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERPOWERSTATE, CIMDataType.STRING_T, pOtherPowerState);
    }

    public String getOtherPowerState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERPOWERSTATE);
    }

    public void setRequestedPowerState(UnsignedInteger16 pRequestedPowerState)
        throws IllegalArgumentException
    {
        if (pRequestedPowerState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDPOWERSTATE, CIMDataType.UINT16_T, pRequestedPowerState);
    }

    public UnsignedInteger16 getRequestedPowerState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDPOWERSTATE);
    }

    public void setOtherRequestedPowerState(String pOtherRequestedPowerState)
        throws IllegalArgumentException
    {
        if (pOtherRequestedPowerState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERREQUESTEDPOWERSTATE, CIMDataType.STRING_T, pOtherRequestedPowerState);
    }

    public String getOtherRequestedPowerState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERREQUESTEDPOWERSTATE);
    }

    public void setPowerOnTime(CIMDateTime pPowerOnTime)
        throws IllegalArgumentException
    {
        if (pPowerOnTime == null)
        {
            throw new IllegalArgumentException();
        }
        // Accepts any CIMDateTime, while typeConversion only ever produces the absolute form.
        setPropertyValue(CPN_POWERONTIME, CIMDataType.DATETIME_T, pPowerOnTime);
    }

    public CIMDateTime getPowerOnTime()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_POWERONTIME);
    }

    public void setUserOfService(CIMObjectPath pUserOfService)
        throws IllegalArgumentException
    {
        if (pUserOfService == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_USEROFSERVICE, new CIMDataType("CIM_ManagedElement"), pUserOfService);
    }

    public CIMObjectPath getUserOfService()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_USEROFSERVICE);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    // Rebuilds the instance and its key path with typed values, parsing properties delivered as strings.
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the two references and the three numeric or datetime properties are rebuilt here; a
        // helper that cannot produce a value yields a property with a null value instead of
        // aborting the conversion.
        CIMProperty<?> propList[] = new CIMProperty[]
            {
                new CIMProperty(CPN_SERVICEPROVIDED, new CIMDataType("CIM_PowerManagementService"), getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
                new CIMProperty(CPN_POWERSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_POWERSTATE)),
                new CIMProperty(CPN_REQUESTEDPOWERSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDPOWERSTATE)),
                new CIMProperty(CPN_POWERONTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_POWERONTIME)),
                new CIMProperty(CPN_USEROFSERVICE, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE)),
            };
            // Properties are derived first, and the converted key path is attached to that derived
            // copy afterwards.
            CIMInstance tempInst = pInstance.deriveInstance(propList);
            // The key references are parsed a second time from the original instance, so the path
            // keys and the instance properties hold equal but separately built values.
            CIMProperty<?> keyProps[] = new CIMProperty[]
            {
                new CIMProperty(CPN_SERVICEPROVIDED, new CIMDataType("CIM_PowerManagementService"), getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
                new CIMProperty(CPN_USEROFSERVICE, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE)),
            };
            CIMObjectPath op = pInstance.getObjectPath();
            // The new path keeps scheme, host, port, namespace, class name and XML schema name
            // from the received path and swaps in only the typed keys.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                (CIMProperty[]) keyProps, op.getXmlSchemaName());
            setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the property as an object path: null if the property is absent, the value itself if
     * already typed, otherwise the result of parsing its string form.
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
            		// A value that is neither a CIMObjectPath nor a String fails this cast and
            		// lands in the catch below.
            		String strValue = (String)property.getValue();
            		propertyValue = new CIMObjectPath(strValue);
            	}
            	catch(Throwable th)
            	{
            		// Any failure, whether a bad cast or a failed parse, is only printed, and the
            		// method returns null.
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    
    /**
     * Example: a delivered string "2" becomes UnsignedInteger16 2, while "70000" lies outside 0 to
     * 65535, so the constructor throws and the result stays null.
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
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }

    /**
     * The string must be in CIM absolute datetime form; anything else makes the constructor throw
     * and leaves the result null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		propertyValue = new CIMDateTimeAbsolute(strValue);
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }

}
