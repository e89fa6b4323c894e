/*
 * Converts a cluster node status one way, from the XML enum to the common enum.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.ClusterNodeStatusEnum;
import com.cisco.dcbu.sme.xml.SMENodeStatusEnum;

public class ClusterNodeStatusSMEMapper {
	
	
	public static ClusterNodeStatusEnum mapClusterNodeStatusCode(SMENodeStatusEnum smeCode) {
		
		// Offline is returned for null and for any XML constant other than NODE___ONLINE.
		ClusterNodeStatusEnum statusCode = ClusterNodeStatusEnum.Offline;
		
		if(smeCode == null) {
			return statusCode;
		}
		
		switch(smeCode) {
			
			case NODE___OFFLINE:
				statusCode = ClusterNodeStatusEnum.Offline;
				break;
				
			case NODE___ONLINE:
				statusCode = ClusterNodeStatusEnum.Online;
				break;


		}
		
		return statusCode;
	}
	

	
}
