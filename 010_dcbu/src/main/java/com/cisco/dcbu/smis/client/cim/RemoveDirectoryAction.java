/*
 * Wraps one CIM instance of a directory-removal action, read through a WBEMClient, and offers
 * typed setters and getters for its properties plus two remote method calls. The constructor picks
 * how the instance is stored. When the client's toString text names a WSMan client, typeConversion
 * rebuilds the instance and its object path with Boolean and UnsignedInteger16 values parsed from
 * text; otherwise the instance is stored as given. Getters read the mCimInstance held by CIMBase
 * and setters write through setPropertyValue. invoke and invokeOnSystem call methods on that
 * instance's object path, so they see whatever the constructor or later setters left there.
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

public class RemoveDirectoryAction extends CIMBase implements CIM_RemoveDirectoryAction
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Names of the key properties, returned by getKeyPropertyNames; typeConversion rebuilds the
     * object path from the same six names in the same order, so the two lists must change
     * together.
     */
    private static final String[] mKeys = {"Name", "Version", "SoftwareElementState", "SoftwareElementID", "TargetOperatingSystem", "ActionID"};

    /**
     * Property names on the wrapped instance; each must match the CIM property name exactly, since
     * the getters and setters look values up by it.
     */
    private static final String CPN_MUSTBEEMPTY = "MustBeEmpty";
    private static final String CPN_DIRECTORYNAME = "DirectoryName";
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

    public RemoveDirectoryAction (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // Only the client's toString text decides the branch, so a client whose text lacks
        // "WSManClient" skips conversion and keeps any text values.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // values may arrive as strings; convert them to their CIM types
            typeConversion(pCIMInstance);
        }
        else
        {
            // The instance is kept unchanged here, so a value of the wrong type reaches the
            // getters' casts as it is.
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
     * Each setter below rejects null with an IllegalArgumentException that carries no message, so
     * none of them can clear a property; each writes its value with the CIM type its getter casts
     * back to.
     */
    public void setMustBeEmpty(Boolean pMustBeEmpty) throws IllegalArgumentException
    {
        if (pMustBeEmpty == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MUSTBEEMPTY, CIMDataType.BOOLEAN_T, pMustBeEmpty);
    }

    public Boolean getMustBeEmpty()
    {
        // Each getter casts the stored value without checking, so a value of another type, such as
        // text left unconverted, throws ClassCastException here.
        return (Boolean)mCimInstance.getPropertyValue(CPN_MUSTBEEMPTY);
    }

    public void setDirectoryName(String pDirectoryName) throws IllegalArgumentException
    {
        if (pDirectoryName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DIRECTORYNAME, CIMDataType.STRING_T, pDirectoryName);
    }

    public String getDirectoryName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DIRECTORYNAME);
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

    /**
     * The UnsignedInteger16 type itself holds the 0 to 65535 range, so this setter only has to
     * check for null.
     */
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
     * Has an empty body: pHandle is not read and no state changes.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Replaces the stored instance with one whose non-string properties carry parsed values and
     * whose object path carries typed keys. Both property lists read from the untouched pInstance,
     * so neither derivation sees the other's output. A property that is missing or fails to parse
     * is still added, with a null value. For example, SoftwareElementState "2" becomes
     * UnsignedInteger16 2, while "70000" is logged and becomes null.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList =
            new CIMProperty<?>[] {
                new CIMProperty(CPN_MUSTBEEMPTY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MUSTBEEMPTY)),
                new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
                new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
                new CIMProperty(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DIRECTION))
            };

        // The derived instance holds the converted values but still has the original object path,
        // whose keys may still be text.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Rebuilds every key named in mKeys; string keys are copied as strings and the two numeric
        // keys are parsed again, so the path keys match the converted property values.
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
        // Every part of the original path except its keys is copied, so the new path still names
        // the same host, namespace and class.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        // The new path is attached to tempInst, not pInstance, so the result keeps both the
        // converted properties and the typed keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns a Boolean as given, or parses a string. "true" in any letter case gives true, and any
     * other text, such as "yes", gives false. A null value yields null. A value of another type
     * fails the cast, is logged and yields null. A missing property yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);

        if (null != property)
        {
            if (property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
     * Returns the value cast to String; a missing property, a null value, or a value of another
     * type (after its ClassCastException is logged) all give null.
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
     * Returns the value unchanged if it is already an UnsignedInteger16, and otherwise casts it to
     * String and parses it. For example, "42" gives 42, while "70000", "-1", "abc" or a non-string
     * value are logged and give null, as does a missing property.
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
     * Calls the extrinsic method "Invoke" on this instance's object path with no input arguments
     * and returns the result as an UnsignedInteger32. Any Throwable, whether a WBEMException from
     * the client or a result of another type, is replaced by a new WBEMException with
     * CIM_ERR_FAILED.
     */
    public UnsignedInteger32 invoke() throws WBEMException
    {
        UnsignedInteger32 retVal = null;

        try{
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;
        Object obj = null;
         // outParams is null, so no output arguments are collected; only the method's return value
         // is used.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
        retVal = (UnsignedInteger32)obj;
        }catch(Throwable t)
        {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
       }
        return retVal;
    }
   

    /**
     * Calls "InvokeOnSystem" on this instance's path with TargetSystem as its argument. As in
     * invoke, every failure is reported as CIM_ERR_FAILED.
     */
    public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException
    {
        UnsignedInteger32 retVal = null;

    	try{
        // The argument's data type is a reference to the target path's class name; a null
        // pTargetSystem throws NullPointerException here, which the catch turns into
        // CIM_ERR_FAILED.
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
