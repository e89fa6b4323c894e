/*
 * Builds CISCO_ZoneSetAlert indication instances from ZoneSetChange events and delivers them under
 * the ZoneSetAlert subscription type. Control runs from deliverEvent(Object) through a type check
 * into getInstance. getInstance builds the description and calls getPath for a path with no keys
 * in _namespace. It then returns an instance carrying the shared alert properties plus VsanId and
 * ZoneSetName. All mapping failures end as SMISException, which the entry point logs and discards
 * rather than rethrowing.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.ZoneSetChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * This class is responsible for mapping zoneset change events to
 * CISCO_ZoneSetAlert indications.  The indications are then delivered to the
 * corresponding indication handler.
 */
public class CISCO_ZoneSetAlertHelper extends IndicationProviderHelper {
    private static final int NUM_KEYS = 1;
    /**
     * Returned by cimClassName and also used by getPath, so the reported class and the path class
     * match.
     */
    private static final String CLS_ZONESETALERT = "CISCO_ZoneSetAlert";


    /**
     * Returns the CIM class name
     */
    @Override
    public final String cimClassName() {
        return CLS_ZONESETALERT;
    }

    /**
     * This is the number of key properties
     */
    public final int numKeys() {
        return NUM_KEYS;
    }


	/**
	 * Entry point for events that indicate a ZoneSet change.
	 * 
	 * @param event
	 * 		An event object. For ZoneSet changed events it will be 
	 * 		a com.cisco.dcbu.sm.common.event.smis.ZoneSetChange object.
	 */
    @Override
    public void deliverEvent(Object event) {
		// A null event or one of another type is logged as invalid and skipped without an
		// exception.
		if( event instanceof ZoneSetChange ) {
			ZoneSetChange zonesetChanged = (ZoneSetChange) event;
			try {
				CIMInstance indInst = getInstance(zonesetChanged);
				// This passes the instance to the inherited two-argument deliverEvent, a separate
				// overload from this entry point.
				deliverEvent(SubscriptionTypeEnum.ZoneSetAlert, indInst);
			} catch (final SMISException e) {
				// The error is logged and the event is discarded, so the caller of deliverEvent
				// never sees the exception.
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
        // A failure building the path is logged, then rethrown as SMISException with
        // CIM_ERR_FAILED.
        try {
            // No key properties, so an empty array of CIMProperty is used
            CIMProperty[] keyProps = new CIMProperty[0];
            // Create CIMObjectPath from the new CIMProperty.
            CIMObjectPath opNew = new CIMObjectPath(CLS_ZONESETALERT, _namespace, keyProps);
            return opNew;
        } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    /**
     * Maps a ZoneSetChange event object to a CISCO_ZoneSetAlert
     * CIMInstance.
     * 
     * @param obj
     * 		The object to be mapped from
     * 
     * @return
     * 		The CISCO_ZoneSetAlert instance that represents the ZoneSet change event.
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        try {
            MappingHelper mappingHelper = new MappingHelper();
            // This cast is where a wrong argument type fails. The ClassCastException catch turns
            // it into an "Unknown object type" SMISException.
            ZoneSetChange zonesetChanged = (ZoneSetChange)obj;
			String swWwnStr = MappingHelper.smisWwnFormat(zonesetChanged.getSwWwn());
			int vsanId = zonesetChanged.getVsanId();
			String fabricName = zonesetChanged.getFabricName();
			String zoneSetName = zonesetChanged.getZoneSetName();
			int operState = zonesetChanged.getState();
			String description = null;
			// State 0 reads as activated and any other value as deactivated. For example, zoneset
			// "zs1" with state 3 in VSAN 20 gives "Zoneset zs1 Deactivated in Switch <wwn> vsan 20
			// in Fabric <name>".
			String stateDesc = operState == 0 ? " Activated " : " Deactivated ";
			description = "Zoneset " + zoneSetName + stateDesc + "in Switch " + swWwnStr + " vsan " + vsanId +  " in Fabric "+ fabricName;			
            CIMObjectPath opNew = getPath();
            // The shared alert property block gets a fresh IndicationTime and the identifier from
            // getIndicationId for each call. The switch WWN text is used both as SystemName and to
            // build the AlertingManagedElement path. That property and ProbableCause are the only
            // ones with the key flag set.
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
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_ZoneSetAlertProvider", false, false,
                            "CIM_AlertIndication"),
                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false,
                            "CISCO_AlertIndication"),
                    new CIMProperty("VsanId", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(vsanId), false, false,
                            "CISCO_ZoneSetAlert"),
                    new CIMProperty("ZoneSetName", CIMDataType.STRING_T, zoneSetName, false, false,
                            "CISCO_ZoneSetAlert")};

            CIMInstance newInst = new CIMInstance(opNew, props);
            return newInst;
        } catch (ClassCastException cce) {
            String msg = "Error: Unknown object type: " + cce.getMessage();
            _logger.log(LogLevel.WARNING, msg, cce);
            throw new SMISException(SMISException.CIM_ERR_FAILED, msg, cce);
        } catch (SMISException e) {
            // An SMISException is already wrapped, so it passes through without another log entry
            // or a new error code.
            throw e;
        } catch (Exception e) {
            // Anything else, such as a runtime failure from the event getters, is logged and
            // wrapped with CIM_ERR_FAILED.
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

}
