/*
 * Wraps one CIM instance of switch-port source-routing statistics behind typed accessors: eleven
 * uint32 counters and ten string properties, all read from or written to the inherited
 * mCimInstance. The constructor chooses between two paths. If the client's string form contains
 * "WSManClient", typeConversion rebuilds the instance, coercing the counters to UnsignedInteger32
 * and keying a new object path with six string key properties. Otherwise the instance is stored
 * unchanged. Getters cast stored values directly, so they rely on values already having the Java
 * type the getter expects.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Implements CIM_SwitchPortSourceRoutingStatistics on top of CIMBase, which supplies
 * setPropertyValue, setCIMInstance and the mCimInstance field used by every accessor here.
 */
public class SwitchPortSourceRoutingStatistics extends CIMBase implements
    CIM_SwitchPortSourceRoutingStatistics {
    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion      = "2.7.0";
    /**
     * Key property names in the same order as the keyProps array built in typeConversion; keep the
     * two lists in step when adding or renaming a key.
     */
    private static final String mKeys[]            = { "SystemCreationClassName",
        "SystemName", "SAPCreationClassName", "SAPName", "CreationClassName",
        "Name"                                    };

    /**
     * Counter property names; each counter is written with CIMDataType.UINT32_T and read back as
     * UnsignedInteger32.
     */
    private static final String CPN_SPECINFRAMES   = "SpecInFrames";

    private static final String CPN_SPECOUTFRAMES  = "SpecOutFrames";

    private static final String CPN_APEINFRAMES    = "ApeInFrames";

    private static final String CPN_APEOUTFRAMES   = "ApeOutFrames";

    private static final String CPN_STEINFRAMES    = "SteInFrames";

    private static final String CPN_STEOUTFRAMES   = "SteOutFrames";

    private static final String CPN_SEGMENTMISMATCHDISCARDS      = "SegmentMismatchDiscards";

    private static final String CPN_DUPLICATESEGMENTDISCARDS     = "DuplicateSegmentDiscards";

    private static final String CPN_HOPCOUNTEXCEEDSDISCARDS      = "HopCountExceedsDiscards";

    private static final String CPN_DUPLANIDORTREEERRORS         = "DupLanIdOrTreeErrors";

    private static final String CPN_LANIDMISMATCHES = "LanIdMismatches";

    /**
     * The six key properties, also listed in mKeys; typeConversion reads these as strings to build
     * the derived object path.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME      = "SystemCreationClassName";

    private static final String CPN_SYSTEMNAME     = "SystemName";

    private static final String CPN_SAPCREATIONCLASSNAME         = "SAPCreationClassName";

    private static final String CPN_SAPNAME        = "SAPName";

    private static final String CPN_CREATIONCLASSNAME            = "CreationClassName";

    private static final String CPN_NAME           = "Name";

    /**
     * Non-key string properties; typeConversion does not rebuild these, so they keep whatever
     * value and type the source instance had.
     */
    private static final String CPN_INSTANCEID     = "InstanceID";

    private static final String CPN_CAPTION        = "Caption";

    private static final String CPN_DESCRIPTION    = "Description";

    private static final String CPN_ELEMENTNAME    = "ElementName";

    /**
     * super receives the raw instance first; on the WSManClient path, typeConversion then stores a
     * rebuilt instance through setCIMInstance, replacing it.
     */
    public SwitchPortSourceRoutingStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The branch rests only on the client's toString text, so a client whose string form lacks
        // "WSManClient" skips conversion even if its values are not UnsignedInteger32.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance); 
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the shared static array itself rather than a copy, so a caller that writes into it
     * changes the key list for every instance of this class.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Each setter rejects null with IllegalArgumentException before delegating to
     * CIMBase.setPropertyValue with the counter's declared CIM type. As a result, none of these
     * setters can clear a property.
     */
    public void setSpecInFrames(UnsignedInteger32 pSpecInFrames) throws IllegalArgumentException {
        if (pSpecInFrames == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SPECINFRAMES, CIMDataType.UINT32_T, pSpecInFrames);
    }

    /**
     * A direct cast: if the stored value is not an UnsignedInteger32 (for example a string left
     * unconverted), this throws ClassCastException rather than returning null.
     */
    public UnsignedInteger32 getSpecInFrames() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SPECINFRAMES);
    }

    public void setSpecOutFrames(UnsignedInteger32 pSpecOutFrames) throws IllegalArgumentException {
        if (pSpecOutFrames == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SPECOUTFRAMES, CIMDataType.UINT32_T, pSpecOutFrames);
    }

    public UnsignedInteger32 getSpecOutFrames() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SPECOUTFRAMES);
    }

    public void setApeInFrames(UnsignedInteger32 pApeInFrames) throws IllegalArgumentException {
        if (pApeInFrames == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_APEINFRAMES, CIMDataType.UINT32_T, pApeInFrames);
    }

    public UnsignedInteger32 getApeInFrames() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_APEINFRAMES);
    }

    public void setApeOutFrames(UnsignedInteger32 pApeOutFrames) throws IllegalArgumentException {
        if (pApeOutFrames == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_APEOUTFRAMES, CIMDataType.UINT32_T, pApeOutFrames);
    }

    public UnsignedInteger32 getApeOutFrames() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_APEOUTFRAMES);
    }

    public void setSteInFrames(UnsignedInteger32 pSteInFrames) throws IllegalArgumentException {
        if (pSteInFrames == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STEINFRAMES, CIMDataType.UINT32_T, pSteInFrames);
    }

    public UnsignedInteger32 getSteInFrames() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_STEINFRAMES);
    }

    public void setSteOutFrames(UnsignedInteger32 pSteOutFrames) throws IllegalArgumentException {
        if (pSteOutFrames == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STEOUTFRAMES, CIMDataType.UINT32_T, pSteOutFrames);
    }

    public UnsignedInteger32 getSteOutFrames() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_STEOUTFRAMES);
    }

    /**
     * Same null-rejecting pattern as the frame counters; only the property name differs.
     */
    public void setSegmentMismatchDiscards(UnsignedInteger32 pSegmentMismatchDiscards) throws IllegalArgumentException {
        if (pSegmentMismatchDiscards == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SEGMENTMISMATCHDISCARDS, CIMDataType.UINT32_T, pSegmentMismatchDiscards);
    }

    public UnsignedInteger32 getSegmentMismatchDiscards() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SEGMENTMISMATCHDISCARDS);
    }

    public void setDuplicateSegmentDiscards(UnsignedInteger32 pDuplicateSegmentDiscards) throws IllegalArgumentException {
        if (pDuplicateSegmentDiscards == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DUPLICATESEGMENTDISCARDS, CIMDataType.UINT32_T, pDuplicateSegmentDiscards);
    }

    public UnsignedInteger32 getDuplicateSegmentDiscards() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_DUPLICATESEGMENTDISCARDS);
    }

    public void setHopCountExceedsDiscards(UnsignedInteger32 pHopCountExceedsDiscards) throws IllegalArgumentException {
        if (pHopCountExceedsDiscards == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HOPCOUNTEXCEEDSDISCARDS, CIMDataType.UINT32_T, pHopCountExceedsDiscards);
    }

    public UnsignedInteger32 getHopCountExceedsDiscards() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_HOPCOUNTEXCEEDSDISCARDS);
    }

    public void setDupLanIdOrTreeErrors(UnsignedInteger32 pDupLanIdOrTreeErrors) throws IllegalArgumentException {
        if (pDupLanIdOrTreeErrors == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DUPLANIDORTREEERRORS, CIMDataType.UINT32_T, pDupLanIdOrTreeErrors);
    }

    public UnsignedInteger32 getDupLanIdOrTreeErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_DUPLANIDORTREEERRORS);
    }

    public void setLanIdMismatches(UnsignedInteger32 pLanIdMismatches) throws IllegalArgumentException {
        if (pLanIdMismatches == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LANIDMISMATCHES, CIMDataType.UINT32_T, pLanIdMismatches);
    }

    public UnsignedInteger32 getLanIdMismatches() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LANIDMISMATCHES);
    }

    /**
     * String setters follow the counter setters exactly, but pass CIMDataType.STRING_T as the
     * declared type.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Cast to String; on the WSManClient path, key properties stay in the instance as received and
     * are only copied as strings into the object path, so this cast sees the original value.
     */
    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setSAPCreationClassName(String pSAPCreationClassName) throws IllegalArgumentException {
        if (pSAPCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SAPCREATIONCLASSNAME, CIMDataType.STRING_T, pSAPCreationClassName);
    }

    public String getSAPCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SAPCREATIONCLASSNAME);
    }

    public void setSAPName(String pSAPName) throws IllegalArgumentException {
        if (pSAPName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SAPNAME, CIMDataType.STRING_T, pSAPName);
    }

    public String getSAPName() {
        return (String) mCimInstance.getPropertyValue(CPN_SAPNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * InstanceID is not among the six keys, so setting it does not affect the object path built by
     * typeConversion.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Empty body; calling it has no effect on this object or its instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Normalizes an instance whose values may not have the types the getters cast to. Step one
     * rebuilds the counters; step two rebuilds the key path. The properties are read from the
     * original pInstance, not from tempInst.
     */
    private void typeConversion(CIMInstance pInstance) { 
        
        // One entry per counter; a counter that is absent or cannot be parsed still gets an entry,
        // with a null value.
        CIMProperty<?>[] propList = {
                new CIMProperty <UnsignedInteger32>(CPN_SPECINFRAMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SPECINFRAMES)),
                new CIMProperty <UnsignedInteger32>(CPN_SPECOUTFRAMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SPECOUTFRAMES)),
                new CIMProperty <UnsignedInteger32>(CPN_APEINFRAMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_APEINFRAMES)),
                new CIMProperty <UnsignedInteger32>(CPN_APEOUTFRAMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_APEOUTFRAMES)),
                new CIMProperty <UnsignedInteger32>(CPN_STEINFRAMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_STEINFRAMES)),
                new CIMProperty <UnsignedInteger32>(CPN_STEOUTFRAMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_STEOUTFRAMES)),
                new CIMProperty <UnsignedInteger32>(CPN_SEGMENTMISMATCHDISCARDS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SEGMENTMISMATCHDISCARDS)),
                new CIMProperty <UnsignedInteger32>(CPN_DUPLICATESEGMENTDISCARDS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_DUPLICATESEGMENTDISCARDS)),
                new CIMProperty <UnsignedInteger32>(CPN_HOPCOUNTEXCEEDSDISCARDS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_HOPCOUNTEXCEEDSDISCARDS)),
                new CIMProperty <UnsignedInteger32>(CPN_DUPLANIDORTREEERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_DUPLANIDORTREEERRORS)),
                new CIMProperty <UnsignedInteger32>(CPN_LANIDMISMATCHES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LANIDMISMATCHES))
        };
        // deriveInstance yields a new instance carrying these typed counter properties; pInstance
        // itself is not modified.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
    
        // Key values are read as strings from the original instance; a key whose value is not a
        // String becomes null here, and the exception is printed by getStringValue.
        CIMProperty<?>[] keyProps = {
                new CIMProperty <String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty <String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty <String>(CPN_SAPCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SAPCREATIONCLASSNAME)),
                new CIMProperty <String>(CPN_SAPNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SAPNAME)),
                new CIMProperty <String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty <String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        };
        
        // Scheme, host, port, namespace, class name and schema name are copied from the source
        // path, so only the key bindings differ in the derived path.
        CIMObjectPath op = pInstance.getObjectPath();
        // The derived path's keys are exactly the six entries of keyProps in mKeys order,
        // replacing whatever keys the original path had.
        CIMObjectPath derivedOP = new CIMObjectPath(
                                op.getScheme(),
                                op.getHost(), 
                                op.getPort(), 
                                op.getNamespace(), 
                                op.getObjectName(), 
                                keyProps, 
                                op.getXmlSchemaName()); 
        // The instance stored last combines the converted counters from tempInst with the rebuilt
        // object path; it is the one every getter and setter then uses.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is missing, when its value cannot be cast to String, or when
     * the text does not parse. Each failure other than a missing property prints a stack trace but
     * does not propagate.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName); 
        if (null != property) {
            // Values that already are UnsignedInteger32 pass through untouched; for example, a
            // value of 42 stays 42.
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else { 
                // Any other value is treated as text. For example, "42" becomes UnsignedInteger32
                // 42, while "abc" or a number outside 0 to 4294967295 throws, leaving the result
                // null.
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) { 
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Unlike the counter helper, this does no parsing: it only casts, so a non-String value is
     * reported and yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName); 
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) { 
                th.printStackTrace();
            }
        }
        // Null means the property was absent or not a String; callers place that null directly
        // into a key property of the object path.
        return propertyValue;
    }

}
