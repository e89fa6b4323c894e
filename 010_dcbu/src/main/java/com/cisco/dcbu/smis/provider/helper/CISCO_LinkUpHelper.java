/*
 * Builds a link-up alert indication from a LinkStateChange event and delivers it under the Linkup
 * subscription type. deliverEvent accepts only LinkStateChange. getInstance turns the event's
 * switch WWN, ifIndex, fabric name and admin and operational status into a fixed property list,
 * and getPath gives the keyless path that list is attached to. The port named by the WWN and
 * ifIndex is the alerting element. Errors while building are wrapped as SMISException and stop in
 * deliverEvent as a logged warning.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.LinkStateChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class 
CISCO_LinkUpHelper extends IndicationProviderHelper 
{
    private final static int NUM_KEYS = 1;
    private final static String CLS_LINKUP = "CISCO_LinkUp";
    
    @Override
    public final String cimClassName() 
    {
        return CLS_LINKUP;
    }
    
    public final int numKeys()
    {
        return NUM_KEYS;
    }
    
    @Override
    public void deliverEvent(Object eventObj)
    {
        // The reported operational status is not consulted; any LinkStateChange given to this
        // helper is described as Up.
        if (eventObj instanceof LinkStateChange)
        {
            LinkStateChange event = (LinkStateChange)eventObj;
            try
            {
                // A build failure is caught just below and logged with its cause; the event is
                // then dropped rather than retried.
                CIMInstance inst = getInstance(event);
                this.deliverEvent(SubscriptionTypeEnum.Linkup, inst);
            }
            catch (SMISException e)
            {
                String message = "Failed to deliver event: " + e.getMessage();
                LogLevel.log(LogLevel.WARNING, message, e);
            }
        }
        else
        {
            LogLevel.log(LogLevel.WARNING, "Invalid Event Type");
        }
    }
    
    @Override
    public CIMObjectPath getPath() throws SMISException 
    {      
        try 
        {
        	MappingHelper mappingHelper = new MappingHelper();
        	// No key properties, so the path identifies only the class and is equal for every
        	// instance built here.
        	CIMProperty[] keyProps = new CIMProperty[]{}; 
        	CIMObjectPath objectPath = new CIMObjectPath(CLS_LINKUP, _namespace, keyProps);
        	
            return objectPath;
        }
        catch (Exception e) 
        {
            // A failure creating the path is logged and rethrown as CIM_ERR_FAILED.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }
    
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException 
    {
        try
        {
        	MappingHelper mappingHelper = new MappingHelper();
        	// A non-LinkStateChange argument throws ClassCastException here, before any getter
        	// runs.
        	LinkStateChange event = (LinkStateChange)obj;
        	
        	int operValue = event.getIfOperStatus().value();
        	int adminStatus = event.getIfAdminStatus().value();

        	
        	// The formatted WWN feeds SystemName and the description, and together with ifIndex it
        	// feeds the port path for AlertingManagedElement.
        	String swWwn = mappingHelper.smisWwnFormat(event.getSwWwn());
        	int ifIndex = event.getIfIndex();
        	String fabric =  event.getFabricName();
            // Example: WWN W, ifIndex 3 and fabric F give "Switch W has Port 3 in Fabric F status
            // changed to Up".
            String description = "Switch "
                    + swWwn
                    + " has Port "
                    + ifIndex
                    + " in Fabric "
                    + fabric
                    + " status changed to Up";        
            
            CIMObjectPath objectPath = getPath();
            
            // Entries are (name, type, value, key flag, propagated flag, origin class);
            // AlertingManagedElement and ProbableCause carry the key flag. PerceivedSeverity is 2
            // here against 3 in the link-down helper; apart from ProviderName and the description,
            // the rest of the list matches it. IndicationTime is stamped when the list is built,
            // and getIndicationId is read once per instance.
            CIMProperty[] props = new CIMProperty[]
            { 
            		new CIMProperty("IndicationTime", CIMDataType.DATETIME_T, new CIMDateTimeAbsolute() , false, false, "CISCO_AlertIndication"),
                    new CIMProperty("IndicationIdentifier", CIMDataType.STRING_T, Long.toString(getIndicationId()), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("SystemName", CIMDataType.STRING_T, swWwn, false, false, "CIM_AlertIndication"),
                    new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", false, false, "CIM_AlertIndication"),
                    new CIMProperty("AlertingElementFormat",CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(2), false, false,"CIM_AlertIndication"),
                    new CIMProperty("AlertingAdminDomain", CIMDataType.STRING_T, fabric, false, false, "CISCO_AlertIndication"),
                    new CIMProperty("AlertingManagedElement", CIMDataType.STRING_T, getPortObjectPath(swWwn, ifIndex) ,true, false, "CIM_AlertIndication"),
                    new CIMProperty("AlertType", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(2), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("OtherAlertType", CIMDataType.STRING_T,"Device ALert", false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ProbableCause", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(1), true, false, "CISCO_AlertIndication"),
                    new CIMProperty("DebugLevel", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_LinkUpProvider", false, false, "CIM_AlertIndication"),
                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ifIndex", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(ifIndex), false, false, "CISCO_LinkStateChange"),
                    new CIMProperty("ifAdminStatus", CIMDataType.UINT32_T, mappingHelper.getAdminStatus(adminStatus), false, false, "CISCO_LinkStateChange"),
                    new CIMProperty("ifOperStatus", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(operValue), false, false, "CISCO_LinkStateChange"),
                    		
            };

            CIMInstance instance = new CIMInstance(objectPath, props);
            return instance;           
           
        }
        catch (ClassCastException cce)
        {
            String message = "Error: Unknown object type: " + cce.getMessage(); 
            LogLevel.log(LogLevel.WARNING, message, cce);
            throw new SMISException(SMISException.CIM_ERR_FAILED, message, cce);
        }
        catch (SMISException se)
        {
            // Passed through unchanged so the caller sees the original code and message, and it is
            // not logged a second time.
            throw se;
        }
        catch (Exception e)
        {
            // Remaining failures, such as a null status object, are logged and wrapped as
            // CIM_ERR_FAILED with the original exception as cause.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }
}
