/*
 * Declares accessors for one quota report row: limits, grace period, Active and Monitored flags,
 * resource and quota type codes, usage amounts and string identifiers for tree, principal and file
 * system. It declares no getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface SNIA_FSQuotaReportRecord extends CIMBaseInterface {  

    String getClassVersion();  
      
    /**
     * HardLimit, SoftLimit and AmountUsed are arrays of UnsignedInteger64, whose values can exceed
     * Java long, so read them with bigIntegerValue().
     */
    void setHardLimit(UnsignedInteger64[] hardLimit) throws IllegalArgumentException;  
    UnsignedInteger64[] getHardLimit();  
      
    void setSoftLimit(UnsignedInteger64[] softLimit) throws IllegalArgumentException;  
    UnsignedInteger64[] getSoftLimit();  
      
    void setSoftLimitGracePeriod(CIMDateTime softLimitGracePeriod) throws IllegalArgumentException;  
    CIMDateTime getSoftLimitGracePeriod();  
      
    void setActive(Boolean active) throws IllegalArgumentException;  
    Boolean getActive();  
      
    /**
     * The flag here is Monitored, while FSQuotaConfigEntry names its counterpart Monitor.
     */
    void setMonitored(Boolean monitored) throws IllegalArgumentException;  
    Boolean getMonitored();  
      
    void setResourceType(UnsignedInteger16[] resourceType) throws IllegalArgumentException;  
    UnsignedInteger16[] getResourceType();  
      
    /**
     * QuotaType is 16-bit here, but getQuotaReport takes a quota type as a String.
     */
    void setQuotaType(UnsignedInteger16 quotaType) throws IllegalArgumentException;  
    UnsignedInteger16 getQuotaType();  
      
    void setAmountUsed(UnsignedInteger64[] amountUsed) throws IllegalArgumentException;  
    UnsignedInteger64[] getAmountUsed();  
      
    void setTreeName(String treeName) throws IllegalArgumentException;  
    String getTreeName();  
      
    void setPrincipalID(String principalID) throws IllegalArgumentException;  
    String getPrincipalID();  
      
    void setFileSystem(String fileSystem) throws IllegalArgumentException;  
    String getFileSystem();  
}
