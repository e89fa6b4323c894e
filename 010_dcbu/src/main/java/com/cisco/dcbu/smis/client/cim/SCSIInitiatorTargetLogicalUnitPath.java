/*
 * Wraps one CIM instance of the SCSI initiator-target-logical-unit path association and exposes
 * its properties through typed getters and setters. The constructor decides how the instance is
 * stored: for a client whose string form contains "WSManClient", typeConversion rebuilds the
 * instance with seven of its properties turned into typed values, and it rebuilds the object path
 * from the three key properties. Otherwise the instance is stored as received. Afterwards the
 * getters read from the inherited mCimInstance, and the setters reject null before passing the
 * value and its declared CIM type to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class represents CIM_SCSIInitiatorTargetLogicalUnitPath class.
 */
@SuppressWarnings("nls")
public class SCSIInitiatorTargetLogicalUnitPath extends CIMBase implements CIM_SCSIInitiatorTargetLogicalUnitPath {

    /**
     * Version of the CIM class this wrapper models, returned by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";         //$NON-NLS-1$

    /**
     * Key property names in order; typeConversion uses the same three names to build the derived
     * object path, and getKeyPropertyNames returns this array itself rather than a copy, so a
     * caller's change would be seen by every instance.
     */
    private static final String[] mKeys = { "Initiator",
                                            "Target",
                                            "LogicalUnit" };

    /**
     * Property names shared by each getter/setter pair and by typeConversion, so a rename here
     * changes both the accessors and the converted instance.
     */
    private static final String CPN_INITIATOR                                 = "Initiator";
    private static final String CPN_TARGET                                    = "Target";
    private static final String CPN_LOGICALUNIT                               = "LogicalUnit";
    private static final String CPN_OSDEVICENAME                              = "OSDeviceName";
    private static final String CPN_ADMINISTRATIVEWEIGHT                      = "AdministrativeWeight";
    private static final String CPN_STATE                                     = "State";
    private static final String CPN_ADMINISTRATIVEOVERRIDE                    = "AdministrativeOverride";
    private static final String CPN_LOGICALUNITNUMBER                         = "LogicalUnitNumber";

    /**
     * Constructor for a CIMInstance.
     *
     * @param pWBEMClient   Current connection.
     * @param pCIMInstance  CIMInstance object.
     */
    public SCSIInitiatorTargetLogicalUnitPath(WBEMClient pWBEMClient,
                              CIMInstance pCIMInstance) {
        // The superclass receives the instance as received; the branch below then chooses which
        // instance is stored through setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // For a WS-Management client, values that are not already CIM types are parsed from
        // strings in typeConversion before storing; for any other client, values must already have
        // the types the getters cast to.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // Type conversion
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }
    
    @Override
    public void setInitiator(CIMObjectPath pInitiator) throws IllegalArgumentException {
        // Every setter throws IllegalArgumentException without a message on null, so a property
        // cannot be cleared through these methods.
        if (pInitiator == null) {
            throw new IllegalArgumentException();
        }
        // The reference type names the class the path points to; Target uses the same endpoint
        // class, while LogicalUnit uses the logical device class.
        setPropertyValue(CPN_INITIATOR, new CIMDataType("CIM_SCSIProtocolEndpoint"), pInitiator);
    }
    
    @Override
    public CIMObjectPath getInitiator() {
        // The cast assumes the stored value is already a CIMObjectPath; a string value left
        // unconverted would raise ClassCastException here.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_INITIATOR);
    }
    
    @Override
    public void setTarget(CIMObjectPath pTarget) throws IllegalArgumentException {
        if (pTarget == null) {
             throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TARGET, new CIMDataType("CIM_SCSIProtocolEndpoint"), pTarget);
    }
    
    @Override
    public CIMObjectPath getTarget() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_TARGET);
    }
    
    @Override
    public void setLogicalUnit(CIMObjectPath pLogicalUnit) throws IllegalArgumentException {
        if (pLogicalUnit == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOGICALUNIT, new CIMDataType("CIM_LogicalDevice"), pLogicalUnit);
    }
    
    @Override
    public CIMObjectPath getLogicalUnit() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_LOGICALUNIT);
    }
    
    @Override
    public void setOSDeviceName(String pOSDeviceName) throws IllegalArgumentException {
        if (pOSDeviceName == null) {
            throw new IllegalArgumentException();
        }
        // Stored as a plain CIM string with no conversion.
        setPropertyValue(CPN_OSDEVICENAME, CIMDataType.STRING_T, pOSDeviceName);
    }
    
    @Override
    public String getOSDeviceName() {
        // OSDeviceName is not among the properties rebuilt in typeConversion, so no string parsing
        // is applied to it.
        return (String) mCimInstance.getPropertyValue(CPN_OSDEVICENAME);
    }
    
    @Override
    public void setAdministrativeWeight(UnsignedInteger32 pAdministrativeWeight) throws IllegalArgumentException {
        if (pAdministrativeWeight == null) {
            throw new IllegalArgumentException();
        }
        // Declared as uint32, matching the type typeConversion gives this property, so both paths
        // store the same CIM type.
        setPropertyValue(CPN_ADMINISTRATIVEWEIGHT, CIMDataType.UINT32_T, pAdministrativeWeight);
    }
    
    @Override
    public UnsignedInteger32 getAdministrativeWeight() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_ADMINISTRATIVEWEIGHT);
    }
    
    @Override
    public void setState(UnsignedInteger32 pState) throws IllegalArgumentException {
        if (pState == null) {
            throw new IllegalArgumentException();
        }
        // State uses the same uint32 type as AdministrativeWeight.
        setPropertyValue(CPN_STATE, CIMDataType.UINT32_T, pState);
    }
    
    @Override
    public UnsignedInteger32 getState() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_STATE);
    }
    
    @Override
    public void setAdministrativeOverride(UnsignedInteger16 pAdministrativeOverride) throws IllegalArgumentException {
        if (pAdministrativeOverride == null) {
            throw new IllegalArgumentException();
        }
        // Declared as uint16; UnsignedInteger16 itself limits values to 0 through 65535.
        setPropertyValue(CPN_ADMINISTRATIVEOVERRIDE, CIMDataType.UINT16_T, pAdministrativeOverride);
    }
    
    @Override
    public UnsignedInteger16 getAdministrativeOverride() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADMINISTRATIVEOVERRIDE);
    }
    
    @Override
    public void setLogicalUnitNumber(UnsignedInteger16 pLogicalUnitNumber) throws IllegalArgumentException {
        if (pLogicalUnitNumber == null) {
            throw new IllegalArgumentException();
        }
        // LogicalUnitNumber is uint16, so numbers above 65535 cannot be represented.
        setPropertyValue(CPN_LOGICALUNITNUMBER, CIMDataType.UINT16_T, pLogicalUnitNumber);
    }
    
    @Override
    public UnsignedInteger16 getLogicalUnitNumber() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOGICALUNITNUMBER);
    }
    
    /**
     * The handle is not used and no exception is thrown, so calling this has no effect on the
     * instance.
     */
    public void initialize( ProviderHandle pHandle ) throws WBEMException {
        // Not implemented
    }

//======================================================================================================================
//  Local methods
//----------------------------------------------------------------------------------------------------------------------

    private void typeConversion(CIMInstance pInstance) {

        // Entity properties
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_INITIATOR,              new CIMDataType("CIM_SCSIProtocolEndpoint"),  getCIMObjectPathValue(pInstance, CPN_INITIATOR)),
            new CIMProperty<>(CPN_TARGET,                 new CIMDataType("CIM_SCSIProtocolEndpoint"),  getCIMObjectPathValue(pInstance, CPN_TARGET)),
            new CIMProperty<>(CPN_LOGICALUNIT,            new CIMDataType("CIM_LogicalDevice"),         getCIMObjectPathValue(pInstance, CPN_LOGICALUNIT)),
            new CIMProperty<>(CPN_ADMINISTRATIVEWEIGHT,   CIMDataType.UINT32_T,                        (getUnsignedInteger32Value(pInstance, CPN_ADMINISTRATIVEWEIGHT))),
            new CIMProperty<>(CPN_STATE,                  CIMDataType.UINT32_T,                        (getUnsignedInteger32Value(pInstance, CPN_STATE))),
            new CIMProperty<>(CPN_ADMINISTRATIVEOVERRIDE, CIMDataType.UINT16_T,                        (getUnsignedInteger16Value(pInstance, CPN_ADMINISTRATIVEOVERRIDE))),
            new CIMProperty<>(CPN_LOGICALUNITNUMBER,      CIMDataType.UINT16_T,                        (getUnsignedInteger16Value(pInstance, CPN_LOGICALUNITNUMBER)))
        };

        // Update the instance with entity properties.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        ///////////////////////////////////////////
        // Setup CIMObjectPath for the instance. //
        ///////////////////////////////////////////

        // Key properties
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_INITIATOR,   new CIMDataType("CIM_SCSIProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_INITIATOR)),
            new CIMProperty<>(CPN_TARGET,      new CIMDataType("CIM_SCSIProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_TARGET)),
            new CIMProperty<>(CPN_LOGICALUNIT, new CIMDataType("CIM_LogicalDevice"),        getCIMObjectPathValue(pInstance, CPN_LOGICALUNIT))
        };

        // Get current CIMObjectPath
        CIMObjectPath op = pInstance.getObjectPath();

        // Derive an object path based on the key properties
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        ////////////////
        // Finalize   //
        ////////////////

        // Update current CIM instance variable
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the property value unchanged when it is already a CIMObjectPath; otherwise it treats
     * the value as a string and parses it with the CIMObjectPath(String) constructor. The result
     * is null when the property is absent or when the cast or parse throws.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // A null value fails instanceof, so it also takes the string branch.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                // Catching Throwable also covers the ClassCastException from a non-string value;
                // the stack trace is printed and null is returned, so one bad key does not stop
                // construction.
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // typeConversion places a null result into both the instance and the key properties of the
        // derived path.
        return propertyValue;
    }

    /**
     * Same approach for uint32 values. For example, the string "4096" becomes UnsignedInteger32
     * 4096, while "-1" or "4294967296" lies outside 0 to 4294967295, so the constructor throws,
     * the error is printed and null is returned.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    // A value that is neither UnsignedInteger32 nor String, such as an Integer,
                    // fails the cast here and also yields null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same approach for uint16 values, whose range is 0 to 65535. For example, "512" becomes
     * UnsignedInteger16 512, while "70000" makes the constructor throw, giving null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // The failure is only printed, so the caller cannot tell a missing property
                    // from one that failed to parse; both give null.
                    th.printStackTrace();
                }
            }
        }
        // Null here leads typeConversion to build the property with a null value rather than
        // keeping the original string.
        return propertyValue;
    }
}
