/*
 * Turns VsanChange events into CISCO_VsanChanged CIM indication instances and passes them on for
 * delivery under the VsanChanged subscription type. deliverEvent(Object) checks the event type and
 * calls getInstance. getInstance builds a description text, gets a keyless object path from
 * getPath in the inherited _namespace, and fills a fixed set of alert properties. Failures while
 * mapping become SMISException with CIM_ERR_FAILED. deliverEvent logs them as warnings and drops
 * the event, so no exception leaves the entry point.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.VsanChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * This class is responsible for mapping VSAN change events to
 * CISCO_VsanChanged indications. The indications are then delivered to the
 * corresponding indication handler.
 */
public class CISCO_VsanChangedHelper extends IndicationProviderHelper {
    private static final int NUM_KEYS = 1;
    /**
     * Used both as the value of cimClassName and as the class in the path from getPath, so the two
     * always agree.
     */
    private static final String CLS_VSANCHANGED = "CISCO_VsanChanged";


    /**
     * Returns the CIM class name
     */
    @Override
    public final String cimClassName() {
        return CLS_VSANCHANGED;
    }

    /**
     * This is the number of key properties
     */
    public final int numKeys() {
        return NUM_KEYS;
    }


	/**
	 * Entry point for events that indicate a VSAN change.
	 * 
	 * @param event
	 * 		An event object. For VSAN changed events it will be 
	 * 		a com.cisco.dcbu.sm.common.event.smis.VsanChange object.
	 */
    @Override
    public void deliverEvent(Object event) {
		// A null event fails instanceof and takes the warning branch, as does any other type, so
		// nothing is thrown to the caller.
		if( event instanceof VsanChange ) {
			VsanChange vsanChanged = (VsanChange) event;
			try {
				CIMInstance indInst = getInstance(vsanChanged);
				// This calls the inherited two-argument deliverEvent, not this one-argument entry
				// point, so there is no recursion.
				deliverEvent(SubscriptionTypeEnum.VsanChanged, indInst);
			} catch (final SMISException e) {
				// The exception is logged and swallowed here. getInstance may already have logged
				// the same cause once before wrapping it.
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
        // Any failure while building the path is logged and rewrapped as SMISException with
        // CIM_ERR_FAILED, so callers handle only one exception type.
        try {
            MappingHelper mappingHelper = new MappingHelper();
            // No key properties, so an empty array of CIMProperty is used
            CIMProperty[] keyProps = new CIMProperty[0];
            // Create CIMObjectPath from the new CIMProperty.
            CIMObjectPath opNew = new CIMObjectPath(CLS_VSANCHANGED, _namespace, keyProps);
            return opNew;
        } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    /**
     * Maps a VsanChange event object to a CISCO_VsanChanged
     * CIMInstance.
     * 
     * @param obj
     * 		The object to be mapped from
     * 
     * @return
     * 		The CISCO_VsanChanged instance that represents the VSAN change event.
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        try {
            MappingHelper mappingHelper = new MappingHelper();
            // A wrong object type fails here with ClassCastException, which the first catch
            // reports as an unknown object type.
            VsanChange vsanChangedEvent = (VsanChange)obj;
			int opertype = vsanChangedEvent.getOperType();
			String operInfo = "";
			String description = "";
			// Only oper types 1 to 4 get a word; any other value leaves operInfo empty, giving
			// text such as "Virtual Fabric 10 is  in Switch ...".
			if(opertype == 1) operInfo = "Active";
			else if(opertype == 2) operInfo = "Down";
			else if(opertype == 3) operInfo = "Added";
			else if(opertype == 4) operInfo = "Removed";
			String swWwnStr = MappingHelper.smisWwnFormat(vsanChangedEvent.getSwWwn());
			int vsanId = vsanChangedEvent.getVsanId();
			String fabricName = vsanChangedEvent.getFabricName();
			int port = vsanChangedEvent.getPortIndex(); 
			// A port index of -1 means no port, and the oper-type wording is used. Any other index
			// picks the port wording and ignores operInfo. For example, port 5 in VSAN 10 gives
			// "Port with ifIndex :5 is added to Virtual Fabric 10 in Switch <wwn> in Fabric
			// <name>".
			if (port != -1) {
				description = "Port with ifIndex :" + port + " is added to Virtual Fabric " + vsanId + " in Switch " + swWwnStr + " in Fabric " + fabricName;
			} else {
				description = "Virtual Fabric " + vsanId + " is " + operInfo + " in Switch " + swWwnStr + " in Fabric "+ fabricName;
			}

            CIMObjectPath opNew = getPath();
            // Each CIMProperty takes name, type, value, key flag, propagated flag and origin
            // class. Only AlertingManagedElement and ProbableCause set the key flag. Numeric codes
            // go through intToUnsignedInteger16 to match UINT16_T. IndicationTime is the moment of
            // mapping.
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
                    new CIMProperty("AlertType", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false,
                            false, "CISCO_AlertIndication"),
                    new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, mappingHelper
                            .intToUnsignedInteger16(2), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("OtherAlertType", CIMDataType.STRING_T, "Fabric ALert", false, false,
                            "CISCO_AlertIndication"),
                    new CIMProperty("ProbableCause", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(1),
                            true, false, "CISCO_AlertIndication"),
                    new CIMProperty("DebugLevel", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5),
                            false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_VsanChangedProvider", false, false,
                            "CIM_AlertIndication"),
                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false,
                            "CISCO_AlertIndication") };

            CIMInstance newInst = new CIMInstance(opNew, props);
            return newInst;
        } catch (ClassCastException cce) {
            String msg = "Error: Unknown object type: " + cce.getMessage();
            _logger.log(LogLevel.WARNING, msg, cce);
            throw new SMISException(SMISException.CIM_ERR_FAILED, msg, cce);
        } catch (SMISException e) {
            throw e;
        } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

}
