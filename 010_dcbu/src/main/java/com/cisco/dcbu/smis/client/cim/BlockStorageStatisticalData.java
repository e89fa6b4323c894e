/*
 * Wraps one CIM_BlockStorageStatisticalData instance taken from a WBEMClient and exposes each of
 * its properties as a typed getter and setter that read and write the mCimInstance held by
 * CIMBase. The constructor chooses between two paths by looking at the client's toString text. For
 * a WS-Management client, typeConversion rebuilds the instance: it turns string-valued properties
 * into UnsignedInteger16, UnsignedInteger64 or CIMDateTime objects and builds a new object path
 * keyed only on InstanceID. Any other client's instance is stored unchanged. Setters reject null
 * before writing, getters cast the stored value directly, and resetSelectedStats invokes a
 * provider method on the instance's object path.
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
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class provides implementation of CIM_BlockStorageStatisticalData.
 * 
 */

public class BlockStorageStatisticalData extends CIMBase
        implements CIM_BlockStorageStatisticalData {
    /**
     * Schema version string, returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * Key property names; typeConversion builds its object-path keys from the same single
     * InstanceID property, so the two must stay in step.
     */
    private static final String mKeys[] = {"InstanceID"};

    /**
     * Property names for the counters that typeConversion converts from strings. Accessors and
     * helpers look properties up by these exact strings, so a misspelling makes getters return
     * null and the helpers skip the property.
     */
    private static final String CPN_ELEMENTTYPE = "ElementType";
    private static final String CPN_TOTALIOS = "TotalIOs";
    private static final String CPN_KBYTESTRANSFERRED = "KBytesTransferred";
    private static final String CPN_KBYTESWRITTEN = "KBytesWritten";
    private static final String CPN_IOTIMECOUNTER = "IOTimeCounter";
    private static final String CPN_READIOS = "ReadIOs";
    private static final String CPN_READHITIOS = "ReadHitIOs";
    private static final String CPN_READIOTIMECOUNTER = "ReadIOTimeCounter";
    private static final String CPN_READHITIOTIMECOUNTER = "ReadHitIOTimeCounter";
    private static final String CPN_KBYTESREAD = "KBytesRead";
    private static final String CPN_WRITEIOS = "WriteIOs";
    private static final String CPN_WRITEHITIOS = "WriteHitIOs";
    private static final String CPN_WRITEIOTIMECOUNTER = "WriteIOTimeCounter";
    private static final String CPN_WRITEHITIOTIMECOUNTER = "WriteHitIOTimeCounter";
    private static final String CPN_IDLETIMECOUNTER = "IdleTimeCounter";
    private static final String CPN_MAINTOP = "MaintOp";
    private static final String CPN_MAINTTIMECOUNTER = "MaintTimeCounter";

    /**
     * InstanceID, the text properties and the datetime properties. Only the datetime ones are
     * passed through typeConversion; InstanceID goes into the object-path keys instead.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
    private static final String CPN_STATISTICTIME = "StatisticTime";
    private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * Creates an object of BlockStorageStatisticalData
     * 
     * @param pWBEMClient Instance of {@link WBEMClient}.
     * @param pCIMInstance Instance of {@link CIMInstance} of
     *        CIM_BlockStorageStatisticalData.
     */
    public BlockStorageStatisticalData(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        // The base class receives the raw instance first, so mWBEMClient is set before either
        // branch below decides what instance to keep.
        super(pWBEMClient, pCIMInstance);
        // The transport is detected only by a substring of the client's toString. A client whose
        // text lacks "WSManClient" gets its instance stored as delivered, with no parsing of
        // string values.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // This is wsman; need to do type conversion
            typeConversion(pCIMInstance);
        }
        else {
            // Non-WS-Management clients are assumed to deliver properly typed values, so the
            // getters' casts rely on the instance as received.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Provides latest version of CIM_BlockStorageStatisticalData.
     * 
     * @return Version of CIM_BlockStorageStatisticalData class.
     */
    public String getClassVersion() {
        return (mClassVersion);
    }

    /**
     * Provides array of key property names of
     * CIM_BlockStorageStatisticalData.
     * 
     * @return Array of key property names of CIM_BlockStorageStatisticalData.
     */
    public String[] getKeyPropertyNames() {
        return (mKeys);
    }

    /**
     * Null is rejected before any write, so these setters never place a null value into the
     * instance; the value is stored with the UINT16 CIM type.
     */
    public void setElementType(UnsignedInteger16 pElementType)
            throws IllegalArgumentException {
        if (pElementType == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTTYPE, CIMDataType.UINT16_T, pElementType);
    }

    /**
     * The stored value is cast without checking, so a value of another type (for example a string
     * left unconverted) raises ClassCastException here.
     */
    public UnsignedInteger16 getElementType() {
        return ((UnsignedInteger16) mCimInstance
                .getPropertyValue(CPN_ELEMENTTYPE));
    }

    /**
     * Each 64-bit counter below follows the same pattern: a null check, then a write tagged
     * UINT64_T under the matching property name.
     */
    public void setTotalIOs(UnsignedInteger64 pTotalIOs)
            throws IllegalArgumentException {
        if (pTotalIOs == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TOTALIOS, CIMDataType.UINT64_T, pTotalIOs);
    }

    /**
     * Returns the converted counter on the WS-Management path, or null if typeConversion could not
     * parse the original string.
     */
    public UnsignedInteger64 getTotalIOs() {
        return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALIOS));
    }

    public void setKBytesTransferred(UnsignedInteger64 pKBytesTransferred)
            throws IllegalArgumentException {
        if (pKBytesTransferred == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_KBYTESTRANSFERRED, CIMDataType.UINT64_T,
                pKBytesTransferred);
    }

    public UnsignedInteger64 getKBytesTransferred() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_KBYTESTRANSFERRED));
    }

    public void setKBytesWritten(UnsignedInteger64 pKBytesWritten)
            throws IllegalArgumentException {
        if (pKBytesWritten == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_KBYTESWRITTEN, CIMDataType.UINT64_T,
                pKBytesWritten);
    }

    public UnsignedInteger64 getKBytesWritten() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_KBYTESWRITTEN));
    }

    public void setIOTimeCounter(UnsignedInteger64 pIOTimeCounter)
            throws IllegalArgumentException {
        if (pIOTimeCounter == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_IOTIMECOUNTER, CIMDataType.UINT64_T,
                pIOTimeCounter);
    }

    public UnsignedInteger64 getIOTimeCounter() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_IOTIMECOUNTER));
    }

    /**
     * Read and write counters are stored independently; nothing here checks that ReadIOs plus
     * WriteIOs matches TotalIOs.
     */
    public void setReadIOs(UnsignedInteger64 pReadIOs)
            throws IllegalArgumentException {
        if (pReadIOs == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_READIOS, CIMDataType.UINT64_T, pReadIOs);
    }

    public UnsignedInteger64 getReadIOs() {
        return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_READIOS));
    }

    public void setReadHitIOs(UnsignedInteger64 pReadHitIOs)
            throws IllegalArgumentException {
        if (pReadHitIOs == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_READHITIOS, CIMDataType.UINT64_T, pReadHitIOs);
    }

    public UnsignedInteger64 getReadHitIOs() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_READHITIOS));
    }

    public void setReadIOTimeCounter(UnsignedInteger64 pReadIOTimeCounter)
            throws IllegalArgumentException {
        if (pReadIOTimeCounter == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_READIOTIMECOUNTER, CIMDataType.UINT64_T,
                pReadIOTimeCounter);
    }

    public UnsignedInteger64 getReadIOTimeCounter() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_READIOTIMECOUNTER));
    }

    public void setReadHitIOTimeCounter(UnsignedInteger64 pReadHitIOTimeCounter)
            throws IllegalArgumentException {
        if (pReadHitIOTimeCounter == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_READHITIOTIMECOUNTER, CIMDataType.UINT64_T,
                pReadHitIOTimeCounter);
    }

    public UnsignedInteger64 getReadHitIOTimeCounter() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_READHITIOTIMECOUNTER));
    }

    public void setKBytesRead(UnsignedInteger64 pKBytesRead)
            throws IllegalArgumentException {
        if (pKBytesRead == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_KBYTESREAD, CIMDataType.UINT64_T, pKBytesRead);
    }

    public UnsignedInteger64 getKBytesRead() {
        return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_KBYTESREAD));
    }

    /**
     * No range or ordering check is made against the other counters; any non-null
     * UnsignedInteger64 is accepted.
     */
    public void setWriteIOs(UnsignedInteger64 pWriteIOs)
            throws IllegalArgumentException {
        if (pWriteIOs == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_WRITEIOS, CIMDataType.UINT64_T, pWriteIOs);
    }

    public UnsignedInteger64 getWriteIOs() {
        return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_WRITEIOS));
    }

    public void setWriteHitIOs(UnsignedInteger64 pWriteHitIOs)
            throws IllegalArgumentException {
        if (pWriteHitIOs == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_WRITEHITIOS, CIMDataType.UINT64_T, pWriteHitIOs);
    }

    public UnsignedInteger64 getWriteHitIOs() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_WRITEHITIOS));
    }

    public void setWriteIOTimeCounter(UnsignedInteger64 pWriteIOTimeCounter)
            throws IllegalArgumentException {
        if (pWriteIOTimeCounter == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_WRITEIOTIMECOUNTER, CIMDataType.UINT64_T,
                pWriteIOTimeCounter);
    }

    public UnsignedInteger64 getWriteIOTimeCounter() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_WRITEIOTIMECOUNTER));
    }

    public void setWriteHitIOTimeCounter(UnsignedInteger64 pWriteHitIOTimeCounter)
            throws IllegalArgumentException {
        if (pWriteHitIOTimeCounter == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_WRITEHITIOTIMECOUNTER, CIMDataType.UINT64_T,
                pWriteHitIOTimeCounter);
    }

    public UnsignedInteger64 getWriteHitIOTimeCounter() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_WRITEHITIOTIMECOUNTER));
    }

    public void setIdleTimeCounter(UnsignedInteger64 pIdleTimeCounter)
            throws IllegalArgumentException {
        if (pIdleTimeCounter == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_IDLETIMECOUNTER, CIMDataType.UINT64_T,
                pIdleTimeCounter);
    }

    public UnsignedInteger64 getIdleTimeCounter() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_IDLETIMECOUNTER));
    }

    /**
     * MaintOp is stored as UINT64_T like the time counters, and typeConversion parses it with the
     * same 64-bit helper.
     */
    public void setMaintOp(UnsignedInteger64 pMaintOp)
            throws IllegalArgumentException {
        if (pMaintOp == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAINTOP, CIMDataType.UINT64_T, pMaintOp);
    }

    public UnsignedInteger64 getMaintOp() {
        return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAINTOP));
    }

    public void setMaintTimeCounter(UnsignedInteger64 pMaintTimeCounter)
            throws IllegalArgumentException {
        if (pMaintTimeCounter == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAINTTIMECOUNTER, CIMDataType.UINT64_T,
                pMaintTimeCounter);
    }

    public UnsignedInteger64 getMaintTimeCounter() {
        return ((UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_MAINTTIMECOUNTER));
    }

    /**
     * InstanceID is the only key property; setting it changes the property value but not the keys
     * already in the instance's object path.
     */
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    /**
     * Accepts any CIMDateTime. typeConversion produces CIMDateTimeAbsolute for the two statistic
     * timestamps and CIMDateTimeInterval for SampleInterval, but this setter does not enforce
     * either subtype.
     */
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
            throws IllegalArgumentException {
        if (pStartStatisticTime == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
                pStartStatisticTime);
    }

    public CIMDateTime getStartStatisticTime() {
        return ((CIMDateTime) mCimInstance
                .getPropertyValue(CPN_STARTSTATISTICTIME));
    }

    public void setStatisticTime(CIMDateTime pStatisticTime)
            throws IllegalArgumentException {
        if (pStatisticTime == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
                pStatisticTime);
    }

    /**
     * Callers needing absolute-time methods must check the subtype, because the declared return
     * type is only CIMDateTime.
     */
    public CIMDateTime getStatisticTime() {
        return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME));
    }

    public void setSampleInterval(CIMDateTime pSampleInterval)
            throws IllegalArgumentException {
        if (pSampleInterval == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
                pSampleInterval);
    }

    /**
     * On the WS-Management path this value is parsed as an interval, so callers wanting
     * interval-specific behaviour should test for CIMDateTimeInterval.
     */
    public CIMDateTime getSampleInterval() {
        return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL));
    }

    /**
     * Caption and Description are not in typeConversion's property list, so their values are not
     * parsed or retyped there.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    /**
     * Provider initialisation is a no-op for this client-side wrapper.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Used only on the WS-Management path. It first builds typed copies of the numeric and
     * datetime properties, then derives an instance carrying them, and finally re-keys that
     * instance's object path on InstanceID.
     */
    private void typeConversion(CIMInstance pInstance) {

        // Each entry's value comes from a helper that returns null when the property is absent or
        // cannot be parsed, so the derived instance may carry typed properties with null values.
        CIMProperty<?> propList[] = new CIMProperty<?>[] {
                new CIMProperty<UnsignedInteger16>(CPN_ELEMENTTYPE,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance,
                                CPN_ELEMENTTYPE)),
                new CIMProperty<UnsignedInteger64>(CPN_TOTALIOS,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_TOTALIOS)),

                new CIMProperty<UnsignedInteger64>(CPN_KBYTESTRANSFERRED,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_KBYTESTRANSFERRED)),
                new CIMProperty<UnsignedInteger64>(CPN_KBYTESWRITTEN,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_KBYTESWRITTEN)),
                new CIMProperty<UnsignedInteger64>(CPN_IOTIMECOUNTER,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_IOTIMECOUNTER)),
                new CIMProperty<UnsignedInteger64>(CPN_READIOS,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_READIOS)),
                new CIMProperty<UnsignedInteger64>(CPN_READHITIOS,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_READHITIOS)),
                new CIMProperty<UnsignedInteger64>(CPN_READIOTIMECOUNTER,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_READIOTIMECOUNTER)),
                new CIMProperty<UnsignedInteger64>(CPN_READHITIOTIMECOUNTER,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_READHITIOTIMECOUNTER)),
                new CIMProperty<UnsignedInteger64>(CPN_KBYTESREAD,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_KBYTESREAD)),
                new CIMProperty<UnsignedInteger64>(CPN_WRITEIOS,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_WRITEIOS)),
                new CIMProperty<UnsignedInteger64>(CPN_WRITEHITIOS,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_WRITEHITIOS)),
                new CIMProperty<UnsignedInteger64>(CPN_WRITEIOTIMECOUNTER,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_WRITEIOTIMECOUNTER)),
                new CIMProperty<UnsignedInteger64>(CPN_WRITEHITIOTIMECOUNTER,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_WRITEHITIOTIMECOUNTER)),
                new CIMProperty<UnsignedInteger64>(CPN_IDLETIMECOUNTER,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_IDLETIMECOUNTER)),
                new CIMProperty<UnsignedInteger64>(CPN_MAINTOP,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_MAINTOP)),
                new CIMProperty<UnsignedInteger64>(CPN_MAINTTIMECOUNTER,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_MAINTTIMECOUNTER)),
                new CIMProperty<CIMDateTime>(CPN_STARTSTATISTICTIME,
                        CIMDataType.DATETIME_T,
                        this.getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_STARTSTATISTICTIME)),
                new CIMProperty<CIMDateTime>(CPN_STATISTICTIME,
                        CIMDataType.DATETIME_T,
                        this.getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_STATISTICTIME)),
                new CIMProperty<CIMDateTime>(CPN_SAMPLEINTERVAL,
                        CIMDataType.DATETIME_T,
                        this.getCIMDateTimeIntervalValue(pInstance,
                                CPN_SAMPLEINTERVAL)),

        };

        // The converted properties are applied to a derived instance first; the object path is
        // attached in a second derivation below, so both changes end up in the final instance.
        CIMInstance tempInst = pInstance
                .deriveInstance(
                        propList);
        // The key list holds only InstanceID, matching mKeys. If getStringValue returns null, the
        // key carries a null value.
        CIMProperty<?> keyProps[] = new CIMProperty<?>[] {
                new CIMProperty<String>(
                        CPN_INSTANCEID, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_INSTANCEID))
        };
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path so that only the key properties differ.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                keyProps, op.getXmlSchemaName());
        // The instance that carries both the retyped properties and the rebuilt path replaces the
        // one stored by the constructor.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Reuses an already-typed value; otherwise it casts the value to String and parses it. For
     * example, "42" becomes 42, while "70000" exceeds the 16-bit unsigned range, so the
     * constructor throws and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
            String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // The typed check comes first so that values already converted, or delivered typed,
            // are not forced through a String cast.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same strategy as the 16-bit helper with a 64-bit range. For example, "1234567890123" parses,
     * while "-5" is negative and is rejected, leaving null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
            String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Only casts the value and never parses it; a non-String value throws ClassCastException,
     * which is caught, so null is returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * A string value is parsed as an absolute CIM datetime. A string in interval form is rejected
     * by the constructor, caught below, and null is returned.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
            CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Mirrors the absolute-time helper but builds a CIMDateTimeInterval, so a timestamp string
     * passed here fails to parse and yields null.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(
            CIMInstance pInstance, String pPropName) {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Sends the caller's statistic names as the SelectedStatistics string-array argument and
     * returns the method's result code.
     */
    @Override
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
            throws WBEMException {
        try {
            // The array is passed as given, so a null array reaches the server as a null argument
            // value.
            CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            // No output array is supplied, so any output arguments from the method are not
            // returned to the caller.
            CIMArgument<?>[] outParams = null;
            Object retVal = null;
            // The call targets the object path of the current instance, which on the WS-Management
            // path is the rebuilt path keyed on InstanceID.
            retVal = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "ResetSelectedStats", inParams, outParams);
            // The result is cast without checking; a result of another type throws
            // ClassCastException, which the catch below turns into a failure.
            return ((UnsignedInteger32) retVal);
        }
        catch (Throwable t) {
            // Every throwable, including a WBEMException from invokeMethod with its own status
            // code, is replaced by a generic CIM_ERR_FAILED, and the original cause is not
            // attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
