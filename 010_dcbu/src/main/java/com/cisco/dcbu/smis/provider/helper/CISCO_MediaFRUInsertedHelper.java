/*
 * Builds a CIM indication for a field replaceable unit that was inserted, taking its data from an
 * FRUChange event, and delivers it under the MediaFRUInserted subscription type.
 * deliverEvent(Object) checks the input type and calls getInstance. getInstance calls getPath for
 * a keyless path in the inherited _namespace, then fills properties with fixed alert metadata and
 * the unit's identification strings. Build failures become an SMISException with CIM_ERR_FAILED,
 * which deliverEvent logs instead of rethrowing.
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

public class CISCO_MediaFRUInsertedHelper extends IndicationProviderHelper {

    private static final int NUM_KEYS = 1;
    /**
     * The class name shared by cimClassName and getPath, so the reported class and the class of
     * the built path cannot diverge.
     */
    private static final String CLS_MEDIAFRUINSERTED = "CISCO_MediaFRUInserted";

    @Override
    public final String cimClassName() {
        return CLS_MEDIAFRUINSERTED;
    }

    public final int numKeys() {
        return NUM_KEYS;
    }

    @Override
    public void deliverEvent(Object eventObj) {
        // Non-FRUChange input, null included, is rejected with a warning and produces no
        // indication.
        if (eventObj instanceof FRUChange) {
            FRUChange event = (FRUChange) eventObj;
            try {
                // If building fails, the exception skips the delivery call, so no partial instance
                // is sent.
                CIMInstance inst = getInstance(event);
                // This is the inherited overload taking a subscription type, not a recursive call
                // to this method.
                deliverEvent(SubscriptionTypeEnum.MediaFRUInserted, inst);
            } catch (SMISException e) {
                // Conversion failures stop here as a warning log and are not propagated to the
                // caller.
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
            // An empty key array gives a path that names only the class in CLS_MEDIAFRUINSERTED
            // and the namespace.
            CIMProperty[] keyProps = new CIMProperty[0];
            CIMObjectPath opNew = new CIMObjectPath(CLS_MEDIAFRUINSERTED, _namespace, keyProps);
            return opNew;
        } catch (Exception e) {
            // The failure is logged once here, and getInstance rethrows the resulting
            // SMISException as it is.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    /**
     * Converts an FRUChange into the inserted-unit indication. A wrong type fails at the cast with
     * an "Unknown object type" message, and a null obj fails at the first getter and reaches the
     * generic branch.
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        try {
            MappingHelper mappingHelper = new MappingHelper();
            FRUChange event = (FRUChange) obj;

            // One formatted WWN feeds SystemName, the description and the alerting element path,
            // keeping them consistent.
            String swWwn = MappingHelper.smisWwnFormat(event.getSwWwn());
            int phyIndex = event.getPhyIndex();
            String fabric = event.getFabricName();

            // Worked example: phyIndex 7 and fabric "fab1" give "Switch <formatted WWN> Field
            // Replaceable Unit 7 Inserted in Fabric fab1". A null fabric is rendered as the text
            // null.
            String description = "Switch " + swWwn + " Field Replaceable Unit " + phyIndex
                + " Inserted in Fabric " + fabric;

            // Any SMISException thrown by getPath reaches the caller through the rethrow branch
            // without being wrapped again.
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

                new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_MediaFRUInsertedProvider",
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

            // Besides the fixed metadata, the array copies the revision, serial number,
            // manufacturer, model name and asset strings straight from the event getters, with no
            // conversion. phyIndex is sent as UINT32 PhysicalContainedIn. AlertingManagedElement
            // and ProbableCause are the only properties with the key flag set to true.
            // IndicationTime is the current time and IndicationIdentifier comes from
            // getIndicationId for each instance.
            CIMInstance newInst = new CIMInstance(opNew, props);
            return newInst;
        } catch (ClassCastException cce) {
            // deliverEvent already screens with instanceof, so this mainly catches direct callers
            // that pass another type.
            String s = "Error: Unknown object type: " + cce.getMessage();
            LogLevel.log(LogLevel.WARNING, s, cce);
            throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
        } catch (SMISException se) {
            // This catch is placed ahead of the generic one so that an SMISException raised by
            // getPath is not logged twice or wrapped in a second SMISException.
            throw se;
        } catch (Exception e) {
            // Other exceptions, such as a NullPointerException from a null event, are logged and
            // wrapped as CIM_ERR_FAILED with the cause kept.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }
}
