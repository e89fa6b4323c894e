package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Typed wrapper over a CIM_Profile instance. Every getter and setter works on the inherited
 * wrapped instance, so this class keeps no property state of its own.
 */
public class Profile
        extends CIMBase
        implements CIM_Profile
{

    private final static String mClassVersion = "2.19.0";
    /**
     * Key names returned by getKeyPropertyNames. typeConversion builds the object path from the
     * same InstanceID key, so the two must change together.
     */
    private final static String[] mKeys = {"InstanceID"};

    // Common property names
    private final static String CPN_INSTANCEID = "InstanceID"; // (Key)
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";


    /**
     * Constructs a new Profile wrapping the given instance.
     *
     * @param pWBEMClient the connection to a CIM Server
     * @param pCIMInstance the CIM instance this profile represents
     */
    public Profile(
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance)
    {

        // The base class gets the raw instance first. The branch below then passes setCIMInstance
        // either that same instance or a rebuilt copy.
        super(pWBEMClient, pCIMInstance);

        // WS-Man clients deliver untyped values, so the instance is rebuilt with proper types
        if( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion( pCIMInstance );
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * This value should uniquely identify the instance and/or
     * the instance should use to expose an instance identifier.
     * </p>
     * <p>
     * This property is a key property.
     * </p>
     *
     * @param theInstanceID the value of instanceID
     */
    public void setInstanceID (
            final String theInstanceID )
    {
        // Null is refused here and in every other setter, so these setters never store a null
        // value.
        if( theInstanceID == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, theInstanceID);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public String getInstanceID () {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The Caption property is a short textual description (one-line string) of
     * the object.
     * </p>
     *
     * @param theCaption the value of caption
     */
    public void setCaption (
            final String theCaption )
    {
        if( theCaption == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, theCaption);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public String getCaption () {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The Description property provides additional information about the object.
     * </p>
     *
     * @param theDescription the value of description
     */
    public void setDescription (
            final String theDescription )
    {
        if( theDescription == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, theDescription);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public String getDescription () {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * A user-friendly name for the object. ElementName is not defined as a Key
     * and is intended to be used as an additional, user-oriented name.
     * </p>
     *
     * @param theElementName the value of elementName
     */
    public void setElementName (
            final String theElementName )
    {
        if( theElementName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, theElementName);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public String getElementName () {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Provider initialization hook; does nothing.
     * 
     * @param pHandle connection information for provider
     * that can supply the data.
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle)
    		throws WBEMException
    {
    }
    
    private void typeConversion( CIMInstance pInstance )
    {
        // With an empty list, no property is retyped at this step. Only the key below is rebuilt
        // with a String type.
        CIMProperty<?>[] propList = new CIMProperty<?>[0];

        CIMInstance tempInst = pInstance.deriveInstance( propList );

        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue( pInstance, CPN_INSTANCEID ))
        };


        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps the scheme, host, port, namespace, class name and schema of the original path, and
        // swaps in only the typed key.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName()
        );

        // The second derivation attaches the rebuilt path to the copy, and the result becomes the
        // wrapped instance.
        setCIMInstance( tempInst.deriveInstance( derivedOP ) );
    }

    /**
     * Returns null when the property is absent or its value is not a String. The cast failure is
     * printed and swallowed, so the rebuilt key can hold null.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName )
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if ( ( null != property ) )
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch( Throwable th )
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }
}
