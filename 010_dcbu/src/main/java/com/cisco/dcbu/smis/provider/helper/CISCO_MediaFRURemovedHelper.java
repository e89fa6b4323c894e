/*
 * Builds a CIM indication for a field replaceable unit that was removed, taking its data from an
 * FRUChange event, and delivers it under the MediaFRURemoved subscription type.
 * deliverEvent(Object) checks the input type and calls getInstance. getInstance obtains a keyless
 * path from getPath in the inherited _namespace, then fills properties with fixed alert metadata
 * and the unit's identification strings. Build failures surface as an SMISException with
 * CIM_ERR_FAILED, which deliverEvent logs instead of rethrowing.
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

public class CISCO_MediaFRURemovedHelper extends IndicationProviderHelper {

    private static final int NUM_KEYS = 1;
    /**
     * The class name used both by cimClassName and by every path from getPath, so the two stay in
     * step.
     */
    private static final String CLS_MEDIAFRUREMOVED = "CISCO_MediaFRURemoved";

    @Override
    public final String cimClassName() {
        return CLS_MEDIAFRUREMOVED;
    }

    public final int numKeys() {
        return NUM_KEYS;
    }

    @Override
    public void deliverEvent(Object eventObj) {
        // Anything that is not an FRUChange, null included, is dropped with a warning and no
        // indication is built.
        if (eventObj instanceof FRUChange) {
            FRUChange event = (FRUChange) eventObj;
            try {
                // Delivery happens only after the instance has been fully built, so a failure here
                // means nothing is sent.
                CIMInstance inst = getInstance(event);
                // This hands the instance to the inherited overload, tagged with the
                // MediaFRURemoved subscription type.
                deliverEvent(SubscriptionTypeEnum.MediaFRURemoved, inst);
            } catch (SMISException e) {
                // The exception is logged as a warning and goes no further, so callers of
                // deliverEvent do not see conversion failures.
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
            // With no key properties, the path identifies only the class in CLS_MEDIAFRUREMOVED
            // and the namespace.
            CIMProperty[] keyProps = new CIMProperty[0];
            CIMObjectPath opNew = new CIMObjectPath(CLS_MEDIAFRUREMOVED, _namespace, keyProps);
            return opNew;
        } catch (Exception e) {
            // The failure is logged here once, and the resulting SMISException passes through
            // getInstance unchanged.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    /**
     * Maps an FRUChange into the removed-unit indication. Passing another type fails at the cast
     * with an "Unknown object type" message, and a null obj fails at the first getter and reaches
     * the generic branch.
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        try {
            MappingHelper mappingHelper = new MappingHelper();
            FRUChange event = (FRUChange) obj;

            // A single formatted WWN is used for SystemName, the description and the alerting
            // element path.
            String swWwn = MappingHelper.smisWwnFormat(event.getSwWwn());
            int phyIndex = event.getPhyIndex();
            String fabric = event.getFabricName();

            // Worked example: phyIndex 7 and fabric "fab1" give "Switch <formatted WWN> Field
            // Replaceable Unit 7 Removed in Fabric fab1". A null fabric appears as the text null.
            String description = "Switch " + swWwn + " Field Replaceable Unit " + phyIndex
                + " Removed in Fabric " + fabric;

            // An SMISException from getPath is rethrown as it is by the dedicated catch below.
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

                new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_MediaFRURemovedProvider",
                    false, false, "CIM_AlertIndication"),

                new CIMProperty("Description", CIMDataType.STRING_T, description, false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("PhysicalContainedIn", CIMDataType.UINT32_T,
                    mappingHelper.intToUnsignedInteger32(phyIndex), false, false, "CISCO_MediaFRU"),

                new CIMProperty("PhysicalHardwareRevision", CIMDataType.STRING_T, event.getHardwareRevision(), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("PhysicalFirmwareRevision", CIMDataType.STRING_T, event.getFirmwareRevision(), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("PhysicalSoftwareRevision", CIMDataType.STRING_T, event.getSoftwareRevision(), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("PhysicalSerialNumber", CIMDataType.STRING_T, event.getSerialNumber(), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("PhysicalSecSerialNumber", CIMDataType.STRING_T, event.getSecSerialNumber(), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("Manufacturer", CIMDataType.STRING_T, event.getManufacturer(), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("ModelName", CIMDataType.STRING_T, event.getModelName(), false, false,
                    "CISCO_AlertIndication"),

                new CIMProperty("AssetID", CIMDataType.STRING_T, event.getAssetId(), false, false,
                    "CISCO_AlertIndication"),
            };

            // The array above combines fixed metadata with identification strings copied from the
            // event getters unchanged. It sends phyIndex as UINT32 PhysicalContainedIn and sets
            // the key flag only on AlertingManagedElement and ProbableCause. IndicationTime is
            // taken at construction and IndicationIdentifier from getIndicationId for each call.
            CIMInstance newInst = new CIMInstance(opNew, props);
            return newInst;
        } catch (ClassCastException cce) {
            // Because deliverEvent filters with instanceof first, this branch is reached mainly by
            // direct callers of getInstance.
            String s = "Error: Unknown object type: " + cce.getMessage();
            LogLevel.log(LogLevel.WARNING, s, cce);
            throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
        } catch (SMISException se) {
            // Keeping this catch ahead of the generic one stops a second log entry and a second
            // wrapping of an SMISException from getPath.
            throw se;
        } catch (Exception e) {
            // Other exceptions, such as a NullPointerException from a null event, are logged and
            // wrapped as CIM_ERR_FAILED with the original exception kept as the cause.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }
}
