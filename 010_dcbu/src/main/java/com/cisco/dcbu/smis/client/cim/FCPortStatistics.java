/*
 * Wraps one CIM instance of port statistics counters behind typed getters and setters, and can ask
 * the server to reset chosen counters. The constructor picks one of two paths by client: a client
 * whose toString contains "WSManClient" gets its instance rebuilt by typeConversion, which parses
 * string-valued properties into UINT64 and datetime objects and rebuilds the object path with
 * InstanceID as its key. Any other client's instance is stored as it is. Every getter reads the
 * inherited instance field and casts, so the stored Java types must match those casts. Setters
 * refuse null, then pass name, CIM type and value to the inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Implements the CIM_FCPortStatistics interface on top of CIMBase, whose inherited members
 * mWBEMClient, mCimInstance, setCIMInstance and setPropertyValue carry all state this class reads
 * and writes.
 */
public class FCPortStatistics
    extends CIMBase
    implements CIM_FCPortStatistics
{
    /**
     * Returned unchanged by getClassVersion; nothing in this class parses or compares it.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * Key names reported by getKeyPropertyNames. InstanceID here matches the single key that
     * typeConversion puts into the rebuilt object path, so the two must change together.
     */
    private static final String mKeys[] = {
        "InstanceID"
        };

    /**
     * Property names used both by the accessors and by typeConversion, which looks properties up
     * by these exact strings. Every name from here through PacketsReceived is a UINT64 counter and
     * appears in typeConversion's list.
     */
    private static final String CPN_LIPCOUNT = "LIPCount";
    private static final String CPN_NOSCOUNT = "NOSCount";
    private static final String CPN_ERRORFRAMES = "ErrorFrames";
    private static final String CPN_DUMPEDFRAMES = "DumpedFrames";
    private static final String CPN_LINKFAILURES = "LinkFailures";
    private static final String CPN_LOSSOFSIGNALCOUNTER = "LossOfSignalCounter";
    private static final String CPN_LOSSOFSYNCCOUNTER = "LossOfSyncCounter";
    private static final String CPN_PRIMITIVESEQPROTOCOLERRCOUNT = "PrimitiveSeqProtocolErrCount";
    private static final String CPN_CRCERRORS = "CRCErrors";
    private static final String CPN_INVALIDTRANSMISSIONWORDS = "InvalidTransmissionWords";
    private static final String CPN_FRAMESTOOSHORT = "FramesTooShort";
    private static final String CPN_FRAMESTOOLONG = "FramesTooLong";
    private static final String CPN_ADDRESSERRORS = "AddressErrors";
    private static final String CPN_BUFFERCREDITNOTPROVIDED = "BufferCreditNotProvided";
    private static final String CPN_BUFFERCREDITNOTRECEIVED = "BufferCreditNotReceived";
    private static final String CPN_DELIMITERERRORS = "DelimiterErrors";
    private static final String CPN_ENCODINGDISPARITYERRORS = "EncodingDisparityErrors";
    private static final String CPN_LINKRESETSRECEIVED = "LinkResetsReceived";
    private static final String CPN_LINKRESETSTRANSMITTED = "LinkResetsTransmitted";
    private static final String CPN_MULTICASTFRAMESRECEIVED = "MulticastFramesReceived";
    private static final String CPN_MULTICASTFRAMESTRANSMITTED = "MulticastFramesTransmitted";
    private static final String CPN_FBSYFRAMES = "FBSYFrames";
    private static final String CPN_PBSYFRAMES = "PBSYFrames";
    private static final String CPN_FRJTFRAMES = "FRJTFrames";
    private static final String CPN_PRJTFRAMES = "PRJTFrames";
    private static final String CPN_RXCLASS1FRAMES = "RXClass1Frames";
    private static final String CPN_TXCLASS1FRAMES = "TXClass1Frames";
    private static final String CPN_CLASS1FBSY = "Class1FBSY";
    private static final String CPN_CLASS1PBSY = "Class1PBSY";
    private static final String CPN_CLASS1FRJT = "Class1FRJT";
    private static final String CPN_CLASS1PRJT = "Class1PRJT";
    private static final String CPN_RXCLASS2FRAMES = "RXClass2Frames";
    private static final String CPN_TXCLASS2FRAMES = "TXClass2Frames";
    private static final String CPN_CLASS2FBSY = "Class2FBSY";
    private static final String CPN_CLASS2PBSY = "Class2PBSY";
    private static final String CPN_CLASS2FRJT = "Class2FRJT";
    private static final String CPN_CLASS2PRJT = "Class2PRJT";
    private static final String CPN_RXCLASS3FRAMES = "RXClass3Frames";
    private static final String CPN_TXCLASS3FRAMES = "TXClass3Frames";
    private static final String CPN_CLASS3FRAMESDISCARDED = "Class3FramesDiscarded";
    private static final String CPN_RXBROADCASTFRAMES = "RXBroadcastFrames";
    private static final String CPN_TXBROADCASTFRAMES = "TXBroadcastFrames";
    private static final String CPN_BYTESTRANSMITTED = "BytesTransmitted";
    private static final String CPN_BYTESRECEIVED = "BytesReceived";
    private static final String CPN_PACKETSTRANSMITTED = "PacketsTransmitted";
    private static final String CPN_PACKETSRECEIVED = "PacketsReceived";
    /**
     * String properties. InstanceID is the key; ElementName, Caption and Description are not in
     * typeConversion's property list.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    /**
     * Datetime properties. On the WSMan path the first two are parsed as absolute times and
     * SampleInterval as an interval.
     */
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private static final String CPN_STATISTICTIME = "StatisticTime";
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * Builds the wrapper for one instance. The raw instance goes to the base class first; the
     * branch below then either stores a converted copy or stores the same instance again.
     */
    public FCPortStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // The client kind is detected by text match on toString. A client whose toString lacks
        // that text takes the else branch, so if its property values are strings, the UINT64 and
        // datetime getters fail their casts.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            //This modified CIMInstance must only be used for wsman client. Reason behind this conversion
            //is we receive all the property values as xml string.
            typeConversion(pCIMInstance);
        }
        else
        {
            // The raw instance keeps whatever Java types the client produced, so the getters rely
            // on those values already being UnsignedInteger64, CIMDateTime or String.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Empty body: the handle is ignored and nothing in the instance changes.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Plain accessor for the static version string.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the keys every instance reports.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Rejects null with a message-less IllegalArgumentException, then stores the value as UINT64
     * through the inherited setter. Every counter setter from here through setPacketsReceived
     * follows this same pattern.
     */
    public void setLIPCount(UnsignedInteger64 pLIPCount) throws IllegalArgumentException
    {
        if(pLIPCount == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_LIPCOUNT,
            CIMDataType.UINT64_T,
            pLIPCount);
    }

    /**
     * Casts the stored value. On the WSMan path it is null when the property was missing or its
     * text did not parse; on other clients a value of another Java type throws ClassCastException.
     */
    public UnsignedInteger64 getLIPCount()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_LIPCOUNT);
    }

    /**
     * A valid counter must fit UnsignedInteger64, from 0 to 18446744073709551615; out-of-range
     * numbers fail when the caller builds the argument, before this method runs.
     */
    public void setNOSCount(UnsignedInteger64 pNOSCount) throws IllegalArgumentException
    {
        if(pNOSCount == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_NOSCOUNT,
            CIMDataType.UINT64_T,
            pNOSCount);
    }

    /**
     * Returns null, not zero, for a counter the WSMan conversion could not read, so callers
     * summing counters must check for null first.
     */
    public UnsignedInteger64 getNOSCount()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_NOSCOUNT);
    }

    /**
     * Null is refused, so there is no way to clear a counter through this setter.
     */
    public void setErrorFrames(UnsignedInteger64 pErrorFrames) throws IllegalArgumentException
    {
        if(pErrorFrames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_ERRORFRAMES,
            CIMDataType.UINT64_T,
            pErrorFrames);
    }

    /**
     * Reads the converted value built by getUnsignedInteger64Value on the WSMan path.
     */
    public UnsignedInteger64 getErrorFrames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_ERRORFRAMES);
    }

    /**
     * The CIM type passed is fixed at UINT64_T whatever the argument holds.
     */
    public void setDumpedFrames(UnsignedInteger64 pDumpedFrames) throws IllegalArgumentException
    {
        if(pDumpedFrames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_DUMPEDFRAMES,
            CIMDataType.UINT64_T,
            pDumpedFrames);
    }

    /**
     * Example: WSMan text "7" for DumpedFrames becomes UnsignedInteger64 7 at construction, and
     * this getter returns that object.
     */
    public UnsignedInteger64 getDumpedFrames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_DUMPEDFRAMES);
    }

    /**
     * Same null check and UINT64 store as the other counters.
     */
    public void setLinkFailures(UnsignedInteger64 pLinkFailures) throws IllegalArgumentException
    {
        if(pLinkFailures == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_LINKFAILURES,
            CIMDataType.UINT64_T,
            pLinkFailures);
    }

    /**
     * The cast succeeds only if the stored value is an UnsignedInteger64 or null.
     */
    public UnsignedInteger64 getLinkFailures()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_LINKFAILURES);
    }

    /**
     * Null throws before the inherited setter is reached, so the instance is left unchanged on bad
     * input.
     */
    public void setLossOfSignalCounter(UnsignedInteger64 pLossOfSignalCounter) throws IllegalArgumentException
    {
        if(pLossOfSignalCounter == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_LOSSOFSIGNALCOUNTER,
            CIMDataType.UINT64_T,
            pLossOfSignalCounter);
    }

    /**
     * WSMan instances hold this counter already parsed; other clients hold what the server
     * returned.
     */
    public UnsignedInteger64 getLossOfSignalCounter()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_LOSSOFSIGNALCOUNTER);
    }

    /**
     * Counter setter; the property name must stay in step with the one typeConversion reads.
     */
    public void setLossOfSyncCounter(UnsignedInteger64 pLossOfSyncCounter) throws IllegalArgumentException
    {
        if(pLossOfSyncCounter == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_LOSSOFSYNCCOUNTER,
            CIMDataType.UINT64_T,
            pLossOfSyncCounter);
    }

    /**
     * Missing property on WSMan gives null with no stack trace; unparsable text gives null after a
     * printed trace.
     */
    public UnsignedInteger64 getLossOfSyncCounter()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_LOSSOFSYNCCOUNTER);
    }

    /**
     * Stores the counter under the long property name defined by its constant.
     */
    public void setPrimitiveSeqProtocolErrCount(UnsignedInteger64 pPrimitiveSeqProtocolErrCount) throws IllegalArgumentException
    {
        if(pPrimitiveSeqProtocolErrCount == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_PRIMITIVESEQPROTOCOLERRCOUNT,
            CIMDataType.UINT64_T,
            pPrimitiveSeqProtocolErrCount);
    }

    /**
     * Cast of the held value; see getLIPCount for the null and ClassCastException cases.
     */
    public UnsignedInteger64 getPrimitiveSeqProtocolErrCount()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_PRIMITIVESEQPROTOCOLERRCOUNT);
    }

    /**
     * Refuses null, then writes a UINT64 property.
     */
    public void setCRCErrors(UnsignedInteger64 pCRCErrors) throws IllegalArgumentException
    {
        if(pCRCErrors == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CRCERRORS,
            CIMDataType.UINT64_T,
            pCRCErrors);
    }

    /**
     * Example: WSMan text "abc" fails to parse, so this getter returns null rather than throwing.
     */
    public UnsignedInteger64 getCRCErrors()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CRCERRORS);
    }

    /**
     * Same UINT64 pattern; any value the UnsignedInteger64 type accepts is stored.
     */
    public void setInvalidTransmissionWords(UnsignedInteger64 pInvalidTransmissionWords) throws IllegalArgumentException
    {
        if(pInvalidTransmissionWords == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_INVALIDTRANSMISSIONWORDS,
            CIMDataType.UINT64_T,
            pInvalidTransmissionWords);
    }

    /**
     * Returns the held object, not a fresh copy.
     */
    public UnsignedInteger64 getInvalidTransmissionWords()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_INVALIDTRANSMISSIONWORDS);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setFramesTooShort(UnsignedInteger64 pFramesTooShort) throws IllegalArgumentException
    {
        if(pFramesTooShort == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_FRAMESTOOSHORT,
            CIMDataType.UINT64_T,
            pFramesTooShort);
    }

    /**
     * Null on the WSMan path when the text could not be read.
     */
    public UnsignedInteger64 getFramesTooShort()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_FRAMESTOOSHORT);
    }

    /**
     * Null-checked UINT64 setter paired with setFramesTooShort.
     */
    public void setFramesTooLong(UnsignedInteger64 pFramesTooLong) throws IllegalArgumentException
    {
        if(pFramesTooLong == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_FRAMESTOOLONG,
            CIMDataType.UINT64_T,
            pFramesTooLong);
    }

    /**
     * Cast of the held value to UnsignedInteger64.
     */
    public UnsignedInteger64 getFramesTooLong()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_FRAMESTOOLONG);
    }

    /**
     * Refuses null, then writes a UINT64 property.
     */
    public void setAddressErrors(UnsignedInteger64 pAddressErrors) throws IllegalArgumentException
    {
        if(pAddressErrors == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_ADDRESSERRORS,
            CIMDataType.UINT64_T,
            pAddressErrors);
    }

    /**
     * Cast read; a wrongly typed value on a non-WSMan client throws ClassCastException here.
     */
    public UnsignedInteger64 getAddressErrors()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_ADDRESSERRORS);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setBufferCreditNotProvided(UnsignedInteger64 pBufferCreditNotProvided) throws IllegalArgumentException
    {
        if(pBufferCreditNotProvided == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_BUFFERCREDITNOTPROVIDED,
            CIMDataType.UINT64_T,
            pBufferCreditNotProvided);
    }

    /**
     * Null on WSMan when the property was absent from the original instance.
     */
    public UnsignedInteger64 getBufferCreditNotProvided()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_BUFFERCREDITNOTPROVIDED);
    }

    /**
     * Null-checked UINT64 setter, twin of setBufferCreditNotProvided.
     */
    public void setBufferCreditNotReceived(UnsignedInteger64 pBufferCreditNotReceived) throws IllegalArgumentException
    {
        if(pBufferCreditNotReceived == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_BUFFERCREDITNOTRECEIVED,
            CIMDataType.UINT64_T,
            pBufferCreditNotReceived);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getBufferCreditNotReceived()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_BUFFERCREDITNOTRECEIVED);
    }

    /**
     * Refuses null, then writes a UINT64 property.
     */
    public void setDelimiterErrors(UnsignedInteger64 pDelimiterErrors) throws IllegalArgumentException
    {
        if(pDelimiterErrors == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_DELIMITERERRORS,
            CIMDataType.UINT64_T,
            pDelimiterErrors);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getDelimiterErrors()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_DELIMITERERRORS);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setEncodingDisparityErrors(UnsignedInteger64 pEncodingDisparityErrors) throws IllegalArgumentException
    {
        if(pEncodingDisparityErrors == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_ENCODINGDISPARITYERRORS,
            CIMDataType.UINT64_T,
            pEncodingDisparityErrors);
    }

    /**
     * Null on WSMan if parsing failed during construction.
     */
    public UnsignedInteger64 getEncodingDisparityErrors()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_ENCODINGDISPARITYERRORS);
    }

    /**
     * Null-checked UINT64 setter; the transmitted twin follows.
     */
    public void setLinkResetsReceived(UnsignedInteger64 pLinkResetsReceived) throws IllegalArgumentException
    {
        if(pLinkResetsReceived == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_LINKRESETSRECEIVED,
            CIMDataType.UINT64_T,
            pLinkResetsReceived);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getLinkResetsReceived()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_LINKRESETSRECEIVED);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setLinkResetsTransmitted(UnsignedInteger64 pLinkResetsTransmitted) throws IllegalArgumentException
    {
        if(pLinkResetsTransmitted == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_LINKRESETSTRANSMITTED,
            CIMDataType.UINT64_T,
            pLinkResetsTransmitted);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getLinkResetsTransmitted()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_LINKRESETSTRANSMITTED);
    }

    /**
     * Refuses null, then writes a UINT64 property.
     */
    public void setMulticastFramesReceived(UnsignedInteger64 pMulticastFramesReceived) throws IllegalArgumentException
    {
        if(pMulticastFramesReceived == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_MULTICASTFRAMESRECEIVED,
            CIMDataType.UINT64_T,
            pMulticastFramesReceived);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getMulticastFramesReceived()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_MULTICASTFRAMESRECEIVED);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setMulticastFramesTransmitted(UnsignedInteger64 pMulticastFramesTransmitted) throws IllegalArgumentException
    {
        if(pMulticastFramesTransmitted == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_MULTICASTFRAMESTRANSMITTED,
            CIMDataType.UINT64_T,
            pMulticastFramesTransmitted);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getMulticastFramesTransmitted()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_MULTICASTFRAMESTRANSMITTED);
    }

    /**
     * The frame counters from here through PRJTFrames use the same null check and UINT64 store.
     */
    public void setFBSYFrames(UnsignedInteger64 pFBSYFrames) throws IllegalArgumentException
    {
        if(pFBSYFrames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_FBSYFRAMES,
            CIMDataType.UINT64_T,
            pFBSYFrames);
    }

    /**
     * Cast read; null on WSMan when unreadable.
     */
    public UnsignedInteger64 getFBSYFrames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_FBSYFRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setPBSYFrames(UnsignedInteger64 pPBSYFrames) throws IllegalArgumentException
    {
        if(pPBSYFrames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_PBSYFRAMES,
            CIMDataType.UINT64_T,
            pPBSYFrames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getPBSYFrames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_PBSYFRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setFRJTFrames(UnsignedInteger64 pFRJTFrames) throws IllegalArgumentException
    {
        if(pFRJTFrames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_FRJTFRAMES,
            CIMDataType.UINT64_T,
            pFRJTFrames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getFRJTFrames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_FRJTFRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setPRJTFrames(UnsignedInteger64 pPRJTFrames) throws IllegalArgumentException
    {
        if(pPRJTFrames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_PRJTFRAMES,
            CIMDataType.UINT64_T,
            pPRJTFrames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getPRJTFrames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_PRJTFRAMES);
    }

    /**
     * The counters from here through Class3FramesDiscarded repeat the UINT64 pattern for each
     * class number.
     */
    public void setRXClass1Frames(UnsignedInteger64 pRXClass1Frames) throws IllegalArgumentException
    {
        if(pRXClass1Frames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_RXCLASS1FRAMES,
            CIMDataType.UINT64_T,
            pRXClass1Frames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getRXClass1Frames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_RXCLASS1FRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setTXClass1Frames(UnsignedInteger64 pTXClass1Frames) throws IllegalArgumentException
    {
        if(pTXClass1Frames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_TXCLASS1FRAMES,
            CIMDataType.UINT64_T,
            pTXClass1Frames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getTXClass1Frames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_TXCLASS1FRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass1FBSY(UnsignedInteger64 pClass1FBSY) throws IllegalArgumentException
    {
        if(pClass1FBSY == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS1FBSY,
            CIMDataType.UINT64_T,
            pClass1FBSY);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass1FBSY()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS1FBSY);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass1PBSY(UnsignedInteger64 pClass1PBSY) throws IllegalArgumentException
    {
        if(pClass1PBSY == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS1PBSY,
            CIMDataType.UINT64_T,
            pClass1PBSY);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass1PBSY()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS1PBSY);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass1FRJT(UnsignedInteger64 pClass1FRJT) throws IllegalArgumentException
    {
        if(pClass1FRJT == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS1FRJT,
            CIMDataType.UINT64_T,
            pClass1FRJT);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass1FRJT()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS1FRJT);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass1PRJT(UnsignedInteger64 pClass1PRJT) throws IllegalArgumentException
    {
        if(pClass1PRJT == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS1PRJT,
            CIMDataType.UINT64_T,
            pClass1PRJT);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass1PRJT()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS1PRJT);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setRXClass2Frames(UnsignedInteger64 pRXClass2Frames) throws IllegalArgumentException
    {
        if(pRXClass2Frames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_RXCLASS2FRAMES,
            CIMDataType.UINT64_T,
            pRXClass2Frames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getRXClass2Frames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_RXCLASS2FRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setTXClass2Frames(UnsignedInteger64 pTXClass2Frames) throws IllegalArgumentException
    {
        if(pTXClass2Frames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_TXCLASS2FRAMES,
            CIMDataType.UINT64_T,
            pTXClass2Frames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getTXClass2Frames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_TXCLASS2FRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass2FBSY(UnsignedInteger64 pClass2FBSY) throws IllegalArgumentException
    {
        if(pClass2FBSY == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS2FBSY,
            CIMDataType.UINT64_T,
            pClass2FBSY);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass2FBSY()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS2FBSY);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass2PBSY(UnsignedInteger64 pClass2PBSY) throws IllegalArgumentException
    {
        if(pClass2PBSY == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS2PBSY,
            CIMDataType.UINT64_T,
            pClass2PBSY);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass2PBSY()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS2PBSY);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass2FRJT(UnsignedInteger64 pClass2FRJT) throws IllegalArgumentException
    {
        if(pClass2FRJT == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS2FRJT,
            CIMDataType.UINT64_T,
            pClass2FRJT);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass2FRJT()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS2FRJT);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass2PRJT(UnsignedInteger64 pClass2PRJT) throws IllegalArgumentException
    {
        if(pClass2PRJT == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS2PRJT,
            CIMDataType.UINT64_T,
            pClass2PRJT);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass2PRJT()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS2PRJT);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setRXClass3Frames(UnsignedInteger64 pRXClass3Frames) throws IllegalArgumentException
    {
        if(pRXClass3Frames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_RXCLASS3FRAMES,
            CIMDataType.UINT64_T,
            pRXClass3Frames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getRXClass3Frames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_RXCLASS3FRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setTXClass3Frames(UnsignedInteger64 pTXClass3Frames) throws IllegalArgumentException
    {
        if(pTXClass3Frames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_TXCLASS3FRAMES,
            CIMDataType.UINT64_T,
            pTXClass3Frames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getTXClass3Frames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_TXCLASS3FRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setClass3FramesDiscarded(UnsignedInteger64 pClass3FramesDiscarded)
        throws IllegalArgumentException
    {
        if(pClass3FramesDiscarded == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CLASS3FRAMESDISCARDED,
            CIMDataType.UINT64_T,
            pClass3FramesDiscarded);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getClass3FramesDiscarded()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_CLASS3FRAMESDISCARDED);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setRXBroadcastFrames(UnsignedInteger64 pRXBroadcastFrames)
        throws IllegalArgumentException
    {
        if(pRXBroadcastFrames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_RXBROADCASTFRAMES,
            CIMDataType.UINT64_T,
            pRXBroadcastFrames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getRXBroadcastFrames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_RXBROADCASTFRAMES);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setTXBroadcastFrames(UnsignedInteger64 pTXBroadcastFrames)
        throws IllegalArgumentException
    {
        if(pTXBroadcastFrames == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_TXBROADCASTFRAMES,
            CIMDataType.UINT64_T,
            pTXBroadcastFrames);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getTXBroadcastFrames()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_TXBROADCASTFRAMES);
    }

    /**
     * Byte and packet counters are stored as UINT64 like the frame counters.
     */
    public void setBytesTransmitted(UnsignedInteger64 pBytesTransmitted)
        throws IllegalArgumentException
    {
        if(pBytesTransmitted == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_BYTESTRANSMITTED,
            CIMDataType.UINT64_T,
            pBytesTransmitted);
    }

    /**
     * Cast read; null on WSMan when unreadable.
     */
    public UnsignedInteger64 getBytesTransmitted()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_BYTESTRANSMITTED);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setBytesReceived(UnsignedInteger64 pBytesReceived)
        throws IllegalArgumentException
    {
        if(pBytesReceived == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_BYTESRECEIVED,
            CIMDataType.UINT64_T,
            pBytesReceived);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getBytesReceived()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_BYTESRECEIVED);
    }

    /**
     * Null-checked UINT64 setter.
     */
    public void setPacketsTransmitted(UnsignedInteger64 pPacketsTransmitted)
        throws IllegalArgumentException
    {
        if(pPacketsTransmitted == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_PACKETSTRANSMITTED,
            CIMDataType.UINT64_T,
            pPacketsTransmitted);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getPacketsTransmitted()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_PACKETSTRANSMITTED);
    }

    /**
     * Last of the UINT64 counter setters; its name is also the last UINT64 entry in
     * typeConversion's list.
     */
    public void setPacketsReceived(UnsignedInteger64 pPacketsReceived)
        throws IllegalArgumentException
    {
        if(pPacketsReceived == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_PACKETSRECEIVED,
            CIMDataType.UINT64_T,
            pPacketsReceived);
    }

    /**
     * Cast read of the held counter.
     */
    public UnsignedInteger64 getPacketsReceived()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
            CPN_PACKETSRECEIVED);
    }

    /**
     * Stores the key property as a STRING_T value after the null check.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_INSTANCEID,
            CIMDataType.STRING_T,
            pInstanceID);
    }

    /**
     * On the WSMan path this reads whatever the derived instance holds for InstanceID; its text is
     * not parsed, only cast.
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(
            CPN_INSTANCEID);
    }

    /**
     * Null-checked STRING_T setter.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_ELEMENTNAME,
            CIMDataType.STRING_T,
            pElementName);
    }

    /**
     * Not part of typeConversion's list, so on WSMan the cast relies on the value already being a
     * String.
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(
            CPN_ELEMENTNAME);
    }

    /**
     * Accepts any CIMDateTime, absolute or interval; nothing here checks which kind, though
     * typeConversion reads this property as absolute.
     */
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
        throws IllegalArgumentException
    {
        if(pStartStatisticTime == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_STARTSTATISTICTIME,
            CIMDataType.DATETIME_T,
            pStartStatisticTime);
    }

    public CIMDateTime getStartStatisticTime()
    {
        // This cast accepts any CIMDateTime. On the WSMan path the stored value is always a
        // CIMDateTimeAbsolute or null, because the conversion reads this property as absolute.
        return (CIMDateTime)mCimInstance.getPropertyValue(
            CPN_STARTSTATISTICTIME);
    }

    /**
     * Accepts any CIMDateTime; typeConversion reads this property as absolute, but the setter does
     * not enforce that.
     */
    public void setStatisticTime(CIMDateTime pStatisticTime)
        throws IllegalArgumentException
    {
        if(pStatisticTime == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_STATISTICTIME,
            CIMDataType.DATETIME_T,
            pStatisticTime);
    }

    /**
     * On the WSMan path the value is a CIMDateTimeAbsolute or null, as built by
     * getCIMDateTimeAbsoluteValue.
     */
    public CIMDateTime getStatisticTime()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(
            CPN_STATISTICTIME);
    }

    /**
     * Accepts any CIMDateTime, while typeConversion reads this property as an interval; an
     * absolute value passed here is stored without complaint.
     */
    public void setSampleInterval(CIMDateTime pSampleInterval)
        throws IllegalArgumentException
    {
        if(pSampleInterval == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_SAMPLEINTERVAL,
            CIMDataType.DATETIME_T,
            pSampleInterval);
    }

    /**
     * On the WSMan path the value is a CIMDateTimeInterval or null, as built by
     * getCIMDateTimeIntervalValue.
     */
    public CIMDateTime getSampleInterval()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(
            CPN_SAMPLEINTERVAL);
    }

    /**
     * Null-checked STRING_T setter.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if(pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_CAPTION,
            CIMDataType.STRING_T,
            pCaption);
    }

    /**
     * Cast read; not part of typeConversion's list.
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(
            CPN_CAPTION);
    }

    /**
     * Null-checked STRING_T setter.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(
            CPN_DESCRIPTION,
            CIMDataType.STRING_T,
            pDescription);
    }

    /**
     * Cast read; not part of typeConversion's list.
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(
            CPN_DESCRIPTION);
    }

    //convert all the property values to it's corresponding type
    private void typeConversion(CIMInstance pInstance)
    {
        //Note : For WSMan client, each property value is retrieved as xml string.
        //Hence converting CIMInstance to a new CIMInstance which is having exactly similar properties
        //but with type converted values. Later follow CIM_FCPortStatistics to retrieve a
        //property value which would perform the type cast for you.
        @SuppressWarnings("unchecked")
        CIMProperty<?>[] propList = {
                //UINT64
                new CIMProperty(CPN_LIPCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_LIPCOUNT))
                ,new CIMProperty(CPN_NOSCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_NOSCOUNT))
                ,new CIMProperty(CPN_ERRORFRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_ERRORFRAMES))
                ,new CIMProperty(CPN_DUMPEDFRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_DUMPEDFRAMES))
                ,new CIMProperty(CPN_LINKFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_LINKFAILURES))
                ,new CIMProperty(CPN_LOSSOFSIGNALCOUNTER, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_LOSSOFSIGNALCOUNTER))
                ,new CIMProperty(CPN_LOSSOFSYNCCOUNTER, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_LOSSOFSYNCCOUNTER))
                ,new CIMProperty(CPN_PRIMITIVESEQPROTOCOLERRCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_PRIMITIVESEQPROTOCOLERRCOUNT))
                ,new CIMProperty(CPN_CRCERRORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CRCERRORS))
                ,new CIMProperty(CPN_INVALIDTRANSMISSIONWORDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_INVALIDTRANSMISSIONWORDS))
                ,new CIMProperty(CPN_FRAMESTOOSHORT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_FRAMESTOOSHORT))
                ,new CIMProperty(CPN_FRAMESTOOLONG, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_FRAMESTOOLONG))
                ,new CIMProperty(CPN_ADDRESSERRORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_ADDRESSERRORS))
                ,new CIMProperty(CPN_BUFFERCREDITNOTPROVIDED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_BUFFERCREDITNOTPROVIDED))
                ,new CIMProperty(CPN_BUFFERCREDITNOTRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_BUFFERCREDITNOTRECEIVED))
                ,new CIMProperty(CPN_DELIMITERERRORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_DELIMITERERRORS))
                ,new CIMProperty(CPN_ENCODINGDISPARITYERRORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_ENCODINGDISPARITYERRORS))
                ,new CIMProperty(CPN_LINKRESETSRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_LINKRESETSRECEIVED))
                ,new CIMProperty(CPN_LINKRESETSTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_LINKRESETSTRANSMITTED))
                ,new CIMProperty(CPN_MULTICASTFRAMESRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MULTICASTFRAMESRECEIVED))
                ,new CIMProperty(CPN_MULTICASTFRAMESTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MULTICASTFRAMESTRANSMITTED))
                ,new CIMProperty(CPN_FBSYFRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_FBSYFRAMES))
                ,new CIMProperty(CPN_PBSYFRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_PBSYFRAMES))
                ,new CIMProperty(CPN_FRJTFRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_FRJTFRAMES))
                ,new CIMProperty(CPN_PRJTFRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_PRJTFRAMES))
                ,new CIMProperty(CPN_RXCLASS1FRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_RXCLASS1FRAMES))
                ,new CIMProperty(CPN_TXCLASS1FRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TXCLASS1FRAMES))
                ,new CIMProperty(CPN_CLASS1FBSY, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS1FBSY))
                ,new CIMProperty(CPN_CLASS1PBSY, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS1PBSY))
                ,new CIMProperty(CPN_CLASS1FRJT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS1FRJT))
                ,new CIMProperty(CPN_CLASS1PRJT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS1PRJT))
                ,new CIMProperty(CPN_RXCLASS2FRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_RXCLASS2FRAMES))
                ,new CIMProperty(CPN_TXCLASS2FRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TXCLASS2FRAMES))
                ,new CIMProperty(CPN_CLASS2FBSY, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS2FBSY))
                ,new CIMProperty(CPN_CLASS2PBSY, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS2PBSY))
                ,new CIMProperty(CPN_CLASS2FRJT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS2FRJT))
                ,new CIMProperty(CPN_CLASS2PRJT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS2PRJT))
                ,new CIMProperty(CPN_RXCLASS3FRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_RXCLASS3FRAMES))
                ,new CIMProperty(CPN_TXCLASS3FRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TXCLASS3FRAMES))
                ,new CIMProperty(CPN_CLASS3FRAMESDISCARDED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_CLASS3FRAMESDISCARDED))
                ,new CIMProperty(CPN_RXBROADCASTFRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_RXBROADCASTFRAMES))
                ,new CIMProperty(CPN_TXBROADCASTFRAMES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TXBROADCASTFRAMES))
                ,new CIMProperty(CPN_BYTESTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_BYTESTRANSMITTED))
                ,new CIMProperty(CPN_BYTESRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_BYTESRECEIVED))
                ,new CIMProperty(CPN_PACKETSTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_PACKETSTRANSMITTED))
                ,new CIMProperty(CPN_PACKETSRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_PACKETSRECEIVED))
                ,new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_STARTSTATISTICTIME))
                ,new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_STATISTICTIME))
                ,new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,CPN_SAMPLEINTERVAL))
        };
        // Derives an instance from the original with the 49 converted properties: 46 counters
        // built as UINT64 and three datetimes. A counter whose text was missing or unparsable is
        // passed in with a null value rather than left out.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        //the above instance doesn't have the key properties. we need to set the key properties
        //Hence create a new objectpath with this environment properties
        @SuppressWarnings("unchecked")
        CIMProperty<?>[] keyProps = { new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,getStringValue(pInstance, CPN_INSTANCEID))};
        // The original path supplies scheme, host, port, namespace, class name and XML schema name
        // unchanged; only its key list is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // The new key list holds only InstanceID, read by getStringValue, so a failed read leaves
        // a null key. The path is attached by a second deriveInstance, and that result, not
        // tempInst, is what setCIMInstance stores.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        //set the cim instance
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Keeps a value that is already an UnsignedInteger64; otherwise casts it to String and parses.
     * Example: text "42" becomes UnsignedInteger64 42, text "abc" prints a stack trace and returns
     * null, and a missing property returns null with no output.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // The instanceof check lets values that a client already typed pass through without a
            // String cast that would fail.
            if (property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else
            {
                // Catching Throwable covers both a non-String value, which throws
                // ClassCastException, and text the constructor rejects; in each case the null
                // initial value is returned.
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * No parsing, only a cast. A non-String value is caught, printed, and turned into null; a
     * missing property gives null with nothing printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                propertyValue = (String) property.getValue();
            } catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern as getUnsignedInteger64Value, with CIMDateTimeAbsolute as the target type; text
     * that is not an absolute datetime gives null after a printed trace.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern with CIMDateTimeInterval; text the interval constructor rejects gives null
     * after a printed trace.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeInterval)
            {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            } else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Invokes the server method ResetSelectedStats on the held instance's object path and returns
     * its result as UnsignedInteger32.
     */
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException
    {
        try
        {
            // One input argument, named SelectedStatistics and typed as a string array, carries
            // the caller's array exactly as given.
            CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            // Passing null means no output arguments are collected from the call.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // On the WSMan path the target is the rebuilt object path whose only key is
            // InstanceID.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
            // A result of another type throws ClassCastException, which the catch below turns into
            // the same failure as any other error.
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t)
        {
            // Every failure, including a WBEMException from the server with its own code, reaches
            // the caller as CIM_ERR_FAILED, and the original exception is not attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
