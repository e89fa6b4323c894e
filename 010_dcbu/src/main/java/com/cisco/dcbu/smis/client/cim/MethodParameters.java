package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Implementation of the CIM_MethodParameters interface.
 */
public class MethodParameters extends CIMBase implements CIM_MethodParameters
{
    private static final String mClassVersion = "2.10.0";

    private static final String CPN_METHODPARAMETERSID = "MethodParametersId";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Clients whose string form contains "WSManClient" get the instance rebuilt by typeConversion.
     * Any other client's instance is stored as received, so values keep whatever types that client
     * delivered.
     */
    public MethodParameters(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // If WS-Man protocol, do type conversion.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of this class.
     * 
     * @return The version of this class.
     */

    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Sets the value of the MethodParametersId property.
     * <P>
     * 
     * @param pMethodParametersId
     *            The new value of the MethodParametersId property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pMethodParametersId</var> is <b>null</b>.
     */

    public void setMethodParametersId(String pMethodParametersId) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pMethodParametersId == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_METHODPARAMETERSID, CIMDataType.STRING_T, pMethodParametersId);
    }

    /**
     * Gets the value of the MethodParametersId property.
     * <P>
     * 
     * @return The value of the MethodParametersId property.
     */

    public String getMethodParametersId()
    {
        // The cast throws ClassCastException if the stored value is not a String.
        return (String) mCimInstance.getPropertyValue(CPN_METHODPARAMETERSID);
    }

    /**
     * Sets the value of the InstanceID property.
     * <P>
     * 
     * @param pInstanceID
     *            The new value of the InstanceID property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pInstanceID</var> is <b>null</b>.
     */

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the value of the InstanceID property.
     * <P>
     * 
     * @return The value of the InstanceID property.
     */

    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the value of the Caption property.
     * <P>
     * 
     * @param pCaption
     *            The new value of the Caption property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pCaption</var> is <b>null</b>.
     */

    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the value of the Caption property.
     * <P>
     * 
     * @return The value of the Caption property.
     */

    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the value of the Description property.
     * <P>
     * 
     * @param pDescription
     *            The new value of the Description property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pDescription</var> is <b>null</b>.
     */

    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the value of the Description property.
     * <P>
     * 
     * @return The value of the Description property.
     */

    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the value of the ElementName property.
     * <P>
     * 
     * @param pElementName
     *            The new value of the ElementName property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pElementName</var> is <b>null</b>.
     */

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the value of the ElementName property.
     * <P>
     * 
     * @return The value of the ElementName property.
     */

    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Called when the provider is initialized; does nothing.
     * 
     * @param pHandle
     *            A reference back to the WBEM Server and other utilities.
     * 
     * @exception WBEMException
     *                Declared by the interface; not thrown here.
     */

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {

    }

    /**
     * This class has no unsigned integer, boolean or reference properties, so the list is empty.
     * The derived object path keeps the keys of the original path.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Convert unsigned integer properties.

        CIMProperty<?> propList[] =
        {
        // None
        };

        // Properties added to propList are replaced on tempInst before the new object path is
        // attached below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Derive a new CIMObjectPath.

        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name, keys and schema are copied from the original
        // path, so it still names the same instance.
        CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                        op.getObjectName(), op.getKeys(), op.getXmlSchemaName());

        // Derive a new CIMInstance from tempInst with the new object path.

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Invokes the extrinsic method ResetValues on the object path of the wrapped instance, passing
     * pSourceME as the SourceME input argument. Returns the server's result as an UnsignedInteger32.
     */
    public UnsignedInteger32 resetValues(CIMObjectPath pSourceME) throws WBEMException
    {
        try
        {
            // The source element reference is the only input argument; there are no output arguments.
            CIMArgument<?> inParams[] =
            {
                new CIMArgument<CIMObjectPath>("SourceME", new CIMDataType("CIM_ManagedElement"),
                        pSourceME)
            };

            // With a null output array, no output arguments are collected.
            CIMArgument<?> outParams[] = null;

            // Invoke method
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetValues",
                    inParams,
                    outParams);

            // A result that is not an UnsignedInteger32 throws ClassCastException here, and the
            // catch below turns it into CIM_ERR_FAILED.
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t)
        {
            // Every failure is reported to the caller as the single code CIM_ERR_FAILED, with no
            // cause attached. This includes a WBEMException from the server, the cast above and
            // any runtime error.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
