/*
 * Creates a CIM alert indication of the class named by CLS_USERREMOVED from a UserChange event and
 * delivers it under the UserRemoved subscription type. deliverEvent checks the input and calls
 * getInstance. getInstance takes a path with no keys from getPath and fills a fixed set of alert
 * properties from the event's switch WWN, fabric name and user name. Errors along this path are
 * raised as SMISException and are logged, not propagated, once control returns to deliverEvent.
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
public class CISCO_UserRemovedHelper extends IndicationProviderHelper {
    
    private static final int NUM_KEYS = 1;

    /**
     * This one name is used both for cimClassName() and for the object path class in getPath.
     */
    private static final String CLS_USERREMOVED = "CISCO_UserRemovedOnSwitch";
       
    /**
     * Gets the current cimclass name.
     *
     * @return cimclass name.
     */	
    @Override
    public final String cimClassName() {
    	return CLS_USERREMOVED;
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
     * CIMInstance of CISCO_UserRemovedOnSwitch and delivers it to the registered subscription.
     * 
     * @param eventObj
     *          the received event object.
     */
	@Override
	public void deliverEvent(Object eventObj) {
		
        // Fails for null as well as for other types, and both go to the warning branch below.
        if (eventObj instanceof UserChange) {
            UserChange event = (UserChange) eventObj;
            try {
                // If building or delivering throws SMISException, it is logged once below and the
                // event is dropped.
                CIMInstance inst = getInstance(event);
                deliverEvent(SubscriptionTypeEnum.UserRemoved, inst);
            } catch (SMISException e) {
				_logger.log(LogLevel.WARNING, "Failed to deliver CISCO_UserRemovedOnSwitch event: " + e.getMessage(), e);
            }
        } else {
			_logger.log(LogLevel.WARNING, "Invalid Event Type");
        }
	}

    
    /**
     * Returns the Object Path for CISCO_UserRemovedOnSwitch
     * 
     * @return cimObjectpath of cisco_UserRemovedOnSwitch
     */
    @Override
    public CIMObjectPath getPath() throws SMISException {
        CIMObjectPath opNew;
        try {
            new MappingHelper();
            // No keys are set, so each path carries only the class name and the inherited
            // _namespace.
            CIMProperty[] keyProps = new CIMProperty[0];
            opNew = new CIMObjectPath(CLS_USERREMOVED, _namespace, keyProps);
        } catch (Exception e) {
            // Logged here first, so the SMISException catch in getInstance passes it on without
            // logging it again.
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
        return opNew;
    }
    
    /**
     * Returns the CIMInstance of CISCO_UserRemovedOnSwitch.
     * 
     * @return CIMInstance
     * @throws SMISException
     */
   @Override
   public CIMInstance getInstance(Object obj) throws SMISException {
        CIMInstance newInst;
        
        try {
            MappingHelper mappingHelper = new MappingHelper();
        
            // The cast rejects any other type with ClassCastException, which the matching catch
            // turns into CIM_ERR_FAILED.
            UserChange event = (UserChange) obj;
            // The formatted WWN feeds SystemName, the description and the managed-element object
            // path, so all three use the same form.
            String swWwn = MappingHelper.smisWwnFormat(event.getSwWwn());
            String fabric = event.getFabricName();
            String userName = event.getUserName();
            
            // With WWN W, user u1 and fabric F this produces "Switch W security updated. User
            // Removed u1 in Fabric F".
            String description = "Switch "+swWwn+ " security updated. User Removed "+ userName+ " in Fabric "+fabric;
            
            CIMObjectPath opNew = getPath();
            // Arguments are name, type, value, key flag, propagated flag and origin class. Only
            // AlertingManagedElement and ProbableCause are marked as keys. Unsigned 16-bit values
            // go through intToUnsignedInteger16, and IndicationIdentifier is getIndicationId
            // written as a decimal string.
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
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_UserRemovedProvider", false, false, "CIM_AlertIndication"),

                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CISCO_AlertIndication") };

             // The key-less path and the property array together form the indication.
             newInst = new CIMInstance(opNew, props);
            
            
        } catch (ClassCastException cce) {
            String s = "Error: Unknown object type: " + cce.getMessage();
            _logger.log(LogLevel.WARNING, s, cce); 
            // Keeps the ClassCastException as the cause of the SMISException.
            throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
        } catch (SMISException se) {
           // Rethrown as-is so errors that getPath or the inherited helpers have already logged
           // are not wrapped a second time.
           throw se;
        } catch (Exception e){
            _logger.log(LogLevel.WARNING, e.getMessage(), e);    
            // Catches the rest, such as the NullPointerException from getSwWwn when obj is null,
            // logging it and wrapping it with CIM_ERR_FAILED.
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
        
        return newInst;
      }

}
