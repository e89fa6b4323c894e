/*
 * Wraps one CIM instance of a file-removal action, read through a WBEMClient, with typed setters
 * and getters for its properties and two calls that run methods on the instance remotely. When the
 * client's toString text names a WSMan client, the constructor hands the instance to
 * typeConversion. That method parses the UnsignedInteger16 properties from text and rebuilds the
 * object path with typed keys; any other client's instance is stored unchanged. Getters read the
 * mCimInstance held by CIMBase and setters write through setPropertyValue. invoke and
 * invokeOnSystem target the object path of that stored instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class RemoveFileAction extends CIMBase implements CIM_RemoveFileAction
{
    private static final String mClassVersion = "2.6.0";
    /**
     * The six key property names; typeConversion rebuilds the object path from the same names in
     * the same order, so the two lists must change together.
     */
    private static final String[] mKeys = {"Name", "Version", "SoftwareElementState", "SoftwareElementID", "TargetOperatingSystem", "ActionID"};

    /**
     * Property names on the wrapped instance; each must match the CIM property name exactly, since
     * getters and setters look values up by it.
     */
    private static final String CPN_FILE = "File";
    private static final String CPN_NAME = "Name";
    private static final String CPN_VERSION = "Version";
    private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
    private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
    private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
    private static final String CPN_ACTIONID = "ActionID";
    private static final String CPN_DIRECTION = "Direction";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public RemoveFileAction (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // The branch is chosen only from the client's toString text, so a client whose text lacks
        // "WSManClient" keeps any text values unparsed.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // values may arrive as strings; convert them to their CIM types
            typeConversion(pCIMInstance);
        }
        else
        {
            // The instance is kept as received, so a value of the wrong type reaches the getters'
            // casts unchanged.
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
     * Like every setter here, this one refuses null with a message-less IllegalArgumentException,
     * so a property can be set but never cleared through this class.
     */
    public void setFile(String pFile) throws IllegalArgumentException
    {
        if (pFile == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_FILE, CIMDataType.STRING_T, pFile);
    }

    public String getFile()
    {
        // The getters cast without checking, so a value still held as text, for example, throws
        // ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_FILE);
    }

    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setVersion(String pVersion) throws IllegalArgumentException
    {
        if (pVersion == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }

    public String getVersion()
    {
        return (String)mCimInstance.getPropertyValue(CPN_VERSION);
    }

    public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException
    {
        if (pSoftwareElementState == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
    }

    public UnsignedInteger16 getSoftwareElementState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
    }

    public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException
    {
        if (pSoftwareElementID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
    }

    public String getSoftwareElementID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
    }

    public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException
    {
        if (pTargetOperatingSystem == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
    }

    public UnsignedInteger16 getTargetOperatingSystem()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
    }

    public void setActionID(String pActionID) throws IllegalArgumentException
    {
        if (pActionID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ACTIONID, CIMDataType.STRING_T, pActionID);
    }

    public String getActionID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ACTIONID);
    }

    public void setDirection(UnsignedInteger16 pDirection) throws IllegalArgumentException
    {
        if (pDirection == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);
    }

    public UnsignedInteger16 getDirection()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIRECTION);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Empty body: pHandle is ignored and nothing changes.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Only the three UnsignedInteger16 properties are converted; File and the other string
     * properties keep whatever the input held. All values are read from pInstance. For example,
     * Direction "1" becomes UnsignedInteger16 1. A missing or unparsable value becomes a
     * null-valued property rather than being left out.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList =
            new CIMProperty<?>[] {
                new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
                new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
                new CIMProperty(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DIRECTION))
            };

        // tempInst has the parsed values but still the original path, whose keys may hold text.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // All six keys in mKeys are rebuilt, so the path's numeric keys carry the same typed
        // values as the properties.
        CIMProperty<?>[] keyProps =
            new CIMProperty<?>[] {
                new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
                new CIMProperty(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
                new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
                new CIMProperty(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
                new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
                new CIMProperty(CPN_ACTIONID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ACTIONID))
            };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name come from the original path;
        // only the keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        // The new path is attached to tempInst, so the result keeps the converted properties as
        // well.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * A missing property, a null value, or a non-string value (after its ClassCastException is
     * logged) all return null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);

        if (null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * An UnsignedInteger16 value passes through unchanged; any other value is cast to String and
     * parsed. For example, "7" gives 7, while "65536", "-1", "x" or a non-string value are logged
     * and give null, as does a missing property.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);

        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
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
     * Runs the "Invoke" method on the stored instance's path with no input arguments and returns
     * its result as an UnsignedInteger32. Every Throwable, a client WBEMException or a cast
     * failure alike, is rethrown as a new WBEMException with CIM_ERR_FAILED.
     */
    public UnsignedInteger32 invoke() throws WBEMException
    {
        UnsignedInteger32 retVal = null;

        try{
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;
        Object obj = null;
         // A null output array means no output arguments are returned; only the return value is
         // read.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
        retVal = (UnsignedInteger32)obj;
        }catch(Throwable t)
        {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
       }
        return retVal;
    }

    /**
     * Calls "InvokeOnSystem" on this instance's path with TargetSystem as its argument. Every
     * failure surfaces as CIM_ERR_FAILED, as in invoke.
     */
    public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException
    {

        UnsignedInteger32 retVal = null;
       
        try{
        // The TargetSystem argument is typed as a reference to the target path's class; a null
        // pTargetSystem throws NullPointerException here, which ends as CIM_ERR_FAILED.
        CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
        CIMArgument<?>[] outParams = null;
        Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
        retVal = (UnsignedInteger32)obj;
        }catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return retVal;
    }
      
}
