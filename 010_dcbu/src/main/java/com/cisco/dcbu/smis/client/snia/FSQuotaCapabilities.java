/*
 * Wraps one CIM instance of a file-system quota capabilities class and exposes its properties
 * through typed getters and setters that reject null, plus one extrinsic method call. The
 * constructor decides how the instance is stored: for a client whose text form contains
 * WSManClient it first rebuilds the instance with typed values, and otherwise it stores the
 * instance as given. Getters read straight from the stored mCimInstance and cast, so they depend
 * on the stored values already having the Java types they expect. Setters hand values to the
 * inherited setPropertyValue, and createGoalSettings calls the server through the inherited client
 * and the stored instance's object path.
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

/**
 * Holds no fields of its own beyond static constants; all per-object state lives in CIMBase, so
 * each object stands for one fetched instance.
 */
public class FSQuotaCapabilities extends CIMBase implements SNIA_FSQuotaCapabilities {
    /**
     * Returned by getClassVersion as a fixed text; it is not read from the instance.
     */
    private static final String mClassVersion = "2.14.0";
    /**
     * InstanceID is the only key, and it is also the only key that typeConversion writes into the
     * rebuilt object path. getKeyPropertyNames returns this static array itself, so a caller that
     * changes it changes it for every instance.
     */
    private static final String[] mKeys = {"InstanceID"};

    /**
     * These names are shared by the accessors and by typeConversion and must match the CIM
     * property names exactly. With a wrong name, getters return null and typeConversion builds a
     * property with a null value.
     */
    private static final String CPN_CAPTION                               =  "Caption";
    private static final String CPN_DESCRIPTION                           =  "Description";
    private static final String CPN_GENERATION                            =  "Generation";
    private static final String CPN_INSTANCEID                            =  "InstanceID";
    private static final String CPN_ELEMENTNAME                           =  "ElementName";
    private static final String CPN_SUPPORTEDTARGETTYPES                  =  "SupportedTargetTypes";
    private static final String CPN_SUPPORTEDPRINCIPALTYPES               =  "SupportedPrincipalTypes";
    private static final String CPN_CONFLICTINGENTRIESUSAGE               =  "ConflictingEntriesUsage";
    private static final String CPN_SUPPORTEDRESOURCETYPES                =  "SupportedResourceTypes";
    private static final String CPN_DEFAULTSUPPORTED                      =  "DefaultSupported";
    private static final String CPN_ISACTIVESETTINGPERENTRYSUPPORTED      =  "IsActiveSettingPerEntrySupported";
    private static final String CPN_ISMONITOREDSETTINGPERENTRYSUPPORTED   =  "IsMonitoredSettingPerEntrySupported";
    private static final String CPN_ISGRACEPERIODSUPPORTED                =  "IsGracePeriodSupported";

     /**
      * super must run first, because it sets up the inherited client and instance state that
      * setCIMInstance and the accessors use.
      */
     public FSQuotaCapabilities( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {

      super(pWBEMClient, pCIMInstance);

      // Only a client whose toString contains WSManClient gets the retyping pass. Any other
      // client's instance is kept as received, so its values must already have the types the
      // getters cast to.
      if (pWBEMClient.toString().contains("WSManClient")) {

          typeConversion(pCIMInstance);

          }

      else {

          setCIMInstance( pCIMInstance );

          }

     }



    //====================================//
    // Overriding Methods (Get) - CIMBase //
    //====================================//


    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }


    public void setCaption( String pCaption )
           throws IllegalArgumentException {

       // Each setter rejects null before touching the instance, so none of them can clear a
       // property. The exception carries no message.
       if (pCaption == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    public String getCaption( ) {

       // getPropertyValue yields null when the instance lacks the property, and a value of another
       // type makes the cast throw ClassCastException. Caption, Description and ElementName are
       // not retyped by typeConversion, so on the WS-Man path they stay as delivered.
       return ((String)mCimInstance.getPropertyValue( CPN_CAPTION ));
    }


    public void setDescription( String pDescription )
           throws IllegalArgumentException {

       if (pDescription == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    public String getDescription( ) {

       return ((String)mCimInstance.getPropertyValue( CPN_DESCRIPTION ));
    }


    public void setGeneration( UnsignedInteger64 pGeneration )
           throws IllegalArgumentException {

       if (pGeneration == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_GENERATION, CIMDataType.UINT64_T, pGeneration );
    }

    public UnsignedInteger64 getGeneration( ) {

       // The cast matches the UINT64_T value that typeConversion builds on the WS-Man path; there
       // it is null if the text could not be parsed.
       return ((UnsignedInteger64)mCimInstance.getPropertyValue( CPN_GENERATION ));
    }


    public void setInstanceID( String pInstanceID )
           throws IllegalArgumentException {

       if (pInstanceID == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    public String getInstanceID( ) {

       // InstanceID is the sole key. On the WS-Man path typeConversion also copies it into the
       // object path, but this getter reads only the property.
       return ((String)mCimInstance.getPropertyValue( CPN_INSTANCEID ));
    }


    public void setElementName( String pElementName )
           throws IllegalArgumentException {

       if (pElementName == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    public String getElementName( ) {

       return ((String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME ));
    }


    public void setSupportedTargetTypes( UnsignedInteger16 [] pSupportedTargetTypes )
           throws IllegalArgumentException {

       if (pSupportedTargetTypes == null) {
           throw new IllegalArgumentException();
       }
       // Array properties are stored with the UINT16_ARRAY_T type code; an empty array passes the
       // null check and is stored as well.
       setPropertyValue( CPN_SUPPORTEDTARGETTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedTargetTypes );
    }

    public UnsignedInteger16 [] getSupportedTargetTypes( ) {

       // On the WS-Man path, a single text value was widened to a one-element array, so a scalar
       // sent by the server shows up here with length 1.
       return ((UnsignedInteger16 [])mCimInstance.getPropertyValue( CPN_SUPPORTEDTARGETTYPES ));
    }


    public void setSupportedPrincipalTypes( UnsignedInteger16 [] pSupportedPrincipalTypes )
           throws IllegalArgumentException {

       if (pSupportedPrincipalTypes == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_SUPPORTEDPRINCIPALTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedPrincipalTypes );
    }

    public UnsignedInteger16 [] getSupportedPrincipalTypes( ) {

       return ((UnsignedInteger16 [])mCimInstance.getPropertyValue( CPN_SUPPORTEDPRINCIPALTYPES ));
    }


    public void setConflictingEntriesUsage( UnsignedInteger16 pConflictingEntriesUsage )
           throws IllegalArgumentException {

       if (pConflictingEntriesUsage == null) {
           throw new IllegalArgumentException();
       }
       // ConflictingEntriesUsage is the only scalar 16-bit property here, so it takes UINT16_T
       // rather than the array type used by the neighbouring properties.
       setPropertyValue( CPN_CONFLICTINGENTRIESUSAGE, CIMDataType.UINT16_T, pConflictingEntriesUsage );
    }

    public UnsignedInteger16 getConflictingEntriesUsage( ) {

       return ((UnsignedInteger16)mCimInstance.getPropertyValue( CPN_CONFLICTINGENTRIESUSAGE ));
    }


    public void setSupportedResourceTypes( UnsignedInteger16 [] pSupportedResourceTypes )
           throws IllegalArgumentException {

       if (pSupportedResourceTypes == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_SUPPORTEDRESOURCETYPES, CIMDataType.UINT16_ARRAY_T, pSupportedResourceTypes );
    }

    public UnsignedInteger16 [] getSupportedResourceTypes( ) {

       return ((UnsignedInteger16 [])mCimInstance.getPropertyValue( CPN_SUPPORTEDRESOURCETYPES ));
    }


    public void setDefaultSupported( UnsignedInteger16 [] pDefaultSupported )
           throws IllegalArgumentException {

       if (pDefaultSupported == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_DEFAULTSUPPORTED, CIMDataType.UINT16_ARRAY_T, pDefaultSupported );
    }

    public UnsignedInteger16 [] getDefaultSupported( ) {

       return ((UnsignedInteger16 [])mCimInstance.getPropertyValue( CPN_DEFAULTSUPPORTED ));
    }


    public void setIsActiveSettingPerEntrySupported( Boolean pIsActiveSettingPerEntrySupported )
           throws IllegalArgumentException {

       if (pIsActiveSettingPerEntrySupported == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_ISACTIVESETTINGPERENTRYSUPPORTED, CIMDataType.BOOLEAN_T, pIsActiveSettingPerEntrySupported );
    }

    public Boolean getIsActiveSettingPerEntrySupported( ) {

       // May be null when the property is absent, or when its delivered text was null.
       return ((Boolean)mCimInstance.getPropertyValue( CPN_ISACTIVESETTINGPERENTRYSUPPORTED ));
    }


    public void setIsMonitoredSettingPerEntrySupported( Boolean pIsMonitoredSettingPerEntrySupported )
           throws IllegalArgumentException {

       if (pIsMonitoredSettingPerEntrySupported == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_ISMONITOREDSETTINGPERENTRYSUPPORTED, CIMDataType.BOOLEAN_T, pIsMonitoredSettingPerEntrySupported );
    }

    public Boolean getIsMonitoredSettingPerEntrySupported( ) {

       return ((Boolean)mCimInstance.getPropertyValue( CPN_ISMONITOREDSETTINGPERENTRYSUPPORTED ));
    }


    public void setIsGracePeriodSupported( Boolean pIsGracePeriodSupported )
           throws IllegalArgumentException {

       if (pIsGracePeriodSupported == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue( CPN_ISGRACEPERIODSUPPORTED, CIMDataType.BOOLEAN_T, pIsGracePeriodSupported );
    }

    public Boolean getIsGracePeriodSupported( ) {

       return ((Boolean)mCimInstance.getPropertyValue( CPN_ISGRACEPERIODSUPPORTED ));
    }


    /**
     * Does no work; everything the object needs is set up by the constructor.
     */
    public void initialize( ProviderHandle pHandle )
           throws WBEMException {
     }

    // Rebuilds the instance with typed property values, since WS-Man delivers them as strings.
    private void typeConversion(CIMInstance tCIMInstance) {
        // Retypes the nine properties that are not strings. Each converter returns null when the
        // property is absent or fails to parse, so a bad value produces a null property instead of
        // aborting construction.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_GENERATION, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(tCIMInstance, CPN_GENERATION)),
                new CIMProperty(CPN_SUPPORTEDTARGETTYPES, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(tCIMInstance, CPN_SUPPORTEDTARGETTYPES)),
                new CIMProperty(CPN_SUPPORTEDPRINCIPALTYPES, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(tCIMInstance, CPN_SUPPORTEDPRINCIPALTYPES)),
                new CIMProperty(CPN_CONFLICTINGENTRIESUSAGE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(tCIMInstance, CPN_CONFLICTINGENTRIESUSAGE)),
                new CIMProperty(CPN_SUPPORTEDRESOURCETYPES, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(tCIMInstance, CPN_SUPPORTEDRESOURCETYPES)),
                new CIMProperty(CPN_DEFAULTSUPPORTED, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(tCIMInstance, CPN_DEFAULTSUPPORTED)),
                new CIMProperty(CPN_ISACTIVESETTINGPERENTRYSUPPORTED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(tCIMInstance, CPN_ISACTIVESETTINGPERENTRYSUPPORTED)),
                new CIMProperty(CPN_ISMONITOREDSETTINGPERENTRYSUPPORTED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(tCIMInstance, CPN_ISMONITOREDSETTINGPERENTRYSUPPORTED)),
                new CIMProperty(CPN_ISGRACEPERIODSUPPORTED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(tCIMInstance, CPN_ISGRACEPERIODSUPPORTED))
        };
        // deriveInstance returns a new instance that carries these properties in place of the ones
        // with the same names. Properties not listed keep their delivered values.
        CIMInstance tempInst = tCIMInstance.deriveInstance(propList);

        // The object path's keys are rebuilt from the InstanceID property alone, replacing
        // whatever keys the delivered path held.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(tCIMInstance, CPN_INSTANCEID))
        };

        CIMObjectPath op = tCIMInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged, so
        // only the key list differs from the delivered path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Attaching the rebuilt path to the retyped instance leaves one instance with both the
        // typed values and the key-bearing path; it is the only setCIMInstance call on this
        // branch.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns a value that is already typed as it is; otherwise it parses text, so "42" gives 42.
     * A value that is not a string fails the cast, and text that cannot be parsed or is out of
     * range fails the constructor; both print a stack trace and leave null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Expects a String; a value of any other type fails the cast, prints a stack trace and yields
     * null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an array that is already typed, an array of strings converted element
     * by element, or a single string wrapped as one element.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // The result has the same length as the input, so an empty string
                            // array gives an empty typed array, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                // For example {"1","4"} becomes [1, 4], while "70000" exceeds the
                                // 0 to 65535 range and throws, jumping to the catch.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A scalar text value is wrapped in a one-element array, so "3" becomes
                        // [3].
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Throws away any partly filled array, so the caller gets either every element
                    // converted or null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern as the 64-bit converter, but the parsed text must fit 0 to 65535; for example
     * "65536" throws and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A value that is neither a Boolean nor a String fails the cast, prints a stack trace and
     * yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Boolean(String) yields true only for "true" in any letter case; every other
                    // text yields false and never throws. A null value yields null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Invokes the server-side CreateGoalSettings method on this instance's object path and returns
     * its return value.
     */
    @Override
    public UnsignedInteger16 createGoalSettings(String[] pTemplateGoalSettings, String[] pSupportedGoalSettings) throws WBEMException {
        try {
            // Both arrays are sent as string-array arguments under the CIM parameter names the
            // server method expects.
            CIMArgument<?>[] inParams = {
                    new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
                    new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
            };
            // With a null output array, no output arguments are captured; only the method's return
            // value comes back.
            CIMArgument<?>[] outParams = null;

            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateGoalSettings", inParams, outParams);

            // The return value is cast to UnsignedInteger16; a value of another type throws
            // ClassCastException, which the catch below handles.
            return (UnsignedInteger16) obj;
        } catch (Throwable t) {
            // Every failure, including a WBEMException from the server or a failed cast, is
            // replaced by a plain CIM_ERR_FAILED with no cause attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
