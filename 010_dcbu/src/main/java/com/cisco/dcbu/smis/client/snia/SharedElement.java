/*
 * Wraps a CIM instance whose two key properties, SystemElement and SameElement, are object path
 * references typed SNIA_LocalFileSystem and SNIA_FileShare. The constructor either stores the
 * instance unchanged or, for a client whose toString() contains "WSManClient", first runs
 * typeConversion. typeConversion coerces both values to CIMObjectPath through
 * getCIMObjectPathValue and rebuilds the instance and its object path keys. Setters refuse null
 * and write typed references through setPropertyValue, and getters cast what mCimInstance holds.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SharedElement extends CIMBase implements SNIA_SharedElement
{

    /* Static variables */
    private static final String mClassVersion = "2.23.0";

    /**
     * Key names; the same two properties become the keys of the object path rebuilt in
     * typeConversion.
     */
    private static final String mKeys[] = { "SystemElement",
            "SameElement" };

    private static final String CPN_SYSTEMELEMENT = "SystemElement";

    private static final String CPN_SAMEELEMENT = "SameElement";

    /*
     * Class constructor
     */
    public SharedElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // pWBEMClient must be non-null, as its toString() decides between typeConversion and
        // storing the instance unchanged.
        super(pWBEMClient, pCIMInstance);

        // For a WS-Man client the property values are rebuilt with their CIM
        // types before the instance is stored.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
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

    public void setSystemElement(CIMObjectPath pSystemElement)
            throws IllegalArgumentException
    {
        // Null is refused before writing; the path is stored as a reference typed
        // SNIA_LocalFileSystem.
        if (pSystemElement == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType(
                "SNIA_LocalFileSystem"), pSystemElement);
    }

    public CIMObjectPath getSystemElement()
    {
        // After typeConversion the stored value is a CIMObjectPath or null, but an instance stored
        // unchanged may hold another type, which would make this cast throw ClassCastException.
        return (CIMObjectPath) mCimInstance
                .getPropertyValue(CPN_SYSTEMELEMENT);
    }

    public void setSameElement(CIMObjectPath pSameElement)
            throws IllegalArgumentException
    {
        if (pSameElement == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SAMEELEMENT, new CIMDataType("SNIA_FileShare"),
                pSameElement);
    }

    public CIMObjectPath getSameElement()
    {
        return (CIMObjectPath) mCimInstance
                .getPropertyValue(CPN_SAMEELEMENT);
    }

    /**
     * This method re-build the CIMInstance based on WSManClient input
     * 
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Both references are coerced to CIMObjectPath with their declared reference types; one
        // that is missing or cannot be parsed is set to null.
        CIMProperty[] propList = {
                new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType(
                        "SNIA_LocalFileSystem"), getCIMObjectPathValue(
                        pInstance, CPN_SYSTEMELEMENT)),
                new CIMProperty(CPN_SAMEELEMENT, new CIMDataType(
                        "SNIA_FileShare"), getCIMObjectPathValue(pInstance,
                        CPN_SAMEELEMENT)), };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The same two typed keys, converted again from the source instance, become the object
        // path keys.
        CIMProperty[] keyProps = {
                new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType(
                        "SNIA_LocalFileSystem"), getCIMObjectPathValue(
                        pInstance, CPN_SYSTEMELEMENT)),
                new CIMProperty(CPN_SAMEELEMENT, new CIMDataType(
                        "SNIA_FileShare"), getCIMObjectPathValue(pInstance,
                        CPN_SAMEELEMENT)), };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; scheme, host, port, namespace, class name and XML schema name come
        // from the original path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), (CIMProperty<?>[]) keyProps, op
                        .getXmlSchemaName());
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
        // Returns null for an absent property and passes a CIMObjectPath through. Any other value
        // is cast to String and parsed; any Throwable from the cast or parse is printed and leaves
        // null.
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
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
