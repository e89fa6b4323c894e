/*
 * Wraps a CIM instance that describes a metric definition behind typed getters and setters, each
 * keyed by a fixed property name. The constructor picks one of two paths from the client's
 * toString text. For a client whose string contains WSManClient, typeConversion rebuilds the
 * instance so that numeric, boolean and array properties hold typed values and the object path
 * carries only the Id key. For any other client the instance is kept as given. Getters cast
 * whatever the stored instance holds, setters reject null, and the private get...Value helpers
 * turn one raw property into a typed value or null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BaseMetricDefinition
    extends CIMBase
    implements CIM_BaseMetricDefinition
{
    /**
     * Returned unchanged by getClassVersion; it is a constant and is not read from the wrapped
     * instance.
     */
    private static final String mClassVersion = "2.9.0";
    /**
     * The single key name; getKeyPropertyNames hands out this same static array on every call
     * rather than a copy, so a caller that writes into it changes it for every instance.
     */
    private static final String[] mKeys = {
        "Id"
    };
    /**
     * Property names as they appear in the CIM instance; each getter and setter reads or writes
     * through one of these, so changing a spelling here changes which property is touched.
     */
    private static final String CPN_ID = "Id";
    private static final String CPN_NAME = "Name";
    private static final String CPN_DATATYPE = "DataType";
    private static final String CPN_CALCULABLE = "Calculable";
    private static final String CPN_UNITS = "Units";
    private static final String CPN_BREAKDOWNDIMENSIONS = "BreakdownDimensions";
    private static final String CPN_ISCONTINUOUS = "IsContinuous";
    private static final String CPN_CHANGETYPE = "ChangeType";
    private static final String CPN_TIMESCOPE = "TimeScope";
    private static final String CPN_GATHERINGTYPE = "GatheringType";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";


    public BaseMetricDefinition ( final WBEMClient pWBEMClient,
                                  final CIMInstance pCIMInstance )
    {
        // Java requires the super call to come first, so the raw instance goes to the superclass
        // before the branch below chooses which instance to pass to setCIMInstance, either
        // directly or through typeConversion.
        super ( pWBEMClient,
                pCIMInstance );
        // The client is recognised only by its toString text. A property held as a String would
        // make the UnsignedInteger16, Boolean or String[] casts in the getters throw
        // ClassCastException, so the matching client gets those properties retyped first.
        if ( pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance ( pCIMInstance );        	
        }

    }

    public String getClassVersion ()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames ()
    {
        return mKeys;
    }

    /**
     * Like every setter here, a null argument throws IllegalArgumentException before anything is
     * written, so no property can be cleared through this class; the value goes to the inherited
     * setPropertyValue with the CIM type that matches the getter's cast.
     */
    public void
    setId ( final String pId )
        throws IllegalArgumentException
    {
        if ( null == pId )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_ID,
                            CIMDataType.STRING_T,
                            pId );
    }
    public String getId ()
    {
        // getPropertyValue gives null for a property the instance lacks; a value of another Java
        // type makes the cast throw ClassCastException, which can happen with an instance stored
        // without conversion.
        return ( String ) mCimInstance.getPropertyValue ( CPN_ID );
    }
    public void
    setName ( final String pName )
        throws IllegalArgumentException
    {
        if ( null == pName )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_NAME,
                            CIMDataType.STRING_T,
                            pName );
    }
    public String getName ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_NAME );
    }
    public void
    setDataType ( final UnsignedInteger16 pDataType )
        throws IllegalArgumentException
    {
        if ( null == pDataType )
        {
            throw new IllegalArgumentException();
        }
        // DataType, Calculable, ChangeType, TimeScope and GatheringType are all written as UINT16,
        // matching the UnsignedInteger16 values that typeConversion produces for them.
        setPropertyValue ( CPN_DATATYPE,
                            CIMDataType.UINT16_T,
                            pDataType );
    }
    public UnsignedInteger16 getDataType ()
    {
        return ( UnsignedInteger16 ) mCimInstance.getPropertyValue ( CPN_DATATYPE );
    }
    public void
    setCalculable ( final UnsignedInteger16 pCalculable )
        throws IllegalArgumentException
    {
        if ( null == pCalculable )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_CALCULABLE,
                            CIMDataType.UINT16_T,
                            pCalculable );
    }
    public UnsignedInteger16 getCalculable ()
    {
        return ( UnsignedInteger16 ) mCimInstance.getPropertyValue ( CPN_CALCULABLE );
    }
    public void
    setUnits ( final String pUnits )
        throws IllegalArgumentException
    {
        if ( null == pUnits )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_UNITS,
                            CIMDataType.STRING_T,
                            pUnits );
    }
    public String getUnits ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_UNITS );
    }
    public void
    setBreakdownDimensions ( final String[] pBreakdownDimensions )
        throws IllegalArgumentException
    {
        if ( null == pBreakdownDimensions )
        {
            throw new IllegalArgumentException();
        }
        // Stored as STRING_ARRAY, the same type typeConversion declares for this property.
        setPropertyValue ( CPN_BREAKDOWNDIMENSIONS,
                            CIMDataType.STRING_ARRAY_T,
                            pBreakdownDimensions );
    }
    public String[] getBreakdownDimensions ()
    {
        return ( String[] ) mCimInstance.getPropertyValue ( CPN_BREAKDOWNDIMENSIONS );
    }
    public void
    setIsContinuous ( final Boolean pIsContinuous )
        throws IllegalArgumentException
    {
        if ( null == pIsContinuous )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_ISCONTINUOUS,
                            CIMDataType.BOOLEAN_T,
                            pIsContinuous );
    }
    public Boolean getIsContinuous ()
    {
        return ( Boolean ) mCimInstance.getPropertyValue ( CPN_ISCONTINUOUS );
    }
    public void
    setChangeType ( final UnsignedInteger16 pChangeType )
        throws IllegalArgumentException
    {
        if ( null == pChangeType )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_CHANGETYPE,
                            CIMDataType.UINT16_T,
                            pChangeType );
    }
    public UnsignedInteger16 getChangeType ()
    {
        return ( UnsignedInteger16 ) mCimInstance.getPropertyValue ( CPN_CHANGETYPE );
    }
    public void
    setTimeScope ( final UnsignedInteger16 pTimeScope )
        throws IllegalArgumentException
    {
        if ( null == pTimeScope )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_TIMESCOPE,
                            CIMDataType.UINT16_T,
                            pTimeScope );
    }
    public UnsignedInteger16 getTimeScope ()
    {
        return ( UnsignedInteger16 ) mCimInstance.getPropertyValue ( CPN_TIMESCOPE );
    }
    public void
    setGatheringType ( final UnsignedInteger16 pGatheringType )
        throws IllegalArgumentException
    {
        if ( null == pGatheringType )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_GATHERINGTYPE,
                            CIMDataType.UINT16_T,
                            pGatheringType );
    }
    public UnsignedInteger16 getGatheringType ()
    {
        return ( UnsignedInteger16 ) mCimInstance.getPropertyValue ( CPN_GATHERINGTYPE );
    }
    public void
    setInstanceID ( final String pInstanceID )
        throws IllegalArgumentException
    {
        if ( null == pInstanceID )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_INSTANCEID,
                            CIMDataType.STRING_T,
                            pInstanceID );
    }
    public String getInstanceID ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_INSTANCEID );
    }
    public void
    setCaption ( final String pCaption )
        throws IllegalArgumentException
    {
        if ( null == pCaption )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_CAPTION,
                            CIMDataType.STRING_T,
                            pCaption );
    }
    public String getCaption ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_CAPTION );
    }
    public void
    setDescription ( final String pDescription )
        throws IllegalArgumentException
    {
        if ( null == pDescription )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_DESCRIPTION,
                            CIMDataType.STRING_T,
                            pDescription );
    }
    public String getDescription ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_DESCRIPTION );
    }
    public void
    setElementName ( final String pElementName )
        throws IllegalArgumentException
    {
        if ( null == pElementName )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue ( CPN_ELEMENTNAME,
                            CIMDataType.STRING_T,
                            pElementName );
    }
    public String getElementName ()
    {
        return ( String ) mCimInstance.getPropertyValue ( CPN_ELEMENTNAME );
    }



    /**
     * The body is empty: nothing is read from the handle and no state is set up.
     */
    public void initialize ( final ProviderHandle pHandle)
        throws WBEMException
    {
    }

    /**
     * Builds a retyped copy of the incoming instance in two derive steps. First the seven
     * non-string properties are replaced by typed versions from the helpers. Then the object path
     * is rebuilt from the incoming path's scheme, host, port, namespace, class name and schema
     * name, with Id as its only key. The second derive runs on the first result, so both changes
     * reach setCIMInstance, and the incoming instance is not changed by these calls.
     */
    private void typeConversion(final CIMInstance pInstance) {
        // A property that is absent or fails to convert still appears here, but with a null value.
        // The UINT16/BOOLEAN/STRING_ARRAY type is still declared.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_DATATYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATATYPE)),
                new CIMProperty(CPN_CALCULABLE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CALCULABLE)),
                new CIMProperty(CPN_ISCONTINUOUS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISCONTINUOUS)),
                new CIMProperty(CPN_CHANGETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CHANGETYPE)),
                new CIMProperty(CPN_TIMESCOPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TIMESCOPE)),
                new CIMProperty(CPN_GATHERINGTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GATHERINGTYPE)),
                new CIMProperty(CPN_BREAKDOWNDIMENSIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BREAKDOWNDIMENSIONS)),
                };

        // The derived instance holds these seven typed properties in place of the incoming ones.
        // Properties not listed, such as Name and Units, are carried over unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key is read through getStringValue, so an Id that is absent or not a String becomes
        // a key with a null value rather than an exception.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_ID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ID)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Any keys on the incoming path are dropped in favour of keyProps; only the other path
        // parts are copied.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value as a String, or null when the property is absent, its value is null or the
     * cast fails; a failed cast prints its stack trace and is swallowed, so callers never see the
     * exception.
     */
    private String getStringValue(final CIMInstance pInstance, final String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }
    /**
     * Keeps a value that is already an UnsignedInteger16 and otherwise parses it as a string. A
     * property holding "42" gives 42. Text that is not a number or falls outside 0 to 65535 makes
     * the constructor throw, and that throw is caught, printed and turned into null, as is a
     * non-String value failing the cast. An absent property also gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {             
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
    /**
     * Accepts a Boolean or a string. A missing property, a null value or a non-String, non-Boolean
     * value gives null.
     */
    private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property;
        property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Boolean(String) is true only for "true" in any case, so "TRUE" gives true
                    // while "yes" and "1" give false. A present property whose value is null
                    // gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
