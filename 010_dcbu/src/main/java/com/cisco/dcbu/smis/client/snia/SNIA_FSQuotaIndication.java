/*
 * Declares accessors for an indication record: identifier, correlated identifiers, time, severity,
 * filter name, quota identity, path, limit details and file system. Unlike most interfaces here,
 * it declares no getKeyPropertyNames. Its codes are 32-bit, and its limit and usage are single
 * 64-bit values rather than arrays.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface SNIA_FSQuotaIndication extends CIMBaseInterface {  

    String getClassVersion();  
      
    void setIndicationIdentifier(String indicationIdentifier) throws IllegalArgumentException;  
    String getIndicationIdentifier();  
      
    /**
     * CorrelatedIndications holds other indications' identifiers as strings, not CIMObjectPath
     * references.
     */
    void setCorrelatedIndications(String[] correlatedIndications) throws IllegalArgumentException;  
    String[] getCorrelatedIndications();  
      
    /**
     * The time is a CIMDateTime, which may be an absolute time or an interval in javax.cim.
     */
    void setIndicationTime(CIMDateTime indicationTime) throws IllegalArgumentException;  
    CIMDateTime getIndicationTime();  
      
    void setPerceivedSeverity(UnsignedInteger16 perceivedSeverity) throws IllegalArgumentException;  
    UnsignedInteger16 getPerceivedSeverity();  
      
    void setOtherSeverity(String otherSeverity) throws IllegalArgumentException;  
    String getOtherSeverity();  
      
    void setIndicationFilterName(String indicationFilterName) throws IllegalArgumentException;  
    String getIndicationFilterName();  
      
    void setIdentityID(String identityID) throws IllegalArgumentException;  
    String getIdentityID();  
      
    void setEntryID(String entryID) throws IllegalArgumentException;  
    String getEntryID();  
      
    void setPath(String path) throws IllegalArgumentException;  
    String getPath();  
      
    /**
     * WhichLimit, ResourceType and QuotaType are UnsignedInteger32 (0 to 4294967295), so 16-bit
     * codes from the config entry or report record must be converted before use here.
     */
    void setWhichLimit(UnsignedInteger32 whichLimit) throws IllegalArgumentException;  
    UnsignedInteger32 getWhichLimit();  
      
    void setResourceType(UnsignedInteger32 resourceType) throws IllegalArgumentException;  
    UnsignedInteger32 getResourceType();  
      
    void setQuotaType(UnsignedInteger32 quotaType) throws IllegalArgumentException;  
    UnsignedInteger32 getQuotaType();  
      
    /**
     * Limit and AmountUsed are each a single UnsignedInteger64, whereas FSQuotaReportRecord keeps
     * AmountUsed and its limits as arrays.
     */
    void setLimit(UnsignedInteger64 limit) throws IllegalArgumentException;  
    UnsignedInteger64 getLimit();  
      
    void setAmountUsed(UnsignedInteger64 amountUsed) throws IllegalArgumentException;  
    UnsignedInteger64 getAmountUsed();  
      
    void setFileSystem(String fileSystem) throws IllegalArgumentException;  
    String getFileSystem();  
}
