package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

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
 * ProtectedExtentBasedOn represents the relationship between a protected
 * extent and the underlying storage extent it is based on.
 */
public class ProtectedExtentBasedOn
        extends CIMBase
        implements CIM_ProtectedExtentBasedOn
{
    private final static String mClassVersion = "2.7.0";
    /**
     * Both references together form the key. Keep this list in step with keyProps in
     * typeConversion.
     */
    private final static String[] mKeys = {"Antecedent", "Dependent"};
    // Common property names
    private final static String CPN_ANTECEDENT = "Antecedent"; // (Key)
    private final static String CPN_DEPENDENT = "Dependent"; // (Key)
    private final static String CPN_STARTINGADDRESS = "StartingAddress";
    private final static String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
    private final static String CPN_BLOCKSIZE = "BlockSize";
    private final static String CPN_UNITSBEFORECHECKDATAINTERLEAVE = "UnitsBeforeCheckDataInterleave";
    private final static String CPN_UNITSOFCHECKDATA = "UnitsOfCheckData";
    private final static String CPN_UNITSOFUSERDATA = "UnitsOfUserData";
    private final static String CPN_ENDINGADDRESS = "EndingAddress";
    private final static String CPN_ORDERINDEX = "OrderIndex";


    /**
     * Constructs a new ProtectedExtentBasedOn wrapping the given instance.
     *
     * @param pWBEMClient the connection to a CIM Server
     * @param pCIMInstance the CIM instance this ProtectedExtentBasedOn represents
     */
    public ProtectedExtentBasedOn(
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance)
    {

        // The base class gets the raw instance first. The branch below then passes setCIMInstance
        // either that same instance or a fully retyped copy.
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
     * This property is a key property.
     * </p>
     *
     * @param theAntecedent the value of antecedent
     */
    public void setAntecedent(
            final CIMObjectPath theAntecedent )
    {
        if( theAntecedent == null ) {
            throw new IllegalArgumentException();
        }
        // Both ends are typed as references to CIM_StorageExtent. typeConversion builds the same
        // type for propList and keyProps, so a change here must be repeated there.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType( "CIM_StorageExtent" ), theAntecedent);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * This property is a key property.
     * </p>
     *
     * @param theDependent the value of dependent
     */
    public void setDependent(
            final CIMObjectPath theDependent )
    {
        if( theDependent == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType( "CIM_StorageExtent" ), theDependent);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The starting address of the consumable block.
     * </p>
     *
     * @param theStartingAddress the value of startingAddress
     */
    public void setStartingAddress (
            final UnsignedInteger64 theStartingAddress )
    {
        if( theStartingAddress == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, theStartingAddress);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public UnsignedInteger64 getStartingAddress () {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The number of blocks.
     * </p>
     *
     * @param theNumberOfBlocks the value of numberOfBlocks
     */
    public void setNumberOfBlocks (
            final UnsignedInteger64 theNumberOfBlocks )
    {
        if( theNumberOfBlocks == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, theNumberOfBlocks);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public UnsignedInteger64 getNumberOfBlocks () {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The size of a block.
     * </p>
     *
     * @param theBlockSize the value of blockSize
     */
    public void setBlockSize (
            final UnsignedInteger64 theBlockSize )
    {
        if( theBlockSize == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, theBlockSize);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public UnsignedInteger64 getBlockSize () {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The number of units before check data is interleaved.
     * </p>
     *
     * @param theUnitsBeforeCheckDataInterleave the value of unitsBeforeCheckDataInterleave
     */
    public void setUnitsBeforeCheckDataInterleave (
            final UnsignedInteger64 theUnitsBeforeCheckDataInterleave )
    {
        if( theUnitsBeforeCheckDataInterleave == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_UNITSBEFORECHECKDATAINTERLEAVE, CIMDataType.UINT64_T, theUnitsBeforeCheckDataInterleave);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public UnsignedInteger64 getUnitsBeforeCheckDataInterleave () {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSBEFORECHECKDATAINTERLEAVE);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The number of check-data units in a field.
     * </p>
     *
     * @param theUnitsOfCheckData the value of unitsOfCheckData
     */
    public void setUnitsOfCheckData (
            final UnsignedInteger64 theUnitsOfCheckData )
    {
        if( theUnitsOfCheckData == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_UNITSOFCHECKDATA, CIMDataType.UINT64_T, theUnitsOfCheckData);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public UnsignedInteger64 getUnitsOfCheckData () {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSOFCHECKDATA);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The number of user-data units in a field.
     * </p>
     *
     * @param theUnitsOfUserData the value of unitsOfUserData
     */
    public void setUnitsOfUserData (
            final UnsignedInteger64 theUnitsOfUserData )
    {
        if( theUnitsOfUserData == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_UNITSOFUSERDATA, CIMDataType.UINT64_T, theUnitsOfUserData);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public UnsignedInteger64 getUnitsOfUserData () {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSOFUSERDATA);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The ending address of the consumable block.
     * </p>
     *
     * @param theEndingAddress the value of endingAddress
     */
    public void setEndingAddress (
            final UnsignedInteger64 theEndingAddress )
    {
        if( theEndingAddress == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, theEndingAddress);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public UnsignedInteger64 getEndingAddress () {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
    }

    /**
     * Sets the value of this property in the
     * CIMInstance it represents.
     * <p>
     * The order of the Antecedent extents, from low to high address.
     * </p>
     *
     * @param theOrderIndex the value of orderIndex
     */
    public void setOrderIndex (
            final UnsignedInteger16 theOrderIndex )
    {
        if( theOrderIndex == null ) {
            throw new IllegalArgumentException();
        }
        // UINT16 holds only 0 to 65535.
        setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, theOrderIndex);
    }

    /**
     * Returns the value of this property.
     *
     * @return The value of this property
     */
    public UnsignedInteger16 getOrderIndex () {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ORDERINDEX);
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
        // Every property is rebuilt with its declared CIM type. A value that cannot be converted
        // becomes null instead of stopping construction, so the getters can return null even when
        // the server sent a value.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType( "CIM_StorageExtent" ), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT )),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType( "CIM_StorageExtent" ), getCIMObjectPathValue( pInstance, CPN_DEPENDENT )),
                new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_STARTINGADDRESS )),
                new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_NUMBEROFBLOCKS )),
                new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_BLOCKSIZE )),
                new CIMProperty<UnsignedInteger64>(CPN_UNITSBEFORECHECKDATAINTERLEAVE, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_UNITSBEFORECHECKDATAINTERLEAVE )),
                new CIMProperty<UnsignedInteger64>(CPN_UNITSOFCHECKDATA, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_UNITSOFCHECKDATA )),
                new CIMProperty<UnsignedInteger64>(CPN_UNITSOFUSERDATA, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_UNITSOFUSERDATA )),
                new CIMProperty<UnsignedInteger64>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_ENDINGADDRESS )),
                new CIMProperty<UnsignedInteger16>(CPN_ORDERINDEX, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ORDERINDEX ))
        };

        // The first derivation carries the retyped values. The object path is replaced in a
        // separate step below.
        CIMInstance tempInst = pInstance.deriveInstance( propList );

        // The key values are converted a second time instead of being taken from propList. Each
        // path property is therefore a separate object with equal content, and both parses must
        // succeed for the key to be complete.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType( "CIM_StorageExtent" ), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT )),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType( "CIM_StorageExtent" ), getCIMObjectPathValue( pInstance, CPN_DEPENDENT )),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps every part of the original path except its keys, which are replaced by the typed
        // references.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName()
        );

        // The second derivation attaches the rebuilt path, and the result becomes the wrapped
        // instance.
        setCIMInstance( tempInst.deriveInstance( derivedOP ) );
    }

    /**
     * Accepts either an already-typed reference or its string form, which is parsed by new
     * CIMObjectPath(String). Any other value type fails the String cast. That failure is printed
     * and null is returned, as it is when the property is absent.
     */
    private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName )
    {
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if ( null != property )
        {
            // instanceof is false for a null value, so a null value goes through the string
            // branch.
            if ( property.getValue() instanceof CIMObjectPath )
            {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * The string form is parsed as decimal, so "4096" becomes 4096 in the range 0 to 2^64 - 1.
     * Negative or non-numeric text throws inside the try and yields null. So does a value of any
     * other type, or a missing property.
     */
    private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger64 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if ( null != property )
        {
            if ( property.getValue() instanceof UnsignedInteger64 )
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same pattern with the range 0 to 65535. "512" becomes 512, while "70000" is out of range, is
     * printed, and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
    {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if ( null != property )
        {
            if ( property.getValue() instanceof UnsignedInteger16 )
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16( strValue );
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
