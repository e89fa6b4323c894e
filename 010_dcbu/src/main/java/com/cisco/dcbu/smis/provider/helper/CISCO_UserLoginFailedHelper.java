/*
 * Builds a CIM alert indication of the class named by CLS_USERLOGINFAILED from a UserChange event
 * and delivers it under the UserLoginFailed subscription type. Control runs from deliverEvent to
 * getInstance. getInstance asks getPath for a path with no keys in the inherited _namespace, then
 * maps the event's switch WWN, fabric name and user name onto a fixed set of alert properties.
 * Errors are raised as SMISException with CIM_ERR_FAILED and are finally logged and discarded in
 * deliverEvent.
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
public class CISCO_UserLoginFailedHelper extends IndicationProviderHelper{
    private static final int NUM_KEYS = 1;

    /**
     * Both cimClassName() and getPath use this name, so they never disagree.
     */
    private static final String CLS_USERLOGINFAILED = "CISCO_UserLoginFailed";
        
    /**
     * Gets the current cimclass name.
     *
     * @return cimclass name.
     */	
    @Override
    public final String cimClassName() {
    	return CLS_USERLOGINFAILED;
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
     * CIMInstance of CISCO_UserLoginFailed and delivers it to the registered subscription.
     * 
     * @param eventObj
     *          the received event object.
     */
	@Override
	public void deliverEvent(Object eventObj) {
		// A null argument also fails this test and takes the warning branch without throwing.
		if (eventObj instanceof UserChange) {
			UserChange event = (UserChange) eventObj;
			try {
				// A conversion or delivery failure is caught just below, so callers of this method
				// never see an exception.
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.UserLoginFailed, inst);
			} catch (SMISException e) {
				_logger.log(LogLevel.WARNING, "Failed to deliver event: " + e.getMessage(), e);
			}
		} else {
			_logger.log(LogLevel.WARNING, "Invalid Event Type");
		}
	}
    
    
    /**
     * Returns the Object Path for CISCO_UserLoginFailed
     * 
     * @return cimObjectpath of cisco_UserLoginFailed
     */
    @Override
    public CIMObjectPath getPath() throws SMISException {
        CIMObjectPath opNew;
        try {
            new MappingHelper();
            // No key properties are added, so the path identifies only the class within
            // _namespace.
            CIMProperty[] keyProps = new CIMProperty[0];
            opNew = new CIMObjectPath(CLS_USERLOGINFAILED, _namespace, keyProps);
        } catch (Exception e) {
            // The failure is logged here before being wrapped, so the SMISException catch in
            // getInstance rethrows it as-is.
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
        return opNew;
    }
    
    /**
     * Returns the CIMInstance of CISCO_UserLoginFailed.
     * 
     * @return CIMInstance
     * @throws SMISException
     */
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException {
        CIMInstance newInst;
        try {
            MappingHelper mappingHelper = new MappingHelper();

            // A wrong argument type fails at this cast and is reported through the
            // ClassCastException catch.
            UserChange event = (UserChange) obj;
            // This formatted WWN is reused for SystemName, the description text and
            // getPhysicalComputerSystemObjectPath.
            String swWwn = MappingHelper.smisWwnFormat(event.getSwWwn());
            String fabric = event.getFabricName();
            String userName = event.getUserName();
            
            // For WWN W, user u1 and fabric F the result is "Switch W security updated. Login
            // failed for User u1 in Fabric F".
            String description = "Switch "+swWwn+ " security updated. Login failed for User "+ userName+ " in Fabric "+fabric;
            
            CIMObjectPath opNew = getPath();
            // The arguments are name, type, value, key flag, propagated flag and origin class.
            // AlertingManagedElement and ProbableCause carry true as the key flag. The indication
            // identifier is the inherited getIndicationId value written as a decimal string.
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
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_UserLoginFailedProvider", false, false, "CIM_AlertIndication"),

                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CISCO_AlertIndication") };

            // The instance combines the path with the property array built above.
            newInst = new CIMInstance(opNew, props);
            
        } catch (ClassCastException cce) {
            String s = "Error: Unknown object type: " + cce.getMessage();
            _logger.log(LogLevel.WARNING, s, cce); 
            // The ClassCastException is kept as the cause.
            throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
        } catch (SMISException se) {
           // Passed on unchanged so an error that getPath has already logged is not logged or
           // wrapped twice.
           throw se;
        } catch (Exception e){
            _logger.log(LogLevel.WARNING, e.getMessage(), e);    
            // Covers unchecked failures, for example a null obj, which passes the cast and then
            // fails at getSwWwn.
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
        
        return newInst;
      }
}
