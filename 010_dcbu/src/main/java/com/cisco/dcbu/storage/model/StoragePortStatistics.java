/*
 * Holds one statistics sample for a storage port, using only the base fields of StorageStatistics
 * and adding none of its own. It is built empty, from a CIM BlockStorageStatisticalData record, or
 * from explicit values.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;

import java.util.Date;

public class StoragePortStatistics extends StorageStatistics{

    public StoragePortStatistics(){
        super();
    }
    
    /**
     * Java inserts the implicit super() call. Only the ID, time, element type, total IOs, KB
     * transferred and name are copied. The read and write counters keep their base defaults even
     * when the record carries them.
     */
    public StoragePortStatistics(BlockStorageStatisticalData arryStat){
        
        this.instanceID = arryStat.getInstanceID();

        if(arryStat.getStatisticTime() != null)
          this.statisticTime = tryFormat(arryStat.getStatisticTime().getDateTimeString(),"yyyyMMddHHmmss");
        
        if(arryStat.getElementType() != null)
          this.elementType = arryStat.getElementType().intValue();
        
        if(arryStat.getTotalIOs() != null)
          this.totalIOs = arryStat.getTotalIOs().longValue();
        
        if(arryStat.getKBytesTransferred() != null)
          this.kBytesTransferred = arryStat.getKBytesTransferred().longValue();
        
        this.elementName = arryStat.getElementName();
    }
    
    public StoragePortStatistics(String instanceID, Date statisticTime, int elementType, long totalIOs,
			long kBytesTransferred, String elementName) {
		super();
		this.instanceID = instanceID;
		this.statisticTime = statisticTime;
		this.elementType = elementType;
		this.totalIOs = totalIOs;
		this.kBytesTransferred = kBytesTransferred;
		this.elementName = elementName;
	}
    
}
