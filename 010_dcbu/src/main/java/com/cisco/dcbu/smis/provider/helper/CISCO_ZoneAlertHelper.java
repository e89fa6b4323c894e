/*
 * Maps ZoneChange events to CISCO_ZoneAlert CIM indication instances and hands them on under the
 * ZoneAlert subscription type. The entry point deliverEvent(Object) filters by type and calls
 * getInstance. getInstance formats a description, takes a keyless path from getPath and adds the
 * common alert properties plus a VsanId property. Mapping errors surface as SMISException and are
 * logged and discarded at the entry point.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.ZoneChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * This class is responsible for mapping zone change events to
 * CISCO_ZoneAlert indications.  The indications are then delivered to the
 * corresponding indication handler.
 */
public class CISCO_ZoneAlertHelper extends IndicationProviderHelper {
    private static final int NUM_KEYS = 1;
    /**
     * This single constant names the class for both cimClassName and getPath.
     */
    private static final String CLS_ZONEALERT = "CISCO_ZoneAlert";


    /**
     * Returns the CIM class name
     */
    @Override
    public final String cimClassName() {
        return CLS_ZONEALERT;
    }

    /**
     * This is the number of key properties
     */
    public final int numKeys() {
        return NUM_KEYS;
    }


	/**
	 * Entry point for events that indicate a Zone change.
	 * 
	 * @param event
	 * 		An event object. For Zone changed events it will be 
	 * 		a com.cisco.dcbu.sm.common.event.smis.ZoneChange object.
	 */
    @Override
    public void deliverEvent(Object event) {
		// Events of any other type, null included, are only logged at warning level and never
		// reach getInstance.
		if( event instanceof ZoneChange ) {
			ZoneChange zoneChanged = (ZoneChange) event;
			try {
				CIMInstance indInst = getInstance(zoneChanged);
				// Delivery goes through the inherited overload that takes the subscription type
				// and the built instance.
				deliverEvent(SubscriptionTypeEnum.ZoneAlert, indInst);
			} catch (final SMISException e) {
				// The event is dropped after logging, so a mapping failure does not propagate to
				// whoever raised the event.
				String msg = "Failed to deliver event: " + e.getMessage();
				_logger.log(LogLevel.WARNING, msg, e);
				return;
			}
		}
		else {
			_logger.log(LogLevel.WARNING, "Invalid Event Type");
		}
	}

    @Override
    public CIMObjectPath getPath() throws SMISException {
        // Errors from the CIMObjectPath constructor are logged and rethrown as SMISException with
        // CIM_ERR_FAILED.
        try {
            // No key properties, so an empty array of CIMProperty is used
            CIMProperty[] keyProps = new CIMProperty[0];
            // Create CIMObjectPath from the new CIMProperty.
            CIMObjectPath opNew = new CIMObjectPath(CLS_ZONEALERT, _namespace, keyProps);
            return opNew;
        } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    /**
     * Maps a ZoneChange event object to a CISCO_ZoneAlert
     * CIMInstance.
     * 
     * @param obj
     * 		The object to be mapped from
     * 
     * @return
     * 		The CISCO_ZoneAlert instance that represents the Zone change event.
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        try {
            MappingHelper mappingHelper = new MappingHelper();
            // A non-ZoneChange argument throws ClassCastException here. The catch below logs it
            // and rethrows it wrapped.
            ZoneChange zoneChanged = (ZoneChange)obj;
			String swWwnStr = MappingHelper.smisWwnFormat(zoneChanged.getSwWwn());
			int vsanId = zoneChanged.getVsanId();
			String fabricName = zoneChanged.getFabricName();
			String zoneName = zoneChanged.getZoneName();
			int operState = zoneChanged.getState();
			String description = null;
			// Only state 0 counts as activated; every other value, negative included, reads as
			// deactivated. Example: zone "z1", state 0, VSAN 10 gives "Zone z1 Activated in Switch
			// <wwn> vsan 10 in Fabric <name>".
			String stateDesc = operState == 0 ? " Activated " : " Deactivated ";
			description = "Zone " + zoneName + stateDesc + "in Switch " + swWwnStr + " vsan " + vsanId +  " in Fabric "+ fabricName;			
            CIMObjectPath opNew = getPath();
            // These are the same alert properties as the other indication helpers, with different
            // AlertType, PerceivedSeverity and ProviderName values. Only AlertingManagedElement
            // and ProbableCause have the key flag, the fourth argument, set to true.
            CIMProperty[] props = {
                    new CIMProperty("IndicationTime", CIMDataType.DATETIME_T, new CIMDateTimeAbsolute(), false,
                            false, "CISCO_AlertIndication"),
                    new CIMProperty("IndicationIdentifier", CIMDataType.STRING_T, Long.toString(getIndicationId()),
                            false, false, "CISCO_AlertIndication"),
                    new CIMProperty("SystemName", CIMDataType.STRING_T, swWwnStr, false, false, "CIM_AlertIndication"),
                    new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", 
                    		false, false, "CIM_AlertIndication"),
                    new CIMProperty("AlertingElementFormat", CIMDataType.UINT16_T, mappingHelper
                            .intToUnsignedInteger16(2), false, false, "CIM_AlertIndication"),
                    new CIMProperty("AlertingAdminDomain", CIMDataType.STRING_T, fabricName, false, false,
                            "CISCO_AlertIndication"),
                    new CIMProperty("AlertingManagedElement", CIMDataType.STRING_T, 
                    		getPhysicalComputerSystemObjectPath(swWwnStr), true, false, "CIM_AlertIndication"),				
                    new CIMProperty("AlertType", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(6), false,
                            false, "CISCO_AlertIndication"),
                    new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, mappingHelper
                            .intToUnsignedInteger16(4), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("OtherAlertType", CIMDataType.STRING_T, "Zone Alert", false, false,
                            "CISCO_AlertIndication"),
                    new CIMProperty("ProbableCause", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(1),
                            true, false, "CISCO_AlertIndication"),
                    new CIMProperty("DebugLevel", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5),
                            false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_ZoneAlertProvider", false, false,
                            "CIM_AlertIndication"),
                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false,
                            "CISCO_AlertIndication"),
                    new CIMProperty("VsanId", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(vsanId), false, false,
                            "CISCO_ZoneAlert")};

            CIMInstance newInst = new CIMInstance(opNew, props);
            return newInst;
        } catch (ClassCastException cce) {
            String msg = "Error: Unknown object type: " + cce.getMessage();
            _logger.log(LogLevel.WARNING, msg, cce);
            throw new SMISException(SMISException.CIM_ERR_FAILED, msg, cce);
        } catch (SMISException e) {
            // SMISException from getPath is rethrown as-is so that it keeps its error code.
            throw e;
        } catch (Exception e) {
            // Any other runtime failure is logged and wrapped with CIM_ERR_FAILED.
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

}
