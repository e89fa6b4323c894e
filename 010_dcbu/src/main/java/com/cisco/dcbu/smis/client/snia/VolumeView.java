/*
 * Wraps one CIM instance of a volume view and exposes each of its properties through a typed
 * getter and setter pair, looked up by the CPN_ name constants. The constructor chooses one of two
 * paths from the client's string form. For a WSMan client, typeConversion rebuilds the received
 * instance: it parses string-typed values into the unsigned integer, boolean and array types the
 * getters cast to, and it builds a new object path from five key properties. For any other client
 * the instance is stored unchanged. Setters reject null and pass the name, CIM type and value to
 * setPropertyValue from CIMBase, while getters read mCimInstance and cast, so for each property
 * the setter's declared type, the type typeConversion produces and the getter's cast must agree.
 */
package com.cisco.dcbu.smis.client.snia;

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
 * Every accessor reads or writes the single CIM instance held through CIMBase, seen here as
 * mCimInstance. No getter contacts the client, so values reflect only the instance given at
 * construction or changed since.
 */
public class VolumeView extends CIMBase
    implements SNIA_VolumeView
{
    //------------------------------------------------------------------
    // Class data members
    //------------------------------------------------------------------
    private static final String                mClassVersion = "2.13.0";
    /**
     * Lists the five key property names in the same order as keyProps in typeConversion, so the
     * two lists should change together. The constants are written as VolumeView.CPN_... because
     * they are declared further down. A simple-name forward reference in a static initializer
     * would not compile. Because they are compile-time constants, the array receives their string
     * values, not null.
     */
    private static final String[]              mKeys =
    {
        VolumeView.CPN_SPINSTANCEID,
        VolumeView.CPN_SVCREATIONCLASSNAME,
        VolumeView.CPN_SVDEVICEID,
        VolumeView.CPN_SVSYSTEMCREATIONCLASSNAME,
        VolumeView.CPN_SVSYSTEMNAME
    };

    /**
     * Each constant is the property name passed to getPropertyValue, getProperty and
     * setPropertyValue. CIMInstance.getPropertyValue gives null for a name the instance lacks, so
     * a mistyped name shows up as a getter returning null rather than as an error.
     */
    private static final String CPN_AFSPSPACECONSUMED              = "AFSPSpaceConsumed";
    /**
     * First of the five key names in mKeys; for WSMan instances its value is also copied into the
     * rebuilt object path.
     */
    private static final String CPN_SPINSTANCEID                   = "SPInstanceID";
    private static final String CPN_SPPOOLID                       = "SPPoolID";
    private static final String CPN_SSCHANGEABLETYPE               = "SSChangeableType";
    private static final String CPN_SSDATAREDUNDANCYGOAL           = "SSDataRedundancyGoal";
    private static final String CPN_SSDATAREDUNDANCYMAX            = "SSDataRedundancyMax";
    private static final String CPN_SSDATAREDUNDANCYMIN            = "SSDataRedundancyMin";
    private static final String CPN_SSELEMENTNAME                  = "SSElementName";
    private static final String CPN_SSEXTENTSTRIPELENGTH           = "SSExtentStripeLength";
    private static final String CPN_SSEXTENTSTRIPELENGTHMAX        = "SSExtentStripeLengthMax";
    private static final String CPN_SSEXTENTSTRIPELENGTHMIN        = "SSExtentStripeLengthMin";
    private static final String CPN_SSINSTANCEID                   = "SSInstanceID";
    private static final String CPN_SSNOSINGLEPOINTOFFAILURE       = "SSNoSinglePointOfFailure";
    private static final String CPN_SSPACKAGEREDUNDANCYGOAL        = "SSPackageRedundancyGoal";
    private static final String CPN_SSPACKAGEREDUNDANCYMAX         = "SSPackageRedundancyMax";
    private static final String CPN_SSPACKAGEREDUNDANCYMIN         = "SSPackageRedundancyMin";
    private static final String CPN_SSPARITYLAYOUT                 = "SSParityLayout";
    private static final String CPN_SSSTORAGEEXTENTINITIALUSAGE    = "SSStorageExtentInitialUsage";
    private static final String CPN_SSUSERDATASTRIPEDEPTH          = "SSUserDataStripeDepth";
    private static final String CPN_SSUSERDATASTRIPEDEPTHMAX       = "SSUserDataStripeDepthMax";
    private static final String CPN_SSUSERDATASTRIPEDEPTHMIN       = "SSUserDataStripeDepthMin";
    private static final String CPN_SVBLOCKSIZE                    = "SVBlockSize";
    private static final String CPN_SVCLIENTSETTABLEUSAGE          = "SVClientSettableUsage";
    private static final String CPN_SVCONSUMABLEBLOCKS             = "SVConsumableBlocks";
    /**
     * Key name, listed in mKeys and used in keyProps when the WSMan object path is rebuilt.
     */
    private static final String CPN_SVCREATIONCLASSNAME            = "SVCreationClassName";
    private static final String CPN_SVDATAREDUNDANCY               = "SVDataRedundancy";
    private static final String CPN_SVDELTARESERVATION             = "SVDeltaReservation";
    private static final String CPN_SVDEVICEID                     = "SVDeviceID";
    private static final String CPN_SVELEMENTNAME                  = "SVElementName";
    private static final String CPN_SVEXTENTSTATUS                 = "SVExtentStatus";
    private static final String CPN_SVIDENTIFYINGDESCRIPTIONS      = "SVIdentifyingDescriptions";
    private static final String CPN_SVISBASEDONUNDERLYINGREDUNDANCY = "SVIsBasedOnUnderlyingRedundancy";
    private static final String CPN_SVNAME                         = "SVName";
    private static final String CPN_SVNAMEFORMAT                   = "SVNameFormat";
    private static final String CPN_SVNOSINGLEPOINTOFFAILURE       = "SVNoSinglePointOfFailure";
    private static final String CPN_SVNUMBEROFBLOCKS               = "SVNumberOfBlocks";
    private static final String CPN_SVOPERATIONALSTATUS            = "SVOperationalStatus";
    private static final String CPN_SVOTHERIDENTIFYINGINFO         = "SVOtherIdentifyingInfo";
    private static final String CPN_SVOTHERUSAGEDESCRIPTION        = "SVOtherUsageDescription";
    private static final String CPN_SVPACKAGEREDUNDANCY            = "SVPackageRedundancy";
    private static final String CPN_SVSYSTEMCREATIONCLASSNAME      = "SVSystemCreationClassName";
    private static final String CPN_SVSYSTEMNAME                   = "SVSystemName";
    private static final String CPN_SVUSAGE                        = "SVUsage";
    /**
     * Of these five unprefixed names, only Generation has an entry in the WSMan type conversion;
     * the other four are string properties read as received.
     */
    private static final String CPN_CAPTION                        = "Caption";
    private static final String CPN_DESCRIPTION                    = "Description";
    private static final String CPN_ELEMENTNAME                    = "ElementName";
    private static final String CPN_GENERATION                     = "Generation";
    private static final String CPN_INSTANCEID                     = "InstanceID";


    //------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------
    public VolumeView
    (
        WBEMClient pWBEMClient,
        CIMInstance pCIMInstance
    )
    {
        // Java requires the super call first, so CIMBase receives the raw instance before either
        // branch below hands a final instance to setCIMInstance.
        super(pWBEMClient,pCIMInstance);

        // The client type is recognised only by this substring in its toString text. A client
        // whose text lacks it takes the else branch with unconverted values, and a null client
        // throws NullPointerException here.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            //WSMan provides incorrect datatypes for properties;
            //so we'll correct the datatype for each property
            typeConversion(pCIMInstance);
        }
        else
        {
            // Values keep the Java types the client delivered, so every getter's cast relies on
            // the client already supplying the declared CIM types.
            setCIMInstance(pCIMInstance);
        }
    }// end constructor


    //------------------------------------------------------------------
    // Instance Methods
    //------------------------------------------------------------------

    @Override
    public String
    getClassVersion()
    {
        return (mClassVersion);
    }// end getClassVersion


    @Override
    public String[]
    getKeyPropertyNames()
    {
        return (mKeys);
    }// end getKeyPropertyNames


    @Override
    public void
    setAFSPSpaceConsumed
    (
        UnsignedInteger64 pAFSPSpaceConsumed
    )
        throws IllegalArgumentException
    {
        // Only null is refused, with an IllegalArgumentException that carries no message.
        // UnsignedInteger64 already confines values to 0 through 2^64 - 1, so no range check is
        // done here.
        if (pAFSPSpaceConsumed == null)
        {
            throw new IllegalArgumentException();
        }

        // The UINT64_T given here must agree with the cast in getAFSPSpaceConsumed and with the
        // UINT64_T entry typeConversion builds. Otherwise a value written one way fails with
        // ClassCastException when read back.
        setPropertyValue(CPN_AFSPSPACECONSUMED,CIMDataType.UINT64_T,pAFSPSpaceConsumed);
    }// end setAFSPSpaceConsumed


    @Override
    public UnsignedInteger64
    getAFSPSpaceConsumed()
    {
        // Gives null when the property is absent and, for WSMan instances, when its text did not
        // parse as an unsigned 64-bit number, for example "-5".
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_AFSPSPACECONSUMED));
    }// end getAFSPSpaceConsumed


    @Override
    public void
    setSPInstanceID
    (
        String pSPInstanceID
    )
        throws IllegalArgumentException
    {
        if (pSPInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        // A key property: for WSMan instances, typeConversion also copies its value into the
        // object path.
        setPropertyValue(CPN_SPINSTANCEID,CIMDataType.STRING_T,pSPInstanceID);
    }// end setSPInstanceID


    @Override
    public String
    getSPInstanceID()
    {
        // For WSMan instances, typeConversion puts the key values only into the object path and
        // leaves this property as received. A value that is not a String therefore still fails
        // this cast with ClassCastException.
        return ((String)mCimInstance.getPropertyValue(CPN_SPINSTANCEID));
    }// end getSPInstanceID


    @Override
    public void
    setSPPoolID
    (
        String pSPPoolID
    )
        throws IllegalArgumentException
    {
        if (pSPPoolID == null)
        {
            throw new IllegalArgumentException();
        }

        // SPPoolID is neither in the conversion list nor a key, so for WSMan instances it stays
        // exactly as the client delivered it.
        setPropertyValue(CPN_SPPOOLID,CIMDataType.STRING_T,pSPPoolID);
    }// end setSPPoolID


    @Override
    public String
    getSPPoolID()
    {
        // Returns null if the property is absent; the cast assumes the client supplied a String.
        return ((String)mCimInstance.getPropertyValue(CPN_SPPOOLID));
    }// end getSPPoolID


    @Override
    public void
    setSSChangeableType
    (
        UnsignedInteger16 pSSChangeableType
    )
        throws IllegalArgumentException
    {
        if (pSSChangeableType == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16 covers 0 through 65535. For WSMan instances, a text value such as "3" becomes
        // UnsignedInteger16 3, while "70000" is out of range and becomes null.
        setPropertyValue(CPN_SSCHANGEABLETYPE,CIMDataType.UINT16_T,pSSChangeableType);
    }// end setSSChangeableType


    @Override
    public UnsignedInteger16
    getSSChangeableType()
    {
        // Null when absent or when the WSMan text could not be parsed; the setter never stores
        // null.
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSCHANGEABLETYPE));
    }// end getSSChangeableType


    @Override
    public void
    setSSDataRedundancyGoal
    (
        UnsignedInteger16 pSSDataRedundancyGoal
    )
        throws IllegalArgumentException
    {
        if (pSSDataRedundancyGoal == null)
        {
            throw new IllegalArgumentException();
        }

        // Goal, Max and Min are written by separate setters; no code here checks that Min, Goal
        // and Max are in order.
        setPropertyValue(CPN_SSDATAREDUNDANCYGOAL,CIMDataType.UINT16_T,pSSDataRedundancyGoal);
    }// end setSSDataRedundancyGoal


    @Override
    public UnsignedInteger16
    getSSDataRedundancyGoal()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSDATAREDUNDANCYGOAL));
    }// end getSSDataRedundancyGoal


    @Override
    public void
    setSSDataRedundancyMax
    (
        UnsignedInteger16 pSSDataRedundancyMax
    )
        throws IllegalArgumentException
    {
        if (pSSDataRedundancyMax == null)
        {
            throw new IllegalArgumentException();
        }

        // Same UINT16_T type as the typeConversion entry for this name, so the getter's cast
        // matches on both client paths.
        setPropertyValue(CPN_SSDATAREDUNDANCYMAX,CIMDataType.UINT16_T,pSSDataRedundancyMax);
    }// end setSSDataRedundancyMax


    @Override
    public UnsignedInteger16
    getSSDataRedundancyMax()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSDATAREDUNDANCYMAX));
    }// end getSSDataRedundancyMax


    @Override
    public void
    setSSDataRedundancyMin
    (
        UnsignedInteger16 pSSDataRedundancyMin
    )
        throws IllegalArgumentException
    {
        if (pSSDataRedundancyMin == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SSDATAREDUNDANCYMIN,CIMDataType.UINT16_T,pSSDataRedundancyMin);
    }// end setSSDataRedundancyMin


    @Override
    public UnsignedInteger16
    getSSDataRedundancyMin()
    {
        // Null when the property is absent, or when the WSMan text is outside 0 through 65535 or
        // not a number.
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSDATAREDUNDANCYMIN));
    }// end getSSDataRedundancyMin


    @Override
    public void
    setSSElementName
    (
        String pSSElementName
    )
        throws IllegalArgumentException
    {
        if (pSSElementName == null)
        {
            throw new IllegalArgumentException();
        }

        // A plain string property outside the WSMan conversion list, so it is kept as received
        // there.
        setPropertyValue(CPN_SSELEMENTNAME,CIMDataType.STRING_T,pSSElementName);
    }// end setSSElementName


    @Override
    public String
    getSSElementName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SSELEMENTNAME));
    }// end getSSElementName


    @Override
    public void
    setSSExtentStripeLength
    (
        UnsignedInteger16 pSSExtentStripeLength
    )
        throws IllegalArgumentException
    {
        if (pSSExtentStripeLength == null)
        {
            throw new IllegalArgumentException();
        }

        // Length, Max and Min share the UINT16 path, and each setter writes only its own property.
        setPropertyValue(CPN_SSEXTENTSTRIPELENGTH,CIMDataType.UINT16_T,pSSExtentStripeLength);
    }// end setSSExtentStripeLength


    @Override
    public UnsignedInteger16
    getSSExtentStripeLength()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSEXTENTSTRIPELENGTH));
    }// end getSSExtentStripeLength


    @Override
    public void
    setSSExtentStripeLengthMax
    (
        UnsignedInteger16 pSSExtentStripeLengthMax
    )
        throws IllegalArgumentException
    {
        if (pSSExtentStripeLengthMax == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SSEXTENTSTRIPELENGTHMAX,CIMDataType.UINT16_T,pSSExtentStripeLengthMax);
    }// end setSSExtentStripeLengthMax


    @Override
    public UnsignedInteger16
    getSSExtentStripeLengthMax()
    {
        // Under WSMan, converted by getUnsignedInteger16Value; a text such as "12" reads back as
        // UnsignedInteger16 12.
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSEXTENTSTRIPELENGTHMAX));
    }// end getSSExtentStripeLengthMax


    @Override
    public void
    setSSExtentStripeLengthMin
    (
        UnsignedInteger16 pSSExtentStripeLengthMin
    )
        throws IllegalArgumentException
    {
        if (pSSExtentStripeLengthMin == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SSEXTENTSTRIPELENGTHMIN,CIMDataType.UINT16_T,pSSExtentStripeLengthMin);
    }// end setSSExtentStripeLengthMin


    @Override
    public UnsignedInteger16
    getSSExtentStripeLengthMin()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSEXTENTSTRIPELENGTHMIN));
    }// end getSSExtentStripeLengthMin


    @Override
    public void
    setSSInstanceID
    (
        String pSSInstanceID
    )
        throws IllegalArgumentException
    {
        if (pSSInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        // SSInstanceID is not a key in this class; the key list uses SPInstanceID instead.
        setPropertyValue(CPN_SSINSTANCEID,CIMDataType.STRING_T,pSSInstanceID);
    }// end setSSInstanceID


    @Override
    public String
    getSSInstanceID()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SSINSTANCEID));
    }// end getSSInstanceID


    @Override
    public void
    setSSNoSinglePointOfFailure
    (
        Boolean pSSNoSinglePointOfFailure
    )
        throws IllegalArgumentException
    {
        if (pSSNoSinglePointOfFailure == null)
        {
            throw new IllegalArgumentException();
        }

        // Since null is refused, this setter can store only TRUE or FALSE. The getter can still
        // return null for a missing property, or under WSMan for a value that is neither a Boolean
        // nor a String.
        setPropertyValue(CPN_SSNOSINGLEPOINTOFFAILURE,CIMDataType.BOOLEAN_T,pSSNoSinglePointOfFailure);
    }// end setSSNoSinglePointOfFailure


    @Override
    public Boolean
    getSSNoSinglePointOfFailure()
    {
        // For WSMan instances, a text value reads back as TRUE only when it is "true" in any
        // letter case; see getBooleanValue.
        return ((Boolean)mCimInstance.getPropertyValue(CPN_SSNOSINGLEPOINTOFFAILURE));
    }// end getSSNoSinglePointOfFailure


    @Override
    public void
    setSSPackageRedundancyGoal
    (
        UnsignedInteger16 pSSPackageRedundancyGoal
    )
        throws IllegalArgumentException
    {
        if (pSSPackageRedundancyGoal == null)
        {
            throw new IllegalArgumentException();
        }

        // Goal, Max and Min for package redundancy follow the same UINT16 pattern as the data
        // redundancy trio, with no cross-check.
        setPropertyValue(CPN_SSPACKAGEREDUNDANCYGOAL,CIMDataType.UINT16_T,pSSPackageRedundancyGoal);
    }// end setSSPackageRedundancyGoal


    @Override
    public UnsignedInteger16
    getSSPackageRedundancyGoal()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSPACKAGEREDUNDANCYGOAL));
    }// end getSSPackageRedundancyGoal


    @Override
    public void
    setSSPackageRedundancyMax
    (
        UnsignedInteger16 pSSPackageRedundancyMax
    )
        throws IllegalArgumentException
    {
        if (pSSPackageRedundancyMax == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SSPACKAGEREDUNDANCYMAX,CIMDataType.UINT16_T,pSSPackageRedundancyMax);
    }// end setSSPackageRedundancyMax


    @Override
    public UnsignedInteger16
    getSSPackageRedundancyMax()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSPACKAGEREDUNDANCYMAX));
    }// end getSSPackageRedundancyMax


    @Override
    public void
    setSSPackageRedundancyMin
    (
        UnsignedInteger16 pSSPackageRedundancyMin
    )
        throws IllegalArgumentException
    {
        if (pSSPackageRedundancyMin == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SSPACKAGEREDUNDANCYMIN,CIMDataType.UINT16_T,pSSPackageRedundancyMin);
    }// end setSSPackageRedundancyMin


    @Override
    public UnsignedInteger16
    getSSPackageRedundancyMin()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSPACKAGEREDUNDANCYMIN));
    }// end getSSPackageRedundancyMin


    @Override
    public void
    setSSParityLayout
    (
        UnsignedInteger16 pSSParityLayout
    )
        throws IllegalArgumentException
    {
        if (pSSParityLayout == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_T here matches both the typeConversion entry and the cast in getSSParityLayout.
        setPropertyValue(CPN_SSPARITYLAYOUT,CIMDataType.UINT16_T,pSSParityLayout);
    }// end setSSParityLayout


    @Override
    public UnsignedInteger16
    getSSParityLayout()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSPARITYLAYOUT));
    }// end getSSParityLayout


    @Override
    public void
    setSSStorageExtentInitialUsage
    (
        UnsignedInteger16 pSSStorageExtentInitialUsage
    )
        throws IllegalArgumentException
    {
        if (pSSStorageExtentInitialUsage == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SSSTORAGEEXTENTINITIALUSAGE,CIMDataType.UINT16_T,pSSStorageExtentInitialUsage);
    }// end setSSStorageExtentInitialUsage


    @Override
    public UnsignedInteger16
    getSSStorageExtentInitialUsage()
    {
        // Null when the property is absent, or when the WSMan text is not a number within 0
        // through 65535.
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SSSTORAGEEXTENTINITIALUSAGE));
    }// end getSSStorageExtentInitialUsage


    @Override
    public void
    setSSUserDataStripeDepth
    (
        UnsignedInteger64 pSSUserDataStripeDepth
    )
        throws IllegalArgumentException
    {
        if (pSSUserDataStripeDepth == null)
        {
            throw new IllegalArgumentException();
        }

        // Depth, Max and Min are separate UINT64 properties, and none of their setters compares
        // them with the others.
        setPropertyValue(CPN_SSUSERDATASTRIPEDEPTH,CIMDataType.UINT64_T,pSSUserDataStripeDepth);
    }// end setSSUserDataStripeDepth


    @Override
    public UnsignedInteger64
    getSSUserDataStripeDepth()
    {
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SSUSERDATASTRIPEDEPTH));
    }// end getSSUserDataStripeDepth


    @Override
    public void
    setSSUserDataStripeDepthMax
    (
        UnsignedInteger64 pSSUserDataStripeDepthMax
    )
        throws IllegalArgumentException
    {
        if (pSSUserDataStripeDepthMax == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SSUSERDATASTRIPEDEPTHMAX,CIMDataType.UINT64_T,pSSUserDataStripeDepthMax);
    }// end setSSUserDataStripeDepthMax


    @Override
    public UnsignedInteger64
    getSSUserDataStripeDepthMax()
    {
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SSUSERDATASTRIPEDEPTHMAX));
    }// end getSSUserDataStripeDepthMax


    @Override
    public void
    setSSUserDataStripeDepthMin
    (
        UnsignedInteger64 pSSUserDataStripeDepthMin
    )
        throws IllegalArgumentException
    {
        if (pSSUserDataStripeDepthMin == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SSUSERDATASTRIPEDEPTHMIN,CIMDataType.UINT64_T,pSSUserDataStripeDepthMin);
    }// end setSSUserDataStripeDepthMin


    @Override
    public UnsignedInteger64
    getSSUserDataStripeDepthMin()
    {
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SSUSERDATASTRIPEDEPTHMIN));
    }// end getSSUserDataStripeDepthMin


    @Override
    public void
    setSVBlockSize
    (
        UnsignedInteger64 pSVBlockSize
    )
        throws IllegalArgumentException
    {
        if (pSVBlockSize == null)
        {
            throw new IllegalArgumentException();
        }

        // For WSMan instances, a text value "512" becomes UnsignedInteger64 512; a missing
        // property stays null rather than defaulting to zero.
        setPropertyValue(CPN_SVBLOCKSIZE,CIMDataType.UINT64_T,pSVBlockSize);
    }// end setSVBlockSize


    @Override
    public UnsignedInteger64
    getSVBlockSize()
    {
        // Null when absent or unparsable; callers multiplying by a block count must handle that
        // case.
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SVBLOCKSIZE));
    }// end getSVBlockSize


    @Override
    public void
    setSVClientSettableUsage
    (
        UnsignedInteger16[] pSVClientSettableUsage
    )
        throws IllegalArgumentException
    {
        if (pSVClientSettableUsage == null)
        {
            throw new IllegalArgumentException();
        }

        // An empty array is accepted and only null is refused; UINT16_ARRAY_T matches the
        // UnsignedInteger16[] cast in the getter.
        setPropertyValue(CPN_SVCLIENTSETTABLEUSAGE,CIMDataType.UINT16_ARRAY_T,pSVClientSettableUsage);
    }// end setSVClientSettableUsage


    @Override
    public UnsignedInteger16[]
    getSVClientSettableUsage()
    {
        // Expects a UnsignedInteger16[]. After WSMan conversion this is null if parsing failed.
        return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SVCLIENTSETTABLEUSAGE));
    }// end getSVClientSettableUsage


    @Override
    public void
    setSVConsumableBlocks
    (
        UnsignedInteger64 pSVConsumableBlocks
    )
        throws IllegalArgumentException
    {
        if (pSVConsumableBlocks == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT64_T, matching the SVConsumableBlocks entry that typeConversion builds for WSMan
        // instances.
        setPropertyValue(CPN_SVCONSUMABLEBLOCKS,CIMDataType.UINT64_T,pSVConsumableBlocks);
    }// end setSVConsumableBlocks


    @Override
    public UnsignedInteger64
    getSVConsumableBlocks()
    {
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SVCONSUMABLEBLOCKS));
    }// end getSVConsumableBlocks


    @Override
    public void
    setSVCreationClassName
    (
        String pSVCreationClassName
    )
        throws IllegalArgumentException
    {
        if (pSVCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        // A key property; under WSMan its value is also copied into the rebuilt object path.
        setPropertyValue(CPN_SVCREATIONCLASSNAME,CIMDataType.STRING_T,pSVCreationClassName);
    }// end setSVCreationClassName


    @Override
    public String
    getSVCreationClassName()
    {
        // Read from the instance's own property, which typeConversion copies into the path but
        // does not retype.
        return ((String)mCimInstance.getPropertyValue(CPN_SVCREATIONCLASSNAME));
    }// end getSVCreationClassName


    @Override
    public void
    setSVDataRedundancy
    (
        UnsignedInteger16 pSVDataRedundancy
    )
        throws IllegalArgumentException
    {
        if (pSVDataRedundancy == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_T, matching the cast in getSVDataRedundancy and the WSMan conversion entry.
        setPropertyValue(CPN_SVDATAREDUNDANCY,CIMDataType.UINT16_T,pSVDataRedundancy);
    }// end setSVDataRedundancy


    @Override
    public UnsignedInteger16
    getSVDataRedundancy()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SVDATAREDUNDANCY));
    }// end getSVDataRedundancy


    @Override
    public void
    setSVDeltaReservation
    (
        UnsignedInteger8 pSVDeltaReservation
    )
        throws IllegalArgumentException
    {
        if (pSVDeltaReservation == null)
        {
            throw new IllegalArgumentException();
        }

        // The only UINT8 property, covering 0 through 255. Under WSMan it goes through
        // getUnsignedInteger8Value, where "300" becomes null.
        setPropertyValue(CPN_SVDELTARESERVATION,CIMDataType.UINT8_T,pSVDeltaReservation);
    }// end setSVDeltaReservation


    @Override
    public UnsignedInteger8
    getSVDeltaReservation()
    {
        // Null when absent, or when the WSMan text was outside 0 through 255.
        return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_SVDELTARESERVATION));
    }// end getSVDeltaReservation


    @Override
    public void
    setSVDeviceID
    (
        String pSVDeviceID
    )
        throws IllegalArgumentException
    {
        if (pSVDeviceID == null)
        {
            throw new IllegalArgumentException();
        }

        // A key property; its value feeds the object path that typeConversion builds for WSMan
        // instances.
        setPropertyValue(CPN_SVDEVICEID,CIMDataType.STRING_T,pSVDeviceID);
    }// end setSVDeviceID


    @Override
    public String
    getSVDeviceID()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SVDEVICEID));
    }// end getSVDeviceID


    @Override
    public void
    setSVElementName
    (
        String pSVElementName
    )
        throws IllegalArgumentException
    {
        if (pSVElementName == null)
        {
            throw new IllegalArgumentException();
        }

        // A string property outside the WSMan conversion list, stored as received there.
        setPropertyValue(CPN_SVELEMENTNAME,CIMDataType.STRING_T,pSVElementName);
    }// end setSVElementName


    @Override
    public String
    getSVElementName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SVELEMENTNAME));
    }// end getSVElementName


    @Override
    public void
    setSVExtentStatus
    (
        UnsignedInteger16[] pSVExtentStatus
    )
        throws IllegalArgumentException
    {
        if (pSVExtentStatus == null)
        {
            throw new IllegalArgumentException();
        }

        // Under WSMan, a single text value such as "2" is turned into a one-element array before
        // this type is relied on.
        setPropertyValue(CPN_SVEXTENTSTATUS,CIMDataType.UINT16_ARRAY_T,pSVExtentStatus);
    }// end setSVExtentStatus


    @Override
    public UnsignedInteger16[]
    getSVExtentStatus()
    {
        // Null when absent or when any element failed to parse under WSMan; a partial array is
        // never returned.
        return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SVEXTENTSTATUS));
    }// end getSVExtentStatus


    @Override
    public void
    setSVIdentifyingDescriptions
    (
        String[] pSVIdentifyingDescriptions
    )
        throws IllegalArgumentException
    {
        if (pSVIdentifyingDescriptions == null)
        {
            throw new IllegalArgumentException();
        }

        // STRING_ARRAY_T; for WSMan instances this property is rebuilt through getStringArrValue
        // with the same type.
        setPropertyValue(CPN_SVIDENTIFYINGDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pSVIdentifyingDescriptions);
    }// end setSVIdentifyingDescriptions


    @Override
    public String[]
    getSVIdentifyingDescriptions()
    {
        return ((String[])mCimInstance.getPropertyValue(CPN_SVIDENTIFYINGDESCRIPTIONS));
    }// end getSVIdentifyingDescriptions


    @Override
    public void
    setSVIsBasedOnUnderlyingRedundancy
    (
        Boolean pSVIsBasedOnUnderlyingRedundancy
    )
        throws IllegalArgumentException
    {
        if (pSVIsBasedOnUnderlyingRedundancy == null)
        {
            throw new IllegalArgumentException();
        }

        // Null is refused, so only TRUE or FALSE can be stored through this setter.
        setPropertyValue(CPN_SVISBASEDONUNDERLYINGREDUNDANCY,CIMDataType.BOOLEAN_T,pSVIsBasedOnUnderlyingRedundancy);
    }// end setSVIsBasedOnUnderlyingRedundancy


    @Override
    public Boolean
    getSVIsBasedOnUnderlyingRedundancy()
    {
        // For WSMan instances, a text such as "1" or "yes" reads back as FALSE, not null.
        return ((Boolean)mCimInstance.getPropertyValue(CPN_SVISBASEDONUNDERLYINGREDUNDANCY));
    }// end getSVIsBasedOnUnderlyingRedundancy


    @Override
    public void
    setSVName
    (
        String pSVName
    )
        throws IllegalArgumentException
    {
        if (pSVName == null)
        {
            throw new IllegalArgumentException();
        }

        // A string property that typeConversion does not touch.
        setPropertyValue(CPN_SVNAME,CIMDataType.STRING_T,pSVName);
    }// end setSVName


    @Override
    public String
    getSVName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SVNAME));
    }// end getSVName


    @Override
    public void
    setSVNameFormat
    (
        UnsignedInteger16 pSVNameFormat
    )
        throws IllegalArgumentException
    {
        if (pSVNameFormat == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_T, matching the SVNameFormat entry in the WSMan conversion list.
        setPropertyValue(CPN_SVNAMEFORMAT,CIMDataType.UINT16_T,pSVNameFormat);
    }// end setSVNameFormat


    @Override
    public UnsignedInteger16
    getSVNameFormat()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SVNAMEFORMAT));
    }// end getSVNameFormat


    @Override
    public void
    setSVNoSinglePointOfFailure
    (
        Boolean pSVNoSinglePointOfFailure
    )
        throws IllegalArgumentException
    {
        if (pSVNoSinglePointOfFailure == null)
        {
            throw new IllegalArgumentException();
        }

        // Boolean with null refused; under WSMan the text is parsed by getBooleanValue.
        setPropertyValue(CPN_SVNOSINGLEPOINTOFFAILURE,CIMDataType.BOOLEAN_T,pSVNoSinglePointOfFailure);
    }// end setSVNoSinglePointOfFailure


    @Override
    public Boolean
    getSVNoSinglePointOfFailure()
    {
        return ((Boolean)mCimInstance.getPropertyValue(CPN_SVNOSINGLEPOINTOFFAILURE));
    }// end getSVNoSinglePointOfFailure


    @Override
    public void
    setSVNumberOfBlocks
    (
        UnsignedInteger64 pSVNumberOfBlocks
    )
        throws IllegalArgumentException
    {
        if (pSVNumberOfBlocks == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT64_T, as in the typeConversion entry, so the getter's cast holds for both client
        // paths.
        setPropertyValue(CPN_SVNUMBEROFBLOCKS,CIMDataType.UINT64_T,pSVNumberOfBlocks);
    }// end setSVNumberOfBlocks


    @Override
    public UnsignedInteger64
    getSVNumberOfBlocks()
    {
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SVNUMBEROFBLOCKS));
    }// end getSVNumberOfBlocks


    @Override
    public void
    setSVOperationalStatus
    (
        UnsignedInteger16[] pSVOperationalStatus
    )
        throws IllegalArgumentException
    {
        if (pSVOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }

        // Accepts an empty array; under WSMan the stored array comes from
        // getUnsignedInteger16ArrValue.
        setPropertyValue(CPN_SVOPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pSVOperationalStatus);
    }// end setSVOperationalStatus


    @Override
    public UnsignedInteger16[]
    getSVOperationalStatus()
    {
        // Null when absent or when any WSMan element failed to parse.
        return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SVOPERATIONALSTATUS));
    }// end getSVOperationalStatus


    @Override
    public void
    setSVOtherIdentifyingInfo
    (
        String[] pSVOtherIdentifyingInfo
    )
        throws IllegalArgumentException
    {
        if (pSVOtherIdentifyingInfo == null)
        {
            throw new IllegalArgumentException();
        }

        // STRING_ARRAY_T, matching the getter's String[] cast and the WSMan conversion entry.
        setPropertyValue(CPN_SVOTHERIDENTIFYINGINFO,CIMDataType.STRING_ARRAY_T,pSVOtherIdentifyingInfo);
    }// end setSVOtherIdentifyingInfo


    @Override
    public String[]
    getSVOtherIdentifyingInfo()
    {
        return ((String[])mCimInstance.getPropertyValue(CPN_SVOTHERIDENTIFYINGINFO));
    }// end getSVOtherIdentifyingInfo


    @Override
    public void
    setSVOtherUsageDescription
    (
        String pSVOtherUsageDescription
    )
        throws IllegalArgumentException
    {
        if (pSVOtherUsageDescription == null)
        {
            throw new IllegalArgumentException();
        }

        // A string property outside the conversion list, kept as received under WSMan.
        setPropertyValue(CPN_SVOTHERUSAGEDESCRIPTION,CIMDataType.STRING_T,pSVOtherUsageDescription);
    }// end setSVOtherUsageDescription


    @Override
    public String
    getSVOtherUsageDescription()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SVOTHERUSAGEDESCRIPTION));
    }// end getSVOtherUsageDescription


    @Override
    public void
    setSVPackageRedundancy
    (
        UnsignedInteger16 pSVPackageRedundancy
    )
        throws IllegalArgumentException
    {
        if (pSVPackageRedundancy == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_T, the same type the WSMan conversion gives SVPackageRedundancy.
        setPropertyValue(CPN_SVPACKAGEREDUNDANCY,CIMDataType.UINT16_T,pSVPackageRedundancy);
    }// end setSVPackageRedundancy


    @Override
    public UnsignedInteger16
    getSVPackageRedundancy()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SVPACKAGEREDUNDANCY));
    }// end getSVPackageRedundancy


    @Override
    public void
    setSVSystemCreationClassName
    (
        String pSVSystemCreationClassName
    )
        throws IllegalArgumentException
    {
        if (pSVSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        // Key property; part of mKeys and of the rebuilt WSMan object path.
        setPropertyValue(CPN_SVSYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSVSystemCreationClassName);
    }// end setSVSystemCreationClassName


    @Override
    public String
    getSVSystemCreationClassName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SVSYSTEMCREATIONCLASSNAME));
    }// end getSVSystemCreationClassName


    @Override
    public void
    setSVSystemName
    (
        String pSVSystemName
    )
        throws IllegalArgumentException
    {
        if (pSVSystemName == null)
        {
            throw new IllegalArgumentException();
        }

        // Last of the five key names, in both mKeys and keyProps.
        setPropertyValue(CPN_SVSYSTEMNAME,CIMDataType.STRING_T,pSVSystemName);
    }// end setSVSystemName


    @Override
    public String
    getSVSystemName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_SVSYSTEMNAME));
    }// end getSVSystemName


    @Override
    public void
    setSVUsage
    (
        UnsignedInteger16 pSVUsage
    )
        throws IllegalArgumentException
    {
        if (pSVUsage == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_T, matching the SVUsage conversion entry.
        setPropertyValue(CPN_SVUSAGE,CIMDataType.UINT16_T,pSVUsage);
    }// end setSVUsage


    @Override
    public UnsignedInteger16
    getSVUsage()
    {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SVUSAGE));
    }// end getSVUsage


    @Override
    public void
    setCaption
    (
        String pCaption
    )
        throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        // Caption is a string property that typeConversion does not convert.
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    }// end setCaption


    @Override
    public String
    getCaption()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
    }// end getCaption


    @Override
    public void
    setDescription
    (
        String pDescription
    )
        throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        // Description is stored as a plain string and is not converted under WSMan.
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    }// end setDescription


    @Override
    public String
    getDescription()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }// end getDescription


    @Override
    public void
    setElementName
    (
        String pElementName
    )
        throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        // ElementName is a string property with no conversion entry.
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    }// end setElementName


    @Override
    public String
    getElementName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }// end getElementName


    @Override
    public void
    setGeneration
    (
        UnsignedInteger64 pGeneration
    )
        throws IllegalArgumentException
    {
        if (pGeneration == null)
        {
            throw new IllegalArgumentException();
        }

        // Generation is the only unprefixed property with a WSMan conversion entry, as UINT64.
        setPropertyValue(CPN_GENERATION,CIMDataType.UINT64_T,pGeneration);
    }// end setGeneration


    @Override
    public UnsignedInteger64
    getGeneration()
    {
        // Null when absent or when the WSMan text was not an unsigned 64-bit number.
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_GENERATION));
    }// end getGeneration


    @Override
    public void
    setInstanceID
    (
        String pInstanceID
    )
        throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        // InstanceID is not among the key names in mKeys.
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    }// end setInstanceID


    @Override
    public String
    getInstanceID()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }// end getInstanceID


    /**
     * Does nothing: the handle is ignored, and the declared WBEMException is never thrown by this
     * body.
     */
    public void
    initialize
    (
        ProviderHandle pHandle
    )
        throws WBEMException
    {
    }// end initialize


    /**
     * Rebuilds the instance so each non-string property has its declared CIM type and the object
     * path carries the five keys, then stores the result with setCIMInstance. Each helper below
     * returns null when a property is missing or cannot be converted, so a bad value never stops
     * construction; it only leaves that property null. Scalar string properties outside mKeys
     * are not listed and stay exactly as received.
     */
    private void
    typeConversion
    (
        CIMInstance pInstance
    )
    {
        // One entry per numeric, boolean or string-array property, with the CIM type the setters
        // use, so the casts in the getters match after conversion. A property added to the class
        // with a non-string type needs an entry here too, or its getter may fail with
        // ClassCastException on WSMan data.
        final CIMProperty[] propList =
        {
            //AFSPSpaceConsumed type UINT64
            new CIMProperty<UnsignedInteger64>
            (
                CPN_AFSPSPACECONSUMED,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance,CPN_AFSPSPACECONSUMED)
            ),

            //SSChangeableType UINT16
            new CIMProperty<UnsignedInteger16>
            (
                CPN_SSCHANGEABLETYPE,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSCHANGEABLETYPE)
            ),

             //SSDataRedundancyGoal UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSDATAREDUNDANCYGOAL,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSDATAREDUNDANCYGOAL)
             ),

             //SSDataRedundancyMax UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSDATAREDUNDANCYMAX,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSDATAREDUNDANCYMAX)
             ),

             //SSDataRedundancyMin UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSDATAREDUNDANCYMIN,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSDATAREDUNDANCYMIN)
             ),

             //SSExtentStripeLength UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSEXTENTSTRIPELENGTH,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSEXTENTSTRIPELENGTH)
             ),

             //SSExtentStripeLengthMax UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSEXTENTSTRIPELENGTHMAX,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSEXTENTSTRIPELENGTHMAX)
             ),

             //SSExtentStripeLengthMin UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSEXTENTSTRIPELENGTHMIN,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSEXTENTSTRIPELENGTHMIN)
             ),

             //SSNoSinglePointOfFailure BOOLEAN
             new CIMProperty<Boolean>
             (
                CPN_SSNOSINGLEPOINTOFFAILURE,
                CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance,CPN_SSNOSINGLEPOINTOFFAILURE)
             ),

             //SSPackageRedundancyGoal UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSPACKAGEREDUNDANCYGOAL,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSPACKAGEREDUNDANCYGOAL)
             ),

             //SSPackageRedundancyMax UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSPACKAGEREDUNDANCYMAX,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSPACKAGEREDUNDANCYMAX)
             ),

             //SSPackageRedundancyMin UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSPACKAGEREDUNDANCYMIN,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSPACKAGEREDUNDANCYMIN)
             ),

             //SSParityLayout UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSPARITYLAYOUT,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSPARITYLAYOUT)
             ),

             //SSStorageExtentInitialUsage UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SSSTORAGEEXTENTINITIALUSAGE,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SSSTORAGEEXTENTINITIALUSAGE)
             ),

             //SSUserDataStripeDepth UINT64
             new CIMProperty<UnsignedInteger64>
             (
                CPN_SSUSERDATASTRIPEDEPTH,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance,CPN_SSUSERDATASTRIPEDEPTH)
             ),

             //SSUserDataStripeDepthMax UINT64
             new CIMProperty<UnsignedInteger64>
             (
                CPN_SSUSERDATASTRIPEDEPTHMAX,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance,CPN_SSUSERDATASTRIPEDEPTHMAX)
             ),

             //SSUserDataStripeDepthMin UINT64
             new CIMProperty<UnsignedInteger64>
             (
                CPN_SSUSERDATASTRIPEDEPTHMIN,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance,CPN_SSUSERDATASTRIPEDEPTHMIN)
             ),

             //SVBlockSize type UINT64
             new CIMProperty<UnsignedInteger64>
             (
                CPN_SVBLOCKSIZE,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance,CPN_SVBLOCKSIZE)
             ),

             //SVClientSettableUsage UINT16[]
             new CIMProperty<UnsignedInteger16[]>
             (
                CPN_SVCLIENTSETTABLEUSAGE,
                CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance,CPN_SVCLIENTSETTABLEUSAGE)
             ),

             //SVConsumableBlocks type UINT64
             new CIMProperty<UnsignedInteger64>
             (
                CPN_SVCONSUMABLEBLOCKS,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance,CPN_SVCONSUMABLEBLOCKS)
             ),

             //SVDataRedundancy UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SVDATAREDUNDANCY,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SVDATAREDUNDANCY)
             ),

             //SVDeltaReservation UINT8
             new CIMProperty<UnsignedInteger8>
             (
                CPN_SVDELTARESERVATION,
                CIMDataType.UINT8_T,
                getUnsignedInteger8Value(pInstance,CPN_SVDELTARESERVATION)
             ),

             //SVExtentStatus UINT16[]
             new CIMProperty<UnsignedInteger16[]>
             (
                CPN_SVEXTENTSTATUS,
                CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance,CPN_SVEXTENTSTATUS)
             ),

             //SVIsBasedOnUnderlyingRedundancy BOOLEAN
             new CIMProperty<Boolean>
             (
                CPN_SVISBASEDONUNDERLYINGREDUNDANCY,
                CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance,CPN_SVISBASEDONUNDERLYINGREDUNDANCY)
             ),

             //SVNameFormat UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SVNAMEFORMAT,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SVNAMEFORMAT)
             ),

             //SVNoSinglePointOfFailure BOOLEAN
             new CIMProperty<Boolean>
             (
                CPN_SVNOSINGLEPOINTOFFAILURE,
                CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance,CPN_SVNOSINGLEPOINTOFFAILURE)
             ),

             //SVNumberOfBlocks type UINT64
             new CIMProperty<UnsignedInteger64>
             (
                CPN_SVNUMBEROFBLOCKS,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance,CPN_SVNUMBEROFBLOCKS)
             ),

             //SVOperationalStatus Uint16[]
             new CIMProperty<UnsignedInteger16[]>
             (
                CPN_SVOPERATIONALSTATUS,
                CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance,CPN_SVOPERATIONALSTATUS)
             ),

             //SVPackageRedundancy UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SVPACKAGEREDUNDANCY,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SVPACKAGEREDUNDANCY)
             ),

             //SVUsage UINT16
             new CIMProperty<UnsignedInteger16>
             (
                CPN_SVUSAGE,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_SVUSAGE)
             ),

             //Generation UINT64
             new CIMProperty<UnsignedInteger64>
             (
                CPN_GENERATION,
                CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance,CPN_GENERATION)
             ),

             //SVIdentifyingDescriptions type STRING[]
             new CIMProperty<String[]>
             (
                CPN_SVIDENTIFYINGDESCRIPTIONS,
                CIMDataType.STRING_ARRAY_T,
                getStringArrValue(pInstance,CPN_SVIDENTIFYINGDESCRIPTIONS)
             ),

             //SVOtherIdentifyingInfo type STRING[]
             new CIMProperty<String[]>
             (
                CPN_SVOTHERIDENTIFYINGINFO,
                CIMDataType.STRING_ARRAY_T,
                getStringArrValue(pInstance,CPN_SVOTHERIDENTIFYINGINFO)
             )
        };

        // Each entry in propList was computed from pInstance's raw values, and the result still
        // carries pInstance's object path. For example, SVBlockSize delivered as the text "512"
        // enters as UnsignedInteger64 512 typed UINT64_T, so the cast in getSVBlockSize succeeds
        // afterwards.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        //now fix up the key properties
        final CIMProperty[] keyProps =
        {
            //SPInstanceID type STRING
            new CIMProperty
            (
                CPN_SPINSTANCEID,
                CIMDataType.STRING_T,
                getStringValue(pInstance,CPN_SPINSTANCEID)
            ),

            //SVCreationClassName type STRING
            new CIMProperty
            (
                CPN_SVCREATIONCLASSNAME,
                CIMDataType.STRING_T,
                getStringValue(pInstance,CPN_SVCREATIONCLASSNAME)
            ),

            //SVDeviceID type STRING
            new CIMProperty
            (
                CPN_SVDEVICEID,
                CIMDataType.STRING_T,
                getStringValue(pInstance,CPN_SVDEVICEID)
            ),

            //SVSystemCreationClassName type STRING
            new CIMProperty
            (
                CPN_SVSYSTEMCREATIONCLASSNAME,
                CIMDataType.STRING_T,
                getStringValue(pInstance,CPN_SVSYSTEMCREATIONCLASSNAME)
            ),

            //SVSystemName type STRING
            new CIMProperty
            (
                CPN_SVSYSTEMNAME,
                CIMDataType.STRING_T,
                getStringValue(pInstance,CPN_SVSYSTEMNAME)
            )
        };

        // The original path supplies everything except the keys; it is dereferenced without a null
        // check, so pInstance must carry an object path.
        CIMObjectPath op = pInstance.getObjectPath();

        // Keys come from keyProps, which were read from pInstance's properties rather than from
        // op's own keys. A key property the instance lacks becomes a key with a null value instead
        // of being left out.
        CIMObjectPath derivedOP =
            new CIMObjectPath
            (
                op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName()
            );

        // Deriving from tempInst rather than pInstance keeps both the converted properties and the
        // new path; this is the only point where the WSMan branch stores an instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }// end typeConversion


    /**
     * Returns the value unchanged when it is already an UnsignedInteger64, parses it when it is a
     * String, and otherwise yields null.
     */
    private UnsignedInteger64
    getUnsignedInteger64Value
    (
        CIMInstance pInstance,
        String pPropName
    )
    {
        UnsignedInteger64 propertyValue = null;
        // getProperty gives null for a name the instance lacks, which falls through to a null
        // result.
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    // Any value that is neither an UnsignedInteger64 nor a String fails this cast,
                    // and the ClassCastException lands in the catch.
                    String strValue = (String)property.getValue();
                    // Decimal text is parsed: "1073741824" gives that value, while "-1", "1.5" or
                    // anything above 2^64 - 1 throws and leaves null.
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th)
                {
                    // The failure is only printed to standard error; propertyValue is still null,
                    // so construction carries on.
                    th.printStackTrace();
                }
            }
        }

        return (propertyValue);
    }//end getUnsignedInteger64Value


    /**
     * Used for the five key values. A value that is not a String fails the cast and yields null,
     * which then becomes a null key in the rebuilt path.
     */
    private String
    getStringValue
    (
        CIMInstance pInstance,
        String pPropName
    )
    {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)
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

        return (propertyValue);
    }//end getStringValue


    /**
     * Same pattern as the 64-bit helper, narrowed to the range 0 through 65535.
     */
    private UnsignedInteger16
    getUnsignedInteger16Value
    (
        CIMInstance pInstance,
        String pPropName
    )
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // "65535" parses, while "65536" or "-1" throws and leaves null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }

        }

        return (propertyValue);
    }//end getUnsignedInteger16Value


    /**
     * Returns an existing Boolean unchanged, parses a String, and yields null for a missing
     * property or any other value type.
     */
    private Boolean
    getBooleanValue
    (
        CIMInstance pInstance,
        String pPropName
    )
    {
        Boolean propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    // A value that is neither a Boolean nor a String fails this cast and yields
                    // null.
                    String strValue = (String)property.getValue();
                    // new Boolean(String) is true only for "true" in any letter case. Every other
                    // string gives false, so "yes" or "1" become false rather than null, while a
                    // null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }

        }

        return (propertyValue);
    }//end getBooleanValue


    /**
     * Accepts three shapes: an UnsignedInteger16[] kept as is, a String[] parsed element by
     * element, or a single String turned into a one-element array.
     */
    private UnsignedInteger16[]
    getUnsignedInteger16ArrValue
    (
        CIMInstance pInstance,
        String pPropName
    )
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = 
                    (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = 
                            (String[])property.getValue();

                        if (strValueArr != null)
                        {
                            // If an element fails to parse, the catch below makes the result null.
                            // Example: {"2","x","5"} gives null.
                            propertyValue =
                                new UnsignedInteger16[strValueArr.length];
                            // The output has exactly as many elements as the input, so an empty
                            // String[] gives an empty array rather than null.
                            for (int ndx=0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] =
                                    new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else //must be a single object
                    {
                        // A lone text value such as "4" becomes the array {4}; a null value also
                        // reaches this branch.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }

                }
                catch (Throwable th)
                {
                    // Any cast or parse failure is only printed; the result is null.
                    th.printStackTrace();
                    // The reset matters in the String[] branch, where the array is allocated
                    // before parsing. Without it, a failure partway through the loop would return
                    // a partly filled array with trailing nulls.
                    propertyValue = null;
                }
            }

        }

        return (propertyValue);
    }//end getUnsignedInteger16ArrValue


    /**
     * Same pattern for 8-bit values, with the range 0 through 255.
     */
    private UnsignedInteger8
    getUnsignedInteger8Value
    (
        CIMInstance pInstance,
        String pPropName
    )
    {
        UnsignedInteger8 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger8)
            {
                propertyValue = (UnsignedInteger8)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // "255" parses, while "256" or "-1" throws and leaves null.
                    propertyValue = new UnsignedInteger8(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }

        }

        return (propertyValue);
    }//end getUnsignedInteger8Value


}// end class VolumeView
