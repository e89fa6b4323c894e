/*
 * Maps a cluster status from the XML enum to the common enum one to one: offline, online, pending,
 * suspended and deprecated.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.xml.SMEClusterStatusEnum;

public class ClusterStatusSMEMapper {
	
	
	public static ClusterStatusEnum mapClusterStatusCode(SMEClusterStatusEnum smeCode) {
		
		// Pending is the result for null input and for any XML constant not listed in the switch.
		ClusterStatusEnum statusCode = ClusterStatusEnum.Pending;
		
		if(smeCode == null) {
			return statusCode;
		}
		
		switch(smeCode) {

			case CLUSTER___OFFLINE:
				statusCode = ClusterStatusEnum.Offline;
				break;
				
			case CLUSTER___ONLINE:
				statusCode = ClusterStatusEnum.Online;
				break;
				
			case CLUSTER___PENDING:
				statusCode = ClusterStatusEnum.Pending;
				break;
				
			case CLUSTER___SUSPENDED:
				statusCode = ClusterStatusEnum.Suspended;
				break;
				
			case CLUSTER___DEPRECATED:
				statusCode = ClusterStatusEnum.Deprecated;
				break;
		}
		
		return statusCode;
	}
	

	
}
