/*
 * Wraps a CIM instance with two reference keys, GroupComponent typed CIM_Capabilities and
 * PartComponent typed CIM_SettingData, plus a uint16 PropertyPolicy and two uint16 arrays,
 * ValueRole and ValueRange. The constructor either stores the instance as given or first passes it
 * through typeConversion. typeConversion uses three helpers that coerce each raw value, which may
 * arrive as a string or string array, into its CIM type. It then rebuilds both the properties and
 * the object path keys from those coerced values. Typed setters reject null and write through
 * setPropertyValue, and getters cast the value read from mCimInstance.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SettingsDefineCapabilities extends CIMBase implements
        SNIA_SettingsDefineCapabilities
{

    /* Static variables */
    private static final String mClassVersion = "2.23.0";

    /**
     * Key property names; they match the two reference properties that typeConversion places into
     * the rebuilt object path's keys.
     */
    private static final String mKeys[] = { "GroupComponent",
            "PartComponent" };

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";

    private static final String CPN_PARTCOMPONENT = "PartComponent";

    private static final String CPN_PROPERTYPOLICY = "PropertyPolicy";

    private static final String CPN_VALUEROLE = "ValueRole";

    private static final String CPN_VALUERANGE = "ValueRange";

    /*
     * Class constructor
     */
    public SettingsDefineCapabilities(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance)
    {
        // pWBEMClient must be non-null, because its toString() is called below to pick the branch;
        // the choice rests only on whether that string contains "WSManClient".
        super(pWBEMClient, pCIMInstance);

        // For a WS-Man client the property values are rebuilt with their CIM
        // types before the instance is stored.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            // Any other client's instance is stored unchanged, with no type coercion.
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

    /**
     * This method is resposible for initializing the profile instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {

    }

    public void setGroupComponent(CIMObjectPath pGroupComponent)
            throws IllegalArgumentException
    {
        // Null is refused before any write, so this setter never clears GroupComponent; the value
        // is stored as a reference typed CIM_Capabilities.
        if (pGroupComponent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
                "CIM_Capabilities"), pGroupComponent);
    }

    public CIMObjectPath getGroupComponent()
    {
        // setGroupComponent stores a CIMObjectPath and typeConversion stores a CIMObjectPath or
        // null; a value of another Java type, possible when the instance was stored unchanged,
        // makes this cast throw ClassCastException.
        return (CIMObjectPath) mCimInstance
                .getPropertyValue(CPN_GROUPCOMPONENT);
    }

    public void setPartComponent(CIMObjectPath pPartComponent)
            throws IllegalArgumentException
    {
        if (pPartComponent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
                "CIM_SettingData"), pPartComponent);
    }

    public CIMObjectPath getPartComponent()
    {
        return (CIMObjectPath) mCimInstance
                .getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void setPropertyPolicy(UnsignedInteger16 pPropertyPolicy)
            throws IllegalArgumentException
    {
        if (pPropertyPolicy == null)
        {
            throw new IllegalArgumentException();
        }
        // PropertyPolicy is a scalar uint16, unlike ValueRole and ValueRange, which are uint16
        // arrays.
        setPropertyValue(CPN_PROPERTYPOLICY, CIMDataType.UINT16_T,
                pPropertyPolicy);
    }

    public UnsignedInteger16 getPropertyPolicy()
    {
        return (UnsignedInteger16) mCimInstance
                .getPropertyValue(CPN_PROPERTYPOLICY);
    }

    public void setValueRole(UnsignedInteger16[] pValueRole)
            throws IllegalArgumentException
    {
        if (pValueRole == null)
        {
            throw new IllegalArgumentException();
        }
        // Only the array reference is checked for null; its elements are passed on unchecked.
        setPropertyValue(CPN_VALUEROLE, CIMDataType.UINT16_ARRAY_T,
                pValueRole);
    }

    public UnsignedInteger16[] getValueRole()
    {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_VALUEROLE);
    }

    public void setValueRange(UnsignedInteger16[] pValueRange)
            throws IllegalArgumentException
    {
        if (pValueRange == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VALUERANGE, CIMDataType.UINT16_ARRAY_T,
                pValueRange);
    }

    public UnsignedInteger16[] getValueRange()
    {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_VALUERANGE);
    }

    /**
     * This method re-build the CIMInstance based on WSManClient input
     * 
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each of the five properties is rebuilt with its declared CIM type; a value that is
        // missing or cannot be converted comes back from its helper as null, so the property is
        // still listed but holds null.
        CIMProperty[] propList = {
                new CIMProperty(
                        CPN_GROUPCOMPONENT,
                        new CIMDataType("CIM_Capabilities"),
                        getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType(
                        "CIM_SettingData"), getCIMObjectPathValue(pInstance,
                        CPN_PARTCOMPONENT)),
                new CIMProperty(CPN_PROPERTYPOLICY, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance,
                                CPN_PROPERTYPOLICY)),
                new CIMProperty(CPN_VALUEROLE, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_VALUEROLE)),
                new CIMProperty(CPN_VALUERANGE, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_VALUERANGE)), };

        // deriveInstance yields a new instance carrying these typed properties; the object path is
        // then rebuilt separately from the same coerced key values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The two key references are converted a second time, separately from propList, for use as
        // the object path keys; both conversions read the same source values, so they give the
        // same results.
        CIMProperty[] keyProps = {
                new CIMProperty(
                        CPN_GROUPCOMPONENT,
                        new CIMDataType("CIM_Capabilities"),
                        getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType(
                        "CIM_SettingData"), getCIMObjectPathValue(pInstance,
                        CPN_PARTCOMPONENT)), };

        CIMObjectPath op = pInstance.getObjectPath();

        // The new path copies scheme, host, port, namespace, class name and XML schema name from
        // the original path and replaces only the keys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), (CIMProperty<?>[]) keyProps, op
                        .getXmlSchemaName());

        // Attaching the rebuilt path to the typed instance gives the value stored through
        // setCIMInstance, in place of the unchanged store done for other clients.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * This method retrives the property value from CIMInstance and its type
     * converted as CIMObjectPath
     * 
     * @param pInstance
     * @param pPropName
     * @return
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
            String pPropName)
    {
        // Returns null when the property is absent. A value that is already a CIMObjectPath is
        // returned as is; otherwise it is cast to String and parsed by the CIMObjectPath(String)
        // constructor.
        CIMObjectPath propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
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

                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th)
                {
                    // Any failure is printed and leaves the result null, for example a
                    // ClassCastException when the value is neither a path nor a string, or a parse
                    // error.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * This method retrives the property value from CIMInstance and its type
     * converted as UnsignedInteger16
     * 
     * @param pInstance
     * @param pPropName
     * @return
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
            String pPropName)
    {
        // Same pattern for a scalar: a text value such as "2" becomes UnsignedInteger16 2.
        // Non-numeric text or a number outside 0 to 65535 makes the constructor throw, which is
        // caught below and yields null.
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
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
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * This method retrives the property value from CIMInstance and its type
     * converted as UnsignedInteger16 array
     * 
     * @param pInstance
     * @param pPropName
     * @return
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(
            CIMInstance pInstance, String pPropName)
    {
        // Accepts three shapes. An UnsignedInteger16[] is returned as is, a String[] such as {"2",
        // "3"} is converted element by element into [2, 3], and a single String such as "5" is
        // wrapped as the one-element array [5]. A missing property gives null.
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    if (property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null)
                        {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(
                                        strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }

                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    // Resetting to null discards a partially filled array, so one bad element, as
                    // in {"2", "x"}, makes the whole result null rather than [2, null].
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }
}
