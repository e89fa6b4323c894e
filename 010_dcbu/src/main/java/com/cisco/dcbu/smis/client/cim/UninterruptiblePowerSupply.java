/*
 * Wraps one CIM instance of an uninterruptible power supply with typed getters and setters for its
 * properties, and with calls that invoke its extrinsic methods on the server through the WBEM
 * client. The constructor takes one of two paths. When the client's toString text contains
 * "WSManClient", typeConversion and its private helpers first rebuild the instance, turning String
 * values into the unsigned integer, Boolean, datetime and array types the getters cast to. Any
 * other client's instance is stored as received. Setters reject null and pass each value with a
 * fixed CIM type to setPropertyValue, getters read mCimInstance and cast, and every method call
 * targets the object path of mCimInstance and reports any failure as CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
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
 * Each accessor pair ties one CPN_ name constant to one CIM type, and typeConversion repeats the
 * same pairing for every non-string property. Adding or retyping a property therefore means
 * changing the constant, the setter's CIMDataType, the getter's cast and, where the type is not a
 * plain String, the matching propList entry. Otherwise the value stored under the declared type
 * and the getter's cast can disagree and throw ClassCastException.
 */
public class UninterruptiblePowerSupply extends CIMBase
implements CIM_UninterruptiblePowerSupply {

    /**
     * Returned as is by getClassVersion; nothing in this class compares it with the class version
     * on the server.
     */
    private static final String mClassVersion = "2.10.0"; 

    /**
     * The four key property names, in the same order typeConversion uses for keyProps.
     * typeConversion spells these names as literals instead of reading this array, so a change
     * here must be repeated there.
     */
    private static final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","DeviceID"};

    /*
     * Property Name
     */

    /**
     * Designates the property name for the Range1InputVoltageLow
     * property.
     */
    private static final String CPN_RANGE1INPUTVOLTAGELOW             = 
      "Range1InputVoltageLow";
    /**
     * Designates the property name for the Range1InputVoltageHigh
     * property.
     */
    private static final String CPN_RANGE1INPUTVOLTAGEHIGH            = 
      "Range1InputVoltageHigh";
    /**
     * Designates the property name for the Range2InputVoltageLow
     * property.
     */
    private static final String CPN_RANGE2INPUTVOLTAGELOW             = 
      "Range2InputVoltageLow";
    /**
     * Designates the property name for the Range2InputVoltageHigh
     * property.
     */
    private static final String CPN_RANGE2INPUTVOLTAGEHIGH            = 
      "Range2InputVoltageHigh";
    /**
     * Designates the property name for the RemainingCapacityStatus
     * property.
     */
    private static final String CPN_REMAININGCAPACITYSTATUS           = 
      "RemainingCapacityStatus";
    /**
     * Designates the property name for the TimeOnBackup
     * property.
     */
    private static final String CPN_TIMEONBACKUP                      = 
      "TimeOnBackup";
    /**
     * Designates the property name for the EstimatedRunTime
     * property.
     */
    private static final String CPN_ESTIMATEDRUNTIME                  = 
      "EstimatedRunTime";
    /**
     * Designates the property name for the EstimatedChargeRemaining
     * property.
     */
    private static final String CPN_ESTIMATEDCHARGEREMAINING          = 
      "EstimatedChargeRemaining";
    /**
     * Designates the property name for the IsSwitchingSupply
     * property.
     */
    private static final String CPN_ISSWITCHINGSUPPLY                 = 
      "IsSwitchingSupply";
    /**
     * Designates the property name for the Range1InputFrequencyLow
     * property.
     */
    private static final String CPN_RANGE1INPUTFREQUENCYLOW           = 
      "Range1InputFrequencyLow";
    /**
     * Designates the property name for the Range1InputFrequencyHigh
     * property.
     */
    private static final String CPN_RANGE1INPUTFREQUENCYHIGH          = 
      "Range1InputFrequencyHigh";
    /**
     * Designates the property name for the Range2InputFrequencyLow
     * property.
     */
    private static final String CPN_RANGE2INPUTFREQUENCYLOW           = 
      "Range2InputFrequencyLow";
    /**
     * Designates the property name for the Range2InputFrequencyHigh
     * property.
     */
    private static final String CPN_RANGE2INPUTFREQUENCYHIGH          = 
      "Range2InputFrequencyHigh";
    /**
     * Designates the property name for the ActiveInputVoltage
     * property.
     */
    private static final String CPN_ACTIVEINPUTVOLTAGE                = 
      "ActiveInputVoltage";
    /**
     * Designates the property name for the TypeOfRangeSwitching
     * property.
     */
    private static final String CPN_TYPEOFRANGESWITCHING              = 
      "TypeOfRangeSwitching";
    /**
     * Designates the property name for the TotalOutputPower
     * property.
     */
    private static final String CPN_TOTALOUTPUTPOWER                  = 
      "TotalOutputPower";
    /**
     * Designates the property name for the SystemCreationClassName
     * property.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME           = 
      "SystemCreationClassName";
    /**
     * Designates the property name for the SystemName
     * property.
     */
    private static final String CPN_SYSTEMNAME                        = 
      "SystemName";
    /**
     * Designates the property name for the CreationClassName
     * property.
     */
    private static final String CPN_CREATIONCLASSNAME                 = 
      "CreationClassName";
    /**
     * Designates the property name for the DeviceID
     * property.
     */
    private static final String CPN_DEVICEID                          = 
      "DeviceID";
    /**
     * Designates the property name for the PowerManagementSupported
     * property.
     */
    private static final String CPN_POWERMANAGEMENTSUPPORTED          = 
      "PowerManagementSupported";
    /**
     * Designates the property name for the PowerManagementCapabilities
     * property.
     */
    private static final String CPN_POWERMANAGEMENTCAPABILITIES       = 
      "PowerManagementCapabilities";
    /**
     * Designates the property name for the Availability
     * property.
     */
    private static final String CPN_AVAILABILITY                      = 
      "Availability";
    /**
     * Designates the property name for the StatusInfo
     * property.
     */
    private static final String CPN_STATUSINFO                        = 
      "StatusInfo";
    /**
     * Designates the property name for the LastErrorCode
     * property.
     */
    private static final String CPN_LASTERRORCODE                     = 
      "LastErrorCode";
    /**
     * Designates the property name for the ErrorDescription
     * property.
     */
    private static final String CPN_ERRORDESCRIPTION                  = 
      "ErrorDescription";
    /**
     * Designates the property name for the ErrorCleared
     * property.
     */
    private static final String CPN_ERRORCLEARED                      = 
      "ErrorCleared";
    /**
     * Designates the property name for the OtherIdentifyingInfo
     * property.
     */
    private static final String CPN_OTHERIDENTIFYINGINFO              = 
      "OtherIdentifyingInfo";
    /**
     * Designates the property name for the PowerOnHours
     * property.
     */
    private static final String CPN_POWERONHOURS                      = 
      "PowerOnHours";
    /**
     * Designates the property name for the TotalPowerOnHours
     * property.
     */
    private static final String CPN_TOTALPOWERONHOURS                 = 
      "TotalPowerOnHours";
    /**
     * Designates the property name for the IdentifyingDescriptions
     * property.
     */
    private static final String CPN_IDENTIFYINGDESCRIPTIONS           = 
      "IdentifyingDescriptions";
    /**
     * Designates the property name for the AdditionalAvailability
     * property.
     */
    private static final String CPN_ADDITIONALAVAILABILITY            = 
      "AdditionalAvailability";
    /**
     * Designates the property name for the MaxQuiesceTime
     * property.
     */
    private static final String CPN_MAXQUIESCETIME                    = 
      "MaxQuiesceTime";
    /**
     * Designates the property name for the EnabledState
     * property.
     */
    private static final String CPN_ENABLEDSTATE                      = 
      "EnabledState";
    /**
     * Designates the property name for the OtherEnabledState
     * property.
     */
    private static final String CPN_OTHERENABLEDSTATE                 = 
      "OtherEnabledState";
    /**
     * Designates the property name for the RequestedState
     * property.
     */
    private static final String CPN_REQUESTEDSTATE                    = 
      "RequestedState";
    /**
     * Designates the property name for the EnabledDefault
     * property.
     */
    private static final String CPN_ENABLEDDEFAULT                    = 
      "EnabledDefault";
    /**
     * Designates the property name for the TimeOfLastStateChange
     * property.
     */
    private static final String CPN_TIMEOFLASTSTATECHANGE             = 
      "TimeOfLastStateChange";
    /**
     * Designates the property name for the InstallDate
     * property.
     */
    private static final String CPN_INSTALLDATE                       = 
      "InstallDate";
    /**
     * Designates the property name for the Name
     * property.
     */
    private static final String CPN_NAME                              = 
      "Name";
    /**
     * Designates the property name for the OperationalStatus
     * property.
     */
    private static final String CPN_OPERATIONALSTATUS                 = 
      "OperationalStatus";
    /**
     * Designates the property name for the StatusDescriptions
     * property.
     */
    private static final String CPN_STATUSDESCRIPTIONS                = 
      "StatusDescriptions";
    /**
     * Designates the property name for the Status
     * property.
     */
    private static final String CPN_STATUS                            = 
      "Status";
    /**
     * Designates the property name for the HealthState
     * property.
     */
    private static final String CPN_HEALTHSTATE                       = 
      "HealthState";
    /**
     * Designates the property name for the InstanceID
     * property.
     */
    private static final String CPN_INSTANCEID                        = 
      "InstanceID";
    /**
     * Designates the property name for the Caption
     * property.
     */
    private static final String CPN_CAPTION                           = 
      "Caption";
    /**
     * Designates the property name for the Description
     * property.
     */
    private static final String CPN_DESCRIPTION                       = 
      "Description";
    /**
     * Designates the property name for the ElementName
     * property.
     */
    private static final String CPN_ELEMENTNAME                       = 
      "ElementName";

    /**
     * The call to super must come first, as Java requires, so the base object exists before either
     * branch stores an instance. A null pWBEMClient throws NullPointerException at the toString
     * call below.
     */
    public UninterruptiblePowerSupply(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // The branch rests only on the client's toString text, not on the property values. If a
        // client's text lacks "WSManClient" but the instance holds String values, the instance is
        // stored unconverted, and a getter such as getRange1InputVoltageLow would then throw
        // ClassCastException on its cast.
        if(pWBEMClient.toString().contains("WSManClient")) {
        	// typeConversion ends by calling setCIMInstance with the rebuilt instance itself, so
        	// this branch needs no second store.
        	typeConversion(pCIMInstance);
        }
        else {
        	// Stores pCIMInstance unchanged; on this path the getters rely on the values already
        	// being of the Java types they cast to.
        	setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the key names seen by every instance of this class.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Accepts any non-null UnsignedInteger32. That type's own constructors already keep values
     * within 0 to 4294967295, so no range check is needed here. The value is stored as UINT32_T,
     * the same type typeConversion gives this property.
     */
    @Override
    public void setRange1InputVoltageLow(
        UnsignedInteger32 pRange1InputVoltageLow)

        throws IllegalArgumentException
    {
        // Null is refused with IllegalArgumentException before anything is stored, so none of
        // these setters can clear a property; the same guard opens every setter in this class.
        if (pRange1InputVoltageLow == null)
            throw new IllegalArgumentException();

    	// The CIMDataType passed here has to match the getter's cast. Storing UINT32_T with an
    	// UnsignedInteger32 is what lets getRange1InputVoltageLow cast the value back without
    	// error.
    	setPropertyValue(CPN_RANGE1INPUTVOLTAGELOW,
                         CIMDataType.UINT32_T,
                         pRange1InputVoltageLow);
    }

    /**
     * Returns null when the instance has no property of this name or the property holds null,
     * because CIMInstance.getPropertyValue yields null for an absent name.
     */
    @Override
    public UnsignedInteger32 getRange1InputVoltageLow()
    {

        // The cast throws ClassCastException if the stored value is not an UnsignedInteger32, for
        // example a String "120" left in place because the constructor took the non-converting
        // branch.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE1INPUTVOLTAGELOW);
               
    }

    /**
     * Same contract as setRange1InputVoltageLow. Nothing ties the high bound to the low one, so
     * storing 100 here while the low bound holds 120 is accepted as is.
     */
    @Override
    public void setRange1InputVoltageHigh(
        UnsignedInteger32 pRange1InputVoltageHigh)

        throws IllegalArgumentException
    {
        if (pRange1InputVoltageHigh == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_RANGE1INPUTVOLTAGEHIGH,
                         CIMDataType.UINT32_T,
                         pRange1InputVoltageHigh);
    }

    @Override
    public UnsignedInteger32 getRange1InputVoltageHigh()
    {

        // On the WSManClient path this value came from getUnsignedInteger32Value. Server text such
        // as "4294967296", one past the uint32 maximum, therefore arrives here as null instead of
        // throwing.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE1INPUTVOLTAGEHIGH);
               
    }

    /**
     * The second voltage range uses the same UINT32 storage as the first. The two ranges are
     * independent properties, and nothing here compares, orders or merges them.
     */
    @Override
    public void setRange2InputVoltageLow(
        UnsignedInteger32 pRange2InputVoltageLow)

        throws IllegalArgumentException
    {
        if (pRange2InputVoltageLow == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_RANGE2INPUTVOLTAGELOW,
                         CIMDataType.UINT32_T,
                         pRange2InputVoltageLow);
    }

    @Override
    public UnsignedInteger32 getRange2InputVoltageLow()
    {

        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE2INPUTVOLTAGELOW);
               
    }

    @Override
    public void setRange2InputVoltageHigh(
        UnsignedInteger32 pRange2InputVoltageHigh)

        throws IllegalArgumentException
    {
        if (pRange2InputVoltageHigh == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_RANGE2INPUTVOLTAGEHIGH,
                         CIMDataType.UINT32_T,
                         pRange2InputVoltageHigh);
    }

    @Override
    public UnsignedInteger32 getRange2InputVoltageHigh()
    {

        // Returns the stored uint32 or null; on the WSManClient path null also covers server text
        // that was not a whole number in range.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE2INPUTVOLTAGEHIGH);
               
    }

    /**
     * UINT16 property: UnsignedInteger16 limits values to 0 through 65535, and typeConversion
     * reads it with getUnsignedInteger16Value, not the 32-bit helper.
     */
    @Override
    public void setRemainingCapacityStatus(
        UnsignedInteger16 pRemainingCapacityStatus)

        throws IllegalArgumentException
    {
        if (pRemainingCapacityStatus == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_REMAININGCAPACITYSTATUS,
                         CIMDataType.UINT16_T,
                         pRemainingCapacityStatus);
    }

    @Override
    public UnsignedInteger16 getRemainingCapacityStatus()
    {

        // Returns null for an absent property. On the WSManClient path it also returns null when
        // the server text did not parse, for example "65536", one past the uint16 maximum.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMAININGCAPACITYSTATUS);
               
    }

    /**
     * Any UnsignedInteger32 is accepted and passed through unchanged under UINT32_T; no unit
     * conversion or bound beyond the type's own range is applied.
     */
    @Override
    public void setTimeOnBackup(
        UnsignedInteger32 pTimeOnBackup)

        throws IllegalArgumentException
    {
        if (pTimeOnBackup == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_TIMEONBACKUP,
                         CIMDataType.UINT32_T,
                         pTimeOnBackup);
    }

    @Override
    public UnsignedInteger32 getTimeOnBackup()
    {

        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TIMEONBACKUP);
               
    }

    @Override
    public void setEstimatedRunTime(
        UnsignedInteger32 pEstimatedRunTime)

        throws IllegalArgumentException
    {
        if (pEstimatedRunTime == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ESTIMATEDRUNTIME,
                         CIMDataType.UINT32_T,
                         pEstimatedRunTime);
    }

    @Override
    public UnsignedInteger32 getEstimatedRunTime()
    {

        // Reads whatever uint32 currently sits in mCimInstance; nothing here derives it from
        // TimeOnBackup or EstimatedChargeRemaining.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_ESTIMATEDRUNTIME);
               
    }

    /**
     * Stored as UINT16, so any value from 0 to 65535 is accepted. No narrower bound is enforced
     * here: 150 is stored just as given.
     */
    @Override
    public void setEstimatedChargeRemaining(
        UnsignedInteger16 pEstimatedChargeRemaining)

        throws IllegalArgumentException
    {
        if (pEstimatedChargeRemaining == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ESTIMATEDCHARGEREMAINING,
                         CIMDataType.UINT16_T,
                         pEstimatedChargeRemaining);
    }

    @Override
    public UnsignedInteger16 getEstimatedChargeRemaining()
    {

        // The cast expects UnsignedInteger16, matching both the setter's UINT16_T and the
        // getUnsignedInteger16Value entry in typeConversion.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ESTIMATEDCHARGEREMAINING);
               
    }

    /**
     * Takes a boxed Boolean so that null can be refused; Boolean.FALSE is a real value and is
     * stored, not treated as absent.
     */
    @Override
    public void setIsSwitchingSupply(
        Boolean pIsSwitchingSupply)

        throws IllegalArgumentException
    {
        if (pIsSwitchingSupply == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ISSWITCHINGSUPPLY,
                         CIMDataType.BOOLEAN_T,
                         pIsSwitchingSupply);
    }

    @Override
    public Boolean getIsSwitchingSupply()
    {

        // On the WSManClient path this came from getBooleanValue, so server text "True" reads back
        // as TRUE, and a present but null value reads back as null.
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISSWITCHINGSUPPLY);
               
    }

    /**
     * Frequency bounds follow the same UINT32 pattern as the voltage bounds. The low and high
     * values are separate properties, and no ordering between them is checked.
     */
    @Override
    public void setRange1InputFrequencyLow(
        UnsignedInteger32 pRange1InputFrequencyLow)

        throws IllegalArgumentException
    {
        if (pRange1InputFrequencyLow == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_RANGE1INPUTFREQUENCYLOW,
                         CIMDataType.UINT32_T,
                         pRange1InputFrequencyLow);
    }

    @Override
    public UnsignedInteger32 getRange1InputFrequencyLow()
    {

        // Returns the stored UnsignedInteger32 or null. A String value here would throw at the
        // cast, which only happens when the constructor skipped conversion.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE1INPUTFREQUENCYLOW);
               
    }

    @Override
    public void setRange1InputFrequencyHigh(
        UnsignedInteger32 pRange1InputFrequencyHigh)

        throws IllegalArgumentException
    {
        if (pRange1InputFrequencyHigh == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_RANGE1INPUTFREQUENCYHIGH,
                         CIMDataType.UINT32_T,
                         pRange1InputFrequencyHigh);
    }

    @Override
    public UnsignedInteger32 getRange1InputFrequencyHigh()
    {

        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE1INPUTFREQUENCYHIGH);
               
    }

    /**
     * Second frequency range, stored and read exactly like the first, with no link between the
     * ranges.
     */
    @Override
    public void setRange2InputFrequencyLow(
        UnsignedInteger32 pRange2InputFrequencyLow)

        throws IllegalArgumentException
    {
        if (pRange2InputFrequencyLow == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_RANGE2INPUTFREQUENCYLOW,
                         CIMDataType.UINT32_T,
                         pRange2InputFrequencyLow);
    }

    @Override
    public UnsignedInteger32 getRange2InputFrequencyLow()
    {

        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE2INPUTFREQUENCYLOW);
               
    }

    @Override
    public void setRange2InputFrequencyHigh(
        UnsignedInteger32 pRange2InputFrequencyHigh)

        throws IllegalArgumentException
    {
        if (pRange2InputFrequencyHigh == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_RANGE2INPUTFREQUENCYHIGH,
                         CIMDataType.UINT32_T,
                         pRange2InputFrequencyHigh);
    }

    @Override
    public UnsignedInteger32 getRange2InputFrequencyHigh()
    {

        // Same null and cast behaviour as the other frequency getters; typeConversion fills it
        // with getUnsignedInteger32Value.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE2INPUTFREQUENCYHIGH);
               
    }

    /**
     * Unlike the voltage bounds, this property is UINT16. The setter, the getter and
     * typeConversion all use the 16-bit type, and this signature does not accept an
     * UnsignedInteger32.
     */
    @Override
    public void setActiveInputVoltage(
        UnsignedInteger16 pActiveInputVoltage)

        throws IllegalArgumentException
    {
        if (pActiveInputVoltage == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ACTIVEINPUTVOLTAGE,
                         CIMDataType.UINT16_T,
                         pActiveInputVoltage);
    }

    @Override
    public UnsignedInteger16 getActiveInputVoltage()
    {

        // Returns an UnsignedInteger16 or null; a value over 65535 can never be stored here,
        // because the wrapper type cannot hold it.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACTIVEINPUTVOLTAGE);
               
    }

    /**
     * The UINT16 code is stored as given; the setter does not check it against any list of allowed
     * codes.
     */
    @Override
    public void setTypeOfRangeSwitching(
        UnsignedInteger16 pTypeOfRangeSwitching)

        throws IllegalArgumentException
    {
        if (pTypeOfRangeSwitching == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_TYPEOFRANGESWITCHING,
                         CIMDataType.UINT16_T,
                         pTypeOfRangeSwitching);
    }

    @Override
    public UnsignedInteger16 getTypeOfRangeSwitching()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFRANGESWITCHING);
               
    }

    /**
     * Stored as UINT32_T; typeConversion converts this property with the 32-bit helper, so both
     * paths yield an UnsignedInteger32 for the getter.
     */
    @Override
    public void setTotalOutputPower(
        UnsignedInteger32 pTotalOutputPower)

        throws IllegalArgumentException
    {
        if (pTotalOutputPower == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_TOTALOUTPUTPOWER,
                         CIMDataType.UINT32_T,
                         pTotalOutputPower);
    }

    @Override
    public UnsignedInteger32 getTotalOutputPower()
    {

        // Returns null when the property is absent or, on the WSManClient path, when its text
        // failed to parse.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TOTALOUTPUTPOWER);
               
    }

    /**
     * One of the four keys named in mKeys. Setting it changes only the property value. In this
     * class an object path is built only once, inside typeConversion during construction, and the
     * method calls below use the path of mCimInstance as it stands.
     */
    @Override
    public void setSystemCreationClassName(
        String pSystemCreationClassName)

        throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
                         CIMDataType.STRING_T,
                         pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName()
    {

        // String properties are not in typeConversion's propList, so on either path this cast
        // depends on the stored value already being a String; any other type throws
        // ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
               
    }

    /**
     * Key property, handled like setSystemCreationClassName: typeConversion reads it as a String
     * with getStringValue when it rebuilds the path.
     */
    @Override
    public void setSystemName(
        String pSystemName)

        throws IllegalArgumentException
    {
        if (pSystemName == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_SYSTEMNAME,
                         CIMDataType.STRING_T,
                         pSystemName);
    }

    @Override
    public String getSystemName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
               
    }

    /**
     * Key property; its value in the rebuilt path comes from getStringValue, so a non-String value
     * there becomes a null key value.
     */
    @Override
    public void setCreationClassName(
        String pCreationClassName)

        throws IllegalArgumentException
    {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_CREATIONCLASSNAME,
                         CIMDataType.STRING_T,
                         pCreationClassName);
    }

    @Override
    public String getCreationClassName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
               
    }

    /**
     * Last of the four keys. A DeviceID that was not a String when the instance arrived becomes a
     * null key value in the path typeConversion builds.
     */
    @Override
    public void setDeviceID(
        String pDeviceID)

        throws IllegalArgumentException
    {
        if (pDeviceID == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_DEVICEID,
                         CIMDataType.STRING_T,
                         pDeviceID);
    }

    @Override
    public String getDeviceID()
    {

        return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
               
    }

    /**
     * Boolean property stored as BOOLEAN_T; typeConversion converts it with getBooleanValue.
     */
    @Override
    public void setPowerManagementSupported(
        Boolean pPowerManagementSupported)

        throws IllegalArgumentException
    {
        if (pPowerManagementSupported == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,
                         CIMDataType.BOOLEAN_T,
                         pPowerManagementSupported);
    }

    @Override
    public Boolean getPowerManagementSupported()
    {

        return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
               
    }

    /**
     * Array property stored as UINT16_ARRAY_T. An empty array is not null, so it is accepted and
     * gives a property with no elements.
     */
    @Override
    public void setPowerManagementCapabilities(
        UnsignedInteger16[] pPowerManagementCapabilities)

        throws IllegalArgumentException
    {
        if (pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
                         CIMDataType.UINT16_ARRAY_T,
                         pPowerManagementCapabilities);
    }

    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {

        // On the WSManClient path a single String such as "3" was wrapped by
        // getUnsignedInteger16ArrValue into the one-element array {3}. Callers therefore get an
        // array or null here, never a bare UnsignedInteger16.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
               
    }

    /**
     * UINT16 property; typeConversion uses getUnsignedInteger16Value, so a server text outside 0
     * to 65535 ends up null.
     */
    @Override
    public void setAvailability(
        UnsignedInteger16 pAvailability)

        throws IllegalArgumentException
    {
        if (pAvailability == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_AVAILABILITY,
                         CIMDataType.UINT16_T,
                         pAvailability);
    }

    @Override
    public UnsignedInteger16 getAvailability()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
               
    }

    /**
     * Stored and converted as UINT16, like Availability.
     */
    @Override
    public void setStatusInfo(
        UnsignedInteger16 pStatusInfo)

        throws IllegalArgumentException
    {
        if (pStatusInfo == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_STATUSINFO,
                         CIMDataType.UINT16_T,
                         pStatusInfo);
    }

    @Override
    public UnsignedInteger16 getStatusInfo()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
               
    }

    /**
     * UINT32 property; both paths store an UnsignedInteger32, and the 32-bit helper converts text
     * such as "0".
     */
    @Override
    public void setLastErrorCode(
        UnsignedInteger32 pLastErrorCode)

        throws IllegalArgumentException
    {
        if (pLastErrorCode == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_LASTERRORCODE,
                         CIMDataType.UINT32_T,
                         pLastErrorCode);
    }

    @Override
    public UnsignedInteger32 getLastErrorCode()
    {

        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
               
    }

    /**
     * String property: not listed in propList, so it keeps whatever value the instance arrived
     * with, and the getter's cast requires that to be a String.
     */
    @Override
    public void setErrorDescription(
        String pErrorDescription)

        throws IllegalArgumentException
    {
        if (pErrorDescription == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ERRORDESCRIPTION,
                         CIMDataType.STRING_T,
                         pErrorDescription);
    }

    @Override
    public String getErrorDescription()
    {

        return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
               
    }

    /**
     * Boolean property converted by getBooleanValue; text other than "true" in some letter case
     * becomes FALSE there.
     */
    @Override
    public void setErrorCleared(
        Boolean pErrorCleared)

        throws IllegalArgumentException
    {
        if (pErrorCleared == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ERRORCLEARED,
                         CIMDataType.BOOLEAN_T,
                         pErrorCleared);
    }

    @Override
    public Boolean getErrorCleared()
    {

        return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
               
    }

    /**
     * String array stored as STRING_ARRAY_T. Unlike scalar strings, it is listed in propList and
     * goes through getStringArrValue on the WSManClient path.
     */
    @Override
    public void setOtherIdentifyingInfo(
        String[] pOtherIdentifyingInfo)

        throws IllegalArgumentException
    {
        if (pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
                         CIMDataType.STRING_ARRAY_T,
                         pOtherIdentifyingInfo);
    }

    @Override
    public String[] getOtherIdentifyingInfo()
    {

        // The cast requires a String[]; a single String left unconverted would throw
        // ClassCastException here.
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
               
    }

    /**
     * UINT64 property. UnsignedInteger64 covers 0 to 18446744073709551615, beyond the range of a
     * Java long, so the value is kept in that wrapper instead of a primitive.
     */
    @Override
    public void setPowerOnHours(
        UnsignedInteger64 pPowerOnHours)

        throws IllegalArgumentException
    {
        if (pPowerOnHours == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_POWERONHOURS,
                         CIMDataType.UINT64_T,
                         pPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getPowerOnHours()
    {

        // Returns an UnsignedInteger64 or null; typeConversion converts it with
        // getUnsignedInteger64Value.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
               
    }

    /**
     * Same UINT64 handling as setPowerOnHours; the two hour counts are stored independently, with
     * no check that the total is at least the current count.
     */
    @Override
    public void setTotalPowerOnHours(
        UnsignedInteger64 pTotalPowerOnHours)

        throws IllegalArgumentException
    {
        if (pTotalPowerOnHours == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_TOTALPOWERONHOURS,
                         CIMDataType.UINT64_T,
                         pTotalPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getTotalPowerOnHours()
    {

        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
               
    }

    /**
     * String array stored as STRING_ARRAY_T and converted with getStringArrValue, like
     * OtherIdentifyingInfo.
     */
    @Override
    public void setIdentifyingDescriptions(
        String[] pIdentifyingDescriptions)

        throws IllegalArgumentException
    {
        if (pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T,
                         pIdentifyingDescriptions);
    }

    @Override
    public String[] getIdentifyingDescriptions()
    {

        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
               
    }

    /**
     * UINT16 array; on the WSManClient path a String[] element that fails to parse turns the whole
     * property into null.
     */
    @Override
    public void setAdditionalAvailability(
        UnsignedInteger16[] pAdditionalAvailability)

        throws IllegalArgumentException
    {
        if (pAdditionalAvailability == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ADDITIONALAVAILABILITY,
                         CIMDataType.UINT16_ARRAY_T,
                         pAdditionalAvailability);
    }

    @Override
    public UnsignedInteger16[] getAdditionalAvailability()
    {

        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
               
    }

    /**
     * UINT64 property stored as given; typeConversion parses it with getUnsignedInteger64Value.
     */
    @Override
    public void setMaxQuiesceTime(
        UnsignedInteger64 pMaxQuiesceTime)

        throws IllegalArgumentException
    {
        if (pMaxQuiesceTime == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_MAXQUIESCETIME,
                         CIMDataType.UINT64_T,
                         pMaxQuiesceTime);
    }

    @Override
    public UnsignedInteger64 getMaxQuiesceTime()
    {

        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
               
    }

    /**
     * UINT16 code stored unchanged; the setter does not validate it against any set of states.
     */
    @Override
    public void setEnabledState(
        UnsignedInteger16 pEnabledState)

        throws IllegalArgumentException
    {
        if (pEnabledState == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ENABLEDSTATE,
                         CIMDataType.UINT16_T,
                         pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
               
    }

    /**
     * String property that keeps its arrival value on either constructor path.
     */
    @Override
    public void setOtherEnabledState(
        String pOtherEnabledState)

        throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_OTHERENABLEDSTATE,
                         CIMDataType.STRING_T,
                         pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState()
    {

        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
               
    }

    /**
     * Setting this only changes the stored property value. requestStateChange, further down, is
     * the method that asks the server for a state change.
     */
    @Override
    public void setRequestedState(
        UnsignedInteger16 pRequestedState)

        throws IllegalArgumentException
    {
        if (pRequestedState == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_REQUESTEDSTATE,
                         CIMDataType.UINT16_T,
                         pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
               
    }

    /**
     * UINT16 property converted with getUnsignedInteger16Value on the WSManClient path.
     */
    @Override
    public void setEnabledDefault(
        UnsignedInteger16 pEnabledDefault)

        throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ENABLEDDEFAULT,
                         CIMDataType.UINT16_T,
                         pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
               
    }

    /**
     * Accepts any CIMDateTime, absolute or interval, under DATETIME_T; the setter does not check
     * which kind it receives.
     */
    @Override
    public void setTimeOfLastStateChange(
        CIMDateTime pTimeOfLastStateChange)

        throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
                         CIMDataType.DATETIME_T,
                         pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {

        // typeConversion stores a CIMDateTimeAbsolute, a subclass of CIMDateTime, so this cast
        // succeeds on the WSManClient path whenever the text parsed; otherwise the value is null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
               
    }

    /**
     * Same datetime handling as setTimeOfLastStateChange; converted with
     * getCIMDateTimeAbsoluteValue.
     */
    @Override
    public void setInstallDate(
        CIMDateTime pInstallDate)

        throws IllegalArgumentException
    {
        if (pInstallDate == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_INSTALLDATE,
                         CIMDataType.DATETIME_T,
                         pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate()
    {

        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
               
    }

    /**
     * Scalar String stored as STRING_T. typeConversion does not touch it, so its arrival value
     * carries into the rebuilt instance.
     */
    @Override
    public void setName(
        String pName)

        throws IllegalArgumentException
    {
        if (pName == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_NAME,
                         CIMDataType.STRING_T,
                         pName);
    }

    @Override
    public String getName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_NAME);
               
    }

    /**
     * UINT16 array; on the WSManClient path it accepts an UnsignedInteger16[], a String[] or a
     * single String.
     */
    @Override
    public void setOperationalStatus(
        UnsignedInteger16[] pOperationalStatus)

        throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_OPERATIONALSTATUS,
                         CIMDataType.UINT16_ARRAY_T,
                         pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {

        // Returns the stored array or null; a String[] left unconverted would fail this cast.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
               
    }

    /**
     * String array converted with getStringArrValue.
     */
    @Override
    public void setStatusDescriptions(
        String[] pStatusDescriptions)

        throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_STATUSDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T,
                         pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions()
    {

        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
               
    }

    /**
     * Scalar String, carried over unchanged by typeConversion.
     */
    @Override
    public void setStatus(
        String pStatus)

        throws IllegalArgumentException
    {
        if (pStatus == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_STATUS,
                         CIMDataType.STRING_T,
                         pStatus);
    }

    @Override
    public String getStatus()
    {

        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
               
    }

    /**
     * UINT16 property; a server text of "65536" or a non-number becomes null during conversion.
     */
    @Override
    public void setHealthState(
        UnsignedInteger16 pHealthState)

        throws IllegalArgumentException
    {
        if (pHealthState == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_HEALTHSTATE,
                         CIMDataType.UINT16_T,
                         pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
               
    }

    /**
     * Stored as a plain String; it is not one of the four keys in mKeys, so it plays no part in
     * the rebuilt object path.
     */
    @Override
    public void setInstanceID(
        String pInstanceID)

        throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_INSTANCEID,
                         CIMDataType.STRING_T,
                         pInstanceID);
    }

    @Override
    public String getInstanceID()
    {

        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
               
    }

    /**
     * Scalar String with no conversion; the getter requires a String value.
     */
    @Override
    public void setCaption(
        String pCaption)

        throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_CAPTION,
                         CIMDataType.STRING_T,
                         pCaption);
    }

    @Override
    public String getCaption()
    {

        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
               
    }

    /**
     * Scalar String with no conversion.
     */
    @Override
    public void setDescription(
        String pDescription)

        throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_DESCRIPTION,
                         CIMDataType.STRING_T,
                         pDescription);
    }

    @Override
    public String getDescription()
    {

        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
               
    }

    /**
     * Scalar String with no conversion; the last accessor pair before the conversion code.
     */
    @Override
    public void setElementName(
        String pElementName)

        throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();

    	setPropertyValue(CPN_ELEMENTNAME,
                         CIMDataType.STRING_T,
                         pElementName);
    }

    @Override
    public String getElementName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
               
    }

    /**
     * Initialize the provider. Does nothing.
     *
     * @param      pHandle Handle to the provider for information
     *                     regarding WBEM and the provider.
     */


    public void initialize(ProviderHandle pHandle)

        throws WBEMException
    {
    }
    
/**
 * Rebuilds the instance so that every property whose getter casts to a non-string type actually
 * holds that Java type, then rebuilds the object path from the four key properties read as
 * strings. A property that is missing, or whose value can't be converted, ends up with a null
 * value of its declared CIM type. It never stops construction. Scalar string properties such as
 * Name or Caption are not listed, because their getters cast to String and need no conversion.
 */
private void typeConversion(CIMInstance pInstance) {
		
		// Each entry pairs a CIM type with the helper that produces the matching Java type. An
		// entry pairing UINT16_T with getUnsignedInteger32Value, for example, would store a value
		// that disagrees with both the declared type and the getter's cast. Every helper reads
		// pInstance, not a partly built result, so the order of entries does not affect the
		// values.
		CIMProperty<?>[] propList = { new CIMProperty(CPN_RANGE1INPUTVOLTAGELOW,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RANGE1INPUTVOLTAGELOW)),
				new CIMProperty(CPN_RANGE1INPUTVOLTAGEHIGH,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RANGE1INPUTVOLTAGEHIGH)),
				new CIMProperty(CPN_RANGE2INPUTVOLTAGELOW,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RANGE2INPUTVOLTAGELOW)),
				new CIMProperty(CPN_RANGE2INPUTVOLTAGEHIGH,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RANGE2INPUTVOLTAGEHIGH)),
				new CIMProperty(CPN_REMAININGCAPACITYSTATUS,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REMAININGCAPACITYSTATUS)),
				new CIMProperty(CPN_TIMEONBACKUP,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_TIMEONBACKUP)),
				new CIMProperty(CPN_ESTIMATEDRUNTIME,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_ESTIMATEDRUNTIME)),
				new CIMProperty(CPN_ESTIMATEDCHARGEREMAINING,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ESTIMATEDCHARGEREMAINING)),
				new CIMProperty(CPN_ISSWITCHINGSUPPLY,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ISSWITCHINGSUPPLY)),
				new CIMProperty(CPN_RANGE1INPUTFREQUENCYLOW,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RANGE1INPUTFREQUENCYLOW)),
				new CIMProperty(CPN_RANGE1INPUTFREQUENCYHIGH,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RANGE1INPUTFREQUENCYHIGH)),
				new CIMProperty(CPN_RANGE2INPUTFREQUENCYLOW,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RANGE2INPUTFREQUENCYLOW)),
				new CIMProperty(CPN_RANGE2INPUTFREQUENCYHIGH,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RANGE2INPUTFREQUENCYHIGH)),
				new CIMProperty(CPN_ACTIVEINPUTVOLTAGE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ACTIVEINPUTVOLTAGE)),
				new CIMProperty(CPN_TYPEOFRANGESWITCHING,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_TYPEOFRANGESWITCHING)),
				new CIMProperty(CPN_TOTALOUTPUTPOWER,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_TOTALOUTPUTPOWER)),
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty(CPN_AVAILABILITY,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
				new CIMProperty(CPN_STATUSINFO,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
				new CIMProperty(CPN_LASTERRORCODE,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
				new CIMProperty(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ERRORCLEARED)),
				new CIMProperty(CPN_POWERONHOURS,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
				new CIMProperty(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
				new CIMProperty(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
				new CIMProperty(CPN_ENABLEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				};
		
		// The derived instance keeps pInstance's class and any properties not named in propList,
		// so scalar strings such as Caption carry over untouched while the listed entries take the
		// converted values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are rebuilt as STRING_T whatever type they arrived with. A key whose value is not a
		// String gets a null value here, because getStringValue catches the failed cast.
		CIMProperty<?>[] keyProps = { new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,"SystemCreationClassName")), 
				new CIMProperty("SystemName", CIMDataType.STRING_T, getStringValue(pInstance,"SystemName")),
				new CIMProperty("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance,"CreationClassName")),
				new CIMProperty("DeviceID", CIMDataType.STRING_T, getStringValue(pInstance,"DeviceID"))
				};

		// Scheme, host, port, namespace, class name and XML schema name are taken from the
		// original path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();

		// Key values are read from pInstance instead of tempInst. propList does not touch the four
		// key properties, so both hold the same values.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Deriving with the new path keeps tempInst's converted properties and attaches the
		// rebuilt keys; the result is what the constructor ends up storing on this path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


/**
 * Returns an UnsignedInteger32 that is kept as is when the value already has that type, parsed
 * when it is text, and null when the property is absent or parsing fails. Example: "230" gives
 * 230, while "-1" and "abc" both throw inside the try, are printed and give null.
 */
private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
	
	UnsignedInteger32 propertyValue = null;
	// getProperty returns null for a name the instance lacks; that skips all conversion and
	// returns null without printing anything.
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	
	if(null != property) {
		if(property.getValue() instanceof UnsignedInteger32)
			propertyValue = (UnsignedInteger32) property.getValue();
		else {
			try {
				// A present but null value reaches the constructor as null and fails there; an
				// Integer or other non-String value fails at this cast. Both cases land in the
				// catch.
				String strValue = (String) property.getValue();
				propertyValue = new UnsignedInteger32(strValue);
			}
			catch(Throwable th) {
				// Catching Throwable keeps one bad property from aborting construction. The trace
				// goes to standard error and propertyValue stays null.
				th.printStackTrace();
			}
		}
	}
	
	return propertyValue;
}


/**
 * Same shape as getUnsignedInteger32Value, with the 16-bit range: "65535" parses, "65536" throws
 * and yields null.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	
	UnsignedInteger16 propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	
	if(null != property) {
		if(property.getValue() instanceof UnsignedInteger16)
			propertyValue = (UnsignedInteger16) property.getValue();
		else {
			try {
				String strValue = (String) property.getValue();
				// Fails for text outside 0 to 65535 or not a whole number, leaving propertyValue
				// null after the catch.
				propertyValue = new UnsignedInteger16(strValue);
			}
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
	}
	
	return propertyValue;
}

/**
 * Text is parsed with the Boolean(String) constructor, which never throws. "true" in any letter
 * case gives TRUE, and every other string, including "1" or "yes", gives FALSE. A present property
 * therefore yields null here only when its value is null, or is some other type, such as an
 * Integer, and the String cast fails.
 */
private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
	
	Boolean propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	
	if(null != property) {
		if(property.getValue() instanceof Boolean)
			propertyValue = (Boolean) property.getValue();
		else {
			try {
				String strValue = (String) property.getValue();
				// The explicit null test keeps a present but null value as null. Passing null to
				// the constructor instead would produce FALSE, turning an unknown value into a
				// false one.
				propertyValue = (null == strValue) ? null : new Boolean(strValue);
			}
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
	}
	
	return propertyValue;
}

/**
 * Called here only for the four key properties. Nothing is parsed: a String comes back unchanged,
 * null stays null, and any other type fails the cast and returns null after the trace is printed.
 */
private String getStringValue(CIMInstance pInstance, String pPropName){
	
	String propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	
	if(null != property) {
		try {
			propertyValue = (String) property.getValue();
		}
		catch(Throwable th) {
			th.printStackTrace();
		}
	}
	
	return propertyValue;
}

/**
 * Handles three shapes: an UnsignedInteger16[] is returned as is, a String[] is parsed element by
 * element, and a single String becomes a one-element array. Anything else, such as a scalar
 * UnsignedInteger16, fails the String cast and returns null.
 */
private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
	
	UnsignedInteger16[] propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	
	if(null != property) {
		if(property.getValue() instanceof UnsignedInteger16[])
			propertyValue = (UnsignedInteger16[]) property.getValue();
		else {
			try {
				if(property.getValue() instanceof String[]){
					String[] strValueArr = (String[]) property.getValue();
					
					if(strValueArr != null) {
						// If one element fails, the catch below returns null. For example,
						// {"2","x","3"} gives null.
						propertyValue = new UnsignedInteger16[strValueArr.length];
						for(int ndx=0; ndx<propertyValue.length; ndx++)
							propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
					}
				}
				else {
					// A scalar String is wrapped, so "4" becomes {4}. A null value also reaches
					// this branch, because null matches neither instanceof test, and it then fails
					// in the constructor.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16[1];
					propertyValue[0] = new UnsignedInteger16(strValue);
				}
			}
			catch(Throwable th) {
				th.printStackTrace();
				// The reset matters because the array may already be allocated and partly filled
				// when an element fails. Without it, a half-converted array with null slots would
				// be returned.
				propertyValue = null;
			}
		}
	}
	
	return propertyValue;
}

/**
 * Same pattern for UINT64: text up to "18446744073709551615" parses, while a larger or negative
 * number throws and yields null.
 */
private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {	
	UnsignedInteger64 propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	
	if(null != property) {
		if(property.getValue() instanceof UnsignedInteger64)
			propertyValue = (UnsignedInteger64) property.getValue();
		else {
			try {
				String strValue = (String) property.getValue();
				propertyValue = new UnsignedInteger64(strValue);
			}
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
	}
	
	return propertyValue;
}

/**
 * Accepts an existing CIMDateTimeAbsolute or text in the CIM absolute datetime format. An
 * interval, whether held as a CIMDateTimeInterval or as interval-format text, fails the cast or
 * the parse and yields null.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
	
	CIMDateTimeAbsolute propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	
	if(null != property) {
		if(property.getValue() instanceof CIMDateTimeAbsolute)
			propertyValue = (CIMDateTimeAbsolute) property.getValue();
		else {
			try {
				String strValue = (String) property.getValue();
				propertyValue = new CIMDateTimeAbsolute(strValue);
			}
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
	}
	
	return propertyValue;
}
/**
 * Invokes SetPowerState on the object path of mCimInstance with the power state as UINT16 and the
 * time as DATETIME, and returns the method's return value cast to UnsignedInteger32.
 */
public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime)

throws WBEMException
{
    try
    {

        // The argument names must match the method's parameter names on the server; whatever the
        // caller passes, including null, goes in unchanged.
        CIMArgument<?>[] inParams = {
            new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
            new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime) };
        CIMArgument<?>[] outParams = null;

        Object obj = null;
        // The target path is read from mCimInstance at call time, and null is passed for the
        // output arguments.
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

        // A null return passes the cast as null. A return of another type throws
        // ClassCastException, which the catch turns into CIM_ERR_FAILED.
        return (UnsignedInteger32)obj;

     } catch (Throwable t)
     {
         // Every Throwable, including a WBEMException from the server carrying its own code, is
         // replaced by a new WBEMException with only CIM_ERR_FAILED, so callers cannot tell a
         // server error from a local one.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }

}

/**
 * Invokes Reset on the object path of mCimInstance, passing null for both input and output
 * arguments, and returns the result as UnsignedInteger32.
 */
public UnsignedInteger32 reset()

throws WBEMException
{
    try
    {

        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;

        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

        return (UnsignedInteger32)obj;

     } catch (Throwable t)
     {
         // As in setPowerState, any failure, including a wrong return type, becomes CIM_ERR_FAILED
         // with no cause attached.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }

}

/**
 * Sends one BOOLEAN_T argument named Enabled to EnableDevice; a null pEnabled is passed through as
 * is.
 */
public UnsignedInteger32 enableDevice(Boolean pEnabled)

throws WBEMException
{
    try
    {

        CIMArgument<?>[] inParams = {
            new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
        CIMArgument<?>[] outParams = null;

        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

        return (UnsignedInteger32)obj;

     } catch (Throwable t)
     {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }

}

/**
 * Same pattern as enableDevice with the single Boolean argument Online, sent to OnlineDevice.
 */
public UnsignedInteger32 onlineDevice(Boolean pOnline)

throws WBEMException
{
    try
    {

        CIMArgument<?>[] inParams = {
            new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
        CIMArgument<?>[] outParams = null;

        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

        return (UnsignedInteger32)obj;

     } catch (Throwable t)
     {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }

}

/**
 * Same pattern with the single Boolean argument Quiesce, sent to QuiesceDevice.
 */
public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)

throws WBEMException
{
    try
    {

        CIMArgument<?>[] inParams = {
            new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
        CIMArgument<?>[] outParams = null;

        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

        return (UnsignedInteger32)obj;

     } catch (Throwable t)
     {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }

}

/**
 * Invokes SaveProperties with no input arguments, on the path of mCimInstance at the moment of the
 * call.
 */
public UnsignedInteger32 saveProperties()

throws WBEMException
{
    try
    {

        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;

        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

        return (UnsignedInteger32)obj;

     } catch (Throwable t)
     {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }

}

/**
 * Invokes RestoreProperties with no input arguments. Whether it changes mCimInstance depends on
 * what callers do next, since nothing here reloads the instance.
 */
public UnsignedInteger32 restoreProperties()

throws WBEMException
{
    try
    {

        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;

        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

        return (UnsignedInteger32)obj;

     } catch (Throwable t)
     {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }

}

/**
 * Sends RequestedState as UINT16 and TimeoutPeriod as DATETIME to RequestStateChange, and returns
 * the server's result cast to UnsignedInteger32.
 */
public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)

throws WBEMException
{
    try
    {

        // The array holds exactly two arguments; pJob is not among them.
        CIMArgument<?>[] inParams = {
            new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
            new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
        CIMArgument<?>[] outParams = null;

        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

        return (UnsignedInteger32)obj;

     } catch (Throwable t)
     {
         // Any Throwable becomes CIM_ERR_FAILED, the same as in the other method calls.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }

}

}
