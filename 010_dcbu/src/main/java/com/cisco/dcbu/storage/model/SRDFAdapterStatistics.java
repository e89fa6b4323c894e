/*
 * Carries one SRDF adapter statistics sample in the fields it inherits from StorageStatistics.
 */
package com.cisco.dcbu.storage.model;

import java.util.Date;

public class SRDFAdapterStatistics extends StorageStatistics {

    public SRDFAdapterStatistics() {
        
    }
    
    /**
     * Copies each argument into the inherited field of the same meaning; KBytesTransferred goes
     * into kBytesTransferred.
     */
    public SRDFAdapterStatistics(String instanceID,
            Date statisticTime,
            int elementType,
            long totalIOs,
            long KBytesTransferred,
            long readIOs,
            long writeIOs,
            String elementName,
            Date startStatisticTime) {
        
        this.instanceID = instanceID;
        this.statisticTime = statisticTime;
        this.elementType = elementType;
        this.totalIOs = totalIOs;
        this.kBytesTransferred = KBytesTransferred;
        this.readIOs = readIOs;
        this.writeIOs = writeIOs;
        this.elementName = elementName;
    }
}
