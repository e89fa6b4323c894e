/*
 * Wraps one CIM instance of a file-system configuration capabilities class, giving typed getters
 * and setters for its properties and one remote method call. The constructor decides how the
 * instance is stored: when the client's string form contains "WSManClient", typeConversion first
 * rebuilds the instance, turning string-valued properties into unsigned-integer and string-array
 * values through four private converter helpers and giving it an object path keyed by InstanceID
 * alone. Getters read the inherited mCimInstance and cast to the expected type, while setters
 * reject null and hand a name, CIM type and value to setPropertyValue. createGoalSettings calls
 * CreateGoalSettings on the stored instance's object path through the inherited client.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FileSystemConfigurationCapabilities extends CIMBase implements SNIA_FileSystemConfigurationCapabilities
{
    private static final String mClassVersion = "2.23.0";
    /**
     * The single key name returned by getKeyPropertyNames; typeConversion builds its derived
     * object path with this same one key, so the two must stay in step.
     */
    private static final String[] mKeys =
                {
                    "InstanceID"
                };
    /**
     * Each property name is shared by its getter, its setter and typeConversion, so changing one
     * string changes the property read, written and converted on every path.
     */
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_GENERATION = "Generation";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_SUPPORTEDACTUALFILESYSTEMTYPES = "SupportedActualFileSystemTypes";
    private static final String CPN_SUPPORTEDSYNCHRONOUSMETHODS = "SupportedSynchronousMethods";
    private static final String CPN_SUPPORTEDASYNCHRONOUSMETHODS = "SupportedAsynchronousMethods";
    private static final String CPN_BLOCKSTORAGECREATIONSUPPORT = "BlockStorageCreationSupport";
    private static final String CPN_LOCALACCESSIBILITYSUPPORT = "LocalAccessibilitySupport";
    private static final String CPN_INITIALAVAILABILITY = "InitialAvailability";
    private static final String CPN_DIRECTORYSERVERPARAMETERSUPPORTED = "DirectoryServerParameterSupported";
    private static final String CPN_SUPPORTEDFEATURES = "SupportedFeatures";

    public FileSystemConfigurationCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // A null client fails when toString is called on it in the next step.
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected from the text of its toString rather than its class; any
        // client whose string form lacks "WSManClient" stores the instance exactly as received,
        // with no type conversion.
        if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    @Override
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        // Every setter in this class follows this pattern: null is refused before anything
        // changes, so no property can be cleared through a setter, and the CIMDataType passed
        // always matches the Java type of the value.
        if(pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        // Every getter in this class casts the stored value to the type its setter writes; that
        // holds after typeConversion for the numeric properties, but a stored value of another
        // type makes the cast throw ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setGeneration(UnsignedInteger64 pGeneration)
        throws IllegalArgumentException
    {
        if(pGeneration == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }

    @Override
    public UnsignedInteger64 getGeneration()
    {
        // On the WS-Man path this is the value parsed from the source's text, or null when parsing
        // failed or the property was absent.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_GENERATION);
    }

    @Override
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    @Override
    public void setSupportedActualFileSystemTypes(UnsignedInteger16[] pSupportedActualFileSystemTypes)
        throws IllegalArgumentException
    {
        if(pSupportedActualFileSystemTypes == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDACTUALFILESYSTEMTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedActualFileSystemTypes);
    }

    @Override
    public UnsignedInteger16[] getSupportedActualFileSystemTypes()
    {
        // On the WS-Man path a source holding a single string rather than an array comes back as a
        // one-element array, for example "3" becomes [3].
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDACTUALFILESYSTEMTYPES);
    }

    @Override
    public void setSupportedSynchronousMethods(UnsignedInteger16[] pSupportedSynchronousMethods)
        throws IllegalArgumentException
    {
        if(pSupportedSynchronousMethods == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDSYNCHRONOUSMETHODS, CIMDataType.UINT16_ARRAY_T, pSupportedSynchronousMethods);
    }

    @Override
    public UnsignedInteger16[] getSupportedSynchronousMethods()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDSYNCHRONOUSMETHODS);
    }

    @Override
    public void setSupportedAsynchronousMethods(UnsignedInteger16[] pSupportedAsynchronousMethods)
        throws IllegalArgumentException
    {
        if(pSupportedAsynchronousMethods == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDASYNCHRONOUSMETHODS, CIMDataType.UINT16_ARRAY_T, pSupportedAsynchronousMethods);
    }

    @Override
    public UnsignedInteger16[] getSupportedAsynchronousMethods()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDASYNCHRONOUSMETHODS);
    }

    @Override
    public void setBlockStorageCreationSupport(UnsignedInteger16 pBlockStorageCreationSupport)
        throws IllegalArgumentException
    {
        if(pBlockStorageCreationSupport == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_BLOCKSTORAGECREATIONSUPPORT, CIMDataType.UINT16_T, pBlockStorageCreationSupport);
    }

    @Override
    public UnsignedInteger16 getBlockStorageCreationSupport()
    {
        // Values above 65535 cannot appear here after conversion; such text turns into null
        // instead.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BLOCKSTORAGECREATIONSUPPORT);
    }

    @Override
    public void setLocalAccessibilitySupport(UnsignedInteger16 pLocalAccessibilitySupport)
        throws IllegalArgumentException
    {
        if(pLocalAccessibilitySupport == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_LOCALACCESSIBILITYSUPPORT, CIMDataType.UINT16_T, pLocalAccessibilitySupport);
    }

    @Override
    public UnsignedInteger16 getLocalAccessibilitySupport()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOCALACCESSIBILITYSUPPORT);
    }

    @Override
    public void setInitialAvailability(UnsignedInteger16 pInitialAvailability)
        throws IllegalArgumentException
    {
        if(pInitialAvailability == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INITIALAVAILABILITY, CIMDataType.UINT16_T, pInitialAvailability);
    }

    @Override
    public UnsignedInteger16 getInitialAvailability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_INITIALAVAILABILITY);
    }

    @Override
    public void setDirectoryServerParameterSupported(UnsignedInteger16 pDirectoryServerParameterSupported)
        throws IllegalArgumentException
    {
        if(pDirectoryServerParameterSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DIRECTORYSERVERPARAMETERSUPPORTED, CIMDataType.UINT16_T, pDirectoryServerParameterSupported);
    }

    @Override
    public UnsignedInteger16 getDirectoryServerParameterSupported()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIRECTORYSERVERPARAMETERSUPPORTED);
    }

    @Override
    public void setSupportedFeatures(String pSupportedFeatures[])
        throws IllegalArgumentException
    {
        if(pSupportedFeatures == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDFEATURES, CIMDataType.STRING_ARRAY_T, pSupportedFeatures);
    }

    @Override
    public String[] getSupportedFeatures()
    {
        // Returned as held in the instance; on the WS-Man path a source value that is neither a
        // string array nor null gives null here.
        return (String[])mCimInstance.getPropertyValue(CPN_SUPPORTEDFEATURES);
    }

    /**
     * Empty body: calling it reads nothing from the handle, changes no state and throws nothing.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    // WS-Man clients deliver values as strings; rebuild the instance with the proper CIM types
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the numeric properties and SupportedFeatures are converted here. Caption,
        // Description and ElementName keep whatever form the source instance had. A converter
        // that returns null still yields a property here, with a null value.
        CIMProperty<?> propList[] = 
        {
            new CIMProperty<UnsignedInteger64>(
                CPN_GENERATION,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
            new CIMProperty<UnsignedInteger16[]>(
                 CPN_SUPPORTEDACTUALFILESYSTEMTYPES,
                 CIMDataType.UINT16_ARRAY_T,
                 getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDACTUALFILESYSTEMTYPES)),
            new CIMProperty<UnsignedInteger16[]>(
                 CPN_SUPPORTEDSYNCHRONOUSMETHODS,
                 CIMDataType.UINT16_ARRAY_T,
                 getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSYNCHRONOUSMETHODS)),
            new CIMProperty<UnsignedInteger16[]>(
                 CPN_SUPPORTEDASYNCHRONOUSMETHODS,
                 CIMDataType.UINT16_ARRAY_T,
                 getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDASYNCHRONOUSMETHODS)),
            new CIMProperty<UnsignedInteger16>(
                CPN_BLOCKSTORAGECREATIONSUPPORT,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_BLOCKSTORAGECREATIONSUPPORT)),
            new CIMProperty<UnsignedInteger16>(
                CPN_LOCALACCESSIBILITYSUPPORT,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_LOCALACCESSIBILITYSUPPORT)),            
            new CIMProperty<UnsignedInteger16>(
                CPN_INITIALAVAILABILITY,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_INITIALAVAILABILITY)),
            new CIMProperty<UnsignedInteger16>(
                CPN_DIRECTORYSERVERPARAMETERSUPPORTED,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_DIRECTORYSERVERPARAMETERSUPPORTED)),
            new CIMProperty<String[]>(CPN_SUPPORTEDFEATURES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SUPPORTEDFEATURES)),
        };
        
        // CIMInstance is immutable, so deriving returns a new instance carrying the converted
        // values and leaves pInstance untouched.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // InstanceID is copied through getStringValue without conversion; if the source holds it
        // as anything other than a string, the new key gets a null value.
        CIMProperty<?> keyProps[] = 
        {
            new CIMProperty<Object>(
                CPN_INSTANCEID,
                CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_INSTANCEID))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are carried over from the
        // source path; only the key list is replaced by keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(),
            op.getHost(),
            op.getPort(),
            op.getNamespace(),
            op.getObjectName(),
            keyProps,
            op.getXmlSchemaName());

        // The path is attached to tempInst, not pInstance, because deriving from pInstance again
        // would return its original unconverted property values.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is missing; a value already of type UnsignedInteger64 is
     * passed through, and anything else is cast to String and parsed, so "42" gives 42. A failure
     * of any kind, such as a non-string value or text like "-1" that lies outside the unsigned
     * range, prints a stack trace and leaves the result null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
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
     * Only casts; a value that is not a string is caught here and yields null rather than reaching
     * the caller.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty <?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try
            {
                propertyValue = (String) property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Handles three shapes of source value: an UnsignedInteger16 array is passed through, a String
     * array is parsed element by element, and a single String is parsed and wrapped, so "7"
     * becomes [7]. A missing property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    if(property.getValue() instanceof String[])
                    {
                        String strValueArr[] = (String[]) property.getValue();
                        if(strValueArr != null)
                        {
                            // If one element fails, for example "70000" (above 65535), null is
                            // returned.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Each element must be text for a whole number from 0 to 65535;
                            // "65535" parses, but "65536" throws and falls through to the catch.
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);                            
                            }
                        }
                    }
                    else
                    {
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }                        
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    // The array may already be allocated and partly filled when an element fails,
                    // so it is reset here; without this, a half-filled array with null entries
                    // would be returned.
                    propertyValue = null;
                }
            }
        }
                    
        return propertyValue;
    }        

    /**
     * Same scheme as getUnsignedInteger64Value with the 16-bit range: "65535" gives 65535, while
     * "65536", "-1" or non-numeric text prints a trace and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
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
     * Both string arrays are sent unchanged as the TemplateGoalSettings and SupportedGoalSettings
     * in-arguments, and the method's return value is handed back as an UnsignedInteger16.
     */
    @Override
    public UnsignedInteger16 createGoalSettings(
        String pTemplateGoalSettings[],
        String pSupportedGoalSettings[])
        throws WBEMException
    {
        try 
        {
            CIMArgument<?> inParams[] = {
                new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
                new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
            };
            // Passing null here means no output arguments are gathered by this call; only the
            // return value is used.
            CIMArgument<?> outParams[] = null;
            Object obj = null;
    
            obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(), "CreateGoalSettings", inParams, outParams);
            
            // If the server returns a value of another type, this cast throws and is turned into
            // the failure below.
            return (UnsignedInteger16) obj;
        }
        catch (Throwable t)
        {
            // Any Throwable, including a WBEMException from the client, is replaced by a new
            // exception carrying only CIM_ERR_FAILED, so the caller sees neither the original
            // error code nor its cause.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
