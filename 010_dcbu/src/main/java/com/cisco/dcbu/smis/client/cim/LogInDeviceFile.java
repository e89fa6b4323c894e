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
 * LogInDeviceFile is an association used to establish ownership between a
 * DeviceFile and a MessageLog.
 */
public class LogInDeviceFile extends CIMBase implements CIM_LogInDeviceFile
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Both references are keys, and typeConversion builds the object path from these same two. The
     * lists must stay in step.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    /**
     * Create a new instance with a reference to the <tt>WBEMClient</tt>
     * and the <tt>CIMInstance</tt>.
     */
    public LogInDeviceFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // Only a WS-Management client's instance is converted, which turns string-form references
        // into CIMObjectPath values. For any other client the instance is kept as it arrived.
        if ( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion( pCIMInstance );
        }
        else {
            setCIMInstance( pCIMInstance );
        }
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

    /**
     * Set the value of the property <b>Antecedent</b>.
     * The DeviceFile whose function is active in the associated MessageLog.
     * <p>
     * This property is REQUIRED, KEY, and REFERENCE for this class.
     *
     * @throws IllegalArgumentException
     *            if pAntecedent is null.
     * @param pAntecedent the value to assign to property <b>Antecedent</b>.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }

        // CIM_DeviceFile here must match the reference class typeConversion gives this property.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_DeviceFile"), pAntecedent);
    }

    /**
     * Get the value of the property <b>Antecedent</b>.
     * The DeviceFile whose function is active in the associated MessageLog.
     * <p>
     * This property is REQUIRED, KEY, and REFERENCE for this class.
     *
     * @return the value of property <b>Antecedent</b>.
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Set the value of the property <b>Dependent</b>.
     * The MessageLog the DeviceFile is associated with.
     * <p>
     * This property is REQUIRED, KEY, and REFERENCE for this class.
     *
     * @throws IllegalArgumentException
     *            if pDependent is null.
     * @param pDependent the value to assign to property <b>Dependent</b>.
     */
    @Override
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }

        // CIM_MessageLog here must match the reference class typeConversion gives this property.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_MessageLog"), pDependent);
    }

    /**
     * Get the value of the property <b>Dependent</b>.
     * The MessageLog the DeviceFile is associated with.
     * <p>
     * This property is REQUIRED, KEY, and REFERENCE for this class.
     *
     * @return the value of property <b>Dependent</b>.
     */
    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    //////////////
    // Property names
    //////////////

    private static final String CPN_ANTECEDENT  = "Antecedent";
    private static final String CPN_DEPENDENT  = "Dependent";

    //////////////
    // LogInDeviceFile - utilities
    //////////////

    /**
     * Does nothing; no initialization is needed.
     */
    public void initialize( ProviderHandle p ) throws WBEMException
    {
    }

    ///////////////
    ///WSMAN IMPLEMENTATION
    ///////////////
    private void typeConversion( CIMInstance instance ) {
        // The references are parsed twice, once for the properties and once for the keys, giving
        // equal but distinct paths. A reference that is missing or cannot be parsed ends up null
        // in both places.
        CIMProperty<?>[] propList = new CIMProperty[]{
        new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_DeviceFile"),getCIMObjectPathValue(instance,CPN_ANTECEDENT)),
        new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_MessageLog"),getCIMObjectPathValue(instance,CPN_DEPENDENT))
        };
        javax.cim.CIMInstance tempInst = instance.deriveInstance( propList );
        ////START DERIVE OBJECTPATH
        CIMProperty<?>[] keyProps = new CIMProperty[]{
        new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_DeviceFile"),getCIMObjectPathValue(instance,CPN_ANTECEDENT)),
        new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_MessageLog"),getCIMObjectPathValue(instance,CPN_DEPENDENT))
        };
        CIMObjectPath op = instance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are carried over from the
        // received path; only its keys are rebuilt.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        setCIMInstance( tempInst.deriveInstance(derivedOP) );
    }

    /**
     * Returns an existing CIMObjectPath unchanged or parses a String value. Any other type, or a
     * parse failure, is caught and printed and gives null.
     */
    private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName ) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if ( null != property ) {
            if ( ( property.getValue() instanceof CIMObjectPath ) ) {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch( Throwable t ) {
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
