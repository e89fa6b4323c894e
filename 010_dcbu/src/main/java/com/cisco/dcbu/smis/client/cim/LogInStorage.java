package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * LogInStorage is an association used to establish ownership between storage
 * and a MessageLog. By using this 'tight' mechanism to establish ownership
 * (instead of the more general LogicalIdentity), risk of confusion is
 * minimized. Typically, this Association will be used to define owning Logs
 * for 'extrinsic' storage (like Disk Drives, Memory). Using this class for
 * logical storage means that the remaining storage is dedicated to Logging,
 * which may or may not be desired, and is a decision left to the
 * implementation.
 * <p>
 * StartingOffset is optional, but should be provided when a log is within
 * the space of shared Logical or Extrinsic storage.
 */
public class LogInStorage extends CIMBase implements CIM_LogInStorage
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Antecedent and Dependent are the keys; StartingOffset is not, and typeConversion leaves it
     * out of the object path.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    /**
     * Create a new instance with a reference to the <tt>WBEMClient</tt>
     * and the <tt>CIMInstance</tt>.
     */
    public LogInStorage(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // Only a WS-Management client's instance gets its references and StartingOffset converted
        // from string form to typed values. For any other client the instance is used as received.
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
     * The CIM_StorageExtent object which is being used by the associated MessageLog.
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

        // CIM_StorageExtent must match the reference class typeConversion uses for Antecedent.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), pAntecedent);
    }

    /**
     * Get the value of the property <b>Antecedent</b>.
     * The CIM_StorageExtent object which is being used by the associated MessageLog.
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
     * The MessageLog the StorageExtent is associated with.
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

        // CIM_MessageLog must match the reference class typeConversion uses for Dependent.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_MessageLog"), pDependent);
    }

    /**
     * Get the value of the property <b>Dependent</b>.
     * The MessageLog the StorageExtent is associated with.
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

    /**
     * Set the value of the property <b>StartingOffset</b>.
     * The Offset into the storage extent at which the log begins.
     *
     * @throws IllegalArgumentException
     *            if pStartingOffset is null.
     * @param pStartingOffset the value to assign to property <b>StartingOffset</b>.
     */
    @Override
    public void setStartingOffset(UnsignedInteger64 pStartingOffset)
        throws IllegalArgumentException
    {
        if (pStartingOffset == null)
        {
            throw new IllegalArgumentException();
        }

        // Stored as UINT64_T, so the value lies between 0 and 2^64 - 1, the range
        // UnsignedInteger64 enforces.
        setPropertyValue(CPN_STARTINGOFFSET, CIMDataType.UINT64_T, pStartingOffset);
    }

    /**
     * Get the value of the property <b>StartingOffset</b>.
     * The Offset into the storage extent at which the log begins.
     *
     * @return the value of property <b>StartingOffset</b>.
     */
    @Override
    public UnsignedInteger64 getStartingOffset()
    {
        // This is null when StartingOffset was absent or failed conversion, which an optional
        // property allows. Without conversion, a value of another type fails the cast.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGOFFSET);
    }

    //////////////
    // Property names
    //////////////

    private static final String CPN_ANTECEDENT  = "Antecedent";
    private static final String CPN_DEPENDENT  = "Dependent";
    private static final String CPN_STARTINGOFFSET  = "StartingOffset";

    //////////////
    // LogInStorage - utilities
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
        // StartingOffset is converted along with the references but is not a key, so it appears in
        // the derived instance and not in the object path. A missing offset still becomes a
        // property with a null value.
        CIMProperty<?>[] propList = new CIMProperty[]{
        new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_StorageExtent"),getCIMObjectPathValue(instance,CPN_ANTECEDENT)),
        new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_MessageLog"),getCIMObjectPathValue(instance,CPN_DEPENDENT)),
        new CIMProperty<UnsignedInteger64>(CPN_STARTINGOFFSET,CIMDataType.UINT64_T,getUnsignedInteger64Value(instance,CPN_STARTINGOFFSET))
        };
        javax.cim.CIMInstance tempInst = instance.deriveInstance( propList );
        ////START DERIVE OBJECTPATH
        CIMProperty<?>[] keyProps = new CIMProperty[]{
        new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_StorageExtent"),getCIMObjectPathValue(instance,CPN_ANTECEDENT)),
        new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_MessageLog"),getCIMObjectPathValue(instance,CPN_DEPENDENT))
        };
        CIMObjectPath op = instance.getObjectPath();
        // The received path supplies the location parts and class name; only the two reference
        // keys are rebuilt from the instance values.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        setCIMInstance( tempInst.deriveInstance(derivedOP) );
    }

    /**
     * An existing CIMObjectPath passes through, and a String value is parsed. Any other type, or a
     * failed parse, is caught and printed and leaves null.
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

    /**
     * Parses the decimal string form when the value is not already an UnsignedInteger64; for
     * example "4096" becomes 4096. "-1" lies below the unsigned range and fails, as does
     * non-numeric text, and the result is then null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName ) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if ( null != property ) {
            if ( ( property.getValue() instanceof UnsignedInteger64 ) ) {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    // A parse failure is caught below and printed, so a bad offset leaves the
                    // offset null rather than stopping construction.
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch( Throwable t ) {
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
