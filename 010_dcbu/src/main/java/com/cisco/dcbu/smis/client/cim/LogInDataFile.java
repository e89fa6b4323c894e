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
 * LogInDataFile is an association used to establish ownership between a DataFile
 * and a MessageLog.
 */
public class LogInDataFile extends CIMBase implements CIM_LogInDataFile
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Both references are keys, and typeConversion rebuilds the object path from exactly these
     * two. A change to one list needs the same change in the other.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    /**
     * Create a new instance with a reference to the <tt>WBEMClient</tt>
     * and the <tt>CIMInstance</tt>.
     */
    public LogInDataFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // Only a WS-Management client's instance gets its references turned from string form into
        // CIMObjectPath values; any other client's instance is stored as received.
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
     * The DataFile function being associated with the MessageLog.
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

        // The reference class CIM_DataFile must match the one typeConversion uses for this
        // property.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_DataFile"), pAntecedent);
    }

    /**
     * Get the value of the property <b>Antecedent</b>.
     * The DataFile function being associated with the MessageLog.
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
     * The MessageLog the DataFile is associated with.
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

        // The reference class CIM_MessageLog must match the one typeConversion uses for this
        // property.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_MessageLog"), pDependent);
    }

    /**
     * Get the value of the property <b>Dependent</b>.
     * The MessageLog the DataFile is associated with.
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
    // LogInDataFile - utilities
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
        // Each reference is converted once for the instance properties and again for the path
        // keys, so both sets hold equal but separately parsed paths. A missing or unparseable
        // reference becomes null in both.
        CIMProperty<?>[] propList = new CIMProperty[]{
        new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_DataFile"),getCIMObjectPathValue(instance,CPN_ANTECEDENT)),
        new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_MessageLog"),getCIMObjectPathValue(instance,CPN_DEPENDENT))
        };
        javax.cim.CIMInstance tempInst = instance.deriveInstance( propList );
        ////START DERIVE OBJECTPATH
        CIMProperty<?>[] keyProps = new CIMProperty[]{
        new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_DataFile"),getCIMObjectPathValue(instance,CPN_ANTECEDENT)),
        new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_MessageLog"),getCIMObjectPathValue(instance,CPN_DEPENDENT))
        };
        CIMObjectPath op = instance.getObjectPath();
        // Location parts come from the received path; only the key properties are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        setCIMInstance( tempInst.deriveInstance(derivedOP) );
    }

    /**
     * An existing CIMObjectPath is returned as it is, and a String value is parsed. A value of any
     * other type, or a failed parse, is caught and printed and yields null.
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
