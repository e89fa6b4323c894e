/*
 * Turns a UserChange event into a CIM alert indication of the class named by CLS_USERADDED and
 * passes it on under the UserAdded subscription type. deliverEvent is the entry point. It checks
 * the event type and calls getInstance. getInstance calls getPath for an object path with no keys
 * in the inherited _namespace, then fills a fixed set of alert properties from the event's switch
 * WWN, fabric name and user name. A conversion failure surfaces as SMISException, which
 * deliverEvent logs instead of passing to its caller.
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
public class CISCO_UserAddedHelper  extends IndicationProviderHelper {
    
    private static final int NUM_KEYS = 1;

    /**
     * Serves as both the cimClassName() result and the class name in getPath's object path, so the
     * two always match.
     */
    private static final String CLS_USERADDED = "CISCO_UserAddedonSwitch";
        
    /**
     * Gets the current cimclass name.
     *
     * @return cimclass name.
     */	
    @Override
    public final String cimClassName() {
    	return CLS_USERADDED;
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
     * CIMInstance of CISCO_UserAddedonSwitch and delivers it to the registered subscription.
     * 
     * @param eventObj
     *          the received event object.
     */
	@Override
	public void deliverEvent(Object eventObj) {
		
		// instanceof is false for null too, so a null or foreign event is only logged: nothing is
		// delivered and nothing is thrown.
		if (eventObj instanceof UserChange) {
			UserChange event = (UserChange) eventObj;
			try {
				// An SMISException from getInstance or from the inherited two-argument
				// deliverEvent ends here, so a failed event is dropped after one warning.
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.UserAdded, inst);
			} catch (SMISException e) {
				_logger.log(LogLevel.WARNING, "Failed to deliver CISCO_UserAddedonSwitch event: " + e.getMessage(), e);
			}
		} else {
			_logger.log(LogLevel.WARNING, "Invalid Event Type");
		}
	}
    
    /**
     * Returns the Object Path for CISCO_UserAddedonSwitch
     * 
     * @return cimObjectpath of cisco_UserAddedonSwitch
     */
    @Override
    public CIMObjectPath getPath() throws SMISException {
        CIMObjectPath opNew;
        try {
            new MappingHelper();
            // The path holds only the class name and the inherited _namespace, with an empty key
            // array.
            CIMProperty[] keyProps = new CIMProperty[0];
            opNew = new CIMObjectPath(CLS_USERADDED, _namespace, keyProps);
        } catch (Exception e) {
            // Any failure while building the path is logged and rethrown as SMISException with
            // CIM_ERR_FAILED, keeping the original cause.
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
        return opNew;
    }
    
    /**
     * Returns the CIMInstance of CISCO_UserAddedonSwitch.
     * 
     * @return CIMInstance
     * @throws SMISException
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        CIMInstance newInst;

        try {
            MappingHelper mappingHelper = new MappingHelper();

            // The cast is the type check here: a non-UserChange argument raises
            // ClassCastException, which the first catch below converts.
            UserChange event = (UserChange) obj;
            // The WWN is formatted once, and the same string fills SystemName, the description and
            // the AlertingManagedElement lookup.
            String swWwn = MappingHelper.smisWwnFormat(event.getSwWwn());
            String fabric = event.getFabricName();
            String userName = event.getUserName();
            
            
            // With WWN W, user u1 and fabric F this gives "Switch W security updated. User Added
            // u1 in Fabric F". A null part shows up as the text null.
            String description = "Switch "+swWwn+ " security updated. User Added "+ userName+ " in Fabric "+fabric;
            

            // getPath runs again for each instance, so every indication gets a fresh path with no
            // keys.
            CIMObjectPath opNew = getPath();
            // Each CIMProperty takes name, type, value, key flag, propagated flag and origin
            // class. Only AlertingManagedElement and ProbableCause are marked as keys.
            // IndicationTime is the current time, and the UINT16 values are wrapped by
            // intToUnsignedInteger16.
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
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_UserAddedProvider", false, false, "CIM_AlertIndication"),

                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CISCO_AlertIndication") };

            // The instance pairs the path with the property array built above.
            newInst = new CIMInstance(opNew, props);

            
        } catch (ClassCastException cce) {
            String s = "Error: Unknown object type: " + cce.getMessage();
            // The cast message goes into both the log entry and the exception text.
            _logger.log(LogLevel.WARNING, s, cce); 
            throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
        } catch (SMISException se) {
           // An SMISException, such as one getPath has already logged, passes through unchanged
           // and is not wrapped again by the generic catch.
           throw se;
        } catch (Exception e){
            // Anything else is logged and wrapped with CIM_ERR_FAILED. An example is the
            // NullPointerException raised at getSwWwn when obj is null, since casting null
            // succeeds.
            _logger.log(LogLevel.WARNING, e.getMessage(), e);    
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
        return newInst;
      }
}
