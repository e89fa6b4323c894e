/*
 * Wraps a CIM storage-setting instance so callers can read and write its redundancy,
 * delta-reservation, extent-stripe, parity and user-data stripe-depth properties, plus four
 * descriptive strings, as typed Java values. The constructor runs the base constructor first. For
 * a client whose toString contains WSManClient, it then rebuilds the instance through
 * typeConversion so that string values become the Boolean and unsigned-integer objects the getters
 * cast to; an instance from any other client is stored as received. Every getter reads from the
 * base class's mCimInstance, and every setter rejects null before passing name, CIM data type and
 * value to the base class's setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The Class StorageSetting.
 */
public class StorageSetting extends CIMBase implements CIM_StorageSetting {
    
    /* Class Version */
    /** The m class version. */
    private static final String mClassVersion="2.11.0";

    /* Key Property List */
    /** The m keys. */
    private static final String[] mKeys=new String[]{"InstanceID"

    };

    /* Property Names */
    /** The CPN_ nosinglepoint offailure. */
    private static final String CPN_NOSINGLEPOINTOFFAILURE="NoSinglePointOfFailure";

    /** The CPN_ datar edundancy max. */
    private static final String CPN_DATAREDUNDANCYMAX="DataRedundancyMax";

    /** The CPN_ datar edundancy min. */
    private static final String CPN_DATAREDUNDANCYMIN="DataRedundancyMin";

    /** The CPN_ datar edundancy goal. */
    private static final String CPN_DATAREDUNDANCYGOAL="DataRedundancyGoal";

    /** The CPN_ packager edundancy max. */
    private static final String CPN_PACKAGEREDUNDANCYMAX="PackageRedundancyMax";

    /** The CPN_ packager edundancy min. */
    private static final String CPN_PACKAGEREDUNDANCYMIN="PackageRedundancyMin";

    /** The CPN_ packager edundancy goal. */
    private static final String CPN_PACKAGEREDUNDANCYGOAL="PackageRedundancyGoal";

    /** The CPN_ delt areservation max. */
    private static final String CPN_DELTARESERVATIONMAX="DeltaReservationMax";

    /** The CPN_ delt areservation min. */
    private static final String CPN_DELTARESERVATIONMIN="DeltaReservationMin";

    /** The CPN_ delt areservation goal. */
    private static final String CPN_DELTARESERVATIONGOAL="DeltaReservationGoal";

    /** The CPN_ changeable type. */
    private static final String CPN_CHANGEABLETYPE="ChangeableType";

    /** The CPN_ extent stripe length. */
    private static final String CPN_EXTENTSTRIPELENGTH="ExtentStripeLength";

    /** The CPN_ extent stripe length min. */
    private static final String CPN_EXTENTSTRIPELENGTHMIN="ExtentStripeLengthMin";

    /** The CPN_ extent stripe length max. */
    private static final String CPN_EXTENTSTRIPELENGTHMAX="ExtentStripeLengthMax";

    /** The CPN_ parity layout. */
    private static final String CPN_PARITYLAYOUT="ParityLayout";

    /** The CPN_ user data stripe depth. */
    private static final String CPN_USERDATASTRIPEDEPTH="UserDataStripeDepth";

    /** The CPN_ user data stripe depth min. */
    private static final String CPN_USERDATASTRIPEDEPTHMIN="UserDataStripeDepthMin";

    /** The CPN_ user data stripe depth max. */
    private static final String CPN_USERDATASTRIPEDEPTHMAX="UserDataStripeDepthMax";
    
    /** The CPN_ instance id. */
    private static final String CPN_INSTANCEID="InstanceID";
    
    /** The CPN_ element name. */
    private static final String CPN_ELEMENTNAME="ElementName";
    
    /** The CPN_ caption. */
    private static final String CPN_CAPTION="Caption";
    
    /** The CPN_ description. */
    private static final String CPN_DESCRIPTION="Description";
    
        
    /**
     * Instantiates a new storage setting.
     *
     * @param pWBEMClient the WBEM client
     * @param pCIMInstance the CIM instance
     */
    public StorageSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base constructor runs before the branch below, so on either path setCIMInstance is
        // called after it with the instance this class will read from.
        super(pWBEMClient, pCIMInstance);
        
        // The transport is recognised only from the client's toString text. A pWBEMClient of null
        // fails here with NullPointerException, after the base constructor has already run.
        if( pWBEMClient.toString().contains("WSManClient") )
        {
        	// Values from this client may arrive as strings. typeConversion rebuilds them as typed
        	// values, replaces the object path, and calls setCIMInstance itself, so nothing else
        	// is needed on this branch.
        	typeConversion(pCIMInstance);
        }
        else
        {
        	// The instance is stored unchanged, so its property values must already have the Java
        	// types the getters cast to, or those casts throw ClassCastException.
        	setCIMInstance(pCIMInstance);
        }
        
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getClassVersion()
     */
    public String getClassVersion(){
        // Returns the fixed schema version held in mClassVersion, which is the same for every
        // instance and independent of the wrapped CIM data.
        return mClassVersion;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getKeyPropertyNames()
     */
    public String[] getKeyPropertyNames(){
        // InstanceID is the only key. The static array itself is returned rather than a copy, so
        // every caller and every instance share the same array object.
        return mKeys;
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setNoSinglePointOfFailure(java.lang.Boolean)
     */
    public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException{
        // Null is refused before any base-class call, so no setter in this class can clear a
        // property; the IllegalArgumentException carries no message text.
        if (pNoSinglePointOfFailure == null)
            throw new IllegalArgumentException();
        // BOOLEAN_T matches the Boolean cast in the getter and the type typeConversion gives this
        // property, so a value written here reads back without a cast failure.
        setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getNoSinglePointOfFailure()
     */
    public Boolean getNoSinglePointOfFailure(){
        // CIMInstance.getPropertyValue yields null when the property is absent, so callers must
        // handle null. A value held as a String in an instance that skipped typeConversion would
        // throw ClassCastException on this cast.
        return (Boolean) mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setDataRedundancyMax(javax.cim.UnsignedInteger16)
     */
    public void setDataRedundancyMax(UnsignedInteger16 pDataRedundancyMax) throws IllegalArgumentException{
        // Same null rule as every setter here. The value is recorded as UINT16, the type the
        // getter casts to and the type typeConversion assigns this property.
        if (pDataRedundancyMax == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DATAREDUNDANCYMAX, CIMDataType.UINT16_T, pDataRedundancyMax);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getDataRedundancyMax()
     */
    public UnsignedInteger16 getDataRedundancyMax(){
        // Returns null when the instance has no DataRedundancyMax property; otherwise the stored
        // UnsignedInteger16 is cast and returned as is.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAREDUNDANCYMAX);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setDataRedundancyMin(javax.cim.UnsignedInteger16)
     */
    public void setDataRedundancyMin(UnsignedInteger16 pDataRedundancyMin) throws IllegalArgumentException{
        if (pDataRedundancyMin == null)
            throw new IllegalArgumentException();
        // Recorded as UINT16 like the maximum and goal, so the three redundancy bounds share one
        // type and can be compared after reading.
        setPropertyValue(CPN_DATAREDUNDANCYMIN, CIMDataType.UINT16_T, pDataRedundancyMin);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getDataRedundancyMin()
     */
    public UnsignedInteger16 getDataRedundancyMin(){
        // Null means the property is missing from the wrapped instance, or that typeConversion
        // could not parse its string form.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAREDUNDANCYMIN);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setDataRedundancyGoal(javax.cim.UnsignedInteger16)
     */
    public void setDataRedundancyGoal(UnsignedInteger16 pDataRedundancyGoal) throws IllegalArgumentException{
        if (pDataRedundancyGoal == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DATAREDUNDANCYGOAL, CIMDataType.UINT16_T, pDataRedundancyGoal);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getDataRedundancyGoal()
     */
    public UnsignedInteger16 getDataRedundancyGoal(){
        // A null result can also come from typeConversion when the raw string failed to parse, for
        // example "70000", which exceeds the 16-bit range.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATAREDUNDANCYGOAL);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setPackageRedundancyMax(javax.cim.UnsignedInteger16)
     */
    public void setPackageRedundancyMax(UnsignedInteger16 pPackageRedundancyMax) throws IllegalArgumentException{
        if (pPackageRedundancyMax == null)
            throw new IllegalArgumentException();
        // Package redundancy uses UINT16 like data redundancy; the UnsignedInteger16 argument
        // already limits the value to 0 through 65535 when it is constructed.
        setPropertyValue(CPN_PACKAGEREDUNDANCYMAX, CIMDataType.UINT16_T, pPackageRedundancyMax);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getPackageRedundancyMax()
     */
    public UnsignedInteger16 getPackageRedundancyMax(){
        // Reads the value stored under PackageRedundancyMax; absent or unconvertible values give
        // null.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCYMAX);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setPackageRedundancyMin(javax.cim.UnsignedInteger16)
     */
    public void setPackageRedundancyMin(UnsignedInteger16 pPackageRedundancyMin) throws IllegalArgumentException{
        if (pPackageRedundancyMin == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PACKAGEREDUNDANCYMIN, CIMDataType.UINT16_T, pPackageRedundancyMin);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getPackageRedundancyMin()
     */
    public UnsignedInteger16 getPackageRedundancyMin(){
        // Null results follow the same rules as the other UINT16 getters.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCYMIN);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setPackageRedundancyGoal(javax.cim.UnsignedInteger16)
     */
    public void setPackageRedundancyGoal(UnsignedInteger16 pPackageRedundancyGoal) throws IllegalArgumentException{
        if (pPackageRedundancyGoal == null)
            throw new IllegalArgumentException();
        // The goal is stored independently of the minimum and maximum. Nothing here checks that it
        // lies between them.
        setPropertyValue(CPN_PACKAGEREDUNDANCYGOAL, CIMDataType.UINT16_T, pPackageRedundancyGoal);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getPackageRedundancyGoal()
     */
    public UnsignedInteger16 getPackageRedundancyGoal(){
        // Casts the stored value to UnsignedInteger16; a value of any other Java type throws
        // ClassCastException.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCYGOAL);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setDeltaReservationMax(javax.cim.UnsignedInteger8)
     */
    public void setDeltaReservationMax(UnsignedInteger8 pDeltaReservationMax) throws IllegalArgumentException{
        if (pDeltaReservationMax == null)
            throw new IllegalArgumentException();
        // Delta reservation uses UINT8, so only 0 through 255 fits. The range is enforced when the
        // caller builds the UnsignedInteger8, not in this method.
        setPropertyValue(CPN_DELTARESERVATIONMAX, CIMDataType.UINT8_T, pDeltaReservationMax);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getDeltaReservationMax()
     */
    public UnsignedInteger8 getDeltaReservationMax(){
        // Returns the UnsignedInteger8 stored for DeltaReservationMax, or null when absent or when
        // typeConversion could not parse the raw string.
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DELTARESERVATIONMAX);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setDeltaReservationMin(javax.cim.UnsignedInteger8)
     */
    public void setDeltaReservationMin(UnsignedInteger8 pDeltaReservationMin) throws IllegalArgumentException{
        if (pDeltaReservationMin == null)
            throw new IllegalArgumentException();
        // The minimum is written without comparing it to the stored maximum or goal.
        setPropertyValue(CPN_DELTARESERVATIONMIN, CIMDataType.UINT8_T, pDeltaReservationMin);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getDeltaReservationMin()
     */
    public UnsignedInteger8 getDeltaReservationMin(){
        // Reads back as UnsignedInteger8, matching the UINT8 type used when writing.
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DELTARESERVATIONMIN);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setDeltaReservationGoal(javax.cim.UnsignedInteger8)
     */
    public void setDeltaReservationGoal(UnsignedInteger8 pDeltaReservationGoal) throws IllegalArgumentException{
        if (pDeltaReservationGoal == null)
            throw new IllegalArgumentException();
        // The type must stay UINT8 to match the UnsignedInteger8 cast in getDeltaReservationGoal
        // and the entry built in typeConversion.
        setPropertyValue(CPN_DELTARESERVATIONGOAL, CIMDataType.UINT8_T, pDeltaReservationGoal);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getDeltaReservationGoal()
     */
    public UnsignedInteger8 getDeltaReservationGoal(){
        // Returns null when the property is missing or unconvertible.
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DELTARESERVATIONGOAL);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setChangeableType(javax.cim.UnsignedInteger16)
     */
    public void setChangeableType(UnsignedInteger16 pChangeableType) throws IllegalArgumentException{
        if (pChangeableType == null)
            throw new IllegalArgumentException();
        // ChangeableType is stored as a plain UINT16 number. No set of allowed values is checked
        // here.
        setPropertyValue(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, pChangeableType);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getChangeableType()
     */
    public UnsignedInteger16 getChangeableType(){
        // The raw number is returned as is; interpreting it is left to the caller.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CHANGEABLETYPE);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setExtentStripeLength(javax.cim.UnsignedInteger16)
     */
    public void setExtentStripeLength(UnsignedInteger16 pExtentStripeLength) throws IllegalArgumentException{
        if (pExtentStripeLength == null)
            throw new IllegalArgumentException();
        // Extent stripe length and its bounds use UINT16, so each is limited to 0 through 65535.
        setPropertyValue(CPN_EXTENTSTRIPELENGTH, CIMDataType.UINT16_T, pExtentStripeLength);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getExtentStripeLength()
     */
    public UnsignedInteger16 getExtentStripeLength(){
        // Returns null if the instance lacks ExtentStripeLength or its string form could not be
        // parsed.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_EXTENTSTRIPELENGTH);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setExtentStripeLengthMin(javax.cim.UnsignedInteger16)
     */
    public void setExtentStripeLengthMin(UnsignedInteger16 pExtentStripeLengthMin) throws IllegalArgumentException{
        if (pExtentStripeLengthMin == null)
            throw new IllegalArgumentException();
        // The minimum is written independently; consistency with ExtentStripeLength and the
        // maximum is not checked.
        setPropertyValue(CPN_EXTENTSTRIPELENGTHMIN, CIMDataType.UINT16_T, pExtentStripeLengthMin);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getExtentStripeLengthMin()
     */
    public UnsignedInteger16 getExtentStripeLengthMin(){
        // Casts to UnsignedInteger16, the type typeConversion gives this property.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_EXTENTSTRIPELENGTHMIN);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setExtentStripeLengthMax(javax.cim.UnsignedInteger16)
     */
    public void setExtentStripeLengthMax(UnsignedInteger16 pExtentStripeLengthMax) throws IllegalArgumentException{
        if (pExtentStripeLengthMax == null)
            throw new IllegalArgumentException();
        // Written as UINT16 to keep all three stripe-length values the same type.
        setPropertyValue(CPN_EXTENTSTRIPELENGTHMAX, CIMDataType.UINT16_T, pExtentStripeLengthMax);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getExtentStripeLengthMax()
     */
    public UnsignedInteger16 getExtentStripeLengthMax(){
        // Null on absence or on a failed conversion, as for the other stripe-length values.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_EXTENTSTRIPELENGTHMAX);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setParityLayout(javax.cim.UnsignedInteger16)
     */
    public void setParityLayout(UnsignedInteger16 pParityLayout) throws IllegalArgumentException{
        if (pParityLayout == null)
            throw new IllegalArgumentException();
        // ParityLayout is stored as a UINT16 number with no check of its value.
        setPropertyValue(CPN_PARITYLAYOUT, CIMDataType.UINT16_T, pParityLayout);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getParityLayout()
     */
    public UnsignedInteger16 getParityLayout(){
        // The raw number is returned; its meaning is not interpreted in this class.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PARITYLAYOUT);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setUserDataStripeDepth(javax.cim.UnsignedInteger64)
     */
    public void setUserDataStripeDepth(UnsignedInteger64 pUserDataStripeDepth) throws IllegalArgumentException{
        if (pUserDataStripeDepth == null)
            throw new IllegalArgumentException();
        // Stripe depth uses UINT64, the widest unsigned type here, reaching 18446744073709551615.
        setPropertyValue(CPN_USERDATASTRIPEDEPTH, CIMDataType.UINT64_T, pUserDataStripeDepth);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getUserDataStripeDepth()
     */
    public UnsignedInteger64 getUserDataStripeDepth(){
        // Returns the UnsignedInteger64 stored for UserDataStripeDepth, or null when absent or
        // unparseable.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_USERDATASTRIPEDEPTH);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setUserDataStripeDepthMin(javax.cim.UnsignedInteger64)
     */
    public void setUserDataStripeDepthMin(UnsignedInteger64 pUserDataStripeDepthMin) throws IllegalArgumentException{
        if (pUserDataStripeDepthMin == null)
            throw new IllegalArgumentException();
        // The minimum shares the UINT64 type with the depth and its maximum, so the three can be
        // compared after reading.
        setPropertyValue(CPN_USERDATASTRIPEDEPTHMIN, CIMDataType.UINT64_T, pUserDataStripeDepthMin);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getUserDataStripeDepthMin()
     */
    public UnsignedInteger64 getUserDataStripeDepthMin(){
        // Null when the property is missing or its string form failed to parse.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_USERDATASTRIPEDEPTHMIN);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setUserDataStripeDepthMax(javax.cim.UnsignedInteger64)
     */
    public void setUserDataStripeDepthMax(UnsignedInteger64 pUserDataStripeDepthMax) throws IllegalArgumentException{
        if (pUserDataStripeDepthMax == null)
            throw new IllegalArgumentException();
        // No ordering check against the minimum or the depth itself is made before writing.
        setPropertyValue(CPN_USERDATASTRIPEDEPTHMAX, CIMDataType.UINT64_T, pUserDataStripeDepthMax);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getUserDataStripeDepthMax()
     */
    public UnsignedInteger64 getUserDataStripeDepthMax(){
        // Casts to UnsignedInteger64, matching the UINT64 entry built in typeConversion.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_USERDATASTRIPEDEPTHMAX);
    }

    
    /* Standard Properties */
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setInstanceID(java.lang.String)
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        // InstanceID is the single key listed in mKeys; typeConversion copies its value into the
        // key list of the rebuilt object path.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getInstanceID()
     */
    public String getInstanceID(){
        // The key is read from the instance's properties, not from its object path.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setElementName(java.lang.String)
     */
    public void setElementName(String pElementName) throws IllegalArgumentException{
        if (pElementName == null)
            throw new IllegalArgumentException();
        // String properties are written as STRING_T and are left out of typeConversion's property
        // list.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getElementName()
     */
    public String getElementName(){
        // Returns null when ElementName is absent; a non-String value makes the cast throw.
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setCaption(java.lang.String)
     */
    public void setCaption(String pCaption) throws IllegalArgumentException{
        if (pCaption == null)
            throw new IllegalArgumentException();
        // Follows the same null rule and STRING_T typing as the other descriptive strings.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getCaption()
     */
    public String getCaption(){
        // Reads Caption as a String; absent gives null.
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#setDescription(java.lang.String)
     */
    public void setDescription(String pDescription) throws IllegalArgumentException{
        if (pDescription == null)
            throw new IllegalArgumentException();
        // Description is written as STRING_T like ElementName and Caption.
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_StorageSetting#getDescription()
     */
    public String getDescription(){
        // Returns null when the instance carries no Description property.
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
        
    /**
     * Does nothing.
     *
     * @param pHandle the provider handle
     * @throws WBEMException never
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }


/**
 * Builds the typed instance that a WSManClient connection needs. It converts each of the eighteen
 * numeric and boolean properties with the matching helper, derives an instance from pInstance
 * using that list, then derives again with an object path whose InstanceID key is rebuilt as a
 * STRING_T property. A value that fails to convert does not abort the rebuild; its helper returns
 * null and the property is built with a null value.
 */
private void typeConversion(CIMInstance pInstance)
    {
    	// do any type conversion if needed
    	CIMProperty[] propList = new CIMProperty[] {    	
                new CIMProperty(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
                new CIMProperty(CPN_DATAREDUNDANCYMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYMAX)),
                new CIMProperty(CPN_DATAREDUNDANCYMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYMIN)),
                new CIMProperty(CPN_DATAREDUNDANCYGOAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYGOAL)),
                new CIMProperty(CPN_PACKAGEREDUNDANCYMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYMAX)),
                new CIMProperty(CPN_PACKAGEREDUNDANCYMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYMIN)),
                new CIMProperty(CPN_PACKAGEREDUNDANCYGOAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYGOAL)),
                new CIMProperty(CPN_DELTARESERVATIONMAX, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONMAX)),
                new CIMProperty(CPN_DELTARESERVATIONMIN, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONMIN)),
                new CIMProperty(CPN_DELTARESERVATIONGOAL, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONGOAL)),
                new CIMProperty(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CHANGEABLETYPE)),
                new CIMProperty(CPN_EXTENTSTRIPELENGTH, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTH)),
                new CIMProperty(CPN_EXTENTSTRIPELENGTHMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTHMIN)),
                new CIMProperty(CPN_EXTENTSTRIPELENGTHMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTHMAX)),
                new CIMProperty(CPN_PARITYLAYOUT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PARITYLAYOUT)),
                new CIMProperty(CPN_USERDATASTRIPEDEPTH, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTH)),
                new CIMProperty(CPN_USERDATASTRIPEDEPTHMIN, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTHMIN)),
                new CIMProperty(CPN_USERDATASTRIPEDEPTHMAX, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTHMAX))                
    	        };
    	
    	// The derived instance is built from pInstance with the converted property list.
    	// InstanceID, ElementName, Caption and Description are not in that list, and InstanceID is
    	// handled through the key list below.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// need to substitute the CIMObject path with one in a compatible type
    	CIMProperty[] keyProps =  new CIMProperty[]
        {
    		new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
        };
    	
        // The scheme, host, port, namespace, class name and XML schema name of the original path
        // are kept; only the key properties are replaced.
        CIMObjectPath op = pInstance.getObjectPath();

        // keyProps carries InstanceID typed as STRING_T. If the raw instance has no InstanceID,
        // the key value is null.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
    	
        // Deriving with the new path must come after the property derivation so that the converted
        // values and the rebuilt path end up on the same instance.
        tempInst = tempInst.deriveInstance(derivedOP);
    	
    	// The stored instance is the rebuilt one; the raw pInstance is not kept by this class.
    	setCIMInstance(tempInst);
    }
    
    /**
     * Returns the named property as a Boolean. A value already of type Boolean is returned
     * directly; any other value is treated as a String and parsed. It returns null when the
     * property is absent or its value is null, and also when the cast to String fails, which
     * happens for a value that is neither Boolean nor String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) 
    {
    	Boolean propertyValue = null;
    	// getProperty yields null for a missing name, which leaves propertyValue null.
    	CIMProperty property = pInstance.getProperty( pPropName );
    	if( null != property )
    	{
    		// Values that are already typed skip parsing, so instances that needed no conversion
    		// pass through unchanged.
    		if( property.getValue() instanceof Boolean )
    		{
        		propertyValue = (Boolean)property.getValue();
        	}
    		else
            {
                // Any Throwable from the cast or the parse is caught, so a bad value never stops
                // the rebuild in typeConversion.
                try
                {
                	String strValue = (String)property.getValue();
                	// new Boolean(String) yields true only for "true" in any letter case. "TRUE"
                	// gives true, while "yes", "1" or "" give false. A property that exists but
                	// holds null gives null.
                	propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th)
                {
                	// The failure is only printed to standard error; the caller receives null and
                	// cannot tell it apart from a missing property.
                	th.printStackTrace();
                }
            }
    	}
    	// Null here becomes the value of the rebuilt CIMProperty in typeConversion.
    	return propertyValue;
    }
    
    /**
     * Returns the named property as an UnsignedInteger16. A typed value is returned as is, and a
     * String is parsed. For example, "42" gives 42, while "70000" is above the 16-bit limit of
     * 65535, so construction fails, the error is printed and null is returned. A value of another
     * type, such as a Long, fails the cast to String and also gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
    {
    	UnsignedInteger16 propertyValue = null;
    	// A missing property skips both branches and yields null.
    	CIMProperty property = pInstance.getProperty( pPropName );
    	if( null != property )
    	{
    		// Typed values from an instance that was already converted are returned without
    		// parsing.
    		if( property.getValue() instanceof UnsignedInteger16 )
    		{
        		propertyValue = (UnsignedInteger16)property.getValue();
        	}
    		else
            {
                // The cast and the parse share one try block, so a wrong Java type and an
                // out-of-range number end the same way.
                try
                {
                	String strValue = (String)property.getValue();
                	// Negative text such as "-1" is outside the unsigned range and lands in the
                	// catch block.
                	propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                	// The error is printed and swallowed; propertyValue stays null.
                	th.printStackTrace();
                }
            }
    	}
    	return propertyValue;
    }
    
    /**
     * Returns the named property as an UnsignedInteger8, following the same steps as the 16-bit
     * helper. The accepted range is 0 through 255, so "200" converts to 200 while "256" fails
     * construction, is printed, and yields null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) 
    {
    	UnsignedInteger8 propertyValue = null;
    	// An absent property returns null without entering the conversion path.
    	CIMProperty property = pInstance.getProperty( pPropName );
    	if( null != property )
    	{
    		// An existing UnsignedInteger8 value is returned without any copy or range check.
    		if( property.getValue() instanceof UnsignedInteger8 )
    		{
        		propertyValue = (UnsignedInteger8)property.getValue();
        	}
    		else
            {
                // Failures from the cast or the constructor are both caught below.
                try
                {
                	String strValue = (String)property.getValue();
                	// Text outside 0 through 255 makes this constructor fail, and the catch leaves
                	// null.
                	propertyValue = new UnsignedInteger8(strValue);
                }
                catch(Throwable th)
                {
                	// Only a stack trace marks the failure; the delta-reservation property is then
                	// rebuilt with a null value.
                	th.printStackTrace();
                }
            }
    	}
    	// Returns either the typed value or null.
    	return propertyValue;
    }
    
    /**
     * Returns the named property as an UnsignedInteger64, following the same steps as the narrower
     * helpers. The range is 0 through 18446744073709551615, so "4096" converts, while "-5" fails
     * construction and yields null after the stack trace is printed.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) 
    {
    	UnsignedInteger64 propertyValue = null;
    	// A missing property gives null.
    	CIMProperty property = pInstance.getProperty( pPropName );
    	if( null != property )
    	{
    		// Typed values pass straight through.
    		if( property.getValue() instanceof UnsignedInteger64 )
    		{
        		propertyValue = (UnsignedInteger64)property.getValue();
        	}
    		else
            {
                // The cast and the parse are guarded together, as in the other numeric helpers.
                try
                {
                	String strValue = (String)property.getValue();
                	// Text beyond the 64-bit unsigned maximum or below zero fails here and is
                	// caught.
                	propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th)
                {
                	// The failure is printed and the stripe-depth property ends up with a null
                	// value.
                	th.printStackTrace();
                }
            }
    	}
    	// Returns the converted value, or null on any failure.
    	return propertyValue;
    }
    
    /**
     * Returns the named property as a String for the object-path key. There is no typed branch: a
     * String value is returned as is, and any other type fails the cast, is printed, and yields
     * null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) 
    {
    	String propertyValue = null;
    	// A missing property returns null, which then becomes the InstanceID key value in
    	// typeConversion.
    	CIMProperty property = pInstance.getProperty( pPropName );
    	if( null != property )
    	{   		
        	// The cast is the only step that can fail here, and the catch covers it.
        	try
            {
            	propertyValue = (String)property.getValue();
            }
            catch(Throwable th)
            {
            	// The failure is printed rather than rethrown, so the object path is still built
            	// with a null key value.
            	th.printStackTrace();
            }
    	}
    	// Null or the String value read from the instance.
    	return propertyValue;
    }

}
