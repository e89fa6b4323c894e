/*
 * Converts a UserChange event into a CIM alert indication of the class named by CLS_USERMODIFIED
 * and delivers it under the UserModified subscription type. deliverEvent accepts the event, and
 * getInstance builds the instance: it gets a path with no keys from getPath and fills alert
 * properties from the switch WWN, fabric name and user name. Every error path ends in
 * SMISException with CIM_ERR_FAILED, which deliverEvent logs and swallows, so callers are never
 * interrupted by a bad event.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.UserChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * Extends the IndicationProviderHelper class to provide access to cim classname and number of keys.
 * Implements the event processing and delivery for the corresponding class.
 *
 */
public class CISCO_UserModifiedHelper extends IndicationProviderHelper {
    private static final int NUM_KEYS = 1;

    /**
     * Shared by cimClassName() and the object path in getPath, so a change here renames the class
     * in both places.
     */
    private static final String CLS_USERMODIFIED = "CISCO_UserModifiedOnswitch";
       

    /**
     * Gets the current cimclass name.
     *
     * @return cimclass name.
     */	
    @Override
    public final String cimClassName() {
    	return CLS_USERMODIFIED;
    }      

    /**
     * Gets the number of keys.
     *
     * @return number of keys.
     */
    public final int numKeys() {
        return NUM_KEYS;
    }
        
    /**
     * Processes the received UserChange event and converts it into the
     * CIMInstance of CISCO_UserModifiedOnswitch and delivers it to the registered subscription.
     * 
     * @param eventObj
     *          the received event object.
     */
	@Override
	public void deliverEvent(Object eventObj) {
		
		// Anything other than a UserChange, including null, produces only a warning.
		if (eventObj instanceof UserChange) {
			UserChange event = (UserChange) eventObj;
			try {
				// This call and the inherited deliverEvent overload can both throw SMISException,
				// and the catch below handles either one the same way.
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.UserModified, inst);
			} catch (SMISException e) {
				_logger.log(LogLevel.WARNING, "Failed to deliver CISCO_UserModifiedOnswitch event: " + e.getMessage(), e);
			}
		} else {
			_logger.log(LogLevel.WARNING, "Invalid Event Type");
		}
	}
    
    /**
     * Returns the Object Path for CISCO_UserModifiedOnswitch
     * 
     * @return cimObjectpath of cisco_UserModifiedOnswitch
     */
    @Override
    public CIMObjectPath getPath() throws SMISException {
        CIMObjectPath opNew;
        try {
            new MappingHelper();
            // An empty key array leaves the path with just the class name and the inherited
            // _namespace.
            CIMProperty[] keyProps = new CIMProperty[0];
            opNew = new CIMObjectPath(CLS_USERMODIFIED, _namespace, keyProps);
        } catch (Exception e) {
            // Wrapped with CIM_ERR_FAILED after logging, keeping the original exception as the
            // cause.
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
        return opNew;
    }
    
    /**
     * Returns the CIMInstance of CISCO_UserModifiedOnswitch.
     * 
     * @return CIMInstance
     * @throws SMISException
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        CIMInstance newInst;
        
        try {
            MappingHelper mappingHelper = new MappingHelper();

            // A non-UserChange argument throws here and becomes an SMISException in the first
            // catch block.
            UserChange event = (UserChange) obj;
            // Formatted once and reused for SystemName, the description and the
            // AlertingManagedElement object path.
            String swWwn = MappingHelper.smisWwnFormat(event.getSwWwn());
            String fabric = event.getFabricName();
            String userName = event.getUserName();
            
            // Given WWN W, user u1 and fabric F this reads "Switch W security updated. Password
            // Changed for User u1 in Fabric F". Null fields appear as the text null.
            String description = "Switch "+swWwn+ " security updated. Password Changed for User "+ userName+ " in Fabric "+fabric;
            
            CIMObjectPath opNew = getPath();
            // Constructor arguments are name, type, value, key flag, propagated flag and origin
            // class. AlertingManagedElement and ProbableCause are the entries flagged as keys.
            // IndicationTime is taken at build time from a new CIMDateTimeAbsolute.
            CIMProperty[] props = {

                    new CIMProperty("IndicationTime", CIMDataType.DATETIME_T, new CIMDateTimeAbsolute(), false, false, "CISCO_AlertIndication"),

                    new CIMProperty("IndicationIdentifier", CIMDataType.STRING_T, Long.toString(getIndicationId()), false, false, "CISCO_AlertIndication"),

                    new CIMProperty("SystemName", CIMDataType.STRING_T, swWwn, false, false, "CIM_AlertIndication"),
                    new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", false, false, "CIM_AlertIndication"),

                    new CIMProperty("AlertingElementFormat", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(2), false, false, "CIM_AlertIndication"),
                    new CIMProperty("AlertingAdminDomain", CIMDataType.STRING_T, fabric, false, false, "CISCO_AlertIndication"),
                    new CIMProperty("AlertingManagedElement", CIMDataType.STRING_T, getPhysicalComputerSystemObjectPath(swWwn), true, false, "CIM_AlertIndication"),
                    new CIMProperty("AlertType", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(2), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("OtherAlertType", CIMDataType.STRING_T, "Device ALert", false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ProbableCause", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(1), true, false, "CISCO_AlertIndication"),
                    new CIMProperty("DebugLevel", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_UserModifiedProvider", false, false, "CIM_AlertIndication"),

                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CISCO_AlertIndication") };
            // The path from getPath and the property array together form the returned instance.
            newInst = new CIMInstance(opNew, props);
            
            
        } catch (ClassCastException cce) {
            String s = "Error: Unknown object type: " + cce.getMessage();
            _logger.log(LogLevel.WARNING, s, cce); 
            // Both the log entry and the thrown exception carry the same message text.
            throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
        } catch (SMISException se) {
           // Rethrown without wrapping because getPath has already logged it; it must stay ahead
           // of the generic Exception catch.
           throw se;
        } catch (Exception e){
            _logger.log(LogLevel.WARNING, e.getMessage(), e);    
            // A null obj ends up here: the cast of null succeeds, then getSwWwn throws
            // NullPointerException.
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
        
        return newInst;
      }

}
