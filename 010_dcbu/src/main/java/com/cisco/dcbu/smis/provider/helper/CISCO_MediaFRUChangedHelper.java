/*
 * Converts an FRUChange event that reports a status change of a field replaceable unit into a CIM
 * indication instance, then hands that instance to the inherited delivery overload under the
 * MediaFRUChanged subscription type. deliverEvent(Object) checks the input type and calls
 * getInstance, which maps the event fields to properties and calls getPath for a keyless object
 * path in the inherited _namespace. Any failure while building is turned into an SMISException
 * with CIM_ERR_FAILED. deliverEvent catches that exception and logs a warning instead of
 * rethrowing it.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.FRUChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class CISCO_MediaFRUChangedHelper extends IndicationProviderHelper {

    private static final int NUM_KEYS = 1;
    /**
     * The class name returned by cimClassName and used as the class of every path that getPath
     * builds, so the two always agree.
     */
    private static final String CLS_MEDIAFRUCHANGED = "CISCO_MediaFRUChanged";

    @Override
    public final String cimClassName() {
        return CLS_MEDIAFRUCHANGED;
    }

    public final int numKeys() {
        return NUM_KEYS;
    }

    @Override
    public void deliverEvent(Object eventObj) {
        // Only FRUChange payloads are converted. Any other object, including null (instanceof is
        // false for null), is logged as an invalid event type and dropped.
        if (eventObj instanceof FRUChange) {
            FRUChange event = (FRUChange) eventObj;
            try {
                // The instance is built before delivery, so if getInstance throws, nothing is
                // handed to the subscription delivery.
                CIMInstance inst = getInstance(event);
                // This calls the inherited two-argument overload, not this method recursively, and
                // tags the instance with the MediaFRUChanged subscription type.
                deliverEvent(SubscriptionTypeEnum.MediaFRUChanged, inst);
            } catch (SMISException e) {
                // The SMISException is only logged here, so a conversion failure ends as a warning
                // and does not reach the caller.
                String s = "Failed to deliver event: " + e.getMessage();
                LogLevel.log(LogLevel.WARNING, s, e);
            }
        } else {
            LogLevel.log(LogLevel.WARNING, "Invalid Event Type");
        }
    }

    @Override
    public CIMObjectPath getPath() throws SMISException {
        try {
            new MappingHelper();
            // Indication paths carry no key properties: the path names only the class in
            // CLS_MEDIAFRUCHANGED and the namespace held in _namespace.
            CIMProperty[] keyProps = new CIMProperty[0];
            CIMObjectPath opNew = new CIMObjectPath(CLS_MEDIAFRUCHANGED, _namespace, keyProps);
            return opNew;
        } catch (Exception e) {
            // A failure while building the path is logged here and rethrown as an SMISException.
            // getInstance passes that exception on without logging it a second time.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    /**
     * Maps the fields of an FRUChange into a property array. An object of another type fails at
     * the cast and is reported with an "Unknown object type" message. A null obj passes the cast
     * and fails at the first getter, which lands in the generic branch.
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        try {
            MappingHelper mappingHelper = new MappingHelper();
            FRUChange event = (FRUChange) obj;

            // The switch WWN is reformatted once and reused for SystemName, the description text
            // and the alerting element path, so all three carry the same form.
            String swWwn = MappingHelper.smisWwnFormat(event.getSwWwn());
            int phyIndex = event.getPhyIndex();
            String fabric = event.getFabricName();
            // These status values are copied into the matching properties below, changed only by
            // conversion to the declared unsigned CIM width.
            int modelType = event.getModelType();
            int adminStatus = event.getAdminStatus();
            int operStatus = event.getOperStatus();
            String operStatusDescr = event.getOperStatusDescr();
            String resetReason = event.getResetReason();
            int numPorts = event.getNumPorts();
            int moduleNumber = event.getModuleNumber();
            long statusLastChangeTime = event.getStatusLastChangeTime();

            // Worked example: phyIndex 22, operStatusDescr "ok" and fabric "fab1" give "Switch
            // <formatted WWN> Field Replaceable Unit 22 Status Changed to ok in Fabric fab1". A
            // null operStatusDescr or fabric appears as the text null, because that is how string
            // concatenation renders null.
            String description = "Switch " + swWwn + " Field Replaceable Unit " + phyIndex
                + " Status Changed to " + operStatusDescr + " in Fabric " + fabric;

            // The path is fetched for each event, so each instance gets its own path object. A
            // failure here is an SMISException, which the dedicated catch below rethrows
            // unchanged.
            CIMObjectPath opNew = getPath();

            // Build up the property list
            CIMProperty[] props = new CIMProperty[] {
                // From CIM_Indication
                new CIMProperty("IndicationTime", CIMDataType.DATETIME_T,
                    new CIMDateTimeAbsolute(), false, false, "CISCO_AlertIndication"),

                new CIMProperty("IndicationIdentifier", CIMDataType.STRING_T, Long.toString(getIndicationId()),
                    false, false, "CISCO_AlertIndication"),

                // From CIM_AlertIndication
                new CIMProperty("SystemName", CIMDataType.STRING_T, swWwn, false, false,
                    "CIM_AlertIndication"),

                new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T,
                    "CISCO_PhysicalComputerSystem", false, false,
                    "CIM_AlertIndication"),

                new CIMProperty("AlertingElementFormat", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(2), false, false,
                    "CIM_AlertIndication"),

                new CIMProperty("AlertingAdminDomain", CIMDataType.STRING_T, fabric, false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("AlertingManagedElement", CIMDataType.STRING_T,
                    getLogicalModuleObjectPath(swWwn, phyIndex), true, false,
                    "CIM_AlertIndication"),

                new CIMProperty("AlertType", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(5), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(4), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("OtherAlertType", CIMDataType.STRING_T, "Device ALert", false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("ProbableCause", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(1), true, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("DebugLevel", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(5), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("ProviderName", CIMDataType.STRING_T, "MediaFRUChangedProvider",
                    false, false, "CIM_AlertIndication"),

                new CIMProperty("Description", CIMDataType.STRING_T, description, false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("PhysicalContainedIn", CIMDataType.UINT32_T,
                    mappingHelper.intToUnsignedInteger32(phyIndex), false, false, "CISCO_MediaFRU"),

                new CIMProperty("ModelType", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(modelType), false, false, "CISCO_MediaFRU"),

                new CIMProperty("AdminStatus", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(adminStatus), false, false, "CISCO_MediaFRU"),

                new CIMProperty("OperStatus", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(operStatus), false, false, "CISCO_MediaFRU"),

                new CIMProperty("ResetReason", CIMDataType.STRING_T, resetReason, false, false, "CISCO_MediaFRU"),

                new CIMProperty("OperStatusDescription", CIMDataType.STRING_T, operStatusDescr, false, false, "CISCO_MediaFRU"),

                new CIMProperty("NumberOfPorts", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(numPorts), false, false, "CISCO_MediaFRU"),

                new CIMProperty("ModuleNumber", CIMDataType.UINT16_T,
                    mappingHelper.intToUnsignedInteger16(moduleNumber), false, false, "CISCO_MediaFRU"),

                new CIMProperty("StatusLastChangeTime", CIMDataType.UINT64_T,
                    mappingHelper.intToUnsignedInteger64(statusLastChangeTime), false, false, "CISCO_MediaFRU"),
            };

            // The array above holds fixed alert metadata (the UINT16 constants, the provider name
            // and the system creation class) plus values taken from the event. Each integer goes
            // through the MappingHelper method that matches its declared 16, 32 or 64 bit unsigned
            // type. Only AlertingManagedElement and ProbableCause pass true in the key position of
            // the CIMProperty constructor. IndicationTime is the current time at construction, and
            // IndicationIdentifier is read from getIndicationId on every call.
            CIMInstance newInst = new CIMInstance(opNew, props);
            return newInst;
        } catch (ClassCastException cce) {
            // deliverEvent screens its input with instanceof first, so this branch matters mainly
            // for direct callers of getInstance.
            String s = "Error: Unknown object type: " + cce.getMessage();
            LogLevel.log(LogLevel.WARNING, s, cce);
            throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
        } catch (SMISException se) {
            // This catch must precede the generic one. Without it, an SMISException from getPath
            // would be logged again and wrapped in a second SMISException.
            throw se;
        } catch (Exception e) {
            // Anything else, such as a NullPointerException from a null event, is logged and
            // wrapped as CIM_ERR_FAILED with the original exception kept as the cause.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }
}
